package com.garnovex.moudleStation.Impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithInvokeDialogService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.moudleStation.R;

@Route(path = "/Station/CustomStationHightService")
public class CustomStationHightService implements IBaseWithInvokeDialogService {

    private Context context;
    /**
     * Null until setOnClickSelectPoint runs. Until then a chosen point is dropped.
     */
    private OnSelectListener onSelect;

    public CustomStationHightService() {
    }

    @Override
    public void init(Context context) {
        // Used to build SelectPointView, so init must run before btGet is clicked.
        this.context = context;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_program_activity_station_hight;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {

        // btGet must be in the activity's layout, or this line throws.
        activity.findViewById(R.id.btGet).setOnClickListener(view -> {
            DialogFactory.createDialog(activity, R.layout.skin_stakeout_dialog_select_point,
                    new SelectPointView(context, PointManager.getInstance(null).getAllCoordinatePoint(), (list, position) -> {
                        if (onSelect != null) {
                            // Passes the chosen point and its index from the list the dialog was
                            // built with.
                            onSelect.onSelect(list.get(position), position);
                        }
                    }), Gravity.CENTER).show();
        });

        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        return false;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public void setOnClickSelectPoint(OnSelectListener onSelect, Activity activity, int requestCode) {
        // activity and requestCode are ignored. Points arrive through the dialog callback, so
        // onActivityResult has nothing to handle.
        this.onSelect = onSelect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
