/*
 * Hosts a two-tab survey workspace and relays instrument readings to its fragments over EventBus.
 * While resumed it registers itself with SurveyDataRefreshManager and starts angle polling. Angle
 * and coordinate callbacks are wrapped in SurveyData.SurveyRecive events tagged "angle" or "coord"
 * and posted on the default bus. Polling stops in onPause.
 */
package com.peldeno.moduletunnel.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.moduletunnel.fragment.SectionSurveyDataFragment;
import com.peldeno.moduletunnel.fragment.SectionSurveySurveyFragment;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SectionSurveyActivity extends WorkSpaceActivity implements SurveyDataRefreshManager.IDataRecieve {
    private SurveyData.SurveyRecive surveyRecive;
    @Override
    public List<String> getFragmentTitles() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.survey));
        list.add(getString(R.string.data));
        return list;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        SectionSurveySurveyFragment surveyFragment=new SectionSurveySurveyFragment();
        SectionSurveyDataFragment dataFragment=new SectionSurveyDataFragment();
        list.add(surveyFragment);
        list.add(dataFragment);
        return list;
    }

    @Override
    public void onAngleRecieveCallBack(double[] data, TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager) {
        // Readings that are null or have fewer than two values are dropped without posting.
        if(data==null||data.length<2) return;
        EventBus.getDefault().post(new SurveyData.SurveyRecive("angle",data));
    }

    @Override
    public void onCoordRecieveCallBack(int surveyIndex, double[] data, TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager) {
        if(data==null||data.length<2) return;
        // Reuses the one event object created in onCreate, overwriting its describe, data and
        // index each time. This callback therefore needs onCreate to have run first.
        surveyRecive.setDescribe("coord");
        surveyRecive.setData(data);
        surveyRecive.setSurveyIndex(surveyIndex);
        EventBus.getDefault().post(surveyRecive);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(com.peldeno.moduletunnel.R.string.section_survey));
        surveyRecive=new SurveyData.SurveyRecive();
        // The check keeps register from being called a second time if the activity is already on
        // the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets this activity as the receiver before polling starts, so the first callbacks reach
        // it.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }
}
