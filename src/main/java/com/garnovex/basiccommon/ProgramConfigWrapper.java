/*
 * Keeps the app's settings in one Android SharedPreferences file and serves them through a single
 * shared instance. GetInstance must first get a non-null context; it then builds the instance
 * once, and init copies part of the stored values into fields. Those cached settings are read from
 * the fields, and their setters write the field and the store together. Other settings bypass the
 * fields and hit the store on every get and set. A group of mode flags (demo, robot, train, total
 * station and similar) lives only in memory and resets on each process start. Writes go out with
 * apply, so they reach the in-memory store at once and disk later.
 */
package com.garnovex.basiccommon;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import com.peldeno.bean.SurveyData;
import com.garnovex.project.ProjectManage;

import java.io.File;

public class ProgramConfigWrapper {
	private final SharedPreferences mPreferences;
	/**
	 * Shared instance; volatile, so a thread that sees it non-null also sees the fields that init
	 * filled in before it was published.
	 */
	private static volatile ProgramConfigWrapper m_ProgramConfig = null;
	/**
	 * The context given to the first GetInstance call that builds the instance; later calls do not
	 * change it.
	 */
	private static Context mContext = null;
	/**
	 * mnUnitArea and mnUnitAngle are cached from Config_UnitArea (default 2) and Config_UnitAngle
	 * (default 1) by init, and rewritten by their setters.
	 */
	private int mnUnitArea = 0;
	private int mnUnitAngle = 0;
    /**
     * The fields from here to calRightPile mirror stored keys: init loads each one, and each
     * setter writes the field and the key together, so their getters never touch the store.
     */
    private String projectsHasEnd;
    /**
     * Held as double but saved as float, so a value set in this session reads back exactly until a
     * restart, when init reloads the narrower float; 1234.5678, for example, returns as about
     * 1234.56775.
     */
    private double leftOffset;
    private double rightOffset;
    private double startMileage;
    private double endMileage;
    private boolean osmCanLoad;
    private boolean isAngleEccentricity;
    private boolean enterATRCalibration;
    private boolean isRoadCustom;
    private boolean stakeAllRoad;
    private boolean calMidPile;
    private boolean calLeftPile;
    private boolean calRightPile;

    /**
     * Key function codes, loaded by init with defaults Survey 0, Fn 2, MidLine -1 and Dot -1; the
     * numbers are stored and returned as given.
     */
    private int keyFuncSurvey;
    private int keyFuncFn;
    private int keyFuncMidLine;
    private int keyFuncDot;

    /**
     * Digit keys 0 to 9 default to -1 when never set; each setKeyN writes both the field and the
     * key KeyN.
     */
    private int keyFunc0;
    private int keyFunc1;
    private int keyFunc2;
    private int keyFunc3;
    private int keyFunc4;
    private int keyFunc5;
    private int keyFunc6;
    private int keyFunc7;
    private int keyFunc8;
    private int keyFunc9;

    /**
     * F1 to F6 default to 2, 3, 4, 5, 7 and 9 respectively.
     */
    private int keyFuncF1;
    private int keyFuncF2;
    private int keyFuncF3;
    private int keyFuncF4;
    private int keyFuncF5;
    private int keyFuncF6;

    /**
     * GNSSTime loads from Config_GNSS_Time (default 3) and versionSetting loads from
     * VersionSetting (default 1).
     */
    private int GNSSTime;
    private int versionSetting;

    /**
     * Not loaded by init and not saved by setLanguageMode, so it starts at 0 in each process.
     */
    private int miLanguageMode;

	
	/*控制点采集参数*/
    private int miControlPointCollectionMCount;
	/**
	 * These collection counts, the delay and the two limits are loaded by init with defaults M 2,
	 * N 3, L 10, delay 5 and both limits 0.01, and are written through by their setters.
	 */
	private int miControlPointCollectionNCount;
	private int miControlPointCollectionLCount;
	private int miControlPointCollectionDelayTime;
	private float mfControlPointCollectionHlim;
	private float mfControlPointCollectionVlim;
	/**
	 * Account token and mobile, loaded from Account_Token and Account_Mobile; each is empty when
	 * nothing is stored.
	 */
	private String mToken;
	private String mMobile;
	/**
	 * Strings for GGA, GSV and GSA, loaded with defaults "1", "5" and "5"; setFrequencySetting
	 * changes only these fields, while setDefalutFrequencySetting also saves them.
	 */
	private String frequencyGga;
	private String frequencyGsv;
	private String frequencyGsa;
	
	/**
	 * Float ball state; floatBall defaults to false, floatBallX to -1 and floatBallY to 1 when
	 * nothing is stored.
	 */
	private boolean floatBall;
	private int floatBallX;
	private int floatBallY;
	
	/**
	 * Package-private and never stored; setIsDemoMode is its only writer here.
	 */
	boolean isDemoing = false;

	/**
	 * The flags from here to isTrain live in memory only: init never reads them, so each launch
	 * starts from the values written here, and only setRegisterDate also saves something.
	 */
	private boolean isRobotCustom = false;
	private boolean isRobotTemperature = false;
	private boolean isMapping = false;
	private boolean isMSMTCustom = false;
	/**
	 * setRegisterDate also saves Config_Register_Date, but init never reads that key, so
	 * getRegisterDate returns this initial value after each restart until it is set again.
	 */
	private String registerDate = "20120101";
	private boolean mbFirstAllow = true; // 启动后, 如果第一次调用接口就允许在线注册, 并记录在本地
	
	private boolean isTotalStation = false;

	boolean isCollectscreen = false;
	boolean isSnapNot = false;
	private boolean isTrain = false;

	/**
	 * Loaded from Config_Mix_Connected and Config_Mix_Back (both default false) and written
	 * through by setMixConnected and setMixBack.
	 */
	private boolean isMixConnected;
	private boolean isMixBack;

    /**
     * Defaults to true; setEnableGNSSTime writes it through.
     */
    private boolean enableGNSSTime;

    /**
     * monitorUseLimit defaults to true and cloudWebAddressIndex defaults to 1; init loads both,
     * and their setters write them through.
     */
    private boolean monitorUseLimit;
    private int cloudWebAddressIndex;

	/**
	 * Wraps the given context and opens the private preferences file named "Perference". Every
	 * getter and setter below works on this one file, so the name must stay as it is for stored
	 * values to be found.
	 */
	public ProgramConfigWrapper(Context context) {
		Context appContext = new ContextWrapper(context);
		mPreferences = appContext.getSharedPreferences("Perference", Context.MODE_PRIVATE);
	}
	
    
    /**
     * Returns null while no instance exists and context is null; once the instance is built, the
     * argument is ignored and the same instance comes back. The check outside the lock avoids
     * locking on every call, and the second check inside stops two threads that both saw null from
     * building two instances.
     */
    public static ProgramConfigWrapper GetInstance(Context context){
    	if(m_ProgramConfig == null && context != null){
    		synchronized(ProgramConfigWrapper.class){
    			if( m_ProgramConfig == null ){
    				ProgramConfigWrapper config = new ProgramConfigWrapper(context);
    				// init() must finish before the static field is assigned, so that other threads
    				// only ever see a fully loaded instance.
    				config.init();
    				mContext = context;
    				m_ProgramConfig = config;
    			}
    		}
    	}
    	return m_ProgramConfig;
    }

