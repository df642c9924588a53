/*
 * Keeps the app's settings in one private SharedPreferences store and mirrors most of them in
 * fields of one shared instance. GetInstance builds that instance on its first call and loads each
 * mirrored value once. After that, each setter writes its key, usually with a synchronous commit,
 * and updates the matching field, while the getters return the field. A few values are never
 * mirrored and are read from the store on every call, among them the order string, the station ID,
 * the data link and the sensor flags. The front and back station points are not kept in this
 * store. They are passed field by field to SurveyPointInfoManager, using the context saved by the
 * first GetInstance call.
 */
package com.peldeno.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.peldeno.bean.SurveyData;
import com.peldeno.utils.methods.SurveyPointInfoManager;

public class SharedPreferencesWrapper
{
    /**
     * Set only by the first GetInstance call; later calls do not replace it, and every
     * SurveyPointInfoManager lookup in the station methods uses it.
     */
    private static Context mContext = null;
    /**
     * The one instance GetInstance returns; it stays null until the first call.
     */
    private static SharedPreferencesWrapper m_ProgramConfig = null;

    private ContextWrapper mWrapper = null;
    private SharedPreferences mPreferences = null;

    /**
     * These initial values hold only until GetInstance loads the store; an instance made directly
     * with the public constructor keeps them, because only GetInstance copies stored values into
     * these fields.
     */
    private String mstrNTRIPParaIP = "203.0.113.10";
    private int mnNTRIPParaPort = 2010;
    private String mstrNTRIPParaUserName = "";
    private String mstrNTRIPParaPassword = "";
    private String mstrNTRIPParaMountPoint = "";
    private boolean mbIsUseAcclivitousEqualize = false;
    private boolean mbBluetoothAutoConnect = false;
    private boolean mbAutoConnect = false;
    private int mnSurveyMode = 0;
    private int miConnectionTeledataType;
    private int miLanguageMode;
    private String mstrBlueToothDevices;
    private String mstrWifiDevices;
    private String mstrSerialPortDevices;
    private int mnTime = 0;
    private boolean mbIsAverage = false;
    /**
     * Static, so the selected device mode is shared by every instance, not only by the one
     * GetInstance returns.
     */
    private static int mDeviceMode = 0;
    private boolean mbLaserIndicationOpen = false;
    private boolean mbCrossLightOpen = false;
    private boolean mbLaserCentering = false;
    private int m_DistUnit = 0;
    private int m_AngleUnit = 0;
    private int m_TempUnit = 0;
    private int m_PressUnit = 0;
    private int m_VortType = 0;
    private int m_TiltType = 0;
    private int m_AimType = 0;
    private int m_AngleMin = 0;
    private int m_DistMin = 0;
    private int m_CoordOrder = 0;
    /**
     * Static and loaded once in GetInstance, but getIsAutoStart rereads the store on each call and
     * overwrites it.
     */
    private static boolean mbIsUseAutoStart;

    /**
     * Kept only in memory and never written to the store, so every new process starts with false.
     */
    private boolean mbSurveyStatus = false;

    private String mstrLastPointName = "pt1";
    private String mstrLastPointCode = "Code";

    /**
     * Holds the same object passed to setSurveyStation; getSurveyStation overwrites its fields
     * from SurveyPointInfoManager, so an object the caller handed in can change later.
     */
    private SurveyData.SurveyFrontPoint mFrontPoint;
    private SurveyData.BackSignPoint mBackSignPoint;

