/*
 * Shows the task points of the currently selected cloud task in a child list fragment, with a
 * search box that filters them and a total count. The CloudPointDataViewModel is shared at
 * activity scope. onResume asks it to load points for the selected task and listens to
 * taskPointData, and onPause stops listening. Each update pushes the full list to the child
 * fragment, the count label and CloudApiManager, while typing only replaces what the child shows
 * and leaves taskPointData untouched.
 */
package com.garnovex.moduleCloud.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.ui.widget.SkinCustomEditext;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.viewmodel.CloudPointDataViewModel;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class CloudDataFragment extends Fragment {

    private View mRootView;
    private TextView tv_count;
    private CloudDataListFragment cloudDataListFragment;
    private CloudPointDataViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_cloud_data_fragment, container, false);

        // The model is scoped to the activity, so other fragments of the same activity get this
        // same instance and its loaded points.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(CloudPointDataViewModel.class);
        cloudDataListFragment = (CloudDataListFragment) getChildFragmentManager().findFragmentById(R.id.flCloudDataList);
        // Reuses a child that the child fragment manager has already restored, so a recreated view
        // does not add a second list.
        if (cloudDataListFragment == null) {
            cloudDataListFragment = new CloudDataListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.flCloudDataList, cloudDataListFragment).commit();
        }
        initView();
        return mRootView;
    }

    private void initView() {
        tv_count = mRootView.findViewById(R.id.tvTotalCount);

        SkinCustomEditext etSearch = mRootView.findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ArrayList<TaskPointInfoBean.TaskPointInfo> tempData;

                String input = s.toString();

                // With no points loaded yet, the search does nothing, and the count and list keep
                // their current contents.
                if (viewModel.taskPointData.get() == null) {
                    return;
                }

                // An empty query restores the whole list.
                if(input.isEmpty()){
                    tempData = viewModel.taskPointData.get();
                } else {

                    // case-insensitive "contains" match on the typed text
                    String regex = "(?i).*"+Pattern.quote(input)+".*";

                    tempData = new ArrayList<>();
                    ArrayList<TaskPointInfoBean.TaskPointInfo> list = viewModel.taskPointData.get();
                    for(TaskPointInfoBean.TaskPointInfo item : list){
                        // matches() needs the whole field to match, so the .* on both sides turn
                        // it into a substring test. Pattern.quote keeps characters such as a dot
                        // literal, so typing "a.b" matches only that text. A point is kept if any
                        // of the four fields contains the query.
                        if(item.pointName.matches(regex) ||
                        item.pointSource.matches(regex) ||
                        item.pointType.matches(regex) ||
                        item.pointCoding.matches(regex) ) {
                            tempData.add(item);
                        }
                    }
                }

                // The count shows the filtered size; for example, 3 matches out of 40 points shows
                // 3.
                tv_count.setText(String.format(getString(R.string.cloud_point_count), tempData.size()));

                // The child gets the filtered list as its new data source.
                cloudDataListFragment.notifyDataAdapter(tempData);

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the callback is added once per resume and
        // receives no updates while paused.
        viewModel.taskPointData.removeOnPropertyChangedCallback(taskPointDataCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load is started before the callback is registered.
        viewModel.getTaskCloudPoint(CloudApiManager.getInstance().currentSelectTask.getValue());

        viewModel.taskPointData.addOnPropertyChangedCallback(taskPointDataCallBack);
    }

    private Observable.OnPropertyChangedCallback taskPointDataCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ArrayList<TaskPointInfoBean.TaskPointInfo> taskPointInfos = viewModel.taskPointData.get();
            if(taskPointInfos != null){
                if(cloudDataListFragment != null) {
                    cloudDataListFragment.notifyDataAdapter(taskPointInfos);
                }
                if(tv_count != null){
                    tv_count.setText(String.format(getString(R.string.cloud_point_count), taskPointInfos.size()));
                }
                // CloudApiManager keeps the unfiltered list, which CloudDataListFragment uses to
                // turn a clicked row into a position.
                CloudApiManager.getInstance().setTaskPointInfos(taskPointInfos);
            }
        }
    };
}
