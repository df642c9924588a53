/*
 * Shows a live coordinate survey screen: the vertical angle, the horizontal angle as HR or HL, and
 * N/E/Z coordinates, refreshed from EventBus SurveyRecive events tagged "coord", "angle" or
 * "null". Five bottom buttons edit prism and device heights, open the survey mode screen, set up
 * the station, and start a distance measurement through SurveyDataRefreshManager. The station
 * dialog edits station (frontPoint) and backsight (backSignPoint) coordinates and recomputes the
 * azimuth on each edit. On confirm it sends both points and the azimuth to the board service and
 * saves them to SharedPreferences. While the page is shown, the hardware survey key is bound to
 * the measure button.
 */
package com.peldeno.ui.activity.custom.data.survey.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.data.survey.StationModifyActivity;
import com.peldeno.ui.activity.custom.setting.SurveyModeActivity;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.weight.CustomEditTextForNumeral;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

/**
 * class desc:
 * 测量界面’坐标‘模式
 */
public class SurveyCoordinateFragment extends Fragment implements View.OnClickListener, DialogFactory.DialogViewInflatedListener, TextWatcher {
    /**
     * Inflated layout; initUI and initData look up their views in it, so it must be set first.
     */
    private View mRootView = null;

    private TextView tvVUnit;
    private TextView tvV;
    private TextView tvHRUnit;
    private TextView tvHRTitle;
    private TextView tvHR;
    private TextView tvNUnit;
    private TextView tvNTitle;
    private TextView tvN;
    private TextView tvEUnit;
    private TextView tvETitle;
    private TextView tvE;
    private TextView tvZUnit;
    private TextView tvZ;

    /**
     * Index order is 0 prism height, 1 mode, 2 device height, 3 add station, 4 measure; onClick
     * and the survey key refer to buttons by these indexes.
     */
    private TextView[] buttons = null;
    /**
     * Payload of the last "angle" event; index 4 is copied to SurfaceUnit on station confirm, and
     * it stays null until the first such event.
     */
    private double[] angle = null;
    private Parmas mParmas;

    /**
     * True when the stored HorizontalAngleStatue is 0; when false, every horizontal angle shown or
     * entered is mirrored as 360 minus the value.
     */
    private boolean showHr = true;
    /**
     * When true, the vertical angle uses the three-argument display form and shows no unit label.
     */
    private boolean showSlope = false;

    /**
     * Fields of the station dialog, assigned in onViewInflated; afterTextChanged reads all six
     * coordinate fields, so they must exist before it fires.
     */
    EditText etN = null;
    EditText etE = null;
    EditText etZ = null;
    EditText etN2 = null;
    EditText etE2 = null;
    EditText etZ2 = null;
    CustomEditTextForNumeral angleEdtext = null;

    /**
     * Station and backsight points taken from SurveyPointInfoManager in initData; the station
     * dialog writes into these objects.
     */
    private SurveyData.BackSignPoint backSignPoint;
    private SurveyData.SurveyFrontPoint frontPoint;

    /**
     * Board service handle; the height dialogs skip their update when it is null.
     */
    private TServiceAIDLBoardControlManager mServer;

