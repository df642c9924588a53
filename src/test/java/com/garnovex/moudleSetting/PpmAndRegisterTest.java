package com.garnovex.moudleSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.garnovex.moudleSetting.activity.SettingRegisterActivity;
import com.garnovex.register.RegisterManage;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.viewmodel.PpmModelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the PPM page's model (PPMActivity -> PpmModelView) computes the atmospheric correction
 * from a temperature and pressure and hands them to the instrument; the registration page refuses
 * a code, since the stand-in host reports the device as not registered.
 */
@RunWith(RobolectricTestRunner.class)
public class PpmAndRegisterTest {
    private Application app;

    @Before
    public void startProgram() throws Exception {
        app = RuntimeEnvironment.getApplication();
        InstrumentHost.install(app);
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ppmFromTemperatureAndPressureReachesTheInstrument() {
        PpmModelView model = new PpmModelView();
        model.temperature.set("30");
        model.pressure.set("900");
        assertFalse(model.invalidTemperature() || model.invalidPressure());
        model.calPPM();
        // 278.44 - 0.294922 * 900 / (1 + 0.003661 * 30) = 39.28
        assertEquals("39.3", model.ppm.get());
        model.storeData();
        double[] angle = TServiceAIDLBoardControlManager.getInstance(app).getAngle();
        assertEquals(30, angle[9], 1e-6);
        assertEquals(900, angle[10], 1e-6);
    }

    @Test
    public void outOfRangeWeatherIsRefused() {
        PpmModelView model = new PpmModelView();
        model.temperature.set("61");
        model.pressure.set("1013");
        assertTrue(model.invalidTemperature());
        model.temperature.set("-30");
        model.pressure.set("559");
        assertFalse(model.invalidTemperature());
        assertTrue(model.invalidPressure());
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
}
