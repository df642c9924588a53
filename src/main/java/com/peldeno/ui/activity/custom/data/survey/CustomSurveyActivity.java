/*
 * Hosts the survey workspace: it picks its pages from one configuration check, relays angle and
 * coordinate readings to subscribers, and shows a PSM/PPM status line. In onResume it registers
 * itself with SurveyDataRefreshManager as the data receiver and starts angle fetching. Readings
 * come back through the two callbacks, which repost them on the default EventBus as SurveyRecive
 * objects tagged "angle" or "coord". onPause and onDestroy stop the manager again, so fetching
 * runs only while the activity is in the foreground.
 */
package com.peldeno.ui.activity.custom.data.survey;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.widget.TextView;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.event.MsmtDataEvent;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.peldeno.ui.activity.custom.data.survey.fragment.FileFragmentRevison;
import com.peldeno.ui.activity.custom.data.survey.fragment.RobotSwerveFragment;
import com.peldeno.ui.activity.custom.data.survey.fragment.StakeoutFragment;
import com.peldeno.ui.activity.custom.data.survey.fragment.SurveyFragment;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.stakeout.fragment.StakeoutGraphicsFragment;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomSurveyActivity extends WorkSpaceActivity implements SurveyDataRefreshManager.IDataRecieve {

    TextView tvPrime;
    /**
     * Taken from ControlGlobalConstant.p in onCreate and read again in each onResume, so refreshUI
     * shows whatever object that static field holds at the time.
     */
    Parmas params;

    @Override
    public  List<String>  getFragmentTitles() {
        ArrayList<String> titles = new ArrayList<String>();
        titles.add(getResources().getString(R.string.survey));
        // The normal layout has four pages (survey, file, stakeout, graphics); the
        // robot-temperature layout has only two: survey and the literal-titled control page.
        if (!ProgramConfigWrapper.GetInstance(this).isRobotTemperature()) {
            titles.add(getResources().getString(R.string.file));
            titles.add(getResources().getString(R.string.actionBarTitlePointStakeout));
            titles.add(getResources().getString(R.string.graphics));
        } else {
            titles.add("控制转动");
        }
        return titles;
    }

    @Override
    public List<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new SurveyFragment());
        if (!ProgramConfigWrapper.GetInstance(this).isRobotTemperature()) {
            fragments.add(new FileFragmentRevison());
            fragments.add(new StakeoutFragment());
            fragments.add(new StakeoutGraphicsFragment());
        } else {
            fragments.add(new RobotSwerveFragment());
        }
        return fragments;

    }


    @Override
    public int inflateLayout() {
        return R.layout.skin__activity_workspace;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.MianBottomShowSurvey));
        params = ControlGlobalConstant.p;
        initView();
        SurveyDataRefreshManager.getInstance(this);
        // A limit of 4 keeps every page of the four-page layout alive next to the current one, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(4);
    }

    public void initView()
    {
        // Index 3 is the graphics page in the four-page layout; the robot layout has only indices
        // 0 and 1.
        viewPager.setNotScrollPosition(3);
        tvPrime =(TextView)findViewById(R.id.tvPrime);
    }

    /**
     * Any measurement event whose data starts with "ts_angle" or "ts_distance" jumps back to page
     * 0, the survey page; other data leaves the current page unchanged.
     */
    public void onEventMainThread(MsmtDataEvent event) {
        if(event == null) return;
        if(event.getData().startsWith("ts_angle")) {
            viewPager.setCurrentItem(0);
        } else if(event.getData().startsWith("ts_distance")) {
            viewPager.setCurrentItem(0);
        }
    }


    @Override
    public void onAngleRecieveCallBack(double[] angles, TServiceAIDLBoardControlManager serviceAIDL) {
        // Arrays with fewer than two values are dropped here and reach no subscriber.
        if (angles != null && angles.length >= 2) {
            SurveyData.SurveyRecive surveyRecive=new SurveyData.SurveyRecive("angle",angles);
            EventBus.getDefault().post(surveyRecive);
        }
    }

    @Override
    public void onCoordRecieveCallBack(int mode, double[] coord, TServiceAIDLBoardControlManager serviceAIDL) {
        if (coord != null && coord.length >= 2) {
            SurveyData.SurveyRecive surveyRecive=new SurveyData.SurveyRecive("coord",coord);
            EventBus.getDefault().post(surveyRecive);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is set before fetching starts, so the first angle that arrives already has
        // this activity as its target.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
        params = ControlGlobalConstant.p;
        refreshUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SurveyDataRefreshManager.getInstance(this).stop();
        KeyFuncManager.getInstance(getApplicationContext()).registerSurveyEvent(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stop();
    }
    public void refreshUI() {
        String primeStr=getString(R.string.demo);
        // Red is the demo-mode look; outside demo mode it is replaced by black along with the
        // text.
        tvPrime.setTextColor(Color.RED);
        if(!ProgramConfigWrapper.GetInstance(this).isDemoing() ){
            // The PSM value is shown only when EDM equals 0x02; for example, with EDM 0x02 and
            // IPsm 30 this part reads "PSM (30.0)", and with any other EDM it reads "PSM (0.0)".
            primeStr="PSM (" + ((params.EDM == 0x02) ? params.IPsm : 0.0F) + ")  -- PPM (" + params.IPpm + ")";
            tvPrime.setTextColor(getResources().getColor(R.color.color_black));
        }
        tvPrime.setText(primeStr);
    }

}
