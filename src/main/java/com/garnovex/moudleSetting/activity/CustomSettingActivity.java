/*
 * Shows a settings screen in which each entry view opens one settings fragment in a shared
 * container, and the first entry shown comes from the injected checkedId. initView collects the
 * entry views in a fixed order. An entry's index in that list is also its slot in the fragments
 * list and its case in showFragment's switch, so the three must change together. initFragment puts
 * a ready fragment in slot 0 and null in every other slot. showFragment then builds a slot's
 * fragment on its first visit, adds it, shows it and hides every other fragment already built.
 */
package com.garnovex.moudleSetting.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISettingService;
import com.garnovex.moudleSetting.R;
import com.garnovex.moudleSetting.fragment.AboutFragment;
import com.garnovex.moudleSetting.fragment.AngelSettingFragment;
import com.garnovex.moudleSetting.fragment.CommunicationSettingFragment;
import com.garnovex.moudleSetting.fragment.CoordicateSettingFragment;
import com.garnovex.moudleSetting.fragment.CorrectFragment;
import com.garnovex.moudleSetting.fragment.DistanceSettingFragment;
import com.garnovex.moudleSetting.fragment.FuncFragment;
import com.garnovex.moudleSetting.fragment.GNSSSettingFragment;
import com.garnovex.moudleSetting.fragment.RegisterFragment;
import com.garnovex.moudleSetting.fragment.ResetFragment;
import com.garnovex.moudleSetting.fragment.SubsidiaryFragment;
import com.garnovex.moudleSetting.fragment.UnitSettingFragment;
import com.garnovex.moudleSetting.fragment.UnknownFragment;

import java.util.ArrayList;

/**
 * Opened through ARouter at this path; a caller may pass the int extra checkedId, from 0 to 11, to
 * pick the entry shown first.
 */
@Route(path = "/MoudleSetting/CustomSettingActivity")
public class CustomSettingActivity extends SimpleToolbarActivity implements View.OnClickListener {
    //Fragment集合
    ArrayList<Fragment> fragments = new ArrayList<>();
    //设置项集合
    ArrayList<View> views = new ArrayList<>();
    //当前选中项
    @Autowired
    Integer checkedId = 0;
    /**
     * Supplies the root layout id and a customization hook; it must be assigned before
     * inflateLayout is asked for.
     */
    private ISettingService settingService;

