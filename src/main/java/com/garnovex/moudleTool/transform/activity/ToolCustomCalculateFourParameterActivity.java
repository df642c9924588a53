/*
 * Collects pairs of source and target plane coordinates (N/E), solves a four-parameter
 * transformation from them and hands the result back to the activity that started it. The point
 * list lives in mParm4ParameterCalculate, which is read from Parm4Parameter.ini in the project
 * config directory in onCreate and written back in finish and onSaveInstanceState. Two tabs drive
 * the work: the data fragment's listener adds, edits, removes or calculates, and the result
 * fragment's listener returns north, east, rotation and scale through setResult. Points arrive
 * from the add/edit screen (request codes 11 and 12) or from a FOU file import
 * (REQUEST_CODE_IMPORT_FILE), and all three paths end in onActivityResult.
 */
package com.garnovex.moudleTool.transform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.componentthirdfram.interfaces.IToolCustomCalculateParamActivityService;
import com.garnovex.coordtransform.CTranParm4ParameterCalculate;
import com.garnovex.coordtransform.TranParm4;
import com.garnovex.coordtransform.TranParm4ControlCoordPar;
import com.garnovex.moudleTool.transform.fragment.ToolCustomCalculateFourParamDataFragment;
import com.garnovex.moudleTool.transform.fragment.ToolCustomCalculateFourParamResultFragment;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/MoudleTool/ToolCustomCalculateFourParameterActivity")
public class ToolCustomCalculateFourParameterActivity extends SimpleToolbarActivity {
    /**
     * Tab titles, matched by position to fragments: index 0 is the data page and index 1 the
     * result page, which CalculateParameter switches to.
     */
    private List<String> title = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept apart from 11 (add) and 12 (edit) so onActivityResult can tell an import result from a
     * point result.
     */
    private static final int REQUEST_CODE_IMPORT_FILE = 1314;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ToolCustomCalculateFourParamDataFragment mDataFragment;
    private ToolCustomCalculateFourParamResultFragment mResultFragment;

    /**
     * Row picked in optionDialog, used later by the edit result (code 12) and by remove; stays -1
     * until a row is picked.
     */
    protected int mSelectIndex = -1;

    public CTranParm4ParameterCalculate mParm4ParameterCalculate = new CTranParm4ParameterCalculate();

    /**
     * inflateLayout dereferences this, so onCreate assigns it before calling super.onCreate.
     */
    private IToolCustomCalculateParamActivityService server;

    /**
     * Result of the last successful solve, reset to null at the start of every CalculateParameter;
     * UseFourParameter refuses to return anything unless it is non-null and valid.
     */
    private TranParm4 temParm4;

    /**
     * Created once by GetArrayFourParam and then cleared and refilled on each use.
     */
    private ArrayList<Double> mArrayFourParam;

    /**
     * True only after a solve produced a valid result; it is the one piece of state carried
     * through the saved instance bundle.
     */
    private boolean mbCaculate = false;


    @Override
    public int inflateLayout() {
        return server.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        server = ImlProviderCreator.getToolCustomCalculateSevenParamActivityProvider();

        String strCalculateParamFilePath = ProjectManage.GetInstance().GetProjectConfigDirectory();
        strCalculateParamFilePath += "/Parm4Parameter.ini";
        // Loaded before super.onCreate and before the fragments are built, so the list already
        // holds the stored points when the data page first shows.
        mParm4ParameterCalculate.LoadformFile(strCalculateParamFilePath);

        super.onCreate(savedInstanceState);
        setTitle(R.string.ToolCalculateFour);

        setFragmentTitles();
        setFragments();
        initView();

        // Runs after initView, once the layout from inflateLayout is the first child of
        // containLayout.
        server.setRootView(containLayout.getChildAt(0));

    }

    @Override
    public void finish() {
        String strCalculateParamFilePath = ProjectManage.GetInstance().GetProjectConfigDirectory();
        strCalculateParamFilePath += "/Parm4Parameter.ini";
        // Every exit saves the points, including the exit through UseFourParameter, so the next
        // visit reloads the same list.
        mParm4ParameterCalculate.SaveasFile(strCalculateParamFilePath);

        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String strConfigPath = ProjectManage.GetInstance().GetConfigDataDirectory();
        // The save path depends on app_identifier: with 23 it is the project config directory that
        // onCreate loads from, otherwise the config data directory.
        if (23 == ControlDataSourceGlobalUtil.app_identifier) {
            strConfigPath = ProjectManage.GetInstance().GetProjectConfigDirectory();
        }
        String strCalculateParamFilePath;
        strCalculateParamFilePath = strConfigPath + "/Parm4Parameter.ini";
        mParm4ParameterCalculate.SaveasFile(strCalculateParamFilePath);

        // Only the flag is saved, not the result text; the points themselves go to the file above.
        outState.putBoolean("bCaculate", mbCaculate);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mbCaculate = savedInstanceState.getBoolean("bCaculate");
        if (mbCaculate) {
            // The result is rebuilt by solving again from the reloaded points instead of being
            // restored from the bundle.
            CalculateParameter();
        }
    }

