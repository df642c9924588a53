/*
 * Shows one traverse survey, picked by list index from WireDataManager, either for editing or for
 * viewing only. A station list selects a station, and two pager fragments show that station's
 * angle rounds and its distances. The handlers share wireSurvey, mSelectStation (an index into the
 * station list, -1 when there is none) and the adapter's item list, and they keep the adapter
 * items in step with wireSurvey.getStationSurveys(). Stations are added through TargetDialog
 * callbacks, renamed through InputNameView, and deleted only from the end; adding or renaming a
 * station also copies its name into the neighbouring stations' sight points. In edit mode the
 * survey is written back on a timer, on finish and on destroy, and export goes through
 * WireExportActivity and then a background RxJava job.
 */
package com.peldeno.ui.activity.custom.data.collect.wire;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WirePointBean;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WirePointSurvey;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireRoundSurvey;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireStationSurvey;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireSurvey;
import com.peldeno.ui.activity.custom.road.dialog.SimpleOperaDialog;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.peldeno.ui.weight.simpleTips.SimpleTipsDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OnWireChangeListener so that WireAngleFragment can report changed stations and
 * measured angles back to this screen.
 */
public class WireActivity extends DrawerToolBarActivity implements View.OnClickListener, WireAngleFragment.OnWireChangeListener {

    /**
     * Interval in milliseconds: 20 * 1000 = 20000, so the auto-save task repeats every 20 seconds.
     */
    private static final int PERIOD = 20 * 1000;
    /**
     * Created in timeLoop from onCreate, and cancelled in both finish and onDestroy.
     */
    private Timer mTimer;

    @Override
    public int inflateLayout() {
        return R.layout.skin_data_activity_collect_wire;
    }

    /**
     * Both fragments are created in initFragment, which initUI calls, so initUI must run before
     * initList or any handler calls update on them.
     */
    private WireAngleFragment wireAngleFragment;
    private WireDistanceFragment wireDistanceFragment;
    /**
     * Tab titles, kept parallel to fragments: index 0 is the station-data page and index 1 is the
     * observation-distance page.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Shown while the survey has no station and hidden once one exists; it is shown again when the
     * only station is deleted.
     */
    private LinearLayout layoutMask;
    private XTabLayout tabLayout;
    private TextView tvAverageTitle, tvAverage;
    private TextView tvHAngle, tvVAngle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Position of the survey in WireDataManager's list; it defaults to 0 when the extra is
        // absent and is reused by every save as the update index.
        mSelectIndex = getIntent().getIntExtra("index", 0);
        // requireNonNull throws if the intent carries no action; the action "edit" enables
        // editing, and any other action opens the survey read-only.
        isEdit = Objects.requireNonNull(getIntent().getAction()).compareTo("edit") == 0;
        // get throws if the index is outside the manager's survey list.
        wireSurvey = WireDataManager.getInstance(this).getWireSurveys().get(mSelectIndex);

        // The same formatted name becomes the toolbar title in edit mode, while view mode shows it
        // through showExtra, whose view initUI then makes clickable.
        String title = String.format(getString(isEdit ? R.string.wire_edit : R.string.wire_check), wireSurvey.getWireName());
        if (isEdit) {
            setTitle(title);
        } else {
            showExtra(title);
        }

