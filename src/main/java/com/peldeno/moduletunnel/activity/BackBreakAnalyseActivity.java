/*
 * Lets the user pick a design outline and a survey station, split that station's measured points
 * into cross-sections spaced by a typed interval, and show the chosen section in four tabbed
 * pages. On creation the outline and station lists load on the io scheduler, and the first entry
 * of each is shown. Pressing calculate builds the full point list and the ascending list of
 * section mileages, then selects the station's own section. refreshUi filters the points for the
 * selected section and feeds them to the point, report, information and legend pages in turn, all
 * of which share the selected outline, mileage and point lists held in this activity's fields.
 */
package com.peldeno.moduletunnel.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.bean.SurveyData;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.bean.StationImformation;
import com.peldeno.moduletunnel.bean.TunnelInfo;
import com.peldeno.moduletunnel.fragment.FractureSurfacePointFragment;
import com.peldeno.moduletunnel.fragment.InformationFragment;
import com.peldeno.moduletunnel.fragment.LegendFragment;
import com.peldeno.moduletunnel.fragment.ReportFormsFragment;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.RoadMoudleName;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns all selection state; the pages only receive data through loadData and redraw on refreshUi.
 */
public class BackBreakAnalyseActivity extends SimpleToolbarActivity implements View.OnClickListener {
    private List<Fragment> fragmentList;
    private List<TunnelInfo> tunnelInfoList;
    private List<StationImformation> stationList;
    private ReportFormsFragment reportFormsFragment;
    private InformationFragment informationFragment;
    private FractureSurfacePointFragment fractureSurfacePointFragment;
    private LegendFragment legendFragment;
    private SkinControlScrollViewpager vg;
    private TabLayout tabLayout;
    private List<String> titles;
    private LinearLayout llFracture, llStation;
    private TextView tvStation, tvFracture, tvCalculate, tvUnit;
    private EditText etMileage;
    /**
     * Positions in tunnelInfoList and stationList; they change only through the pickers or the
     * initial load and are read by the next calculation or refresh.
     */
    private int moudleIndex = 0, stationIndex = 0;
    /**
     * allList holds every point of the calculated station; currentList is refilled in place with
     * the points of the selected section, so the pages get the same list object each time.
     */
    private List<SurveyPointData> allList, currentList;
    /**
     * Section mileages in ascending order, rebuilt by each calculation; mileageIndex points into
     * it.
     */
    private List<Double> mileageList;
    private int mileageIndex;
    /**
     * Section spacing from the last calculation; refreshUi uses half of it as the section's reach
     * on each side.
     */
    private double intervalMileage;
    private DoDialog doDialog;
    /**
     * Time of the last accepted calculate press, used to reject presses under 500 ms apart; 0
     * means none yet.
     */
    private Long lastTime = 0L;

