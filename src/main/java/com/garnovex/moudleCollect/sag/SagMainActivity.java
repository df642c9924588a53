/*
 * Hosts four pole tabs (begin, in, out, interval), each showing a freshly built fragment in
 * R.id.container. It relays instrument data: fragments report through the shared listener which
 * tag they want and whether it is an angle. Readings from SurveyDataRefreshManager are then posted
 * on the EventBus as SurveyRecive carrying that tag. An angle reading is forwarded once per
 * request; a coordinate reading is forwarded every time with the current tag. The mode starts from
 * the "SagCheck" intent extra and follows the fragments' reports, and each new fragment inherits
 * it.
 */
package com.garnovex.moudleCollect.sag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SagMainActivity extends DrawerToolBarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {

    //0：起始杆，1：进档, 2：出档,3：中间杆
    public static final String DISTANCE_KEEP_OUT = "distanceKeepOut";
    public static final String DISTANCE_OBSERVE = "distanceObserve";
    public static final String ANGLE_OBSERVER = "angleObserve";
    public static final String NOMINAL_HIGH = "nominalHigh";
    public static final String ANGLE_SUSPENSION1 = "ANGLE_SUSPENSION1";
    public static final String ANGLE_SUSPENSION2 = "ANGLE_SUSPENSION2";
    public static final String SAG_ANGLE = "sagAngle";
    public static final String DISTANCE_SUSPENSION = "distanceSuspension";

    /**
     * One entry per tab view, filled with nulls in onCreate so set(index) is valid. Index i holds
     * the fragment for views.get(i).
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<View> views = new ArrayList<>();
    /**
     * The latest mode reported by a fragment, passed to each new fragment so switching tabs keeps
     * the mode.
     */
    private boolean isCheck = false;

    /**
     * Set when a fragment asks for an angle, and cleared as soon as one angle reading is
     * forwarded. The continuous angle stream therefore feeds a field only once per button press.
     */
    private boolean isSurveyAngle = false;
    /**
     * Tag attached to every forwarded reading until a fragment requests another one.
     */
    private String surveyType = DISTANCE_SUSPENSION;
    private LinearLayout layoutMask;

    /**
     * One instance is shared by all tab fragments, so whichever fragment is shown drives the mask,
     * the title and the pending tag.
     */
    private final OnSagChangedListener sagChangedListener = new OnSagChangedListener() {
        @Override
        public void popupWindowChanged(boolean isShow) {
            // The mask covers the activity while a legend popup is open.
            layoutMask.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void sagTypeChanged(boolean isCheck) {
            refreshTitle(isCheck);
        }

        @Override
        public void startSurvey(String type, boolean isAngle) {
            surveyType = type;
            isSurveyAngle = isAngle;
        }
    };

    private void initViews() {
        View beginPole = findViewById(R.id.btnBeginPole);
        views.add(beginPole);
        View inPole = findViewById(R.id.btnInPole);
        views.add(inPole);
        View outPole = findViewById(R.id.btnOutPole);
        views.add(outPole);
        View intervalPole = findViewById(R.id.btnIntervalPole);
        views.add(intervalPole);

        for (View view : views) {
            view.setOnClickListener(this);
        }
        layoutMask = findViewById(R.id.layoutMask);
        layoutMask.setVisibility(View.GONE);
    }

    /**
     * Keeps the mode for later fragments as well as changing the title. onCreate calls it with the
     * intent extra before the first fragment is built.
     */
    private void refreshTitle(boolean isCheck) {
        this.isCheck = isCheck;
        setTitle(getString(isCheck ? R.string.sagCheck : R.string.sagControlObserve));
    }

    /**
     * Index must be 0 to 3, matching views. A new fragment is built each time, so it takes the
     * current mode and listener, and it replaces the one shown, so only it takes measurements.
     */
    private void showFragment(int index) {
        for (View view : views) {
            view.setSelected(false);
        }
        views.get(index).setSelected(true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                SagBeginPoleFrag beginPoleFrag = new SagBeginPoleFrag();
                beginPoleFrag.setCheck(isCheck);
                beginPoleFrag.setOnSagChangedListener(sagChangedListener);
                fragments.set(index, beginPoleFrag);
                break;
            case 1:
                SagInOrOutPoleFrag inPoleFrag = new SagInOrOutPoleFrag();
                inPoleFrag.setCheck(isCheck);
                inPoleFrag.setInPole(true);
                inPoleFrag.setOnSagChangedListener(sagChangedListener);
                fragments.set(index, inPoleFrag);
                break;
            case 2:
                SagInOrOutPoleFrag outPoleFrag = new SagInOrOutPoleFrag();
                outPoleFrag.setCheck(isCheck);
                outPoleFrag.setInPole(false);
                outPoleFrag.setOnSagChangedListener(sagChangedListener);
                fragments.set(index, outPoleFrag);
                break;
            case 3:
                SagIntervalPoleFrag intervalPoleFrag = new SagIntervalPoleFrag();
                intervalPoleFrag.setCheck(isCheck);
                intervalPoleFrag.setOnSagChangedListener(sagChangedListener);
                fragments.set(index, intervalPoleFrag);
                break;
            default:

        }
        // Replacing drops the previously shown fragment, so only the new one stays attached to
        // receive readings.
        ft.replace(R.id.container, fragments.get(index));
        ft.commit();
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_activity_sag_main;
    }

    /**
     * Saves nothing, so a recreated activity restores no fragments and onCreate builds tab 0 anew.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager boardControlManager) {
        if (angle == null) {
            return;
        }
        // Fragments read the angle from index 1, so shorter arrays are dropped.
        if (angle.length < 2) {
            return;
        }
        // Without a pending angle request the reading is discarded. Clearing the flag first stops
        // later samples from overwriting the field.
        if (isSurveyAngle) {
            isSurveyAngle = false;
            EventBus.getDefault().post(new SurveyData.SurveyRecive(surveyType, angle));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBeginPole) {
            showFragment(0);
        } else if (v.getId() == R.id.btnInPole) {
            showFragment(1);
        } else if (v.getId() == R.id.btnOutPole) {
            showFragment(2);
        } else if (v.getId() == R.id.btnIntervalPole) {
            showFragment(3);
        }
    }

    @Override
    public void onCoordRecieveCallBack(int errCode, double[] coord, TServiceAIDLBoardControlManager boardService) {
        if (coord == null) {
            return;
        }
        // Readings with fewer than 6 values are dropped. Accepted ones are forwarded on every
        // call, whatever isSurveyAngle is, and fragments take element 0 as the distance.
        if (coord.length < 6) {
            return;
        }
        EventBus.getDefault().post(new SurveyData.SurveyRecive(surveyType, coord));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is survey mode (false) when the extra is absent. It must be set before
        // showFragment so the first fragment gets it.
        refreshTitle(getIntent().getBooleanExtra("SagCheck", false));
        initViews();
        // Placeholders sized to the tab count, so showFragment can use set(index) instead of add.
        for (int i = 0; i < views.size(); i++) {
            fragments.add(null);
        }
        showFragment(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the instrument feed while the activity is not visible, and onResume restarts it.
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        // Sets this activity as the receiver first, then starts the angle stream. Distance reads
        // are started separately by the fragments.
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }
}
