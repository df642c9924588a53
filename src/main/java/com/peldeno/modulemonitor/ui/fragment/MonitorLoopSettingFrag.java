/*
 * Edits the repeat schedule of the current monitoring project: the current loop number, how many
 * loops to run, the interval between them and the start time. showLoop loads the project's
 * LoopBean into the bound views on each resume and on each project-loaded event. The plus and
 * minus buttons and the date dialog only change the views. btnSet writes all four values back to
 * the bean and saves it through MonitorLoopManager.
 */
package com.peldeno.modulemonitor.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.LoopBean;
import com.peldeno.modulemonitor.bean.ProjectBean;
import com.peldeno.modulemonitor.databinding.MonitorLoopSettingDataBinding;
import com.peldeno.modulemonitor.manager.MonitorLoopManager;
import com.peldeno.modulemonitor.manager.MonitorProjectManager;
import com.peldeno.modulemonitor.ui.view.dialog.DateTimeSelectDialog;
import com.peldeno.utils.DialogFactory;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

public class MonitorLoopSettingFrag extends Fragment implements View.OnClickListener {

    private View mRootView;
    private MonitorLoopSettingDataBinding dataBinding;

    /**
     * Loop of the current project, loaded by showLoop; null until a project is current, and the
     * start-time and Set buttons check for that.
     */
    private LoopBean currentLoop;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAddTime) {
            String timeStr = dataBinding.etLoopTimes.getText().toString();
            // An empty count is taken as 0, so plus gives 1. Counts stop at 99, so 99 plus one
            // shows a toast and leaves the field unchanged.
            timeStr = TextUtils.isEmpty(timeStr)? "0" : timeStr;
            int time = Integer.parseInt(timeStr) + 1;
            if (time > 99) {
                ToastUtils.showShort(getString(R.string.monitorMost99Loop));
                return;
            }
            dataBinding.etLoopTimes.setText(String.valueOf(time));
        } else if (id == R.id.btnSubTime) {
            String timeStr = dataBinding.etLoopTimes.getText().toString();
            // An empty count is taken as 2, so minus gives 1. Counts stop at 1, so 1 minus one
            // shows a toast instead of 0.
            timeStr = TextUtils.isEmpty(timeStr)? "2" : timeStr;
            int time = Integer.parseInt(timeStr) - 1;
            if (time < 1) {
                ToastUtils.showShort(getString(R.string.monitorLeast1Loop));
                return;
            }
            dataBinding.etLoopTimes.setText(String.valueOf(time));
        } else if (id == R.id.btnStartTime) {
            if (currentLoop == null) {
                return;
            }
            // The dialog opens at the stored start time, not the one shown on the button. The
            // picked date only replaces the button text, and it reaches the bean when Set is
            // pressed.
            DateTimeSelectDialog dateTimeSelectDialog = new DateTimeSelectDialog(getActivity(), StringUtil.stampToDate(currentLoop.getLoopStartTime()));
            dateTimeSelectDialog.setOnDateCallback(date -> dataBinding.btnStartTime.setText(date));
            Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.dialog_date_time_select, dateTimeSelectDialog, Gravity.CENTER);
            dialog.setCancelable(false);
            dialog.show();
        } else if (id == R.id.btnSet) {
            String timeStr = dataBinding.etLoopTimes.getText().toString();
            String intervalStr = dataBinding.etInterval.getText().toString();
            if (TextUtils.isEmpty(timeStr) || TextUtils.isEmpty(intervalStr)) {
                ToastUtils.showShort(getString(R.string.pleaseCompleteParams));
                return;
            }

            if (currentLoop == null) {
                return;
            }
            // All four values are read back from the views, including the displayed loop number.
            // The start-time text is converted to a stamp before the manager saves the bean.
            currentLoop.setLoopIndex(Integer.parseInt(dataBinding.tvCurrentLoop.getText().toString()));
            currentLoop.setLoopCount(Integer.parseInt(dataBinding.etLoopTimes.getText().toString()));
            currentLoop.setLoopInterval(Integer.parseInt(dataBinding.etInterval.getText().toString()));
            currentLoop.setLoopStartTime(StringUtil.dateToStamp(dataBinding.btnStartTime.getText().toString()));
            MonitorLoopManager.getInstance(getActivity()).updateLoop(currentLoop);
            ToastUtils.showShort(getString(R.string.loopSetSuccess));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, then bound so that the layout's click
        // handlers route to onClick.
        mRootView = inflater.inflate(R.layout.frag_loop_setting, container, false);
        dataBinding = DataBindingUtil.bind(mRootView);
        dataBinding.setOnclick(this);
        // Registered here and unregistered in onDestroyView, matching the lifetime of the view.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On the first opening the pages resume before the project has loaded; the page fills when
     * the main settings page posts that it has loaded.
     */
    public void onEventMainThread(MonitorMainSettingFrag.MonitorProgramEvent event) {
        showLoop();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoop();
    }

    private void showLoop() {
        ProjectBean projectBean = MonitorProjectManager.getInstance(getActivity()).getCurrentProjectBean();
        if (projectBean == null) {
            return;
        }
        // Each call reloads the bean from the manager, so edits in the views that were not saved
        // are overwritten on every resume.
        currentLoop = MonitorLoopManager.getInstance(getActivity()).getLoopBeanByID(projectBean.getLoopID());

        dataBinding.tvCurrentLoop.setText(String.valueOf(currentLoop.getLoopIndex()));
        dataBinding.etLoopTimes.setText(String.valueOf(currentLoop.getLoopCount()));
        dataBinding.etInterval.setText(String.valueOf(currentLoop.getLoopInterval()));
        dataBinding.btnStartTime.setText(StringUtil.stampToDate(currentLoop.getLoopStartTime()));
    }
}
