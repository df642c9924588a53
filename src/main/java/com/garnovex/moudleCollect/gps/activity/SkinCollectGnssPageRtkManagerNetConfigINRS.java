/*
 * Lets the user view and change the receiver's internal UHF radio settings: channel, power, air
 * baud rate, protocol, the radio repeater switch and the current channel's frequency. On opening
 * it sends GET queries and fills the labels from DeviceParManage. Each pick from a list dialog
 * records the item in sign, shows the busy dialog and sends a SET through GnssControlManager.
 * Replies come back through EventBus as NetConfigINRSEvent types on the main thread; they close
 * the busy dialog, update the labels and copy the values into CorsStatueManage. A successful
 * channel reply triggers a query for that channel's frequency, and its reply fills the frequency
 * field.
 */
package com.garnovex.moudleCollect.gps.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.UISwitch;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.DeviceParManage;
import com.garnovex.connect.cors.CorsStatueManage;
import com.garnovex.event.NetConfigINRSEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleCollect/SkinCollectGnssPageRtkManagerNetConfigINRS")
public class SkinCollectGnssPageRtkManagerNetConfigINRS extends SimpleToolbarActivity implements View.OnClickListener {
    private TextView mGalleryTextView;
    private TextView mPowerTextView;
    private TextView mAirBaudTextView;
    private TextView mDealTextView;

    //最近一次设置的项目：0：通道，1：功率，2：空中波特率，3：协议（-1：尚未设置）
    private int sign = -1;

    /**
     * Last values picked in this page's dialogs. They only feed the SET commands; the labels are
     * refreshed from the reply events, not from these fields.
     */
    private int mnUhfCurChannel = 1;
    private String mstrUhfPower = "";
    private int mnUhfBaudrateAir = 0;
    private String mstrCurUhfProtocol = "";

    private UISwitch UISwitchRadioRepeater;
    /**
     * Busy dialog shown when a picked value is sent. Every reply handler except the frequency one
     * dismisses it.
     */
    private DoDialog doDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitData();
        setTitle(R.string.setting_rtk_net_inrs);
        // Registration comes after InitData, so doDialog already exists when a reply handler calls
        // dismiss on it.
        EventBus.getDefault().register(this);//注册接收事件
        InitUI();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery to this finished activity, whose handlers would otherwise still touch its
        // views and dialog.
        EventBus.getDefault().unregister(this);//销毁注册的事件
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int inflateLayout() {
        return R.layout.layout_setting_net_config_in_radiostation;
    }

    private void InitData() {
        // Asks the receiver for its current UHF values. The labels set in InitUI show whatever
        // DeviceParManage holds at that moment; the answers replace them through the events below.
        GnssControlManager.requestCommand(getApplicationContext(), "#SIC,,GET,UHF.CUR_CHANNEL\r\n");
        GnssControlManager.requestCommand(getApplicationContext(), "#SIC,,GET,UHF.POWER\r\n");
        GnssControlManager.requestCommand(getApplicationContext(), "#SIC,,GET,UHF.AVAILABLE_PROTOCOL\r\n");
        GnssControlManager.requestCommand(getApplicationContext(), "#SIC,,GET,UHF.PROTOCOL\r\n");
        GnssControlManager.requestCommand(getApplicationContext(), "#SIC,,GET,UHF.BAUDRATE.AIR\r\n");
        doDialog = new DoDialog(this);
        doDialog.setNeedDelayControl(true);
    }

