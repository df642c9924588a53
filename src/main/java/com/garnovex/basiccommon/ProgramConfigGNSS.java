/*
 * Keeps connection settings in the private preferences file "Perference" and mirrors them in
 * fields: an NTRIP address and login, a cloud server address, user login data, and one device name
 * for each connection type. GetInstance builds one shared instance with double-checked locking and
 * fills the fields through init. Getters then return the cached fields, except GetCurDataLink,
 * which reads the preferences on every call. Setters write the preferences with apply and update
 * the matching field. The device name read or written follows the current connection type, so
 * setConnectionType decides which of the four device fields is used.
 */
package com.garnovex.basiccommon;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

public class ProgramConfigGNSS {
    /**
     * Built from the application context rather than the context passed in.
     */
    private ContextWrapper mWrapper;
    private SharedPreferences mPreferences;

    private String mstrNTRIPParaIP = "203.0.113.10";
    private int mnNTRIPParaPort = 2018;
    private String mstrNTRIPParaUserName = "";
    private String mstrNTRIPParaPassword = "";
    private String mstrNTRIPParaMountPoint = "";
    private boolean mbAutoConnect = false;
    private boolean mbCloudSendDevice = false;

    private String mstrLoginUser = "";
    private String mstrLoginPsw = "";
    private String mstrSysToken = "";

    /**
     * One device name per connection type, chosen by miConnectionTeledataType; these stay null
     * until init runs.
     */
    private String mstrBlueToothDevices;
    private String mstrWifiDevices;
    private String mstrSerialPortDevices;
    private String mstrCloudDeviceName;

    private String mstrCloudIP = "203.0.113.20";
    private int mnCloudPort = 3050;

    /**
     * 1 selects mstrBlueToothDevices, 2 mstrWifiDevices, 3 mstrSerialPortDevices and 4
     * mstrCloudDeviceName; any other value means no device name.
     */
    private int miConnectionTeledataType;

    /**
     * volatile makes the unlocked first check read a fully assigned reference.
     */
    private volatile static ProgramConfigGNSS m_ProgramConfig = null;

    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static ProgramConfigGNSS GetInstance(Context context) {
        if (m_ProgramConfig == null) {
            synchronized (ProgramConfigGNSS.class) {
                if (m_ProgramConfig == null) {
                    ProgramConfigGNSS config = new ProgramConfigGNSS(context);
                    // init runs before the assignment below, so other threads only see a loaded
                    // instance. An instance made with the public constructor keeps the field
                    // initializers.
                    config.init();
                    m_ProgramConfig = config;
                }
            }
        }

        return m_ProgramConfig;
    }

    /**
     * Opens the preferences in private mode but reads no values; only init loads them.
     */
    public ProgramConfigGNSS(Context context) {
        mWrapper = new ContextWrapper(context.getApplicationContext());
        mPreferences = mWrapper.getSharedPreferences("Perference", Context.MODE_PRIVATE);
    }

    private void init() {
        // This local refers to this instance, not to the static field of the same name.
        ProgramConfigGNSS m_ProgramConfig = this;
        m_ProgramConfig.miConnectionTeledataType = m_ProgramConfig.mPreferences.getInt("Config_ConnectionTeledataType", 0);
        m_ProgramConfig.mstrBlueToothDevices = m_ProgramConfig.mPreferences.getString("Config_BlueToothDevices","");
        m_ProgramConfig.mstrWifiDevices = m_ProgramConfig.mPreferences.getString("Config_WifiDevices","");
        m_ProgramConfig.mstrSerialPortDevices = m_ProgramConfig.mPreferences.getString("Config_SerialPortDevices","");
        m_ProgramConfig.mstrCloudDeviceName = m_ProgramConfig.mPreferences.getString("Config_CloudDevice","");

        // A saved serial device name that contains '/' is discarded and reads as empty.
        if ( m_ProgramConfig.mstrSerialPortDevices.indexOf('/') >= 0) {
            m_ProgramConfig.mstrSerialPortDevices = "";
        }

        // Defaults here can differ from the field initializers: an unset mount point gives
        // "RTCM30" through GetInstance, but "" on an instance built with the public constructor.
        m_ProgramConfig.mstrNTRIPParaIP = m_ProgramConfig.mPreferences.getString("Config_NTRIPParaIP","203.0.113.10");
        m_ProgramConfig.mnNTRIPParaPort = m_ProgramConfig.mPreferences.getInt("Config_NTRIPParaPort", 2018);
        m_ProgramConfig.mstrNTRIPParaUserName = m_ProgramConfig.mPreferences.getString("Config_NTRIPParaUserName","");
        m_ProgramConfig.mstrNTRIPParaPassword = m_ProgramConfig.mPreferences.getString("Config_NTRIPParaPassword","");
        m_ProgramConfig.mstrNTRIPParaMountPoint = m_ProgramConfig.mPreferences.getString("Config_NTRIPParaMountPoint","RTCM30");
        // The key is spelled "Config_NTRTPAutoConnect", and setNTRIPAutoConnect writes the same
        // key, so the two must stay matched.
        m_ProgramConfig.mbAutoConnect = m_ProgramConfig.mPreferences.getBoolean("Config_NTRTPAutoConnect", false);
        m_ProgramConfig.mbCloudSendDevice = m_ProgramConfig.mPreferences.getBoolean("Config_CloudSendDevice", false);

        m_ProgramConfig.mstrLoginUser = m_ProgramConfig.mPreferences.getString("Config_LoginUser","");
        m_ProgramConfig.mstrLoginPsw = m_ProgramConfig.mPreferences.getString("Config_LoginPsw","");
        m_ProgramConfig.mstrSysToken = m_ProgramConfig.mPreferences.getString("Config_LoginToken","");
        m_ProgramConfig.mstrCloudIP = m_ProgramConfig.mPreferences.getString("Config_CloudIP","203.0.113.20");
        m_ProgramConfig.mnCloudPort = m_ProgramConfig.mPreferences.getInt("Config_CloudPort", 3050);
    }

