/*
 * Settings screen for a monitoring project, with a project spinner, three numeric fields (measure
 * backs from 1 to 99, re-measure and re-limit fail counts from 0 to 99) and the current station.
 * onCreateView starts loadProject(LOAD_INIT), which opens the database and refreshes the managers
 * on an IO thread. Back on the main thread it refills the spinner, reconciles the station, posts
 * MonitorProgramEvent and calls refreshUI, which copies the project values into the fields and
 * into the last* snapshot. The Set button validates the fields and saves through updateParams only
 * when checkParamsChanged sees a difference from that snapshot. The isCreate flag makes the
 * spinner ignore selection callbacks caused by refilling it.
 */
package com.peldeno.modulemonitor.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.ProjectBean;
import com.peldeno.modulemonitor.bean.StationBean;
import com.peldeno.modulemonitor.database.MonitorDBManager;
import com.peldeno.modulemonitor.databinding.MonitorMainSettingDataBinding;
import com.peldeno.modulemonitor.manager.LearnPointGroupManager;
import com.peldeno.modulemonitor.manager.MonitorAutoCollectManager;
import com.peldeno.modulemonitor.manager.MonitorDataManager;
import com.peldeno.modulemonitor.manager.MonitorLimitManage;
import com.peldeno.modulemonitor.manager.MonitorLoopManager;
import com.peldeno.modulemonitor.manager.MonitorProjectManager;
import com.peldeno.modulemonitor.manager.MonitorStationManger;
import com.peldeno.modulemonitor.ui.view.dialog.CreateProjectDialog;
import com.peldeno.modulemonitor.ui.view.dialog.SetLoopDialog;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithDialogService;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Registered through dataBinding.setOnclick(this), so every bound button in the layout arrives at
 * onClick and is told apart by view ID.
 */
public class MonitorMainSettingFrag extends Fragment implements View.OnClickListener {
    /**
     * Load modes for loadProject. The background task uses the mode to pick the manager call, and
     * onNext uses it to pick the station handling and whether isCreate is set.
     */
    private static final int LOAD_CREATE_NEW = 1;
    private static final int LOAD_INIT = 0;
    private static final int LOAD_OPEN = 2;
    private static final int LOAD_UPDATE = 3;
    /**
     * Request code passed to both station-creation activities and matched in onActivityResult to
     * re-read the current station.
     */
    private static final int CREATE_STATION_REQUEST_CODE = 28;

    private MonitorMainSettingDataBinding dataBinding;
    private ProjectBean currentProjectBean;
    private View mRootView ;

    private Spinner spinnerProject;
    /**
     * Filled from the project manager after each successful load, and used as the spinner's data,
     * so a spinner position indexes this list directly.
     */
    private List<String> projectNames ;
    /**
     * While true, the next spinner selection callback is consumed instead of opening a project. It
     * is also read at the end of onNext to decide whether to navigate to the BulbActivity route.
     */
    private boolean isCreate;

    //编辑框记录用的返回值
    private int lastMeasBack;
    private int lastReMeasCount;
    private int lastReLimitCount;

    /**
     * Both are obtained from ImlProviderCreator in onCreateView, so they are unset until the view
     * is created.
     */
    private IBaseWithDialogService createStationService;
    private IBaseWithDialogService chooseMethodService;

