/*
 * Settings screen with a side menu of twelve rows, each opening one settings fragment in
 * R.id.container. initView collects each row, its selection marker and its label into three
 * index-aligned lists, and hides some rows depending on program config and app_identifier.
 * initFragment then creates one fragment slot per row. A tap on a row goes through onClick to
 * showFragment, which restyles the menu and, in one transaction, creates the slot's fragment on
 * first use and shows it while hiding the others. Created fragments stay in the list and are
 * reused on later visits.
 */
package com.peldeno.ui.activity.custom.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.moudleSetting.fragment.AboutFragment;
import com.garnovex.moudleSetting.fragment.AngelSettingFragment;
import com.garnovex.moudleSetting.fragment.CommunicationSettingFragment;
import com.garnovex.moudleSetting.fragment.CoordicateSettingFragment;
import com.garnovex.moudleSetting.fragment.CorrectFragment;
import com.garnovex.moudleSetting.fragment.DistanceSettingFragment;
import com.garnovex.moudleSetting.fragment.FuncFragment;
import com.garnovex.moudleSetting.fragment.GNSSSettingFragment;
import com.peldeno.ui.activity.custom.setting.fragment.PasswordSettingFragment;
import com.garnovex.moudleSetting.fragment.ResetFragment;
import com.garnovex.moudleSetting.fragment.SubsidiaryFragment;
import com.garnovex.moudleSetting.fragment.UnitSettingFragment;
import com.garnovex.moudleSetting.fragment.UnknownFragment;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.ArrayList;

public class CustomSettingActNew extends SimpleToolbarActivity implements View.OnClickListener{

