/*
 * A tabbed stakeout screen built on WorkSpaceActivity and shared by many stakeout kinds. Each
 * static launcher starts it with an EXTRA_STAKEOUT type code and the extras that kind needs.
 * onCreate first reads the isHoleOrOvercut flag, which shapes the pages that getFragmentTitles and
 * getFragments supply. After the parent's onCreate, initTitle sets the title from the type code;
 * for some kinds it also hands intent data to the main fragment or rebuilds the tabs. Subclasses
 * can add a legend page through setLegendFragment before calling super.onCreate.
 */
package com.peldeno.moduletunnel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.peldeno.bean.HoleItem;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.fragment.TunnelStakeoutGraphicsFrag;
import com.peldeno.moduletunnel.fragment.TunnelStakeoutMainFrag;
import com.peldeno.moduletunnel.fragment.TunnelSurveyFragment;
import com.garnovex.moudleRoad.stakeout.frament.CollectDataFragment;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.garnovex.project.ProjectManage;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

public class TunnelStakeoutAct extends WorkSpaceActivity {

    /**
     * Keys for the type code and for a double array of inputs; the subclass launcher reuses both.
     */
    public static final String EXTRA_STAKEOUT = "extra_stakeout";
    public static final String EXTRA_DATA = "extra_data";

    /**
     * Type codes stored under EXTRA_STAKEOUT. initTitle has a branch for each of them, and CAD
     * point and CAD start/end point share one title.
     */
    public static final int POINT_STAKEOUT = 0;
    public static final int ANGLE_DISTANCE_STAKEOUT = 1;
    public static final int LINE_STAKEOUT = 2;
    public static final int LINE_DIRECTION_STAKEOUT = 3;
    public static final int ROAD_STAKEOUT = 4;
    public static final int ROAD_SECTOR_STAKEOUT = 5;
    public static final int ROAD_STAKEOUT_POINT = 6;
    public static final int TUNNEL_STAKEOUT_POINT = 7;
    public static final int BRIDGE_PIER_STAKEOUT_POINT = 8;
    public static final int SIDE_SLOPE_STAKEOUT_POINT = 9;//边坡放样
    public static final int REFERENCE_LINE_STAKEOUT = 10;//参考线放样
    public static final int REFERENCE_ARC_POINT = 11;//参考圆弧点放样
    public static final int BRIDGE_SLOPE_STAKEOUT = 12;//桥梁坡放样
    public static final int BACK_CALCULATE_STAKEOUT = 13;//逆算
    public static final int CULVERT_STAKEOUT_POINT = 14;
    public static final int ROAD_STAKEOUT_HOLE = 15;//检测孔放样
    public static final int ROAD_STAKEOUT_OVERCUT = 16;
    public static final int CAD_STAKEOUT_POINT = 17;//CAD放样
    public static final int CAD_STAKEOUT_START_END_POINT = 18;
    public static final int CAD_STAKEOUT_LINE = 19; //CAD直线放样
    public static final int RELEVANCE_POINT_STAKEOUT = 20;//关联点
    /**
     * Assigned in getFragments. initTitle passes intent data to it for the back-calculation, hole
     * and overcut kinds, so it must be assigned before initTitle runs.
     */
    private TunnelStakeoutMainFrag stakeoutMainFragment;

