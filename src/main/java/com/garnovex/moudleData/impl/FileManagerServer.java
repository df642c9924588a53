/*
 * Supplies layout and drawable resource ids to the file export, code export, file import,
 * field-order and file-selection screens through IFileMangerServer. It is registered with ARouter
 * by path so callers can look it up without a direct reference. getRootViewID returns 0 and
 * setRootView returns null, while init, customizationMethod and rebuild do nothing beyond
 * returning their fixed values.
 */
package com.garnovex.moudleData.impl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IFileMangerServer;
import com.garnovex.moudleData.R;

@Route(path = "/Data/FileMangerServer")
public class FileManagerServer implements IFileMangerServer {
    @Override
    public boolean customizationMethod(FragmentActivity fragmentActivity) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        return 0;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public int getDataExportActivityViewID() {
        return R.layout.skin_data_activity_data_export;
    }

    @Override
    public int getCodeExportActivityViewID() {
        return R.layout.skin_data_activity_code_export;
    }

    @Override
    public int getDataFileImportActivityViewID() {
        return R.layout.skin_data_activity_data_file_import;
    }

    @Override
    public int getDragHorizontalAdapterViewID() {
        return R.layout.skin_data_dialog_item_order;
    }

    @Override
    public int getModifyFiledOrderDialogViewID() {
        return R.layout.skin_data_dialog_modify_filed_order;
    }

    /**
     * Index 0 and index 1 map to the two background drawables, and any other index returns 0; the
     * local holds drawable ids despite its name.
     */
    @Override
    public int getDrawableID(int i) {
        int colorId = 0;
        switch (i) {
            case 0:
                colorId = R.drawable.background_e6bf6c;
                break;
            case 1:
                colorId = R.drawable.background_fffff;
                break;
        }
        return colorId;
    }

    @Override
    public int getFileSelectViewViewID() {
        return R.layout.layout_file_select_list;
    }

    @Override
    public int getFileSelectAdapterViewID() {
        return R.layout.layout_stake_file_import_item;
    }

    /**
     * Index 0 gives the file icon and index 1 the folder icon; any other index returns 0.
     */
    @Override
    public int getImageID(int i) {
        int id = 0;
        switch (i) {
            case 0:
                id = R.drawable.ic_stake_file_import_file;
                break;
            case 1:
                id = R.drawable.ic_stake_file_import_fodler;
                break;
        }
        return id;
    }
}
