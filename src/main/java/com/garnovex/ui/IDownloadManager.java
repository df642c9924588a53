package com.garnovex.ui;

/**
 * Binder interface of the download service (the form the AIDL tool makes): start a download task
 * given as text, and query, pause, resume, cancel and delete tasks by id, file path or URL.
 */
public interface IDownloadManager extends android.os.IInterface {
    boolean start(String downloadServiceTask) throws android.os.RemoteException;
    int getTaskState(int taskId) throws android.os.RemoteException;
    void stop(int taskId) throws android.os.RemoteException;
    void resume(int taskId) throws android.os.RemoteException;
    void cancel(int taskId) throws android.os.RemoteException;
    boolean isSameTaskExists(int taskId) throws android.os.RemoteException;
    boolean isRunning(int id) throws android.os.RemoteException;
    boolean isTaskExistsByFilePath(String filePath) throws android.os.RemoteException;
    void deleteTasksByFilePath(String filePath, boolean ifAlsoDeleteFile) throws android.os.RemoteException;
    boolean isTaskExistsByUrl(String url) throws android.os.RemoteException;
    void deleteTasksByUrl(String url, boolean ifAlsoDeleteFile) throws android.os.RemoteException;
    void deleteExistsSameTask(int taskId, boolean ifAlsoDeleteFile) throws android.os.RemoteException;

    /**
     * Base of the service side; asInterface gives the caller side.
     */
    abstract class Stub extends android.os.Binder implements IDownloadManager {
        private static final String DESCRIPTOR = "com.garnovex.ui.IDownloadManager";
        static final int TRANSACTION_start = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getTaskState = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stop = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_resume = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_cancel = android.os.IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isSameTaskExists = android.os.IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isRunning = android.os.IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isTaskExistsByFilePath = android.os.IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_deleteTasksByFilePath = android.os.IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isTaskExistsByUrl = android.os.IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_deleteTasksByUrl = android.os.IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_deleteExistsSameTask = android.os.IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadManager asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloadManager) {
                return (IDownloadManager) local;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    String downloadServiceTask = data.readString();
                    boolean result = this.start(downloadServiceTask);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getTaskState: {
                    data.enforceInterface(DESCRIPTOR);
                    int taskId = data.readInt();
                    int result = this.getTaskState(taskId);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    int taskId = data.readInt();
                    this.stop(taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface(DESCRIPTOR);
                    int taskId = data.readInt();
                    this.resume(taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    int taskId = data.readInt();
                    this.cancel(taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSameTaskExists: {
                    data.enforceInterface(DESCRIPTOR);
                    int taskId = data.readInt();
                    boolean result = this.isSameTaskExists(taskId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    boolean result = this.isRunning(id);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isTaskExistsByFilePath: {
                    data.enforceInterface(DESCRIPTOR);
                    String filePath = data.readString();
                    boolean result = this.isTaskExistsByFilePath(filePath);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_deleteTasksByFilePath: {
                    data.enforceInterface(DESCRIPTOR);
                    String filePath = data.readString();
                    boolean ifAlsoDeleteFile = (0 != data.readInt());
                    this.deleteTasksByFilePath(filePath, ifAlsoDeleteFile);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isTaskExistsByUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String url = data.readString();
                    boolean result = this.isTaskExistsByUrl(url);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_deleteTasksByUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String url = data.readString();
                    boolean ifAlsoDeleteFile = (0 != data.readInt());
                    this.deleteTasksByUrl(url, ifAlsoDeleteFile);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteExistsSameTask: {
                    data.enforceInterface(DESCRIPTOR);
                    int taskId = data.readInt();
                    boolean ifAlsoDeleteFile = (0 != data.readInt());
                    this.deleteExistsSameTask(taskId, ifAlsoDeleteFile);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDownloadManager {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean start(String downloadServiceTask) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(downloadServiceTask);
                    mRemote.transact(Stub.TRANSACTION_start, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getTaskState(int taskId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(taskId);
                    mRemote.transact(Stub.TRANSACTION_getTaskState, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop(int taskId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(taskId);
                    mRemote.transact(Stub.TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void resume(int taskId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(taskId);
                    mRemote.transact(Stub.TRANSACTION_resume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancel(int taskId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(taskId);
                    mRemote.transact(Stub.TRANSACTION_cancel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSameTaskExists(int taskId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(taskId);
                    mRemote.transact(Stub.TRANSACTION_isSameTaskExists, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning(int id) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    mRemote.transact(Stub.TRANSACTION_isRunning, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isTaskExistsByFilePath(String filePath) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(filePath);
                    mRemote.transact(Stub.TRANSACTION_isTaskExistsByFilePath, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteTasksByFilePath(String filePath, boolean ifAlsoDeleteFile) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(filePath);
                    data.writeInt(ifAlsoDeleteFile ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_deleteTasksByFilePath, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isTaskExistsByUrl(String url) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_isTaskExistsByUrl, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteTasksByUrl(String url, boolean ifAlsoDeleteFile) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeInt(ifAlsoDeleteFile ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_deleteTasksByUrl, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteExistsSameTask(int taskId, boolean ifAlsoDeleteFile) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(taskId);
                    data.writeInt(ifAlsoDeleteFile ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_deleteExistsSameTask, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
