/*
 * Extends the barcode capture screen so the torch button can be raised after the screen is built.
 * onCreate reads an int extra and, when it is positive, setLightBottomMargin reaches through
 * reflection: getSuperField reads a field declared on the direct superclass, getField reads one
 * declared on the view's own class, and the ImageView's bottom margin is set in dp. Each
 * reflective step prints the stack trace and yields null on failure, so a missing field leaves the
 * layout unchanged.
 */
package com.garnovex.ui.scanner;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.lang.reflect.Field;

public class CaptureCompatibleActivity extends CaptureActivity {

    public static final String EXTRA_LIGHT_BOTTOM_MARGIN = "bottom_margin";

    private void setLightBottomMargin(int margin) {
        try {
            Object barcodeScannerView = getSuperField(this, "barcodeScannerView");
            if (barcodeScannerView instanceof DecoratedBarcodeView) {
                Object ivLight = getField(barcodeScannerView, "ivLight");
                if (ivLight instanceof ImageView) {
                    // A parent other than FrameLayout makes this cast throw; the catch below
                    // absorbs it.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                            ((ImageView) ivLight).getLayoutParams();
                    // The margin is in dp, so 50 becomes 50 times the screen density in pixels.
                    layoutParams.bottomMargin = SizeUtils.dp2px(margin);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getField(Object target, String name) {
        Object temp = null;
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            temp = field.get(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    public Object getSuperField(Object target, String name) {
        Object temp = null;
        try {
            Field field = target.getClass().getSuperclass().getDeclaredField(name);
            field.setAccessible(true);
            temp = field.get(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so that the capture view exists before setLightBottomMargin reads it.
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 50; zero or a negative value leaves the torch button where
        // the library placed it.
        if (getIntent().getIntExtra(EXTRA_LIGHT_BOTTOM_MARGIN, 50) > 0) {
            setLightBottomMargin(getIntent().getIntExtra(EXTRA_LIGHT_BOTTOM_MARGIN, 50));
        }
    }
}
