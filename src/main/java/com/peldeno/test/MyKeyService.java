package com.peldeno.test;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.ToastUtil;

/**
 * Used only to filter key events; accessibility events and interrupts are ignored.
 */
public class MyKeyService extends AccessibilityService {
    private static final String TAG = "MyKeyService";

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onCreate() {
        Log.e(TAG, "keyservice::onCreate");
        super.onCreate();
    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        Log.e(TAG+"Key", event.getKeyCode()+","+event.getAction());
        int action = event.getAction();
        int keyCode = event.getKeyCode();


        Log.e("MyKeyService", ProgramConfigWrapper.GetInstance(null).isMixBack()+"");
        // Key code 132 toggles between two apps, with isMixBack as the state. When it is false,
        // the first package is launched and the flag becomes true. When it is true, the second is
        // launched and the flag becomes false.
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_F2) {
            PackageManager packageManager = getPackageManager();
            if (!ProgramConfigWrapper.GetInstance(this).isMixBack()) {
                Intent intent = packageManager.getLaunchIntentForPackage("com.apowersoft.mirror");
                // The flag only flips when the target app is installed, so a missing app leaves
                // the state unchanged.
                if (intent != null) {
                    startActivity(intent);
                    Log.e("MyKeyService","唤醒投屏软件");
                    ProgramConfigWrapper.GetInstance(this).setMixBack(true);
                } else {
                    ToastUtil.showToast(this,"未安装投屏软件");
                }
            } else {
                Intent intent_SouthSurvey = packageManager.getLaunchIntentForPackage("com.peldeno.surveystarExpand");
                if (intent_SouthSurvey != null && ProgramConfigWrapper.GetInstance(this).isMixBack()) {
                    startActivity(intent_SouthSurvey);
                    Log.e("MyKeyService","唤醒测绘之星");
                    ProgramConfigWrapper.GetInstance(this).setMixBack(false);
                }
            }
            // Only the down event of key 132 is consumed. Its up event and all other keys pass
            // through.
            return true;
        }
        return false;
    }
}
