/*
 * Shows the wire names from WireDataManager in a list. Tapping a row offers three actions for that
 * wire: open the check list, open the calculation screen, or export results. The tapped position
 * is kept in mSelectWire, used by every action and by the later export callback, and saved across
 * activity recreation. Export goes to WireExportActivity to pick a folder and name.
 * onActivityResult then builds a non-clashing .xls path, and exportFile writes the survey on an IO
 * thread and reports the outcome on the main thread. finish calls WireDataManager.clear() before
 * closing.
 */
package com.garnovex.moudleCollect.wirecover.balance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.garnovex.moudleCollect.wirecover.WireActivity;
import com.garnovex.moudleCollect.wirecover.WireDataManager;
import com.garnovex.moudleCollect.wirecover.WireExportUtil;
import com.garnovex.moudleCollect.wirecover.activity.WireExportActivity;
import com.garnovex.moudleCollect.wirecover.model.WireSurvey;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 边角列表
 */
@Route(path = "/MoudleCollect/WireBalanceActivity")
public class WireBalanceActivity extends SimpleToolbarActivity {
    /**
     * Position of the tapped row, used both in wireNames and in WireDataManager's survey list, so
     * the two lists must stay in the same order. -1 means no row has been tapped yet.
     */
    private int mSelectWire = -1;
    //边走线集合
    private ArrayList<String> wireNames = new ArrayList<String>();

    private RecyclerView recyclerView;
    private BalanceAdapter balanceAdapter;

    //计算线
    private void onCalWire() {
        // Needs mSelectWire to be set by a row tap first. With -1, wireNames.get throws.
        Intent intent = new Intent(WireBalanceActivity.this, WireBalanceCalActivity.class);
        intent.putExtra("name", wireNames.get(mSelectWire));
        startActivity(intent);
    }


    /**
     * Returns the first path that does not exist yet, so an earlier export is not overwritten.
     * Example: path "/exp", name "w", extension ".xls". If /exp/w.xls and /exp/w_1.xls both exist,
     * the loop tries /exp/w_2.xls and returns it if it is free.
     */
    protected String ProcessFileName(String strExportPath, String strExportFileName, String strExportFileExtention) {
        String strResultFileName = strExportPath + "/" + strExportFileName + strExportFileExtention;
        File exportFilePath = new File(strResultFileName);

        int nCurFileIndex = 0;
        while (exportFilePath.exists()) {
            nCurFileIndex++;
            strResultFileName = strExportPath + "/" + strExportFileName + "_" + nCurFileIndex + strExportFileExtention;
            exportFilePath = new File(strResultFileName);
        }

        return strResultFileName;
    }

