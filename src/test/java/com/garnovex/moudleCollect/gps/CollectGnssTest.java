package com.garnovex.moudleCollect.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import androidx.fragment.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.location.SouthLocation;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.fragment.CollectGnssFragment;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageSettingGpsActivity;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.testing.Waits;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.utils.sdk.GnssControlManager;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * GNSS collection (Collect 8) and control-point auto collection (Collect 9): the receiver, opened
 * through the host, sends a fixed position; the stored point is that position in the project's
 * coordinate system (the default project: Gauss-Krueger, central meridian 114 E, false easting
 * 500 km; N and E below are worked out apart from the program).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectGnssTest {
    static final double N = 3375568.307;
    static final double E = 523999.769;

    @After
    public void closeReceiver() {
        GnssControlManager.closeGnss(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
        System.clearProperty("gnss.receiver");
    }

    /** The receiver stand-in at lat 30.5, lon 114.25, height 25.5, fixed, and the program started. */
    static Application startWithReceiver() throws Exception {
        return startWithReceiver("");
    }

    /** As above, with more lines for the receiver file (e.g. its firmware version). */
    static Application startWithReceiver(String more) throws Exception {
        File f = File.createTempFile("receiver", ".properties");
        f.deleteOnExit();
        try (FileWriter w = new FileWriter(f)) {
            w.write("lat=30.5\nlon=114.25\nheight=25.5\nfix=4\nsatellites=12\nsigma=0.004\n" + more);
        }
        System.setProperty("gnss.receiver", f.getPath());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Application app = RuntimeEnvironment.getApplication();
        InstrumentHost.install(app);
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return app;
    }

    static ContentValues gnssRow(String name) {
        IDatabaseService gnss = (IDatabaseService) ARouter.getInstance().build("/Server/GnssPointServer").navigation();
        try (Cursor c = gnss.rawQuery("select * from GNSSTable")) {
            ContentValues row = null;
            while (c.moveToNext()) {
                if (name.equals(c.getString(c.getColumnIndex("PointName")))) {
                    row = new ContentValues();
                    for (String col : new String[]{"North", "East", "High", "Latitude", "Longitude"}) {
                        row.put(col, c.getDouble(c.getColumnIndex(col)));
                    }
                }
            }
            return row;
        }
    }

    static CustomCollectActivity openCollect(int enter) throws InterruptedException {
        CustomCollectActivity a = Robolectric.buildActivity(CustomCollectActivity.class,
                new Intent().putExtra("Enter", enter)).setup().visible().get();
        Waits.until("the receiver connected with a fixed solution", () -> TopDeviceManage.GetInstance(a).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS
                && SouthLocation.GetInstance().getStatusType() == 4);
        return a;
    }

    /** The view of the collection page. */
    static View page(CustomCollectActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.llSave) != null) return f.getView();
        }
        return null;
    }

    @Test
    public void gnssCollectionStoresTheReceiverPointInTheProjectSystem() throws Exception {
        startWithReceiver();
        CustomCollectActivity a = openCollect(8);
        ((EditText) a.findViewById(R.id.edContain1)).setText("G1");
        a.findViewById(R.id.button1).performClick();
        Waits.until("the point G1 stored", () -> gnssRow("G1") != null);

        ContentValues row = gnssRow("G1");
        assertNotNull(row);
        assertEquals(30.5, row.getAsDouble("Latitude"), 1e-9);
        assertEquals(114.25, row.getAsDouble("Longitude"), 1e-9);
        assertEquals(N, row.getAsDouble("North"), 0.01);
        assertEquals(E, row.getAsDouble("East"), 0.01);
        PointManager pm = PointManager.getInstance(a);
        ContentValues stored = null;
        for (ContentValues cv : pm.getAllCoordinatePoint()) {
            if ("G1".equals(cv.getAsString("PointName"))) stored = cv;
        }
        assertEquals(row.getAsDouble("North"), pm.getX(stored), 1e-6);
        assertEquals(row.getAsDouble("East"), pm.getY(stored), 1e-6);
        // the ground point: the antenna's phase centre (0.035292 + 0.104 m, pole height 0) below the fix
        assertEquals(25.5 - 0.139292, pm.getZ(stored), 0.001);
    }

    @Test
    public void completeReturnsThePointWithTheNorthAndEastSignsOfTheSettings() throws Exception {
        Application app = startWithReceiver();
        ProgramConfigWrapper.GetInstance(app).setPositiveNorth(false);
        ProgramConfigWrapper.GetInstance(app).setPositiveEast(false);
        CustomCollectActivity a = Robolectric.buildActivity(CustomCollectActivity.class,
                new Intent().putExtra("Enter", 8).putExtra("IsSelectPoint", true)).setup().visible().get();
        Waits.until("the receiver connected with a fixed solution", () -> TopDeviceManage.GetInstance(a).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS
                && SouthLocation.GetInstance().getStatusType() == 4);
        ((EditText) a.findViewById(R.id.edContain1)).setText("G3");
        a.findViewById(R.id.tvComplete).performClick();
        Waits.until("the point returned", a::isFinishing);

        // as a point saved on this page, the returned point has north and east turned round
        SurveyData.SurveyPoint p = (SurveyData.SurveyPoint) shadowOf(a).getResultIntent().getSerializableExtra(CollectGnssFragment.EXTRA_BEAN);
        assertEquals(-N, p.N, 0.01);
        assertEquals(-E, p.E, 0.01);
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void collectPageShowsItsFieldsAndButtonsAndOpensTheGnssSettings() throws Exception {
        startWithReceiver();
        CustomCollectActivity a = openCollect(8);
        for (int id : new int[]{R.id.edContain1, R.id.edContain2, R.id.button1, R.id.button2, R.id.button3}) {
            View v = a.findViewById(id);
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
        assertEquals(a.getString(R.string.settings), ((TextView) a.findViewById(R.id.button3)).getText().toString());
        assertEquals(a.getString(R.string.save), ((TextView) a.findViewById(R.id.button1)).getText().toString());
        ((EditText) a.findViewById(R.id.edContain2)).setText("1.800");
        assertEquals(1.8, SurveyPointInfoManager.GetInstance(a).getSurveryDeviceHeight(), 1e-6);
        a.findViewById(R.id.button3).performClick();
        assertEquals(SkinCollectGnssPageSettingGpsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoCollectionAveragesTheEpochsIntoAControlPoint() throws Exception {
        Application app = startWithReceiver();
        ProgramConfigWrapper config = ProgramConfigWrapper.GetInstance(app);
        config.setControlPointCollectionMCount(1);
        config.setControlPointCollectionNCount(1);
        config.setControlPointCollectionLCount(3);
        config.setControlPointCollectionDelayTime(3);
        CustomCollectActivity a = openCollect(9);
        ((EditText) a.findViewById(R.id.edContain1)).setText("K1");
        a.findViewById(R.id.button1).performClick();
        TextView button1 = a.findViewById(R.id.button1);
        Waits.until("the collection started", () -> a.getString(R.string.stop).contentEquals(button1.getText()));
        Waits.until("the collection ended", () -> a.getString(R.string.MianBottomShowSurvey).contentEquals(button1.getText()));
        assertEquals("3/3 epochs of the group", "3/3", ((TextView) a.findViewById(R.id.tvPoint_3)).getText().toString());
        a.findViewById(R.id.button2).performClick();
        Waits.until("the point K1 stored", () -> gnssRow("K1") != null);

        ContentValues row = gnssRow("K1");
        assertNotNull(row);
        assertEquals(N, row.getAsDouble("North"), 0.01);
        assertEquals(E, row.getAsDouble("East"), 0.01);
        assertEquals(30.5, row.getAsDouble("Latitude"), 1e-7);
    }
}
