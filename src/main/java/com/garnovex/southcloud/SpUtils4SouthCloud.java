/*
 * Persists the login session, token lifetime, membership, menu permissions, authorization data and
 * two encrypted timestamps in one SharedPreferences file named "SouthCloud_Component", all through
 * static getters and setters. Every access goes through getSPUtils, which builds the shared
 * SPUtils instance on first use and can point it at another package's preferences file. Login
 * state is derived rather than stored: setToken4S4a stamps the login time, and getIsLogin combines
 * the token with getIsTokenTimeout, which reads that stamp and the stored lifetime. setLogout
 * resets the session keys together.
 */
package com.garnovex.southcloud;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garnovex.component.AppInfo;
import com.garnovex.southcloud.bean.vip.MemberInfoHttpBean;
import com.garnovex.southcloud.bean.vip.UserAuthorizationInfoBean;
import com.garnovex.southcloud.network.ApiConfig;
import com.garnovex.southcloud.network.utils.HttpDecryptUtils;
import com.garnovex.sthcloud.common.encrypt.util.AES;
import com.garnovex.utils.android.LogUtils;
import com.garnovex.utils.reflect.joor.Reflect;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

public class SpUtils4SouthCloud {

    private static final String TAG = "SouthCloud-" + SpUtils4SouthCloud.class.getSimpleName();

    private static final String AUTO_LOGIN = "auto_login";
    private static final String LAST_LOGIN_TIME = "last_login_time";
    private static final String TOKEN_S4A = "token_s4a";
    private static final String REFRESH_TOKEN_S4A = "refresh_token_s4a";
    private static final String USER_MOBILE = "user_mobile";
    private static final String USER_INFO_S4A = "user_info_s4a";
    public static final String USER_MEMBER_SHIP = "user_member_ship";
    private static final String MNEU_PERMISSIONS = "menu_permissions";
    private static final String TOKEN_EXPIRES_IN = "token_expires_in";
    //授权状态保存
    public static final String USER_AUTH_INFO = "user_auth_info";

    /**
     * Held in memory only and never written to preferences, so it starts as false in each process;
     * volatile makes a value set through setRefreshingToken visible to threads calling
     * isRefreshingToken.
     */
    private static volatile boolean refreshingToken = false;

    /**
     * The setters pass this array to AES.encrypt and the getters pass it to AES.decrypt for both
     * timestamps, so both sides of each pair must use the same array.
     */
    private static final byte[] LAST_AUTH_TIME_KEY = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    private static SPUtils instance = null;

    public static boolean getIsAutoLogin() {
        return getSPUtils().getBoolean(AUTO_LOGIN, false);
    }

    /**
     * Both conditions are needed: a non-empty stored token and an unexpired login stamp. After
     * setLogout the token is empty, so the result is false even when the stamp is recent.
     */
    public static boolean getIsLogin() {
        boolean isTokenEmpty = ObjectUtils.isEmpty(getSPUtils().getString(TOKEN_S4A));
        boolean isTokenExpired=getIsTokenTimeout();
        boolean isLogin= !isTokenEmpty && !isTokenExpired;
        LogUtils.ed(TAG, "获取是否登录："+isLogin+"，isTokenEmpty："+isTokenEmpty+"，isTokenTimeout："+isTokenExpired);
        return isLogin;
    }

    public static boolean getIsTokenTimeout(){
        long last_login_time=getSPUtils().getLong(LAST_LOGIN_TIME,0L);
        // Example: with the default lifetime of 86400 seconds the limit is 86,400,000 ms, so a
        // token stamped at 10:00 counts as expired once more than a day has passed. A missing
        // stamp (0) always counts as expired. The 1000L factor turns the product into a long, so
        // large lifetimes do not overflow int.
        boolean isExpired = (last_login_time<=0)|| (System.currentTimeMillis() - last_login_time > getTokenExpiresIn() * 1000L);
        return isExpired;
    }

