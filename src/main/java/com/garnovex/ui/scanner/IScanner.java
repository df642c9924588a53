/*
 * Contract for the scanner back ends that ScanManager forwards to; REQUEST_CODE is the request
 * code ZXingScanner passes to startActivityForResult.
 */
package com.garnovex.ui.scanner;

import android.content.Intent;
import android.graphics.Bitmap;

public interface IScanner {
	int REQUEST_CODE = 1000;

    Intent generateIntent();

    Bitmap generateQRCode(String content, int widthPix, int heightPix, Bitmap logo);

    void setScanOptions();

    void startScan();

    String getExtraString();

    void setCustomView();

    void openAlbumScan();
}
