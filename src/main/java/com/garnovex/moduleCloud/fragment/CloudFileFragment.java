/*
 * Shows the files attached to the currently selected cloud task, lets the user pick a local .dxf,
 * .dwg or .dat file to upload to it, and offers per-file actions. A file picked through a routed
 * import screen comes back in onActivityResult, goes to the shared CloudPointDataViewModel for
 * upload, and then the task's file list is fetched again. The fragment learns of list changes by
 * adding taskFilesCallBack to viewModel.taskFiles in onResume or after an upload, and removes it
 * in onPause. The isUploadFile flag links these steps so the resume that follows an upload does
 * not start a second fetch.
 */
package com.garnovex.moduleCloud.fragment;

import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.garnovex.componentthirdfram.interfaces.ICloudDialogService;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.CloudFileLimitActivity;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.CloudFileBean;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.IndexAppBean;
import com.garnovex.moduleCloud.viewmodel.CloudBaseViewModel;
import com.garnovex.moduleCloud.viewmodel.CloudPointDataViewModel;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcloud.SpUtils4SouthCloud;

import java.io.File;
import java.util.ArrayList;

public class CloudFileFragment extends Fragment {

    /**
     * Obtained from the host activity's ViewModelProvider, so this instance is shared with
     * anything else that asks that activity for CloudPointDataViewModel.
     */
    private CloudPointDataViewModel viewModel;
    private View mRootView;
    private RecyclerView recyclerView;
    private FileAdapter fileAdapter;
    private TextView tvTips;
    /**
     * Set once in onCreateView by comparing the task's createUser with the stored user mobile; it
     * decides which menu entries each file shows and what each menu index means.
     */
    private boolean isCreateUser;
    /**
     * True from the moment a picked file is sent for upload until the next onPause, so the
     * onResume that follows the import screen leaves the fetch and the callback to the upload
     * listener.
     */
    private boolean isUploadFile;

