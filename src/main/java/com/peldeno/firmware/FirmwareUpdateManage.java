/*
 * Single front end for a firmware upgrade. LoadUpgradeFile reads the image into datas,
 * uploadMessage hands those bytes to a new FirmwareUpgradeThread run on its own thread, and
 * analysData forwards each device reply to that upgrader. The other methods only return SIC
 * command strings for the caller to send; none of them writes to a port.
 */
package com.peldeno.firmware;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FirmwareUpdateManage {
    public byte[] datas;
    private static volatile FirmwareUpdateManage updateFirmwareManager;

    private FirmwareUpgradeThread upgrad;

    private static final String TAG = "UpdateFirmwareManager";

    private static Context context;

    public static FirmwareUpdateManage getInstance(Context mContext) {
        if (updateFirmwareManager == null) {
            synchronized (FirmwareUpdateManage.class) {
                if (updateFirmwareManager == null) {
                    updateFirmwareManager = new FirmwareUpdateManage();
                    // The context is stored only by the call that creates the instance. The
                    // arguments of any later call are ignored.
                    context = mContext;
                }
            }
        }
        return updateFirmwareManager;
    }

    public String resetDevice() {
        String command = null;
        Log.d(TAG, "发送重启设备命令");
        command = "#SIC,,SET,DEVICE.RESET\r\n";
        return command;
    }

    public void uploadMessage() {
        upgrad = new FirmwareUpgradeThread(datas, context);
        new Thread(upgrad).start();
    }

    public void LoadUpgradeFile(String fpath) {
        datas = null;
        Log.d(TAG, "加载固件");
        InputStream fis = null;
        File file = new File(fpath);
        try {
            fis = new FileInputStream(file);
            // The whole file is read with a single read call into an array sized by available().
            // If the file cannot be opened, datas stays null from the reset above.
            datas = new byte[fis.available()];
            fis.read(datas);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public int getBlockCount() {
        int count = 0;

        if(upgrad != null)
            count = upgrad.getDataPackSum();

        return count;
    }

    /**
     * uploadMessage must have run first, because upgrad is null until then.
     */
    public void analysData(byte[] updateData)
    {
        upgrad.uploadPack(updateData);
    }

    public String endUpdate() {
        return "#sic,,set,device.update.end\r\n";
    }

    public String getDeviceInfo()
    {
        return "#sic,,get,device.info\r\n";
    }

    public String startUpdate() {
        return "#sic,,set,device.update.begin\r\n";
    }

}
