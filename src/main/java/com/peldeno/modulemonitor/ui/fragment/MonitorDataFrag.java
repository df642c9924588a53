/*
 * Shows stored monitoring results as a table. recreateHead supplies fifteen column titles, and
 * getItemArraryList turns one MonitorDataBean into fifteen matching cells in the same order. Rows
 * are held in dataBeans and loaded by getData for a project name and loop number. onCreate loads
 * project "default", loop 1. Two observers on the activity-shared MonitorDataViewModel reload the
 * rows and refresh the adapter when the project name or loop changes; they are added in
 * onCreateView and removed in onDestroyView.
 */
package com.peldeno.modulemonitor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.MonitorDataBean;
import com.peldeno.modulemonitor.manager.LearnPointGroupManager;
import com.peldeno.modulemonitor.manager.MonitorDataManager;
import com.peldeno.modulemonitor.viewmodel.MonitorDataViewModel;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.utils.ControlGlobalConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 监测数据窗口
 */
public class MonitorDataFrag extends CustomListViewFragData {
    private MonitorDataViewModel monitorDataViewModel;
    /**
     * Replaced as a whole on each getData call and null until onCreate runs, which getCountItem
     * relies on.
     */
    private List<MonitorDataBean> dataBeans;

    /**
     * A project with no recorded loop times gets an empty list without querying rows; otherwise
     * rows for that project and loop are fetched. Callers must call notifyDataAdapter afterwards.
     */
    private void getData(String projectName, int loopTime) {
        if (MonitorDataManager.getInstance(getActivity()).getLoopTimes(projectName).size() == 0) {
            dataBeans = new ArrayList<>();
        } else {
            dataBeans = MonitorDataManager.getInstance(getActivity()).getDataListByProjectName(projectName, loopTime);
        }
    }

    @Override
    protected int getCountItem() {
        return dataBeans.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        ArrayList<String> list = new ArrayList<>();

        // The cell order must stay in step with recreateHead, one cell per title.
        MonitorDataBean bean = dataBeans.get(position);


        list.add(bean.getTargetName());
        list.add(String.valueOf(bean.getLoopTime()));
        list.add(String.valueOf(bean.getMeasBack()));
        // The side flag becomes a localized left or right label.
        list.add(getString(bean.isLeft() ? R.string.left1 : R.string.right1));
        list.add(ControlGlobalConstant.showDistanceText(bean.getN()));
        list.add(ControlGlobalConstant.showDistanceText(bean.getE()));
        list.add(ControlGlobalConstant.showDistanceText(bean.getZ()));

        list.add(ControlGlobalConstant.showDistanceText(bean.getDiffN()));
        list.add(ControlGlobalConstant.showDistanceText(bean.getDiffE()));
        list.add(ControlGlobalConstant.showDistanceText(bean.getDiffZ()));

        list.add(ControlGlobalConstant.showAngleText(bean.getHa()));
        // Distances and the horizontal angle use the shared display formatters; the vertical angle
        // goes through SkinVerticalAngleDisplay.
        list.add(ControlGlobalConstant.SkinVerticalAngleDisplay(bean.getVa()));
        list.add(ControlGlobalConstant.showDistanceText(bean.getSd()));
        list.add(getString(bean.isLimit() ? R.string.global_yes : R.string.global_no));
        list.add(bean.getCreateTime());

        return list;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> list = new ArrayList<>();

        list.add(getString(R.string.target));
        list.add(getString(R.string.loopNum));
        list.add(getString(R.string.measBackNum));
        list.add(getString(R.string.measSide));
        list.add(getString(R.string.N));
        list.add(getString(R.string.E));
        list.add(getString(R.string.Z));
        // The three difference columns use a triangle sign plus the axis letter instead of string
        // resources.
        list.add("\u25B3N");
        list.add("\u25B3E");
        list.add("\u25B3Z");
        list.add(getString(R.string.horizontalAngle));
        list.add(getString(R.string.verticalAngle));
        list.add(getString(R.string.SDText));
        list.add(getString(R.string.overLimit));
        list.add(getString(R.string.setting_item_collect_condition_time_title));

        return list;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The add, sequence and multi-select options are turned off before the base onCreate runs.
        setShowAdd(false);
        setShowSeq(false);
        setSelectMore(false);
        super.onCreate(savedInstanceState);

        // Shows loop 1 of project "default" until the view model reports a selection.
        getData("default", 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so the project and loop selections are shared with other
        // fragments of the same activity.
        monitorDataViewModel = new ViewModelProvider(this.requireActivity()).get(MonitorDataViewModel.class);

        // The base class builds mRootView; its return value is not used, and mRootView is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);

        // Added for each created view and removed in onDestroyView, so a recreated view does not
        // leave a second pair of observers.
        monitorDataViewModel.projectName.addOnPropertyChangedCallback(projectNameCallback);
        monitorDataViewModel.loopTime.addOnPropertyChangedCallback(loopTimeCallback);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        monitorDataViewModel.projectName.removeOnPropertyChangedCallback(projectNameCallback);
        monitorDataViewModel.loopTime.removeOnPropertyChangedCallback(loopTimeCallback);
        super.onDestroyView();
    }


    /**
     * A project change loads that project's temp points and resets the table to loop 1.
     */
    private final Observable.OnPropertyChangedCallback projectNameCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            LearnPointGroupManager.getInstance().setTempPointsByProjectName(monitorDataViewModel.projectName.get());
            getData(monitorDataViewModel.projectName.get(), 1);
            notifyDataAdapter();
        }
    };

    private final Observable.OnPropertyChangedCallback loopTimeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // loopTime is held as a string, so "2" loads loop 2 and a non-numeric value throws
            // NumberFormatException.
            getData(monitorDataViewModel.projectName.get(), Integer.parseInt(monitorDataViewModel.loopTime.get()));
            notifyDataAdapter();
        }
    };
}
