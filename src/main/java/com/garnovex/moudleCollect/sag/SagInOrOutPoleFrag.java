/*
 * Screen for sag measurement at an in-pole or out-pole span. It gathers distances, heights and
 * angles, either typed in or collected from the instrument, then runs SagCalUtil on a SagCalBean
 * and shows the result. isCheck picks the direction: when true, the user enters the sag angle and
 * the sag is computed; when false, the user enters the sag and the angle plus a check value are
 * computed. A collect button calls notifyAct with a tag string. The instrument reply later arrives
 * through EventBus in onEventMainThread carrying the same tag, and the tag decides which field the
 * value fills. isInPole is read on each calculation and distance reply, so setInPole takes effect
 * at the next of these.
 */
package com.garnovex.moudleCollect.sag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class SagInOrOutPoleFrag extends Fragment implements View.OnClickListener {
    private View mRootView;
    private TextView btnShowLegend;     //图例
    private TextView btnChangeCheck;    //切换计算方式
    private TextView tvCalResultTitle;  //计算结果标题
    private TextView tvCalResult;       //计算结果
    private TextView tvChange;          //待切换变量
    private TextView unitChange;        //待切换单位

    private TextView btnSagAngle;       //采集上视点参数

    private SkinCustomDistanceEditext etDistanceSuspension;    //悬挂点到仪器支架距离
    private SkinCustomDistanceEditext etDistanceObserver;      //悬点距观测点水平距离
    private SkinCustomDistanceEditext etNominalHigh;           //悬挂点标称高
    private SkinCustomDistanceEditext etSag;                   //弧垂
    private CustomEditTextForNumeral etSagAngle;               //弧垂倾角
    private CustomEditTextForNumeral etAngleObserve;           //观测竖直角
    private SkinCustomDistanceEditext etDeviceHigh;            //仪器安置高

    /**
     * Mode flag that refreshFragUI and the calculate button both read. setCheck alone does not
     * redraw an existing view.
     */
    private boolean isCheck = false;
    private boolean isInPole = true; //是否为中杆
    private Parmas parmas;

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setInPole(boolean inPole) {
        isInPole = inPole;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // parmas has to be loaded before findViews, because findViews reads parmas.VaState to set
        // the default angle text.
        mRootView = inflater.inflate(R.layout.skin_sag_in_out_pole, null);
        parmas = ContentProviderManager.query(1);
        findViews();
        refreshFragUI();
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the SurveyData.SurveyRecive events reach onEventMainThread.
        // Unregistering in onDestroy pairs with it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void findViews() {
        btnShowLegend = mRootView.findViewById(R.id.btnShowLegend);
        btnChangeCheck = mRootView.findViewById(R.id.btnChangeCheck);
        btnShowLegend.setOnClickListener(this);
        if (ControlDataSourceGlobalUtil.isForeign()) btnShowLegend.setVisibility(View.GONE);
        btnChangeCheck.setOnClickListener(this);
        mRootView.findViewById(R.id.btnCal).setOnClickListener(this);
        tvCalResultTitle = mRootView.findViewById(R.id.tvCalResultTitle);
        tvCalResult = mRootView.findViewById(R.id.tvCalResult);
        tvChange = mRootView.findViewById(R.id.tvChange);

        // All four distance unit labels show the same global distance unit.
        TextView[] distanceUnit = new TextView[]{
                mRootView.findViewById(R.id.tvUnitDistance1),
                mRootView.findViewById(R.id.tvUnitDistance2),
                mRootView.findViewById(R.id.tvUnitDistance3),
                mRootView.findViewById(R.id.tvUnitDistance4)
        };
        for (int i = 0; i < distanceUnit.length; i++)
            distanceUnit[i].setText(ControlGlobalConstant.getDistanceUnit());

        ((TextView) mRootView.findViewById(R.id.tvUnitAngle1)).setText(ControlGlobalConstant.getAngleUnit());
        unitChange = mRootView.findViewById(R.id.tvUnitChange);
        etDistanceSuspension = mRootView.findViewById(R.id.etDistanceSuspension);
        etDistanceObserver = mRootView.findViewById(R.id.etDistanceObserve);
        etNominalHigh = mRootView.findViewById(R.id.etNominalHigh);
        etSag = mRootView.findViewById(R.id.etSag);
        etSagAngle = mRootView.findViewById(R.id.etAngleSag);
        etSagAngle.SetShowString(ControlGlobalConstant.textDegreeShow());
        // The default angle text is 90 when VaState is 1 and 0 otherwise. The same flag is passed
        // wherever angles are parsed or displayed.
        etSagAngle.setText(ControlGlobalConstant.skinVerticalAngleDisplay((parmas.VaState == 1) ? 90 : 0, parmas.VaState == 1));
        etAngleObserve = mRootView.findViewById(R.id.etAngleObserve);
        etAngleObserve.SetShowString(ControlGlobalConstant.textDegreeShow());
        etAngleObserve.setText(ControlGlobalConstant.skinVerticalAngleDisplay((parmas.VaState == 1) ? 90 : 0, parmas.VaState == 1));
        etDeviceHigh = mRootView.findViewById(R.id.etDeviceHeight);
        btnSagAngle = mRootView.findViewById(R.id.btnAngleSag);
        mRootView.findViewById(R.id.btnDistanceSuspension).setOnClickListener(this);//悬挂点到仪器支架距离
        mRootView.findViewById(R.id.btnDistanceObserve).setOnClickListener(this);   //悬点到观测点水平距离
        mRootView.findViewById(R.id.btnNominalHigh).setOnClickListener(this);       //悬挂点高斯投影标称高
        btnSagAngle.setOnClickListener(this);                                       //观测弧垂角
        mRootView.findViewById(R.id.btnAngleObserve).setOnClickListener(this);      //采集悬挂点上方的竖直角
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnShowLegend) {  //显示图例
            // The legend is built for in-pole or out-pole and for the current mode. The listener
            // is told when the popup opens and again when it is dismissed.
            PopupWindow p = new SagLegendPopupWindow(getActivity(), isInPole ? SagCalUtil.IN_POLE : SagCalUtil.OUT_POLE, isCheck);
            if (null != onSagChangedListener) {
                onSagChangedListener.popupWindowChanged(true);
            }
            p.showAtLocation(btnShowLegend, Gravity.END, 0, 0);
            p.setOnDismissListener(() -> {
                if (null != onSagChangedListener) {
                    onSagChangedListener.popupWindowChanged(false);
                }
            });
        } else if (v.getId() == R.id.btnChangeCheck) { //切换计算方式
            // Switching mode clears the old result and swaps the visible input fields through
            // refreshFragUI.
            isCheck = !isCheck;
            refreshFragUI();
        } else if (v.getId() == R.id.btnCal) {   //计算结果
            // Every numeric field is parsed at tap time through DoubleUtil.valueOf and
            // ControlGlobalConstant.stringToTransAngle, so nothing is cached between taps.
            double dDistanceSuspension = DoubleUtil.valueOf(etDistanceSuspension.getText().toString());//悬挂点到仪器支架距离
            double dDistanceObserve = DoubleUtil.valueOf(etDistanceObserver.getText().toString());//悬点到观测点的水平距离
            double dNominalHigh = DoubleUtil.valueOf(etNominalHigh.getText().toString());            //悬挂点标称高
            double dAngleObserve = ControlGlobalConstant.stringToTransAngle(etAngleObserve.getText().toString(), parmas.VaState == 1);        //观测竖直角
            double dDeviceHigh = DoubleUtil.valueOf(etDeviceHigh.getText().toString());              //仪器安置高
            SagCalBean bean = new SagCalBean(dDistanceObserve, dDistanceSuspension, dNominalHigh, dDeviceHigh, dAngleObserve);
            // Only the input for the current mode is read. The other field's content is ignored
            // even if it is filled in.
            if (isCheck) {  //输入的是弧垂角
                bean.setAngleSag(ControlGlobalConstant.stringToTransAngle(etSagAngle.getText().toString(), parmas.VaState == 1));
                SagCalUtil.sagCalResult((isInPole ? SagCalUtil.IN_POLE : SagCalUtil.OUT_POLE), bean);
            } else {        //输入的是弧垂
                bean.setSag(DoubleUtil.valueOf(etSag.getText().toString()));
                SagCalUtil.sagAngleCalResult((isInPole ? SagCalUtil.IN_POLE : SagCalUtil.OUT_POLE), bean);
            }

            // In check mode the sag is shown with the distance unit. Otherwise the angle is shown
            // with the angle unit, followed by a tab and the check value, which may be "NAN".
            tvCalResult.setText(isCheck ? (ControlGlobalConstant.showDistanceText(bean.getSag()) + ControlGlobalConstant.getDistanceUnit()) : (ControlGlobalConstant.skinVerticalAngleDisplay(bean.getAngleSag(), parmas.VaState == 1) + ControlGlobalConstant.getAngleUnit() + "\t" + "a'/f=" + bean.getCheckValue()));
        } else if (v.getId() == R.id.btnDistanceSuspension) {   //采集悬挂点到仪器支架距离
            // Each tag sent here must match a string compared in onEventMainThread, or the reply
            // is dropped.
            notifyAct("distanceSuspension", true);
        } else if (v.getId() == R.id.btnDistanceObserve) {      //采集观测点到悬挂点的水平距离
            // Collection is refused while the suspension-distance field is empty.
            if (etDistanceSuspension.getText().toString().isEmpty()) {
                ToastUtil.showToast(getActivity(), getString(R.string.collectSuspension));
                return;
            }
            // The measured value is later combined with the suspension distance in
            // onEventMainThread, which is why that field must be filled first.
            notifyAct("distanceObserve", true);
        } else if (v.getId() == R.id.btnNominalHigh) {          //采集悬挂点高斯投影标称高
            notifyAct("nominalHigh", true);
        } else if (v.getId() == R.id.btnAngleSag) {            //采集弧垂角
            notifyAct("sagAngle", false);
        } else if (v.getId() == R.id.btnAngleObserve) {         //采集上方一点的竖直角
            notifyAct("angleObserve", false);
        }
    }

    /**
     * The listener gets the tag, plus true for angle collections and false for distance
     * collections. Only distance collections start a distance measurement here.
     */
    private void notifyAct(String describeStr, boolean isDistance) {
        if (null != onSagChangedListener) {
            onSagChangedListener.startSurvey(describeStr, !isDistance);
        }
        if (isDistance) {
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity());
        }
    }

    /**
     * Runs on the main thread for each survey reply. Index 0 is used as a distance, 1 as a
     * vertical angle and 2 as a height.
     */
    public void onEventMainThread(SurveyData.SurveyRecive surveyRecive) {
        if (surveyRecive == null)
            return;
        String desc = surveyRecive.getDescribe();

        if (surveyRecive.getData() != null) {
            double[] data = surveyRecive.getData();
            // A NaN in index 0 discards the whole reply, including replies for the angle and
            // height fields.
            if (!Double.isNaN(data[0])) {
                if ("distanceSuspension".compareTo(desc) == 0) {      //悬挂点到仪器支架距离

                    etDistanceSuspension.setText(ControlGlobalConstant.showDistanceText(surveyRecive.getData()[0]));
                } else if ("distanceObserve".compareTo(desc) == 0) {  //悬点到观测点水平距离
                    double dDistanceSuspension = DoubleUtil.valueOf(etDistanceSuspension.getText().toString());
                    // Example with a suspension distance of 20 and a measured distance of 80:
                    // in-pole stores 100 and out-pole stores 60.
                    double dLength = isInPole ? (dDistanceSuspension + surveyRecive.getData()[0]) : (surveyRecive.getData()[0] - dDistanceSuspension);

                    etDistanceObserver.setText(ControlGlobalConstant.showDistanceText(dLength));
                } else if ("nominalHigh".compareTo(desc) == 0) {       //悬挂点高斯投影标称高
                    etNominalHigh.setText(ControlGlobalConstant.showDistanceText(surveyRecive.getData()[2]));
                } else if ("sagAngle".compareTo(desc) == 0) {          //观测弧垂角
                    etSagAngle.setText(ControlGlobalConstant.skinVerticalAngleDisplay(surveyRecive.getData()[1], parmas.VaState == 1));
                } else if ("angleObserve".compareTo(desc) == 0) {      //观测竖直角
                    etAngleObserve.setText(ControlGlobalConstant.skinVerticalAngleDisplay(surveyRecive.getData()[1], parmas.VaState == 1));
                }
            }
        }
    }

    /**
     * 重新刷新ui
     */
    private void refreshFragUI() {
        // Every mode-dependent label, visibility and unit is set from isCheck here, and any
        // earlier result text is cleared. The listener then learns the new mode.
        btnChangeCheck.setText(getString(isCheck ? R.string.sagControlObserve : R.string.sagCheck));
        tvCalResultTitle.setText(getString(isCheck ? R.string.sagHD : R.string.sagAngleObserve));
        tvCalResult.setText("");
        tvChange.setText(getString(isCheck ? R.string.sagAngleObserve : R.string.sagHD));
        etSag.setVisibility(isCheck ? View.GONE : View.VISIBLE);
        etSagAngle.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        unitChange.setText(isCheck ? ControlGlobalConstant.getAngleUnit() : ControlGlobalConstant.getDistanceUnit());
        btnSagAngle.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        if (null != onSagChangedListener) {
            onSagChangedListener.sagTypeChanged(isCheck);
        }
    }


    /**
     * Optional host callback. Every call site checks it for null, so the fragment also works
     * without one.
     */
    private OnSagChangedListener onSagChangedListener = null;

    public void setOnSagChangedListener(OnSagChangedListener onSagChangedListener) {
        this.onSagChangedListener = onSagChangedListener;
    }
}
