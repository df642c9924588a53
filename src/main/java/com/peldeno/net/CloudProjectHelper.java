/*
 * Drives the sync of local projects with a remote file-sync service for one UI screen, turning
 * service callbacks into dialogs, toasts and project reloads. Public entry points check whether
 * the current project exists remotely, upload it, or list remote projects for download, and each
 * one feeds the choice of what to do next. Remote state is compared with a per-project JSON record
 * of file id and update time, which download and upload write back. Callbacks arrive off the main
 * thread and are sent to it through runOnMainThread before any UI work. Request tags gathered in a
 * shared list let cancelRequest dispose the oldest pending request.
 */
package com.peldeno.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.peldeno.bean.CloudErrorBean;
import com.peldeno.bean.CloudFileDataBean;
import com.peldeno.bean.LocalFileDataBean;
import com.peldeno.bean.ProjectBeanBean;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.cloudservice.IFileSyncInterface;
import com.peldeno.cloudservice.IResponseListener;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SelectProjectView;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.DialogFactory;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectCloudServiceConfig;
import com.garnovex.project.ProjectManage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Callers must supply a bound service interface and a listener that owns the progress dialog, the
 * service binding and project reopening.
 */
public class CloudProjectHelper {

    private Context mContext;
    private IFileSyncInterface mFileSyncInterface;
    OnOptionListener mOptionListener;
    /**
     * FIFO of request tags in the form "<mobile>-<operation>", appended only after a remote call
     * returns without throwing and consumed from the front by cancelRequest; synchronized because
     * appends and removals come from different threads.
     */
    private volatile List<String> lastRequestTag = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Root storage path, read once at construction, so later changes to the configured directory
     * are not seen by this instance.
     */
    private String mSdFilePath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();

    private String mSoftwareDirName = ProjectManage.strSoftwareDirectoryName;
    Gson mGson = new Gson();

    public CloudProjectHelper(@NonNull Context context, @NonNull IFileSyncInterface fileSyncInterface, @NonNull OnOptionListener optionListener) {
        mContext = context;
        mFileSyncInterface = fileSyncInterface;
        mOptionListener = optionListener;
    }

    /**
     * Shows the waiting dialog, then asks the service whether "<projectName>.zip" exists under the
     * cloud parent folder; the caller's listener decides what each outcome means and must close
     * the dialog itself, which every caller does in onComplete.
     */
    private void checkHasExistProject(String projectName, IResponseListener responseListener) {
        String token = ProgramConfigWrapper.GetInstance(mContext).getToken();
        String mobile = ProgramConfigWrapper.GetInstance(mContext).getMobile();
        try {
            mOptionListener.showDialog(mContext.getResources().getString(R.string.cloud_wating));
            String fileName = String.format("%s.zip", projectName);
            mFileSyncInterface.checkFileExist(token, mobile, ProjectManage.getCloudParentId(), fileName, responseListener);
            lastRequestTag.add(String.format("%s-%s", mobile, "checkFileExist"));
        } catch (RemoteException e) {
            e.printStackTrace();
            mOptionListener.closeDialog();
            showToast(mContext.getResources().getString(R.string.cloud_service_is_not_running));
        }
    }

