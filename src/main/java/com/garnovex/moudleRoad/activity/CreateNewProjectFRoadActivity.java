/*
 * Provides the screen that creates or edits a road's settings: its name, its design method
 * (intersection, element or coordinate), its start mileage and its mileage interval. initUI fills
 * the form with defaults and a timestamp name. When the intent action is "edit", it fills the form
 * instead from RoadConfigManager, after reading the config named by the "roadName" extra. As the
 * name changes, MyTextWatcher checks it against the existing .road names gathered by initData. On
 * a match it opens that file through RoadDesignManage and copies the file's mode and mileages into
 * the form. Tapping complete writes the form into RoadConfigManager and RoadDesignManage, creates
 * an empty .road file if none exists, and returns RESULT_OK.
 */
package com.garnovex.moudleRoad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.DesignMode;
import com.garnovex.road.RoadError;
import com.garnovex.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleRoad/CreateNewProjectFRoadActivity")
public class CreateNewProjectFRoadActivity extends SimpleToolbarActivity implements View.OnClickListener {

    private SkinCustomEditext et_routeName;
    private TextView et_mileageInterval, et_curveForm, et_starMileage,
            tv_routePrefix, tv_complete;
    private ImageView iv_add;
    private ImageView iv_select;
    /**
     * The default matches entry 0 of getAllCurveForm, which initUI shows first; the watcher, the
     * edit branch and the selector all overwrite it.
     */
    private DesignMode mode = DesignMode.DESIGN_MODE_INTERSECTION;
    private LinearLayout ll_curveForm;
    private File[] roadFiles;
    private String lastRoadName;
    /**
     * Becomes true only when the typed name matches a file that opens without an I/O failure, or
     * from the config's isVail in edit mode. It is passed to setVali on complete, unless that step
     * has to create the file.
     */
    private boolean isValid = false;
    /**
     * Holds the road names without the ".road" suffix, so MyTextWatcher can compare them directly
     * with the typed text.
     */
    private List<String> fileNames = new ArrayList<>();

    /**
     * Starts the screen with no action, so it opens in create mode.
     */
    public static void lanch(Context context) {
        context.startActivity(new Intent(context, CreateNewProjectFRoadActivity.class));
    }

    /**
     * The order is fixed: 0 intersection, 1 element, 2 coordinate. The watcher, the edit branch
     * and onCodeSelected all rely on these indexes.
     */
    private ArrayList<String> getAllCurveForm() {
        ArrayList<String> allNames = new ArrayList<>();
        allNames.add(getResources().getString(R.string.intersection_method));
        allNames.add(getResources().getString(R.string.element_method));
        allNames.add(getResources().getString(R.string.coordinate_method));
        return allNames;
    }

