/*
 * Supplies the layout, data binding and activity-scoped SurveyPointViewModel for the resection
 * add-point screen. getDatabind must be called before createViewModel, because createViewModel
 * writes the new view model into the binding that getDatabind stored. Called the other way round,
 * binding is still null and setPoint fails. The remaining methods are empty or return false.
 */
package com.garnovex.moudleStation.Impl;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.ProgramResectionStationAddPointBinding;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleStation.R;

@Route(path = "/Station/StationRectionAddPointService")
public class StationRectionAddPointService implements IBaseWithBindingService {

    private View rootView = null;
    private ProgramResectionStationAddPointBinding binding=null;
    private SurveyPointViewModel pointModel=null;
    @Override
    public int getRootViewID() {
        return R.layout.skin_program_resection_station_add_point;
    }

    @Override
    public View setRootView(View view) {
        rootView = view;
        return view;
    }

    @Override
    public ProgramResectionStationAddPointBinding getDatabind(View view) {
        rootView = view;
        // DataBindingUtil.bind attaches to the already inflated view and returns the generated
        // binding for its layout.
        binding = DataBindingUtil.bind(rootView);
        return binding;
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity) {
        // Scoping the provider to the activity makes repeated calls return the same
        // SurveyPointViewModel for that activity. NewInstanceFactory creates it with its
        // no-argument constructor the first time.
        pointModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        binding.setPoint(pointModel);
        return pointModel;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void initOnClick(View.OnClickListener listener) {

    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }
}
