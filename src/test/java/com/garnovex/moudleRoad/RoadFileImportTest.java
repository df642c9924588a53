package com.garnovex.moudleRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.garnovex.moudleRoad.activity.EditRoadListActivity;
import com.garnovex.moudleRoad.activity.ImportStraightCurveTableActivity;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.ui.input.SurveyFileImportActivity;
import com.garnovex.moudleRoad.design.frament.ImportStraightCurveTableFragment;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.Intersection;
import com.garnovex.road.RoadError;
import com.garnovex.road.southRoadLib;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.utils.methods.RoadDesignManage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Road file import through the file import screen: a .rd file (intersection points and an extra
 * stake) picked in its file browser, and a straight-curve table (xlsx) through the
 * /MoudleRoad/ImportStraightCurveTableActivity route, which lists the imported intersections.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadFileImportTest {

    /** The row of a list whose text reads name, or null. */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), name)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void rdFilePickedOnTheImportScreenBecomesAListedRoadWithItsExtraStake() throws Exception {
        StationHost.start();
        File dir = new File(ProjectManage.GetInstance().GetRoadDataDirectory());
        dir.mkdirs();
        File rd = new File(dir, "A1.rd");
        Files.write(rd.toPath(), ("JD0,1000,5000\nJD1,1200,5000,300\nJD2,1300,5200\n"
                + "JZ\tQ1\t150.0\t1150.0\t5000.0\t10.0\t0.0\t\t\n").getBytes(StandardCharsets.UTF_8));
        // as the road list's "Input data" item starts it: the browser opens on the road folder, type .rd
        SurveyFileImportActivity importer = Robolectric.buildActivity(SurveyFileImportActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ListView files = importer.findViewById(R.id.list);
        View a1 = row(files, "A1.rd");
        assertNotNull("A1.rd is offered", a1);
        int at = files.getFirstVisiblePosition() + files.indexOfChild(a1);
        files.performItemClick(a1, at, files.getItemIdAtPosition(at));
        for (int i = 0; i < 200 && !importer.isFinishing(); i++) {
            Thread.sleep(25); // the import runs in the background
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(importer.isFinishing());

        // listed by the road list screen
        EditRoadListActivity roads = Robolectric.buildActivity(EditRoadListActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(row(roads.findViewById(R.id.rvRoadList), "A1.road"));

        RoadDesignManage m = RoadDesignManage.GetInstance();
        RoadError rc = m.openRoadFile("A1.road", false);
        assertTrue(rc == RoadError.ROAD_DESIGN_SUCCEED || rc == RoadError.ERROR_LACK_VERTICAL_CURVE);
        assertEquals(3, m.getIntersectionCount());
        Intersection p = new Intersection();
        m.getIntersection(1, p);
        assertEquals(300, p.getRadius(), 0);
        // the extra stake of the .rd file comes with the road
        assertEquals(m.getStakeCoordinateCount() + 1, southRoadLib.GetStakeCount(m.getSettingOutHandle()));
    }

    @Test
    public void straightCurveTableIsSavedPerSheetAndListed() throws Exception {
        File xlsx = new File(RuntimeEnvironment.getApplication().getCacheDir(), "table.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            XSSFSheet sheet = wb.createSheet("Line A");
            Object[][] rows = {{"交  点  号", "N (X)", "E (Y)", "半    径", "线长度", "线参数"},
                    {1, 2, 3, 4, 5, 6},
                    {"QD", 1000, 5000, "", "", ""},
                    {"JD1", 1200, 5000, 250, 40, 100},
                    {"ZD", 1300, 5200, "", "", ""}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    Object v = rows[r][c];
                    if (v instanceof Integer) {
                        row.createCell(c).setCellValue((Integer) v);
                    } else if (!"".equals(v)) {
                        row.createCell(c).setCellValue((String) v);
                    }
                }
            }
            wb.write(out);
        }
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup(); // opens the project
        ShadowLooper.idleMainLooper();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportStraightCurveTableActivity.class)
                .putExtra("strImportFilepath", xlsx.getPath());
        ImportStraightCurveTableActivity a = Robolectric.buildActivity(ImportStraightCurveTableActivity.class, intent).setup().get();
        assertTrue(new File(ProjectManage.GetInstance().GetRoadDataDirectory(), "LineA.road").isFile());

        ImportStraightCurveTableFragment f = (ImportStraightCurveTableFragment) a.getSupportFragmentManager().getFragments().get(0);
        assertEquals(3, f.getCountItem());
        Intersection pi = new Intersection();
        RoadDesignManage m = RoadDesignManage.GetInstance();
        m.openRoadFile("LineA.road", false);
        m.getIntersection(1, pi);
        assertEquals("JD1", pi.getName());
        assertEquals(250, pi.getRadius(), 0);
        assertEquals(40, pi.getLength1(), 0);
        // A²/L equals R: the spiral starts from the straight (start radius -1)
        assertEquals(-1, pi.getStartRadius(), 0);
    }
}