    private void initUI() {

        // Runs before any setText on the name field, because the watcher added below needs
        // fileNames already filled.
        initData();
        this.et_routeName = (SkinCustomEditext) findViewById(R.id.et_routeName);
        this.tv_routePrefix = (TextView) findViewById(R.id.et_routePrefix);
        this.tv_routePrefix.setEnabled(false);
        this.et_curveForm = (TextView) findViewById(R.id.et_curveForm);
        this.et_starMileage = (TextView) findViewById(R.id.et_starMileage);
        this.et_starMileage.setEnabled(false);
        this.et_mileageInterval = (TextView) findViewById(R.id.et_mileageInterval);
        this.et_mileageInterval.setEnabled(false);
        this.iv_add = (ImageView) findViewById(R.id.iv_add);
        this.iv_select = (ImageView) findViewById(R.id.iv_select);
        this.tv_complete = (TextView) findViewById(R.id.tv_complete);
        this.ll_curveForm = (LinearLayout) findViewById(R.id.ll_curveForm);

        this.iv_add.setOnClickListener(this);
        this.iv_select.setOnClickListener(this);
        this.tv_complete.setOnClickListener(this);
        // The watcher is attached before the setText calls that follow, so those calls already run
        // the name-match check.
        this.et_routeName.addTextChangedListener(new MyTextWatcher());
        this.et_curveForm.setText(getAllCurveForm().get(0));

        // The default name is a 14-digit yyyyMMddHHmmss timestamp, which normally matches no
        // existing file, so the create defaults apply.
        lastRoadName = StringUtil.getCurrentDataTime("yyyyMMddHHmmss");
        et_routeName.setText(lastRoadName);

        if ("edit".equals(getIntent().getAction())) {
            RoadConfigManager.getInstance().readConfig(getIntent().getStringExtra("roadName"));

            // If the stored mode is none of the three, the text keeps entry 0 from the earlier
            // setText while mode keeps the stored value.
            mode = RoadConfigManager.getInstance().getDesignMode();
            if (mode == DesignMode.DESIGN_MODE_INTERSECTION) {
                this.et_curveForm.setText(getAllCurveForm().get(0));
            } else if (mode == DesignMode.DESIGN_MODE_ELEMENT) {
                this.et_curveForm.setText(getAllCurveForm().get(1));
            } else if (mode == DesignMode.DESIGN_MODE_COORDINATE) {
                this.et_curveForm.setText(getAllCurveForm().get(2));
            }

            lastRoadName = RoadConfigManager.getInstance().getRoadName();
            isValid = RoadConfigManager.getInstance().isVail();
            // This setText fires the watcher, which may reopen the file and reset mode and
            // isValid. The next two lines then overwrite the mileage fields with the config's
            // values.
            et_routeName.setText(lastRoadName);
            this.et_starMileage.setText(ControlGlobalConstant.showDistanceText(RoadConfigManager.getInstance().getStartMileage()));
            this.et_mileageInterval.setText(ControlGlobalConstant.showDistanceText(RoadConfigManager.getInstance().getMileageInterval()));
        } else {
            // These defaults are a start of 0 and an interval of 100. The watcher uses the same
            // values for unmatched names.
            this.et_starMileage.setText(ControlGlobalConstant.showDistanceText(0.0));
            this.et_mileageInterval.setText(ControlGlobalConstant.showDistanceText(100.0));
        }
        // Tapping the title reopens the road named in the config and leaves without saving, the
        // same as Back in onKeyDown.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoadDesignManage.GetInstance().openRoadFile(String.format("%s.road", RoadConfigManager.getInstance().getRoadName()), false);
                finish();
            }
        });
    }

    /**
     * Called on every change to the name field, including the programmatic changes in initUI and
     * onActivityResult.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String roadName = s.toString();
            // The match is exact and case-sensitive, against names without the extension.
            if (fileNames.contains(roadName)) {

                // The method selector is locked first, and unlocked again only if the open fails.
                ll_curveForm.setBackgroundResource(R.drawable.skin_et_bg_un_enable);
                iv_select.setEnabled(false);

                // Opening the file loads it into the RoadDesignManage singleton, and the mode and
                // mileage reads below come from it.
                RoadError error = RoadDesignManage.GetInstance().openRoadFile(roadName + ".road", false);

                isValid = false;
                // On an I/O failure the name is treated as a new road. The mileage fields and mode
                // keep their previous values.
                if (error == RoadError.ERROR_IO_FAILED) {
                    ll_curveForm.setBackgroundResource(R.drawable.skin_et_bg);
                    iv_select.setEnabled(true);
                } else {
                    iv_select.setEnabled(false);
                    isValid = true;
                    // Any mode other than intersection or element falls through to coordinate.
                    if (RoadDesignManage.GetInstance().getRoadDesignMode() == DesignMode.DESIGN_MODE_INTERSECTION) {
                        et_curveForm.setText(getAllCurveForm().get(0));
                        mode = DesignMode.DESIGN_MODE_INTERSECTION;
                    } else if (RoadDesignManage.GetInstance().getRoadDesignMode() == DesignMode.DESIGN_MODE_ELEMENT) {
                        et_curveForm.setText(getAllCurveForm().get(1));
                        mode = DesignMode.DESIGN_MODE_ELEMENT;
                    } else {
                        et_curveForm.setText(getAllCurveForm().get(2));
                        mode = DesignMode.DESIGN_MODE_COORDINATE;
                    }

                    // These single-element arrays are used as out parameters for the two getters.
                    double[] startMileage = new double[1];
                    double roadMileageInterval[] = new double[1];

                    RoadDesignManage.GetInstance().getRoadMileage(startMileage);
                    RoadDesignManage.GetInstance().getMakeStakeInfo(roadMileageInterval);

                    et_starMileage.setText(ControlGlobalConstant.showDistanceText(startMileage[0]));
                    et_mileageInterval.setText(ControlGlobalConstant.showDistanceText(roadMileageInterval[0]));
                }
            } else {
                // For an unmatched name the mileages go back to 0 and 100 and the selector is
                // unlocked. The mode stays at its last value.
                et_starMileage.setText(ControlGlobalConstant.showDistanceText(0.0));
                et_mileageInterval.setText(ControlGlobalConstant.showDistanceText(100.0));
                ll_curveForm.setBackgroundResource(R.drawable.skin_et_bg);
                iv_select.setEnabled(true);
            }
        }
    }

    public void initData() {
        fileNames.clear();
        File[] roads = IOFileManage.getChildFiles(ProjectManage.GetInstance().GetRoadDataDirectory(), ".road");
        roadFiles = roads;
        for (File file : roadFiles) {
            // Drops the last five characters, so "R1.road" becomes "R1".
            fileNames.add(file.getName().substring(0, file.getName().length() - ".road".length()));
        }
    }

    /**
     * The float ball is shown only when the project data directory has at least one entry.
     */
    @Override
    public boolean isShowFloatBall() {
        File filepath = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        File[] files = filepath.listFiles();
        if (files.length == 0) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is handled, whatever the request or result code.
        if (data == null)
            return;
        // The file names are reloaded before the name is set, so the watcher sees files added
        // while the list was open.
        initData();
        String filesName = data.getStringExtra("filesName");
        et_routeName.setText(filesName);
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        // The "choose" action makes the list return the picked name as the "filesName" extra,
        // which onActivityResult reads.
        if (i == R.id.iv_add) {
            Intent chooseRoad = new Intent();
            chooseRoad.setAction("choose");
            chooseRoad.setClass(CreateNewProjectFRoadActivity.this, CustomRoadListActivity.class);//跳转界面
            startActivityForResult(chooseRoad, 1111);


        }
        if (i == R.id.iv_select) {
            // Selection ids follow the order of getAllCurveForm. Any other id leaves mode
            // unchanged but still sets the text.
            SelectWindow selectWindow = new SelectWindow(CreateNewProjectFRoadActivity.this, getAllCurveForm(), new SelectWindow.OnCodeSelectListener() {
                @Override
                public void onCodeSelected(int selectId, String codeText) {
                    switch (selectId) {
                        case 0:
                            mode = DesignMode.DESIGN_MODE_INTERSECTION;
                            break;
                        case 1:
                            mode = DesignMode.DESIGN_MODE_ELEMENT;
                            break;
                        case 2:
                            mode = DesignMode.DESIGN_MODE_COORDINATE;
                            break;
                    }
                    et_curveForm.setText(codeText);
                }


            });
            selectWindow.show(ll_curveForm);

        }

        if (i == R.id.tv_complete) {

            if (TextUtils.isEmpty(et_routeName.getText().toString())) {
                ShowTipsInfo(getResources().getString(R.string.pleaseSelectRoad));
                return;
            }

            // Validity comes from the watcher or the edit branch, and is forced to false below
            // when the file has to be created.
            RoadConfigManager.getInstance().setVali(isValid);
            // The path is the road data directory, then the typed name, then ".road".
            File file = new File(String.format("%s/%s%s", ProjectManage.GetInstance().GetRoadDataDirectory(),
                    et_routeName.getText().toString(), ".road"));
            if (!file.exists()) {
                try {
                    // A creation failure is only printed, and the config is still written.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RoadConfigManager.getInstance().setVali(false);
            }

            RoadConfigManager.getInstance().setRoadName(et_routeName.getText().toString());
            RoadConfigManager.getInstance().setNameExt(tv_routePrefix.getText().toString());
            // The mileages are parsed back from the displayed text, and the same values go to both
            // RoadConfigManager and RoadDesignManage.
            RoadConfigManager.getInstance().setMileageInterval(ControlGlobalConstant.StringToDouble(et_mileageInterval.getText().toString()));
            RoadConfigManager.getInstance().setStartMileage(ControlGlobalConstant.StringToDouble(et_starMileage.getText().toString()));

            RoadDesignManage.GetInstance().setMileageInterval(ControlGlobalConstant.StringToDouble(et_mileageInterval.getText().toString()));
            RoadDesignManage.GetInstance().setStartMileage(ControlGlobalConstant.StringToDouble(et_starMileage.getText().toString()));

            RoadConfigManager.getInstance().setDesignMode(mode);
            if ("edit".equals(getIntent().getAction())) {
                // The config is saved under the original "roadName" extra even if the name field
                // was changed. It is then reread from the project config directory and its road
                // reopened.
                RoadConfigManager.getInstance().saveConfig(getIntent().getStringExtra("roadName"));
                RoadConfigManager.getInstance().readConfig(ProjectManage.GetInstance().GetProjectConfigDirectory());
                RoadDesignManage.GetInstance().openRoadFile(RoadConfigManager.getInstance().getRoadName() + ".road", false);
            }

            Intent i_complete = new Intent();
            setResult(RESULT_OK, i_complete);
            // Disabling complete stops a second tap from repeating the save before finish takes
            // effect.
            tv_complete.setEnabled(false);
            finish();
        }


    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_create_new_project_f_road;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action picks both the title and, in initUI, the way the form is filled.
        setTitle("edit".equals(getIntent().getAction()) ? R.string.edit_project_f_road : R.string.create_new_project_f_road);
        initUI();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here; other keys keep the default handling. Back reopens the
        // config's road before closing.
        boolean handled = super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RoadDesignManage.GetInstance().openRoadFile(String.format("%s.road", RoadConfigManager.getInstance().getRoadName()), false);
            finish();
        }
        return handled || keyCode == KeyEvent.KEYCODE_BACK;
    }
}