    @Override
    public void onClick(View v) {
        // An empty field counts as 0 here, so the first press gives 1. For example "98" becomes
        // 99, while "99" would give 100 and only shows the at-most-99 toast.
        if (v.getId() == R.id.btnAddMeasBack){
            int measBack = 1;
            if (!TextUtils.isEmpty(dataBinding.etMeasBack.getText().toString())){
                measBack = measBack + Integer.parseInt(dataBinding.etMeasBack.getText().toString());
            }
            if (measBack >= 100){
                ToastUtils.showShort(getString(R.string.monitorMost99Back));
            }else {
                dataBinding.etMeasBack.setText(String.valueOf(measBack));
            }
        }else if (v.getId() == R.id.btnSubMeasBack){
            // An empty field yields 1, which passes the check and is written. "1" would give 0 and
            // is rejected with the at-least-1 toast, so the value never drops below 1 through this
            // button.
            int measBack = 1;
            if (!TextUtils.isEmpty(dataBinding.etMeasBack.getText().toString())){
                measBack = Integer.parseInt(dataBinding.etMeasBack.getText().toString()) - 1;
            }
            if (measBack < 1){
                ToastUtils.showShort(getString(R.string.monitorLeast1Back));
            }else {
                dataBinding.etMeasBack.setText(String.valueOf(measBack));
            }
        }else if (v.getId() == R.id.btnAddReMeasCount){
            // An empty field jumps straight to the default of 2 rather than being incremented;
            // otherwise "98" becomes 99 and "99" is rejected because 100 is out of range.
            int measBack = 2;
            if (!TextUtils.isEmpty(dataBinding.etReMeasCount.getText().toString())){
                measBack = Integer.parseInt(dataBinding.etReMeasCount.getText().toString()) + 1;
            }
            if (measBack >= 100){
                ToastUtils.showShort(getString(R.string.monitorMost99Count));
            }else {
                dataBinding.etReMeasCount.setText(String.valueOf(measBack));
            }
        }else if (v.getId() == R.id.btnSubReMeasCount){
            // Same default of 2 on empty. Decrement is allowed down to 0, so "0" gives -1 and
            // shows the at-least-0 toast instead of being written.
            int measBack = 2;
            if (!TextUtils.isEmpty(dataBinding.etReMeasCount.getText().toString())){
                measBack = Integer.parseInt(dataBinding.etReMeasCount.getText().toString()) - 1;
            }
            if (measBack < 0){
                ToastUtils.showShort(getString(R.string.monitorLeast0Count));
            }else {
                dataBinding.etReMeasCount.setText(String.valueOf(measBack));
            }
        }else if (v.getId() == R.id.btnAddReLimitCount){
            // Re-limit count uses the same default-2 rule and 0..99 range as the re-measure count
            // buttons above.
            int measBack = 2;
            if (!TextUtils.isEmpty(dataBinding.etReLimitCount.getText().toString())){
                measBack = Integer.parseInt(dataBinding.etReLimitCount.getText().toString()) + 1;
            }
            if (measBack >= 100){
                ToastUtils.showShort(getString(R.string.monitorMost99Count));
            }else {
                dataBinding.etReLimitCount.setText(String.valueOf(measBack));
            }
        }else if (v.getId() == R.id.btnSubReLimitCount){
            int measBack = 2;
            if (!TextUtils.isEmpty(dataBinding.etReLimitCount.getText().toString())){
                measBack = Integer.parseInt(dataBinding.etReLimitCount.getText().toString()) - 1;
            }
            if (measBack < 0){
                ToastUtils.showShort(getString(R.string.monitorLeast0Count));
            }else {
                dataBinding.etReLimitCount.setText(String.valueOf(measBack));
            }
        }else if (v.getId() == R.id.btnAddProject){
            CreateProjectDialog createProjectDialog = new CreateProjectDialog(getActivity());
            createProjectDialog.setCreateNewProjectListener((projectName, path, projectRemark) ->loadProject(LOAD_CREATE_NEW,projectName, path, projectRemark));
            createProjectDialog.show();
        }else if (v.getId() == R.id.btnCreateStation){
            // Choice 0 and choice 1 open two different station activities, both with
            // CREATE_STATION_REQUEST_CODE so onActivityResult picks up the resulting station.
            createStationService.showDialog(getActivity(), which -> {
                if (which == 0){
                    ARouter.getInstance().build("/MoudleStation/CustomStationKnowActivity").navigation(getActivity(),CREATE_STATION_REQUEST_CODE);
                }else if (which == 1){
                    ARouter.getInstance().build("/MoudleStation/CustomStationRectionActivity").navigation(getActivity(),CREATE_STATION_REQUEST_CODE);
                }
            });
        }else if (v.getId() == R.id.btnChooseMethod){
            chooseMethodService.showDialog(getActivity(), which -> {

            });
        }else if (v.getId() == R.id.btnSetLoop && currentProjectBean != null){
            // Needs a loaded project, because the loop is looked up by the current project's loop
            // ID; until one has loaded the button does nothing.
            SetLoopDialog setLoopDialog = new SetLoopDialog(getActivity(), MonitorLoopManager.getInstance(getActivity()).getLoopBeanByID(currentProjectBean.getLoopID()));
            setLoopDialog.setLoopChangeListener(loopBean -> {
            });
            DialogFactory.createDialog(getActivity(), R.layout.dialog_set_loop, setLoopDialog, Gravity.CENTER).show();
        }else if (v.getId() == R.id.btnSet && currentProjectBean != null){
            if (TextUtils.isEmpty(dataBinding.etMeasBack.getText().toString())){
                ToastUtils.showShort(getString(R.string.inputMeasBack));
                return;
            }

            if (TextUtils.isEmpty(dataBinding.etReMeasCount.getText().toString())){
                ToastUtils.showShort(getString(R.string.inputReMeasCount));
                return;
            }

            if (TextUtils.isEmpty(dataBinding.etReLimitCount.getText().toString())){
                ToastUtils.showShort(getString(R.string.inputReLimitCount));
                return;
            }

            try {
                int measBack = Integer.parseInt(dataBinding.etMeasBack.getText().toString());
                if (measBack < 1){
                    ToastUtils.showShort(getString(R.string.monitorLeast1Back));
                    return;
                }else if (measBack >= 100){
                    ToastUtils.showShort(getString(R.string.monitorMost99Back));
                    return;
                }

                measBack = Integer.parseInt(dataBinding.etReMeasCount.getText().toString());
                if (measBack < 0){
                    ToastUtils.showShort(getString(R.string.monitorLeast0Count));
                    return;
                }else if (measBack >= 100){
                    ToastUtils.showShort(getString(R.string.monitorMost99Count));
                    return;
                }

                measBack = Integer.parseInt(dataBinding.etReLimitCount.getText().toString());
                if (measBack < 0){
                    ToastUtils.showShort(getString(R.string.monitorLeast0Count));
                    return;
                }else if (measBack >= 100){
                    ToastUtils.showShort(getString(R.string.monitorMost99Count));
                    return;
                }

                if (checkParamsChanged()){
                    updateParams();
                }

                ToastUtils.showShort(getString(R.string.ParamSetSuccess));

            }catch (NumberFormatException e){

            }
        }
    }



