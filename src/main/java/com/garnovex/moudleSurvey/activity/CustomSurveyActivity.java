/*
 * Builds a measurement workspace screen whose pager shows a survey page, plus file, stakeout and
 * graphics pages when the program config does not report robot-temperature mode. The activity
 * starts angle polling through the survey refresh manager on resume and stops it on pause and
 * destroy. On each resume it reloads the global parameters and refreshes a status label with PSM
 * and PPM values. Both the back key and the back icon run a line-clearing step before the base
 * back handling. Measurement events with angle or distance prefixes switch to the first page.
 */
package com.garnovex.moudleSurvey.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.event.MsmtDataEvent;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.LineUtils;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleSurvey.R;
import com.garnovex.moudleSurvey.fragment.FileMSMTFrag;
import com.garnovex.moudleSurvey.fragment.StakeoutFragment;
import com.garnovex.moudleSurvey.fragment.SurveyFragment;
import com.garnovex.moudleSurvey.fragment.SurveyGraphicsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义测量界面
 */
@Route(path = "/MoudleSurvey/CustomSurveyActivity")
public class CustomSurveyActivity extends WorkSpaceActivity {
    TextView tvPrime;
    Parmas p;


    @Override
    public List<String> getFragmentTitles() {
        // Titles follow the same condition and order as getFragments so each title matches its
        // page by index, and only one entry is returned in robot-temperature mode.
        List<String> titles = new ArrayList<String>();
        titles.add(getResources().getString(R.string.survey));
        if (!ProgramConfigWrapper.GetInstance(this).isRobotTemperature()) {
            titles.add(getResources().getString(R.string.file));
            titles.add(getResources().getString(R.string.actionBarTitlePointStakeout));
            titles.add(getResources().getString(R.string.graphics));
        }
        return titles;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new SurveyFragment());
        if (!ProgramConfigWrapper.GetInstance(this).isRobotTemperature()) {
            fragments.add(new FileMSMTFrag());
            fragments.add(new StakeoutFragment());
            fragments.add(new SurveyGraphicsFragment());
        }

        return fragments;
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin__activity_workspace;
    }

    public void initView() {
        // Index 3 is the graphics page when all four pages are present.
        viewPager.setNotScrollPosition(3);
        // tvPrime is set here and must be non-null before refreshUI runs in onResume.
        tvPrime = (TextView) findViewById(R.id.tvPrime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAddFloatBall(false);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.MianBottomShowSurvey));
        p = ControlGlobalConstant.p;
        // initView uses viewPager, so it runs after super.onCreate.
        initView();

        SurveyDataRefreshManager.getInstance(CustomSurveyActivity.this);
        // A limit of 3 keeps the neighbouring pages alive, so all four pages stay in memory when
        // switching.
        viewPager.setOffscreenPageLimit(3);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling is also stopped in onPause, so this is a second stop call on the same manager.
        SurveyDataRefreshManager.getInstance(this).stop();

        //清除keyFun函数map对象
        KeyFuncManager.getInstance(getApplicationContext()).registerSurveyEvent(null);
    }

    /*消息处理*/
    public void onEventMainThread(MsmtDataEvent event) {
        if (event == null) {
            return;
        }

        // Both the angle and the distance prefixes lead to page 0, the survey page.
        if (event.getData().startsWith("ts_angle")) {
            viewPager.setCurrentItem(0);
        } else if (event.getData().startsWith("ts_distance")) {
            viewPager.setCurrentItem(0);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first press of a held back key triggers back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onPressBackIcon();
        }
        super.onKeyDown(keyCode, event);
        // Returns false whatever the base class decided.
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stop();
    }

    @Override
    public void onPressBackIcon() {
        // The base back action runs only from the callback, after the line data has been cleared.
        LineUtils.getInstance().clear(this, op -> super.onPressBackIcon());
    }

    @Override
    public void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(CustomSurveyActivity.this).startGetAngle(CustomSurveyActivity.this);
        // The global parameters are read again on each resume so the label shows their current
        // values.
        p = ControlGlobalConstant.p;
        refreshUI();
    }

    public void refreshUI() {
        // In demo mode the label keeps the red demo text.
        String strPrime = getString(R.string.demo);
        tvPrime.setTextColor(Color.RED);
        if (!ProgramConfigWrapper.GetInstance(this).isDemoing()) {
            // When EDM is 2 the label shows IPsm. Otherwise PSM is fixed, giving text such as "PSM
            // (0.0)  -- PPM (5)" for an IPpm of 5.
            if (p.EDM == 2) {
                strPrime = "PSM (" + p.IPsm + ")" + "  -- " + "PPM (" + p.IPpm + ")";
            } else {
                strPrime = "PSM (" + 0.0f + ")" + "  -- " + "PPM (" + p.IPpm + ")";
            }
            tvPrime.setTextColor(getResources().getColor(R.color.color_black));
        }
        tvPrime.setText(strPrime);
    }


}
