/*
 * Shows a live log of receiver data and lets the user pause it, switch between text and hex, save
 * it to a timestamped file, clear it and send typed commands. A listener registered with
 * TopDeviceManage in InitData gets each chunk, writes the raw bytes through FileManage, formats
 * them and posts the result as a Message. The handler built in the constructor then appends it to
 * mSerialListItem and refreshes the adapter. That list is shared by the posting path, the adapter
 * and the clear button, so each of them works on it inside a block synchronized on the list.
 * finish removes the listener again.
 */
package com.garnovex.moudleCollect.gps.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.connect.FileManage;
import com.garnovex.connect.ReceiverListener;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.event.MainUIEvent;
import com.garnovex.moudleCollect.gps.xml.SystemInfo;
import com.garnovex.moudleCollect.gps.xml.XMLOperation;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@Route(path = "/MoudleCollect/SkinCollectGnssPageDebugActivity")
public class SkinCollectGnssPageDebugActivity extends SimpleToolbarActivity implements View.OnClickListener {
    /**
     * Built in the constructor with the no-argument Handler constructor, so it binds to the looper
     * of the thread that constructs the activity. Every list append therefore runs there, whatever
     * thread the receiver callback uses.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler;
    private static final int serial_data = 1;
    /**
     * This is a soft cap, because PostDataToUI clears only once the size exceeds 500. The list can
     * hold 501 entries, and the 502nd post clears it and leaves 1 entry.
     */
    private static final int list_max = 500;
    private ArrayList<String> mSerialListItem = new ArrayList<String>();
    SerialDataItemAdapter mAdapter;
    /**
     * Chooses how new chunks are formatted. Entries already in the list keep the format they were
     * made with.
     */
    private boolean mbShowHex = false;
    /**
     * When false, incoming chunks are dropped before they reach the file or the list.
     */
    private boolean mbStart = true;
    private final int unique_box_reigster = list_max;
    ListView mSerialDataListView;
    LocationManager mLocationManager;

