/*
 * Shows and dismisses a single "server disconnected" tips dialog for the board control manager.
 * showDialog does nothing while a dialog is already showing. Otherwise it builds a new dialog,
 * shows it and attaches handlers. Cancel only dismisses, and confirm calls the caller's listener
 * first and then dismisses. dismissDialog closes the current dialog only if it is showing.
 */
package com.peldeno.utils.baseUIImplement;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.garnovex.componentthirdfram.interfaces.ITServiceAIDLBoardControlMangerService;
import com.garnovex.componentthirdfram.interfaces.OnButtonClickListener;

@Route(path = "/BaseUI/TServiceAIDLBoardControlManger")
public class TServiceAIDLBoardControlMangerIml implements ITServiceAIDLBoardControlMangerService {

    private SimpleTipsDialog deviceDisconnectDialog;

    @Override
    public void dismissDialog() {
        // The field is read once into a local, so the null check and isShowing test apply to the
        // same dialog.
        Dialog dialog = deviceDisconnectDialog;
        if (dialog!=null&&dialog.isShowing()) {
            deviceDisconnectDialog.dismiss();
        }
    }

    @Override
    public void showDialog(Context context,final OnButtonClickListener listener) {
        Dialog dialog = deviceDisconnectDialog;
        if(dialog!=null&&dialog.isShowing()){
            return;
        }
        // Each call builds a new dialog and replaces the field. The one it replaces is either null
        // or no longer showing.
        deviceDisconnectDialog = new SimpleTipsDialog(context,context.getResources().getString(R.string.tips),R.layout.dialog_delete,R.style.DialogBlackBgStyle);
        deviceDisconnectDialog.show();
        // The tip text and click handlers are set after show().
        deviceDisconnectDialog.setTextTips(context.getString(R.string.serverDisconnectTip));
        deviceDisconnectDialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
            @Override
            public void onCancle() {
                deviceDisconnectDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                // The listener runs before dismiss, and a null listener throws here when confirm
                // is pressed.
                listener.onSureClick();
                deviceDisconnectDialog.dismiss();
            }
        });
    }

    @Override
    public void init(Context context) {

    }
}
