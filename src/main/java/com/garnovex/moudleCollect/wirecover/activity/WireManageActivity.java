/*
 * Hosts the wire survey list and exports the survey the user last tapped to a file. The list
 * fragment reports a tapped position, which is resolved against WireDataManager's survey list and
 * kept, with the position saved across recreation. WireExportActivity returns a directory, base
 * name and type flag. onActivityResult turns these into a unique path, and exportFile writes the
 * file on an IO thread behind a blocking dialog, then reports the outcome on the main thread.
 * Leaving the screen clears WireDataManager.
 */
package com.garnovex.moudleCollect.wirecover.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.garnovex.moudleCollect.wirecover.WireDataManager;
import com.garnovex.moudleCollect.wirecover.WireExportUtil;
import com.garnovex.moudleCollect.wirecover.activity.fragment.WireManageFragment;
import com.garnovex.moudleCollect.wirecover.model.WireSurvey;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class WireManageActivity extends SimpleToolbarActivity {

    private WireManageFragment wireListFragment;

    private static final String KEY_WIRE_POSITION = "wire_position";

    private WireSurvey wireSurvey;

    /**
     * -1 means no survey has been chosen; this is the value saved and restored across recreation.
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
        // The "enter" flag only changes which title is shown.
        boolean isMeasure = getIntent().getBooleanExtra("enter", false);
        if (isMeasure) {
            setTitle(getResources().getString(R.string.wire_angle_module));
        } else {
            setTitle(getString(R.string.wireModule));
        }

        if (savedInstanceState != null) {
            wirePosition = savedInstanceState.getInt(KEY_WIRE_POSITION, -1);
            // The restored position is used only when it still falls inside the current survey
            // list; otherwise wireSurvey stays unset.
            if (wirePosition >= 0 && wirePosition < WireDataManager.getInstance(this).getWireSurveys().size()) {
                wireSurvey = WireDataManager.getInstance(this).getWireSurveys().get(wirePosition);
            }
        }
        // After a recreation the restored fragment is reused rather than a second one added.
        wireListFragment = (WireManageFragment) getSupportFragmentManager().findFragmentById(R.id.frameTop);
        boolean isNewFragment = wireListFragment == null;
        if (isNewFragment) {
            wireListFragment = new WireManageFragment();
        }
        // The listener is set whether the fragment is new or restored, so taps always update this
        // instance's position and survey.
        wireListFragment.setOnClickResultLinstener(pos -> {
            wirePosition = pos;
            wireSurvey = WireDataManager.getInstance(this).getWireSurveys().get(pos);
        });
        if (isNewFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.frameTop, wireListFragment);
            ft.commit();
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
        if (resultCode == RESULT_OK) {
            String storePath = data.getStringExtra(WireExportActivity.EXTRA_EXPORT_PATH);
            String fileName = data.getStringExtra(WireExportActivity.EXTRA_EXPORT_FILE_NAME);
            boolean isExcel = data.getBooleanExtra(WireExportActivity.EXPORT_TYPE,false);
            // true selects the .xls export through exportSurveyData, false the .txt export through
            // exportData2SouthMap; ProcessFileName appends the extension.
            if (isExcel){
                String path=ProcessFileName(storePath, fileName, ".xls");
                exportFile(path,true);
            }else{
                String path=ProcessFileName(storePath, fileName, ".txt");
                exportFile(path,false);
            }
        }
    }

    /**
     * Appends an increasing _n suffix until the path is free: with a.txt and a_1.txt already in
     * the directory, fileName "a" and ".txt" give storePath/a_2.txt.
     */
    protected String ProcessFileName(String storePath,String fileName, String nameExt) {
        int nNameIndex = 0;
        File f = new File(storePath + "/" + fileName + nameExt);
        String filepathName = storePath + "/" + fileName + nameExt;
        while (f.exists()) {
            nNameIndex++;
            filepathName = storePath + "/" + fileName + "_" + nNameIndex + nameExt;
            f = new File(filepathName);
        }
        return filepathName;
    }


    public void exportFile(String filepathName,boolean isExcel) {
        DoDialog doDialog = new DoDialog(this);
        // Back is disabled so the dialog stays until the export result arrives.
        doDialog.enableKeyBack(false);
        doDialog.show();

        // The export runs on an IO thread; the emitted boolean is the exporter's own success flag,
        // and a thrown exception goes to onError instead.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            File f = new File(filepathName);
            boolean flag = false;
           if (isExcel){
              flag=WireExportUtil.exportSurveyData(getApplicationContext(), f.getAbsolutePath(),wireSurvey);
            }else{
                flag= WireExportUtil.exportData2SouthMap(f.getAbsolutePath(), wireSurvey);
            }
            emitter.onNext(flag);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean activityInfo) {
                        doDialog.dismiss();
                        if (activityInfo) {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
                            // A successfully written file is passed to the media scanner so the
                            // system indexes it.
                            MediaScannerUtil.scanFile(WireManageActivity.this, new File(filepathName));
                        } else {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                        // The exception message itself is shown as the tip text.
                        ShowTipsInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (null != wireListFragment) {
                // Refreshes the list each time the screen returns to the foreground; any failure
                // is only logged.
                wireListFragment.notifyDataAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // WireDataManager is cleared before finishing, so survey data loaded for this screen does
        // not outlive it.
        WireDataManager.clear();
        super.finish();
    }
}
