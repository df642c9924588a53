/*
 * Shows two radio groups bound to the ProgramConfigWrapper positive-north and positive-east flags.
 * The initial check state is read from the stored flags. Each change in a group is written back to
 * the config straight away.
 */
package com.peldeno.ui.activity.custom.project.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldeno.custombasicui.R;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class PositiveDirectionSelectFragment extends Fragment {

    private RadioGroup rgNS;
    private RadioButton btnNorth, btnSouth;
    private RadioGroup rgWE;
    private RadioButton btnEast, btnWest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the view goes to the fragment host as-is.
        View view = inflater.inflate(R.layout.fragment_positive_direction, null);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        rgNS = (RadioGroup) view.findViewById(R.id.rgNS);
        btnNorth = (RadioButton) view.findViewById(R.id.btnNorth);
        btnSouth = (RadioButton) view.findViewById(R.id.btnSouth);
        // The button and its opposite are both set from the same flag, so exactly one of them
        // starts checked. Both are set before the listener is attached, so loading the state
        // writes nothing back to the config.
        btnNorth.setChecked(ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth());
        btnSouth.setChecked(!ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth());
        // Stores true only when the north button is checked; any other checked id is saved as
        // false.
        rgNS.setOnCheckedChangeListener((group, checkedId) -> ProgramConfigWrapper.GetInstance(getActivity()).setPositiveNorth(checkedId == R.id.btnNorth));

        rgWE = (RadioGroup) view.findViewById(R.id.rgEW);
        btnEast = (RadioButton) view.findViewById(R.id.btnEast);
        btnWest = (RadioButton) view.findViewById(R.id.btnWest);
        btnEast.setChecked(ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast());
        btnWest.setChecked(!ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast());
        // Same rule as for north/south: only the east button's id stores true.
        rgWE.setOnCheckedChangeListener((group, checkedId) -> ProgramConfigWrapper.GetInstance(getActivity()).setPositiveEast(checkedId == R.id.btnEast));
    }
}
