/*
 * Computes a three-value correction (X, Y and H offsets) from one point pair and returns it to the
 * caller as strings. A data fragment collects six inputs and calls checkParam through its
 * listener. The result fragment shows the formatted offsets and calls save. The results array is
 * the state shared between calculation and saving: checkParam clears it first and fills it only
 * after a successful calculation, and save refuses to finish while it is null.
 */
package com.garnovex.moudleTool.transform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.componentthirdfram.interfaces.IToolCustomCalculateParamActivityService;
import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.coordtransform.CorrectParm;
import com.garnovex.moudleTool.transform.fragment.ToolCustomCalculateCorrectParamDataFragment;
import com.garnovex.moudleTool.transform.fragment.ToolCustomCalculateCorrectParamResultFragment;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/MoudleTool/ToolCustomCalculateCorrectParamActivity")
public class ToolCustomCalculateCorrectParamActivity extends SimpleToolbarActivity {
    /**
     * Layout provider; inflateLayout reads it, so it is assigned before super.onCreate.
     */
    private IToolCustomCalculateParamActivityService server;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Tab titles and pages, index 0 for data and 1 for the result; both lists must be filled
     * before initView builds the adapter from them.
     */
    private List<String> title = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private ToolCustomCalculateCorrectParamDataFragment mDataFragment;
    private ToolCustomCalculateCorrectParamResultFragment mResultFragment;

    /**
     * Formatted X, Y, H offsets of the last successful calculation, or null.
     */
    private String[] results;

    @Override
    public int inflateLayout() {
        return server.getRootViewID();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Returns known minus computed for X, Y and height. During BLHtoxyh the project's correction
     * parameters are swapped for an invalid one, and the backup is restored right after, so the
     * offsets are measured against the uncorrected projection. Example: X1 = 1000.500 and an
     * uncorrected x of 1000.200 give result[0] = 0.300.
     */
    private double[] calculate(double B1, double L1, double H1, double X1, double Y1, double H2) {
        double[] result = new double[3];
        CCoordTransform coordTransform = ProjectManage.GetInstance().getCoordTransform();
        CorrectParm correctParmBackUp = coordTransform.GetCorrectPar();
        CorrectParm correctParm = new CorrectParm();
        correctParm.setBValid(false);
        coordTransform.SetCorrectPar(correctParm);
        double xCompute[] = new double[1];
        double yCompute[] = new double[1];
        double hCompute[] = new double[1];
        coordTransform.BLHtoxyh(B1, L1, H1, xCompute, yCompute, hCompute);
        coordTransform.SetCorrectPar(correctParmBackUp);
        result[0] = X1 - xCompute[0];
        result[1] = Y1 - yCompute[0];
        result[2] = H2 - hCompute[0];

        return result;
    }

    /**
     * Requires exactly six non-empty strings, in the order B, L, H, X, Y, H2; otherwise it shows a
     * tip and clears the result page. On success the offsets are stored and shown as label lines
     * beside value lines, and the pager moves to the result tab.
     */
    private void checkParam() {
        results = null;
        List<String> paramString = mDataFragment.getDataString();
        if (paramString.size() != 6) {
            ShowTipsInfo(getString(R.string.CustomCaculateFaileResultZero));
            mResultFragment.setResult("", "");
            return;
        }
        for (String paramStrings : paramString) {
            if (paramStrings.isEmpty()) {
                ShowTipsInfo(getString(R.string.CustomCaculateFaileResultZero));
                mResultFragment.setResult("", "");
                return;
            }
        }
        double[] result = calculate((ControlGlobalConstant.transAngle(paramString.get(0))), (ControlGlobalConstant.transAngle(paramString.get(1))),
                StringToDouble1(paramString.get(2)),
                StringToDouble1(paramString.get(3)), StringToDouble1(paramString.get(4)),
                StringToDouble1(paramString.get(5)));
        if (result.length != 3) {
            return;
        }
        // Locale.ENGLISH gives a dot as the decimal separator whatever the device locale.
        String resultX = String.format(Locale.ENGLISH, CommonFunction.stringFormat, result[0]);
        String resultY = String.format(Locale.ENGLISH, CommonFunction.stringFormat, result[1]);
        String resultH = String.format(Locale.ENGLISH, CommonFunction.stringFormat, result[2]);

        results = new String[3];
        results[0] = resultX;
        results[1] = resultY;
        results[2] = resultH;
        mResultFragment.setResult("", "");

        StringBuilder strTitle = new StringBuilder();
        StringBuilder strDetail = new StringBuilder();

        // Title and detail are built in step, one line per value each, so every label lines up
        // with its value; each detail line starts with an ideographic space.
        strTitle.append(getResources().getString(R.string.TitleCollectConditionCorrectParamResultX)).append("\r\n");
        strDetail.append("　").append(resultX).append("\r\n");

        strTitle.append(getResources().getString(R.string.TitleCollectConditionCorrectParamResultY)).append("\r\n");
        strDetail.append("　").append(resultY).append("\r\n");

        strTitle.append(getResources().getString(R.string.TitleCollectConditionCorrectParamResultH)).append("\r\n");
        strDetail.append("　").append(resultH).append("\r\n");
        mResultFragment.setResult(strTitle, strDetail);
        getViewPager().setCurrentItem(1);
    }

    private void initView() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vg);

        TitleViewPageAdapter titleViewPageAdapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(titleViewPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // With only two pages, a limit of 2 keeps both fragments alive, so the result page
        // persists while the data page is shown.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Returns the three formatted offsets as string extras with RESULT_OK; without a prior
     * successful calculation it shows a tip and stays open.
     */
    private void save() {
        if (results == null || results.length < 3) {
            ShowTipsInfo(getString(R.string.PleaseCaculateLaterSave));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("CorrectParamCalculateResultX", results[0]);
        intent.putExtra("CorrectParamCalculateResultY", results[1]);
        intent.putExtra("CorrectParamCalculateResultH", results[2]);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Forwards every activity result to the data fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDataFragment != null) {
            mDataFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Titles and fragments must be set before initView, and the provider receives the first child
     * of the base class's container only after the pager is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        server = ImlProviderCreator.getToolCustomCalculateSevenParamActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(R.string.TitleCollectConditionCorrectParamCalculate);
        setFragmentTitles();
        setFragments();
        initView();
        server.setRootView(containLayout.getChildAt(0));
    }

    public void setFragmentTitles() {
        title.add(getString(R.string.calculate));
        title.add(getString(R.string.skinResult));
    }

    public void setFragments() {
        mDataFragment = new ToolCustomCalculateCorrectParamDataFragment();
        mResultFragment = new ToolCustomCalculateCorrectParamResultFragment();

        fragments.add(mDataFragment);
        fragments.add(mResultFragment);

        mDataFragment.setOnOptionListener(new ToolCustomCalculateCorrectParamDataFragment.OnOptionListener() {
            @Override
            public void onCalculate() {
                checkParam();
            }
        });

        mResultFragment.setOnOptionListener(new ToolCustomCalculateCorrectParamResultFragment.OnOptionListener() {
            @Override
            public void onSave() {
                save();
            }
        });
    }

    /**
     * Opens the screen for a result under reqCode; context must be an Activity because of the
     * cast.
     */
    public static void start(Context context, int reqCode) {
        Intent starter = new Intent(context, ToolCustomCalculateCorrectParamActivity.class);
        ((Activity)context).startActivityForResult(starter, reqCode);
    }
}
