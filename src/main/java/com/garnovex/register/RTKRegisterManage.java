/*
 * Runs an online registration exchange with a remote server over one TCP socket and passes the
 * server's replies to a single registered listener. Callers first store identifiers with
 * setRTKParameter. OnlineRegister then, at most once per ten seconds, queues work on
 * ThreadPoolManager2 that opens a fresh socket, starts a thread running runReceive, and queues the
 * framed request built by getOnlineRegiCode. runReceive splits each chunk it reads into lines,
 * dispatches on the fourth comma-separated field, and stores results in fields that the getters
 * return. The socket and streams are plain fields shared by the pool tasks and the receive thread.
 */
package com.garnovex.register;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.garnovex.southdecodegnss.CGnssDecoderJava;
import com.garnovex.southdecodegnss._CorsData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

public class RTKRegisterManage {
    /**
     * Volatile so that the double-checked locking in GetInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile RTKRegisterManage codeManage;
    private RegisterCodeListener mRegisterCodeListener = null;
    private String mstrMachineID = ""; // 接收机ID
    private String mstrProductID = "";
    private Socket msocketClient = null;
    private InputStream mInputStream;
    private OutputStream mOutputStream;
    private String pid1 = "";
    private String pidWlan = "";
    private String mHid = "";
    /**
     * Holds a code only after DecryptCMCC has returned 0 for it, so an empty value means no code
     * has been accepted yet.
     */
    private String CMCC_CODE = "";
    private String AUTHORIZATION_TIP;
    private String RTKExpireDate = "";
    private String RTKAppVer = "";
    private String updateInfo = "";
    private String updateMsg = "";

    /**
     * Checks once without the lock for speed and again inside it, so two threads racing on first
     * use still create one instance.
     */
    public static RTKRegisterManage GetInstance() {
        if (codeManage == null) {
            synchronized (RTKRegisterManage.class) {
                if (codeManage == null) {
                    codeManage = new RTKRegisterManage();
                }
            }
        }
        return codeManage;
    }

