/*
 * Listens to the GPS provider's NMEA stream, turns each $GNRMC sentence into a position and
 * satellite time through ParseGNRMC, and uses that time to check the stored registration date held
 * by RegisterManage. GetInstance builds the single instance, and its first call must supply the
 * Context because the constructor immediately uses it and the LocationManager to register
 * listeners. Timers on a main-looper Handler drive a 120-second trial window, a date write-back
 * loop and a delayed online-registration step. The shared flags isRegisterCancel, overThreshold,
 * isUsedTimer and isInvailTimer decide whether a fix runs CheckRegister, which can prompt the
 * user, disconnect the device and stop the board service.
 */
package com.peldeno.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.service.RegisterService;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.event.MainUINotify;
import com.garnovex.register.RegisterManage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LocationManagerUtil {
    static final String MOCK_LOCATION_PROVIDER = LocationManager.GPS_PROVIDER;
    /**
     * Overwritten in place by every parsed RMC sentence, fixed or not; its time feeds
     * CheckRegister and judgeDate, and getMlocation hands out this same object.
     */
    private final Location mlocation = new Location(MOCK_LOCATION_PROVIDER);
    @SuppressLint("StaticFieldLeak")
    private static LocationManager mLocationManager;
    @SuppressLint("StaticFieldLeak")
    private static LocationManagerUtil instance;
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private boolean isUsedTimer = false;
    /**
     * When set, a fix may still run CheckRegister even though isUsedTimer is true.
     */
    private boolean isInvailTimer = false;
    private boolean isLocated = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private String dateString = "";
    /**
     * While true, the constructor skips the registration path, fixes never reach CheckRegister,
     * and isOverRegister returns false.
     */
    private boolean isRegisterCancel = true;
    /**
     * Set by the constructor when the stored registration date passes isForeverRegisterCode;
     * judgeDate then reports state 10 without consulting RegisterManage.
     */
    private boolean isForeverRegisterCode = false;

    private ParseGNRMC parseGNRMC;
    private Toast messageToast;

    public LocationManagerUtil() {
        // Listener registration comes first and depends on the static context and mLocationManager
        // that GetInstance assigned before calling this constructor.
        regiter();
        isForeverRegisterCode = false;
        parseGNRMC = new ParseGNRMC(onGNRMCParseListener);
        if (!isRegisterCancel) {
            // A stored date at or past the permanent threshold removes the NMEA listener;
            // otherwise overThreshold is cleared and online registration starts, with regRunnable
            // posted to follow 10 seconds later.
            if (isForeverRegisterCode(RegisterManage.GetInstance(context).GetRegisterYear(),
                    RegisterManage.GetInstance(context).GetRegisterMonth(),
                    RegisterManage.GetInstance(context).GetRegisterDay())) {
                isForeverRegisterCode = true;
                unregister();
            } else {
                overThreshold = false;
                reloadOnlineRegister();
            }
        }
    }

    /**
     * Copies every parsed sentence into mlocation, but only a fix ("A" status) saves the last
     * position to ProgramConfigWrapper, sets isLocated and may run the registration check.
     */
    ParseGNRMC.OnGNRMCParseListener onGNRMCParseListener = new ParseGNRMC.OnGNRMCParseListener() {
        @Override
        public void onParseComplete(ParseGNRMC.GnrmcBean bean) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(bean.getDate().getTime()));
            mlocation.setLatitude(bean.getLatitude());
            mlocation.setLongitude(bean.getLongitude());
            mlocation.setTime(bean.getDate().getTime());
            if (bean.isLocated()) {
                ProgramConfigWrapper.GetInstance(null).setLastBL(mlocation.getLatitude(), mlocation.getLongitude());
                isLocated = true;
                // Runs only with cancellation off, after regRunnable has set overThreshold, and
                // when no timer is in use or the timer is flagged invalid.
                if (!isRegisterCancel && overThreshold && (!isUsedTimer || isInvailTimer)) {
                    CheckRegister();
                }
            }
        }

        @Override
        public void onParseFail(String nmea) {
            Log.e("bao", "onParseFail: " + nmea);
        }
    };

    /**
     * Acts only while RegisterManage reports the date as not yet judged, so repeated fixes stop
     * triggering prompts once judgement is recorded.
     */
    private void CheckRegister() {
        if (!RegisterManage.GetInstance(context).IsJudged()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(mlocation.getTime()));
            // Calendar.MONTH is zero-based, hence the +1; the fields are not zero-padded, so
            // dateString reads like "Y-3-5" for month 3, day 5.
            dateString = String.format(Locale.ENGLISH, "%d-%d-%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            int nDay = judgeDate();
            // MIN_VALUE comes back from judgeDate when the function id does not match; the check
            // ends with no prompt and the trial flag untouched.
            if (nDay == Integer.MIN_VALUE) {
                return;
            }
            // Days left map to prompts: 0 or less shows the expired text and disconnects, 1 the
            // one-day text, 2 to 7 the formatted day-count text, and anything higher an empty
            // prompt.
            if (nDay <= 0) {
                MainUINotify.eventRegisterPrompt(context.getResources().getString(R.string.RegisterDialogOverTime), nDay);
                TopDeviceManage.GetInstance(context).Disconnect(false);
            } else if (nDay <= 1) {
                MainUINotify.eventRegisterPrompt(context.getResources().getString(R.string.RegisterDialogPromptDay1), nDay);
            } else if (nDay <= 7) {
                MainUINotify.eventRegisterPrompt(String.format(context.getResources().getString(R.string.RegisterDialogPromptDay), nDay), nDay);
            } else {
                MainUINotify.eventRegisterPrompt("", nDay);
            }
            // Ending the trial here makes setOnTrial stop the board service whenever
            // isOverRegister is true.
            setOnTrial(false);
        }
    }

    private OnNmeaMessageListener onNmeaMessageListener = null;

    /**
     * Used only on platform versions below N; like the newer listener in regiter, it forwards only
     * $GNRMC sentences to the parser.
     */
    GpsStatus.NmeaListener nmeaListener = new GpsStatus.NmeaListener() {

        @Override
        public void onNmeaReceived(long l, String s) {
            if (s.startsWith("$GNRMC")) {
                parseGNRMC.parse(s);
            }
        }

    };

    /**
     * The lazy check is unsynchronised, and context1 is stored only on the first call; arguments
     * to later calls are ignored.
     */
    public static LocationManagerUtil GetInstance(Context context1) {
        if (instance == null) {
            context = context1;
            mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            instance = new LocationManagerUtil();
        }
        return instance;
    }

    @SuppressLint("SimpleDateFormat")
    private String getTime(boolean useLocationTime) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(useLocationTime ? mlocation.getTime() : System.currentTimeMillis()));
    }

    //时间减50
    private void subWriteTime() {
        int useTime = 0;
        try {
            BufferedReader bufReader = new BufferedReader(new FileReader("/sys/devices/virtual/gpsdrv/gps/TsUseTime"));
            String line = bufReader.readLine();
            bufReader.close();
            // Any read or parse failure, including a line shorter than three characters, is caught
            // and leaves useTime at 0, so the write below stores "000".
            if (!line.isEmpty()) {
                useTime = Integer.parseInt(line.substring(0, 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        useTime = useTime - 50;
        if (useTime < 0) {
            useTime = 0;
        }
        // 写回使用时间
        try {
            FileWriter fw = new FileWriter("/sys/devices/virtual/gpsdrv/gps/TsUseTime", false);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(String.format(Locale.ENGLISH, "%03d", useTime));
            bw.flush();
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public void regiter() {
        if (mLocationManager.isProviderEnabled(MOCK_LOCATION_PROVIDER)) {
            // Zero minimum time and distance request every update; positions are still taken from
            // NMEA, because mLocationListener ignores them.
            mLocationManager.requestLocationUpdates(MOCK_LOCATION_PROVIDER, 0L, 0.0F, mLocationListener);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                onNmeaMessageListener = new OnNmeaMessageListener() {
                    @Override
                    public void onNmeaMessage(String s, long l) {
                        if (s.startsWith("$GNRMC")) {
                            parseGNRMC.parse(s);
                        }

                    }
                };
                mLocationManager.addNmeaListener(onNmeaMessageListener);
            } else {
                mLocationManager.addNmeaListener(nmeaListener);
            }
        }
    }

    /**
     * Removes the NMEA listener added by the matching version branch of regiter.
     */
    public void unregister() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (onNmeaMessageListener != null) {
                mLocationManager.removeNmeaListener(onNmeaMessageListener);
            }
        } else {
            mLocationManager.removeNmeaListener(nmeaListener);
        }
    }

    LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Never changed in this class; only its getter reads it.
     */
    boolean isRegisterTimerLimit = true;

    boolean isOnTrial = false;

    /**
     * Sets the trial flag, posts runnable to end it after 120 seconds, and starts the date
     * comparison loop at once.
     */
    public void startCountDown() {
        setOnTrial(true);
        handler.postDelayed(runnable, 120 * 1000);
        handler.post(writeRunnable);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setOnTrial(false);
        }
    };

    private int loop = 0;
    /**
     * Compares the board date (yyyyMMdd text from ProgramConfigWrapper) with RegisterManage's
     * date. If the software date is later, 50 is taken off the use-time file and the software date
     * becomes the board date; if both are equal, the check repeats every 3 seconds; otherwise it
     * stops. loop reaching 15 caps it at 15 checks, about 45 seconds, and -1 is terminal, so a
     * later startCountDown posts nothing new.
     */
    Runnable writeRunnable = new Runnable() {
        @Override
        public void run() {
            if (loop >= 15) {
                loop = -1;
            }
            if (loop == -1) {
                return;
            }
            String strDate = ProgramConfigWrapper.GetInstance(context).getRegisterDate();
            // Requires at least eight leading digits in the stored text; a shorter or non-numeric
            // value throws from substring or parseInt.
            int nBoardYear = Integer.parseInt(strDate.substring(0, 4));
            int nBoardMonth = Integer.parseInt(strDate.substring(4, 6));
            int nBoardDay = Integer.parseInt(strDate.substring(6, 8));
            // 软件日期
            int nSoftYear = RegisterManage.GetInstance(context).GetRegisterYear();
            int nSoftMonth = RegisterManage.GetInstance(context).GetRegisterMonth();
            int nSoftDay = RegisterManage.GetInstance(context).GetRegisterDay();
            // 软件日期晚于板卡日期
            if (nSoftYear > nBoardYear ||
                    (nBoardYear == nSoftYear && nSoftMonth > nBoardMonth) ||
                    (nBoardYear == nSoftYear && nBoardMonth == nSoftMonth && nSoftDay > nBoardDay)) {
                loop = -1;
                subWriteTime();
                // The %04d/%02d/%02d padding rebuilds the eight-digit form that the parsing above
                // reads back.
                ProgramConfigWrapper.GetInstance(context).setRegisterDate(
                        String.format(Locale.ENGLISH, "%04d", nSoftYear) +
                                String.format(Locale.ENGLISH, "%02d", nSoftMonth) + String.format(Locale.ENGLISH, "%02d", nSoftDay));
            } else if (nBoardYear == nSoftYear && nBoardMonth == nSoftMonth && nBoardDay == nSoftDay) {
                handler.postDelayed(writeRunnable, 3 * 1000);
                loop++;
            } else {
                loop = -1;
            }
        }
    };


    boolean overThreshold = false;
    /**
     * Runs 10 seconds after reloadOnlineRegister. The first run retries online registration when
     * no code is stored (which reposts this runnable) or starts RegisterService unless the code is
     * permanent, then sets overThreshold so fixes may run CheckRegister; every later run only
     * starts RegisterService.
     */
    Runnable regRunnable = new Runnable() {

        @Override
        public void run() {
            int nYear = RegisterManage.GetInstance(context).GetRegisterYear();
            int nMonth = RegisterManage.GetInstance(context).GetRegisterMonth();
            int nDay = RegisterManage.GetInstance(context).GetRegisterDay();
            if (!overThreshold) {


                if (hasNoRegCode(nYear, nMonth, nDay)) {
                    reloadOnlineRegister();
                } else if (!isForeverRegisterCode(nYear, nMonth, nDay)) {
                    RegisterService.startRegisteService(context);
                }

                overThreshold = true;
            } else {
                RegisterService.startRegisteService(context);
            }
        }

    };


    public boolean isOnTrial() {
        return isOnTrial;
    }

    /**
     * Leaving the trial stops the board service whenever isOverRegister reports an expired or
     * unregistered state.
     */
    public void setOnTrial(boolean onTrial) {
        isOnTrial = onTrial;
        if (!isOnTrial && isOverRegister()) {
            TServiceAIDLBoardControlManager.getInstance(null).stopService();
        }
    }

    /**
     * Checks run in order: permanent code or cancellation gives false; an empty machine ID gives
     * true even during a trial; a trial gives false; without a timer, an expired or unjudged date
     * gives true; anything else is false.
     */
    public boolean isOverRegister() {
        boolean re = isForeverRegisterCode(RegisterManage.GetInstance(context).GetRegisterYear(),
                RegisterManage.GetInstance(context).GetRegisterMonth(),
                RegisterManage.GetInstance(context).GetRegisterDay());
        if (re) {
            return false;
        }
        if (isRegisterCancel) {
            return false;
        } else if (RegisterManage.GetInstance(context).getMachineID().isEmpty()) {
            return true;
        } else if (isOnTrial) {
            return false;
        } else if (!isUsedTimer && (RegisterManage.GetInstance(context).IsOverRegisterDate() || !RegisterManage.GetInstance(context).IsJudged())) {
            return true;
        }
        return false;
    }

    public boolean isConnectService() {
        return isOnTrial() || !isOverRegister();
    }


    public boolean isRegisterTimerLimit() {
        return isRegisterTimerLimit;
    }

    /**
     * Starts online registration now and posts regRunnable for 10 seconds later.
     */
    public void reloadOnlineRegister() {
        StartOnlineRegister();
        handler.postDelayed(regRunnable, 10000);
    }

    public void StartOnlineRegister()
    {		
        // Skips registration unless RegisterManage's function id equals the application
        // identifier; otherwise it sends the last stored latitude and longitude, language mode and
        // machine ID.
        if (RegisterManage.GetInstance(context).getFunction() != ControlDataSourceGlobalUtil.app_identifier) {
            return;
        }
        RegisterManage.GetInstance(context).setOnlineRegister(ProgramConfigWrapper.GetInstance(null).getLastLatitude(), ProgramConfigWrapper.GetInstance(null).getLastLongitude(), "", ""
                , ProgramConfigWrapper.GetInstance(null).getLanguageMode(), RegisterManage.GetInstance(context).getMachineID());
    }

    public boolean isLocated() {
        return isLocated;
    }

    public Location getMlocation() {
        return mlocation;
    }

    public String getDateString() {
        return dateString;
    }

    public boolean isUsedTimer() {
        return isUsedTimer;
    }

    public void setUsedTimer(boolean usedTimer) {
        isUsedTimer = usedTimer;
    }

    public void setInvailTimer(boolean invailTimer) {
        isInvailTimer = invailTimer;
    }

    /**
     * With a timer in use or a permanent code, it always broadcasts state 10 and returns 10.
     * Otherwise it asks RegisterManage about the satellite date and adds one, so a result of 0
     * becomes 1 and CheckRegister shows the one-day prompt. A function id mismatch returns
     * MIN_VALUE after that query; otherwise the state is broadcast once when needBroadcast is set,
     * which is then cleared.
     */
    public int judgeDate() {
        if (isUsedTimer || isForeverRegisterCode) {
            Intent intent = new Intent();
            intent.setAction("com.garnovex.register.broadcast");
            intent.putExtra("com.garnovex.register.state", 10);
            context.sendBroadcast(intent);
            needBroadcast = false;
            return 10;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(mlocation.getTime()));
        int state = RegisterManage.GetInstance(context).JudgeDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        state++;

        if (RegisterManage.GetInstance(context).getFunction() != ControlDataSourceGlobalUtil.app_identifier) {
            return Integer.MIN_VALUE;
        } else {
            if (needBroadcast) {
                Intent intent = new Intent();
                intent.setAction("com.garnovex.register.broadcast");
                intent.putExtra("com.garnovex.register.state", state);
                context.sendBroadcast(intent);
                needBroadcast = false;
            }

            return state;

        }
    }

    /**
     * One-shot flag: judgeDate clears it after sending a broadcast.
     */
    public boolean needBroadcast = false;

    public void setNeedBroadcast(boolean needBroadcast) {
        this.needBroadcast = needBroadcast;
    }

    public boolean isNeedBroadcast() {
        return needBroadcast;
    }

    /**
     * True only for the exact year, month and day compared here; any other date counts as having a
     * code.
     */
    public boolean hasNoRegCode(int nYear, int nMonth, int nDay) {
        if (nYear == 2012 && nMonth == 1 && nDay == 1) {
            return true;
        }
        return false;
    }

    /**
     * True for any date on or after the constant year, month and day compared here; a later month
     * in that year qualifies from day 1, while an earlier day in that month does not.
     */
    public boolean isForeverRegisterCode(int nYear, int nMonth, int nDay) {
        if ((nYear > 2041) ||
                (nYear == 2041 && nMonth > 9) ||
                (nYear == 2041 && nMonth == 9 && nDay >= 14)) {
            return true;
        }
        return false;
    }
}
