package com.garnovex.southcloud.network.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.cloudserver.CloudServerStandIn;
import com.garnovex.southcloud.SouthCloudHelper;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.cloud.LoginAndRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Cloud sign-in on the login screen against the local cloud server (127.0.0.1): an empty password
 * is refused on the screen; an account with its password signs in and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class AccountRepositoryTest {
    private final CloudServerStandIn server = new CloudServerStandIn();

    @Before
    public void pointTheCloudAddressAtTheLocalServer() throws Exception {
        server.start(0);
        SouthCloudHelper.instance.resetHostUrl(server.baseUrl());
    }

    @After
    public void stop() {
        SpUtils4SouthCloud.setToken4S4a(null);
        server.stop();
    }

    @Test
    public void anEmptyPasswordIsRefusedAndTheAccountWithItsPasswordSignsIn() throws Exception {
        LoginAndRegisterActivity login = Robolectric.buildActivity(LoginAndRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class)).setup().visible().get();
        TextView mode = login.findViewById(R.id.tvPasswordLoginOrFastLogin);
        if (!mode.getText().toString().equals(login.getString(R.string.register_login))) {
            mode.performClick();
        }
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000000");
        login.findViewById(R.id.btnLoginAndReg).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SpUtils4SouthCloud.getIsLogin());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        login.findViewById(R.id.btnLoginAndReg).performClick();
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(SpUtils4SouthCloud.getIsLogin());
        assertEquals("13800000000", SpUtils4SouthCloud.getUserMobile());
        assertTrue(login.isFinishing());
    }
}
