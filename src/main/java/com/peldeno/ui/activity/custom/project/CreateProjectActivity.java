/*
 * Creates a new project or edits an existing project's coordinate system, depending on the
 * EXTRA_TYPE extra read in initLaunchType. The form fields, the current coordinate-system
 * parameters and their .sys file name live in fields, and CoordinateSystemSettingActivity replaces
 * the last two through an EventBus event. On confirm, creation first writes the coordinate system
 * to the temp directory and then creates the project on an RxJava io thread, handling the numeric
 * result code on the main thread. Editing rewrites the .sys file inside the project folder and
 * renames it in the project's .gp config when needed. When app_identifier is 0x34,
 * CreateNewProjectFRoadActivity runs first and its result resumes the same flow through
 * onActivityResult.
 */
package com.peldeno.ui.activity.custom.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.peldeno.config.CustomApplication;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.ui.activity.custom.project.event.OnCurrentProjectChangedEvent;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.radar.ProjectPwdUtil;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.coordtransform.CCoordinateSystemManage;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.southcxxlib.utility.ProjectConfig;
import com.garnovex.task.LoadProjectListRetainedFragment;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateProjectActivity extends CustomSkinActivity implements View.OnClickListener {

    /**
     * Intent extra keys: EXTRA_TYPE carries one of the three launch constants below, and
     * EXTRA_BEAN carries a Serializable project bean in edit mode.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_BEAN = "extra_bean";

    /**
     * Create and custom entry share the same setup. Custom entry also disables the title's close
     * action and asks for confirmation on the back key.
     */
    public static final int EXTRA_CREATE_PROJECT = 0;
    public static final int EXTRA_MODIFY_PROJECT = 1;
    public static final int EXTRA_CUSTOM_ENTRY = 2;

    private EditText etProjectName, etDate, etWorker, etExtraInfo;

    private TextView tvSettingCoordinate, tvTitle;
    /**
     * Cleared in onDestroy. The Rx callbacks check it before showing tips or restoring the form.
     */
    private boolean isActive = true;
    /**
     * Set by the coordinate-system event or by the 1111 activity result. In edit mode nothing is
     * saved unless it is true; otherwise confirm just closes the screen.
     */
    private boolean attrChanged = false; // 项目属性修改标志
    private int launchType = EXTRA_CREATE_PROJECT;

    /**
     * Only assigned in edit mode. modifyProject and modifyCoordinateSys dereference it, so they
     * must only run in that mode.
     */
    private LoadProjectListRetainedFragment.TrasnferData projectBean;
    private Spinner spAir_type;
    /**
     * Written by the spinner listener and passed to CreateNewProject as the project type.
     */
    private String strAir_type;
    private CoordinateSystemParameter coordinateSystemParameter;
    private static final String DEFAULT_COORDINATE = "CGCS2000.sys";
    /**
     * The name may arrive without the extension from the settings event. createCoordinateSys and
     * modifyCoordinateSys append ".sys" before using it as a file name.
     */
    private String coordinateSysName = DEFAULT_COORDINATE;// 坐标系SYS名称(带.sys)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain every view id that findViews looks up.
        setContentView(ProgramConfigWrapper.GetInstance(this).isMonitor() ? R.layout.skin_project_activity_create_project_new : R.layout.skin_project_activity_create_project);
        // Views must be bound before initLaunchType, which writes into them.
        findViews();
        initLaunchType();
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    private void initLaunchType() {
        Intent intent = getIntent();
        // A missing extra falls back to create mode.
        launchType = intent.getIntExtra(EXTRA_TYPE, EXTRA_CREATE_PROJECT);
        switch (launchType) {
            case EXTRA_MODIFY_PROJECT:
                ShowTipsInfo(getString(R.string.basic_information_tips));
                tvTitle.setText(R.string.project_modify_properties);
                // The bean's fields fill the form, and its coordinate-system name replaces the
                // CGCS2000 default.
                projectBean = (LoadProjectListRetainedFragment.TrasnferData) intent.getSerializableExtra(EXTRA_BEAN);
                etProjectName.setText(projectBean.projectNameString);
                etDate.setText(projectBean.createTime);
                etWorker.setText(projectBean.operatioName);
                etExtraInfo.setText(projectBean.remark);
                // Index 1 is the helicopter entry because findViews adds airport_1 first and
                // helicopter second. Any other stored name selects index 0.
                spAir_type.setSelection(projectBean.projectCoverageName.compareTo(getString(R.string.helicopter)) == 0 ? 1 : 0);
                // Name, worker, remark and type are locked in edit mode, so only the coordinate
                // system can be changed, through the settings screen.
                setEditTextUnEnable(etProjectName);
                setEditTextUnEnable(etWorker);
                setEditTextUnEnable(etExtraInfo);
                spAir_type.setEnabled(false);
                coordinateSysName = projectBean.projectCoordinateSystemName;
                // The project's own .sys copy lives at data directory / project name / sys name.
                // Opening it loads its parameters into the shared ProjectCoordSystemManage
                // singleton, and they are then copied into the field.
                String CoordPath = ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + projectBean.projectNameString + "/" + coordinateSysName;
                ProjectCoordSystemManage.GetInstance().OpenSystemFile(CoordPath);
                coordinateSystemParameter = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();
                ControlDataSourceCoordinateSystem.InitCoordSysUIdata(CoordPath, coordinateSystemParameter);
                break;
            case EXTRA_CREATE_PROJECT:
            case EXTRA_CUSTOM_ENTRY:
                tvTitle.setText(R.string.titleProgramNewPage);
                // The default project name is an eight-digit year-month-day stamp, and the date
                // field gets a full timestamp.
                etProjectName.setText(StringUtil.getCurrentDataTime("yyyyMMdd"));
                etDate.setText(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    // The remark defaults to "V " plus the app's versionName, or stays empty if
                    // the package lookup fails.
                    etExtraInfo.setText("V " + packageInfo.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    etExtraInfo.setText("");
                }

                // New projects start from the default CGCS2000.sys in the shared coordinate-system
                // directory, not from any project folder. Unlike edit mode, only the bare name is
                // passed to InitCoordSysUIdata.
                ProjectCoordSystemManage.GetInstance().OpenSystemFile(ProjectManage.GetInstance().GetCoordSysDataDirectory() + "/" + coordinateSysName);
                coordinateSystemParameter = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();
                ControlDataSourceCoordinateSystem.InitCoordSysUIdata(coordinateSysName, coordinateSystemParameter);

                // Clicking the title normally finishes the screen (see findViews), so custom entry
                // disables it and removes its drawables.
                if (launchType == EXTRA_CUSTOM_ENTRY) {
                    tvTitle.setClickable(false);
                    tvTitle.setEnabled(false);
                    tvTitle.setCompoundDrawables(null, null, null, null);
                }
                break;
            default:
                break;
        }
    }

    private void findViews() {
        TextView tvSure = findViewById(R.id.tvSure);
        tvSure.setOnClickListener(this);

        // With this identifier, confirm opens a further screen instead of creating directly, hence
        // the "next step" label.
        if (0x34 == ControlDataSourceGlobalUtil.app_identifier) {
            tvSure.setText(R.string.next_step);
        }

        etProjectName = (EditText) findViewById(R.id.etProjectName);
        etDate = (EditText) findViewById(R.id.etDate);
        etWorker = (EditText) findViewById(R.id.etWorker);
        etExtraInfo = (EditText) findViewById(R.id.etExtraInfo);
        tvTitle = findViewById(R.id.tvTitle);
        // The title acts as a back button.
        tvTitle.setOnClickListener(v -> finish());
        tvSettingCoordinate = findViewById(R.id.tvSettingCoordinate);
        // On total-station configurations the coordinate-system entry is hidden, so the default
        // parameters are used unchanged.
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()) {
            tvSettingCoordinate.setVisibility(View.GONE);
        }

        spAir_type = findViewById(R.id.spinnerType);
        // The list is captured by the listener; its order fixes the index used in initLaunchType
        // (0 = airport_1, 1 = helicopter).
        final ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.airport_1));
        data.add(getString(R.string.helicopter));
        spAir_type.setAdapter(new ArrayAdapter<>(this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, data));
        spAir_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strAir_type = data.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spAir_type.setSelection(0);

        // The type row is shown only for airport configurations. Otherwise the spinner stays
        // hidden, but its text is still passed to CreateNewProject.
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isAirport()) {
            findViewById(R.id.liner_air_type).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by EventBus on the main thread when the settings screen finishes. Marking attrChanged
     * lets edit mode save on confirm.
     */
    public void onEventMainThread(CoordinateSystemSettingActivity.CoordinateSystemCompleteEvent event) {
        coordinateSystemParameter = event.getCoordinateSystemParameter();
        coordinateSysName = event.getCoorName();
        attrChanged = true;
    }

    /**
     * The chosen system comes back through the event handler above, not through onActivityResult.
     */
    public void onClickSettingCoordinate(View view) {
        Intent intent = new Intent(CreateProjectActivity.this, CoordinateSystemSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Removing focusability as well as disabling keeps the field from being focused or edited.
     */
    private void setEditTextUnEnable(EditText editText) {
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
        editText.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSure) {
            onClickSure();
        }
    }

    /**
     * Rejects an empty name, and rejects a name whose folder already exists under
     * <root>/ProjectData. The check uses the untrimmed text; createProject trims again and returns
     * -1 if nothing is left.
     */
    private boolean checkParam() {
        if (TextUtils.isEmpty(etProjectName.getText().toString())) {
            ShowTipsInfo(getString(R.string.ProgramItemNewProjectNoNameTips));
            return false;
        }

        File root = new File(ProjectManage.GetInstance().GetProgramRootDir() + "/ProjectData");
        File file = new File(root, etProjectName.getText().toString());
        if (file.exists()) {
            ShowTipsInfo(getString(R.string.ProgramItemNewProjectCreateFailed) + "--" + getString(R.string.ProgramItemNewProjectCreateFailed2));
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cleared before unregistering so an Rx result arriving after destruction skips the UI
        // work.
        isActive = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void onClickSure() {


        // With app_identifier 0x34 the name is checked in create mode before handing off. The
        // action string tells the next screen whether this is a create or an edit.
        if (ControlDataSourceGlobalUtil.app_identifier == 0x34) {
            // Edit mode skips the check because the project folder already exists.
            if ((launchType == EXTRA_CREATE_PROJECT || launchType == EXTRA_CUSTOM_ENTRY) && !checkParam()) {
                return;
            }

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), CreateNewProjectFRoadActivity.class);

            if (launchType == EXTRA_CREATE_PROJECT || launchType == EXTRA_CUSTOM_ENTRY) {
                intent.setAction("create");
            } else {
                intent.setAction("edit");
            }

            // Request code 1111 is matched in onActivityResult, which then continues through
            // projectOper.
            startActivityForResult(intent, 1111);
        } else {

            if (launchType == EXTRA_CREATE_PROJECT || launchType == EXTRA_CUSTOM_ENTRY) {

                if (!checkParam()) {
                    return;
                }

                // Export-radar configurations ask for a project password before creating; the
                // password is attached only after a successful create.
                if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()) {
                    showPasswordDialog();
                } else {
                    asyncCreateProject(null);
                }

            } else if (attrChanged) {
                // Edit mode saves only if the coordinate system was changed; otherwise confirm
                // just closes.
                modifyProject();
            } else {
                finish();
            }
        }
    }

    private void showPasswordDialog() {
        // An empty password shows a tip and does not create the project.
        SimpleInputDialog inputDialog = new SimpleInputDialog(this, getString(R.string.setProjectPwd), "", input -> {
            if (TextUtils.isEmpty(input)) {
                ShowTipsInfo(getString(R.string.LonginPassword));
            } else {
                asyncCreateProject(input);
            }
        });
        // Combining the password variation with the text class masks the typed characters.
        inputDialog.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        inputDialog.show();
    }

    /**
     * 修改项目属性
     */
    private void modifyProject() {
        // On success the bean gets the possibly renamed .sys name and is returned as the result
        // extra. ModifyProjectEvent is posted so listeners can refresh.
        if (modifyCoordinateSys()) {
            setResult(RESULT_OK);
            projectBean.projectCoordinateSystemName = coordinateSysName;
            Intent intent = new Intent();
            intent.putExtra(EXTRA_BEAN, projectBean);
            setResult(RESULT_OK, intent);
            EventBus.getDefault().post(new ModifyProjectEvent());
            finish();
            ShowTipsInfo(getString(R.string.modify_project_attr_ok));
        } else {
            ShowTipsInfo(getString(R.string.modify_project_attr_fail));
        }
    }

    /**
     * Marker event with no data, posted after a successful coordinate-system edit.
     */
    public static class ModifyProjectEvent {
    }

    /**
     * 创建工程
     */
    private void asyncCreateProject(final String projectPassword) {
        // The progress dialog stays up until showContent runs, in onError or in onNext while
        // isActive is true.
        showDialog(getString(R.string.creatingProject));
        // createCoordinateSys must run first: it appends ".sys" to coordinateSysName and writes
        // the file that the new project refers to by that name. Both steps run on the io
        // scheduler.
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            if (!createCoordinateSys()) {
                // The Throwable's message becomes the tip shown in onError, and createProject is
                // never called.
                subscriber.onError(new Throwable("createCoordinateSys fail"));
                return;
            }
            // Emits createProject's result code, where 0 means success and other values select an
            // error text below.
            subscriber.onNext(createProject());
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive) {
                            ShowTipsInfo(e.getMessage());
                            showContent();
                        }
                    }

                    @Override
                    public void onNext(Integer integer) {

                        // Success: clear temporary points, store the project and coordinate-system
                        // names as the last used, post both events, attach the optional password,
                        // then finish.
                        if (integer == 0) {
                            PointManager.getInstance(getApplicationContext()).clearTempList();
                            ProgramConfigWrapper.GetInstance(getApplicationContext()).setLastProjectName(etProjectName.getText().toString().trim());
                            ProgramConfigWrapper.GetInstance(getApplicationContext()).setLastCoordSystemName(coordinateSysName);
                            EventBus.getDefault().post(new OnCurrentProjectChangedEvent());
                            CreateProjectEvent createProjectEvent = new CreateProjectEvent();
                            createProjectEvent.setSuccess(true);
                            EventBus.getDefault().post(createProjectEvent);
                            if (!TextUtils.isEmpty(projectPassword))
                                ProjectPwdUtil.createPasswordForProject(etProjectName.getText().toString().trim(), projectPassword);
                            finish();
                        }

                        // isActive is only cleared in onDestroy, so right after finish() it is
                        // still true and the success tip still shows. For example, code 2 yields
                        // the base failure text + " -- " + the Failed2 text.
                        if (isActive) {
                            String errorTips = getResources().getString(R.string.ProgramItemNewProjectCreateFailed);
                            switch (integer) {
                                case 0:
                                    errorTips = getString(R.string.ProjectNewSuccessTips);
                                    break;
                                case 1:
                                    errorTips += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectCreateFailed1));
                                    break;
                                case 2:
                                    errorTips += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectCreateFailed2));
                                    break;
                                case 3:
                                    errorTips += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectCreateFailed3));
                                    break;
                                case 4:
                                    errorTips += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectCreateFailed4));
                                    break;
                                case 5:
                                    errorTips += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectCreateFailed5));
                                    break;
                                case -1:
                                    // -1 comes from createProject when the trimmed name is empty.
                                    errorTips += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectNoNameTips));
                                    break;
                                // Unlisted codes show only the base failure text.
                                default:
                                    break;
                            }
                            ShowTipsInfo(errorTips);
                            showContent();
                            String task_id = ProgramConfigWrapper.GetInstance(CreateProjectActivity.this).getTaskId();
                            // Training results are uploaded only for a successful create with a
                            // non-empty task id.
                            if (ProgramConfigWrapper.GetInstance(CreateProjectActivity.this).isTrain() && (integer == 0) && (task_id.compareTo("") != 0)) {
                                // Instrument settings from the content provider are copied into
                                // the JSON next to the form fields and units; most are stringified
                                // with "" +.
                                Parmas parmas = ContentProviderManager.query(1);
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("projectName", etProjectName.getText().toString());
                                    jsonObject.put("projectTime", etDate.getText().toString());
                                    jsonObject.put("projectOperator", etWorker.getText().toString());
                                    jsonObject.put("projectMark", etExtraInfo.getText().toString());
                                    jsonObject.put("unitAngle", ControlGlobalConstant.getAngleUnit());
                                    jsonObject.put("unitDistance", ControlGlobalConstant.getDistanceUnit());
                                    jsonObject.put("unitTemperature", ControlGlobalConstant.getTempUnit());
                                    jsonObject.put("unitAirPress", ControlGlobalConstant.getPressUnit());
                                    jsonObject.put("angleLeast", parmas.AngleLeast);
                                    jsonObject.put("vaStatus", "" + parmas.VaState);
                                    jsonObject.put("haStatus", "" + parmas.HorizontalAngleStatue);
                                    jsonObject.put("acclivitousEqualize", "" + parmas.CompensateState);
                                    jsonObject.put("distanceLeast", "" + parmas.DistanceLeast);
                                    jsonObject.put("twoCorrection", "" + parmas.ICorrection);
                                    jsonObject.put("scale", "" + parmas.FScale);
                                    jsonObject.put("elevation", "" + parmas.IElev);
                                    jsonObject.put("grid", "" + parmas.FGrid);
                                    jsonObject.put("temperature", "" + parmas.ITemp);
                                    jsonObject.put("airPress", "" + parmas.IPress);
                                    jsonObject.put("ppm", "" + parmas.IPpm);
                                    jsonObject.put("surveyMode", "" + parmas.SurveyMode);
                                    jsonObject.put("surveyTime", "" + parmas.SurveyTime);
                                    jsonObject.put("edm", "" + parmas.EDM);
                                    jsonObject.put("psm", "" + parmas.IPsm);
                                    jsonObject.put("correctIndex", "" + parmas.CorrectIndex);
                                    jsonObject.put("correctViewIndex", "" + parmas.CorrectViewIndex);
                                    jsonObject.put("correctHorizontaiIndex", "" + parmas.CorrectHorizontalIndex);
                                    jsonObject.put("correctCompensateV", "" + parmas.VerticalCompensateCorrect);
                                    jsonObject.put("correctCompensateH", "" + parmas.HorizontalCompensateCorrect);
                                    jsonObject.put("useCorrect", "" + parmas.UseCorrect);
                                    jsonObject.put("setTime", StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
                                    String decode = jsonObject.toString();
                                    // The JSON string is sent as a multipart/form-data body,
                                    // logged under a fixed Chinese label with the task id.
                                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), decode);
                                    TrainingResultManager.getInstance(CreateProjectActivity.this).logUpdate("新建工程", body, task_id);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                    }
                });
    }

    /**
     * Returns -1 for an empty trimmed name; otherwise it returns the ProjectManage create call's
     * code. Identifier 0x34 uses the road variant with an empty second argument; other builds pass
     * the spinner text.
     */
    private int createProject() {
        ProjectManage mProjectManage = ProjectManage.GetInstance();
        String strProjectName = etProjectName.getText().toString().trim();

        if (TextUtils.isEmpty(strProjectName)) {
            return -1;
        }

        if (0x34 == ControlDataSourceGlobalUtil.app_identifier) {
            return mProjectManage.CreateNewProjectWithRoad(strProjectName, "", coordinateSysName, etDate.getText().toString(),
                    etWorker.getText().toString(), etExtraInfo.getText().toString());
        }

        return mProjectManage.CreateNewProject(strProjectName, strAir_type, coordinateSysName, etDate.getText().toString(),
                etWorker.getText().toString(), etExtraInfo.getText().toString());
    }

    /**
     * Writes the parameters to <temp>/<name>.sys, then replaces the project folder's old .sys with
     * a copy. If the name changed, it rewrites the .gp config's name. Example: old "CGCS2000.sys",
     * new "Local" becomes "Local.sys"; the names differ, so <project>.gp is loaded, given
     * "Local.sys" and saved. It returns false if the temp save, the .gp load or the .gp save
     * fails.
     */
    private boolean modifyCoordinateSys() {
        // The check is case-insensitive and matches anywhere in the name, so "a.SYS" is left
        // unchanged.
        if (!coordinateSysName.toLowerCase().contains(".sys")) {
            coordinateSysName += ".sys";
        }
        CCoordinateSystemManage coordinateSystemManage = new CCoordinateSystemManage();
        coordinateSystemManage.SetCoordinateSystemPar(coordinateSystemParameter);
        if (coordinateSystemManage.SaveasFile(ProjectManage.GetInstance().GetTempDirectory() + "/" + coordinateSysName)) {
            RoadConfigManager.getInstance().saveConfig();
            String projectDir = ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + projectBean.projectNameString + "/";
            String oldCoordSysPath = projectDir + projectBean.projectCoordinateSystemName;
            // The old file is deleted first so a renamed system does not leave the previous .sys
            // behind. With an unchanged name the copy recreates it.
            File file = new File(oldCoordSysPath);
            if (file.exists()) {
                file.delete();
            }
            IOFileManage.copyFile(ProjectManage.GetInstance().GetTempDirectory() + "/" + coordinateSysName, projectDir + coordinateSysName);
            // For the open project, the live coordinate-system manager is reinitialised from the
            // new file and the coordinate transform is rebuilt.
            if (projectBean.isCurrent) {
                ProjectCoordSystemManage PCSM = ProjectCoordSystemManage.GetInstance();
                PCSM.initManage();
                PCSM.OpenSystemFile(projectDir + coordinateSysName);
                PCSM.setChcekPar(true);
                ProjectManage.GetInstance().reSetCoordTransform();
            }

            ProjectConfig projectConfig = new ProjectConfig();
            String projectConfigFile = projectDir + projectBean.projectNameString + ".gp";
            if (0x34 == ControlDataSourceGlobalUtil.app_identifier) {
                RoadConfigManager.getInstance().saveConfig();
            }
            // Same file name: the .gp config already points to it, so there is nothing more to
            // update.
            if ((coordinateSysName.compareTo(projectBean.projectCoordinateSystemName) == 0)) {
                return true;
            } else if (projectConfig.LoadformFile(projectConfigFile)) {
                projectConfig.setProjName(coordinateSysName);
                return projectConfig.SaveasFile((projectDir + projectBean.projectNameString + ".gp"));
            }
            return false;
        }
        return false;
    }

    /**
     * Saves the parameters to <temp>/<name>.sys and adds the name to the shared coordinate-system
     * list if it is not already there. Returns false only when the save fails.
     */
    private boolean createCoordinateSys() {
        if (!coordinateSysName.toLowerCase().contains(".sys")) {
            coordinateSysName += ".sys";
        }
        CCoordinateSystemManage coordinateSystemManage = new CCoordinateSystemManage();
        coordinateSystemManage.SetCoordinateSystemPar(coordinateSystemParameter);
        if (coordinateSystemManage.SaveasFile(ProjectManage.GetInstance().GetTempDirectory() + "/" + coordinateSysName)) {
            ControlDataSourceCoordinateSystem CDSCS = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem();
            if (!CDSCS.GetCoordinateSystemNameList().contains(coordinateSysName)) {
                CDSCS.AddCoordinateSystemName(coordinateSysName);
            }
            return true;
        }
        return false;
    }

    /**
     * Posted with success set to true after a project is created.
     */
    public static class CreateProjectEvent {
        private boolean success = false;

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * activity回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an Intent does not continue the flow.
        if (data == null) {
            return;
        }

        // Setting attrChanged ensures edit mode saves after the extra step instead of just
        // closing.
        if (requestCode == 1111) {
            attrChanged = true;
            projectOper();
        }
    }

    /**
     * 新建工程后操作
     */
    private void projectOper() {
        // Same branching as the non-0x34 confirm path, but with no name check or password dialog;
        // the name was already checked in onClickSure.
        if (launchType == EXTRA_CREATE_PROJECT || launchType == EXTRA_CUSTOM_ENTRY) {
            asyncCreateProject(null);
        } else if (attrChanged) {
            modifyProject();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In custom entry, back asks for confirmation, and confirming finishes every activity
        // through CustomApplication. super.onKeyDown is skipped for this key, so the dialog is the
        // only response.
        if (launchType == EXTRA_CUSTOM_ENTRY && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SimpleInputDialog inputDialog = new SimpleInputDialog(CreateProjectActivity.this, getString(R.string.DialogTip), getResources().getString(R.string.DialogTipExit), input -> {
                ((CustomApplication) getApplication()).finishAllActivity();
            });
            // Used as a plain confirmation dialog; the input passed to the callback is ignored.
            inputDialog.setEdiable(false);
            inputDialog.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
