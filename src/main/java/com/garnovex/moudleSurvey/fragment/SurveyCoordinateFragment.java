/*
 * Shows live angle and coordinate readings from survey events in a fragment, and offers buttons to
 * set prism and instrument heights, open the mode and station screens, and start a measurement.
 * EventBus delivers readings to the onEventMainThread handlers, which write them into the readout
 * views. Station setup runs through a dialog whose inflated view is handed to onViewInflated.
 * There the station and backsight coordinates are edited, an azimuth is recomputed on each edit,
 * and Sure writes the result into the shared station objects, preferences and the board service.
 * The showHr and showSlope flags control every angle display and every entered azimuth.
 */
package com.garnovex.moudleSurvey.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleSurvey.activity.StationModifyActivity;

import de.greenrobot.event.EventBus;

/**
 * The showHr and showSlope flags and the five buttons are shared by the event handlers, the click
 * handler, the dialog callbacks and the key callback set in onResume.
 */
public class SurveyCoordinateFragment extends Fragment implements View.OnClickListener, DialogFactory.DialogViewInflatedListener, TextWatcher {
    private View mRootView = null;
    private TextView tvV;
    private TextView tvVUnit;

    private TextView tvHRTitle;
    private TextView tvHR;
    private TextView tvHRUnit;
    private TextView tvNTitle;
    private TextView tvN;
    private TextView tvNUnit;
    private TextView tvETitle;
    private TextView tvE;
    private TextView tvEUnit;
    private TextView tvZ;
    private TextView tvZUnit;
    private TextView[] buttons = null;
    private Parmas mParmas;

    /**
     * Holds the array from the most recent angle event. Sure reads index 4 from it, and it stays
     * null until the first angle event arrives.
     */
    private double[] angle = null;
    /**
     * The station and backsight objects come from SurveyPointInfoManager in initData. Sure changes
     * their fields in place rather than copying them.
     */
    private SurveyData.SurveyFrontPoint frontPoint;
    private SurveyData.BackSignPoint backSignPoint;
    private TServiceAIDLBoardControlManager mServer;
    private boolean showHr = true;
    private boolean showSlope = false;

    /**
     * The dialog fields are assigned only in onViewInflated and stay null until a station dialog
     * has been inflated.
     */
    EditText etN = null;
    EditText etE = null;
    EditText etZ = null;
    EditText etN2 = null;
    EditText etE2 = null;
    EditText etZ2 = null;
    CustomEditTextForNumeral angleEdtext = null;

    private boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is guarded because onCreateView can run again for the same instance, while
        // unregistering happens only in onDestroy.
        mRootView = inflater.inflate(R.layout.skin_data_fragment_survey_coordinate, container, false);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Instance is called with the context before query(1) reads HorizontalAngleStatue. A
        // status of 0 selects right-handed angles, and any other value selects left-handed ones.
        ContentProviderManager.Instance(getContext());
        showHr = (ContentProviderManager.query(1).HorizontalAngleStatue == 0);
        initUI();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initUI() {
        tvV = (TextView) mRootView.findViewById(R.id.tvV);
        tvVUnit = (TextView) mRootView.findViewById(R.id.tvVUnit);

        tvHRTitle = (TextView) mRootView.findViewById(R.id.tvHRTitle);
        tvHR = (TextView) mRootView.findViewById(R.id.tvHR);
        tvHRUnit = (TextView) mRootView.findViewById(R.id.tvHRUnit);

        tvNTitle = (TextView) mRootView.findViewById(R.id.tvNTitle);
        tvN = (TextView) mRootView.findViewById(R.id.tvN);
        tvNUnit = (TextView) mRootView.findViewById(R.id.tvNUnit);

        tvETitle = (TextView) mRootView.findViewById(R.id.tvETitle);
        tvE = (TextView) mRootView.findViewById(R.id.tvE);
        tvEUnit = (TextView) mRootView.findViewById(R.id.tvEUnit);

        tvZ = (TextView) mRootView.findViewById(R.id.tvZ);
        tvZUnit = (TextView) mRootView.findViewById(R.id.tvZUnit);

        // Index 4 is the measurement button, which onClick, onResume and startGetDistance use.
        // Indexes 0, 2 and 3 are passed to startGetDistance as a group.
        buttons = new TextView[5];
        buttons[0] = (TextView) mRootView.findViewById(R.id.button1);
        buttons[1] = (TextView) mRootView.findViewById(R.id.button2);
        buttons[2] = (TextView) mRootView.findViewById(R.id.button3);
        buttons[3] = (TextView) mRootView.findViewById(R.id.button4);
        buttons[4] = (TextView) mRootView.findViewById(R.id.button5);

        buttons[0].setText(getResources().getString(R.string.prismHigh));
        buttons[1].setText(getResources().getString(R.string.mode));
        buttons[2].setText(getResources().getString(R.string.deviceHigh));
        buttons[3].setText(getResources().getString(R.string.sation_add));
        buttons[4].setText(getResources().getString(R.string.gnss_survey));

        buttons[0].setTextAppearance(getActivity(), R.style.buttonUIStyleLightOri2);
        buttons[1].setTextAppearance(getActivity(), R.style.buttonUIStyleLightOri2);
        buttons[2].setTextAppearance(getActivity(), R.style.buttonUIStyleLightOri2);
        buttons[3].setTextAppearance(getActivity(), R.style.buttonUIStyle);

        // Every button routes to onClick, which tells them apart by view id.
        for (TextView tmp : buttons) {
            tmp.setOnClickListener(this);
        }
    }

