/*
 * Keeps an ordered list of points that the user builds and rearranges, then computes the perimeter
 * and area of the polygon they form. Add and Insert set selectType and open a source dialog; each
 * source reports a point through its own callback, and selectType decides whether that point is
 * appended or placed after the selected row. Calculate copies N and E of every point into a
 * polygon object off the main thread and posts an OnResultEvent with area, perimeter and the live
 * point list on the default EventBus. The nested adapter owns the list and the selected row used
 * by delete, move and insert.
 */
package com.garnovex.moudleTool.distance.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.draw.DrawNode;
import com.garnovex.draw.DrawPolygonObject;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AreaAndPerimeterCalculateFragment extends Fragment implements View.OnClickListener {

    private DoDialog doDialog;
    private PointAdapter pointAdapter;
    private RecyclerView rvPoints;
    /**
     * Sent with the ARouter navigation to the collect screen and matched again in
     * onActivityResult; the host activity forwards the result here.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;

    private static final int ADD_POINT = 1;
    private static final int INSERT_POINT = 2;
    /**
     * Stays -1 until Add or Insert is tapped; while it is -1 the switches in the callbacks match
     * no case, so the chosen point is not added to the list.
     */
    int selectType = -1;

    /*选择点来源回调*/
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int type) {
            // Each type code opens one point source; any other code, including 4, does nothing.
            switch (type){
                case 0:
                    showSelectPointDialog();
                    break;
                case 1:
                    showCreatePointDialog();
                    break;
                case 2:
                    showInputPointDialog();
                    break;
                case 3:
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity")
                            .navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                    break;
                case 5:
                    showProjectSelectPointDialog();
                    break;
            }
        }
    };

    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> list, int selectPosition) {
            switch (selectType){
                case ADD_POINT:
                    // selectPosition here is the row picked in the dialog's list, not the
                    // adapter's selected row.
                    pointAdapter.addSurveyData(contentValuesToSurveyPoint(list.get(selectPosition)));
                    break;
                case INSERT_POINT:
                    pointAdapter.insertSurveyData(contentValuesToSurveyPoint(list.get(selectPosition)));
                    break;
            }
        }
    };
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            switch (selectType){
                case ADD_POINT:
                    pointAdapter.addSurveyData(surveyPoint);
                    break;
                case INSERT_POINT:
                    pointAdapter.insertSurveyData(surveyPoint);
                    break;
            }
            // Runs after the switch whatever selectType is, so a created point is saved as an
            // input point even if it was not added to the list.
            ControlGlobalConstant.saveData(getActivity(), surveyPoint, SurveyPointType.type_input_point);
        }
    };

    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint surveyPoint) {
            switch (selectType){
                case ADD_POINT:
                    // Whatever name was typed is replaced with the fixed input-point name before
                    // the point is added.
                    surveyPoint.pointName = getString(R.string.inputPointName);
                    pointAdapter.addSurveyData(surveyPoint);
                    break;
                case INSERT_POINT:
                    surveyPoint.pointName = getString(R.string.inputPointName);
                    pointAdapter.insertSurveyData(surveyPoint);
                    break;
            }
        }
    };

    /**
     * geo_x goes into N and geo_y into E; a value of another type under these keys makes the cast
     * throw ClassCastException.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues) {
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = (Double) contentValues.get("geo_x");
        surveyPoint.E = (Double) contentValues.get("geo_y");
        surveyPoint.Z = (Double) contentValues.get("geo_z");
        surveyPoint.pointName = (String) contentValues.get("PointName");
        return surveyPoint;
    }

    private void initRv(View contentView) {
        rvPoints = (RecyclerView) contentView.findViewById(R.id.rvPoints);
        rvPoints.setLayoutManager(new LinearLayoutManager(getActivity()));
        pointAdapter = new PointAdapter();
        pointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pointAdapter.setSelectPosition(position);
            }
        });
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.skin_point_list_empty,null);
        // Binding first attaches the adapter to rvPoints, which delete and the move methods later
        // reach through getRecyclerView; the empty view shows while the list has no points.
        pointAdapter.bindToRecyclerView(rvPoints);
        pointAdapter.setEmptyView(view);
        // An ArrayList is given here, and the later cast in onNext depends on getData still being
        // that ArrayList.
        pointAdapter.setNewData(new ArrayList<>());
    }

    /*输入点*/
    private void showInputPointDialog(){
        InputPointView inputPointView = new InputPointView(onInputPointListener);
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_input_point,
                inputPointView, Gravity.CENTER).show();
    }
    private void showProjectSelectPointDialog() {
        ProjectSelectPointView projectSelectPointView = new ProjectSelectPointView(getActivity(),onSelectPointListener);
        DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_project_select_point,
                projectSelectPointView,Gravity.CENTER).show();
    }

    /*新建点*/
    private void showCreatePointDialog(){
        CreatePointView createPointView = new CreatePointView(onCreatePointListener);
        DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_create_point,
                createPointView,Gravity.CENTER).show();
    }

    /*选择已有点*/
    private void showSelectPointDialog(){
        // The dialog lists every coordinate point PointManager returns.
        SelectPointView selectPointView = new SelectPointView(getActivity(),PointManager
                .getInstance(getActivity()).getAllCoordinatePoint(),onSelectPointListener);
        DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_select_point,
                selectPointView,Gravity.CENTER).show();
    }
    /*选择点来源*/
    private void showDataSourceDialog(){
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_get_stakeout_point,
                getDataSourceView, Gravity.CENTER);
        getDataSourceView.setSurveyButtonVisible(true);
        dialog.show();
    }


    public View getContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.skin_calculate_fragment_area_and_perimeter_calculate,
                null);
    }



    /**
     * Returns the list the adapter edits, so later edits show through in what the caller holds.
     */
    public List<SurveyData.SurveyPoint> getData(){
        return pointAdapter.getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and the request code must match; other results fall straight
        // through to super.
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            SurveyData.SurveyPoint surveyPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(
                    ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
            // A collected point with a null or empty name gets the default survey-point name.
            if (TextUtils.isEmpty(surveyPoint.pointName)){
                surveyPoint.pointName = getString(R.string.surveyPointName);
            }
            switch (selectType){
                case ADD_POINT:
                    pointAdapter.addSurveyData(surveyPoint);
                    break;
                case INSERT_POINT:
                    pointAdapter.insertSurveyData(surveyPoint);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Insert and Add set selectType before opening the dialog, because the source callbacks
        // read it only when a point comes back.
        int id = v.getId();
        if (id == R.id.tvDelete){
            pointAdapter.delete();
        }else if (id == R.id.tvUpMove){
            pointAdapter.upMove();
        }else if (id == R.id.tvDownMove){
            pointAdapter.downMove();
        }else if (id == R.id.tvInsert){
            //点选择来源
            selectType = INSERT_POINT;
            showDataSourceDialog();
        }else if (id == R.id.tvAdd){
            //点选择来源
            selectType = ADD_POINT;
            showDataSourceDialog();
        }else if (id == R.id.tvCalculate){
            onClickCalculate();
        }
    }

    public void onClickCalculate() {
        // With no points, a toast is shown and no calculation starts, so the progress dialog is
        // never opened.
        if (pointAdapter.getData().size() == 0){
            Toast.makeText(getActivity(), R.string.SurfaceManagerOperationDenyForNoData, Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissed in onNext or onError; the emitter sends exactly one of the two.
        doDialog.show();
        Observable.create(new ObservableOnSubscribe<ArrayList<Double>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ArrayList<Double>> emitter) throws Exception {

                try{
                    //用多边形对象计算周长和面积
                    DrawPolygonObject drawPolygonObject = new DrawPolygonObject(-1);
                    // Single-element arrays act as output parameters that GetLengthAndArea fills.
                    double[] dLength = new double[1];
                    double[] dArea = new double[1];
                    drawPolygonObject.ClearPt();
                    // Only N and E go into the polygon; Z plays no part in the area or perimeter.
                    for (SurveyData.SurveyPoint surveyPoint : pointAdapter.getData()) {
                        DrawNode drawNode = new DrawNode();
                        drawNode.dCoordN = surveyPoint.N;
                        drawNode.dCoordE = surveyPoint.E;
                        drawPolygonObject.AddPoint(drawNode);
                    }
                    drawPolygonObject.GetLengthAndArea(dLength,dArea);
                    // Fixed order: index 0 holds the length (perimeter), index 1 the area; onNext
                    // reads them by these indices.
                    ArrayList<Double> result = new ArrayList<>();
                    result.add(dLength[0]);
                    result.add(dArea[0]);
                    emitter.onNext(result);
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<Double>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<Double> doubles) {
                        doDialog.dismiss();
                        // When both values are exactly 0, a failure toast is shown and no event is
                        // posted, so the pager stays on this page.
                        if (doubles.get(0)== 0 && doubles.get(1) == 0){
                            Toast.makeText(getActivity(), R.string.CustomCaculateFaileResultZero, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The constructor takes area first, so index 1 comes before index 0 here.
                        OnResultEvent onResultEvent = new OnResultEvent(doubles.get(1),doubles.get(0));
                        // The event carries the adapter's own list, not a copy, so later edits on
                        // this page change the points the result holds.
                        onResultEvent.setPoints((ArrayList<SurveyData.SurveyPoint>)pointAdapter.getData());
                        // The host activity handles this event by switching its pager to the
                        // result page.
                        EventBus.getDefault().post(onResultEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onCreateView, so the dialog exists before the
        // Calculate button can be tapped.
        doDialog = new DoDialog(getActivity(), getString(R.string.calculating));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = getContentView(inflater);
        contentView.findViewById(R.id.tvDelete).setOnClickListener(this);
        contentView.findViewById(R.id.tvUpMove).setOnClickListener(this);
        contentView.findViewById(R.id.tvDownMove).setOnClickListener(this);
        contentView.findViewById(R.id.tvInsert).setOnClickListener(this);
        contentView.findViewById(R.id.tvCalculate).setOnClickListener(this);
        contentView.findViewById(R.id.tvAdd).setOnClickListener(this);
        // initRv must run before any click handler uses pointAdapter; all six buttons route to
        // onClick.
        initRv(contentView);
        return contentView;
    }

    /**
     * Holds the point list and a single selected index; -1 means no row is selected, and delete,
     * move and insert rely on that.
     */
    private static class PointAdapter extends BaseQuickAdapter<SurveyData.SurveyPoint, BaseViewHolder>{
        private int selectPosition = -1;

        public PointAdapter() {
            super(R.layout.skin_calculate_fragment_area_and_perimeter_calculate_list_item);

        }

        @Override
        protected void convert(BaseViewHolder helper, SurveyData.SurveyPoint item) {
            // indexOf uses equals, so a point that appears twice gets the first copy's index for
            // its background.
            int pos = getData().indexOf(item);
            View llContainer = helper.itemView.findViewById(R.id.llContainer);
            // The selected row gets the highlight; the others alternate, odd indices darker, even
            // lighter.
            if (pos == selectPosition){
                llContainer.setBackgroundColor(Color.parseColor("#e6bf6c"));
            }else {
                if (pos%2 != 0) {
                    llContainer.setBackgroundColor(Color.parseColor("#d9d9d9"));
                }else {
                    llContainer.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }
            }
            TextView tvName = (TextView) helper.itemView.findViewById(R.id.tvName);
            TextView tvN = (TextView) helper.itemView.findViewById(R.id.tvN);
            TextView tvE = (TextView) helper.itemView.findViewById(R.id.tvE);
            TextView tvZ = (TextView) helper.itemView.findViewById(R.id.tvZ);
            tvName.setText(item.pointName);
            // Order 0 shows N in the tvN column and E in tvE; any other value swaps the two, and Z
            // always stays in its own column.
            int order =ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder();
            boolean isNeZ = order == 0;
            if (isNeZ) {
                tvN.setText(ControlGlobalConstant.showDistanceText(item.N));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.E));
            } else {
                tvN.setText(ControlGlobalConstant.showDistanceText(item.E));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.N));
            }
            tvZ.setText(ControlGlobalConstant.showDistanceText(item.Z));
        }


        public void addSurveyData(SurveyData.SurveyPoint surveyPoint){
            getData().add(surveyPoint);
            notifyDataSetChanged();
        }

        /**
         * Removing a middle row keeps the index, which now points to the next point; removing the
         * last row moves the selection up. Example: 3 points with 2 selected leaves 2 points with
         * 1 selected; 1 point with 0 selected leaves none selected.
         */
        public void delete() {
            if (selectPosition == -1){
                return;
            }
            if (selectPosition < getData().size() - 1){
                remove(selectPosition);
            }else {
                remove(selectPosition);
                //删除的是最后一个,选中点上移
                selectPosition--;
            }
            // After the last point is deleted, selectPosition is -1 and no refresh or scroll is
            // attempted.
            if (selectPosition != -1){
                notifyItemChanged(selectPosition);
                getRecyclerView().smoothScrollToPosition(selectPosition);
            }
        }

        /**
         * Does nothing without a selection or on the last row; otherwise the point swaps one place
         * down and the selection follows it, so index 1 of 4 becomes 2.
         */
        public void downMove() {
            if (selectPosition == -1){
                return;
            }
            if (selectPosition == getData().size()-1){
                return;
            }
            SurveyData.SurveyPoint item = getItem(selectPosition);
            getData().remove(item);
            getData().add(selectPosition+1,item);
            selectPosition++;
            notifyDataSetChanged();
            getRecyclerView().smoothScrollToPosition(selectPosition);
        }

        /**
         * Without a selection the point is appended; with one it lands right after the selected
         * row, and the selection index stays on the same point.
         */
        public void insertSurveyData(SurveyData.SurveyPoint surveyPoint){
            if (selectPosition == -1){
                getData().add(surveyPoint);
            }else {
                getData().add(selectPosition+1,surveyPoint);
            }
            notifyDataSetChanged();
        }

        /**
         * Tapping the selected row again does nothing, so a tap never clears the selection.
         */
        public void setSelectPosition(int selectPosition) {
            if (selectPosition == this.selectPosition) {
                return;
            }
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }

        /**
         * Mirror of downMove: nothing happens on the first row or without a selection, otherwise
         * the point and the selection move up one.
         */
        public void upMove() {
            if (selectPosition == -1){
                return;
            }
            if (selectPosition == 0){
                return;
            }
            SurveyData.SurveyPoint item = getItem(selectPosition);
            getData().remove(item);
            getData().add(selectPosition-1,item);
            selectPosition--;
            notifyDataSetChanged();
            getRecyclerView().smoothScrollToPosition(selectPosition);

        }
    }


    /**
     * Area and perimeter are fixed when the event is built; points stays null until setPoints is
     * called.
     */
    public static class OnResultEvent{
        private double area;
        private double perimeter;
        private ArrayList<SurveyData.SurveyPoint> points;

        public OnResultEvent(double area, double perimeter) {
            this.area = area;
            this.perimeter = perimeter;
        }

        public double getArea() {
            return area;
        }

        public double getPerimeter() {
            return perimeter;
        }

        public ArrayList<SurveyData.SurveyPoint> getPoints() {
            return points;
        }

        public void setPoints(ArrayList<SurveyData.SurveyPoint> points) {
            this.points = points;
        }
    }
}
