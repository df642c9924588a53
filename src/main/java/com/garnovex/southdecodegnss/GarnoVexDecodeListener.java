package com.garnovex.southdecodegnss;

/**
 * Receives the GNSS decoder's output as fanned out by GarnoVexDecodeConfig.
 */
public interface GarnoVexDecodeListener {
	void OnGnssAntennaCallBack(_Rtcm30Antenna mAntenna);

	void OnGnssDiffCallBack(_GnssDiffData gnssDiffData);

	void OnGnssEnhancedSolCallBack(zGPST mGPST, _EnhancedSolPosition mSolPosition);

	void OnGnssLocationCallBack(_NMEA0183Data nMEA0183Data);

	void OnGnssRtcmProjectionCallBack(int projectionType, _Rtcm_Projection mProjection);

	void OnGnssStationCallBack(_Rtcm30Station mStation);

	void OnRegisterCallBack(_RegisterNetCode eRegisterNetCode);
}
