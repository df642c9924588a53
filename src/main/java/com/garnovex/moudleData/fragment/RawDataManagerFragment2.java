/*
 * Shows the project's survey points as a table of name, type label, code, two plane coordinates,
 * height and time, and lets the user search, filter by type, view, edit, add, delete, clear,
 * import and export them. PointManager supplies rows as ContentValues into listData, which the
 * CustomListViewFragData base reads through getCountItem, getItemArraryList and recreateHead, and
 * reports back on through onItemChlick, deleteItem, afterDelete and onExport. recordIndex,
 * deleteItemRecord and exportItemRecord are positions into listData, so they point at the intended
 * rows only while listData keeps the order it had when they were taken. Search text arrives
 * through EventBus and type choices through SelectPointTypeView, while import, export, batch
 * delete and clearing run on an RxJava io thread behind a DoDialog and report back on the main
 * thread. onCreate sets service before calling the base class, and initData loads the saved type
 * selection before the first draw.
 */
package com.garnovex.moudleData.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.garnovex.moudleData.activity.DataManagerActivity;
import com.peldeno.blockplugin.Implementer.database.iml.SurveyPointTableIml;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.SelectPointTypeView;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.LineUtils;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.ExportFileManager;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.moudleData.ModifyFiledOrderDialog;
import com.garnovex.moudleData.activity.DataExportActivity;
import com.garnovex.moudleData.activity.DataFileImportActivity;
import com.garnovex.moudleData.activity.PointDetailedActivity;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

import org.jetbrains.annotations.NotNull;

/**
 * The base class gets the row count from getCountItem and each row's cells by position from
 * getItemArraryList, and both read listData, so any position it reports back is an index into
 * listData at that moment.
 */
public class RawDataManagerFragment2 extends CustomListViewFragData {
    /**
     * The current project's export directory, read again each time an export result arrives.
     */
    private static String strExportDir = ProjectManage.GetInstance().GetExportDataDirectory();
    /**
     * Rows currently on screen, one ContentValues per point. getData replaces the whole object,
     * the filters, search handler and type selection clear and refill it, and single rows are
     * appended, set or removed after add, edit or delete. It stays null until getData runs, which
     * getCountItem guards against.
     */
    private ArrayList<ContentValues> listData;
    /**
     * Labels of the action menu opened by onItemChlick. It holds three entries (check, edit,
     * remove) for editable point types and two (check, remove) for the rest, so the same tapped
     * index means different actions depending on the row; onSelectListener depends on this layout.
     */
    private ArrayList<String> dialogData;
    /**
     * Supplies the dialog layouts for adding, editing and type selection; it is assigned in
     * onCreate.
     */
    private IDialogSourceService service;
    /**
     * Position in listData of the last tapped row, read later by the menu, edit and delete
     * callbacks; -1 until the first tap.
     */
    private int recordIndex = -1;
    /**
     * Search text from the last MessageEvent of type 0; null or empty makes IsStringInName accept
     * every row.
     */
    private String strSearch = "";
    /**
     * Positions collected by deleteItem during a batch delete, consumed by afterDelete and emptied
     * there whether or not the delete succeeds.
     */
    private final List<Integer> deleteItemRecord = new ArrayList<>();
    /**
     * Positions chosen for export. onExport replaces it with the list the base class passes in,
     * and the export helpers read it later on the io thread.
     */
    private List<Integer> exportItemRecord = new ArrayList<>();
    /**
     * Path of the file chosen in DataFileImportActivity, read by importFile inside its background
     * task.
     */
    private String mstrInportPathName = "";
    /**
     * Display labels of the selected type categories, not numeric codes; an empty list means no
     * type filter. Rows are matched by comparing the typeIntToString label of their type against
     * these labels, so all codes sharing one label fall into one category.
     */
    private final List<String> types = new ArrayList<>();

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell the import file
     * picker from the export settings screen.
     */
    private static final int REQUEST_CODE_IMPORT_FILE = 1314;
    private static final int REQUEST_CODE_EXPORT_FILE = 1315;

    /**
     * Case-insensitive substring test on the point name: a search of "pt" matches "PT12" because
     * both sides are upper-cased before contains. A null or empty search accepts every row.
     */
    private boolean IsStringInName(ContentValues object) {
        if (strSearch == null) {
            return true;
        }

        if (strSearch.isEmpty()) {
            return true;
        }

        String strItemName = PointManager.getInstance(getActivity()).getPointName(object);
        return strItemName.toUpperCase().contains(strSearch.toUpperCase()) || strItemName.toLowerCase().contains(strSearch.toLowerCase());
    }

    /**
     * Ignores the position the base class reports and always forwards 1.
     */
    @Override
    protected void setClickIndex(int position) {
        super.setClickIndex(1);
    }

    // Appends "-1", "-2", ... to the file name until no file with that name exists.
    protected String ProcessFileName(String strExportDir, String strExportPathName, String strPostFix) {
        // Numbering starts at 1, so the plain name without a suffix is never returned. Example:
        // directory "/exp", name "a" and suffix ".txt" first try "/exp/a-1.txt"; if that exists,
        // nCount becomes 2 and "/exp/a-2.txt" is tried, and so on until a path does not exist.
        String strNewExportPathName = strExportDir + "/" + strExportPathName + "-1" + strPostFix;
        File file = new File(strNewExportPathName);
        int nCount = 1;
        while (file.exists()) {
            nCount = nCount + 1;
            strNewExportPathName = strExportDir + "/" + strExportPathName + "-" + nCount + strPostFix;
            file = new File(strNewExportPathName);
        }
        return strNewExportPathName;
    }


    /**
     * Replaces listData with control points only, read from the whole table, so the search text
     * and selected type labels are not applied here; the next search event or type choice rebuilds
     * listData without this filter.
     */
    private void filterControlPoint() {
        listData.clear();
        List<ContentValues> list = PointManager.getInstance(getActivity()).getPointList();
        for (ContentValues contentValues : list) {
            int type = PointManager.getInstance(getActivity()).getType(contentValues);
            if (type == SurveyPointType.type_control_point) {
                listData.add(contentValues);
            }
        }
        notifyDataAdapter();
    }

    /**
     * The GNSS filter keeps control points as well as GNSS points, so its result always contains
     * the rows filterControlPoint would show.
     */
    private void filterGNSSPoint() {
        listData.clear();
        List<ContentValues> list = PointManager.getInstance(getActivity()).getPointList();
        for (ContentValues contentValues : list) {
            int type = PointManager.getInstance(getActivity()).getType(contentValues);
            if (type == SurveyPointType.type_gnss_point || type == SurveyPointType.type_control_point) {
                listData.add(contentValues);
            }
        }
        notifyDataAdapter();
    }

