/*
 * Backs the station modification screen as a routed provider: it names the layout, binds it and
 * creates a StationViewModel scoped to the activity. createViewModel also wires the station and
 * backsight autocomplete fields, so picking a stored point fills the name, code and N/E/Z fields
 * of that side. getDatabind should run before createViewModel so the binding receives the model.
 * init must run first so the point lookups have a context.
 */
package com.garnovex.moudleSurvey.impl;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.databinding.ModifyStationDataBinding;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.viewmodel.StationViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSurvey.R;

@Route(path = "/Survey/StationModifyActivityServer")
public class StationModifyActivityServer implements IBaseWithBindingService {

    private StationViewModel model;
    private ModifyStationDataBinding binding;
    /**
     * Set only by init and used by every PointManager lookup in the selection callbacks.
     */
    private Context context;

    @Override
    public Object getDatabind(View view) {
        binding = DataBindingUtil.bind(view);
        return binding;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_modify_station_layout;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {

    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity) {
        // Using the activity as owner, repeated calls within that activity return the same
        // StationViewModel. It is attached to the binding only if getDatabind already ran.
        model = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(StationViewModel.class);
        if (binding != null) {
            binding.setStaionPoint(model);
        }

        // The views are looked up on the activity, so the bound layout must already be part of the
        // activity's content.
        CustomSkinAutoCompleteEditext edContain1 = activity.findViewById(R.id.edContain1);
        CustomSkinAutoCompleteEditext edContain2 = activity.findViewById(R.id.edContain2);

        CodeSelectView codeStation = activity.findViewById(R.id.codeSelectView);
        CodeSelectView codeBacksign = activity.findViewById(R.id.codeSelectViewB);

        edContain1.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues item) {
                // The name is set at once, while the code and coordinates follow 50 ms later on
                // the field's message queue. X fills N, Y fills E and Z fills height, each
                // formatted by showDistanceText. refreshCode gets both sides' current codes, so
                // every pick updates the pair.
                model.stationName.set(PointManager.getInstance(context).getPointName(item));
                edContain1.postDelayed(()->{
                    codeStation.setCode(PointManager.getInstance(context).getPointCode(item));
                    model.stationN.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(context).getX(item)));
                    model.stationE.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(context).getY(item)));
                    model.stationZ.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(context).getZ(item)));
                    model.refreshCode(codeStation.getCode(),codeBacksign.getCode());
                },50);
            }

            @Override
            public void onDefaultSelect(ContentValues item) {

            }
        });

        edContain2.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues item) {
                // Mirrors the station field for the backsight point; refreshCode still receives
                // both codes, with the station code first.
                model.backName.set(PointManager.getInstance(context).getPointName(item));
                edContain2.postDelayed(()->{
                    codeBacksign.setCode(PointManager.getInstance(context).getPointCode(item));
                    model.backN.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(context).getX(item)));
                    model.backE.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(context).getY(item)));
                    model.backZ.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(context).getZ(item)));
                    model.refreshCode(codeStation.getCode(),codeBacksign.getCode());
                },50);
            }

            @Override
            public void onDefaultSelect(ContentValues item) {

            }
        });

        return model;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }
}
