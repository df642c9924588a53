// Stand-in for SouthDecodeGNSSlibJNI, the JNI class of the GNSS decoder's native library, which
// cannot be had. The proxies' struct, vector and map accessors work on NativeHeap; the decoder
// (GnssStreamDecoder) reads NMEA 0183 and RTCM 3 as a receiver sends them. Registration, rights,
// licence and CORS account decryption are not available: they report failure and fill nothing,
// so every licence check stays in force. The accessors below the decoder part follow, one per
// member that the proxies of com.garnovex.southdecodegnss call.
package com.garnovex.southdecodegnss;

import java.nio.charset.StandardCharsets;

public class SouthDecodeGNSSlibJNI {

  /** Result of the registration and decryption calls here: nothing can be decrypted. */
  private static final int NOT_REGISTERED = -1;

  private static GnssStreamDecoder decoder(long p) {
    return (GnssStreamDecoder) NativeHeap.deref(p);
  }

  // ---- decoder object

  public static long new_CGnssDecoderJava__SWIG_0() { return NativeHeap.register(new GnssStreamDecoder()); }
  public static long new_CGnssDecoderJava__SWIG_1(String file) { return NativeHeap.register(new GnssStreamDecoder()); }
  public static void delete_CGnssDecoderJava(long p) { NativeHeap.free(p); }

  public static int CGnssDecoderJava_AppendDataGNSS(long p, CGnssDecoderJava self, byte[] buf, int len) { return decoder(p).appendGnss(buf, len); }
  public static int CGnssDecoderJava_DeGpsDataGNSS(long p, CGnssDecoderJava self) { return decoder(p).decodeGnss(); }
  public static int CGnssDecoderJava_AppendDataRTCM(long p, CGnssDecoderJava self, byte[] buf, int len) { return decoder(p).appendRtcm(buf, len); }
  public static int CGnssDecoderJava_DeGpsDataRTCM(long p, CGnssDecoderJava self) { return decoder(p).decodeRtcm(); }

  public static void CGnssDecoderJava_setOutputListenerGNSS(long p, CGnssDecoderJava self, long lp, GnssOutputListener l) { decoder(p).gnssListener = l; }
  public static void CGnssDecoderJava_setOutputListenerRTCM(long p, CGnssDecoderJava self, long lp, GnssOutputListener l) { decoder(p).rtcmListener = l; }
  public static void CGnssDecoderJava_unRegGnssOutputListener(long p, CGnssDecoderJava self) {
    decoder(p).gnssListener = null;
    decoder(p).rtcmListener = null;
  }

  /** The output format settings: NMEA is always read, so these are only kept. */
  public static void CGnssDecoderJava_SetDecoderNmea0183GNSS(long p, CGnssDecoderJava self, int index, int type) { decoder(p).nmeaIndex = index; decoder(p).nmeaType = type; }
  public static void CGnssDecoderJava_SetDecoderNmea0183RTCM(long p, CGnssDecoderJava self, int index, int type) { decoder(p).nmeaIndex = index; decoder(p).nmeaType = type; }
  public static void CGnssDecoderJava_SetDecoderBinGNSS(long p, CGnssDecoderJava self, int index) { }
  public static void CGnssDecoderJava_SetDecoderBinRTCM(long p, CGnssDecoderJava self, int index) { }

  public static int CGnssDecoderJava_SVConvertTOm_SV(long p, CGnssDecoderJava self, int prn, long svp, _SatelliteSV sv) {
    GnssStreamDecoder.describeSatellite(prn, svp);
    return 0;
  }

  public static int CGnssDecoderJava_m_SVConvertTOSV(long p, CGnssDecoderJava self, long svp, _SatelliteSV sv, int[] system) {
    int sys = NativeHeap.getInt(svp, "m_SatelliteSystem");
    String name = NativeHeap.getString(svp, "m_SystemSV");
    int n = 0;
    try {
      n = Integer.parseInt(name.replaceAll("[^0-9]", ""));
    } catch (NumberFormatException e) {
      n = 0;
    }
    if (system != null && system.length > 0) {
      system[0] = sys;
    }
    return sys * 1000 + n;
  }

  public static int CGnssDecoderJava_MakeGGA__SWIG_1(long p, CGnssDecoderJava self, long gp, _GGAData g, byte[] buf) {
    if (gp == 0 || buf == null) {
      return 0;
    }
    byte[] s = GnssStreamDecoder.makeGga(gp).getBytes(StandardCharsets.US_ASCII);
    int n = Math.min(s.length, buf.length);
    System.arraycopy(s, 0, buf, 0, n);
    return n;
  }

  /** The receiver's own position record is not decoded here: no sentence. */
  public static int CGnssDecoderJava_MakeGGA__SWIG_0(long p, CGnssDecoderJava self, long gp, _PSTData g, byte[] buf) { return 0; }

  /** Leap seconds between GPS time and UTC (18 since 2017). */
  public static int CGnssDecoderJava_GetLeapSec(long p, CGnssDecoderJava self, int wn, double sec, int y, int[] utc) { return 18; }

  public static void CGnssDecoderJava_EncodeBase64MSG(long p, CGnssDecoderJava self, String msg, int len, byte[] out, int[] outCount) {
    byte[] in = msg == null ? new byte[0] : msg.getBytes(StandardCharsets.UTF_8);
    byte[] enc = java.util.Base64.getEncoder().encode(in);
    int n = out == null ? 0 : Math.min(enc.length, out.length);
    if (n > 0) {
      System.arraycopy(enc, 0, out, 0, n);
    }
    if (outCount != null && outCount.length > 0) {
      outCount[0] = n;
    }
  }

  // ---- registration, rights, licence and CORS accounts: not available, nothing passes

  public static int CGnssDecoderJava_DecryptAuthSoftSN151720(long p, CGnssDecoderJava self, String licenseKey, String deviceData, String autoCode, String key, long cp, _RegisterCode code) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_DecryptRegister(long p, CGnssDecoderJava self, String imei, long cp, _RegisterCode code) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_DecryptCMCC(long p, CGnssDecoderJava self, String user, String password, String ip, String port, String rtcmType, String autoCode, long cp, _CorsData cors) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_DecryptSDKCMCC(long p, CGnssDecoderJava self, long cp, _CorsData cors) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_DecryptMSG(long p, CGnssDecoderJava self, String msg, int[] service, int[] index, int[] count) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_GetSouthSNPID(long p, CGnssDecoderJava self, long hp, _SouthHand hand) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_GetRegisterLastCode(long p, CGnssDecoderJava self, long cp, _RegisterCode code, int tip) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_SetRegisterSet(long p, CGnssDecoderJava self, long sp, _RegisterSet set, long cp, _RegisterCode code) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_SetActiveCode(long p, CGnssDecoderJava self, String code) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_SetRegisterActiveCode(long p, CGnssDecoderJava self, String code) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_SetCMCCStatus(long p, CGnssDecoderJava self, long sp, _CmccStaus status) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_RightsCheck(long p, CGnssDecoderJava self, String line) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_RightsGet(long p, CGnssDecoderJava self, long rp, _RightsSet r) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_RightsSet(long p, CGnssDecoderJava self, long rp, _RightsSet r) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_RightsChange(long p, CGnssDecoderJava self, String line) { return NOT_REGISTERED; }
  public static int CGnssDecoderJava_MakeRegi(long p, CGnssDecoderJava self, String s, byte[] buffer, int max) { return 0; }
  public static int CGnssDecoderJava_MakeSynSN(long p, CGnssDecoderJava self) { return NOT_REGISTERED; }
  public static String CGnssDecoderJava_strRight_get(long p, CGnssDecoderJava self) { return ""; }
  public static void CGnssDecoderJava_strRight_set(long p, CGnssDecoderJava self, String value) { }

  // ---- projection from RTCM, patching, tests: not available

  public static int CGnssDecoderJava_ResetProjection(long p, CGnssDecoderJava self, long pp, _Rtcm_Projection projection) { return 0; }
  public static int CGnssDecoderJava_JavaTransform(long p, CGnssDecoderJava self, long pp, _Rtcm_Projection projection, double[] in, double[] out) { return -1; }
  public static int CGnssDecoderJava_ProcBspatch(long p, CGnssDecoderJava self, String oldPath, String newPath, String patchPath) { return -1; }
  public static int CGnssDecoderJava_Test(long p, CGnssDecoderJava self, byte[] test, int[] count) { return 0; }
  public static int CGnssDecoderJava_Test1(long p, CGnssDecoderJava self, String test, byte[] result, int[] count) { return 0; }

  // ---- output listener: the decoder calls the Java object directly, so the native side of the
  // listener has nothing to do

  public static long new_GnssOutputListener() { return NativeHeap.newStruct("GnssOutputListener"); }
  public static void delete_GnssOutputListener(long p) { NativeHeap.free(p); }
  public static void GnssOutputListener_director_connect(GnssOutputListener self, long p, boolean memOwn, boolean weakGlobal) { }
  public static void GnssOutputListener_change_ownership(GnssOutputListener self, long p, boolean takeOrRelease) { }
  public static void GnssOutputListener_OnGnssDiffCallBack(long p, GnssOutputListener self, long dp, _GnssDiffData d) { }
  public static void GnssOutputListener_OnGnssDiffCallBackSwigExplicitGnssOutputListener(long p, GnssOutputListener self, long dp, _GnssDiffData d) { }
  public static void GnssOutputListener_OnGnssLocationCallBack(long p, GnssOutputListener self, long dp, _NMEA0183Data d) { }
  public static void GnssOutputListener_OnGnssLocationCallBackSwigExplicitGnssOutputListener(long p, GnssOutputListener self, long dp, _NMEA0183Data d) { }
  public static void GnssOutputListener_OnGnssEnhancedSolCallBack(long p, GnssOutputListener self, long tp, zGPST t, long sp, _EnhancedSolPosition s) { }
  public static void GnssOutputListener_OnGnssEnhancedSolCallBackSwigExplicitGnssOutputListener(long p, GnssOutputListener self, long tp, zGPST t, long sp, _EnhancedSolPosition s) { }
  public static void GnssOutputListener_OnGnssAntennaCallBack(long p, GnssOutputListener self, long ap, _Rtcm30Antenna a) { }
  public static void GnssOutputListener_OnGnssAntennaCallBackSwigExplicitGnssOutputListener(long p, GnssOutputListener self, long ap, _Rtcm30Antenna a) { }
  public static void GnssOutputListener_OnGnssStationCallBack(long p, GnssOutputListener self, long sp, _Rtcm30Station s) { }
  public static void GnssOutputListener_OnGnssStationCallBackSwigExplicitGnssOutputListener(long p, GnssOutputListener self, long sp, _Rtcm30Station s) { }
  public static void GnssOutputListener_OnRegisterCallBack(long p, GnssOutputListener self, long rp, _RegisterNetCode r) { }
  public static void GnssOutputListener_OnRegisterCallBackSwigExplicitGnssOutputListener(long p, GnssOutputListener self, long rp, _RegisterNetCode r) { }
  public static void GnssOutputListener_OnGnssRtcmProjectionCallBack(long p, GnssOutputListener self, int epsg, long pp, _Rtcm_Projection pr) { }
  public static void GnssOutputListener_OnGnssRtcmProjectionCallBackSwigExplicitGnssOutputListener(long p, GnssOutputListener self, int epsg, long pp, _Rtcm_Projection pr) { }

  // ---- accessors of the proxies' structs, vectors and maps