    private void initData() {
        // Both points must be set before onViewInflated runs, because it reads and writes their
        // fields directly.
        frontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
        backSignPoint = SurveyPointInfoManager.getStationData().getBackSignPoint();
        mParmas = ControlGlobalConstant.p;
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();

        if (showHr)
            tvHRTitle.setText(getString(R.string.HR));
        else
            tvHRTitle.setText(getString(R.string.HL));

        if (showSlope)
            tvVUnit.setText("");
        else
            tvVUnit.setText(ControlGlobalConstant.getVerticalAngleUnit());

        tvHRUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvNUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvEUnit.setText(ControlGlobalConstant.getDistanceUnit());
        // Coordinate order 0 puts the N title on the first row, and any other value swaps the
        // titles. onEventMainThread swaps data[3] and data[4] in the same way, so the row titled N
        // always shows data[3].
        if (ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0) {// N,E顺序
            tvNTitle.setText(getString(R.string.N));
            tvETitle.setText(getString(R.string.E));
        } else {
            tvNTitle.setText(getString(R.string.E));
            tvETitle.setText(getString(R.string.N));
        }
        tvZUnit.setText(ControlGlobalConstant.getDistanceUnit());
    }

    /**
     * Converts a typed length into meters. Units 3 and 4 are parsed as text by
     * lenghtStringToDouble, and other units use Double.valueOf. Both results then pass through
     * otherToMeter with the current unit. An empty string, a null value (isEmpty throws inside the
     * try) or any parse failure yields 0.0, so bad input silently becomes zero instead of an
     * error.
     */
    protected double StringToDouble(String value)
    {
        Parmas mParmas=ControlGlobalConstant.p;
        Double temp=0.0;
        try
        {
            if(value.isEmpty())
                return 0.0;
            if ((mParmas.DistanceUnit==3)||(mParmas.DistanceUnit==4))
            {
                temp=BaseCalculateManager.getInstance().lenghtStringToDouble(value);
            }
            else
            {
                temp=Double.valueOf(value);
            }
            temp=BaseCalculateManager.getInstance().otherToMeter(temp, mParmas.DistanceUnit);
        }
        catch (Exception e)
        {
            String str=e.toString();
            temp=0.0;
        }
        return temp;
    }

