/*
 * Map screen for drawing points, lines and polygons on an osmdroid map and for picking a drawn
 * shape as the stakeout target. onCreate checks for updates, loads the list of coordinate system
 * files, builds the map with two vector layers and wires the mode buttons. It then installs a
 * touch listener that does all the drawing when the finger lifts. isCollect picks the mode (0 adds
 * shapes, 1 picks a shape, any other value does nothing), and selectType picks the shape to add.
 * coordinatelist and polygon carry pending taps from one touch to the next. Shapes on layer are
 * stored with longitude as x and latitude as y, and the picked copy lives on stakeLayer.
 */
package com.peldeno.surveystarexpand;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.peldeno.utils.update.TotalStationUpdateListener;
import com.peldeno.utils.update.UpdateHelp;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.project.ProjectManage;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.util.GeometryTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mil.nga.proj.ProjectionFactory;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.geopackage.GeoPackageOverlay;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.vector.Drawable;
import org.osmdroid.views.overlay.vector.ProjectTransformation;
import org.osmdroid.views.overlay.vector.SampleVectorLayer;
import org.osmdroid.views.overlay.vector.Style;
import org.osmdroid.views.overlay.vector.StyleFactory;

public class MainActivity extends Activity {

    private MapView mMapView;
    private SampleVectorLayer layer = null;
    private SampleVectorLayer stakeLayer = null;
    private UpdateHelp updateHelp;

