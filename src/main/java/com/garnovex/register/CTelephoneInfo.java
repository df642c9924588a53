package com.garnovex.register;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device ids of a dual-SIM phone: the IMEI of slot 1 and the MEID of slot 2. IMEIManager asks it
 * when the plain IMEI is missing. Ids that may not be read stay empty.
 */
public class CTelephoneInfo {
    private static volatile CTelephoneInfo instance;
    private final Context mContext;
    private String imeiSIM1 = "";
    private String meidSIM2 = "";

    private CTelephoneInfo(Context context) {
        mContext = context;
    }

    public static CTelephoneInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (CTelephoneInfo.class) {
                if (instance == null) {
                    instance = new CTelephoneInfo(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the ids of both slots again.
     */
    public void setCTelephoneInfo() {
        imeiSIM1 = "";
        meidSIM2 = "";
        if (mContext == null) {
            return;
        }
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String imei = tm.getImei(0);
                String meid = tm.getMeid(1);
                imeiSIM1 = imei != null ? imei : "";
                meidSIM2 = meid != null ? meid : "";
            } else {
                String id = tm.getDeviceId();
                imeiSIM1 = id != null ? id : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getImeiSIM1() {
        return imeiSIM1;
    }

    public String getMeidSIMSIM2() {
        return meidSIM2;
    }
}
