/*
 * Holds the observable state of an instrument settings screen and keeps it in step with the shared
 * parameter object ControlGlobalConstant.p. The constructor loads p through
 * ContentProviderManager.query(1) and turns each integer code into one of the nested enums. Most
 * public setters turn an enum back into its code, write it into p, save p with update(1, p) and
 * then send a named key through ControlGlobalConstant.changeSetting to the service from
 * SurveyDataRefreshManager. Codes are always written into p before the save, and the save always
 * comes before the command. A callback on n also writes p directly, so p is state shared by every
 * method here.
 */
package com.peldeno.viewmodel;

import android.util.Log;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.TimerRefreshControl;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

/**
 * Every enum-to-code mapping is written out by hand in both directions, in initParams and in
 * saveParmas or a setter, so a new code must be added in each of those places.
 */
public class InstViewModel extends ViewModel {

    /**
     * Values for lockingStatue; this class itself only ever writes the literal 2, which is the
     * value of stop.
     */
    public static final int no_target = 0;
    public static final int tracking = 1;
    public static final int stop = 2;
    public static final int lock = 3;

    /**
     * Set to false in the constructor; no method here changes it afterwards.
     */
    public ObservableField<Boolean> isMonitoring;
    /**
     * Holds null until initParams sees RobotMode 3 or 5, or until saveParmas or refreshLockStatue
     * sets it.
     */
    public ObservableField<Integer> lockingStatue = new ObservableField<>(); //当前的锁定状态 参照常量设置


    /**
     * Text form of p.IPsm. It is checked by invalidPrimsContents and parsed with Float.parseFloat
     * in saveParmas and setCurrentEDMMode.
     */
    public ObservableField<String> prismContent = new ObservableField<>(); //常数编辑框的内容
    /**
     * Once the constructor has run, each set that changes the held value fires the callback from
     * initPropertyChangedCallback, which stores the count in p and saves it at once.
     */
    public ObservableField<Integer> n = new ObservableField<>(); //当前测数



    //各个操作界面的状态标识
    public ObservableField<edmType> currentEDM = new ObservableField<>();
    public ObservableField<bubbleType> currentBubble = new ObservableField<>();
    public ObservableField<surveyType> currentSurveyMode = new ObservableField<>();
    public ObservableField<robotType> currentAtr = new ObservableField<>();
    public ObservableField<laserIndication> currentLaser = new ObservableField<>();
    public ObservableField<lightLevel> currentLaserPoint = new ObservableField<>();
    public ObservableField<lightLevel> currentCrossLight = new ObservableField<>();

    /**
     * switchF and currentTransfinite are not loaded from p; initParams and saveParmas both reset
     * them to F1 and no.
     */
    public ObservableField<switchFace> switchF = new ObservableField<>();
    public ObservableField<transfinite> currentTransfinite = new ObservableField<>();
    public ObservableField<operater> currentOperater = new ObservableField<>();
    /**
     * Stays null until setValidUsingTask hands in a field owned by the caller; the same instance
     * is then shared by both sides.
     */
    public ObservableField<Boolean> validUsingTask;

    //红激光的开关状态
    public ObservableField<switchStatue> laserStatue = new ObservableField<>();
    /**
     * Shown together with currentLaserPoint; switchCurrentLaserPoint writes both codes at once.
     */
    public ObservableField<switchStatue> laserPointStatue = new ObservableField<>();
    //十字丝的开关状态
    public ObservableField<switchStatue> crossLightStatue = new ObservableField<>();
    //引导光的开关状态
    public ObservableField<switchStatue> guidingLightStatue = new ObservableField<>();

    //各个设置界面功能的说明title
    public ObservableField<String> titleLaser = new ObservableField<>();
    /**
     * Every title field starts as an empty string from initTitles; nothing in this class fills
     * them in later.
     */
    public ObservableField<String> titleCrossLight = new ObservableField<>();
    public ObservableField<String> titleLaserDown = new ObservableField<>();
    public ObservableField<String> titleGuidingLight = new ObservableField<>();
    public ObservableField<String> titlePPM = new ObservableField<>();
    public ObservableField<String> titlePrismConst = new ObservableField<>();
    public ObservableField<String> titleCollectMode = new ObservableField<>();
    public ObservableField<String> titleSwitchFace = new ObservableField<>();
    public ObservableField<String> titleStartAPF = new ObservableField<>();
    public ObservableField<String> titleATR = new ObservableField<>();
    public ObservableField<String> titleATRLock = new ObservableField<>();

