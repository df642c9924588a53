/*
 * Manages the software licence for a device: it works out a machine ID and product ID, checks a
 * registration code against them and tracks the resulting expiry date. It also talks to a
 * registration server over a socket. GetInstance builds a single instance and runs init, which
 * fills the device identifiers. setConfigPath and then setFunction read any stored code and pass
 * it to Register. setOnlineRegister starts a server exchange whose replies runReceive parses;
 * those replies can re-register, change the update address, store a CMCC account code, or report
 * service, update and authorization text. Codes are kept in a RegConfig.xml file under the config
 * path and mirrored into SharedPreferences.
 */
package com.garnovex.register;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.south.SDKMethod;
import android.text.TextUtils;
import android.util.Log;

import com.garnovex.southdecodegnss.CGnssDecoderJava;
import com.garnovex.southdecodegnss._CorsData;
import com.garnovex.southdecodegnss._RegisterCode;
import com.garnovex.southdecodegnss._SouthHand;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SyncFailedException;
import java.net.Socket;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

import static android.content.Context.MODE_PRIVATE;
import static com.garnovex.register.RegisterUtils.IP3;
import static com.garnovex.register.RegisterUtils.cmccRead;
import static com.garnovex.register.RegisterUtils.cmccWrite;
import static com.garnovex.register.RegisterUtils.connectTime;
import static com.garnovex.register.RegisterUtils.getEdition;
import static com.garnovex.register.RegisterUtils.getImSI;
import static com.garnovex.register.RegisterUtils.getInetSocketAddress;
import static com.garnovex.register.RegisterUtils.getSdcardPath;
import static com.garnovex.register.RegisterUtils.isNotTrueNumber;
import static com.garnovex.register.RegisterUtils.showLog;
import static com.garnovex.register.RegisterUtils.stringPrase;
import static com.garnovex.register.RegisterUtils.toInt;

public class RegisterManage {

    /**
     * Placeholder machine ID used when no real device serial or IMEI is found; EEPRead and
     * tryMoreRead treat a current ID equal to it as replaceable by the stored MID.
     */
    private static String machineID = "A91000000000000000";


    private ContextWrapper mWrapper = null;
    private SharedPreferences mPreferences = null;


    /**
     * Last registration code that Register accepted; registerCGnssDecoderJava reuses it and the
     * public EEPWrite falls back to it.
     */
    private String mstrLastSN = "";
    /**
     * Result of the last Register call: 0 or above means accepted, 3 means the product ID is too
     * short, 4 means a bad machine ID or a rejected code, and 6 means the code decoded but could
     * not be saved.
     */
    private int mnLastErrorCode = 0;

    /**
     * Set by JudgeDate when it really compared dates, and cleared by Register whenever the expiry
     * date changes, so a new expiry forces a fresh judgement.
     */
    private boolean mbJudged = false;
    private boolean mbIsOverDate = false;
    private boolean mbIsRegister = false;

    /**
     * Expiry date parts, replaced from the decoded code's last-date value on a successful
     * Register; EEPWrite stores them as regTime.
     */
    private int mRegisterYear = 2012;
    private int mRegisterMonth = 1;
    private int mRegisterDay = 1;
    private String mstrMachineID = "";
    /**
     * Function number; -2 means setFunction has not run, which makes JudgeDate return -2 without
     * judging. Values above 0 are appended as two digits to form the function SN.
     */
    private int mnFunction = -2;
    private String mstrProductID = "0000000000000000";
    /**
     * Directory that holds RegConfig.xml; setFunction reads from it, so it must be set before
     * setFunction is called.
     */
    private String mstrConfigPath = "";

    /**
     * Secondary config directory on the SD card, created by init only for machine IDs containing
     * NH or N1; isHandbooks requires it to be non-empty.
     */
    private String mstrExtPath = "";
    private String mBackupExtPath = "";

    /**
     * Starts true and becomes false once runReceive has handled any server read.
     */
    private boolean mbOnlineReg = true;

    /**
     * Allows init to re-run itself once after a 5-second sleep; it is cleared before the retry so
     * that init recurses at most one level.
     */
    private boolean reReadID = true;
    /**
     * String form of the decoded code's last date; the first eight characters are read as year,
     * month and day, and it is also sent to the server.
     */
    private String trialCode = "";
    private int lastDay = 0;

    /**
     * Singleton instance; volatile so the double-checked lock in GetInstance publishes a fully
     * constructed object.
     */
    private static volatile RegisterManage mRegisterManage;


    private Context mContext;

    private InputStream mInputStream;
    private OutputStream mOutputStream = null;
    private Socket msocketClient = null;
    private String updateMsg = "";

    private String registerMsg = "";

    private String pidWlan = "";
    private String pidBle = "";

    /**
     * True after a socket connect or an OK reply; set false when the connect or a send fails.
     */
    private boolean bSucced = false;

    /**
     * Authorization type taken from field 11 of an OK reply; stays -1 until such a reply arrives.
     */
    private int authType = -1;

    private String ANDROID_ID = "";
    private String PID0 = "";
    private String PID1 = "";

    /**
     * Native decoder used for Base64 encoding and for decrypting registration and CMCC codes.
     */
    private final CGnssDecoderJava mGnssDecoderJava;
    private String oplSignature = "";
    private String versionName = "";

    /**
     * Account data decoded from the stored or received CMCC code; its user, permit time and date
     * are sent only while useCMCC is true.
     */
    private _CorsData m_CorsData = new _CorsData();
    private boolean useCMCC = false;
    private String serviceTip = "";
    private RegisterCodeListener mRegisterCodeListener = null;
    /**
     * Filled by GetSouthSNPID in init; supplies the RNDID used for signatures and the first
     * decrypt attempt, plus a fallback serial and PID.
     */
    private final _SouthHand m_SouthHand = new _SouthHand();
    private String OAID_OEM = "";
    private String softInfo = "";

    /**
     * elapsedRealtime of the last online registration that setOnlineRegister launched; it
     * throttles later launches.
     */
    private long timeInterval = 0;
    private boolean isChangeIp = true;

    /**
     * Code last checked by registerCGnssDecoderJava, so a repeat call with the same code can
     * return 0 without decrypting.
     */
    private String tempLastSN = "";

    /**
     * Returns the shared instance and creates it on the first call that passes a non-null context;
     * later contexts are ignored. With no instance and a null context it returns null.
     */
    public static RegisterManage GetInstance(Context context) {


        if (mRegisterManage == null && context != null) {
            synchronized (RegisterManage.class) {
                // The field is assigned before init runs because init writes through
                // mRegisterManage; assigning it after init would leave that reference null during
                // the first call.
                if (mRegisterManage == null) {
                    mRegisterManage = new RegisterManage(context);
                    mRegisterManage.init(context);
                }
            }
        }
        return mRegisterManage;
    }


