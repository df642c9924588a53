/*
 * Screen for static raw GNSS data collection, where the user sets a point name, instrument height,
 * recording interval and mask angle, then starts or stops logging over SouthSerial. Height and
 * interval are stored as soon as they change. The mask angle is sent as a command and confirmed
 * later by a DeviceMaskAngleEvent delivered on the main thread through EventBus. Connect and
 * disconnect send raw-data commands and open or close SouthSerial, then UpdateUIConnectStatus
 * swaps the buttons and locks the inputs while a session runs. onCreate must fill the interval
 * list before initView, which looks up the saved interval in it.
 */
package com.garnovex.moudleCollect.gps.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.gnss.SouthSerial;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.DeviceParManage;
import com.garnovex.event.MainUIEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@Route(path = "/MoudleCollect/SkinBackwardDifferenceManagerActivity")
public class SkinBackwardDifferenceManagerActivity extends SimpleToolbarActivity implements View.OnClickListener {

    EditText EditTextPointName;
    private SkinCustomDistanceEditext editTextHigh;
    private LinearLayout layoutinvers;
    /**
     * Position of the saved interval in mListintervs, or -1 when the saved value is not one of the
     * listed choices. It is passed to the list dialog as the preselected row.
     */
    private int mnInversSelectIndex = -1;
    ArrayList<String> mListintervs = new ArrayList<>();
    private View layoutMark;

    private Button mConnectButton;
    private Button mDisconnectButton;
    private DoDialog doDialog = null;

    /**
     * Reads the connection flag from SouthSerial and shows only the button for the opposite
     * action. While connected, the name and height fields, the interval row and the mask-angle row
     * stop accepting input, so settings cannot change during a session.
     */
    private void UpdateUIConnectStatus() {
        // Only the buttons are null-checked; the layouts below are used directly, so this must not
        // run before initView has assigned layoutMark.
        if (mConnectButton == null || mDisconnectButton == null) {
            return;
        }

        if (SouthSerial.GetInstance(getApplicationContext()).isMbConnectSucced()) {
            mConnectButton.setVisibility(View.INVISIBLE);
            mDisconnectButton.setVisibility(View.VISIBLE);
        } else {
            mConnectButton.setVisibility(View.VISIBLE);
            mDisconnectButton.setVisibility(View.INVISIBLE);
        }

        setEditTextEnable(EditTextPointName,!SouthSerial.GetInstance(getApplicationContext()).isMbConnectSucced() );
        setEditTextEnable(editTextHigh,!SouthSerial.GetInstance(getApplicationContext()).isMbConnectSucced() );
        layoutinvers.setClickable(!SouthSerial.GetInstance(getApplicationContext()).isMbConnectSucced());
        layoutMark.setClickable(!SouthSerial.GetInstance(getApplicationContext()).isMbConnectSucced());
    }

