/*
 * Settings screen for distance-measurement parameters. It loads parameter record 1 through
 * ContentProviderManager, shows its values in views, and writes each edited value back to the same
 * record. An edit starts in a click handler that opens a dialog: BaseInputDialog or BaseListDialog
 * when the program runs as a monitor, and SimpleInputDialog or SimpleListSelectDialog otherwise.
 * The dialog callback validates the input, changes mParmas in place, refreshes the views, calls
 * update(1, mParmas) and reports the change through TrainingResultManager. Some edits also pass a
 * field key to ControlGlobalConstant.changeSetting or post EventBus events. mParmas is reloaded on
 * resume, on unit events and on reset events, so handlers act on the copy loaded last.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseInputDialog;
import com.peldeno.dialog.BaseListDialog;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.custom.setting.event.CooperationTargetEvent;
import com.peldeno.ui.activity.custom.setting.event.ResetParamsEvent;
import com.peldeno.ui.activity.custom.setting.event.SurveyModeEvent;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DistanceSettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Working copy of parameter record 1. Handlers change its fields in place and then persist the
     * whole object, and every reload replaces the reference.
     */
    private Parmas mParmas = null;
    TextView tvPrecision, tvScale, tvElevation, tvTwoCorrection, tvTpTemperature, tvTpAirPress, tvTpPPM, tvTarget, tvConstant,
            tvMode,tvTimes, tvGridFactor;
    View llTpTemperature, llTpAirPress, llTpPPM, llConstant,tvTpTemperatureTitle, tvTpAirPressTitle,llTimes;
    ImageView ivTpAuto,ivAvarage;
    /**
     * Dialog choices whose positions double as stored codes. Precision position is DistanceLeast
     * minus one, target position equals EDM, mode position equals SurveyMode, and correction
     * positions 0/1/2 stand for 0.14, 0.2 and 0.
     */
    ArrayList<String> precisionData, towCorrectionData, targetSelectData,modeData;
    /**
     * Last displayed values as strings in the current display units, with no unit suffix.
     * updateGrid and the ppm calculation parse these strings back, so they must stay readable by
     * those parsers.
     */
    String elevation, tpTemperature, tpAirPress;
    private TServiceAIDLBoardControlManager serviceAIDLBoardControlManager = null;
    /**
     * Set in onCreateView from ProgramConfigWrapper. It chooses the layout and also which dialog
     * family each click handler opens.
     */
    private boolean isMonitor = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate because it needs getActivity and getResources, and it must finish
        // before onCreateView: initUI reads mParmas and the choice lists built here.
        initData();
        // Paired with the unregister call in onDestroy. The greenrobot EventBus delivers the
        // onEventMainThread methods below on the main thread while registered.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Read before inflating because it selects one of two layouts. Both layouts must contain
        // every id looked up below.
        isMonitor = ProgramConfigWrapper.GetInstance(getActivity()).isMonitor();
        if (isMonitor) {
            // Inflating with a null parent drops the root's layout params, which is why the
            // InflateParams lint warning is suppressed.
            view = inflater.inflate(R.layout.skin_setting_frag_distance_new, null);
        } else {
            view = inflater.inflate(R.layout.skin_setting_fragment_distance, null);
        }

        view.findViewById(R.id.llPrecision).setOnClickListener(this);
        view.findViewById(R.id.llScale).setOnClickListener(this);
        view.findViewById(R.id.llElevation).setOnClickListener(this);
        view.findViewById(R.id.llTwoCorrection).setOnClickListener(this);

        // Kept as a field because updateTargetViews shows or hides this row according to EDM.
        llConstant = (View) view.findViewById(R.id.llConstant);
        llConstant.setOnClickListener(this);
        view.findViewById(R.id.llTarget).setOnClickListener(this);

        view.findViewById(R.id.llMode).setOnClickListener(this);

        tvPrecision = (TextView) view.findViewById(R.id.tvPrecision);
        tvScale = (TextView) view.findViewById(R.id.tvScale);
        tvElevation = (TextView) view.findViewById(R.id.tvElevation);
        tvTwoCorrection = (TextView) view.findViewById(R.id.tvTwoCorrection);
        ivTpAuto = (ImageView) view.findViewById(R.id.ivTpAuto);
        ivTpAuto.setOnClickListener(this);
        llTpTemperature = (View) view.findViewById(R.id.llTpTemperature);
        llTpAirPress = (View) view.findViewById(R.id.llTpAirPress);
        llTpPPM = (View) view.findViewById(R.id.llTpPPM);
        llTpTemperature.setOnClickListener(this);
        llTpAirPress.setOnClickListener(this);
        llTpPPM.setOnClickListener(this);
        tvTpTemperature = (TextView) view.findViewById(R.id.tvTpTemperature);
        tvTpAirPress = (TextView) view.findViewById(R.id.tvTpAirPress);
        tvTpPPM = (TextView) view.findViewById(R.id.tvTpPPM);
        tvTpAirPressTitle = (View) view.findViewById(R.id.tvTpAirPressTitle);
        tvTpTemperatureTitle = (View) view.findViewById(R.id.tvTpTemperatureTitle);
        tvTarget = (TextView) view.findViewById(R.id.tvTarget);
        tvConstant = (TextView) view.findViewById(R.id.tvConstant);
        tvMode = (TextView) view.findViewById(R.id.tvMode);
        tvTimes = (TextView) view.findViewById(R.id.tvTimes);
        // Kept as a field because updateModeViews shows this row only when SurveyMode is 0.
        llTimes = (View) view.findViewById(R.id.llTimes);
        llTimes.setOnClickListener(this);
        ivAvarage = (ImageView) view.findViewById(R.id.ivAvarage);
        ivAvarage.setOnClickListener(this);

        tvGridFactor = (TextView) view.findViewById(R.id.tvGridFactor);
        // Must run after every findViewById above, because initUI writes into all of these views.
        initUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the record on resume, so values changed elsewhere reach the views before they
        // are redrawn.
        mParmas = ContentProviderManager.query(1);
        initUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only reloads mParmas when the fragment is shown again. The views are not redrawn here
        // and keep what initUI last wrote.
        if (!hidden) {
            mParmas = ContentProviderManager.query(1);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        mParmas = ContentProviderManager.query(1);
        serviceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getActivity());
        // Precision labels are ordered so that position equals DistanceLeast minus one, e.g.
        // DistanceLeast 2 shows "0.1mm".
        precisionData = new ArrayList<>();
        precisionData.add("1mm");
        precisionData.add("0.1mm");

        // Correction labels: positions 0 and 1 carry numeric values, and position 2 is the "off"
        // entry stored as 0.
        towCorrectionData = new ArrayList<>();
        towCorrectionData.add("0.14");
        towCorrectionData.add("0.2");
        towCorrectionData.add(getResources().getString(R.string.CloseText));

        // Target labels, indexed directly by EDM. Position 2 is the only choice that makes the
        // constant row visible.
        targetSelectData = new ArrayList<>();
        targetSelectData.add(getResources().getString(R.string.noSelect));
        targetSelectData.add(getResources().getString(R.string.ReflectingPlate));
        targetSelectData.add(getResources().getString(R.string.Prism));

        // Four mode labels. updateModeViews checks SurveyMode < 4 against this size before
        // indexing.
        modeData = new ArrayList<>();
        modeData.add(getResources().getString(R.string.preciseMeasure));
        modeData.add(getResources().getString(R.string.Continuity));
        modeData.add(getResources().getString(R.string.TrackingMeasure));
        modeData.add(getResources().getString(R.string.MeasureOne));
    }

    @SuppressLint("SetTextI18n")
    private void initUI() {
        // DistanceLeast 1 maps to position 0 and 2 maps to position 1. Any other value keeps the
        // default 0 and shows "1mm".
        int precision = 0;
        if (mParmas.DistanceLeast == 1) {
            precision = 0;
        } else if (mParmas.DistanceLeast == 2) {
            precision = 1;
        }
        tvPrecision.setText(precisionData.get(precision));
        tvScale.setText(String.valueOf(mParmas.FScale));
        tvGridFactor.setText(String.valueOf(mParmas.FGrid));
        // Cached in the display unit, because updateGrid later converts this string back to
        // metres.
        elevation = ControlGlobalConstant.showDistanceText(mParmas.IElev);
        tvElevation.setText(elevation + ControlGlobalConstant.getDistanceUnit());

        // Exact float comparison picks the label: 0.0 gives position 2 ("off"), 0.2 gives 1, and
        // anything else, including 0.14, gives 0.
        int towCorrection = 0;
        if (mParmas.ICorrection == 0.0f) {
            towCorrection = 2;
        } else if (mParmas.ICorrection == 0.2f) {
            towCorrection = 1;
        }
        tvTwoCorrection.setText(towCorrectionData.get(towCorrection));

        // Stored temperature is converted to the display unit and shown with three decimals.
        // updateTpViews below repeats the same formatting for temperature, pressure and ppm.
        tpTemperature = String.format(Locale.ENGLISH, "%.03f", trancformTemperature(true, String.valueOf(mParmas.ITemp)));
        tvTpTemperature.setText(tpTemperature + ControlGlobalConstant.getTempUnit());

        tpAirPress = String.format(Locale.ENGLISH, "%.03f", trancformPress(true, String.valueOf(mParmas.IPress)));
        tvTpAirPress.setText(tpAirPress + ControlGlobalConstant.getPressUnit());

        tvTpPPM.setText(String.format(Locale.ENGLISH, "%.03f", mParmas.IPpm));
        updateTpViews();

        updateTargetViews();
        updateModeViews();
    }

    /**
     * Reloads and redraws because every temperature, pressure and distance conversion depends on
     * the unit fields of the record.
     */
    public void onEventMainThread(UnitSettingFragment.UnitEvent event) {
        if (event == null)
            return;

        mParmas = ContentProviderManager.query(1);
        initUI();
    }


    /**
     * Takes the reset record from the event itself instead of querying the provider again.
     */
    public void onEventMainThread(ResetParamsEvent event) {
        mParmas = event.getParmas();
        initUI();
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. ivAvarage and llTpPPM are also registered with this
        // listener but have no branch, so clicks on them do nothing.
        int i = view.getId();
        if (i == R.id.llPrecision) {
            onClickPrecision();
        } else if (i == R.id.llScale) {
            onClickScale();
        } else if (i == R.id.llElevation) {
            onClickElevation();
        } else if (i == R.id.llTwoCorrection) {
            onClickTwoCorrection();
        } else if (i == R.id.ivTpAuto) {
            onClickTpAuto();
        } else if (i == R.id.llTpTemperature) {
            onClickTpTemperature();
        } else if (i == R.id.llTpAirPress) {
            onClickTpAirPress();
        } else if (i == R.id.llConstant) {
            onClickConstant();
        } else if (i == R.id.llTarget) {
            onClickTarget();
        } else if (i == R.id.llMode) {
            onClickMode();
        } else if (i == R.id.llTimes) {
            onClickTimes();
        }
    }

    private void onClickTimes() {
        if(isMonitor){
            BaseInputDialog baseInputDialog = new BaseInputDialog();
            baseInputDialog.setOnClickListener(new BaseInputDialog.onClickListener() {
                @Override
                public void onConfirm(String text) {
                    inputTimes(text);
                }
                @Override
                public void onCancel() {}
            });
            Dialog dialog = baseInputDialog.createDialog(getActivity(),
                    Gravity.CENTER, getString(R.string.Ntimes), null, String.valueOf(mParmas.SurveyTime));
            // Allows decimal and signed input, but inputTimes cuts the value to an int and
            // enforces the 1..9 range.
            int inputType = (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            baseInputDialog.setInputType(inputType);
            baseInputDialog.setKeyListener();
            dialog.show();
        }else {
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.Ntimes),
                        String.valueOf(mParmas.SurveyTime), (text)-> inputTimes(text));
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
             inputDialog.show();
        }
    }

    private void inputTimes(String text){
        // Accepts 1 to 9 inclusive. For example "3.7" passes and is stored as 3 by the int cast
        // below, while "0.5" or "10" only shows the error toast.
        if (TextUtils.isEmpty(text) || DoubleUtil.parse(text) > 9 || DoubleUtil.parse(text) < 1) {
            Toast.makeText(getActivity(), R.string.NtimesErrorTip, Toast.LENGTH_SHORT).show();
            return;
        }
        mParmas.SurveyTime = (int) DoubleUtil.parse(text);
        // Order of steps: redraw, persist to record 1, mirror into shared preferences, notify
        // listeners, then report.
        updateModeViews();
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyTime(mParmas.SurveyTime);
        // The posted event carries the current mode, not the new count.
        EventBus.getDefault().post(new SurveyModeEvent(mParmas.SurveyMode));
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "surveyTime", "" + mParmas.SurveyTime);
    }

    private void onClickMode() {
        if(isMonitor){
            BaseListDialog baseListDialog = new BaseListDialog();
            // The chosen list position is stored directly as SurveyMode.
            baseListDialog.setListener((dialog, data, position) -> selectMode(position));
            Dialog dialog = baseListDialog.createDialog(getActivity(), Gravity.CENTER,
                    modeData, getString(R.string.modeChoice), true, mParmas.SurveyMode, null);
            dialog.show();
        }else {
            SimpleListSelectDialog listSelectDialog = new SimpleListSelectDialog(getActivity(),
                    getString(R.string.modeChoice), modeData, mParmas.SurveyMode, (index) -> selectMode(index));
            listSelectDialog.show();
        }
    }


    private void selectMode(int index) {
        mParmas.SurveyMode = index;
        updateModeViews();
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        SharedPreferencesWrapper.GetInstance(getActivity()).setSurveyMode(mParmas.SurveyMode);
        EventBus.getDefault().post(new SurveyModeEvent(mParmas.SurveyMode));
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "surveyMode", "" + mParmas.SurveyMode);

    }

    @SuppressLint("SetTextI18n")
    private void updateModeViews() {
        // Guards the lookup into the four-entry modeData. For SurveyMode 4 or more the mode text
        // is left unchanged, while the count row below is still updated.
        if (mParmas.SurveyMode < 4) {
            tvMode.setText(modeData.get(mParmas.SurveyMode));
        }
        tvTimes.setText(""+mParmas.SurveyTime);
        // The count row is shown only in mode 0 and hidden for every other mode.
        if (mParmas.SurveyMode == 0) {
            llTimes.setVisibility(View.VISIBLE);
        } else {
            llTimes.setVisibility(View.GONE);
        }
        // The averaging indicator is set to selected on every redraw, whatever the mode.
        ivAvarage.setSelected(true);
    }

    private void updateTargetViews() {
        // The prism-constant row is visible only when EDM is 2.
        if (mParmas.EDM == 2) {
            llConstant.setVisibility(View.VISIBLE);
        } else {
            llConstant.setVisibility(View.GONE);
        }
        // EDM is used as an index into the three target labels, so it must be 0, 1 or 2 here.
        tvTarget.setText(targetSelectData.get(mParmas.EDM));
        tvConstant.setText(String.valueOf(mParmas.IPsm));
    }


    private void onClickTarget() {
        if(isMonitor){
            BaseListDialog baseListDialog = new BaseListDialog();
            baseListDialog.setListener((dialog, data, position) -> selectTarget(position));
            Dialog dialog = baseListDialog.createDialog(getActivity(), Gravity.CENTER,
                    targetSelectData, getString(R.string.targetSelect), true, mParmas.EDM, null);
            dialog.show();
        }else {
            SimpleListSelectDialog listSelectDialog = new SimpleListSelectDialog(getActivity(),
                    getString(R.string.targetSelect), targetSelectData, mParmas.EDM, (index) -> selectTarget(index));
            listSelectDialog.show();
        }
    }

    private void selectTarget(int index) {
        mParmas.EDM = index;
        // Order of steps: persist first, then hand the key "EDM" and the board service manager to
        // changeSetting, redraw, post CooperationTargetEvent and report.
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "EDM");
        updateTargetViews();
        EventBus.getDefault().post(new CooperationTargetEvent(mParmas.EDM));
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "edm", ""+mParmas.EDM);
    }


    @SuppressLint("SetTextI18n")
    private void onClickConstant() {
        if(isMonitor){
            BaseInputDialog baseInputDialog = new BaseInputDialog();
            baseInputDialog.setOnClickListener(new BaseInputDialog.onClickListener() {
                @Override
                public void onConfirm(String text) {
                    inputConstant(text);
                }
                @Override
                public void onCancel() {

                }
            });
            Dialog dialog = baseInputDialog.createDialog(getActivity(),
                    Gravity.CENTER, getString(R.string.PrismConstant), null, String.valueOf(mParmas.IPsm));
            int inputType = (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            baseInputDialog.setInputType(inputType);
            baseInputDialog.setUnit("mm");
            dialog.show();
        }else {
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.PrismConstant),
                    String.valueOf(mParmas.IPsm), (text) -> inputConstant(text));
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            inputDialog.setTextUnit("mm");
            // The reset action only fills "-30.0" into the input field; the value is saved only
            // when the user confirms it.
            inputDialog.showReset((inputText)->inputText.setText("-30.0"));
            inputDialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void inputConstant(String text){
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // Rejects any value whose absolute size exceeds 100, so -100 to 100 is accepted. A
            // non-numeric entry throws and reaches the catch below, which shows the same toast.
            if (Math.abs(Double.parseDouble(text)) > 100.0) {
                Toast.makeText(getActivity(), getString(R.string.constantErrorTip), Toast.LENGTH_SHORT).show();
                return;
            }
            // Parsed again as float for storage. For example "-30" is stored as -30.0 and shown as
            // "-30.0mm"; updateTargetViews shows the constant without the suffix.
            mParmas.IPsm = Float.parseFloat(text);
            ContentProviderManager.Instance(getActivity()).update(1, mParmas);
            tvConstant.setText(mParmas.IPsm + "mm");
            TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "psm", "" + mParmas.IPsm);
        } catch (NumberFormatException ex) {
            Toast.makeText(getActivity(), getString(R.string.constantErrorTip), Toast.LENGTH_SHORT).show();
        }
    }


    private void onClickTpTemperature() {
        if(isMonitor){
            BaseInputDialog baseInputDialog = new BaseInputDialog();
            baseInputDialog.setOnClickListener(new BaseInputDialog.onClickListener() {
                @Override
                public void onConfirm(String text) {
                    inputTemperature(text);
                }
                @Override
                public void onCancel() {
                }
            });
            Dialog dialog = baseInputDialog.createDialog(getActivity(),
                    Gravity.CENTER, getString(R.string.temperature), null, tpTemperature);
            int inputType = (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            baseInputDialog.setInputType(inputType);
            dialog.show();
        }else {
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.temperature),
                    tpTemperature, (text) -> inputTemperature(text));
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            inputDialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void inputTemperature(String text){
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Input is taken in the display unit and converted back to the stored unit before the
        // range check, so the bounds -30..60 apply to the converted value.
        double temperature = trancformTemperature(false, text);
        if (temperature < -30 || temperature > 60) {
            // Out of range: the value becomes 20 in the stored unit, converted for display and
            // shown with one decimal. The method then continues, so this fallback is what gets
            // saved.
            temperature = trancformTemperature(true, "20");
            String data = String.format(Locale.ENGLISH, "%.01f",temperature);
            tvTpTemperature.setText(data + ControlGlobalConstant.getTempUnit());
            Toast.makeText(getActivity(), getString(R.string.TemperError), Toast.LENGTH_SHORT).show();
        }else {
            // In range: the value is converted back for display and shown through Double.toString,
            // not with fixed decimals.
            temperature = trancformTemperature(true, String.valueOf(temperature));
            tvTpTemperature.setText(temperature + ControlGlobalConstant.getTempUnit());
        }
        tpTemperature = String.valueOf(temperature);
        // When the inputs match the checkPPMDefault pair, that method persists ppm 0 itself and
        // the calculation below is skipped.
        if (checkPPMDefault(tpTemperature, tpAirPress)) {
            return;
        }
        // Worked example: pressure 1013.25 and temperature 20 after conversion give 278.44 -
        // 1013.25*0.294922/(1+0.07322) = 278.44 - 298.83/1.07322, which is about 0.0.
        double v = 278.44 - trancformPress(false,tpAirPress)*0.294922/(1+0.003661*trancformTemperature(false,tpTemperature));
        float ppm = (float) v;
        // Written with one decimal and no unit, because updateTpData parses this text back with
        // Float.parseFloat.
        tvTpPPM.setText(String.format(Locale.ENGLISH, "%.01f", ppm));
        updateTpData();
    }


    private void onClickTpAirPress() {
        if(isMonitor) {
            BaseInputDialog baseInputDialog = new BaseInputDialog();
            baseInputDialog.setOnClickListener(new BaseInputDialog.onClickListener() {
                @Override
                public void onConfirm(String text) {
                    inputPress(text);
                }
                @Override
                public void onCancel() {
                }
            });
            Dialog dialog = baseInputDialog.createDialog(getActivity(),
                    Gravity.CENTER, getString(R.string.pressure), null, tpAirPress);
            int inputType = (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            baseInputDialog.setInputType(inputType);
            dialog.show();
        }else {
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.pressure),
                    tpAirPress, (text) -> inputPress(text));
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            inputDialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void inputPress(String text){
        if (TextUtils.isEmpty(text)) {
            return;
        }
        double press = trancformPress(false, text);

        // Bounds are 560..1066 in the converted unit. trancformPress returns 559 for an empty
        // string, one below the lower bound here.
        if (press < 560 || press > 1066) {
            // Out of range: falls back to 561, converted for display and shown with one decimal.
            // text is overwritten with that formatted value and processing continues.
            press = trancformPress(true, "561");
            text = String.format(Locale.ENGLISH, "%.01f",press);
            tvTpAirPress.setText(text + ControlGlobalConstant.getPressUnit());
            Toast.makeText(getActivity(), getString(R.string.PressureError), Toast.LENGTH_SHORT).show();
        }else {
            // In range: the value is converted back for display and shown through Double.toString.
            press = trancformPress(true, String.valueOf(press));
            tvTpAirPress.setText(press + ControlGlobalConstant.getPressUnit());
        }
        tpAirPress = String.valueOf(press);
        if (checkPPMDefault(tpTemperature, tpAirPress)) {
            return;
        }
        // The formula reads text, which now holds either the raw input or the formatted fallback,
        // and converts it again.
        double v = 278.44 - trancformPress(false,text)*0.294922/(1+0.003661*trancformTemperature(false,tpTemperature));
        float ppm = (float) v;
        tvTpPPM.setText(String.format(Locale.ENGLISH, "%.01f", ppm));
        updateTpData();
    }

    private boolean checkPPMDefault(String temperature, String press) {
        // Compares the display-unit strings numerically. When they equal 25 and 811, stored
        // temperature and pressure are set to those exact numbers, ppm to 0, and the record is
        // saved.
        if (Double.parseDouble(temperature) == 25.0 && Double.parseDouble(press) == 811.0) {
            mParmas.ITemp = 25.0f;
            mParmas.IPress = 811f;
            mParmas.IPpm = 0;
            // ID_FILED and ID_Change travel with the record in the same update call and name the
            // field that changed.
            mParmas.ID_FILED = "IPpm";
            mParmas.ID_Change = 1;
            ContentProviderManager.Instance(getActivity()).update(1, mParmas);
            ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "IPpm");
            // Returning true tells both callers to skip their own ppm calculation and
            // updateTpData.
            tvTpPPM.setText(String.format(Locale.ENGLISH, "%.01f", (double) 0));
            return true;
        }
        return false;
    }

    private void updateTpData() {//更新气象设置信息
        // The cached strings are in display units and are converted back before storing.
        mParmas.ITemp = (float)trancformTemperature(false, tpTemperature);
        mParmas.IPress = (float) trancformPress(false, tpAirPress);
        // Reads ppm from the view text, so callers must have written a plain number there just
        // before this call.
        mParmas.IPpm = Float.parseFloat(tvTpPPM.getText().toString());
        mParmas.ID_FILED = "IPpm";
        mParmas.ID_Change = 1;
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "IPpm");
        // Two parallel lists: the key at each position in sList pairs with the value at the same
        // position in tList.
        List<String> sList = new ArrayList<>();
        List<String> tList = new ArrayList<>();
        sList.add("temperature");
        tList.add(mParmas.ITemp + "");
        sList.add("airPress");
        tList.add(mParmas.IPress + "");
        sList.add("ppm");
        tList.add(mParmas.IPpm + "");
        sList.add("setTime");
        tList.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "仪器参数设置", sList, tList);
    }

    @SuppressLint("SetTextI18n")
    private void updateTpViews() {
        // With the auto flag on, the manual temperature and pressure rows and their labels are
        // disabled.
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
            // The ppm row is disabled in both branches, so ppm is changed only through the
            // calculations.
            llTpPPM.setEnabled(false);
            llTpAirPress.setEnabled(true);
            llTpTemperature.setEnabled(true);
            tvTpAirPress.setEnabled(true);
            tvTpTemperature.setEnabled(true);
            tvTpTemperatureTitle.setEnabled(true);
            tvTpAirPressTitle.setEnabled(true);
        }
        // Redraws from mParmas, which replaces any unsaved text in these views.
        tpTemperature = String.format(Locale.ENGLISH, "%.03f", trancformTemperature(true, String.valueOf(mParmas.ITemp)));
        tvTpTemperature.setText(tpTemperature + ControlGlobalConstant.getTempUnit());

        tpAirPress = String.format(Locale.ENGLISH, "%.03f", trancformPress(true, String.valueOf(mParmas.IPress)));
        tvTpAirPress.setText(tpAirPress + ControlGlobalConstant.getPressUnit());
        tvTpPPM.setText(String.format(Locale.ENGLISH, "%.03f", mParmas.IPpm));
    }

    /**
     * With bToOther true, converts a stored pressure to the unit in AtmosphericUint; with false,
     * converts back. An empty string returns 559, and text that cannot be parsed is converted as
     * 0.0.
     */
    private double trancformPress(boolean bToOther,String press) {
        if (press == null || press.length() == 0) {
            return 559;
        }
        double data = 0.0;
        try {
            data = Double.parseDouble(press);
        } catch (NumberFormatException ex) {
        }
        if (bToOther) {
            return BaseCalculateManager.getInstance().paToOtherPressUnit(data,mParmas.AtmosphericUint);
        }else {
            return BaseCalculateManager.getInstance().otherPressUnitToPa(data,mParmas.AtmosphericUint);
        }
    }

    /**
     * With bToOther true, converts a stored temperature into the unit in TemperatureUnit; with
     * false, converts back. An empty string returns 70, and text that cannot be parsed is
     * converted as 0.0.
     */
    private double trancformTemperature(boolean bToOther, String temperature) {
        if (temperature == null || temperature.length() == 0) {
            return 70;
        }
        double data = 0.0;
        try {
            data = Double.parseDouble(temperature);
        } catch (NumberFormatException ex) {
        }
        if (bToOther) {
            return BaseCalculateManager.getInstance().celsiurToFahrenheit(data,mParmas.TemperatureUnit);
        }else {
            return BaseCalculateManager.getInstance().fahrenheitToCelsiur(data,mParmas.TemperatureUnit);
        }
    }

    private void onClickTpAuto() {
        // The flag is toggled and persisted before updateTpViews, so the redraw reads the new
        // setting.
        ivTpAuto.setSelected(!ivTpAuto.isSelected());
        ProgramConfigWrapper.GetInstance(getActivity()).setTpAutoEnable(ivTpAuto.isSelected());
        updateTpViews();
        if (ivTpAuto.isSelected()) {
            // Entries 9 and 10 of the returned array are used as temperature and pressure. If the
            // array is null, the views keep what updateTpViews just drew.
            double[] tpData = serviceAIDLBoardControlManager.getAngle();
            if (tpData != null) {
                // Same formula as the manual path, applied to the raw readings. The results are
                // only shown, with one decimal and no unit suffix, and mParmas is not changed
                // here.
                double v = 278.44 - tpData[10]*0.294922/(1+0.003661*tpData[9]);
                float ppm = (float) v;
                tvTpTemperature.setText(String.format(Locale.ENGLISH, "%.01f",
                        trancformTemperature(true, String.valueOf(tpData[9]))));
                tvTpAirPress.setText(String.format(Locale.ENGLISH, "%.01f",
                        trancformPress(true, String.valueOf(tpData[10]))));
                tvTpPPM.setText(String.format(Locale.ENGLISH, "%.01f", (double) ppm));
            }
        }
    }

    private void onClickTwoCorrection() {
        int position;
        // Same mapping as initUI, so the dialog opens on the current choice: 0 gives 2, 0.2 gives
        // 1, anything else gives 0.
        if (mParmas.ICorrection == 0) {
            position = 2;
        } else if (mParmas.ICorrection == 0.2f) {
            position = 1;
        } else {
            position = 0;
        }

        if(isMonitor){
            BaseListDialog baseListDialog = new BaseListDialog();
            baseListDialog.setListener((dialog, data, index) -> selectTwoCorrection(index));
            Dialog alertDialog = baseListDialog.createDialog(getActivity(), Gravity.CENTER, towCorrectionData,
                    getString(R.string.twoCorrection), true, position, null);
            alertDialog.show();
        }else {
            SimpleListSelectDialog listSelectDialog = new SimpleListSelectDialog(getActivity(),
                    getString(R.string.twoCorrection), towCorrectionData, position, (index)->selectTwoCorrection(index));
            listSelectDialog.show();
        }

    }

    private void selectTwoCorrection(int index){
        String twoText = "";
        // Position 0 means 0.14, 1 means 0.2 and 2 means off (0). For any other index, ICorrection
        // stays unchanged and the label becomes empty, yet the record is still saved.
        switch (index) {
            case 0:
                twoText = "0.14";
                mParmas.ICorrection = 0.14f;
                break;
            case 1:
                twoText = "0.2";
                mParmas.ICorrection = 0.2f;
                break;
            case 2:
                twoText = getString(R.string.CloseText);
                mParmas.ICorrection = 0f;
                break;
            default:
                break;
        }
        mParmas.ID_FILED = "ICorrection";
        mParmas.ID_Change = 1;
        tvTwoCorrection.setText(twoText);
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "ICorrection");
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "twoCorrection", "" + mParmas.ICorrection);
    }

    private void onClickElevation() {
        if(isMonitor){
            BaseInputDialog baseInputDialog = new BaseInputDialog();
            baseInputDialog.setOnClickListener(new BaseInputDialog.onClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onConfirm(String text) {
                    inputElevation(text);
                }
                @Override
                public void onCancel() {

                }
            });
            Dialog dialog = baseInputDialog.createDialog(getActivity(),
                    Gravity.CENTER, getString(R.string.Elevation), null, ControlGlobalConstant.showDistanceText(mParmas.IElev));
            int inputType = (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            baseInputDialog.setInputType(inputType);
            // For DistanceUnit 3 or more, the input type switches to plain text so that a
            // non-numeric formatted length can be typed.
            if (mParmas.DistanceUnit >= 3) {
                inputType = (InputType.TYPE_CLASS_TEXT);
                baseInputDialog.setInputType(inputType);
            }
            dialog.show();
        }else {
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.Elevation),
                    ControlGlobalConstant.showDistanceText(mParmas.IElev), (text)->inputElevation(text));
            int inputType = (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            if (mParmas.DistanceUnit >= 3) {
                inputType = (InputType.TYPE_CLASS_TEXT);
                inputDialog.setInputType(inputType);
            }else {
                inputDialog.setInputType(inputType);
            }
            inputDialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void inputElevation(String text){
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Range -9999..9999 applies to the value returned by StringToDouble1. Out-of-range input
        // shows a toast and changes nothing.
        double elevData = ControlGlobalConstant.StringToDouble1(text);
        if (elevData < -9999 || elevData > 9999) {
            Toast.makeText(getActivity(), R.string.elevationErrorTip, Toast.LENGTH_SHORT).show();
            return;
        }
        // Reformatted into the elevation cache, which updateGrid converts to metres and saves
        // together with the scale.
        elevation = ControlGlobalConstant.showDistanceText(elevData);
        tvElevation.setText(elevation+ ControlGlobalConstant.getDistanceUnit());
        updateGrid();
    }


    public void onClickScale() {
        if(isMonitor){
            BaseInputDialog baseInputDialog = new BaseInputDialog();
            baseInputDialog.setOnClickListener(new BaseInputDialog.onClickListener() {
                @Override
                public void onConfirm(String text) {
                    inputScale(text);
                }
                @Override
                public void onCancel() {

                }
            });
            Dialog dialog = baseInputDialog.createDialog(getActivity(),
                    Gravity.CENTER, getString(R.string.ScalingFactor), null, String.valueOf(mParmas.FScale));
            int inputType = (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            baseInputDialog.setInputType(inputType);
            dialog.show();
        }else {
            SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.ScalingFactor),
                    String.valueOf(mParmas.FScale), (text)-> inputScale(text));
            inputDialog.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
            inputDialog.show();
        }
    }

    private void inputScale(String text){
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            double scaleData = Double.parseDouble(text);
            // Accepts 0.99 to 1.01 inclusive. For example "1.02" is rejected, and non-numeric text
            // falls into the catch with the same toast.
            if (scaleData < 0.99 || scaleData > 1.01) {
                Toast.makeText(getActivity(), R.string.scaleFactoryErrorTip, Toast.LENGTH_SHORT).show();
                return;
            }
            // tvScale's text is where updateGrid reads the scale from, so it must hold a plain
            // number.
            tvScale.setText(String.valueOf(scaleData));
            updateGrid();
        } catch (NumberFormatException ex) {
            Toast.makeText(getActivity(), R.string.scaleFactoryErrorTip, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateGrid() {//计算格网系数
        // Worked example: elevation 100 m and scale 1.0 give 6372000/6372100*1.0, which is about
        // 0.9999843.
        double v = 6372000 / (6372000 + StringToDouble(elevation)) * StringToDouble(tvScale.getText().toString());
        float grid = (float) v;
        tvGridFactor.setText(String.valueOf(grid));
        // Scale and elevation are saved together, so editing one also stores the other's currently
        // displayed value.
        mParmas.FScale = (float) Double.parseDouble(tvScale.getText().toString());
        mParmas.IElev = (float) StringToDouble(elevation);//m
        mParmas.FGrid = grid;
        mParmas.ID_FILED = "fGrid";
        mParmas.ID_Change = 1;
        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "fGrid");
        List<String> sList = new ArrayList<>();
        List<String> tList = new ArrayList<>();
        sList.add("scale");
        tList.add(mParmas.FScale + "");
        sList.add("elevation");
        tList.add(mParmas.IElev + "");
        sList.add("grid");
        tList.add(mParmas.FGrid + "");
        sList.add("setTime");
        tList.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "仪器参数设置", sList, tList);
    }


    public void onClickPrecision() {
        int position;
        // DistanceLeast 2 opens the dialog on "0.1mm"; any other value opens on "1mm".
        if (mParmas.DistanceLeast == 2) {
            position = 1;
        } else {
            position = 0;
        }

        if(isMonitor){
            BaseListDialog baseListDialog = new BaseListDialog();
            baseListDialog.setListener((dialog, data, ix)->{
                // Stores the chosen position plus one, so position 0 gives DistanceLeast 1 and
                // position 1 gives 2.
                mParmas.DistanceLeast = ix + 1;
                tvPrecision.setText(precisionData.get(ix));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "distanceLeast", "" + mParmas.DistanceLeast);

            });
            Dialog alertDialog = baseListDialog.createDialog(getActivity(), Gravity.CENTER, precisionData,
                    getString(R.string.SystemSettingShowLeastDistance), true, position, null);
            alertDialog.show();
        }else {
            SimpleListSelectDialog listSelectDialog = new SimpleListSelectDialog(getActivity(),
                    getString(R.string.SystemSettingShowLeastDistance), precisionData, position, (ix) -> {
                        mParmas.DistanceLeast = ix + 1;
                        tvPrecision.setText(precisionData.get(ix));
                        ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "distanceLeast", "" + mParmas.DistanceLeast);

                    });
            listSelectDialog.show();
        }

    }

    /**
     * Converts a display-unit length string to metres using the unit in ControlGlobalConstant.p
     * rather than mParmas. Units 3 and 4 are parsed with lenghtStringToDouble and other units with
     * Double.parseDouble. An empty string converts 0, and any exception, including one from a null
     * string, yields 0.0.
     */
    protected double StringToDouble(String data) {
        double lfresult = 0.0;
        final Parmas temP = ControlGlobalConstant.p;
        try {
            double value = 0.0;
            if (!data.isEmpty()) {
                if (temP.DistanceUnit == 3 || temP.DistanceUnit == 4)
                    value = BaseCalculateManager.getInstance().lenghtStringToDouble(data);
                else
                    value = Double.parseDouble(data);
            }

            lfresult = BaseCalculateManager.getInstance().otherToMeter(value, temP.DistanceUnit);
        } catch (Exception ex) {
        }
        return lfresult;
    }

}
