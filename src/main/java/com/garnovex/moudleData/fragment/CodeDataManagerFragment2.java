/*
 * Shows the code table ("CodeTable") as a list in which each row has JCode, Code, southMapColor
 * and southMapType, and lets the user add, edit, delete, clear, search, import and export those
 * rows. The rows are loaded from SurveyManager into mRowsList, which backs getCountItem and
 * getItemArraryList, so the displayed list is always a view of that in-memory list. Add, edit and
 * delete write through the "/Server/CodeServer" provider, then refresh PointMapCodeManager's code
 * list and notify the adapter. Clear, import, export and search arrive as EventBus events filtered
 * by codeIndex, so the fragment must stay registered between onCreate and onDestroy. Import and
 * export pass through file activities whose results return to onActivityResult.
 */
package com.garnovex.moudleData.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.moudleData.activity.DataManagerActivity;
import com.peldeno.bean.MapCodeBean;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.blockplugin.Implementer.database.iml.CodeTableIml;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ExcelFileIOUtil;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.moudleData.CreateCodeDialog;
import com.garnovex.moudleData.activity.CodeExportActivity;
import com.garnovex.moudleData.activity.DataFileImportActivity;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.user.UserCoreRow;

public class CodeDataManagerFragment2 extends CustomListViewFragData {
    /**
     * Bundle key under which newInstance stores the index that onCreate copies into codeIndex.
     */
    private static final String ARG_PARAM1 = "codeIndex";
    /**
     * Search text from the last MessageEvent; null or empty makes IsStringInName accept every row.
     */
    private String strSearch = null;
    /**
     * Rows currently displayed, in list order; every index the base class hands back (item,
     * delete, export) is a position in this list, not a database id.
     */
    private List<AttributesRow> mRowsList;//创建存储编码信息的数组列表

    // 记录选中删除item
    private final List<Integer> deleteItemRecord = new ArrayList<>();
    /**
     * Selection stored by onExport and held until the export activity returns, when exportCode
     * passes it to the spreadsheet writer.
     */
    private ArrayList<Integer> exportItemRecord = new ArrayList<Integer>();

    /**
     * Stays 1 when no arguments are given; events whose type differs from this value are ignored.
     */
    private int codeIndex = 1;
    /**
     * Filled in onCreate and passed to ExcelFileIOUtil as the column titles for both import and
     * export.
     */
    private List<String> titles = new ArrayList<String>();//编码excel表的标题

    private static final int REQUEST_CODE_IMPORT_FILE = 1314;
    private static final int REQUEST_CODE_EXPORT_FILE = 1315;

    public CodeDataManagerFragment2() {
    }

    @Override
    protected ArrayList<String> recreateHead(){ //表格中的头部标题
        // Column order must match the order of values built in getItemArraryList: JCode, Code,
        // color, type.
        ArrayList<String> columnArrayList = new ArrayList<String>();
        columnArrayList.add(getString(R.string.jcode));
        columnArrayList.add(getString(R.string.mapCode));
        columnArrayList.add(getString(R.string.mapColor));
        columnArrayList.add(getString(R.string.mapTypeName));
        return columnArrayList;
    }

    @Override
    public void initData(){
        super.setIsCodeList(true);
        // mRowsList is loaded before super.initData(), so it is already non-null if the base class
        // asks for the count or items during its setup.
        mRowsList = SurveyManager.InstanceManger(getActivity()).getAllPoint("CodeTable");
        super.initData();
        // Hides the img view and shows the add button, which opens the create dialog.
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(view -> {
            onCreateInputCode();
        });
    }

