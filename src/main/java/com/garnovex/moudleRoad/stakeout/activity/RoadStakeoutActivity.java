/*
 * Runs several kinds of stakeout (station, cross-section, tunnel, bridge pier, side slope, bridge
 * slope, culvert, hole, overcut) in one paged screen. The kind is an integer code under
 * "extra_stakeout" that each static launcher puts into the intent, along with its own extras.
 * getFragments and getFragmentTitles give three pages (stakeout, data, graphics), or only the
 * first two when the intent marks hole or overcut stakeout. initTitle then sets the title from the
 * code. For some codes it also passes intent data to the main page, and for tunnel stakeout it
 * swaps the pages for a survey page and an optional legend. Activity results go to whichever page
 * is showing.
 */
package com.garnovex.moudleRoad.stakeout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.HoleItem;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.moduletunnel.fragment.TunnelSurveyFragment;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.stakeout.frament.CollectDataFragment;
import com.garnovex.moudleRoad.stakeout.frament.RoadStakeoutGraphicsFragment;
import com.garnovex.moudleRoad.stakeout.frament.RoadStakeoutMainFragment;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleRoad/RoadStakeoutActivity")
public class RoadStakeoutActivity extends WorkSpaceActivity {

    /**
     * Assigned only in getFragments. initTitle hands it the coordinates, hole items, survey points
     * and start index for codes 13, 15 and 16, so those codes need getFragments to have run before
     * initTitle.
     */
    private RoadStakeoutMainFragment stakeoutMainFragment;

    /**
     * True only for hole or overcut launches; it drops the graphics page from both page lists.
     */
    private boolean isHoleOrOvercut = false;

    /**
     * Used only for tunnel stakeout (code 7), and shown as its graphics page only if set before
     * initTitle runs.
     */
    private Fragment legendFragment;

    // type值为4
    public static void launchRoadStakeout(Context context, double[] activityDataArray) {
        Intent intent = new Intent(context, RoadStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 4);
        intent.putExtra("extra_data", activityDataArray);
        context.startActivity(intent);
    }

    //type值为8
    public static void launchBridgePierStakeoutPoint(Context context, String interval, double[] points) {
        Intent intent = new Intent(context, RoadStakeoutActivity.class);
        // The interval goes under "PointName"; the culvert launcher (code 14) uses the same key.
        intent.putExtra("extra_stakeout", 8);
        intent.putExtra("PointName", interval);
        intent.putExtra("extra_data", points);
        context.startActivity(intent);
    }

    //type值为5
    public static void launchSectorStakeout(Context context) {
        Intent intent = new Intent(context, RoadStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 5);
        context.startActivity(intent);
    }

    //type值为6（stakeoutTypes为-1时），否则为13
    public static void launchRoadStakeoutPoint(Context context, double mileage, int stakeoutTypes, Coordinate[] coordinates) {
        Intent intent = new Intent(context, RoadStakeoutActivity.class);
        // -1 selects plain station stakeout (code 6). Any other value selects back-calculate
        // stakeout (code 13), whose coordinates initTitle passes to the main page.
        if (stakeoutTypes == -1) {
            intent.putExtra("extra_stakeout", 6);
        } else {
            intent.putExtra("extra_stakeout", 13);
        }
        // Always two numbers, mileage then 0; a mileage of 1250.5 gives {1250.5, 0}.
        double[] activityData = new double[2];
        activityData[0] = mileage;
        activityData[1] = 0;
        intent.putExtra("extra_data", activityData);
        // Stored as a Serializable extra and read back with getSerializableExtra for code 13.
        intent.putExtra("coordinates", coordinates);
        context.startActivity(intent);
    }

    /**
     * type值等于7
     */
    public static void launchTunnelStakeout(Context context, double[] activityDataArray) {
        Intent intent = new Intent(context, RoadStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 7);
        intent.putExtra("extra_data", activityDataArray);
        context.startActivity(intent);
    }

    /**
     * Like sector stakeout (code 5), codes 9 and 12 carry only the code and no data.
     */
    public static void launchSideSlopeStakeout(Context context) {
        Intent intent = new Intent(context, RoadStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 9);
        context.startActivity(intent);
    }

    public static void launchBridgeSlopeStakeoutPoint(Context context) {
        Intent intent = new Intent(context, RoadStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 12);
        context.startActivity(intent);
    }

    public static void launchCulvertStakoutPoint(Context context, String interval, double[] activityData) {
        Intent intent = new Intent(context, RoadStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 14);
        intent.putExtra("PointName", interval);
        intent.putExtra("extra_data", activityData);
        context.startActivity(intent);
    }

