/*
 * Lets the user type or pick a pile mileage and confirm it as a CHANGESECTION_MARK_WIDEN entry
 * through HighAWideningListAdapter, in add mode (flag 0) or edit mode. onCreate reads the flag and
 * mileage extras, fills the list from the adapter, registers on EventBus and calls openDesignFile.
 * That method recomputes a changed road on a background thread or posts a success event directly.
 * The main-thread handler then loads the stake coordinates on an io thread into the pickable
 * mileage lists and index map used by onSelect and confirmResult.
 */
package com.garnovex.moudleRoad.design.activity.hightwide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.adapter.HighAWideningListAdapter;
import com.garnovex.moudleRoad.design.bean.UltraHighListItemBean;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialogWithRadio;
import com.garnovex.road.ChangeSectionMark;
import com.garnovex.road.RoadError;
import com.garnovex.road.StakeCoordinate;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class WideningAddActivity extends SimpleToolbarActivity implements View.OnClickListener, SimpleOperaDialogWithRadio.OnSelectListener {
    private DoDialog doDialog;

    private RecyclerView rv;
    /**
     * Read from the "flag" extra; 0 gives the add title, and any other value gives the edit title.
     * It is passed unchanged to the adapter's initData and updateResult.
     */
    private int flag;//1 为编辑
    private SkinCustomDistanceEditext et_pileNum;
    private ImageView iv_pileNum;
    private TextView tv_confirm;
    /**
     * The "mileage" extra must be non-null, because initUI trims it. It is sent to the adapter as
     * the original mileage and is replaced by the typed text only after a successful confirm.
     */
    private String pileNum;
    private ArrayList<UltraHighListItemBean> listBeans = new ArrayList<>();
    private HashMap<Integer, HashMap<Integer, StakeCoordinate>> diffType = new HashMap<>();
    /**
     * Display texts of stakes whose index is 0, in stake order; the picker's position p refers to
     * entry p.
     */
    private ArrayList<String> stakeMileage = new ArrayList<>();
    /**
     * The same texts after removLastZero, matching the form confirmResult applies to typed input.
     */
    private ArrayList<String> stakeMileageName = new ArrayList<>();
    /**
     * Maps a list position to the stake's position in RoadDesignManage. For example, stakes with
     * indexes 0,0,1,0 give the map {0→0, 1→1, 2→3}.
     */
    public HashMap<Integer, Integer> mIdArrayList = new HashMap<>();//索引-id
    private HighAWideningListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getExtras();
        flag = data.getInt("flag");
        pileNum = data.getString("mileage");
        if (flag == 0) {
            setTitle(R.string.widening_add);
        } else {
            setTitle(String.format("%s-%s", getResources().getString(R.string.widening), getResources().getString(R.string.menu_edit)));
        }
        initUI();
        initCrossSectionData();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        openDesignFile();
    }

    private void initUI() {
        et_pileNum = findViewById(R.id.et_pileNum);
        iv_pileNum = findViewById(R.id.iv_pileNum);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        iv_pileNum.setOnClickListener(this);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        setAdapter();
        // A non-empty value is parsed with Double.valueOf, so it must be numeric text.
        if (!pileNum.trim().isEmpty()) {
            et_pileNum.setText(ControlGlobalConstant.showDistanceText(Double.valueOf(pileNum)));
        }
    }

    private void setAdapter() {
        // Built once around listBeans; later calls only notify the adapter.
        if (adapter == null) {
            adapter = new HighAWideningListAdapter(listBeans);
            rv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            confirmResult();
        } else if (id == R.id.iv_pileNum) {
            // Lists stakeMileage as it stands, which is empty until the io load has completed.
            SimpleOperaDialogWithRadio dialog = new SimpleOperaDialogWithRadio(this, getResources().getString(com.garnovex.moudleRoad.R.string.choosePileMileage), stakeMileage, -1, this);
            dialog.show();
        }

    }

    /**
     * Resolves the input to a mileage, checks it against the road range and hands it to the
     * adapter. The screen closes with RESULT_OK only when the adapter accepts the mileage.
     */
    private void confirmResult() {
        String tempStr = et_pileNum.getText().toString().trim();
        if (tempStr.isEmpty()) {
            ShowTipsInfo(getString(com.garnovex.moudleRoad.R.string.pleaseSelectOrInputPileNum));
            return;
        }
        double mileage = ControlGlobalConstant.StringToDouble1(tempStr);
        // Input that matches a listed stake uses that stake's stored mileage instead of the parsed
        // text.
        if (stakeMileageName.contains(ControlGlobalConstant.removLastZero(tempStr))) {
            int index = stakeMileageName.indexOf(ControlGlobalConstant.removLastZero(tempStr));
            StakeCoordinate stakeDate = new StakeCoordinate();
            RoadDesignManage.GetInstance().getStakeCoordinate(mIdArrayList.get(index), stakeDate);
            mileage = stakeDate.getMileage();
        }
        double[] dblStartMileage = new double[1];
        // getRoadMileage fills the start mileage into the array and returns the total. The range
        // is inclusive: with a start of 0 and a total of 1200, 1200 passes and 1200.1 fails.
        double roadTotalMileage = RoadDesignManage.GetInstance().getRoadMileage(dblStartMileage);
        if (mileage < dblStartMileage[0] || mileage > roadTotalMileage) {
            ShowTipsInfo(getString(com.garnovex.moudleRoad.R.string.the_entered_mileage_is_not_within_the_mileage_range));
            return;
        }
        // On false the screen stays open with the input unchanged.
        if (!adapter.updateResult(getApplicationContext(), flag, pileNum, mileage, ChangeSectionMark.CHANGESECTION_MARK_WIDEN)) {
            return;
        }
        this.pileNum = tempStr;
        // A non-null intent lets the calling list screen see data and refresh.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Depends on initUI having created the adapter first.
     */
    private void initCrossSectionData() {
        listBeans.clear();
        listBeans.addAll(listBeans = adapter.initData(getApplicationContext(), flag, pileNum, ChangeSectionMark.CHANGESECTION_MARK_WIDEN));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so no window outlives the activity, and the EventBus
        // registration is then removed.
        if (doDialog != null) {
            doDialog.dismiss();
            doDialog = null;
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_widending_add;
    }

    //打开设计文件线程
    private void openDesignFile() {
        // A changed road is recomputed by designRoad on a plain thread behind a dialog that
        // ignores the back key. Success and ERROR_LACK_VERTICAL_CURVE both post 1; every other
        // result posts 0.
        if (RoadDesignManage.GetInstance().isChangeRoad()) {
            doDialog = new DoDialog(WideningAddActivity.this);
            doDialog.enableKeyBack(false);
            doDialog.show(getResources().getString(com.peldeno.custombasicui.R.string.CustomCaculateUploadData));
            Thread t = new Thread() {
                @Override
                public void run() {
                    RoadError roadError = RoadDesignManage.GetInstance().designRoad();
                    if (RoadError.ROAD_DESIGN_SUCCEED == roadError || roadError == RoadError.ERROR_LACK_VERTICAL_CURVE) {
                        EventBus.getDefault().post(new ProgressBarEvent(1));
                    } else {
                        EventBus.getDefault().post(new ProgressBarEvent(0));
                    }
                }
            };
            t.start();
        } else {
            // onCreate registers before calling this method, so the direct post is delivered.
            EventBus.getDefault().post(new ProgressBarEvent(1));
        }
    }

    /**
     * Message 0 only closes the dialog. Message 1 reuses the compute dialog or shows a loading
     * one, then loads the stakes off the main thread.
     */
    public void onEventMainThread(ProgressBarEvent progressEvent) {
        if (progressEvent == null) {
            return;
        }

        if (progressEvent.getMessage() == 0) {
            if (doDialog != null) {
                doDialog.dismiss();
            }
        }

        if (progressEvent.getMessage() == 1) {
            if (progressEvent.getMessage() == 1) {
                if (doDialog == null) {
                    doDialog = new DoDialog(WideningAddActivity.this);
                    doDialog.enableKeyBack(false);
                    doDialog.show(getResources().getString(R.string.loadingtipe));
                }
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) {
                        int stakeCount = RoadDesignManage.GetInstance().getStakeCoordinateCount();
                        // Stakes are read by position i; only index-0 stakes enter the lists, and
                        // i is recorded under the new list slot.
                        for (int i = 0; i < stakeCount; i++) {
                            StakeCoordinate StructureStakeData = new StakeCoordinate();
                            RoadDesignManage.GetInstance().getStakeCoordinate(i, StructureStakeData);
                            HashMap<Integer, StakeCoordinate> temp = new HashMap<>();
                            temp.put(StructureStakeData.getIndex(), StructureStakeData);
                            diffType.put(i, temp);
                            if (StructureStakeData.getIndex() == 0) {
                                stakeMileage.add(ControlGlobalConstant.showDistanceText(StructureStakeData.getMileage()));
                                stakeMileageName.add(ControlGlobalConstant.removLastZero(ControlGlobalConstant.showDistanceText(StructureStakeData.getMileage())));
                                mIdArrayList.put(stakeMileage.size() - 1, i);
                            }
                        }
                        // Nothing is emitted, so onNext never runs and only completion closes the
                        // dialog.
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Entries added before the failure stay in the lists.
                        if (doDialog != null) {
                            doDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // Delivery is already on the main thread through observeOn, so the
                        // dismissal runs at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (doDialog != null) {
                                    doDialog.dismiss();
                                }
                            }
                        });

                    }
                });
            }
        }

    }

    @Override
    public void onSelect(int position) {
        // The picked position is mapped to a stake, and that stake's formatted mileage is shown;
        // confirmResult matches this text back to the stake.
        StakeCoordinate stakeDate = new StakeCoordinate();
        RoadDesignManage.GetInstance().getStakeCoordinate(mIdArrayList.get(position), stakeDate);
        et_pileNum.setText(ControlGlobalConstant.showDistanceText(stakeDate.getMileage()));
    }
}
