/*
 * Lets the user apply measured corrections. It shows the stored index, horizontal, vertical and
 * view values read from p next to the new values delivered by a CorrectGroupEvent, and checkboxes
 * choose which new values to copy. Confirm writes the chosen values into p, persists p through
 * ContentProviderManager and pushes it with changeSetting. It then posts CorrectGroupEvent0 so the
 * measuring fragment resets, and finishes the activity, first starting CorrectATRCalibrationAct
 * when that box is present and checked. A CorrectGroupEvent1 clears the selection and blanks the
 * new values.
 */
package com.garnovex.moudleSetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.event.CorrectGroupEvent;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct;

import de.greenrobot.event.EventBus;

public class CorrectGroupSettingFrag extends Fragment implements View.OnClickListener {

    private View mRootView;
    private Parmas p;
    private CheckBox cbAll;
    private CheckBox cbIndexError;
    private CheckBox cbBulbError;
    private CheckBox cbViewError;
    private CheckBox cbEnterCalibration;
    private TextView btnConfirm;

    /**
     * Set only when a result event arrives; it enables the four selection checkboxes.
     */
    private boolean isFinishSurvey;
    /**
     * Selection flags that decide which new values onClickConfirm copies into p.
     */
    private boolean isRefreshIndex;
    private boolean isRefreshBulb;
    private boolean isRefreshView;
    /**
     * Whether the view and bulb results may be applied; both come from the result event, and
     * resetBool sets both to true. They pick which row of each pair refreshOverUI shows, and
     * whether that group is required for the all box. Both are false until resetBool first runs.
     */
    private boolean canViewRefresh;
    private boolean canBulbRefresh;

    /**
     * New values from the latest result event; indexError has already been multiplied by 36000.
     */
    private double indexError;
    private double bulbHError;
    private double bulbVError;
    private double viewError;

