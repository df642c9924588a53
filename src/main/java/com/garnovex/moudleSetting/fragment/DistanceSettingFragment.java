/*
 * Distance-measurement settings screen that shows and edits precision, scale and grid factor,
 * elevation, the two-correction value, temperature, pressure and PPM, cooperation target and
 * survey mode, all held in one Parmas row (row 1) read through ContentProviderManager. onCreate
 * loads that row and builds the option label lists, onCreateView binds every row view, and initUI
 * draws them. Each click opens a list or input dialog whose callback validates the value, writes
 * it into mParmas and stores the whole row back with update(1, mParmas). Most callbacks then push
 * the changed field to the board through ControlGlobalConstant.changeSetting, post an EventBus
 * event, or report the change through TrainingResultManager. Resume, un-hiding, and the unit and
 * reset events re-read the row and redraw, so the screen follows changes made elsewhere.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.event.setting.CooperationTargetEvent;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.event.setting.SurveyModeEvent;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.PrismModuleListAct;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.PrismModuleManage;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.ISettingService;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registered on the default EventBus from onCreate until onDestroy; the two onEventMainThread
 * methods are its subscribers and are delivered on the main thread.
 */
public class DistanceSettingFragment extends Fragment implements View.OnClickListener {
    private ISettingService iml;
    View llTimes;
    ImageView ivAvarage;
    /**
     * Working copy of stored row 1. Every handler edits it in place and writes the whole object
     * back, and resume, un-hide and the events replace it with a freshly read or supplied row.
     */
    private Parmas mParmas = null;
    private TServiceAIDLBoardControlManager serviceAIDLBoardControlManager = null;

    /**
     * Elevation text as displayed, in the current distance unit. updateGrid parses it back through
     * StringToDouble, so it must hold the new value before updateGrid runs.
     */
    String elevation;
    /**
     * Label lists whose positions stand for stored codes: precision position = DistanceLeast - 1,
     * two-correction positions 0/1/2 = 0.14/0.2/off, target position = EDM, mode position =
     * SurveyMode.
     */
    ArrayList<String> precisionData;
    ArrayList<String> towCorrectionData;
    ArrayList<String> targetSelectData;
    ArrayList<String> modeData;

    TextView tvPrecision;
    TextView tvScale;
    TextView tvElevation;
    TextView tvTwoCorrection;
    ImageView ivTpAuto;
    TextView tvGridFactor;
    View llTpTemperature;
    View llTpAirPress;
    View llTpPPM;
    View tvTpAirPressTitle;
    View tvTpTemperatureTitle;

    TextView tvTpTemperature;
    TextView tvTpAirPress;
    TextView tvTpPPM;
    /**
     * Temperature and pressure as displayed, formatted with three decimals in the display unit;
     * they seed the input dialogs and feed both the PPM formula and checkPPMDefault.
     */
    String tpTemperature;
    String tpAirPress;

    TextView tvTarget;
    TextView tvConstant;
    TextView tvMode;