    //初始化fragment,默认第一个fragment
    private void initFragment() {
        // There is one slot per entry view, so initView must already have run; with its 12 entries
        // the list gets UnitSettingFragment at 0 and 11 nulls.
        for (int i = 0; i < views.size(); i++) {
            if (i == 0) {
                // Slot 0 is added to the container just below, so when checkedId is 0 showFragment
                // finds it non-null and only shows it rather than adding it twice.
                fragments.add(new UnitSettingFragment());
            } else {
                //对应的fragment设置为空,用fragment集合索引来判断是否为null和fragment的类型
                fragments.add(null);
            }
        }
        //添加默认的fragment
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragments.get(0)).commit();
        //显示对应的fragment
        showFragment(checkedId);
    }

    //初始化界面数据
    private void initView() {
        View unitSettingView = findViewById(R.id.tvUnitSetting);
        views.add(unitSettingView);
        View angleSettingView = findViewById(R.id.tvAngleSetting);
        views.add(angleSettingView);
        View distanceSettingView = findViewById(R.id.tvDistanceSetting);
        views.add(distanceSettingView);
        View coorSettingView = findViewById(R.id.tvCoorSetting);
        views.add(coorSettingView);
        // Entries hidden here are still added to views, which keeps every later index equal to its
        // fragment slot; app_identifier 52 hides the coordinate entry at index 3.
        if (ControlDataSourceGlobalUtil.app_identifier == 52) {
            coorSettingView.setVisibility(View.GONE);
        }
        View commuSettingView = findViewById(R.id.tvCommuSeetings);
        // The communication entry is always hidden, yet it stays at index 4 so the entries after
        // it keep their slots.
        commuSettingView.setVisibility(View.GONE);
        views.add(commuSettingView);
        View calibrationSettingView = findViewById(R.id.tvCalibrationSetting);
        views.add(calibrationSettingView);
        View subsidiaryView = findViewById(R.id.tvSubsidiary);
        views.add(subsidiaryView);
        View restView = findViewById(R.id.tvRest);
        views.add(restView);
        View aboutView = findViewById(R.id.tvAbout);
        views.add(aboutView);

        View funcView = findViewById(R.id.tvFnFunc);
        views.add(funcView);

        View gnssSettingView = findViewById(R.id.tvGNSSSetting);
        views.add(gnssSettingView);
        // The GNSS entry is hidden on a total station or when app_identifier is 52, and it still
        // occupies index 10.
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation())
            gnssSettingView.setVisibility(View.GONE);
        else if (ControlDataSourceGlobalUtil.app_identifier == 52) {
            gnssSettingView.setVisibility(View.GONE);
        }
        View registerView = findViewById(R.id.tvRegister);
        views.add(registerView);

        // Every entry, visible or not, sends its clicks to onClick.
        for (View view : views) {
            view.setOnClickListener(this);
        }

    }

    /**
     * 显示Fragment
     * ( 不在FragmentManager中的添加到FragmentManager,同时显示,其余隐藏
     */
    private void showFragment(int position) {
        //设置当前状态
        for (View view : views) {
            // Exactly one entry ends up selected: all are cleared, then the one at position is
            // set. A position at or beyond views.size() throws at the get below before any
            // fragment changes.
            view.setSelected(false);
        }
        views.get(position).setSelected(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            //显示对应的位置的Fragment
            if (i == position) {
                // On the first visit to a slot, its fragment is built from the position and added
                // in the same transaction that shows it. For example, position 5 builds
                // CorrectFragment once, and later visits only show it.
                if (fragment == null) {
                    switch (position) {
                        case 0:
                            fragments.set(position, new UnitSettingFragment());
                            break;
                        case 1:
                            fragments.set(position, new AngelSettingFragment());
                            break;
                        case 2:
                            fragments.set(position, new DistanceSettingFragment());
                            break;
                        case 3:
                            fragments.set(position, new CoordicateSettingFragment());
                            break;
                        case 4:
                            fragments.set(position, new CommunicationSettingFragment());
                            break;
                        case 5:
                            fragments.set(position, new CorrectFragment());
                            break;
                        case 6:
                            fragments.set(position, new SubsidiaryFragment());
                            break;
                        case 7:
                            fragments.set(position, new ResetFragment());
                            break;
                        case 8:
                            fragments.set(position, new AboutFragment());
                            break;
                        case 9:
                            fragments.set(position, new FuncFragment());
                            break;
                        case 10:
                            fragments.set(position, new GNSSSettingFragment());
                            break;
                        case 11:
                            fragments.set(position, new RegisterFragment());
                            break;
                        // Reached only if views grows past 12 entries without a matching case
                        // here.
                        default:
                            fragments.set(position, new UnknownFragment());
                    }
                    fragmentTransaction.add(R.id.container, fragments.get(i));
                }

                fragmentTransaction.show(fragments.get(i));
            } else {
                // Null slots were never added to the container, so only fragments already built
                // are hidden.
                if (fragment != null) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        // A single commit applies the add, the show and the hides together.
        fragmentTransaction.commit();
    }

    @Override
    public int inflateLayout() {
        // Dereferences settingService, which onCreate assigns before calling super.onCreate.
        return settingService.getRootViewID();
    }

    @Override
    public void onClick(View v) {

        // Each id maps to its entry's index in views, not to the order of these branches;
        // tvRegister goes to slot 11 although it is tested before tvAbout.
        int id = v.getId();
        if (id == R.id.tvUnitSetting) {
            showFragment(0);
            setTitle(R.string.unitSetting);

        } else if (id == R.id.tvAngleSetting) {
            showFragment(1);
            setTitle(R.string.angleSetting);

        } else if (id == R.id.tvDistanceSetting) {
            showFragment(2);
            setTitle(R.string.distanceSetting);

        } else if (id == R.id.tvCoorSetting) {
            showFragment(3);
            setTitle(R.string.coordicateSetting);

        } else if (id == R.id.tvCommuSeetings) {
            showFragment(4);
            setTitle(R.string.communicationSetting);

        } else if (id == R.id.tvCalibrationSetting) {
            showFragment(5);
            setTitle(R.string.calibrationSetting);

        } else if (id == R.id.tvSubsidiary) {
            showFragment(6);
            setTitle(getString(R.string.subsidiaryFunc));

        } else if (id == R.id.tvRest) {
            showFragment(7);
            setTitle(getString(R.string.resetParamSetting));

        } else if (id == R.id.tvRegister) {
            showFragment(11);
            setTitle(getString(R.string.app_register));

        } else if (id == R.id.tvAbout) {
            showFragment(8);
            setTitle(getString(R.string.Mian_setting));

        } else if (id == R.id.tvFnFunc) {
            showFragment(9);
            setTitle(getString(R.string.keyFunc));

        } else if (id == R.id.tvGNSSSetting) {
            showFragment(10);
            setTitle(getString(R.string.gnssSetting));

        }
    }

    /**
     * Skips super and saves nothing, so fragment state is not written to outState, and a recreated
     * screen shows only the fragments initFragment builds.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate because inflateLayout reads it.
        settingService = ImlProviderCreator.getSettingControlProvider();
        super.onCreate(savedInstanceState);
        settingService.customizationMethod(this);

        //依赖注入
        ARouter.getInstance().inject(this);

        // The injection just above runs first, so checkedId from the intent is in place before
        // initFragment shows that entry.
        setTitle(R.string.unitSetting);
        // initView must come before initFragment, which takes its slot count from views.
        initView();
        initFragment();
    }
}
