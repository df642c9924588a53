package com.garnovex.moudleTool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleTool.reduction.freedom.activity.FreedomStationReductionActivity;
import com.garnovex.project.ProjectManage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldeno.bean.OriginalDataBean;
import com.peldeno.bean.OriginalDataBean.StationData;
import com.peldeno.custombasicui.R;
import com.peldeno.test.JsonListActivity;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Calculate tag 0, free station reduction: two stations A and B whose orientations were off by 30°
 * and -20°; the common point C, fixed by its distances from A and B, turns each station's points
 * back into place.
 */
@RunWith(RobolectricTestRunner.class)
public class StationReductionTest {

    @Before
    public void startProgram() {
        StationHost.start();
    }

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    @Test
    public void pointsOfBothStationsTurnBackOntoTheCommonPoint() throws Exception {
        double[] a = {1000, 1000}, b = {1000, 1100}, c = {1080, 1030};
        StationData stationA = station("A", a, c, 30, new double[] {1050, 1000}, "P");
        StationData stationB = station("B", b, c, -20, new double[] {950, 1100}, "Q");
        File file = new File(ProjectManage.GetInstance().GetTempDirectory(), "original.json");   // as the program saves the original data
        file.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(file)) {
            JsonObject saved = new Gson().toJsonTree(new OriginalDataBean(Arrays.asList(stationA, stationB))).getAsJsonObject();
            for (JsonElement station : saved.getAsJsonArray("stationDataList")) station.getAsJsonObject().addProperty("type", 1000);
            w.write(saved.toString());
        }

        FreedomStationReductionActivity page = Robolectric.buildActivity(FreedomStationReductionActivity.class).setup().get();
        // the toolbar's saved-data list: the file picked replays it
        page.getExtra().performClick();
        Intent list = shadowOf(page).getNextStartedActivityForResult().intent;
        JsonListActivity files = Robolectric.buildActivity(JsonListActivity.class, list).setup().get();
        RecyclerView rows = files.findViewById(R.id.rvStation);
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 480);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("original.json".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText())) rows.getChildAt(i).performClick();
        }
        shadowOf(page).receiveResult(list, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        ShadowLooper.idleMainLooper();

        Field f = FreedomStationReductionActivity.class.getDeclaredField("allReductionPoints");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<ContentValues> points = (List<ContentValues>) f.get(page);
        assertEquals(4, points.size());   // station A, its point, station B, its point
        assertPoint(points.get(1), "P", 1050, 1000);
        assertPoint(points.get(3), "Q", 950, 1100);
    }

    private static void assertPoint(ContentValues v, String name, double n, double e) {
        assertEquals(name, v.getAsString("PointName"));
        assertEquals(n, v.getAsDouble("geo_x"), 0.001);
        assertEquals(e, v.getAsDouble("geo_y"), 0.001);
    }

    /** A station at st whose horizontal circle was turned by turn degrees: C and p as it measured them. */
    private static StationData station(String name, double[] st, double[] c, double turn, double[] p, String pName) {
        double[] cObs = turned(st, c, turn), pObs = turned(st, p, turn);
        double hd = Math.hypot(c[0] - st[0], c[1] - st[1]);
        return new StationData(name, name, st[0], st[1], 50,
                new StationData.SurveyData(1, "C", cObs[0], cObs[1], 50),
                new StationData.ETSData(1, name, 0, 90, hd, hd, 0, 0),
                Collections.singletonList(new StationData.SurveyData(2, pName, pObs[0], pObs[1], 50)),
                new StationData.BackStationData("BS" + name, name, 0, 0, 0, "0", "0"));
    }

    private static double[] turned(double[] st, double[] p, double turn) {
        double t = Math.toRadians(turn), dn = p[0] - st[0], de = p[1] - st[1];
        return new double[] {st[0] + dn * Math.cos(t) - de * Math.sin(t), st[1] + dn * Math.sin(t) + de * Math.cos(t)};
    }
}
