/*
 * Lets the user pick a monitoring project and one of its loops, then exports that loop or every
 * loop as text files. onCreate binds the layout, adds the data fragment and calls refreshData,
 * which preselects the first project and its first loop. onClick drives the two pickers and the
 * export menu, whose choice reaches onExport. onExport runs on an IO thread and calls
 * createLoopSUC for each loop, which reads the rows, loop and station from the managers and writes
 * one .SUC file. The outcome is shown as a toast on the main thread. projectNames and loopTimes
 * are shared by all of these steps and mirror the view model's selection.
 */
package com.peldeno.modulemonitor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.LoopBean;
import com.peldeno.modulemonitor.bean.MonitorDataBean;
import com.peldeno.modulemonitor.bean.StationBean;
import com.peldeno.modulemonitor.databinding.ActMonitorDataBinding;
import com.peldeno.modulemonitor.manager.MonitorDataManager;
import com.peldeno.modulemonitor.manager.MonitorLoopManager;
import com.peldeno.modulemonitor.manager.MonitorStationManger;
import com.peldeno.modulemonitor.ui.fragment.MonitorDataFrag;
import com.peldeno.modulemonitor.viewmodel.MonitorDataViewModel;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 监测数据界面
 */
@Route(path = "/MoudleMonitor/MonitorDataActivity")
public class MonitorDataAct extends SimpleToolbarActivity implements View.OnClickListener {
    private ActMonitorDataBinding binding;
    private MonitorDataViewModel monitorDataViewModel;
    /**
     * Filled by refreshData and null until onCreate runs it, which is why the picker branches
     * check for null.
     */
    private ArrayList<String> projectNames;
    /**
     * Loop labels of the selected project, replaced whenever a project is picked. Its size sets
     * how many loops export-all writes.
     */
    private ArrayList<String> loopTimes;

