/*
 * Collects the settings for a new project and creates it through the view model that the
 * project-create provider supplies, with this activity as that view model's listener. For
 * app_identifier 52, a road-settings screen opened with request code 1111 comes first, and its
 * result triggers the creation. Other apps create as soon as the confirm button is tapped. On
 * success, returnCreate stores the last project and coordinate-system names, posts
 * OnCurrentProjectChangedEvent and then a successful CreateProjectEvent, and in training mode
 * uploads a JSON log of project and instrument parameters. Coordinate-system choices arrive as
 * EventBus events, so registration spans onCreate to onDestroy.
 */
package com.garnovex.moudleProject.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.config.CustomApplication;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.event.CreateProjectEvent;
import com.peldeno.event.OnCurrentProjectChangedEvent;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.viewmodel.CreateProjectViewModel;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleProject.event.CoordinateSystemCompleteEvent;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/MoudleProject/CreateProjectActivity")
public class CreateProjectActivity extends CustomSkinActivity implements CreateProjectViewModel.IClickCreateProjectListener {

    /**
     * Cleared in onDestroy; returnCreate shows no tip, calls no showContent and sends no training
     * log once it is false.
     */
    private boolean isActive = true;
    /**
     * Read from EXTRA_TYPE in initLaunchType. It picks the "create" or "edit" action for the road
     * screen, decides whether projectOper creates anything, and switches on the custom-entry Back
     * prompt.
     */
    private int launchType = EXTRA_CREATE_PROJECT;
    private CreateProjectViewModel viewModel;
    public static final int EXTRA_CREATE_PROJECT = 0;
    public static final int EXTRA_MODIFY_PROJECT = 1;
    public static final int EXTRA_CUSTOM_ENTRY = 2;
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_BEAN = "extra_bean";
    private ActivityResultLauncher createRoadActivity;
    private TextView tvTitle;
    private TextView tvSettingCoordinate;
    /**
     * Kept in step with each CoordinateSystemCompleteEvent through onEventMainThread.
     */
    private final static String DEFAULT_COORDINATE = "CGCS2000.sys";
    private String coordinateSysName = DEFAULT_COORDINATE;
    private ProjectIml iml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider supplies the layout, the data binding and the view model, so it must be set
        // before anything else here uses them.
        iml = ImlProviderCreator.getProjectCreateControlProvider();
        View rootView = getLayoutInflater().inflate(iml.getRootViewID(), null);
        setContentView(rootView);
        iml.getDatabind(rootView);
        // The view model must exist before initLaunchType, which writes its remark, and before the
        // tvSure handler can fire.
        viewModel = (CreateProjectViewModel) iml.createViewModel(this);
        viewModel.setListener(this);

