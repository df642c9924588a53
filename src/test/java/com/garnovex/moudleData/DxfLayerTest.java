package com.garnovex.moudleData;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garnovex.componentthirdfram.map.overlayer.COverlay;
import com.garnovex.project.MapCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.peldeno.custombasicui.R;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.ui.activity.base.BaseMapImportActivity;
import com.peldeno.ui.activity.base.MapLayerManageActivity;
import com.peldeno.ui.layer.control.BaseLayerControlManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * DXF background layer: a DXF picked on the layer screen's import screen is copied into the map folder and, listed,
 * drawn by BaseLayerControlManager (TeighaDWGJni.open / readNext): its line where it lies; the
 * layer screen draws no arcs, so the arc beside it adds nothing. Two DXF layers loaded together get an
 * overlay each under its own name, and hiding one on the layer screen takes off only its own.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h480dp-mdpi")
public class DxfLayerTest {

    /** A LINE from (E 500000, N 3000000) 100 m north, and an ARC of radius 50 around its start. */
    private static final String DXF = "0\nSECTION\n2\nENTITIES\n"
            + "0\nLINE\n8\n0\n10\n500000\n20\n3000000\n30\n0\n11\n500000\n21\n3000100\n31\n0\n"
            + "0\nARC\n8\n0\n10\n500000\n20\n3000000\n30\n0\n40\n50\n50\n0\n51\n90\n"
            + "0\nENDSEC\n0\nEOF\n";

    @Test
    public void importedDxfLineIsDrawnWhereItLies() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        File drawings = new File(ProjectManage.GetInstance().GetMapDataDirectory(), "drawings");
        drawings.mkdirs();
        Files.write(new File(drawings, "plan.dxf").toPath(), DXF.getBytes(StandardCharsets.US_ASCII));

        // the graphics view's map holds the layers; its layer button opens the layer screen
        MapView map = new MapView(main);
        BaseLayerControlManager manager = BaseLayerControlManager.getInstance(main).init(map);
        MapLayerManageActivity layers = Robolectric.buildActivity(MapLayerManageActivity.class).setup().get();
        layers.findViewById(R.id.ivAdd).performClick();
        Intent importScreen = shadowOf(layers).getNextStartedActivity();
        assertEquals(BaseMapImportActivity.class.getName(), importScreen.getComponent().getClassName());
        // the file picker: type .dxf, into the folder, the file picked, Finish
        BaseMapImportActivity picker = Robolectric.buildActivity(BaseMapImportActivity.class, importScreen).setup().get();
        picker.selectFileType(picker.fileTypeList.indexOf(".dxf"), ".dxf");
        pick(picker.findViewById(R.id.list), "drawings");
        pick(picker.findViewById(R.id.list), "plan.dxf");
        picker.findViewById(R.id.tvFinishAdd).performClick();
        shadowOf(layers).receiveResult(importScreen, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        File copied = new File(ProjectManage.GetInstance().GetMapDataDirectory(), "plan.dxf");
        for (int i = 0; i < 100 && !copied.exists(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(200);

        int before = map.getOverlays().size();
        manager.initlayer();
        for (int i = 0; i < 100 && map.getOverlays().size() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        FolderOverlay layer = (FolderOverlay) map.getOverlays().get(map.getOverlays().size() - 1);
        COverlay lines = (COverlay) layer.getItems().get(1);
        for (int i = 0; i < 100 && lines.lines.isEmpty(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        assertEquals("plan.dxf", layer.getName());
        assertEquals(1, lines.lines.size());
        GeoPoint start = lines.lines.get(0).getActualPoints().get(0);
        // E = 500000 lies on the map coordinate system's central meridian
        double cm = MapCoordSystemManage.getInstance().GetCoordinateSystemPar().getProjPar().getDptm().getDbCentMerd();
        assertEquals(cm, start.getLongitude(), 1e-7);
        assertEquals(27.1, start.getLatitude(), 0.1);
    }

    /** Two DXF layers loaded together get an overlay each, under its own name; hiding one takes off its own only. */
    @Test
    public void hidingOneOfTwoDxfLayersTakesOffItsOwnOverlay() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BaseLayerControlManager.getInstance(main).init(new MapView(main));
        importDxf("a.dxf");
        importDxf("b.dxf");

        // the graphics view opened again: its new map loads both layers at once
        MapView map = new MapView(main);
        BaseLayerControlManager.getInstance(main).init(map).initlayer();
        for (int i = 0; i < 100 && overlayNames(map).size() < 2; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        assertEquals(Arrays.asList("a.dxf", "b.dxf"), overlayNames(map));

        // the layer screen: a's row tapped hides it
        MapLayerManageActivity layers = Robolectric.buildActivity(MapLayerManageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = layers.findViewById(R.id.rcvLayer);
        ArrayList<View> titles = new ArrayList<>();
        rows.findViewsWithText(titles, "a.dxf", View.FIND_VIEWS_WITH_TEXT);
        rows.findContainingItemView(titles.get(0)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("b.dxf"), overlayNames(map));
    }

    /** Names of the layer overlays on the map, in order. */
    private static List<String> overlayNames(MapView map) {
        List<String> names = new ArrayList<>();
        for (Object overlay : map.getOverlays()) {
            if (overlay instanceof FolderOverlay) names.add(((FolderOverlay) overlay).getName());
        }
        return names;
    }

    /** The layer screen's add: the import screen, type .dxf, the file (written into a folder of the map folder) picked. */
    private static void importDxf(String name) throws Exception {
        File drawings = new File(ProjectManage.GetInstance().GetMapDataDirectory(), "drawings");
        drawings.mkdirs();
        Files.write(new File(drawings, name).toPath(), DXF.getBytes(StandardCharsets.US_ASCII));
        MapLayerManageActivity layers = Robolectric.buildActivity(MapLayerManageActivity.class).setup().get();
        layers.findViewById(R.id.ivAdd).performClick();
        Intent importScreen = shadowOf(layers).getNextStartedActivity();
        BaseMapImportActivity picker = Robolectric.buildActivity(BaseMapImportActivity.class, importScreen).setup().get();
        picker.selectFileType(picker.fileTypeList.indexOf(".dxf"), ".dxf");
        pick(picker.findViewById(R.id.list), "drawings");
        pick(picker.findViewById(R.id.list), name);
        picker.findViewById(R.id.tvFinishAdd).performClick();
        shadowOf(layers).receiveResult(importScreen, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        File copied = new File(ProjectManage.GetInstance().GetMapDataDirectory(), name);
        for (int i = 0; i < 100 && !copied.exists(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    /** Draws the list's rows and clicks the one of that file. */
    private static void pick(ListView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 400);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((File) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(list.getChildAt(i), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no file " + name);
    }
}