  public static int GNSST_day_get(long a0, GNSST a1) { return NativeHeap.getInt(a0, "day"); }
  public static void GNSST_day_set(long a0, GNSST a1, int a2) { NativeHeap.set(a0, "day", a2); }
  public static int GNSST_hour_get(long a0, GNSST a1) { return NativeHeap.getInt(a0, "hour"); }
  public static void GNSST_hour_set(long a0, GNSST a1, int a2) { NativeHeap.set(a0, "hour", a2); }
  public static short GNSST_m_nNavSystem_get(long a0, GNSST a1) { return NativeHeap.getShort(a0, "m_nNavSystem"); }
  public static void GNSST_m_nNavSystem_set(long a0, GNSST a1, short a2) { NativeHeap.set(a0, "m_nNavSystem", a2); }
  public static double GNSST_m_nNavsecond_get(long a0, GNSST a1) { return NativeHeap.getDouble(a0, "m_nNavsecond"); }
  public static void GNSST_m_nNavsecond_set(long a0, GNSST a1, double a2) { NativeHeap.set(a0, "m_nNavsecond", a2); }
  public static int GNSST_m_nNavweek_get(long a0, GNSST a1) { return NativeHeap.getInt(a0, "m_nNavweek"); }
  public static void GNSST_m_nNavweek_set(long a0, GNSST a1, int a2) { NativeHeap.set(a0, "m_nNavweek", a2); }
  public static int GNSST_min_get(long a0, GNSST a1) { return NativeHeap.getInt(a0, "min"); }
  public static void GNSST_min_set(long a0, GNSST a1, int a2) { NativeHeap.set(a0, "min", a2); }
  public static int GNSST_month_get(long a0, GNSST a1) { return NativeHeap.getInt(a0, "month"); }
  public static void GNSST_month_set(long a0, GNSST a1, int a2) { NativeHeap.set(a0, "month", a2); }
  public static double GNSST_second_get(long a0, GNSST a1) { return NativeHeap.getDouble(a0, "second"); }
  public static void GNSST_second_set(long a0, GNSST a1, double a2) { NativeHeap.set(a0, "second", a2); }
  public static int GNSST_year_get(long a0, GNSST a1) { return NativeHeap.getInt(a0, "year"); }
  public static void GNSST_year_set(long a0, GNSST a1, int a2) { NativeHeap.set(a0, "year", a2); }
  public static int MapClockCorrection_Iterator_getKey(long a0, MapClockCorrection.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapClockCorrection_Iterator_getNextUnchecked(long a0, MapClockCorrection.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapClockCorrection_Iterator_getValue(long a0, MapClockCorrection.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapClockCorrection_Iterator_isNot(long a0, MapClockCorrection.Iterator a1, long a2, MapClockCorrection.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapClockCorrection_Iterator_setValue(long a0, MapClockCorrection.Iterator a1, long a2, _Rtcm3X_ClockCorrection a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapClockCorrection_begin(long a0, MapClockCorrection a1) { return NativeHeap.mapBegin(a0); }
  public static void MapClockCorrection_clear(long a0, MapClockCorrection a1) { NativeHeap.mapClear(a0); }
  public static boolean MapClockCorrection_containsImpl(long a0, MapClockCorrection a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapClockCorrection_end(long a0, MapClockCorrection a1) { return NativeHeap.mapEnd(a0); }
  public static long MapClockCorrection_find(long a0, MapClockCorrection a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapClockCorrection_isEmpty(long a0, MapClockCorrection a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapClockCorrection_putUnchecked(long a0, MapClockCorrection a1, int a2, long a3, _Rtcm3X_ClockCorrection a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapClockCorrection_removeUnchecked(long a0, MapClockCorrection a1, long a2, MapClockCorrection.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapClockCorrection_sizeImpl(long a0, MapClockCorrection a1) { return NativeHeap.mapSize(a0); }
  public static char MapCodeBias_Iterator_getKey(long a0, MapCodeBias.Iterator a1) { return NativeHeap.asCharacter(NativeHeap.iterKey(a0)); }
  public static long MapCodeBias_Iterator_getNextUnchecked(long a0, MapCodeBias.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static double MapCodeBias_Iterator_getValue(long a0, MapCodeBias.Iterator a1) { return NativeHeap.asDouble(NativeHeap.iterValue(a0)); }
  public static boolean MapCodeBias_Iterator_isNot(long a0, MapCodeBias.Iterator a1, long a2, MapCodeBias.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapCodeBias_Iterator_setValue(long a0, MapCodeBias.Iterator a1, double a2) { NativeHeap.iterSetValue(a0, a2); }
  public static long MapCodeBias_begin(long a0, MapCodeBias a1) { return NativeHeap.mapBegin(a0); }
  public static void MapCodeBias_clear(long a0, MapCodeBias a1) { NativeHeap.mapClear(a0); }
  public static boolean MapCodeBias_containsImpl(long a0, MapCodeBias a1, char a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapCodeBias_end(long a0, MapCodeBias a1) { return NativeHeap.mapEnd(a0); }
  public static long MapCodeBias_find(long a0, MapCodeBias a1, char a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapCodeBias_isEmpty(long a0, MapCodeBias a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapCodeBias_putUnchecked(long a0, MapCodeBias a1, char a2, double a3) { NativeHeap.mapPut(a0, a2, a3); }
  public static void MapCodeBias_removeUnchecked(long a0, MapCodeBias a1, long a2, MapCodeBias.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapCodeBias_sizeImpl(long a0, MapCodeBias a1) { return NativeHeap.mapSize(a0); }
  public static int MapEnhancedSolPositionSatDef_Iterator_getKey(long a0, MapEnhancedSolPositionSatDef.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapEnhancedSolPositionSatDef_Iterator_getNextUnchecked(long a0, MapEnhancedSolPositionSatDef.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapEnhancedSolPositionSatDef_Iterator_getValue(long a0, MapEnhancedSolPositionSatDef.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapEnhancedSolPositionSatDef_Iterator_isNot(long a0, MapEnhancedSolPositionSatDef.Iterator a1, long a2, MapEnhancedSolPositionSatDef.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapEnhancedSolPositionSatDef_Iterator_setValue(long a0, MapEnhancedSolPositionSatDef.Iterator a1, long a2, _EnhancedSolPositionSatDef a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapEnhancedSolPositionSatDef_begin(long a0, MapEnhancedSolPositionSatDef a1) { return NativeHeap.mapBegin(a0); }
  public static void MapEnhancedSolPositionSatDef_clear(long a0, MapEnhancedSolPositionSatDef a1) { NativeHeap.mapClear(a0); }
  public static boolean MapEnhancedSolPositionSatDef_containsImpl(long a0, MapEnhancedSolPositionSatDef a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapEnhancedSolPositionSatDef_end(long a0, MapEnhancedSolPositionSatDef a1) { return NativeHeap.mapEnd(a0); }
  public static long MapEnhancedSolPositionSatDef_find(long a0, MapEnhancedSolPositionSatDef a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapEnhancedSolPositionSatDef_isEmpty(long a0, MapEnhancedSolPositionSatDef a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapEnhancedSolPositionSatDef_putUnchecked(long a0, MapEnhancedSolPositionSatDef a1, int a2, long a3, _EnhancedSolPositionSatDef a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapEnhancedSolPositionSatDef_removeUnchecked(long a0, MapEnhancedSolPositionSatDef a1, long a2, MapEnhancedSolPositionSatDef.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapEnhancedSolPositionSatDef_sizeImpl(long a0, MapEnhancedSolPositionSatDef a1) { return NativeHeap.mapSize(a0); }
  public static int MapGnssSVObs_Iterator_getKey(long a0, MapGnssSVObs.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapGnssSVObs_Iterator_getNextUnchecked(long a0, MapGnssSVObs.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapGnssSVObs_Iterator_getValue(long a0, MapGnssSVObs.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapGnssSVObs_Iterator_isNot(long a0, MapGnssSVObs.Iterator a1, long a2, MapGnssSVObs.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapGnssSVObs_Iterator_setValue(long a0, MapGnssSVObs.Iterator a1, long a2, _GnssSVObs a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapGnssSVObs_begin(long a0, MapGnssSVObs a1) { return NativeHeap.mapBegin(a0); }
  public static void MapGnssSVObs_clear(long a0, MapGnssSVObs a1) { NativeHeap.mapClear(a0); }
  public static boolean MapGnssSVObs_containsImpl(long a0, MapGnssSVObs a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapGnssSVObs_end(long a0, MapGnssSVObs a1) { return NativeHeap.mapEnd(a0); }
  public static long MapGnssSVObs_find(long a0, MapGnssSVObs a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapGnssSVObs_isEmpty(long a0, MapGnssSVObs a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapGnssSVObs_putUnchecked(long a0, MapGnssSVObs a1, int a2, long a3, _GnssSVObs a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapGnssSVObs_removeUnchecked(long a0, MapGnssSVObs a1, long a2, MapGnssSVObs.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapGnssSVObs_sizeImpl(long a0, MapGnssSVObs a1) { return NativeHeap.mapSize(a0); }
  public static int MapI95_Iterator_getKey(long a0, MapI95.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapI95_Iterator_getNextUnchecked(long a0, MapI95.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static float MapI95_Iterator_getValue(long a0, MapI95.Iterator a1) { return NativeHeap.asFloat(NativeHeap.iterValue(a0)); }
  public static boolean MapI95_Iterator_isNot(long a0, MapI95.Iterator a1, long a2, MapI95.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapI95_Iterator_setValue(long a0, MapI95.Iterator a1, float a2) { NativeHeap.iterSetValue(a0, a2); }
  public static long MapI95_begin(long a0, MapI95 a1) { return NativeHeap.mapBegin(a0); }
  public static void MapI95_clear(long a0, MapI95 a1) { NativeHeap.mapClear(a0); }
  public static boolean MapI95_containsImpl(long a0, MapI95 a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapI95_end(long a0, MapI95 a1) { return NativeHeap.mapEnd(a0); }
  public static long MapI95_find(long a0, MapI95 a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapI95_isEmpty(long a0, MapI95 a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapI95_putUnchecked(long a0, MapI95 a1, int a2, float a3) { NativeHeap.mapPut(a0, a2, a3); }
  public static void MapI95_removeUnchecked(long a0, MapI95 a1, long a2, MapI95.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapI95_sizeImpl(long a0, MapI95 a1) { return NativeHeap.mapSize(a0); }
  public static int MapIFPBCorrection_Iterator_getKey(long a0, MapIFPBCorrection.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapIFPBCorrection_Iterator_getNextUnchecked(long a0, MapIFPBCorrection.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapIFPBCorrection_Iterator_getValue(long a0, MapIFPBCorrection.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapIFPBCorrection_Iterator_isNot(long a0, MapIFPBCorrection.Iterator a1, long a2, MapIFPBCorrection.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapIFPBCorrection_Iterator_setValue(long a0, MapIFPBCorrection.Iterator a1, long a2, _IFPBCorrection a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapIFPBCorrection_begin(long a0, MapIFPBCorrection a1) { return NativeHeap.mapBegin(a0); }
  public static void MapIFPBCorrection_clear(long a0, MapIFPBCorrection a1) { NativeHeap.mapClear(a0); }
  public static boolean MapIFPBCorrection_containsImpl(long a0, MapIFPBCorrection a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapIFPBCorrection_end(long a0, MapIFPBCorrection a1) { return NativeHeap.mapEnd(a0); }
  public static long MapIFPBCorrection_find(long a0, MapIFPBCorrection a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapIFPBCorrection_isEmpty(long a0, MapIFPBCorrection a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapIFPBCorrection_putUnchecked(long a0, MapIFPBCorrection a1, int a2, long a3, _IFPBCorrection a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapIFPBCorrection_removeUnchecked(long a0, MapIFPBCorrection a1, long a2, MapIFPBCorrection.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapIFPBCorrection_sizeImpl(long a0, MapIFPBCorrection a1) { return NativeHeap.mapSize(a0); }
  public static int MapIONOi_Iterator_getKey(long a0, MapIONOi.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapIONOi_Iterator_getNextUnchecked(long a0, MapIONOi.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapIONOi_Iterator_getValue(long a0, MapIONOi.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapIONOi_Iterator_isNot(long a0, MapIONOi.Iterator a1, long a2, MapIONOi.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapIONOi_Iterator_setValue(long a0, MapIONOi.Iterator a1, long a2, _IONOi a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapIONOi_begin(long a0, MapIONOi a1) { return NativeHeap.mapBegin(a0); }
  public static void MapIONOi_clear(long a0, MapIONOi a1) { NativeHeap.mapClear(a0); }
  public static boolean MapIONOi_containsImpl(long a0, MapIONOi a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapIONOi_end(long a0, MapIONOi a1) { return NativeHeap.mapEnd(a0); }
  public static long MapIONOi_find(long a0, MapIONOi a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapIONOi_isEmpty(long a0, MapIONOi a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapIONOi_putUnchecked(long a0, MapIONOi a1, int a2, long a3, _IONOi a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapIONOi_removeUnchecked(long a0, MapIONOi a1, long a2, MapIONOi.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapIONOi_sizeImpl(long a0, MapIONOi a1) { return NativeHeap.mapSize(a0); }
  public static char MapPhaseBias_Iterator_getKey(long a0, MapPhaseBias.Iterator a1) { return NativeHeap.asCharacter(NativeHeap.iterKey(a0)); }
  public static long MapPhaseBias_Iterator_getNextUnchecked(long a0, MapPhaseBias.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapPhaseBias_Iterator_getValue(long a0, MapPhaseBias.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapPhaseBias_Iterator_isNot(long a0, MapPhaseBias.Iterator a1, long a2, MapPhaseBias.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapPhaseBias_Iterator_setValue(long a0, MapPhaseBias.Iterator a1, long a2, _PhaseBias a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapPhaseBias_begin(long a0, MapPhaseBias a1) { return NativeHeap.mapBegin(a0); }
  public static void MapPhaseBias_clear(long a0, MapPhaseBias a1) { NativeHeap.mapClear(a0); }
  public static boolean MapPhaseBias_containsImpl(long a0, MapPhaseBias a1, char a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapPhaseBias_end(long a0, MapPhaseBias a1) { return NativeHeap.mapEnd(a0); }
  public static long MapPhaseBias_find(long a0, MapPhaseBias a1, char a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapPhaseBias_isEmpty(long a0, MapPhaseBias a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapPhaseBias_putUnchecked(long a0, MapPhaseBias a1, char a2, long a3, _PhaseBias a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapPhaseBias_removeUnchecked(long a0, MapPhaseBias a1, long a2, MapPhaseBias.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapPhaseBias_sizeImpl(long a0, MapPhaseBias a1) { return NativeHeap.mapSize(a0); }
  public static int MapRtcm3XPhaseBias_Iterator_getKey(long a0, MapRtcm3XPhaseBias.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapRtcm3XPhaseBias_Iterator_getNextUnchecked(long a0, MapRtcm3XPhaseBias.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapRtcm3XPhaseBias_Iterator_getValue(long a0, MapRtcm3XPhaseBias.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapRtcm3XPhaseBias_Iterator_isNot(long a0, MapRtcm3XPhaseBias.Iterator a1, long a2, MapRtcm3XPhaseBias.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapRtcm3XPhaseBias_Iterator_setValue(long a0, MapRtcm3XPhaseBias.Iterator a1, long a2, _Rtcm3X_PhaseBias a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapRtcm3XPhaseBias_begin(long a0, MapRtcm3XPhaseBias a1) { return NativeHeap.mapBegin(a0); }
  public static void MapRtcm3XPhaseBias_clear(long a0, MapRtcm3XPhaseBias a1) { NativeHeap.mapClear(a0); }
  public static boolean MapRtcm3XPhaseBias_containsImpl(long a0, MapRtcm3XPhaseBias a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapRtcm3XPhaseBias_end(long a0, MapRtcm3XPhaseBias a1) { return NativeHeap.mapEnd(a0); }
  public static long MapRtcm3XPhaseBias_find(long a0, MapRtcm3XPhaseBias a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapRtcm3XPhaseBias_isEmpty(long a0, MapRtcm3XPhaseBias a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapRtcm3XPhaseBias_putUnchecked(long a0, MapRtcm3XPhaseBias a1, int a2, long a3, _Rtcm3X_PhaseBias a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapRtcm3XPhaseBias_removeUnchecked(long a0, MapRtcm3XPhaseBias a1, long a2, MapRtcm3XPhaseBias.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapRtcm3XPhaseBias_sizeImpl(long a0, MapRtcm3XPhaseBias a1) { return NativeHeap.mapSize(a0); }
  public static int MapRtcm3X_CodeBias_Iterator_getKey(long a0, MapRtcm3X_CodeBias.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapRtcm3X_CodeBias_Iterator_getNextUnchecked(long a0, MapRtcm3X_CodeBias.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapRtcm3X_CodeBias_Iterator_getValue(long a0, MapRtcm3X_CodeBias.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapRtcm3X_CodeBias_Iterator_isNot(long a0, MapRtcm3X_CodeBias.Iterator a1, long a2, MapRtcm3X_CodeBias.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapRtcm3X_CodeBias_Iterator_setValue(long a0, MapRtcm3X_CodeBias.Iterator a1, long a2, _Rtcm3X_CodeBias a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapRtcm3X_CodeBias_begin(long a0, MapRtcm3X_CodeBias a1) { return NativeHeap.mapBegin(a0); }
  public static void MapRtcm3X_CodeBias_clear(long a0, MapRtcm3X_CodeBias a1) { NativeHeap.mapClear(a0); }
  public static boolean MapRtcm3X_CodeBias_containsImpl(long a0, MapRtcm3X_CodeBias a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapRtcm3X_CodeBias_end(long a0, MapRtcm3X_CodeBias a1) { return NativeHeap.mapEnd(a0); }
  public static long MapRtcm3X_CodeBias_find(long a0, MapRtcm3X_CodeBias a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapRtcm3X_CodeBias_isEmpty(long a0, MapRtcm3X_CodeBias a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapRtcm3X_CodeBias_putUnchecked(long a0, MapRtcm3X_CodeBias a1, int a2, long a3, _Rtcm3X_CodeBias a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapRtcm3X_CodeBias_removeUnchecked(long a0, MapRtcm3X_CodeBias a1, long a2, MapRtcm3X_CodeBias.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapRtcm3X_CodeBias_sizeImpl(long a0, MapRtcm3X_CodeBias a1) { return NativeHeap.mapSize(a0); }
  public static int MapRtcm3X_HighRateClockCorrection_Iterator_getKey(long a0, MapRtcm3X_HighRateClockCorrection.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapRtcm3X_HighRateClockCorrection_Iterator_getNextUnchecked(long a0, MapRtcm3X_HighRateClockCorrection.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapRtcm3X_HighRateClockCorrection_Iterator_getValue(long a0, MapRtcm3X_HighRateClockCorrection.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapRtcm3X_HighRateClockCorrection_Iterator_isNot(long a0, MapRtcm3X_HighRateClockCorrection.Iterator a1, long a2, MapRtcm3X_HighRateClockCorrection.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapRtcm3X_HighRateClockCorrection_Iterator_setValue(long a0, MapRtcm3X_HighRateClockCorrection.Iterator a1, long a2, _Rtcm3X_HighRateClockCorrection a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapRtcm3X_HighRateClockCorrection_begin(long a0, MapRtcm3X_HighRateClockCorrection a1) { return NativeHeap.mapBegin(a0); }
  public static void MapRtcm3X_HighRateClockCorrection_clear(long a0, MapRtcm3X_HighRateClockCorrection a1) { NativeHeap.mapClear(a0); }
  public static boolean MapRtcm3X_HighRateClockCorrection_containsImpl(long a0, MapRtcm3X_HighRateClockCorrection a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapRtcm3X_HighRateClockCorrection_end(long a0, MapRtcm3X_HighRateClockCorrection a1) { return NativeHeap.mapEnd(a0); }
  public static long MapRtcm3X_HighRateClockCorrection_find(long a0, MapRtcm3X_HighRateClockCorrection a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapRtcm3X_HighRateClockCorrection_isEmpty(long a0, MapRtcm3X_HighRateClockCorrection a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapRtcm3X_HighRateClockCorrection_putUnchecked(long a0, MapRtcm3X_HighRateClockCorrection a1, int a2, long a3, _Rtcm3X_HighRateClockCorrection a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapRtcm3X_HighRateClockCorrection_removeUnchecked(long a0, MapRtcm3X_HighRateClockCorrection a1, long a2, MapRtcm3X_HighRateClockCorrection.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapRtcm3X_HighRateClockCorrection_sizeImpl(long a0, MapRtcm3X_HighRateClockCorrection a1) { return NativeHeap.mapSize(a0); }
  public static int MapRtcm3X_OrbitClock_Iterator_getKey(long a0, MapRtcm3X_OrbitClock.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapRtcm3X_OrbitClock_Iterator_getNextUnchecked(long a0, MapRtcm3X_OrbitClock.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapRtcm3X_OrbitClock_Iterator_getValue(long a0, MapRtcm3X_OrbitClock.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapRtcm3X_OrbitClock_Iterator_isNot(long a0, MapRtcm3X_OrbitClock.Iterator a1, long a2, MapRtcm3X_OrbitClock.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapRtcm3X_OrbitClock_Iterator_setValue(long a0, MapRtcm3X_OrbitClock.Iterator a1, long a2, _Rtcm3X_OrbitClock a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapRtcm3X_OrbitClock_begin(long a0, MapRtcm3X_OrbitClock a1) { return NativeHeap.mapBegin(a0); }
  public static void MapRtcm3X_OrbitClock_clear(long a0, MapRtcm3X_OrbitClock a1) { NativeHeap.mapClear(a0); }
  public static boolean MapRtcm3X_OrbitClock_containsImpl(long a0, MapRtcm3X_OrbitClock a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapRtcm3X_OrbitClock_end(long a0, MapRtcm3X_OrbitClock a1) { return NativeHeap.mapEnd(a0); }
  public static long MapRtcm3X_OrbitClock_find(long a0, MapRtcm3X_OrbitClock a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapRtcm3X_OrbitClock_isEmpty(long a0, MapRtcm3X_OrbitClock a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapRtcm3X_OrbitClock_putUnchecked(long a0, MapRtcm3X_OrbitClock a1, int a2, long a3, _Rtcm3X_OrbitClock a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapRtcm3X_OrbitClock_removeUnchecked(long a0, MapRtcm3X_OrbitClock a1, long a2, MapRtcm3X_OrbitClock.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapRtcm3X_OrbitClock_sizeImpl(long a0, MapRtcm3X_OrbitClock a1) { return NativeHeap.mapSize(a0); }
  public static int MapRtcm3X_OrbitCorrection_Iterator_getKey(long a0, MapRtcm3X_OrbitCorrection.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapRtcm3X_OrbitCorrection_Iterator_getNextUnchecked(long a0, MapRtcm3X_OrbitCorrection.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapRtcm3X_OrbitCorrection_Iterator_getValue(long a0, MapRtcm3X_OrbitCorrection.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapRtcm3X_OrbitCorrection_Iterator_isNot(long a0, MapRtcm3X_OrbitCorrection.Iterator a1, long a2, MapRtcm3X_OrbitCorrection.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapRtcm3X_OrbitCorrection_Iterator_setValue(long a0, MapRtcm3X_OrbitCorrection.Iterator a1, long a2, _Rtcm3X_OrbitCorrection a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapRtcm3X_OrbitCorrection_begin(long a0, MapRtcm3X_OrbitCorrection a1) { return NativeHeap.mapBegin(a0); }
  public static void MapRtcm3X_OrbitCorrection_clear(long a0, MapRtcm3X_OrbitCorrection a1) { NativeHeap.mapClear(a0); }
  public static boolean MapRtcm3X_OrbitCorrection_containsImpl(long a0, MapRtcm3X_OrbitCorrection a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapRtcm3X_OrbitCorrection_end(long a0, MapRtcm3X_OrbitCorrection a1) { return NativeHeap.mapEnd(a0); }
  public static long MapRtcm3X_OrbitCorrection_find(long a0, MapRtcm3X_OrbitCorrection a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapRtcm3X_OrbitCorrection_isEmpty(long a0, MapRtcm3X_OrbitCorrection a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapRtcm3X_OrbitCorrection_putUnchecked(long a0, MapRtcm3X_OrbitCorrection a1, int a2, long a3, _Rtcm3X_OrbitCorrection a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapRtcm3X_OrbitCorrection_removeUnchecked(long a0, MapRtcm3X_OrbitCorrection a1, long a2, MapRtcm3X_OrbitCorrection.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapRtcm3X_OrbitCorrection_sizeImpl(long a0, MapRtcm3X_OrbitCorrection a1) { return NativeHeap.mapSize(a0); }
  public static int MapRtcm3X_URA_Iterator_getKey(long a0, MapRtcm3X_URA.Iterator a1) { return NativeHeap.asInteger(NativeHeap.iterKey(a0)); }
  public static long MapRtcm3X_URA_Iterator_getNextUnchecked(long a0, MapRtcm3X_URA.Iterator a1) { return NativeHeap.iterNext(a0); }
  public static long MapRtcm3X_URA_Iterator_getValue(long a0, MapRtcm3X_URA.Iterator a1) { return NativeHeap.ptrOf(NativeHeap.iterValue(a0)); }
  public static boolean MapRtcm3X_URA_Iterator_isNot(long a0, MapRtcm3X_URA.Iterator a1, long a2, MapRtcm3X_URA.Iterator a3) { return NativeHeap.iterIsNot(a0, a2); }
  public static void MapRtcm3X_URA_Iterator_setValue(long a0, MapRtcm3X_URA.Iterator a1, long a2, _Rtcm3X_URA a3) { NativeHeap.iterSetValue(a0, NativeHeap.copyOf(a2)); }
  public static long MapRtcm3X_URA_begin(long a0, MapRtcm3X_URA a1) { return NativeHeap.mapBegin(a0); }
  public static void MapRtcm3X_URA_clear(long a0, MapRtcm3X_URA a1) { NativeHeap.mapClear(a0); }
  public static boolean MapRtcm3X_URA_containsImpl(long a0, MapRtcm3X_URA a1, int a2) { return NativeHeap.mapContains(a0, a2); }
  public static long MapRtcm3X_URA_end(long a0, MapRtcm3X_URA a1) { return NativeHeap.mapEnd(a0); }
  public static long MapRtcm3X_URA_find(long a0, MapRtcm3X_URA a1, int a2) { return NativeHeap.mapFind(a0, a2); }
  public static boolean MapRtcm3X_URA_isEmpty(long a0, MapRtcm3X_URA a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapRtcm3X_URA_putUnchecked(long a0, MapRtcm3X_URA a1, int a2, long a3, _Rtcm3X_URA a4) { NativeHeap.mapPut(a0, a2, NativeHeap.copyOf(a3)); }
  public static void MapRtcm3X_URA_removeUnchecked(long a0, MapRtcm3X_URA a1, long a2, MapRtcm3X_URA.Iterator a3) { NativeHeap.mapRemove(a0, a2); }
  public static int MapRtcm3X_URA_sizeImpl(long a0, MapRtcm3X_URA a1) { return NativeHeap.mapSize(a0); }
  public static long VectorCOSONG_4056_capacity(long a0, VectorCOSONG_4056 a1) { return NativeHeap.vecSize(a0); }
  public static void VectorCOSONG_4056_clear(long a0, VectorCOSONG_4056 a1) { NativeHeap.vecClear(a0); }
  public static void VectorCOSONG_4056_doAdd__SWIG_0(long a0, VectorCOSONG_4056 a1, long a2, _COSONG_4056 a3) { NativeHeap.vecAdd(a0, -1, NativeHeap.copyOf(a2)); }
  public static void VectorCOSONG_4056_doAdd__SWIG_1(long a0, VectorCOSONG_4056 a1, int a2, long a3, _COSONG_4056 a4) { NativeHeap.vecAdd(a0, a2, NativeHeap.copyOf(a3)); }
  public static long VectorCOSONG_4056_doGet(long a0, VectorCOSONG_4056 a1, int a2) { return NativeHeap.ptrOf(NativeHeap.vecGet(a0, a2)); }
  public static long VectorCOSONG_4056_doRemove(long a0, VectorCOSONG_4056 a1, int a2) { return NativeHeap.ptrOf(NativeHeap.vecRemove(a0, a2)); }
  public static void VectorCOSONG_4056_doRemoveRange(long a0, VectorCOSONG_4056 a1, int a2, int a3) { NativeHeap.vecRemoveRange(a0, a2, a3); }
  public static long VectorCOSONG_4056_doSet(long a0, VectorCOSONG_4056 a1, int a2, long a3, _COSONG_4056 a4) { return NativeHeap.ptrOf(NativeHeap.vecSet(a0, a2, NativeHeap.copyOf(a3))); }
  public static int VectorCOSONG_4056_doSize(long a0, VectorCOSONG_4056 a1) { return NativeHeap.vecSize(a0); }
  public static boolean VectorCOSONG_4056_isEmpty(long a0, VectorCOSONG_4056 a1) { return NativeHeap.vecSize(a0) == 0; }
  public static void VectorCOSONG_4056_reserve(long a0, VectorCOSONG_4056 a1, long a2) { ; }
  public static long VectorInt_capacity(long a0, VectorInt a1) { return NativeHeap.vecSize(a0); }
  public static void VectorInt_clear(long a0, VectorInt a1) { NativeHeap.vecClear(a0); }
  public static void VectorInt_doAdd__SWIG_0(long a0, VectorInt a1, int a2) { NativeHeap.vecAdd(a0, -1, a2); }
  public static void VectorInt_doAdd__SWIG_1(long a0, VectorInt a1, int a2, int a3) { NativeHeap.vecAdd(a0, a2, a3); }
  public static int VectorInt_doGet(long a0, VectorInt a1, int a2) { return NativeHeap.asInteger(NativeHeap.vecGet(a0, a2)); }
  public static int VectorInt_doRemove(long a0, VectorInt a1, int a2) { return NativeHeap.asInteger(NativeHeap.vecRemove(a0, a2)); }
  public static void VectorInt_doRemoveRange(long a0, VectorInt a1, int a2, int a3) { NativeHeap.vecRemoveRange(a0, a2, a3); }
  public static int VectorInt_doSet(long a0, VectorInt a1, int a2, int a3) { return NativeHeap.asInteger(NativeHeap.vecSet(a0, a2, a3)); }
  public static int VectorInt_doSize(long a0, VectorInt a1) { return NativeHeap.vecSize(a0); }
  public static boolean VectorInt_isEmpty(long a0, VectorInt a1) { return NativeHeap.vecSize(a0) == 0; }
  public static void VectorInt_reserve(long a0, VectorInt a1, long a2) { ; }
  public static long VectorPseudorangDiffDATA_capacity(long a0, VectorPseudorangDiffDATA a1) { return NativeHeap.vecSize(a0); }
  public static void VectorPseudorangDiffDATA_clear(long a0, VectorPseudorangDiffDATA a1) { NativeHeap.vecClear(a0); }
  public static void VectorPseudorangDiffDATA_doAdd__SWIG_0(long a0, VectorPseudorangDiffDATA a1, long a2, _PseudorangDiffDATA a3) { NativeHeap.vecAdd(a0, -1, NativeHeap.copyOf(a2)); }
  public static void VectorPseudorangDiffDATA_doAdd__SWIG_1(long a0, VectorPseudorangDiffDATA a1, int a2, long a3, _PseudorangDiffDATA a4) { NativeHeap.vecAdd(a0, a2, NativeHeap.copyOf(a3)); }
  public static long VectorPseudorangDiffDATA_doGet(long a0, VectorPseudorangDiffDATA a1, int a2) { return NativeHeap.ptrOf(NativeHeap.vecGet(a0, a2)); }
  public static long VectorPseudorangDiffDATA_doRemove(long a0, VectorPseudorangDiffDATA a1, int a2) { return NativeHeap.ptrOf(NativeHeap.vecRemove(a0, a2)); }
  public static void VectorPseudorangDiffDATA_doRemoveRange(long a0, VectorPseudorangDiffDATA a1, int a2, int a3) { NativeHeap.vecRemoveRange(a0, a2, a3); }
  public static long VectorPseudorangDiffDATA_doSet(long a0, VectorPseudorangDiffDATA a1, int a2, long a3, _PseudorangDiffDATA a4) { return NativeHeap.ptrOf(NativeHeap.vecSet(a0, a2, NativeHeap.copyOf(a3))); }
  public static int VectorPseudorangDiffDATA_doSize(long a0, VectorPseudorangDiffDATA a1) { return NativeHeap.vecSize(a0); }
  public static boolean VectorPseudorangDiffDATA_isEmpty(long a0, VectorPseudorangDiffDATA a1) { return NativeHeap.vecSize(a0) == 0; }
  public static void VectorPseudorangDiffDATA_reserve(long a0, VectorPseudorangDiffDATA a1, long a2) { ; }
  public static long VectorRTCM30_Message_capacity(long a0, VectorRTCM30_Message a1) { return NativeHeap.vecSize(a0); }
  public static void VectorRTCM30_Message_clear(long a0, VectorRTCM30_Message a1) { NativeHeap.vecClear(a0); }
  public static void VectorRTCM30_Message_doAdd__SWIG_0(long a0, VectorRTCM30_Message a1, long a2, _RTCM30_Message a3) { NativeHeap.vecAdd(a0, -1, NativeHeap.copyOf(a2)); }
  public static void VectorRTCM30_Message_doAdd__SWIG_1(long a0, VectorRTCM30_Message a1, int a2, long a3, _RTCM30_Message a4) { NativeHeap.vecAdd(a0, a2, NativeHeap.copyOf(a3)); }
  public static long VectorRTCM30_Message_doGet(long a0, VectorRTCM30_Message a1, int a2) { return NativeHeap.ptrOf(NativeHeap.vecGet(a0, a2)); }
  public static long VectorRTCM30_Message_doRemove(long a0, VectorRTCM30_Message a1, int a2) { return NativeHeap.ptrOf(NativeHeap.vecRemove(a0, a2)); }
  public static void VectorRTCM30_Message_doRemoveRange(long a0, VectorRTCM30_Message a1, int a2, int a3) { NativeHeap.vecRemoveRange(a0, a2, a3); }
  public static long VectorRTCM30_Message_doSet(long a0, VectorRTCM30_Message a1, int a2, long a3, _RTCM30_Message a4) { return NativeHeap.ptrOf(NativeHeap.vecSet(a0, a2, NativeHeap.copyOf(a3))); }
  public static int VectorRTCM30_Message_doSize(long a0, VectorRTCM30_Message a1) { return NativeHeap.vecSize(a0); }
  public static boolean VectorRTCM30_Message_isEmpty(long a0, VectorRTCM30_Message a1) { return NativeHeap.vecSize(a0) == 0; }
  public static void VectorRTCM30_Message_reserve(long a0, VectorRTCM30_Message a1, long a2) { ; }
  public static long VectorRinex_Obs_capacity(long a0, VectorRinex_Obs a1) { return NativeHeap.vecSize(a0); }
  public static void VectorRinex_Obs_clear(long a0, VectorRinex_Obs a1) { NativeHeap.vecClear(a0); }
  public static void VectorRinex_Obs_doAdd__SWIG_0(long a0, VectorRinex_Obs a1, long a2, _Rinex_Obs a3) { NativeHeap.vecAdd(a0, -1, NativeHeap.copyOf(a2)); }
  public static void VectorRinex_Obs_doAdd__SWIG_1(long a0, VectorRinex_Obs a1, int a2, long a3, _Rinex_Obs a4) { NativeHeap.vecAdd(a0, a2, NativeHeap.copyOf(a3)); }
  public static long VectorRinex_Obs_doGet(long a0, VectorRinex_Obs a1, int a2) { return NativeHeap.ptrOf(NativeHeap.vecGet(a0, a2)); }
  public static long VectorRinex_Obs_doRemove(long a0, VectorRinex_Obs a1, int a2) { return NativeHeap.ptrOf(NativeHeap.vecRemove(a0, a2)); }
  public static void VectorRinex_Obs_doRemoveRange(long a0, VectorRinex_Obs a1, int a2, int a3) { NativeHeap.vecRemoveRange(a0, a2, a3); }
  public static long VectorRinex_Obs_doSet(long a0, VectorRinex_Obs a1, int a2, long a3, _Rinex_Obs a4) { return NativeHeap.ptrOf(NativeHeap.vecSet(a0, a2, NativeHeap.copyOf(a3))); }
  public static int VectorRinex_Obs_doSize(long a0, VectorRinex_Obs a1) { return NativeHeap.vecSize(a0); }
  public static boolean VectorRinex_Obs_isEmpty(long a0, VectorRinex_Obs a1) { return NativeHeap.vecSize(a0) == 0; }
  public static void VectorRinex_Obs_reserve(long a0, VectorRinex_Obs a1, long a2) { ; }
  public static long VectorSatInfo_capacity(long a0, VectorSatInfo a1) { return NativeHeap.vecSize(a0); }
  public static void VectorSatInfo_clear(long a0, VectorSatInfo a1) { NativeHeap.vecClear(a0); }
  public static void VectorSatInfo_doAdd__SWIG_0(long a0, VectorSatInfo a1, long a2, _SatInfo a3) { NativeHeap.vecAdd(a0, -1, NativeHeap.copyOf(a2)); }
  public static void VectorSatInfo_doAdd__SWIG_1(long a0, VectorSatInfo a1, int a2, long a3, _SatInfo a4) { NativeHeap.vecAdd(a0, a2, NativeHeap.copyOf(a3)); }
  public static long VectorSatInfo_doGet(long a0, VectorSatInfo a1, int a2) { return NativeHeap.ptrOf(NativeHeap.vecGet(a0, a2)); }
  public static long VectorSatInfo_doRemove(long a0, VectorSatInfo a1, int a2) { return NativeHeap.ptrOf(NativeHeap.vecRemove(a0, a2)); }
  public static void VectorSatInfo_doRemoveRange(long a0, VectorSatInfo a1, int a2, int a3) { NativeHeap.vecRemoveRange(a0, a2, a3); }
  public static long VectorSatInfo_doSet(long a0, VectorSatInfo a1, int a2, long a3, _SatInfo a4) { return NativeHeap.ptrOf(NativeHeap.vecSet(a0, a2, NativeHeap.copyOf(a3))); }
  public static int VectorSatInfo_doSize(long a0, VectorSatInfo a1) { return NativeHeap.vecSize(a0); }
  public static boolean VectorSatInfo_isEmpty(long a0, VectorSatInfo a1) { return NativeHeap.vecSize(a0) == 0; }
  public static void VectorSatInfo_reserve(long a0, VectorSatInfo a1, long a2) { ; }
  public static String _CorsData_account_id_get(long a0, _CorsData a1) { return NativeHeap.getString(a0, "account_id"); }
  public static void _CorsData_account_id_set(long a0, _CorsData a1, String a2) { NativeHeap.set(a0, "account_id", a2); }
  public static String _CorsData_account_overdue_time_get(long a0, _CorsData a1) { return NativeHeap.getString(a0, "account_overdue_time"); }
  public static void _CorsData_account_overdue_time_set(long a0, _CorsData a1, String a2) { NativeHeap.set(a0, "account_overdue_time", a2); }
  public static String _CorsData_account_permit_time_get(long a0, _CorsData a1) { return NativeHeap.getString(a0, "account_permit_time"); }
  public static void _CorsData_account_permit_time_set(long a0, _CorsData a1, String a2) { NativeHeap.set(a0, "account_permit_time", a2); }
  public static int _CorsData_account_type_get(long a0, _CorsData a1) { return NativeHeap.getInt(a0, "account_type"); }
  public static void _CorsData_account_type_set(long a0, _CorsData a1, int a2) { NativeHeap.set(a0, "account_type", a2); }
  public static String _CorsData_account_user_get(long a0, _CorsData a1) { return NativeHeap.getString(a0, "account_user"); }
  public static void _CorsData_account_user_set(long a0, _CorsData a1, String a2) { NativeHeap.set(a0, "account_user", a2); }
  public static int _DateData_nDay_get(long a0, _DateData a1) { return NativeHeap.getInt(a0, "nDay"); }
  public static void _DateData_nDay_set(long a0, _DateData a1, int a2) { NativeHeap.set(a0, "nDay", a2); }
  public static int _DateData_nMonth_get(long a0, _DateData a1) { return NativeHeap.getInt(a0, "nMonth"); }
  public static void _DateData_nMonth_set(long a0, _DateData a1, int a2) { NativeHeap.set(a0, "nMonth", a2); }
  public static int _DateData_nYear_get(long a0, _DateData a1) { return NativeHeap.getInt(a0, "nYear"); }
  public static void _DateData_nYear_set(long a0, _DateData a1, int a2) { NativeHeap.set(a0, "nYear", a2); }
  public static double _EnhancedSolPositionSatDef_m_Az_get(long a0, _EnhancedSolPositionSatDef a1) { return NativeHeap.getDouble(a0, "m_Az"); }
  public static void _EnhancedSolPositionSatDef_m_Az_set(long a0, _EnhancedSolPositionSatDef a1, double a2) { NativeHeap.set(a0, "m_Az", a2); }
  public static double _EnhancedSolPositionSatDef_m_Elev_get(long a0, _EnhancedSolPositionSatDef a1) { return NativeHeap.getDouble(a0, "m_Elev"); }
  public static void _EnhancedSolPositionSatDef_m_Elev_set(long a0, _EnhancedSolPositionSatDef a1, double a2) { NativeHeap.set(a0, "m_Elev", a2); }
  public static double[] _EnhancedSolPositionSatDef_m_SNR_get(long a0, _EnhancedSolPositionSatDef a1) { return NativeHeap.getDoubleArray(a0, "m_SNR"); }
  public static void _EnhancedSolPositionSatDef_m_SNR_set(long a0, _EnhancedSolPositionSatDef a1, double[] a2) { NativeHeap.set(a0, "m_SNR", a2); }
  public static int[] _EnhancedSolPositionSatDef_m_Status_get(long a0, _EnhancedSolPositionSatDef a1) { return NativeHeap.getIntArray(a0, "m_Status"); }
  public static void _EnhancedSolPositionSatDef_m_Status_set(long a0, _EnhancedSolPositionSatDef a1, int[] a2) { NativeHeap.set(a0, "m_Status", a2); }
  public static int _EnhancedSolPosition_m_BaseStationHealth_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getInt(a0, "m_BaseStationHealth"); }
  public static void _EnhancedSolPosition_m_BaseStationHealth_set(long a0, _EnhancedSolPosition a1, int a2) { NativeHeap.set(a0, "m_BaseStationHealth", a2); }
  public static String _EnhancedSolPosition_m_BaseStationID_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getString(a0, "m_BaseStationID"); }
  public static void _EnhancedSolPosition_m_BaseStationID_set(long a0, _EnhancedSolPosition a1, String a2) { NativeHeap.set(a0, "m_BaseStationID", a2); }
  public static int _EnhancedSolPosition_m_BaseStationStatus_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getInt(a0, "m_BaseStationStatus"); }
  public static void _EnhancedSolPosition_m_BaseStationStatus_set(long a0, _EnhancedSolPosition a1, int a2) { NativeHeap.set(a0, "m_BaseStationStatus", a2); }
  public static int _EnhancedSolPosition_m_BaseStationType_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getInt(a0, "m_BaseStationType"); }
  public static void _EnhancedSolPosition_m_BaseStationType_set(long a0, _EnhancedSolPosition a1, int a2) { NativeHeap.set(a0, "m_BaseStationType", a2); }
  public static double _EnhancedSolPosition_m_BaseStationX_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_BaseStationX"); }
  public static void _EnhancedSolPosition_m_BaseStationX_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_BaseStationX", a2); }
  public static double _EnhancedSolPosition_m_BaseStationY_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_BaseStationY"); }
  public static void _EnhancedSolPosition_m_BaseStationY_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_BaseStationY", a2); }
  public static double _EnhancedSolPosition_m_BaseStationZ_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_BaseStationZ"); }
  public static void _EnhancedSolPosition_m_BaseStationZ_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_BaseStationZ", a2); }
  public static double _EnhancedSolPosition_m_Diff_age_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_Diff_age"); }
  public static void _EnhancedSolPosition_m_Diff_age_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_Diff_age", a2); }
  public static long _EnhancedSolPosition_m_EnhancedSolPositionSat_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.child(a0, "m_EnhancedSolPositionSat", NativeHeap.MAP); }
  public static void _EnhancedSolPosition_m_EnhancedSolPositionSat_set(long a0, _EnhancedSolPosition a1, long a2, MapEnhancedSolPositionSatDef a3) { NativeHeap.setStruct(a0, "m_EnhancedSolPositionSat", a2); }
  public static int _EnhancedSolPosition_m_GarnoVex_Pos_type_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getInt(a0, "m_GarnoVex_Pos_type"); }
  public static void _EnhancedSolPosition_m_GarnoVex_Pos_type_set(long a0, _EnhancedSolPosition a1, int a2) { NativeHeap.set(a0, "m_GarnoVex_Pos_type", a2); }
  public static double _EnhancedSolPosition_m_Hdop_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_Hdop"); }
  public static void _EnhancedSolPosition_m_Hdop_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_Hdop", a2); }
  public static double _EnhancedSolPosition_m_Pdop_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_Pdop"); }
  public static void _EnhancedSolPosition_m_Pdop_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_Pdop", a2); }
  public static double _EnhancedSolPosition_m_SigmanE_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_SigmanE"); }
  public static void _EnhancedSolPosition_m_SigmanE_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_SigmanE", a2); }
  public static double _EnhancedSolPosition_m_SigmanN_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_SigmanN"); }
  public static void _EnhancedSolPosition_m_SigmanN_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_SigmanN", a2); }
  public static double _EnhancedSolPosition_m_SigmanU_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_SigmanU"); }
  public static void _EnhancedSolPosition_m_SigmanU_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_SigmanU", a2); }
  public static double _EnhancedSolPosition_m_Vdop_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_Vdop"); }
  public static void _EnhancedSolPosition_m_Vdop_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_Vdop", a2); }
  public static double _EnhancedSolPosition_m_Velocity_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_Velocity"); }
  public static void _EnhancedSolPosition_m_Velocity_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_Velocity", a2); }
  public static double _EnhancedSolPosition_m_Vrms_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_Vrms"); }
  public static void _EnhancedSolPosition_m_Vrms_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_Vrms", a2); }
  public static double _EnhancedSolPosition_m_X_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_X"); }
  public static void _EnhancedSolPosition_m_X_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_X", a2); }
  public static double _EnhancedSolPosition_m_Y_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_Y"); }
  public static void _EnhancedSolPosition_m_Y_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_Y", a2); }
  public static double _EnhancedSolPosition_m_Z_get(long a0, _EnhancedSolPosition a1) { return NativeHeap.getDouble(a0, "m_Z"); }
  public static void _EnhancedSolPosition_m_Z_set(long a0, _EnhancedSolPosition a1, double a2) { NativeHeap.set(a0, "m_Z", a2); }
  public static long _GGAData_UTCTime_get(long a0, _GGAData a1) { return NativeHeap.child(a0, "UTCTime", NativeHeap.STRUCT); }
  public static void _GGAData_UTCTime_set(long a0, _GGAData a1, long a2, _TimeData a3) { NativeHeap.setStruct(a0, "UTCTime", a2); }
  public static double _GGAData_dAge_get(long a0, _GGAData a1) { return NativeHeap.getDouble(a0, "dAge"); }
  public static void _GGAData_dAge_set(long a0, _GGAData a1, double a2) { NativeHeap.set(a0, "dAge", a2); }
  public static double _GGAData_dAlt_get(long a0, _GGAData a1) { return NativeHeap.getDouble(a0, "dAlt"); }
  public static void _GGAData_dAlt_set(long a0, _GGAData a1, double a2) { NativeHeap.set(a0, "dAlt", a2); }
  public static double _GGAData_dHdop_get(long a0, _GGAData a1) { return NativeHeap.getDouble(a0, "dHdop"); }
  public static void _GGAData_dHdop_set(long a0, _GGAData a1, double a2) { NativeHeap.set(a0, "dHdop", a2); }
  public static double _GGAData_dLat_get(long a0, _GGAData a1) { return NativeHeap.getDouble(a0, "dLat"); }
  public static void _GGAData_dLat_set(long a0, _GGAData a1, double a2) { NativeHeap.set(a0, "dLat", a2); }
  public static double _GGAData_dLon_get(long a0, _GGAData a1) { return NativeHeap.getDouble(a0, "dLon"); }
  public static void _GGAData_dLon_set(long a0, _GGAData a1, double a2) { NativeHeap.set(a0, "dLon", a2); }
  public static double _GGAData_dUndulation_get(long a0, _GGAData a1) { return NativeHeap.getDouble(a0, "dUndulation"); }
  public static void _GGAData_dUndulation_set(long a0, _GGAData a1, double a2) { NativeHeap.set(a0, "dUndulation", a2); }
  public static int _GGAData_nSatNum_get(long a0, _GGAData a1) { return NativeHeap.getInt(a0, "nSatNum"); }
  public static void _GGAData_nSatNum_set(long a0, _GGAData a1, int a2) { NativeHeap.set(a0, "nSatNum", a2); }
  public static int _GGAData_nSolution_get(long a0, _GGAData a1) { return NativeHeap.getInt(a0, "nSolution"); }
  public static void _GGAData_nSolution_set(long a0, _GGAData a1, int a2) { NativeHeap.set(a0, "nSolution", a2); }
  public static int _GGAData_nStationID_get(long a0, _GGAData a1) { return NativeHeap.getInt(a0, "nStationID"); }
  public static void _GGAData_nStationID_set(long a0, _GGAData a1, int a2) { NativeHeap.set(a0, "nStationID", a2); }
  public static double _GSAData_dHdop_get(long a0, _GSAData a1) { return NativeHeap.getDouble(a0, "dHdop"); }
  public static void _GSAData_dHdop_set(long a0, _GSAData a1, double a2) { NativeHeap.set(a0, "dHdop", a2); }
  public static double _GSAData_dPdop_get(long a0, _GSAData a1) { return NativeHeap.getDouble(a0, "dPdop"); }
  public static void _GSAData_dPdop_set(long a0, _GSAData a1, double a2) { NativeHeap.set(a0, "dPdop", a2); }
  public static double _GSAData_dVdop_get(long a0, _GSAData a1) { return NativeHeap.getDouble(a0, "dVdop"); }
  public static void _GSAData_dVdop_set(long a0, _GSAData a1, double a2) { NativeHeap.set(a0, "dVdop", a2); }
  public static int _GSAData_nMode_get(long a0, _GSAData a1) { return NativeHeap.getInt(a0, "nMode"); }
  public static void _GSAData_nMode_set(long a0, _GSAData a1, int a2) { NativeHeap.set(a0, "nMode", a2); }
  public static long _GSTData_UTCTime_get(long a0, _GSTData a1) { return NativeHeap.child(a0, "UTCTime", NativeHeap.STRUCT); }
  public static void _GSTData_UTCTime_set(long a0, _GSTData a1, long a2, _TimeData a3) { NativeHeap.setStruct(a0, "UTCTime", a2); }
  public static double _GSTData_dAltStd_get(long a0, _GSTData a1) { return NativeHeap.getDouble(a0, "dAltStd"); }
  public static void _GSTData_dAltStd_set(long a0, _GSTData a1, double a2) { NativeHeap.set(a0, "dAltStd", a2); }
  public static double _GSTData_dLatStd_get(long a0, _GSTData a1) { return NativeHeap.getDouble(a0, "dLatStd"); }
  public static void _GSTData_dLatStd_set(long a0, _GSTData a1, double a2) { NativeHeap.set(a0, "dLatStd", a2); }
  public static double _GSTData_dLonStd_get(long a0, _GSTData a1) { return NativeHeap.getDouble(a0, "dLonStd"); }
  public static void _GSTData_dLonStd_set(long a0, _GSTData a1, double a2) { NativeHeap.set(a0, "dLonStd", a2); }
  public static double _GSTData_dRms_get(long a0, _GSTData a1) { return NativeHeap.getDouble(a0, "dRms"); }
  public static void _GSTData_dRms_set(long a0, _GSTData a1, double a2) { NativeHeap.set(a0, "dRms", a2); }
  public static double _GSVDataAdv_dHdop_get(long a0, _GSVDataAdv a1) { return NativeHeap.getDouble(a0, "dHdop"); }
  public static void _GSVDataAdv_dHdop_set(long a0, _GSVDataAdv a1, double a2) { NativeHeap.set(a0, "dHdop", a2); }
  public static double _GSVDataAdv_dPdop_get(long a0, _GSVDataAdv a1) { return NativeHeap.getDouble(a0, "dPdop"); }
  public static void _GSVDataAdv_dPdop_set(long a0, _GSVDataAdv a1, double a2) { NativeHeap.set(a0, "dPdop", a2); }
  public static double _GSVDataAdv_dVdop_get(long a0, _GSVDataAdv a1) { return NativeHeap.getDouble(a0, "dVdop"); }
  public static void _GSVDataAdv_dVdop_set(long a0, _GSVDataAdv a1, double a2) { NativeHeap.set(a0, "dVdop", a2); }
  public static long _GSVDataAdv_m_SatInfoArray_get(long a0, _GSVDataAdv a1) { return NativeHeap.child(a0, "m_SatInfoArray", NativeHeap.VECTOR); }
  public static void _GSVDataAdv_m_SatInfoArray_set(long a0, _GSVDataAdv a1, long a2, VectorSatInfo a3) { NativeHeap.setStruct(a0, "m_SatInfoArray", a2); }
  public static long _GSVData_m_SatInfoArray_get(long a0, _GSVData a1) { return NativeHeap.child(a0, "m_SatInfoArray", NativeHeap.VECTOR); }
  public static void _GSVData_m_SatInfoArray_set(long a0, _GSVData a1, long a2, VectorSatInfo a3) { NativeHeap.setStruct(a0, "m_SatInfoArray", a2); }
  public static int _GSVData_nSystem_get(long a0, _GSVData a1) { return NativeHeap.getInt(a0, "nSystem"); }
  public static void _GSVData_nSystem_set(long a0, _GSVData a1, int a2) { NativeHeap.set(a0, "nSystem", a2); }
  public static char _GnssSVObs_Glofreq_get(long a0, _GnssSVObs a1) { return NativeHeap.getChar(a0, "Glofreq"); }
  public static void _GnssSVObs_Glofreq_set(long a0, _GnssSVObs a1, char a2) { NativeHeap.set(a0, "Glofreq", a2); }
  public static int _GnssSVObs_SV_get(long a0, _GnssSVObs a1) { return NativeHeap.getInt(a0, "SV"); }
  public static void _GnssSVObs_SV_set(long a0, _GnssSVObs a1, int a2) { NativeHeap.set(a0, "SV", a2); }
  public static long _GnssSVObs_m_GnssOBS_get(long a0, _GnssSVObs a1) { return NativeHeap.child(a0, "m_GnssOBS", NativeHeap.STRUCT); }
  public static void _GnssSVObs_m_GnssOBS_set(long a0, _GnssSVObs a1, long a2, VectorGnssOBS40 a3) { NativeHeap.setStruct(a0, "m_GnssOBS", a2); }
  public static int _GnssSVObs_m_Used_get(long a0, _GnssSVObs a1) { return NativeHeap.getInt(a0, "m_Used"); }
  public static void _GnssSVObs_m_Used_set(long a0, _GnssSVObs a1, int a2) { NativeHeap.set(a0, "m_Used", a2); }
  public static int _Header_fZCount_get(long a0, _Header a1) { return NativeHeap.getInt(a0, "fZCount"); }
  public static void _Header_fZCount_set(long a0, _Header a1, int a2) { NativeHeap.set(a0, "fZCount", a2); }
  public static int _Header_nFrameLen_get(long a0, _Header a1) { return NativeHeap.getInt(a0, "nFrameLen"); }
  public static void _Header_nFrameLen_set(long a0, _Header a1, int a2) { NativeHeap.set(a0, "nFrameLen", a2); }
  public static int _Header_nHealth_get(long a0, _Header a1) { return NativeHeap.getInt(a0, "nHealth"); }
  public static void _Header_nHealth_set(long a0, _Header a1, int a2) { NativeHeap.set(a0, "nHealth", a2); }
  public static int _Header_nMsgType_get(long a0, _Header a1) { return NativeHeap.getInt(a0, "nMsgType"); }
  public static void _Header_nMsgType_set(long a0, _Header a1, int a2) { NativeHeap.set(a0, "nMsgType", a2); }
  public static int _Header_nSeqno_get(long a0, _Header a1) { return NativeHeap.getInt(a0, "nSeqno"); }
  public static void _Header_nSeqno_set(long a0, _Header a1, int a2) { NativeHeap.set(a0, "nSeqno", a2); }
  public static int _Header_nStaNum_get(long a0, _Header a1) { return NativeHeap.getInt(a0, "nStaNum"); }
  public static void _Header_nStaNum_set(long a0, _Header a1, int a2) { NativeHeap.set(a0, "nStaNum", a2); }
  public static double _IFPBCorrection_IFPBCorrections_get(long a0, _IFPBCorrection a1) { return NativeHeap.getDouble(a0, "IFPBCorrections"); }
  public static void _IFPBCorrection_IFPBCorrections_set(long a0, _IFPBCorrection a1, double a2) { NativeHeap.set(a0, "IFPBCorrections", a2); }
  public static double _IFPBCorrection_IFPBt0_get(long a0, _IFPBCorrection a1) { return NativeHeap.getDouble(a0, "IFPBt0"); }
  public static void _IFPBCorrection_IFPBt0_set(long a0, _IFPBCorrection a1, double a2) { NativeHeap.set(a0, "IFPBt0", a2); }
  public static double _IONOi_Phase_get(long a0, _IONOi a1) { return NativeHeap.getDouble(a0, "Phase"); }
  public static void _IONOi_Phase_set(long a0, _IONOi a1, double a2) { NativeHeap.set(a0, "Phase", a2); }
  public static double _IONOi_S4_get(long a0, _IONOi a1) { return NativeHeap.getDouble(a0, "S4"); }
  public static double _IONOi_S4_mod_get(long a0, _IONOi a1) { return NativeHeap.getDouble(a0, "S4_mod"); }
  public static void _IONOi_S4_mod_set(long a0, _IONOi a1, double a2) { NativeHeap.set(a0, "S4_mod", a2); }
  public static void _IONOi_S4_set(long a0, _IONOi a1, double a2) { NativeHeap.set(a0, "S4", a2); }
  public static double _IONOi_SNR_get(long a0, _IONOi a1) { return NativeHeap.getDouble(a0, "SNR"); }
  public static void _IONOi_SNR_set(long a0, _IONOi a1, double a2) { NativeHeap.set(a0, "SNR", a2); }
  public static int _JavaDecoderResult_Data_ID_get(long a0, _JavaDecoderResult a1) { return NativeHeap.getInt(a0, "Data_ID"); }
  public static void _JavaDecoderResult_Data_ID_set(long a0, _JavaDecoderResult a1, int a2) { NativeHeap.set(a0, "Data_ID", a2); }
  public static int _JavaDecoderResult_Data_Type_get(long a0, _JavaDecoderResult a1) { return NativeHeap.getInt(a0, "Data_Type"); }
  public static void _JavaDecoderResult_Data_Type_set(long a0, _JavaDecoderResult a1, int a2) { NativeHeap.set(a0, "Data_Type", a2); }
  public static char _JavaDecoderResult_Receiver_Sub_type_get(long a0, _JavaDecoderResult a1) { return NativeHeap.getChar(a0, "Receiver_Sub_type"); }
  public static void _JavaDecoderResult_Receiver_Sub_type_set(long a0, _JavaDecoderResult a1, char a2) { NativeHeap.set(a0, "Receiver_Sub_type", a2); }
  public static int _JavaDecoderResult_Receiver_type_get(long a0, _JavaDecoderResult a1) { return NativeHeap.getInt(a0, "Receiver_type"); }
  public static void _JavaDecoderResult_Receiver_type_set(long a0, _JavaDecoderResult a1, int a2) { NativeHeap.set(a0, "Receiver_type", a2); }
  public static int[] _LimitData_GN_get(long a0, _LimitData a1) { return NativeHeap.getIntArray(a0, "GN"); }
  public static void _LimitData_GN_set(long a0, _LimitData a1, int[] a2) { NativeHeap.set(a0, "GN", a2); }
  public static String _LimitData_LimitData_get(long a0, _LimitData a1) { return NativeHeap.getString(a0, "LimitData"); }
  public static int _LimitData_LimitData_len_get(long a0, _LimitData a1) { return NativeHeap.getInt(a0, "LimitData_len"); }
  public static void _LimitData_LimitData_len_set(long a0, _LimitData a1, int a2) { NativeHeap.set(a0, "LimitData_len", a2); }
  public static void _LimitData_LimitData_set(long a0, _LimitData a1, String a2) { NativeHeap.set(a0, "LimitData", a2); }
  public static int _LimitData_LimitDate_get(long a0, _LimitData a1) { return NativeHeap.getInt(a0, "LimitDate"); }
  public static void _LimitData_LimitDate_set(long a0, _LimitData a1, int a2) { NativeHeap.set(a0, "LimitDate", a2); }
  public static int _LimitData_LimitGenDate_get(long a0, _LimitData a1) { return NativeHeap.getInt(a0, "LimitGenDate"); }
  public static void _LimitData_LimitGenDate_set(long a0, _LimitData a1, int a2) { NativeHeap.set(a0, "LimitGenDate", a2); }
  public static int _LimitData_LimitLastDate_get(long a0, _LimitData a1) { return NativeHeap.getInt(a0, "LimitLastDate"); }
  public static void _LimitData_LimitLastDate_set(long a0, _LimitData a1, int a2) { NativeHeap.set(a0, "LimitLastDate", a2); }
  public static int _LimitData_RET_get(long a0, _LimitData a1) { return NativeHeap.getInt(a0, "RET"); }
  public static void _LimitData_RET_set(long a0, _LimitData a1, int a2) { NativeHeap.set(a0, "RET", a2); }
  public static long _NMEA0183Data_m_GGA_get(long a0, _NMEA0183Data a1) { return NativeHeap.child(a0, "m_GGA", NativeHeap.STRUCT); }
  public static void _NMEA0183Data_m_GGA_set(long a0, _NMEA0183Data a1, long a2, _GGAData a3) { NativeHeap.setStruct(a0, "m_GGA", a2); }
  public static long _NMEA0183Data_m_GSA_get(long a0, _NMEA0183Data a1) { return NativeHeap.child(a0, "m_GSA", NativeHeap.STRUCT); }
  public static void _NMEA0183Data_m_GSA_set(long a0, _NMEA0183Data a1, long a2, _GSAData a3) { NativeHeap.setStruct(a0, "m_GSA", a2); }
  public static long _NMEA0183Data_m_GST_get(long a0, _NMEA0183Data a1) { return NativeHeap.child(a0, "m_GST", NativeHeap.STRUCT); }
  public static void _NMEA0183Data_m_GST_set(long a0, _NMEA0183Data a1, long a2, _GSTData a3) { NativeHeap.setStruct(a0, "m_GST", a2); }
  public static long _NMEA0183Data_m_GSVAdv_get(long a0, _NMEA0183Data a1) { return NativeHeap.child(a0, "m_GSVAdv", NativeHeap.STRUCT); }
  public static void _NMEA0183Data_m_GSVAdv_set(long a0, _NMEA0183Data a1, long a2, _GSVDataAdv a3) { NativeHeap.setStruct(a0, "m_GSVAdv", a2); }
  public static long _NMEA0183Data_m_GSV_get(long a0, _NMEA0183Data a1) { return NativeHeap.child(a0, "m_GSV", NativeHeap.STRUCT); }
  public static void _NMEA0183Data_m_GSV_set(long a0, _NMEA0183Data a1, long a2, _GSVData a3) { NativeHeap.setStruct(a0, "m_GSV", a2); }
  public static long _NMEA0183Data_m_RMC_get(long a0, _NMEA0183Data a1) { return NativeHeap.child(a0, "m_RMC", NativeHeap.STRUCT); }
  public static void _NMEA0183Data_m_RMC_set(long a0, _NMEA0183Data a1, long a2, _RMCData a3) { NativeHeap.setStruct(a0, "m_RMC", a2); }
  public static long _NMEA0183Data_m_ZDA_get(long a0, _NMEA0183Data a1) { return NativeHeap.child(a0, "m_ZDA", NativeHeap.STRUCT); }
  public static void _NMEA0183Data_m_ZDA_set(long a0, _NMEA0183Data a1, long a2, _ZDAData a3) { NativeHeap.setStruct(a0, "m_ZDA", a2); }
  public static int _NMEA0183Data_nDataType_get(long a0, _NMEA0183Data a1) { return NativeHeap.getInt(a0, "nDataType"); }
  public static void _NMEA0183Data_nDataType_set(long a0, _NMEA0183Data a1, int a2) { NativeHeap.set(a0, "nDataType", a2); }
  public static double _PhaseBias_PhaseBias_get(long a0, _PhaseBias a1) { return NativeHeap.getDouble(a0, "PhaseBias"); }
  public static void _PhaseBias_PhaseBias_set(long a0, _PhaseBias a1, double a2) { NativeHeap.set(a0, "PhaseBias", a2); }
  public static char _PhaseBias_SignalDiscontinuityCounter_get(long a0, _PhaseBias a1) { return NativeHeap.getChar(a0, "SignalDiscontinuityCounter"); }
  public static void _PhaseBias_SignalDiscontinuityCounter_set(long a0, _PhaseBias a1, char a2) { NativeHeap.set(a0, "SignalDiscontinuityCounter", a2); }
  public static char _PhaseBias_SignalIntegerIndicator_get(long a0, _PhaseBias a1) { return NativeHeap.getChar(a0, "SignalIntegerIndicator"); }
  public static void _PhaseBias_SignalIntegerIndicator_set(long a0, _PhaseBias a1, char a2) { NativeHeap.set(a0, "SignalIntegerIndicator", a2); }
  public static char _PhaseBias_SignalsWideLaneIntegerIndicator_get(long a0, _PhaseBias a1) { return NativeHeap.getChar(a0, "SignalsWideLaneIntegerIndicator"); }
  public static void _PhaseBias_SignalsWideLaneIntegerIndicator_set(long a0, _PhaseBias a1, char a2) { NativeHeap.set(a0, "SignalsWideLaneIntegerIndicator", a2); }
  public static short _PseudorangDiffDATA_IOD_get(long a0, _PseudorangDiffDATA a1) { return NativeHeap.getShort(a0, "IOD"); }
  public static void _PseudorangDiffDATA_IOD_set(long a0, _PseudorangDiffDATA a1, short a2) { NativeHeap.set(a0, "IOD", a2); }
  public static short _PseudorangDiffDATA_Scale_factor_get(long a0, _PseudorangDiffDATA a1) { return NativeHeap.getShort(a0, "Scale_factor"); }
  public static void _PseudorangDiffDATA_Scale_factor_set(long a0, _PseudorangDiffDATA a1, short a2) { NativeHeap.set(a0, "Scale_factor", a2); }
  public static int _PseudorangDiffDATA_SvID_get(long a0, _PseudorangDiffDATA a1) { return NativeHeap.getInt(a0, "SvID"); }
  public static void _PseudorangDiffDATA_SvID_set(long a0, _PseudorangDiffDATA a1, int a2) { NativeHeap.set(a0, "SvID", a2); }
  public static char _PseudorangDiffDATA_Udre_get(long a0, _PseudorangDiffDATA a1) { return NativeHeap.getChar(a0, "Udre"); }
  public static void _PseudorangDiffDATA_Udre_set(long a0, _PseudorangDiffDATA a1, char a2) { NativeHeap.set(a0, "Udre", a2); }
  public static double _PseudorangDiffDATA_nIono_get(long a0, _PseudorangDiffDATA a1) { return NativeHeap.getDouble(a0, "nIono"); }
  public static void _PseudorangDiffDATA_nIono_set(long a0, _PseudorangDiffDATA a1, double a2) { NativeHeap.set(a0, "nIono", a2); }
  public static double _PseudorangDiffDATA_nRange_get(long a0, _PseudorangDiffDATA a1) { return NativeHeap.getDouble(a0, "nRange"); }
  public static void _PseudorangDiffDATA_nRange_set(long a0, _PseudorangDiffDATA a1, double a2) { NativeHeap.set(a0, "nRange", a2); }
  public static double _PseudorangDiffDATA_nRangerate_get(long a0, _PseudorangDiffDATA a1) { return NativeHeap.getDouble(a0, "nRangerate"); }
  public static void _PseudorangDiffDATA_nRangerate_set(long a0, _PseudorangDiffDATA a1, double a2) { NativeHeap.set(a0, "nRangerate", a2); }
  public static double _RECData_dStorageFree_get(long a0, _RECData a1) { return NativeHeap.getDouble(a0, "dStorageFree"); }
  public static void _RECData_dStorageFree_set(long a0, _RECData a1, double a2) { NativeHeap.set(a0, "dStorageFree", a2); }
  public static double _RECData_dStorageTotal_get(long a0, _RECData a1) { return NativeHeap.getDouble(a0, "dStorageTotal"); }
  public static void _RECData_dStorageTotal_set(long a0, _RECData a1, double a2) { NativeHeap.set(a0, "dStorageTotal", a2); }
  public static int _RECData_nEpohCount_get(long a0, _RECData a1) { return NativeHeap.getInt(a0, "nEpohCount"); }
  public static void _RECData_nEpohCount_set(long a0, _RECData a1, int a2) { NativeHeap.set(a0, "nEpohCount", a2); }
  public static int _RECData_nFileSize_get(long a0, _RECData a1) { return NativeHeap.getInt(a0, "nFileSize"); }
  public static void _RECData_nFileSize_set(long a0, _RECData a1, int a2) { NativeHeap.set(a0, "nFileSize", a2); }
  public static int _RECData_nREcordTime_get(long a0, _RECData a1) { return NativeHeap.getInt(a0, "nREcordTime"); }
  public static void _RECData_nREcordTime_set(long a0, _RECData a1, int a2) { NativeHeap.set(a0, "nREcordTime", a2); }
  public static int _RECData_nRecordStatus_get(long a0, _RECData a1) { return NativeHeap.getInt(a0, "nRecordStatus"); }
  public static void _RECData_nRecordStatus_set(long a0, _RECData a1, int a2) { NativeHeap.set(a0, "nRecordStatus", a2); }
  public static String _RECData_sFileName_get(long a0, _RECData a1) { return NativeHeap.getString(a0, "sFileName"); }
  public static void _RECData_sFileName_set(long a0, _RECData a1, String a2) { NativeHeap.set(a0, "sFileName", a2); }
  public static String _RECData_sFileType_get(long a0, _RECData a1) { return NativeHeap.getString(a0, "sFileType"); }
  public static void _RECData_sFileType_set(long a0, _RECData a1, String a2) { NativeHeap.set(a0, "sFileType", a2); }
  public static String _RECData_sPointName_get(long a0, _RECData a1) { return NativeHeap.getString(a0, "sPointName"); }
  public static void _RECData_sPointName_set(long a0, _RECData a1, String a2) { NativeHeap.set(a0, "sPointName", a2); }
  public static String _RECData_sStorageType_get(long a0, _RECData a1) { return NativeHeap.getString(a0, "sStorageType"); }
  public static void _RECData_sStorageType_set(long a0, _RECData a1, String a2) { NativeHeap.set(a0, "sStorageType", a2); }
  public static long _RMCData_UTCDate_get(long a0, _RMCData a1) { return NativeHeap.child(a0, "UTCDate", NativeHeap.STRUCT); }
  public static void _RMCData_UTCDate_set(long a0, _RMCData a1, long a2, _DateData a3) { NativeHeap.setStruct(a0, "UTCDate", a2); }
  public static long _RMCData_UTCTime_get(long a0, _RMCData a1) { return NativeHeap.child(a0, "UTCTime", NativeHeap.STRUCT); }
  public static void _RMCData_UTCTime_set(long a0, _RMCData a1, long a2, _TimeData a3) { NativeHeap.setStruct(a0, "UTCTime", a2); }
  public static short _RMCData_cInvalidate_get(long a0, _RMCData a1) { return NativeHeap.getShort(a0, "cInvalidate"); }
  public static void _RMCData_cInvalidate_set(long a0, _RMCData a1, short a2) { NativeHeap.set(a0, "cInvalidate", a2); }
  public static double _RMCData_dLat_get(long a0, _RMCData a1) { return NativeHeap.getDouble(a0, "dLat"); }
  public static void _RMCData_dLat_set(long a0, _RMCData a1, double a2) { NativeHeap.set(a0, "dLat", a2); }
  public static double _RMCData_dLon_get(long a0, _RMCData a1) { return NativeHeap.getDouble(a0, "dLon"); }
  public static void _RMCData_dLon_set(long a0, _RMCData a1, double a2) { NativeHeap.set(a0, "dLon", a2); }
  public static double _RMCData_dSpeed_get(long a0, _RMCData a1) { return NativeHeap.getDouble(a0, "dSpeed"); }
  public static void _RMCData_dSpeed_set(long a0, _RMCData a1, double a2) { NativeHeap.set(a0, "dSpeed", a2); }
  public static double _RMCData_dTracktrue_get(long a0, _RMCData a1) { return NativeHeap.getDouble(a0, "dTracktrue"); }
  public static void _RMCData_dTracktrue_set(long a0, _RMCData a1, double a2) { NativeHeap.set(a0, "dTracktrue", a2); }
  public static long _RTCM23_m_Header_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Header", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Header_set(long a0, _RTCM23 a1, long a2, _Header a3) { NativeHeap.setStruct(a0, "m_Header", a2); }
  public static long _RTCM23_m_Type15_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type15", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type15_set(long a0, _RTCM23 a1, long a2, _Type15 a3) { NativeHeap.setStruct(a0, "m_Type15", a2); }
  public static long _RTCM23_m_Type18_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type18", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type18_set(long a0, _RTCM23 a1, long a2, _Type18 a3) { NativeHeap.setStruct(a0, "m_Type18", a2); }
  public static long _RTCM23_m_Type19_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type19", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type19_set(long a0, _RTCM23 a1, long a2, _Type19 a3) { NativeHeap.setStruct(a0, "m_Type19", a2); }
  public static long _RTCM23_m_Type1_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type1", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type1_set(long a0, _RTCM23 a1, long a2, _Type1 a3) { NativeHeap.setStruct(a0, "m_Type1", a2); }
  public static long _RTCM23_m_Type20_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type20", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type20_set(long a0, _RTCM23 a1, long a2, _Type20 a3) { NativeHeap.setStruct(a0, "m_Type20", a2); }
  public static long _RTCM23_m_Type21_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type21", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type21_set(long a0, _RTCM23 a1, long a2, _Type21 a3) { NativeHeap.setStruct(a0, "m_Type21", a2); }
  public static long _RTCM23_m_Type22_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type22", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type22_set(long a0, _RTCM23 a1, long a2, _Type22 a3) { NativeHeap.setStruct(a0, "m_Type22", a2); }
  public static long _RTCM23_m_Type31_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type31", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type31_set(long a0, _RTCM23 a1, long a2, _Type31 a3) { NativeHeap.setStruct(a0, "m_Type31", a2); }
  public static long _RTCM23_m_Type3_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type3", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type3_set(long a0, _RTCM23 a1, long a2, _Type3 a3) { NativeHeap.setStruct(a0, "m_Type3", a2); }
  public static long _RTCM23_m_Type41_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type41", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type41_set(long a0, _RTCM23 a1, long a2, _Type41 a3) { NativeHeap.setStruct(a0, "m_Type41", a2); }
  public static long _RTCM23_m_Type59_get(long a0, _RTCM23 a1) { return NativeHeap.child(a0, "m_Type59", NativeHeap.STRUCT); }
  public static void _RTCM23_m_Type59_set(long a0, _RTCM23 a1, long a2, _Type59 a3) { NativeHeap.setStruct(a0, "m_Type59", a2); }
  public static int _RTCM30_Message_MessageId_get(long a0, _RTCM30_Message a1) { return NativeHeap.getInt(a0, "MessageId"); }
  public static void _RTCM30_Message_MessageId_set(long a0, _RTCM30_Message a1, int a2) { NativeHeap.set(a0, "MessageId", a2); }
  public static char _RTCM30_Message_Sync_Flag_get(long a0, _RTCM30_Message a1) { return NativeHeap.getChar(a0, "Sync_Flag"); }
  public static void _RTCM30_Message_Sync_Flag_set(long a0, _RTCM30_Message a1, char a2) { NativeHeap.set(a0, "Sync_Flag", a2); }
  public static double _RTCM30_Message_Transmission_interval_get(long a0, _RTCM30_Message a1) { return NativeHeap.getDouble(a0, "Transmission_interval"); }
  public static void _RTCM30_Message_Transmission_interval_set(long a0, _RTCM30_Message a1, double a2) { NativeHeap.set(a0, "Transmission_interval", a2); }
  public static int _RTCM30_Type_get(long a0, _RTCM30 a1) { return NativeHeap.getInt(a0, "Type"); }
  public static void _RTCM30_Type_set(long a0, _RTCM30 a1, int a2) { NativeHeap.set(a0, "Type", a2); }
  public static long _RTCM30_m_Rtcm30Antenna_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm30Antenna", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm30Antenna_set(long a0, _RTCM30 a1, long a2, _Rtcm30Antenna a3) { NativeHeap.setStruct(a0, "m_Rtcm30Antenna", a2); }
  public static long _RTCM30_m_Rtcm30Rinex_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm30Rinex", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm30Rinex_set(long a0, _RTCM30 a1, long a2, _Rtcm30Rinex a3) { NativeHeap.setStruct(a0, "m_Rtcm30Rinex", a2); }
  public static long _RTCM30_m_Rtcm30Station_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm30Station", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm30Station_set(long a0, _RTCM30 a1, long a2, _Rtcm30Station a3) { NativeHeap.setStruct(a0, "m_Rtcm30Station", a2); }
  public static long _RTCM30_m_Rtcm30_1029_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm30_1029", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm30_1029_set(long a0, _RTCM30 a1, long a2, _Rtcm30_1029 a3) { NativeHeap.setStruct(a0, "m_Rtcm30_1029", a2); }
  public static long _RTCM30_m_Rtcm30_1032_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm30_1032", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm30_1032_set(long a0, _RTCM30 a1, long a2, _Rtcm30_1032 a3) { NativeHeap.setStruct(a0, "m_Rtcm30_1032", a2); }
  public static long _RTCM30_m_Rtcm30_1033_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm30_1033", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm30_1033_set(long a0, _RTCM30 a1, long a2, _Rtcm30_1033 a3) { NativeHeap.setStruct(a0, "m_Rtcm30_1033", a2); }
  public static long _RTCM30_m_Rtcm30_4094_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm30_4094", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm30_4094_set(long a0, _RTCM30 a1, long a2, _Rtcm30_4094 a3) { NativeHeap.setStruct(a0, "m_Rtcm30_4094", a2); }
  public static long _RTCM30_m_Rtcm31RTKResidual_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm31RTKResidual", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm31RTKResidual_set(long a0, _RTCM30 a1, long a2, _Rtcm31RTKResidual a3) { NativeHeap.setStruct(a0, "m_Rtcm31RTKResidual", a2); }
  public static long _RTCM30_m_Rtcm31_1013_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm31_1013", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm31_1013_set(long a0, _RTCM30 a1, long a2, _Rtcm31_1013 a3) { NativeHeap.setStruct(a0, "m_Rtcm31_1013", a2); }
  public static long _RTCM30_m_Rtcm31_1014_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm31_1014", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm31_1014_set(long a0, _RTCM30 a1, long a2, _Rtcm31_1014 a3) { NativeHeap.setStruct(a0, "m_Rtcm31_1014", a2); }
  public static long _RTCM30_m_Rtcm31_1015_1016_1017_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm31_1015_1016_1017", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm31_1015_1016_1017_set(long a0, _RTCM30 a1, long a2, _Rtcm31_1015_1016_1017 a3) { NativeHeap.setStruct(a0, "m_Rtcm31_1015_1016_1017", a2); }
  public static long _RTCM30_m_Rtcm32_1230_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm32_1230", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm32_1230_set(long a0, _RTCM30 a1, long a2, _Rtcm32_1230 a3) { NativeHeap.setStruct(a0, "m_Rtcm32_1230", a2); }
  public static long _RTCM30_m_Rtcm3X_1057_1068_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm3X_1057_1068", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm3X_1057_1068_set(long a0, _RTCM30 a1, long a2, _Rtcm3X_SSR a3) { NativeHeap.setStruct(a0, "m_Rtcm3X_1057_1068", a2); }
  public static long _RTCM30_m_Rtcm3X_3001_4001_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm3X_3001_4001", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm3X_3001_4001_set(long a0, _RTCM30 a1, long a2, _Rtcm3X_3001_4001 a3) { NativeHeap.setStruct(a0, "m_Rtcm3X_3001_4001", a2); }
  public static long _RTCM30_m_Rtcm3X_4056_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm3X_4056", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm3X_4056_set(long a0, _RTCM30 a1, long a2, _Rtcm3X_4056 a3) { NativeHeap.setStruct(a0, "m_Rtcm3X_4056", a2); }
  public static long _RTCM30_m_RtcmJT_4067_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_RtcmJT_4067", NativeHeap.STRUCT); }
  public static void _RTCM30_m_RtcmJT_4067_set(long a0, _RTCM30 a1, long a2, _RtcmJT_4067 a3) { NativeHeap.setStruct(a0, "m_RtcmJT_4067", a2); }
  public static long _RTCM30_m_RtcmMSM_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_RtcmMSM", NativeHeap.STRUCT); }
  public static void _RTCM30_m_RtcmMSM_set(long a0, _RTCM30 a1, long a2, _RtcmMSM a3) { NativeHeap.setStruct(a0, "m_RtcmMSM", a2); }
  public static long _RTCM30_m_Rtcm_Projection_get(long a0, _RTCM30 a1) { return NativeHeap.child(a0, "m_Rtcm_Projection", NativeHeap.STRUCT); }
  public static void _RTCM30_m_Rtcm_Projection_set(long a0, _RTCM30 a1, long a2, _Rtcm_Projection a3) { NativeHeap.setStruct(a0, "m_Rtcm_Projection", a2); }
  public static String _RegisterCode_Decode_MSG_get(long a0, _RegisterCode a1) { return NativeHeap.getString(a0, "Decode_MSG"); }
  public static void _RegisterCode_Decode_MSG_set(long a0, _RegisterCode a1, String a2) { NativeHeap.set(a0, "Decode_MSG", a2); }
  public static String _RegisterCode_HandJSH_get(long a0, _RegisterCode a1) { return NativeHeap.getString(a0, "HandJSH"); }
  public static void _RegisterCode_HandJSH_set(long a0, _RegisterCode a1, String a2) { NativeHeap.set(a0, "HandJSH", a2); }
  public static String _RegisterCode_HandPID_get(long a0, _RegisterCode a1) { return NativeHeap.getString(a0, "HandPID"); }
  public static void _RegisterCode_HandPID_set(long a0, _RegisterCode a1, String a2) { NativeHeap.set(a0, "HandPID", a2); }
  public static String _RegisterCode_JSH_get(long a0, _RegisterCode a1) { return NativeHeap.getString(a0, "JSH"); }
  public static void _RegisterCode_JSH_set(long a0, _RegisterCode a1, String a2) { NativeHeap.set(a0, "JSH", a2); }
  public static int _RegisterCode_Mode_get(long a0, _RegisterCode a1) { return NativeHeap.getInt(a0, "Mode"); }
  public static void _RegisterCode_Mode_set(long a0, _RegisterCode a1, int a2) { NativeHeap.set(a0, "Mode", a2); }
  public static String _RegisterCode_PID_get(long a0, _RegisterCode a1) { return NativeHeap.getString(a0, "PID"); }
  public static void _RegisterCode_PID_set(long a0, _RegisterCode a1, String a2) { NativeHeap.set(a0, "PID", a2); }
  public static int[] _RegisterCode_m_GN_get(long a0, _RegisterCode a1) { return NativeHeap.getIntArray(a0, "m_GN"); }
  public static void _RegisterCode_m_GN_set(long a0, _RegisterCode a1, int[] a2) { NativeHeap.set(a0, "m_GN", a2); }
  public static int _RegisterCode_m_Last_Date_get(long a0, _RegisterCode a1) { return NativeHeap.getInt(a0, "m_Last_Date"); }
  public static void _RegisterCode_m_Last_Date_set(long a0, _RegisterCode a1, int a2) { NativeHeap.set(a0, "m_Last_Date", a2); }
  public static int _RegisterCode_m_Lic_Date_get(long a0, _RegisterCode a1) { return NativeHeap.getInt(a0, "m_Lic_Date"); }
  public static void _RegisterCode_m_Lic_Date_set(long a0, _RegisterCode a1, int a2) { NativeHeap.set(a0, "m_Lic_Date", a2); }
  public static String _RegisterNetCode_DOC_get(long a0, _RegisterNetCode a1) { return NativeHeap.getString(a0, "DOC"); }
  public static void _RegisterNetCode_DOC_set(long a0, _RegisterNetCode a1, String a2) { NativeHeap.set(a0, "DOC", a2); }
  public static int _RegisterNetCode_Mode_get(long a0, _RegisterNetCode a1) { return NativeHeap.getInt(a0, "Mode"); }
  public static void _RegisterNetCode_Mode_set(long a0, _RegisterNetCode a1, int a2) { NativeHeap.set(a0, "Mode", a2); }
  public static String _RegisterNetCode_prompt_get(long a0, _RegisterNetCode a1) { return NativeHeap.getString(a0, "prompt"); }
  public static void _RegisterNetCode_prompt_set(long a0, _RegisterNetCode a1, String a2) { NativeHeap.set(a0, "prompt", a2); }
  public static String _RegisterSet_CodeServer_get(long a0, _RegisterSet a1) { return NativeHeap.getString(a0, "CodeServer"); }
  public static void _RegisterSet_CodeServer_set(long a0, _RegisterSet a1, String a2) { NativeHeap.set(a0, "CodeServer", a2); }
  public static int _RegisterSet_Language_get(long a0, _RegisterSet a1) { return NativeHeap.getInt(a0, "Language"); }
  public static void _RegisterSet_Language_set(long a0, _RegisterSet a1, int a2) { NativeHeap.set(a0, "Language", a2); }
  public static String _RegisterSet_PathIni_get(long a0, _RegisterSet a1) { return NativeHeap.getString(a0, "PathIni"); }
  public static void _RegisterSet_PathIni_set(long a0, _RegisterSet a1, String a2) { NativeHeap.set(a0, "PathIni", a2); }
  public static String _RegisterSet_SoftawreVer_get(long a0, _RegisterSet a1) { return NativeHeap.getString(a0, "SoftawreVer"); }
  public static void _RegisterSet_SoftawreVer_set(long a0, _RegisterSet a1, String a2) { NativeHeap.set(a0, "SoftawreVer", a2); }
  public static int _RegisterSet_SubFunction_get(long a0, _RegisterSet a1) { return NativeHeap.getInt(a0, "SubFunction"); }
  public static void _RegisterSet_SubFunction_set(long a0, _RegisterSet a1, int a2) { NativeHeap.set(a0, "SubFunction", a2); }
  public static String _RegisterSet_authorization_get(long a0, _RegisterSet a1) { return NativeHeap.getString(a0, "authorization"); }
  public static void _RegisterSet_authorization_set(long a0, _RegisterSet a1, String a2) { NativeHeap.set(a0, "authorization", a2); }
  public static int _Rtcm30Antenna_nAntSetupID_get(long a0, _Rtcm30Antenna a1) { return NativeHeap.getInt(a0, "nAntSetupID"); }
  public static void _Rtcm30Antenna_nAntSetupID_set(long a0, _Rtcm30Antenna a1, int a2) { NativeHeap.set(a0, "nAntSetupID", a2); }
  public static int _Rtcm30Antenna_nMsgType_get(long a0, _Rtcm30Antenna a1) { return NativeHeap.getInt(a0, "nMsgType"); }
  public static void _Rtcm30Antenna_nMsgType_set(long a0, _Rtcm30Antenna a1, int a2) { NativeHeap.set(a0, "nMsgType", a2); }
  public static int _Rtcm30Antenna_nStationID_get(long a0, _Rtcm30Antenna a1) { return NativeHeap.getInt(a0, "nStationID"); }
  public static void _Rtcm30Antenna_nStationID_set(long a0, _Rtcm30Antenna a1, int a2) { NativeHeap.set(a0, "nStationID", a2); }
  public static String _Rtcm30Antenna_strAntDescriptor_get(long a0, _Rtcm30Antenna a1) { return NativeHeap.getString(a0, "strAntDescriptor"); }
  public static void _Rtcm30Antenna_strAntDescriptor_set(long a0, _Rtcm30Antenna a1, String a2) { NativeHeap.set(a0, "strAntDescriptor", a2); }
  public static String _Rtcm30Antenna_strAntSerial_get(long a0, _Rtcm30Antenna a1) { return NativeHeap.getString(a0, "strAntSerial"); }
  public static void _Rtcm30Antenna_strAntSerial_set(long a0, _Rtcm30Antenna a1, String a2) { NativeHeap.set(a0, "strAntSerial", a2); }
  public static String _Rtcm30Antenna_strReceiverFirmware_get(long a0, _Rtcm30Antenna a1) { return NativeHeap.getString(a0, "strReceiverFirmware"); }
  public static void _Rtcm30Antenna_strReceiverFirmware_set(long a0, _Rtcm30Antenna a1, String a2) { NativeHeap.set(a0, "strReceiverFirmware", a2); }
  public static String _Rtcm30Antenna_strReceiverSerial_get(long a0, _Rtcm30Antenna a1) { return NativeHeap.getString(a0, "strReceiverSerial"); }
  public static void _Rtcm30Antenna_strReceiverSerial_set(long a0, _Rtcm30Antenna a1, String a2) { NativeHeap.set(a0, "strReceiverSerial", a2); }
  public static String _Rtcm30Antenna_strReceiverType_get(long a0, _Rtcm30Antenna a1) { return NativeHeap.getString(a0, "strReceiverType"); }
  public static void _Rtcm30Antenna_strReceiverType_set(long a0, _Rtcm30Antenna a1, String a2) { NativeHeap.set(a0, "strReceiverType", a2); }
  public static double _Rtcm30Station_dAntHeight_get(long a0, _Rtcm30Station a1) { return NativeHeap.getDouble(a0, "dAntHeight"); }
  public static void _Rtcm30Station_dAntHeight_set(long a0, _Rtcm30Station a1, double a2) { NativeHeap.set(a0, "dAntHeight", a2); }
  public static double _Rtcm30Station_dX_get(long a0, _Rtcm30Station a1) { return NativeHeap.getDouble(a0, "dX"); }
  public static void _Rtcm30Station_dX_set(long a0, _Rtcm30Station a1, double a2) { NativeHeap.set(a0, "dX", a2); }
  public static double _Rtcm30Station_dY_get(long a0, _Rtcm30Station a1) { return NativeHeap.getDouble(a0, "dY"); }
  public static void _Rtcm30Station_dY_set(long a0, _Rtcm30Station a1, double a2) { NativeHeap.set(a0, "dY", a2); }
  public static double _Rtcm30Station_dZ_get(long a0, _Rtcm30Station a1) { return NativeHeap.getDouble(a0, "dZ"); }
  public static void _Rtcm30Station_dZ_set(long a0, _Rtcm30Station a1, double a2) { NativeHeap.set(a0, "dZ", a2); }
  public static int _Rtcm30Station_nMsgType_get(long a0, _Rtcm30Station a1) { return NativeHeap.getInt(a0, "nMsgType"); }
  public static void _Rtcm30Station_nMsgType_set(long a0, _Rtcm30Station a1, int a2) { NativeHeap.set(a0, "nMsgType", a2); }
  public static int _Rtcm30Station_nStationID_get(long a0, _Rtcm30Station a1) { return NativeHeap.getInt(a0, "nStationID"); }
  public static void _Rtcm30Station_nStationID_set(long a0, _Rtcm30Station a1, int a2) { NativeHeap.set(a0, "nStationID", a2); }
  public static double _Rtcm31_1027_AZIL_get(long a0, _Rtcm31_1027 a1) { return NativeHeap.getDouble(a0, "AZIL"); }
  public static void _Rtcm31_1027_AZIL_set(long a0, _Rtcm31_1027 a1, double a2) { NativeHeap.set(a0, "AZIL", a2); }
  public static double _Rtcm31_1027_DIFF_get(long a0, _Rtcm31_1027 a1) { return NativeHeap.getDouble(a0, "DIFF"); }
  public static void _Rtcm31_1027_DIFF_set(long a0, _Rtcm31_1027 a1, double a2) { NativeHeap.set(a0, "DIFF", a2); }
  public static double _Rtcm31_1027_EPC_get(long a0, _Rtcm31_1027 a1) { return NativeHeap.getDouble(a0, "EPC"); }
  public static void _Rtcm31_1027_EPC_set(long a0, _Rtcm31_1027 a1, double a2) { NativeHeap.set(a0, "EPC", a2); }
  public static double _Rtcm31_1027_LaPC_get(long a0, _Rtcm31_1027 a1) { return NativeHeap.getDouble(a0, "LaPC"); }
  public static void _Rtcm31_1027_LaPC_set(long a0, _Rtcm31_1027 a1, double a2) { NativeHeap.set(a0, "LaPC", a2); }
  public static double _Rtcm31_1027_LoPC_get(long a0, _Rtcm31_1027 a1) { return NativeHeap.getDouble(a0, "LoPC"); }
  public static void _Rtcm31_1027_LoPC_set(long a0, _Rtcm31_1027 a1, double a2) { NativeHeap.set(a0, "LoPC", a2); }
  public static double _Rtcm31_1027_NPC_get(long a0, _Rtcm31_1027 a1) { return NativeHeap.getDouble(a0, "NPC"); }
  public static void _Rtcm31_1027_NPC_set(long a0, _Rtcm31_1027 a1, double a2) { NativeHeap.set(a0, "NPC", a2); }
  public static short _Rtcm31_1027_ProjectionType_get(long a0, _Rtcm31_1027 a1) { return NativeHeap.getShort(a0, "ProjectionType"); }
  public static void _Rtcm31_1027_ProjectionType_set(long a0, _Rtcm31_1027 a1, short a2) { NativeHeap.set(a0, "ProjectionType", a2); }
  public static short _Rtcm31_1027_RectficationFlag_get(long a0, _Rtcm31_1027 a1) { return NativeHeap.getShort(a0, "RectficationFlag"); }
  public static void _Rtcm31_1027_RectficationFlag_set(long a0, _Rtcm31_1027 a1, short a2) { NativeHeap.set(a0, "RectficationFlag", a2); }
  public static short _Rtcm31_1027_SysIdeNum_get(long a0, _Rtcm31_1027 a1) { return NativeHeap.getShort(a0, "SysIdeNum"); }
  public static void _Rtcm31_1027_SysIdeNum_set(long a0, _Rtcm31_1027 a1, short a2) { NativeHeap.set(a0, "SysIdeNum", a2); }
  public static double _Rtcm31_1027_addSIL_get(long a0, _Rtcm31_1027 a1) { return NativeHeap.getDouble(a0, "addSIL"); }
  public static void _Rtcm31_1027_addSIL_set(long a0, _Rtcm31_1027 a1, double a2) { NativeHeap.set(a0, "addSIL", a2); }
  public static int _Rtcm32_1230_Code_Phase_indicator_get(long a0, _Rtcm32_1230 a1) { return NativeHeap.getInt(a0, "Code_Phase_indicator"); }
  public static void _Rtcm32_1230_Code_Phase_indicator_set(long a0, _Rtcm32_1230 a1, int a2) { NativeHeap.set(a0, "Code_Phase_indicator", a2); }
  public static int _Rtcm32_1230_FMDA_singals_Mask_get(long a0, _Rtcm32_1230 a1) { return NativeHeap.getInt(a0, "FMDA_singals_Mask"); }
  public static void _Rtcm32_1230_FMDA_singals_Mask_set(long a0, _Rtcm32_1230 a1, int a2) { NativeHeap.set(a0, "FMDA_singals_Mask", a2); }
  public static int _Rtcm32_1230_ID_get(long a0, _Rtcm32_1230 a1) { return NativeHeap.getInt(a0, "ID"); }
  public static void _Rtcm32_1230_ID_set(long a0, _Rtcm32_1230 a1, int a2) { NativeHeap.set(a0, "ID", a2); }
  public static double _Rtcm32_1230_L1C_Code_Phase_Bias_get(long a0, _Rtcm32_1230 a1) { return NativeHeap.getDouble(a0, "L1C_Code_Phase_Bias"); }
  public static void _Rtcm32_1230_L1C_Code_Phase_Bias_set(long a0, _Rtcm32_1230 a1, double a2) { NativeHeap.set(a0, "L1C_Code_Phase_Bias", a2); }
  public static double _Rtcm32_1230_L1P_Code_Phase_Bias_get(long a0, _Rtcm32_1230 a1) { return NativeHeap.getDouble(a0, "L1P_Code_Phase_Bias"); }
  public static void _Rtcm32_1230_L1P_Code_Phase_Bias_set(long a0, _Rtcm32_1230 a1, double a2) { NativeHeap.set(a0, "L1P_Code_Phase_Bias", a2); }
  public static double _Rtcm32_1230_L2C_Code_Phase_Bias_get(long a0, _Rtcm32_1230 a1) { return NativeHeap.getDouble(a0, "L2C_Code_Phase_Bias"); }
  public static void _Rtcm32_1230_L2C_Code_Phase_Bias_set(long a0, _Rtcm32_1230 a1, double a2) { NativeHeap.set(a0, "L2C_Code_Phase_Bias", a2); }
  public static double _Rtcm32_1230_L2P_Code_Phase_Bias_get(long a0, _Rtcm32_1230 a1) { return NativeHeap.getDouble(a0, "L2P_Code_Phase_Bias"); }
  public static void _Rtcm32_1230_L2P_Code_Phase_Bias_set(long a0, _Rtcm32_1230 a1, double a2) { NativeHeap.set(a0, "L2P_Code_Phase_Bias", a2); }
  public static int _Rtcm3X_3001_4001_TOW_get(long a0, _Rtcm3X_3001_4001 a1) { return NativeHeap.getInt(a0, "TOW"); }
  public static void _Rtcm3X_3001_4001_TOW_set(long a0, _Rtcm3X_3001_4001 a1, int a2) { NativeHeap.set(a0, "TOW", a2); }
  public static long _Rtcm3X_3001_4001_m_mI95_get(long a0, _Rtcm3X_3001_4001 a1) { return NativeHeap.child(a0, "m_mI95", NativeHeap.MAP); }
  public static void _Rtcm3X_3001_4001_m_mI95_set(long a0, _Rtcm3X_3001_4001 a1, long a2, MapI95 a3) { NativeHeap.setStruct(a0, "m_mI95", a2); }
  public static long _Rtcm3X_4056_Data_get(long a0, _Rtcm3X_4056 a1) { return NativeHeap.child(a0, "Data", NativeHeap.VECTOR); }
  public static void _Rtcm3X_4056_Data_set(long a0, _Rtcm3X_4056 a1, long a2, VectorCOSONG_4056 a3) { NativeHeap.setStruct(a0, "Data", a2); }
  public static double _Rtcm3X_4056_GNSS_EpochTime_get(long a0, _Rtcm3X_4056 a1) { return NativeHeap.getDouble(a0, "GNSS_EpochTime"); }
  public static void _Rtcm3X_4056_GNSS_EpochTime_set(long a0, _Rtcm3X_4056 a1, double a2) { NativeHeap.set(a0, "GNSS_EpochTime", a2); }
  public static char _Rtcm3X_4056_MultipleSystem_get(long a0, _Rtcm3X_4056 a1) { return NativeHeap.getChar(a0, "MultipleSystem"); }
  public static void _Rtcm3X_4056_MultipleSystem_set(long a0, _Rtcm3X_4056 a1, char a2) { NativeHeap.set(a0, "MultipleSystem", a2); }
  public static double _Rtcm3X_ClockCorrection_DeltaClockC0_get(long a0, _Rtcm3X_ClockCorrection a1) { return NativeHeap.getDouble(a0, "DeltaClockC0"); }
  public static void _Rtcm3X_ClockCorrection_DeltaClockC0_set(long a0, _Rtcm3X_ClockCorrection a1, double a2) { NativeHeap.set(a0, "DeltaClockC0", a2); }
  public static double _Rtcm3X_ClockCorrection_DeltaClockC1_get(long a0, _Rtcm3X_ClockCorrection a1) { return NativeHeap.getDouble(a0, "DeltaClockC1"); }
  public static void _Rtcm3X_ClockCorrection_DeltaClockC1_set(long a0, _Rtcm3X_ClockCorrection a1, double a2) { NativeHeap.set(a0, "DeltaClockC1", a2); }
  public static double _Rtcm3X_ClockCorrection_DeltaClockC2_get(long a0, _Rtcm3X_ClockCorrection a1) { return NativeHeap.getDouble(a0, "DeltaClockC2"); }
  public static void _Rtcm3X_ClockCorrection_DeltaClockC2_set(long a0, _Rtcm3X_ClockCorrection a1, double a2) { NativeHeap.set(a0, "DeltaClockC2", a2); }
  public static long _Rtcm3X_CodeBias_CodeBias_get(long a0, _Rtcm3X_CodeBias a1) { return NativeHeap.child(a0, "CodeBias", NativeHeap.MAP); }
  public static void _Rtcm3X_CodeBias_CodeBias_set(long a0, _Rtcm3X_CodeBias a1, long a2, MapCodeBias a3) { NativeHeap.setStruct(a0, "CodeBias", a2); }
  public static char _Rtcm3X_CodeBias_No_CodeBias_get(long a0, _Rtcm3X_CodeBias a1) { return NativeHeap.getChar(a0, "No_CodeBias"); }
  public static void _Rtcm3X_CodeBias_No_CodeBias_set(long a0, _Rtcm3X_CodeBias a1, char a2) { NativeHeap.set(a0, "No_CodeBias", a2); }
  public static double _Rtcm3X_HighRateClockCorrection_HighRateClock_get(long a0, _Rtcm3X_HighRateClockCorrection a1) { return NativeHeap.getDouble(a0, "HighRateClock"); }
  public static void _Rtcm3X_HighRateClockCorrection_HighRateClock_set(long a0, _Rtcm3X_HighRateClockCorrection a1, double a2) { NativeHeap.set(a0, "HighRateClock", a2); }
  public static double _Rtcm3X_OrbitClock_DeltaAlongTRack_get(long a0, _Rtcm3X_OrbitClock a1) { return NativeHeap.getDouble(a0, "DeltaAlongTRack"); }
  public static void _Rtcm3X_OrbitClock_DeltaAlongTRack_set(long a0, _Rtcm3X_OrbitClock a1, double a2) { NativeHeap.set(a0, "DeltaAlongTRack", a2); }
  public static double _Rtcm3X_OrbitClock_DeltaClockC0_get(long a0, _Rtcm3X_OrbitClock a1) { return NativeHeap.getDouble(a0, "DeltaClockC0"); }
  public static void _Rtcm3X_OrbitClock_DeltaClockC0_set(long a0, _Rtcm3X_OrbitClock a1, double a2) { NativeHeap.set(a0, "DeltaClockC0", a2); }
  public static double _Rtcm3X_OrbitClock_DeltaClockC1_get(long a0, _Rtcm3X_OrbitClock a1) { return NativeHeap.getDouble(a0, "DeltaClockC1"); }
  public static void _Rtcm3X_OrbitClock_DeltaClockC1_set(long a0, _Rtcm3X_OrbitClock a1, double a2) { NativeHeap.set(a0, "DeltaClockC1", a2); }
  public static double _Rtcm3X_OrbitClock_DeltaClockC2_get(long a0, _Rtcm3X_OrbitClock a1) { return NativeHeap.getDouble(a0, "DeltaClockC2"); }
  public static void _Rtcm3X_OrbitClock_DeltaClockC2_set(long a0, _Rtcm3X_OrbitClock a1, double a2) { NativeHeap.set(a0, "DeltaClockC2", a2); }
  public static double _Rtcm3X_OrbitClock_DeltaCrossTrack_get(long a0, _Rtcm3X_OrbitClock a1) { return NativeHeap.getDouble(a0, "DeltaCrossTrack"); }
  public static void _Rtcm3X_OrbitClock_DeltaCrossTrack_set(long a0, _Rtcm3X_OrbitClock a1, double a2) { NativeHeap.set(a0, "DeltaCrossTrack", a2); }
  public static double _Rtcm3X_OrbitClock_DeltaRadial_get(long a0, _Rtcm3X_OrbitClock a1) { return NativeHeap.getDouble(a0, "DeltaRadial"); }
  public static void _Rtcm3X_OrbitClock_DeltaRadial_set(long a0, _Rtcm3X_OrbitClock a1, double a2) { NativeHeap.set(a0, "DeltaRadial", a2); }
  public static double _Rtcm3X_OrbitClock_DotAlongTRack_get(long a0, _Rtcm3X_OrbitClock a1) { return NativeHeap.getDouble(a0, "DotAlongTRack"); }
  public static void _Rtcm3X_OrbitClock_DotAlongTRack_set(long a0, _Rtcm3X_OrbitClock a1, double a2) { NativeHeap.set(a0, "DotAlongTRack", a2); }
  public static double _Rtcm3X_OrbitClock_DotCrossTrack_get(long a0, _Rtcm3X_OrbitClock a1) { return NativeHeap.getDouble(a0, "DotCrossTrack"); }
  public static void _Rtcm3X_OrbitClock_DotCrossTrack_set(long a0, _Rtcm3X_OrbitClock a1, double a2) { NativeHeap.set(a0, "DotCrossTrack", a2); }
  public static double _Rtcm3X_OrbitClock_DotRadial_get(long a0, _Rtcm3X_OrbitClock a1) { return NativeHeap.getDouble(a0, "DotRadial"); }
  public static void _Rtcm3X_OrbitClock_DotRadial_set(long a0, _Rtcm3X_OrbitClock a1, double a2) { NativeHeap.set(a0, "DotRadial", a2); }
  public static int _Rtcm3X_OrbitClock_IODE_get(long a0, _Rtcm3X_OrbitClock a1) { return NativeHeap.getInt(a0, "IODE"); }
  public static void _Rtcm3X_OrbitClock_IODE_set(long a0, _Rtcm3X_OrbitClock a1, int a2) { NativeHeap.set(a0, "IODE", a2); }
  public static double _Rtcm3X_OrbitCorrection_DeltaAlongTRack_get(long a0, _Rtcm3X_OrbitCorrection a1) { return NativeHeap.getDouble(a0, "DeltaAlongTRack"); }
  public static void _Rtcm3X_OrbitCorrection_DeltaAlongTRack_set(long a0, _Rtcm3X_OrbitCorrection a1, double a2) { NativeHeap.set(a0, "DeltaAlongTRack", a2); }
  public static double _Rtcm3X_OrbitCorrection_DeltaCrossTrack_get(long a0, _Rtcm3X_OrbitCorrection a1) { return NativeHeap.getDouble(a0, "DeltaCrossTrack"); }
  public static void _Rtcm3X_OrbitCorrection_DeltaCrossTrack_set(long a0, _Rtcm3X_OrbitCorrection a1, double a2) { NativeHeap.set(a0, "DeltaCrossTrack", a2); }
  public static double _Rtcm3X_OrbitCorrection_DeltaRadial_get(long a0, _Rtcm3X_OrbitCorrection a1) { return NativeHeap.getDouble(a0, "DeltaRadial"); }
  public static void _Rtcm3X_OrbitCorrection_DeltaRadial_set(long a0, _Rtcm3X_OrbitCorrection a1, double a2) { NativeHeap.set(a0, "DeltaRadial", a2); }
  public static double _Rtcm3X_OrbitCorrection_DotAlongTRack_get(long a0, _Rtcm3X_OrbitCorrection a1) { return NativeHeap.getDouble(a0, "DotAlongTRack"); }
  public static void _Rtcm3X_OrbitCorrection_DotAlongTRack_set(long a0, _Rtcm3X_OrbitCorrection a1, double a2) { NativeHeap.set(a0, "DotAlongTRack", a2); }
  public static double _Rtcm3X_OrbitCorrection_DotCrossTrack_get(long a0, _Rtcm3X_OrbitCorrection a1) { return NativeHeap.getDouble(a0, "DotCrossTrack"); }
  public static void _Rtcm3X_OrbitCorrection_DotCrossTrack_set(long a0, _Rtcm3X_OrbitCorrection a1, double a2) { NativeHeap.set(a0, "DotCrossTrack", a2); }
  public static double _Rtcm3X_OrbitCorrection_DotRadial_get(long a0, _Rtcm3X_OrbitCorrection a1) { return NativeHeap.getDouble(a0, "DotRadial"); }
  public static void _Rtcm3X_OrbitCorrection_DotRadial_set(long a0, _Rtcm3X_OrbitCorrection a1, double a2) { NativeHeap.set(a0, "DotRadial", a2); }
  public static int _Rtcm3X_OrbitCorrection_IODE_get(long a0, _Rtcm3X_OrbitCorrection a1) { return NativeHeap.getInt(a0, "IODE"); }
  public static void _Rtcm3X_OrbitCorrection_IODE_set(long a0, _Rtcm3X_OrbitCorrection a1, int a2) { NativeHeap.set(a0, "IODE", a2); }
  public static char _Rtcm3X_PhaseBias_No_PhaseBias_get(long a0, _Rtcm3X_PhaseBias a1) { return NativeHeap.getChar(a0, "No_PhaseBias"); }
  public static void _Rtcm3X_PhaseBias_No_PhaseBias_set(long a0, _Rtcm3X_PhaseBias a1, char a2) { NativeHeap.set(a0, "No_PhaseBias", a2); }
  public static long _Rtcm3X_PhaseBias_PhaseBias_get(long a0, _Rtcm3X_PhaseBias a1) { return NativeHeap.child(a0, "PhaseBias", NativeHeap.MAP); }
  public static void _Rtcm3X_PhaseBias_PhaseBias_set(long a0, _Rtcm3X_PhaseBias a1, long a2, MapPhaseBias a3) { NativeHeap.setStruct(a0, "PhaseBias", a2); }
  public static double _Rtcm3X_PhaseBias_YawAngle_get(long a0, _Rtcm3X_PhaseBias a1) { return NativeHeap.getDouble(a0, "YawAngle"); }
  public static void _Rtcm3X_PhaseBias_YawAngle_set(long a0, _Rtcm3X_PhaseBias a1, double a2) { NativeHeap.set(a0, "YawAngle", a2); }
  public static double _Rtcm3X_PhaseBias_YawRate_get(long a0, _Rtcm3X_PhaseBias a1) { return NativeHeap.getDouble(a0, "YawRate"); }
  public static void _Rtcm3X_PhaseBias_YawRate_set(long a0, _Rtcm3X_PhaseBias a1, double a2) { NativeHeap.set(a0, "YawRate", a2); }
  public static int _Rtcm3X_SSR_EpochTime_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getInt(a0, "EpochTime"); }
  public static void _Rtcm3X_SSR_EpochTime_set(long a0, _Rtcm3X_SSR a1, int a2) { NativeHeap.set(a0, "EpochTime", a2); }
  public static int _Rtcm3X_SSR_IGSDispersiveBiasConsistencyIndicator_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getInt(a0, "IGSDispersiveBiasConsistencyIndicator"); }
  public static void _Rtcm3X_SSR_IGSDispersiveBiasConsistencyIndicator_set(long a0, _Rtcm3X_SSR a1, int a2) { NativeHeap.set(a0, "IGSDispersiveBiasConsistencyIndicator", a2); }
  public static int _Rtcm3X_SSR_IGSGlobalRegionalCRSIndicator_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getInt(a0, "IGSGlobalRegionalCRSIndicator"); }
  public static void _Rtcm3X_SSR_IGSGlobalRegionalCRSIndicator_set(long a0, _Rtcm3X_SSR a1, int a2) { NativeHeap.set(a0, "IGSGlobalRegionalCRSIndicator", a2); }
  public static int _Rtcm3X_SSR_IGSMWConsistencyIndicator_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getInt(a0, "IGSMWConsistencyIndicator"); }
  public static void _Rtcm3X_SSR_IGSMWConsistencyIndicator_set(long a0, _Rtcm3X_SSR a1, int a2) { NativeHeap.set(a0, "IGSMWConsistencyIndicator", a2); }
  public static int _Rtcm3X_SSR_IGSMessageNumber_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getInt(a0, "IGSMessageNumber"); }
  public static void _Rtcm3X_SSR_IGSMessageNumber_set(long a0, _Rtcm3X_SSR a1, int a2) { NativeHeap.set(a0, "IGSMessageNumber", a2); }
  public static int _Rtcm3X_SSR_IGSSSRVersion_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getInt(a0, "IGSSSRVersion"); }
  public static void _Rtcm3X_SSR_IGSSSRVersion_set(long a0, _Rtcm3X_SSR a1, int a2) { NativeHeap.set(a0, "IGSSSRVersion", a2); }
  public static char _Rtcm3X_SSR_IODSSR_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getChar(a0, "IODSSR"); }
  public static void _Rtcm3X_SSR_IODSSR_set(long a0, _Rtcm3X_SSR a1, char a2) { NativeHeap.set(a0, "IODSSR", a2); }
  public static char _Rtcm3X_SSR_MultipleMessageIndicator_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getChar(a0, "MultipleMessageIndicator"); }
  public static void _Rtcm3X_SSR_MultipleMessageIndicator_set(long a0, _Rtcm3X_SSR a1, char a2) { NativeHeap.set(a0, "MultipleMessageIndicator", a2); }
  public static int _Rtcm3X_SSR_NoSats_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getInt(a0, "NoSats"); }
  public static void _Rtcm3X_SSR_NoSats_set(long a0, _Rtcm3X_SSR a1, int a2) { NativeHeap.set(a0, "NoSats", a2); }
  public static int _Rtcm3X_SSR_SSRProviderID_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getInt(a0, "SSRProviderID"); }
  public static void _Rtcm3X_SSR_SSRProviderID_set(long a0, _Rtcm3X_SSR a1, int a2) { NativeHeap.set(a0, "SSRProviderID", a2); }
  public static int _Rtcm3X_SSR_SSRSolutionID_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getInt(a0, "SSRSolutionID"); }
  public static void _Rtcm3X_SSR_SSRSolutionID_set(long a0, _Rtcm3X_SSR a1, int a2) { NativeHeap.set(a0, "SSRSolutionID", a2); }
  public static int _Rtcm3X_SSR_SSRUpdateInterval_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getInt(a0, "SSRUpdateInterval"); }
  public static void _Rtcm3X_SSR_SSRUpdateInterval_set(long a0, _Rtcm3X_SSR a1, int a2) { NativeHeap.set(a0, "SSRUpdateInterval", a2); }
  public static char _Rtcm3X_SSR_SatelliteRefDatum_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.getChar(a0, "SatelliteRefDatum"); }
  public static void _Rtcm3X_SSR_SatelliteRefDatum_set(long a0, _Rtcm3X_SSR a1, char a2) { NativeHeap.set(a0, "SatelliteRefDatum", a2); }
  public static long _Rtcm3X_SSR_m_ClockCorrection_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.child(a0, "m_ClockCorrection", NativeHeap.MAP); }
  public static void _Rtcm3X_SSR_m_ClockCorrection_set(long a0, _Rtcm3X_SSR a1, long a2, MapClockCorrection a3) { NativeHeap.setStruct(a0, "m_ClockCorrection", a2); }
  public static long _Rtcm3X_SSR_m_CodeBias_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.child(a0, "m_CodeBias", NativeHeap.MAP); }
  public static void _Rtcm3X_SSR_m_CodeBias_set(long a0, _Rtcm3X_SSR a1, long a2, MapRtcm3X_CodeBias a3) { NativeHeap.setStruct(a0, "m_CodeBias", a2); }
  public static long _Rtcm3X_SSR_m_HighRateClockCorrection_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.child(a0, "m_HighRateClockCorrection", NativeHeap.MAP); }
  public static void _Rtcm3X_SSR_m_HighRateClockCorrection_set(long a0, _Rtcm3X_SSR a1, long a2, MapRtcm3X_HighRateClockCorrection a3) { NativeHeap.setStruct(a0, "m_HighRateClockCorrection", a2); }
  public static long _Rtcm3X_SSR_m_IFPBCorrection_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.child(a0, "m_IFPBCorrection", NativeHeap.MAP); }
  public static void _Rtcm3X_SSR_m_IFPBCorrection_set(long a0, _Rtcm3X_SSR a1, long a2, MapIFPBCorrection a3) { NativeHeap.setStruct(a0, "m_IFPBCorrection", a2); }
  public static long _Rtcm3X_SSR_m_OrbitClock_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.child(a0, "m_OrbitClock", NativeHeap.MAP); }
  public static void _Rtcm3X_SSR_m_OrbitClock_set(long a0, _Rtcm3X_SSR a1, long a2, MapRtcm3X_OrbitClock a3) { NativeHeap.setStruct(a0, "m_OrbitClock", a2); }
  public static long _Rtcm3X_SSR_m_OrbitCorrection_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.child(a0, "m_OrbitCorrection", NativeHeap.MAP); }
  public static void _Rtcm3X_SSR_m_OrbitCorrection_set(long a0, _Rtcm3X_SSR a1, long a2, MapRtcm3X_OrbitCorrection a3) { NativeHeap.setStruct(a0, "m_OrbitCorrection", a2); }
  public static long _Rtcm3X_SSR_m_PhaseBias_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.child(a0, "m_PhaseBias", NativeHeap.MAP); }
  public static void _Rtcm3X_SSR_m_PhaseBias_set(long a0, _Rtcm3X_SSR a1, long a2, MapRtcm3XPhaseBias a3) { NativeHeap.setStruct(a0, "m_PhaseBias", a2); }
  public static long _Rtcm3X_SSR_m_URA_get(long a0, _Rtcm3X_SSR a1) { return NativeHeap.child(a0, "m_URA", NativeHeap.MAP); }
  public static void _Rtcm3X_SSR_m_URA_set(long a0, _Rtcm3X_SSR a1, long a2, MapRtcm3X_URA a3) { NativeHeap.setStruct(a0, "m_URA", a2); }
  public static double[] _SatInfo_dSNR_get(long a0, _SatInfo a1) { return NativeHeap.getDoubleArray(a0, "dSNR"); }
  public static void _SatInfo_dSNR_set(long a0, _SatInfo a1, double[] a2) { NativeHeap.set(a0, "dSNR", a2); }
  public static int _SatInfo_nAzimuth_get(long a0, _SatInfo a1) { return NativeHeap.getInt(a0, "nAzimuth"); }
  public static void _SatInfo_nAzimuth_set(long a0, _SatInfo a1, int a2) { NativeHeap.set(a0, "nAzimuth", a2); }
  public static int _SatInfo_nElev_get(long a0, _SatInfo a1) { return NativeHeap.getInt(a0, "nElev"); }
  public static void _SatInfo_nElev_set(long a0, _SatInfo a1, int a2) { NativeHeap.set(a0, "nElev", a2); }
  public static int _SatInfo_nPRN_get(long a0, _SatInfo a1) { return NativeHeap.getInt(a0, "nPRN"); }
  public static void _SatInfo_nPRN_set(long a0, _SatInfo a1, int a2) { NativeHeap.set(a0, "nPRN", a2); }
  public static int _SatInfo_nStatus_get(long a0, _SatInfo a1) { return NativeHeap.getInt(a0, "nStatus"); }
  public static void _SatInfo_nStatus_set(long a0, _SatInfo a1, int a2) { NativeHeap.set(a0, "nStatus", a2); }
  public static int _SatelliteSV_m_SatelliteSystem_get(long a0, _SatelliteSV a1) { return NativeHeap.getInt(a0, "m_SatelliteSystem"); }
  public static void _SatelliteSV_m_SatelliteSystem_set(long a0, _SatelliteSV a1, int a2) { NativeHeap.set(a0, "m_SatelliteSystem", a2); }
  public static String _SatelliteSV_m_SystemSV_get(long a0, _SatelliteSV a1) { return NativeHeap.getString(a0, "m_SystemSV"); }
  public static void _SatelliteSV_m_SystemSV_set(long a0, _SatelliteSV a1, String a2) { NativeHeap.set(a0, "m_SystemSV", a2); }
  public static String _SouthHand_HandPID_get(long a0, _SouthHand a1) { return NativeHeap.getString(a0, "HandPID"); }
  public static void _SouthHand_HandPID_set(long a0, _SouthHand a1, String a2) { NativeHeap.set(a0, "HandPID", a2); }
  public static String _SouthHand_HandSN_get(long a0, _SouthHand a1) { return NativeHeap.getString(a0, "HandSN"); }
  public static void _SouthHand_HandSN_set(long a0, _SouthHand a1, String a2) { NativeHeap.set(a0, "HandSN", a2); }
  public static String _SouthHand_PID_get(long a0, _SouthHand a1) { return NativeHeap.getString(a0, "PID"); }
  public static void _SouthHand_PID_set(long a0, _SouthHand a1, String a2) { NativeHeap.set(a0, "PID", a2); }
  public static String _SouthHand_RNDID_get(long a0, _SouthHand a1) { return NativeHeap.getString(a0, "RNDID"); }
  public static void _SouthHand_RNDID_set(long a0, _SouthHand a1, String a2) { NativeHeap.set(a0, "RNDID", a2); }
  public static double _TRIData_A_get(long a0, _TRIData a1) { return NativeHeap.getDouble(a0, "A"); }
  public static void _TRIData_A_set(long a0, _TRIData a1, double a2) { NativeHeap.set(a0, "A", a2); }
  public static double _TRIData_B_get(long a0, _TRIData a1) { return NativeHeap.getDouble(a0, "B"); }
  public static void _TRIData_B_set(long a0, _TRIData a1, double a2) { NativeHeap.set(a0, "B", a2); }
  public static int _TRIData_Status_get(long a0, _TRIData a1) { return NativeHeap.getInt(a0, "Status"); }
  public static void _TRIData_Status_set(long a0, _TRIData a1, int a2) { NativeHeap.set(a0, "Status", a2); }
  public static long _TRIData_UTCDate_get(long a0, _TRIData a1) { return NativeHeap.child(a0, "UTCDate", NativeHeap.STRUCT); }
  public static void _TRIData_UTCDate_set(long a0, _TRIData a1, long a2, _DateData a3) { NativeHeap.setStruct(a0, "UTCDate", a2); }
  public static long _TRIData_UTCTime_get(long a0, _TRIData a1) { return NativeHeap.child(a0, "UTCTime", NativeHeap.STRUCT); }
  public static void _TRIData_UTCTime_set(long a0, _TRIData a1, long a2, _TimeData a3) { NativeHeap.setStruct(a0, "UTCTime", a2); }
  public static double _TRIData_X_get(long a0, _TRIData a1) { return NativeHeap.getDouble(a0, "X"); }
  public static void _TRIData_X_set(long a0, _TRIData a1, double a2) { NativeHeap.set(a0, "X", a2); }
  public static double _TRIData_Y_get(long a0, _TRIData a1) { return NativeHeap.getDouble(a0, "Y"); }
  public static void _TRIData_Y_set(long a0, _TRIData a1, double a2) { NativeHeap.set(a0, "Y", a2); }
  public static double _TRIData_Z_get(long a0, _TRIData a1) { return NativeHeap.getDouble(a0, "Z"); }
  public static void _TRIData_Z_set(long a0, _TRIData a1, double a2) { NativeHeap.set(a0, "Z", a2); }
  public static double _TVMData_dAlt_get(long a0, _TVMData a1) { return NativeHeap.getDouble(a0, "dAlt"); }
  public static void _TVMData_dAlt_set(long a0, _TVMData a1, double a2) { NativeHeap.set(a0, "dAlt", a2); }
  public static double _TVMData_dLat_get(long a0, _TVMData a1) { return NativeHeap.getDouble(a0, "dLat"); }
  public static void _TVMData_dLat_set(long a0, _TVMData a1, double a2) { NativeHeap.set(a0, "dLat", a2); }
  public static double _TVMData_dLon_get(long a0, _TVMData a1) { return NativeHeap.getDouble(a0, "dLon"); }
  public static void _TVMData_dLon_set(long a0, _TVMData a1, double a2) { NativeHeap.set(a0, "dLon", a2); }
  public static double _TVMData_dTimeStamp_get(long a0, _TVMData a1) { return NativeHeap.getDouble(a0, "dTimeStamp"); }
  public static void _TVMData_dTimeStamp_set(long a0, _TVMData a1, double a2) { NativeHeap.set(a0, "dTimeStamp", a2); }
  public static double _TVMData_dW_get(long a0, _TVMData a1) { return NativeHeap.getDouble(a0, "dW"); }
  public static void _TVMData_dW_set(long a0, _TVMData a1, double a2) { NativeHeap.set(a0, "dW", a2); }
  public static double _TVMData_dX_get(long a0, _TVMData a1) { return NativeHeap.getDouble(a0, "dX"); }
  public static void _TVMData_dX_set(long a0, _TVMData a1, double a2) { NativeHeap.set(a0, "dX", a2); }
  public static double _TVMData_dY_get(long a0, _TVMData a1) { return NativeHeap.getDouble(a0, "dY"); }
  public static void _TVMData_dY_set(long a0, _TVMData a1, double a2) { NativeHeap.set(a0, "dY", a2); }
  public static double _TVMData_dZ_get(long a0, _TVMData a1) { return NativeHeap.getDouble(a0, "dZ"); }
  public static void _TVMData_dZ_set(long a0, _TVMData a1, double a2) { NativeHeap.set(a0, "dZ", a2); }
  public static double _TimeData_dSecond_get(long a0, _TimeData a1) { return NativeHeap.getDouble(a0, "dSecond"); }
  public static void _TimeData_dSecond_set(long a0, _TimeData a1, double a2) { NativeHeap.set(a0, "dSecond", a2); }
  public static int _TimeData_nHour_get(long a0, _TimeData a1) { return NativeHeap.getInt(a0, "nHour"); }
  public static void _TimeData_nHour_set(long a0, _TimeData a1, int a2) { NativeHeap.set(a0, "nHour", a2); }
  public static int _TimeData_nMinute_get(long a0, _TimeData a1) { return NativeHeap.getInt(a0, "nMinute"); }
  public static void _TimeData_nMinute_set(long a0, _TimeData a1, int a2) { NativeHeap.set(a0, "nMinute", a2); }
  public static long _Type15_Data_get(long a0, _Type15 a1) { return NativeHeap.child(a0, "Data", NativeHeap.STRUCT); }
  public static void _Type15_Data_set(long a0, _Type15 a1, long a2, _Type15._DATA a3) { NativeHeap.setStruct(a0, "Data", a2); }
  public static char _Type15__DATA_ID_get(long a0, _Type15._DATA a1) { return NativeHeap.getChar(a0, "ID"); }
  public static void _Type15__DATA_ID_set(long a0, _Type15._DATA a1, char a2) { NativeHeap.set(a0, "ID", a2); }
  public static double _Type15__DATA_IonosphericRate_get(long a0, _Type15._DATA a1) { return NativeHeap.getDouble(a0, "IonosphericRate"); }
  public static void _Type15__DATA_IonosphericRate_set(long a0, _Type15._DATA a1, double a2) { NativeHeap.set(a0, "IonosphericRate", a2); }
  public static double _Type15__DATA_Ionospheric_get(long a0, _Type15._DATA a1) { return NativeHeap.getDouble(a0, "Ionospheric"); }
  public static void _Type15__DATA_Ionospheric_set(long a0, _Type15._DATA a1, double a2) { NativeHeap.set(a0, "Ionospheric", a2); }
  public static char _Type15__DATA_Sat_type_get(long a0, _Type15._DATA a1) { return NativeHeap.getChar(a0, "Sat_type"); }
  public static void _Type15__DATA_Sat_type_set(long a0, _Type15._DATA a1, char a2) { NativeHeap.set(a0, "Sat_type", a2); }
  public static int _Type15_num_get(long a0, _Type15 a1) { return NativeHeap.getInt(a0, "num"); }
  public static void _Type15_num_set(long a0, _Type15 a1, int a2) { NativeHeap.set(a0, "num", a2); }
  public static long _Type18_Data_get(long a0, _Type18 a1) { return NativeHeap.child(a0, "Data", NativeHeap.STRUCT); }
  public static void _Type18_Data_set(long a0, _Type18 a1, long a2, _Type18._DATA a3) { NativeHeap.setStruct(a0, "Data", a2); }
  public static int _Type18_Feq_get(long a0, _Type18 a1) { return NativeHeap.getInt(a0, "Feq"); }
  public static void _Type18_Feq_set(long a0, _Type18 a1, int a2) { NativeHeap.set(a0, "Feq", a2); }
  public static double _Type18_GT_get(long a0, _Type18 a1) { return NativeHeap.getDouble(a0, "GT"); }
  public static void _Type18_GT_set(long a0, _Type18 a1, double a2) { NativeHeap.set(a0, "GT", a2); }
  public static int _Type18__DATA_CLOC_get(long a0, _Type18._DATA a1) { return NativeHeap.getInt(a0, "CLOC"); }
  public static void _Type18__DATA_CLOC_set(long a0, _Type18._DATA a1, int a2) { NativeHeap.set(a0, "CLOC", a2); }
  public static int _Type18__DATA_G_get(long a0, _Type18._DATA a1) { return NativeHeap.getInt(a0, "G"); }
  public static void _Type18__DATA_G_set(long a0, _Type18._DATA a1, int a2) { NativeHeap.set(a0, "G", a2); }
  public static int _Type18__DATA_ID_get(long a0, _Type18._DATA a1) { return NativeHeap.getInt(a0, "ID"); }
  public static void _Type18__DATA_ID_set(long a0, _Type18._DATA a1, int a2) { NativeHeap.set(a0, "ID", a2); }
  public static int _Type18__DATA_M_get(long a0, _Type18._DATA a1) { return NativeHeap.getInt(a0, "M"); }
  public static void _Type18__DATA_M_set(long a0, _Type18._DATA a1, int a2) { NativeHeap.set(a0, "M", a2); }
  public static int _Type18__DATA_PC_get(long a0, _Type18._DATA a1) { return NativeHeap.getInt(a0, "PC"); }
  public static void _Type18__DATA_PC_set(long a0, _Type18._DATA a1, int a2) { NativeHeap.set(a0, "PC", a2); }
  public static double _Type18__DATA_fDQ_get(long a0, _Type18._DATA a1) { return NativeHeap.getDouble(a0, "fDQ"); }
  public static void _Type18__DATA_fDQ_set(long a0, _Type18._DATA a1, double a2) { NativeHeap.set(a0, "fDQ", a2); }
  public static double _Type18__DATA_fPhase_get(long a0, _Type18._DATA a1) { return NativeHeap.getDouble(a0, "fPhase"); }
  public static void _Type18__DATA_fPhase_set(long a0, _Type18._DATA a1, double a2) { NativeHeap.set(a0, "fPhase", a2); }
  public static int _Type18_num_get(long a0, _Type18 a1) { return NativeHeap.getInt(a0, "num"); }
  public static void _Type18_num_set(long a0, _Type18 a1, int a2) { NativeHeap.set(a0, "num", a2); }
  public static long _Type19_Data_get(long a0, _Type19 a1) { return NativeHeap.child(a0, "Data", NativeHeap.STRUCT); }
  public static void _Type19_Data_set(long a0, _Type19 a1, long a2, _Type19._DATA a3) { NativeHeap.setStruct(a0, "Data", a2); }
  public static int _Type19_Feq_get(long a0, _Type19 a1) { return NativeHeap.getInt(a0, "Feq"); }
  public static void _Type19_Feq_set(long a0, _Type19 a1, int a2) { NativeHeap.set(a0, "Feq", a2); }
  public static double _Type19_GT_get(long a0, _Type19 a1) { return NativeHeap.getDouble(a0, "GT"); }
  public static void _Type19_GT_set(long a0, _Type19 a1, double a2) { NativeHeap.set(a0, "GT", a2); }
  public static int _Type19_SM_get(long a0, _Type19 a1) { return NativeHeap.getInt(a0, "SM"); }
  public static void _Type19_SM_set(long a0, _Type19 a1, int a2) { NativeHeap.set(a0, "SM", a2); }
  public static int _Type19__DATA_G_get(long a0, _Type19._DATA a1) { return NativeHeap.getInt(a0, "G"); }
  public static void _Type19__DATA_G_set(long a0, _Type19._DATA a1, int a2) { NativeHeap.set(a0, "G", a2); }
  public static int _Type19__DATA_ID_get(long a0, _Type19._DATA a1) { return NativeHeap.getInt(a0, "ID"); }
  public static void _Type19__DATA_ID_set(long a0, _Type19._DATA a1, int a2) { NativeHeap.set(a0, "ID", a2); }
  public static int _Type19__DATA_M_get(long a0, _Type19._DATA a1) { return NativeHeap.getInt(a0, "M"); }
  public static void _Type19__DATA_M_set(long a0, _Type19._DATA a1, int a2) { NativeHeap.set(a0, "M", a2); }
  public static int _Type19__DATA_PC_get(long a0, _Type19._DATA a1) { return NativeHeap.getInt(a0, "PC"); }
  public static void _Type19__DATA_PC_set(long a0, _Type19._DATA a1, int a2) { NativeHeap.set(a0, "PC", a2); }
  public static double _Type19__DATA_fDQ_get(long a0, _Type19._DATA a1) { return NativeHeap.getDouble(a0, "fDQ"); }
  public static void _Type19__DATA_fDQ_set(long a0, _Type19._DATA a1, double a2) { NativeHeap.set(a0, "fDQ", a2); }
  public static double _Type19__DATA_fMPError_get(long a0, _Type19._DATA a1) { return NativeHeap.getDouble(a0, "fMPError"); }
  public static void _Type19__DATA_fMPError_set(long a0, _Type19._DATA a1, double a2) { NativeHeap.set(a0, "fMPError", a2); }
  public static double _Type19__DATA_fPseudorange_get(long a0, _Type19._DATA a1) { return NativeHeap.getDouble(a0, "fPseudorange"); }
  public static void _Type19__DATA_fPseudorange_set(long a0, _Type19._DATA a1, double a2) { NativeHeap.set(a0, "fPseudorange", a2); }
  public static int _Type19_num_get(long a0, _Type19 a1) { return NativeHeap.getInt(a0, "num"); }
  public static void _Type19_num_set(long a0, _Type19 a1, int a2) { NativeHeap.set(a0, "num", a2); }
  public static long _Type1_Data_get(long a0, _Type1 a1) { return NativeHeap.child(a0, "Data", NativeHeap.VECTOR); }
  public static void _Type1_Data_set(long a0, _Type1 a1, long a2, VectorPseudorangDiffDATA a3) { NativeHeap.setStruct(a0, "Data", a2); }
  public static long _Type20_Data_get(long a0, _Type20 a1) { return NativeHeap.child(a0, "Data", NativeHeap.STRUCT); }
  public static void _Type20_Data_set(long a0, _Type20 a1, long a2, _Type20._DATA a3) { NativeHeap.setStruct(a0, "Data", a2); }
  public static int _Type20_Feq_get(long a0, _Type20 a1) { return NativeHeap.getInt(a0, "Feq"); }
  public static void _Type20_Feq_set(long a0, _Type20 a1, int a2) { NativeHeap.set(a0, "Feq", a2); }
  public static double _Type20_GT_get(long a0, _Type20 a1) { return NativeHeap.getDouble(a0, "GT"); }
  public static void _Type20_GT_set(long a0, _Type20 a1, double a2) { NativeHeap.set(a0, "GT", a2); }
  public static int _Type20__DATA_CLOC_get(long a0, _Type20._DATA a1) { return NativeHeap.getInt(a0, "CLOC"); }
  public static void _Type20__DATA_CLOC_set(long a0, _Type20._DATA a1, int a2) { NativeHeap.set(a0, "CLOC", a2); }
  public static int _Type20__DATA_G_get(long a0, _Type20._DATA a1) { return NativeHeap.getInt(a0, "G"); }
  public static void _Type20__DATA_G_set(long a0, _Type20._DATA a1, int a2) { NativeHeap.set(a0, "G", a2); }
  public static int _Type20__DATA_HF_get(long a0, _Type20._DATA a1) { return NativeHeap.getInt(a0, "HF"); }
  public static void _Type20__DATA_HF_set(long a0, _Type20._DATA a1, int a2) { NativeHeap.set(a0, "HF", a2); }
  public static int _Type20__DATA_ID_get(long a0, _Type20._DATA a1) { return NativeHeap.getInt(a0, "ID"); }
  public static void _Type20__DATA_ID_set(long a0, _Type20._DATA a1, int a2) { NativeHeap.set(a0, "ID", a2); }
  public static int _Type20__DATA_IOD_get(long a0, _Type20._DATA a1) { return NativeHeap.getInt(a0, "IOD"); }
  public static void _Type20__DATA_IOD_set(long a0, _Type20._DATA a1, int a2) { NativeHeap.set(a0, "IOD", a2); }
  public static int _Type20__DATA_PC_get(long a0, _Type20._DATA a1) { return NativeHeap.getInt(a0, "PC"); }
  public static void _Type20__DATA_PC_set(long a0, _Type20._DATA a1, int a2) { NativeHeap.set(a0, "PC", a2); }
  public static double _Type20__DATA_fDQ_get(long a0, _Type20._DATA a1) { return NativeHeap.getDouble(a0, "fDQ"); }
  public static void _Type20__DATA_fDQ_set(long a0, _Type20._DATA a1, double a2) { NativeHeap.set(a0, "fDQ", a2); }
  public static double _Type20__DATA_fPhase_get(long a0, _Type20._DATA a1) { return NativeHeap.getDouble(a0, "fPhase"); }
  public static void _Type20__DATA_fPhase_set(long a0, _Type20._DATA a1, double a2) { NativeHeap.set(a0, "fPhase", a2); }
  public static int _Type20_num_get(long a0, _Type20 a1) { return NativeHeap.getInt(a0, "num"); }
  public static void _Type20_num_set(long a0, _Type20 a1, int a2) { NativeHeap.set(a0, "num", a2); }
  public static long _Type21_Data_get(long a0, _Type21 a1) { return NativeHeap.child(a0, "Data", NativeHeap.STRUCT); }
  public static void _Type21_Data_set(long a0, _Type21 a1, long a2, _Type21._DATA a3) { NativeHeap.setStruct(a0, "Data", a2); }
  public static int _Type21_Feq_get(long a0, _Type21 a1) { return NativeHeap.getInt(a0, "Feq"); }
  public static void _Type21_Feq_set(long a0, _Type21 a1, int a2) { NativeHeap.set(a0, "Feq", a2); }
  public static double _Type21_GT_get(long a0, _Type21 a1) { return NativeHeap.getDouble(a0, "GT"); }
  public static void _Type21_GT_set(long a0, _Type21 a1, double a2) { NativeHeap.set(a0, "GT", a2); }
  public static int _Type21_SM_get(long a0, _Type21 a1) { return NativeHeap.getInt(a0, "SM"); }
  public static void _Type21_SM_set(long a0, _Type21 a1, int a2) { NativeHeap.set(a0, "SM", a2); }
  public static int _Type21__DATA_G_get(long a0, _Type21._DATA a1) { return NativeHeap.getInt(a0, "G"); }
  public static void _Type21__DATA_G_set(long a0, _Type21._DATA a1, int a2) { NativeHeap.set(a0, "G", a2); }
  public static int _Type21__DATA_ID_get(long a0, _Type21._DATA a1) { return NativeHeap.getInt(a0, "ID"); }
  public static void _Type21__DATA_ID_set(long a0, _Type21._DATA a1, int a2) { NativeHeap.set(a0, "ID", a2); }
  public static int _Type21__DATA_IOD_get(long a0, _Type21._DATA a1) { return NativeHeap.getInt(a0, "IOD"); }
  public static void _Type21__DATA_IOD_set(long a0, _Type21._DATA a1, int a2) { NativeHeap.set(a0, "IOD", a2); }
  public static int _Type21__DATA_PC_get(long a0, _Type21._DATA a1) { return NativeHeap.getInt(a0, "PC"); }
  public static void _Type21__DATA_PC_set(long a0, _Type21._DATA a1, int a2) { NativeHeap.set(a0, "PC", a2); }
  public static int _Type21__DATA_PR_SF_get(long a0, _Type21._DATA a1) { return NativeHeap.getInt(a0, "PR_SF"); }
  public static void _Type21__DATA_PR_SF_set(long a0, _Type21._DATA a1, int a2) { NativeHeap.set(a0, "PR_SF", a2); }
  public static int _Type21__DATA_R_SF_get(long a0, _Type21._DATA a1) { return NativeHeap.getInt(a0, "R_SF"); }
  public static void _Type21__DATA_R_SF_set(long a0, _Type21._DATA a1, int a2) { NativeHeap.set(a0, "R_SF", a2); }
  public static double _Type21__DATA_fDQ_get(long a0, _Type21._DATA a1) { return NativeHeap.getDouble(a0, "fDQ"); }
  public static void _Type21__DATA_fDQ_set(long a0, _Type21._DATA a1, double a2) { NativeHeap.set(a0, "fDQ", a2); }
  public static double _Type21__DATA_fMPError_get(long a0, _Type21._DATA a1) { return NativeHeap.getDouble(a0, "fMPError"); }
  public static void _Type21__DATA_fMPError_set(long a0, _Type21._DATA a1, double a2) { NativeHeap.set(a0, "fMPError", a2); }
  public static double _Type21__DATA_fPRC_get(long a0, _Type21._DATA a1) { return NativeHeap.getDouble(a0, "fPRC"); }
  public static void _Type21__DATA_fPRC_set(long a0, _Type21._DATA a1, double a2) { NativeHeap.set(a0, "fPRC", a2); }
  public static double _Type21__DATA_fRRC_get(long a0, _Type21._DATA a1) { return NativeHeap.getDouble(a0, "fRRC"); }
  public static void _Type21__DATA_fRRC_set(long a0, _Type21._DATA a1, double a2) { NativeHeap.set(a0, "fRRC", a2); }
  public static int _Type21_num_get(long a0, _Type21 a1) { return NativeHeap.getInt(a0, "num"); }
  public static void _Type21_num_set(long a0, _Type21 a1, int a2) { NativeHeap.set(a0, "num", a2); }
  public static double _Type22_Ant_get(long a0, _Type22 a1) { return NativeHeap.getDouble(a0, "Ant"); }
  public static void _Type22_Ant_set(long a0, _Type22 a1, double a2) { NativeHeap.set(a0, "Ant", a2); }
  public static double _Type22_Dx_get(long a0, _Type22 a1) { return NativeHeap.getDouble(a0, "Dx"); }
  public static void _Type22_Dx_set(long a0, _Type22 a1, double a2) { NativeHeap.set(a0, "Dx", a2); }
  public static double _Type22_Dy_get(long a0, _Type22 a1) { return NativeHeap.getDouble(a0, "Dy"); }
  public static void _Type22_Dy_set(long a0, _Type22 a1, double a2) { NativeHeap.set(a0, "Dy", a2); }
  public static double _Type22_Dz_get(long a0, _Type22 a1) { return NativeHeap.getDouble(a0, "Dz"); }
  public static void _Type22_Dz_set(long a0, _Type22 a1, double a2) { NativeHeap.set(a0, "Dz", a2); }
  public static long _Type31_Data_get(long a0, _Type31 a1) { return NativeHeap.child(a0, "Data", NativeHeap.STRUCT); }
  public static void _Type31_Data_set(long a0, _Type31 a1, long a2, VectorGloPseudorangDiffDATA a3) { NativeHeap.setStruct(a0, "Data", a2); }
  public static double _Type3_x_get(long a0, _Type3 a1) { return NativeHeap.getDouble(a0, "x"); }
  public static void _Type3_x_set(long a0, _Type3 a1, double a2) { NativeHeap.set(a0, "x", a2); }
  public static double _Type3_y_get(long a0, _Type3 a1) { return NativeHeap.getDouble(a0, "y"); }
  public static void _Type3_y_set(long a0, _Type3 a1, double a2) { NativeHeap.set(a0, "y", a2); }
  public static double _Type3_z_get(long a0, _Type3 a1) { return NativeHeap.getDouble(a0, "z"); }
  public static void _Type3_z_set(long a0, _Type3 a1, double a2) { NativeHeap.set(a0, "z", a2); }
  public static long _Type41_Data_get(long a0, _Type41 a1) { return NativeHeap.child(a0, "Data", NativeHeap.STRUCT); }
  public static void _Type41_Data_set(long a0, _Type41 a1, long a2, VectorGnssPseudorangDiffDATA a3) { NativeHeap.setStruct(a0, "Data", a2); }
  public static int _Type41_GNSS_EPH_get(long a0, _Type41 a1) { return NativeHeap.getInt(a0, "GNSS_EPH"); }
  public static void _Type41_GNSS_EPH_set(long a0, _Type41 a1, int a2) { NativeHeap.set(a0, "GNSS_EPH", a2); }
  public static int _Type41_GNSS_IONO_get(long a0, _Type41 a1) { return NativeHeap.getInt(a0, "GNSS_IONO"); }
  public static void _Type41_GNSS_IONO_set(long a0, _Type41 a1, int a2) { NativeHeap.set(a0, "GNSS_IONO", a2); }
  public static int _Type41_GNSS_OBS_get(long a0, _Type41 a1) { return NativeHeap.getInt(a0, "GNSS_OBS"); }
  public static void _Type41_GNSS_OBS_set(long a0, _Type41 a1, int a2) { NativeHeap.set(a0, "GNSS_OBS", a2); }
  public static int _Type41_GNSS_SYSTEM_get(long a0, _Type41 a1) { return NativeHeap.getInt(a0, "GNSS_SYSTEM"); }
  public static void _Type41_GNSS_SYSTEM_set(long a0, _Type41 a1, int a2) { NativeHeap.set(a0, "GNSS_SYSTEM", a2); }
  public static int _Type41_GNSS_USE_get(long a0, _Type41 a1) { return NativeHeap.getInt(a0, "GNSS_USE"); }
  public static void _Type41_GNSS_USE_set(long a0, _Type41 a1, int a2) { NativeHeap.set(a0, "GNSS_USE", a2); }
  public static long _Type59_Data0_get(long a0, _Type59 a1) { return NativeHeap.child(a0, "Data0", NativeHeap.VECTOR); }
  public static void _Type59_Data0_set(long a0, _Type59 a1, long a2, VectorPseudorangDiffDATA a3) { NativeHeap.setStruct(a0, "Data0", a2); }
  public static int _Type59_nGnssFlag_get(long a0, _Type59 a1) { return NativeHeap.getInt(a0, "nGnssFlag"); }
  public static void _Type59_nGnssFlag_set(long a0, _Type59 a1, int a2) { NativeHeap.set(a0, "nGnssFlag", a2); }
  public static int _Type59_nMode_get(long a0, _Type59 a1) { return NativeHeap.getInt(a0, "nMode"); }
  public static void _Type59_nMode_set(long a0, _Type59 a1, int a2) { NativeHeap.set(a0, "nMode", a2); }
  public static int _Type59_nMsgSubType_get(long a0, _Type59 a1) { return NativeHeap.getInt(a0, "nMsgSubType"); }
  public static void _Type59_nMsgSubType_set(long a0, _Type59 a1, int a2) { NativeHeap.set(a0, "nMsgSubType", a2); }
  public static int _Type59_nMultMessage_get(long a0, _Type59 a1) { return NativeHeap.getInt(a0, "nMultMessage"); }
  public static void _Type59_nMultMessage_set(long a0, _Type59 a1, int a2) { NativeHeap.set(a0, "nMultMessage", a2); }
  public static int _Type59_nOperatorID_get(long a0, _Type59 a1) { return NativeHeap.getInt(a0, "nOperatorID"); }
  public static void _Type59_nOperatorID_set(long a0, _Type59 a1, int a2) { NativeHeap.set(a0, "nOperatorID", a2); }
  public static long _VCVData_UTCDate_get(long a0, _VCVData a1) { return NativeHeap.child(a0, "UTCDate", NativeHeap.STRUCT); }
  public static void _VCVData_UTCDate_set(long a0, _VCVData a1, long a2, _DateData a3) { NativeHeap.setStruct(a0, "UTCDate", a2); }
  public static long _VCVData_UTCTime_get(long a0, _VCVData a1) { return NativeHeap.child(a0, "UTCTime", NativeHeap.STRUCT); }
  public static void _VCVData_UTCTime_set(long a0, _VCVData a1, long a2, _TimeData a3) { NativeHeap.setStruct(a0, "UTCTime", a2); }
  public static char _VCVData_cValid_get(long a0, _VCVData a1) { return NativeHeap.getChar(a0, "cValid"); }
  public static void _VCVData_cValid_set(long a0, _VCVData a1, char a2) { NativeHeap.set(a0, "cValid", a2); }
  public static float _VCVData_dRMS_get(long a0, _VCVData a1) { return NativeHeap.getFloat(a0, "dRMS"); }
  public static void _VCVData_dRMS_set(long a0, _VCVData a1, float a2) { NativeHeap.set(a0, "dRMS", a2); }
  public static float _VCVData_dUnitVariance_get(long a0, _VCVData a1) { return NativeHeap.getFloat(a0, "dUnitVariance"); }
  public static void _VCVData_dUnitVariance_set(long a0, _VCVData a1, float a2) { NativeHeap.set(a0, "dUnitVariance", a2); }
  public static float _VCVData_dVCVxx_get(long a0, _VCVData a1) { return NativeHeap.getFloat(a0, "dVCVxx"); }
  public static void _VCVData_dVCVxx_set(long a0, _VCVData a1, float a2) { NativeHeap.set(a0, "dVCVxx", a2); }
  public static float _VCVData_dVCVxy_get(long a0, _VCVData a1) { return NativeHeap.getFloat(a0, "dVCVxy"); }
  public static void _VCVData_dVCVxy_set(long a0, _VCVData a1, float a2) { NativeHeap.set(a0, "dVCVxy", a2); }
  public static float _VCVData_dVCVxz_get(long a0, _VCVData a1) { return NativeHeap.getFloat(a0, "dVCVxz"); }
  public static void _VCVData_dVCVxz_set(long a0, _VCVData a1, float a2) { NativeHeap.set(a0, "dVCVxz", a2); }
  public static float _VCVData_dVCVyy_get(long a0, _VCVData a1) { return NativeHeap.getFloat(a0, "dVCVyy"); }
  public static void _VCVData_dVCVyy_set(long a0, _VCVData a1, float a2) { NativeHeap.set(a0, "dVCVyy", a2); }
  public static float _VCVData_dVCVyz_get(long a0, _VCVData a1) { return NativeHeap.getFloat(a0, "dVCVyz"); }
  public static void _VCVData_dVCVyz_set(long a0, _VCVData a1, float a2) { NativeHeap.set(a0, "dVCVyz", a2); }
  public static float _VCVData_dVCVzz_get(long a0, _VCVData a1) { return NativeHeap.getFloat(a0, "dVCVzz"); }
  public static void _VCVData_dVCVzz_set(long a0, _VCVData a1, float a2) { NativeHeap.set(a0, "dVCVzz", a2); }
  public static int _VCVData_iNumberOfEpochs_get(long a0, _VCVData a1) { return NativeHeap.getInt(a0, "iNumberOfEpochs"); }
  public static void _VCVData_iNumberOfEpochs_set(long a0, _VCVData a1, int a2) { NativeHeap.set(a0, "iNumberOfEpochs", a2); }
  public static double _VTGData_dSpeedkm_get(long a0, _VTGData a1) { return NativeHeap.getDouble(a0, "dSpeedkm"); }
  public static void _VTGData_dSpeedkm_set(long a0, _VTGData a1, double a2) { NativeHeap.set(a0, "dSpeedkm", a2); }
  public static double _VTGData_dSpeedkn_get(long a0, _VTGData a1) { return NativeHeap.getDouble(a0, "dSpeedkn"); }
  public static void _VTGData_dSpeedkn_set(long a0, _VTGData a1, double a2) { NativeHeap.set(a0, "dSpeedkn", a2); }
  public static double _VTGData_dTrackmag_get(long a0, _VTGData a1) { return NativeHeap.getDouble(a0, "dTrackmag"); }
  public static void _VTGData_dTrackmag_set(long a0, _VTGData a1, double a2) { NativeHeap.set(a0, "dTrackmag", a2); }
  public static double _VTGData_dTracktrue_get(long a0, _VTGData a1) { return NativeHeap.getDouble(a0, "dTracktrue"); }
  public static void _VTGData_dTracktrue_set(long a0, _VTGData a1, double a2) { NativeHeap.set(a0, "dTracktrue", a2); }
  public static long _ZDAData_UTCDate_get(long a0, _ZDAData a1) { return NativeHeap.child(a0, "UTCDate", NativeHeap.STRUCT); }
  public static void _ZDAData_UTCDate_set(long a0, _ZDAData a1, long a2, _DateData a3) { NativeHeap.setStruct(a0, "UTCDate", a2); }
  public static long _ZDAData_UTCTime_get(long a0, _ZDAData a1) { return NativeHeap.child(a0, "UTCTime", NativeHeap.STRUCT); }
  public static void _ZDAData_UTCTime_set(long a0, _ZDAData a1, long a2, _TimeData a3) { NativeHeap.setStruct(a0, "UTCTime", a2); }
  public static void delete_GNSST(long a0) { NativeHeap.free(a0); }
  public static void delete_MapClockCorrection(long a0) { NativeHeap.free(a0); }
  public static void delete_MapClockCorrection_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapCodeBias(long a0) { NativeHeap.free(a0); }
  public static void delete_MapCodeBias_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapEnhancedSolPositionSatDef(long a0) { NativeHeap.free(a0); }
  public static void delete_MapEnhancedSolPositionSatDef_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapGnssSVObs(long a0) { NativeHeap.free(a0); }
  public static void delete_MapGnssSVObs_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapI95(long a0) { NativeHeap.free(a0); }
  public static void delete_MapI95_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapIFPBCorrection(long a0) { NativeHeap.free(a0); }
  public static void delete_MapIFPBCorrection_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapIONOi(long a0) { NativeHeap.free(a0); }
  public static void delete_MapIONOi_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapPhaseBias(long a0) { NativeHeap.free(a0); }
  public static void delete_MapPhaseBias_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3XPhaseBias(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3XPhaseBias_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3X_CodeBias(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3X_CodeBias_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3X_HighRateClockCorrection(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3X_HighRateClockCorrection_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3X_OrbitClock(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3X_OrbitClock_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3X_OrbitCorrection(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3X_OrbitCorrection_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3X_URA(long a0) { NativeHeap.free(a0); }
  public static void delete_MapRtcm3X_URA_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorCOSONG_4056(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorGloPseudorangDiffDATA(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorGnssOBS40(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorGnssPseudorangDiffDATA(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorInt(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorPseudorangDiffDATA(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorRTCM30_Message(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorRinex_Obs(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorSatInfo(long a0) { NativeHeap.free(a0); }
  public static void delete__COSONG_4056(long a0) { NativeHeap.free(a0); }
  public static void delete__CmccStaus(long a0) { NativeHeap.free(a0); }
  public static void delete__CorsData(long a0) { NativeHeap.free(a0); }
  public static void delete__DateData(long a0) { NativeHeap.free(a0); }
  public static void delete__EnhancedSolPosition(long a0) { NativeHeap.free(a0); }
  public static void delete__EnhancedSolPositionSatDef(long a0) { NativeHeap.free(a0); }
  public static void delete__GGAData(long a0) { NativeHeap.free(a0); }
  public static void delete__GSAData(long a0) { NativeHeap.free(a0); }
  public static void delete__GSTData(long a0) { NativeHeap.free(a0); }
  public static void delete__GSVData(long a0) { NativeHeap.free(a0); }
  public static void delete__GSVDataAdv(long a0) { NativeHeap.free(a0); }
  public static void delete__GnssDiffData(long a0) { NativeHeap.free(a0); }
  public static void delete__GnssSVObs(long a0) { NativeHeap.free(a0); }
  public static void delete__Header(long a0) { NativeHeap.free(a0); }
  public static void delete__IFPBCorrection(long a0) { NativeHeap.free(a0); }
  public static void delete__IONOi(long a0) { NativeHeap.free(a0); }
  public static void delete__JavaDecoderResult(long a0) { NativeHeap.free(a0); }
  public static void delete__LimitData(long a0) { NativeHeap.free(a0); }
  public static void delete__NMEA0183Data(long a0) { NativeHeap.free(a0); }
  public static void delete__PSTData(long a0) { NativeHeap.free(a0); }
  public static void delete__PhaseBias(long a0) { NativeHeap.free(a0); }
  public static void delete__PseudorangDiffDATA(long a0) { NativeHeap.free(a0); }
  public static void delete__RECData(long a0) { NativeHeap.free(a0); }
  public static void delete__RMCData(long a0) { NativeHeap.free(a0); }
  public static void delete__RTCM23(long a0) { NativeHeap.free(a0); }
  public static void delete__RTCM30(long a0) { NativeHeap.free(a0); }
  public static void delete__RTCM30_Message(long a0) { NativeHeap.free(a0); }
  public static void delete__RegisterCode(long a0) { NativeHeap.free(a0); }
  public static void delete__RegisterNetCode(long a0) { NativeHeap.free(a0); }
  public static void delete__RegisterSet(long a0) { NativeHeap.free(a0); }
  public static void delete__RightsSet(long a0) { NativeHeap.free(a0); }
  public static void delete__Rinex_Obs(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm30Antenna(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm30Rinex(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm30Station(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm30_1029(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm30_1032(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm30_1033(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm30_4094(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm31RTKResidual(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm31_1013(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm31_1014(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm31_1015_1016_1017(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm31_1027(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm32_1230(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm3X_3001_4001(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm3X_4056(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm3X_ClockCorrection(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm3X_CodeBias(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm3X_HighRateClockCorrection(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm3X_OrbitClock(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm3X_OrbitCorrection(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm3X_PhaseBias(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm3X_SSR(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm3X_URA(long a0) { NativeHeap.free(a0); }
  public static void delete__RtcmJT_4067(long a0) { NativeHeap.free(a0); }
  public static void delete__RtcmMSM(long a0) { NativeHeap.free(a0); }
  public static void delete__Rtcm_Projection(long a0) { NativeHeap.free(a0); }
  public static void delete__SatInfo(long a0) { NativeHeap.free(a0); }
  public static void delete__SatelliteSV(long a0) { NativeHeap.free(a0); }
  public static void delete__SouthHand(long a0) { NativeHeap.free(a0); }
  public static void delete__TRIData(long a0) { NativeHeap.free(a0); }
  public static void delete__TVMData(long a0) { NativeHeap.free(a0); }
  public static void delete__TimeData(long a0) { NativeHeap.free(a0); }
  public static void delete__Type1(long a0) { NativeHeap.free(a0); }
  public static void delete__Type15(long a0) { NativeHeap.free(a0); }
  public static void delete__Type15__DATA(long a0) { NativeHeap.free(a0); }
  public static void delete__Type18(long a0) { NativeHeap.free(a0); }
  public static void delete__Type18__DATA(long a0) { NativeHeap.free(a0); }
  public static void delete__Type19(long a0) { NativeHeap.free(a0); }
  public static void delete__Type19__DATA(long a0) { NativeHeap.free(a0); }
  public static void delete__Type20(long a0) { NativeHeap.free(a0); }
  public static void delete__Type20__DATA(long a0) { NativeHeap.free(a0); }
  public static void delete__Type21(long a0) { NativeHeap.free(a0); }
  public static void delete__Type21__DATA(long a0) { NativeHeap.free(a0); }
  public static void delete__Type22(long a0) { NativeHeap.free(a0); }
  public static void delete__Type3(long a0) { NativeHeap.free(a0); }
  public static void delete__Type31(long a0) { NativeHeap.free(a0); }
  public static void delete__Type41(long a0) { NativeHeap.free(a0); }
  public static void delete__Type59(long a0) { NativeHeap.free(a0); }
  public static void delete__VCVData(long a0) { NativeHeap.free(a0); }
  public static void delete__VTGData(long a0) { NativeHeap.free(a0); }
  public static void delete__ZDAData(long a0) { NativeHeap.free(a0); }
  public static void delete_zGPST(long a0) { NativeHeap.free(a0); }
  public static long new_GNSST() { return NativeHeap.newStruct("GNSST"); }
  public static long new_MapClockCorrection__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapClockCorrection__SWIG_1(long a0, MapClockCorrection a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapCodeBias__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapCodeBias__SWIG_1(long a0, MapCodeBias a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapEnhancedSolPositionSatDef__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapEnhancedSolPositionSatDef__SWIG_1(long a0, MapEnhancedSolPositionSatDef a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapGnssSVObs__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapGnssSVObs__SWIG_1(long a0, MapGnssSVObs a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapI95__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapI95__SWIG_1(long a0, MapI95 a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapIFPBCorrection__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapIFPBCorrection__SWIG_1(long a0, MapIFPBCorrection a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapIONOi__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapIONOi__SWIG_1(long a0, MapIONOi a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapPhaseBias__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapPhaseBias__SWIG_1(long a0, MapPhaseBias a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapRtcm3XPhaseBias__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapRtcm3XPhaseBias__SWIG_1(long a0, MapRtcm3XPhaseBias a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapRtcm3X_CodeBias__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapRtcm3X_CodeBias__SWIG_1(long a0, MapRtcm3X_CodeBias a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapRtcm3X_HighRateClockCorrection__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapRtcm3X_HighRateClockCorrection__SWIG_1(long a0, MapRtcm3X_HighRateClockCorrection a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapRtcm3X_OrbitClock__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapRtcm3X_OrbitClock__SWIG_1(long a0, MapRtcm3X_OrbitClock a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapRtcm3X_OrbitCorrection__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapRtcm3X_OrbitCorrection__SWIG_1(long a0, MapRtcm3X_OrbitCorrection a1) { return NativeHeap.copyNew(a0); }
  public static long new_MapRtcm3X_URA__SWIG_0() { return NativeHeap.newMap(); }
  public static long new_MapRtcm3X_URA__SWIG_1(long a0, MapRtcm3X_URA a1) { return NativeHeap.copyNew(a0); }
  public static long new_VectorCOSONG_4056__SWIG_0() { return NativeHeap.newVector(); }
  public static long new_VectorCOSONG_4056__SWIG_1(long a0, VectorCOSONG_4056 a1) { return NativeHeap.copyNew(a0); }
  public static long new_VectorCOSONG_4056__SWIG_2(int a0, long a1, _COSONG_4056 a2) { return NativeHeap.newVectorFillStruct(a0, a1); }
  public static long new_VectorGloPseudorangDiffDATA() { return NativeHeap.newStruct("VectorGloPseudorangDiffDATA"); }
  public static long new_VectorGnssOBS40() { return NativeHeap.newStruct("VectorGnssOBS40"); }
  public static long new_VectorGnssPseudorangDiffDATA() { return NativeHeap.newStruct("VectorGnssPseudorangDiffDATA"); }
  public static long new_VectorInt__SWIG_0() { return NativeHeap.newVector(); }
  public static long new_VectorInt__SWIG_1(long a0, VectorInt a1) { return NativeHeap.copyNew(a0); }
  public static long new_VectorInt__SWIG_2(int a0, int a1) { return NativeHeap.newVectorFill(a0, a1); }
  public static long new_VectorPseudorangDiffDATA__SWIG_0() { return NativeHeap.newVector(); }
  public static long new_VectorPseudorangDiffDATA__SWIG_1(long a0, VectorPseudorangDiffDATA a1) { return NativeHeap.copyNew(a0); }
  public static long new_VectorPseudorangDiffDATA__SWIG_2(int a0, long a1, _PseudorangDiffDATA a2) { return NativeHeap.newVectorFillStruct(a0, a1); }
  public static long new_VectorRTCM30_Message__SWIG_0() { return NativeHeap.newVector(); }
  public static long new_VectorRTCM30_Message__SWIG_1(long a0, VectorRTCM30_Message a1) { return NativeHeap.copyNew(a0); }
  public static long new_VectorRTCM30_Message__SWIG_2(int a0, long a1, _RTCM30_Message a2) { return NativeHeap.newVectorFillStruct(a0, a1); }
  public static long new_VectorRinex_Obs__SWIG_0() { return NativeHeap.newVector(); }
  public static long new_VectorRinex_Obs__SWIG_1(long a0, VectorRinex_Obs a1) { return NativeHeap.copyNew(a0); }
  public static long new_VectorRinex_Obs__SWIG_2(int a0, long a1, _Rinex_Obs a2) { return NativeHeap.newVectorFillStruct(a0, a1); }
  public static long new_VectorSatInfo__SWIG_0() { return NativeHeap.newVector(); }
  public static long new_VectorSatInfo__SWIG_1(long a0, VectorSatInfo a1) { return NativeHeap.copyNew(a0); }
  public static long new_VectorSatInfo__SWIG_2(int a0, long a1, _SatInfo a2) { return NativeHeap.newVectorFillStruct(a0, a1); }
  public static long new__COSONG_4056() { return NativeHeap.newStruct("_COSONG_4056"); }
  public static long new__CmccStaus() { return NativeHeap.newStruct("_CmccStaus"); }
  public static long new__CorsData() { return NativeHeap.newStruct("_CorsData"); }
  public static long new__DateData() { return NativeHeap.newStruct("_DateData"); }
  public static long new__EnhancedSolPosition() { return NativeHeap.newStruct("_EnhancedSolPosition"); }
  public static long new__EnhancedSolPositionSatDef() { return NativeHeap.newStruct("_EnhancedSolPositionSatDef"); }
  public static long new__GGAData() { return NativeHeap.newStruct("_GGAData"); }
  public static long new__GSAData() { return NativeHeap.newStruct("_GSAData"); }
  public static long new__GSTData() { return NativeHeap.newStruct("_GSTData"); }
  public static long new__GSVData() { return NativeHeap.newStruct("_GSVData"); }
  public static long new__GSVDataAdv() { return NativeHeap.newStruct("_GSVDataAdv"); }
  public static long new__GnssDiffData() { return NativeHeap.newStruct("_GnssDiffData"); }
  public static long new__GnssSVObs() { return NativeHeap.newStruct("_GnssSVObs"); }
  public static long new__Header() { return NativeHeap.newStruct("_Header"); }
  public static long new__IFPBCorrection() { return NativeHeap.newStruct("_IFPBCorrection"); }
  public static long new__IONOi() { return NativeHeap.newStruct("_IONOi"); }
  public static long new__JavaDecoderResult() { return NativeHeap.newStruct("_JavaDecoderResult"); }
  public static long new__LimitData() { return NativeHeap.newStruct("_LimitData"); }
  public static long new__NMEA0183Data() { return NativeHeap.newStruct("_NMEA0183Data"); }
  public static long new__PSTData() { return NativeHeap.newStruct("_PSTData"); }
  public static long new__PhaseBias() { return NativeHeap.newStruct("_PhaseBias"); }
  public static long new__PseudorangDiffDATA() { return NativeHeap.newStruct("_PseudorangDiffDATA"); }
  public static long new__RECData() { return NativeHeap.newStruct("_RECData"); }
  public static long new__RMCData() { return NativeHeap.newStruct("_RMCData"); }
  public static long new__RTCM23() { return NativeHeap.newStruct("_RTCM23"); }
  public static long new__RTCM30() { return NativeHeap.newStruct("_RTCM30"); }
  public static long new__RTCM30_Message() { return NativeHeap.newStruct("_RTCM30_Message"); }
  public static long new__RegisterCode() { return NativeHeap.newStruct("_RegisterCode"); }
  public static long new__RegisterNetCode() { return NativeHeap.newStruct("_RegisterNetCode"); }
  public static long new__RegisterSet() { return NativeHeap.newStruct("_RegisterSet"); }
  public static long new__RightsSet() { return NativeHeap.newStruct("_RightsSet"); }
  public static long new__Rinex_Obs() { return NativeHeap.newStruct("_Rinex_Obs"); }
  public static long new__Rtcm30Antenna() { return NativeHeap.newStruct("_Rtcm30Antenna"); }
  public static long new__Rtcm30Rinex() { return NativeHeap.newStruct("_Rtcm30Rinex"); }
  public static long new__Rtcm30Station() { return NativeHeap.newStruct("_Rtcm30Station"); }
  public static long new__Rtcm30_1029() { return NativeHeap.newStruct("_Rtcm30_1029"); }
  public static long new__Rtcm30_1032() { return NativeHeap.newStruct("_Rtcm30_1032"); }
  public static long new__Rtcm30_1033() { return NativeHeap.newStruct("_Rtcm30_1033"); }
  public static long new__Rtcm30_4094() { return NativeHeap.newStruct("_Rtcm30_4094"); }
  public static long new__Rtcm31RTKResidual() { return NativeHeap.newStruct("_Rtcm31RTKResidual"); }
  public static long new__Rtcm31_1013() { return NativeHeap.newStruct("_Rtcm31_1013"); }
  public static long new__Rtcm31_1014() { return NativeHeap.newStruct("_Rtcm31_1014"); }
  public static long new__Rtcm31_1015_1016_1017() { return NativeHeap.newStruct("_Rtcm31_1015_1016_1017"); }
  public static long new__Rtcm31_1027() { return NativeHeap.newStruct("_Rtcm31_1027"); }
  public static long new__Rtcm32_1230() { return NativeHeap.newStruct("_Rtcm32_1230"); }
  public static long new__Rtcm3X_3001_4001() { return NativeHeap.newStruct("_Rtcm3X_3001_4001"); }
  public static long new__Rtcm3X_4056() { return NativeHeap.newStruct("_Rtcm3X_4056"); }
  public static long new__Rtcm3X_ClockCorrection() { return NativeHeap.newStruct("_Rtcm3X_ClockCorrection"); }
  public static long new__Rtcm3X_CodeBias() { return NativeHeap.newStruct("_Rtcm3X_CodeBias"); }
  public static long new__Rtcm3X_HighRateClockCorrection() { return NativeHeap.newStruct("_Rtcm3X_HighRateClockCorrection"); }
  public static long new__Rtcm3X_OrbitClock() { return NativeHeap.newStruct("_Rtcm3X_OrbitClock"); }
  public static long new__Rtcm3X_OrbitCorrection() { return NativeHeap.newStruct("_Rtcm3X_OrbitCorrection"); }
  public static long new__Rtcm3X_PhaseBias() { return NativeHeap.newStruct("_Rtcm3X_PhaseBias"); }
  public static long new__Rtcm3X_SSR() { return NativeHeap.newStruct("_Rtcm3X_SSR"); }
  public static long new__Rtcm3X_URA() { return NativeHeap.newStruct("_Rtcm3X_URA"); }
  public static long new__RtcmJT_4067() { return NativeHeap.newStruct("_RtcmJT_4067"); }
  public static long new__RtcmMSM() { return NativeHeap.newStruct("_RtcmMSM"); }
  public static long new__Rtcm_Projection() { return NativeHeap.newStruct("_Rtcm_Projection"); }
  public static long new__SatInfo() { return NativeHeap.newStruct("_SatInfo"); }
  public static long new__SatelliteSV() { return NativeHeap.newStruct("_SatelliteSV"); }
  public static long new__SouthHand() { return NativeHeap.newStruct("_SouthHand"); }
  public static long new__TRIData() { return NativeHeap.newStruct("_TRIData"); }
  public static long new__TVMData() { return NativeHeap.newStruct("_TVMData"); }
  public static long new__TimeData() { return NativeHeap.newStruct("_TimeData"); }
  public static long new__Type1() { return NativeHeap.newStruct("_Type1"); }
  public static long new__Type15() { return NativeHeap.newStruct("_Type15"); }
  public static long new__Type15__DATA() { return NativeHeap.newStruct("_Type15__DATA"); }
  public static long new__Type18() { return NativeHeap.newStruct("_Type18"); }
  public static long new__Type18__DATA() { return NativeHeap.newStruct("_Type18__DATA"); }
  public static long new__Type19() { return NativeHeap.newStruct("_Type19"); }
  public static long new__Type19__DATA() { return NativeHeap.newStruct("_Type19__DATA"); }
  public static long new__Type20() { return NativeHeap.newStruct("_Type20"); }
  public static long new__Type20__DATA() { return NativeHeap.newStruct("_Type20__DATA"); }
  public static long new__Type21() { return NativeHeap.newStruct("_Type21"); }
  public static long new__Type21__DATA() { return NativeHeap.newStruct("_Type21__DATA"); }
  public static long new__Type22() { return NativeHeap.newStruct("_Type22"); }
  public static long new__Type3() { return NativeHeap.newStruct("_Type3"); }
  public static long new__Type31() { return NativeHeap.newStruct("_Type31"); }
  public static long new__Type41() { return NativeHeap.newStruct("_Type41"); }
  public static long new__Type59() { return NativeHeap.newStruct("_Type59"); }
  public static long new__VCVData() { return NativeHeap.newStruct("_VCVData"); }
  public static long new__VTGData() { return NativeHeap.newStruct("_VTGData"); }
  public static long new__ZDAData() { return NativeHeap.newStruct("_ZDAData"); }
  public static long new_zGPST() { return NativeHeap.newStruct("zGPST"); }
  public static int zGPST_day_get(long a0, zGPST a1) { return NativeHeap.getInt(a0, "day"); }
  public static void zGPST_day_set(long a0, zGPST a1, int a2) { NativeHeap.set(a0, "day", a2); }
  public static int zGPST_hour_get(long a0, zGPST a1) { return NativeHeap.getInt(a0, "hour"); }
  public static void zGPST_hour_set(long a0, zGPST a1, int a2) { NativeHeap.set(a0, "hour", a2); }
  public static int zGPST_jday_get(long a0, zGPST a1) { return NativeHeap.getInt(a0, "jday"); }
  public static void zGPST_jday_set(long a0, zGPST a1, int a2) { NativeHeap.set(a0, "jday", a2); }
  public static int zGPST_min_get(long a0, zGPST a1) { return NativeHeap.getInt(a0, "min"); }
  public static void zGPST_min_set(long a0, zGPST a1, int a2) { NativeHeap.set(a0, "min", a2); }
  public static int zGPST_month_get(long a0, zGPST a1) { return NativeHeap.getInt(a0, "month"); }
  public static void zGPST_month_set(long a0, zGPST a1, int a2) { NativeHeap.set(a0, "month", a2); }
  public static double zGPST_sec_get(long a0, zGPST a1) { return NativeHeap.getDouble(a0, "sec"); }
  public static void zGPST_sec_set(long a0, zGPST a1, double a2) { NativeHeap.set(a0, "sec", a2); }
  public static double zGPST_second_get(long a0, zGPST a1) { return NativeHeap.getDouble(a0, "second"); }
  public static void zGPST_second_set(long a0, zGPST a1, double a2) { NativeHeap.set(a0, "second", a2); }
  public static int zGPST_week_get(long a0, zGPST a1) { return NativeHeap.getInt(a0, "week"); }
  public static void zGPST_week_set(long a0, zGPST a1, int a2) { NativeHeap.set(a0, "week", a2); }
  public static int zGPST_year_get(long a0, zGPST a1) { return NativeHeap.getInt(a0, "year"); }
  public static void zGPST_year_set(long a0, zGPST a1, int a2) { NativeHeap.set(a0, "year", a2); }
}
