/*
 * Shows the stored survey points as a two-pane table and lets the user view, edit, delete, upload,
 * search, filter, import and export them. pointDataViewModel.listData holds the loaded point set.
 * listData holds the rows actually shown; selectedByType, the search handler and the filter
 * methods rebuild it from the view model's list, sharing the same bean objects. When
 * isPositiveSeq() is false the shown order is mirrored, and adapter positions are converted with
 * count - i - 1. Menu commands and search text arrive as EventBus events, and long database and
 * file work runs on an RxJava io thread behind a DoDialog. onItemChlick must set recordIndex
 * before any action-menu or edit-dialog callback reads it.
 */
package com.garnovex.moudleData.mix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.garnovex.moudleData.activity.DataManagerActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.iml.CloudRelationTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.SurveyPointTableIml;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.SelectPointTypeView;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.ExportFileManager;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ICloudDialogService;
import com.garnovex.componentthirdfram.interfaces.ICloudServerProvider;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.location.SouthLocation;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.bean.IndexAppBean;
import com.garnovex.moduleCloud.viewmodel.PointDataViewModel;
import com.garnovex.moudleData.ModifyFiledOrderDialog;
import com.garnovex.moudleData.R;
import com.garnovex.moudleData.activity.DataExportActivity;
import com.garnovex.moudleData.activity.DataFileImportActivity;
import com.garnovex.moudleData.activity.PointDetailedActivity;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcloud.SpUtils4SouthCloud;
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
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

/**
 * 原始数据管理
 */

public class RawDataManagerFragmentMix extends CustomListViewFragData {
    /**
     * Index into listData of the row last tapped in onItemChlick, or -1 before any tap;
     * onSelectListener, editCoordinate and editName all read it instead of taking a parameter.
     */
    private int recordIndex = -1;
    private String strSearch = "";
    /**
     * listData indices queued one by one through deleteItem; afterDelete reads them on a worker
     * thread and clears the queue there.
     */
    private final List<Integer> deleteItemRecord = new ArrayList<>();
    /**
     * Assigned in onExport before DataExportActivity opens and read only after its result returns,
     * so the selection must survive the round trip through that activity.
     */
    private List<Integer> exportItemRecord = new ArrayList<>();
    /**
     * onActivityResult tells the file picker's result from the export settings' result by these
     * codes.
     */
    private static final int REQUEST_CODE_IMPORT_FILE = 1314;
    private static final int REQUEST_CODE_EXPORT_FILE = 1315;
    /**
     * Path chosen in the import picker; stored in onActivityResult and read later on the io thread
     * by importFile.
     */
    private String mstrInportPathName = "";

    /**
     * Rows currently on screen, always a subset of pointDataViewModel.listData holding the same
     * bean objects, so a position here generally differs from the same bean's position in the view
     * model; onItemChlick maps between them with indexOf.
     */
    private ArrayList<PointDataViewModel.PointBean> listData;
    private PointDataViewModel pointDataViewModel;
    /**
     * Dialog source provider fetched in onCreate; it supplies the layouts for the create-point,
     * edit-point-name and select-type dialogs.
     */
    private IDialogSourceService service;
    private ArrayList<String> dialogData;
    /**
     * Selected point-type labels as display strings, not type codes; selectedByType keeps a row
     * only when typeIntToString of its type equals one of these strings.
     */
    private final List<String> types = new ArrayList<>();
    /**
     * True while the last search text was non-empty; selectedByType then filters the search result
     * instead of the full list.
     */
    private boolean isSearching = false;

    /**
     * Builds one two-element list [FID, type] per selected row. When isPositiveSeq() is false the
     * selection is walked from last to first, so a selection of [2, 5, 7] yields the keys of rows
     * 7, 5, 2. getExportContentValueList walks in the same direction, so both lists stay aligned
     * index by index.
     */
    private List<List<Integer>> getExportKeyList() {
        List<Integer> fid;
        List<List<Integer>> keys = new ArrayList<>();
        if (isPositiveSeq()) {
            for (int i = 0; i < exportItemRecord.size(); i++) {
                fid = new ArrayList<>();
                fid.add(PointManager.getInstance(getActivity()).getFID(listData.get(exportItemRecord.get(i)).contentValues));
                fid.add(PointManager.getInstance(getActivity()).getType(listData.get(exportItemRecord.get(i)).contentValues));
                keys.add(fid);
            }
        } else {
            for (int i = exportItemRecord.size() - 1; i >= 0; i--) {
                fid = new ArrayList<>();
                fid.add(PointManager.getInstance(getActivity()).getFID(listData.get(exportItemRecord.get(i)).contentValues));
                fid.add(PointManager.getInstance(getActivity()).getType(listData.get(exportItemRecord.get(i)).contentValues));
                keys.add(fid);
            }
        }
        return keys;
    }

    /**
     * Collects the stored values of every selected row, using the same ordering rule as
     * getExportKeyList so that the nth values belong to the nth key pair.
     */
    private List<ContentValues> getExportContentValueList() {
        List<ContentValues> contentValues = new ArrayList<>();
        if (isPositiveSeq()) {
            for (int i = 0; i < exportItemRecord.size(); i++) {
                contentValues.add(listData.get(exportItemRecord.get(i)).contentValues);
            }
        } else {
            for (int i = exportItemRecord.size() - 1; i >= 0; i--) {
                contentValues.add(listData.get(exportItemRecord.get(i)).contentValues);
            }
        }
        return contentValues;
    }

    /**
     * Takes a listData index, not an adapter position, so callers pass recordIndex or a queued
     * delete index as-is.
     */
    private int getPointFID(int position) {
        return PointManager.getInstance(getActivity()).getFID(listData.get(position).contentValues);
    }

    private int getPointType(int position) {
        return PointManager.getInstance(getActivity()).getType(listData.get(position).contentValues);
    }

