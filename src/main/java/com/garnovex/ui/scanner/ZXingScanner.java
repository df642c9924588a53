/*
 * Drives a scan through the ZXing embedded library. One ScanOptions per instance is refilled with
 * fixed settings and turned into an intent for CaptureCompatibleActivity, which startScan launches
 * for a result under REQUEST_CODE. QR bitmaps come from CodeUtils, and the result extra name is a
 * fixed string.
 */
package com.garnovex.ui.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.client.android.CodeUtils;
import com.journeyapps.barcodescanner.ScanOptions;

public class ZXingScanner implements IScanner {
	private Activity mActivity;

	private ScanOptions mScanOptions;

    public ZXingScanner(Activity activity) {
        mActivity = activity;
        mScanOptions = new ScanOptions();
    }

	@Override
	public Intent generateIntent() {
		// Applying the options here gives a caller who fetches the intent directly the same
		// settings startScan uses.
		setScanOptions();
		return mScanOptions.createScanIntent(mActivity);
	}

	@Override
	public Bitmap generateQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
		return CodeUtils.createImage(content, widthPix, heightPix, logo);
	}

	@Override
	public void setScanOptions() {
        mScanOptions.setBeepEnabled(false);
        mScanOptions.setBarcodeImageEnabled(true);
        mScanOptions.setCameraId(0);
        // No bottom_margin extra is added, so that screen falls back to its 50 dp default.
        mScanOptions.setCaptureActivity(CaptureCompatibleActivity.class);
        mScanOptions.setPrompt("请对准二维码扫描");
        mScanOptions.setOrientationLocked(false);
        // The timeout is in milliseconds: 60 × 1000 = 60000, one minute.
        mScanOptions.setTimeout(60 * 1000L);
        mScanOptions.setTorchEnabled(false);
    }

	@Override
	public void startScan() {
		// With a null activity the call does nothing.
		if (null != mActivity) {
			// generateIntent applies the options again; this is harmless because they only
			// overwrite the same values.
			setScanOptions();
			Intent intent = generateIntent();
			mActivity.startActivityForResult(intent, REQUEST_CODE);
		}
	}

	@Override
	public String getExtraString() {
		return "SCAN_RESULT";
	}

	@Override
	public void setCustomView() {

	}

	@Override
	public void openAlbumScan() {

	}
}
