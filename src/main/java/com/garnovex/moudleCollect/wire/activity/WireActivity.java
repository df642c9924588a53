/*
 * Runs the observation screen for one traverse survey: a station list beside a pager that holds an
 * angle page and a distance page. Adding, renaming and deleting a station update the survey model
 * before the list and the fragments. Selection works through the index in mSelectStation, which is
 * -1 while no station exists and the mask covers the screen. Names for appended or renamed
 * stations must pass illegalEdit first. The survey is saved through WireDataManager by a timer, on
 * finish and on destroy. It is exported to an .xls file after a directory picker returns to
 * onActivityResult.
 */
package com.garnovex.moudleCollect.wire.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.componentthirdfram.interfaces.IWireActivityService;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.moudleCollect.wire.TargetDialog;
import com.garnovex.moudleCollect.wire.WireDataManager;
import com.garnovex.moudleCollect.wire.WireExportUtil;
import com.garnovex.moudleCollect.wire.activity.fragment.WireAngleFragment;
import com.garnovex.moudleCollect.wire.activity.fragment.WireDistanceFragment;
import com.garnovex.moudleCollect.wire.model.WirePointBean;
import com.garnovex.moudleCollect.wire.model.WirePointSurvey;
import com.garnovex.moudleCollect.wire.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wire.model.WireStationSurvey;
import com.garnovex.moudleCollect.wire.model.WireSurvey;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for observing one traverse (wire) survey, chosen by its "index" extra. The intent action
 * "edit" enables editing; any other action opens it read-only. In edit mode a timer saves the
 * survey periodically while the screen is open.
 */
public class WireActivity extends DrawerToolBarActivity implements View.OnClickListener, WireAngleFragment.OnWireChangeListener {

    /**
     * Both lists are passed together to TitleViewPageAdapter in initFragment. Entry 1 of titles is
     * replaced whenever the distance kind is toggled.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Survey being observed: the entry at mSelectIndex in WireDataManager's list.
     * StationOptionListener also edits it directly.
     */
    WireSurvey wireSurvey;
    WireAngleFragment wireAngleFragment;
    WireDistanceFragment wireDistanceFragment;
    StationAdapter stationAdapter;
    LinearLayout layoutMask;
    boolean isEdit;
    private TitleViewPageAdapter adapter;
    private TextView tvHAngle, tvVAngle, tvAverage, tvAverageTitle;
    /**
     * Position of this survey in WireDataManager's list. It is taken from the index extra and used
     * again for every save.
     */
    private int mSelectIndex = -1;
    /**
     * Index of the selected station, shared by the survey's station list, the adapter rows and
     * both fragments. A value of -1 means no station is selected.
     */
    int mSelectStation = -1;
    /**
     * Supplies layout ids, tab setup and dialogs. Both inflateLayout and the StationAdapter
     * constructor read it.
     */
    private IWireActivityService iml;
    private Timer mTimer;
    /**
     * Auto-save interval in milliseconds, which is 20 seconds.
     */
    private static final int PERIOD = 20 * 1000;
    private TargetDialog targetDialog;

    /**
     * Builds the first station of an empty traverse from the dialog's values. It has one round
     * whose left and right face surveys share the station point and swap the same two front and
     * back objects, so the left front point is the right back point. Index 0 is selected because
     * this runs only through onAddStationListener, which is used only while the survey has no
     * stations.
     */
    private void createStationPoint(String pointName, double n, double e, double z, double targetH, boolean availability) {
        WireStationSurvey wireStationSurvey = new WireStationSurvey();
        WirePointBean stationPoint = new WirePointBean();
        stationPoint.setPointName(pointName);
        stationPoint.setN(n);
        stationPoint.setE(e);
        stationPoint.setZ(z);
        stationPoint.setTargetH(targetH);
        stationPoint.setAvailable(availability);
        wireStationSurvey.setStationPoint(stationPoint);
        WirePointBean frontPoint = new WirePointBean();
        WirePointBean backPoint = new WirePointBean();
        WireRoundSurvey wireRoundSurvey = new WireRoundSurvey();
        WirePointSurvey leftWirePointSurvey = new WirePointSurvey();
        leftWirePointSurvey.setStationPoint(stationPoint);
        leftWirePointSurvey.setFrontPoint(frontPoint);
        leftWirePointSurvey.setBackPoint(backPoint);
        WirePointSurvey rightWirePointSurvey = new WirePointSurvey();
        rightWirePointSurvey.setStationPoint(stationPoint);
        rightWirePointSurvey.setFrontPoint(backPoint);
        rightWirePointSurvey.setBackPoint(frontPoint);
        wireRoundSurvey.setLeftWirePointSurvey(leftWirePointSurvey);
        wireRoundSurvey.setRightWirePointSurvey(rightWirePointSurvey);
        wireStationSurvey.addWireRoundSurvey(wireRoundSurvey);
        wireSurvey.addWireStationSurvey(wireStationSurvey);

        List<WireItem> wireItems = stationAdapter.getData();
        for (int i = 0; i < wireItems.size(); i++) {
            wireItems.get(i).setSelected(false);
        }
        WireItem wireItem = new WireItem(wireStationSurvey);
        wireItem.setSelected(true);
        stationAdapter.addData(wireItem);
        mSelectStation = 0;
        stationAdapter.notifyDataSetChanged();
        wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
        wireDistanceFragment.update(wireStationSurvey);
        // Hides the mask that covers the screen while the traverse has no station.
        layoutMask.setVisibility(View.GONE);
    }

