/*
 * Shows a DWG or DXF drawing on a map so the user can pick a feature and stake out one of its
 * segments or a point. onCreate wires the buttons, adds a background layer and a station marker at
 * the survey front point, and 200 ms later loads the drawing path saved in the program config.
 * Picking a new file through the file-open screen saves that path, clears the current selection
 * and reloads. A map tap arrives in onClickFeature, which stores selectFeature, resets lineIndex,
 * redraws the sketch layer and rebuilds TargetDataFragment.lines. The previous and next buttons
 * move lineIndex between segments, and the stakeout button sends that segment's coordinates,
 * converted with transformGeometryToWeb, to other stakeout screens.
 */
package com.peldeno.ui.activity.custom.stakeout.cad;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;
import com.peldeno.ui.activity.custom.stakeout.StakeoutGuideActivity;
import com.peldeno.ui.activity.custom.stakeout.cad.layer.FileRead;
import com.peldeno.ui.activity.custom.stakeout.cad.layer.LayerImportUtil;
import com.peldeno.ui.activity.custom.stakeout.cad.utils.TransformUtil;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.ui.input.SurveyFileOpenActivity;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.core.data.mem.MemVectorDataset;
import com.garnovex.core.vector.Feature;
import com.garnovex.core.feature.MapFeature;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.layer.LayerState;
import com.garnovex.map.layer.VectorLayer;
import com.garnovex.map.layer.VectorLayerBuilder;
import com.garnovex.project.ProjectManage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.util.AssertionFailedException;

public class CadStakeoutActivity extends DrawerToolBarActivity implements SouthMapFragment.OnFeatureClickListener {

    private DoDialog doDialog;
    private SouthMapFragment southMapFragment;
    /**
     * Request code for the file picker; onActivityResult compares against it to recognise the
     * picked drawing.
     */
    private final int IMPORT_FILE_REQUEST_CODE = 1314;

    @Override
    public int inflateLayout() {
        return R.layout.skin_stakeout_activity_cad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.cad_stakeout);
        doDialog = new DoDialog(this);
        // This dialog shows the import progress from loadFile; the shown code dismisses it only in
        // the onComplete and onFail callbacks.
        doDialog.enableKeyBack(false);

