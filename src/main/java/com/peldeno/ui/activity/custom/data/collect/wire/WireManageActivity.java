/*
 * Hosts the wire list fragment and runs the exports that the export screen asks for. The fragment
 * reports each tapped row as a position, which this activity turns into the selected survey from
 * the shared data manager; that position is kept across recreation. When the export screen returns
 * OK, the chosen folder and name become a path that does not clash with existing files. The
 * selected survey is then written on a background thread while a blocking progress dialog is
 * shown. Finishing clears the data manager so the list is reloaded from disk next time.
 */
package com.peldeno.ui.activity.custom.data.collect.wire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireSurvey;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WireManageActivity extends SimpleToolbarActivity{

    private static final String KEY_WIRE_POSITION = "wire_position";

    private WireSurvey wireSurvey;

    /**
     * Position of the last tapped row in the manager's list; -1 means no row has been tapped.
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
            // The saved position is used only if it still lies inside the reloaded list; otherwise
            // wireSurvey stays null.
            if (wirePosition >= 0 && wirePosition < WireDataManager.getInstance(WireManageActivity.this).getWireSurveys().size()) {
                wireSurvey = WireDataManager.getInstance(WireManageActivity.this).getWireSurveys().get(wirePosition);
            }
        }
        // After recreation the framework has already restored the fragment, so it is reused rather
        // than added a second time. The click listener is not restored with it and must be set
        // again in both cases.
        WireManageFragment listFragment = (WireManageFragment) getSupportFragmentManager().findFragmentById(R.id.frameTop);
        boolean isNewFragment = listFragment == null;
        if (isNewFragment) {
            listFragment = new WireManageFragment();
        }
        listFragment.setOnClickResultLinstener(position -> {
            wirePosition = position;
            wireSurvey = WireDataManager.getInstance(WireManageActivity.this).getWireSurveys().get(position);
        });
        if (isNewFragment) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.frameTop,listFragment);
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
        // Branches on the returned EXPORT_TYPE flag, not on the request code. True writes an .xls
        // file through exportSurveyData; false writes a .txt file through the other exporter.
        // Results other than OK are ignored.
        if (resultCode == Activity.RESULT_OK){
            String exportPath = data.getStringExtra(WireExportActivity.EXTRA_EXPORT_PATH);
            String fileName = data.getStringExtra(WireExportActivity.EXTRA_EXPORT_FILE_NAME);
            boolean isExportInventory = data.getBooleanExtra(WireExportActivity.EXPORT_TYPE, false);
            if (isExportInventory) {
                String exportFullPath = ProcessFileName(exportPath, fileName,".xls");
                exportFile(exportFullPath, true);
            } else {
                String exportFullPath = ProcessFileName(exportPath, fileName,".txt");
                exportFile(exportFullPath, false);
            }
        }
    }

    @Override
    public void finish() {
        // Dropping the shared instance makes the next visit reload wire.json.
        WireDataManager.clear();
        super.finish();
    }

    /**
     * Appends _1, _2 and so on before the extension until the path is unused. Example: with
     * /exp/w.txt and /exp/w_1.txt present, pathStr /exp, name w and .txt give /exp/w_2.txt.
     */
    protected String ProcessFileName(String pathStr, String name, String typeName) {
        String tstr = pathStr + "/" + name + typeName;
        File tfile = new File(tstr);
        int nIndex = 0;
        while (tfile.exists()) {
            ++nIndex;
            tstr = pathStr + "/" + name + "_" + nIndex + typeName;
            tfile = new File(tstr);
        }
        return tstr;
    }

    /**
     * Back cannot dismiss the dialog, so it stays until onNext or onError dismisses it.
     */
    public void exportFile(String filepathName, boolean isExportInventory) {
        DoDialog doDialog = new DoDialog(WireManageActivity.this);
        doDialog.enableKeyBack(false);
        doDialog.show();
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                File file = new File(filepathName);
                boolean result = false;
                if (isExportInventory) {
                    // wireSurvey is read here on the IO thread when the export runs, so it is the
                    // survey selected at that moment.
                    result = WireExportUtil.exportSurveyData(getApplicationContext(), file.getAbsolutePath(), wireSurvey);
                } else {
                    result = WireExportUtil.exportData2SouthMap(file.getAbsolutePath(), wireSurvey);
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        doDialog.dismiss();
                        // Errors thrown inside call arrive here on the main thread, and their
                        // message is shown as is.
                        ShowTipsInfo(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean result) {
                        doDialog.dismiss();
                        if (result) {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
                            // Only a successful export is reported with its full path and passed
                            // to the media scanner, so the file appears to other apps.
                            MediaScannerUtil.scanFile(WireManageActivity.this, new File(filepathName));
                        } else {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_fail));
                        }
                    }
                });
    }

}
