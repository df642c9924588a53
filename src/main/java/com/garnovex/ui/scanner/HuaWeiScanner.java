/*
 * Implements the scanner contract with no behavior: the intent, bitmap and string methods return
 * null and the void methods do nothing.
 */
package com.garnovex.ui.scanner;

import android.content.Intent;
import android.graphics.Bitmap;

public class HuaWeiScanner implements IScanner {
    @Override
    public Intent generateIntent() {
        // Callers must check for null before starting an activity with this intent.
        return null;
    }

    @Override
    public Bitmap generateQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        return null;
    }

    @Override
    public void setScanOptions() {

    }

    @Override
    public void startScan() {

    }

    @Override
    public String getExtraString() {
        return null;
    }

    @Override
    public void setCustomView() {

    }

    @Override
    public void openAlbumScan() {

    }
}
