/*
 * Lists the stored projects, shows the open project in a separate header, and offers open, delete
 * and view-attributes actions through a dialog. ProjectModel loads the list and calls
 * onProjectListCallBack, which copies the current project into projectViewModel.bean and leaves
 * only the others in the adapter. Opening runs iml.openProject on an io thread and handles the
 * result on the main thread. On success it records the project name, clears temporary points,
 * posts OnCurrentProjectChangedEvent and closes the screen. canReturn blocks finish until a
 * project is opened or a CreateProjectEvent reports success. A ModifyProjectEvent reloads the
 * list.
 */
package com.garnovex.moudleProject.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.ProjectBean;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.config.CustomApplication;
import com.peldeno.custombasicui.R;
import com.peldeno.event.CreateProjectEvent;
import com.peldeno.event.ModifyProjectEvent;
import com.peldeno.event.OnCurrentProjectChangedEvent;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.viewmodel.ProjectModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

@Route(path = "/MoudleProject/CustomProjectManagerActivity")
public class CustomProjectManagerActivity extends SimpleToolbarActivity implements ProjectModel.IProjectListListener {

    RecyclerView recyclerView;
    ProjectAdapter adapter;
    View viewLoading;
    View viewContent;
    TextView tvCurrentProjectName;
    /**
     * Adapter position of the last tapped row, read by every dialog action; -1 until a row is
     * tapped.
     */
    private int selectIndex = -1;
    /**
     * Cleared in onDestroy; the open-project observer skips UI work once it is false.
     */
    private boolean isActive = true;
    private ProjectModel projectViewModel;
    private ProjectIml iml;
    /**
     * Entry order must match the cases in onSelect: open 0, delete 1, attributes 2.
     */
    private ArrayList<String> dialogData;
    /**
     * Taken from the "canReturn" extra, defaulting to true. While false, finish shows a toast and
     * the screen stays open.
     */
    private boolean canReturn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that inflateLayout, which reads iml, has a provider if
        // the base class asks for the layout during onCreate.
        iml = ImlProviderCreator.getProjectManagerControlProvider();
        super.onCreate(savedInstanceState);

        setTitle(R.string.listProgram);
        canReturn = getIntent().getBooleanExtra("canReturn", true);
        EventBus.getDefault().register(this);
        initData();
        initViews();

        // Created after initViews because the list callback touches viewLoading, viewContent and
        // the adapter.
        projectViewModel = new ProjectModel(this);
        projectViewModel.loadData(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        isActive = false;

        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every finish call, including the ones in this class, is refused until canReturn is set.
        if (!canReturn) {
            Toast.makeText(this, getString(R.string.proFirst), Toast.LENGTH_SHORT).show();
            return;
        }

        super.finish();
    }

    @Override
    public int inflateLayout() {
        return iml.getRootViewID();
    }

