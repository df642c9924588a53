/*
 * Supplies the second reference-arc guide layout and fills its spinner from a list of strings,
 * reporting selections to an OnSelectListener. Call init first, then setOnClickSelect, then
 * setRootView. The adapter keeps the list that data refers to when setRootView runs. A list passed
 * later is used by onItemSelected but not shown by the spinner.
 */
package com.garnovex.moudleStakeout.impl;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseWithSelectService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.moudleStakeout.R;

import java.util.ArrayList;

@Route(path = "/Stakeout/ReferenceArcStakeout2FragmentService")
public class ReferenceArcStakeout2FragmentService implements IBaseWithSelectService, AdapterView.OnItemSelectedListener {

    private ArrayList<String> data;
    private Context context;
    private OnSelectListener listener;

    @Override
    public void init(Context mContext) {
        // Starts as an empty list so that setRootView can build an adapter even if
        // setOnClickSelect was never called.
        data = new ArrayList<>();
        context = mContext;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_stakeout_fragment_reference_arc2_guide;
    }

    @Override
    public View setRootView(View rootView) {
        // The spinner id comes from the shared custombasicui resources, while the item layout
        // comes from this module.
        Spinner spUnit = (Spinner) rootView.findViewById(com.peldeno.custombasicui.R.id.spPoorlyClosed);
        spUnit.setOnItemSelectedListener(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.skin_calculate_activity_unit_conversion_spinner_item, data);
        spUnit.setAdapter(adapter);
        return null;
    }

    @Override
    public void setOnClickSelect(ArrayList<String> data, OnSelectListener listener) {
        this.data = data;
        this.listener = listener;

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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onSelect(data, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