    /**
     * Reverses setLastOfflineTime: Base64 without line wraps, then AES decryption to the decimal
     * digits of the time. A missing or empty entry gives 0, and text that is not a valid long
     * makes Long.parseLong throw NumberFormatException.
     */
    public static long getLastOfflineTime() {
        String lastLastTimeCipher = getSPUtils().getString("last_offline_time");
        if (lastLastTimeCipher != null && lastLastTimeCipher.length() > 0) {
            byte[] encrypt = Base64.decode(lastLastTimeCipher, Base64.NO_WRAP);
            byte[] decrypt = AES.decrypt(encrypt, LAST_AUTH_TIME_KEY);
            long time = Long.parseLong(new String(decrypt));
            return time;
        } else {
            return 0L;
        }
    }

    public static long getLastTime() {
        String lastLastTimeCipher = getSPUtils().getString("last_time");
        if (lastLastTimeCipher != null && lastLastTimeCipher.length() > 0) {
            byte[] encrypt = Base64.decode(lastLastTimeCipher, Base64.NO_WRAP);
            byte[] decrypt = AES.decrypt(encrypt, LAST_AUTH_TIME_KEY);
            long time = Long.parseLong(new String(decrypt));
            return time;
        } else {
            return 0L;
        }
    }

    @Nullable
    public static MemberInfoHttpBean.MemberInfo getMemberShipInfo() {
        String json = getSPUtils().getString(USER_MEMBER_SHIP);
        if (json != null && json.length() > 0) {
            return GsonUtils.fromJson(json, MemberInfoHttpBean.MemberInfo.class);
        } else {
            return null;
        }
    }

    /**
     * The "{}" default applies only when the key was never written. After setLogout the stored
     * empty string is returned as it is.
     */
    public static String getMemberShipInfoJson() {
        return getSPUtils().getString(USER_MEMBER_SHIP, "{}");
    }

    public static String getMenuPermissions() {
        return getSPUtils().getString(MNEU_PERMISSIONS);
    }

    public static String getRefreshToken4S4a() {
        return getSPUtils().getString(REFRESH_TOKEN_S4A);
    }