    private TextView tvOldIndexError;
    private TextView tvNewIndexError;
    private TextView tvOldBulbH;
    private TextView tvNewBulbH;
    private TextView tvOldBulbV;
    private TextView tvNewBulbV;
    private TextView tvOldViewError;
    private TextView tvNewViewError;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate( ImlProviderCreator.getCorrectGroupSettingFragProvider().getRootViewID(), container, false);
        initViews();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run after inflation, because it looks up every view in mRootView. The old-value labels
     * are formatted with anglePrintf(value, 3, 2), the same format used for the new values.
     */
    private void initViews() {
        p = ControlGlobalConstant.p;
        tvOldIndexError = (TextView) mRootView.findViewById(R.id.tvOldIndexError);
        tvNewIndexError = (TextView) mRootView.findViewById(R.id.tvNewIndexError);
        tvOldBulbH = (TextView) mRootView.findViewById(R.id.tvOldBulbH);
        tvNewBulbH = (TextView) mRootView.findViewById(R.id.tvNewBulbH);
        tvOldBulbV = (TextView) mRootView.findViewById(R.id.tvOldBulbV);
        tvNewBulbV = (TextView) mRootView.findViewById(R.id.tvNewBulbV);
        tvOldViewError = (TextView) mRootView.findViewById(R.id.tvOldViewError);
        tvNewViewError = (TextView) mRootView.findViewById(R.id.tvNewViewError);

        tvOldIndexError.setText(BaseCalculateManager.getInstance().anglePrintf(p.CorrectIndex, 3, 2));
        tvOldBulbH.setText(BaseCalculateManager.getInstance().anglePrintf(p.HorizontalCompensateCorrect, 3, 2));
        tvOldBulbV.setText(BaseCalculateManager.getInstance().anglePrintf(p.VerticalCompensateCorrect, 3, 2));
        tvOldViewError.setText(BaseCalculateManager.getInstance().anglePrintf(p.CorrectViewIndex, 3, 2));

        cbAll = (CheckBox) mRootView.findViewById(R.id.cbAll);
        cbIndexError = (CheckBox) mRootView.findViewById(R.id.cbIndexError);
        cbBulbError = (CheckBox) mRootView.findViewById(R.id.cbBulbError);
        cbViewError = (CheckBox) mRootView.findViewById(R.id.cbViewError);
        // The calibration box is used only on robot builds whose layout contains it. Otherwise the
        // field stays null, and the confirm path skips the calibration screen.
        if (ProgramConfigWrapper.GetInstance(getActivity().getApplicationContext()).isRobot() &&
                mRootView.findViewById(R.id.cbEnterCalibration) != null) {
            cbEnterCalibration = (CheckBox) mRootView.findViewById(R.id.cbEnterCalibration);
            cbEnterCalibration.setVisibility(View.VISIBLE);
            cbEnterCalibration.setChecked(ProgramConfigWrapper.GetInstance(getActivity()).isEnterATRCalibration());
            cbEnterCalibration.setOnClickListener(this);
        } else {
            cbEnterCalibration = null;
        }

        cbAll.setOnClickListener(this);
        cbIndexError.setOnClickListener(this);
        cbBulbError.setOnClickListener(this);
        cbViewError.setOnClickListener(this);

        btnConfirm = (TextView) mRootView.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Only selected values overwrite p, but UseCorrect is set to 1 in every case. The update is
     * persisted and pushed before the UI resets, and the calibration activity starts before this
     * activity finishes.
     */
    private void onClickConfirm() {
        if (isRefreshIndex) p.CorrectIndex = indexError;
        if (isRefreshBulb) {
            p.VerticalCompensateCorrect = bulbVError;
            p.HorizontalCompensateCorrect = bulbHError;
        }
        if (isRefreshView) p.CorrectViewIndex = viewError;


        p.UseCorrect = 1;

        ContentProviderManager.Instance(getActivity()).update(1, p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL(),"CONST");
        // Clears the selection and disables the checkboxes, so a second confirm needs a new
        // result. The old-value labels then re-read p to show what was just applied.
        resetBool();
        refreshUI();
        refreshTextViews();
        Toast.makeText(getActivity(), getString(R.string.correct_success), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new CorrectGroupEvent.CorrectGroupEvent0());
        EventBus.getDefault().post(new EventRegister.ViewPagerRefreshCallBack(1));
        if (cbEnterCalibration != null && cbEnterCalibration.isChecked()) {
            Intent intent = new Intent(getActivity(), CorrectATRCalibrationAct.class);
            requireActivity().startActivity(intent);
        }
        // Finishes the hosting activity whether or not the calibration screen was opened.
        requireActivity().finish();
    }

    /**
     * For bulb and for view, exactly one row of each pair is visible: the selectable row when the
     * value can be refreshed, the other row otherwise.
     */
    private void refreshOverUI() {
        mRootView.findViewById(R.id.llCanRefreshBulb).setVisibility(canBulbRefresh ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.llBulbError).setVisibility(canBulbRefresh ? View.GONE : View.VISIBLE);

        mRootView.findViewById(R.id.llCanRefreshViewError).setVisibility(canViewRefresh ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.llViewError).setVisibility(canViewRefresh ? View.GONE : View.VISIBLE);
    }

    private void refreshTextViews() {
        tvOldIndexError.setText(BaseCalculateManager.getInstance().anglePrintf(p.CorrectIndex, 3, 2));
        tvOldBulbH.setText(BaseCalculateManager.getInstance().anglePrintf(p.HorizontalCompensateCorrect, 3, 2));
        tvOldBulbV.setText(BaseCalculateManager.getInstance().anglePrintf(p.VerticalCompensateCorrect, 3, 2));
        tvOldViewError.setText(BaseCalculateManager.getInstance().anglePrintf(p.CorrectViewIndex, 3, 2));


        tvNewIndexError.setText("");
        tvNewBulbH.setText("");
        tvNewBulbV.setText("");
        tvNewViewError.setText("");
    }

    /**
     * The all box is checked when the index is selected and every refreshable group is selected; a
     * group that cannot be refreshed counts as satisfied. For example, canBulbRefresh false,
     * isRefreshIndex true, canViewRefresh true and isRefreshView true gives checked. Confirm is
     * enabled when any of the three is selected.
     */
    private void refreshUI(){
        cbAll.setChecked(isRefreshIndex && (!canBulbRefresh ? true : isRefreshBulb) &&(!canViewRefresh ? true : isRefreshView));
        cbIndexError.setChecked(isRefreshIndex);
        cbBulbError.setChecked(isRefreshBulb);
        cbViewError.setChecked(isRefreshView);

        cbAll.setEnabled(isFinishSurvey);
        cbIndexError.setEnabled(isFinishSurvey);
        cbBulbError.setEnabled(isFinishSurvey);
        cbViewError.setEnabled(isFinishSurvey);

        btnConfirm.setEnabled(isRefreshIndex || isRefreshBulb || isRefreshView);
    }

    /**
     * Restores the defaults: nothing selected, both groups refreshable and no result yet.
     */
    private void resetBool(){
        isRefreshIndex = false;
        isRefreshBulb = false;
        isRefreshView = false;
        canViewRefresh = true;
        canBulbRefresh = true;
        isFinishSurvey = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cbAll) {
            //已全选则全部取消，否则全选
            boolean b = isRefreshIndex && (!canBulbRefresh ? true : isRefreshBulb) &&(!canViewRefresh ? true : isRefreshView);
            if(b){
                isRefreshIndex = false;
                if(canBulbRefresh)
                    isRefreshBulb = false;
                if(canViewRefresh)
                    isRefreshView = false;
            }else {
                isRefreshIndex = true;
                if (canBulbRefresh) isRefreshBulb = true;
                if(canViewRefresh) isRefreshView =true;
            }
            refreshUI();
        } else if (v.getId() == R.id.cbIndexError) {
            isRefreshIndex = !isRefreshIndex;
            refreshUI();
        } else if (v.getId() == R.id.cbBulbError) {
            isRefreshBulb = !isRefreshBulb;
            refreshUI();
        } else if (v.getId() == R.id.cbViewError) {
            isRefreshView = !isRefreshView;
            refreshUI();
        } else if (v.getId() == R.id.cbEnterCalibration) {
            // The new state is taken from the stored preference rather than from the box, and the
            // box is then set to match, which keeps the two in step.
            boolean isChecked = !ProgramConfigWrapper.GetInstance(getActivity()).isEnterATRCalibration();
            ProgramConfigWrapper.GetInstance(getActivity()).setEnterATRCalibration(isChecked);
            cbEnterCalibration.setChecked(isChecked);
        } else if (v.getId() == R.id.btnConfirm) {
            onClickConfirm();
        }
    }

