package com.peldeno.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garnovex.cloudserver.LicenceServerStandIn;
import com.garnovex.moudleSetting.activity.CustomSettingActivity;
import com.garnovex.register.RegisterUtils;
import com.peldeno.custombasicui.R;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The software update check asks the licence server (the registration channel, its address a
 * setting) for the current version when the program starts on a device that has been up a while,
 * and again from Settings > About. The licence server refuses every request, as the device is not
 * registered: About then shows that no newer version is known.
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

    @Test
    public void theCheckAtStartAndFromAboutIsRefusedAndAboutShowsNoNewerVersion() throws Exception {
        RegisterUtils.IP3 = "127.0.0.1:" + licence.start(0);
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        Waits.until("the check at start", () -> licence.requests().size() == 1);
        assertTrue(licence.requests().toString(), licence.requests().get(0).startsWith("#sic,,online.regiutf8,"));

        // Settings > About checks again and shows that no newer version is known
        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().visible().get();
        settings.findViewById(R.id.tvAbout).performClick();
        ShadowLooper.idleMainLooper();
        TextView update = settings.findViewById(R.id.tvUpdate);
        String newest = settings.getString(R.string.setting_item_check_update_is_newest);
        Waits.until("no newer version shown", () -> newest.contentEquals(update.getText()));
        assertEquals(2, licence.requests().size());
    }
}