    private void getStationsAndMoudles() {
        // Builds both lists off the main thread. Each filled list emits its own code, so the main
        // thread fills the outline label on 0 and the station label on 1. A list that stays empty
        // emits nothing, and its label is left blank. Any exception thrown here reaches onError,
        // which shows a toast.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                tunnelInfoList = new ArrayList<>();
                // Outline types 0 to 2 are scanned; a module is kept only when its remark is read,
                // so a failed read skips that module rather than ending the scan.
                for (int index = 0; index < 3; ++index) {
                    int nSize = RoadDesignManage.GetInstance().getOutLineMoudleCount(index);
                    for (int moudleIndex = 0; moudleIndex < nSize; moudleIndex++) {
                        RoadMoudleName name = new RoadMoudleName();
                        boolean bSuccessed = RoadDesignManage.GetInstance().getOutLineRemark(index, moudleIndex, name);
                        if (bSuccessed) {
                            tunnelInfoList.add(new TunnelInfo(index, moudleIndex, name.getName()));
                        }
                    }
                }
                if (tunnelInfoList.size() > 0) {
                    moudleIndex = 0;
                    emitter.onNext(0);
                }
                stationList = new ArrayList<>();
                PointManager mPointManager = PointManager.getInstance(BackBreakAnalyseActivity.this);
                List<ContentValues> stations = mPointManager.getStationPoint();
                StationImformation imformation;
                for (ContentValues contentValues : stations) {
                    // Each station's mileage is computed from its x and y through getMileage, once
                    // at load time, and is later used as the centre of the section list.
                    imformation = new StationImformation(getMileage(contentValues.getAsDouble("geo_x"), contentValues.getAsDouble("geo_y")), contentValues.getAsString("DateTime"), contentValues.getAsString("PointName"), contentValues.getAsDouble("geo_x"), contentValues.getAsDouble("geo_y"), contentValues.getAsDouble("geo_z"));
                    stationList.add(imformation);
                }
                if (stationList.size() > 0) {
                    stationIndex = 0;
                    emitter.onNext(1);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Integer integer) {
                switch (integer) {
                    case 0:
                        tvFracture.setText(tunnelInfoList.get(moudleIndex).getName());
                        break;
                    case 1:
                        tvStation.setText(stationList.get(stationIndex).getStationName());
                        break;
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Toast.makeText(BackBreakAnalyseActivity.this, getString(R.string.back_break_hint_9), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initView() {
        tvUnit = findViewById(R.id.tvUnit);
        tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tabLayout = findViewById(R.id.tabLayout);
        vg = findViewById(R.id.vg);
        // The adapter pairs titles and fragmentList by position, so initData must have filled both
        // before this runs.
        TitleViewPageAdapter adapter = new TitleViewPageAdapter(titles, fragmentList, getSupportFragmentManager());
        vg.setAdapter(adapter);
        // A limit of 4 keeps all four pages alive, so each can be refreshed even when it is not
        // the page on screen.
        vg.setOffscreenPageLimit(4);
        vg.setNotScrollPosition(3);
        tabLayout.setupWithViewPager(vg);
        getLlPullDown().setVisibility(View.VISIBLE);
        getLlPullDown().setOnClickListener(this);
        llFracture = findViewById(R.id.llFracture);
        llStation = findViewById(R.id.llStation);
        tvStation = findViewById(R.id.tvStation);
        tvFracture = findViewById(R.id.tvFracture);
        tvCalculate = findViewById(R.id.tvCalculate);
        etMileage = findViewById(R.id.etMileage);
        llFracture.setOnClickListener(this);
        llStation.setOnClickListener(this);
        tvCalculate.setOnClickListener(this);
        // Export hands the report page's current rows to FileExportActivity. When no outline is
        // loaded, outLineType and moudleIndex are sent as -1.
        getImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportFormsFragment.getDataList().size() == 0) {
                    Toast.makeText(BackBreakAnalyseActivity.this, getString(R.string.non_export_data_hint), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2FileExport = new Intent(BackBreakAnalyseActivity.this, FileExportActivity.class);
                    intent2FileExport.putExtra("type", 1);
                    intent2FileExport.putParcelableArrayListExtra("backBreak", (ArrayList<SurveyPointData>) reportFormsFragment.getDataList());
                    intent2FileExport.putExtra("outLineType", tunnelInfoList.size() > 0 ? tunnelInfoList.get(moudleIndex).getOutLineType() : -1);
                    intent2FileExport.putExtra("moudleIndex", tunnelInfoList.size() > 0 ? tunnelInfoList.get(moudleIndex).getMoudleIndex() : -1);
                    startActivity(intent2FileExport);
                }

            }
        });
    }

    /**
     * Picking an outline only updates the label and moudleIndex; the pages pick up the change at
     * the next calculation or mileage selection.
     */
    private void showMoudles() {
        ArrayList<String> list = new ArrayList<>();
        for (int index = 0; index < tunnelInfoList.size(); index++) {
            list.add(tunnelInfoList.get(index).getName());
        }
        SelectWindow selectWindow = new SelectWindow(this, list, new SelectWindow.OnCodeSelectListener() {
            @Override
            public void onCodeSelected(int position, String des) {
                tvFracture.setText(list.get(position));
                moudleIndex = position;
            }
        });
        selectWindow.show(llFracture);
    }

    private void showStationList() {
        ArrayList<String> stationNameList = new ArrayList<>();
        // The list is still null until the background load assigns it, so an early tap does
        // nothing.
        if (stationList == null) {
            return;
        }
        for (StationImformation imformation : stationList) {
            stationNameList.add(imformation.getStationName());
        }
        SelectWindow selectWindow = new SelectWindow(this, stationNameList, new SelectWindow.OnCodeSelectListener() {
            @Override
            public void onCodeSelected(int position, String des) {
                tvStation.setText(stationNameList.get(position));
                stationIndex = position;
            }
        });
        selectWindow.show(llStation);
    }

    /**
     * getMileageAndOffset writes its results into one-element arrays; only the mileage is
     * returned, and the offset and line index are dropped.
     */
    public double getMileage(double x, double y) {
        double[] mileage = new double[1];
        double[] offset = new double[1];
        int[] lineAttachIndex = new int[1];
        RoadDesignManage.GetInstance().getMileageAndOffset(x, y, mileage, offset, lineAttachIndex);
        return mileage[0];
    }

    /**
     * Unparsable text yields 0, which the calculate check then rejects together with zero and
     * negative input.
     */
    private static double parseOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_back_break_analyse;
    }

