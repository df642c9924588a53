/*
 * Provider contract for a dialog with a title and a raw ArrayList, shown for an activity with or
 * without LinearLayout params, that reports a source int through its listener.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

public interface ICloudDialogService extends IProvider {
    void showDialog(FragmentActivity activity,LinearLayout.LayoutParams layoutParams);
    void showDialog(FragmentActivity activity);
    void dismissDialog();
    void setTitle(String title);
    void setList(ArrayList list);
    void setSourceListener(OnSelectSourceListener listener);

}
