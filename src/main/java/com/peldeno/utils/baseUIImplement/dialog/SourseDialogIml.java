/*
 * Drives a point-source dialog built around a GetDataSourceView. init creates the view, the
 * visible methods toggle its source buttons, and showDialog wraps it in a centred DialogFactory
 * dialog. Separate pickers open their own dialogs over every coordinate point from PointManager
 * and report the choice to the caller's listener. Call init before showDialog or any visible
 * method, because view stays null until init runs.
 */
package com.peldeno.utils.baseUIImplement.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SelectPointsView;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.OnMultiSelectListener;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;

import java.util.List;

@Route(path = "/BaseUI/SourceInvokeServer")
public class SourseDialogIml implements IDialogSourceService {
    /**
     * Created only in init, yet showDialog and every visible method dereference it.
     */
    private GetDataSourceView view;
    private OnSelectSourceListener sourceListener;
    private Dialog dialog;
    private Context context;
    private String title = "";

    @Override
    public void showDialog(FragmentActivity activity) {
        // Replaces the context from init with the showing activity. Each call creates a new dialog
        // and overwrites the field, so dismissDialog closes only the latest one.
        context = activity;
        dialog = DialogFactory.createDialog(activity, returnDialogView(), view, Gravity.CENTER);
        // The title is read only here, so setDialogTitle must come before showDialog to affect
        // this dialog. The default empty title leaves the view's own text alone.
        if (!title.isEmpty()) {
            view.setTitle(title);
        }
        dialog.show();
    }

    @Override
    public int returnSelectPointTypeItemView() {
        return R.layout.skin_stakeout_dialog_select_point_type_item;
    }

    @Override
    public int returnSelectPointTypeView() {
        return R.layout.skin_stakeout_dialog_select_point_type;
    }

    @Override
    public int returnSelectPointView() {
        return R.layout.skin_stakeout_dialog_select_point_list_item;
    }

    @Override
    public int returnSelectPointsItem() {
        return R.layout.dialog_select_points_item;
    }

    @Override
    public int returnDialogView() {
        return R.layout.skin_stakeout_dialog_get_stakeout_point;
    }

    @Override
    public int returnStakeoutDialogEditPointNameView() {
        return R.layout.skin_stakeout_dialog_edit_point_name;
    }

    @Override
    public int returnInputPointView() {
        return R.layout.skin_stakeout_dialog_input_point;
    }

    @Override
    public int returnCreateCodeView() {
        return R.layout.skin_dialog_create_code;
    }

    @Override
    public int returnCreatePointView() {
        return R.layout.skin_stakeout_dialog_create_point;
    }

    @Override
    public int returnInvokePointView() {
        return R.layout.skin_stakeout_dialog_select_point;
    }

    @Override
    public void init(Context context) {
        // The view takes whatever listener was set before init. A listener set later reaches it
        // through setListenerCustom instead.
        view = new GetDataSourceView(sourceListener);
        this.context = context;
    }

    @Override
    public void setSourceListener(OnSelectSourceListener sourceListener) {
        this.sourceListener = sourceListener;
        // Before init the view is null, so the listener is only stored and is passed in when init
        // builds the view.
        if (view != null) {
            view.setListenerCustom(sourceListener);
        }
    }

    @Override
    public void visibleSurvey(boolean visible) {
        // Needs init first, as view is null until then.
        view.setSurveyButtonVisible(visible);
    }

    @Override
    public void visibleInvoke(boolean visible) {
        view.setInvokeButtonVisible(visible);
    }

    @Override
    public void visibleGnss(boolean visible) {
        view.setGnssButtonVisible(visible);
    }

    @Override
    public void visibleCreate(boolean visible) {
        view.setCreateButtonVisible(visible);
    }

    @Override
    public void visibleInput(boolean visible) {
        view.setInputButtonVisible(visible);
    }

    @Override
    public void visibleCloudInvoke(boolean visible) {
        view.setCloudInvokeButtonVisible(visible);
    }

    @Override
    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    public void setOnClickSelectPoint(OnSelectListener onClick, Activity activity, int rowLimit) {
        // This picker dialog is a local variable, so dismissDialog cannot close it. It lists every
        // coordinate point from PointManager.
        Dialog invokeDialog = DialogFactory.createDialog(activity, returnInvokePointView(),
                new SelectPointView(activity, PointManager.getInstance(null).getAllCoordinatePoint(), new SelectPointView.OnSelectPointListener() {
                    @Override
                    public void onSelectPoint(List<ContentValues> list, int position) {

                        // Forwards the entry at the tapped position, together with that position,
                        // to the caller's listener.
                        onClick.onSelect(list.get(position), position);
                    }
                }), Gravity.CENTER);
        invokeDialog.show();
    }

    @Override
    public void setOnClickSelectPoints(OnMultiSelectListener onClick, Activity activity, int rowLimit) {
        // Opens a multi-select list over all coordinate points and passes rowLimit and the
        // caller's listener straight to SelectPointsView. Like the single picker, this dialog is
        // not kept in the dialog field.
        Dialog invokePointDialog = DialogFactory.createDialog(activity, R.layout.dialog_select_points,
                new SelectPointsView(activity, PointManager.getInstance(null).getAllCoordinatePoint(), rowLimit, onClick), Gravity.CENTER);
        invokePointDialog.show();
    }

    @Override
    public void dismissDialog() {
        // The field is null until showDialog runs, so calling this earlier does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setDialog(Dialog dialog) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
