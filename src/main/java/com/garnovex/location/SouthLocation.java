/*
 * Keeps one process-wide snapshot of the latest GNSS fix, fed by setLocation and a set of setters
 * and read through getters and a recording check. setLocation first corrects the position for
 * antenna height, optionally tilted by heading, pitch and roll. It then projects the result to
 * north, east and height through the project's coordinate transform, stamps UTC and local time,
 * marks the fix valid and notifies the registered listeners. Validity lapses once more than 2000
 * ms of elapsed realtime pass without a new setLocation, or when the status is 0. The
 * single-element arrays dtemN, dtemE and dtemH are shared scratch output for the correction, the
 * projection and the getObj getters, so each result must be read right after the call that fills
 * it.
 */
package com.garnovex.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.SystemClock;

import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.SoundManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class SouthLocation {
	/**
	 * Volatile so the double-checked locking in GetInstance never hands out a half-built instance.
	 */
	private static volatile SouthLocation mCurLocation = null;
	/**
	 * Plain list: adding the same listener twice makes it fire twice, and remove drops only one
	 * occurrence.
	 */
	ArrayList<LocationListener> locationListeners = new ArrayList<LocationListener>();
	/**
	 * At -1 none of the branches in JudgeRecordCondition match, so the fix status is not checked
	 * at all.
	 */
	private int mLimitState = -1;
	private float mLimitHRMS = -1.0f;
	private float mLimitVRMS = -1.0f;
	public float mLimitPDOP = -1.0f;
	public int mLimitDiffAge = -1;

	/**
	 * Reused as the result buffer by getLockGnssString.
	 */
	String strTem = "";

	/**
	 * Read by getStatusErrorString, which returns an empty string unless the table has at least 8
	 * entries.
	 */
	private String[] mStatusErrorArray = null;

	/**
	 * Read by getStatus, which needs at least 6 entries and returns an empty string otherwise.
	 */
	private String[] mStatusArray = null;
	/**
	 * Gates the tilt correction in CalculateEqualizeCorrection; the angles below must be set by
	 * the caller before setLocation runs.
	 */
	public boolean mbUseEqualize = false;
	public double mdHeadingAngle = 0;
	public double mdPitchAngle = 0;
	public double mdRollAngle = 0;
	public double mdAxis = 0;
	public double mdeBubbleX = 0;
	public double mdeBubbleY = 0;
	public double mdYawRate = 0;

	/**
	 * Raw antenna height; getAntennaHigh adds dHL1 and dSetHigt to it before it is taken off the
	 * altitude.
	 */
	private double mdAntennaH = 0;
	public static final double dHL1 = 0.035292;
	public static final double dHL2 = 0.03516;
	public static final double dSetHigt = 0.104;

	private double dBaseLatitude;
	private double dBaseLongitude;
	private double dBaseAltitude;

	private double dLatitude;
	private double dLongitude;
	private double dAltitude;

	/**
	 * Altitude exactly as reported by the Location, before the antenna offset is subtracted.
	 */
	private double dOriginalAltitude;

	/**
	 * Projected grid coordinates; they keep their old values when no coordinate transform is
	 * available.
	 */
	private double dNorth;
	private double dEast;
	private double dHight;

	private long lLocalTime;
	private long lUtcTime;
	private float fSpeed;
	private float fBearing;
	private float fHrms;
	private float fVrms;
	private float fPdop;
	private float fHdop;
	private float fVdop;

	private int visibleGnss;
	private int lockGnss;
	private int lockGps;
	private int lockGlonass;
	private int lockBd;
	private int lockGaileo;
	private int lockQzss;

	private int ageOfDiff;

	private String strAntennaInfo = "";
	private int nRtcmReturn = 2;
	private boolean bRtcmHaveProj = false;
	private double[] dRTCMXYZ;

	private int nStatus;
	private boolean bVaild;
	/**
	 * Elapsed realtime of the last setLocation; isVaild measures the 2000 ms timeout from here.
	 */
	private long lSetLocationSysTime;

	/**
	 * One-element out-parameters for the transform calls; every call overwrites them.
	 */
	private double[] dtemN = new double[1];
	private double[] dtemE = new double[1];
	private double[] dtemH = new double[1];

	/**
	 * Always returns true. With the tilt path off or declined, latitude and longitude are stored
	 * as given and only the altitude drops by the full offset. Example: altitude 50.0 and
	 * mdAntennaH 1.8 give an offset of 1.939292 and a stored altitude of 48.060708.
	 */
	private boolean CalculateEqualizeCorrection(double dLatitude,
			double dLongitude, double dAltitude) {
		// The mode argument is ignored by getAntennaHigh.
		double dAntennaAltDepartH = getAntennaHigh(-1, mdAntennaH);
		if (mbUseEqualize
				&& Correction(dLatitude, dLongitude, dAltitude, mdHeadingAngle,
						mdPitchAngle, mdRollAngle, dAntennaAltDepartH, dtemN,
						dtemE, dtemH)) {
			this.dLatitude = dtemN[0];
			this.dLongitude = dtemE[0];
			this.dAltitude = dtemH[0];
		} else {
			this.dLatitude = dLatitude;
			this.dLongitude = dLongitude;
			this.dAltitude = (dAltitude - dAntennaAltDepartH);
		}
		return true;
	}

	/**
	 * Turns the three attitude angles into the direction of the tilted pole, scales it to length
	 * dLen as a local north, east, up offset, and rotates that offset into earth-centred XYZ at
	 * the point's latitude and longitude. It then adds the offset to the point's XYZ and converts
	 * back to latitude, longitude and height in the out-parameters.
	 */
	private boolean Correction(double dLatitude, double dLongitude,
			double dAltitude, double dHeadAngle, double dPitchAngle,
			double dRollAngle, double dLen, double[] dNewLatitude,
			double[] dNewLongitude, double[] dNewAltitude) {
		if (Math.abs(dRollAngle) < 0.01 && Math.abs(dPitchAngle) < 0.01
				&& Math.abs(dHeadAngle) < 0.01) {
			dNewLatitude[0] = dLatitude;
			dNewLongitude[0] = dLongitude;
			dNewAltitude[0] = dAltitude - dLen;

			return false;
		}
		// The tilt correction only runs when at least one of heading, pitch and roll is 0.01
		// degrees or more in magnitude. Below that, the antenna height is simply subtracted, and false sends
		// the caller to its own untilted branch.
		dHeadAngle = dHeadAngle * (Math.PI / 180);
		dPitchAngle = dPitchAngle * (Math.PI / 180);
		dRollAngle = dRollAngle * (Math.PI / 180);
		double dCos_Pitch = Math.cos(dPitchAngle);
		double dSin_Pitch = Math.sin(dPitchAngle);
		double dCos_Roll = Math.cos(dRollAngle);
		double dSin_Roll = Math.sin(dRollAngle);
		double dCos_Heading = Math.cos(dHeadAngle);
		double dSin_Heading = Math.sin(dHeadAngle);

		// Third column of the heading, pitch and roll rotation, i.e. where the pole's axis points.
		// With all angles zero it is (0, 0, 1), a plain vertical pole.
		double zb1 = (-dCos_Heading * dSin_Roll + dSin_Heading * dSin_Pitch
				* dCos_Roll);
		double zb2 = (dSin_Heading * dSin_Roll + dCos_Heading * dSin_Pitch
				* dCos_Roll);
		double zb3 = (dCos_Pitch * dCos_Roll);

		double temX = (zb1);
		double temY = (zb2);
		double temZ = (zb3);

		double vectorMx = temX;
		double vectorMy = temY;
		double vectorMz = temZ;

		CCoordTransform CoordTransform = ProjectManage.GetInstance()
				.getCoordTransform();
		double[] curX = new double[1];
		double[] curY = new double[1];
		double[] curZ = new double[1];
		CoordTransform.BLHtoXYZ(dLatitude, dLongitude, dAltitude, curX, curY,
				curZ);

		double verticalX;
		double verticalY;
		double verticalZ;
		double vericalVectaderZ;

		double dPitchV;
		double dHeadingV;

		// When the second component is essentially zero, the heading is taken as plus or minus 90
		// degrees, following the sign of the first component.
		if (Math.abs(vectorMy) > 1e-15) {
			dHeadingV = Math.atan2(vectorMx, vectorMy);
		} else {
			dHeadingV = vectorMx < 0 ? -Math.PI / 2 : Math.PI / 2;
		}

		// A horizontal part near zero means the pole is vertical, so the offset is taken straight
		// down.
		if (Math.abs(vectorMx * vectorMx + vectorMy * vectorMy) > 1e-15) {
			dPitchV = Math.atan(vectorMz / Math.sqrt(vectorMx * vectorMx + vectorMy
					* vectorMy));
		} else {
			dPitchV = Math.PI / 2;
		}

		// Local offset: X north, Y east, Z up, negative Z pointing down. Example: pitch 10 degrees
		// alone gives heading 0 and elevation 80 degrees, so X = 0.1736·dLen and Z = -0.9848·dLen.
		verticalX = dLen * Math.cos(dPitchV) * Math.cos(dHeadingV);
		verticalY = dLen * Math.cos(dPitchV) * Math.sin(dHeadingV);
		verticalZ = -dLen * Math.sin(dPitchV);
		vericalVectaderZ = Math.sqrt(verticalX * verticalX + verticalY * verticalY
				+ verticalZ * verticalZ);

		double g1 = dLatitude * (Math.PI / 180);
		double g2 = dLongitude * (Math.PI / 180);

		// The three rows below rotate the local north, east, up offset into earth-centred axes at
		// latitude g1 and longitude g2.
		double[] vectorx = new double[3];

		// 第一行
		vectorx[0] = -Math.sin(g1) * Math.cos(g2) * verticalX - Math.sin(g2) * verticalY
				+ Math.cos(g1) * Math.cos(g2) * verticalZ;

		// 第二行
		vectorx[1] = -Math.sin(g1) * Math.sin(g2) * verticalX + Math.cos(g2) * verticalY
				+ Math.cos(g1) * Math.sin(g2) * verticalZ;

		// 第三行
		vectorx[2] = Math.cos(g1) * verticalX + Math.sin(g1) * verticalZ;

		double[] newvectorx = new double[1];
		double[] newvectory = new double[1];
		double[] newvectorz = new double[1];
		// The offset is added in earth-centred XYZ, where plain vector addition holds, before
		// converting back.
		newvectorx[0] = curX[0] + vectorx[0];
		newvectory[0] = curY[0] + vectorx[1];
		newvectorz[0] = curZ[0] + vectorx[2];

		CoordTransform.XYZtoBLH_2(newvectorx[0], newvectory[0], newvectorz[0],
				dNewLatitude, dNewLongitude, dNewAltitude);

		return true;
	}

	public static SouthLocation GetInstance() {
		if (mCurLocation == null) {
			synchronized (SouthLocation.class) {
				if (mCurLocation == null) {
					mCurLocation = new SouthLocation();
				}
			}
		}
		return mCurLocation;
	}

	/**
	 * Replaces the singleton with a fresh instance that carries over only the two status string
	 * tables. Listeners, limits, antenna height and attitude all go back to their defaults. It
	 * expects GetInstance to have run already, and callers still holding the old instance keep
	 * reading stale data.
	 */
	public static void reSetLocaltion() {

		String[] strErrArray = mCurLocation.mStatusErrorArray;

		String[] strStutsArray = mCurLocation.mStatusArray;

		mCurLocation = new SouthLocation();

		mCurLocation.SetStatusArray(strStutsArray);

		mCurLocation.SetStatusErrorArray(strErrArray);
	}

	public SouthLocation() {
		dBaseLatitude = 0.0;
		dBaseLongitude = 0.0;
		dBaseAltitude = 0.0;

		dLatitude = 0.0;
		dLongitude = 0.0;
		dAltitude = 0.0;

		dOriginalAltitude = 0.0;

		dNorth = 0.0;
		dEast = 0.0;
		dHight = 0.0;

		lLocalTime = 0;
		lUtcTime = 0;
		fSpeed = 0.0f;
		fBearing = 0.0f;
		fHrms = 0.0f;
		fVrms = 0.0f;
		fPdop = 0.0f;
		fHdop = 0.0f;
		fVdop = 0.0f;

		visibleGnss = 0;
		lockGnss = 0;
		lockGps = 0;
		lockGlonass = 0;
		lockBd = 0;
		lockGaileo = 0;
		lockQzss = 0;

		ageOfDiff = 0;

		dRTCMXYZ = new double[3];

		bVaild = false;
		// Starts the validity clock at construction; bVaild stays false until the first
		// setLocation.
		lSetLocationSysTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Returns 0 when the fix may be recorded, 6 when there is no valid fix, 1 to 4 when the status
	 * is below the level mLimitState asks for, and 5, 7, 8 or 9 for HRMS, VRMS, PDOP or
	 * differential age over their limits. Levels: 0 accepts status 1 to 5, 1 accepts 2 to 5, 2
	 * accepts 4 or 5, and 3 accepts only 4. Example: mLimitState 2 with status 2 returns 3.
	 */
	public int JudgeRecordCondition() {
		if (!isVaild()) {
			// 等待定位
			return 6;
		}

		// 判断定位质量
		if (mLimitState == 0) {
			if (!(nStatus == 1 || nStatus == 2 || nStatus == 3 || nStatus == 4 || nStatus == 5)) {
				return 1;
			}
		} else if (mLimitState == 1) {
			if (!(nStatus == 2 || nStatus == 3 || nStatus == 4 || nStatus == 5)) {
				return 2;
			}
		} else if (mLimitState == 2) {
			if (!(nStatus == 4 || nStatus == 5)) {
				return 3;
			}
		} else if (mLimitState == 3) {
			if (!(nStatus == 4)) {
				return 4;
			}
		}

		// The 0.0001 tolerance lets a value equal to its limit pass: HRMS 0.020 against 0.020
		// passes.
		if (fHrms - mLimitHRMS > 0.0001) {
			return 5;
		}

		if (fVrms - mLimitVRMS > 0.0001) {
			// 垂直中误差不符合要求
			return 7;
		}

		if (fPdop - mLimitPDOP > 0.0001) {
			// PDOP值不符合要求
			return 8;
		}

		if (ageOfDiff > mLimitDiffAge) {
			return 9;
		}

		// 满足条件
		return 0;
	}

	public void SetStatusArray(String[] strStatusArray) {
		mStatusArray = strStatusArray;
	}

	public void SetStatusErrorArray(String[] strErrorStatusArray) {
		mStatusErrorArray = strErrorStatusArray;
	}

	public void addLocationListener(LocationListener listener) {
		locationListeners.add(listener);
	}

	public int getAgeOfDiff() {
		return ageOfDiff;
	}

	public double getAltitude() {
		return dAltitude;
	}

	public double getBaseAltitude() {
		return dBaseAltitude;
	}

	public double getBaseLatitude() {
		return dBaseLatitude;
	}

	public double getBaseLongitude() {
		return dBaseLongitude;
	}

	public float getBearing() {
		return fBearing;
	}

	public double getEast() {
		return dEast;
	}

	public int getGaileoGnssCount() {
		return lockGaileo;
	}

	public float getHdop() {
		return fHdop;
	}

	public double getHight() {
		return dHight;
	}

	public float getHrms() {
		return fHrms;
	}

	public double getLatitude() {
		return dLatitude;
	}

	/**
	 * Before any fix this falls back to the current epoch time, without the time-zone offset that
	 * setLocation adds.
	 */
	public long getLocalTime() {
		if (lLocalTime == 0) {
			return System.currentTimeMillis();
		}
		return lLocalTime;
	}
	
	/**
	 * Example: a height of 1.8 gives 1.8 + 0.035292 + 0.104 = 1.939292.
	 */
	public double getAntennaHigh(int nMode, double dValue) {
        double dResult =  dValue + dHL1 + dSetHigt;
        
        return dResult;
    }

	public int getLockBdCount() {
		return lockBd;
	}

	public int getLockGlonassCount() {
		return lockGlonass;
	}

	public int getLockGnssCount() {
		return lockGnss;
	}

	/**
	 * Builds a text like "G8+C6+J3" from the GPS count plus the glonass, lockBd and lockGaileo
	 * counts when non-zero; QZSS is not included.
	 */
	public String getLockGnssString() {
		strTem = String.valueOf(lockGnss);
		strTem = String.format(Locale.ENGLISH, "G%d", lockGps);
		if (lockGlonass > 0) {
			strTem = String.format(Locale.ENGLISH, "%s+R%d", strTem,
					lockGlonass);
		}
		if (lockBd > 0) {
			strTem = String.format(Locale.ENGLISH, "%s+C%d", strTem, lockBd);
		}
		if (lockGaileo > 0) {
			strTem = String
					.format(Locale.ENGLISH, "%s+J%d", strTem, lockGaileo);
		}

		return strTem;
	}

	public int getLockGpsCount() {
		return lockGps;
	}

	public int getLockQzssCount() {
		return lockQzss;
	}

	public double getLongitude() {
		return dLongitude;
	}

	public double getNorth() {
		return dNorth;
	}

	/**
	 * Each getObj getter runs the full BLHtoBLH conversion and keeps one component, so reading all
	 * three converts three times.
	 */
	public double getObjAltitude() {
		CCoordTransform CoordTransform = ProjectManage.GetInstance()
				.getCoordTransform();
		CoordTransform.BLHtoBLH(dLatitude, dLongitude, dAltitude, dtemN, dtemE,
				dtemH);

		return dtemH[0];
	}

	public double getObjLatitude() {
		CCoordTransform CoordTransform = ProjectManage.GetInstance()
				.getCoordTransform();
		CoordTransform.BLHtoBLH(dLatitude, dLongitude, dAltitude, dtemN, dtemE,
				dtemH);

		return dtemN[0];
	}

	public double getObjLongitude() {
		CCoordTransform CoordTransform = ProjectManage.GetInstance()
				.getCoordTransform();
		CoordTransform.BLHtoBLH(dLatitude, dLongitude, dAltitude, dtemN, dtemE,
				dtemH);

		return dtemE[0];
	}

	public double getOriginalAltitude() {
		return dOriginalAltitude;
	}

	public float getPdop() {
		return fPdop;
	}

	public float getSpeed() {
		return fSpeed;
	}

	/**
	 * Codes 2 and 3 share one label; 6 and any unlisted code come back as the number in text, for
	 * example "6".
	 */
	public String getStatus(int nStatus) {
		if (mStatusArray == null || mStatusArray.length < 6) {
			return "";
		}
		String strStatus = "";
		switch (nStatus) {
		case 0:
			strStatus = "NONE";
			break;
		case 1:
			strStatus = mStatusArray[0];
			break;
		case 2:
		case 3:
			strStatus = mStatusArray[1];
			break;
		case 4:
			strStatus = mStatusArray[2];
			break;
		case 5:
			strStatus = mStatusArray[3];
			break;
		case 7:
			strStatus = mStatusArray[4];
			break;
		case 8:
			strStatus = mStatusArray[5];
			break;

		default:
			strStatus += nStatus;
			break;

		}

		return strStatus;
	}

	/**
	 * Takes the codes from JudgeRecordCondition: 1 to 4 and 6 map to entry code minus one, 9 also
	 * appends the allowed age, and 0, 5, 7 and 8 give an empty string.
	 */
	public String getStatusErrorString(int nStatus) {
		String strStatusDisplay = "";
		if (mStatusErrorArray == null || mStatusErrorArray.length < 8) {
			return strStatusDisplay;
		}

		if (nStatus == 1 || nStatus == 2 || nStatus == 3 || nStatus == 4
				|| nStatus == 6) {
			strStatusDisplay = mStatusErrorArray[nStatus - 1];
		} else if (nStatus == 9) {
			strStatusDisplay = mStatusErrorArray[nStatus - 1] + mLimitDiffAge;
		}

		return strStatusDisplay;
	}

	public int getStatusType() {
		return nStatus;
	}

	public String getStatus() {
		return getStatus(nStatus);
	}

	public long getUtcTime() {
		if (isVaild() && 0 != lUtcTime)
			return lUtcTime;
		else
			return System.currentTimeMillis();
	}

	public float getVdop() {
		return fVdop;
	}

	public int getVisibleGnssCount() {
		return visibleGnss;
	}

	public float getVrms() {
		return fVrms;

	}

	public boolean isGnssStateFix() {
		return nStatus == 4;
	}

	/**
	 * Clears the flag lazily, so once it lapses it stays false until the next setLocation.
	 * Example: a fix set at elapsed 10000 ms is invalid when checked at 12001 ms.
	 */
	public boolean isVaild() {
		if (bVaild)
		{
			if (SystemClock.elapsedRealtime() - lSetLocationSysTime > 2000)
				bVaild = false;
			if (nStatus == 0)
				bVaild = false;
		}
		return bVaild;
	}

	public void removeLocationListener(LocationListener listener) {
		locationListeners.remove(listener);
	}

	/**
	 * HRMS is not set here; setLocation takes it from the Location's accuracy.
	 */
	public void setAccuracyInfo(double dVrms, double dPdop, double dHdop,
			double dVdop) {
		fVrms = (float) dVrms;
		fPdop = (float) dPdop;
		fHdop = (float) dHdop;
		fVdop = (float) dVdop;
	}

	public void setAgeOfDiff(int ageOfDiff) {
		this.ageOfDiff = ageOfDiff;
	}

	public void setAntennaInfo(String antennaInfo) {
		strAntennaInfo = antennaInfo;
	}

	public void setBaseAltitudep(double dBaseAltitude) {
		this.dBaseAltitude = dBaseAltitude;
	}

	public void setBaseLatitude(double dBaseLatitude) {
		this.dBaseLatitude = dBaseLatitude;
	}

	public void setBaseLongitude(double dBaseLongitude) {
		this.dBaseLongitude = dBaseLongitude;
	}

	public void setEast(double dEast) {
		this.dEast = dEast;
	}

	public void setGnssCount(int visibleGnss, int lockGnss) {
		this.visibleGnss = visibleGnss;
		this.lockGnss = lockGnss;
	}

	public void setHight(double dHight) {
		this.dHight = dHight;
	}

	/**
	 * Null input is ignored and nothing changes.
	 */
	public void setLocation(Location location) {
		if (location == null)
			return;
		dOriginalAltitude = location.getAltitude();
		// 此处计算垂线改正数
		CalculateEqualizeCorrection(location.getLatitude(),
				location.getLongitude(), location.getAltitude());
		// The correction must run before the projection, because the projection reads the
		// corrected latitude, longitude and altitude fields.
		lSetLocationSysTime = SystemClock.elapsedRealtime();
		if (ProjectManage.GetInstance().getCoordTransform() != null) {
			ProjectManage.GetInstance().getCoordTransform()
					.BLHtoxyh(dLatitude, dLongitude, dAltitude, dtemN, dtemE, dtemH);

			dNorth = dtemN[0];
			dEast = dtemE[0];
			dHight = dtemH[0];
		}

		this.fBearing = location.getBearing();
		this.fSpeed = location.getSpeed();

		this.fHrms = location.getAccuracy();
		lUtcTime = location.getTime();
		// Uses the raw zone offset, so daylight saving is not applied.
		lLocalTime = lUtcTime + TimeZone.getDefault().getRawOffset();

		bVaild = true;

		// fire listeners.
		for (LocationListener l : locationListeners) {
			l.onLocationChanged(location);
		}
	}

	public void setLockGnssCount(int lockGps, int lockBd, int lockGlonass,
			int lockGaileo, int lockQzss) {
		this.lockGps = lockGps;
		this.lockBd = lockBd;
		this.lockGlonass = lockGlonass;
		this.lockGaileo = lockGaileo;
		this.lockQzss = lockQzss;
	}
	
	public void setMdAntennaH(double mdAntennaH) {
        this.mdAntennaH = mdAntennaH;    
    }

	public void setNorth(double dNorth) {
		this.dNorth = dNorth;
	}

	public void setRtcmHaveProj(Boolean bHaveProj) {
		bRtcmHaveProj = bHaveProj;
	}

	public void setRtcmResult(double dX, double dY, double dZ) {
		dRTCMXYZ[0] = dX;
		dRTCMXYZ[1] = dY;
		dRTCMXYZ[2] = dZ;
	}

	public void setRtcmReturn(int nRtcmReturn) {
		this.nRtcmReturn = nRtcmReturn;
	}

	/**
	 * Plays the state sound only when the status changes; since it starts at 0, the first non-zero
	 * status sounds.
	 */
	public void setStatus(int nStatus) {
		if(this.nStatus != nStatus) {
			SoundManager.getInstance().playGpsStateSound(nStatus);	
		}
		this.nStatus = nStatus;		
	}
}