    /**
     * Downloads the cloud file into the local project folder and then opens it; on success it
     * records id and lastTime as the local copy's version, which later comparisons in
     * selectDownloadProject and clickUpload read back.
     */
    private void download(String projectName, String id, String md5, final long lastTime) {
        String token = ProgramConfigWrapper.GetInstance(mContext).getToken();
        String mobile = ProgramConfigWrapper.GetInstance(mContext).getMobile();

        final String dir = getProjectDir((projectName));
        try {
            mOptionListener.showDialog(mContext.getResources().getString(R.string.cloud_updating));
            mFileSyncInterface.download(token, mobile, id, md5, dir, new IResponseListener.Stub() {
                @Override
                public void onNext(final String responseStr) {//这里更新读取数据
                    // Blocks the callback thread for one second before the folder is checked on
                    // the main thread.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // A download counts as valid only if the folder holds a file named
                            // after the folder plus ".gp"; for ".../ProjectData/Site" that is
                            // "Site.gp".
                            boolean isOk = false;
                            File projectFile = new File(dir);
                            if (projectFile.isDirectory()) {
                                String projectFileName = String.format("%s.gp", projectFile.getName());
                                File[] files = projectFile.listFiles();
                                for (File file : files) {
                                    if (projectFileName.equals(file.getName())) {
                                        isOk = true;
                                    }
                                }
                            }

                            // An invalid result is removed from disk so no broken project folder
                            // stays behind, and nothing is recorded or reopened.
                            if (!isOk) {
                                IOFileManage.deleteFile(projectFile);
                                showToast(mContext.getResources().getString(R.string.cloud_project_is_error));
                                return;
                            }

                            // Stores the version record that marks this local copy as matching
                            // cloud file id at time lastTime.
                            ProjectCloudServiceConfig.getInstance().writeJsonData(projectName, mGson.toJson(new LocalFileDataBean(id, lastTime)));
                            // Registers the project's GeoPackage as an external link only when the
                            // survey manager does not already know the project, so repeated
                            // downloads do not import it twice.
                            if (!SurveyManager.mGeoManager.exists(projectName)) {
                                String fileName = getProjectDir(projectName) + "/Survey/" + projectName + ".gpkg";
                                SurveyManager.mGeoManager.importGeoPackageAsExternalLink(new File(fileName), projectName, true);
                            }
                            mOptionListener.reOpenCurrentProject(projectName);
                        }
                    });
                }

                @Override
                public void onError(String errorMsg) {
                    // Error bodies are parsed as CloudErrorBean; the token check and toast then
                    // run on the main thread because they touch UI and service binding.
                    final CloudErrorBean errorBean = mGson.fromJson(errorMsg, CloudErrorBean.class);
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            handleTokenExpired(errorBean.isTokenExpired());
                            showToast(errorBean.getInfo());
                        }
                    });
                }

                @Override
                public void onComplete() {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            mOptionListener.closeDialog();
                        }
                    });
                }
            });
            // Tag "<mobile>-download" lets cancelRequest dispose this transfer.
            lastRequestTag.add(String.format("%s-%s", mobile, "download"));
        } catch (RemoteException e) {
            e.printStackTrace();
            mOptionListener.closeDialog();
            showToast(mContext.getResources().getString(R.string.cloud_service_is_not_running));
        }
    }

    /**
     * Builds the project folder path; with storage "/sdcard", software folder "App" and project
     * "Site" the result is "/sdcard/App/ProjectData/Site".
     */
    private String getProjectDir(String projectName) {
        return String.format("%s/%s/ProjectData/%s", mSdFilePath, mSoftwareDirName, projectName);
    }

    /**
     * On an expired token, clears the stored token and mobile, unbinds the service and refreshes
     * the cloud UI so the user is shown as logged out; when the flag is false nothing changes.
     */
    final void handleTokenExpired(boolean isTokenExpired) {
        if (isTokenExpired) {
            ProgramConfigWrapper.GetInstance(mContext).setToken("");
            ProgramConfigWrapper.GetInstance(mContext).setMobile("");
            mOptionListener.unBindService();
            mOptionListener.refreshCloudServiceUI();
        }
    }

    /**
     * Shows a read-only, multi-line prompt about a newer cloud version; confirming starts download
     * with the given id, md5 and time, and the entered text is ignored.
     */
    final void newVersionTips(final String projectName, final String id, final String md5, final long updatetime) {
        SimpleInputDialog inputDialog = new SimpleInputDialog(mContext,
                mContext.getResources().getString(R.string.DialogTip),
                mContext.getResources().getString(R.string.cloud_new_version_tips),
                new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String text) {
                        download(projectName, id, md5, updatetime);
                    }
                });

        inputDialog.setMultiLine();
        inputDialog.setEdiable(false);
        inputDialog.show();
    }

    /**
     * Asks for a new name for the current project, checks that it is free both locally and in the
     * cloud, then renames the project's files and folder and reopens it under the new name.
     */
    private void renameLocalAndOpen() {
        ProgramConfigWrapper programConfig = ProgramConfigWrapper.GetInstance(null);
        String projectName = programConfig.getLastProjectName();
        // Suggests "<name>-<last four digits of the clock>", with no zero padding: name "Site" at
        // a time ending in 73456 gives "Site-3456", and one ending in 0042 gives "Site-42".
        String defaultName = String.format("%s-%s", projectName, System.currentTimeMillis() % 10000);
        SimpleInputDialog dialog = new SimpleInputDialog(mContext,
                mContext.getResources().getString(R.string.cloud_fix_project_name),
                defaultName,
                new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String text) {
                        String localPath = getProjectDir(text);
                        // A local folder with that name already exists, so the dialog is shown
                        // again after a toast instead of overwriting it.
                        if (new File(localPath).exists()) {
                            showToast(mContext.getResources().getString(R.string.cloud_existing_namesake_project_local));
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    renameLocalAndOpen();
                                }
                            });
                            return;
                        }
                        // The cloud check's onNext path is the case in which the rename goes
                        // ahead; onError is treated as a name taken in the cloud.
                        checkHasExistProject(text, new IResponseListener.Stub() {
                            @Override
                            public void onComplete() {
                                runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOptionListener.closeDialog();
                                    }
                                });
                            }

                            @Override
                            public void onNext(String responseStr) {
                                runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The source folder is the current project's folder, taken
                                        // from the project data directory and not from
                                        // getProjectDir.
                                        String oldFilePath = ProjectManage.GetInstance().GetProjectDataDirectory() +
                                                File.separator + projectName;
                                        File oldDir = new File(oldFilePath);
                                        for (File file : IOFileManage.getAllChildFiles(oldFilePath)) {
                                            if (file.isDirectory()) {
                                                continue;
                                            }
                                            String oldFileName = file.getName();
                                            // Files without an extension are skipped, so only
                                            // "<oldName>.<ext>" files are renamed.
                                            if (oldFileName.lastIndexOf(".") < 0) {
                                                continue;
                                            }
                                            String oldSubFileName = oldFileName.substring(0, oldFileName.lastIndexOf("."));
                                            if (projectName.equals(oldSubFileName)) {
                                                // Keeps the file in its own folder and swaps only
                                                // the base name; with old name "Site" and new name
                                                // "Site-3456", ".../Survey/Site.gpkg" becomes
                                                // ".../Survey/Site-3456.gpkg", while
                                                // "Site.backup.gp" is left alone because its base is
                                                // "Site.backup".
                                                String newFilePath = file.getParentFile().getPath() + File.separator + text + oldFileName.substring(oldFileName.lastIndexOf("."));
                                                file.renameTo(new File(newFilePath));
                                            }
                                        }

                                        // The folder is renamed after its files, because the file
                                        // paths gathered above point into the old folder.
                                        oldDir.renameTo(new File(oldDir.getParent() + File.separator + text));
                                        // An empty record for the new name marks it as not linked
                                        // to any cloud file, so later checks treat it as having no
                                        // local version.
                                        ProjectCloudServiceConfig.getInstance().writeJsonData(text, "");
                                        if (!SurveyManager.mGeoManager.exists(text)) {
                                            String fileName = getProjectDir(text) + "/Survey/" + text + ".gpkg";
                                            SurveyManager.mGeoManager.importGeoPackageAsExternalLink(new File(fileName), text, true);
                                        }
                                        mOptionListener.reOpenCurrentProject(text);
                                    }
                                });
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // Toast and retry both go through the main thread, since this
                                // callback arrives on a binder thread.
                                showToast(mContext.getResources().getString(R.string.cloud_existing_namesake_project));
                                runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        renameLocalAndOpen();
                                    }
                                });
                            }
                        });
                    }
                });

        // Limits the name field to plain text of up to 20 characters.
        dialog.setInputType(InputType.TYPE_CLASS_TEXT, 20);
        dialog.show();
    }

    /**
     * Remote Stub callbacks arrive on binder threads, so all UI work goes through here; an
     * Activity context uses runOnUiThread, any other context posts to the main looper.
     */
    final void runOnMainThread(Runnable runnable) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(runnable);
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Parses the cloud file list and shows it for selection; each entry's createDate serves both
     * as the shown time and as the version time compared with the local record.
     */
    private void selectDownloadProject(String responseStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        CloudFileDataBean bean = mGson.fromJson(responseStr, CloudFileDataBean.class);
        List<ProjectBeanBean> projectList = new ArrayList<>();
        for (CloudFileDataBean.RecordListBean recordListBean : bean.getRecordList()) {
            // The ".zip" suffix is stripped so the entry name matches the local project folder
            // name used by getProjectDir.
            projectList.add(new ProjectBeanBean(
                    recordListBean.getFileName().replace(".zip", ""),
                    sdf.format(new Date(recordListBean.getCreateDate())),
                    recordListBean.getId(),
                    recordListBean.getFileMd5(),
                    recordListBean.getCreateDate()
            ));
        }

        DialogFactory.createDialog(mContext, R.layout.skin_stakeout_dialog_select_project, new SelectProjectView(mContext, projectList, new SelectProjectView.OnSelectPointListener() {
            @Override
            public void onSelectPoint(List<ProjectBeanBean> projectList, final int pos) {
                ProjectBeanBean projectBean = projectList.get(pos);
                String projectPath = getProjectDir(projectBean.getName());
                File projectFile = new File(projectPath);
                // Choices: no local folder means download straight away; a folder with a matching
                // record decides between "latest" and "new version"; otherwise a name conflict is
                // offered.
                if (projectFile.exists()) {
                    String json = ProjectCloudServiceConfig.getInstance().readJsonData(projectBean.getName());
                    if (json != null && json.length() > 0) {
                        LocalFileDataBean localFileDataBean = mGson.fromJson(json, LocalFileDataBean.class);
                        // Same cloud file id means the local copy came from this cloud file, so
                        // only the timestamps decide whether it is current.
                        if (projectBean.getFileId().equals(localFileDataBean.getFileId())) {
                            // Timestamps must match exactly; any difference, older or newer,
                            // prompts for an update.
                            if (projectBean.getUpdateTime() == localFileDataBean.getUpdateTime()) {
                                showToast(mContext.getResources().getString(R.string.cloud_latest_version));
                            } else {//更新提示
                                newVersionTips(projectBean.getName(), projectBean.getFileId(), projectBean.getFileMd5(), projectBean.getUpdateTime());
                            }
                        } else {
                            // A different file id with the same name is a conflict, so the dialog
                            // with the force-overwrite option is shown.
                            showConflictDialog(true, projectBean.getName(), projectBean.getFileId(), projectBean.getFileMd5(), projectBean.getUpdateTime());
                        }
                    } else {
                        // A local folder with no version record cannot be matched to the cloud
                        // file and is treated as a conflict too.
                        showConflictDialog(true, projectBean.getName(), projectBean.getFileId(), projectBean.getFileMd5(), projectBean.getUpdateTime());
                    }
                } else {
                    download(projectBean.getName(), projectBean.getFileId(), projectBean.getFileMd5(), projectBean.getUpdateTime());
                }
            }
        }), Gravity.CENTER).show();
    }

    /**
     * Offers conflict choices; positions depend on isDownload, so the switch below maps them
     * differently.
     */
    private void showConflictDialog(final boolean isDownload, final String projectName, final String id, final String md5, final long updateTime) {
        // With isDownload the list is [ignore, overwrite local, rename] at positions 0 to 2;
        // without it the list is [ignore, rename], so rename sits at position 1.
        ArrayList<String> choose = new ArrayList<>();
        choose.add(mContext.getResources().getString(R.string.cloud_ignore_once));
        if (isDownload) {
            choose.add(mContext.getResources().getString(R.string.cloud_force_cover_local));
        }
        choose.add(mContext.getResources().getString(R.string.cloud_fix_project_name));

        SimpleListSelectDialog listSelectDialog = new SimpleListSelectDialog(mContext,
                mContext.getResources().getString(isDownload ? R.string.cloud_existing_namesake_project_local :
                        R.string.cloud_existing_namesake_project),
                R.layout.skin_project_dialog_manager_list_item, choose, -1, new SimpleListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int pos) {
                // Position 0 ignores the conflict and does nothing.
                switch (pos) {
                    case 0:

                        break;
                    case 1:
                        // In download mode position 1 overwrites the local copy by downloading; in
                        // upload mode position 1 is the rename entry.
                        if (isDownload) {
                            download(projectName, id, md5, updateTime);
                        } else {
                            renameLocalAndOpen();
                        }
                        break;
                    // Only reachable in download mode, where rename is the third entry.
                    case 2:
                        renameLocalAndOpen();
                        break;
                }
            }
        });

        listSelectDialog.show();
    }

    /**
     * Safe to call from any thread because the toast is always shown through runOnMainThread.
     */
    final void showToast(final String msg) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uploads the current project folder; isReplace with lastId and lastTime tells the service
     * which cloud version to replace, while false, null and 0 upload a new file.
     */
    private void upload(boolean isReplace, final String lastId, long lastTime) {
        String token = ProgramConfigWrapper.GetInstance(mContext).getToken();
        String mobile = ProgramConfigWrapper.GetInstance(mContext).getMobile();
        // The project is read again from the config rather than passed in, so it is whatever
        // project is current when upload runs.
        String projectName = ProgramConfigWrapper.GetInstance(null).getLastProjectName();
        final String path = getProjectDir(projectName);
        try {
            mOptionListener.showDialog(mContext.getResources().getString(R.string.cloud_uploading));
            mFileSyncInterface.upload(token, mobile, ProjectManage.getCloudParentId(), path, projectName, isReplace, lastId, lastTime, new IResponseListener.Stub() {
                @Override
                public void onNext(final String responseStr) {
                    String projectName = ProgramConfigWrapper.GetInstance(null).getLastProjectName();
                    // The service response is saved verbatim as the local record, which later code
                    // parses as LocalFileDataBean to compare ids and times.
                    ProjectCloudServiceConfig.getInstance().writeJsonData(projectName, responseStr);
                    showToast(mContext.getResources().getString(R.string.cloud_upload_seccess));
                }

                @Override
                public void onError(String errorMsg) {
                    final CloudErrorBean errorBean = mGson.fromJson(errorMsg, CloudErrorBean.class);
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            handleTokenExpired(errorBean.isTokenExpired());
                            showToast(errorBean.getInfo());
                        }
                    });
                }

                @Override
                public void onComplete() {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            mOptionListener.closeDialog();
                        }
                    });
                }
            });
            // Tag "<mobile>-upload" lets cancelRequest dispose this upload.
            lastRequestTag.add(String.format("%s-%s", mobile, "upload"));
        } catch (RemoteException e) {
            e.printStackTrace();
            mOptionListener.closeDialog();
            showToast(mContext.getResources().getString(R.string.cloud_service_is_not_running));
        }
    }

    /**
     * Cancels at most one request per call, the oldest tagged one, on a background thread so the
     * two-second wait never blocks the caller.
     */
    public void cancelRequest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the helper serializes concurrent cancel calls so two threads do not
                // take the same front tag.
                synchronized (CloudProjectHelper.this) {
                    if (mFileSyncInterface != null && lastRequestTag != null && lastRequestTag.size() > 0) {
                        try {
                            // Waits two seconds before disposing the request.
                            Thread.sleep(2 * 1000);
                            // The front tag is removed only after dispose returns; if dispose
                            // throws, the tag stays and the next cancel retries it.
                            String key = lastRequestTag.get(0);
                            mFileSyncInterface.dispose(key);
                            lastRequestTag.remove(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Host callbacks: dialog control, UI refresh, reopening a project by name, and unbinding the
     * service when the login expires.
     */
    public interface OnOptionListener {
        void showDialog(String msg);

        void closeDialog();

        void refreshCloudServiceUI();

        void reOpenCurrentProject(String projectName);

        void unBindService();
    }

    /**
     * Starts an upload of the current project: if the name is free in the cloud it is uploaded as
     * new; if status 20012 comes back, the cloud record is compared with the local one to replace
     * it or raise a conflict.
     */
    public void clickUpload() {
        ProgramConfigWrapper programConfig = ProgramConfigWrapper.GetInstance(null);
        final String projectName = programConfig.getLastProjectName();

        checkHasExistProject(projectName, new IResponseListener.Stub() {
            @Override
            public void onNext(String responseStr) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Upload goes to the main thread because upload opens a dialog through the
                        // listener.
                        upload(false, null, 0);
                    }
                });
            }

            @Override
            public void onError(final String errorMsg) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMsg);
                            int status = jsonObject.getInt("status");
                            // For status 20012 the "info" object is read as the existing cloud
                            // record; any other status is handled as an ordinary error.
                            if (status == 20012) {
                                //同名文件冲突处理
                                String json = ProjectCloudServiceConfig.getInstance().readJsonData(projectName);
                                CloudFileDataBean.RecordListBean cloudBean = mGson.fromJson(jsonObject.getJSONObject("info").toString(), CloudFileDataBean.RecordListBean.class);
                                if (json != null && !json.isEmpty()) {
                                    LocalFileDataBean localFileDataBean = mGson.fromJson(json, LocalFileDataBean.class);
                                    // The cloud version is replaced in place only if its id ends
                                    // with the local file id and its createDate equals the local
                                    // update time; otherwise the upload-mode conflict dialog,
                                    // which has no overwrite option, is shown.
                                    if (cloudBean.getId().endsWith(localFileDataBean.getFileId()) && cloudBean.getCreateDate() == localFileDataBean.getUpdateTime()) {
                                        upload(true, localFileDataBean.getFileId(), localFileDataBean.getUpdateTime());
                                    } else
                                        showConflictDialog(false, projectName, cloudBean.getFileId(), cloudBean.getFileMd5(), cloudBean.getCreateDate());
                                } else
                                    showConflictDialog(false, projectName, cloudBean.getFileId(), cloudBean.getFileMd5(), cloudBean.getCreateDate());
                            } else {
                                CloudErrorBean errorBean = mGson.fromJson(jsonObject.toString(), CloudErrorBean.class);
                                // Here expiry is judged from the status code, not from
                                // isTokenExpired as in the other error handlers.
                                handleTokenExpired(errorBean.getStatus() == CloudErrorBean.STATUS_TOKEN_EXPIRED);
                                showToast(errorBean.getInfo());
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing field is only logged, so the user gets
                            // no message in that case.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mOptionListener.closeDialog();
                    }
                });
            }
        });
    }

    /**
     * Fetches the cloud project list and passes it to selectDownloadProject on the main thread for
     * the user to pick one.
     */
    public void getCloudData() {
        String token = ProgramConfigWrapper.GetInstance(mContext).getToken();
        String mobile = ProgramConfigWrapper.GetInstance(mContext).getMobile();

        try {
            if (mOptionListener != null) {
                mOptionListener.showDialog(mContext.getString(R.string.loading));
            }
            // The whole list is requested in a single call, with 1 and Integer.MAX_VALUE passed as
            // the paging arguments.
            mFileSyncInterface.getDataList(token, mobile, ProjectManage.getCloudParentId(), 1, Integer.MAX_VALUE, new IResponseListener.Stub() {
                @Override
                public void onNext(final String responseStr) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            selectDownloadProject(responseStr);
                        }
                    });
                }

                @Override
                public void onError(final String errorMsg) {
                    final CloudErrorBean errorBean = mGson.fromJson(errorMsg, CloudErrorBean.class);
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            handleTokenExpired(errorBean.isTokenExpired());
                            showToast(errorBean.getInfo());
                        }
                    });

                }

                @Override
                public void onComplete() {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            mOptionListener.closeDialog();
                        }
                    });

                }
            });
            lastRequestTag.add(String.format("%s-%s", mobile, "getCloudData"));
        } catch (Exception e) {
            e.printStackTrace();
            if (mOptionListener != null) {
                mOptionListener.closeDialog();
            }
        }

    }

    /**
     * Same as the two-argument form with the update prompt enabled.
     */
    public void initCheckCurrentProject() {
        initCheckCurrentProject(true);
    }

    /**
     * Checks the current project against the cloud on entry and refreshes the cloud UI; with
     * isShowUpdateDialog it also offers a download when the cloud copy of the same file is newer.
     */
    public void initCheckCurrentProject(final boolean isShowUpdateDialog) {
        ProgramConfigWrapper programConfig = ProgramConfigWrapper.GetInstance(null);
        final String projectName = programConfig.getLastProjectName();
        checkHasExistProject(projectName, new IResponseListener.Stub() {
            @Override
            public void onComplete() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mOptionListener.closeDialog();
                    }
                });
            }


            @Override
            public void onError(final String errorMsg) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMsg);
                            int status = jsonObject.getInt("status");

                            // Status 20012 carries the cloud record in "info", which is compared
                            // with the local record below.
                            if (status == 20012) {
                                mOptionListener.refreshCloudServiceUI();
                                if (isShowUpdateDialog) {
                                    String json = ProjectCloudServiceConfig.getInstance().readJsonData(projectName);
                                    // Without a local record the project is not linked to a cloud
                                    // file, so no prompt is shown.
                                    if (json != null && json.length() != 0) {//查看cloud和本地数据
                                        LocalFileDataBean localFileDataBean = mGson.fromJson(json, LocalFileDataBean.class);
                                        final CloudFileDataBean.RecordListBean recordListBean = mGson.fromJson(jsonObject.getJSONObject("info").toString(), CloudFileDataBean.RecordListBean.class);
                                        // A prompt appears only when the ids match and the cloud
                                        // is strictly newer: cloud 2000 against local 1500 gives
                                        // 500 > 0 and prompts, while equal times give 0 and do
                                        // not.
                                        if (recordListBean.getId().equals(localFileDataBean.getFileId()) && recordListBean.getCreateDate() - localFileDataBean.getUpdateTime() > 0) {
                                            runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    newVersionTips(projectName, recordListBean.getId(), recordListBean.getFileMd5(), recordListBean.getCreateDate());
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                CloudErrorBean errorBean = mGson.fromJson(jsonObject.toString(), CloudErrorBean.class);
                                handleTokenExpired(errorBean.getStatus() == CloudErrorBean.STATUS_TOKEN_EXPIRED);
                                // Status -500 also refreshes the cloud UI, in addition to the
                                // token handling and toast.
                                if (errorBean.getStatus() == -500) {
                                    mOptionListener.refreshCloudServiceUI();
                                }
                                showToast(errorBean.getInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onNext(String responseStr) {//存在
                // A successful check still refreshes the cloud UI.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mOptionListener.refreshCloudServiceUI();
                    }
                });
            }
        });
    }
}
