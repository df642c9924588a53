/*
 * Wraps one IScanner chosen at construction and forwards calls to it. With a null scanner, each
 * method returns null or does nothing instead of throwing. getRequestString passes on the extra
 * name the scanner reports for its result.
 */
package com.garnovex.ui.scanner;

import android.content.Intent;
import android.graphics.Bitmap;

public class ScanManager {
	private IScanner mScanner;

	public ScanManager(IScanner scanner) {
		mScanner = scanner;
	}

    /**
     * Returns null both when no scanner is set and when the scanner itself returns null, as
     * HuaWeiScanner does.
     */
    public Intent generateCaptureActivityIntent() {
        if (mScanner != null) {
            return mScanner.generateIntent();
        }
        return null;
    }

    public Bitmap generateQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        if (mScanner != null) {
            return mScanner.generateQRCode(content, widthPix, heightPix, logo);
        }
        return null;
    }

	public void setScanOptions() {
		if (mScanner != null) {
			mScanner.setScanOptions();
		}
	}

    public void startScan() {
        if (mScanner != null) {
            mScanner.startScan();
        }
    }

	public String getRequestString() {
        if (mScanner != null) {
            return mScanner.getExtraString();
        }
        return null;
	}
}
