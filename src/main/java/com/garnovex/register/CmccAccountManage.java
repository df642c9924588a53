/*
 * Singleton that sends this device's identity to a registration server over TCP and parses the
 * server's comma-separated replies. OnlineRegister allows one accepted call per ten seconds and
 * queues a task that opens a fresh socket, starts the runReceive reader and sends the encoded
 * request through SendString. For CMCC replies, the reader stores the fields in the cmcc_* members
 * and decrypts the code with CGnssDecoderJava. On success it hands the CORS data to
 * RtkCMCCCodeManage, records an account summary in RegisterManage and notifies the listener.
 * Socket and streams are shared volatile fields, and a reader stops at its next loop check once
 * the stream it captured is replaced.
 */
package com.garnovex.register;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.garnovex.southdecodegnss.CGnssDecoderJava;
import com.garnovex.southdecodegnss._CorsData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Locale;

public class CmccAccountManage {
    /**
     * Volatile so the double-checked locking in GetInstance publishes a fully built instance.
     */
    private static volatile CmccAccountManage codeManage;
    private volatile InputStream mInputStream;
    private volatile OutputStream mOutputStream;
    private RegisterCodeListener mRegisterCodeListener = null;
    private String mstrMachineID = "";
    private String mstrProductID = "";
    private volatile Socket msocketClient = null;
    /**
     * Stays empty when no RegisterManage exists; runReceive then skips every CMCC reply.
     */
    private String oplSignature = "";
    private String pid0 = "";
    private String pid1 = "";
    private String pidWlan = "";
    private String pidBle = "";
    private String ANDROID_ID = "";
    /**
     * elapsedRealtime of the last accepted OnlineRegister call, used for the ten-second throttle.
     */
    private long time = 0;
    private String loginStatue = "";
    private String versionName = "";

    private String cmcc_date = "", cmcc_sn = "", cmcc_code = "";
    /**
     * -100 means no CMCC reply has been decrypted yet; clear resets it to this value.
     */
    private int cmcc_statue = -100;
    private String cmcc_sn2 = "", cmcc_date2 = "", cmcc_sn3 = "", cmcc_date3 = "", cmcc_tip = "";
    /**
     * Serial from the last OnlineRegister call that had a non-empty serial; it is passed to the
     * decryption.
     */
    private String rtkSn = "";
    private boolean controlNtrip = false;
    private int trialCount = 0;
    /**
     * Obtained with a null context; every use below checks it for null.
     */
    private final RegisterManage registerManage = RegisterManage.GetInstance(null);

    private CmccAccountManage() {
        if (registerManage != null) {
            mstrMachineID = registerManage.getFunctionSN();
            mstrProductID = registerManage.getProductID();
            pidWlan = registerManage.getPidWlan();
            pidBle = registerManage.getPidBle();
            pid0 = registerManage.getPID0();
            pid1 = registerManage.getPID1();
            versionName = registerManage.getVersionName();
            ANDROID_ID = registerManage.getANDROID_ID();
            // Falls back to the product id when no Android id is available.
            if (TextUtils.isEmpty(ANDROID_ID)) {
                ANDROID_ID = mstrProductID;
            }
            oplSignature = "C-" + registerManage.getSouthHandRNDID();
        }
    }

    public String getCmcc_sn3() {
        return cmcc_sn3;
    }

