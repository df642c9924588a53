/*
 * Shows a centered dialog with a title, a message and two buttons, which touching outside does not
 * close. Each button first dismisses the dialog and then calls one method of OnButtonClick:
 * tvCancel calls onClickBtn1 and tvSure calls onClickBnt2. A null OnButtonClick means the buttons
 * only close the dialog.
 */
package com.peldeno.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

public class TipsDialog implements DialogFactory.DialogViewInflatedListener {
    public interface OnButtonClick{
        void onClickBtn1();
        void onClickBnt2();
    }
    private Dialog dialog;
    private String tips;
    private String title;
    private OnButtonClick onButtonClick;


    public TipsDialog(Context context, String title, String tips, OnButtonClick onButtonClick) {
        this.tips = tips;
        this.title = title;
        this.onButtonClick = onButtonClick;
        dialog = DialogFactory.createDialog(context, R.layout.skin_dialog_tips, this, Gravity.CENTER);
        // Only outside touches are blocked; key handling can be customized through
        // setOnKeyListener.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        TextView tvTips = view.findViewById(R.id.tvTips);
        tvTips.setText(tips);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs.
                dialog.dismiss();
                if (onButtonClick != null) {
                    onButtonClick.onClickBtn1();
                }
            }
        });
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onButtonClick != null) {
                    onButtonClick.onClickBnt2();
                }
            }
        });
    }
    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener){
        dialog.setOnKeyListener(onKeyListener);
    }
    public void show() {
        dialog.show();
    }
}
