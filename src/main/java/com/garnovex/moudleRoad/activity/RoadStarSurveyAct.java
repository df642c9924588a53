/*
 * Survey screen with two tabs: a point-collection fragment and a road stake-out fragment. Both are
 * looked up by route path through ARouter and passed, with their titles, to the base collect
 * activity. Creation turns off the floating ball, logs timestamps around the base creation, then
 * sets the title. Pausing clears the global road-measurement-in-front flag.
 */
package com.garnovex.moudleRoad.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleRoad/RoadStarSurveyAct")
public class RoadStarSurveyAct extends CustomCollectActivity {

    @Override
    public List<String> getFragmentTitles() {
        List<String> titleList = new ArrayList<>();
        titleList.add(getResources().getString(R.string.collect_point));
        titleList.add(getResources().getString(R.string.actionBarTitlePointStakeout));
        return titleList;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> dataList = new ArrayList<>();
        dataList.add((Fragment)ARouter.getInstance().build("/MoudleCollect/CollectPointFragment").navigation());
        dataList.add((Fragment)ARouter.getInstance().build("/MoudleRoad/RoadStakeoutMainFragment").navigation());
        return dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, so the flag is already in place while the base class
        // builds the screen.
        setAddFloatBall(false);
        Log.e("点击卡顿测试","RoadStarSurveyAct onCreate" + System.currentTimeMillis());
        super.onCreate(savedInstanceState);
        Log.e("点击卡顿测试","RoadStarSurveyAct onCreate finish" + System.currentTimeMillis());
        setTitle(this.getResources().getString(R.string.MianBottomShowSurvey));
    }


    @Override
    protected void onPause() {
        super.onPause();
        ControlDataSourceGlobalUtil.setIsRoadMeasInFront(false);
    }
}
