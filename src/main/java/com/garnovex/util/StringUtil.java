/*
 * Static helpers with no shared state: hex, binary and byte text conversion; date-time parsing and
 * formatting, each call building its own SimpleDateFormat in the device's default time zone;
 * matching of translated header labels; Chinese numeral spelling; digit extraction and splitting
 * into ints; unique file path building; URI to path lookup; code lookup through a database service
 * obtained from ARouter; and BitMatrix to Bitmap rendering. Bad input is handled per method: some
 * return null, 0 or the current time, others throw.
 */
package com.garnovex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.common.BitMatrix;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.location.SouthLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 16进制转二进制，非16进制字符忽略
     *
     * @param hexString
     * @return
     */
    public static String hexStringToBinary(String hexString) {
        if (hexString == null) {
            return null;
        }
        // Uppercasing lets lowercase digits match; each hex digit adds four bits and any other
        // character is skipped, e.g. "a5" gives "10100101" and "G1" gives "0001".
        hexString = hexString.toUpperCase();
        StringBuilder bString = new StringBuilder();
        int max = hexString.length();
        for (int i = 0; i < max; i++) {
            switch (hexString.charAt(i)) {
                case '0':
                    bString.append("0000");
                    break;
                case '1':
                    bString.append("0001");
                    break;
                case '2':
                    bString.append("0010");
                    break;
                case '3':
                    bString.append("0011");
                    break;
                case '4':
                    bString.append("0100");
                    break;
                case '5':
                    bString.append("0101");
                    break;
                case '6':
                    bString.append("0110");
                    break;
                case '7':
                    bString.append("0111");
                    break;
                case '8':
                    bString.append("1000");
                    break;
                case '9':
                    bString.append("1001");
                    break;
                case 'A':
                    bString.append("1010");
                    break;
                case 'B':
                    bString.append("1011");
                    break;
                case 'C':
                    bString.append("1100");
                    break;
                case 'D':
                    bString.append("1101");
                    break;
                case 'E':
                    bString.append("1110");
                    break;
                case 'F':
                    bString.append("1111");
                    break;
                default:
                    break;
            }
        }
        return bString.toString();
    }

    /**
     * Flips each '0' (0x30) to '1' and each '1' (0x31) to '0', dropping every other character,
     * e.g. "10x1" gives "010".
     */
    public static String BinaryToNegation(String bString) {
        if (bString == null) {
            return null;
        }

        bString = bString.toUpperCase();
        StringBuilder tmp = new StringBuilder();
        int iTmp = 0;
        int maxlength = bString.length();

        for (int i = 0; i < maxlength; i++) {
            iTmp = bString.charAt(i);
            switch (iTmp) {
                case 0x30:
                    tmp.append("1");
                    break;
                case 0x31:
                    tmp.append("0");
                    break;
            }
        }
        return tmp.toString();
    }

    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param str 16进制表示的字符串数组
     * @return byte[] 字节数组
     */
    public static byte[] hexString2Bytes(String str) {
        if ((str == null) || (str.length() == 0))
            return null;

        // Two characters make one byte, so an odd-length string ignores its last character: "EF1"
        // gives one byte 0xEF. Characters come from getBytes in the default charset, so the input
        // should be ASCII hex.
        byte[] byteArray = new byte[str.length() / 2];
        byte[] preArray = str.getBytes();
        for (int i = 0; i < preArray.length / 2; i++) {
            byteArray[i] = uniteBytes(preArray[i * 2], preArray[i * 2 + 1]);
        }
        return byteArray;
    }

    /**
     * 字节数组转换为16进制表示的字符串
     *
     * @param bytes 字节数组
     * @param size 转换的字节数
     * @return String 16进制表示的字符串数组
     */
    public static String bytesToHexString(byte[] bytes, int size) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < size; i++) {
            // size must not exceed bytes.length; each byte becomes two uppercase hex digits plus a
            // space, so {0x0A, (byte)0xFF} gives "0A FF " with a trailing space.
            String sTmp = String.format("%02X ", bytes[i]);

            builder.append(sTmp);
        }
        return builder.toString();
    }

    /**
     * 将两个ASCII字符合成一个字节； 如："EF"--> 0xEF
     *
     * @param src0 byte
     * @param src1 byte
     * @return byte
     */
    public static byte uniteBytes(byte src0, byte src1) {
        StringBuilder sb = new StringBuilder();
        sb.append("0x");
        sb.append(new String(new byte[]{src0}));
        // Byte.decode reads the character as a one-digit hex literal (0 to 15), so the left shift
        // by 4 keeps the high nibble within a byte; a non-hex character throws
        // NumberFormatException.
        byte _b0 = Byte.decode(sb.toString()).byteValue();
        _b0 = (byte) (_b0 << 4);

        sb.delete(2, sb.length());
        sb.append(new String(new byte[]{src1}));
        byte _b1 = Byte.decode(sb.toString()).byteValue();

        // The nibbles do not overlap, so XOR acts as OR: 'E','F' gives 0xE0 ^ 0x0F = 0xEF.
        byte ret = (byte) (_b0 ^ _b1);
        return ret;
    }

    public static String getTimeZoneString(int time) {
        String string = "GMT";
        // Negative offsets already print their minus sign, so only zero or positive gets '+': 8
        // gives "GMT+8", -5 gives "GMT-5".
        if (time >= 0) {
            string += "+";
        }
        return string + time;
    }

    @SuppressLint("SimpleDateFormat")
    public static long dateToStamp(String s) {
        long ts = System.currentTimeMillis();

        // Parses in the default time zone into epoch milliseconds; unparsable text yields the
        // current time rather than an error.
        SimpleDateFormat simpleDfmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            java.util.Date date = simpleDfmt.parse(s);
            ts = date.getTime();
        } catch (ParseException e) {
            ts = System.currentTimeMillis();
        }

        return ts;
    }

    public static long dateConvertMillionSec(String pSrcData) {
        // Only the first 14 characters are parsed, so trailing text is ignored, while a shorter
        // string throws StringIndexOutOfBoundsException; a parse failure returns 0.
        pSrcData = pSrcData.substring(0, 14);

        long getdatatime = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            getdatatime = formatter.parse(pSrcData).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getdatatime;
    }

    /**
     * @param ts 时间绰
     * @return String 格式化的时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String stampToDate(long ts) {
        String res;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // java.sql.Date is a java.util.Date and the formatter uses its full millisecond value, so
        // the time of day still prints.
        Date date = new Date(ts);
        res = simpleDateFormat.format(date);

        return res;
    }

    /**
     * 系统时间
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(date);
        return time;
    }

    /*
     * 当前定位的UTC时间
     *
     * @param pattern 返回时间的显示格式，为空时 pattern = "yyyyMMddHHmmss";
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDataTime(String pattern) {
        if (pattern.isEmpty())
            pattern = "yyyyMMddHHmmss";
        // pattern must not be null; the value from getUtcTime is used as epoch milliseconds and
        // printed in the device's default zone, not in UTC.
        Date date = new Date(SouthLocation.GetInstance().getUtcTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String time = simpleDateFormat.format(date);
        return time;
    }

    public static String getCurrentLocationDataTime(String pattern, Long time) {
        if (pattern.isEmpty())
            pattern = "yyyyMMddHHmmss";
        // Unboxing a null time throws NullPointerException; an empty pattern falls back to
        // "yyyyMMddHHmmss".
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String result = simpleDateFormat.format(date);
        return result;
    }

    public static String getLongTimeToDataTime(Long longtime) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(longtime);

        String time = simpleDateFormat.format(date);

        return time;
    }

    /*
     * 文件最后一次修改时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String getFileDataTime(File file) {
        // File.lastModified returns 0 for a missing file, which formats as the epoch in the local
        // zone.
        Date date = new Date(file.lastModified());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(date);

        return time;
    }

    public static boolean isCT2_B() {
        // True when the build display ID contains the literal marker.
        return Build.DISPLAY.contains("CT2-B");
    }

    public static boolean isNumeric(String str) {
        // Accepts an optional leading minus and an optional fraction with digits on both sides:
        // "-12" and "3.5" match, while "+1", ".5", "1." and "1e3" do not.
        Pattern pattern = Pattern.compile("^(-?\\d+)(\\.\\d+)?$"); //match a number with optional '-' and decimal.
        return pattern.matcher(str).matches();
    }

    public static int compareDataTime(String time1, String time2) {
        int ret = 0;
        String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            // If time1 fails to parse, time2 is never parsed and both calendars keep the current
            // time; if only time2 fails, time1 is compared with now.
            c1.setTime(sdf.parse(time1));
            c2.setTime(sdf.parse(time2));
        } catch (ParseException e) {
            System.err.println("error");
        }
        int result = c1.compareTo(c2);
        if (result == 0) {
            System.out.println("c1==c2");
            ret = 0;
        } else if (result < 0) {
            System.out.println("c1<c2");
            ret = -1;
        } else {
            System.out.println("c1>c2");
            ret = 1;
        }

        return ret;
    }

    public static String getStrWithoutE(double bd) {
        if (Double.isNaN(bd)) {
            return "";
        }

        // Going through String.valueOf keeps the short decimal form, so 1.0E-5 becomes "0.000010"
        // and 0.1 stays "0.1" instead of its full binary expansion.
        return ((new BigDecimal(String.valueOf(bd))).toPlainString());
    }

    public static boolean isJSON(String json) {
        try {
            // Any text Gson parses into an Object counts as JSON; only JsonSyntaxException means
            // false, and other exceptions propagate.
            new Gson().fromJson(json,
                    Object.class);
            return true;
        } catch (JsonSyntaxException e) {
            return false;
        }
    }
    /*
     * 返回number2中不在number1里的项
     */

    public static String[] compareStringPre(String[] number1, String[] number2) {
        // If exactly one array is null, the other is returned as it is; if both are null, the
        // length check throws NullPointerException.
        if (number1 == null && number2 != null) {
            return number2;
        } else if (number1 != null && number2 == null) {
            return number1;
        }

        String[] nubmber;

        // The result takes the longer input's length and fills from index 0, leaving trailing
        // nulls: number1 {"a","b"} and number2 {"b","c"} give {"c", null}. Elements of number2
        // must be non-null, since equals is called on them.
        if (number1.length >= number2.length) {
            nubmber = new String[number1.length];
        } else {
            nubmber = new String[number2.length];
        }

        int i = 0;
        for (String str1 : number2) {
            boolean flag = false;
            for (String str2 : number1) {
                if (str1.equals(str2)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                nubmber[i] = str1;
                i++;
            }
        }
        return nubmber;
    }

    /*
     * 数字转换为中文
     */

    public static String toChinese(String string) {

        String[] s1 = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

        String[] s2 = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};

        String result = "";
        // Input must be digits only and at most 12 long, since the unit index n-2-i reaches at
        // most 10.
        int n = string.length();

        for (int i = 0; i < n; i++) {

            int num = string.charAt(i) - '0';

            // A nonzero digit above the ones place gets its unit, where n-2-i counts places above
            // the ones, e.g. "105" at i=0 gives 一百.
            if (i != n - 1 && num != 0) {

                result += s1[num] + s2[n - 2 - i];

            } else if (num != 0 || n == 1) {

                // The ones digit, or the only digit of a one-character string, so "0" still prints
                // s1[0].
                result += s1[num];

            } else if (i != n - 1 && (n - 2 - i) % 4 == 3) {

                // A zero in the 万 or 亿 place (unit index 3 or 7) still writes that unit unless 亿
                // was just written, then 零 if the next digit is nonzero: "100000" gives 一十万.
                if (!result.endsWith("亿")) result += s2[n - 2 - i];
                if (string.charAt(i + 1) != '0') result += s1[0];

            } else if (i != n - 1 && string.charAt(i + 1) != '0') {

                // Any other zero writes 零 only before a nonzero digit, so runs of zeros collapse:
                // "105" gives 一百零五 and "10000" gives 一万.
                result += s1[num];

            }

        }

        return result;

    }

    /**
     * Exact, case-sensitive match against the point name header label in several languages; a null
     * argument throws NullPointerException.
     */
    public static boolean isPointNameTranslate(String s) {
        boolean retVal = false;
        if (s.equals("点名") || s.equals("Pt N") || s.equals("ИмТчк") || s.equals("Č. Bodu") || s.equals("Nombre Pto")
                || s.equals("Pt") || s.equals("Pto") || s.equals("출석체크") || s.equals("Nazwa") || s.equals("Nome Pt.")
                || s.equals("NaziPt") || s.equals("Nokta Adı")) {
            retVal = true;
        }
        return retVal;
    }

    /**
     * The same exact match for the code header label; repeated entries in the list change nothing.
     */
    public static boolean isPointCodeTranslate(String s) {
        boolean retVal = false;
        if (s.equals("编码") || s.equals("Code") || s.equals("Код") || s.equals("Kód") || s.equals("Codigo")
                || s.equals("Code") || s.equals("Codice") || s.equals("인코딩") || s.equals("Kod") || s.equals("Cód")
                || s.equals("Kod") || s.equals("Kod")) {
            retVal = true;
        }
        return retVal;
    }

    public static boolean isPointNTranslate(String s) {
        boolean retVal = false;
        // compareTo equal to 0 is an exact match, so only "N" or "X" counts; isPointETranslate
        // does the same for "E" or "Y".
        if (s.compareTo("N") == 0 || s.compareTo("X") == 0) {
            retVal = true;
        }
        return retVal;
    }

    public static boolean isPointETranslate(String s) {
        boolean retVal = false;
        if (s.compareTo("E") == 0 || s.compareTo("Y") == 0) {
            retVal = true;
        }
        return retVal;
    }

    public static String getPath(final Context context, final Uri uri) {
        // Content URIs are resolved through the DATA column of the first row; a null cursor, a
        // missing column or any other exception is swallowed and yields null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try {
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {
                        return cursor.getString(columnIndexOrThrow);
                    }
                } finally {
                    if (cursor != null) cursor.close();
                }
            } catch (Exception e) {
                // Eat it
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File URIs return their path directly; any other scheme returns null.
            return uri.getPath();
        }
        return null;
    }

    public static String getStringFromInputStream(InputStream inputStream) {
        StringBuilder stringStream = new StringBuilder ();
        String lineString;
        BufferedReader bufferReader = null;
        try {
            bufferReader = new BufferedReader(new InputStreamReader(inputStream));
            // readLine drops line terminators and the lines are joined with no separator, so
            // "a\nb" reads as "ab"; the default charset is used, and closing the reader also
            // closes inputStream.
            while((lineString = bufferReader.readLine()) != null){
                stringStream.append(lineString);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(bufferReader != null){
                try {
                    bufferReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringStream.toString();
    }

    public static String updateJCodeToCode(Context context, String code){
        String retVal = code;
        IDatabaseService databaseService = (IDatabaseService) ARouter.getInstance().build("/Server/CodeServer").navigation();
        // 转义单引号，避免拼接SQL被破坏
        String queryString = String.format("JCode like '%s'", code.replace("'", "''"));
        // With quotes doubled, code O'K becomes JCode like 'O''K'; the second column of the first
        // matching row replaces code.
        Cursor cursor = databaseService.rawQuery(queryString);
        if(cursor !=null){
            // No row or a null cursor leaves the input code as the result.
            if (cursor.moveToNext()){
                String codeTmp = cursor.getString(1);
                retVal = codeTmp;
            }
            cursor.close();
        }
        return retVal;
    }

    public static int getStringSpiltToInt(String strRegex, String strData){
        String[] strTmpData = strData.split(strRegex);
        // Only the first field is parsed and an empty one counts as 0, so ",5" split on "," gives
        // 0; non-numeric text throws NumberFormatException.
        if(strTmpData[0].isEmpty())
            strTmpData[0] = "0";
        int nData = Integer.parseInt(strTmpData[0]);
        return  nData;
    }

    public static int[] getStringSpiltToIntArray(String strRegex, String strData){
        String[] strTmpData = strData.split(strRegex);
        int[] intData = new int[strTmpData.length];
        for (int i = 0; i < strTmpData.length;i++) {
            // Empty fields become 0, so "1,,3" gives {1, 0, 3}; split drops trailing empty fields,
            // so "1,2," gives {1, 2}.
            if(strTmpData[i].isEmpty() || strTmpData[i] == null)
                strTmpData[i] = "0";
        }
        for (int i = 0; i < intData.length; i++) {
            intData[i] = Integer.parseInt(strTmpData[i]);
        }
        return  intData;
    }

    public static String processFileName(String filePath, String fileName, String fileType){
        String processFilePath = filePath;
        String processFileName = fileName;

        // fileType is given without the dot; "." plus fileType is added unless the path already
        // ends with fileType.
        processFilePath = processFilePath + "/" + processFileName;
        if(!processFilePath.endsWith(fileType))
            processFilePath = processFilePath + "." + fileType;

        int i = 0;
        File projectFile = new File(processFilePath);
        // Appends _1, _2 and so on to the base name until no file exists: with a.txt and a_1.txt
        // present, "a" and "txt" give a_2.txt. Only the path is returned and no file is created.
        while (projectFile.exists()){
            if(processFileName.endsWith(fileType)) {
                // A name passed with its extension loses it once before numbering.
                int index = processFileName.lastIndexOf(".");
                processFileName = processFileName.substring(0, index);
            }
            processFilePath = filePath + "/" + processFileName + "_" + (++i);
            if(!processFilePath.endsWith(fileType))
                processFilePath = processFilePath + "." + fileType;
            projectFile = new File(processFilePath);
        }
        return processFilePath;
    }

    public static int hexStringToAlgorism(String hex) {
        if(hex == null)
            return 0;
        hex = hex.toUpperCase();
        int max = hex.length();
        int result = 0;
        // Walks the digits from the right, weighting each by 16 to the power of its place: "1F"
        // gives 15 + 1*16 = 31. The double sum is narrowed back to int by the compound assignment.
        for (int i = max; i > 0; i--) {
            char c = hex.charAt(i - 1);
            int algorism = 0;
           if (c >= '0' && c <= '9') {
                algorism = c - '0';
            } else {
                // Letters map by char code minus 55, so 'A' (65) is 10 and 'F' is 15.
                algorism = c - 55;
            }
            result += Math.pow(16, max - i) * algorism;
        }
        return result;
    }

    public static Bitmap bitMatrix2Bitmap(BitMatrix matrix){
        int w=matrix.getWidth();
        int h=matrix.getHeight();
        int[] rawData=new int[w*h];
        for(int i=0;i<w;i++){
            for(int j=0;j<h;j++){
                int color= Color.WHITE;
                if(matrix.get(i, j)){
                   color=Color.BLACK;
                }
                // i is the column (x) and j the row (y); pixels are stored row-major as x + y*w,
                // matching setPixels with stride w. Set bits become black and the rest white.
                rawData[i+(j*w)]=color;
            }
        }
        Bitmap bitmap=Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static String  getStringExtractString(String strData){
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(strData);
        // Every non-digit is removed and the remaining digits are joined, e.g. "P-12a3" gives
        // "123"; no digits at all gives "0".
        strData = matcher.replaceAll("").trim();
        if(strData.isEmpty() || strData.compareTo("") == 0) {
            strData = "0";
        }

        return strData;
    }

    public static int getStringExtractInt(String strData){
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(strData);
        strData = matcher.replaceAll("").trim();
        if(strData.isEmpty() || strData.compareTo("") == 0) {
            strData = "0";
        }
        // Leading zeros vanish, so "Pt007" gives 7; more digits than an int can hold throw
        // NumberFormatException.
        int nData = Integer.parseInt(strData);
        return nData;
    }
}
