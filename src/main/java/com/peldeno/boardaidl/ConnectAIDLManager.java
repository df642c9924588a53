/*
 * Binds to a separate total-station server app through an Android service connection, keeps the
 * remote interface while connected, and can launch that app's activity and later tear the link
 * down. bindService must run first; iConnect is set only once onServiceConnected fires, and
 * connectToServer and disconnectServer act on the remote side only after that. disconnectServer
 * asks the remote side to disconnect, then stops the service and unbinds. The context sits in a
 * static field shared by all instances and by the static getInstance, which lazily hands out the
 * shared TServiceAIDLBoardControlManager.
 */
package com.peldeno.boardaidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.garnovex.totalStationServer.TotalStationConnectAIDL;

public class ConnectAIDLManager {

    /**
     * Static, so getInstance and every ConnectAIDLManager share the last context stored.
     */
    private static Context mContext;

    private static final String GNSS_CONNECT = "COM.GARNOVEX.TOTALSTATION.CONNECT";
    private static TServiceAIDLBoardControlManager mService;
    private Intent intent = null;

    private boolean mIsBound = false;

    private TotalStationConnectAIDL iConnect;

    /**
     * Creates the shared board-control manager on the first call only; later calls return it and
     * keep the first context.
     */
    public static TServiceAIDLBoardControlManager getInstance(Context mContext) {
        if (mService == null) {
            mService = TServiceAIDLBoardControlManager.getInstance(mContext);
            ConnectAIDLManager.mContext = mContext;
        }
        return mService;
    }

    public void bindService(Context mContext) {
        ConnectAIDLManager.mContext = mContext;
        // The context is stored even when the method then returns early; nothing is bound if it is
        // null or the server package is not installed.
        if(mContext == null || ! TServiceAIDLBoardControlManager.getInstance(mContext).isAppInstalled(mContext,"com.garnovex.totalStationServer")){
            return;
        }
        intent = new Intent("com.garnovex.totalStationServer");
        intent.setAction(GNSS_CONNECT);
        intent.setPackage("com.garnovex.totalStationServer");
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // Marks the binding so that unbindService unbinds only once.
        mIsBound = true;
    }

    public void connectToServer() {
        // Launches the server activity only after the binder is connected. Failures from
        // startActivity are printed.
        if (iConnect != null) {
            ComponentName comp = new ComponentName("com.garnovex.totalStationServer",
                    "com.garnovex.totalStationServer.TotalStationServerActivity");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.putExtra("Tserver", true);
            intent.putExtra("moveToBack", true);
            intent.putExtra("uri", "com.garnovex.totalStationServer");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            try {
                intent.setComponent(comp);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public synchronized void onServiceConnected(ComponentName name,
                                                    IBinder service) {
            // Until this callback runs, iConnect is null and the remote calls elsewhere are
            // skipped.
            iConnect = TotalStationConnectAIDL.Stub.asInterface(service);
            System.out.println("iperson----------:" + iConnect);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            iConnect = null;
        }
    };

    public void disconnectServer(){
        if (iConnect != null) {
            try {
                // Asks the remote side to drop the instrument link before the local service is
                // stopped and unbound.
                iConnect.diconnectTotalStation();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        stopService();
    }

    public void stopService() {
        // intent is set only once bindService got past its checks, so this does nothing before
        // that.
        if (intent != null && mContext != null) {
            mContext.stopService(intent);
            unbindService();
        }
    }

    public void unbindService(){
        if (mContext != null && mIsBound) {
            mContext.unbindService(conn);
            mIsBound = false;
            // Cleared here because Android does not call onServiceDisconnected after an explicit
            // unbind.
            iConnect = null;
        }
    }
}
