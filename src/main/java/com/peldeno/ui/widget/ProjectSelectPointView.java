/*
 * Shows a two-list dialog for picking a survey point from any project. loadProjects scans the
 * project data directory on an I/O thread and lists each project that has a survey GeoPackage;
 * tapping a project streams its points into the second list through loadPoints. Typing in the
 * search box filters the loaded points by name through loadByName. The confirm button, or a quick
 * second tap on the selected row, passes valuesClone and the chosen row index to the listener.
 * Each new load disposes the one still running, and dismissing the dialog disposes all three and
 * closes the project databases.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.GeoPackageFactory;
import mil.nga.geopackage.GeoPackageManager;
import mil.nga.geopackage.features.user.FeatureCursor;
import mil.nga.geopackage.features.user.FeatureDao;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.sf.Point;

public class ProjectSelectPointView implements DialogFactory.DialogViewInflatedListener {
    private final String TAG = "ProjectSelectPointView";
    /**
     * Window in milliseconds: a tap on the point list within 500 ms of the last single-click tap
     * is handled by onQuickClick instead of onSingleClick.
     */
    private static final long TIME_INTERVAL = 500;
    private Dialog dialog;
    private RecyclerView rvProjects;
    private RecyclerView rvPoints;
    private ProjectAdapter projectAdapter;
    private PointAdapter adapter;
    private ProgressBar pbProjectLoad;
    private ProgressBar pbPointLoad;
    private SelectPointView.OnSelectPointListener listener;
    private Context context;
    /**
     * Filled by loadProjects in the same order as the project adapter's rows, so a project row
     * position indexes it.
     */
    private List<MSMTBean> msmtBeans; // 工程
    private Disposable projectDisposable;
    private Disposable pointDisposable;
    private Disposable pointByNameDisposable;
    /**
     * Content values for every point of the selected project, index-aligned with beans; loadByName
     * reads it by that index.
     */
    private List<ContentValues> values;
    /**
     * Content values handed to the listener: the same list as values after loadPoints, and the
     * filtered matches after loadByName, in the order of the rows shown.
     */
    private List<ContentValues> valuesClone; // 由PointBean 顺序组成
    /**
     * This list is given to the point adapter by loadPoints, so the adapter's addData appends into
     * it; loadByName swaps the adapter to a new list and keeps this one as the full set to search.
     */
    private List<PointBean> beans; // 所有，用于搜索
    private String stringX;
    private String stringY;
    private String stringZ;

    public ProjectSelectPointView(Context context, SelectPointView.OnSelectPointListener listener) {
        this.listener = listener;
        this.context = context;
        // Column keys that contentValueToBean reads the coordinates from.
        this.stringX = "geo_x";
        this.stringY = "geo_y";
        this.stringZ = "geo_z";
    }

    /**
     * The views must be wired before loadProjects starts, because its callbacks write to
     * pbProjectLoad and projectAdapter.
     */
    @Override
    public void onViewInflated(View view, Dialog dialog) {
        initView(view, dialog);
        loadProjects();
    }

    private void initView(final View view, final Dialog dialog) {
        this.dialog = dialog;
        // On dismiss, cancels any load still running and closes each listed project's GeoPackage
        // database.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (projectDisposable != null) {
                    projectDisposable.dispose();
                }
                if (pointDisposable != null) {
                    pointDisposable.dispose();
                }
                if (pointByNameDisposable != null) {
                    pointByNameDisposable.dispose();
                }
                // Closes the survey packages loadProjects opened for the listed projects.
                for (MSMTBean msmtBean : projectAdapter.getData()) {
                    msmtBean.getSurveyDao().getDb().close();
                }
            }
        });

        rvProjects = view.findViewById(R.id.rvProjects);
        // msmtBeans is still null here because loadProjects has not run yet, so the adapter starts
        // empty and receives projects through addData.
        projectAdapter = new ProjectAdapter(R.layout.skin_dialog_project_list_item, msmtBeans);
        projectAdapter.setOnItemClickListener(onProjectItemClickListener);
        rvProjects.setAdapter(projectAdapter);

        rvPoints = view.findViewById(R.id.rvPoints);
        adapter = new PointAdapter(R.layout.skin_stakeout_dialog_project_select_point_list_item);
        adapter.setOnItemClickListener(onItemClickListener);
        rvPoints.setAdapter(adapter);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Shown whenever the point adapter holds no rows, for example before a project is picked
        // or when a search matches nothing.
        View pointListEmpty = inflater.inflate(R.layout.skin_point_list_empty, null);
        adapter.setEmptyView(pointListEmpty);
        pbProjectLoad = view.findViewById(R.id.pbProjectLoad);
        pbPointLoad = view.findViewById(R.id.pbPointLoad);

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing selected yet: warn and keep the dialog open.
                if (adapter.getLastSelectPosition() == -1) {
                    Toast.makeText(context, R.string.noSelectData, Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    // The index is the row in the shown list, which lines up with valuesClone
                    // whether the list came from loadPoints or loadByName.
                    listener.onSelectPoint(valuesClone, adapter.getLastSelectPosition());
                }
            }
        });
        EditText etSearch = view.findViewById(R.id.etSearch);
        // Every text change starts a new search; loadByName cancels the previous one first.
        etSearch.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // 根据名称搜索
                String toSearch = s.toString();
                loadByName(toSearch);
            }
        });
        view.findViewById(R.id.ivFirst).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects and scrolls to the first row; ignored when the list is empty.
                if (adapter.getData().size() > 0) {
                    onSingleClick(0);
                    rvPoints.scrollToPosition(0);
                }
            }
        });
        view.findViewById(R.id.ivLast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects and scrolls to the last row; ignored when the list is empty.
                List<PointBean> data = adapter.getData();
                if (data.size() > 0) {
                    onSingleClick(data.size() - 1);
                    rvPoints.scrollToPosition(data.size() - 1);
                }
            }
        });
    }

    // 按名称找点
    private void loadByName(final String toSearch) {
        // Clearing the search with a project chosen reloads that project's full point list instead
        // of filtering. With no project chosen, the empty string matches every name in beans, or
        // nothing when beans is still null.
        if (toSearch.isEmpty() && projectAdapter.getLastSelectPosition() != -1) {
            loadPoints(msmtBeans.get(projectAdapter.getLastSelectPosition()));
            return;
        }

        // Cancels any running point load or earlier search so only one stream feeds the adapter.
        if (pointDisposable != null) {
            pointDisposable.dispose();
        }
        if (pointByNameDisposable != null) {
            pointByNameDisposable.dispose();
        }
        pbPointLoad.setVisibility(View.VISIBLE);
        // Selection is drawn from isSelect, and these beans stay in beans, so the flags are
        // cleared before the rows go away; otherwise a later load would show a stale highlight.
        for (PointBean shown : adapter.getData()) {
            shown.isSelect = false;
        }
        // Gives the adapter a fresh list, leaving beans as the untouched full set.
        adapter.setNewData(new ArrayList<PointBean>());
        adapter.setLastSelectPosition(-1);
        // matches becomes valuesClone at once and is filled on the I/O thread just before each
        // bean is emitted, so when a row appears its content values are already at the same index.
        final List<ContentValues> matches = new ArrayList<>();
        valuesClone = matches;
        io.reactivex.Observable.<PointBean>create(emitter -> {
            if (beans == null) {
                emitter.onComplete();
                return;
            }
            // index walks beans and values together; both are built in the same order, so
            // values.get(index) holds the content values of bean.
            int index = 0;
            for (PointBean bean : beans) {
                if (emitter.isDisposed()) {
                    break;
                }
                // Case-insensitive substring match: searching "ab" matches a point named "XAB1"
                // through the upper-case check.
                if (bean.name.toUpperCase().contains(toSearch.toUpperCase()) || bean.name.toLowerCase().contains(toSearch.toLowerCase())) {
                    matches.add(values.get(index));
                    emitter.onNext(bean);
                }
                index++;
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PointBean>() {
            @Override
            public void onComplete() {
                pointByNameDisposable = null;
                pbPointLoad.setVisibility(View.GONE);
                Log.e(TAG, "loadByName,onComplete: ");
            }

            @Override
            public void onError(Throwable e) {
                pbPointLoad.setVisibility(View.GONE);
                // A failed stream hides the spinner and shows the exception message as a short
                // toast.
                ToastUtils.showShort(e.getMessage());
                Log.e(TAG, "loadByName,onError: " + e.getMessage());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                pointByNameDisposable = d;
                Log.e(TAG, "loadByName,onSubscribe: ");
            }

            @Override
            public void onNext(PointBean pointBean) {
                adapter.addData(pointBean);
            }
        });
    }

    /**
     * Tapping the already selected project does nothing. Otherwise the old and new rows are
     * redrawn, because ProjectAdapter draws its highlight from lastSelectPosition, and the new
     * project's points are loaded.
     */
    private BaseQuickAdapter.OnItemClickListener onProjectItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            int lastSelectPosition = projectAdapter.getLastSelectPosition();
            if (lastSelectPosition == position) {
                return;
            }
            if (lastSelectPosition != -1) {
                projectAdapter.notifyItemChanged(lastSelectPosition);
            }
            projectAdapter.setLastSelectPosition(position);
            projectAdapter.notifyItemChanged(position);
            // 加载point
            MSMTBean newSelectProject = msmtBeans.get(position);
            loadPoints(newSelectProject);
        }
    };

    // 加载point
    private void loadPoints(final MSMTBean projectSelected) {
        if (projectSelected == null) {
            return;
        }
        if (pointDisposable != null) {
            pointDisposable.dispose();
        }
        if (pointByNameDisposable != null) {
            pointByNameDisposable.dispose();
        }
        pbPointLoad.setVisibility(View.VISIBLE);
        // The new beans list also serves as the adapter's data, so each addData in onNext grows
        // the full list that searches run over.
        beans = new ArrayList<>();
        // Resets the selection, because row indices from the old list mean nothing in the new one.
        adapter.setLastSelectPosition(-1);
        adapter.setNewData(beans);
        io.reactivex.Observable.<PointBean>create(emitter -> {
            // The project open in ProjectManage is read through PointManager; any other project is
            // read row by row from the survey feature table that loadProjects opened.
            if (projectSelected.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                // values and valuesClone both point at the returned list, so beans and values line
                // up index for index.
                List<ContentValues> contentValues = PointManager.getInstance(context).getAllCoordinatePoint();
                values = contentValues;
                valuesClone = contentValues;
                for (ContentValues value : contentValues) {
                    if (emitter.isDisposed()) {
                        break;
                    }
                    PointBean bean = contentValueToBean(value);
                    emitter.onNext(bean);
                }
            } else {
                // cvs gets each row before its bean is emitted, keeping its index in step with the
                // row the bean becomes.
                List<ContentValues> cvs = new ArrayList<>();
                values = cvs;
                valuesClone = cvs;
                FeatureCursor fc = projectSelected.getSurveyDao().queryForAll();
                try {
                    while (fc.moveToNext()) {
                        if (emitter.isDisposed()) {
                            break;
                        }
                        FeatureRow row = fc.getRow();
                        // Rows are turned into content values as well, so contentValueToBean
                        // handles both branches the same way.
                        ContentValues contentValues = PointManager.getInstance(context).contentValues(row);
                        cvs.add(contentValues);
                        PointBean bean = contentValueToBean(contentValues);
                        emitter.onNext(bean);
                    }
                } finally {
                    // Closed after the loop, including when the loop breaks early or a row fails.
                    fc.close();
                }
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PointBean>() {
            @Override
            public void onComplete() {
                pointDisposable = null;
                pbPointLoad.setVisibility(View.GONE);
                Log.e(TAG, "loadPoints,onComplete: ");
            }

            @Override
            public void onError(Throwable e) {
                pbPointLoad.setVisibility(View.GONE);
                ToastUtils.showShort(e.getMessage());
                Log.e(TAG, "loadPoints,onError: " + e.getMessage());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                pointDisposable = d;
                Log.e(TAG, "loadPoints,onSubscribe: ");
            }

            @Override
            public void onNext(PointBean pointBean) {
                adapter.addData(pointBean);
            }
        });
    }

    /**
     * Taps closer together than TIME_INTERVAL count as quick clicks, and lastClickTime only moves
     * on the slow path. Example: a tap at 0 ms selects row 3; a tap on row 3 at 300 ms confirms
     * it; a tap at 700 ms is a single click again and changes nothing.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > TIME_INTERVAL) {
                onSingleClick(position);
                lastClickTime = currentTime;
            } else {
                onQuickClick(position);
            }
        }
    };

    /**
     * Moves the highlight to position by setting the new bean's isSelect, clearing the old one's
     * and redrawing both rows; a tap on the row already selected changes nothing.
     */
    private void onSingleClick(int position) {
        int lastSelectPosition = adapter.getLastSelectPosition();
        if (lastSelectPosition == position) {
            return;
        }
        adapter.getData().get(position).isSelect = true;
        if (lastSelectPosition != -1) {
            adapter.getData().get(lastSelectPosition).isSelect = false;
        }
        adapter.notifyItemChanged(lastSelectPosition);
        adapter.notifyItemChanged(position);
        adapter.setLastSelectPosition(position);
    }

    /**
     * Time of the last tap handled as a single click, in milliseconds since the epoch; 0 until the
     * first tap.
     */
    private long lastClickTime = 0;

    /**
     * A quick tap on the selected row confirms it like the sure button; a quick tap on any other
     * row just moves the selection.
     */
    private void onQuickClick(int position) {
        int lastSelectPosition = adapter.getLastSelectPosition();
        if (lastSelectPosition == position) {
            dialog.dismiss();
            if (listener != null) {
                listener.onSelectPoint(valuesClone, adapter.getLastSelectPosition());
            }
        } else {
            adapter.getData().get(position).isSelect = true;
            if (lastSelectPosition != -1) {
                adapter.getData().get(lastSelectPosition).isSelect = false;
            }
            adapter.notifyItemChanged(lastSelectPosition);
            adapter.notifyItemChanged(position);
            adapter.setLastSelectPosition(position);
        }
    }

    /**
     * A subdirectory of the project data directory counts as a project only when it holds
     * Survey/<name>.gpkg. The package is opened by the directory name through the GeoPackage
     * manager, and its SurveyTable feature DAO is kept for loadPoints.
     */
    private void loadProjects() {
        pbProjectLoad.setVisibility(View.VISIBLE);
        if (projectDisposable != null) {
            projectDisposable.dispose();
        }
        io.reactivex.Observable.<MSMTBean>create(emitter -> {
            // Rebuilt on the I/O thread in the order the beans are emitted, so it matches the
            // adapter's rows.
            msmtBeans = new ArrayList<>();
            GeoPackageManager manager = GeoPackageFactory.getManager(context);
            File projectsDir = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
            File[] projectDirs = projectsDir.listFiles();
            // listFiles returns null when the directory is missing or cannot be read; that is
            // treated as having no projects.
            if (projectDirs == null) {
                projectDirs = new File[0];
            }
            for (File projectDir : projectDirs) {
                if (emitter.isDisposed()) {
                    break;
                }
                if (projectDir.isDirectory()) {
                    String surveyPath = projectDir.getAbsolutePath() + "/Survey/" + projectDir.getName() + ".gpkg";
                    File sf = new File(surveyPath);
                    if (sf.exists()) {
                        // The package stays open after the scan; the dismiss listener closes it.
                        GeoPackage gp = manager.open(projectDir.getName());
                        FeatureDao featureDao = gp.getFeatureDao("SurveyTable");
                        MSMTBean msmtBean = new MSMTBean();
                        msmtBean.setProjectName(projectDir.getName());
                        msmtBean.setSurveyDao(featureDao);
                        msmtBeans.add(msmtBean);
                        emitter.onNext(msmtBean);
                    }
                }
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MSMTBean>() {
            @Override
            public void onComplete() {
                pbProjectLoad.setVisibility(View.GONE);
                Log.e(TAG, "loadProjects,onComplete: ");
            }

            @Override
            public void onError(Throwable e) {
                pbProjectLoad.setVisibility(View.GONE);
                ToastUtils.showShort(e.getMessage());
                Log.e(TAG, "loadProjects,onError: " + e.getMessage());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                projectDisposable = d;
                Log.e(TAG, "loadProjects,onSubscribe: ");
            }

            @Override
            public void onNext(MSMTBean msmtBean) {
                projectAdapter.addData(msmtBean);
            }
        });
    }

    // content values to point bean
    private PointBean contentValueToBean(ContentValues contentValue) {
        Point point2d = new Point(true, false, (double) contentValue.get(stringX),
                (double) contentValue.get(stringY));
        point2d.setZ((Double) contentValue.get(stringZ));
        PointBean bean = new PointBean();
        bean.setName((String) contentValue.get("PointName"));
        bean.setCode((String) contentValue.get("Code"));
        bean.setN(point2d.getX());
        bean.setE(point2d.getY());
        bean.setZ(point2d.getZ());
        return bean;
    }

    /**
     * Row model for the point list; isSelect drives the highlight in PointAdapter.convert.
     */
    public static class PointBean {
        String name;
        String code;
        double N;
        double E;
        double Z;
        int pid;
        boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setE(double e) {
            E = e;
        }

        public void setN(double n) {
            N = n;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setZ(double z) {
            Z = z;
        }
    }

    /**
     * lastSelectPosition is an index into the adapter's data list, and it is set to -1 whenever
     * the list is replaced.
     */
    private static class PointAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {
        private int lastSelectPosition = -1; // 实际数据位置，-1 表示未选中

        public PointAdapter(int layoutResId) {
            super(layoutResId);
        }

        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        public void setLastSelectPosition(int val) {
            lastSelectPosition = val;
        }

        @Override
        protected void convert(BaseViewHolder helper, PointBean item) {
            TextView tvName = helper.itemView.findViewById(R.id.tvName);
            TextView tvCode = helper.itemView.findViewById(R.id.tvCode);
            TextView tvN = helper.itemView.findViewById(R.id.tvN);
            TextView tvE = helper.itemView.findViewById(R.id.tvE);
            TextView tvZ = helper.itemView.findViewById(R.id.tvZ);
            tvName.setText(item.name);
            tvCode.setText(item.code);
            // Coordinate order 0 shows N in the first column and E in the second; any other value
            // swaps them, while the Z column stays put.
            boolean nefLow = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0;
            if (nefLow) {// nef
                tvN.setText(ControlGlobalConstant.showDistanceText(item.N));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.E));
            } else {// enf
                tvN.setText(ControlGlobalConstant.showDistanceText(item.E));
                tvE.setText(ControlGlobalConstant.showDistanceText(item.N));
            }
            tvZ.setText(ControlGlobalConstant.showDistanceText(item.Z));
            View llPoint = helper.itemView.findViewById(R.id.llPoint);
            // indexOf finds the row's position in the data list. A selected row gets the highlight
            // colour, and the others alternate two greys by odd or even position.
            int position = this.getData().indexOf(item);
            if (item.isSelect) {
                llPoint.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else {
                if (position % 2 != 0) {
                    llPoint.setBackgroundColor(Color.parseColor("#d9d9d9"));
                } else {
                    llPoint.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }
            }
        }
    }

    /**
     * Pairs a project directory name with the SurveyTable feature DAO opened for it.
     */
    private static class MSMTBean {
        private String projectName;
        private FeatureDao surveyDao;

        public String getProjectName() {
            return projectName;
        }

        public FeatureDao getSurveyDao() {
            return surveyDao;
        }

        public void setProjectName(String val) {
            projectName = val;
        }

        public void setSurveyDao(FeatureDao val) {
            surveyDao = val;
        }
    }

    /**
     * Unlike PointAdapter, this adapter draws its highlight from lastSelectPosition instead of
     * from a flag on the item.
     */
    private static class ProjectAdapter extends BaseQuickAdapter<MSMTBean, BaseViewHolder> {
        private int lastSelectPosition = -1; // 实际数据位置，-1 表示未选中

        public ProjectAdapter(int layoutResId, List<MSMTBean> data) {
            super(layoutResId, data);
        }

        public int getLastSelectPosition() {
            return lastSelectPosition;
        }

        public void setLastSelectPosition(int val) {
            lastSelectPosition = val;
        }

        @Override
        protected void convert(BaseViewHolder helper, MSMTBean item) {
            TextView tvTile = helper.itemView.findViewById(R.id.tvtitle);
            tvTile.setText(item.getProjectName());
            View llPoint = helper.itemView.findViewById(R.id.llPoint);
            int position = this.getData().indexOf(item);
            if (position == lastSelectPosition) {
                llPoint.setBackgroundColor(Color.parseColor("#e6bf6c"));
            } else {
                if (position % 2 != 0) {
                    llPoint.setBackgroundColor(Color.parseColor("#d9d9d9"));
                } else {
                    llPoint.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }
            }
            // tvCurrent is shown only for the project open in ProjectManage; INVISIBLE keeps its
            // space in the row.
            if (item.getSurveyDao() != null) {// 有SurveyTable
                View tvCurrent = helper.itemView.findViewById(R.id.tvCurrent);
                if (item.getProjectName().equals(ProjectManage.GetInstance().GetProjectName())) {
                    tvCurrent.setVisibility(View.VISIBLE);
                } else {
                    tvCurrent.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
