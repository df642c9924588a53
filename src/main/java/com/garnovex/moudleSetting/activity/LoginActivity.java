/*
 * Logs a user in to a cloud account service that lives in another package and is reached through a
 * bound AIDL interface. onCreate wires the views and then binds; the connection callbacks set and
 * clear mAccountInterface, and login refuses to run until it is set. A login call shows a waiting
 * dialog and passes a listener whose callbacks can arrive on a binder thread, so each posts its UI
 * work back to the main thread. A successful response stores the token and the mobile number,
 * posts CloudLoginSuccessEvent and closes the screen. onDestroy unbinds only when bindService
 * reported success.
 */
package com.garnovex.moudleSetting.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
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
import com.peldeno.event.CloudLoginSuccessEvent;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleSetting.R;
import com.garnovex.project.ProjectCloudServiceConfig;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/MoudleSetting/LoginActivity")
public class LoginActivity extends SimpleToolbarActivity {
    /**
     * Used only in onError, to parse the service's error JSON into a CloudErrorBean.
     */
    private Gson mGson = new Gson();
    private TextView mTvHeadRight;

    private SkinCustomEditext mEtMobile;
    private SkinCustomEditext mEtPassword;
    private TextView mTvLogin;
    /**
     * Null until onServiceConnected runs, and null again after a disconnect or unbind; login
     * checks it before making any remote call.
     */
    private IAccountInterface mAccountInterface;
    /**
     * Holds the result of bindService, so unbindService is called only for a binding that was
     * actually made.
     */
    private boolean mBound;

    /**
     * Skips binding while an interface is already held. The intent names the package explicitly
     * because bindService rejects implicit service intents on current Android versions.
     */
    private void bindFileService() {
        if (null == mAccountInterface) {
            Intent intent = new Intent();
            intent.setAction("com.peldeno.cloudservice.service.AccountService");
            intent.setPackage("com.peldeno.cloudservice");
            mBound = bindService(intent, connectionFile, Context.BIND_AUTO_CREATE);
        }
    }

    private void initCloudService() {
        ProjectCloudServiceConfig.getInstance();
        bindFileService();
    }

    private void initView() {
        mEtMobile = (SkinCustomEditext) findViewById(R.id.etMobile);
        mEtPassword = (SkinCustomEditext) findViewById(R.id.etPassword);
        mTvLogin = (TextView) findViewById(R.id.tvLogin);
        // The toolbar's extra text view becomes the register link; tapping it opens
        // RegisterActivity and finishes this screen, so Back does not return to login.
        mTvHeadRight = getExtra();
        setTitle(getResources().getString(R.string.cloud_login));
        mTvHeadRight.setText(getResources().getString(R.string.cloud_register));
        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        mTvHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.start(LoginActivity.this);
                finish();
            }
        });
    }

    /**
     * Checks run in order: empty mobile, then empty password, then a missing service; each failure
     * toasts and returns before any dialog appears. Whitespace-only input is not empty and passes.
     * mobile is final so the listener can store it later.
     */
    private void login() {
        final String mobile = mEtMobile.getText().toString();
        String password = mEtPassword.getText().toString();
        if (mobile.isEmpty()) {
            Toast.makeText(LoginActivity.this, R.string.cloud_enter_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(LoginActivity.this, R.string.cloud_enter_password, Toast.LENGTH_SHORT).show();
            return;
        }

        if (null == mAccountInterface) {
            Toast.makeText(LoginActivity.this, R.string.cloud_service_is_not_running, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The dialog is opened before the remote call. Only onComplete or a failed call
            // closes it.
            showDialog(getResources().getString(R.string.cloud_wating));
            mAccountInterface.login(mobile, password, new IResponseListener.Stub() {
                @Override
                public void onComplete() {
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeDialog();
                        }
                    });
                }

                @Override
                public void onError(final String s) {
                    // Parsed on the callback thread; only the toast is moved to the UI thread.
                    final CloudErrorBean errorBean = mGson.fromJson(s, CloudErrorBean.class);
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LoginActivity.this, errorBean.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onNext(final String s) {
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String token = jsonObject.getString("token");
                                // Token and mobile are stored before the success event is posted,
                                // so subscribers can read them when it arrives.
                                ProgramConfigWrapper.GetInstance(LoginActivity.this).setToken(token);
                                ProgramConfigWrapper.GetInstance(LoginActivity.this).setMobile(mobile);
                                Toast.makeText(LoginActivity.this, R.string.cloud_already_login, Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new CloudLoginSuccessEvent());
                                LoginActivity.this.finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            // A RemoteException means the remote call failed, so the dialog opened above is closed
            // here and the user is told the service is not running.
            e.printStackTrace();
            closeDialog();
            Toast.makeText(LoginActivity.this, R.string.cloud_service_is_not_running, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches this screen from any Context with a plain explicit intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    /**
     * Connects bindFileService to mAccountInterface: asInterface wraps the binder when the service
     * connects, and a lost connection clears it again.
     */
    private ServiceConnection connectionFile = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mAccountInterface = IAccountInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mAccountInterface = null;
        }
    };

    @Override
    public int inflateLayout() {
        return R.layout.activity_cloud_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initCloudService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBindService();
    }

    /**
     * mBound guards the call because unbindService throws IllegalArgumentException for a
     * connection that is not bound. The interface is cleared by hand because onServiceDisconnected
     * is not called for a deliberate unbind.
     */
    private void unBindService() {
        if (mBound) {
            unbindService(connectionFile);
            mBound = false;
            mAccountInterface = null;
        }
    }
}
