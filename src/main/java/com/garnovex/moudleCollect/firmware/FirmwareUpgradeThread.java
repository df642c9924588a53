/*
 * Sends a firmware image to a device as numbered 512-byte packs, one at a time, and moves forward
 * only when the device acknowledges a pack. run splits the image into FirmwareDataPack objects and
 * posts the first one on EventBus as a MainUIEvent.Pack. Each device reply then goes to
 * uploadPack. On an acknowledgement it posts a progress event and the next pack, otherwise it
 * re-posts the current one, and after the last acknowledgement it posts the end command. The reply
 * to that command posts DeviceUploadEnd when it holds the expected ok text, and it releases the
 * image and the pack list. run and uploadPack synchronize on the instance and share currentIndex,
 * completed and the pack list, so replies are expected only after run has split the data.
 */
package com.garnovex.moudleCollect.firmware;

import android.content.Context;
import android.util.Log;

import com.garnovex.event.MainUIEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 升级的数据包及执行任务.
 */
public class FirmwareUpgradeThread implements Runnable {
    private static final String TAG = "Thread_Upgrade";

    private byte[] packData = null;
    private int dataPackSum = 0;//数据长度总数
    /**
     * One-based number of the pack initData is building; after the split it is left at
     * dataPackSum.
     */
    private int currentDataPack = 1;//当前发送的数据包
    /**
     * Zero-based index of the next pack sendCommand posts. After each send it equals the number of
     * packs sent, and uploadPack compares that with dataPackSum.
     */
    private int currentIndex = 0;
    /**
     * Set once the end command is posted, so the next reply is read as the answer to it rather
     * than as a pack acknowledgement.
     */
    boolean completed = false;
    private Context mContext;

    private ArrayList<FirmwareDataPack> data_pack_s;

    public FirmwareUpgradeThread(byte[] data, Context context) {
        packData = data;
        mContext = context;
        data_pack_s = new ArrayList<>();
    }

    /**
     * Splits packData into 512-byte packs. For example, 1300 bytes gives 3 packs: full ones from
     * offsets 0 and 512 and a 276-byte one from 1024. 1024 bytes gives 2 full packs with lastLen
     * 0. Up to 512 bytes gives one pack of exactly that length.
     */
    private void initData() {
        Log.d(TAG, "数据包长度: " + packData.length);
        if (packData.length < 512) {
            //不满足一个包的长度,
            dataPackSum = 1;
        } else {
            int x = packData.length % 512;
            int y = packData.length / 512;
            dataPackSum = x == 0 ? y : y + 1;
        }
        Log.d(TAG, "数据体总数: " + dataPackSum);

        byte[] pack = new byte[512];//数据包
        int lastLen;
        // A length of exactly 512 counts as a single pack, both here and in the count above, so
        // lastLen holds the whole 512 bytes rather than 0.
        if (packData.length <= 512)
            lastLen = packData.length;
        else
            lastLen = packData.length % 512;//分包后剩余数据长度，
        byte[] lastPack = new byte[lastLen];//最后剩余长度的数据，可能小于512长度
        Log.d(TAG, "分包后剩余长度: " + lastLen);
        if (dataPackSum != 1) {
            // Copies every pack except the last at full size; the last is handled below because it
            // may be short.
            for (; currentDataPack <= (dataPackSum - 1); currentDataPack++) {
                System.arraycopy(packData, (currentDataPack - 1) * 512, pack, 0, 512);
                FirmwareDataPack dataPack = new FirmwareDataPack(pack, dataPackSum, currentDataPack);
                data_pack_s.add(dataPack);
            }
            if (lastLen == 0) {
                Log.d(TAG, "最后一块数据开始: " + (currentDataPack - 1) * 512);
                System.arraycopy(packData, (currentDataPack - 1) * 512, pack, 0, 512);
                FirmwareDataPack dataPack = new FirmwareDataPack(pack, dataPackSum, currentDataPack);
                data_pack_s.add(dataPack);
            } else {
                Log.d(TAG, "最后一块数据开始: " + (currentDataPack - 1) * 512);
                System.arraycopy(packData, (currentDataPack - 1) * 512, lastPack, 0, lastLen);
                //最后剩余部分，不够512的由一个数据包
                FirmwareDataPack dataPack1 = new FirmwareDataPack(lastPack, dataPackSum, currentDataPack);
                data_pack_s.add(dataPack1);
            }
        } else {
            // 不满足一个包的长度
            System.arraycopy(packData, 0, lastPack, 0, packData.length);
            FirmwareDataPack dataPack = new FirmwareDataPack(lastPack, dataPackSum, currentDataPack);
            data_pack_s.add(dataPack);
        }
    }

