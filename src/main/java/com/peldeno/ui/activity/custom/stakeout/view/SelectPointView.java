/*
 * Shows a searchable list of points read from ContentValues rows and reports the chosen one to a
 * listener as a list of rows plus a position in that list. onViewInflated turns the rows into
 * PointBean items, binds them through PointAdapter and wires search, first/last, cancel and
 * confirm. A tap within 500 ms of the last plain selection counts as a double tap; on the row that
 * is already selected, it confirms at once. valuesClone holds the rows behind the visible list, so
 * the reported position indexes into it. Searching replaces it with a filtered list, and clearing
 * the search restores the full one.
 */
package com.peldeno.ui.activity.custom.stakeout.view;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.ArrayList;
import java.util.List;

import mil.nga.sf.Point;

/**
 * 已知点选择对话框
 */
public class SelectPointView implements DialogFactory.DialogViewInflatedListener {
    //时间间隔，是否是双击选择
    private static final long TIME_INTERVAL = 500;
    private OnSelectPointListener listener;
    private Context context;
    /**
     * Full input rows; beans is built from them and keeps the same order.
     */
    private List<ContentValues> values;
    /**
     * Rows behind the list currently shown. This is the same list as values until a search narrows
     * it, and then a new list holding only the matching rows.
     */
    private List<ContentValues> valuesClone;
    private RecyclerView rvPoints;
    private PointAdapter adapter;
    private List<PointBean> beans;
    private Dialog dialog;
    /**
     * Time of the last click handled as a single click; clicks treated as double taps do not
     * update it.
     */
    private long lastClickTime = 0;
    /**
     * Keys under which convertContentValueToBeans reads each row's coordinates.
     */
    private String stringX = "geo_x", stringY = "geo_y", stringZ = "geo_z";

    /**
     * have some default parameter
     */
    public SelectPointView(Context context, List<ContentValues> values, OnSelectPointListener listener) {
        this.listener = listener;
        this.context = context;
        this.values = values;
        // valuesClone starts as the same list object as values.
        this.valuesClone = values;
    }

    /**
     * Reads coordinates under the keys N, E and Z instead of geo_x, geo_y and geo_z; the boolean
     * only selects this constructor.
     */
    public SelectPointView(Context context, List<ContentValues> values, OnSelectPointListener listener, boolean dumb) {
        this.listener = listener;
        this.context = context;
        this.values = values;
        this.valuesClone = values;
        this.stringX = "N";
        this.stringY = "E";
        this.stringZ = "Z";
    }