    /**
     * Keeps station points only, again read from the whole table.
     */
    private void filterStationPoint() {
        listData.clear();
        List<ContentValues> list = PointManager.getInstance(getActivity()).getPointList();
        for (ContentValues contentValues : list) {
            int type = PointManager.getInstance(getActivity()).getType(contentValues);
            if (type == SurveyPointType.type_station_point) {
                listData.add(contentValues);
            }
        }
        notifyDataAdapter();
    }

    /**
     * The survey filter takes six codes: the three eccentricity kinds, cylinder, pole-height and
     * angle-only surveys. Rows of type_normal_survey are not in this set.
     */
    private void filterSurveyPoint() {
        listData.clear();
        List<ContentValues> list = PointManager.getInstance(getActivity()).getPointList();
        for (ContentValues contentValues : list) {
            int type = PointManager.getInstance(getActivity()).getType(contentValues);
            if (type == SurveyPointType.type_distance_eccentricity || type == SurveyPointType.type_line_eccentricity || type == SurveyPointType.type_plane_eccentricity || type == SurveyPointType.type_cylinder_survey || type == SurveyPointType.type_pole_high_survey || type == SurveyPointType.type_only_angle) {
                listData.add(contentValues);
            }
        }
        notifyDataAdapter();
    }

    /**
     * Maps the export positions to their rows. isPositiveSeq from the base class picks the
     * direction: positions [2, 5, 7] give rows 2, 5, 7 in forward order and 7, 5, 2 otherwise.
     * Positions are taken in the order the selection list holds them, not sorted, and must still
     * be valid indexes into listData.
     */
    private List<ContentValues> getExportContentValueList() {
        List<ContentValues> pointList = new ArrayList<>();
        if (isPositiveSeq()) {
            for (int index = 0; index < exportItemRecord.size(); index++) {
                pointList.add(listData.get(exportItemRecord.get(index)));
            }
        } else {
            for (int index = exportItemRecord.size() - 1; index >= 0; index--) {
                pointList.add(listData.get(exportItemRecord.get(index)));
            }
        }
        return pointList;
    }

    /**
     * Same ordering as getExportContentValueList, but the coordinates come straight from the
     * geo_x, geo_y and geo_z values of each row, and a row is dropped only when all three are NaN.
     * Example: (NaN, NaN, 12.0) is kept and (NaN, NaN, NaN) is skipped, so this list can be
     * shorter than the selection.
     */
    private List<ContentValues> getExportCoordinateList() {
        List<ContentValues> pointList = new ArrayList<>();
        if (isPositiveSeq()) {
            for (int index = 0; index < exportItemRecord.size(); index++) {
                Point mpPoint = new Point(true, false, (Double) listData.get(exportItemRecord.get(index)).get("geo_x"), (Double) listData.get(exportItemRecord.get(index)).get("geo_y"));
                mpPoint.setZ((Double) listData.get(exportItemRecord.get(index)).get("geo_z"));
                if (false == (Double.isNaN(mpPoint.getX()) && Double.isNaN(mpPoint.getY()) && Double.isNaN(mpPoint.getZ()))) {
                    pointList.add(listData.get(exportItemRecord.get(index)));
                }
            }
        } else {
            for (int index = exportItemRecord.size() - 1; index >= 0; index--) {
                Point mpPoint = new Point(true, false, (Double) listData.get(exportItemRecord.get(index)).get("geo_x"), (Double) listData.get(exportItemRecord.get(index)).get("geo_y"));
                mpPoint.setZ((Double) listData.get(exportItemRecord.get(index)).get("geo_z"));
                if (false == (Double.isNaN(mpPoint.getX()) && Double.isNaN(mpPoint.getY()) && Double.isNaN(mpPoint.getZ()))) {
                    pointList.add(listData.get(exportItemRecord.get(index)));
                }
            }
        }
        return pointList;
    }


    /**
     * Does not use the user's selection: it fetches every attribute row from the service
     * registered under the ARouter path "/Server/GnssPointServer" and reverses that list in place
     * when isPositiveSeq is false. Type 3 exports therefore cover the whole table of that service.
     */
    private List<AttributesRow> getExportLatitudeAndlongitudeList() {
        IDatabaseService iDatabaseService = (IDatabaseService) (ARouter.getInstance().build("/Server/GnssPointServer").navigation());
        ArrayList<AttributesRow> attributesRows = iDatabaseService.queryAll();
        if (isPositiveSeq() == false) {
            Collections.reverse(attributesRows);
        }
        return attributesRows;
    }

    /**
     * Builds one [FID, type] pair per selected row, in the same order as
     * getExportContentValueList, so the i-th key belongs to the i-th row of that list. Unlike
     * getExportCoordinateList, no row is dropped here.
     */
    private List<List<Integer>> getExportKeyList() {
        List<List<Integer>> keyList = new ArrayList<>();
        if (isPositiveSeq()) {
            for (int index = 0; index < exportItemRecord.size(); index++) {
                List<Integer> key = new ArrayList<>();
                key.add(PointManager.getInstance(getActivity()).getFID(listData.get(exportItemRecord.get(index))));
                key.add(PointManager.getInstance(getActivity()).getType(listData.get(exportItemRecord.get(index))));
                keyList.add(key);
            }
        } else {
            for (int index = exportItemRecord.size() - 1; index >= 0; index--) {
                List<Integer> key = new ArrayList<>();
                key.add(PointManager.getInstance(getActivity()).getFID(listData.get(exportItemRecord.get(index))));
                key.add(PointManager.getInstance(getActivity()).getType(listData.get(exportItemRecord.get(index))));
                keyList.add(key);
            }
        }
        return keyList;
    }

    /**
     * Reads the FID of the row at a listData position; callers pass recordIndex, so the result
     * matches the tapped row only while listData still holds it at that position.
     */
    private int getPointFID(int position) {
        ContentValues contentValues = listData.get(position);
        return PointManager.getInstance(getActivity()).getFID(contentValues);
    }

    /**
     * Same positional lookup, returning the point type code.
     */
    private int getPointType(int position) {
        ContentValues contentValues = listData.get(position);
        return PointManager.getInstance(getActivity()).getType(contentValues);
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        return getItemContent(position);
    }

    @Override
    public int getCountItem() {
        // Reports zero while listData is still null, before getData has run.
        if (listData == null) {
            return 0;
        }
        return listData.size();
    }

    public void getData() {
        // Builds a new list object holding the whole point table in the order PointManager returns
        // it, with no search or type filter applied.
        listData = new ArrayList<>();
        List<ContentValues> pointList = PointManager.getInstance(getActivity()).getPointList();
        listData.addAll(pointList);
    }

