/*
 * Runs one GNSS receiver connection: it chooses a data link, connects through it, passes each
 * received byte block to a decoder and publishes each decoded solution as position, base station,
 * accuracy and satellite data. Calls are expected in this order: GetInstance, GetAvailableLikner,
 * SetSelectedDataLikner, SetSelectedDevice, then Connect. SetSelectedDataLikner returns false
 * until GetAvailableLikner has built the link list. Bytes arrive through TopIOListener and go to
 * the optional listeners, the decoder and the SIC command parser. The decoder reports back through
 * gnssOutputListener, which updates mlocation, mStationData, the satellite list and SouthLocation,
 * while connection state is kept in a static field.
 */
package com.garnovex.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.peldeno.bean.GnssRefStationData;
import com.peldeno.bean.GnssSateInfoBean;
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.connect.ConnectListener.CommanderStatus;
import com.garnovex.connect.TopDataIOFactory.DataLinkerType;
import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.event.MainUINotify;
import com.garnovex.location.SouthLocation;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.southdecodegnss.CGnssDecoderJava;
import com.garnovex.southdecodegnss.GnssOutputListener;
import com.garnovex.southdecodegnss.MapEnhancedSolPositionSatDef;
import com.garnovex.southdecodegnss.VectorSatInfo;
import com.garnovex.southdecodegnss._EnhancedSolPosition;
import com.garnovex.southdecodegnss._EnhancedSolPositionSatDef;
import com.garnovex.southdecodegnss._GnssDiffData;
import com.garnovex.southdecodegnss._NMEA0183Data;
import com.garnovex.southdecodegnss._PSTData;
import com.garnovex.southdecodegnss._RegisterNetCode;
import com.garnovex.southdecodegnss._Rtcm30Antenna;
import com.garnovex.southdecodegnss._Rtcm30Station;
import com.garnovex.southdecodegnss._Rtcm_Projection;
import com.garnovex.southdecodegnss._SatInfo;
import com.garnovex.southdecodegnss._SatelliteSV;
import com.garnovex.southdecodegnss.zGPST;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class TopDeviceManage {
	/**
	 * The single instance; it is volatile because GetInstance reads it without a lock on its fast
	 * path.
	 */
	private static volatile TopDeviceManage mTopDevice = null;
	/**
	 * Main decoder for the receiver stream; SetSelectedDataLikner and setConnectedStatus register
	 * gnssOutputListener as its output listener.
	 */
	private CGnssDecoderJava mGnssDecoderJava = null;
	/**
	 * Second decoder, fed only by AppendCorsData.
	 */
	private CGnssDecoderJava mGnssRTCMJava = null;
	/**
	 * Base station ID as text; each enhanced solution overwrites it, so a value set through
	 * setnRefStationID lasts only until the next solution.
	 */
	private String strStationID = "";
	private GnssRefStationData mStationData = new GnssRefStationData();
	/**
	 * parseSateInfo swaps in a whole new list instead of editing this one; volatile so readers on
	 * other threads see the newest list.
	 */
	private volatile List<GnssSateInfoBean> mGnssSateInfoBeanList = new ArrayList<GnssSateInfoBean>();
	private _PSTData pstData = null;
	/**
	 * Starts as FAIL; the connect listener sets SUCCESS after a good connect, and Disconnect and
	 * the disconnect callback set FAIL again.
	 */
	private static CommanderStatus mConnectedStatus = CommanderStatus.FAIL;
	/**
	 * Connect resets this to -1; getChangeStationID returns it.
	 */
	private static int nRefStationID = -1;
	/**
	 * GetAvailableLikner builds this lazily; both SetSelectedDataLikner overloads return false
	 * while it is null.
	 */
	private TopDataIOFactory.DataLinkerType[] mAvailableLinkerTypes = null;
	private Context mContext = null;
	/**
	 * Holds the result of the last SetSelectedDevice call; SetSelectedDataLikner clears it
	 * whenever it creates a new link.
	 */
	private boolean mbConnectable = false;
	/**
	 * Each enhanced solution updates this object in place; before the first solution the getters
	 * return the defaults of a new Location.
	 */
	private Location mlocation = new Location(LocationManager.GPS_PROVIDER);
	/**
	 * The active link from TopDataIOFactory; most methods return a fallback value while it is
	 * null.
	 */
	private TopDataIOInterface mTopDataIOInterface = null;
	private OnLocationListener onLocationListener;
	/**
	 * AppendCorsData returns early while this is false.
	 */
	private boolean useRtcm = false;
	
	private TopDeviceManage(Context context)
	{
		// Only the application context is kept, so an Activity passed in is not held. With null,
		// mContext stays null, the telephony lookup on connect is skipped and the factory receives
		// null.
		if(context!=null)
		{
			mContext = context.getApplicationContext();
		}
	}
	
	/**
	 * The context counts only on the first call; later calls return the existing instance and
	 * ignore it. The static transform used by the solution callback is created here too.
	 */
	public static TopDeviceManage GetInstance(Context context)
	{
		if(mTopDevice==null)
		{
			synchronized(TopDeviceManage.class)
			{
				if(mTopDevice == null)
				{
					mTopDevice = new TopDeviceManage(context);
					mTopDevice.mGnssDecoderJava = new CGnssDecoderJava();
					mTopDevice.mGnssRTCMJava = new CGnssDecoderJava();
					
					transform = new CCoordTransform();
	        		// Source ellipsoid is WGS84, with semi-major axis 6378137 m and inverse
	        		// flattening 298.257223563; XYZtoBLH converts earth-centred X, Y, Z on it.
	        		transform.SetSouceEllipsoidPar(6378137.0, 298.257223563, "WGS84");
				}
			}
		}
		return mTopDevice;
	}

	private ReceiverListener mReceiverIOListener = null;
	/**
	 * Handles the link's connect and disconnect events; Connect registers it on the link just
	 * before starting it.
	 */
	private ConnectListener mConnectListener = new ConnectListener(){

		@SuppressLint("MissingPermission")
		@Override
		public void OnConnectStatusCallBack(boolean isSuccessful) {
			MainUINotify.eventDeviceConnectResult(isSuccessful, "");
			if(isSuccessful)
			{
				// After a good connect, two commands built by BaseCalculateManager go out before
				// the status becomes SUCCESS; SendCommand does not check the status, so they are
				// sent anyway.
				BaseCalculateManager baseCalculateManager = new BaseCalculateManager();
				String strCommand = baseCalculateManager.createCommand2(0x15000002, 0, "R,f,0,\r");
				SendCommand(strCommand);
				strCommand = baseCalculateManager.createCommand2(0x15000002, 0, "R,s,\r");
				SendCommand(strCommand);
				mConnectedStatus = CommanderStatus.SUCCESS;
				// The machine ID is the equipment ID on the serial link and the fallback on every
				// other link.
				String strMachineID = RegisterManage.GetInstance(null).getMachineID();
				
				switch(GetSelectedDataLinker())
				{
				case SERIALPORT:
				{
					// Turns on NMEA output with two SIC lines. Index 2 of "#sic" is not a space,
					// so HexCommandtoByte passes the text through unchanged.
					String strNmeaCmd = "#sic,,set,gnss.nmea.ref,1\r\n";
					strNmeaCmd += "#sic,,set,gnss.nmea.rmc,1\r\n";
					SendCommand(strNmeaCmd);
					
					DeviceParManage.GetInstance().SetCurrentEquipment(strMachineID);
					// The available data links are parsed from a fixed reply string here rather
					// than asked of the receiver; then the link from program config is applied and
					// the device is initialised.
					DeviceParManage.GetInstance().ParseSicBackCommand("@SIC,,GET,DEVICE.AVAILABLE_DATALINK,OK,|||EXT|UHF");
					DeviceParManage.GetInstance().SetCurDataLink(ProgramConfigGNSS.GetInstance(null).GetCurDataLink());
					DeviceParManage.GetInstance().InitDevice();
				}break;
				default:
				{
					// Every other link uses the telephony device ID as the equipment ID. The lint
					// suppression above covers the phone-state permission this call needs. Without
					// it, or without a context, the machine ID is used.
					String strEquipmentID = strMachineID;
					if (mContext != null) {
						try {
							TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
							strEquipmentID = tm.getDeviceId();
						} catch (SecurityException e) {
							e.printStackTrace();
						}
					}
					DeviceParManage.GetInstance().SetCurrentEquipment(strEquipmentID);
				}break;
				}
			}
			else
			{
				mConnectedStatus = CommanderStatus.FAIL;
			}
			
		}

		@Override
		public void OnDisConnectCallBack() {
			mConnectedStatus = CommanderStatus.FAIL;
			MainUINotify.eventDeviceConnectResult(false, "");
			// Disconnect closes the link and resets SouthLocation. It also sends the disconnect UI
			// event without voice, after the failed-result event above.
			Disconnect(false);
		}};
	
	/**
	 * Sets the status directly, like setConnectedStatus but without registering the decoder
	 * listener again.
	 */
	public void setmConnectListener(CommanderStatus isSuccessful) {
		mConnectedStatus = isSuccessful;
	}
	
	public void setOnLocationListener(OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }
    /**
     * Called with no arguments after each enhanced solution has been fully stored; read the new
     * values through the getters or SouthLocation.
     */
    public interface OnLocationListener {
        void onLocationChanged();
    }
    
    public void setmStationData(GnssRefStationData mStationData) {
		this.mStationData = mStationData;
	}
    
    public void setnRefStationID(String strID) {
		this.strStationID = strID;
	}
    
    public void setlocation(Location location) {
		this.mlocation = location;
	}

	private GnssOutputListener gnssOutputListener = new GnssOutputListener(){
		// Turns the base station ID text into a number: "0025" gives 25, while null, empty or
		// non-numeric text such as "A12" gives 0.
		private long getBaseID(String strBaseID){
			if(TextUtils.isEmpty(strBaseID)){
				return 0;
			}
			try {
				long nID = Long.parseLong(strBaseID);
				return nID;
			} catch (Exception e) {
				return 0;
			}
		}

		// GPS time is ahead of UTC by 18 leap seconds
    	private long getTime(zGPST gptTime){
    		Calendar calendar = Calendar.getInstance();
    		// Example: at 12:00:05 the seconds become -13, so 47 with one minute taken off; the
    		// lenient Calendar rolls minute -1 back to 11:59, giving 11:59:47.
    		int nSecond = (int)gptTime.getSecond()-18;
    		int nMinute = 0;
    		if(nSecond<0){
    			nSecond+=60;
    			nMinute = -1;
    		}
    		int nYear = gptTime.getYear();
    		// Calendar months start at 0, so decoder month 1 becomes 0.
    		int nMonth = gptTime.getMonth()-1;
    		int nDay = gptTime.getDay();
    		int nHour = gptTime.getHour();
    		int nMin = gptTime.getMin();
    		calendar.set(nYear,  nMonth,  nDay,  nHour,  nMin+nMinute,  nSecond);
    		calendar.set(Calendar.MILLISECOND, 0);
    		// Calendar reads the fields in the default time zone. Adding that zone's offset
    		// (including any daylight saving) moves the result back by the same amount.
    		long nTime = calendar.getTime().getTime()+calendar.get(Calendar.ZONE_OFFSET)+calendar.get(Calendar.DST_OFFSET);
    		return nTime;
    	}
    	
    	// Maps decoder position types to the status codes SouthLocation expects: 10–19→1, 20–29→2,
    	// 30–39 (float)→5, 40–49→4, 50–59→3. Every other value becomes 0.
    	private int getSolutionStatus(int nStatus){
    		int nStatusTemp = 0;
    		if(nStatus>=10&&nStatus<=19){
    			nStatusTemp = 1;
    		}
    		else if(nStatus>=20&&nStatus<=29){
    			nStatusTemp = 2;
    		}
    		else if(nStatus>=30&&nStatus<=39){
    			nStatusTemp = 5;
    		}
    		else if(nStatus>=50&&nStatus<=59){
    			nStatusTemp = 3;
    		}
    		else if(nStatus>=40&&nStatus<=49){
    			nStatusTemp = 4;
    		}
    		return nStatusTemp;
    	}
    	
		// The diff, projection, station, antenna, NMEA and registration callbacks are empty, so
		// only enhanced solutions change this class's state.
		@Override
	    public void OnGnssDiffCallBack(_GnssDiffData gnssDiffData) {
	    }
	  
		double temDB = 0.0;
		double temDL = 0.0;
		double temDH = 0.0;
		
		double pdop;
		double hdop;
		double vdop;
		double vrms;
		double hrms;
		Calendar calendar = Calendar.getInstance();
		int mYear;
		int mMonth;
		int mDay;
	    @Override
	    public void OnGnssEnhancedSolCallBack(zGPST t, _EnhancedSolPosition enhancedSol) {
	    	// The ID text is kept as it is for getRefStationID; getBaseID converts it only for
	    	// GnssRefStationData.
	    	strStationID = enhancedSol.getM_BaseStationID();
	    	
			double temX  = enhancedSol.getM_BaseStationX();
			double temY  = enhancedSol.getM_BaseStationY();
			double temZ  = enhancedSol.getM_BaseStationZ();
			
			int nBaseHealth = enhancedSol.getM_BaseStationHealth();
			int nStatus = enhancedSol.getM_BaseStationStatus();
			int nType = enhancedSol.getM_BaseStationType();
			
			// Decoder position type; getSolutionStatus maps it before SouthLocation receives it.
			int nSolutionStatus = enhancedSol.getM_GarnoVex_Pos_type();
			
			// These locals are only used in the log line and the vrms check; SouthLocation
			// receives pdop, hdop and vdop read again from enhancedSol.
			double pdop = enhancedSol.getM_Pdop();
			double hdop = enhancedSol.getM_Hdop();
			double vdop = enhancedSol.getM_Vdop();
			double vrms = enhancedSol.getM_Vrms();
			// hrms comes from the sigmas: hrms = sqrt(N²+E²), so N=0.03 and E=0.04 give 0.05. That
			// hrms also becomes the Location accuracy. vrms is taken from sigma U only when it
			// arrives as 999999.0 and pdop is not 5.0.
			double hrms = Math.sqrt(Math.pow(enhancedSol.getM_SigmanN(), 2)+Math.pow(enhancedSol.getM_SigmanE(), 2));
			if(vrms == 999999.0 && pdop!=5.0)
			{
				vrms = enhancedSol.getM_SigmanU();
			}
			
			Log.e("数据打印", "OnGnssEnhancedSolCallBack  pdop:"+pdop+", hdop:"+hdop+", vdop:"+vdop+", vrms:"+vrms+", hrms:"+hrms);

	    	// One-element arrays serve as output parameters and are reused by three conversions,
	    	// so each result must be read before the next call overwrites it.
	    	double[] dB = new  double[1];
	    	double[] dL = new  double[1];
	    	double[] dH = new  double[1];
	    	
	    	// Base station first: its B, L and H build a new mStationData and reach SouthLocation
	    	// as base latitude, longitude and altitude.
	    	transform.XYZtoBLH(temX, temY, temZ, dB, dL, dH);
	    	TopDeviceManage.this.mStationData = new GnssRefStationData(getBaseID(strStationID), dB[0], dL[0], dH[0], nBaseHealth, nStatus, nType);
	    	SouthLocation.GetInstance().setBaseLatitude(dB[0]);
	    	SouthLocation.GetInstance().setBaseLongitude(dL[0]);
	    	SouthLocation.GetInstance().setBaseAltitudep(dH[0]);
	    	SouthLocation.GetInstance().setStatus(getSolutionStatus(nSolutionStatus));
	    	
	    	// Then the rover position, through the same transform, written into mlocation.
	    	transform.XYZtoBLH(enhancedSol.getM_X(), enhancedSol.getM_Y(), enhancedSol.getM_Z(), dB, dL, dH);
	    	mlocation.setLatitude(dB[0]);
	    	mlocation.setLongitude(dL[0]);
	    	mlocation.setAltitude(dH[0]);
	    	
	    	// The project's coordinate transform turns the same X, Y, Z into grid values, passed
	    	// to SouthLocation as north, east and height.
	    	ProjectManage.GetInstance().getCoordTransform().XYZtoxyh(enhancedSol.getM_X(), enhancedSol.getM_Y(), enhancedSol.getM_Z(), dB, dL, dH);
	    	SouthLocation.GetInstance().setNorth(dB[0]);
	    	SouthLocation.GetInstance().setEast(dL[0]);
	    	SouthLocation.GetInstance().setHight(dH[0]);
	    	
	    	mlocation.setAccuracy((float) hrms);
	    	mlocation.setSpeed((float) enhancedSol.getM_Velocity());
	    	
	    	
	    	mlocation.setTime(getTime(t));
	    	
	    	
	    	// The diff age is truncated: 2.9 becomes 2.
	    	SouthLocation.GetInstance().setAgeOfDiff((int)enhancedSol.getM_Diff_age());
	    	// vrms here may be the sigma U value swapped in above.
	    	SouthLocation.GetInstance().setAccuracyInfo(vrms, enhancedSol.getM_Pdop(), enhancedSol.getM_Hdop(), enhancedSol.getM_Vdop());
	    	// The satellite list and lock counts are replaced before SouthLocation gets the
	    	// location and the listener runs, so both see the same solution.
	    	parseSateInfo(enhancedSol.getM_EnhancedSolPositionSat());
    		
	    	
	    	SouthLocation.GetInstance().setLocation(mlocation);
	    	
	    	// The listener runs last, on the thread that delivered the decoder callback.
	    	if(onLocationListener!=null){
	        	onLocationListener.onLocationChanged();
	        }
	    }
	    
	    @Override
	    public void OnGnssRtcmProjectionCallBack(int type, _Rtcm_Projection projectionPara) {
	    }
	  
	    @Override
	    public void OnGnssStationCallBack(_Rtcm30Station stationPos) {
	    	
	    }
	    
	    @Override
	    public void OnGnssAntennaCallBack(_Rtcm30Antenna antennaInfo) {
	    }
      
	    @Override
	    public void OnGnssLocationCallBack(_NMEA0183Data gpsGnssInfo) {
	    	
	    }
	    
	    //注册反馈
		@Override
		public void OnRegisterCallBack(_RegisterNetCode nNetCode) {
			
		}
	};
	
	/**
	 * Reports the last SetSelectedDevice result; false again after a new link is created.
	 */
	public boolean IsConnectAble()
	{
		return mbConnectable;
	}
	
	public String GetSelectedDevice()
	{
		if(mTopDataIOInterface == null)
			return null;
		return mTopDataIOInterface.GetSelectedDeviceName();
	}
	
	/**
	 * The link's answer is stored so that IsConnectAble reports whether a device has been chosen.
	 */
	public boolean SetSelectedDevice(String strName)
	{
		if(mTopDataIOInterface == null)
			return false;
		mbConnectable = mTopDataIOInterface.SetSelectedDevice(strName);
		return mbConnectable;
	}
	
	public boolean SetSelectedDevice(int nIndex)
	{
		if(mTopDataIOInterface == null)
			return false;
		mbConnectable = mTopDataIOInterface.SetSelectedDevice(nIndex);
		return mbConnectable;
	}
	

	/**
	 * -1 when no link has been chosen.
	 */
	public int GetSelectedDeviceItem() {
		if(mTopDataIOInterface == null) {
			return -1;
		}
		return mTopDataIOInterface.GetSelectedDeviceItem();
	}

	/**
	 * Returns null, not an empty array, when no link has been chosen.
	 */
	public String[] GetAvailableDevices()
	{
		if(mTopDataIOInterface == null)
		{
			return null;
		}
		return mTopDataIOInterface.GetAvailableDevices();
	}
	
	@SuppressWarnings("null")
	public DataLinkerType[] GetAvailableLikner()
	{
		// Built once; later calls return the same array, so a caller that changes it also changes
		// what SetSelectedDataLikner accepts. BLUETOOTH, SERIALPORT and DEMO sit at indexes 0, 1
		// and 2.
		if(mAvailableLinkerTypes == null)
		{
			mAvailableLinkerTypes = new DataLinkerType[6];
			mAvailableLinkerTypes[0] = DataLinkerType.BLUETOOTH;
			mAvailableLinkerTypes[1] = DataLinkerType.SERIALPORT;
			mAvailableLinkerTypes[2] = DataLinkerType.DEMO;
		}
		return mAvailableLinkerTypes;
	}
	
	/**
	 * Returns UNKNOWN both when no link exists and when the link reports no type.
	 */
	public synchronized DataLinkerType GetSelectedDataLinker()
	{
		if(mTopDataIOInterface == null)
			return DataLinkerType.UNKNOWN;
		if(mTopDataIOInterface.GetDataLinkerType()==null){
			return DataLinkerType.UNKNOWN;
		}
		return mTopDataIOInterface.GetDataLinkerType();
	}
	
	public synchronized CommanderStatus GetConnectedStatus()
	{
		return mConnectedStatus;
	}
	
	public void RegReceiverListener(ReceiverListener listener)
	{
		// Only one receiver listener is held; a new one replaces the old, and it gets each raw
		// block first in OnIOCallBack.
		mReceiverIOListener = listener;
	}
	
	public void UnReceiverListener()
	{
		mReceiverIOListener = null;
	}
	
	public boolean SetSelectedDataLikner(int nSelectIndex)
	{
		
		if(mAvailableLinkerTypes == null)
		{
			return false;
		}
		// Example: index 1 selects SERIALPORT; a negative index or one past the end gives false.
		if(nSelectIndex < 0 || nSelectIndex >= mAvailableLinkerTypes.length)
			return false;
		return SetSelectedDataLikner(mAvailableLinkerTypes[nSelectIndex]);
	}
	
	public boolean SetSelectedDataLikner(DataLinkerType selectedLinker)
	{
		if(mAvailableLinkerTypes == null)
		{
			return false;
		}
		boolean bFind = false;
		for(DataLinkerType availDLt:mAvailableLinkerTypes)
		{
			if(selectedLinker == availDLt)
			{
				bFind = true;
				break;
			}
		}
		if(!bFind)
			return false;
		// Choosing the current type again keeps the link, its device choice and mbConnectable, and
		// returns true.
		if(mTopDataIOInterface!=null&&mTopDataIOInterface.GetDataLinkerType()==selectedLinker)
		{
			return true;
		}
		if(mTopDataIOInterface!=null)
			mTopDataIOInterface.UnRegIOListener();
		mTopDataIOInterface = TopDataIOFactory.CreateDataLiner(selectedLinker, mContext);
		switch(selectedLinker)
		{
		case BLUETOOTH:
		{

		}break;
		case SERIALPORT:{
			// Only the serial link sets up NMEA decoding on the main decoder.
			mGnssDecoderJava.SetDecoderNmea0183GNSS(1, 10);
		}break;
		case DEMO:
		{

		}break;
		case UNKNOWN:
		{
		}break;
		}
		// IsConnectAble reports false until SetSelectedDevice succeeds on the new link.
		mbConnectable = false;
		// The decoder output and the link input are both hooked up here, which lets bytes from the
		// link reach gnssOutputListener.
		mGnssDecoderJava.setOutputListenerGNSS(gnssOutputListener);
		mTopDataIOInterface.RegIOListener(mTopIOListener);
		return mTopDataIOInterface!=null;
	}
	
	/**
	 * Counts every entry in the current list whatever its status, the same value getiSatInView and
	 * getmiSatInView return.
	 */
	public int getiSatInLock(){
		return mGnssSateInfoBeanList.size();
	}
	
	public int getiSatInView(){
		return mGnssSateInfoBeanList.size();
	}

	/**
	 * The per-system counts are the totals parseSateInfo last pushed to SouthLocation.
	 */
	public int getiGpsInLock(){
		return SouthLocation.GetInstance().getLockGpsCount();
	}

	public int getiGlonassInLock(){
		return SouthLocation.GetInstance().getLockGlonassCount();
	}

	public int getiBdInLock(){
		return SouthLocation.GetInstance().getLockBdCount();
	}

	public int getiGaileoInLock(){
		return SouthLocation.GetInstance().getGaileoGnssCount();
	}

	public int getiQzssInLock(){
		return SouthLocation.GetInstance().getLockQzssCount();
	}

	public double getCurLatitude(){
		return mlocation.getLatitude();
	}

	public double getCurLongitude(){
		return mlocation.getLongitude();
	}

	public double getCurAltitude(){
		return mlocation.getAltitude();
	}

	public float getAccuracy(){
		return mlocation.getAccuracy();
	}

	public float getSpeed(){
		return mlocation.getSpeed();
	}

	public float getBearing(){
		return mlocation.getBearing();
	}

	/**
	 * Shows mlocation's time, a UTC instant from getTime, as local clock time: 11:59:47 UTC
	 * appears as 19:59:47 in UTC+8. Falls back to the current time when setlocation has stored
	 * null.
	 */
	public String getT(){
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		format.setTimeZone(TimeZone.getDefault());
		String strSystemTime = "";
		if(mlocation!=null){
			strSystemTime = format.format(new java.util.Date(mlocation.getTime()));
		}else{
			strSystemTime = format.format(new java.util.Date(System.currentTimeMillis()));
		}
		return strSystemTime;
	}

	public int getChangeStationID(){
		return nRefStationID;
	}

	/**
	 * Besides setting the status, registers gnssOutputListener on the main decoder again.
	 */
	public void setConnectedStatus(CommanderStatus nConnectedStatus) {
		mConnectedStatus = nConnectedStatus;
		mGnssDecoderJava.setOutputListenerGNSS(gnssOutputListener);
	}

	public String getRefStationID(){
		return strStationID;
	}

	/**
	 * Each enhanced solution builds a new object, so a reference already held keeps the older
	 * values.
	 */
	public GnssRefStationData getRefStationData() {
		return mStationData;
	}

	public String getCurSolutionState(){
		return SouthLocation.GetInstance().getStatus();
	}

	public String getGnssOtherInfo(){
		// Joins four values with "|", six decimals and a dot: vrms 0.012, pdop 1.5, hdop 0.9 and
		// vdop 1.2 give "0.012000|1.500000|0.900000|1.200000".
		String strOtherInfo = String.format(Locale.ENGLISH, "%f|%f|%f|%f",SouthLocation.GetInstance().getVrms(), SouthLocation.GetInstance().getPdop(),
				SouthLocation.GetInstance().getHdop(), SouthLocation.GetInstance().getVdop());
		return strOtherInfo;
	}

	/**
	 * The returned list is not changed later, because parseSateInfo swaps in new lists; call again
	 * to get fresh data.
	 */
	public List<GnssSateInfoBean> getGnssSateInfoBeanList() {
		return mGnssSateInfoBeanList;
	}

	/**
	 * One listener per manager, registered on every new link.
	 */
	private TopIOListener mTopIOListener = new TopIOListener();
	public TopIOListener getTopIOListener() {
		return mTopIOListener;
	}

	/**
	 * Static; the first GetInstance call creates it and the solution callback uses it.
	 */
	static CCoordTransform transform;

	
	
	public class TopIOListener extends TopDataIOListener
	{
		@Override
		public void OnIOCallBack(int nLen, byte[] buff) {
			// Skips empty blocks and lengths beyond the buffer. Every consumer below gets the same
			// buffer and length, in this order.
			if(nLen<=0||nLen>buff.length)
				return;
			if(TopDeviceManage.this.mReceiverIOListener!=null)
			{
				TopDeviceManage.this.mReceiverIOListener.OnReceiverCallBack(nLen, buff);
				
			}

			// The diff callback sees the bytes before they are decoded and the DD callback after.
			if(TopDeviceManage.this.onDiffDataCallback!=null){//差分数据记录
				TopDeviceManage.this.onDiffDataCallback.OnCallBack(buff, nLen);
			}

			if(TopDeviceManage.this.mGnssDecoderJava!=null){
				// Appends the bytes and then decodes; decoded output reaches gnssOutputListener.
				TopDeviceManage.this.mGnssDecoderJava.AppendDataGNSS(buff, nLen);
				TopDeviceManage.this.mGnssDecoderJava.DeGpsDataGNSS();
			}

			if(TopDeviceManage.this.onDDDataCallback!=null){//单点数据记录
				TopDeviceManage.this.onDDDataCallback.OnCallBack(buff, nLen);
			}

			// Errors from SIC parsing are caught and printed, so they do not propagate to the
			// link.
			try {
				PasiceSICCommand.getInstance().Pasice(buff, 0, nLen);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * 自己封装的命令（非透传）
	 */
	public boolean SendCommand(int nCmd,byte[] nData){
		// Passes the code and data to the link as they are, without hex conversion; a link must
		// already be chosen.
		return mTopDataIOInterface.SendData(nCmd, nData);
	}

	public boolean SendCommand(String strCommand) {
		// Returns false when there is no link, when the command is null or empty, or when a hex
		// command fails to parse.
		if(mTopDataIOInterface==null||TextUtils.isEmpty(strCommand))
			return false;
		byte[] nCmd = HexCommandtoByte(strCommand.getBytes());
		if(nCmd == null)
		{
			return false;
		}
		else
			return mTopDataIOInterface.SendData(nCmd.length, nCmd);
	}
	
	// Converts a space separated hex text command ("AA BB CC ...") to raw bytes; other commands pass through unchanged
	public byte[] HexCommandtoByte(byte[] nCmd)
	{
		if(nCmd==null)
		{
			return null;
		}
		int len = nCmd.length;
		// Commands shorter than 10 bytes, such as "ABC\r\n", are sent unchanged.
		if(len<10)
		{
			return nCmd;
		}
		// The hex form needs spaces at indexes 2, 5 and 8, as in "B5 62 06 01"; other text passes
		// through unchanged.
		if(nCmd[2]!=0x20||nCmd[5]!=0x20||nCmd[8]!=0x20)
		{
			return nCmd;
		}
		// Strips trailing CR, LF and spaces; returns null if fewer than 8 bytes remain.
		while(nCmd[len-1]==0x0d||nCmd[len-1]==0x0a||nCmd[len-1]==0x20)
		{
			if(--len<8)
			{
				return null;
			}
		}
		
		String strCMD = new String(nCmd, 0, len);
		// Each token must be two hex digits: "B5 62 06 01\r\n" becomes four bytes, while a double
		// space or a token such as "G1" gives null.
		String[] strArray = strCMD.split(" ");
		byte[] btCmd = new byte[strArray.length];
		for(int i=0; i< btCmd.length; i++)
		{
			if(strArray[i].length()!=2)
			{
				return null;
			}
			try {
				// 0xB5 parses to 181, and the cast keeps the same bits as byte -75.
				btCmd[i] = (byte)Integer.parseInt(strArray[i], 16);
			} catch (Exception e) {
				return null;
			}
		}
		return btCmd;
	}
	
	/**
	 * Registers mConnectListener before starting the link and resets nRefStationID. True only
	 * means the attempt started; the result arrives through OnConnectStatusCallBack.
	 */
	public boolean Connect()
	{
		if(mTopDataIOInterface==null)
			return false;
		mTopDataIOInterface.RegConnectListener(mConnectListener);
		nRefStationID = -1;
		mTopDataIOInterface.Connect();
		return true;
	}
	/**
	 * needVoice goes only to the UI event; the status becomes FAIL and SouthLocation is reset
	 * after the link is closed.
	 */
	public boolean Disconnect(boolean needVoice) {
		if(mTopDataIOInterface==null)
			return false;
		mTopDataIOInterface.DisConnect();
		MainUINotify.eventDeviceDisConnectResult(needVoice);
		mConnectedStatus = CommanderStatus.FAIL;

		SouthLocation.reSetLocaltion();
		return true;
	}
	

	public boolean getIsRecordData() {
		return false;
	}

	public void setIsRecordData(boolean bFlag) {
	}


	/**
	 * Rebuilds the satellite list from scratch on each call, into a new list that then replaces
	 * the published one, so a list already returned by getGnssSateInfoBeanList is never changed.
	 * Only bit 0x02 of the status is kept.
	 * Decoder systems 1, 2, 3, 4, 7 and 13 are stored as bean systems 1, 2, 4, 5, 6 and 3. Other
	 * systems are still added to the list but with no SNR set. SNR index 4 is read, so each SNR
	 * array needs at least five entries.
	 */
	public void parseSateInfo(VectorSatInfo satInfos){
		List<GnssSateInfoBean> gnssSateInfoBeanList = new ArrayList<GnssSateInfoBean>();
		int iGpsCount = 0;
		int iGlonassCount = 0;
		int iBdCount = 0;
		int iGaileoCount = 0;
		int iQzssCount = 0;
		for(int i = 0; i < satInfos.size(); i++){
			_SatInfo satInfo = satInfos.get(i);
			GnssSateInfoBean gnssSateInfoBean = new GnssSateInfoBean();
			gnssSateInfoBean.setElevation(satInfo.getNElev());
			gnssSateInfoBean.setAzimuth(satInfo.getNAzimuth());
			gnssSateInfoBean.setStatus(satInfo.getNStatus()&0x02);
			int nSatSys = -1;
			_SatelliteSV svTemp = new _SatelliteSV();
			// Fills svTemp from the PRN; the satellite system is then read from it.
			mGnssDecoderJava.SVConvertTOm_SV(satInfo.getNPRN(),svTemp);
			nSatSys = svTemp.getM_SatelliteSystem();

				switch(nSatSys){
					case 1:
						iGpsCount++;
						gnssSateInfoBean.setMsateSys(1);
						gnssSateInfoBean.setSnr1(satInfo.getDSNR()[0]);
						gnssSateInfoBean.setSnr2(satInfo.getDSNR()[1]);
						gnssSateInfoBean.setSnr3(satInfo.getDSNR()[4]);
						break;
					case 2:
						iGlonassCount++;
						gnssSateInfoBean.setMsateSys(2);
						gnssSateInfoBean.setSnr1(satInfo.getDSNR()[0]);
						gnssSateInfoBean.setSnr2(satInfo.getDSNR()[1]);
						gnssSateInfoBean.setSnr3(satInfo.getDSNR()[2]);
						break;
					case 3:
						iGaileoCount++;
						gnssSateInfoBean.setMsateSys(4);
						gnssSateInfoBean.setSnr1(satInfo.getDSNR()[0]);
						gnssSateInfoBean.setSnr2(satInfo.getDSNR()[1]);
						gnssSateInfoBean.setSnr3(satInfo.getDSNR()[2]);
						gnssSateInfoBean.setSnr4(satInfo.getDSNR()[4]);
						break;
					case 4:
						iBdCount++;
						gnssSateInfoBean.setMsateSys(5);
						gnssSateInfoBean.setSnr1(satInfo.getDSNR()[0]);
						gnssSateInfoBean.setSnr2(satInfo.getDSNR()[1]);
						gnssSateInfoBean.setSnr3(satInfo.getDSNR()[2]);
						gnssSateInfoBean.setSnr4(satInfo.getDSNR()[4]);
						break;
					case 7:
						iQzssCount++;
						gnssSateInfoBean.setMsateSys(6);
						gnssSateInfoBean.setSnr1(satInfo.getDSNR()[0]);
						gnssSateInfoBean.setSnr2(satInfo.getDSNR()[1]);
						gnssSateInfoBean.setSnr3(satInfo.getDSNR()[2]);
						gnssSateInfoBean.setSnr4(satInfo.getDSNR()[4]);
						break;
					case 13:
						gnssSateInfoBean.setMsateSys(3);
						gnssSateInfoBean.setSnr1(satInfo.getDSNR()[0]);
						gnssSateInfoBean.setSnr2(0);
						gnssSateInfoBean.setSnr3(satInfo.getDSNR()[4]);
						break;
					default:
						break;
				}
			gnssSateInfoBeanList.add(gnssSateInfoBean);
		}
		// Counts are pushed once with the totals, so a solution without satellites resets them.
		// System 13 is not counted in any total.
		SouthLocation.GetInstance().setLockGnssCount(iGpsCount,iBdCount,iGlonassCount,iGaileoCount,iQzssCount);
		mGnssSateInfoBeanList = gnssSateInfoBeanList;
	}

	/**
	 * Map form, keyed by PRN: stores the system PRN, keeps the decoder system number unmapped and
	 * drops unknown systems. QZSS gets snr3 of 0, the status comes from the first status element,
	 * and each SNR array still needs five entries.
	 */
	public void parseSateInfo(MapEnhancedSolPositionSatDef map){
		List<GnssSateInfoBean> gnssSateInfoBeanList = new ArrayList<GnssSateInfoBean>();
		int iGpsCount = 0;
		int iGlonassCount = 0;
		int iBdCount = 0;
		int iGaileoCount = 0;
		int iQzssCount = 0;
		Iterator<Map.Entry<Integer, _EnhancedSolPositionSatDef>> mapIterator = map.entrySet().iterator();
		while(mapIterator.hasNext()){
			Map.Entry<Integer, _EnhancedSolPositionSatDef> entry = mapIterator.next();
			int prn = entry.getKey();
			_EnhancedSolPositionSatDef enhancedSolPositionSatDef = entry.getValue();
			GnssSateInfoBean gnssSateInfoBean = new GnssSateInfoBean();
			gnssSateInfoBean.setElevation(enhancedSolPositionSatDef.getM_Elev());
			gnssSateInfoBean.setAzimuth(enhancedSolPositionSatDef.getM_Az());
			gnssSateInfoBean.setStatus(enhancedSolPositionSatDef.getM_Status()[0]&0x02);
			int nSatSys = -1;
			_SatelliteSV svTemp = new _SatelliteSV();
			mGnssDecoderJava.SVConvertTOm_SV(prn,svTemp);
			gnssSateInfoBean.setSystemPrn(svTemp.getM_SystemSV());
			double[] dSNR = enhancedSolPositionSatDef.getM_SNR();
			nSatSys = svTemp.getM_SatelliteSystem();
			gnssSateInfoBean.setMsateSys(nSatSys);
			switch(nSatSys){
				case 1:
					iGpsCount++;
					gnssSateInfoBean.setSnr1(dSNR[0]);
					gnssSateInfoBean.setSnr2(dSNR[1]);
					gnssSateInfoBean.setSnr3(dSNR[4]);
					break;
				case 2:
					iGlonassCount++;
					gnssSateInfoBean.setSnr1(dSNR[0]);
					gnssSateInfoBean.setSnr2(dSNR[1]);
					gnssSateInfoBean.setSnr3(dSNR[2]);
					break;
				case 3:
					iGaileoCount++;
					gnssSateInfoBean.setSnr1(dSNR[0]);
					gnssSateInfoBean.setSnr2(dSNR[1]);
					gnssSateInfoBean.setSnr3(dSNR[2]);
					gnssSateInfoBean.setSnr4(dSNR[4]);
					break;
				case 4:
					iBdCount++;
					gnssSateInfoBean.setSnr1(dSNR[0]);
					gnssSateInfoBean.setSnr2(dSNR[1]);
					gnssSateInfoBean.setSnr3(dSNR[2]);
					gnssSateInfoBean.setSnr4(dSNR[4]);
					break;
				case 7:
					iQzssCount++;
					gnssSateInfoBean.setSnr1(dSNR[0]);
					gnssSateInfoBean.setSnr2(dSNR[1]);
					gnssSateInfoBean.setSnr3(0);
					gnssSateInfoBean.setSnr4(dSNR[4]);
					break;
				case 13:
					gnssSateInfoBean.setSnr1(dSNR[0]);
					gnssSateInfoBean.setSnr2(0);
					gnssSateInfoBean.setSnr3(dSNR[4]);
					break;
				default:
					// Marks an unknown system so the entry is left out of the list.
					nSatSys = -1;
					break;
			}
			if(nSatSys != -1){
				gnssSateInfoBeanList.add(gnssSateInfoBean);
			}

		}
		// Totals are pushed and the list is swapped just as in the vector form.
		SouthLocation.GetInstance().setLockGnssCount(iGpsCount,iBdCount,iGlonassCount,iGaileoCount,iQzssCount);
		mGnssSateInfoBeanList = gnssSateInfoBeanList;
	}

	public int getmiSatInView() {
		return mGnssSateInfoBeanList.size();
	}

	//注册
	public int register() {
		// Hands the main decoder to RegisterManage and returns its result code unchanged.
		int nRet = RegisterManage.GetInstance(null).registerCGnssDecoderJava(mGnssDecoderJava);
		return nRet;
	}

	/**
	 * Does nothing unless connected; only Bluetooth with SIC 2.0 forwards the angle, and other
	 * links ignore it.
	 */
	public void setMaskAngle(int wDegree) {
		if(CommanderStatus.SUCCESS != GetConnectedStatus()){
			return ;
		}
		switch(mTopDataIOInterface.GetDataLinkerType())
		{
		case BLUETOOTH:
			if(DeviceParManage.GetInstance().IsSicVersion20())
			{
				DeviceParManage.GetInstance().SetMaskAngle(wDegree);
			}
			break;
		case SERIALPORT:

			break;
		case UNKNOWN:

			break;
		default:
			break;
		}
	}

	/**
	 * 0 when not connected or on an unknown link; serial always reports 5 and Bluetooth reads
	 * DeviceParManage. Reads the field directly, not through the synchronized getter.
	 */
	public int getMaskAngle() {
		if(CommanderStatus.SUCCESS != mConnectedStatus){
			return 0;
		}
		switch(mTopDataIOInterface.GetDataLinkerType())
		{
		case SERIALPORT:
			
			return 5;
		case BLUETOOTH:
			{
				return DeviceParManage.GetInstance().GetMaskAngle();
			}

		case UNKNOWN:
		default:
			return 0;
		}
	}
	
	public void AppendCorsData(byte[] CorsData, int nLen) //内置RTK尝试
	{
		// Feeds the separate RTCM decoder, not the main one; returns early unless useRtcm is true.
		if(mGnssRTCMJava==null||!useRtcm)
		{
			return ;
		}
		mGnssRTCMJava.AppendDataRTCM(CorsData, nLen);
		mGnssRTCMJava.DeGpsDataRTCM();
	}


	/**
	 * Optional hooks on the raw bytes, called from OnIOCallBack; null means no hook.
	 */
	private OnDiffDataCallback onDiffDataCallback = null;

	public void setOnDiffDataCallback(OnDiffDataCallback onDiffDataCallback) {
		this.onDiffDataCallback = onDiffDataCallback;
	}

	private OnDDDataCallback onDDDataCallback = null;

	public void setOnDDDataCallback(OnDDDataCallback onDDDataCallback) {
		this.onDDDataCallback = onDDDataCallback;
	}

	public interface OnDiffDataCallback {
		void onType(int type);


		void OnCallBack(byte[] buff, int nLen);
	}

	public interface OnDDDataCallback{
		void OnCallBack(byte[] buff, int nLen);
	}
}