    /**
     * Each launcher here builds an explicit intent for this class, sets the type code and starts
     * the activity from the given context.
     */
    public static void launchPointStakeout(Context context) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, POINT_STAKEOUT);
        context.startActivity(intent);
    }

    /**
     * Launchers that take a double array store it unchanged under EXTRA_DATA.
     */
    public static void launchAngleDistanceStakeout(Context context, double[] data) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, ANGLE_DISTANCE_STAKEOUT);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    public static void launchLineStakeout(Context context, double[] data) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, LINE_STAKEOUT);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }



    public static void launchLineDirectionStakeout(Context context, double[] data) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, LINE_DIRECTION_STAKEOUT);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }


    public static void launchReferenceLineStakeout(Context context, double[] data) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, REFERENCE_LINE_STAKEOUT);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    public static void launchArcPoint(Context context, double[] data, boolean hasList) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, REFERENCE_ARC_POINT);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra("hasList", hasList);
        context.startActivity(intent);
    }


    public static void launchRoadStakeout(Context context, double[] data) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, ROAD_STAKEOUT);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    public static void launchSectorStakeout(Context context) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, ROAD_SECTOR_STAKEOUT);
        context.startActivity(intent);
    }

    /**
     * A designId of -1 selects plain station-point stakeout; any other value selects back
     * calculation, whose initTitle branch hands the coordinates extra to the main fragment. The
     * data array is always {stationStart, 0}. Example: designId 5 gives type 13.
     */
    public static void launchRoadStakeoutPoint(Context context, double stationStart, int designId, Coordinate[] coordinates) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, designId == -1 ? ROAD_STAKEOUT_POINT : BACK_CALCULATE_STAKEOUT);
        intent.putExtra(EXTRA_DATA, new double[]{stationStart, 0});
        intent.putExtra("coordinates", coordinates);
        context.startActivity(intent);
    }


    public static void launchTunnelStakeout(Context context, double[] data) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, TUNNEL_STAKEOUT_POINT);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    public static void launchSideSlopeStakeout(Context context) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, SIDE_SLOPE_STAKEOUT_POINT);
        context.startActivity(intent);
    }

    public static void launchBridgeSlopeStakeoutPoint(Context context) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, BRIDGE_SLOPE_STAKEOUT);
        context.startActivity(intent);
    }

    /**
     * The bridge pier and culvert launchers also send the point name under "PointName".
     */
    public static void launchBridgePierStakeoutPoint(Context context, String pointName, double[] data) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, BRIDGE_PIER_STAKEOUT_POINT);
        intent.putExtra("PointName", pointName);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    public static void launchCulvertStakoutPoint(Context context, String pointName, double[] data) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, CULVERT_STAKEOUT_POINT);
        intent.putExtra("PointName", pointName);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    /**
     * The hole and overcut launchers send the list, the start position and isHoleOrOvercut set to
     * true, which removes the graphics tab. initTitle gives the list to the main fragment.
     */
    public static void launchHoleStakeout(Context context, ArrayList<HoleItem> list, int position) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, ROAD_STAKEOUT_HOLE);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("isHoleOrOvercut", true);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void launchOvercutStakeout(Context context, ArrayList<SurveyPointData> list, int position) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, ROAD_STAKEOUT_OVERCUT);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("isHoleOrOvercut", true);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * The CAD and relevance launchers also set isHoleOrOvercut, so they too get only the stakeout
     * and data tabs.
     */
    public static void launchCadStakeoutPoint(Context context, double[] data) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, CAD_STAKEOUT_POINT);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra("isHoleOrOvercut", true);
        context.startActivity(intent);
    }

    /**
     * isStart travels as its own extra, because start and end points share one type code and one
     * title.
     */
    public static void launchCadStakeoutStartEndPoint(Context context, double[] data, boolean isStart) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, CAD_STAKEOUT_START_END_POINT);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra("isStart", isStart);
        intent.putExtra("isHoleOrOvercut", true);
        context.startActivity(intent);
    }

    public static void launchCadStakeoutLine(Context context, double[] data) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, CAD_STAKEOUT_LINE);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra("isHoleOrOvercut", true);
        context.startActivity(intent);
    }

    /**
     * Sends the ID, group name and model name as separate string extras alongside the data array.
     */
    public static void launchRelevancePointStakeout(Context context, String ID, String groupname, String modelname, double[] dData) {
        Intent intent = new Intent(context, TunnelStakeoutAct.class);
        intent.putExtra(EXTRA_STAKEOUT, RELEVANCE_POINT_STAKEOUT);
        intent.putExtra("ID", ID);
        intent.putExtra("groupname", groupname);
        intent.putExtra("modelname", modelname);
        intent.putExtra(EXTRA_DATA, dData);
        intent.putExtra("isHoleOrOvercut", true);
        context.startActivity(intent);
    }

    /**
     * Optional extra page; when it is null, the tunnel layout shows only the survey tab.
     */
    private Fragment legendFragment;
    /**
     * True for hole, overcut, CAD and relevance launches. It drops the graphics page and the
     * onResume forwarding to it.
     */
    private boolean isHoleOrOvercut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set if the parent asks for titles or
        // pages while it is being created. initTitle runs afterwards because it edits the parent's
        // tabs and pages and needs stakeoutMainFragment.
        isHoleOrOvercut = getIntent().getBooleanExtra("isHoleOrOvercut", false);
        super.onCreate(savedInstanceState);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Calls onResume on each graphics page that is attached and has a view.
        if (!isHoleOrOvercut) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TunnelStakeoutGraphicsFrag && fragment.isAdded() && fragment.getView() != null) {
                    fragment.onResume();
                }
            }
        }

    }

    @Override
    public List<String> getFragmentTitles() {
        // Titles follow the page order in getFragments: stakeout, data and, unless isHoleOrOvercut
        // is set, graphics. Both lists therefore have 2 or 3 entries and must change together.
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.stakeout));
        titles.add(getResources().getString(R.string.data));
        if (!isHoleOrOvercut) {
            titles.add(getResources().getString(R.string.graphics));
        }
        return titles;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Each call makes a new main fragment and replaces the field.
        stakeoutMainFragment = new TunnelStakeoutMainFrag();
        fragments.add(stakeoutMainFragment);
        fragments.add(new CollectDataFragment());
        if (!isHoleOrOvercut) {
            fragments.add(new TunnelStakeoutGraphicsFrag());
        }
        return fragments;
    }

    private void initTitle() {
        Intent intent = getIntent();
        // Falls back to 0, point stakeout, when the extra is missing or reading it throws.
        int stakeoutType = 0;
        try {
            stakeoutType = intent.getIntExtra(EXTRA_STAKEOUT, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stakeoutType == POINT_STAKEOUT) {
            // Point stakeout is the only kind that also records an operation entry through
            // ProjectManage before setting its title.
            ProjectManage.GetInstance().saveTrainOperate("进入点放样功能");
            setTitle(getString(R.string.actionBarTitlePointStakeout));
        } else if (stakeoutType == ANGLE_DISTANCE_STAKEOUT) {
            setTitle(getString(R.string.ReferenceAngle));
        } else if (stakeoutType == LINE_STAKEOUT) {
            setTitle(getString(R.string.line_stakeout));
        } else if (stakeoutType == LINE_DIRECTION_STAKEOUT) {
            setTitle(getString(R.string.angle_line_stakeout));
        } else if (stakeoutType == REFERENCE_LINE_STAKEOUT) {
            setTitle(getString(R.string.referenceLineStakeout));
        } else if (stakeoutType == REFERENCE_ARC_POINT) {
            setTitle(getString(R.string.referenceArcStakeout));
        } else if (stakeoutType == ROAD_STAKEOUT) {
            // Station stakeout and station-point stakeout share one title.
            setTitle(getString(R.string.StationStakeOut));
        } else if (stakeoutType == ROAD_STAKEOUT_POINT) {
            setTitle(getString(R.string.StationStakeOut));
        } else if (stakeoutType == ROAD_SECTOR_STAKEOUT) {
            setTitle(getString(R.string.cross_section_stake_out_start));
        } else if (stakeoutType == TUNNEL_STAKEOUT_POINT) {
            setTitle(getString(R.string.tunnelstakeout));
            // Tunnel stakeout replaces the parent's titles and pages with a survey page and, if
            // setLegendFragment was called, the legend page, keeping the two lists in step. The
            // tab strip gets width 0, height 68 and weight 2.0, the adapter is notified of the new
            // pages, and two pages are kept offscreen.
            title.clear();
            title.add(getResources().getString(R.string.survey));
            if (legendFragment != null)
                title.add(getResources().getString(R.string.graphics));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 68, 2.0f);
            tabLayout.setLayoutParams(layoutParams);
            fragments.clear();
            fragments.add(new TunnelSurveyFragment());
            if (legendFragment != null)
                fragments.add(legendFragment);
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(2);
            viewPager.setNotScrollPosition(1);
        } else if (stakeoutType == BRIDGE_PIER_STAKEOUT_POINT) {
            setTitle(getString(R.string.bridge_pier_stakeout));
        } else if (stakeoutType == SIDE_SLOPE_STAKEOUT_POINT) {
            setTitle(getString(R.string.side_slope_stakeout));
        } else if (stakeoutType == BRIDGE_SLOPE_STAKEOUT) {
            setTitle(getString(R.string.bridge_slope_stakeout));
        } else if (stakeoutType == CULVERT_STAKEOUT_POINT) {
            setTitle(getString(R.string.culvert_stakeout));
        } else if (stakeoutType == BACK_CALCULATE_STAKEOUT) {
            setTitle(getString(R.string.back_calculate_stake_out));
            // The coordinates come from launchRoadStakeoutPoint, which sends them as a
            // serializable Coordinate array.
            Coordinate[] coordinates = (Coordinate[]) getIntent().getSerializableExtra("coordinates");
            stakeoutMainFragment.setCoordinates(coordinates);
        } else if (stakeoutType == ROAD_STAKEOUT_HOLE) {
            setTitle(getString(R.string.hole_lofting));
            ArrayList<HoleItem> list = getIntent().getParcelableArrayListExtra("list");
            stakeoutMainFragment.setHoleItems(list);
        } else if (stakeoutType == ROAD_STAKEOUT_OVERCUT) {
            setTitle(getString(R.string.overcut_lofting));
            ArrayList<SurveyPointData> list = getIntent().getParcelableArrayListExtra("list");
            stakeoutMainFragment.setSurveyPointDatas(list);
        } else if (stakeoutType == CAD_STAKEOUT_LINE) {
            setTitle(getString(R.string.cad_line_stakeout));
        } else if (stakeoutType == CAD_STAKEOUT_POINT || stakeoutType == CAD_STAKEOUT_START_END_POINT) {
            setTitle(getString(R.string.cad_stakeout));
        } else if (stakeoutType == RELEVANCE_POINT_STAKEOUT) {
            setTitle(getResources().getString(R.string.referenct_survey));
        }
    }

    /**
     * Only takes effect if called before onCreate reaches initTitle; a later call does not change
     * the tunnel tabs.
     */
    public void setLegendFragment(Fragment legendFragment) {
        this.legendFragment = legendFragment;
    }
}
