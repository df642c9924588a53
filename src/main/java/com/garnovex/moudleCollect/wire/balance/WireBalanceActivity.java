/*
 * Lists stored wire names and offers check, balance calculation or inventory export for the tapped
 * wire. mSelectWire indexes both the name list and WireDataManager's survey list, and it is kept
 * in saved state so it survives recreation while the export screen is open. The export flow goes
 * through WireExportActivity to pick a folder and name. onActivityResult then makes the file name
 * unique and hands it to exportFile. exportFile writes the survey on an io thread behind a
 * progress dialog that the back key cannot close, and reports the result on the main thread.
 * finish clears WireDataManager.
 */
package com.garnovex.moudleCollect.wire.balance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.garnovex.moudleCollect.wire.WireDataManager;
import com.garnovex.moudleCollect.wire.WireExportUtil;
import com.garnovex.moudleCollect.wire.activity.WireActivity;
import com.garnovex.moudleCollect.wire.activity.WireExportActivity;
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
import java.util.ArrayList;
import java.util.List;

public class WireBalanceActivity extends SimpleToolbarActivity {
    /**
     * Replaced in onCreate by the manager's name list, which the adapter then displays.
     */
    private ArrayList<String> wireNames = new ArrayList<>();
    private RecyclerView recyclerView;
    private BalanceAdapter balanceAdapter;
    /**
     * Stays -1 until a row is tapped or a saved value is restored.
     */
    private int mSelectWire = -1;

    static class BalanceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public BalanceAdapter(@Nullable List<String> data) {
            super(R.layout.item_wire_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (helper.itemView == null){
                return;
            }
            // Rows are striped by index: even rows (0, 2, 4…) are grey and odd rows are white.
            long sumLineNum = getData().indexOf(item)%2;
            if (sumLineNum == 0){
                helper.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            }else {
                helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            ((TextView)helper.itemView.findViewById(R.id.tvWireItem)).setText(item);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that an export result arriving after recreation still targets the wire the user
        // chose.
        outState.putInt("select_wire", mSelectWire);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored only when the activity is recreated. A fresh start keeps -1.
            mSelectWire = savedInstanceState.getInt("select_wire", -1);
        }
        setTitle(getString(R.string.wireModule));
        wireNames = WireDataManager.getInstance(this).getWireNames();

        recyclerView = findViewById(R.id.rvWireBalance);
        balanceAdapter = new BalanceAdapter(wireNames);
        balanceAdapter.setOnItemClickListener((adapter, view, position) ->{
            // The order of these labels defines the type values 0, 1 and 2 handled in the callback
            // below.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(getResources().getString(R.string.wireCheck));
            arrayList.add(getResources().getString(R.string.wireCal));
            arrayList.add(getResources().getString(R.string.exprot_survey));
            mSelectWire = position;
            final SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(this, getResources().getString(R.string.please_select), arrayList, -1, type -> {
                if (type == 0){
                    Intent intent = new Intent(WireBalanceActivity.this, WireActivity.class);
                    // Opens WireActivity in check mode with startActivity, so no result comes
                    // back.
                    intent.setAction("check");
                    intent.putExtra("index",mSelectWire);
                    startActivity(intent);
                }else if (type == 1){
                    onCalWire();
                }else if (type == 2){
                    WireSurvey wireSurvey = WireDataManager.getInstance(WireBalanceActivity.this).getWireSurveys().get(mSelectWire);
                    // Export needs at least three stations, all of them surveyed. Either failure
                    // shows a tip and returns without opening the export screen.
                    if (wireSurvey.getStationSurveys().size()<3){
                        ShowTipsInfo(getString(R.string.wireIsNotCompleted));
                        return;
                    }
                    if (!wireSurvey.isAllStationSurveyed()){
                        ShowTipsInfo(getString(R.string.wireIsNotAllStationSurveyed));
                        return;
                    }
                    Intent intent1 = new Intent(WireBalanceActivity.this, WireExportActivity.class);
                    intent1.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
                    intent1.putExtra("wire_name",wireSurvey.getWireName()+"_inventory");
                    // Only the path and name are passed here, with no export_type extra.
                    startActivityForResult(intent1, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
                }
            });
            simpleOperaDialog.show();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(balanceAdapter);
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_data_activity_banlance_wire_list;
    }

    private void onCalWire(){
        Intent intent = new Intent(this,WireBalanceCalActivity.class);
        // Here mSelectWire indexes wireNames, the same list the adapter shows.
        intent.putExtra("name",wireNames.get(mSelectWire));
        startActivity(intent);
    }

    // appends "_n" to the file name until it no longer exists
    protected String ProcessFileName(String exportPathNameVal, String filepathNameVal, String extenstionNameVal ) {
        // For example, with folder "/exp", name "W1" and ".xls": if /exp/W1.xls exists it tries
        // /exp/W1_1.xls, then /exp/W1_2.xls, and returns the first path not found. No file is
        // created here.
        String strRet =  exportPathNameVal+ "/" + filepathNameVal + extenstionNameVal ;
        File newFile = new File(strRet);
        int count = 0 ;
        while(newFile.exists())
        {
            count ++ ;
            strRet = exportPathNameVal+ "/" + filepathNameVal + "_"+ count + extenstionNameVal ;
            newFile = new File(strRet);
        }
        return strRet ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful inventory export request is handled. Cancelled results and other
        // request codes are ignored.
        if(resultCode == Activity.RESULT_OK && requestCode == WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY){
            String filePath = data.getStringExtra("extra_export_path");
            String fileName = data.getStringExtra("extra_export_fileName");

            // The ".xls" extension is added before the uniqueness check, so the check tests the
            // real file name.
            this.exportFile(ProcessFileName(filePath, fileName, ".xls"));
        }
    }

    public void exportFile(final String filepathName) {
        final DoDialog doDialog = new DoDialog(this);
        // The back key is disabled, so the dialog closes only in onNext or onError.
        doDialog.enableKeyBack(false);
        doDialog.show();

        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) {
                File exportAllFile = new File(filepathName);
                // Emits the boolean success flag from WireExportUtil for the survey at
                // mSelectWire, read when the io work runs.
                e.onNext(WireExportUtil.exportSurveyData(getApplicationContext(),
                                                        exportAllFile.getAbsolutePath(),
                                                        WireDataManager.getInstance(WireBalanceActivity.this).getWireSurveys().get(mSelectWire)));
                e.onComplete();
            }
        });

        // The export runs on an io thread and the results come back on the main thread, because
        // they dismiss the dialog and show tips.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean isExportSuccess) {
                        doDialog.dismiss();
                        if (isExportSuccess) {
                            // On success the tip shows the full exported path, and the new file is
                            // passed to MediaScannerUtil.
                            ShowTipsInfo( getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
                            MediaScannerUtil.scanFile(WireBalanceActivity.this, new File(filepathName));
                        } else {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_fail));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        doDialog.dismiss();
                        // An exception thrown during export is reported by its message after the
                        // dialog is dismissed.
                        ShowTipsInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void finish() {
        // Clears WireDataManager whenever this screen finishes, before the base finish runs.
        WireDataManager.clear();
        super.finish();
    }

}
