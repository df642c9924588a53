/*
 * Base activity that subclasses extend for shared screen behaviour: two loading dialogs (default
 * and white style) with an optional timeout, centred toast tips, orientation propagation,
 * status-bar colours, and helpers that set view texts and format lengths and angles. onCreate must
 * run first, because it reads orientation from the launching Intent's extras, hides the action
 * bar, creates the Handler and finds or adds the headless TimerFragment tagged "ProgressTimer"
 * that the loading dialogs rely on. ShowLoadingDialog with a positive delay arms that timer. When
 * onFinish, the XJTimer callback, fires, a timeout tip is shown and both dialogs are hidden
 * without committing state. Every startActivity call copies this activity's orientation and lock
 * flag into the outgoing Intent unless they are already set, so child screens keep the same
 * orientation.
 */
package com.garnovex.ui.activity;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garnovex.ui.R;
import com.garnovex.ui.dialog.SelectTemplateProgressDialog;
import com.garnovex.ui.fragment.TimerFragment;
import com.garnovex.ui.unitsystem.units.AngleData;
import com.garnovex.ui.unitsystem.units.AngleUnit;
import com.garnovex.ui.unitsystem.units.LengthUnitType;
import com.garnovex.ui.utils.BundleClassLoaderFixer;
import com.garnovex.ui.utils.ThemeSwitchUtil;
import com.garnovex.ui.utils.WidgetSettingManager;
import com.garnovex.ui.utils.XJTimer;
import com.garnovex.ui.widget.CustomTitleBar;
import com.garnovex.ui.widget.SettingItemEditTextBarPlus;
import com.garnovex.ui.widget.SettingItemSelectDialogBar;
import com.garnovex.ui.widget.SettingItemTextBar;

public class BaseCustomActivity extends AppCompatActivity implements View.OnClickListener, CustomTitleBar.OnClickListener, Handler.Callback, XJTimer.OnXJTimerListener {

    /**
     * A single toast is kept so that a new tip replaces the one on screen instead of queueing
     * behind it.
     */
    private Toast mToast = null;
    /**
     * Both dialogs are created on their first show and reused afterwards; style 0 is the default
     * look and style 1 the white one.
     */
    private SelectTemplateProgressDialog mLoadingDialog;
    private SelectTemplateProgressDialog mLoadingDialogWhite;
    /**
     * Gates the over-time tip in OnLoadingDialogTimeOut; the dialogs are hidden either way.
     */
    private boolean mIsShowParamSetTimeOutTip = true;
    /**
     * -1 means no click has been recorded yet; both isFastDoubleClick overloads read and update
     * this value.
     */
    private long lastClickTime = -1;
    protected Handler handler;
    /**
     * Overwritten by every Show call and not reset when the dialog is hidden.
     */
    protected int LoadingUnique = -1;
    /**
     * Orientation taken from the launching Intent and forwarded to the activities started from
     * here.
     */
    protected int mOrientation = SCREEN_ORIENTATION_UNSPECIFIED;
    protected boolean mOrientationLocked = false;
    /**
     * True between onPause and onResume.
     */
    private boolean mIsPausing;

    private TimerFragment mTimerFragment;

    /**
     * Intent extra keys that onCreate reads and fitOrientationForStartActivity writes.
     */
    public static final String ORIENTATION = "intOrientation";
    public static final String LOCK_ORIENTATION = "boolOrientationLocked";


    public void HideLoadingDialog() {
        HideLoadingDialog(true);
    }

    /**
     * With isCommit false, the dialog is dismissed with state loss allowed. The timeout path uses
     * this because it may fire after the activity saved its state, when a plain dismiss() would
     * throw.
     */
    public void HideLoadingDialog(boolean isCommit) {
        if (null != mLoadingDialog) {
            // getDialog() is null when the fragment is not showing, so only a shown dialog is
            // dismissed; the timer is cancelled either way.
            if (null != mLoadingDialog.getDialog()) {
                if (!isCommit) {
                    mLoadingDialog.dismissAllowingStateLoss();
                } else {
                    mLoadingDialog.dismiss();
                }
            }
            if (null != mTimerFragment) {
                mTimerFragment.cancelTimer();
            }
        }

        if (null != mLoadingDialogWhite) {
            if (null != mLoadingDialogWhite.getDialog()) {
                if (!isCommit) {
                    mLoadingDialogWhite.dismissAllowingStateLoss();
                } else {
                    mLoadingDialogWhite.dismiss();
                }
            }
            if (null != mTimerFragment) {
                mTimerFragment.cancelTimer();
            }
        }
    }

    /**
     * Reached when the loading timer expires, through onFinish; it hides without committing
     * because the activity may already be stopped.
     */
    public void OnLoadingDialogTimeOut() {
        if (mIsShowParamSetTimeOutTip) {
            ShowTipsInfo(getString(R.string.sthlib_ui_over_time));
        }
        HideLoadingDialog(false);
    }