    /**
     * 发数据.
     */
    private void sendCommand() {
        Log.d(TAG, "发送数据___currentIndex:" + currentIndex);
        byte[] pack = data_pack_s.get(currentIndex).data_pack;
        MainUIEvent.Pack event0 = new MainUIEvent.Pack(pack);
        EventBus.getDefault().post(event0);
        // Incrementing after the post is what lets uploadPack step back by one and resend the same
        // pack.
        currentIndex++;
    }

    /**
     * 完成命令.
     */
    private void sendEndCommand() {
        Log.d(TAG, "发送数据完成");
        MainUIEvent.DeviceFinishComfirm happyEvent = new MainUIEvent.DeviceFinishComfirm("#sic,,set,device.update.end\r\n");
        EventBus.getDefault().post(happyEvent);
        completed = true;
    }

    /**
     * Same count as initData, so it can be read before run has split the data; after the end
     * reply has released the data it gives the count initData kept.
     */
    public int getDataPackSum() {
        if (packData == null)
            return dataPackSum;
        int length = packData.length;
        if (length < 512)
            return 1;
        else {
            int i = packData.length % 512;
            if (i == 0)
                return packData.length / 512;
            else {
                return packData.length / 512 + 1;
            }
        }
    }

    @Override
    public synchronized void run() {
        // Posts progress 0 before the split so the UI shows the start; the first pack then goes
        // out, and later packs wait for replies in uploadPack.
        MainUIEvent.DeviceUploadProgress event = new MainUIEvent.DeviceUploadProgress(currentIndex, "写入成功");
        EventBus.getDefault().post(event);
        initData();
        sendCommand();
    }

    public synchronized void uploadPack(byte[] data) {
        // data must hold at least two bytes; a shorter array throws here before any state changes.
        Log.d(TAG, "返回数据: " + data[0] + "," + data[1]);
        if (completed) {
            Log.d(TAG, "成功后返回头条数据: " + new String(data));
            if (new String(data).contains("sic,,set,device.update.end,ok")) {
                MainUIEvent.DeviceUploadEnd event = new MainUIEvent.DeviceUploadEnd(true);
                EventBus.getDefault().post(event);
            }
            // State is reset whether or not the reply holds the ok text; only the DeviceUploadEnd
            // event depends on it.
            completed = false;
            currentIndex = 0;
            packData = null;
            if (data_pack_s != null) {
                data_pack_s.clear();
                data_pack_s = null;
            }
            return;
        }
        // Trace with 3 packs: run sends pack 0 and leaves currentIndex at 1, the acks at 1 and 2
        // post progress and send packs 1 and 2, and the ack at 3 takes the branch further down.
        if (currentIndex < dataPackSum) {
            if ((data[0] == 0x40) && (data[1] == 0x01)) {
                MainUIEvent.DeviceUploadProgress event = new MainUIEvent.DeviceUploadProgress(currentIndex, "写入成功");
                EventBus.getDefault().post(event);
                sendCommand();
            } else if (currentIndex > 0) {
                // Any other reply steps the index back and sends the same pack again.
                currentIndex--;
                sendCommand();
            }
        } else if ((data[0] == 0x40) && (data[1] == 0x01)) {
            // All packs are out and the last one was accepted; the end command follows.
            MainUIEvent.DeviceUploadProgress event = new MainUIEvent.DeviceUploadProgress(dataPackSum, "写入成功");
            EventBus.getDefault().post(event);
            sendEndCommand();
        } else if (currentIndex > 0) {
            currentIndex--;
            sendCommand();
        }
    }
}