    //Preferences("Perference")
    public String GetCurDataLink() {
        // Not cached: the value is read on every call and defaults to "EXT".
        return mPreferences.getString("Config_DataLink","EXT");
    }

    public String GetNTRIPParaIP() {
        return mstrNTRIPParaIP;
    }

    public String GetNTRIPParaMountPoint() {
        return mstrNTRIPParaMountPoint;
    }

    public String GetNTRIPParaPassword() {
        return mstrNTRIPParaPassword;
    }

    public int GetNTRIPParaPort() {
        return mnNTRIPParaPort;
    }
    
    public String GetNTRIPParaUserName() {
        return mstrNTRIPParaUserName;
    }

    /**
     * The primitive field is boxed, so the result is never null.
     */
    public Boolean IsCloudSendDevice() {
        return mbCloudSendDevice;
    }

    /**
     * bCloudSendDevice must not be null, because assigning it to the primitive field unboxes it.
     */
    public void SetCloudSendDevice(Boolean bCloudSendDevice) {
        mbCloudSendDevice = bCloudSendDevice;

        // apply updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_CloudSendDevice",bCloudSendDevice);
        editor.apply();
    }

    public void SetCurDataLink(String strDataLink) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Config_DataLink",strDataLink);
        editor.apply();
    }

    /**
     * The preferences are written before the cached fields are updated; both end up with the same
     * five values.
     */
    public void SetNTRIPPara(String strNTRIPParaIP, int nNTRIPParaPort, String strNTRIPParaUserName, String strNTRIPParaPassword, String strNTRIPParaMountPoint) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Config_NTRIPParaIP",strNTRIPParaIP);
        editor.putInt("Config_NTRIPParaPort",nNTRIPParaPort);
        editor.putString("Config_NTRIPParaUserName",strNTRIPParaUserName);
        editor.putString("Config_NTRIPParaPassword",strNTRIPParaPassword);
        editor.putString("Config_NTRIPParaMountPoint",strNTRIPParaMountPoint);
        editor.apply();

        mstrNTRIPParaIP = strNTRIPParaIP;
        mnNTRIPParaPort = nNTRIPParaPort;
        mstrNTRIPParaUserName = strNTRIPParaUserName;
        mstrNTRIPParaPassword = strNTRIPParaPassword;
        mstrNTRIPParaMountPoint = strNTRIPParaMountPoint;
    }

    public String getCloudIP(){
        return  mstrCloudIP;
    }

    public int getCloudPort(){
        return mnCloudPort;
    }

    public int getConnectionType() {
        return miConnectionTeledataType;
    }

    /**
     * After init, all four fields are non-null. A type outside 1 to 4 returns "".
     */
    public String getDevicesName() {
        if (miConnectionTeledataType == 1){
            return mstrBlueToothDevices;
        }else if (2 == miConnectionTeledataType){
            return mstrWifiDevices;
        }else if ( 3 == miConnectionTeledataType){
            return  mstrSerialPortDevices;
        }else if (4 == miConnectionTeledataType) {
            return mstrCloudDeviceName;
        }
        return "";
    }

    public String getLoginUser(){
        return mstrLoginUser;
    }

    public String getToken() {
        return mstrSysToken;
    }

    public Boolean isNTRIPAutoConnect() {
        return mbAutoConnect;
    }

    /**
     * Changes which field getDevicesName and setDevicesName use, so call this before storing a
     * device name for the new type.
     */
    public void setConnectionType(int type) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_ConnectionTeledataType", type);

        miConnectionTeledataType = type;

        editor.apply();
    }

    /**
     * Stores the name only for types 1 to 4; for any other type, nothing is written.
     */
    public void setDevicesName(String strDeviceName) {
        if (miConnectionTeledataType == 1){
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("Config_BlueToothDevices", strDeviceName);
            editor.apply();

            mstrBlueToothDevices = strDeviceName;
        }else if (2 == miConnectionTeledataType){
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("Config_WifiDevices", strDeviceName);
            editor.apply();

            mstrWifiDevices = strDeviceName;
        }else if ( 3 == miConnectionTeledataType){
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("Config_SerialPortDevices", strDeviceName);
            editor.apply();

            mstrSerialPortDevices = strDeviceName;
        }else if (4 == miConnectionTeledataType) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("Config_CloudDevice", strDeviceName);
            editor.apply();

            mstrCloudDeviceName = strDeviceName;
        }
    }

    /**
     * bIsAutoConnect must not be null, because it is unboxed into the primitive field.
     */
    public void setNTRIPAutoConnect(Boolean bIsAutoConnect) {
        mbAutoConnect = bIsAutoConnect;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_NTRTPAutoConnect", bIsAutoConnect);
        editor.apply();
    }
}
