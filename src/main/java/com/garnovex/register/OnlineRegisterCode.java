/*
 * Runs an online activation exchange with a registration server over a TCP socket. OnlineRegister
 * allows one request per ten seconds and queues StartOnlineRegister on a thread pool.
 * StartOnlineRegister closes any earlier socket, connects, starts runReceive on its own thread and
 * queues the framed request built by getOnlineRegiCode. The request code, machine ID, function
 * number, product ID, pid fields and signature are shared instance state. The constructors and
 * setters set them, and both the sender and the receive thread read them. runReceive parses
 * comma-separated reply lines and reports results through the registered RegisterCodeListener.
 */
package com.garnovex.register;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.garnovex.southdecodegnss.CGnssDecoderJava;
import com.garnovex.southdecodegnss._CorsData;

import java.io.IOException;
import java.net.Socket;
import java.util.Locale;

public class OnlineRegisterCode {
    public OnlineRegisterCode() {

    }

    /**
     * Receives every result. Each callback site checks for null, so with no listener registered
     * the results are dropped.
     */
    private RegisterCodeListener mRegisterCodeListener = null;
    private String mstrMachineID = "";
    /**
     * Function number appended to the machine ID as two digits; -1 means the bare ID is used, see
     * getOnlineRegiCode.
     */
    private int mnFunction = 0;
    private String mstrProductID = "";

    /**
     * Replaced on every StartOnlineRegister. The receive thread and the send tasks read these
     * fields directly, so a new request cuts off the previous exchange.
     */
    private Socket msocketClient = null;
    private java.io.InputStream mInputStream;
    private java.io.OutputStream mOutputStream;

