/*
 * Shows the training login screen and forwards its input to TrainingResultManager, whose answer
 * comes back later as a TrainingResultEvent on the EventBus. A dialog lets the user change the
 * training web address. The address is checked against Android's WEB_URL pattern, stored in
 * ProgramConfigWrapper, and then setAPI is called. Login sends the trimmed user name and a SHA
 * digest of the password. On a successful result the training operate file is reset, a device
 * report is scheduled, and the screen closes. On a failed result the message is written to a log
 * file.
 */
package com.peldeno.training.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.training.bean.TrainingResultEvent;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/Training/LoginActivityServer")
public class TrainingLoginActivity extends SimpleToolbarActivity {


    /**
     * Wires all click, focus and touch handlers. It runs from onCreate after the layout is in
     * place, because each findViewById here needs the inflated views.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        TextView ivSettingWebAddress = findViewById(R.id.ivSettingWebAddress);
        TextView tvLogin = findViewById(R.id.tvLogin);
        // The dialog opens pre-filled with the stored address. If the text does not match the URL
        // pattern, the callback only shows a tip and nothing is stored. setAPI runs after the new
        // address has been saved.
        ivSettingWebAddress.setOnClickListener(v -> new SimpleInputDialog(this, getString(R.string.eduWebAddress), ProgramConfigWrapper.GetInstance(TrainingLoginActivity.this).getTrainWebAddress(), text -> {
            if (!Patterns.WEB_URL.matcher(text).matches()) {
                showTip(getString(R.string.uriInvalid));
                return;
            }
            ProgramConfigWrapper.GetInstance(TrainingLoginActivity.this).setTrainWebAddress(text);
            TrainingResultManager.getInstance(this).setAPI();
        }).show());

        EditText etName = findViewById(R.id.etName);

        ImageView ivEye = findViewById(R.id.ivEye);
        EditText etPassword = findViewById(R.id.etPassword);
        // The eye icon is visible only while the password field has focus, so the reveal gesture
        // cannot be used on an unfocused field.
        etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            ivEye.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
        // The password shows as plain text only while the icon is held down; UP or CANCEL masks
        // it again. Moving the cursor to the end keeps it past the last character after each
        // switch.
        ivEye.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ivEye.setImageResource(R.drawable.password_show);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.length());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ivEye.setImageResource(R.drawable.password_hide);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.length());
                    break;
            }
            return true;
        });


        tvLogin.setOnClickListener(v -> {
            // Both fields are trimmed before the check, so a name or password made only of spaces
            // counts as empty and no request is sent.
            if (etName.getText().toString().trim().compareTo("") == 0 || etPassword.getText().toString().trim().compareTo("") == 0) {
                showTip(getString(R.string.msgNoEnough));
                return;
            }
            // The name is sent trimmed, but the password is hashed untrimmed, so its leading and
            // trailing spaces change the digest. Nothing is returned here; the outcome arrives
            // later in onEventMainThread.
            TrainingResultManager.getInstance(this).userLogin(etName.getText().toString().trim(), ControlDataSourceGlobalUtil.getSHA(etPassword.getText().toString()));
        });
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_activtity_trainnig_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        initViews();
        // The isRegistered check keeps the activity from being registered with EventBus a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers each TrainingResultEvent here on the main thread, after the userLogin call
     * in the click handler.
     */
    public void onEventMainThread(TrainingResultEvent event) {
        if (event.isSucceed()) {
            showTip(getString(R.string.LOGIN_SUCCED));
            ProjectManage.GetInstance().resetTrainOperateFile();
            // The machine ID and Build.DISPLAY are read now, on the main thread, and captured as
            // finals for the timer task, which runs after this activity has finished.
            final String snRandomNum = RegisterManage.GetInstance(this).getMachineID();
            final String versionName = Build.DISPLAY;
            Timer timer = new Timer();
            // report the device shortly after login
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    TrainingResultManager.getInstance(TrainingLoginActivity.this).saveDevice(snRandomNum,versionName);
                }
            }, 1000);
            finish();
        } else {
            showTip(getString(R.string.LOGIN_FAILD));
            // On failure, the event's message is passed to IOFileManage.saveLog with the file name
            // eduException.txt.
            IOFileManage.saveLog("登录异常信息", event.getMessage(), "eduException.txt", false, false);
        }
    }
}
