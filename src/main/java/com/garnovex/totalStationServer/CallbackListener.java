package com.garnovex.totalStationServer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the program hands to the total-station service through TotalStationAIDL.registerCallback.
 * The service reports its messages ("motorStop", "atrSuccess", "GNSS,DATA,...", ...) as text bytes
 * through onCallback; the program's side is TServiceAIDLBoardControlManager's CallbackListener.Stub.
 */
public interface CallbackListener extends IInterface {
    void onCallback(byte[] data, int len) throws RemoteException;

    /**
     * Base class for the program-side implementation. onTransact unpacks each call from the service
     * and dispatches it to onCallback.
     */
    public static abstract class Stub extends Binder implements CallbackListener {
        private static final String DESCRIPTOR = "com.garnovex.totalStationServer.CallbackListener";
        static final int TRANSACTION_onCallback = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into this interface; null gives null. A binder of this process is the Stub
         * itself, any other binder is wrapped in a Proxy.
         */
        public static CallbackListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof CallbackListener) {
                return (CallbackListener) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onCallback:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    onCallback(_arg0, _arg1);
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
         * Service side of the callback when the program runs in another process: writes the token,
         * the bytes and the length, then makes a blocking transact.
         */
        private static class Proxy implements CallbackListener {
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

            public void onCallback(byte[] data, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    this.mRemote.transact(Stub.TRANSACTION_onCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