    /**
     * Creates the shared instance lazily; the context argument matters only on the first call, and
     * later calls return the existing instance without reloading anything.
     */
    public static SharedPreferencesWrapper GetInstance(Context context)
    {
        if(null == m_ProgramConfig)
        {
            mContext = context;
            m_ProgramConfig = new SharedPreferencesWrapper(context);
            // Each mirrored field is read here exactly once; the second argument of each get call
            // is the value used when that key has never been written.
            m_ProgramConfig.miConnectionTeledataType = m_ProgramConfig.mPreferences.getInt("Config_ConnectionTeledataType",0);
            m_ProgramConfig.mstrBlueToothDevices = m_ProgramConfig.mPreferences.getString("Config_BlueToothDevices","");
            m_ProgramConfig.mstrWifiDevices = m_ProgramConfig.mPreferences.getString("Config_WifiDevices","");
            m_ProgramConfig.mstrSerialPortDevices = m_ProgramConfig.mPreferences.getString("Config_SerialPortDevices","");
            // A stored serial-port name that contains '/' is treated as empty in memory only, so
            // getDevicesName returns "" for connection type 3 until setDevicesName stores a new
            // name; the stored string itself is left in place.
            if(m_ProgramConfig.mstrSerialPortDevices.indexOf('/') >= 0) {
                m_ProgramConfig.mstrSerialPortDevices = "";
            }
            m_ProgramConfig.mstrNTRIPParaIP = m_ProgramConfig.mPreferences.getString("Config_NTRIPParaIP","203.0.113.10");
            m_ProgramConfig.mnNTRIPParaPort = m_ProgramConfig.mPreferences.getInt("Config_NTRIPParaPort",2010);
            m_ProgramConfig.mstrNTRIPParaUserName = m_ProgramConfig.mPreferences.getString("Config_NTRIPParaUserName","");
            m_ProgramConfig.mstrNTRIPParaPassword = m_ProgramConfig.mPreferences.getString("Config_NTRIPParaPassword","");
            // On load the mount point defaults to "RTCM30", while the field initializer above is
            // an empty string; the load default is the one callers normally see.
            m_ProgramConfig.mstrNTRIPParaMountPoint = m_ProgramConfig.mPreferences.getString("Config_NTRIPParaMountPoint","RTCM30");
            m_ProgramConfig.mbIsUseAcclivitousEqualize = m_ProgramConfig.mPreferences.getBoolean("Config_IsUseAcclivitousEqualize",false);
            m_ProgramConfig.mbBluetoothAutoConnect = m_ProgramConfig.mPreferences.getBoolean("Config_BluetoothAutoConnect",false);
            m_ProgramConfig.mbAutoConnect = m_ProgramConfig.mPreferences.getBoolean("Config_NTRTPAutoConnect",false);
            m_ProgramConfig.miLanguageMode = m_ProgramConfig.mPreferences.getInt("Config_LanguageMode",0);
            m_ProgramConfig.mbCloudSendDevice = m_ProgramConfig.mPreferences.getBoolean("Config_CloudSendDevice",false);
            // Survey mode and survey time both default to 3 when never stored, not to the 0 of
            // their field initializers.
            m_ProgramConfig.mnSurveyMode = m_ProgramConfig.mPreferences.getInt("Config_SurveyMode",3);
            m_ProgramConfig.mnTime = m_ProgramConfig.mPreferences.getInt("Config_SurveyTime",3);
            m_ProgramConfig.mbIsAverage = m_ProgramConfig.mPreferences.getBoolean("Config_SurveyIsAverage",false);
            mDeviceMode = m_ProgramConfig.mPreferences.getInt("Config_CurrentSelectDevice",0);
            m_ProgramConfig.mbLaserIndicationOpen = m_ProgramConfig.mPreferences.getBoolean("Config_OpenLaserIndication",false);
            m_ProgramConfig.mbCrossLightOpen = m_ProgramConfig.mPreferences.getBoolean("Config_OpenCrossLight",false);
            m_ProgramConfig.mbLaserCentering = m_ProgramConfig.mPreferences.getBoolean("Config_OpenLaserCentering",false);
            m_ProgramConfig.m_DistUnit = m_ProgramConfig.mPreferences.getInt("Config_LastDistanceUnit",0);
            m_ProgramConfig.m_AngleUnit = m_ProgramConfig.mPreferences.getInt("Config_LastAngleUnit",0);
            m_ProgramConfig.m_TempUnit = m_ProgramConfig.mPreferences.getInt("Config_LastTempletureUnit",0);
            m_ProgramConfig.m_PressUnit = m_ProgramConfig.mPreferences.getInt("Config_LastPressUnit",0);
            m_ProgramConfig.m_VortType = m_ProgramConfig.mPreferences.getInt("Config_LastVortType",0);
            m_ProgramConfig.m_TiltType = m_ProgramConfig.mPreferences.getInt("Config_LastTiltType",0);
            m_ProgramConfig.m_AimType = m_ProgramConfig.mPreferences.getInt("Config_LastAimType",0);;
            m_ProgramConfig.m_AngleMin = m_ProgramConfig.mPreferences.getInt("Config_LastAngleMin",0);
            m_ProgramConfig.m_DistMin = m_ProgramConfig.mPreferences.getInt("Config_LastDistMin",0);
            m_ProgramConfig.m_CoordOrder = m_ProgramConfig.mPreferences.getInt("Config_LastCoordOrder",0);
            m_ProgramConfig.mstrLastPointName = m_ProgramConfig.mPreferences.getString("Config_LastPointName","pt1");
            m_ProgramConfig.mstrLastPointCode = m_ProgramConfig.mPreferences.getString("Config_LastPointCode","Code");

            // The default here is the static field's current value, which is false on the first
            // load because a static boolean starts as false.
            mbIsUseAutoStart = m_ProgramConfig.mPreferences.getBoolean("Config_AutoOpen",mbIsUseAutoStart);;
        }

        return m_ProgramConfig;
    }

