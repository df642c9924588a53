/*
 * Base activity that places a tab bar over a pager of subclass-supplied fragments inside the
 * toolbar frame. The tab provider is fetched before super.onCreate because the parent calls
 * inflateLayout during its own onCreate; the titles and fragments are then fetched and bound to
 * the pager. In demo mode the tvPrime label shows a red demo marker.
 */
package com.peldeno.ui.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleWorkSpaceActivity extends SimpleToolbarActivity {

    public TabLayout tabLayout;
    public SkinControlScrollViewpager viewPager;
    protected List<String> title = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    public TextView tvPrime=null;
    private IBaseService baseService;

    private void initView(){
        tabLayout=(TabLayout) findViewById(R.id.tablayout);
        viewPager=(SkinControlScrollViewpager) findViewById(R.id.vg);
        TitleViewPageAdapter titleViewPageAdapter = new TitleViewPageAdapter(title,fragments,getSupportFragmentManager());
        viewPager.setAdapter(titleViewPageAdapter);
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPaper关联起来。
        // Keeps up to three pages on each side of the current one alive, so those fragments are
        // not destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(3);//预加载三个界面
        viewPager.setNotScrollPosition(2);
        tvPrime = findViewById(R.id.tvPrime);
    }

    @Override
    public int inflateLayout() {
        return baseService.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        baseService = ImlProviderCreator.getBaseActivityWithTabProvider();
        super.onCreate(savedInstanceState);
        // Both lists replace the empty defaults and must be in place before initView builds the
        // adapter from them.
        title=getFragmentTitles();
        fragments = getFragments();
        initView();

        // The container's first child is the view inflated from the provider's layout id in the
        // parent's onCreate.
        baseService.setRootView(containLayout.getChildAt(0));
        baseService.customizationMethod(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only demo mode changes tvPrime; otherwise the label is left as it is.
        if (ProgramConfigWrapper.GetInstance(this).isDemoing()) {
            String title = getString(R.string.demo);

            tvPrime.setText(title);
            tvPrime.setTextColor(Color.RED);
        }
    }

    public abstract List<Fragment> getFragments();
    public abstract List<String> getFragmentTitles();
}
