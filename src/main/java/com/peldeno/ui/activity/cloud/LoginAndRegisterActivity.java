/*
 * Runs a sign-in screen that accepts an account plus either a password or a one-time code sent by
 * SMS or mail, and registers the account automatically when a code login is answered with 401.
 * Each request goes through one AccountRepository, runs on the io scheduler and is observed on the
 * main thread, where its callbacks undo the loading state through cancleLoadingLogin. A successful
 * login ends in saveUserInfoAndFinish, which stores the tokens and user data through
 * SpUtils4SouthCloud, starts a menu-permission fetch, broadcasts a success event and finishes the
 * activity. onDestroy broadcasts a finished event each time it runs. The chosen mode is kept in
 * SharedPreferences, and the static SouthCloudHelper flags decide which kinds of account the
 * screen accepts.
 */
package com.peldeno.ui.activity.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.peldeno.custombasicui.R;
import com.garnovex.southcloud.BroadcastCont4SouthCloud;
import com.garnovex.southcloud.SouthCloudHelper;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.HttpErrorBean;
import com.garnovex.southcloud.bean.LoginBean;
import com.garnovex.southcloud.bean.MenuPermissionBean;
import com.garnovex.southcloud.network.ApiConfig;
import com.garnovex.southcloud.network.repository.AccountRepository;
import com.garnovex.southcloud.network.utils.HttpResponseMapper;
import com.garnovex.southcloud.network.utils.HttpSimpleResponseObserver;
import com.garnovex.southcloud.network.utils.StringUtils;
import com.garnovex.southcloud.ui.ResetPasswordActivity;
import com.garnovex.ui.activity.BaseCustomActivity;
import com.garnovex.ui.widget.ClickableTextView;
import com.garnovex.ui.widget.EditTextWithDeleteButton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the view references, the options read from the launching Intent, the current login mode
 * and the countdown subscription. All of these are used from main-thread callbacks.
 */
public class LoginAndRegisterActivity extends BaseCustomActivity {


    /**
     * Log tag used by the code-request callbacks and by sendEvent.
     */
    static final String TAG = "SouthCloud-" + LoginAndRegisterActivity.class.getSimpleName();

    private FrameLayout mFlHeadBarClose;
    private RelativeLayout mRlHeadBar;
    private ImageView mIvAD;
    /**
     * Account input. Every request method reads it, and initView pre-fills it with the stored user
     * mobile.
     */
    EditTextWithDeleteButton mEtAccount;
    private TextView mTvSmsCode;
    EditTextWithDeleteButton mEtSmsCode;
    private LinearLayout mLayoutSmsCode;
    private TextView mTvObtainSmsCode;
    private View smsCodeDivider;
    private LinearLayout mLayoutPassword;
    private EditTextWithDeleteButton mEtPassword;
    private TextView mTvForgetPassword;
    private LinearLayout mLayoutLicence;
    private CheckBox mCbLicence;
    private ClickableTextView mTvLicence;
    private Button mBtnLoginAndReg;
    private TextView mTvPasswordLoginOrFastLogin;
    private TextView btnCloudURISet;

    /**
     * Name of the SharedPreferences file that holds the last chosen login mode.
     */
    private static final String SP_KEY = "LOGIN_REGISTER";
    /**
     * Key of a boolean in that file. True means password mode; a missing key reads as false, which
     * means code mode.
     */
    private static final String SP_KEY_LAST_LOGIN_MODE = "LAST_LOGIN_MODE";

    /**
     * Read from the "canGoBack" extra. When false, initView hides the close button with INVISIBLE,
     * so the head bar keeps its layout.
     */
    private boolean canGoBack = true;//是否允许关闭
    /**
     * Image URL from the "adUrl" extra. A null or whitespace-only value hides the image view
     * instead of loading it.
     */
    private String adUl = null;
    /**
     * Taken from the "requestCode" extra, with -1 when it is absent. sendEvent puts it in each
     * broadcast as extra_code, so listeners get back the caller's value.
     */
    private int requestCode = -1;
    /**
     * Stays false unless the Intent actually carries "isHideActionBar". When true, initView hides
     * the whole head bar with GONE.
     */
    private boolean isHideActionBar = false;
    /**
     * True shows the password row and false shows the code row. It is restored from preferences in
     * onCreate, and the login button sets it again from the toggle label on each click.
     */
    boolean isPasswordLoginMode = false; //登录方式为密码登录
    /**
     * Time of the last accepted click on the obtain-code button, compared against
     * FAST_CLICK_TIME_INTERVAL.
     */
    private long mLastClickTimeInMillis = 0;//最近一次点击的时间
    /**
     * Current countdown subscription, set in startTimeDown and disposed in onDestroy.
     */
    private Disposable mTimeDownDisposable;
    /**
     * A click on the obtain-code button less than this many milliseconds after the last accepted
     * one is ignored. Example: clicks at 10000 ms and 12500 ms give a gap of 2500, so the second
     * is dropped; a click at 13000 ms gives 3000, which is not less than 3000, so it goes through.
     */
    private static long FAST_CLICK_TIME_INTERVAL = 3000L;//快速点击间隔