    /**
     * Restarts the countdown with a new length only when one is already running; with no active
     * timer nothing happens, and a new timeout needs ShowLoadingDialog instead.
     */
    public void ResetLoadingDialogTimer(long delaySecond) {
        if (mTimerFragment != null && mTimerFragment.timerIsRunning()) {
            mTimerFragment.cancelTimer();
            mTimerFragment.setTimerParam(delaySecond, delaySecond);
        }
    }


    public void SetLoadingMessage(String message) {
        if (mLoadingDialog != null) {
            mLoadingDialog.setMessage(message);
        }

        if (mLoadingDialogWhite != null) {
            mLoadingDialogWhite.setMessage(message);
        }
    }

    public void ShowLoadingDialog(int iUnique, String message) {
        ShowLoadingDialog(iUnique, 0, message);
    }

    /**
     * 将LoadingDialog设置为白色样式
     */
    public void ShowLoadingDialogWhiteStyle(int iUnique, String message) {
        ShowLoadingDialogWhiteStyle(iUnique, 0, message);
    }

    public void ShowLoadingDialog(int iUnique, long delaySecond) {
        ShowLoadingDialog(iUnique, delaySecond, "");
    }

    public void ShowLoadingDialog(int iUnique, long delaySecond, String message) {
        LoadingUnique = iUnique;
        if (null == mLoadingDialog) {
            mLoadingDialog = SelectTemplateProgressDialog.newInstance(message, 0);
        }
        // showNow runs the transaction immediately, so setMessage below acts on an attached
        // dialog; the isAdded check stops the same instance from being shown twice.
        if (!mLoadingDialog.isAdded()) {
            mLoadingDialog.showNow(getSupportFragmentManager(), "LoadingFragment");
        }
        mLoadingDialog.setMessage(message);

        // A delay of 0 or less means no timeout. For example, delaySecond 10 arms a 10-second
        // timer that ends in OnLoadingDialogTimeOut. mTimerFragment is only set in onCreate, so
        // this must not run before it.
        if (delaySecond > 0) {
            mTimerFragment.setTimerParam(delaySecond, delaySecond);
        }
    }


    public void ShowLoadingDialogWhiteStyle(int iUnique, long delaySecond) {
        ShowLoadingDialogWhiteStyle(iUnique, delaySecond, "");
    }

    /**
     * Works like ShowLoadingDialog but uses its own dialog instance and fragment tag, so both
     * dialogs can be shown at once, and one HideLoadingDialog closes both.
     */
    public void ShowLoadingDialogWhiteStyle(int iUnique, long delaySecond, String message) {
        LoadingUnique = iUnique;
        if (null == mLoadingDialogWhite) {
            mLoadingDialogWhite = SelectTemplateProgressDialog.newInstance(message, 1);
        }
        if (!mLoadingDialogWhite.isAdded()) {
            mLoadingDialogWhite.showNow(getSupportFragmentManager(), "LoadingWhiteStyleFragment");
        }
        mLoadingDialogWhite.setMessage(message);

        if (delaySecond > 0) {
            mTimerFragment.setTimerParam(delaySecond, delaySecond);
        }

    }


