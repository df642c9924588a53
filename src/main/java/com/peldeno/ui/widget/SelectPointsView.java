/*
 * Builds the body of a dialog that lists survey points from ContentValues rows and lets the user
 * pick several of them, reporting the picks in the order they were made. On inflation each row
 * becomes a PointBean kept in beans, and currentBeans holds the rows matching the search text;
 * both lists share the same bean objects. Row taps and the select-all box stamp each picked bean
 * with a rising pick number and move selectedNum. Confirming sorts by that number and hands the
 * original rows plus the picked row indices to the listener. When built with num, confirming also
 * caps num plus the pick count at nine.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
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
import com.garnovex.componentthirdfram.interfaces.OnMultiSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mil.nga.sf.Point;

public class SelectPointsView implements DialogFactory.DialogViewInflatedListener {

    private OnMultiSelectListener listener;
    private Context context;
    /**
     * Rows as supplied; each bean's index is its row's position in this list.
     */
    private List<ContentValues> values;
    /**
     * Same list reference as values; the confirm handler passes it back, so the returned indices
     * point into it.
     */
    private List<ContentValues> valuesClone;
    private PointAdapter adapter;
    private RecyclerView rvPoints;
    private CheckBox cbAll;
    /**
     * One bean per row, in row order until confirm sorts it by pick number; the click handler
     * looks beans up by index and relies on that order.
     */
    private List<PointBean> beans;
    /**
     * Rows currently shown; filterByName rebuilds it from beans with the same objects, and row
     * click positions index into it.
     */
    private List<PointBean> currentBeans;
    /**
     * ContentValues keys read for each point's first, second and height coordinates.
     */
    private String stringX;
    private String stringY;
    private String stringZ;
    /**
     * Row indices filled on confirm; it is cleared first so that a repeated confirm does not keep
     * earlier entries.
     */
    private List<Integer> positions = new ArrayList<>();
    /**
     * Offset the pick counter starts from; it stays zero when the three-argument constructor is
     * used.
     */
    private int num;
    /**
     * When true, confirm rejects num plus picks above nine; only the constructor taking num leaves
     * it true.
     */
    private boolean needAdjustNum = true;
    /**
     * Running pick counter that starts at num. The number of picked points is always
     * selectedNum - num.
     */
    private int selectedNum;
    /**
     * Pick sequence that only grows, so every pick gets a distinct selectSec.
     */
    private int pickSeq;

    private IDialogSourceService service;

    /**
     * num counts towards the nine-point limit, e.g. num 3 leaves room for six picks, because a
     * seventh would make selectedNum 10.
     */
    public SelectPointsView(Context context, List<ContentValues> values, int num, OnMultiSelectListener listener) {
        this.listener = listener;
        this.context = context;
        this.num = num;
        this.selectedNum = num;
        this.values = values;
        this.valuesClone = values;

        stringX = "geo_x";
        stringY = "geo_y";
        stringZ = "geo_z";

        service = ImlProviderCreator.getDialogSourceProvider();
    }

    /**
     * Leaves num and selectedNum at zero and turns the nine-point limit off, so any non-zero
     * number of picks can be confirmed.
     */
    public SelectPointsView(Context context, List<ContentValues> values, OnMultiSelectListener listener) {
        this.listener = listener;
        this.context = context;
        this.values = values;
        this.valuesClone = values;
        needAdjustNum = false;

        stringX = "geo_x";
        stringY = "geo_y";
        stringZ = "geo_z";

        service = ImlProviderCreator.getDialogSourceProvider();
    }

    /**
     * Rebuilds currentBeans from beans, keeping order and the same bean objects; an empty string
     * restores every bean. Matching is a case-insensitive substring test, e.g. "ab" matches
     * "XAB1". Pick state lives on the bean, so a bean picked before filtering stays picked while
     * hidden.
     */
    private void filterByName(String name) {

        currentBeans.clear();

        if (name.isEmpty()) {
            currentBeans.addAll(beans);
        } else {
            int count = 0;
            for (PointBean item : beans) {
                if (item.name.toUpperCase().contains(name.toUpperCase())
                        || item.name.toLowerCase().contains(name.toLowerCase())) {
                    // count follows the loop position, so beans.get(count) is the current item.
                    currentBeans.add(beans.get(count));
                }
                count++;
            }
        }

    }

    /**
     * Turns each row into a PointBean added to both beans and currentBeans, with index set to the
     * row's position. Each row must hold geo_x and geo_y as Double values, or the casts fail. The
     * first coordinate becomes northing and the second easting, e.g. geo_x 100.0 and geo_y 200.0
     * give N 100.0 and E 200.0.
     */
    private void initPointsList(List<ContentValues> datas) {

        for (int i = 0; i < datas.size(); i++) {

            // Built with Z and without M, so the height can be set on the next line.
            Point stakeOutPointBean = new Point(
                    true,
                    false,
                    (double) datas.get(i).get(stringX),
                    (double) datas.get(i).get(stringY)
            );
            stakeOutPointBean.setZ((Double) datas.get(i).get(stringZ));

            PointBean bean = new PointBean();
            bean.setName((String) datas.get(i).get("PointName"));
            bean.setType(datas.get(i).getAsInteger("Type"));
            bean.setCode((String) datas.get(i).get("Code"));
            bean.setN(stakeOutPointBean.getX());
            bean.setE(stakeOutPointBean.getY());
            bean.setZ(stakeOutPointBean.getZ());
            bean.setSelect(false);

            bean.setIndex(i);

            beans.add(bean);
            currentBeans.add(bean);

        }

    }

    /**
     * Wires up the inflated layout: builds the bean lists and the adapter, then the handlers for
     * select-all, cancel, confirm, search and the jump-to-first and jump-to-last buttons. The
     * select-all handler reads beans and adapter, which are assigned further down but before the
     * user can tap anything.
     */
    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        cbAll = view.findViewById(R.id.cbAll);
        // Select-all numbers the unpicked points in list order, carrying on from the current counter.
        cbAll.setOnClickListener(v -> {
            if (cbAll.isChecked()) {
                for (PointBean item : beans) {
                    if (!item.isSelect) {
                        // Beans already picked keep their number, so earlier picks stay ahead in
                        // the returned order.
                        item.setSelect(true);
                        item.selectSec = pickSeq++;
                        selectedNum++;
                    }
                }
            } else {
                // Unchecking clears every pick and resets the counter to num, not to zero, so the
                // pick count selectedNum - num is 0 again.
                for (PointBean item : beans) {
                    item.setSelect(false);
                    item.setSelectSec(-1);
                }

                selectedNum = num;
            }

            adapter.notifyDataSetChanged();
        });

        rvPoints = view.findViewById(R.id.rvPoints);
        rvPoints.setLayoutManager(new LinearLayoutManager(context));

        // The lists are created here, on inflation; cbAll, the row click handler and filterByName
        // all read them.
        beans = new ArrayList<>();

        currentBeans = new ArrayList<>();
        initPointsList(values);

        // The row layout comes from the dialog source provider obtained in the constructor.
        adapter = new PointAdapter(service.returnSelectPointsItem());

        adapter.setOnItemClickListener(onItemClickListener);
        rvPoints.setAdapter(adapter);
        View emptyView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.skin_point_list_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setNewData(beans);

        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // selectedNum - num is the pick count; with no picks this only shows a notice and
            // keeps the dialog open.
            if (selectedNum - num <= 0) {
                ToastUtils.showShort(context.getString(R.string.noSelectData));
            } else {
                // selectedNum already includes num, so this caps num plus picks at nine.
                if (needAdjustNum && selectedNum > 9) {
                    ToastUtils.showShort(context.getString(R.string.resectionMaxNine));
                } else {
                    positions.clear();
                    // Unpicked beans carry -1 and sort first, and picked ones follow in pick
                    // order, e.g. picks stamped 4, 0, 2 come out as 0, 2, 4. This reorders beans
                    // itself, after which a bean's index no longer equals its list position.
                    Collections.sort(beans, new Comparator<PointBean>() {
                        @Override
                        public int compare(PointBean o1, PointBean o2) {
                            return Integer.compare(o1.selectSec, o2.selectSec);
                        }
                    });

                    // Collecting index rather than list position gives row positions in values, in
                    // the order the points were picked.
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).isSelect) {
                            positions.add(beans.get(i).index);
                        }
                    }

                    if (listener != null) {
                        // Passes the full row list, not just the picked rows; positions index into
                        // it.
                        listener.OnMultiSelect(valuesClone, positions);
                    }

                    dialog.dismiss();
                }
            }

        });

        ((EditText) view.findViewById(R.id.etSearch)).addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The visible list is rebuilt on every edit, and from then on the adapter shows
                // currentBeans instead of beans.
                filterByName(s.toString());
                adapter.setNewData(currentBeans);
            }
        });

        view.findViewById(R.id.ivFirst).setOnClickListener(v -> {
            // Scrolling is skipped when the shown list is empty; the last-row button below does
            // the same.
            if (adapter.getData().size() > 0) {
                rvPoints.scrollToPosition(0);
            }
        });
        view.findViewById(R.id.ivLast).setOnClickListener(v -> {
            int size = adapter.getData().size();
            if (size > 0) {
                rvPoints.scrollToPosition(size - 1);
            }
        });
    }

    /**
     * position is the row in the shown list, so the bean is read from currentBeans, and its index
     * then finds the same object in beans.
     */
    private final BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // 我们需要找到相应的点
            PointBean on = currentBeans.get(position);

            if (on.isSelect) {
                on.setSelect(false);                                   // 取消选择当前项
                beans.get(on.index).setSelect(false);                  // 同步取消原列表中的该项
                beans.get(on.index).setSelectSec(-1);                 // 清理选择序号
                selectedNum--;
                // Any unpick means not everything is picked, so the select-all box is cleared.
                cbAll.setChecked(false);
            } else {
                on.setSelect(true);
                beans.get(on.index).setSelect(true);                  // 选择当前项
                beans.get(on.index).setSelectSec(pickSeq++);                 // 设置选择序号
                selectedNum++;
                // The box is checked only once the pick count equals the number of beans,
                // including beans hidden by the search.
                if (selectedNum - num == beans.size()) {
                    cbAll.setChecked(true);
                }
            }
            // Redraws every row so each checkbox matches its bean's isSelect.
            SelectPointsView.this.adapter.notifyDataSetChanged();
        }
    };

    /**
     * Draws one bean per row; the type text groups the many point type codes under a few labels.
     */
    private class PointAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {

        public PointAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PointBean item) {
            CheckBox cbSelect = helper.itemView.findViewById(R.id.cbSelect);
            cbSelect.setChecked(item.isSelect);

            TextView tvName = helper.itemView.findViewById(R.id.tvName);
            TextView tvType = helper.itemView.findViewById(R.id.tvType);
            TextView tvCode = helper.itemView.findViewById(R.id.tvCode);
            TextView tvN = helper.itemView.findViewById(R.id.tvN);
            TextView tvE = helper.itemView.findViewById(R.id.tvE);
            TextView tvZ = helper.itemView.findViewById(R.id.tvZ);

            tvName.setText(item.name);
            tvCode.setText(item.code);
            // Coordinate order 0 puts northing in the N column; any other value swaps northing and
            // easting between the two columns.
            boolean isNE = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0;
            if (isNE) {
                tvN.setText(ControlGlobalConstant.showDistanceText(item.northing));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.easting));
            } else {
                tvN.setText(ControlGlobalConstant.showDistanceText(item.easting));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.northing));
            }

            tvZ.setText(ControlGlobalConstant.showDistanceText(item.elevation));
            // Several type codes share one label; type_input_point and any code not listed here
            // get the default label.
            switch (item.type) {
                case SurveyPointType.type_station_point:
                    tvType.setText(SelectPointsView.this.context.getString(R.string.createStationPoint));
                    break;
                case SurveyPointType.type_backsign_point_survey:
                case SurveyPointType.type_only_angle:
                case SurveyPointType.type_normal_survey:
                case SurveyPointType.type_distance_eccentricity:
                case SurveyPointType.type_line_eccentricity:
                case SurveyPointType.type_plane_eccentricity:
                case SurveyPointType.type_cylinder_survey:
                case SurveyPointType.type_pole_high_survey:
                    tvType.setText(SelectPointsView.this.context.getString(R.string.SurfaceManagerSelectMeasurePoint));
                    break;
                case SurveyPointType.type_calculate_point:
                    tvType.setText(SelectPointsView.this.context.getString(R.string.RoadDesignStakeoutCalPoint));
                    break;
                case SurveyPointType.type_inport_point:
                    tvType.setText(SelectPointsView.this.context.getString(R.string.coorInput));
                    break;
                case SurveyPointType.type_survey_basign_point:
                case SurveyPointType.type_survey_Station_point:
                case SurveyPointType.type_gnss_point:
                    tvType.setText(SelectPointsView.this.context.getString(R.string.gnss_point));
                    break;
                case SurveyPointType.type_control_point:
                    tvType.setText(SelectPointsView.this.context.getString(R.string.control_point));
                    break;
                case SurveyPointType.type_known_point:
                    tvType.setText(SelectPointsView.this.context.getString(R.string.knownPointTarget));
                    break;
                case SurveyPointType.type_stakeout2_point:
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
                    tvType.setText(SelectPointsView.this.context.getString(R.string.StakeOutPoint));
                    break;
                case SurveyPointType.type_input_point:
                default:
                    tvType.setText(SelectPointsView.this.context.getString(R.string.SurfaceManagerSelectInputAll));
                    break;
            }
        }
    }

    /**
     * One row's display values and pick state.
     */
    public static class PointBean {
        private String name;
        private int type;
        private String code;
        private double northing;
        private double easting;
        private double elevation;
        private boolean isSelect = false;

        /**
         * Position of the source row in values; the confirm handler returns these.
         */
        private int index;
        /**
         * Pick number, where -1 means not picked, so unpicked beans sort ahead of picked ones.
         */
        int selectSec = -1;

        public void setCode(String code) {
            this.code = code;
        }

        public void setE(double easting) {
            this.easting = easting;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setN(double northing) {
            this.northing = northing;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSelectSec(int selectSec) {
            this.selectSec = selectSec;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setZ(double elevation) {
            this.elevation = elevation;
        }
    }

}