    /**
     * Keeps the context and opens the RegisterManage preferences, which hold the CMCC code, CMCC
     * date and CMCC account. Without a context those preference methods fall back to empty
     * results.
     */
    private RegisterManage(Context context) {
        mContext = context;
        mGnssDecoderJava = new CGnssDecoderJava();
        if (mContext != null) {

            mWrapper = new ContextWrapper(mContext);
            mPreferences = mWrapper.getSharedPreferences("RegisterManage", Context.MODE_PRIVATE);

        }


    }

    /**
     * Closes the socket and then both streams, nulling the streams so the receive loop's
     * mInputStream check stops it. Nothing happens if the socket is missing or already closed.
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
     * Returns the registration code stored under strPath and, as side effects, may load the stored
     * machine ID, product ID and update address. Every failure (missing directory, no parser,
     * unreadable XML or an empty RegCode) falls back to tryMoreRead, which uses the preference
     * mirror.
     */
    private String EEPRead(String strPath) {

        File file = new File(strPath);
        if (!file.exists())
            return tryMoreRead();

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
        } catch (Exception ce) {
            return tryMoreRead();
        }

        Document doc;

        try {
            // createNewFile makes an empty file when none exists; parsing that empty file throws,
            // so a first run reaches the preference fallback.
            File f = new File(strPath, "RegConfig.xml");
            f.createNewFile();
            doc = builder.parse(f);
        } catch (SAXException | IOException e) {
            e.printStackTrace();
            return tryMoreRead();
        }

        String strRegCode = "";
        Text MID = null;
        Text RegCode = null;

        Text UpdateAddress;


        Element documents = doc.getDocumentElement();
        NodeList nodelist = documents.getElementsByTagName("MID");
        if (nodelist.getLength() == 1) {

            MID = (Text) nodelist.item(0).getFirstChild();
            // The stored MID replaces the current ID only when none is known or the placeholder is
            // in use. A real device serial from init is kept.
            if (TextUtils.isEmpty(mstrMachineID) || mstrMachineID.equalsIgnoreCase(machineID)) {
                String strMachineID = MID.getNodeValue();
                if (!TextUtils.isEmpty(strMachineID)) {
                    mstrMachineID = strMachineID;
                    if (!TextUtils.isEmpty(mstrMachineID)) {
                        // Stored MIDs carry a two-digit function suffix from EEPWrite. For
                        // example, an 18-character ID written with function 23 is saved as 20
                        // characters, and dropping the last two restores the 18-character ID.
                        if (mstrMachineID.length() >= 17)
                            mstrMachineID = mstrMachineID.substring(0, mstrMachineID.length() - 2);
                    }
                    if (showLog) {
                        Log.i("Show", "EEPRead mstrMachineID :" + mstrMachineID);
                    }

                }
            }
        }

        nodelist = documents.getElementsByTagName("PID");
        MID = null;
        if (nodelist.getLength() == 1) {

            MID = (Text) nodelist.item(0).getFirstChild();

            // The stored PID is used only when the current product ID is empty; a value set by
            // init is never overwritten.
            if (TextUtils.isEmpty(mstrProductID)) {

                mstrProductID = MID.getNodeValue();
                if (showLog) {
                    Log.i("Show", "PID :" + mstrProductID);
                }
            }


        }

        nodelist = documents.getElementsByTagName("RegCode");
        MID = null;
        if (nodelist.getLength() == 1) {

            RegCode = (Text) nodelist.item(0).getFirstChild();


        }

        if (RegCode != null) {
            strRegCode = RegCode.getNodeValue();
        } else {
            strRegCode = "";
        }