    private void initView() {
        editTextHigh = (SkinCustomDistanceEditext) findViewById(R.id.EditTextHigh);
        layoutinvers = (LinearLayout) findViewById(R.id.layoutInversTime);
        layoutinvers.setOnClickListener(this);

        mConnectButton = (Button) findViewById(R.id.buttonConnect);
        mDisconnectButton = (Button) findViewById(R.id.buttonDisConnect);
        if (null != mConnectButton) {
            mConnectButton.setOnClickListener(this);
        }

        if (null != mDisconnectButton) {
            mDisconnectButton.setOnClickListener(this);
        }

        editTextHigh.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryDeviceHeight()));
        editTextHigh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the field does not overwrite the stored
                // height; any other text is saved on every edit.
                String strtargetHeig = editable.toString().trim();
                if (TextUtils.isEmpty(strtargetHeig)) {
                    return;
                }
                SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryDeviceHeight(ControlGlobalConstant.StringToDouble1(editable.toString()));
            }
        });

        EditTextPointName = (EditText) findViewById(R.id.EditTextPointName);
        // The point name is also SouthSerial's file name, and startSerialPortSend writes it back
        // there.
        EditTextPointName.setText(SouthSerial.GetInstance(getApplicationContext()).getStrFileName());

        String strInvers = ProgramConfigWrapper.GetInstance(null).getStaticCollectInversTime();
        // Uses an exact string match, so a saved "1.0" would not match "1" and the index would
        // stay -1.
        for (int i = 0; i < mListintervs.size(); i++) {
            if (mListintervs.get(i).equals(strInvers)) {
                mnInversSelectIndex = i;
                break;
            }
        }
        setControlTxt(R.id.tvSettingInvers, strInvers);

        setControlTxt(R.id.tvSettingMark, "" + DeviceParManage.GetInstance().GetMaskAngle());
        setControlTxt(R.id.tvUnit1, ControlGlobalConstant.getDistanceUnit());

        layoutMark = findViewById(R.id.layoutMark);
        layoutMark.setOnClickListener(this);

        // Runs only after layoutMark is assigned above, which UpdateUIConnectStatus depends on.
        UpdateUIConnectStatus();
        doDialog = new DoDialog(this);
        doDialog.setNeedDelayControl(true);
        doDialog.setControlMillisSecond(10000L);
    }

    private void setEditTextEnable (EditText edittext, final boolean bEnable){
        edittext.setEnabled(bEnable);
        edittext.setFocusableInTouchMode(bEnable);
        edittext.setFocusable(bEnable);
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_setting_backward_diff;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buttonConnect) {
            startSerialPortSend();
        } else if (view.getId() == R.id.buttonDisConnect) {
            stopSerialPortSend();
        } else if (view.getId() == R.id.layoutInversTime) {

            SimpleListSelectDialog dialog = new SimpleListSelectDialog(this, getString(R.string.interval),
                    mListintervs, mnInversSelectIndex, new SimpleListSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(int index) {
                    // Remembers the choice so reopening the dialog preselects it, and stores the
                    // interval that the next startSerialPortSend will send.
                    mnInversSelectIndex = index;
                    setControlTxt(R.id.tvSettingInvers, mListintervs.get(index));
                    ProgramConfigWrapper.GetInstance(getApplicationContext()).setStaticCollectInversTime(mListintervs.get(index));
                }
            });
            dialog.show();
        } else if (view.getId() == R.id.layoutMark) {
            SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(R.string.setting_rtk_base_station_closing_angle),
                    new SimpleInputDialog.OnInputListener() {
                        @Override
                        public void onCompleteInput(String content) {

                            // Blank input closes the dialog without sending anything.
                            if (TextUtils.isEmpty(content.trim())) {
                                return;
                            }

                            String cmd = "";
                            Integer nMark;
                            try {
                                // Non-numeric input such as "ten" shows the failure tip and sends
                                // nothing. Input "10" becomes "#SIC,,SET,GNSS.CUTANGLE,10\r\n",
                                // and the result comes back through onEventMainThread.
                                nMark = Integer.valueOf(content);
                            } catch (NumberFormatException e) {
                                ShowTipsInfo(getResources().getString(R.string.ParamSetFail));
                                return;
                            }
                            cmd += String.format("#SIC,,SET,GNSS.CUTANGLE,%d\r\n", nMark);

                            GnssControlManager.requestCommand(getApplicationContext(), cmd);
                        }
                    });
            simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Prefills the dialog with the angle DeviceParManage currently holds.
            simpleInputDialog.getEtValue().setText("" + DeviceParManage.GetInstance().GetMaskAngle());
            simpleInputDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.StaticCollectTitle);
        // Must be filled before initView, which matches the saved interval against these five
        // values.
        mListintervs.clear();
        mListintervs.add("0.2");
        mListintervs.add("0.5");
        mListintervs.add("1");
        mListintervs.add("2");
        mListintervs.add("5");
        initView();

        // The guard prevents a second registration; onDestroy unregisters the activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        DeviceParManage.GetInstance().GetMaskAngle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread. On success the label is refreshed from
     * DeviceParManage rather than from the typed text, so it shows what the device manager
     * reports.
     */
    public void onEventMainThread(MainUIEvent.DeviceMaskAngleEvent event) {
        if (event.getStatus()) {
            ShowTipsInfo(getResources().getString(R.string.ParamSetSuccess));
            setControlTxt(R.id.tvSettingMark, "" + DeviceParManage.GetInstance().GetMaskAngle());
        } else {
            ShowTipsInfo(getResources().getString(R.string.ParamSetFail));
        }
    }

    /**
     * Shows the wait dialog and sends the raw-data command with the stored interval; for example,
     * "0.5" gives "#SIC,,SET,GNSS.RAWDATA,0.5\r\n". It then hands the point name to SouthSerial,
     * starts it, and sends the same command once more after the start.
     */
    public void startSerialPortSend() {
        doDialog.show();
        String cmd = String.format("#SIC,,SET,GNSS.RAWDATA,%s\r\n", String.valueOf(ProgramConfigWrapper.GetInstance(null).getStaticCollectInversTime()));
        GnssControlManager.requestCommand(getApplicationContext(), cmd);
        // Set before start(), so SouthSerial holds the text in the name field at the moment
        // logging begins.
        SouthSerial.GetInstance(getApplicationContext()).setStrFileName(EditTextPointName.getText().toString());
        SouthSerial.GetInstance(getApplicationContext()).start(this);
        cmd = String.format("#SIC,,SET,GNSS.RAWDATA,%s\r\n", String.valueOf(ProgramConfigWrapper.GetInstance(null).getStaticCollectInversTime()));
        GnssControlManager.requestCommand(getApplicationContext(), cmd);

        UpdateUIConnectStatus();
    }

    /**
     * Resets DeviceParManage's device info, sends the raw-data command with a fixed value of 1,
     * shows the StaticCollectOpenFaile tip, closes SouthSerial, and then refreshes the buttons and
     * input locks.
     */
    public void stopSerialPortSend() {
        DeviceParManage.GetInstance().InitDeviceInfo();
        String cmd = "#SIC,,SET,GNSS.RAWDATA,1\r\n";
        GnssControlManager.requestCommand(getApplicationContext(), cmd);
        ShowTipsInfo(getResources().getString(R.string.StaticCollectOpenFaile));
        SouthSerial.GetInstance(getApplicationContext()).close(this);

        UpdateUIConnectStatus();
    }

}
