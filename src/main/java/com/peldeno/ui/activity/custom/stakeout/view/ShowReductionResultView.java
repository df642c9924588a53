/*
 * Shows a list of computed survey points in a dialog and reports the user's save or cancel choice
 * to an OnSelectListener. Once the dialog view is inflated, onViewInflated turns each
 * ContentValues row into a PointBean and hands the list to PointAdapter, which draws one row per
 * point. The adapter reads the coordinate-order setting for every row it binds, so the displayed
 * north and east columns follow that setting. The values list must be supplied before the dialog
 * inflates, because it is read only at that moment.
 */
package com.peldeno.ui.activity.custom.stakeout.view;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.ArrayList;
import java.util.List;

import mil.nga.sf.Point;

public class ShowReductionResultView implements DialogFactory.DialogViewInflatedListener {

    /**
     * Display models built from values in onViewInflated; the adapter holds the same list.
     */
    private List<PointBean> beans;
    private List<ContentValues> values, valuesClone;
    private PointAdapter adapter;
    private Dialog dialog;
    private Context context;

    public ShowReductionResultView(Context context, List<ContentValues> values, OnSelectListener onSelectListener) {
        this.listener = onSelectListener;
        this.context = context;
        this.values = values;
        this.valuesClone = values;
    }

    /**
     * Receives the save and cancel clicks; when it is null, clicks do nothing.
     */
    private OnSelectListener listener;

    public interface OnSelectListener {
        void sure();

        void cancle();
    }

