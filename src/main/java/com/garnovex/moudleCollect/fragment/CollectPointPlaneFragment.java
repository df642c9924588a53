/*
 * Measures three points A, B and C, one per survey button, and derives an eccentric point from
 * them together with the instrument's current angle. Each survey-button press lets the next value
 * from the activity's live point stream fill the matching slot of pointList. Once all three slots
 * are filled, refreshUI computes the result and, on success, starts a one-second handler loop.
 * Each tick of that loop recomputes the result with the latest angle and publishes A, B, C and the
 * result to an activity-scoped view model. The save button checks the name and the result,
 * optionally goes through the repeated-name check, and stores the point with the
 * plane-eccentricity type; check buttons save a single measured slot as an ordinary survey point.
 */
package com.garnovex.moudleCollect.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectPointPlaneBinding;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.EccentricitySurveyCalculateManager;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.locationtech.jts.geom.Coordinate;

public class CollectPointPlaneFragment extends RepeatNameHandleUtil implements View.OnClickListener {
    private View mRootView;

    /**
     * One Toast instance shared by Cal and refreshUI; later messages reuse it through setText, and
     * onDestroy cancels it.
     */
    private Toast toast;

    private SurveyPointViewModel surveyPointViewModel;
    private CollectFTransitdataVModel collectFTransitdataVModel;

    /**
     * Latest computed eccentric point; null until all three slots are filled, and set back to null
     * by refreshUI on error 1 or 2, which the save button reports as not enough points.
     */
    private SurveyData.SurveyPoint calPoint;
    private CodeSelectView codeSelectView;
    private SkinCustomEditext etPointName;

    private SkinDataActivityCollectPointPlaneBinding binding;

    /**
     * Holds three slots indexed like selectType; a null slot is an unmeasured point, and
     * calculation runs only when none are null.
     */
    private ArrayList<SurveyData.SurveyPoint> pointList;    //界面三个按钮
    /**
     * Filled by the angle observer in initData; every call to planeOffset reads it, so each
     * recomputation uses the latest Ha and Va.
     */
    private SurveyData.SurveyAngle surveyAngle;
    /**
     * A fresh copy is made for each stored measurement, and that same object goes into pointList.
     */
    private SurveyData.SurveyPoint point;//当前点
    /**
     * tvTips, tvCheck and tvButton are indexed 0 to 2 like pointList: status label, check button
     * and survey button for each slot.
     */
    private TextView[] tvTips;
    private TextView[] tvCheck;
    private TextView[] tvButton;


    /**
     * Also -1 once a measurement has been stored, which makes the point observer ignore further
     * values until a survey button is pressed again.
     */
    private int selectType = 0; // 0:A ,1:B 2:C

    /**
     * Service handle used by the target-height watcher to push each new height.
     */
    private TServiceAIDLBoardControlManager mServer;

