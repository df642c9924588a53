package com.peldeno.cloudservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Account service of the cloud service app (action
 * "com.peldeno.cloudservice.service.AccountService"). Replies come through the listener.
 */
public interface IAccountInterface extends IInterface {

    void login(String mobile, String password, IResponseListener listener) throws RemoteException;

    void verifyCode(String mobile, IResponseListener listener) throws RemoteException;

    void register(String mobile, String password, String smsCode, int type, IResponseListener listener) throws RemoteException;

    void checkToken(String token, String mobile, IResponseListener listener) throws RemoteException;

    /**
     * Binder side, implemented by the service (or by the caller, for a listener).
     */
    abstract class Stub extends Binder implements IAccountInterface {
        private static final String DESCRIPTOR = "com.peldeno.cloudservice.IAccountInterface";

        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_verifyCode = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_checkToken = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The object itself when the binder is local, otherwise a proxy that calls across
         * processes.
         */
        public static IAccountInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAccountInterface) {
                return (IAccountInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_login: {
                    data.enforceInterface(DESCRIPTOR);
                    String mobile = data.readString();
                    String password = data.readString();
                    IResponseListener listener = IResponseListener.Stub.asInterface(data.readStrongBinder());
                    this.login(mobile, password, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_verifyCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String mobile = data.readString();
                    IResponseListener listener = IResponseListener.Stub.asInterface(data.readStrongBinder());
                    this.verifyCode(mobile, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_register: {
                    data.enforceInterface(DESCRIPTOR);
                    String mobile = data.readString();
                    String password = data.readString();
                    String smsCode = data.readString();
                    int type = data.readInt();
                    IResponseListener listener = IResponseListener.Stub.asInterface(data.readStrongBinder());
                    this.register(mobile, password, smsCode, type, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String token = data.readString();
                    String mobile = data.readString();
                    IResponseListener listener = IResponseListener.Stub.asInterface(data.readStrongBinder());
                    this.checkToken(token, mobile, listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAccountInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void login(String mobile, String password, IResponseListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(mobile);
                    data.writeString(password);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_login, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void verifyCode(String mobile, IResponseListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(mobile);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_verifyCode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void register(String mobile, String password, String smsCode, int type, IResponseListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(mobile);
                    data.writeString(password);
                    data.writeString(smsCode);
                    data.writeInt(type);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_register, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void checkToken(String token, String mobile, IResponseListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(token);
                    data.writeString(mobile);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_checkToken, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
