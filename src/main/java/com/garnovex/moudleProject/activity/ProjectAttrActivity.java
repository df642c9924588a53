/*
 * Shows a project's coordinate-system properties as text rows and lets the user open
 * CoordinateSystemSettingActivity to edit them. onCreate wraps the ProjectBean from the Intent in
 * a ProjectModel, looks up the views and fills them in updateUI. When the settings screen returns
 * the edited bean through onActivityResult, that bean replaces the one in projectBean and the rows
 * are refreshed. modifyCoordinateSys rewrites the project's .sys file through a temp copy. When
 * the project is current, it reloads that file into ProjectCoordSystemManage. The per-row
 * visibility and the total-station checks decide which rows stay visible.
 */
package com.garnovex.moudleProject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.ProjectBean;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.viewmodel.ProjectModel;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.coordtransform.CCoordinateSystemManage;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.moudleProject.R;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.southcxxlib.utility.ProjectConfig;

import java.io.File;
import java.util.Objects;

/**
 * ARouter route path, so other modules can open this screen by path instead of by class.
 */
@Route(path = "/MoudleProject/ProjectAttrActivity")
public class ProjectAttrActivity extends CustomSkinActivity {
    /**
     * Request code for the CoordinateSystemSettingActivity launch in onClickModify;
     * onActivityResult matches on it to take back the edited bean.
     */
    protected static final int MODIFY_ATTR_CODE = 100;
    /**
     * Intent key used both to pass the bean in and to read the edited bean back from the settings
     * screen.
     */
    public static final String EXTRA_BEAN = "extra_bean";

    /**
     * Provider that supplies the root layout id; onCreate fetches it before setContentView.
     */
    private ProjectIml iml;
    protected TextView tvProjectName;
    protected TextView tvCoordSys;
    protected TextView tvDestEllipsoid;
    protected TextView tvProjectiveMode;
    protected TextView tvSevenParam;
    protected TextView tvParamFour;
    protected TextView tvCorrectParam;
    protected TextView tvElvCalcType;
    protected TextView tvHFitParam;
    protected TextView tvModifyAttr;

    /**
     * View model around the displayed ProjectBean; its bean field is replaced when the settings
     * screen returns, and all getXxxInfo texts are read from it.
     */
    protected ProjectModel projectBean;