    private void InitUI() {
        View imageView;
        // Each row is null-checked, so the page still opens if the layout omits a row.
        imageView = findViewById(R.id.layoutSettingRtkNetConfigINRSGallery);
        if (null != imageView)
            imageView.setOnClickListener(this);

        imageView = findViewById(R.id.layoutSettingRtkNetConfigINRSPower);
        if (null != imageView)
            imageView.setOnClickListener(this);

        imageView = findViewById(R.id.layoutSettingRtkNetConfigINRSAirBaud);
        if (null != imageView)
            imageView.setOnClickListener(this);

        imageView = findViewById(R.id.layoutSettingRtkNetConfigINRSDeal);
        if (null != imageView)
            imageView.setOnClickListener(this);

        mGalleryTextView = (TextView) findViewById(R.id.editTextSettingRtkNetConfigINRSGalleryContent);
        mPowerTextView = (TextView) findViewById(R.id.editTextSettingRtkNetConfigINRSPowerContent);
        mAirBaudTextView = (TextView) findViewById(R.id.editTextSettingRtkNetConfigINRSAirBaudContent);
        mDealTextView = (TextView) findViewById(R.id.editTextSettingRtkNetConfigINRSDealContent);

        if (null != mGalleryTextView) {
            mGalleryTextView.setText(GetNetConfigINRSGallarySelectString());
        }
        if (null != mPowerTextView) {
            mPowerTextView.setText(GetNetConfigINRSPowerSelectString());
        }
        if (null != mAirBaudTextView) {
            mAirBaudTextView.setText(GetNetConfigINRSAirBaudSelectString());
        }
        if (null != mDealTextView) {
            mDealTextView.setText(GetNetConfigINRSDealSelectString());
        }
        // The repeater row is shown only when DeviceParManage reports repeater support; otherwise
        // it takes no space.
        findViewById(R.id.layoutRadioRepeater).setVisibility(DeviceParManage.GetInstance().getRadioRepeater() ? View.VISIBLE : View.GONE);  //电台中继
        UISwitchRadioRepeater = findViewById(R.id.UISwitchRadioRepeater);
        if (UISwitchRadioRepeater != null) {
            UISwitchRadioRepeater.setChecked(DeviceParManage.GetInstance().getRadioRepeaterOpen());
            UISwitchRadioRepeater.setOnChangedListener(new UISwitch.OnChangedListener() {
                @Override
                public void onChanged(boolean checkState) {
                    // setRadioRepeater is called only when the new switch state differs from the
                    // stored open flag. A change that matches the stored state does nothing.
                    if (DeviceParManage.GetInstance().getRadioRepeaterOpen() != checkState) {
                        DeviceParManage.GetInstance().setRadioRepeater(checkState);
                    }
                }
            });
        }

        EditText edChangeChanelFrequency = findViewById(R.id.edChangeChanelFrequency);
        edChangeChanelFrequency.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Sent once the entry is finished with the keyboard's action key, not for each
            // character typed, so the radio is not tuned to the partial values on the way.
            if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
                double frequency;
                try {
                    frequency = Double.parseDouble(textView.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // Text such as "." or "-" is not a number; nothing is sent.
                    return false;
                }
                // The frequency goes to the channel DeviceParManage holds as current, not to
                // mnUhfCurChannel. For example, with channel 3 current, entering 463.125 sets
                // channel 3.
                GnssControlManager.setUhfCurChannelFrequency(getApplicationContext(), DeviceParManage.GetInstance().GetUhfCurChannel(), frequency);
            }
            // false lets the keyboard still close on its action key.
            return false;
        });
    }

    public void onEventMainThread(NetConfigINRSEvent.DeviceCurChannelsEvent event) {
        if (event == null) {
            return;
        }
        // Closes the busy dialog shown when an option was picked. The tip is shown whether the set
        // succeeded or failed, and only for the item last set: the answers to the page's own
        // queries on opening come as the same events.
        doDialog.dismiss();
        // On a failed reply the label and CorsStatueManage keep their previous values.
        if (event.getStatus()) {
            if (null != mGalleryTextView) {
                mGalleryTextView.setText("" + event.getCurHannels());
            }
            CorsStatueManage.GetInstance().setUhfCurChannel(event.getCurHannels());
            // For channel 5 this sends "#SIC,,GET,UHF.CH_FREQUENCY,5\r\n". The reply is handled by
            // the DeviceRadioChannelFrequency handler below, which fills the frequency field.
            GnssControlManager.requestCommand(getApplicationContext(), "#SIC,,GET,UHF.CH_FREQUENCY," + event.getCurHannels() + "\r\n");
        }
        if (sign == 0)
            ShowTipsInfo(getString(event.getStatus() ? R.string.ParamSetSuccess : R.string.ParamSetFail));
    }

    public void onEventMainThread(NetConfigINRSEvent.DevicePowerEvent event) {
        if (event == null) {
            return;
        }
        doDialog.dismiss();
        // Same pattern as the channel reply: update only on success, and show the tip only if
        // power was the last item set.
        if (event.getStatus()) {
            if (null != mPowerTextView) {
                mPowerTextView.setText(event.getPower());
            }
            CorsStatueManage.GetInstance().setUhfPower(event.getPower());
        }
        if (sign == 1)
            ShowTipsInfo(getString(event.getStatus() ? R.string.ParamSetSuccess : R.string.ParamSetFail));
    }

    public void onEventMainThread(NetConfigINRSEvent.DeviceAirBaudEvent event) {
        if (event == null) {
            return;
        }
        doDialog.dismiss();
        if (event.getStatus()) {
            if (null != mAirBaudTextView) {
                mAirBaudTextView.setText("" + event.getAirBaud());
            }
            // The air baud rate is stored in CorsStatueManage through setBaudrate.
            CorsStatueManage.GetInstance().setBaudrate(event.getAirBaud());
        }
        if (sign == 2)
            ShowTipsInfo(getString(event.getStatus() ? R.string.ParamSetSuccess : R.string.ParamSetFail));
    }


    public void onEventMainThread(NetConfigINRSEvent.DeviceCurProtocolEvent event) {
        if (event == null) {
            return;
        }
        doDialog.dismiss();
        if (event.getStatus()) {
            if (null != mDealTextView) {
                mDealTextView.setText(event.getCurProtocol());
            }
            CorsStatueManage.GetInstance().setCurUhfProtocol(event.getCurProtocol());
        }
        if (sign == 3)
            ShowTipsInfo(getString(event.getStatus() ? R.string.ParamSetSuccess : R.string.ParamSetFail));
    }

    public void onEventMainThread(NetConfigINRSEvent.DeviceRadioRepeaterEvent event) {
        if (event == null) {
            return;
        }
        doDialog.dismiss();
        // Unlike the other replies, the repeater tip is not gated by sign, so it shows for every
        // repeater reply.
        ShowTipsInfo(getString(event.getStatus() ? R.string.ParamSetSuccess : R.string.ParamSetFail));
    }

    public void onEventMainThread(NetConfigINRSEvent.DeviceRadioChannelFrequency deviceRadioChannelFrequency) {
        // Writing this field sends nothing; only the keyboard's action key above does.
        setControlTxt(R.id.edChangeChanelFrequency, "" + deviceRadioChannelFrequency.getFrequency());
    }

    @Override
    public void onClick(View v) {
        // Each branch opens a list dialog preselected on the current value. Picking a row shows
        // the busy dialog, sets sign to the item's code and sends the SET command; the result
        // arrives later as an event.
        if (v.getId() == R.id.layoutSettingRtkNetConfigINRSGallery) {
            final ArrayList<String>  gallayVals = GetNetConfigINRSGallaryList();
            final SimpleListSelectDialog dialog = new SimpleListSelectDialog(this,
                    getString(R.string.setting_rtk_net_config_inrs_gallery),
                    gallayVals,
                    gallayVals.indexOf(GetNetConfigINRSGallarySelectString()),
                    selectIndex -> {
                        doDialog.show();
                        sign = 0;
                        // List rows are 0-based and channels are 1-based. Picking the second row
                        // (index 1) sends channel 2.
                        mnUhfCurChannel = selectIndex + 1;
                        GnssControlManager.setUhfCurChannel(getApplicationContext(), mnUhfCurChannel);
                    });
            dialog.show();
        } else if (v.getId() == R.id.layoutSettingRtkNetConfigINRSPower) {
            final ArrayList<String> vals = GetNetConfigINRSPowerList();
            final SimpleListSelectDialog dialog = new SimpleListSelectDialog(this,
                    getString(R.string.setting_rtk_net_config_inrs_power),
                    vals,
                    vals.indexOf(GetNetConfigINRSPowerSelectString()),
                    selectIndex -> {
                        doDialog.show();
                        sign = 1;
                        mstrUhfPower = vals.get(selectIndex);
                        GnssControlManager.setUhfPower(getApplicationContext(), mstrUhfPower);
                    });
            dialog.show();
        } else if (v.getId() == R.id.layoutSettingRtkNetConfigINRSAirBaud) {
            final ArrayList<String> vals = GetNetConfigAirBaudList();
            final SimpleListSelectDialog dialog = new SimpleListSelectDialog(this,
                    getString(R.string.setting_rtk_net_config_inrs_air_baud),
                    vals,
                    vals.indexOf(GetNetConfigINRSAirBaudSelectString()),
                    selectIndex -> {
                        doDialog.show();
                        sign = 2;
                        // The list holds only "9600" and "19200", so this parse always yields a
                        // number.
                        mnUhfBaudrateAir = Integer.valueOf(vals.get(selectIndex));
                        GnssControlManager.setUhfBaudrateAir(getApplicationContext(), mnUhfBaudrateAir);
                    });
            dialog.show();
        } else if (v.getId() == R.id.layoutSettingRtkNetConfigINRSDeal) {
            // The protocol list comes from DeviceParManage's available protocols. If that list is
            // empty, the dialog has no rows.
            final ArrayList<String> vals = GetNetConfigDealList();
            final SimpleListSelectDialog dialog = new SimpleListSelectDialog(this,
                    getString(R.string.setting_rtk_net_config_inrs_deal),
                    vals,
                    vals.indexOf(GetNetConfigINRSDealSelectString()),
                    selectIndex -> {
                        doDialog.show();
                        sign = 3;
                        mstrCurUhfProtocol = vals.get(selectIndex);
                        GnssControlManager.setUhfCurProtocol(getApplicationContext(), mstrCurUhfProtocol);
                    });
            dialog.show();
        }
    }

    /**
     * Builds "1" to "N", where N is the channel count. A count of 0 gives an empty list.
     */
    private ArrayList<String> GetNetConfigINRSGallaryList() {
        ArrayList<String> vals = new ArrayList<>();
        for (int i = 1; i <= DeviceParManage.GetInstance().GetUhfChannelNum(); i++) {
            vals.add("" + i);
        }
        return vals;
    }

    /**
     * Stores index + 1 as the current channel. The value argument is ignored.
     */
    private void SetNetConfigINRSGallarySelectIndex(int index, String value) {
        DeviceParManage.GetInstance().SetUhfCurChannel(index + 1);
    }

    /**
     * Returned as a decimal string so that indexOf can match it against the channel list entries.
     */
    private String GetNetConfigINRSGallarySelectString() {
        return String.valueOf(DeviceParManage.GetInstance().GetUhfCurChannel());
    }

    private ArrayList<String> GetNetConfigINRSPowerList() {
        ArrayList<String> vals = new ArrayList<>();
        // The current power from DeviceParManage must equal one of these strings exactly for the
        // dialog to preselect a row.
        vals.add("LOW");
        vals.add("HIGH");

        return vals;
    }

    private String GetNetConfigINRSPowerSelectString() {
        return DeviceParManage.GetInstance().GetUhfPower();
    }

    private ArrayList<String> GetNetConfigAirBaudList() {
        ArrayList<String> vals = new ArrayList<>();
        vals.add("9600");
        vals.add("19200");

        return vals;
    }

    /**
     * Stores the parsed rate in DeviceParManage and the list position in ProgramConfigWrapper. For
     * example, "19200" at index 1 stores 19200 and 1.
     */
    private void SetNetConfigINRSAirBaudSelectIndex(int index, String value) {
        DeviceParManage.GetInstance().SetUhfBaudrateAir(Integer.valueOf(value));
        ProgramConfigWrapper.GetInstance(null).setUHFBaudrate(index);
    }

    private String GetNetConfigINRSAirBaudSelectString() {
        return String.valueOf(DeviceParManage.GetInstance().GetUhfBaudrateAir());
    }

    private ArrayList<String> GetNetConfigDealList() {
        ArrayList<String> vals = new ArrayList<>();
        List<String> strList = DeviceParManage.GetInstance().GetUhfAviailableProtocol();
        for (int i = 0; i < strList.size(); i++) {
            vals.add(strList.get(i));
        }

        return vals;
    }

    /**
     * Stores the protocol string. The index argument is ignored.
     */
    private void SetNetConfigINRSDealSelectIndex(int index, String value) {
        DeviceParManage.GetInstance().SetUhfCurProtocol(value);
    }

    private String GetNetConfigINRSDealSelectString() {
        return DeviceParManage.GetInstance().GetUhfCurProtocol();
    }
}