    public void setFragmentTitles() {
        title.add(getString(R.string.calculate));
        title.add(getString(R.string.skinResult));
    }

    public void setFragments() {

        mDataFragment = new ToolCustomCalculateFourParamDataFragment();
        mResultFragment = new ToolCustomCalculateFourParamResultFragment();

        fragments.add(mDataFragment);
        fragments.add(mResultFragment);

        mDataFragment.setOnOptionListener(new ToolCustomCalculateFourParamDataFragment.OnOptionListener() {
            @Override
            public void onAdd() {
                // Code 11 makes onActivityResult append the returned pair as a new point.
                ToolCustomAddCalculateFourParameterActivity.start(ToolCustomCalculateFourParameterActivity.this, 11);
            }

            @Override
            public void onCalculate() {
                CalculateParameter();
            }

            @Override
            public void onItemClick(int index) {
                optionDialog(index);
            }
        });
        // The result page's only option returns the solved parameters to the caller.
        mResultFragment.setOnOptionListener(() -> UseFourParameter());
    }

    /**
     * context is cast to Activity, so it must be one; the caller receives the outcome in its
     * onActivityResult under requestcode.
     */
    public static void start(Context context, int requestcode) {
        Intent intent = new Intent(context, ToolCustomCalculateFourParameterActivity.class);
        ((Activity) context).startActivityForResult(intent, requestcode);
    }