    /**
     * Example: a click at 1000 ms is single and sets lastClickTime to 1000. A click at 1300 ms
     * falls within 500 ms, so it goes to onQuickClick, and a click at 1600 ms is single again.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            long curTime = System.currentTimeMillis();
            if (curTime - lastClickTime > TIME_INTERVAL) {
                onSingleClick(position);
                lastClickTime = curTime;
            } else {
                onQuickClick(position);
            }
        }
    };

    //单击事件
    private void onSingleClick(int position) {
        // Keeps at most one bean flagged: it sets the new one, clears the previous one, then
        // records the position. Clicking the row that is already selected does nothing.
        int lastSelectPosition = adapter.getLastSelectPosition();
        if (lastSelectPosition == position) {
            return;
        }
        adapter.getData().get(position).setSelect(true);
        if (lastSelectPosition != -1) {
            adapter.getData().get(lastSelectPosition).setSelect(false);
        }
        adapter.notifyDataSetChanged();
        adapter.setLastSelectPosition(position);
    }

    //快速双击事件
    private void onQuickClick(int position) {
        int lastSelectPosition = adapter.getLastSelectPosition();
        // A quick second tap on the selected row confirms, dismissing the dialog before the
        // listener runs. A quick tap on another row only moves the selection.
        if (lastSelectPosition == position) {
            dialog.dismiss();
            if (listener != null) {
                listener.onSelectPoint(valuesClone, adapter.getLastSelectPosition());
            }
        } else {
            adapter.getData().get(position).setSelect(true);
            if (lastSelectPosition != -1) {
                adapter.getData().get(lastSelectPosition).setSelect(false);
            }
            adapter.notifyDataSetChanged();
            adapter.setLastSelectPosition(position);
        }
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        // Kept so that onQuickClick can dismiss the dialog from outside this method.
        this.dialog = dialog;
        rvPoints = (RecyclerView) view.findViewById(R.id.rvPoints);
        rvPoints.setLayoutManager(new LinearLayoutManager(context));
        // Beans are built once here. The search handler returns to this list when the text is
        // cleared, and the list keeps its selection flags.
        beans = convertContentValueToBeans(values);
        adapter = new PointAdapter(R.layout.skin_stakeout_dialog_select_point_list_item);
        adapter.setOnItemClickListener(onItemClickListener);
        rvPoints.setAdapter(adapter);
        View emptyView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.skin_point_list_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setNewData(beans);

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no row is selected in the current list, which is also the case right
                // after a search changes the list.
                if (adapter.getLastSelectPosition() == -1) {
                    Toast.makeText(context, R.string.noSelectData, Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelectPoint(valuesClone, adapter.getLastSelectPosition());
                }
            }
        });

        ((EditText) view.findViewById(R.id.etSearch)).addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {

                // Restores the full list and values. lastSelectPosition is reset to the row that
                // is still highlighted in the full list.
                if (TextUtils.isEmpty(s.toString())) {
                    valuesClone = values;
                    int selected = -1;
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).isSelect()) {
                            selected = i;
                        }
                    }
                    adapter.setLastSelectPosition(selected);
                    adapter.setNewData(beans);
                } else {
                    // The filtered beans are new objects with no flag set, so the selection is
                    // cleared. filterByName also replaces valuesClone with the matching rows.
                    List<PointBean> list = filterByName(s.toString());
                    adapter.setLastSelectPosition(-1);
                    adapter.setNewData(list);
                }
            }
        });

        view.findViewById(R.id.ivFirst).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getData().size() > 0) {
                    // Goes through onSingleClick, so the row is only selected, never confirmed; an
                    // empty list is skipped.
                    onSingleClick(0);
                    rvPoints.scrollToPosition(0);
                }
            }
        });

        view.findViewById(R.id.ivLast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PointBean> data = adapter.getData();
                if (data.size() > 0) {
                    onSingleClick(data.size() - 1);
                    rvPoints.scrollToPosition(data.size() - 1);
                }
            }
        });
    }

    //根据名称搜索已知点
    private List<PointBean> filterByName(String keyWord) {
        // Returns the full beans list and leaves valuesClone as it is.
        if (keyWord.isEmpty()) {
            return beans;
        }
        // index follows the position in beans, which matches values because beans was built from
        // values in order.
        int index = 0;
        valuesClone = new ArrayList<>();
        for (PointBean pointBean : beans) {
            // Case-insensitive substring match; for example, the keyword "bm" matches the names
            // "BM1" and "xbm".
            if (pointBean.name.toUpperCase().contains(keyWord.toUpperCase())
                    || pointBean.name.toLowerCase().contains(keyWord.toLowerCase())) {
                valuesClone.add(values.get(index));
            }
            index++;
        }
        return convertContentValueToBeans(valuesClone);
    }

    /**
     * Builds one bean per row, in order. Each row must hold all three coordinate keys as doubles
     * and a Type value, because the casts and unboxing throw on a missing or mistyped value.
     */
    private List<PointBean> convertContentValueToBeans(List<ContentValues> values) {
        List<PointBean> list = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // The Point is built with Z but no M; its X becomes N and its Y becomes E below.
            Point p = new Point(true, false, (double) values.get(i).get(stringX), (double) values.get(i).get(stringY));
            p.setZ((Double) values.get(i).get(stringZ));

            PointBean bean = new PointBean();
            bean.setName((String) values.get(i).get("PointName"));
            bean.setType(values.get(i).getAsInteger("Type"));
            bean.setCode((String) values.get(i).get("Code"));
            bean.setN(p.getX());
            bean.setE(p.getY());
            bean.setZ(p.getZ());
            list.add(bean);
        }
        return list;
    }

    /**
     * position indexes into selectValues, which is the filtered list while a search is active.
     */
    public interface OnSelectPointListener {
        void onSelectPoint(List<ContentValues> selectValues, int position);
    }

    private class PointAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {
        /**
         * Position of the selected row within the adapter's current data, or -1 when no row is
         * selected.
         */
        private int lastSelectPosition = -1;

        /**
         * @param layoutResId The layout resource id of each item.
         */
        public PointAdapter(int layoutResId) {
            super(layoutResId);
        }

        public void setLastSelectPosition(int lastSelectPosition) {
            this.lastSelectPosition = lastSelectPosition;
        }

        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        @Override
        protected void convert(BaseViewHolder holder, PointBean bean) {
            if (holder.itemView == null) {
                return;
            }

            TextView tvName = holder.itemView.findViewById(R.id.tvName),
                    tvType = holder.itemView.findViewById(R.id.tvType),
                    tvCode = holder.itemView.findViewById(R.id.tvCode),
                    tvN = holder.itemView.findViewById(R.id.tvN),
                    tvE = holder.itemView.findViewById(R.id.tvE),
                    tvZ = holder.itemView.findViewById(R.id.tvZ);

            tvName.setText(bean.name);
            tvCode.setText(bean.code);
            // Coordinate order 0 puts N and E in their own columns; any other setting swaps the
            // two values between the columns.
            boolean isN = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0;
            if (isN) {
                tvN.setText(ControlGlobalConstant.showDistanceText(bean.N));
                tvE.setText(ControlGlobalConstant.showDistanceText(bean.E));
            } else {
                tvN.setText(ControlGlobalConstant.showDistanceText(bean.E));
                tvE.setText(ControlGlobalConstant.showDistanceText(bean.N));
            }
            tvZ.setText(ControlGlobalConstant.showDistanceText(bean.Z));
            // Several type codes share one label; any code not listed falls back to the
            // input-point label.
            switch (bean.type) {
                case SurveyPointType.type_station_point:
                    tvType.setText(context.getString(R.string.createStationPoint));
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
                case SurveyPointType.type_input_point:
                    tvType.setText(context.getString(R.string.SurfaceManagerSelectInputAll));
                    break;
                case SurveyPointType.type_calculate_point:
                    tvType.setText(context.getString(R.string.RoadDesignStakeoutCalPoint));
                    break;
                case SurveyPointType.type_known_point:
                    tvType.setText(context.getString(R.string.knownPointTarget));
                    break;
                case SurveyPointType.type_stakeout2_point:
                    tvType.setText(context.getString(R.string.StakeOutPoint));
                    break;
                case SurveyPointType.type_survey_basign_point:
                case SurveyPointType.type_survey_Station_point:
                case SurveyPointType.type_gnss_point:
                    tvType.setText(context.getString(R.string.gnss_point));
                    break;
                case SurveyPointType.type_control_point:
                    tvType.setText(context.getString(R.string.control_point));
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

            View pointLayout = holder.itemView.findViewById(R.id.llPoint);
            // PointBean does not override equals, so this finds the bean by reference; the index
            // is used only for the alternating grey.
            int index = getData().indexOf(bean);
            if (bean.isSelect()) {
                pointLayout.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else {
                if (index % 2 != 0) {
                    pointLayout.setBackgroundColor(Color.parseColor("#d9d9d9"));
                } else {
                    pointLayout.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }
            }
        }
    }

    /**
     * Display model for one row. isSelect is the highlight flag and is changed only by the click
     * and first/last handlers.
     */
    public class PointBean {
        boolean isSelect = false;
        String name;
        String code;
        double N;
        double E;
        double Z;
        int type;
        int pid;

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
