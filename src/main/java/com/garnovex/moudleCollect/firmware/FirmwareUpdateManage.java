/*
 * Holds the firmware image and the upgrade worker, and supplies the text commands for the device.
 * LoadUpgradeFile reads the file into datas, uploadMessage starts a FirmwareUpgradeThread over
 * those bytes, and analysData passes device replies to that worker. analysData and getBlockCount
 * therefore rely on uploadMessage having run; until then getBlockCount returns 0.
 */
package com.garnovex.moudleCollect.firmware;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FirmwareUpdateManage {

    private static final String TAG = "UpdateFirmwareManager";

    private static volatile FirmwareUpdateManage updateFirmwareManager;
    private static Context context;
    public byte[] datas;

    private FirmwareUpgradeThread upgrad;

    public static FirmwareUpdateManage getInstance(Context mContext) {
        if (updateFirmwareManager == null) {
            synchronized (FirmwareUpdateManage.class) {
                if (updateFirmwareManager == null) {
                    updateFirmwareManager = new FirmwareUpdateManage();
                    context = mContext;
                }
            }
        }
        return updateFirmwareManager;
    }

    /*
    加载固件文件内容
     */
    public void LoadUpgradeFile(String strPath) {
        // datas stays null if the file cannot be opened or read. Its size is taken from
        // available() and filled by a single read.
        datas = null;
        Log.d(TAG, "加载固件");

        File file_std = new File(strPath);
        try (InputStream inStream_std = new FileInputStream(file_std)) {
            int iStd = inStream_std.available();
            datas = new byte[iStd];
            inStream_std.read(datas);
            inStream_std.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public String getDeviceInfo() {
        // These command strings end in CRLF and are not hex-pair text, so
        // FirmwareConnectPortManage sends them unchanged.
        return "#sic,,get,device.info\r\n";
    }

    public String startUpdate() {
        return "#sic,,set,device.update.begin\r\n";
    }

    public String endUpdate() {
        return "#sic,,set,device.update.end\r\n";
    }

    public void analysData(byte[] bInput) {
        upgrad.uploadPack(bInput);
    }

    //发送重启设备命令
    public String resetDevice() {
        Log.d(TAG, "发送重启设备命令");
        return "#SIC,,SET,DEVICE.RESET\r\n";
    }
    public int getBlockCount() {
       return upgrad != null ? upgrad.getDataPackSum() : 0;
    }

    public void uploadMessage() {
        // Each call builds a new worker over the current datas and replaces the previous
        // reference. A worker that is already running is not stopped.
        upgrad = new FirmwareUpgradeThread(datas, context);
        Thread updateThread = new Thread(upgrad);
        updateThread.start();
    }


}