	/**
	 * Copies stored values into the cached fields. Only the fields assigned here are loaded; any
	 * other field keeps its initializer or Java default until a setter runs.
	 */
	private void init() {
		// This local refers to the instance being built, before it is published.
		ProgramConfigWrapper m_ProgramConfig = this;
		m_ProgramConfig.miControlPointCollectionMCount = m_ProgramConfig.mPreferences.getInt("Config_ControlPointCollectionMCount", 2);
		m_ProgramConfig.miControlPointCollectionNCount = m_ProgramConfig.mPreferences.getInt("Config_ControlPointCollectionNCount", 3);
		m_ProgramConfig.miControlPointCollectionLCount = m_ProgramConfig.mPreferences.getInt("Config_ControlPointCollectionLCount", 10);
		m_ProgramConfig.miControlPointCollectionDelayTime = m_ProgramConfig.mPreferences.getInt("Config_ControlPointCollectionDelayTime", 5);
		m_ProgramConfig.mfControlPointCollectionHlim = m_ProgramConfig.mPreferences.getFloat("Config_ControlPointCollectionHlim", 0.01f);
		m_ProgramConfig.mfControlPointCollectionVlim = m_ProgramConfig.mPreferences.getFloat("Config_ControlPointCollectionVlim", 0.01f);
		m_ProgramConfig.mnUnitArea = m_ProgramConfig.mPreferences.getInt("Config_UnitArea", 2);
		m_ProgramConfig.mnUnitAngle = m_ProgramConfig.mPreferences.getInt("Config_UnitAngle", 1);
		// The four display flags default to true; their fields are declared further down, next to
		// their setters.
		m_ProgramConfig.mshowDLCN = m_ProgramConfig.mPreferences.getBoolean("Config_DLCN", true);
		m_ProgramConfig.mshowSign = m_ProgramConfig.mPreferences.getBoolean("Config_Sign", true);
		m_ProgramConfig.mshowAddPier = m_ProgramConfig.mPreferences.getBoolean("Config_AddPier", true);
		m_ProgramConfig.mshowCalculate = m_ProgramConfig.mPreferences.getBoolean("Config_Calculate", true);
		// Both account strings are empty when nothing is stored.
		m_ProgramConfig.mMobile = m_ProgramConfig.mPreferences.getString("Account_Mobile", "");
		m_ProgramConfig.mToken = m_ProgramConfig.mPreferences.getString("Account_Token", "");
		// These three assign through this instead of through the local, but both name the same
		// object, so the effect is the same.
		frequencyGga = m_ProgramConfig.mPreferences.getString("Config_freqGGA", "1");
		frequencyGsv = m_ProgramConfig.mPreferences.getString("Config_freqGSV", "5");
		frequencyGsa = m_ProgramConfig.mPreferences.getString("Config_freqGSA", "5");
		// The helper getters from here on read the same preferences file as the direct calls
		// above.
		m_ProgramConfig.floatBall = getBoolean("Config_FloatBall", false);
		m_ProgramConfig.floatBallX = getInteger("Config_FloatBallX", -1);
		m_ProgramConfig.floatBallY = getInteger("Config_FloatBallY", 1);

		stakeAllRoad = getBoolean("Config_StakeAllRoad", true);
		calMidPile = getBoolean("Config_CalMidPile", true);
		calLeftPile = getBoolean("Config_CalLeftPile", false);
		calRightPile = getBoolean("Config_CalRightPile", false);
		// Offsets and mileages are read as float and widened to double, so they carry only float
		// precision; both offsets default to 1.0 and both mileages to 0.
		leftOffset = getFloat("Config_LeftOffset", 1.0f);
		rightOffset = getFloat("Config_RightOffset", 1.0f);
		startMileage = getFloat("Config_RoadStartMileage", 0f);
		endMileage = getFloat("Config_RoadEndMileage", 0f);

		osmCanLoad = getBoolean("Config_OsmCanLoad", true);
		// Empty until setProjectsHasEnd saves a value.
		projectsHasEnd = getString("Config_RoadHasEnd", "");

		isMixConnected = getBoolean("Config_Mix_Connected", false);
		isMixBack = getBoolean("Config_Mix_Back", false);

        enableGNSSTime = getBoolean("Config_Enable_GNSS_Time", true);
        GNSSTime = getInteger("Config_GNSS_Time", 3);

        isAngleEccentricity = getBoolean("Config_Angle_Eccentricity", false);
		enterATRCalibration = getBoolean("Config_Enter_ATR_Calibration", false);
        isRoadCustom = getBoolean("roadCustom", false);

        keyFuncSurvey = getInteger("KeySurvey", 0);
        keyFuncFn = getInteger("KeyFn", 2);
        keyFuncMidLine = getInteger("KeyMidLine", -1);
        keyFuncDot = getInteger("KeyDot", -1);

        keyFunc0 = getInteger("Key0", -1);
        keyFunc1 = getInteger("Key1", -1);
        keyFunc2 = getInteger("Key2", -1);
        keyFunc3 = getInteger("Key3", -1);
        keyFunc4 = getInteger("Key4", -1);
        keyFunc5 = getInteger("Key5", -1);
        keyFunc6 = getInteger("Key6", -1);
        keyFunc7 = getInteger("Key7", -1);
        keyFunc8 = getInteger("Key8", -1);
        keyFunc9 = getInteger("Key9", -1);

        keyFuncF1 = getInteger("KeyF1", 2);
        keyFuncF2 = getInteger("KeyF2", 3);
        keyFuncF3 = getInteger("KeyF3", 4);
        keyFuncF4 = getInteger("KeyF4", 5);
        keyFuncF5 = getInteger("KeyF5", 7);
        keyFuncF6 = getInteger("KeyF6", 9);

        versionSetting = getInteger("VersionSetting", 1);

        monitorUseLimit = getBoolean("Config_Monitor_USE_LIMIT", true);
        cloudWebAddressIndex = getInteger("Config_Cloud_Web_ADDR_Index", 1);
	}


	/**
	 * Thin read helper; together with getFloat, getString and getBoolean below, it lets init load
	 * a key in one call.
	 */
	private int getInteger(String key, int defaultInt) {
		return mPreferences.getInt(key, defaultInt);
	}
    
	/**
	 * Stores both values in a single edit so they land together; nothing is cached in fields.
	 */
	public void setUserInfo(String userName ,String password){
    	SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_Ymqz_username", userName);
		editor.putString("Config_Ymqz_password", password);
		editor.apply();
	}

    /**
     * Also raises Config_hasOnlineBL, which isAllowOnlineReg reads. Coordinates are cut to float,
     * so a longitude of 114.1234567 comes back from getLastLongitude with an error of up to about
     * 0.000004 degree.
     */
    public void setLastBL(double b ,double l){
    	SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putBoolean("Config_hasOnlineBL", true);
		editor.putFloat("Config_LastB", (float)b);
		editor.putFloat("Config_LastL", (float)l);
		editor.apply();
	}
	
	/**
	 * Store-through with no cache; getGNSSFirmwareVersion returns an empty string until the first
	 * call.
	 */
	public void setGNSSFirmwareVersion(String gnssFirmwreVersion){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_GNSSFirmwareVersion", gnssFirmwreVersion);
		editor.apply();
	}
	public String getGNSSFirmwareVersion(){
		return mPreferences.getString("Config_GNSSFirmwareVersion", "");
	}
	/**
	 * Returns 0 when setLastBL has never run; the stored float is widened to double.
	 */
	public double getLastLatitude()
	{
		return mPreferences.getFloat("Config_LastB", 0);
	}
	public double getLastLongitude(){
		return mPreferences.getFloat("Config_LastL", 0);
	}
	
	/**
	 * Stored under Config_LastCoordSystemName; nothing in this class reads it back.
	 */
	public void setLastCoordSystemName(String name){
    	SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putString("Config_LastCoordSystemName", name);
		editor.apply();
	}
	
    public int getUnitArea()
    {
        return mnUnitArea;
    }
    /**
     * Updates the cached field first, so getUnitArea reflects the change at once, then saves the
     * value.
     */
    public void setUnitArea(int eUnit){
    	mnUnitArea = eUnit;
    	SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putInt("Config_UnitArea", mnUnitArea);
		editor.apply();
	}
    public int getUnitAngle()
    {
        return mnUnitAngle;
    }
    
    /**
     * Same pattern as setUnitArea, with the key Config_UnitAngle.
     */
    public void setUnitAngle(int eUnit){
    	mnUnitAngle = eUnit;
    	SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putInt("Config_UnitAngle", mnUnitAngle);
		editor.apply();
	}

	public int getLanguageMode(){
		return miLanguageMode;
	}
	/**
	 * Memory only: nothing saves or reloads this value.
	 */
	public void setLanguageMode(int eMode){
		miLanguageMode = eMode;
	}
    