    /**
     * Tab titles and fragments are added in the same order, so title n labels page n.
     */
    public void initData() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.the_section_points));
        titles.add(getString(R.string.report_forms));
        titles.add(getString(R.string.information));
        titles.add(getString(R.string.legend));
        fractureSurfacePointFragment = new FractureSurfacePointFragment();
        reportFormsFragment = new ReportFormsFragment();
        informationFragment = new InformationFragment();
        legendFragment = new LegendFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(fractureSurfacePointFragment);
        fragmentList.add(reportFormsFragment);
        fragmentList.add(informationFragment);
        fragmentList.add(legendFragment);
        allList = new ArrayList<>();
        currentList = new ArrayList<>();
        mileageList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llFracture) {
            showMoudles();
        } else if (id == R.id.llStation) {
            showStationList();
        } else if (id == R.id.llPullDown) {
            showMileageList();
        } else if (id == R.id.tvCalculate) {
            // An empty station label means the background load found no station, so there is
            // nothing to calculate around.
            if (TextUtils.isEmpty(tvStation.getText())) {
                Toast.makeText(this, getString(R.string.back_break_hint_1), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(etMileage.getText()) || parseOrZero(etMileage.getText().toString()) <= 0) {
                Toast.makeText(this, getString(R.string.back_break_hint_2), Toast.LENGTH_SHORT).show();
                return;
            }
            long time = System.currentTimeMillis();
            // A press under 500 ms after the last accepted one is refused with a toast, so two
            // calculations do not run over the same lists at once.
            if (lastTime != 0) {
                if ((time - lastTime) < 500) {
                    Toast.makeText(BackBreakAnalyseActivity.this, getString(R.string.back_break_hint_8), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            lastTime = time;
            doDialog = new DoDialog(this);
            // The dialog cannot be closed with the back key, so the user waits until the work
            // dismisses it.
            doDialog.enableKeyBack(false);
            doDialog.show();
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                    // The station's mileage is the centre of the section list. The points' lowest
                    // and highest mileages start from it, so the station's own section is always
                    // in the list.
                    double mileage = stationList.get(stationIndex).getMileage();
                    intervalMileage = ControlGlobalConstant.StringToDouble1(etMileage.getText().toString());
                    allList.clear();
                    PointManager mPointManager = PointManager.getInstance(BackBreakAnalyseActivity.this);
                    double minMileage, maxMileage;
                    SurveyPointData surveyPointData;
                    minMileage = maxMileage = mileage;
                    for (SurveyData.SurveyPoint surveyPoint : mPointManager.getCoordinateForStationId(stationList.get(stationIndex).getStationId())) {
                        surveyPointData = new SurveyPointData(surveyPoint.pointName, getMileage(surveyPoint.N, surveyPoint.E), surveyPoint.N, surveyPoint.E, surveyPoint.Z);
                        if (surveyPointData.getMileage() < minMileage) {
                            minMileage = surveyPointData.getMileage();
                        } else if (surveyPointData.getMileage() > maxMileage) {
                            maxMileage = surveyPointData.getMileage();
                        }
                        allList.add(surveyPointData);
                    }
                    // Section mileages spaced by the interval on both sides of the station, in ascending order
                    mileageList.clear();
                    // Example with station 100, interval 10 and lowest point 73: the gap is 27, so
                    // pre = 7 and value = 2.7. Since 7 > 5, 70 is added first, then the loop adds
                    // 80 and 90. Adding the farthest section first keeps the list ascending.
                    if (minMileage < mileage) {
                        double pre = (mileage - minMileage) % intervalMileage;
                        double value = (mileage - minMileage) / intervalMileage;
                        if (pre > intervalMileage / 2.0) {
                            mileageList.add(mileage - intervalMileage * (Math.floor(value) + 1));
                        }
                        double remainder = Math.floor(value);
                        while (remainder > 0) {
                            mileageList.add(mileage - intervalMileage * remainder);
                            remainder--;
                        }
                    }
                    mileageList.add(mileage);
                    // Example with station 100, interval 10 and highest point 118: value = 1.8, so
                    // the loop adds 110. Then 18 % 10 = 8 > 5 adds 120, giving 70, 80, 90, 100,
                    // 110 and 120 with the lower side above. A leftover of at most half an
                    // interval adds no extra section.
                    if (maxMileage > mileage) {
                        double value = (maxMileage - mileage) / intervalMileage;
                        for (int index = 1; index <= value; index++) {
                            mileageList.add(mileage + intervalMileage * index);
                        }
                        if ((maxMileage - mileage) % intervalMileage > intervalMileage / 2.0) {
                            mileageList.add(mileage + intervalMileage * (Math.floor(value) + 1));
                        }
                    }
                    emitter.onNext(0);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull Integer integer) {
                    // The station's mileage was added to mileageList unchanged, so indexOf finds
                    // its exact value and the station's section is selected first.
                    mileageIndex = mileageList.indexOf(stationList.get(stationIndex).getMileage());
                    tvPullDown.setText("DK" + mileageIndex + "+" + stationList.get(stationIndex).getMileage());
                    // Dismissing here makes refreshUi open its own dialog, since it checks
                    // isShowing.
                    doDialog.dismiss();
                    refreshUi(currentList);
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView, which builds the pager adapter from the lists, and
        // initView before the load, whose callbacks write to the labels it finds.
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.back_break));
        getImg().setImageResource(R.drawable.point_list_export);
        initData();
        initView();
        getStationsAndMoudles();
    }

    /**
     * The section is mileageList[mileageIndex] plus or minus half the interval, bounds included.
     * With 90 and interval 10 it is 85 to 95, so a point at exactly 95 appears in both the 90 and
     * the 100 sections.
     */
    public void refreshUi(List<SurveyPointData> currentList) {
        // A new dialog is created unless one is already showing.
        if (!doDialog.isShowing()) {
            doDialog = new DoDialog(BackBreakAnalyseActivity.this);
            doDialog.enableKeyBack(false);
            doDialog.show();
        }
        // Each page loads on the io thread and then emits its code, so the main thread redraws
        // that page while the next one loads. The report page's output list also feeds the
        // information and legend pages, which fixes the order of the four steps.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                setCurrentList(allList, currentList, mileageList.get(mileageIndex) - intervalMileage / 2, mileageList.get(mileageIndex) + intervalMileage / 2);
                fractureSurfacePointFragment.loadData(currentList);
                emitter.onNext(0);
                List<SurveyPointData> list = reportFormsFragment.loadData(currentList, mileageList.get(mileageIndex), tunnelInfoList.get(moudleIndex));
                emitter.onNext(1);
                informationFragment.loadData(tunnelInfoList.get(moudleIndex), mileageList.get(mileageIndex), list);
                emitter.onNext(2);
                legendFragment.loadData(tunnelInfoList.get(moudleIndex), list);
                emitter.onNext(3);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Integer integer) {
                switch (integer) {
                    case 0:
                        fractureSurfacePointFragment.refreshUi();
                        break;
                    case 1:
                        reportFormsFragment.refreshUi();
                        break;
                    case 2:
                        informationFragment.refreshUi();
                        break;
                    // The legend is the last step, so the dialog closes only after all four pages
                    // are redrawn; onError closes it as well.
                    case 3:
                        legendFragment.refreshUi();
                        doDialog.dismiss();
                        break;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                doDialog.dismiss();
                Toast.makeText(BackBreakAnalyseActivity.this, getString(R.string.back_break_hint_9), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Clears the target first, so the result holds only the points from allList whose mileage lies
     * in [min, max], in their original order.
     */
    public void setCurrentList(List<SurveyPointData> allList, List<SurveyPointData> currentList, double min, double max) {
        currentList.clear();
        for (SurveyPointData pointData : allList) {
            if (pointData.getMileage() >= min && pointData.getMileage() <= max) {
                currentList.add(pointData);
            }
        }
    }

    /**
     * Lists every section mileage in the form given by showDistanceText; picking the one already
     * selected shows a toast and skips the refresh, while any other pick selects that section and
     * refreshes the pages.
     */
    public void showMileageList() {
        ArrayList<String> list = new ArrayList<>();
        for (Double mileage : mileageList) {
            list.add(ControlGlobalConstant.showDistanceText(mileage));
        }
        SelectWindow selectWindow = new SelectWindow(this, list, new SelectWindow.OnCodeSelectListener() {
            @Override
            public void onCodeSelected(int position, String des) {
                if (mileageIndex == position) {
                    Toast.makeText(BackBreakAnalyseActivity.this, getString(R.string.back_break_hint_3), Toast.LENGTH_SHORT).show();
                    return;
                }
                mileageIndex = position;
                tvPullDown.setText("DK" + position + "+" + des);
                refreshUi(currentList);
            }
        });
        selectWindow.show(getLlPullDown());
    }
}
