/*
 * Lets a user create an account through a separate cloud account service reached over an AIDL
 * binding. onCreate sets up the views and starts an asynchronous bind. The connection callback
 * stores the IAccountInterface proxy, and both the verification-code request and registration need
 * that proxy to be non-null. Each request passes an IResponseListener.Stub whose callbacks can
 * arrive off the main thread, so they post their view work through runOnUiThread. A successful
 * code request starts a 60-second countdown on the obtain button, and a successful registration
 * opens LoginActivity and finishes this screen; onDestroy unbinds and cancels the countdown.
 */
package com.garnovex.moudleSetting.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.peldeno.bean.CloudErrorBean;
import com.peldeno.cloudservice.IAccountInterface;
import com.peldeno.cloudservice.IResponseListener;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.garnovex.moudleSetting.R;

/**
 * 账户注册页面
 */
@Route(path = "/MoudleSetting/RegisterActivity")
public class RegisterActivity extends SimpleToolbarActivity {

    private SkinCustomEditext mEtMobile;
    private SkinCustomEditext mEtPassword;
    private SkinCustomEditext mEtRePassword;
    private SkinCustomEditext mEtVerityCode;
    private TextView mTvRegister;
    private TextView mTvObtainVerityCode;

    /**
     * Shared by both onError callbacks to turn the service's error JSON into a CloudErrorBean
     * whose info text is shown as a toast.
     */
    private Gson mGson = new Gson();
    private TextView mTvHeadRight;
    /**
     * Set by onServiceConnected and cleared on disconnect or unbind; while null, both button
     * actions stop with the service-not-running toast.
     */
    private IAccountInterface mAccountInterface;
    /**
     * Holds the countdown that is running, or null, so a restart or onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True while a binding registered by bindFileService has not been unbound yet.
     */
    private boolean mBound;


    @Override
    public int inflateLayout() {
        return R.layout.activity_cloud_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Binding completes later, so mAccountInterface is still null when onCreate returns.
        initCloudService();
    }

    private void initCloudService() {
        bindFileService();
    }


