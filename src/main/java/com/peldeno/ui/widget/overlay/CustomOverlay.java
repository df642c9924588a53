/*
 * Keeps one shared layer of survey points on an osmdroid map in two parallel lists: datalist holds
 * the labelled map points and idList holds their FID values at the same index. Feature coordinates
 * are converted to latitude and longitude through the shared ProjectTransformation, and points
 * outside the tile system's valid range are dropped. initLayer adds a first overlay and loads the
 * features on a worker thread, then hands the results to the main thread. There the handler calls
 * reloadLayer, which builds a fresh CustomSimpleFastPointOverlay from a copy of datalist and swaps
 * it into the map. Taps on a point are passed to LineUtils by index.
 */
package com.peldeno.ui.widget.overlay;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.peldeno.ui.layer.util.Style;
import com.peldeno.ui.layer.util.StyleFactory;
import com.peldeno.utils.LineUtils;
import com.peldeno.utils.methods.ProjectTransformation;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.project.ProjectManage;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mil.nga.geopackage.features.user.FeatureRow;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;
import org.osmdroid.views.overlay.simplefastpoint.SimplePointTheme;

public class CustomOverlay implements SimpleFastPointOverlay.OnClickListener {
    private static CustomOverlay overlay;
    private static ProjectTransformation transformation;

    private SimpleFastPointOverlayOptions opt1;
    private SimplePointTheme pt1;

    private CustomSimpleFastPointOverlay simpleFastPoint;
    private ArrayList<Long> idList = null;
    private ArrayList<IGeoPoint> datalist = null;

    private Context context = null;

    private HashMap<String, Integer> hashLink = null;

