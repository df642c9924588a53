/*
 * Exposes the dialog_frame layout resource to callers that look up the IDialogFrameService by its
 * ARouter path; init needs no setup and does nothing.
 */
package com.peldeno.utils.baseUIImplement.dialog;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IDialogFrameService;

@Route(path = "/BaseUI/DialogFrameServer")
public class DialogFrameServiceServer implements IDialogFrameService {
    @Override
    public int getDialogFrameView() {
        return R.layout.dialog_frame;
    }

    @Override
    public void init(Context context) {

    }
}
