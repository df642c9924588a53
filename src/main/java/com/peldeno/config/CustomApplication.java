/*
 * Sets up the app's shared services when the process starts: routing, strings, audio, keys, the
 * content provider and the board connection. It also registers a GNSS broadcast receiver, creates
 * the shared InstViewModel, and records from the machine ID whether the device counts as a total
 * station. Activities are tracked through addActivity and removeActivity, so finishAllActivity can
 * close them and undo the receiver registration. resetDevice switches the stored lights off in row
 * 1, then pushes each setting and the stop commands to the board service.
 */
package com.peldeno.config;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.ConstantManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.utils.AudioPlayerManager;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.StringUtils;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.sdk.GnssBroacastReceiverManager;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.register.RegisterManage;

import java.util.ArrayList;

public class CustomApplication extends MultiDexApplication {

    /**
     * Holds strong references until removeActivity drops them; the list is not synchronized.
     */
    private ArrayList<Activity> activities = new ArrayList<>();

    /**
     * Any machine ID not starting with "ST82", an empty one included, counts as a total station;
     * the result goes into ProgramConfigWrapper and is not returned.
     */
    private void initStation() {
        boolean isTotalStation = true;

        String machineid = RegisterManage.GetInstance(getApplicationContext()).getMachineID();

        if (machineid.startsWith("ST82")) {
            isTotalStation = false;
        } else {
            isTotalStation = true;
        }

        ProgramConfigWrapper.GetInstance(getApplicationContext()).setIsTotalStation(isTotalStation);
    }

    /**
     * There is no duplicate check: an activity added twice is finished twice and needs two
     * removeActivity calls to leave the list.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Entries stay in the list after finish(); only removeActivity takes them out. The unregister
     * call pairs with registerBroadcast in onCreate.
     */
    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }

        GnssBroacastReceiverManager.getInstance(getApplicationContext()).unregisterBroadcast();
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes alter the tracked list.
     */
    public ArrayList<Activity> getActivities() {
        return activities;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        StringUtils.init(getApplicationContext());
        AudioPlayerManager.getInstance(getApplicationContext());
        GnssBroacastReceiverManager.getInstance(getApplicationContext()).registerBroadcast();
        KeyFuncManager.getInstance(getApplicationContext());
        ContentProviderManager.Instance(getApplicationContext());
        // This runs before initStation, so the board connection starts whatever the device type
        // turns out to be.
        TServiceAIDLBoardControlManager.getInstance(getApplicationContext()).connectTotalStationStatue();

        ControlGlobalConstant.instViewModel=new InstViewModel();
        // Relies on instViewModel being assigned on the line above.
        ControlGlobalConstant.instViewModel.setValidUsingTask(CloudApiManager.getInstance().validUsingTask);
        initStation();
    }

    /**
     * ArrayList.remove drops only the first match and accepts null; finish is skipped for null or
     * for an activity already finishing.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void resetDevice() {
        ContentProviderManager.Instance(getApplicationContext());
        Parmas parmasCache = ContentProviderManager.query(1);
        parmasCache.LaserCentering = ConstantManager.OFF;
        parmasCache.LaserIndication = ConstantManager.OFF;
        parmasCache.CrossLight = ConstantManager.OFF;
        parmasCache.GuidingLight = ConstantManager.OFF;
        // -1 is the ordinary mode, the same default the Parmas constructor sets.
        parmasCache.RobotMode = -1;
        ContentProviderManager.Instance(getApplicationContext()).update(1, parmasCache);
        TServiceAIDLBoardControlManager boardControlManager =
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        ControlGlobalConstant.changeSetting(boardControlManager, "LaserCentering");
        // The saved laser indication flag is cleared before LaserIndication is pushed.
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setLaserIndicationStatus(false);
        ControlGlobalConstant.changeSetting(boardControlManager, "LaserIndication");
        ControlGlobalConstant.changeSetting(boardControlManager, "CrossLight");
        ControlGlobalConstant.changeSetting(boardControlManager, "GuidingLight");
        // Surveying is stopped before the STOP and DESTROY settings are sent.
        ControlGlobalConstant.stopSurveyPoint(boardControlManager);
        ControlGlobalConstant.changeSetting(boardControlManager, "STOP");
        ControlGlobalConstant.changeSetting(boardControlManager, "DESTROY");
    }
}
