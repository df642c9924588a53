package com.garnovex.register;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

/**
 * Shared values and helpers of the registration classes (RegisterManage, OnlineRegisterCode,
 * CmccAccountManage, RTKRegisterManage, RtkCMCCCodeManage).
 */
public class RegisterUtils {

    /**
     * Whether the registration classes log what they send and receive.
     */
    public static boolean showLog = false;

    /**
     * Address of the licence server as "host:port". The server may hand a new one back
     * (RegisterManage keeps it in RegConfig.xml as UpdateAddress); empty means the default.
     */
    public static String IP3 = "";

    /**
     * The default licence server: this machine's loopback, where nothing answers, so every online
     * registration is refused.
     */
    public static final String DEFAULT_SERVER_HOST = "127.0.0.1";
    public static final int DEFAULT_SERVER_PORT = 9902;

    /**
     * Connect timeout of a registration socket, in milliseconds.
     */
    public static int connectTime = 3000;

    /**
     * Least time between two online registrations, in milliseconds.
     */
    public static long timeInterval = 60 * 1000;

    /**
     * Failed connects so far; the callers count them.
     */
    public static int changeIpCount = 0;

    /**
     * The message-kind field the CMCC account request sends.
     */
    public static final String CONVENT_0004 = "0004";

    private static final String CMCC_FILE = "CmccConfig.txt";

    /**
     * The licence server's address: IP3 when it holds "host:port", else the default.
     */
    public static InetSocketAddress getInetSocketAddress() {
        if (!TextUtils.isEmpty(IP3) && IP3.contains(":")) {
            String host = IP3.substring(0, IP3.lastIndexOf(":")).trim();
            int port = toInt(IP3.substring(IP3.lastIndexOf(":") + 1).trim());
            if (!host.isEmpty() && port > 0 && port < 65536) {
                return new InetSocketAddress(host, port);
            }
        }
        return new InetSocketAddress(DEFAULT_SERVER_HOST, DEFAULT_SERVER_PORT);
    }

    /**
     * A whole number from text; 0 when the text is empty or not a number.
     */
    public static int toInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The version text sent with a registration: the given version without surrounding blanks.
     */
    public static String getEdition(String strVersionCode) {
        if (strVersionCode == null) {
            return "";
        }
        return strVersionCode.trim();
    }

    /**
     * The SIM's subscriber id, or "" when there is none or it may not be read.
     */
    public static String getImSI(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String imsi = tm.getSubscriberId();
                if (imsi != null) {
                    return imsi;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The external storage root, or "" when it is not mounted.
     */
    public static String getSdcardPath(Context context) {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when a machine id built from an IMEI ("A80" + 15 digits) does not hold a real number:
     * not all digits, or one digit repeated.
     */
    public static boolean isNotTrueNumber(String strMachineID) {
        if (TextUtils.isEmpty(strMachineID) || strMachineID.length() <= 3) {
            return true;
        }
        String number = strMachineID.substring(3);
        for (int i = 0; i < number.length(); i++) {
            if (!Character.isDigit(number.charAt(i))) {
                return true;
            }
        }
        for (int i = 1; i < number.length(); i++) {
            if (number.charAt(i) != number.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The product id made from "0" + IMEI: the text without blanks, in upper case.
     */
    public static String stringPrase(String str) {
        if (str == null) {
            return "";
        }
        return str.replace(" ", "").toUpperCase();
    }

    /**
     * The CMCC account code kept in the folder strPath, or "" when there is none.
     */
    public static String cmccRead(String strPath) {
        if (TextUtils.isEmpty(strPath)) {
            return "";
        }
        File file = new File(strPath, CMCC_FILE);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            int len = in.read(buffer);
            return len > 0 ? new String(buffer, 0, len, "UTF-8").trim() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Keeps the CMCC account code in the folder strPath; false when it cannot be written.
     */
    public static boolean cmccWrite(String strPath, String strCmcc) {
        if (TextUtils.isEmpty(strPath)) {
            return false;
        }
        File dir = new File(strPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, CMCC_FILE))) {
            out.write((strCmcc == null ? "" : strCmcc).getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
