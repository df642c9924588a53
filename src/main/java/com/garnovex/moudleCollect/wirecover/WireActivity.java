/*
 * Shows one wire survey, picked by the "index" extra from WireDataManager's list. The user can
 * view it, or build and change its chain of stations when the intent action is "edit". A
 * RecyclerView of stations sets mSelectStation, and every selection or edit pushes the survey and
 * the selected station into the angle and distance fragments of a tabbed ViewPager. Stations are
 * added and edited through TargetDialog and InputNameView callbacks, which also copy a station's
 * name into the back and front points of its neighbours' round surveys. Edits are written back
 * through WireDataManager on a 20 s timer and in finish and onDestroy; export goes through
 * WireExportActivity and a background RxJava job that writes an .xls file.
 */
package com.garnovex.moudleCollect.wirecover;

import android.app.Dialog;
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

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.wirecover.activity.WireExportActivity;
import com.garnovex.moudleCollect.wirecover.activity.fragment.WireAngleFragment;
import com.garnovex.moudleCollect.wirecover.activity.fragment.WireDistanceFragment;
import com.garnovex.moudleCollect.wirecover.activity.fragment.WireSurveyPointFragment;
import com.garnovex.moudleCollect.wirecover.model.WirePointBean;
import com.garnovex.moudleCollect.wirecover.model.WirePointSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireStationSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireSurvey;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click listener for the buttons handled in onClick. It is also the angle
 * fragment's listener for angle readings and station changes.
 */
public class WireActivity extends DrawerToolBarActivity implements View.OnClickListener, WireAngleFragment.OnWireChangeListener {

    private XTabLayout tabLayout;

    /**
     * initUI always puts three entries in titles, while fragments gets the third page only when
     * isKeLiDa returns true.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    private WireAngleFragment wireAngleFragment;
    private WireDistanceFragment wireDistanceFragment;
    private WireSurveyPointFragment wireSurveyPointFragment;

    /**
     * This overlay is visible while the survey has no station. It is hidden when the first station
     * is created or loaded, and shown again when the only station is deleted.
     */
    private LinearLayout layoutMask;
    /**
     * tvAverage shows the first value of the selected station's average angle; tvHAngle and
     * tvVAngle show the readings passed in through getAngle.
     */
    private TextView tvAverageTitle, tvAverage, tvHAngle, tvVAngle;

    private StationAdapter stationAdapter;

    /**
     * Fetched from WireDataManager's list at mSelectIndex in onCreate. The handlers here change it
     * in place, and each save hands it back with that same index.
     */
    private WireSurvey wireSurvey;

    /**
     * True only when the intent action is "edit". It decides whether the save button, the
     * create-station row and the station edit icon are active, and whether a save writes anything.
     */
    private boolean isEdit;

    /**
     * Set when the survey type is 1. Every added station after the first then opens TargetDialog
     * in mode 2; otherwise only the second station does.
     */
    private boolean isBranchSurvey = false;

    /**
     * Position of this survey in WireDataManager's list, taken from the "index" extra with default
     * 0; used for loading and for every save.
     */
    private int mSelectIndex = -1;

    /**
     * Index of the selected station in both wireSurvey.getStationSurveys() and the adapter's list,
     * so both lists must keep the same order and length; -1 means no station is selected.
     */
    private int mSelectStation = -1;

    private Timer mTimer;

    private static final int PERIOD = 20000;

