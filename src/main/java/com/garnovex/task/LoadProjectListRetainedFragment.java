/*
 * A retained fragment that scans the project data directory on an RxJava io thread and delivers
 * the results on the Android main thread. Each subfolder whose "<name>/<name>.gp" config loads is
 * turned into a ProjectBean and streamed to OnLoadProjectAsyncRunning. Each bean is also collected
 * into a list, ordered by createTime string from highest to lowest, with the currently open
 * project moved to the front. That list goes to OnLoadProjectComplete once, on completion or on
 * error.
 */
package com.garnovex.task;

import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.peldeno.bean.ProjectBean;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcxxlib.utility.ProjectConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class LoadProjectListRetainedFragment extends Fragment {

    /**
     * Serializable holder for one project's display fields; each string starts empty rather than
     * null.
     */
    public static class TrasnferData implements Serializable {

        public boolean isCurrent = false;
        public String projectNameString = new String();
        public String operatioName = new String();
        public String createTime = new String();
        public String thumbImg = new String();
        public String remark = new String();
        public String projectCoverageName = new String();
        public String projectCoordinateSystemName = new String();
    }

    /**
     * OnLoadProjectAsyncRunning is called once per loaded project, in directory-listing order;
     * OnLoadProjectComplete is called once at the end with the ordered list.
     */
    public interface OnAsyncLoadProjectTaskListener {
        void OnLoadProjectAsyncRunning(Boolean isCurrent,
                                       String projectName, String operatorName,
                                       String createTime, String thumbImg,
                                       String projectCoverageName, String projectCoordinateSystemName);

        void OnLoadProjectComplete(ArrayList<ProjectBean> listProject);

    }

    /**
     * Each project is reported through OnLoadProjectAsyncRunning via the observeOn scheduler. The
     * final list is passed to OnLoadProjectComplete via the same scheduler, after the last project.
     */
    public void RunTask(final OnAsyncLoadProjectTaskListener listener) {

        // The list is filled on the io thread and handed to the listener from the main thread
        // after subscribe returns or fails; on failure it holds only the projects added so far.
        final ArrayList<ProjectBean> listProject = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<ProjectBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ProjectBean> emitter) {
                LogUtils.d("doInBackground");
                // The shared project item list of the data-source manager is emptied before
                // scanning; nothing in this method adds items back to it.
                ControlDataSourceManager.ShareInstance().mControlDataSourceProject.GetProjectItemsList().clear();

                ProjectManage projectManage = ProjectManage.GetInstance();
                File project = new File(projectManage.GetProjectDataDirectory());

                ProjectConfig projectConfig = new ProjectConfig();

                // If the directory cannot be listed, fList is null and reading its length throws.
                // Observable.create routes that to onError, so the listener still gets
                // OnLoadProjectComplete, with an empty list.
                File fList[] = project.listFiles();
                ProjectBean curren = null;
                for (int i = 0; i < fList.length; i++) {
                    if (fList[i].isDirectory()) {
                        // For example, a folder ".../Alpha" is read from ".../Alpha/Alpha.gp";
                        // folders whose config does not load are skipped without notice.
                        String path = fList[i].getPath() + "/" + fList[i].getName() + ".gp";
                        if (projectConfig.LoadformFile(path)) {

                            ProjectBean transferData = new ProjectBean();
                            transferData.projectNameString = fList[i].getName();
                            transferData.operatioName = projectConfig.getOperator();
                            transferData.createTime = projectConfig.getCreateTime();
                            transferData.thumbImg = fList[i].getPath() + "/img.png";
                            transferData.projectCoverageName = projectConfig.getDicName();
                            transferData.remark = projectConfig.getRemark();
                            transferData.isCurrent = false;
                            transferData.projectPath = ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + fList[i].getName();
                            transferData.projectCoordinateSystemName = projectConfig.getProjName();

                            // The open project is matched by name, ignoring case. It is held aside
                            // rather than inserted into the ordered list, so it is added only
                            // once, at the front.
                            if (projectManage.GetProjectName().equalsIgnoreCase(fList[i].getName())) {
                                transferData.isCurrent = true;
                                curren = transferData;
                            } else {
                                // keep the list sorted by creation time, newest first
                                int nIndex = 0;
                                // Insert before the first entry whose createTime is lower in
                                // case-insensitive string order. For example, with existing times
                                // "b", "a", a new "c" stops at index 0 and goes first. Equal times
                                // go after the existing entries, and ordering follows string
                                // comparison, not parsed dates.
                                for (nIndex = 0; nIndex < listProject.size(); nIndex++) {
                                    if (listProject.get(nIndex).createTime.compareToIgnoreCase(transferData.createTime) < 0) {
                                        break;
                                    }
                                }
                                listProject.add(nIndex, transferData);
                            }

                            // Beans are emitted as found, before the final ordering, and the
                            // current project is included with isCurrent set to true.
                            emitter.onNext(transferData);
                        }
                    }
                }

                if (curren != null) {
                    listProject.add(0, curren);
                }

                // Completion goes through observeOn, after the last
                // OnLoadProjectAsyncRunning calls are delivered.
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProjectBean>() {

                    // The Disposable is not kept, so the scan cannot be cancelled from here, and
                    // the listener stays referenced until the scan finishes.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(ProjectBean value) {
                        // Only the display fields are passed; remark and projectPath reach the
                        // listener only through the final list.
                        listener.OnLoadProjectAsyncRunning(value.isCurrent,
                                value.projectNameString, value.operatioName,
                                value.createTime, value.thumbImg,
                                value.projectCoverageName, value.projectCoordinateSystemName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e);
                        listener.OnLoadProjectComplete(listProject);
                    }

                    @Override
                    public void onComplete() {
                        listener.OnLoadProjectComplete(listProject);
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the same fragment instance survives activity recreation.
        setRetainInstance(true);
    }


}
