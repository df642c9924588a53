package com.garnovex.moudleStation;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.project.ProjectManage;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.utils.methods.PointManager;

import java.io.File;
import java.io.FileWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the program and gives it an open point store and an instrument target. */
final class StationHost {
    private StationHost() {
    }

    static void start() {
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        if (!ProjectManage.GetInstance().IsOpen()) {
            // The project could not be created (see the report): open its point store as
            // ProjectOpen does.
            File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Survey");
            dir.mkdirs();
            SurveyManager.InstanceManger(null).openOrCreateSurveyManager(dir.getPath(), "st" + System.nanoTime());
            PointManager.getInstance(null).clearTempList();
        }
    }

    static void storePoint(String name, double n, double e, double z) {
        PointManager.getInstance(null).savePointInfoToSurveyTable(name, "", "", 2001L, n, e, z);
    }

    static void aimAt(double n, double e, double z) throws Exception {
        File f = File.createTempFile("target", ".properties");
        try (FileWriter w = new FileWriter(f)) {
            w.write("N=" + n + "\nE=" + e + "\nZ=" + z + "\n");
        }
        System.setProperty("instrument.target", f.getPath());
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
}
