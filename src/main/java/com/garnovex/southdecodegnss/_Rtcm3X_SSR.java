/*
 * Wraps one native SSR message record. It holds scalar header fields such as epoch time, provider
 * and solution IDs, update interval and IGS indicators, plus eight container members for orbit,
 * clock, orbit-clock, high-rate clock, code bias, phase bias, URA and IFPB corrections. Scalar
 * getters and setters copy a single value across JNI using the stored address. Container getters
 * return null for address zero; otherwise they wrap the returned address in a new map object built
 * with false as its ownership argument. Container setters pass the map's getCPtr address together
 * with the map itself. The record's own lifetime follows the same allocate, release and delete
 * rules as the other wrappers.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm3X_SSR {
    /**
     * Address of the native SSR record; delete and swigRelease set it to zero.
     */
    private transient long swigCPtr;
    /**
     * Comes from the constructor argument; it is true only for records this wrapper allocated or
     * was given to own.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Borrowing constructor: with cMemoryOwn false, delete detaches the wrapper without freeing
     * the record.
     */
    protected _Rtcm3X_SSR(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns zero for null, so callers can hand an absent record to native code.
     */
    protected static long getCPtr(_Rtcm3X_SSR ssr) {
        return ssr == null ? 0L : ssr.swigCPtr;
    }

    /**
     * Transfers ownership. A borrowed wrapper throws. An owned one clears its flag, lets delete
     * zero its address without freeing, and returns the address for the caller to manage.
     */
    protected static long swigRelease(_Rtcm3X_SSR ssr) {
        long pointer = 0L;
        if (ssr != null) {
            if (!ssr.swigCMemOwn) {
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            pointer = ssr.swigCPtr;
            ssr.swigCMemOwn = false;
            ssr.delete();
        }

        return pointer;
    }

    /**
     * Synchronized so that two concurrent calls cannot both reach the native free; the cleared
     * flag and zeroed address make repeat calls do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SouthDecodeGNSSlibJNI.delete__Rtcm3X_SSR(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Fallback release for owned records; an earlier explicit delete makes this a no-op.
     */
    @Override
    protected void finalize() {
        this.delete();
    }

    /**
     * Each accessor passes this along with the address so the wrapper cannot be collected
     * mid-call; after delete, the address passed is zero.
     */
    public int getEpochTime() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_EpochTime_get(this.swigCPtr, this);
    }

    public int getIGSDispersiveBiasConsistencyIndicator() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IGSDispersiveBiasConsistencyIndicator_get(this.swigCPtr, this);
    }

    public int getIGSGlobalRegionalCRSIndicator() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IGSGlobalRegionalCRSIndicator_get(this.swigCPtr, this);
    }

    public int getIGSMWConsistencyIndicator() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IGSMWConsistencyIndicator_get(this.swigCPtr, this);
    }

    public int getIGSMessageNumber() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IGSMessageNumber_get(this.swigCPtr, this);
    }

    public int getIGSSSRVersion() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IGSSSRVersion_get(this.swigCPtr, this);
    }

    /**
     * IODSSR, MultipleMessageIndicator and SatelliteRefDatum come back as Java char, an unsigned
     * 16-bit value, while the other scalar fields are int.
     */
    public char getIODSSR() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IODSSR_get(this.swigCPtr, this);
    }

    public MapClockCorrection getM_ClockCorrection() {
        // Each call creates a new non-owning wrapper object, so repeated calls return distinct
        // Java objects even when they wrap the same address.
        long pointer = SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_ClockCorrection_get(this.swigCPtr, this);
        return pointer == 0L ? null : new MapClockCorrection(pointer, false);
    }

    public MapRtcm3X_CodeBias getM_CodeBias() {
        long pointer = SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_CodeBias_get(this.swigCPtr, this);
        return pointer == 0L ? null : new MapRtcm3X_CodeBias(pointer, false);
    }

    public MapRtcm3X_HighRateClockCorrection getM_HighRateClockCorrection() {
        long pointer = SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_HighRateClockCorrection_get(this.swigCPtr, this);
        return pointer == 0L ? null : new MapRtcm3X_HighRateClockCorrection(pointer, false);
    }

    public MapIFPBCorrection getM_IFPBCorrection() {
        long pointer = SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_IFPBCorrection_get(this.swigCPtr, this);
        return pointer == 0L ? null : new MapIFPBCorrection(pointer, false);
    }

    public MapRtcm3X_OrbitClock getM_OrbitClock() {
        long pointer = SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_OrbitClock_get(this.swigCPtr, this);
        return pointer == 0L ? null : new MapRtcm3X_OrbitClock(pointer, false);
    }

    public MapRtcm3X_OrbitCorrection getM_OrbitCorrection() {
        long pointer = SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_OrbitCorrection_get(this.swigCPtr, this);
        return pointer == 0L ? null : new MapRtcm3X_OrbitCorrection(pointer, false);
    }

    public MapRtcm3XPhaseBias getM_PhaseBias() {
        long pointer = SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_PhaseBias_get(this.swigCPtr, this);
        return pointer == 0L ? null : new MapRtcm3XPhaseBias(pointer, false);
    }

    public MapRtcm3X_URA getM_URA() {
        long pointer = SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_URA_get(this.swigCPtr, this);
        return pointer == 0L ? null : new MapRtcm3X_URA(pointer, false);
    }

    public char getMultipleMessageIndicator() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_MultipleMessageIndicator_get(this.swigCPtr, this);
    }

    public int getNoSats() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_NoSats_get(this.swigCPtr, this);
    }

    public int getSSRProviderID() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_SSRProviderID_get(this.swigCPtr, this);
    }

    public int getSSRSolutionID() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_SSRSolutionID_get(this.swigCPtr, this);
    }

    public int getSSRUpdateInterval() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_SSRUpdateInterval_get(this.swigCPtr, this);
    }

    public char getSatelliteRefDatum() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_SSR_SatelliteRefDatum_get(this.swigCPtr, this);
    }

    /**
     * Setters write straight through to the native record and keep no Java-side copy, so a later
     * getter reads whatever the native field holds.
     */
    public void setEpochTime(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_EpochTime_set(this.swigCPtr, this, value);
    }

    public void setIGSDispersiveBiasConsistencyIndicator(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IGSDispersiveBiasConsistencyIndicator_set(this.swigCPtr, this, value);
    }

    public void setIGSGlobalRegionalCRSIndicator(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IGSGlobalRegionalCRSIndicator_set(this.swigCPtr, this, value);
    }

    public void setIGSMWConsistencyIndicator(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IGSMWConsistencyIndicator_set(this.swigCPtr, this, value);
    }

    public void setIGSMessageNumber(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IGSMessageNumber_set(this.swigCPtr, this, value);
    }

    public void setIGSSSRVersion(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IGSSSRVersion_set(this.swigCPtr, this, value);
    }

    public void setIODSSR(char value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_IODSSR_set(this.swigCPtr, this, value);
    }

    public void setM_ClockCorrection(MapClockCorrection correction) {
        // getCPtr turns a null argument into address zero, and passing the map object as well
        // keeps it reachable until the native call returns.
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_ClockCorrection_set(this.swigCPtr, this, MapClockCorrection.getCPtr(correction), correction);
    }

    public void setM_CodeBias(MapRtcm3X_CodeBias bias) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_CodeBias_set(this.swigCPtr, this, MapRtcm3X_CodeBias.getCPtr(bias), bias);
    }

    public void setM_HighRateClockCorrection(MapRtcm3X_HighRateClockCorrection correction) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_HighRateClockCorrection_set(this.swigCPtr, this, MapRtcm3X_HighRateClockCorrection.getCPtr(correction), correction);
    }

    public void setM_IFPBCorrection(MapIFPBCorrection correction) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_IFPBCorrection_set(this.swigCPtr, this, MapIFPBCorrection.getCPtr(correction), correction);
    }

    public void setM_OrbitClock(MapRtcm3X_OrbitClock clock) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_OrbitClock_set(this.swigCPtr, this, MapRtcm3X_OrbitClock.getCPtr(clock), clock);
    }

    public void setM_OrbitCorrection(MapRtcm3X_OrbitCorrection correction) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_OrbitCorrection_set(this.swigCPtr, this, MapRtcm3X_OrbitCorrection.getCPtr(correction), correction);
    }

    public void setM_PhaseBias(MapRtcm3XPhaseBias bias) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_PhaseBias_set(this.swigCPtr, this, MapRtcm3XPhaseBias.getCPtr(bias), bias);
    }

    public void setM_URA(MapRtcm3X_URA ura) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_m_URA_set(this.swigCPtr, this, MapRtcm3X_URA.getCPtr(ura), ura);
    }

    public void setMultipleMessageIndicator(char value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_MultipleMessageIndicator_set(this.swigCPtr, this, value);
    }

    /**
     * Only the int field is written here; the container members change only through their own
     * setters.
     */
    public void setNoSats(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_NoSats_set(this.swigCPtr, this, value);
    }

    public void setSSRProviderID(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_SSRProviderID_set(this.swigCPtr, this, value);
    }

    public void setSSRSolutionID(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_SSRSolutionID_set(this.swigCPtr, this, value);
    }

    public void setSSRUpdateInterval(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_SSRUpdateInterval_set(this.swigCPtr, this, value);
    }

    public void setSatelliteRefDatum(char value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_SSR_SatelliteRefDatum_set(this.swigCPtr, this, value);
    }

    /**
     * Allocates a fresh native SSR record and owns it until delete or swigRelease frees it or
     * hands it off, or until finalize calls delete.
     */
    public _Rtcm3X_SSR() {
        this(SouthDecodeGNSSlibJNI.new__Rtcm3X_SSR(), true);
    }
}
