/*
 * Builds the tabbed data-management screen on top of DataManagerActivity: initView runs the parent
 * setup, then initData fills the inherited title and fragment lists in matching order, and these
 * are bound to the ViewPager and tab layout. Which tabs appear depends on the launching intent's
 * action and on whether the cloud server is open, and the page indices used for toolbar visibility
 * and the options menu assume that order. The options button opens a cloud dialog whose choices
 * reach the current page through EventBus. A Timer started in onResume polls the network every 200
 * ms and toasts on loss or recovery until onDestroy cancels it.
 */
package com.garnovex.moudleData.mix;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.common.EventRegister;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.componentthirdfram.interfaces.ICloudDialogService;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.bean.IndexAppBean;
import com.garnovex.moduleCloud.fragment.CloudDataFragment;
import com.garnovex.moduleCloud.fragment.CloudFileFragment;
import com.garnovex.moudleData.R;
import com.garnovex.moudleData.activity.DataManagerActivity;
import com.garnovex.moudleData.fragment.CodeDataManagerFragment2;
import com.garnovex.moudleData.fragment.DataGraphFragment;
import com.garnovex.moudleData.fragment.MapCodeManagerFragment;

import de.greenrobot.event.EventBus;

import lib.common.android.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 数据管理Acitivity
 */
@Route(path = "/MoudleData/DataManagerActivityMix")
public class DataManagerActivityMix extends DataManagerActivity {

    /**
     * Raw data page, assigned in both branches of initData and always added first, so it sits at
     * index 0, which onBackPressed relies on.
     */
    private RawDataManagerFragmentMix rawDataManagerFragment;
    /**
     * Intent action that selects the reduced tab set: data, plus cloud points when the cloud
     * server is open.
     */
    public static final String action = "CallPoint";
    /**
     * Created on the first onResume and cancelled and cleared in onDestroy; the null check in
     * onResume keeps it to one schedule.
     */
    private Timer timer;

    /**
     * Network type seen at the previous poll; a type of 0 is handled as no connection, so only
     * changes between 0 and non-zero produce a toast.
     */
    private int lastNetWorkState = 0;
    // polls the network state and toasts when it is lost or comes back
    private TimerTask networkTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread, which is why the toasts are posted to the UI thread.
            // Example: previous 3, now 0 shows networkError; the next poll sees 0 and 0 and shows
            // nothing; going from 0 to 3 then shows networkResume.
            int networkType = NetworkUtils.getNetworkType(getApplicationContext());
            if (networkType == 0 && lastNetWorkState != 0) {
                ThreadUtils.runOnUiThread(() -> {
                    SSToastUtil.showShort(R.string.networkError);

                });
            } else {
                if (networkType != 0 && lastNetWorkState == 0) {
                    ThreadUtils.runOnUiThread(() -> {
                        SSToastUtil.showShort(R.string.networkResume);

                    });
                }
            }