    /**
     * The field is declared here, beside its setter; init still fills it, because instance methods
     * can use fields declared later in the class.
     */
    private boolean mshowDLCN;
	public void setMshowDLCN(boolean mIsShow){
		mshowDLCN = mIsShow;
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putBoolean("Config_DLCN", mIsShow);
		editor.apply();
	}
	
	public void setMshowSign(boolean mIsShow){
		mshowSign = mIsShow;
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putBoolean("Config_Sign", mIsShow);
		editor.apply();
	}
	
	private boolean mshowSign;
	/**
	 * Writes the mshowAddPier field and Config_AddPier; getIsShowPier reads that same field.
	 */
	public void setMshowPier(boolean mIsShow){
		mshowAddPier = mIsShow;
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putBoolean("Config_AddPier", mIsShow);
		editor.apply();
	}
	
	private boolean mshowAddPier;
	
	
	public void setMshowCalculate(boolean mIsShow){
		mshowCalculate = mIsShow;
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putBoolean("Config_Calculate", mIsShow);
		editor.apply();
	}
	private boolean mshowCalculate;
	
	/**
	 * Returns the cached value that init loaded (default true) or that the matching setter last
	 * wrote.
	 */
	public boolean getIsShowDLCN() {
		return mshowDLCN;
	}
	
	public boolean getIsShowSign() {
		return mshowSign;
	}
	public boolean getIsShowPier() {
		return mshowAddPier;
	}
	
	public boolean getIsShowCalculate() {
		return mshowCalculate;
	}
	
	/**
	 * Grants only the first query in each process: mbFirstAllow drops to false at once, so later
	 * calls return false without reading the store. That first query returns true on the very
	 * first run, then returns true only if setLastBL has stored Config_hasOnlineBL. Example: fresh
	 * install gives true; the next launch without setLastBL gives false; once setLastBL has run,
	 * the first query of each launch gives true.
	 */
	public boolean isAllowOnlineReg(){
		if (!mbFirstAllow){
			return false;
		}
	    mbFirstAllow = false;
		// Read before the put below; with the order reversed, apply would already show false in
		// memory and even the first run would be refused.
		boolean bFirstAllow = mPreferences.getBoolean("Config_OnlineRegFirst", true);
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("Config_OnlineRegFirst", false);
		editor.apply();
		return (bFirstAllow || mPreferences.getBoolean("Config_hasOnlineBL", false));
	}

	/**
	 * Updates the cached mobile that getMobile returns, then saves it under Account_Mobile.
	 */
	public void setMobile(String mMobile2){
		mMobile = mMobile2;
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putString("Account_Mobile", mMobile2);
		editor.apply();
	}

	public String getMobile(){
		return mMobile;
	}
	public void setToken(String mToken2){
		mToken = mToken2;
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putString("Account_Token", mToken2);
		editor.apply();
	}

	public String getToken(){
		return mToken;
	}
	/**
	 * Memory only: a restart reloads the values saved by setDefalutFrequencySetting, or the
	 * defaults if none were saved.
	 */
	public void setFrequencySetting(String gga , String gsv, String gsa){
		frequencyGga = gga;
		frequencyGsv = gsv;
		frequencyGsa = gsa;
	}
	
	/**
	 * Saves the three strings and then updates the fields, so getFrequencySetting matches the
	 * store.
	 */
	public void setDefalutFrequencySetting(String gga , String gsv, String gsa){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putString("Config_freqGGA", gga);
		editor.apply();
		editor.putString("Config_freqGSV", gsv);
		editor.apply();
		editor.putString("Config_freqGSA", gsa);
		editor.apply();
		frequencyGga = gga;
		frequencyGsv = gsv;
		frequencyGsa = gsa;
	}
	
	/**
	 * Returns a new array in GGA, GSV, GSA order; changing it does not touch the settings.
	 */
	public String[] getFrequencySetting(){
		return new String[]{frequencyGga, frequencyGsv, frequencyGsa};
	}
	
	/**
	 * Only switches the flag on, in the field and in the store; X and Y are kept separately.
	 */
	public void setFloatBall(){
		floatBall = true;
		setBoolean("Config_FloatBall", true);
	}
	
	public boolean getFloatBall(){
		return floatBall;
	}
	
	
	public void setFloatBallX(int x){
		floatBallX = x;
		setInteger("Config_FloatBallX", x);
	}
	
	public int getFloatBallX(){
		return floatBallX;
	}
	
	public void setFloatBallY(int y){
		floatBallY = y;
		setInteger("Config_FloatBallY", y);
	}
	
	public int getFloatBallY(){
		return floatBallY;
	}
	
	public void setIsDemoMode(boolean isDemo){
		isDemoing = isDemo;
	}
	
	public boolean isDemoing(){
		return isDemoing;
	}
	
	public void setRobot(boolean flag)
	{
		isRobotCustom = flag;
	}
	
	public boolean isRobot(){
		return isRobotCustom;
	}
	
	
	public void setRobotTemperature(boolean flag){
		isRobotTemperature = flag;
	}
	
	public boolean isRobotTemperature(){
		return isRobotTemperature;
	}
	
	public void setCurrentVersionIsCustom(boolean isFlag){
		isMapping = isFlag;
	}
	
	public boolean isCustomVersion(){
		return isMapping;
	}
	
	public void setMsmsCustom(boolean isFlag){
		isMSMTCustom = isFlag;
	}
	
	public boolean isMsmtCustom(){
		return isMSMTCustom;
	}
	
	public String getRegisterDate(){
		return registerDate;
	}
	public void setRegisterDate(String date){
		registerDate = date;
		this.setString("Config_Register_Date", date);
	}
	
	public boolean isTotalStation(){
		return isTotalStation;
	}
	
	public void setIsTotalStation(boolean flag){
		isTotalStation = flag;
	}
	


	public boolean isCollectScreen() {
		return isCollectscreen;
	}

	public boolean isTrain() {
		return isTrain;
	}

	public void setTrain(boolean isFlag){
		isTrain = isFlag;
	}

	public void setCollectScreen(boolean flag) {
		isCollectscreen = flag;
	}

	public boolean isSnapNot() {
		return isSnapNot;
	}

	public void setSnapNots(boolean flag) {
		isSnapNot = flag;
	}


	/**
	 * The center is stored as text so the full double survives, unlike the float keys; "-1" comes
	 * back as -1.0 when no center has been saved. Text that is not a number would make
	 * Double.valueOf throw NumberFormatException.
	 */
	public double getCenterLatitude() {
		return Double.valueOf(mPreferences.getString("Config_MapLastCenterLatitude", "-1"));
	}
	
	public double getCenterLongitude() {
		return Double.valueOf(mPreferences.getString("Config_MapLastCenterLongitude", "-1"));
	}
	
	/**
	 * String concatenation uses Double.toString, which keeps enough digits to parse back to the
	 * same double; all three keys go out in one apply.
	 */
	public void setCenterCoordAndZoomLevel(double latitude, double longitude, int zoomLevel){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putString("Config_MapLastCenterLatitude", ""+latitude);
		editor.putString("Config_MapLastCenterLongitude", ""+longitude);
		editor.putInt("Config_MapLastZoomLevel", zoomLevel);
		editor.apply();
	} 
	
	/**
	 * The zoom level is 21 when nothing has been saved.
	 */
	public int getZoomLevel() {
		return mPreferences.getInt("Config_MapLastZoomLevel", 21);
	}
	
    // 通过创建临时目录检测该目录是否可用
    private boolean CheckDirectoryExists(String strDirectoryPath) {
        // A null or empty path counts as no usable directory.
        if (strDirectoryPath == null || strDirectoryPath.length() <= 0)
            return false;            
        File file = new File(strDirectoryPath);
        // listFiles returns null when the path is not a directory or cannot be listed, which rules
        // the path out before any write is tried.
        File[] files = file.listFiles();
        if(files == null)
        {
            return false;
        }
        // Tests writability by creating and deleting a child directory. If that child already
        // exists, the directory is accepted without a write test, and a failed mkdir means it is
        // not writable. A failed delete is ignored and leaves the test directory behind.
        File tempFile = new File(file, "com_garnovex_testDir");
        if (!tempFile.exists()) { 
        	if(tempFile.mkdir()){
        		tempFile.delete();
        	}else{
        		return false;
        	}
        }
        return true;
    }
	