    @SuppressLint("SimpleDateFormat")
    private ArrayList<String> getItemContent(int position) {
        // Cells are produced in the same order as getHead: name, type label, code, the two plane
        // coordinates, height and time. Coordinate order 0 puts getX before getY and any other
        // value reverses them, mirroring the swapped header columns; NaN values are shown as "-".
        ArrayList<String> item = new ArrayList<>();
        ContentValues contentValues = listData.get(position);

        Point mpPoint = PointManager.getInstance(getActivity()).getGeometry(contentValues);
        item.add(PointManager.getInstance(getActivity()).getPointName(contentValues));
        item.add(getType(PointManager.getInstance(getActivity()).getType(contentValues)));
        item.add(PointManager.getInstance(getActivity()).getPointCode(contentValues));
        if (ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0) {
            if (Double.isNaN(mpPoint.getX())) {
                item.add("-");
            } else {
                item.add(ControlGlobalConstant.showDistanceText(mpPoint.getX()));
            }

            if (Double.isNaN(mpPoint.getY())) {
                item.add("-");
            } else {
                item.add(ControlGlobalConstant.showDistanceText(mpPoint.getY()));
            }
        } else {
            if (Double.isNaN(mpPoint.getY())) {
                item.add("-");
            } else {
                item.add(ControlGlobalConstant.showDistanceText(mpPoint.getY()));
            }

            if (Double.isNaN(mpPoint.getX())) {
                item.add("-");
            } else {
                item.add(ControlGlobalConstant.showDistanceText(mpPoint.getX()));
            }
        }

        if (Double.isNaN(mpPoint.getZ())) {
            item.add("-");
        } else {
            item.add(ControlGlobalConstant.showDistanceText(mpPoint.getZ()));
        }

        // DateTime is stored as a string of epoch milliseconds and formatted in the device's
        // default time zone. A value that is not a decimal long makes Long.parseLong throw
        // NumberFormatException while the row is built.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getDefault());
        item.add(format.format(Long.parseLong(PointManager.getInstance(getActivity()).getDateTime(contentValues))));
        return item;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        return getHead();
    }

    private ArrayList<String> getHead() {
        // Seven header labels; their count and order must match the cells of getItemContent,
        // including the swap of N and E driven by the same coordinate order setting.
        ArrayList<String> head = new ArrayList<>();
        head.add(getString(R.string.name2));
        head.add(getString(R.string.data_type));
        head.add(getString(R.string.Code));

        boolean bEN = ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0;
        if (bEN) {
            head.add(getString(R.string.N));
            head.add(getString(R.string.E));
        } else {
            head.add(getString(R.string.E));
            head.add(getString(R.string.N));
        }

        head.add(getString(R.string.Z));
        head.add(getString(R.string.setting_item_collect_condition_time_title));
        return head;
    }

    /**
     * Gives the label shown in the type column. Several codes share a label: all stakeout kinds
     * show the stake-out label, the eccentricity and special survey kinds show the measured-point
     * label, and unknown codes fall to the input label. Case by case it returns the same label as
     * typeIntToString, which the type filter compares against.
     */
    private String getType(int type) {
        String strType;
        switch (type) {
            case SurveyPointType.type_station_point:
                strType = getString(R.string.createStationPoint);
                break;
            case SurveyPointType.type_normal_survey:
                strType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            case SurveyPointType.type_input_point:
                strType = getString(R.string.SurfaceManagerSelectInputAll);
                break;
            case SurveyPointType.type_calculate_point:
                strType = getString(R.string.RoadDesignStakeoutCalPoint);
                break;
            case SurveyPointType.type_inport_point:
                strType = getString(R.string.coorInput);
                break;
            case SurveyPointType.type_distance_eccentricity:
            case SurveyPointType.type_line_eccentricity:
            case SurveyPointType.type_plane_eccentricity:
            case SurveyPointType.type_cylinder_survey:
                strType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            case SurveyPointType.type_known_point:
                strType = getString(R.string.knownPointTarget);
                break;
            case SurveyPointType.type_stakeout2_point:
                strType = getString(R.string.StakeOutPoint);
                break;
            case SurveyPointType.type_survey_basign_point:
            case SurveyPointType.type_survey_Station_point:
                strType = getString(R.string.gnss_point);
                break;
            case SurveyPointType.type_pole_high_survey:
                strType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            case SurveyPointType.type_gnss_point:
                strType = getString(R.string.gnss_point);
                break;
            case SurveyPointType.type_control_point:
                strType = getString(R.string.control_point);
                break;
            case SurveyPointType.type_only_angle:
                strType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            case SurveyPointType.type_tunnel_cal:
                strType = getString(R.string.tunnelCalPoint);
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
                strType = getString(R.string.StakeOutPoint);
                break;
            case SurveyPointType.type_backsign_point_survey:
                strType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            default:
                strType = getString(R.string.SurfaceManagerSelectInputAll);
                break;
        }
        return strType;
    }

