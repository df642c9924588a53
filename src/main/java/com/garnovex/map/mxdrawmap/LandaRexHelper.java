/*
 * Static glue that prepares the LandaRex CAD engine for an activity. init creates the work folders
 * under sWorkDir, copies fonts and mxcode.bin out of the APK assets, loads the native library,
 * then fills Cocos2dxHelper's private static state by reflection before starting the engine. The
 * map view is attached separately, through initLandaRexMapView or setLandaRexMapView. doCommand
 * and doThreadCommand need that view because they queue native calls onto its GL thread. All state
 * is static and shared, and unInit clears the activity and view references.
 */
package com.garnovex.map.mxdrawmap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.text.TextUtils;

import com.LandaRex.LandaRexActivity;
import com.LandaRex.MxFunction;
import com.enhance.gameservice.IGLInputService;
import com.loopj.android.http.AsyncHttpClient;
import com.garnovex.utils.ThreadPoolManager;
import com.garnovex.utils.file.AssetsFileHelper;
import com.garnovex.utils.reflect.joor.Reflect;

import java.io.File;
import java.io.FileFilter;

import org.cocos2dx.lib.Cocos2dxBitmap;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxMusic;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class LandaRexHelper extends LandaRexActivity {
    /**
     * Created with new when the class loads, and used only as the activity handed to
     * Cocos2dxRenderer in initLandaRexMapView.
     */
    static LandaRexHelper sHelper = new LandaRexHelper();

    // 工作区路径
    static String sWorkDir;

    // 用户文件路径
    static String sUserFileDir;

    /**
     * Set by init and cleared by unInit; the asset copy helpers and the dialog listener read it.
     */
    static Activity sActivity;

    // Set once libmxdrawobj.so has been loaded
    private static boolean sNativeLoaded;

    /**
     * Target of doCommand, doThreadCommand and the Cocos2dxHelper GL-thread listener; while it is
     * null, commands are logged and dropped.
     */
    public static LandaRexMapViewImp sLandaRexMapView;

    /**
     * Copies assets/<assetName> into the work folder under the name fileName and returns the path
     * the helper reports; sActivity and sWorkDir must already be set, so call it only after init
     * has assigned them.
     */
    public static String copyAssetsFileToSdcard2(String assetName, String fileName) {
        String path = AssetsFileHelper.CopyResourceFileToDir(sActivity,
                sWorkDir + "/",
                fileName,
                "/assets/" + assetName, false);
        return path;
    }


    /**
     * Same copy using the asset name as the target name, e.g. "mxcode.bin" goes from
     * /assets/mxcode.bin to <sWorkDir>/mxcode.bin.
     */
    public static String copyAssetsFileToSdcard2(String fileName) {
        String path = AssetsFileHelper.CopyResourceFileToDir(sActivity,
                sWorkDir + "/",
                fileName,
                "/assets/" + fileName, false);
        return path;
    }

    /**
     * Copies a font from assets/fonts into <sWorkDir>/fonts, which createMxCadDir must have
     * created first.
     */
    public static String copyShxFile2(String shxFileName) {
        String sResPath = "/assets/fonts/" + shxFileName;
        String sFontPath = sWorkDir + "/fonts/";
        String path = AssetsFileHelper.CopyResourceFileToDir(sActivity,
                sFontPath,
                shxFileName,
                sResPath, false);
        return path;
    }

    /**
     * Uses mkdir rather than mkdirs, so the work folder's parent must already exist, and the work
     * folder is made before mxbuf and fonts because they live inside it; a failed mkdir is not
     * reported.
     */
    public static void createMxCadDir() {
        File workDir = new File(sWorkDir);
        if (!workDir.exists()) {
            workDir.mkdir();
        }

        String sMxBufPath = sWorkDir + "/mxbuf";
        File mxBufDir = new File(sMxBufPath);
        if (!mxBufDir.exists()) {
            mxBufDir.mkdir();
        }

        String sFontsPath = sWorkDir + "/fonts";
        File fontsDir = new File(sFontsPath);
        if (!fontsDir.exists()) {
            fontsDir.mkdir();
        }
    }


    /**
     * Removes files whose names start with etilqs_ from the root of external storage, on a
     * ThreadPoolManager task so the caller does not wait; each file is deleted inside the filter
     * as the entry is visited.
     */
    public static void deleteEtilqs() {
        String sMxBufPath = Environment.getExternalStorageDirectory().getPath();
        if (TextUtils.isEmpty(sMxBufPath)) {
            return;
        }
        final File dir = new File(sMxBufPath);
        if (dir.exists()) {
            ThreadPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    dir.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            if (pathname.isFile() && pathname.getName().startsWith("etilqs_")) {
                                if (pathname.exists()) {
                                    pathname.delete();
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                }
            });
        }
    }

    public static void setLandaRexMapView(LandaRexMapViewImp landaRexMapView) {
        sLandaRexMapView = landaRexMapView;
    }

    /**
     * Queues native command iCommand onto the map view's GL thread, so the caller returns before
     * it runs.
     */
    public static void doCommand(final int iCommand) {
        if (sLandaRexMapView == null) {
            AsyncHttpClient.log.e("LandaRexHelper.sLandaRexMapView == null", "");
        } else {
            sLandaRexMapView.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    MxFunction.ndoCommand(iCommand);
                }
            });
        }
    }

    /**
     * Same as doCommand but calls ndoThreadCommand on the GL thread.
     */
    public static void doThreadCommand(final int iCommand) {
        if (sLandaRexMapView == null) {
            AsyncHttpClient.log.e("LandaRexHelper.sLandaRexMapView == null", "");
        } else {
            sLandaRexMapView.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    MxFunction.ndoThreadCommand(iCommand);
                }
            });
        }
    }


    // 设置工作区路径
    public static void setWorkDir(String workDir, String userFileDir) {
        sWorkDir = workDir;
        sUserFileDir = userFileDir;
        // Before the native library loads, the paths are only stored and init passes them to
        // MxFunction.initWorkDir; after loading they are forwarded at once.
        if (sNativeLoaded) {
            MxFunction.initWorkDir(workDir, userFileDir);
        }
    }

    // 获取工作区路径
    public static String getWorkDir() {
        return sWorkDir;
    }

    // 初始化MxDrawMapView
    public static void initLandaRexMapView(LandaRexMapViewImp landaRexMapView) {
        sLandaRexMapView = landaRexMapView;

        int[] glContextAttrs = LandaRexGLSurfaceView.getGLContextAttrs();
        // A positive fourth context attribute switches the surface holder to a translucent pixel
        // format; the same attributes feed the EGL config chooser.
        if (glContextAttrs[3] > 0) {
            sLandaRexMapView.getGlView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        sLandaRexMapView.getGlView().setEGLConfigChooser(new LandaRexGLSurfaceView.LandaRexEGLConfigChooser(glContextAttrs));

        Cocos2dxRenderer glViewRenderer = new Cocos2dxRenderer();
        glViewRenderer.setCocos2dxActivity(sHelper);
        sLandaRexMapView.getGlView().setCocos2dxRenderer(glViewRenderer);
    }

    /**
     * Order matters. Folders first, then assets copied into them, then the native library loaded
     * before any MxFunction call, then the Cocos2dxHelper state, and initLandaRex last.
     */
    public static void init(Activity activity) {
        sActivity = activity;

        // A work folder chosen earlier with setWorkDir is kept; only an empty one falls back to
        // <external storage>/LandaRex.
        if (TextUtils.isEmpty(sWorkDir)) {
            sWorkDir = Environment.getExternalStorageDirectory() + "/LandaRex";
        }
        // Turns a null user folder into an empty string, so initWorkDir below gets "" instead of
        // null.
        if (sUserFileDir == null) {
            sUserFileDir = "";
        }

        // 创建工作区文件目录
        createMxCadDir();
        // 字体文件拷贝到工作区
        copyShxFile2("hztxt.shx");
        copyShxFile2("txt.shx");
        copyShxFile2("tssdeng.shx");
        copyShxFile2("simplex.shx");
        copyShxFile2("tahoma.ttf");
        // 复制mxcode到工作区
        copyAssetsFileToSdcard2("mxcode.bin");
        // 加载libmxdrawobj.so
        try {
            // On failure sNativeLoaded stays false and init returns before any MxFunction or
            // Cocos2dxHelper setup, so setWorkDir will not call native code either.
            System.loadLibrary("mxdrawobj");
            sNativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            // Without the native engine the CAD view stays empty (MxFunction reports no drawing).
            AsyncHttpClient.log.e("LandaRexHelper", "mxdrawobj not loaded: " + e.getMessage());
            return;
        }
        // 初始化MxDraw
        MxFunction.initWorkDir(sWorkDir, sUserFileDir);
        MxFunction.initUserInfo(null, null);


        // Check for a low latency audio feature
        boolean hasLowLatencyFeature =
                sActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
        // Cocos2dxHelper的私有静态字段通过反射初始化
        Reflect reflect = Reflect.onClass(Cocos2dxHelper.class);
        // Fields are set by name, so each string must match a private static field of
        // Cocos2dxHelper.
        reflect.set("sCocos2dxHelperListener",
                new Cocos2dxHelper.Cocos2dxHelperListener() {
                    @Override
                    public void showDialog(String title, String message) {
                        // Dialogs requested after unInit has cleared sActivity are skipped.
                        if (sActivity != null) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(sActivity);
                            alertDialogBuilder.setTitle(title).
                                    setMessage(message)
                                    .setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });

                            // Create the alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                    }

                    @Override
                    public void runOnGLThread(final Runnable r) {
                        if (sLandaRexMapView != null) {
                            sLandaRexMapView.runOnGLThread(r);
                        }
                    }
                });
        reflect.set("sAssetManager", sActivity.getAssets());
        reflect.set("sAssetsPath", sActivity.getApplicationInfo().sourceDir);
        reflect.set("sPackageName", sActivity.getApplicationInfo().packageName);
        reflect.set("sActivity", sActivity);
        reflect.set("sCocos2dMusic", new Cocos2dxMusic(sActivity.getApplicationContext()));
        reflect.call("nativeSetAudioDeviceInfo", hasLowLatencyFeature, 44100, 192);
        // getDPI runs first because its result is an argument to nativeSetContext.
        int i = reflect.call("getDPI").get();
        reflect.call("nativeSetContext", sActivity.getApplicationContext(), sActivity.getAssets(), i);
        reflect.set("sVibrateService", sActivity.getSystemService(Context.VIBRATOR_SERVICE));
        reflect.set("sInited", true);
        // init bitmap context
        Cocos2dxBitmap.setContext(sActivity.getApplicationContext());

        // Reuses the ServiceConnection stored in Cocos2dxHelper's connection field to bind the
        // service named after IGLInputService, limited to that package; BIND_AUTO_CREATE is the
        // Context flag inherited through Activity.
        ServiceConnection serviceConnection = (ServiceConnection)reflect.get("connection");
        final Intent intent = new Intent(IGLInputService.class.getName());
        intent.setPackage("com.enhance.gameservice");
        sActivity.getApplicationContext().bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        MxFunction.initLandaRex(true, "ExampleCompanyLtd", "ExampleProductSoftware", "10000000000", "YOUR_LANDAREX_LICENSE_KEY");
    }

    /**
     * Drops the activity references held here and in Cocos2dxHelper and detaches the map view, so
     * later doCommand calls only log. sWorkDir, sUserFileDir and sNativeLoaded keep their values,
     * so a later setWorkDir still reaches native code.
     */
    public static void unInit(){
        // release bitmap context
        Cocos2dxBitmap.setContext(null);

        Reflect reflect = Reflect.onClass(Cocos2dxHelper.class);
        reflect.set("sActivity", null);
        sActivity =null;
        sLandaRexMapView = null;
    }
}