	/**
	 * Uses the directory in SECONDARY_STORAGE when it passes CheckDirectoryExists, and the primary
	 * external storage path otherwise. Either one is only the default: a path saved by
	 * setSoftwareStorageDirectory wins. The probe runs on every call, even when a saved path
	 * exists.
	 */
	public String getSoftwareStorageDirectory(){
		// Null when the variable is unset, which the check below treats as unusable.
		String path = System.getenv().get("SECONDARY_STORAGE");
		if(!CheckDirectoryExists(path)) {
			path= Environment.getExternalStorageDirectory().getPath();
		}
		return mPreferences.getString("Config_SoftwareStorageDirectory", path);
	}
	public void setSoftwareStorageDirectory(String strSoftwareStorageDirectory){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_SoftwareStorageDirectory", strSoftwareStorageDirectory);
		editor.apply();
	}
	
	/**
	 * The default argument is built on every call, so ProjectManage.GetInstance() runs even when a
	 * path is saved.
	 */
	public String getMapJCodePath()
	{
		return mPreferences.getString("Config_South_Map_Code_Path", ProjectManage.GetInstance().GetConfigDataDirectory() + File.separator + "SouthMapCode.xls");
	}
	
	/**
	 * Also resets the recent JCode string through setJCodeRecently, so getJCodeRecently returns an
	 * empty string after the path changes.
	 */
	public void setSouthMapCodePath(String path)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_South_Map_Code_Path", path);
		editor.apply();
		setJCodeRecently("");
	}
	
	/**
	 * The last-code and recent-code strings below are only stored and returned; nothing here
	 * parses them.
	 */
	public String getLastJCode()
	{
		return mPreferences.getString("Config_South_Map_Last_Code", "");
	}
	public void setLastJCode(String jCode)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_South_Map_Last_Code", jCode);
		editor.apply();
	}
	public String getJCodeRecently()
	{
		return mPreferences.getString("Config_South_Map_JCode_Recently", "");
	}
	
	public void setJCodeRecently(String jCode)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_South_Map_JCode_Recently", jCode);
		editor.apply();
	}
	
	public String getCodeRecently()
	{
		return mPreferences.getString("Config_South_Map_Code_Recently", "");
	}
	
	public void setCodeRecently(String jCode)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_South_Map_Code_Recently", jCode);
		editor.apply();
	}
	public boolean isQuickJCode(){
		boolean bPositiveSnap = mPreferences.getBoolean("Config_Quick_JCode", false);
		return bPositiveSnap;
	}
	public void setQuickJCode(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("Config_Quick_JCode",bEnable);
		editor.apply();
	}
	public boolean isCodePositiveSequence(){
		boolean bPositiveSnap = mPreferences.getBoolean("Config_Code_Positive_Sequence", false);
		return bPositiveSnap;
	}
	public void setIsCodePositiveSequence(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("Config_Code_Positive_Sequence",bEnable);
		editor.apply();
	}
	
	public boolean isPositiveSequence(){
		boolean bPositiveSnap = mPreferences.getBoolean("Config_Positive_Sequence", false);
		return bPositiveSnap;
	}
	public void setIsPositiveSequence(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("Config_Positive_Sequence",bEnable);
		editor.apply();
	}
	

	/**
	 * The UHF settings below are stored only and never cached; the channel defaults to 1 and the
	 * baud rate to 9600.
	 */
	public void setCurrentUHFChannel(int uhfChannel){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putInt("Config_UHFChannel", uhfChannel);
		editor.apply();
	}
	
	public int getCurrentUHFChannel(){
		return mPreferences.getInt("Config_UHFChannel", 1);
	}
	
	public void setUHFPower(String power){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putString("Config_UHFPower", power);
		editor.apply();
	}
	
	public String getUHFPower(){
		return mPreferences.getString("Config_UHFPower", "L");
	}
	
	public void setUHFProtocol(String protocol){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putString("Config_UHFProtocol", protocol);
		editor.apply();
	}
	
	public String getUHFProtocol(){
		return mPreferences.getString("Config_UHFProtocol", "TRIMTALK");
	}
	
	public void setUHFBaudrate(int baudrate){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putInt("Config_UHFBaudrate", baudrate);
		editor.apply();
	}
	
	public int getUHFBaudrate(){
		return mPreferences.getInt("Config_UHFBaudrate", 9600);
	}
	
	
	
	/**
	 * The training strings all default to empty; resetTrainStatus blanks four of them.
	 */
	public void setSheetPath(String path){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_TrainSheetPath", path);
		editor.apply();
	}
	
	public String getSheetPath(){
		return mPreferences.getString("Config_TrainSheetPath", "");
	}
	
	
	public void setModuleName(String moduleName){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_TrainModuleName", moduleName);
		editor.apply();
	}
	
	public String getModuleName(){
		return mPreferences.getString("Config_TrainModuleName", "");
	}
	
	public void setTaskName(String taskName){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_TrainTaskName", taskName);
		editor.apply();
	}
	
	public String getTaskName(){
		return mPreferences.getString("Config_TrainTaskName", "");
	}
	
	public void setTrainingToken(String trainToken){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_TrainingToken", trainToken);
		editor.apply();
	}
	public String getTrainingToken(){
		return mPreferences.getString("Config_TrainingToken", "");
	}
	
	
	public void setTaskId(String taskId){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_TrainTaskId", taskId);
		editor.apply();
	}
	
	public String getTaskId(){
		return mPreferences.getString("Config_TrainTaskId", "");
	}
	
	/**
	 * Sets the token, task name, module name and task id to empty strings in four separate
	 * applies; the sheet path and web address stay as they are.
	 */
	public void resetTrainStatus(){
		setTrainingToken("");
		setTaskName("");
		setModuleName("");
		setTaskId("");
	}
	
	public void setTrainWebAddress(String address){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("Config_TrainWebAddress", address);
		editor.apply();
	}
	
	public String getTrainWebAddress(){
		return mPreferences.getString("Config_TrainWebAddress", "http://172.16.11.137:8702");
	}
	
	/**
	 * Empty until setLastProjectName runs.
	 */
	public void setLastProjectName(String projectName){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putString("Config_LastProjectName", projectName);
		editor.apply();
	}
	
	public String getLastProjectName(){
		return mPreferences.getString("Config_LastProjectName", "");
	}
	public void setCadFilePath(String path){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("CadFilePath", path);
		editor.apply();
	}
	public String getCadFilePath(){
		return mPreferences.getString("CadFilePath", "");
	}
	
	
	/**
	 * Defaults to true when never set.
	 */
	public void setCADBackColorBlack(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("CAD_BackGround_Color", bEnable);
		editor.apply();
	}
	public boolean isCADBackColorBlack()
	{
		return mPreferences.getBoolean("CAD_BackGround_Color", true);
	}
	
	public void setCADExtract(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("CAD_SELECT_METHOD", bEnable);
		editor.apply();
	}
	public boolean isCADExtract(){
		return mPreferences.getBoolean("CAD_SELECT_METHOD", false);
	}
	
	public void setLastPointName(String pointName)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("lastPointName", pointName);
		editor.apply();
	}
	/**
	 * Defaults to "Pt1" before any point name is saved.
	 */
	public String getLastPointName(){
		return mPreferences.getString("lastPointName", "Pt1");
	}
	
	public void setChangePointName(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("ChangePointName", bEnable);
		editor.apply();
	}
	public boolean isChangePointName()
	{
		return mPreferences.getBoolean("ChangePointName", false);
	}
	
	
	public void setRepeatNameTips(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("RepeatNameTips", bEnable);
		editor.apply();
	}
	public boolean isRepeatNameTips()
	{
		return mPreferences.getBoolean("RepeatNameTips", false);
	}

	/**
	 * Quick code: while on, the code field offers the stored codes to pick from. Off by default,
	 * which is also what a reset sets.
	 */
	public void enableQuickCode(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("QuickCode", bEnable);
		editor.apply();
	}

	public boolean isEnableQuickCode()
	{
		return mPreferences.getBoolean("QuickCode", false);
	}
	
	
	/**
	 * Saved switch under UseSnapNot, read by isUseSnapNot; it is separate from the in-memory
	 * isSnapNot flag that setSnapNots changes.
	 */
	public void setSnapNot(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("UseSnapNot", bEnable);
		editor.apply();
	}
	public boolean isUseSnapNot()
	{
		return mPreferences.getBoolean("UseSnapNot", false);
	}
	
	
	public void setSnapLine(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("UseSnapLine", bEnable);
		editor.apply();
	}
	public boolean isUseSnapLine() {
		return mPreferences.getBoolean("UseSnapLine", false);
	}
	
	
	public void setSnapSelft(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("UseSnapSelft", bEnable);
		editor.apply();
	}
	public boolean isUseSnapSelft() {
		return mPreferences.getBoolean("UseSnapSelft", false);
	}
	
	
	public void setSurveyTips(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("SurveyTips", bEnable);
		editor.apply();
	}
	public boolean isSurveyTips() {
		return mPreferences.getBoolean("SurveyTips", false);
	}
	/**
	 * The default is one string of type names joined by '#'; setPointType stores whatever string
	 * it is given.
	 */
	public String getPointType(){
		return mPreferences.getString("RadarPointType", "卫星定位点#遮蔽点#点（车辆）#点（帐篷）#点（房屋）#线（道路）#线段#区域");
	}
	
	public void setPointType(String type){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("RadarPointType",type);
		editor.apply();
	}
	

	public void setRadarLastPointName(String radarLastPointName){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putString("RadarLastPointName", radarLastPointName);
		editor.apply();
	}
	
	/**
	 * Defaults to the string "0".
	 */
	public String getRadarLastPointName(){
		return mPreferences.getString("RadarLastPointName", "0");
		
	}


	/**
	 * Defaults to page 0.
	 */
	public void setLastDataPage(int index){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt("Config_DataAct_Last_Page", index);
		editor.apply();
	}
	public int getLastDataPage(){
		return mPreferences.getInt("Config_DataAct_Last_Page", 0);
	}
	
	//保存两组水平角、垂直角数据
	public void saveHjjStudyData(String h_one , String v_one , String h_two , String v_two){
		// Each value goes through its own editor and apply, four writes in a row; getHjjStudyData
		// needs all four to be non-empty.
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putString("Config_hjj_angle_h_one", h_one);
		editor.apply();
		editor = mPreferences.edit();
		editor.putString("Config_hjj_angle_v_one", v_one);
		editor.apply();
		editor = mPreferences.edit();
		editor.putString("Config_hjj_angle_h_two", h_two);
		editor.apply();
		editor = mPreferences.edit();
		editor.putString("Config_hjj_angle_v_two", v_two);
		editor.apply();
	}
	
	/**
	 * Returns null unless all four strings are non-empty; stored text that is not a number makes
	 * parseDouble throw NumberFormatException. The array order is h_one, v_one, h_two, v_two.
	 */
	public double[] getHjjStudyData(){
		String h_one = mPreferences.getString("Config_hjj_angle_h_one", "");
		String v_one = mPreferences.getString("Config_hjj_angle_v_one", "");
		String h_two = mPreferences.getString("Config_hjj_angle_h_two", "");
		String v_two = mPreferences.getString("Config_hjj_angle_v_two", "");
		if(h_one != null && h_two != null && v_one != null && v_two != null && !h_one.isEmpty() && !v_one.isEmpty() && !h_two.isEmpty() && !v_two.isEmpty()){
			double data[] = {Double.parseDouble(h_one), Double.parseDouble(v_one), Double.parseDouble(h_two), Double.parseDouble(v_two)};
			return data;
		}else{
			return null;
		}
	}
	
	
	/**
	 * The four swerve values each default to 2.0 and are saved as float.
	 */
	public void setRobotSwerveLeft(double swerve){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putFloat("Config_swerve_Left", (float)swerve);
		editor.apply();
	}
	
	public double getRobotSwerveLeft(){
		return mPreferences.getFloat("Config_swerve_Left", 2.0f);
	}
	
	
	public void setRobotSwerveRight(double swerve){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putFloat("Config_swerve_Right", (float)swerve);
		editor.apply();
	}
	
	public double getRobotSwerveRight(){
		return mPreferences.getFloat("Config_swerve_Right", 2.0f);
	}
	
	
	public void setRobotSwerveUp(double swerve){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putFloat("Config_swerve_up", (float)swerve);
		editor.apply();
	}
	
	public double getRobotSwerveUp(){
		return mPreferences.getFloat("Config_swerve_up", 2.0f);
	}
	
	
	public void setRobotSwerveDown(double swerve){
		SharedPreferences.Editor editor = mPreferences.edit();
    	editor.putFloat("Config_swerve_Down", (float)swerve);
		editor.apply();
	}
	
	public double getRobotSwerveDown(){
		return mPreferences.getFloat("Config_swerve_Down", 2.0f);
	}

	public int getSmoothCollectionTime(){
		return mPreferences.getInt("Config_SmoothCollectionTime", 1);
	}
	
	public void setSmoothCollectionTime(int time){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt("Config_SmoothCollectionTime", time);
		editor.apply();
	}
	
	/**
	 * The default speed is 50 on Android 11 (API level 30, VERSION_CODES.R) and newer, and 100
	 * below it; a saved value overrides both.
	 */
	public int getAtrSpeed(){
		int defatlt = 100;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			defatlt = 50;
		}
		return mPreferences.getInt("Config_atr_speed", defatlt);
	}
	
	public void setAtrSpeed(int speed){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt("Config_atr_speed", speed);
		editor.apply();
	}
	
	
	public void setAutoCollimation(boolean isAutoCollimation){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("Config_AutoCollimation", isAutoCollimation);
		editor.apply();
	}
	
	public boolean getAutoCollimation(){
		return mPreferences.getBoolean("Config_AutoCollimation", false);
	}
	
	public boolean getTpAutoEnable(){
		return mPreferences.getBoolean("Config_TpAuto", false);
	}
	
	public void setTpAutoEnable(boolean bEnable){
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("Config_TpAuto", bEnable);
		editor.apply();
	}

    /**
     * The control point setters cache the value and then save it; none checks the range, so zero
     * or negative counts are stored as given.
     */
    public void setControlPointCollectionMCount(int iValue) {
        miControlPointCollectionMCount = iValue;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_ControlPointCollectionMCount", miControlPointCollectionMCount);
        editor.apply();
    }
    public void setControlPointCollectionNCount(int iValue) {
        miControlPointCollectionNCount = iValue;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_ControlPointCollectionNCount", miControlPointCollectionNCount);
        editor.apply();
    }

    public void setControlPointCollectionLCount(int iValue) {
        miControlPointCollectionLCount = iValue;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_ControlPointCollectionLCount", miControlPointCollectionLCount);
        editor.apply();
    }
    public void setControlPointCollectionDelayTime(int iValue) {
        miControlPointCollectionDelayTime = iValue;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_ControlPointCollectionDelayTime", miControlPointCollectionDelayTime);
        editor.apply();
    }
    public void setControlPointCollectionHlim(float fValue) {
        mfControlPointCollectionHlim = fValue;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat("Config_ControlPointCollectionHlim", mfControlPointCollectionHlim);
        editor.apply();
    }
    public void setControlPointCollectionVlim(float fValue) {
        mfControlPointCollectionVlim = fValue;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat("Config_ControlPointCollectionVlim", mfControlPointCollectionVlim);
        editor.apply();
    }

    public int getControlPointCollectionMCount() {
        return miControlPointCollectionMCount;
    }
    public int getControlPointCollectionNCount() {
        return miControlPointCollectionNCount;
    }
    public int getControlPointCollectionLCount() {
        return miControlPointCollectionLCount;
    }
    public int getControlPointCollectionDelayTime() {
        return miControlPointCollectionDelayTime;
    }
    public float getControlPointCollectionHlim() {
        return mfControlPointCollectionHlim;
    }
    public float getControlPointCollectionVlim() {
        return mfControlPointCollectionVlim;
    }

    public void setMixConnected(boolean isConnected){
		this.isMixConnected = isConnected;
		setBoolean("Config_Mix_Connected", isConnected);
	}

	public boolean isMixConnected(){
		return isMixConnected;
	}

	public void setMixBack(boolean isBack){
		this.isMixBack = isBack;
		setBoolean("Config_Mix_Back", isBack);
	}

	public boolean isMixBack(){
		return isMixBack;
	}

	/**
	 * Private helpers: each read returns the default when the key is absent, and each write opens
	 * its own editor and applies one key.
	 */
	private String getString(String key, String defaultString) {
		return mPreferences.getString(key, defaultString);
	}

    private float getFloat(String key, float defaultFloat) {
    	return mPreferences.getFloat(key, defaultFloat);
	}
	

	private void setFloat(String key, float value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putFloat(key, value);
		editor.apply();
	}

    private void setInteger(String key, int value) {
    	SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

	private boolean getBoolean(String key, boolean defaultBoolean) {
        return mPreferences.getBoolean(key, defaultBoolean);
	}

	private void setString(String key, String value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(key, value);
		editor.apply();
	}

    private void setBoolean(String key, boolean value) {
    	SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

    /**
     * Both positive directions, north and east, default to true.
     */
    public boolean getPositiveNorth(){
    	boolean PositiveNS = mPreferences.getBoolean("PositiveNS", true);
		return PositiveNS;
	}
	
	public boolean getPositiveEast(){
		boolean PositiveEW = mPreferences.getBoolean("PositiveEW", true);
		return PositiveEW;
	}
	
	/**
	 * The motor speed level defaults to 1.
	 */
	public int getMotorSpeedLevel()
	{
		return mPreferences.getInt("MotorSpeedLevel", 1);
	}
	 
    public void setMotorSpeedLevel(int nMotorSpeedLevel)
	{
    	SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt("MotorSpeedLevel",nMotorSpeedLevel);
		editor.apply();
	}
	
    public void setPositiveNorth(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("PositiveNS", bEnable);
		editor.apply();
	}
	
    public void setPositiveEast(boolean bEnable)
	{
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("PositiveEW", bEnable);
		editor.apply();
	}

    /**
     * The limit state defaults to 3. The PDOP, HRMS and VRMS limits default to 4.0, 0.03 and 0.06,
     * and each has an enable switch that defaults to true.
     */
    public void setLimitState(int iLimitState)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_LimitState", iLimitState);
        editor.apply();
    }

	public int getLimitState()
	{
	    return mPreferences.getInt("Config_LimitState", 3);
	}

    public void setLimitPDOP(float limitPDOP)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat("Config_LimitPDOP", limitPDOP);
        editor.apply();
    }

    public float getLimitPDOP()
    {
        return mPreferences.getFloat("Config_LimitPDOP", 4.0f);
    }

    public void setLimitHRMS(float limitHRMS)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat("Config_LimitHRMS", limitHRMS);
        editor.apply();
    }

    public float getLimitHRMS()
    {
        return mPreferences.getFloat("Config_LimitHRMS", 0.03f);
    }

    public void setLimitVRMS(float limitVRMS)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat("Config_LimitVRMS", limitVRMS);
        editor.apply();
    }

    public float getLimitVRMS()
    {
        return mPreferences.getFloat("Config_LimitVRMS", 0.06f);
    }

    public void setEnablePDOP(boolean enablePDOP)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("enablePDOP", enablePDOP);
        editor.apply();
    }

    public boolean isEnablePDOP()
    {
        return mPreferences.getBoolean("enablePDOP", true);
    }

    public void setEnableHRMS(boolean enableHRMS)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("enableHRMS", enableHRMS);
        editor.apply();
    }

    public boolean isEnableHRMS()
    {
        return mPreferences.getBoolean("enableHRMS", true);
    }

    public void setEnableVRMS(boolean enableVRMS)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("enableVRMS", enableVRMS);
        editor.apply();
    }

    public boolean isEnableVRMS()
    {
        return mPreferences.getBoolean("enableVRMS", true);
    }

    /**
     * Defaults to true.
     */
    public void setSoftInputOnFocus(boolean enableSoftInputOnFocus)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_SoftInputOnFocus", enableSoftInputOnFocus);
        editor.apply();
    }

    public boolean getSoftInputOnFocus()
    {
        return mPreferences.getBoolean("Config_SoftInputOnFocus", true);
    }

	public void setProjectsHasEnd(String projectsHasEnd) {
		this.projectsHasEnd = projectsHasEnd;
		setString("Config_RoadHasEnd", projectsHasEnd);
	}

	public String getProjectsHasEnd() {
		return projectsHasEnd;
	}

	/**
	 * Saves the float form, while the field keeps the full double for this session.
	 */
	public void setLeftOffset(double leftOffset) {
		this.leftOffset = leftOffset;
		setFloat("Config_LeftOffset", (float)leftOffset);
	}

	public double getLeftOffset() {
		return leftOffset;
	}

	public void setRightOffset(double rightOffset) {
		this.rightOffset = rightOffset;
		setFloat("Config_RightOffset", (float)rightOffset);
	}

	public double getRightOffset() {
		return rightOffset;
	}

	public void setStartMileage(double mileage) {
        this.startMileage = mileage;
        setFloat("Config_RoadStartMileage", (float)mileage);
    }

	public double getStartMileage() {
	    return startMileage;
    }

    public void setEndMileage(double mileage) {
        this.endMileage = mileage;
        setFloat("Config_RoadEndMileage", (float)mileage);
    }

    public double getEndMileage() {
        return endMileage;
    }

    public void setOsmCanLoad(boolean osmCanLoad) {
        this.osmCanLoad = osmCanLoad;
        setBoolean("Config_OsmCanLoad", osmCanLoad);
    }

    public boolean getOsmCanLoad(){
	    return osmCanLoad;
    }

	public void setAngleEccentricity(boolean AngleEccentricity) {
    	this.isAngleEccentricity = AngleEccentricity;
    	setBoolean("Config_Angle_Eccentricity", AngleEccentricity);
    }

    public boolean isAngleEccentricity() {
    	return isAngleEccentricity;
    }
	
	public void setEnterATRCalibration(boolean calibration){
        this.enterATRCalibration = calibration;
        setBoolean("Config_Enter_ATR_Calibration", calibration);
    }

    public boolean isEnterATRCalibration() {
        return enterATRCalibration;
    }


    /**
     * Writes the key roadCustom, which init loads into isRoadCustom; setRoad and isRoad use a
     * different key, Config_roadCustom, and are not cached.
     */
    public void setRoadCustom(boolean isRoadCustom) {
        this.isRoadCustom = isRoadCustom;
        setBoolean("roadCustom", isRoadCustom);
    }

    public boolean isRoadCustom(){
        return isRoadCustom;
    }

    public void setRoad(boolean road){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_roadCustom", road);
        editor.apply();
    }

    public boolean isRoad() {
        return mPreferences.getBoolean("Config_roadCustom", false);
    }

    /**
     * Variant flags of older builds (monitoring, radar export, airport). Nothing in this build
     * sets them, so they read false unless the stored configuration holds them.
     */
    public boolean isMonitor() {
        return mPreferences.getBoolean("Config_Monitor", false);
    }

    public boolean isExportRadar() {
        return mPreferences.getBoolean("Config_ExportRadar", false);
    }

    public boolean isAirport() {
        return mPreferences.getBoolean("Config_Airport", false);
    }

    public void setStakeAllRoad(boolean stakeAllRoad) {
        this.stakeAllRoad = stakeAllRoad;
        setBoolean("Config_StakeAllRoad", stakeAllRoad);
    }

    public boolean getStakeAllRoad(){
	    return stakeAllRoad;
    }

    public void setCalMidPile(boolean calMidPile) {
        this.calMidPile = calMidPile;
        setBoolean("Config_CalMidPile", calMidPile);
    }

    public boolean getCalMidPile(){
        return calMidPile;
    }

    public void setCalLeftPile(boolean calLeftPile) {
        this.calLeftPile = calLeftPile;
        setBoolean("Config_CalLeftPile", calLeftPile);
    }

    public boolean getCalLeftPile(){
        return calLeftPile;
    }

    public void setCalRightPile(boolean calRightPile) {
        this.calRightPile = calRightPile;
        setBoolean("Config_CalRightPile", calRightPile);
    }

    public boolean getCalRightPile(){
        return calRightPile;
    }

    /**
     * Each key setter below writes the field and then the key of the same name; for example,
     * setKeyF3(8) makes getKeyF3 return 8 at once and after a restart.
     */
    public void setKeySurvey(int keyFuncSurvey){
        this.keyFuncSurvey = keyFuncSurvey;
        setInteger("KeySurvey", keyFuncSurvey);
    }

    public int getKeySurvey(){
        return keyFuncSurvey;
    }

    public void setKeyFn(int keyFuncFn){
        this.keyFuncFn = keyFuncFn;
        setInteger("KeyFn", keyFuncFn);
    }

    public int getKeyFn(){
        return keyFuncFn;
    }

    public void setKeyMidLine(int keyFuncMidLine){
        this.keyFuncMidLine = keyFuncMidLine;
        setInteger("KeyMidLine", keyFuncMidLine);
    }

    public int getKeyMidLine(){
        return keyFuncMidLine;
    }

    public void setKeyDot(int keyFuncDot){
        this.keyFuncDot = keyFuncDot;
        setInteger("KeyDot", keyFuncDot);
    }

    public int getKeyDot(){
        return keyFuncDot;
    }

    public void setKey0(int keyFunc0){
        this.keyFunc0 = keyFunc0;
        setInteger("Key0", keyFunc0);
    }

    public int getKey0(){
        return keyFunc0;
    }

    public void setKey1(int keyFunc1){
        this.keyFunc1 = keyFunc1;
        setInteger("Key1", keyFunc1);
    }

    public int getKey1(){
        return keyFunc1;
    }

    public void setKey2(int keyFunc2){
        this.keyFunc2 = keyFunc2;
        setInteger("Key2", keyFunc2);
    }

    public int getKey2(){
        return keyFunc2;
    }

    public void setKey3(int keyFunc3){
        this.keyFunc3 = keyFunc3;
        setInteger("Key3", keyFunc3);
    }

    public int getKey3(){
        return keyFunc3;
    }

    public void setKey4(int keyFunc4){
        this.keyFunc4 = keyFunc4;
        setInteger("Key4", keyFunc4);
    }

    public int getKey4(){
        return keyFunc4;
    }

    public void setKey5(int keyFunc5){
        this.keyFunc5 = keyFunc5;
        setInteger("Key5", keyFunc5);
    }

    public int getKey5(){
        return keyFunc5;
    }

    public void setKey6(int keyFunc6){
        this.keyFunc6 = keyFunc6;
        setInteger("Key6", keyFunc6);
    }

    public int getKey6(){
        return keyFunc6;
    }

    public void setKey7(int keyFunc7){
        this.keyFunc7 = keyFunc7;
        setInteger("Key7", keyFunc7);
    }

    public int getKey7(){
        return keyFunc7;
    }

    public void setKey8(int keyFunc8){
        this.keyFunc8 = keyFunc8;
        setInteger("Key8", keyFunc8);
    }

    public int getKey8(){
        return keyFunc8;
    }

    public void setKey9(int keyFunc9){
        this.keyFunc9 = keyFunc9;
        setInteger("Key9", keyFunc9);
    }

    public int getKey9(){
        return keyFunc9;
    }

    public void setKeyF1(int keyFuncF1){
        this.keyFuncF1 = keyFuncF1;
        setInteger("KeyF1", keyFuncF1);
    }

    public int getKeyF1(){
        return keyFuncF1;
    }

    public void setKeyF2(int keyFuncF2){
        this.keyFuncF2 = keyFuncF2;
        setInteger("KeyF2", keyFuncF2);
    }

    public int getKeyF2(){
        return keyFuncF2;
    }

    public void setKeyF3(int keyFuncF3){
        this.keyFuncF3 = keyFuncF3;
        setInteger("KeyF3", keyFuncF3);
    }

    public int getKeyF3(){
        return keyFuncF3;
    }

    public void setKeyF4(int keyFuncF4){
        this.keyFuncF4 = keyFuncF4;
        setInteger("KeyF4", keyFuncF4);
    }

    public int getKeyF4(){
        return keyFuncF4;
    }

    public void setKeyF5(int keyFuncF5){
        this.keyFuncF5 = keyFuncF5;
        setInteger("KeyF5", keyFuncF5);
    }

    public int getKeyF5(){
        return keyFuncF5;
    }

    public void setKeyF6(int keyFuncF6){
        this.keyFuncF6 = keyFuncF6;
        setInteger("KeyF6", keyFuncF6);
    }

    public int getKeyF6(){
        return keyFuncF6;
    }

    /**
     * Cached; init loads it with default 3.
     */
    public void setGNSSTime(int gnssTime) {
        this.GNSSTime = gnssTime;
        setInteger("Config_GNSS_Time", gnssTime);
    }

    public int getGNSSTime(){
        return GNSSTime;
    }

    public void setVersionSetting(int versionSetting) {
        this.versionSetting = versionSetting;
        this.setInteger("VersionSetting", versionSetting);
    }

    public int getVersionSetting(){
        return versionSetting;
    }

    public void setEnableGNSSTime(boolean isEnable) {
        this.enableGNSSTime = isEnable;
        setBoolean("Config_Enable_GNSS_Time", isEnable);
    }

    public boolean isEnableGNSSTime() {
        return this.enableGNSSTime;
    }

    /**
     * Defaults to level 1.
     */
    public void setScreenLevel(int level)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("screenLevel", level);
        editor.apply();
    }

    public int getScreenLevel()
    {
        return mPreferences.getInt("screenLevel", 1);
    }

    public void setDataExportPath(String dataExportPath) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Config_Data_Export_Path", dataExportPath);
        editor.apply();
    }

    /**
     * The default is built on every call: it runs the directory probe in
     * getSoftwareStorageDirectory and appends ProjectManage's export folder name after a '/'.
     */
    public String getDataExportPath() {
        return mPreferences.getString("Config_Data_Export_Path", getSoftwareStorageDirectory()+"/"+ProjectManage.strSoftwareDataExportDirName);
    }

    public void setIsMonitorCollecting(boolean value)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("Config_monitor_collecting", value);
        editor.apply();
    }

    public boolean isMonitorCollecting()
    {
        return mPreferences.getBoolean("Config_monitor_collecting", false);
    }

    public void setMonitorStationIndex(int index)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_monitor_station_index", index);
        editor.apply();
    }

    /**
     * Both monitor station indexes are -1 when none has been saved.
     */
    public int getMonitorStationIndex()
    {
        return mPreferences.getInt("Config_monitor_station_index", -1);
    }

    public void setMonitorStationSelectedIndex(int index)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_monitor_station_select_index", index);
        editor.apply();
    }

    public int getMonitorStationSelectedIndex()
    {
        return mPreferences.getInt("Config_monitor_station_select_index", -1);
    }

    /**
     * IP and port go out in one apply, so both change together.
     */
    public void setMonitorNetworkParam(String ip, int port)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Monitor_IP", ip);
        editor.putInt("Monitor_Port", port);
        editor.apply();
    }

    public String getMonitorIP()
    {
        return mPreferences.getString("Monitor_IP", "172.16.10.48");
    }

    public int getMonitorPort()
    {
        return mPreferences.getInt("Monitor_Port", 4900);
    }

    /**
     * Needs a non-null point; sets the available flag and stores name, code, N, E and Z.
     * Coordinates are cut to float: an N of 3456789.123 comes back as 3456789.0, because floats of
     * that size are spaced 0.25 apart.
     */
    public void setLastStakeout(SurveyData.SurveyPoint point) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("LastStakeout_available", true);
        editor.putString("LastStakeout_name", point.pointName);
        editor.putString("LastStakeout_code", point.pointCode);
        editor.putFloat("LastStakeout_N", (float)point.N);
        editor.putFloat("LastStakeout_E", (float)point.E);
        editor.putFloat("LastStakeout_Z", (float)point.Z);
        editor.apply();
    }

    /**
     * Returns null until setLastStakeout has run once; otherwise returns a new point built from
     * the saved values.
     */
    public SurveyData.SurveyPoint getLastStakeout() {
        if (!mPreferences.getBoolean("LastStakeout_available",false)) return null;

        SurveyData.SurveyPoint newPt = new SurveyData.SurveyPoint();
        newPt.pointName = mPreferences.getString("LastStakeout_name", "");
        newPt.pointCode = mPreferences.getString("LastStakeout_code", "");
        newPt.N = mPreferences.getFloat("LastStakeout_N", 0);
        newPt.E = mPreferences.getFloat("LastStakeout_E", 0);
        newPt.Z = mPreferences.getFloat("LastStakeout_Z", 0);
        return newPt;
    }

    /**
     * value needs at least four entries, or an ArrayIndexOutOfBoundsException is thrown before
     * anything is saved; entries past the fourth are ignored.
     */
    public void setPointStakeoutFiled(int[] value)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Point_Stakeout0", value[0]);
        editor.putInt("Point_Stakeout1", value[1]);
        editor.putInt("Point_Stakeout2", value[2]);
        editor.putInt("Point_Stakeout3", value[3]);
        editor.apply();
    }

    /**
     * The four slots default to 0, 2, 3 and 4; each call returns a new array.
     */
    public int[] getPointStakeoutFiled()
    {
        int[] filed = new int[4];
        filed[0] = mPreferences.getInt("Point_Stakeout0", 0);
        filed[1] = mPreferences.getInt("Point_Stakeout1", 2);
        filed[2] = mPreferences.getInt("Point_Stakeout2", 3);
        filed[3] = mPreferences.getInt("Point_Stakeout3", 4);

        return filed;
    }

    public void setStakeoutSurveyFiled(int[] value)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("StakeoutSurvey0", value[0]);
        editor.putInt("StakeoutSurvey1", value[1]);
        editor.putInt("StakeoutSurvey2", value[2]);
        editor.putInt("StakeoutSurvey3", value[3]);
        editor.apply();
    }

    /**
     * The four slots default to 0, 1, 2 and 3.
     */
    public int[] getStakeoutSurveyFiled()
    {
        int[] filed = new int[4];
        filed[0] = mPreferences.getInt("StakeoutSurvey0", 0);
        filed[1] = mPreferences.getInt("StakeoutSurvey1", 1);
        filed[2] = mPreferences.getInt("StakeoutSurvey2", 2);
        filed[3] = mPreferences.getInt("StakeoutSurvey3", 3);

        return filed;
    }

    /**
     * The parameter strings below all default to empty and are stored as given.
     */
    public String getParamsTempPressure() {
        return mPreferences.getString("ParamsTemp_Pressure", "");
    }

    public void setParamsTempPressure(String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("ParamsTemp_Pressure", value);
        editor.apply();
    }

    public String getParamsTempArea() {
        return mPreferences.getString("ParamsTemp_Area", "");
    }

    public void setParamsTempArea(String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("ParamsTemp_Area", value);
        editor.apply();
    }

    public String getParamsTempInclination() {
        return mPreferences.getString("ParamsTemp_Inclination", "");
    }

    public void setParamsTempInclination(String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("ParamsTemp_Inclination", value);
        editor.apply();
    }

    public String getParamsTempType(){
        return mPreferences.getString("ParamsTemp_Type", "");
    }

    public void setParamsTempType(String value){
        SharedPreferences.Editor editor = mPreferences.edit();
       editor.putString("ParamsTemp_Type", value);
       editor.apply();
    }

    public String getParamsTempCompany() {
        return mPreferences.getString("ParamsTemp_company", "");
    }

    public void setParamsTempCompany(String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("ParamsTemp_company", value);
        editor.apply();
    }

    public String getParamsTempEleEnvironment() {
        return mPreferences.getString("ParamsTemp_EleEnvironment", "");
    }

    public void setParamsTempEleEnvironment(String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
       editor.putString("ParamsTemp_EleEnvironment", value);
       editor.apply();
    }

    public String getParamsTempCommunication() {
        return mPreferences.getString("ParamsTemp_Communication", "");
    }

    public void setParamsTempCommunication(String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
       editor.putString("ParamsTemp_Communication", value);
       editor.apply();
    }

    public String getParamsTempWater() {
        return mPreferences.getString("ParamsTemp_Water", "");
    }
    
    public void setParamsTempWater(String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
       editor.putString("ParamsTemp_Water", value);
       editor.apply();
    }

    public String getParamsTempSocial() {
        return mPreferences.getString("ParamsTemp_Social", "");
    }

    public void setParamsTempSocial(String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("ParamsTemp_Social", value);
        editor.apply();
    }

    public String getParamsTempTransport(){
        return mPreferences.getString("ParamsTemp_Transport", "");
    }

    public void setParamsTempTransport(String value){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("ParamsTemp_Transport", value);
        editor.apply();
    }

    public void setCoordinateOrder(int value)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_CoordinateOrder", value);
        editor.apply();
    }

    public int getCoordinateOrder()
    {
        return mPreferences.getInt("Config_CoordinateOrder", 0);
    }

    /**
     * True for the default order 0, false for any other stored value.
     */
    public boolean getCoordinateOrderIsNEZ()
    {
        return getCoordinateOrder() == 0;
    }

    public void setStaticCollectInversTime(String value)
    {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Config_StaticColloectInversTime2", value);
        editor.apply();
    }

    public String getStaticCollectInversTime()
    {
        return mPreferences.getString("Config_StaticColloectInversTime2", "1");
    }


    public void setMonitorUseLimit(boolean isMonitorUseLimit) {
        this.monitorUseLimit = isMonitorUseLimit;
        setBoolean("Config_Monitor_USE_LIMIT", isMonitorUseLimit);
    }


    public boolean getMonitorUseLimit(){
        return monitorUseLimit;
    }

    /**
     * Both NTRIP indexes default to -1 when unset; setNTRIPParaConnected goes through setInteger
     * while this setter edits directly, with the same effect.
     */
    public void setNTRIPParaLastConnected(int NTRIPParaLastConnected){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("Config_NTRIP_Para_Last_Connected", NTRIPParaLastConnected);
        editor.apply();
    }

    public void setNTRIPParaConnected(int NTRIPParaConnected){
        setInteger("Config_NTRIP_Para_Connected", NTRIPParaConnected);
    }

    public int getNTRIPParaConnected(){
        return mPreferences.getInt("Config_NTRIP_Para_Connected", -1);
    }

    public int getNTRIPParaLastConnected(){
        return mPreferences.getInt("Config_NTRIP_Para_Last_Connected", -1);
    }

    public void setCloudWebAddressIndex(int cloudWebAddressIndex) {
        this.cloudWebAddressIndex = cloudWebAddressIndex;
        setInteger("Config_Cloud_Web_ADDR_Index",cloudWebAddressIndex);
    }

    public int getCloudWebAddressIndex(){
        return cloudWebAddressIndex;
    }

    /**
     * Stored as float, so the returned double has float precision; 0 when unset.
     */
    public double getMaxDetectionRange(){
        return getFloat("Config_MaxDetectionRange", 0f);
    }

    public void setMaxDetectionRange(double range){
        setFloat("Config_MaxDetectionRange", (float) range);
    }

    /**
     * Empty when unset.
     */
    public String getRadarExportPwd(){
        return getString("Config_RadarExportPwd", "");
    }

    public void setRadarExportPwd(String pwd){
        setString("Config_RadarExportPwd", pwd);
    }

    /**
     * Always returns five values, read from Config_FightLevel0 to Config_FightLevel4, with 0 for
     * any key that is unset.
     */
    public float[] getFightLevel(){
        float[] levels = new float[5];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = getFloat("Config_FightLevel" + i, 0f);
        }
        return levels;
    }

    /**
     * Writes one key per array entry, each with its own apply. Entries past index 4 are saved but
     * getFightLevel does not read them, and a shorter array leaves the higher keys unchanged.
     */
    public void setFightLevel(double[] levels){
        for (int i = 0; i < levels.length; i++) {
            setFloat("Config_FightLevel" + i, (float) levels[i]);
        }
    }

}
