/*
 * Provider contract for a point-source dialog: visibility toggles choose which sources appear, and
 * a source listener receives the chosen source int. Single or multiple point selection reports
 * through OnSelectListener or OnMultiSelectListener, and int getters return its views.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDialogSourceService extends IProvider {

    /**
     * This is not an Activity override, so the hosting activity must pass its results through
     * here.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showDialog(FragmentActivity activity);

    void dismissDialog();

    void setOnClickSelectPoint(OnSelectListener listener, Activity activity, int countSelect);

    /**
     * Multi-select counterpart of setOnClickSelectPoint, which reports a list of ContentValues
     * rows plus an Integer list.
     */
    void setOnClickSelectPoints(OnMultiSelectListener listener, Activity activity, int countSelect);

    int returnSelectPointTypeItemView();

    int returnSelectPointTypeView();

    int returnSelectPointView();

    int returnSelectPointsItem();

    void setDialogTitle(String title);

    int returnDialogView();

    void setSourceListener(OnSelectSourceListener listener);

    int returnStakeoutDialogEditPointNameView();

    void setDialog(Dialog dialog);

    /**
     * Each visible toggle takes a boolean and controls one source entry of the dialog, named the
     * same as the toggle.
     */
    void visibleGnss(boolean visible);

    void visibleSurvey(boolean visible);

    void visibleCloudInvoke(boolean visible);

    void visibleInput(boolean visible);

    void visibleCreate(boolean visible);

    void visibleInvoke(boolean visible);

    int returnCreatePointView();

    int returnInputPointView();

    int returnCreateCodeView();

    int returnInvokePointView();
}