    private void initData() {
        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.openProject));
        dialogData.add(getString(R.string.deleteProject));
        dialogData.add(getString(R.string.viewAttr));
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        viewContent = findViewById(R.id.content);
        viewLoading = findViewById(R.id.viewLoading);
        recyclerView = findViewById(R.id.rvProject);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProjectAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.skin_project_activity_manager_list_empty, null);
        // Shown by the adapter whenever its data is empty, including when the current project was
        // the only one.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(onItemClickListener);

        // The loading view stays up until onProjectListCallBack swaps it for the content.
        viewLoading.setVisibility(View.VISIBLE);
        viewContent.setVisibility(View.GONE);
        if (ProjectManage.GetInstance().IsOpen()) {
            tvCurrentProjectName = findViewById(R.id.tvCurrentProjectName);
            tvCurrentProjectName.setText(ProjectManage.GetInstance().GetProjectName());
        } else {
            findViewById(R.id.llCurrentProject).setVisibility(View.GONE);
        }

        // A custom entry is detected here by the intent action string "EXTRA_CUSTOM_ENTRY", not by
        // an int extra.
        if (getIntent().getAction() != null && getIntent().getAction().compareTo("EXTRA_CUSTOM_ENTRY") == 0) {
            ((TextView) findViewById(R.id.tvTitle)).setCompoundDrawables(null, null, null, null);
            findViewById(R.id.tvTitle).setClickable(false);
            findViewById(R.id.tvTitle).setEnabled(false);
        }
    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            selectIndex = position;
            showItemClickDialog();
        }
    };

    private void showItemClickDialog() {
        new SimpleListSelectDialog(this,
                getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item, dialogData, -1, onSelectListener).show();
    }

    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {

        @Override
        public void onSelect(int position) {
            // Positions follow the dialogData order set in initData.
            switch (position) {
                case 0:
                    ProjectBean bean = adapter.getData().get(selectIndex);
                    openProject(bean);
                    break;

                case 1:
                    showConfirmDeleteDialog();
                    break;

                case 2:
                    ProjectBean bean1 = adapter.getData().get(selectIndex);
                    // A bean of its own, so projectViewModel.bean keeps the current project.
                    ProjectBean attrBean = new ProjectBean();
                    attrBean.projectNameString = bean1.projectNameString;
                    // The path is rebuilt from the data directory and the name; a project "A"
                    // gives "<data dir>/A".
                    attrBean.projectPath = ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + bean1.projectNameString;
                    attrBean.projectCoordinateSystemName = bean1.projectCoordinateSystemName;
                    attrBean.operatioName = bean1.operatioName;
                    attrBean.remark = bean1.remark;
                    attrBean.createTime = bean1.createTime;

                    ProjectAttrActivity.launch(CustomProjectManagerActivity.this, attrBean);

                    break;
            }
        }
    };

    private void openProject(ProjectBean bean) {
        // The check uses the project path plus the coordinate-system file name, for example
        // "<path>/CGCS2000.sys". If the check fails, the method returns before any dialog appears.
        String filePath = String.format("%s/%s", bean.projectPath, bean.projectCoordinateSystemName);
        if (!iml.checkProject(filePath)) return;

        showDialog(getString(R.string.openingProject));
        ProjectBean item;
        if (bean == null) {
            item = adapter.getData().get(selectIndex);
        } else {
            item = bean;
        }
        Observable.<Integer>create(emitter -> {
            try {
                emitter.onNext(iml.openProject(item.projectNameString));
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception becomes an empty Throwable, so onError logs "onError:null" and
                // shows the generic open-failure tip.
                emitter.onError(new Throwable());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer result) {
                        // The success side effects run even after the screen is destroyed; only
                        // the UI steps below depend on isActive.
                        if (result == 0) {
                            ProgramConfigWrapper.GetInstance(CustomProjectManagerActivity.this).setLastProjectName(item.projectNameString);
                            PointManager.getInstance(CustomProjectManagerActivity.this).clearTempList();
                            Log.e("Tab", "onNext");
                            EventBus.getDefault().post(new OnCurrentProjectChangedEvent());
                        }

                        if (!isActive) return;
                        showContent();
                        if (result != 0) {
                            ShowTipsInfo(getString(R.string.ProjectOpenFailedTips));
                            return;
                        }
                        ShowTipsInfo(getString(R.string.ProjectOpenSuccessTips));
                        // Must be set before finish, or the canReturn guard would keep this screen
                        // open.
                        canReturn = true;
                        finish();
                        Log.e("Tab", "finish");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("Tab", "onError:" + e.getMessage());
                        if (!isActive) return;
                        showContent();
                        ShowTipsInfo(getString(R.string.ProjectOpenFailedTips));
                    }

                    @Override
                    public void onComplete() {
                        Log.e("Tab", "onCompleted");
                    }
                });
    }

    /**
     * The lambda ignores the entered text and deletes the row at selectIndex.
     */
    private void showConfirmDeleteDialog() {
        SimpleInputDialog inputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip),
                getResources().getString(R.string.sureToDeleteProject), string -> deleteProject());
        inputDialog.setEdiable(false);
        inputDialog.show();
    }

    private void deleteProject() {
        ProjectBean bean = adapter.getData().get(selectIndex);
        // The row leaves the adapter before the provider deletes the stored project; both use the
        // bean read first.
        adapter.remove(selectIndex);
        iml.delectProject(bean.projectNameString);
    }

    public void onClickAddProject(View view) {
        // With no extras, CreateProjectActivity runs as a plain create. A successful creation
        // comes back here as a CreateProjectEvent.
        Intent intent = new Intent(this, CreateProjectActivity.class);
        startActivity(intent);
    }

    public void onClickViewCurrentAttr(View view) {
        // projectViewModel.bean holds the current project copied in onProjectListCallBack, with
        // its path rebuilt from the data directory.
        ProjectAttrActivity.launch(this, projectViewModel.bean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same exit prompt as CreateProjectActivity, keyed here on the intent action.
        if (getIntent().getAction() != null && getIntent().getAction().compareTo("EXTRA_CUSTOM_ENTRY") == 0 &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            SimpleInputDialog inputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip),
                    getResources().getString(R.string.DialogTipExit), string -> {
                ((CustomApplication) getApplication()).finishAllActivity();
            });
            inputDialog.setEdiable(false);
            inputDialog.show();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProjectListCallBack(ArrayList<ProjectBean> list) {
        // Posted to the UI thread so the view and adapter changes run there, whatever thread
        // ProjectModel calls from.
        runOnUiThread(() -> {
            viewLoading.setVisibility(View.GONE);
            viewContent.setVisibility(View.VISIBLE);
            Iterator<ProjectBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                ProjectBean bean = iterator.next();
                if (bean.isCurrent) {
                    projectViewModel.bean.projectNameString = bean.projectNameString;
                    projectViewModel.bean.projectPath = ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + bean.projectNameString;
                    projectViewModel.bean.projectCoordinateSystemName = bean.projectCoordinateSystemName;
                    projectViewModel.bean.operatioName = bean.operatioName;
                    projectViewModel.bean.remark = bean.remark;
                    projectViewModel.bean.createTime = bean.createTime;

                    // The break must follow the removal; calling next() after list.remove would
                    // throw ConcurrentModificationException. Only the first current project is
                    // moved out.
                    list.remove(bean);
                    break;
                }
            }
            adapter.setNewData(list);
        });

    }


    public void onEventMainThread(ModifyProjectEvent event) {
        if (event == null) return;
        // Reloads the whole list, so the header copy and the rows refresh together.
        projectViewModel.loadData(this);
    }

    public void onEventMainThread(CreateProjectEvent event) {
        if (event.isSuccess()) {
            // A newly created project becomes the current one, so the lock is lifted and the list
            // closes.
            canReturn = true;
            finish();
        }
    }

    private class ProjectAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {
        public ProjectAdapter() {
            // A non-static inner class, so it can read iml for the row layout id.
            super(iml.getAdapterViewID());
        }

        @Override
        protected void convert(BaseViewHolder helper, ProjectBean item) {
            View view = helper.itemView;
            // Rows without an item view are left unbound.
            if (view == null) return;

            ((TextView) view.findViewById(R.id.tvProjectName)).setText(item.projectNameString);
            ((TextView) helper.itemView.findViewById(R.id.tvCreateDate)).setText(item.createTime);
        }
    }
}
