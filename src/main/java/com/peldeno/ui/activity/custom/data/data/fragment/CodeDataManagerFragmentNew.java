/*
 * Shows the rows of the "CodeTable" table from SurveyManager as a list with a JCode and a Code
 * column, and lets the user add, edit and delete rows, filter by search text, import codes from a
 * text file and export selected rows to a text file. Every list hook, edit, delete and export
 * addresses rows by their position in the shared mRowsList, so that list must match what the base
 * list displays. Search text and toolbar commands arrive as EventBus events. The file import and
 * the batch delete run on the io scheduler and update mRowsList on the main thread once the
 * database work is done. onCreate must run before any hook, because it registers for events and
 * loads mRowsList.
 */
package com.peldeno.ui.activity.custom.data.data.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseDataEditDialog;
import com.peldeno.dialog.DataBean;
import com.garnovex.moudleData.activity.CodeExportActivity;
import com.garnovex.moudleData.activity.DataFileImportActivity;
import com.peldeno.ui.activity.custom.data.data.DataManagerActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.ui.weight.CustomListViewFragNew;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.bean.ExportFormatItem;
import com.garnovex.export.ExportSurveyPointManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcxxlib.utility.CWriterFile;
import com.garnovex.util.MediaScannerUtil;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import mil.nga.geopackage.attributes.AttributesRow;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The overridden hooks give the inherited list its header, row count and row cells from mRowsList
 * by index, and receive selected positions for deletion and export.
 */
public class CodeDataManagerFragmentNew extends CustomListViewFragNew {

    /**
     * Holds the current search text. Null or empty means every row is shown; it is set only by
     * type 2 message events.
     */
    private String strSearch = null;
    /**
     * Backing rows for the list. Selected positions in deleteItemRecord and exportItemRecord are
     * indexes into this list, so it must not change between selection and use.
     */
    private List<AttributesRow> mRowsList;
    /**
     * Only the import work is held here, so onDestroy can cancel it if the fragment goes away
     * while a file is still being read.
     */
    private Subscription loadCodeSubscription;
    /**
     * Request codes that onActivityResult uses to tell an import file result from an export file
     * result.
     */
    private final static int REQUEST_CODE_IMPORT_FILE = 1314;
    private final static int REQUEST_CODE_EXPORT_FILE = 1315;

    /**
     * Positions gathered by deleteItem and used by afterDelete; cleared only after the rows have
     * been deleted.
     */
    private final List<Integer> deleteItemRecord = new ArrayList<>();
    /**
     * Positions chosen for export, stored by onExport and read later by exportCode once the export
     * activity returns.
     */
    private ArrayList<Integer> exportItemRecord = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets both onEventMainThread methods receive search and toolbar events;
        // onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);
        // The whole table is read on the main thread when the fragment is created.
        mRowsList = SurveyManager.InstanceManger(getActivity()).getAllPoint("CodeTable");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops an import that is still running so its callbacks don't touch a destroyed fragment.
        if(loadCodeSubscription != null && !loadCodeSubscription.isUnsubscribed()){
            loadCodeSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // Swaps the default image for the add button, which opens the add-code dialog.
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(view -> onCreateInputCode());
    }

    @Override
    protected ArrayList<String> recreateHead() {
        // Four header cells to match the four cells that getItemArraryList returns for each row;
        // the last two are left blank.
        ArrayList<String> headStringArrayList = new ArrayList<>();
        headStringArrayList.add(getString(R.string.jcode));
        headStringArrayList.add(getString(R.string.Code));
        headStringArrayList.add("");
        headStringArrayList.add("");
        return headStringArrayList;
    }

