/*
 * Keeps one DoDialog tied to whichever Activity was last passed to setActivity, and shows or
 * dismisses it only while that Activity is not destroyed.
 */
package com.garnovex.moduleCloud.util;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.peldeno.ui.widget.dialog.DoDialog;

@Route(path = Path.dialog_server)
public class DialogProvider implements IProvider {

    private Activity activity;

    private DoDialog dialog;

    @Override
    public void init(Context context) {

    }

    public void dismissDialog() {
        if (!activity.isDestroyed())
            dialog.dismiss();
    }

    public DoDialog getDialog() {
        return dialog;
    }

    /**
     * Must run before showDialog or dismissDialog, since both read activity and dialog; the
     * previous dialog is dismissed before being replaced so it is not left on screen.
     */
    public void setActivity(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity = activity;
        dialog = new DoDialog(activity, "");
        dialog.setNeedDelayControl(true);
        dialog.setControlMillisSecond(3000);
    }

    public void showDialog() {
        if (!activity.isDestroyed())
            dialog.show();
    }
}
