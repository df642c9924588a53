/*
 * Hosts the settings screen, where a row of twelve tab views chooses which of twelve settings
 * fragments fills one container. initView collects the tabs into views in a fixed order and makes
 * this activity their click listener. initFragment then takes the size of the parallel fragments
 * list from views, so it must run second. onClick turns each tab into its index and title.
 * showFragment builds the fragment at that index the first time it is needed and adds it once;
 * after that it only shows or hides fragments, so each one keeps its state while the activity
 * lives.
 */
package com.peldeno.ui.activity.custom.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.setting.fragment.AboutFragment;
import com.peldeno.ui.activity.custom.setting.fragment.AngelSettingFragment;
import com.peldeno.ui.activity.custom.setting.fragment.CommunicationSettingFragment;
import com.peldeno.ui.activity.custom.setting.fragment.CoordicateSettingFragment;
import com.peldeno.ui.activity.custom.setting.fragment.CorrectFragment;
import com.peldeno.ui.activity.custom.setting.fragment.DistanceSettingFragment;
import com.peldeno.ui.activity.custom.setting.fragment.FuncFragment;
import com.peldeno.ui.activity.custom.setting.fragment.GNSSSettingFragment;
import com.peldeno.ui.activity.custom.setting.fragment.PasswordSettingFragment;
import com.peldeno.ui.activity.custom.setting.fragment.ResetFragment;
import com.peldeno.ui.activity.custom.setting.fragment.SubsidiaryFragment;
import com.peldeno.ui.activity.custom.setting.fragment.UnitSettingFragment;
import com.peldeno.ui.activity.custom.setting.fragment.UnknownFragment;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.ArrayList;

public class CustomSettingActivity extends SimpleToolbarActivity implements View.OnClickListener {

    /**
     * One slot per tab, at the same index as in views. A slot stays null until showFragment first
     * builds that fragment.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tabs in index order. A tab's index here is the position onClick passes for it, so reordering
     * the adds would highlight the wrong tab and no longer match the switch in showFragment.
     */
    ArrayList<View> views = new ArrayList<>();

    @Override
    public int inflateLayout() {
        return R.layout.skin_setting_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting title for the unit tab. initFragment replaces it with the password title when
        // the radar export config opens on tab 11.
        setTitle(R.string.unitSetting);
        initView();
        initFragment();
    }

    /**
     * Nothing is written to outState, not even the framework's fragment and view state. A
     * re-created activity therefore restores no old fragments, and the fragments that initFragment
     * adds are the only ones in the container.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initFragment() {
        // Builds twelve slots. Only slot 0 gets a fragment up front; showFragment fills the others
        // lazily.
        for (int i = 0; i < views.size(); i++) {
            if (i == 0) {
                fragments.add(new UnitSettingFragment());
            } else {
                fragments.add(null);
            }
        }
        // The unit fragment is added here directly. The showFragment(0) call below then finds slot
        // 0 non-null and only shows it, instead of adding it a second time.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragments.get(
                0)).commit();
        // With the radar export config the screen opens on the password tab. showFragment(11)
        // builds that fragment and hides the unit one, and the title is changed to match.
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()) {
            showFragment(11);
            setTitle(getString(R.string.pwdSet));
        } else {
            showFragment(0);
        }
    }

    private void initView() {
        // Every tab is kept in views even when it is hidden below, so the indexes of the tabs
        // after it do not shift.
        View unitView = findViewById(R.id.tvUnitSetting);
        views.add(unitView);

        View angleView = findViewById(R.id.tvAngleSetting);
        views.add(angleView);

        View distanceView = findViewById(R.id.tvDistanceSetting);
        views.add(distanceView);
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()) {
            distanceView.setVisibility(View.GONE);
        }
        View coorView = findViewById(R.id.tvCoorSetting);
        views.add(coorView);
        // The coordinate tab is hidden when app_identifier is 52 or when the radar export config
        // is set. It stays in the list either way.
        if (ControlDataSourceGlobalUtil.app_identifier == 52) {
            coorView.setVisibility(View.GONE);
        } else if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()) {
            coorView.setVisibility(View.GONE);
        }
        View commuView = findViewById(R.id.tvCommuSeetings);
        views.add(commuView);

        View calibrationView = findViewById(R.id.tvCalibrationSetting);
        views.add(calibrationView);
        View subsidiaryView = findViewById(R.id.tvSubsidiary);
        views.add(subsidiaryView);
        View restView = findViewById(R.id.tvRest);
        views.add(restView);
        View aboutView = findViewById(R.id.tvAbout);
        views.add(aboutView);
        View funcView = findViewById(R.id.tvFnFunc);
        views.add(funcView);
        View gnssView = findViewById(R.id.tvGNSSSetting);
        views.add(gnssView);
        // The GNSS tab is hidden for the total-station config or when app_identifier is 52.
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()) {
            gnssView.setVisibility(View.GONE);
        } else if (ControlDataSourceGlobalUtil.app_identifier == 52) {
            gnssView.setVisibility(View.GONE);
        }
        View pwdView = findViewById(R.id.tvPwdSetting);
        views.add(pwdView);
        // The password tab is only made visible here. In any other config it keeps whatever
        // visibility the layout gives it.
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()) {
            pwdView.setVisibility(View.VISIBLE);
        }
        // One listener serves every tab; onClick tells them apart by view id.
        for (View view : views) {
            view.setOnClickListener(CustomSettingActivity.this);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch passes the tab's index in views and sets the matching title. A view id that
        // is not listed here does nothing.
        int id = view.getId();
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
        } else if (id == R.id.tvAbout) {
            showFragment(8);
            setTitle(getString(R.string.Mian_setting));
        } else if (id == R.id.tvFnFunc) {
            showFragment(9);
            setTitle(getString(R.string.keyFunc));
        } else if (id == R.id.tvGNSSSetting) {
            showFragment(10);
            setTitle(getString(R.string.gnssSetting));
        } else if (id == R.id.tvPwdSetting) {
            showFragment(11);
            setTitle(getString(R.string.pwdSet));
        }
    }

    /**
     * position must be a valid index into views (0 to 11). It is used for the tab highlight before
     * any fragment is touched.
     */
    private void showFragment(int position) {
        // Clears every tab's selected state, so only the chosen tab ends up highlighted.
        for (View ele : views) {
            ele.setSelected(false);
        }
        views.get(position).setSelected(true);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Every add, show and hide goes into one transaction that is committed at the end, so the
        // swap happens in a single step.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                // On the first visit the fragment for this index is built, stored in its slot and
                // added to the container before it is shown; later visits skip straight to show.
                // Example: the first tap on the angle tab (index 1) finds slot 1 null, builds the
                // angle fragment, adds and shows it, and hides slot 0. Null slots are skipped.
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
                            fragments.set(position, new PasswordSettingFragment());
                            break;
                        default:
                            fragments.set(position, new UnknownFragment());
                            break;
                    }
                    trans.add(R.id.container, fragments.get(i));
                }
                trans.show(fragments.get(i));
            } else {
                // A slot that was never built has nothing in the container, so there is nothing to
                // hide.
                if (fragment != null) {
                    trans.hide(fragment);
                }
            }
        }
        trans.commit();
    }
}
