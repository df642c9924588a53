/*
 * Selects a receiver data link, connects over it, and turns the received byte stream into
 * positions, reference-station data and satellite lists. Callers get the singleton, call
 * GetAvailableLikner, pick a link with SetSelectedDataLikner, pick a device, then call Connect.
 * Each chunk of received bytes passes through TopIOListener to the raw listeners and into the main
 * decoder. The decoder's enhanced-solution callback updates a reused Location, the station data,
 * the satellite list and the shared location singleton, then notifies the location listener. The
 * connection status, the RTCM projection and the reference station ID are static, so they are
 * shared by every caller.
 */
package com.garnovex.gnss.topdevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.coordtransform.CCoordinateSystemManage;
import com.garnovex.gnss.customs.ProgramConfigGNSS;
import com.garnovex.gnss.devicepar.DeviceParManage;
import com.garnovex.gnss.devicepar.FunctionEnablePar;
import com.garnovex.gnss.devicepar.PasiceSICCommand;
import com.garnovex.gnss.glue.MainUINotify;
import com.garnovex.gnss.network.CorsClientManage;
import com.garnovex.gnss.topdevice.ConnectListener.CommanderStatus;
import com.garnovex.gnss.topdevice.TopDataIOFactory.DataLinkerType;
import com.garnovex.location.SouthLocation;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.southdecodegnss.CGnssDecoderJava;
import com.garnovex.southdecodegnss.GnssOutputListener;
import com.garnovex.southdecodegnss.MapEnhancedSolPositionSatDef;
import com.garnovex.southdecodegnss._BSIData;
import com.garnovex.southdecodegnss._EnhancedSolPosition;
import com.garnovex.southdecodegnss._EnhancedSolPositionSatDef;
import com.garnovex.southdecodegnss._NMEA0183Data;
import com.garnovex.southdecodegnss._PSTData;
import com.garnovex.southdecodegnss._RegisterNetCode;
import com.garnovex.southdecodegnss._Rtcm30Station;
import com.garnovex.southdecodegnss._Rtcm_Projection;
import com.garnovex.southdecodegnss._SatelliteSV;
import com.garnovex.southdecodegnss.zGPST;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class TopDeviceManage {
	/**
	 * Decoder for the receiver's own stream. TopIOListener feeds it, and it is the one that gets
	 * gnssOutputListener.
	 */
	private CGnssDecoderJava mGnssDecoderJava = null;
	/**
	 * Second decoder, fed only by AppendCorsData. No output listener is attached to it here.
	 */
	private CGnssDecoderJava mGnssRTCMJava = null;

	/**
	 * Raw base station ID from the last enhanced solution, returned as-is by getRefStationID.
	 * mStationData holds the same ID parsed to a long.
	 */
	private  String strStationID = "";
	private  GnssRefStationData mStationData = new GnssRefStationData();
	/**
	 * Volatile so the unlocked first check in GetInstance sees a completed assignment made by
	 * another thread.
	 */
	private static volatile TopDeviceManage mTopDevice = null;
	/**
	 * Static and written only when WGS84.sys loads. The solution callback converts with
	 * ProjectManage's transform, not this one.
	 */
	protected  static CCoordTransform cCoordTransform;

	/**
	 * Never edited in place. parseSateInfo swaps in a whole new list, so readers see either the
	 * old list or the new one.
	 */
	private volatile List<GnssSateInfoBean> mGnssSateInfoBeanList = new ArrayList<>();
	private _PSTData pstData = null;

	/**
	 * Null until GetAvailableLikner runs. While it is null, both SetSelectedDataLikner overloads
	 * return false.
	 */
	private DataLinkerType[] mAvailableLinkerTypes = null;
	private long corsTime=SystemClock.elapsedRealtime();

	private Context mContext = null;
	/**
	 * True right after LOCAL is selected. For other links it stays false until SetSelectedDevice
	 * reports success.
	 */
	private boolean mbConnectable = false;
	/**
	 * Starts as FAIL. The connect callback, setmConnectListener and setConnectedStatus change it,
	 * and Disconnect sets it back to FAIL.
	 */
	private static ConnectListener.CommanderStatus mConnectedStatus = ConnectListener.CommanderStatus.FAIL;
	/**
	 * One Location object is changed in place on every solution and handed to the location
	 * singleton each time.
	 */
	private Location mlocation = new Location(LocationManager.GPS_PROVIDER);
	private static _Rtcm_Projection m_Rtcm_Projection = new _Rtcm_Projection();
	private int stationID = -1;
	/**
	 * Reset to -1 by each Connect call. getChangeStationID returns it.
	 */
	private static int nRefStationID = -1;
	private TopDataIOInterface mTopDataIOInterface = null;
	private ReceiverListener mReceiverIOListener = null;
	/**
	 * While false, AppendCorsData decodes nothing and Disconnect leaves the RTCM projection alone.
	 */
	private boolean useRtcm = false;


	private _BSIData mBSIData = null;
	private int mYear;
	private int mMonth;
	private int mDay;
	private Calendar calendar=Calendar.getInstance();

	private Location last_Location=null;
	private double []mInput_Value= new double[3];
	private double []mReturn_Value= new double[30];

	private boolean bHaveProj = false;
	private byte[] nmeaData = new byte[256];

	/**
	 * Keeps only the application context. A null context leaves mContext null, so isGpsEnable
	 * returns true and the default connect branch skips the telephony lookup.
	 */
	private TopDeviceManage(Context context)
	{
		if (context != null) {
			mContext = context.getApplicationContext();
		}
	}

	/**
	 * Only the context from the first call is kept; later calls get the existing instance whatever
	 * they pass.
	 */
	public static TopDeviceManage GetInstance(Context context)
	{
		if( mTopDevice == null)
		{
			synchronized( TopDeviceManage.class )
			{
				if( mTopDevice == null)
				{
					mTopDevice = new TopDeviceManage(context);
					mTopDevice.mGnssDecoderJava = new CGnssDecoderJava();
					mTopDevice.mGnssRTCMJava = new CGnssDecoderJava();
					byte[] bytPsxPassword =new byte[20];
					bytPsxPassword[0] = 0;
					bytPsxPassword[5] = 0;
					mTopDevice.mGnssDecoderJava.SetPsxPassword(bytPsxPassword , 99);
					// The WGS84.sys file in the project's coordinate-system directory supplies the
					// destination ellipsoid and seven parameters. If loading fails,
					// cCoordTransform keeps its previous value, which is null on first creation.
					String coordsysFilePath = ProjectManage.GetInstance().GetCoordSysDataDirectory();
					String sCoordsysFilePath = coordsysFilePath + "/WGS84.sys" ;
					if( sCoordsysFilePath != null)
					{
						CCoordinateSystemManage coordsysManage = new CCoordinateSystemManage();
						if(coordsysManage.LoadformFile(sCoordsysFilePath))
						{
							mTopDevice.cCoordTransform = new CCoordTransform();
							mTopDevice.cCoordTransform.SetDestEllipsoidPar(coordsysManage.GetCoordinateSystemPar().getEllipPar());
							mTopDevice.cCoordTransform.SetSevenPar(coordsysManage.GetCoordinateSystemPar().getSevenPar());
						}
					}
				}
			}
		}
		return mTopDevice;
	}

	/**
	 * Holds a single listener, so registering again replaces the previous one. It receives raw
	 * bytes before they are decoded.
	 */
	public  void RegReceiverListener(ReceiverListener rIListener)
	{
		mReceiverIOListener = rIListener;
	}

	public void UnReceiverListener() {
		mReceiverIOListener = null;

	}

	/**
	 * Receives each raw chunk after the main decoder has been fed it.
	 */
	private  OnDDDataCallback onDDDataCallback=null;
	public interface OnDDDataCallback{
		void OnCallBack(byte[] cmdByte, int iCurLength);

	}
	public void setOnDDDataCallback(OnDDDataCallback onDDDataCallback) {
		this.onDDDataCallback = onDDDataCallback;
	}

	/**
	 * Attached to the main decoder by SetSelectedDataLikner and setConnectedStatus. Of its
	 * callbacks, only the enhanced-solution one updates state.
	 */
	private final GnssOutputListener gnssOutputListener = new GnssOutputListener() {
		@Override
		public void OnGnssLocationCallBack(_NMEA0183Data p_NMEA0183Data) {

		}

		@Override
		public void OnRegisterCallBack(_RegisterNetCode registerNetCode) {
			registerNetCode.getDOC();
			registerNetCode.getMode();
			registerNetCode.getPrompt();
		}


		@Override
		public void OnGnssStationCallBack(_Rtcm30Station rtcm30Station) {

		}

		@Override
		public void OnGnssEnhancedSolCallBack(zGPST tzgpst, _EnhancedSolPosition enhancedSolPosition) {
			Log.d("OnGnssEnhanced", "============================");

			// Order matters: base station first, then the solution status, then the rover
			// position, plane coordinates, accuracy, satellites, and finally the listener.
			strStationID = enhancedSolPosition.getM_BaseStationID();
			double dBaseX = enhancedSolPosition.getM_BaseStationX();
			double dBaseY = enhancedSolPosition.getM_BaseStationY();
			double dBaseZ = enhancedSolPosition.getM_BaseStationZ();
			int iBaseHealth = enhancedSolPosition.getM_BaseStationHealth();
			int iBaseStatus = enhancedSolPosition.getM_BaseStationStatus();
			int iBaseType = enhancedSolPosition.getM_BaseStationType();

			//定位解状态
			int m_solution_state = enhancedSolPosition.getM_GarnoVex_Pos_type();
			double m_pdop = enhancedSolPosition.getM_Pdop();
			double m_hvdop = enhancedSolPosition.getM_Hdop();
			double m_vdop = enhancedSolPosition.getM_Vdop();

			double m_vrms = enhancedSolPosition.getM_Vrms();
			double m_hrms;
			// The sigma values are used only when vrms equals 999999.0 and pdop is not 5.0.
			// Horizontal accuracy is the root-sum-square of the north and east sigmas: N 0.03 and
			// E 0.04 give 0.05. Otherwise hrms becomes 999999.0, and that value is stored as the
			// Location accuracy.
			if( m_vrms == 999999.0 && m_pdop != 5.0)
			{
				m_vrms = enhancedSolPosition.getM_SigmanU();
				m_hrms = Math.sqrt( Math.pow(enhancedSolPosition.getM_SigmanN(),2) + Math.pow(enhancedSolPosition.getM_SigmanE(),2));
			}
			else
			{
				m_hrms = 999999.0;
			}
			double dECEF_x = enhancedSolPosition.getM_X();
			double dECEF_y = enhancedSolPosition.getM_Y();
			double dECEF_z = enhancedSolPosition.getM_Z();

			//解析参考站信息
			double[] latitude = new double[1];
			double[] longtude = new double[1];
			double[] altitude = new double[1];
			ProjectManage.GetInstance().getCoordTransform().XYZtoBLH(dBaseX,dBaseY,dBaseZ,latitude,longtude,altitude);
			// A new station object replaces the old reference on every solution. An ID that is
			// empty or not numeric is stored as 0.
			mStationData = new GnssRefStationData(getBaseID(strStationID), latitude[0], longtude[0], altitude[0], iBaseHealth, iBaseStatus, iBaseType);

			SouthLocation.GetInstance().setBaseLatitude(latitude[0]);
			SouthLocation.GetInstance().setBaseLongitude(longtude[0]);
			SouthLocation.GetInstance().setBaseAltitudep(altitude[0]);
			// The status is stored before the UI event so that getCurSolutionState, called inside
			// it, returns the new value.
			SouthLocation.GetInstance().setStatus(getSolutionStatus(m_solution_state));
			MainUINotify.eventGnssSolutionState(getCurSolutionState());
			//处理移动站数据
			ProjectManage.GetInstance().getCoordTransform().XYZtoBLH(dECEF_x,dECEF_y,dECEF_z,latitude,longtude,altitude);
			mlocation.setLatitude(latitude[0]);
			mlocation.setLongitude(longtude[0]);
			mlocation.setAltitude(altitude[0]);

			// After this call the arrays hold north, east and height, despite their names.
			ProjectManage.GetInstance().getCoordTransform().XYZtoxyh(dECEF_x,dECEF_y,dECEF_z,latitude,longtude,altitude);
			SouthLocation.GetInstance().setNorth(latitude[0]);
			SouthLocation.GetInstance().setEast(longtude[0]);
			SouthLocation.GetInstance().setHight(altitude[0]);

			mlocation.setAccuracy((float)m_hrms);
			mlocation.setSpeed((float)enhancedSolPosition.getM_Velocity());
			mlocation.setTime(getTime(tzgpst));

			SouthLocation.GetInstance().setAgeOfDiff((int) enhancedSolPosition.getM_Diff_age());

			SouthLocation.GetInstance().setAccuracyInfo(m_vrms,m_pdop,m_hvdop,m_vdop);

			// Satellites are rebuilt before setLocation and the listener run, so both see the list
			// and lock counts that belong to this solution.
			parseSateInfo(enhancedSolPosition.getM_EnhancedSolPositionSat());

			SouthLocation.GetInstance().setLocation(mlocation);
			if (onLocationListener!=null)
				onLocationListener.onLocationChanged();
		}


		// Maps 10–19 to 1, 20–29 to 2, 50–59 to 3 and 40–49 to 4. Anything else, such as 5 or 35,
		// maps to 0. For example, 52 gives 3. The ranges do not overlap, so the order of the
		// checks does not change the result.
		private int getSolutionStatus(int posType)
		{
			int iPosresultType = 0;
			if(posType >= 10 && posType <= 19)
			{
				iPosresultType = 1;
			}

			if (posType >= 20 && posType <= 29)
			{
				iPosresultType = 2;
			}

			if (posType >= 50 && posType <= 59)
			{
				iPosresultType = 3;
			}

			if (posType >= 40 && posType <= 49)
			{
				iPosresultType = 4;
			}

			return iPosresultType;
		}

		// Null or empty input gives 0. Any parse failure also gives 0, including non-digits or a
		// value too large for a long. "0123" gives 123.
		private long getBaseID(String BaseID)
		{
			if(TextUtils.isEmpty(BaseID))
			{
				return 0L;
			}else
			{
				try
				{
					return Long.parseLong(BaseID);
				}catch (Exception e)
				{
					return 0L;
				}
			}
		}

		// Takes 18 from the whole seconds, dropping any fraction, and borrows a minute when the
		// result goes negative. Minute 30, second 10 becomes 29:52. Calendar is lenient, so minute
		// 0, second 5 becomes minute -1, second 47, which rolls back to 59:47 of the previous
		// hour. The month is decremented because Calendar months start at 0.
		private long  getTime(zGPST tzgpst)
		{
			Calendar rightNow = Calendar.getInstance();
			int nSubTime = (int)tzgpst.getSecond()-18;
			if(nSubTime < 0)
			{
				nSubTime+=60;
				rightNow.set(tzgpst.getYear(), tzgpst.getMonth()-1, tzgpst.getDay(), tzgpst.getHour(),tzgpst.getMin()-1 , nSubTime);
			}else
			{
				rightNow.set(tzgpst.getYear(), tzgpst.getMonth()-1, tzgpst.getDay(), tzgpst.getHour(),tzgpst.getMin(), nSubTime);
			}
			rightNow.set(Calendar.MILLISECOND, 0);
			long  time=rightNow.getTime().getTime();

			// The default zone's raw offset and the daylight saving offset in force at that time
			// are added on top of the Calendar result.
			TimeZone tz = TimeZone.getDefault();
			time+=tz.getRawOffset()+rightNow.get(Calendar.DST_OFFSET);
			return time;

		}

	};

	/**
	 * Hands the main decoder to RegisterManage and returns its result code unchanged.
	 */
	public int	register() {
		int iReturn = RegisterManage.GetInstance(null).registerCGnssDecoderJava(mGnssDecoderJava);
		return iReturn;
	}

	/**
	 * Rebuilds the satellite list from scratch for each solution into a new list, which then
	 * replaces the published one, so a list already returned by getGnssSateInfoBeanList is never
	 * changed.
	 */
	private void parseSateInfo(MapEnhancedSolPositionSatDef mapEnhancedSolPositionSatDef) {
		List<GnssSateInfoBean> gnssSateInfoBeanList = new ArrayList<>();
		int iLockGpsCount = 0;
		int iLockBdCount = 0;
		int iLockGlonassCount = 0;
		int iLockGaileoCount = 0;
		int iLockQzssCount = 0;
		for (Map.Entry<Integer, _EnhancedSolPositionSatDef> entry : mapEnhancedSolPositionSatDef.entrySet()) {
			int key = entry.getKey();
			_EnhancedSolPositionSatDef value = entry.getValue();
			// The map key combines system and satellite number. SVConvertTOm_SV splits it into a
			// PRN and a system code.
			int satWithSys = key;
			GnssSateInfoBean gnssSateInfoBean = new GnssSateInfoBean();
			gnssSateInfoBean.setElevation(value.getM_Elev());
			gnssSateInfoBean.setAzimuth(value.getM_Az());

			//卫星状态判断
			short sStatus = value.getM_Status()[0];

			// Keeps only bit value 2, so the stored status is 0 or 2, not 0 or 1.
			gnssSateInfoBean.setStatus( sStatus & 2);

			_SatelliteSV sv = new _SatelliteSV();
			mGnssDecoderJava.SVConvertTOm_SV(satWithSys, sv);

			//卫星编号
			int prn = sv.getM_SystemSV();
			gnssSateInfoBean.setSystemPrn(prn);

			//卫星信噪比
			double[] snr = value.getM_SNR();
			short chWithSys = sv.getM_SatelliteSystem();
			gnssSateInfoBean.setMsateSys(chWithSys);
			// System codes 1, 2, 3, 4 and 14 each add to a lock counter. Code 13 gets SNRs but is
			// counted nowhere. Any other code is still added to the list, but with no SNR set. The
			// snr array must have at least five entries for the listed codes.
			switch (chWithSys)
			{
				case 1:  {
					iLockGpsCount++;
					gnssSateInfoBean.setSnr1(snr[0]);
					gnssSateInfoBean.setSnr2(snr[1]);
					gnssSateInfoBean.setSnr3(snr[4]);
					break;
				}
				case 2: {
					iLockBdCount++;
					gnssSateInfoBean.setSnr1(snr[0]);
					gnssSateInfoBean.setSnr2(snr[1]);
					gnssSateInfoBean.setSnr3(snr[2]);
					break;
				}
				case 3: {
					iLockGaileoCount++;
					gnssSateInfoBean.setSnr1(snr[0]);
					gnssSateInfoBean.setSnr2(snr[1]);
					gnssSateInfoBean.setSnr3(snr[2]);
					gnssSateInfoBean.setSnr4(snr[4]);
					break;
				}
				case 4: {
					iLockGlonassCount++;
					gnssSateInfoBean.setSnr1(snr[0]);
					gnssSateInfoBean.setSnr2(snr[1]);
					gnssSateInfoBean.setSnr3(snr[2]);
					gnssSateInfoBean.setSnr4(snr[4]);
					break;
				}
				case 13: {
					gnssSateInfoBean.setSnr1(snr[0]);
					gnssSateInfoBean.setSnr2(0.0);
					gnssSateInfoBean.setSnr3(snr[4]);
					break;
				}
				case 14: {
					iLockQzssCount++;
					gnssSateInfoBean.setSnr1(snr[0]);
					gnssSateInfoBean.setSnr2(snr[1]);
					gnssSateInfoBean.setSnr3(0.0);
					gnssSateInfoBean.setSnr4(snr[4]);
					break;
				}
				default:
					break;
			}
			gnssSateInfoBeanList.add(gnssSateInfoBean);
		}
		// Called once after the loop with the final totals, so an empty map resets them to zero.
		SouthLocation.GetInstance().setLockGnssCount(iLockGpsCount,iLockGlonassCount,iLockBdCount,iLockGaileoCount,iLockQzssCount);
		mGnssSateInfoBeanList = gnssSateInfoBeanList;
	}

	/**
	 * 重置转换
	 */
	public void re_Rtcm_Projection(){
		// Swaps the shared static projection for a fresh one, so every caller sees the reset.
		// Disconnect calls it only while useRtcm is set.
		m_Rtcm_Projection=new _Rtcm_Projection();
	}

	public int getChangeStationID() {
		return nRefStationID;
	}

	/**
	 * Despite its name, this sets the shared connection status; no listener is registered.
	 */
	public void setmConnectListener(ConnectListener.CommanderStatus mConnectedStatus) {
		TopDeviceManage.mConnectedStatus = mConnectedStatus;
	}

	/**
	 * Each call appends the chunk and then runs the decoder over what is buffered. It does nothing
	 * while useRtcm is false or the RTCM decoder is missing.
	 */
	public void AppendCorsData(byte[] bData,int ilLength){

		if(mGnssRTCMJava !=null && useRtcm){
			mGnssRTCMJava.JavaAppendData(bData, ilLength);
			mGnssRTCMJava.JavaDeGpsData();
		}
	}

	/**
	 * Checks the secure setting listing allowed location providers. With no context it reports
	 * true.
	 */
	public boolean isGpsEnable() {
		if (mContext != null)
		return Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED).contains("gps");
		else
			return true;
	}


	/**
	 * Built once in a fixed order and the same array is returned each time.
	 * SetSelectedDataLikner(int) indexes into it, so index 2 means WIFI.
	 */
	public DataLinkerType[] GetAvailableLikner(){
		if( mAvailableLinkerTypes == null){
			mAvailableLinkerTypes = new DataLinkerType[6];
			mAvailableLinkerTypes[0] = DataLinkerType.LOCAL;
			mAvailableLinkerTypes[1] = DataLinkerType.BLUETOOTH;
			mAvailableLinkerTypes[2] = DataLinkerType.WIFI;
			mAvailableLinkerTypes[3] = DataLinkerType.SERIALPORT;
			mAvailableLinkerTypes[4] = DataLinkerType.CLOUD;
			mAvailableLinkerTypes[5] = DataLinkerType.DEMO;


		}
		return mAvailableLinkerTypes;
	}

	public boolean SetSelectedDataLikner(int index)
	{
		if (mAvailableLinkerTypes == null)
		{
			return false;
		}

		// Rejects an out-of-range index, such as 6 or -1, without changing the current link.
		if (index < 0 || index >= mAvailableLinkerTypes.length)
		{
			return false;
		}

		return SetSelectedDataLikner(mAvailableLinkerTypes[index]);
	}

	/**
	 * A type missing from the available list returns false. If the current link already has this
	 * type it returns true and nothing is recreated. Otherwise the old link only loses its IO
	 * listener and a new one comes from the factory. Both listeners are then attached, and the
	 * CORS diff interface and NMEA decoding are set for the type.
	 */
	public boolean SetSelectedDataLikner(DataLinkerType type){
		if (mAvailableLinkerTypes == null)
			return false;
		boolean fFound = false;
		for (DataLinkerType dataLinkerType : mAvailableLinkerTypes) {
			if (type == dataLinkerType) {
				fFound = true;
				break;
			}
		}
		if (fFound == false)
			return false;

		if (mTopDataIOInterface != null) {
			if (mTopDataIOInterface.GetDataLinkerType() == type) {
				return true;
			}
		}

		if (mTopDataIOInterface != null) {
			mTopDataIOInterface.UnRegIOListener();
		}
		mTopDataIOInterface = TopDataIOFactory.CreateDataLiner(type,mContext);

		// A local link needs no device choice. Every other type must go through SetSelectedDevice
		// before it counts as connectable.
		switch (type) {
			case LOCAL:
				mbConnectable = true;
				break;
			default:
				mbConnectable = false;
				break;
		}

		mGnssDecoderJava.setGnssOutputListener(gnssOutputListener);
		mTopDataIOInterface.RegIOListener(mTopIOListener);

		// LOCAL and SERIALPORT share one NMEA decoder setting; Bluetooth, Wi-Fi and cloud share
		// another. DEMO sets only the diff interface, and a type not listed clears it to null.
		switch (type)
		{
			case LOCAL:
			case SERIALPORT:
				CorsClientManage.GetInstance().SetDiffIOInterface(mTopDataIOInterface);
				mGnssDecoderJava.SetDecoderNmea0183(1,10);
				break;
			case BLUETOOTH:
			case WIFI:
			case CLOUD:
				CorsClientManage.GetInstance().SetDiffIOInterface(mTopDataIOInterface);
				mGnssDecoderJava.SetDecoderNmea0183(1,98);
				break;
			case DEMO:
				CorsClientManage.GetInstance().SetDiffIOInterface(mTopDataIOInterface);
				break;
			default:
				CorsClientManage.GetInstance().SetDiffIOInterface(null);
				break;
		}
		if( mTopDataIOInterface != null)
			return true;
		return false;
	}

	/**
	 * Returns UNKNOWN when no link is selected or the link reports no type, so callers never get
	 * null.
	 */
	public synchronized DataLinkerType GetSelectedDataLinker(){
		if (mTopDataIOInterface == null || mTopDataIOInterface.GetDataLinkerType() == null) {
			return DataLinkerType.UNKNOWN;
		}
		return mTopDataIOInterface.GetDataLinkerType();
	}

	public String[] GetAvailableDevices(){
		if (mTopDataIOInterface == null)
			return null;
		else
			return mTopDataIOInterface.GetAvailableDevices();
	}


	public boolean SetSelectedDevice(String strDeviceName){
		if (mTopDataIOInterface == null) {
			return false;
		}
		// The result overwrites mbConnectable, so a failed choice makes IsConnectAble false even
		// for a local link.
		mbConnectable = mTopDataIOInterface.SetSelectedDevice(strDeviceName);
		return mbConnectable;
	}

	public boolean SetSelectedDevice(int iSelectPosition) {
		if (mTopDataIOInterface == null)
			return false;

		mbConnectable = mTopDataIOInterface.SetSelectedDevice(iSelectPosition);
		return mbConnectable;
	}

	public int GetSelectedDeviceItem(){
		if (mTopDataIOInterface != null)
			return mTopDataIOInterface.GetSelectedDeviceItem();
		else
			return -1;
	}

	public String GetSelectedDevice(){
		if (mTopDataIOInterface != null)
			return mTopDataIOInterface.GetSelectedDeviceName();
		else
			return null;
	}



	public boolean IsConnectAble(){
		return mbConnectable;
	}

	public synchronized ConnectListener.CommanderStatus GetConnectedStatus(){
		return mConnectedStatus;
	}
	/**
	 * Registered by Connect. On success it records SUCCESS, reads the machine ID and runs the
	 * setup for the selected link type. The UI is notified before the status field changes.
	 */
	private ConnectListener mConnectListener = new ConnectListener() {
		@SuppressLint("MissingPermission")
		@Override
		public void OnConnectStatusCallBack(boolean fConnected) {
			MainUINotify.eventDeviceConnectResult(fConnected, "");
			if( fConnected)
			{
				 mConnectedStatus = CommanderStatus.SUCCESS;
				 String strDeviceID = RegisterManage.GetInstance(null).getMachineID();
				 switch(GetSelectedDataLinker()){
					 case LOCAL:
						 DeviceParManage.GetInstance().SetCurrentEquipment(strDeviceID);

						 FunctionEnablePar.bDatalinkEnable = true;
						 // Only IDs that do not start with "A80" get the fixed available-datalink
						 // reply parsed locally and the configured current datalink restored.
						 if (strDeviceID.indexOf("A80") != 0)
						 {
							 DeviceParManage.GetInstance().ParseSicBackCommand("@SIC,,GET,DEVICE.AVAILABLE_DATALINK,OK,NO_DATALINK|BLUETOOTH|UHF|SBAS");
							 DeviceParManage.GetInstance().SetCurDataLink(ProgramConfigGNSS.GetInstance(null).GetCurDataLink());
						 }

						 break;
					 case SERIALPORT:
					 {
						 FunctionEnablePar.bDatalinkEnable = true;
						 GnssCommandTrimble.GetInitializeCommand();
						 // Both lines go out as one string. HexCommandtoByte passes it through
						 // unchanged because the character at index 2 is 'i', not a space.
						 String strAutoOuputCommand = "#sic,,set,gnss.nmea.ref,1\r\n" + "#sic,,set,gnss.nmea.rmc,1\r\n";
						 SendCommand(strAutoOuputCommand);
						 DeviceParManage.GetInstance().SetCurrentEquipment(strDeviceID);
						 DeviceParManage.GetInstance().ParseSicBackCommand("@SIC,,GET,DEVICE.AVAILABLE_DATALINK,OK,|||EXT|UHF");
						 DeviceParManage.GetInstance().SetCurDataLink(ProgramConfigGNSS.GetInstance(null).GetCurDataLink());
						 DeviceParManage.GetInstance().InitDevice();
					 }
					 break;
					case BLUETOOTH:
					case WIFI:
					{
						DeviceParManage.GetInstance().InitDevice();
					}
					break;
					 case CLOUD:
					 { 
						String strDeviceName = ProgramConfigGNSS.GetInstance(null).getDevicesName();
						String sToken = ProgramConfigGNSS.GetInstance(null).getToken();
						String sLoingUser = ProgramConfigGNSS.GetInstance(null).getLoginUser();
						// The device name, token and login user are sent as a JSON line before the
						// device is initialised.
						String strOutput = "{\"identify_code\":\"" + strDeviceName + "\",\"token\":\"" + sToken + "\",\"user_name\":\"" + sLoingUser + "\"}\r\n" ;

						SendCommand(strOutput);
						DeviceParManage.GetInstance().InitDevice();
					 }
					 break;

					 // Reading the telephony device ID needs phone permission at runtime. The
					 // annotation only silences lint. Without it, or without a context, the machine
					 // ID is used.
					 default:
						 String strEquipmentID = strDeviceID;
						 if (mContext != null) {
							 try {
								 TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
								 strEquipmentID = tm.getDeviceId();
							 } catch (SecurityException e) {
								 e.printStackTrace();
							 }
						 }
						 DeviceParManage.GetInstance().SetCurrentEquipment(strEquipmentID);
						 break;
				 }
			}else
			{
				 // A failed connection changes only the status, apart from the UI event already
				 // sent.
				 mConnectedStatus = CommanderStatus.FAIL;
			}
		}

		// Sets FAIL, reports the drop, then runs Disconnect(false). That sends a second disconnect
		// event and resets the location.
		@Override
		public void OnDisConnectCallBack() {
			mConnectedStatus = CommanderStatus.FAIL;
			MainUINotify.eventDeviceConnectResult(false, "");
            Disconnect(false);
		}
	};

	/**
	 * The connect listener is registered before Connect so the result callback has a receiver. A
	 * return of true means the request was issued; the outcome arrives later through
	 * OnConnectStatusCallBack.
	 */
	public boolean Connect() {
		if (mTopDataIOInterface == null) {
			return false;
		}
		mTopDataIOInterface.RegConnectListener(mConnectListener);
		stationID=-1;
		nRefStationID=-1;
		mTopDataIOInterface.Connect();
		return true;
	}

	/**
	 * Reports the disconnect, clears the status and location, resets the projection only when RTCM
	 * is in use, and forgets the station ID and projection flag. Returns false only when no link
	 * is selected.
	 */
	public boolean Disconnect(boolean isCloud) {
		if (mTopDataIOInterface == null)
			return false;
		mTopDataIOInterface.DisConnect();
		MainUINotify.eventDeviceDisConnectResult(isCloud);
		mConnectedStatus = CommanderStatus.FAIL;
		SouthLocation.reSetLocaltion();
		//清空初始化坐标数据
		if(useRtcm){
			re_Rtcm_Projection();
		}

		stationID=-1;
		bHaveProj=false;
		return true;
	}

	/**
	 * Sends the bytes exactly as given, with no hex-text conversion.
	 */
	public boolean SendCommand(int iLength, byte[] bCommand){
		return mTopDataIOInterface.SendData(iLength, bCommand);
	}

	/**
	 * Null or empty text, or hex text that fails to parse, returns false without sending anything.
	 */
	public boolean SendCommand(String command) {
		if ((mTopDataIOInterface == null)||(TextUtils.isEmpty(command))) {
			return false;
		}
		byte[] bytSend = HexCommandtoByte(command.getBytes());
		if (bytSend == null) {
			return false;
		}
		return mTopDataIOInterface.SendData(bytSend.length, bytSend);
	}

	/**
	 * Input counts as hex text only if it is at least 10 bytes long with spaces at indexes 2, 5
	 * and 8; anything else comes back unchanged. Trailing CR, LF and spaces are trimmed, and fewer
	 * than 8 bytes left gives null. "AA 55 01 02\r\n" trims to 11 bytes and yields 0xAA 0x55 0x01
	 * 0x02. A double space creates an empty token and therefore null.
	 */
	public byte[] HexCommandtoByte(byte[] bytCommand){
		if (bytCommand == null)
			return null;
		int iLen = bytCommand.length;
		if(iLen < 10 || (bytCommand[2] != ' ') || (bytCommand[5] != ' ') || (bytCommand[8] != ' ') )
			return bytCommand;
		// The loop stops at 8 bytes, so anything shorter is caught by the check below.
		while(iLen >= 8)
		{
			if (bytCommand[iLen - 1] == '\n')
			{
				iLen--;
			}else if (bytCommand[iLen - 1] == '\r')
			{
				iLen --;
			}else if (bytCommand[iLen - 1] == ' ')
			{
				iLen--;
			}
			else
			{
				break;
			}
		}

		if (iLen < 8)
		{
			return null;
		}

		String strCommand = new String(bytCommand,0,iLen);
		String [] strSubCommand = strCommand.split(" ");
		byte bytSend[] = new byte[strSubCommand.length];
		for(int i = 0; i < strSubCommand.length; i++)
		{
			// Each token must be exactly two characters; "A" or "ABC" rejects the whole command.
			if (strSubCommand[i].length() != 2)
				return null;
			try
			{
				bytSend[i] = ((Integer)Integer.parseInt(strSubCommand[i],16)).byteValue();

			} catch (Exception e)
			{
				return null;
			}
		}
		return bytSend;
	}


	/**
	 * Does nothing unless connected. The serial link sends a text command from its helper.
	 * Bluetooth and Wi-Fi go through DeviceParManage, but only when IsSicVersion20 is true. Other
	 * link types are ignored.
	 */
	public void setMaskAngle(int iMaskAngle){
		if (CommanderStatus.SUCCESS == GetConnectedStatus()){
			String strCommand = null;
			switch(mTopDataIOInterface.GetDataLinkerType()) {
			case SERIALPORT:
				strCommand = GnssCommandTrimble.GetSetMaskAngleCommand(iMaskAngle);
				SendCommand(strCommand);
				break;
			case BLUETOOTH:
			case WIFI:
				if( DeviceParManage.GetInstance().IsSicVersion20()){
					DeviceParManage.GetInstance().SetMaskAngle(iMaskAngle);
				}
				break;
			}
		}
	}

	/**
	 * Returns 0 when not connected or for other link types. The serial link always reports 5, and
	 * Bluetooth and Wi-Fi read the value from DeviceParManage.
	 */
	public int getMaskAngle(){
		int iMaskAngle = 0;
		if (CommanderStatus.SUCCESS == mConnectedStatus){
			switch(mTopDataIOInterface.GetDataLinkerType()) {
				case SERIALPORT:
					iMaskAngle = 5;
					break;
				case BLUETOOTH:
				case WIFI:
					iMaskAngle = DeviceParManage.GetInstance().GetMaskAngle();
			}
		}
		return iMaskAngle;
	}

	/**
	 * Created lazily on first request; later calls return the same object.
	 */
	public _PSTData getPstData() {
		if (pstData == null){
			pstData = new _PSTData();
		}
		return pstData;
	}

	public float getBearing() {
		return mlocation.getBearing();
	}

	/**
	 * Also reattaches the output listener to the main decoder, so solution callbacks resume.
	 */
	public void setConnectedStatus(ConnectListener.CommanderStatus connectedStatus) {
		mConnectedStatus = connectedStatus;
		mGnssDecoderJava.setGnssOutputListener(gnssOutputListener);
	}

	public  TopIOListener getTopIOListener() {
		return mTopIOListener;
	}
	private  TopIOListener mTopIOListener = new TopIOListener();
	/**
	 * Per chunk, in this order: the raw receiver listener, the diff callback, the main decoder,
	 * the DD callback, then the SIC parser. Only the first iLength bytes are valid; every callback
	 * gets the whole array plus the length.
	 */
	public class TopIOListener extends TopDataIOListener {
		@Override
		public void OnIOCallBack(int iLength, final byte[] bytRecData) {
			// A length of 0 or less, or one larger than the buffer, drops the chunk before any
			// listener sees it.
			if( iLength <= 0 || iLength > bytRecData.length)
				return;
			if (mReceiverIOListener != null) {
				mReceiverIOListener.OnReceiverCallBack(iLength , bytRecData);
			}

			//差分数据
			if (onDiffDataCallback != null)
				onDiffDataCallback.OnCallBack(bytRecData, iLength);
			if (mGnssDecoderJava != null){
				mGnssDecoderJava.JavaAppendData(bytRecData,iLength);
				mGnssDecoderJava.JavaDeGpsData();
			}

			if (onDDDataCallback != null)
				onDDDataCallback.OnCallBack(bytRecData, iLength);
			// A parser exception is caught and printed, so it does not escape OnIOCallBack.
			try {
				PasiceSICCommand.getInstance().Pasice(bytRecData,0,iLength);
			}catch (Exception e){
				e.printStackTrace();
			}


		}
	}




	public   void setOnDiffDataCallback(OnDiffDataCallback onDiffDataCallback) {
		this.onDiffDataCallback = onDiffDataCallback;
	}

	private  OnDiffDataCallback onDiffDataCallback=null;
	public interface OnDiffDataCallback{
		void OnCallBack(byte[] cmdByte, int iCurLength);
		void onType(int iCurLength);
	}

	/**
	 * Counts every entry of the last solution's satellite list, whatever its system or status;
	 * getiSatInView and getiSatInLock return the same count.
	 */
	public int getmiSatInView() {
		return mGnssSateInfoBeanList.size();
	}
	public GnssRefStationData getRefStationData() {
		return mStationData;
	}

	public List<GnssSateInfoBean> getGnssSateInfoBeanList() {
		return mGnssSateInfoBeanList;
	}

	public String getCurSolutionState() {
		return SouthLocation.GetInstance().getStatus();
	}

	public int getiGpsInLock() {
		return SouthLocation.GetInstance().getLockGpsCount();
	}

	public int getiBdInLock() {
		return SouthLocation.GetInstance().getLockBdCount();
	}

	public int getiGlonassInLock() {
		return SouthLocation.GetInstance().getLockGlonassCount();
	}

	public int getiGaileoInLock() {
		return SouthLocation.GetInstance().getGaileoGnssCount();
	}

	public int getiQzssInLock(){
		return SouthLocation.GetInstance().getLockQzssCount();
	}

	public int getiSatInView() {
		return mGnssSateInfoBeanList.size();
	}

	public int getiSatInLock() {
		return mGnssSateInfoBeanList.size();
	}

	/**
	 * Locale.ENGLISH keeps '.' as the decimal separator, so 0.012 is written as "0.012000" in any
	 * default locale.
	 */
	public String getGnssOtherInfo() {
		return String.format(Locale.ENGLISH,"%f|%f|%f|%f",SouthLocation.GetInstance().getVrms(),SouthLocation.GetInstance().getPdop(),SouthLocation.GetInstance().getHdop(),SouthLocation.GetInstance().getVdop());
	}

	public String getRefStationID() {
		return strStationID;
	}

	public double getCurLatitude() {
		return mlocation.getLatitude();
	}

	public double getCurLongitude() {
		return mlocation.getLongitude();
	}

	public double getCurAltitude() {
		return mlocation.getAltitude();
	}

	public float getAccuracy() {
		return mlocation.getAccuracy();
	}

	public float getSpeed() {
		return mlocation.getSpeed();
	}

	/**
	 * Formats the Location's time as HH:mm:ss in the device's default time zone.
	 */
	public String getT() {
		String stringT;
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");//时:分:秒 显示格式
		dateFormat.setTimeZone(TimeZone.getDefault());
		if (mlocation != null)
		{
			Log.e("时间测试00","时间获取"+mlocation.getTime());
			stringT=dateFormat.format(new Date(mlocation.getTime()));
			Log.e("时间测试00",stringT);
		}
		else
		{

			Log.e("时间测试01","时间获取"+System.currentTimeMillis());
			stringT=dateFormat.format(new Date(System.currentTimeMillis()));
			Log.e("时间测试01",stringT);
		}


		return stringT;
	}

	public boolean getIsRecordData() {
		return false;
	}

	public void setIsRecordData(boolean isRecordData) {

	}

	/**
	 * Called at the end of each enhanced solution, after the location and satellite data have been
	 * updated.
	 */
	public  interface OnLocationListener {
		void onLocationChanged();
	}
	private OnLocationListener onLocationListener;

	public void setOnLocationListener(OnLocationListener onLocationListener) {
		this.onLocationListener = onLocationListener;
	}
}
