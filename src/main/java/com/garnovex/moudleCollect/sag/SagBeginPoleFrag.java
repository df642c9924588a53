/*
 * Lower panel of the sag measurement screen with two modes. In sag calculation (isCheck false) the
 * sag is entered and the sag angle and check value are computed; in sag check (isCheck true) the
 * sag angle is entered and the sag is computed. Measure buttons ask the activity through
 * OnSagChangedListener to start a survey and start a distance reading for distance types. Results
 * return as SurveyData.SurveyRecive events and fill the field named by the event's description.
 * Calculate reads the fields into a SagCalBean, passes it to SagCalUtil and shows the result read
 * back from the bean; mode changes and the legend popup are reported to the listener.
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

import de.greenrobot.event.EventBus;

/**
 * Description  : 弧垂测量中的下部面板
 */

public class SagBeginPoleFrag extends Fragment implements View.OnClickListener {

    private View mRootView;
    private SkinCustomDistanceEditext etDistanceObserver;
    private SkinCustomDistanceEditext etNominalHigh;
    private SkinCustomDistanceEditext etSag;
    private CustomEditTextForNumeral etSagAngle;
    private CustomEditTextForNumeral etAngleObserve;
    private SkinCustomDistanceEditext etDeviceHigh;
    private TextView btnSagAngle;
    private TextView btnShowLegend;
    private TextView btnChangeCheck;
    private TextView tvChange;
    private TextView unitChange;
    private TextView tvCalResult;
    private TextView tvCalResultTitle;
    /**
     * false is sag calculation, true is sag check; setCheck changes it without refreshing the
     * views.
     */
    private boolean isCheck = false;
    /**
     * May stay null; every callback checks it first.
     */
    private OnSagChangedListener onSagChangedListener = null;
    /**
     * Settings read in onCreateView before findViews; VaState decides how angle fields are shown
     * and parsed.
     */
    private Parmas parmas;

