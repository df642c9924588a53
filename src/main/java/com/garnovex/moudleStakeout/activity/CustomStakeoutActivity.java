/*
 * Hosts a stakeout workspace whose title depends on the integer "extra_stakeout" extra. Its pages
 * are a stakeout page, a data page and, unless the intent sets "isHoleOrOvercut", a graphics page.
 * The static launch methods are the entry points: each builds an intent with its mode code and
 * usually puts a double[] under "extra_data", which this class does not read itself. onCreate
 * reads the hole flag before super.onCreate, so getFragments and getFragmentTitles see it if the
 * base class builds its pages there, and then sets the title. Activity results and resume events
 * are passed on to the hosted fragments.
 */
package com.garnovex.moudleStakeout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.garnovex.moudleStakeout.R;
import com.garnovex.moudleStakeout.fragment.CollectDataFragment;
import com.garnovex.moudleStakeout.fragment.StakeoutGraphicsFragment;
import com.garnovex.moudleStakeout.fragment.StakeoutMainFragment;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleStakeout/CustomStakeoutActivity")
public class CustomStakeoutActivity extends WorkSpaceActivity {

    /**
     * Set each time getFragments runs, to the stakeout page that call creates.
     */
    private StakeoutMainFragment stakeoutMainFragment;
    /**
     * False unless the launching intent sets "isHoleOrOvercut". The three CAD launch methods set
     * it true, which drops the graphics page and its title.
     */
    private boolean isHoleOrOvercut = false;

    /**
     * 初始化标题栏参数
     */
    private void initTitle() {
        Intent intent = getIntent();
        // Stays 0 if reading the extra throws, so the point stakeout title is used. A missing
        // extra also gives 0.
        int extra_stakeout = 0;
        try {
            extra_stakeout = intent.getIntExtra("extra_stakeout", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only mode 0 also records a training operation. Codes 17 and 18 share the CAD title, and
        // any code not listed, such as 5, leaves the title unchanged.
        if (extra_stakeout == 0) {
            ProjectManage.GetInstance().saveTrainOperate("进入点放样功能");
            setTitle(getString(R.string.actionBarTitlePointStakeout));//设置标题
        } else if (extra_stakeout == 1) {
            setTitle(getString(R.string.ReferenceAngle));//设置标题
        } else if (extra_stakeout == 2) {
            setTitle(getString(R.string.line_stakeout));//设置标题
        } else if (extra_stakeout == 3) {
            setTitle(getString(R.string.angle_line_stakeout));//设置标题
        } else if (extra_stakeout == 10) {
            setTitle(getString(R.string.referenceLineStakeout));//设置标题
        } else if (extra_stakeout == 11) {
            setTitle(getString(R.string.referenceArcStakeout));//设置标题
        } else if (extra_stakeout == 19) {
            setTitle(getString(R.string.cad_line_stakeout));//设置标题
        } else if (extra_stakeout == 17 || extra_stakeout == 18) {
            setTitle(getString(R.string.cad_stakeout));//设置标题
        }
    }


    /**
     * Mode 1. FLAG_ACTIVITY_NEW_TASK lets any Context, not only an Activity, start this screen.
     */
    public static void launchAngleDistanceStakeout(Context context, double[] fields) {
        Intent intent = new Intent(context, CustomStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 1);
        intent.putExtra("extra_data", fields);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Mode 11, plus a "hasList" boolean taken from islist.
     */
    public static void launchArcPoint(Context context, double[] fields, boolean islist) {
        Intent intent = new Intent(context, CustomStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 11);
        intent.putExtra("extra_data", fields);
        intent.putExtra("hasList", islist);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Mode 19. Like the other CAD launchers, it sets "isHoleOrOvercut", so the screen opens with
     * two pages.
     */
    public static void launchCadStakeoutLine(Context context, double[] fields) {
        Intent intent = new Intent(context, CustomStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 19);
        intent.putExtra("extra_data", fields);
        intent.putExtra("isHoleOrOvercut", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchCadStakeoutPoint(Context context, double[] fields) {
        Intent intent = new Intent(context, CustomStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 17);
        intent.putExtra("extra_data", fields);
        intent.putExtra("isHoleOrOvercut", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Mode 18, which shares the CAD title with mode 17, plus an "isStart" boolean.
     */
    public static void launchCadStakeoutStartEndPoint(Context context, double[] fields, boolean isStart) {
        Intent intent = new Intent(context, CustomStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 18);
        intent.putExtra("extra_data", fields);
        intent.putExtra("isStart", isStart);
        intent.putExtra("isHoleOrOvercut", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Mode 3, shown with the angle line stakeout title.
     */
    public static void launchLineDirectionStakeout(Context context, double[] fields) {
        Intent intent = new Intent(context, CustomStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 3);
        intent.putExtra("extra_data", fields);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchLineStakeout(Context context, double[] fields) {
        Intent intent = new Intent(context, CustomStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 2);
        intent.putExtra("extra_data", fields);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Mode 0, the only launcher that puts no "extra_data" array.
     */
    public static void launchPointStakeout(Context context) {
        Intent intent = new Intent(context, CustomStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchReferenceLineStakeout(Context context, double[] fields) {
        Intent intent = new Intent(context, CustomStakeoutActivity.class);
        intent.putExtra("extra_stakeout", 10);
        intent.putExtra("extra_data", fields);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Must list titles in the same order and count as getFragments. With isHoleOrOvercut true,
     * both give two entries; otherwise they give three, so title i labels page i.
     */
    @Override
    public List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.stakeout));
        titles.add(getResources().getString(R.string.data));
        if (!isHoleOrOvercut) {
            titles.add(getResources().getString(R.string.graphics));
        }
        return titles;

    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(stakeoutMainFragment = new StakeoutMainFragment());
        fragments.add(new CollectDataFragment());
        if (!isHoleOrOvercut) {
            fragments.add(new StakeoutGraphicsFragment());
        }
        return fragments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes only to the page at the pager's current position, and only when the
        // adapter is a FragmentStatePagerAdapter. Otherwise no fragment receives it from here.
        int currentItem = viewPager.getCurrentItem();
        if (viewPager.getAdapter() instanceof FragmentStatePagerAdapter) {
            Fragment item = ((FragmentStatePagerAdapter) viewPager.getAdapter()).getItem(currentItem);
            item.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isHoleOrOvercut = getIntent().getBooleanExtra("isHoleOrOvercut", false);
        super.onCreate(savedInstanceState);
        //标题栏
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh the graphics fragment that is attached to this activity and has a view.
        if (!isHoleOrOvercut) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof StakeoutGraphicsFragment && fragment.isAdded() && fragment.getView() != null) {
                    fragment.onResume();
                }
            }
        }

    }

}
