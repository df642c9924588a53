/*
 * Defines the cross-process contract for a total-station service: aiming by angles or coordinates,
 * setting station, backsight, heights and azimuth, reading angles, distances, coordinates and
 * versions, passing GNSS bytes in, and registering callbacks. A client gets an instance through
 * Stub.asInterface. When the service lives in the same process, that is the service object itself;
 * otherwise it is a Proxy that writes each call into a Parcel under a numeric transaction code. On
 * the service side, Stub.onTransact reads the values back in the same order, calls the subclass's
 * method, and writes an exception header followed by any result. When the remote end does not
 * handle a code, Proxy can fall back to a process-wide default implementation registered once
 * through setDefaultImpl, and Default is a do-nothing choice for that role.
 */
package com.garnovex.totalStationServer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call may cross a process boundary. Adding or
 * changing a method means keeping four places in step: a transaction constant, a Proxy method that
 * writes the arguments, an onTransact case that reads them in the same order, and a Default body.
 */
public interface TotalStationAIDL extends IInterface {
    /**
     * The three doubles travel in the order north, east, height, and onTransact reads them back in
     * that same order, so swapping parameters here without changing both sides would silently
     * exchange the values.
     */
    void gotoCoor(double north, double east, double height) throws RemoteException;

    void gotoHaAndVa(double ha, double va) throws RemoteException;

    /**
     * The two angles travel as doubles and the two offsets as ints, in that order; the receiving
     * case depends on the order as well as the types.
     */
    void gotoHaAndVaWithDiff(double ha, double va, int haDiff, int vaDiff) throws RemoteException;

    int currentSurveryStatus() throws RemoteException;

    /**
     * The byte array travels both ways. The service's copy of the array is written back into the
     * reply, and the proxy copies it into the caller's own array, so changes the implementation
     * makes to the bytes reach the caller. The int follows the array as a separate value.
     */
    void onGetGnssData(byte[] gnssdata, int length) throws RemoteException;

    /**
     * A boolean crosses the boundary as an int, 1 for true and 0 for false; any nonzero int is
     * read back as true.
     */
    void onGnssConnectStatus(boolean isConnected) throws RemoteException;

    void sendLeicaCommand(String commandStr) throws RemoteException;

    void setAtrSpeed(int speed) throws RemoteException;

    /**
     * The array is written with its length, so any size can be sent; Parcel also carries a null
     * array and hands null to the implementation.
     */
    void setStationPoint(double[] point) throws RemoteException;

    void setBackSight(double[] point) throws RemoteException;

    void setDeviceHeight(double deviceHeight) throws RemoteException;

    void setAzimuth(double azimuth) throws RemoteException;

    void setReadySurvery(int ready) throws RemoteException;

    void setTargetHeight(double targetHeight) throws RemoteException;

    /**
     * The int is written before the string and read back in that order.
     */
    void setID_Change(int index, String idString) throws RemoteException;

    void setAngle() throws RemoteException;

    /**
     * The string comes first and the int array second on the wire; the array may be of any length
     * or null.
     */
    void setIDChangeWithParameters(String idString, int[] changeIDParamters) throws RemoteException;

    void setDistanceAndCoordinate() throws RemoteException;

    /**
     * The callback crosses the boundary as its binder, taken from asBinder(), and a null callback
     * is sent as a null binder.
     */
    void registerCallback(CallbackListener callback) throws RemoteException;

    void unRegisterCallback(CallbackListener callback) throws RemoteException;

    void switchFace() throws RemoteException;

    double getDeviceHeight() throws RemoteException;

    double getLaserDistance() throws RemoteException;

    double getTargetHeight() throws RemoteException;

    boolean getISAtr() throws RemoteException;

    double getAzimuth() throws RemoteException;

    double[] getStationPoint() throws RemoteException;

    double[] getBackSight() throws RemoteException;

    double[] getAngle() throws RemoteException;

    double[] getDistanceAndCoordinate() throws RemoteException;

    String getSN() throws RemoteException;

    /**
     * The mode goes first, then the string; the boolean result comes back as an int and is turned
     * back into a boolean by testing for nonzero.
     */
    boolean startTotalStationServer(int mode, String IP) throws RemoteException;

    String getMotorVersion() throws RemoteException;

