/*
 * Shows a tunnel measurement screen. A coordinate reading is held in coord: N, E and Z in indices
 * 3 to 5, and the distances in indices 0 to 2. That reading comes from the live feed while the
 * fragment is resumed, from a picked stored point, or from the typed fields, and each of these
 * paths ends in calExcavation. calExcavation copies the reading, runs the road-design calculation
 * on a single background thread and then, on the main thread, fills the result fields and posts a
 * TunnelResultEvent. Save reads those result fields back, so it is refused until a calculation has
 * filled them. The outline type, module index and offset used by every calculation come from the
 * host intent in getTunnelCoordinate.
 */
package com.peldeno.moduletunnel.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SavePointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.StakeoutPointManage;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.TestPoint;
import com.garnovex.road.TunnelCoordinate;
import com.garnovex.road.TunnelElement;
import com.garnovex.road.TunnelResult;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TunnelSurveyFragment extends Fragment implements View.OnClickListener{
    private View mRootView;

    /**
     * Obtained from SurveyDataRefreshManager in initDate; used to push a new target height and to
     * re-issue setDistanceAndCoordinate after each live reading.
     */
    private TServiceAIDLBoardControlManager mServer = null;;
    /**
     * Indices 0 to 2 go to Hd, Sd and Vd on save, and 3 to 5 hold N, E and Z; a live reading with
     * at least six values replaces the whole array.
     */
    private double[] coord = new double[6];
    /**
     * Index 0 is saved as Ha and index 1 as Va, each converted from degrees to seconds.
     */
    private double[] angle = new double[3];

    private SkinCustomDistanceEditext etN,etE,etZ;
    private TextView  tvMileage,tvDeviation,tvX,tvY,tvElevation,tvValue,tvHShift,tvVShift,tvSurvey,tvSave;
    private TunnelCoordinate tunnelCoordinate;
    /**
     * One-element array holding the mileage of the last finished calculation. onNext sets it on
     * the main thread before the UI is updated.
     */
    private final double[] mileage = {0.0};/*里程回调用*/
    /**
     * True only between onResume and onPause; live readings and the survey key are ignored while
     * it is false.
     */
    private boolean isVisible = false;/** fragment是否可见*/
    /**
     * Built in getTunnelCoordinate from the current stakeout coordinate; the Survey button refuses
     * to start while it is null.
     */
    private SurveyData.SurveyPoint stakeoutPoint;/** 当前放样点*/
    /**
     * Holds one subscription per calculation so that onDestroyView can cancel results still on
     * their way to the views.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    //region 选点监听
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> pointList, int position) {
            // The picked point's X, Y and Z replace coord[3..5] and are shown in the fields, then
            // calculated at once, so no Cal tap is needed.
            ContentValues contentValues = pointList.get(position);
            coord[3] = PointManager.getInstance(getActivity()).getX(contentValues);
            coord[4] = PointManager.getInstance(getActivity()).getY(contentValues);
            coord[5] = PointManager.getInstance(getActivity()).getZ(contentValues);
            etN.setText(ControlGlobalConstant.showDistanceText(coord[3]));
            etE.setText(ControlGlobalConstant.showDistanceText(coord[4]));
            etZ.setText(ControlGlobalConstant.showDistanceText(coord[5]));
            calExcavation();
        }
    };
    //endregion

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.tunnel_survey_fragment,container,false);
        // LiveData delivers to the observer registered here only once the view lifecycle is
        // started, so its use of etN, etE and etZ comes after initViews has found them.
        initDate();
        initViews();
        return mRootView;
    }

    /**
     * Copied from extra_data[3]; added to the measured X to give the shown deviation, e.g. 1.200 +
     * (-0.350) = 0.850.
     */
    private double dataOffset = 0.0; //数据偏移量
    /**
     * outLineType comes from extra_data[1] and moduleIndex from extra_data[2]; both are passed to
     * the design calculation on every run.
     */
    private int outLineType = 0;
    private int moduleIndex = 0;
    private void initDate(){
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
        SurveyDataRefreshManager.getInstance(getActivity()).coordinateData.observe(getViewLifecycleOwner(), coordinate -> {
            // A reading that arrives while paused is dropped, so coord keeps its last value.
            if(!isVisible) return;
            // Indices up to 5 are read, so shorter or null arrays are ignored.
            if(coordinate != null && coordinate.length >= 6){
                coord = coordinate;
                updateNEZ();
                /*实现坐标即时刷新，大小里程，横纵断面计算*/
                calExcavation();
                mServer.setDistanceAndCoordinate();
            }
        });
    }

    private void initViews(){
        ((TextView)mRootView.findViewById(R.id.tvTunnelUnit)).setText(String.format(getString(R.string.tunnelUnit), ControlGlobalConstant.getDistanceUnit()));
        etN = mRootView.findViewById(R.id.etTunnelN);
        etE = mRootView.findViewById(R.id.etTunnelE);
        etZ = mRootView.findViewById(R.id.etTunnelZ);
        ImageView ivPointSelector = mRootView.findViewById(R.id.ivPointSelect);
        tvMileage = mRootView.findViewById(R.id.tvTunnelMileage);
        tvDeviation = mRootView.findViewById(R.id.tvTunnelDeviation);
        tvX = mRootView.findViewById(R.id.tvTunnelX);
        tvY = mRootView.findViewById(R.id.tvTunnelY);
        tvElevation = mRootView.findViewById(R.id.tvTunnelElevation);
        tvValue = mRootView.findViewById(R.id.tvTunnelValue);
        tvHShift = mRootView.findViewById(R.id.tvTunnelHShift);
        tvVShift = mRootView.findViewById(R.id.tvTunnelVShift);
        TextView tvList = mRootView.findViewById(R.id.tvTunnelList);
        tvSurvey = mRootView.findViewById(R.id.tvTunnelSurvey);
        TextView tvCal = mRootView.findViewById(R.id.tvTunnelCal);
        tvSave = mRootView.findViewById(R.id.tvTunnelSave);

        ivPointSelector.setOnClickListener(this);
        tvList.setOnClickListener(this);
        tvSurvey.setOnClickListener(this);
        tvCal.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        /** 当前放样点*/
        getTunnelCoordinate();

        EditText etHeight = mRootView.findViewById(R.id.etPrismHeight);
        // Starts from the stored back-target height, which is also the baseline for the shift
        // applied below.
        etHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()));
        etHeight.addTextChangedListener(new SimpleTexChangeListener(){
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field changes nothing, so clearing it leaves the stored height as it
                // was.
                if (!s.toString().isEmpty()) {
                    double newHeight = ControlGlobalConstant.StringToDouble(s.toString());
                    // The difference must be taken before the new height is stored; stored first,
                    // it would always be zero and no shift would be applied.
                    double dataHeight = newHeight -
                            SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight();
                    SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(newHeight);
                    if (mServer != null)
                        mServer.setTargetHight(newHeight);

                    String zStr = etZ.getText().toString();
                    if(!TextUtils.isEmpty(zStr)){
                        double Z = Double.parseDouble(zStr);
                        // Z drops by the height change, e.g. height 1.500 to 1.650 gives
                        // dataHeight 0.150, and Z goes from 102.300 to 102.150.
                        Z -= dataHeight;
                        etZ.setText(ControlGlobalConstant.showDistanceText(Z));
                    }
                    String yStr = tvY.getText().toString();
                    if(!TextUtils.isEmpty(yStr)){
                        double y = Double.parseDouble(yStr);
                        // The shown Y is shifted by the same amount; an empty Y, meaning nothing
                        // calculated yet, is left alone.
                        y -= dataHeight;
                        tvY.setText(ControlGlobalConstant.showDistanceText(y));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivPointSelect) {
//          弹出选点界面
            Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point,
                    new SelectPointView(getActivity(),
                            PointManager.getInstance(getActivity()).getAllCoordinatePoint(),
                            onSelectPointListener), Gravity.CENTER
            );
            dialog.show();
        } else if (id == R.id.tvTunnelCal) {
//         计算
            coord[3] = ControlGlobalConstant.StringToDouble1(etN.getText().toString());
            coord[4] = ControlGlobalConstant.StringToDouble1(etE.getText().toString());
            coord[5] = ControlGlobalConstant.StringToDouble1(etZ.getText().toString());
            // The typed N, E and Z have just replaced coord[3..5], so this run uses them rather
            // than the last live reading.
            calExcavation();
        } else if (id == R.id.tvTunnelSurvey) {
//          测量
            if(stakeoutPoint == null){
                // Survey needs a stakeout point; getTunnelCoordinate normally sets one when the
                // views are built.
                Toast.makeText(getActivity(), R.string.pleaseSelectOne, Toast.LENGTH_SHORT).show();
                return;
            }
            // Starts the distance measurement, handing over the Survey button and the Save button
            // as the views it works with.
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurvey, new View[]{tvSave});
        } else if (id == R.id.tvTunnelSave) {
//             保存
            if(TextUtils.isEmpty(tvMileage.getText().toString()) || TextUtils.isEmpty(tvX.getText().toString())
                    || TextUtils.isEmpty(tvY.getText().toString()) || TextUtils.isEmpty(tvValue.getText().toString())
                    || TextUtils.isEmpty(tvHShift.getText().toString()) || TextUtils.isEmpty(tvVShift.getText().toString())){
                // All six result fields are filled only by a successful calculation, so an empty
                // one means nothing has been calculated yet.
                Toast.makeText(getActivity(), R.string.pleaseCalFirst, Toast.LENGTH_SHORT).show();
                return;
            }
            Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_save_point,
                    new SavePointView((String pointName, String jCode, String pointCode, String connectId) -> {
                        // Two records are written: a survey point built from coord and angle, and
                        // a report row whose values are parsed back from the shown result text, so
                        // the row carries the display rounding.
                        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
                        surveyPoint.pointName = pointName;
                        surveyPoint.pointCode = pointCode;
                        // With no angle array, both angles are saved as zero.
                        if (angle != null) {
                            surveyPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                            surveyPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                        } else {
                            surveyPoint.Va = 0;
                            surveyPoint.Ha = 0;
                        }
                        surveyPoint.N = coord[3];
                        surveyPoint.E = coord[4];
                        surveyPoint.Z = coord[5];
                        // Hd, Sd and Vd take the distance part of the reading, coord[0..2].
                        surveyPoint.Hd = coord[0];
                        surveyPoint.Sd = coord[1];
                        surveyPoint.Vd = coord[2];
                        /**保存界面数据*/
                        ControlGlobalConstant.saveData(getActivity(), surveyPoint, SurveyPointType.type_tunnel_cal);

//                        保存报表数据库
                        PointManager.getInstance(getActivity()).saveTunnelInfoToTunnelTable(ControlGlobalConstant.StringToDouble1(tvMileage.getText().toString()),
                                ControlGlobalConstant.StringToDouble1(tvDeviation.getText().toString()),
                                ControlGlobalConstant.StringToDouble1(tvX.getText().toString()),
                                ControlGlobalConstant.StringToDouble1(tvY.getText().toString()),
                                ControlGlobalConstant.StringToDouble1(tvElevation.getText().toString()),
                                ControlGlobalConstant.StringToDouble1(tvValue.getText().toString()),
                                ControlGlobalConstant.StringToDouble1(tvHShift.getText().toString()),
                                ControlGlobalConstant.StringToDouble1(tvVShift.getText().toString()));
                        Toast.makeText(getActivity(), getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
                    }), Gravity.CENTER);
            dialog.show();
        } else if (id == R.id.tvTunnelList) {/*数据列表-报表*/
            // Sets the point type that is stored before the data manager is opened with enter set
            // to 1.
            SharedPreferencesWrapper.GetInstance(getActivity()).setSelectedPointType("7");
            ARouter.getInstance().build("/MoudleData/DataManagerActivity").withInt("enter", 1).navigation(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag first means any reading or key press that arrives later is ignored.
        isVisible = false;
        KeyFuncManager.getInstance(getContext()).registerSurveyEvent(null);
        // Stops the coordinate refresh that feeds the coordinateData observer.
        SurveyDataRefreshManager.getInstance(getActivity()).stop();
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);
    }

    @Override
    public void onDestroyView() {
        // clear cancels calculations still running but keeps the container usable, so a recreated
        // view can add new ones.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;

        // Issues the same setDistanceAndCoordinate call that the live observer repeats after each
        // reading.
        TServiceAIDLBoardControlManager.getInstance(null).setDistanceAndCoordinate();
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
            // The survey key acts only while visible and not already surveying; performClick goes
            // through onClick, so the stakeout-point check still applies.
            if(isVisible && !SurveyDataRefreshManager.getInstance(getContext()).isSurvying()){
                tvSurvey.performClick();
            }
        });
    }

    // region 获取选取的放样点数据坐标
    private void getTunnelCoordinate(){
        // extra_data from the host activity's intent supplies index 1 (outline type), index 2
        // (module index) and index 3 (offset).
        Intent intent = getActivity().getIntent();
        double[] doubles;
        doubles = intent.getDoubleArrayExtra("extra_data");
        outLineType = (int)doubles[1];
        moduleIndex = (int)doubles[2];
        tunnelCoordinate = new TunnelCoordinate();
        // Mileage starts at 0; each calculation then sets north, east, height, index and offset on
        // this same object.
        tunnelCoordinate.setMileage(0.0);
        tunnelCoordinate.setOutLineType(outLineType);
        tunnelCoordinate.setMoudleIndex(moduleIndex);
        tunnelCoordinate.setTunnelOffset(doubles[3]);
        dataOffset = doubles[3];

        stakeoutPoint = new SurveyData.SurveyPoint();
        // Takes the mileage from the stakeout coordinate and stores it in Hd, and names the point
        // after that mileage.
        StakeCoordinate stakeCoordinate = StakeoutPointManage.GetInstance().getStakeCoordinae();
        stakeoutPoint.N = stakeCoordinate.getNorth();
        stakeoutPoint.E = stakeCoordinate.getEast();
        stakeoutPoint.Z = stakeCoordinate.getHeight();
        stakeoutPoint.Hd = stakeCoordinate.getMileage();
        stakeoutPoint.Vd = stakeCoordinate.getHeight();
        stakeoutPoint.Sd = 0.0;
        stakeoutPoint.pointName = ControlGlobalConstant.getPointNameByMileageUnit(0, stakeCoordinate.getMileage());
    }
    // endregion

    //region 获取探测点计算巷道左右变形测值
    private void calExcavation(){
        // result, testPoint and calMileage are new on each call and shared by the background step
        // and the observer, so overlapping calls never share results.
        TunnelResult result = new TunnelResult();
        TestPoint testPoint = new TestPoint();
        double[] calMileage = new double[1];
        // The reading this calculation is for; a later reading may replace or change coord first.
        final double[] c = coord.clone();
        // Schedulers.single() runs calculations one at a time in call order, so the shared
        // tunnelCoordinate is not written by two runs at once.
        Observable.create((ObservableEmitter<Boolean> emitter) ->{
            calMileage[0] = 0.0;
            double[] h = new double[1];
            int[] index = new int[1];
            // Out-parameters: calMileage[0] gets the mileage, h[0] the offset and index[0] the design
            // element index for the given N/E.
            RoadDesignManage.GetInstance().getMileageAndOffset(c[3], c[4], calMileage, h, index);
            // The design lookup gives the element index and offset for the N/E position, and these
            // go into tunnelCoordinate before the test point is derived from it.
            tunnelCoordinate.setNorth(c[3]);
            tunnelCoordinate.setEast(c[4]);
            tunnelCoordinate.setHeight(c[5]);
            tunnelCoordinate.setIndex(index[0]);
            tunnelCoordinate.setOffset(h[0]);
            RoadDesignManage.GetInstance().getTunnelTestPoint(tunnelCoordinate, testPoint);
            ArrayList<TunnelElement> elements = new ArrayList<>();
            ArrayList<TunnelElement> ilements = new ArrayList<>();
            RoadDesignManage.GetInstance().checkLineCode(outLineType, moduleIndex, elements, ilements);
            // The boolean reports whether the outline result was found; on true, result has been
            // filled in.
            emitter.onNext(RoadDesignManage.GetInstance().getTunnelOutLineResult(testPoint, moduleIndex, result));
            emitter.onComplete();
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                // On failure only a toast is shown, and the result fields keep their previous
                // values.
                if(!aBoolean){
                    Toast.makeText(getActivity(), getString(R.string.global_cal_fail), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), getString(R.string.global_cal_succeed), Toast.LENGTH_SHORT).show();
//                        保存探测测值界面数据
                    mileage[0] = calMileage[0];
                    updateUIWithTunnelResult(testPoint, result);
                    // The measured X and Y are copied onto the result before it is posted, so
                    // listeners receive them with the lengths.
                    result.setTunnelX(testPoint.getXMeasurePoint());
                    result.setTunnelY(testPoint.getYMeasurePoint());
                    SurveyData.TunnelResultEvent event = new SurveyData.TunnelResultEvent(result, mileage[0]);
                    // The event carries the copy c, the reading this result was computed from,
                    // even if coord has since changed.
                    event.setCoord(c);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

                // Any exception thrown in the background step ends up here and is shown as its
                // message.
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示测值信息
     */

    private void updateUIWithTunnelResult(TestPoint point, TunnelResult result) {
        // The elevation is looked up on the design line at the calculated mileage, not taken from
        // the measured Z.
        double[] elevations = new double[1];
        RoadDesignManage.GetInstance().getHeight(this.mileage[0], elevations);

        double deviation = dataOffset + point.getXMeasurePoint();
        tvMileage.setText(ControlGlobalConstant.showDistanceText(this.mileage[0]));
        tvDeviation.setText(ControlGlobalConstant.showDistanceText(deviation));
        tvX.setText(ControlGlobalConstant.showDistanceText(point.getXMeasurePoint()));
        tvY.setText(ControlGlobalConstant.showDistanceText(point.getYMeasurePoint()));
        tvElevation.setText(ControlGlobalConstant.showDistanceText(elevations[0]));
        // The value, horizontal shift and vertical shift fields show the result's R, H and V
        // lengths.
        tvValue.setText(ControlGlobalConstant.showDistanceText(result.getRLen()));
        tvHShift.setText(ControlGlobalConstant.showDistanceText(result.getHLen()));
        tvVShift.setText(ControlGlobalConstant.showDistanceText(result.getVLen()));
    }

    //endregion

    /**通知保存数据界面展示坐标值*/
    private void notifyCollectDataFragment(){
        // Nothing is posted unless both the reading and the angles exist.
        if(coord == null || angle == null) return;

        // The point takes the next point name, the angles in seconds, N/E/Z from coord[3..5] and
        // the distances from coord[0..2].
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint(PointManager.getInstance(getActivity()).getLastName(), "", ControlGlobalConstant.DegreedTosecond(angle[0]),
                ControlGlobalConstant.DegreedTosecond(angle[1]), coord[3], coord[4], coord[5], coord[0], coord[1], coord[2]);
        // The error field carries the tunnel stakeout type for the receiver.
        point.error = SurveyPointType.type_tunnel_stakeout;
        EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
    }

    private void updateNEZ(){
        // Only N, E and Z are shown; the distance part of the reading stays in coord alone.
        etN.setText(ControlGlobalConstant.showDistanceText(coord[3]));
        etE.setText(ControlGlobalConstant.showDistanceText(coord[4]));
        etZ.setText(ControlGlobalConstant.showDistanceText(coord[5]));
    }
}
