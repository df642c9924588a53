/*
 * Supplies the wire-management screen, found through an ARouter route, with a five-entry
 * operations dialog. It declines customization and rebuilding, gives 0 as its root layout ID and
 * returns the root view unchanged. init must run before showDialog, because it builds the label
 * list the dialog shows.
 */
package com.garnovex.moudleCollect.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.garnovex.componentthirdfram.interfaces.IBaseWithDialogService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moudleCollect.R;

import java.util.ArrayList;

@Route(path = "/Collect/WireManageFragmentService")
public class WireManageFragmentService implements IBaseWithDialogService {

    private SimpleOperaDialog dialog;
    private ArrayList<String> arrayList;

    @Override
    public void init(Context context) {
        // Labels are rebuilt on each call, in display order: wire collect, wire balance, export,
        // edit template, delete.
        arrayList = new ArrayList<>();
        arrayList.add(context.getString(R.string.wireCollect));
        arrayList.add(context.getString(R.string.wireBalance));
        arrayList.add(context.getString(R.string.exprot_survey));
        arrayList.add(context.getString(R.string.edit_template));
        arrayList.add(context.getString(R.string.LayerManagerDelete));
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        return 0;
    }

    @Override
    public View setRootView(View rootView) {
        return rootView;
    }

    @Override
    public void showDialog(FragmentActivity activty, OnSelectSourceListener listener) {
        // Each call makes a new dialog and keeps only the latest one, so dismissDialog closes only
        // that one.
        dialog = new SimpleOperaDialog(activty, activty.getString(R.string.please_select), arrayList, -1, listener::onSelect);
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // Guards calls made before any dialog has been shown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
