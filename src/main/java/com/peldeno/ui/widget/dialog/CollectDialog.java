/*
 * Shows a centered loading-style dialog whose frame view comes from a provider service, with a
 * tips line and a Cancel control. Cancelling through the Cancel view or the F4 key notifies the
 * optional OnCancelListener first and then dismisses. When a service is present, show() asks it to
 * initialise the window's decor view on every call before the dialog appears.
 */
package com.peldeno.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.garnovex.componentthirdfram.interfaces.IDialogService;

public class CollectDialog implements DialogFactory.DialogViewInflatedListener {
    private OnCancelListener listener;
    private Dialog dialog;
    private IDialogService service;
    private TextView tv_tips;

    public CollectDialog(Context context,OnCancelListener listener) {
        this.listener=listener;
        service = ImlProviderCreator.getCollectWithLoadingProvider();
        dialog = DialogFactory.createDialog(context, service.getDialogFrameView(), this, Gravity.CENTER);
        // Only a key-down of F4 is consumed here. Any other key returns false, so the dialog's
        // default handling, such as Back, still applies.
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction()==KeyEvent.ACTION_DOWN){
                if (keyCode==KeyEvent.KEYCODE_F4){
                    if (listener!=null){
                        listener.onCancel();
                    }
                    dialog.dismiss();
                    return  true;
                }
            }
            return  false;
        });
    }

    /**
     * Same cancel path as the F4 key: notify first, then dismiss. A null listener just dismisses.
     */
    private void onCancelClick(){
        if (listener!=null){
            listener.onCancel();
        }
        dialog.dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        tv_tips=view.findViewById(R.id.tv_tips);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> onCancelClick());
    }

    /**
     * tv_tips is set in onViewInflated, so a call made before inflation is silently ignored.
     */
    public void refreshTips(String tips){
        if (tv_tips!=null) {
            tv_tips.setText(tips);
        }
    }

    public void show() {
        if (service != null) {
            service.initView(dialog.getWindow().getDecorView());
        }
        dialog.show();
    }

    public interface OnCancelListener{
        void onCancel();
    }

}
