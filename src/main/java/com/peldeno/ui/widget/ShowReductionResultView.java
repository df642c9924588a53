/*
 * Shows surveyed points, taken from ContentValues rows, in a dialog and reports Save or Cancel
 * taps to an OnSelectListener. DialogFactory calls onViewInflated with the dialog's view. That
 * method converts the rows to PointBean objects and binds them to PointAdapter, using a row layout
 * supplied by the dialog source service. It also hides the search controls and relabels the
 * confirm button. Each row shows name, code, a type label and N, E, Z formatted as distances, with
 * the N/E order taken from the program config.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;

import java.util.ArrayList;
import java.util.List;

import mil.nga.sf.Point;

public class ShowReductionResultView implements DialogFactory.DialogViewInflatedListener {
    private Context context;
    private List<PointBean> beans;
    private IDialogSourceService dialogSourceService;
    private PointAdapter adapter;
    private Dialog dialog;
    private List<ContentValues> values;
    private List<ContentValues> valuesClone;
    private OnSelectListener listener;
    private IBaseService service;

    /**
     * Both service providers are fetched here, so they are available before the dialog inflates
     * and convert reads service.
     */
    public ShowReductionResultView(Context context, List<ContentValues> value, final OnSelectListener listener) {
        this.listener = listener;
        this.context = context;
        this.values = value;
        this.valuesClone = value;
        dialogSourceService = ImlProviderCreator.getDialogSourceProvider();
        service = ImlProviderCreator.getFreedomStationReductionActivityProvider();
    }

    /**
     * For each row, reads the point type, then the coordinates from keys that depend on that type,
     * and copies them into a new PointBean; an empty list yields an empty result, and the adapter
     * then shows its empty view.
     */
    private List<PointBean> convertContentValueToBeans(List<ContentValues> values) {
        List<PointBean> beans = new ArrayList<>();
        PointBean bean;
        for (int i = 0; i < values.size(); i++) {
            // getAsInteger returns null for a missing Type, and unboxing that into int throws
            // NullPointerException, so every row needs a Type.
            int type = values.get(i).getAsInteger("Type");
            Point point;
            // Station points keep their coordinates under N/E/Z, and all other types use
            // geo_x/geo_y/geo_z; the Point only carries them, with X becoming N and Y becoming E.
            if (type == SurveyPointType.type_station_point) {
                point = new Point(true, false, (Double) values.get(i).get("N"), (Double) values.get(i).get("E"));
                point.setZ((Double) values.get(i).get("Z"));
            } else {
                point = new Point(true, false, (Double) values.get(i).get("geo_x"), (Double) values.get(i).get("geo_y"));
                point.setZ((Double) values.get(i).get("geo_z"));
            }
            bean = new PointBean();
            bean.setName((String) values.get(i).get("PointName"));
            bean.setType(type);
            bean.setCode((String) values.get(i).get("Code"));
            bean.setN(point.getX());
            bean.setE(point.getY());
            bean.setZ(point.getZ());
            beans.add(bean);
        }
        return beans;
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        // Kept for the dialog's lifetime; the button handlers below only forward to the listener
        // and do not close the dialog themselves.
        this.dialog = dialog;
        RecyclerView rvPoints = view.findViewById(R.id.rvPoints);
        rvPoints.setLayoutManager(new LinearLayoutManager(context));
        beans = convertContentValueToBeans(values);
        // The row layout id comes from the dialog source service, so that item view must contain
        // every id convert looks up: tvName, tvType, tvCode, tvN, tvE, tvZ and llPoint.
        adapter = new PointAdapter(dialogSourceService.returnSelectPointView());
        rvPoints.setAdapter(adapter);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.skin_point_list_empty, null);
        // The empty view is set before the data, so an empty values list shows it instead of a
        // blank area.
        adapter.setEmptyView(emptyView);
        adapter.setNewData(beans);
        // This dialog only displays results, so the search field, first/last buttons and search
        // bar are hidden; llSearch is GONE, so it also gives up its space.
        view.findViewById(R.id.etSearch).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.ivFirst).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.ivLast).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.llSearch).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tvSure)).setText(R.string.save);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancle();
                }
            }
        });
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.sure();
                }
            }
        });
    }

    /**
     * Non-static, so convert can use the outer context and service; mContext comes from
     * BaseQuickAdapter.
     */
    private class PointAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {

        public PointAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PointBean item) {
            View view = helper.itemView;
            if (view == null) {
                return;
            }
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvType = (TextView) helper.itemView.findViewById(R.id.tvType);
            TextView tvCode = (TextView) helper.itemView.findViewById(R.id.tvCode);
            TextView tvN = (TextView) helper.itemView.findViewById(R.id.tvN);
            TextView tvE = (TextView) helper.itemView.findViewById(R.id.tvE);
            TextView tvZ = (TextView) helper.itemView.findViewById(R.id.tvZ);
            tvName.setText(item.name);
            tvCode.setText(item.code);
            // Order 0 puts N in tvN and E in tvE; any other value swaps them, so tvN shows E and
            // tvE shows N.
            boolean coorType = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0 ? true : false;
            if (coorType) {
                tvN.setText(ControlGlobalConstant.showDistanceText(item.N));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.E));
            } else {
                tvN.setText(ControlGlobalConstant.showDistanceText(item.E));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.N));
            }
            tvZ.setText(ControlGlobalConstant.showDistanceText(item.Z));
            // Maps types to labels: GNSS, control, measured (eight types), station, calculated and
            // stakeout (seventeen types); input points and any unlisted type fall to the default
            // label.
            switch (item.type) {
                case SurveyPointType.type_gnss_point:
                    tvType.setText(context.getString(R.string.gnss_point));
                    break;
                case SurveyPointType.type_control_point:
                    tvType.setText(context.getString(R.string.control_point));
                    break;
                case SurveyPointType.type_only_angle:
                case SurveyPointType.type_normal_survey:
                case SurveyPointType.type_distance_eccentricity:
                case SurveyPointType.type_line_eccentricity:
                case SurveyPointType.type_plane_eccentricity:
                case SurveyPointType.type_cylinder_survey:
                case SurveyPointType.type_backsign_point_survey:
                case SurveyPointType.type_pole_high_survey:
                    tvType.setText(context.getString(R.string.SurfaceManagerSelectMeasurePoint));
                    break;
                case SurveyPointType.type_station_point:
                    tvType.setText(context.getString(R.string.createStationPoint));
                    break;
                case SurveyPointType.type_calculate_point:
                    tvType.setText(context.getString(R.string.RoadDesignStakeoutCalPoint));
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
                case SurveyPointType.type_input_point:
                default:
                    tvType.setText(context.getString(R.string.SurfaceManagerSelectInputAll));
                    break;
            }
            View llPoint = helper.itemView.findViewById(R.id.llPoint);
            // indexOf compares with equals, which PointBean does not override, so it finds this
            // exact bean and yields the row index used for striping.
            int position = getData().indexOf(item);
            // When customizationMethod(null) returns true, no background is set here and the
            // layout's own background stays.
            if (!service.customizationMethod(null)) {
                if (item.isSelect) {
                    llPoint.setBackgroundColor(Color.parseColor("#e6bf6c"));
                } else {
                    // Unselected rows alternate by index, so rows 0, 2, 4 get one shade and rows
                    // 1, 3, 5 the other; a selected row takes the highlight colour instead.
                    if (position % 2 != 0) {
                        llPoint.setBackgroundColor(Color.parseColor("#d9d9d9"));
                    } else {
                        llPoint.setBackgroundColor(Color.parseColor("#e6e6e6"));
                    }
                }
            }
        }
    }

    /**
     * cancle is tied to the cancel button and sure to the confirm button, which reads Save; each
     * is called only when a listener was supplied.
     */
    public interface OnSelectListener {
        void cancle();

        void sure();
    }

    /**
     * Row model built by convertContentValueToBeans; the adapter reads its package-private fields
     * directly, and isSelect starts false.
     */
    public class PointBean {
        String name;
        int pid;
        double N;
        double E;
        double Z;
        boolean isSelect = false;
        int type;
        String code;

        public boolean isSelect() {
            return isSelect;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setE(double e) {
            E = e;
        }

        public void setN(double n) {
            N = n;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setZ(double z) {
            Z = z;
        }
    }
}