    String getAtrVersion() throws RemoteException;

    int[] getCalibrationParameters() throws RemoteException;

    /**
     * Services extend this class and supply the interface methods. Binder hands each incoming
     * transaction to onTransact, which unpacks the arguments, calls the matching method on this
     * object, and packs the reply.
     */
    public static abstract class Stub extends Binder implements TotalStationAIDL {
        /**
         * The token that starts every request and that the receiving side checks. It also serves
         * as the local-lookup key and as the answer to the interface query code, so it has to be
         * identical in client and service builds.
         */
        private static final String DESCRIPTOR = "com.garnovex.totalStationServer.TotalStationAIDL";
        /**
         * The transaction codes 1 through 35 are each used exactly once. They form part of the
         * wire contract together with argument order, so renumbering any of them breaks clients
         * built against the old numbering even though the method names still match.
         */
        static final int TRANSACTION_currentSurveryStatus = 15;
        static final int TRANSACTION_getAngle = 11;
        static final int TRANSACTION_getAtrVersion = 33;
        static final int TRANSACTION_getAzimuth = 10;
        static final int TRANSACTION_getBackSight = 9;
        static final int TRANSACTION_getCalibrationParameters = 35;
        static final int TRANSACTION_getDeviceHeight = 6;
        static final int TRANSACTION_getDistanceAndCoordinate = 17;
        static final int TRANSACTION_getISAtr = 28;
        static final int TRANSACTION_getLaserDistance = 27;
        static final int TRANSACTION_getMotorVersion = 32;
        static final int TRANSACTION_getSN = 19;
        static final int TRANSACTION_getStationPoint = 8;
        static final int TRANSACTION_getTargetHeight = 7;
        static final int TRANSACTION_gotoCoor = 26;
        static final int TRANSACTION_gotoHaAndVa = 25;
        static final int TRANSACTION_gotoHaAndVaWithDiff = 30;
        static final int TRANSACTION_onGetGnssData = 22;
        static final int TRANSACTION_onGnssConnectStatus = 23;
        static final int TRANSACTION_registerCallback = 20;
        static final int TRANSACTION_sendLeicaCommand = 31;
        static final int TRANSACTION_setAngle = 12;
        static final int TRANSACTION_setAtrSpeed = 29;
        static final int TRANSACTION_setAzimuth = 5;
        static final int TRANSACTION_setBackSight = 4;
        static final int TRANSACTION_setDeviceHeight = 1;
        static final int TRANSACTION_setDistanceAndCoordinate = 13;
        static final int TRANSACTION_setIDChangeWithParameters = 34;
        static final int TRANSACTION_setID_Change = 14;
        static final int TRANSACTION_setReadySurvery = 16;
        static final int TRANSACTION_setStationPoint = 3;
        static final int TRANSACTION_setTargetHeight = 2;
        static final int TRANSACTION_startTotalStationServer = 18;
        static final int TRANSACTION_switchFace = 24;
        static final int TRANSACTION_unRegisterCallback = 21;