    /**
     * The measuring fragment posts this on cancel; the handler clears the selection, shows both
     * refreshable rows and blanks the new values.
     */
    public void onEventMainThread(CorrectGroupEvent.CorrectGroupEvent1 event) {
        if(event == null) return;

        resetBool();
        refreshUI();
        refreshOverUI();
        refreshTextViews();
    }

    /**
     * Result from the measuring fragment. The checkboxes become enabled, but the selection is
     * cleared, so the user must choose again before confirming.
     */
    public void onEventMainThread(CorrectGroupEvent event) {
        if(event == null) return;

        resetBool();
        canBulbRefresh = event.canRefreshBulb();
        canViewRefresh = event.canRefreshView();
        isFinishSurvey = true;
        refreshUI();
        refreshOverUI();

        // Only the index value is multiplied by 36000; the other three are used as received. The
        // measuring fragment posts getFirstVort() divided by 36000.0 as the first event value.
        indexError = event.getIndexError() * 36000;
        bulbHError = event.getBulbHError();
        bulbVError = event.getBulbVError();
        viewError = event.getViewError();

        tvNewIndexError.setText(BaseCalculateManager.getInstance().anglePrintf(indexError, 3, 2));
        tvNewBulbH.setText(BaseCalculateManager.getInstance().anglePrintf(bulbHError, 3, 2));
        tvNewBulbV.setText(BaseCalculateManager.getInstance().anglePrintf(bulbVError, 3, 2));
        tvNewViewError.setText(BaseCalculateManager.getInstance().anglePrintf(viewError, 3, 2));
    }
}