    /**
     * Takes every row from the GNSS point service through ARouter, whatever rows are selected, and
     * reverses the whole list when the display order is not positive.
     */
    private List<AttributesRow> getExportLatitudeAndlongitudeList() {
        ArrayList<AttributesRow> list = ((IDatabaseService) ARouter.getInstance().build("/Server/GnssPointServer").navigation()).queryAll();

        if (!isPositiveSeq()) {
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * Same selection and ordering as getExportContentValueList, but a row is dropped only when
     * geo_x, geo_y and geo_z are all NaN; a row with only a NaN height, for example, is still
     * exported.
     */
    private List<ContentValues> getExportCoordinateList() {
        List<ContentValues> contentValues = new ArrayList<>();
        if (isPositiveSeq()) {
            for (int i = 0; i < exportItemRecord.size(); i++) {
                Point geometry = new Point(true, false, (Double) listData.get(exportItemRecord.get(i)).contentValues.get("geo_x"), (Double) listData.get(exportItemRecord.get(i)).contentValues.get("geo_y"));
                geometry.setZ((Double) listData.get(exportItemRecord.get(i)).contentValues.get("geo_z"));
                if (!(Double.isNaN(geometry.getX()) && Double.isNaN(geometry.getY()) && Double.isNaN(geometry.getZ()))) {
                    contentValues.add(listData.get(exportItemRecord.get(i)).contentValues);
                }
            }
        } else {
            for (int i = exportItemRecord.size() - 1; i >= 0; i--) {
                Point geometry = new Point(true, false, (Double) listData.get(exportItemRecord.get(i)).contentValues.get("geo_x"), (Double) listData.get(exportItemRecord.get(i)).contentValues.get("geo_y"));
                geometry.setZ((Double) listData.get(exportItemRecord.get(i)).contentValues.get("geo_z"));
                if (!(Double.isNaN(geometry.getX()) && Double.isNaN(geometry.getY()) && Double.isNaN(geometry.getZ()))) {
                    contentValues.add(listData.get(exportItemRecord.get(i)).contentValues);
                }

            }
        }
        return contentValues;
    }

    /**
     * Shows a progress dialog that the back key cannot close, then runs on the io thread the
     * writer chosen by dataType and fileType, and copies the written file to strCopyFileName. Both
     * listeners post their text to the UI thread because the writer and the copy report from the
     * worker. The outcome is shown on the main thread in a read-only SimpleInputDialog.
     */
    public void exportFile(String strExportPathName, String strCopyFileName, int dataType, int fileType, boolean exportHeader, ArrayList<Integer> fields) {
        DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show();
        // The writer reports counts, so the dialog reads the export label followed by, for
        // example, 37/120.
        ExportFileManager.ExportProgressListener exportProgressListener = (current, total) -> requireActivity().runOnUiThread(() -> doDialog.setText(getString(R.string.menu_export) + current + "/" + total));
        IOFileManage.CopyProgressListener copyFileProgressListener = (current, total) -> requireActivity().runOnUiThread(() -> {
            // The double arithmetic avoids int overflow on large byte counts: 512 of 2048 gives
            // 25. With total 0 the division yields Infinity or NaN, which the int cast turns into
            // Integer.MAX_VALUE or 0.
            int percent = (int) ((double) current * 100 / total);
            doDialog.setText(getString(R.string.backup) + percent + "%");
        });

        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), false);
        dialog.setEdiable(false);
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            boolean bSuccess = true;
            // Starts as a failure code, and the copy result starts false, so a dataType or
            // fileType that matches no branch is reported as a failed export.
            int exportResult = 1;
            boolean copyFileResult = false;
            // dataType 0 writes raw observations in six formats and 1 writes coordinates in six
            // formats. Type 2 is raw data with the boolean flag set, and type 3 writes latitude
            // and longitude. In each branch the copy runs even when the writer reported an error.
            switch (dataType) {
                case 0: {// 原始数据
                    if (fileType == 0) {
                        // The fourth argument is false here and true in dataType 2; this flag is
                        // the only difference between those two exports.
                        exportResult = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(strExportPathName, getExportContentValueList(), getExportKeyList(), false, exportHeader, exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    } else if (fileType == 1) {
                        exportResult = ExportFileManager.Instance(getActivity()).ExportFileGtsOriginalData(strExportPathName, getExportContentValueList(), getExportKeyList(), false, exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    } else if (fileType == 2) {
                        exportResult = ExportFileManager.Instance(getActivity()).ExportNiConRawData(strExportPathName, getExportContentValueList(), getExportKeyList(), exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    } else if (fileType == 3) {
                        exportResult = ExportFileManager.Instance(getActivity()).ExportGSI(strExportPathName, getExportContentValueList(), getExportKeyList(), exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    } else if (fileType == 4) {
                        exportResult = ExportFileManager.Instance(getActivity()).ExportGSI8(strExportPathName, getExportContentValueList(), getExportKeyList(), exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    } else if (fileType == 5) {
                        exportResult = ExportFileManager.Instance(getActivity()).ExportNTS_300Data(strExportPathName, getExportContentValueList(), getExportKeyList(), exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    }
                    break;
                }
                case 1: { // 坐标数据
                    if (fileType == 0) {
                        // Formats 0 and 5 pass only the key pairs, so the writer resolves the rows
                        // by FID itself. Formats 1 to 4 receive the stored values after the
                        // all-NaN filter of getExportCoordinateList.
                        exportResult = ExportFileManager.Instance(getActivity()).ExportFileCoordinateData(strExportPathName, getExportKeyList(), exportHeader, fields, exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    } else if (fileType == 1) {
                        exportResult = ExportFileManager.Instance(getActivity()).exportDxf(strExportPathName, getExportCoordinateList(), exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    } else if (fileType == 2) {
                        exportResult = ExportFileManager.Instance(getActivity()).exportDat(strExportPathName, getExportCoordinateList(), fields, exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    } else if (fileType == 3) {
                        exportResult = ExportFileManager.Instance(getActivity()).exportCsv(strExportPathName, getExportCoordinateList(), fields, exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    } else if (fileType == 4) {
                        exportResult = ExportFileManager.Instance(getActivity()).exportGTS7Coord(strExportPathName, getExportCoordinateList(), exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    } else if (fileType == 5) {
                        exportResult = ExportFileManager.Instance(getActivity()).exporNCNCoordinateData(strExportPathName, getExportKeyList(), exportProgressListener);
                        copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    }
                    break;
                }
                case 2: {
                    exportResult = ExportFileManager.Instance(getActivity()).ExportFileOriginalData(strExportPathName, getExportContentValueList(), getExportKeyList(), true, exportHeader, exportProgressListener);
                    copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    break;
                }
                case 3: { //纬度与经度
                    // The only export that does not use exportItemRecord; every GNSS row is
                    // written, reversed when the display order is reversed.
                    exportResult = ExportFileManager.Instance(getActivity()).ExportFileLALData(strExportPathName, getExportLatitudeAndlongitudeList(), exportProgressListener);
                    copyFileResult = IOFileManage.copyFile(strExportPathName, strCopyFileName, copyFileProgressListener);
                    break;
                }
                default:
                    break;
            }
            // Success needs a writer result of exactly 0 and a successful copy; a written file
            // whose copy failed still counts as a failure.
            if (exportResult == 0 && copyFileResult) {
                bSuccess = true;
            } else {
                bSuccess = false;
            }
            // Exactly one value is emitted. An exception thrown anywhere in this block reaches
            // onError instead.
            e.onNext(bSuccess);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean isSuccess) {
                doDialog.dismiss();
                // Selection mode is left only on a normal result; onError keeps the current
                // selection.
                exitSelectMode();
                String strTip = "";
                if (isSuccess) {
                    // The counts are read from the shared ExportFileManager after the writer has
                    // finished, and the tip text takes counts[1] first, then counts[0], then the
                    // export path.
                    int[] counts = ExportFileManager.Instance(getActivity()).getCounts();
                    strTip = String.format(getString(R.string.exportDataSuccessTip), counts[1], counts[0], strExportPathName);
                    // Only the export path is scanned, not the backup copy in the project export
                    // directory.
                    MediaScannerUtil.scanFile(getActivity(), new File(strExportPathName));
                } else {
                    strTip = getString(R.string.setting_item_trajectory_manager_export_fail);
                }
                dialog.setEtValue(strTip);
                dialog.show();
            }

            @Override
            public void onError(Throwable e) {
                // Shows the exception message in the same read-only dialog used for the normal
                // result.
                doDialog.dismiss();
                dialog.setEtValue(e.getMessage());
                dialog.show();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        });
    }

    /**
     * Receives the type labels picked in SelectPointTypeView and reapplies them on top of any
     * active search.
     */
    private final SelectPointTypeView.OnSelectTypeListener onSelectTypeListener = (list) -> {
        selectedByType(list, isSearching);
        notifyDataAdapter();
    };

    /**
     * Saves the new point as an input point, then takes the last row of PointManager's point list
     * as the saved row and appends it to listData. The row then appears in both panes and the
     * point is uploaded to the current cloud task. It relies on the save placing the new row at
     * the end of getPointList().
     */
    CreatePointView.OnCreatePointListener onCreateBackPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            PointManager.getInstance(getActivity())
                    .savePointInfoToSurveyTable(surveyPoint.pointName, surveyPoint.pointCode, "", SurveyPointType.type_input_point, surveyPoint.N, surveyPoint.E, surveyPoint.Z);

            PointDataViewModel.PointBean pointBean = new PointDataViewModel.PointBean();
            pointBean.contentValues = PointManager.getInstance(getContext()).getPointList().get(PointManager.getInstance(getContext()).getPointList().size() - 1);
            pointBean.statues = 0;
            listData.add(pointBean);
            int position = listData.size() - 1;
            // Converts the listData index to an adapter position for mirrored order: with 10 rows
            // the new index 9 becomes 10 - 9 - 1 = 0, the top row.
            if (!isPositiveSeq()) {
                position = getCountItem() - position - 1;
            }
            // Both panes get the same insert so their rows stay aligned for scrolling.
            msgAdapter.notifyItemInserted(position);
            primaryAdapter.notifyItemInserted(position);
            initUI();
            recyclerViewRight.scrollToPosition(position);
            recyclerViewLeft.scrollToPosition(position);
            // createTime and type are set only on the object sent to the cloud; the table row was
            // already written above with its own values.
            surveyPoint.createTime = String.valueOf(SouthLocation.GetInstance().getUtcTime());
            ICloudServerProvider cloudServerProvider = ImlProviderCreator.getCloudServerProvider();

            // serializeNulls keeps null fields as keys in the JSON, so the HashMap produced by the
            // round trip holds every field of the point, including empty ones.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            final Gson gson = gsonBuilder.create();
            surveyPoint.type = SurveyPointType.type_input_point;
            cloudServerProvider.uploadPointToCurrentTask(GsonUtils.fromJson(gson.toJson(surveyPoint), HashMap.class), true);
            Message message = new Message();
            message.what = 1;
            // The message carries the listData index of the new row; refreshListData polls the
            // relation table for it every 500 ms.
            message.obj = listData.size() - 1;
            refreshListData.sendMessageDelayed(message, 500);

        }
    };

    /**
     * The select value is the position in the menu built by onItemChlick. Input, imported,
     * calculated and normal survey points get check, edit, remove and an optional upload entry.
     * Other types get check, remove and an optional upload entry. So select 1 means edit for the
     * first group but remove for the rest, and select 2 means remove or upload the same way.
     */
    OnSelectSourceListener onSelectListener = new OnSelectSourceListener() {
        @Override
        public void onSelect(int select) {
            if (select == 0) {
                // The detail screen looks the point up again from the FID and type in the
                // dataPoint bundle, not from the row shown here.
                Intent intent = new Intent(getActivity(), PointDetailedActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("selectIndex", getPointFID(recordIndex));
                bundle.putInt("pointType", getPointType(recordIndex));
                intent.putExtra("dataPoint", bundle);
                startActivity(intent);
            } else if (select == 1) {
                int type = getPointType(recordIndex);
                // Input, imported and calculated points open the full coordinate editor. Normal
                // survey points can only be renamed; every other type reaches this branch from the
                // remove entry.
                if (type == SurveyPointType.type_input_point || type == SurveyPointType.type_inport_point || type == SurveyPointType.type_calculate_point) {
                    pointDataViewModel.selectPosition = recordIndex;
                    // selectPosition is set before the dialog opens so the view model knows which
                    // row is being edited.
                    Dialog dialog = DialogFactory.createDialog(getActivity(), service.returnCreatePointView(), editCoordinate, Gravity.CENTER);
                    service.setDialog(dialog);
                    dialog.show();
                } else if (type == SurveyPointType.type_normal_survey) {
                    pointDataViewModel.selectPosition = recordIndex;
                    DialogFactory.createDialog(getActivity(), service.returnStakeoutDialogEditPointNameView(), editName, Gravity.CENTER).show();
                } else {
                    SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(R.string.SurfaceManagerRemoveTipContent), input -> {
                        int pointType = getPointType(recordIndex);
                        int fid = getPointFID(recordIndex);
                        // The station and backsight rows are queried before deleteWithFID runs. A
                        // station point then updates the relation entries of all of them, while
                        // other types update only their own.
                        List<ContentValues> stationPointList = pointDataViewModel.queryStationAndBack(listData.get(recordIndex).contentValues);
                        // A return of 0 is treated as success. The row leaves listData only after
                        // its relation entry has been updated from the row's own values.
                        if (PointManager.getInstance(getActivity()).deleteWithFID(fid, pointType) == 0) {
                            pointDataViewModel.selectPosition = recordIndex;
                            if (type == SurveyPointType.type_station_point) {
                                for (ContentValues values : stationPointList) {
                                    pointDataViewModel.updateRelationTable(values, true);
                                }
                            } else {
                                pointDataViewModel.updateRelationTable(listData.get(recordIndex).contentValues, true);
                            }
                            listData.remove(recordIndex);
                            notifyDataAdapter();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.data_delete_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.setEdiable(false);
                    dialog.show();
                }
            } else if (select == 2) {
                int type = getPointType(recordIndex);
                // This branch is the remove entry of the editable group; for every other type
                // select 2 is the upload entry handled in the else branch.
                if (type == SurveyPointType.type_input_point || type == SurveyPointType.type_inport_point || type == SurveyPointType.type_calculate_point || type == SurveyPointType.type_normal_survey) {
                    SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(R.string.SurfaceManagerRemoveTipContent), input -> {
                        if (PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(recordIndex), getPointType(recordIndex)) == 0) {
                            pointDataViewModel.selectPosition = recordIndex;
                            pointDataViewModel.updateRelationTable(listData.get(recordIndex).contentValues, true);
                            listData.remove(recordIndex);
                            notifyDataAdapter();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.data_delete_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.setEdiable(false);
                    dialog.show();
                } else {
                    // A non-null cursor means the point is already linked to the current task; the
                    // cursor is closed and only the relation entry is refreshed. Otherwise station
                    // points are uploaded with their related rows and the method returns, and any
                    // other point is uploaded with the formal flag false.
                    Cursor inTaskCursor = pointDataViewModel.isPointInTask(getPointFID(recordIndex), getPointType(recordIndex));
                    if (inTaskCursor != null) {
                        inTaskCursor.close();
                        pointDataViewModel.updateRelationTable(listData.get(recordIndex).contentValues, false);
                    } else {
                        if (type == SurveyPointType.type_station_point) {
                            ContentValues contentValues = listData.get(recordIndex).contentValues;
                            pointDataViewModel.uploadStationPointToCurrentTask(contentValues);
                            return;
                        }
                        pointDataViewModel.uploadPointToCurrentTask(listData.get(recordIndex).contentValues, false);
                    }
                }
            } else if (select == 3) {
                // 上传
                int type = getPointType(recordIndex);
                // Only input, imported and calculated points are uploaded with the formal flag
                // set; the upload path reached through select 2 always passes false.
                boolean isFormal = false;
                pointDataViewModel.selectPosition = recordIndex;
                if (type == SurveyPointType.type_input_point || type == SurveyPointType.type_inport_point || type == SurveyPointType.type_calculate_point) {
                    isFormal = true;
                }
                Cursor inTaskCursor = pointDataViewModel.isPointInTask(getPointFID(recordIndex), getPointType(recordIndex));
                if (inTaskCursor != null) {
                    inTaskCursor.close();
                    pointDataViewModel.updateRelationTable(listData.get(recordIndex).contentValues, false);
                } else {
                    if (type == SurveyPointType.type_station_point) {
                        ContentValues contentValues = listData.get(recordIndex).contentValues;
                        pointDataViewModel.uploadStationPointToCurrentTask(contentValues);
                        return;
                    }
                    pointDataViewModel.uploadPointToCurrentTask(listData.get(recordIndex).contentValues, isFormal);
                }
            }

        }
    };

    /**
     * Polls on the main thread until the cloud relation table shows the row as synced. When logged
     * in with a task selected it looks for a row whose pointID is the point's FID and whose
     * editStatue is 0. If none exists it reposts itself after 500 ms with the same index;
     * otherwise it refreshes that row. When logged out or with no task it stops. onDestroy removes
     * any pending poll.
     */
    Handler refreshListData = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                if (SpUtils4SouthCloud.getIsLogin() && CloudApiManager.getInstance().currentSelectTask.getValue() != null) {

                    CloudRelationTableIml iml = (CloudRelationTableIml) ARouter.getInstance().build("/Server/CloudRelationTableServer").navigation();
                    List<AttributesRow> temList = iml.query(
                            String.format("pointID == %s and editStatue == 0", PointManager.getInstance(getActivity()).getFID(listData.get((Integer) msg.obj).contentValues)));
                    if (temList.size() == 0) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = msg.obj;
                        refreshListData.sendMessageDelayed(message, 500);
                    } else {
                        notifySingleItemCloud((Integer) msg.obj);
                    }
                }
            }
        }
    };

    /**
     * Reloads the shown rows through getData1, then rebinds two rows starting at the adapter
     * position of listData index i, passing payload 0. An index of -1 rebinds the visible rows
     * instead. In mirrored order with 20 rows, i = 3 maps to position 16, so rows 16 and 17 are
     * rebound. It is reached from the view model's mutablePosition observer and from
     * refreshListData.
     */
    public void notifySingleItemCloud(int i) {
        Log.d("卡顿调试","notifySingleItemCloud"+i);
        getData1();
        int index = i;
        int range = 2;
        if (index == -1) {
            LinearLayoutManager linearLayoutManager = (MyLinearLayoutManager) recyclerViewRight.getLayoutManager();
            index = linearLayoutManager.findFirstVisibleItemPosition();
            // Range counts the visible rows; e.g. 4 and 12 give 9 rows starting at 4.
            range = linearLayoutManager.findLastVisibleItemPosition() - index + 1;
        } else {
            if (!isPositiveSeq()) {
                index = getCountItem() - i - 1;
            }
        }
        primaryAdapter.notifyItemRangeChanged(index, range, 0);
        msgAdapter.notifyItemRangeChanged(index, range, 0);
    }

    /**
     * Rebinds two rows from the mapped position without reloading data, for edits that already
     * replaced the bean in listData.
     */
    public void notifySingleItem(int i) {
        int index = i;
        if (!isPositiveSeq()) {
            index = getCountItem() - i - 1;
        }
        primaryAdapter.notifyItemRangeChanged(index, 2, 0);
        msgAdapter.notifyItemRangeChanged(index, 2, 0);
    }

    /**
     * Fills the editor from the feature row found by the FID of recordIndex. On confirm an empty
     * field shows a toast and closes the dialog without saving. Otherwise the geometry, name,
     * code, coordinates and time are written back and the bean is marked with statues 2, which
     * setListItemBackground shows as an edited row. A relation update and a poll 400 ms later
     * follow.
     */
    DialogFactory.DialogViewInflatedListener editCoordinate = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, Dialog dialog) {
            if (view == null) {
                return;
            }
            EditText etPointName = view.findViewById(R.id.etPointName);
            CodeSelectView codeSelectView = view.findViewById(R.id.codeSelectView);
            EditText etN = view.findViewById(R.id.etN);
            EditText etE = view.findViewById(R.id.etE);
            EditText etZ = view.findViewById(R.id.etZ);
            FeatureRow featureRow = PointManager.getInstance(getActivity()).searchGeomtryWithID(getPointFID(recordIndex));
            ContentValues contentValues = PointManager.getInstance(getActivity()).contentValues(featureRow);
            // The N box is filled from getX and the E box from getY of the stored values.
            etN.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getX(contentValues)));
            etE.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getY(contentValues)));
            etZ.setText(ControlGlobalConstant.showDistanceText(PointManager.getInstance(getActivity()).getZ(contentValues)));
            etPointName.setText(PointManager.getInstance(getActivity()).getPointName(contentValues));
            codeSelectView.setCode(PointManager.getInstance(getActivity()).getPointCode(contentValues));
            view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.tvSure).setOnClickListener(v -> {
                codeSelectView.updateJCodeToCode();
                if (TextUtils.isEmpty(etPointName.getText().toString()) || TextUtils.isEmpty(etN.getText().toString())
                        || TextUtils.isEmpty(etE.getText().toString()) || TextUtils.isEmpty(etZ.getText().toString())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.PleseInputPara), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    SurveyPointTableIml surveyPointTableIml = (SurveyPointTableIml) ARouter.getInstance()
                            .build("/Server/SurveyPointServer").navigation();
                    GeoPackageGeometryData geomData = new GeoPackageGeometryData(surveyPointTableIml.getGeometryColumn().getSrsId());
                    // The geometry point takes the E entry as x and the N entry as y, while the
                    // geo_x and geo_y columns below get N and E respectively.
                    Point point = new Point(true, false,
                            ControlGlobalConstant.StringToDouble1(etE.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(etN.getText().toString()));
                    point.setZ(ControlGlobalConstant.StringToDouble1(etZ.getText().toString()));

                    geomData.setGeometry(point);
                    featureRow.setGeometry(geomData);
                    featureRow.setValue("PointName", etPointName.getText().toString());
                    featureRow.setValue("Code", codeSelectView.getCode());
                    featureRow.setValue("geo_x", ControlGlobalConstant.StringToDouble1(etN.getText().toString()));
                    featureRow.setValue("geo_y", ControlGlobalConstant.StringToDouble1(etE.getText().toString()));
                    featureRow.setValue("geo_z", ControlGlobalConstant.StringToDouble1(etZ.getText().toString()));
                    // Type is written back with its own current value, so editing never changes
                    // the point's type.
                    featureRow.setValue("Type", featureRow.getValue("Type"));
                    featureRow.setValue("DateTime", String.valueOf(System.currentTimeMillis()));
                    // Description is overwritten with the code on every coordinate edit.
                    featureRow.setValue("Description", codeSelectView.getCode());
                    PointManager.getInstance(getActivity()).updateGeomtry(featureRow);
                    PointDataViewModel.PointBean pointBean = listData.get(recordIndex);
                    // The bean's values are rebuilt from the updated feature row so that the table
                    // and the relation update use the saved data.
                    pointBean.contentValues = PointManager.getInstance(getActivity()).contentValues(featureRow);
                    pointBean.statues = 2;
                    listData.set(recordIndex, pointBean);
                    notifySingleItem(recordIndex);
                    pointDataViewModel.updateRelationTable(pointBean.contentValues, false);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = recordIndex;
                    refreshListData.sendMessageDelayed(message, 400);
                    dialog.dismiss();
                }
            });
        }
    };