        // Order matters: initUI creates stationAdapter, the fragments and the mask that initList
        // uses.
        initUI();
        initList();
        // The guard prevents a second registration; once registered, ProgressBarEvent posts reach
        // onEventMainThread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        timeLoop(); //定时器 自动保存
    }

    /**
     * Builds the two pages, narrows each tab to its text width through reflection, and links the
     * ViewPager to the tabs.
     */
    private void initFragment() {
        wireAngleFragment = new WireAngleFragment();
        wireDistanceFragment = new WireDistanceFragment();
        // Cleared first so that a repeated call does not append a second pair of fragments to the
        // adapter's list.
        fragments.clear();
        fragments.add(wireAngleFragment);
        fragments.add(wireDistanceFragment);
        // Only the angle fragment reports back; the distance fragment only receives updates.
        wireAngleFragment.setOnWireChangeListener(this);

        tabLayout = findViewById(R.id.tabWire);
        // Posted so that the tab views exist and have been laid out before their widths are read.
        tabLayout.post(() -> {
            // Reads the private fields mTabStrip and mTextView of XTabLayout; if either is
            // missing, the catch prints the trace and the tabs keep their default sizes.
            try {
                //拿到tabLayout的mTabStrip属性
                Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                mTabStripField.setAccessible(true);

                LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);

                    //拿到tabView的mTextView属性
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);

                    TextView mTextView = (TextView) mTextViewField.get(tabView);

                    tabView.setPadding(0, 0, 0, 0);

                    //测量mTextView的宽度
                    int width = mTextView.getWidth();
                    // A width of 0 means the text view has not been laid out yet; measure(0, 0)
                    // passes UNSPECIFIED specs, which yields the text's natural width.
                    if (width == 0) {
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }
                    //tab宽度与文字等宽，并设置右间距
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = 0;
                    // LayoutParams margins are in pixels, so the gap between tabs is 31 px
                    // whatever the screen density.
                    params.rightMargin = 31;
                    tabView.setLayoutParams(params);

                    tabView.invalidate();
                }

            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        });

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TitleViewPageAdapter(titles, fragments, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // With only two pages, a limit of 3 keeps both fragments attached, so updates sent to the
        // hidden page are not lost when it is destroyed.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The average angle belongs only to the angle page at position 0; INVISIBLE hides
                // it on page 1 but keeps its layout space, so the header does not shift.
                if (position == 0) {
                    tvAverageTitle.setVisibility(View.VISIBLE);
                    tvAverage.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    tvAverageTitle.setVisibility(View.INVISIBLE);
                    tvAverage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the first element of the selected station's average angle; it clears the text when no
     * station is selected or when the station has no average yet.
     */
    private void updateAverageAngle() {
        if (mSelectStation == -1) {
            tvAverage.setText("");
            return;
        }
        WireStationSurvey wireStationSurvey = wireSurvey.getStationSurveys().get(mSelectStation);
        double[] dAverageAngle = wireStationSurvey.getAverageAngle();
        if (dAverageAngle == null) {
            tvAverage.setText("");
        } else {
            tvAverage.setText(ControlGlobalConstant.showAngleText(dAverageAngle[0]));
        }
    }

    /**
     * EventBus delivers to this method by its name on the main thread; only message 1 refreshes
     * the average, and every other message is ignored.
     */
    public void onEventMainThread(ProgressBarEvent event) {
        if (event == null) return;
        if (event.getMessage() == 1) {
            updateAverageAngle();
        }
    }

    /**
     * Wraps the stations in WireItems in the same order, so that adapter positions equal station
     * indices throughout the handlers.
     */
    private void initList() {
        List<WireItem> list = new ArrayList<>();
        for (WireStationSurvey stationSurveyTemp : wireSurvey.getStationSurveys()) {
            list.add(new WireItem(stationSurveyTemp));
        }
        if (list.size() <= 0) { //没有数据 弹出新增测站
            // In view mode an empty survey just keeps the mask visible and the list empty.
            if (isEdit) { //编辑模式下才弹出
                DialogFactory.createDialog(this,
                        R.layout.skin_wire_dialog_add_station,
                        new TargetDialog(getApplicationContext(),
                                0, onAddStationListener), Gravity.CENTER
                ).show();
            }
        } else {
            // Matches mSelectStation = 0, which initUI set when stations exist.
            list.get(0).setSelected(true);
            stationAdapter.setNewData(list);

            layoutMask.setVisibility(View.GONE);
            wireAngleFragment.update(wireSurvey, 0, isEdit);
            wireDistanceFragment.update(list.get(0).wireStationSurvey);
        }
    }

    /**
     * Wires the views, sets the initial selection, builds the pager and creates the station
     * adapter with its click handlers.
     */
    private void initUI() {

        TextView btnSave = findViewById(R.id.btnSave);
        // The save button is hidden in view mode; in edit mode it opens the save-and-exit
        // confirmation.
        if (!isEdit) {
            btnSave.setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnSave).setOnClickListener(this);
        }

        layoutMask = findViewById(R.id.layoutMask);
        tvAverageTitle = findViewById(R.id.tvAverageTitle);
        tvAverage = findViewById(R.id.tvAverage);

        TextView tvCreateStation = findViewById(R.id.tvCreateStation);
        tvHAngle = findViewById(R.id.tvHAngle);
        tvVAngle = findViewById(R.id.tvVAngle);

        if (!isEdit) getExtra().setOnClickListener(this);  //查看模式下响应extra按钮

        LinearLayout llCreateStation = findViewById(R.id.llCreateStation);
        if (isEdit) {//编辑模式下才有
            llCreateStation.setVisibility(View.VISIBLE);
            tvCreateStation.setOnClickListener(this);
        } else {
            llCreateStation.setVisibility(View.GONE);
        }

        // When there are no stations, mSelectStation stays -1, so updateAverageAngle clears the
        // text.
        if (wireSurvey.getStationSurveys().size() > 0) {  //有测站点，默认取第一个作为待编辑/查看的对象
            mSelectStation = 0;
            layoutMask.setVisibility(View.GONE);
            updateAverageAngle();
        }

        //viewpager
        titles.add(getString(R.string.stationData));
        titles.add(getString(R.string.wire_observationDistance));

        // The titles must be filled before initFragment hands them to the pager adapter.
        initFragment();

        RecyclerView rvStation = findViewById(R.id.rvStation);
        // Created after the fragments, because its click handlers call update on them.
        stationAdapter = new StationAdapter();
        // Row click: marks only the clicked row as selected, moves mSelectStation to it, refreshes
        // both fragments and rebinds the same list.
        stationAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            List<WireItem> list = quickAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == position);
            }
            mSelectStation = position;
            WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(position); //拿当前测站
            wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
            wireDistanceFragment.update(stationSurvey);

            stationAdapter.setNewData(list);
            updateAverageAngle();
        });

        // The icon child click is only registered in edit mode (see convert), and the icon is
        // visible only on the selected row.
        stationAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.imgStation) {
                mSelectStation = position;

                //布置测站编辑或者删除功能
                if (mSelectStation == wireSurvey.getStationSurveys().size() - 1) { //最后一个测站可以编辑和删除
                    // The menu order decides the meaning of which: 0 is rename and 1 is delete.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(getResources().getString(R.string.edit_template));
                    list.add(getResources().getString(R.string.LayerManagerDelete));
                    new SimpleOperaDialog(WireActivity.this,
                            getResources().getString(R.string.please_select),
                            list, -1, which -> {
                        if (which == 0) {//编辑
                            DialogFactory.createDialog(WireActivity.this, R.layout.skin_wire_dialog_input_name, new InputNameView(onEditStationNameListener, wireSurvey.getStationSurveys().get(position).getStationPoint().getPointName()), Gravity.CENTER).show();
                        } else if (which == 1) {//删除
                            // The station is removed from the survey first; the adapter row is
                            // removed after, on both branches.
                            WireStationSurvey currentSurvey = wireSurvey.getStationSurveys().get(mSelectStation);
                            wireSurvey.deleteWireStationSurvey(currentSurvey);
                            // When a station remains before the deleted one, that station's rounds
                            // get a fresh left back point with an empty name, because the station
                            // it sighted is gone.
                            if (mSelectStation >= 1) { //不是第一个
                                WireStationSurvey surveyPre = wireSurvey.getStationSurveys().get(mSelectStation - 1);
                                for (WireRoundSurvey roundSurvey : surveyPre.getRoundSurveys()) {
                                    WirePointBean pointBean = new WirePointBean();
                                    pointBean.setPointName("");
                                    roundSurvey.setLeftBackPoint(pointBean);
                                }

                                List<WireItem> list2 = stationAdapter.getData();
                                // list2 still holds the deleted row at this point, so size - 2 is
                                // the new last row; for example, with 3 rows, deleting index 2
                                // selects row 1.
                                list2.get(list2.size() - 2).setSelected(true);
                                stationAdapter.remove(mSelectStation);
                                stationAdapter.notifyDataSetChanged();
                                // The selection moves to the previous station, which is now the
                                // last one.
                                mSelectStation -= 1;
                                wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
                                wireDistanceFragment.update(surveyPre);
                            } else {
                                // With the only station deleted, the list becomes empty and the
                                // mask covers the pager again.
                                stationAdapter.remove(mSelectStation);
                                stationAdapter.notifyDataSetChanged();
                                layoutMask.setVisibility(View.VISIBLE);
                            }
                        }
                    }).show();
                } else {
                    // A station other than the last can only be renamed, not deleted.
                    DialogFactory.createDialog(WireActivity.this,
                            R.layout.skin_wire_dialog_input_name,
                            new InputNameView(onEditStationNameListener, wireSurvey.getStationSurveys().get(position).getStationPoint().getPointName()),
                            Gravity.CENTER).show();
                }

            }
        });
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        rvStation.setAdapter(stationAdapter);
    }

    /**
     * Renames the selected station and copies the name into the sight points that refer to it; the
     * remark is ignored.
     */
    InputNameView.OnInputListener onEditStationNameListener = new InputNameView.OnInputListener() {
        @Override
        public void onInputComplete(String pointName, String remark) {
            // The rename is rejected, with a tip, by the same rules that illegalEdit applies to
            // new stations, plus its duplicate check.
            if (illegalEdit(pointName, false)) {
                ShowTipsInfo(getString(R.string.editPointFailed));
                return;
            }
            WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation);
            stationSurvey.getStationPoint().setPointName(pointName);

            // The previous station sights this one as its left back and right front points.
            if (mSelectStation - 1 >= 0) {
                stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation - 1);
                for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                    roundSurvey.getLeftBackPoint().setPointName(pointName);
                    roundSurvey.getRightFrontPoint().setPointName(pointName);
                }
            }
            // The next station sights this one as its left front and right back points.
            if (mSelectStation + 1 <= wireSurvey.getStationSurveys().size() - 1) {
                stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation + 1);
                for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                    roundSurvey.getLeftFrontPoint().setPointName(pointName);
                    roundSurvey.getRightBackPoint().setPointName(pointName);
                }
            }

            stationAdapter.notifyDataSetChanged();
            wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
            wireDistanceFragment.update(wireSurvey.getStationSurveys().get(mSelectStation));
        }
    };

    /**
     * Returns true to reject newName for the station at mSelectStation. Example with names [A, B,
     * C, D] and mSelectStation 3: renaming to A passes the duplicate check (3 is the last index),
     * passes the closure check (A is the first name) and has no match at indices 2 or 1, so it is
     * allowed; renaming to B is rejected, because B is neither the first name nor the last.
     */
    private boolean illegalEdit(String newName, boolean isNew) {
        ArrayList<String> pointNames = wireSurvey.getStationNames();
        // 重名判断
        if (!isNew) { //添加测站点时，不判断自身重名
            if (pointNames.contains(newName) && mSelectStation != pointNames.size() - 1) {
                return true;
            }
        }
        //闭合判断
        if (pointNames.contains(newName)) {
            if (pointNames.get(pointNames.size() - 1).compareTo(newName) != 0 && pointNames.get(0).compareTo(newName) != 0) {
                return true;
            }
        }
        // A match with any station up to two positions before or after the selected index also
        // rejects the name.
        boolean hasSimilarName = false;
        if (mSelectStation - 1 >= 0) {
            WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation - 1);
            if (stationSurvey.getStationPoint().getPointName().compareTo(newName) == 0) {
                hasSimilarName = true;
            }
        }
        if (mSelectStation - 2 >= 0) {
            WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation - 2);
            if (stationSurvey.getStationPoint().getPointName().compareTo(newName) == 0) {
                hasSimilarName = true;
            }
        }
        if (mSelectStation + 1 <= wireSurvey.getStationSurveys().size() - 1) {
            WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation + 1);
            if (stationSurvey.getStationPoint().getPointName().compareTo(newName) == 0) {
                hasSimilarName = true;
            }
        }
        if (mSelectStation + 2 <= wireSurvey.getStationSurveys().size() - 1) {
            WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation + 2);
            if (stationSurvey.getStationPoint().getPointName().compareTo(newName) == 0) {
                hasSimilarName = true;
            }
        }
        return hasSimilarName;
    }

    /**
     * Saves, stops receiving events and stops the timer; in edit mode a normal exit runs onSave
     * both here and in finish.
     */
    @Override
    protected void onDestroy() {
        onSave();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void finish() {

        onSave();

        if (mTimer != null) mTimer.cancel();

        super.finish();
    }

    /**
     * Only in edit mode: stamps the update time, writes the survey back at mSelectIndex and shows
     * the auto-save tip.
     */
    private void onSave() {
        if (isEdit) {
            wireSurvey.setUpdateTime(System.currentTimeMillis());
            WireDataManager.getInstance(this).update(wireSurvey, mSelectIndex);
            ShowTipsInfo(getString(R.string.saveDataAuto));
        }
    }

    private WireSurvey wireSurvey;
    private boolean isEdit;          //true表示编辑，false表示查看

    /**
     * The -1 is replaced in onCreate by the intent extra, which defaults to 0.
     */
    private int mSelectIndex = -1;  //点击的条目下标
    /**
     * -1 means no station is selected; otherwise it is a valid index into both the station list
     * and the adapter list.
     */
    private int mSelectStation = -1;//下标，不是测站名称
    private StationAdapter stationAdapter;

    /**
     * Handles the create-station button, the export view and the save button.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();

        if (i == R.id.tvCreateStation) {
            //判断时机：1.所有的测站都已经测量
            //          2.导线未闭合
            if (wireSurvey.getStationSurveys().size() <= 0) {  //还未增加点
                // This is the same first-station dialog that initList shows for an empty survey in
                // edit mode.
                DialogFactory.createDialog(this,
                        R.layout.skin_wire_dialog_add_station,
                        new TargetDialog(getApplicationContext(),
                                0, onAddStationListener), Gravity.CENTER
                ).show();
            } else {            //其他情况
                if (!wireSurvey.isAllStationSurveyed()) { //依然存在未测量的测站
                    ShowTipsInfo(getString(R.string.addStationTip));
                    return;
                }
                if (wireSurvey.hasSameNameStation()) { //闭合导线
                    ShowTipsInfo(getString(R.string.wireIsClosed));
                    return;
                }

                WireStationSurvey stationSurvey = wireSurvey.createStationSurvey();//创建新的测站
                // A null result aborts silently, without a tip.
                if (stationSurvey == null) return;

                // The new survey's station point is passed to the dialog; the dialog mode is 2
                // when the survey has exactly one station and 1 otherwise.
                WirePointBean preStation = stationSurvey.getStationPoint();
                if (wireSurvey.getStationSurveys().size() == 1) {//只有一个测站时
                    DialogFactory.createDialog(this,
                            R.layout.skin_wire_dialog_add_station,
                            new TargetDialog(getApplicationContext(), preStation,
                                    2,
                                    onAddNextStationListener), Gravity.CENTER
                    ).show();
                } else {
                    DialogFactory.createDialog(this,
                            R.layout.skin_wire_dialog_add_station,
                            new TargetDialog(getApplicationContext(), preStation,
                                    1,
                                    onAddNextStationListener), Gravity.CENTER
                    ).show();
                }
            }
        } else if (i == R.id.tvExport) { //导出表格
            //判断导线点数
            if (wireSurvey.getStationSurveys().size() < 3) {
                // Export needs at least three stations; with 2, only the tip is shown.
                ShowTipsInfo(getString(R.string.wireIsNotCompleted));
                return;
            } else {
                if (wireSurvey.isAllStationSurveyed()) {//所有测量全部完成才能导出
                    Intent intent = new Intent(this, WireExportActivity.class);
                    // Passes the export directory and the suggested name wireName + "_inventory";
                    // the chosen path comes back in onActivityResult.
                    intent.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
                    intent.putExtra("wire_name", wireSurvey.getWireName() + "_inventory");
                    startActivityForResult(intent, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
                } else {
                    ShowTipsInfo(getString(R.string.wireIsNotAllStationSurveyed));
                }
            }
        } else if (i == R.id.btnSave) {
            // Confirming only calls finish, and finish does the saving.
            final SimpleTipsDialog dialog = new SimpleTipsDialog(this, getString(R.string.tips), R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
            dialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
                @Override
                public void onCancle() {
                    dialog.dismiss();
                }

                @Override
                public void onComfirm() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
            dialog.setTextTips(getResources().getString(R.string.saveAndExitWireCollect));
        }
    }

    /**
     * Creates the first station; layerCode and the import flag are ignored, and x, y, z are stored
     * as N, E, Z.
     */
    TargetDialog.onChooseTargetListener onAddStationListener = (layerName, layerCode, x, y, z, isUsed, isImportPointTaking) -> {
        createStationPoint(layerName, x, y, z, isUsed);
        updateAverageAngle();
    };

    /**
     * Appends a station after the last one, validates its name and links the previous station's
     * sight points to it.
     */
    TargetDialog.onChooseTargetListener onAddNextStationListener = new TargetDialog.onChooseTargetListener() {
        @Override
        public void onInputComplete(String layerName, String layerCode, double x, double y, double z, boolean isUsed, boolean isImportPointTaking) {
            //新建测站
            WireStationSurvey stationSurvey = wireSurvey.createStationSurvey();
            if (stationSurvey == null) return;
            // The old index is kept so that a rejected name leaves the selection unchanged.
            int select = mSelectStation;
            // Set to the position the new row will take, so that illegalEdit compares the name
            // against the stations before it; with 3 stations the index is 3, and indices 2 and 1
            // are checked.
            mSelectStation = stationAdapter.getData().size();
            //新点不参与考虑
            if (illegalEdit(layerName, true)) {
                ShowTipsInfo(getString(R.string.addPointFailed));
                mSelectStation = select;
                return;
            }

            List<WireItem> list = stationAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(false);
            }
            WireItem item = new WireItem(stationSurvey);
            item.setSelected(true);
            stationSurvey.getStationPoint().setPointName(layerName);
            // The dialog's x is stored as N and y as E, the same mapping createStationPoint uses.
            stationSurvey.getStationPoint().setN(x);
            stationSurvey.getStationPoint().setE(y);
            stationSurvey.getStationPoint().setZ(z);
            stationSurvey.getStationPoint().setAvailable(isUsed);
            stationAdapter.addData(item);
            // list is the adapter's own data list and already holds the new row, so size - 1 is
            // its index; for example, 3 rows become 4 and the index is 3.
            mSelectStation = list.size() - 1;//不是层点，是测站点

            // The previous station's left back and right front points take the new station's name,
            // coordinates and availability.
            WireStationSurvey preStation = wireSurvey.getStationSurveys().get(mSelectStation - 1);
            for (WireRoundSurvey roundSurvey : preStation.getRoundSurveys()) {
                roundSurvey.getLeftBackPoint().setPointName(layerName);
                roundSurvey.getLeftBackPoint().setN(x);
                roundSurvey.getLeftBackPoint().setE(y);
                roundSurvey.getLeftBackPoint().setZ(z);
                roundSurvey.getLeftBackPoint().setAvailable(isUsed);
                roundSurvey.getRightFrontPoint().setPointName(layerName);
                roundSurvey.getRightFrontPoint().setN(x);
                roundSurvey.getRightFrontPoint().setE(y);
                roundSurvey.getRightFrontPoint().setZ(z);
                roundSurvey.getRightFrontPoint().setAvailable(isUsed);
            }
            // Adding the station to the survey after the adapter row keeps both lists the same
            // length.
            wireSurvey.addWireStationSurvey(stationSurvey);

            stationAdapter.notifyDataSetChanged();

            wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
            wireDistanceFragment.update(stationSurvey);
            updateAverageAngle();
        }
    };

    /**
     * Builds the first station with one round whose left and right faces get the same two point
     * objects in swapped front and back roles.
     */
    private void createStationPoint(String layerName, double n, double e, double z, boolean isUsed) {
        WireStationSurvey stationSurvey = new WireStationSurvey();
        WirePointBean stationPoint = new WirePointBean();
        stationPoint.setPointName(layerName);
        stationPoint.setN(n);
        stationPoint.setE(e);
        stationPoint.setZ(z);
        stationPoint.setAvailable(isUsed);
        stationSurvey.setStationPoint(stationPoint);

        WirePointBean frontPoint = new WirePointBean();
        WirePointBean backPoint = new WirePointBean();
        WireRoundSurvey roundSurvey = new WireRoundSurvey();
        WirePointSurvey leftPointSurvey = new WirePointSurvey();
        leftPointSurvey.setStationPoint(stationPoint);
        leftPointSurvey.setFrontPoint(frontPoint);
        leftPointSurvey.setBackPoint(backPoint);
        WirePointSurvey rightPointSurvey = new WirePointSurvey();
        rightPointSurvey.setStationPoint(stationPoint);
        // The right face's front is the left face's back point, and its back is the left face's
        // front point.
        rightPointSurvey.setFrontPoint(backPoint);
        rightPointSurvey.setBackPoint(frontPoint);
        roundSurvey.setLeftWirePointSurvey(leftPointSurvey);
        roundSurvey.setRightWirePointSurvey(rightPointSurvey);
        stationSurvey.addWireRoundSurvey(roundSurvey);
        wireSurvey.addWireStationSurvey(stationSurvey);

        List<WireItem> list = stationAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        WireItem item = new WireItem(stationSurvey);
        item.setSelected(true);
        stationAdapter.addData(item);
        // Always 0, because this path is only reached from the dialog shown when the survey has no
        // station.
        mSelectStation = 0;//不是层点，是测站点
        stationAdapter.notifyDataSetChanged();

        wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
        wireDistanceFragment.update(stationSurvey);
        layoutMask.setVisibility(View.GONE);
    }

    /**
     * Called by the angle fragment; it refreshes the distance page and rebinds the list so that
     * names shown there stay current.
     */
    @Override
    public void onWireChanged(WireStationSurvey station) {
        //更新平距和竖直角
        wireDistanceFragment.update(station);

        stationAdapter.notifyDataSetChanged();
    }

    /**
     * The array must hold at least two entries: index 0 goes to the vertical text and index 1 to
     * the horizontal text.
     */
    @Override
    public void getAngle(double[] angle) {
        //界面显示竖直角，水平角
        tvVAngle.setText(ControlGlobalConstant.showAngleText(angle[0]));

        tvHAngle.setText(ControlGlobalConstant.showAngleText(angle[1]));
    }

    /**
     * Pairs a station with the row selection flag; the handlers clear every flag before setting
     * one, so at most one row is selected.
     */
    static class WireItem {
        private boolean isSelected = false;
        private final WireStationSurvey wireStationSurvey;

        public WireItem(WireStationSurvey wireStationSurvey) {
            this.wireStationSurvey = wireStationSurvey;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public WireStationSurvey getWireStationSurvey() {
            return wireStationSurvey;
        }
    }

    /**
     * An inner class, so convert can read the activity's isEdit.
     */
    private class StationAdapter extends BaseQuickAdapter<WireItem, BaseViewHolder> {

        public StationAdapter() {
            super(R.layout.item_station_wire);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, WireItem wireItem) {
            if (baseViewHolder.itemView == null) return;

            LinearLayout itemStation = baseViewHolder.itemView.findViewById(R.id.itemStation);
            ImageView imgStation = baseViewHolder.itemView.findViewById(R.id.imgStation);

            // In view mode the icon gets a fixed image and is disabled, and no child click is
            // registered for it.
            if (isEdit) {
                baseViewHolder.addOnClickListener(R.id.imgStation);
            } else {
                imgStation.setImageResource(R.drawable.wire_station_edit_normal);
                imgStation.setEnabled(false);
            }

            WireStationSurvey wireStationSurvey = wireItem.getWireStationSurvey();
            TextView tvStation = baseViewHolder.itemView.findViewById(R.id.tvStation);
            tvStation.setText(wireStationSurvey.getStationPoint().getPointName());

            // Only the selected row shows the icon and the highlight background.
            if (wireItem.isSelected) {
                imgStation.setVisibility(View.VISIBLE);
                itemStation.setBackgroundColor(mContext.getResources().getColor(R.color.activity_background));
            } else {
                imgStation.setVisibility(View.GONE);
                itemStation.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Only an OK result for the export request is handled; the returned directory and name become
     * a unique .xls path that is then exported.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY) {
                String exportPath = data.getStringExtra("extra_export_path");
                String exportFileName = data.getStringExtra("extra_export_fileName");
                final String filepathName = ProcessFileName(exportPath, exportFileName, ".xls");
                exportFile(filepathName);
            }
        }
    }

    /**
     * Appends _1, _2 and so on until the path is free; for example, if dir/name.xls and
     * dir/name_1.xls exist, the result is dir/name_2.xls.
     */
    protected String ProcessFileName(String exportPath, String exportFileName, String fileAppendix) {

        String exportFilePathName = exportPath + "/" + exportFileName + fileAppendix;
        File f = new File(exportFilePathName);
        int index = 0;
        while (f.exists()) {
            index++;
            exportFilePathName = exportPath + "/" + exportFileName + "_" + index + fileAppendix;
            f = new File(exportFilePathName);
        }
        return exportFilePathName;
    }

    /**
     * Shows a progress dialog that the back key cannot close, runs the export on the io scheduler
     * and handles the result on the main thread.
     */
    public void exportFile(String filepathName) {
        final DoDialog doDialog = new DoDialog(this);
        doDialog.enableKeyBack(false);
        doDialog.show();

        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            File file = new File(filepathName);
            boolean bRes = WireExportUtil.exportSurveyData(getApplicationContext(), file.getAbsolutePath(), wireSurvey);
            subscriber.onNext(bRes);
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the dialog is closed and the exception message is shown as a
                        // tip.
                        doDialog.dismiss();
                        ShowTipsInfo(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        doDialog.dismiss();
                        if (aBoolean) {
                            // On success the tip includes the full path, and the new file is
                            // passed to MediaScannerUtil.scanFile.
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
                            MediaScannerUtil.scanFile(WireActivity.this, new File(filepathName));
                        } else {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_fail));
                        }
                    }
                });
    }

    /**
     * Starts the repeating auto-save; it is called once, from onCreate.
     */
    private void timeLoop() {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // The timer also runs in view mode, but the task returns at once there.
                    if (!isEdit) return;
                    // Same steps as onSave but without the tip, so the periodic save does not
                    // interrupt the user.
                    wireSurvey.setUpdateTime(System.currentTimeMillis());
                    WireDataManager.getInstance(WireActivity.this).update(wireSurvey, mSelectIndex);
                });
            }
        };
        // Zero delay, so the first save runs at once, then every PERIOD. TimerTask runs on the
        // Timer's own thread; the save is passed to the UI thread, where the survey is edited.
        mTimer.schedule(timerTask, 0, PERIOD);
    }
}
