/*
 * Lets the user maintain a list of control points and compute a seven-parameter transformation
 * from them. The points live in mParmParameterCalculate. They are loaded from SevenParameter.ini
 * in the project config directory in onCreate and written back to the same file in finish. The
 * data tab (fragment 0) raises add, calculate and item-click events. Add and edit open another
 * activity with request codes 100 and 101, and the point comes back through onActivityResult. A
 * successful calculation fills the result tab (fragment 1), whose save event returns the seven
 * values to the caller and closes the screen.
 */
package com.garnovex.moudleTool.transform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.garnovex.componentthirdfram.interfaces.IToolCustomCalculateParamActivityService;
import com.garnovex.coordtransform.CTransformParameterCalculate;
import com.garnovex.coordtransform.ControlCoordPar;
import com.garnovex.coordtransform.ConvertConfigPar;
import com.garnovex.coordtransform.TranParm;
import com.garnovex.moudleTool.transform.fragment.ToolCustomCalculateSevenParamDataFragment;
import com.garnovex.moudleTool.transform.fragment.ToolCustomCalculateSevenParamResultFragment;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/MoudleTool/ToolCustomCalculateSevenParamActivity")
public class ToolCustomCalculateSevenParamActivity extends SimpleToolbarActivity {
    /**
     * Supplies the layout id read by inflateLayout and receives the root view; onCreate assigns it
     * ahead of super.onCreate.
     */
    private IToolCustomCalculateParamActivityService server;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> title = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Seven raw values in a fixed order (X, Y, Z, rotation X, rotation Y, rotation Z, scale), sent
     * back under the "TranParm" key.
     */
    private ArrayList<Double> mArraySevenParam;
    private ToolCustomCalculateSevenParamDataFragment mDataFragment;
    private ToolCustomCalculateSevenParamResultFragment mResultFragment;
    /**
     * Index of the point picked in optionDialog. Both the remove action and a code-101 result act
     * on it, and it stays -1 until a point is picked.
     */
    protected int mSelectIndex = -1;
    /**
     * Last parameter set read after a successful calculation; null until then. UseSevenParameter
     * refuses to return anything unless it is non-null and valid.
     */
    private TranParm temParm;


    public CTransformParameterCalculate mParmParameterCalculate = new CTransformParameterCalculate();

