/*
 * Shows a list of point records inside a dialog, lets the user highlight one row by a tap, by the
 * first and last buttons or through a name search, and hands the chosen record back through
 * OnSelectPointListener. Each ContentValues entry is turned into a PointBean in the same order,
 * and PointAdapter draws the beans and keeps the index of the highlighted row. Search swaps in a
 * filtered bean list together with a matching list of ContentValues, so the index delivered on
 * confirm refers to the list passed along with it. onViewInflated must run first, since it creates
 * the adapter and stores the dialog that the click handlers use.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;

import java.util.ArrayList;
import java.util.List;

import mil.nga.sf.Point;

public class SelectPointView implements DialogFactory.DialogViewInflatedListener {
    private Context context;
    private OnSelectPointListener listener;
    private Dialog dialog;
    /**
     * Full list from the caller in its original order; beans and the name filter both pair their
     * entries with it by index.
     */
    private List<ContentValues> values;
    /**
     * Rows built from values at inflation, one per entry in the same order; their isSelect flags
     * keep the highlight of the unfiltered list while a search result is shown.
     */
    private List<PointBean> beans;
    private PointAdapter adapter;
    /**
     * The ContentValues list matching the rows now on screen: values itself when unfiltered, or a
     * new list of the matches while searching. The listener receives it together with the adapter
     * position.
     */
    private List<ContentValues> valuesClone;

    /**
     * Keys read from each ContentValues for the first, second and height coordinates; the
     * constructor used decides which key names apply.
     */
    private String stringX;
    private String stringY;
    private String stringZ;

    private RecyclerView rvPoints;
    /**
     * Window in milliseconds: a tap that arrives no later than 500 ms after the last recorded
     * single tap counts as a quick tap.
     */
    private static final long TIME_INTERVAL = 500L;
    // 记录上个View被点击的时间
    private long lastClickTime = 0;
    private IDialogSourceService service;
    /**
     * Reads coordinates from the geo_x, geo_y and geo_z keys; valuesClone starts as the same list
     * object as values, not a copy.
     */
    public SelectPointView(Context context, List<ContentValues> values, OnSelectPointListener listener) {
        this.listener = listener;
        this.context = context;
        this.values = values;
        this.valuesClone = values;
        stringX = "geo_x";
        stringY = "geo_y";
        stringZ = "geo_z";
        service = ImlProviderCreator.getDialogSourceProvider();
    }

    /**
     * Same as the other constructor but reads the N, E and Z keys; useN only selects this
     * overload, and its value is never read.
     */
    public SelectPointView(Context context, List<ContentValues> values, OnSelectPointListener listener,boolean useN) {
        this.listener = listener;
        this.context = context;
        this.values = values;
        this.valuesClone = values;
        stringX = "N";
        stringY = "E";
        stringZ = "Z";
        service = ImlProviderCreator.getDialogSourceProvider();
    }

    /**
     * Called when the user confirms a row; position indexes the given list, which is the filtered
     * list while a search is active.
     */
    public interface OnSelectPointListener {
        void onSelectPoint(List<ContentValues> values, int position);
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        this.dialog = dialog;
        rvPoints = view.findViewById(R.id.rvPoints);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvPoints.setLayoutManager(layoutManager);
        beans = convertContentValueToBeans(values);
        adapter = new PointAdapter(service.returnSelectPointView());
        adapter.setOnItemClickListener(onItemClickListener);
        rvPoints.setAdapter(adapter);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflate.inflate(R.layout.skin_point_list_empty,null);
        adapter.setEmptyView(emptyView);
        // Starts unfiltered, so valuesClone and the shown rows both hold the full list.
        adapter.setNewData(beans);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // -1 means no row is highlighted in the current list, for example right after a search
            // has reset it.
            if(adapter.getLastSelectPosition() == -1) {
                Toast.makeText(context,R.string.noSelectData,Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            if(null != listener) {
                listener.onSelectPoint(valuesClone,adapter.getLastSelectPosition());
            }
        });
        EditText etSearch = view.findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())) {
                    // The full list and values come back, and the index follows the row still
                    // highlighted in the full list.
                    valuesClone = values;
                    int selected = -1;
                    // The loop keeps the last flagged index; every change of selection unflags the
                    // old row, so at most one bean is expected to be flagged.
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).isSelect()) {
                            selected = i;
                        }
                    }
                    adapter.setLastSelectPosition(selected);
                    adapter.setNewData(beans);
                } else {
                    // Filtered rows are fresh beans with no highlight, so the index is reset to -1
                    // and a pick has to be made again inside the results.
                    List<PointBean> list = filterByName(s.toString());
                    adapter.setLastSelectPosition(-1);
                    adapter.setNewData(list);
                }
            }
        });
        // The jump buttons go through onSingleClick like a tap, then scroll that row into view; on
        // an empty list they do nothing.
        view.findViewById(R.id.ivFirst).setOnClickListener(v -> {
            if(adapter.getData().size() > 0) {
                onSingleClick(0);
                rvPoints.scrollToPosition(0);
            }
        });
        view.findViewById(R.id.ivLast).setOnClickListener(v -> {
            List<PointBean> data = adapter.getData();
            if(data.size() > 0) {
                onSingleClick(data.size() - 1);
                rvPoints.scrollToPosition(data.size() - 1);
            }
        });
    }

    /**
     * Builds one bean per entry, index for index, reading coordinates by the configured keys: the
     * first key becomes N, the second E and the third Z. The coordinate values are cast to Double
     * and Type is unboxed into an int, so each entry needs coordinates stored as Double and a Type
     * that converts to an integer, or the cast or unboxing fails.
     */
    private List<PointBean> convertContentValueToBeans(List<ContentValues> values) {
        List<PointBean> list = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // The Point only carries x, y and z from the entry to the bean; nothing else reads it.
            Point point = new Point(true, false, (Double) values.get(i).get(stringX), (Double) values.get(i).get(stringY));
            point.setZ((Double) values.get(i).get(stringZ));
            PointBean bean = new PointBean();
            bean.setName((String) values.get(i).get("PointName"));
            bean.setType(values.get(i).getAsInteger("Type"));
            bean.setCode((String) values.get(i).get("Code"));
            bean.setN(point.getX());
            bean.setE(point.getY());
            bean.setZ(point.getZ());
            list.add(bean);
        }
        return list;
    }

    /**
     * Moves the highlight to position in the current adapter data: it flags the new bean, clears
     * the previously flagged one, redraws every row and stores the index.
     */
    private void onSingleClick(int position) {
        int lastSelectPosition = adapter.getLastSelectPosition();
        if (lastSelectPosition == position) {  // 如果当前点击的行和上一个点击的不同才需要更新
            return;
        }
        adapter.getData().get(position).setSelect(true);
        if (lastSelectPosition != -1) {
            adapter.getData().get(lastSelectPosition).setSelect(false);// 将上一个设置为false
        }
        // 更新RecyclerView
        adapter.notifyDataSetChanged();
        // Stored after the redraw; convert reads only the beans' flags and not this index, so this
        // order does not change what is drawn.
        adapter.setLastSelectPosition(position);
    }

    /**
     * Splits taps by timing: taps at 1000 and then 1600 ms are two single taps, while 1000 and
     * then 1300 ms sends the second to onQuickClick. A gap of exactly 500 ms also counts as quick.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime > TIME_INTERVAL) {
            // 此处为单击的处理逻辑
            onSingleClick(position);
            lastClickTime = currentTimeMillis;
        } else {
            // 此处为双击的处理逻辑
            onQuickClick(position);
        }
    };


    /**
     * A quick second tap on the highlighted row confirms like the sure button, dismissing the
     * dialog and delivering valuesClone with that index; for example, row 3 at 0 ms and again at
     * 200 ms delivers index 3. A quick tap on a different row only moves the highlight, as
     * onSingleClick would.
     */
    private void onQuickClick(int position) {
        int lastSelectPosition = adapter.getLastSelectPosition();
        if (lastSelectPosition == position) {
            dialog.dismiss();
            if(null != listener) {
                listener.onSelectPoint(valuesClone,adapter.getLastSelectPosition());
            }
        } else {
            adapter.getData().get(position).setSelect(true);
            if (lastSelectPosition != -1) {
                adapter.getData().get(lastSelectPosition).setSelect(false);// 将上一个设置为false
            }
            // 更新RecyclerView
            adapter.notifyDataSetChanged();
            adapter.setLastSelectPosition(position);
        }
    }

    /**
     * Keeps names that contain the text regardless of case by comparing both the upper-cased and
     * the lower-cased forms, so the query pt matches Pt12. Counter i pairs each bean with the
     * entry of values at the same index, which works because beans was built from values in order.
     */
    private List<PointBean> filterByName(String name) {
        if(name.isEmpty()) {
            return beans;
        }
        // A new list is assigned rather than clearing the old one, because valuesClone may be the
        // very list object held in values.
        valuesClone = new ArrayList<>();
        int i = 0;
        for (PointBean bean:beans){
            if (bean.name.toUpperCase().contains(name.toUpperCase())
                    || bean.name.toLowerCase().contains(name.toLowerCase())) {
                valuesClone.add(values.get(i));
            }
            i++;
        }
        // Returns new beans built from the matches, so highlights set on them never reach beans.
        return convertContentValueToBeans(valuesClone);
    }


    /**
     * Draws PointBean rows and holds the index of the highlighted row within its current data,
     * where -1 means none.
     */
    private class PointAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {
        private int lastSelectPosition = -1;

        public PointAdapter(int layoutResId) {
            super(layoutResId);
        }

        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        public void setLastSelectPosition(int lastSelectPosition) {
            this.lastSelectPosition = lastSelectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, PointBean item) {
            TextView tvName = (TextView) helper.itemView.findViewById(R.id.tvName);
            TextView tvType = (TextView) helper.itemView.findViewById(R.id.tvType);
            TextView tvCode = (TextView) helper.itemView.findViewById(R.id.tvCode);
            TextView tvN = (TextView) helper.itemView.findViewById(R.id.tvN);
            TextView tvE = (TextView) helper.itemView.findViewById(R.id.tvE);
            TextView tvZ = (TextView) helper.itemView.findViewById(R.id.tvZ);
            tvName.setText(item.name);
            tvCode.setText(item.code);
            // A coordinate order setting of 0 shows N in the N column and E in the E column; any
            // other value swaps the two values between the columns.
            boolean coordinateOrder = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0;
            if(coordinateOrder) {
                tvN.setText(ControlGlobalConstant.showDistanceText(item.N));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.E));
            } else {
                tvN.setText(ControlGlobalConstant.showDistanceText(item.E));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.N));
            }
            tvZ.setText(ControlGlobalConstant.showDistanceText(item.Z));
            // Maps the point type to a label; several types share one label, and any type not
            // listed shows the same label as input points.
            switch (item.type) {
                case SurveyPointType.type_station_point:
                    tvType.setText(SelectPointView.this.context.getString(R.string.createStationPoint));
                    break;
                case SurveyPointType.type_normal_survey: // 测量点
                case SurveyPointType.type_distance_eccentricity:
                case SurveyPointType.type_line_eccentricity:
                case SurveyPointType.type_plane_eccentricity:
                case SurveyPointType.type_cylinder_survey:
                case SurveyPointType.type_pole_high_survey:
                    tvType.setText(SelectPointView.this.context.getString(R.string.SurfaceManagerSelectMeasurePoint));
                    break;
                case SurveyPointType.type_input_point: //I/O 数据
                    tvType.setText(SelectPointView.this.context.getString(R.string.SurfaceManagerSelectInputAll));
                    break;
                case SurveyPointType.type_calculate_point:
                    tvType.setText(SelectPointView.this.context.getString(R.string.RoadDesignStakeoutCalPoint));
                    break;
                case SurveyPointType.type_inport_point:
                    tvType.setText(SelectPointView.this.context.getString(R.string.coorInput));
                    break;
                case SurveyPointType.type_known_point:
                    tvType.setText(SelectPointView.this.context.getString(R.string.knownPointTarget));
                    break;
                case SurveyPointType.type_control_point://控制点
                    tvType.setText(SelectPointView.this.context.getString(R.string.control_point));
                    break;
                case SurveyPointType.type_survey_basign_point: // GNSS点
                case SurveyPointType.type_survey_Station_point:
                case SurveyPointType.type_gnss_point: //gnss点
                    tvType.setText(SelectPointView.this.context.getString(R.string.gnss_point));
                    break;
                case SurveyPointType.type_stakeout2_point:
                case SurveyPointType.type_point_stakeout: // 放样点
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
                    tvType.setText(SelectPointView.this.context.getString(R.string.StakeOutPoint));
                    break;
                case SurveyPointType.type_backsign_point_survey: // 测量点
                case SurveyPointType.type_only_angle:
                    tvType.setText(SelectPointView.this.context.getString(R.string.SurfaceManagerSelectMeasurePoint));
                    break;
                default:
                    tvType.setText(SelectPointView.this.context.getString(R.string.SurfaceManagerSelectInputAll));
            }
            View itemView = helper.itemView.findViewById(R.id.llPoint);
            // The position comes from searching the data for this bean; PointBean does not
            // override equals, so the search finds this exact object.
            int position = getData().indexOf(item);

            // Highlighted rows get the highlight colour; other rows alternate between two shades
            // by even and odd position, so rows 0 and 1 differ.
            if (item.isSelect) {
                itemView.setBackgroundColor(Color.parseColor("#EEB621"));
            } else {
                if(position % 2 != 0) {
                    itemView.setBackgroundColor(Color.parseColor("#d9d9d9"));
                } else {
                    itemView.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }
            }
        }
    }

    /**
     * Display model for one row; isSelect is the flag that convert reads for highlighting and that
     * the click handlers move between beans.
     */
    public class PointBean {
        int pid;
        String name;
        int type;
        String code;
        double N;
        double E;
        double Z;
        boolean isSelect = false;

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
