/*
 * Shows the project's stored survey points as a table and lets the user view, edit, delete, add,
 * filter, search, import and export them. Displayed rows live in listData, a list of ContentValues
 * loaded through PointManager. Every list index, the clicked recordIndex and the delete and export
 * selections are positions in listData, so any path that narrows or reloads it changes what those
 * indices point to. Header and cell builders choose one of three column layouts (radar,
 * photogrammetry or plain coordinates) with the same configuration checks, which keeps the cells
 * under the right headers. Slow database and file work runs on an Rx io thread behind a progress
 * dialog, and the results reach listData and the adapter on the main thread; in competition mode
 * each add, edit and delete is also sent to CloudUpdateManager.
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
import com.peldeno.net.CloudUpdateManager;
import com.peldeno.ui.activity.custom.data.data.DataExportActivity;
import com.peldeno.ui.activity.custom.data.data.DataFileImportActivity;
import com.peldeno.ui.activity.custom.data.data.DataManagerActivity;
import com.peldeno.ui.activity.custom.data.data.ModifyFiledOrderDialog;
import com.peldeno.ui.activity.custom.data.data.PointDetailedActivity;
import com.peldeno.ui.activity.custom.stakeout.view.CreatePointView;
import com.peldeno.ui.activity.custom.stakeout.view.SelectPointTypeView;
import com.peldeno.ui.activity.custom.widget.CodeSelectView;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.ui.weight.CustomListViewFragment;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.caculate.BaseCalculateManager;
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
import java.util.Collections;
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

/**
 * Supplies CustomListViewFragment with its rows, header, item menu, delete and export hooks.
 * Host-activity commands arrive as EventBus events, and picker activity results come back in
 * onActivityResult.
 */
public class RawDataManagerFragment2 extends CustomListViewFragment {

    /**
     * Rows currently shown, one ContentValues per point, in display order. It stays null until
     * getData runs, which is why getCountItem checks for null. Filters, search, import and clear
     * all replace its contents rather than the object handed out elsewhere.
     */
    ArrayList<ContentValues> listData;
    /**
     * Request codes for startActivityForResult. onActivityResult compares against them to tell the
     * import file picker's result from the export dialog's result.
     */
    private final static int REQUEST_CODE_IMPORT_FILE = 0x522;
    private final static int REQUEST_CODE_EXPORT_FILE = 0x523;
    /**
     * Static hand-off for radar export: onExport fills it with one [FID, type] pair per selected
     * row just before starting the radar activity by component name. It is not reset afterwards
     * and is shared by every instance.
     */
    public static List<List<Integer>>  exportData =new ArrayList<>();
    /**
     * Index into listData of the row whose menu was last opened by onItemChlick. The menu listener
     * and both edit dialogs read the row through it, so it must still point at that row when they
     * run.
     */
    int recordIndex = -1;

    /**
     * Labels for the item menu. onItemChlick rebuilds it per row, and the listener's index is a
     * position in whatever it last held.
     */
    private ArrayList<String> dialogData;
    /**
     * Current search text from the MessageEvent; null or empty disables name matching in
     * IsStringInName.
     */
    private String strSearch = "";

    /**
     * Row indices collected one at a time by deleteItem. afterDelete consumes them and clears the
     * list.
     */
    final List<Integer> deleteItemRecord = new ArrayList<>();