    /**
     * Sets the project's coordinate system and a fixed configuration (fit type 3, convert type 2,
     * assign type 0, assignment off, limits 0.1 horizontal and 0.15 vertical), then runs the
     * calculation over the current points.
     */
    private void CalculateParameter() {
        mParmParameterCalculate.SetCoordinateSystem(ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar());

        ConvertConfigPar tParameter = new ConvertConfigPar();

        tParameter.setNNiheType(3);
        tParameter.setNConvertType(2);
        tParameter.setNAssigeType(0);
        tParameter.setBUseAssign(false);

        tParameter.setDLimitH(0.1d);
        tParameter.setDLimitV(0.15d);
        mParmParameterCalculate.SetConvertConfigPar(tParameter);

        boolean bCalculateOK = mParmParameterCalculate.CalculateParameter();

        // A failed run returns here, so temParm keeps its previous value and the data list is not
        // refreshed.
        if (!bCalculateOK) {
            ShowTipsInfo(getString(R.string.CustomCaculateFaile));
            return;
        }

        temParm = mParmParameterCalculate.GetCalculateCoordinateSystem().getSevenPar();

        if (temParm.getBValid()) {

            // Clears the result pane before the new text is built.
            mResultFragment.setResult("", "");
            // Labels go into sResultText and values into sInfoText, one line each in the same
            // order, so line n of one belongs to line n of the other.
            StringBuilder sResultText = new StringBuilder();
            StringBuilder sInfoText = new StringBuilder();

            sResultText.append(String.format(Locale.ENGLISH, "%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_X)));
            // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale is.
            sInfoText.append(String.format(Locale.ENGLISH, "　%.10f\r\n", temParm.getDbX()));

            sResultText.append(String.format(Locale.ENGLISH, "%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_Y)));
            sInfoText.append(String.format(Locale.ENGLISH, "　%.10f\r\n", temParm.getDbY()));

            sResultText.append(String.format(Locale.ENGLISH, "%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_Z)));
            sInfoText.append(String.format(Locale.ENGLISH, "　%.10f\r\n", temParm.getDbZ()));

            sResultText.append(String.format(Locale.ENGLISH, "%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_A)));
            // Rotations are shown multiplied by 3600; a stored 0.0001 prints as 0.3600000000.
            sInfoText.append(String.format(Locale.ENGLISH, "　%.10f\r\n", temParm.getDbRotX() * 3600d));

            sResultText.append(String.format(Locale.ENGLISH, "%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_B)));
            sInfoText.append(String.format(Locale.ENGLISH, "　%.10f\r\n", temParm.getDbRotY() * 3600d));

            sResultText.append(String.format(Locale.ENGLISH, "%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_R)));
            sInfoText.append(String.format(Locale.ENGLISH, "　%.10f\r\n", temParm.getDbRotZ() * 3600d));

            sResultText.append(String.format(Locale.ENGLISH, "%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm7_Scale)));
            // Scale is shown as its offset from 1 in parts per million; 1.0000025 prints as
            // 2.5000000000.
            sInfoText.append(String.format(Locale.ENGLISH, "　%.10f\r\n", (temParm.getDbScl() - 1) * 1000000d));

            mResultFragment.setResult(sResultText, sInfoText);
            // Switches to the result tab, index 1 in the fragment list.
            getViewPager().setCurrentItem(1);
        } else {
            ShowTipsInfo(getString(R.string.CustomCaculateFaile));
        }
        mDataFragment.refresh();
    }


    /**
     * Creates the list lazily, so callers never get null.
     */
    private ArrayList<Double> GetArraySevenParam() {
        if (mArraySevenParam == null) {
            mArraySevenParam = new ArrayList<Double>();
        }
        return mArraySevenParam;
    }

    /**
     * Returns the raw values, without the ×3600 or ppm display conversions, as an
     * ArrayList<Double> plus a validity flag. Then it finishes, which also saves the point list.
     */
    private void UseSevenParameter() {
        if (temParm != null && temParm.getBValid()) {
            mArraySevenParam = GetArraySevenParam();
            mArraySevenParam.clear();
            mArraySevenParam.add(temParm.getDbX());
            mArraySevenParam.add(temParm.getDbY());
            mArraySevenParam.add(temParm.getDbZ());
            mArraySevenParam.add(temParm.getDbRotX());
            mArraySevenParam.add(temParm.getDbRotY());
            mArraySevenParam.add(temParm.getDbRotZ());
            mArraySevenParam.add(temParm.getDbScl());

            Intent data = new Intent();
            Bundle bundle = new Bundle();

            bundle.putBoolean("TranParmValid", temParm.getBValid());
            bundle.putSerializable("TranParm", mArraySevenParam);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } else {
            ShowTipsInfo(getString(R.string.PleaseCaculateLaterSave));
        }
    }

    /**
     * No points shows a tip and stops. One or two points show a read-only warning dialog, and the
     * calculation runs only when the user confirms. Three or more points go straight to
     * CalculateParameter.
     */
    private void checkParam() {
        if (mParmParameterCalculate.GetSize() == 0) {
            ShowTipsInfo(getString(R.string.SurfaceManagerOperationDenyForNoData));
            return;
        }

        if (mParmParameterCalculate.GetSize() < 3) {
            SimpleInputDialog inputDialog = new SimpleInputDialog(this
                    , getString(R.string.DialogTip)
                    , getResources().getString(R.string.sevenParamWarn),
                    new SimpleInputDialog.OnInputListener() {
                        @Override
                        public void onCompleteInput(String text) {
                            CalculateParameter();
                        }
                    });
            inputDialog.setMultiLine();
            inputDialog.setEdiable(false);
            inputDialog.show();
            return;
        }

        CalculateParameter();
    }


    /**
     * Must run after setFragmentTitles and setFragments, because the adapter is built from the
     * title and fragment lists.
     */
    private void initView() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vg);
        TitleViewPageAdapter adapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 2 keeps both pages created, so the result fragment exists when the data tab
        // triggers a calculation.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Copies the point at index into temCoordPar. If GetAt fails it returns before mSelectIndex
     * changes. Edit sends that copy to the add activity with code 101; remove deletes the point at
     * mSelectIndex and refreshes the list.
     */
    private void optionDialog(int index) {
        ControlCoordPar temCoordPar = new ControlCoordPar();
        if (!mParmParameterCalculate.GetAt(index, temCoordPar)) {
            return;
        }
        mSelectIndex = index;

        ArrayList<String> actionList = new ArrayList<>();
        actionList.clear();
        actionList.add(getString(R.string.menu_edit));
        actionList.add(getString(R.string.menu_remove));

        SimpleListSelectDialog listSelectDialog = new SimpleListSelectDialog(this
                , this.getString(R.string.toolCalculateOperation)
                , R.layout.skin_project_dialog_manager_list_item
                , actionList
                , -1
                , new SimpleListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int editPosition) {
                if (editPosition == 0) {
                    ToolCustomAddCalculateSevenParameterActivity.start(ToolCustomCalculateSevenParamActivity.this, 101, temCoordPar);
                } else if (editPosition == 1) {
                    mParmParameterCalculate.RemaveAt(mSelectIndex);
                    mDataFragment.refresh();
                }
            }
        });
        listSelectDialog.show();
    }

    /**
     * context is cast to Activity, so it must be one; the result arrives in that activity's
     * onActivityResult under requestCode.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, ToolCustomCalculateSevenParamActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Saves the point list on every path that calls finish, including UseSevenParameter, using the
     * same file that onCreate loads.
     */
    @Override
    public void finish() {
        String strFileName;
        String strFilePath = ProjectManage.GetInstance().GetProjectConfigDirectory();

        strFileName = strFilePath + "/SevenParameter.ini";
        mParmParameterCalculate.SaveasFile(strFileName);
        super.finish();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public int inflateLayout() {
        return server.getRootViewID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent returns here, before super.onActivityResult.
        if (data == null)
            return;

        // Code 100 comes from onAdd for a new point, and 101 from the edit
        // action.
        if ((requestCode == 100 && resultCode == RESULT_OK) || (requestCode == 101 && resultCode == RESULT_OK)) {
            ControlCoordPar temCoordPar = new ControlCoordPar();
            Bundle bundle = data.getExtras();

            if (bundle == null) {
                return;
            }

            // getDouble yields 0.0 for any key the returned bundle lacks.
            temCoordPar.setDSourceB(bundle.getDouble("ItemResultSourceB"));
            temCoordPar.setDSourceL(bundle.getDouble("ItemResultSourceL"));
            temCoordPar.setDSourceH(bundle.getDouble("ItemResultSourceH"));
            temCoordPar.setDKnownN(bundle.getDouble("ItemResultKnownN"));
            temCoordPar.setDKnownE(bundle.getDouble("ItemResultKnownE"));
            temCoordPar.setDKnownH(bundle.getDouble("ItemResultKnownH"));
            // Every added or edited point gets zero rms values, with both the height and plane
            // flags set.
            temCoordPar.setDHrms(0.0d);
            temCoordPar.setDVrms(0.0d);
            temCoordPar.setBUseHeight(true);
            temCoordPar.setBUsePlane(true);

            // Code 101 replaces the point at mSelectIndex; code 100 appends a new one.
            if (requestCode == 101)
                mParmParameterCalculate.SetAt(mSelectIndex, temCoordPar);
            if (requestCode == 100)
                mParmParameterCalculate.Add(temCoordPar);
            mDataFragment.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate because inflateLayout dereferences server.
        server = ImlProviderCreator.getToolCustomCalculateSevenParamActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(R.string.ToolCalculateSeven);
        String strFileName;
        String strFilePath = ProjectManage.GetInstance().GetProjectConfigDirectory();

        strFileName = strFilePath + "/SevenParameter.ini";
        // The saved points are loaded before the fragments are built, so the data tab can show
        // them.
        mParmParameterCalculate.LoadformFile(strFileName);
        setFragmentTitles();
        setFragments();
        initView();
        // Passes the first child of containLayout to the provider as its root view.
        server.setRootView(containLayout.getChildAt(0));
    }


    /**
     * Title order must match setFragments: 0 is the calculate tab, 1 the result tab.
     */
    public void setFragmentTitles() {
        title.add(getString(R.string.calculate));
        title.add(getString(R.string.skinResult));
    }

    public void setFragments() {
        mDataFragment = new ToolCustomCalculateSevenParamDataFragment();
        mResultFragment = new ToolCustomCalculateSevenParamResultFragment();
        fragments.add(mDataFragment);
        fragments.add(mResultFragment);
        // Routes the data tab's add, calculate and item-click events into this activity.
        mDataFragment.setOnOptionListener(new ToolCustomCalculateSevenParamDataFragment.OnOptionListener() {
            @Override
            public void onAdd() {
                ToolCustomAddCalculateSevenParameterActivity.start(ToolCustomCalculateSevenParamActivity.this, 100);
            }

            @Override
            public void onCalculate() {
                checkParam();
            }

            @Override
            public void onItemClick(int position) {
                optionDialog(position);
            }
        });
        mResultFragment.setOnOptionListener(new ToolCustomCalculateSevenParamResultFragment.OnOptionListener() {
            @Override
            public void onSave() {
                UseSevenParameter();
            }
        });
    }
}
