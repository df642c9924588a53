/*
 * Holds the observable fields that a data-bound settings screen shows for the current project and
 * its monitoring loop. The constructor gives every field a blank or default value. refreshUI fills
 * them all from a ProjectBean, fetching its LoopBean through the MonitorLoopManager singleton.
 * refreshLoop and refreshLoopUI update only the loop fields from a LoopBean, and only refreshLoop
 * also rebuilds loopMessage. Counts and intervals are kept as strings so bound text views can show
 * them directly.
 */
package com.peldeno.modulemonitor.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.peldeno.modulemonitor.bean.LoopBean;
import com.peldeno.modulemonitor.bean.ProjectBean;
import com.peldeno.modulemonitor.manager.MonitorLoopManager;
import com.garnovex.util.StringUtil;

public class MainSettingViewModel extends ViewModel {

    public ObservableField<String> projectName = new ObservableField<>();
    public ObservableField<String> stationName = new ObservableField<>();
    public ObservableField<ProjectBean> currentProject = new ObservableField<>();
    public ObservableField<Integer> observeMethod = new ObservableField<>();
    public ObservableField<String> measBackCount = new ObservableField<>();
    public ObservableField<String> reMeasCount = new ObservableField<>();
    public ObservableField<String> reLimitCount = new ObservableField<>();
    public ObservableField<String> loopMessage = new ObservableField<>();
    public ObservableField<Integer> loopIndex = new ObservableField<>();
    public ObservableField<String> loopCount = new ObservableField<>();
    public ObservableField<String> loopInterval = new ObservableField<>();
    public ObservableField<Long> startTime = new ObservableField<>();
    public ObservableField<String> timeStr = new ObservableField<>();
    public ObservableField<String> limitID = new ObservableField<>();



    /**
     * Seeds every field so bindings never read null; the loop starts at index 1, count "1",
     * interval "60" and start time 0.
     */
    public MainSettingViewModel(){
        projectName.set("");
        stationName.set("");
        observeMethod.set(0);
        measBackCount.set("");
        reMeasCount.set("");
        reLimitCount.set("");
        loopMessage.set("");
        loopIndex.set(1);
        loopCount.set("1");
        loopInterval.set("60");
        startTime.set(0L);
        timeStr.set("");
        limitID.set("");
    }

    /**
     * The format receives, in order, loop index, loop count, loop interval and the formatted start
     * time. String.valueOf turns a null format into the literal text "null" rather than throwing.
     */
    public void refreshLoop(LoopBean bean,String loopMessageformat){
        loopIndex.set(bean.getLoopIndex());
        loopCount.set(String.valueOf(bean.getLoopCount()));
        loopInterval.set(String.valueOf(bean.getLoopInterval()));
        startTime.set(bean.getLoopStartTime());
        // timeStr is derived from startTime, so startTime must be set on the line before this one.
        timeStr.set(StringUtil.stampToDate(startTime.get()));
        String loopMessage = String.format(String.valueOf(loopMessageformat),bean.getLoopIndex(),bean.getLoopCount(),bean.getLoopInterval(),timeStr.get());
        this.loopMessage.set(loopMessage);
    }

    /**
     * Same field updates as refreshLoop, but leaves loopMessage as it was, so no format string is
     * needed.
     */
    public void refreshLoopUI(LoopBean bean){
        loopIndex.set(bean.getLoopIndex());
        loopCount.set(String.valueOf(bean.getLoopCount()));
        loopInterval.set(String.valueOf(bean.getLoopInterval()));
        startTime.set(bean.getLoopStartTime());
        timeStr.set(StringUtil.stampToDate(startTime.get()));
    }

    //region 根据当前选中的项目Bean更新UI
    public void refreshUI(ProjectBean projectBean, String loopMessageformat){
        // A null project returns at once and leaves every field unchanged.
        if(projectBean==null){
            return;
        }
        currentProject.set(projectBean);
        projectName.set(projectBean.getProjectName());
        stationName.set(projectBean.getStationBean().getStationName());
        limitID.set(projectBean.getLimitID());
        // The loop is looked up by the project's loop ID, and its result is used with no null
        // check, so that ID has to resolve to a LoopBean.
        LoopBean loopBean = MonitorLoopManager.getInstance(null).getLoopBeanByID(projectBean.getLoopID());
        observeMethod.set(loopBean.getObserveMethod());
        measBackCount.set(String.valueOf(loopBean.getLoopMeasBack()));
        reMeasCount.set(String.valueOf(loopBean.getReMeasureFailCountLimit()));
        reLimitCount.set(String.valueOf(loopBean.getReLimitFailCountLimit()));
        loopIndex.set(loopBean.getLoopIndex());
        loopCount.set(String.valueOf(loopBean.getLoopCount()));
        loopInterval.set(String.valueOf(loopBean.getLoopInterval()));
        startTime.set(loopBean.getLoopStartTime());
        timeStr.set(StringUtil.stampToDate(startTime.get()));
        // Uses the same argument order as refreshLoop: index, count, interval, then start time
        // text.
        String loopMessage = String.format(String.valueOf(loopMessageformat),loopBean.getLoopIndex(),loopBean.getLoopCount(),loopBean.getLoopInterval(),timeStr.get());
        this.loopMessage.set(loopMessage);
    }
    //endregion
}