    @SuppressLint("HandlerLeak")
    Handler recal = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The next tick is queued before Cal runs, so Cal's removeMessages on a failed result
            // cancels exactly that tick and ends the loop; on success it keeps ticking once a
            // second.
            recal.sendEmptyMessageDelayed(1, 1000);
            // If a slot is null, for example after a survey button cleared it while idle, the tick
            // skips the calculation but stays scheduled.
            if (pointList.get(0) != null && pointList.get(1) != null && pointList.get(2) != null) {
                Cal();
            }
        }
    };

    private void Cal() {
        // Uses the same inputs as refreshUI (grid and correction settings, station, instrument and
        // target heights, the three points, the current angle) but passes 1 as the last argument
        // where refreshUI passes 0.
        calPoint = EccentricitySurveyCalculateManager.getInstance().planeOffset(ControlGlobalConstant.p.GridSwitch, ControlGlobalConstant.p.FGrid,
                ControlGlobalConstant.p.ICorrection,
                SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryDeviceHeight(),
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight(),
                pointList,
                surveyAngle, 1);
        if (calPoint.error == 0) {
            // Name and code are re-read on every tick, so edits made after the first result are
            // picked up.
            calPoint.pointName = etPointName.getText().toString();
            calPoint.pointCode = codeSelectView.getCode();
            calPoint.Ha = surveyAngle.Ha;
            calPoint.Va = surveyAngle.Va;
            calPoint.type = SurveyPointType.type_plane_eccentricity;

            // Overwrites the names the stored points got from the name field at measurement time.
            pointList.get(0).pointName = "A";
            pointList.get(1).pointName = "B";
            pointList.get(2).pointName = "C";
            // The shared list is rebuilt on each tick: it is cleared, then it gets copies carrying
            // only name and N, E, Z for each point, then the result.
            collectFTransitdataVModel.clearList();
            SurveyData.SurveyPoint surveyPointA = new SurveyData.SurveyPoint();
            surveyPointA.pointName = pointList.get(0).pointName;
            surveyPointA.N = pointList.get(0).N;
            surveyPointA.E = pointList.get(0).E;
            surveyPointA.Z = pointList.get(0).Z;
            collectFTransitdataVModel.setPoint(surveyPointA);

            SurveyData.SurveyPoint surveyPointB = new SurveyData.SurveyPoint();
            surveyPointB.pointName = pointList.get(1).pointName;
            surveyPointB.N = pointList.get(1).N;
            surveyPointB.E = pointList.get(1).E;
            surveyPointB.Z = pointList.get(1).Z;
            collectFTransitdataVModel.setPoint(surveyPointB);

            SurveyData.SurveyPoint surveyPointC = new SurveyData.SurveyPoint();
            surveyPointC.pointName = pointList.get(2).pointName;
            surveyPointC.N = pointList.get(2).N;
            surveyPointC.E = pointList.get(2).E;
            surveyPointC.Z = pointList.get(2).Z;
            collectFTransitdataVModel.setPoint(surveyPointC);
            collectFTransitdataVModel.setCalP(calPoint);
        } else {
            // The first failure creates and shows the toast, and later failures reuse it; an error
            // code other than 1 or 2 is shown only when the toast is first created here.
            if (toast == null) {

                toast = Toast.makeText(getActivity(), getResources().getString(R.string.main_tips_error_calculate), Toast.LENGTH_SHORT);
                toast.show();
            }
            if (calPoint.error == 1) {
                toast.setText(getResources().getString(R.string.main_tips_error_calculate));
                toast.show();
            } else if (calPoint.error == 2) {
                toast.setText(getResources().getString(R.string.main_tips_error_direction));
                toast.show();
            }
            // Cancels the tick queued in handleMessage, which stops the loop until refreshUI
            // succeeds again.
            recal.removeMessages(1);
        }
    }

    /**
     * Reads the slot that onClick points selectType at for this call only; an unmeasured slot
     * returns without a dialog.
     */
    private void extractPoint() {
        SurveyData.SurveyPoint point = pointList.get(selectType);
        if (point == null) {
            return;
        }

        Coordinate coordinate = new Coordinate(point.N, point.E, point.Z);
        // The dialog is seeded with the slot's N, E, Z and an empty name. On save the point goes
        // to the survey table as a normal survey point, and the bound name advances to the
        // manager's last name.
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point, new CreatePointView(getActivity(), "", getString(R.string.save), coordinate, point1 -> {
                    //保存点
                    PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(point1.pointName, point1.pointCode, "", SurveyPointType.type_normal_survey, point1.N, point1.E, point1.Z);
                    ToastUtil.showToast(getActivity(), getString(R.string.global_save_success));
                    surveyPointViewModel.name.set(PointManager.getInstance(getActivity()).getLastName());

                }), Gravity.CENTER).show();


    }

    private void initData() {
        // The target-height watcher uses mServer; it is attached after the field's initial
        // setText, so it cannot fire before this assignment.
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();

        //单点实时数据观察
        CustomCollectActivity.surveyAngleLiveD.observe(this, point -> {
            if (point == null) return;
            surveyPointViewModel.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.secondToDegreed(point.Ha))));
            surveyPointViewModel.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(ControlGlobalConstant.secondToDegreed(point.Va)));

            surveyAngle.Ha = point.Ha;
            surveyAngle.Va = point.Va;
            surveyAngle.SurfaceUnit = point.SurfaceUnit;
        });

        //单点实时数据观察
        CustomCollectActivity.surveyPointLiveD.observe(this, point -> {
            if (point == null) return;
            // Only the first measurement after a survey-button press is stored, because selectType
            // drops to -1 right after.
            if (selectType != -1) {
                this.point = new SurveyData.SurveyPoint();
                this.point.pointName = etPointName.getText().toString();
                this.point.pointCode = codeSelectView.getCode();
                this.point.Va = point.Va;
                this.point.Ha = point.Ha;
                this.point.N = point.N;
                this.point.E = point.E;
                this.point.Z = point.Z;
                this.point.Hd = point.Hd;
                this.point.Sd = point.Sd;
                this.point.Vd = point.Vd;
                this.point.SurfaceUnit = point.SurfaceUnit;
                pointList.set(selectType, this.point);

                // refreshUI runs before selectType is reset because, while a measurement is
                // running, it indexes tvTips and tvCheck with selectType.
                refreshUI();
                selectType = -1;
            }
            // Runs for every non-null value, even with no slot pending, and stamps the current
            // name, code and normal-survey type onto the live-data object itself.
            point.pointName = surveyPointViewModel.name.get();
            point.pointCode = binding.codeSelectView.getCode();
            point.type = SurveyPointType.type_normal_survey;

        });
    }

    private void initUI() {
        tvTips = new TextView[3];
        tvTips[0] = binding.tv1;
        tvTips[1] = binding.tv2;
        tvTips[2] = binding.tv3;

        tvCheck = new TextView[3];
        tvCheck[0] = binding.btcheck1;
        tvCheck[1] = binding.btcheck2;
        tvCheck[2] = binding.btcheck3;

        tvCheck[0].setOnClickListener(this);
        tvCheck[1].setOnClickListener(this);
        tvCheck[2].setOnClickListener(this);

        tvButton = new TextView[3];
        tvButton[0] = binding.btSurvey1;
        tvButton[1] = binding.btSurvey2;
        tvButton[2] = binding.btSurvey3;
        tvButton[0].setOnClickListener(this);
        tvButton[1].setOnClickListener(this);
        tvButton[2].setOnClickListener(this);
        binding.btSave.setOnClickListener(this);
        codeSelectView = binding.codeSelectView;
        etPointName = binding.edContain1;

        // Three null slots must exist before any click, because onClick and the observer use
        // set(index), which fails on a missing index.
        pointList = new ArrayList<>();
        pointList.add(null);
        pointList.add(null);
        pointList.add(null);

        surveyAngle = new SurveyData.SurveyAngle();

        surveyPointViewModel.name.set(PointManager.getInstance(getActivity()).getLastName());

        // Target height is limited to dMin..dMax. The initial text is set before the watcher is
        // added, so loading the stored value does not write it back.
        binding.edContain2.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        //镜高
        binding.edContain2.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()));
        binding.edContain2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field keeps the last height; otherwise
                // the height is stored locally and sent to the service, and the next planeOffset
                // call reads it.
                if (!s.toString().isEmpty()) {
                    double hight = ControlGlobalConstant.StringToDouble(s.toString());
                    SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(hight);
                    mServer.setTargetHight(hight);

                }
            }
        });

        binding.edContain1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the result's name in step with the field; before the first result it has
                // no effect.
                if (calPoint != null) {
                    calPoint.pointName = s.toString();
                }
            }
        });

    }

    private void repeatNameTip() {
        // With repeated-name tips on, savePoint is reached through the listener registered here
        // instead of being called directly; otherwise it saves at once.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            getInstance(getContext()).setOnSavePointListener(new RepeatNameHandleUtil.OnSavePointListener() {
                @Override
                public void onSavePoint() {
                    savePoint();
                }
            });
            getInstance(getContext()).repeatNameMethod(getActivity(), etPointName.getText().toString(), codeSelectView.getCode(), SurveyPointType.type_plane_eccentricity, calPoint);
        } else {
            savePoint();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btSurvey1) {
            codeSelectView.updateJCodeToCode();
            selectType = 0;
            // A slot is cleared only while idle; if a measurement is already running the old value
            // stays until the new one arrives.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                pointList.set(selectType, null);
            }
            // Each survey button passes itself and the other two buttons, for example slot 1
            // passes tvButton[1] plus tvButton[0] and tvButton[2].
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvButton[selectType], new TextView[]{tvButton[1], tvButton[2]});//开始测量
            refreshUI();
        } else if (v.getId() == R.id.btSurvey2) {
            codeSelectView.updateJCodeToCode();
            selectType = 1;
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                pointList.set(selectType, null);
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvButton[selectType], new TextView[]{tvButton[0], tvButton[2]});//开始测量
            refreshUI();
        } else if (v.getId() == R.id.btSurvey3) {
            codeSelectView.updateJCodeToCode();
            selectType = 2;
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                pointList.set(selectType, null);
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvButton[selectType], new TextView[]{tvButton[0], tvButton[1]});//开始测量
            refreshUI();

        } else if (v.getId() == R.id.btcheck1) {
            // Check buttons point selectType at their slot only for extractPoint, then restore it
            // so a pending measurement still lands in its own slot.
            int prevType = selectType;
            selectType = 0;
            extractPoint();
            selectType = prevType;
        } else if (v.getId() == R.id.btcheck2) {
            int prevType = selectType;
            selectType = 1;
            extractPoint();
            selectType = prevType;
        } else if (v.getId() == R.id.btcheck3) {
            int prevType = selectType;
            selectType = 2;
            extractPoint();
            selectType = prevType;
        } else if (v.getId() == R.id.btSave) {
            codeSelectView.updateJCodeToCode();

            // An empty name is rejected before the result is looked at.
            if (TextUtils.isEmpty(etPointName.getText().toString())){
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }

            //判断是否有结果
            if (calPoint != null) {
                // A result kept by Cal with error 1 or 2 is skipped without a message; name and
                // code are re-read just before saving.
                if (calPoint.error != 1 && calPoint.error != 2) {
                    calPoint.pointCode = codeSelectView.getCode();
                    calPoint.pointName = etPointName.getText().toString();
                    repeatNameTip();
                }
            } else {
                //未算解
                Toast.makeText(getActivity(), getResources().getString(R.string.main_tips_error_point_not_enough), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_activity_collect_point_plane, container, false);
        binding = DataBindingUtil.bind(mRootView);
        // The point view model is scoped to this fragment, while the transit view model is scoped
        // to the activity, so the published points and result go to the activity's shared
        // instance.
        surveyPointViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        binding.setPoint(surveyPointViewModel);
        collectFTransitdataVModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(CollectFTransitdataVModel.class);
        binding.setTransitData(collectFTransitdataVModel);
        surveyPointViewModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        // initUI must run before initData, because the observers use pointList, surveyAngle,
        // etPointName and codeSelectView, which initUI creates.
        initUI();
        initData();
        // The check avoids registering twice if the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loop so no queued tick calls Cal after destruction.
        recal.removeMessages(1);
        if (toast != null) {
            toast.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread; it resets the name field to the point manager's last
     * name.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack refreshActivityCallBack) {
        if (refreshActivityCallBack != null) {
            etPointName.setText(PointManager.getInstance(getActivity()).getLastName());
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Refreshes the result's code from the selector so a later save uses the current code.
        if (calPoint != null) {
            codeSelectView.updateJCodeToCode();
            calPoint.pointCode = codeSelectView.getCode();
        }
    }

    public void refreshUI() {

        // While measuring, only the slot being measured is marked as waiting and its check button
        // is hidden.
        if (SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {//正在测量状态
            tvTips[selectType].setBackground(getActivity().getResources().getDrawable(R.drawable.skin_btn_pink_unclikable));
            tvCheck[selectType].setVisibility(View.INVISIBLE);
            tvTips[selectType].setText(getString(R.string.survey_ready));

        } else {
            // Filled slots turn green and become checkable; empty slots keep their current look.
            for (int i = 0; i < pointList.size(); i++) {
                if (pointList.get(i) != null) {
                    tvTips[i].setBackground(getActivity().getResources().getDrawable(R.drawable.skin_btn_green_selector));
                    tvCheck[i].setVisibility(View.VISIBLE);
                    tvTips[i].setText(getString(R.string.Comfirm));
                }

            }


            boolean enough = true;
            for (SurveyData.SurveyPoint tmp : pointList) {
                if (tmp == null)
                    enough = false;
            }

            if (enough) {
                // All three slots are filled here; the result is computed with last argument 0.
                calPoint = EccentricitySurveyCalculateManager.getInstance().planeOffset(ControlGlobalConstant.p.GridSwitch, ControlGlobalConstant.p.FGrid,
                        ControlGlobalConstant.p.ICorrection,
                        SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation(),
                        SurveyPointInfoManager.GetInstance(getActivity()).getSurveryDeviceHeight(),
                        SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight(),
                        pointList,
                        surveyAngle, 0);

                // The first time only, this creates the toast and clears the shared list, the live
                // point and the shared result before anything is shown.
                if (toast == null) {
                    toast = Toast.makeText(getActivity(), getResources().getString(R.string.main_tips_error_calculate), Toast.LENGTH_SHORT);

                    //UI更新图形和表格
                    collectFTransitdataVModel.clearList();
                    // The point observer returns early on null, so this clears the stream without
                    // filling any slot.
                    CustomCollectActivity.surveyPointLiveD.setValue(null);
                    collectFTransitdataVModel.setCalP(null);
                }

                // On error 1 or 2 the result is dropped, the loop is stopped and the shared
                // display is cleared, so Save shows the not-enough-points message until all slots
                // are measured again.
                if (calPoint.error == 1) {
                    calPoint = null;
                    toast.setText(getResources().getString(R.string.main_tips_error_calculate));
                    toast.show();
                    recal.removeMessages(1);

                    //UI更新图形和表格
                    collectFTransitdataVModel.clearList();
                    CustomCollectActivity.surveyPointLiveD.setValue(null);
                    collectFTransitdataVModel.setCalP(null);
                } else if (calPoint.error == 2) {
                    calPoint = null;
                    toast.setText(getResources().getString(R.string.main_tips_error_direction));
                    toast.show();
                    recal.removeMessages(1);

                    //UI更新图形和表格
                    collectFTransitdataVModel.clearList();
                    CustomCollectActivity.surveyPointLiveD.setValue(null);
                    collectFTransitdataVModel.setCalP(null);
                } else {
                    toast.setText(getResources().getString(R.string.planeComfirmSuccess));
                    toast.show();
                    // On success the loop starts at once, and each tick then runs Cal.
                    recal.sendEmptyMessage(1);
                }
            }
        }
    }

    @Override
    public void savePoint() {
        // Stores calPoint as a plane-eccentricity point, then moves the name field to the point
        // manager's last name for the next point.
        ControlGlobalConstant.saveData(calPoint, SurveyPointType.type_plane_eccentricity);
        Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        etPointName.setText(PointManager.getInstance(null).getLastName());
    }
}