        /**
         * attachInterface ties this object to DESCRIPTOR, so a later queryLocalInterface with the
         * same descriptor in this process returns this object, and asInterface can skip parceling
         * entirely.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder from bindService or a Parcel into a usable interface. A same-process
         * binder gives back the service object itself, so arguments such as arrays are passed by
         * reference instead of being copied through a Parcel; a remote one gets a new Proxy on
         * each call.
         */
        public static TotalStationAIDL asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check before use.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns a non-null value only when the binder was attached in
            // this process under the same descriptor; the instanceof test guards against an object
            // attached under that name that does not implement this interface.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof TotalStationAIDL) {
                return (TotalStationAIDL) iin;
            }
            // Any other binder is treated as remote, and each method call on the Proxy becomes a
            // synchronous transaction.
            return new Proxy(obj);
        }

        private static class Proxy implements TotalStationAIDL {
            /**
             * Shared by every Proxy in the process, since it is static. setDefaultImpl fills it at
             * most once, and the Proxy methods consult it only after a transaction returns false.
             */
            public static TotalStationAIDL sDefaultImpl;
            /**
             * The remote binder that every transaction goes through; asBinder also returns it, so
             * the Proxy can itself be written back into a Parcel.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder rather than this object, so writing a Proxy into a
             * Parcel sends the original service binder along.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Reports the same descriptor the service attaches, which identifies the interface
             * this proxy speaks.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void setDeviceHeight(double deviceHeight) throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both of them, even
                // when the transaction or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come before any argument, because the receiving case begins
                    // with enforceInterface and throws SecurityException when the token does not
                    // match.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeDouble(deviceHeight);
                    // Flag 0 makes this a two-way call that blocks until the service replies. If
                    // transact returns true, the reply is read. If it returns false and a default
                    // implementation is registered, the call goes to that local object instead. If
                    // it returns false with no default implementation, the code still takes the
                    // readException branch.
                    if (this.mRemote.transact(Stub.TRANSACTION_setDeviceHeight, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        // Reads the exception header that onTransact wrote first, and rethrows on
                        // the caller's thread any exception the service sent back.
                        _reply.readException();
                    } else {
                        // The local fallback gets the same argument that was just written into the
                        // request Parcel.
                        Stub.getDefaultImpl().setDeviceHeight(deviceHeight);
                    }
                } finally {
                    // Reply first, then request; both return to the pool, and neither may be
                    // touched after this point.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setTargetHeight(double targetHeight) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeDouble(targetHeight);
                    // Same flow as setDeviceHeight, under code 2 and with the target height as the
                    // only argument.
                    if (this.mRemote.transact(Stub.TRANSACTION_setTargetHeight, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setTargetHeight(targetHeight);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setStationPoint(double[] point) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeDoubleArray writes the length and then each element. A null array is
                    // written as a negative length, which createDoubleArray on the service side
                    // turns back into null.
                    _data.writeDoubleArray(point);
                    if (this.mRemote.transact(Stub.TRANSACTION_setStationPoint, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setStationPoint(point);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setBackSight(double[] point) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeDoubleArray(point);
                    // Same layout as setStationPoint, but under code 4, so the service routes it
                    // to setBackSight even though the payload looks the same.
                    if (this.mRemote.transact(Stub.TRANSACTION_setBackSight, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setBackSight(point);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setAzimuth(double azimuth) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A single double after the token; the service reads it with readDouble under
                    // code 5.
                    _data.writeDouble(azimuth);
                    if (this.mRemote.transact(Stub.TRANSACTION_setAzimuth, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setAzimuth(azimuth);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public double getDeviceHeight() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments follow the token; the value comes back in the reply after the
                    // exception header.
                    if (this.mRemote.transact(Stub.TRANSACTION_getDeviceHeight, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        // The header has to be read before the value, because onTransact writes
                        // writeNoException first and the result second.
                        _reply.readException();
                        double _result = _reply.readDouble();
                        return _result;
                    }
                    // When the remote end did not handle code 6, the value comes from the
                    // registered default object; with Default, that is 0.0.
                    double deviceHeight = Stub.getDefaultImpl().getDeviceHeight();
                    return deviceHeight;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public double getTargetHeight() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same flow as getDeviceHeight, under code 7.
                    if (this.mRemote.transact(Stub.TRANSACTION_getTargetHeight, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        double _result = _reply.readDouble();
                        return _result;
                    }
                    double targetHeight = Stub.getDefaultImpl().getTargetHeight();
                    return targetHeight;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public double[] getStationPoint() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The reply holds the header and then a length-prefixed double array.
                    if (this.mRemote.transact(Stub.TRANSACTION_getStationPoint, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // createDoubleArray allocates a new array sized from the reply, so the
                        // caller owns the returned array. A null array written by the service
                        // comes back as null.
                        double[] _result = _reply.createDoubleArray();
                        return _result;
                    }
                    double[] stationPoint = Stub.getDefaultImpl().getStationPoint();
                    return stationPoint;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public double[] getBackSight() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getBackSight, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        double[] _result = _reply.createDoubleArray();
                        return _result;
                    }
                    // The fallback value is passed through unchanged; the Default implementation
                    // returns null here, so callers must allow for a missing array.
                    double[] backSight = Stub.getDefaultImpl().getBackSight();
                    return backSight;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public double getAzimuth() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same flow as getDeviceHeight, under code 10.
                    if (this.mRemote.transact(Stub.TRANSACTION_getAzimuth, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        double _result = _reply.readDouble();
                        return _result;
                    }
                    double azimuth = Stub.getDefaultImpl().getAzimuth();
                    return azimuth;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public double[] getAngle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Angle values come back as a fresh double array whose length is whatever the
                    // service wrote.
                    if (this.mRemote.transact(Stub.TRANSACTION_getAngle, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        double[] _result = _reply.createDoubleArray();
                        return _result;
                    }
                    double[] angle = Stub.getDefaultImpl().getAngle();
                    return angle;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the interface token is sent; the call carries no data beyond its transaction
             * code.
             */
            public void setAngle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_setAngle, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setAngle();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Like setAngle, only the token and code 13 are sent.
             */
            public void setDistanceAndCoordinate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_setDistanceAndCoordinate, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setDistanceAndCoordinate();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setID_Change(int index, String idString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The int index is written before the string, and the case for code 14 reads
                    // them in that order.
                    _data.writeInt(index);
                    _data.writeString(idString);
                    if (this.mRemote.transact(Stub.TRANSACTION_setID_Change, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setID_Change(index, idString);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int currentSurveryStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The reply holds the header and then one int.
                    if (this.mRemote.transact(Stub.TRANSACTION_currentSurveryStatus, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                    // Through the Default fallback this status is 0.
                    int currentSurveryStatus = Stub.getDefaultImpl().currentSurveryStatus();
                    return currentSurveryStatus;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setReadySurvery(int ready) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(ready);
                    // The int is sent after the token under code 16.
                    if (this.mRemote.transact(Stub.TRANSACTION_setReadySurvery, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setReadySurvery(ready);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public double[] getDistanceAndCoordinate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same shape as getStationPoint, under code 17.
                    if (this.mRemote.transact(Stub.TRANSACTION_getDistanceAndCoordinate, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        double[] _result = _reply.createDoubleArray();
                        return _result;
                    }
                    double[] distanceAndCoordinate = Stub.getDefaultImpl().getDistanceAndCoordinate();
                    return distanceAndCoordinate;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getSN() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // readString returns null when the service wrote a null string, which is also
                    // the Default fallback value.
                    if (this.mRemote.transact(Stub.TRANSACTION_getSN, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    }
                    String sN = Stub.getDefaultImpl().getSN();
                    return sN;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean startTotalStationServer(int mode, String IP) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Mode is written before the string so that readInt and then readString on the
                    // service side line up.
                    _data.writeInt(mode);
                    _data.writeString(IP);
                    if (this.mRemote.transact(Stub.TRANSACTION_startTotalStationServer, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The service writes 1 or 0; any nonzero int counts as success.
                        boolean _result = _reply.readInt() != 0;
                        return _result;
                    }
                    // With Default registered as the fallback, this returns false.
                    boolean startTotalStationServer = Stub.getDefaultImpl().startTotalStationServer(mode, IP);
                    return startTotalStationServer;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void registerCallback(CallbackListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the binder crosses the boundary. A null callback is sent as a null
                    // binder, which the service side receives as null after its asInterface
                    // conversion.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 20 registers the callback; unRegisterCallback sends the same binder
                    // under code 21.
                    if (this.mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerCallback(callback);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unRegisterCallback(CallbackListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The same binder object is written as at registration, so the service
                    // receives a binder that matches the one it already holds.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(Stub.TRANSACTION_unRegisterCallback, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().unRegisterCallback(callback);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onGetGnssData(byte[] gnssdata, int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The array is sent with its length, followed by the separate length argument.
                    _data.writeByteArray(gnssdata);
                    _data.writeInt(length);
                    if (this.mRemote.transact(Stub.TRANSACTION_onGetGnssData, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // readByteArray copies the service's returned bytes into the caller's
                        // existing array rather than allocating a new one, so the two arrays must
                        // be the same size for the copy to succeed. That is why the service echoes
                        // the very array it received.
                        _reply.readByteArray(gnssdata);
                    } else {
                        // The fallback receives the caller's array directly, so any changes it
                        // makes apply in place without a copy.
                        Stub.getDefaultImpl().onGetGnssData(gnssdata, length);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onGnssConnectStatus(boolean isConnected) throws RemoteException {
                // Starts at 0 and becomes 1 only when isConnected is true; onTransact rebuilds the
                // boolean with a nonzero test.
                int i = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (isConnected) {
                        i = 1;
                    }
                    _data.writeInt(i);
                    // Code 23 carries only that int after the token.
                    if (this.mRemote.transact(Stub.TRANSACTION_onGnssConnectStatus, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().onGnssConnectStatus(isConnected);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void switchFace() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A bare command under code 24, with no arguments and no result.
                    if (this.mRemote.transact(Stub.TRANSACTION_switchFace, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().switchFace();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void gotoHaAndVa(double ha, double va) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Horizontal then vertical angle, both as doubles; the case for code 25 reads
                    // two doubles in that order.
                    _data.writeDouble(ha);
                    _data.writeDouble(va);
                    if (this.mRemote.transact(Stub.TRANSACTION_gotoHaAndVa, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().gotoHaAndVa(ha, va);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void gotoCoor(double north, double east, double height) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Three doubles in parameter order; the receiving case passes three readDouble
                    // calls left to right, so position on the wire decides which parameter each
                    // value fills.
                    _data.writeDouble(north);
                    _data.writeDouble(east);
                    _data.writeDouble(height);
                    if (this.mRemote.transact(Stub.TRANSACTION_gotoCoor, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().gotoCoor(north, east, height);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public double getLaserDistance() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same flow as getDeviceHeight, under code 27.
                    if (this.mRemote.transact(Stub.TRANSACTION_getLaserDistance, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        double _result = _reply.readDouble();
                        return _result;
                    }
                    double laserDistance = Stub.getDefaultImpl().getLaserDistance();
                    return laserDistance;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean getISAtr() throws RemoteException {
                // Defaults to false, so only a nonzero int in the reply turns it true.
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getISAtr, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The service writes 1 for true and 0 for false.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    // The Default fallback reports false.
                    boolean iSAtr = Stub.getDefaultImpl().getISAtr();
                    return iSAtr;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setAtrSpeed(int speed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The speed travels as one int under code 29.
                    _data.writeInt(speed);
                    if (this.mRemote.transact(Stub.TRANSACTION_setAtrSpeed, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setAtrSpeed(speed);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void gotoHaAndVaWithDiff(double ha, double va, int haDiff, int vaDiff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeDouble(ha);
                    _data.writeDouble(va);
                    // The two ints follow the two doubles; the receiving case reads double,
                    // double, int, int, which matches this layout.
                    _data.writeInt(haDiff);
                    _data.writeInt(vaDiff);
                    if (this.mRemote.transact(Stub.TRANSACTION_gotoHaAndVaWithDiff, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().gotoHaAndVaWithDiff(ha, va, haDiff, vaDiff);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void sendLeicaCommand(String commandStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The command string is passed without inspection; a null string arrives at
                    // the service as null.
                    _data.writeString(commandStr);
                    if (this.mRemote.transact(Stub.TRANSACTION_sendLeicaCommand, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().sendLeicaCommand(commandStr);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getMotorVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same flow as getSN, under code 32.
                    if (this.mRemote.transact(Stub.TRANSACTION_getMotorVersion, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    }
                    String motorVersion = Stub.getDefaultImpl().getMotorVersion();
                    return motorVersion;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getAtrVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same flow as getSN, under code 33.
                    if (this.mRemote.transact(Stub.TRANSACTION_getAtrVersion, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    }
                    String atrVersion = Stub.getDefaultImpl().getAtrVersion();
                    return atrVersion;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setIDChangeWithParameters(String idString, int[] changeIDParamters) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(idString);
                    // writeIntArray prefixes the length, so the service receives an array of the
                    // same size, or null when null was sent.
                    _data.writeIntArray(changeIDParamters);
                    if (this.mRemote.transact(Stub.TRANSACTION_setIDChangeWithParameters, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setIDChangeWithParameters(idString, changeIDParamters);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int[] getCalibrationParameters() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The reply holds the header followed by a length-prefixed int array.
                    if (this.mRemote.transact(Stub.TRANSACTION_getCalibrationParameters, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // createIntArray returns a newly allocated array that the caller owns.
                        int[] _result = _reply.createIntArray();
                        return _result;
                    }
                    int[] calibrationParameters = Stub.getDefaultImpl().getCalibrationParameters();
                    return calibrationParameters;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Registers the one process-wide fallback that Proxy methods use when a transaction
         * returns false. Only the first non-null registration takes effect.
         */
        public static boolean setDefaultImpl(TotalStationAIDL impl) {
            // A second call, or a call with null, leaves the current value in place and returns
            // false, so a caller can tell whether its object was installed. For example, setting A
            // and then B returns true and then false, and A remains the fallback.
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * Returns null until setDefaultImpl succeeds; Proxy checks for null before using it.
         */
        public static TotalStationAIDL getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The service is its own binder, which is what gets passed across when the service hands
         * out this interface.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming transaction by code. Each case checks the token, reads the
         * arguments in the order the Proxy wrote them, calls the subclass's method, writes the
         * no-exception header, and then writes any result. Returning true tells the caller the
         * code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean _result;
            switch (code) {
                case TRANSACTION_setDeviceHeight /*1*/:
                    // Throws SecurityException when the token at the head of data does not match
                    // DESCRIPTOR, and stops the call before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    setDeviceHeight(data.readDouble());
                    // The header comes before any result so that the proxy's readException and its
                    // read of the value stay aligned.
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_setTargetHeight /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    setTargetHeight(data.readDouble());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_setStationPoint /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    // createDoubleArray allocates a new array from the request, so the
                    // implementation can keep it without affecting the caller's copy.
                    setStationPoint(data.createDoubleArray());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_setBackSight /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    setBackSight(data.createDoubleArray());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_setAzimuth /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    setAzimuth(data.readDouble());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_getDeviceHeight /*6*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The method runs before the header is written, so if it throws, no success
                    // header or result reaches the reply.
                    double _result2 = getDeviceHeight();
                    reply.writeNoException();
                    // The result is written after the header, matching readException followed by
                    // readDouble in the proxy.
                    reply.writeDouble(_result2);
                    _result = true;
                    break;
                case TRANSACTION_getTargetHeight /*7*/:
                    data.enforceInterface(DESCRIPTOR);
                    double _result3 = getTargetHeight();
                    reply.writeNoException();
                    reply.writeDouble(_result3);
                    _result = true;
                    break;
                case TRANSACTION_getStationPoint /*8*/:
                    data.enforceInterface(DESCRIPTOR);
                    double[] _result4 = getStationPoint();
                    reply.writeNoException();
                    // A null array from the implementation is written as a null marker and arrives
                    // at the client as null.
                    reply.writeDoubleArray(_result4);
                    _result = true;
                    break;
                case TRANSACTION_getBackSight /*9*/:
                    data.enforceInterface(DESCRIPTOR);
                    double[] _result5 = getBackSight();
                    reply.writeNoException();
                    reply.writeDoubleArray(_result5);
                    _result = true;
                    break;
                case TRANSACTION_getAzimuth /*10*/:
                    data.enforceInterface(DESCRIPTOR);
                    double _result6 = getAzimuth();
                    reply.writeNoException();
                    reply.writeDouble(_result6);
                    _result = true;
                    break;
                case TRANSACTION_getAngle /*11*/:
                    data.enforceInterface(DESCRIPTOR);
                    double[] _result7 = getAngle();
                    reply.writeNoException();
                    reply.writeDoubleArray(_result7);
                    _result = true;
                    break;
                case TRANSACTION_setAngle /*12*/:
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments are read; the token check is the only use of data.
                    setAngle();
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_setDistanceAndCoordinate /*13*/:
                    data.enforceInterface(DESCRIPTOR);
                    setDistanceAndCoordinate();
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_setID_Change /*14*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments from left to right, so readInt runs before
                    // readString, matching the order the proxy wrote them.
                    setID_Change(data.readInt(), data.readString());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_currentSurveryStatus /*15*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The int result follows the header, as the proxy expects.
                    int _result8 = currentSurveryStatus();
                    reply.writeNoException();
                    reply.writeInt(_result8);
                    _result = true;
                    break;
                case TRANSACTION_setReadySurvery /*16*/:
                    data.enforceInterface(DESCRIPTOR);
                    setReadySurvery(data.readInt());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_getDistanceAndCoordinate /*17*/:
                    data.enforceInterface(DESCRIPTOR);
                    double[] _result9 = getDistanceAndCoordinate();
                    reply.writeNoException();
                    reply.writeDoubleArray(_result9);
                    _result = true;
                    break;
                case TRANSACTION_startTotalStationServer /*18*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read as int then string, and the boolean reply is encoded as 1
                    // or 0 on the next line.
                    boolean _result10 = startTotalStationServer(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result10 ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_getSN /*19*/:
                    data.enforceInterface(DESCRIPTOR);
                    String _result11 = getSN();
                    reply.writeNoException();
                    reply.writeString(_result11);
                    _result = true;
                    break;
                case TRANSACTION_registerCallback /*20*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The binder read from the request goes through
                    // CallbackListener.Stub.asInterface before it reaches registerCallback.
                    registerCallback(com.garnovex.totalStationServer.CallbackListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_unRegisterCallback /*21*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Converts the binder the same way as registration, so the implementation
                    // receives the callback in the same form.
                    unRegisterCallback(com.garnovex.totalStationServer.CallbackListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_onGetGnssData /*22*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Kept in a local so that the same array, possibly changed by the
                    // implementation, can be written back into the reply; the proxy copies it into
                    // the caller's array.
                    byte[] _arg0 = data.createByteArray();
                    // The length int is read after the array because the proxy wrote it second.
                    onGetGnssData(_arg0, data.readInt());
                    reply.writeNoException();
                    // The echoed array must keep its length for the proxy's readByteArray copy to
                    // succeed.
                    reply.writeByteArray(_arg0);
                    _result = true;
                    break;
                case TRANSACTION_onGnssConnectStatus /*23*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int becomes true; the proxy only ever writes 0 or 1.
                    onGnssConnectStatus(data.readInt() != 0);
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_switchFace /*24*/:
                    data.enforceInterface(DESCRIPTOR);
                    switchFace();
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_gotoHaAndVa /*25*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Two readDouble calls, evaluated left to right, give ha and then va.
                    gotoHaAndVa(data.readDouble(), data.readDouble());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_gotoCoor /*26*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Evaluated left to right, the three reads fill north, east and height in the
                    // order the proxy wrote them.
                    gotoCoor(data.readDouble(), data.readDouble(), data.readDouble());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_getLaserDistance /*27*/:
                    data.enforceInterface(DESCRIPTOR);
                    double _result12 = getLaserDistance();
                    reply.writeNoException();
                    reply.writeDouble(_result12);
                    _result = true;
                    break;
                case TRANSACTION_getISAtr /*28*/:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result13 = getISAtr();
                    reply.writeNoException();
                    // The boolean is sent as 1 or 0, and the proxy turns it back with a nonzero
                    // test.
                    reply.writeInt(_result13 ? 1 : 0);
                    _result = true;
                    break;
                case TRANSACTION_setAtrSpeed /*29*/:
                    data.enforceInterface(DESCRIPTOR);
                    setAtrSpeed(data.readInt());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_gotoHaAndVaWithDiff /*30*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads double, double, int, int, which is the same layout the proxy writes.
                    gotoHaAndVaWithDiff(data.readDouble(), data.readDouble(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_sendLeicaCommand /*31*/:
                    data.enforceInterface(DESCRIPTOR);
                    sendLeicaCommand(data.readString());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_getMotorVersion /*32*/:
                    data.enforceInterface(DESCRIPTOR);
                    String _result14 = getMotorVersion();
                    reply.writeNoException();
                    reply.writeString(_result14);
                    _result = true;
                    break;
                case TRANSACTION_getAtrVersion /*33*/:
                    data.enforceInterface(DESCRIPTOR);
                    String _result15 = getAtrVersion();
                    reply.writeNoException();
                    reply.writeString(_result15);
                    _result = true;
                    break;
                case TRANSACTION_setIDChangeWithParameters /*34*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The string comes first, then the int array; reading them in the other order
                    // would misread the request.
                    setIDChangeWithParameters(data.readString(), data.createIntArray());
                    reply.writeNoException();
                    _result = true;
                    break;
                case TRANSACTION_getCalibrationParameters /*35*/:
                    data.enforceInterface(DESCRIPTOR);
                    int[] _result16 = getCalibrationParameters();
                    reply.writeNoException();
                    // writeIntArray writes the length and then the elements, or a null marker when
                    // the result is null.
                    reply.writeIntArray(_result16);
                    _result = true;
                    break;
                // For this code the stub writes only the descriptor string and skips the token
                // check, so a caller can ask which interface the binder serves without knowing it
                // in advance.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    _result = true;
                    break;
                default:
                    // Any code not listed goes to Binder's own handling. When that also returns
                    // false, the client's transact returns false, and the proxy then tries the
                    // default implementation.
                    _result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return _result;
        }
    }

    /**
     * A do-nothing implementation whose methods return 0, 0.0, false or null and ignore their
     * arguments. It can be passed to setDefaultImpl so that calls the remote end does not handle
     * complete quietly instead of failing.
     */
    public static class Default implements TotalStationAIDL {
        /**
         * Setters ignore their argument, so a call that falls back here has no effect.
         */
        public void setDeviceHeight(double deviceHeight) throws RemoteException {
        }

        public void setTargetHeight(double targetHeight) throws RemoteException {
        }

        public void setStationPoint(double[] point) throws RemoteException {
        }

        public void setBackSight(double[] point) throws RemoteException {
        }

        public void setAzimuth(double azimuth) throws RemoteException {
        }

        /**
         * Numeric getters report 0.0, which the caller cannot tell apart from a real zero reading.
         */
        public double getDeviceHeight() throws RemoteException {
            return 0.0d;
        }

        public double getTargetHeight() throws RemoteException {
            return 0.0d;
        }

        /**
         * Array getters return null rather than an empty array, so code using the fallback must
         * check for null before indexing.
         */
        public double[] getStationPoint() throws RemoteException {
            return null;
        }

        public double[] getBackSight() throws RemoteException {
            return null;
        }

        public double getAzimuth() throws RemoteException {
            return 0.0d;
        }

        public double[] getAngle() throws RemoteException {
            return null;
        }

        public void setAngle() throws RemoteException {
        }

        public void setDistanceAndCoordinate() throws RemoteException {
        }

        public void setID_Change(int index, String idString) throws RemoteException {
        }

        /**
         * Status 0 is returned without any check of real state.
         */
        public int currentSurveryStatus() throws RemoteException {
            return 0;
        }

        public void setReadySurvery(int ready) throws RemoteException {
        }

        public double[] getDistanceAndCoordinate() throws RemoteException {
            return null;
        }

        /**
         * String getters return null here.
         */
        public String getSN() throws RemoteException {
            return null;
        }

        /**
         * Reports failure, so a caller relying on the fallback sees the server as not started.
         */
        public boolean startTotalStationServer(int mode, String IP) throws RemoteException {
            return false;
        }

        /**
         * Registration is ignored, so no callbacks ever arrive through this object.
         */
        public void registerCallback(CallbackListener callback) throws RemoteException {
        }

        public void unRegisterCallback(CallbackListener callback) throws RemoteException {
        }

        /**
         * The array is left unchanged, so through a proxy fallback the caller's bytes stay as they
         * were.
         */
        public void onGetGnssData(byte[] gnssdata, int length) throws RemoteException {
        }

        public void onGnssConnectStatus(boolean isConnected) throws RemoteException {
        }

        public void switchFace() throws RemoteException {
        }

        public void gotoHaAndVa(double ha, double va) throws RemoteException {
        }

        public void gotoCoor(double north, double east, double height) throws RemoteException {
        }

        public double getLaserDistance() throws RemoteException {
            return 0.0d;
        }

        /**
         * Always false here.
         */
        public boolean getISAtr() throws RemoteException {
            return false;
        }

        public void setAtrSpeed(int speed) throws RemoteException {
        }

        public void gotoHaAndVaWithDiff(double ha, double va, int haDiff, int vaDiff) throws RemoteException {
        }

        public void sendLeicaCommand(String commandStr) throws RemoteException {
        }

        public String getMotorVersion() throws RemoteException {
            return null;
        }

        public String getAtrVersion() throws RemoteException {
            return null;
        }

        public void setIDChangeWithParameters(String idString, int[] changeIDParamters) throws RemoteException {
        }

        /**
         * Returns null, as the other array getters do.
         */
        public int[] getCalibrationParameters() throws RemoteException {
            return null;
        }

        /**
         * Returns null because there is no binder behind this object; it cannot be written into a
         * Parcel as a live interface.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
