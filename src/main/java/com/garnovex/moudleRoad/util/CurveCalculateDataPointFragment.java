/*
 * Inflates the point-data layout and keeps only its root view. It binds none of the layout's
 * fields and offers no way to read them.
 */
package com.garnovex.moudleRoad.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnovex.moudleRoad.R;

public class CurveCalculateDataPointFragment extends Fragment {

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.curve_calculate_point_data_fragment, container, false);
        return view;
    }
}
