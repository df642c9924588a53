/*
 * Builds a collect screen whose pages depend on the integer "Enter" extra. getFragments reads that
 * extra and builds a measurement page, a data page and a graph page, and sets the title and the
 * oppsite/GNSS flags that later steer back handling. onCreate observes SurveyDataRefreshManager's
 * angle and coordinate streams, fills the static surveyAngle and surveyPoint, and publishes them
 * through static LiveData. The coordinate handler only builds a point once an angle has arrived.
 * onResume starts angle polling and onPause stops it, while onDestroy clears the statics and the
 * EventBus registration.
 */
package com.garnovex.moudleCollect.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.FragmentBottomBarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.LineUtils;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.connect.DeviceParManage;
import com.garnovex.moudleCollect.R;
import com.garnovex.moudleCollect.fragment.CollectDataFragment;
import com.garnovex.moudleCollect.fragment.CollectGNSSDataFragment;
import com.garnovex.moudleCollect.fragment.CollectGnssAutoCollectFragment;
import com.garnovex.moudleCollect.fragment.CollectGnssFragment;
import com.garnovex.moudleCollect.fragment.CollectGraphFragment;
import com.garnovex.moudleCollect.fragment.CollectPointCyclineFragment;
import com.garnovex.moudleCollect.fragment.CollectPointFragment;
import com.garnovex.moudleCollect.fragment.CollectPointLineExtendAngleFragment;
import com.garnovex.moudleCollect.fragment.CollectPointLineExtendPointFragment;
import com.garnovex.moudleCollect.fragment.CollectPointOppsiteDataFragment;
import com.garnovex.moudleCollect.fragment.CollectPointOppsiteFragment2;
import com.garnovex.moudleCollect.fragment.CollectPointPlaneFragment;
import com.garnovex.moudleCollect.fragment.CollectPointWithDistanceFragment;
import com.garnovex.project.ProjectManage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/MoudleCollect/CustomCollectActivity")
public class CustomCollectActivity extends FragmentBottomBarActivity {

    /**
     * Set only for enter 4. Together with isGnss, it makes the system back button post ExitEvent
     * instead of closing the activity.
     */
    private boolean isOppsite = false;
    private boolean isGnss = false;
    /**
     * Stays 0 (point measurement) when the extra is missing. onResume also reads it to request
     * CORS status for values 8 and 9.
     */
    private int enter = 0;

