/*
 * This IDialogService, registered with ARouter, hands out the skin_dialog_do layout. Both initView
 * and init are empty, so no view binding or setup happens here.
 */
package com.peldeno.utils.baseUIImplement.dialog;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IDialogService;

@Route(path = "/BaseUI/DoDialogServer")
public class DoDialogServiceServer implements IDialogService {
    @Override
    public int getDialogFrameView() {
        return R.layout.skin_dialog_do;
    }

    @Override
    public void initView(View parentView) {
    }

    @Override
    public void init(Context context) {

    }
}
