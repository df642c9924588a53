/*
 * Owns the single serial link used for firmware work and routes what it receives. Each incoming
 * chunk goes first to an optional OnDDDataCallback and then, while startAnalyse() is in effect, to
 * FirmwareUpdateManage.analysData; unRegister() stops that routing. Outgoing commands are sent
 * either as raw bytes or as text that HexCommandtoByte turns into bytes when it is written as
 * space-separated hex pairs. The Context is a static field, set by the first getInstance call and
 * used by the listener and by resetDevice.
 */
package com.garnovex.moudleCollect.firmware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.peldeno.custombasicui.R;
import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.TopDataIOListener;
import com.garnovex.event.MainUIEvent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class FirmwareConnectPortManage {

    private static final String TAG = "ConnectPortManager";

    private static volatile FirmwareConnectPortManage updateFirmwareManager;
    private final FirmwareSerialPortTopIO serialPortTopIO;
    private boolean startAnalyse = false;
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private OnDDDataCallback onDDDataCallback = null;
    public void setOnDDDataCallback(OnDDDataCallback onDDDataCallback) {
        this.onDDDataCallback = onDDDataCallback;
    }
    public interface OnDDDataCallback{
        void OnCallBack(byte[] bytes, int length);
    }
    public FirmwareConnectPortManage() {
        serialPortTopIO = new FirmwareSerialPortTopIO();
        serialPortTopIO.RegConnectListener(new ConnectListener() {
            @Override
            public void OnConnectStatusCallBack(boolean isConnected) {
                // This uses the static context, which getInstance assigns right after the
                // constructor returns, so it is already set by the time a connection result is
                // reported.
                Log.e("GNSS固件",context.getResources().getString(R.string.portConnectSucceed));
            }

            @Override
            public void OnDisConnectCallBack() {

            }
        });
        serialPortTopIO.RegIOListener(new TopDataIOListener() {
            @Override
            public void OnIOCallBack(int length, byte[] datas) {
                if (onDDDataCallback != null){
                    onDDDataCallback.OnCallBack(datas,length);
                }
                if (startAnalyse){
                    // The read thread reuses one 1024-byte buffer, so only the first length bytes
                    // are valid, and a copy is taken before they are handed on. The DD callback
                    // above gets the shared buffer itself and must copy it before the next read.
                    FirmwareUpdateManage.getInstance(context).analysData(Arrays.copyOf(datas, length));
                }
            }
        });
    }

    /**
     * Only the first caller's Context is kept. Later calls return the existing instance and ignore
     * mContext.
     */
    public static FirmwareConnectPortManage getInstance(Context mContext) {
        if (updateFirmwareManager == null) {
            synchronized (FirmwareConnectPortManage.class) {
                if (updateFirmwareManager == null) {
                    updateFirmwareManager = new FirmwareConnectPortManage();
                    context = mContext;
                }
            }
        }
        return updateFirmwareManager;
    }


    /**
     * Input counts as hex text only when it has at least 10 bytes and spaces at offsets 2, 5 and
     * 8; anything else, such as "#sic,,get,device.info\r\n", is returned unchanged. Trailing CR,
     * LF and spaces are trimmed, and then every space-separated token must be exactly two hex
     * digits or the result is null. For example, "AA 44 12 1C\r\n" becomes {0xAA, 0x44, 0x12,
     * 0x1C}, while a doubled space produces an empty token and so returns null.
     */
    public byte[] HexCommandtoByte(byte[] bInput) {
        if (bInput == null) {
            return null;
        }
        int iLenOrg = bInput.length;
        if (bInput.length < 2 + 8 || bInput[2] != 0x20 || bInput[5] != 0x20 || bInput[8] != 0x20) {
            return bInput;
        }
        while (bInput[iLenOrg - 1] == 0x0a || bInput[iLenOrg - 1] == 0x0d || bInput[iLenOrg - 1] == 0x20) {
            iLenOrg--;
            if (iLenOrg < 8) {
                return null;
            }
        }
        String strCommand = new String(bInput, 0, iLenOrg);
        String[] arrStrings = strCommand.split(" ");
        int nNum = arrStrings.length;
        byte[] bRet = new byte[nNum];
        for (int i = 0; i < nNum; i++) {
            if (arrStrings[i].length() != 2) {
                return null;
            }
            try {
                bRet[i] = (byte) Integer.parseInt(arrStrings[i], 16);
            } catch (Exception e) {
                return null;
            }
        }
        return bRet;
    }

    public void SendCommand(String strCommand) {
        // If the conversion returns null, the command is dropped without any notice.
        byte[] bOut = HexCommandtoByte(strCommand.getBytes());
        if (bOut == null) {
            return;
        }
        // 向串口发送数据
        serialPortTopIO.SendData(bOut.length, bOut);
    }

    public void SendCommand(byte[] bData) {
        if (bData == null) {
            return;
        }
        serialPortTopIO.SendData(bData.length, bData);
    }


    public void connectSerialPort(String path, int baudrate) {
        serialPortTopIO.Connect(path, baudrate);
    }

    public void connectSeriraport() {
        serialPortTopIO.Connect("/dev/ttyMT1", 115200);
    }

    public void disconnectSerialPort() {
        serialPortTopIO.DisConnect();
    }

    public FirmwareSerialPortTopIO getSerialPortTopIO() {
        return serialPortTopIO;
    }

    public boolean isStartAnalyse() {
        return startAnalyse;
    }

    public void startAnalyse() {
        this.startAnalyse = true;
    }

    public void unRegister(){
        this.startAnalyse = false;
    }

    //发送重启设备命令
    public void resetDevice() {
        Log.d(TAG, "发送重启设备命令");
        // The reset text is not in hex-pair form, so SendCommand writes it as it is. The 5 ms
        // pause comes before the UI is told through a DeviceReset event.
        SendCommand(FirmwareUpdateManage.getInstance(context).resetDevice());
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new MainUIEvent.DeviceReset(true));
    }

}
