/*
 * Shows two radio pairs, north/south and east/west, checked from the positive-direction flags in
 * ProgramConfigWrapper, and writes a flag back the moment the user changes a pair. Nothing is
 * cached in the fragment: each read and write goes through the wrapper instance obtained for the
 * host activity.
 */
package com.garnovex.moudleProject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.garnovex.basiccommon.ProgramConfigWrapper;

/**
 * 正方向设置
 */
public class PositiveDirectionSelectFragment extends Fragment {
    private RadioGroup rgNS;
    private RadioButton btnNorth;
    private RadioButton btnSouth;

    private RadioGroup rgWE;
    private RadioButton btnEast;
    private RadioButton btnWest;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View containerView = inflater.inflate(ImlProviderCreator.getCoordinateSystemSettingActivityProvider().getPositiveDirectionSelectFragmentViewID(), null);
        initUI(containerView);
        return containerView;

    }

    private void initUI(View containerView) {
        rgNS = (RadioGroup) containerView.findViewById(R.id.rgNS);
        btnNorth = (RadioButton) containerView.findViewById(R.id.btnNorth);
        btnSouth = (RadioButton) containerView.findViewById(R.id.btnSouth);
        // Buttons are checked before the listener is attached, so setting the initial state does
        // not write the flag back.
        btnNorth.setChecked(ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth());
        btnSouth.setChecked(!ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth());
        // The flag becomes true only when the north button is checked; any other checked ID stores
        // false.
        rgNS.setOnCheckedChangeListener((radioGroup, i) -> ProgramConfigWrapper.GetInstance(getActivity()).setPositiveNorth(i == R.id.btnNorth));

        rgWE = (RadioGroup) containerView.findViewById(R.id.rgEW);
        btnEast = (RadioButton) containerView.findViewById(R.id.btnEast);
        btnWest = (RadioButton) containerView.findViewById(R.id.btnWest);
        btnEast.setChecked(ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast());
        btnWest.setChecked(!ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast());
        // Same rule for east/west: true only when the east button is checked.
        rgWE.setOnCheckedChangeListener((radioGroup, i) -> ProgramConfigWrapper.GetInstance(getActivity()).setPositiveEast(i == R.id.btnEast));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
