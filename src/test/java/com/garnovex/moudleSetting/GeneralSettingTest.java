package com.garnovex.moudleSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleSetting.activity.CustomSettingActivity;
import com.peldeno.contentProvider.Provider;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.keyFunc.KeyFuncManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * General settings (Settings button -> CustomSettingActivity): the unit tab's angle unit chosen in
 * its list is stored in the host's parameters and shown again when the screen is reopened, and a
 * distance unit chosen after it leaves it as it is; the
 * reset tab puts it back to the default (degrees, minutes, seconds). The PPM screen's reset keeps
 * the exact default pressure when it is shown in inHg. About asks the cloud-service
 * app's account service about the stored sign-in and drops it when the service says it expired.
 * Function keys (FuncFragment -> KeyFuncManager): after a reset the Fn key (F1 on a full keyboard)
 * switches the laser pointer in the host's parameters; an unbound key is left to the screen.
 * A temperature typed past the input field's bound under a decimal-comma locale is held at the
 * bound and confirmed without a crash. A demo started while the demo screen is turned is stopped
 * from the screen made again.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingTest {
    private Application app;

    private int hostValue(String column) {
        try (Cursor c = app.getContentResolver().query(Provider.ParmasColumns.CONTENT_URI, new String[]{column}, "_id=?", new String[]{"1"}, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static CustomSettingActivity open() {
        CustomSettingActivity page = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static void chooseInLatestDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvDialog);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void startProgram() throws Exception {
        app = RuntimeEnvironment.getApplication();
        InstrumentHost.install(app);
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void angleUnitIsKeptAndReset() {
        CustomSettingActivity page = open();
        page.findViewById(R.id.llAngle).performClick();
        chooseInLatestDialog(0);
        assertEquals(0, hostValue("AngleUnit"));
        // feet for distances leave the angle unit as it was
        page.findViewById(R.id.llDistance).performClick();
        chooseInLatestDialog(2);
        assertEquals(2, hostValue("DistanceUnit"));
        assertTrue(((TextView) page.findViewById(R.id.tvDistance)).getText().toString().endsWith("(Ft)"));
        assertEquals(0, com.garnovex.basiccommon.ProgramConfigWrapper.GetInstance(app).getUnitAngle());

        page = open();
        String degrees = ((TextView) page.findViewById(R.id.tvAngle)).getText().toString();
        assertEquals(page.getString(R.string.ToolCalculateAngleMatrixingDegree) + "(ddd.dddd)", degrees);

        page.findViewById(R.id.tvRest).performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.llReset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, hostValue("AngleUnit"));
    }

    @Test
    public void temperatureTypedInFahrenheitIsKeptInCelsius() {
        CustomSettingActivity page = open();
        page.findViewById(R.id.llTemperature).performClick();
        chooseInLatestDialog(1);
        page.findViewById(R.id.tvDistanceSetting).performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.llTpTemperature).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.etValue)).setText("77");
        input.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(25, hostValue("ITemp"));
    }

    @Test
    public void temperaturePastTheFieldBoundIsHeldAndConfirmedUnderADecimalComma() {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            CustomSettingActivity page = open();
            page.findViewById(R.id.tvDistanceSetting).performClick();
            ShadowLooper.idleMainLooper();
            page.findViewById(R.id.llTpTemperature).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            TextView value = input.findViewById(R.id.etValue);
            value.setText("100000000");   // past the field's bound of 99999999.99999
            assertEquals("99999999.999", value.getText().toString());
            input.findViewById(R.id.tvSure).performClick();
            ShadowLooper.idleMainLooper();
            // read as a number, found outside -30..60 and replaced by 20
            assertEquals(page.getString(R.string.TemperError), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(20, hostValue("ITemp"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void twentyFahrenheitOnThePpmScreenIsNotTakenForTheDefault() {
        CustomSettingActivity page = open();
        page.findViewById(R.id.llTemperature).performClick();
        chooseInLatestDialog(1);
        com.garnovex.moudleSetting.activity.PPMActivity ppm = Robolectric.buildActivity(com.garnovex.moudleSetting.activity.PPMActivity.class).setup().get();
        ((TextView) ppm.findViewById(R.id.etAirPress)).setText("1013");
        ((TextView) ppm.findViewById(R.id.etTemperature)).setText("20");
        ShadowLooper.idleMainLooper();
        ppm.findViewById(R.id.btnConfirm).performClick();
        // 20 °F = (20 - 32) / 1.8 = -6.7 °C, not the default pair 20 °C / 1013 hPa
        assertEquals(-6.7, com.peldeno.boardaidl.TServiceAIDLBoardControlManager.getInstance(app).getAngle()[9], 0.05);
    }

    @Test
    public void ppmResetInInchesOfMercuryKeepsTheExactDefault() {
        CustomSettingActivity page = open();
        page.findViewById(R.id.llAirPress).performClick();
        chooseInLatestDialog(2);
        com.garnovex.moudleSetting.activity.PPMActivity ppm = Robolectric.buildActivity(com.garnovex.moudleSetting.activity.PPMActivity.class).setup().get();
        ((TextView) ppm.findViewById(R.id.etTemperature)).setText("25");
        ((TextView) ppm.findViewById(R.id.etAirPress)).setText("25.0");
        ShadowLooper.idleMainLooper();
        ppm.findViewById(R.id.btnDefault).performClick();
        ShadowLooper.idleMainLooper();
        ppm.findViewById(R.id.btnConfirm).performClick();
        // 1013 hPa shows as 29.9 inHg, which read back would be 1012.5 hPa and 0.2 ppm
        assertEquals(1013, com.peldeno.boardaidl.TServiceAIDLBoardControlManager.getInstance(app).getAngle()[10], 0.001);
        assertEquals("0.0", ((TextView) ppm.findViewById(R.id.etPPM)).getText().toString());
    }

    @Test
    public void aboutAsksTheAccountServiceAndDropsAnExpiredSignIn() {
        com.garnovex.basiccommon.ProgramConfigWrapper config = com.garnovex.basiccommon.ProgramConfigWrapper.GetInstance(app);
        config.setMobile("13700000009");
        config.setToken("token-old");
        CustomSettingActivity page = open();
        page.findViewById(R.id.tvAbout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSoftwareInfo).getVisibility());
        assertEquals("", config.getToken());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvLogin).getVisibility());
    }

    @Test
    public void demoStartedWhileTheScreenIsTurnedIsStoppedFromTheNewScreen() throws Exception {
        com.garnovex.basiccommon.ProgramConfigWrapper config = com.garnovex.basiccommon.ProgramConfigWrapper.GetInstance(app);
        org.robolectric.android.controller.ActivityController<com.garnovex.moudleSetting.activity.DemoSettingActivity> demo =
                Robolectric.buildActivity(com.garnovex.moudleSetting.activity.DemoSettingActivity.class).setup();
        demo.get().findViewById(R.id.ivDemo).performClick();
        // the screen is turned while the demo starts: it is made again
        demo.recreate();
        com.peldeno.testing.Waits.until("the demo started", config::isDemoing);
        demo.get().findViewById(R.id.ivDemo).performClick();
        com.peldeno.testing.Waits.settle(1500);
        assertFalse(config.isDemoing());
    }

    @Test
    public void functionKeySwitchesTheLaserAndUnboundKeysPassOn() {
        boolean full = ControlGlobalConstant.isFullKeyboard();
        KeyFuncManager keys = KeyFuncManager.getInstance(app);
        keys.reset();
        int before = hostValue("LaserIndication");
        assertTrue(keys.responseKeyEvent(full ? KeyEvent.KEYCODE_F1 : KeyEvent.KEYCODE_F2));
        assertEquals(before == 1 ? 0 : 1, hostValue("LaserIndication"));
        assertFalse(keys.responseKeyEvent(KeyEvent.KEYCODE_5));
    }
}
