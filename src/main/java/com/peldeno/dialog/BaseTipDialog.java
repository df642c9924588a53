/*
 * Builds a message dialog. It inflates a layout, puts the tip text into its TextView, and wraps
 * that view in a BaseFrameDialog with the given title, the one-button flag and the cover-layer
 * callback. It then sizes the window from dimension resources and places it with the given
 * gravity.
 */
package com.peldeno.dialog;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldeno.custombasicui.R;

import java.util.Objects;

/**
 * @ClassName BaseTipDialog
 */
public class BaseTipDialog {

    private Context mContext = null;
    @LayoutRes
    private final int layoutId = R.layout.base_dialog_tip;

    public Dialog createDialog(Context context, int grav,String title, String tip, boolean isJustOneBtn,BaseFrameDialog.ICoverContainLayer coverContainLayer) {
        mContext = context;

        FrameLayout rootView = new FrameLayout(mContext);
        // rootView serves only as the inflation parent and is set as the content view, while the
        // inflated view goes to BaseFrameDialog.
        View realContentView = LayoutInflater.from(mContext).inflate(layoutId, rootView, false);
        ((TextView)realContentView.findViewById(R.id.tvTip)).setText(tip);

        //将dialog的内容View添加到基础dialog框架中
        Dialog dialog = new BaseFrameDialog(mContext, R.style.resDialogBg, title,isJustOneBtn, realContentView,coverContainLayer);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        configDialogWindow(dialog, grav);

        return dialog;
    }

    private void configDialogWindow(Dialog dialog,int grav) {
        Window window = dialog.getWindow();
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(window).getAttributes().width = mContext.getResources().getDimensionPixelOffset(R.dimen.resDialogWidth);
        window.getAttributes().height = mContext.getResources().getDimensionPixelOffset(R.dimen.resDialogHeight);
        window.getAttributes().gravity = grav;
    }

}
