/*
 * Shows the interval-pole sag form: two distances, two suspension angles, and either a sag
 * distance or a sag angle, from which it computes the other value. Each measure button tells the
 * listener which field is wanted and whether an angle is expected, and distance buttons also start
 * a distance reading. Readings come back as SurveyData.SurveyRecive events on the EventBus and are
 * written into the field whose tag matches. isCheck selects the mode, and parmas.VaState == 1
 * selects the vertical-angle convention for every angle shown or parsed. setCheck and
 * setOnSagChangedListener must be called before the view is created, because onCreateView reads
 * both.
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

public class SagIntervalPoleFrag extends Fragment implements View.OnClickListener {

    private View mRootView;
    private TextView btnShowLegend;
    private TextView btnChangeCheck;
    private SkinCustomDistanceEditext etDistanceKeepOut;
    private SkinCustomDistanceEditext etDistanceObserver;
    private CustomEditTextForNumeral etAngleSuspension1;
    private CustomEditTextForNumeral etAngleSuspension2;
    private SkinCustomDistanceEditext etSag;
    private CustomEditTextForNumeral etSagAngle;
    private TextView tvCalResultTitle;
    private TextView tvCalResult;
    private TextView tvChange;
    private TextView unitChange;
    private TextView btnSagAngle;

    /**
     * Mode flag. When true, the sag angle is entered and the sag distance is computed. When false,
     * the sag distance is entered and the angle is computed. It is flipped by btnChangeCheck, or
     * set through setCheck before the view exists.
     */
    private boolean isCheck = false;

    /**
     * This may stay null, and every call on it is guarded. The activity passes one shared listener
     * to all its pole fragments.
     */
    private OnSagChangedListener onSagChangedListener = null;
    /**
     * Loaded in onCreateView before findViews, because findViews already reads VaState to format
     * the initial angles.
     */
    private Parmas parmas;

    /**
     * Must run after mRootView is inflated and parmas is loaded. It binds every clickable view to
     * this fragment's onClick and fills unit labels and default angles.
     */
    private void findViews() {
        btnShowLegend = mRootView.findViewById(R.id.btnShowLegend);
        btnChangeCheck = mRootView.findViewById(R.id.btnChangeCheck);
        btnShowLegend.setOnClickListener(this);
        // The legend button is hidden when ControlDataSourceGlobalUtil.isForeign() is true, so
        // that branch of onClick can't be reached.
        if(ControlDataSourceGlobalUtil.isForeign()){
            btnShowLegend.setVisibility(View.GONE);
        }
        btnChangeCheck.setOnClickListener(this);
        View btnCal = mRootView.findViewById(R.id.btnCal);
        btnCal.setOnClickListener(this);

        tvCalResultTitle = mRootView.findViewById(R.id.tvCalResultTitle);
        tvCalResult = mRootView.findViewById(R.id.tvCalResult);
        tvChange = mRootView.findViewById(R.id.tvChange);

        TextView[] tvUnitDistances = new TextView[2];
        tvUnitDistances[0] = mRootView.findViewById(R.id.tvUnitDistance1);
        tvUnitDistances[1] = mRootView.findViewById(R.id.tvUnitDistance2);
        for (int i = 0; i < tvUnitDistances.length; i++) {
            tvUnitDistances[i].setText(ControlGlobalConstant.getDistanceUnit());
        }
        TextView[] tvUnitAngles = new TextView[2];
        tvUnitAngles[0] = mRootView.findViewById(R.id.tvUnitAngle1);
        tvUnitAngles[1] = mRootView.findViewById(R.id.tvUnitAngle2);
        for (int i = 0; i < tvUnitAngles.length; i++) {
            tvUnitAngles[i].setText(ControlGlobalConstant.getAngleUnit());
        }
        unitChange = mRootView.findViewById(R.id.tvUnitChange);

        etDistanceKeepOut = mRootView.findViewById(R.id.etDistanceKeepOut);
        etDistanceObserver = mRootView.findViewById(R.id.etDistanceObserve);
        etSag = mRootView.findViewById(R.id.etSag);

        etSagAngle = mRootView.findViewById(R.id.etAngleSag);
        etSagAngle.SetShowString(ControlGlobalConstant.textDegreeShow());
        // The default angle is 90.0 when VaState == 1 and 0.0 otherwise. It is shown in the same
        // convention that stringToTransAngle later parses back when Calculate is pressed.
        etSagAngle.setText(ControlGlobalConstant.skinVerticalAngleDisplay(parmas.VaState == 1 ? 90.0 : 0.0, parmas.VaState == 1));
        etAngleSuspension1 = mRootView.findViewById(R.id.etAngleSuspension1);
        etAngleSuspension1.SetShowString(ControlGlobalConstant.textDegreeShow());
        etAngleSuspension1.setText(ControlGlobalConstant.skinVerticalAngleDisplay(parmas.VaState == 1 ? 90.0 : 0.0, parmas.VaState == 1));
        etAngleSuspension2 = mRootView.findViewById(R.id.etAngleSuspension2);
        etAngleSuspension2.SetShowString(ControlGlobalConstant.textDegreeShow());
        etAngleSuspension2.setText(ControlGlobalConstant.skinVerticalAngleDisplay(parmas.VaState == 1 ? 90.0 : 0.0, parmas.VaState == 1));

        btnSagAngle = mRootView.findViewById(R.id.btnAngleSag);
        mRootView.findViewById(R.id.btnDistanceKeepOut).setOnClickListener(this);
        mRootView.findViewById(R.id.btnDistanceObserve).setOnClickListener(this);
        btnSagAngle.setOnClickListener(this);
        mRootView.findViewById(R.id.btnAngleSuspension1).setOnClickListener(this);
        mRootView.findViewById(R.id.btnAngleSuspension2).setOnClickListener(this);
    }

    /**
     * Records the pending field tag with the listener, passing isAngle as the inverse of
     * isDistance. Only distance fields start a distance read here. Angle fields rely on the angle
     * stream the activity keeps running while resumed.
     */
    private void notifyAct(String des, boolean isDistance) {
        if (onSagChangedListener != null) {
            onSagChangedListener.startSurvey(des, !isDistance);
        }
        if (isDistance) {
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity());
        }
    }

    /**
     * Brings labels, input visibility and the unit of the changing field into line with isCheck.
     * It clears any old result because that result belongs to the other mode. It then reports the
     * mode so the activity title follows. It is called on view creation and on every toggle.
     */
    private void refreshFragUI() {
        btnChangeCheck.setText(getString(isCheck ? R.string.sagControlObserve : R.string.sagCheck));
        tvCalResultTitle.setText(getString(isCheck ? R.string.sagHD : R.string.sagAngleObserve));
        tvCalResult.setText("");
        tvChange.setText(getString(isCheck ? R.string.sagAngleObserve : R.string.sagHD));
        etSag.setVisibility(isCheck ? View.GONE : View.VISIBLE);
        etSagAngle.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        unitChange.setText(isCheck ? ControlGlobalConstant.getAngleUnit() : ControlGlobalConstant.getDistanceUnit());
        btnSagAngle.setVisibility(isCheck ? View.VISIBLE : View.GONE);

        if (onSagChangedListener != null) {
            onSagChangedListener.sagTypeChanged(isCheck);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnShowLegend) {
            // Index 3 selects the interval-pole legend, and for that index the popup shows the
            // same image whatever isCheck is.
            PopupWindow popupWindow = new SagLegendPopupWindow(getActivity(), 3, isCheck);
            if (onSagChangedListener != null) {
                // The listener is told before the popup appears, and again on dismiss, so the
                // activity's mask layer is shown exactly while the legend is open.
                onSagChangedListener.popupWindowChanged(true);
            }
            popupWindow.showAtLocation(btnShowLegend, Gravity.END, 0, 0);
            popupWindow.setOnDismissListener(() -> {
                if (onSagChangedListener != null) {
                    onSagChangedListener.popupWindowChanged(false);
                }
            });
        } else if (v.getId() == R.id.btnChangeCheck) {
            isCheck = !isCheck;
            refreshFragUI();
        } else if (v.getId() == R.id.btnCal) {
            // Inputs are read from the text fields at press time, so edits made after a reading
            // are used as typed.
            double distanceKeepOutUI = DoubleUtil.valueOf(etDistanceKeepOut.getText().toString());
            double distanceObserveUI = DoubleUtil.valueOf(etDistanceObserver.getText().toString());
            double angleSuspension1UI = ControlGlobalConstant.stringToTransAngle(etAngleSuspension1.getText().toString(), parmas.VaState == 1);
            double angleSuspension2UI = ControlGlobalConstant.stringToTransAngle(etAngleSuspension2.getText().toString(), parmas.VaState == 1);
            SagIntervalCalBean bean = new SagIntervalCalBean(distanceKeepOutUI, distanceObserveUI,
                    angleSuspension1UI, angleSuspension2UI);

            // Check mode fills the sag angle and lets SagCalUtil compute the sag. The other mode
            // fills the sag and lets it compute the angle and the check value. Either way the bean
            // is completed in place.
            if (isCheck) {
                //弧垂角计算
                double verticalAngle = ControlGlobalConstant.stringToTransAngle(etSagAngle.getText().toString(), parmas.VaState == 1);
                bean.setAngleSag(verticalAngle);
                SagCalUtil.sagIntervalCalResult(bean);
            } else {
                double sag = DoubleUtil.valueOf(etSag.getText().toString());
                bean.setSag(sag);
                SagCalUtil.sagIntervalAngleCalResult(bean);
            }
            // Shows the computed sag with the distance unit in check mode. Otherwise it shows the
            // computed angle in the VaState convention plus the angle unit, then a tab and the
            // bean's check value after "a/f=".
            tvCalResult.setText(isCheck ? ControlGlobalConstant.showDistanceText(bean.getSag()) + ControlGlobalConstant.getDistanceUnit() :
                    ControlGlobalConstant.skinVerticalAngleDisplay(bean.getAngleSag(), parmas.VaState == 1) + ControlGlobalConstant.getAngleUnit() + "\ta/f=" + bean.getCheckValue());
        } else if (v.getId() == R.id.btnDistanceKeepOut) {
            notifyAct(SagMainActivity.DISTANCE_KEEP_OUT, true);
        } else if (v.getId() == R.id.btnDistanceObserve) {
            notifyAct(SagMainActivity.DISTANCE_OBSERVE, true);
        } else if (v.getId() == R.id.btnAngleSuspension1) {
            notifyAct(SagMainActivity.ANGLE_SUSPENSION1, false);
        } else if (v.getId() == R.id.btnAngleSuspension2) {
            notifyAct(SagMainActivity.ANGLE_SUSPENSION2, false);
        } else if (v.getId() == R.id.btnAngleSag) {
            notifyAct(SagMainActivity.SAG_ANGLE, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered from onCreate to onDestroy. In greenrobot EventBus 2, the
        // onEventMainThread name makes delivery happen on the UI thread.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the root is returned as is. The query must
        // come before findViews because findViews reads parmas.
        mRootView = inflater.inflate(R.layout.skin_sag_interval_pole, null);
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
     * Distance fields take data[0] and angle fields take data[1]. A NaN in data[0] discards the
     * whole reading, even for angle fields. Tags that match no field are ignored. For example, a
     * reading tagged sagAngle with data {12.3, 91.5} puts 91.5 into the sag angle field.
     */
    public void onEventMainThread(SurveyData.SurveyRecive surveyRecive) {
        if (surveyRecive == null) {
            return;
        }
        String describe = surveyRecive.getDescribe();
        if (surveyRecive.getData() == null) {
            return;
        }
        if (Double.isNaN(surveyRecive.getData()[0])) {
            return;
        }
        if (SagMainActivity.DISTANCE_KEEP_OUT.compareTo(describe) == 0) {
            etDistanceKeepOut.setText(ControlGlobalConstant.showDistanceText(surveyRecive.getData()[0]));
        } else if (SagMainActivity.DISTANCE_OBSERVE.compareTo(describe) == 0) {
            etDistanceObserver.setText(ControlGlobalConstant.showDistanceText(surveyRecive.getData()[0]));
        } else if (SagMainActivity.SAG_ANGLE.compareTo(describe) == 0) {
            etSagAngle.setText(ControlGlobalConstant.skinVerticalAngleDisplay(surveyRecive.getData()[1], parmas.VaState == 1));
        } else if (SagMainActivity.ANGLE_SUSPENSION1.compareTo(describe) == 0) {
            etAngleSuspension1.setText(ControlGlobalConstant.skinVerticalAngleDisplay(surveyRecive.getData()[1], parmas.VaState == 1));
        } else if (SagMainActivity.ANGLE_SUSPENSION2.compareTo(describe) == 0) {
            etAngleSuspension2.setText(ControlGlobalConstant.skinVerticalAngleDisplay(surveyRecive.getData()[1], parmas.VaState == 1));
        }
    }

    /**
     * Only stores the flag and does not refresh the UI. It takes effect when onCreateView calls
     * refreshFragUI, so it must be set before the view is built.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setOnSagChangedListener(OnSagChangedListener onSagChangedListener) {
        this.onSagChangedListener = onSagChangedListener;
    }

}
