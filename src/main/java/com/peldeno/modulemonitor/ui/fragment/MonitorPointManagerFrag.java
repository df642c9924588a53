/*
 * Hosts the monitoring-point table in a child MonitorPointsListFrag and feeds it points from three
 * sources: existing coordinate points picked in a multi-select dialog, a new point typed into a
 * create dialog, and results returned by MonitorMeasPointAct. Each source converts N/E/Z
 * coordinates into a LearnPointBean, using ControlGlobalConstant.calMonitorAngle for the angle
 * values and SurveyPointInfoManager for the target height, and hands it to listFrag. The two
 * result launchers are registered in onCreate, before the view exists, as the activity-result API
 * requires. onCreateView then links the list's re-measure callback to resurveyLauncher, and
 * measIndex carries the chosen row across that activity round trip.
 */
package com.peldeno.modulemonitor.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.LearnPointBean;
import com.peldeno.modulemonitor.ui.activity.MonitorMeasPointAct;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.SelectPointsView;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.OnMultiSelectListener;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MonitorPointManagerFrag extends Fragment implements View.OnClickListener {

    /**
     * Child list fragment that receives every added, updated or sorted point; it is assigned in
     * onCreateView, so the dialog and result callbacks assume the view has been created.
     */
    MonitorPointsListFrag listFrag;

    private ActivityResultLauncher<Intent> addLauncher;
    /**
     * Its result must carry a single Serializable SurveyPoint, unlike addLauncher, which receives
     * a JSON list under the same extra key.
     */
    private ActivityResultLauncher<Intent> resurveyLauncher;   // 重测用

    private IDialogSourceService dialogService;

    /**
     * Row position of the point being re-measured, or -1 when none is pending; the resurvey result
     * handler ignores results while it is -1.
     */
    private int measIndex = -1;

    /**
     * Receives the option picked in the add-point source dialog: 0 picks existing points, 1
     * creates a point, 3 measures one, and 2 or any other value falls to default and does nothing.
     */
    OnSelectSourceListener onSelectSourceListener = new OnSelectSourceListener() {
        @Override
        public void onSelect(int sourceType) {
            switch (sourceType) {
                case 0: { // 从已有点选择
                    Dialog dialog = DialogFactory.createDialog(getActivity(),
                            R.layout.dialog_select_points,
                            new SelectPointsView(getActivity(), PointManager.getInstance(null).getAllCoordinatePoint(), new OnMultiSelectListener() {
                                @Override
                                public void OnMultiSelect(List<ContentValues> allList, List<Integer> selectList) {
                                    List<LearnPointBean> beans = new ArrayList<>();
                                    for (int x = 0; x < selectList.size(); x++) {
                                        ContentValues temp = allList.get(selectList.get(x));
                                        double north = PointManager.getInstance(getActivity()).getX(temp);
                                        double earth = PointManager.getInstance(getActivity()).getY(temp);
                                        double height = PointManager.getInstance(getActivity()).getZ(temp);
                                        double[] dms = ControlGlobalConstant.calMonitorAngle(north, earth, height);
                                        String time = null;
                                        // The stored date-time is parsed as epoch milliseconds; a
                                        // non-numeric or null value makes Long.parseLong throw
                                        // NumberFormatException, and the current time is used
                                        // instead.
                                        try {
                                            long time1 = Long.parseLong(PointManager.getInstance(getActivity()).getDateTime(temp));
                                            time = StringUtil.getLongTimeToDataTime(time1);
                                        } catch (NumberFormatException e) {
                                            time = ControlGlobalConstant.getCurrentTime();
                                        }

                                        // Picked points get 0.0 as slope distance; only the
                                        // measurement paths pass a measured value (point.Sd).
                                        LearnPointBean bean = new LearnPointBean(PointManager.getInstance(getActivity()).getPointName(temp),
                                                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight(),
                                                dms[0], dms[1], north, earth, height, 0.0, time);
                                        beans.add(bean);
                                    }

                                    // An empty selection adds nothing and skips the list refresh.
                                    if (beans.size() > 0) {
                                        listFrag.addPoints(beans);
                                    }
                                }
                            }), Gravity.CENTER);
                    dialog.show();
                } break;
                case 1: { // 新建点
                    showCreatePointDialog();
                }
                break;
                case 3: { // 测量
                    // Reset so that a stale re-measure position cannot be applied to this new
                    // measurement.
                    measIndex = -1;
                    // No pointName extra is sent here, unlike the re-measure launch in
                    // onCreateView.
                    Intent intent = new Intent(getActivity(), MonitorMeasPointAct.class);
                    addLauncher.launch(intent);
                } break;
                default:break;
            }
        }
    };

    /**
     * The point is written to the survey table first, and the bean is added to the list only if
     * that save returns true, so a failed save leaves the table unchanged.
     */
    CreatePointView.OnCreatePointListener onCreateBackPointListener = point -> {
        //写入本底测量点信息
        if (PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(point.pointName,
                point.pointCode,
                "",
                SurveyPointType.type_input_point,
                point.N, point.E, point.Z)) {

            double north = point.N;
            double earth = point.E;
            double height = point.Z;
            double[] dms = ControlGlobalConstant.calMonitorAngle(north, earth, height);
            LearnPointBean bean = new LearnPointBean(point.pointName,
                    SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight(),
                    dms[0], dms[1], north, earth, height, 0.0, ControlGlobalConstant.getCurrentTimeMil());
            listFrag.addPoint(bean);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list fragment already held in the container is reused when the view is rebuilt;
        // otherwise a new one is created and added as a child.
        View root = inflater.inflate(R.layout.frag_point_manager, null);
        dialogService = ImlProviderCreator.getDialogSourceProvider();

        Fragment existing = getChildFragmentManager().findFragmentById(R.id.flPointsList);
        listFrag = existing instanceof MonitorPointsListFrag ? (MonitorPointsListFrag) existing : new MonitorPointsListFrag();
        // Set on both a reused and a new instance, because a fragment restored by the fragment
        // manager is a new object whose listener field starts null.
        listFrag.setReMeasListener(new MonitorPointsListFrag.ClickReMeasListener() {
            @Override
            public void onClickReMeas(int pos, String name) {
                // Stored before launching so the resurvey handler knows which row to replace when
                // the activity returns.
                measIndex = pos;
                Intent intent = new Intent(getActivity(), MonitorMeasPointAct.class);
                intent.putExtra("pointName", name);
                resurveyLauncher.launch(intent);
            }
        });
        // Only a freshly created fragment is added; adding a reused one again would place a second
        // copy in the container.
        if (listFrag != existing) {
            getChildFragmentManager().beginTransaction().add(R.id.flPointsList, listFrag).commit();
        }
        root.findViewById(R.id.btnAutoSort).setOnClickListener(this);
        root.findViewById(R.id.btnAddPoint).setOnClickListener(this);

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handles a new measurement: the extra holds a JSON array of SurveyPoint, parsed with Gson
        // through a TypeToken so the element type survives, and null entries are skipped.
        addLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // 2. 处理返回
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (null != data) {
                    String beanList = data.getStringExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                    Gson gson = new Gson();
                    List<SurveyData.SurveyPoint> list = gson.fromJson(beanList, new TypeToken<List<SurveyData.SurveyPoint>>() {
                    }.getType());

                    List<LearnPointBean> beans = new ArrayList<>();
                    for (SurveyData.SurveyPoint point : list) {
                        if (null != point) {
                            LearnPointBean bean = turnToLearnPoint(point);
                            beans.add(bean);
                        }
                    }

                    // Called even when the converted list is empty, which still triggers a list
                    // refresh.
                    listFrag.addPoints(beans);
                }
            }
        });

        resurveyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // 2. 处理返回
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (null != data) {
                // 要求返回单个SurveyPoint
                SurveyData.SurveyPoint point = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);

                // A result that arrives while measIndex is -1 is dropped; measIndex is not reset
                // here, so it keeps the last re-measured row until a new measurement is launched.
                if (measIndex != -1) {
                    listFrag.updatePoint(measIndex, turnToLearnPoint(point));
                }

            }
        }
    });

    }

    /**
     * Same conversion as the pick and create paths, but keeps the measured slope distance point.Sd
     * and stamps the current time in milliseconds.
     */
    private LearnPointBean turnToLearnPoint(SurveyData.SurveyPoint point) {
        double north = point.N;
        double earth = point.E;
        double height = point.Z;
        double[] dms = ControlGlobalConstant.calMonitorAngle(north, earth, height);
        LearnPointBean bean = new LearnPointBean(point.pointName,
                SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight(),
                dms[0], dms[1], north, earth, height, point.Sd, ControlGlobalConstant.getCurrentTimeMil());
        return bean;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAutoSort) {
            // Confirmation dialog with editing turned off; confirming calls listFrag.sort, and
            // dismissing it leaves the order unchanged.
            SimpleInputDialog deleteDialog = new SimpleInputDialog(getActivity(), getString(R.string.toolCalculateOperation),
                    getString(R.string.sureAutoSort), new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String strInput) {
                    listFrag.sort();
                }
            });
            deleteDialog.setEdiable(false);
            deleteDialog.setMultiLine(2);
            deleteDialog.show();
        } else if (id == R.id.btnAddPoint) {
            // Shows the shared source dialog with only the create and survey options visible; the
            // chosen option then reaches onSelectSourceListener.
            dialogService.showDialog(getActivity());
            dialogService.visibleCreate(true);
            dialogService.visibleInput(false);
            dialogService.visibleSurvey(true);
            dialogService.visibleGnss(false);

            dialogService.setSourceListener(onSelectSourceListener);
        }
    }

    private void showCreatePointDialog() {
        // The dialog is built from the service's create-point layout and registered with the
        // service through setDialog before it is shown.
        Dialog dialog = DialogFactory.createDialog(getActivity(), dialogService.returnCreatePointView(),
                new CreatePointView(getActivity(), onCreateBackPointListener), Gravity.CENTER);
        dialogService.setDialog(dialog);
        dialog.show();
    }
}
