/*
 * Menu of calibration screens in which each row launches one activity. Three rows open the same
 * activity and tell it which task to run through an integer ENTRY extra. The calibration row is
 * wired and made visible only when the config reports a robot and the layout contains that row.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISettingService;
import com.garnovex.moudleSetting.activity.BulbActivity;
import com.garnovex.moudleSetting.activity.CorrectATRCalibrationAct;
import com.garnovex.moudleSetting.activity.CorrectGroupActivity;
import com.garnovex.moudleSetting.activity.CorrectPlusActivity;
import com.garnovex.moudleSetting.activity.CorrectResultsActivity;
import com.garnovex.moudleSetting.activity.CorrectViewActivity;

public class CorrectFragment extends Fragment implements View.OnClickListener {
    private ISettingService settingService;
    /**
     * Root of the inflated menu, kept so rows can be looked up after inflation.
     */
    View mRootview = null;

    @Override
    public void onClick(View v) {
        // Starts as an empty Intent; each branch either replaces it or sets its target class, and
        // the result is launched after the chain.
        Intent intent = new Intent();
        if (v.getId() == R.id.llVerticalSetting) {
            intent = new Intent(getActivity(), CorrectViewActivity.class);
            // CorrectViewActivity is reached from three rows and tells them apart only by ENTRY: 1
            // for view index, 2 for horizon index, 3 for vertical setting.
            intent.putExtra("ENTRY", 3);
        } else if (v.getId() == R.id.llBulbSetting) {
            intent = new Intent(getActivity(), BulbActivity.class);
            // The bulb screen gets FLAG_ACTIVITY_NEW_TASK and ENTRY 2; this 2 is read by
            // BulbActivity, not CorrectViewActivity, so it does not clash with the horizon index
            // value.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ENTRY", 2);
        } else if (v.getId() == R.id.llViewIndex) {
            intent = new Intent(getActivity(), CorrectViewActivity.class);
            intent.putExtra("ENTRY", 1);
        } else if (v.getId() == R.id.llCalibration) {
            intent = new Intent(getActivity(), CorrectATRCalibrationAct.class);
        } else if (v.getId() == R.id.llGroupSetting) {
            intent = new Intent(getActivity(), CorrectGroupActivity.class);
        } else if (v.getId() == R.id.llHorizonIndex) {
            intent = new Intent(getActivity(), CorrectViewActivity.class);
            intent.putExtra("ENTRY", 2);
        } else if (v.getId() == R.id.llPlusSetting) {
            // These two branches keep the initial Intent and only set its class, using
            // requireActivity, which throws if the fragment is not attached.
            intent.setClass(requireActivity(), CorrectPlusActivity.class);
        } else if (v.getId() == R.id.llResult){
            intent.setClass(requireActivity(), CorrectResultsActivity.class);
        }
        startActivity(intent);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        settingService = ImlProviderCreator.getSettingControlProvider();
        mRootview = inflater.inflate(settingService.getCorrectSettingViewID(), null);
        mRootview.findViewById(R.id.llVerticalSetting).setOnClickListener(this);
        mRootview.findViewById(R.id.llBulbSetting).setOnClickListener(this);
        mRootview.findViewById(R.id.llViewIndex).setOnClickListener(this);
        // The null check lets the provider's layout leave out the calibration row; the other rows'
        // lookups are used without a check, so each layout must contain them.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRobot() && mRootview.findViewById(R.id.llCalibration) != null) {
            mRootview.findViewById(R.id.llCalibration).setOnClickListener(this);
            mRootview.findViewById(R.id.llCalibration).setVisibility(View.VISIBLE);
        }
        mRootview.findViewById(R.id.llGroupSetting).setOnClickListener(this);
        mRootview.findViewById(R.id.llHorizonIndex).setOnClickListener(this);
        mRootview.findViewById(R.id.llPlusSetting).setOnClickListener(this);
        mRootview.findViewById(R.id.llResult).setOnClickListener(this);
        return mRootview;
    }
}
