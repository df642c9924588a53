package com.peldeno.cloudservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Project file sync service of the cloud service app (action
 * "com.peldeno.cloudservice.service.FileSyncService"). Replies come through the listener; a
 * request can be stopped by its tag ("mobile-method") with dispose.
 */
public interface IFileSyncInterface extends IInterface {

    void checkFileExist(String token, String mobile, int parentId, String fileName, IResponseListener listener) throws RemoteException;

    void download(String token, String mobile, String id, String md5, String dir, IResponseListener listener) throws RemoteException;

    void upload(String token, String mobile, int parentId, String path, String fileName, boolean isReplace, String lastId, long lastTime, IResponseListener listener) throws RemoteException;

    void getDataList(String token, String mobile, int parentId, int page, int size, IResponseListener listener) throws RemoteException;

    void dispose(String tag) throws RemoteException;

    /**
     * Binder side, implemented by the service (or by the caller, for a listener).
     */
    abstract class Stub extends Binder implements IFileSyncInterface {
        private static final String DESCRIPTOR = "com.peldeno.cloudservice.IFileSyncInterface";

        static final int TRANSACTION_checkFileExist = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_download = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_upload = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getDataList = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_dispose = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The object itself when the binder is local, otherwise a proxy that calls across
         * processes.
         */
        public static IFileSyncInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IFileSyncInterface) {
                return (IFileSyncInterface) iin;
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
                case TRANSACTION_checkFileExist: {
                    data.enforceInterface(DESCRIPTOR);
                    String token = data.readString();
                    String mobile = data.readString();
                    int parentId = data.readInt();
                    String fileName = data.readString();
                    IResponseListener listener = IResponseListener.Stub.asInterface(data.readStrongBinder());
                    this.checkFileExist(token, mobile, parentId, fileName, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_download: {
                    data.enforceInterface(DESCRIPTOR);
                    String token = data.readString();
                    String mobile = data.readString();
                    String id = data.readString();
                    String md5 = data.readString();
                    String dir = data.readString();
                    IResponseListener listener = IResponseListener.Stub.asInterface(data.readStrongBinder());
                    this.download(token, mobile, id, md5, dir, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_upload: {
                    data.enforceInterface(DESCRIPTOR);
                    String token = data.readString();
                    String mobile = data.readString();
                    int parentId = data.readInt();
                    String path = data.readString();
                    String fileName = data.readString();
                    boolean isReplace = data.readInt() != 0;
                    String lastId = data.readString();
                    long lastTime = data.readLong();
                    IResponseListener listener = IResponseListener.Stub.asInterface(data.readStrongBinder());
                    this.upload(token, mobile, parentId, path, fileName, isReplace, lastId, lastTime, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDataList: {
                    data.enforceInterface(DESCRIPTOR);
                    String token = data.readString();
                    String mobile = data.readString();
                    int parentId = data.readInt();
                    int page = data.readInt();
                    int size = data.readInt();
                    IResponseListener listener = IResponseListener.Stub.asInterface(data.readStrongBinder());
                    this.getDataList(token, mobile, parentId, page, size, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dispose: {
                    data.enforceInterface(DESCRIPTOR);
                    String tag = data.readString();
                    this.dispose(tag);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IFileSyncInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void checkFileExist(String token, String mobile, int parentId, String fileName, IResponseListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(token);
                    data.writeString(mobile);
                    data.writeInt(parentId);
                    data.writeString(fileName);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_checkFileExist, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void download(String token, String mobile, String id, String md5, String dir, IResponseListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(token);
                    data.writeString(mobile);
                    data.writeString(id);
                    data.writeString(md5);
                    data.writeString(dir);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_download, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void upload(String token, String mobile, int parentId, String path, String fileName, boolean isReplace, String lastId, long lastTime, IResponseListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(token);
                    data.writeString(mobile);
                    data.writeInt(parentId);
                    data.writeString(path);
                    data.writeString(fileName);
                    data.writeInt(isReplace ? 1 : 0);
                    data.writeString(lastId);
                    data.writeLong(lastTime);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_upload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getDataList(String token, String mobile, int parentId, int page, int size, IResponseListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(token);
                    data.writeString(mobile);
                    data.writeInt(parentId);
                    data.writeInt(page);
                    data.writeInt(size);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getDataList, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void dispose(String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tag);
                    mRemote.transact(Stub.TRANSACTION_dispose, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