        CadStakeoutActivity self = this;
        // Opens the picker in the project's map data directory, limited to .dwg and .dxf files;
        // the choice comes back through onActivityResult.
        findViewById(R.id.ivImportFile).setOnClickListener(v -> {
            Intent intent = new Intent(self, SurveyFileOpenActivity.class);
            intent.putExtra("currentPath", ProjectManage.GetInstance().GetMapDataDirectory());
            ArrayList<String> fileTypes = new ArrayList<>();
            fileTypes.add(".dwg");
            fileTypes.add(".dxf");
            intent.putStringArrayListExtra("fileType", fileTypes);
            intent.putExtra("showRoot", true);
            self.startActivityForResult(intent, IMPORT_FILE_REQUEST_CODE);
        });
        // Before a drawing is loaded (cadLayer null) this zooms to the whole map; afterwards it
        // fits the drawing's bounds, and a failure there is only printed.
        findViewById(R.id.btnZoomAll).setOnClickListener(v -> {
            if (this.cadLayer == null) {
                this.southMapFragment.zoomAll();
            } else {
                try {
                    this.southMapFragment.getMapView().zoomToBounds(this.cadLayer.bounds());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        findViewById(R.id.btnTarget).setOnClickListener(v -> {
            Intent intent = new Intent(self, TargetDataActivity.class);
            self.startActivity(intent);
        });


        // Segment i joins coordinates i and i + 1, so a line with n coordinates has segments 0 to
        // n - 2. Stepping back from 0 wraps to the last segment; with 5 coordinates, 0 becomes 3.
        // Point features are ignored here.
        findViewById(R.id.btnPreLine).setOnClickListener(v -> {
            if (this.selectFeature == null) return;
            Geometry geometry = selectFeature.geometry();
            if (geometry instanceof LineString || geometry instanceof Polygon) {
                Coordinate[] coordinates = geometry.getCoordinates();
                if (this.lineIndex > 0) {
                    this.lineIndex--;
                } else {
                    this.lineIndex = coordinates.length - 2;
                }
                addToSketch(this.selectFeature, this.lineIndex);
            }
        });
        // Stepping forward from the last segment wraps to 0; with 5 coordinates, 3 becomes 0 and 1
        // becomes 2.
        findViewById(R.id.btnNextLine).setOnClickListener(v -> {
            if (this.selectFeature == null) return;
            Geometry geometry = selectFeature.geometry();
            if (geometry instanceof LineString || geometry instanceof Polygon) {
                Coordinate[] coordinates = geometry.getCoordinates();
                if (this.lineIndex < coordinates.length - 2) {
                    this.lineIndex++;
                } else {
                    this.lineIndex = 0;
                }
                addToSketch(this.selectFeature, this.lineIndex);
            }
        });
        // Uses the same conversion of the station's front point (E, N) into map coordinates as the
        // marker placed in onCreate. A JTS AssertionFailedException while centring is shown to the
        // user as the CAD error tip instead of crashing.
        findViewById(R.id.btnCenter).setOnClickListener(v -> {
            // 归零
            Point point2D = (Point) TransformUtil.transformGeometryToMap(this.factory.createPoint(
                    new Coordinate(
                            SurveyPointInfoManager.getStationData().surveyFrontPoint.E,
                            SurveyPointInfoManager.getStationData().surveyFrontPoint.N
                    )
            ));
            try {
                this.southMapFragment.setCenter(point2D.getX(), point2D.getY());
            } catch (AssertionFailedException e) {
                ShowTipsInfo(getString(R.string.cad_error));
            }
        });
        // 放样;
        findViewById(R.id.btnStakeout).setOnClickListener(v -> {
            if (this.selectFeature == null) return;
            Geometry geometry = selectFeature.geometry();
            if (geometry == null) return;
            // The segment ends are read from the converted geometry, while lineIndex was bounded
            // against the coordinate count of the unconverted geometry in the previous and next
            // handlers.
            Geometry webGeometry = TransformUtil.transformGeometryToWeb(geometry);
            if (webGeometry instanceof LineString || webGeometry instanceof Polygon) {
                Coordinate[] coordinates = webGeometry.getCoordinates();
                Coordinate start = coordinates[this.lineIndex];
                Coordinate end = coordinates[this.lineIndex + 1];

                ArrayList<String> list = new ArrayList<>();
                list.add(getString(R.string.line_stakeout));
                list.add(getString(R.string.start_point_stakeout));
                list.add(getString(R.string.end_point_stakeout));
                // The dialog title is "Line" plus the current index, for example "Line2". The
                // three entries arrive as action 0, 1 and 2 in list order.
                SimpleListSelectDialog dlg = new SimpleListSelectDialog(
                        self,
                        "Line" + this.lineIndex,
                        R.layout.skin_project_dialog_manager_list_item,
                        list,
                        -1,
                        action -> {
                            // Six values: start x, y, z, then end x, y, z, shared by all three
                            // actions.
                            double[] data = {
                                    start.getX(), start.getY(), start.getZ(),
                                    end.getX(), end.getY(), end.getZ()
                            };

                            switch (action) {
                                case 0: // 沿线放样
                                {
                                    Intent intent = new Intent(self, StakeoutGuideActivity.class);
                                    // Line stakeout goes to the guide screen with the six-value
                                    // segment array under "data".
                                    intent.putExtra("launchType", 7);
                                    intent.putExtra("data", data);
                                    self.startActivity(intent);
                                }
                                break;
                                case 1: // 线 起点放样
                                    // The boolean picks the start point (true) or the end point
                                    // (false) of the same segment array.
                                    CustomStakeoutActivity.launchCadStakeoutStartEndPoint(self, data, true);
                                    break;
                                case 2: // 线 终点放样
                                    CustomStakeoutActivity.launchCadStakeoutStartEndPoint(self, data, false);
                                    break;
                            }

                        });
                dlg.show();
            } else {
                // Any geometry that is not a line or polygon is handled as a point. Its height is
                // sent as 0 rather than the coordinate's z.
                Point point = (Point) webGeometry;
                Coordinate coordinate = Objects.requireNonNull(point).getCoordinate();
                double[] data = {
                        coordinate.getX(), coordinate.getY(), 0
                };
                CustomStakeoutActivity.launchCadStakeoutPoint(self, data);
            }
        });


        // The fragment comes from the layout. It must exist before any layers are added, because
        // every helper below calls into its map view.
        this.southMapFragment = (SouthMapFragment) getSupportFragmentManager().findFragmentById(R.id.southMapFragment);
        VectorLayer vectorLayer = new VectorLayerBuilder().name("backgroundLayerRender").build();
        // Layer names matter, because SouthMapFragment registers each renderer under the layer's
        // name.
        this.southMapFragment.addLayer(vectorLayer, new BackgroundLayerRender(), new LayerState(LayerState.PARALLEL_RENDERER_STATE, Boolean.valueOf(false)));
        this.southMapFragment.setOnFeatureClickListener(this);
        this.southMapFragment.getMapView().setMinZoomLevel(1);
        this.southMapFragment.getMapView().setMaxZoomLevel(25.0d);
        // Holds a single bitmap feature that marks the station on the map.
        final Layer pointLayer = new VectorLayerBuilder().name("stationLayer").build();
        this.southMapFragment.addVectorLayer(pointLayer, new BitmapFeatureRender(), new LayerState(LayerState.PARALLEL_RENDERER_STATE, Boolean.valueOf(false)));

        // The station front point (E, N) is converted into map coordinates; the centring below and
        // the marker both use this point.
        Point point2D = (Point) TransformUtil.transformGeometryToMap(this.factory.createPoint(
                new Coordinate(
                        SurveyPointInfoManager.getStationData().surveyFrontPoint.E,
                        SurveyPointInfoManager.getStationData().surveyFrontPoint.N)));
        {
            String surveyPointName = "";
            MemVectorDataset pointSet = (MemVectorDataset) pointLayer.dataset();
            // The feature id is made unique with a random UUID.
            Feature feature = new MapFeature(surveyPointName + UUID.randomUUID());
            feature.put("geometry", point2D);
            feature.put("bitmap", BitmapFactory.decodeResource(getResources(), R.drawable.ic_station2));
            pointSet.add(feature);
        }

        this.southMapFragment.getMapView().postInvalidate();

        try {
            this.southMapFragment.setCenter(point2D.getX(), point2D.getY());
        } catch (AssertionFailedException e) {
            ShowTipsInfo(getString(R.string.cad_error));
        }
        // Until loadFile's onComplete supplies the drawing layer, taps pass this empty list to
        // selection instead of all map layers, so background and station features are not offered.
        this.southMapFragment.setOptionLayer(new ArrayList<>());
        //延迟加载原图
        findViewById(R.id.btnStakeout).postDelayed(() -> {
            ProgramConfigWrapper configWrapper = ProgramConfigWrapper.GetInstance(null);
            String cadFilePath = configWrapper.getCadFilePath();
            CadStakeoutActivity.this.loadFile(cadFilePath);

        }, 200);
    }

    /**
     * Returns silently when the path is empty or the file does not exist. Otherwise it starts an
     * asynchronous import whose callbacks report progress, add the layer or report failure through
     * the same dialog.
     */
    private void loadFile(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists()) return;
        // The layer is named with the full file path, which onActivityResult later passes to
        // removeLayer to take the old drawing off the map.
        Layer layer = new VectorLayerBuilder().name(path).build();
        LayerImportUtil impUtil = new LayerImportUtil(layer, new FileRead.ReadEvent() {
            @Override
            public void onComplete(MemVectorDataset dataset) {
                List<Layer> layerList = new ArrayList<>();
                layerList.add(layer);
                // cadLayer is set before the map calls, so the zoom-all button uses this drawing
                // even if a later step throws.
                CadStakeoutActivity.this.cadLayer = layer;
                try {
                    CadStakeoutActivity.this.southMapFragment.getMapView().zoomToBounds(CadStakeoutActivity.this.cadLayer.bounds());
                    CadStakeoutActivity.this.southMapFragment.addVectorLayer(layer, new LocalLayerFeatureRender());
                    // Only this drawing layer is offered when a tap selects a feature.
                    CadStakeoutActivity.this.southMapFragment.setOptionLayer(layerList);
                } catch (Exception e) {
                    ShowTipsInfo(getString(R.string.cad_error));
                }
                doDialog.dismiss();
            }

            @Override
            public void onProgress(int progress) {
                // For example, a progress of 40 shows the loading text followed by "40%".
                doDialog.setText(getString(R.string.loadingtipe) + progress + "%");
            }

            @Override
            public void onFail() {
                doDialog.dismiss();
                ShowTipsInfo(getString(R.string.file_loading_failed));
            }
        });
        impUtil.read(path);

        // The dialog opens at 0% after reading has been started, and the callbacks update or
        // dismiss it.
        doDialog.show(getString(R.string.loadingtipe) + "0%");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == IMPORT_FILE_REQUEST_CODE) {
            String filePathName = data.getStringExtra("filePathName");
            boolean openSure = data.getBooleanExtra("openSure", false);
            if (openSure) {
                //如果是旧有图纸，直接跳过
                ProgramConfigWrapper configWrapper = ProgramConfigWrapper.GetInstance(null);
                String oldFilePath = configWrapper.getCadFilePath();
                // Picking the drawing that is already saved changes nothing, so the current
                // selection is kept.
                if (oldFilePath.equals(filePathName)) return;
                // The old layer is removed by the saved path, because loadFile named the layer
                // after it.
                this.southMapFragment.removeLayer(ProgramConfigWrapper.GetInstance(null).getCadFilePath());
                this.southMapFragment.getMapView().postInvalidate();
                // Clears the sketch, the selection, the segment index, the target list and
                // cadLayer, so no button acts on a feature from the old drawing while the new one
                // loads.
                resetSketchLayer(); //清除草图图层
                this.selectFeature = null;
                this.lineIndex = 0;
                updateTarget(null);
                this.cadLayer = null;

                // Saved before loading, so the delayed load in onCreate opens this drawing on the
                // next launch.
                ProgramConfigWrapper.GetInstance(null).setCadFilePath(filePathName);
                loadFile(filePathName);
            }
        }
    }


    /**
     * 图层
     */
    private Layer sketchLayer;

    /**
     * Builds the JTS points for the station position.
     */
    private final GeometryFactory factory = new GeometryFactory();

    /**
     * Shared by the map tap handler and the segment and stakeout buttons. lineIndex is the current
     * segment, from 0 to the coordinate count minus 2.
     */
    private Feature selectFeature = null;
    private int lineIndex = 0;

    /**
     * A null feature clears both the sketch and the target list, because addToSketch and
     * updateTarget both accept null. A new selection always starts at segment 0.
     */
    @Override
    public void onClickFeature(Feature feature) {
        this.selectFeature = feature;
        this.lineIndex = 0;
        // 添加到草图图层里
        addToSketch(this.selectFeature, this.lineIndex);
        updateTarget(this.selectFeature);
    }

    /**
     * 根据点击的图形更新点数据列表
     *
     * @param feature 点击的图形
     */
    private void updateTarget(Feature feature) {
        if (feature == null) {
            TargetDataFragment.lines = new ArrayList<>();
            return;
        }
        Geometry geometry = feature.geometry();
        if (geometry == null) {
            TargetDataFragment.lines = new ArrayList<>();
            return;
        }
        Geometry webGeometry = TransformUtil.transformGeometryToWeb(geometry);
        // The list is replaced rather than appended to, so entries from the previous selection
        // never remain.
        TargetDataFragment.lines = new ArrayList<>();
        if (webGeometry instanceof LineString || webGeometry instanceof Polygon) {
            Coordinate[] coordinates = webGeometry.getCoordinates();
            for (int i = 0; i < coordinates.length - 1; i++) {
                TargetDataFragment.Line line = new TargetDataFragment.Line();
                line.setName("Line" + i);
                double[] data = {
                        coordinates[i].getX(), coordinates[i].getY(), coordinates[i].getZ(),
                        coordinates[i + 1].getX(), coordinates[i + 1].getY(), coordinates[i + 1].getZ()
                };
                line.setData(data);
                TargetDataFragment.lines.add(line);
            }
        } else {
            Point point = (Point) webGeometry;
            Coordinate coordinate = Objects.requireNonNull(point).getCoordinate();
            double[] data = {
                    coordinate.getX(), coordinate.getY(), coordinate.getZ()
            };
            TargetDataFragment.Line line = new TargetDataFragment.Line();
            line.setData(data);
            TargetDataFragment.lines.add(line);
        }
    }

    /**
     * 添加到草图图层中并刷新
     *
     * @param selectedFeature 选中的图形
     * @param startIndex      起始位置(0,1,2,3,4,5,...)
     */
    private void addToSketch(Feature selectedFeature, int startIndex) {
        resetSketchLayer();

        if (selectedFeature != null && selectedFeature.geometry() != null) {
            selectedFeature.put("lineIndex", startIndex);
            addFeatureToSketch(selectedFeature);
        }

        this.southMapFragment.getMapView().postInvalidate();
    }

    /**
     * 重置草图图层
     */
    private void resetSketchLayer() {
        if (this.sketchLayer == null) {
            this.sketchLayer = new VectorLayerBuilder().name("my_sketchLayer").build();
            this.southMapFragment.addVectorLayer(this.sketchLayer, new CadFeatureRender(), new LayerState(LayerState.PARALLEL_RENDERER_STATE, Boolean.valueOf(false)));
        } else {
            MemVectorDataset memVectorDataset = (MemVectorDataset) this.sketchLayer.dataset();
            for (Feature feature : memVectorDataset.features()) {
                memVectorDataset.remove(feature);
            }
        }
    }

    /**
     * 添加图形到草图图层中
     *
     * @param feature 添加的图形
     */
    private void addFeatureToSketch(Feature feature) {
        ((MemVectorDataset) this.sketchLayer.dataset()).add(feature);
        // Repaints right away; addToSketch asks for a repaint again afterwards.
        this.southMapFragment.getMapView().postInvalidate();
    }

    /**
     * 加载cad图层
     */
    private Layer cadLayer = null;


}