    private void findView() {
        tvProjectName = findViewById(R.id.tvProjectName);

        tvCoordSys = findViewById(R.id.tvCoordSys);

        tvDestEllipsoid = findViewById(R.id.tvDestEllipsoid);

        tvProjectiveMode = findViewById(R.id.tvProjectiveMode);

        tvSevenParam = findViewById(R.id.tvSevenParam);

        tvParamFour = findViewById(R.id.tvParamFour);

        tvCorrectParam = findViewById(R.id.tvCorrectParam);

        tvHFitParam = findViewById(R.id.tvHFitParam);

        tvElvCalcType = findViewById(R.id.tvElvCalcType);
        tvModifyAttr = findViewById(R.id.tvModifyAttr);

        // The modify button is hidden only when not in demo mode, the device is a total station
        // and app_identifier is not 52; e.g. a total station with identifier 52 keeps the button.
        if(!ProgramConfigWrapper.GetInstance(getApplicationContext()).isDemoing()) {
            if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier !=52)
                tvModifyAttr.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        final TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.project_properties_text));
        // Tapping the title closes the screen, acting as the back action.
        tvTitle.setOnClickListener(view -> finish());
    }

    /**
     * Entry point for callers; the bean travels as an extra and is read back in onCreate, so it
     * must be Serializable (onActivityResult reads it with getSerializableExtra).
     */
    public static void launch(Context context, ProjectBean bean) {
        Intent intent = new Intent(context, ProjectAttrActivity.class);
        intent.putExtra(EXTRA_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the modify request, the returned Intent must carry the edited bean under EXTRA_BEAN;
        // checkProject is rerun on it before the refresh, the same order onCreate uses.
        if (resultCode == RESULT_OK && requestCode == ProjectAttrActivity.MODIFY_ATTR_CODE) {
            ProjectBean bean = (ProjectBean) data.getSerializableExtra(EXTRA_BEAN);
            projectBean.bean = bean;
            projectBean.checkProject();
            updateUI();
        } else if (requestCode == 1111 && resultCode == RESULT_OK) {
            ShowTipsInfo(getString(R.string.modify_project_attr_ok));
            updateUI();
        }
    }

    /**
     * Sends the current bean to the settings screen; the edited copy comes back through
     * onActivityResult under MODIFY_ATTR_CODE.
     */
    public void onClickModify(View view) {
        Intent intent = new Intent(this, CoordinateSystemSettingActivity.class);
        intent.putExtra(EXTRA_BEAN, projectBean.bean);
        startActivityForResult(intent, MODIFY_ATTR_CODE);
    }

    // 最终以所给的坐标系名和参数在到相对路径下创建新坐标系并设为默认坐标系
    private boolean modifyCoordinateSys()
    {
        // result stays true unless the temp save, the .gp load or the .gp save fails; an unchanged
        // file name returns true early without touching the .gp file.
        boolean result = true;
        CoordinateSystemParameter coordinateSystemPar;

        // The existing file is located under projectNameString; the copy below is written under
        // projectPath, the same folder given as a full path.
        String strCurrentCoordinateSystem = ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + projectBean.bean.projectNameString + "/" + projectBean.bean.projectCoordinateSystemName;

        // Loads the existing file into the shared manager and reads its parameters back; those
        // parameters are what gets saved under the possibly renamed file below.
        ProjectCoordSystemManage.GetInstance().OpenSystemFile(strCurrentCoordinateSystem);
        coordinateSystemPar = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();
        ControlDataSourceCoordinateSystem.InitCoordSysUIdata(strCurrentCoordinateSystem, coordinateSystemPar);

        // The name is kept before any suffix is added so the later comparison can tell whether
        // ".sys" was appended.
        String strOldCoordinateSystemName = projectBean.bean.projectCoordinateSystemName;
        // The check is case-insensitive and matches ".sys" anywhere in the name: "Grid1" becomes
        // "Grid1.sys", while "Grid1.SYS" is left as is.
        if(projectBean.bean.projectCoordinateSystemName.toLowerCase().indexOf(".sys") < 0 ) {
            projectBean.bean.projectCoordinateSystemName += ".sys";
        }

        CCoordinateSystemManage coordSystemManage = new CCoordinateSystemManage();
        coordSystemManage.SetCoordinateSystemPar(coordinateSystemPar);

        // The file is written to the temp directory first and then copied into the project folder;
        // if this save fails, nothing in the project folder is changed.
        if(coordSystemManage.SaveasFile(ProjectManage.GetInstance().GetTempDirectory() + "/" + projectBean.bean.projectCoordinateSystemName )) {
            RoadConfigManager.getInstance().saveConfig();

            String strSystemDir = projectBean.bean.projectPath + "/";
            String strCoordSystemFile = strSystemDir + projectBean.bean.projectCoordinateSystemName;
            File file = new File(strCoordSystemFile);
            // Any existing target is deleted first so the copy below replaces it.
            if(file.exists())
                file.delete();

            IOFileManage.copyFile(ProjectManage.GetInstance().GetTempDirectory() + "/" +  projectBean.bean.projectCoordinateSystemName, strSystemDir + projectBean.bean.projectCoordinateSystemName);

            //自动设为当前坐标系
            if (projectBean.isCurrent()) {

                // 初始化参数
                ProjectCoordSystemManage.GetInstance().initManage();
                // 加载新的作为当前坐标系
                strCoordSystemFile = strSystemDir + projectBean.bean.projectCoordinateSystemName;
                ProjectCoordSystemManage.GetInstance().OpenSystemFile(strCoordSystemFile);

                // 保存当前坐标系信息到本地
                ProjectCoordSystemManage.GetInstance().setChcekPar(true);
                ProjectCoordSystemManage.GetInstance().Save();
                // 设置工程改变
                ProjectManage.GetInstance().reSetCoordTransform();
            }

            // 设置默认控制点坐标系
            ProjectConfig currProject = new ProjectConfig();
            // Control-point config is named after the project, e.g. project "Road1" uses
            // projectPath/Road1.gp.
            String strControlCoordSysFile = strSystemDir + projectBean.bean.projectNameString + ".gp";
            if(ControlDataSourceGlobalUtil.app_identifier == 52) {
                RoadConfigManager.getInstance().saveConfig();
            }
            // Same name means no suffix was added, so the .gp file already points at this file;
            // otherwise its project name is set to the new file name and saved back.
            if(projectBean.bean.projectCoordinateSystemName.compareTo(strOldCoordinateSystemName) == 0 ) {
                return result;
            } else if(currProject.LoadformFile(strControlCoordSysFile)) {
                currProject.setProjName(projectBean.bean.projectCoordinateSystemName);
                if(currProject.SaveasFile(strSystemDir + projectBean.bean.projectNameString + ".gp")) {
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate so the layout id is ready for setContentView.
        iml = ImlProviderCreator.getProjectAttributeControlProvider();
        super.onCreate(savedInstanceState);
        setContentView(iml.getRootViewID());
        // requireNonNull throws NullPointerException if the Intent has no extras; launch always
        // puts the bean in.
        ProjectBean bean = (ProjectBean) Objects.requireNonNull(getIntent().getExtras()).get(EXTRA_BEAN);
        projectBean = new ProjectModel(bean);
        projectBean.checkProject();
        initToolbar();
        // findView must run before updateUI, which writes into the TextView fields it sets.
        findView();
        updateUI();

        // "showProjectName" defaults to true; only an explicit false hides the project name and
        // its divider.
        if (!getIntent().getBooleanExtra("showProjectName", true)) {
            tvProjectName.setVisibility(View.GONE);
            findViewById(R.id.LineCoordSys).setVisibility(View.GONE);
        }
    }

    protected void updateUI() {
        tvProjectName.setText(projectBean.getProjectInfo(this));
        // The label is joined with a full-width colon, e.g. "<label>：Grid1.sys".
        tvCoordSys.setText(getString(R.string.setting_item_coordinate_system) + "：" + projectBean.bean.projectCoordinateSystemName);
        String coordSystemInfo = projectBean.getScsInfo(this);
        String destParamInfo = projectBean.getDestInfo(this);
        // Source-system info and target-ellipsoid info share one TextView, joined with no
        // separator.
        String resultInfo = coordSystemInfo+destParamInfo;

        // 目标椭球
        tvDestEllipsoid.setText(resultInfo);
        tvProjectiveMode.setText(projectBean.getProjectionInfo(this));
        // 七参数
        tvSevenParam.setText(projectBean.getSevenInfo(this));
        // Each parameter row is reset to visible, then hidden according to TextUtils.isEmpty on its text. This
        // lets a later refresh show a row that an earlier refresh hid.
        findViewById(R.id.llSevenParam).setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(tvSevenParam.getText().toString())) {
            findViewById(R.id.llSevenParam).setVisibility(View.GONE);
        }

        tvParamFour.setText(projectBean.getFourInfo(this));
        findViewById(R.id.llFourParam).setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(tvParamFour.getText().toString())) {
            findViewById(R.id.llFourParam).setVisibility(View.GONE);
        }

        tvCorrectParam.setText(projectBean.getCorrectInfo(this));
        findViewById(R.id.llCorrectParm).setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(tvCorrectParam.getText().toString())) {
            findViewById(R.id.llCorrectParm).setVisibility(View.GONE);
        }

        tvHFitParam.setText(projectBean.getHighFitInfo(this));
        findViewById(R.id.llHFitParm).setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(tvHFitParam.getText().toString())) {
            findViewById(R.id.llHFitParm).setVisibility(View.GONE);
        }

        tvElvCalcType.setText(projectBean.getElvCalcInfo(this));
        // This block runs after the per-row checks, so on a total station every parameter row ends
        // hidden, whatever their text; llElvCalcType is hidden only here.
        if(ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()) {
            findViewById(R.id.llCoordSys).setVisibility(View.GONE);
            findViewById(R.id.llDestEllipsoid).setVisibility(View.GONE);
            findViewById(R.id.llProjectiveMode).setVisibility(View.GONE);
            findViewById(R.id.llSevenParam).setVisibility(View.GONE);
            findViewById(R.id.llFourParam).setVisibility(View.GONE);
            findViewById(R.id.llCorrectParm).setVisibility(View.GONE);
            findViewById(R.id.llHFitParm).setVisibility(View.GONE);
            findViewById(R.id.llElvCalcType).setVisibility(View.GONE);
        }
    }
}