    /**
     * One handler serves several event kinds, chosen by the describe string. For "coord", indexes
     * 3 to 5 of the data hold the two plan coordinates and the height. For "angle", index 0 is the
     * horizontal angle and index 1 the vertical one. For "null", the coordinate readouts are
     * cleared.
     */
    public void onEventMainThread(SurveyData.SurveyRecive event) {
        if (event.getDescribe().compareTo("coord") == 0) {
            if (event.getData() != null) {
                if(ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder()==0) {// N,E顺序
                    tvN.setText(ControlGlobalConstant.showDistanceText(event.getData()[3]));
                    tvE.setText(ControlGlobalConstant.showDistanceText(event.getData()[4]));
                }else {
                    tvN.setText(ControlGlobalConstant.showDistanceText(event.getData()[4]));
                    tvE.setText(ControlGlobalConstant.showDistanceText(event.getData()[3]));
                }
                tvZ.setText(ControlGlobalConstant.showDistanceText(event.getData()[5]));
                // The service is called only after a non-null coord event has been displayed.
                mServer.setDistanceAndCoordinate();
            }
        }
        if (event.getDescribe().compareTo("angle") == 0) {
            if (event.getData() != null) {
                // The array is kept so that Sure can copy angle[4] into SurfaceUnit later.
                angle = event.getData();
                // Slope mode passes display mode 3 and leaves the unit label blank, as set in
                // initData and the UpdateEvent handler.
                if (showSlope)
                    tvV.setText(ControlGlobalConstant.SkinVerticalAngleDisplay((event.getData()[1]), 3));
                else
                    tvV.setText(ControlGlobalConstant.SkinVerticalAngleDisplay((event.getData()[1])));
                if (showHr)
                    tvHR.setText(ControlGlobalConstant.showAngleText(event.getData()[0]));
                else
                    tvHR.setText(ControlGlobalConstant.showAngleText(360.0 - event.getData()[0]));
            }
        }
        // Only the coordinate readouts are cleared, and the angle readouts keep their last values.
        if (event.getDescribe().compareTo("null") == 0) {
            tvN.setText("");
            tvE.setText("");
            tvZ.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button1) {
            final SimpleInputDialog input = new SimpleInputDialog(getActivity(),
                    getString(R.string.input_target_high),
                    ControlGlobalConstant.showDistanceText(
                            SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()),
                    new SimpleInputDialog.OnInputListener(){
                        @Override
                        public void onCompleteInput(String value) {
                            // A completed input is dropped when the service is null, so neither
                            // the stored height nor the service is updated.
                            if (mServer != null) {
                                SurveyPointInfoManager.GetInstance(getActivity())
                                        .setSurveryBackTargetHeight(StringToDouble(value));
                                mServer.setTargetHight(StringToDouble(value));
                            }
                        }
                    });

            // Units below 3 accept signed decimals from the numeric keyboard. Units 3 and 4 need a
            // text keyboard, because StringToDouble parses them with lenghtStringToDouble rather
            // than Double.valueOf.
            if (mParmas.DistanceUnit < 3) {
                input.setInputType(InputType.TYPE_CLASS_NUMBER|
                        InputType.TYPE_NUMBER_FLAG_DECIMAL|
                        InputType.TYPE_NUMBER_FLAG_SIGNED);
            } else {
                input.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            input.setTextViewTips(getString(R.string.prismHigh));
            // The dialog limits the entry to the range between dMin and dMax.
            input.setRegionRange(ControlGlobalConstant.dMin,ControlGlobalConstant.dMax);

            input.setTextUnit(ControlGlobalConstant.getDistanceUnit());
            input.show();
        } else if (id == R.id.button2) {
            ARouter.getInstance().build("/MoudleSetting/SurveyModeActivity")
                    .navigation();
        } else if (id == R.id.button3) {
            // Mirrors the prism height dialog for the instrument height, using the same unit
            // rules, range and null check on the service.
            final SimpleInputDialog input2 = new SimpleInputDialog(getActivity(),
                    getString(R.string.input_high),
                    ControlGlobalConstant.showDistanceText(
                            SurveyPointInfoManager.GetInstance(getActivity()).getSurveryDeviceHeight()),
                    new SimpleInputDialog.OnInputListener() {
                        @Override
                        public void onCompleteInput(String value) {
                            if (mServer != null) {
                                SurveyPointInfoManager.GetInstance(getActivity())
                                        .setSurveryDeviceHeight(StringToDouble(value));
                                mServer.setDeviceHight(StringToDouble(value));
                            }
                        }
                    });
            if (mParmas.DistanceUnit < 3) {
                input2.setInputType(InputType.TYPE_CLASS_NUMBER|
                        InputType.TYPE_NUMBER_FLAG_DECIMAL|
                        InputType.TYPE_NUMBER_FLAG_SIGNED);
            } else {
                input2.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            input2.setTextViewTips(getString(R.string.deviceHigh));
            input2.setRegionRange(ControlGlobalConstant.dMin,ControlGlobalConstant.dMax);
            input2.setTextUnit(ControlGlobalConstant.getDistanceUnit());
            input2.show();
        } else if (id == R.id.button4) {
            Intent stationSettingIntent = new Intent();
            stationSettingIntent.setClass(getActivity(), StationModifyActivity.class);
            startActivity(stationSettingIntent);
        } else if (id == R.id.button5) {
            // When no measurement is running, posting a "null" event clears the N, E and Z
            // readouts, and this fragment receives that event as well. When one is running, the
            // button gets back its idle look and label. In both cases startGetDistance is then
            // called with the measurement button and the other three buttons.
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying())
                EventBus.getDefault().post(new SurveyData.SurveyRecive("null", null));
            else {
                buttons[4].setBackground(getResources()
                        .getDrawable(R.drawable.skin_btn_light_yellow_selector_frame_2));
                buttons[4].setText(getResources().getString(R.string.gnss_survey));
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), buttons[4]
                    , new TextView[]{buttons[0], buttons[2], buttons[3]});
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a blank edited field skips the recompute. Otherwise the four N and E fields are
        // re-read, so a half-typed neighbour such as "-" counts as 0.0 in the azimuth until it is
        // completed.
        if (s.toString().trim().equals(""))
            return;
        // These fields are assigned in onViewInflated, which also registers this watcher, so they
        // are set whenever this runs.
        // The shared station and backsight objects are left as they are, so Cancel keeps them.
        double degree = BaseCalculateManager.getInstance().azimuthCalculate(
                StringToDouble(etN.getText().toString()), StringToDouble(etE.getText().toString()),
                StringToDouble(etN2.getText().toString()), StringToDouble(etE2.getText().toString())) / 36000.0d;
        // Left-handed mode displays 360 minus the computed value, just as onViewInflated does for
        // the first value.
        angleEdtext.setText(ControlGlobalConstant.showAngleText(showHr ? degree : 360.0 - degree));
    }

    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        etN = (EditText) view.findViewById(R.id.etN);
        etE = (EditText) view.findViewById(R.id.etE);
        etZ = (EditText) view.findViewById(R.id.etZ);
        etN2 = (EditText) view.findViewById(R.id.etN2);
        etE2 = (EditText) view.findViewById(R.id.etE2);
        etZ2 = (EditText) view.findViewById(R.id.etZ2);
        angleEdtext = (CustomEditTextForNumeral) view.findViewById(R.id.EditTextAngleDegree);

        etN.setText(ControlGlobalConstant.showDistanceText(frontPoint.N));
        etE.setText(ControlGlobalConstant.showDistanceText(frontPoint.E));
        etZ.setText(ControlGlobalConstant.showDistanceText(frontPoint.Z));

        etN2.setText(ControlGlobalConstant.showDistanceText(backSignPoint.N));
        etE2.setText(ControlGlobalConstant.showDistanceText(backSignPoint.E));
        etZ2.setText(ControlGlobalConstant.showDistanceText(backSignPoint.Z));

        // This first azimuth comes straight from calculateAmuize on the stored points. Later edits
        // recompute it through afterTextChanged from the field text.
        double degree = BaseCalculateManager.getInstance().calculateAmuize(frontPoint,backSignPoint);
        angleEdtext.SetShowString(ControlGlobalConstant.textDegreeShow());
        angleEdtext.setText(ControlGlobalConstant.showAngleText(showHr ? degree : 360.0 - degree));

        // Watchers are added only after the fields have been filled, so filling them does not
        // start a recompute. The Z fields are watched too, and an edit there recomputes the
        // azimuth from the unchanged N and E fields.
        etN.addTextChangedListener(this);
        etE.addTextChangedListener(this);
        etZ.addTextChangedListener(this);
        etN2.addTextChangedListener(this);
        etE2.addTextChangedListener(this);
        etZ2.addTextChangedListener(this);

        TextView tvUnit1 = (TextView) view.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = (TextView) view.findViewById(R.id.tvUnit2);
        TextView tvUnit3 = (TextView) view.findViewById(R.id.tvUnit3);
        TextView tvUnit4 = (TextView) view.findViewById(R.id.tvUnit4);
        TextView tvUnit5 = (TextView) view.findViewById(R.id.tvUnit5);
        TextView tvUnit6 = (TextView) view.findViewById(R.id.tvUnit6);
        TextView tvUnit7 = (TextView) view.findViewById(R.id.tvUnit7);

        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit4.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit5.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit6.setText(ControlGlobalConstant.getDistanceUnit());
        // Six distance units cover the six coordinate fields, and the seventh label shows the
        // angle unit.
        tvUnit7.setText(ControlGlobalConstant.getAngleUnit());

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field goes through StringToDouble, so an empty or unparseable field is
                // stored as 0.0 meters.
                frontPoint.N = StringToDouble(etN.getText().toString());
                frontPoint.E = StringToDouble(etE.getText().toString());
                frontPoint.Z = StringToDouble(etZ.getText().toString());

                backSignPoint.N = StringToDouble(etN2.getText().toString());
                backSignPoint.E = StringToDouble(etE2.getText().toString());
                backSignPoint.Z = StringToDouble(etZ2.getText().toString());

                // The stored azimuth is always the right-handed value. In left-handed mode the
                // entered text is turned back, so an entry of 30 is stored as 330.
                if (showHr)
                    backSignPoint.amuazimuth = ControlGlobalConstant.stringToTransAngle(angleEdtext.getText().toString());
                else
                    backSignPoint.amuazimuth = 360.0 - ControlGlobalConstant.stringToTransAngle(angleEdtext.getText().toString());

                // SurfaceUnit changes only after at least one angle event has arrived. Otherwise
                // both points keep their earlier value.
                if (angle != null) {
                    frontPoint.SurfaceUnit = (int) angle[4];
                    backSignPoint.SurfaceUnit = (int) angle[4];
                }
                // The service is sent the azimuth, the points are saved to preferences, the
                // service gets the station and backsight, and changeSetting is then told
                // "Setting_Azimuth", in that order.
                mServer.setAzimuth(backSignPoint.amuazimuth);

                SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyStation(frontPoint);
                SharedPreferencesWrapper.GetInstance(getActivity()).setBackSignSurveyStation(backSignPoint);
                mServer.setStationPoint(frontPoint);
                mServer.setBackSight(backSignPoint);
                ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL()
                        , "Setting_Azimuth");

                // 关闭对话框
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.buildStationSuccess, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Applies display flags sent from SurveyAngleFragment by updating the titles and unit labels.
     * The readout values themselves change only when the next angle event arrives, and the new
     * showHr also affects later dialog entries.
     */
    public void onEventMainThread(SurveyAngleFragment.UpdateEvent event) {
        showSlope = event.showSlope;
        showHr = event.showHr;

        if (showHr) {
            tvHRTitle.setText(getString(R.string.HR));
        } else {
            tvHRTitle.setText(getString(R.string.HL));
        }
        if (showSlope)
            tvVUnit.setText("");
        else
            tvVUnit.setText(ControlGlobalConstant.getVerticalAngleUnit());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the callback on pause stops the survey key from clicking a button that is no
        // longer shown.
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The survey key starts a measurement only while none is running, by clicking the
        // measurement button so that it follows the same path as a tap.
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
            if (!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()) {
                buttons[4].performClick();
            }
        });
    }

}
