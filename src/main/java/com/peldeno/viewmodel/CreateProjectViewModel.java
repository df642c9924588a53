/*
 * Prepares and runs the creation of a new project. The constructor fills the default form fields,
 * picks a project name not yet used in the project data directory, and opens the CGCS2000.sys
 * coordinate system. It then hands that system's parameters to the creation provider.
 * createProject validates the name, reports the start to the listener, runs the provider's
 * creation on an IO thread and delivers the result code on the main thread.
 * refreshCoordinateSystemParameter swaps the parameters used by later creations.
 */
package com.peldeno.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.peldeno.blockplugin.Implementer.project.ProjectIml;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CreateProjectViewModel extends ViewModel {
    public ObservableField<Boolean> allowModify = new ObservableField<>();
    public ObservableField<String> projectNameString = new ObservableField<>();
    public ObservableField<String> operatioName = new ObservableField<>();
    public ObservableField<String> createTime = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>();
    public ObservableField<String> projectCoordinateSystemName = new ObservableField<>();
    public ObservableField<String> projectPath = new ObservableField<>();
    private ProjectIml iml;
    /**
     * The listener is optional; every callback is guarded by a null check, so creation also runs
     * when no listener is set.
     */
    private IClickCreateProjectListener listener;


    public interface IClickCreateProjectListener {
        void startCreateProject();

        void onError();

        void returnCreate(Boolean isSuccess, int code);

    }

    public void setListener(IClickCreateProjectListener listener) {
        this.listener = listener;
    }

    public CreateProjectViewModel() {

        allowModify.set(true);
        File path = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        // The default name is the current date formatted as yyyyMMdd, made unique by
        // processFileName.
        projectNameString.set(processFileName(path, StringUtil.getCurrentDataTime("yyyyMMdd")));
        operatioName.set("");
        createTime.set(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        remark.set("");
        projectCoordinateSystemName.set("CGCS2000.sys");
        projectPath.set(ProjectManage.GetInstance().GetProjectDirectory());

        // The coordinate system file is opened from the coordinate-system data directory. Its
        // parameters both initialize the UI data and configure the provider.
        String coordFileName = ProjectManage.GetInstance().GetCoordSysDataDirectory() + "/" +
                projectCoordinateSystemName.get();
        ProjectCoordSystemManage.GetInstance().OpenSystemFile(coordFileName);
        CoordinateSystemParameter parameter = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();
        ControlDataSourceCoordinateSystem.InitCoordSysUIdata(projectCoordinateSystemName.get(), parameter);
        iml = ImlProviderCreator.getProjectCreateControlProvider();
        iml.setCoordinateSystemParameter(parameter);
    }

    /**
     * Appends -1, -2 and so on until no entry of that name exists; for example, if P and P-1
     * exist, the result is P-2. It checks only the filesystem at the time of the call.
     */
    private String processFileName(File dirFile, String prefix) {
        String newFileName = prefix;
        File temp = new File(dirFile, newFileName);
        int index = 0;

        while (temp.exists()) {
            index++;
            newFileName = prefix + "-" + index;
            temp = new File(dirFile, newFileName);
        }
        prefix = newFileName;
        return prefix;
    }

    /**
     * Rejects an empty name and any name whose directory already exists under the ProjectData
     * folder of the program root.
     */
    public boolean checkParam() {
        if (TextUtils.isEmpty(projectNameString.get())) {
            return false;
        }

        File targetParentPath = new File(ProjectManage.GetInstance().GetProgramRootDir() + "/ProjectData");

        File proDir = new File(targetParentPath, projectNameString.get());

        return !proDir.exists();
    }


    /**
     * Returns true once creation has started, not when it succeeds. The outcome arrives later
     * through returnCreate or onError.
     */
    public boolean createProject() {
        if (!checkParam()) {
            if (listener != null) {
                listener.onError();
            }
            return false;
        } else {
            if (listener != null) {
                listener.startCreateProject();
            }
        }
        // The provider call runs on Schedulers.io(), and its integer result is observed on the
        // Android main thread, so listener callbacks run on the UI thread.
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            e.onNext(iml.createProject(projectNameString.get(), "", projectCoordinateSystemName.get(),
                    createTime.get(), operatioName.get(), remark.get()));
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        if (listener != null) {
                            // A result of 0 is reported as success; any other code is passed
                            // through together with false.
                            listener.returnCreate(integer == 0, integer);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An exception thrown by the provider call arrives here and is reported
                        // through the same onError callback that validation failure uses.
                        if (listener != null) {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return true;
    }

    public void refreshCoordinateSystemParameter(CoordinateSystemParameter parameter) {
        iml.setCoordinateSystemParameter(parameter);
    }
}