    /**
     * Acts only while the socket is open, and closes the socket before the streams. Setting
     * mInputStream to null also makes the runReceive loop stop at its next check.
     */
    private void Close() {
        if (msocketClient != null && !msocketClient.isClosed()) {
            try {
                msocketClient.close();
                if (mInputStream != null) {
                    mInputStream.close();
                    mInputStream = null;
                }
                if (mOutputStream != null) {
                    mOutputStream.close();
                    mOutputStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on its own thread per connection and reads until the stream fails, closes, or a line
     * has too few fields.
     */
    Runnable runReceive = new Runnable() {
        public void run() {
            byte[] SocketReceiveByte = new byte[1024];
            try {
                while (msocketClient.isConnected() && mInputStream != null) {
                    int length = mInputStream.read(SocketReceiveByte);
                    // A read of -1 at end of stream, 0, or a full 1024 bytes all take the else
                    // branch and close the connection.
                    if (length > 0 && length < 1024) {
                        String strRecData = new String(SocketReceiveByte, 0,
                                length, "GB2312");

                        if (RegisterUtils.showLog) {
                            Log.i("Show", strRecData);
                        }
                        // Each line has the form a,b,c,TYPE,DATA, where only the fourth and fifth
                        // fields are used.
                        String[] split = strRecData.split("\\n");
                        for (String item : split) {
                            String[] strERROR = item.split(",");
                            // A line with fewer than five fields returns from run, so the receive
                            // thread stops and any later lines in this chunk are skipped.
                            if (strERROR.length < 5) {
                                return;
                            }

                            // For example "x,y,z,OK,A|B" sends "B" as REGISTRATION_CODE and then
                            // "A|B" as INFO_OK.
                            if (strERROR[3].equalsIgnoreCase("OK")) {
                                String[] strOk = strERROR[4].split("\\|");

                                updateInfo = strERROR[4];
                                if (mRegisterCodeListener != null) {
                                    if (strOk.length > 1) {
                                        mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.REGISTRATION_CODE, strOk[1]);
                                    }
                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.INFO_OK, updateInfo);
                                }
                            } else if (strERROR[3].equalsIgnoreCase("CMCC")) {
                                CGnssDecoderJava mDecoderJava = new CGnssDecoderJava();

                                // Decryption needs both the received code and the hardware ID set
                                // through setRTKParameter.
                                if (!TextUtils.isEmpty(strERROR[4]) && !TextUtils.isEmpty(mHid)) {
                                    _CorsData m_CorsData = new _CorsData();
                                    int cmcc_result = mDecoderJava.DecryptCMCC(mstrMachineID, "", "", mHid, mstrProductID, strERROR[4], m_CorsData);
                                    // Only a result of 0 keeps the code and notifies the listener;
                                    // other results are dropped silently.
                                    if (cmcc_result == 0) {
                                        CMCC_CODE = strERROR[4];
                                        if (mRegisterCodeListener != null) {
                                            mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.CMCC, CMCC_CODE);
                                        }
                                    }
                                }
                            } else if (strERROR[3].compareToIgnoreCase("MSG") == 0) {
                                // Pieces are joined with newlines, skipping empty ones, so "a||b"
                                // becomes "a\nb\n".
                                String message[] = strERROR[4].split("\\|");
                                StringBuilder UpdateMessageBuilder = new StringBuilder();
                                for (String temp : message) {
                                    if (!TextUtils.isEmpty(temp)) {
                                        UpdateMessageBuilder.append(temp).append("\n");
                                    }
                                }
                                updateMsg = UpdateMessageBuilder.toString();
                                if (mRegisterCodeListener != null) {
                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.UPDATE_MSG, updateMsg);
                                }
                            } else if (strERROR[3].equalsIgnoreCase("AUTHORIZATION")) {
                                // Only pieces 3 to 5 are used, each kept when non-empty and
                                // followed by a newline; "0|1|2|X||Z" gives "X\nZ\n".
                                String[] strOk = strERROR[4].split("\\|");
                                String tipMsg = "";
                                if (strOk.length > 3 && !TextUtils.isEmpty(strOk[3])) {
                                    tipMsg += strOk[3] + "\n";
                                }
                                if (strOk.length > 4 && !TextUtils.isEmpty(strOk[4])) {
                                    tipMsg += strOk[4];
                                    tipMsg += "\n";
                                }
                                if (strOk.length > 5 && !TextUtils.isEmpty(strOk[5])) {
                                    tipMsg += strOk[5];
                                    tipMsg += "\n";
                                }

                                AUTHORIZATION_TIP = tipMsg;
                                if (mRegisterCodeListener != null) {
                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.ACTIVATION_TIP, AUTHORIZATION_TIP);
                                }
                            }  else if (strERROR[3].equalsIgnoreCase("ERROR")) {

                                // ERROR shares updateInfo with OK, so whichever reply came last is
                                // what getUpdateInfo returns.
                                updateInfo = strERROR[4];
                                if (mRegisterCodeListener != null) {
                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.REGI_ERROR, updateInfo);
                                }
                            }
                        }
                    } else {
                        RTKRegisterManage.this.Close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a read failure the connection is closed and the listener gets ERROR with an
                // empty string.
                RTKRegisterManage.this.Close();
                if (mRegisterCodeListener != null) {
                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.ERROR, "");
                }
            }
        }
    };

    /**
     * Encodes with the platform default charset, then writes on a pool thread, so the call returns
     * before the bytes are sent.
     */
    private void SendString(final String msg) {
        if (msocketClient != null) {
            final byte[] sendBuffer = msg.getBytes();
            ThreadPoolManager2.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!msocketClient.isClosed()) {
                            mOutputStream.write(sendBuffer);
                            mOutputStream.flush();
                        }
                    } catch (Exception e) {
                        if (RegisterUtils.showLog) {
                            Log.i("Show", e.toString());
                        }
                        e.printStackTrace();
                        // A failed write closes the connection, which also ends the receive loop.
                        Close();
                    }
                }
            });
        }
    }

    private void StartOnlineRegister(double latitude, double longitude) {
        boolean mRunning = false;
        try {
            // Closing first ends any earlier connection and its receive thread before the fields
            // are replaced.
            Close();
            msocketClient = new Socket();
            InetSocketAddress remoteAddr = RegisterUtils.getInetSocketAddress();
            msocketClient.connect(remoteAddr, RegisterUtils.connectTime);
            mRunning = true;
            mInputStream = msocketClient.getInputStream();
            mOutputStream = msocketClient.getOutputStream();
        } catch (Exception e) {
            // Counts connection failures in the shared RegisterUtils counter.
            RegisterUtils.changeIpCount++;
            e.printStackTrace();
            Close();
        }
        // The request is sent only after the receive thread has started, so the reply is not
        // missed.
        if (mRunning) {
            if (msocketClient.isConnected()) {
                new Thread(runReceive).start();
            }
            this.SendString(getOnlineRegiCode(latitude, longitude));
        }
    }

    /**
     * Time of the last accepted OnlineRegister call, in milliseconds since boot; starting at 0
     * lets the first call through.
     */
    private long time = 0;

    public void OnlineRegister(final double latitude, final double longitude) {
        // Does nothing unless machine ID, product ID, hardware ID and app version have all been
        // set.
        if (!TextUtils.isEmpty(mstrMachineID) && !TextUtils.isEmpty(mstrProductID) &&
                !TextUtils.isEmpty(mHid) && !TextUtils.isEmpty(RTKAppVer)) {

            // Calls less than 10000 ms after the last accepted one are ignored, without any
            // callback.
            if ((SystemClock.elapsedRealtime() - time) > 10000) {
                time = SystemClock.elapsedRealtime();
                ThreadPoolManager2.getInstance().addTask(new Runnable() {
                    @Override
                    public void run() {
                        StartOnlineRegister(latitude, longitude);
                    }
                });
            }
        }
    }


    private String getOnlineRegiCode(double latitude, double longitude) {
        // Builds 19 pipe-terminated fields, with longitude before latitude and eight decimals
        // each; Locale.ENGLISH keeps '.' as the decimal separator.
        String BufferMessage = (String.format(Locale.ENGLISH,
                "%s|%s|%.8f|%.8f|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|",
                mstrMachineID,
                RTKAppVer,
                longitude,    // longitude
                latitude,    // latitude
                "CMCC",
                mstrProductID,
                0,
                mHid,    // hardwareID
                "",
                RTKExpireDate,   // timeEnd
                "0000",
                mstrProductID,
                "",
                pid1,
                pidWlan,
                "",
                "",
                "CMCC",
                ""
        ));
        byte[] encodeArray = new byte[1024];
        CGnssDecoderJava decoderJava = new CGnssDecoderJava();
        int encodeLength[] = new int[1];
        // The encoder writes into the fixed 1024-byte buffer.
        decoderJava.EncodeBase64MSG(BufferMessage, BufferMessage.getBytes().length, encodeArray, encodeLength);
        // the encoded output is zero-terminated
        int BufferLength = 0;
        // Counts bytes up to the first zero to find the length of the encoded text.
        while (true) {
            if (encodeArray[BufferLength] == 0) {
                break;
            }
            BufferLength = BufferLength + 1;
        }
        String BaseString = new String(encodeArray, 0, BufferLength);
        BufferMessage = (String.format(Locale.ENGLISH,
                "#sic,,online.regiutf8,%s", BaseString));

        // XOR checksum over all bytes after the leading '#'
        byte[] byteArray = BufferMessage.getBytes();
        // XOR of every byte after '#'; for "#AB" this is 0x41 ^ 0x42 = 0x03, giving the suffix
        // "*03\r\n".
        byte checksum = byteArray[1];
        for (int i = 2; i < byteArray.length; ++i) {
            checksum ^= byteArray[i];
        }
        // %02X prints a negative byte as its unsigned value, so the checksum is always two hex
        // digits.
        BufferMessage += (String.format(Locale.ENGLISH, "*%02X\r\n", checksum));
        return BufferMessage;
    }

    public void RegRegisterCodeListener(RegisterCodeListener mRegisterCodeListener) {
        this.mRegisterCodeListener = mRegisterCodeListener;
    }

    /**
     * Resets the stored identifiers and results but leaves the listener and any open socket as
     * they are.
     */
    public void clear() {
        mstrMachineID = "";
        mstrProductID = "";
        pid1 = "";
        pidWlan = "";
        mHid = "";
        CMCC_CODE = "";
        AUTHORIZATION_TIP = "";
        RTKExpireDate = "";
        RTKAppVer = "";

        updateInfo = "";
        updateMsg = "";
    }

    //     * @param mstrMachineID 机器编号
