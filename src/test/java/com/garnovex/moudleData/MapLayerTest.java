package com.garnovex.moudleData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.widget.ListView;

import com.garnovex.componentthirdfram.map.overlayer.KmlOverlay;
import com.garnovex.componentthirdfram.map.overlayer.COverlay;
import com.garnovex.componentthirdfram.map.saxkml.KmlProperty;
import com.garnovex.componentthirdfram.map.saxkml.XMLContentHandler;
import com.garnovex.project.MapCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.peldeno.ui.activity.base.BaseMapImportActivity;
import com.peldeno.ui.activity.base.MapLayerManageActivity;
import com.peldeno.custombasicui.R;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;
import com.peldeno.ui.layer.control.BaseLayerControlManager;
import com.peldeno.ui.layer.control.LayerBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Background layers (/Data/MapLayerMangerActivityServer -> MapLayerManageActivity -> layer config
 * -> BaseLayerControlManager.initlayer): a KML file in the project's map folder, listed as a
 * visible layer, is drawn on the map view as an overlay holding its point and line; listed as
 * hidden, its overlay is taken off; a file of another type gets none; a shapefile polygon of two
 * outer rings with a hole each is drawn as two polygons.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h480dp-mdpi")
public class MapLayerTest {

    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document>\n"
            + "  <Placemark>\n    <name>A</name>\n    <Point>\n      <coordinates>113.1,23.1,0</coordinates>\n    </Point>\n  </Placemark>\n"
            + "  <Placemark>\n    <name>L</name>\n    <LineString>\n      <coordinates>113.1,23.1,0 113.3,23.2,0</coordinates>\n    </LineString>\n  </Placemark>\n"
            + "</Document>\n</kml>\n";

