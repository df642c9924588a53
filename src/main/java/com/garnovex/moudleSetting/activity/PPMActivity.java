/*
 * Lets the user set air temperature and pressure and derives the atmospheric ppm correction from
 * them, storing the result through PpmModelView. Values arrive three ways: text watchers
 * recalculate on each edit once both fields parse; the enter/back key handler also restores or
 * replaces bad input; and onClickGet and the auto toggle read the sensor. mstrTemperatur and
 * mstrPressure hold the last accepted display text, used to restore a field whose input does not
 * parse. isResetting pauses the watchers while onClickDefault writes the reset values. When
 * isBootCT2_B and isRobot both hold, the pressure sensor is started in onResume and cancelled in
 * onPause.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditText;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.viewmodel.PpmModelView;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;
import com.garnovex.moudleSetting.manager.TempAndAirPressManager;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/MoudleSetting/PPMActivity")
public class PPMActivity extends SimpleToolbarActivity implements CustomEditText.OnPressEnterOrBackKey {

    /**
     * Last accepted temperature text in display units; written by the sensor paths and the key
     * handler, and read back when a field must be restored.
     */
    private String mstrTemperatur;
    private String mstrPressure;
    CustomEditText etTemperature;
    CustomEditText etAirPress;

    ImageView ivTpAuto;
    private PpmModelView modelView;
    private IBaseWithBindingService service;
    private TServiceAIDLBoardControlManager serviceAIDLBoardControlManager = null;
    /**
     * Read once from the config in initData; when true it widens the model's temperature limits
     * and selects the TemperError1 message instead of TemperError.
     */
    private boolean isRobotTemperature = false;
    private boolean isResetting = false;

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    /**
     * Exactly 20 and 1013, after conversion to the storage units (°C, hPa), count as the default
     * pair. The model is reset and the caller skips its own calculation. Both strings must parse,
     * since parseDouble throws otherwise; callers check isAvailableParam first.
     */
    private boolean checkDefault(String pttre, String page) {
        if (modelView.transToTemperature() == 20 && modelView.transPressure() == 1013) {
            modelView.resetDefult();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The provider and its customization run before super.onCreate, because inflateLayout
        // reads service.
        service = ImlProviderCreator.getPPMSettingControlProvider();
        service.customizationMethod(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.PPMSetting);
        service.getDatabind(containLayout.getChildAt(0));
        // Every later access to the temperature, pressure and ppm values goes through this cast
        // instance.
        modelView = (PpmModelView) service.createViewModel(this);
        // Board control manager whose getAngle array supplies the sensor readings in onClickGet
        // and onClickTpAuto.
        serviceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getApplicationContext());
        initData();
        initUI();
    }

    private void initData() {
        isRobotTemperature = ProgramConfigWrapper.GetInstance(this).isRobotTemperature();
        // Only robot-temperature configurations override the limits, to -50 through 50; otherwise
        // the model keeps its own limits.
        if (isRobotTemperature) {
            modelView.minTemperature = -50d;
            modelView.maxTemperature = 50d;
        }
    }

    private void initUI() {
        etTemperature = findViewById(R.id.etTemperature);
        etTemperature.setText(mstrTemperatur);
        etTemperature.setActivity(this);
        etTemperature.setKeyEvent(this);


        // Signed decimal input, so negative temperatures and fractions can be typed.
        etTemperature.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etTemperature.addTextChangedListener(new SimpleTexChangeListener(){
            @Override
            public void afterTextChanged(Editable s) {
                if (isResetting)
                    return;
                // Both values must parse before anything else happens, so a half-typed entry such
                // as "-" (which parseDouble rejects) is ignored until it becomes a number.
                if(isAvailableParam(modelView.temperature.get()) && isAvailableParam(modelView.pressure.get())){
                    if(checkDefault(modelView.temperature.get(),modelView.pressure.get()))
                        return;
                    // An out-of-range temperature toasts and skips both the calculation and the
                    // store; the field keeps the typed text until the key handler replaces it.
                    if (modelView.invalidTemperature()) {
                        Toast.makeText(getApplicationContext(), getResources().getString(isRobotTemperature ? R.string.TemperError1 : R.string.TemperError), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    modelView.calPPM();
                    modelView.storeData();
                }
            }
        });

        etAirPress = findViewById(R.id.etAirPress);
        etAirPress.setText(mstrPressure);
        etAirPress.setKeyEvent(this);
        etAirPress.setActivity(this);
        etAirPress.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAirPress.addTextChangedListener(new SimpleTexChangeListener(){
            @Override
            public void afterTextChanged(Editable s) {
                if (isResetting)
                    return;
                // Same flow as the temperature watcher, but here only the pressure range is
                // checked before recalculating.
                if(isAvailableParam(modelView.pressure.get()) && isAvailableParam(modelView.temperature.get())){
                    if(checkDefault(modelView.temperature.get(),modelView.pressure.get()))
                        return;
                    if (modelView.invalidPressure()) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.PressureError), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    modelView.calPPM();
                    modelView.storeData();
                }
            }
        });

        findViewById(R.id.llPpm).setEnabled(false);

        ivTpAuto = findViewById(R.id.ivTpAuto);

        // INVISIBLE hides the Get button but keeps its space in the layout when no temperature
        // sensor is present.
        boolean hasTempSensor = ControlDataSourceGlobalUtil.hasTempSensor();
        findViewById(R.id.btnGetPPM).setVisibility(hasTempSensor ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Null or empty text gives false, as does any text parseDouble rejects: "12,5" fails, while
     * "1e3" and "NaN" pass.
     */
    private boolean isAvailableParam(String s) {
        if (TextUtils.isEmpty(s))
            return false;

        try {
            Double.parseDouble(s);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Builds two parallel lists of four keys and values. The values come from
     * ControlGlobalConstant.p rather than from the fields, plus the current time, and they are
     * reported under a fixed label before the screen closes.
     */
    public void onClickConfirm(View view) {
        List<String> list = new ArrayList<>();
        List<String> values = new ArrayList<>();
        list.add("temperature");
        values.add(ControlGlobalConstant.p.ITemp + "");
        list.add("airPress");
        values.add(ControlGlobalConstant.p.IPress + "");
        list.add("ppm");
        values.add(ControlGlobalConstant.p.IPpm + "");
        list.add("setTime");
        values.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        TrainingResultManager.getInstance(PPMActivity.this).tellUploadSettingChange(PPMActivity.this, "仪器参数设置", list, values);

        finish();
    }

    public void onClickDefault(View view) {
        modelView.resetDefult();
        // The reset text is shown here with the listeners paused, so its rounded values are not
        // parsed back over the exact defaults the reset stored.
        isResetting = true;
        etTemperature.setText(modelView.temperature.get());
        etAirPress.setText(modelView.pressure.get());
        isResetting = false;
    }

    public void onClickGet(View view) {
        // In the robot path the manager's array holds pressure at index 0 and temperature at index
        // 1; a null result leaves the screen unchanged.
        if(ControlGlobalConstant.isBootCT2_B() && ControlGlobalConstant.isRobot(this)){
            double pressAndTemp[] = TempAndAirPressManager.getInstance(this).getPressAndTemp();
            if(pressAndTemp!=null){
                refreshUI((float) pressAndTemp[0],pressAndTemp[1]);
            }
        }else{
            // Switches the board to its TEMP setting. The sleep then blocks the calling thread for
            // 300 ms before getAngle is read.
            ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "TEMP");
            try
            {
                Thread.sleep(300);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            double ConfigValue[] = serviceAIDLBoardControlManager.getAngle();
            // Arrays shorter than 11 entries are ignored; index 10 is passed as pressure and index
            // 9 as temperature.
            if (ConfigValue != null && ConfigValue.length >= 11)
            {
                refreshUI((float) ConfigValue[10],ConfigValue[9]);
            }
        }



    }

    /**
     * A sensor reading outside -30..60 for temperature or 560..1066 for pressure is replaced by
     * the field's current value, taken back from the display unit to °C or hPa. If that text is
     * empty or not a number, 20 or 1013 is used instead.
     */
    private void refreshUI(float pressure, double temperatur){

        if(temperatur<-30 || temperatur>60){
            String tepStr = modelView.temperature.get();
            if(!isAvailableParam(tepStr)){
                temperatur = 20;
            }else{
                temperatur = modelView.transToTemperature();
            }
        }

        if(pressure<560 || pressure>1066){
            String tepStr = modelView.pressure.get();
            if(!isAvailableParam(tepStr)){
                pressure = 1013;
            }else{
                pressure = (float) modelView.transPressure();
            }
        }

        // Readings are kept in °C and hPa until here, and only the displayed strings are converted
        // to the user's units.
        modelView.temperature.set(modelView.temperatureToOtherUnit(temperatur));
        modelView.pressure.set(modelView.pressureToOtherUnit(pressure));

        // The model's own validity checks run on the values just set. If either fails, a toast is
        // shown and ppm, the saved strings and the stored data stay as they were.
        if (modelView.invalidTemperature() || modelView.invalidPressure()) {
            Toast.makeText(this, this.getString(R.string.ppmGetIllegal), Toast.LENGTH_SHORT).show();
        } else {
            // atmospheric correction in ppm from pressure and temperature
            float m = (float) (278.44 - (0.2949220 * pressure) / (1 + 0.003661 * temperatur));
            // Worked example at the defaults: 0.294922 × 1013 = 298.756, divided by 1 + 0.003661 ×
            // 20 = 1.07322 gives 278.374, and 278.44 − 278.374 = 0.066, shown as "0.1".
            // Locale.ENGLISH keeps the dot as the decimal separator.
            modelView.ppm.set(String.format(Locale.ENGLISH, "%.01f", m));

            // The saved strings change only on success, so the key handler restores the last good
            // sensor or typed values.
            mstrTemperatur = modelView.temperature.get();
            mstrPressure = modelView.pressure.get();
            modelView.storeData();
        }
    }

    /**
     * The toggle state is persisted at once and the fields are locked while it is on. Turning it
     * on reads getAngle directly, with no TEMP setting change and no range substitution, unlike
     * onClickGet.
     */
    public void onClickTpAuto(View view) {
        ivTpAuto.setSelected(!ivTpAuto.isSelected());
        ProgramConfigWrapper.GetInstance(getApplicationContext()).setTpAutoEnable(ivTpAuto.isSelected());

        updateViewStatus(ivTpAuto.isSelected());

        if (ivTpAuto.isSelected()) {
            double ConfigValue[] = serviceAIDLBoardControlManager.getAngle();
            if (ConfigValue != null && ConfigValue.length >= 11) {
                // Same formula as refreshUI, applied to raw index 10 (pressure) and index 9
                // (temperature); turning the toggle off leaves the current values in place.
                float m = (float) (278.44 - (0.2949220 * ConfigValue[10]) / (1 + 0.003661 * ConfigValue[9]));
                modelView.temperature.set(modelView.temperatureToOtherUnit(ConfigValue[9]));
                modelView.pressure.set(modelView.pressureToOtherUnit((float) ConfigValue[10]));
                modelView.ppm.set(String.format(Locale.ENGLISH, "%.01f", m));

                mstrTemperatur = modelView.temperature.get();
                mstrPressure = modelView.pressure.get();
                modelView.storeData();
            }
        }
    }

    /**
     * While auto is on, both fields are disabled and unfocusable so typing cannot overwrite sensor
     * values; turning it off restores both.
     */
    private void updateViewStatus(boolean status) {
        if (status) {
            ivTpAuto.setSelected(true);
            etTemperature.setEnabled(false);
            etTemperature.setFocusable(false);
            etTemperature.setFocusableInTouchMode(false);
            etAirPress.setEnabled(false);
            etAirPress.setFocusable(false);
            etAirPress.setFocusableInTouchMode(false);
        } else {
            ivTpAuto.setSelected(false);
            etTemperature.setEnabled(true);
            etTemperature.setFocusable(true);
            etTemperature.setFocusableInTouchMode(true);
            etAirPress.setEnabled(true);
            etAirPress.setFocusable(true);
            etAirPress.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onEditTextKeyEvent(View editText) {
        int id = editText.getId();
        if (id == R.id.etTemperature) {
                if (!isAvailableParam(modelView.temperature.get())) {
                    etTemperature.setText(mstrTemperatur);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.DistanceInputInvalit), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isAvailableParam(modelView.pressure.get())) {
                    etAirPress.setText(mstrPressure);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.DistanceInputInvalit), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(checkDefault(modelView.temperature.get(),modelView.pressure.get()))
                    return;
                if (modelView.invalidTemperature()) {
                    // An out-of-range temperature becomes 20 °C in display units and is also saved
                    // as the last accepted text; ppm is then computed from that replacement.
                    mstrTemperatur = modelView.temperatureToOtherUnit(20);
                    modelView.temperature.set(mstrTemperatur);
                    Toast.makeText(getApplicationContext(), getResources().getString(isRobotTemperature ? R.string.TemperError1 : R.string.TemperError), Toast.LENGTH_SHORT).show();
                }else{
                    mstrTemperatur = etTemperature.getText().toString();
                }
                modelView.calPPM();
                modelView.storeData();
        } else if (id == R.id.etAirPress) {
                if (!isAvailableParam(modelView.pressure.get())) {
                    etAirPress.setText(mstrPressure);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.DistanceInputInvalit), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isAvailableParam(modelView.temperature.get())) {
                    etTemperature.setText(mstrTemperatur);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.DistanceInputInvalit), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(checkDefault(modelView.temperature.get(),modelView.pressure.get()))
                    return;
                if (modelView.invalidPressure()) {
                    // An out-of-range pressure becomes 561 hPa, just above the 560 lower bound
                    // that refreshUI applies to sensor readings.
                    mstrPressure = modelView.pressureToOtherUnit(561);
                    modelView.pressure.set(mstrPressure);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.PressureError), Toast.LENGTH_SHORT).show();
                }else{
                    mstrPressure = etAirPress.getText().toString();
                }
                modelView.calPPM();
                modelView.storeData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelled here and started in onResume, so the robot pressure sensor runs only while
        // this screen is in the foreground.
        if(ControlGlobalConstant.isBootCT2_B() && ControlGlobalConstant.isRobot(this)){
            TempAndAirPressManager.getInstance(this).cancelPressSensor();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(ControlGlobalConstant.isBootCT2_B() && ControlGlobalConstant.isRobot(this)){
            TempAndAirPressManager.getInstance(this).startPressSensor();
        }
    }
}
