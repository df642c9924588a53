package com.garnovex.moudleCollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.garnovex.moudleCollect.R;
import com.garnovex.moudleCollect.fragment.CollectPointOppsiteFragment2;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.bean.SurveyData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Opposite side / missing line (Collect -> tag 4): two measured points give bearing, distances and slope. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class OppsiteAddPointActivityTest {
    private final List<ArrayList<ArrayList<Double>>> results = new ArrayList<>();

    public void onEvent(SurveyData.SurveyRecive r) {
        if (r.getOpList() != null) results.add(r.getOpList());
    }

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        EventBus.getDefault().unregister(this);
        StationHost.reset();
    }

    private static void measure(String name, double n, double e, double z) throws Exception {
        StationHost.aimAt(n, e, z);
        Thread.sleep(600); // the measure buttons ignore a second press within 500 ms
        OppsiteAddPointActivity add = Robolectric.buildActivity(OppsiteAddPointActivity.class,
                new Intent().putExtra("pointName", name).putExtra("firstPoint", true)).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StationHost.press(add.findViewById(R.id.btSurvey));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the measured N shows beside its label, not in place of it
        android.widget.TextView tvN = add.findViewById(R.id.tvN);
        assertEquals(String.format("%.3f", n), tvN.getText().toString());
        assertEquals("N", ((android.widget.TextView) ((android.view.ViewGroup) tvN.getParent()).getChildAt(0)).getText());
        StationHost.press(add.findViewById(R.id.btComplete));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void missingLineBetweenTwoMeasuredPoints() throws Exception {
        StationHost.start();
        EventBus.getDefault().register(this);
        CustomCollectActivity collect = Robolectric.buildActivity(CustomCollectActivity.class,
                new Intent().putExtra("Enter", 4)).setup().visible().get();
        ShadowLooper.idleMainLooper();
        Fragment page = null;
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectPointOppsiteFragment2) page = f;
        }
        // no point yet: refused
        page.getView().findViewById(R.id.tvCalculate).performClick();
        assertEquals(collect.getString(R.string.skin_one_point_less), ShadowToast.getTextOfLatestToast());
        measure("A", 10, 0, 1);
        measure("B", 10, 10, 3);
        page.getView().findViewById(R.id.tvCalculate).performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<Double> ab = results.get(results.size() - 1).get(0);
        assertEquals(90 * 36000, ab.get(0), 1e-3);           // bearing A -> B: due east
        assertEquals(10, ab.get(1), 1e-6);                   // horizontal distance
        assertEquals(Math.hypot(10, 2), ab.get(2), 1e-6);    // slope distance
        assertEquals(2, ab.get(3), 1e-6);                    // height difference
        assertEquals(0.2, ab.get(4), 1e-6);                  // slope
        // the data tab lists the pair as one labelled row, not a row the list's height
        collect.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        android.view.View list = collect.findViewById(R.id.rvResult);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 400);
        android.view.View row = ((android.view.ViewGroup) list).getChildAt(0);
        assertTrue(row.getHeight() < 100);
        assertEquals("p1-p2", ((android.widget.TextView) row.findViewById(R.id.tvPointName)).getText().toString());
        // the lock switch pressed: every point is taken from P1, so the second pair is A -> C, not B -> C
        measure("C", 0, 20, 0);
        collect.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        StationHost.press(page.getView().findViewById(R.id.ivSwitch));
        StationHost.press(page.getView().findViewById(R.id.tvCalculate));
        ShadowLooper.idleMainLooper();
        assertEquals(Math.hypot(10, 20), results.get(results.size() - 1).get(1).get(1), 1e-6);
    }
}
