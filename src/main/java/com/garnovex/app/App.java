/*
 * Holds app-wide static state and runs one-time startup and shutdown for the application. onCreate
 * copies the name, debug flag and product number into AppInfo and initialises MMKV storage. It
 * then sets the software directory, points crash and SQLite temporary files at folders under the
 * temp directory, initialises registered modules and the coordinate system workspace, and finally
 * broadcasts an app-start intent. The post helpers queue work on a looper, by default the main
 * one.
 */
package com.garnovex.app;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.system.ErrnoException;
import android.system.Os;

import com.garnovex.app.model.system.SystemDirectory;
import com.garnovex.component.AppInfo;
import com.garnovex.component.Module;
import com.garnovex.component.ModuleManager;
import com.garnovex.core.transform.CoordinateTransformUtil;
import com.garnovex.utils.android.CrashUtils;
import com.garnovex.utils.android.PackageUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class App {
    /**
     * Default only; onCreate overwrites it with the caller's name before copying it into AppInfo.
     */
    public static String SoftwareName = "RTK_SURVEY";
    public static Application app;
    /**
     * Not a parameter of onCreate; this value is what gets copied into AppInfo.productNumber.
     */
    public static int productNumber = 20001;
    public static ModuleManager moduleManager = ModuleManager.instance;

    private App() {
    }

    public static boolean isBuildDebug() {
        return AppInfo.debug;
    }

    /**
     * App.app is assigned first because setCrashTmpDir passes it to CrashUtils; both temp folders
     * are derived only after setSoftwareDirectory has run.
     */
    public static void onCreate(Application app, String softwareName, boolean buildDebug) {
        App.app = app;
        App.SoftwareName = softwareName;
        AppInfo.app = App.app;
        AppInfo.debug = buildDebug;
        AppInfo.productNumber = App.productNumber;
        AppInfo.softwareName = App.SoftwareName;
        PackageUtils.setBuildDebug(AppInfo.debug);
        MMKV.initialize(App.app);
        SystemDirectory.setSoftwareDirectory(AppInfo.softwareName);
        setCrashTmpDir(SystemDirectory.getTempDirectory() + "/CRASH_TMPDIR");
        setSqliteTmpDir(SystemDirectory.getTempDirectory() + "/SQLITE_TMPDIR");
        moduleManager.init(App.app);
        CoordinateTransformUtil.initCRSDefaultWorkspace(App.app, null);
        App.app.sendBroadcast(new Intent("com.garnovex.APP_START"));
    }

    public static void onTerminate(Application app) {
        moduleManager.unInit(app);
    }

    public static void registerModule(Module module) {
        moduleManager.register(module);
    }

    public static void setCrashTmpDir(String tmpDir) {
        CrashUtils.init(tmpDir, null, app);
    }

    public static void setSqliteTmpDir(String tmpDir) {
        // Os.setenv exists only from API 21, so on older devices this does nothing. If the folder
        // is missing and mkdirs fails, the variable is left unset.
        if (Build.VERSION.SDK_INT >= 21) {
            File file = new File(tmpDir);
            boolean exists = file.exists();
            if (!exists) exists = file.mkdirs();
            if (exists) {
                try {
                    // Overwrite is true, so any SQLITE_TMPDIR already set is replaced; SQLite
                    // reads this variable to choose where it writes temporary files.
                    Os.setenv("SQLITE_TMPDIR", tmpDir, true);
                } catch (ErrnoException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean post(Runnable r) {
        return post(Looper.getMainLooper(), r);
    }

    /**
     * Returns false for a null looper or runnable; otherwise a fresh Handler is made per call and
     * its post result is returned.
     */
    public static boolean post(Looper looper, Runnable r) {
        if (null != looper && null != r) {
            return (new Handler(looper)).post(r);
        } else {
            return false;
        }
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return postDelayed(Looper.getMainLooper(), r, delayMillis);
    }

    public static boolean postDelayed(Looper looper, Runnable r, long delayMillis) {
        if (null != looper && null != r) {
            return (new Handler(looper)).postDelayed(r, delayMillis);
        } else {
            return false;
        }
    }
}
