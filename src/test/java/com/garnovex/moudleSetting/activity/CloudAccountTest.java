package com.garnovex.moudleSetting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleSetting.R;
import com.peldeno.cloudservice.service.AccountService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Account register and login of the settings' cloud screens through the cloud service app's
 * account service (its stand-in bound as the device would bind it).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void bindTheCloudServiceApp() {
        com.garnovex.moudleStation.StationHost.start();
        Intent i = new Intent("com.peldeno.cloudservice.service.AccountService").setPackage("com.peldeno.cloudservice");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(i,
                new ComponentName("com.peldeno.cloudservice", AccountService.class.getName()),
                Robolectric.setupService(AccountService.class).onBind(i));
    }

    @org.junit.After
    public void dropProgramState() throws ReflectiveOperationException {
        com.garnovex.moudleStation.StationHost.reset();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registeredAccountLogsInAndAnEmptyPasswordIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        type(register, R.id.etMobile, "13700000003");
        register.findViewById(R.id.tvObtainVerityCode).performClick();
        type(register, R.id.etPassword, "pw3");
        type(register, R.id.etRePassword, "pw3");
        type(register, R.id.etVerityCode, AccountService.sentCode("13700000003"));
        register.findViewById(R.id.tvRegister).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(register.getString(R.string.cloud_register_success), ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        type(login, R.id.etMobile, "13700000003");
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals(login.getString(R.string.cloud_enter_password), ShadowToast.getTextOfLatestToast());
        assertEquals("", ProgramConfigWrapper.GetInstance(login).getToken());

        type(login, R.id.etPassword, "pw3");
        login.findViewById(R.id.tvLogin).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(login.getString(R.string.cloud_already_login), ShadowToast.getTextOfLatestToast());
        assertTrue(ProgramConfigWrapper.GetInstance(login).getToken().startsWith("token-"));
        assertEquals("13700000003", ProgramConfigWrapper.GetInstance(login).getMobile());
        assertTrue(login.isFinishing());
    }
}
