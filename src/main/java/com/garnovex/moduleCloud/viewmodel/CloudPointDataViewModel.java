/*
 * Manages a task's point-cloud entries and files. It lists and deletes points; lists, deletes,
 * uploads and downloads files; and reads one file's access rights. Results go to observable fields
 * and to returnCode. Deletions chain a refresh that uses the base class's currentSelectTask, so
 * they target the task selected when this view model was built. Downloads are written under
 * filePath, or under the project's map-data directory when filePath is unset, but only after the
 * target path is checked to resolve inside that directory.
 */
package com.garnovex.moduleCloud.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.CloudFileBean;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;
import com.garnovex.southcloud.network.base.IProgressListener;
import com.garnovex.southcloud.network.repository.DownloadRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudPointDataViewModel extends CloudBaseViewModel {
    public ObservableField<ArrayList<TaskPointInfoBean.TaskPointInfo>> taskPointData =
            new ObservableField<>();
    public ObservableField<ArrayList<CloudFileBean>> taskFiles =
            new ObservableField<>();
    /**
     * Unlike CloudFileLimitViewModel, this keeps the whole return code, with data already
     * converted to a CloudFileBean.
     */
    public ObservableField<CloudReturnCode<CloudFileBean>> taskRight = new ObservableField<>();
    private final DownloadRepository downloadRepository = new DownloadRepository();
    /**
     * Looked up once from ProjectManage when the view model is created.
     */
    private final String defaultPath = ProjectManage.GetInstance().GetMapDataDirectory();
    /**
     * Public and nullable. Null means downloads go to defaultPath.
     */
    public String filePath;
    /**
     * Bound to the main looper, so upload callbacks can post their toasts to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public CloudPointDataViewModel() {
        super();
    }

    private String getSaveFilePath() {
        if (filePath == null) {
            return defaultPath;
        }
        return filePath;
    }

    /**
     * 返回文件在保存目录下的路径，不在保存目录内时返回 null
     */
    private String resolveSaveFilePath(String fileName) {
        String base = getSaveFilePath();
        String path = base + "/" + fileName;
        try {
            // Both paths are made canonical, which resolves ".." and links before the comparison.
            // For example, with base "/data/map" and fileName "../x.txt", the result is
            // "/data/x.txt", which is rejected.
            String basePath = new File(base + "/").getCanonicalPath();
            // The trailing separator stops sibling directories from passing. Without it, base
            // "/data/map" would accept "/data/mapping/a" as a prefix match.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (!new File(path).getCanonicalPath().startsWith(prefix)) {
                return null;
            }
        } catch (IOException e) {
            // A canonicalization failure is treated the same as a path outside the directory.
            return null;
        }
        return path;
    }

    /**
     * 获取云点
     */
    public void getTaskCloudPoint(TaskBean taskBean) {
        showDialog();
        repository.queryCloudPointList(taskBean.id + "", "").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A literal 200, the same value as netCodeSuccess.
                if (response.code() == 200) {
                    CloudReturnCode returnCode =
                            GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if (returnCode.code.compareTo("0") == 0) {

                        ArrayList<TaskPointInfoBean.TaskPointInfo> taskPoint =
                                new ArrayList<>();
                        // data is cast to a raw list, and each element is converted from Gson's
                        // generic map into a TaskPointInfo.
                        for (int i = 0; i < ((ArrayList) returnCode.data).size(); i++) {
                            taskPoint.add(GsonUtils.fromJson(GsonUtils.toJson(((ArrayList) returnCode.data).get(i)),
                                    TaskPointInfoBean.TaskPointInfo.class));
                        }
                        taskPointData.set(taskPoint);
                    }
                }
                // Dismissed for every HTTP status. A non-"0" code leaves taskPointData unchanged
                // and shows no toast.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // networkException toasts and dismisses the dialog. No listener is notified here.
                networkException(null);
            }
        });
    }

    /**
     * 删除点云
     */
    public void delTaskCloudPoint(TaskPointInfoBean.TaskPointInfo taskPoint,
                                  CloudReturnCodeListener listener) {
        showDialog();
        repository.removeTaskPoint(taskPoint.id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode returnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if (returnCode.code.compareTo("0") == 0) {
                        success(listener, returnCode);
                        // Reloads the point list, which shows its own dialog, for the task
                        // captured at construction.
                        getTaskCloudPoint(currentSelectTask);
                    } else {
                        error(listener);
                    }
                }
                // A non-200 status reaches this line without calling the listener.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                networkException(listener);
            }
        });

    }

    /**
     * 删除任务文件
     */
    public void delFileInTask(String fileID) {
        showDialog();
        repository.removeTaskFile(fileID).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode returnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if (returnCode.code.compareTo("0") == 0) {
                        // Refreshes the file list. getTaskCloudFile returns early if
                        // currentSelectTask is null.
                        getTaskCloudFile(currentSelectTask);
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
               networkException(null);
            }
        });
    }
    /**
     * 获取任务文件列表
     */
    public void getTaskCloudFile(TaskBean taskBean) {
        // A null task returns before any dialog is shown or request is sent.
        if (taskBean == null) {
            return;
        }
        showDialog();
        repository.queryTaskFileList(taskBean.id + "").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    CloudReturnCode returnCode =
                            GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);

                    if (returnCode.code.compareTo("0") == 0) {
                        ArrayList<CloudFileBean> cloudFileBean = new ArrayList<>();
                        for (int i = 0; i < ((ArrayList) returnCode.data).size(); i++) {
                            cloudFileBean.add(GsonUtils.fromJson(GsonUtils.toJson(((ArrayList) returnCode.data).get(i)),
                                    CloudFileBean.class));
                        }
                        taskFiles.set(cloudFileBean);
                        // Also posts the return code so observers of returnCode learn the list was
                        // loaded. postValue works from any thread.
                        CloudPointDataViewModel.this.returnCode.postValue(returnCode);
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                networkException(null);
            }
        });
    }


    /**
     * 获取云任务权限
     */
    public void getCloudFileRight(TaskBean taskBean, String fileID) {
        showDialog();
        repository.queryAccessRightsList(taskBean.id + "", fileID).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.code() == netCodeSuccess) {
                    CloudReturnCode<CloudFileBean> returnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if (returnCode.code.compareTo("0") == 0) {
                        returnCode.data = GsonUtils.fromJson(GsonUtils.toJson(returnCode.data), CloudFileBean.class);
                        // Publishes the whole return code, with data converted into a
                        // CloudFileBean.
                        taskRight.set(returnCode);
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                networkException(null);
            }
        });
    }

    /**
     * 上传任务文件
     */
    public void uploadFileToTask(File file, CloudReturnCodeListener listener) {
        showDialogNotDelayControl();
        // Uploads into the task from currentSelectTask. The progress listener only handles the
        // finish and failure toasts.
        repository.uploadCloud2File(currentSelectTask.id + "", file, new IProgressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(long rate, long position) {
                    }

                    @Override
                    public void onFinished() {
                        // Only shows the toast. The dialog is dismissed in onResponse.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SSToastUtil.showShort(R.string.cloud_upload_seccess);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SSToastUtil.showShort(errorInfo);
                                // Dismisses the dialog here because the upload reported a failure
                                // itself.
                                dismissDialog();
                            }
                        });
                    }
                }
        ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Dismissed before the listener runs, so a request it starts keeps its own dialog.
                dismissDialog();
                if (response.code()==netCodeSuccess){
                    CloudReturnCode returnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    // The parsed return code is passed on whatever its code field holds. Only a
                    // non-200 status gives null.
                    listener.returnStatus(returnCode);
                } else {
                    listener.returnStatus(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                networkException(listener);
            }
        });

    }


    /**
     * 下载文件
     */
    public void downloadFile(CloudFileBean cloudFileBean, DownloadRepository.DownloadListener listener) {
        // This overload leaves all feedback to the caller's listener. A rejected path is reported
        // through onError with the operator_fail text, and no request is sent.
        String savePath = resolveSaveFilePath(cloudFileBean.fileName);
        if (savePath == null) {
            if (listener != null) {
                listener.onError(StringUtils.getString(R.string.operator_fail));
            }
            return;
        }
        downloadRepository.download(cloudFileBean.fileUrl,
                savePath, listener);
    }

    /**
     * 下载文件
     */
    public void downloadFile(CloudFileBean cloudFileBean) {
        String targetPath = resolveSaveFilePath(cloudFileBean.fileName);
        if (targetPath == null) {
            SSToastUtil.showShort(R.string.operator_fail);
            return;
        }
        // This overload manages its own dialog and toasts, and shows the dialog only once the path
        // has passed the check.
        showDialogNotDelayControl();
        downloadRepository.download(cloudFileBean.fileUrl,
                targetPath, new DownloadRepository.DownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int totalSize, int progress) {
                    }

                    @Override
                    public void onFinish(String savePath) {
                        // Download callbacks are switched to the UI thread before the dialog and
                        // toast are touched.
                        ThreadUtils.runOnUiThread(() -> {
                            dismissDialog();
                            // The success text is a format string filled with the saved file's
                            // path.
                            SSToastUtil.showShort(String.format(StringUtils.getString(R.string.download_success)
                                    , savePath));
                        });
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                SSToastUtil.showShort(errorMsg);
                            }
                        });
                    }
                });
    }
}