    @Override
    protected void onItemChlick(int i) {

        // The index of an entry in this list is the `which` passed back by the dialog: 0 edits and
        // 1 deletes.
        ArrayList<String> strArrList = new ArrayList<String>();
        strArrList.add(getResources().getString(R.string.menu_edit));//编辑
        strArrList.add(getResources().getString(R.string.menu_remove));//删除

        new SimpleListSelectDialog(
                getActivity(),
                getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item,
                strArrList, -1,
                which -> {
                    if (which == 0) {

                        // The edit dialog is filled from the row's current values. Its callback
                        // writes entry 0 to JCode and entry 1 to Code, saves that same row object
                        // to the database and redraws the list.
                        AttributesRow rowPoint = mRowsList.get(i);
                        String nameString = (String)rowPoint.getValue("JCode");
                        String description = (String)rowPoint.getValue("Code");
                        DataBean dataBean = new DataBean(description,nameString);

                        BaseDataEditDialog codeEditDialog = new BaseDataEditDialog();
                        codeEditDialog.setCodeReceive(codeStringArrayList -> {

                            rowPoint.setValue("JCode",codeStringArrayList.get(0));
                            rowPoint.setValue("Code",codeStringArrayList.get(1));
                            SurveyManager.InstanceManger(getActivity()).getCodeDao().update(rowPoint);

                            notifyDataAdapter();
                        });

                        codeEditDialog.createDialog(getActivity(),Gravity.CENTER,getString(R.string.operation),dataBean,null)
                                .show();

                    } else if (which == 1) {

                        // Deletes the database row by its FID first, then drops the same position
                        // from mRowsList so the list and the table stay in step.
                        SurveyManager.InstanceManger(getActivity()).delectCodeWithFID(getFID(i).intValue());
                        mRowsList.remove(i);

                        notifyDataAdapter();

                    }
                }
        )
                .show();
    }

    /**
     * Reads the FID column of the row at that list position; the cast expects the column to hold a
     * Long.
     */
    private Long getFID(int rowNumber) {
        AttributesRow rowPoint = mRowsList.get(rowNumber);
        return (Long) rowPoint.getValue("FID");
    }

    @Override
    protected void deleteItem(int delectItemNumber) {
        // Only records the position; nothing is deleted until afterDelete runs.
        deleteItemRecord.add(delectItemNumber);
    }

