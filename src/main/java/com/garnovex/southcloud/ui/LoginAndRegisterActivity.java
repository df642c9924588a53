/*
 * Runs a sign-in screen that accepts a phone number or email address and logs in with either a
 * one-time code or a password; a code login that is refused with 401 registers the account and
 * then logs in. onCreate reads the launch extras, restores the last chosen mode from private
 * preferences, binds the views and then adjusts labels and input type from the static helper flags
 * canUseEmailLogin, canUsePhoneLogin and isSpecialAccount. Each action checks the account field,
 * tests connectivity asynchronously and runs an RxJava chain on the io scheduler, observed on the
 * main thread. Every successful login ends in saveUserInfoAndFinish, which stores the tokens,
 * starts the menu-permission fetch, broadcasts success and closes the screen.
 */
package com.garnovex.southcloud.ui;

import android.annotation.SuppressLint;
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
import com.garnovex.southcloud.BroadcastCont4SouthCloud;
import com.garnovex.southcloud.R;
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
import com.garnovex.ui.activity.BaseCustomActivity;
import com.garnovex.ui.widget.ClickableTextView;
import com.garnovex.ui.widget.EditTextWithDeleteButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Shared state between handlers is isPasswordLoginMode together with the text of the mode toggle,
 * the loading dialog toggled by loadingLogin and cancleLoadingLogin, and the countdown
 * subscription held in mTimeDownDisposable.
 */
public class LoginAndRegisterActivity extends BaseCustomActivity {

    /**
     * Log tag for every LogUtils call in this class, built from the simple class name so renaming
     * the class changes it.
     */
    static final String TAG = "SouthCloud-" + LoginAndRegisterActivity.class.getSimpleName();

    /**
     * Name of the private preferences file that holds only the last chosen login mode.
     */
    private static final String SP_KEY = "LOGIN_REGISTER";
    /**
     * Boolean key in that file; true means password mode and a missing value reads as false, so a
     * first launch opens in code mode.
     */
    private static final String SP_KEY_LAST_LOGIN_MODE = "LAST_LOGIN_MODE";
    /**
     * Read from the "canGoBack" extra with a default of true; false hides the close button in
     * initView.
     */
    private boolean canGoBack = true;
    /**
     * Image URL from the "adUrl" extra; when it is null or only whitespace the ad view is hidden
     * instead of loaded.
     */
    private String adUrl = null;
    /**
     * Caller's code from the "requestCode" extra, -1 when absent, sent back in every broadcast so
     * a receiver can match events to the launch.
     */
    private int requestCode = -1;

    /**
     * Changed only when the "isHideActionBar" extra is present; true makes the head bar GONE.
     */
    private boolean isHideActionBar = false;
    /**
     * True shows the password row and false shows the code row; it is rewritten by the toggle, by
     * onCreate and by the login button handler.
     */
    boolean isPasswordLoginMode = false;

    /**
     * Minimum gap in milliseconds between two code requests; for example clicks at 10000 ms and
     * 11500 ms are 1500 ms apart, below 3000, so the second one is ignored.
     */
    private static long FAST_CLICK_TIME_INTERVAL = 3000;
    /**
     * Starts at 0, so the first click always passes the gap check because the current time is far
     * above 3000 ms.
     */
    private long mLastClickTimeInMillis = 0L;
    /**
     * Handle of the running 60-second countdown; it is kept so onDestroy can stop the ticks that
     * write to the button.
     */
    private io.reactivex.disposables.Disposable mTimeDownDisposable;

    private RelativeLayout mRlHeadBar;
    private FrameLayout mFlHeadBarClose;
    private ImageView mIvAD;
    EditTextWithDeleteButton mEtAccount;
    private LinearLayout mLayoutSmsCode;
    private TextView mTvSmsCode;
    EditTextWithDeleteButton mEtSmsCode;
    private View smsCodeDivider;
    private TextView mTvObtainSmsCode;
    private LinearLayout mLayoutPassword;
    private EditTextWithDeleteButton mEtPassword;
    private TextView mTvForgetPassword;
    private LinearLayout mLayoutLicence;
    private CheckBox mCbLicence;
    private ClickableTextView mTvLicence;
    private TextView mTvPasswordLoginOrFastLogin;
    private Button mBtnLoginAndReg;