    @Override
    public void onViewInflated(View inflated, Dialog dialog) {
        this.dialog = dialog;
        RecyclerView rv = inflated.findViewById(R.id.rvPoints);
        rv.setLayoutManager(new LinearLayoutManager(context));
        beans = convertContentValueToBeans(values);
        adapter = new PointAdapter(R.layout.skin_stakeout_dialog_select_point_list_item);
        rv.setAdapter(adapter);
        View emptyView = ((LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.skin_point_list_empty, null);
        // The empty view is shown instead of rows when beans has no entries.
        adapter.setEmptyView(emptyView);
        adapter.setNewData(beans);

        // The shared dialog layout also has search and first/last controls, which are hidden here;
        // INVISIBLE keeps the space they take in the layout.
        inflated.findViewById(R.id.etSearch).setVisibility(View.INVISIBLE);
        inflated.findViewById(R.id.ivFirst).setVisibility(View.INVISIBLE);
        inflated.findViewById(R.id.ivLast).setVisibility(View.INVISIBLE);
        TextView tvSure = inflated.findViewById(R.id.tvSure);
        // The confirm button is relabelled to read save for this use.
        tvSure.setText(R.string.save);
        inflated.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancle();
                }
            }
        });
        inflated.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.sure();
                }
            }
        });
    }

    //转换类型
    private List<PointBean> convertContentValueToBeans(List<ContentValues> result) {
        List<PointBean> beans = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            int type = result.get(i).getAsInteger("Type");
            Point solve;
            // Station points store their coordinates under "N", "E" and "Z", while every other
            // type uses "geo_x", "geo_y" and "geo_z". For example, a station row with N=100.0 and
            // E=200.0 gives a bean with N=100.0 and E=200.0.
            if (type == SurveyPointType.type_station_point) {
                // The Point is built with a Z value and no M value, then given Z; its x and y
                // become the bean's N and E.
                solve = new Point(true, false, (Double) result.get(i).get("N"),
                        (Double) result.get(i).get("E"));
                solve.setZ((Double) result.get(i).get("Z"));
            } else {
                solve = new Point(true, false, (Double) result.get(i).get("geo_x"),
                        (Double) result.get(i).get("geo_y"));
                solve.setZ((Double) result.get(i).get("geo_z"));
            }
            PointBean bean = new PointBean();
            bean.setName((String) result.get(i).get("PointName"));
            bean.setType(type);
            bean.setCode((String) result.get(i).get("Code"));
            bean.setN(solve.getX());
            bean.setE(solve.getY());
            bean.setZ(solve.getZ());
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Binds PointBean rows, filling the name, code, coordinate, type label and background fields
     * of each row.
     */
    private class PointAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {

        public PointAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PointBean pointBean) {
            // Returns early without binding when the holder has no item view.
            if (baseViewHolder.itemView == null)
                return;
            TextView tvName = baseViewHolder.itemView.findViewById(R.id.tvName);
            TextView tvType = baseViewHolder.itemView.findViewById(R.id.tvType);
            TextView tvCode = baseViewHolder.itemView.findViewById(R.id.tvCode);
            TextView tvN = baseViewHolder.itemView.findViewById(R.id.tvN);
            TextView tvE = baseViewHolder.itemView.findViewById(R.id.tvE);
            TextView tvZ = baseViewHolder.itemView.findViewById(R.id.tvZ);

            tvName.setText(pointBean.name);
            tvCode.setText(pointBean.code);

            // A coordinate order of 0 shows N in the first column; any other value swaps the N and
            // E values between the two text views. The labels are left unchanged.
            boolean isInputNorth = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0;

            if (isInputNorth) {
                tvN.setText(ControlGlobalConstant.showDistanceText(pointBean.N));
                tvE.setText(ControlGlobalConstant.showDistanceText(pointBean.E));
            } else {
                tvN.setText(ControlGlobalConstant.showDistanceText(pointBean.E));
                tvE.setText(ControlGlobalConstant.showDistanceText(pointBean.N));
            }
            tvZ.setText(ControlGlobalConstant.showDistanceText(pointBean.Z));
            // Maps the point type to a label. Station, input, calculate, GNSS and control points
            // each get their own label. All measurement types share one label, and all stakeout
            // types share another. Any unlisted type falls back to the input-point label.
            switch (pointBean.type) {
                case SurveyPointType.type_station_point:
                    // Uses the outer class's context for strings, not the adapter's mContext.
                    tvType.setText(context.getString(R.string.createStationPoint));
                    break;
                case SurveyPointType.type_input_point:
                    tvType.setText(context.getString(R.string.SurfaceManagerSelectInputAll));
                    break;
                case SurveyPointType.type_calculate_point:
                    tvType.setText(context.getString(R.string.RoadDesignStakeoutCalPoint));
                    break;
                case SurveyPointType.type_gnss_point:
                    tvType.setText(context.getString(R.string.gnss_point));
                    break;
                case SurveyPointType.type_control_point:
                    tvType.setText(context.getString(R.string.control_point));
                    break;
                case SurveyPointType.type_backsign_point_survey:
                case SurveyPointType.type_normal_survey:
                case SurveyPointType.type_distance_eccentricity:
                case SurveyPointType.type_line_eccentricity:
                case SurveyPointType.type_plane_eccentricity:
                case SurveyPointType.type_cylinder_survey:
                case SurveyPointType.type_only_angle:
                    tvType.setText(context.getString(R.string.SurfaceManagerSelectMeasurePoint));
                    break;
                case SurveyPointType.type_point_stakeout:
                case SurveyPointType.type_line_stakeout:
                case SurveyPointType.type_curve_stakeout:
                case SurveyPointType.type_road_stakeout:
                case SurveyPointType.type_angle_stakeout:
                case SurveyPointType.type_sector_stakeout:
                case SurveyPointType.type_slop_stakeout:
                case SurveyPointType.type_tunnel_stakeout:
                case SurveyPointType.type_bridge_stakeout:
                case SurveyPointType.type_back_calculation_stakeout:
                case SurveyPointType.type_hole_stakeout:
                case SurveyPointType.type_tunnel_analyse_stakeout:
                case SurveyPointType.type_culvert_stakeout:
                case SurveyPointType.type_line_direction_stakeout:
                case SurveyPointType.type_reference_line_stakeout:
                case SurveyPointType.type_reference_arc_stakeout:
                case SurveyPointType.type_conical_slope_stakeout:
                    tvType.setText(context.getString(R.string.StakeOutPoint));
                    break;
                default:
                    tvType.setText(context.getString(R.string.SurfaceManagerSelectInputAll));
                    break;
            }
            View llPoint = baseViewHolder.itemView.findViewById(R.id.llPoint);
            // The row index comes from the bean's position in the adapter data. PointBean does not
            // override equals, so the lookup matches the exact object.
            int position = getData().indexOf(pointBean);
            // A selected bean takes the highlight colour, which overrides the striping; otherwise
            // odd rows (1, 3, …) get the darker grey and even rows the lighter one.
            if (pointBean.isSelect) {
                llPoint.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else {
                if (position % 2 != 0) { //奇偶行上色
                    llPoint.setBackgroundColor(Color.parseColor("#d9d9d9"));
                } else {
                    llPoint.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }
            }
        }
    }


    /**
     * Holds one row's display data. N, E and Z are the coordinates shown; isSelect drives the
     * highlight in PointAdapter. pid is never set by the code shown.
     */
    public class PointBean {
        double N, E, Z;


        String name, code;
        int pid, type;

        boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setN(double n) {
            N = n;
        }

        public void setE(double e) {
            E = e;
        }

        public void setZ(double z) {
            Z = z;
        }
    }

}
