/*
 * Storage helpers: a used/total capacity string for the external storage volume, and requests
 * asking the media scanner to index changed files.
 */
package com.garnovex.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

public class StorageHelper {
    private static String[] mStorageUnit = {"B", "KB", "MB", "GB", "TB"};

    public  static String getPhoneCapacity(){
        StatFs statFs  = new StatFs(Environment.getExternalStorageDirectory().getPath());
        //mTotalCapacity 手机总容量
        double mTotalCapacity = statFs.getTotalBytes();
        int i =0;
        // Divides by 1000 (decimal units) until the value is at most 1000; i counts the steps and
        // picks the unit. Example: 128,000,000,000 bytes becomes 128 after three steps, "GB".
        for (i = 0 ;mTotalCapacity > 1000 && i< mStorageUnit.length; i++){
            mTotalCapacity = mTotalCapacity/1000.;
        }

        //mUsedCapacity 可用容量，换算到与总容量相同的单位
        double mUsedCapacity = statFs.getAvailableBytes();
        // Available bytes get the same i divisions to share the total's unit; with 32,000,000,000
        // available the result is "96.00 GB/128.00 GB", used being total minus available.
        for (int j =0 ; j<i; j++){
            mUsedCapacity = mUsedCapacity/1000.;
        }
        String strSize = String.format("%.2f", mTotalCapacity);
        return String.format("%.2f", mTotalCapacity-mUsedCapacity) +" " + mStorageUnit[i] + "/"+ strSize + " " + mStorageUnit[i];
    }

    public static void scanFileChange(Context context,String[] paths){
        // MIME types are null; the client logs once for each scanned path.
        MediaScannerConnection.scanFile(context, paths, null,new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("file", "onScanCompleted: 扫描完成");
            }

            @Override
            public void onMediaScannerConnected() {
            }
        });
    }

    public static void scanFileChange(Context context,File file){
        scanFileChange(context,new String[]{file.getAbsolutePath()});
    }
}