    /**
     * List row model pairing one station survey with a selection flag. The tap and add handlers
     * clear the other flags when they select a row.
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
     * Renames the selected station from the name-only dialog, which is used for stations whose
     * point is not available. Once illegalEdit passes, the neighbours are updated too. Example:
     * with stations A, B, C and B renamed X, A's left back and right front points and C's left
     * front and right back points all become X; only names change, not coordinates.
     */
    InputNameView.OnInputListener onEditStationNameListener = new InputNameView.OnInputListener() {
        @Override
        public void onInputComplete(String content, String extraMsg) {
            if (illegalEdit(content, false)) {
                ShowTipsInfo(getString(R.string.editPointFailed));
                return;
            }
            WireStationSurvey temp = wireSurvey.getStationSurveys().get(mSelectStation);
            temp.getStationPoint().setPointName(content);
            // The bounds checks skip the missing neighbour when the first or last station is
            // renamed.
            if (mSelectStation - 1 >= 0) {
                temp = wireSurvey.getStationSurveys().get(mSelectStation - 1);
                for (WireRoundSurvey roundSurvey : temp.getRoundSurveys()) {
                    roundSurvey.getLeftBackPoint().setPointName(content);
                    roundSurvey.getRightFrontPoint().setPointName(content);
                }
            }
            if (mSelectStation + 1 <= wireSurvey.getStationSurveys().size() - 1) {
                temp = wireSurvey.getStationSurveys().get(mSelectStation + 1);
                for (WireRoundSurvey roundSurvey : temp.getRoundSurveys()) {
                    roundSurvey.getLeftFrontPoint().setPointName(content);
                    roundSurvey.getRightBackPoint().setPointName(content);
                }
            }
            // The refresh runs after all names are changed, so the list and both fragments show
            // the new name everywhere.
            stationAdapter.notifyDataSetChanged();
            wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
            wireDistanceFragment.update(wireSurvey.getStationSurveys().get(mSelectStation));
        }
    };

    /**
     * Edits the name, coordinates and availability of the selected station from TargetDialog.
     * Instead of calling illegalEdit, it only rejects a name already held by two or more stations,
     * so a single existing match, such as the station's own current name, passes. Neighbour rounds
     * get only the new name, not the coordinates, and only when the selected station is not the
     * first.
     */
    TargetDialog.onChooseTargetListener onEditStationListener = (name, code, n, e, z, isFix, isLocal) -> {
        int count = 0;
        for (String stationName : wireSurvey.getStationNames()) {
            if (stationName.compareTo(name) == 0) {
                count++;
            }
        }
        if (count >= 2) {
            ShowTipsInfo(getString(R.string.editPointFailed));
            return;
        }
        WireStationSurvey temp = wireSurvey.getStationSurveys().get(mSelectStation);
        WirePointBean wirePointBean = temp.getStationPoint();
        wirePointBean.setPointName(name);
        wirePointBean.setN(n);
        wirePointBean.setE(e);
        wirePointBean.setZ(z);
        wirePointBean.setAvailable(isFix);
        temp.setStationPoint(wirePointBean);
        wireSurvey.getStationSurveys().set(mSelectStation, temp);
        if (mSelectStation != 0) {
            if (mSelectStation - 1 >= 0) {
                for (WireRoundSurvey roundSurvey : wireSurvey.getStationSurveys().get(mSelectStation - 1).getRoundSurveys()) {
                    roundSurvey.getLeftBackPoint().setPointName(name);
                    roundSurvey.getRightFrontPoint().setPointName(name);
                }
            }
            if (mSelectStation + 1 <= wireSurvey.getStationSurveys().size() - 1) {
                for (WireRoundSurvey roundSurvey : wireSurvey.getStationSurveys().get(mSelectStation + 1).getRoundSurveys()) {
                    roundSurvey.getLeftFrontPoint().setPointName(name);
                    roundSurvey.getRightBackPoint().setPointName(name);
                }
            }
        }
        stationAdapter.notifyDataSetChanged();
        wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
        wireDistanceFragment.update(temp);
        updateAverageAngle();
    };

    /**
     * Used only while the survey has no stations, from initList and from the create-station
     * button, to build the first station.
     */
    TargetDialog.onChooseTargetListener onAddStationListener = (name, code, n, e, z, isFix, isLocal) -> {
        createStationPoint(name, n, e, z, isFix);
        updateAverageAngle();
    };

