package com.peldeno.ui.activity.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peldeno.config.CustomApplication;
import com.peldeno.utils.keyFunc.KeyFuncManager;

/**
 * Root of the app's screens and popup menus. Each instance is kept in the application's activity
 * list while it lives, and hardware keys go to KeyFuncManager first.
 */
public class BaseActivity extends AppCompatActivity {

    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof CustomApplication) {
            ((CustomApplication) getApplication()).addActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Only taken out of the list; removeActivity would also finish it.
        if (getApplication() instanceof CustomApplication) {
            ((CustomApplication) getApplication()).getActivities().remove(this);
        }
        super.onDestroy();
    }

    /**
     * Only the launcher answers true; the drawer then opens the main menu instead of going back.
     */
    public boolean isMainActivity() {
        return false;
    }

    /**
     * A key that KeyFuncManager handles is consumed and skips the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyFuncManager.getInstance(getApplicationContext()).responseKeyEvent(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null or empty text is ignored. One Toast is reused, so new text replaces the text of the
     * current toast.
     */
    public void ShowTipsInfo(String strContent) {
        if (strContent == null || strContent.isEmpty()) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        mToast.setText(strContent);
        mToast.show();
    }

    /**
     * An id that is not a TextView is ignored, and null text is shown as empty.
     */
    public void setControlTxt(int nControlID, String strText) {
        if (findViewById(nControlID) instanceof TextView) {
            ((TextView) findViewById(nControlID)).setText(strText == null ? "" : strText);
        }
    }

    /**
     * Null or unparsable text yields 0.
     */
    public double StringToDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