    public SkinCollectGnssPageDebugActivity() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == serial_data) {
                    PostDataToUI(message.getData().getString("serial_data"));
                }
            }
        };

    }

    private void InitData() {
        mLocationManager = (LocationManager) this.getSystemService(this.LOCATION_SERVICE);
        // The callback returns at once while paused, so chunks that arrive then are neither saved
        // nor shown. Otherwise the raw bytes are written before formatting, so the file gets bytes
        // whatever the hex setting is.
        TopDeviceManage.GetInstance(null).RegReceiverListener(new ReceiverListener() {
            @Override
            public void OnReceiverCallBack(int size, byte[] full_bytes) {
                String serialFullData = "";

                if (!mbStart) {
                    return;
                }

                // Only the first size bytes count, and the same count bounds both the file write
                // and the formatting.
                FileManage.GetInstance().Write(full_bytes, size);

                if (mbShowHex) {
                    serialFullData = getHexString(full_bytes, size);
                } else {
                    // Text mode decodes the first size bytes with the platform default charset.
                    serialFullData = new String(full_bytes, 0, size);
                }

                PostMessageData(serialFullData);
            }
        });
    }

    private void InitUI() {
        mSerialDataListView = (ListView) findViewById(R.id.listViewSerialData);
        // Keeps the newest entry in view as rows are appended.
        mSerialDataListView.setTranscriptMode(android.widget.ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        EditText SendCmd = (EditText) findViewById(R.id.editTextDebug);

        mAdapter = new SerialDataItemAdapter(this);
        mSerialDataListView.setAdapter(mAdapter);

        View layoutIsShowHex = findViewById(R.id.layoutDebugIsShowHex);
        View layoutIsStart = findViewById(R.id.layoutDebugIsStartOrStop);
        View layoutIsSave = findViewById(R.id.layoutDebugIsSave);
        View layoutDebugClear = findViewById(R.id.layoutDebugClear);
        View buttonDebugSend = findViewById(R.id.buttonDebugSend);
        // Each listener is attached only if the layout contains that view, so a layout without one
        // of these controls still loads.
        if (layoutIsShowHex != null) {
            layoutIsShowHex.setOnClickListener(this);
        }
        if (layoutIsStart != null) {
            layoutIsStart.setOnClickListener(this);
        }
        if (layoutIsSave != null) {
            layoutIsSave.setOnClickListener(this);
        }
        if (layoutDebugClear != null) {
            layoutDebugClear.setOnClickListener(this);
        }
        if (buttonDebugSend != null) {
            buttonDebugSend.setOnClickListener(this);
        }

        // Syncs the labels with the current state. The save label reads FileManage's own state,
        // since a file may already be open from an earlier visit.
        UpdateUIShowHex(mbShowHex);
        UpdateUIShowStart(mbStart);
        UpdateUISaveStart(FileManage.GetInstance().IsOpen());
    }

    private void PostDataToUI(String serialFullData) {
        if (mSerialListItem == null) {
            return;
        }

        // The lock is needed because getView reads the same list while the clear button and this
        // method change it.
        synchronized (mSerialListItem) {
            if (mSerialListItem.size() > list_max) {
                mSerialListItem.clear();
            }
            mSerialListItem.add(serialFullData);
        }

        if (mAdapter != null) {
            // Notifies after the lock is released, and the list view then rebinds its rows through
            // getView.
            mAdapter.notifyDataSetChanged();
        }
    }

    private class SerialDataItemAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public SerialDataItemAdapter(Context context) {
            this.mContext = context;
            this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mSerialListItem.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position, and getView reads the string from
            // the list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows and inflates only when the list view has none to give. The null
            // parent means the row's layout params come from the list view.
            if (convertView == null) {
                convertView = this.mLayoutInflater.inflate(R.layout.layout_setting_debug_list_item, (ViewGroup) null);
            }

            TextView textViewListItem = (TextView) convertView.findViewById(R.id.textViewInfo);

            if (textViewListItem != null) {
                String curItem = (new String());
                synchronized (mSerialListItem) {
                    // The list may have been cleared between getCount and getView, by the cap or
                    // the clear button. A row past the end then shows an empty string instead of
                    // throwing.
                    if (position < mSerialListItem.size()) {
                        curItem = mSerialListItem.get(position);
                    }
                }
                textViewListItem.setText(curItem);
            }
            return convertView;
        }
    }

    private void PostMessageData(String serialFullData) {
        Message message = new Message();
        message.what = serial_data;
        Bundle bundle = new Bundle();
        // The key "serial_data" must match the key handleMessage reads back.
        bundle.putString("serial_data", serialFullData);
        message.setData(bundle);

        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    // Board type is encoded in digits 7..8 of a 15-character machine id
    private int getBroadType() {
        String machineID = RegisterManage.GetInstance(this).getMachineID();
        int boardType = -1;
        // Any other length gives -1. For example, if characters 7 and 8 are "03" the result is 3,
        // while "0A" throws and leaves -1.
        if (machineID.length() != 15) {
            return -1;
        }
        try {
            boardType = Integer.valueOf(machineID.substring(7, 9));
        } catch (Exception e) {
        }
        return boardType;
    }

    private String getHexString(byte[] b, int size) {
        // Each byte becomes two uppercase hex digits and a space. For example, bytes 0x0A and 0xFF
        // with size 2 give "0A FF ", with a trailing space.
        String ret = "";
        for (int i = 0; i < size; i++) {
            String hex = String.format("%02X ", b[i]);
            ret += hex;
        }
        return ret;
    }

    private void UpdateUIShowHex(boolean bShow) {
        TextView textViewShowHex = (TextView) findViewById(R.id.textViewDebugHex);
        // Only the label changes here. The data already shown is not reformatted.
        String strShowHex = getString(bShow ? R.string.setting_rtk_serial_debug_data_hex : R.string.setting_rtk_serial_debug_data_str);
        if (textViewShowHex != null) {
            textViewShowHex.setText(strShowHex);
        }
    }

    private void UpdateUISaveStart(boolean bSave) {
        ImageView imageView = (ImageView) findViewById(R.id.imageViewDebugSaveOrStop);
        TextView textView = (TextView) findViewById(R.id.textViewDebugSaveOrStop);
        if (imageView != null && textView != null) {
            // The icon and text show the action a tap would take. While not saving they offer
            // "save", and while saving they offer "no save".
            imageView.setBackgroundResource(!bSave ? R.drawable.data_save : R.drawable.data_not_save);
            textView.setText(!bSave ? R.string.setting_rtk_serial_debug_data_save : R.string.setting_rtk_serial_debug_data_no_save);
        }
    }

    private void UpdateUIShowStart(boolean bStart) {
        ImageView imageView = (ImageView) findViewById(R.id.imageViewDebugStartOrStop);
        TextView textView = (TextView) findViewById(R.id.textViewDebugStartOrStop);
        if (imageView != null && textView != null) {
            // Like the save label, this shows the opposite action: the pause icon while running
            // and the start icon while paused.
            imageView.setBackgroundResource(!bStart ? R.drawable.data_start : R.drawable.data_pause);
            textView.setText(!bStart ? R.string.setting_rtk_serial_debug_data_start : R.string.setting_rtk_serial_debug_data_pause);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the menu key by returning true, so it never reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // Removes the receiver listener before finishing, so no more chunks are written or posted
        // for this activity. The slide transition is applied after super.finish.
        TopDeviceManage.GetInstance(null).UnReceiverListener();
        super.finish();
        overridePendingTransition(R.anim.push_left_n100_0, R.anim.push_left_0_100);
    }

    @Override
    public int inflateLayout() {
        return R.layout.layout_setting_debug;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layoutDebugIsShowHex) {
            // Toggling affects only later chunks. notifyDataSetChanged just rebinds the stored
            // strings, which keep their old format.
            mbShowHex = !mbShowHex;
            UpdateUIShowHex(mbShowHex);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.layoutDebugIsStartOrStop) {
            mbStart = !mbStart;
            UpdateUIShowStart(mbStart);
        } else if (v.getId() == R.id.layoutDebugIsSave) {
            // Acts as a toggle: it closes an open file, or otherwise starts a new one.
            if (FileManage.GetInstance().IsOpen()) {
                FileManage.GetInstance().Close();
            } else {
                String fileName = ProjectManage.GetInstance().GetLogDirectory();
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                // The file name is the log directory plus "/yyyyMMddHHmmss.txt", so each save gets
                // a fresh file named to the second.
                fileName += String.format("/%s.txt", simpleDateFormat.format(date));
                ShowTipsInfo(fileName);
                FileManage.GetInstance().Create(fileName);
            }
            // The label is refreshed from FileManage's real state. If Create does not leave a file
            // open, the label still offers "save".
            UpdateUISaveStart(FileManage.GetInstance().IsOpen());
        } else if (v.getId() == R.id.layoutDebugClear) {
            synchronized (mSerialListItem) {
                mSerialListItem.clear();
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.buttonDebugSend) {
            EditText SendCmd = (EditText) findViewById(R.id.editTextDebug);
            if (SendCmd != null) {
                String strSendCmd = SendCmd.getText().toString();
                // Input of exactly "1" sends a fixed query. Any other text, including an empty
                // field, is sent as typed with "\r\n" appended.
                if (strSendCmd.compareTo("1") == 0) {
                    GnssControlManager.requestCommand(getApplicationContext(), "#sic,,get,gnss.info.sn\r\n");
                } else {
                    strSendCmd = strSendCmd + "\r\n";
                    GnssControlManager.requestCommand(getApplicationContext(), strSendCmd);
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting_rtk_serial_debug);
        InitData();
        InitUI();
        // The check avoids registering twice, which the EventBus library rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. The handler builds a SystemInfo from the machine
     * ID, the event's board code and the register SN, then writes it to config.xml.
     */
    public void onEventMainThread(MainUIEvent.refrashBoardCode event) {
        if (event == null || event.getCode() == null)
            return;
        XMLOperation xmlOperation = new XMLOperation();
        SystemInfo systemInfo = new SystemInfo();
        systemInfo.setSn(RegisterManage.GetInstance(getApplicationContext()).getMachineID());
        systemInfo.setMotherBoardSN(event.getCode());
        systemInfo.setCode(RegisterManage.GetInstance(getApplicationContext()).getRegisterSN());
        XMLOperation.New(this, "config.xml", systemInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // getBoolean returns false for a missing key. The keys must match those written in
        // onSaveInstanceState.
        mbShowHex = bundle.getBoolean("IsShowHex");
        mbStart = bundle.getBoolean("IsShowStart");
        UpdateUIShowHex(mbShowHex);
        UpdateUIShowStart(mbStart);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only the two flags are saved, so the data list itself is not kept across recreation.
        bundle.putBoolean("IsShowHex", mbShowHex);
        bundle.putBoolean("IsShowStart", mbStart);
    }
}
