/*
 * Provides the skin_dialog_collect layout through the IDialogService contract. The @Route
 * annotation registers it with ARouter, so other modules obtain it by path string rather than by
 * class.
 */
package com.peldeno.utils.baseUIImplement.dialog;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IDialogService;

@Route(path = "/BaseUI/CollectDialogServer")
public class CollectDialogServiceServer implements IDialogService {

    @Override
    public int getDialogFrameView() {
        return R.layout.skin_dialog_collect;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void initView(View parentView) {
    }
}
