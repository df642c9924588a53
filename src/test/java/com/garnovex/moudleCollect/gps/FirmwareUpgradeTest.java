package com.garnovex.moudleCollect.gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.firmware.activity.FirmwareGPSUpgradeAct;
import com.peldeno.custombasicui.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * GNSS board firmware upgrade: a .bin in the storage root goes to the board over the serial port
 * in 512-byte packs, each acknowledged; the board's new version is stored and GNSS collection
 * opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    @After
    public void closeReceiver() {
        new CollectGnssTest().closeReceiver();
    }

    @Test
    public void upgradeSendsTheFileInPacksAndStoresTheBoardVersion() throws Exception {
        Application app = CollectGnssTest.startWithReceiver();
        File bin = new File(Environment.getExternalStorageDirectory(), "board-1300.bin");
        byte[] image = new byte[1300];
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        Files.write(bin.toPath(), image);

        FirmwareGPSUpgradeAct a = Robolectric.buildActivity(FirmwareGPSUpgradeAct.class,
                new Intent().putExtra("Enter", 8)).setup().visible().get();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.button_upgrade).performClick();
        for (int i = 0; i < 150 && !a.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertEquals("3/3", ((TextView) a.findViewById(R.id.percentText)).getText().toString());
        assertEquals("V1.0.241015", ProgramConfigWrapper.GetInstance(app).getGNSSFirmwareVersion());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomCollectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("Enter", 0));
    }
}