    private void initView() {
        mEtMobile = (SkinCustomEditext) findViewById(R.id.etMobile);
        mEtPassword = (SkinCustomEditext) findViewById(R.id.etPassword);
        mEtRePassword = (SkinCustomEditext) findViewById(R.id.etRePassword);
        mEtVerityCode = (SkinCustomEditext) findViewById(R.id.etVerityCode);
        mTvObtainVerityCode = (TextView) findViewById(R.id.tvObtainVerityCode);
        mTvRegister = (TextView) findViewById(R.id.tvRegister);
        // The toolbar's extra text view; it is relabelled to the login string and switches to
        // LoginActivity when tapped.
        mTvHeadRight = getExtra();

        setTitle(getResources().getString(R.string.cloud_register));
        mTvHeadRight.setText(getResources().getString(R.string.cloud_login));
        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });

        mTvObtainVerityCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                obtainVerityCode();
            }
        });

        mTvHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // finish() after starting login keeps this page off the back stack.
               LoginActivity.start(RegisterActivity.this);
               finish();
            }
        });
    }

    /**
     * Checks for a non-empty mobile number and a bound service, then shows a waiting dialog and
     * calls verifyCode; onNext confirms with a toast and starts the countdown, and onComplete
     * closes the dialog.
     */
    private void obtainVerityCode() {
        String mobile = mEtMobile.getText().toString();
        if (mobile.isEmpty()) {
            Toast.makeText(this, R.string.cloud_enter_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mAccountInterface == null) {
            Toast.makeText(this, R.string.cloud_service_is_not_running, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The dialog is shown before the remote call, so the catch block below has to close
            // it.
            showDialog(getResources().getString(R.string.cloud_wating));
            mAccountInterface.verifyCode(mobile, new IResponseListener.Stub() {
                @Override
                public void onComplete() throws RemoteException {
                    // Listener methods run on a binder thread, so view work is posted to the UI
                    // thread.
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeDialog();
                        }
                    });
                }

                @Override
                public void onError(String response) throws RemoteException {
                    // The JSON is parsed on the callback thread, and only the toast is posted.
                    final CloudErrorBean bean = mGson.fromJson(response, CloudErrorBean.class);
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisterActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onNext(String response) throws RemoteException {
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisterActivity.this, R.string.cloud_already_sent_code, Toast.LENGTH_SHORT).show();
                            startCountDownTimer();
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            // A failed binder call means no listener callback will follow, so the dialog is closed
            // here.
            e.printStackTrace();
            closeDialog();
            Toast.makeText(this, R.string.cloud_service_is_not_running, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns: mobile,
     * password, match, code, service. For example, password "abc" with repeat "abd" gives the
     * diff-password toast, while two empty fields give the enter-password toast, because emptiness
     * is checked first.
     */
    private void register() {
        String mobile = mEtMobile.getText().toString();
        String password = mEtPassword.getText().toString();
        String rePassword = mEtRePassword.getText().toString();
        String verityCode = mEtVerityCode.getText().toString();
        if (mobile.isEmpty()) {
            Toast.makeText(this, R.string.cloud_enter_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(this, R.string.cloud_enter_password, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(rePassword)) {
            Toast.makeText(this, R.string.cloud_diff_password, Toast.LENGTH_SHORT).show();
            return;
        }
        if (verityCode.isEmpty()) {
            Toast.makeText(this, R.string.cloud_enter_verify_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mAccountInterface == null) {
            Toast.makeText(this, R.string.cloud_service_is_not_running, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            showDialog(getResources().getString(R.string.cloud_wating));
            // On success, onNext toasts, opens the login page and finishes; onComplete closes the
            // dialog.
            mAccountInterface.register(mobile, password, verityCode, 6, new IResponseListener.Stub() {
                @Override
                public void onComplete() throws RemoteException {
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeDialog();
                        }
                    });
                }

                @Override
                public void onError(String response) throws RemoteException {
                    final CloudErrorBean bean = mGson.fromJson(response, CloudErrorBean.class);
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisterActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onNext(String response) throws RemoteException {
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisterActivity.this, R.string.cloud_register_success, Toast.LENGTH_SHORT).show();
                            LoginActivity.start(RegisterActivity.this);
                            finish();
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            closeDialog();
            Toast.makeText(this, R.string.cloud_service_is_not_running, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化文件   cloud service 的aidl接口
     */
    private ServiceConnection connectionFile = new ServiceConnection() {

        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // asInterface wraps the binder so calls on mAccountInterface go to the service.
            mAccountInterface = IAccountInterface.Stub.asInterface(iBinder);
        }

        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared so that later clicks show the toast instead of calling a dead binder.
            mAccountInterface = null;
        }
    };

    /**
     * Binds only when no proxy is held yet. The action plus setPackage aims the intent at the
     * cloud service package, and mBound keeps bindService's result so unBindService knows whether
     * to unbind.
     */
    private void bindFileService() {
        if (mAccountInterface == null) {
            Intent intent = new Intent();
            intent.setAction("com.peldeno.cloudservice.service.AccountService");
            intent.setPackage("com.peldeno.cloudservice");
            // BIND_AUTO_CREATE creates the service if it is not running.
            mBound = bindService(intent, connectionFile, BIND_AUTO_CREATE);
        }
    }

    /**
     * Cancels any earlier countdown so two timers never write the button at once, then counts
     * 60000 ms in 1000 ms ticks.
     */
    private void startCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer seconds, so 59998 ms left shows "(59)".
                mTvObtainVerityCode.setText(String.format("(%s)", millisUntilFinished / 1000));
            }
            public void onFinish() {
                mTvObtainVerityCode.setText(R.string.cloud_obtain);
                // Cleared so onDestroy does not cancel a timer that has already finished.
                mCountDownTimer = null;
            }
        };
        mCountDownTimer.start();
    }

    private void unBindService() {
        // Unbinds whenever a binding is registered, even if the service has disconnected or
        // never connected.
        if (mBound) {
            unbindService(connectionFile);
            mBound = false;
            // unbindService does not call onServiceDisconnected, so the proxy is cleared here.
            mAccountInterface = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBindService();
        // Cancelled so no tick touches the views after the activity is destroyed.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
