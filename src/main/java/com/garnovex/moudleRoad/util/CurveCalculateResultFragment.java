/*
 * Shows two computed points, each as north and east distance text, in four TextViews bound when
 * the view is created. updata is the only method that fills them, and it must come after
 * onCreateView.
 */
package com.garnovex.moudleRoad.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleRoad.R;
import com.garnovex.road.Intersection;

public class CurveCalculateResultFragment extends Fragment {

    private View view;

    private TextView tvX1, tvX2, tvY1, tvY2;

    private void initView() {
        tvX1 = (TextView) view.findViewById(R.id.tvX1);
        tvX2 = (TextView) view.findViewById(R.id.tvX2);
        tvY1 = (TextView) view.findViewById(R.id.tvY1);
        tvY2 = (TextView) view.findViewById(R.id.tvY2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.curve_calculate_result_fragment, container, false);
        initView();
        return view;
    }

    /**
     * out1 fills the first row (tvX1, tvY1) and out2 the second, each value formatted by
     * showDistanceText.
     */
    public void updata(Intersection out1, Intersection out2) {
        tvX1.setText(ControlGlobalConstant.showDistanceText(out1.getNorth()));
        tvY1.setText(ControlGlobalConstant.showDistanceText(out1.getEast()));
        tvX2.setText(ControlGlobalConstant.showDistanceText(out2.getNorth()));
        tvY2.setText(ControlGlobalConstant.showDistanceText(out2.getEast()));
    }
}
