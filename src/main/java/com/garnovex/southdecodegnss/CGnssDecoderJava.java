/*
 * Wraps a native decoder object held as a long address, and every public method forwards to a
 * static SouthDecodeGNSSlibJNI call with that address and the wrapper itself. A public constructor
 * creates the native object and marks it owned. delete, reached directly, through finalize or
 * through swigRelease, frees the object once and zeroes the address. Argument objects such as
 * _RightsSet or _GGAData and listeners are passed both as their native address, taken from their
 * getCPtr, and as Java references.
 */
package com.garnovex.southdecodegnss;

public class CGnssDecoderJava {
  /**
   * Address of the native decoder; 0 means no object is attached or delete has already run.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; when false, delete only forgets the address and
   * leaves the native object alive.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address without allocating anything; cMemoryOwn decides whether this
   * wrapper frees it later.
   */
  protected CGnssDecoderJava(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object to native code; a null wrapper becomes address 0.
   */
  protected static long getCPtr(CGnssDecoderJava obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native object to a new owner. Ownership is cleared before delete, so delete zeroes
   * the address without freeing it, and the old address is returned. Throws if this wrapper does
   * not own the object; a null argument returns 0.
   */
  protected static long swigRelease(CGnssDecoderJava obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Frees the native object when the wrapper is collected unless delete already ran, in which case
   * the zeroed address makes this call do nothing.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads cannot both see the owned flag set. The flag is cleared
   * before the native delete call, and the address is zeroed even for unowned objects, so repeated
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_CGnssDecoderJava(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each instance method passes the current address, which is 0 after delete, along with this
   * wrapper, and returns the native int result unchanged.
   */
  public int DeGpsDataGNSS() {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_DeGpsDataGNSS(swigCPtr, this);
  }

  public int DeGpsDataRTCM() {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_DeGpsDataRTCM(swigCPtr, this);
  }

  public int SetActiveCode(String str) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_SetActiveCode(swigCPtr, this, str);
  }

  public int SetRegisterActiveCode(String str) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_SetRegisterActiveCode(swigCPtr, this, str);
  }

  public int RightsCheck(String strLine) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_RightsCheck(swigCPtr, this, strLine);
  }

  /**
   * r is passed as the address of the native object it wraps, so native code receives that object
   * itself and not a copy made here.
   */
  public int RightsGet(_RightsSet r) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_RightsGet(swigCPtr, this, _RightsSet.getCPtr(r), r);
  }