//     * @param mstrProductID  产品ID 号
//     * @param mHid           硬件ID 号
//     * @param RTKAppVer      上位机软件版本
//     * @param RTKExpireDate  密钥到期时间
//     * @param pid1           PID1
    public void setRTKParameter(String mstrMachineID, String mstrProductID, String mHid,
                                String RTKAppVer, String RTKExpireDate, String pid1) {

        // pidWlan is taken from the RegisterManage instance, when one exists, instead of being
        // passed in.
        if (RegisterManage.GetInstance(null) != null) {
            pidWlan = RegisterManage.GetInstance(null).getFunctionSN();
        }
        this.mstrMachineID = mstrMachineID; // 接收机ID
        this.mstrProductID = mstrProductID;
        this.mHid = mHid;
        this.pid1 = pid1;
        this.RTKExpireDate = RTKExpireDate;
        this.RTKAppVer = RTKAppVer;
    }

    public String getHid() {
        return mHid;
    }

    public String getMachineID() {
        return mstrMachineID;
    }

    public String getProductID() {
        return mstrProductID;
    }

    public String getRTKAppVer() {
        return RTKAppVer;
    }

    public String getRTKExpireDate() {
        return RTKExpireDate;
    }

    public String getAuthorizationTip() {
        return AUTHORIZATION_TIP;
    }

    public String getCMCC_CODE() {
        return CMCC_CODE;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }
    public String getUpdateMsg() {
        return updateMsg;
    }

}