    /**
     * Closes the socket, then each stream, and nulls the streams so a running reader sees that its
     * captured stream no longer matches. Does nothing when the socket is null or already closed.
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

    public static CmccAccountManage GetInstance() {
        if (codeManage == null) {
            synchronized (CmccAccountManage.class) {
                if (codeManage == null) {
                    codeManage = new CmccAccountManage();
                }
            }
        }
        return codeManage;
    }


    /**
     * Captures the current socket and stream, so a reader left over from an older connection exits
     * once StartOnlineRegister replaces them. It closes the shared socket only while that socket
     * is still its own.
     */
    Runnable runReceive = new Runnable() {
        @Override
        public void run() {
            byte[] bufReceive = new byte[1024];
            int lenReceive = 0;
            final Socket socket = msocketClient;
            final InputStream inputStream = mInputStream;
            try {
                while ((socket.isConnected()) && (inputStream != null) && (mInputStream == inputStream)) {
                    lenReceive = inputStream.read(bufReceive);
                    // An empty read, end of stream or a full 1024-byte buffer closes the
                    // connection if it is still current; the next loop check then fails because
                    // the shared stream has changed.
                    if (lenReceive <= 0 || lenReceive >= 1024) {
                        if (socket == msocketClient) {
                            Close();
                        }
                        continue;
                    }
                    // Bytes are decoded as GB2312, and one read may hold several newline-separated
                    // reply lines.
                    String strRegisterResultCode = new String(bufReceive, 0, lenReceive, "GB2312");
                    if (RegisterUtils.showLog) {
                        Log.i("Show", strRegisterResultCode);
                    }
                    String[] responses = strRegisterResultCode.split("\\n");
                    for (String str : responses) {
                        String strRes[] = str.split(",");
                        // A line with fewer than four fields ends this reader for good.
                        if (strRes.length < 4) {
                            if (socket == msocketClient) {
                                Close();
                            }
                            return;
                        }
                        // Zero-based fields: 3 is the type, 4 the code, 5 the date, 6 the serial,
                        // 7 and 8 a second date and serial, 9 and 10 a third, 11 a tip, 12 the
                        // NTRIP flag and 13 the trial count. Each field after 4 is read only if
                        // present.
                        if (strRes[3].equalsIgnoreCase("CMCC")) {
                            CGnssDecoderJava cGnssDecoderJava = new CGnssDecoderJava();
                            // Without a code or a signature the line is skipped, and no stored
                            // field changes.
                            if (strRes.length < 5 || TextUtils.isEmpty(strRes[4]) || TextUtils.isEmpty(oplSignature)) {
                                continue;
                            }
                            _CorsData corsData = new _CorsData();
                            String sn = "";
                            if (strRes.length > 6) {
                                // A trailing part after * is cut off; for example, SN123*4F gives
                                // SN123.
                                if (strRes[6].contains("*")) {
                                    sn = strRes[6].split("\\*")[0];
                                } else {
                                    sn = strRes[6];
                                }
                            }
                            cmcc_code = strRes[4];
                            if (strRes.length > 5) {
                                cmcc_date = strRes[5];
                            }
                            cmcc_sn = sn;
                            if (strRes.length > 7) {
                                cmcc_date2 = strRes[7];
                            }
                            if (strRes.length > 8) {
                                cmcc_sn2 = strRes[8];
                            }

                            if (strRes.length > 9) {
                                cmcc_date3 = strRes[9];
                            }
                            if (strRes.length > 10) {
                                cmcc_sn3 = strRes[10];
                            }
                            if (strRes.length > 11) {
                                if (strRes[11].contains("*")) {
                                    cmcc_tip = strRes[11].split("\\*")[0];
                                } else {
                                    cmcc_tip = strRes[11];
                                }
                            }
                            if (strRes.length > 12) {
                                if (strRes[12].contains("*")) {
                                    // Only the text 1 turns the flag on; for example, 1*3A gives
                                    // true and 0 gives false.
                                    controlNtrip = strRes[12].split("\\*")[0].equalsIgnoreCase("1") ? true : false;
                                } else {
                                    controlNtrip = strRes[12].equalsIgnoreCase("1") ? true : false;
                                }
                            }
                            if (strRes.length > 13) {
                                if (strRes[13].contains("*")) {
                                    trialCount = RegisterUtils.toInt(strRes[13].split("\\*")[0]);
                                } else {
                                    trialCount = RegisterUtils.toInt(strRes[13]);
                                }
                            }
                            // Decrypts the code against the machine id, RTK serial, signature and
                            // product id, filling corsData. The result 0 means success, and any
                            // other value is kept as the status.
                            cmcc_statue = cGnssDecoderJava.DecryptCMCC(mstrMachineID, rtkSn, "", oplSignature, mstrProductID, strRes[4], corsData);
                            if (cmcc_statue == 0) {
                                RtkCMCCCodeManage.GetInstance().setUseCMCC(true);
                                RtkCMCCCodeManage.GetInstance().setM_CorsData(corsData);
                                if (mRegisterCodeListener != null) {
                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.CMCC, cmcc_code);
                                }
                                if (registerManage != null) {
                                    // The summary joins permit time, overdue time, type and user
                                    // with hyphens; on failure the numeric status text is saved
                                    // instead.
                                    String mCmccAccount = corsData.getAccount_permit_time() + "-" + corsData.getAccount_overdue_time() + "-" + corsData.getAccount_type() + "-" + corsData.getAccount_user();
                                    registerManage.setCmccAccount(mCmccAccount);
                                }
                            } else {
                                if (registerManage != null) {
                                    registerManage.setCmccAccount(cmcc_statue + "");
                                }
                            }
                        } else if (strRes[3].equalsIgnoreCase("ERROR")) {
                            if (mRegisterCodeListener != null) {
                                mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.REGI_ERROR, strRes.length > 4 ? strRes[4] : "");
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (socket == msocketClient) {
                    Close();
                    if (mRegisterCodeListener != null) {
                        mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.ERROR, "");
                    }
                }
            }

        }
    };

    /**
     * Encodes the text with the platform default charset now and writes it on a pool thread; a
     * failed write closes the current connection.
     */
    private void SendString(String str) {
        if (msocketClient == null) {
            return;
        }
        final byte[] bufStr = str.getBytes();
        Runnable runSend = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!msocketClient.isClosed()) {
                        mOutputStream.write(bufStr);
                        mOutputStream.flush();
                    }
                } catch (Exception e) {
                    if (RegisterUtils.showLog) {
                        Log.i("Show", e.toString());
                    }
                    e.printStackTrace();
                    Close();
                }
            }
        };
        ThreadPoolManager2.getInstance().addTask(runSend);
    }

    /**
     * Runs on a pool thread. It drops any earlier connection, connects using the RegisterUtils
     * address and timeout, then starts a new reader before sending. A failed connect increments
     * RegisterUtils.changeIpCount and sends nothing.
     */
    private void StartOnlineRegister(String strSn, String strPostion) {
        boolean isConnected = false;

        try {
            Close();
            msocketClient = new Socket();
            msocketClient.connect(RegisterUtils.getInetSocketAddress(), RegisterUtils.connectTime);
            isConnected = true;
            mInputStream = msocketClient.getInputStream();
            mOutputStream = msocketClient.getOutputStream();
        } catch (Exception e) {
            RegisterUtils.changeIpCount++;
            e.printStackTrace();
            isConnected = false;
            Close();
        }
        if (isConnected) {

            if (msocketClient != null && msocketClient.isConnected()) {
                new Thread(runReceive).start();
            }
            String onlineCode = getOnlineRegiCode(strSn, strPostion);
            SendString(onlineCode);
        }
    }

    private String getOnlineRegiCode(String strSn, String strPostion) {
        String strOnlineCode = "";
        String cmccAccount = "";
        String cmccDate = "";
        if (registerManage != null) {
            cmccAccount = registerManage.GetCmccAccount();
            cmccDate = registerManage.GetCMCCDate();
        }
        // Nineteen fields, each followed by |: machine id, version, position, serial, login
        // status, product id, 0, signature, two empty fields, CONVENT_0004, Android id, pid0,
        // pid1, WLAN pid, BLE pid, an empty field, account and account date.
        String strMachineInfo = String.format(Locale.ENGLISH, "%s|%s|%s|%s|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|",
                mstrMachineID, versionName, strPostion, strSn, loginStatue, mstrProductID, 0, oplSignature, "",
                "", RegisterUtils.CONVENT_0004, ANDROID_ID, pid0, pid1, pidWlan, pidBle, "", cmccAccount, cmccDate);
        // The length passed is the byte count, not the character count.
        int nLen = strMachineInfo.getBytes().length;
        byte[] pszBuffer = new byte[1024];
        int strlen = 0;
        CGnssDecoderJava mGnssDecoder = new CGnssDecoderJava();
        int[] bRet = new int[1];
        mGnssDecoder.EncodeBase64MSG(strMachineInfo, nLen, pszBuffer, bRet);
        // The encoder leaves zero-terminated text in the buffer, so the scan finds the encoded
        // length.
        while (pszBuffer[strlen] != 0) {
            strlen++;
        }
        String str1 = new String(pszBuffer, 0, strlen);
        String str2 = String.format("#sic,,online.regiutf8,%s", str1);
        String dst = str2;
        // checksum: XOR of all bytes after the leading '#'
        byte xor, val;
        xor = dst.getBytes()[1];
        for (int i = 2; i < dst.getBytes().length; i++) {
            val = dst.getBytes()[i];
            xor ^= val;
        }
        // Two uppercase hex digits after *, then CRLF; for example, an XOR of 0x0A gives *0A.
        String strXor = String.format("*%02X\r\n", xor);
        strOnlineCode = dst + strXor;
        return strOnlineCode;
    }

    /**
     * Returns 1 when the machine or product id is empty, 2 within ten seconds of the last accepted
     * call, and 0 once the task is queued; the server's answer arrives later through the listener.
     */
    public int OnlineRegister(final double latitude, final double longitude, final String deviceSn, final String devicePid) {
        if (!TextUtils.isEmpty(mstrMachineID) && !TextUtils.isEmpty(mstrProductID)) {
            if (SystemClock.elapsedRealtime() - time > 10000) {
                time = SystemClock.elapsedRealtime();
                @SuppressLint("DefaultLocale") Runnable send = new Runnable() {
                    @Override
                    public void run() {
                        // Position text is 4:longitude:latitude with eight decimals; for example,
                        // 4:113.12345678:23.12345678.
                        String post = String.format("%d:%.8f:%.8f", 4, longitude, latitude);
                        String sn = "";
                        if (!TextUtils.isEmpty(deviceSn)) {
                            rtkSn = deviceSn;
                            // Serial and pid are joined by a colon; with no serial, an empty
                            // serial is sent and rtkSn keeps its previous value.
                            sn = String.format("%s:%s", deviceSn, devicePid);
                        }
                        StartOnlineRegister(sn, post);
                    }
                };
                ThreadPoolManager2.getInstance().addTask(send);
                return 0;
            } else {
                return 2;
            }
        }
        return 1;
    }

    public void RegRegisterCodeListener(RegisterCodeListener registerCodeListener) {
        // Only one listener is held, and a new registration replaces the old one.
        mRegisterCodeListener = registerCodeListener;
    }

    /**
     * Resets the reply fields and login status and clears RtkCMCCCodeManage; the NTRIP flag and
     * trial count are left for clearOther.
     */
    public void clear() {
        cmcc_code = "";
        cmcc_date = "";
        cmcc_sn = "";
        cmcc_sn2 = "";
        cmcc_date2 = "";
        cmcc_statue = -100;
        cmcc_tip = "";
        cmcc_sn3 = "";
        cmcc_date3 = "";
        loginStatue = "";
        RtkCMCCCodeManage.GetInstance().clearData();
    }

    public void clearOther() {
        controlNtrip = false;
        trialCount = 0;
    }

    public String getCmcc_code() {
        return cmcc_code;
    }

    public String getCmcc_date() {
        return cmcc_date;
    }

    public String getCmcc_date2() {
        return cmcc_date2;
    }

    public String getCmcc_date3() {
        return cmcc_date3;
    }

    public String getCmcc_sn() {
        return cmcc_sn;
    }

    public String getCmcc_sn2() {
        return cmcc_sn2;
    }

    public int getCmcc_statue() {
        return cmcc_statue;
    }

    public String getCmcc_tip() {
        return cmcc_tip;
    }

    public String getMachineID() {
        return mstrMachineID;
    }

    public String getProductID() {
        return mstrProductID;
    }

    public boolean isControlNtrip() {
        return controlNtrip;
    }

    public int getTrialCount() {
        return trialCount;
    }

    public void setCmcc_date(String cmcc_date) {
        this.cmcc_date = cmcc_date;
    }

    public void setCmcc_sn(String cmcc_sn) {
        this.cmcc_sn = cmcc_sn;
    }

    public void setLoginStatue(String loginStatue) {
        // Sent as the fifth field of the next request.
        this.loginStatue = loginStatue;
    }
}