    @Override
    public List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.survey));
        titles.add(getString(R.string.data));
        titles.add(getString(R.string.graphics));
        return titles;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        try {
            // A missing extras Bundle makes requireNonNull throw, and the catch leaves enter at 0,
            // so the point-measurement pages are built.
            enter = Objects.requireNonNull(getIntent().getExtras()).getInt("Enter", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each branch adds a measurement fragment and then a data fragment. A value of 7, above 9
        // or negative matches none, so only the graph page added below is built while
        // getFragmentTitles still returns three titles.
        if (enter == 0) {
            // Records a training-operation entry naming the chosen function. The two GNSS branches
            // record none.
            ProjectManage.GetInstance().saveTrainOperate("进入点测量功能");
            Fragment fragment = new CollectPointFragment();
            fragments.add(fragment);
            fragment = new CollectDataFragment();
            fragments.add(fragment);
            setTitle(getResources().getString(R.string.collect_point));
        } else if (enter == 1) {
            ProjectManage.GetInstance().saveTrainOperate("进入距离偏心功能");
            Fragment fragment = new CollectPointWithDistanceFragment();
            fragments.add(fragment);
            fragment = new CollectDataFragment();
            fragments.add(fragment);
            setTitle(getResources().getString(R.string.distance_offset));
        } else if (enter == 2) {
            ProjectManage.GetInstance().saveTrainOperate("进入平面偏心功能");
            Fragment fragment = new CollectPointPlaneFragment();
            fragments.add(fragment);
            fragment = new CollectDataFragment();
            fragments.add(fragment);
            setTitle(getResources().getString(R.string.plane_offset));
        } else if (enter == 3) {
            ProjectManage.GetInstance().saveTrainOperate("进入圆柱中心点功能");
            Fragment fragment = new CollectPointCyclineFragment();
            fragments.add(fragment);
            fragment = new CollectDataFragment();
            fragments.add(fragment);
            setTitle(getResources().getString(R.string.cyc_offset));
        } else if (enter == 4) {
            ProjectManage.GetInstance().saveTrainOperate("进入对边测量功能");
            // Opposite-side mode is the only non-GNSS mode that uses its own data page instead of
            // CollectDataFragment.
            isOppsite = true;
            Fragment fragment = new CollectPointOppsiteFragment2();
            fragments.add(fragment);
            fragment = new CollectPointOppsiteDataFragment();
            fragments.add(fragment);
            setTitle(getResources().getString(R.string.Opposite_side));
        } else if (enter == 5) {
            ProjectManage.GetInstance().saveTrainOperate("进入线和延长点功能");
            Fragment fragment = new CollectPointLineExtendPointFragment();
            fragments.add(fragment);
            fragment = new CollectDataFragment();
            fragments.add(fragment);
            setTitle(getResources().getString(R.string.line_offset));
        } else if (enter == 6) {
            ProjectManage.GetInstance().saveTrainOperate("进入线和角点测量功能");
            Fragment fragment = new CollectPointLineExtendAngleFragment();
            fragments.add(fragment);
            fragment = new CollectDataFragment();
            fragments.add(fragment);
            setTitle(getResources().getString(R.string.line_an_offset));
        } else if (enter == 8) { // GNSS测量
            // Marks GNSS mode for onBackPressed and onPressBackIcon.
            isGnss = true;
            Fragment fragment = new CollectGnssFragment();
            fragments.add(fragment);
            fragment = new CollectGNSSDataFragment();
            fragments.add(fragment);
            setTitle(getResources().getString(R.string.GNSSCollect));
        } else if (enter == 9) { // 控制点GNSS自动测量
            isGnss = true;
            Fragment fragment = new CollectGnssAutoCollectFragment();
            fragments.add(fragment);
            fragment = new CollectGNSSDataFragment();
            // Only this branch gives CollectGNSSDataFragment arguments, with type set to 1.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            setTitle(getResources().getString(R.string.control_point_measure));
        }
        // The graph page is always last and receives the mode as argument "enter". For example,
        // enter 4 gives the pages CollectPointOppsiteFragment2, CollectPointOppsiteDataFragment
        // and CollectGraphFragment.
        Fragment fragment = new CollectGraphFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("enter", enter);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        return fragments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The statics outlive the activity, so they and the LiveData values are cleared to keep a
        // later instance from seeing this session's readings.
        surveyAngle = null;
        surveyPoint = null;
        surveyPointLiveD.setValue(null);
        surveyAngleLiveD.setValue(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Both calls are only requests to the runtime, made after the static references are
        // dropped.
        System.runFinalization();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        // In opposite-side and GNSS modes the back press only posts ExitEvent, and nothing here
        // finishes the activity.
        if (isOppsite || isGnss) {
            EventBus.getDefault().post(new CustomCollectActivity.ExitEvent());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread. ID 0 switches the
     * pager to index 1, the data page. Events with ID 1, like the one OppsiteAddPointActivity
     * posts, are ignored here.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        if (null != event) {
            if (event.getID() == 0) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The repeat check acts only on the first event of a held key.
        // False is returned either way.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onPressBackIcon();
        }
        super.onKeyDown(i, keyEvent);
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lets onEventMainThread receive RefreshActivityCallBack. The guard prevents
        // a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Index 0 and index 1 of the array are the horizontal and vertical angles, converted by
        // DegreedTosecond, and index 4 is cast to the surface unit.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).angleData.observe(this, angle -> {
            if (angle != null) {
                if (surveyAngle == null) {
                    surveyAngle = new SurveyData.SurveyPoint();
                }

                surveyAngle.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                surveyAngle.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                // Distances and coordinates are set to NaN so an angle-only reading cannot be
                // taken for a measured point.
                surveyAngle.N = Double.NaN;
                surveyAngle.E = Double.NaN;
                surveyAngle.Z = Double.NaN;
                surveyAngle.Sd = Double.NaN;
                surveyAngle.Hd = Double.NaN;
                surveyAngle.Vd = Double.NaN;

                surveyAngle.SurfaceUnit = (int) angle[4];
                surveyAngleLiveD.setValue(surveyAngle);
            } else {
                // Dropping the cached angle also stops the coordinate observer from building
                // points until a new angle arrives.
                surveyAngle = null;
            }
        });
        // coord indices 0 to 5 are Hd, Sd, Vd, N, E and Z. The angles and surface unit come from
        // the last angle reading, and a coordinate arriving before any angle is ignored. The same
        // surveyPoint object is mutated and re-emitted on each reading.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).coordinateData.observe(this, coord -> {
            if (coord != null && surveyAngle != null) {
                if (surveyPoint == null) {
                    surveyPoint = new SurveyData.SurveyPoint();
                }
                surveyPoint.Va = surveyAngle.Va;
                surveyPoint.Ha = surveyAngle.Ha;

                surveyPoint.N = coord[3];
                surveyPoint.E = coord[4];
                surveyPoint.Z = coord[5];
                surveyPoint.Hd = coord[0];
                surveyPoint.Sd = coord[1];
                surveyPoint.Vd = coord[2];
                surveyPoint.SurfaceUnit = surveyAngle.SurfaceUnit;
                surveyPointLiveD.setValue(surveyPoint);

            }
        });
    }

    // 用于事件总线传递的空事件
    public static class ExitEvent {
    }

    public static class SavePoint {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the data stream while the screen is hidden. onResume starts angle polling again.
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    public void onPressBackIcon() {
        // LineUtils clears first, and the exit is decided only in its callback. GNSS mode posts
        // ExitEvent, and every other mode, opposite-side included, falls through to the base
        // back-icon handling.
        LineUtils.getInstance().clear(this, op -> {
            if (isGnss) {
                EventBus.getDefault().post(new ExitEvent());
            } else {
                super.onPressBackIcon();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
        if (enter == 8 || enter == 9) {
            // With the UHF data link the CORS status request is skipped. Any other link requests
            // it, but only for enter 8 or 9.
            if (DeviceParManage.GetInstance().GetCurDataLink().compareTo("UHF") == 0) {
                return;
            }
            GnssControlManager.requestControl(this, "action_cors_status");
        }
    }


    /**
     * Static, so they are shared by every instance and stay set until onDestroy nulls them.
     */
    public static SurveyData.SurveyPoint surveyAngle;
    public static SurveyData.SurveyPoint surveyPoint;


    /**
     * Written by the observers and by onDestroy, all on the main thread, which setValue requires.
     */
    public static MutableLiveData<SurveyData.SurveyPoint> surveyAngleLiveD = new MutableLiveData<>();
    public static MutableLiveData<SurveyData.SurveyPoint> surveyPointLiveD = new MutableLiveData<>();

}
