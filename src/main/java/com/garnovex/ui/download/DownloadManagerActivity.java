/*
 * Hosts the download manager screen: a ViewPager with an in-progress list at page 0 and a finished
 * list at page 1, plus two tab labels whose colors follow the selected page. onCreate finds the
 * views, builds the pages, starts DownloadService and starts a timer that periodically asks each
 * page to reload its data. init must run before initViewPage, because initViewPage uses the
 * viewPager that init looks up. The timer is cancelled in onDestroy.
 */
package com.garnovex.ui.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.coorchice.library.SuperTextView;
import com.garnovex.ui.R;
import com.garnovex.ui.activity.BaseCustomActivity;
import com.garnovex.ui.download.adapter.CusAdapter;
import com.garnovex.ui.download.mvp.DownLoadIngView;
import com.garnovex.ui.download.mvp.DownLoadSuccessView;
import com.garnovex.ui.download.view.DownLoadIngFrm;
import com.garnovex.ui.download.view.DownLoadSuccessFrm;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadManagerActivity extends BaseCustomActivity {

    private Intent intent = null;
    private static final int REQUEST_CODE_SCAN = 10010;
    private static final int REQUEST_CODE_CHOOSE = 10086;
    private ViewPager viewPager;
    private SuperTextView openAddTaskPopBtn;
    private List<Fragment> mFragments = new ArrayList<>();
    private TextView downloading, downloadfinish;
    private Timer timer = null;

    // Refreshes both download lists once a second while the activity is not paused
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The timer keeps firing while paused; this check only skips the refresh for
                    // that tick.
                    if (isPausing()) {
                        return;
                    }
                    // The checks are separate ifs rather than else-if, so a fragment implementing
                    // both interfaces gets refreshData called twice.
                    for (Fragment f : mFragments) {
                        if (f instanceof DownLoadSuccessView) {
                            ((DownLoadSuccessView) f).refreshData();
                        }
                        if (f instanceof DownLoadIngView) {
                            ((DownLoadIngView) f).refreshData();
                        }
                    }
                }
            });
        }
    };

    /**
     * Index 0 turns the downloading label white and dims the finished label; any other index does
     * the reverse, so page 1 highlights the finished label.
     */
    private void changeTab(int index) {
        if (index == 0) {
            downloading.setTextColor(getResources().getColor(R.color.sthlib_ui_white));
            downloadfinish.setTextColor(getResources().getColor(R.color.sthlib_ui_minor));
        } else {
            downloading.setTextColor(getResources().getColor(R.color.sthlib_ui_minor));
            downloadfinish.setTextColor(getResources().getColor(R.color.sthlib_ui_white));
        }
    }

    private void init() {
        viewPager = findViewById(R.id.viewPager);
        downloading = findViewById(R.id.downloading);
        downloadfinish = findViewById(R.id.downloadfinish);
        openAddTaskPopBtn = findViewById(R.id.open_add_task_pop);

        setViewOnClickListener(R.id.downloading);
        setViewOnClickListener(R.id.downloadfinish);
        setViewOnClickListener(R.id.open_add_task_pop);
        setViewOnClickListener(R.id.open_setting);
    }

    private void initViewPage() {
        DownLoadSuccessFrm success = new DownLoadSuccessFrm();
        DownLoadIngFrm ing = new DownLoadIngFrm();

        // The insertion order fixes the page indexes: in-progress is 0 and finished is 1.
        // changeTab and the setCurrentItem calls in onClick depend on this order.
        mFragments.add(ing);
        mFragments.add(success);

        // With only two pages, a limit of 2 keeps both fragments retained, so the timer can
        // refresh the page that is not on screen.
        viewPager.setOffscreenPageLimit(2);
        CusAdapter adapter = new CusAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);

        int viewId = view.getId();
        if (viewId == R.id.downloading) {
            viewPager.setCurrentItem(0);
        } else if (viewId == R.id.downloadfinish) {
            viewPager.setCurrentItem(1);
        } else if (viewId == R.id.open_add_task_pop) {
            startActivity(intent = new Intent(this, DownloadUrlActivity.class));
        } else if (viewId == R.id.open_setting) {
            startActivity(intent = new Intent(this, DownloadSettingActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sthlib_ui_activity_download_manager);
        init();
        initViewPage();
        // This local intent shadows the field of the same name. It starts the service through the
        // application context with the boolStartService flag set to true.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("boolStartService", true);
        Utils.getApp().startService(intent);
        timer = new Timer();
        // The first run has zero delay and later runs come every 1000 ms. timerTask is a single
        // instance, and a TimerTask can be scheduled only once, so scheduling it again on a new
        // Timer would throw IllegalStateException.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops future runs, and clearing the field keeps the timer from being cancelled
        // twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
