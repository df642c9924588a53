package com.peldeno.ui.activity.custom.data.survey.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.event.MsmtDataEvent;
import com.garnovex.moudleProject.activity.CreateProjectActivity;
import com.peldeno.event.OnCurrentProjectChangedEvent;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.bean.SurveyData;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.location.SouthLocation;
import com.garnovex.project.ProjectManage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.GeoPackageManager;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import mil.nga.geopackage.GeoPackageFactory;
import mil.nga.geopackage.features.user.FeatureCursor;
import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

public class FileFragmentRevison extends Fragment implements View.OnClickListener {
    private RecyclerView rvFile;
    private RecyclerView rvData;
    private boolean startRecieveData = false;
    private int count = 1;
    private List<MSMTBean> msmtBeans;
    private List<CoordBean> coordBeans;
    private CoordAdapter coorAdapter;
    private ProjectAdapter projectAdapter;
    private GeoPackageManager geoPackageManager;
    private List<GeoPackage> openedGeoPackages = new ArrayList<>();
    private TextView edPointname, edPointCode, edN, edE, edZ, tvTotal;
    private TextView[] tvunit;
    private boolean firstResume = true;
    private boolean isResume = false;
    private boolean isVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        geoPackageManager = GeoPackageFactory.getManager(getActivity());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.layout_survey_file, null);
        rvFile = view.findViewById(R.id.recylerFile);
        rvData = view.findViewById(R.id.recylerData);
        view.findViewById(R.id.tvNew).setOnClickListener(this);
        view.findViewById(R.id.tvDelete).setOnClickListener(this);
        view.findViewById(R.id.tvCurrent).setOnClickListener(this);
        view.findViewById(R.id.tvSend).setOnClickListener(this);
        view.findViewById(R.id.tvRecieve).setOnClickListener(this);
        view.findViewById(R.id.tvLast).setOnClickListener(this);
        view.findViewById(R.id.tvNext).setOnClickListener(this);
        view.findViewById(R.id.tvFirst).setOnClickListener(this);
        view.findViewById(R.id.tvEnd).setOnClickListener(this);
        edPointname = view.findViewById(R.id.etPointName);
        edPointCode = view.findViewById(R.id.etPointCode);
        edN = view.findViewById(R.id.etN);
        edE = view.findViewById(R.id.etE);
        edZ = view.findViewById(R.id.etZ);
        tvTotal = view.findViewById(R.id.tvTotal);
        tvunit = new TextView[3];
        tvunit[0] = view.findViewById(R.id.tvUnit1);
        tvunit[1] = view.findViewById(R.id.tvUnit2);
        tvunit[2] = view.findViewById(R.id.tvUnit3);
        for (TextView textView : tvunit) {
            textView.setText(ControlGlobalConstant.getDistanceUnit());
        }

        msmtBeans = loadMSMTBeans();
        if (msmtBeans.size() > 0) {
            coordBeans = loadCoordBeas(msmtBeans.get(0));
        } else {
            coordBeans = new ArrayList<>();
        }

        initRec();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        if (!firstResume) {
            int position = projectAdapter.getLastSelectPosition();
            MSMTBean msmtBean = msmtBeans.get(position);
            if (msmtBean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                coordBeans = loadCoordBeas(msmtBean);
                coorAdapter.setNewData(coordBeans);
                tvTotal.setText(String.format(getString(R.string.total_record), coordBeans.size()));
                if (coordBeans.size() > 0) {
                    coorAdapter.setLastSelectPosition(0);
                    refreshCoord();
                } else {
                    coorAdapter.setLastSelectPosition(-1);
                }
            }
        }
        firstResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    private void initRec() {
        rvFile.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        projectAdapter = new ProjectAdapter(R.layout.layout_survey_file_list_item, msmtBeans);
        coorAdapter = new CoordAdapter(R.layout.layout_survey_file_list_item, coordBeans);
        tvTotal.setText(String.format(getString(R.string.total_record), coordBeans.size()));
        rvFile.setAdapter(projectAdapter);
        rvData.setAdapter(coorAdapter);
        if (msmtBeans.size() > 0) {
            projectAdapter.setLastSelectPosition(0);
        }
        if (coordBeans.size() > 0) {
            coorAdapter.setLastSelectPosition(0);
            refreshCoord();
        } else {
            coorAdapter.setLastSelectPosition(-1);
        }
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                int lastSelectPosition = projectAdapter.getLastSelectPosition();
                if (lastSelectPosition > projectAdapter.getData().size() - 1) {
                    lastSelectPosition = projectAdapter.getData().size() - 1;
                }
                if (lastSelectPosition == position) {
                    return;
                }
                projectAdapter.setLastSelectPosition(position);
                projectAdapter.notifyDataSetChanged();
                coordBeans = loadCoordBeas(msmtBeans.get(position));
                coorAdapter.setNewData(coordBeans);
                tvTotal.setText(String.format(getString(R.string.total_record), coordBeans.size()));
                if (coordBeans.size() > 0) {
                    coorAdapter.setLastSelectPosition(0);
                    refreshCoord();
                } else {
                    coorAdapter.setLastSelectPosition(-1);
                }
            }
        });
        coorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (coorAdapter.getLastSelectPosition() == position) {
                    return;
                }
                coorAdapter.setLastSelectPosition(position);
                coorAdapter.notifyDataSetChanged();
                refreshCoord();
            }
        });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvNew) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String name = format.format(new Date(SouthLocation.GetInstance().getUtcTime())) + "_";
            name = name.substring(2);
            SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.TitleSettingStakeoutNewFile), name, new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String text) {
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(getActivity(), R.string.file_name_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ProjectManage projectManage = ProjectManage.GetInstance();
                    String strSourceFullPath = projectManage.GetCoordSysDataDirectory() + "/" + "CGCS2000.sys";
                    String strTargetFullPath = projectManage.GetTempDirectory() + "/" + "CGCS2000.sys";

                    IOFileManage.copyFile(strSourceFullPath, strTargetFullPath);
                    if (projectManage.CreateNewProject(text, "", "CGCS2000.sys", "", "", "") != 0) {
                        Toast.makeText(getActivity(), R.string.ProgramItemNewProjectCreateFailed, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        PointManager.getInstance(getActivity().getApplicationContext()).clearTempList();
                        ProgramConfigWrapper.GetInstance(getActivity().getApplicationContext()).setLastProjectName(text);
                        EventBus.getDefault().post(new OnCurrentProjectChangedEvent());
                        CreateProjectActivity.CreateProjectEvent event = new CreateProjectActivity.CreateProjectEvent();
                        event.setSuccess(true);
                        EventBus.getDefault().post(event);
                        String selectedName = msmtBeans.get(projectAdapter.getLastSelectPosition()).getProjectName();
                        msmtBeans = loadMSMTBeans();
                        projectAdapter.setNewData(msmtBeans);
                        for (int i = 0; i < msmtBeans.size(); i++) {
                            if (msmtBeans.get(i).getProjectName().equals(selectedName)) {
                                projectAdapter.setLastSelectPosition(i);
                                projectAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            });
            dialog.setEdiable(true);
            dialog.show();
        } else if (id == R.id.tvDelete) {
            SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.sureToDeleteFile), new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String text) {
                    if (projectAdapter.getLastSelectPosition() == 0) {
                        LocalPointManager.getInstance().clear();
                        coordBeans = loadCoordBeas(msmtBeans.get(0));
                        coorAdapter.setNewData(coordBeans);
                        tvTotal.setText(String.format(getString(R.string.total_record), coordBeans.size()));
                        if (coordBeans.size() > 0) {
                            coorAdapter.setLastSelectPosition(0);
                            refreshCoord();
                        } else {
                            coorAdapter.setLastSelectPosition(-1);
                        }
                    } else if (projectAdapter.getLastSelectPosition() > 0) {
                        MSMTBean msmtBean = msmtBeans.get(projectAdapter.getLastSelectPosition());
                        if (msmtBean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                            Toast.makeText(getActivity(), R.string.deleteCurrentFileTip, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ProjectManage projectManage = ProjectManage.GetInstance();
                        File file = new File(projectManage.GetProjectDataDirectory());
                        IOFileManage.deleteFile(new File(file, msmtBean.getProjectName()));
                        msmtBeans = loadMSMTBeans();
                        if (msmtBeans.size() > 0) {
                            coordBeans = loadCoordBeas(msmtBeans.get(0));
                        } else {
                            coordBeans = new ArrayList<>();
                        }
                        initRec();
                    }
                }
            });
            dialog.setEdiable(false);
            dialog.show();
        } else if (id == R.id.tvCurrent) {
            if (projectAdapter.getLastSelectPosition() == 0) {
                return;
            }
            MSMTBean msmtBean = msmtBeans.get(projectAdapter.getLastSelectPosition());
            if (msmtBean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                Toast.makeText(getActivity(), getString(R.string.change_project_success), Toast.LENGTH_SHORT).show();
                return;
            }

            if (ProjectManage.GetInstance().OpenProject(msmtBean.getProjectName()) == 0) {
                ProgramConfigWrapper.GetInstance(getActivity()).setLastProjectName(msmtBean.getProjectName());
                PointManager.getInstance(getActivity()).clearTempList();
                EventBus.getDefault().post(new OnCurrentProjectChangedEvent());
                projectAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), getString(R.string.change_project_success), Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.tvSend) {
            if (CollectDialog == null) {
                CollectDialog = new CollectDialog(getActivity(), new CollectDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        handler.removeCallbacks(runnable);
                    }
                });
                CollectDialog.refreshTips(getResources().getString(R.string.start_sending));
                CollectDialog.show();
                handler.postDelayed(runnable, 1000);
            } else {
                if (!CollectDialog.isShowing()) {
                    CollectDialog.refreshTips(getResources().getString(R.string.start_sending));
                    CollectDialog.show();
                    handler.postDelayed(runnable, 1000);
                }
            }
        } else if (id == R.id.tvRecieve) {
            startRecieveData = true;
            if (CollectDialog == null) {
                CollectDialog = new CollectDialog(getActivity(), new CollectDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        startRecieveData = false;
                        count = 1;
                    }
                });
                CollectDialog.refreshTips(getResources().getString(R.string.start_recieve));
                CollectDialog.show();
            } else {
                if (!CollectDialog.isShowing()) {
                    CollectDialog.refreshTips(getResources().getString(R.string.start_recieve));
                    CollectDialog.show();
                }
            }
        } else if (id == R.id.tvLast) {
            int lastSelectPosition = coorAdapter.getLastSelectPosition();
            if (lastSelectPosition > 0) {
                coorAdapter.setLastSelectPosition(lastSelectPosition - 1);
                coorAdapter.notifyDataSetChanged();
                rvData.smoothScrollToPosition(lastSelectPosition - 1);
                refreshCoord();
            }
        } else if (id == R.id.tvNext) {
            int lastSelectPosition = coorAdapter.getLastSelectPosition();
            if (lastSelectPosition < 0) {
                return;
            }
            if (lastSelectPosition < coorAdapter.getData().size() - 1) {
                coorAdapter.setLastSelectPosition(lastSelectPosition + 1);
                coorAdapter.notifyDataSetChanged();
                rvData.smoothScrollToPosition(lastSelectPosition + 1);
                refreshCoord();
            }
        } else if (id == R.id.tvEnd) {
            if (coorAdapter.getData().size() > 0) {
                coorAdapter.setLastSelectPosition(coorAdapter.getData().size() - 1);
                coorAdapter.notifyDataSetChanged();
                rvData.smoothScrollToPosition(coorAdapter.getData().size() - 1);
                refreshCoord();
            }
        } else if (id == R.id.tvFirst) {
            if (coorAdapter.getData().size() > 0) {
                coorAdapter.setLastSelectPosition(0);
                coorAdapter.notifyDataSetChanged();
                rvData.smoothScrollToPosition(0);
                refreshCoord();
            }
        }
    }

    private void refreshCoord() {
        int lastSelectPosition = coorAdapter.getLastSelectPosition();
        FeatureRow featureRow = coordBeans.get(lastSelectPosition).getFeatureRow();
        if (featureRow != null) {
            edPointname.setText((String) featureRow.getValue("PointName"));
            edPointCode.setText((String) featureRow.getValue("Code"));
            if (featureRow.getValue("geo_x") == null || featureRow.getValue("geo_y") == null || featureRow.getValue("geo_z") == null) {
                return;
            }
            edN.setText(ControlGlobalConstant.showDistanceText((Double) featureRow.getValue("geo_x")));
            edE.setText(ControlGlobalConstant.showDistanceText((Double) featureRow.getValue("geo_y")));
            edZ.setText(ControlGlobalConstant.showDistanceText((Double) featureRow.getValue("geo_z")));
        } else {
            LocalPointBean localPointBean = coordBeans.get(lastSelectPosition).getLocalPointBean();
            if (localPointBean != null) {
                edPointname.setText(localPointBean.getPointName());
                edPointCode.setText(localPointBean.getCode());
                edN.setText(ControlGlobalConstant.showDistanceText(localPointBean.getN()));
                edE.setText(ControlGlobalConstant.showDistanceText(localPointBean.getE()));
                edZ.setText(ControlGlobalConstant.showDistanceText(localPointBean.getZ()));
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    public void onEventMainThread(SurveyData.SurveyRecive surveyRecive) {
        if (surveyRecive != null && surveyRecive.getPoint() != null) {
            int position = projectAdapter.getLastSelectPosition();
            MSMTBean msmtBean = msmtBeans.get(position);
            if (msmtBean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                coordBeans = loadCoordBeas(msmtBean);
                coorAdapter.setNewData(coordBeans);
                tvTotal.setText(String.format(getString(R.string.total_record), coordBeans.size()));
                if (coordBeans.size() > 0) {
                    coorAdapter.setLastSelectPosition(0);
                    refreshCoord();
                } else {
                    coorAdapter.setLastSelectPosition(-1);
                }
            }
        }

    }


    public void onEventMainThread(MsmtDataEvent msmtDataEvent) {
        if (msmtDataEvent == null) {
            return;
        }
        if (!isVisible) {
            return;
        }
        if (startRecieveData) {
            String strData = msmtDataEvent.getData();
            if (strData.startsWith("DATA")) {
                String[] datas = strData.split(",");
                if (datas.length < 6) {
                    return;
                }
                try {
                    Double.parseDouble(datas[3]);
                    Double.parseDouble(datas[4]);
                    Double.parseDouble(datas[5]);
                } catch (NumberFormatException ex) {
                    return;
                }
                CoordBean coordBean = new CoordBean();
                MSMTBean msmtBean = msmtBeans.get(projectAdapter.getLastSelectPosition());
                if (msmtBean.getSurveyDao() == null) {
                    LocalPointBean localPointBean = new LocalPointBean();
                    localPointBean.setPointName(datas[1]);
                    localPointBean.setCode(datas[2]);
                    localPointBean.setN(Double.valueOf(datas[4]));
                    localPointBean.setE(Double.valueOf(datas[3]));
                    localPointBean.setZ(Double.valueOf(datas[5]));
                    LocalPointManager.getInstance().add(localPointBean, true);
                    coordBean.setLocalPointBean(localPointBean);
                    coorAdapter.addData(coordBean);
                    tvTotal.setText(String.format(getString(R.string.total_record), coorAdapter.getData().size()));
                } else if (msmtBean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                    PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(datas[1], datas[2], "", SurveyPointType.type_stakeout2_point, Double.valueOf(datas[4]), Double.valueOf(datas[3]), Double.valueOf(datas[5]));
                    FeatureRow featureRow = SurveyManager.InstanceManger(getActivity()).getSurveyDao().newRow();
                    featureRow.setValue("PointName", datas[1]);
                    featureRow.setValue("Code", datas[2]);
                    featureRow.setValue("geo_x", Double.valueOf(datas[4]));
                    featureRow.setValue("geo_y", Double.valueOf(datas[3]));
                    featureRow.setValue("geo_z", Double.valueOf(datas[5]));
                    coordBean.setFeatureRow(featureRow);
                    coorAdapter.addData(coordBean);
                    tvTotal.setText(String.format(getString(R.string.total_record), coorAdapter.getData().size()));
                } else {
                    FeatureRow featureRow = saveToTable(msmtBeans.get(projectAdapter.getLastSelectPosition()).getSurveyDao(), datas[1], datas[2], Double.valueOf(datas[4]), Double.valueOf(datas[3]), Double.valueOf(datas[5]));
                    coordBean.setFeatureRow(featureRow);
                    coorAdapter.addData(coordBean);
                    tvTotal.setText(String.format(getString(R.string.total_record), coorAdapter.getData().size()));
                }

                if (CollectDialog != null) {
                    CollectDialog.refreshTips(String.format(Locale.ENGLISH, getString(R.string.recieve_data), count++));
                }
            } else if (strData.contains("\u0004")) {
                CollectDialog.dismiss();
                startRecieveData = false;
            }

        }
    }


    private String combineMsmtData(FeatureRow featureRow) {
        StringBuffer sb = new StringBuffer();
        sb.append("DATA").append(",").append(featureRow.getValue("PointName"))
                .append(",").append(featureRow.getValue("Code")).append(",")
                .append(featureRow.getValue("geo_y")).append(",")
                .append(featureRow.getValue("geo_x")).append(",")
                .append(featureRow.getValue("geo_z")).append("\r\n");
        return sb.toString();
    }


    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (ProgramConfigWrapper.GetInstance(getActivity()).isRobotTemperature()) {
                Toast.makeText(getActivity(), getString(R.string.send_end), Toast.LENGTH_SHORT).show();
                CollectDialog.dismiss();
                return;
            }
            int i = 1;
            for (CoordBean coordBean : coordBeans) {
                String content;
                if (coordBean.getFeatureRow() != null) {
                    content = combineMsmtData(coordBean.getFeatureRow());
                } else {
                    StringBuffer sb = new StringBuffer();
                    sb.append("DATA").append(",").append(coordBean.localPointBean.getPointName())
                            .append(",").append(coordBean.localPointBean.getCode()).append(",")
                            .append(coordBean.localPointBean.getE()).append(",")
                            .append(coordBean.localPointBean.getN()).append(",")
                            .append(coordBean.localPointBean.getZ()).append("\r\n");
                    content = sb.toString();
                }

                Intent intentCmd = new Intent();
                intentCmd.setAction("action_msmt_send");
                intentCmd.putExtra("rawData", content);
                getActivity().sendBroadcast(intentCmd);
                CollectDialog.refreshTips(String.format(Locale.ENGLISH, getString(R.string.send_data), i, coordBeans.size()));
                i++;
            }
            Intent intentCmd = new Intent();
            intentCmd.setAction("action_msmt_send");
            intentCmd.putExtra("rawData", "\u0004" + "\r\n");
            getActivity().sendBroadcast(intentCmd);
            Toast.makeText(getActivity(), getString(R.string.send_end), Toast.LENGTH_SHORT).show();
            CollectDialog.dismiss();
        }
    };

    private CollectDialog CollectDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        closeGeoPackages();
        EventBus.getDefault().unregister(this);
    }


    private FeatureRow saveToTable(FeatureDao TableInstance, String strName, String strCode, double n, double e, double z) {
        GeoPackageGeometryData gpkgGeomData = new GeoPackageGeometryData(TableInstance.getGeometryColumns().getSrsId());
        Point point = new Point(true, false, e, n);
        point.setZ(z);
        gpkgGeomData.setGeometry(point);
        FeatureRow featureRow = TableInstance.newRow();
        featureRow.setGeometry(gpkgGeomData);
        featureRow.setValue("PointName", strName);
        featureRow.setValue("Code", strCode);
        featureRow.setValue("geo_x", n);
        featureRow.setValue("geo_y", e);
        featureRow.setValue("geo_z", z);
        featureRow.setValue("Type", SurveyPointType.type_stakeout2_point);
        featureRow.setValue("DateTime", String.valueOf(SouthLocation.GetInstance().getUtcTime()));
        featureRow.setValue("Description", "");
        TableInstance.insert(featureRow);
        return featureRow;
    }


    private class ProjectAdapter extends BaseQuickAdapter<MSMTBean, BaseViewHolder> {
        private int lastSelectPosition = -1;

        public ProjectAdapter(int layoutResId, List<MSMTBean> data) {
            super(layoutResId, data);
        }

        public void setLastSelectPosition(int lastSelectPosition) {
            this.lastSelectPosition = lastSelectPosition;
        }

        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, MSMTBean item) {
            if (helper.itemView == null) {
                return;
            }
            TextView textview = helper.itemView.findViewById(R.id.tvtitle);
            textview.setText(item.getProjectName());
            View llMsg = helper.itemView.findViewById(R.id.llPoint);
            final int position = getData().indexOf(item);
            if (position == lastSelectPosition) {
                llMsg.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else if (position % 2 != 0) {
                llMsg.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else {
                llMsg.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }

            if (item.getSurveyDao() != null) {
                TextView tvCurrent = helper.itemView.findViewById(R.id.tvCurrent);
                if (item.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                    tvCurrent.setVisibility(View.VISIBLE);
                } else {
                    tvCurrent.setVisibility(View.GONE);
                }
            }

        }
    }


    private class CoordAdapter extends BaseQuickAdapter<CoordBean, BaseViewHolder> {
        private int lastSelectPosition = -1;

        public CoordAdapter(int layoutResId, List<CoordBean> data) {
            super(layoutResId, data);
        }

        public void setLastSelectPosition(int lastSelectPosition) {
            this.lastSelectPosition = lastSelectPosition;
        }

        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, CoordBean item) {
            if (helper.itemView == null) {
                return;
            }
            TextView textview = helper.itemView.findViewById(R.id.tvtitle);
            if (item.featureRow != null) {
                textview.setText((String) item.featureRow.getValue("PointName"));
            } else {
                textview.setText(item.localPointBean.getPointName());
            }

            View llMsg = helper.itemView.findViewById(R.id.llPoint);
            final int position = getData().indexOf(item);
            if (position == lastSelectPosition) {
                llMsg.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else if (position % 2 != 0) {
                llMsg.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else {
                llMsg.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
        }
    }

    private void closeGeoPackages() {
        for (GeoPackage opened : openedGeoPackages) {
            opened.close();
        }
        openedGeoPackages.clear();
    }

    private List<MSMTBean> loadMSMTBeans() {
        closeGeoPackages();
        ProjectManage projectManage = ProjectManage.GetInstance();
        String strProjectDir = projectManage.GetProjectDataDirectory();
        List<MSMTBean> msmtBeans = new ArrayList<>();
        MSMTBean msmtBean0 = new MSMTBean();
        msmtBean0.setProjectName(getResources().getString(R.string.known_point));
        msmtBeans.add(msmtBean0);
        File directory = new File(strProjectDir);
        for (File projectDir : directory.listFiles()) {
            if (projectDir.isDirectory()) {
                String strFilePath = projectDir.getAbsolutePath() + "/Survey/" + projectDir.getName() + ".gpkg";
                File gpkgFile = new File(strFilePath);
                if (gpkgFile.exists()) {
                    GeoPackage geoPackage = geoPackageManager.open(projectDir.getName());
                    openedGeoPackages.add(geoPackage);
                    FeatureDao PointDao = geoPackage.getFeatureDao("SurveyTable");
                    MSMTBean msmtBean = new MSMTBean();
                    msmtBean.setProjectName(projectDir.getName());
                    msmtBean.setSurveyDao(PointDao);
                    msmtBeans.add(msmtBean);
                }
            }
        }
        return msmtBeans;
    }

    private List<CoordBean> loadCoordBeas(MSMTBean msmtBean) {
        List<CoordBean> beans = new ArrayList<>();
        if (msmtBean.getSurveyDao() == null) {
            List<LocalPointBean> localPointBeans = LocalPointManager.getInstance().getLocalPointBeans();
            for (LocalPointBean localPointBean : localPointBeans) {
                CoordBean coordBean = new CoordBean();
                coordBean.setLocalPointBean(localPointBean);
                beans.add(coordBean);
            }

        } else if (msmtBean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
            List<FeatureRow> featureRows = PointManager.getInstance(getActivity()).getSurveyPoint();
            for (FeatureRow featureRow : featureRows) {
                CoordBean coordBean = new CoordBean();
                coordBean.setFeatureRow(featureRow);
                beans.add(coordBean);
            }
        } else {
            FeatureCursor featureCursor = msmtBean.getSurveyDao().queryForAll();
            while (featureCursor.moveToNext()) {
                CoordBean coordBean = new CoordBean();
                coordBean.setFeatureRow(featureCursor.getRow());
                beans.add(coordBean);
            }
            featureCursor.close();
        }
        return beans;
    }

    private static class MSMTBean {
        private String projectName;
        private FeatureDao surveyDao;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public FeatureDao getSurveyDao() {
            return surveyDao;
        }

        public void setSurveyDao(FeatureDao surveyDao) {
            this.surveyDao = surveyDao;
        }

    }

    private static class CoordBean {
        private FeatureRow featureRow;
        private LocalPointBean localPointBean;

        public FeatureRow getFeatureRow() {
            return featureRow;
        }

        public void setFeatureRow(FeatureRow featureRow) {
            this.featureRow = featureRow;
        }

        public LocalPointBean getLocalPointBean() {
            return localPointBean;
        }

        public void setLocalPointBean(LocalPointBean localPointBean) {
            this.localPointBean = localPointBean;
        }
    }
}