    /**
     * Acts only while the socket is open. Nulling mInputStream also ends the runReceive loop at
     * its next check.
     */
    private void Close() {
        if (msocketClient != null && msocketClient.isClosed() == false) {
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

    Runnable runReceive = new Runnable() {
        @Override
        public void run() {
            // Chunks are decoded as GB2312 text. A read of 0 bytes, end of stream (-1) or a full
            // 1024-byte read goes to the else branch, which closes the connection and stops the
            // loop.
            byte[] buffer = new byte[1024];
            try {
                while (msocketClient.isConnected() && mInputStream != null) {
                    int nBufferLen = mInputStream.read(buffer);
                    if (nBufferLen > 0 && nBufferLen < 1024) {
                        String strRecvReceiverMsg = new String(buffer, 0, nBufferLen, "GB2312");
                        if (RegisterUtils.showLog)
                            Log.i("Show", strRecvReceiverMsg);

                        // For request code 0099, each non-empty chunk is passed up raw as
                        // COMPLETE, and the line parsing below still runs.
                        if (mRegisterCodeListener != null && !TextUtils.isEmpty(strRecvReceiverMsg) && code.equalsIgnoreCase("0099")) {
                            mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.COMPLETE, strRecvReceiverMsg);
                        }

                        // For SUGGEST, the first non-empty chunk is the whole answer and the loop
                        // ends.
                        if (mRegisterCodeListener != null && !TextUtils.isEmpty(strRecvReceiverMsg) && code.equalsIgnoreCase("SUGGEST")) {
                            mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.COMPLETE, strRecvReceiverMsg);
                            break;
                        }

                        // Each line is split on commas: field 3 holds the status word and field 4
                        // a '|'-separated payload. Lines with fewer than five fields are ignored.
                        String[] strMessages = strRecvReceiverMsg.split("\\n");
                        for (String strMessage : strMessages) {
                            String[] ValueArray = strMessage.split(",");
                            if (ValueArray.length > 4 && ValueArray[3].equalsIgnoreCase("OK")) {
                                String[] messageArrays = ValueArray[4].split("\\|");
                                // For 0000 and 0098, an OK payload carries the machine ID in part
                                // 0 and the registration code in part 1.
                                if ((code.equalsIgnoreCase("0000") || code.equalsIgnoreCase("0098")) && mRegisterCodeListener != null && messageArrays.length >= 2) {

                                    if (code.equalsIgnoreCase("0098") && !TextUtils.isEmpty(messageArrays[0])) {
                                        //如果返回的新的机器码,并且新的机器码和当前自己的机器码不同(就是说在第一次激活0098后因为自身缺少公钥而重新返回新的机器码,这时的记录到eep中)
                                        if (registerManage != null && !TextUtils.isEmpty(messageArrays[0]) && messageArrays[0].length() >= 17 && !messageArrays[0].contains(mstrMachineID)) {
                                            if (!messageArrays[0].contains(registerManage.getMachineID()) && !TextUtils.isEmpty(registerManage.getMstrConfigPath())) {
                                                registerManage.EEPWrite(registerManage.getMstrConfigPath(), messageArrays[0], messageArrays[1]);
                                            }
                                            // The last two characters are dropped before storing,
                                            // so a 19-character reply keeps 17; that is the width
                                            // of the %02d function suffix getOnlineRegiCode
                                            // appends.
                                            mstrMachineID = messageArrays[0].substring(0, messageArrays[0].length() - 2);
                                        }
                                    }
                                    // The registration code is reported before the machine ID.
                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.REGISTRATION_CODE, messageArrays[1]);
                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.MACHINE_ID, messageArrays[0]);
                                }
                            } else {
                                if (ValueArray.length > 4 && ValueArray[3].equalsIgnoreCase("CMCC")) {
                                    if (code.equalsIgnoreCase("0098")) {
                                        CGnssDecoderJava pDecoder = new CGnssDecoderJava();
                                        if (!TextUtils.isEmpty(ValueArray[4]) && !TextUtils.isEmpty(oplSignature)) {
                                            _CorsData oCorsData = new _CorsData();
                                            // The key ID is built like the machine ID of a 0098
                                            // request: bare when mnFunction is -1, otherwise with
                                            // the two-digit suffix. A result of 0 clears
                                            // CmccAccountManage and reports CMCC.
                                            int nResult = pDecoder.DecryptCMCC(mnFunction == -1 ? mstrMachineID : String.format(Locale.ENGLISH, "%s%02d", mstrMachineID, mnFunction), "", "", oplSignature, mstrProductID, ValueArray[4], oCorsData);
                                            if (nResult == 0) {
                                                CmccAccountManage.GetInstance().clear();
                                                if (mRegisterCodeListener != null) {
                                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.CMCC, "CMCC");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (mRegisterCodeListener != null && ValueArray.length > 4) {
                                        String[] messageArrays = ValueArray[4].split("\\|");
                                        if (code.equalsIgnoreCase("0098")) {
                                            if (ValueArray[3].equalsIgnoreCase("AUTHORIZATION")) {
                                                // The tip joins payload parts 3, 4 and 5, each only
                                                // when present and non-empty and each followed by a
                                                // newline; parts [a,b,c,"x","","z"] give "x\nz\n".
                                                String strActivationCodeTip = messageArrays.length > 3 && !TextUtils.isEmpty(messageArrays[3]) ? (messageArrays[3] + "\n") : "";
                                                if (messageArrays.length > 4 && !TextUtils.isEmpty(messageArrays[4])) {
                                                    strActivationCodeTip += messageArrays[4];
                                                    strActivationCodeTip += "\n";
                                                }

                                                if (messageArrays.length > 5 && !TextUtils.isEmpty(messageArrays[5])) {
                                                    strActivationCodeTip += messageArrays[5];
                                                    strActivationCodeTip += "\n";
                                                }
                                                mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.ACTIVATION_TIP, strActivationCodeTip);
                                            } else if (ValueArray[3].equalsIgnoreCase("FORMAT")) {
                                                mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.FORMAT_ERROR, code);
                                            }
                                        } else if (code.equalsIgnoreCase("0000")) {
                                            // Any non-OK, non-CMCC line for a 0000 request reports
                                            // CALLBACK_ERROR with "NoCode".
                                            mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.CALLBACK_ERROR, "NoCode");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Close();
                        break;
                    }
                }
            } catch (IOException e) {
                // A read failure closes the socket and reports ERROR with an empty message.
                e.printStackTrace();
                Close();
                if (mRegisterCodeListener != null) {
                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.ERROR, "");
                }
            }
        }
    };

    private void SendString(String strSendReceiverMsg) {
        if (msocketClient != null) {
            // The text is turned into bytes now with the platform default charset; the write
            // itself runs later on a pool thread.
            final byte[] sendBuffer = strSendReceiverMsg.getBytes();

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!msocketClient.isClosed()) {
                            mOutputStream.write(sendBuffer);
                            mOutputStream.flush();
                        }
                    } catch (Exception e) {
                        if (RegisterUtils.showLog)
                            Log.i("Show", e.toString());
                        e.printStackTrace();
                        // A failed write closes the socket; no listener callback is made here.
                        Close();
                    }
                }
            };