    /**
     * Makes the project's stored station the instrument's current station again. It builds a
     * station point and a back-sight point from the bean, stores both in SharedPreferencesWrapper,
     * then pushes them to the board service. It finishes by persisting the station through
     * changeStationBean.
     */
    private void returnOldStation(StationBean stationBean){
        TServiceAIDLBoardControlManager mAIDL = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
        SurveyData.SurveyFrontPoint point = new SurveyData.SurveyFrontPoint();
        SurveyData.BackSignPoint backSignpoint = new SurveyData.BackSignPoint();
        point.pointName = stationBean.getStationName();
        point.pointCode = "station";
        point.N = stationBean.getN();
        point.E = stationBean.getE();
        point.Z = stationBean.getZ();
        point.deviceHigh = stationBean.getDeviceH();
        point.SurfaceUnit = 1;



        backSignpoint.pointName = stationBean.getBackName();
        backSignpoint.pointCode = "back";
        backSignpoint.N = stationBean.getBackN();
        backSignpoint.E = stationBean.getBackE();
        backSignpoint.Z = stationBean.getBackZ();
        backSignpoint.amuazimuth = stationBean.getAzimuth();
        backSignpoint.targetHigh = stationBean.getTargetH();
        backSignpoint.SurfaceUnit = 1;

        SharedPreferencesWrapper.GetInstance(null).setBackSignSurveyStation(backSignpoint);
        SharedPreferencesWrapper.GetInstance(null).setSurveyStation(point);
        SurveyPointInfoManager.GetInstance(null).setStationTime();
        // Back-sight type is 0 when the station has no back-sight name and 1 otherwise.
        SurveyPointInfoManager.GetInstance(null).setCurrentSelectBackType(TextUtils.isEmpty(stationBean.getBackName())?0:1);

        // The station and back-sight points are read back from preferences, so the preference
        // writes above must happen before these service calls.
        mAIDL.setStationPoint(SharedPreferencesWrapper.GetInstance(null).getSurveyStation());
        mAIDL.setBackSight(SharedPreferencesWrapper.GetInstance(null).getBackSignSurveyStation());
        mAIDL.setDeviceHight(stationBean.getDeviceH());
        mAIDL.setTargetHight(stationBean.getTargetH());
        mAIDL.setAzimuth(stationBean.getAzimuth());
        mAIDL.setCurrentChange(1, "Setting_Azimuth");
        changeStationBean(stationBean);

    }