            // Updated on every poll so each transition is reported once.
            lastNetWorkState = networkType;

        }
    };

    private void initData() {
        // Both lists are inherited and must stay parallel: entry i of title labels fragment i in
        // the adapter. Clearing them first prevents duplicate tabs if this runs again.
        title.clear();
        fragments.clear();
        Intent intent = getIntent();
        // compareTo returning 0 means the action equals CallPoint exactly; a null action falls
        // through to the full tab set.
        if (intent.getAction() != null && intent.getAction().compareTo(action) == 0) {
            title.add(getResources().getString(R.string.data));
            rawDataManagerFragment = new RawDataManagerFragmentMix();
            fragments.add(rawDataManagerFragment);
            if (needShowSyncData()) {
                title.add(getString(R.string.cloud_point));
                fragments.add(new CloudDataFragment());
            }
        } else {
            // Resulting order with the cloud open: data, cloud points, cloud files, code, map
            // code, graphics (0 to 5). Without it: data, code, map code, graphics (0 to 3).
            title.add(getResources().getString(R.string.data));
            if (needShowSyncData()) {
                title.add(getString(R.string.cloud_point));
                title.add(getString(R.string.cloud_file));
            }

            title.add(getResources().getString(R.string.Code));
            title.add(getString(R.string.mapJCodeData));
            title.add(getResources().getString(R.string.graphics));
            rawDataManagerFragment = new RawDataManagerFragmentMix();
            // Each code fragment gets its own page position: 3 or 1 for code, 4 or 2 for map code.
            codeDataManagerFragment2 = ((CodeDataManagerFragment2.newInstance(getCodePageIndex())));
            MapCodeManagerFragment mapCodeManagerFragment = MapCodeManagerFragment.newInstance(getSimpleCodePageIndex());
            fragments.add(rawDataManagerFragment);
            if (needShowSyncData()) {
                fragments.add(new CloudDataFragment());
                fragments.add(new CloudFileFragment());
            }
            fragments.add(codeDataManagerFragment2);
            fragments.add(mapCodeManagerFragment);
            fragments.add(new DataGraphFragment());
        }

    }


    /**
     * Checked live on every call. initData, page selection, the options menu and both index
     * helpers all branch on it.
     */
    public static boolean needShowSyncData() {
        return CloudApiManager.getInstance().isOpenCloudServer();
    }

    /**
     * Code tab position in the full layout: after data, cloud points and cloud files when the
     * cloud is open (3), otherwise right after data (1).
     */
    int getCodePageIndex() {
        if (needShowSyncData()) {
            return 3;
        }
        return 1;
    }

    /**
     * The map code tab sits one after the code tab: 4 with the cloud open, 2 without.
     */
    int getSimpleCodePageIndex() {
        if (needShowSyncData()) {
            return 4;
        }
        return 2;
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        TitleViewPageAdapter fragmentImplPageAdapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(fragmentImplPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps every other page alive, so fragments are not rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (needShowSyncData()) {
                    // With the cloud open, positions 1, 2 and 5 are cloud points, cloud files and
                    // graphics in the full layout; these pages hide the options button and search.
                    if (position == 1 || position == 2 || position == 5) {
                        findViewById(R.id.layoutOther).setVisibility(View.GONE);
                        findViewById(R.id.search).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.layoutOther).setVisibility(View.VISIBLE);
                        findViewById(R.id.search).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without the cloud, position 3 is the graphics tab.
                    if (position == 3) {
                        findViewById(R.id.layoutOther).setVisibility(View.GONE);
                        findViewById(R.id.search).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.layoutOther).setVisibility(View.VISIBLE);
                        findViewById(R.id.search).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments.size() == 5) {

            fragments.get(2).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the raw data page is in select mode, the back press leaves select mode instead of
        // closing the screen.
        if (viewPager.getCurrentItem() == 0) {
            if (rawDataManagerFragment.isInSelectMode()) {
                rawDataManagerFragment.exitSelectMode();
                return;
            }

        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layoutOther) {
            // Menu entries depend on the current page. The dialog reports the tapped index, which
            // the listener below maps to delete (0), import (1), export (2) and sync (3).
            ArrayList<IndexAppBean> dataInformationBeans = new ArrayList<>();
            ICloudDialogService iCloudDialogService = ImlProviderCreator.getICloudDialogServiceProvider();
            if (viewPager.getCurrentItem() == 0) {
                IndexAppBean indexAppBean = new IndexAppBean();
                indexAppBean.setAppName(getString(R.string.skin_remove_data));
                dataInformationBeans.add(indexAppBean);
                IndexAppBean indexAppBean1 = new IndexAppBean();
                indexAppBean1.setAppName(getString(R.string.skin_input_data));
                dataInformationBeans.add(indexAppBean1);
                IndexAppBean indexAppBean2 = new IndexAppBean();
                indexAppBean2.setAppName(getString(R.string.skin_output_data));
                dataInformationBeans.add(indexAppBean2);
                // Sync is the fourth entry of the data page menu, so position 3 can only be chosen
                // here, and only when the cloud server is open.
                if (needShowSyncData()) {
                    IndexAppBean indexAppBean3 = new IndexAppBean();
                    indexAppBean3.setAppName(getString(R.string.sync));
                    dataInformationBeans.add(indexAppBean3);
                }
            } else if (viewPager.getCurrentItem() == getCodePageIndex()) {
                IndexAppBean indexAppBean = new IndexAppBean();
                indexAppBean.setAppName(getString(R.string.skin_remove_code));
                dataInformationBeans.add(indexAppBean);
                IndexAppBean indexAppBean1 = new IndexAppBean();
                indexAppBean1.setAppName(getString(R.string.skin_input_code));
                dataInformationBeans.add(indexAppBean1);
                IndexAppBean indexAppBean2 = new IndexAppBean();
                indexAppBean2.setAppName(getString(R.string.skin_output_code));
                dataInformationBeans.add(indexAppBean2);
            } else if (viewPager.getCurrentItem() == getSimpleCodePageIndex()) {
                IndexAppBean indexAppBean = new IndexAppBean();
                indexAppBean.setAppName(getString(R.string.skin_remove_data));
                dataInformationBeans.add(indexAppBean);
                IndexAppBean indexAppBean2 = new IndexAppBean();
                indexAppBean2.setAppName(getString(R.string.skin_output_data));
                dataInformationBeans.add(indexAppBean2);
            }
            iCloudDialogService.setList(dataInformationBeans);
            iCloudDialogService.setSourceListener((position) -> {
                // When app_identifier equals 52 and isAllowControlTS returns false, every choice
                // is refused with a toast before any action runs.
                if (ControlDataSourceGlobalUtil.app_identifier == 52 && !ControlGlobalConstant.isAllowControlTS()) {
                    Toast.makeText(getApplicationContext(), getString(com.peldeno.custombasicui.R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (position == 0) {
                    showConfirmDeleteDialog();
                } else if (position == 1) {
                    // Import, export and sync are not carried out here; the event passes the
                    // current page index and the action constant to EventBus subscribers.
                    EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(),
                            import_data));
                } else if (position == 2) {
                    EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(),
                            export_data));
                } else if (position == 3) {
                    EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(viewPager.getCurrentItem(),
                            cloud_data));
                }
            });
            // The dialog size comes from the 375dp by 214dp dimension resources.
            iCloudDialogService.showDialog(this, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_375dp), getResources().getDimensionPixelSize(R.dimen.dimen_214dp)));
        } else if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the parent teardown so no further polls are scheduled.
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Seeds the baseline with the present state, so the first poll, which runs at once, does
        // not toast for an old change.
        lastNetWorkState = NetworkUtils.getNetworkType(getApplicationContext());
        if (timer == null) {
            timer = new Timer();
            // The first poll runs immediately, then one every 200 ms on the Timer's background
            // thread.
            timer.schedule(networkTimerTask, 0, 200);
        }
    }
}
