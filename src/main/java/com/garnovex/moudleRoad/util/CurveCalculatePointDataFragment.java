/*
 * Holds the input form for three points, each a north (X) and east (Y) value, and copies them on
 * request into Intersection objects owned by the caller. The EditTexts are bound in onCreateView,
 * so getData works only after the view has been created.
 */
package com.garnovex.moudleRoad.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleRoad.R;
import com.garnovex.road.Intersection;

public class CurveCalculatePointDataFragment extends Fragment {

    private View view;

    private EditText etX1, etX2, etX3, etY1, etY2, etY3;

    private void initView() {
        etX1 = (EditText) view.findViewById(R.id.etX1);
        etY1 = (EditText) view.findViewById(R.id.etY1);
        etX2 = (EditText) view.findViewById(R.id.etX2);
        etY2 = (EditText) view.findViewById(R.id.etY2);
        etX3 = (EditText) view.findViewById(R.id.etX3);
        etY3 = (EditText) view.findViewById(R.id.etY3);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.curve_calculate_point_data_fragment, container, false);
        initView();
        return view;
    }

    /**
     * Writes into the three objects passed in rather than returning new ones, so the caller's
     * references see the new values. No emptiness check runs here; each text goes straight to
     * StringToDouble1.
     */
    public void getData(Intersection jd1, Intersection jd2, Intersection jd3) {
        jd1.setNorth(ControlGlobalConstant.StringToDouble1(etX1.getText().toString()));
        jd1.setEast(ControlGlobalConstant.StringToDouble1(etY1.getText().toString()));
        jd2.setNorth(ControlGlobalConstant.StringToDouble1(etX2.getText().toString()));
        jd2.setEast(ControlGlobalConstant.StringToDouble1(etY2.getText().toString()));
        jd3.setNorth(ControlGlobalConstant.StringToDouble1(etX3.getText().toString()));
        jd3.setEast(ControlGlobalConstant.StringToDouble1(etY3.getText().toString()));
    }
}
