/*
 * Shows a caller-supplied list of IndexAppBean items in a BasePicChooseDialog and reports the
 * picked item's app type to the OnSelectSourceListener. init must run first, since it creates the
 * chooser that setTitle and showDialog use; showDialog then builds a fresh dialog from the current
 * list.
 */
package com.garnovex.moduleCloud.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.ICloudDialogService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.adapter.BasePicChooseDialog;
import com.garnovex.moduleCloud.bean.IndexAppBean;

import java.util.ArrayList;

@Route(path = "/ModuleCloud/CloudListDialogServer")
public class CloudListDialogServer implements ICloudDialogService {


    private ArrayList<IndexAppBean> list = new ArrayList<>();
    private BasePicChooseDialog chooseDialog;
    private Dialog dialog;
    Context context;
    private OnSelectSourceListener sourceListener;

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
        chooseDialog = new BasePicChooseDialog();
        // data is used as an index into this.list, so the filtered list from setList decides which
        // app type is reported; with no listener set, picks are ignored.
        chooseDialog.setListener((view, position, data) -> {
            if (sourceListener != null) {
                sourceListener.onSelect(list.get(data).getAppType());
            }
        });
    }

    @Override
    public void setList(ArrayList list) {
        // Replaces rather than appends, keeping only IndexAppBean entries: setList([a, "x", b])
        // leaves [a, b], so index 1 maps to b.
        this.list.clear();
        for (Object appBean : list) {
            if (appBean instanceof IndexAppBean) {
                this.list.add((IndexAppBean) appBean);
            }
        }
    }

    @Override
    public void setSourceListener(OnSelectSourceListener listener) {
        this.sourceListener = listener;
    }

    @Override
    public void setTitle(String title) {
        chooseDialog.setTitle(title);
    }

    @Override
    public void showDialog(FragmentActivity fragmentActivity) {
        showDialog(fragmentActivity, null);
    }

    @Override
    public void showDialog(FragmentActivity fragmentActivity, LinearLayout.LayoutParams layoutParams) {
        if (layoutParams == null) {
            dialog = chooseDialog.createDialog(fragmentActivity, list, Gravity.CENTER);
        } else {
            dialog = chooseDialog.createDialog(fragmentActivity, layoutParams, list, Gravity.CENTER);
        }
        dialog.show();
        // A title from setTitle lasts one showing; dismissing resets it to the operation string.
        dialog.setOnDismissListener(dialog1 -> chooseDialog.setTitle(context.getString(R.string.operation)));
    }
}
