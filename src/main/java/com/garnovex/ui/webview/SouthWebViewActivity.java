/*
 * Full-screen host for SouthWebViewFragment, configured entirely through intent extras keyed by
 * the EXTRA_ constants. Callers fill the extras with a start overload or with Builder, and
 * onCreate passes them unchanged to a new fragment as its arguments. Back presses from the key
 * handler, from the system and from the fragment's onCanFinish all meet in ensureExit, which may
 * ask for confirmation first. The resource locale seen in onCreate is written back when the
 * activity finishes.
 */
package com.garnovex.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.garnovex.ui.R;
import com.garnovex.ui.activity.BaseCustomActivity;
import com.garnovex.ui.dialog.CommonTipsDialog;

import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SouthWebViewActivity extends BaseCustomActivity {
    /**
     * Intent extra keys, shared with SouthWebViewDialog and SouthWebViewWrapper.
     */
    public static final String EXTRA_TITLE = "strTitle";
    public static final String EXTRA_URL = "strUrl";
    public static final String EXTRA_HEADERS = "bundleHeaders";
    public static final String EXTRA_WX_PAY_REFERER = "strWxPayReferer";
    public static final String EXTRA_SHOW_CLOSE = "boolShowClose";
    public static final String EXTRA_ICCID = "strIccid";
    public static final String EXREA_DEVICE_ICCID = "strDeviceIccid";
    public static final String EXTRA_SHOW_CODE_SELECT = "boolShowScanCodeSelect";
    public static final String EXTRA_INITIAL_SCALE = "intInitialScale";//缩放
    public static final String EXTRA_BUILTIN_ZOOM = "boolBuiltinZoom";
    public static final String EXTRA_ENSURE_EXIT = "boolEnsureExit";
    public static final String EXTRA_ENSURE_MSG = "strEnsureMsg";

    protected SouthWebViewFragment webViewFragment;

    /**
     * Locale of the activity's resources as captured in onCreate; recoverLocal writes it back.
     */
    private Locale locale;

    /**
     * Puts the captured locale into the activity's configuration object and applies it to both the
     * application and the activity resources, so any locale change made while this screen was open
     * is reverted.
     */
    private void recoverLocal() {
        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        configuration.locale = locale;

        getApplication().getResources().updateConfiguration(configuration, dm);
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the context be a non-activity one, such as an application or a
     * service.
     */
    public static void start(Context context, Bundle bundle){
        Intent intent = new Intent(context, SouthWebViewActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each shorter start overload fills the next missing argument with a default (null headers,
     * null referer, no scan-code select, empty ICCID) and delegates, ending in the eight-argument
     * version.
     */
    public static void start(Context context, String url, String title, boolean showClose){
        start(context, url, title, showClose, null);
    }

    public static void start(Context context, String url, String title, boolean showClose, Map<String, String> headers){
        start(context, url, title, showClose, null, headers);
    }

    public static void start(Context context, String url, String title, boolean showClose, String wxPayReferer, Map<String, String> headers){
        start(context, url, title, showClose, wxPayReferer, headers, false);
    }

    public static void start(Context context, String url, String title, boolean showClose, String wxPayReferer, Map<String, String> headers, boolean showScanCodeSelect){

        start(context, url, title, showClose, wxPayReferer, headers, showScanCodeSelect, "");
    }

    /**
     * Fixes the remaining extras: initial scale 100, built-in zoom off, no exit confirmation, and
     * the default confirmation text from resources. A null headers map stays null in the bundle
     * because headersToBundle returns null for it.
     */
    public static void start(Context context, String url, String title, boolean showClose, String wxPayReferer, Map<String, String> headers, boolean showScanCodeSelect, String strIccid){
        Intent intent = new Intent(context, SouthWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_SHOW_CLOSE, showClose);
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_URL, url);
        bundle.putBundle(EXTRA_HEADERS, SouthWebViewUtils.headersToBundle(headers));
        bundle.putString(EXTRA_WX_PAY_REFERER, wxPayReferer);
        bundle.putBoolean(EXTRA_SHOW_CODE_SELECT, showScanCodeSelect);
        bundle.putInt(EXTRA_INITIAL_SCALE, 100);
        bundle.putBoolean(EXTRA_BUILTIN_ZOOM, false);
        bundle.putBoolean(EXTRA_ENSURE_EXIT, false);
        bundle.putString(EXTRA_ENSURE_MSG, context.getString(R.string.sthlib_ui_ensure_close_window));
        bundle.putString(EXTRA_ICCID, strIccid);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Runs the action at once unless EXTRA_ENSURE_EXIT is true. In that case a tips dialog shows
     * the stored message, falling back to the resource text, and the action runs only from the
     * callback handed to the dialog.
     */
    public void ensureExit(final Runnable runnable){
        Intent intent = getIntent();
        if(intent!=null&&intent.getExtras()!=null&&intent.getExtras().getBoolean(EXTRA_ENSURE_EXIT, false)){
            String ensureMsg = intent.getExtras().getString(EXTRA_ENSURE_MSG, getString(R.string.sthlib_ui_ensure_close_window));
            CommonTipsDialog tipsDialog = new CommonTipsDialog(getString(R.string.sthlib_ui_tip), ensureMsg, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    runnable.run();
                    return null;
                }
            }, null);
            tipsDialog.show(getSupportFragmentManager(), "exitDialog");
        }else{
            runnable.run();
        }
    }

    @Override
    public void onBackPressed() {
        // Even the system back action goes through ensureExit, so the activity finishes only after
        // any required confirmation.
        ensureExit(new Runnable() {
            @Override
            public void run() {
                SouthWebViewActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sthlib_ui_activity_south_web_view);
        // Captured before the fragment is added, so onPause can restore it.
        locale = this.getResources().getConfiguration().locale;
        // After recreation the fragment manager has already put the fragment back into its
        // container. Reusing it avoids adding a second copy and keeps its saved arguments.
        Object existing = getSupportFragmentManager().findFragmentById(R.id.webViewFragmentContainer);
        boolean restored = existing instanceof SouthWebViewFragment;
        webViewFragment = restored ? (SouthWebViewFragment) existing : onCreateWebViewFragment();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (!restored) {
            webViewFragment.setArguments(bundle);
        }
        // Set for new and restored fragments alike; onCanFinish leads to onBackPressed and so
        // through ensureExit.
        webViewFragment.setSouthWebViewFragmentListener(new SouthWebViewFragment.OnSouthWebViewFragmentListener() {
            @Override
            public void onCanFinish() {
                SouthWebViewActivity.this.onBackPressed();
            }
        });
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.webViewFragmentContainer, webViewFragment).commit();
        }
    }

    /**
     * Factory hook: a subclass can return its own SouthWebViewFragment subclass. It is used only
     * when no fragment was restored.
     */
    public SouthWebViewFragment onCreateWebViewFragment(){
        return new SouthWebViewFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles only the first back-key event; repeats and other keys return false without calling
     * super. If the fragment has nothing left to go back to, confirmation goes through
     * onBackPressed, or else default handling runs and its result is returned. After a step back
     * in history, super still runs but false is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if(webViewFragment.canFinishOrGoBack()){
                Intent intent = getIntent();
                if(intent!=null&&intent.getExtras()!=null&&intent.getExtras().getBoolean(EXTRA_ENSURE_EXIT, false)){
                    onBackPressed();
                }else{
                    return super.onKeyDown(keyCode, event);
                }
            }else{
                super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restores the locale only when the activity is really finishing, not merely paused.
        if(this.isFinishing()){
            recoverLocal();
        }
    }
    
    /**
     * Fluent alternative to the start overloads; each setter overwrites one extra in the same
     * bundle. The constructor seeds defaults but leaves EXTRA_BUILTIN_ZOOM and EXTRA_ENSURE_MSG
     * unset, so readers fall back to false and to the resource confirmation text.
     */
    public static class Builder{
        protected Bundle mBundle;

        public Builder(String url, String title, boolean showClose){
            mBundle = new Bundle();

            mBundle.putString(EXTRA_URL, url);
            mBundle.putString(EXTRA_TITLE, title);
            mBundle.putBoolean(EXTRA_SHOW_CLOSE, showClose);
            mBundle.putBundle(EXTRA_HEADERS, null);
            mBundle.putString(EXTRA_WX_PAY_REFERER, null);
            mBundle.putBoolean(EXTRA_SHOW_CODE_SELECT, false);
            mBundle.putInt(EXTRA_INITIAL_SCALE, 100);
            mBundle.putBoolean(EXTRA_ENSURE_EXIT, false);
        }

        public Builder url(String url){
            mBundle.putString(EXTRA_URL, url);
            return this;
        }

        public Builder title(String title){
            mBundle.putString(EXTRA_TITLE, title);
            return this;
        }

        public Builder headers(Map<String, String> headers){
            mBundle.putBundle(EXTRA_HEADERS, SouthWebViewUtils.headersToBundle(headers));
            return this;
        }

        public Builder wxPayReferer(String wxPayReferer){
            mBundle.putString(EXTRA_WX_PAY_REFERER, wxPayReferer);
            return this;
        }

        public Builder showClose(boolean showClose){
            mBundle.putBoolean(EXTRA_SHOW_CLOSE, showClose);
            return this;
        }

        public Builder showScanCodeSelect(boolean showScanCodeSelect){
            mBundle.putBoolean(EXTRA_SHOW_CODE_SELECT, showScanCodeSelect);
            return this;
        }

        public Builder initialScale(int initialScale){
            mBundle.putInt(EXTRA_INITIAL_SCALE, initialScale);
            return this;
        }

        public Builder builtinZoom(boolean builtinZoom){
            mBundle.putBoolean(EXTRA_BUILTIN_ZOOM, builtinZoom);
            return this;
        }

        public Builder ensureExit(boolean ensureExit){
            mBundle.putBoolean(EXTRA_ENSURE_EXIT, ensureExit);
            return this;
        }

        public Builder ensureMsg(String ensureMsg){
            mBundle.putString(EXTRA_ENSURE_MSG, ensureMsg);
            return this;
        }

        /**
         * Replaces the whole bundle and drops earlier setter values; later setters then write into
         * the passed bundle itself.
         */
        public Builder bundle(Bundle bundle){
            mBundle = bundle;
            return this;
        }

        /**
         * Returns the live bundle, not a copy, so later setter calls still change it.
         */
        public Bundle build(){
            return mBundle;
        }

        public void start(Context context){
            Intent intent = new Intent(context, SouthWebViewActivity.class);
            intent.putExtras(mBundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