    /**
     * Runs on the main looper. Message 1 carries the MapView to rebuild, so the reload it triggers
     * runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                MapView mapView = (MapView) msg.obj;  // 主界面MapView
                reloadLayer(mapView);
            }
        }
    };

    public CustomOverlay() {
        // 坐标转换对象
        transformation = createProjectTransformation();

        // 图层数据
        datalist = new ArrayList<>();
        idList = new ArrayList<>();

        hashLink = new HashMap<>();
    }

    /**
     * Scans idList in order for the row's FID. The FID value must be a Long, or the cast throws.
     */
    private boolean contain(FeatureRow featureRow) {
        for (int index = 0; index < idList.size(); index++) {
            if (idList.get(index).longValue() == ((Long) featureRow.getValue("FID")).longValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * mapToWorld passes c.y and c.x to BLHtoxyh and returns its first two outputs as x and y.
     * worldToMap passes x and y to xyhtoBLH_2 and returns the two outputs swapped, which callers
     * read as y latitude and x longitude. Height goes in as 0 and the height output is dropped, so
     * results are two-dimensional.
     */
    public static ProjectTransformation createProjectTransformation() {
        return new ProjectTransformation() {
            @Override
            public Coordinate mapToWorld(Coordinate c) {
                double[] aa = new double[1];
                double[] bb = new double[1];
                double[] hh = new double[1];
                ProjectManage.GetInstance().getMapCoordTransform().BLHtoxyh(c.y, c.x, 0, aa, bb, hh);
                return new Coordinate(aa[0], bb[0]);
            }

            @Override
            public Coordinate worldToMap(Coordinate c) {
                double[] aa = new double[1];
                double[] bb = new double[1];
                double[] hh = new double[1];
                ProjectManage.GetInstance().getMapCoordTransform().xyhtoBLH_2(c.x, c.y, 0, aa, bb, hh);
                return new Coordinate(bb[0], aa[0]);
            }
        };
    }

    /**
     * Creates one shared instance on the first call; later calls return that same instance.
     */
    public static CustomOverlay getInstance(Context context) {
        if (overlay == null) {
            overlay = new CustomOverlay();
        }
        return overlay;
    }

    /**
     * geo_x, geo_y and geo_z must be Doubles and FID a Long. A point whose converted position
     * falls outside the valid latitude or longitude range is skipped, so neither list grows and
     * the two stay aligned.
     */
    public void addGeometry(ContentValues map) {
        if (datalist == null) {
            return;
        }

        Coordinate c = new Coordinate((Double) map.get("geo_x"),
                (Double) map.get("geo_y"),
                (Double) map.get("geo_z"));

        Coordinate mapXY = transformation.worldToMap(c);

        TileSystem tileSystem = MapView.getTileSystem();
        if (tileSystem.isValidLatitude(mapXY.y) && tileSystem.isValidLongitude(mapXY.x)) {
            LabelledGeoPoint point1 = new LabelledGeoPoint(mapXY.y,
                    mapXY.x,
                    mapXY.z,
                    map.getAsString("PointName"));

            datalist.add(point1);
            idList.add((Long) map.get("FID"));
        }
    }

    public void clear() {
        if (idList == null && datalist == null) {
            return;
        }

        // Empties the lists in place, so the same list objects stay in use.
        if (idList != null)
            idList.clear();

        if (datalist != null)
            datalist.clear();
    }

    public void initLayer(MapView mapView, List<FeatureRow> feature) {
        // 显示批量数据
        // 设置 SimplePointTheme 样式
        Style st1 = StyleFactory.createPointSytle(mapView.getContext());

        // The theme gets a copy of datalist, so later edits to the list do not change the drawn
        // points.
        pt1 = new SimplePointTheme((List<IGeoPoint>) datalist.clone(), true);

        //set some visual options for the overlay
        opt1 = SimpleFastPointOverlayOptions.getDefaultStyle()
                .setAlgorithm(SimpleFastPointOverlayOptions.RenderingAlgorithm.MAXIMUM_OPTIMIZATION)
                .setTextStyle(st1.getTextPaint())
                .setPointStyle(st1.getFillPaint())
                .setSelectedRadius(0)
                .setSymbol(SimpleFastPointOverlayOptions.Shape.CIRCLE)
                .setRadius(CommonFunction.dip2px(mapView.getContext(), 4.0F))
                .setIsClickable(true)
                .setMaxNShownLabels(500)
                .setMinZoomShowLabels(((int) mapView.getMinZoomLevel()));

        // This first overlay gets no click listener; taps are handled once reloadLayer builds its
        // replacement.
        simpleFastPoint = new CustomSimpleFastPointOverlay(pt1, opt1);
        // 轮廓色
        simpleFastPoint.setStrokePain(st1.getStrokePaint());

        // The size is read before the add, so it is the index the overlay lands at. It is cached
        // under the context's string for reloadLayer.
        int index = mapView.getOverlays().size();
        mapView.getOverlays().add(simpleFastPoint);
        // 使用唯一标识：mapView.getContext().toString()
        this.hashLink.put(mapView.getContext().toString(), index);

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (feature == null) {
                    return;
                }

                // The worker fills new lists and does not touch the shared ones off the main
                // thread. Rows with a missing geo_x or geo_y throw when unboxed and are skipped by
                // the catch.
                final ArrayList<Long> newIds = new ArrayList<>();
                final ArrayList<IGeoPoint> newData = new ArrayList<>();

                for (FeatureRow featureRow : feature) {
                    Coordinate c = null;
                    try {
                        c = new Coordinate((Double) featureRow.getValue("geo_x"),
                                (Double) featureRow.getValue("geo_y"));
                        c = transformation.worldToMap(c);
                        if (c == null)
                            continue;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        continue;
                    }

                    TileSystem tileSystem = MapView.getTileSystem();

                    if (tileSystem.isValidLatitude(c.y) && tileSystem.isValidLongitude(c.x)) {
                        LabelledGeoPoint point1 = new LabelledGeoPoint(c.y,
                                c.x,
                                c.z,
                                (String) featureRow.getValue("PointName"));

                        newData.add(point1);
                        newIds.add((Long) featureRow.getValue("FID"));
                    }
                }

                // The list swap and message 1 are queued on the same handler in this order, so
                // reloadLayer reads the new lists.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        idList.clear();
                        idList.addAll(newIds);
                        datalist.clear();
                        datalist.addAll(newData);
                    }
                });

                Message msg = new Message();
                msg.obj = mapView;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void onClick(SimpleFastPointOverlay.PointAdapter pointAdapter, Integer integer) {
        if (LineUtils.getInstance().isPointEnable()) {
            LineUtils.getInstance().addTemporaryPoint(datalist.get(integer), idList.get(integer));
        }
    }

    /**
     * Builds a new overlay from a copy of datalist and reuses opt1, so initLayer must have run
     * first; the null check on simpleFastPoint covers that.
     */
    public void reloadLayer(MapView mapView) {
        int current = 0;
        boolean isFind = false;
        if (mapView == null || simpleFastPoint == null) {
            return;
        }

        Style st1 = StyleFactory.createPointSytle(mapView.getContext());

        pt1 = new SimplePointTheme((List<IGeoPoint>) datalist.clone(), true);

        simpleFastPoint = new CustomSimpleFastPointOverlay(pt1, opt1);
        simpleFastPoint.setStrokePain(st1.getStrokePaint());
        simpleFastPoint.setOnClickListener(this);

        // The cached index is tried first. If that slot no longer holds a
        // CustomSimpleFastPointOverlay, the first one found in the list is replaced and its index
        // cached; if none is found, the overlay is appended and the end index cached. For example,
        // if the cached overlay at 3 now sits at 2 and slot 3 holds another type, the scan finds
        // it at 2.
        current = hashLink.get(mapView.getContext().toString());
        if (current < mapView.getOverlays().size()) {
            // 缓存中能获取指定对象
            Object object = mapView.getOverlays().get(current);
            if (object instanceof CustomSimpleFastPointOverlay) {
                mapView.getOverlays().set(current, simpleFastPoint);
                isFind = true;
            }
        }

        if (!isFind) {
            // 缓存中不能获取指定对象，对象被删除
            for (current = 0; current < mapView.getOverlays().size(); current++) {
                Object object = mapView.getOverlays().get(current);
                if (object instanceof CustomSimpleFastPointOverlay) {
                    mapView.getOverlays().set(current, simpleFastPoint);
                    this.hashLink.put(mapView.getContext().toString(), current);
                    isFind = true;
                    break;
                }
            }

            if (!isFind) {
                // 没找到
                int index = mapView.getOverlays().size();
                mapView.getOverlays().add(simpleFastPoint);
                hashLink.put(mapView.getContext().toString(), index);
            }
        }

        mapView.getOverlays();
        mapView.invalidate();
    }

    // 删除点
    // 根据ID删除点数据
    public void removeGeometry(ContentValues map) {
        // Does nothing when the lists differ in length or map is null. Only the first entry whose
        // FID matches is removed, from both lists at the same index.
        if (datalist == null) {
            return;
        }

        if (idList.size() != datalist.size()) {
            return;
        }

        if (map != null) {
            for (int i = 0; i < idList.size(); i++) {
                if (idList.get(i).longValue() == ((Long) map.get("FID")).longValue()) {
                    datalist.remove(i);
                    idList.remove(i);
                    return;
                }
            }
        }
    }

    public void setInvisable(boolean invisable) {

    }

    /**
     * Has no effect until initLayer has created the overlay. Each reload builds a new overlay
     * whose visibility is read in its constructor, not taken from this call.
     */
    public void setSimpleFastPointVisable(boolean visable) {
        if (simpleFastPoint != null)
            simpleFastPoint.setVisable(visable);
    }

    // 根据ID更新点数据
    public void updateGeometry(FeatureRow map) {
        // Four cases, by whether the FID is already held and whether the new position is valid.
        // Held and valid replaces the point in place; held and invalid removes both entries; new
        // and valid appends; new and invalid is ignored. For example, FID 7 moved outside the
        // latitude range is dropped from both lists.
        if (datalist == null) {
            return;
        }

        if (idList.size() != datalist.size()) {
            return;
        }

        Coordinate c = new Coordinate((Double) map.getValue("geo_x"),
                (Double) map.getValue("geo_y"),
                (Double) map.getValue("geo_z"));

        Coordinate mapXY = transformation.worldToMap(c);
        TileSystem tileSystem = MapView.getTileSystem();

        // 存在对应的ID
        if (contain(map)) {
            if (tileSystem.isValidLatitude(mapXY.y) && tileSystem.isValidLongitude(mapXY.x)) {
                for (int i = 0; i < idList.size(); i++) {
                    if (idList.get(i).longValue() == ((Long) map.getValue("FID")).longValue()) {
                        // Writes back the same FID; only the point at this index changes.
                        idList.set(i, (Long) map.getValue("FID"));

                        LabelledGeoPoint point1 = new LabelledGeoPoint(mapXY.y,
                                mapXY.x,
                                mapXY.z,
                                (String) map.getValue("PointName"));

                        datalist.set(i, point1);
                        return;
                    }
                }
            } else {
                // 无效
                for (int i = 0; i < idList.size(); i++) {
                    if (idList.get(i).longValue() == ((Long) map.getValue("FID")).longValue()) {
                        idList.remove(i);
                        datalist.remove(i);
                        return;
                    }
                }
            }
        } else {
            // 不存在
            if (tileSystem.isValidLatitude(mapXY.y) && tileSystem.isValidLongitude(mapXY.x)) {
                idList.add((Long)map.getValue("FID"));

                LabelledGeoPoint point1 = new LabelledGeoPoint(mapXY.y,
                        mapXY.x,
                        mapXY.z,
                        (String) map.getValue("PointName"));

                datalist.add(point1);
            }
        }
    }

    public void removeGeometry(List<String> removeList, List<String> undoList) {
        // Skips all work when the two lists differ in length, since their indexes would not line
        // up.
        if (datalist == null) {
            return;
        }

        if (idList.size() != datalist.size()) {
            return;
        }

        // Walks backwards so removals do not shift indexes not yet visited. Ids are compared as
        // decimal strings, e.g. FID 42 matches "42". The overlay holds survey points only, so the
        // station ids of removeList, another table's numbers, are not matched against it.
        for (int i = idList.size() - 1; i >= 0; i--) {
            String value = String.valueOf(idList.get(i));
            if (undoList.contains(value)) {
                datalist.remove(i);
                idList.remove(i);
            }
        }
    }
}