    View llConstant;
    TextView tvTimes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initData runs before registration and needs an attached activity, because it reads
        // resources and gets the board manager from getActivity().
        super.onCreate(savedInstanceState);
        initData();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView;
        // The provider chooses which layout is inflated, so every ID looked up below has to exist
        // in that layout, or findViewById returns null and the listener calls fail.
        iml = ImlProviderCreator.getSettingControlProvider();
        mainView = inflater.inflate(iml.getDistanceSettingViewID(), null);
        mainView.findViewById(R.id.llPrecision).setOnClickListener(this);
        mainView.findViewById(R.id.llScale).setOnClickListener(this);
        mainView.findViewById(R.id.llElevation).setOnClickListener(this);
        mainView.findViewById(R.id.llTwoCorrection).setOnClickListener(this);
        llConstant = mainView.findViewById(R.id.llConstant);
        llConstant.setOnClickListener(this);
        mainView.findViewById(R.id.llTarget).setOnClickListener(this);
        mainView.findViewById(R.id.llMode).setOnClickListener(this);
        tvPrecision = (TextView) mainView.findViewById(R.id.tvPrecision);
        tvScale = (TextView) mainView.findViewById(R.id.tvScale);
        tvElevation = (TextView) mainView.findViewById(R.id.tvElevation);
        tvTwoCorrection = (TextView) mainView.findViewById(R.id.tvTwoCorrection);
        ivTpAuto = (ImageView) mainView.findViewById(R.id.ivTpAuto);
        ivTpAuto.setOnClickListener(this);
        llTpTemperature = mainView.findViewById(R.id.llTpTemperature);
        llTpAirPress = mainView.findViewById(R.id.llTpAirPress);
        llTpPPM = mainView.findViewById(R.id.llTpPPM);
        llTpTemperature.setOnClickListener(this);
        llTpAirPress.setOnClickListener(this);
        llTpPPM.setOnClickListener(this);
        tvTpTemperature = (TextView) mainView.findViewById(R.id.tvTpTemperature);
        tvTpAirPress = (TextView) mainView.findViewById(R.id.tvTpAirPress);
        tvTpPPM = (TextView) mainView.findViewById(R.id.tvTpPPM);
        tvTpAirPressTitle = mainView.findViewById(R.id.tvTpAirPressTitle);
        tvTpTemperatureTitle = mainView.findViewById(R.id.tvTpTemperatureTitle);
        tvTarget = (TextView) mainView.findViewById(R.id.tvTarget);
        tvConstant = (TextView) mainView.findViewById(R.id.tvConstant);
        tvMode = (TextView) mainView.findViewById(R.id.tvMode);
        tvTimes = (TextView) mainView.findViewById(R.id.tvTimes);
        llTimes = mainView.findViewById(R.id.llTimes);
        llTimes.setOnClickListener(this);
        ivAvarage = (ImageView) mainView.findViewById(R.id.ivAvarage);
        ivAvarage.setOnClickListener(this);
        tvGridFactor = (TextView) mainView.findViewById(R.id.tvGridFactor);
        // initUI reads mParmas and the label lists prepared in onCreate, and it touches every view
        // bound above, so it can only run at the end.
        initUI();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the prism module lists and re-reads row 1. This picks up changes made while
        // another screen, such as the PrismModuleListAct opened by onClickConstant, was in front.
        PrismModuleManage.getInstance().updateLists();
        mParmas = ContentProviderManager.query(1);
        initUI();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        // Row 1 is the only parameter row this screen reads or writes.
        mParmas = ContentProviderManager.query(1);
        serviceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getActivity());

        precisionData = new ArrayList<>();
        precisionData.add("1mm");
        precisionData.add("0.1mm");

        towCorrectionData = new ArrayList<>();
        towCorrectionData.add("0.14");
        towCorrectionData.add("0.2");
        // The third entry is the off label; selectTwoCorrection maps position 2 to ICorrection 0.
        towCorrectionData.add(getResources().getString(R.string.CloseText));

        targetSelectData = new ArrayList<>();
        targetSelectData.add(getResources().getString(R.string.noSelect));
        targetSelectData.add(getResources().getString(R.string.ReflectingPlate));
        targetSelectData.add(getResources().getString(R.string.Prism));

        modeData = new ArrayList<>();
        modeData.add(getResources().getString(R.string.preciseMeasure));
        modeData.add(getResources().getString(R.string.continuousPrecision));
        modeData.add(getResources().getString(R.string.TrackingMeasure));
        modeData.add(getResources().getString(R.string.MeasureOne));
    }

    @SuppressLint("SetTextI18n")
    private void initUI() {

        // DistanceLeast 1 shows "1mm" and 2 shows "0.1mm". Any other code falls back to the first
        // label without changing the stored value.
        switch (mParmas.DistanceLeast) {
            case 1:
                tvPrecision.setText(precisionData.get(0));
                break;
            case 2:
                tvPrecision.setText(precisionData.get(1));
                break;
            default:
                tvPrecision.setText(precisionData.get(0));
                break;
        }
        tvScale.setText(String.valueOf(mParmas.FScale));

        tvGridFactor.setText(String.valueOf(mParmas.FGrid));
        elevation = ControlGlobalConstant.showDistanceText(mParmas.IElev);
        tvElevation.setText(elevation + ControlGlobalConstant.getDistanceUnit());

        // Maps ICorrection to a label position. 0 gives 2 (off), exactly (float) 0.2 gives 1, and
        // every other value, 0.14 included, gives 0. The cast matters because a float holding 0.2
        // does not equal the double literal 0.2.
        int indexModeCorrect = 0;
        float iCorrect = mParmas.ICorrection;
        if (iCorrect != 0) {
            if (iCorrect == (float) 0.2) {
                indexModeCorrect = 1;
            }
        } else {
            indexModeCorrect = 2;
        }

        tvTwoCorrection.setText(towCorrectionData.get(indexModeCorrect));
        // updateTpViews already sets the temperature, pressure and PPM text. The lines below set
        // the same rows again, with PPM at one decimal instead of three.
        updateTpViews();

        // The stored temperature is first converted to the display unit, then formatted with three
        // decimals; for example, a converted value of 20 shows as "20.000".
        tpTemperature = String.format(Locale.ENGLISH, "%.03f", trancformTemperature(true, String.valueOf(mParmas.ITemp)));
        tvTpTemperature.setText(tpTemperature + ControlGlobalConstant.getTempUnit());

        tpAirPress = String.format(Locale.ENGLISH, "%.03f", trancformPress(true, String.valueOf(mParmas.IPress)));
        tvTpAirPress.setText(tpAirPress + ControlGlobalConstant.getPressUnit());

        tvTpPPM.setText(String.format(Locale.ENGLISH, "%.1f", mParmas.IPpm));

        updateTargetViews();
        updateModeViews();
    }

    private void updateTargetViews() {
        // The constant row is visible only for target code 2, the third label.
        if (mParmas.EDM == 2) {
            llConstant.setVisibility(View.VISIBLE);
        } else {
            llConstant.setVisibility(View.GONE);
        }
        // EDM is used directly as the list position, so it has to stay within 0..2.
        tvTarget.setText(targetSelectData.get(mParmas.EDM));
        tvConstant.setText(String.valueOf(mParmas.IPsm));
    }

    @SuppressLint("SetTextI18n")
    private void updateModeViews() {
        // Codes 4 and above leave the mode text unchanged instead of indexing past the four
        // labels.
        if (mParmas.SurveyMode < 4) {
            tvMode.setText(modeData.get(mParmas.SurveyMode));
        }
        tvTimes.setText("" + mParmas.SurveyTime);
        // The times row applies only to mode 0. Other modes hide the row but keep SurveyTime as
        // stored.
        if (mParmas.SurveyMode == 0) {
            llTimes.setVisibility(View.VISIBLE);
        } else {
            llTimes.setVisibility(View.GONE);
        }
        // The average image is set to selected on every redraw.
        ivAvarage.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view ID. Views that have this listener but no branch, such as ivAvarage
        // and llTpPPM, do nothing here.
        int id = view.getId();
        if (id == R.id.llPrecision) {
            onClickPrecision();
        } else if (id == R.id.llScale) {
            onClickScale();
        } else if (id == R.id.llElevation) {
            onClickElevation();
        } else if (id == R.id.llTwoCorrection) {
            onClickTwoCorrection();
        } else if (id == R.id.ivTpAuto) {
            onClickTpAuto();
        } else if (id == R.id.llTpTemperature) {
            onClickTpTemperature();
        } else if (id == R.id.llTpAirPress) {
            onClickTpAirPress();
        } else if (id == R.id.llConstant) {
            onClickConstant();
        } else if (id == R.id.llTarget) {
            onClickTarget();
        } else if (id == R.id.llMode) {
            onClickMode();
        } else if (id == R.id.llTimes) {
            onClickTimes();
        }
    }

    public void onClickPrecision() {
        // Turns the stored code into a list position: 2 selects "0.1mm", anything else "1mm". The
        // callback adds 1 back, so choosing position 1 stores DistanceLeast 2.
        int selectIndex = mParmas.DistanceLeast == 2 ? 1 : 0;
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.SystemSettingShowLeastDistance), precisionData, selectIndex,
                index -> {
                    mParmas.DistanceLeast = index + 1;
                    tvPrecision.setText(precisionData.get(index));
                    ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                    TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "distanceLeast", "" + mParmas.DistanceLeast);
                });
        dialog.show();
    }

    public void onClickScale() {
        String message = String.valueOf(mParmas.FScale);
        // inputScale receives the typed text; nothing is stored until it passes the range check
        // there.
        final SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.ScalingFactor), message, this::inputScale);
        // Unsigned decimals only.
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        simpleInputDialog.show();
    }

    private void onClickElevation() {
        String message = ControlGlobalConstant.showDistanceText(mParmas.IElev);
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.Elevation), message, this::inputElevation);
        // Units 0 to 2 get a signed decimal keyboard, and units 3 and above get a text keyboard.
        // This matches StringToDouble, which parses units 3 and 4 with lenghtStringToDouble
        // instead of Double.parseDouble.
        if (mParmas.DistanceUnit < 3)
            simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        else
            simpleInputDialog.setInputType(InputType.TYPE_CLASS_TEXT);

        simpleInputDialog.show();
    }

    private void onClickTwoCorrection() {
        // Uses the same ICorrection-to-position mapping as initUI, so the dialog opens on the
        // label currently shown.
        int selectIndex = 0;
        if (mParmas.ICorrection == 0) {
            selectIndex = 2;
        } else {
            if (mParmas.ICorrection == (float) 0.2) {
                selectIndex = 1;
            }
        }
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.twoCorrection), towCorrectionData, selectIndex,
                this::selectTwoCorrection);
        dialog.show();
    }

    private void onClickTpAuto() {
        // The new state is saved to ProgramConfigWrapper before updateTpViews, because
        // updateTpViews reads that setting back to decide which rows are enabled and to set the
        // image's selection again.
        ivTpAuto.setSelected(!ivTpAuto.isSelected());
        ProgramConfigWrapper.GetInstance(getActivity()).setTpAutoEnable(ivTpAuto.isSelected());
        updateTpViews();

        if (ivTpAuto.isSelected()) {

            // When auto is switched on, the current board readings replace the displayed values.
            // They are only shown, not written to mParmas or stored. A null array leaves the
            // stored values that updateTpViews just drew.
            double[] mAngles = serviceAIDLBoardControlManager.getAngle();
            if (mAngles != null) {
                // index 9 holds the temperature, index 10 the air pressure
                double ppm = (float) (278.44 - mAngles[10] * 0.294922 / (1 + mAngles[9] * 0.003661));

                // Example for the PPM formula above: temperature 20 and pressure 1013 give 1013 ×
                // 0.294922 = 298.756, divided by 1 + 20 × 0.003661 = 1.07322 gives 278.373, and
                // 278.44 − 278.373 shows as "0.1".
                tvTpTemperature.setText(String.format(Locale.ENGLISH, "%.01f", trancformTemperature(true, String.valueOf(mAngles[9]))));
                tvTpAirPress.setText(String.format(Locale.ENGLISH, "%.01f", trancformPress(true, String.valueOf(mAngles[10]))));
                tvTpPPM.setText(String.format(Locale.ENGLISH, "%.01f", ppm));
            }
        }
    }

    private void onClickTpTemperature() {
        // The dialog starts from the displayed three-decimal string, already in the display unit.
        String message = tpTemperature;
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.temperature), message, this::inputTemperature);
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        simpleInputDialog.show();
    }

    private void onClickTpAirPress() {
        String message = tpAirPress;
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.pressure), message, this::inputPress);
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        simpleInputDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void onClickConstant() {
        // No result is awaited here; onResume re-reads row 1 and redraws when this screen is back
        // in front.
        Intent intent = new Intent(getActivity(), PrismModuleListAct.class);
        intent.putExtra("needReturn", false);
        requireActivity().startActivity(intent);

    }

    private void onClickTarget() {
        // On a robot configuration, any RobotMode of 0 or more blocks the change with a toast
        // before the dialog opens; a negative RobotMode lets the change through.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRobot()) {
            if (mParmas.RobotMode >= 0) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.robot_survey_limit), Toast.LENGTH_SHORT).show();
                return;
            }

        }

        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.targetSelect), targetSelectData, mParmas.EDM,
                this::selectTarget);
        dialog.show();
    }

    private void selectTarget(int index) {
        // The row is stored before changeSetting("EDM") is sent. updateTargetViews then shows or
        // hides the constant row for the new code, and CooperationTargetEvent carries the code to
        // other listeners.
        mParmas.EDM = index;
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "EDM");
        updateTargetViews();
        EventBus.getDefault().post(new CooperationTargetEvent(mParmas.EDM));
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "edm", "" + mParmas.EDM);
    }

    private void onClickMode() {

        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.modeChoice), modeData, mParmas.SurveyMode,
                this::selectMode);
        dialog.show();
    }

    private void selectMode(int index) {
        // updateModeViews runs before the row is stored. The mode is also mirrored into
        // SharedPreferencesWrapper and broadcast as a SurveyModeEvent.
        mParmas.SurveyMode = index;
        updateModeViews();
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyMode(mParmas.SurveyMode);
        EventBus.getDefault().post(new SurveyModeEvent(mParmas.SurveyMode));
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "surveyMode", "" + mParmas.SurveyMode);
    }

    private void onClickTimes() {
        // Digits-only keyboard; inputTimes enforces the 1 to 9 range.
        String value = String.valueOf(mParmas.SurveyTime);
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.Ntimes), value, this::inputTimes);
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        simpleInputDialog.show();
    }

    /**
     * Accepts constants whose magnitude is at most 100: for example, -30 passes, while 100.5 is
     * rejected with constantErrorTip, and unparseable text shows the same toast. On success the
     * value is stored, shown with an "mm" suffix and reported. It is sent to the board only when
     * ProgramConfigWrapper reports a mix connection.
     */
    @SuppressLint("SetTextI18n")
    private void inputConstant(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        try {
            double inputValue = Double.parseDouble(input);
            if (Math.abs(inputValue) > 100) {
                Toast.makeText(getActivity(), getString(R.string.constantErrorTip), Toast.LENGTH_SHORT).show();
                return;
            }
            mParmas.IPsm = Float.parseFloat(input);
            ContentProviderManager.Instance(getActivity()).update(1, mParmas);
            tvConstant.setText(mParmas.IPsm + "mm");
            TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "psm", "" + mParmas.IPsm);

            if (ProgramConfigWrapper.GetInstance(getActivity()).isMixConnected()) {
                ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "prismConstantChange");
            }
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), getString(R.string.constantErrorTip), Toast.LENGTH_SHORT).show();
        }
    }

    private void inputScale(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        try {
            double inputValue = Double.parseDouble(input);
            // The accepted range is 0.99 to 1.01 inclusive; for example, 1.005 passes, while 0.98
            // shows scaleFactoryErrorTip and changes nothing.
            if (inputValue < 0.99 || inputValue > 1.01) {
                Toast.makeText(getActivity(), R.string.scaleFactoryErrorTip, Toast.LENGTH_SHORT).show();
                return;
            }
            // updateGrid reads the scale back from this TextView, so the TextView has to be
            // updated first. updateGrid then stores scale, elevation and grid together.
            tvScale.setText(String.valueOf(inputValue));
            updateGrid();
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), R.string.scaleFactoryErrorTip, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void inputElevation(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        // StringToDouble1 parses the text as typed. Values from -9999 to 9999 inclusive are
        // accepted and reformatted for display; others show elevationErrorTip.
        double inputValue = ControlGlobalConstant.StringToDouble1(input);

        if (!(inputValue < -9999.0) && !(inputValue > 9999.0)) {
            // The elevation field must hold the new text before updateGrid runs, because
            // updateGrid converts it and stores it as IElev.
            elevation = ControlGlobalConstant.showDistanceText(inputValue);
            tvElevation.setText(elevation + ControlGlobalConstant.getDistanceUnit());
            updateGrid();
        } else {
            Toast.makeText(getActivity(), R.string.elevationErrorTip, Toast.LENGTH_SHORT).show();
        }
    }

    private void inputTimes(String input) {
        // Accepts counts from 1 to 9 inclusive: for example, "5" stores SurveyTime 5, while "0",
        // "10" or empty text show NtimesErrorTip. The SurveyModeEvent is posted with the unchanged
        // mode so listeners pick up the new count.
        if (!TextUtils.isEmpty(input) && !(DoubleUtil.parse(input) > 9) && !(DoubleUtil.parse(input) < 1)) {
            mParmas.SurveyTime = Integer.parseInt(input);
            updateModeViews();
            ContentProviderManager.Instance(getActivity()).update(1, mParmas);
            SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyTime(mParmas.SurveyTime);
            EventBus.getDefault().post(new SurveyModeEvent(mParmas.SurveyMode));
            TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "surveyTime", "" + mParmas.SurveyTime);
        } else {
            Toast.makeText(getActivity(), R.string.NtimesErrorTip, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void inputTemperature(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        String temperature = input;
        // The typed value is converted from the display unit to the stored unit before the -30 to
        // 60 check, so the limits apply in the stored unit whatever unit is shown.
        double temperatureValue = trancformTemperature(false, temperature);
        if (temperatureValue < -30 || temperatureValue > 60) {
            // Out-of-range input is replaced by stored value 20, converted for display, and a
            // toast is shown. Processing continues with that value rather than stopping.
            temperatureValue = trancformTemperature(true, "20");
            temperature = String.format(Locale.ENGLISH, "%.01f", temperatureValue);
            tvTpTemperature.setText(temperature + ControlGlobalConstant.getTempUnit());
            Toast.makeText(getActivity(), getString(R.string.TemperError), Toast.LENGTH_SHORT).show();
        } else {
            temperatureValue = trancformTemperature(true, String.valueOf(temperatureValue));
            tvTpTemperature.setText(String.format(Locale.ENGLISH, "%.03f", temperatureValue) + ControlGlobalConstant.getTempUnit());
        }
        // tpTemperature has to be updated before checkPPMDefault and the formula, which both read
        // it.
        tpTemperature = String.format(Locale.ENGLISH, "%.03f", temperatureValue);

        // When the pair matches the defaults 20.0 and 1013.0, checkPPMDefault stores PPM 0 itself,
        // and the formula and updateTpData are skipped.
        if (checkPPMDefault(tpTemperature, tpAirPress))
            return;
        // Both inputs are converted back to the stored unit before the formula. The result is
        // shown with one decimal and later parsed back from the TextView by updateTpData, so the
        // stored PPM is the rounded value.
        float ppm = (float) (278.44 - trancformPress(false, tpAirPress) * 0.294922 / (1 + trancformTemperature(false, tpTemperature) * 0.003661));

        tvTpPPM.setText(String.format(Locale.ENGLISH, "%.01f", ppm));
        updateTpData();
    }

    @SuppressLint("SetTextI18n")
    private void inputPress(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        String pressure = input;
        // Works like the temperature check: the input is converted to the stored unit and must lie
        // between 560 and 1066 inclusive. Otherwise stored value 561 is shown and PressureError is
        // raised.
        double pressureValue = trancformPress(false, pressure);
        if (pressureValue < 560.0 || pressureValue > 1066.0) {
            pressureValue = trancformPress(true, "561");
            pressure = String.format(Locale.ENGLISH, "%.01f", pressureValue);
            tvTpAirPress.setText(pressure + ControlGlobalConstant.getPressUnit());
            Toast.makeText(getActivity(), getString(R.string.PressureError), Toast.LENGTH_SHORT).show();
        } else {
            pressureValue = trancformPress(true, String.valueOf(pressureValue));
            tvTpAirPress.setText(String.format(Locale.ENGLISH, "%.03f", pressureValue) + ControlGlobalConstant.getPressUnit());
        }
        tpAirPress = String.format(Locale.ENGLISH, "%.03f", pressureValue);

        if (checkPPMDefault(tpTemperature, tpAirPress))
            return;

        // This formula takes pressure from the local string, which is either the typed text or the
        // 561 replacement formatted with one decimal, not from tpAirPress. Temperature comes from
        // tpTemperature.
        float ppm = (float) (278.44 - trancformPress(false, pressure) * 0.294922 / (1 + trancformTemperature(false, tpTemperature) * 0.003661));
        tvTpPPM.setText(String.format(Locale.ENGLISH, "%.01f", ppm));
        updateTpData();
    }

    /**
     * Compares the two displayed strings numerically with the defaults; for example, "20.000" and
     * "1013.000" both match. On a match it writes 20 and 1013 with PPM 0, marks IPpm as the
     * changed field, stores the row, notifies the board, and returns true so the caller skips its
     * own PPM calculation. Both arguments must be numeric strings, as produced by the
     * String.format calls that fill the fields.
     */
    private boolean checkPPMDefault(String tpTemperature, String tpAirPress) {
        String designTpTemperatureString = "20.0";
        String designTpAirPressString = "1013.0";

        if ((Double.parseDouble(tpTemperature) == Double.parseDouble(designTpTemperatureString) &&
                (Double.parseDouble(tpAirPress) == Double.parseDouble(designTpAirPressString)))) {
            mParmas.ITemp = (float) Double.parseDouble(designTpTemperatureString);
            mParmas.IPress = (float) Double.parseDouble(designTpAirPressString);
            mParmas.IPpm = 0.0f;
            mParmas.ID_FILED = "IPpm";
            mParmas.ID_Change = 1;

            ContentProviderManager.Instance(getActivity()).update(1, mParmas);
            ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "IPpm");

            tvTpPPM.setText(String.format(Locale.ENGLISH, "%.01f", 0.0));

            return true;
        }
        return false;
    }

    private void selectTwoCorrection(int index) {
        String value = "";
        // Position 0 stores 0.14, 1 stores 0.2, and 2 stores 0, shown as the off label; the dialog
        // supplies only these three positions.
        switch (index) {
            case 0:
                mParmas.ICorrection = (float) 0.14;
                value = "0.14";
                break;
            case 1:
                mParmas.ICorrection = (float) 0.2;
                value = "0.2";
                break;
            case 2:
                mParmas.ICorrection = 0;
                value = getString(R.string.CloseText);
                break;
        }
        // ID_FILED names the changed column and ID_Change flags it before the row is stored;
        // updateGrid, updateTpData and checkPPMDefault follow the same pattern.
        mParmas.ID_FILED = "ICorrection";
        mParmas.ID_Change = 1;

        tvTwoCorrection.setText(value);
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "ICorrection");
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "twoCorrection", "" + mParmas.ICorrection);
    }


    private void updateGrid() {
        // Grid factor = 6372000 / (6372000 + converted elevation) × scale. For example, an
        // elevation converting to 100 with scale 1.0 gives 6372000 / 6372100 ≈ 0.9999843.
        float grid = (float) ((double) 6372000 / (6372000 + StringToDouble(elevation))
                * StringToDouble(tvScale.getText().toString()));

        tvGridFactor.setText(String.valueOf(grid));
        // Scale and elevation are re-parsed from the displayed text, so the stored values match
        // what is shown. Elevation goes through StringToDouble, and therefore through
        // otherToMeter, before it is stored.
        mParmas.FScale = (float) Double.parseDouble(tvScale.getText().toString());
        mParmas.IElev = (float) StringToDouble(elevation);
        mParmas.FGrid = grid;
        mParmas.ID_FILED = "fGrid";
        mParmas.ID_Change = 1;

        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "fGrid");

        // Reports scale, elevation, grid and a timestamp as parallel key and value lists; the two
        // lists must stay the same length and in the same order.
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        keys.add("scale");
        values.add("" + mParmas.FScale);
        keys.add("elevation");
        values.add("" + mParmas.IElev);
        keys.add("grid");
        values.add("" + mParmas.FGrid);
        keys.add("setTime");
        values.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "仪器参数设置", keys, values);
    }

    private void updateTpData() {
        // Converts the displayed temperature and pressure back to the stored unit and takes PPM
        // from the TextView text. It must run after tvTpPPM holds a plain number with no unit
        // suffix, or parseFloat throws.
        mParmas.ITemp = (float) trancformTemperature(false, tpTemperature);
        mParmas.IPress = (float) trancformPress(false, tpAirPress);
        mParmas.IPpm = Float.parseFloat(tvTpPPM.getText().toString());
        mParmas.ID_FILED = "IPpm";
        mParmas.ID_Change = 1;

        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "IPpm");


        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        keys.add("temperature");
        values.add("" + mParmas.ITemp);
        keys.add("airPress");
        values.add("" + mParmas.IPress);
        keys.add("ppm");
        values.add("" + mParmas.IPpm);
        keys.add("setTime");
        values.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "仪器参数设置", keys, values);
    }

    @SuppressLint("SetTextI18n")
    private void updateTpViews() {
        // The PPM row stays disabled in both modes. The temperature and pressure rows and their
        // titles are enabled only when auto is off.
        if (ProgramConfigWrapper.GetInstance(getActivity()).getTpAutoEnable()) {
            ivTpAuto.setSelected(true);
            llTpPPM.setEnabled(false);
            llTpAirPress.setEnabled(false);
            llTpTemperature.setEnabled(false);

            tvTpAirPress.setEnabled(false);
            tvTpTemperature.setEnabled(false);
            tvTpTemperatureTitle.setEnabled(false);
            tvTpAirPressTitle.setEnabled(false);
        } else {
            ivTpAuto.setSelected(false);
            llTpPPM.setEnabled(false);
            llTpAirPress.setEnabled(true);
            llTpTemperature.setEnabled(true);

            tvTpAirPress.setEnabled(true);
            tvTpTemperature.setEnabled(true);
            tvTpTemperatureTitle.setEnabled(true);
            tvTpAirPressTitle.setEnabled(true);
        }

        // Texts are reset from the stored row, which replaces any board readings drawn earlier by
        // onClickTpAuto.
        tpTemperature = String.format(Locale.ENGLISH, "%.03f", trancformTemperature(true, String.valueOf(mParmas.ITemp)));
        tvTpTemperature.setText(tpTemperature + ControlGlobalConstant.getTempUnit());

        tpAirPress = String.format(Locale.ENGLISH, "%.03f", trancformPress(true, String.valueOf(mParmas.IPress)));
        tvTpAirPress.setText(tpAirPress + ControlGlobalConstant.getPressUnit());

        tvTpPPM.setText(String.format(Locale.ENGLISH, "%.03f", mParmas.IPpm));
    }

    /**
     * true passes the number through celsiurToFahrenheit with TemperatureUnit, which is used for
     * stored-to-display; false passes it through fahrenheitToCelsiur, used for display-to-stored.
     * Null or empty text returns 70 unconverted, which is above the 60 limit in inputTemperature.
     * Unparseable text is treated as 0 and then converted.
     */
    private double trancformTemperature(boolean isPhoneUnit, String temperature) {
        if (temperature == null || temperature.length() == 0) {
            return 70;
        }
        double temp = 0;
        try {
            temp = Double.parseDouble(temperature);
        } catch (NumberFormatException e) {
        }

        if (isPhoneUnit) {
            temp = BaseCalculateManager.getInstance().celsiurToFahrenheit(temp, mParmas.TemperatureUnit);
        } else {
            temp = BaseCalculateManager.getInstance().fahrenheitToCelsiur(temp, mParmas.TemperatureUnit);
        }

        return temp;
    }

    /**
     * Follows the same pattern for pressure with AtmosphericUint: true calls paToOtherPressUnit,
     * and false calls otherPressUnitToPa. Null or empty text returns 559 unconverted, just below
     * the 560 limit in inputPress. Unparseable text falls back to 1013 before conversion.
     */
    private double trancformPress(boolean isPhoneUnit, String pressure) {
        if (pressure == null || pressure.length() == 0) {
            return 559;
        }
        double press = 1013;
        try {
            press = Double.parseDouble(pressure);
        } catch (NumberFormatException ee) {

        }

        if (isPhoneUnit) {
            press = BaseCalculateManager.getInstance().paToOtherPressUnit(press, mParmas.AtmosphericUint);
        } else {
            press = BaseCalculateManager.getInstance().otherPressUnitToPa(press, mParmas.AtmosphericUint);
        }

        return press;
    }

    /**
     * Converts displayed distance text through otherToMeter, taking the unit from the shared
     * ControlGlobalConstant.p rather than this fragment's row. Units 3 and 4 are parsed with
     * lenghtStringToDouble, and other units with Double.parseDouble. Empty text counts as 0, and
     * any exception, such as null input or unparseable text, returns 0.
     */
    protected double StringToDouble(String dis) {
        Parmas mParmas = ControlGlobalConstant.p;
        double result = 0;
        try {
            double value;
            if (dis.isEmpty()) {
                value = 0;
            } else if (mParmas.DistanceUnit == 3 || mParmas.DistanceUnit == 4) {
                value = BaseCalculateManager.getInstance().lenghtStringToDouble(dis);
            } else {
                value = Double.parseDouble(dis);
            }
            result = BaseCalculateManager.getInstance().otherToMeter(value, mParmas.DistanceUnit);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Unit changes made on UnitSettingFragment arrive here; re-reading and redrawing reformats
     * every value in the new units. A null event is ignored.
     */
    @SuppressLint("SetTextI18n")
    public void onEventMainThread(UnitSettingFragment.UnitEvent event) {
        if (event == null) {
            return;
        }

        mParmas = ContentProviderManager.query(1);
        initUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Params are re-read and the rows redrawn, so they show the stored values.
            mParmas = ContentProviderManager.query(1);
            initUI();
        }
    }

    /**
     * Takes the reset row directly from the event instead of querying the provider, and redraws
     * from it; later writes store this object as row 1.
     */
    public void onEventMainThread(ResetParamsEvent event) {
        mParmas = event.getParmas();
        initUI();
    }

}
