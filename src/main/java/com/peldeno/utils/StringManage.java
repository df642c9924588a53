/*
 * Maps status keywords for work mode, data link, fix type and connection state to localized
 * strings. It also remembers the reverse mapping, so displayed text can be turned back into its
 * keyword. One shared instance holds the application context and that map. Static helpers decode a
 * fixed-length hex string, build an NFC text record and remove duplicates from a list while
 * keeping order.
 */
package com.peldeno.utils;

import android.content.Context;
import android.nfc.NdefRecord;

import com.peldeno.custombasicui.R;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class StringManage
{
    /**
     * Reverse map from displayed text to the input that produced it; only GetLocalLanguage fills
     * it.
     */
    private Map<String, String> mStrings = null;
    Context mContext = null;
    private static StringManage mStringManage = null;

    /**
     * Only the first call's context is kept, and later context arguments are ignored. It is
     * converted to the application context before it is stored.
     */
    public static StringManage GetInstance(Context context) {
        if (mStringManage == null) {
            mStringManage = new StringManage();
            mStringManage.mStrings = new HashMap<String, String>();
            mStringManage.mContext = context.getApplicationContext();
        }
        return mStringManage;
    }

    public void Clear() {
        // After clearing, GetPrimalString returns its input unchanged until GetLocalLanguage sees
        // that text again.
        mStrings.clear();
    }

    public String GetLocalLanguage(String str) {
        if (mContext == null) {
            return str;
        }

        if (str == null || str.isEmpty()) {
            // Null or empty input gives the literal "NONE", and nothing is recorded.
            return "NONE";
        }

        String result = str;

        // Matching ignores case, so "rover" and "ROVER" map to the same resource; unmatched
        // strings pass through unchanged.
        if (str.compareToIgnoreCase("STATIC") == 0) {
            result = mContext.getString(R.string.work_mode_static);
        } else if (str.compareToIgnoreCase("BASE") == 0) {
            result = mContext.getString(R.string.work_mode_base);
        } else if (str.compareToIgnoreCase("ROVER") == 0) {
            result = mContext.getString(R.string.work_mode_rover);
        } else if (str.compareToIgnoreCase("CELLULAR_NET") == 0) {
            result = mContext.getString(R.string.data_link_cellularnet);
        } else if (str.compareToIgnoreCase("UHF") == 0) {
            result = mContext.getString(R.string.data_link_uhf);
        } else if (str.compareToIgnoreCase("EXT") == 0) {
            result = mContext.getString(R.string.data_link_ext_01);
        } else if (str.compareToIgnoreCase("BLUETOOTH") == 0) {
            result = mContext.getString(R.string.data_link_bluetooth);
        } else if (str.compareToIgnoreCase("WIFI") == 0) {
            result = mContext.getString(R.string.data_link_wifi);
        } else if (str.compareToIgnoreCase("DUAL") == 0) {
            result = mContext.getString(R.string.data_link_dual);
        } else if (str.compareToIgnoreCase("NO_DATALINK") == 0) {
            result = mContext.getString(R.string.data_link_null);
        } else if (str.compareToIgnoreCase("ST_INVALID_FIX") == 0) {
            result = mContext.getString(R.string.ST_INVALID_FIX);
        } else if (str.compareToIgnoreCase("ST_GPS_FIX") == 0) {
            result = mContext.getString(R.string.ST_GPS_FIX);
        } else if (str.compareToIgnoreCase("ST_DGPS_FIX") == 0) {
            result = mContext.getString(R.string.ST_DGPS_FIX);
        } else if (str.compareToIgnoreCase("ST_FRTK_FIX") == 0) {
            result = mContext.getString(R.string.ST_FRTK_FIX);
        } else if (str.compareToIgnoreCase("ST_RTK_FIX") == 0) {
            result = mContext.getString(R.string.ST_RTK_FIX);
        } else if (str.compareToIgnoreCase("ST_FIXEDPOS_FIX") == 0) {
            result = mContext.getString(R.string.ST_FIXEDPOS_FIX);
        } else if (str.compareToIgnoreCase("ST_RTX_FIX") == 0) {
            result = mContext.getString(R.string.ST_RTX_FIX);
        } else if (str.compareToIgnoreCase("DISCONNECTION") == 0) {
            result = mContext.getString(R.string.DISCONNECTION);
        } else if (str.compareToIgnoreCase("CONNECTING") == 0) {
            result = mContext.getString(R.string.CONNECTING);
        } else if (str.compareToIgnoreCase("CONNECT_SUCCED") == 0) {
            result = mContext.getString(R.string.CONNECT_SUCCED);
        } else if (str.compareToIgnoreCase("CONNECT_FAILD") == 0) {
            result = mContext.getString(R.string.CONNECT_FAILD);
        } else if (str.compareToIgnoreCase("LOGIN_SUCCED") == 0) {
            result = mContext.getString(R.string.LOGIN_SUCCED);
        } else if (str.compareToIgnoreCase("LOGIN_FAILD") == 0) {
            result = mContext.getString(R.string.LOGIN_FAILD);
        } else if (str.compareToIgnoreCase("VALIDATE_FAILD") == 0) {
            result = mContext.getString(R.string.VALIDATE_FAILD);
        } else if (str.compareToIgnoreCase("MOUNTPOINT_INEXISTENT") == 0) {
            result = mContext.getString(R.string.MOUNTPOINT_INEXISTENT);
        } else if (str.compareToIgnoreCase("MOUNTPOINT_EXIST") == 0) {
            result = mContext.getString(R.string.MOUNTPOINT_EXIST);
        } else if (str.compareToIgnoreCase("REGISTER_OVER_TIME") == 0) {
            result = mContext.getString(R.string.RegisterDialogOverTime);
        } else {
            result = str;
        }

        // The first input seen for a given displayed text is kept. If "rover" came before "ROVER",
        // GetPrimalString of the localized text returns "rover". Unmatched inputs are stored as
        // mapping to themselves.
        if (!mStrings.containsKey(result)) {
            mStrings.put(result, str);
        }

        return result;
    }

    public String GetPrimalString(String str) {
        if (mContext == null) {
            return str;
        }

        // Text with no recorded mapping is returned as is.
        if (mStrings.containsKey(str)) {
            return mStrings.get(str);
        }

        return str;
    }

    private static String hexString = "0123456789ABCDEF";

    public static String decode(String bytes) {
        // Accepts exactly 30 hex digits, which give 15 bytes; any other length yields null.
        if (bytes.length() != 30) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes
                .length() / 2);
        // 将每2位16进制整数组装成一个字节
        for (int i = 0; i < bytes.length(); i += 2)
            baos
                    .write((hexString.indexOf(bytes.charAt(i)) << 4 | hexString
                            .indexOf(bytes.charAt(i + 1))));
        // The bytes are turned into text with the platform default charset.
        return new String(baos.toByteArray());
    }

    /**
     * 创建文本信息的ndef记录对象。
     *
     * @param payload  文本内容
     * @param locale   语言 {@code 美国英语"en-US"}
     * @param encoding true 为UTF-8编码，否则为UTF-16编码
     * @return the new {@link NdefRecord}
     */
    public static NdefRecord newTextRecord(String payload, Locale locale, boolean encoding) {
        // Only the locale's language code is used, for example "en".
        byte[] langBytes = locale.getLanguage().getBytes(Charset.forName("US-ASCII"));
        byte[] textBytes = payload.getBytes((encoding)
                ? Charset.forName("UTF-8") : Charset.forName("UTF-16"));
        // Status byte: bit 7 marks UTF-16, and the low bits hold the language code length. For
        // "en" this is 2 with UTF-8 and 128 + 2 = 130 with UTF-16.
        char status = (char) ((encoding ? 0 : (1 << 7)) + langBytes.length);
        byte[] data = new byte[1 + langBytes.length + textBytes.length];
        data[0] = (byte) status;
        System.arraycopy(langBytes, 0, data, 1, langBytes.length);
        System.arraycopy(textBytes, 0, data, 1 + langBytes.length, textBytes.length);
        // TNF_WELL_KNOWN with RTD_TEXT marks an NFC Forum text record; the record id is empty.
        NdefRecord record = new NdefRecord(
                NdefRecord.TNF_WELL_KNOWN,
                NdefRecord.RTD_TEXT,
                new byte[0], data);
        return record;
    }

    public static ArrayList removeDuplicateWithOrder(ArrayList list) {
        Set set = new HashSet();
        List listD = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            // HashSet.add returns false for an element already seen, so only first occurrences are
            // kept, in order: [a, b, a, c] gives [a, b, c]. Equality uses equals and hashCode, and
            // the input list is not modified.
            if (set.add(element))
                listD.add(element);
        }
        return (ArrayList) listD;
    }
}
