/*
 * Runs a curve calculation from two input pages, point coordinates and curve parameters, and shows
 * the outcome on a third page. Pressing calculate on the parameter page triggers the callback
 * here. It first copies the three points into jd1–jd3, then calls RoadDesignManage.ovalCurve11
 * with out1 and out2 as output holders. On success the result page shows out1 and out2 and
 * viewPager jumps to it; on failure a toast appears. The five Intersection objects are created
 * once in onCreate and reused for every calculation.
 */
package com.garnovex.moudleRoad.util;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.peldeno.ui.activity.base.SimpleWorkSpaceActivity;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.road.Intersection;
import com.garnovex.road.OvalCurve1Param;

import java.util.ArrayList;
import java.util.List;

public class CurveProgrammingCalculationActivity extends SimpleWorkSpaceActivity {

    private Intersection jd1, jd2, jd3, out1, out2;//路线

    private CurveCalculatePointDataFragment curveCalculatePointDataFragment;
    private CurveCalculateCurveParameterFragment curveCalculateCurveParameterFragment;
    private CurveCalculateResultFragment curveCalculateResultFragment;

    @Override
    public List<String> getFragmentTitles() {
        List<String> titlesList = new ArrayList<>();
        titlesList.add(getString(R.string.point_data_1));
        titlesList.add(getString(R.string.curve_parameter));
        titlesList.add(getString(R.string.data_1));

        return titlesList;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        curveCalculatePointDataFragment = new CurveCalculatePointDataFragment();
        curveCalculateCurveParameterFragment = new CurveCalculateCurveParameterFragment();
        curveCalculateCurveParameterFragment.setCalculateListener(new CurveCalculateCurveParameterFragment.CalculateListener() {
            @Override
            public void calculate(OvalCurve1Param param) {
                // Fills the shared jd objects in place from the point page; this must happen
                // before ovalCurve11 reads them.
                curveCalculatePointDataFragment.getData(jd1, jd2, jd3);
                // Logs all nine parameter values on one debug line under the tag "test2".
                Log.d("test2", param.getA1() + "..." + param.getL1() + "..." + param.getR1() + "..." + param.getL2() + "..." + param.getLcircle1() + "..." + param.getLcircle2() + "..." + param.getA3() + "..." + param.getL3() + "..." + param.getR2());
                // Only a true result leads to out1 and out2 being displayed. The two trailing
                // booleans are passed as fixed values.
                if (RoadDesignManage.GetInstance().ovalCurve11(jd1, jd2, jd3, param, out1, out2, true, false)) {
                    curveCalculateResultFragment.updata(out1, out2);
                    // Index 2 is the result fragment, the third entry in the list below.
                    viewPager.setCurrentItem(2);
                } else {
                    Toast.makeText(CurveProgrammingCalculationActivity.this, getString(R.string.global_cal_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
        curveCalculateResultFragment = new CurveCalculateResultFragment();

        fragments.add(curveCalculatePointDataFragment);
        fragments.add(curveCalculateCurveParameterFragment);
        fragments.add(curveCalculateResultFragment);
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.curve_programming_calculation));

        // Created after super.onCreate. The callback that uses them runs only on a button press,
        // and by then onCreate has finished and they exist.
        jd1 = new Intersection();
        jd2 = new Intersection();
        jd3 = new Intersection();
        out1 = new Intersection();
        out2 = new Intersection();
    }
}
