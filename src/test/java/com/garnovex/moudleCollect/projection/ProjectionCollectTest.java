package com.garnovex.moudleCollect.projection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnovex.moudleCollect.R;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.utils.methods.PointManager;
import com.vividsolutions.jts.geom.Coordinate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** K projection (Collect, kelida/foreign): a measured point projected onto the line, its data tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class ProjectionCollectTest {

    @After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    private static String text(View page, int id) {
        TextView v = page.findViewById(id);
        StationHost.press(v);   // shown with a size
        return v.getText().toString();
    }

    @Test
    public void measuredPointProjectedOntoTheLineShownOnTheDataTab() throws Exception {
        StationHost.start();
        // the line the create-line page hands over: (0, 10, 0) to (40, 10, 4)
        ProjectionCollect page = Robolectric.buildActivity(ProjectionCollect.class, new Intent()
                .putExtra("pointStart", new Coordinate(0, 10, 0))
                .putExtra("pointEnd", new Coordinate(40, 10, 4))).setup().visible().get();
        StationHost.aimAt(20, 15, 3);
        StationHost.settle();
        StationHost.press(page.findViewById(R.id.btnSurvey));
        StationHost.settle();
        StationHost.press(page.findViewById(R.id.btnCal));
        StationHost.settle();
        View data = null;   // the data tab (the point tab has its own Save and Previous step)
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProjectionDataFragment) data = f.getView();
        }
        // foot at t = 812 / 1616 along the line: (20.099, 10, 2.010)
        assertEquals("20.099", text(data, R.id.tvNp));
        assertEquals("10.000", text(data, R.id.tvEp));
        assertEquals("2.010", text(data, R.id.tvZp));
        assertEquals("20.199", text(data, R.id.tvLong));     // 812 / sqrt(1616)
        assertEquals("5.098", text(data, R.id.tvOffest));    // measured point to the foot
        assertEquals("0.990", text(data, R.id.tvDelh));      // 3 - 2.010
        ((TextView) data.findViewById(R.id.edContain1)).setText("F1");
        StationHost.press(data.findViewById(R.id.btnSave));
        assertEquals(page.getString(R.string.global_save_success), ShadowToast.getTextOfLatestToast());
        android.content.ContentValues saved = PointManager.getInstance(null).getAllCoordinatePoint().get(0);   // the foot, the only point
        assertEquals("F1", PointManager.getInstance(null).getPointName(saved));
        assertEquals(20.099, (Double) saved.get("geo_x"), 1e-3);
        StationHost.press(data.findViewById(R.id.btnPreStep));   // back to the line
        assertTrue(page.isFinishing());
    }
}
