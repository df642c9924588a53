/*
 * Screen for collecting resection points. The survey button opens StationRectionAddPointActivity.
 * The calculate button asks the activity-scoped StationRectionViewModel to compute, with a
 * callback that opens the result route. Refresh events with ID 2 or 3 update the point count on
 * the button and recompute. In type 1, SurveyRecive events switch between a tips text and the
 * embedded StationRectionListFragment.
 */
package com.garnovex.moudleStation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.common.EventRegister;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleStation.R;
import com.garnovex.moudleStation.activity.StationRectionAddPointActivity;
import com.garnovex.moudleStation.view.StationRectionViewModel;

import de.greenrobot.event.EventBus;

public class StationRectionFragment extends Fragment {
    private StationRectionViewModel viewModel;
    private TextView tvTips;
    private View mRootView;
    protected TextView btSurvey = null;
    private View flResectionList;
    /**
     * setType must be called before onCreateView, because initData and the child list fragment
     * both read this value. onCreateView takes it back from the arguments setType keeps it in.
     */
    private int type=0;

    /**
     * Reads type, so it must run after onCreateView has restored type from the arguments.
     */
    protected void initData() {
        tvTips = (TextView) mRootView.findViewById(R.id.tvTips);
        flResectionList = mRootView.findViewById(R.id.flResectionList);
        // In type 1 the tips text replaces the list until a SurveyRecive event carries a point.
        if (type==1){
            tvTips.setVisibility(View.VISIBLE);
            flResectionList.setVisibility(View.GONE);
        }
        btSurvey = (TextView) mRootView.findViewById(R.id.tvSurvey);
        // The label shows the next point's number; with 3 points in mSurveyPointList it is
        // formatted with 4.
        btSurvey.setText(
                String.format(
                        getString(R.string.rection_survey),
                        ControlGlobalConstant.mSurveyPointList.size()+1
                )
        );
        btSurvey.setOnClickListener(v -> {
            // Adding is blocked only when mInputPointList holds exactly getMaxNumber() entries.
            // The refresh handler checks mSurveyPointList instead.
            if (ControlGlobalConstant.mInputPointList.size() == getMaxNumber()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.rectionSurveyTips), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(requireActivity(), StationRectionAddPointActivity.class);
            startActivity(intent);
        });

        mRootView.findViewById(R.id.tvCalculate).setOnClickListener(v-> {
            // A manual calculation passes false to setPointChange; the refresh event path passes
            // true before calling onCalculate.
            viewModel.setPointChange(false);
            onCalculate();
        });
    }



    public void onCalculate() {
        // The callback opens the result route with request code 123, with the activity as the
        // navigation context.
        viewModel.onCalculate(requireActivity(),() ->{
            ARouter.getInstance()
                    .build("/MoudleStation/StationRectionResultActivity")
                    .navigation(requireActivity(),123);
        });
        // In type 1 the view model's message is copied into the tips text as soon as onCalculate
        // returns.
        if (type==1){
            tvTips.setText(viewModel.message);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        // The view is inflated once and reused. The child list, the shared view model and the bus
        // registration are set up only on that first pass; a restored child list is kept.
        if (mRootView == null) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied.
            mRootView = inflater.inflate(ImlProviderCreator.getStationRectionServiceProvider().getRootViewID(), null);
            // When state is restored, the child fragment manager brings the list back itself;
            // adding it again would create a second list.
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction().add(R.id.flResectionList, new StationRectionListFragment().setType(type)).commit();
            }
            // Scoped to the activity, so this fragment shares the model with others in the same
            // activity.
            viewModel= new ViewModelProvider(requireActivity()).get(StationRectionViewModel.class);
            initData();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    //订阅方法，当接收到事件的时候，会调用该方法
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        if (event != null) {
            if (event.getID() == 2 || event.getID() == 3) {
                btSurvey.setText(String.format(
                        getString(R.string.rection_survey),
                        ControlGlobalConstant.mSurveyPointList.size() + 1));
                // Once mSurveyPointList reaches 7, the survey button is disabled; nothing in this
                // class enables it again.
                if (ControlGlobalConstant.mSurveyPointList.size() >= getMaxNumber()) {
                    btSurvey.setEnabled(false);
                }
                viewModel.setPointChange(true);
                onCalculate();
            }
        }
    }

    public StationRectionFragment setType(int type) {
        // Returns this, so the fragment can be built in one expression, as onCreateView does with
        // the list fragment. setArguments replaces any arguments already set.
        this.type = type;
        // Kept in the arguments too, so a fragment the system makes again has the same type.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
        return this;
    }

    public void onEventMainThread(SurveyData.SurveyRecive point) {
        // Only type 1 shows the tips text, so other types ignore these events.
        if (type!=1){
            return;
        }
        if(point.getPoint() == null){
            tvTips.setText(viewModel.message);
            tvTips.setVisibility(View.VISIBLE);
            flResectionList.setVisibility(View.GONE);
        }else {
            tvTips.setVisibility(View.GONE);
            flResectionList.setVisibility(View.VISIBLE);
        }
    }

    public int getMaxNumber(){
        // Shared limit for both the add check and the disable check.
        return 7;
    }
}
