/*
 * Workspace screen with two tabs: a survey page (CorrectGroupFrag) and a setting page
 * (CorrectGroupSettingFrag), reachable by its route. While alive it listens on the default
 * EventBus, so a ViewPagerRefreshCallBack event can switch the visible tab.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.garnovex.moudleSetting.R;
import com.garnovex.moudleSetting.fragment.CorrectGroupFrag;
import com.garnovex.moudleSetting.fragment.CorrectGroupSettingFrag;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleSetting/CorrectGroupActivity")
public class CorrectGroupActivity extends WorkSpaceActivity {
    @Override
    public List<String> getFragmentTitles() {
        List<String> fragmentTitles = new ArrayList<>();
        fragmentTitles.add(getResources().getString(R.string.survey));
        fragmentTitles.add(getResources().getString(R.string.menu_setting));
        return fragmentTitles;
    }

    @Override
    public List<Fragment> getFragments() {
        // Fragments stay in the same order as the titles: tab 0 is survey and tab 1 is settings.
        // Event IDs select a tab by this index.
        List<Fragment> lstFragments = new ArrayList<>();
        lstFragments.add(new CorrectGroupFrag());
        lstFragments.add(new CorrectGroupSettingFrag());
        return lstFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.correctGroup));
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
     }

    /**
     * EventBus calls this on the main thread. The event's ID is used directly as the tab index, so
     * an ID of 1 shows the settings page.
     */
    public void onEventMainThread(EventRegister.ViewPagerRefreshCallBack callBack) {
        if (callBack != null) {
            viewPager.setCurrentItem(callBack.getID());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