    /**
     * Parallel lists indexed by menu position 0 to 11: the fragment (null until first opened), the
     * row, its marker view and its label. Positions come from the add order in initView and must
     * match the numbers used in onClick and in the switch in showFragment.
     */
    ArrayList<Fragment> fragments=new ArrayList<>();
    ArrayList<View> layouts=new ArrayList<>();
    ArrayList<View> items=new ArrayList<>();
    ArrayList<TextView> textViews=new ArrayList<>();
    @Override
    public int inflateLayout() {
        return R.layout.skin_setting_act_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.unitSetting);
        initView();
        // initFragment must run after initView because it sizes fragments from layouts.size().
        initFragment();
    }


    private void initFragment() {
        // Twelve rows give twelve slots. Only slot 0 gets a fragment here; showFragment creates
        // the rest lazily.
        for (int i=0;i<layouts.size();i++){
            if (i==0){
                fragments.add(new UnitSettingFragment());
            }else{
                fragments.add(null);
            }
        }

        // Slot 0 is added to the container first, so a later showFragment(0) finds it non-null and
        // only shows it. Under the export radar config, showFragment(11) instead hides slot 0 and
        // creates and adds the password fragment, leaving both in the container with one visible.
        getSupportFragmentManager().beginTransaction().add(R.id.container,fragments.get(0)).commit();
        //出口雷达直接显示密码设置界面
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()){
            showFragment(11);
            this.setTitle(getString(R.string.pwdSet));
        }else{
            showFragment(0);
        }
    }


    private void initView() {
        // Each block looks up a row, its marker and its label and appends them together, keeping
        // the three lists aligned. A row hidden with GONE still keeps its slot, so the indexes
        // stay fixed.
        View llUnit=findViewById(R.id.llUnit);
        View viewUnit=findViewById(R.id.viewUnit);
        TextView tvUnitSetting=(TextView)findViewById(R.id.tvUnitSetting);
        layouts.add(llUnit);
        items.add(viewUnit);
        textViews.add(tvUnitSetting);

        View llAngle=findViewById(R.id.llAngle);
        View viewAngle=findViewById(R.id.viewAngle);
        TextView tvAngleSetting=(TextView)findViewById(R.id.tvAngleSetting);
        layouts.add(llAngle);
        items.add(viewAngle);
        textViews.add(tvAngleSetting);


        View llDistance=findViewById(R.id.llDistance);
        View viewDistance=findViewById(R.id.viewDistance);
        TextView tvDistanceSetting=(TextView)findViewById(R.id.tvDistanceSetting);
        layouts.add(llDistance);
        items.add(viewDistance);
        textViews.add(tvDistanceSetting);
        //出口雷达隐藏距离设置界面
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()) {
            llDistance.setVisibility(View.GONE);
        }


        View llCoordinate=findViewById(R.id.llCoordinate);
        View viewCoordinate=findViewById(R.id.viewCoordinate);
        TextView tvCoorSetting = (TextView) findViewById(R.id.tvCoorSetting);
        layouts.add(llCoordinate);
        items.add(viewCoordinate);
        textViews.add(tvCoorSetting);
        //车体屏或出口雷达隐藏坐标设置界面
        if (ControlDataSourceGlobalUtil.app_identifier == 52) {
            llCoordinate.setVisibility(View.GONE);
        }else if(ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()){
            llCoordinate.setVisibility(View.GONE);
        }


        View llCommunicate=findViewById(R.id.llCommunicate);
        View viewCommunicate=findViewById(R.id.viewCommunicate);
        TextView tvCommuSeetings = (TextView) findViewById(R.id.tvCommuSeetings);
        layouts.add(llCommunicate);
        items.add(viewCommunicate);
        textViews.add(tvCommuSeetings);


        View llCalibrate=findViewById(R.id.llCalibrate);
        View viewCalibrate=findViewById(R.id.viewCalibrate);
        TextView tvCalibrationSetting=(TextView)findViewById(R.id.tvCalibrationSetting);
        layouts.add(llCalibrate);
        items.add(viewCalibrate);
        textViews.add(tvCalibrationSetting);

        View llSubsidiary=findViewById(R.id.llSubsidiary);
        View viewSubsidiary=findViewById(R.id.viewSubsidiary);
        TextView tvSubsidiary=(TextView)findViewById(R.id.tvSubsidiary);
        layouts.add(llSubsidiary);
        items.add(viewSubsidiary);
        textViews.add(tvSubsidiary);

        View llRest=findViewById(R.id.llRest);
        View viewRest=findViewById(R.id.viewRest);
        TextView tvRest=(TextView)findViewById(R.id.tvRest);
        layouts.add(llRest);
        items.add(viewRest);
        textViews.add(tvRest);

        View llAbout=findViewById(R.id.llAbout);
        View viewAbout=findViewById(R.id.viewAbout);
        TextView tvAbout=(TextView)findViewById(R.id.tvAbout);
        layouts.add(llAbout);
        items.add(viewAbout);
        textViews.add(tvAbout);

        View llFunc=findViewById(R.id.llFunc);
        View viewFunc = findViewById(R.id.viewFunc);
        TextView tvFnFunc=(TextView)findViewById(R.id.tvFnFunc);
        layouts.add(llFunc);
        items.add(viewFunc);
        textViews.add(tvFnFunc);

        View llGNSS=findViewById(R.id.llGNSS);
        View viewGNSS=findViewById(R.id.viewGNSS);
        TextView tvGNSSSetting=(TextView)findViewById(R.id.tvGNSSSetting);
        layouts.add(llGNSS);
        items.add(viewGNSS);
        textViews.add(tvGNSSSetting);
        //全站仪隐藏GNSS设置界面,车体隐藏GNSS界面
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()) {
            llGNSS.setVisibility(View.GONE);
        }else {
            if(ControlDataSourceGlobalUtil.app_identifier == 52){
                llGNSS.setVisibility(View.GONE);
            }
        }


        View llPwd=findViewById(R.id.llPwd);
        View viewPwd=findViewById(R.id.viewPwd);
        TextView tvPwdSetting = (TextView) findViewById(R.id.tvPwdSetting);
        layouts.add(llPwd);
        items.add(viewPwd);
        textViews.add(tvPwdSetting);
        //出口雷达显示密码设置界面
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()) {
            llPwd.setVisibility(View.VISIBLE);
        }


        // Every row, hidden or not, sends its clicks to onClick.
        for (View l:layouts
             ) {
            l.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps a row id to its slot index and title. The index must equal the row's position in
        // layouts: for example, llGNSS is the eleventh row added, so it uses 10.
        int i = v.getId();
        if (i == R.id.llUnit) {
            showFragment(0);
            this.setTitle(R.string.unitSetting);
        } else if (i == R.id.llAngle) {
            showFragment(1);
            this.setTitle(R.string.angleSetting);
        } else if (i == R.id.llDistance) {
            showFragment(2);
            this.setTitle(R.string.distanceSetting);
        } else if (i == R.id.llCoordinate) {
            showFragment(3);
            this.setTitle(R.string.coordicateSetting);
        } else if (i == R.id.llCommunicate) {
            showFragment(4);
            this.setTitle(R.string.communicationSetting);
        } else if (i == R.id.llCalibrate) {
            showFragment(5);
            this.setTitle(R.string.calibrationSetting);
        } else if (i == R.id.llSubsidiary) {
            showFragment(6);
            this.setTitle(getString(R.string.subsidiaryFunc));
        } else if (i == R.id.llRest) {
            showFragment(7);
            this.setTitle(getString(R.string.resetParamSetting));
        } else if (i == R.id.llAbout) {
            showFragment(8);
            this.setTitle(getString(R.string.Mian_setting));
        } else if (i == R.id.llFunc) {
            showFragment(9);
            this.setTitle(getString(R.string.keyFunc));
        } else if (i == R.id.llGNSS) {
            showFragment(10);
            this.setTitle(getString(R.string.gnssSetting));
        } else if (i == R.id.llPwd) {
            showFragment(11);
            this.setTitle(getString(R.string.pwdSet));
        }
    }

    private void showFragment(int num){
        // The first pass restyles all rows: the chosen one gets the white background, a visible
        // marker and normal text color, and every other row gets the setting background, a hidden
        // marker and subtitle color. A num outside 0 to 11 leaves every row unselected.
        for (int i=0;i<layouts.size();i++){
            if (i==num){
                layouts.get(num).setBackgroundColor(getResources().getColor(R.color.resWhite));
                items.get(num).setVisibility(View.VISIBLE);
                textViews.get(num).setTextColor(getResources().getColor(R.color.resNormalText));
            }else{
                layouts.get(i).setBackgroundColor(getResources().getColor(R.color.resSettingSVBg));
                items.get(i).setVisibility(View.INVISIBLE);
                textViews.get(i).setTextColor(getResources().getColor(R.color.resSubTitleText));
            }
        }
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        // The second pass builds a single transaction: the chosen slot is created and added on
        // first use, then shown; every other slot already created is hidden, and null slots are
        // skipped.
        for (int i=0;i<fragments.size();i++){
            Fragment fragment = fragments.get(i);
            if (i==num) {
                if (fragment==null){
                // Case numbers follow row order. For example, the first tap on llCalibrate gives
                // num 5, creates a CorrectFragment and adds it to R.id.container in this same
                // transaction.
                switch (num){
                    case 0:
                        fragments.set(num,new UnitSettingFragment());
                        break;

                    case 1:
                        fragments.set(num,new AngelSettingFragment());
                        break;
                    case 2:
                        fragments.set(num,new DistanceSettingFragment());
                        break;
                    case 3:
                        fragments.set(num,new CoordicateSettingFragment());
                        break;
                    case 4:
                        fragments.set(num,new CommunicationSettingFragment());
                        break;
                    case 5:
                        fragments.set(num,new CorrectFragment());
                        break;
                    case 6:
                        fragments.set(num,new SubsidiaryFragment());
                        break;
                    case 7:
                        fragments.set(num,new ResetFragment());
                        break;
                    case 8:
                        fragments.set(num,new AboutFragment());
                        break;
                    case 9:
                        fragments.set(num,new FuncFragment());
                        break;
                    case 10:
                        fragments.set(num,new GNSSSettingFragment());
                        break;
                    case 11:
                        fragments.set(num,new PasswordSettingFragment());
                        break;
                        default:
                            fragments.set(num,new UnknownFragment());
                }
                    // Added only when newly created, so a fragment is never added twice; later
                    // visits just show the kept instance again.
                    beginTransaction.add(R.id.container,fragments.get(i));
                }
                beginTransaction.show(fragments.get(i));
            }else{
                if (fragment!=null)
                    beginTransaction.hide(fragment);
            }
        }

        // A single commit applies the add, show and hide operations together.
        beginTransaction.commit();
    }

    /**
     * The body is empty and does not call the superclass, so nothing is written into outState
     * here; the annotation silences the lint check for the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