            ThreadPoolManager2.getInstance().addTask(runnable);
        }
    }

    /**
     * Request code of the latest StartOnlineRegister. runReceive picks its reply handling by this
     * value, so it is set before the socket opens.
     */
    private String code = "";
    /**
     * A "C-" or "E-" prefix selects Chinese or English connect-error text. The value is also sent
     * in most requests and used to decrypt CMCC replies.
     */
    private String oplSignature = "";

    private void StartOnlineRegister(String strCode, String strEdition, double dL, double dB, String strOEM, String strPastTime) {
        // The lock keeps two queued requests from replacing the socket and code at the same time.
        synchronized (this) {
            code = strCode;
            boolean bRet = true;
            try {
                Close();
                msocketClient = new Socket();
                msocketClient.connect(RegisterUtils.getInetSocketAddress(), RegisterUtils.connectTime);
                mInputStream = msocketClient.getInputStream();
                mOutputStream = msocketClient.getOutputStream();
            } catch (Exception e) {
                if (RegisterUtils.showLog)
                    Log.i("Show", "e:" + e);
                // Each failed connect increments RegisterUtils.changeIpCount.
                RegisterUtils.changeIpCount = RegisterUtils.changeIpCount + 1;
                e.printStackTrace();
                bRet = false;
                if (mRegisterCodeListener != null) {
                    if (oplSignature.startsWith("E-")) {
                        mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.CONNECT_ERROR, "Server exception, please activate later");
                    } else {
                        mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.CONNECT_ERROR, "服务器异常，请稍后再激活");
                    }
                }
                Close();
            }

            if (bRet) {
                if (msocketClient.isConnected()) {
                    // The receive thread is started before the request is queued for sending.
                    new Thread(runReceive).start();
                }

                // dB and dL are swapped again here. Together with the swap in OnlineRegister, the
                // dL written into the message is the dL passed to OnlineRegister.
                SendString(getOnlineRegiCode(strCode, strEdition, dB, dL, strOEM, strPastTime));
            }
        }
    }

    private String getOnlineRegiCode(String strCode, String strEdition, double dL, double dB, String strOEM, String strPastTime) {
        // 报文字段以'|'分隔，经Base64编码后加上 #sic 头和异或校验
        String strEdition1 = RegisterUtils.getEdition(strEdition);
        // mnFunction above 0 is appended as two digits (ID "M" with 3 gives "M03"), and -1 sends
        // the bare ID. With 0 and code 0098, the function is first reloaded from registerManage
        // and then appended; any other case sends the bare ID.
        String machineID = String.format(Locale.ENGLISH, "%s%02d", this.mstrMachineID, this.mnFunction);
        if (mnFunction > 0) {
            machineID = String.format(Locale.ENGLISH, "%s%02d", this.mstrMachineID, this.mnFunction);
        } else if (mnFunction == -1) {
            machineID = this.mstrMachineID;
        } else if (strCode.equalsIgnoreCase("0098")) {
            if (registerManage != null) {
                this.mnFunction = registerManage.getFunction();
            }
            machineID = String.format(Locale.ENGLISH, "%s%02d", this.mstrMachineID, this.mnFunction);
        } else {
            machineID = this.mstrMachineID;
        }

        String strMessage = "";
        // SUGGEST sends seven fields ending with the beta flag "1" or "0". Coordinates use eight
        // decimals, so 114.5 becomes "114.50000000".
        if (strCode.equalsIgnoreCase("SUGGEST")) {
            strMessage = String.format(Locale.ENGLISH, "%s|%s|%.8f|%.8f|%s|%s|%s",
                    machineID, strEdition1, dL, dB, strOEM, strPastTime, isSoftwareBeta ? "1" : "0");
        } else {
            // A CMCC request with a head code from setRTKParameter sends that code in place of
            // oplSignature and the product ID in place of ANDROID_ID. Without a head code,
            // OAID_OEM replaces strOEM.
            if (!TextUtils.isEmpty(strOEM) && strOEM.equalsIgnoreCase("CMCC")) {
                if (!TextUtils.isEmpty(mHid)) {
                    strMessage = String.format(Locale.ENGLISH, "%s|%s|%.8f|%.8f|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|",
                            machineID, strEdition1, dL, dB, strOEM, mstrProductID, 0, mHid, "", strPastTime, strCode,
                            mstrProductID, pid0, pid1, pidWlan, pidBle, "", "CMCC", "");
                } else {
                    strMessage = String.format(Locale.ENGLISH, "%s|%s|%.8f|%.8f|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|",
                            machineID, strEdition1, dL, dB, OAID_OEM, mstrProductID, 0, oplSignature, "", strPastTime, strCode,
                            ANDROID_ID, pid0, pid1, pidWlan, pidBle, "", "CMCC", "");
                }
            } else {
                // Other requests send sixteen fields followed by three empty trailing separators.
                strMessage = String.format(Locale.ENGLISH, "%s|%s|%.8f|%.8f|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|||",
                        machineID, strEdition1, dL, dB, strOEM, mstrProductID, 0, oplSignature, "", strPastTime, strCode,
                        ANDROID_ID, pid0, pid1, pidWlan, pidBle);
            }
        }

        CGnssDecoderJava gnssDecoderJava = new CGnssDecoderJava();
        byte[] pRout = new byte[1024];
        int[] nRout = new int[1];
        gnssDecoderJava.EncodeBase64MSG(strMessage, strMessage.getBytes().length, pRout, nRout);
        int nLength = 0;
        // The Base64 output in pRout is read as a zero-terminated byte string, so its length is
        // the count of bytes before the first 0.
        for (int i = 0; pRout[i] != 0; i++) {
            nLength++;
        }
        String strCrc = new String(pRout, 0, nLength);
        String strSendReceiverMsg = "";
        if (strCode.equalsIgnoreCase("SUGGEST")) {
            strSendReceiverMsg = String.format("#sic,,online.suggest,%s", strCrc);
        } else {
            strSendReceiverMsg = String.format("#sic,,online.regiutf8,%s", strCrc);
        }

        byte[] dataByte = strSendReceiverMsg.getBytes();
        // XORs every byte after the leading '#' and appends "*", two hex digits and CRLF. For the
        // text "#sic" alone, 0x73^0x69^0x63 = 0x79 gives "*79\r\n".
        byte calChecksum = dataByte[1];
        for (int i = 2; i < dataByte.length; i++) {
            calChecksum ^= dataByte[i];
        }
        strCrc = String.format("*%02X\r\n", calChecksum);
        return strSendReceiverMsg + strCrc;
    }

    public boolean OnlineRegister(final String strCode, final String strEdition, final double dB, final double dL, final String strOEM, final String strPastTime) {
        // Calls within 10 seconds of the last accepted one are refused and return false. The
        // timestamp is updated when the task is queued, not when it runs.
        if (SystemClock.elapsedRealtime() - time > 10000L) {
            time = SystemClock.elapsedRealtime();
            ThreadPoolManager2.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    // dB and dL are passed into StartOnlineRegister's dL and dB positions; the
                    // swap there undoes this one.
                    StartOnlineRegister(strCode, strEdition, dB, dL, strOEM, strPastTime);
                }
            });
            return true;
        }
        return false;
    }

    public void RegRegisterCodeListener(RegisterCodeListener registerCodeListener) {
        mRegisterCodeListener = registerCodeListener;
    }

    public void SetMachineParameter(Context context, String strMachineID, int nFunction, String strProductID, int nLanguage, String strDeviceID) {
        mstrMachineID = strMachineID;
        mnFunction = nFunction;
        mstrProductID = strProductID;
        // With nLanguage 0, the locale picks 1 or 0. Both lead to the "C-" prefix below, so only
        // values other than 0 and 1 select "E-".
        if (context != null && nLanguage == 0) {
            String strLanguageString = context.getResources().getConfiguration().locale.getLanguage();
            if (strLanguageString.endsWith("zh")) {
                nLanguage = 1;
            } else {
                nLanguage = 0;
            }
        }
        // pid1 is overwritten by the device ID, replacing any value from setPid.
        pid1 = strDeviceID;

        ANDROID_ID = RegisterManage.GetInstance(context).getANDROID_ID();
        // ANDROID_ID falls back to the product ID when RegisterManage has none.
        if (TextUtils.isEmpty(ANDROID_ID)) {
            ANDROID_ID = mstrProductID;
        }

        if (nLanguage == 0 || nLanguage == 1) {
            oplSignature = "C-" + RegisterManage.GetInstance(context).getSouthHandRNDID();
        } else {
            oplSignature = "E-" + RegisterManage.GetInstance(context).getSouthHandRNDID();
        }
    }

    @Deprecated
    public void refreshMachineID() {
        // registerManage is set only by the Context constructor, so after the no-argument
        // constructor this does nothing.
        if (registerManage != null) {
            mstrMachineID = registerManage.getMachineID();
        }
    }

    private String pid0 = "";
    private String pid1 = "";
    private String pidWlan = "";
    private String pidBle = "";
    private String ANDROID_ID = "";

    public void setPid(String PID0, String PID1) {
        pid0 = PID0;
        pid1 = PID1;
    }

    public void setPid0(String PID0) {
        pid0 = PID0;
    }

    public void setPid1(String PID1) {
        pid1 = PID1;
    }

    private long time = 0;
    /**
     * Assigned only in the Context constructor and null otherwise; every use checks for null.
     */
    private RegisterManage registerManage;
    /**
     * Head code from setRTKParameter. When non-empty, CMCC requests carry it in the signature
     * position.
     */
    private String mHid = "";

    public void setRTKParameter(String strMachineID, String mstrProductID, String headCode, String ID1) {
        // pidWlan is set to the machine ID of the existing RegisterManage instance, looked up
        // without a Context.
        if (RegisterManage.GetInstance(null) != null) {
            pidWlan = RegisterManage.GetInstance(null).getMachineID();
        }
        mstrMachineID = strMachineID;
        this.mstrProductID = mstrProductID;
        this.mHid = headCode;
        pid1 = ID1;
    }

    private Context mContext = null;

    public OnlineRegisterCode(Context context, int nLanguage) {
        // A null context leaves every field at its default, including an empty oplSignature, so
        // connect errors use the Chinese text.
        if (context == null) {
            return;
        } else {
            mContext = context;
        }

        registerManage = RegisterManage.GetInstance(context);

        if (registerManage != null) {
            mstrMachineID = registerManage.getMachineID();
            mnFunction = registerManage.getFunction();
            mstrProductID = registerManage.getProductID();
            pidWlan = registerManage.getPidWlan();
            pidBle = registerManage.getPidBle();
            pid0 = registerManage.getPID0();
            pid1 = registerManage.getPID1();
            ANDROID_ID = RegisterManage.GetInstance(context).getANDROID_ID();
            if (TextUtils.isEmpty(ANDROID_ID)) {
                ANDROID_ID = mstrProductID;
            }
            // OAID_OEM replaces strOEM in CMCC requests that have no head code.
            OAID_OEM = RegisterManage.GetInstance(context).getOAID_OEM();
        }


        // As in SetMachineParameter, language 0 or 1 gives "C-" and any other value gives "E-".
        if (nLanguage == 0 || nLanguage == 1) {
            oplSignature = "C-" + RegisterManage.GetInstance(context).getSouthHandRNDID();
        } else {
            oplSignature = "E-" + RegisterManage.GetInstance(context).getSouthHandRNDID();
        }
    }

    private String OAID_OEM = "";

    /**
     * Sent as "1" or "0" in SUGGEST requests only.
     */
    private boolean isSoftwareBeta = false;

    public void setSoftwareBeta(boolean softwareBeta) {
        isSoftwareBeta = softwareBeta;
    }
}