    private static Overlay waitForLayer(MapView map, int count) throws InterruptedException {
        for (int i = 0; i < 100 && map.getOverlays().size() < count; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        return map.getOverlays().get(map.getOverlays().size() - 1);
    }

    /** A one-point shapefile: the 100-byte header and one POINT record (x = E, y = N). */
    private static byte[] pointShp(double e, double n) {
        ByteBuffer b = ByteBuffer.allocate(128);
        b.putInt(0, 9994).putInt(24, 64);
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(28, 1000).putInt(32, 1);
        b.order(ByteOrder.BIG_ENDIAN).putInt(100, 1).putInt(104, 10);
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(108, 1).putDouble(112, e).putDouble(120, n);
        return b.array();
    }

    /** A one-record POLYGON shapefile whose parts are closed squares {E, N of the corner, side}, in order. */
    private static byte[] squaresShp(double[]... squares) {
        int n = squares.length, content = 44 + 4 * n + 80 * n;
        ByteBuffer b = ByteBuffer.allocate(108 + content);
        b.putInt(0, 9994).putInt(24, (108 + content) / 2);
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(28, 1000).putInt(32, 5);
        b.order(ByteOrder.BIG_ENDIAN).putInt(100, 1).putInt(104, content / 2);
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(108, 5).putInt(144, n).putInt(148, 5 * n);
        int at = 152 + 4 * n;
        for (int i = 0; i < n; i++) {
            b.putInt(152 + 4 * i, 5 * i);
            for (int[] c : new int[][]{{0, 0}, {0, 1}, {1, 1}, {1, 0}, {0, 0}}) {
                b.putDouble(at, squares[i][0] + c[0] * squares[i][2]).putDouble(at + 8, squares[i][1] + c[1] * squares[i][2]);
                at += 16;
            }
        }
        return b.array();
    }

    @Test
    public void importedShapefileIsDrawnWhereItLies() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        File survey = new File(ProjectManage.GetInstance().GetMapDataDirectory(), "survey");
        survey.mkdirs();
        Files.write(new File(survey, "wells.shp").toPath(), pointShp(500000, 3000000));

        // the layer list's add: the import screen's file list, type .shp, the file picked; the
        // layer list copies it into the map folder and lists it
        MapLayerManageActivity layers = Robolectric.buildActivity(MapLayerManageActivity.class).setup().get();
        layers.findViewById(R.id.ivAdd).performClick();
        Intent importScreen = shadowOf(layers).getNextStartedActivity();
        BaseMapImportActivity picker = Robolectric.buildActivity(BaseMapImportActivity.class, importScreen).setup().get();
        picker.selectFileType(picker.fileTypeList.indexOf(".shp"), ".shp");
        pick(picker.findViewById(R.id.list), "survey");
        pick(picker.findViewById(R.id.list), "wells.shp");
        picker.findViewById(R.id.tvFinishAdd).performClick();
        shadowOf(layers).receiveResult(importScreen, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        File copied = new File(ProjectManage.GetInstance().GetMapDataDirectory(), "wells.shp");
        for (int i = 0; i < 100 && !copied.exists(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(200);

        MapView map = new MapView(main);
        BaseLayerControlManager manager = BaseLayerControlManager.getInstance(main).init(map);
        int before = map.getOverlays().size();
        manager.initlayer();
        for (int i = 0; i < 100 && map.getOverlays().size() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        FolderOverlay layer = (FolderOverlay) map.getOverlays().get(map.getOverlays().size() - 1);
        COverlay points = (COverlay) layer.getItems().get(0);
        GeoPoint p = points.points.get(0);
        // E = 500000 lies on the map coordinate system's central meridian
        double cm = MapCoordSystemManage.getInstance().GetCoordinateSystemPar().getProjPar().getDptm().getDbCentMerd();
        assertEquals(cm, p.getLongitude(), 1e-7);
        assertEquals(27.1, p.getLatitude(), 0.1);
    }

    /** A shapefile polygon of two outer rings, each with a hole inside, is drawn as two polygons. */
    @Test
    public void shapefilePolygonOfTwoHoledPartsIsDrawnAsTwo() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        File survey = new File(ProjectManage.GetInstance().GetMapDataDirectory(), "survey");
        survey.mkdirs();
        Files.write(new File(survey, "fields.shp").toPath(), squaresShp(new double[]{500000, 3000000, 100},
                new double[]{500025, 3000025, 50}, new double[]{500200, 3000000, 100}, new double[]{500225, 3000025, 50}));
        MapView map = new MapView(main);
        BaseLayerControlManager.getInstance(main).init(map);
        int before = map.getOverlays().size();

        // the layer list's add: the file picked on the import screen is drawn on the map
        MapLayerManageActivity layers = Robolectric.buildActivity(MapLayerManageActivity.class).setup().get();
        layers.findViewById(R.id.ivAdd).performClick();
        Intent importScreen = shadowOf(layers).getNextStartedActivity();
        BaseMapImportActivity picker = Robolectric.buildActivity(BaseMapImportActivity.class, importScreen).setup().get();
        picker.selectFileType(picker.fileTypeList.indexOf(".shp"), ".shp");
        pick(picker.findViewById(R.id.list), "survey");
        pick(picker.findViewById(R.id.list), "fields.shp");
        picker.findViewById(R.id.tvFinishAdd).performClick();
        shadowOf(layers).receiveResult(importScreen, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        for (int i = 0; i < 100 && map.getOverlays().size() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        FolderOverlay layer = (FolderOverlay) map.getOverlays().get(map.getOverlays().size() - 1);
        COverlay areas = (COverlay) layer.getItems().get(2);
        for (int i = 0; i < 40 && areas.polygons.isEmpty(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals(2, areas.polygons.size());
        assertEquals(1, areas.polygons.get(1).getHoles().size());
    }

    @Test
    public void kmlLayerIsShownAndHidden() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        File mapDir = new File(ProjectManage.GetInstance().GetMapDataDirectory());
        mapDir.mkdirs();
        Files.write(new File(mapDir, "site.kml").toPath(), KML.getBytes(StandardCharsets.UTF_8));

        MapView map = new MapView(main);
        BaseLayerControlManager manager = BaseLayerControlManager.getInstance(main).init(map);
        List<LayerBean> layers = manager.loadLayerConfig();
        LayerBean kml = new LayerBean();
        kml.layername = "site.kml";
        kml.tableName = "site.kml";
        kml.visable = true;
        layers.add(kml);
        // a listed file of a type the map does not draw gets no overlay
        Files.write(new File(mapDir, "notes.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));
        LayerBean txt = new LayerBean();
        txt.layername = "notes.txt";
        txt.tableName = "notes.txt";
        txt.visable = true;
        layers.add(txt);
        manager.saveLayerConfig(layers);

        int before = map.getOverlays().size();
        manager.initlayer();
        Overlay shown = waitForLayer(map, before + 1);
        assertEquals(before + 1, map.getOverlays().size());
        KmlOverlay drawn = (KmlOverlay) ((FolderOverlay) shown).getItems().get(0);
        BoundingBox box = drawn.getBoundBox();
        assertEquals(23.2, box.getLatNorth(), 1e-9);
        assertEquals(113.1, box.getLonWest(), 1e-9);
        assertEquals(113.3, box.getLonEast(), 1e-9);

        layers = manager.loadLayerConfig();
        for (LayerBean bean : layers) {
            if (bean.layername.equals("site.kml")) bean.visable = false;
        }
        manager.saveLayerConfig(layers);
        manager.initlayer();
        assertFalse(map.getOverlays().contains(shown));
        assertTrue(new File(mapDir, "site.kml").exists());
    }

    /**
     * A KML line written one tuple a line without heights, and a point written with no text
     * between its tags, are both read.
     */
    @Test
    public void kmlLineOnSeveralLinesAndACompactPointAreRead() throws Exception {
        String kml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document>\n"
                + "  <Placemark>\n    <name>L</name>\n    <LineString>\n      <coordinates>\n"
                + "        113.1,23.1\n        113.3,23.2\n      </coordinates>\n    </LineString>\n  </Placemark>\n"
                + "<Placemark><name>A</name><Point><coordinates>113.2,23.15,5</coordinates></Point></Placemark>\n"
                + "</Document>\n</kml>\n";
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XMLContentHandler handler = new XMLContentHandler(RuntimeEnvironment.getApplication(), "");
        factory.newSAXParser().parse(new ByteArrayInputStream(kml.getBytes(StandardCharsets.UTF_8)), handler);
        KmlProperty kmlProperty = handler.getKmlProperty();

        List<GeoPoint> line = kmlProperty.getKmlLines().get(0).getGeoPointList();
        assertEquals(2, line.size());
        assertEquals(23.2, line.get(1).getLatitude(), 1e-9);
        assertEquals(113.3, line.get(1).getLongitude(), 1e-9);
        GeoPoint point = kmlProperty.getKmlPoints().get(0).getGeoPointList().get(0);
        assertEquals("A", kmlProperty.getKmlPoints().get(0).getName());
        assertEquals(23.15, point.getLatitude(), 1e-9);
        assertEquals(5.0, point.getAltitude(), 1e-9);
    }

    /** The layer list's add of a KML file while the graphics tab's map is up: its point and line are drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addedKmlLayerIsDrawnOnTheMap() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        File folder = new File(ProjectManage.GetInstance().GetMapDataDirectory(), "import");
        folder.mkdirs();
        Files.write(new File(folder, "site.kml").toPath(), KML.getBytes(StandardCharsets.UTF_8));
        MapView map = new MapView(main);
        BaseLayerControlManager.getInstance(main).init(map).initlayer();
        int before = map.getOverlays().size();

        MapLayerManageActivity layers = Robolectric.buildActivity(MapLayerManageActivity.class).setup().get();
        layers.findViewById(R.id.ivAdd).performClick();
        Intent importScreen = shadowOf(layers).getNextStartedActivity();
        BaseMapImportActivity picker = Robolectric.buildActivity(BaseMapImportActivity.class, importScreen).setup().get();
        picker.selectFileType(picker.fileTypeList.indexOf(".kml"), ".kml");
        pick(picker.findViewById(R.id.list), "import");
        pick(picker.findViewById(R.id.list), "site.kml");
        picker.findViewById(R.id.tvFinishAdd).performClick();
        shadowOf(layers).receiveResult(importScreen, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        for (int i = 0; i < 100 && map.getOverlays().size() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(300);

        map.getController().setZoom(10.0);
        map.getController().setCenter(new GeoPoint(23.15, 113.2));
        map.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 800, 480);
        Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(screen));
        Point a = map.getProjection().toPixels(new GeoPoint(23.1, 113.1), null);
        Point b = map.getProjection().toPixels(new GeoPoint(23.2, 113.3), null);
        assertEquals("point A's symbol", 0xFF3949AB, screen.getPixel(a.x + 5, a.y + 5));
        assertEquals("the line halfway", 0xFF778899, screen.getPixel((a.x + b.x) / 2, (a.y + b.y) / 2));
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