    private void onCreateInputCode() {
        // Empty strings give a blank dialog; on confirm the new row is inserted through the
        // provider and appended to mRowsList, so no reload of the table is needed.
        new CreateCodeDialog(getActivity(), "", "", "", "", (jcode, code, color, type) -> {
            CodeTableIml codeTabe = (CodeTableIml) ARouter.getInstance().build("/Server/CodeServer").navigation();
            AttributesRow newRow = codeTabe.createNewRow();
            newRow.setValue("Code", code);
            newRow.setValue("JCode", jcode);
            newRow.setValue("southMapColor", color);
            newRow.setValue("southMapType", type);
            codeTabe.insert(newRow);
            mRowsList.add(newRow);
            PointMapCodeManager.getInstance(getActivity()).updateCodesList();
            notifyDataAdapter();
        }).show();
    }

    /**
     * Case-insensitive match: each field is tested with both upper-case and lower-case forms of
     * the text and the search string. For example, search "ab" matches Code "XABY" through the
     * upper-case test.
     */
    private boolean IsStringInName(AttributesRow type) {  //判断字符是否在数组中
        if (strSearch == null) {
            return true;
        }
        if (strSearch.isEmpty()) {
            return true;
        }
        Object objJCode = type.getValue("JCode");  //获取键值
        // A null JCode is treated as an empty string, so such rows can still match on Code or
        // type.
        String strJCode = objJCode != null ? (String) objJCode : "";
        String strCode = (String) type.getValue("Code");
        String strType = (String) type.getValue("southMapType");
        // A row is rejected only when none of JCode, Code and southMapType contains the search
        // text in either case form.
        if (!strJCode.toUpperCase().contains(strSearch.toUpperCase()) && !strJCode.toLowerCase().contains(strSearch.toLowerCase())
                && !strCode.toUpperCase().contains(strSearch.toUpperCase()) && !strCode.toLowerCase().contains(strSearch.toLowerCase())
                && !strType.toUpperCase().contains(strSearch.toUpperCase()) && !strType.toLowerCase().contains(strSearch.toLowerCase())) {
            return false;
        }
        return true;
    }

