package com.garnovex.totalStationServer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Connection interface of the total-station service, bound by ConnectAIDLManager with the action
 * COM.GARNOVEX.TOTALSTATION.CONNECT. The program only asks it to drop the instrument link when it
 * exits.
 */
public interface TotalStationConnectAIDL extends IInterface {
    void diconnectTotalStation() throws RemoteException;

    /**
     * Base class for the service-side implementation.
     */
    public static abstract class Stub extends Binder implements TotalStationConnectAIDL {
        private static final String DESCRIPTOR = "com.garnovex.totalStationServer.TotalStationConnectAIDL";
        static final int TRANSACTION_diconnectTotalStation = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into this interface; null gives null. A binder of this process is the Stub
         * itself, any other binder is wrapped in a Proxy.
         */
        public static TotalStationConnectAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof TotalStationConnectAIDL) {
                return (TotalStationConnectAIDL) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_diconnectTotalStation:
                    data.enforceInterface(DESCRIPTOR);
                    diconnectTotalStation();
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of a service in another process.
         */
        private static class Proxy implements TotalStationConnectAIDL {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void diconnectTotalStation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_diconnectTotalStation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