    public void ShowTipsInfo(String tips) {
        // Null or empty tips show nothing.
        if (TextUtils.isEmpty(tips))
            return;

        // From O_MR1 on, a fresh Toast is built for every tip after cancelling the previous one;
        // on older versions one Toast is reused and only its text and duration change.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            if (mToast != null) {
                mToast.cancel();
                mToast = Toast.makeText(BaseCustomActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            }

            if (mToast == null) {
                mToast = Toast.makeText(BaseCustomActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            }
        } else {
            if (mToast == null) {
                mToast = Toast.makeText(BaseCustomActivity.this, "", Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            }

            if (mToast == null)
                return;

            mToast.setText(tips);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    public void ShowTipsInfo(int stringRid) {
        ShowTipsInfo(getString(stringRid));
    }

    /**
     * Every id must exist in the current layout; a null from findViewById would throw here.
     */
    protected void setViewOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            findViewById(viewId).setOnClickListener(this);
        }
    }


    protected boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, which restores fragments from savedInstanceState.
        BundleClassLoaderFixer.fix(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        ThemeSwitchUtil.setBaseTheme(this, 0);
        // Theme and the density hook run before subclasses set their layouts in their own
        // onCreate.
        onAdaptDensity();
        mOrientation = getIntent().getIntExtra(ORIENTATION, SCREEN_ORIENTATION_UNSPECIFIED);
        // A non-negative extra is an explicit ActivityInfo orientation. The default,
        // SCREEN_ORIENTATION_UNSPECIFIED (-1), falls back to the app-wide setting mapped by
        // setScreenOrientation.
        if (mOrientation >= 0) {

            setRequestedOrientation(mOrientation);
        } else {

            setScreenOrientation(WidgetSettingManager.getInstance().getScreenOrientation());
        }

        mOrientationLocked = getIntent().getBooleanExtra(LOCK_ORIENTATION, false);
        // The lock flag is applied after the orientation, so it freezes whatever orientation is
        // current.
        if (mOrientationLocked) {//锁定屏幕
            setRequestedOrientation(SCREEN_ORIENTATION_LOCKED);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Created on the thread running onCreate and delivering to handleMessage, which subclasses
        // override; the base version consumes nothing.
        handler = new Handler(this);

        setNavigationBarColor();
        // After recreation the fragment manager already holds the timer fragment, so it is looked
        // up by tag before a new one is added; this avoids two timers.
        Fragment timeFragment = getSupportFragmentManager().findFragmentByTag("ProgressTimer");

        if (timeFragment instanceof TimerFragment) {
            mTimerFragment = (TimerFragment) timeFragment;
        }

        if (null == mTimerFragment) {
            mTimerFragment = new TimerFragment();
            // The commit is asynchronous, so the fragment may not be attached yet when onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(mTimerFragment, "ProgressTimer").commitAllowingStateLoss();
        }
    }


    @Override
    public void onBack() {
        finish();
    }

    public void onHelpButton() {

    }

    /**
     * Only fills extras the caller did not set, so an orientation placed in the Intent explicitly
     * wins; returns the same Intent.
     */
    public Intent fitOrientationForStartActivity(Intent intent) {
        if (intent != null) {
            if (!intent.hasExtra(ORIENTATION)) {

                intent.putExtra(ORIENTATION, mOrientation);
            }
            if (!intent.hasExtra(LOCK_ORIENTATION)) {

                intent.putExtra(LOCK_ORIENTATION, mOrientationLocked);
            }
        }
        return intent;
    }

    /**
     * Lets any Activity forward orientation; for an activity that is not a BaseCustomActivity, the
     * Intent comes back unchanged.
     */
    public static Intent fitOrientationForStartActivity(Intent intent, Activity activity) {
        if (intent != null) {

            if (activity instanceof BaseCustomActivity) {
                BaseCustomActivity des = ((BaseCustomActivity) activity);
                des.fitOrientationForStartActivity(intent);
            }
        }
        return intent;
    }

    @Override
    public void startActivity(Intent intent) {
        // Running the copy more than once is harmless because extras that already exist are kept.
        super.startActivity(fitOrientationForStartActivity(intent));
    }


    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(fitOrientationForStartActivity(intent), options);
    }

    @Override
    public void onClick(View v) {

    }

    //供子类重写，进行屏幕密度适配
    protected void onAdaptDensity() {
    }

    @Override
    public void onFinish() {
        // Timeout handling runs first, then the timer is cancelled so it does not fire again.
        OnLoadingDialogTimeOut();
        if (null != mTimerFragment)
            mTimerFragment.cancelTimer();
    }

    @Override
    public void onTick() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    /**
     * Debounce with a fixed 500 ms window. For example, calls at t=1000 and t=1300 return false
     * then true, and lastClickTime stays 1000. A call at 1600 then returns false (600 > 500) and
     * moves the time to 1600. A negative gap, from the clock moving back, also resets it.
     */
    public boolean isFastDoubleClick() {
        if (lastClickTime < 0) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 500) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * Same rule with a window chosen by the caller; both overloads share lastClickTime, so mixing
     * them compares against the same timestamp.
     */
    public boolean isFastDoubleClick(long delayTime) {
        if (lastClickTime < 0) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= delayTime) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {

        super.onPause();
        mIsPausing = true;
    }


    @Override
    protected void onResume() {

        super.onResume();
        mIsPausing = false;
    }

    public boolean isPausing() {
        return mIsPausing;
    }

    public TimerFragment getTimer() {
        return mTimerFragment;
    }

    /**
     * The cast is unchecked: a wrong T throws ClassCastException at the call site, and a missing
     * id throws NullPointerException when isClick is true.
     */
    public <T extends View> T findViewById(@IdRes int id, boolean isClick) {

        View view = findViewById(id);
        if (isClick) {
            view.setOnClickListener(this);
        }

        return (T) view;
    }

    public void setControlButton(int nID, String strText) {
        // A view of another type is skipped through the caught ClassCastException, and null text
        // becomes empty; the two methods below follow the same pattern.
        try {
            Button tmpButton = findViewById(nID);
            if (tmpButton != null) {
                if (strText == null)
                    strText = "";
                tmpButton.setText(strText);
            }
        } catch (ClassCastException e) {
            return;
        }
    }

    public void setControlText(int nID, String strText) {
        try {
            TextView tmpTextView = findViewById(nID);
            if (tmpTextView != null) {
                if (strText == null)
                    strText = "";
                tmpTextView.setText(strText);
            }
        } catch (ClassCastException e) {
            return;
        }
    }

    public void setControlEditText(int nID, String strText) {
        try {
            EditText tmpView = findViewById(nID);
            if (tmpView != null) {
                if (strText == null)
                    strText = "";
                tmpView.setText(strText);
            }
        } catch (ClassCastException e) {
            return;
        }
    }

    public void setTextBarValue(int id, String value) {
        View view = findViewById(id);
        // The setting-bar types are checked before TextView so they get their own setValue instead
        // of the plain text path; any other view, or a missing id, is ignored.
        if (view instanceof SettingItemEditTextBarPlus) {
            SettingItemEditTextBarPlus itemTextBar = (SettingItemEditTextBarPlus) view;
            itemTextBar.setValue(value);
        } else if (view instanceof SettingItemTextBar) {
            SettingItemTextBar itemTextBar = (SettingItemTextBar) view;
            itemTextBar.setValue(value);
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(value);
        }
    }

    public void setSelectDialogBarValue(int id, String value) {
        // Unlike setTextBarValue there is no type check: a wrong view type throws
        // ClassCastException and a missing id throws NullPointerException.
        SettingItemSelectDialogBar itemSelectDialogBar = findViewById(id);
        itemSelectDialogBar.setValue(value);
    }

    public void setTitleListener() {
        CustomTitleBar titleBar = findViewById(R.id.titleBar);
        if (titleBar != null) {
            // The cast picks the CustomTitleBar listener, because the activity also implements
            // View.OnClickListener.
            titleBar.setOnClickListener((CustomTitleBar.OnClickListener) this);
        }
    }

    protected void setNavigationBarColor() {
        Window window = getWindow();
        // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            int color = Color.WHITE;
            // When the theme defines the status-bar colour attribute, its value is used. Otherwise
            // the bar stays white and, from M on, its icons switch to dark so they stay visible.
            TypedValue value = ThemeSwitchUtil.getAttrTypedValue(this, R.attr.sthlib_ui_status_bar_color);
            if (null != value) {
                color = value.data;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
            window.setStatusBarColor(color);
            // 设置底部导航栏颜色
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    public void setScreenOrientation(int orientation) {
        // Maps the stored setting: 0 follows the sensor, 2 gives portrait, and any other value,
        // such as 1, gives landscape.
        if (orientation == 0) {
            orientation = SCREEN_ORIENTATION_SENSOR;
        } else if (orientation == 2) {
            orientation = SCREEN_ORIENTATION_PORTRAIT;
        } else {
            orientation = SCREEN_ORIENTATION_LANDSCAPE;
        }
        setRequestedOrientation(orientation);
    }


    /**
     * Null or unparseable input yields 0.
     */
    public double StringToDouble(String value) {
        double result = 0;
        try {
            result = Double.parseDouble(value);
        } catch (Exception e) {

        }
        return result;
    }


    public String meterToSysUnitStr(double value) {
        // NaN is formatted as 0 here and in degreeToSystem; the no-unit, LAT and LON variants pass
        // NaN on as it is.
        if (Double.isNaN(value)) {
            value = 0;
        }
        return LengthUnitType.meterToSysUnitStr(value);
    }


    public String meterToSysUnitStrNoUnit(double value) {
        return LengthUnitType.meterToSysUnit(value, false);
    }


    public String degreeToSystem(double value) {
        if (Double.isNaN(value)) {
            value = 0;
        }
        return AngleUnit.degreeToSystem(value, AngleData.AngleType.NONE);
    }


    public String degreeToSystemLAT(double value) {
        return AngleUnit.degreeToSystem(value, AngleData.AngleType.LAT);
    }


    public String degreeToSystemLON(double value) {
        return AngleUnit.degreeToSystem(value, AngleData.AngleType.LON);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on finger-down. If an EditText has focus and the touch lands outside its visible
        // rectangle, focus is cleared and the keyboard is hidden; the event is dispatched normally
        // either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {//点击的是输入按钮
                Rect outRect = new Rect();  //输入的范围
                v.getGlobalVisibleRect(outRect);
                //这里加上标题栏的高度
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int y = location[1];
                // getGlobalVisibleRect clips a partly hidden field, so when its real top is
                // higher, the rectangle is shifted up. For example, an on-screen top of 200
                // clipped to 260 moves the rectangle up by 60.
                if (y < outRect.top) {
                    outRect.offset(0, location[1] - outRect.top);
                }
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    // 点击的不是输入框区域，清除焦点并收起键盘
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