    /**
     * Renames the selected station once illegalEdit accepts the name. Neighbouring stations hold
     * their own point objects for this station, so those are renamed as well. In the previous
     * station's rounds these are the left back and right front points. In the next station's
     * rounds they are the left front and right back points.
     */
    SimpleInputDialog.OnInputListener onEditStationNameListener = new SimpleInputDialog.OnInputListener() {
        @Override
        public void onCompleteInput(String value) {
            if (illegalEdit(value, false)) {
                ShowTipsInfo(getString(R.string.editPointFailed));
                return;
            }
            WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation);
            stationSurvey.getStationPoint().setPointName(value);
            if (mSelectStation - 1 >= 0) {
                stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation - 1);
                List<WireRoundSurvey> roundSurveys = stationSurvey.getRoundSurveys();
                for (WireRoundSurvey roundSurvey : roundSurveys) {
                    roundSurvey.getLeftBackPoint().setPointName(value);
                    roundSurvey.getRightFrontPoint().setPointName(value);
                }
            }
            if (mSelectStation + 1 <= wireSurvey.getStationSurveys().size() - 1) {
                stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation + 1);
                List<WireRoundSurvey> roundSurveys = stationSurvey.getRoundSurveys();
                for (WireRoundSurvey roundSurvey : roundSurveys) {
                    roundSurvey.getLeftFrontPoint().setPointName(value);
                    roundSurvey.getRightBackPoint().setPointName(value);
                }
            }
            // The list, the angle page and the distance page are all redrawn from the model for
            // the same station.
            stationAdapter.notifyDataSetChanged();
            wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
            wireDistanceFragment.update(wireSurvey.getStationSurveys().get(mSelectStation));
        }
    };

    /**
     * Used only while the traverse is empty. It adds the first station and then shows that
     * station's average angle.
     */
    TargetDialog.onChooseTargetListener onAddStationListener = new TargetDialog.onChooseTargetListener() {
        @Override
        public void onInputComplete(String name, String code, double n, double e, double z, double targetH, boolean availability,
                                    boolean isLibraryPoint) {
            createStationPoint(name, n, e, z, targetH, availability);
            updateAverageAngle();
        }
    };

    /**
     * Appends a station after the last one when the traverse already has stations. onClick opens
     * it only in that case, so mSelectStation - 1 below is at least 0.
     */
    TargetDialog.onChooseTargetListener onAddStationListener1 = new TargetDialog.onChooseTargetListener() {
        @Override
        public void onInputComplete(String name, String code, double n, double e, double z, double targetH, boolean availability,
                                    boolean isLibraryPoint) {
            // A fresh station survey comes from the model. If it is null, the listener stops
            // without changing anything.
            WireStationSurvey wireStationSurvey = wireSurvey.createStationSurvey();
            if (wireStationSurvey == null) {
                return;
            }
            int backTempIndex = mSelectStation;
            // illegalEdit checks neighbours around mSelectStation. So the index is moved to the
            // position the new station will take, which is the current row count, before the
            // check. It is restored if the name is rejected.
            mSelectStation = stationAdapter.getData().size();
            if (illegalEdit(name, true)) {
                ShowTipsInfo(getString(R.string.addPointFailed));
                mSelectStation = backTempIndex;
                return;
            }

            List<WireItem> wireItems = stationAdapter.getData();
            for (int i = 0; i < wireItems.size(); i++) {
                wireItems.get(i).setSelected(false);
            }
            WireItem wireItem = new WireItem(wireStationSurvey);
            wireItem.setSelected(true);
            wireStationSurvey.getStationPoint().setPointName(name);
            wireStationSurvey.getStationPoint().setN(n);
            wireStationSurvey.getStationPoint().setE(e);
            wireStationSurvey.getStationPoint().setZ(z);
            wireStationSurvey.getStationPoint().setAvailable(availability);
            stationAdapter.addData(wireItem);
            // getData returns the adapter's own list, so after addData its last index is the new
            // station. For example, three rows before the add gives index 3.
            mSelectStation = wireItems.size() - 1;

            // The new station is not yet in the survey, so index mSelectStation - 1 is the former
            // last station. The left back and right front points of its rounds take the new
            // station's name, coordinates and availability.
            List<WireRoundSurvey> roundSurveys = wireSurvey.getStationSurveys().get(mSelectStation - 1).getRoundSurveys();
            for (WireRoundSurvey roundSurvey : roundSurveys) {
                roundSurvey.getLeftBackPoint().setPointName(name);
                roundSurvey.getLeftBackPoint().setN(n);
                roundSurvey.getLeftBackPoint().setE(e);
                roundSurvey.getLeftBackPoint().setZ(z);
                roundSurvey.getLeftBackPoint().setAvailable(availability);

                roundSurvey.getRightFrontPoint().setPointName(name);
                roundSurvey.getRightFrontPoint().setN(n);
                roundSurvey.getRightFrontPoint().setE(e);
                roundSurvey.getRightFrontPoint().setZ(z);
                roundSurvey.getRightFrontPoint().setAvailable(availability);
            }

            wireSurvey.addWireStationSurvey(wireStationSurvey);
            stationAdapter.notifyDataSetChanged();
            wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
            wireDistanceFragment.update(wireStationSurvey);
            updateAverageAngle();
        }
    };

    /**
     * Returns true when pointName may not be used for the station at mSelectStation. When renaming
     * (isCheckLast false), any existing name is refused unless the last station is being renamed.
     * After that, an existing name passes only if it equals the first or last entry of the names
     * list. Finally, a match with any station up to two positions away on either side makes it
     * illegal. Example: stations A, B, C, D, adding at index 4. A passes, because it is first and
     * no neighbour matches. C is refused as an inner name. D passes the list rule but matches
     * index 3.
     */
    private boolean illegalEdit(String pointName, boolean isCheckLast) {
        boolean illegalEdit = false;
        //查重
        ArrayList<String> names = wireSurvey.getStationNames();
        if (!isCheckLast) {
            if (names.contains(pointName) && mSelectStation != names.size() - 1) {
                return true;
            }
        }
        if (names.contains(pointName)) {
            if (names.get(names.size() - 1).compareTo(pointName) != 0
                    && names.get(0).compareTo(pointName) != 0) {
                return true;
            }
        }
        //避免跳站重名
        if (mSelectStation - 1 >= 0
                && wireSurvey.getStationSurveys().get(mSelectStation - 1).getStationPoint().getPointName().compareTo(pointName) == 0) {
            illegalEdit = true;
        }
        if (mSelectStation - 2 >= 0
                && wireSurvey.getStationSurveys().get(mSelectStation - 2).getStationPoint().getPointName().compareTo(pointName) == 0) {
            illegalEdit = true;
        }

        if (mSelectStation + 1 <= wireSurvey.getStationSurveys().size() - 1
                && wireSurvey.getStationSurveys().get(mSelectStation + 1).getStationPoint().getPointName().compareTo(pointName) == 0) {
            illegalEdit = true;
        }
        if (mSelectStation + 2 <= wireSurvey.getStationSurveys().size() - 1
                && wireSurvey.getStationSurveys().get(mSelectStation + 2).getStationPoint().getPointName().compareTo(pointName) == 0) {
            illegalEdit = true;
        }
        return illegalEdit;
    }

    /**
     * Builds the two pages. titles must already hold both entries, because the adapter is created
     * here from that list.
     */
    private void initFragment() {
        wireAngleFragment = new WireAngleFragment();
        wireDistanceFragment = new WireDistanceFragment();
        fragments.clear();
        fragments.add(wireAngleFragment);
        fragments.add(wireDistanceFragment);
        wireAngleFragment.setOnWireChangeListener(this);
        Bundle arguments = new Bundle();
        // The distance page receives the survey's isSD flag through its arguments at creation.
        // Later toggles reach it through refreshFragment.
        arguments.putBoolean("isSd", wireSurvey.isSD());
        wireDistanceFragment.setArguments(arguments);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new TitleViewPageAdapter(titles, fragments, getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // A limit of 3 exceeds the two pages, so the page that is not shown is kept rather than
        // released.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The average angle belongs to the angle page only. INVISIBLE rather than GONE
                // keeps the space the text takes.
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
        // Tab setup is left to the provider and runs after the adapter is attached.
        iml.initTab(this, viewpager);
    }

    /**
     * Fills the list from the survey and selects the first station. It needs initUI to have
     * created the adapter and both fragments. An empty survey in edit mode opens the
     * add-first-station dialog at once. In read-only mode with no stations, the mask stays shown.
     */
    private void initList() {
        List<WireItem> wireItems = new ArrayList<>();
        for (WireStationSurvey stationSurvey : wireSurvey.getStationSurveys()) {
            wireItems.add(new WireItem(stationSurvey));
        }
        if (wireItems.size() > 0) {
            wireItems.get(0).setSelected(true);
            stationAdapter.setNewData(wireItems);
            layoutMask.setVisibility(View.GONE);
            wireAngleFragment.update(wireSurvey, 0, isEdit);
            wireDistanceFragment.update(wireItems.get(0).getWireStationSurvey());
        } else {
            if (!isEdit) {
                return;
            }
            targetDialog = new TargetDialog(getApplicationContext(), 0, false,
                    onAddStationListener);
            DialogFactory.createDialog(this, iml.getAddStationLayoutID(), targetDialog, Gravity.CENTER).show();
        }
    }

    /**
     * Wires buttons by mode, then builds the pager before the station adapter. In read-only mode
     * the edit buttons are hidden, and only the toolbar extra view gets this click handler.
     */
    private void initUI() {
        if (!isEdit) {
            findViewById(R.id.btnSetAzimuth).setVisibility(View.GONE);
            findViewById(R.id.btnSetHDorSD).setVisibility(View.GONE);
            findViewById(R.id.btnSave).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnSetAzimuth).setOnClickListener(this);
            findViewById(R.id.btnSetHDorSD).setOnClickListener(this);
            findViewById(R.id.btnSave).setOnClickListener(this);
        }
        layoutMask = (LinearLayout) findViewById(R.id.layoutMask);
        tvAverageTitle = (TextView) findViewById(R.id.tvAverageTitle);
        tvAverage = (TextView) findViewById(R.id.tvAverage);
        TextView tvCreateStation = (TextView) findViewById(R.id.tvCreateStation);
        tvHAngle = (TextView) findViewById(R.id.tvHAngle);
        tvVAngle = (TextView) findViewById(R.id.tvVAngle);
        if (!isEdit) {
            getExtra().setOnClickListener(this);
        }
        LinearLayout llCreateStation = (LinearLayout) findViewById(R.id.llCreateStation);
        if (isEdit) {
            llCreateStation.setVisibility(View.VISIBLE);
            tvCreateStation.setOnClickListener(this);
        } else {
            llCreateStation.setVisibility(View.GONE);
        }

        // tvAverage is already found above, so the average for station 0 can be shown here before
        // the list itself is filled.
        if (wireSurvey.getStationSurveys().size() > 0) {
            mSelectStation = 0;
            layoutMask.setVisibility(View.GONE);
            updateAverageAngle();
        }
        titles.add(getString(R.string.stationData));
        titles.add(getString(wireSurvey.isSD() ? R.string.wire_observationDistanceSD : R.string.wire_observationDistanceHD));

        initFragment();

        RecyclerView rvStation = (RecyclerView) findViewById(R.id.rvStation);
        stationAdapter = new StationAdapter();
        // A row tap moves the highlight, the selection index and both fragments to that station.
        // setNewData with the same list redraws every row.
        stationAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<WireItem> wireItems = adapter.getData();
            for (int i = 0; i < wireItems.size(); i++) {
                wireItems.get(i).setSelected(i == position);
            }
            mSelectStation = position;
            WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(position);
            wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
            wireDistanceFragment.update(stationSurvey);
            stationAdapter.setNewData(wireItems);
            updateAverageAngle();
        });
        // Reached only in edit mode, where convert registers the icon click. The last station gets
        // the provider's option menu, which can also delete it; any other station can only be
        // renamed.
        stationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imgStation) {
                // Set before either dialog opens, because both the rename listener and
                // StationOptionListener work on mSelectStation.
                mSelectStation = position;
                if (position == wireSurvey.getStationSurveys().size() - 1) {
                    iml.showDialog(WireActivity.this, new StationOptionListener(WireActivity.this, position));
                } else {
                    SimpleInputDialog editPointNameDialog = new SimpleInputDialog(this, getResources().getString(R.string.EditInput), "", onEditStationNameListener);
                    editPointNameDialog.show();
                    editPointNameDialog.setTextViewTips(getString(R.string.name2));
                    editPointNameDialog.setEtValue(wireSurvey.getStationSurveys().get(position).getStationPoint().getPointName());
                }
            }
        });
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        rvStation.setAdapter(stationAdapter);
    }

    /**
     * Stamps the update time and writes the survey back at its original index. In read-only mode
     * nothing is written.
     */
    private void onSave() {
        if (!isEdit) {
            return;
        }
        wireSurvey.setUpdateTime(System.currentTimeMillis());
        WireDataManager.getInstance(this).update(wireSurvey, mSelectIndex);
        ShowTipsInfo(getString(R.string.saveDataAuto));
    }

    /**
     * The timer fires first immediately and then every PERIOD; the save itself runs on the main
     * thread, where the survey is edited, so it is never written while being changed. Like onSave,
     * it writes only in edit mode.
     */
    private void timeLoop() {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (!isEdit) return;
                    wireSurvey.setUpdateTime(System.currentTimeMillis());
                    WireDataManager.getInstance(WireActivity.this).update(wireSurvey, mSelectIndex);
                });
            }
        };
        mTimer.schedule(timerTask, 0, PERIOD);
    }

    /**
     * Shows element 0 of the selected station's average angle. The text is cleared when nothing is
     * selected or the station returns no average.
     */
    private void updateAverageAngle() {
        if (mSelectStation == -1) {
            tvAverage.setText("");
            return;
        }
        WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(mSelectStation);
        double[] averageAngle = stationSurvey.getAverageAngle();
        if (averageAngle == null) {
            tvAverage.setText("");
        } else {
            tvAverage.setText(ControlGlobalConstant.showAngleText(averageAngle[0]));
        }
    }

    /**
     * Returns a path that does not exist yet by appending _1, _2 and so on. For example, if
     * dir/net.xls and dir/net_1.xls both exist, it returns dir/net_2.xls.
     */
    protected String ProcessFileName(String filepath, String name, String extension) {
        String fileSavePathName = filepath + "/" + name + extension;
        File tempSaveFile = new File(fileSavePathName);
        int nIndex = 0;
        while (tempSaveFile.exists()) {
            nIndex++;
            fileSavePathName = filepath + "/" + name + "_"
                    + nIndex + extension;
            tempSaveFile = new File(fileSavePathName);
        }
        return fileSavePathName;
    }

    /**
     * Writes the survey to filepathName on an IO thread while a progress dialog blocks the screen;
     * Back cannot close that dialog. The result is handled on the main thread.
     */
    public void exportFile(String filepathName) {
        DoDialog doDialog = new DoDialog(this);
        doDialog.enableKeyBack(false);
        doDialog.show();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                        File file = new File(filepathName);
                        boolean bSuc = WireExportUtil.exportSurveyData2(getApplicationContext(),
                                file.getAbsolutePath(), wireSurvey);
                        e.onNext(bSuc);
                        e.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        // The dialog is dismissed here and in onError, so it closes whether the
                        // export succeeds, reports failure or throws.
                        doDialog.dismiss();
                        if (aBoolean) {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
                            MediaScannerUtil.scanFile(WireActivity.this, new File(filepathName));
                        } else {
                            ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_fail));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        doDialog.dismiss();
                        ShowTipsInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the most recently created TargetDialog and to the angle page before the
        // export result is checked.
        if (targetDialog != null) {
            targetDialog.onActivityResult(requestCode, resultCode, data);
        }
        wireAngleFragment.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY) {
            String extra_export_path = data.getStringExtra("extra_export_path");
            String extra_export_fileName = data.getStringExtra("extra_export_fileName");
            // The picker returns a directory and a base name. The .xls extension is added and the
            // name is made unique before exporting.
            String realMarkFileName = ProcessFileName(extra_export_path, extra_export_fileName, ".xls");
            exportFile(realMarkFileName);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tvCreateStation) {
            // An empty traverse gets the first-station dialog. Otherwise a new station is allowed
            // only when every station is surveyed and no station name repeats.
            if (wireSurvey.getStationSurveys().size() == 0) {
                targetDialog = new TargetDialog(getApplicationContext(), 0, false,
                        onAddStationListener);
                DialogFactory.createDialog(this, iml.getAddStationLayoutID(), targetDialog, Gravity.CENTER).show();
            } else {
                if (!wireSurvey.isAllStationSurveyed()) {
                    ShowTipsInfo(getString(R.string.addStationTip));
                    return;
                }
                if (wireSurvey.hasSameNameStation()) {
                    ShowTipsInfo(getString(R.string.wireIsClosed));
                    return;
                }
                WireStationSurvey wireStationSurvey = wireSurvey.createStationSurvey();
                if (wireStationSurvey == null) {
                    return;
                }
                WirePointBean stationPoint = wireStationSurvey.getStationPoint();
                // The dialog gets a fresh station point, with mode 2 when exactly one station
                // exists and 1 otherwise. The chosen values go to onAddStationListener1.
                if (wireSurvey.getStationSurveys().size() == 1) {
                    targetDialog = new TargetDialog(getApplicationContext(), stationPoint, 2, false,
                            onAddStationListener1);
                    DialogFactory.createDialog(this, iml.getAddStationLayoutID(), targetDialog, Gravity.CENTER).show();
                } else {
                    targetDialog = new TargetDialog(getApplicationContext(), stationPoint, 1, false,
                            onAddStationListener1);
                    DialogFactory.createDialog(this, iml.getAddStationLayoutID(), targetDialog, Gravity.CENTER).show();
                }
            }
        } else if (i == R.id.tvExport) {
            // Export needs at least three stations, all of them surveyed. The directory picker's
            // answer arrives in onActivityResult.
            if (wireSurvey.getStationSurveys().size() < 3) {
                ShowTipsInfo(getString(R.string.wireIsNotCompleted));
                return;
            }
            if (!wireSurvey.isAllStationSurveyed()) {
                ShowTipsInfo(getString(R.string.wireIsNotAllStationSurveyed));
                return;
            }
            Intent exportDirSelect = new Intent(WireActivity.this, WireExportActivity.class);
            exportDirSelect.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
            exportDirSelect.putExtra("wire_name", wireSurvey.getWireName() + "_inventory");
            startActivityForResult(exportDirSelect, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
        } else if (i == R.id.btnSave) {
            // This button only asks for confirmation and then calls finish. The saving itself is
            // done by the finish override.
            SimpleTipsDialog dialog = new SimpleTipsDialog(this, getString(R.string.tips), R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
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

        } else if (i == R.id.btnSetAzimuth) {
            // If demoTips returns true, the command stops here.
            if (ControlGlobalConstant.demoTips(this)) {
                return;
            }

            SimpleInputDialog editDialog = new SimpleInputDialog(this, getString(R.string.inputTextAngle), "", inputText -> {
                SurveyData.SurveyFrontPoint point = SurveyPointInfoManager.
                        getStationData().getSurveyFrontPoint();
                TServiceAIDLBoardControlManager instance = TServiceAIDLBoardControlManager.getInstance(WireActivity.this);
                // Without a board manager or a current angle reading, the entered value is
                // dropped.
                if (instance == null || instance.getAngle() == null) {
                    return;
                }
                // The entered text is converted to an angle, passed through transAngleLeft and
                // sent as the azimuth. The front point is then updated, stored in preferences and
                // sent as the station point.
                instance.setAzimuth(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.stringToTransAngle(inputText)));
                point.SurfaceUnit = (int) instance.getAngle()[4];
                SharedPreferencesWrapper.GetInstance(WireActivity.this).setSurveyStation(point);
                instance.setStationPoint(point);
                ControlGlobalConstant.changeSetting(instance, "Setting_Azimuth");
            });
            if (ControlGlobalConstant.p.HorizontalAngleStatue == 0) {
                editDialog.setTextViewTips(getString(R.string.HR));   //右角
            } else {
                editDialog.setTextViewTips(getString(R.string.HL));   //左角
            }
            editDialog.setAngle(true);
            editDialog.setTextUnit(ControlGlobalConstant.getAngleUnit());
            editDialog.show();
        } else if (i == R.id.btnSetHDorSD) {
            // Toggles the distance kind. The model flag, the second tab title, the provider's
            // handling and the distance page are updated in that order.
            wireSurvey.setSD(!wireSurvey.isSD());
            titles.set(1, getString(wireSurvey.isSD() ? R.string.wire_observationDistanceSD : R.string.wire_observationDistanceHD));
            iml.customizationMethod(this);
            wireDistanceFragment.refreshFragment(wireSurvey.isSD());
        }
    }

    @Override
    public int inflateLayout() {
        return iml.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the provider already exists if the base class asks
        // for the layout while creating.
        iml = ImlProviderCreator.getWireActivityServiceProvider();
        super.onCreate(savedInstanceState);
        mSelectIndex = getIntent().getIntExtra("index", 0);
        // A null action makes requireNonNull throw, so callers must always set one.
        isEdit = Objects.requireNonNull(getIntent().getAction()).compareTo("edit") == 0;
        // The index must name an existing survey in WireDataManager's list; it defaults to 0.
        wireSurvey = WireDataManager.getInstance(WireActivity.this).getWireSurveys().get(mSelectIndex);
        String title = String.format(getString(isEdit ? R.string.wire_edit : R.string.wire_check), wireSurvey.getWireName());
        if (!isEdit) {
            showExtra(title);
        } else {
            setTitle(title);
        }
        // initUI creates the adapter and fragments that initList fills, so it must run first.
        initUI();
        initList();

        // The check prevents registering this instance a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The timer starts in both modes, but its task writes only when editing.
        timeLoop();
    }

    @Override
    protected void onDestroy() {
        // finish already saves and cancels the timer. Repeating both here covers destruction that
        // does not pass through finish.
        onSave();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread. Message 1 refreshes the average angle of the
     * selected station.
     */
    public void onEventMainThread(ProgressBarEvent progressBarEvent) {
        if (progressBarEvent == null) {
            return;
        }
        if (progressBarEvent.getMessage() == 1) {
            updateAverageAngle();
        }
    }

    @Override
    public void finish() {
        // Every exit through finish saves the survey and stops the timer before the activity
        // closes.
        onSave();
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.finish();
    }

    @Override
    public void getAngle(double[] angle) {
        tvVAngle.setText(ControlGlobalConstant.showAngleText(angle[0]));
        tvHAngle.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
    }

    /**
     * When the angle page changes a station, the distance page is rebound to it and the list is
     * redrawn so the shown names stay current.
     */
    @Override
    public void onWireChanged(WireStationSurvey wireStationSurvey) {
        wireDistanceFragment.update(wireStationSurvey);
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * Row model that pairs a station survey with its highlight flag. StationAdapter.convert reads
     * the flag directly.
     */
    static class WireItem {
        private final WireStationSurvey wireStationSurvey;
        private boolean isSelected = false;

        public WireItem(WireStationSurvey wireStationSurvey) {
            this.wireStationSurvey = wireStationSurvey;
        }

        public WireStationSurvey getWireStationSurvey() {
            return wireStationSurvey;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Inner rather than static, so it can read iml for its layout and isEdit for binding.
     */
    class StationAdapter extends BaseQuickAdapter<WireItem, BaseViewHolder> {

        public StationAdapter() {
            super(iml.getStationItemLayoutID());
        }

        @Override
        protected void convert(BaseViewHolder helper, WireItem item) {
            LinearLayout background = helper.itemView.findViewById(R.id.itemStation);
            ImageView imgStation = helper.itemView.findViewById(R.id.imgStation);
            // The icon click is registered only in edit mode; read-only rows disable the icon
            // instead.
            if (isEdit) {
                helper.addOnClickListener(R.id.imgStation);
            } else {
                imgStation.setEnabled(false);
            }
            WireStationSurvey wireStationSurvey = item.getWireStationSurvey();
            TextView tvStation = helper.itemView.findViewById(R.id.tvStation);
            tvStation.setText(wireStationSurvey.getStationPoint().getPointName());
            // The icon appears only on the selected row, so the option menu can be opened only for
            // the selected station.
            if (item.isSelected) {
                imgStation.setVisibility(View.VISIBLE);
            } else {
                imgStation.setVisibility(View.GONE);
            }
            background.setSelected(item.isSelected);
        }
    }
}
