package com.peldeno.modulemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleRoad.ProgramPopupWindow;
import com.garnovex.project.ProjectManage;
import com.peldeno.modulemonitor.manager.MonitorProjectManager;
import com.peldeno.modulemonitor.ui.activity.MonitorDataAct;
import com.peldeno.modulemonitor.ui.activity.MonitorMainAct;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.testing.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.peldeno.modulemonitor.database.MonitorDBManager;
import com.peldeno.modulemonitor.manager.MonitorAutoCollectManager;
import mil.nga.geopackage.attributes.AttributesRow;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.modulemonitor.bean.LearnPointBean;
import com.peldeno.modulemonitor.manager.LearnPointGroupManager;
import com.peldeno.modulemonitor.ui.activity.MonitorMeasPointAct;
import com.peldeno.modulemonitor.ui.fragment.MonitorPointManagerFrag;
import com.peldeno.modulemonitor.ui.fragment.MonitorLimitSettingFrag;
import com.peldeno.modulemonitor.ui.fragment.MonitorLoopSettingFrag;
import com.peldeno.modulemonitor.bean.LoopBean;
import com.peldeno.modulemonitor.bean.ProjectBean;
import com.peldeno.modulemonitor.manager.MonitorLimitManage;
import com.peldeno.modulemonitor.manager.MonitorLoopManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.util.StringUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

