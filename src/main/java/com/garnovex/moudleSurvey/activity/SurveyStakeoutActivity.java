/*
 * Hosts point stakeout as two tabs: a StakeoutFragment and a graphics fragment resolved by ARouter
 * path. The tab titles and the fragments are built in matching order, so index 0 is stakeout and
 * index 1 is graphics. onCreate sets the title, keeps two pages offscreen and passes position 1 to
 * setNotScrollPosition.
 */
package com.garnovex.moudleSurvey.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.garnovex.moudleSurvey.R;
import com.garnovex.moudleSurvey.fragment.StakeoutFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleSurvey/SurveyStakeoutActivity")
public class SurveyStakeoutActivity extends WorkSpaceActivity {

    /**
     * Starts the screen directly by class, without going through the route.
     */
    public static void launchPointStakeout(Context context){
        Intent intent = new Intent(context, SurveyStakeoutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        setTitle(getString(R.string.actionBarTitlePointStakeout));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
        viewPager.setOffscreenPageLimit(2);

        viewPager.setNotScrollPosition(1);
    }

    @Override
    public List<String> getFragmentTitles() {
        List<String> data = new ArrayList<>();
        data.add(getResources().getString(R.string.stakeout));
        data.add(getResources().getString(R.string.graphics));
        return data;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> data = new ArrayList<>();
        data.add(new StakeoutFragment());
        // Resolved through ARouter by path, and the navigation result is cast to Fragment.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/MoudleStakeout/StakeoutGraphicsFragment").navigation();
        data.add(fragment);
        return data;
    }

}
