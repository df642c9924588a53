/*
 * Turns a named setting or survey action into device commands, plus a battery-level helper. A
 * single shared instance, created by GetInstance, keeps the first Context in a static field.
 * getBattery and the ControlCommandManager and GpsElectrifyManager lookups reuse that field, so
 * GetInstance must run first. SendCommd re-reads the current settings from the content provider
 * and usually pauses the angle stream. It builds a frame with BaseCalculateManager.createCommand2
 * and hands it to the AIDL board manager's send callback. Most branches then call SendCommd again
 * with "Survey_Angle" to resume angles. Correction constants from the "CONST" action are written
 * to sysfs files rather than sent as commands.
 */
package com.peldeno.boardaidl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.caculate.BaseCalculateManager;

import java.io.BufferedWriter;
import java.io.FileWriter;

import static com.peldeno.boardaidl.CommandConstantUtil.CMD_EDM_R;
import static com.peldeno.boardaidl.CommandConstantUtil.CMD_LASER_R;
import static com.peldeno.boardaidl.CommandConstantUtil.edm_M11;
import static com.peldeno.boardaidl.CommandConstantUtil.edm_M2;
import static com.peldeno.boardaidl.CommandConstantUtil.edm_MN;
import static com.peldeno.boardaidl.CommandConstantUtil.edm_S2;

public class SettingManager {

    @SuppressLint("StaticFieldLeak")
    private static SettingManager mSettingManager;
    /**
     * Assigned only inside the first GetInstance call, so a Context passed on any later call is
     * ignored; getBattery dereferences it and throws NullPointerException if GetInstance never
     * ran.
     */
    @SuppressLint("StaticFieldLeak")
    private static  Context mContext;

    /**
     * One calculator instance builds every command frame sent from SendCommd and also receives the
     * resection azimuth through setAzimuth.
     */
    private final BaseCalculateManager base=new BaseCalculateManager();
    private OnSurveyListener listener = null;
    /**
     * Creates the instance lazily on the first call and returns the same object afterwards; only
     * that first call's context is stored.
     */
    public static  SettingManager GetInstance(Context mcontext){
        if(mSettingManager==null){
            mSettingManager=new SettingManager();
            mContext=mcontext;
        }
        return mSettingManager;
    }
    /**
     * Callback contract stored by setOnSurveyListener.
     */
    public interface OnSurveyListener{
        void onKeyboardChange(String key,String value);
        void onSurvey();

        void onExtra(String type, double[] value);
    }
    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent by registering a null receiver, which returns
     * the last broadcast without subscribing to future ones.
     */
    public static String getBattery()
    {
        Intent batteryInfoIntent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
        // A scale default of 1 keeps the division below from dividing by zero when the extra is
        // absent.
        int scale = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_SCALE,1);

