// Stand-in for org.cocos2dx.lib.Cocos2dxHelper (engine-wide state of the cocos2d-x engine inside
// the MxDraw CAD engine; not available here). It holds the static fields the app fills by
// reflection and answers the static calls it makes; the native parts do nothing.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.os.IBinder;

@SuppressWarnings("unused")
public class Cocos2dxHelper {

    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void runOnGLThread(Runnable r);
    }

    private static Cocos2dxHelperListener sCocos2dxHelperListener;
    private static AssetManager sAssetManager;
    private static String sAssetsPath;
    private static String sPackageName;
    private static Activity sActivity;
    private static Cocos2dxMusic sCocos2dMusic;
    private static Object sVibrateService;
    private static boolean sInited = false;

    /** Connection to the optional game input service; nothing is done with it here. */
    private static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private static void nativeSetAudioDeviceInfo(boolean isSupportLowLatency, int deviceSampleRate, int audioBufferSizeInFrames) {
    }

    private static void nativeSetContext(Context context, AssetManager assetManager, int dpi) {
    }

    /** Screen density of the activity set, or 160 (the baseline) without one. */
    public static int getDPI() {
        if (sActivity != null) {
            return sActivity.getResources().getDisplayMetrics().densityDpi;
        }
        return 160;
    }
}
