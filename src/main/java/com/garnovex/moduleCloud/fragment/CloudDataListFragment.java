/*
 * Shows task points as a table through the list base class, one row per point with name, source,
 * code, N/E/Z coordinates and acquisition time. The base class asks getCountItem for the row
 * count, recreateHead for the header and getItemArraryList(int) for each row's strings.
 * notifyDataAdapter(List) swaps the backing list and asks the base class to refresh. A row click
 * matters only when the hosting activity carries the action "CallPoint"; the activity then
 * finishes with the row's position in CloudApiManager's full list.
 */
package com.garnovex.moduleCloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.R;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CloudDataListFragment extends CustomListViewFragData {

    private List<TaskPointInfoBean.TaskPointInfo> taskPointInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flag is set before the base onCreateView builds mRootView; the title bar is hidden
        // afterwards.
        isShowAdd = false;
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);
        return mRootView;
    }

    private ArrayList<String> getHead() {
        ArrayList<String> listHead = new ArrayList<>();
        listHead.clear();

        // The header order must match the order of values in getItemArraryList(TaskPointInfo),
        // seven columns.
        listHead.add(getString(R.string.name2));
        listHead.add(getString(R.string.cloud_source));
        listHead.add(getString(R.string.Code));


        listHead.add(getString(R.string.N));
        listHead.add(getString(R.string.E));
        listHead.add(getString(R.string.Z));

        listHead.add(getString(R.string.setting_item_collect_condition_time_title));

        return listHead;
    }

    private ArrayList<String> getItemArraryList(TaskPointInfoBean.TaskPointInfo taskPointInfo) {
        ArrayList<String> parapatameterList = new ArrayList<>();

        parapatameterList.add(taskPointInfo.pointName);
        parapatameterList.add(taskPointInfo.pointSource);
        parapatameterList.add(taskPointInfo.pointCoding);

        // extension holds JSON whose north, east and high values fill the N, E and Z columns. Gson
        // reads untyped numbers as Double, and %.3f with Locale.ENGLISH gives a dot and three
        // decimals, so 12.34567 shows as 12.346.
        Map<String, Double> map = GsonUtils.fromJson(taskPointInfo.extension, HashMap.class);
        parapatameterList.add(String.format(Locale.ENGLISH, "%.3f", map.get("north")));
        parapatameterList.add(String.format(Locale.ENGLISH, "%.3f", map.get("east")));
        parapatameterList.add(String.format(Locale.ENGLISH, "%.3f", map.get("high")));
        parapatameterList.add(taskPointInfo.acquisitionTime);

        return parapatameterList;
    }

    @Override
    public int getCountItem() {
        // notifyDataAdapter can set the list to null, which counts as zero rows.
        if(taskPointInfos == null) {
            return 0;
        }

        return taskPointInfos.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        return getItemArraryList(taskPointInfos.get(position));
    }

    @Override
    protected void onItemChlick(int keyIndex) {
        //点查时，点击点位获得项目库中对应点位Id
        Intent intent = getActivity().getIntent();

        // Any other action, or none, leaves clicks without effect.
        if(intent.getAction() != null && intent.getAction().compareTo("CallPoint") == 0) {
            intent.setAction("cloud");
            // indexOf searches CloudApiManager's full list, so a row from a filtered view still
            // reports its position in the unfiltered one; a point not found there gives -1.
            intent.putExtra("position", CloudApiManager.getInstance().getTaskPointInfos().indexOf(taskPointInfos.get(keyIndex)));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    protected ArrayList<String> recreateHead() {
        return getHead();
    }

    public void notifyDataAdapter(List<TaskPointInfoBean.TaskPointInfo> taskPointInfos){
        // The list is held by reference, so later changes to it show on the next refresh.
        this.taskPointInfos = taskPointInfos;
        notifyDataAdapter();
    }
}