    /**
     * Stored in p.CompensateState as close=0, x=1, xy=2.
     */
    public enum bubbleType {
        close, x, xy
    }

    /**
     * The codes do not follow declaration order: no=0, reflector=1, prism=2. Because of this,
     * ordinal() cannot take the place of the explicit mapping.
     */
    public enum edmType {
        no, prism, reflector
    }

    /**
     * Stored in p.LaserSetting as 0 to 3 in declaration order.
     */
    public enum laserIndication {
        s_30, m_1, m_5, always
    }

    /**
     * level_1 to level_4 map to codes 0 to 3. level_5 has no code, so choosing it leaves the
     * stored code as it was, and a load never gives back level_5.
     */
    public enum lightLevel {
        level_1, level_2, level_3, level_4, level_5
    }


    public enum operater {
        survey, stakeout, cadStakeout, station, resection, backSignCheck, resetAzimuth, joystick, pointo, empty
    }

    /**
     * Stored in p.RobotMode as close=-1, atr_ps=0, demo=2, lock=3, atr=4, atr_lock=5; on load the
     * code 1 also becomes atr.
     */
    public enum robotType {
        close, atr,  lock, atr_lock, atr_ps, demo
    }

    /**
     * Stored in p.SurveyMode as 0 to 3 in declaration order.
     */
    public enum surveyType {
        n, c, t, s
    }

    public enum switchFace {
        F1, F2
    }

    /**
     * Stored in the p switch fields as close=0, open=1.
     */
    public enum switchStatue {
        close, open
    }

    public enum transfinite {
        no, yes
    }

    /**
     * The callback is added last, after initParams has already called n.set. Loading the value
     * therefore does not trigger a save back of the same parameters.
     */
    public InstViewModel() {
        this.isMonitoring = new ObservableField<>();
        this.isMonitoring.set(false);
        initTitles();
        initParams();
        initPropertyChangedCallback();
    }

