/*
 * Shows a tab strip over a swipeable pager whose tab titles and page fragments come from
 * subclasses. onCreate first gets a provider-supplied service that reports the root layout id and
 * then runs the base activity setup. It then asks the subclass for both lists and connects them
 * through one adapter to the pager and tabs. Finally it hands the first child of containLayout
 * back to that service.
 */
package com.garnovex.moudleTool.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleTool.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleTool/BaseCalculateActivity")
public abstract class BaseCalculateActivity extends SimpleToolbarActivity{

    List<String> title = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    TabLayout tabLayout;
    SkinControlScrollViewpager viewPager;
    private IBaseService baseService;
    private void initView(){

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (SkinControlScrollViewpager) findViewById(R.id.vg);
        TitleViewPageAdapter adapter = new TitleViewPageAdapter(title,fragments,getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public int inflateLayout() {
        // Reads baseService, so this only works once onCreate has assigned it.
        return baseService.getRootViewID();
    }

    public SkinControlScrollViewpager getViewPager(){
        return viewPager;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before the base onCreate because inflateLayout dereferences this field; any
        // layout request before this line would hit null.
        baseService = ImlProviderCreator.getBaseActivityWithTabProvider();
        super.onCreate(savedInstanceState);
        // Both lists must be filled before initView, since the adapter is built from them; titles
        // and fragments are expected to pair up by index.
        title = getFragmentTitles();
        fragments = getFragments();
        initView();
        baseService.setRootView(containLayout.getChildAt(0));
    }


    public abstract List<String> getFragmentTitles();
    public abstract List<Fragment> getFragments();
}
