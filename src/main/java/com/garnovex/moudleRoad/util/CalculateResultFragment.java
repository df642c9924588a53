/*
 * Shows the outcome of the decomposition calculation: two points as north/east distance text and
 * an angle with a side label. onCreateView binds the five TextViews, and initData, called by the
 * hosting activity, fills them, so it works only once the view exists.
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

public class CalculateResultFragment extends Fragment {

    private View view;

    private TextView tvCorner, tvX1, tvX2, tvY1, tvY2;

    private void initView() {
        tvCorner = (TextView) view.findViewById(R.id.tvCorner);
        tvX1 = (TextView) view.findViewById(R.id.tvX1);
        tvX2 = (TextView) view.findViewById(R.id.tvX2);
        tvY1 = (TextView) view.findViewById(R.id.tvY1);
        tvY2 = (TextView) view.findViewById(R.id.tvY2);
    }

    /**
     * The first Intersection fills row 1 (tvX1/tvY1) and the second fills row 2, whatever names
     * the caller gives them.
     */
    public void initData(Intersection jx, Intersection zx, double corner, boolean isLeft) {
        tvX1.setText(ControlGlobalConstant.showDistanceText(jx.getNorth()));
        tvY1.setText(ControlGlobalConstant.showDistanceText(jx.getEast()));
        tvX2.setText(ControlGlobalConstant.showDistanceText(zx.getNorth()));
        tvY2.setText(ControlGlobalConstant.showDistanceText(zx.getEast()));
        // A NaN angle clears the corner text. Otherwise the left or right label comes before the
        // formatted angle; for example, isLeft true gives the left string followed by
        // showAngleText(corner).
        if (!Double.isNaN(corner)) {
            tvCorner.setText(String.format("%s%s", getString(isLeft ? R.string.left : R.string.right), ControlGlobalConstant.showAngleText(corner)));
        } else {
            tvCorner.setText("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.calculate_fragment_result, container, false);
        initView();
        return view;
    }
}
