/*
 * Copies a string to the system clipboard as plain text and then shows a short toast confirming
 * the copy; the clip label is fixed, so only the text matters to callers.
 */
package com.garnovex.moduleCloud.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.R;

public class ShearPlateUtils {
    public static void copyPlainTextToShearPlate(Context context, String showString) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", showString);
        cm.setPrimaryClip(mClipData);
        SSToastUtil.showShort(context.getString(R.string.copy_success_tips));
    }
}
