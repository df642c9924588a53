/*
 * Dialog that shows and saves the road design's stake-making settings held by the RoadDesignManage
 * singleton. When the layout is covered, UiViewListner reads the current make-stake type, mileage
 * interval and start mileage. It checks the matching radio button and fills two distance fields
 * with their unit labels. On confirm it writes the selected type and both parsed distances back to
 * the manager, shows a save toast and dismisses. The four-argument constructor installs this
 * listener; the five-argument one takes the caller's.
 */
package com.garnovex.moudleRoad.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.MakeStakeType;

public class DesignRoadFileSettingDialog extends DialogFrame{
    public DesignRoadFileSettingDialog(Context context) {
        super(context);
    }

    public DesignRoadFileSettingDialog(Context context, String title, int width, int height, ICoverContainLayer iCoverContainLayer) {
        super(context, title, width, height, iCoverContainLayer);
    }

    /**
     * The listener is set after super because an inner-class instance needs the enclosing object,
     * which cannot be referenced inside the super call.
     */
    public DesignRoadFileSettingDialog(Context context, String title, int width, int height){
        super(context,title,width,height,null);
        ICoverContainLayer iCoverContainLayer = new UiViewListner();
        this.setiCoverContainLayer(iCoverContainLayer);
    }

    /**
     * One-element arrays act as out parameters: the manager calls receive them, and index 0 is
     * read back for display.
     */
    private double[] mileageInterval = new double[1];
    /**
     * Numeric value of the stored make-stake type. 0 checks the number radio, 1 checks the
     * distance radio, and any other value leaves the layout's default.
     */
    private int nMakeType = 0;
    double[] dStartMileage = new double[1];

    private TextView[] tvUnits;

    private boolean mbDispart = false;

    public class UiViewListner implements ICoverContainLayer,RadioGroup.OnCheckedChangeListener {

        private boolean mbSubsection = false;
        private SkinCustomDistanceEditext mEditTextStartMileage;
        private SkinCustomDistanceEditext mEditTextMileageGap;

        private int mSettingTypeSelect = 0;     //0: by stake number, 1: by distance

        @Override
        public void coverView(View view) {
            if(view==null){
                return;
            }

            MakeStakeType stakeType= RoadDesignManage.GetInstance().getMakeStakeInfo(mileageInterval);
            nMakeType = stakeType.swigValue();

            RoadDesignManage.GetInstance().getRoadMileage(dStartMileage);

            RadioGroup tempRadioGroup = (RadioGroup)view.findViewById(R.id.radioGroupSettingType);
            // The listener is attached before a radio is checked below, so that setChecked runs
            // onCheckedChanged and mSettingTypeSelect matches the loaded type. Attached later, it
            // would stay 0, and confirming could save the wrong type.
            if(tempRadioGroup!=null){
                tempRadioGroup.setOnCheckedChangeListener(this);
            }
            mEditTextStartMileage = (SkinCustomDistanceEditext)view.findViewById(R.id.textViewControlCollectValue_1);
            mEditTextMileageGap = (SkinCustomDistanceEditext)view.findViewById(R.id.textViewControlCollectValue_2);

            if(nMakeType==0){
                RadioButton tempRadioButtonNumber = (RadioButton)view.findViewById(R.id.radioNumber);
                tempRadioButtonNumber.setChecked(true);
            }else if(nMakeType==1){
                RadioButton tempRadioButtonDistance = (RadioButton)view.findViewById(R.id.radioDistance);
                tempRadioButtonDistance.setChecked(true);
            }

            mEditTextStartMileage.setText(ControlGlobalConstant.showDistanceText(dStartMileage[0]));
            mEditTextMileageGap.setText(ControlGlobalConstant.showDistanceText(mileageInterval[0]));

            // Puts the cursor at the end of the start mileage text.
            mEditTextStartMileage.setSelection(mEditTextStartMileage.getText().length());

            tvUnits = new TextView[2];
            tvUnits[0] = (TextView) view.findViewById(R.id.tvUnit0);
            tvUnits[1] = (TextView) view.findViewById(R.id.tvUnit1);
            tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
            tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = group.getId();
            if(id == R.id.radioGroupSettingType){
                if (checkedId == R.id.radioNumber) {
                    mSettingTypeSelect = 0;
                }else if (checkedId == R.id.radioDistance) {
                    mSettingTypeSelect = 1;
                }
            }
        }

        @Override
        public void onPositiveClick() {
            // mSettingTypeSelect is only ever set to 0 or 1, so one of the two types is chosen
            // here.
            MakeStakeType stakeType = null;
            if(mSettingTypeSelect==0){
                stakeType = MakeStakeType.MAKE_STAKE_TYPE_MARK;
            }else if(mSettingTypeSelect==1){
                stakeType = MakeStakeType.MAKE_STAKE_TYPE_SPACE;
            }
            RoadDesignManage.GetInstance().setMakeStakeType(stakeType);
            RoadDesignManage.GetInstance().setStartMileage(ControlGlobalConstant.StringToDouble1(mEditTextStartMileage.getText().toString()));
            RoadDesignManage.GetInstance().setMileageInterval(ControlGlobalConstant.StringToDouble1(mEditTextMileageGap.getText().toString()));

            mbDispart = mbSubsection;

            Toast.makeText(getContext(),
                    getContext().getResources().getString(R.string.global_save_success),
                    Toast.LENGTH_SHORT).show();
            dismiss();
        }

        /**
         * Values are written only on confirm, so cancelling has nothing to undo.
         */
        @Override
        public void onNegtiveClick() {

        }
    }
}