    @Override
    protected void afterDelete() {

        final DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show();

        // The database deletes run on the io scheduler. The list rows are removed, the adapter is
        // refreshed and the dialog dismissed on the main thread in onNext.
        // remove from the highest index down so earlier removals don't shift later ones
        Collections.sort(deleteItemRecord, Collections.reverseOrder());
        // The FIDs are read on the main thread before any row is removed from mRowsList.
        final List<Long> deleteFIDs = new ArrayList<>();
        // Each selected position is turned into its database FID here, while the positions still
        // point at the right rows.
        for(int i=0;i<deleteItemRecord.size();i++) {
            deleteFIDs.add(getFID(deleteItemRecord.get(i)));
        }
        // Deletes each collected FID from the table and then emits a single true value.
        Observable<Boolean> observable = Observable.create(subscriber -> {
            for(int i=0;i<deleteFIDs.size();i++) {
                SurveyManager.InstanceManger(getActivity()).delectCodeWithFID(deleteFIDs.get(i).intValue());
            }

            subscriber.onNext(true);
            subscriber.onCompleted();
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                        // On failure the dialog closes and the error message is shown; mRowsList
                        // and deleteItemRecord are left as they were.
                        Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // With the positions sorted as [5, 2], row 5 is removed first and row 2
                        // second. In ascending order, removing 2 first would move the old row 5 to
                        // index 4.
                        for(int i=0;i<deleteItemRecord.size();i++) {
                            mRowsList.remove(deleteItemRecord.get(i).intValue());
                        }
                        deleteItemRecord.clear();
                        notifyDataAdapter();

                        doDialog.dismiss();
                    }
                });

    }

    @Override
    protected void onExport(List<Integer> exportItemRecord) {
        // With an empty selection the user gets a toast and no export activity is started.
        if(exportItemRecord.size()==0){
            Toast.makeText(getActivity(), getString(R.string.No_item_is_selected), Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast requires the base class to pass an ArrayList. The positions are kept until the
        // export result comes back.
        this.exportItemRecord = (ArrayList<Integer>) exportItemRecord;
        Intent intentDataDirectory = new Intent();
        intentDataDirectory.setClass(getActivity(), CodeExportActivity.class);
        // The export activity starts in the project's export directory.
        intentDataDirectory.putExtra("extra_crrent_path", ProjectManage.GetInstance().GetExportDataDirectory());
        startActivityForResult(intentDataDirectory, REQUEST_CODE_EXPORT_FILE);
    }

    @Override
    public int getCountItem() {
        // The row count comes straight from mRowsList, so it reflects any search filter in place.
        return mRowsList.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int i) {

        ArrayList<String> itemArrayList = new ArrayList<>();

        // A null JCode is shown as an empty cell. Code is cast without a null check, and the last
        // two cells stay blank to match the header.
        AttributesRow rowPoint = mRowsList.get(i);
        Object jCode = rowPoint.getValue("JCode");
        if(jCode != null){
            itemArrayList.add((String)jCode);
        } else {
            itemArrayList.add("");
        }
        itemArrayList.add((String)rowPoint.getValue("Code"));
        itemArrayList.add("");
        itemArrayList.add("");

        return itemArrayList;
    }

    /**
     * Matching is a case-insensitive substring test on the Code column only; for example, "tre"
     * matches "Tree", but JCode is never searched.
     */
    private boolean IsStringInName(AttributesRow rowPoint) {
        boolean bRet = false;
        if (strSearch == null)
            return true;
        if (strSearch.isEmpty())
            return true;
        String description = (String)rowPoint.getValue("Code");
        if (description.toUpperCase().contains(strSearch.toUpperCase()) ||
                description.toLowerCase().contains(strSearch.toLowerCase()))
            return true;
        return bRet;
    }

    public void onEventMainThread(EventRegister.MessageEvent event){
        if(event == null){
            return;
        }

        // Type 2 events carry search text. The full table is read again and only matching rows are
        // kept, filling the same list object in place.
        if(event.getTYPE() == 2){
            strSearch = event.getMess();

            List<AttributesRow> rowsAllList = SurveyManager.InstanceManger(getActivity()).getAllPoint("CodeTable");
            mRowsList.clear();
            for (int i = 0; i < rowsAllList.size(); i++) {
                if (IsStringInName(rowsAllList.get(i))) {
                    mRowsList.add(rowsAllList.get(i));
                }
            }
            notifyDataAdapter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQUEST_CODE_IMPORT_FILE){
                readAndInsertCode(data.getStringExtra("extra_import_file_path"));
            } else if(requestCode == REQUEST_CODE_EXPORT_FILE){
                exportCode(data.getStringExtra("extra_export_path"), data.getStringExtra("extra_export_fileName"));
            }
        }
    }

    private void exportCode(String directPath, String inputExportPointFileName) {

        // Sets up export format slot 0 with column description "0" and separator 0. In
        // ExportCustomFile this gives one column per row, written as "JCode,Code", with a comma
        // between any further columns. If the slot can't be set, the method returns without
        // exporting or showing a message.
        String exportFileName = directPath;
        String csvDesciptionStr = getResources().getString(R.string.SurfacePageHintCustoms);
        ExportFormatItem exportFormatItem = new ExportFormatItem();
        exportFormatItem.strFormatNameString = csvDesciptionStr;
        exportFormatItem.strDescription = "0";
        exportFormatItem.strSuffixNameString = "csv";
        exportFormatItem.nAngleFormat = 0;
        exportFormatItem.nSeparator = 0;

        if (!(ExportSurveyPointManage.GetInstance().setExportFormat(0, exportFormatItem)))
            return;

        // A free name with a ".txt" suffix is chosen in the directory, so an existing file is
        // never overwritten.
        exportFileName = ProcessFileName(exportFileName, inputExportPointFileName, ".txt");

        // The column description and separator are read back from slot 0 rather than taken from
        // the local item.
        int nRet = ExportCustomFile(exportFileName, ExportSurveyPointManage.GetInstance().getExportFormat(0).strDescription, ExportSurveyPointManage.GetInstance().getExportFormat(0).nSeparator, exportItemRecord);
        // ExportCustomFile returns 0 unless the column description can't be parsed, in which case
        // it returns 1.
        if (nRet == 0) {
            Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_success), Toast.LENGTH_SHORT).show();
            exitSelectMode();

            //导出成功后更新系统文件
            File fileOut = new File(exportFileName);
            // The media scan makes the new file visible to other apps and to USB file browsing.
            MediaScannerUtil.scanFile(getActivity(), fileOut);

        } else
            Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * 导出自定义文件
     */
    public int ExportCustomFile(String strPathName, String strDescription, int nSeparator, ArrayList<Integer> exportItemRecord) {
        // The target file is created before the column description is parsed, so it exists even
        // when parsing fails and 1 is returned.
        CWriterFile CustomFile = new CWriterFile();
        byte[] Buffer = null;
        CustomFile.CreateFile(strPathName);
        String strTemp;

        ArrayList<Integer> nColnums = new ArrayList<Integer>();

        // Parses the comma-separated column ids. "0" gives [0], and "0,,0" gives [0, 0] because
        // empty tokens are skipped. A non-numeric token throws and makes the method return 1.
        String[] strColnumNumber = strDescription.split(",");
        try {
            for (String s1 : strColnumNumber) {
                if (s1.isEmpty()) {
                    continue;
                }
                nColnums.add(Integer.valueOf(s1));
            }
        } catch (Exception ex) {
            return 1;
        }

        int nNum = 0;
        // Writes one line for each selected position, in the order the positions were given.
        for (int i = 0; i < exportItemRecord.size(); i++) {
            nNum = exportItemRecord.get(i).intValue();

            StringBuilder strBuilder = new StringBuilder();
            for (int j = 0; j < nColnums.size(); j++) {
                strTemp = "";
                // Only column id 0 produces text, JCode and Code joined by a comma. Any other id
                // adds an empty cell, but it still gets its separator.
                switch (nColnums.get(j).intValue()) {
                    case 0:
                        strTemp = (String)mRowsList.get(nNum).getValue("JCode") +
                                "," +
                                (String)mRowsList.get(nNum).getValue("Code");
                        break;
                    default:
                        break;
                }

                // The first column starts the line and each later one is preceded by a space when
                // nSeparator is 1, otherwise by a comma. For example, columns [0, 0] with
                // separator 0 and a row with JCode "12" and Code "Tree" give "12,Tree,12,Tree".
                if (j == 0) {
                    strBuilder = new StringBuilder(strTemp);
                } else {
                    if (nSeparator == 1)
                        strBuilder.append(" ");
                    else
                        strBuilder.append(",");
                    strBuilder.append(strTemp);
                }
            }
            // Every line ends with CRLF.
            strTemp = strBuilder.append("\r\n").toString();

            try {
                // Lines are encoded as GB2312. If the platform lacks that charset, the line is
                // skipped, not written in another encoding.
                Buffer = strTemp.getBytes("GB2312");
            } catch (UnsupportedEncodingException e) {
                Buffer = null;
            }
            if (Buffer != null && Buffer.length > 0) {
                CustomFile.Write(Buffer, Buffer.length);
            }
        }

        CustomFile.CloseFile();
        return 0;
    }

    /**
     * Returns the first free name. For path "/exp", name "codes" and suffix ".txt": if
     * /exp/codes.txt exists, it tries codes_1.txt, then codes_2.txt, and so on. The name is only
     * checked, never created.
     */
    protected String ProcessFileName(String strPath, String inputName, String strSuffixName) {
        String strBaseName = inputName;
        String strNameString = strPath + "/" + strBaseName + strSuffixName;
        File itemFile = new File(strNameString);
        if (itemFile.exists()) {
            int nNum = 0;
            while (true) {
                strBaseName = inputName;
                nNum++;
                strBaseName = strBaseName + "_" + nNum;
                strNameString = strPath + "/" + strBaseName + strSuffixName;
                itemFile = new File(strNameString);
                if (itemFile.exists()) {
                    continue;
                }
                break;
            }
        }
        return strNameString;
    }

    /**
     * Reads a GB2312 text file line by line on the io scheduler and inserts each line as a code.
     * Then it reloads the list on the main thread and shows a result toast.
     */
    private void readAndInsertCode(String filePath){
        final DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show();

        Observable<Boolean> observable = Observable.create(subscriber -> {
                    File codeFile = new File(filePath);
                    String codeLine;
                    // "[0-9]*" also matches an empty string. So "12,Tree" is inserted with JCode
                    // "12", ",Tree" with an empty JCode, and "ab,Tree" is skipped. A line that
                    // doesn't split into exactly two parts, such as "Tree", "a,b,c" or "12,"
                    // (split drops the trailing empty part), is inserted whole with the running
                    // counter as its JCode. Blank lines are skipped.
                    Pattern pattern = Pattern.compile("[0-9]*");
                    // The input stream is closed by try-with-resources even on failure; the
                    // readers are closed explicitly only on success.
                    try (InputStream inputStream = new FileInputStream(codeFile)) {
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "GB2312");
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        int num = 0;
                        codeLine = bufferedReader.readLine();
                        while (codeLine != null) {
                            String[] codeItem = codeLine.split(",");
                            if(codeItem.length == 2){
                                if(pattern.matcher(codeItem[0]).matches() && !TextUtils.isEmpty(codeItem[1])){
                                    SurveyManager.InstanceManger(getActivity()).insertCode(codeItem[0], codeItem[1]);
                                }
                            }else if(!TextUtils.isEmpty(codeLine)){
                                SurveyManager.InstanceManger(getActivity()).insertCode(String.valueOf(num), codeLine);
                                num++;
                            }
                            codeLine = bufferedReader.readLine();
                        }
                        bufferedReader.close();
                        inputStreamReader.close();
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }

                        }
                );

        loadCodeSubscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // When the fragment is no longer attached there is no activity
                                   // for the toast, so the callback does nothing.
                                   if(getActivity() == null){
                                       return;
                                   }
                                   Toast.makeText(getActivity(),e.toString(),Toast.LENGTH_SHORT).show();
                                   doDialog.dismiss();
                               }

                               @Override
                               public void onNext(Boolean state) {
                                   if(getActivity() == null){
                                       return;
                                   }
                                   // The whole table is reloaded rather than the new rows
                                   // appended, so the list shows every row whatever the current
                                   // search text is.
                                   mRowsList.clear();
                                   mRowsList.addAll(SurveyManager.InstanceManger(getActivity()).getAllPoint("CodeTable"));
                                   notifyDataAdapter();
                                   doDialog.dismiss();
                                   Toast.makeText(getActivity(),R.string.importDataSuccess,Toast.LENGTH_SHORT).show();
                               }
                           }
                );
    }

    /**
     * Type 1 events carry the host activity's menu commands, and the ID picks between clearing,
     * importing and starting export selection.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack callBack) {
        if (callBack == null) {
            return;
        }

        if (callBack.getType() == 1) {
            if (callBack.getID() == DataManagerActivity.clear_data) {
                // Clears the code table through PointManager, then empties the list and leaves any
                // selection mode so no stale positions remain.
                PointManager.getInstance(getActivity()).deleteCode();
                mRowsList.clear();
                exitSelectMode();
                notifyDataAdapter();
            } else if (callBack.getID() == DataManagerActivity.import_data) {
                ArrayList<String> fileTypeArrayList = new ArrayList<>();
                // The import picker offers only .txt files, starting in the project's input
                // directory.
                fileTypeArrayList.add("*.txt");
                Intent intentDataDirectory = new Intent();
                intentDataDirectory.setClass(getActivity(), DataFileImportActivity.class);
                intentDataDirectory.putStringArrayListExtra("extra_file_type_list", fileTypeArrayList);
                intentDataDirectory.putExtra("extra_crrent_path", ProjectManage.GetInstance().GetInputDataDirectory());
                startActivityForResult(intentDataDirectory, REQUEST_CODE_IMPORT_FILE);
            } else if (callBack.getID() == DataManagerActivity.export_data) {
                // This only switches the list into selection mode; the chosen positions arrive
                // later in onExport.
                enterExportSelectMode();
            }
        }
    }

    /**
     * Inserts the entered JCode and Code, then fetches the row with the table's current ID and
     * appends it. This relies on that ID being the row just inserted.
     */
    private void onCreateInputCode(){
        BaseDataEditDialog codeEditDialog = new BaseDataEditDialog();
        codeEditDialog.setCodeReceive(codeStringArrayList -> {

            SurveyManager.InstanceManger(getActivity()).insertCode(codeStringArrayList.get(0),codeStringArrayList.get(1));
            mRowsList.add(SurveyManager.InstanceManger(getActivity()).getCodeDao().queryForIdRow(SurveyManager.InstanceManger(getActivity()).getCodeTableCurrentID()));

            notifyDataAdapter();
        });

        codeEditDialog.createDialog(getActivity(), Gravity.CENTER,getString(R.string.menu_add),null,null)
                .show();
    }
}