    /**
     * Needs parmas to be set already. The three distance unit labels and the angle unit label are
     * filled once here, when the view is built.
     */
    private void findViews() {
        btnShowLegend = mRootView.findViewById(R.id.btnShowLegend);
        btnChangeCheck = mRootView.findViewById(R.id.btnChangeCheck);
        btnShowLegend.setOnClickListener(this);
        if(ControlDataSourceGlobalUtil.isForeign())
            btnShowLegend.setVisibility(View.GONE);
        btnChangeCheck.setOnClickListener(this);
        mRootView.findViewById(R.id.btnCal).setOnClickListener(this);
        tvCalResultTitle = mRootView.findViewById(R.id.tvCalResultTitle);
        tvCalResult = mRootView.findViewById(R.id.tvCalResult);
        tvChange = mRootView.findViewById(R.id.tvChange);
        TextView[] tvDistances = new TextView[3];
        tvDistances[0] = mRootView.findViewById(R.id.tvUnitDistance1);
        tvDistances[1] = mRootView.findViewById(R.id.tvUnitDistance2);
        tvDistances[2] = mRootView.findViewById(R.id.tvUnitDistance3);
        for (int i = 0; i < 3; i++)
            tvDistances[i].setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) mRootView.findViewById(R.id.tvUnitAngle1)).setText(ControlGlobalConstant.getAngleUnit());
        unitChange = mRootView.findViewById(R.id.tvUnitChange);

        etDistanceObserver = mRootView.findViewById(R.id.etDistanceObserve);
        etNominalHigh = mRootView.findViewById(R.id.etNominalHigh);
        etSag = mRootView.findViewById(R.id.etSag);
        etSagAngle = mRootView.findViewById(R.id.etAngleSag);
        etSagAngle.SetShowString(ControlGlobalConstant.textDegreeShow());
        // With VaState 1 both angle fields start at 90, otherwise at 0, and the same flag goes to
        // the display call.
        etSagAngle.setText(ControlGlobalConstant.skinVerticalAngleDisplay(parmas.VaState == 1 ? 90 : 0, parmas.VaState == 1));
        etAngleObserve = mRootView.findViewById(R.id.etAngleObserve);
        etAngleObserve.SetShowString(ControlGlobalConstant.textDegreeShow());
        etAngleObserve.setText(ControlGlobalConstant.skinVerticalAngleDisplay(parmas.VaState == 1 ? 90 : 0, parmas.VaState == 1));
        etDeviceHigh = mRootView.findViewById(R.id.etDeviceHeight);

        btnSagAngle = mRootView.findViewById(R.id.btnAngleSag);
        mRootView.findViewById(R.id.btnDistanceObserve).setOnClickListener(this);
        mRootView.findViewById(R.id.btnNominalHigh).setOnClickListener(this);
        btnSagAngle.setOnClickListener(this);
        mRootView.findViewById(R.id.btnAngleObserve).setOnClickListener(this);
    }

    /**
     * 让Activity中开始测量
     *
     * @param type  distanceObserve    量距离
     *              nominalHigh        量距离
     *              sagAngle           量角度
     *              angleObserve       量角度
     * @param angle true 量距离/false 量角度
     */
    private void notifyAct(String type, boolean angle) {
        // The flag angle is true for distance types: the listener receives its negation as
        // isAngle, so distanceObserve passes true and the listener gets false. Only distance types
        // start a distance reading here.
        if (onSagChangedListener != null)
            onSagChangedListener.startSurvey(type, !angle);
        if (angle)
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity());
    }

    /**
     * 根据isCheck状态改变面板显示
     */
    private void refreshFragUI() {
        // Runs on view creation and on each mode toggle. It swaps the labels, clears the old
        // result, shows etSag only in calculation mode and the sag angle field and its button only
        // in check mode, then reports the mode.
        btnChangeCheck.setText(getString(isCheck ? R.string.sagControlObserve : R.string.sagCheck));
        tvCalResultTitle.setText(getString(isCheck ? R.string.sagHD : R.string.sagAngleObserve));
        tvCalResult.setText("");
        tvChange.setText(getString(isCheck ? R.string.sagAngleObserve : R.string.sagHD));
        etSag.setVisibility(isCheck ? View.GONE : View.VISIBLE);
        etSagAngle.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        unitChange.setText(isCheck ? ControlGlobalConstant.getAngleUnit() : ControlGlobalConstant.getDistanceUnit());
        btnSagAngle.setVisibility(isCheck?View.VISIBLE:View.GONE);
        if (onSagChangedListener != null)
            onSagChangedListener.sagTypeChanged(isCheck);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View v) {
        // The popup is built for the current mode; the listener hears true when it opens and false
        // when it is dismissed.
        if (v.getId() == R.id.btnShowLegend) {// 弹出图例面板
            PopupWindow window = new SagLegendPopupWindow(getActivity(),
                    0, isCheck);
            if (onSagChangedListener != null)
                onSagChangedListener.popupWindowChanged(true);
            window.showAtLocation(btnShowLegend, Gravity.END , 0, 0);
            window.setOnDismissListener(() -> {
                if (onSagChangedListener != null)
                    onSagChangedListener.popupWindowChanged(false);
            });
        } else if (v.getId() == R.id.btnChangeCheck) {// 改变弧垂计算/弧垂验算
            isCheck = !isCheck;
            refreshFragUI();
        } else if (v.getId() == R.id.btnCal) {// 计算
            // Text fields are converted to numbers, the observed angle using the VaState flag; the
            // suspension distance is passed as 0.
            double distanceObserver = DoubleUtil.valueOf(etDistanceObserver.getText().toString());
            double nominalHigh = DoubleUtil.valueOf(etNominalHigh.getText().toString());
            double angleObserver = ControlGlobalConstant.stringToTransAngle(etAngleObserve.getText().toString(), parmas.VaState == 1);
            double deviceHigh = DoubleUtil.valueOf(etDeviceHigh.getText().toString());
            SagCalBean bean = new SagCalBean(distanceObserver, 0, nominalHigh, deviceHigh, angleObserver);
            // Check mode feeds the sag angle and shows the resulting sag with the distance unit.
            // Calculation mode feeds the sag and shows the resulting sag angle with the angle
            // unit, then a tab and the check value as a/f=.
            if (isCheck) {// 弧垂验算
                bean.setAngleSag(ControlGlobalConstant.stringToTransAngle(etSagAngle.getText().toString(), parmas.VaState == 1));
                SagCalUtil.sagCalResult(0, bean);
            } else {// 弧垂计算
                bean.setSag(DoubleUtil.valueOf(etSag.getText().toString()));
                SagCalUtil.sagAngleCalResult(0, bean);
            }
            tvCalResult.setText(isCheck
                    ? ControlGlobalConstant.showDistanceText(bean.getSag()) + ControlGlobalConstant.getDistanceUnit()
                    : (ControlGlobalConstant.skinVerticalAngleDisplay(bean.getAngleSag(), parmas.VaState == 1) + ControlGlobalConstant.getAngleUnit() + "\ta/f=" + bean.getCheckValue()));
        } else if (v.getId() == R.id.btnDistanceObserve) {// 获取测距
            // These type strings are the descriptions matched in onEventMainThread.
            notifyAct("distanceObserve", true);
        } else if (v.getId() == R.id.btnNominalHigh) {// 基准高测距
            notifyAct("nominalHigh", true);
        } else if (v.getId() == R.id.btnAngleSag) {// 下弧垂角测角
            notifyAct("sagAngle", false);
        } else if (v.getId() == R.id.btnAngleObserve) {// 测角
            notifyAct("angleObserve", false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the layout's root are not applied. parmas
        // is queried before findViews because the angle fields use it, and refreshFragUI then
        // applies the current isCheck.
        mRootView = inflater.inflate(R.layout.skin_sag_begin_pole, null);
        parmas = ContentProviderManager.query(1);
        findViews();
        refreshFragUI();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收测量
     *
     * @param data type  distanceObserve    量距离
     *                   nominalHigh        量距离
     *                   sagAngle           量角度
     *                   angleObserve       量角度
     */
    public void onEventMainThread(SurveyData.SurveyRecive data) {
        // Null events and events without data are ignored. A reading counts only when index 0 is a
        // number, even for angle types; distanceObserve takes index 0, nominalHigh index 2 and
        // both angle types index 1.
        if (data == null)
            return;
        String describe = data.getDescribe();
        if (data.getData() == null) {
        } else if (!Double.isNaN(data.getData()[0])) {
            // Descriptions are compared exactly, so only the four strings used by notifyAct fill a
            // field and others are dropped.
            if ("distanceObserve".compareTo(describe) == 0) {
                etDistanceObserver.setText(ControlGlobalConstant.showDistanceText(data.getData()[0]));
            } else if ("nominalHigh".compareTo(describe) == 0) {
                etNominalHigh.setText(ControlGlobalConstant.showDistanceText(data.getData()[2]));
            } else if ("sagAngle".compareTo(describe) == 0) {
                etSagAngle.setText(ControlGlobalConstant.skinVerticalAngleDisplay(data.getData()[1], parmas.VaState == 1));

            } else if ("angleObserve".compareTo(describe) == 0) {
                etAngleObserve.setText(ControlGlobalConstant.skinVerticalAngleDisplay(data.getData()[1], parmas.VaState == 1));
            }
        }
    }

    public void setCheck(boolean check) {
        // Only stores the mode. Views follow it at the next refreshFragUI, which runs in
        // onCreateView and on each toggle, so it shows at once only when set before the view is
        // created.
        isCheck = check;
    }

    public void setOnSagChangedListener(OnSagChangedListener onSagChangedListener) {
        // Null is allowed and stops the callbacks.
        this.onSagChangedListener = onSagChangedListener;
    }

}