    public static void launchHoleStakeout(Context context, ArrayList<HoleItem> list, int position) {
        Intent intent = new Intent(context, RoadStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 15);
        intent.putParcelableArrayListExtra("list", list);
        // Codes 15 and 16 both set this flag, so the screen has only the stakeout and data pages.
        // The list and start index reach the main page in initTitle.
        intent.putExtra("isHoleOrOvercut", true);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void launchOvercutStakeout(Context context, ArrayList<SurveyPointData> list, int position) {
        Intent intent = new Intent(context, RoadStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 16);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("isHoleOrOvercut", true);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Codes with no branch, including 0 from a missing extra, leave the title unchanged.
     */
    private void initTitle() {
        int stakeoutTypes;
        Intent intent = getIntent();
        try {
            stakeoutTypes = intent.getIntExtra("extra_stakeout", 0);
        } catch (Exception exception) {
            stakeoutTypes = 0;
            exception.printStackTrace();
        }

        if (stakeoutTypes == 4) {
            setTitle(getString(R.string.StationStakeOut));
        } else if (stakeoutTypes == 6) {
            setTitle(getString(R.string.StationStakeOut));
        } else if (stakeoutTypes == 5) {
            setTitle(getString(R.string.cross_section_stake_out_start));
        } else if (stakeoutTypes == 7) {
            setTitle(getString(R.string.tunnelstakeout));
            // Tunnel stakeout rebuilds titles and pages in the same order, survey then legend if
            // present, and notifies the adapter so the pager shows the new list.
            title.clear();
            title.add(getResources().getString(R.string.survey));
            if (legendFragment != null) {
                title.add(getResources().getString(R.string.graphics));
            }
            // LinearLayout.LayoutParams sizes are raw pixels, so 68 is a pixel height; width 0
            // with weight 2.0 sizes the tabs by weight.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 68, 2.0F);
            tabLayout.setLayoutParams(params);
            fragments.clear();
            // The survey page, then the legend as the graphics page if it was set before onCreate.
            fragments.add(new TunnelSurveyFragment());
            if (legendFragment != null) {
                fragments.add(legendFragment);
            }
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(2);
            viewPager.setNotScrollPosition(1);
        } else if (stakeoutTypes == 8) {
            setTitle(getString(R.string.bridge_pier_stakeout));
        } else if (stakeoutTypes == 9) {
            setTitle(getString(R.string.side_slope_stakeout));
        } else if (stakeoutTypes == 12) {
            setTitle(getString(R.string.bridge_slope_stakeout));
        } else if (stakeoutTypes == 14) {
            setTitle(getString(R.string.culvert_stakeout));
        } else if (stakeoutTypes == 13) {
            setTitle(getString(R.string.back_calculate_stake_out));
            Coordinate[] coordinates = (Coordinate[]) getIntent().getSerializableExtra("coordinates");
            stakeoutMainFragment.setCoordinates(coordinates);
        } else if (stakeoutTypes == 15) {
            setTitle(getString(R.string.hole_lofting));
            stakeoutMainFragment.setHoleItems(getIntent().getParcelableArrayListExtra("list"));
            // A missing position extra falls back to 0, the first list item.
            stakeoutMainFragment.setPosition(getIntent().getIntExtra("position", 0));
        } else if (stakeoutTypes == 16) {
            setTitle(getString(R.string.overcut_lofting));
            stakeoutMainFragment.setSurveyPointDatas(getIntent().getParcelableArrayListExtra("list"));
            stakeoutMainFragment.setPosition(getIntent().getIntExtra("position", 0));
        }
    }

    /**
     * Must match getFragments in order and in the isHoleOrOvercut test so each title lines up with
     * its page: three titles normally, two for codes 15 and 16.
     */
    @Override
    public List<String> getFragmentTitles() {
        List<String> fragmentTitleList = new ArrayList<>();
        fragmentTitleList.add(getResources().getString(R.string.stakeout));
        fragmentTitleList.add(getResources().getString(R.string.data));
        if (!isHoleOrOvercut) {
            fragmentTitleList.add(getResources().getString(R.string.graphics));
        }
        return fragmentTitleList;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragmentsList = new ArrayList<>();
        // Each call creates a fresh main page and overwrites the field, so the field refers to the
        // page in the latest list.
        stakeoutMainFragment = new RoadStakeoutMainFragment();
        fragmentsList.add(stakeoutMainFragment);
        fragmentsList.add(new CollectDataFragment());
        if (!isHoleOrOvercut) {
            fragmentsList.add(new RoadStakeoutGraphicsFragment());
        }
        return fragmentsList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page at the pager's current index receives the result. Nothing is forwarded
        // unless the adapter is a FragmentStatePagerAdapter.
        int position = viewPager.getCurrentItem();
        if (viewPager.getAdapter() instanceof FragmentStatePagerAdapter) {
            Fragment fragment = ((FragmentStatePagerAdapter) viewPager.getAdapter()).getItem(position);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is set before the base class's creation runs.
        // getFragments and getFragmentTitles depend on it.
        isHoleOrOvercut = getIntent().getBooleanExtra("isHoleOrOvercut", false);
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because it uses stakeoutMainFragment and the inherited pager,
        // tab and title members.
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With more than two pages, the graphics page is resumed here, looked for at index 2 and
        // otherwise at index 3. Hole, overcut and tunnel screens have at most two pages and skip
        // this.
        if (fragments.size() > 2) {
            if (fragments.get(2) instanceof RoadStakeoutGraphicsFragment) {
                fragments.get(2).onResume();
            } else {
                if (fragments.get(3) instanceof RoadStakeoutGraphicsFragment) {
                    fragments.get(3).onResume();
                }
            }

        }
    }

    /**
     * Takes effect only before initTitle runs in onCreate; later calls change the field but not
     * the pages.
     */
    public void setLegendFragment(Fragment legendFragment) {
        this.legendFragment = legendFragment;
    }
}