    private void initPropertyChangedCallback() {
        n.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The count is copied into p and saved right away, so a change to n is stored
                // without waiting for saveParmas.
                ControlGlobalConstant.p.SurveyTime = n.get();
                ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
            }
        });
    }

    private void initTitles() {

        //初始化各个设置界面中的文字
        titleLaser.set("");
        titleCrossLight.set("");
        titleLaserDown.set("");
        titleGuidingLight.set("");
        titlePPM.set("");
        titlePrismConst.set("");
        titleCollectMode.set("");
        titleSwitchFace.set("");
        titleStartAPF.set("");
        titleATR.set("");
        titleATRLock.set("");
    }

    /**
     * Public, so it can be called again to reload. Each field is chosen by matching its code; a
     * code that matches no branch leaves the field as it was, which is null on the first run.
     */
    public void initParams() {
        // 获取参数
        ContentProviderManager.Instance(null);
        // The branches below read p only after this query(1) call has run.
        ContentProviderManager.query(1);
        if(ControlGlobalConstant.p.EDM == 0) {
            currentEDM.set(edmType.no);
        } else if(ControlGlobalConstant.p.EDM == 1) {
            currentEDM.set(edmType.reflector);
        } else if(ControlGlobalConstant.p.EDM == 2) {
            currentEDM.set(edmType.prism);
        }

        if(ControlGlobalConstant.p.SurveyMode == 0) {
            currentSurveyMode.set(surveyType.n);
        } else if(ControlGlobalConstant.p.SurveyMode == 1) {
            currentSurveyMode.set(surveyType.c);
        } else if(ControlGlobalConstant.p.SurveyMode == 2) {
            currentSurveyMode.set(surveyType.t);
        } else if(ControlGlobalConstant.p.SurveyMode == 3) {
            currentSurveyMode.set(surveyType.s);
        }

        if(ControlGlobalConstant.p.CompensateState == 0) {
            currentBubble.set(bubbleType.close);
        } else if(ControlGlobalConstant.p.CompensateState == 1) {
            currentBubble.set(bubbleType.x);
        } else if(ControlGlobalConstant.p.CompensateState == 2) {
            currentBubble.set(bubbleType.xy);
        }
        Log.e("atr状态测试", "initParams" + ControlGlobalConstant.p.RobotMode);

        // Codes 1 and 4 both load as atr, and saving atr always writes 4. A stored 1 therefore
        // turns into 4 after the next save.
        if(ControlGlobalConstant.p.RobotMode == -1) {
            currentAtr.set(robotType.close);
        } else if(ControlGlobalConstant.p.RobotMode == 0) {
            currentAtr.set(robotType.atr_ps);
        } else if(ControlGlobalConstant.p.RobotMode == 1) {
            currentAtr.set(robotType.atr);
        } else if(ControlGlobalConstant.p.RobotMode == 2) {
            currentAtr.set(robotType.demo);
        } else if(ControlGlobalConstant.p.RobotMode == 3 ) {
            // The lock modes 3 and 5 also set lockingStatue to 2, the value of the stop constant.
            lockingStatue.set(2);
            currentAtr.set(robotType.lock);
        }else if (ControlGlobalConstant.p.RobotMode == 4){
            currentAtr.set(robotType.atr);
        }else if (ControlGlobalConstant.p.RobotMode == 5){
            lockingStatue.set(2);
            currentAtr.set(robotType.atr_lock);
        }

        if(ControlGlobalConstant.p.LaserIndication == 0) {
            laserStatue.set(switchStatue.close);
        } else if(ControlGlobalConstant.p.LaserIndication == 1) {
            laserStatue.set(switchStatue.open);
        }

        if(ControlGlobalConstant.p.GuidingLight == 0) {
            guidingLightStatue.set(switchStatue.close);
        } else if(ControlGlobalConstant.p.GuidingLight == 1) {
            guidingLightStatue.set(switchStatue.open);
        }

        // 红激光打开后的时间
        if(ControlGlobalConstant.p.LaserSetting == 0) {
            currentLaser.set(laserIndication.s_30);
        } else if(ControlGlobalConstant.p.LaserSetting == 1) {
            currentLaser.set(laserIndication.m_1);
        } else if(ControlGlobalConstant.p.LaserSetting == 2) {
            currentLaser.set(laserIndication.m_5);
        } else if(ControlGlobalConstant.p.LaserSetting == 3) {
            currentLaser.set(laserIndication.always);
        }

        if(ControlGlobalConstant.p.LaserCentering == 0) {
            laserPointStatue.set(switchStatue.close);
        } else if(ControlGlobalConstant.p.LaserCentering == 1) {
            laserPointStatue.set(switchStatue.open);
        }

        // Only codes 0 to 3 are handled here, and the same holds for BrightnessValue below.
        if(ControlGlobalConstant.p.LaserDownSetting == 0) {
            currentLaserPoint.set(lightLevel.level_1);
        } else if(ControlGlobalConstant.p.LaserDownSetting == 1) {
            currentLaserPoint.set(lightLevel.level_2);
        } else if(ControlGlobalConstant.p.LaserDownSetting == 2) {
            currentLaserPoint.set(lightLevel.level_3);
        } else if(ControlGlobalConstant.p.LaserDownSetting == 3) {
            currentLaserPoint.set(lightLevel.level_4);
        }

        if(ControlGlobalConstant.p.CrossLight == 0) {
            crossLightStatue.set(switchStatue.close);
        } else if(ControlGlobalConstant.p.CrossLight == 1) {
            crossLightStatue.set(switchStatue.open);
        }

        if(ControlGlobalConstant.p.BrightnessValue == 0) {
            currentCrossLight.set(lightLevel.level_1);
        } else if(ControlGlobalConstant.p.BrightnessValue == 1) {
            currentCrossLight.set(lightLevel.level_2);
        } else if(ControlGlobalConstant.p.BrightnessValue == 2) {
            currentCrossLight.set(lightLevel.level_3);
        } else if(ControlGlobalConstant.p.BrightnessValue == 3) {
            currentCrossLight.set(lightLevel.level_4);
        }

        switchF.set(switchFace.F1);
        currentTransfinite.set(transfinite.no);
        // The float is shown as text; for example IPsm -30 becomes "-30.0".
        prismContent.set(String.valueOf(ControlGlobalConstant.p.IPsm));
        // The change callback is not registered yet at this point, so this set does not write
        // SurveyTime back or call update.
        n.set(ControlGlobalConstant.p.SurveyTime);
    }

    /**
     * Returns true for empty text or a magnitude above 100. For example, "-30" gives 30, so false;
     * "150" gives true; "100" gives false because the test is strictly greater. Text that is not a
     * number is not reported here, since parseDouble throws NumberFormatException, and a null
     * value throws on isEmpty.
     */
    public boolean invalidPrimsContents() {
        if (prismContent.get().isEmpty()) {
            return true;
        }
        if (Math.abs(Double.parseDouble(prismContent.get())) > 100)
            return true;
        else
            return false;
    }

    /**
     * Stores the value exactly as given, with no range check against the four constants.
     */
    public void refreshLockStatue(int Statue) {
        lockingStatue.set(Statue);
    }

    /**
     * Writes every enum back into p, resets the lock, face and overrun state, parses the prism
     * constant and saves everything in one update. An enum that is null matches no branch, so its
     * code in p stays unchanged.
     */
    public void saveParmas() {
        if (currentEDM.get() == edmType.no) {
            ControlGlobalConstant.p.EDM = 0;
        } else if (currentEDM.get() == edmType.reflector) {
            ControlGlobalConstant.p.EDM = 1;
        } else if (currentEDM.get() == edmType.prism) {
            ControlGlobalConstant.p.EDM = 2;
        }

        if (currentSurveyMode.get() == surveyType.n) {
            ControlGlobalConstant.p.SurveyMode = 0;
        } else if (currentSurveyMode.get() == surveyType.c) {
            ControlGlobalConstant.p.SurveyMode = 1;
        } else if (currentSurveyMode.get() == surveyType.t) {
            ControlGlobalConstant.p.SurveyMode = 2;
        }else if (currentSurveyMode.get() == surveyType.s) {
            ControlGlobalConstant.p.SurveyMode = 3;
        }

        if (currentBubble.get() == bubbleType.close) {
            ControlGlobalConstant.p.CompensateState = 0;
        } else if (currentBubble.get() == bubbleType.x) {
            ControlGlobalConstant.p.CompensateState = 1;
        } else if (currentBubble.get() == bubbleType.xy) {
            ControlGlobalConstant.p.CompensateState = 2;
        }

        if (currentAtr.get() == robotType.close) {
            ControlGlobalConstant.p.RobotMode = -1;
        } else if (currentAtr.get() == robotType.atr_ps) {
            ControlGlobalConstant.p.RobotMode = 0;
        } else if (currentAtr.get() == robotType.atr) {
            // atr is always saved as 4, never as 1.
            ControlGlobalConstant.p.RobotMode = 4 ;
        } else if (currentAtr.get() == robotType.demo) {
            ControlGlobalConstant.p.RobotMode = 2;
        } else if (currentAtr.get() == robotType.atr_lock){
            ControlGlobalConstant.p.RobotMode = 5;
        } else if (currentAtr.get() == robotType.lock){
            ControlGlobalConstant.p.RobotMode = 3;
        }

        if (laserStatue.get() == switchStatue.close) {
            ControlGlobalConstant.p.LaserIndication = 0;
        } else if (laserStatue.get() == switchStatue.open) {
            ControlGlobalConstant.p.LaserIndication = 1;
        }

        if (guidingLightStatue.get() == switchStatue.close) {
            ControlGlobalConstant.p.GuidingLight = 0;
        } else if (guidingLightStatue.get() == switchStatue.open) {
            ControlGlobalConstant.p.GuidingLight = 1;
        }

        if (currentLaser.get() == laserIndication.s_30) {
            ControlGlobalConstant.p.LaserSetting = 0;
        } else if (currentLaser.get() == laserIndication.m_1) {
            ControlGlobalConstant.p.LaserSetting = 1;
        } else if (currentLaser.get() == laserIndication.m_5) {
            ControlGlobalConstant.p.LaserSetting = 2;
        } else if (currentLaser.get() == laserIndication.always) {
            ControlGlobalConstant.p.LaserSetting = 3;
        }

        if (laserPointStatue.get() == switchStatue.close) {
            ControlGlobalConstant.p.LaserCentering = 0;
        } else if (laserPointStatue.get() == switchStatue.open) {
            ControlGlobalConstant.p.LaserCentering = 1;
        }

        if (currentLaserPoint.get() == lightLevel.level_1) {
            ControlGlobalConstant.p.LaserDownSetting = 0;
        } else if (currentLaserPoint.get() == lightLevel.level_2) {
            ControlGlobalConstant.p.LaserDownSetting = 1;
        } else if (currentLaserPoint.get() == lightLevel.level_3) {
            ControlGlobalConstant.p.LaserDownSetting = 2;
        } else if (currentLaserPoint.get() == lightLevel.level_4) {
            ControlGlobalConstant.p.LaserDownSetting = 3;
        }

        if (crossLightStatue.get() == switchStatue.close) {
            ControlGlobalConstant.p.CrossLight = 0;
        } else if (crossLightStatue.get() == switchStatue.open) {
            ControlGlobalConstant.p.CrossLight = 1;
        }

        if (currentCrossLight.get() == lightLevel.level_1) {
            ControlGlobalConstant.p.BrightnessValue = 0;
        } else if (currentCrossLight.get() == lightLevel.level_2) {
            ControlGlobalConstant.p.BrightnessValue = 1;
        } else if (currentCrossLight.get() == lightLevel.level_3) {
            ControlGlobalConstant.p.BrightnessValue = 2;
        } else if (currentCrossLight.get() == lightLevel.level_4) {
            ControlGlobalConstant.p.BrightnessValue = 3;
        }

        // Every save resets the lock state to 2, whatever refreshLockStatue set before.
        lockingStatue.set(2);
        switchF.set(switchFace.F1);
        currentTransfinite.set(transfinite.no);
        // Throws on empty or non-numeric text after every code above is already in p but before
        // the update runs; invalidPrimsContents catches the empty case before this.
        ControlGlobalConstant.p.IPsm = Float.parseFloat(prismContent.get());
        ControlGlobalConstant.p.SurveyTime = n.get();
        n.set(ControlGlobalConstant.p.SurveyTime);
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
    }

    /**
     * Works out power and lock changes by comparing the new mode with the one stored in p.
     * Example: going from close (-1) to atr sends atrUpPower, forces the EDM to prism, stores
     * RobotMode 4 and EDM 2, saves, and sends EDM. Going from atr (4) to close sends atrDownPower,
     * saves, and sends no EDM command.
     */
    public void setCurrentAtrMode(robotType robotType) {
        Log.e("atr状态测试", "setCurrentAtrMode" + robotType);

        currentAtr.set(robotType);
        // This must be read before the branches below overwrite p.RobotMode, because the power and
        // unlock checks need the old mode.
        int lastRobotMode = ControlGlobalConstant.p.RobotMode;
        //atr 上电
        if (robotType != InstViewModel.robotType.close && lastRobotMode == -1) {
            // Powering up always puts the EDM on prism. After that, setCurrentEDMMode refuses any
            // change while RobotMode is not -1, so prism stays in place as long as the robot mode
            // is on.
            currentEDM.set(edmType.prism);
            ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "atrUpPower");
        }else if (robotType == InstViewModel.robotType.close && lastRobotMode >= 0){
            ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "atrDownPower");
        }
        if (currentAtr.get() == InstViewModel.robotType.close) {
            ControlGlobalConstant.p.RobotMode = -1;
        } else if (currentAtr.get() == InstViewModel.robotType.atr_ps) {
            ControlGlobalConstant.p.RobotMode = 0 ;
        } else if (currentAtr.get() == InstViewModel.robotType.atr) {
            ControlGlobalConstant.p.RobotMode = 4 ;
        } else if (currentAtr.get() == InstViewModel.robotType.demo) {
            ControlGlobalConstant.p.RobotMode = 2;
        }else if (currentAtr.get() == InstViewModel.robotType.atr_lock){
            ControlGlobalConstant.p.RobotMode = 5;
        }else if (currentAtr.get() == InstViewModel.robotType.lock){
            ControlGlobalConstant.p.RobotMode = 3;
        }
        if (currentEDM.get() == InstViewModel.edmType.no) {
            ControlGlobalConstant.p.EDM = 0;
        } else if (currentEDM.get() == InstViewModel.edmType.reflector) {
            ControlGlobalConstant.p.EDM = 1;
        } else if (currentEDM.get() == InstViewModel.edmType.prism) {
            ControlGlobalConstant.p.EDM = 2;
        }
        // The save happens before the EDM and unlock commands are sent.
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p); //保存参数
        if (robotType != InstViewModel.robotType.close)
            ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "EDM");

        // Unlock is sent only when leaving a lock mode for a mode that is not a lock mode. For
        // example, atr_lock (5) to atr_ps sends it, but lock (3) to atr_lock does not.
        if ((lastRobotMode == 3 ||lastRobotMode == 5) && robotType != InstViewModel.robotType.lock && robotType !=  InstViewModel.robotType.atr_lock) {
            ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "Robot_atr_unlock");
        }
    }

    /**
     * Saves the compensation code but sends no changeSetting command, unlike the light and laser
     * setters.
     */
    public void setCurrentBubbleMode(bubbleType bubble) {
        currentBubble.set(bubble);
        if (currentBubble.get() == bubbleType.close) {
            ControlGlobalConstant.p.CompensateState = 0;
        } else if (currentBubble.get() == bubbleType.x) {
            ControlGlobalConstant.p.CompensateState = 1;
        } else if (currentBubble.get() == bubbleType.xy) {
            ControlGlobalConstant.p.CompensateState = 2;
        }
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
    }


    /**
     * Choosing level_5 leaves BrightnessValue unchanged, but the save and the BrightnessValue
     * command still happen.
     */
    public void setCurrentCrossLightMode(lightLevel lightLevel) {
        currentCrossLight.set(lightLevel);
        if (currentCrossLight.get() == InstViewModel.lightLevel.level_1) {
            ControlGlobalConstant.p.BrightnessValue = 0;
        } else if (currentCrossLight.get() == InstViewModel.lightLevel.level_2) {
            ControlGlobalConstant.p.BrightnessValue = 1;
        } else if (currentCrossLight.get() == InstViewModel.lightLevel.level_3) {
            ControlGlobalConstant.p.BrightnessValue = 2;
        } else if (currentCrossLight.get() == InstViewModel.lightLevel.level_4) {
            ControlGlobalConstant.p.BrightnessValue = 3;
        }
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "BrightnessValue");
    }

    public void setCurrentEDMMode(edmType edm) {
        // The EDM can only be changed while the robot mode is close (-1). Otherwise a toast is
        // shown and neither currentEDM nor p is touched.
        if (ControlGlobalConstant.p.RobotMode != -1){
            ToastUtils.showShort(R.string.switch_robot_mode_tip);
            return;
        }
        currentEDM.set(edm);
        if (currentEDM.get() == InstViewModel.edmType.no) {
            ControlGlobalConstant.p.EDM = 0;
        } else if (currentEDM.get() == InstViewModel.edmType.reflector) {
            ControlGlobalConstant.p.EDM = 1;
        } else if (currentEDM.get() == InstViewModel.edmType.prism) {
            ControlGlobalConstant.p.EDM = 2;
        }
        // The prism constant is saved along with the EDM. If parsing throws here, p.EDM has
        // already changed in memory but has not been saved.
        ControlGlobalConstant.p.IPsm = Float.parseFloat(prismContent.get());
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);  //保存当前参数
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "EDM");
    }

    public void setCurrentLaserIMode(laserIndication laserIndication) {
        currentLaser.set(laserIndication);
        if (currentLaser.get() == InstViewModel.laserIndication.s_30) {
            ControlGlobalConstant.p.LaserSetting = 0;
        } else if (currentLaser.get() == InstViewModel.laserIndication.m_1) {
            ControlGlobalConstant.p.LaserSetting = 1;
        } else if (currentLaser.get() == InstViewModel.laserIndication.m_5) {
            ControlGlobalConstant.p.LaserSetting = 2;
        } else if (currentLaser.get() == InstViewModel.laserIndication.always) {
            ControlGlobalConstant.p.LaserSetting = 3;
        }
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
        // The timer is restarted after the save and is handed p, so it gets the new LaserSetting.
        TimerRefreshControl.getInstance(null).startTimer(ControlGlobalConstant.p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "LaserSetting");
    }

    /**
     * level_5 leaves LaserDownSetting unchanged, but the save and the command still happen.
     */
    public void setCurrentLaserPointMode(lightLevel lightLevel) {
        currentLaserPoint.set(lightLevel);
        if (currentLaserPoint.get() == InstViewModel.lightLevel.level_1) {
            ControlGlobalConstant.p.LaserDownSetting = 0;
        } else if (currentLaserPoint.get() == InstViewModel.lightLevel.level_2) {
            ControlGlobalConstant.p.LaserDownSetting = 1;
        } else if (currentLaserPoint.get() == InstViewModel.lightLevel.level_3) {
            ControlGlobalConstant.p.LaserDownSetting = 2;
        } else if (currentLaserPoint.get() == InstViewModel.lightLevel.level_4) {
            ControlGlobalConstant.p.LaserDownSetting = 3;
        }
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "LaserDownSetting");
    }

    /**
     * Saves the code only; no command is sent to the service.
     */
    public void setCurrentSurveyMode(surveyType surveyType) {
        currentSurveyMode.set(surveyType);
        if (currentSurveyMode.get() == InstViewModel.surveyType.n) {
            ControlGlobalConstant.p.SurveyMode = 0 ;
        } else if (currentSurveyMode.get() == InstViewModel.surveyType.c) {
            ControlGlobalConstant.p.SurveyMode = 1 ;
        } else if (currentSurveyMode.get() == InstViewModel.surveyType.t) {
            ControlGlobalConstant.p.SurveyMode = 2 ;
        } else if (currentSurveyMode.get() == InstViewModel.surveyType.s) {
            ControlGlobalConstant.p.SurveyMode = 3 ;
        }
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
    }

    /**
     * Keeps the caller's field object rather than copying its value.
     */
    public void setValidUsingTask(ObservableField<Boolean> validUsingTask) {
        this.validUsingTask = validUsingTask;
    }


    /**
     * The switch is saved and sent first, and distance measuring is stopped after that.
     */
    public void switchCurrentCrossLight(switchStatue switchStatue) {
        crossLightStatue.set(switchStatue);
        if (crossLightStatue.get() == InstViewModel.switchStatue.close) {
            ControlGlobalConstant.p.CrossLight = 0;
        } else if (crossLightStatue.get() == InstViewModel.switchStatue.open) {
            ControlGlobalConstant.p.CrossLight = 1;
        }
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "CrossLight");
        //暂停测距
        SurveyDataRefreshManager.getInstance(null).stopGetDistance();
    }

    /**
     * Same save-and-send order as switchCurrentCrossLight, but the laser timer is also restarted
     * with the new LaserIndication before the command.
     */
    public void switchCurrentLaser(switchStatue switchStatue) {
        laserStatue.set(switchStatue);
        if (laserStatue.get() == InstViewModel.switchStatue.close) {
            ControlGlobalConstant.p.LaserIndication = 0;
        } else if (laserStatue.get() == InstViewModel.switchStatue.open) {
            ControlGlobalConstant.p.LaserIndication = 1;
        }
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);

        TimerRefreshControl.getInstance(null).startTimer(ControlGlobalConstant.p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "LaserIndication");
        //暂停测距
        SurveyDataRefreshManager.getInstance(null).stopGetDistance();
    }

    /**
     * Turning the point on always forces level_4, so LaserCentering becomes 1 and LaserDownSetting
     * becomes 3. Turning it off keeps the current level and writes its code again.
     */
    public void switchCurrentLaserPoint(switchStatue switchStatue) {
        laserPointStatue.set(switchStatue);
        if (switchStatue == InstViewModel.switchStatue.open) {
            currentLaserPoint.set(InstViewModel.lightLevel.level_4);
        }

        if (laserPointStatue.get() == InstViewModel.switchStatue.close) {
            ControlGlobalConstant.p.LaserCentering = 0;
        } else if (laserPointStatue.get() == InstViewModel.switchStatue.open) {
            ControlGlobalConstant.p.LaserCentering = 1;
        }

        if (currentLaserPoint.get() == InstViewModel.lightLevel.level_1) {
            ControlGlobalConstant.p.LaserDownSetting = 0;
        } else if (currentLaserPoint.get() == InstViewModel.lightLevel.level_2) {
            ControlGlobalConstant.p.LaserDownSetting = 1;
        } else if (currentLaserPoint.get() == InstViewModel.lightLevel.level_3) {
            ControlGlobalConstant.p.LaserDownSetting = 2;
        } else if (currentLaserPoint.get() == InstViewModel.lightLevel.level_4) {
            ControlGlobalConstant.p.LaserDownSetting = 3;
        }

        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "LaserCentering");
        //暂停测距
        SurveyDataRefreshManager.getInstance(null).stopGetDistance();
    }

    /**
     * Unlike the other switch methods, this one does not stop distance measuring after sending its
     * command.
     */
    public void switchGuidingLight(switchStatue switchStatue) {
        guidingLightStatue.set(switchStatue);
        if (guidingLightStatue.get() == InstViewModel.switchStatue.close) {
            ControlGlobalConstant.p.GuidingLight = 0;
        } else if (guidingLightStatue.get() == InstViewModel.switchStatue.open) {
            ControlGlobalConstant.p.GuidingLight = 1;
        }
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "GuidingLight");
    }
}
