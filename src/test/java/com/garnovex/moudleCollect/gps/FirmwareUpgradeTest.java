package com.garnovex.moudleCollect.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.firmware.activity.FirmwareGPSUpgradeAct;
import com.peldeno.custombasicui.R;
import com.peldeno.testing.Waits;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * GNSS board firmware upgrade: GNSS collection asks the board's firmware version through the
 * host and, for firmware older than 21-09-23, offers the upgrade; the upgrade screen sends the .bin
 * in the storage root to the board over the serial port in 512-byte packs, each acknowledged,
 * stores the board's version and opens GNSS collection again (the collect screen that offered it
 * has closed, so the new one starts without throwing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class FirmwareUpgradeTest {

    @After
    public void closeReceiver() {
        new CollectGnssTest().closeReceiver();
    }

    @Test
    public void oldFirmwareIsOfferedTheUpgradeWhichSendsTheFileInPacks() throws Exception {
        Application app = CollectGnssTest.startWithReceiver("version=V1.0.210101\n");
        File bin = new File(Environment.getExternalStorageDirectory(), "board-1300.bin");
        byte[] image = new byte[1300];
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        Files.write(bin.toPath(), image);

        ActivityController<CustomCollectActivity> screen = Robolectric.buildActivity(CustomCollectActivity.class,
                new Intent().putExtra("Enter", 8)).setup().visible();
        CustomCollectActivity collect = screen.get();
        // the page checks the board's version once a second
        Waits.until("the upgrade offered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("V1.0.210101", ProgramConfigWrapper.GetInstance(app).getGNSSFirmwareVersion());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        Intent offered = shadowOf(collect).getNextStartedActivity();
        assertEquals(FirmwareGPSUpgradeAct.class.getName(), offered.getComponent().getClassName());
        // the collect screen gives way to the upgrade, which opens it anew when it ends
        assertTrue(collect.isFinishing());
        screen.pause().stop().destroy();

        FirmwareGPSUpgradeAct a = Robolectric.buildActivity(FirmwareGPSUpgradeAct.class,
                offered.putExtra("Enter", 8)).setup().visible().get();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.button_upgrade).performClick();
        Waits.until("the upgrade ended", a::isFinishing);

        assertEquals("3/3", ((TextView) a.findViewById(R.id.percentText)).getText().toString());
        assertEquals("V1.0.210101", ProgramConfigWrapper.GetInstance(app).getGNSSFirmwareVersion());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomCollectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("Enter", 0));
        CustomCollectActivity again = Robolectric.buildActivity(CustomCollectActivity.class, next).setup().visible().get();
        assertTrue(again.findViewById(R.id.button1).isShown());
    }

    @Test
    public void aFileOfExactlyOnePackIsSentAsThatPack() throws Exception {
        CollectGnssTest.startWithReceiver("version=V1.0.210101\n");
        Files.write(new File(Environment.getExternalStorageDirectory(), "board-512.bin").toPath(), new byte[512]);
        FirmwareGPSUpgradeAct a = Robolectric.buildActivity(FirmwareGPSUpgradeAct.class,
                new Intent().putExtra("Enter", 8)).setup().visible().get();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.button_upgrade).performClick();
        Waits.until("the upgrade ended", a::isFinishing);
        assertEquals("1/1", ((TextView) a.findViewById(R.id.percentText)).getText().toString());
    }
}
