package com.garnovex.moudleData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.ui.activity.southmapcode.MapCodePoint;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.utils.methods.ExportFileManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Map codes (MapCodeManagerFragment -> PointMapCodeManager, MapCodePointTable): a point given a
 * map code is stored in the project, read back after a reload, and exported as
 * "name,code,N,E,Z" lines.
 */
@RunWith(RobolectricTestRunner.class)
public class MapCodeExportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mapCodedPointIsStoredAndExported() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PointMapCodeManager codes = PointMapCodeManager.getInstance(main);
        assertTrue(codes.addCodePoint("M1", "141111", "4110", new double[]{3000.5, 4000.25, 12.0}, "2024-01-01 08:00:00", ""));

        codes.loadCodePoints();
        List<MapCodePoint> stored = codes.getCodePoints();
        MapCodePoint m1 = stored.get(stored.size() - 1);
        assertEquals("M1", m1.getPointName());
        assertEquals("141111", m1.getMapCode());

        File out = tmp.newFile("mapcode.txt");
        ExportFileManager.Instance(main).exportFileMapCodePoints(out.getPath(), stored, Arrays.asList(stored.size() - 1), null);
        assertEquals(Arrays.asList("M1,141111,3000.5,4000.25,12.0"), Files.readAllLines(out.toPath()));
    }
}
