/*
 * Keeps process-wide CORS session state behind a lazily created single instance: login and
 * connection flags, plus the source table manager that holds parsed mount point entries.
 * GetInstance creates the instance and its SourecTableManage together on the first call, so an
 * instance obtained that way always has a non-null table for getSourecTableManage and
 * GetMountPointList. The UHF setters keep no state here and write straight through to the shared
 * ProgramConfigWrapper.
 */
package com.garnovex.connect.cors;

import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.ArrayList;

public class CorsStatueManage {
    static CorsStatueManage mCorsStatueManage = null;
    SourecTableManage mSourecTableManage = null;

    // CORS当前是否登录
    private boolean mbLogInCors = false;

    private String mstrIP = "";

    private int mnPort = 0;

    private String mstrMountPoint = "";

    private boolean mbIsConnect = false;

    /**
     * 获取连接管理对象唯一实例化对象
     *
     * @return
     */
    public static CorsStatueManage GetInstance() {
        // The table manager is attached right after construction, so it exists before the instance
        // is returned to any caller.
        if (mCorsStatueManage == null) {
            mCorsStatueManage = new CorsStatueManage();
            mCorsStatueManage.mSourecTableManage = new SourecTableManage();
        }
        return mCorsStatueManage;
    }

    public void setIsConnect(boolean bConnected) {
        mbIsConnect = bConnected;
    }

    public boolean IsConnected() {
        return mbIsConnect;
    }

    public SourecTableManage getSourecTableManage() {
        return mSourecTableManage;
    }

    public boolean isMbLogInCors() {
        return mbLogInCors;
    }

    public void setLogInCors(boolean bLogInCors){
        mbLogInCors = bLogInCors;
    }

    public void setUhfPower(String strPower){
        ProgramConfigWrapper.GetInstance(null).setUHFPower(strPower);
    }

    public void setUhfCurChannel(int nChanel){
        ProgramConfigWrapper.GetInstance(null).setCurrentUHFChannel(nChanel);
    }

    public void setCurUhfProtocol(String strProtocol){
        ProgramConfigWrapper.GetInstance(null).setUHFProtocol(strProtocol);
    }

    public void setBaudrate(int baudrate){
        ProgramConfigWrapper.GetInstance(null).setUHFBaudrate(baudrate);
    }


    /**
     * 获取源表挂载点名称列表
     *
     * @return
     */
    public ArrayList<String> GetMountPointList() {
        ArrayList<String> lstMountPoint = new ArrayList<String>();

        // Walks the table in index order, so the result keeps the source table order. Indices stay
        // in range and add drops nulls, so each entry is non-null. An empty or never-parsed table
        // gives an empty list, and each call builds a fresh list.
        for (int i = 0; i < mSourecTableManage.getSize(); i++) {
            StreamDetails sDetails = mSourecTableManage.getStreamDetails(i);
            lstMountPoint.add(sDetails.strMountpoint);
        }

        return lstMountPoint;
    }
}