    /**
     * The one repository behind every account request on this screen: register check, codes,
     * logins, registration and menu permissions.
     */
    final AccountRepository mRepository = new AccountRepository();

    /**
     * Reads the Intent options and the saved mode before building the UI, then applies the
     * SouthCloudHelper account flags on top of what initView set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_and_register);
        canGoBack = getIntent().getBooleanExtra("canGoBack", true);
        adUl = getIntent().getStringExtra("adUrl");
        requestCode = getIntent().getIntExtra("requestCode", -1);
        // The hasExtra check keeps the default of false when the caller used the start overload
        // that has no action-bar option.
        if (getIntent().hasExtra("isHideActionBar")) {
            isHideActionBar = getIntent().getBooleanExtra("isHideActionBar", false);
        }
        // Restored before initView because refreshUI, called from there, lays out the rows from
        // this flag.
        isPasswordLoginMode = getLastLoginMode();
        // Views must be bound before initView, which sets text, visibility and listeners on them.
        initFindViews();
        initView();
        // In email-only setups the toggle is hidden and the mode is forced to code login for this
        // session. The forced value is not written to preferences, and refreshUI re-lays out the
        // rows to match.
        if (SouthCloudHelper.canUseEmailLogin && !SouthCloudHelper.canUsePhoneLogin) {//只允许邮箱登录
            mTvPasswordLoginOrFastLogin.setVisibility(View.GONE);
            isPasswordLoginMode = false;
            refreshUI();
        } else if (SouthCloudHelper.isSpecialAccount) {
            mTvPasswordLoginOrFastLogin.setVisibility(View.GONE);
            TextView tvPhireLabel = findViewById(R.id.tvPhoneEmail);
            tvPhireLabel.setText("账号");
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtAccount.setHint("请输入账号");

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, so its ticks no longer write to the obtain-code button after the
        // activity is destroyed.
        super.onDestroy();
        if (mTimeDownDisposable != null) {
            mTimeDownDisposable.dispose();
        }
        // Sent on every destroy, including right after a successful login, so a listener gets
        // SUCCESS first and then FINISHED with the same requestCode.
        sendEvent(BroadcastCont4SouthCloud.TYPE.FINISHED, "LOGIN", "FINISHED", 1f);
    }

    /**
     * Opens the screen with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
     * activity from a context that is not an Activity. The action bar stays visible because no
     * "isHideActionBar" extra is added.
     */
    public static void start(Context context, boolean canGoBack, String adUrl, int requestCode) {
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("canGoBack", canGoBack);
        intent.putExtra("adUrl", adUrl);
        intent.putExtra("requestCode", requestCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the shorter overload, and also passes "isHideActionBar" and "actionBarBgColor".
     * onCreate reads "isHideActionBar" only when the extra is present.
     */
    public static void start(Context context, boolean canGoBack, String adUrl, int requestCode, boolean isHideActionBar, int actionBarBgColor) {
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("canGoBack", canGoBack);
        intent.putExtra("adUrl", adUrl);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("isHideActionBar", isHideActionBar);
        intent.putExtra("actionBarBgColor", actionBarBgColor);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Binds every view field from act_login_and_register. It must run before initView and
     * refreshUI, which use these fields without null checks.
     */
    private void initFindViews() {
        mRlHeadBar = findViewById(R.id.rlHeadBar);
        mFlHeadBarClose = findViewById(R.id.flHeadBarClose);
        mIvAD = findViewById(R.id.ivAD);
        mEtAccount = findViewById(R.id.etAccount);
        mLayoutSmsCode = findViewById(R.id.layoutSmsCode);
        mTvSmsCode = findViewById(R.id.tvSmsCode);
        mEtSmsCode = findViewById(R.id.etSmsCode);
        smsCodeDivider = findViewById(R.id.smsCodeDivider);
        mTvObtainSmsCode = findViewById(R.id.tvObtainSmsCode);
        mLayoutPassword = findViewById(R.id.layoutPassword);
        mEtPassword = findViewById(R.id.etPassword);
        mTvForgetPassword = findViewById(R.id.tvForgetPassword);
        mLayoutLicence = findViewById(R.id.layoutLicence);
        mCbLicence = findViewById(R.id.cbLicence);
        mTvLicence = findViewById(R.id.tvLicence);
        mBtnLoginAndReg = findViewById(R.id.btnLoginAndReg);
        btnCloudURISet = findViewById(R.id.btnCloudURISet);
        mTvPasswordLoginOrFastLogin = findViewById(R.id.tvPasswordLoginOrFastLogin);
    }

    /**
     * Pre-fills the account, applies the close-button and head-bar options, loads the ad image and
     * wires each listener. It then checks the account flags and sets the account label, input type
     * and hint.
     */
    private void initView() {
        // The stored value is whatever saveUserInfoAndFinish saved last: the phone number, or the
        // mail address when the phone was blank.
        mEtAccount.setText(SpUtils4SouthCloud.getUserMobile());
        if (!canGoBack) {
            mFlHeadBarClose.setVisibility(View.INVISIBLE);
        }
        mRlHeadBar.setVisibility(isHideActionBar ? View.GONE : View.VISIBLE);
        mFlHeadBarClose.setOnClickListener(v -> finish());
        // A blank or whitespace-only URL hides the image; otherwise Glide loads the URL into it,
        // tied to this activity's lifecycle.
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(adUl)) {
            mIvAD.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(adUl).into(mIvAD);
        }
        refreshUI();
        // The toggle flips the mode, saves it so the next launch starts in the same mode, and
        // re-lays out the rows.
        mTvPasswordLoginOrFastLogin.setOnClickListener(v -> {
            isPasswordLoginMode = !isPasswordLoginMode;
            setLastLoginMode(isPasswordLoginMode);
            refreshUI();
        });
        // Throttled by FAST_CLICK_TIME_INTERVAL. The time is recorded before the request is made,
        // so a click that then fails validation still blocks the next 3000 ms.
        mTvObtainSmsCode.setOnClickListener(v -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - mLastClickTimeInMillis < FAST_CLICK_TIME_INTERVAL) {
                return;
            }
            mLastClickTimeInMillis = currentTimeMillis;

            requestSmsCode();
        });
        // Before opening the reset screen, asks the server whether the account is registered. A
        // response with no "data" member, or with a JSON null there, shows the not-registered
        // toast; anything else starts ResetPasswordActivity with the entered account.
        mTvForgetPassword.setOnClickListener(v -> {
            if (mEtAccount.isEmpty()) {
                ToastUtils.showShort(getAccountEmptyToastContent());
                return;
            }
            loadingLogin(getString(R.string.plz_hold_on));
            mRepository.checkPhoneRegister(mEtAccount.valueStr())
                    .subscribeOn(Schedulers.io())
                    .map(new HttpResponseMapper<>().getResponseMapper(JsonObject.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSimpleResponseObserver<JsonObject>() {
                        @Override
                        public void onError(String msg) {
                            cancleLoadingLogin();
                            super.onError(msg);
                        }

                        @Override
                        public void onError(int code, @NonNull HttpErrorBean errorBean) {
                            cancleLoadingLogin();
                            super.onError(code, errorBean);
                        }

                        @Override
                        public void onNext(@NotNull JsonObject json) {
                            cancleLoadingLogin();
                            if (!json.has("data") || json.get("data").isJsonNull()) {
                                ToastUtils.showShort(getString(R.string.number_not_registered));
                            } else {
                                ResetPasswordActivity.start(LoginAndRegisterActivity.this, mEtAccount.valueStr());
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            cancleLoadingLogin();
                        }
                    });
        });
        // LinkedHashMap keeps the keys in insertion order. Keys 1 and 3 match the positions of
        // terms_of_use and privacy_policy among the four strings passed to setValues, counting
        // from 0.
        Map<Integer, String> map = new LinkedHashMap<>();
        map.put(1, ApiConfig.SERVICE_AGREEMENT_URL);
        map.put(3, ApiConfig.PRIVACY_POLICY_URL);
        mTvLicence.setValues(map,
                getString(R.string.agree_and_accept),
                getString(R.string.terms_of_use),
                getString(R.string.and),
                getString(R.string.privacy_policy));

        // The mode is taken from the toggle label rather than from the field. refreshUI sets the
        // label to register_login only in password mode, so the two agree. Special accounts always
        // use password login, whatever the label says.
        mBtnLoginAndReg.setOnClickListener(v -> {


            isPasswordLoginMode =
                    mTvPasswordLoginOrFastLogin.getText().toString().equals(getString(R.string.register_login));
            if (isPasswordLoginMode || SouthCloudHelper.isSpecialAccount) {
                requestLoginByPassword();
            } else {
                requestRegOrSmsCodeLogin();
            }
        });
        // A tap anywhere on the licence row flips the checkbox, not only a tap on the box itself.
        mLayoutLicence.setOnClickListener(v -> {
            mCbLicence.setChecked(!mCbLicence.isChecked());
        });

        // At least one of email login, phone login or the special account must be enabled;
        // otherwise this throws during onCreate and the screen never opens.
        if (!SouthCloudHelper.canUseEmailLogin && !SouthCloudHelper.canUsePhoneLogin && !SouthCloudHelper.isSpecialAccount) {
            throw new IllegalStateException("邮箱和手机登录必须有一项是true");
        }

        // Phone-only setups get a numeric keyboard and the phone hint, and email-only setups get
        // text input and the email hint. When both are allowed, the layout's own label and hint
        // stay in place.
        TextView tvPhireLabel = findViewById(R.id.tvPhoneEmail);
        if (!SouthCloudHelper.canUseEmailLogin) {//只允许手机登录
            tvPhireLabel.setText(getString(R.string.phone_number));
            mEtAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEtAccount.setHint(getString(R.string.phone_empty_tip));
        } else if (!SouthCloudHelper.canUsePhoneLogin) {//只允许邮箱登录
            tvPhireLabel.setText(getString(R.string.email));
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtAccount.setHint(getString(R.string.email_empty_tip));

        }

        // Opens CloudWebAddressListAct on top of this screen without finishing it.
        btnCloudURISet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginAndRegisterActivity.this,
                        CloudWebAddressListAct.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Ends the loading state: hides the dialog and puts back the selector background that
     * loadingLogin replaced. Many requests reach it twice, from onNext or onError and again from
     * onComplete.
     */
    final void cancleLoadingLogin() {
        HideLoadingDialog();
        mBtnLoginAndReg.setBackground(getResources().getDrawable(R.drawable.sthlib_ui_corner_selector_color_bg));
    }

    /**
     * Shows the loading dialog with the given status text and paints the login button a flat gray
     * until cancleLoadingLogin restores it.
     */
    private void loadingLogin(String loadingStatus) {
        ShowLoadingDialog(0, loadingStatus);
        mBtnLoginAndReg.setBackgroundColor(getResources().getColor(R.color.sthlib_ui_text_color_gray_disabled_9b9b9b));
    }

    /**
     * Returns false when nothing is saved, so a first launch starts in code-login mode.
     */
    private boolean getLastLoginMode() {
        SharedPreferences sp = getSharedPreferences(SP_KEY, MODE_PRIVATE);
        return sp.getBoolean(SP_KEY_LAST_LOGIN_MODE, false);
    }

    /**
     * apply() saves the change in the background without blocking the click handler.
     */
    private void setLastLoginMode(boolean isPasswordLoginMode) {
        SharedPreferences sp = getSharedPreferences(SP_KEY, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SP_KEY_LAST_LOGIN_MODE, isPasswordLoginMode);
        editor.apply();
    }

    /**
     * For normal accounts the code row, its label and divider are shown only in code mode, and the
     * password row only in password mode. The toggle label names the other mode: password_login
     * while in code mode, register_login while in password mode. Special accounts always get the
     * password row and never the code rows, and the toggle label is left unchanged.
     */
    private void refreshUI() {
        if (!SouthCloudHelper.isSpecialAccount) {
            mLayoutSmsCode.setVisibility(isPasswordLoginMode ? View.GONE : View.VISIBLE);
            mTvSmsCode.setVisibility(isPasswordLoginMode ? View.GONE : View.VISIBLE);
            smsCodeDivider.setVisibility(isPasswordLoginMode ? View.GONE : View.VISIBLE);
            mLayoutPassword.setVisibility(isPasswordLoginMode ? View.VISIBLE : View.GONE);
            mTvPasswordLoginOrFastLogin.setText(getString(isPasswordLoginMode ? R.string.register_login : R.string.password_login));
        } else {
            mLayoutPassword.setVisibility(View.VISIBLE);
            mLayoutSmsCode.setVisibility(View.GONE);
            mTvSmsCode.setVisibility(View.GONE);
            smsCodeDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Validates the account, checks the network, then asks for a mail code or an SMS code. On
     * success it starts the resend countdown, shows any server message and, in code mode, moves
     * focus to the code field.
     */
    private void requestSmsCode() {
        // Reads the field without trusting getText() to be non-null; a null becomes an empty
        // string, which then fails the blank check.
        String phoneString = (mEtAccount.getText() != null) ? mEtAccount.getText().toString() : "";
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(phoneString)) {
            ToastUtils.showShort(getAccountEmptyToastContent());
            return;
        }
        // An "@" anywhere in the input chooses mail validation; without one the input must pass
        // the China phone check. For example, "a@b" goes the mail way and must pass
        // RegexUtils.isEmail.
        if (phoneString.contains("@")) {
            if (!RegexUtils.isEmail(phoneString)) {
                ToastUtils.showShort(getAccountCheckFailToastContent());
                return;
            }
        } else if (!StringUtils.isChinaPhoneLegal(phoneString)) {
            ToastUtils.showShort(getAccountCheckFailToastContent());
            return;
        }

        String finalPhoneString = phoneString;
        // The requests start only after the asynchronous network check reports a connection.
        // Otherwise only a connection toast is shown.
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                // The same "@" test picks the channel: the mail code path shows the loading dialog
                // while the request is in flight.
                if (finalPhoneString.contains("@")) {
                    loadingLogin(getString(R.string.email_sending));
                    mRepository
                            .getMailCode(finalPhoneString)
                            .subscribeOn(Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(HttpErrorBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<HttpErrorBean>()
                            {
                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onError(int code, @NonNull HttpErrorBean errorBean) {
                                    cancleLoadingLogin();
                                    super.onError(code, errorBean);
                                }

                                @Override
                                public void onNext(HttpErrorBean json) {
                                    LogUtils.iTag(TAG, GsonUtils.toJson(json));
                                    cancleLoadingLogin();
                                    startTimeDown();
                                    // A server message is shown only when it is non-empty; the
                                    // countdown starts either way.
                                    if (!TextUtils.isEmpty(json.getMsg())) {
                                        ToastUtils.showShort(json.getMsg());
                                    }
                                    //验证码输入框获取焦点
                                    if (!isPasswordLoginMode) {
                                        mEtSmsCode.requestFocus();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }
                            });
                } else {
                    // The SMS path shows no loading dialog. Its onComplete still calls
                    // cancleLoadingLogin, which restores the button background.
                    mRepository
                            .getSmsCode(finalPhoneString)
                            .subscribeOn(Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(HttpErrorBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<HttpErrorBean>() {
                                @Override
                                public void onNext(@NotNull HttpErrorBean json) {
                                    LogUtils.iTag(TAG, GsonUtils.toJson(json));
                                    startTimeDown();
                                    if (!TextUtils.isEmpty(json.getMsg())) {
                                        ToastUtils.showShort(json.getMsg());
                                    }
                                    //验证码输入框获取焦点
                                    if (!isPasswordLoginMode) {
                                        mEtSmsCode.requestFocus();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }
                            });
                }
            }
        });


    }

    /**
     * Validates the account and password, then logs in. For normal accounts it first confirms the
     * account is registered and only then calls loginByPassword; special accounts call
     * loginByPassword directly.
     */
    private void requestLoginByPassword() {
        String tempStr = (mEtAccount.getText() != null) ? mEtAccount.getText().toString() : "";
        String tempPasswordStr = (mEtPassword.getText() != null) ? mEtPassword.getText().toString() : "";
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(tempStr)) {
            ToastUtils.showShort(getAccountEmptyToastContent());
            return;
        }
        if (tempStr.contains("@")) { //校验邮箱
            if (!RegexUtils.isEmail(tempStr)) {
                ToastUtils.showShort(getAccountCheckFailToastContent());
                return;
            }
        } else if (!(StringUtils.isChinaPhoneLegal(tempStr) || SouthCloudHelper.isSpecialAccount)) {
            ToastUtils.showShort(getAccountCheckFailToastContent());
            return;
        }
        // The password is checked only after the account passes, so account errors are reported
        // first.
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(tempPasswordStr)) {
            ToastUtils.showShort(getString(R.string.please_enter_password));
            return;
        }

        String finalPhoneString = tempStr;
        String finalPasswordStr = tempPasswordStr;

        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                if (!SouthCloudHelper.isSpecialAccount) {
                    loadingLogin(getString(R.string.login_loading));
                    // The register check reads the account field again when it runs, while the
                    // login call uses the value captured during validation.
                    mRepository
                            .checkPhoneRegister(mEtAccount.valueStr())
                            .subscribeOn(Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(JsonObject.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<JsonObject>() {
                                // Set once the nested login starts, so this outer observer's
                                // onComplete, which follows onNext at once, does not close the
                                // dialog while loginByPassword is still running. The inner
                                // observer closes it instead.
                                private boolean loginStarted = false;

                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onNext(@NotNull JsonObject json) {
                                    // A missing or JSON-null "data" member means the account is
                                    // not registered, so no login is attempted and the loading
                                    // state is closed here.
                                    if (!json.has("data") || json.get("data").isJsonNull()) {
                                        cancleLoadingLogin();
                                        ToastUtils.showShort(getString(R.string.number_not_registered));
                                    } else {
                                        loginStarted = true;
                                        mRepository
                                                .loginByPassword(finalPhoneString, finalPasswordStr)
                                                .subscribeOn(Schedulers.io())
                                                .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                                    @Override
                                                    public void onError(String msg) {
                                                        cancleLoadingLogin();
                                                        super.onError(msg);
                                                    }

                                                    @Override
                                                    public void onError(int code, @NonNull HttpErrorBean errorBean) {
                                                        cancleLoadingLogin();
                                                        super.onError(code, errorBean);
                                                    }

                                                    @Override
                                                    public void onNext(@NotNull LoginBean loginBean) {
                                                        // Stores the session and closes the screen; the
                                                        // inner onComplete then resets the button of the
                                                        // finishing activity.
                                                        saveUserInfoAndFinish(loginBean);
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        super.onComplete();
                                                        cancleLoadingLogin();
                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    if (!loginStarted) {
                                        cancleLoadingLogin();
                                    }
                                }
                            });
                } else {
                    // Special accounts skip the register check and log in with the entered account
                    // and password straight away.
                    loadingLogin(getString(R.string.login_loading));
                    mRepository
                            .loginByPassword(finalPhoneString, finalPasswordStr)
                            .subscribeOn(Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onError(int code, @NonNull HttpErrorBean errorBean) {
                                    cancleLoadingLogin();
                                    super.onError(code, errorBean);
                                }

                                @Override
                                public void onNext(@NotNull LoginBean loginBean) {
                                    saveUserInfoAndFinish(loginBean);
                                }


                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }
                            });
                }
            }
        });

    }

    /**
     * Validates the account and code, then logs in by mail code or SMS code depending on "@" in
     * the account. A 401 reply switches to requestRegAndLogin with the same account and code,
     * which registers the account and logs in.
     */
    private void requestRegOrSmsCodeLogin() {
        String tempStr = (mEtAccount.getText() != null) ? mEtAccount.getText().toString() : "";
        // The value comes from the code field but is named like a password because it is passed in
        // the credential slot of the login and register calls.
        String tempPasswordStr = (mEtSmsCode.getText() != null) ? mEtSmsCode.getText().toString() : "";
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(tempStr)) {
            ToastUtils.showShort(getAccountEmptyToastContent());
            return;
        }
        if (tempStr.contains("@")) { //校验邮箱
            if (!RegexUtils.isEmail(tempStr)) {
                ToastUtils.showShort(getAccountCheckFailToastContent());
                return;
            }
        } else if (!StringUtils.isChinaPhoneLegal(tempStr)) {
            ToastUtils.showShort(getAccountCheckFailToastContent());
            return;
        }
        // A blank code stops here with the SMS-code prompt, even for mail accounts.
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(tempPasswordStr)) {
            ToastUtils.showShort(getString(R.string.please_enter_SMS_verification_code));
            return;
        }

