package com.peldeno.testing;

import android.app.ActivityManager;
import android.content.ComponentName;
import com.peldeno.surveystarexpand.SurveyStarApplication;
import java.time.Duration;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

/**
 * The program's Application in its Robolectric host (robolectric.properties names it): before the
 * program starts, the host gives the media player the program's sound and installs the
 * total-station host with its simulated instrument, as the device has them, the device has
 * been up for ten minutes and the program runs in its own task (the running tasks list it).
 */
public class HostedApplication extends SurveyStarApplication {

    @Override
    public void onCreate() {
        // the host first, while the last test's instrument link is still set: a thread of that
        // test still running then binds to the installed host, not to a missing one
        try {
            InstrumentHost.install(this);
        } catch (Exception e) {
            throw new IllegalStateException("the instrument host could not be installed", e);
        }
        clearProgramState();
        // a device has been up a while when the program starts (the registration channel, and so
        // the update check, asks nothing within 10 s of boot)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        int sound = getResources().getIdentifier("savedone", "raw", getPackageName());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + getPackageName() + "/" + sound),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(this, "com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity");
        Shadows.shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        if ("gnss".equalsIgnoreCase(System.getProperty("start.device"))) {
            // the start command's GNSS handset: its serial number (the device SDK's) makes it no total station
            System.setProperty("device.sn", "ST820000000000001");
        }
        super.onCreate();
    }

    /**
     * Robolectric keeps one class loader for the tests of a run, so the program's singletons would
     * carry one test's instrument link, point store, station and settings into the next
     * Application; a device starts with them empty, and the simulated instrument is aimed at the
     * target that the test itself names.
     */
    private static void clearProgramState() {
        String[][] statics = {
                {"com.peldeno.boardaidl.TServiceAIDLBoardControlManager", "mService"},
                {"com.peldeno.blockplugin.Implementer.database.SurveyManager", "surveyManager"},
                {"com.peldeno.blockplugin.Implementer.database.SurveyManager", "geoPackage"},
                {"com.peldeno.utils.methods.PointManager", "manager"},
                {"com.peldeno.utils.methods.SurveyDataRefreshManager", "manager"},
                {"com.peldeno.utils.methods.SurveyDataRefreshManager", "serviceAIDL"},
                {"com.peldeno.utils.methods.SurveyPointInfoManager", "mSurveryPoint"},
                {"com.peldeno.utils.methods.SurveyPointInfoManager", "stationData"},
                {"com.peldeno.utils.SharedPreferencesWrapper", "m_ProgramConfig"},
                {"com.garnovex.basiccommon.ProgramConfigWrapper", "m_ProgramConfig"},
                {"com.garnovex.project.ProjectManage", "m_ProjectManage"},
                {"com.peldeno.utils.sdk.GnssBroacastReceiverManager", "manager"}};
        try {
            for (String[] f : statics) {
                java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.peldeno.utils.ControlGlobalConstant.reClearList();
        de.greenrobot.event.EventBus.getDefault().removeAllStickyEvents();
        System.clearProperty("instrument.target");
    }
}
