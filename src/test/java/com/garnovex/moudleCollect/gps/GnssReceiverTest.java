package com.garnovex.moudleCollect.gps;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.TopDataIOFactory;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.location.SouthLocation;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import java.io.File;
import java.io.FileWriter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The GNSS receiver over the serial port, connected as the board manager's connectGps does: the
 * position, height, fix and satellites that the status page and GNSS collection read.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssReceiverTest {

    @After
    public void disconnect() {
        TopDeviceManage.GetInstance(RuntimeEnvironment.getApplication()).Disconnect(false);
        System.clearProperty("gnss.receiver");
    }

    @Test
    public void readsTheReceiverPositionFixAndSatellites() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File f = File.createTempFile("receiver", ".properties");
        f.deleteOnExit();
        try (FileWriter w = new FileWriter(f)) {
            w.write("lat=30.5\nlon=114.25\nheight=25.5\nfix=4\nsatellites=12\n");
        }
        System.setProperty("gnss.receiver", f.getPath());
        InstrumentHost.install(app);
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();

        ProgramConfigGNSS.GetInstance(app);
        TopDeviceManage device = TopDeviceManage.GetInstance(app);
        device.GetAvailableLikner();
        device.SetSelectedDataLikner(TopDataIOFactory.DataLinkerType.SERIALPORT);
        device.SetSelectedDevice("ttyMT1:115200");
        device.Connect();
        for (int i = 0; i < 100 && device.getiSatInLock() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(ConnectListener.CommanderStatus.SUCCESS, device.GetConnectedStatus());
        assertEquals(30.5, device.getCurLatitude(), 1e-9);
        assertEquals(114.25, device.getCurLongitude(), 1e-9);
        assertEquals(25.5, device.getCurAltitude(), 1e-3);
        assertEquals(4, SouthLocation.GetInstance().getStatusType());
        assertEquals(12, device.getiSatInLock());
    }
}
