package com.peldeno.test;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

/**
 * Turns MyKeyService on or off through the secure accessibility settings. Writing these settings
 * needs permission to change secure settings.
 */
public class AccessibilityUtils {
    private static final String TAG = "AccessibilityUtils";

    //关闭辅助功能服务开关
    public static void autoCloseAccessibilityService(Context context) {
        if (isStartAccessibilityServiceEnable(context)) {
            String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // The stored value is a colon-separated list of flattened component names. The entry
            // is removed together with its leading colon.
            enabledServicesSetting = enabledServicesSetting.replace(":" + new ComponentName(context.getPackageName(), MyKeyService.class.getCanonicalName()).flattenToString(), "");

            Settings.Secure.putString(context.getContentResolver(),Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, enabledServicesSetting);
            Log.e(TAG, "autoCloseAccessibilityService:CLOSE ACCESSIBILITY SUCCESS!");
        }
    }

    //打开辅助功能服务开关
    public static void autoOpenAccessibilityService(Context context) {
        if (!isStartAccessibilityServiceEnable(context)) {
            String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // flattenToString gives the full "package/class" form, the same form
            // isStartAccessibilityServiceEnable builds and compares against.
            String newServiceName = new ComponentName(context.getPackageName(), MyKeyService.class.getCanonicalName()).flattenToString();
            if (enabledServicesSetting == null || !enabledServicesSetting.contains(newServiceName)) {
                enabledServicesSetting = enabledServicesSetting + ":" + newServiceName;
            }
            Settings.Secure.putString(context.getContentResolver(),Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, enabledServicesSetting);
            // Listing the service is not enough. The global accessibility switch must also be 1.
            Settings.Secure.putInt(context.getContentResolver(),Settings.Secure.ACCESSIBILITY_ENABLED, 1);

            Log.e(TAG, "autoCloseAccessibilityService:OPEN ACCESSIBILITY SUCCESS!");
        }
    }

    //判断辅助功能是否开启
    public static boolean isStartAccessibilityServiceEnable(Context context) {
        // Built by hand in the same "package/class" form that ComponentName.flattenToString
        // produces.
        String serviceId = context.getPackageName() + "/" + MyKeyService.class.getCanonicalName();
        int accessibilityEnabled = 0;
        // If ACCESSIBILITY_ENABLED is missing, the value stays 0 and the service counts as off.
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        // Returns true only when the global switch is 1 and the colon-separated list holds this
        // service, compared ignoring case.
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    if (accessibilityService.equalsIgnoreCase(serviceId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
