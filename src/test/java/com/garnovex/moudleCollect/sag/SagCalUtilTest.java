package com.garnovex.moudleCollect.sag;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.garnovex.moudleStation.StationHost;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Power-line sag (Collect, tag 13), begin pole, sag check: the distance, nominal height and
 * instrument height typed, the observation angle and the sag angle sighted with the instrument,
 * Calculate shows the sag; a pole page opened again replaces the one shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class SagCalUtilTest {
    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    /** A person turns the telescope to the point and reads the angle with the button. */
    private static void sight(SagMainActivity a, File target, String point, int button) throws Exception {
        Files.writeString(target.toPath(), point);
        a.findViewById(button).performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void sagCheckFromTheSightedAngles() throws Exception {
        StationHost.start();
        File target = File.createTempFile("target", ".properties");
        System.setProperty("instrument.target", target.getPath());
        SagMainActivity a = Robolectric.buildActivity(SagMainActivity.class).setup().visible().get();
        a.findViewById(R.id.btnInPole).performClick();
        a.findViewById(R.id.btnBeginPole).performClick();
        ShadowLooper.idleMainLooper();
        // the begin pole page is shown in place of the in pole page, not over it
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.container)).getChildCount());
        if (a.findViewById(R.id.etAngleSag).getVisibility() != View.VISIBLE) {
            a.findViewById(R.id.btnChangeCheck).performClick();
        }
        ((EditText) a.findViewById(R.id.etDistanceObserve)).setText("10");
        ((EditText) a.findViewById(R.id.etNominalHigh)).setText("10");
        ((EditText) a.findViewById(R.id.etDeviceHeight)).setText("6");
        // the observation point 10 m off and 4 m up (tan 0.4), the sag point level with the axis
        sight(a, target, "station=0,0,0\nN=10\nE=0\nZ=4\n", R.id.btnAngleObserve);
        sight(a, target, "station=0,0,0\nN=20\nE=0\nZ=0\n", R.id.btnAngleSag);
        a.findViewById(R.id.btnCal).performClick();
        // ((2 + 2)^2) / 4 = 4
        assertEquals("4.000m", ((TextView) a.findViewById(R.id.tvCalResult)).getText().toString());
    }
}
