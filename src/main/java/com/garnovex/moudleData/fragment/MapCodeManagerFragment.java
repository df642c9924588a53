/*
 * Shows stored map-code points as table rows, and lets the user search, delete and export them.
 * Rows are loaded from PointMapCodeManager into mRowsList, which getCountItem and
 * getItemArraryList read, so each change to it is followed by notifyDataAdapter. EventBus events
 * act only when their type equals codeIndex: message events re-filter the rows by name, and
 * refresh events clear the store or enter export selection. Delete and export work runs on an io
 * thread behind a DoDialog that the back key cannot close, and results are applied on the main
 * thread. Export runs onExport (store the selection, start CodeExportActivity), then
 * onActivityResult (build the path), then exportCodePoints.
 */
package com.garnovex.moudleData.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.activity.southmapcode.MapCodePoint;
import com.peldeno.ui.activity.southmapcode.PointMapCodeManager;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.ExportFileManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleData.activity.CodeExportActivity;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MapCodeManagerFragment extends CustomListViewFragData {

    /**
     * Request code that lets onActivityResult recognise the result coming back from
     * CodeExportActivity.
     */
    private static final int REQUEST_MAP_J_CODE_EXPORT = 160;

    /**
     * Rows currently displayed, which after a search are only the points whose names match
     * strSearch.
     */
    private final List<MapCodePoint> mRowsList = new ArrayList<>();
    /**
     * A null or empty value means no filter, so every point is shown.
     */
    private String strSearch = null;

    /**
     * Positions collected by deleteItem, then read and cleared by afterDelete.
     */
    private final List<Integer> deleteItemRecord = new ArrayList<>();
    /**
     * Positions chosen in onExport; exportCodePoints reads them after the export activity returns
     * a path.
     */
    private ArrayList<Integer> exportItemRecord = new ArrayList<>();

    private static final String ARG_PARAM1 = "codeIndex";
    /**
     * Replaced in onCreate by the value passed to newInstance; events carrying any other type are
     * ignored.
     */
    private int codeIndex = 0x00000002;
    /**
     * The match ignores case: with search "pt", the name "PT12" upper-cases to "PT12", which
     * contains "PT", so it matches. A null or empty search lets every point through.
     */
    private boolean IsStringInName(MapCodePoint content){
        if(strSearch == null){
            return true;
        }

        if(strSearch.isEmpty()){
            return true;
        }

        String strPointName = content.getPointName();
        return !(!strPointName.toUpperCase().contains(strSearch.toUpperCase())
                && !strPointName.toLowerCase().contains(strSearch.toLowerCase()));
    }

    /**
     * codeIndex goes into the arguments Bundle, so it survives fragment re-creation and is read
     * back in onCreate.
     */
    public static MapCodeManagerFragment newInstance(int codeIndex){

        MapCodeManagerFragment fragment = new MapCodeManagerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, codeIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void afterDelete() {
        // Key-back is disabled so the user cannot dismiss the dialog while the background delete
        // is running.
        final DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show();

        // Deletes are applied to a copy on the io thread; mRowsList, which the adapter reads, is
        // replaced only in onNext on the main thread.
        final List<MapCodePoint> rows = new ArrayList<>(mRowsList);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                // Each recorded position indexes into the copy, and a row is removed only when the
                // store reports that deleting its id succeeded.
                for(int i = 0; i < deleteItemRecord.size(); i++) {
                    int deleteIndex = deleteItemRecord.get(i);
                    if(PointMapCodeManager.getInstance(getActivity()).deleteCodePoint(rows.get(deleteIndex).getId())) {
                        rows.remove(deleteIndex);
                    }

                }

                // Emptied so that the next delete starts from fresh positions.
                deleteItemRecord.clear();

                emitter.onNext(true);
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {


            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

                // Contents are swapped rather than the reference, because mRowsList is final and
                // the adapter counts and reads it.
                mRowsList.clear();
                mRowsList.addAll(rows);
                notifyDataAdapter();
                doDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // Dismissing here keeps the non-cancellable dialog from staying on screen after a
                // failure.
                doDialog.dismiss();
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {


            }
        });
    }

    @Override
    protected void onItemChlick(int i) {

    }


    /**
     * This only records the position; the store and the list are changed later in afterDelete.
     */
    @Override
    protected void deleteItem(int deletePosition) {
        deleteItemRecord.add(deletePosition);
    }

    /**
     * Writes the mRowsList rows at the exportItemRecord positions to pathFileName on an io thread,
     * shows progress in the DoDialog, and reports the outcome in a read-only input dialog.
     */
    public void exportCodePoints(final String pathFileName) {
        final DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.show();

        // The listener is called from the export thread, so the text is posted to the UI thread;
        // for progress 3 of 10 it appends "3/10" to the export label.
        final ExportFileManager.ExportProgressListener listener = (progress, max) -> requireActivity().runOnUiThread(() -> doDialog.setText(getString(R.string.menu_export) + progress + "/" + max));

        final SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), false);
        // Not editable, so the input dialog serves only as a message box.
        dialog.setEdiable(false);

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                boolean exportRet = ExportFileManager.Instance(getActivity())
                        .exportFileMapCodePoints(pathFileName,
                                mRowsList,exportItemRecord, listener);
                emitter.onNext(exportRet);
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                doDialog.dismiss();
                String strMessage;
                // Selection mode is left whether the export succeeded or failed.
                exitSelectMode();
                if(aBoolean){
                    // The manager's counts from this export fill the success message: element 1
                    // first, then element 0, then the path.
                    int arrays[] = ExportFileManager.Instance(getActivity()).getCounts();
                    strMessage = String.format(getString(R.string.exportDataSuccessTip), arrays[1], arrays[0], pathFileName);
                    // Scanning makes the new file show up in the media index for other apps.
                    MediaScannerUtil.scanFile(getActivity(), new File(pathFileName));
                }else{
                    strMessage = getString(R.string.setting_item_trajectory_manager_export_fail);
                }

                dialog.setEtValue(strMessage);
                dialog.show();
            }

            @Override
            public void onError(Throwable e) {
                doDialog.dismiss();
                dialog.setEtValue(e.getMessage());
                dialog.show();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected int getCountItem() {
        return mRowsList.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int i) {
        // Column order must match recreateHead: name, code, two coordinates, Z, creation time.
        ArrayList<String> item = new ArrayList<>();
        MapCodePoint mapCodePoint = mRowsList.get(i);

        item.add(mapCodePoint.getPointName());
        item.add(mapCodePoint.getMapCode());
        // Coordinate order 0 shows N before E, and any other value shows E before N; recreateHead
        // uses the same test so the headers line up.
        if(ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0 ){
            item.add(ControlGlobalConstant.showDistanceText(mapCodePoint.getN()));
            item.add(ControlGlobalConstant.showDistanceText(mapCodePoint.getE()));
        }else{
            item.add(ControlGlobalConstant.showDistanceText(mapCodePoint.getE()));
            item.add(ControlGlobalConstant.showDistanceText(mapCodePoint.getN()));
        }
        item.add(ControlGlobalConstant.showDistanceText(mapCodePoint.getZ()));
        // Creation time (milliseconds, as the point's savers store it) is shown in the device's
        // default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getDefault());
        // Long.parseLong throws NumberFormatException if the stored creation time is not a plain
        // number.
        item.add(formatter.format(Long.parseLong(mapCodePoint.getCreateTime())));

        return item;

    }

    @Override
    public void initData() {
        setShowSeq(false);
        setShowAdd(false);
        setSelectMore(false);

        // Loads every stored point, with no search filter, before the base class sets up the list.
        mRowsList.clear();
        mRowsList.addAll(PointMapCodeManager.getInstance(getActivity()).getCodePoints());

        super.initData();

        // Runs after super.initData(), which the mRootView lookups follow; it hides both image
        // views for this list.
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so data is only read when the activity returned
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_MAP_J_CODE_EXPORT) {
            String exportPath = data.getStringExtra("extra_export_path");
            String fileName = data.getStringExtra("extra_export_fileName");

            // Directory, name and the ".dat" extension are combined by processFilePath into the
            // target file path.
            String filePathName = IOFileManage.processFilePath(exportPath, fileName, ".dat");
            exportCodePoints(filePathName);
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            codeIndex = getArguments().getInt(ARG_PARAM1);
        }

        // Registered here and unregistered in onDestroy, so events stop arriving once the fragment
        // is destroyed.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, so mRowsList and the adapter are changed directly.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack eventCallBackInfo) {
        if(eventCallBackInfo == null){
            return;
        }

        if(eventCallBackInfo.getType() == codeIndex){
            // ID 1001 clears the store. The rows are emptied only if the clear succeeded, but
            // selection mode is exited and the adapter refreshed in both cases.
            if(eventCallBackInfo.getID() == 0x00000000 + 1001){
                boolean isSuccess = PointMapCodeManager.getInstance(getActivity()).clearCodePoint();
                if(isSuccess){
                    mRowsList.clear();
                }
                exitSelectMode();
                notifyDataAdapter();
            }else if(eventCallBackInfo.getID() == 0x00000000 + 1002) {
                enterExportSelectMode();
            }else if(eventCallBackInfo.getID() == 0x00000000 + 1003) {
                enterExportSelectMode();
            }
        }
    }


    /**
     * A search event stores its text in strSearch, so later filtering uses the latest query.
     */
    public void onEventMainThread(EventRegister.MessageEvent mess) {
        if(mess == null){
            return;
        }

        if(mess.getTYPE() != codeIndex){
            return;
        }
        strSearch = mess.getMess();
        // Filtering starts from the full store each time, so a shorter query widens the result
        // again instead of narrowing the previous one.
        List<MapCodePoint> mapCodePoints = PointMapCodeManager.getInstance(getActivity()).getCodePoints();
        mRowsList.clear();
        for(int i = 0; i < mapCodePoints.size(); i++){
            if(IsStringInName(mapCodePoints.get(i))){
                mRowsList.add(mapCodePoints.get(i));
            }
        }
        notifyDataAdapter();
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> result = new ArrayList<>();
        result.add(getString(R.string.pointName));
        result.add(getString(R.string.jcode));
        if(ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0 ){
            result.add(getString(R.string.N));
            result.add(getString(R.string.E));
        }else{
            result.add(getString(R.string.E));
            result.add(getString(R.string.N));
        }
        result.add(getString(R.string.Z));
        result.add(getString(R.string.setting_item_collect_condition_time_title));
        return result;
    }

    @Override
    protected void onExport(List<Integer> selectList) {
        // With nothing selected, only a toast is shown and no export screen opens.
        if (selectList.size() == 0) {
            ToastUtil.showToast(getActivity(), getString(R.string.No_item_is_selected));
            return;
        }
        exportItemRecord = (ArrayList<Integer>) selectList;

        Intent intent = new Intent(getActivity(), CodeExportActivity.class);
        // The export screen opens on the current project's export data directory.
        intent.putExtra("extra_crrent_path", ProjectManage.GetInstance().GetExportDataDirectory());
        startActivityForResult(intent, REQUEST_MAP_J_CODE_EXPORT);
    }

}