    /**
     * Saves the station under the current project's name, attaches it to the project bean, updates
     * the learned point group, saves the project with the false flag and updates the station
     * label. It needs currentProjectBean to be set.
     */
    private void changeStationBean(StationBean stationBean){
        MonitorStationManger.getInstance(getActivity()).updateStation(currentProjectBean.getProjectName(), stationBean);
        currentProjectBean.setStationBean(stationBean);
        LearnPointGroupManager.getInstance().updatePointByStation();
        MonitorProjectManager.getInstance(getActivity()).updateProject(currentProjectBean,false);
        dataBinding.tvStationName.setText(stationBean.getStationName());
    }

    /**
     * Compares the station stored with the project to the current station. If the project has
     * none, the current one is adopted silently. If they differ, a read-only dialog lets the user
     * confirm, which restores the project's station, or cancel, which adopts the current one.
     * Identical stations cause no action.
     */
    private void updateStationBean(){
        MonitorStationManger stationManager = MonitorStationManger.getInstance(getActivity());
        StationBean stationBeanProject = stationManager.returnProjectStation(currentProjectBean.getProjectName());
        StationBean stationBeanCurrent = stationManager.returnCurrentStation(currentProjectBean.getProjectName(),"");
        if (stationBeanProject == null){
            changeStationBean(stationBeanCurrent);
        }else if (!stationManager.isSameStation(stationBeanProject,stationBeanCurrent)){
            SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(R.string.stationInfoChange), s -> returnOldStation(stationBeanProject));
            simpleInputDialog.setCancleListener(() -> changeStationBean(stationBeanCurrent));
            simpleInputDialog.setMultiLine(2);
            simpleInputDialog.setEdiable(false);
            simpleInputDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful results are handled, and only when a project is loaded, since the
        // station is looked up by the current project's name.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == CREATE_STATION_REQUEST_CODE && currentProjectBean != null){
                StationBean stationBeanCurrent = MonitorStationManger.getInstance(getActivity()).returnCurrentStation(currentProjectBean.getProjectName(),"");
                changeStationBean(stationBeanCurrent);
            }
        }
    }

    /**
     * 加载任务（初始化、新建、打开或更新参数）
     */
    private void loadProject(int type, String projectName, String projectPath, String projectRemark){
        // Back key is disabled so the dialog stays until the load ends; it is dismissed in
        // onComplete after onNext, or in onError.
        DoDialog loadingDialog = new DoDialog(getActivity());
        loadingDialog.enableKeyBack(false);
        loadingDialog.setText(getString(R.string.projectLoading));
        loadingDialog.show();

        // The database is opened and all five managers are refreshed before any mode-specific
        // call, so every mode works against freshly loaded tables. Any mode not matched below,
        // including LOAD_OPEN, falls to openProject.
        Observable<Integer> observable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            MonitorDBManager.getInstance(getActivity()).openOrCreateDB();

            MonitorProjectManager.getInstance(getActivity()).refreshIml();
            MonitorStationManger.getInstance(getActivity()).refreshIml();
            MonitorLoopManager.getInstance(getActivity()).refreshIml();
            MonitorLimitManage.getInstance(getActivity()).refreshIml();
            MonitorDataManager.getInstance(getActivity()).refreshIml();

            // Stays 0 if a LOAD_UPDATE field fails to parse, because the exception is swallowed,
            // so onNext then shows the load-failed toast.
            int result = 0;
            if (type == LOAD_INIT){
                result = MonitorProjectManager.getInstance(getActivity()).refreshList();
            }else if (type == LOAD_CREATE_NEW){
                result = MonitorProjectManager.getInstance(getActivity()).createAndOpenProject(projectName, projectPath, projectRemark);
            }else if (type == LOAD_UPDATE){
                try{
                    currentProjectBean.setCurrentMeasBack(Integer.parseInt(dataBinding.etMeasBack.getText().toString()));
                    currentProjectBean.setCurrentObserveMethod(0);
                    currentProjectBean.setCurrentReMeasureFailCountLimit(Integer.parseInt(dataBinding.etReMeasCount.getText().toString()));
                    currentProjectBean.setCurrentReLimitFailCountLimit(Integer.parseInt(dataBinding.etReLimitCount.getText().toString()));
                    result = MonitorProjectManager.getInstance(getActivity()).updateProject(currentProjectBean,true);
                }catch (Exception e){

                }
            } else{
                result = MonitorProjectManager.getInstance(getActivity()).openProject(projectName);
            }
            // If a manager call throws instead, the stream ends in onError, which dismisses the
            // dialog and toasts the exception message.
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                // A result of 1 means success. Names and the current project are re-read first
                // because the switch and refreshUI depend on them. LOAD_CREATE_NEW and LOAD_OPEN
                // set isCreate so the selection caused by refilling the spinner does not reload.
                // LOAD_INIT and LOAD_OPEN also reconcile the station. Results other than 0 or 1
                // take neither branch.
                if (integer == 1){
                    projectNames = MonitorProjectManager.getInstance(getActivity()).getProjectNames();
                    currentProjectBean = MonitorProjectManager.getInstance(getActivity()).getCurrentProjectBean();

                    switch (type){
                        case LOAD_INIT:
                            updateStationBean();
                            break;
                        case LOAD_CREATE_NEW:
                            isCreate = true;
                            break;
                        case LOAD_OPEN:
                            isCreate = true;
                            updateStationBean();
                            break;
                    }

                    // Setting the adapter and the working index produces a selection callback,
                    // which the isCreate flag set above absorbs.
                    spinnerProject.setAdapter(new ArrayAdapter<>(getActivity(),R.layout.skin_calculate_activity_unit_conversion_spinner_item,projectNames));
                    spinnerProject.setSelection(MonitorProjectManager.getInstance(getActivity()).getIndexWorking());

                    // Tells EventBus subscribers that the active project changed.
                    EventBus.getDefault().post(new MonitorProgramEvent(MonitorProgramEvent.EVENT_CHANGE_PROJECT));

                    refreshUI();
                }else if (integer == 0){
                    ToastUtils.showShort(getString(R.string.projectLoadedFail));
                }

                // This runs whatever the result, including a failed load, whenever isCreate is
                // still set.
                if (isCreate && MonitorAutoCollectManager.getInstance(getActivity()).checkNotLevel()){
                    ARouter.getInstance().build("/MoudleSetting/BulbActivity").navigation();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                ToastUtils.showShort(getString(R.string.OpenFileFail)+e.getMessage());
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * 任务记录事件
     */
    public static class MonitorProgramEvent{
        /**
         * The only event code this class posts, sent after every successful load.
         */
        public final static int EVENT_CHANGE_PROJECT = 1;
        private int event;

        public MonitorProgramEvent(int event) {
            this.event = event;
        }

        public int getEvent() {
            return event;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding the inflated root lets the layout's click expressions call onClick through
        // setOnclick(this).
        mRootView = inflater.inflate(R.layout.frag_main_setting,container,false);
        dataBinding = DataBindingUtil.bind(mRootView);
        dataBinding.setOnclick(this);

        createStationService = ImlProviderCreator.getMonitorCreateStationProvider();
        chooseMethodService = ImlProviderCreator.getMonitorChooseMethodProvider();

        spinnerProject = mRootView.findViewById(R.id.spinnerProject);
        spinnerProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first callback after a refill only clears the flag. Choosing the already
                // open project shows a toast, and any other name starts a LOAD_OPEN load.
                if (isCreate){
                    isCreate = false;
                }else {
                    if (projectNames.get(i).equals(currentProjectBean.getProjectName())){
                        ToastUtils.showShort(getString(R.string.monitorProjectSelected));
                    }else {
                        loadProject(LOAD_OPEN,projectNames.get(i),"","");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // Set before the first load so the spinner selection caused by filling it during LOAD_INIT
        // is ignored.
        isCreate = true;
        loadProject(LOAD_INIT,"","","");
        return mRootView;
    }

    /**
     * 参数设置发生了改变
     */
    public boolean checkParamsChanged(){
        // For example, with a snapshot of 5, 3, 3 and fields of 5, 3, 4, the result is true. If
        // any field is not a number, refreshUI restores the saved values and false is returned, so
        // nothing is saved.
        try{
            int measBack = Integer.parseInt(dataBinding.etMeasBack.getText().toString());
            int reMeasCount = Integer.parseInt(dataBinding.etReMeasCount.getText().toString());
            int reLimitCount = Integer.parseInt(dataBinding.etReLimitCount.getText().toString());

            if (measBack != lastMeasBack || reMeasCount != lastReMeasCount || reLimitCount != lastReLimitCount){
                return true;
            }else {
                return false;
            }
        }catch (NumberFormatException e){
            refreshUI();
            return false;
        }
    }

    /**
     * Returns early until a project is loaded. The snapshot is taken before the fields are filled,
     * so a following checkParamsChanged sees no change. Observe method 0 shows the full-circle
     * label and any other value shows the measure-backs label.
     */
    public void refreshUI(){
        if (currentProjectBean == null){
            return;
        }

        lastMeasBack = currentProjectBean.getCurrentMeasBack();
        lastReMeasCount = currentProjectBean.getCurrentReMeasureFailCountLimit();
        lastReLimitCount = currentProjectBean.getCurrentReLimitFailCountLimit();

        dataBinding.tvStationName.setText(currentProjectBean.getStationBean().getStationName());
        // Shows the full-circle label when the method is 0 and the measure-backs label for any
        // other value.
        dataBinding.etChooseMethod.setText(getString(currentProjectBean.getCurrentObserveMethod() == 0 ? R.string.fullCircleObservationMethod : R.string.measBackMethod));
        dataBinding.etMeasBack.setText(String.valueOf(currentProjectBean.getCurrentMeasBack()));
        dataBinding.etReMeasCount.setText(String.valueOf(currentProjectBean.getCurrentReMeasureFailCountLimit()));
        dataBinding.etReLimitCount.setText(String.valueOf(currentProjectBean.getCurrentReLimitFailCountLimit()));
    }

    /**
     * Parses each field into the snapshot and clamps it: measure backs to 1..99, while both counts
     * are only capped at 99. If a parse fails partway, the fields already parsed keep their new
     * values and the rest keep their previous snapshot values, and all of them are still saved.
     */
    public void updateParams(){
        try{
            lastMeasBack = Integer.parseInt(dataBinding.etMeasBack.getText().toString());

            if (lastMeasBack < 1){
                ToastUtils.showShort(getString(R.string.monitorLeast1Back));
                lastMeasBack = 1;
            }else if (lastMeasBack >= 100){
                ToastUtils.showShort(getString(R.string.monitorMost99Back));
                lastMeasBack = 99;
            }

            lastReMeasCount = Integer.parseInt(dataBinding.etReMeasCount.getText().toString());
            if (lastReMeasCount >= 100){
                ToastUtils.showShort(getString(R.string.monitorMost99Count));
                lastReMeasCount = 99;
            }

            lastReLimitCount = Integer.parseInt(dataBinding.etReLimitCount.getText().toString());
            if (lastReLimitCount >= 100){
                ToastUtils.showShort(getString(R.string.monitorMost99Count));
                lastReLimitCount = 99;
            }
        }catch (NumberFormatException e){

        }

        // The observe method is always reset to 0 here, and updateProject is called with true,
        // unlike the false used when only the station changes.
        currentProjectBean.setCurrentMeasBack(lastMeasBack);
        currentProjectBean.setCurrentObserveMethod(0);
        currentProjectBean.setCurrentReMeasureFailCountLimit(lastReMeasCount);
        currentProjectBean.setCurrentReLimitFailCountLimit(lastReLimitCount);

        int result = MonitorProjectManager.getInstance(getActivity()).updateProject(currentProjectBean,true);
        Log.d("接口测试", "updateParams result= " + result);
    }
}