  /**
   * Java picks the overload by argument type: _GGAData goes to the __SWIG_1 entry point and
   * _PSTData goes to __SWIG_0.
   */
  public int MakeGGA(_GGAData g, byte[] buf) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_MakeGGA__SWIG_1(swigCPtr, this, _GGAData.getCPtr(g), g, buf);
  }

  public int MakeGGA(_PSTData g, byte[] buf) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_MakeGGA__SWIG_0(swigCPtr, this, _PSTData.getCPtr(g), g, buf);
  }

  /**
   * nLen is passed alongside buf, and this wrapper does not check it against the array length.
   */
  public int AppendDataGNSS(byte[] buf, int nLen) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_AppendDataGNSS(swigCPtr, this, buf, nLen);
  }

  public int AppendDataRTCM(byte[] buf, int nLen) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_AppendDataRTCM(swigCPtr, this, buf, nLen);
  }

  public int SetCMCCStatus(_CmccStaus status) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_SetCMCCStatus(swigCPtr, this, _CmccStaus.getCPtr(status), status);
  }

  public int DecryptSDKCMCC(_CorsData cors) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_DecryptSDKCMCC(swigCPtr, this, _CorsData.getCPtr(cors), cors);
  }

  public int SVConvertTOm_SV(int System, _SatelliteSV Obj) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_SVConvertTOm_SV(swigCPtr, this, System, _SatelliteSV.getCPtr(Obj), Obj);
  }

  public int m_SVConvertTOSV(_SatelliteSV Obj, int[] System) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_m_SVConvertTOSV(swigCPtr, this, _SatelliteSV.getCPtr(Obj), Obj, System);
  }

  public int MakeRegi(String string, byte[] buffer, int maxLength) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_MakeRegi(swigCPtr, this, string, buffer, maxLength);
  }

  public int DecryptAuthSoftSN151720(String str_licenseKey, String str_deviceData, String str_autoCode, String str_ecryptionKey, _RegisterCode Obj) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_DecryptAuthSoftSN151720(swigCPtr, this, str_licenseKey, str_deviceData, str_autoCode, str_ecryptionKey, _RegisterCode.getCPtr(Obj), Obj);
  }

  /**
   * Registers a listener by its native address plus its Java reference, so a null listener arrives
   * as address 0. The GNSS setter and the RTCM setter use separate native entry points.
   */
  public void setOutputListenerGNSS(GnssOutputListener l) {
    SouthDecodeGNSSlibJNI.CGnssDecoderJava_setOutputListenerGNSS(swigCPtr, this, GnssOutputListener.getCPtr(l), l);
  }

  public void setOutputListenerRTCM(GnssOutputListener l) {
    SouthDecodeGNSSlibJNI.CGnssDecoderJava_setOutputListenerRTCM(swigCPtr, this, GnssOutputListener.getCPtr(l), l);
  }

  public void unRegGnssOutputListener() {
    SouthDecodeGNSSlibJNI.CGnssDecoderJava_unRegGnssOutputListener(swigCPtr, this);
  }

  public int DecryptRegister(String imei, _RegisterCode Obj) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_DecryptRegister(swigCPtr, this, imei, _RegisterCode.getCPtr(Obj), Obj);
  }

  public int GetSouthSNPID(_SouthHand Obj) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_GetSouthSNPID(swigCPtr, this, _SouthHand.getCPtr(Obj), Obj);
  }

  /**
   * strRight lives in the native object, and this getter and the setter below access it through
   * JNI on each call with no Java copy.
   */
  public String getStrRight() {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_strRight_get(swigCPtr, this);
  }

  public void setStrRight(String value) {
    SouthDecodeGNSSlibJNI.CGnssDecoderJava_strRight_set(swigCPtr, this, value);
  }

  public int RightsSet(_RightsSet Rights) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_RightsSet(swigCPtr, this, _RightsSet.getCPtr(Rights), Rights);
  }

  public int RightsChange(String strPassLine) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_RightsChange(swigCPtr, this, strPassLine);
  }

  public int DecryptCMCC(String strUserName, String strPassword, String strSeverIP, String strSeverPort, String strRtcmType, String str_autoCode, _CorsData info) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_DecryptCMCC(swigCPtr, this, strUserName, strPassword, strSeverIP, strSeverPort, strRtcmType, str_autoCode, _CorsData.getCPtr(info), info);
  }

  public int DecryptMSG(String Ecryption, int[] nService, int[] Index, int[] nScount) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_DecryptMSG(swigCPtr, this, Ecryption, nService, Index, nScount);
  }

  public int GetRegisterLastCode(_RegisterCode Obj, int nTipCode) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_GetRegisterLastCode(swigCPtr, this, _RegisterCode.getCPtr(Obj), Obj, nTipCode);
  }

  public int SetRegisterSet(_RegisterSet Set, _RegisterCode Obj) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_SetRegisterSet(swigCPtr, this, _RegisterSet.getCPtr(Set), Set, _RegisterCode.getCPtr(Obj), Obj);
  }

  public int GetLeapSec(int wn, double sec, int y, int[] utc) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_GetLeapSec(swigCPtr, this, wn, sec, y, utc);
  }

  public void SetDecoderNmea0183GNSS(int nIndex, int type) {
    SouthDecodeGNSSlibJNI.CGnssDecoderJava_SetDecoderNmea0183GNSS(swigCPtr, this, nIndex, type);
  }

  public void SetDecoderBinGNSS(int nIndex) {
    SouthDecodeGNSSlibJNI.CGnssDecoderJava_SetDecoderBinGNSS(swigCPtr, this, nIndex);
  }

  public void SetDecoderNmea0183RTCM(int nIndex, int type) {
    SouthDecodeGNSSlibJNI.CGnssDecoderJava_SetDecoderNmea0183RTCM(swigCPtr, this, nIndex, type);
  }

  public void SetDecoderBinRTCM(int nIndex) {
    SouthDecodeGNSSlibJNI.CGnssDecoderJava_SetDecoderBinRTCM(swigCPtr, this, nIndex);
  }

  public void EncodeBase64MSG(String nMsgType, int year, byte[] nResutl, int[] nResutlCount) {
    SouthDecodeGNSSlibJNI.CGnssDecoderJava_EncodeBase64MSG(swigCPtr, this, nMsgType, year, nResutl, nResutlCount);
  }

  public int ResetProjection(_Rtcm_Projection projection) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_ResetProjection(swigCPtr, this, _Rtcm_Projection.getCPtr(projection), projection);
  }

  public int MakeSynSN() {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_MakeSynSN(swigCPtr, this);
  }

  public int JavaTransform(_Rtcm_Projection projection, double[] in, double[] out) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_JavaTransform(swigCPtr, this, _Rtcm_Projection.getCPtr(projection), projection, in, out);
  }

  public int ProcBspatch(String oldPath, String newPath, String patchPath) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_ProcBspatch(swigCPtr, this, oldPath, newPath, patchPath);
  }

  public int Test(byte[] test, int[] count) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_Test(swigCPtr, this, test, count);
  }

  public int Test1(String test, byte[] Result, int[] nResult) {
    return SouthDecodeGNSSlibJNI.CGnssDecoderJava_Test1(swigCPtr, this, test, Result, nResult);
  }

  /**
   * Allocates a fresh native decoder and takes ownership, so delete or finalize will free it.
   */
  public CGnssDecoderJava() {
    this(SouthDecodeGNSSlibJNI.new_CGnssDecoderJava__SWIG_0(), true);
  }

  /**
   * Like the no-argument constructor, but hands file to a separate native allocator.
   */
  public CGnssDecoderJava(String file) {
    this(SouthDecodeGNSSlibJNI.new_CGnssDecoderJava__SWIG_1(file), true);
  }

}