    /**
     * Source of every network observable used here; the screen creates its own instance.
     */
    final AccountRepository mRepository = new AccountRepository();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_and_register);
        // Launch extras are read before the views are bound because initView uses canGoBack, adUrl
        // and isHideActionBar.
        canGoBack = getIntent().getBooleanExtra("canGoBack", true);
        adUrl = getIntent().getStringExtra("adUrl");
        requestCode = getIntent().getIntExtra("requestCode", -1);
        if (getIntent().hasExtra("isHideActionBar")) {
            isHideActionBar = getIntent().getBooleanExtra("isHideActionBar", false);
        }
        // Restored before initView, whose call to refreshUI draws the saved mode on first display.
        isPasswordLoginMode = getLastLoginMode();
        initFindViews();
        initView();
        // Email-only setup hides the mode toggle and forces code mode; refreshUI runs again
        // because initView has already drawn the saved mode.
        if (SouthCloudHelper.canUseEmailLogin && !SouthCloudHelper.canUsePhoneLogin) {
            mTvPasswordLoginOrFastLogin.setVisibility(View.GONE);
            isPasswordLoginMode = false;
            refreshUI();
        } else if (SouthCloudHelper.isSpecialAccount) {
            mTvPasswordLoginOrFastLogin.setVisibility(View.GONE);
            TextView tvPhoneEmail = findViewById(R.id.tvPhoneEmail);
            tvPhoneEmail.setText("账号");
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtAccount.setHint("请输入账号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick calls setText on the button after the screen is gone.
        if (mTimeDownDisposable != null) {
            mTimeDownDisposable.dispose();
        }
        // Sent on every destroy, so after a login the SUCCESS broadcast from saveUserInfoAndFinish
        // is followed by this FINISHED one.
        sendEvent(BroadcastCont4SouthCloud.TYPE.FINISHED,
                "LOGIN", "FINISHED", 1.0F);
    }

    /**
     * Binds every view field used by the handlers; it must run before initView and refreshUI,
     * which dereference them.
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
        mTvPasswordLoginOrFastLogin = findViewById(R.id.tvPasswordLoginOrFastLogin);
    }

    /**
     * Fills the fields, hides or loads optional parts, wires every click handler and finally
     * applies the phone-only or email-only labels.
     */
    private void initView() {
        //手机号回显
        final String phone = SpUtils4SouthCloud.getUserMobile();
        // Prefills the last stored account, which saveUserInfoAndFinish sets to the phone or, when
        // that is blank, to the email.
        mEtAccount.setText(phone);

        //关闭
        if (!canGoBack) {
            // INVISIBLE rather than GONE keeps the button's space in the head bar layout.
            mFlHeadBarClose.setVisibility(View.INVISIBLE);
        }
        mRlHeadBar.setVisibility(isHideActionBar ? View.GONE : View.VISIBLE);
        // Closing just finishes the screen, which still triggers the FINISHED broadcast in
        // onDestroy.
        mFlHeadBarClose.setOnClickListener(v -> finish());

        //处理ad
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(adUrl)) {
            mIvAD.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(adUrl).into(mIvAD);
        }

        //登录方式，默认验证码登录，上次登录的登录方式
        refreshUI();
        // Flips the mode, saves it so the next launch opens in the same mode, and redraws the rows
        // and toggle text.
        mTvPasswordLoginOrFastLogin.setOnClickListener(v -> {
            isPasswordLoginMode = !isPasswordLoginMode;

            setLastLoginMode(isPasswordLoginMode);
            refreshUI();
        });
        //获取短信验证码
        mTvObtainSmsCode.setOnClickListener(v -> {
            // Throttles code requests: only a click at least FAST_CLICK_TIME_INTERVAL after the
            // last accepted one sends a request and becomes the new reference time.
            final long timeInMillis = System.currentTimeMillis();
            final long passedTimeInMillis = timeInMillis - mLastClickTimeInMillis;
            if (passedTimeInMillis >= FAST_CLICK_TIME_INTERVAL) {
                mLastClickTimeInMillis = timeInMillis;
                requestSmsCode();
            }
        });
        //忘记密码
        mTvForgetPassword.setOnClickListener(v -> {
            // Asks the server whether the account exists before opening the reset screen, so an
            // empty field is rejected locally first.
            if (mEtAccount.isEmpty()) {
                ToastUtils.showShort(getAccountEmptyToastContent());
                return;
            }
            // Shows the loading dialog and greys the button; every callback below hides it again.
            loadingLogin(getString(R.string.plz_hold_on));
            mRepository.checkPhoneRegister(mEtAccount.valueStr())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new HttpResponseMapper<>().getResponseMapper(JsonObject.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSimpleResponseObserver<JsonObject>() {

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            cancleLoadingLogin();
                        }

                        @Override
                        public void onError(int code, @NonNull HttpErrorBean httpErrorBean) {
                            cancleLoadingLogin();
                            super.onError(code, httpErrorBean);
                        }

                        @Override
                        public void onError(String msg) {
                            cancleLoadingLogin();
                            super.onError(msg);
                        }

                        @Override
                        public void onNext(@NotNull JsonObject json) {
                            cancleLoadingLogin();
                            // A null or missing "data" field is shown as "not registered"; any
                            // other value opens the reset screen with the typed account.
                            final boolean isNotRegister = !json.has("data") || json.get("data").isJsonNull();
                            if (isNotRegister) {
                                ToastUtils.showShort(getString(R.string.number_not_registered));
                            } else {
                                ResetPasswordActivity.start(LoginAndRegisterActivity.this, mEtAccount.valueStr());
                            }
                        }
                    });
        });
        //许可协议
        Map<Integer, String> map = new LinkedHashMap<>();

        // Links for the agreement text: the service agreement and privacy policy URLs, kept in
        // insertion order by the LinkedHashMap.
        map.put(1, ApiConfig.SERVICE_AGREEMENT_URL);
        map.put(3, ApiConfig.PRIVACY_POLICY_URL);
        mTvLicence.setValues(map,
                getString(R.string.agree_and_accept),
                getString(R.string.terms_of_use),
                getString(R.string.and),
                getString(R.string.privacy_policy));
        //点击注册登录
        mBtnLoginAndReg.setOnClickListener(v -> {
            // The mode is derived from the toggle label: refreshUI sets it to register_login only
            // in password mode and to password_login in code mode, so matching register_login
            // means password mode.
            final String s = mTvPasswordLoginOrFastLogin.getText().toString();
            isPasswordLoginMode = s.equals(getString(R.string.register_login));
            // Special accounts always use password login, whatever the toggle says.
            if (isPasswordLoginMode || SouthCloudHelper.isSpecialAccount) {
                requestLoginByPassword();
            } else {
                requestRegOrSmsCodeLogin();
            }
        });
        //点击选择许可协议
        mLayoutLicence.setOnClickListener(v -> mCbLicence.setChecked(!mCbLicence.isChecked()));

        // Setup fails fast with an exception when all three helper flags are false, because no
        // login path would be usable.
        if (!SouthCloudHelper.canUseEmailLogin && !SouthCloudHelper.canUsePhoneLogin && !SouthCloudHelper.isSpecialAccount) {
            throw new IllegalStateException("邮箱和手机登录必须有一项是true");
        }

        TextView tvPhoneEmail = findViewById(R.id.tvPhoneEmail);
        // With phone login only, the field takes digits and shows phone hints; with email login
        // only, it takes text and shows email hints; with both enabled the layout defaults stay.
        if (!SouthCloudHelper.canUseEmailLogin) {
            tvPhoneEmail.setText(getString(R.string.phone_number));
            mEtAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEtAccount.setHint(getString(R.string.phone_empty_tip));
        } else if (!SouthCloudHelper.canUsePhoneLogin) {
            tvPhoneEmail.setText(getString(R.string.email));
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtAccount.setHint(getString(R.string.email_empty_tip));
        }
    }

    /**
     * Chooses the empty-account message from the flags: phone-only first, then email-only,
     * otherwise the combined phone-or-email text.
     */
    private String getAccountEmptyToastContent() {
        if (!SouthCloudHelper.canUseEmailLogin) {
            return getString(R.string.please_enter_phone);
        }
        if (!SouthCloudHelper.canUsePhoneLogin) {
            return getString(R.string.please_enter_mail);
        }
        return getString(R.string.please_enter_phone_or_mail);
    }

    /**
     * Same selection order as getAccountEmptyToastContent, but for an account that fails the
     * format check.
     */
    private String getAccountCheckFailToastContent() {
        if (!SouthCloudHelper.canUseEmailLogin) {
            return getString(R.string.please_enter_phone_right);
        }
        if (!SouthCloudHelper.canUsePhoneLogin) {
            return getString(R.string.please_enter_email_right);
        }

        return getString(R.string.please_enter_phone_or_mail_right);
    }

    /**
     * Shows the base-class loading dialog with the given text and paints the login button grey as
     * a busy state.
     */
    private void loadingLogin(String text) {
        ShowLoadingDialog(0, text);
        mBtnLoginAndReg.setBackgroundColor(getResources().getColor(R.color.sthlib_ui_text_color_gray_disabled_9b9b9b));
    }

    /**
     * Hides the dialog and restores the button's selector background; callbacks may call it more
     * than once per request, and each call repeats the same reset.
     */
    final void cancleLoadingLogin() {
        HideLoadingDialog();
        mBtnLoginAndReg.setBackground(getResources().getDrawable(R.drawable.sthlib_ui_corner_selector_color_bg));
    }

    /**
     * apply writes the preference asynchronously, so the call returns before the value reaches
     * disk.
     */
    private void setLastLoginMode(final boolean isPasswordMode) {
        final SharedPreferences.Editor edit = getSharedPreferences(SP_KEY, MODE_PRIVATE).edit();
        edit.putBoolean(SP_KEY_LAST_LOGIN_MODE, isPasswordMode);
        edit.apply();
    }

    /**
     * Returns false when nothing was saved, which selects code login.
     */
    private boolean getLastLoginMode() {
        final SharedPreferences sharedPreferences = getSharedPreferences(SP_KEY, MODE_PRIVATE);
        return sharedPreferences.getBoolean(SP_KEY_LAST_LOGIN_MODE, false);
    }

    /**
     * Special accounts always get the password row and no code row; otherwise the mode decides
     * which row shows, and the toggle text names the mode it switches to.
     */
    private void refreshUI() {
        if (SouthCloudHelper.isSpecialAccount) {
            mLayoutPassword.setVisibility(View.VISIBLE);
            mLayoutSmsCode.setVisibility(View.GONE);
            mTvSmsCode.setVisibility(View.GONE);
            smsCodeDivider.setVisibility(View.GONE);
        } else {
            // The code row, its label and divider share one visibility so they always appear or
            // hide together.
            mLayoutSmsCode.setVisibility(isPasswordLoginMode ? View.GONE : View.VISIBLE);
            mTvSmsCode.setVisibility(isPasswordLoginMode ? View.GONE : View.VISIBLE);
            smsCodeDivider.setVisibility(isPasswordLoginMode ? View.GONE : View.VISIBLE);
            mLayoutPassword.setVisibility(isPasswordLoginMode ? View.VISIBLE : View.GONE);
            // This text is what the login button handler compares with register_login to find the
            // current mode.
            mTvPasswordLoginOrFastLogin.setText(getString(isPasswordLoginMode ? R.string.register_login : R.string.password_login));
        }
    }

    /**
     * 短信验证码
     */
    private void requestSmsCode() {
        // A null Editable is treated as an empty account, which the check below rejects.
        String account = "";
        if (mEtAccount.getText() != null) {
            account = mEtAccount.getText().toString();
        }
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(account)) {
            ToastUtils.showShort(getAccountEmptyToastContent());
            return;
        }
        // An account containing "@" is checked as an email; anything else must pass the mainland
        // phone-number check, and the matching error message is shown on failure.
        if (account.contains("@")) {
            if (!RegexUtils.isEmail(account)) {
                ToastUtils.showShort(getAccountCheckFailToastContent());
                return;
            }
        } else if (!StringUtils.isChinaPhoneLegal(account)) {
            ToastUtils.showShort(getAccountCheckFailToastContent());
            return;
        }
        // Copied into a final local so the asynchronous connectivity callback can use it.
        final String finalAccount = account;
        // Connectivity is checked off the caller's thread and the result is handled in the
        // callback; offline shows a message and sends nothing.
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                if (finalAccount.contains("@")) {
                    // The email branch shows a loading dialog while the mail code is sent.
                    loadingLogin(getString(R.string.email_sending));
                    mRepository.getMailCode(finalAccount)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(HttpErrorBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<HttpErrorBean>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }

                                @Override
                                public void onError(int code, @NonNull HttpErrorBean httpErrorBean) {
                                    cancleLoadingLogin();
                                    super.onError(code, httpErrorBean);
                                }

                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onNext(HttpErrorBean httpErrorBean) {
                                    LogUtils.iTag(TAG, GsonUtils.toJson(httpErrorBean));
                                    cancleLoadingLogin();
                                    startTimeDown();
                                    if (!TextUtils.isEmpty(httpErrorBean.getMsg())) {
                                        ToastUtils.showShort(httpErrorBean.getMsg());
                                    }
                                    if (!isPasswordLoginMode) {
                                        mEtSmsCode.requestFocus();
                                    }
                                }
                            });
                } else {
                    // The phone branch shows no dialog before the request and overrides no error
                    // callbacks, so failures go straight to the base observer.
                    mRepository.getSmsCode(finalAccount)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(HttpErrorBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<HttpErrorBean>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }

                                @Override
                                public void onNext(@NotNull HttpErrorBean httpErrorBean) {
                                    LogUtils.iTag(TAG, GsonUtils.toJson(httpErrorBean));
                                    startTimeDown();
                                    if (!TextUtils.isEmpty(httpErrorBean.getMsg())) {
                                        ToastUtils.showShort(httpErrorBean.getMsg());
                                    }
                                    if (!isPasswordLoginMode) {
                                        mEtSmsCode.requestFocus();
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * 验证码登录
     */
    private void requestRegOrSmsCodeLogin() {
        // Validates the account, then the code, and sends a code login by email or phone; a 401
        // answer switches to registration with the same code.
        String account = "";
        if (mEtAccount.getText() != null) {
            account = mEtAccount.getText().toString();
        }
        String smsCode = "";
        if (mEtSmsCode.getText() != null) {
            smsCode = mEtSmsCode.getText().toString();
        }
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(account)) {
            ToastUtils.showShort(getAccountEmptyToastContent());
            return;
        }
        if (account.contains("@")) {
            if (!RegexUtils.isEmail(account)) {
                ToastUtils.showShort(getAccountCheckFailToastContent());
                return;
            }
        } else if (!StringUtils.isChinaPhoneLegal(account)) {
            ToastUtils.showShort(getAccountCheckFailToastContent());
            return;
        }
        // The code is checked only after the account, so an empty account reports the account
        // error first.
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(smsCode)) {
            ToastUtils.showShort(getString(R.string.please_enter_SMS_verification_code));
            return;

        }

        final String finalAccount = account;
        final String finalSmsCode = smsCode;
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                // One dialog covers both branches; each callback below hides it.
                loadingLogin(getString(R.string.login_loading));
                if (finalAccount.contains("@")) {
                    mRepository.loginByMailCode(finalAccount, finalSmsCode)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }

                                @Override
                                public void onError(int code, @NotNull HttpErrorBean httpErrorBean) {
                                    cancleLoadingLogin();
                                    // A 401 from code login is treated as an unknown account:
                                    // registration is attempted with the same account and code
                                    // instead of showing an error.
                                    if (code == 401) {
                                        requestRegAndLogin(finalAccount, finalSmsCode);
                                    } else {
                                        super.onError(code, httpErrorBean);
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onNext(@NotNull LoginBean loginBean) {
                                    saveUserInfoAndFinish(loginBean);
                                }

                            });
                } else {
                    mRepository.loginBySmsCode(finalAccount, finalSmsCode)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }

                                @Override
                                public void onError(int code, @NotNull HttpErrorBean httpErrorBean) {
                                    cancleLoadingLogin();
                                    // Same 401 fallback as the email branch, for phone numbers.
                                    if (code == 401) {
                                        requestRegAndLogin(finalAccount, finalSmsCode);
                                    } else {
                                        super.onError(code, httpErrorBean);
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onNext(@NotNull LoginBean loginBean) {
                                    saveUserInfoAndFinish(loginBean);
                                }
                            });
                }
            }
        });
    }

    /**
     * Registers the account with a generated password and the code already typed, then logs in
     * with that code; both steps share one loading dialog.
     */
    final void requestRegAndLogin(final String account, final String smsCode) {
        // A 16-character random password is generated because the user supplied only a code; it is
        // sent only in the registration call.
        final String randomPwd = StringUtils.getRandomString(16);
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                loadingLogin(getString(R.string.login_loading));
                if (account.contains("@")) {
                    mRepository.registerByMail(
                            account,
                            randomPwd,
                            smsCode)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .flatMap(new Function<JsonObject, io.reactivex.ObservableSource<JsonObject>>() {
                                @Override
                                public io.reactivex.ObservableSource<JsonObject> apply(@NotNull JsonObject json) {
                                    return mRepository.loginByMailCode(account, smsCode);
                                }
                            })
                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }

                                @Override
                                public void onError(int code, @NonNull HttpErrorBean httpErrorBean) {
                                    cancleLoadingLogin();
                                    super.onError(code, httpErrorBean);
                                }

                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onNext(@NotNull LoginBean loginBean) {
                                    saveUserInfoAndFinish(loginBean);
                                }
                            });
                } else {
                    mRepository.register(
                            account,
                            randomPwd,
                            smsCode)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .flatMap(new Function<JsonObject, io.reactivex.ObservableSource<JsonObject>>() {
                                @Override
                                public io.reactivex.ObservableSource<JsonObject> apply(@NotNull JsonObject json) {
                                    return mRepository.loginBySmsCode(account, smsCode);
                                }
                            })
                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }

                                @Override
                                public void onError(int code, @NonNull HttpErrorBean httpErrorBean) {
                                    cancleLoadingLogin();
                                    super.onError(code, httpErrorBean);
                                }

                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onNext(@NotNull LoginBean loginBean) {
                                    saveUserInfoAndFinish(loginBean);
                                }
                            });
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    final void startTimeDown() {
        // interval(0, 1 s) emits 0, 1, 2 and so on starting at once; take(61) keeps 0 to 60, and
        // the map turns them into 60 down to 0, so the button shows 60, 59, … 0 over about 60
        // seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NotNull Long aLong) {
                        return 60 - aLong; //倒数60s
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable d) {
                        mTvObtainSmsCode.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NotNull io.reactivex.disposables.Disposable d) {
                        // Each call replaces the stored handle, so onDestroy disposes only the
                        // latest countdown.
                        mTimeDownDisposable = d;
                    }

                    @Override
                    public void onNext(@NotNull Long aLong) {
                        // The remaining seconds become the button label on each tick.
                        final String timeStr = aLong + "";
                        mTvObtainSmsCode.setText(timeStr);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // When the countdown ends the button shows the "regain" text and becomes
                        // clickable again.
                        mTvObtainSmsCode.setText(getString(R.string.regain));
                        mTvObtainSmsCode.setEnabled(true);
                    }
                });
    }

    /**
     * Validates account and password, then for normal accounts confirms the account is registered
     * before the password login, and for special accounts logs in directly.
     */
    private void requestLoginByPassword() {
        String account = "";
        if (mEtAccount.getText() != null) {
            account = mEtAccount.getText().toString();
        }
        String password = "";
        if (mEtPassword.getText() != null) {
            password = mEtPassword.getText().toString();
        }
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(account)) {
            ToastUtils.showShort(getAccountEmptyToastContent());
            return;
        }
        if (account.contains("@")) {
            if (!RegexUtils.isEmail(account)) {
                ToastUtils.showShort(getAccountCheckFailToastContent());
                return;
            }

        } else if (!StringUtils.isChinaPhoneLegal(account) && !SouthCloudHelper.isSpecialAccount) {
            ToastUtils.showShort(getAccountCheckFailToastContent());
            return;
        }
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(password)) {
            ToastUtils.showShort(getString(R.string.please_enter_password));
            return;
        }
        final String finalAccount = account;
        final String finalPassword = password;
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                // Normal accounts take two requests: a registration check, then the password login
                // only if the account exists.
                if (!SouthCloudHelper.isSpecialAccount) {
                    loadingLogin(getString(R.string.login_loading));
                    mRepository.checkPhoneRegister(mEtAccount.valueStr())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(JsonObject.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<JsonObject>() {
                                // Set when the inner login starts, so the outer onComplete leaves
                                // the dialog open; the inner login's callbacks hide it instead.
                                private boolean loginStarted = false;

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    if (!loginStarted) {
                                        cancleLoadingLogin();
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onNext(@NotNull JsonObject json) {
                                    // Same rule as the forget-password check: a missing or null
                                    // "data" field means the account is not registered, which ends
                                    // the attempt with a message.
                                    final boolean isNotRegister = !json.has("data") || json.get("data").isJsonNull();
                                    if (isNotRegister) {
                                        cancleLoadingLogin();
                                        ToastUtils.showShort(getString(R.string.number_not_registered));
                                    } else {
                                        loginStarted = true;
                                        mRepository.loginByPassword(finalAccount, finalPassword)
                                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new HttpSimpleResponseObserver<LoginBean>() {

                                                    @Override
                                                    public void onComplete() {
                                                        super.onComplete();
                                                        cancleLoadingLogin();
                                                    }

                                                    @Override
                                                    public void onError(String msg) {
                                                        cancleLoadingLogin();
                                                        super.onError(msg);
                                                    }

                                                    @Override
                                                    public void onError(int code, @NonNull HttpErrorBean httpErrorBean) {
                                                        cancleLoadingLogin();
                                                        super.onError(code, httpErrorBean);
                                                    }

                                                    @Override
                                                    public void onNext(@NotNull LoginBean loginBean) {
                                                        saveUserInfoAndFinish(loginBean);
                                                    }
                                                });
                                    }
                                }
                            });

                } else {
                    // Special accounts go straight to password login with no registration check.
                    loadingLogin(getString(R.string.login_loading));
                    mRepository.loginByPassword(finalAccount, finalPassword)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancleLoadingLogin();
                                }

                                @Override
                                public void onError(String msg) {
                                    cancleLoadingLogin();
                                    super.onError(msg);
                                }

                                @Override
                                public void onError(int code, @NonNull HttpErrorBean httpErrorBean) {
                                    cancleLoadingLogin();
                                    super.onError(code, httpErrorBean);
                                }

                                @Override
                                public void onNext(@NotNull LoginBean loginBean) {
                                    saveUserInfoAndFinish(loginBean);
                                }
                            });
                }
            }
        });
    }

    /**
     * 获取菜单权限
     */
    private void requestMenuPermissions() {
        // Replaces the stored menu permissions with the server's list, writing an empty list first
        // and again on error so no earlier list survives a failed fetch.
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (!isConnected) {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            } else {
                // The empty JSON list is stored before the request, so the value is defined even
                // while the fetch is still running.
                SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(new ArrayList<String>()));
                mRepository.getMenuPermissions()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(HttpResponseMapper.getMapper(MenuPermissionBean.class))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MenuPermissionBean>() {
                            // The disposable is not kept, so the fetch is not cancelled when the
                            // screen finishes right after starting it.
                            @Override
                            public void onSubscribe(@NotNull io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onNext(@NotNull MenuPermissionBean menuPermissionBean) {
                                // Stores the bean's data serialized to JSON as the new permission
                                // list.
                                SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(menuPermissionBean.getData()));
                            }

                            @Override
                            public void onError(@NotNull Throwable e) {
                                SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(new ArrayList<String>()));
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * 保存用户信息，关闭页面
     *
     * @param loginBean loginBean
     */
    final void saveUserInfoAndFinish(final LoginBean loginBean) {

        // The stored account prefers the phone number and falls back to the email when the phone
        // is null or blank; initView later prefills this value.
        final String phone = loginBean.getUserInfo().getPhone();
        SpUtils4SouthCloud.setUserMobile(com.blankj.utilcode.util.StringUtils.isTrimEmpty(phone) ? loginBean.getUserInfo().getMail() : phone);
        // The access token, refresh token, full login bean as JSON, and expiry are stored
        // separately for later reads.
        SpUtils4SouthCloud.setToken4S4a(loginBean.getAccessToken());
        SpUtils4SouthCloud.setRefreshToken4S4a(loginBean.getRefreshToken());
        SpUtils4SouthCloud.setUserInfo4S4a(GsonUtils.toJson(loginBean));
        SpUtils4SouthCloud.setTokenExpiresIn(loginBean.getExpiresIn());
        // Started before finish; because its subscription is not disposed, the result is stored
        // even after the screen closes.
        requestMenuPermissions();
        //登录成功
        sendEvent(BroadcastCont4SouthCloud.TYPE.SUCCESS,
                "LOGIN", "SUCCESS", 1.0F);
        // Hides the dialog here because the login observers' onComplete may arrive after the
        // screen has already finished.
        cancleLoadingLogin();
        finish();
    }

    /**
     * Sends an implicit broadcast whose extras carry the event type name, page, message, progress
     * value and the launch requestCode.
     */
    private void sendEvent(BroadcastCont4SouthCloud.TYPE type,
                           final String page,
                           final String msg, float percent) {
        // The action string is the only filter receivers can match on, so it must stay identical
        // to what they register for.
        Intent intent = new Intent("com.garnovex.southcloud.SouthCloudService");
        intent.putExtra("com.garnovex.southcloud.extra_type", type.name());
        intent.putExtra("com.garnovex.southcloud.extra_page", page);
        intent.putExtra("com.garnovex.southcloud.extra_msg", msg);
        intent.putExtra("com.garnovex.southcloud.extra_percent", percent);
        // Echoes the caller's code, -1 when the screen was launched without one.
        intent.putExtra("com.garnovex.southcloud.extra_code", requestCode);
        sendBroadcast(intent);
        LogUtils.dTag(TAG, "Broadcast", page);
    }

    /**
     * 启动login页面
     *
     * @param context    context
     * @param canGoBack  可以回退
     * @param adUrl      广告url
     * @param resultCode 结果码
     */
    public static void start(Context context, boolean canGoBack, String adUrl, int resultCode) {
        // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity,
        // such as a service or the application context.
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("canGoBack", canGoBack);
        intent.putExtra("adUrl", adUrl);
        // The resultCode argument is stored under the "requestCode" extra, which onCreate reads
        // and sendEvent returns in every broadcast.
        intent.putExtra("requestCode", resultCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动login页面
     *
     * @param context           context
     * @param canGoBack         可以回退
     * @param adUrl             广告url
     * @param resultCode        结果码
     * @param isHideActionBar   隐藏标题栏
     * @param actionBarBgColor  actionBar 背景色
     */
    public static void start(Context context, boolean canGoBack, String adUrl, int resultCode, boolean isHideActionBar, int actionBarBgColor) {
        // Same launch as the shorter start, with extra values for hiding the head bar and for the
        // action bar background color.
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("canGoBack", canGoBack);
        intent.putExtra("adUrl", adUrl);
        intent.putExtra("requestCode", resultCode);
        // Putting this extra makes onCreate apply the given value; the shorter start leaves it
        // out, so the head bar stays visible.
        intent.putExtra("isHideActionBar", isHideActionBar);
        intent.putExtra("actionBarBgColor", actionBarBgColor);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
