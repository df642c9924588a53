/*
 * Collects device identifiers: a MAC address string without colons, and an IMEI or MEID string.
 * getAndroidHighVersionMac tries the wlan0 network interface first. It then reads the eth0 address
 * file, then runs cat on the wlan0 address file, and finally strips colons from whatever it found.
 * getIMEI takes the TelephonyManager device ID only when checkimei accepts it and it is longer
 * than 14 characters; otherwise it falls back to CTelephoneInfo, first its SIM1 IMEI and then its
 * SIM2 MEID.
 */
package com.garnovex.register;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class IMEIManager {
    /**
     * IMEI号校验：（1）长度不在10到20之间 （2）IMEI号各位全部相同 认为无效
     *
     * @param IMEI String 获取的IMEI号
     * @return boolean true都不满足，IMEI有效  false 满足以上任一条，IMEI无效
     */
    private static Boolean checkimei(String IMEI) {
        // Only lengths 11 through 19 pass, so a 10- or 20-character value is rejected as well.
        int length = IMEI.length();
        //过滤空IMEI
        if (length <= 10 || length >= 20) {
            return false;
        }
        // A value of passing length is still rejected when every character is the same, e.g.
        // fifteen '0' characters.
        return !checkimeisame(IMEI.trim());
    }

    /**
     * 判断imei号是否相同
     *
     * @param IMEI
     * @return true    imei号相同
     * false   imei号不同
     */
    private static Boolean checkimeisame(String IMEI) {
        char temp;
        // An empty string gets '0' as the reference, but the loop never runs, so it counts as
        // all-same and returns true.
        if (IMEI.length() > 0) {
            temp = IMEI.charAt(0);
        } else {
            temp = '0';
        }
        for (int i = 0; i < IMEI.length(); i++) {
            if (temp != IMEI.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static String getAndroidHighVersionMac() {
        String macAddress = getAndroidVersion7MAC();
        if (TextUtils.isEmpty(macAddress)) {
            try {
                // Runs only when the interface lookup gave nothing. substring(0, 17) keeps a
                // colon-separated six-byte address and throws on shorter content, which falls into
                // the shell fallback below.
                macAddress = loadFileAsString("/sys/class/net/eth0/address")
                        .toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
                Process pp = null;
                try {
                    // Last fallback: only the first line the command prints is kept, trimmed. An
                    // IOException leaves macAddress as it was.
                    pp = Runtime.getRuntime().exec(
                            "cat /sys/class/net/wlan0/address");
                    InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                    LineNumberReader input = new LineNumberReader(ir);

                    String str = "";

                    for (; null != str; ) {
                        str = input.readLine();
                        if (str != null) {
                            macAddress = str.trim();// 去空格
                            break;
                        }
                    }
                    input.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    // The child process is destroyed whether or not reading succeeded.
                    if (pp != null) {
                        pp.destroy();
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(macAddress)) {
            // Colons are removed, so "0A:FF:10:20:30:40" becomes "0AFF10203040". A null or empty
            // result is normalised to the empty string.
            macAddress = macAddress.replaceAll(":", "");
        } else {
            macAddress = "";
        }

        return macAddress;
    }

    private static String getAndroidVersion7MAC() {
        String macAddress = "";
        try {
            // Looks for an interface named wlan0, ignoring case. Any exception from the
            // enumeration is swallowed and yields the empty string.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // A wlan0 interface without a hardware address ends the search with the empty
                    // string.
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon, and the
                        // trailing colon is then dropped; bytes 0x0A, 0xFF give "0A:FF".
                        res1.append(String.format("%02X:", b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    macAddress = res1.toString();

                    return macAddress;
                }
            }
        } catch (Exception e) {
        }

        return macAddress;
    }

    /**
     * 该方法需要READ_PHONE_STATE权限
     *
     * @param context Context
     * @return IMEI号
     */
    public static String getIMEI(Context context) {
        String imeiString = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null device ID or a missing READ_PHONE_STATE permission throws here. The exception
            // is swallowed, leaving imeiString empty.
            if (checkimei(tm.getDeviceId().trim())) {
                imeiString = tm.getDeviceId().trim();
            }
        } catch (Exception e) {
        }
        // IDs of 14 characters or fewer, which checkimei could still accept, also trigger the
        // fallback. setCTelephoneInfo is called first, then the same instance is queried.
        if (TextUtils.isEmpty(imeiString) || imeiString.length() <= 14) {
            CTelephoneInfo.getInstance(context).setCTelephoneInfo();
            imeiString = CTelephoneInfo.getInstance(context).getImeiSIM1();
            // A SIM1 value shorter than 15 characters is replaced by the SIM2 MEID, which is
            // returned without any further check.
            if (TextUtils.isEmpty(imeiString) || (imeiString.length() < 15)) {
                imeiString = CTelephoneInfo.getInstance(context).getMeidSIMSIM2();
            }
        }
        return imeiString;
    }

    private static String loadFileAsString(String filePath) throws java.io.IOException {
        FileReader reader = new FileReader(filePath);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    private static String loadReaderAsString(Reader reader) throws java.io.IOException {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        // Reads 4096-char chunks until read returns -1, appending only the chars actually read.
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }
}
