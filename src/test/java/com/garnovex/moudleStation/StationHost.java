package com.garnovex.moudleStation;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.project.ProjectManage;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.testing.Waits;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.utils.methods.PointManager;

import java.io.File;
import java.io.FileWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the program and gives it an open point store and an instrument target. */
public final class StationHost {
    private StationHost() {
    }

    /** Starts the program at its main screen, which it gives back. */
    public static CustomSurveyStarMainActivity start() {
        CustomSurveyStarMainActivity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        if (!ProjectManage.GetInstance().IsOpen()) {
            // The project could not be created (see the report): open its point store as
            // ProjectOpen does.
            File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Survey");
            dir.mkdirs();
            SurveyManager.InstanceManger(null).openOrCreateSurveyManager(dir.getPath(), "st" + System.nanoTime());
            PointManager.getInstance(null).clearTempList();
        }
        return main;
    }

    /** Opens the Station menu, clicks the entry with this label and opens the screen it starts. */
    static android.app.Activity openFromMenu(int label) throws ClassNotFoundException {
        return openFromMenu(StationPopupWindow.class, RuntimeEnvironment.getApplication().getString(label));
    }

    /**
     * Opens a main-screen menu (Station, Collect, Stakeout popup), clicks the entry with this label
     * and opens the screen it starts.
     */
    public static android.app.Activity openFromMenu(Class<? extends android.app.Activity> menuClass, String label) throws ClassNotFoundException {
        android.app.Activity menu = Robolectric.buildActivity(menuClass).setup().visible().get();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = menu.findViewById(R.id.rvTitles);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            android.widget.TextView item = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitle);
            if (item.getText().toString().equals(label)) {
                item.performClick();
                break;
            }
        }
        android.content.Intent next = org.robolectric.Shadows.shadowOf(menu).getNextStartedActivity();
        if (next == null) {
            next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return open(next);
    }

    /** Opens the screen a screen started, with the extras it was given. */
    public static android.app.Activity open(android.content.Intent next) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().visible().get();
    }

    /** Lets the program's angle poll and the instrument's answers run for about 0.6 s. */
    public static void settle() throws InterruptedException {
        Waits.settle(600);
    }

    public static void storePoint(String name, double n, double e, double z) {
        PointManager.getInstance(null).savePointInfoToSurveyTable(name, "", "", 2001L, n, e, z);
    }

    public static void aimAt(double n, double e, double z) throws Exception {
        File f = File.createTempFile("target", ".properties");
        try (FileWriter w = new FileWriter(f)) {
            w.write("N=" + n + "\nE=" + e + "\nZ=" + z + "\n");
        }
        System.setProperty("instrument.target", f.getPath());
    }

    /** A person presses the view: it has to be shown with a size (a 0 px button cannot be pressed). */
    public static void press(android.view.View v) {
        org.junit.Assert.assertTrue(v.getResources().getResourceEntryName(v.getId()) + " is shown with a size",
                v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
    }

    /** The dialog shown last that holds the view of this id: the one over the others, which a person sees. */
    public static android.app.Dialog shownDialogWith(int id) {
        ShadowLooper.idleMainLooper();
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(id) != null).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError("no dialog shows view " + id));
    }

    /** The last station record (Type 1000 station, 1001 backsight) saved in the point store. */
    static ContentValues lastStationRecord(int type) {
        IDatabaseService station = (IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation();
        try (Cursor c = station.rawQuery("select * from ETSStationTable where Type = " + type + " order by ID desc")) {
            if (!c.moveToFirst()) return null;
            ContentValues v = new ContentValues();
            android.database.DatabaseUtils.cursorRowToContentValues(c, v);
            return v;
        }
    }

    /**
     * The program keeps its instrument link, point store, station and settings in static
     * singletons that outlive a test's Application: dropped after each test, so the next one
     * starts as the program does.
     */
    public static void reset() throws ReflectiveOperationException {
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
                {"com.garnovex.project.ProjectManage", "m_ProjectManage"}};
        for (String[] f : statics) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        com.peldeno.utils.ControlGlobalConstant.reClearList();
        de.greenrobot.event.EventBus.getDefault().removeAllStickyEvents();
    }
}
