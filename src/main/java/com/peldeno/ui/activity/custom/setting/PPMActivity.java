/*
 * Edits the ambient temperature and air pressure used to derive a ppm value, and keeps all three
 * in row 1 of the settings provider. On each resume the stored values are converted to display
 * units by trancformTemperature and trancformPress. storeData converts them back before each write
 * and then notifies the board service through changeSetting. Text watchers and the enter/back key
 * handler check the input ranges, recompute ppm as 278.44 - P*0.294922/(1+0.003661*T) and store
 * the result. checkDefault intercepts the exact 20/1013 pair first, and sensor readings from
 * getAngle can replace typed input either once or through the auto toggle.
 */
package com.peldeno.ui.activity.custom.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.weight.CustomEditText;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnPressEnterOrBackKey so that each CustomEditText that receives setKeyEvent(this)
 * routes enter/back presses to onEditTextKeyEvent.
 */
public class PPMActivity extends SimpleToolbarActivity implements CustomEditText.OnPressEnterOrBackKey {

    CustomEditText etTemperature;
    CustomEditText etAirPress;
    EditText etPPM;

    ImageView ivTpAuto;

    /**
     * Fetched in onCreate and used for every changeSetting notification and for getAngle sensor
     * reads.
     */
    private TServiceAIDLBoardControlManager serviceAIDLBoardControlManager = null;
    /**
     * Row 1 loaded by initData and changed in place. storeData, checkDefault and onClickDefault
     * each write the whole object back, and onClickConfirm reports its fields.
     */
    private Parmas mParms = null;
    /**
     * Last accepted inputs, held as text in display units. The ppm recomputation and storeData use
     * these values, not the raw field text, so rejected input never reaches storage.
     */
    private String mstrTemperatur;
    private String mstrPressure;
    /**
     * Kept so initUI can detach the previous watcher before attaching a new one on each resume.
     */
    private SimpleTexChangeListener mTempListener;
    private SimpleTexChangeListener mPressListener;