    private void initView() {
        // Opens the routed import screen with request code 1000, which onActivityResult matches,
        // and passes the allowed patterns and the project's input-data folder as the starting
        // path.
        mRootView.findViewById(R.id.tv_chooseFile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> typeList = new ArrayList<>();
                typeList.add("*.dxf");
                typeList.add("*.dwg");
                typeList.add("*.dat");

                ARouter
                        .getInstance()
                        .build("/MoudleData/DataFileImportActivity")
                        .withStringArrayList("extra_file_type_list", typeList)
                        .withString("extra_crrent_path", ProjectManage.GetInstance().GetInputDataDirectory())
                        .navigation(getActivity(), 1000);
            }
        });

        tvTips = mRootView.findViewById(R.id.tvTips);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fileAdapter = new FileAdapter(R.layout.layout_cloud_file_list_item);
        recyclerView.setAdapter(fileAdapter);
    }

    /**
     * Returns true, after showing a toast and the "no task" tip in place of the list, when
     * validUsingTask holds Boolean.FALSE; a null value counts as having a task.
     */
    private boolean isUseTask() {
        if (Boolean.FALSE.equals(CloudApiManager.getInstance().validUsingTask.get())) {
            ToastUtils.showShort(R.string.current_no_task);
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(R.string.current_no_task);
            recyclerView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the import screen opened with code 1000 are handled here.
        if (requestCode == 1000) {
            if (data == null) {
                return;
            }
            String selectedMsg = data.getStringExtra("extra_import_file_path");
            // An empty path means no file was chosen, so nothing is uploaded and isUploadFile
            // stays false.
            if (selectedMsg.isEmpty()) {
                return;
            }
            // Set before the upload starts because onResume runs right after this method; with the
            // flag set, onResume skips its own fetch and callback.
            isUploadFile = true;
            viewModel.uploadFileToTask(new File(selectedMsg), new CloudBaseViewModel.CloudReturnCodeListener() {
                @Override
                public void returnStatus(CloudReturnCode returnCode) {
                    // Whatever return code the upload reports, the callback is added and the list
                    // is fetched again, so the screen reflects the task's current files.
                    viewModel.taskFiles.addOnPropertyChangedCallback(taskFilesCallBack);
                    viewModel.getTaskCloudFile(CloudApiManager.getInstance().currentSelectTask.getValue());
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_cloud_file_fragment, container, false);
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(CloudPointDataViewModel.class);
        // Reads createUser from the current task with no null check, so a task must already be
        // selected before this fragment is created.
        isCreateUser = CloudApiManager.getInstance().currentSelectTask.getValue().createUser.compareTo(SpUtils4SouthCloud.getUserMobile()) == 0;
        initView();
        return mRootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the callback stops list updates from touching the views while the fragment is
        // paused; clearing the flag lets the next plain resume fetch again.
        viewModel.taskFiles.removeOnPropertyChangedCallback(taskFilesCallBack);
        isUploadFile = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When an upload is pending, its listener adds the callback and fetches instead.
        if (!isUploadFile) {
            viewModel.getTaskCloudFile(CloudApiManager.getInstance().currentSelectTask.getValue());
            viewModel.taskFiles.addOnPropertyChangedCallback(taskFilesCallBack);
        }
        // Runs on every resume, so a lost task hides the list even when no fetch is started.
        isUseTask();
    }

    private Observable.OnPropertyChangedCallback taskFilesCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ArrayList<CloudFileBean> fileList = viewModel.taskFiles.get();
            // The task check comes first, so with no valid task the "no task" tip wins over both
            // the empty-file tip and the list.
            if (isUseTask()) {
                return;
            }

            // A null, empty or not-yet-created list shows the "task has no file" tip instead of
            // the RecyclerView.
            if (fileList == null || fileAdapter == null || fileList.size() == 0) {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(R.string.current_task_no_file);
                recyclerView.setVisibility(View.GONE);
            } else {
                tvTips.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                fileAdapter.setNewData(fileList);
            }
        }
    };

    /**
     * Binds each CloudFileBean to a row showing its name and creation time, plus a menu button.
     */
    private class FileAdapter extends BaseQuickAdapter<CloudFileBean, BaseViewHolder> {

        public FileAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, CloudFileBean item) {
            TextView textView = holder.itemView.findViewById(R.id.tvName);
            textView.setText(item.fileName);

            TextView tvDate = holder.itemView.findViewById(R.id.tv_date);
            tvDate.setText(item.createTime);

            holder.itemView.findViewById(R.id.ivTab).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<IndexAppBean> sourceList = new ArrayList<>();

                    // Only the task creator gets the remove and access-limit entries, placed
                    // before download, so the menu holds three entries for the creator and one for
                    // anyone else.
                    if (isCreateUser) {
                        IndexAppBean deleteBean = new IndexAppBean();
                        deleteBean.setAppName(getString(R.string.cloud_remove));
                        deleteBean.setIconRes(R.mipmap.cloud_delete);
                        sourceList.add(deleteBean);

                        IndexAppBean accessBean = new IndexAppBean();
                        accessBean.setAppName(getString(R.string.operation));
                        accessBean.setIconRes(R.mipmap.cloud_limited_access);
                        sourceList.add(accessBean);
                    }

                    IndexAppBean downloadBean = new IndexAppBean();
                    downloadBean.setAppName(getString(R.string.file_download));
                    downloadBean.setIconRes(R.mipmap.cloud_file_download);
                    sourceList.add(downloadBean);

                    ICloudDialogService iCloudDialogService = ImlProviderCreator.getICloudDialogServiceProvider();
                    iCloudDialogService.setList(sourceList);
                    iCloudDialogService.setSourceListener(new OnSelectSourceListener() {
                        @Override
                        public void onSelect(int index) {
                            // Index 0 is remove for the creator but download for others, whose
                            // only entry is download; for example a non-creator tapping the single
                            // entry gets index 0 and the file is downloaded.
                            if (index == 0) {
                                if (isCreateUser) {
                                    viewModel.delFileInTask(item.id + "");
                                } else {
                                    viewModel.downloadFile(item);
                                }
                            } else if (index == 1) {
                                // The file id goes in the intent's action string rather than an
                                // extra, so CloudFileLimitActivity must read it from there.
                                Intent intent = new Intent(getActivity(), CloudFileLimitActivity.class);
                                intent.setAction(item.id + "");
                                startActivity(intent);
                            } else if (index == 2) {
                                viewModel.downloadFile(item);
                            }
                        }
                    });

                    // The creator's three-entry menu is shown at a fixed size taken from dimension
                    // resources; the one-entry menu uses the service's default size.
                    if (isCreateUser) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_375dp),
                                getResources().getDimensionPixelSize(R.dimen.dimen_214dp));
                        iCloudDialogService.showDialog(getActivity(), lp);
                    } else {
                        iCloudDialogService.showDialog(getActivity());
                    }


                }
            });
        }
    }
}