    @Override
    public int inflateLayout() {
        return R.layout.act_monitor_data;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llProjectName) {
            if (projectNames != null && projectNames.size() > 0) {
                SelectWindow selectWindow = new SelectWindow(this, projectNames, (position, name) -> {
                    String projectName = projectNames.get(position);
                    monitorDataViewModel.projectName.set(projectName);
                    // Picking a project reloads its loops and resets the loop to the first one, or
                    // to an empty string if there are none. This keeps the view model from holding
                    // a loop of another project.
                    loopTimes = MonitorDataManager.getInstance(this).getLoopTimes(projectName);
                    monitorDataViewModel.loopTime.set(loopTimes.size() == 0 ? "":loopTimes.get(0));
                });
                selectWindow.show(binding.llProject);
            } else {
                ToastUtils.showShort(getString(R.string.noProject));
            }
        } else if (id == R.id.llLoopIndex) {
            if (loopTimes != null && loopTimes.size() > 0) {
                SelectWindow selectWindow = new SelectWindow(this, loopTimes, (position, name) -> monitorDataViewModel.loopTime.set(loopTimes.get(position)));
                selectWindow.show(binding.llLoop);
            } else {
                ToastUtils.showShort(getString(R.string.projectNoLoop));
            }
        } else if (id == R.id.btnMoreOperation) {
            // The project check must come first: with no projects refreshData never loads
            // loopTimes, and this return keeps the next line from reading it.
            if (projectNames.size() == 0) {
                ToastUtils.showShort(getString(R.string.noProject));
                return;
            }
            if (loopTimes.size() == 0) {
                ToastUtils.showShort(getString(R.string.projectNoLoop));
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            list.add(getString(R.string.exportMonitorDataSelect));
            list.add(getString(R.string.exportMonitorDataAll));
            // Item 0 exports only the selected loop and item 1 exports every loop. onExport
            // receives this index as selection.
            SimpleListSelectDialog dialog =
                    new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation),
                            R.layout.skin_project_dialog_manager_list_item, list, -1, this::onExport);
            dialog.show();
        } else if (id == R.id.llBack) {
            finish();
        }
    }

    private void initUI() {
        binding.llProjectName.setOnClickListener(this);
        binding.llLoopIndex.setOnClickListener(this);
        binding.btnMoreOperation.setOnClickListener(this);
        binding.llBack.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    private void onExport(int selection) {
        final String projectName = monitorDataViewModel.projectName.get();
        final String loopTime = monitorDataViewModel.loopTime.get();
        // All exports of a project go into one folder, named <project>_MonitorData, inside
        // surveyStarExport under the storage directory.
        String path = ProgramConfigWrapper.
                GetInstance(this).getSoftwareStorageDirectory() + File.separator + "surveyStarExport" +
                File.separator + projectName + "_MonitorData";
        final List<Integer> results = new ArrayList<>();
        DoDialog dialog = new DoDialog(this);
        // The progress text starts at loop 1 of N and advances per loop in export-all mode.
        dialog.setText(String.format(getString(R.string.exportNLoopTip), 1, loopTimes.size()));
        dialog.show();
        // Emits one code: 0 on success, -1 when the folder cannot be made or a loop has no data,
        // and -2 on a write error.
        Observable.<Integer>create(emitter -> {
            int exportResult = 0;
            File file = new File(path);
            if (!file.exists()) {
                // A failed mkdirs sets -1, so no file is written.
                exportResult = file.mkdirs() ? 0 : -1;
            }
            if (exportResult != -1) {
                if (selection == 0) {
                    // Single-loop mode parses the selected loop label as the loop number. A
                    // non-numeric label throws inside create and ends in onError.
                    exportResult = createLoopSUC(path, projectName, Integer.parseInt(loopTime));
                } else {
                    // Export-all numbers the loops 1 to size rather than reading the labels, so
                    // three loops export loops 1, 2 and 3. One failed loop does not stop the rest.
                    for (int i = 0; i < loopTimes.size(); i++) {
                        int loopNumber = i + 1;
                        // The emitter runs on an IO thread, so the dialog text is changed through
                        // the UI thread. loopNumber is a per-iteration final copy that the lambda
                        // can capture.
                        runOnUiThread(() -> dialog.setText(String.format(getString(R.string.exportNLoopTip), loopNumber, loopTimes.size())));
                        int loopResult = createLoopSUC(path, projectName, i + 1);
                        results.add(loopResult);
                        if (loopResult != 0) {
                            exportResult = loopResult;
                        }
                    }
                }
            }
            // In export-all mode the emitted value is the last non-zero per-loop code, or 0 when
            // every loop was written; per-loop codes are collected in results.
            emitter.onNext(exportResult);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (selection == 0) {
                            if (integer == 0) {
                                ToastUtils.showShort(getString(R.string.exportSuccessMonitor));
                            } else {
                                ToastUtils.showShort(getString(R.string.exportFailMonitor));
                            }
                        } else {
                            if (integer == 0) {
                                ToastUtils.showShort(getString(R.string.exportSuccessMonitor));
                            } else {
                                ToastUtils.showShort(getString(R.string.exportFailMonitor));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal callbacks dismiss the progress dialog, so it closes
                        // whether the export completed or threw.
                        dialog.dismiss();
                        ToastUtils.showShort(getString(R.string.OpenFileFail) + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Writes one loop as a comma-separated .SUC file named <station>-<loop>.SUC in dir. It returns
     * 0 on success, -1 when the loop has no rows, or -2 on an IOException. The loop and the
     * station are looked up from the first row, so every row is taken to belong to that loop.
     */
    private int createLoopSUC(String dir, String projectName, int loopTime) {
        List<MonitorDataBean> datas =
                MonitorDataManager.getInstance(this).getDataListByProjectName(projectName, loopTime);
        if (datas.size() == 0) {
            return -1;
        }
        LoopBean loopBean =
                MonitorLoopManager.getInstance(this)
                        .getLoopBeanByID(datas.get(0).getLoopID());
        StationBean stationBean =
                MonitorStationManger.getInstance(this).getStationBeanByID(loopBean.getStationId());
        String fileName = stationBean.getStationName() + "-" + loopTime + ".SUC";
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            if (file.exists()) {
                file.createNewFile();
            }
            // The first row's creation time stamps both the Start and End lines. It must contain a
            // space, because the text after the first space is written as the time; without one
            // the split index throws and the export ends in onError.
            String createTime = datas.get(0).getCreateTime();
            int measBack = loopBean.getLoopMeasBack();
            StringBuffer buffer = new StringBuffer();
            // Header line: station name, back-measurement count, point count and a fixed 0.00.
            buffer.append(stationBean.getStationName()).append(",");
            buffer.append(measBack).append(",");
            buffer.append(loopBean.getPointNum()).append(",");
            buffer.append("0.00").append("\r\n");
            buffer.append("Start,").append(createTime + "z,").append(createTime.split(" ")[1]).
                    append("\r\n");
            buffer.append("1\r\n");
            // Rows are grouped by back-measurement number. A line holding 1 opens the data, and a
            // new number line is written each time a row's value differs from the previous row, so
            // the rows are expected to arrive sorted by it.
            int lastMeasBack = 1;
            for (MonitorDataBean monitorDataBean : datas) {
                if (lastMeasBack != monitorDataBean.getMeasBack()) {
                    lastMeasBack = monitorDataBean.getMeasBack();
                    buffer.append(lastMeasBack).append("\r\n");
                }
                String ha = ControlGlobalConstant.showAngleText(monitorDataBean.getHa(), 3, 2);
                // Turns the formatted angle into a dotted number. For text such as 123°45′06.78″,
                // removing dots gives 123°45′0678″, the degree sign becomes a dot, the two marks
                // are dropped, and 00 is appended, which gives 123.45067800.
                ha = ha.replaceAll("\\.", "").replaceAll("°", ".").replaceAll("′", "").replaceAll("″", "");
                ha = ha + "00";
                String va = ControlGlobalConstant.showAngleText(monitorDataBean.getVa(), 3, 2);
                va = va.replaceAll("\\.", "").replaceAll("°", ".").replaceAll("′", "").replaceAll("″", "");
                va = va + "00";
                // Each row holds the target, the horizontal angle, the vertical angle, then the
                // slope distance with seven decimals. Locale.ENGLISH keeps the decimal mark a dot,
                // so 12.5 becomes 12.5000000. Two fixed fields end the row.
                buffer.append(monitorDataBean.getTargetName()).append(",\t").append(ha).append(",\t").
                        append(va).append(",\t").append(String.format(Locale.ENGLISH, "%.07f", monitorDataBean.getSd())).
                        append(",\t0.0000,\t0.0\r\n");
            }
            buffer.append("End,").append(createTime).append("z,").
                    append(createTime.split(" ")[1]);

            // The whole file is built in memory and written in one go, using the platform default
            // charset.
            fos = new FileOutputStream(file);
            fos.write(buffer.toString().getBytes());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.d("tagTestMonitor", "导出error：" + e.getMessage());
            return -2;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return 0;
    }

    /**
     * Preselects the first project and its first loop. With no projects, loopTimes is left as it
     * was and only a toast is shown.
     */
    private void refreshData() {
        projectNames = MonitorDataManager.getInstance(this).getProjectNames();
        if(projectNames.size()>0) {
            monitorDataViewModel.projectName.set(projectNames.get(0));
            loopTimes = MonitorDataManager.getInstance(this).getLoopTimes(projectNames.get(0));
            if (loopTimes.size() > 0) {
                monitorDataViewModel.loopTime.set(loopTimes.get(0));
            } else {
                ToastUtils.showShort(getString(R.string.projectNoLoop));
            }
        }else{
            ToastUtils.showShort(getString(R.string.noProject));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class inflates the layout into containLayout, so the binding is attached to its
        // first child.
        binding = DataBindingUtil.bind(containLayout.getChildAt(0));
        monitorDataViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MonitorDataViewModel.class);
        binding.setModel(monitorDataViewModel);
        hideToolbar();
        getSupportFragmentManager().beginTransaction().add(R.id.flContain, new MonitorDataFrag()).commit();
        // refreshData must run after the binding and view model exist because it writes to the
        // model. Listeners are attached last, once the lists are loaded.
        refreshData();
        initUI();
    }

}
