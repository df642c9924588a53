/*
 * Provider contract for a task-action dialog that has a visibility toggle for each action and a
 * source listener that receives the chosen int.
 */
package com.garnovex.componentthirdfram.interfaces;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICloudTaskDialogService extends IProvider {
    /**
     * Six consecutive ints from 0 to 5, implicitly public static final; each one shares its name
     * with one visible toggle below.
     */
    int publish_task = 0;
    int edit_task = 1;
    int close_task = 2;
    int restart_task = 3;
    int end_task = 4;
    int use_task = 5;


    void showDialog(FragmentActivity activity);

    void dismissDialog();

    void setSourceListener(OnSelectSourceListener listener);

    void visiblePublish(boolean visible);

    void visibleEnd(boolean visible);

    void visibleEdit(boolean visible);

    void visibleRestart(boolean visible);

    void visibleUse(boolean visible);

    void visibleClose(boolean visible);
}