    private void initView() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vg);
        TitleViewPageAdapter adapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other tab is
        // shown and refresh/setResult reach live fragments.
        viewPager.setOffscreenPageLimit(2);
        //set right imgbtn
        getImg().setImageResource(R.drawable.mm_title_btn_menu_normal2);
        getImg().setOnClickListener(v -> {
            ArrayList<String> dataArray = new ArrayList<String>();

            dataArray.add(getString(R.string.skin_input_data));
            dataArray.add(getString(R.string.skin_remove_data));

            new SimpleListSelectDialog(
                    ToolCustomCalculateFourParameterActivity.this
                    , getString(R.string.toolCalculateOperation)
                    , R.layout.skin_project_dialog_manager_list_item
                    , dataArray, -1, optionListener).show();

        });
    }

    private SimpleListSelectDialog.OnSelectListener optionListener = new SimpleListSelectDialog.OnSelectListener() {

        @Override
        public void onSelect(int index) {
            // Indexes follow dataArray: 0 opens the FOU file picker, 1 clears every point after a
            // confirmation.
            switch (index) {
                case 0:
                    gotoSelectFouFile();
                    break;
                case 1:
                    SimpleInputDialog dialog = new SimpleInputDialog(ToolCustomCalculateFourParameterActivity.this,
                            getString(R.string.DialogTip), getString(R.string.sureToDeleteData),
                            s -> {
                                mParm4ParameterCalculate.RemoveAll();
                                mDataFragment.refresh();
                            });
                    dialog.setEdiable(false);
                    dialog.show();
                    break;
            }
        }
    };

    private void gotoSelectFouFile() {
        ArrayList<String> typeList = new ArrayList<>();
        // File type filter handed to the import screen, which reports the chosen path back under
        // REQUEST_CODE_IMPORT_FILE.
        typeList.add("*.FOU\\*.fou");
        ARouter.getInstance().build("/MoudleData/DataFileImportActivity")
                .withStringArrayList("extra_file_type_list", typeList)
                .withString("extra_crrent_path", ProjectManage.GetInstance().GetInputDataDirectory())
                .navigation(this, REQUEST_CODE_IMPORT_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child that finishes without an Intent is ignored entirely, and super.onActivityResult
        // is not called for it.
        if (data == null) {
            return;
        }
        // Both point codes return the same four strings; X maps to north and Y to east, for source
        // and target alike.
        boolean ok = (requestCode == 11 && resultCode == RESULT_OK)
                || (requestCode == 12 && resultCode == RESULT_OK);
        Bundle bn;
        if (ok) {
            bn = data.getExtras();
            TranParm4ControlCoordPar parParametersParm = new TranParm4ControlCoordPar();
            parParametersParm.setDSourceN(StringToDouble(bn.getString("TemplateCoordSrcX")));
            parParametersParm.setDSourceE(StringToDouble(bn.getString("TemplateCoordSrcY")));

            parParametersParm.setDTargetN(StringToDouble(bn.getString("TemplateCoordObjX")));
            parParametersParm.setDTargetE(StringToDouble(bn.getString("TemplateCoordObjY")));

            if (requestCode == 11) {
                mParm4ParameterCalculate.Add(parParametersParm);
            }
            if (requestCode == 12) {
                // Overwrites the row remembered by optionDialog, which opened the edit screen with
                // code 12.
                mParm4ParameterCalculate.SetAt(mSelectIndex, parParametersParm);
            }

            mDataFragment.refresh();
        }
        // The import replaces the whole list, so a success toast means the earlier points are
        // gone.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_IMPORT_FILE) {
            //FOU四参数导入
            String fouAbsouleFilePath = data.getStringExtra("extra_import_file_path");
            boolean b = importFouFile(fouAbsouleFilePath, mParm4ParameterCalculate);
            if (b) {
                ToastUtil.showToast(ToolCustomCalculateFourParameterActivity.this, R.string.importDataSuccess);
            } else {
                ToastUtil.showToast(ToolCustomCalculateFourParameterActivity.this, R.string.importDataFaile);
            }
            mDataFragment.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void CalculateParameter() {
        // State is cleared first so a failed or rejected attempt leaves no stale result behind and
        // UseFourParameter stays blocked.
        temParm4 = null;
        mbCaculate = false;
        mResultFragment.setResult("", "");
        // Zero points and one point get their own messages; the solver is only called with two or
        // more pairs.
        if (mParm4ParameterCalculate.GetSize() == 0) {
            ShowTipsInfo(getString(R.string.SurfaceManagerOperationDenyForNoData));
            return;
        }
        if (mParm4ParameterCalculate.GetSize() == 1) {
            ShowTipsInfo(getString(R.string.CustomCaculateFaileResultZero));
            return;
        }
        if (!mParm4ParameterCalculate.CalculateParameter()) {
            ShowTipsInfo(getString(R.string.CustomCaculateFaile));
            return;
        }
        temParm4 = mParm4ParameterCalculate.GetCalculateResult();

        // labels and values are shown in two separate columns
        StringBuilder strLabels = new StringBuilder();
        StringBuilder strValues = new StringBuilder();
        // The solver can return true and still hand back an invalid result, which is reported the
        // same way as a solver failure.
        if (temParm4.getBValid()) {
            strLabels.append(String.format(Locale.ENGLISH, "%s:\r\n", getString(R.string.setting_coordinate_system_add_eclipsoid_north)));
            // Each value starts with a full-width space and ends with CRLF so its row lines up
            // with the label column; N and E show 6 decimals, rotation goes through
            // getStrDegreeFromDecimalDegree with 8 places, and scale shows 18 decimals.
            strValues.append(String.format(Locale.ENGLISH, "　%.6f\r\n", temParm4.getDbN()));
            strLabels.append(String.format(Locale.ENGLISH, "%s:\r\n", getString(R.string.setting_coordinate_system_add_eclipsoid_east)));
            strValues.append(String.format(Locale.ENGLISH, "　%.6f\r\n", temParm4.getDbE()));
            strLabels.append(String.format(Locale.ENGLISH, "%s:\r\n", getString(R.string.setting_coordinate_system_add_eclipsoid_prj_azimuth)));
            strValues.append(String.format(Locale.ENGLISH, "　%s\r\n", CommonFunction.getStrDegreeFromDecimalDegree(temParm4.getDbRot(), 8, false)));
            strLabels.append(String.format(Locale.ENGLISH, "%s:\r\n", getString(R.string.setting_coordinate_system_parm4_Scale)));
            strValues.append(String.format(Locale.ENGLISH, "　%.18f\r\n", temParm4.getDbScl()));
            mResultFragment.setResult(strLabels, strValues);
            mbCaculate = true;
            // Jumps to the result tab, index 1 in the fragments list.
            getViewPager().setCurrentItem(1);
        } else {
            ShowTipsInfo(getString(R.string.CustomCaculateFaile));
        }
        // Reached after both a valid and an invalid result, but not after the three early returns
        // above.
        mDataFragment.refresh();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void optionDialog(int index) {
        TranParm4ControlCoordPar parParametersParm = new TranParm4ControlCoordPar();
        // GetAt fills the passed object; on false the index is rejected, no dialog opens and
        // mSelectIndex keeps its old value.
        if (!mParm4ParameterCalculate.GetAt(index, parParametersParm)) {
            return;
        }

        mSelectIndex = index;

        ArrayList<String> dataTypeList = new ArrayList<String>();

        dataTypeList.add(getString(R.string.menu_edit));
        dataTypeList.add(getString(R.string.menu_remove));

        new SimpleListSelectDialog(
                ToolCustomCalculateFourParameterActivity.this
                , getString(R.string.toolCalculateOperation)
                , R.layout.skin_project_dialog_manager_list_item
                , dataTypeList, -1, new SimpleListSelectDialog.OnSelectListener() {

            // This index is the menu choice (0 edit, 1 remove) and hides the row index, so the row
            // comes from mSelectIndex.
            @SuppressWarnings("Duplicates")
            @Override
            public void onSelect(int index) {
                if (index == 0) {
                    // Passes the pair read by GetAt to the edit screen with code 12, whose result
                    // is written back with SetAt.
                    ToolCustomAddCalculateFourParameterActivity.start(ToolCustomCalculateFourParameterActivity.this, 12, parParametersParm);
                } else if (index == 1) {
                    mParm4ParameterCalculate.RemaveAt(mSelectIndex);
                    mDataFragment.refresh();
                }
            }
        }).show();
    }

    private void UseFourParameter() {
        // Blocks returning before a valid solve in this session or after a failed one, since
        // CalculateParameter nulls temParm4 first.
        if (temParm4 == null || !temParm4.getBValid()) {
            ShowTipsInfo(getString(R.string.PleaseCaculateLaterSave));
            return;
        }

        // The caller reads the list by position: 0 north, 1 east, 2 rotation, 3 scale.
        mArrayFourParam = GetArrayFourParam();
        mArrayFourParam.clear();
        mArrayFourParam.add(temParm4.getDbN());
        mArrayFourParam.add(temParm4.getDbE());
        mArrayFourParam.add(temParm4.getDbRot());
        mArrayFourParam.add(temParm4.getDbScl());

        Intent dataIntent = new Intent();
        Bundle bn = new Bundle();
        bn.putBoolean("FourParamValid", temParm4.getBValid());
        bn.putSerializable("FourParam", mArrayFourParam);
        dataIntent.putExtras(bn);
        setResult(RESULT_OK, dataIntent);

        // finish also writes the point list to Parm4Parameter.ini.
        finish();
    }

    private ArrayList<Double> GetArrayFourParam() {
        if (mArrayFourParam == null) {
            mArrayFourParam = new ArrayList<Double>();
        }
        return mArrayFourParam;
    }

    /**
     * Returns false for an empty path, a wrong extension or an I/O error, and true when reading
     * finished, even if no line yielded a point.
     */
    private static boolean importFouFile(String strFile, CTranParm4ParameterCalculate parm4ParameterCalculate) {
        if (TextUtils.isEmpty(strFile)) {
            return false;
        }
        // The check is case-exact: only names ending in ".FOU" or ".fou" pass, so ".Fou" is
        // rejected.
        if (!strFile.endsWith(".FOU") && !strFile.endsWith(".fou")) {
            return false;
        }
        // comma-separated lines: field 2 is the point name, fields 3-6 source N/E and target N/E
        try {
            // The file is decoded as GB2312.
            InputStreamReader inputReader = new InputStreamReader(new FileInputStream(new File(strFile)), "GB2312");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            line = bufReader.readLine();
            // Clearing comes after the file opens and the first line is read, so an open failure
            // keeps the old points; after this the old list is gone even if every line is skipped.
            parm4ParameterCalculate.RemoveAll();
            while (line != null) {
                String[] strvecLine = line.split(",");
                // A line needs at least seven fields and fields 0 and 1 are not used; for example
                // "1,a,P1,100.5,200.5,3000.5,4000.5" gives name P1, source N 100.5 and E 200.5,
                // target N 3000.5 and E 4000.5.
                if (strvecLine.length < 7) {
                    line = bufReader.readLine();
                    continue;
                }
                TranParm4ControlCoordPar parParametersParm = new TranParm4ControlCoordPar();
                parParametersParm.setStrName(strvecLine[2]);
                try {
                    parParametersParm.setDSourceN(Double.valueOf(strvecLine[3]));
                    parParametersParm.setDSourceE(Double.valueOf(strvecLine[4]));
                    parParametersParm.setDTargetN(Double.valueOf(strvecLine[5]));
                    parParametersParm.setDTargetE(Double.valueOf(strvecLine[6]));
                } catch (Exception e) {
                    line = bufReader.readLine();
                    continue;
                }
                parm4ParameterCalculate.Add(parParametersParm);
                //读取下一行
                line = bufReader.readLine();
            }
            bufReader.close();
            inputReader.close();
            // Reports success regardless of how many lines were taken or skipped.
            return true;
        } catch (Exception e) {
            // An I/O error after the clear leaves whatever points were added before it.
            return false;
        }
    }
}