    public void exportFile(final String filepathName) {
        // The progress dialog is shown with back-key handling disabled. Only onNext or onError
        // dismiss it.
        final DoDialog doDialog = new DoDialog(WireBalanceActivity.this);
        doDialog.enableKeyBack(false);
        doDialog.show();
        // The survey is looked up by mSelectWire when the export runs on the IO thread, not when
        // the dialog opens.
        io.reactivex.Observable.<Boolean>create(emitter -> {
            File file = new File(filepathName);
            // The result of exportSurveyData is emitted as a single value. Any exception thrown
            // here goes to onError instead.
            boolean isSuccess = WireExportUtil.exportSurveyData(getApplicationContext(), file.getAbsolutePath(), WireDataManager.getInstance(WireBalanceActivity.this).getWireSurveys().get(mSelectWire));
            emitter.onNext(isSuccess);
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        // The dialog is dismissed before the tip, on the main thread because of
                        // observeOn.
                        doDialog.dismiss();
                        if (isSuccess) {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
                            // On success the new file is passed to MediaScannerUtil.scanFile along
                            // with the success message and path.
                            MediaScannerUtil.scanFile(WireBalanceActivity.this, new File(filepathName));
                        } else {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is shown as the tip, so no separate failure string
                        // appears on this path.
                        doDialog.dismiss();
                        ShowTipsInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void finish() {
        // Runs before super.finish(), so every exit that goes through finish() calls
        // WireDataManager.clear().
        WireDataManager.clear();
        super.finish();
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_data_activity_banlance_wire_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the export picker is handled; other results and request
        // codes are ignored.
        if (Activity.RESULT_OK == resultCode && requestCode == WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY) {
            final String mExportPath = data.getStringExtra("extra_export_path");
            final String mExportFileName = data.getStringExtra("extra_export_fileName");
            final String strExportFileExtention = ".xls";
            // The extension is fixed to .xls and is added after the name, so a name already ending
            // in .xls would get it twice.
            String strNowPathFileName = ProcessFileName(mExportPath, mExportFileName, strExportFileExtention);


            // Export starts right away. It reads mSelectWire, which the saved-state restore keeps
            // correct if the activity was recreated while the picker was open.
            exportFile(strNowPathFileName);


        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a pending export result still targets the same wire after recreation.
        outState.putInt("select_wire", mSelectWire);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before the list is built, falling back to -1 if the key is missing.
            mSelectWire = savedInstanceState.getInt("select_wire", -1);
        }
        setTitle(getString(R.string.wireModule));

        // The adapter gets this same list, so the row positions match WireDataManager's survey
        // indices.
        wireNames = WireDataManager.getInstance(this).getWireNames();
        recyclerView = findViewById(R.id.rvWireBalance);

        balanceAdapter = new BalanceAdapter(wireNames);
        //添加item点击事件
        balanceAdapter.setOnItemClickListener((adapter, view, position) -> {
            //检查,计算,导出
            ArrayList<String> items = new ArrayList<>();
            items.add(getResources().getString(R.string.wireCheck));
            items.add(getResources().getString(R.string.wireCal));
            items.add(getResources().getString(R.string.exprot_survey));
            // Set before the dialog opens, so all three actions, and any later export callback,
            // use this row.
            mSelectWire = position;
            SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(this, getResources().getString(R.string.please_select), items, -1, nIndex -> {
                    // The indices follow the order in which items were added: 0 is check, 1 is
                    // calculate, 2 is export.
                    if (nIndex == 0) {
                        //检查列表
                        Intent intentCheckList = new Intent(WireBalanceActivity.this, WireActivity.class);
                        intentCheckList.setAction("check");
                        // The check screen receives the index, not the name, so it resolves the
                        // wire by position.
                        intentCheckList.putExtra("index", mSelectWire);
                        startActivity(intentCheckList);
                    }
                    if (nIndex == 1) {
                        //计算线
                        onCalWire();
                    }
                    if (nIndex == 2) {
                        //导出成果
                        WireSurvey wireSurvey = WireDataManager.getInstance(WireBalanceActivity.this).getWireSurveys().get(mSelectWire);
                        // Export is refused for a wire with fewer than three station surveys, or
                        // with any station not fully surveyed, and a tip explains which case
                        // applies.
                        if (wireSurvey.getStationSurveys().size() < 3) {
                            ShowTipsInfo(getString(R.string.wireIsNotCompleted));
                            return;
                        }
                        if (!wireSurvey.isAllStationSurveyed()) {
                            ShowTipsInfo(getString(R.string.wireIsNotAllStationSurveyed));
                            return;
                        }

                        Intent intentExport = new Intent(WireBalanceActivity.this, WireExportActivity.class);
                        // The picker starts in the project's export directory, with "<wire
                        // name>_inventory" as the suggested file name.
                        intentExport.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
                        intentExport.putExtra("wire_name", wireSurvey.getWireName() + "_inventory");
                        // The chosen path comes back to onActivityResult under this request code.
                        startActivityForResult(intentExport, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
                    }
            });
            simpleOperaDialog.show();

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(balanceAdapter);
    }

    //重写RecyclerView的adapter
    static class BalanceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BalanceAdapter(@Nullable List<String> data) {
            super(R.layout.item_wire_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String wireName) {
            if (helper.itemView == null) {
                return;
            }
            // Rows alternate shades by the name's position in the data: index 0 gets #f2f2f2,
            // index 1 gets white, index 2 gets #f2f2f2 again.
            if (getData().indexOf(wireName) % 2 == 0) {
                helper.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            TextView textView = helper.itemView.findViewById(R.id.tvWireItem);
            textView.setText(wireName);

        }
    }
}