    private boolean ismove = false;
    private RadioGroup group = null;
    private int selectType = 0;
    private GeometryFactory factory = new GeometryFactory();
    /**
     * Holds taps not yet turned into a finished shape: at most one for lines, and every tap so far
     * for the current polygon.
     */
    private List<Coordinate> coordinatelist = new ArrayList<Coordinate>();
    /**
     * The polygon most recently added to layer, kept so that the next tap can replace it.
     */
    private Polygon polygon = null;
    /**
     * 0表示添加
     * 1表示放样
     * 2表示图像标定
     */
    private int isCollect = -1;
    /**
     * 最近的要素
     */
    private Geometry closerG = null;
    private GeometryTransformer geometryTransformer;
    private boolean isAddStakeout = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //做版本升级测试
        checkNewVersion();
        initData();
        initMap();
        initUI();
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is handled, so a drag or a pinch draws once, at the point where
                // the finger lifts. Every path returns false, which leaves the map's own pan and
                // zoom handling in place.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    //可多点touch放大操作调整位置
                    Projection projection = mMapView.getProjection();
                    GeoPoint geoPoint = (GeoPoint) projection.fromPixels((int) x, (int) y);
                    if(isCollect == 0){
                        //添加模式
                        if(selectType == 0){
                            Style style = StyleFactory.createPointSytle(getApplicationContext());
                            // x is longitude and y is latitude, the order used by every shape
                            // created in this listener.
                            Point point = factory.createPoint(new Coordinate(geoPoint.getLongitude(), geoPoint.getLatitude()));
                            layer.add(point, style);
                            mMapView.invalidate();
                        }else if(selectType == 1){
                            coordinatelist.add(new Coordinate(geoPoint.getLongitude(), geoPoint.getLatitude()));
                            // Two taps make a segment, and then the older tap is dropped. Taps A,
                            // B, C therefore give segments A-B and B-C, each added as a separate
                            // LineString.
                            if(coordinatelist.size() == 2){
                                Style style = StyleFactory.createLineSytleTemp(getApplicationContext());
                                LineString lineString = factory.createLineString(new Coordinate[]{coordinatelist.get(0), coordinatelist.get(1)});
                                layer.add(lineString, style);
                                coordinatelist.remove(0);
                                mMapView.invalidate();
                            }
                        }else if(selectType == 2){
                            coordinatelist.add(new Coordinate(geoPoint.getLongitude(), geoPoint.getLatitude()));
                            // A JTS ring must be closed and hold at least four coordinates, so
                            // three taps is the minimum. For taps A, B, C the array built below is
                            // A, B, C, A.
                            if(coordinatelist.size() >= 3){
                                //移除上一次加的
                                if(polygon != null){
                                    layer.remove(polygon);
                                }
                                Style style = StyleFactory.createStakeoutPointSytleTemp(getApplicationContext());
                                Coordinate[] coordinates = new Coordinate[coordinatelist.size()+1];
                                int i = 0;
                                for(Coordinate coordinate : coordinatelist){
                                    coordinates[i] = coordinate;
                                    i++;
                                }
                                coordinates[i] = coordinatelist.get(0);
                                polygon = factory.createPolygon(coordinates);
                                layer.add(polygon, style);
                                mMapView.invalidate();
                            }
                        }

                    }else if(isCollect == 1){
                        android.graphics.Point point = mMapView.getProjection().unrotateAndScalePoint(((int) x), ((int) y), null);
                        IGeoPoint pointgeo1 = mMapView.getProjection().fromPixels(point.x, point.y);
                        IGeoPoint pointgeo2 = mMapView.getProjection().fromPixels(point.x, point.y);
                        org.osmdroid.util.BoundingBox bounding = new org.osmdroid.util.BoundingBox(pointgeo1.getLatitude(), pointgeo1.getLongitude(), pointgeo2.getLatitude(), pointgeo2.getLongitude());
                        Iterator<Drawable> iterator = layer.query(layer.getQueryBoundingBox(bounding));
                        while(iterator.hasNext()) {
                            //只有点的情况下，判断距离 其他要素判断有交集
                            Drawable drawable = iterator.next();
                            Geometry g = drawable.getGeometry();
                            // A shape matches when it contains the tap or lies within 0.0001
                            // coordinate units of it, which here is degrees. The first match ends
                            // the search.
                            if(g.contains(factory.createPoint(new Coordinate(geoPoint.getLongitude(), geoPoint.getLatitude()))) || g.isWithinDistance(factory.createPoint(new Coordinate(geoPoint.getLongitude(), geoPoint.getLatitude())), 0.0001)){
                                // Only one highlighted copy is kept: the previous copy is removed
                                // from stakeLayer before the new clone is added.
                                if(closerG != null){
                                    stakeLayer.remove(closerG);
                                }
                                // A clone is stored, so stakeLayer and layer hold different
                                // objects for the same shape.
                                closerG = ((Geometry)g.clone());
                                Style style = StyleFactory.createStakeoutLineSytleTemp(getApplicationContext());
                                //画出线和面，放样是点
                                stakeLayer.add(closerG, style);
                                geometryTransformer.transform(closerG);
                                mMapView.invalidate();
                                return false;
                            }
                        }
                    }else {
                        //关闭状态
                    }
                }
                return false;
            }
        });
    }

    private void checkNewVersion() {
        // The update check is skipped entirely when app_identifier is zero or negative. The helper
        // is built once and reused by later calls.
        if(ControlDataSourceGlobalUtil.app_identifier <= 0)
            return;
        if (null == updateHelp) {
            updateHelp = new UpdateHelp(this);
            updateHelp.forbidUpdate(true);
            updateHelp.setUpdateListener(new TotalStationUpdateListener(this));
        }
        updateHelp.queryNewVersion();
    }

    private void initData() {
        ControlDataSourceCoordinateSystem controlDataSourceCoordinateSystem = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem();
        controlDataSourceCoordinateSystem.clear();
        // WGS84.sys is added first, then every other .sys file in the project's coordinate system
        // directory. The compareTo check is case-sensitive and keeps a file with exactly that name
        // from being listed twice.
        File[] files = IOFileManage.getChildFiles(ProjectManage.GetInstance().GetCoordSysDataDirectory(), ".sys");
        controlDataSourceCoordinateSystem.AddCoordinateSystemName("WGS84.sys");
        for (int i = 0; i < files.length; i++) {
            if ("WGS84.sys".compareTo(files[i].getName()) != 0)
                controlDataSourceCoordinateSystem.AddCoordinateSystemName(files[i].getName());
        }
    }

    private void initUI() {
        group = (RadioGroup)findViewById(R.id.radioGroup);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the shape type clears pending taps, so a new line or polygon never
                // joins points from the previous shape. polygon is reset only for the polygon
                // choice, so the next polygon is added alongside the old one instead of replacing
                // it.
                switch (checkedId){
                    case R.id.radioPoint:
                        coordinatelist.clear();
                        selectType = 0;
                        break;
                    case R.id.radioLine:
                        coordinatelist.clear();
                        selectType = 1;
                        break;
                    case R.id.radioPolygon:
                        coordinatelist.clear();
                        polygon = null;
                        selectType = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        findViewById(R.id.collect).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Entering add mode swaps the visible panels and takes the highlight off
                // stakeLayer. closerG itself keeps its value.
                isCollect = 0;
                findViewById(R.id.layoutShow).setVisibility(View.GONE);
                findViewById(R.id.layoutShowConstant).setVisibility(View.VISIBLE);
                if(stakeLayer != null && closerG != null){
                    stakeLayer.remove(closerG);
                }
                isAddStakeout = false;
            }
        });
        findViewById(R.id.stakeout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the mode flag changes here; the panels stay as they were.
                isCollect = 1;
            }
        });
        findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The touch listener has no branch for mode 2, so taps in this mode draw nothing
                // on the map.
                isCollect = 2;
                findViewById(R.id.layoutShow).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutShowConstant).setVisibility(View.GONE);
            }
        });

    }

    private void initMap() {
        mMapView = (MapView)findViewById(R.id.mapview);
        mMapView.setTileSource(TileSourceFactory.MAPNIK);
        mMapView.setBuiltInZoomControls(true);
        mMapView.setMultiTouchControls(true);
        mMapView.setBuiltInZoomControls(false);

        IMapController mapController = mMapView.getController();
        mapController.setZoom(20);
        GeoPoint point = new GeoPoint(23.1245, 113.4523);
        mapController.setCenter(point);

        initLayer();
    }

    private void initLayer() {
        // One transformation between EPSG:3857 and EPSG:4326 is shared by both layers. osmdroid
        // draws overlays in list order, and stakeLayer is added after layer, so the highlighted
        // copy draws on top of the original.
        ProjectTransformation projection = GeoPackageOverlay.createProjectTransformation(ProjectionFactory.getProjection(3857L), ProjectionFactory.getProjection(4326L));
        layer = new SampleVectorLayer();
        layer.setProjectTransformation(projection);
        mMapView.getOverlayManager().add(layer);

        stakeLayer = new SampleVectorLayer();
        stakeLayer.setProjectTransformation(projection);
        mMapView.getOverlayManager().add(stakeLayer);
        geometryTransformer = new GeometryTransformer();
    }


    private Coordinate trainse(GeoPoint geoPoint) {
        double[] pSystemB = new double[1];
        double[] pSystemL = new double[1];
        double[] pSystemH = new double[1];
        // Longitudetemp holds the latitude and Latitudetemp the longitude, both converted from
        // degrees to radians. They are passed to BLHtoxyh in that order as the B and L inputs,
        // together with the altitude in its given unit. The one-element arrays receive the
        // outputs, which become the x, y and z of the returned Coordinate.
        double Longitudetemp = geoPoint.getLatitude() * Math.PI / 180.0;
        double Latitudetemp = geoPoint.getLongitude() * Math.PI / 180.0;
        //坐标转换,主要是加上中心经度，进入到用户的当前坐标系统
        ProjectManage.GetInstance().getCoordTransform().BLHtoxyh(Longitudetemp, Latitudetemp, geoPoint.getAltitude(), pSystemB, pSystemL, pSystemH);
        return new Coordinate(pSystemB[0], pSystemL[0], pSystemH[0]);
    }
}
