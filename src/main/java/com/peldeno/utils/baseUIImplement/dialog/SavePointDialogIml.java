/*
 * Shows and dismisses a save-point dialog that DialogFactory builds around a SavePointView, and
 * lets callers refresh the point name shown in it. Set the listener before showDialog, because
 * each showDialog builds a new view that captures whatever listener is held at that moment.
 */
package com.peldeno.utils.baseUIImplement.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SavePointView;
import com.peldeno.utils.DialogFactory;
import com.garnovex.componentthirdfram.interfaces.ISavePointListener;
import com.garnovex.componentthirdfram.interfaces.ISavePointService;

@Route(path = "/BaseUI/SavePointServer")
public class SavePointDialogIml implements ISavePointService {

    private SavePointView savePointView;

    private Dialog dialog;

    private ISavePointListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.skin_stakeout_dialog_save_point;
    }

    @Override
    public void setListener(ISavePointListener listener) {
        this.listener = listener;
    }

    @Override
    public void refreshMessage(String message) {
        // Only valid after showDialog, since savePointView is created there and stays null until
        // then.
        savePointView.setPointName(message);
    }

    @Override
    public void dismissDialog() {
        // Guards against dismissing before any dialog was shown. Only the dialog from the latest
        // showDialog is kept, so only that one is closed.
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void showDialog(FragmentActivity activity) {
        savePointView = new SavePointView("", listener);
        dialog = DialogFactory.createDialog(activity, getLayoutId(), savePointView, Gravity.CENTER);
        dialog.show();
    }
}
