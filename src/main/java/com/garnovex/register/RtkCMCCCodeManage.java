/*
 * Reports a status string to the same registration server whenever a new status code is given, and
 * holds decrypted _CorsData with a useCMCC flag for other code to read. sendCMCCStatue queues work
 * on ThreadPoolManager2 that connects, sends one framed message, and closes, with no reply read.
 * Messages are framed as in RTKRegisterManage: text encoded by CGnssDecoderJava, a
 * "#sic,,online.CMCC," prefix, and an XOR checksum. decodeRtkCMCC and the setters fill the stored
 * data.
 */
package com.garnovex.register;

import android.text.TextUtils;

import com.garnovex.southdecodegnss.CGnssDecoderJava;
import com.garnovex.southdecodegnss._CorsData;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

public class RtkCMCCCodeManage {
    private static volatile RtkCMCCCodeManage codeManage;
    private RegisterCodeListener mRegisterCodeListener = null;
    private Socket msocketClient = null;
    private OutputStream mOutputStream;
    private _CorsData m_CorsData = new _CorsData();
    private boolean useCMCC = false;
    /**
     * Last status sent; starting at 0 means a first call with status 0 sends nothing.
     */
    private int mStatue = 0;

    public static RtkCMCCCodeManage GetInstance() {
        if (codeManage == null) {
            synchronized (RtkCMCCCodeManage.class) {
                if (codeManage == null) {
                    codeManage = new RtkCMCCCodeManage();
                }
            }
        }
        return codeManage;
    }

    private RtkCMCCCodeManage() {
    }

    private void SendString(String msg) {
        if (msocketClient != null) {
            byte[] sendBuffer = msg.getBytes();
            try {
                if (!msocketClient.isClosed()) {
                    mOutputStream.write(sendBuffer);
                    mOutputStream.flush();
                    // Each connection carries exactly one message and is closed right after the
                    // flush.
                    close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                close();
            }
        }
    }

    private void StartOnlineRegister(String content) {
        boolean mRunning = false;
        try {
            // Replaces the socket field without closing an earlier one.
            msocketClient = new Socket();
            InetSocketAddress remoteAddr = RegisterUtils.getInetSocketAddress();
            msocketClient.connect(remoteAddr, RegisterUtils.connectTime);
            mRunning = true;
            mOutputStream = msocketClient.getOutputStream();
        } catch (Exception e) {
            RegisterUtils.changeIpCount++;
            e.printStackTrace();
        }
        if (mRunning) {
            this.SendString(getOnlineRegiCode(content));
        }
    }


    private void close() {
        if (msocketClient != null && !msocketClient.isClosed()) {
            try {
                msocketClient.close();
                if (mOutputStream != null) {
                    mOutputStream.close();
                    mOutputStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendCMCCStatue(final String content, int statue) {

        // Only a change of status triggers a send; repeated calls with the same status are ignored
        // even if content differs.
        if (mStatue != statue) {
            mStatue = statue;
            ThreadPoolManager2.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    StartOnlineRegister(content);
                }
            });
        }
    }

    private String getOnlineRegiCode(String content) {

        // Appends a single '|' after the content, so "abc" becomes "abc|".
        String BufferMessage = (String.format(Locale.ENGLISH,
                "%s|",
                content
        ));
        byte[] encodeArray = new byte[1024];
        CGnssDecoderJava decoderJava = new CGnssDecoderJava();
        int encodeLength[] = new int[1];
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
                "#sic,,online.CMCC,%s", BaseString));

        // XOR checksum over all bytes after the leading '#'
        byte[] byteArray = BufferMessage.getBytes();
        // XOR of every byte after '#', printed as two hex digits after '*' and followed by CRLF.
        byte checksum = byteArray[1];
        for (int i = 2; i < byteArray.length; ++i) {
            checksum ^= byteArray[i];
        }
        BufferMessage += (String.format(Locale.ENGLISH, "*%02X\r\n", checksum));
        return BufferMessage;
    }

    public void RegRegisterCodeListener(RegisterCodeListener mRegisterCodeListener) {
        this.mRegisterCodeListener = mRegisterCodeListener;
    }

    /**
     * Resets the flag and replaces the stored data with a new empty _CorsData.
     */
    public void clearData() {
        useCMCC = false;
        m_CorsData = new _CorsData();
    }

    @Deprecated
    public int decodeRtkCMCC(String machineID, String Hid, String productID, String cmcccode) {
        // Returns 1 without decrypting when the code or hardware ID is empty; otherwise returns
        // the decrypt result.
        if (TextUtils.isEmpty(cmcccode) || TextUtils.isEmpty(Hid)) {
            return 1;
        }
        CGnssDecoderJava mDecoderJava = new CGnssDecoderJava();

        _CorsData m_CorsData_Test = new _CorsData();
        int cmcc_result = mDecoderJava.DecryptCMCC(machineID,
                "", "", Hid, productID,
                cmcccode, m_CorsData_Test);
        // Stored data and flag change only on success, so a failed attempt leaves earlier values
        // in place.
        if (cmcc_result == 0) {
            setUseCMCC(true);
            setM_CorsData(m_CorsData_Test);
        }
        return cmcc_result;
    }

    public boolean isUseCMCC() {
        return useCMCC;
    }

    public _CorsData getM_CorsData() {
        return m_CorsData;
    }

    public void setM_CorsData(_CorsData m_CorsData) {
        this.m_CorsData = m_CorsData;
    }

    public void setUseCMCC(boolean useCMCC) {
        this.useCMCC = useCMCC;
    }

}
