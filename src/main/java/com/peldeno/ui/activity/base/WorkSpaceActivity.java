/*
 * Drawer-based tabbed workspace: a tab bar bound to a pager of subclass fragments, plus the paging
 * callbacks of BottomLinearLayoutCallback. setViewPagerIndex and toNextPage step through pages
 * with wrap-around and end in setFragments, the bounds-checked jump. canScroll, set by
 * setNoScrollPosition, locks the tabs and pager and also decides whether returning to the first
 * page posts a MonitorParameterEvent on the default EventBus, once setViewPagerScrollListener has
 * been called. showMonitor restyles tab widths after layout by reflecting on the tab views.
 */
package com.peldeno.ui.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class WorkSpaceActivity extends DrawerToolBarActivity  implements BottomLinearLayoutCallback {

    public final static String TAG = "WorkSpaceActivity";

    public TabLayout tabLayout;
    public SkinControlScrollViewpager viewPager;
    protected List<String> title = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    public TextView tvPrime=null;
    private IBaseService baseService;
    /**
     * True until setNoScrollPosition(false); read by the page listener.
     */
    private boolean canScroll = true;

    private void initView() {

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vg);
        TitleViewPageAdapter titleViewPageAdapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(titleViewPageAdapter);
        tabLayout.setupWithViewPager(viewPager); //将TabLayout和ViewPaper关联起来。
        viewPager.setOffscreenPageLimit(3); //预加载三个界面
        viewPager.setNotScrollPosition(2);

        tvPrime = findViewById(R.id.tvPrime);
    }

    public abstract List<Fragment> getFragments();
    public abstract List<String> getFragmentTitles();

    public int getFragmentIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public int inflateLayout() {
        return baseService.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate because the parent's setup calls inflateLayout, which
        // reads it.
        baseService = ImlProviderCreator.getBaseActivityWithTabProvider();
        super.onCreate(savedInstanceState);
        title = getFragmentTitles();
        fragments = getFragments();
        initView();

        // viewContainer is inherited; its first child is handed to the provider as the root view.
        baseService.setRootView(viewContainer.getChildAt(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ProgramConfigWrapper.GetInstance(this).isDemoing()) {
            String title = getString(R.string.demo);

            tvPrime.setText(title);
            tvPrime.setTextColor(Color.RED);
        }
    }

    public void setFragments(int index) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) return;

        // Out-of-range indexes, negative ones included, are ignored rather than passed to the
        // pager.
        if (index >= 0 && index < pagerAdapter.getCount())
            viewPager.setCurrentItem(index);
    }

    @Override
    public void setViewPagerIndex(int index) {

        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) return;

        int count = pagerAdapter.getCount();
        // A single page never moves, and an index past the end wraps to 0: with 3 pages and page 2
        // showing, toNextPage asks for 3, which becomes 0.
        if (count == 1) return;
        if (index >= count) index = 0;

        setFragments(index);
    }

    public void setViewPagerScrollListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Only fires while paging is locked; with canScroll true, reaching page 0 posts
                // nothing.
                if (i == 0 && !canScroll) {
                    EventBus.getDefault().post(new MonitorParameterEvent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void toNextPage() {
        setViewPagerIndex(getFragmentIndex() + 1);
    }

    public void showMonitor() {
        findViewById(R.id.divideLine).setVisibility(View.VISIBLE);
        // Posted so it runs after the tab bar has laid out its tab views.
        tabLayout.post(() -> {
            try {
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);

                    // The tab view's private text field is read by reflection; if it is missing or
                    // inaccessible, the catch below skips the remaining tabs.
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);

                    TextView mTextView = (TextView) mTextViewField.get(tabView);

                    tabView.setPadding(0, 0, 0, 0);

                    // 获取文字的宽度
                    int width = mTextView.getWidth();
                    // Before layout the text width is 0, so measure(0, 0), an unspecified spec,
                    // yields its natural width instead.
                    if (width == 0) {
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }

                    // 重新设置每一项tab的宽度和左右边距
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    // Tab width is the text width less 20 px, with 100 px on each side; e.g. text
                    // 120 px wide gives a 100 px tab taking 300 px in all.
                    params.width = width - 20;
                    params.leftMargin = 100;
                    params.rightMargin = 100;

                    tabView.setLayoutParams(params);

                    tabView.invalidate();
                }

            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    public void setNoScrollPosition(boolean canTouchViewPager) {
        tabLayout.setEnabled(canTouchViewPager);
        tabLayout.setFocusable(canTouchViewPager);
        tabLayout.setClickable(canTouchViewPager);

        this.canScroll = canTouchViewPager;
        // The pager receives 0 when touch is allowed and -1 when locked.
        viewPager.setNotScrollPosition(canTouchViewPager?0:-1);
    }

    public void showTabLayout(boolean isShow) {
        findViewById(R.id.llTabLayout).setVisibility(isShow?View.VISIBLE:View.GONE);
    }
}
