/*
 * Hosts a stakeout screen over a drawing-engine map view: the user picks a drawing entity, and its
 * coordinates are handed to other activities to be staked out. A selection arrives either through
 * the engine callback selectModified, which converts the entity with transGeometry, or through the
 * draggable ArrowDropView. Either way it lands in selectFeature and is drawn on the in-memory
 * sketch layer. Segment mode steps lineIndex through consecutive vertex pairs, while pile and
 * single-point modes step pileIndex through pileStakeoutPoints, which setPileStakeout fills
 * through calStakeoutPoints. The target list in TargetDataFragment.lines is rebuilt on every
 * selection change. The static entity IDs and layer-visibility record outlive the activity, so
 * onDestroy and refreshOtherLayer zero them.
 */
package com.garnovex.moudleStakeout.cad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.LandaRex.McDb3DPolyline;
import com.LandaRex.McDbArc;
import com.LandaRex.McDbBlockReference;
import com.LandaRex.McDbCircle;
import com.LandaRex.McDbCurve;
import com.LandaRex.McDbEntity;
import com.LandaRex.McDbLayerTableRecord;
import com.LandaRex.McDbLine;
import com.LandaRex.McDbPoint;
import com.LandaRex.McDbPolyline;
import com.LandaRex.McGePoint3d;
import com.LandaRex.LandaRexActivity;
import com.LandaRex.MxFunction;
import com.LandaRex.MxLibDraw;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.core.data.mem.MemVectorDataset;
import com.garnovex.core.transform.Proj;
import com.garnovex.core.vector.Feature;
import com.garnovex.core.vector.Field;
import com.garnovex.core.vector.Schema;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.layer.VectorLayer;
import com.garnovex.map.mxdrawmap.LandaRexHelper;
import com.garnovex.map.mxdrawmap.LandaRexMapViewImp;
import com.garnovex.map.mxdrawmap.LandaRexMapViewListener;
import com.garnovex.map.render.feature.FeatureRenderer;
import com.garnovex.map.render.layer.VectorLayerRenderer;
import com.garnovex.moudleStakeout.R;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;
import com.garnovex.moudleStakeout.activity.StakeoutGuideActivity;
import com.garnovex.moudleStakeout.cad.ArrowDropView;
import com.garnovex.moudleStakeout.cad.BitmapFeatureRender;
import com.garnovex.moudleStakeout.cad.CadFeatureRender;
import com.garnovex.moudleStakeout.cad.TargetDataFragment;
import com.garnovex.moudleStakeout.cad.utils.SelectUtil;
import com.garnovex.moudleStakeout.cad.utils.ShapeUtil;
import com.garnovex.moudleStakeout.cad.utils.TransformUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.cocos2dx.cpp.MxAudioRecord;
import org.cocos2dx.cpp.MxImagePicker;
import org.geotools.geometry.jts.JTS;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineSegment;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.triangulate.SplitSegment;
import org.locationtech.jts.util.AssertionFailedException;

