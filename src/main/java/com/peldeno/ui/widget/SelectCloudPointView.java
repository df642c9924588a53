/*
 * Shows cloud task points in a searchable, selectable list inside a dialog and reports the chosen
 * point to an OnSelectPointListener. The constructor only stores the raw TaskPointInfo list.
 * onViewInflated receives the inflated dialog view, turns that list into PointBean rows, wires
 * PointAdapter and attaches the tap, search, first/last and confirm handlers. The raw list on
 * screen (valuesClone) is kept index-aligned with the adapter rows, so the listener receives
 * valuesClone with the adapter's selected position and that position indexes it directly.
 * setValues can swap data after inflation, and the refresh setters take effect only once
 * onViewInflated has found llRefresh.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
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
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mil.nga.sf.Point;

public class SelectCloudPointView implements DialogFactory.DialogViewInflatedListener {
    /**
     * Window in milliseconds: a tap arriving within this time of the last recorded single tap goes
     * to onQuickClick instead of onSingleClick.
     */
    private static final long TIME_INTERVAL = 500;
    private Context context;
    private OnSelectPointListener listener;
    /**
     * Rows built from the full values list in the same order, so beans.get(i) describes
     * values.get(i); filterByName relies on that pairing.
     */
    private List<PointBean> beans;
    private List<TaskPointInfoBean.TaskPointInfo> values;
    private PointAdapter adapter;
    private Dialog dialog;
    /**
     * Subset of values currently shown, index-aligned with the adapter data and passed to the
     * listener. It starts as the same list object as values, not a copy.
     */
    private List<TaskPointInfoBean.TaskPointInfo> valuesClone;
    private LinearLayout llRefresh;

    /**
     * Supplies the row layout resource handed to PointAdapter.
     */
    private IDialogSourceService service;

    /**
     * Time of the last tap handled as a single tap; quick taps never update it.
     */
    private long lastClickTime = 0;

    public SelectCloudPointView(Context context, final List<TaskPointInfoBean.TaskPointInfo> values, OnSelectPointListener listener) {
        this.listener = listener;
        this.context = context;
        this.values = values;
        this.valuesClone = values;
        service = ImlProviderCreator.getDialogSourceProvider();
    }

    /**
     * Builds one PointBean per task point, in input order. Each extension must be JSON with
     * numeric north, east and high entries, and pointType must be a decimal integer string;
     * otherwise parsing or unboxing throws.
     */
    private List<PointBean> convertTaskPointInfoToBeans(final List<TaskPointInfoBean.TaskPointInfo> values){
        List<PointBean> pointBeans = new ArrayList<>();
        for (TaskPointInfoBean.TaskPointInfo i:values){
            // Gson decodes JSON numbers into Double when the target is a raw map, which is why the
            // entries are read as Double.
            HashMap<String,Double> pointMap = com.blankj.utilcode.util.GsonUtils.fromJson(i.extension,HashMap.class);
            // The Point has Z but no M. North is stored as X and east as Y, and the bean reads
            // them back in that order, so N gets north and E gets east.
            Point point = new Point(true,false,pointMap.get("north"),pointMap.get("east"));
            point.setZ(pointMap.get("high"));
            PointBean pointBean = new PointBean();
            pointBean.setName(i.pointName);
            pointBean.setType(Integer.parseInt(i.pointType));
            pointBean.setCode(i.pointCoding);
            pointBean.setN(point.getX());
            pointBean.setE(point.getY());
            pointBean.setZ(point.getZ());

            pointBeans.add(pointBean);
        }
        return pointBeans;
    }

    /**
     * Case-insensitive substring match on point names. It walks beans and values in step, so index
     * names the raw entry paired with each bean. Matches go into a fresh valuesClone, which is
     * converted again into new, unselected beans. Example: names A1, B2, a3 with keyword "a" leave
     * valuesClone holding the first and third entries, shown at positions 0 and 1.
     */
    private List<PointBean> filterByName(String keyword) {
        if (keyword.isEmpty())
            return beans;
        valuesClone = new ArrayList<>();
        int index = 0;
        for (PointBean bean : beans) {
            if (bean.name.toUpperCase().contains(keyword.toUpperCase()) || bean.name.toLowerCase().contains(keyword.toLowerCase())) {
                valuesClone.add(values.get(index));
            }
            index++;
        }
        return convertTaskPointInfoToBeans(valuesClone);
    }

    /**
     * Moves the highlight to position without confirming, and tapping the row already selected
     * does nothing. The new row is flagged before the old one is cleared, then one full refresh
     * redraws both.
     */
    private void onSingleClick(int position) {
        int lastSelectPosition = adapter.getLastSelectPosition();
        if (lastSelectPosition == position)
            return;
        adapter.getData().get(position).isSelect = true;
        if (lastSelectPosition != -1) {
            adapter.getData().get(lastSelectPosition).isSelect = false;
        }
        adapter.notifyDataSetChanged();
        adapter.setLastSelectPosition(position);
    }

    /**
     * A second tap inside the window on the selected row closes the dialog and gives the listener
     * valuesClone with that position. On any other row it only moves the selection, the same way
     * onSingleClick does.
     */
    private void onQuickClick(int position) {
        int lastSelectPosition = adapter.getLastSelectPosition();
        if (lastSelectPosition == position) {
            dialog.dismiss();
            if (listener != null)
                listener.onSelectPoint(valuesClone, adapter.getLastSelectPosition());
        } else {
            adapter.getData().get(position).isSelect = true;
            if (lastSelectPosition != -1) {
                adapter.getData().get(lastSelectPosition).isSelect = false;
            }
            adapter.notifyDataSetChanged();
            adapter.setLastSelectPosition(position);
        }
    }

    // A second tap within TIME_INTERVAL on the selected item confirms the selection.
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        // Example: taps at 1000 ms and 1300 ms on one row first select it and then confirm it.
        // Because only single taps update lastClickTime, a tap on another row at 1300 ms selects
        // that row, and a further tap on it up to 1500 ms confirms.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > TIME_INTERVAL) {
            onSingleClick(position);
            lastClickTime = currentTime;
        } else {
            onQuickClick(position);
        }
    };

    @Override
    public void onViewInflated(View view, Dialog d) {
        // Kept so the tap and button handlers can dismiss the dialog.
        dialog = d;
        RecyclerView rvPoints = view.findViewById(R.id.rvPoints);
        llRefresh = view.findViewById(R.id.llRefresh);
        rvPoints.setLayoutManager(new LinearLayoutManager(context));
        beans = convertTaskPointInfoToBeans(values);
        // The row layout comes from the dialog source service, not a fixed resource.
        adapter = new PointAdapter(service.returnSelectPointView());
        adapter.setOnItemClickListener(onItemClickListener);
        rvPoints.setAdapter(adapter);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Shown by the adapter whenever the row list is empty, including when a search matches
        // nothing.
        View emptyView = inflater.inflate(R.layout.skin_point_list_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setNewData(beans);

        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // -1 is the adapter's no-selection value, so confirming is refused until a row is
            // picked.
            if (adapter.getLastSelectPosition() == -1) {
                Toast.makeText(context, R.string.noSelectData, Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                if (listener != null)
                    listener.onSelectPoint(valuesClone, adapter.getLastSelectPosition());
            }
        });

        EditText etSearch = view.findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new SimpleTexChangeListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search restores the full list. The original beans can still carry a
                // selection flag from before filtering, so all flags are cleared and the position
                // reset, keeping rows and lastSelectPosition consistent.
                if (TextUtils.isEmpty(s.toString())) {
                    valuesClone = values;
                    for (PointBean bean : beans)
                        bean.isSelect = false;
                    adapter.setLastSelectPosition(-1);
                    adapter.setNewData(beans);
                } else {
                    // Filtering replaces valuesClone and yields fresh unselected beans, so the
                    // stored position is reset to match.
                    List<PointBean> filteredKeys = filterByName(s.toString());
                    adapter.setLastSelectPosition(-1);
                    adapter.setNewData(filteredKeys);
                }
            }
        });

        // The jump buttons select the first or last visible row and scroll to it. They do nothing
        // on an empty list and never confirm.
        view.findViewById(R.id.ivFirst).setOnClickListener(v -> {
            List<PointBean> list = adapter.getData();
            if (list.size() > 0) {
                onSingleClick(0);
                rvPoints.scrollToPosition(0);
            }
        });
        view.findViewById(R.id.ivLast).setOnClickListener(v -> {
            List<PointBean> list = adapter.getData();
            if (list.size() > 0) {
                onSingleClick(list.size() - 1);
                rvPoints.scrollToPosition(list.size() - 1);
            }
        });
    }

    public interface OnSelectPointListener {
        void onSelectPoint(List<TaskPointInfoBean.TaskPointInfo> values, int position);
    }

    private class PointAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {
        /**
         * -1 means no row is selected; any other value is an index into getData().
         */
        private int lastSelectPosition = -1;

        @IntRange(from = -1)
        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        public void setLastSelectPosition(int lastSelectPosition) {
            this.lastSelectPosition = lastSelectPosition;
        }

        public PointAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PointBean item) {
            TextView tvName = helper.itemView.findViewById(R.id.tvName);
            TextView tvType = helper.itemView.findViewById(R.id.tvType);
            TextView tvCode = helper.itemView.findViewById(R.id.tvCode);
            TextView tvN = helper.itemView.findViewById(R.id.tvN);
            TextView tvE = helper.itemView.findViewById(R.id.tvE);
            TextView tvZ = helper.itemView.findViewById(R.id.tvZ);

            tvName.setText(item.name);
            tvCode.setText(item.code);

            // Coordinate order setting 0 puts northing in tvN and easting in tvE; any other value
            // swaps which view gets which value.
            boolean isnFirst = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0;
            if (isnFirst) {
                tvN.setText(ControlGlobalConstant.showDistanceText(item.N));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.E));
            } else {
                tvE.setText(ControlGlobalConstant.showDistanceText(item.N));
                tvN.setText(ControlGlobalConstant.showDistanceText(item.E));
            }
            tvZ.setText(ControlGlobalConstant.showDistanceText(item.Z));

            // Maps the point type to a category label: station, measured, stakeout, input,
            // calculated, imported, known, GNSS or control. Unlisted types fall back to the input
            // label.
            switch (item.type) {
                case SurveyPointType.type_station_point:
                    tvType.setText(context.getString(R.string.createStationPoint));
                    break;
                case SurveyPointType.type_backsign_point_survey:
                case SurveyPointType.type_only_angle:
                case SurveyPointType.type_normal_survey:
                case SurveyPointType.type_distance_eccentricity:
                case SurveyPointType.type_line_eccentricity:
                case SurveyPointType.type_plane_eccentricity:
                case SurveyPointType.type_cylinder_survey:
                case SurveyPointType.type_pole_high_survey:
                    tvType.setText(context.getString(R.string.SurfaceManagerSelectMeasurePoint));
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
                    tvType.setText(context.getString(R.string.StakeOutPoint));
                    break;
                case SurveyPointType.type_input_point:
                    tvType.setText(context.getString(R.string.SurfaceManagerSelectInputAll));
                    break;
                case SurveyPointType.type_calculate_point:
                    tvType.setText(context.getString(R.string.RoadDesignStakeoutCalPoint));
                    break;
                case SurveyPointType.type_inport_point:
                    tvType.setText(context.getString(R.string.coorInput));
                    break;
                case SurveyPointType.type_known_point:
                    tvType.setText(context.getString(R.string.knownPointTarget));
                    break;
                case SurveyPointType.type_survey_basign_point:
                case SurveyPointType.type_survey_Station_point:
                case SurveyPointType.type_gnss_point:
                    tvType.setText(context.getString(R.string.gnss_point));
                    break;
                case SurveyPointType.type_control_point:
                    tvType.setText(context.getString(R.string.control_point));
                    break;
                default:
                    tvType.setText(context.getString(R.string.SurfaceManagerSelectInputAll));
            }
            View llPoint = helper.itemView.findViewById(R.id.llPoint);
            // Found by identity, since PointBean does not override equals. Rows alternate shading
            // by the parity of this index (index 0 even, index 1 odd), and a selected row takes
            // the highlight instead.
            int position = getData().indexOf(item);
            if (item.isSelect) {
                llPoint.setBackgroundColor(Color.parseColor("#EEB621"));
            } else if ((position % 2) != 0) {
                llPoint.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else {
                llPoint.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
        }
    }

    /**
     * Has an effect only after onViewInflated has found llRefresh; before that the call is
     * ignored.
     */
    public void setRefreshOnClickListener(View.OnClickListener onClickListener){
        if (llRefresh != null){
            llRefresh.setOnClickListener(onClickListener);
        }
    }

    /**
     * Same rule: ignored until onViewInflated has found llRefresh.
     */
    public void setRefreshVisibility(int visibility) {
        if (llRefresh != null) {
            llRefresh.setVisibility(visibility);
        }
    }

    /**
     * Replaces all data and drops the selection. Before inflation it only prepares the lists, and
     * onViewInflated converts values again.
     */
    public void setValues(final List<TaskPointInfoBean.TaskPointInfo> values){
        this.values = values;
        this.valuesClone = values;
        this.beans = convertTaskPointInfoToBeans(values);
        if (adapter != null){
            adapter.setLastSelectPosition(-1);
            adapter.setNewData(beans);
        }
    }

    /**
     * Layout resource id for the body of the point-selection dialog.
     */
    public int viewId() {
        return R.layout.skin_cloud_dialog_select_point;
    }

    /**
     * One display row: coordinates, name, code, numeric type and selection flag. The fields are
     * package-private and are read directly by the adapter and the filter; isSelect drives the
     * highlight.
     */
    public class PointBean {
        double N;
        double E;
        double Z;
        String name;
        String code;
        int pid;
        int type;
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