    @Override
    public void initData() {
        // setIsPointList is called before super.initData, so the flag is already set while the
        // base class initializes. The add button is then shown and wired, the default menu labels
        // are filled, and getData1 loads the saved type selection and the rows before the first
        // notifyDataAdapter.
        super.setIsPointList(true);
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        super.setShowAdd(true);
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(v -> {
            onClickAddPoint();
        });

        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.menu_check));
        dialogData.add(getString(R.string.menu_edit));
        dialogData.add(getString(R.string.menu_remove));

        getData1();
        notifyDataAdapter();
    }

    public void onClickAddPoint() {
        // Opens the add-point dialog with the layout from service; the dialog is handed to service
        // before it is shown, and the entered point comes back through onCreateBackPointListener.
        Dialog dialog = DialogFactory.createDialog(getActivity(), service.returnCreatePointView(), new CreatePointView(getActivity(), onCreateBackPointListener), Gravity.CENTER);
        service.setDialog(dialog);
        dialog.show();
    }

    /**
     * True while a non-empty search text is active; set by the search event and passed to
     * selectedByType so a type choice narrows the search result instead of the whole table.
     */
    private boolean isSearching = false;

    /**
     * Receives the labels chosen in SelectPointTypeView, applies them as the new type filter and
     * redraws.
     */
    private final SelectPointTypeView.OnSelectTypeListener onSelectTypeListener = selectedPointTypeList -> {
        selectedByType(selectedPointTypeList, isSearching);
        notifyDataAdapter();
    };

    /**
     * The saved selection is a comma-separated list of selector positions, not SurveyPointType
     * codes: "1,4" becomes the labels of positions 1 and 4 through typeIntToString1. Empty pieces,
     * as from an empty setting, are skipped, and a piece that is not an integer makes parseInt
     * throw. types is not cleared first; selectedByType then replaces it with a copy of itself.
     */
    private void getData1() {
        SharedPreferencesWrapper instance = SharedPreferencesWrapper.GetInstance(getActivity());
        String string = instance.getSelectedPointType();
        String[] split = string.split(",");
        for (String s : split) {
            if (s.compareTo("") != 0) {
                int type = Integer.parseInt(s);
                types.add(typeIntToString1(type));
            }
        }

        // getData creates listData, which selectedByType needs because it clears and refills that
        // list rather than creating one.
        getData();
        selectedByType(types, isSearching);
    }

    private void selectedByType(List<String> type, boolean isSearching) {
        // The argument is copied before types is cleared because getData1 and the search handler
        // pass types itself; clearing first would empty the argument and lose the whole filter.
        ArrayList<String> list = new ArrayList<>(type);
        types.clear();
        types.addAll(list);
        // An empty type list means no type filter. While searching, listData is set to the name
        // matches. Otherwise the full table is reloaded.
        if (type.size() == 0) {
            if (!isSearching) {
                getData();
            } else {
                List<ContentValues> searchList = getSearchResult();
                listData.clear();
                listData.addAll(searchList);
            }
        } else {
            List<ContentValues> listAll;
            // While searching, the type filter narrows the name matches instead of the whole
            // table, so both filters apply.
            if (isSearching) {
                listAll = getSearchResult();
            } else {
                listAll = PointManager.getInstance(getActivity()).getPointList();
            }

            listData.clear();
            // Each row's type code is turned into its label by typeIntToString and the row is kept
            // when that label is selected. Example: with only the stake-out label selected, rows
            // of any of the seventeen stakeout kinds or of type_stakeout2_point are kept.
            for (int i = 0; i < listAll.size(); i++) {
                String type1 = typeIntToString(PointManager.getInstance(getActivity()).getType(listAll.get(i)));
                if (type.contains(type1)) {
                    listData.add(listAll.get(i));
                }
            }
        }
    }

    private List<ContentValues> getSearchResult() {
        // Scans the whole table with IsStringInName only; selectedByType applies the type labels
        // afterwards.
        List<ContentValues> result = new ArrayList<>();
        for (ContentValues contentValues : PointManager.getInstance(getActivity()).getPointList()) {
            if (IsStringInName(contentValues)) {
                result.add(contentValues);
            }
        }
        return result;
    }

    /**
     * Maps a position of the saved type selector to its label. Positions 7 to 9 depend on the
     * instrument: on a total station 7 and 9 both give the tunnel label and 8 gives an empty
     * string, otherwise 7 is GNSS, 8 is control and 9 is empty. Positions above 9 fall to the
     * input label.
     */
    private String typeIntToString1(int type) {
        String strType;
        switch (type) {
            case 0:
                strType = getString(R.string.createStationPoint);
                break;
            case 1:
                strType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            case 2:
                strType = getString(R.string.SurfaceManagerSelectInputAll);
                break;
            case 3:
                strType = getString(R.string.coorInput);
                break;
            case 4:
                strType = getString(R.string.StakeOutPoint);
                break;
            case 5:
                strType = getString(R.string.knownPointTarget);
                break;
            case 6:
                strType = getString(R.string.RoadDesignStakeoutCalPoint);
                break;
            case 7:
                if (ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()) {
                    strType = getString(R.string.tunnelCalPoint);
                } else {
                    strType = getString(R.string.gnss_point);
                }
                break;
            case 8:
                if (ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()) {
                    strType = "";
                } else {
                    strType = getString(R.string.control_point);
                }
                break;
            case 9:
                if (ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()) {
                    strType = getString(R.string.tunnelCalPoint);
                } else {
                    strType = "";
                }
                break;
            default:
                strType = getString(R.string.SurfaceManagerSelectInputAll);
                break;
        }
        return strType;
    }

    /**
     * Maps a stored row type code to the label used for filtering, grouping codes the same way
     * getType does.
     */
    private String typeIntToString(int type) {
        String strType;
        switch (type) {
            case SurveyPointType.type_station_point:
                strType = getString(R.string.createStationPoint);
                break;
            case SurveyPointType.type_normal_survey:
                strType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            case SurveyPointType.type_input_point:
                strType = getString(R.string.SurfaceManagerSelectInputAll);
                break;
            case SurveyPointType.type_calculate_point:
                strType = getString(R.string.RoadDesignStakeoutCalPoint);
                break;
            case SurveyPointType.type_inport_point:
                strType = getString(R.string.coorInput);
                break;
            case SurveyPointType.type_distance_eccentricity:
            case SurveyPointType.type_line_eccentricity:
            case SurveyPointType.type_plane_eccentricity:
            case SurveyPointType.type_cylinder_survey:
                strType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            case SurveyPointType.type_known_point:
                strType = getString(R.string.knownPointTarget);
                break;
            case SurveyPointType.type_stakeout2_point:
                strType = getString(R.string.StakeOutPoint);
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
                strType = getString(R.string.StakeOutPoint);
                break;
            case SurveyPointType.type_survey_basign_point:
            case SurveyPointType.type_survey_Station_point:
                strType = getString(R.string.gnss_point);
                break;
            case SurveyPointType.type_pole_high_survey:
                strType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            case SurveyPointType.type_gnss_point:
                strType = getString(R.string.gnss_point);
                break;
            case SurveyPointType.type_only_angle:
            case SurveyPointType.type_backsign_point_survey:
                strType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            case SurveyPointType.type_control_point:
                strType = getString(R.string.control_point);
                break;
            case SurveyPointType.type_tunnel_cal:
                strType = getString(R.string.tunnelCalPoint);
                break;
            default:
                strType = getString(R.string.SurfaceManagerSelectInputAll);
                break;
        }
        return strType;
    }

    /**
     * Saves the new point as type_input_point, then adds it to the table only if the type filter
     * is empty or includes the input label. The row appended is the last one returned by
     * getPointList, taken to be the one just saved; the search text is not checked here.
     */
    CreatePointView.OnCreatePointListener onCreateBackPointListener = createPoint -> {
        PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(createPoint.pointName, createPoint.pointCode, "", SurveyPointType.type_input_point, createPoint.N, createPoint.E, createPoint.Z);
        if (types.size() == 0 || types.contains(typeIntToString(SurveyPointType.type_input_point))) {
            List<ContentValues> pointList = PointManager.getInstance(getActivity()).getPointList();
            listData.add(pointList.get(pointList.size() - 1));
            notifyDataAdapter();
        }
    };

    /**
     * index is a position in dialogData. Index 0 opens the detail screen in both menus. With the
     * three-entry menu, 1 is edit and 2 is remove; with the two-entry menu, 1 is remove, which is
     * why the edit branch ends in a delete confirmation for every type that cannot be edited.
     */
    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int index) {
            if (index == 0) {
                Intent intent = new Intent(getActivity(), PointDetailedActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the point's FID under the key "selectIndex" plus its
                // type code, not the list position.
                bundle.putInt("selectIndex", getPointFID(recordIndex));
                bundle.putInt("pointType", getPointType(recordIndex));
                intent.putExtra("dataPoint", bundle);
                startActivity(intent);
            } else if (index == 1) {
                int pointType = getPointType(recordIndex);
                // Input, imported and calculated points get the full coordinate editor; plain
                // measured points get a name-only editor.
                if (pointType == SurveyPointType.type_input_point || pointType == SurveyPointType.type_inport_point || pointType == SurveyPointType.type_calculate_point) {
                    Dialog dialog = DialogFactory.createDialog(getActivity(), service.returnCreatePointView(), editCoordinate, Gravity.CENTER);
                    service.setDialog(dialog);
                    dialog.show();
                }else if(pointType == SurveyPointType.type_normal_survey){
                    Dialog dialog = DialogFactory.createDialog(getActivity(), service.returnStakeoutDialogEditPointNameView(), editName, Gravity.CENTER);
                    dialog.show();
                } else {
                    SimpleInputDialog failContro = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(R.string.SurfaceManagerRemoveTipContent), text -> {
                        int pointType1 = getPointType(recordIndex);
                        int pointFID1 = getPointFID(recordIndex);
                        // deleteWithFID returns 0 on success; only then is the row at recordIndex
                        // removed locally, otherwise a toast reports the failure and the list
                        // stays as it is.
                        int result = PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(recordIndex), getPointType(recordIndex));
                        if (result == 0) {
                            listData.remove(recordIndex);
                            notifyDataAdapter();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.data_delete_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                    failContro.setEdiable(false);
                    failContro.show();
                }
            } else if (index == 2) {
                // Remove entry of the three-entry menu, with the same confirmation and result
                // check as the branch above.
                SimpleInputDialog failContro = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(R.string.SurfaceManagerRemoveTipContent), text -> {
                    int result = PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(recordIndex), getPointType(recordIndex));
                    if (result == 0) {
                        listData.remove(recordIndex);
                        notifyDataAdapter();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.data_delete_fail), Toast.LENGTH_SHORT).show();
                    }
                });
                failContro.setEdiable(false);
                failContro.show();
            }
        }
    };


    @Override
    protected void onItemChlick(int position) {
        // The tapped position is stored before the menu opens because the menu callbacks run later
        // and read it back.
        recordIndex = position;
        ContentValues contentValues = listData.get(position);
        int type = PointManager.getInstance(getActivity()).getType(contentValues);
        // These four types are the ones onSelectListener can edit, so only they get the edit
        // entry.
        if (type == SurveyPointType.type_input_point || type == SurveyPointType.type_inport_point || type == SurveyPointType.type_calculate_point || type == SurveyPointType.type_normal_survey) {
            dialogData.clear();
            dialogData.add(getString(R.string.menu_check));
            dialogData.add(getString(R.string.menu_edit));
            dialogData.add(getString(R.string.menu_remove));
        } else {
            dialogData.clear();
            dialogData.add(getString(R.string.menu_check));
            dialogData.add(getString(R.string.menu_remove));
        }
        new SimpleListSelectDialog(getActivity(), getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, dialogData, -1, onSelectListener).show();
    }

    @Override
    protected void onLayoutClick() {
        // Opens the type selector; the choice arrives in onSelectTypeListener.
        Dialog dialog = DialogFactory.createDialog(getActivity(), service.returnSelectPointTypeView(), new SelectPointTypeView(getActivity(), onSelectTypeListener), Gravity.CENTER);
        dialog.show();
    }

    @Override
    protected void afterDelete() {
        // Called after the base class has reported each chosen position through deleteItem. The
        // database delete runs on an io thread behind a dialog that ignores the back key.
        DoDialog waitDialog = new DoDialog(getActivity());
        waitDialog.enableKeyBack(false);
        waitDialog.show();
        // The deleted rows leave listData on the main thread, so the list the adapter reads is not
        // changed while it draws.
        final List<ContentValues> deletedRows = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // deleteByIntegerArray receives the current listData and the collected positions and
            // returns 0 on success. Only then are the rows at those positions gathered, skipping
            // any position past the end of listData.
            int result = PointManager.getInstance(getActivity()).deleteByIntegerArray(listData, deleteItemRecord);
            boolean isSuccess = result == 0;
            if (isSuccess) {
                for (int i = 0; i < deleteItemRecord.size(); i++) {
                    if (deleteItemRecord.get(i) < listData.size()) {
                        deletedRows.add(listData.get(deleteItemRecord.get(i)));
                    }
                }
            }
            // Cleared on both outcomes so the next batch starts empty.
            deleteItemRecord.clear();
            emitter.onNext(isSuccess);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull Boolean aBoolean) {
                if (!aBoolean) {
                    ToastUtils.showShort(getString(R.string.data_delete_fail));
                } else {
                    ToastUtils.showShort(getString(R.string.data_delete_successful));
                    // removeAll matches with ContentValues.equals, which compares the stored
                    // values, so any row equal in every column to a deleted one also leaves the
                    // list.
                    listData.removeAll(deletedRows);
                    notifyDataAdapter();
                }
                waitDialog.dismiss();
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // On error the rows gathered before the failure, possibly none, are still removed
                // from the list.
                waitDialog.dismiss();
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                listData.removeAll(deletedRows);
                notifyDataAdapter();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void deleteItem(int position) {
        // Called once per chosen position; positions are stored as given, without sorting or
        // removing duplicates.
        deleteItemRecord.add(position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // service is assigned before super.onCreate runs. The fragment registers with EventBus
        // here and unregisters in onDestroy, so events reach it only between those two calls.
        service = ImlProviderCreator.getDialogSourceProvider();
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread, so listData can be
     * changed here directly. Type 0 carries the search text; other types are ignored.
     */
    public void onEventMainThread(EventRegister.MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.getTYPE() == 0) {
            // Any non-empty text turns search mode on and an empty one turns it off.
            isSearching = event.getMess().compareTo("") != 0;
            strSearch = event.getMess();
            listData.clear();

            List<ContentValues> list = PointManager.getInstance(getActivity()).getPointList();
            for (int i = 0; i < list.size(); i++) {
                if (IsStringInName(list.get(i))) {
                    listData.add(list.get(i));
                }
            }

            // selectedByType rebuilds listData from the table with both the name match and the
            // type labels, so its result replaces the list filled by the loop above.
            selectedByType(types, isSearching);
            notifyDataAdapter();
        }
    }

    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        if (event == null) {
            return;
        }

        // Menu commands from DataManagerActivity arrive with type 0 and an ID naming the action:
        // clear, import, export or filter.
        if (event.getType() == 0) {
            if (event.getID() == DataManagerActivity.clear_data) {
                DoDialog doDialog = new DoDialog(getActivity());
                doDialog.enableKeyBack(false);
                doDialog.show();
                // deleteTable runs on an io thread and the source emits only completion, so onNext
                // is never reached; the list is emptied and select mode left in onComplete.
                Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    PointManager.getInstance(getActivity()).deleteTable();
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        doDialog.dismiss();
                        listData.clear();
                        exitSelectMode();
                        notifyDataAdapter();
                    }
                });
            } else if (event.getID() == DataManagerActivity.import_data) {
                // The picker is limited to .txt, .dat and .ncn files and opens in the project's
                // input directory; the chosen path returns in onActivityResult.
                ArrayList<String> fileTypes = new ArrayList<>();
                fileTypes.add("*.txt");
                fileTypes.add("*.dat");
                fileTypes.add("*.ncn");
                Intent intent = new Intent(getActivity(), DataFileImportActivity.class);
                intent.putStringArrayListExtra("extra_file_type_list", fileTypes);
                intent.putExtra("extra_crrent_path", ProjectManage.GetInstance().GetInputDataDirectory());
                startActivityForResult(intent, REQUEST_CODE_IMPORT_FILE);
            } else if (event.getID() == DataManagerActivity.export_data) {
                // Switches the base list into selection mode; the chosen positions come back
                // through onExport.
                enterExportSelectMode();
            } else if (event.getID() == DataManagerActivity.filter_data) {
                // Menu positions 0 to 3 map to the survey, station, GNSS and control filters in
                // that order.
                ArrayList<String> pointTypeList = new ArrayList<>();
                pointTypeList.add(getString(R.string.survey_point));
                pointTypeList.add(getString(R.string.station_point));
                pointTypeList.add(getString(R.string.gnss_point));
                pointTypeList.add(getString(R.string.control_point));
                new SimpleListSelectDialog(getActivity(), getString(R.string.filter), pointTypeList, -1, position -> {
                    if (position == 0) {
                        filterSurveyPoint();
                    } else if (position == 1) {
                        filterStationPoint();
                    } else if (position == 2) {
                        filterGNSSPoint();
                    } else if (position == 3) {
                        filterControlPoint();
                    }
                }).show();
            }
        }
    }

    @Override
    protected void onExport(List<Integer> selectList) {
        // An empty selection only shows a toast. Otherwise the list object itself is kept, not
        // copied, and DataExportActivity is opened; its settings return in onActivityResult.
        if (selectList.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.No_item_is_selected), Toast.LENGTH_SHORT).show();
        } else {
            exportItemRecord = selectList;
            Intent myIntent = new Intent(getActivity(), DataExportActivity.class);
            startActivityForResult(myIntent, REQUEST_CODE_EXPORT_FILE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMPORT_FILE) {
                mstrInportPathName = data.getStringExtra("extra_import_file_path");
                // .ncn files are imported with their own layout, passing a null field order. Any
                // other file first asks for the field order through ModifyFiledOrderDialog, and
                // importFile runs only when that dialog reports it.
                if (mstrInportPathName.endsWith(".ncn")) {
                    importFile(null);
                } else {
                    ModifyFiledOrderDialog dialog = new ModifyFiledOrderDialog(getActivity(), ncnFiledlist -> {
                        importFile(ncnFiledlist);
                    });
                    dialog.show();
                }
            } else if (requestCode == REQUEST_CODE_EXPORT_FILE) {
                // Missing extras fall back to type 0, format 0 and a header line.
                ArrayList<Integer> filedOrder = data.getIntegerArrayListExtra("extra_export_filed_order");
                RawDataManagerFragment2.strExportDir = ProjectManage.GetInstance().GetExportDataDirectory();
                // This local shadows the static field: it is the directory chosen in the export
                // screen and names the main file, while the refreshed static project export
                // directory names the numbered copy.
                String strExportDir = data.getStringExtra("extra_export_path");
                String strExportPathName = data.getStringExtra("extra_export_fileName");
                int type = data.getIntExtra("extra_export_type", 0);
                int format = data.getIntExtra("extra_export_format", 0);
                boolean withHead = data.getBooleanExtra("extra_export_head", true);

                String strBackupExportPathName = "";
                String strNewExportPathName = "";
                // Each type and format pair picks one extension for both paths. Example: type 0,
                // format 3 with name "job" gives "job.GSI" in the chosen directory and
                // "job-1.GSI", or the next free number, in the project export directory. Type 2
                // writes .txt whatever the format.
                if (type == 0) {
                    if (format == 0 || format == 1 || format == 2 || format == 5) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".txt";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".txt");
                    } else if (format == 3 || format == 4) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".GSI";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".GSI");
                    } else if (format == 6) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".OUT";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".OUT");
                    }
                } else if (type == 1) {
                    if (format == 0) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".txt";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".txt");
                    } else if (format == 1) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".dxf";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".dxf");
                    } else if (format == 2) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".dat";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".dat");
                    } else if (format == 3) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".csv";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".csv");
                    } else if (format == 4) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".txt";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".txt");
                    } else if (format == 5) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".ncn";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".ncn");
                    }
                } else if (type == 2) {
                    strBackupExportPathName = strExportDir + "/" + strExportPathName + ".txt";
                    strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".txt");
                } else if (type == 3) {
                    if (format == 0) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".txt";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".txt");
                    } else if (format == 1) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".dat";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".dat");
                    } else if (format == 2) {
                        strBackupExportPathName = strExportDir + "/" + strExportPathName + ".csv";
                        strNewExportPathName = ProcessFileName(RawDataManagerFragment2.strExportDir, strExportPathName, ".csv");
                    }
                }

                // A pair not listed above, such as type 0 with format 7 or any type above 3,
                // leaves both paths empty and shows the failure tip without exporting.
                if (strBackupExportPathName.compareTo("") == 0 || strNewExportPathName.compareTo("") == 0) {
                    ShowTipsInfo(getString(R.string.exportFailed));
                } else {
                    exportFile(strBackupExportPathName, strNewExportPathName, type, format, withHead, filedOrder);
                }
            }
        }
    }

    public void exportFile(String strBackupExportPathName, String strNewExportPathName, int type, int format, boolean withHead, ArrayList<Integer> filedOrder) {
        // Writes the export to the main path with the writer chosen by type and format, then
        // copies that file to the numbered path. Success needs the writer to return 0 and the copy
        // to return true.
        DoDialog waitDialog = new DoDialog(getActivity());
        waitDialog.enableKeyBack(false);
        waitDialog.show();
        // Both listeners switch to the UI thread through runOnUiThread before touching the dialog,
        // since the writers and copyFile that receive them are called from the io thread. The copy
        // percentage is truncated: 512 of 2048 bytes shows 25%.
        ExportFileManager.ExportProgressListener progressListener = (progress, total) -> requireActivity().runOnUiThread(() -> waitDialog.setText(getString(R.string.menu_export) + progress + "/" + total));
        IOFileManage.CopyProgressListener copyProgressListener = (progress, total) -> requireActivity().runOnUiThread(() -> waitDialog.setText(getString(R.string.backup) + (int) (progress * 100.0 / total) + "%"));
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), false);
        simpleInputDialog.setEdiable(false);
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // resultExport starts at 1, so a pair that no branch matches reports failure.
            int resultExport = 1;
            boolean resultBackup = false;
            if (type == 0) {
                if (format == 0) {
                    // Type 0 formats choose among the raw-data writers; each gets the selected
                    // rows and their [FID, type] keys in the same order.
                    resultExport = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(strBackupExportPathName, getExportContentValueList(), getExportKeyList(), false, withHead, progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                } else if (format == 1) {
                    resultExport = ExportFileManager.Instance(getActivity()).ExportFileGtsOriginalData(strBackupExportPathName, getExportContentValueList(), getExportKeyList(), false, progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                } else if (format == 2) {
                    resultExport = ExportFileManager.Instance(getActivity()).ExportNiConRawData(strBackupExportPathName, getExportContentValueList(), getExportKeyList(), progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                } else if (format == 3) {
                    resultExport = ExportFileManager.Instance(getActivity()).ExportGSI(strBackupExportPathName, getExportContentValueList(), getExportKeyList(), progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                } else if (format == 4) {
                    resultExport = ExportFileManager.Instance(getActivity()).ExportGSI8(strBackupExportPathName, getExportContentValueList(), getExportKeyList(), progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                } else if (format == 5) {
                    resultExport = ExportFileManager.Instance(getActivity()).ExportNTS_300Data(strBackupExportPathName, getExportContentValueList(), getExportKeyList(), progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                } else if (format == 6) {
                    resultExport = ExportFileManager.Instance(getActivity()).ExporGeomax_Data(strBackupExportPathName, getExportContentValueList(), getExportKeyList(), progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                }
            } else if (type == 1) {
                // For type 1, formats 0 and 5 pass only the key list, formats 1 to 4 pass the
                // coordinate rows from which all-NaN points were dropped, and format 1 also passes
                // the lines from LineUtils.
                if (format == 0) {
                    resultExport = ExportFileManager.Instance(getActivity()).ExportFileCoordinateData(strBackupExportPathName, getExportKeyList(), withHead, filedOrder, progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                } else if (format == 1) {
                    resultExport = ExportFileManager.Instance(getActivity()).exportDxf(strBackupExportPathName, getExportCoordinateList(), LineUtils.getInstance().getLines(), progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                } else if (format == 2) {
                    resultExport = ExportFileManager.Instance(getActivity()).exportDat(strBackupExportPathName,getExportCoordinateList(), filedOrder, progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                } else if (format == 3) {
                    resultExport = ExportFileManager.Instance(getActivity()).exportCsv(strBackupExportPathName, getExportCoordinateList(), filedOrder, progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                }else if (format == 4) {
                    resultExport = ExportFileManager.Instance(getActivity()).exportGTS7Coord(strBackupExportPathName, getExportCoordinateList(), progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                }else if (format == 5) {
                    resultExport = ExportFileManager.Instance(getActivity()).exporNCNCoordinateData(strBackupExportPathName, getExportKeyList(), progressListener);
                    resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
                }
            } else if (type == 2) {
                // Type 2 uses the same writer as type 0 format 0, with its boolean flag set to
                // true.
                resultExport = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(strBackupExportPathName, getExportContentValueList(), getExportKeyList(), true, withHead, progressListener);
                resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
            } else if (type == 3) {
                // Type 3 exports every row from the GNSS point service, not the selection.
                resultExport = ExportFileManager.Instance(getActivity()).ExportFileLALData(strBackupExportPathName, getExportLatitudeAndlongitudeList(), progressListener);
                resultBackup = IOFileManage.copyFile(strBackupExportPathName, strNewExportPathName, copyProgressListener);
            }
            emitter.onNext(resultExport == 0 && resultBackup);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                // The dialog closes and selection mode ends on either outcome. On success the
                // counts from ExportFileManager fill the message with counts[1] before counts[0],
                // and only the main file is passed to MediaScannerUtil.
                waitDialog.dismiss();
                exitSelectMode();
                String showText = "";
                if (value) {
                    int[] counts = ExportFileManager.Instance(getActivity()).getCounts();
                    showText = String.format(getString(R.string.exportDataSuccessTip), counts[1], counts[0], strBackupExportPathName);
                    MediaScannerUtil.scanFile(getActivity(), new File(strBackupExportPathName));
                } else {
                    showText = getString(R.string.setting_item_trajectory_manager_export_fail);
                }
                simpleInputDialog.setEtValue(showText);
                simpleInputDialog.show();
            }

            @Override
            public void onError(Throwable e) {
                // An exception from a writer or from the copy shows its message in the same tip
                // dialog.
                waitDialog.dismiss();
                simpleInputDialog.setEtValue(e.getMessage());
                simpleInputDialog.show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void importFile(ArrayList<Integer> filedOrder) {
        // A one-element array holds the status because the lambda cannot assign a local; the io
        // task writes it and onComplete reads it on the main thread. It starts at -1.
        int[] result = new int[1];
        result[0] = -1;
        DoDialog waitDialog = new DoDialog(getActivity());
        waitDialog.show();
        ExportFileManager.ExportProgressListener progressListener = (progress, total) -> requireActivity().runOnUiThread(() -> waitDialog.setText(getString(R.string.menu_import) + progress + "/" + total));
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), false);
        simpleInputDialog.setEdiable(false);
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // A null field order selects the .ncn importer; otherwise the order chosen in
            // ModifyFiledOrderDialog is passed to the coordinate importer.
            if (filedOrder == null) {
                result[0] = ExportFileManager.Instance(getActivity()).ImportNCNCoordinateData(mstrInportPathName, progressListener);
            } else {
                result[0] = ExportFileManager.Instance(getActivity()).ImportCoordinateData(mstrInportPathName, filedOrder, progressListener);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object value) {

            }

            @Override
            public void onError(Throwable e) {
                waitDialog.dismiss();
                simpleInputDialog.setEtValue(e.getMessage());
                simpleInputDialog.show();
            }

            @Override
            public void onComplete() {
                waitDialog.dismiss();
                String strDisplayContent = "";
                // Status 0 shows the counts, 1 and 2 show their own failure texts, and any other
                // value leaves the message empty.
                if (result[0] == 0) {
                    int[] counts = ExportFileManager.Instance(getActivity()).getCounts();
                    strDisplayContent = String.format(getString(R.string.importDataSuccessTip), counts[1], counts[0]);
                } else if (result[0] == 1) {
                    strDisplayContent = getResources().getString(R.string.import_fail_2);
                } else if (result[0] == 2) {
                    strDisplayContent = getResources().getString(R.string.import_Fail);
                }
                simpleInputDialog.setEtValue(strDisplayContent);
                simpleInputDialog.show();
                // getData1 reloads the saved type selection and the table and reapplies the search
                // text through selectedByType, so imported rows appear only if they pass both
                // filters.
                getData1();
                notifyDataAdapter();
            }
        });
    }

    @Override
    protected void setExportModeItemStatus() {
        // Runs over every entry of itemStatusLinkedList from the base class, turning its checkbox
        // flag on and its item-selected flag off.
        for (ItemStatus mItemStatus : itemStatusLinkedList) {
            mItemStatus.mIsCheckBoxSelected = true;
            mItemStatus.mIsItemSelected = false;
        }
    }

    /**
     * Coordinate editor for the row at recordIndex. The fields are filled from the stored feature
     * row fetched by FID, not from listData, and on confirm that same feature row is changed and
     * written back.
     */
    DialogFactory.DialogViewInflatedListener editCoordinate = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, Dialog dialog) {
            if (view == null) return;
            EditText etPointName = (EditText) view.findViewById(R.id.etPointName);
            CodeSelectView codeSelectView = (CodeSelectView) view.findViewById(R.id.codeSelectView);
            EditText etN = (EditText) view.findViewById(R.id.etN);
            EditText etE = (EditText) view.findViewById(R.id.etE);
            EditText etZ = (EditText) view.findViewById(R.id.etZ);
            // N and E move focus to the next field and keep the keyboard out of fullscreen mode.
            etN.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
            etE.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);

            FeatureRow featureRow = PointManager.getInstance(getActivity()).searchGeomtryWithID(getPointFID(recordIndex));
            ContentValues res = PointManager.getInstance(getActivity()).contentValues(featureRow);
            // The N field is filled from getX and the E field from getY of the stored row.
            etN.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getX(res)));
            etE.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getY(res)));
            etZ.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getZ(res)));
            etPointName.setText(PointManager.getInstance(getActivity()).getPointName(res));
            codeSelectView.setCode(PointManager.getInstance(getActivity()).getPointCode(res));
            View tvCancel = view.findViewById(R.id.tvCancel);
            View tvSure = view.findViewById(R.id.tvSure);
            tvCancel.setOnClickListener(v -> dialog.dismiss());
            tvSure.setOnClickListener(v -> {
                codeSelectView.updateJCodeToCode();
                // Name, N, E and Z must all be non-empty; otherwise a toast is shown and the
                // dialog closes without saving.
                if(!TextUtils.isEmpty(etPointName.getText().toString()) && !TextUtils.isEmpty(etN.getText().toString()) && !TextUtils.isEmpty(etE.getText().toString()) && !TextUtils.isEmpty(etZ.getText().toString())) {

                    // The geometry uses the SRS id of the survey point table's geometry column,
                    // fetched through the ARouter path "/Server/SurveyPointServer".
                    SurveyPointTableIml surveyPointTableIml = (SurveyPointTableIml) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
                    GeoPackageGeometryData geometryData = new GeoPackageGeometryData(surveyPointTableIml.getGeometryColumn().getSrsId());
                    // The geometry stores E as x and N as y
                    Point mpPoint = new Point(true, false, ControlGlobalConstant.StringToDouble1(etE.getText().toString()), ControlGlobalConstant.StringToDouble1(etN.getText().toString()));
                    mpPoint.setZ(ControlGlobalConstant.StringToDouble1(etZ.getText().toString()));
                    geometryData.setGeometry(mpPoint);

                    featureRow.setGeometry(geometryData);

                    featureRow.setValue("PointName", etPointName.getText().toString());
                    featureRow.setValue("Code", codeSelectView.getCode());
                    // The attribute columns use the opposite order to the geometry: geo_x receives
                    // N and geo_y receives E.
                    featureRow.setValue("geo_x", ControlGlobalConstant.StringToDouble1(etN.getText().toString()));
                    featureRow.setValue("geo_y", ControlGlobalConstant.StringToDouble1(etE.getText().toString()));
                    featureRow.setValue("geo_z", ControlGlobalConstant.StringToDouble1(etZ.getText().toString()));
                    // Type is written back with its own value, so the point keeps its type;
                    // DateTime becomes the current epoch milliseconds and Description is set to
                    // the code.
                    featureRow.setValue("Type", featureRow.getValue("Type"));
                    featureRow.setValue("DateTime", String.valueOf(System.currentTimeMillis()));
                    featureRow.setValue("Description", codeSelectView.getCode());

                    // After the database update, the listData entry at recordIndex is replaced
                    // with values rebuilt from the edited feature row, so the table shows the new
                    // data without reloading the whole table.
                    PointManager.getInstance(getActivity()).updateGeomtry(featureRow);
                    listData.set(recordIndex, PointManager.getInstance(getActivity()).contentValues(featureRow));
                    notifyDataAdapter();

                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(),getResources().getString(R.string.PleseInputPara),Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
        }
    };

    /**
     * Name-only editor for plain measured points: coordinates are left as stored, and only
     * PointName and DateTime change.
     */
    DialogFactory.DialogViewInflatedListener editName = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, Dialog dialog) {
            if (view == null) return;

            EditText etName = (EditText) view.findViewById(R.id.etName);
            FeatureRow featureRow = PointManager.getInstance(getActivity()).searchGeomtryWithID(getPointFID(recordIndex));
            ContentValues res = PointManager.getInstance(getActivity()).contentValues(featureRow);
            etName.setText(PointManager.getInstance(getActivity()).getPointName(res));

            View tvCancel = view.findViewById(R.id.tvCancel);
            View tvSure = view.findViewById(R.id.tvSure);

            tvCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            tvSure.setOnClickListener(v -> {
                // An empty name shows a toast and closes the dialog without saving.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.PleseInputPara), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                } else {
                    featureRow.setValue("PointName", etName.getText().toString());
                }

                featureRow.setValue("DateTime", String.valueOf(System.currentTimeMillis()));
                PointManager.getInstance(getActivity()).updateGeomtry(featureRow);
                // The listData entry at recordIndex is replaced with the row rebuilt from the
                // saved feature row.
                listData.set(recordIndex, PointManager.getInstance(getActivity()).contentValues(featureRow));
                notifyDataAdapter();
                dialog.dismiss();
            });
        }
    };


}
