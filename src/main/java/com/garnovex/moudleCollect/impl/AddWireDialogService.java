/*
 * ARouter service that supplies the add-wire dialog layout and shows a selection popup for it.
 * setRootView must run before show, because it finds llSelect, the view the popup is anchored to.
 */
package com.garnovex.moudleCollect.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.utils.SelectPopupWindow;
import com.garnovex.componentthirdfram.interfaces.ISelectPopupWindowService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.moudleCollect.R;

import java.util.ArrayList;

@Route(path = "/Collect/AddWireDialogService")
public class AddWireDialogService implements ISelectPopupWindowService {
    private View llSelect;
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_wire_dialog_add_wire;
    }

    @Override
    public View setRootView(View rootView) {
        // llSelect is kept as the anchor that show later opens the popup against.
        llSelect = rootView.findViewById(R.id.llSelect);
        return rootView;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public void show(Context context, Dialog dialog,ArrayList<String> datas,
                     int index, OnSelectListener onSelectListener) {
        // Wraps the caller's listener so that a picked entry is passed on with its text and its
        // position in datas.
        SelectPopupWindow selectPopupWindow = new SelectPopupWindow(context, datas, (item, position) -> onSelectListener.onSelect(item, position));
        selectPopupWindow.show(llSelect);
    }
}
