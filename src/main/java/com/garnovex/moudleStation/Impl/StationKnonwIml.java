/*
 * Binds the known-point station screen, whose layout comes from the custombasicui library, to two
 * activity-scoped view models: StationViewModel as StationPoin and SurveyPointViewModel as point.
 * It also sends clicks to a caller's listener. Call getDatabind first, then createViewModel and
 * initOnClick: createViewModel skips binding when no binding exists, and initOnClick reads binding
 * without a check.
 */
package com.garnovex.moudleStation.Impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.CustomStationKnowDataBinding;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.viewmodel.StationViewModel;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.componentthirdfram.interfaces.IStationKnowService;

@Route(path = "/Station/StationKnowServer")
public class StationKnonwIml implements IStationKnowService {
    /**
     * Latest StationViewModel obtained, which is also the value createViewModel returns.
     */
    private StationViewModel model;
    private CustomStationKnowDataBinding binding;
    private Context context;
    /**
     * Written by both setRootView and getDatabind, so it holds whichever view was passed last.
     */
    private View rootView;


    @Override
    public ViewModel createViewModel(FragmentActivity fragmentActivity) {
        model = new ViewModelProvider(fragmentActivity, new ViewModelProvider.NewInstanceFactory()).get(StationViewModel.class);
        if (binding != null) {
            binding.setStationPoin(model);
        }

        // Taken from the same activity scope, so it is shared with any other code requesting
        // SurveyPointViewModel there.
        SurveyPointViewModel pointViewModel = new ViewModelProvider(fragmentActivity, new ViewModelProvider.NewInstanceFactory())
                .get(SurveyPointViewModel.class);
        if (binding != null) {
            binding.setPoint(pointViewModel);
        }

        return model;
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
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public int getRootViewID() {
        // The layout comes from com.peldeno.custombasicui.R, not this module's R.
        return R.layout.skin_program_activity_station_know_point;
    }


    @Override
    public View setRootView(View view) {

        this.rootView = view;
        // Returns the given view unchanged.
        return view;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {
        // binding is null before getDatabind runs, so calling this first throws
        // NullPointerException.
        binding.setOnclick(listener);
    }


    @Override
    public CustomStationKnowDataBinding getDatabind(View view) {
        this.rootView = view;
        binding = DataBindingUtil.bind(view);
        return binding;
    }

    // Pads a DMS angle string with leading zeros when the angle unit is 3
    private String completionMedian(String median) {

        // Any unit other than 3 returns the string as given; with unit 3, median must be non-null
        // because length() is called.
        if (ControlGlobalConstant.p.AngleUnit != 3)
            return median;

        // Both lengths are padded to 10 characters: "12345678" becomes "0012345678" and a
        // 9-character string gets one zero. Any other length is returned unchanged.
        if (median.length() == 8) {
            median = "00" + median;
        } else if (median.length() == 9) {
            median = "0" + median;
        }

        return median;

    }
}
