/*
 * Runs a two-step correction measurement. Each press of the setting view arms the next angle
 * callback from SurveyDataRefreshManager; that reading is shown, checked against angle[4] and
 * angle[1], stored in one of the two slots of angles, and then judged by FactorySettingCalculate.
 * When step one passes, robot builds turn to the targets from getHaAndVa and the UI moves to step
 * two. When both steps pass, the results are posted as a CorrectGroupEvent. Cancel posts
 * CorrectGroupEvent1 and clears state, and an incoming CorrectGroupEvent0 clears it as well.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.event.CorrectGroupEvent;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.FactorySettingCalculate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CorrectGroupFrag extends Fragment implements SurveyDataRefreshManager.IDataRecieve, View.OnClickListener {
    /**
     * Value labels for the first two reading components: index 0 shows angle[0] and index 1 shows
     * angle[1].
     */
    private TextView[] tvContains;
    /**
     * Two slots that onCreateView fills with nulls. Slot 0 takes a reading with angle[4] == 1 and
     * slot 1 takes other readings; both slots go to calculateCorrectIndex1.
     */
    private List<double[]> angles;
    private FactorySettingCalculate factorySettingCalculate;
    /**
     * Current step, 1 or 2. refreshUI enables the step-one views at 1 and the step-two views
     * otherwise.
     */
    private int index = 1;

    /**
     * One-shot flag: the setting click sets it and the next angle callback clears it, so each
     * click evaluates exactly one reading.
     */
    private boolean isCollectAngle = false;

    private Toast toast;
    private TextView textViewStepOne;
    private TextView textViewStepTwo;
    private TextView tvOne;
    private TextView tvTwo;
    private double  haAngle;
    private double[] vaAngle;

    /**
     * Computes the targets for gotoHaAndVa and the rotation count in loop. haAngle is ha minus
     * 180, wrapped by adding 360 when negative: ha 30 gives -150, then 210. The vertical target is
     * 180 minus va, wrapped the same way: va 100 gives 80, and va 270 gives 270.
     */
    private void getHaAndVa(double ha,double va){
        haAngle = ha - 180;
        if(haAngle < 0)
            haAngle = 360 + haAngle;
        vaAngle = new double[2];
        double va0 = 180 - va;
        if(va0 < 0)
            va0 = 360 + va0;

        //温补目标驱动需计算vaAngle[1]
        if(ProgramConfigWrapper.GetInstance(getActivity()).isRobotTemperature()){
            // With va strictly between 0 and 180, two moves are queued: first to 270, then to the
            // computed target. For example, va 100 gives vaAngle {270, 80} and loop 2.
            if(va > 0 && va < 180){
                loop = 2;
                vaAngle[0] = 270;
                vaAngle[1] = va0;
            }else {
                loop = 1;
                if(va == 270)
                    vaAngle[0] = 270;
                else
                    vaAngle[0] = va0;
            }
        }else {
            loop = 1;
            vaAngle[0] = va0;
        }

    }


    /**
     * Number of rotations still pending. getHaAndVa sets it and the rotation listener decrements
     * it; it is a double compared against 1 and 2.
     */
    private double loop = 1;
    /**
     * Does nothing on non-robot builds. In temperature-robot mode it sends the first move and lets
     * the listener chain the rest. With loop 2, the first completed rotation drops loop to 1 and
     * sends vaAngle[1]; the second drops it to 0 and shows the finish tip. With loop 1, the first
     * completion shows the tip.
     */
    private void gotoHaAndVa(double ha,double va){
        if(!ProgramConfigWrapper.GetInstance(getActivity()).isRobot())
            return;
        getHaAndVa(ha,va);

        if(ProgramConfigWrapper.GetInstance(getActivity()).isRobotTemperature()){
            TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle,vaAngle[0]);
            TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(new TServiceAIDLBoardControlManager.OnRotateListener() {
                @Override
                public void onRotateStatus(int state) {
                    // Only state 1 counts as a completed rotation; any other state leaves loop
                    // unchanged.
                    if(state == 1) {
                        --loop;
                        if (loop == 1) {
                            TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle,vaAngle[1]);
                        } else{
                            showTip(getString(R.string.correctRotateFinish));
                        }
                    }
                }
            });
        }else {
            // Outside temperature mode getHaAndVa always sets loop to 1, so this branch sends
            // vaAngle[0] and watches for no completion.
            if(loop == 2)
                TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle,vaAngle[1]);
            else
                TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle,vaAngle[0]);
        }

    }

    /**
     * Returns to step one and discards both stored readings and the calculator's accumulated
     * state, so the next measurement starts empty.
     */
    private void resetUI(){
        index = 1;
        isCollectAngle = false;
        angles.set(0, null);
        angles.set(1, null);
        factorySettingCalculate.reset();
        refreshUI();
    }

    /**
     * The first value is getFirstVort() divided by 36000.0; the settings fragment multiplies the
     * index error it receives by 36000. ViewPagerRefreshCallBack(1) is posted right after the
     * result.
     */
    private void showCorrectErrorDialog(boolean adjustPage,boolean isNeedAdj){
        EventBus.getDefault().post(new CorrectGroupEvent(
                factorySettingCalculate.getFirstVort()/36000.0,
                factorySettingCalculate.getHadj(),
                factorySettingCalculate.getVadj(),
                factorySettingCalculate.getFirsthor(),adjustPage,isNeedAdj));
        EventBus.getDefault().post(new EventRegister.ViewPagerRefreshCallBack(1));
    }

    private void showTip(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    public void refreshUI(){
        if(index == 1){
            updateUIStep1();
        }else{
            updateUIStep2();
        }
    }

    private void updateUIStep1() {
        textViewStepOne.setEnabled(true);
        textViewStepTwo.setEnabled(false);
        tvOne.setEnabled(true);
        tvTwo.setEnabled(false);
    }

    private void updateUIStep2() {
        textViewStepOne.setEnabled(false);
        textViewStepTwo.setEnabled(true);
        tvOne.setEnabled(false);
        tvTwo.setEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a repeated onCreate from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ImlProviderCreator.getCorrectGroupFragProvider().getRootViewID(), container, false);

        // Each created view gets a new calculator; after that, only resetUI clears its state.
        factorySettingCalculate = new FactorySettingCalculate();

        // Filled with two nulls so that angles.set(0, ...) and angles.set(1, ...) succeed;
        // ArrayList.set on an empty list throws IndexOutOfBoundsException.
        angles = new ArrayList<>();
        angles.add(null);
        angles.add(null);

        tvContains = new TextView[2];
        tvContains[0] = (TextView) view.findViewById(R.id.tvHA);
        tvContains[1] = (TextView) view.findViewById(R.id.tvVA);
        textViewStepOne = (TextView) view.findViewById(R.id.textViewStepOne);
        textViewStepTwo = (TextView) view.findViewById(R.id.textViewStepTwo);

        tvOne = (TextView) view.findViewById(com.garnovex.moudleSetting.R.id.tvOne);
        tvTwo = (TextView) view.findViewById(com.garnovex.moudleSetting.R.id.tvTwo);

        view.findViewById(R.id.tvSetting).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);

        TextView[] names = new TextView[2];
        names[0] = (TextView) view.findViewById(R.id.tvUnit1);
        names[1] = (TextView) view.findViewById(R.id.tvUnit2);
        for (int i = 0; i < 2; i++) {
            TextView textView = names[i];
            // When the angle unit string is empty, both unit labels are hidden rather than shown
            // blank.
            String strUnit = ControlGlobalConstant.getAngleUnit();
            if (strUnit.isEmpty()) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(strUnit);
            }
        }

        return view;
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager service) {
        if(angle == null) return;
        tvContains[0].setText(ControlGlobalConstant.showAngleText(angle[0]));
        tvContains[1].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));

        if(!isCollectAngle) return;
        isCollectAngle = false;
        // Wraps back to step one if an earlier cycle left index past 2.
        if(index > 2) index = 1;

        if(angle[4] == 1) { //AB盘
            // With angle[4] == 1, only angle[1] inside (0,90) or (270,360) is stored; 45 or 300 is
            // stored, while 90 or 200 shows the tip. After the tip, evaluation still runs with the
            // earlier slot contents.
            if((angle[1] > 0 && angle[1] < 90) || (angle[1] > 270 && angle[1] < 360))
                angles.set(0, angle);
            else {
                showTip(String.format(getString(R.string.correct_tips), getString(R.string.left)));
            }
        }else { //CD盘
            // Otherwise only angle[1] strictly between 90 and 270 is stored: 180 is kept, while 45
            // shows the tip.
            if(angle[1] > 90 && angle[1] < 270)
                angles.set(1, angle);
            else {
                showTip(String.format(getString(R.string.correct_tips), getString(R.string.right)));
            }
        }

        int indexFlag = factorySettingCalculate.calculateCorrectIndex(angle);
        int bulbFlag = factorySettingCalculate.calculateCorrectIndex1(angles);
        int viewFlag = factorySettingCalculate.calculateCorrectView(angle,index);
        // A -1 from any of the three checks rejects the reading; index is unchanged, so the same
        // step can be retried.
        if (indexFlag == -1 || bulbFlag == -1 || viewFlag == -1) {
            showTip(getResources().getString(R.string.angleInvail));
            return;
        }

        // Both -2 means the step is accepted. index moves to step two, the rotation uses this
        // reading's angle[0] and angle[1], and the step views switch.
        if(indexFlag == -2 && viewFlag == -2){
            index++;
            gotoHaAndVa(angle[0],angle[1]);
            refreshUI();
            return;
        }

        if (indexFlag == 2 || bulbFlag == 2 || viewFlag == 3) {
            showTip(getResources().getString(R.string.notes));
            return;
        }

        // adjustPage is true unless viewFlag is 1. isNeedAdj is true only when isVadjOver and
        // isHadjOver both return false. Any flag combination not handled above leaves the state
        // unchanged.
        if(indexFlag == 0 && bulbFlag == 0 && (viewFlag == 0 || viewFlag == 1)){

            showCorrectErrorDialog(viewFlag != 1,!factorySettingCalculate.isVadjOver() && !factorySettingCalculate.isHadjOver());
            return;
        }
    }

    @Override
    public void onCoordRecieveCallBack(int coordType, double[] Coord, TServiceAIDLBoardControlManager service) {

    }

    @Override
    public void onClick(View v) {
        // Only arms collection; the reading arrives later through onAngleRecieveCallBack.
        if (v.getId() == R.id.tvSetting) isCollectAngle = true;
        else if (v.getId() == R.id.tvCancel) {
            // Tells the settings fragment to clear its shown results before this fragment resets
            // itself.
            EventBus.getDefault().post(new CorrectGroupEvent.CorrectGroupEvent1());
            resetUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attached on every resume so the angle stream feeds this fragment; only onDestroy
        // stops the stream.
        SurveyDataRefreshManager.getInstance(getActivity()).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(getActivity()).startGetAngle(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SurveyDataRefreshManager.getInstance(getActivity()).stop();
        // Clearing the listener keeps a pending rotation completion from calling into this
        // destroyed fragment.
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(null);
        EventBus.getDefault().unregister(this);

        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * The settings fragment posts this after applying a correction; the handler returns to step
     * one.
     */
    public void onEventMainThread(CorrectGroupEvent.CorrectGroupEvent0 event) {
        if(event == null) return;

        resetUI();
    }

}