/**
 * Deformation monitoring on a robot device (the Program menu lists it first there): a monitoring
 * project with its GeoPackage in the project's MonitorData folder; three points learned on the
 * measuring screen with the telescope turned to each prism of the instrument's target file, a limit
 * and a loop (an empty interval leaves the loop as it was), two rounds set on the settings tab and
 * run from the auto-collect tab with ATR: round one stores both faces of the three points, a target
 * moved 2 cm away raises the round-to-round distance limit in round two (its vertical angle changes
 * by under a second, within the limit), and the data page lists the rounds
 * and exports them as a .SUC file.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h480dp-mdpi")
public class MonitorProjectTest {
    private Application app;

    /** The monitoring singletons outlive a test's Application: dropped, as at a new start. */
    private static void resetMonitor() throws ReflectiveOperationException {
        String[][] statics = {{"manager.LearnPointGroupManager", "groupManager"}, {"manager.LearnPointManager", "learnPointManager"},
                {"manager.MonitorAutoCollectManager", "collectManager"}, {"manager.MonitorDataManager", "monitorDataManager"},
                {"manager.MonitorLimitManage", "monitorLimitManage"}, {"manager.MonitorLoopManager", "loopManager"},
                {"manager.MonitorProjectManager", "projectManager"}, {"manager.MonitorStationManger", "stationManager"},
                {"database.MonitorDBManager", "monitorDBManager"}, {"util.MonitorAuxiliaryUtil", "limitCalUtil"}};
        for (String[] f : statics) {
            java.lang.reflect.Field field = Class.forName("com.peldeno.modulemonitor." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Before
    public void startProgram() throws Exception {
        resetMonitor();
        app = RuntimeEnvironment.getApplication();
        InstrumentHost.install(app);
        // a robot (its build display starts with CT3): the launcher shows monitoring for it
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "CT3-TS.CT5002");
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    private MonitorMainAct openMonitor() throws Exception {
        ProgramPopupWindow menu = Robolectric.buildActivity(ProgramPopupWindow.class).setup().get();
        RecyclerView list = menu.findViewById(com.garnovex.moudleRoad.R.id.rvTitles);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        android.widget.TextView item = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.garnovex.moudleRoad.R.id.tvTitle);
        assertEquals(menu.getString(R.string.monitorMainTitle), item.getText().toString());
        item.performClick();
        Waits.settle(500);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MonitorMainAct.class.getName(), next.getComponent().getClassName());

        MonitorMainAct page = Robolectric.buildActivity(MonitorMainAct.class, next).setup().get();
        Waits.settle(2000);
        return page;
    }

    @Test
    public void monitoringProjectIsCreatedFromTheProgramMenu() throws Exception {
        MonitorMainAct page = openMonitor();
        page.findViewById(R.id.btnAddProject).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etProjectName)).setText("Dam");
        dialog.findViewById(R.id.btnCreate).performClick();
        Waits.settle(2000);
        assertEquals("Dam", MonitorProjectManager.getInstance(app).getCurrentProjectBean().getProjectName());
        File gpkg = new File(ProjectManage.GetInstance().GetProjectMonitorDirectory(), ProjectManage.GetInstance().GetProjectName() + "_Monitor.gpkg");
        assertTrue(gpkg.getPath(), gpkg.exists());
    }

    /**
     * The project's monitoring file is no GeoPackage, so the first load fails and no project is
     * open: the settings tab's loop and set buttons and a station set up from it then do nothing.
     */
    @Test
    public void aFailedFirstLoadLeavesTheProjectButtonsIdle() throws Exception {
        File dir = new File(ProjectManage.GetInstance().GetProjectMonitorDirectory());
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, ProjectManage.GetInstance().GetProjectName() + "_Monitor.gpkg"))) {
            w.write("not a monitoring file");
        }
        MonitorMainAct page = openMonitor();
        assertNull(MonitorProjectManager.getInstance(app).getCurrentProjectBean());
        View settings = tab(page, 0, com.peldeno.modulemonitor.ui.fragment.MonitorMainSettingFrag.class);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        shown(settings.findViewById(R.id.btnSetLoop)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() == before);

        for (int id : new int[]{R.id.btnAddMeasBack, R.id.btnAddReMeasCount, R.id.btnAddReLimitCount}) {
            shown(settings.findViewById(id)).performClick();
        }
        shown(settings.findViewById(R.id.btnSet)).performClick();
        ShadowLooper.idleMainLooper();

        shown(settings.findViewById(R.id.btnCreateStation)).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        choices.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 800, 800);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Waits.settle(250);
        org.robolectric.shadows.ShadowActivity.IntentForResult station = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(station);
        shadowOf(page).receiveResult(station.intent, android.app.Activity.RESULT_OK, new Intent());
        Waits.settle(250);
        assertNull(MonitorProjectManager.getInstance(app).getCurrentProjectBean());
    }

    /** The three prisms in one target file: the instrument measures the one it is turned to (aim: by hand). */
    private void aimAll(String aim) {
        try {
            File f = File.createTempFile("target", ".properties");
            try (FileWriter w = new FileWriter(f)) {
                for (int i = 0; i < TARGETS.length; i++) {
                    w.write("N." + (i + 1) + "=" + TARGETS[i][0] + "\nE." + (i + 1) + "=" + TARGETS[i][1] + "\nZ." + (i + 1) + "=" + TARGETS[i][2] + "\n");
                }
                if (aim != null) w.write("aim=" + aim + "\n");
            }
            System.setProperty("instrument.target", f.getPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final double[][] TARGETS = {{100, 0, 5}, {0, 120, 3}, {-80, -60, 2}};

    private void learn(MonitorMainAct page) throws Exception {
        View learnTab = tab(page, 1, MonitorPointManagerFrag.class);
        shown(learnTab.findViewById(R.id.btnAddPoint)).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSurvey).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        MonitorMeasPointAct meas = Robolectric.buildActivity(MonitorMeasPointAct.class, started).setup().get();
        aimAll("1,2,3"); // the person turns the telescope to M1, M2, M3 in turn
        for (int i = 0; i < TARGETS.length; i++) {
            ((EditText) meas.findViewById(R.id.etPointName)).setText("M" + (i + 1));
            meas.findViewById(R.id.btnSurvey).performClick();
            Waits.settle(1500); // the instrument answers once the program has read the angles
            meas.findViewById(i < TARGETS.length - 1 ? R.id.btnNext : R.id.btnComplete).performClick();
            ShadowLooper.idleMainLooper();
        }
        shadowOf(page).receiveResult(started, android.app.Activity.RESULT_OK, shadowOf(meas).getResultIntent());
        Waits.settle(250);
    }

    private static View tab(MonitorMainAct page, int index, Class<?> type) {
        page.viewPager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** A view a person can read and press: it has a size and lies within the 800 px wide screen. */
    private static View shown(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        assertTrue(v + " " + v.getWidth() + "x" + v.getHeight() + " at " + at[0], v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[0] + v.getWidth() <= 800);
        return v;
    }

    /** A limit of 6" for the angles and 5 mm for the slope distances, applied to the project. */
    private static void setLimit(MonitorMainAct page) {
        View limits = tab(page, 2, MonitorLimitSettingFrag.class);
        shown(limits.findViewById(R.id.btnAddLimit)).performClick();
        int[] fields = {R.id.etHaZeroDiff, R.id.etVaZeroDiff, R.id.et2CDiff, R.id.etIndexErrorDiff, R.id.etMeasureBackHaDiff, R.id.etMeasureBackVaDiff, R.id.etMeasureBackSdDiff};
        ((EditText) limits.findViewById(R.id.etLimitName)).setText("Tight");
        for (int id : fields) ((EditText) limits.findViewById(id)).setText("6");
        ((EditText) shown(limits.findViewById(R.id.etMeasureBackSdDiff))).setText("0.005");
        shown(limits.findViewById(R.id.btnSave)).performClick();
        shown(limits.findViewById(R.id.btnEnable)).performClick();
    }

    /** Sets the loop's count and interval (minutes), starting a minute ago. */
    private static void setLoop(MonitorMainAct page, String times, String interval) {
        View loops = tab(page, 3, MonitorLoopSettingFrag.class);
        ((EditText) loops.findViewById(R.id.etLoopTimes)).setText(times);
        ((EditText) loops.findViewById(R.id.etInterval)).setText(interval);
        ((android.widget.TextView) loops.findViewById(R.id.btnStartTime)).setText(StringUtil.stampToDate(System.currentTimeMillis() - 60000));
        shown(loops.findViewById(R.id.btnSet)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void limitAndLoopAreSetAndAnEmptyIntervalIsRefused() throws Exception {
        MonitorMainAct page = openMonitor();
        setLimit(page);
        ProjectBean project = MonitorProjectManager.getInstance(app).getCurrentProjectBean();
        assertEquals(0.005, MonitorLimitManage.getInstance(app).getLimitBeanByID(project.getLimitID()).getMeasureBackSDDiff(), 0);

        setLoop(page, "3", "");
        assertEquals(1, MonitorLoopManager.getInstance(app).getLoopBeanByID(project.getLoopID()).getLoopCount());
        setLoop(page, "3", "5");
        LoopBean loop = MonitorLoopManager.getInstance(app).getLoopBeanByID(project.getLoopID());
        assertEquals(3, loop.getLoopCount());
        assertEquals(5, loop.getLoopInterval());
    }

    /**
     * Starts the loop on the auto-collect tab and lets it run to its stop, with the three prisms in
     * the instrument's target file (the robot measures the one it is turned to); from round two on,
     * M2 stands 0.02 m farther east, on its line of sight. Returns the tab's alarm messages.
     */
    private List<String> runRounds(MonitorMainAct page) throws Exception {
        View auto = tab(page, 4, com.peldeno.modulemonitor.ui.fragment.MonitorAutoCollectFrag.class);
        aimAll(null);
        shown(auto.findViewById(R.id.btnStartMonitor)).performClick();
        RecyclerView messages = auto.findViewById(R.id.rvCollectMsg);
        List<com.peldeno.modulemonitor.bean.CollectMsgBean> shown =
                ((com.peldeno.modulemonitor.util.CollectMsgAdapter) messages.getAdapter()).getData();
        String roundTwo = String.format(app.getString(R.string.monitorNBack), 2);
        boolean moved = false;
        View start = auto.findViewById(R.id.btnStartMonitor);
        // the instrument turns and searches in real time: the main looper keeps pace with it
        for (int i = 0; i < 6000 && start.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (!moved && shown.stream().anyMatch(m -> m.getMsg().equals(roundTwo))) {
                TARGETS[1][1] += 0.02;
                aimAll(null);
                moved = true;
            }
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        List<String> alarms = new ArrayList<>();
        for (com.peldeno.modulemonitor.bean.CollectMsgBean m : shown) {
            if (m.getType() == 1) alarms.add(m.getMsg());
        }
        return alarms;
    }

    /** Two rounds per loop, set on the settings tab. */
    private static void setRounds(MonitorMainAct page) throws InterruptedException {
        View settings = tab(page, 0, com.peldeno.modulemonitor.ui.fragment.MonitorMainSettingFrag.class);
        shown(settings.findViewById(R.id.btnAddMeasBack)).performClick();   // 1 -> 2
        shown(settings.findViewById(R.id.btnSet)).performClick();
        Waits.settle(1000);
    }

    @Test
    public void roundsStoreTheObservationsAndAMovedTargetRaisesTheAlarm() throws Exception {
        MonitorMainAct page = openMonitor();
        learn(page);
        setLimit(page);
        setLoop(page, "1", "5");
        setRounds(page);
        ProjectBean project = MonitorProjectManager.getInstance(app).getCurrentProjectBean();
        assertEquals(2, project.getCurrentMeasBack());
        List<com.peldeno.modulemonitor.bean.LearnPointBean> learned = LearnPointGroupManager.getInstance().getLearnPointsByName("default");
        assertEquals(3, learned.size());
        assertEquals("M2", learned.get(1).getName());
        assertEquals(90, learned.get(1).getHa(), 1e-6);
        List<String> alarms = runRounds(page);
        List<AttributesRow> first = MonitorDBManager.getInstance(app).getDataIml().query("projectName like 'default' and backTime = 1");
        assertEquals(8, first.size());
        AttributesRow m2 = first.get(1);
        assertEquals("M2", m2.getValueString("targetPointName"));
        assertEquals(120, (Double) m2.getValue("measE"), 1e-3);
        assertEquals(0, (Double) m2.getValue("measN"), 1e-3);
        // the first round raises nothing; the second finds M2 0.020 m farther (its vertical angle
        // 0.86" lower raises nothing), retries and gives up
        String alarm = alarms.get(0);
        assertTrue(alarm, alarm.startsWith(String.format(page.getString(R.string.monitor_n_back), 2)));
        assertTrue(alarm, alarm.contains("M2" + page.getString(R.string.monitor_measure_back_sd_diff) + "0.020m】"));
        for (String a : alarms) assertFalse(a, a.contains(page.getString(R.string.monitor_measure_back_va_diff)));
        assertEquals(page.getString(R.string.monitorLimitStop), alarms.get(alarms.size() - 1));
        // the next loop is due one interval (5 minutes) on
        long due = MonitorLoopManager.getInstance(app).getLoopBeanByID(project.getLoopID()).getLoopStartTime() - System.currentTimeMillis();
        assertTrue(String.valueOf(due), due > 4 * 60000 && due <= 5 * 60000);

        // the data page (the toolbar's data icon) lists the loop's rounds and exports them
        page.openDataManager();
        Waits.settle(500);
        Intent next = shadowOf(app).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(MonitorDataAct.class.getName())) next = shadowOf(app).getNextStartedActivity();
        MonitorDataAct data = Robolectric.buildActivity(MonitorDataAct.class, next).setup().visible().get();
        Waits.settle(250);
        assertEquals("default", ((android.widget.TextView) data.findViewById(R.id.tvProjectName)).getText().toString());
        RecyclerView rows = data.findViewById(R.id.recyclerViewLeft);
        assertEquals(24, rows.getAdapter().getItemCount());
        // on the 800x480 screen the first row shows its target and its loop beside it
        android.widget.TextView target = rows.getChildAt(0).findViewById(R.id.tvPrimaryKey);
        assertEquals("M1", target.getText().toString());
        assertTrue(target.getHeight() > 0);
        RecyclerView values = data.findViewById(R.id.recyclerViewRight);
        android.widget.TextView loop = (android.widget.TextView) ((android.view.ViewGroup) values.getChildAt(0).findViewById(R.id.layoutTextItems)).getChildAt(0);
        assertEquals("1", loop.getText().toString());
        int[] at = new int[2];
        loop.getLocationOnScreen(at);
        assertTrue(at[0] + loop.getWidth() <= 800);
        data.findViewById(R.id.btnMoreOperation).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        choices.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 800, 800);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Waits.settle(1000);
        File export = new File(ProgramConfigWrapper.GetInstance(app).getSoftwareStorageDirectory() + "/surveyStarExport/default_MonitorData");
        String[] files = export.list();
        assertEquals(1, files.length);
        String text = new String(java.nio.file.Files.readAllBytes(new File(export, files[0]).toPath()));
        assertTrue(files[0], files[0].endsWith("-1.SUC"));
        assertTrue(text, text.contains("\r\n1\r\nM1,\t000.0000000,\t002.5144700,\t100.1249220,"));
        assertTrue(text, text.contains("M2,\t090.0000000,\t001.2554700,\t120.0574879,"));
    }
}