        String finalPhoneString = tempStr;
        String finalPasswordStr = tempPasswordStr;
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                // The loading state is shown once here for both the mail and the SMS branch.
                loadingLogin(getString(R.string.login_loading));
                if (finalPhoneString.contains("@")) {
                    mRepository.loginByMailCode(finalPhoneString, finalPasswordStr)
                            .subscribeOn(Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onError(int code, @NotNull HttpErrorBean errorBean) {
                                    cancleLoadingLogin();
                                    // 401 表示账号未注册，自动注册并登录
                                    if (code == 401) {
                                        requestRegAndLogin(finalPhoneString, finalPasswordStr);
                                    } else {
                                        super.onError(code, errorBean);
                                    }
                                }

                                @Override
                                public void onNext(@NotNull LoginBean loginBean) {
                                    saveUserInfoAndFinish(loginBean);
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }
                            });
                } else {
                    mRepository.loginBySmsCode(finalPhoneString, finalPasswordStr)
                            .subscribeOn(Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onError(int code, @NotNull HttpErrorBean errorBean) {
                                    cancleLoadingLogin();
                                    // 401 表示账号未注册，自动注册并登录
                                    if (code == 401) {
                                        requestRegAndLogin(finalPhoneString, finalPasswordStr);
                                    } else {
                                        super.onError(code, errorBean);
                                    }
                                }

                                @Override
                                public void onNext(@NotNull LoginBean loginBean) {
                                    saveUserInfoAndFinish(loginBean);
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }
                            });
                }
            }
        });
    }

    /**
     * Registers the account with a random 16-character password and the given code, then logs in
     * with the same code through flatMap, so one observer receives the result of both steps. The
     * random password is neither shown nor stored here.
     */
    final void requestRegAndLogin(String phone, String smsCode) {
        String randomPassword = StringUtils.getRandomString(16);
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                loadingLogin(getString(R.string.login_loading));
                // An "@" in the account chooses mail registration and mail-code login; otherwise
                // the phone variants are used.
                if (phone.contains("@")) {
                    //注册并登录
                    mRepository
                            .registerByMail(phone, randomPassword, smsCode)
                            .subscribeOn(Schedulers.io())
                            .flatMap(new Function<JsonObject, ObservableSource<JsonObject>>() {
                                @Override
                                public ObservableSource<JsonObject> apply(@NotNull JsonObject objectJsonHttpResponse) {
                                    return mRepository.loginByMailCode(phone, smsCode);
                                }
                            })
                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onError(int code, @NonNull HttpErrorBean errorBean) {
                                    cancleLoadingLogin();
                                    super.onError(code, errorBean);
                                }

                                @Override
                                public void onNext(@NotNull LoginBean loginBean) {
                                    saveUserInfoAndFinish(loginBean);
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }
                            });
                } else {
                    //注册并登录
                    mRepository
                            .register(phone, randomPassword, smsCode)
                            .subscribeOn(Schedulers.io())
                            .flatMap(new Function<JsonObject, ObservableSource<JsonObject>>() {
                                @Override
                                public ObservableSource<JsonObject> apply(@NotNull JsonObject objectJsonHttpResponse) {
                                    return mRepository.loginBySmsCode(phone, smsCode);
                                }
                            })
                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onError(int code, @NonNull HttpErrorBean errorBean) {
                                    cancleLoadingLogin();
                                    super.onError(code, errorBean);
                                }

                                @Override
                                public void onNext(@NotNull LoginBean loginBean) {
                                    saveUserInfoAndFinish(loginBean);
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }
                            });
                }

            }
        });

    }

    /**
     * Saves the session, starts the menu-permission fetch, broadcasts SUCCESS and finishes. The
     * permission request is not tied to the activity, so its result is written to storage after
     * the screen has closed.
     */
    final void saveUserInfoAndFinish(LoginBean loginBean) {
        String phone = loginBean.getUserInfo().getPhone();
        phone = com.blankj.utilcode.util.StringUtils.isTrimEmpty(phone) ? loginBean.getUserInfo().getMail() : phone;
        SpUtils4SouthCloud.setUserMobile(phone);
        SpUtils4SouthCloud.setToken4S4a(loginBean.getAccessToken());
        SpUtils4SouthCloud.setRefreshToken4S4a(loginBean.getRefreshToken());
        // The whole LoginBean is stored as JSON next to the separate token fields.
        SpUtils4SouthCloud.setUserInfo4S4a(GsonUtils.toJson(loginBean));
        SpUtils4SouthCloud.setTokenExpiresIn(loginBean.getExpiresIn());
        requestMenuPermissions();
        sendEvent(BroadcastCont4SouthCloud.TYPE.SUCCESS, "LOGIN", "SUCCESS", 1f);
        cancleLoadingLogin();
        finish();
    }

    /**
     * Replaces the stored menu permissions with an empty JSON list ("[]") before fetching, so a
     * permission list from an earlier session is not kept. Success overwrites it with the server
     * data, and an error resets it to "[]" again. When offline, it only shows a toast and leaves
     * the stored value as it was.
     */
    private void requestMenuPermissions() {
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(new ArrayList<>()));
                mRepository.getMenuPermissions()
                        .subscribeOn(Schedulers.io())
                        .map(HttpResponseMapper.getMapper(MenuPermissionBean.class))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MenuPermissionBean>() {
                            // The disposable is not kept, so this request is not cancelled when
                            // the activity is destroyed.
                            @Override
                            public void onSubscribe(@NotNull Disposable disposable) {
                            }

                            @Override
                            public void onNext(@NotNull MenuPermissionBean bean) {
                                SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(bean.getData()));
                            }

                            @Override
                            public void onError(@NotNull Throwable throwable) {
                                SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(new ArrayList<>()));
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * Sends a broadcast with the action "com.garnovex.southcloud.SouthCloudService". The extras
     * carry the event type as its enum name, the page, the message, the percent and this screen's
     * requestCode.
     */
    private void sendEvent(BroadcastCont4SouthCloud.TYPE type, String page, String msg, float percent) {
        Intent intent = new Intent("com.garnovex.southcloud.SouthCloudService");
        intent.putExtra("com.garnovex.southcloud.extra_type", type.name());
        intent.putExtra("com.garnovex.southcloud.extra_page", page);
        intent.putExtra("com.garnovex.southcloud.extra_msg", msg);
        intent.putExtra("com.garnovex.southcloud.extra_percent", percent);
        intent.putExtra("com.garnovex.southcloud.extra_code", requestCode);
        sendBroadcast(intent);
        // Logs the page name under the "Broadcast" label for each event sent.
        LogUtils.dTag(TAG, "Broadcast", page);
    }

    /**
     * Chooses the blank-account prompt from the flags: a phone prompt when email is off, a mail
     * prompt when phone is off, and a combined prompt when both are allowed.
     */
    private String getAccountEmptyToastContent() {
        if (!SouthCloudHelper.canUseEmailLogin) {
            return getString(R.string.please_enter_phone);
        } else if (!SouthCloudHelper.canUsePhoneLogin) {
            return getString(R.string.please_enter_mail);
        }
        return getString(R.string.please_enter_phone_or_mail);
    }

    /**
     * Same flag order as getAccountEmptyToastContent, but returns the invalid-format message.
     */
    private String getAccountCheckFailToastContent() {
        if (!SouthCloudHelper.canUseEmailLogin) {
            return getString(R.string.please_enter_phone_right);
        } else if (!SouthCloudHelper.canUsePhoneLogin) {
            return getString(R.string.please_enter_email_right);
        }
        return getString(R.string.please_enter_phone_or_mail_right);
    }

    /**
     * Counts down the resend wait. The interval emits 0, 1, 2 and so on each second starting at
     * once; take(61) keeps 0 to 60, and the map turns them into 60 down to 0. For example, tick 0
     * shows "60" and tick 60 shows "0"; completion then restores the regain text and enables the
     * button again.
     */
    final void startTimeDown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NotNull Long aLong) {
                        return 60L - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mTvObtainSmsCode.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable disposable) {
                        // Stored so that onDestroy can stop the countdown.
                        mTimeDownDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NotNull Long aLong) {
                        String secondStr = String.valueOf(aLong);
                        mTvObtainSmsCode.setText(secondStr);
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        // An error is only printed; the button keeps its current text and enabled
                        // state.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the tick that shows "0": restores the regain label and lets
                        // the user request a new code.
                        mTvObtainSmsCode.setText(getString(R.string.regain));
                        mTvObtainSmsCode.setEnabled(true);
                    }
                });
    }

}
