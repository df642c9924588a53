package com.peldeno.utils.update;

import static org.junit.Assert.assertTrue;

import com.garnovex.cloudserver.LicenceServerStandIn;
import com.garnovex.register.RegisterUtils;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The software update check asks the licence server (the registration channel, its address a
 * setting) for the current version when the program starts on a device that has been up a while.
 * The licence server refuses every request, as the device is not registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class UpdateCheckTest {
    private final LicenceServerStandIn licence = new LicenceServerStandIn();

    @After
    public void stop() {
        RegisterUtils.IP3 = "";
        licence.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void theCheckAtStartIsAskedAndRefused() throws Exception {
        RegisterUtils.IP3 = "127.0.0.1:" + licence.start(0);
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        await(() -> licence.requests().size() == 1);
        assertTrue(licence.requests().toString(), licence.requests().get(0).startsWith("#sic,,online.regiutf8,"));
    }
}
