/*
 * Drives a screen where a user resets a forgotten password by phone or email. The account field is
 * prefilled from the "defPhone" extra passed by start, and its label, keyboard and hint follow the
 * SouthCloudHelper login flags. Tapping the obtain-code text validates the account and asks the
 * repository whether it is registered. Only a registered account gets a code by mail or SMS, along
 * with a 60-second countdown that keeps the text disabled. The reset button validates all four
 * fields and, if the network is up, posts the reset to the email or phone endpoint depending on
 * whether the account contains '@'. The countdown's Disposable is the one piece of state kept
 * across calls, and it is disposed in onDestroy.
 */
package com.garnovex.southcloud.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.JsonObject;
import com.garnovex.southcloud.R;
import com.garnovex.southcloud.SouthCloudHelper;
import com.garnovex.southcloud.bean.HttpErrorBean;
import com.garnovex.southcloud.network.repository.AccountRepository;
import com.garnovex.southcloud.network.utils.HttpResponseMapper;
import com.garnovex.southcloud.network.utils.HttpSimpleResponseObserver;
import com.garnovex.southcloud.network.utils.StringUtils;
import com.garnovex.ui.activity.BaseCustomActivity;
import com.garnovex.ui.widget.EditTextWithDeleteButton;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class ResetPasswordActivity extends BaseCustomActivity {

    /**
     * Log tag, used when the mail or SMS code response is logged in requestSmsCode.
     */
    static final String TAG = "SouthCloud-" + ResetPasswordActivity.class.getSimpleName();

    private final long TOTAL_TIME = 60 * 1000;

    /**
     * Handle of the running countdown from startTimeDown, set in its onSubscribe and disposed in
     * onDestroy. It stays null until the first code request finds the network available.
     */
    private Disposable mTimeDownDisposable;

    /**
     * One repository instance serves the registration check, both code requests and both reset
     * calls.
     */
    private final AccountRepository mRepository = new AccountRepository();
    private EditTextWithDeleteButton mEtAccount;
    EditTextWithDeleteButton mEtSmsCode;
    private TextView mTvObtainSmsCode;
    private EditTextWithDeleteButton mEtPassword;
    private EditTextWithDeleteButton mEtConfirmPassword;
    private Button mBtnReset;
    private ImageView mIvShowPassword;
    private ImageView mIvShowConfirmPassword;
    private RelativeLayout mRlShowPassword;
    private RelativeLayout mRlShowConfirmPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Views must be bound before initView, which reads and configures them.
        initFindViews();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown here keeps its main-thread callbacks from updating
        // mTvObtainSmsCode after the activity is gone. The null check covers screens where no code
        // was ever requested.
        if (mTimeDownDisposable != null) {
            mTimeDownDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initFindViews() {
        mEtAccount = findViewById(R.id.etAccount);
        mEtSmsCode = findViewById(R.id.etSmsCode);
        mTvObtainSmsCode = findViewById(R.id.tvObtainSmsCode);
        mEtPassword = findViewById(R.id.etPassword);
        mEtConfirmPassword = findViewById(R.id.etConfirmPassword);
        mBtnReset = findViewById(R.id.btnReset);

        mIvShowPassword = findViewById(R.id.ivShowPassword);
        mIvShowConfirmPassword = findViewById(R.id.ivShowConfirmPassword);

        mRlShowPassword = findViewById(R.id.rlShowPassword);
        mRlShowConfirmPassword = findViewById(R.id.rlShowConfirmPassword);
    }

    private void initView() {
        // The extra may be absent, in which case getStringExtra returns null and that value is
        // passed to setText as is.
        String defPhone = getIntent().getStringExtra("defPhone");
        mEtAccount.setText(defPhone);

        setTitleListener();

        // Code request flow: validate locally first, then run the registration check on the io
        // scheduler and deliver the mapped result on the main thread. Only a registered account
        // goes on to requestSmsCode.
        mTvObtainSmsCode.setOnClickListener(v -> {
            if (!checkAccountValidity()) {
                return;
            }
            mRepository.checkPhoneRegister(mEtAccount.valueStr())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new HttpResponseMapper<JsonObject>().getResponseMapper(JsonObject.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSimpleResponseObserver<JsonObject>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // The loading dialog opens when the check is subscribed, and onNext,
                            // onError and onComplete each hide it again, so whichever callback
                            // arrives closes it.
                            ShowLoadingDialog(-1, "\u8bf7\u7a0d\u540e");
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            HideLoadingDialog();
                        }

                        @Override
                        public void onError(int code, @NonNull HttpErrorBean bean) {
                            HideLoadingDialog();
                            super.onError(code, bean);
                        }

                        @Override
                        public void onNext(@NonNull JsonObject response) {
                            HideLoadingDialog();
                            // A null or missing "data" field is handled here as the account not
                            // being registered. In that case no code is requested.
                            if (!response.has("data") || response.get("data").isJsonNull()) {
                                ShowTipsInfo(getString(R.string.number_not_registered));
                                return;
                            }
                            // Reached only when data is present and non-null. The countdown starts
                            // inside requestSmsCode, not here.
                            requestSmsCode();
                        }
                    });
        });

        mBtnReset.setOnClickListener(v -> {
            requestResetPassword();
        });

        // Each tap toggles visibility by testing only the variation bits. For TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD the masked value equals the password variation, so the text
        // is shown and the open-eye icon is set. Any other variation falls to the else branch,
        // which restores the masked class-and-variation pair and the closed-eye icon.
        mRlShowPassword.setOnClickListener(v -> {
            if ((mEtPassword.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mIvShowPassword.setImageResource(R.drawable.south_cloud_show_password);
            } else {
                mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mIvShowPassword.setImageResource(R.drawable.south_cloud_hide_password);
            }
        });

        // Same toggle as above, applied to the confirmation field and its own icon.
        mRlShowConfirmPassword.setOnClickListener(v -> {
            if ((mEtConfirmPassword.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                mEtConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mIvShowConfirmPassword.setImageResource(R.drawable.south_cloud_show_password);
            } else {
                mEtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mIvShowConfirmPassword.setImageResource(R.drawable.south_cloud_hide_password);
            }
        });

        // At least one login flag must be set. With both false, onCreate fails with an
        // IllegalStateException before the screen is usable.
        if (!SouthCloudHelper.canUseEmailLogin && !SouthCloudHelper.canUsePhoneLogin) {
            throw new IllegalStateException("邮箱和手机登录必须有一项是true");
        }

        // The label, keyboard and hint change only when exactly one mode is enabled. With both
        // enabled neither branch runs, and the layout's own text and input type remain.
        TextView tvPhoneEmail = findViewById(R.id.tvPhoneEmail);
        if (!SouthCloudHelper.canUseEmailLogin) {
            tvPhoneEmail.setText(getString(R.string.phone_number));
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            mEtAccount.setHint(getString(R.string.phone_empty_tip));
        } else if (!SouthCloudHelper.canUsePhoneLogin) {
            tvPhoneEmail.setText(getString(R.string.email));
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtAccount.setHint(getString(R.string.email_empty_tip));
        }
    }

    /**
     * Returns true only for a non-blank account that passes the check chosen by its content. Any
     * '@' selects the email regex, and an account without one, such as 13800000000, is judged only
     * by isChinaPhoneLegal.
     */
    private boolean checkAccountValidity() {
        final String account = mEtAccount.getText().toString();
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(account)) {
            // The empty-field message follows the flags: with email allowed it asks for phone or
            // mail, and with only phone allowed it asks for a phone number.
            if (SouthCloudHelper.canUseEmailLogin) {
                ToastUtils.showShort(getString(R.string.please_enter_phone_or_mail));
            } else if (SouthCloudHelper.canUsePhoneLogin) {
                ToastUtils.showShort(getString(R.string.please_enter_phone));
            } else {
                ToastUtils.showShort(getString(R.string.please_enter_mail));
            }
            return false;
        }
        if (account.contains("@")) {
            if (!RegexUtils.isEmail(account)) {
                ToastUtils.showShort(getString(R.string.please_enter_email_right));
                return false;
            }
        } else if (!StringUtils.isChinaPhoneLegal(account)){
            ToastUtils.showShort(getString(R.string.please_enter_phone_right));
            return false;
        }
        return true;
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: account presence,
     * account format, code, both passwords non-blank, then exact equality. The account checks
     * repeat those of checkAccountValidity inline.
     */
    private void requestResetPassword() {
        final String account = mEtAccount.getText().toString();
        final String smsCode = mEtSmsCode.getText().toString();
        final String password = mEtPassword.getText().toString();
        final String confirmPassword = mEtConfirmPassword.getText().toString();

        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(account)) {
            if (SouthCloudHelper.canUseEmailLogin) {
                ToastUtils.showShort(getString(R.string.please_enter_phone_or_mail));
            } else if (SouthCloudHelper.canUsePhoneLogin) {
                ToastUtils.showShort(getString(R.string.please_enter_phone));
            } else {
                ToastUtils.showShort(getString(R.string.please_enter_mail));
            }
            return;
        }
        if (account.contains("@")) {
            if (!RegexUtils.isEmail(account)) {
                ToastUtils.showShort(getString(R.string.please_enter_email_right));
                return;
            }
        } else if (!StringUtils.isChinaPhoneLegal(account)){
            ToastUtils.showShort(getString(R.string.please_enter_phone_right));
            return;
        }

        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(smsCode)) {
            ToastUtils.showShort(getString(R.string.please_enter_SMS_verification_code));
            return;
        }
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(password) || com.blankj.utilcode.util.StringUtils.isTrimEmpty(confirmPassword)) {
            ToastUtils.showShort(getString(R.string.please_enter_new_password));
            return;
        }
        // The passwords are compared with equals and are not trimmed, so "abc" and "abc " count as
        // different even though both pass the blank checks.
        if (!password.equals(confirmPassword)) {
            ToastUtils.showShort(R.string.please_enter_same_password);
            return;
        }
        // Connectivity is checked asynchronously, so the request is only built inside the
        // callback. The fields were already read into finals above, so edits made while waiting
        // don't change what is sent.
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (isConnected) {
                // The same '@' rule as validation picks the endpoint, so a value that passed the
                // email check always goes to resetMailPassword.
                if (account.contains("@")) {
                    mRepository.resetMailPassword(account, password, smsCode)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(new HttpResponseMapper<HttpErrorBean>().getResponseMapper(HttpErrorBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<HttpErrorBean>() {
                                @Override
                                public void onNext(@NonNull HttpErrorBean response) {
                                    // Success shows a toast and closes the screen. Only onNext is
                                    // overridden, so failures go to HttpSimpleResponseObserver's
                                    // own handling.
                                    ToastUtils.showShort(getString(R.string.modify_success));
                                    finish();
                                }
                            });
                } else {
                    mRepository.resetPassword(account, password, smsCode)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(new HttpResponseMapper<HttpErrorBean>().getResponseMapper(HttpErrorBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<HttpErrorBean>() {
                                @Override
                                public void onNext(@NonNull HttpErrorBean response) {
                                    ToastUtils.showShort(getString(R.string.modify_success));
                                    finish();
                                }
                            });
                }
            } else {
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            }
        });
    }

    /**
     * Called after the registration check finds the account. The countdown starts as soon as the
     * network is reported up, before the code request's outcome is known, so a failed send still
     * locks the obtain-code text for the full 60 seconds.
     */
    final void requestSmsCode() {
        final String account = mEtAccount.getText().toString();
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (isConnected) {
                startTimeDown();
                if (account.contains("@")) {
                    mRepository.getResetPasswordMailCode(account)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(new HttpResponseMapper<HttpErrorBean>().getResponseMapper(HttpErrorBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<HttpErrorBean>() {
                                @Override
                                public void onNext(@NonNull HttpErrorBean response) {
                                    LogUtils.iTag(TAG, GsonUtils.toJson(response));
                                    // Focus moves to the code field so the user can type the
                                    // received code.
                                    mEtSmsCode.requestFocus();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // Overrides the Throwable form of onError, so such failures
                                    // appear as a toast with the exception message.
                                    ToastUtils.showShort(e.getMessage());
                                }
                            });
                } else {
                    mRepository.getSmsCode(account)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(new HttpResponseMapper<HttpErrorBean>().getResponseMapper(HttpErrorBean.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSimpleResponseObserver<HttpErrorBean>() {
                                @Override
                                public void onNext(@NonNull HttpErrorBean response) {
                                    LogUtils.iTag(TAG, GsonUtils.toJson(response));
                                    mEtSmsCode.requestFocus();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // Same Throwable handling as the mail branch, for the SMS
                                    // request.
                                    ToastUtils.showShort(e.getMessage());
                                }
                            });
                }
            } else {
                // Without a network no timer starts, so the obtain-code text stays enabled for
                // another try.
                ToastUtils.showShort(R.string.unable_to_connect_to_server);
            }
        });
    }

    /**
     * 启动重置密码界面
     *
     * @param defPhone 默认填入的账号
     */
    public static void start(Context context, String defPhone) {
        Intent starter = new Intent(context, ResetPasswordActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as an application context,
        // start this screen. The defPhone extra is read back in initView.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("defPhone", defPhone);
        context.startActivity(starter);
    }

    // 60秒倒计时，期间禁止再次获取验证码
    private void startTimeDown() {
        // interval emits 0, 1, 2 and so on, once at once and then each second. take(61) keeps 0
        // through 60, and the map turns them into 60 down to 0, so the text shows 60 first and 0
        // about sixty seconds later.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long countDown) {
                        return 60 - countDown;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        // Disables the obtain-code text when the timer is subscribed, before the
                        // first tick, so it can't be tapped again while the countdown runs.
                        mTvObtainSmsCode.setEnabled(false);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Storing the disposable here is what lets onDestroy cancel the timer.
                        mTimeDownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long second) {
                        final String time = String.valueOf(second);
                        // Each tick shows only the remaining seconds as the text, replacing the
                        // obtain-code label until completion.
                        mTvObtainSmsCode.setText(time);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // After the last tick (0) the text switches to the regain label and
                        // becomes tappable again.
                        mTvObtainSmsCode.setText(getString(R.string.regain));
                        mTvObtainSmsCode.setEnabled(true);
                    }
                });
    }
}
