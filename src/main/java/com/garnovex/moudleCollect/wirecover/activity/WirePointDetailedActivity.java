/*
 * Shows one stored wire survey point as a two-column list of field labels and formatted values.
 * InitUI looks up the point by its ID through the routed wire survey table service. It fills
 * itemsData in exactly the order in which getIndexLeftDataArray builds the label list, and the
 * adapter then pairs label and value by position. The coordinate columns put geo_x first or geo_y
 * first according to the configured coordinate order, in both lists alike. Missing angle and
 * distance values appear as "-". A missing coordinate, an unexpected value type or a non-numeric
 * time closes the screen with a toast.
 */
package com.garnovex.moudleCollect.wirecover.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import mil.nga.geopackage.attributes.AttributesRow;

public class WirePointDetailedActivity extends SimpleToolbarActivity {
    /**
     * Assigned in InitUI, which must run before initView attaches the adapter.
     */
    private ListView mListViewShowDetailed = null;
    /**
     * Values shown in the right column; index i belongs to label i.
     */
    private final ArrayList<String> itemsData = new ArrayList<>();
    /**
     * Field labels; replaced only when the point row is found, so it stays empty together with
     * itemsData when the lookup fails.
     */
    private ArrayList<String> title = new ArrayList<>();

    private void initView() {
        // The adapter reads itemsData and title directly, so the row count is whatever InitUI left
        // in itemsData.
        final ListItemPointDetaileAdpate soilTypeAdapter = new ListItemPointDetaileAdpate(this);
        mListViewShowDetailed.setAdapter(soilTypeAdapter);
    }