    /**
     * Synchronized, so concurrent first calls create a single instance. When SouthCloudHelper
     * names a package and the code runs as a plugin or the app's own package differs from it, a
     * context for that package is opened (from the host app inside a plugin, if one is set).
     * Reflection then replaces SPUtils's "sp" field and its cache entry, so reads and writes go to
     * that package's file. If the package is not found, the exception is only printed and the
     * local file stays in use.
     */
    private synchronized static SPUtils getSPUtils() {
        if (instance == null) {
            instance = SPUtils.getInstance("SouthCloud_Component", Context.MODE_MULTI_PROCESS);
            Context ctx = AppInfo.app;
            if (null != ctx && !TextUtils.isEmpty(SouthCloudHelper.instance.packageName)
                    && (AppInfo.inPlugin || !ctx.getPackageName().equals(SouthCloudHelper.instance.packageName))) {
                try {
                    ctx = AppInfo.inPlugin && AppInfo.hostApp != null ? AppInfo.hostApp : AppInfo.app;
                    Context c = ctx.createPackageContext(SouthCloudHelper.instance.packageName, Context.CONTEXT_IGNORE_SECURITY);
                    if (c != null) {
                        Reflect.on(instance).set("sp", c.getSharedPreferences("SouthCloud_Component", Context.MODE_MULTI_PROCESS));
                        // 用指向目标包sp的实例替换缓存中的实例
                        ((Map<String, SPUtils>) Reflect.onClass(SPUtils.class).get("SP_UTILS_MAP")).put("SouthCloud_Component", instance);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }

    public static String getToken4S4a() {
        return getSPUtils().getString(TOKEN_S4A);
    }

    public static int getTokenExpiresIn() {
        return getSPUtils().getInt(TOKEN_EXPIRES_IN,86400);
    }

    /**
     * The stored text goes through HttpDecryptUtils with ApiConfig.RSA_PRIVATE_KEY.
     * setUserAuthorizationInfo writes its argument unchanged, so callers must store the string in
     * the form that decryption expects.
     */
    @Nullable
    public static UserAuthorizationInfoBean getUserAuthorizationInfo() {
        String json = getSPUtils().getString(USER_AUTH_INFO);
        if (json != null && json.length() > 0) {
            return HttpDecryptUtils.decryUserAuthorizationInfoBean(json, ApiConfig.RSA_PRIVATE_KEY);
        } else {
            return null;
        }
    }

    public static String getUserInfo4S4a() {
        return getSPUtils().getString(USER_INFO_S4A);
    }

    public static String getUserMobile() {
        return getSPUtils().getString(USER_MOBILE);
    }

    public static boolean isRefreshingToken() {
        return refreshingToken;
    }

    /**
     * With the true argument SPUtils commits synchronously. Setters that omit it (membership,
     * authorization info and both timestamps) write asynchronously through apply.
     */
    public static void setAutoLogin(boolean autoLogin) {
        getSPUtils().put(AUTO_LOGIN, autoLogin, true);
    }

    /**
     * Stores the decimal digits of time as UTF-8 bytes, AES-encrypted and Base64-encoded without
     * wraps. setLastTime uses the same scheme under "last_time", and each getter reverses its own
     * entry.
     */
    public static void setLastOfflineTime(long time) {
        byte[] encrypt = AES.encrypt(String.valueOf(time).getBytes(StandardCharsets.UTF_8), LAST_AUTH_TIME_KEY);
        String s = Base64.encodeToString(encrypt, Base64.NO_WRAP);
        getSPUtils().put("last_offline_time", s);
    }

    public static void setLastTime(long time) {
        byte[] encrypt = AES.encrypt(String.valueOf(time).getBytes(StandardCharsets.UTF_8), LAST_AUTH_TIME_KEY);
        String s = Base64.encodeToString(encrypt, Base64.NO_WRAP);
        getSPUtils().put("last_time", s);
    }

    /**
     * Turns auto-login off and empties the token, refresh token, user info, membership and
     * authorization info. Menu permissions become an empty JSON array ("[]") and the lifetime
     * returns to its default. The user mobile, login stamp and both encrypted timestamps are left
     * untouched.
     */
    public static void setLogout() {
        setAutoLogin(false);
        setToken4S4a("");
        setRefreshToken4S4a("");
        setUserInfo4S4a("");
        setMemberShipInfo("");
        setUserAuthorizationInfo("");
        setMenuPermissions(GsonUtils.toJson(new ArrayList<>()));
        setTokenExpiresIn(86400);
    }

    public static void setMemberShipInfo(String memberShip) {
        getSPUtils().put(USER_MEMBER_SHIP, memberShip);
    }

    public static void setMenuPermissions(String menuPermissions) {
        getSPUtils().put(MNEU_PERMISSIONS, menuPermissions, true);
    }

    public static void setRefreshToken4S4a(String refreshToken) {
        getSPUtils().put(REFRESH_TOKEN_S4A, refreshToken, true);
    }

    public static void setRefreshingToken(boolean refreshingToken) {
        SpUtils4SouthCloud.refreshingToken = refreshingToken;
    }

    /**
     * The log shows an empty token as empty and any other token only as asterisks. Only a
     * non-empty token rewrites LAST_LOGIN_TIME, so each such write restarts the expiry clock,
     * while clearing the token leaves the old stamp in place.
     */
    public static void setToken4S4a(String token) {
        getSPUtils().put(TOKEN_S4A, token, true);
        LogUtils.ed(TAG,"设置token："+(TextUtils.isEmpty(token) ? "" : "******"));
        if (!TextUtils.isEmpty(token)) {
            getSPUtils().put(LAST_LOGIN_TIME, System.currentTimeMillis(), true);
        }
    }

    public static void setTokenExpiresIn(int seconds){
        getSPUtils().put(TOKEN_EXPIRES_IN,seconds,true);
    }

    public static void setUserAuthorizationInfo(String code) {
        getSPUtils().put(USER_AUTH_INFO, code);
    }

    public static void setUserInfo4S4a(String info) {

        getSPUtils().put(USER_INFO_S4A, info, true);
    }

    public static void setUserMobile(String phone) {

        getSPUtils().put(USER_MOBILE, phone, true);
    }

}