@Route(path = "/MoudleStakeout/CadStakeoutActivity")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CadStakeoutAct extends DrawerToolBarActivity {
    /**
     * Request codes let onActivityResult tell the two results apart. The layer manager result
     * carries the file list in "data", and the target list result carries the chosen point in
     * "position", which is only requested during pile stakeout.
     */
    public static final int CAD_LAYER_REQUEST_CODE = 412;
    public static final int CAD_TARGET_REQUEST_CODE = 420;

    /**
     * The activity itself, kept as a field so lambdas and anonymous listeners can start intents,
     * build dialogs and reach ProgramConfigWrapper without qualifying this.
     */
    private final Context context = this;
    private SkinCustomDistanceEditext etInterval;
    private TextView tvIntervalUnit;
    private TextView tvRefresh, tvReverse;
    TextView tvExit;
    private LinearLayout llInterval, llOperate;
    private ImageView ivTouth, btnPointer, btnBoom;
    /**
     * Single picked point in drawing coordinates, set by the arrow view or by stepping in
     * single-point mode. When non-null, onClickStakeout stakes it directly instead of offering the
     * segment menu.
     */
    private Coordinate coordinate;
    /**
     * Points of the current pile or single-point stakeout in drawing coordinates, indexed by
     * pileIndex. It is null until the first arrow pick or calStakeoutPoints, and calStakeoutPoints
     * may replace it with a new list from SelectUtil.
     */
    private List<Coordinate> pileStakeoutPoints;
    private DoDialog doDialog;
    /**
     * Start vertex of the current segment, which runs from vertex lineIndex to lineIndex + 1. It
     * is copied into the feature's "lineIndex" attribute for the renderer and set back to 0
     * whenever a new feature is selected.
     */
    private int lineIndex = 0;
    private Feature selectFeature = null;//选中的几何信息
    /**
     * refreshOtherLayer compares the last requested path with this value, so returning from the
     * layer manager with the same last file does not reopen it.
     */
    private String layerPaths = "";//记录切换图层时的地址
    private ArrowDropView arrowDropView;
    private final GeometryFactory factory = new GeometryFactory();
    /**
     * IDs of objects drawn into the engine document; 0 means nothing is recorded, and
     * deletePaintEntity skips 0. Being static they survive the activity, which is why onDestroy
     * and refreshOtherLayer zero them.
     */
    private static long rePaintPointID = 0;
    private static long rePaintEntityID = 0;
    private static long stakeoutPointID = 0;
    /**
     * Engine ID of the entity reported by the last non-zero selectModified call, used by
     * onClickBoom to explode and erase that entity.
     */
    private static long mcSelectID = 0;
    private double pointX, pointY;//测站点的坐标
    /**
     * onClickPointer flips showArrow and isSiglePointStakeout together, and the layer-manager
     * result clears both together, so in the shown paths they hold the same value.
     */
    private boolean showArrow = false;//尖头模式选中标志
    private ArrayList<String> filenames;

    /**
     * Holds the interval when hasParam is 1 and the offset when it is 2. The refresh button
     * recomputes only when the typed value differs from it, and choosing interval or offset
     * stakeout resets it to 0.
     */
    private double lastInterval = 0;//上次间距值
    private Layer sketchLayer; //草图图层
    private int hasParam = 0;//是否有桩号间距或偏距的方式里程放样参数  0无    1桩号间距  2偏距
    private boolean isReverse = false;//里程逆序放样
    /**
     * Wraps around in onClickPre and onClickNext, so stepping past either end jumps to the other
     * end of pileStakeoutPoints.
     */
    private int pileIndex = 0;//里程放样时的点号指针
    boolean isPileStakeout = false;//是否为里程放样状态
    private boolean isSiglePointStakeout = false;//是否选中单点放样

    /**
     * Map view found in initUI rather than findViews. It carries both the engine drawing and the
     * vector layers such as the station and sketch layers, so it must be set before
     * LandaRexHelper.initLandaRexMapView and initDefaultLayer run.
     */
    private LandaRexMapViewImp southMapFragment;

    private TextView tvTitle;

    /**
     * The steps depend on order: findViews must precede initUI because initUI attaches listeners
     * to those views, and initUI assigns southMapFragment, which the engine setup, the callback
     * registration and both layer initializers use. resetSketchLayer runs last; its first call
     * creates sketchLayer, which later callbacks dereference.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.cad_stakeout);
        doDialog = new DoDialog(this);
        findViews();

        initUI();
        LandaRexHelper.init(this);
        //相机初始化
        MxImagePicker.getInstance().init(this);
        //录音初始化
        MxAudioRecord.getInstance().init(this);
        //SD卡路径初始化
        String path = Environment.getExternalStorageDirectory() + "/";
        // The storage root with a trailing slash is handed to the engine.
        MxFunction.setExternalStorageDirectory(path);
        //初始化view
        LandaRexHelper.initLandaRexMapView(southMapFragment);
        initSelectCallBack();
        initDefaultLayer();//初始化基础图层
        initOtherLayer();//初始化其他图层

        resetSketchLayer();
    }

    /**
     * Static state would otherwise carry into the next instance of this screen. Old engine IDs
     * would then be deleted from an unrelated document, and stale layer visibility would be
     * applied.
     */
    @Override
    protected void onDestroy() {
        CadLayerManageAct.layerVisableRecord.clear();
        rePaintPointID = 0;
        rePaintEntityID = 0;
        stakeoutPointID = 0;
        mcSelectID = 0;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void findViews() {
        llInterval = findViewById(R.id.llInterval);
        llOperate = findViewById(R.id.llOperate);
        tvTitle = findViewById(R.id.tvTitle);
        etInterval = findViewById(R.id.etInterval);
        tvIntervalUnit = findViewById(R.id.intervalUnit);
        tvRefresh = findViewById(R.id.tvRefresh);
        tvExit = findViewById(R.id.tvExit);
        tvReverse = findViewById(R.id.tvReverse);
        arrowDropView = findViewById(R.id.arrowDropView);
        btnPointer = findViewById(R.id.btnPointer);
        btnBoom = findViewById(R.id.btnBoom);
    }

    private void initUI() {
        southMapFragment = findViewById(R.id.landaRexMapView);

        // The CADExtract flag in the shared program config starts off. It is switched on by
        // setPileStakeout and set opposite to showArrow by the pointer toggle.
        ProgramConfigWrapper.GetInstance(context).setCADExtract(false);

        tvIntervalUnit.setText(ControlGlobalConstant.getDistanceUnit());

        //图层管理
        findViewById(R.id.ivLayers).setOnClickListener(v -> {

            // Layer management is refused during pile stakeout; the layer result path resets the
            // selection that pileStakeoutPoints was computed from.
            if (isPileStakeout) {
                ShowTipsInfo(getString(R.string.operator_invali));
                return;
            }
            Intent intent = new Intent(context, CadLayerManageAct.class);
            startActivityForResult(intent, CAD_LAYER_REQUEST_CODE);
        });

        //目标数据
        findViewById(R.id.btnTarget).setOnClickListener(v -> {
            if (selectFeature == null) {
                ShowTipsInfo(getString(R.string.hadNotSelectFeature));
                return;
            }
            // Only in pile mode is a result requested, because onActivityResult turns the returned
            // "position" into pileIndex; otherwise the target list is just shown.
            Intent intent = new Intent(context, TargetDataActivity.class);
            //list已在updateTarget方法函数获取
            if (isPileStakeout) {
                startActivityForResult(intent, CAD_TARGET_REQUEST_CODE);
            } else {
                startActivity(intent);
            }
        });

        //缩放全部
        findViewById(R.id.btnZoomAll).setOnClickListener(v -> {
            // Buttons that drive the engine first ask LandaRexActivity.isCanCallDraw() and show
            // map_invalid instead of acting when it is false.
            if (!LandaRexActivity.isCanCallDraw()) {
                showTipShow(getResources().getString(R.string.map_invalid));
                return;
            }
            onClickZoomAll();
        });

        //定位到居中
        findViewById(R.id.btnCenter).setOnClickListener(v -> {
            if (!LandaRexActivity.isCanCallDraw()) {
                showTipShow(getResources().getString(R.string.map_invalid));
                return;
            }
            onClickCenter();
        });

        //上一线段
        findViewById(R.id.btnPreLine).setOnClickListener(v -> {
            if (!LandaRexActivity.isCanCallDraw()) {
                showTipShow(getResources().getString(R.string.map_invalid));
                return;
            }
            onClickPre();
        });
        //下一线段
        findViewById(R.id.btnNextLine).setOnClickListener(v -> {
            if (!LandaRexActivity.isCanCallDraw()) {
                showTipShow(getResources().getString(R.string.map_invalid));
                return;
            }
            onClickNext();
        });
        //放样
        findViewById(R.id.btnStakeout).setOnClickListener(v -> onClickStakeout());

        //取消放样
        tvExit.setOnClickListener(v -> {
            if (!LandaRexActivity.isCanCallDraw()) {
                showTipShow(getResources().getString(R.string.map_invalid));
                return;
            }
            // Leaving pile stakeout turns off the mode flag and CADExtract, hides both panels and
            // drops the selection and sketch. Engine selection, which setPileStakeout disabled, is
            // re-enabled only when no asynchronous engine job is running.
            isPileStakeout = false;
            ProgramConfigWrapper.GetInstance(context).setCADExtract(false);
            llInterval.setVisibility(View.GONE);
            llOperate.setVisibility(View.GONE);
            resetSelected();
            resetSketchLayer();

            if (!(MxFunction.isAsyncRunning())) {
                MxFunction.clearSelect();
                MxFunction.enableSelect(true);
            }
        });

        //反向放样
        tvReverse.setOnClickListener(v -> {
            if (!LandaRexActivity.isCanCallDraw()) {
                showTipShow(getResources().getString(R.string.map_invalid));
                return;
            }
            // Interval points depend on where the walk starts, so interval mode recomputes with
            // isReverse flipped. Vertex and offset lists are simply reversed in place with
            // pileIndex kept, so with 5 points an index of 1 now addresses what was index 3.
            if (hasParam == 1) {
                isReverse = !isReverse;
                setPileStakeout();
            } else {
                Collections.reverse(pileStakeoutPoints);
                updatePilePoint();
            }

        });

        //尖头模式选点功能
        arrowDropView.setLongClickable(true);
        // The arrow view needs the map view to turn its drop position into a geometry and
        // coordinate, and it draws the station icon as its marker.
        arrowDropView.setMapView(southMapFragment);
        arrowDropView.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_station));
        arrowDropView.setOnMoveStopListener(new ArrowDropView.OnMoveStopListener() {
            @Override
            public void onMoveStop(Geometry geometry, Coordinate coordinate, int[] colors) {
                // The dropped arrow replaces the selection with a new sketch feature coloured from
                // the RGB values in colors. Every vertex of that geometry becomes a single-point
                // stakeout candidate, the target list is reduced to the picked point, and a guide
                // line is drawn from the station to it.
                deletePaintEntity(rePaintEntityID);
                deletePaintEntity(rePaintPointID);
                CadStakeoutAct.this.coordinate = null;

                MemVectorDataset ds = (MemVectorDataset) sketchLayer.dataset();
                Feature feature = new Feature(ds.schema());
                feature.setAttribute("color", Color.argb(255, colors[0], colors[1], colors[2]));
                feature.setGeometry(geometry);
                selectFeature = feature;
                lineIndex = 0;
                CadStakeoutAct.this.coordinate = coordinate;
                // With no picked coordinate the new feature stays selected but no point list,
                // target or guide line is built.
                if (CadStakeoutAct.this.coordinate == null) {
                    return;
                }
                int j = 0;
                pileIndex = 0;
                Coordinate[] c = selectFeature.geometry().getCoordinates();
                // pileIndex becomes the index of the vertex equal to the picked coordinate. If
                // none matches, it stays at the first vertex.
                for (Coordinate aCoordinateArray : c) {
                    if (aCoordinateArray.equals(coordinate)) {
                        pileIndex = j;
                        break;
                    }
                    j++;
                }
                // Holding every vertex lets onClickPre and onClickNext step the picked point
                // vertex by vertex in single-point mode, starting from the index found above.
                pileStakeoutPoints = new ArrayList<>();
                pileStakeoutPoints.addAll(Arrays.asList(selectFeature.geometry().getCoordinates()));
                addToSketchLayer(CadStakeoutAct.this.coordinate);
                // The target list is replaced, not appended to, since addTargetPoint only appends.
                TargetDataFragment.lines = new ArrayList<>();
                addTargetPoint("", CadStakeoutAct.this.coordinate, null);
                deletePaintEntity(stakeoutPointID);
                // Deleting the previous guide line first keeps at most one recorded in
                // stakeoutPointID; the line runs from the station at pointX/pointY to the picked
                // point.
                stakeoutPointID = MxLibDraw.drawLine(pointX, pointY, CadStakeoutAct.this.coordinate.x, CadStakeoutAct.this.coordinate.y);
                MxFunction.clearSelect();
            }

            // Called when the arrow is released over no feature: all selection state, the point
            // list and the sketch are cleared so stepping and stakeout have nothing stale to act
            // on.
            @Override
            public void onEmpty() {
                selectFeature = null;
                coordinate = null;
                if (pileStakeoutPoints != null) {
                    pileStakeoutPoints.clear();
                }
                resetSelected();
                resetSketchLayer();
            }
        });

        //非南方设备隐藏爆炸功能
        if (!ControlGlobalConstant.isSouthDevice()) {
            // The explode button is hidden when ControlGlobalConstant.isSouthDevice() returns
            // false.
            btnBoom.setVisibility(View.GONE);
        }

        //爆炸
        btnBoom.setOnClickListener(v -> {
            if (!LandaRexActivity.isCanCallDraw()) {
                showTipShow(getResources().getString(R.string.map_invalid));
                return;
            }
            onClickBoom();
        });
        //切换尖头模式
        btnPointer.setOnClickListener(v -> {
            if (!LandaRexActivity.isCanCallDraw()) {
                showTipShow(getResources().getString(R.string.map_invalid));
                return;
            }
            onClickPointer();
        });
        //更新放样点信息
        tvRefresh.setOnClickListener(v -> {
            if (!LandaRexActivity.isCanCallDraw()) {
                showTipShow(getResources().getString(R.string.map_invalid));
                return;
            }
            // An empty box prompts for the interval when hasParam is 1 and for the offset
            // otherwise.
            String interval = etInterval.getText().toString();
            if (interval.trim().isEmpty()) {
                showTipShow(getString(hasParam == 1 ? R.string.inputInterval : R.string.inputOffset));
                return;
            }
            // Input that is not a number is only logged, leaving lastInterval and the points
            // unchanged.
            try {
                double iInterval = Double.parseDouble(interval.trim());
                // Recalculation happens only on a changed value: with lastInterval 10, typing
                // "10.0" parses to 10.0 and nothing is redone.
                if (iInterval != lastInterval) {
                    lastInterval = iInterval;
                    setPileStakeout();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        });
    }

    //目标添加一个点
    private void addTargetPoint(String lineTag, Coordinate coordinateStart, Coordinate coordinateEnd) {
        // Appends one entry to the static TargetDataFragment.lines, so callers reset the list
        // first. Values are stored Y before X, then Z, and a NaN Z becomes 0. A segment gives 6
        // values (start then end), a pile-mode point gives 4 with a trailing 0, and any other
        // point gives 3.
        TargetDataFragment.Line line = new TargetDataFragment.Line();
        if (lineTag.compareTo("") != 0)
            line.setName(lineTag);
        // An empty tag leaves the entry unnamed; updateTarget passes "Line" + i for segments.
        double[] data;
        if (coordinateEnd != null) {
            data = new double[]{coordinateStart.getY(), coordinateStart.getX(), coordinateStart.getZ(),
                    coordinateEnd.getY(), coordinateEnd.getX(), coordinateEnd.getZ()};
            if (Double.isNaN(data[2]))
                data[2] = 0;
            if (Double.isNaN(data[5]))
                data[5] = 0;
        } else if (isPileStakeout) {
            // The fourth value of 0 is what distinguishes a pile-mode point from a plain point in
            // the stored data.
            data = new double[]{coordinateStart.getY(), coordinateStart.getX(), coordinateStart.getZ(), 0};
            if (Double.isNaN(data[2]))
                data[2] = 0;
        } else {
            data = new double[]{coordinateStart.getY(), coordinateStart.getX(), coordinateStart.getZ()};
            if (Double.isNaN(data[2]))
                data[2] = 0;
        }
        line.setData(data);
        TargetDataFragment.lines.add(line);
    }

    //更新list和目标
    private void updateTarget(Feature feature) {
        // A missing feature or geometry still leaves an empty, non-null list, so the target screen
        // never reads null.
        if (feature == null) {
            TargetDataFragment.lines = new ArrayList<>();
            return;
        }
        Geometry geometryDraw = feature.geometry();
        if (geometryDraw == null) {
            TargetDataFragment.lines = new ArrayList<>();
            return;
        }
        Geometry geometry = TransformUtil.transformGeometryToWeb(geometryDraw);
        TargetDataFragment.lines = new ArrayList<>();
        // Each consecutive vertex pair becomes one entry, after transformGeometryToWeb. A triangle
        // polygon has 4 coordinates because the ring repeats its start, so it yields Line0, Line1
        // and Line2, the last closing back to the first vertex.
        if (geometry instanceof LineString || geometry instanceof Polygon) {
            Coordinate[] res = geometry.getCoordinates();
            for (int i = 0; i < res.length - 1; i++) {
                String lineTag = "Line" + i;
                addTargetPoint(lineTag, res[i], res[i + 1]);
            }
        } else {
            // Any other geometry is cast to Point and contributes its first coordinate as an
            // unnamed single point.
            Point pt = (Point) geometry;
            String lineTag = "";
            addTargetPoint(lineTag, Objects.requireNonNull(pt).getCoordinates()[0], null);
        }
    }

    //更新list和目标通过里程信息
    private void updateTargetWithPile() {
        // Rebuilt from scratch with one unnamed point per pile point, transformed to web
        // coordinates. Since setPileStakeout sets isPileStakeout before calling, each entry uses
        // the 4-value layout.
        TargetDataFragment.lines = new ArrayList<>();
        for (Coordinate coordinate : pileStakeoutPoints) {
            addTargetPoint("", TransformUtil.transform2Web(coordinate), null);
        }
    }

    //选中要素到sketch图层
    private void addToSketchLayer(Coordinate coordinate) {
        // The sketch is always cleared first, so each call leaves only the current selection and
        // at most one marker.
        resetSketchLayer();
        // This branch is taken only in pile mode with hasParam 2. There the red line through the
        // offset points is drawn instead of the selected feature; hasParam 0 and 1 fall through
        // and draw the feature itself.
        if (isPileStakeout && hasParam != 1 && hasParam != 0) {
            if (hasParam == 2 && pileStakeoutPoints.size() > 0) {
                Geometry toDraw = selectFeature.geometry();
                if (toDraw instanceof LineString) {
                    LineString lineString = (LineString) toDraw;
                    // For a closed source line the first offset point is appended temporarily so
                    // the drawn offset line closes too.
                    if (lineString.isClosed())
                        pileStakeoutPoints.add(pileStakeoutPoints.get(0));
                    Coordinate[] coordinates = new Coordinate[pileStakeoutPoints.size()];
                    LineString geometry = new GeometryFactory().createLineString(pileStakeoutPoints.toArray(coordinates));
                    MemVectorDataset dataset = (MemVectorDataset) sketchLayer.dataset();
                    Feature feature1 = new Feature(dataset.schema());
                    feature1.setAttribute("color", Color.argb(255, 255, 0, 0));
                    feature1.setGeometry(geometry);
                    ((MemVectorDataset) sketchLayer.dataset()).append(feature1);
                    southMapFragment.postInvalidateX();
                    // The temporary closing point is removed again, leaving pileStakeoutPoints and
                    // pileIndex unchanged by the drawing.
                    if (lineString.isClosed())
                        pileStakeoutPoints.remove(pileStakeoutPoints.size() - 1);
                }
            }
        } else {
            if (selectFeature != null && selectFeature.geometry() != null) {
                if (lineIndex != -1)
                    selectFeature.setAttribute("lineIndex", lineIndex);
                ((MemVectorDataset) sketchLayer.dataset()).append(selectFeature);
            }
        }

        // The marker needs both a point and a selection; onClickPre, onClickNext and
        // selectModified pass null just to redraw the feature with its new lineIndex.
        if (coordinate == null)
            return;
        if (selectFeature == null)
            return;

        // The marker takes the selected feature's colour so it matches the highlighted entity.
        Point point = new GeometryFactory().createPoint(coordinate);
        Schema schema = ((MemVectorDataset) sketchLayer.dataset()).schema();
        Feature feature = new Feature(schema);
        feature.setGeometry(point);
        feature.setAttribute("color", selectFeature.getAttribute("color"));
        ((MemVectorDataset) sketchLayer.dataset()).append(feature);
        southMapFragment.postInvalidateX();

    }

    //计算线段上的放样点
    private void calStakeoutPoints() {
        // Refills pileStakeoutPoints for the current hasParam, in drawing coordinates, then
        // rebuilds the target list. It needs a selected feature; pileIndex is reset by
        // setPileStakeout, not here.
        if (pileStakeoutPoints != null)
            pileStakeoutPoints.clear();
        pileStakeoutPoints = new ArrayList<>();
        Geometry toDraw = selectFeature.geometry();
        // The work uses a geometry built by the feature's own factory and a separate list, so
        // reversing and trimming touch neither selectFeature nor its stored coordinate order.
        Geometry geometry = toDraw.getFactory().createGeometry(toDraw);
        if (geometry == null) return;
        Coordinate[] coordinates = geometry.getCoordinates().clone();
        List<Coordinate> copyList = (List<Coordinate>) new ArrayList<>(Arrays.asList(coordinates)).clone();
        // Only interval mode reverses here; the reverse button reverses vertex and offset lists
        // itself after they are built.
        if (hasParam == 1 && isReverse)
            Collections.reverse(copyList);//逆序处理
        // A closed line repeats its first vertex at the end. Dropping it means a closed square
        // gives 4 pile points, not 5, and a two-point line is kept even if both points coincide.
        if (copyList.size() > 2 && copyList.get(0).equals3D(copyList.get(copyList.size() - 1)))//去除首尾重复点（俩点坐标一致）
            copyList.remove(copyList.size() - 1);
        // hasParam 0 stakes the vertices themselves.
        if (hasParam == 0) {
            pileStakeoutPoints.addAll(copyList);
        } else if (hasParam == 1) {
            // An interval of 0 cannot divide a length, so it falls back to the vertices; this is
            // the state right after choosing interval stakeout.
            if (lastInterval == 0) {
                pileStakeoutPoints.addAll(copyList);
            } else if (geometry instanceof LineString) {
                double tmp = 0;
                List<LineSegment> lineSegments = new ArrayList<>();
                // Segments follow the stakeout direction, reversed when isReverse is set, one per
                // consecutive pair, so n vertices give n-1 segments.
                for (int i = 0; i < geometry.getNumPoints() - 1; i++) {
                    LineSegment lineSegment = new LineSegment(((LineString) geometry).getCoordinateN(isReverse ? geometry.getNumPoints() - 1 - i : i), ((LineString) geometry).getCoordinateN(isReverse ? geometry.getNumPoints() - 2 - i : i + 1));
                    lineSegments.add(lineSegment);
                }
                // The start vertex is always the first pile point, and the walk below adds points
                // at each multiple of the interval.
                pileStakeoutPoints.add(copyList.get(0));
                for (LineSegment lineSegment : lineSegments) {
                    // tmp carries the length walked since the last pile point across segment ends.
                    // With interval 10 and segments of 25 and 12: the first yields points at 10
                    // and 20 with tmp 5, and the second yields one point 5 into it, at 30 overall,
                    // with tmp 7. The end vertex is added only when a multiple lands on it.
                    if (lineSegment.getLength() + tmp >= lastInterval) { //添加是否超出范围的判定
                        int n = (int) ((lineSegment.getLength() + tmp) / lastInterval);
                        for (int i = 0; i < n; i++) {
                            SplitSegment splitSegment = new SplitSegment(lineSegment);
                            // The split distance is measured from the segment's p0. The first
                            // point of a segment sits interval minus tmp along it, and each later
                            // one a further interval along.
                            splitSegment.splitAt(lastInterval * (i + 1) - tmp, lineSegment.p0);
                            pileStakeoutPoints.add(splitSegment.getSplitPoint());
                        }
                        // What is left after the last split becomes the carry: 25 - 2 × 10 = 5 in
                        // the example.
                        tmp += lineSegment.getLength() - n * lastInterval;
                    } else {
                        tmp += lineSegment.getLength();
                    }
                }
            } else {
                // Geometries that are not a LineString are divided by SelectUtil.calInterval on
                // the vertex list.
                pileStakeoutPoints = SelectUtil.calInterval(copyList, lastInterval);
            }
        } else if (hasParam == 2) {
            // hasParam 2 replaces the list with SelectUtil.calOffset's points at lastInterval as
            // the offset.
            pileStakeoutPoints = SelectUtil.calOffset(copyList, lastInterval);
        }
        // The target list is kept in step with the new points so the target screen's positions
        // match pileIndex.
        updateTargetWithPile();
    }

    //重置放样状态
    private void resetSelected() {
        // Drops the selection and picked point and removes the recorded engine objects; the sketch
        // layer is cleared separately by resetSketchLayer.
        selectFeature = null;
        coordinate = null;
        deletePaintEntity(rePaintEntityID);
        deletePaintEntity(stakeoutPointID);
        deletePaintEntity(rePaintPointID);
    }

    //重置sketch图层
    private void resetSketchLayer() {
        // The first call creates the sketch layer with "color" and "lineIndex" fields in
        // EPSG:3857, drawn by CadFeatureRender; later calls just empty its dataset.
        if (sketchLayer == null) {
            List<Field> fields = new ArrayList<>();
            fields.add(new Field("color", Integer.class));
            fields.add(new Field("lineIndex", Integer.class));
            Schema schema = Schema.build("my_sketchLayer").fields(fields).crs(Proj.EPSG_3857).schema();
            MemVectorDataset ds = new MemVectorDataset(schema);
            sketchLayer = new VectorLayer("my_sketchLayer", ds);

            FeatureRenderer renderer = new CadFeatureRender();
            addVectorLayer(sketchLayer, renderer);
            southMapFragment.postInvalidateX();

        } else {
            ((MemVectorDataset) sketchLayer.dataset()).removeAll();
            // The repaint is skipped while an asynchronous engine job runs.
            if (!(MxFunction.isAsyncRunning()))
                southMapFragment.postInvalidateX();
        }
        // In pile mode the recorded engine objects are deleted as well.
        if (isPileStakeout) {
            deletePaintEntity(rePaintEntityID);
            deletePaintEntity(rePaintPointID);
        }
    }

    //里程放样时更新放样点
    private void updatePilePoint() {
        // Redraws the current pile point: the old guide line goes, the sketch is redrawn with a
        // marker at pileIndex, and a new guide line runs from the station. pileIndex must be
        // inside the list; an empty list returns before anything is redrawn.
        deletePaintEntity(stakeoutPointID);
        deletePaintEntity(rePaintPointID);
        // An empty list, for example from a calculation that produced no points, leaves the screen
        // as it was.
        if (pileStakeoutPoints.size() == 0) {
            return;
        }
        resetSketchLayer();
        addToSketchLayer(pileStakeoutPoints.get(pileIndex));
        // The new guide line's ID replaces the deleted one in stakeoutPointID.
        stakeoutPointID = MxLibDraw.drawLine(pointX, pointY, pileStakeoutPoints.get(pileIndex).x, pileStakeoutPoints.get(pileIndex).y);
    }

    //开始里程放样
    private void setPileStakeout() {
        // The mode flag is set before calculating, so updateTargetWithPile writes pile-mode
        // entries and addToSketchLayer takes the pile branch. Calculating before updatePilePoint
        // gives it a fresh list with pileIndex 0.
        isPileStakeout = true;
        pileIndex = 0;
        calStakeoutPoints();
        updatePilePoint();
        // The shared CADExtract flag is switched on for the duration of pile stakeout.
        ProgramConfigWrapper.GetInstance(context).setCADExtract(true);
        llOperate.setVisibility(View.VISIBLE);
        if (hasParam == 1 || hasParam == 2) {
            tvTitle.setText(getString(hasParam == 1 ? R.string.intervalMileage : R.string.OFFSET));
            llInterval.setVisibility(View.VISIBLE);
            // The box shows the current value, which is 0 right after choosing interval or offset
            // stakeout.
            etInterval.setText(ControlGlobalConstant.showDistanceText(lastInterval));
        }
        // Engine selection is disabled so picking another entity cannot replace the feature the
        // points were built from; the exit button turns it back on.
        MxFunction.enableSelect(false);
    }

    /**
     * Only RESULT_OK results are handled, so cancelling either screen changes nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The layer manager may change the background setting, so the view colour is reapplied
        // before anything else.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAD_LAYER_REQUEST_CODE) {
                // A black background gets black engine clearing, otherwise white.
                if (ProgramConfigWrapper.GetInstance(context).isCADBackColorBlack()) {
                    MxFunction.setViewColor(0,0,0);
                } else {
                    MxFunction.setViewColor(255,255,255);
                }
                southMapFragment.postInvalidateX();
                resetSketchLayer();
                // The selection is dropped only when a file is open in the engine.
                if (!(MxFunction.currentFileName().isEmpty()) ) {
                    resetSelected();
                }

                if (showArrow) {
                    showArrow = false;
                    isSiglePointStakeout = false;
                    // showArrow is now false, so this writes true, matching onClickPointer's rule
                    // that CADExtract is the opposite of arrow mode.
                    ProgramConfigWrapper.GetInstance(context).setCADExtract(!showArrow);
                    btnPointer.setImageResource(R.drawable.cad_pointer_normal);
                    arrowDropView.resetView();
                    arrowDropView.setVisibility(View.GONE);
                }
                // A missing list becomes empty, which refreshOtherLayer treats as no file chosen.
                filenames = data.getStringArrayListExtra("data");
                if (filenames == null){
                    filenames = new ArrayList<>();
                }

                // The file list is passed on for refreshOtherLayer to open.
                refreshOtherLayer();
            } else if (requestCode == CAD_TARGET_REQUEST_CODE) {
                if (data == null) return;
                // The default of -1 and any index outside pileStakeoutPoints are ignored, leaving
                // pileIndex as it was.
                int position = data.getIntExtra("position", -1);
                if (!(position < 0 || position >= pileStakeoutPoints.size())) {
                    pileIndex = position;
                    updatePilePoint();
                }
            }
        }
    }

    //初始化默认图层
    private void initDefaultLayer() {
        // The engine view colour follows the same background setting as the layer-manager result
        // and the draw colour chosen in openComplete.
        if (ProgramConfigWrapper.GetInstance(context).isCADBackColorBlack()) {
            MxFunction.setViewColor(0, 0, 0);
        } else {
            MxFunction.setViewColor(255,255,255);
        }
        // Zoom is clamped to levels 1 through 25.
        southMapFragment.setMinZoomLevel(1);//最小缩放级别。
        southMapFragment.setMaxZoomLevel(25);//最大缩放级别。

        //图标样式
        List<Field> fields = new ArrayList<>();
        // The station layer stores a Bitmap per feature, which BitmapFeatureRender draws as the
        // feature's icon.
        fields.add(new Field("bitmap", Bitmap.class));
        Schema schema = Schema.build("stationLayer").fields(fields).crs(Proj.EPSG_3857).schema();
        MemVectorDataset ds = new MemVectorDataset(schema);
        VectorLayer layer = new VectorLayer("stationLayer", ds);
        FeatureRenderer bitmapRender = new BitmapFeatureRender();
        addVectorLayer(layer, bitmapRender);

        // 设置测站点
        Point pt = factory.createPoint(new Coordinate(SurveyPointInfoManager.getStationData().surveyFrontPoint.E,
                SurveyPointInfoManager.getStationData().surveyFrontPoint.N));
        // pointX and pointY hold the station E and N in drawing coordinates; they are the start
        // of the guide line.
        if (pt != null) {
            Point mapPt = (Point) TransformUtil.transformGeometryToMap(pt);
            pointX = mapPt.getX();
            pointY = mapPt.getY();
        }
        // The station feature holds the untransformed point built from E and N, while pointX and
        // pointY hold the transformed copy.
        Feature feature = new Feature(schema);
        feature.setGeometry(pt);
        feature.setAttribute("bitmap", BitmapFactory.decodeResource(getResources(), R.drawable.ic_station2));
        ds.append(feature);


        southMapFragment.postInvalidateX();
    }

    //初始化其他图层
    private void initOtherLayer() {
        // Opens the engine with an empty name; when openComplete reports an empty current file
        // name it only centres on the station.
        MxFunction.openFile("");
    }

    private void refreshOtherLayer() {
        // An empty choice clears the visibility record and the remembered path and opens nothing.
        if (filenames.size() <= 0) {
            CadLayerManageAct.layerVisableRecord.clear();
            layerPaths = "";
            return;
        }
        // Only the last path in the list is opened. Reopening is skipped when the last path
        // equals the one loaded last time.
        if (!(layerPaths.isEmpty()) && filenames.get(filenames.size() - 1).compareTo(layerPaths) == 0) {
            return;
        }
        // Opening another file starts the visibility record afresh.
        CadLayerManageAct.layerVisableRecord.clear();
        // The loop leaves layerPaths set to the last entry.
        for (String str : filenames) {
            layerPaths = str;
        }
        // The recorded IDs belong to the previous document, so they are zeroed before the open and
        // deletePaintEntity then skips them.
        rePaintEntityID = 0;
        rePaintPointID = 0;
        mcSelectID = 0;
        stakeoutPointID = 0;
        // The open is asynchronous; the loading dialog shown next is dismissed in openComplete on
        // success or failure.
        MxFunction.asyncOpenFile(layerPaths);
        doDialog.show(getString(R.string.LoadingFileTips));
    }

    //点选回调设置
    private void initSelectCallBack() {
        // The engine reports its lifecycle, taps and selections through this listener. kInitAppMsg
        // configures the engine, openComplete finishes file loading, touchesEvent snaps taps to
        // the selection, and selectModified builds the selection; the remaining callbacks only log
        // or update the dialog text. Callbacks touching views or dialogs go through runOnUiThread.
        southMapFragment.setLandaRexListener(new LandaRexMapViewListener() {
            @Override
            public void mcrxEntryPoint(int index) {
                // Engine settings are applied only on the kInitAppMsg entry; every index is still
                // logged.
                if (index == LandaRexActivity.kInitAppMsg) {
                    //画图引擎接口初始化
                    String sysFolder = null;
                    String registDocType = null;
                    String outputDocType = null;
                    String sysFolderFont = null;
                    //初始化画图引擎
                    MxFunction.initLandaRex(false, sysFolder, registDocType, outputDocType, sysFolderFont);
                    MxFunction.enableIdleStopRefresh(true);
                    MxFunction.enableOpenGLBuffer(true);
                    MxFunction.enableSelect(true);
                    //设置是否启用格网底图。
                    MxFunction.enableGridEdit(false);
                    //打开tip是否显示
                    MxFunction.setShowTip(false);
                    MxFunction.enablePopToolbar(false);
                    MxFunction.setReadFileContent(68432);

                    //允许对命令执行进行撤消。
                    MxFunction.enableUndo();
                    //true为禁用，false为启动
                    MxFunction.disabledCommandToolbar(true);
                    MxFunction.setShowTitle(false);
                    MxFunction.enableBlockInstance(true);
                    MxFunction.setAutoRegen(true);
                    MxFunction.setAsyncMode(true);
                    MxFunction.enableBlockInstance(true);
                    MxFunction.setMaxDrawTextNum(50000);  //最多画TEXT数
                    MxFunction.setOsnapZValue(true);
                }
                Log.e("LandaRexListener", "mcrxEntryPoint:" + index);
            }

            @Override
            public void idleTimeCall() {
                Log.e("LandaRexListener", "idleTimeCall:");
            }

            @Override
            public void regenComplete() {
                Log.e("LandaRexListener", "regenComplete:");
            }

            @Override
            public void openComplete(boolean isOpened) {
                Log.e("LandaRexListener", "openComplete:" + isOpened);
                // A failed open only dismisses the dialog and shows OpenFileFail.
                if (isOpened) {
                    // An empty current file name means the blank document from initOtherLayer, so
                    // the view is only centred on the station and no draw layer is set up.
                    if (MxFunction.currentFileName().isEmpty()) {
                        CadStakeoutAct.this.runOnUiThread(() -> onClickCenter());
                        return;
                    }
                    // Objects drawn later, such as the guide lines, go to the "skechLayer" layer
                    // created and made current here.
                    MxLibDraw.addLayer("skechLayer");
                    MxLibDraw.setLayerName("skechLayer");
                    long[] drawColor = new long[3];
                    // The draw colour contrasts with the background: a light colour on black,
                    // black otherwise.
                    if (ProgramConfigWrapper.GetInstance(context).isCADBackColorBlack()) {
                        drawColor[0] = 255;
                        drawColor[1] = 192;
                        drawColor[2] = 203;
                    } else {
                        drawColor[0] = 0;
                        drawColor[1] = 0;
                        drawColor[2] = 0;
                    }
                    MxLibDraw.setDrawColor(drawColor);
                    MxFunction.setSysVarLong("OSMODE", 1);
                    CadStakeoutAct.this.runOnUiThread(() -> {
                        doDialog.dismiss();
                        showTipShow(getString(R.string.cadLayerLoadFinish));
                    });
                } else
                    runOnUiThread(() -> {
                        doDialog.dismiss();
                        showTipShow(getString(R.string.OpenFileFail));
                    });
            }

            @Override
            public void fastDrawComplete(boolean compressRedeaw, String drawType, String json) {
                Log.e("LandaRexListener", "fastDrawComplete:" + drawType + "，" + json);
            }

            @Override
            public void commandEvent(int param0) {
                Log.e("LandaRexListener", "commandEvent:" + param0);
            }

            @Override
            public int touchesEvent(int param0, double dval, double dval2) {
                // Always returns param0 unchanged. Events arriving with no selection are passed
                // straight back.
                Log.e("LandaRexListener", "touchesEvent:" + param0);
                if (selectFeature == null) {
                    return param0;
                }
                // Only events with param0 of 0 snap to the selection.
                if (param0 == 0) {
                    deletePaintEntity(rePaintPointID);
                    android.graphics.Point screenPoint = new android.graphics.Point();
                    // The tap arrives in engine coordinates and is turned into a screen pixel so
                    // SelectUtil.selectPointNearest can search the selected geometry in screen
                    // space.
                    southMapFragment.transform().toPixels(new Coordinate(dval, dval2), screenPoint);
                    //取选中图元上离点击处最近的点
                    Coordinate nearest = SelectUtil.selectPointNearest(southMapFragment, selectFeature.geometry(), screenPoint);
                    // No nearest point means nothing is drawn and the event is passed back.
                    if (nearest == null) {
                        return param0;
                    }
                    addToSketchLayer(nearest);
                    // In pile mode the snapped point becomes current only when it equals a pile
                    // point exactly in 3D; a tap between pile points only moves the marker and
                    // leaves pileIndex unchanged.
                    if (isPileStakeout) {
                        int index = -1;
                        for (int i = 0; i < pileStakeoutPoints.size(); i++) {
                            if (nearest.equals3D(pileStakeoutPoints.get(i))) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            pileIndex = index;
                            updatePilePoint();
                        }
                    }
                }
                return param0;
            }

            @Override
            public void commandEnded(String pszCommand) {
                // Both commandEnded and initComplete only switch the loading dialog's text.
                runOnUiThread(() -> doDialog.setText(getString(R.string.loadingtipe)));

                Log.e("LandaRexListener", "commandEnded:" + pszCommand);
            }

            @Override
            public void regenStart() {
                Log.e("LandaRexListener", "regenStart:");
            }

            @Override
            public void displayOutOfRange() {
                Log.e("LandaRexListener", "displayOutOfRange:");
            }

            @Override
            public void displayScaleChange() {
                Log.e("LandaRexListener", "displayScaleChange:");
            }

            @Override
            public void initComplete() {
                runOnUiThread(() -> doDialog.setText(getString(R.string.loadingtipe)));

                Log.e("LandaRexListener", "initComplete:");
            }

            @Override
            public boolean returnStart() {
                Log.e("LandaRexListener", "returnStart:");
                return false;
            }

            @Override
            public String onCustomEvent(String mxcommand, String szMessage) {
                Log.e("LandaRexListener", "onCustomEvent:" + mxcommand + "，" + szMessage);
                return "";
            }

            @Override
            public void objectGripEdit(long sourceId, long targetId) {
                Log.e("LandaRexListener", "objectGripEdit:" + sourceId + ",l1");
            }

            @Override
            public void savePreviewFileComplete(boolean val) {
                Log.e("LandaRexListener", "savePreviewFileComplete:");
            }

            @Override
            public void onKeyReleased(int key) {
                Log.e("LandaRexListener", "onKeyReleased:" + key);
                // Key 6 routes to the overridden finish, so leaving still goes through the
                // confirmation dialog.
                if (key == 6)//返回键
                    runOnUiThread(() ->
                            CadStakeoutAct.this.finish()
                    );
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void selectModified(long lId) {
                // An ID of 0 is ignored and keeps the current selection.
                if (lId != 0) {
                    deletePaintEntity(rePaintEntityID);
                    // The ID is recorded before conversion, so onClickBoom targets this entity
                    // even when conversion then returns null.
                    mcSelectID = lId;
                    Log.e("LandaRexListener", String.format(" lId:%d", lId));
                    Geometry res = transGeometry(lId);
                    McDbEntity entity = new McDbEntity(lId);
                    McDbLayerTableRecord layer = new McDbLayerTableRecord(entity.layer());
                    int[] colors = layer.getColor();
                    // Entity types transGeometry does not convert leave the previous selectFeature
                    // in place.
                    if (res == null) return;
                    MemVectorDataset ds = (MemVectorDataset) sketchLayer.dataset();
                    Feature feature1 = new Feature(ds.schema());
                    feature1.setAttribute("color", Color.argb(255, colors[0], colors[1], colors[2]));
                    feature1.setGeometry(res);
                    selectFeature = feature1;
                    lineIndex = 0;
                    // A new selection shows the whole feature with lineIndex 0 and no marker, and
                    // rebuilds the target list with one entry per segment.
                    addToSketchLayer(null);
                    updateTarget(selectFeature);
                }
            }

        });
    }

    //获取选中图元转换后的Geometry
    public static Geometry transGeometry(long Id) {
        // Converts an engine entity into a JTS geometry in drawing coordinates, or returns null
        // for types it does not handle. As side effects it sets the engine draw colour to the
        // entity's layer colour and clears the engine selection.
        String typeName;
        McDbEntity entity = new McDbEntity(Id);
        McGePoint3d ptExtentMin = new McGePoint3d();
        McGePoint3d ptExtentMax = new McGePoint3d();
        if (entity.getGeomExtents(ptExtentMin, ptExtentMax)) {
            Log.e("extents", String.format("min:%f,%f,max:%f,%f", ptExtentMin.x, ptExtentMin.y, ptExtentMax.x, ptExtentMax.y));
        }
        Log.e("LayerName", entity.layerName());
        //获取图元类名
        typeName = MxFunction.getTypeName(Id);
        // Entities without a type name yield null before any side effect.
        if (TextUtils.isEmpty(typeName)) return null;
        GeometryFactory factory = new GeometryFactory();
        McDbLayerTableRecord layer = new McDbLayerTableRecord(entity.layer());//当前图元所在图层
        int[] colors = layer.getColor();
        long[] data = new long[colors.length];
        for (int i = 0; i < colors.length; i++)
            data[i] = colors[i];
        // The layer colour becomes the engine draw colour, so objects drawn afterwards use it.
        MxLibDraw.setDrawColor(data);
        MxFunction.clearSelect();
        switch (typeName) {
            // Points and text are both read through McDbPoint's position and become a single JTS
            // point.
            case "McDbPoint":
            case "McDbText": {
                McDbPoint dbPoint = new McDbPoint(Id);
                McGePoint3d mcGePoint3d = dbPoint.position();
                return factory.createPoint(new Coordinate(mcGePoint3d.x, mcGePoint3d.y, mcGePoint3d.z));
            }
            case "McDbLine": {
                McDbLine dbLine = new McDbLine(Id);
                return factory.createLineString(new Coordinate[]{new Coordinate(dbLine.getStartPoint().x, dbLine.getStartPoint().y, dbLine.getStartPoint().z),
                        new Coordinate(dbLine.getEndPoint().x, dbLine.getEndPoint().y, dbLine.getEndPoint().z)});
            }
            // The circle is passed to ShapeUtil.buildCircle as its centre plus the point one
            // radius above it.
            case "McDbCircle": {
                McDbCircle dbCircle = new McDbCircle(Id);
                McGePoint3d mcGePoint3d = dbCircle.getCenter();
                List<Coordinate> coordinates = new ArrayList<>();
                coordinates.add(new Coordinate(mcGePoint3d.x, mcGePoint3d.y, mcGePoint3d.z));
                coordinates.add(new Coordinate(mcGePoint3d.x, mcGePoint3d.y + dbCircle.getRadius(), mcGePoint3d.z));
                return ShapeUtil.buildCircle(coordinates);
            }
            // An arc is handed to ShapeUtil.buildArc as its start, middle and end points, computed
            // from centre, radius and the two angles; z is left at the Coordinate default.
            case "McDbArc": {
                McDbArc dbArc = new McDbArc(Id);
                McGePoint3d mcGePoint3d = dbArc.getCenter();
                List<Coordinate> coordinates = new ArrayList<>();
                double startAngle = dbArc.getStartAngle();
                double endAngle = dbArc.getEndAngle();
                Coordinate startPoint = new Coordinate();
                Coordinate endPoint = new Coordinate();
                Coordinate midPoint = new Coordinate();
                startPoint.x = mcGePoint3d.x + dbArc.getRadius() * Math.cos(startAngle);
                startPoint.y = mcGePoint3d.y + dbArc.getRadius() * Math.sin(startAngle);
                endPoint.x = mcGePoint3d.x + dbArc.getRadius() * Math.cos(endAngle);
                endPoint.y = mcGePoint3d.y + dbArc.getRadius() * Math.sin(endAngle);
                // When the start angle exceeds the end angle, 6.28318 is added to the end so the
                // mean lands on the arc. Start 5.0 and end 1.0 give an end of 7.28318 and a middle
                // at 6.14159.
                double endAngle1 = endAngle;
                if (startAngle > endAngle)
                    endAngle1 = endAngle + 6.28318;
                midPoint.x = mcGePoint3d.x + dbArc.getRadius() * Math.cos((startAngle + endAngle1) / 2);
                midPoint.y = mcGePoint3d.y + dbArc.getRadius() * Math.sin((startAngle + endAngle1) / 2);
                coordinates.add(startPoint);
                coordinates.add(midPoint);
                coordinates.add(endPoint);
                return ShapeUtil.buildArc(coordinates);
            }
            case "McDbBlockReference": {
                McDbBlockReference dbBlockReference = new McDbBlockReference(Id);
                McGePoint3d mcGePoint3d = dbBlockReference.position();
                return factory.createPoint(new Coordinate(mcGePoint3d.x, mcGePoint3d.y, mcGePoint3d.z));
            }
            // A spline is sampled through McDbCurve.getSamplePoints(0.1), and the sampled line is
            // passed through JTS.smooth with a fit of 1.
            case "McDbSpline": {
                McDbCurve curve = new McDbCurve(Id);
                McGePoint3d[] pSplinePoints = curve.getSamplePoints(0.1);
                CoordinateList coordinateList = new CoordinateList();
                for (McGePoint3d pSplinePoint : pSplinePoints) {
                    coordinateList.add(new Coordinate(pSplinePoint.x, pSplinePoint.y, pSplinePoint.z));
                }
                LineString lineString = factory.createLineString(coordinateList.toCoordinateArray());
                return JTS.smooth(lineString, 1);
            }
            //多段线,包括圆弧
            case "McDbPolyline": {
                // star keeps the last arc built, which becomes the result only when fewer than 2
                // coordinates are collected.
                Geometry star = null;
                McDbPolyline polyline = new McDbPolyline(Id);
                boolean isClosed = polyline.isClosed();
                CoordinateList coordinates = new CoordinateList();
                int numVert = polyline.numVerts();
                for (int i = 0; i < numVert; i++) {
                    McGePoint3d mcGePoint3d = polyline.getPointAt(i);
                    // A vertex at exactly (0, 0, 0) ends the walk, so it and any later vertices
                    // are dropped.
                    if (mcGePoint3d.x == 0 && mcGePoint3d.y == 0 && mcGePoint3d.z == 0)
                        break;
                    Coordinate coordinate = new Coordinate(mcGePoint3d.x, mcGePoint3d.y, mcGePoint3d.z);
                    double bulge = polyline.getBulgeAt(i);
                    // A non-zero bulge replaces the straight edge to the next vertex with arc
                    // points. The next vertex is then added again by its own iteration, and add(c,
                    // false) skips it when it equals the previous point.
                    if (bulge != 0) {
                        //如果凸度不为0，取下一个点
                        McGePoint3d distPoint = polyline.getPointAt(i + 1);
                        // An all-zero next vertex is skipped unless this is the last vertex of a
                        // closed polyline, where vertex 0 ends the arc instead.
                        if (distPoint.x == 0 && distPoint.y == 0 && distPoint.z == 0) {
                            //下一个点为0时，闭合线的最后一段以起点作为末端端点
                            if (!(isClosed && i == numVert - 1))
                                continue;
                            distPoint = isClosed ? polyline.getPointAt(0) : distPoint;
                        }
                        Coordinate distCoor = new Coordinate(distPoint.x, distPoint.y, distPoint.z);
                        // The result is used as centre x, centre y, radius, start angle and end
                        // angle, feeding the same three-point arc build as McDbArc.
                        double[] centerRelu = MxFunction.calcArc(coordinate.x, coordinate.y, distCoor.x, distCoor.y, bulge);
                        Coordinate centCoor = new Coordinate(centerRelu[0], centerRelu[1], 0);
                        double r1 = centerRelu[2];
                        double angleS = centerRelu[3];
                        double angleE = centerRelu[4];
                        double angleE1 = angleE;
                        Coordinate midPoint = new Coordinate();
                        // The same end-angle shift as the arc case keeps the middle point on the
                        // arc when the angles wrap.
                        if (angleS > angleE) {
                            angleE1 = angleE + 6.28318;
                        }
                        midPoint.x = centCoor.x + r1 * Math.cos((angleS + angleE1) / 2);
                        midPoint.y = centCoor.y + r1 * Math.sin((angleS + angleE1) / 2);
                        List<Coordinate> lts = new ArrayList<>();
                        lts.add(coordinate);
                        lts.add(midPoint);
                        lts.add(distCoor);
                        star = ShapeUtil.buildArc(lts);
                        // The arc points are rounded to three decimals in x and y (HALF_UP, so
                        // 12.3456 becomes 12.346), and each is appended unless equal to the
                        // previous point.
                        Coordinate[] arr = star.getCoordinates();
                        //坐标保留三位小数
                        for (Coordinate coordinate1 : arr) {
                            coordinate1.x = new BigDecimal(coordinate1.x).setScale(3, RoundingMode.HALF_UP).doubleValue();
                            coordinate1.y = new BigDecimal(coordinate1.y).setScale(3, RoundingMode.HALF_UP).doubleValue();
                            coordinates.add(coordinate1, false);
                        }
                    } else {
                        coordinates.add(coordinate, false);
                    }
                }
                if (coordinates.size() < 2)
                    return star;
                else if (coordinates.size() == 2)
                    return factory.createLineString(coordinates.toCoordinateArray());
                else if (isClosed) {
                    // A closed polyline gets its first point appended, but it is still returned as
                    // a LineString, not a Polygon.
                    coordinates.closeRing();
                    return factory.createLineString(coordinates.toCoordinateArray());
                } else
                    return factory.createLineString(coordinates.toCoordinateArray());
            }
            //三维多段线
            case "McDb3dPolyline": {
                McDb3DPolyline polyline = new McDb3DPolyline(Id);
                boolean isClosed = polyline.isClosed();
                CoordinateList coordinates = new CoordinateList();
                int numVert = polyline.numVerts();
                for (int i = 0; i < numVert; i++) {
                    McGePoint3d mcGePoint3d = polyline.getVertexAt(i);
                    // The 3D polyline reads vertices the same way, including the stop at an
                    // all-zero vertex, but has no bulge handling.
                    if (mcGePoint3d.x == 0 && mcGePoint3d.y == 0 && mcGePoint3d.z == 0)
                        break;
                    coordinates.add(new Coordinate(mcGePoint3d.x, mcGePoint3d.y, mcGePoint3d.z), false);
                }

                // Fewer than 2 vertices breaks out of the switch and reaches the final null.
                if (coordinates.size() < 2)
                    break;
                else if (coordinates.size() == 2)
                    return factory.createLineString(coordinates.toCoordinateArray());
                else if (isClosed) {
                    coordinates.closeRing();
                    return factory.createLineString(coordinates.toCoordinateArray());
                } else
                    return factory.createLineString(coordinates.toCoordinateArray());
            }
        }
        // Reached by unhandled type names and by 3D polylines with fewer than 2 vertices.
        return null;
    }

    //删除一个点
    private static void deletePaintEntity(long entityID) {
        // ID 0 is skipped, and so is any deletion while an asynchronous engine job runs. The
        // caller's field is not zeroed either way, so a later call tries the same ID again.
        if (entityID != 0)
            if (!(MxFunction.isAsyncRunning()))
                MxFunction.deleteObject(entityID);
    }

    //菜单栏style，不同图层样式
    public void addVectorLayer(Layer layer, FeatureRenderer renderer) {
        // The renderer is registered under the layer's name, which is how the map finds the
        // renderer for that layer's features.
        southMapFragment.map().addLayer(layer);
        VectorLayerRenderer layerRender = new VectorLayerRenderer(renderer);
        southMapFragment.map().layerRendererManager().registerLayerRenderer(layer.name(), layerRender);
    }

    @Override
    public int inflateLayout() {
        // DrawerToolBarActivity takes this layout from here.
        return R.layout.skin_stakeout_activity_cad;
    }

    /**
     * Leaving is blocked while the engine cannot draw, and otherwise needs confirmation. A
     * confirmed exit during pile stakeout first runs the exit button's cleanup, restoring engine
     * selection and CADExtract.
     */
    @Override
    public void finish() {
        if (!LandaRexActivity.isCanCallDraw()) {
            showTipShow(getResources().getString(R.string.map_invalid));
            return;
        }
        // The dialog is used as a read-only message box; the callback ignores the entered text.
        SimpleInputDialog dialog = new SimpleInputDialog(CadStakeoutAct.this,
                getString(R.string.DialogTip),
                getResources().getString(R.string.cadExit),
                tip -> CadStakeoutAct.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isPileStakeout)
                            tvExit.performClick();
                        superFinish();
                    }
                }));
        dialog.setEdiable(false);
        dialog.show();
    }

    /**
     * finish() is overridden to show the dialog, so the real finish is reached only through this
     * helper.
     */
    private void superFinish() {
        super.finish();
    }

    /////////////////////////////////////// 具体操作 ///////////////////////////////////

    //缩放全部
    private void onClickZoomAll() {
        // Refreshes the map view after zooming so the vector layers follow the engine's new
        // extent.
        MxFunction.zoomAll();
        southMapFragment.postInvalidateX();//刷新地图
    }

    //定位到站点
    private void onClickCenter() {
        // Builds the station point from E and N and converts it to drawing coordinates before
        // centring.
        Point pt = factory.createPoint(new Coordinate(SurveyPointInfoManager.getStationData().surveyFrontPoint.E,
                SurveyPointInfoManager.getStationData().surveyFrontPoint.N));
        pt = (Point) TransformUtil.transformGeometryToMap(pt);
        // An AssertionFailedException from zoomCenter shows cad_error; only that exception is
        // caught.
        try {
            MxFunction.zoomCenter(pt.getX(), pt.getY());
        }catch (AssertionFailedException e){
            ShowTipsInfo(getString(R.string.cad_error));
        }
        southMapFragment.postInvalidateX();//刷新地图
    }

    //上一线段
    private void onClickPre() {
        // Nothing happens without a selection.
        if (selectFeature == null) {
            return;
        }
        // In pile and single-point modes the point cursor moves back, wrapping from 0 to the last
        // point. Single-point mode also makes that point the picked coordinate and the only target
        // entry.
        if (isPileStakeout || isSiglePointStakeout) {
            if (pileIndex > 0) pileIndex--;
            else pileIndex = pileStakeoutPoints.size() - 1;
            updatePilePoint();
            if (isSiglePointStakeout) {
                TargetDataFragment.lines = new ArrayList<>();
                coordinate = pileStakeoutPoints.get(pileIndex);
                addTargetPoint("", pileStakeoutPoints.get(pileIndex), null);
            }
            return;
        }
        Geometry toDraw = selectFeature.geometry();
        if (toDraw instanceof LineString || toDraw instanceof Polygon) {
            Coordinate[] coordinates = toDraw.getCoordinates();
            // Segment mode wraps from 0 to length - 2, the start of the last segment. An open
            // 3-vertex line goes to 1, and a closed square's 5 coordinates go to 3.
            if (lineIndex > 0) lineIndex--;
            else lineIndex = coordinates.length - 2;//闭合多边形最后会重复出现最后一个点
            addToSketchLayer(null);
        }
    }

    //下一线段
    private void onClickNext() {
        if (selectFeature == null) {
            return;
        }
        // Moves forward through the same cursor as onClickPre, wrapping from the last point to 0;
        // single-point mode again updates the picked coordinate and target.
        if (isPileStakeout || isSiglePointStakeout) {
            if (pileIndex < pileStakeoutPoints.size() - 1) pileIndex++;
            else pileIndex = 0;
            updatePilePoint();
            if (isSiglePointStakeout) {
                TargetDataFragment.lines = new ArrayList<>();
                coordinate = pileStakeoutPoints.get(pileIndex);
                addTargetPoint("", pileStakeoutPoints.get(pileIndex), null);
            }
            return;
        }
        Geometry toDraw = selectFeature.geometry();
        if (toDraw instanceof LineString || toDraw instanceof Polygon) {
            Coordinate[] coordinates = toDraw.getCoordinates();
            // length - 2 is the last segment start, so a closed square cycles 0, 1, 2, 3 and back
            // to 0.
            if (lineIndex < coordinates.length - 2) lineIndex++;//闭合多边形最后会重复出现最后一个点
            else lineIndex = 0;
            addToSketchLayer(null);

        }
    }

    //放样
    private void onClickStakeout() {
        // In pile mode the current pile point is sent on in web coordinates as Y, X, Z, with its Z
        // passed through unchanged.
        if (isPileStakeout) {
            Coordinate coordinate = TransformUtil.transform2Web(pileStakeoutPoints.get(pileIndex));
            double[] data = new double[]{coordinate.y, coordinate.x, coordinate.z};
            CustomStakeoutActivity.launchCadStakeoutPoint(context, data);

        } else {
            if (selectFeature == null) {
                ShowTipsInfo(getString(R.string.hadNotSelectFeature));
                return;
            }

            Geometry toDraw = selectFeature.geometry();
            if (toDraw == null)
                return;

            Geometry geometry = TransformUtil.transformGeometryToWeb(toDraw);
            // A picked point takes priority over the segment menu; a NaN Z is sent as 0.
            if (coordinate != null) {
                Coordinate target = TransformUtil.transform2Web(coordinate);
                double[] data = new double[]{target.getY(), target.getX(), !Double.isNaN(target.getZ()) ? target.getZ() : 0.0};
                CustomStakeoutActivity.launchCadStakeoutPoint(context, data);
                return;
            } else if (geometry instanceof LineString || geometry instanceof Polygon) {
                // The current segment's ends come from the web-transformed geometry at lineIndex
                // and lineIndex + 1.
                Coordinate[] coordinates = geometry.getCoordinates();
                Coordinate firstPointCoordinate = coordinates[lineIndex];
                Coordinate lastPointCoordinate = coordinates[lineIndex + 1];
                ArrayList<String> list = new ArrayList<>();
                list.add(getString(R.string.line_stakeout));
                list.add(getString(R.string.start_point_stakeout));
                list.add(getString(R.string.end_point_stakeout));
                list.add(getString(R.string.pileStakeout));
                list.add(getString(R.string.intervalStakeout));
                list.add(getString(R.string.offsetStakeout));
                // The menu offers six actions for the current segment, titled "Line" + lineIndex.
                // Each action receives the segment's start and end as Y, X, Z, with NaN Z as 0.
                new SimpleListSelectDialog(context, "Line" + lineIndex, R.layout.skin_project_dialog_manager_list_item,
                        list, -1, index -> {
                    double[] data = new double[]{firstPointCoordinate.getY(), firstPointCoordinate.getX(),
                            Double.isNaN(firstPointCoordinate.getZ()) ? 0 : firstPointCoordinate.getZ(), lastPointCoordinate.getY(),
                            lastPointCoordinate.getX(), Double.isNaN(lastPointCoordinate.getZ()) ? 0 : lastPointCoordinate.getZ()};
                    switch (index) {
                        // Option 0 opens the guide screen with launchType 7 and the 6-value
                        // segment data.
                        case 0: {
                            Intent intent = new Intent(context, StakeoutGuideActivity.class);
                            intent.putExtra("launchType", 7);
                            intent.putExtra("data", data);
                            startActivity(intent);
                            break;
                        }
                        case 1:
                            CustomStakeoutActivity.launchCadStakeoutStartEndPoint(context, data, true);
                            break;
                        case 2:
                            CustomStakeoutActivity.launchCadStakeoutStartEndPoint(context, data, false);
                            break;
                        // Option 3 stakes the vertices, not reversed.
                        case 3: {
                            if (selectFeature == null) {
                                return;
                            }
                            hasParam = 0;
                            isReverse = false;
                            setPileStakeout();
                            break;
                        }
                        // Options 4 and 5 start with lastInterval 0, so the first pass gives the
                        // vertices in interval mode or an offset of 0. The user then enters a
                        // value and presses refresh.
                        case 4: {
                            if (selectFeature == null) {
                                return;
                            }
                            hasParam = 1;
                            isReverse = false;
                            lastInterval = 0;
                            setPileStakeout();
                            break;
                        }
                        case 5: {
                            if (selectFeature == null) {
                                return;
                            }
                            hasParam = 2;
                            isReverse = false;
                            lastInterval = 0;
                            setPileStakeout();
                            break;
                        }
                    }
                }).show();
            } else {
                // Any other geometry is treated as a point and staked directly.
                Point pt = (Point) geometry;
                Coordinate coordinate = Objects.requireNonNull(pt).getCoordinate();
                double[] data = new double[]{coordinate.getY(), coordinate.getX(), !Double.isNaN(coordinate.getZ()) ? coordinate.getZ() : 0.0};
                CustomStakeoutActivity.launchCadStakeoutPoint(context, data);
            }
        }
    }

    //尖头模式，反选功能
    private void onClickPointer() {
        // Arrow mode cannot run alongside pile stakeout, so pile mode is left first, restoring
        // engine selection and hiding its panels.
        if (isPileStakeout) {
            isPileStakeout = false;
            MxFunction.enableSelect(true);
            ProgramConfigWrapper.GetInstance(context).setCADExtract(false);
            llOperate.setVisibility(View.GONE);
            llInterval.setVisibility(View.GONE);
        }
        // Arrow and single-point mode toggle together, and the current selection is discarded
        // either way.
        showArrow = !showArrow;
        isSiglePointStakeout = !isSiglePointStakeout;
        // CADExtract is off while the arrow is shown and on otherwise.
        ProgramConfigWrapper.GetInstance(context).setCADExtract(!showArrow);
        btnPointer.setImageResource(showArrow ? R.drawable.cad_pointer_selected : R.drawable.cad_pointer_normal);
        arrowDropView.resetView();
        arrowDropView.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        resetSelected();
        resetSketchLayer();
    }

    //爆炸功能
    private void onClickBoom() {
        // Refused in single-point and pile modes. Features picked with the arrow never set
        // mcSelectID, so this keeps them away from explode.
        if (isSiglePointStakeout || isPileStakeout) {
            Toast.makeText(getApplicationContext(), getString(R.string.cad_can_not_boom), Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectFeature == null) {
            ShowTipsInfo(getString(R.string.hadNotSelectFeature));
            return;
        }
        Geometry geometry = selectFeature.geometry();
        // Only lines or polygons with more than 2 coordinates qualify; a two-point line is a
        // single segment. Anything else shows a tip and drops the selection.
        if (geometry instanceof LineString || geometry instanceof Polygon) {
            if (geometry.getCoordinates().length <= 2) {
                showTipShow(getString(R.string.cadCanNotBoom));
                resetSelected();
                resetSketchLayer();
                southMapFragment.postInvalidateX();
                return;
            }
        } else {
            showTipShow(getString(R.string.cadCanNotBoom));
            resetSelected();
            resetSketchLayer();
            MxFunction.clearSelect();
            southMapFragment.postInvalidateX();
            return;
        }
        // The engine entity from the last selectModified is exploded. The original is erased only
        // when explode returns a result, so a failed explode leaves the drawing unchanged.
        McDbEntity entity = new McDbEntity(mcSelectID);
        if (entity.explode() != null) {
            MxFunction.erase(mcSelectID);
            showTipShow(getString(R.string.cadBoom));
        } else {
            showTipShow(getString(R.string.cad_do_not_boom));
        }
        // Success or not, the selection, sketch and engine selection are cleared, since the
        // exploded entity no longer matches selectFeature.
        resetSelected();
        resetSketchLayer();
        MxFunction.clearSelect();
        southMapFragment.postInvalidateX();
    }

    /////////////////////////////////////////// 具体操作 ///////////////////////////////////
}
