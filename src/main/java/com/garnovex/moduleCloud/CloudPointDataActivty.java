/*
 * Hosts the selected cloud task's workspace as two tabbed fragments, one for point data and one
 * for files. It shows the task title, and the header image and the ll_cloud row open the
 * invite-code and member screens. Activity results are passed on to both fragments. While the
 * activity is resumed, a property callback on membersInTask keeps tv_cloud_member showing how many
 * members have joinStatus 1. The callback is added in onResume and removed in onPause, so it only
 * runs between those two calls.
 */
package com.garnovex.moduleCloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleWorkSpaceActivity;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moduleCloud.bean.TaskMemberBean;
import com.garnovex.moduleCloud.fragment.CloudDataFragment;
import com.garnovex.moduleCloud.fragment.CloudFileFragment;
import com.garnovex.moduleCloud.viewmodel.CloudPointDataViewModel;
import com.garnovex.moduleCloud.viewmodel.TaskMemberViewModel;

import java.util.ArrayList;
import java.util.List;

public class CloudPointDataActivty extends SimpleWorkSpaceActivity{
    private CloudPointDataViewModel viewModel;
    private IBaseService service;
    private ArrayList<Fragment> fragments;
    public TaskMemberViewModel taskMemberViewModel;
    private TextView tv_cloud_member;

    @Override
    public List<String> getFragmentTitles() {
        // Titles are listed in the same order as the fragments built in getFragments: point data
        // first, then files.
        List<String> ts=new ArrayList<>();
        ts.add(getString(R.string.cloud_point));
        ts.add(getString(R.string.cloud_file));
        return ts;
    }

    @Override
    public List<Fragment> getFragments() {
        // Each call builds new fragment instances and replaces the field, so onActivityResult
        // always forwards to the most recently built pair.
        fragments=new ArrayList<>();
        fragments.add(new CloudDataFragment());
        fragments.add(new CloudFileFragment());
        return fragments;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, so each fragment has to check requestCode itself
        // to ignore results meant for the other.
        for (Fragment fragment:fragments){
            fragment.onActivityResult(requestCode,resultCode,data);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = ImlProviderCreator.getCloudPointDataActivtyProvider();
        // Both view models are scoped to this activity through ViewModelProvider, so they outlive
        // configuration changes. NewInstanceFactory needs a no-argument constructor.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CloudPointDataViewModel.class);
        taskMemberViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(TaskMemberViewModel.class);
        // This assumes CloudApiManager already holds a selected task, because getValue() is
        // dereferenced directly. A null title becomes an empty title.
        if (CloudApiManager.getInstance().currentSelectTask.getValue().taskTitle!=null) {
            setTitle(CloudApiManager.getInstance().currentSelectTask.getValue().taskTitle);
        } else {
            setTitle("");
        }
        // The header image is blanked but stays clickable as the entry to InviteCodeActivity.
        getImg().setImageDrawable(null);
        getImg().refreshDrawableState();
        getImg().setOnClickListener(v->{
            Intent intent = new Intent(this, InviteCodeActivity.class);
            startActivity(intent);
        });
        LinearLayout ll_cloud = findViewById(R.id.ll_cloud);
        ll_cloud.setVisibility(View.VISIBLE);
        ll_cloud.setOnClickListener(v ->{
            Intent intent = new Intent(this, TaskMemberActivity.class);
            startActivity(intent);
        });
        tv_cloud_member = findViewById(R.id.tv_cloud_member);
        // rebuild receives the activity only after the view models, click handlers and member
        // label have been set up.
        service.rebuild(this);
    }
    /**
     * Created in an instance initializer, so the same callback object is added in onResume and
     * removed in onPause. The removal only works when it is that identical instance.
     */
    private Observable.OnPropertyChangedCallback membersInTaskCallback;

    {
        membersInTaskCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The count is rebuilt from the whole list on every change. A null list shows "0",
                // and members with joinStatus 1, 0 and 1 show "2".
                int count=0;
                if(taskMemberViewModel.membersInTask.get()!=null){
                    for(TaskMemberBean taskMemberBean:taskMemberViewModel.membersInTask.get()){
                        if(taskMemberBean.joinStatus==1){
                            count++;
                        }
                    }
                }
                tv_cloud_member.setText(String.valueOf(count));
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        taskMemberViewModel.membersInTask.removeOnPropertyChangedCallback(membersInTaskCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The member reload is started first, then the listener is attached. The label changes
        // only when membersInTask later fires a property change.
        taskMemberViewModel.getMembersByTaskId();
        taskMemberViewModel.membersInTask.addOnPropertyChangedCallback(membersInTaskCallback);
    }
}
