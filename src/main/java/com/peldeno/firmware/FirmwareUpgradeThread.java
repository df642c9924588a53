package com.peldeno.firmware;

import android.content.Context;
import android.util.Log;

import com.garnovex.gnss.glue.MainUIEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Splits the firmware into 512-byte packs and posts them one at a time over EventBus. Each device
 * reply passed to uploadPack that acknowledges a pack moves it on to the next one.
 */
public class FirmwareUpgradeThread implements Runnable {

	private static final String TAG = "Thread_Upgrade";

	private byte[] packData = null;
	//数据总包数
	private int dataPackSum = 0;
	//当前数据包
	private int currentDataPack = 1;
	//计数
	private int currentIndex = 0;

	boolean completed = false;

	private ArrayList<FirmwareDataPack> data_pack_s;

	private Context mContext;

	public FirmwareUpgradeThread(byte[] packData, Context mContext) {
		this.packData = packData;
		this.mContext = mContext;
		data_pack_s= new ArrayList<FirmwareDataPack>();
	}

	public int getDataPackSum(){

		// Ceiling division with a minimum of 1. For example, 1300 bytes gives 3 packs (512, 512,
		// 276), 1024 gives 2, and 100 gives 1. After the end reply has released the data, the
		// count initData kept.
		if(packData == null)
			return dataPackSum;
		return (packData.length < 512 ? 1 : packData.length % 512 == 0 ? packData.length / 512 : 1 + packData.length / 512);
	}


	private void initData() {

		Log.d(TAG, "数据包长度: "+this.packData.length);

		dataPackSum = (packData.length < 512 ? 1 : packData.length % 512 == 0 ? packData.length / 512 : packData.length / 512 + 1);

		Log.d(TAG, "数据体总数: "+this.dataPackSum);

		// The same 512-byte array is handed to every full pack.
		byte[] buffDatas = new byte[512];
		// For inputs up to 512 bytes this is the whole file. Otherwise it is the remainder, which
		// is 0 for an exact multiple of 512.
		byte[] endBatch = new byte[packData.length <= 512 ? packData.length : packData.length % 512];

		Log.d(TAG, "分包后剩余长度: "+endBatch.length);

		if(dataPackSum != 1)
		{
			while(currentDataPack <= dataPackSum - 1){

				System.arraycopy(packData, (currentDataPack - 1) * 512, buffDatas, 0, 512);
				data_pack_s.add(new FirmwareDataPack(buffDatas, dataPackSum, currentDataPack));
				currentDataPack++;
			}

			// An exact multiple of 512 makes the last pack a full block.
			if(endBatch.length == 0){
				Log.d(TAG, "最后一块数据开始: "+(currentDataPack-1)*512);
				System.arraycopy(packData, (currentDataPack - 1) * 512, buffDatas, 0, 512);
				data_pack_s.add(new FirmwareDataPack(buffDatas, dataPackSum, currentDataPack));
			}else{
				Log.d(TAG, "最后一块数据开始: "+(currentDataPack-1)*512);
				System.arraycopy(packData, (currentDataPack - 1) * 512, endBatch, 0, endBatch.length);
				data_pack_s.add(new FirmwareDataPack(endBatch, dataPackSum, currentDataPack));
			}
		}else
		{
			System.arraycopy(packData,0, endBatch, 0, packData.length);
			data_pack_s.add(new FirmwareDataPack(endBatch, dataPackSum, currentDataPack));
		}

	}

	@Override
	public void run() {
		// Posts progress 0 before splitting, then sends pack 0 right away without waiting for a
		// reply.
		EventBus.getDefault().post(new MainUIEvent.DeviceUploadProgress(currentIndex, "写入成功"));
		initData();
		sendCommand();
	}

	public void uploadPack(byte[] successData) {

		// Reads bytes 0 and 1, so every reply must be at least 2 bytes long.
		Log.d(TAG, "返回数据: "+successData[0]+","+successData[1]);

		// After the end command, only a reply containing the end-ok text reports success. Any
		// reply at this stage resets the state.
		if(completed)
		{
			Log.d(TAG, "成功后返回头条数据: "+new String(successData));
			if(new String(successData).contains("sic,,set,device.update.end,ok"))
				EventBus.getDefault().post(new MainUIEvent.DeviceUploadEnd(true));
			completed = false;
			currentIndex = 0;


			//复位数据
			packData = null;
			if(data_pack_s != null){
				data_pack_s.clear();
				data_pack_s = null;
			}

			return;
		}

		// A reply of 0x40 0x01 acknowledges the last pack and sends the next one. Any other reply
		// steps the counter back and sends the same pack again. Once every pack has been sent and
		// the last one acknowledged, the end command follows.
		if(currentIndex < dataPackSum )
		{
			if(successData[0] == 0x40 && successData[1] == 0x01){
				EventBus.getDefault().post(new MainUIEvent.DeviceUploadProgress(currentIndex, "写入成功"));
				sendCommand();
			}else if(currentIndex > 0){
				currentIndex--;
				sendCommand();
			}
		}else if(successData[0] == 0x40 && successData[1] == 0x01)
		{
			EventBus.getDefault().post(new MainUIEvent.DeviceUploadProgress(dataPackSum, "写入成功"));
			sendEndCommand();
		}else if(currentIndex > 0)
		{
			currentIndex--;
			sendCommand();
		}



	}

	private void sendCommand() {
		//发送数据
		Log.d(TAG, "发送数据___currentIndex:" + currentIndex);

		//发送数据
		byte[] sendData = data_pack_s.get(currentIndex).data_pack;


		EventBus.getDefault().post(new MainUIEvent.Pack(sendData));

		// currentIndex counts packs already posted, so it is one ahead of the pack awaiting
		// acknowledgement.
		currentIndex++;

	}

	private void sendEndCommand()
	{
		Log.d(TAG, "发送数据完成");
		EventBus.getDefault().post(new MainUIEvent.DeviceFinishComfirm("#sic,,set,device.update.end\r\n"));
		completed = true;
	}
}