        // A single UpdateAddress element with text overrides the shared IP3 address, even when a
        // code is later found to be missing.
        nodelist = documents.getElementsByTagName("UpdateAddress");
        if (nodelist != null) {
            if (nodelist.getLength() == 1) {

                UpdateAddress = (Text) nodelist.item(0).getFirstChild();
                if (UpdateAddress != null) {
                    IP3 = UpdateAddress.getNodeValue();
                }
            }
        }
        if (TextUtils.isEmpty(strRegCode)) return tryMoreRead();
        return strRegCode;

    }

    /**
     * Saves strRegCode, the machine ID with function suffix, the product ID, the update address
     * and the expiry date to strPath/RegConfig.xml, and mirrors the first four into preferences.
     * Returns true only after the file has been flushed and synced. A missing directory is created
     * with mkdir, which creates a single level only.
     */
    private boolean EEPWrite(String strPath, String strRegCode) {
        File file = new File(strPath);
        if (strPath.length() > 0 && file.exists()) {

        } else {
            if (!file.exists()) {
                file.mkdir();
            }
            if (!file.exists()) {
                return false;
            }

        }


        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
        } catch (Exception ce) {
            return false;
        }

        Document doc;
        doc = builder.newDocument();

        // Element names must match the ones EEPRead and the public EEPWrite use, or stored values
        // will not be found on the next read.
        Element rootElement = doc.createElement("RegIngo");
        doc.appendChild(rootElement);

        Element element = doc.createElement("MID");
        rootElement.appendChild(element);
        // %02d pads the function to two digits, for example 5 becomes "05", so EEPRead can always
        // strip exactly two characters.
        Text nodeAttr = doc.createTextNode(String.format(Locale.ENGLISH, "%s%02d", mstrMachineID, mnFunction));
        element.appendChild(nodeAttr);

        element = doc.createElement("PID");
        rootElement.appendChild(element);
        nodeAttr = doc.createTextNode(mstrProductID);
        element.appendChild(nodeAttr);


        element = doc.createElement("RegCode");
        rootElement.appendChild(element);
        nodeAttr = doc.createTextNode(strRegCode);
        element.appendChild(nodeAttr);

        element = doc.createElement("UpdateAddress");
        rootElement.appendChild(element);
        nodeAttr = doc.createTextNode(IP3);
        element.appendChild(nodeAttr);

        element = doc.createElement("regTime");
        if (element != null) {
            // The expiry date is written as eight digits, year then month then day, each
            // zero-padded.
            String strRegTime = String.format(Locale.ENGLISH, "%04d%02d%02d", mRegisterYear, mRegisterMonth, mRegisterDay);
            rootElement.appendChild(element);
            nodeAttr = doc.createTextNode(strRegTime);
            element.appendChild(nodeAttr);
        }

        // Preferences are written with apply, which is asynchronous, so the mirror may land after
        // this method returns; tryMoreRead reads it back when the XML cannot be used.
        if (mContext != null) {
            SharedPreferences.Editor edit = mContext.getSharedPreferences("RegisterManage_RegConfig", MODE_PRIVATE).edit();

            edit.putString("MID", String.format(Locale.ENGLISH, "%s%02d", mstrMachineID, mnFunction));
            edit.putString("PID", mstrProductID);
            edit.putString("RegCode", strRegCode);
            edit.putString("UpdateAddress", IP3);
            edit.apply();
        }


        try {
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer tf = transformerFactory.newTransformer();

            tf.setOutputProperty(OutputKeys.INDENT, "yes");

            FileOutputStream fos = new FileOutputStream(strPath + "/RegConfig.xml");

            tf.transform(new DOMSource(doc), new StreamResult(fos));
            fos.flush();
            // sync forces the file to storage before true is returned, so a reported success
            // survives a sudden power loss.
            fos.getFD().sync();
            fos.close();

            return true;
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerFactoryConfigurationError e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        } catch (SyncFailedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the text on a pool thread so the caller never blocks on the network. The bytes use
     * the platform default charset. A write failure marks bSucced false; a null socket drops the
     * message silently.
     */
    private void SendString(final String stringToSend) {
        if (msocketClient != null) {
            final byte[] buffer = stringToSend.getBytes();
            ThreadPoolManager2.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    try {

                        if (!msocketClient.isClosed()) {
                            mOutputStream.write(buffer);
                            mOutputStream.flush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        bSucced = false;
                    }
                }
            });


        }
    }

    /**
     * Receive loop for server replies. Each read of 1 to 1023 bytes is decoded as GB2312, split
     * into lines and then into comma fields. Field 3 selects the handler and field 4 carries the
     * payload. A read of 0, -1 or a full 1024 bytes closes the connection, and any exception also
     * closes it.
     */
    Runnable runReceive = new Runnable() {
        @Override
        public void run() {
            byte[] buffer = new byte[1024];

            try {
                while (msocketClient.isConnected() && mInputStream != null) {
                    int nLen = mInputStream.read(buffer);
                    if (nLen > 0 && nLen < 1024) {
                        String strMessage = new String(buffer, 0, nLen, "GB2312");
                        if (showLog) {
                            Log.i("Show", strMessage);
                        }


                        String[] strArray = strMessage.split("\\n");
                        for (String strSingle : strArray) {
                            String[] strReceiveArray = strSingle.split(",");
                            // Lines with fewer than five fields are skipped. A line with the wrong
                            // header or command ends the whole loop through return, without
                            // calling Close.
                            if (strReceiveArray.length <= 4) continue;
                            // Reply format: @SIC,,ONLINE.REGI,<type>,<payload>
                            if (strReceiveArray[0].compareToIgnoreCase("@SIC") != 0) return;
                            if (strReceiveArray[2].compareToIgnoreCase("ONLINE.REGI") != 0)
                                return;

                            // OK reply. The payload is pipe-separated: field 0 is a 20-character
                            // serial, field 1 the registration code, field 3 the update address
                            // and field 11 the authorization type. The raw payload also goes to
                            // the listener as INFO_OK.
                            if (strReceiveArray[3].compareToIgnoreCase("OK") == 0) {
                                softInfo = strReceiveArray[4];


                                if (mRegisterCodeListener != null) {
                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.INFO_OK, softInfo);

                                }


                                String[] strRegArray = strReceiveArray[4].split("\\|");
                                bSucced = true;
                                // bSucced is set before this length check, so even a one-field
                                // payload counts as a successful reply.
                                if (strRegArray.length < 2) return;
                                if (!TextUtils.isEmpty(strRegArray[0])) {
                                    // A 20-character serial that does not contain the current ID
                                    // replaces it after its two-digit function suffix is dropped,
                                    // which gives 18 characters.
                                    if (strRegArray[0].length() == 20) {
                                        if (!strRegArray[0].contains(mstrMachineID)) {
                                            mstrMachineID = strRegArray[0].substring(0, strRegArray[0].length() - 2);
                                        }
                                    }
                                }

                                // Register is called only when the server code differs from the
                                // stored one. An equal code counts as already in use, so the
                                // address below may still be updated.
                                String strLastCode = EEPRead(mstrConfigPath);
                                boolean bISUSE = false;
                                if (strLastCode.compareToIgnoreCase(strRegArray[1]) != 0) {
                                    if (Register(strRegArray[1])) {
                                        bISUSE = true;
                                        if (mRegisterCodeListener != null) {
                                            mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.REGISTRATION_CODE, strRegArray[1]);
                                        }
                                    }
                                } else {
                                    bISUSE = true;
                                }


                                // An address containing ':' is stored lowercased; any other
                                // differing value, including an empty one, clears IP3. Either
                                // change is saved with EEPWrite, but only when the code is in use.
                                if (!TextUtils.isEmpty(strRegArray[3])) {
                                    if (strRegArray[3].contains(":")) {
                                        if (!IP3.equalsIgnoreCase(strRegArray[3])) {
                                            if (bISUSE) {
                                                IP3 = strRegArray[3].toLowerCase();
                                                EEPWrite(mstrConfigPath, strRegArray[1]);
                                            }
                                        }
                                    } else {
                                        if (!IP3.equalsIgnoreCase(strRegArray[3])) {
                                            if (bISUSE) {
                                                IP3 = "";
                                                EEPWrite(mstrConfigPath, strRegArray[1]);
                                            }
                                        }
                                    }
                                } else {
                                    if (!IP3.equalsIgnoreCase(strRegArray[3])) {
                                        if (bISUSE) {
                                            IP3 = "";
                                            EEPWrite(mstrConfigPath, strRegArray[1]);
                                        }
                                    }
                                }

                                if (strRegArray.length >= 12) {
                                    String strAuth = strRegArray[11];

                                    // The text after the last '*' is removed before parsing, so
                                    // "3*4F" gives authType 3. An empty result leaves authType
                                    // unchanged.
                                    if (strAuth.contains("*")) {
                                        strAuth = strAuth.substring(0, strAuth.lastIndexOf("*"));
                                    }

                                    if (!TextUtils.isEmpty(strAuth)) {
                                        authType = toInt(strAuth);
                                    }
                                }

                            } else if (strReceiveArray[3].compareToIgnoreCase("CMCC") == 0) {
                                // useCMCC is cleared first, so a CMCC reply that fails to decrypt
                                // disables the CMCC account fields until a good one arrives.
                                useCMCC = false;
                                if (!TextUtils.isEmpty(strReceiveArray[4])) {
                                    if (!TextUtils.isEmpty(oplSignature)) {
                                        _CorsData cd = new _CorsData();
                                        if (0 == mGnssDecoderJava.DecryptCMCC(getFunctionSN(), "", "", oplSignature, getProductID(), strReceiveArray[4], cd)) {

                                            // The CMCC date is reset only when a different code
                                            // was already stored; a first code keeps any date. The
                                            // code is then saved to preferences and to the config
                                            // files.
                                            String strCmcc = getCMCC_CODE();
                                            if (!TextUtils.isEmpty(strCmcc) && !strCmcc.equalsIgnoreCase(strReceiveArray[4])) {
                                                setCMCCDate("");
                                            }

                                            if (!strCmcc.equalsIgnoreCase(strReceiveArray[4])) {
                                                setCMCC_CODE(strReceiveArray[4]);
                                            }

                                            m_CorsData = cd;

                                            useCMCC = true;


                                        }
                                    }
                                }

                            } else if (strReceiveArray[3].compareToIgnoreCase("SERVICE") == 0) {

                                serviceTip = strReceiveArray[4];

                                if (mRegisterCodeListener != null) {
                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.SERVICE_TIPS, serviceTip);
                                }
                            } else if (strReceiveArray[3].compareToIgnoreCase("MSG") == 0) {


                                // Pipe-separated lines are joined with newlines and empty pieces
                                // are dropped, so "a||b" becomes "a\nb\n".
                                String[] strUpdateArray = strReceiveArray[4].split("\\|");
                                StringBuilder sb = new StringBuilder();
                                for (String string : strUpdateArray) {
                                    if (!TextUtils.isEmpty(string)) {
                                        sb.append(string);
                                        sb.append("\n");
                                    }
                                }
                                updateMsg = sb.toString();

                                if (mRegisterCodeListener != null) {
                                    mRegisterCodeListener.OnRegisterCodeCallBack(CodeType.UPDATE_MSG, updateMsg);
                                }

                            } else if (strReceiveArray[3].compareToIgnoreCase("AUTHORIZATION") == 0) {

                                // Runs only when field 0 is non-empty. Field 3 replaces
                                // registerMsg, and fields 4 and 5 are appended, each followed by a
                                // newline; if field 3 is empty, fields 4 and 5 are appended to the
                                // previous message.
                                String[] strMessageArray = strReceiveArray[4].split("\\|");

                                if (strMessageArray.length > 0) {

                                    if (!TextUtils.isEmpty(strMessageArray[0])) {

                                        if (strMessageArray.length > 3) {
                                            if (!TextUtils.isEmpty(strMessageArray[3])) {
                                                registerMsg = strMessageArray[3];
                                                registerMsg = registerMsg + "\n";
                                            }
                                        }

                                        if (strMessageArray.length > 4) {
                                            if (!TextUtils.isEmpty(strMessageArray[4])) {
                                                registerMsg = registerMsg + strMessageArray[4];
                                                registerMsg = registerMsg + "\n";
                                            }
                                        }

                                        if (strMessageArray.length > 5) {
                                            if (!TextUtils.isEmpty(strMessageArray[5])) {
                                                registerMsg = registerMsg + strMessageArray[5];
                                                registerMsg = registerMsg + "\n";
                                            }
                                        }

                                    }
                                }

                            }
                        }

                        // Set after each processed read, whatever the reply types were.
                        mbOnlineReg = false;

                    } else {
                        Close();
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
                Close();
            } catch (Exception e) {
                e.printStackTrace();
                Close();
            }
        }
    };

    /**
     * Opens a new socket to the registration server within connectTime, starts the receive thread
     * and sends one request. Runs on a pool thread via OnlineRegister or setOnlineRegister. On a
     * connect failure it only sets flags and sends nothing.
     */
    private void StartOnlineRegister(double dLat, double dLon, String strOEM, String strTime, String strContryCode, String tmpIMEI) {


        try {
            msocketClient = new Socket();

            msocketClient.connect(getInetSocketAddress(), connectTime);
            bSucced = true;
            mInputStream = msocketClient.getInputStream();
            mOutputStream = msocketClient.getOutputStream();

        } catch (Exception e) {
            isChangeIp = false;
            e.printStackTrace();
            bSucced = false;
        }


        if (bSucced) {
            // The receiver starts before the request goes out, so a fast reply is not missed.
            if (msocketClient.isConnected())
                new Thread(runReceive).start();

            SendString(getOnlineRegiCode(dLat, dLon, strOEM, strTime, strContryCode, tmpIMEI));
        }

    }


    /**
     * Builds one request line. Pipe-separated fields are Base64-encoded by the native decoder,
     * prefixed with the command header, and followed by '*', a two-digit hex XOR checksum and
     * CRLF. It also records tmpIMEI as PID1.
     */
    private String getOnlineRegiCode(double dLat, double Lon, String strOEM, String strTime, String strContryCode, String tmpIMEI) {
        String data;
        PID1 = tmpIMEI;
        // With a function above 0 the ID carries the two-digit suffix and three account fields
        // follow an empty field; they are filled only when CMCC data is in use. With no function
        // the ID is sent bare and all trailing fields are empty.
        if (mnFunction > 0) {
            if (useCMCC) {

                String strCUser;
                // Account types 1 and 2 identify by user name; any other type identifies by
                // account ID.
                if (m_CorsData.getAccount_type() == 1 || m_CorsData.getAccount_type() == 2) {
                    strCUser = m_CorsData.getAccount_user();
                } else {
                    strCUser = m_CorsData.getAccount_id();
                }


                // Longitude is sent before latitude. Locale.ENGLISH keeps '.' as the decimal
                // separator in the eight-decimal coordinates.
                data = String.format(Locale.ENGLISH, "%s%02d|%s|%.8f|%.8f|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s||%s|%s|%s", getMachineID(),
                        getFunction(), versionName, Lon, dLat,
                        strOEM, getProductID(), strTime, oplSignature, strContryCode,
                        trialCode, "0000", ANDROID_ID, PID0, PID1, pidWlan, pidBle, strCUser, m_CorsData.getAccount_permit_time(), GetCMCCDate());

                if (showLog) {
                    Log.i("Show", data);
                }
            } else {
                data = String.format(Locale.ENGLISH, "%s%02d|%s|%.8f|%.8f|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s||%s|%s|%s", getMachineID(),
                        getFunction(), versionName, Lon, dLat,
                        strOEM, getProductID(), strTime, oplSignature, strContryCode,
                        trialCode, "0000", ANDROID_ID, PID0, PID1, pidWlan, pidBle, "", "", "");
            }
        } else {
            data = String.format(Locale.ENGLISH, "%s|%s|%.8f|%.8f|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s||||", getMachineID(),
                    versionName, Lon, dLat,
                    strOEM, getProductID(), strTime,
                    oplSignature, strContryCode, trialCode, "0000",
                    ANDROID_ID, PID0, PID1, pidWlan, pidBle);
        }

        // The encoder writes into a fixed 1024-byte buffer; the text is then read up to its first
        // zero byte.
        byte[] bBase64Encode = new byte[1024];
        int[] nLen = new int[1];

        mGnssDecoderJava.EncodeBase64MSG(data, (data.getBytes()).length, bBase64Encode, nLen);
        int i = 0;
        // the encoded message is zero-terminated
        for (i = 0; bBase64Encode[i] != 0x00; i++) {
        }
        data = new String(bBase64Encode, 0, i);
        data = String.format("#sic,,online.regiutf8,%s", data);
        byte[] bySendData = data.getBytes();
        byte nCheckSum = 0x00;
        // The checksum XORs every byte after the leading '#', starting from index 1. For example,
        // the bytes 0x41, 0x42 and 0x43 give 0x41^0x42^0x43 = 0x40, and a negative byte prints as
        // its unsigned two-digit form.
        nCheckSum = bySendData[1];


        for (i = 2; i < bySendData.length; i++) {
            nCheckSum = (byte) (nCheckSum ^ bySendData[i]);
        }

        data = data + String.format("*%02X\r\n", nCheckSum);
        return data;
    }

    /**
     * Restores CMCC account data from the stored code, using the same decryption as a CMCC reply.
     * useCMCC is left false unless both the signature and the code exist and decryption returns 0.
     */
    private void initLocalCMCC() {
        useCMCC = false;
        String strCmcc = getCMCC_CODE();
        if (!TextUtils.isEmpty(oplSignature) && !TextUtils.isEmpty(strCmcc)) {
            _CorsData cd = new _CorsData();
            try {
                if (0 == mGnssDecoderJava.DecryptCMCC(getFunctionSN(), "", "", oplSignature, getProductID(), strCmcc, cd)) {

                    m_CorsData = cd;

                    useCMCC = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * True only for function 23 with an external config path and a machine ID containing NH or N1;
     * such devices keep a second copy of the code and CMCC data under mstrExtPath.
     */
    private boolean isHandbooks() {
        return mnFunction == 23 && !TextUtils.isEmpty(mstrExtPath)
                && (mstrMachineID.contains("NH") || mstrMachineID.contains("N1"));
    }

    /**
     * Fallback reader for the preference mirror written by EEPWrite. It applies the same ID rules
     * as EEPRead, overwrites IP3 only with a non-empty stored value, and returns the stored code,
     * or "" when there is no context.
     */
    private String tryMoreRead() {

        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences("RegisterManage_RegConfig", MODE_PRIVATE);

            if (TextUtils.isEmpty(mstrMachineID) || mstrMachineID.equalsIgnoreCase(machineID)) {
                String strMID = sp.getString("MID", "");
                if (!TextUtils.isEmpty(strMID)) {
                    mstrMachineID = strMID;
                    if (!TextUtils.isEmpty(mstrMachineID)) {
                        if (mstrMachineID.length() >= 17)
                            mstrMachineID = mstrMachineID.substring(0, mstrMachineID.length() - 2);
                    }
                    if (showLog) {
                        Log.i("Show", "EEPRead mstrMachineID :" + mstrMachineID);
                    }

                }
            }

            // Here a product ID is adopted only when both the current value is empty and the
            // stored one is not.
            String strPID = sp.getString("PID", "");

            if (TextUtils.isEmpty(mstrProductID) && !TextUtils.isEmpty(strPID)) {

                mstrProductID = strPID;
                if (showLog) {
                    Log.i("Show", "PID :" + mstrProductID);
                }
            }

            String tmpIP = sp.getString("UpdateAddress", "");
            if (!TextUtils.isEmpty(tmpIP)) {
                IP3 = tmpIP;
            }

            return sp.getString("RegCode", "");
        }
        return "";
    }


    /**
     * Date stored for the CMCC account; it is cleared when a different CMCC code arrives and is
     * sent as the last request field.
     */
    public String GetCMCCDate() {
        if (mPreferences != null) {
            return mPreferences.getString("Config_CMCCDate", "");
        }

        return "";
    }


    public String GetCmccAccount() {
        if (mPreferences != null) {
            return mPreferences.getString("Config_CmccAccount", "");
        }

        return "";
    }


    public int GetRegisterDay() {
        return mRegisterDay;
    }

    public int GetRegisterMonth() {
        return mRegisterMonth;
    }

    public int GetRegisterYear() {
        return mRegisterYear;
    }

    public boolean IsJudged() {
        return mbJudged;
    }

    public boolean IsOverRegisterDate() {
        return mbIsOverDate;
    }

    public boolean IsRegister() {
        return mbIsRegister;
    }


    /**
     * Returns the whole days left until the expiry date, or -1 once it has passed. Returns -2 when
     * setFunction has not run or the year is outside 2009 to 2099; in that case the judged and
     * over-date flags are cleared.
     */
    public int JudgeDate(int nYear, int nMonth, int nDay) {
        int nDays = -2;
        if (mnFunction > -2 && nYear > 2008 && nYear < 2100) {
            mbJudged = true;
            // Both dates are built the same way, so only their difference matters. The day count
            // is truncated: an expiry ten days after the test day gives 10, and the same day gives
            // 0.
            Date DateTest = new Date(nYear, nMonth - 1, nDay);
            Date DateRegister = new Date(mRegisterYear, mRegisterMonth - 1, mRegisterDay);
            if (DateTest.getTime() > DateRegister.getTime()) {
                mbIsOverDate = true;
                nDays = -1;
            } else {
                mbIsOverDate = false;
                nDays = (int) ((DateRegister.getTime() - DateTest.getTime()) / 1000 / 3600 / 24);
            }
        } else {
            mbJudged = false;
            mbIsOverDate = false;

        }

        return nDays;

    }

    /**
     * Starts an online registration on the pool with no throttle and no signature update, unlike
     * setOnlineRegister.
     */
    @Deprecated
    public void OnlineRegister(final double dLat, final double dLon, final String strOEM, final String strTime, final String strContryCode, final String tmpIMEI) {
        ThreadPoolManager2.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                StartOnlineRegister(dLat, dLon, strOEM, strTime, strContryCode, tmpIMEI);
            }
        });
    }


    public void RegRegisterCodeListener(RegisterCodeListener mListener) {
        mRegisterCodeListener = mListener;
    }


    /**
     * Decrypts strCode against the function SN, trying up to three key and product-ID pairs, and
     * on success stores the expiry date, licence days and code to disk. Returns false with
     * mnLastErrorCode set to 4, 3 or 6 on failure. An empty code returns false without changing
     * the error code.
     */
    public boolean Register(String strCode) {
        // The machine ID must be 15 or 18 characters. For example, the IMEI path gives "A80" plus
        // 15 digits, which is 18.
        if (mstrMachineID.length() == 15 || mstrMachineID.length() == 18) {
        } else {
            mnLastErrorCode = 4;
            return false;
        }
        if (mstrProductID.length() >= 8) {
        } else {
            mnLastErrorCode = 3;
            return false;
        }

        if (TextUtils.isEmpty(strCode)) return false;

        String FunctionSN = getFunctionSN();
        _RegisterCode registerCode = null;
        // Each later decrypt runs only when the error code is already negative, so a fallback is
        // tried only after an earlier attempt has failed.
        mnLastErrorCode = 0;
        String strProductID = getProductID();
        registerCode = new _RegisterCode();
        if (!TextUtils.isEmpty(getSouthHandRNDID())) {
            mnLastErrorCode = mGnssDecoderJava.DecryptAuthSoftSN151720(FunctionSN, getSouthHandRNDID(), strProductID, strCode, registerCode);
        }
        if (!TextUtils.isEmpty(strProductID)) {
            if (mnLastErrorCode < 0) {
                registerCode = new _RegisterCode();
                mnLastErrorCode = mGnssDecoderJava.DecryptAuthSoftSN151720(FunctionSN, strProductID, strProductID, strCode, registerCode);
            }
        }
        if (mnLastErrorCode < 0) {
            registerCode = new _RegisterCode();
            mnLastErrorCode = mGnssDecoderJava.DecryptAuthSoftSN151720(FunctionSN, ANDROID_ID, mstrProductID, strCode, registerCode);
        }


        if (mnLastErrorCode >= 0) {
            trialCode = String.valueOf(registerCode.getM_Last_Date());
            // The first eight digits of the last date are read as a four-digit year, a two-digit
            // month and a two-digit day. The judgement flags are reset only when that date
            // actually changes.
            if (trialCode.length() >= 8) {
                int tmpYear = toInt(trialCode.substring(0, 4));
                int tmpMonth = toInt(trialCode.substring(4, 6));
                int tmpDay = toInt(trialCode.substring(6, 8));
                if (mRegisterYear != tmpYear || mRegisterMonth != tmpMonth || mRegisterDay != tmpDay) {
                    mRegisterYear = tmpYear;
                    mRegisterMonth = tmpMonth;
                    mRegisterDay = tmpDay;
                    mbJudged = false;
                    mbIsOverDate = false;
                }
                mbIsRegister = true;
            }
            lastDay = registerCode.getM_Lic_Date();
            mstrLastSN = strCode;
            // A decoded code that cannot be saved counts as a failure with error 6. The copy at
            // the external path is best effort and its result is ignored.
            if (!EEPWrite(mstrConfigPath, strCode)) {
                mnLastErrorCode = 6;
                return false;
            } else {
                if (isHandbooks()) {
                    EEPWrite(mstrExtPath, strCode);
                }

                return true;
            }
        } else {
            mnLastErrorCode = 4;
            return false;
        }

    }


    public String getANDROID_ID() {
        return ANDROID_ID;
    }

    public int getAuthType() {
        return authType;
    }

    public String getBackupExtPath() {
        return mBackupExtPath;
    }

    /**
     * Looks up the CMCC code in preferences first, then in the config path, then in the external
     * path, and returns the first non-empty value.
     */
    public String getCMCC_CODE() {
        String result = "";
        if (mPreferences != null) {
            result = mPreferences.getString("Config_CMCC_CODE", "");
        }
        if (TextUtils.isEmpty(result)) {
            result = cmccRead(mstrConfigPath);
        }

        if (TextUtils.isEmpty(result)) {
            result = cmccRead(mstrExtPath);
        }

        return result;
    }

    public Context getContext() {
        return mContext;
    }

    public int getFunction() {
        return mnFunction;
    }

    /**
     * Appends the function as two digits when it is above 0; for example, ID plus function 23
     * gives ID followed by "23". Otherwise it returns the bare ID.
     */
    public String getFunctionSN() {
        String strResultSN = mstrMachineID;
        if (mnFunction > 0) {
            strResultSN = String.format(Locale.ENGLISH, "%s%02d", mstrMachineID, mnFunction);
        }
        return strResultSN;
    }

    public int getLastDay() {
        return lastDay;
    }

    public int getLastErrorCode() {
        return mnLastErrorCode;
    }

    public _CorsData getM_CorsData() {
        return m_CorsData;
    }

    public String getMachineID() {
        return mstrMachineID;
    }

    public String getMstrConfigPath() {
        return mstrConfigPath;
    }

    public String getOAID_OEM() {
        return OAID_OEM;
    }

    public String getOplSignature() {
        return oplSignature;
    }

    public String getPID0() {
        return PID0;
    }

    public String getPID1() {
        return PID1;
    }

    public String getPidBle() {
        return pidBle;
    }

    public String getPidWlan() {
        return pidWlan;
    }

    /**
     * For a machine ID longer than 15 characters that does not start with A81, on Android 10 (API
     * 29) or later, the upper-cased ANDROID_ID is used when it is known. In every other case the
     * stored product ID is returned.
     */
    public String getProductID() {
        String sn = mstrMachineID;
        if (!TextUtils.isEmpty(sn)) {
            if (sn.length() > 15 && !sn.startsWith("A81")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!TextUtils.isEmpty(ANDROID_ID)) {
                        return ANDROID_ID;
                    }
                }
            }
        }
        return mstrProductID;
    }

    public String getRegisterMsg() {
        return registerMsg;
    }

    public String getRegisterSN() {
        return mstrLastSN;
    }

    public String getServiceTip() {
        return serviceTip;
    }

    public String getSoftInfo() {
        return softInfo;
    }

    public String getSouthHandRNDID() {
        return m_SouthHand.getRNDID();
    }

    public boolean getSuccedStatue() {
        return bSucced;
    }

    public String getTrialCode() {
        return trialCode;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public String getVersionName() {
        return versionName;
    }


    /**
     * Collects the device identifiers and picks the machine and product IDs. A vendor SDK serial
     * of at least 15 characters wins and makes init return true. Otherwise the IMEI (below Android
     * 10 only), the handset serial, the handset PID or ANDROID_ID is used, and init returns false.
     */
    public boolean init(Context context) {
        if (mContext != null) {
            try {
                // The value is upper-cased; a null or empty value becomes "", and an exception
                // leaves the previous value in place.
                ANDROID_ID = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(ANDROID_ID)) {
                    ANDROID_ID = "";
                } else {
                    ANDROID_ID = ANDROID_ID.toUpperCase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        pidWlan = IMEIManager.getAndroidHighVersionMac();

        // Builds model, SDK level and release joined by commas, skipping empty parts; with no
        // model the string starts with a comma.
        pidBle = "";
        String Model = android.os.Build.MODEL;
        if (!TextUtils.isEmpty(Model)) {
            pidBle = Model;
        }
        String SDK = android.os.Build.VERSION.SDK;
        if (!TextUtils.isEmpty(SDK)) {
            pidBle = pidBle + "," + SDK;
        }
        String Release = android.os.Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(Release)) {
            pidBle = pidBle + "," + Release;
        }


        PID0 = getImSI(mContext);

        // This call fills m_SouthHand, which the branches below and getSouthHandRNDID read.
        mGnssDecoderJava.GetSouthSNPID(m_SouthHand);

        SDKMethod sdkMethod = new SDKMethod();
        String handSN = sdkMethod.getSN();
        if (!TextUtils.isEmpty(handSN) && handSN.length() >= 15) {
            mstrMachineID = handSN;
            mRegisterManage.mstrProductID = sdkMethod.getPID();

            // Only NH or N1 machine IDs get the SD-card config and backup directories, which
            // isHandbooks and getBackupExtPath depend on.
            if (mstrMachineID.contains("NH") || mstrMachineID.contains("N1")) {
                String sdPath = getSdcardPath(mContext);

                if (!sdPath.isEmpty()) {
                    File file = new File(sdPath, "config");
                    mstrExtPath = sdPath + "/config";
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    File fileBackupExt = new File(sdPath, "EGStarBackup");
                    mBackupExtPath = sdPath + "/EGStarBackup";
                    if (!fileBackupExt.exists()) {
                        fileBackupExt.mkdir();
                    }
                }
            }

            // The retry sleeps 5 seconds on the calling thread before re-running init.
            if (mRegisterManage.mstrMachineID.length() < 10 && reReadID) {
                reReadID = false;
                SystemClock.sleep(5000);
                mRegisterManage.init(context);
            }
        } else {
            String strIMEI = "";
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                strIMEI = IMEIManager.getIMEI(context);
            }
            // When there is no IMEI, the handset serial and PID come first, then the placeholder
            // ID with the handset PID, and finally the placeholder ID with ANDROID_ID as the
            // product ID.
            if (TextUtils.isEmpty(strIMEI)) {
                if (!TextUtils.isEmpty(mRegisterManage.m_SouthHand.getHandSN())) {
                    mRegisterManage.mstrMachineID = mRegisterManage.m_SouthHand.getHandSN();
                    mRegisterManage.mstrProductID = mRegisterManage.m_SouthHand.getHandPID();
                } else if (!TextUtils.isEmpty(mRegisterManage.m_SouthHand.getPID())) {
                    mRegisterManage.mstrMachineID = machineID;
                    mRegisterManage.mstrProductID = mRegisterManage.m_SouthHand.getPID();
                } else {
                    mRegisterManage.mstrProductID = ANDROID_ID;
                    mRegisterManage.mstrMachineID = machineID;
                }
            } else {
                // IMEIs shorter than 10 characters leave both IDs unchanged. Longer ones are
                // left-padded with zeros or cut to their last 15 characters; for example, a
                // 14-digit value gains one leading zero, giving an 18-character machine ID.
                if (strIMEI.length() >= 10) {

                    while (strIMEI.length() < 15) {
                        strIMEI = "0" + strIMEI;
                    }

                    if (strIMEI.length() > 15) {
                        strIMEI = strIMEI.substring(strIMEI.length() - 15);
                    }

                    mRegisterManage.mstrMachineID = "A80" + strIMEI;
                    mRegisterManage.mstrProductID = stringPrase("0" + strIMEI);
                    // If the built ID fails the number check, it is replaced by the placeholder,
                    // while the product ID built from the IMEI is kept.
                    if (isNotTrueNumber(mstrMachineID)) {
                        mRegisterManage.mstrMachineID = machineID;
                    }
                }

            }

            return false;
        }
        return true;
    }

    public boolean isOnlineReg() {
        return mbOnlineReg;
    }

    public boolean isUseCMCC() {
        return useCMCC;
    }

    /**
     * Checks the last accepted code against an external decoder, skipping the check when the same
     * code was already checked.
     */
    public int registerCGnssDecoderJava(CGnssDecoderJava decoderJava) {
        return registerCGnssDecoderJava(decoderJava, true);
    }

    public void setCMCCDate(String str) {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("Config_CMCCDate", str);
            editor.commit();
        }
    }

    /**
     * The CMCC code is committed synchronously to preferences and also written to the config path,
     * plus the external path on devices where isHandbooks is true.
     */
    public void setCMCC_CODE(String strCmcc) {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("Config_CMCC_CODE", strCmcc);
            editor.commit();
        }

        cmccWrite(mstrConfigPath, strCmcc);
        if (isHandbooks()) {
            cmccWrite(mstrExtPath, strCmcc);
        }
    }

    public void setCmccAccount(String str) {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("Config_CmccAccount", str);
            editor.commit();
        }
    }

    public void setConfigPath(String strConfigPath) {
        mstrConfigPath = strConfigPath;
    }

    /**
     * Sets the function and version, then registers with the code stored at mstrConfigPath. If
     * that fails on devices where isHandbooks is true, it retries with the external copy. The
     * function must be set first, since the function SN used for decryption depends on it.
     */
    public void setFunction(int nFunction, String strVerstionCode) {
        mnFunction = nFunction;
        versionName = getEdition(strVerstionCode);

        String strRegSN = EEPRead(mstrConfigPath);
        if (!Register(strRegSN)) {
            if (isHandbooks()) {
                Register(EEPRead(mstrExtPath));
            }
        }
    }

    public void setM_CorsData(_CorsData m_CorsData) {
        this.m_CorsData = m_CorsData;
    }

    /**
     * Prepares the request identity and starts an online registration, at most once per
     * RegisterUtils.timeInterval milliseconds of elapsedRealtime. Calls made inside the window are
     * dropped, although the signature and OEM are still updated.
     */
    public void setOnlineRegister(final double dLat, final double dLon, final String strOEM, final String strTime, final int tmpSuc, final String tmpIMEI) {
        // When ANDROID_ID is empty, the product ID takes its place so the request and the last
        // decrypt attempt still have a value.
        if (TextUtils.isEmpty(ANDROID_ID)) {
            ANDROID_ID = mstrProductID;
        }
        if (!TextUtils.isEmpty(strOEM)) {
            OAID_OEM = strOEM;
        }

        // A tmpSuc of 0 or 1 gives a "C-" signature prefix and any other value gives "E-"; the
        // prefix is followed by the handset RNDID.
        if (tmpSuc == 0 || tmpSuc == 1) {
            oplSignature = "C-" + getSouthHandRNDID();
        } else {
            oplSignature = "E-" + getSouthHandRNDID();
        }

        if (SystemClock.elapsedRealtime() - timeInterval > RegisterUtils.timeInterval){
            timeInterval = SystemClock.elapsedRealtime();
            ThreadPoolManager2.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    StartOnlineRegister(dLat, dLon, strOEM, strTime, "", tmpIMEI);
                }
            });
        }
    }

    public void setUseCMCC(boolean useCMCC) {
        this.useCMCC = useCMCC;
    }

    public void setVersionName(String strVersion) {
        versionName = getEdition(strVersion);
    }

    /**
     * Runs the same three-step decrypt as Register, but with the given decoder and mstrLastSN. It
     * returns the decoder result and stores nothing except tempLastSN. A null decoder gives -1.
     */
    public int registerCGnssDecoderJava(CGnssDecoderJava decoderJava, boolean mbISUSE) {
        int nResult = -1;
        if (decoderJava == null) {
            return nResult;
        }

        // With mbISUSE set, a code equal to the last one checked returns 0 at once; since both
        // start as "", this also happens before any code is accepted.
        if (tempLastSN.equalsIgnoreCase(mstrLastSN) && mbISUSE) {
            return 0;
        }

        tempLastSN = mstrLastSN;

        String FunctionSN = getFunctionSN();
        _RegisterCode registerCode = null;
        String strProductID = getProductID();
        registerCode = new _RegisterCode();
        if (!TextUtils.isEmpty(getSouthHandRNDID())) {
            nResult = decoderJava.DecryptAuthSoftSN151720(FunctionSN, getSouthHandRNDID(), strProductID, mstrLastSN, registerCode);
        }
        if (!TextUtils.isEmpty(strProductID)) {
            if (nResult < 0) {
                registerCode = new _RegisterCode();
                nResult = decoderJava.DecryptAuthSoftSN151720(FunctionSN, strProductID, strProductID, mstrLastSN, registerCode);
            }
        }
        if (nResult < 0) {
            registerCode = new _RegisterCode();
            nResult = decoderJava.DecryptAuthSoftSN151720(FunctionSN, ANDROID_ID, mstrProductID, mstrLastSN, registerCode);
        }



        return nResult;
    }

    /**
     * Saves a 20-character serial as it stands and adopts its first 18 characters as the machine
     * ID. The code, product ID, address and expiry date go to strPath/RegConfig.xml and the
     * preference mirror. It is synchronized so concurrent callers do not interleave file writes.
     */
    public synchronized boolean EEPWrite(String strPath, String strMachineID, String strRegCode) {
        File file = new File(strPath);
        if (strPath.length() > 0 && file.exists()) {

        } else {
            if (!file.exists()) {
                file.mkdir();
            }
            if (!file.exists()) {
                return false;
            }

        }

        if(TextUtils.isEmpty(strMachineID)){
            return false;
        }

        // Any serial that is not exactly 20 characters is rejected before the machine ID changes,
        // so a false return leaves the ID as it was.
        if(strMachineID.length() != 20){
            return false;
        }

        mstrMachineID = strMachineID.substring(0, strMachineID.length() - 2);

        // An empty code keeps the last accepted one, so a call that only updates the serial does
        // not erase the stored code.
        if (TextUtils.isEmpty(strRegCode)) {
            strRegCode = mstrLastSN;
        }

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
        } catch (Exception ce) {
            return false;
        }

        Document doc;
        doc = builder.newDocument();

        Element rootElement = doc.createElement("RegIngo");
        doc.appendChild(rootElement);

        Element element = doc.createElement("MID");
        rootElement.appendChild(element);
        Text nodeAttr = doc.createTextNode(String.format(Locale.ENGLISH, "%s", strMachineID));
        element.appendChild(nodeAttr);

        element = doc.createElement("PID");
        rootElement.appendChild(element);
        // Stores getProductID(), which can be ANDROID_ID, whereas the private EEPWrite stores the
        // raw product ID.
        nodeAttr = doc.createTextNode(getProductID());
        element.appendChild(nodeAttr);


        element = doc.createElement("RegCode");
        rootElement.appendChild(element);
        nodeAttr = doc.createTextNode(strRegCode);
        element.appendChild(nodeAttr);

        element = doc.createElement("UpdateAddress");
        rootElement.appendChild(element);
        nodeAttr = doc.createTextNode(IP3);
        element.appendChild(nodeAttr);

        element = doc.createElement("regTime");
        if (element != null) {
            String strRegTime = String.format(Locale.ENGLISH, "%04d%02d%02d", mRegisterYear, mRegisterMonth, mRegisterDay);
            rootElement.appendChild(element);
            nodeAttr = doc.createTextNode(strRegTime);
            element.appendChild(nodeAttr);
        }

        if (mContext != null) {
            SharedPreferences.Editor edit = mContext.getSharedPreferences("RegisterManage_RegConfig", MODE_PRIVATE).edit();

            edit.putString("MID", strMachineID);
            edit.putString("PID", getProductID());
            edit.putString("RegCode", strRegCode);
            edit.putString("UpdateAddress", IP3);
            edit.apply();
        }


        try {
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer tf = transformerFactory.newTransformer();

            tf.setOutputProperty(OutputKeys.INDENT, "yes");

            FileOutputStream fos = new FileOutputStream(strPath + "/RegConfig.xml");

            tf.transform(new DOMSource(doc), new StreamResult(fos));
            fos.flush();
            fos.getFD().sync();
            fos.close();

            return true;
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerFactoryConfigurationError e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        } catch (SyncFailedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
