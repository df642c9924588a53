package com.garnovex.moudleSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.moudleSetting.activity.CustomSettingActivity;
import com.garnovex.moudleSetting.activity.PPMActivity;
import com.garnovex.moudleSetting.activity.SettingRegisterActivity;
import com.garnovex.register.RegisterManage;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the PPM page (PPMActivity) computes the atmospheric correction from the temperature and
 * pressure typed into it and hands them to the instrument, and its confirm button closes it; a
 * temperature out of range is refused, and a sensor reading out of range keeps the field's value
 * in the unit shown; the registration page and the settings' Register tab
 * refuse a code, since the stand-in host reports the device as not registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class PpmAndRegisterTest {
    private Application app;

    @Before
    public void startProgram() throws Exception {
        app = RuntimeEnvironment.getApplication();
        InstrumentHost.install(app);
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    private static PPMActivity ppmPage() {
        return Robolectric.buildActivity(PPMActivity.class).setup().get();
    }

    @Test
    public void ppmFromTemperatureAndPressureReachesTheInstrument() {
        PPMActivity page = ppmPage();
        ((EditText) page.findViewById(R.id.etTemperature)).setText("30");
        ((EditText) page.findViewById(R.id.etAirPress)).setText("900");
        ShadowLooper.idleMainLooper();
        // 278.44 - 0.294922 * 900 / (1 + 0.003661 * 30) = 39.28
        assertEquals("39.3", ((EditText) page.findViewById(R.id.etPPM)).getText().toString());
        page.findViewById(R.id.btnConfirm).performClick();
        assertTrue(page.isFinishing());
        double[] angle = TServiceAIDLBoardControlManager.getInstance(app).getAngle();
        assertEquals(30, angle[9], 1e-6);
        assertEquals(900, angle[10], 1e-6);
    }

    @Test
    public void outOfRangeTemperatureIsRefused() {
        PPMActivity page = ppmPage();
        double kept = TServiceAIDLBoardControlManager.getInstance(app).getAngle()[9];
        ((EditText) page.findViewById(R.id.etAirPress)).setText("900");
        ((EditText) page.findViewById(R.id.etTemperature)).setText("61");
        assertEquals(page.getString(R.string.TemperError), ShadowToast.getTextOfLatestToast());
        assertEquals(kept, TServiceAIDLBoardControlManager.getInstance(app).getAngle()[9], 1e-6);
    }

    @Test
    public void sensorTemperatureOutOfRangeKeepsTheFieldShownInFahrenheit() {
        // °F chosen on the settings screen
        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.llTemperature).performClick();
        androidx.recyclerview.widget.RecyclerView units = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        units.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        units.layout(0, 0, 800, 800);
        units.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        com.garnovex.basiccommon.ControlDataSourceGlobalUtil.setHasTempSensor(true);
        try {
            PPMActivity page = ppmPage();
            EditText temperature = page.findViewById(R.id.etTemperature);
            assertEquals("68.0", temperature.getText().toString());   // 20 °C
            android.content.ContentValues sensor = new android.content.ContentValues();
            sensor.put("ITemp", 99);   // the sensor reads 99 °C, out of range
            app.getContentResolver().update(com.peldeno.contentProvider.Provider.ParmasColumns.CONTENT_URI, sensor, "_id=?", new String[]{"1"});
            page.findViewById(R.id.btnGetPPM).performClick();
            ShadowLooper.idleMainLooper();
            // the field's 68.0 °F (20 °C) is kept and handed to the instrument
            assertEquals("68.0", temperature.getText().toString());
            assertEquals(20, TServiceAIDLBoardControlManager.getInstance(app).getAngle()[9], 1e-3);
        } finally {
            com.garnovex.basiccommon.ControlDataSourceGlobalUtil.setHasTempSensor(false);
        }
    }

    @Test
    public void registrationCodeIsRefused() {
        SettingRegisterActivity page = Robolectric.buildActivity(SettingRegisterActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.editTextRegisterSn)).setText("ABCD1234ABCD1234ABCD1234ABCD1234ABCD");
        page.findViewById(R.id.buttonRegister).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(RegisterManage.GetInstance(null).IsRegister());
        int code = RegisterManage.GetInstance(null).getLastErrorCode();
        String expected = code == 4 ? page.getString(R.string.setting_item_register_error) : "ErrorCode:" + code;
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRegisterTabRefusesACode() {
        CustomSettingActivity page = Robolectric.buildActivity(CustomSettingActivity.class).setup().visible().get();
        page.findViewById(R.id.tvRegister).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) page.findViewById(R.id.edRegisterCOde)).setText("ABCD1234ABCD1234ABCD1234ABCD1234ABCD");
        TextView register = page.findViewById(R.id.tvAppRegister);
        assertEquals(page.getString(R.string.app_register), register.getText().toString());
        assertTrue(register.getWidth() > 0);
        register.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(RegisterManage.GetInstance(null).IsRegister());
        int code = RegisterManage.GetInstance(null).getLastErrorCode();
        String expected = code == 4 ? page.getString(R.string.setting_item_register_error) : "ErrorCode:" + code;
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