        findViews();
        initLaunchType();
        // Lets onEventMainThread receive CoordinateSystemCompleteEvent; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void findViews() {
        tvSettingCoordinate = findViewById(R.id.tvSettingCoordinate);
        // When the layout lacks tvSettingCoordinate, the method returns here, so tvSure gets
        // neither its click handler nor its label change.
        if (tvSettingCoordinate == null) return;
        // Total-station builds hide the coordinate-system entry, so the default coordinate name
        // stays in place.
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()) {
            tvSettingCoordinate.setVisibility(View.GONE);
        }

        TextView tvSure = findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // road build: road settings are entered before the project is created
                if (ControlDataSourceGlobalUtil.app_identifier == 52) {
                    // Parameters are validated before leaving for the road screen. Its result
                    // comes back to onActivityResult with request code 1111, which then calls
                    // projectOper. Create and custom-entry launches pass "create"; a modify launch
                    // passes "edit".
                    if (!viewModel.checkParam()) return;
                    ARouter.getInstance()
                        .build("/MoudleRoad/CreateNewProjectFRoadActivity")
                        .withAction(launchType == EXTRA_CREATE_PROJECT || launchType == EXTRA_CUSTOM_ENTRY ? "create" : "edit")
                        .navigation(CreateProjectActivity.this, 1111);
                } else {
                    // Without the road step, creation starts at once; the view model reports back
                    // through startCreateProject, returnCreate or onError.
                    viewModel.createProject();
                }
            }
        });
        if (ControlDataSourceGlobalUtil.app_identifier == 52) {
            tvSure.setText(R.string.next_step);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initLaunchType() {
        // A missing extra counts as a plain create launch.
        launchType = getIntent().getIntExtra(EXTRA_TYPE, EXTRA_CREATE_PROJECT);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The remark field is prefilled with "V " followed by the app's versionName; it is
            // left empty if the package lookup fails.
            viewModel.remark.set("V " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            viewModel.remark.set("");
        }
        tvTitle = findViewById(R.id.tvTitle);
        // Without a title view, the launch type is still read, but no title text or click handling
        // is set up.
        if (tvTitle == null) return;

        tvTitle.setText(R.string.titleProgramNewPage);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // On a custom entry the title loses its back action and icon, leaving the Back key,
        // handled in onKeyDown, as the only way out.
        if (launchType == EXTRA_CUSTOM_ENTRY) {
            tvTitle.setClickable(false);
            tvTitle.setEnabled(false);
            tvTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before unregistering so that any late returnCreate skips its UI work.
        isActive = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean isShowFloatBall() {
        String path = ProjectManage.GetInstance().GetProjectDataDirectory();
        File f = new File(path);
        File[] files = f.listFiles();
        // The float ball shows only when the project data directory lists one or more entries.
        return files.length != 0;
    }

    @Override
    public void startCreateProject() {
        // The progress dialog stays until returnCreate or onError calls showContent.
        showDialog(getString(R.string.creatingProject));
    }

    @Override
    public void returnCreate(Boolean isSuccess, int result) {
        // Both the flag and result 0 are required. finish() does not end this method: isActive is
        // only cleared in onDestroy, so the tip block below still runs and shows the success text.
        if (isSuccess && result == 0) {
            if (ControlDataSourceGlobalUtil.app_identifier == 52) {
                // Road settings gathered on the road screen are saved only for app 52 and only
                // after a successful creation.
                RoadConfigManager.getInstance().saveConfig();
            }

            PointManager.getInstance(getApplicationContext()).clearTempList();
            ProgramConfigWrapper.GetInstance(getApplicationContext()).setLastProjectName(viewModel.projectNameString.get());
            ProgramConfigWrapper.GetInstance(getApplicationContext()).setLastCoordSystemName(viewModel.projectCoordinateSystemName.get());
            // The current-project change is posted before CreateProjectEvent.
            // CustomProjectManagerActivity closes itself on a successful CreateProjectEvent.
            EventBus.getDefault().post(new OnCurrentProjectChangedEvent());
            CreateProjectEvent createProjectEvent = new CreateProjectEvent();
            createProjectEvent.setSuccess(true);
            EventBus.getDefault().post(createProjectEvent);
            finish();
        }

        if (isActive) {
            String tipString = getResources().getString(R.string.ProgramItemNewProjectCreateFailed);
            // The failure text gets a reason appended, so result 2 gives the generic failure text
            // + " -- " + the second reason string. Result 0 swaps in the success text. Unlisted
            // codes, such as 7, keep only the generic failure text.
            switch (result) {
                case -1:
                    tipString += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectNoNameTips));
                    break;
                case 0:
                    tipString = getString(R.string.ProjectNewSuccessTips);
                    break;
                case 1:
                    tipString += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectCreateFailed1));
                    break;
                case 2:
                    tipString += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectCreateFailed2));
                    break;
                case 3:
                    tipString += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectCreateFailed3));
                    break;
                case 4:
                    tipString += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectCreateFailed4));
                    break;
                case 5:
                    tipString += String.format(" -- %s", getResources().getString(R.string.ProgramItemNewProjectCreateFailed5));
                    break;
            }
            ShowTipsInfo(tipString);

            showContent();

            String taskid = ProgramConfigWrapper.GetInstance(this).getTaskId();
            // The log is sent only in training mode, only after a successful creation, and only
            // when the stored task id is not the empty string.
            if (ProgramConfigWrapper.GetInstance(this).isTrain() && result == 0 && taskid.compareTo("") != 0) {
                // Supplies the instrument and correction fields written below. Most are turned
                // into strings with + "", while angleLeast is put as-is.
                Parmas param = ContentProviderManager.query(1);
                JSONObject json = new JSONObject();
                try {
                    // 工程名称
                    json.put("projectName", viewModel.projectNameString.get());
                    // 日期
                    json.put("projectTime", viewModel.createTime.get());
                    // 操作员
                    json.put("projectOperator", viewModel.operatioName.get());
                    // 描述
                    json.put("projectMark", viewModel.remark.get());
                    // 单位：角度
                    json.put("unitAngle", ControlGlobalConstant.getAngleUnit());
                    // 单位：距离
                    json.put("unitDistance", ControlGlobalConstant.getDistanceUnit());
                    // 单位：温度
                    json.put("unitTemperature", ControlGlobalConstant.getTempUnit());
                    // 单位：压力
                    json.put("unitAirPress", ControlGlobalConstant.getPressUnit());
                    // 角度精度
                    json.put("angleLeast", param.AngleLeast);
                    // VA状态
                    json.put("vaStatus", param.VaState + "");
                    // HA状态
                    json.put("haStatus", param.HorizontalAngleStatue + "");
                    // 倾斜补偿
                    json.put("acclivitousEqualize", param.CompensateState + "");
                    // 距离精度
                    json.put("distanceLeast", param.DistanceLeast + "");
                    // 双差改正
                    json.put("twoCorrection", param.ICorrection + "");
                    // 比例尺
                    json.put("scale", param.FScale + "");
                    // 平均海拔
                    json.put("elevation", param.IElev + "");
                    // 格网因子
                    json.put("grid", param.FGrid + "");
                    // 温度
                    json.put("temperature", param.ITemp + "");
                    // 气压
                    json.put("airPress", param.IPress + "");
                    // IPPM
                    json.put("ppm", param.IPpm + "");
                    // 观测模式
                    json.put("surveyMode", param.SurveyMode + "");
                    // 测距时间
                    json.put("surveyTime", param.SurveyTime + "");
                    // EDM类型
                    json.put("edm", param.EDM + "");
                    // IPSM
                    json.put("psm", param.IPsm + "");
                    //目标索引号
                    json.put("correctIndex", param.CorrectIndex + "");
                    // 视准误差
                    json.put("correctViewIndex", param.CorrectViewIndex + "");
                    // 水平轴倾斜改正
                    json.put("correctHorizontaiIndex", param.CorrectHorizontalIndex + "");
                    // V倾斜补偿
                    json.put("correctCompensateV", param.VerticalCompensateCorrect + "");
                    // H倾斜补偿
                    json.put("correctCompensateH", param.HorizontalCompensateCorrect + "");
                    // 数据改正
                    json.put("useCorrect", param.UseCorrect + "");

                    // 设置时间
                    json.put("setTime", StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));

                    String des = json.toString();
                    // The whole JSON text becomes the request body with media type
                    // multipart/form-data and is logged under the fixed label for the stored task
                    // id.
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), des);
                    TrainingResultManager.getInstance(this).logUpdate("新建工程", body, taskid);

                } catch (JSONException e) {
                    // On a JSON error nothing is uploaded; the success tip has already been shown.
                    e.printStackTrace();
                }
            }
        }
    }

    public void onClickSettingCoordinate(View view) {
        Intent intent = new Intent(this, CoordinateSystemSettingActivity.class);
        // Passes no project bean, so the settings screen writes into no project. Its result
        // returns through CoordinateSystemCompleteEvent, not through an activity result.
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread. The view model's name and parameters and the local
     * coordinateSysName are all updated from the same event.
     */
    public void onEventMainThread(CoordinateSystemCompleteEvent event) {
        viewModel.projectCoordinateSystemName.set(event.getCoorName());
        viewModel.refreshCoordinateSystemParameter(event.getCoordinateSystemParameter());

        coordinateSysName = event.getCoorName();
    }

    @Override
    public void onError() {
        // Unlike returnCreate, this shows only the generic failure text, with no reason code.
        ShowTipsInfo(getString(R.string.ProgramItemNewProjectCreateFailed));
        showContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no data intent, for example when leaving the road screen without
        // confirming, creates nothing.
        if (intent == null) return;

        if (requestCode == 1111) {
            projectOper();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a custom entry, Back asks for confirmation. Confirming closes every activity through
        // the application, and super is skipped, so the default Back handling does not run.
        if (launchType == EXTRA_CUSTOM_ENTRY &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            SimpleInputDialog inputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip),
                    getResources().getString(R.string.DialogTipExit), string -> {
                ((CustomApplication) getApplication()).finishAllActivity();
            });

            // Used as a plain yes/no prompt; the text the lambda receives is ignored.
            inputDialog.setEdiable(false);
            inputDialog.show();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void projectOper() {
        // Only create and custom-entry launches create here; EXTRA_MODIFY_PROJECT falls to default
        // and does nothing.
        switch (launchType) {
            case EXTRA_CREATE_PROJECT:
            case EXTRA_CUSTOM_ENTRY:
                viewModel.createProject();
                break;

            default:
                break;
        }
    }
}
