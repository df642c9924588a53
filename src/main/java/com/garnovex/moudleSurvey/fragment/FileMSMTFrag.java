package com.garnovex.moudleSurvey.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.LocalPointBean;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.event.CreateProjectEvent;
import com.peldeno.event.MsmtDataEvent;
import com.peldeno.event.OnCurrentProjectChangedEvent;
import com.peldeno.ui.activity.base.LazyLoadFragment;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.LocalPointManager;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.location.SouthLocation;
import com.garnovex.project.ProjectManage;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.GeoPackageFactory;
import mil.nga.geopackage.GeoPackageManager;
import mil.nga.geopackage.features.user.FeatureCursor;
import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.geopackage.user.UserCoreRow;
import mil.nga.sf.Point;

public class FileMSMTFrag extends LazyLoadFragment implements View.OnClickListener {

    private RecyclerView rvFile, rvData;
    private TextView edE, edN, edZ;
    private TextView tvTotal;

    /**
     * 点名、点编码
     */
    private TextView edPointName, edPointCode;
    private List<MSMTBean> msmtBeans;
    private ProjectAdapter projectAdapter;
    private CoordAdapter coorAdapter;
    private List<CoordBean> coordBeans;
    private GeoPackageManager geoPackageManager;
    private CollectDialog CollectDialog;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        geoPackageManager = GeoPackageFactory.getManager(getActivity());
        if(loadingDialog==null)
            loadingDialog = new DoDialog(getActivity(),getString(R.string.tip_loading_data));
    }

    private boolean startReceiveData = false;
    private int count = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return initViews(inflater);
    }
    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!isVisible()) {
            return;
        }
        // a page not yet loaded (lazyLoad) has nothing to refresh
        if(!firstResume && projectAdapter != null){
            MSMTBean tempBean = msmtBeans.get(projectAdapter.getLastSelectPosition());
            if (!tempBean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                return;
            }
            coordBeans = loadCoordBeans(tempBean);
            coorAdapter.setNewData(coordBeans);
            tvTotal.setText(String.format(getString(R.string.total_record), coordBeans.size()));
            if (coordBeans.size() > 0) {
                coorAdapter.setLastSelectPosition(0);
                refreshCoord();
            } else {
                coorAdapter.setLastSelectPosition(-1);
            }
        }
        firstResume = false;

    }

    @Override
    public void fragChangeToVisible() {
    }

    private DoDialog loadingDialog = null;

    @Override
    public void lazyLoad() {
        final DoDialog dialog = new DoDialog(getActivity());
        dialog.enableKeyBack(false);
        dialog.show(getString(R.string.tip_loading_data));
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            emitter.onNext(0);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(Integer value) {
                        initData();
                        initRecyclerView();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        dialog.dismiss();
                    }
                });
    }


    private static class MSMTBean {
        /**
         * 工程名
         */
        private String projectName;
        /**
         * 对应点数据
         */
        private FeatureDao surveyDao;

        public String getProjectName() {
            return projectName;
        }

        public FeatureDao getSurveyDao() {
            return surveyDao;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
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

        public LocalPointBean getLocalPointBean() {
            return localPointBean;
        }

        public void setFeatureRow(FeatureRow featureRow) {
            this.featureRow = featureRow;
        }

        public void setLocalPointBean(LocalPointBean localPointBean) {
            this.localPointBean = localPointBean;
        }
    }

    private void initData() {
        msmtBeans = loadMSMTBeans();
        if (msmtBeans.size() > 0) {
            coordBeans = loadCoordBeans(msmtBeans.get(0));
        } else {
            coordBeans = new ArrayList<>();
        }
    }

    private void initRecyclerView() {
        rvFile.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        projectAdapter = new ProjectAdapter(R.layout.layout_survey_file_list_item, msmtBeans);
        coorAdapter = new CoordAdapter(R.layout.layout_survey_file_list_item, coordBeans);
        rvFile.setAdapter(projectAdapter);
        rvData.setAdapter(coorAdapter);

        projectAdapter.setOnItemClickListener((adapter, view, position) -> {
            int oldPosition = projectAdapter.getLastSelectPosition();
            if (oldPosition == position) {
                return;
            }
            projectAdapter.setLastSelectPosition(position);
            projectAdapter.notifyItemChanged(oldPosition);
            projectAdapter.notifyItemChanged(position);
            coordBeans = loadCoordBeans(msmtBeans.get(position));
            coorAdapter.setNewData(coordBeans);
            tvTotal.setText(String.format(getString(R.string.total_record), coordBeans.size()));
            if (coordBeans.size() > 0) {
                coorAdapter.setLastSelectPosition(0);
                refreshCoord();
            } else {
                coorAdapter.setLastSelectPosition(-1);
            }
        });

        coorAdapter.setOnItemClickListener((adapter, view, position) -> {
            refreshCoordinationList(coorAdapter.getLastSelectPosition(), position);

            refreshCoord();

        });
        if (msmtBeans.size() > 0) {
            projectAdapter.setLastSelectPosition(0);
        }
        if (coordBeans.size() > 0) {
            coorAdapter.setLastSelectPosition(0);
            refreshCoord();
        } else {
            coorAdapter.setLastSelectPosition(-1);
        }
    }

    @SuppressLint("InflateParams")
    private View initViews(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_msmt_file, null);
        view.findViewById(R.id.tvNew).setOnClickListener(this);
        view.findViewById(R.id.tvDelete).setOnClickListener(this);
        view.findViewById(R.id.tvCurrent).setOnClickListener(this);
        view.findViewById(R.id.tvSend).setOnClickListener(this);
        view.findViewById(R.id.tvRecieve).setOnClickListener(this);

        view.findViewById(R.id.tvLast).setOnClickListener(this);
        view.findViewById(R.id.tvNext).setOnClickListener(this);
        view.findViewById(R.id.tvFirst).setOnClickListener(this);
        view.findViewById(R.id.tvEnd).setOnClickListener(this);

        edPointName = view.findViewById(R.id.etPointName);
        edPointCode = view.findViewById(R.id.etPointCode);
        edN = view.findViewById(R.id.etN);
        edE = view.findViewById(R.id.etE);
        edZ = view.findViewById(R.id.etZ);
        tvTotal = view.findViewById(R.id.tvTotal);

        TextView unit1 = view.findViewById(R.id.tvUnit1);
        TextView unit2 = view.findViewById(R.id.tvUnit2);
        TextView unit3 = view.findViewById(R.id.tvUnit3);

        TextView[] tvUnits = new TextView[]{unit1, unit2, unit3};
        for (TextView tvUnit : tvUnits) {
            tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
        }
        rvFile = view.findViewById(R.id.recylerFile);
        rvData = view.findViewById(R.id.recylerData);

        return view;
    }

    private List<MSMTBean> loadMSMTBeans() {
        List<MSMTBean> list = new ArrayList<>();


        MSMTBean tempBean = new MSMTBean();
        tempBean.setProjectName(getResources().getString(R.string.known_point));
        list.add(tempBean);


        File projectHome = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        for (File temp : projectHome.listFiles()) {
            if (temp.isDirectory()) {
                String absFilePath = temp.getAbsolutePath() + "/Survey/" + temp.getName() + ".gpkg";
                File tableFile = new File(absFilePath);
                if (tableFile.exists()) {
                    String filePath = temp.getName();
                    GeoPackage geoPackage = geoPackageManager.open(filePath);
                    FeatureDao dao = geoPackage.getFeatureDao("SurveyTable");
                    MSMTBean bean = new MSMTBean();
                    bean.setProjectName(temp.getName());
                    bean.setSurveyDao(dao);
                    list.add(bean);
                }
            }
        }
        return list;
    }

    private List<CoordBean> loadCoordBeans(MSMTBean bean) {
        List<CoordBean> list = new ArrayList<>();
        if (bean.getSurveyDao() == null) {
            List<LocalPointBean> localPointBeans = LocalPointManager.getInstance().getLocalPointBeans();
            for (LocalPointBean localPointBean : localPointBeans) {
                CoordBean coordBean = new CoordBean();
                coordBean.setLocalPointBean(localPointBean);
                list.add(coordBean);
            }
        } else {
            if (bean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                List<FeatureRow> points = PointManager.getInstance(getActivity()).getSurveyPoint();
                for (FeatureRow row : points) {
                    CoordBean coordBean = new CoordBean();
                    coordBean.setFeatureRow(row);
                    list.add(coordBean);
                }
            } else {
                FeatureDao dao = bean.getSurveyDao();
                FeatureCursor cursor = dao.queryForAll();
                while (cursor.moveToNext()) {
                    CoordBean coordBean = new CoordBean();
                    FeatureRow featureRow = cursor.getRow();
                    coordBean.setFeatureRow(featureRow);
                    list.add(coordBean);
                }
                cursor.close();
            }
        }


        return list;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvNew) {

            String createName = new SimpleDateFormat("yyyyMMdd").format(new Date(SouthLocation.GetInstance().getUtcTime())) + "_";
            createName = createName.substring(2);
            SimpleInputDialog InputDialog = new SimpleInputDialog(getActivity(), getString(R.string.TitleSettingStakeoutNewFile), createName,
                    name -> {
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(getActivity(), R.string.file_name_empty, Toast.LENGTH_SHORT).show();
                        } else {
                            ProjectManage pm = ProjectManage.GetInstance();

                            String oldCoordinationSystem = pm.GetCoordSysDataDirectory() + "/CGCS2000.sys";
                            String newCoordinationSystem = pm.GetTempDirectory() + "/CGCS2000.sys";
                            IOFileManage.copyFile(oldCoordinationSystem, newCoordinationSystem);

                            /**
                             * 指定默认坐标系统
                             */
                            int ret = pm.CreateNewProject(name, "", "CGCS2000.sys", "", "", "");
                            if (ret != 0) {
                                Toast.makeText(getActivity(), R.string.ProgramItemNewProjectCreateFailed, Toast.LENGTH_SHORT).show();
                            } else {
                                PointManager.getInstance(getActivity().getApplicationContext()).clearTempList();
                                ProgramConfigWrapper.GetInstance(getActivity().getApplicationContext()).setLastProjectName(name);
                                EventBus.getDefault().post(new OnCurrentProjectChangedEvent());
                                CreateProjectEvent createProjectEvent = new CreateProjectEvent();
                                createProjectEvent.setSuccess(true);
                                EventBus.getDefault().post(createProjectEvent);
                                refreshProjectList();

                            }
                        }
                    });

            InputDialog.setEdiable(true);
            InputDialog.show();
        } else if (id == R.id.tvDelete) {
            SimpleInputDialog InputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.sureToDeleteFile),
                    name -> {
                        if (projectAdapter.getLastSelectPosition() == 0) {
                            LocalPointManager.getInstance().clear();
                            coordBeans = loadCoordBeans(msmtBeans.get(0));
                            coorAdapter.setNewData(coordBeans);
                            tvTotal.setText(String.format(getString(R.string.total_record), coordBeans.size()));
                            if (coordBeans.size() > 0) {
                                coorAdapter.setLastSelectPosition(0);
                                refreshCoord();
                            } else {
                                coorAdapter.setLastSelectPosition(-1);
                            }
                        } else if (projectAdapter.getLastSelectPosition() > 0) {
                            MSMTBean bean = msmtBeans.get(projectAdapter.getLastSelectPosition());
                            if (bean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                                Toast.makeText(getActivity(), R.string.deleteCurrentFileTip, Toast.LENGTH_SHORT).show();
                            } else {
                                ProjectManage pm = ProjectManage.GetInstance();
                                File projectHome = new File(pm.GetProjectDataDirectory());
                                IOFileManage.deleteFile(new File(projectHome, bean.getProjectName()));
                                refreshProjectList();
                            }
                        }
                    });
            InputDialog.setEdiable(false);
            InputDialog.show();
        } else if (id == R.id.tvCurrent) {
            if (projectAdapter.getLastSelectPosition() == 0) {
                return;
            }
            MSMTBean bean = msmtBeans.get(projectAdapter.getLastSelectPosition());
            if (bean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                Toast.makeText(getActivity(), getString(R.string.change_project_success), Toast.LENGTH_SHORT).show();
                return;
            }
            int ret = ProjectManage.GetInstance().OpenProject(bean.getProjectName());
            if (ret == 0) {
                ProgramConfigWrapper.GetInstance(getActivity()).setLastProjectName(bean.getProjectName());
                PointManager.getInstance(getActivity()).clearTempList();
                EventBus.getDefault().post(new OnCurrentProjectChangedEvent());
                projectAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), getString(R.string.change_project_success), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tvSend) {
            if (CollectDialog == null) {
                CollectDialog = new CollectDialog(getActivity(), this::doCancelAction);
            }

            if (!CollectDialog.isShowing()) {
                CollectDialog.refreshTips(getResources().getString(R.string.start_sending));
                CollectDialog.show();
                handler.postDelayed(runnable, 1000);
            }
        } else if (id == R.id.tvRecieve) {
            startReceiveData = true;
            if (CollectDialog == null) {
                CollectDialog = new CollectDialog(getActivity(), () -> {
                    startReceiveData = false;
                    count = 1;
                });
                CollectDialog.refreshTips(getResources().getString(R.string.start_recieve));
                CollectDialog.show();
            } else if (!CollectDialog.isShowing()) {
                CollectDialog.refreshTips(getResources().getString(R.string.start_recieve));
                CollectDialog.show();
            }
        } else if (id == R.id.tvLast) {
            int position = coorAdapter.getLastSelectPosition();
            refreshCoordinationList(position, position - 1);
        } else if (id == R.id.tvNext) {
            int position = coorAdapter.getLastSelectPosition();
            refreshCoordinationList(position, position + 1);
        } else if (id == R.id.tvEnd) {
            int position = coorAdapter.getLastSelectPosition();
            refreshCoordinationList(position, coordBeans.size() - 1);

        } else {
            if (id == R.id.tvFirst) {
                int position = coorAdapter.getLastSelectPosition();
                refreshCoordinationList(position, 0);
            }
        }
    }

    private void refreshCoordinationList(int oldPosition, int position) {
        if (position < 0 || position > coordBeans.size() - 1) {
            return;
        }
        coorAdapter.setLastSelectPosition(position);
        if (oldPosition != -1) {
            coorAdapter.notifyItemChanged(oldPosition);
        }
        coorAdapter.notifyItemChanged(position);
        rvData.smoothScrollToPosition(position);
        refreshCoord();
    }

    private void refreshCoord() {
        int position = coorAdapter.getLastSelectPosition();
        CoordBean bean = coordBeans.get(position);
        UserCoreRow row = bean.getFeatureRow();
        if (row != null) {
            edPointName.setText((String) row.getValue("PointName"));
            edPointCode.setText((String) row.getValue("Code"));
            if (row.getValue("geo_x") != null && row.getValue("geo_y") != null && row.getValue("geo_z") != null) {
                edN.setText(ControlGlobalConstant.showDistanceText((double) row.getValue("geo_x")));
                edE.setText(ControlGlobalConstant.showDistanceText((double) row.getValue("geo_y")));
                edZ.setText(ControlGlobalConstant.showDistanceText((double) row.getValue("geo_z")));
            }
        } else {
            LocalPointBean localPointBean = bean.getLocalPointBean();
            if (localPointBean != null) {
                edPointName.setText(localPointBean.getPointName());
                edPointCode.setText(localPointBean.getCode());
                edN.setText(ControlGlobalConstant.showDistanceText((localPointBean.getN())));
                edE.setText(ControlGlobalConstant.showDistanceText((localPointBean.getE())));
                edZ.setText(ControlGlobalConstant.showDistanceText((localPointBean.getZ())));
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshProjectList() {
        initData();
        tvTotal.setText(String.format(getString(R.string.total_record), coordBeans.size()));
        if (msmtBeans.size() > 0) {
            projectAdapter.setLastSelectPosition(0);
        }
        projectAdapter.setNewData(msmtBeans);
        if (coordBeans.size() > 0) {
            coorAdapter.setLastSelectPosition(0);
            refreshCoord();
        } else {
            coorAdapter.setLastSelectPosition(-1);
        }
        coorAdapter.setNewData(coordBeans);
    }

    private static class ProjectAdapter extends BaseQuickAdapter<MSMTBean, BaseViewHolder> {

        private int lastSelectPosition = -1;

        public ProjectAdapter(int layoutResId, List<MSMTBean> data) {
            super(layoutResId, data);
        }

        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        public void setLastSelectPosition(int lastSelectPosition) {
            this.lastSelectPosition = lastSelectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, MSMTBean item) {

            View itemView = helper.itemView;
            if (itemView == null) {
                return;
            }
            TextView tv = itemView.findViewById(R.id.tvtitle);
            tv.setText(item.getProjectName());
            View root = helper.itemView.findViewById(R.id.llPoint);

            int pos = getData().indexOf(item);


            if (pos == lastSelectPosition) {
                root.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else if (pos % 2 != 0) {
                root.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else {
                root.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
            if (item.getSurveyDao() != null) {
                View current = helper.itemView.findViewById(R.id.tvCurrent);
                if (item.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                    current.setVisibility(View.VISIBLE);
                } else {
                    current.setVisibility(View.GONE);
                }
            }
        }

    }

    private static class CoordAdapter extends BaseQuickAdapter<CoordBean, BaseViewHolder> {

        private int lastSelectPosition = -1;

        public CoordAdapter(int layoutResId, List<CoordBean> data) {
            super(layoutResId, data);
        }

        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        public void setLastSelectPosition(int lastSelectPosition) {
            this.lastSelectPosition = lastSelectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, CoordBean item) {
            View itemView = helper.itemView;
            if (itemView == null) {
                return;
            }
            TextView tv = itemView.findViewById(R.id.tvtitle);
            if (item.featureRow != null) {
                tv.setText((String) item.featureRow.getValue("PointName"));
            } else {
                tv.setText(item.localPointBean.getPointName());
            }

            View root = helper.itemView.findViewById(R.id.llPoint);

            int pos = getData().indexOf(item);
            if (pos == lastSelectPosition) {
                root.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else if (pos % 2 != 0) {
                root.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else {
                root.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }

        }
    }

    private void doCancelAction() {
        handler.removeCallbacks(runnable);
        startReceiveData = false;
        count = 1;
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
            int index = 1;
            for (CoordBean bean : coordBeans) {
                String value = "";
                if (bean.getFeatureRow() != null) {
                    value = combineMsmtData(bean.getFeatureRow());
                } else {
                    value = "DATA," + bean.localPointBean.getPointName() + "," +
                            bean.localPointBean.getCode() + "," +
                            bean.localPointBean.getE() + "," +
                            bean.localPointBean.getN() + "," +
                            bean.localPointBean.getZ() + "\r\n";
                }


                Intent intent = new Intent();
                intent.setAction("action_msmt_send");
                intent.putExtra("rawData", value);
                getActivity().sendBroadcast(intent);
                CollectDialog.refreshTips(String.format(Locale.ENGLISH, getString(R.string.send_data), index, coordBeans.size()));
                index++;
            }
            Intent intent = new Intent();
            intent.setAction("action_msmt_send");
            intent.putExtra("rawData", "\u0004\r\n");
            getActivity().sendBroadcast(intent);
            Toast.makeText(getActivity(), getString(R.string.send_end), Toast.LENGTH_SHORT).show();
            CollectDialog.dismiss();
        }
    };

    private String combineMsmtData(FeatureRow row) {

        String E = String.valueOf(row.getValue("geo_y"));
        String N = String.valueOf(row.getValue("geo_x"));
        String Z = String.valueOf(row.getValue("geo_z"));
        // DATA,点名,编码,E,N,Z
        return "DATA," + row.getValue("PointName") + "," + row.getValue("Code") + "," + E + "," + N + "," + Z + "\r\n";
    }

    public void onEventMainThread(SurveyData.SurveyRecive surveyRecive) {
        if (!isVisible()) {
            return;
        }
        if (surveyRecive == null || surveyRecive.getPoint() == null) return;
        MSMTBean bean = msmtBeans.get(projectAdapter.getLastSelectPosition());
        if (!bean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
            return;
        }
        coordBeans = loadCoordBeans(bean);
        coorAdapter.setNewData(coordBeans);

        tvTotal.setText(String.format(getString(R.string.total_record), coordBeans.size()));
        if (coordBeans.size() > 0) {
            coorAdapter.setLastSelectPosition(0);
            refreshCoord();
        } else {
            coorAdapter.setLastSelectPosition(-1);
        }
    }

    public void onEventMainThread(MsmtDataEvent msmtData) {
        if (msmtData == null) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (!startReceiveData) {
            return;
        }
        String data = msmtData.getData();
        if (data.startsWith("DATA")) {

            //创建新点
            String[] split = data.split(",");

            CoordBean coordBean = new CoordBean();
            int pos = projectAdapter.getLastSelectPosition();
            MSMTBean bean = msmtBeans.get(pos);

            try {
                if (bean.getSurveyDao() == null) {
                    //已知点管理 不存在文件选项
                    LocalPointBean newBean = new LocalPointBean();
                    newBean.setPointName(split[1]);
                    newBean.setCode(split[2]);
                    newBean.setN(Double.parseDouble(split[4]));
                    newBean.setE(Double.parseDouble(split[3]));
                    newBean.setZ(Double.parseDouble(split[5]));
                    LocalPointManager.getInstance().add(newBean, true);
                    coordBean.setLocalPointBean(newBean);
                    coorAdapter.addData(coordBean);
                    tvTotal.setText(String.format(getString(R.string.total_record), coorAdapter.getData().size()));
                } else {
                    if (bean.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                        //当前工程
                        PointManager pointManager = PointManager.getInstance(getActivity());
                        pointManager.savePointInfoToSurveyTable(split[1], split[2], "", SurveyPointType.type_input_point, Double.parseDouble(split[4]), Double.parseDouble(split[3]), Double.parseDouble(split[5]));
                        IDatabaseService serverInstance = (IDatabaseService) ARouter.getInstance()
                                .build("/Server/SurveyPointServer").navigation();
                        FeatureRow row = (FeatureRow) serverInstance.createNewRow();
                        row.setValue("PointName", split[1]);
                        row.setValue("Code", split[2]);
                        row.setValue("geo_x", Double.valueOf(split[4]));
                        row.setValue("geo_y", Double.valueOf(split[3]));
                        row.setValue("geo_z", Double.valueOf(split[5]));
                        coordBean.setFeatureRow(row);
                        coorAdapter.addData(coordBean);
                        tvTotal.setText(String.format(getString(R.string.total_record), coorAdapter.getData().size()));
                    } else {//保存到其他工程
                        bean = msmtBeans.get(projectAdapter.getLastSelectPosition());
                        FeatureDao dao = bean.getSurveyDao();
                        FeatureRow row = saveToTable(dao, split[1], split[2], Double.parseDouble(split[4]), Double.parseDouble(split[3]), Double.parseDouble(split[5]));
                        coordBean.setFeatureRow(row);
                        coorAdapter.addData(coordBean);
                        tvTotal.setText(String.format(getString(R.string.total_record), coorAdapter.getData().size()));
                    }

                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException exception) {
                exception.printStackTrace();
            }

            if (CollectDialog != null) {
                CollectDialog.refreshTips(String.format(Locale.ENGLISH, getString(R.string.recieve_data), count++));
            }
        } else if (data.contains("\u0004")) {
            CollectDialog.dismiss();
            startReceiveData = false;
        }
    }

    private FeatureRow saveToTable(FeatureDao dao, String pointName, String pointCode,
                                   double a, double b, double c) {
        GeoPackageGeometryData geomData = new GeoPackageGeometryData(dao.getGeometryColumns().getSrsId());
        Point point = new Point(true, false, b, a);
        point.setZ(c);
        geomData.setGeometry(point);
        FeatureRow row = dao.newRow();
        row.setGeometry(geomData);
        row.setValue("PointName", pointName);
        row.setValue("Code", pointCode);

        row.setValue("geo_x", a);
        row.setValue("geo_y", b);
        row.setValue("geo_z", c);
        row.setValue("Type", SurveyPointType.type_stakeout2_point);

        row.setValue("DateTime", String.valueOf(SouthLocation.GetInstance().getUtcTime()));
        row.setValue("Description", "");
        dao.insert(row);
        return row;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
