package com.garnovex.southcloud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Account interface of the cloud service. SouthCloudService hands it out from onBind, and
 * SouthCloudHelper keeps one for callers in this process.
 */
public interface IAccountInterface extends IInterface {

    String getUser();

    String getToken();

    void autoLogin(boolean auto);

    boolean isLogin() throws RemoteException;

    void toLoginOrRegister(boolean dismiss, String planId, int productId);

    void toLoginOrRegisterCompatible(boolean dismiss, String planId, int productId, boolean withShare, int share4nav);

    long getLastGPSTime();

    void setLastGPSTime(long lastTime);

    int checkProductNumAvailable(int productId, int moduleId);

    void logout();

    String getMemberShipInfo();

    void requestRefreshVIPInfo();

    void requestRefreshVIPAuthInfo();

    /**
     * Local binder: the implementation lives in the same process as its callers, so
     * queryLocalInterface on it gives the object itself.
     */
    abstract class Stub extends Binder implements IAccountInterface {
        private static final String DESCRIPTOR = "com.garnovex.southcloud.IAccountInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAccountInterface) {
                return (IAccountInterface) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