    /**
     * onResume rebinds the survey key only when this is true.
     */
    private boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_fragment_survey_coordinate, container, false);

        // The guard avoids a second registration when the view is created again, which EventBus
        // rejects.
        if(!EventBus.getDefault().isRegistered(SurveyCoordinateFragment.this)){
            EventBus.getDefault().register(SurveyCoordinateFragment.this);
        }

        // Sets up the content provider manager with a context before the query below reads record
        // 1.
        ContentProviderManager.Instance(getContext());
        Parmas param =  ContentProviderManager.query(1);
        // A HorizontalAngleStatue of 0 selects HR display; any other value selects HL.
        if(param.HorizontalAngleStatue == 0){
            showHr = true;
        }else {
            showHr = false;
        }

        // initUI must run first because initData writes labels into the views it finds.
        initUI();
        initData();

        return mRootView;
    }

    private void initUI(){
        tvV = mRootView.findViewById(R.id.tvV);
        tvVUnit = mRootView.findViewById(R.id.tvVUnit);
        tvHRTitle = mRootView.findViewById(R.id.tvHRTitle);
        tvHR = mRootView.findViewById(R.id.tvHR);
        tvHRUnit = mRootView.findViewById(R.id.tvHRUnit);
        tvNTitle = mRootView.findViewById(R.id.tvNTitle);
        tvN = mRootView.findViewById(R.id.tvN);
        tvNUnit = mRootView.findViewById(R.id.tvNUnit);
        tvETitle = mRootView.findViewById(R.id.tvETitle);
        tvE = mRootView.findViewById(R.id.tvE);
        tvEUnit = mRootView.findViewById(R.id.tvEUnit);
        tvZ = mRootView.findViewById(R.id.tvZ);
        tvZUnit = mRootView.findViewById(R.id.tvZUnit);

        buttons = new TextView[5];
        buttons[0] = mRootView.findViewById(R.id.button1);
        buttons[1] = mRootView.findViewById(R.id.button2);
        buttons[2] = mRootView.findViewById(R.id.button3);
        buttons[3] = mRootView.findViewById(R.id.button4);
        buttons[4] = mRootView.findViewById(R.id.button5);
        buttons[0].setText(getResources().getString(R.string.prismHigh));
        buttons[1].setText(getResources().getString(R.string.mode));
        buttons[2].setText(getResources().getString(R.string.deviceHigh));
        buttons[3].setText(getResources().getString(R.string.sation_add));
        buttons[4].setText(getResources().getString(R.string.gnss_survey));

        // Button 5 gets no style here; onClick resets its background and text when a measurement
        // stops.
        buttons[0].setTextAppearance(getActivity(), R.style.buttonUIStyleLightOri2);
        buttons[1].setTextAppearance(getActivity(), R.style.buttonUIStyleLightOri2);
        buttons[2].setTextAppearance(getActivity(), R.style.buttonUIStyleLightOri2);
        buttons[3].setTextAppearance(getActivity(), R.style.buttonUIStyle);

        for(TextView btn : buttons){
            btn.setOnClickListener(this);
        }
    }

    private void initData(){
        frontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
        backSignPoint = SurveyPointInfoManager.getStationData().getBackSignPoint();
        mParmas = ControlGlobalConstant.p;
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();

        // The title matches the direction used when tvHR and the station azimuth are shown.
        if(showHr){
            tvHRTitle.setText("HR");
        }else {
            tvHRTitle.setText("HL");
        }

        if(showSlope){
            tvVUnit.setText("");
        }else {
            tvVUnit.setText(ControlGlobalConstant.getVerticalAngleUnit());
        }

        tvHRUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvNUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvEUnit.setText(ControlGlobalConstant.getDistanceUnit());

        // Coordinate order 0 labels the first column N; any other value swaps the labels, and
        // onEventMainThread swaps the values to match.
        if(ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0) {
            tvNTitle.setText("N");
            tvETitle.setText("E");
        }else {
            tvNTitle.setText("E");
            tvETitle.setText("N");
        }

        tvZUnit.setText(ControlGlobalConstant.getDistanceUnit());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When no measurement is running, posting a "null" event clears the N/E/Z readouts through
        // this fragment's own handler; otherwise the button's idle look is restored. In both cases
        // startGetDistance then gets the measure button and the prism height, device height and
        // add station buttons.
        if (id == R.id.button5) {
            if(!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()){
                EventBus.getDefault().post(new SurveyData.SurveyRecive("null", null));
            }else {
                buttons[4].setBackground(getResources().getDrawable(R.drawable.skin_btn_light_yellow_selector_frame_2));
                buttons[4].setText(getResources().getString(R.string.gnss_survey));
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), buttons[4], new TextView[]{buttons[0], buttons[2], buttons[3]});

        } else if (id == R.id.button2) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SurveyModeActivity.class);
            startActivity(intent);

        } else if (id == R.id.button1) {
            // Prism height dialog, prefilled with the stored back target height shown in the
            // current unit; the input is converted to meters before it is stored locally and sent
            // to the board.
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.input_target_high),
                    ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()
                            ), new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String input) {
                    if (mServer != null) {
                        SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight(StringToDouble(input));
                        mServer.setTargetHight(StringToDouble(input));
                    }
                }
            });
            // Units below 3 use a signed decimal keypad; higher units need free text, because
            // StringToDouble parses units 3 and 4 with a separate length parser.
            if(mParmas.DistanceUnit < 3) {
                inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }else {
                inputDialog.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            inputDialog.setTextViewTips(getString(R.string.prismHigh));
            // The dialog checks input against the global distance bounds dMin and dMax.
            inputDialog.setRegionRange(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
            inputDialog.setTextUnit(ControlGlobalConstant.getDistanceUnit());
            inputDialog.show();

        } else if (id == R.id.button3) {
            // Device height dialog, built the same way as the prism height one but reading and
            // writing the device height.
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.input_high),
                    ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryDeviceHeight()
                            ), new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String input) {
                    if (mServer != null) {
                        SurveyPointInfoManager.GetInstance(getActivity()).setSurveryDeviceHeight(StringToDouble(input));
                        mServer.setDeviceHight(StringToDouble(input));
                    }
                }
            });
            if(mParmas.DistanceUnit < 3) {
                inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }else {
                inputDialog.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            inputDialog.setTextViewTips(getString(R.string.deviceHigh));
            inputDialog.setRegionRange(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
            inputDialog.setTextUnit(ControlGlobalConstant.getDistanceUnit());
            inputDialog.show();

        } else if (id == R.id.button4) {
            // Unless custom measurement is configured, the station dialog opens here and this
            // fragment fills it in onViewInflated; otherwise StationModifyActivity takes over.
            if(!ProgramConfigWrapper.GetInstance(getActivity()).isMsmtCustom()){
                Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_add_station_dialog_input_coord, this, Gravity.CENTER);
                dialog.show();
            }else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), StationModifyActivity.class);
                startActivity(intent);
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs for edits in any of the six coordinate fields. An emptied field returns early and
     * leaves the azimuth as it was. Otherwise all six fields are parsed into the point objects
     * before confirm, so Cancel does not undo these values.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if(s.toString().trim().isEmpty()){
            return;
        }
        frontPoint.N = StringToDouble(etN.getText().toString());
        frontPoint.E = StringToDouble(etE.getText().toString());
        frontPoint.Z = StringToDouble(etZ.getText().toString());
        backSignPoint.N = StringToDouble(etN2.getText().toString());
        backSignPoint.E = StringToDouble(etE2.getText().toString());
        backSignPoint.Z = StringToDouble(etZ2.getText().toString());

        // HL shows the mirrored azimuth; for example, az 30 is shown as 330.
        double az = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
        angleEdtext.setText(ControlGlobalConstant.showAngleText(showHr ? az : 360D - az));
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        etN = view.findViewById(R.id.etN);
        etE = view.findViewById(R.id.etE);
        etZ = view.findViewById(R.id.etZ);
        etN2 = view.findViewById(R.id.etN2);
        etE2 = view.findViewById(R.id.etE2);
        etZ2 = view.findViewById(R.id.etZ2);
        angleEdtext = view.findViewById(R.id.EditTextAngleDegree);

        // Fields are filled before the listeners are added, so this initial text does not trigger
        // afterTextChanged.
        etN.setText(ControlGlobalConstant.showDistanceText(frontPoint.N));
        etE.setText(ControlGlobalConstant.showDistanceText(frontPoint.E));
        etZ.setText(ControlGlobalConstant.showDistanceText(frontPoint.Z));
        etN2.setText(ControlGlobalConstant.showDistanceText(backSignPoint.N));
        etE2.setText(ControlGlobalConstant.showDistanceText(backSignPoint.E));
        etZ2.setText(ControlGlobalConstant.showDistanceText(backSignPoint.Z));
        double az = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
        // The angle field gets the degree display string before its value is set.
        angleEdtext.SetShowString(ControlGlobalConstant.textDegreeShow());
        angleEdtext.setText(ControlGlobalConstant.showAngleText(showHr ? az : 360D - az));

        etN.addTextChangedListener(this);
        etE.addTextChangedListener(this);
        etZ.addTextChangedListener(this);
        etN2.addTextChangedListener(this);
        etE2.addTextChangedListener(this);
        etZ2.addTextChangedListener(this);


        // The first six labels belong to distance fields and the seventh to the azimuth field.
        TextView tv1 = view.findViewById(R.id.tvUnit1);
        TextView tv2 = view.findViewById(R.id.tvUnit2);
        TextView tv3 = view.findViewById(R.id.tvUnit3);
        TextView tv4 = view.findViewById(R.id.tvUnit4);
        TextView tv5 = view.findViewById(R.id.tvUnit5);
        TextView tv6 = view.findViewById(R.id.tvUnit6);
        TextView tv7 = view.findViewById(R.id.tvUnit7);

        tv1.setText(ControlGlobalConstant.getDistanceUnit());
        tv2.setText(ControlGlobalConstant.getDistanceUnit());
        tv3.setText(ControlGlobalConstant.getDistanceUnit());
        tv4.setText(ControlGlobalConstant.getDistanceUnit());
        tv5.setText(ControlGlobalConstant.getDistanceUnit());
        tv6.setText(ControlGlobalConstant.getDistanceUnit());
        tv7.setText(ControlGlobalConstant.getAngleUnit());

        // Cancel only closes the dialog; values already written into the points by
        // afterTextChanged stay.
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        // Confirm reparses every field, so values typed into the angle field are used even though
        // no listener watches it.
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            frontPoint.N = StringToDouble(etN.getText().toString());
            frontPoint.E = StringToDouble(etE.getText().toString());
            frontPoint.Z = StringToDouble(etZ.getText().toString());
            backSignPoint.N = StringToDouble(etN2.getText().toString());
            backSignPoint.E = StringToDouble(etE2.getText().toString());
            backSignPoint.Z = StringToDouble(etZ2.getText().toString());

            // Undoes the HL mirroring, so an entered 330 is stored as an azimuth of 30.
            if(showHr){
                backSignPoint.amuazimuth = ControlGlobalConstant.stringToTransAngle(angleEdtext.getText().toString());
            }else {
                backSignPoint.amuazimuth = 360D - ControlGlobalConstant.stringToTransAngle(angleEdtext.getText().toString());
            }

            // Without any angle event yet, both SurfaceUnit values keep their previous settings.
            if (angle != null) {
                frontPoint.SurfaceUnit = (int) angle[4];
                backSignPoint.SurfaceUnit = (int) angle[4];
            }

            // The azimuth is sent before the points, and mServer is not null-checked on this path.
            mServer.setAzimuth(backSignPoint.amuazimuth);

            // Both points are saved so the station setup is kept across sessions.
            SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyStation(frontPoint);
            SharedPreferencesWrapper.GetInstance(getActivity()).setBackSignSurveyStation(backSignPoint);

            mServer.setStationPoint(frontPoint);
            mServer.setBackSight(backSignPoint);
            // Reports the azimuth change to the service under the "Setting_Azimuth" key.
            ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL(), "Setting_Azimuth");

            dialog.dismiss();

            Toast.makeText(getActivity(), R.string.buildStationSuccess, Toast.LENGTH_SHORT).show();
        });

    }

    /**
     * By the EventBus naming rule this runs on the main thread, so it may touch views directly.
     */
    public void onEventMainThread(SurveyData.SurveyRecive event) {
        // "coord" data holds the two plane coordinates at 3 and 4 and Z at 5; with order 0, index
        // 3 goes to the N column.
        if (event.getDescribe().compareTo("coord") == 0) {
            if (event.getData() != null) {
                if(ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0) {
                    tvN.setText(ControlGlobalConstant.showDistanceText(event.getData()[3]));
                    tvE.setText(ControlGlobalConstant.showDistanceText(event.getData()[4]));
                }else {
                    tvN.setText(ControlGlobalConstant.showDistanceText(event.getData()[4]));
                    tvE.setText(ControlGlobalConstant.showDistanceText(event.getData()[3]));
                }
                tvZ.setText(ControlGlobalConstant.showDistanceText(event.getData()[5]));

                // Called only after a non-null coordinate payload has been shown.
                mServer.setDistanceAndCoordinate();
            }
        }

        // "angle" data holds the horizontal angle at 0 and the vertical angle at 1; the whole
        // array is kept for SurfaceUnit on station confirm.
        if (event.getDescribe().compareTo("angle") == 0) {
            if (event.getData() != null) {
                angle = event.getData();
                if(showSlope){
                    tvV.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(event.getData()[1], 3));
                }else {
                    tvV.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(event.getData()[1]));
                }

                if(showHr){
                    tvHR.setText(ControlGlobalConstant.showAngleText(event.getData()[0]));
                }else {
                    // HL mode shows the mirrored reading; for example, 90 is shown as 270.
                    tvHR.setText(ControlGlobalConstant.showAngleText(360D-event.getData()[0]));
                }
            }
        }

        // Posted by the measure button before a new measurement starts; clears the coordinate
        // readouts.
        if(event.getDescribe().compareTo("null") == 0){
            tvN.setText("");
            tvE.setText("");
            tvZ.setText("");
        }
    }

    public void onEventMainThread(SurveyAngleFragment.UpdateEvent event){

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
                if(SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()){
                    return;
                }
                buttons[4].performClick();
            });
        } else {
            KeyFuncManager.getInstance(null).registerSurveyEvent(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isVisible){
            KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
                if(SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()){
                    return;
                }
                buttons[4].performClick();
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);
    }

    /**
     * Converts user text in the current distance unit to meters. Empty text gives 0. Units 3 and 4
     * are parsed by lenghtStringToDouble, and any other unit by Double.valueOf. The number then
     * goes through otherToMeter. Any exception, including a null string or text such as "abc",
     * yields 0.
     */
    protected double StringToDouble(String meterLen) {
        Double length = 0.0;
        Parmas parmas = ControlGlobalConstant.p;
        Double Len = 0.0;
        try {
            if(meterLen.isEmpty()) {
                return 0.0;
            }
            if(parmas.DistanceUnit == 3 || parmas.DistanceUnit == 4) {
                Len = Double.valueOf(BaseCalculateManager.getInstance().lenghtStringToDouble(meterLen));
            } else {
                Len = Double.valueOf(meterLen);
            }

            length = BaseCalculateManager.getInstance().otherToMeter(Len, parmas.DistanceUnit);
        }
        catch (Exception e) {
            String err = e.toString();
            length = 0.0;
        }
        return length;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(SurveyCoordinateFragment.this);
    }
}