        // Integer arithmetic truncates: level 57 with scale 100 gives 57, while level 2 with scale
        // 3 gives 66, not 67.
        int percentage = level * 100 / scale;
        return String.format("%d%s", percentage, "%");
    }
    /**
     * Writes eleven calibration constants from the given settings, each as its decimal text, into
     * its own sysfs file in a fixed order.
     */
    private void writeAdjustedValueToFile(Parmas parmas) {
        try {

            // Append is false, so each file's previous contents are replaced rather than extended.
            BufferedWriter CorrectIndexFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/CorrectIndexError", false));
            String CorrectIndexMassage = parmas.CorrectIndex + "";
            CorrectIndexFW.write(CorrectIndexMassage);
            CorrectIndexFW.flush();
            CorrectIndexFW.close();

            BufferedWriter CorrectViewIndexFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/CorrectViewError", false));
            String CorrectViewIndexMassage = parmas.CorrectViewIndex + "";
            CorrectViewIndexFW.write(CorrectViewIndexMassage);
            CorrectViewIndexFW.flush();
            CorrectViewIndexFW.close();

            BufferedWriter CorrectHorizontalIndexFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/HorizontalError", false));
            String CorrectHorizontalIndexMassage = parmas.CorrectHorizontalIndex + "";
            CorrectHorizontalIndexFW.write(CorrectHorizontalIndexMassage);
            CorrectHorizontalIndexFW.flush();
            CorrectHorizontalIndexFW.close();

            BufferedWriter HorizontalCompensateCorrectFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/HorizontalCompensateCorrect", false));
            String HorizontalCompensateCorrectMassage = parmas.HorizontalCompensateCorrect + "";
            HorizontalCompensateCorrectFW.write(HorizontalCompensateCorrectMassage);
            HorizontalCompensateCorrectFW.flush();
            HorizontalCompensateCorrectFW.close();

            BufferedWriter VerticalCompensateCorrectFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/VerticalCompensateCorrect", false));
            String VerticalCompensateCorrectMassage = parmas.VerticalCompensateCorrect + "";
            VerticalCompensateCorrectFW.write(VerticalCompensateCorrectMassage);
            VerticalCompensateCorrectFW.flush();
            VerticalCompensateCorrectFW.close();

            BufferedWriter MultipleConstanceNFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/MultiConstanceNo", false));
            String MultipleConstanceNMessage = parmas.MultipleConstanceN + "";
            MultipleConstanceNFW.write(MultipleConstanceNMessage);
            MultipleConstanceNFW.flush();
            MultipleConstanceNFW.close();

            BufferedWriter MultipleConstancePFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/MultiConstancePrime", false));
            String MultipleConstancePMessage = parmas.MultipleConstanceP + "";
            MultipleConstancePFW.write(MultipleConstancePMessage);
            MultipleConstancePFW.flush();
            MultipleConstancePFW.close();

            BufferedWriter MultipleConstanceRFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/MultiConstanceReflecting", false));
            String MultipleConstanceRMessage = parmas.MultipleConstanceR + "";
            MultipleConstanceRFW.write(MultipleConstanceRMessage);
            MultipleConstanceRFW.flush();
            MultipleConstanceRFW.close();

            BufferedWriter PlusConstanceNFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/PlusConstanceNo", false));
            String PlusConstanceNMessage = parmas.PlusConstanceN + "";
            PlusConstanceNFW.write(PlusConstanceNMessage);
            PlusConstanceNFW.flush();
            PlusConstanceNFW.close();

            BufferedWriter PlusConstancePFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/PlusConstancePrime", false));
            String PlusConstancePMessage = parmas.PlusConstanceP + "";
            PlusConstancePFW.write(PlusConstancePMessage);
            PlusConstancePFW.flush();
            PlusConstancePFW.close();

            BufferedWriter PlusConstanceRFW = new BufferedWriter(new FileWriter("/sys/devices/virtual/gpsdrv/gps/PlusConstanceReflecting", false));
            String PlusConstanceRMessage = parmas.PlusConstanceR + "";
            PlusConstanceRFW.write(PlusConstanceRMessage);
            PlusConstanceRFW.flush();
            PlusConstanceRFW.close();

        } catch (Exception e) {
            Log.e("server","writeAdjustedValueToFile: " + e.toString());
        }
    }
    /**
     * Filled by "Resection_settting_last_Angle" and read by "Resection_settting_Azimute", so the
     * first action must run before the second; until then both hold 0.0.
     */
    private  double rescetion_angle;
    private  double side;
    /**
     * Dispatches on cmdName and blocks the calling thread for the Thread.sleep pauses. Values come
     * from ContentProviderManager.query(1), which every branch that reads settings uses. Unknown
     * names fall to default and do nothing.
     */
    public void SendCommd(Parmas parmas, String cmdName){

        String cmd = "";
        // The settings are re-read on every call, including each recursive "Survey_Angle" call.
        Parmas parmas2 = ContentProviderManager.query(1);
        switch (cmdName) {
            case "LaserIndication":
            case "LaserSetting":
                // Pausing the angle stream before sending, then resuming it afterwards, is the
                // pattern most branches follow.
                ControlCommandManager.Instance(mContext).stopAngle();
                try {
                    // InterruptedException is caught and printed, which clears the thread's
                    // interrupt flag, so the sequence continues instead of aborting.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Zero turns the laser off with level 0; otherwise the stored setting is shifted
                // up by one, so LaserSetting 2 sends level 3.
                if (parmas2.LaserIndication == 0) {
                    cmd = base.createCommand2(CMD_EDM_R, 0, String.format(CommandConstantUtil.laser, 0));
                } else {
                    cmd = base.createCommand2(CMD_EDM_R, parmas2.LaserSetting + 1, String.format(CommandConstantUtil.laser, parmas2.LaserSetting + 1));
                }
                // The frame goes through the send callback of the already created board manager;
                // getInstance is called with null here.
                TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(cmd);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Recursing with "Survey_Angle" just restarts the angle stream; parmas2 is passed
                // but that branch reads no settings.
                SendCommd(parmas2, "Survey_Angle");
                break;
            case "LaserCentering":
            case "LaserDownSetting":
                ControlCommandManager.Instance(mContext).stopAngle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The off command is built with argument 1 and the fixed laser_center_off text,
                // not with 0 as the other off cases are.
                if (parmas2.LaserCentering == 0) {
                    cmd = base.createCommand2(CMD_LASER_R, 1, CommandConstantUtil.laser_center_off);
                } else {
                    cmd = base.createCommand2(CMD_LASER_R, parmas2.LaserDownSetting + 1, String.format(CommandConstantUtil.laser_center_on, parmas2.LaserDownSetting + 1));
                }
                TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(cmd);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SendCommd(parmas2, "Survey_Angle");
                break;
            case "CrossLight":
            case "BrightnessValue":
                ControlCommandManager.Instance(mContext).stopAngle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Same pattern as the laser case: BrightnessValue 0 is sent as level 1 when the
                // cross light is on.
                if (parmas2.CrossLight == 0) {
                    cmd = base.createCommand2(CMD_EDM_R, 0, String.format(CommandConstantUtil.ligth, 0));
                } else {
                    cmd = base.createCommand2(CMD_EDM_R, parmas2.BrightnessValue + 1, String.format(CommandConstantUtil.ligth, parmas2.BrightnessValue + 1));
                }
                TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(cmd);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SendCommd(parmas2, "Survey_Angle");
                break;
            case "Survey_Command":
                ControlCommandManager.Instance(mContext).stopAngle();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // SurveyMode picks the repeat argument and DistanceLeast picks the format: mode 0
                // uses SurveyTime, modes 1 and 3 use 0 and 1, and mode 2 ignores DistanceLeast.
                // For example, mode 0 with DistanceLeast 2 and SurveyTime 5 formats edm_MN with 5.
                if (parmas2.SurveyMode == 0 && parmas2.DistanceLeast == 1) {
                    cmd = base.createCommand2(CMD_EDM_R, parmas2.SurveyTime, String.format(edm_M11, parmas2.SurveyTime));
                } else if (parmas2.SurveyMode == 0 && parmas2.DistanceLeast == 2) {
                    cmd = base.createCommand2(CMD_EDM_R, parmas2.SurveyTime, String.format(edm_MN, parmas2.SurveyTime));
                } else if (parmas2.SurveyMode == 1 && parmas2.DistanceLeast == 1) {
                    cmd = base.createCommand2(CMD_EDM_R, 0, String.format(edm_M11, 0));
                } else if (parmas2.SurveyMode == 1 && parmas2.DistanceLeast == 2) {
                    cmd = base.createCommand2(CMD_EDM_R, 0, String.format(edm_MN, 0));
                } else if (parmas2.SurveyMode == 2) {
                    cmd = base.createCommand2(CMD_EDM_R, 0, edm_M2);
                } else if (parmas2.SurveyMode == 3 && parmas2.DistanceLeast == 1) {
                    cmd = base.createCommand2(CMD_EDM_R, 0, String.format(edm_M11, 1));
                } else if (parmas2.SurveyMode == 3 && parmas2.DistanceLeast == 2) {
                    cmd = base.createCommand2(CMD_EDM_R, 0, String.format(edm_MN, 1));
                }
                // A combination matching no branch above leaves cmd at its initial value, and that
                // is what gets sent.
                TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(cmd);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Restarts angles directly rather than by recursion, after a longer 200 ms pause
                // than the setting branches.
                ControlCommandManager.Instance(mContext).startAngle();
                break;
            case "Stop_Survey":
                ControlCommandManager.Instance(mContext).stopAngle();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Sends edm_S2 with the stored EDM value, then resumes angles through
                // "Survey_Angle".
                cmd = base.createCommand2(CMD_EDM_R, parmas2.EDM, String.format(edm_S2, parmas2.EDM));
                TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(cmd);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SendCommd(parmas2, "Survey_Angle");
                break;
            case "Survey_Angle":
                ControlCommandManager.Instance(mContext).startAngle();
                break;
            case "EDM":
                // Stops the angle stream only if it is running, so the 20 ms pause is skipped when
                // it is already stopped.
                if(!ControlCommandManager.Instance(mContext).isStop()) {
                    ControlCommandManager.Instance(mContext).stopAngle();
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                cmd = base.createCommand2(CMD_EDM_R, parmas2.EDM, String.format(edm_S2, parmas2.EDM));
                TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(cmd);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SendCommd(parmas2, "Survey_Angle");
                break;
            case "Setting_Azimuth":
                ControlCommandManager.Instance(mContext).stopAngle();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Angles are scaled by 36000 into integers. If they are in degrees, 12960000 (360
                // × 36000) is a full turn.
                int parmasAngle = (int) (SurveyDataRefreshManager.getInstance(null).angleData.getValue()[0] * 36000);
                int sideAngle = (int) (SurveyPointInfoManager.GetInstance(mContext).getAzimuth() * 36000);
                // New constant = current reading + previous constant − target azimuth. For
                // example, a reading of 90 (3240000), a constant of 0 and an azimuth of 270
                // (9720000) give −6480000.
                int num = parmasAngle + SurveyPointInfoManager.GetInstance(null).getHaConst() - sideAngle;
                // One full turn is added or subtracted, so −6480000 becomes 6480000 (180).
                if (num >= 12960000)
                    num = num - 12960000;
                else if (num < 0)
                    num = num + 12960000;
                SurveyPointInfoManager.GetInstance(null).setHaconst(num);
                // Element 4 of the angle data is stored alongside the constant, truncated to int.
                SurveyPointInfoManager.GetInstance(null).setSurveySide((int) SurveyDataRefreshManager.getInstance(null).angleData.getValue()[4]);
                SendCommd(parmas2, "Survey_Angle");
                break;
            case "Resection_settting_last_Angle":
                // Only records the current azimuth and back-target height; nothing is sent.
                rescetion_angle = SurveyPointInfoManager.GetInstance(null).getAzimuth();
                side = SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight();
                break;
            case "Resection_settting_Azimute":
                ControlCommandManager.Instance(mContext).stopAngle();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                double azimute = SurveyPointInfoManager.GetInstance(null).getAzimuth();
                // The recorded angle is truncated to int as stored, while the current azimuth is
                // scaled by 36000 before truncation.
                base.setAzimuth((int) rescetion_angle, (int) (azimute * 36000), side);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SendCommd(parmas2, "Survey_Angle");
                break;
            // Removes the screen broadcast hookup before powering down, unlike "powerOff", which
            // only powers down.
            case "SHUT_OFF_ElECTRIFY":
                GpsElectrifyManager.getInstance(mContext).unregisterScreenBroadcase();
                GpsElectrifyManager.getInstance(mContext).destroyElectrify();
                break;
            case "STOP_ANGLE":
                ControlCommandManager.Instance(null).stopAngle();
                break;
            case "CONST":
                // Writes the freshly queried settings, not the parmas argument.
                writeAdjustedValueToFile(parmas2);
                break;
            case "STOP":
                // Sends the same edm_S2 frame as "Stop_Survey" but leaves the angle stream
                // untouched and does not pause.
                cmd = base.createCommand2(CMD_EDM_R, parmas2.EDM, String.format(edm_S2, parmas2.EDM));
                TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(cmd);
                break;
            case "TEMP":
                ControlCommandManager.Instance(mContext).stopAngle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Requests the APD temperature with argument 0, waits 200 ms, then resumes angles.
                cmd = base.createCommand2(CMD_EDM_R, 0, CommandConstantUtil.apdTemp);
                TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(cmd);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SendCommd(parmas2, "Survey_Angle");
                break;
            case "DESTROY":
                // Like "STOP_ANGLE", this only stops the angle stream.
                ControlCommandManager.Instance(null).stopAngle();
                break;

            case "powerOn":
                GpsElectrifyManager.getInstance(mContext).initElectrify();
                break;

            case "powerOff":
                GpsElectrifyManager.getInstance(mContext).destroyElectrify();
                break;

            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnSurveyListener(OnSurveyListener listener){
        this.listener = listener;
    }


}
