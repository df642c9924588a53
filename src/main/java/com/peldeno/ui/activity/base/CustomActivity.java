package com.peldeno.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.peldeno.config.CustomApplication;
import com.peldeno.utils.keyFunc.KeyFuncManager;

/**
 * Base of the older screens, which use the framework action bar. Like BaseActivity, each instance is
 * kept in the application's activity list while it lives, and hardware keys go to KeyFuncManager
 * first.
 */
public class CustomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof CustomApplication) {
            ((CustomApplication) getApplication()).addActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (getApplication() instanceof CustomApplication) {
            ((CustomApplication) getApplication()).getActivities().remove(this);
        }
        super.onDestroy();
    }

    public boolean isMainActivity() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyFuncManager.getInstance(getApplicationContext()).responseKeyEvent(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