    /**
     * Only opens the store; it does not fill the mirrored fields, which GetInstance does for its
     * own instance.
     */
    public SharedPreferencesWrapper(Context context)
    {
        mWrapper = new ContextWrapper(context);
        // The file name and key strings must stay exactly as written, including spellings such as
        // "Perference", "Config_NTRTPAutoConnect" and "Config_LastTempletureUnit", or values
        // already stored are no longer found.
        mPreferences = mWrapper.getSharedPreferences("Perference", Context.MODE_PRIVATE);
    }

    public String GetNTRIPParaIP()
    {
        return mstrNTRIPParaIP;
    }

    public int GetNTRIPParaPort()
    {
        return mnNTRIPParaPort;
    }

    public String GetNTRIPParaUserName()
    {
        return mstrNTRIPParaUserName;
    }

    public String GetNTRIPParaPassword()
    {
        return mstrNTRIPParaPassword;
    }

    public String GetNTRIPParaMountPoint()
    {
        return mstrNTRIPParaMountPoint;
    }

    /**
     * The five values go into one editor and are saved by a single commit, so they land together;
     * the fields are updated only after the write finishes.
     */
    public void SetNTRIPPara(String ip, int port, String username, String password, String mountpoint)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Config_NTRIPParaIP",ip);
        editor.putInt("Config_NTRIPParaPort",port);
        editor.putString("Config_NTRIPParaUserName",username);
        editor.putString("Config_NTRIPParaPassword",password);
        editor.putString("Config_NTRIPParaMountPoint",mountpoint);
        // commit writes to disk on the calling thread and returns only when the write has
        // finished.
        editor.commit();
        mstrNTRIPParaIP = ip;
        mnNTRIPParaPort = port;
        mstrNTRIPParaUserName = username;
        mstrNTRIPParaPassword = password;
        mstrNTRIPParaMountPoint = mountpoint;
    }

    public void SetIsUseAcclivitousEqualize(boolean bIs)
    {
        mbIsUseAcclivitousEqualize = bIs;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_IsUseAcclivitousEqualize",bIs);
        editor.commit();
    }

    public boolean IsUseAcclivitousEqualize()
    {
        return mbIsUseAcclivitousEqualize;
    }

    /**
     * Takes a boxed Boolean; passing null throws NullPointerException when it is unboxed into the
     * primitive field, before anything is written.
     */
    public void SetBluetoothAutoConnect(Boolean bIs)
    {
        mbBluetoothAutoConnect = bIs;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_BluetoothAutoConnect",bIs);
        editor.commit();
    }

    public Boolean IsBluetoothAutoConnect()
    {
        return mbBluetoothAutoConnect;
    }

    /**
     * Same unboxing rule as SetBluetoothAutoConnect: a null argument throws before the store is
     * touched.
     */
    public void SetNTRIPAutoConnect(Boolean bIs)
    {
        mbAutoConnect = bIs;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_NTRTPAutoConnect",bIs);
        editor.commit();
    }

    public Boolean IsNTRIPAutoConnect()
    {
        return mbAutoConnect;
    }


    public int getSurveyMode()
    {
        return mnSurveyMode;
    }

    public void setSurveyMode(int mode)
    {
        mnSurveyMode = mode;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_SurveyMode",mnSurveyMode);
        editor.commit();
    }

    public int getConnectionType()
    {
        return miConnectionTeledataType;
    }

    /**
     * Changing the type also changes which stored name getDevicesName returns and which key
     * setDevicesName writes; the device names themselves are not changed.
     */
    public void setConnectionType(int iType)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_ConnectionTeledataType",iType);
        miConnectionTeledataType = iType;
        editor.commit();
    }

    public int getLanguageMode()
    {
        return miLanguageMode;
    }

    public void setLanguageMode(int iLanguage)
    {
        miLanguageMode = iLanguage;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LanguageMode",miLanguageMode);
        editor.commit();
    }

    public int getSurveyTime()
    {
        return mnTime;
    }

    public void setSurveyTime(int time)
    {
        mnTime = time;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_SurveyTime",mnTime);
        editor.commit();
    }

    public boolean getSuryveyCalAverage()
    {
        return mbIsAverage;
    }

    public void setIsAverage(boolean IsCal)
    {
        mbIsAverage = IsCal;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_SurveyIsAverage",mbIsAverage);
        editor.commit();
    }

    /**
     * Updates the static mDeviceMode, so every instance sees the change.
     */
    public void setCurrentSelectMode(int type)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_CurrentSelectDevice",type);
        editor.commit();
        mDeviceMode = type;
    }

    public int getCurentSelectMode()
    {
        return mDeviceMode;
    }

    public void setUnitPress(int iUnit)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LastPressUnit",iUnit);
        editor.commit();
        m_PressUnit = iUnit;
    }

    public int getPressUnit()
    {
        return m_PressUnit;
    }

    public void setUnitTempleture(int iTemp)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LastTempletureUnit",iTemp);
        editor.commit();
        m_TempUnit = iTemp;
    }

    public int getTempletureUnit()
    {
        return m_TempUnit;
    }

    public void setUnitAngle(int iAngle)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LastAngleUnit",iAngle);
        editor.commit();
        m_AngleUnit = iAngle;
    }

    public int getAngleUnit()
    {
        return m_AngleUnit;
    }

    public void setUnitDistance(int iDist)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LastDistanceUnit",iDist);
        editor.commit();
        m_DistUnit = iDist;
    }

    public int getDistanceUnit()
    {
        return m_DistUnit;
    }

    /**
     * Not mirrored; getOrder reads this key on each call and returns an empty string when nothing
     * has been stored.
     */
    public void setOrder(String strOrder)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Config_OrderString1",strOrder);
        editor.commit();
    }

    public String getOrder()
    {
        return mPreferences.getString("Config_OrderString1","");
    }

    public boolean isLaserIndicationOpen()
    {
        return mbLaserIndicationOpen;
    }

    public void setLaserIndicationStatus( boolean status )
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_OpenLaserIndication",status);
        editor.commit();
        mbLaserIndicationOpen = status;
    }

    public boolean isCrossLightOpen()
    {
        return mbCrossLightOpen;
    }

    public void setCrossLightStatus( boolean status )
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_OpenCrossLight",status);
        editor.commit();
        mbCrossLightOpen = status;
    }

    public boolean isLaserCenteringOpen()
    {
        return mbLaserCentering;
    }

    public void setLaserCenteringStatus( boolean status )
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_OpenLaserCentering",status);
        editor.commit();
        mbLaserCentering = status;
    }

    public void setVortType(int iVort)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LastVortType",iVort);
        editor.commit();
        m_VortType = iVort;
    }

    public int getVortType()
    {
        return m_VortType;
    }

    public void setSurveyStatus(boolean status)
    {
        mbSurveyStatus = status;
    }

    public boolean isSurveying()
    {
        return mbSurveyStatus;
    }

    public void setTiltType(int iTilt)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LastTiltType",iTilt);
        editor.commit();
        m_TiltType = iTilt;
    }

    public int getTiltType()
    {
        return m_TiltType;
    }

    public void setAimType(int iTilt)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LastAimType",iTilt);
        editor.commit();
        m_AimType = iTilt;
    }

    public int getAimType()
    {
        return m_AimType;
    }

    public void setAngleMin(int iTilt)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LastAngleMin",iTilt);
        editor.commit();
        m_AngleMin = iTilt;
    }

    public int getAngleMin()
    {
        return m_AngleMin;
    }

    public void setDistMin(int iTilt)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LastDistMin",iTilt);
        editor.commit();
        m_DistMin = iTilt;
    }

    public int getDistMin()
    {
        return m_DistMin;
    }

    public void setCoordOrder(int iTilt)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LastCoordOrder",iTilt);
        editor.commit();
        m_CoordOrder = iTilt;
    }

    public int getCoordOrder()
    {
        return m_CoordOrder;
    }

    /**
     * Keeps the reference and copies each field into SurveyPointInfoManager, where
     * getSurveyStation reads them back. A null point throws NullPointerException on the first
     * copy, after mFrontPoint has already been set to null.
     */
    public void setSurveyStation(SurveyData.SurveyFrontPoint point)
    {
        mFrontPoint = null;
        mFrontPoint = point;
        SurveyPointInfoManager.GetInstance(mContext).setSurveryPtName( point.pointName );
        SurveyPointInfoManager.GetInstance(mContext).setSurveryPtCode( point.pointCode );
        SurveyPointInfoManager.GetInstance(mContext).setSurveryPtNorth( point.N );
        SurveyPointInfoManager.GetInstance(mContext).setSurveryPtEast( point.E );
        SurveyPointInfoManager.GetInstance(mContext).setSurveryPtHight( point.Z );
        SurveyPointInfoManager.GetInstance(mContext).setSurveryDeviceHeight( point.deviceHigh );
        SurveyPointInfoManager.GetInstance(mContext).setSurveySide( point.SurfaceUnit);
    }

    /**
     * Reuses the cached object and creates one only when none exists, then refreshes all seven
     * fields from SurveyPointInfoManager on every call, so callers share one object whose values
     * always come from the manager.
     */
    public SurveyData.SurveyFrontPoint getSurveyStation()
    {
        if(null == mFrontPoint)
        {
            mFrontPoint = new SurveyData.SurveyFrontPoint();
        }
        mFrontPoint.pointName = SurveyPointInfoManager.GetInstance(mContext).getSurveryPtName();
        mFrontPoint.pointCode = SurveyPointInfoManager.GetInstance(mContext).getSurveryPtCode();
        mFrontPoint.N = SurveyPointInfoManager.GetInstance(mContext).getSurveryPtNorth();
        mFrontPoint.E = SurveyPointInfoManager.GetInstance(mContext).getSurveryPtEast();
        mFrontPoint.Z = SurveyPointInfoManager.GetInstance(mContext).getSurveryPHight();
        mFrontPoint.deviceHigh = SurveyPointInfoManager.GetInstance(mContext).getSurveryDeviceHeight();
        mFrontPoint.SurfaceUnit = SurveyPointInfoManager.GetInstance(mContext).getSurveySide();
        return mFrontPoint;
    }

    /**
     * Follows the same pattern as setSurveyStation for the back point, copying target height and
     * azimuth in place of the front point's device height and side; a null point throws in the
     * same way.
     */
    public void setBackSignSurveyStation(SurveyData.BackSignPoint point)
    {
        mBackSignPoint = null;
        mBackSignPoint = point;
        SurveyPointInfoManager.GetInstance(mContext).setSurveryBackPtName( point.pointName );
        SurveyPointInfoManager.GetInstance(mContext).setSurveryBackPtCode( point.pointCode );
        SurveyPointInfoManager.GetInstance(mContext).setSurveryBackPtNorth( point.N );
        SurveyPointInfoManager.GetInstance(mContext).setSurveryBackPtEast( point.E );
        SurveyPointInfoManager.GetInstance(mContext).setSurveryBackPtHight( point.Z );
        SurveyPointInfoManager.GetInstance(mContext).setSurveryBackTargetHeight( point.targetHigh );
        SurveyPointInfoManager.GetInstance(mContext).setAzimuth(point.amuazimuth);
    }

    /**
     * Like getSurveyStation, this returns one shared object whose seven fields are reloaded from
     * SurveyPointInfoManager on each call.
     */
    public SurveyData.BackSignPoint getBackSignSurveyStation()
    {
        if(null == mBackSignPoint)
        {
            mBackSignPoint = new SurveyData.BackSignPoint();
        }
        mBackSignPoint.pointName = SurveyPointInfoManager.GetInstance(mContext).getSurveryBackPtName();
        mBackSignPoint.pointCode = SurveyPointInfoManager.GetInstance(mContext).getSurveryBackPtCode();
        mBackSignPoint.N = SurveyPointInfoManager.GetInstance(mContext).getSurveryBackPtNorth();
        mBackSignPoint.E = SurveyPointInfoManager.GetInstance(mContext).getSurveryBackPtEast();
        mBackSignPoint.Z = SurveyPointInfoManager.GetInstance(mContext).getSurveryBackPtHight();
        mBackSignPoint.amuazimuth = SurveyPointInfoManager.GetInstance(mContext).getAzimuth();
        mBackSignPoint.targetHigh = SurveyPointInfoManager.GetInstance(mContext).getSurveryBackTargetHeight();
        return mBackSignPoint;
    }

    public void SetCurDataLink(String key)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Config_DataLink",key);
        editor.commit();
    }

    /**
     * Returns "NO_DATALINK" until SetCurDataLink has stored a key.
     */
    public String GetCurDataLink() {
        return mPreferences.getString("Config_DataLink", "NO_DATALINK");
    }

    /**
     * A null argument throws NullPointerException on unboxing, as in SetBluetoothAutoConnect.
     */
    public void SetCloudSendDevice(Boolean bIs)
    {
        mbCloudSendDevice = bIs;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_CloudSendDevice",bIs);
        editor.commit();
    }

    public Boolean IsCloudSendDevice()
    {
        return mbCloudSendDevice;
    }

    /**
     * Although declared here, its initializer runs during construction, before GetInstance assigns
     * the stored value, so the loaded value is not reset to false.
     */
    private boolean mbCloudSendDevice = false;

    /**
     * Picks the name by connection type: 1 gives the Bluetooth name, 2 the Wi-Fi name and 3 the
     * serial-port name. Any other type, including the default 0, gives "". For example, after
     * setConnectionType(2) this returns the value last stored under Config_WifiDevices.
     */
    public String getDevicesName()
    {
        if(1 == miConnectionTeledataType) { //蓝牙连接
            return mstrBlueToothDevices;
        } else if(2 == miConnectionTeledataType) {
            return mstrWifiDevices;
        } else if(3 == miConnectionTeledataType) {
            return mstrSerialPortDevices;
        }
        return "";
    }

    /**
     * Stores the name under the key for the current connection type and updates that field; for
     * any type other than 1, 2 or 3 nothing is written.
     */
    public void setDevicesName(String devicesName)
    {
        if(1 == miConnectionTeledataType) { //蓝牙连接
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("Config_BlueToothDevices",devicesName);
            editor.commit();
            mstrBlueToothDevices = devicesName;
        } else if(2 == miConnectionTeledataType) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("Config_WifiDevices",devicesName);
            editor.commit();
            mstrWifiDevices = devicesName;
        } else if(3 == miConnectionTeledataType) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("Config_SerialPortDevices",devicesName);
            editor.commit();
            mstrSerialPortDevices = devicesName;
        }
    }

    public void setStationID(String id)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Config_StationID",id);
        editor.commit();
    }

    /**
     * When no ID is stored, the default is the current time in milliseconds as text, and that
     * default is not saved, so two calls made before setStationID can return different, growing
     * values.
     */
    public String getStationID()
    {
        return mPreferences.getString("Config_StationID",String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Uses its own key, separate from Config_LastPointName that GetInstance loads into
     * mstrLastPointName, although both default to "pt1".
     */
    public String getLastSurveyPointName() {
        return mPreferences.getString("PointNameLastSTNFront","pt1");
    }

    public void setLastSurveyPointName(String pointName) {
         SharedPreferences.Editor editor = mPreferences.edit();
         editor.putString("PointNameLastSTNFront",pointName);
         editor.commit();
    }

    public String getLastBackPointName() {
        return mPreferences.getString("PointNameLastSTNBack","backsign");
    }

    public void setLastBackPointName(String pointName) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("PointNameLastSTNBack",pointName);
        editor.commit();
    }

    public String getSelectedPointType() {
        return mPreferences.getString("PointTypeSelected","");
    }

    public void setSelectedPointType(String type) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("PointTypeSelected",type);
        editor.commit();
    }

    public boolean getTASensorStatus() {
        boolean res = mPreferences.getBoolean("Config_TASensor",false);
        return res;
    }

    /**
     * apply updates the in-memory store at once, so getTASensorStatus sees the new value right
     * away, while the disk write happens in the background and reports no result.
     */
    public void setTASensorStatus(boolean status) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_TASensor",status);
        editor.apply();
    }

    public boolean getIHTMStatus() {
        boolean res = mPreferences.getBoolean("Config_IHTM",false);
        return res;
    }

    /**
     * Saved with apply, as in setTASensorStatus, so the value is readable at once and written to
     * disk later.
     */
    public void setIHTMStatus(boolean status) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_IHTM",status);
        editor.apply();

    }


    /**
     * Returns true only when the stored flag marks the firmware as TS2, and false when the flag is
     * unset.
     */
    public boolean getFirmwareType() {
        boolean res = mPreferences.getBoolean("Config_Firmware_Is_TS2",false);

        return res;
    }

    /**
     * Saved with apply, so getFirmwareType reads the new value immediately.
     */
    public void setFirmwareType(boolean isTS2) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_Firmware_Is_TS2",isTS2);
        editor.apply();
    }

    /**
     * Defaults to true, so this returns true until setClearProject stores false.
     */
    public boolean getClearproject() {
        boolean res = mPreferences.getBoolean("Config_Clear",true);
        return res;
    }

    public void setClearProject(boolean isClearProject) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_Clear",isClearProject);
        editor.commit();
    }

    /**
     * The value was narrowed to float by setLastBL and keeps about seven significant digits, so a
     * stored 116.3912757 reads back as roughly 116.39128; it returns 0 when nothing has been
     * stored.
     */
    public double getLastLatitude() {
        double B = mPreferences.getFloat("Config_LastB",0);
        return B;
    }

    public double getLastLongitude() {
        double L = mPreferences.getFloat("Config_LastL",0);
        return L;
    }

    /**
     * Per-instance guard: only the first isAllowOnlineReg call on an instance can return true.
     */
    private boolean mbFirstAllow = true;
    /**
     * On a fresh store, the first call reads Config_OnlineRegFirst as true, saves false and
     * returns true. In a later process, the first call finds false and returns Config_hasOnlineBL,
     * which is true only after setLastBL has run. Any further call on the same instance returns
     * false at once without touching the store.
     */
    public boolean isAllowOnlineReg()
    {
        if(!mbFirstAllow) {
            return false;
        }
        mbFirstAllow = false;
        boolean bff = mPreferences.getBoolean("Config_OnlineRegFirst",true);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_OnlineRegFirst",false);
        editor.commit();
        if(bff) {
            return true;
        }
        bff = mPreferences.getBoolean("Config_hasOnlineBL",false);
        return bff;
    }

    /**
     * Also sets Config_hasOnlineBL, which lets isAllowOnlineReg return true in later processes.
     * Latitude and longitude are cast to float before storage, which loses precision.
     */
    public void setLastBL(double b, double l) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_hasOnlineBL",true);
        editor.putFloat("Config_LastB",(float)b);
        editor.putFloat("Config_LastL",(float)l);
        editor.commit();
    }

    /**
     * Reads the store on every call, with false as the default rather than the static value, and
     * refreshes the static field from what it reads.
     */
    public boolean getIsAutoStart() {
        mbIsUseAutoStart = mPreferences.getBoolean("Config_AutoOpen", false);
        return mbIsUseAutoStart;
    }

    /**
     * Does not update mbIsUseAutoStart; getIsAutoStart rereads the store, so it still returns the
     * new value.
     */
    public void setIsUseAutoStart(boolean isUseAutoStart) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_AutoOpen", isUseAutoStart);
        editor.commit();
    }
}
