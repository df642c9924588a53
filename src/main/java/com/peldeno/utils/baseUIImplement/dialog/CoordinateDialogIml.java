/*
 * Serves as the IBaseService provider for the coordinate display dialog and hands callers only the
 * layout resource to inflate. ARouter resolves it by its route path.
 */
package com.peldeno.utils.baseUIImplement.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

@Route(path = "/BaseUI/CoordinateDialogIml")
public class CoordinateDialogIml implements IBaseService {
    @Override
    public int getRootViewID() {
        return R.layout.skin_dialog_show_coordinate;
    }

    /**
     * Returns false for every activity without touching it, and rebuild below does the same.
     */
    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

}
