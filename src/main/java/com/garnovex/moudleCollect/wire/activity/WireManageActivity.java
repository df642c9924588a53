/*
 * Hosts the list of wire surveys held by WireDataManager and exports the selected survey to files.
 * WireManageFragment reports taps through its listener, which records both the position and the
 * survey. The position is saved across recreation and turned back into a survey in onCreate. When
 * WireExportActivity returns RESULT_OK, onActivityResult builds file names that do not collide
 * with existing files. exportFile then writes the files on an IO thread behind a modal dialog and
 * reports the outcome on the main thread, and finish clears WireDataManager's data.
 */
package com.garnovex.moudleCollect.wire.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.garnovex.moudleCollect.wire.WireDataManager;
import com.garnovex.moudleCollect.wire.WireExportUtil;
import com.garnovex.moudleCollect.wire.activity.fragment.WireManageFragment;
import com.garnovex.moudleCollect.wire.model.WireSurvey;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class WireManageActivity extends SimpleToolbarActivity {

    private static final String KEY_WIRE_POSITION = "wire_position";

    private WireSurvey wireSurvey;

    /**
     * -1 means no survey is selected; only this index is saved in onSaveInstanceState, and
     * wireSurvey is re-read from WireDataManager on restore.
     */
    private int wirePosition = -1;

    @Override
    public int inflateLayout() {
        return R.layout.skin_data_activity_wire_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ProjectManage.GetInstance().saveTrainOperate("进入导线测量功能");
        setTitle(getString(R.string.wireModule));

        if (savedInstanceState != null) {
            wirePosition = savedInstanceState.getInt(KEY_WIRE_POSITION, -1);
            // A saved position outside the current list leaves wireSurvey null instead of
            // throwing.
            if (wirePosition >= 0 && wirePosition < WireDataManager.getInstance(this).getWireSurveys().size()) {
                wireSurvey = WireDataManager.getInstance(this).getWireSurveys().get(wirePosition);
            }
        }
        // After a recreation the restored fragment is reused rather than a second one added.
        WireManageFragment wireListFragment = (WireManageFragment) getSupportFragmentManager().findFragmentById(R.id.frameTop);
        boolean isNewFragment = wireListFragment == null;
        if (isNewFragment) {
            wireListFragment = new WireManageFragment();
        }
        // The listener is attached to both a new and a restored fragment, so selections made after
        // a recreation still update this activity.
        wireListFragment.setOnClickResultLinstener(new WireManageFragment.OnClickResultLinstener() {
            @Override
            public void onResult(int position) {
                wirePosition = position;
                wireSurvey = WireDataManager.getInstance(WireManageActivity.this).getWireSurveys().get(position);
            }
        });
        if (isNewFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frameTop, wireListFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_WIRE_POSITION, wirePosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The export kind is told apart by the EXPORT_TYPE extra; requestCode is not consulted.
        if (resultCode == RESULT_OK) {
            String exportPath = data.getStringExtra(WireExportActivity.EXTRA_EXPORT_PATH);
            String fileName = data.getStringExtra(WireExportActivity.EXTRA_EXPORT_FILE_NAME);
            boolean isInventor = data.getBooleanExtra(WireExportActivity.EXPORT_TYPE,false);
            // Inventory export writes two .xls files: the survey file under the user's name and
            // the height file under the name WireExportActivity derived. The text export writes
            // one .txt file and passes an empty second path.
            if(isInventor){
                String bFileName = ProcessFileName(exportPath, fileName, ".xls");
                String heightFileName = data.getStringExtra(WireExportActivity.EXTRA_EXPORT_HEIGHT_FILE_NAME);
                fileName = ProcessFileName(exportPath, heightFileName, ".xls");
                exportFile(bFileName,fileName,true);
            }else {
                String importName = ProcessFileName(exportPath, fileName, ".txt");
                exportFile(importName,"",false);
            }
        }
    }

    /**
     * Returns filePath/fileName plus fileExt, or the first free variant with _1, _2 and so on
     * appended; e.g. with /d/W.txt and /d/W_1.txt present, the result is /d/W_2.txt.
     */
    protected String ProcessFileName(String filePath, String fileName, String fileExt){
        //------计算要储存的名称
        String importName = filePath + "/" + fileName + fileExt;
        //----------判断是不是已经有相同的名称 如果有则自动在后面添加下标
        File BUMapFile = new File(importName);
        int nIndex = 0;
        while (BUMapFile.exists() == true) {
            nIndex = nIndex + 1;
            importName = filePath + "/" + fileName + "_" + nIndex + fileExt;
            BUMapFile = new File(importName);
        }
        return importName;
    }

    public void exportFile(String filepathName,String filepathName2,boolean isInventor){
        DoDialog dlg = new DoDialog(WireManageActivity.this);
        // Back cannot dismiss the dialog; it stays up until onNext or onError closes it.
        dlg.enableKeyBack(false);
        dlg.show();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                boolean result = false;
                File file = new File(filepathName);
                // && short-circuits, so the height file is not written when the survey export
                // returns false, and the result is true only when both exports succeed.
                if(isInventor){
                    File file2 = new File(filepathName2);
                    result = WireExportUtil.exportSurveyData2(getApplicationContext(), file.getAbsolutePath(), wireSurvey)
                            && WireExportUtil.exportHeightData(getApplicationContext(), file2.getAbsolutePath(), wireSurvey);
                }else{
                    result = WireExportUtil.exportData2SouthMap(file.getAbsolutePath(), wireSurvey);
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean result) {
                        dlg.dismiss();
                        if (result) {
                            // The success message and the media scan cover only the first path,
                            // even when a height file was also written.
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
                            File ufile = new File(filepathName);
                            MediaScannerUtil.scanFile(WireManageActivity.this, ufile);
                        } else {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown inside subscribe arrives here; the dialog is closed
                        // and the raw exception message is shown.
                        dlg.dismiss();
                        ShowTipsInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void finish() {
        // Clears WireDataManager's held data whenever this screen finishes.
        WireDataManager.clear();
        super.finish();
    }
}