    /**
     * Factory that stores the tab index in the arguments for onCreate to read.
     */
    public static CodeDataManagerFragment2 newInstance(int index) {
        CodeDataManagerFragment2 fragment = new CodeDataManagerFragment2();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ArrayList<String> getItemArraryList(int index) {
        ArrayList<String> arrayList = new ArrayList<String>(); //创建存储要显示列表中的一条条信息
        // index is a position in mRowsList, which may be a filtered subset after a search.
        UserCoreRow row = (UserCoreRow) mRowsList.get(index);
        Object jcode = row.getValue("JCode");
        // A null JCode is shown as an empty cell; a null color or type passes the cast and is
        // added as null.
        if (jcode != null) {
            arrayList.add((String) jcode);
        } else {
            arrayList.add("");
        }
        Object code = row.getValue("Code");
        arrayList.add((String) code);  //将存储的数据放置到显示的列表中
        // If reading or casting the value throws, for example a ClassCastException when the column
        // is not a String, the cell falls back to an empty string.
        try {
            Object southMapColor = row.getValue("southMapColor");
            arrayList.add((String) southMapColor);
        } catch (Exception e) {
            arrayList.add("");
        }
        try {
            Object southMapType = row.getValue("southMapType");
            arrayList.add((String) southMapType);
        } catch (Exception e) {
            arrayList.add("");
        }

        return arrayList;  //返回列表
    }

    @Override
    public int getCountItem(){
        return mRowsList.size();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; without them codeIndex keeps its default of 1.
        if (getArguments() != null) {
            codeIndex = getArguments().getInt(ARG_PARAM1);
        }

        // Registration lets both onEventMainThread handlers receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        titles.add(getString(R.string.mapJCode));
        titles.add(getString(R.string.mapCode));
        titles.add(getString(R.string.mapColor));
        titles.add(getString(R.string.mapTypeName));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void deleteItem(int index){ //删除item
        deleteItemRecord.add(index);
    }

    // 获取属性中的FID
    private Long getFID(int index){
        return (Long)(mRowsList.get(index)).getValue("FID");
    }

    @Override
    protected void afterDelete() {
        // Non-cancellable progress dialog that stays up until onNext or onError dismisses it.
        DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show();

        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Runs on an io thread: each recorded row is deleted from the table by FID and
                // removed from mRowsList, then the code cache is refreshed and the record cleared.
                CodeTableIml codeTabe = (CodeTableIml) ARouter.getInstance().build("/Server/CodeServer").navigation();
                for(int i =0; i<deleteItemRecord.size(); i++) {
                    codeTabe.deletebyId(getFID(deleteItemRecord.get(i)).intValue());
                    mRowsList.remove(deleteItemRecord.get(i).intValue());
                }
                PointMapCodeManager.getInstance(getActivity()).updateCodesList();

                // If an exception occurs before this line, the recorded positions are not cleared
                // and onError handles the failure.
                deleteItemRecord.clear();
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                // The adapter is notified on the main thread, after the background removal.
                notifyDataAdapter();
                doDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the dialog is closed and the exception message is shown as a toast.
                doDialog.dismiss();
                Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Handles commands for this tab only; the event ID selects clear, import or export.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        if(event==null){
            return;
        }

        if(event.getType() == codeIndex) {
            if (event.getID() == DataManagerActivity.clear_data) {  //别的函数会发消息来删除数据
                // Clear removes the codes through PointManager, empties the local list and leaves
                // selection mode.
                PointManager.getInstance(getActivity()).deleteCode();
                mRowsList.clear();
                exitSelectMode();
                notifyDataAdapter();
            }
            else if(event.getID() == DataManagerActivity.import_data) {
                ArrayList<String> extensionNameList = new ArrayList<String>();
                // The single filter string is passed to the picker, which opens at the project's
                // input directory; its result returns under REQUEST_CODE_IMPORT_FILE.
                extensionNameList.add("*.xls\\*.xlsx");
                Intent importPointDataIntent = new Intent(getActivity(), DataFileImportActivity.class);  //添加intent
                importPointDataIntent.putStringArrayListExtra("extra_file_type_list", extensionNameList);
                String strCurretPath = ProjectManage.GetInstance().GetInputDataDirectory();
                importPointDataIntent.putExtra("extra_crrent_path", strCurretPath);
                startActivityForResult(importPointDataIntent, REQUEST_CODE_IMPORT_FILE);
            } else if (event.getID() == DataManagerActivity.export_data){
                // Export starts with selection mode; the chosen positions come back through
                // onExport.
                enterExportSelectMode();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as a cancelled picker, are ignored; the request code decides
        // between import and export.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE_IMPORT_FILE) {
                String strImportFilePath = data.getStringExtra("extra_import_file_path");
                readAndInsertCode(strImportFilePath);   //若xls表格里面没有内容则提示错误
            }else if(requestCode == REQUEST_CODE_EXPORT_FILE){
                String strExportPath = data.getStringExtra("extra_export_path");
                String strExportFileName = data.getStringExtra("extra_export_fileName"); //文件名称
                exportCode(strExportPath, strExportFileName);  //执行导出xls文件操作
            }
        }
    }

    /**
     * Runs the spreadsheet import on an io thread behind a non-cancellable dialog and reports the
     * outcome on the main thread.
     */
    private void readAndInsertCode(final String strFilePath){
        /*
         * 控制进度条
         */
        final DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);  //不允许回退
        doDialog.show();

        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean bInsertSuccess = false;
                try {
                    // A null list from importCodeMap counts as failure; a non-null list is saved
                    // into the code table and the code cache refreshed.
                    List<MapCodeBean> list = ExcelFileIOUtil.importCodeMap(strFilePath, titles, new ExcelFileIOUtil.ExportListener() {
                        @Override
                        public void onResult(int i, int i1) { //部分数据导入成功
                            // The listener is called from the worker thread, so the dialog is
                            // posted to the UI thread. Its two format arguments are i1 and i1 - i,
                            // so i=3 and i1=10 give 10 and 7.
                            getActivity().runOnUiThread(() -> {
                                String strLabel = getString(R.string.DialogTip);   //提示
                                final SimpleInputDialog partialInsertDialog = new SimpleInputDialog(getActivity(), strLabel, false);
                                partialInsertDialog.setEtValue(String.format(getString(R.string.importDataSuccessTip), i1, i1 - i));
                                partialInsertDialog.setEdiable(false);  //是否可以修改
                                partialInsertDialog.show();
                            });
                        }
                    });  //查找xls编码文件中的内容
                    bInsertSuccess = (list != null);

                    if (bInsertSuccess) {
                        PointManager.getInstance(null).saveMapCodeToCodeTable(list);   //保存
                        PointMapCodeManager.getInstance(getActivity()).updateCodesList();
                    }
                    // Failure is emitted as false rather than as an error, so onNext shows the
                    // failure dialog; thrown exceptions go to onError and show a toast instead.
                    emitter.onNext(bInsertSuccess);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        });
        observable.subscribeOn(Schedulers.io())  //线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Boolean bInsertSuccess) {
                // If the fragment has been detached, the result is dropped and the dialog is not
                // dismissed here.
                if(getActivity()==null){
                    return;
                }
                if (bInsertSuccess) {
                    // On success the whole table is reloaded rather than merged, so the list shows
                    // what was stored, and any search filter is dropped.
                    mRowsList.clear();
                    List<AttributesRow> newList = SurveyManager.InstanceManger(getActivity()).getAllPoint("CodeTable");
                    mRowsList.addAll(newList);
                    notifyDataAdapter();
                }
                // The progress dialog is closed before the failure dialog opens.
                doDialog.dismiss();
                if (!bInsertSuccess) {   //导入失败
                    String strLabel = getString(R.string.DialogTip);   //提示框
                    final SimpleInputDialog partialInsertDialog = new SimpleInputDialog(getActivity(), strLabel, false);
                    partialInsertDialog.setEtValue(getString(R.string.importDataFaile));
                    partialInsertDialog.setEdiable(false);  //是否可以修改
                    partialInsertDialog.show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(getActivity()==null){
                    return;
                }
                Toast.makeText(getActivity(),e.toString(),Toast.LENGTH_SHORT).show();
                doDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void exportCode(final String strExportPath, final String strExportFileName){  //导出编码表
        // The output path gets the ".xls" extension from IOFileManage.processFilePath. Only the
        // rows at the positions in exportItemRecord are written, using titles as headers.
        String strExportFileNameCreate = IOFileManage.processFilePath(strExportPath, strExportFileName, ".xls");
        boolean isSuccessExported = ExcelFileIOUtil.exportCodeMap(strExportFileNameCreate, mRowsList, exportItemRecord, titles);

        if(isSuccessExported){
            Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_success), Toast.LENGTH_SHORT).show();
            exitSelectMode();
            // After success, the media scan makes the new file visible to other apps.
            MediaScannerUtil.scanFile(getActivity(), new File(strExportFileNameCreate));
        }else{
            Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends _1, _2 and so on until the name is unused. For example, if c/a.txt and c/a_1.txt
     * both exist, c/a_2.txt is returned.
     */
    protected String ProcessFileName(String strExportPath, String strFileName, String strFileEx) {  //生成不重复的导出文件名
        String strProcessedFileName = strExportPath + "/" + strFileName + strFileEx;
        File file = new File(strProcessedFileName);
        int nIndex = 0;
        while (file.exists()) {
            nIndex++;
            strProcessedFileName = strExportPath + "/" + strFileName + "_" + nIndex + strFileEx;//c/a.txt   c/a_1.txt
            file = new File(strProcessedFileName);
        }
        return strProcessedFileName;
    }

    @Override
    protected void onExport(List<Integer> exportList){  //导出
        // An empty selection shows a toast and opens no activity.
        if(exportList.size() == 0){
            Toast.makeText(getActivity(), getString(R.string.No_item_is_selected), Toast.LENGTH_SHORT).show();
            return;
        }

        // The cast requires the base class to pass an ArrayList; the reference is kept, not
        // copied.
        exportItemRecord = (ArrayList<Integer>) exportList;

        Intent exportPointDataIntent = new Intent(getActivity(), CodeExportActivity.class);
        String strCurretPath = ProjectManage.GetInstance().GetExportDataDirectory();
        exportPointDataIntent.putExtra("extra_crrent_path", strCurretPath);
        // The export activity opens at the project's export directory, and its result returns to
        // onActivityResult under REQUEST_CODE_EXPORT_FILE.
        startActivityForResult(exportPointDataIntent, REQUEST_CODE_EXPORT_FILE);
    }

    /**
     * A search event reloads the full table on every call and keeps only the rows IsStringInName
     * accepts; an empty message shows every row.
     */
    public void onEventMainThread(EventRegister.MessageEvent event){ //接收消息的函数
        if(event == null){
            return;
        }
        if(event.getTYPE() == codeIndex){
            strSearch = event.getMess();  //搜索信息
            List<AttributesRow> list = SurveyManager.InstanceManger(getActivity()).getAllPoint("CodeTable");
            mRowsList.clear();
            for(int i = 0; i < list.size(); i++) {
                if(IsStringInName(list.get(i))) {
                    mRowsList.add(list.get(i)); //将存在的list中添加数据
                }
            }

            notifyDataAdapter(); //通知更新数据
        }
    }

    @Override
    protected void onItemChlick(int index) {  //单条信息修改删除
        String strLabel = getResources().getString(com.peldeno.custombasicui.R.string.toolCalculateOperation);  //提示信息修改
        //设置多个功能选项
        ArrayList<String> arrayString = new ArrayList<String>();
        // The option positions matter: onSelect treats 0 as edit and 1 as remove.
        arrayString.add(getResources().getString(R.string.menu_edit));
        arrayString.add(getResources().getString(R.string.menu_remove));

        SimpleListSelectDialog simpleListSelectDialog = new SimpleListSelectDialog(getActivity(), strLabel, R.layout.skin_project_dialog_manager_list_item, arrayString, -1, new SimpleListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int which) {
                if (which == 0) {
                    //编辑信息
                    AttributesRow row = mRowsList.get(index);

                    final String strJcode = (String) row.getValue("JCode");  //获取表格中的值
                    final String strCode = (String) row.getValue("Code");
                    final String strColor = (String) row.getValue("southMapColor");
                    final String strType = (String) row.getValue("southMapType");

                    new CreateCodeDialog(getActivity(), strJcode, strCode, strColor, strType, (jcode, code, color, type) -> {
                        row.setValue("JCode",jcode);
                        row.setValue("Code",code);
                        row.setValue("southMapColor",color);
                        row.setValue("southMapType",type);

                        IDatabaseService codeProvider = (IDatabaseService)ARouter.getInstance().build("/Server/CodeServer").navigation();
                        codeProvider.update(row);
                        PointMapCodeManager.getInstance(getActivity()).updateCodesList();

                        notifyDataAdapter(); //通知更新数据
                    }).show();

                } else if (which == 1) {
                    //删除信息
                    IDatabaseService codeProvider = (IDatabaseService)ARouter.getInstance().build("/Server/CodeServer").navigation();
                    // Deletes by FID first, while index still points to the same row, then removes
                    // it from the list.
                    codeProvider.deletebyId(getFID(index).intValue());
                    mRowsList.remove(index);
                    notifyDataAdapter(); //通知更新数据
                }
                // Runs for either choice, for an edit before its dialog is confirmed; the edit
                // callback refreshes again after saving.
                PointMapCodeManager.getInstance(getActivity()).updateCodesList();
            }
        });
        simpleListSelectDialog.show();
    }
}