    /**
     * Appends a station after the current last one. A fresh survey is requested from
     * createStationSurvey, and a null result does nothing.
     */
    TargetDialog.onChooseTargetListener onAddStationListener1 = new TargetDialog.onChooseTargetListener() {
        @Override
        public void onInputComplete(String name, String code, double n, double e, double z, boolean isFix, boolean isLocal) {
            WireStationSurvey temp = wireSurvey.createStationSurvey();
            if (temp != null) {
                int index = mSelectStation;
                // mSelectStation moves to the position the new station will take, so illegalEdit
                // checks the names before it; it is restored if the name is refused. Example: with
                // A, B, C, D the new index is 4. The name B fails, because it is held but is
                // neither the first nor the last name. The name A passes, because it is the first
                // name and differs from C and D at indexes 2 and 3.
                mSelectStation = stationAdapter.getData().size();
                if (illegalEdit(name, true)) {
                    ShowTipsInfo(getString(R.string.addPointFailed));
                    mSelectStation = index;
                    return;
                }
                List<WireItem> data = stationAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(false);
                }
                WireItem item = new WireItem(temp);
                item.setSelected(true);
                temp.getStationPoint().setPointName(name);
                temp.getStationPoint().setN(n);
                temp.getStationPoint().setE(e);
                temp.getStationPoint().setZ(z);
                temp.getStationPoint().setAvailable(isFix);
                stationAdapter.addData(item);
                // data is the adapter's own list, so after addData its size counts the new row and
                // this index points at it; for A, B, C plus a new D it is 3.
                mSelectStation = data.size() - 1;
                // The station before the new one has its rounds' left back and right front points
                // set to the new name, coordinates and availability, which links it to the new
                // station.
                WireStationSurvey last = wireSurvey.getStationSurveys().get(mSelectStation - 1);
                for (WireRoundSurvey roundSurvey : last.getRoundSurveys()) {
                    roundSurvey.getLeftBackPoint().setPointName(name);
                    roundSurvey.getLeftBackPoint().setN(n);
                    roundSurvey.getLeftBackPoint().setE(e);
                    roundSurvey.getLeftBackPoint().setZ(z);
                    roundSurvey.getLeftBackPoint().setAvailable(isFix);
                    roundSurvey.getRightFrontPoint().setPointName(name);
                    roundSurvey.getRightFrontPoint().setN(n);
                    roundSurvey.getRightFrontPoint().setE(e);
                    roundSurvey.getRightFrontPoint().setZ(z);
                    roundSurvey.getRightFrontPoint().setAvailable(isFix);
                }
                wireSurvey.addWireStationSurvey(temp);
                stationAdapter.notifyDataSetChanged();
                wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
                wireDistanceFragment.update(temp);
                updateAverageAngle();
            }
        }
    };

    /**
     * Builds the very first station with one round survey from the dialog's values and selects it.
     * The left survey takes the two blank points as front and back, and the right survey takes the
     * same two objects swapped. mSelectStation is set to 0, which matches because the callers run
     * this only when the list is empty.
     */
    private void createStationPoint(String name, double n, double e, double z, boolean isFix) {
        WireStationSurvey temp = new WireStationSurvey();
        WirePointBean station = new WirePointBean();
        station.setPointName(name);
        station.setN(n);
        station.setE(e);
        station.setZ(z);
        station.setAvailable(isFix);
        temp.setStationPoint(station);

        WirePointBean end = new WirePointBean();
        WirePointBean start = new WirePointBean();

        WireRoundSurvey wireRoundSurvey = new WireRoundSurvey();
        WirePointSurvey left = new WirePointSurvey();
        left.setStationPoint(station);
        left.setFrontPoint(start);
        left.setBackPoint(end);
        WirePointSurvey right = new WirePointSurvey();
        right.setStationPoint(station);
        right.setFrontPoint(end);
        right.setBackPoint(start);

        wireRoundSurvey.setLeftWirePointSurvey(left);
        wireRoundSurvey.setRightWirePointSurvey(right);
        temp.addWireRoundSurvey(wireRoundSurvey);
        wireSurvey.addWireStationSurvey(temp);

        List<WireItem> data = stationAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(false);
        }
        WireItem item = new WireItem(temp);
        item.setSelected(true);
        stationAdapter.addData(item);
        mSelectStation = 0;
        stationAdapter.notifyDataSetChanged();
        wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
        wireDistanceFragment.update(temp);
        layoutMask.setVisibility(View.GONE);
    }

    /**
     * Returns true when the name must be refused for the station at mSelectStation. A name passes
     * only if all of these hold: it is new, or a station is being added, or the last station is
     * selected; it is new, or it equals the first or last station name; and it differs from the
     * names up to two places before and after. Example with A, B, C, D: renaming D to A passes,
     * while renaming C to A fails.
     */
    private boolean illegalEdit(String name, boolean isAdd) {
        ArrayList<String> stationNames = wireSurvey.getStationNames();
        return !((isAdd || !stationNames.contains(name) || mSelectStation == stationNames.size() - 1)
                && (!stationNames.contains(name) || stationNames.get(stationNames.size() - 1).compareTo(name) == 0 || stationNames.get(0).compareTo(name) == 0) &&
                (mSelectStation - 1 < 0 || wireSurvey.getStationSurveys().get(mSelectStation - 1).getStationPoint().getPointName().compareTo(name) != 0)
                && (mSelectStation - 2 < 0 || wireSurvey.getStationSurveys().get(mSelectStation - 2).getStationPoint().getPointName().compareTo(name) != 0)
                && (mSelectStation + 1 > wireSurvey.getStationSurveys().size() - 1 || wireSurvey.getStationSurveys().get(mSelectStation + 1).getStationPoint().getPointName().compareTo(name) != 0)
                && (mSelectStation + 2 > wireSurvey.getStationSurveys().size() - 1 || wireSurvey.getStationSurveys().get(mSelectStation + 2).getStationPoint().getPointName().compareTo(name) != 0));
    }

    /**
     * Creates all three pages, adds the point page only under isKeLiDa, and binds the pager to the
     * tab bar.
     */
    private void initFragment() {
        wireAngleFragment = new WireAngleFragment();
        wireDistanceFragment = new WireDistanceFragment();
        wireSurveyPointFragment = new WireSurveyPointFragment();
        fragments.clear();
        fragments.add(wireAngleFragment);
        fragments.add(wireDistanceFragment);
        if(ControlGlobalConstant.isKeLiDa()) {
            fragments.add(wireSurveyPointFragment);
        }

        // The angle fragment reports readings and station changes back through getAngle and
        // onWireChanged.
        wireAngleFragment.setOnWireChangeListener(this);

        tabLayout = findViewById(R.id.tabWire);
        // After layout, reflection reaches XTabLayout's private mTabStrip and each tab's
        // mTextView. Each tab is then sized to its text width, with no padding and a 31 px right
        // margin. If the library lacks those fields, the exception is printed and the tabs keep
        // their default layout.
        tabLayout.post(() -> {
            try {
                Field field = tabLayout.getClass().getDeclaredField("mTabStrip");
                field.setAccessible(true);
                LinearLayout linearLayout = (LinearLayout) field.get(tabLayout);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View child = linearLayout.getChildAt(i);

                    Field field2 = child.getClass().getDeclaredField("mTextView");
                    field2.setAccessible(true);
                    TextView textView = (TextView) field2.get(child);
                    child.setPadding(0, 0, 0, 0);
                    int width = textView.getWidth();
                    if (width == 0) {
                        // A width of 0 means the text view has not been laid out yet, so it is
                        // measured with unspecified bounds to get a width.
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    params.width = width;
                    params.leftMargin = 0;
                    params.rightMargin = 31;
                    child.setLayoutParams(params);

                    child.invalidate();
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        });

        ViewPager viewPager = findViewById(R.id.viewPager);

        viewPager.setAdapter(new TitleViewPageAdapter(titles, fragments, getSupportFragmentManager()));

        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 keeps every page created while the user swipes between them.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The average is shown only on page 0. Page 1 keeps the message bar but makes the
                // average invisible, so its space is kept. Page 2, present only under isKeLiDa,
                // hides the whole bar.
                if (position == 0) {
                    findViewById(R.id.llMessage).setVisibility(View.VISIBLE);
                    tvAverageTitle.setVisibility(View.VISIBLE);
                    tvAverage.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    findViewById(R.id.llMessage).setVisibility(View.VISIBLE);
                    tvAverageTitle.setVisibility(View.INVISIBLE);
                    tvAverage.setVisibility(View.INVISIBLE);
                } else if (position == 2) {
                    findViewById(R.id.llMessage).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Loads rows for the stations already in the survey and selects the first, matching the 0 that
     * initUI put in mSelectStation. An empty survey in edit mode opens the first-station dialog at
     * once; in view mode nothing more happens.
     */
    private void initList() {
        List<WireItem> data = new ArrayList<>();
        for (WireStationSurvey wireStationSurvey : wireSurvey.getStationSurveys()) {
            data.add(new WireItem(wireStationSurvey));
        }
        if (data.size() > 0) {
            data.get(0).setSelected(true);
            stationAdapter.setNewData(data);
            layoutMask.setVisibility(View.GONE);
            wireAngleFragment.update(wireSurvey, 0, isEdit);
            wireDistanceFragment.update(data.get(0).wireStationSurvey);
        } else {
            if (!isEdit) return;
            Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_wire_dialog_add_station, new TargetDialog(getApplicationContext(), 0, onAddStationListener), Gravity.CENTER);
            dialog.show();
        }
    }


    /**
     * Binds views and sets up the pager and list. It must run before initList, which relies on
     * stationAdapter, layoutMask and the fragments made here.
     */
    private void initUI() {
        if (!isEdit) {
            TextView btnSave = findViewById(R.id.btnSave);
            btnSave.setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnSave).setOnClickListener(this);
        }

        // The survey button is shown only under isKeLiDa but gets the listener in every case;
        // onClick ignores it while no station is selected.
        if(ControlGlobalConstant.isKeLiDa()) {
            findViewById(R.id.btnSurvey).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btnSurvey).setOnClickListener(this);


        layoutMask = findViewById(R.id.layoutMask);
        tvAverageTitle = findViewById(R.id.tvAverageTitle);
        tvAverage = findViewById(R.id.tvAverage);
        TextView tvCreateStation = findViewById(R.id.tvCreateStation);
        tvHAngle = findViewById(R.id.tvHAngle);
        tvVAngle = findViewById(R.id.tvVAngle);
        if (!isEdit) {
            getExtra().setOnClickListener(this);
        }
        LinearLayout llCreateStation = findViewById(R.id.llCreateStation);
        if (!isEdit) {
            llCreateStation.setVisibility(View.GONE);
        } else {
            llCreateStation.setVisibility(View.VISIBLE);
            tvCreateStation.setOnClickListener(this);
        }
        // Selects the first existing station early, so the average is filled in before the list is
        // built.
        if (wireSurvey.getStationSurveys().size() > 0) {
            mSelectStation = 0;
            layoutMask.setVisibility(View.GONE);
            updateAverageAngle();
        }

        // All three titles are added whatever isKeLiDa returns.
        titles.add(getString(R.string.stationData));
        titles.add(getString(R.string.wire_observationDistance));
        titles.add(getString(R.string.point_tips));
        initFragment();

        RecyclerView rvStation = findViewById(R.id.rvStation);
        stationAdapter = new StationAdapter();
        // Row tap: only the tapped row is flagged and mSelectStation follows it. Both fragments
        // and the average switch to that station, and setNewData with the same list redraws the
        // rows.
        stationAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<WireItem> armies = adapter.getData();
            for (int i = 0; i < armies.size(); i++) {
                armies.get(i).setSelected(i == position);
            }
            mSelectStation = position;
            WireStationSurvey temp = wireSurvey.getStationSurveys().get(position);
            wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
            wireDistanceFragment.update(temp);
            stationAdapter.setNewData(armies);
            updateAverageAngle();
        });
        // The edit icon is clickable only in edit mode and visible only on the selected row, so
        // position is also the selected station. Only the last station offers deletion; any other
        // station offers editing only.
        stationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imgStation) {
                mSelectStation = position;
                if (position == wireSurvey.getStationSurveys().size() - 1) {
                    ArrayList<String> templates = new ArrayList<>();
                    templates.add(getResources().getString(R.string.edit_template));
                    templates.add(getResources().getString(R.string.LayerManagerDelete));
                    SimpleOperaDialog pickDialog = new SimpleOperaDialog(WireActivity.this,
                            getResources().getString(R.string.please_select),
                            templates, -1, index -> {
                        if (index == 0) {
                            // A station whose point is available gets the full TargetDialog with
                            // name and coordinates; otherwise only its name can be changed.
                            if (wireSurvey.getStationSurveys().get(mSelectStation).getStationPoint().isAvailable()) {
                                DialogFactory.createDialog(WireActivity.this, R.layout.skin_wire_dialog_add_station, new TargetDialog(getApplicationContext(), wireSurvey.getStationSurveys().get(mSelectStation).getStationPoint(), 0, onEditStationListener), Gravity.CENTER).show();
                            } else {
                                Dialog dialogCtrlBox = DialogFactory.createDialog(WireActivity.this, R.layout.skin_wire_dialog_input_name,
                                        new InputNameView(onEditStationNameListener, wireSurvey.getStationSurveys().get(position).getStationPoint().getPointName()),
                                        Gravity.CENTER);
                                dialogCtrlBox.show();
                            }
                        } else if (index == 1) {
                            // When a station remains before the deleted one, it becomes the last:
                            // its rounds get a blank, empty-named left back point, its row is
                            // selected, and the selection moves back by one. Deleting the only
                            // station clears the selection and shows the overlay again.
                            WireStationSurvey temp = wireSurvey.getStationSurveys().get(mSelectStation);
                            wireSurvey.deleteWireStationSurvey(temp);
                            if (mSelectStation >= 1) {
                                temp = wireSurvey.getStationSurveys().get(mSelectStation - 1);
                                for (WireRoundSurvey roundSurvey : temp.getRoundSurveys()) {
                                    WirePointBean wirePointBean = new WirePointBean();
                                    wirePointBean.setPointName("");
                                    roundSurvey.setLeftBackPoint(wirePointBean);
                                }
                                List<WireItem> data = stationAdapter.getData();
                                // Read before the removal, data.size() - 2 is the row that becomes
                                // last; for rows A, B, C it is B.
                                data.get(data.size() - 2).setSelected(true);
                                stationAdapter.remove(mSelectStation);
                                stationAdapter.notifyDataSetChanged();
                                mSelectStation = mSelectStation - 1;
                                wireAngleFragment.update(wireSurvey, mSelectStation, isEdit);
                                wireDistanceFragment.update(temp);
                            } else {
                                stationAdapter.remove(mSelectStation);
                                stationAdapter.notifyDataSetChanged();
                                mSelectStation = -1;
                                layoutMask.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    pickDialog.show();
                } else {
                    if (wireSurvey.getStationSurveys().get(mSelectStation).getStationPoint().isAvailable()) {
                        DialogFactory.createDialog(WireActivity.this, R.layout.skin_wire_dialog_add_station, new TargetDialog(getApplicationContext(), wireSurvey.getStationSurveys().get(mSelectStation).getStationPoint(), 0, onEditStationListener), Gravity.CENTER).show();
                    } else {
                        Dialog dialogCtrlBox = DialogFactory.createDialog(WireActivity.this, R.layout.skin_wire_dialog_input_name,
                                new InputNameView(onEditStationNameListener, wireSurvey.getStationSurveys().get(position).getStationPoint().getPointName()),
                                Gravity.CENTER);
                        dialogCtrlBox.show();
                    }
                }
            }
        });
        rvStation.setLayoutManager(new LinearLayoutManager(this));
        rvStation.setAdapter(stationAdapter);
    }


    /**
     * Writes the survey back with a fresh update time, only in edit mode. finish and onDestroy
     * both call it, so a normal close runs it twice.
     */
    private void onSave() {
        if (isEdit) {
            wireSurvey.setUpdateTime(System.currentTimeMillis());
            WireDataManager.getInstance(this).update(wireSurvey, mSelectIndex);
            ShowTipsInfo(getString(R.string.saveDataAuto));
        }
    }

    /**
     * Autosaves every PERIOD ms (20000 ms = 20 s), starting at once. The task runs on the Timer's
     * own thread and passes the save to the UI thread, where the survey is edited. Like onSave, it
     * writes only in edit mode. The timer is cancelled in finish and onDestroy.
     */
    private void timeLoop() {
        mTimer = new Timer();
        TimerTask mTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (!isEdit) return;
                    wireSurvey.setUpdateTime(System.currentTimeMillis());
                    WireDataManager.getInstance(WireActivity.this).update(wireSurvey, mSelectIndex);
                });
            }
        };
        mTimer.schedule(mTask, 0, PERIOD);
    }

    /**
     * 更新平均角度
     */
    private void updateAverageAngle() {
        // With no selected station, or a null average, the field is left blank; only the first
        // value of the array is shown.
        if (mSelectStation == -1) {
            tvAverage.setText("");
            return;
        }
        double[] data = wireSurvey.getStationSurveys().get(mSelectStation).getAverageAngle();
        if (data == null) {
            tvAverage.setText("");
            return;
        }
        tvAverage.setText(ControlGlobalConstant.showAngleText(data[0]));
    }

    /**
     * Returns the first path that does not exist yet, adding _1, _2 and so on before Extra, which
     * carries the extension with its dot. Example: if dir/name.xls exists but dir/name_1.xls does
     * not, the result is dir/name_1.xls.
     */
    protected String ProcessFileName(String FilePath, String FileName, String Extra) {
        String pathName = FilePath + "/" + FileName + Extra;
        int i = 0;
        File file = new File(pathName);
        while (file.exists()) {
            pathName = FilePath + "/" + FileName + "_" + (++i) + Extra;
            file = new File(pathName);
        }
        return pathName;
    }

    /**
     * 将导线测量数据导出到文件
     *
     * @param filepathName 文件路径+名字
     */
    public void exportFile(final String filepathName) {
        // The progress dialog ignores the back key, so it stays until the export reports a result
        // or an error; both paths dismiss it.
        final DoDialog doDialog = new DoDialog(WireActivity.this);
        doDialog.enableKeyBack(false);
        doDialog.show();

        // The export runs on an io thread, and its boolean result arrives on the main thread,
        // where the dialog and tips can be touched. An exception thrown by exportSurveyData
        // reaches onError, and its message is shown as the tip.
        Observable.create((ObservableOnSubscribe<Boolean>) subscriber -> {
            File exportToFile = new File(filepathName);
            boolean result = WireExportUtil.exportSurveyData(getApplicationContext(), exportToFile.getAbsolutePath(), wireSurvey);
            subscriber.onNext(result);
            subscriber.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(Boolean result) {
                doDialog.dismiss();
                if (result) {
                    ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
                    MediaScannerUtil.scanFile(WireActivity.this, new File(filepathName));
                } else {
                    ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_fail));
                }
            }

            @Override
            public void onError(Throwable e) {
                doDialog.dismiss();
                ShowTipsInfo(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Saves and stops the autosave timer before the activity closes. Confirming the save-button
     * dialog ends up here.
     */
    @Override
    public void finish() {
        onSave();
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.finish();
    }

    /**
     * Called by the angle fragment: data[0] goes to the vertical field and data[1] to the
     * horizontal one.
     */
    @Override
    public void getAngle(double[] data) {
        tvVAngle.setText(ControlGlobalConstant.showAngleText(data[0]));
        tvHAngle.setText(ControlGlobalConstant.showAngleText(data[1]));
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_data_activity_collect_wire;
    }

    /**
     * On RESULT_OK from the export screen, its path and file name extras are joined into a unique
     * .xls path, which is then exported.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY) {
            String path = data.getStringExtra("extra_export_path");
            String fileName = data.getStringExtra("extra_export_fileName");
            String filepathName = ProcessFileName(path, fileName, ".xls");
            exportFile(filepathName);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The first station needs no checks. Later stations need every existing station surveyed
        // and no repeated station name; a repeated name, such as a last station named after the
        // first as illegalEdit allows, yields the wireIsClosed tip. The dialog opens in mode 2
        // when only one station exists or for a branch survey, and in mode 1 otherwise.
        if (i == R.id.tvCreateStation) {
            if (wireSurvey.getStationSurveys().size() == 0) {
                Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_wire_dialog_add_station, new TargetDialog(getApplicationContext(), 0, onAddStationListener), Gravity.CENTER);
                dialog.show();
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
                if (wireStationSurvey != null) {
                    WirePointBean wirePointBean = wireStationSurvey.getStationPoint();
                    if (wireSurvey.getStationSurveys().size() == 1 || isBranchSurvey) {
                        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_wire_dialog_add_station, new TargetDialog(getApplicationContext(), wirePointBean, 2, onAddStationListener1), Gravity.CENTER);
                        dialog.show();
                    } else {
                        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_wire_dialog_add_station, new TargetDialog(getApplicationContext(), wirePointBean, 1, onAddStationListener1), Gravity.CENTER);
                        dialog.show();
                    }
                }
            }
        } else if (i == R.id.tvExport) {
            // Export needs at least three stations, all surveyed. The default file name is the
            // wire name plus _inventory, and the chosen directory and name come back in
            // onActivityResult.
            if (wireSurvey.getStationSurveys().size() < 3) {
                ShowTipsInfo(getString(R.string.wireIsNotCompleted));
                return;
            }
            if (!wireSurvey.isAllStationSurveyed()) {
                ShowTipsInfo(getString(R.string.wireIsNotAllStationSurveyed));
                return;
            }

            Intent intent = new Intent(WireActivity.this, WireExportActivity.class);
            intent.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
            intent.putExtra("wire_name", wireSurvey.getWireName() + "_inventory");
            startActivityForResult(intent, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
        } else if (i == R.id.btnSave) {
            SimpleTipsDialog dialog = new SimpleTipsDialog(WireActivity.this, getResources().getString(R.string.tips), R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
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
        } else if (i == R.id.btnSurvey) {
            // Needs a selected station. CustomCollectActivity receives Enter 10, the wire name and
            // the selected station's name.
            if (mSelectStation < 0) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, CustomCollectActivity.class);
            intent.putExtra("Enter", 10);
            intent.putExtra("name", wireSurvey.getWireName());
            intent.putExtra("stationName", wireSurvey.getStationNames().get(mSelectStation));
            startActivity(intent);
        }
    }

    /**
     * The mode and survey must be set before initUI reads them, initUI must run before initList,
     * and the timer starts last. requireNonNull throws if the intent has no action, and get throws
     * if the index is outside the survey list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectIndex = getIntent().getIntExtra("index", 0);
        isEdit = Objects.requireNonNull(getIntent().getAction()).compareTo("edit") == 0;
        wireSurvey = WireDataManager.getInstance(this).getWireSurveys().get(mSelectIndex);
        isBranchSurvey = wireSurvey.getType() == 1;
        String title = String.format(getString(isEdit ? R.string.wire_edit : R.string.wire_check), wireSurvey.getWireName());
        if (!isEdit) {
            showExtra(title);
        } else {
            setTitle(title);
        }
        initUI();
        initList();
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        timeLoop();
    }

    /**
     * Saves once more, then stops event delivery and the timer.
     */
    @Override
    protected void onDestroy() {
        onSave();
        EventBus.getDefault().unregister(this);
        if (mTimer != null)
            mTimer.cancel();
        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls methods with this name on the main thread. Message 1 refreshes the
     * average angle; other values are ignored.
     */
    public void onEventMainThread(ProgressBarEvent event) {

        if (event == null)
            return;


        switch (event.getMessage()) {
            case 1: {
                updateAverageAngle();

            }
            break;
        }
    }

    /**
     * Reloads the point page each time the screen resumes, for example after returning from
     * CustomCollectActivity. The fragment is created in initFragment even when it is not in the
     * pager, so this runs in both cases, and any exception is only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(wireSurveyPointFragment != null) {
            try {
                wireSurveyPointFragment.initData();
                wireSurveyPointFragment.notifyDataAdapter();
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders one row per WireItem with the station name. The selected row gets the activity
     * background colour and the edit icon; the others are white without it. In edit mode the icon
     * reports clicks to the item-child listener in initUI; in view mode it shows the normal icon
     * and is disabled.
     */
    private class StationAdapter extends BaseQuickAdapter<WireItem, BaseViewHolder> {

        public StationAdapter() {
            super(R.layout.item_station_wire);
        }

        @Override
        protected void convert(BaseViewHolder helper, WireItem item) {
            View view = helper.itemView;
            if (view == null)
                return;
            LinearLayout itemStation = helper.itemView.findViewById(R.id.itemStation);
            ImageView imgStation = helper.itemView.findViewById(R.id.imgStation);
            if (isEdit) {
                helper.addOnClickListener(R.id.imgStation);
            } else {
                imgStation.setImageResource(R.drawable.wire_station_edit_normal);
                imgStation.setEnabled(false);
            }
            WireStationSurvey wireStationSurvey = item.getWireStationSurvey();
            TextView tvStation = helper.itemView.findViewById(R.id.tvStation);
            tvStation.setText(wireStationSurvey.getStationPoint().getPointName());
            if (item.isSelected) {
                imgStation.setVisibility(View.VISIBLE);
                itemStation.setBackgroundColor(mContext.getResources().getColor(R.color.activity_background));
            } else {
                imgStation.setVisibility(View.GONE);
                itemStation.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Called by the angle fragment when a station's data changes, so the distance page and the
     * list pick up the change.
     */
    @Override
    public void onWireChanged(WireStationSurvey wireStationSurvey) {
        wireDistanceFragment.update(wireStationSurvey);
        stationAdapter.notifyDataSetChanged();
    }
}