    /**
     * Renames the point found by the FID of recordIndex; only PointName and DateTime change. An
     * empty name shows a toast and closes the dialog without saving. A successful save marks the
     * row with statues 2, refreshes it, updates its relation entry and starts the same 400 ms poll
     * as the coordinate editor.
     */
    DialogFactory.DialogViewInflatedListener editName = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, Dialog dialog) {
            if (view == null) {
                return;
            }
            EditText etName = view.findViewById(R.id.etName);
            FeatureRow featureRow = PointManager.getInstance(getActivity()).searchGeomtryWithID(getPointFID(recordIndex));
            ContentValues contentValues = PointManager.getInstance(getActivity()).contentValues(featureRow);
            etName.setText(PointManager.getInstance(getActivity()).getPointName(contentValues));
            view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.tvSure).setOnClickListener(v -> {
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.PleseInputPara), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    featureRow.setValue("PointName", etName.getText().toString());
                    featureRow.setValue("DateTime", String.valueOf(System.currentTimeMillis()));
                    PointManager.getInstance(getActivity()).updateGeomtry(featureRow);
                    PointDataViewModel.PointBean pointBean = listData.get(recordIndex);
                    pointBean.contentValues = PointManager.getInstance(getActivity()).contentValues(featureRow);
                    listData.set(recordIndex, pointBean);
                    // Set after listData.set, but the bean is the same object, so the edited mark
                    // still reaches the adapter.
                    pointBean.statues = 2;
                    notifySingleItem(recordIndex);
                    pointDataViewModel.updateRelationTable(pointBean.contentValues, false);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = recordIndex;
                    refreshListData.sendMessageDelayed(message, 400);
                    dialog.dismiss();
                }
            });
        }
    };

    /**
     * registerSticky hands over any sticky event posted before this fragment existed, such as the
     * ArrayList of ContentValues that limits which points getData loads. The mutablePosition
     * observer is tied to this fragment's lifecycle and rebinds rows when the view model posts a
     * position.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        service = ImlProviderCreator
                .getDialogSourceProvider();
        super.onCreate(savedInstanceState);
        EventBus.getDefault().registerSticky(this);
        pointDataViewModel = new PointDataViewModel();
        pointDataViewModel.mutablePosition.observe(this, this::notifySingleItemCloud);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        refreshListData.removeCallbacksAndMessages(null);
    }

    /**
     * setIsPointList must be called before super.initData. Data loading runs through an Observable
     * whose work and result are both on the main thread, so getData1 runs in a later main-thread
     * message, after this method has finished setting up the add button and menu labels. The
     * loading dialog is closed whether loading succeeds or throws.
     */
    @Override
    public void initData() {
        Log.d("卡顿调试", "frag initData start");
        super.setIsPointList(true);

        DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.setText("数据加载中...");
        doDialog.show();

        super.initData();

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Log.d("卡顿调试", "数据开始加载");
            getData1();
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                Log.d("卡顿调试", "数据 onNext");
                notifyDataAdapter();
                doDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                notifyDataAdapter();
                doDialog.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });

        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        setShowAdd(true);
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(v -> {
            onClickAddPoint();
        });

        // Menu labels in the same order as the action menu; upload is added only when
        // needShowSyncData() is true.
        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.menu_check));
        dialogData.add(getString(R.string.menu_edit));
        dialogData.add(getString(R.string.menu_remove));
        if (DataManagerActivityMix.needShowSyncData()) {
            dialogData.add(getString(R.string.upload));
        }
    }

    /**
     * The create dialog calls onCreateBackPointListener when the user confirms a new point.
     */
    public void onClickAddPoint() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), service.returnCreatePointView(), new CreatePointView(getActivity(), onCreateBackPointListener), Gravity.CENTER);
        service.setDialog(dialog);
        dialog.show();
    }

    /**
     * Case-insensitive substring match on the point name, tried first in upper case and then in
     * lower case; a null or empty search text accepts every point. For example, pt matches PT12.
     */
    private boolean IsStringInName(ContentValues contentValues) {
        if (strSearch == null) return true;
        if (strSearch.isEmpty()) return true;

        String strName = PointManager.getInstance(getActivity()).getPointName(contentValues);

        String strTemp = strName.toUpperCase();
        if (strTemp.contains(strSearch.toUpperCase()))
            return true;
        strTemp = strName.toLowerCase();
        if (strTemp.contains(strSearch.toLowerCase()))
            return true;

        return false;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        return getHead();
    }

    /**
     * Column headers for the table: name, type, code, then N before E when the coordinate order is
     * 0 and E before N otherwise, then Z and time. getItemContent must add its cells in the same
     * order.
     */
    private ArrayList<String> getHead() {
        ArrayList<String> headList = new ArrayList<String>();
        headList.add(getString(R.string.name2));
        headList.add(getString(R.string.data_type));
        headList.add(getString(R.string.Code));

        int order = ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder();
        boolean isNorth = (order == 0);
        if (isNorth) {
            headList.add(getString(R.string.N));
            headList.add(getString(R.string.E));
        } else {
            headList.add(getString(R.string.E));
            headList.add(getString(R.string.N));
        }
        headList.add(getString(R.string.Z));

        headList.add(getString(R.string.setting_item_collect_condition_time_title));
        return headList;
    }

    @Override
    public int getCountItem() {
        return (listData == null) ? 0 : listData.size();
    }

    /**
     * Builds one table row in the column order of getHead. Any NaN coordinate is shown as a dash.
     * The DateTime column is read as epoch milliseconds and formatted in the device time zone; a
     * value that is not a decimal long makes Long.parseLong throw. Under order 0 the point's x
     * appears in the N column.
     */
    @SuppressLint("SimpleDateFormat")
    private ArrayList<String> getItemContent(int index) {
        ArrayList<String> contentList = new ArrayList<String>();
        ContentValues contentValues = listData.get(index).contentValues;
        Point point = PointManager.getInstance(getActivity()).getGeometry(contentValues);
        contentList.add(PointManager.getInstance(getActivity()).getPointName(contentValues));
        contentList.add(getType(PointManager.getInstance(getActivity()).getType(contentValues)));
        contentList.add(PointManager.getInstance(getActivity()).getPointCode(contentValues));

        int order = ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder();
        boolean isNorth = (order == 0);
        if (isNorth) {
            if (Double.isNaN(point.getX())) {
                contentList.add("-");
            } else {
                contentList.add(ControlGlobalConstant.showDistanceText(point.getX()));
            }
            if (Double.isNaN(point.getY())) {
                contentList.add("-");
            } else {
                contentList.add(ControlGlobalConstant.showDistanceText(point.getY()));
            }
        } else {
            if (Double.isNaN(point.getY())) {
                contentList.add("-");
            } else {
                contentList.add(ControlGlobalConstant.showDistanceText(point.getY()));
            }
            if (Double.isNaN(point.getX())) {
                contentList.add("-");
            } else {
                contentList.add(ControlGlobalConstant.showDistanceText(point.getX()));
            }
        }
        if (Double.isNaN(point.getZ())) {
            contentList.add("-");
        } else {
            contentList.add(ControlGlobalConstant.showDistanceText(point.getZ()));
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getDefault());
        contentList.add(dateFormat.format(Long.parseLong(PointManager.getInstance(getActivity()).getDateTime(contentValues))));
        return contentList;
    }

    /**
     * Maps a stored type code to the label shown in the type column, taking the strings from the
     * shared UI resources; many codes share one label, and any unlisted code shows the input-point
     * label.
     */
    private String getType(int type) {
        String typeName = "";
        switch (type) {
            case SurveyPointType.type_station_point: {
                typeName = getString(com.peldeno.custombasicui.R.string.createStationPoint);
                break;
            }
            case SurveyPointType.type_backsign_point_survey:
            case SurveyPointType.type_only_angle:
            case SurveyPointType.type_normal_survey:
            case SurveyPointType.type_distance_eccentricity:
            case SurveyPointType.type_line_eccentricity:
            case SurveyPointType.type_plane_eccentricity:
            case SurveyPointType.type_cylinder_survey:
            case SurveyPointType.type_pole_high_survey: {
                typeName = getString(com.peldeno.custombasicui.R.string.SurfaceManagerSelectMeasurePoint);
                break;
            }
            case SurveyPointType.type_survey_basign_point:
            case SurveyPointType.type_survey_Station_point: {
                typeName = getString(com.peldeno.custombasicui.R.string.gnss_point);
                break;
            }
            case SurveyPointType.type_input_point: {
                typeName = getString(com.peldeno.custombasicui.R.string.SurfaceManagerSelectInputAll);
                break;
            }
            case SurveyPointType.type_inport_point: {
                typeName = getString(com.peldeno.custombasicui.R.string.coorInput);
                break;
            }
            case SurveyPointType.type_stakeout2_point:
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
            case SurveyPointType.type_conical_slope_stakeout: {
                typeName = getString(com.peldeno.custombasicui.R.string.StakeOutPoint);
                break;
            }
            case SurveyPointType.type_known_point: {
                typeName = getString(com.peldeno.custombasicui.R.string.knownPointTarget);
                break;
            }
            case SurveyPointType.type_calculate_point: {
                typeName = getString(com.peldeno.custombasicui.R.string.RoadDesignStakeoutCalPoint);
                break;
            }
            case SurveyPointType.type_gnss_point: {
                typeName = getString(com.peldeno.custombasicui.R.string.gnss_point);
                break;
            }
            case SurveyPointType.type_control_point: {
                typeName = getString(com.peldeno.custombasicui.R.string.control_point);
                break;
            }
            case SurveyPointType.type_tunnel_cal: {
                typeName = getString(com.peldeno.custombasicui.R.string.tunnelCalPoint);
                break;
            }
            default:
                typeName = getString(com.peldeno.custombasicui.R.string.SurfaceManagerSelectInputAll);
        }
        return typeName;
    }

    @Override
    protected void setExportModeItemStatus() {
        for (CustomListViewFragData.ItemStatus itemStatus : itemStatusLinkedList) {
            itemStatus.mIsCheckBoxSelected = true;
            itemStatus.mIsItemSelected = false;
        }
    }


    /**
     * An empty selection only shows a toast. Otherwise the selection is kept by reference for the
     * exportFile helpers, and onActivityResult continues with the settings chosen in
     * DataExportActivity.
     */
    @Override
    protected void onExport(List<Integer> itemList) {
        if (itemList.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.No_item_is_selected), Toast.LENGTH_SHORT).show();
        } else {
            exportItemRecord = itemList;
            Intent intent = new Intent(getActivity(), DataExportActivity.class);
            startActivityForResult(intent, REQUEST_CODE_EXPORT_FILE);
        }
    }

    @Override
    protected void setClickIndex(int i) {
        // Always forwards 1 to the base class, whatever index was passed.
        super.setClickIndex(1);
    }


    /**
     * When the activity was started with the CallPoint action, the tap picks a point. The result
     * carries the bean's position in the view model's full list, not in the filtered list, with
     * the action changed to local, and the activity finishes. Otherwise the tap records
     * recordIndex and opens the action menu that onSelectListener decodes by position.
     */
    @Override
    protected void onItemChlick(int index) {
        String action = getActivity().getIntent().getAction();
        if (action != null && action.compareTo("CallPoint") == 0) {
            Intent intent = getActivity().getIntent();
            intent.setAction("local");
            intent.putExtra("position", pointDataViewModel.listData.indexOf(listData.get(index)));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            recordIndex = index;
            int type = getPointType(index);
            ICloudDialogService dialogService = ImlProviderCreator
                    .getICloudDialogServiceProvider();
            ArrayList<IndexAppBean> lists = new ArrayList<>();
            if (type == SurveyPointType.type_input_point || type == SurveyPointType.type_inport_point || type == SurveyPointType.type_calculate_point || type == SurveyPointType.type_normal_survey) {
                lists.clear();
                IndexAppBean checkAppName = new IndexAppBean();
                checkAppName.setAppName(getString(R.string.menu_check));
                lists.add(checkAppName);

                IndexAppBean editAppName = new IndexAppBean();
                editAppName.setAppName(getString(R.string.menu_edit));
                lists.add(editAppName);

                IndexAppBean removeAppName = new IndexAppBean();
                removeAppName.setAppName(getString(R.string.menu_remove));
                lists.add(removeAppName);

                if (DataManagerActivityMix.needShowSyncData()) {
                    IndexAppBean uploadAppName = new IndexAppBean();
                    uploadAppName.setAppName(getString(R.string.upload));
                    lists.add(uploadAppName);
                }
            } else {
                lists.clear();
                IndexAppBean checkAppName = new IndexAppBean();
                checkAppName.setAppName(getString(R.string.menu_check));
                lists.add(checkAppName);

                IndexAppBean removeAppName = new IndexAppBean();
                removeAppName.setAppName(getString(R.string.menu_remove));
                lists.add(removeAppName);

                // Angle-only points never get an upload entry, even when syncing is shown.
                if (DataManagerActivityMix.needShowSyncData() && type != SurveyPointType.type_only_angle) {
                    IndexAppBean uploadAppName = new IndexAppBean();
                    uploadAppName.setAppName(getString(R.string.upload));
                    lists.add(uploadAppName);
                }
            }
            dialogService.setList(lists);
            dialogService.setSourceListener(onSelectListener);
            // Three or four entries use a fixed-size dialog from the dimension resources; two
            // entries use the provider's default layout.
            if (lists.size() >= 3) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_375dp), getResources().getDimensionPixelSize(R.dimen.dimen_214dp));
                dialogService.showDialog(getActivity(), params);
            } else {
                dialogService.showDialog(getActivity());
            }

        }
    }

    /**
     * Converts the position to a listData index for mirrored order, so with 8 rows position 0
     * reads index 7. statues 1 and 2 get fixed colours and any other value falls back to the base
     * class, which receives the converted index.
     */
    @Override
    protected String setListItemBackground(int index) {
        index = (isPositiveSeq()) ? index : (getCountItem() - index - 1);
        if (listData.get(index).statues == 0) {
            return super.setListItemBackground(index);
        } else if (listData.get(index).statues == 1) {
            return "#deede7";
        } else if (listData.get(index).statues == 2) {
            return "#f7c6b8";
        }
        return super.setListItemBackground(index);
    }

    @Override
    protected void deleteItem(int selectIndex) {
        // Only queues the index; nothing is deleted until afterDelete runs.
        deleteItemRecord.add(selectIndex);
    }

    /**
     * Each queued index still inside listData has its row deleted by FID and type and its relation
     * entry updated as removed, while the bean is collected for removal. Because listData is not
     * changed on the worker, every queued index still refers to the list as it was when selected.
     * On error the rows already deleted are still removed from the display.
     */
    @Override
    protected void afterDelete() {
        DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show();
        // The deleted rows leave listData on the main thread, so the list the adapter reads is not
        // changed while it draws.
        final List<PointDataViewModel.PointBean> deletedRows = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            for (int i = 0; i < deleteItemRecord.size(); i++) {
                // Indices at or past the end are skipped, so a stale index deletes nothing.
                if (deleteItemRecord.get(i) < listData.size()) {
                    int type = getPointType(deleteItemRecord.get(i));
                    int fid = getPointFID(deleteItemRecord.get(i));
                    PointManager.getInstance(getActivity()).deleteWithFID(fid, type);
                    pointDataViewModel.updateRelationTable(listData.get(deleteItemRecord.get(i)).contentValues, true);
                    deletedRows.add(listData.get(deleteItemRecord.get(i)));
                }
            }
            deleteItemRecord.clear();

            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                listData.removeAll(deletedRows);
                notifyDataAdapter();
                doDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                doDialog.dismiss();
                Log.e("TAG", "onError: " + e.getMessage());
                Toast.makeText(getActivity(), getString(R.string.data_delete_fail), Toast.LENGTH_SHORT).show();
                listData.removeAll(deletedRows);
                notifyDataAdapter();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Always appends a number, starting at 1, and returns the first name that does not exist yet:
     * if pts-1.txt and pts-2.txt are present in the directory, the result ends in pts-3.txt.
     */
    protected String ProcessFileName(String sDir, String fileName, String fileExt) {
        int i = 1;
        File file;
        for (file = new File(sDir + '/' + fileName + "-" + i + fileExt); file.exists(); file = new File(sDir + '/' + fileName + "-" + i + fileExt)) {
            i++;
        }
        return sDir + '/' + fileName + "-" + i + fileExt;
    }

    @Override
    protected void onLayoutClick() {
        // Picked types come back through onSelectTypeListener.
        Dialog dialog = DialogFactory.createDialog(getActivity(), service.returnSelectPointTypeView(), new SelectPointTypeView(getActivity(), onSelectTypeListener), Gravity.CENTER);
        dialog.show();
    }

    /**
     * After the import picker the path is stored and the field-order dialog passes the chosen
     * field order to importFile. After export settings the extension comes from exportType and
     * fileType. The file is written under the chosen path, and a numbered copy goes to the project
     * export directory. For exportType 1 and fileType 2 with name site and path /x, the export is
     * /x/site.dat and the copy is site-1.dat when no copy exists yet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMPORT_FILE) {
                mstrInportPathName = data.getStringExtra("extra_import_file_path");
                new ModifyFiledOrderDialog(getActivity(), this::importFile).show();
            } else if (requestCode == REQUEST_CODE_EXPORT_FILE) {
                ArrayList<Integer> fields = data.getIntegerArrayListExtra("extra_export_filed_order");
                String exportPath = data.getStringExtra("extra_export_path");
                String exportFileName = data.getStringExtra("extra_export_fileName");
                int exportType = data.getIntExtra("extra_export_type", 0);
                int fileType = data.getIntExtra("extra_export_format", 0);
                boolean exportHeader = data.getBooleanExtra("extra_export_head", true);
                String strExportPathName = "";
                String strCopyFileName = "";
                String strExportDir = ProjectManage.GetInstance().GetExportDataDirectory();
                switch (exportType) {
                    case 0: {
                        // Raw formats 0, 1, 2 and 5 are written as .txt and formats 3 and 4 as
                        // .GSI.
                        if (fileType == 0 || fileType == 1 || fileType == 2 || fileType == 5) {
                            strExportPathName = exportPath + '/' + exportFileName + ".txt";
                            strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".txt");
                        } else if (fileType == 3 || fileType == 4) {
                            strExportPathName = exportPath + '/' + exportFileName + ".GSI";
                            strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".GSI");
                        }
                        break;
                    }
                    case 1: {
                        // Coordinate formats 0 and 4 both produce .txt.
                        if (fileType == 0 || fileType == 4) {
                            strExportPathName = exportPath + '/' + exportFileName + ".txt";
                            strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".txt");
                        } else if (fileType == 1) {
                            strExportPathName = exportPath + '/' + exportFileName + ".dxf";
                            strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".dxf");
                        } else if (fileType == 2) {
                            strExportPathName = exportPath + '/' + exportFileName + ".dat";
                            strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".dat");
                        } else if (fileType == 3) {
                            strExportPathName = exportPath + '/' + exportFileName + ".csv";
                            strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".csv");
                        } else if (fileType == 5) {
                            strExportPathName = exportPath + '/' + exportFileName + ".ncn";
                            strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".ncn");
                        }
                        break;
                    }
                    case 2: {
                        strExportPathName = exportPath + '/' + exportFileName + ".txt";
                        strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".txt");
                        break;
                    }
                    // Latitude and longitude get .txt, .dat or .csv here by fileType, but
                    // exportFile writes this type with the same writer whatever the fileType is.
                    case 3: {
                        if (fileType == 0) {
                            strExportPathName = exportPath + '/' + exportFileName + ".txt";
                            strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".txt");
                        } else if (fileType == 1) {
                            strExportPathName = exportPath + '/' + exportFileName + ".dat";
                            strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".dat");
                        } else if (fileType == 2) {
                            strExportPathName = exportPath + '/' + exportFileName + ".csv";
                            strCopyFileName = ProcessFileName(strExportDir, exportFileName, ".csv");
                        }
                        break;
                    }
                }

                // A combination that matched no extension leaves both names empty, so a failure
                // tip is shown and nothing is written.
                if (strExportPathName.compareTo("") == 0 || strCopyFileName.compareTo("") == 0) {
                    ShowTipsInfo(getString(R.string.exportFailed));
                } else {
                    exportFile(strExportPathName, strCopyFileName, exportType, fileType, exportHeader, fields);
                }
            }
        }
    }

    /**
     * The one-element array lets the worker lambda hand its result code to the main thread; -1
     * stays if the import never assigns it. The Observable emits no value, so everything happens
     * in onComplete. A code of 0 shows the imported counts, 1 and 2 show two different failure
     * texts, and any other code shows an empty tip. Afterwards the whole point set is reloaded and
     * shown without any active search or type filter.
     */
    public void importFile(ArrayList<Integer> fields) {
        final int[] result = new int[1];
        result[0] = -1;
        DoDialog doDialog = new DoDialog(getActivity());
        doDialog.show();
        // Reports progress like the export, with the import label followed by current/total.
        ExportFileManager.ExportProgressListener exportProgressListener = (current, total) -> requireActivity().runOnUiThread(() -> doDialog.setText(getString(R.string.menu_import) + current + "/" + total));
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), false);
        dialog.setEdiable(false);
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            result[0] = ExportFileManager.Instance(getActivity()).ImportCoordinateData(mstrInportPathName, fields, exportProgressListener);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                doDialog.dismiss();
                dialog.setEtValue(e.getMessage());
                dialog.show();
            }

            @Override
            public void onComplete() {
                doDialog.dismiss();
                String strTip = "";
                if (result[0] == 0) {
                    int[] counts = ExportFileManager.Instance(getActivity()).getCounts();
                    // The tip takes counts[1] first, then counts[0], from the shared
                    // ExportFileManager after the import finished.
                    strTip = String.format(getString(R.string.importDataSuccessTip), counts[1], counts[0]);
                } else if (result[0] == 1) {
                    strTip = getResources().getString(R.string.import_fail_2);
                } else if (result[0] == 2) {
                    strTip = getResources().getString(R.string.import_Fail);
                }
                dialog.setEtValue(strTip);
                dialog.show();

                listData.clear();
                pointDataViewModel.getAllData();
                List<PointDataViewModel.PointBean> pointBeans = pointDataViewModel.listData;
                listData.addAll(pointBeans);
                notifyDataAdapter();
            }
        });
    }

    @Override
    protected ArrayList<String> getItemArraryList(int index) {
        return getItemContent(index);
    }

    /**
     * Replaces the shown rows with the GNSS and control points from the full list; the saved type
     * selection in types is not changed.
     */
    private void filterGNSSPoint() {
        listData.clear();
        for (PointDataViewModel.PointBean bean : pointDataViewModel.listData) {
            int type = PointManager.getInstance(getActivity()).getType(bean.contentValues);
            if (type == SurveyPointType.type_gnss_point || type == SurveyPointType.type_control_point) {
                listData.add(bean);
            }
        }
        notifyDataAdapter();
    }

    /**
     * Keeps only control points from the full list.
     */
    private void filterControlPoint() {
        listData.clear();
        for (PointDataViewModel.PointBean bean : pointDataViewModel.listData) {
            int type = PointManager.getInstance(getActivity()).getType(bean.contentValues);
            if (type == SurveyPointType.type_control_point) {
                listData.add(bean);
            }
        }
        notifyDataAdapter();
    }

    /**
     * Keeps only station points from the full list.
     */
    private void filterStationPoint() {
        listData.clear();
        for (PointDataViewModel.PointBean bean : pointDataViewModel.listData) {
            int type = PointManager.getInstance(getActivity()).getType(bean.contentValues);
            if (type == SurveyPointType.type_station_point) {
                listData.add(bean);
            }
        }
        notifyDataAdapter();
    }

    /**
     * Keeps eccentricity, cylinder, pole-height and angle-only points; normal survey and backsight
     * survey points are not included.
     */
    private void filterSurveyPoint() {
        listData.clear();
        for (PointDataViewModel.PointBean bean : pointDataViewModel.listData) {
            int type = PointManager.getInstance(getActivity()).getType(bean.contentValues);
            if (type == SurveyPointType.type_distance_eccentricity || type == SurveyPointType.type_line_eccentricity || type == SurveyPointType.type_plane_eccentricity || type == SurveyPointType.type_cylinder_survey || type == SurveyPointType.type_pole_high_survey || type == SurveyPointType.type_only_angle) {
                listData.add(bean);
            }
        }
        notifyDataAdapter();
    }

    /**
     * Type 0 events carry the search text; an empty string ends searching. selectedByType then
     * rebuilds listData from the current type selection and the search state, so the type filter
     * stays applied while searching.
     */
    public void onEventMainThread(EventRegister.MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.getTYPE() == 0) {
            isSearching = event.getMess().compareTo("") != 0;
            strSearch = event.getMess();
            listData.clear();

            List<PointDataViewModel.PointBean> pointBeans = pointDataViewModel.listData;
            for (int i = 0; i < pointBeans.size(); i++) {
                if (IsStringInName(pointBeans.get(i).contentValues)) {
                    listData.add(pointBeans.get(i));
                }
            }
            selectedByType(types, isSearching);

            notifyDataAdapter();
        }
    }

    /**
     * Handles menu commands from the activity when the callback type is 0: clearing all points,
     * opening the import picker, entering export selection, choosing a filter, and syncing
     * relation points with the cloud. Each branch only starts its work; results come back through
     * the observers, onActivityResult or onExport.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (callBack.getType() == 0) {
            if (callBack.getID() == DataManagerActivity.clear_data) {
                // 清空列表数据
                DoDialog doDialog = new DoDialog(getActivity());
                // The back key cannot close the dialog while the table is being cleared.
                doDialog.enableKeyBack(false);
                doDialog.show();
                // Clears the point table, then updates relation entries for every row in the
                // full point list.
                Observable.create((ObservableOnSubscribe<Boolean>) e -> {
                    PointManager.getInstance(getActivity()).deleteTable();
                    e.onComplete();
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        doDialog.dismiss();
                        // The view model's list still holds the points from before the clear, so
                        // each of them is marked as removed in the relation table before the shown
                        // list is emptied.
                        for (PointDataViewModel.PointBean pointBean : pointDataViewModel.listData) {
                            pointDataViewModel.updateRelationTable(pointBean.contentValues, true);
                        }
                        listData.clear();
                        exitSelectMode();
                        notifyDataAdapter();
                    }
                });
            } else if (callBack.getID() == DataManagerActivity.import_data) {
                // 跳转到数据导入界面
                ArrayList<String> importFileTypeList = new ArrayList<>();
                // The picker is limited to .txt and .dat files and opens in the project's input
                // directory.
                importFileTypeList.add("*.txt");
                importFileTypeList.add("*.dat");
                Intent intent = new Intent(getActivity(), DataFileImportActivity.class);
                intent.putStringArrayListExtra("extra_file_type_list", importFileTypeList);
                intent.putExtra("extra_crrent_path", ProjectManage.GetInstance().GetInputDataDirectory());
                startActivityForResult(intent, REQUEST_CODE_IMPORT_FILE);
            } else if (callBack.getID() == DataManagerActivity.export_data) {
                // 数据导出
                enterExportSelectMode();
            } else if (callBack.getID() == DataManagerActivity.filter_data) {
                // 过滤的操作
                ArrayList<String> strings = new ArrayList<>();
                strings.add(getString(R.string.survey_point));
                strings.add(getString(R.string.station_point));
                strings.add(getString(R.string.gnss_point));
                strings.add(getString(R.string.control_point));

                // The picked position maps to the four filter methods in the order the labels were
                // added; -1 means no row is preselected.
                new SimpleListSelectDialog(getActivity(), getResources().getString(R.string.filter), strings, -1, which -> {
                    switch (which) {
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
                        default:
                            break;
                    }
                }).show();

            } else if (callBack.getID() == DataManagerActivity.cloud_data) {
                pointDataViewModel.syncRelationPoint();
            }
        }
    }

    /**
     * Same code-to-label mapping as getType but with this module's string resources.
     * selectedByType compares its result with the labels in types, so the labels from
     * SelectPointTypeView and typeIntToString1 must be identical text for a row to match.
     */
    private String typeIntToString(int type) {
        String typeName = "";
        switch (type) {
            case SurveyPointType.type_station_point: {
                typeName = getString(R.string.createStationPoint);
                break;
            }
            case SurveyPointType.type_backsign_point_survey:
            case SurveyPointType.type_only_angle:
            case SurveyPointType.type_normal_survey:
            case SurveyPointType.type_distance_eccentricity:
            case SurveyPointType.type_line_eccentricity:
            case SurveyPointType.type_plane_eccentricity:
            case SurveyPointType.type_cylinder_survey:
            case SurveyPointType.type_pole_high_survey: {
                typeName = getString(R.string.SurfaceManagerSelectMeasurePoint);
                break;
            }
            case SurveyPointType.type_survey_basign_point:
            case SurveyPointType.type_survey_Station_point: {
                typeName = getString(R.string.gnss_point);
                break;
            }
            case SurveyPointType.type_input_point: {
                typeName = getString(R.string.SurfaceManagerSelectInputAll);
                break;
            }
            case SurveyPointType.type_inport_point: {
                typeName = getString(R.string.coorInput);
                break;
            }
            case SurveyPointType.type_stakeout2_point:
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
            case SurveyPointType.type_conical_slope_stakeout: {
                typeName = getString(R.string.StakeOutPoint);
                break;
            }
            case SurveyPointType.type_known_point: {
                typeName = getString(R.string.knownPointTarget);
                break;
            }
            case SurveyPointType.type_calculate_point: {
                typeName = getString(R.string.RoadDesignStakeoutCalPoint);
                break;
            }
            case SurveyPointType.type_gnss_point: {
                typeName = getString(R.string.gnss_point);
                break;
            }
            case SurveyPointType.type_control_point: {
                typeName = getString(R.string.control_point);
                break;
            }
            case SurveyPointType.type_tunnel_cal: {
                typeName = getString(R.string.tunnelCalPoint);
                break;
            }
            default:
                typeName = getString(R.string.SurfaceManagerSelectInputAll);
        }
        return typeName;
    }

    /**
     * Maps a saved type index to a label. Indexes 0 to 6 map directly. 7 gives the GNSS label or,
     * on a total station, the tunnel-calculation label; 8 gives the control label or an empty
     * string on a total station; 9 gives the tunnel-calculation label only on a total station.
     * Other indexes give the input-point label.
     */
    private String typeIntToString1(int type) {

        switch (type) {
            case 0: {
                return getString(R.string.createStationPoint);
            }
            case 1: {
                return getString(R.string.SurfaceManagerSelectMeasurePoint);
            }
            case 2: {
                return getString(R.string.SurfaceManagerSelectInputAll);
            }
            case 3: {
                return getString(R.string.coorInput);
            }
            case 4: {
                return getString(R.string.StakeOutPoint);
            }
            case 5: {
                return getString(R.string.knownPointTarget);
            }
            case 6: {
                return getString(R.string.RoadDesignStakeoutCalPoint);
            }
            case 7: {
                if (!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()) {
                    return getString(R.string.gnss_point);
                } else {
                    return getString(R.string.tunnelCalPoint);
                }
            }
            case 8: {
                if (!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()) {
                    return getString(R.string.control_point);
                } else {
                    return "";
                }
            }
            case 9: {
                if (ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()) {
                    return getString(R.string.tunnelCalPoint);
                } else {
                    return "";
                }
            }
            default:
                return getString(R.string.SurfaceManagerSelectInputAll);
        }
    }

    /**
     * With no types and no search, getData reloads the points and replaces listData with a new
     * list. With no types while searching, the name matches are shown. Otherwise rows are kept
     * from the search result or the full list when typeIntToString of their type is one of the
     * labels.
     */
    private void selectedByType(List<String> strings, boolean isSearching) {
        // Copying first matters because callers pass the types field itself; clearing types would
        // otherwise empty the list being copied back.
        List<String> typesTemp = new ArrayList<>(strings);
        // 刷新types
        types.clear();
        types.addAll(typesTemp);
        if (strings.size() == 0) {
            if (!isSearching) {
                getData();
            } else {
                List<PointDataViewModel.PointBean> searchList = getSearchResult();
                listData.clear();
                listData.addAll(searchList);
            }
        } else {
            // On the first call listData can still be null, and getData creates it before it is
            // cleared below.
            if (listData == null) {
                getData();
            }
            List<PointDataViewModel.PointBean> list;
            if (isSearching) {
                list = getSearchResult();
            } else {
                list = pointDataViewModel.listData;
            }
            listData.clear();
            for (int i = 0; i < list.size(); i++) {
                if (strings.contains(typeIntToString(PointManager.getInstance(getActivity()).getType(list.get(i).contentValues)))) {
                    listData.add(list.get(i));
                }
            }
        }
    }

    /**
     * Name matches are always drawn from the view model's full list, never from the current
     * filtered rows.
     */
    private List<PointDataViewModel.PointBean> getSearchResult() {
        List<PointDataViewModel.PointBean> result = new ArrayList<>();
        for (PointDataViewModel.PointBean bean : pointDataViewModel.listData) {
            if (IsStringInName(bean.contentValues)) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Rows handed over by the sticky event; when set, getData loads only these through getPartData
     * instead of all points.
     */
    private List<ContentValues> customContentValues = null;

    public void onEventMainThread(ArrayList<ContentValues> arrayList) {
        customContentValues = arrayList;
        // The sticky event is removed once taken, so a later registration does not receive the
        // same list again.
        EventBus.getDefault().removeStickyEvent(arrayList);
    }

    /**
     * Chooses the source in order: the handed-over rows, all points when no activity is attached,
     * the call-point set when the activity action is CallPoint, otherwise all points. listData is
     * then a new list holding the view model's beans, so adapters see a new list object after each
     * call.
     */
    public void getData() {
        Log.d("卡顿调试", "getData");
        if (customContentValues != null) {
            pointDataViewModel.getPartData(customContentValues);
        } else {
            if (getActivity() == null) {
                pointDataViewModel.getAllData();
            } else {
                String action = getActivity().getIntent().getAction();
                if (action != null && action.compareTo("CallPoint") == 0) {
                    pointDataViewModel.geCallPointData();
                } else {
                    pointDataViewModel.getAllData();
                }
            }
        }
        listData = new ArrayList<>();
        List<PointDataViewModel.PointBean> listBean = pointDataViewModel.listData;
        listData.addAll(listBean);
        Log.d("卡顿调试", "getData finish");
    }
    /**
     * The saved selection is a comma-separated list of type indexes. A value of 0,3 adds the
     * labels for indexes 0 and 3, and empty pieces such as the one in ,2 are skipped; a piece that
     * is not a number makes parseInt throw. The labels are appended to types before selectedByType
     * rebuilds the shown rows.
     */
    private void getData1() {
        Log.d("卡顿调试", "getData1");
        String strSelectPointType = SharedPreferencesWrapper.GetInstance(getActivity()).getSelectedPointType();
        String[] indexValuse = strSelectPointType.split(",");
        for (int i = 0; i < indexValuse.length; i++) {
            if (indexValuse[i].compareTo("") == 0) {
                continue;
            }
            int typeIndex = Integer.parseInt(indexValuse[i]);
            types.add(typeIntToString1(typeIndex));
        }
        selectedByType(types,isSearching);
        Log.d("卡顿调试", "getData1 finish");
    }
}