    @Override
    public int inflateLayout() {
        // The monitor configuration selects a different layout, and both layouts must provide
        // every view id looked up in initUI.
        return ProgramConfigWrapper.GetInstance(PPMActivity.this).isMonitor() ?R.layout.skin_setting_activity_ppm_new :
                R.layout.skin_setting_activity_ppm1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.PPMSetting);
        serviceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so changes made elsewhere show up. initData must run first
        // because initUI reads mParms and the formatted strings it sets.
        initData();
        initUI();
    }

    private void initData() {
        mParms = ContentProviderManager.query(1);
        // Locale.ENGLISH forces a dot decimal separator, so the text can later be read back by
        // Double.parseDouble and Float.parseFloat.
        mstrTemperatur = String.format(Locale.ENGLISH, "%.01f", trancformTemperature(true, String.valueOf(mParms.ITemp)));
        mstrPressure = String.format(Locale.ENGLISH, "%.01f", trancformPress(true, String.valueOf(mParms.IPress)));
    }

    private void initUI() {
        ((TextView) findViewById(R.id.tvTemperatureUnit)).setText(ControlGlobalConstant.getTempUnit());

        etTemperature = findViewById(R.id.etTemperature);
        // Without this removal the old watcher would fire on the setText below and store again,
        // and watchers would stack up across resumes.
        if (mTempListener != null) {
            etTemperature.removeTextChangedListener(mTempListener);
        }
        // The text is filled before the watcher is attached, so loading the screen does not
        // trigger a store.
        etTemperature.setText(mstrTemperatur);
        etTemperature.setActivity(PPMActivity.this);
        etTemperature.setKeyEvent(this);
        // Signed decimal input allows negative temperatures.
        etTemperature.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        etTemperature.addTextChangedListener(mTempListener = new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every keystroke. Partial input such as "-" or "." fails isAvailableParam
                // and is ignored until the text parses.
                String strTemp = etTemperature.getText().toString();
                if (!isAvailableParam(strTemp)) {
                    return;
                }
                // etAirPress and etPPM are assigned further down in initUI. This is fine because
                // the watcher only fires on later edits.
                if (checkDefault(etTemperature.getText().toString(), etAirPress.getText().toString())) {
                    return;
                }
                // The range -30..60 applies in the storage unit. Out-of-range text only raises a
                // toast here and leaves the stored values alone; the key handler replaces it
                // later.
                if (trancformTemperature(false, strTemp) < -30 || trancformTemperature(false, strTemp) > 60) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.TemperError), Toast.LENGTH_SHORT).show();
                } else {
                    mstrTemperatur = etTemperature.getText().toString();
                    // Example with P=1013 and T=20: 298.756/1.07322 ≈ 278.374, and 278.44 -
                    // 278.374 ≈ 0.07, shown as "0.1". That exact pair never gets here, because
                    // checkDefault catches it and stores 0.
                    float fltT = (float) (278.44 - trancformPress(false, mstrPressure) * 0.294922
                            / (1 + 0.003661 * trancformTemperature(false, mstrTemperatur)));
                    etPPM.setText(String.format(Locale.ENGLISH, "%.01f", fltT));
                    storeData();
                }
            }
        });

        ((TextView) findViewById(R.id.tvAirPressUnit)).setText(ControlGlobalConstant.getPressUnit());
        etAirPress = findViewById(R.id.etAirPress);
        if (mPressListener != null) {
            etAirPress.removeTextChangedListener(mPressListener);
        }
        etAirPress.setText(mstrPressure);
        etAirPress.setKeyEvent(this);
        etAirPress.setActivity(this);
        etAirPress.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        etAirPress.addTextChangedListener(mPressListener = new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                String strPress = etAirPress.getText().toString();
                if (!isAvailableParam(strPress)) {
                    return;
                }
                if (checkDefault(etTemperature.getText().toString(), etAirPress.getText().toString())) {
                    return;
                }
                // Pressure must fall between 560 and 1066 in the storage unit.
                if (trancformPress(false, strPress) < 560 || trancformPress(false, strPress) > 1066) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.PressureError), Toast.LENGTH_SHORT).show();
                } else {
                    mstrPressure = etAirPress.getText().toString();
                    // Pairs the newly accepted pressure with the last accepted temperature, not
                    // with the temperature field's current text.
                    float fltT = (float) (278.44 - trancformPress(false, mstrPressure) * 0.294922 / (1 + 0.003661 * trancformTemperature(false, mstrTemperatur)));
                    etPPM.setText(String.format(Locale.ENGLISH, "%.01f", fltT));
                    storeData();
                }
            }
        });

        etPPM = findViewById(R.id.etPPM);
        // Shows the stored IPpm as it is, without recomputing it from temperature and pressure.
        etPPM.setText(String.format(Locale.ENGLISH, "%.01f", mParms.IPpm));

        ivTpAuto = findViewById(R.id.ivTpAuto);

        // INVISIBLE hides the button but keeps its layout space. It is hidden only on a total
        // station that is not an HJ total station.
        findViewById(R.id.btnGetPPM).setVisibility(ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()
                && !ProgramConfigWrapper.GetInstance(getApplicationContext()).isHJTotalStation() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * true locks both input fields (auto mode) so typing cannot overwrite sensor readings; false
     * unlocks them.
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

    /**
     * With isDispaly true it converts a stored value to the display unit, and with false the
     * reverse, both by way of mParms.TemperatureUnit. Null or empty input returns 70 with no
     * conversion. Non-numeric text would throw, so callers first screen with isAvailableParam or
     * pass formatted numbers.
     */
    private double trancformTemperature(boolean isDispaly, String temprature) {
        double doubleTemperature = 70;
        if (temprature == null || temprature.length() == 0) {
            return doubleTemperature;
        }
        if (isDispaly) {
            return BaseCalculateManager.getInstance().celsiurToFahrenheit(Double.parseDouble(temprature), mParms.TemperatureUnit);
        } else {
            return BaseCalculateManager.getInstance().fahrenheitToCelsiur(Double.parseDouble(temprature), mParms.TemperatureUnit);
        }
    }

    /**
     * Same scheme using mParms.AtmosphericUint. The empty-input fallback 559 is returned
     * unconverted.
     */
    private double trancformPress(boolean isDispaly, String press) {
        double doublePress = 559;
        if (press == null || press.length() == 0) {
            return doublePress;
        }
        if (isDispaly) {
            return BaseCalculateManager.getInstance().paToOtherPressUnit(Double.parseDouble(press), mParms.AtmosphericUint);
        } else {
            return BaseCalculateManager.getInstance().otherPressUnitToPa(Double.parseDouble(press), mParms.AtmosphericUint);
        }
    }

    /**
     * Accepts any text that Double.parseDouble accepts, including exponent forms such as "1e3".
     */
    private boolean isAvailableParam(String param) {
        if (TextUtils.isEmpty(param))
            return false;
        try {
            Double.parseDouble(param);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns false when either field fails to parse. On a match it writes 20/1013 with IPpm 0
     * directly, bypassing the formula, storeData and the two string fields, and the callers then
     * return early.
     */
    private boolean checkDefault(String strTemp, String strPress) {
        if (!isAvailableParam(strTemp) || !isAvailableParam(strPress)) {
            return false;
        }
        // Compares the typed numbers after conversion to the storage unit. "20.0" also matches,
        // because the comparison is on parsed doubles.
        if (trancformTemperature(false, strTemp) == 20 && trancformPress(false, strPress) == 1013) {
            mParms.ITemp = 20;
            mParms.IPress = 1013;
            mParms.IPpm = 0;
            // The same ID_FILED/ID_Change pair is set before every provider update in this class.
            mParms.ID_FILED = "IPpm";
            mParms.ID_Change = 1;

            ContentProviderManager.Instance(getApplicationContext()).update(1, mParms);
            ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "IPpm");

            etPPM.setText(String.format(Locale.ENGLISH, "%.01f", 0.0));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike the watchers, this handler repairs bad input: unparsable text is reverted, and
     * out-of-range text is replaced by a fallback before the value is stored.
     */
    @Override
    public void onEditTextKeyEvent(View view) {
        int viewId = view.getId();
        if (viewId == R.id.etTemperature) {
            //检测温度输入是否合规
            String strTemp = etTemperature.getText().toString();
            if (!isAvailableParam(strTemp)) {
                etTemperature.setText(mstrTemperatur);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.DistanceInputInvalit), Toast.LENGTH_SHORT).show();
                return;
            }
            if (checkDefault(etTemperature.getText().toString(), etAirPress.getText().toString())) {
                return;
            }
            if (trancformTemperature(false, strTemp) < -30 || trancformTemperature(false, strTemp) > 60) {
                // The fallback is 20 (25 in competition mode), converted to the display unit. The
                // setText below also fires the watcher, which accepts and stores the in-range
                // value before this method stores again.
                mstrTemperatur = String.format(Locale.ENGLISH, "%.01f", trancformTemperature(true, "20"));
                if(ProgramConfigWrapper.GetInstance(this).isCompetition())
                {
                    mstrTemperatur = String.format(Locale.ENGLISH, "%.01f", trancformTemperature(true, "25"));
                }
                etTemperature.setText(mstrTemperatur);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.TemperError), Toast.LENGTH_SHORT).show();
            } else {
                mstrTemperatur = etTemperature.getText().toString();
            }
            // Computed from the two accepted strings, so the stored ppm always matches the stored
            // temperature and pressure even after a rejection.
            float fltT = (float) (278.44 - trancformPress(false, mstrPressure) * 0.294922 / (1 +
                    0.003661 * trancformTemperature(false, mstrTemperatur)));
            etPPM.setText(String.format(Locale.ENGLISH, "%.01f", fltT));
            storeData();
        } else if (viewId == R.id.etAirPress) {
            //检测气压是否合规
            String strPress = etAirPress.getText().toString();
            if (!isAvailableParam(strPress)) {
                etAirPress.setText(mstrPressure);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.DistanceInputInvalit), Toast.LENGTH_SHORT).show();
                return;
            }
            if (checkDefault(etTemperature.getText().toString(), etAirPress.getText().toString())) {
                return;
            }
            if (trancformPress(false, strPress) < 560 || trancformPress(false, strPress) > 1066) {
                // The pressure fallback is 561 (811 in competition mode), given in the storage
                // unit and converted for display.
                mstrPressure = String.format(Locale.ENGLISH, "%.01f", trancformPress(true, "561"));
                if(ProgramConfigWrapper.GetInstance(this).isCompetition())
                {
                    mstrPressure = String.format(Locale.ENGLISH, "%.01f", trancformPress(true, "811"));
                }
                etAirPress.setText(mstrPressure);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.PressureError), Toast.LENGTH_SHORT).show();
            } else {
                mstrPressure = etAirPress.getText().toString();
            }
            float fltT = (float) (278.44 - trancformPress(false, mstrPressure) * 0.294922 / (1 +
                    0.003661 * trancformTemperature(false, mstrTemperatur)));
            etPPM.setText(String.format(Locale.ENGLISH, "%.01f", fltT));
            storeData();
        }
    }

    /**
     * Competition mode uses 25/811 with 59.3, which agrees with the formula: 239.182/1.091525 ≈
     * 219.13, and 278.44 - 219.13 ≈ 59.3. Otherwise 20/1013 is stored with 0. Auto mode is
     * switched off and the screen reloads from the provider.
     */
    public void onClickDefault(View view) {
        if(ProgramConfigWrapper.GetInstance(PPMActivity.this).isCompetition())
        {
            mParms.ITemp = 25;
            mParms.IPress = 811;
            mParms.IPpm = (float)(59.3);
        }
        else {
            mParms.ITemp = 20;
            mParms.IPress = 1013;
            mParms.IPpm = 0;
        }
        mParms.ID_FILED = "IPpm";
        mParms.ID_Change = 1;

        ContentProviderManager.Instance(getApplicationContext()).update(1, mParms);
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "IPpm");
        ProgramConfigWrapper.GetInstance(getApplicationContext()).setTpAutoEnable(false);
        initData();
        initUI();
    }

    // 单点获取
    public void onClickGet(View view) {
        // Requests the TEMP reading and then sleeps 300 ms before reading, which blocks the
        // calling thread, the UI thread for a click handler.
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "TEMP");
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Index 9 is treated as temperature and index 10 as pressure, both in the storage unit, so
        // ppm is computed from the raw values. The setText calls also fire both watchers, which
        // may store on their own. A null array leaves every field unchanged.
        double[] dbAngle = serviceAIDLBoardControlManager.getAngle();
        if (dbAngle != null) {
            double dDispPpm = (float) (278.44 - dbAngle[10] * 0.294922 / (1 + 0.003661 * dbAngle[9]));
            etTemperature.setText(String.format(Locale.ENGLISH, "%.01f", trancformTemperature(true, String.valueOf(dbAngle[9]))));
            etAirPress.setText(String.format(Locale.ENGLISH, "%.01f", trancformPress(true, String.valueOf(dbAngle[10]))));
            etPPM.setText(String.format(Locale.ENGLISH, "%.01f", dDispPpm));
            mstrTemperatur = etTemperature.getText().toString();
            storeData();
        }
    }

    public void onClickTpAuto(View view) {
        // The new toggle state is saved through setTpAutoEnable before any reading is taken.
        ivTpAuto.setSelected(!ivTpAuto.isSelected());
        ProgramConfigWrapper.GetInstance(getApplicationContext()).setTpAutoEnable(ivTpAuto.isSelected());
        updateViewStatus(ivTpAuto.isSelected());
        if (ivTpAuto.isSelected()) {
            //单点获取
            double[] dbAngle = serviceAIDLBoardControlManager.getAngle();
            if (dbAngle != null) {
                double dDispPpm = (float) (278.44 - dbAngle[10] * 0.294922 / (1 + 0.003661 * dbAngle[9]));
                etTemperature.setText(String.format(Locale.ENGLISH, "%.01f", trancformTemperature(true, String.valueOf(dbAngle[9]))));
                etAirPress.setText(String.format(Locale.ENGLISH, "%.01f", trancformPress(true, String.valueOf(dbAngle[10]))));
                etPPM.setText(String.format(Locale.ENGLISH, "%.01f", dDispPpm));
                mstrTemperatur = etTemperature.getText().toString();
                mstrPressure = etAirPress.getText().toString();
                storeData();
            }
        }
    }

    /**
     * Writes nothing: every accepted change was already stored, so this only reports the current
     * mParms values with a timestamp, then closes.
     */
    public void onClickConfirm(View view) {
        List<String> dataKeys = new ArrayList<>();
        List<String> dataValues = new ArrayList<>();
        dataKeys.add("temperature");
        dataValues.add(mParms.ITemp + "");
        dataKeys.add("airPress");
        dataValues.add(mParms.IPress + "");
        dataKeys.add("ppm");
        dataValues.add(mParms.IPpm + "");
        dataKeys.add("setTime");
        dataValues.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        TrainingResultManager.getInstance(this).tellUploadSettingChange(this, "仪器参数设置", dataKeys, dataValues);

        finish();
    }

    /**
     * Converts both accepted strings back to storage units and parses ppm from etPPM. That text is
     * always produced by String.format with Locale.ENGLISH, so it parses. The method then writes
     * row 1 and notifies the board.
     */
    private void storeData() {
        mParms.ITemp = (float) trancformTemperature(false, mstrTemperatur);
        mParms.IPress = (float) trancformPress(false, mstrPressure);
        mParms.IPpm = Float.parseFloat(etPPM.getText().toString());
        mParms.ID_FILED = "IPpm";
        mParms.ID_Change = 1;

        ContentProviderManager.Instance(getApplicationContext()).update(1, mParms);
        ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "IPpm");
    }
}
