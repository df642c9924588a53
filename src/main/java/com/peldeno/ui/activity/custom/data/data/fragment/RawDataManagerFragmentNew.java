/*
 * Shows the project's stored points as a table and lets the user view, edit, delete, filter,
 * search, import and export them. Rows are loaded from PointManager.getPointList into listData and
 * then narrowed by the saved point-type selection and by search text that arrives over EventBus.
 * Every row builder, menu action and export helper reads listData by position, so a position only
 * means something against the list as it stands now. Slow database and file work runs on an RxJava
 * IO thread behind a modal progress dialog, and the list is changed back on the main thread. With
 * the competition flag set, single adds, edits and deletes and the bulk delete are also sent to
 * CloudUpdateManager.
 */
package com.peldeno.ui.activity.custom.data.data.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseDataEditDialog;
import com.peldeno.net.CloudUpdateManager;
import com.garnovex.moudleData.activity.DataExportActivity;
import com.garnovex.moudleData.activity.DataFileImportActivity;
import com.garnovex.moudleData.ModifyFiledOrderDialog;
import com.garnovex.moudleData.activity.PointDetailedActivity;
import com.peldeno.ui.activity.custom.data.data.DataManagerActivity;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.SelectPointTypeView;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.ui.weight.CustomListViewFragNew;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.bean.SurveyData;
import com.garnovex.caculate.BaseCalculateManager;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.DataManager;
import com.peldeno.utils.methods.ExportFileManager;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.alibaba.fastjson.JSONObject;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.util.MediaScannerUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import mil.nga.geopackage.attributes.AttributesCursor;
import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RawDataManagerFragmentNew extends CustomListViewFragNew {
    /**
     * The request codes tie each startActivityForResult call to its branch in onActivityResult:
     * 1314 for the import file picker and 1315 for the export settings screen.
     */
    private static final int REQUEST_CODE_IMPORT_FILE = 1314;
    private static final int REQUEST_CODE_EXPORT_FILE = 1315;
    /**
     * Holds FID/type pairs for radar export, written by onExport just before the radar screen
     * starts. The field is public and static, so it outlives this fragment instance and can be
     * read without a reference to it.
     */
    public static List<List<Integer>> exportData = new ArrayList<>();
    /**
     * Labels of the per-row action menu. onItemChlick rebuilds it on every tap, so its order
     * decides what each index means in onSelectListener.
     */
    private ArrayList<String> dialogData;
    /**
     * The rows currently shown, one ContentValues per stored point. Every position handed over by
     * the base list (click, delete, export, cell rendering) indexes this list, so each change to
     * it is followed by notifyDataAdapter. It stays null until getData first runs.
     */
    ArrayList<ContentValues> listData;
    /**
     * Position of the row tapped last. The menu listener and both edit dialogs read it later,
     * after the user picks an action, so it must still point at the same row then.
     */
    int recordIndex = -1;
    /**
     * Current search text from the MessageEvent. An empty string means no name filter.
     */
    private String strSearch = "";
    /**
     * Positions queued by deleteItem. afterDelete reads them and then clears the list.
     */
    final List<Integer> deleteItemRecord = new ArrayList<>();
    /**
     * Positions chosen for export. They are kept because the export itself runs later, after
     * DataExportActivity returns, and the getExport helpers read them then.
     */
    private List<Integer> exportItemRecord = new ArrayList<>();
    /**
     * Holds the chosen import path between the picker returning and the field-order dialog calling
     * importFile.
     */
    private String mstrInportPathName = "";
    /**
     * Labels of the selected point types. Filtering compares them with typeIntToString output, so
     * both must come from the same string resources.
     */
    private final List<String> types = new ArrayList<>();
    /**
     * True while the search text is non-empty. It tells selectedByType whether the name filter
     * applies.
     */
    private boolean isSearching = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets both onEventMainThread overloads receive posts. onDestroy undoes it so
        // the default bus stops calling a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    private void getData1() {
        // The preference holds comma-separated selection indexes, for example "0,3". Each index
        // goes through typeIntToString1, which gives the same label typeIntToString gives a stored
        // type, so "0,3" yields the station-point and coordinate-input labels. Empty pieces, as
        // from an empty preference, are skipped, which leaves no type filter. Integer.parseInt
        // throws on a non-numeric piece.
        String selectedPointTypes = SharedPreferencesWrapper.GetInstance(getActivity()).getSelectedPointType();
        String[] typeStrings = selectedPointTypes.split(",");
        for (String typeString : typeStrings) {
            if (typeString.compareTo("") == 0) continue;
            int type = Integer.parseInt(typeString);
            types.add(typeIntToString1(type));
        }
        // getData fills listData; selectedByType then narrows it to the saved type selection and
        // any active search.
        getData();
        selectedByType(types, isSearching);

    }
    public void getData(){
        // Loads every stored point with no type or search filter. listData is replaced by a fresh
        // list rather than cleared.
        listData = new ArrayList<>();
        List<ContentValues> pointList = PointManager.getInstance(getActivity()).getPointList();
        listData.addAll(pointList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // listData is built and type-filtered before super.initData and notifyDataAdapter, so the
        // first rendering already reflects the saved type selection.
        getData1();
        super.initData();
        // The add icon's visibility and the base class's setShowAdd flag are kept in step; both
        // are off in radar export mode.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()) {
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
            setShowAdd(false);
        } else {
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
            setShowAdd(true);
        }
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);

        // Tapping the add icon opens the point entry dialog through onClickAddPoint. The view with
        // id img is hidden just above.
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(v -> onClickAddPoint());
        // This is the default menu. onItemChlick rebuilds it before each display, so these entries
        // only matter until the first tap.
        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.menu_check));
        dialogData.add(getString(R.string.menu_edit));
        dialogData.add(getString(R.string.menu_remove));

        notifyDataAdapter();
    }

    @Override
    protected ArrayList<String> recreateHead() {
        // The header chosen here must pair with the row builder that getItemArraryList picks under
        // the same flags, checked in the same order. Radar rows have five cells; photogrammetry
        // and default rows have seven, matching their headers column for column.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()) {
            return getRadarHead();
        } else if (ProgramConfigWrapper.GetInstance(getActivity()).isPhotogrammetry()) {
            return getPhotogrammetryHead();
        } else {
            return getHead();
        }
    }

    @Override
    protected void setClickIndex(int mHeadType) {
        super.setClickIndex(1);
    }

    @Override
    protected void onLayoutClick() {
        // Opens the type selector. Its listener re-filters using the current search state.
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point_type, new SelectPointTypeView(getActivity(), onSelectTypeListener), Gravity.CENTER).show();
    }

    //按类型筛选listview中的内容
    private void selectedByType(List<String> selectkinds, boolean isSearching) {
        // The copy is taken first because getData1 and the search handler pass types itself.
        // Without the copy, types.clear() would also empty selectkinds before it is read.
        List<String> selectTypes = new ArrayList<>(selectkinds);
        types.clear();
        types.addAll(selectTypes);
        if (selectkinds.size() == 0) {
            // An empty selection means no type filter. Outside a search the full list is reloaded;
            // during a search listData is set to the stored points that match the name.
            if (!isSearching) getData();
            else {
                listData.clear();
                for (ContentValues content : PointManager.getInstance(getActivity()).getPointList()) {
                    if (IsStringInName(content)) listData.add(content);
                }
            }
        } else {
            List<ContentValues> savekinds;
            // During a search the type filter narrows the stored points that match the name, so
            // both filters combine; otherwise it starts again from every stored point.
            savekinds = new ArrayList<>();
            for (ContentValues content : PointManager.getInstance(getActivity()).getPointList()) {
                if (!isSearching || IsStringInName(content)) savekinds.add(content);
            }
            listData.clear();
            //如果存放的内容包含选择的类型
            for (int i = 0; i < savekinds.size(); i++) {
                // Example: with only the measure-point label selected, a row of type_normal_survey
                // maps to that label and is kept, while a station row maps to the station label
                // and is dropped.
                int type = PointManager.getInstance(getActivity()).getType(savekinds.get(i));
                String typeText = typeIntToString(type);
                if (selectkinds.contains(typeText))
                    listData.add(savekinds.get(i));
            }
        }
    }

    /**
     * Maps a stored point type to the filter label used by the type selector. Several types share
     * a label: every stakeout kind gives the stakeout label, and every survey and eccentricity
     * kind gives the measure label. Unlisted types fall back to the input-point label. Matching
     * only works while these labels equal those produced by typeIntToString1.
     */
    private String typeIntToString(int type) {
        String result;
        switch (type) {
            case SurveyPointType.type_backsign_point_survey:
            case SurveyPointType.type_normal_survey:
            case SurveyPointType.type_distance_eccentricity://测量点
            case SurveyPointType.type_line_eccentricity:
            case SurveyPointType.type_plane_eccentricity:
            case SurveyPointType.type_cylinder_survey:
            case SurveyPointType.type_only_angle://雷达的测量点
                result = getString(R.string.SurfaceManagerSelectMeasurePoint);//"测量点"
                break;
            case SurveyPointType.type_station_point:
                result = getString(R.string.createStationPoint);//"测站点"
                break;
            case SurveyPointType.type_input_point:
                result = getString(R.string.SurfaceManagerSelectInputAll);
                break;
            case SurveyPointType.type_inport_point:
                result = getString(R.string.coorInput);//"坐标点"
                break;
            case SurveyPointType.type_stakeout2_point:
                result = getString(R.string.StakeOutPoint);
                break;
            case SurveyPointType.type_known_point:
                result = getString(R.string.knownPointTarget);
                break;
            case SurveyPointType.type_calculate_point:
                result = getString(R.string.RoadDesignStakeoutCalPoint);//"计算点"
                break;
            case SurveyPointType.type_survey_basign_point:
            case SurveyPointType.type_survey_Station_point:
            case SurveyPointType.type_gnss_point:
                result = getString(R.string.gnss_point);
                break;
            case SurveyPointType.type_control_point:
                result = getString(R.string.control_point);
                break;
            case SurveyPointType.type_point_stakeout:
            case SurveyPointType.type_line_stakeout:
            case SurveyPointType.type_curve_stakeout:
            case SurveyPointType.type_road_stakeout:
            case SurveyPointType.type_angle_stakeout:
            case SurveyPointType.type_sector_stakeout:
            case SurveyPointType.type_slop_stakeout:
            case SurveyPointType.type_tunnel_stakeout:
            case SurveyPointType.type_bridge_stakeout:
            case SurveyPointType.type_back_calculation_stakeout:
            case SurveyPointType.type_hole_stakeout:
            case SurveyPointType.type_tunnel_analyse_stakeout:
            case SurveyPointType.type_culvert_stakeout:
            case SurveyPointType.type_line_direction_stakeout:
            case SurveyPointType.type_reference_line_stakeout:
            case SurveyPointType.type_reference_arc_stakeout:
            case SurveyPointType.type_conical_slope_stakeout:
                result = getString(R.string.StakeOutPoint);
                break;
            case SurveyPointType.type_tunnel_cal:
                result = getString(R.string.tunnelCalPoint);
                break;
            default:
                result = getString(R.string.SurfaceManagerSelectInputAll);
                break;
        }
        return result;
    }

    /**
     * Maps a saved selection index to a filter label. Indexes 7 to 9 depend on the total-station
     * flag. On a total station, 7 gives the tunnel label, 8 an empty string and 9 the tunnel
     * label. Otherwise 7 gives GNSS, 8 control and 9 an empty string. Any other index falls back
     * to the input label, the same as 2.
     */
    private String typeIntToString1(int type) {
        String result = "";
        switch (type) {
            case 0:
                result = getString(R.string.createStationPoint);//"测站点"
                break;
            case 1:
                result = getString(R.string.SurfaceManagerSelectMeasurePoint);//"测量点"
                break;
            case 2:
                result = getString(R.string.SurfaceManagerSelectInputAll);
                break;
            case 3:
                result = getString(R.string.coorInput);//"坐标点"
                break;
            case 4:
                result = getString(R.string.StakeOutPoint);
                break;
            case 5:
                result = getString(R.string.knownPointTarget);
                break;
            case 6:
                result = getString(R.string.RoadDesignStakeoutCalPoint);//"计算点"
                break;
            case 7:
                if (!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation())
                    result = getString(R.string.gnss_point);
                else
                    result = getString(R.string.tunnelCalPoint);
                break;
            case 8:
                if (!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation())
                    result = getString(R.string.control_point);
                break;
            case 9:
                if (ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation())
                    result = getString(R.string.tunnelCalPoint);
                break;
            default:
                result = getString(R.string.SurfaceManagerSelectInputAll);
                break;
        }
        return result;
    }

    /**
     * Receives the labels chosen in the type dialog, re-filters with the current search state and
     * redraws the list.
     */
    private final SelectPointTypeView.OnSelectTypeListener onSelectTypeListener = list -> {
        selectedByType(list, isSearching);
        notifyDataAdapter();
    };

    //表头
    private ArrayList<String> getHead() {
        // Column order follows the coordinate-order setting: 0 gives N, E, Z and any other value
        // gives E, N, Z. getItemContent swaps its cells using the same test, so headers and values
        // stay aligned.
        ArrayList<String> head = new ArrayList<>();
        head.add(getString(R.string.name2));
        head.add(getString(R.string.data_type));
        head.add(getString(R.string.Code));
        boolean isNE = ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0;
        if (isNE) {
            head.add("N");
            head.add("E");
            head.add("Z");
        } else {
            head.add("E");
            head.add("N");
            head.add("Z");
        }
        head.add(getString(R.string.setting_item_collect_condition_time_title));
        return head;
    }

    //表头(雷达)
    private ArrayList<String> getRadarHead() {
        // Five columns matching getRadarItemContent: name, type, horizontal angle, vertical angle
        // and time.
        ArrayList<String> head = new ArrayList<>();
        head.add(getString(R.string.name2));
        head.add(getString(R.string.data_type));
        head.add(getString(R.string.horizontalAngle));
        head.add(getString(R.string.verticalAngle));
        head.add(getString(R.string.setting_item_collect_condition_time_title));
        return head;
    }

    //表头(摄影测量)
    private ArrayList<String> getPhotogrammetryHead() {
        // Seven columns. getPhotogrammetryItemContent fills the three position columns from the
        // GNSS table, or with dashes when there is no GNSS row.
        ArrayList<String> head = new ArrayList<>();
        head.add(getString(R.string.name2));
        head.add(getString(R.string.data_type));
        head.add(getString(R.string.Code));
        head.add(getString(R.string.longitude));
        head.add(getString(R.string.latitude));
        head.add(getString(R.string.altitude));
        head.add(getString(R.string.setting_item_collect_condition_time_title));
        return head;
    }

    @Override
    protected void onItemChlick(int position) {
        // Stored so that the menu listener and the edit dialogs, which run after the user chooses,
        // can find the row.
        recordIndex = position;
        int type = getPointType(recordIndex);
        // Only input, imported, calculated and normal survey points get an Edit entry. For these
        // types index 1 is Edit and index 2 is Remove; for every other type index 1 is Remove.
        // onSelectListener relies on this ordering.
        if (type == SurveyPointType.type_inport_point || type == SurveyPointType.type_input_point || type == SurveyPointType.type_calculate_point || type == SurveyPointType.type_normal_survey) {
            dialogData.clear();
            dialogData.add(getString(R.string.menu_check));
            dialogData.add(getString(R.string.menu_edit));
            dialogData.add(getString(R.string.menu_remove));
        } else {
            dialogData.clear();
            dialogData.add(getString(R.string.menu_check));
            dialogData.add(getString(R.string.menu_remove));

        }
        new SimpleListSelectDialog(getActivity(), getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item,
                dialogData, -1, onSelectListener).show();
    }

    /**
     * Index 0 opens the detail screen. Index 1 edits the four editable types and removes any other
     * type, matching the two-item menu. Index 2 removes, and only the three-item menu can produce
     * it.
     */
    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int which) {
            if (which == 0) {
                Intent intent = new Intent(getActivity(), PointDetailedActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the FID and type inside a nested bundle stored under
                // "dataPoint", not as top-level extras.
                bundle.putInt("selectIndex", getPointFID(recordIndex));
                bundle.putInt("pointType", getPointType(recordIndex));
                intent.putExtra("dataPoint", bundle);
                startActivity(intent);
            } else if (which == 1) {
                int type = getPointType(recordIndex);
                // Rows reach this branch from the two-item menu, where index 1 is Remove, so a
                // delete confirmation follows. The four editable types go to the else branch and
                // open the full coordinate editor.
                if (type != SurveyPointType.type_input_point && type != SurveyPointType.type_inport_point && type != SurveyPointType.type_calculate_point && type != SurveyPointType.type_normal_survey) {
                    if (type == SurveyPointType.type_normal_survey) {
                        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_edit_point_name, editName, Gravity.CENTER).show();
                    } else {
                        // A confirmation dialog with its input field disabled. Its callback
                        // performs the delete.
                        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(R.string.SurfaceManagerRemoveTipContent), s -> {
                            // Type and FID are read before the row leaves listData. After
                            // listData.remove(recordIndex), the same position names a different
                            // row, and the cloud key would be built from it.
                            int pointType = getPointType(recordIndex);
                            int pointContentID = getPointFID(recordIndex);
                            // A return value of 0 from deleteWithFID is the success path. Any
                            // other value shows a failure toast and leaves listData unchanged.
                            if (PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(recordIndex), getPointType(recordIndex)) == 0) {
                                // With the airport flag, the attribute row found by the same FID
                                // through queryForID2 is deleted too. A null result means there is
                                // nothing to delete.
                                if (ProgramConfigWrapper.GetInstance(getActivity()).isAirport()) {
                                    DataManager dataManager = DataManager.getInstance();
                                    AttributesRow attributesRow = dataManager.queryForID2(getPointFID(recordIndex));
                                    if (attributesRow != null)
                                        DataManager.getInstance().deleteData(attributesRow.getId());
                                }
                                // recordIndex is an int, so this is List.remove by position, not
                                // by object.
                                listData.remove(recordIndex);
                                notifyDataAdapter();

                                //竞赛版本时同步删除云端数据
                                if (ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()) {
                                    String machineID = RegisterManage.GetInstance(getActivity()).getMachineID();
                                    String projectName = ProjectManage.GetInstance().GetProjectName();
                                    // The key joins machine ID, project name, type and FID with no
                                    // separator. For example, "M1", "Site", 2001 and 7 give
                                    // "M1Site20017". Edits build their key the same way but pass
                                    // "U" instead of "D".
                                    String machineProjectKey = machineID + projectName + pointType + pointContentID;
                                    CloudUpdateManager.getInstance(getActivity()).deleteData(machineID, "D", machineProjectKey, projectName, "-");
                                }

                            } else {
                                Toast.makeText(getActivity(), "数据删除失败！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        simpleInputDialog.setEdiable(false);
                        simpleInputDialog.show();
                    }
                } else {
                    DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point, editCoordinate, Gravity.CENTER).show();
                }
            } else if (which == 2) {

                // The same delete sequence as the Remove path under index 1, for rows whose menu
                // has three entries.
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(R.string.SurfaceManagerRemoveTipContent), s -> {
                    int pointType = getPointType(recordIndex);
                    int pointContentID = getPointFID(recordIndex);
                    if (PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(recordIndex), getPointType(recordIndex)) == 0) {
                        if (ProgramConfigWrapper.GetInstance(getActivity()).isAirport()) {
                            AttributesRow attributesRow = DataManager.getInstance().queryForID2(getPointFID(recordIndex));
                            if (attributesRow != null)
                                DataManager.getInstance().deleteData(attributesRow.getId());
                        }
                        listData.remove(recordIndex);

                        notifyDataAdapter();

                        //竞赛版本时同步删除云端数据
                        if (ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()) {
                            String machineID = RegisterManage.GetInstance(getActivity()).getMachineID();
                            String projectName = ProjectManage.GetInstance().GetProjectName();
                            String machineProjectKey = machineID + projectName + pointType + pointContentID;
                            CloudUpdateManager.getInstance(getActivity()).deleteData(machineID, "D", machineProjectKey, projectName, "-");
                        }

                    } else {
                        Toast.makeText(getActivity(), "数据删除失败！", Toast.LENGTH_SHORT).show();
                    }
                });
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.show();

            }
        }
    };

    CreatePointView.OnCreatePointListener onCreateBackPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {

        }
    };

    @Override
    protected void deleteItem(int position) {
        // Only records the position. afterDelete deletes all queued rows together, then clears
        // this queue.
        deleteItemRecord.add(position);

    }

    @Override
    protected void afterDelete() {
        // The back key is disabled so the progress dialog stays up until the background work
        // reports back.
        DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show();
        // This runs on an IO thread with the progress dialog blocking the back key, and the list
        // is refreshed on the main thread afterwards. Each queued value is a position in listData
        // as it stood before the delete began; the deleted rows leave listData on the main thread.
        // Positions at or past the current size are skipped rather than throwing.
        final List<ContentValues> deletedRows = new ArrayList<>();
        Observable.<Boolean>create(e -> {
            for (int i = 0; i < deleteItemRecord.size(); i++) {
                // Example: with five rows and queued positions 1, 3 and 7, rows 1 and 3 are
                // deleted and 7 is skipped.
                if (deleteItemRecord.get(i) < listData.size()) {
                    int pointType = getPointType(deleteItemRecord.get(i));
                    int pointContentID = getPointFID(deleteItemRecord.get(i));
                    PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(deleteItemRecord.get(i)), getPointType(deleteItemRecord.get(i)));

                    if (ProgramConfigWrapper.GetInstance(getActivity()).isAirport()) {
                        DataManager dataManager = DataManager.getInstance();
                        AttributesRow attributesRow = dataManager.queryForID2(getPointFID(deleteItemRecord.get(i)));
                        if (attributesRow != null) {
                            DataManager.getInstance().deleteData(attributesRow.getId());
                        }
                    }
                    //竞赛版本时同步删除云端数据
                    if (ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()) {
                        String machineID = RegisterManage.GetInstance(getActivity()).getMachineID();
                        String projectName = ProjectManage.GetInstance().GetProjectName();
                        String machineProjectKey = machineID + projectName + pointType + pointContentID;
                        CloudUpdateManager.getInstance(getActivity()).deleteData(machineID, "D", machineProjectKey, projectName, "-");
                    }
                    // The row is captured as an object, not a position, so the later removeAll
                    // drops the right rows in any order. removeAll matches by
                    // ContentValues.equals, which compares stored values.
                    deletedRows.add(listData.get(deleteItemRecord.get(i)));
                }
            }
            // The queue is emptied here, inside the background task, before the observer runs. The
            // next selection round therefore starts empty.
            deleteItemRecord.clear();
            e.onNext(true);
            e.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        // On error, the rows collected before the failure still leave the list, so
                        // the display matches the deletions already made in the database.
                        listData.removeAll(deletedRows);
                        notifyDataAdapter();
                    }

                    @Override
                    public void onNext(Boolean data) {
                        listData.removeAll(deletedRows);
                        notifyDataAdapter();
                        doDialog.dismiss();
                    }
                });
    }

    @Override
    public int getCountItem() {
        // listData is null until getData runs from initData, and the base list may ask for a count
        // before then.
        if (listData == null) return 0;
        return listData.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        // Uses the same flag order as recreateHead, so each cell lines up with its header.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()) {
            return getRadarItemContent(position);
        } else if (ProgramConfigWrapper.GetInstance(getActivity()).isPhotogrammetry()) {
            return getPhotogrammetryItemContent(position);
        } else {
            return getItemContent(position);
        }
    }

    //单个列表项（摄影测量）
    @SuppressLint("SimpleDateFormat")
    private ArrayList<String> getPhotogrammetryItemContent(int position) {
        ArrayList<String> itemContents = new ArrayList<>();
        ContentValues point = listData.get(position);
        itemContents.add(PointManager.getInstance(getActivity()).getPointName(point));
        itemContents.add(getType(PointManager.getInstance(getActivity()).getType(point)));
        itemContents.add(PointManager.getInstance(getActivity()).getPointCode(point));
        // Only GNSS and control points are looked up in GNSSTable. Other types skip the query and
        // get dashes.
        if (getPointType(position) == SurveyPointType.type_gnss_point || getPointType(position) == SurveyPointType.type_control_point) {
            // Example: FID 12 gives the query text "select * from GNSSTable where (FID like 12)".
            String sql = String.format("select * from %s where (%s like %s)", "GNSSTable", "FID", getPointFID(position));
            Cursor cursor = SurveyManager.InstanceManger(getActivity()).getGnssDao().getDatabaseConnection().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // Column 4 goes under the longitude header, column 3 under latitude and column 5
                // under altitude. Locale.ENGLISH keeps a dot as the decimal separator whatever the
                // device locale. Longitude and latitude get seven decimals and altitude four.
                itemContents.add(String.format(Locale.ENGLISH, "%.7f", cursor.getDouble(4)));
                itemContents.add(String.format(Locale.ENGLISH, "%.7f", cursor.getDouble(3)));
                itemContents.add(String.format(Locale.ENGLISH, "%.4f", cursor.getDouble(5)));
            }
            cursor.close();
        }
        // Having only three cells so far means no GNSS row was found. Three dashes keep the row at
        // seven cells, in line with the header.
        if (itemContents.size() < 6) {
            itemContents.add("-");
            itemContents.add("-");
            itemContents.add("-");
        }
        // The formatter is built per call with the device's default zone and the pattern
        // yyyy-MM-dd HH:mm:ss, and getDateTime's value is formatted with it.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone timeZone = TimeZone.getDefault();
        df.setTimeZone(timeZone);
        itemContents.add(df.format(PointManager.getInstance(getActivity()).getDateTime(point)));
        return itemContents;
    }

    //单个列表项（雷达）
    @SuppressLint("SimpleDateFormat")
    private ArrayList<String> getRadarItemContent(int position) {
        ArrayList<String> itemContents = new ArrayList<>();
        ContentValues content = listData.get(position);
        itemContents.add(PointManager.getInstance(getActivity()).getPointName(content));
        itemContents.add(getType(PointManager.getInstance(getActivity()).getType(content)));
        // Angles come from ETSTable by FID, from columns 3 and 4. A row where either angle is NaN
        // adds no cells.
        String sql = String.format("select * from %s where (%s like %s)", "ETSTable", "FID", getPointFID(position));
        Cursor cursor = SurveyManager.InstanceManger(getActivity()).getEtsDao().getDatabaseConnection().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            double horizontalAngle = cursor.getDouble(3);
            double verticalAngle = cursor.getDouble(4);
            if (!Double.isNaN(horizontalAngle) && !Double.isNaN(verticalAngle)) {
                itemContents.add(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(horizontalAngle)));
                // The vertical angle is multiplied by 36000, converted by verticalAngleTransform
                // for the current VaState, and divided by the same factor before display. The
                // horizontal angle only passes through transAngleLeft.
                double v = BaseCalculateManager.getInstance().verticalAngleTransform(verticalAngle * 36000, ControlGlobalConstant.p.VaState) / 36000;
                itemContents.add(ControlGlobalConstant.showAngleText(v));
            }
        }
        cursor.close();
        // Exactly two cells means no usable angle row. Two dashes keep the row at five cells, in
        // line with the radar header.
        if (itemContents.size() == 2) {
            itemContents.add("-");
            itemContents.add("-");
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone timeZone = TimeZone.getDefault();
        df.setTimeZone(timeZone);
        itemContents.add(df.format(PointManager.getInstance(getActivity()).getDateTime(content)));
        return itemContents;
    }

    /**
     * Both helpers read the row at this position in the current listData, so callers must use them
     * before removing or replacing that row.
     */
    final int getPointFID(int position) {
        return PointManager.getInstance(getActivity()).getFID(listData.get(position));
    }

    final int getPointType(int position) {
        return PointManager.getInstance(getActivity()).getType(listData.get(position));
    }

    //单个列表项
    @SuppressLint("SimpleDateFormat")
    private ArrayList<String> getItemContent(int position) {
        ArrayList<String> itemContents = new ArrayList<>();
        ContentValues point = listData.get(position);
        // When the coordinate order is 0, x is shown in the N column and y in the E column;
        // otherwise the two swap. A NaN coordinate shows as "-".
        Point geomtry = PointManager.getInstance(getActivity()).getGeometry(point);
        itemContents.add(PointManager.getInstance(getActivity()).getPointName(point));
        itemContents.add(getType(PointManager.getInstance(getActivity()).getType(point)));
        itemContents.add(PointManager.getInstance(getActivity()).getPointCode(point));
        // The same test as getHead, so cell order follows the header order.
        boolean isNE = ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0;
        if (isNE) {
            //N坐标|E坐标|Z值
            if (Double.isNaN(geomtry.getX())) {
                itemContents.add("-");
            } else {
                itemContents.add(ControlGlobalConstant.showDistanceText(geomtry.getX()));
            }
            if (Double.isNaN(geomtry.getY())) {
                itemContents.add("-");
            } else {
                itemContents.add(ControlGlobalConstant.showDistanceText(geomtry.getY()));
            }


        } else {
            //E坐标|N坐标|Z值
            if (Double.isNaN(geomtry.getY())) {
                itemContents.add("-");
            } else {
                itemContents.add(ControlGlobalConstant.showDistanceText(geomtry.getY()));
            }
            if (Double.isNaN(geomtry.getX())) {
                itemContents.add("-");
            } else {
                itemContents.add(ControlGlobalConstant.showDistanceText(geomtry.getX()));
            }
        }
        // Z comes last in both orders, and a NaN height shows as "-".
        if (Double.isNaN(geomtry.getZ())) {
            itemContents.add("-");
        } else {
            itemContents.add(ControlGlobalConstant.showDistanceText(geomtry.getZ()));
        }


        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone timeZone = TimeZone.getDefault();
        df.setTimeZone(timeZone);
        itemContents.add(df.format(PointManager.getInstance(getActivity()).getDateTime(point)));
        return itemContents;
    }

    @Override
    protected void onExport(List<Integer> exportItemRecord) {
        // An empty selection stops here with a toast, and the previous exportItemRecord is kept.
        if (exportItemRecord.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.No_item_is_selected), Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept for the getExport helpers, which run later from onActivityResult.
        this.exportItemRecord = exportItemRecord;
        if (ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()) {
            // Radar export passes FID/type pairs through the static exportData and starts the
            // radar screen by class name, with the configured export password. No result is
            // expected back.
            exportData = getExportKeyList();
            Intent intent = new Intent();
            intent.putExtra("pwd", ProgramConfigWrapper.GetInstance(getActivity()).getRadarExportPwd());
            ComponentName componentName = new ComponentName(Objects.requireNonNull(getActivity()), "com.peldeno.radar.RadarShowActivity");
            intent.setComponent(componentName);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), DataExportActivity.class);
            // The export screen opens in the project's export folder. It returns folder, file
            // name, type, format and field order to onActivityResult.
            intent.putExtra("extra_crrent_path", ProjectManage.GetInstance().GetExportDataDirectory());
            startActivityForResult(intent, REQUEST_CODE_EXPORT_FILE);
        }
    }

    public void onEventMainThread(EventRegister.RefreshActivityCallBack e) {
        if (e == null) return;
        // Only callbacks of type 0 are handled. The ID picks the action requested by
        // DataManagerActivity.
        if (e.getType() == 0) {
            if (e.getID() == DataManagerActivity.clear_data) {
                final DoDialog doDialog = new DoDialog(getActivity());
                doDialog.enableKeyBack(false);
                doDialog.show();
                Observable.create(subscriber -> {
                    // Deletes every stored point through deleteTable on an IO thread. On
                    // completion the list is emptied and any selection mode is left.
                    PointManager.getInstance(getActivity()).deleteTable();
                    subscriber.onCompleted();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {
                                doDialog.dismiss();
                                listData.clear();
                                exitSelectMode();
                                notifyDataAdapter();
                            }

                            @Override
                            public void onError(Throwable e) {
                                doDialog.dismiss();
                                // On failure only a toast is shown; the list and selection mode
                                // stay as they were.
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Object data) {
                            }
                        });
            } else if (e.getID() == DataManagerActivity.import_data) {
                ArrayList<String> strings = new ArrayList<>();
                // The picker only offers .txt and .dat files and starts in the project's input
                // folder. The chosen path comes back to onActivityResult.
                strings.add("*.txt");
                strings.add("*.dat");
                Intent i = new Intent(getActivity(), DataFileImportActivity.class);
                i.putStringArrayListExtra("extra_file_type_list", strings);
                i.putExtra("extra_crrent_path", ProjectManage.GetInstance().GetInputDataDirectory());
                startActivityForResult(i, REQUEST_CODE_IMPORT_FILE);
            } else if (e.getID() == DataManagerActivity.export_data) {
                // Enters the base class's export selection mode. setExportModeItemStatus then
                // decides which rows can be ticked.
                enterExportSelectMode();
            } else if (e.getID() == DataManagerActivity.filter_data) {
                ArrayList<String> menuStr = new ArrayList<>();
                menuStr.add(getString(R.string.survey_point));
                menuStr.add(getString(R.string.station_point));
                menuStr.add(getString(R.string.gnss_point));
                menuStr.add(getString(R.string.control_point));
                // Each of these filters rebuilds listData from all stored points, ignoring the
                // type selection and search text currently held.
                SimpleListSelectDialog simpleListSelectDialog = new SimpleListSelectDialog(getActivity(), getResources().getString(R.string.filter), menuStr, -1, position -> {
                    switch (position) {
                        case 0:
                            filterSurveyPoint();
                            break;
                        case 1:
                            filterStationPoint();
                            break;
                        case 2:
                            filterGNSSPoint();
                            break;
                        case 3:
                            filterControlPoint();
                            break;
                    }
                });
                simpleListSelectDialog.show();
            }
        }
    }

    @Override
    protected void setExportModeItemStatus() {
        // Relies on itemStatusLinkedList holding one entry per listData row, in the same order. In
        // radar mode only survey-like and station rows get a checkbox; otherwise every row does.
        // No row starts selected.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()) {
            for (int i = 0; i < listData.size(); i++) {
                int type = getPointType(i);
                switch (type) {
                    case SurveyPointType.type_backsign_point_survey:
                    case SurveyPointType.type_only_angle:
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey:
                    case SurveyPointType.type_station_point:
                        itemStatusLinkedList.get(i).mIsCheckBoxSelected = true;
                        itemStatusLinkedList.get(i).mIsItemSelected = false;
                        break;
                    default:
                        itemStatusLinkedList.get(i).mIsCheckBoxSelected = false;
                        itemStatusLinkedList.get(i).mIsItemSelected = false;
                }
            }
        } else {
            for (ItemStatus item : itemStatusLinkedList) {
                item.mIsCheckBoxSelected = true;
                item.mIsItemSelected = false;
            }
        }
    }

    /**
     * Fills the create-point layout with the tapped row's stored values. On confirm it writes the
     * edits to the database and listData, and to the cloud when the competition flag is set.
     */
    DialogFactory.DialogViewInflatedListener editCoordinate = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, Dialog dialog) {
            if (view == null) return;
            EditText etPointName = view.findViewById(R.id.etPointName);
            CodeSelectView etCode = view.findViewById(R.id.codeSelectView);
            EditText etN = view.findViewById(R.id.etN);
            EditText etE = view.findViewById(R.id.etE);
            EditText etZ = view.findViewById(R.id.etZ);

            int type = getPointFID(recordIndex);
            // The row is fetched by FID so the FeatureRow comes from the database and can be saved
            // back with updateGeomtry.
            FeatureRow featureRow = PointManager.getInstance(getActivity()).searchGeomtryWithID(type);
            ContentValues content = PointManager.getInstance(getActivity()).contentValues(featureRow);
            // The N field shows x and the E field shows y. On save the same fields go back to x
            // and y, so the mapping round-trips.
            etN.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getX(content)));
            etE.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getY(content)));
            etZ.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getZ(content)));
            etPointName.setText(PointManager.getInstance(getActivity()).getPointName(content));
            etCode.setCode(PointManager.getInstance(getActivity()).getPointCode(content));

            view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.tvSure).setOnClickListener(v -> {
                // Commits any code chosen in the selector before getCode is read below.
                etCode.updateJCodeToCode();
                // If any of the four fields is empty, a toast is shown and the dialog closes
                // without saving.
                if (TextUtils.isEmpty(etPointName.getText().toString()) || TextUtils.isEmpty(etN.getText().toString()) || TextUtils.isEmpty(etE.getText().toString()) || TextUtils.isEmpty(etZ.getText().toString())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.PleseInputPara), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                } else {
                    // Built with the survey table's SRS ID, so the new geometry uses the same
                    // reference system as the table.
                    GeoPackageGeometryData geomData = new GeoPackageGeometryData(
                            SurveyManager.InstanceManger(getActivity()).getSurveyDao().getGeometryColumns().getSrsId());
                    // Point(true, false, x, y) marks the geometry as having Z and no M. geo_x,
                    // geo_y and geo_z store the same parsed numbers alongside the geometry, so the
                    // columns and the geometry agree.
                    Point geoPoint = new Point(true, false, ControlGlobalConstant.StringToDouble1(etN.getText().toString()), ControlGlobalConstant.StringToDouble1(etE.getText().toString()));
                    geoPoint.setZ(ControlGlobalConstant.StringToDouble1(etZ.getText().toString()));
                    geomData.setGeometry(geoPoint);

                    featureRow.setGeometry(geomData);
                    featureRow.setValue("PointName", etPointName.getText().toString());
                    featureRow.setValue("Code", etCode.getCode());
                    featureRow.setValue("geo_x", ControlGlobalConstant.StringToDouble1(etN.getText().toString()));
                    featureRow.setValue("geo_y", ControlGlobalConstant.StringToDouble1(etE.getText().toString()));
                    featureRow.setValue("geo_z", ControlGlobalConstant.StringToDouble1(etZ.getText().toString()));
                    featureRow.setValue("Type", featureRow.getValue("Type"));
                    // DateTime is reset to the current epoch milliseconds as a string, so an edit
                    // changes the shown time. Description is overwritten with the code.
                    featureRow.setValue("DateTime", String.valueOf(System.currentTimeMillis()));
                    featureRow.setValue("Description", etCode.getCode());
                    PointManager.getInstance(getActivity()).updateGeomtry(featureRow);
                    // The row at the same position is replaced by fresh ContentValues built from
                    // the saved FeatureRow, so the row stays where it was.
                    listData.set(recordIndex, PointManager.getInstance(getActivity()).contentValues(featureRow));
                    notifyDataAdapter();
                    dialog.dismiss();

                    //竞赛版本时同步更新云端数据
                    if (ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()) {
                        String machineID = RegisterManage.GetInstance(getActivity()).getMachineID();
                        String projectName = ProjectManage.GetInstance().GetProjectName();
                        ContentValues point = PointManager.getInstance(getActivity()).contentValues(featureRow);
                        // The key is built like the delete key, from the saved row's type and FID.
                        // The name, code and coordinates go as a JSON body with media type
                        // multipart/form-data, and the action is "U".
                        String machineProjectKey = machineID + projectName + PointManager.getInstance(getActivity()).getType(point) + PointManager.getInstance(getActivity()).getFID(point);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("PointName", PointManager.getInstance(getActivity()).getPointName(point));
                        jsonObject.put("Code", PointManager.getInstance(getActivity()).getPointCode(point));
                        jsonObject.put("North", PointManager.getInstance(getActivity()).getX(point));
                        jsonObject.put("East", PointManager.getInstance(getActivity()).getY(point));
                        jsonObject.put("High", PointManager.getInstance(getActivity()).getZ(point));
                        String content1 = jsonObject.toString();
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), content1);
                        CloudUpdateManager.getInstance(getActivity()).RefreshData(machineID, "U", machineProjectKey, projectName, requestBody);

                    }
                }

            });
        }
    };

    /**
     * Renames the tapped row. Code and coordinates are read when the dialog opens and written back
     * unchanged; only the name and DateTime change.
     */
    DialogFactory.DialogViewInflatedListener editName = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, Dialog dialog) {
            if (view == null) return;
            EditText etName = view.findViewById(R.id.etName);
            int fid = getPointFID(recordIndex);
            FeatureRow featureRow = PointManager.getInstance(getActivity()).searchGeomtryWithID(fid);
            ContentValues content = PointManager.getInstance(getActivity()).contentValues(featureRow);

            etName.setText(PointManager.getInstance(getActivity()).getPointName(content));
            String oldCode = PointManager.getInstance(getActivity()).getPointCode(content);
            // The x, y and z read here are passed back in the same order to Point and to geo_x,
            // geo_y and geo_z, so the position is kept as it was.
            double oldE = PointManager.getInstance(getActivity()).getX(content);
            double oldN = PointManager.getInstance(getActivity()).getY(content);
            double oldZ = PointManager.getInstance(getActivity()).getZ(content);
            view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.tvSure).setOnClickListener(v -> {
                // An empty name closes the dialog with a toast and saves nothing.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.PleseInputPara), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    GeoPackageGeometryData geomData = new GeoPackageGeometryData(
                            SurveyManager.InstanceManger(getActivity()).getSurveyDao().getGeometryColumns().getSrsId());
                    Point geoPoint = new Point(true, false, oldE, oldN);
                    geoPoint.setZ(oldZ);
                    geomData.setGeometry(geoPoint);
                    featureRow.setGeometry(geomData);
                    featureRow.setValue("PointName", etName.getText().toString());
                    featureRow.setValue("Code", oldCode);
                    featureRow.setValue("geo_x", oldE);
                    featureRow.setValue("geo_y", oldN);
                    featureRow.setValue("geo_z", oldZ);
                    featureRow.setValue("Type", featureRow.getValue("Type"));
                    featureRow.setValue("DateTime", String.valueOf(System.currentTimeMillis()));
                    featureRow.setValue("Description", oldCode);
                    PointManager.getInstance(getActivity()).updateGeomtry(featureRow);

                    listData.set(recordIndex, PointManager.getInstance(getActivity()).contentValues(featureRow));
                    notifyDataAdapter();
                    dialog.dismiss();

                    //竞赛版本时同步更新云端数据
                    if (ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()) {
                        String machineID = RegisterManage.GetInstance(getActivity()).getMachineID();
                        String projectName = ProjectManage.GetInstance().GetProjectName();
                        ContentValues point = PointManager.getInstance(getActivity()).contentValues(featureRow);
                        String machineProjectKey = machineID + projectName + PointManager.getInstance(getActivity()).getType(point) + PointManager.getInstance(getActivity()).getFID(point);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("PointName", PointManager.getInstance(getActivity()).getPointName(point));
                        jsonObject.put("Code", PointManager.getInstance(getActivity()).getPointCode(point));
                        jsonObject.put("North", PointManager.getInstance(getActivity()).getX(point));
                        jsonObject.put("East", PointManager.getInstance(getActivity()).getY(point));
                        jsonObject.put("High", PointManager.getInstance(getActivity()).getZ(point));
                        String content1 = jsonObject.toString();
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), content1);
                        CloudUpdateManager.getInstance(getActivity()).RefreshData(machineID, "U", machineProjectKey, projectName, requestBody);

                    }
                }

            });
        }
    };

    /**
     * Shows only station points. The type selection and search text are not applied.
     */
    private void filterStationPoint() {
        listData.clear();
        List<ContentValues> pointList = PointManager.getInstance(getActivity()).getPointList();
        for (ContentValues content : pointList) {
            int type = PointManager.getInstance(getActivity()).getType(content);
            if (type == SurveyPointType.type_station_point) {
                listData.add(content);
            }
        }
        notifyDataAdapter();
    }

    /**
     * Takes the distance, line and plane eccentricity, cylinder and angle-only types.
     * type_normal_survey and type_backsign_point_survey are not in this set.
     */
    private void filterSurveyPoint() {
        listData.clear();
        List<ContentValues> pointList = PointManager.getInstance(getActivity()).getPointList();
        for (ContentValues content : pointList) {
            int type = PointManager.getInstance(getActivity()).getType(content);
            if (type == SurveyPointType.type_distance_eccentricity || type == SurveyPointType.type_line_eccentricity || type == SurveyPointType.type_plane_eccentricity || type == SurveyPointType.type_cylinder_survey || type == SurveyPointType.type_only_angle) {
                listData.add(content);
            }
        }
        notifyDataAdapter();
    }

    /**
     * The GNSS filter includes control points as well; filterControlPoint shows control points
     * alone.
     */
    private void filterGNSSPoint() {
        listData.clear();
        List<ContentValues> pointList = PointManager.getInstance(getActivity()).getPointList();
        for (ContentValues content : pointList) {
            if (PointManager.getInstance(getActivity()).getType(content) == SurveyPointType.type_gnss_point || PointManager.getInstance(getActivity()).getType(content) == SurveyPointType.type_control_point) {
                listData.add(content);
            }
        }
        notifyDataAdapter();
    }

    private void filterControlPoint() {
        listData.clear();
        List<ContentValues> pointList = PointManager.getInstance(getActivity()).getPointList();
        for (ContentValues content : pointList) {
            if (PointManager.getInstance(getActivity()).getType(content) == SurveyPointType.type_control_point) {
                listData.add(content);
            }
        }
        notifyDataAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancel, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMPORT_FILE) {
                // The path is kept in mstrInportPathName because ModifyFiledOrderDialog only
                // passes the chosen field order to importFile.
                String path = data.getStringExtra("extra_import_file_path");
                mstrInportPathName = path;
                new ModifyFiledOrderDialog(getActivity(), this::importFile).show();
            } else if (requestCode == REQUEST_CODE_EXPORT_FILE) {
                String rtnPath = "";
                ArrayList<Integer> selectedFieldOrder = data.getIntegerArrayListExtra("extra_export_filed_order");
                String folder = data.getStringExtra("extra_export_path");
                String filename = data.getStringExtra("extra_export_fileName");
                int type = data.getIntExtra("extra_export_type", 0);
                int format = data.getIntExtra("extra_export_format", 0);
                // Type and format choose the file extension. For example, type 0 with format 3 or
                // 4 gives ".GSI", type 1 with format 1 gives ".dxf" and type 1 with format 5 gives
                // ".ncn".
                if (type == 0) {
                    switch (format) {
                        case 0:
                        case 1:
                        case 2:
                        case 5:
                            rtnPath = ProcessFileName(folder, filename, ".txt");
                            break;
                        case 3:
                        case 4:
                            rtnPath = ProcessFileName(folder, filename, ".GSI");
                            break;
                    }
                    // Only formats 0 to 5 have an extension for type 0; any other format leaves
                    // the path empty and nothing is exported.
                    if (rtnPath.compareTo("") == 0) {
                        return;
                    }
                } else if (type == 1) {
                    switch (format) {
                        case 0:
                            rtnPath = ProcessFileName(folder, filename, ".txt");
                            break;
                        case 1:
                            rtnPath = ProcessFileName(folder, filename, ".dxf");
                            break;
                        case 2:
                            rtnPath = ProcessFileName(folder, filename, ".dat");
                            break;
                        case 3:
                            rtnPath = ProcessFileName(folder, filename, ".csv");
                            break;
                        case 4:
                            rtnPath = ProcessFileName(folder, filename, ".txt");
                            break;
                        case 5:
                            rtnPath = ProcessFileName(folder, filename, ".ncn");
                            break;
                    }
                    if (rtnPath.compareTo("") == 0) {
                        return;
                    }
                } else if (type == 2) {
                    // Type 2 always writes a .txt file, whatever the format.
                    rtnPath = ProcessFileName(folder, filename, ".txt");
                } else if (type == 3) {
                    // Type 3 maps formats 0, 1 and 2 to .txt, .dat and .csv.
                    switch (format) {
                        case 0:
                            rtnPath = ProcessFileName(folder, filename, ".txt");
                            break;
                        case 1:
                            rtnPath = ProcessFileName(folder, filename, ".dat");
                            break;
                        case 2:
                            rtnPath = ProcessFileName(folder, filename, ".csv");
                            break;
                    }
                }
                // Type and format are passed on unchanged, so exportFile picks the writer that
                // matches the extension chosen above.
                exportFile(rtnPath, type, format, selectedFieldOrder);
            }
        }
    }

    /**
     * Builds one [FID, type] pair per selected position, in selection order. For example,
     * positions [2, 0] give the pairs for rows 2 and 0 in that order.
     */
    private List<List<Integer>> getExportKeyList() {
        List<List<Integer>> lists = new ArrayList<>();
        for (int i = 0; i < exportItemRecord.size(); i++) {
            List<Integer> itemRecord = new ArrayList<>();
            itemRecord.add(PointManager.getInstance(getActivity()).getFID(listData.get(exportItemRecord.get(i))));
            itemRecord.add(PointManager.getInstance(getActivity()).getType(listData.get(exportItemRecord.get(i))));
            lists.add(itemRecord);
        }
        return lists;
    }

    /**
     * Keeps a selected row unless x, y and z are all NaN. For example, a row with x NaN and y 100
     * is kept. The values are unboxed from geo_x, geo_y and geo_z.
     */
    private List<ContentValues> getExportCoordinateList() {
        List<ContentValues> lists = new ArrayList<>();
        for (int i = 0; i < exportItemRecord.size(); i++) {
            Point locationPoint = new Point(true, false,
                    (double) listData.get(exportItemRecord.get(i)).get("geo_x"),
                    (double) listData.get(exportItemRecord.get(i)).get("geo_y"));
            locationPoint.setZ((Double) listData.get(exportItemRecord.get(i)).get("geo_z"));
            if (!Double.isNaN(locationPoint.getX()) || !Double.isNaN(locationPoint.getY()) || !Double.isNaN(locationPoint.getZ())) {
                lists.add(listData.get(exportItemRecord.get(i)));
            }
        }
        return lists;
    }

    /**
     * Reads every row of the GNSS table, independent of exportItemRecord, then closes the cursor.
     */
    private List<AttributesRow> getExportLatitudeAndlongitudeList() {
        List<AttributesRow> lists = new ArrayList<>();
        AttributesCursor attributesCursor = SurveyManager.InstanceManger(getActivity()).getGnssDao().queryForAll();
        while (attributesCursor.moveToNext()) {
            lists.add(attributesCursor.getRow());
        }
        attributesCursor.close();
        return lists;
    }

    /**
     * The selected rows themselves, in selection order.
     */
    private List<ContentValues> getExportContentValueList() {
        List<ContentValues> lists = new ArrayList<>();
        for (int i = 0; i < exportItemRecord.size(); i++) {
            lists.add(listData.get(exportItemRecord.get(i)));
        }
        return lists;
    }

    /**
     * Runs the chosen writer on an IO thread behind a progress dialog. The observer dismisses the
     * dialog, leaves selection mode and reports success with the path, or failure.
     */
    public void exportFile(String filepathName, int fileType, int fileFormat, ArrayList<Integer> selectedFieldOrder) {
        final DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show();
        Observable.<Boolean>create(subscriber -> {
            // r starts at 1, so a type/format pair with no matching writer reports failure. A
            // writer's return value of 0 means success.
            int r = 1;
            switch (fileType) {
                case 0:
                    if (fileFormat == 0)
                        r = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(filepathName, getExportContentValueList(), getExportKeyList(), false);
                    else if (fileFormat == 1)
                        r = ExportFileManager.Instance(getActivity()).ExportFileGtsOriginalData(filepathName, getExportContentValueList(), getExportKeyList(), false);
                    else if (fileFormat == 2)
                        r = ExportFileManager.Instance(getActivity()).ExportNiConRawData(filepathName, getExportContentValueList(), getExportKeyList(), null);
                    else if (fileFormat == 3)
                        r = ExportFileManager.Instance(getActivity()).ExportGSI(filepathName, getExportContentValueList(), getExportKeyList(), null);
                    else if (fileFormat == 4)
                        r = ExportFileManager.Instance(getActivity()).ExportGSI8(filepathName, getExportContentValueList(), getExportKeyList(), null);
                    else if (fileFormat == 5)
                        r = ExportFileManager.Instance(getActivity()).ExportNTS_300Data(filepathName, getExportContentValueList(), getExportKeyList(), null);
                    break;
                case 1:
                    if (fileFormat == 0)
                        r = ExportFileManager.Instance(getActivity()).ExportFileCoordinateData(filepathName, getExportKeyList(), selectedFieldOrder);
                    else if (fileFormat == 1)
                        r = ExportFileManager.Instance(getActivity()).exportDxf(filepathName, getExportCoordinateList());
                    else if (fileFormat == 2)
                        r = ExportFileManager.Instance(getActivity()).exportDat(filepathName, getExportCoordinateList(), selectedFieldOrder);
                    else if (fileFormat == 3)
                        r = ExportFileManager.Instance(getActivity()).exportCsv(filepathName, getExportCoordinateList(), selectedFieldOrder);
                    else if (fileFormat == 4)
                        r = ExportFileManager.Instance(getActivity()).exportGTS7Coord(filepathName, getExportCoordinateList());
                    else if (fileFormat == 5)
                        r = ExportFileManager.Instance(getActivity()).exporNCNCoordinateData(filepathName, getExportKeyList(), null);
                    break;
                case 2:
                    r = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(filepathName, getExportContentValueList(), getExportKeyList(), true);
                    break;
                case 3:
                    r = ExportFileManager.Instance(getActivity()).ExportFileLALData(filepathName, getExportLatitudeAndlongitudeList());
                    break;
            }
            // The result is sent as a boolean; the observer shows the outcome in onNext, and
            // onCompleted does nothing.
            if (r == 0) subscriber.onNext(true);
            else subscriber.onNext(false);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                        // Exceptions thrown by a writer end up here, with the message shown and
                        // selection mode left unchanged.
                        ShowTipsInfo(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean data) {
                        doDialog.dismiss();
                        exitSelectMode();
                        if (data) {
                            // On success the new file is handed to MediaScannerUtil.scanFile after
                            // the path is shown.
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
                            //扫描刷新
                            MediaScannerUtil.scanFile(getActivity(), new File(filepathName));
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A variant taking a single format index. Formats 0 to 3 are coordinate exports, 4 and 5 raw
     * data with the flag false and true, 6 to 8 GNSS rows and 9 the Gts raw export. Any other
     * index fails because r stays 1.
     */
    public void exportFile(String filepathName, int fileFormat, ArrayList<Integer> selectedFieldOrder) {
        final DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show();
        Observable.<Boolean>create(subscriber -> {
            int r = 1;
            switch (fileFormat) {
                case 0:
                    r = ExportFileManager.Instance(getActivity()).ExportFileCoordinateData(filepathName, getExportKeyList(), selectedFieldOrder);
                    break;
                case 1:
                    r = ExportFileManager.Instance(getActivity()).exportDxf(filepathName, getExportCoordinateList());
                    break;
                case 2:
                    r = ExportFileManager.Instance(getActivity()).exportDat(filepathName, getExportCoordinateList(), selectedFieldOrder);
                    break;
                case 3:
                    r = ExportFileManager.Instance(getActivity()).exportCsv(filepathName, getExportCoordinateList(), selectedFieldOrder);
                    break;
                case 4:
                    r = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(filepathName, getExportContentValueList(), getExportKeyList(), false);
                    break;
                case 5:
                    r = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(filepathName, getExportContentValueList(), getExportKeyList(), true);
                    break;
                case 6:
                case 7:
                case 8:
                    r = ExportFileManager.Instance(getActivity()).ExportFileLALData(filepathName, getExportLatitudeAndlongitudeList());
                    break;
                case 9:
                    r = ExportFileManager.Instance(getActivity()).ExportFileGtsOriginalData(filepathName, getExportContentValueList(), getExportKeyList(), false);
                    break;
            }
            if (r == 0) subscriber.onNext(true);
            else subscriber.onNext(false);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Boolean data) {
                        doDialog.dismiss();
                        exitSelectMode();
                        if (data) {
                            Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_success) + filepathName, Toast.LENGTH_SHORT).show();
                            //扫描刷新
                            MediaScannerUtil.scanFile(getActivity(), new File(filepathName));
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }


    /**
     * Appends "_1", "_2" and so on until the name is free. For example, if "/d/pts.txt" and
     * "/d/pts_1.txt" exist, the result is "/d/pts_2.txt". The file is not created here.
     */
    protected String ProcessFileName(String strPath, String strFileName, String strExtension) {
        String strRtn = "";
        strRtn = strPath + "/" + strFileName + strExtension;
        File file = new File(strRtn);
        int i = 0;
        while (file.exists()) {
            i++;
            strRtn = strPath + "/" + strFileName + "_" + i + strExtension;
            file = new File(strRtn);
        }
        return strRtn;
    }

    public void importFile(ArrayList<Integer> file) {
        // A one-element array lets the IO lambda hand its result to the observer on the main
        // thread.
        final int[] result = {-1};
        final DoDialog progressDialog = new DoDialog(getActivity());
        progressDialog.show();
        Observable.create(subscriber -> {
            // The path from the picker and the field order from ModifyFiledOrderDialog go to
            // ImportCoordinateData together.
            result[0] = ExportFileManager.Instance(getActivity()).ImportCoordinateData(mstrInportPathName, file);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                        // A result of 0 means success and 1 or 2 mean failure, each with its own
                        // message; any other value shows no toast. In every case the list is then
                        // reloaded with all points, dropping the type and search filters.
                        if (result[0] == 0)
                            Toast.makeText(getActivity(), getResources().getString(R.string.importDataSuccess), Toast.LENGTH_SHORT).show();
                        else if (result[0] == 1) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.import_fail_2), Toast.LENGTH_SHORT).show();
                        } else if (result[0] == 2) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.import_Fail), Toast.LENGTH_SHORT).show();
                        }
                        listData.clear();
                        List<ContentValues> pointList = PointManager.getInstance(getActivity()).getPointList();
                        listData.addAll(pointList);
                        notifyDataAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        // After an error the list is reloaded in full as well, so rows imported
                        // before the failure appear.
                        listData.clear();
                        listData.addAll(PointManager.getInstance(getActivity()).getPointList());
                        notifyDataAdapter();
                    }

                    @Override
                    public void onNext(Object Object) {

                    }
                });
    }

    private boolean IsStringInName(ContentValues name) {
        // A null or empty search matches every row. Otherwise "pt" matches "PT-12" through the
        // uppercase comparison.
        if (strSearch == null) return true;
        if (strSearch.isEmpty()) return true;
        boolean iRtn = true;
        String strPoint = PointManager.getInstance(getActivity()).getPointName(name);
        iRtn = strPoint.toUpperCase().contains(strSearch.toUpperCase()) || strPoint.toLowerCase().contains(strSearch.toLowerCase());
        return iRtn;

    }

    // This method will be called when a MessageEvent is posted
    public void onEventMainThread(EventRegister.MessageEvent event) {
        if (event == null) return;
        //得到常亮编码
        int type = event.getTYPE();
        switch (type) {
            case 1: //过滤
                // Non-empty text turns the search on. Empty text turns it off, and the list falls
                // back to the type filter alone.
                isSearching = event.getMess().compareTo("") != 0;
                strSearch = event.getMess();
                listData.clear();
                List<ContentValues> pointList = PointManager.getInstance(getActivity()).getPointList();
                for (int i = 0; i < pointList.size(); i++) {
                    if (IsStringInName(pointList.get(i)))
                        listData.add(pointList.get(i));
                }
                // selectedByType rebuilds listData from the stored points using both the type
                // selection and this search text, so the final list reflects both filters.
                selectedByType(types, isSearching);
                notifyDataAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the label for the type column, finer than typeIntToString: each stakeout kind has its
     * own label. In radar export mode, survey-like types show as shadow points. Unlisted types
     * show as input points.
     */
    protected String getType(int type) {
        String strRtn = "";
        switch (type) {
            case SurveyPointType.type_station_point:
                strRtn = getString(R.string.station_point);
                break;
            case SurveyPointType.type_input_point:
                strRtn = getString(R.string.input_point);
                break;
            case SurveyPointType.type_calculate_point:
                strRtn = getString(R.string.calculate_point);
                break;
            case SurveyPointType.type_inport_point:
                strRtn = getString(R.string.coorInput);
                break;
            case SurveyPointType.type_backsign_point_survey:
            case SurveyPointType.type_normal_survey:
            case SurveyPointType.type_distance_eccentricity:
            case SurveyPointType.type_line_eccentricity:
            case SurveyPointType.type_plane_eccentricity:
            case SurveyPointType.type_cylinder_survey:
            case SurveyPointType.type_only_angle:
                strRtn = getString(R.string.survey_point);
                if (ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()) {
                    strRtn = getString(R.string.shadowPoint);
                }
                break;
            case SurveyPointType.type_stakeout2_point:
                strRtn = getString(R.string.StakeOutPoint);
                break;
            case SurveyPointType.type_gnss_point:
                strRtn = getString(R.string.gnss_point);
                break;
            case SurveyPointType.type_control_point:
                strRtn = getString(R.string.control_point);
                break;
            case SurveyPointType.type_point_stakeout:
                strRtn = getString(R.string.StakeOutPoint);
                break;
            case SurveyPointType.type_line_stakeout:
                strRtn = getString(R.string.line_stakeout_point);
                break;
            case SurveyPointType.type_curve_stakeout:
                strRtn = getString(R.string.curve_stakeout_point);
                break;
            case SurveyPointType.type_road_stakeout:
                strRtn = getString(R.string.road_stakeout_point);
                break;
            case SurveyPointType.type_angle_stakeout:
                strRtn = getString(R.string.type_angle_stakeout_point);
                break;
            case SurveyPointType.type_sector_stakeout:
                strRtn = getString(R.string.sector_point);
                break;
            case SurveyPointType.type_slop_stakeout:
                strRtn = getString(R.string.slop_point);
                break;
            case SurveyPointType.type_tunnel_stakeout:
                strRtn = getString(R.string.tunnel_point);
                break;
            case SurveyPointType.type_bridge_stakeout:
                strRtn = getString(R.string.bridge_point);
                break;
            case SurveyPointType.type_back_calculation_stakeout:
                strRtn = getString(R.string.back_calculation_stakeout_point);
                break;
            case SurveyPointType.type_hole_stakeout:
                strRtn = getString(R.string.hole_stakeout_point);
                break;
            case SurveyPointType.type_tunnel_analyse_stakeout:
                strRtn = getString(R.string.tunnel_analyse_stakeout_point);
                break;
            case SurveyPointType.type_culvert_stakeout:
                strRtn = getString(R.string.culvert_stakeout_point);
                break;
            case SurveyPointType.type_line_direction_stakeout:
                strRtn = getString(R.string.line_direction_stakeout_point);
                break;
            case SurveyPointType.type_reference_line_stakeout:
                strRtn = getString(R.string.reference_line_stakeout_point);
                break;
            case SurveyPointType.type_reference_arc_stakeout:
                strRtn = getString(R.string.reference_arc_stakeout_point);
                break;
            case SurveyPointType.type_conical_slope_stakeout:
                strRtn = getString(R.string.conical_slope_stakeout_point);
                break;
            case SurveyPointType.type_tunnel_cal:
                strRtn = getString(R.string.tunnelCalPoint);
                break;
            default:
                strRtn = getString(R.string.input_point);
                break;
        }
        return strRtn;
    }

    public void onClickAddPoint() {

        BaseDataEditDialog baseDataEditDialog = new BaseDataEditDialog();
        baseDataEditDialog.setPointReceive(point -> {
            // The point is saved as an input point. The new row is then taken to be the last entry
            // of getPointList, so this relies on that list ending with the point just saved.
            PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(point.pointName, point.pointCode, "", SurveyPointType.type_input_point, point.N, point.E, point.Z);
            List<ContentValues> pointList = PointManager.getInstance(getActivity()).getPointList();
            listData.add(pointList.get(pointList.size() - 1));
            notifyDataAdapter();

            //竞赛版本时同步新增云端数据
            if (ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()) {
                String machineID = RegisterManage.GetInstance(getActivity()).getMachineID();
                String projectName = ProjectManage.GetInstance().GetProjectName();
                List<ContentValues> pointContent = PointManager.getInstance(getActivity()).getPointList();
                // Unlike edits and deletes, this key uses the literal "2001" in the type position
                // and sends action "A" with the entered name, code and N/E/Z values.
                String machineProjectKey = machineID + projectName + "2001" + PointManager.getInstance(getActivity()).getFID(pointContent.get(pointContent.size() - 1));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("PointName", point.pointName);
                jsonObject.put("Code", point.pointCode);
                jsonObject.put("North", point.N);
                jsonObject.put("East", point.E);
                jsonObject.put("High", point.Z);
                String content = JSONObject.toJSONString(jsonObject);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), content);
                CloudUpdateManager.getInstance(getActivity()).RefreshData(machineID, "A", machineProjectKey, projectName, requestBody);
            }
        });
        baseDataEditDialog.setSimpleInput(false);
        // The current distance unit is passed to the dialog, which creates and shows the point
        // entry form; setSimpleInput(false) is set first.
        baseDataEditDialog.createDialog(getActivity(), Gravity.CENTER, "", null, ControlGlobalConstant.getDistanceUnit()).show();
    }
}
