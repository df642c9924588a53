package com.garnovex.moudleCollect.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleSetting.activity.CustomSettingActivity;
import com.peldeno.custombasicui.R;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.testing.Waits;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A float solution from the receiver (GGA quality 5): GNSS collection shows "Float", and with the
 * Settings GNSS tab's solution limit at "Float" the point is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class GnssReceiverTest {

    @After
    public void closeReceiver() {
        new CollectGnssTest().closeReceiver();
    }

    @Test
    public void aFloatFixShowsFloatAndIsStoredUnderTheFloatLimit() throws Exception {
        File f = File.createTempFile("receiver", ".properties");
        f.deleteOnExit();
        try (FileWriter w = new FileWriter(f)) {
            w.write("lat=30.5\nlon=114.25\nheight=25.5\nfix=5\nsatellites=12\n");
        }
        System.setProperty("gnss.receiver", f.getPath());
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();

        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().visible().get();
        settings.findViewById(R.id.tvGNSSSetting).performClick();
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.llStatus).performClick();
        String floatText = settings.getString(R.string.ST_FRTK_FIX);
        pick(ShadowDialog.getLatestDialog(), floatText);
        assertEquals(floatText, ((TextView) settings.findViewById(R.id.tvStatus)).getText().toString());

        CustomCollectActivity a = Robolectric.buildActivity(CustomCollectActivity.class,
                new Intent().putExtra("Enter", 8)).setup().visible().get();
        TextView solution = a.findViewById(R.id.tvContain5);
        Waits.until("the float solution shown", () -> floatText.contentEquals(solution.getText()));
        assertEquals(floatText, solution.getText().toString());
        ((EditText) a.findViewById(R.id.edContain1)).setText("F1");
        a.findViewById(R.id.button1).performClick();
        Waits.until("the point F1 stored", () -> CollectGnssTest.gnssRow("F1") != null);
        assertNotNull("stored under the Float limit", CollectGnssTest.gnssRow("F1"));
    }

    /** Clicks the row of a list dialog that shows the text. */
    private static void pick(Dialog dialog, String text) {
        RecyclerView list = dialog.findViewById(R.id.rvDialog);
        list.measure(0, 0);
        list.layout(0, 0, 400, 400);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (shows(row, text)) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