    /**
     * Builds the 12 left-column labels; the order must match the order in which InitUI adds
     * values, because the adapter pairs them by index.
     */
    public ArrayList<String> getIndexLeftDataArray() {
        ArrayList<String> titles = new ArrayList<>();

        titles.add(getString(R.string.pointName));
        titles.add(getString(R.string.pointCode));
        titles.add(getResources().getString(R.string.TargetHeight));
        titles.add(getString(R.string.horizontalAngle));
        titles.add(getString(R.string.verticalAngle));
        // Coordinate order 0 puts the first coordinate header before the second; any other value
        // swaps them, and InitUI swaps geo_x and geo_y the same way.
        boolean isNorth = 0 == ProgramConfigWrapper.GetInstance(getApplication()).getCoordinateOrder();
        if (isNorth) {
            titles.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head0));
            titles.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head1));
        } else {
            titles.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head1));
            titles.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head0));
        }
        titles.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head2));
        titles.add(getString(R.string.HDText));
        titles.add(getString(R.string.VDText));
        titles.add(getString(R.string.SDText));
        titles.add(getString(R.string.setting_item_collect_condition_time_title));

        return titles;
    }

    private void InitUI() {
        mListViewShowDetailed = findViewById(R.id.listViewCommonFeatureItems);
        // The caller passes the point's row ID as "selectIndex" inside the "dataPoint" bundle;
        // Bundle.getInt yields 0 when the key is absent.
        Bundle param = this.getIntent().getBundleExtra("dataPoint");
        int index = param.getInt("selectIndex");
        // The table service is resolved at runtime by its ARouter path and then queried with the
        // ID.
        IDatabaseService surveyTableService = (IDatabaseService) ARouter.getInstance().build("/Server/WireSurveyTableServer").navigation();
        AttributesRow row = (AttributesRow) surveyTableService.queryWithID(index);
        // With no row both lists stay empty, so the screen opens with no entries.
        if (row == null) {
            return;
        }
        try {
            title = getIndexLeftDataArray();
            itemsData.clear();
            //点名
            itemsData.add((String) row.getValue("PointName"));
            //编码
            itemsData.add((String) row.getValue("Code"));
            //目标高
            try {
                // Casting a null column to double throws NullPointerException while unboxing,
                // which the nested catch turns into "-"; any other type mismatch falls through to
                // the outer catch.
                double value = (double) row.getValue("TargetHigh");
                itemsData.add(ControlGlobalConstant.showDistanceText(value));
            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
                itemsData.add("-");
            }
            //水平角（左角）
            try {
                double value = (double) row.getValue("HA");
                // A stored value of exactly 12960001.0 is shown as "-" instead of being formatted;
                // the VA column below follows the same rule.
                if (value == 12960001.0) {
                    itemsData.add("-");
                } else {
                    // The stored angle goes through transAngleLeft before formatting.
                    itemsData.add(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(value)));
                }
            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
                itemsData.add("-");
            }
            //转换为垂直角
            try {
                double value = (double) row.getValue("VA");
                if (value == 12960001.0) {
                    itemsData.add("-");
                } else {
                    // The stored value is multiplied by 36000 (360 × 100) before the transform for
                    // the current VaState and divided by 36000 afterwards, so input and output
                    // share the stored unit; for example, 0.25 enters the transform as 9000.
                    double angle = BaseCalculateManager.getInstance().verticalAngleTransform(value * 360 * 100, ControlGlobalConstant.p.VaState) / (360.0 * 100.0);
                    itemsData.add(ControlGlobalConstant.showAngleText(angle));
                }
            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
                itemsData.add("-");
            }

            //X..
            boolean isNorth = 0 == ProgramConfigWrapper.GetInstance(getApplication()).getCoordinateOrder();
            // Must match the order used in getIndexLeftDataArray: geo_x comes first when the
            // coordinate order is 0.
            if (isNorth) {
                // These columns have no nested catch: a null coordinate throws while unboxing and
                // the outer catch closes the screen, while NaN shows "-".
                if (Double.isNaN((Double) row.getValue("geo_x"))) {
                    itemsData.add("-");
                } else {
                    itemsData.add(ControlGlobalConstant.showDistanceText((Double) row.getValue("geo_x")));
                }
                if (Double.isNaN((Double) row.getValue("geo_y"))) {
                    itemsData.add("-");
                } else {
                    itemsData.add(ControlGlobalConstant.showDistanceText((Double) row.getValue("geo_y")));
                }
            } else {
                if (Double.isNaN((Double) row.getValue("geo_y"))) {
                    itemsData.add("-");
                } else {
                    itemsData.add(ControlGlobalConstant.showDistanceText((Double) row.getValue("geo_y")));
                }
                if (Double.isNaN((Double) row.getValue("geo_x"))) {
                    itemsData.add("-");
                } else {
                    itemsData.add(ControlGlobalConstant.showDistanceText((Double) row.getValue("geo_x")));
                }
            }
            // Height follows the same rule as the two horizontal coordinates.
            if (Double.isNaN((Double) row.getValue("geo_z"))) {
                itemsData.add("-");
            } else {
                itemsData.add(ControlGlobalConstant.showDistanceText((Double) row.getValue("geo_z")));
            }

            try {
                double hd = (double) row.getValue("HD");
                // Distances show "-" both for a null column, through the catch, and for NaN.
                itemsData.add(Double.isNaN(hd) ? "-" : ControlGlobalConstant.showDistanceText(hd));
            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
                itemsData.add("-");
            }

            try {
                double vd = (double) row.getValue("VD");
                itemsData.add(Double.isNaN(vd) ? "-" : ControlGlobalConstant.showDistanceText(vd));
            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
                itemsData.add("-");
            }
            try {
                double sd = (double) row.getValue("SD");
                itemsData.add(Double.isNaN(sd) ? "-" : ControlGlobalConstant.showDistanceText(sd));
            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
                itemsData.add("-");
            }
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            // DateTime is stored as a string of epoch milliseconds; SimpleDateFormat formats a
            // Number as milliseconds, here in the device's default time zone. A non-numeric string
            // throws NumberFormatException, which the outer catch handles.
            String tt = sdf.format(Long.valueOf((String) row.getValue("DateTime")));
            itemsData.add(tt);
        } catch (Exception e) {
            // Any failure not handled above shows the invalid point message and closes the screen;
            // values already added stay in itemsData.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.invaildPointMessage), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_data_activity_point_check_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.SurveyMearsurePointDetailed));
        // InitUI runs first so the adapter is created over filled lists; if InitUI finished the
        // activity, initView still runs.
        InitUI();
        initView();
    }

    /**
     * Maps a survey point type to its display label only when dataItem is 0; any other dataItem
     * returns an empty string, and an unlisted point type with dataItem 0 gets the generic input
     * label.
     */
    public String toTransferType(int dataItem, int pointType) {
        String type = "";
        if (dataItem == 0) {
            switch (pointType) {
                case SurveyPointType.type_station_point:
                    type = getString(R.string.StationPoint);
                    break;
                case SurveyPointType.type_gnss_point:
                    type = getString(R.string.gnssPoint);
                    break;
                case SurveyPointType.type_backsign_point_survey:
                    type = getString(R.string.backsignSurveyData);
                    break;
                case SurveyPointType.type_backsign_point:
                    type = getString(R.string.BackSightPoint);
                    break;
                case SurveyPointType.type_inport_point:
                    type = getString(R.string.coorInput);
                    break;
                // The only-angle, normal, pole-high, eccentricity and cylinder types all share the
                // same measure point label.
                case SurveyPointType.type_only_angle:
                    type = getString(R.string.SurfaceManagerSelectMeasurePoint);
                    break;
                case SurveyPointType.type_control_point:
                    type = getString(R.string.control_point);
                    break;
                case SurveyPointType.type_normal_survey:
                    type = getString(R.string.SurfaceManagerSelectMeasurePoint);
                    break;
                case SurveyPointType.type_pole_high_survey:
                    type = getString(R.string.SurfaceManagerSelectMeasurePoint);
                    break;
                case SurveyPointType.type_distance_eccentricity:
                case SurveyPointType.type_line_eccentricity:
                case SurveyPointType.type_plane_eccentricity:
                case SurveyPointType.type_cylinder_survey:
                    type = getString(R.string.SurfaceManagerSelectMeasurePoint);
                    break;
                case SurveyPointType.type_input_point:
                    type = getString(R.string.SurfaceManagerSelectInputAll);
                    break;
                case SurveyPointType.type_point_stakeout:
                    type = getString(R.string.StakeOutPoint);
                    break;
                case SurveyPointType.type_curve_stakeout:
                    type = getString(R.string.road_stakeout_point);
                    break;
                case SurveyPointType.type_road_stakeout:
                    type = getString(R.string.StakeoutPoint);
                    break;
                case SurveyPointType.type_angle_stakeout:
                    type = getString(R.string.curve_stakeout_point);
                    break;
                case SurveyPointType.type_sector_stakeout:
                    type = getString(R.string.sector_point);
                    break;
                case SurveyPointType.type_slop_stakeout:
                    type = getString(R.string.slop_point);
                    break;
                case SurveyPointType.type_tunnel_stakeout:
                    type = getString(R.string.tunnel_point);
                    break;
                case SurveyPointType.type_bridge_stakeout:
                    type = getString(R.string.bridge_point);
                    break;
                case SurveyPointType.type_back_calculation_stakeout:
                    type = getString(R.string.back_calculation_stakeout_point);
                    break;
                case SurveyPointType.type_hole_stakeout:
                    type = getString(R.string.hole_stakeout_point);
                    break;
                case SurveyPointType.type_tunnel_analyse_stakeout:
                    type = getString(R.string.tunnel_analyse_stakeout_point);
                    break;
                case SurveyPointType.type_culvert_stakeout:
                    type = getString(R.string.culvert_stakeout_point);
                    break;
                case SurveyPointType.type_calculate_point:
                    type = getString(R.string.RoadDesignStakeoutCalPoint);
                    break;
                case SurveyPointType.type_conical_slope_stakeout:
                    type = getString(R.string.conical_slope_stakeout_point);
                    break;
                case SurveyPointType.type_tunnel_cal:
                    type = getString(R.string.tunnelCalPoint);
                    break;
                default:
                    type = getString(R.string.SurfaceManagerSelectInputAll);
                    break;
            }
        }
        return type;
    }

    /**
     * Cached child views of one list row, stored as the row view's tag.
     */
    private static class ViewHolder {
        TextView headTextProrces;
        TextView headTextValues;
    }

    private class ListItemPointDetaileAdpate extends BaseAdapter {
        private final LayoutInflater mInflater;

        public ListItemPointDetaileAdpate(Context context) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The row count follows the values list; title must hold at least as many entries,
            // because getView indexes it with the same position.
            return itemsData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row ID.
            return position;
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneces
            // sary calls
            // to findViewById() on each row.
            ViewHolder holder;
            // When convertView is not null, we can reuse it directly, there is
            // no need
            // to re-inflate it. We only inflate a new View when the convertView
            // supplied
            // by ListView is null.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.skin_data_activity_item_page_point_select_in_detaile, null);
                // Creates a ViewHolder and store references to the two children
                // views
                // we want to bind data to.
                holder = new ViewHolder();

                holder.headTextProrces = convertView.findViewById(R.id.headTextProrces);
                holder.headTextValues = convertView.findViewById(R.id.headTextValues);
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                holder = (ViewHolder) convertView.getTag();
            }
            // Label and value are paired by position, so both lists must be built in the same
            // order.
            String headTextProrces = title.get(position);
            String headTextValues = itemsData.get(position);

            // Bind the data efficiently with the holder.
            holder.headTextProrces.setText(headTextProrces);
            holder.headTextValues.setText(headTextValues);
            // set view color
            if (position % 2 != 0) {
                convertView.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
            return convertView;
        }
    }
}