    /**
     * Row indices chosen for export, set by onExport. The export list builders turn them into
     * rows, so they assume listData has not changed since the selection.
     */
    private List<Integer> exportItemRecord = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the onEventMainThread handlers below, which receive search text and
        // host-activity commands on the main thread. onDestroy undoes this, so registration lasts
        // exactly as long as the fragment.
        EventBus.getDefault().register(this);

    }

    /**
     * Restores the type filter saved in preferences. The stored value is a comma-separated list of
     * small integers, for example "1,4", which becomes the measured-point and stakeout-point
     * labels through typeIntToString1. It then reloads all points and applies that filter.
     */
    private void getData1(){
        String type = SharedPreferencesWrapper.GetInstance(getActivity()).getSelectedPointType();
        String[] strings = type.split(",");
        for (String s:strings){
            // Empty pieces, as in "1,,4", are skipped. Any other piece must be a plain integer, or
            // Integer.parseInt throws NumberFormatException.
            if(s.compareTo("")!=0){
                int index=Integer.parseInt(s);
                types.add(typeIntToString1(index));}
        }
        // The reload must come first, because selectedByType narrows listData from the stored
        // points. Labels are added to types without clearing it first, but selectedByType
        // immediately replaces types with a copy of itself.
        getData();
        selectedByType(types,isSearching);
    }
    /**
     * Replaces listData with a new list holding every point PointManager returns, dropping any
     * filter or search narrowing.
     */
    public void getData(){
        listData=new ArrayList<>();
        List<ContentValues> tmp = PointManager.getInstance(getActivity()).getPointList();
        listData.addAll(tmp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events are delivered to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // listData is loaded before super.initData, so any count or row lookup the base setup
        // makes sees the saved filter already applied.
        getData1();
        super.initData();
        // In radar export mode the add-point button is hidden and setShowAdd is turned off;
        // otherwise both are enabled.
        if(ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()){
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
            setShowAdd(false);
        }
        else {
            mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
            setShowAdd(true);
        }
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);
        // Clicking the add button opens the create-point dialog; the new point is saved through
        // onCreateBackPointListener.
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(view -> onClickAddPoint());

        // Default menu with view, edit and remove. onItemChlick rebuilds this list for each click
        // before it is shown.
        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.menu_check));
        dialogData.add(getString(R.string.menu_edit));
        dialogData.add(getString(R.string.menu_remove));

        // Redraws the list with the rows loaded above.
        notifyDataAdapter();
    }

    @Override
    protected ArrayList<String> recreateHead() {
        // Radar mode is checked before photogrammetry, so radar wins when both are on.
        // getItemArraryList uses the same order, so header and cells always come from the same
        // layout.
        if(ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar())
            return getRadarHead();
        else if(ProgramConfigWrapper.GetInstance(getActivity()).isPhotogrammetry())
            return getPhtotogramHead();
        return getHead();
    }

    @Override
    protected void setClickIndex(int clickIndex) {
        // The argument is ignored and 1 is always passed to the base class.
        super.setClickIndex(1);
    }

    @Override
    protected void onLayoutClick() {

        // Opens the point-type picker; onSelectTypeListener receives the checked labels.
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point_type,
                new SelectPointTypeView(getActivity(), onSelectTypeListener), Gravity.CENTER).show();
    }

    /**
     * Applies the picked labels while keeping any active name search, then redraws the list.
     */
    private final SelectPointTypeView.OnSelectTypeListener onSelectTypeListener = (types) -> {
        selectedByType(types,this.isSearching);
        notifyDataAdapter();
    };


    /**
     * Selected filter labels. These are display strings, not numeric codes, and are compared
     * against typeIntToString results.
     */
    private final List<String> types = new ArrayList<>(); // 选中的类型
    /**
     * True while the search text is non-empty. selectedByType then starts from name-matched points
     * instead of all points.
     */
    private boolean isSearching = false;

    /**
     * Replaces the selected labels with the given list, then narrows listData to rows whose label
     * is among them. An empty list means no type filter. Outside search, that reloads every point;
     * during search, listData is set to the stored points matching the name. Matching is by label
     * text, so codes sharing a label are picked together, e.g. 2010, 2011 and 2100 all map to
     * gnss_point.
     */
    private void selectedByType(List<String> types, boolean issearch){
        // The copy is needed because callers pass this.types itself; clearing this.types before
        // copying would also empty the argument and lose the selection.
        List<String> typetmp= new ArrayList<>(types);
        this.types.clear();
        this.types.addAll(typetmp);


        // No labels selected means no type narrowing. Only the name search, if any, limits the
        // rows.
        if (types.size() == 0){
            if(!issearch)
                getData();
            else {
                listData.clear();
                for (ContentValues value : PointManager.getInstance(getActivity()).getPointList())
                    if (IsStringInName(value)) listData.add(value);
            }
            return;
        }
        List<ContentValues> tmplistgData =null;
        // During search the type filter starts from the stored points matching the name, not from
        // listData, which may already be narrowed to an earlier type selection.
        if(issearch){
            tmplistgData=new ArrayList<>();
            for (ContentValues value : PointManager.getInstance(getActivity()).getPointList())
                if (IsStringInName(value)) tmplistgData.add(value);
        }
        else
            tmplistgData= PointManager.getInstance(getActivity()).getPointList();
        listData.clear();

        for(int i=0;i<tmplistgData.size();i++){
            // Each stored row's type code goes through typeIntToString and the row is kept if that
            // label is selected. For example, selecting only the control_point label keeps just
            // rows whose code is type_control_point.
            if (types.contains(typeIntToString(PointManager.getInstance(getActivity()).getType(tmplistgData.get(i)))))
                listData.add(tmplistgData.get(i));
        }

    }
    /**
     * Maps a stored type code to the category label used by the type filter, so many codes can
     * share one label. Any code not listed keeps the starting value, the same label as
     * type_input_point, so unknown types are filtered together with input points.
     */
    private String typeIntToString(int type) {
        String pointType = getString(R.string.SurfaceManagerSelectInputAll);
        switch (type) {
            case SurveyPointType.type_station_point: {
                pointType = getString(R.string.createStationPoint);
                break;
            }
            case SurveyPointType.type_backsign_point_survey:
            case SurveyPointType.type_normal_survey:
            case SurveyPointType.type_only_angle:
            case SurveyPointType.type_distance_eccentricity:
            case SurveyPointType.type_line_eccentricity:
            case SurveyPointType.type_plane_eccentricity:
            case SurveyPointType.type_cylinder_survey:{
                pointType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            }
            case SurveyPointType.type_input_point: {
                pointType = getString(R.string.SurfaceManagerSelectInputAll);
                break;
            }
            case SurveyPointType.type_inport_point: {
                pointType = getString(R.string.coorInput);
                break;
            }
            case SurveyPointType.type_stakeout2_point: {
                pointType = getString(R.string.StakeOutPoint);
                break;
            }
            case SurveyPointType.type_known_point:{
                pointType=getString(R.string.knownPointTarget);
                break;
            }
            case SurveyPointType.type_calculate_point: {
                pointType = getString(R.string.RoadDesignStakeoutCalPoint);
                break;
            }
            case SurveyPointType.type_control_point: {
                pointType = getString(R.string.control_point);
                break;
            }
            case SurveyPointType.type_survey_basign_point:
            case SurveyPointType.type_survey_Station_point:{
                pointType=getString(R.string.gnss_point);
                break;
            }
            case SurveyPointType.type_tunnel_cal:{
                pointType=getString(R.string.tunnelCalPoint);
                break;
            }
            case SurveyPointType.type_point_stakeout:
            case SurveyPointType.type_line_stakeout:
            case SurveyPointType.type_curve_stakeout:
            case SurveyPointType.type_road_stakeout:
            case SurveyPointType.type_angle_stakeout:
            case SurveyPointType.type_sector_stakeout:
            case SurveyPointType.type_slop_stakeout:
            case SurveyPointType.type_tunnel_stakeout:
            case SurveyPointType.type_back_calculation_stakeout:
            case SurveyPointType.type_hole_stakeout:
            case SurveyPointType.type_tunnel_analyse_stakeout:
            case SurveyPointType.type_culvert_stakeout:
            case SurveyPointType.type_line_direction_stakeout:
            case SurveyPointType.type_reference_line_stakeout:
            case SurveyPointType.type_reference_arc_stakeout:
            case SurveyPointType.type_conical_slope_stakeout:
            case SurveyPointType.type_bridge_stakeout: {
                pointType = getString(R.string.StakeOutPoint);
                break;
            }
            case SurveyPointType.type_gnss_point: {
                pointType = getString(R.string.gnss_point);
                break;
            }
        }
        return pointType;
    }

    /**
     * Maps the small index saved in preferences (0 to 9) to the same labels typeIntToString
     * produces, so restored selections match rows. Indices 7 to 9 depend on whether the program
     * runs as a total station, and on each device some of them map to an empty string. Any other
     * index gets the input-point label.
     */
    private String typeIntToString1(int type) {
        String pointType = "";
        switch (type) {
            case 0: {
                pointType = getString(R.string.createStationPoint);
                break;
            }
            case 1:{
                pointType = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            }
            case 2:{
                pointType = getString(R.string.SurfaceManagerSelectInputAll);
                break;
            }
            case 3: {
                pointType = getString(R.string.coorInput);
                break;
            }
            case 4: {
                pointType = getString(R.string.StakeOutPoint);
                break;
            }
            case 5:{
                pointType=getString(R.string.knownPointTarget);
                break;
            }
            case 6: {
                pointType = getString(R.string.RoadDesignStakeoutCalPoint);
                break;
            }
            case 7: {
                // On a total station, index 7 is the tunnel calculation label; otherwise it is the
                // GNSS point label.
                pointType = (ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()? getString(R.string.tunnelCalPoint): getString(R.string.gnss_point));
                break;
            }
            case 8: {
                pointType = (ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()? "": getString(R.string.control_point));
                break;
            }
            case 9:{
                pointType=(ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()? getString(R.string.tunnelCalPoint): "");
                break;
            }
            default: {
                pointType = getString(R.string.SurfaceManagerSelectInputAll);
                break;
            }
        }
        return pointType;
    }
    /**
     * Default header: name, type, code, the three coordinates and time, making seven columns.
     * getItemContent builds rows in the same order.
     */
    private ArrayList<String> getHead() {
        ArrayList<String> head = new ArrayList<>();
        head.add(getString(R.string.name2));
        head.add(getString(R.string.data_type));
        head.add(getString(R.string.Code));

        // Coordinate order 0 means N before E. Any other value puts E first. getItemContent checks
        // the same setting, so values stay under their headers.
        boolean isNEZ = (ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0);
        if (isNEZ) {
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
    /**
     * Radar header has five columns. Code and coordinates are replaced by horizontal and vertical
     * angle, matching getRadarItemContent.
     */
    private ArrayList<String> getRadarHead() {
        ArrayList<String> head = new ArrayList<>();
        head.add(getString(R.string.name2));
        head.add(getString(R.string.data_type));
        head.add(getString(R.string.horizontalAngle));
        head.add(getString(R.string.verticalAngle));
        head.add(getString(R.string.setting_item_collect_condition_time_title));
        return head;
    }
    /**
     * Photogrammetry header has seven columns, with longitude, latitude and altitude where the
     * default layout has coordinates. It matches getPhotogrammetryItemContent.
     */
    private ArrayList<String> getPhtotogramHead() {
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
    protected void onItemChlick(int index) { // 列表单击事件
        // Saved so the menu listener and the edit dialogs opened later know which row to act on.
        recordIndex = index;
        int selectedIndex=0;
        int type = getPointType(recordIndex);
        // Only input, imported, calculated and normal measured points get an edit entry. For all
        // other types the menu has two entries, so position 1 means remove. The listener relies on
        // this.
        if (type == SurveyPointType.type_input_point || type == SurveyPointType.type_inport_point ||type == SurveyPointType.type_calculate_point || type==SurveyPointType.type_normal_survey) {            //当数据是坐标录入，计算，测量点类型的情况
            dialogData.clear();
            dialogData.add(getString(R.string.menu_check));
            dialogData.add(getString(R.string.menu_edit));
            dialogData.add(getString(R.string.menu_remove));
            // -1 is passed as the preselected position in both menus.
            selectedIndex = -1;
        }
        else{
            dialogData.clear();
            dialogData.add(getString(R.string.menu_check));
            dialogData.add(getString(R.string.menu_remove));
            selectedIndex= -1;}
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item, dialogData, selectedIndex, onSelectListener);
        dialog.show();
    }
    /**
     * Interprets the chosen menu position. Position 1 means edit only for the four editable types
     * and remove for the rest, which is why the non-editable branch below runs the delete flow.
     */
    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int index) {
            if (index == 0) { // 查看
                Intent intent = new Intent(getActivity(), PointDetailedActivity.class);
                Bundle mbundle = new Bundle();
                // PointDetailedActivity receives the row's FID under "selectIndex" and its type
                // code under "pointType", both inside a bundle stored as the "dataPoint" extra.
                mbundle.putInt("selectIndex", getPointFID(recordIndex));
                mbundle.putInt("pointType",getPointType(recordIndex));
                intent.putExtra("dataPoint", mbundle);
                startActivity(intent);
            }
            else if (index == 1) { // 编辑
                int pontType=getPointType(recordIndex);
                // Coordinate-entry point types can change name, code and coordinates. Normal
                // measured points only get the rename dialog and keep their measured coordinates.
                if (pontType == SurveyPointType.type_input_point || pontType == SurveyPointType.type_inport_point ||pontType == SurveyPointType.type_calculate_point) { // 编辑计算点，输入点，录入点坐标
                    DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point,
                            editCoordinate, Gravity.CENTER).show();
                } else if(pontType == SurveyPointType.type_normal_survey) { // 编辑测量点名称
                    DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_edit_point_name,
                            editName, Gravity.CENTER).show();
                } else{
                    // Reached only for types whose menu has no edit entry, where position 1 is
                    // remove. It asks for confirmation with a non-editable dialog and then deletes
                    // as in the index 2 branch.
                    SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(R.string.SurfaceManagerRemoveTipContent), name -> {

                            // Type and FID are read before the row leaves listData. After the
                            // remove, recordIndex would point at the next row, and the cloud call
                            // below uses these saved values.
                            int type=getPointType(recordIndex);
                            int fid=getPointFID(recordIndex);

                            // deleteWithFID returns 0 on success. On any other value, nothing else
                            // is changed and a toast is shown.
                            if (PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(recordIndex),getPointType(recordIndex)) == 0) {
                                //如果是Airport版本需要同时删除掉原始数据表里面的对应数据
                                if(ProgramConfigWrapper.GetInstance(getActivity()).isAirport()){
                                    // In airport mode the matching record in DataManager's table
                                    // is looked up by the same FID and removed too, if one exists.
                                    AttributesRow row= DataManager.getInstance().queryForID2(getPointFID(recordIndex));
                                    if(row!=null)
                                        DataManager.getInstance().deleteData(row.getId());
                                }
                                // The row is dropped from the display by position rather than by
                                // reloading, so the other rows keep their current filter.
                                listData.remove(recordIndex);
                                notifyDataAdapter();

                                if(ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()) {
                                    String machineID= RegisterManage.GetInstance(getActivity()).getMachineID();
                                    String projectName= ProjectManage.GetInstance().GetProjectName();
                                    // The cloud key is plain string concatenation. Machine "M1",
                                    // project "Job", type 2001 and FID 7 give "M1Job20017". The
                                    // same concatenation is used for edits, so the key points at
                                    // the same record.
                                    String positionCode=machineID+projectName+type+fid;
                                    CloudUpdateManager.getInstance(getActivity()).deleteData(machineID,"D",positionCode,projectName,"-");
                                }
                            }
                            else
                                Toast.makeText(getActivity(),"\u6570\u636e\u5220\u9664\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
                    });
                    dialog.setEdiable(false);
                    dialog.show();
                }

            } else if (index == 2) {
                // Position 2 exists only in the three-entry menu, so this is remove for editable
                // types. It uses the same confirm, delete, airport and cloud steps as above, but
                // looks up the airport record with the saved FID.
                SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(R.string.SurfaceManagerRemoveTipContent), name -> {
                        int type=getPointType(recordIndex);
                        int fid=getPointFID(recordIndex);
                        if (PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(recordIndex),getPointType(recordIndex)) == 0) {
                            //如果是Airport版本需要同时删除掉原始数据表里面的对应数据
                            if(ProgramConfigWrapper.GetInstance(getActivity()).isAirport()){
                                AttributesRow row= DataManager.getInstance().queryForID2(fid);
                                if(row!=null)
                                    DataManager.getInstance().deleteData(row.getId());
                            }
                            listData.remove(recordIndex);
                            notifyDataAdapter();
                            //如果是竞赛版需要进行更新到云端接口的处理
                            if(ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()) {
                                String machineID= RegisterManage.GetInstance(getActivity()).getMachineID();
                                String projectName= ProjectManage.GetInstance().GetProjectName();
                                String positionCode=machineID+projectName+type+fid;
                                CloudUpdateManager.getInstance(getActivity()).deleteData(machineID,"D",positionCode,projectName,"-");
                            }
                        }
                        else
                            Toast.makeText(getActivity(),"\u6570\u636e\u5220\u9664\u5931\u8d25\uff01",Toast.LENGTH_SHORT).show();
                });
                dialog.setEdiable(false);
                dialog.show();
            }
        }
    };
    /**
     * Edit dialog for coordinate-entry points. It loads the stored row by FID, shows name, code
     * and N/E/Z, and on confirm writes all of them back to the row and the list.
     */
    DialogFactory.DialogViewInflatedListener editCoordinate = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, final Dialog mdialog) {

            // A null view means the layout was not inflated, so no listeners are attached.
            if (view == null) {
                return;
            }

            final EditText etPointName = view.findViewById(R.id.etPointName);

            final CodeSelectView codeSelectView = view.findViewById(R.id.codeSelectView);

            final EditText etN = view.findViewById(R.id.etN);
            final EditText etE = view.findViewById(R.id.etE);
            final EditText etZ = view.findViewById(R.id.etZ);

            // The row is read fresh from storage by FID rather than taken from listData, and the
            // same FeatureRow object is changed and saved on confirm.
            FeatureRow row = PointManager.getInstance(getActivity()).searchGeomtryWithID(getPointFID(recordIndex));
            ContentValues data = PointManager.getInstance(getActivity()).contentValues(row);

            etN.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getX(data)));
            etE.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getY(data)));
            etZ.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getZ(data)));
            etPointName.setText(PointManager.getInstance(getActivity()).getPointName(data));
            codeSelectView.setCode(PointManager.getInstance(getActivity()).getPointCode(data));

            view.findViewById(R.id.tvCancel).setOnClickListener(v -> mdialog.dismiss());
            view.findViewById(R.id.tvSure).setOnClickListener(v -> {

                // The code view's pending entry is committed first, so getCode below returns what
                // the user selected.
                codeSelectView.updateJCodeToCode();
                // If any of the four fields is empty, the dialog closes with a toast and nothing
                // is saved, so the user must reopen the edit.
                if (TextUtils.isEmpty(etPointName.getText().toString()) || TextUtils.isEmpty(etN.getText().toString())|| TextUtils.isEmpty(etE.getText().toString())|| TextUtils.isEmpty(etZ.getText().toString())
                ) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.PleseInputPara), Toast.LENGTH_SHORT).show();
                    mdialog.dismiss();
                } else {
                    // New geometry uses the SRS id of the survey table's geometry column, so the
                    // point stays in the table's spatial reference.
                    GeoPackageGeometryData gpgd1 = new GeoPackageGeometryData(SurveyManager.InstanceManger(getActivity()).getSurveyDao().getGeometryColumns().getSrsId());
                    // Point(hasZ, hasM, x, y): the N text becomes x and the E text becomes y,
                    // matching geo_x and geo_y below, and Z is set separately.
                    Point point=new Point(true, false, ControlGlobalConstant.StringToDouble1(etN.getText().toString()), ControlGlobalConstant.StringToDouble1(etE.getText().toString()));
                    point.setZ(ControlGlobalConstant.StringToDouble1(etZ.getText().toString()));
                    gpgd1.setGeometry(point);
                    row.setGeometry(gpgd1);

                    // The geometry and the geo_x, geo_y and geo_z columns are written with the
                    // same parsed values, so both stay in step. Type is written back unchanged,
                    // DateTime becomes the current epoch milliseconds as text, and Description
                    // copies the code.
                    row.setValue("PointName",etPointName.getText().toString());
                    row.setValue("Code",codeSelectView.getCode());
                    row.setValue("geo_x",ControlGlobalConstant.StringToDouble1(etN.getText().toString()));
                    row.setValue("geo_y",ControlGlobalConstant.StringToDouble1(etE.getText().toString()));
                    row.setValue("geo_z",ControlGlobalConstant.StringToDouble1(etZ.getText().toString()));
                    row.setValue("Type",row.getValue("Type"));
                    row.setValue("DateTime",String.valueOf(System.currentTimeMillis()));
                    row.setValue("Description",(codeSelectView.getCode()));
                    PointManager.getInstance(getActivity()).updateGeomtry(row);

                    // Replaces the shown row in place with values rebuilt from the saved
                    // FeatureRow, so the list updates without a reload and keeps its filter.
                    listData.set(recordIndex, PointManager.getInstance(getActivity()).contentValues(row));
                    notifyDataAdapter();
                    mdialog.dismiss();
                    //如果是竞赛版需要进行更新到云端接口的处理
                    if(ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()){

                        String machineID=RegisterManage.GetInstance(getActivity()).getMachineID();
                        String projectName=ProjectManage.GetInstance().GetProjectName();
                        // The payload is read back from the saved row, so the cloud gets the
                        // stored values rather than the raw field text.
                        ContentValues contentValues = PointManager.getInstance(getActivity()).contentValues(row);
                        String positionCode=machineID+projectName+PointManager.getInstance(getActivity()).getType(contentValues)+PointManager.getInstance(getActivity()).getFID(contentValues);

                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("PointName",PointManager.getInstance(getActivity()).getPointName(contentValues));
                        jsonObject.put("Code",PointManager.getInstance(getActivity()).getPointCode(contentValues));
                        jsonObject.put("North",PointManager.getInstance(getActivity()).getX(contentValues));
                        jsonObject.put("East",PointManager.getInstance(getActivity()).getY(contentValues));
                        jsonObject.put("High",PointManager.getInstance(getActivity()).getZ(contentValues));
                        String testJSON=jsonObject.toString();
                        // The JSON text with keys PointName, Code, North, East and High is sent as
                        // the body under a multipart/form-data media type. "U" is passed as the
                        // operation, as opposed to "D" for deletes and "A" for adds.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), testJSON);

                        CloudUpdateManager.getInstance(getActivity()).RefreshData(machineID, "U",positionCode,projectName,requestBody);
                    }
                }
            });
        }
    };

    /**
     * Rename dialog for normal measured points. Only the name comes from the user; the code and
     * coordinates are rewritten with the values read when the dialog opened.
     */
    DialogFactory.DialogViewInflatedListener editName = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, final Dialog mdialog) {
            if (view == null) {
                return;
            }
            final EditText etName = view.findViewById(R.id.etName);

            FeatureRow row = PointManager.getInstance(getActivity()).searchGeomtryWithID(getPointFID(recordIndex));
            ContentValues data = PointManager.getInstance(getActivity()).contentValues(row);
            etName.setText(PointManager.getInstance(getActivity()).getPointName(data));
            // These values are captured when the dialog opens and reused on confirm, so the saved
            // row keeps its code and position.
            String tmpCode=PointManager.getInstance(getActivity()).getPointCode(data);
            double X=PointManager.getInstance(getActivity()).getX(data);
            double Y=PointManager.getInstance(getActivity()).getY(data);
            double Z=PointManager.getInstance(getActivity()).getZ(data);

            view.findViewById(R.id.tvCancel).setOnClickListener(v -> mdialog.dismiss());
            view.findViewById(R.id.tvSure).setOnClickListener(v -> {
                // An empty name closes the dialog with a toast and saves nothing.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.PleseInputPara), Toast.LENGTH_SHORT).show();
                    mdialog.dismiss();
                }
                else {
                    GeoPackageGeometryData gpgd1 = new GeoPackageGeometryData(SurveyManager.InstanceManger(getActivity()).getSurveyDao().getGeometryColumns().getSrsId());
                    // The geometry is rebuilt from the captured X, Y and Z, since the whole row is
                    // written back through updateGeomtry.
                    Point point=new Point(true, false,  X,  Y);
                    point.setZ(Z);
                    gpgd1.setGeometry(point);
                    row.setGeometry(gpgd1);

                    row.setValue("PointName",etName.getText().toString());
                    row.setValue("Code",tmpCode);
                    row.setValue("geo_x",X);
                    row.setValue("geo_y",Y);
                    row.setValue("geo_z",Z);
                    row.setValue("Type",row.getValue("Type"));
                    row.setValue("DateTime",String.valueOf(System.currentTimeMillis()));
                    row.setValue("Description",(tmpCode));
                    PointManager.getInstance(getActivity()).updateGeomtry(row);

                    listData.set(recordIndex, PointManager.getInstance(getActivity()).contentValues(row));
                    notifyDataAdapter();
                    mdialog.dismiss();
                    //如果是竞赛版需要进行更新到云端接口的处理
                    if(ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()){

                        String machineID=RegisterManage.GetInstance(getActivity()).getMachineID();
                        String projectName=ProjectManage.GetInstance().GetProjectName();
                        ContentValues contentValues = PointManager.getInstance(getActivity()).contentValues(row);
                        String positionCode=machineID+projectName+PointManager.getInstance(getActivity()).getType(contentValues)+PointManager.getInstance(getActivity()).getFID(contentValues);

                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("PointName",PointManager.getInstance(getActivity()).getPointName(contentValues));
                        jsonObject.put("Code",PointManager.getInstance(getActivity()).getPointCode(contentValues));
                        jsonObject.put("North",PointManager.getInstance(getActivity()).getX(contentValues));
                        jsonObject.put("East",PointManager.getInstance(getActivity()).getY(contentValues));
                        jsonObject.put("High",PointManager.getInstance(getActivity()).getZ(contentValues));
                        String testJSON=jsonObject.toString();
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), testJSON);

                        CloudUpdateManager.getInstance(getActivity()).RefreshData(machineID, "U",positionCode,projectName,requestBody);
                    }
                }
            });
        }
    };
    @Override
    protected void deleteItem(int index) {
        // Only records the position; the base class is expected to call afterDelete once to apply
        // all collected deletions together.
        deleteItemRecord.add(index);
    }

    /**
     * Deletes the rows gathered by deleteItem on an io thread while a non-cancelable progress
     * dialog is shown. Indices at or beyond the current listData size are skipped. Each deleted
     * row then leaves listData on the main thread.
     */
    @Override
    protected void afterDelete() {
        final DoDialog dialog=new DoDialog(getActivity());
        dialog.enableKeyBack(false);
        dialog.show();
        final List<ContentValues> deletedRows = new ArrayList<>();
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            // Indices are handled from highest to lowest. listData is not changed inside this
            // loop, so every index still refers to the row that was selected.
            Collections.sort(deleteItemRecord, Collections.reverseOrder());
            for (int i = 0; i < deleteItemRecord.size(); i++) {
                // Positions at or beyond the current size are skipped rather than failing with
                // IndexOutOfBoundsException.
                if ( deleteItemRecord.get(i) < listData.size() ) {
                    int type = getPointType(deleteItemRecord.get(i));        //获取被删除点的类型
                    int fid = getPointFID(deleteItemRecord.get(i));         //获取被删除点的FID
                    // A non-zero result means the store did not delete the point. The row then
                    // stays in the list and the airport and cloud steps are skipped.
                    if (PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(deleteItemRecord.get(i)),getPointType(deleteItemRecord.get(i))) != 0)
                        continue;
                    //如果是Airport版本需要同时删除掉原始数据表里面的对应数据
                    if(ProgramConfigWrapper.GetInstance(getActivity()).isAirport()){
                        AttributesRow row= DataManager.getInstance().queryForID2(getPointFID(deleteItemRecord.get(i)));
                        if(row!=null)
                            DataManager.getInstance().deleteData(row.getId());
                    }
                    //如果是竞赛版需要进行更新到云端接口的处理
                    if(ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()) {
                        String machineID= RegisterManage.GetInstance(getActivity()).getMachineID();
                        String projectName= ProjectManage.GetInstance().GetProjectName();
                        String positionCode=machineID+projectName+type+fid;
                        CloudUpdateManager.getInstance(getActivity()).deleteData(machineID,"D",positionCode,projectName,"-");
                    }

                    // The ContentValues object itself is collected, and removeAll later drops
                    // equal rows from listData on the main thread.
                    deletedRows.add(listData.get(deleteItemRecord.get(i)));
                }
            }
            // Cleared here so the next batch of deleteItem calls starts empty.
            deleteItemRecord.clear();
            subscriber.onNext(true);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rows already deleted before the failure leave the list too, and it is
                        // redrawn.
                        dialog.dismiss();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        listData.removeAll(deletedRows);
                        notifyDataAdapter();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        listData.removeAll(deletedRows);
                        notifyDataAdapter();
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public int getCountItem() {
        // Returns 0 before the first load, when listData is still null.
        return listData == null ? 0 : listData.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int index) {
        // Same layout order as recreateHead, so each row has as many cells as the header.
        if(ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar())
            return getRadarItemContent(index);
        else if(ProgramConfigWrapper.GetInstance(getActivity()).isPhotogrammetry())
            return getPhotogrammetryItemContent(index);
        else
            return getItemContent(index);
    }
    @SuppressLint("SimpleDateFormat")
    private ArrayList<String> getPhotogrammetryItemContent(int index) {
        ArrayList<String> item = new ArrayList<>();
        ContentValues row = listData.get(index);
        item.add(PointManager.getInstance(getActivity()).getPointName(row));
        item.add(getType(PointManager.getInstance(getActivity()).getType(row)));
        item.add(PointManager.getInstance(getActivity()).getPointCode(row));

        //只有GNSS点和控制点才有经纬度
        if(getPointType(index)==SurveyPointType.type_gnss_point||getPointType(index)==SurveyPointType.type_control_point){
            // Builds a query such as "select * from GNSSTable where (FID like 12)" for FID 12.
            // Columns are then read by position, not by name.
            String sql = String.format("select * from %s where (%s like %s)", "GNSSTable", "FID", getPointFID(index));
            Cursor cursor = SurveyManager.InstanceManger(getActivity()).getGnssDao().getDatabaseConnection().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // Locale.ENGLISH always prints a dot as the decimal mark. Column 4 gets 7 decimals
                // under the first angular header, column 3 gets 7 under the second, and column 5
                // gets 4 under altitude.
                item.add(String.format(Locale.ENGLISH,"%.7f",cursor.getDouble(4)));
                item.add(String.format(Locale.ENGLISH,"%.7f",cursor.getDouble(3)));
                item.add(String.format(Locale.ENGLISH,"%.4f",cursor.getDouble(5)));
            }
            cursor.close();
        }
        // Fewer than six cells means no GNSS row was found, so three dashes fill the coordinate
        // columns.
        if(item.size()<6){
            item.add("-");
            item.add("-");
            item.add("-");
        }
            // Formats the stored time in the device's default time zone as "yyyy-MM-dd HH:mm:ss".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getDefault());
            item.add(format.format(PointManager.getInstance(getActivity()).getDateTime(row)));

        return item;
    }
    @SuppressLint("SimpleDateFormat")
    private ArrayList<String> getRadarItemContent(int index) {
        ArrayList<String> item = new ArrayList<>();
        ContentValues row = listData.get(index);
        item.add(PointManager.getInstance(getActivity()).getPointName(row));
        item.add(getType(PointManager.getInstance(getActivity()).getType(row)));
        String sql = String.format("select * from %s where (%s like %s)", "ETSTable",  "FID", getPointFID(index));
        Cursor cursor = SurveyManager.InstanceManger(getActivity()).getEtsDao().getDatabaseConnection().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            double tmpHz= cursor.getDouble(3);
            double tmpVa= cursor.getDouble(4);
            // A row is used only when both angles are numbers. If either is NaN, that row adds no
            // angle cells.
            if(!Double.isNaN(tmpHz)&&!Double.isNaN(tmpVa))
            {
                item.add(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(tmpHz)));
                // The vertical angle is multiplied by 36000 before verticalAngleTransform with the
                // configured vertical-angle state, and the result is divided by 36000 again before
                // it is formatted.
                item.add(ControlGlobalConstant.showAngleText(BaseCalculateManager.getInstance().verticalAngleTransform(tmpVa*36000.0, ControlGlobalConstant.p.VaState)/36000.0));
            }
        }

        cursor.close();

        // Exactly two cells means no usable angles were found, so two dashes hold their columns.
        if(item.size()==2){
            item.add("-");
            item.add("-");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getDefault());
        item.add(format.format(PointManager.getInstance(getActivity()).getDateTime(row)));

        return item;
    }

    @SuppressLint("SimpleDateFormat")
    private ArrayList<String> getItemContent(int index) {
        ArrayList<String> item = new ArrayList<>();
        ContentValues row = listData.get(index);
        Point geom = PointManager.getInstance(getActivity()).getGeometry(row);
        item.add(PointManager.getInstance(getActivity()).getPointName(row));
        item.add(getType(PointManager.getInstance(getActivity()).getType(row)));
        item.add(PointManager.getInstance(getActivity()).getPointCode(row));

        // With order 0, geometry X goes under N and Y under E; otherwise Y comes first. A row with
        // X = 100.5 and Y = NaN in order 0 shows the formatted X, then "-".
        boolean isNEZ = (ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0);
        if (isNEZ) {
            if (Double.isNaN(geom.getX())) {
                item.add("-");
            } else {
                item.add(ControlGlobalConstant.showDistanceText(geom.getX()));
            }

            if (Double.isNaN(geom.getY())) {
                item.add("-");
            } else {
                item.add(ControlGlobalConstant.showDistanceText(geom.getY()));
            }
        } else {
            if (Double.isNaN(geom.getY())) {
                item.add("-");
            } else {
                item.add(ControlGlobalConstant.showDistanceText(geom.getY()));
            }

            if (Double.isNaN(geom.getX())) {
                item.add("-");
            } else {
                item.add(ControlGlobalConstant.showDistanceText(geom.getX()));
            }
        }

        if (Double.isNaN(geom.getZ())) {
            item.add("-");
        } else {
            item.add(ControlGlobalConstant.showDistanceText(geom.getZ()));
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getDefault());
        item.add(format.format(PointManager.getInstance(getActivity()).getDateTime(row)));
        return item;
    }

    @Override
    protected void onExport(List<Integer> deleteItemRecord) {
        if (deleteItemRecord.size() == 0) { // 没有条目，不需要打开导出对话框
            Toast.makeText(getActivity(), getString(R.string.No_item_is_selected), Toast.LENGTH_SHORT).show();
        } else {// 打开导出对话框

            // The selection is stored so the export builders can read it later, on the io thread
            // after the export dialog returns.
            this.exportItemRecord = deleteItemRecord;
            if(ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()) {

                // Radar export passes its selection through the static exportData, because the
                // radar activity is started by name and gets only a password extra.
                exportData =getExportKeyList();
                Intent intent=new Intent();
                intent.putExtra("pwd", ProgramConfigWrapper.GetInstance(getActivity()).getRadarExportPwd());
                // requireNonNull throws if the fragment is no longer attached to an activity.
                intent.setComponent(new ComponentName(Objects.requireNonNull(getActivity()), "com.peldeno.radar.RadarShowActivity"));
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(getActivity(), DataExportActivity.class);
                intent.putExtra("extra_crrent_path", ProjectManage.GetInstance().GetExportDataDirectory());
                // The export dialog opens in the project's export directory; its choices come back
                // to onActivityResult under REQUEST_CODE_EXPORT_FILE.
                startActivityForResult(intent, REQUEST_CODE_EXPORT_FILE);
            }
        }
    }

    /**
     * Handles commands from the data manager activity. Only events with type 0 are handled; the ID
     * chooses clear, import, export or filter.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack callBack) {
        if (callBack == null) {
            return;
        }

        if (callBack.getType() == 0) {
            if (callBack.getID() == DataManagerActivity.clear_data) {

                final DoDialog dialog=new DoDialog(getActivity());
                dialog.enableKeyBack(false);

                dialog.show();

                // The point table is deleted on an io thread. The list is emptied and select mode
                // exited only after that finishes without error.
                Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
                    PointManager.getInstance(getActivity()).deleteTable();
                    subscriber.onCompleted();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {
                                dialog.dismiss();
                                listData.clear();
                                // Leaves selection mode so no stale selection remains over the
                                // now-empty list.
                                exitSelectMode();
                                
                                notifyDataAdapter();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Object o) {

                            }
                        });
            } else if (callBack.getID() == DataManagerActivity.import_data) {
                // The file picker offers .txt and .dat files from the project's input directory.
                // The chosen path comes back under REQUEST_CODE_IMPORT_FILE.
                ArrayList<String> fileType = new ArrayList<>();
                fileType.add("*.txt");
                fileType.add("*.dat");
                Intent intent = new Intent(getActivity(), DataFileImportActivity.class);
                intent.putStringArrayListExtra("extra_file_type_list", fileType);
                intent.putExtra("extra_crrent_path", ProjectManage.GetInstance().GetInputDataDirectory());
                startActivityForResult(intent, REQUEST_CODE_IMPORT_FILE);

            } else if (callBack.getID() == DataManagerActivity.export_data) {
                // Only switches the list into selection mode. The actual export starts when the
                // base class calls onExport with the checked rows.
                enterExportSelectMode();
            }else if (callBack.getID() == DataManagerActivity.filter_data) {
                // Each option reloads all stored points and keeps one group. These filters ignore
                // the current search text and type selection and do not change them.
                ArrayList<String> datatype = new ArrayList<>();
                datatype.add(getString(R.string.survey_point));
                datatype.add(getString(R.string.station_point));
                datatype.add(getString(R.string.gnss_point));
                datatype.add(getString(R.string.control_point));
                new SimpleListSelectDialog(getActivity(), getResources().getString(R.string.filter), datatype, -1, new SimpleListSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        switch (index) {
                            case 0: // 数据
                                filterSurveyPoint();
                                break;

                            case 1: // 站点
                                filterStationPoint();
                                break;

                            case 2: // GNSS点
                                filterGNSSPoint();
                                break;
                            case 3: // 控制点
                                filterControlPoint();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
            }
        }
    }
    @Override
    protected void setExportModeItemStatus() {
        // In radar mode the checkbox flag is set only on measured and station rows; every other
        // row gets false, and no row starts as selected. It reads itemStatusLinkedList by listData
        // index, so the two lists must have the same length and order.
        if(ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()){
            for (int i=0;i<listData.size();i++){
                int type=getPointType(i);
                switch (type){
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_only_angle:
                    case SurveyPointType.type_backsign_point_survey:
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey:
                    case SurveyPointType.type_station_point:{
                        itemStatusLinkedList.get(i).mIsCheckBoxSelected = true;
                        itemStatusLinkedList.get(i).mIsItemSelected = false;
                    }break;
                    default:{
                        itemStatusLinkedList.get(i).mIsCheckBoxSelected = false;
                        itemStatusLinkedList.get(i).mIsItemSelected = false;}
                }

            }
        }
        else {
            // Outside radar mode every row gets the checkbox flag and none starts as selected.
            for (ItemStatus st : itemStatusLinkedList) {
                st.mIsCheckBoxSelected = true;
                st.mIsItemSelected = false;
            }
        }
    }
    /**
     * Keeps only station points from the full stored list.
     */
    private void filterStationPoint() {
        listData.clear();
        List<ContentValues> tmpgData = PointManager.getInstance(getActivity()).getPointList();

        for(int i=0;i<tmpgData.size();i++){
            if (PointManager.getInstance(getActivity()).getType(tmpgData.get(i))==(SurveyPointType.type_station_point))
                listData.add(tmpgData.get(i));
        }

        notifyDataAdapter();
    }
    private void filterSurveyPoint() {
        listData.clear();
        List<ContentValues> tmpgData = PointManager.getInstance(getActivity()).getPointList();

        for(int i=0;i<tmpgData.size();i++){
            int tmpType=PointManager.getInstance(getActivity()).getType(tmpgData.get(i));
            // Matches exactly five codes: distance, line and plane eccentricity, angle-only and
            // cylinder measurements.
            if (tmpType==(SurveyPointType.type_distance_eccentricity)||tmpType==(SurveyPointType.type_line_eccentricity)||tmpType==(SurveyPointType.type_plane_eccentricity)||tmpType==(SurveyPointType.type_only_angle)||tmpType==(SurveyPointType.type_cylinder_survey))
                listData.add(tmpgData.get(i));
        }

        notifyDataAdapter();
    }
    /**
     * Keeps GNSS points and control points together.
     */
    private void filterGNSSPoint() { // 筛选GNSS点和控制点
        listData.clear();
        List<ContentValues> tmpgData = PointManager.getInstance(getActivity()).getPointList();

        for(int i=0;i<tmpgData.size();i++){
            if (PointManager.getInstance(getActivity()).getType(tmpgData.get(i))==(SurveyPointType.type_gnss_point)||PointManager.getInstance(getActivity()).getType(tmpgData.get(i))==(SurveyPointType.type_control_point))
            {
                listData.add(tmpgData.get(i));
            }
        }


        notifyDataAdapter();
    }
    /**
     * Keeps only control points.
     */
    private void filterControlPoint() {
        listData.clear();
        List<ContentValues> tmpgData = PointManager.getInstance(getActivity()).getPointList();

        for(int i=0;i<tmpgData.size();i++){
            if (PointManager.getInstance(getActivity()).getType(tmpgData.get(i))==SurveyPointType.type_control_point)
                listData.add(tmpgData.get(i));
        }

        notifyDataAdapter();
    }
    /**
     * Path of the file being imported. It is set from the picker result before the field-order
     * dialog opens and read by importFile on the io thread, so it must be set first.
     */
    private String mstrInportPathName = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picker results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
         if (requestCode == REQUEST_CODE_IMPORT_FILE) {
                mstrInportPathName = data.getStringExtra("extra_import_file_path");
                // After the path is stored, the user sets the column order; the dialog then calls
                // importFile with that order.
                final ModifyFiledOrderDialog dialog = new ModifyFiledOrderDialog(getActivity(), this::importFile);
                dialog.show();
            } else if (requestCode == REQUEST_CODE_EXPORT_FILE) {
                // These extras describe the export: field order, folder, base name, kind
                // (exportType) and format. getIntegerArrayListExtra returns null if the dialog did
                // not set the field order.
                ArrayList<Integer> fieldOrder = data.getIntegerArrayListExtra("extra_export_filed_order");
                String exportPath = data.getStringExtra("extra_export_path");
                String exportFileName = data.getStringExtra("extra_export_fileName");
                int exportType = data.getIntExtra("extra_export_type", 0);
                int exportFormat = data.getIntExtra("extra_export_format", 0);

                String filePathName="";
                // Kind 0 uses .txt for formats 0 and 1 and .sdr for format 2. Any other format
                // leaves the name empty, and the method returns before exporting.
                if (exportType == 0) {//原始数据
                    if(exportFormat == 0||exportFormat == 1)
                        filePathName = ProcessFileName(exportPath, exportFileName,".txt");//拼接文件路径
                    else if(exportFormat == 2)
                        filePathName = ProcessFileName(exportPath, exportFileName,".sdr");//拼接文件路径
                    if (filePathName.compareTo("") == 0) {
                        return;
                    }
                } else if (exportType == 1) {//坐标数据
                    // Kind 1 picks the suffix from the format, for example format 3 gives ".csv".
                    // Formats 0 to 5 are covered; any other leaves the name empty and stops the
                    // export.
                    switch(exportFormat){
                        case 0:
                        case 4:
                            filePathName = ProcessFileName(exportPath, exportFileName,".txt");//拼接文件路径
                            break;
                        case 1:
                            filePathName = ProcessFileName(exportPath, exportFileName,".dxf");//拼接文件路径
                            break;
                        case 2:
                            filePathName = ProcessFileName(exportPath, exportFileName,".dat");//拼接文件路径
                            break;
                        case 3:
                            filePathName = ProcessFileName(exportPath, exportFileName,".csv");//拼接文件路径
                            break;
                        case 5:
                            filePathName = ProcessFileName(exportPath, exportFileName,".sdr");//拼接文件路径
                            break;
                    }
                    if (filePathName.compareTo("") == 0) {
                        return;
                    }
                } else if (exportType == 2) {
                    // Kind 2 always uses .txt, whatever the format.
                    filePathName = ProcessFileName(exportPath, exportFileName,".txt");
                } else if (exportType == 3) {
                    switch(exportFormat)
                    {
                        case 0:
                            filePathName = ProcessFileName(exportPath, exportFileName,".txt");
                            break;
                        case 1:
                            filePathName = ProcessFileName(exportPath, exportFileName,".dat");//拼接文件路径
                            break;
                        case 2:
                            filePathName = ProcessFileName(exportPath, exportFileName,".csv");//拼接文件路径
                            break;
                    }
                }

                // The path, kind, format and field order go to the four-argument exportFile, which
                // does the writing off the main thread.
                exportFile(filePathName, exportType,exportFormat, fieldOrder);
            }

        }

    }
    /**
     * Turns the selected positions into [FID, type] pairs in selection order; export code and the
     * radar hand-off identify points by these pairs.
     */
    private List<List<Integer>> getExportKeyList()
    {
        List<List<Integer>> ret = new ArrayList<>();
        for (int i = 0; i < exportItemRecord.size(); i++) {
            List<Integer> record = new ArrayList<>();
            int  fid=PointManager.getInstance(getActivity()).getFID(listData.get(exportItemRecord.get(i)));
            record.add(fid);
            record.add(PointManager.getInstance(getActivity()).getType(listData.get(exportItemRecord.get(i))));
            ret.add(record);
        }
        return ret;
    }

    /**
     * Selected rows that have at least one numeric coordinate. A row is dropped only when geo_x,
     * geo_y and geo_z are all NaN. Each value is cast to Double and unboxed, so a missing column
     * fails with an exception.
     */
    private List<ContentValues> getExportCoordinateList()
    {
        List<ContentValues> ret = new ArrayList<>();
        for (int i = 0; i < exportItemRecord.size(); i++) {
            Point point =new Point(true, false, (Double) listData.get(exportItemRecord.get(i)).get("geo_x"), (Double) listData.get(exportItemRecord.get(i)).get("geo_y"));
            point.setZ((Double) listData.get(exportItemRecord.get(i)).get("geo_z"));
            if (!Double.isNaN(point.getX()) || !Double.isNaN(point.getY()) || !Double.isNaN(point.getZ())) {
                ret.add(listData.get(exportItemRecord.get(i)));
            }
        }
        return ret;
    }
    /**
     * Reads every row of the GNSS table, whether or not it was selected, and closes the cursor
     * before returning.
     */
    private List<AttributesRow> getExportLatitudeAndlongitudeList(){
        List<AttributesRow> ret = new ArrayList<>();
        AttributesCursor cursor= SurveyManager.InstanceManger(getActivity()).getGnssDao().queryForAll();
        while (cursor.moveToNext()){
            ret.add(cursor.getRow());
        }
        cursor.close();
        return ret;
    }
    /**
     * The selected rows themselves, in selection order, for the raw-data exporters.
     */
    private List<ContentValues> getExportContentValueList()
    {
        List<ContentValues> ret = new ArrayList<>();
        for (int i = 0; i < exportItemRecord.size(); i++) {
            ret.add(listData.get(exportItemRecord.get(i)));
        }
        return ret;
    }

    /**
     * Writes the export on an io thread behind a progress dialog that cannot be dismissed with
     * back. ExportFileManager returns 0 for success; ret starts at 1, so a kind and format pair
     * with no branch is reported as a failure.
     */
    public void exportFile(final String filePathName, final int exportType, int format, final ArrayList<Integer> fieldOrder) {
        final DoDialog dialog=new DoDialog(getActivity());
        dialog.enableKeyBack(false);
        dialog.show();
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            int ret = 1;
            if (exportType == 0) {//原始文件
                // Raw kind: format 0 uses the original-data writer, format 1 the Gts writer, and
                // both pass false as the last flag.
                if(format == 0){
                    ret = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(filePathName, getExportContentValueList(),getExportKeyList(),false);
                }
                else if(format == 1){
                    ret = ExportFileManager.Instance(getActivity()).ExportFileGtsOriginalData(filePathName, getExportContentValueList(),getExportKeyList(),false);
                }
            } else if (exportType == 1) {//坐标文件
                if(format == 0)
                    ret = ExportFileManager.Instance(getActivity()).ExportFileCoordinateData(filePathName, getExportKeyList(),fieldOrder);
                else if(format == 1)
                    ret = ExportFileManager.Instance(getActivity()).exportDxf(filePathName,getExportCoordinateList());
                else if(format == 2)
                    ret = ExportFileManager.Instance(getActivity()).exportDat(filePathName,getExportCoordinateList(),fieldOrder);
                else if(format == 3)
                    ret = ExportFileManager.Instance(getActivity()).exportCsv(filePathName,getExportCoordinateList(),fieldOrder);
                else if(format == 4)
                    ret = ExportFileManager.Instance(getActivity()).exportGTS7Coord(filePathName,getExportCoordinateList());
            }
            else if (exportType == 2) {
                // Kind 2 uses the same raw writer as kind 0 but passes true as its last flag.
                ret = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(filePathName, getExportContentValueList(),getExportKeyList(),true);
            }
            else if (exportType == 3) {
                // Kind 3 writes the whole GNSS table, not just the selected rows.
                ret = ExportFileManager.Instance(getActivity()).ExportFileLALData(filePathName, getExportLatitudeAndlongitudeList());
            }
            if (ret == 0) {
                subscriber.onNext(true);
            } else {
                subscriber.onNext(false);
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        // On an exception the selection mode stays active, so the user can retry
                        // with the same rows.
                        ShowTipsInfo(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean retFlag) {
                        dialog.dismiss();
                        // Selection mode ends after any normal finish, whether the writer
                        // succeeded or not.
                        exitSelectMode();

                        if (retFlag) {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_success) + filePathName);
                            // A successful file is passed to the media scanner so it is listed to
                            // other apps and over USB without a rescan.
                            MediaScannerUtil.scanFile(getActivity(), new File(filePathName));
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Variant where a single code selects both writer and format. 0 to 3 are coordinate writers
     * (plain, DXF, DAT, CSV), 4 and 5 the raw writer with false and true, 6 to 8 the GNSS table,
     * and 9 the Gts raw writer.
     */
    public void exportFile(final String filepathName, final int exportType, final ArrayList<Integer> fieldOrder) {
        final DoDialog dialog=new DoDialog(getActivity());
        dialog.enableKeyBack(false);
        dialog.show();
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            // As in the four-argument version, ret starts at 1, so codes outside 0 to 9 report
            // failure. Errors appear as a toast here rather than through ShowTipsInfo.
            int ret = 1;
            if (exportType == 0) {
                ret = ExportFileManager.Instance(getActivity()).ExportFileCoordinateData(filepathName, getExportKeyList(),fieldOrder);
            }
            else if (exportType == 1) {
                ret = ExportFileManager.Instance(getActivity()).exportDxf(filepathName,getExportCoordinateList());
            }
            else if(exportType == 2) {
                ret = ExportFileManager.Instance(getActivity()).exportDat(filepathName,getExportCoordinateList(),fieldOrder);
            }
            else if(exportType == 3) {
                ret = ExportFileManager.Instance(getActivity()).exportCsv(filepathName,getExportCoordinateList(),fieldOrder);
            }
            else if (exportType == 4) {//原始文件
                ret = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(filepathName, getExportContentValueList(),getExportKeyList(),false);
            }
            else if (exportType == 5) {//原始文件
                ret = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(filepathName, getExportContentValueList(),getExportKeyList(),true);
            }
            else if (exportType == 6||exportType == 7||exportType == 8){
                ret = ExportFileManager.Instance(getActivity()).ExportFileLALData(filepathName, getExportLatitudeAndlongitudeList());
            }
            else if (exportType == 9){
                ret = ExportFileManager.Instance(getActivity()).ExportFileGtsOriginalData(filepathName, getExportContentValueList(),getExportKeyList(),false);
            }
            if (ret == 0) {
                subscriber.onNext(true);
            } else {
                subscriber.onNext(false);
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Boolean retFlag) {
                        dialog.dismiss();
                        exitSelectMode();

                        if (retFlag) {
                            Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_success) + filepathName, Toast.LENGTH_SHORT).show();
                            MediaScannerUtil.scanFile(getActivity(), new File(filepathName));
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Returns a path that does not exist yet. If "dir/pts.txt" exists it tries "dir/pts_1.txt",
     * then "dir/pts_2.txt", and so on. It does not create the file, and the result is never empty.
     */
    protected String ProcessFileName(String filePath, String fileName ,String suffix){//suffix 后缀名
        // 需要判断是否存在同名的文件，如果存在就在文件名后+数字区分

        File file = null;
        int endNumber = 0;
        String str=filePath+"/"+fileName+suffix;
        file = new File(str);
        // Each existing file raises the numeric suffix by one until a free name is found.
        while (file.exists()) {
            endNumber = endNumber + 1;
            str = filePath+"/"+fileName+"_"+endNumber+suffix;
            file = new File(str);

        }

        return str;
    }

    public void importFile(final ArrayList<Integer> fieldOrder) {

        // A one-element array holds the result because the lambda cannot assign a local variable.
        // The initial -1 remains if the import never returns.
        final int[] result = {-1};
        final DoDialog dialog = new DoDialog(getActivity());
        dialog.show();

        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {

            // Reads the file chosen earlier, using mstrInportPathName and the column order from
            // ModifyFiledOrderDialog.
            result[0] = ExportFileManager.Instance(getActivity()).ImportCoordinateData(mstrInportPathName, fieldOrder);

            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                dialog.dismiss();
                // Result 0 shows success, and 1 and 2 show different failure messages; any other
                // value shows nothing.
                if (result[0] == 0)
                    Toast.makeText(getActivity(), getResources().getString(R.string.importDataSuccess), Toast.LENGTH_SHORT).show();
                else if (result[0] == 1)
                    Toast.makeText(getActivity(), getResources().getString(R.string.import_fail_2), Toast.LENGTH_SHORT).show();
                else if (result[0] == 2)
                    Toast.makeText(getActivity(), getResources().getString(R.string.import_Fail), Toast.LENGTH_SHORT).show();
                // After any import, the list is reloaded with every stored point, so a search or
                // type filter is no longer applied to the shown rows.
                listData.clear();
                List<ContentValues> tmp = PointManager.getInstance(getActivity()).getPointList();
                listData.addAll(tmp);

                notifyDataAdapter();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * Case-insensitive substring match of the search text in the point name. Null or empty search
     * text matches every row.
     */
    private boolean IsStringInName(ContentValues value) {
        if (strSearch == null)
            return true;
        if (strSearch.isEmpty())
            return true;

        String tmp = PointManager.getInstance(getActivity()).getPointName(value);
        // Comparing both uppercase and lowercase forms catches letters whose case mapping differs.
        // For example, search "ab" matches name "xAB1" because "XAB1" contains "AB".
        if (tmp.toUpperCase().contains(strSearch.toUpperCase()) ||
                tmp.toLowerCase().contains(strSearch.toLowerCase())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Search text from the host. Type 0 events set the search text, and an empty text ends the
     * search.
     */
    public void onEventMainThread (EventRegister.MessageEvent event){
        if (event == null) {
            return;
        }

        if(event.getTYPE() == 0) {
            // isSearching and strSearch must be set before selectedByType runs, because both
            // decide which stored points it starts from.
            isSearching = event.getMess().compareTo("") != 0;
            strSearch = event.getMess();
            listData.clear();
            List<ContentValues>tmpgData = PointManager.getInstance(getActivity()).getPointList();

            for(int i=0;i<tmpgData.size();i++){
                if(IsStringInName(tmpgData.get(i)))
                    listData.add(tmpgData.get(i));
            }
            // Applies the current type labels on top of the name match and redraws. With no
            // labels, only name-matching points remain.
            selectedByType(types,isSearching);
            notifyDataAdapter();
        }
    }


    /**
     * Label for the type column, which is finer than the filter categories in typeIntToString. For
     * example, line and curve stakeouts have their own labels here but share one filter label.
     */
    protected String getType(int type){
        switch (type) {
            case SurveyPointType.type_station_point:
                return getString(R.string.station_point);           //1000
            case SurveyPointType.type_backsign_point_survey:
            case SurveyPointType.type_normal_survey:
            case SurveyPointType.type_distance_eccentricity:
            case SurveyPointType.type_line_eccentricity:
            case SurveyPointType.type_plane_eccentricity:
            case SurveyPointType.type_only_angle:
            case SurveyPointType.type_cylinder_survey:
                // Radar mode labels measured points as shadow points; otherwise they get the
                // survey point label.
                if(ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar())
                    return  getString(R.string.shadowPoint);
                return getString(R.string.survey_point);           //2000
            case SurveyPointType.type_input_point:
                return  getString(R.string.input_point);            //2001
            case SurveyPointType.type_calculate_point:
                return getString(R.string.calculate_point);         //2002
            case SurveyPointType.type_inport_point:
                return getString(R.string.coorInput);

            case SurveyPointType.type_gnss_point:
                return getString(R.string.gnss_point);
            case SurveyPointType.type_control_point: //控制点
                return getString(R.string.control_point);
            case SurveyPointType.type_point_stakeout:
                return getString(R.string.StakeOutPoint);
            case SurveyPointType.type_line_stakeout:
                return getString(R.string.line_stakeout_point);
            case SurveyPointType.type_curve_stakeout:
                return getString(R.string.curve_stakeout_point);
            case SurveyPointType.type_road_stakeout:
                return getString(R.string.road_stakeout_point);
            case SurveyPointType.type_angle_stakeout:
                return getString(R.string.type_angle_stakeout_point);
            case SurveyPointType.type_sector_stakeout:
                return getString(R.string.sector_point);
            case SurveyPointType.type_slop_stakeout:
                return getString(R.string.slop_point);
            case SurveyPointType.type_tunnel_stakeout:
                return getString(R.string.tunnel_point);
            case SurveyPointType.type_bridge_stakeout:
                return getString(R.string.bridge_point);
            case SurveyPointType.type_back_calculation_stakeout:
                return getString(R.string.back_calculation_stakeout_point);
            case SurveyPointType.type_hole_stakeout:
                return getString(R.string.hole_stakeout_point);
            case SurveyPointType.type_tunnel_analyse_stakeout:
                return getString(R.string.tunnel_analyse_stakeout_point);
            case SurveyPointType.type_culvert_stakeout:
                return getString(R.string.culvert_stakeout_point);
            case SurveyPointType.type_line_direction_stakeout:
                return getString(R.string.line_direction_stakeout_point);
            case SurveyPointType.type_reference_line_stakeout:
                return getString(R.string.reference_line_stakeout_point);
            case SurveyPointType.type_reference_arc_stakeout:
                return getString(R.string.reference_arc_stakeout_point);
            case SurveyPointType.type_conical_slope_stakeout:
                return getString(R.string.conical_slope_stakeout_point);
            case SurveyPointType.type_tunnel_cal:
                return getString(R.string.tunnelCalPoint);
            case SurveyPointType.type_stakeout2_point:
                return getString(R.string.StakeOutPoint);
            // Unknown codes are shown with the input point label.
            default:
                return getString(R.string.input_point);
        }
    }
    /**
     * Reads the FID of the row at a displayed position. The position must be within listData, or
     * get throws IndexOutOfBoundsException.
     */
    final int getPointFID(int record) {
        ContentValues records = listData.get(record);
        return PointManager.getInstance(getActivity()).getFID(records);
    }
    /**
     * Reads the stored type code of the row at a displayed position, with the same range rule as
     * getPointFID.
     */
    final int getPointType(int record){
        ContentValues records = listData.get(record);
        return PointManager.getInstance(getActivity()).getType(records);
    }
    /**
     * The public no-argument constructor lets Android recreate the fragment after process death or
     * a configuration change.
     */
    public RawDataManagerFragment2() {

    }
    public void onClickAddPoint() {
        // Opens the create-point dialog; a confirmed point is saved by onCreateBackPointListener.
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point,
                new CreatePointView(getActivity(), onCreateBackPointListener), Gravity.CENTER).show();
    }

    CreatePointView.OnCreatePointListener onCreateBackPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            // Saves the new point as an input point, with an empty third argument and the entered
            // N, E and Z.
            PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(point.pointName,point.pointCode,"",SurveyPointType.type_input_point,point.N,point.E,point.Z);
            List<ContentValues> data = PointManager.getInstance(getActivity()).getPointList();
            // The new point is taken to be the last row PointManager returns, so this relies on
            // that list ending with the newest point. It is appended even when a filter would
            // exclude it.
            listData.add(data.get(data.size()-1));
            notifyDataAdapter();
            if(ProgramConfigWrapper.GetInstance(getActivity()).isCompetition())
            {
                String machineID=RegisterManage.GetInstance(getActivity()).getMachineID();
                String projectName=ProjectManage.GetInstance().GetProjectName();
                List<ContentValues> tmp = PointManager.getInstance( getActivity()).getPointList();
                // The type part of the cloud key is the fixed text "2001" instead of the saved
                // row's type. The FID comes from the last stored row, as above.
                String positionCode=machineID+projectName+"2001"+PointManager.getInstance(getActivity()).getFID(tmp.get(tmp.size()-1));

                JSONObject jsonObject=new JSONObject();
                jsonObject.put("PointName",point.pointName);
                jsonObject.put("Code",point.pointCode);
                jsonObject.put("North",point.N);
                jsonObject.put("East",point.E);
                jsonObject.put("High",point.Z);
                String testJSON=JSONObject.toJSONString(jsonObject);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), testJSON);

                // "A" is passed as the operation. The body carries the values typed into the
                // dialog rather than values read back from storage.
                CloudUpdateManager.getInstance(getActivity()).RefreshData(machineID, "A",positionCode,projectName,requestBody);
            }
        }
    };

}
