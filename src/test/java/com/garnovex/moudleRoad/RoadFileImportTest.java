package com.garnovex.moudleRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import com.garnovex.moudleRoad.activity.ImportStraightCurveTableActivity;
import com.garnovex.moudleRoad.design.frament.ImportStraightCurveTableFragment;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.Intersection;
import com.garnovex.road.RoadError;
import com.garnovex.road.southRoadLib;
import com.garnovex.stakeout.RoadDesignImport;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.utils.methods.RoadDesignManage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Road file import as the file import screen drives it: a .rd file (intersection points and an
 * extra stake) through RoadDesignImport, and a straight-curve table (xlsx) through the
 * /MoudleRoad/ImportStraightCurveTableActivity route, which lists the imported intersections.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadFileImportTest {

    @Test
    public void rdFileBecomesAListedRoadWithItsExtraStake() throws Exception {
        File rd = new File(RuntimeEnvironment.getApplication().getCacheDir(), "A1.rd");
        Files.write(rd.toPath(), ("JD0,1000,5000\nJD1,1200,5000,300\nJD2,1300,5200\n"
                + "JZ\tQ1\t150.0\t1150.0\t5000.0\t10.0\t0.0\t\t\n").getBytes(StandardCharsets.UTF_8));
        assertEquals(false, RoadDesignImport.importRoadFile(1, rd.getPath())); // type must fit the extension
        assertTrue(RoadDesignImport.importRoadFile(0, rd.getPath()));
        // listed as the road list screen (EditRoadListActivity) lists the project's roads
        assertTrue(Arrays.asList(IOFileManage.getChildFiles(ProjectManage.GetInstance().GetRoadDataDirectory(), ".road"))
                .contains(new File(ProjectManage.GetInstance().GetRoadDataDirectory(), "A1.road")));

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
