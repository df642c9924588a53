/*
 * Shared static state and helpers for the app. They cover app identity fields set by
 * InitAppParameter, locale selection driven by the device build string, file hashing and copying,
 * hex formatting, dp and px conversion, screen orientation, and input text filters. The fields are
 * plain mutable statics with no synchronization, so each holds whatever the last caller stored.
 * app_name stays empty, and url_helper keeps its initial value, until InitAppParameter runs with
 * one of the three known identifiers.
 */
package com.garnovex.basiccommon;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ControlDataSourceGlobalUtil {
	/* 软件版本*/
    public static String app_version = "";
    public static String app_name = "";
    public static int app_identifier = -1;
    public static int app_logo_id = -1;
    public static int THEME = -1;
    public static String registerName = "";
    /**
     * Reads the file in 1 KB chunks into an MD5 digest and returns 32 uppercase hex characters;
     * any failure, such as a missing file, returns null.
     */
    public static String md5sum(String path) {
        int length = -1;
        byte[] buff = new byte[1024];
        InputStream in = null;
        try {
            //参数路径
            in = new FileInputStream(path);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The loop ends when read returns -1 at end of stream; the buffer is never empty, so
            // read cannot return 0 before that.
            while ((length = in.read(buff)) > 0) {
                md.update(buff, 0, length);
            }
            in.close();
            return toHexString(md.digest());
        } catch (Exception e) {
            System.out.println("error");
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Copies the file byte for byte to newPath, creating or overwriting it. A missing source does
     * nothing, and errors are printed rather than thrown, so callers cannot tell whether the copy
     * succeeded.
     */
    public static void copyFile(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                inStream = new FileInputStream(oldPath); //读入原文件
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    // Prints the running total of bytes copied after each chunk.
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeQuietly(inStream);
            closeQuietly(fs);
        }

    }

    /**
     * Swallows the exception from close, so cleanup in a finally block cannot replace the method's
     * own result.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    //转换成大写的16进制
    public static String toHexString(byte[] bytes) {
        // Splits each byte into its high and low nibble. The 0xf0 mask comes before the shift so a
        // negative byte does not sign-extend; byte -1 (0xFF) gives "FF". bytes must not be null.
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte bt;
        for (int i = 0; i < bytes.length; i++) {
            bt = bytes[i];
            sb.append(chars[(bt & 0xf0) >>> 4]);
            sb.append(chars[bt & 0x0f]);
        }
        return sb.toString();
    }

    //自定义葡萄牙语，
    private static final Locale Locale_Magyar = new Locale("HU", "hu", "");
    private static final Locale Locale_Spanish = new Locale("ES", "es", "");
    private static final Locale Locale_Portugal = new Locale("PT", "pt", "");
    private static final Locale Locale_Korean = new Locale("KR", "kr", "");
    private static final Locale Locale_Russia = new Locale("RUS", "ru", "");

    //国家化信息
    private static final Locale Locale_CusAir = new Locale("AIR", "air", "");
    /**
     * 国家化信息 是否是国外版本
     */
    private static boolean isForeign = false;

    public static boolean isForeign() {
        return isForeign;
    }

    public static void InitAppParameter(Context context, int appTheme, int appIdentifier) {
        // getAppVersion also writes app_version itself, so this assignment stores the same value.
        app_version = getAppVersion(context);
        THEME = appTheme;
        app_identifier = appIdentifier;
        // An identifier other than these three leaves app_name and url_helper unchanged.
        switch (app_identifier) {
            case SOFTWARE_SURVEYSTAR:
                app_name = "android_surveystart";
                url_helper = "";
                break;
            case SOFTWARE_SURVEYMAPPING:
                app_name = "android_mappingstart";
                url_helper = "";
                break;
            case SOFTWARE_ROAD:
                app_name = "android_roadstart";
                url_helper = "";
                break;
        }
    }

    //软件帮助文档地址
    public static String url_helper = "http://203.0.113.10:2011/p4/index.php?s=/home/Addons/execute/_addons/AppUpdateControl/_controller/AppUpdateControl/_action/showHelper/app_name/android_gistar";

    //软件显示使用的周期（单位：毫秒）
    public static int once_wait_time = 3000;
    //软件状态
    public static int appStatus = -1;
    //地图界面的Activity
    public static Activity map_activity_context;
    /**
     * Product identifiers compared in the InitAppParameter switch.
     */
    public final static int SOFTWARE_ZX = -1;          //综合

    public final static int SOFTWARE_SURVEYSTAR = 50;    //测量精灵

    public final static int SOFTWARE_SURVEYMAPPING = 51; //采图

    public final static int SOFTWARE_ROAD = 52;          //SR303路检仪和SR304

    public final static int SOFTWARE_MONITOR = 53;     //变形监测

    /**
     * 获取app版本名称（versionName）
     *
     * @param context
     * @return 版本名称
     */
    public static String getAppVersion(Context context) {
        // context must not be null here, because getPackageName is called before the null check in
        // the overload.
        return getAppVersion(context, context.getPackageName());
    }

    /**
     * Also stores its result in app_version. A null context returns the last stored value, and a
     * package that is not found gives "1.00.000000".
     */
    public static String getAppVersion(Context context, String targetPackage) {
        //默认返回
        if (null != context) {
            PackageManager pm = context.getPackageManager();
            try {
                app_version = pm.getPackageInfo(targetPackage, 0).versionName;

            } catch (PackageManager.NameNotFoundException e) {
                app_version = "1.00.000000";
            }
        }
        return app_version;
    }

    public static String getAppVersionName(Context context) {
        // Version "3.2.1" with registerName "abc" gives "3.2.1.abc"; a null context uses the
        // cached app_version.
        return ((context == null) ? ControlDataSourceGlobalUtil.app_version : getAppVersion(context)) + "." + registerName;
    }

    //中文获取SHA1
    public static String getSHA(String info) {
        String encryptString = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(info.getBytes());
            byte[] enBytes = messageDigest.digest();
            encryptString = bytesToHexStrings(enBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return encryptString;
    }


    public static String bytesToHexStrings(byte[] source) {
        StringBuilder sb = new StringBuilder();
        // Null or empty input returns null, not an empty string.
        if (null == source || 0 >= source.length) {
            return null;
        } else {
            for (byte b : source) {
                // For a Byte argument, %02X prints the unsigned value, so -1 gives "FF" and 5
                // gives "05".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        }
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f rounds positive values to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 5px at density 2 gives 2.5 + 0.5 = 3dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 设置软件 屏幕方向
     *
     * @param activity
     * @param screenOrientationType 0：SCREEN_ORIENTATION_SENSOR   2：SCREEN_ORIENTATION_PORTRAIT   其他：SCREEN_ORIENTATION_LANDSCAPE
     */
    public static void setScreenOrientation(Activity activity, int screenOrientationType) {
        // Any value other than 0 or 2, including 1, selects landscape.
        switch (screenOrientationType) {
            case 0:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            case 2:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

    //中文处理
    private static boolean isChinese = false;

    public static void setIsChinese(boolean isChinese) {
        ControlDataSourceGlobalUtil.isChinese = isChinese;
    }

    public static void setApplicationLanguageType(Context context, int customerType) {
        if (null == context) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The build display string; its suffix chooses the region rules below.
        String type_id = android.os.Build.DISPLAY;
        //中文处理
        if (isChinese) {
            configuration.locale = Locale.CHINESE;
            resources.updateConfiguration(configuration, dm);
            return;
        }

        // On these international builds the device locale is kept if its language is one of those
        // listed; otherwise English is forced and the method returns.
        if (type_id.endsWith("CT5003") || type_id.endsWith("CT5013")
                || type_id.endsWith("CT5023") || type_id.endsWith("CT5033")
                || type_id.endsWith("CT5043") || type_id.endsWith("CT5006")) {    //国际化
            isForeign = true;
            String language = configuration.locale.getLanguage();
            // A listed language falls through to the customerType step, which can still replace it
            // with the custom locale.
            if (!(language.equalsIgnoreCase("zh") || language.equalsIgnoreCase("es")
                    || language.equalsIgnoreCase("fr")
                    || language.equalsIgnoreCase("pl") || language.equalsIgnoreCase("ru")
                    || language.equalsIgnoreCase("sr") || language.equalsIgnoreCase("tr")
                    || language.equalsIgnoreCase("cs") || language.equalsIgnoreCase("pt")
                    || language.equalsIgnoreCase("be") || language.equalsIgnoreCase("ko")
                    || language.equalsIgnoreCase("it"))) {
                configuration.locale = Locale.ENGLISH;
                resources.updateConfiguration(configuration, dm);
                return;
            }
        } else if (type_id.endsWith("CT5002") || type_id.endsWith("CT5012")
                || type_id.endsWith("CT5022") || type_id.endsWith("CT5032")
                || type_id.endsWith("CT5042")) {
            // Chinese-market builds force Chinese and return early without changing isForeign.
            configuration.locale = Locale.CHINESE;
            resources.updateConfiguration(configuration, dm);
            return;
        }

        // Reached by builds with no matching suffix and by international builds with a listed
        // language. Code 1000 applies the custom locale without setting isForeign; any other code
        // keeps the locale and marks the app as foreign.
        if (customerType == 1000) {
            configuration.locale = Locale_CusAir;
            resources.updateConfiguration(configuration, dm);
        } else {
            isForeign = true;
            resources.updateConfiguration(configuration, dm);
        }
    }

    private static long postEventBus = 0l;

    public static long getPostEventBus() {
        return postEventBus;
    }

    public static void setPostEventBus(long postEventBus) {
        ControlDataSourceGlobalUtil.postEventBus = postEventBus;
    }

    //过滤非法字符，并按字节数截断
    public static String stringFilter(String str, int limitBytes) {
        // Keeps only ASCII letters, digits, underscore and CJK ideographs in the range 4E00 to
        // 9FA5.
        String regEx =  "[^a-zA-Z0-9_\\u4e00-\\u9fa5]" ;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String result = m.replaceAll("").trim();

        // Android's default charset is UTF-8, where each CJK ideograph takes 3 bytes.
        int bCount = result.getBytes().length;
        if (bCount > limitBytes) {
            int measureValue = limitBytes;
            // Cuts the string one character at a time until it fits. "ab中文" is 8 bytes with limit
            // 5: the cut at 4 is skipped because the length is 4, the cut at 3 gives "ab中", which
            // is 5 bytes, and the loop stops.
            while (bCount > limitBytes) {
                if (result.length() > --measureValue) {
                    result = result.substring(0, measureValue);
                    bCount = result.getBytes().length;
                }
            }
        }
        return result;
    }

    //过滤人名中的非法字符
    public static String stringFilterPersonName(String str, int limitBytes) {
        // Inside the character class, whitespace and a literal '*' are also kept; limitBytes plays
        // no part in the result.
        String regEx =  "[^\\s*a-zA-Z0-9_\\u4e00-\\u9fa5]" ;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String result = m.replaceAll("");
        return result;
    }
    //十六进制输入过滤，每4个字符以空格分隔
    public static String stringFilterReg(String str) {
        //过滤除0-9，a-f，A-F之外的数据
        String regEx =  "[^a-fA-F0-9]" ;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String result = m.replaceAll("").trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < result.length();) {
            //字母大写处理
            if (result.charAt(i) >= 97 && result.charAt(i) <= 102) {
                char c = (char) (result.charAt(i) - 'a' + 'A');
                sb.append(c);
            } else {
                sb.append(result.charAt(i));
            }
            i++;
            // At most 36 hex digits are kept, with a space after every 4 and none at the end, so
            // "abcdef12" gives "ABCD EF12".
            if (i == 36) {
                //不超过36个字符
                break;
            }
            if (i == result.length()) {
                //结束不加空格
                break;
            }
            if (i % 4 == 0) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    //是否有温度传感器
    private static boolean hasTempSensor = false;

    public static boolean hasTempSensor() {
        return hasTempSensor;
    }

    public static void setHasTempSensor(boolean hasTempSensor) {
        ControlDataSourceGlobalUtil.hasTempSensor = hasTempSensor;
    }

    private static boolean isSendMixScreen = false;

    public static boolean isSendMixScreen() {
        return isSendMixScreen;
    }

    public static void setIsSendMixScreen(boolean isSendMixScreen) {
        ControlDataSourceGlobalUtil.isSendMixScreen = isSendMixScreen;
    }

    private static boolean isRoadMeasInFront = false;

    public static boolean isIsRoadMeasInFront() {
        return isRoadMeasInFront;
    }

    public static void setIsRoadMeasInFront(boolean isRoadMeasInFront) {
        ControlDataSourceGlobalUtil.isRoadMeasInFront = isRoadMeasInFront;
    }
}
