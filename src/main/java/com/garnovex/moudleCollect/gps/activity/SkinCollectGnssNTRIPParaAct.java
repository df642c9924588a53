/*
 * Edits one saved NTRIP entry (name, server IP, port, user, password, mount point, auto-connect
 * flag) or creates a new one, chosen by the "para_position" intent extra, where -1 means a new
 * entry. onCreate reads the position, then findViews, initData and initUI run in that order, so
 * the views exist before initData fills them. The mount-point picker writes the current IP, port
 * and credentials into the GNSS config, asks for a mount-point list, and gets the reply back as an
 * EventBus event. saveModule checks every field and then either updates the entry at the position
 * or appends a new one through NTRIPParaManage.
 */
package com.garnovex.moudleCollect.gps.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SelectWithAcceptPointRefreshDialog;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.DeviceParManage;
import com.garnovex.connect.cors.CorsStatueManage;
import com.garnovex.event.NetConfigNtripEvent;
import com.garnovex.moudleCollect.gps.NTRIPParaBean;
import com.garnovex.moudleCollect.gps.NTRIPParaManage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SkinCollectGnssNTRIPParaAct  extends SimpleToolbarActivity {

    private EditText etParaName, etIP, etPort, etUserName, etPassword;
    private LinearLayout llAcceptPoint;
    private ImageView ivEye, switchAutoConnect;
    /**
     * Starts hidden to match the default password masking; each tap on ivEye flips it.
     */
    private boolean showPassword = false;
    /**
     * Stays null for a new entry until a mount point is picked or saveModule builds one.
     */
    NTRIPParaBean bean;
    TextView tvAcceptPoint;
    private TextView btnConfirm;

    /**
     * Index into NTRIPParaManage's list, or -1 when adding.
     */
    private int position;
    /**
     * Progress dialog shown while a mount-point list is being fetched; the
     * DeviceNTRIPAcceptPointEvent handler dismisses it.
     */
    DoDialog doDialog;

    private void findViews() {
        etParaName = findViewById(R.id.etParaName);
        etIP = findViewById(R.id.etIP);
        etPort = findViewById(R.id.etPort);
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        ivEye = findViewById(R.id.ivEye);
        llAcceptPoint = findViewById(R.id.llAcceptPoint);
        tvAcceptPoint = findViewById(R.id.tvAcceptPoint);
        switchAutoConnect = findViewById(R.id.switchIsAutoConnect);
        btnConfirm = findViewById(R.id.btnConfirm);
    }

    /**
     * A new entry keeps its blank form; an existing one is loaded by index and copied into the
     * views.
     */
    private void initData(){
        if (position == -1)
        //add
        {
            return;
        }
        else {
            // Assumes the position passed in is still a valid index into the manager's list.
            bean = NTRIPParaManage.getInstance().getNtripParaBeans().get(position);
            updateUI();
        }

    }

    private void initUI() {
        doDialog = new DoDialog(this);

        llAcceptPoint.setOnClickListener(view -> {
            // Tapping does nothing while the system mode equals "BASE" (ignoring case).
            if(!DeviceParManage.GetInstance().GetCurSysMode().equalsIgnoreCase("BASE"))
            {
                // Items come from whatever mount-point list CorsStatueManage holds from the last
                // fetch.
                ArrayList<String> nameArray = CorsStatueManage.GetInstance().GetMountPointList();
                SelectWithAcceptPointRefreshDialog noticeDialog = new SelectWithAcceptPointRefreshDialog(SkinCollectGnssNTRIPParaAct.this, getString(R.string.setting_rtk_net_config_accept_point),
                        nameArray, -1,new SelectWithAcceptPointRefreshDialog.onCustomDialogWithAcceptPointRefreshListener() {
                    @Override
                    public void onCustomDIalogWithAcceptPointEditInputListener(String addStr) {
                        // The current form values are pushed to the GNSS config before the typed
                        // name is used; an empty entry leaves the label as it was.
                        setAPNParam();
                        if (addStr.length() == 0) return;
                        tvAcceptPoint.setText(addStr);
                    }

                    @Override
                    public void onCustomDialogWithAcceptPointRefreshPleaseListener() {
                        // The refresh runs only when setAPNParam accepted the IP and port, so the
                        // device never queries with an empty address.
                        boolean bRet = setAPNParam();
                        if(bRet) {
                            doDialog.show(getString(R.string.AcceptPointrefreshPlease));
                            doDialog.enableKeyBack(true);
                            GnssControlManager.requestControl(getApplicationContext(), "cors_mountPoint");
                        }
                    }


                    @Override
                    public void onCustomDialogWithAcceptPointSelectListener(int pos, ArrayList<String> selectItem) {
                        // A new entry has no bean yet, so one is made to hold the choice;
                        // saveModule later builds a fresh bean from the label text for new entries
                        // anyway.
                        if(bean == null) {
                            bean = new NTRIPParaBean();
                        }
                        bean.setAcceptPoint(selectItem.get(pos));
                        setControlTxt(R.id.tvAcceptPoint,bean.getAcceptPoint());
                    }
                });
                noticeDialog.show();
            }
        });

        // The image's selected state serves as the auto-connect flag, which saveModule reads.
        switchAutoConnect.setOnClickListener(view -> {
            boolean bSelect = switchAutoConnect.isSelected();
            switchAutoConnect.setSelected(!bSelect);
        });
        // RESULT_OK tells SkinCollectGnssNTRIPParaManageAct to connect with this entry; btnConfirm
        // saves without setting a result, so no connection is started.
        findViewById(R.id.btnConnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveModule()){
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        btnConfirm.setOnClickListener(view -> {
            if(saveModule()){
                finish();
            }
        });

        ivEye.setOnClickListener(view -> {
            showPassword = !showPassword;
            if (showPassword) {
                ivEye.setImageResource(R.drawable.password_show);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivEye.setImageResource(R.drawable.password_hide);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the masking mode changes.
            etPassword.setSelection(etPassword.length());
        });
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_collect_gnss_act_ntrip_para;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1, so an intent without the extra opens an empty form for a new entry.
        position = getIntent().getIntExtra("para_position",-1);
        String title;
        if (position == ProgramConfigWrapper.GetInstance(this).getNTRIPParaConnected())
            title = getString(R.string.setting_rtk_data_net_check);
        else
            title = getString(R.string.setting_rtk_data_net_setting);
        setTitle(title);
        findViews();
        initData();
        initUI();
        // EventBus refuses to register the same subscriber twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fields are checked in form order and only the first empty one is reported. Port text that
     * does not parse as an int, such as "abc" or "99999999999", is stored as 0; only an empty port
     * is rejected.
     */
    private boolean saveModule() {
        String paraName = etParaName.getText().toString();
        String ip = etIP.getText().toString();
        int port;
        try {
            port = Integer.parseInt(etPort.getText().toString());
        }
        catch (NumberFormatException exception){
            port = 0;
        }
        String userName = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        String acceptPoint = tvAcceptPoint.getText().toString();
        boolean isAutoConnect = switchAutoConnect.isSelected();
        if (paraName.isEmpty()) {
            ShowTipsInfo(getString(R.string.ParaNameCanNotIsNull));
            return false;
        }if (ip.isEmpty()){
            ShowTipsInfo(getString(R.string.IpCanNotIsNull));
            return false;
        }if (etPort.getText().toString().isEmpty()){
            ShowTipsInfo(getString(R.string.PortCanNotIsNull));
            return false;
        }if (userName.isEmpty()) {
            ShowTipsInfo(getString(R.string.UserCanNotIsNull));
            return false;
        }if (password.isEmpty()) {
            ShowTipsInfo(getString(R.string.PassWdCanNotIsNull));
            return false;
        }if (acceptPoint.isEmpty()) {
            ShowTipsInfo(getString(R.string.AcceptPointCanNotIsNull));
            return false;
        }

        // An existing entry is changed in place and written back at the same index. A new entry is
        // appended, replacing any bean made by the mount-point picker.
        if (position != -1)
        {
            bean.setParaName(paraName);
            bean.setIp(ip);
            bean.setPort(port);
            bean.setUserName(userName);
            bean.setPassword(password);
            bean.setAcceptPoint(acceptPoint);
            bean.setAutoConnect(isAutoConnect);
            NTRIPParaManage.getInstance().update(position, bean);
        }
        else {
            bean = new NTRIPParaBean(paraName, ip, port, userName, password, acceptPoint, isAutoConnect);
            NTRIPParaManage.getInstance().add(bean);
        }

        return true;
    }

    /**
     * Returns false only when the IP or port is empty; the user, password and mount point are
     * passed on even if blank. An unparsable port becomes 0 before it is written to
     * ProgramConfigGNSS and sent to the device with settingCorsParmas.
     */
    final boolean setAPNParam(){
        String ip = etIP.getText().toString();
        String port = etPort.getText().toString();
        String strUser = etUserName.getText().toString();
        String strPassword = etPassword.getText().toString();
        String strAcceptPoint = tvAcceptPoint.getText().toString();
        if (ip.length() == 0)
        {
            ShowTipsInfo(getString(R.string.IpCanNotIsNull));
            return false;
        }
        if (port.length() == 0)
        {
            ShowTipsInfo(getString(R.string.PortCanNotIsNull));
            return false;
        }
        int nPort;
        try {
            nPort = Integer.parseInt(port);
        }
        catch (NumberFormatException exception){
            nPort = 0;
        }
        ProgramConfigGNSS.GetInstance(SkinCollectGnssNTRIPParaAct.this).SetNTRIPPara(ip,nPort,strUser,strPassword,strAcceptPoint);
        GnssControlManager.settingCorsParmas(getApplicationContext());
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide animation on every exit, including after saving.
        overridePendingTransition(R.anim.push_left_n100_0, R.anim.push_left_0_100);
    }

    /**
     * Focus is turned off as well as enabled state, so a tap cannot bring up the keyboard.
     */
    private void setEditTextUnEnable(EditText et){
        et.setEnabled(false);
        et.setFocusableInTouchMode(false);
        et.setFocusable(false);
    }

    @SuppressLint("SetTextI18n")
    private void updateUI()
    {
        // Guards against a null entry at the given index.
        if (bean == null) return;
        etParaName.setText(bean.getParaName());
        etIP.setText(bean.getIp());
        // The port is an int, so it is turned into text before it is shown.
        etPort.setText(bean.getPort() + "");
        etUserName.setText(bean.getUserName());
        etPassword.setText(bean.getPassword());
        tvAcceptPoint.setText(bean.getAcceptPoint());
        switchAutoConnect.setSelected(bean.isAutoConnect());

        /*若是已连接的则不可编辑，有数据接入无设置参数项*/
        if (position != -1 && position == ProgramConfigWrapper.GetInstance(this).getNTRIPParaConnected())
        {
            // The position != -1 test keeps a new form editable when nothing is connected, because
            // the connected index would also be -1.
            setEditTextUnEnable(etParaName);
            setEditTextUnEnable(etIP);
            setEditTextUnEnable(etPort);
            setEditTextUnEnable(etUserName);
            setEditTextUnEnable(etPassword);
            llAcceptPoint.setEnabled(false);
            switchAutoConnect.setEnabled(false);
            btnConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers this on the main thread because of the method name. It only closes the
     * progress dialog and reports the result; the picker reads the refreshed list from
     * CorsStatueManage the next time it opens.
     */
    public void onEventMainThread(NetConfigNtripEvent.DeviceNTRIPAcceptPointEvent deviceNTRIPAcceptPointEvent) {
        if (deviceNTRIPAcceptPointEvent == null) return;
        doDialog.dismiss();
        if (deviceNTRIPAcceptPointEvent.getStatus()) {
            ShowTipsInfo(getString(R.string.AcceptPointListSuccess));
        } else {
            ShowTipsInfo(getString(R.string.AcceptPointListFailed));
        }
    }
}
