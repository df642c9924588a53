/*
 * Drives the continuous-collection screen: its buttons start, pause, resume or stop a run through
 * the shared MonitorAutoCollectManager singleton. The manager reports back through a
 * NotificationCallback built in onCreate, which appends messages to the list and switches buttons
 * and progress views. That callback is registered in onCreate but touches view fields that
 * findViews sets only during onCreateView. onResume starts angle polling and fills the loop
 * labels, and onPause stops it. An event-bus event with code 1 clears the message list and fills
 * the labels again.
 */
package com.peldeno.modulemonitor.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.CollectMsgBean;
import com.peldeno.modulemonitor.bean.LoopBean;
import com.peldeno.modulemonitor.bean.ProjectBean;
import com.peldeno.modulemonitor.manager.LearnPointGroupManager;
import com.peldeno.modulemonitor.manager.MonitorAutoCollectManager;
import com.peldeno.modulemonitor.manager.MonitorLoopManager;
import com.peldeno.modulemonitor.manager.MonitorProjectManager;
import com.peldeno.modulemonitor.util.CollectMsgAdapter;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 自动（连续）采集界面
 */
public class MonitorAutoCollectFrag extends Fragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView; every view lookup in findViews goes through it.
     */
    private View mRootView;
    /**
     * Created in findViews, so it stays null until the view exists; onEventMainThread checks for
     * that.
     */
    private CollectMsgAdapter collectMsgAdapter;

    /**
     * llStop is shown while a run is active and hidden when it ends; llSurveying shows while a
     * measurement is in progress; llTimepiece shows while a countdown is positive.
     */
    private LinearLayout llStop, llSurveying, llTimepiece;
    private TextView btnStartMonitor, btnStopMonitor, btnPauseMonitor, btnContinueMonitor;
    private TextView tvLoading, tvMeasBack, tvTimePiece;
    private TextView tvLoop, tvLoopTimes;
    private ImageView ivUseLimit;

    /**
     * Mirrors the limit toggle; read from ProgramConfigWrapper in showLoop and written back on
     * each tap of ivUseLimit.
     */
    private boolean useLimit;
    /**
     * Kept in a field so onDestroy can hand the manager this exact instance to remove.
     */
    private MonitorAutoCollectManager.NotificationCallback collectCallback;

    /**
     * Sets up a vertical message list bound to a new adapter and routes five click targets to
     * onClick. It must run after mRootView is inflated.
     */
    private void findViews() {
        RecyclerView recyclerView = mRootView.findViewById(R.id.rvCollectMsg);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        collectMsgAdapter = new CollectMsgAdapter();
        collectMsgAdapter.bindToRecyclerView(recyclerView);
        llStop = mRootView.findViewById(R.id.llStop);
        btnStartMonitor = mRootView.findViewById(R.id.btnStartMonitor);
        btnStopMonitor = mRootView.findViewById(R.id.btnStopMonitor);
        btnPauseMonitor = mRootView.findViewById(R.id.btnPauseMonitor);
        btnContinueMonitor = mRootView.findViewById(R.id.btnContinueMonitor);
        llSurveying = mRootView.findViewById(R.id.llSurveying);
        tvLoading = mRootView.findViewById(R.id.tvLoading);

        tvLoop = mRootView.findViewById(R.id.tvLoop);
        tvMeasBack = mRootView.findViewById(R.id.tvMeasBack);
        tvLoopTimes = mRootView.findViewById(R.id.tvLoopTimes);

        llTimepiece = mRootView.findViewById(R.id.llTimepiece);
        tvTimePiece = mRootView.findViewById(R.id.tvTimepiece);

        ivUseLimit = mRootView.findViewById(R.id.ivUseLimit);
        btnStartMonitor.setOnClickListener(this);
        btnStopMonitor.setOnClickListener(this);
        btnPauseMonitor.setOnClickListener(this);
        btnContinueMonitor.setOnClickListener(this);
        ivUseLimit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnStartMonitor) {//开始监测
            // Starting needs at least one learned point in the "default" group; otherwise a toast
            // is shown and nothing else happens.
            if (LearnPointGroupManager
                    .getInstance().getLearnPointsByName("default").size() < 1) {
                ToastUtils.showShort(R.string.monitor_learn_point_first);

                return;
            }

            // A null angle result from the manager blocks the start.
            if (MonitorAutoCollectManager.getInstance(getActivity()).getAngles() == null) {
                ToastUtils.showShort(getString(R.string.canNotStartMonitor));
                return;
            }
            // A true result from checkNotLevel ends in the not-level toast, so a run starts only
            // when it returns false.
            if (!MonitorAutoCollectManager.getInstance(getActivity()).checkNotLevel()) {
                // Unless SurveyMode is already 3, the instrument view model is switched to survey
                // type s before the run.
                if (ControlGlobalConstant.p.SurveyMode != 3) {
                    ControlGlobalConstant.instViewModel.setCurrentSurveyMode(InstViewModel.surveyType.s);
                }
                // Messages from an earlier run are dropped, and the list is seeded with a start
                // message of type 2.
                collectMsgAdapter.setNewData(new ArrayList<CollectMsgBean>());
                collectMsgAdapter.addData(new CollectMsgBean(getString(R.string.monitorAutoStart), 2));

                // Switches to the running layout: start is hidden, the stop group shows, and pause
                // is offered instead of continue.
                btnStartMonitor.setVisibility(View.GONE);//按钮逻辑
                llStop.setVisibility(View.VISIBLE);
                btnPauseMonitor.setVisibility(View.VISIBLE);
                btnContinueMonitor.setVisibility(View.GONE);


                Log.d("tagTestMonitor", "开始采集");
                // The run takes the manager's current project bean, which may be whatever project
                // is loaded at that moment.
                MonitorAutoCollectManager.getInstance(getActivity()).startMonitor(
                        MonitorProjectManager.getInstance(getActivity()).getCurrentProjectBean());
            } else {
                ToastUtils.showShort(getString(R.string.compensatorNotLevel));
            }


        } else if (id == R.id.btnStopMonitor) {//停止监测
            // Stopping needs confirmation. The dialog is made non-editable so it only confirms,
            // and stopWholeMonitor runs only from its completion listener.
            SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.sure),
                    getString(R.string.monitorStopAuto), new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String value) {
                    MonitorAutoCollectManager.getInstance(getActivity()).stopWholeMonitor();
                }
            });
            dialog.setEdiable(false);
            dialog.show();
        } else if (id == R.id.btnPauseMonitor) {
            // Pause and continue only call the manager; the pause and continue buttons are swapped
            // only by the callback's stopMonitor(true) and continueMonitor.
            MonitorAutoCollectManager.getInstance(getActivity()).pauseMonitor(false, false);
        } else if (id == R.id.btnContinueMonitor) {
            MonitorAutoCollectManager.getInstance(getActivity()).continueMonitor();
        } else if (id == R.id.ivUseLimit) {
            // Flips the toggle, shows the new state on the icon and stores it, so showLoop reads
            // it back on the next resume.
            useLimit = !useLimit;
            ivUseLimit.setSelected(useLimit);
            ProgramConfigWrapper.GetInstance(getActivity()).setMonitorUseLimit(useLimit);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for onEventMainThread; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        collectCallback = new MonitorAutoCollectManager.NotificationCallback() {

            @Override
            public void addMonitorMsg(String msg, int type) {
                // Each manager message becomes one list row, with its type passed to the bean.
                collectMsgAdapter.addData(new CollectMsgBean(msg, type));
            }

            @Override
            public void refreshLoopStr(String loopStr, String loopTimeStr) {
                tvLoop.setText(loopStr);
                tvLoopTimes.setText(loopTimeStr);
            }

            @Override
            public void refreshMeasBackStr(String measBackStr) {
                tvMeasBack.setText(measBackStr);
            }

            @Override
            public void invisibleButtons() {
                // Start becomes INVISIBLE, not GONE, so it keeps its layout space while the stop
                // group disappears.
                llStop.setVisibility(View.GONE);
                btnStartMonitor.setVisibility(View.INVISIBLE);
            }

            @Override
            public void stopMonitor(boolean isPause) {
                // Both pause and full stop hide progress and countdown. A pause offers continue. A
                // full stop also turns observing off in SurveyDataRefreshManager and brings start
                // back.
                llSurveying.setVisibility(View.INVISIBLE);
                llTimepiece.setVisibility(View.GONE);
                if (isPause) {
                    btnPauseMonitor.setVisibility(View.GONE);
                    btnContinueMonitor.setVisibility(View.VISIBLE);
                } else {
                    SurveyDataRefreshManager.getInstance(getActivity()).setObserve(false);
                    btnStartMonitor.setVisibility(View.VISIBLE);
                    llStop.setVisibility(View.GONE);
                }
            }

            @Override
            public void measReturn(double[] doubles) {
                // The returned values are ignored; a measurement result only hides the progress
                // view.
                llSurveying.setVisibility(View.INVISIBLE);
            }

            @Override
            public void refreshLoadingMsg(boolean isMeasing, String msg) {
                if (isMeasing) {
                    llSurveying.setVisibility(View.VISIBLE);
                    tvLoading.setText(msg);
                } else {
                    llSurveying.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void continueMonitor() {
                btnPauseMonitor.setVisibility(View.VISIBLE);
                btnContinueMonitor.setVisibility(View.GONE);
            }

            @Override
            public void timepieceRemain(int timeRemain) {
                // For example, 5 shows "5s" in the countdown, while 0 or any negative value hides
                // it.
                if (timeRemain <= 0) {
                    llTimepiece.setVisibility(View.GONE);
                } else {
                    llTimepiece.setVisibility(View.VISIBLE);
                    tvTimePiece.setText(timeRemain + "s");
                }
            }
        };
        // Hooks this screen into the manager's notifications before any view exists.
        MonitorAutoCollectManager.getInstance(getActivity()).setCallback(collectCallback);

    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout_* attributes are not applied
        // against the container; the lint suppression covers that.
        mRootView = inflater.inflate(R.layout.frag_auto_collect, null);
        findViews();

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A newer screen may have set its own callback already; only this one is removed.
        MonitorAutoCollectManager.getInstance(getActivity()).removeCallback(collectCallback);
    }

    /**
     * EventBus delivers this on the main thread. Only event code 1 acts, clearing messages and
     * reloading the loop labels, and only once the view has been created.
     */
    public void onEventMainThread(MonitorMainSettingFrag.MonitorProgramEvent event) {
        if (event != null) {
            if (event.getEvent() == 1) {
                if (collectMsgAdapter != null) {
                    collectMsgAdapter.setNewData(new ArrayList<CollectMsgBean>());
                    showLoop();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The data receiver is detached before refreshing stops, so no reading is delivered to
        // this screen after it pauses.
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(null).stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Angle polling restarts on every resume, and the loop labels are refreshed from the
        // current project.
        SurveyDataRefreshManager.getInstance(null).startGetAngle(getActivity());
        showLoop();
    }

    /**
     * On the first opening the pages resume before the project has loaded; the loop shows when
     * the main settings page posts that it has loaded.
     */
    private void showLoop() {
        ProjectBean projectBean = MonitorProjectManager.getInstance(getActivity()).getCurrentProjectBean();
        if (projectBean == null) {
            return;
        }
        // The project's loop ID must resolve to a loop.
        LoopBean loopBean = MonitorLoopManager.getInstance(getActivity()).getLoopBeanByID(projectBean.getLoopID());
        // Labels are reset to the first pass: for a loop count of 3 the loop-times label reads
        // "1/3", and measBack reads "1/" followed by the project's current meas back.
        tvLoop.setText(String.valueOf(loopBean.getLoopIndex()));
        tvLoopTimes.setText("1/" + loopBean.getLoopCount());
        tvMeasBack.setText("1" + "/" + projectBean.getCurrentMeasBack());
        // Brings the toggle back in line with the stored setting after each resume or project
        // reload.
        useLimit = ProgramConfigWrapper.GetInstance(getActivity()).getMonitorUseLimit();
        ivUseLimit.setSelected(useLimit);
    }
}
