/*
 * Collects culvert stakeout input: a culvert model, a pile given either as a mileage or as a stake
 * name, an X offset, a deflection angle and an h angle. onCreate loads the design's stake file on
 * a worker thread behind a modal dialog, and fillStakeLists builds parallel lists of stake
 * mileages for picking and name matching. A ProgressBarEvent with message 1 rebuilds those lists.
 * confirm resolves the mileage, checks it against the road with getPositionAndAzimuth, writes a
 * BridgePier into culvert slot 0 and opens CulvertStackOutCalActivity with the chosen model
 * position. The equal checkbox keeps the h angle field mirrored from the deflection field while it
 * is checked.
 */
package com.peldeno.modulebridge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.modulebridge.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.dialog.SimpleOperaDialogWithRadio;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.road.BridgePier;
import com.garnovex.road.RoadMoudleName;
import com.garnovex.road.StakeCoordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 涵洞放样数据录入界面
 */
public class CulvertStackOutActivity extends SimpleToolbarActivity implements View.OnClickListener, SimpleOperaDialog.OnSelectListener {

    private TextView tv_confirm;
    private SkinCustomEditext et_chooseModel;
    private SkinCustomDistanceEditext et_pileNo, et_offsetX;//桩号，X轴偏移量
    private CustomEditTextForNumeral et_deflectionX, et_angle;//偏位角，h角
    private TextView tvUnitDeflection;
    private CheckBox cb_equal;
    /**
     * Watcher attached to the deflection field only while the equal checkbox is checked.
     */
    private TextWatcher equalWatcher;
    /**
     * Position in modelList of the chosen model. It starts at the first model and is changed only
     * by the popup selection.
     */
    private int index = 0;
    private ArrayList<String> modelList;
    /**
     * Stake indices returned by getValidIndexList. This object is also the lock that
     * fillStakeLists holds while rebuilding every list.
     */
    public List<Integer> mIndexListVectorInt = new ArrayList<>();
    /**
     * Keyed by position in mIndexListVectorInt; each value maps that stake's own getIndex to its
     * coordinate.
     */
    private HashMap<Integer, HashMap<Integer, StakeCoordinate>> diffType = new HashMap<>();
    /**
     * Display text of the mileage of each stake whose getIndex is 0, in load order; this feeds the
     * pile picker.
     */
    private ArrayList<String> stakeMileage = new ArrayList<>();
    /**
     * Same entries as stakeMileage with trailing zeros removed, so typed pile text can be matched
     * after the same stripping.
     */
    private ArrayList<String> stakeMileageName = new ArrayList<>();
    /**
     * Maps a position in stakeMileage to a position in mIndexListVectorInt. For example, if only
     * entries 0 and 2 qualify, this holds {0→0, 1→2}.
     */
    public HashMap<Integer, Integer> mIdArrayList = new HashMap<>();
    private ImageView iv_pileNo;
    private DoDialog doDialog;

    @Override
    public int inflateLayout() {
        return R.layout.culvert_stackout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.culvert_stakeout));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initUI();
        openDesignFile();
    }

    //录入数据到设计文件中
    private void confirm() {
        //录入数据
        int selectIndex = modelList.size() > 0 ? index : -1;
        if (selectIndex < 0) {
            ShowTipsInfo(getResources().getString(R.string.pleaseChooseModule));
            return;
        }

        // By default the pile text is read as a mileage; a matching stake name below replaces it.
        double dMileage = ControlGlobalConstant.StringToDouble1(et_pileNo.getText().toString());
        //判断填写的是里程还是桩好名称
        if (stakeMileageName.contains(ControlGlobalConstant.removLastZero(et_pileNo.getText().toString()))) {

            // The name position leads through mIdArrayList to the stake's index in
            // mIndexListVectorInt, and from there to the stake node whose mileage is used.
            int indexKey = stakeMileageName.indexOf(ControlGlobalConstant.removLastZero(et_pileNo.getText().toString()));
            StakeCoordinate stakeCoordinate = new StakeCoordinate();

            RoadStakeManage.GetInstance().getStakeNode(mIndexListVectorInt.get(mIdArrayList.get(indexKey)), stakeCoordinate);

            dMileage = stakeCoordinate.getMileage();
        }

        //判断是否在里程范围内
        double[] dX = new double[1];
        // This only tests whether the mileage lies on the road, using offset 0 and angle 90. The
        // same one-element array takes all three outputs because their values are discarded.
        boolean b = RoadDesignManage.GetInstance().getPositionAndAzimuth(dMileage, 0,
                90, dX, dX, dX, 0);
        if (!b) {
            ShowTipsInfo(getString(R.string.the_entered_mileage_is_not_within_the_mileage_range));
            return;
        }

        BridgePier bridgePier = new BridgePier();
        // b records whether slot 0 already holds a culvert; whatever was read is then overwritten
        // with the current input.
        b = RoadDesignManage.GetInstance().getCulvert(0, bridgePier);
        bridgePier.setIndex(0);
        bridgePier.setBridgeBaseIndex(selectIndex);
        bridgePier.setMileage(dMileage);
        bridgePier.setAngle(ControlGlobalConstant.stringToTransAngle(et_angle.getText().toString()));
        bridgePier.setXOffsetAngle(ControlGlobalConstant.stringToTransAngle(et_deflectionX.getText().toString()));
        bridgePier.setOffset(ControlGlobalConstant.StringToDouble1(et_offsetX.getText().toString()));
        //判断当前索引是否有数据，有数据则设置，没有则添加之
        if (!b) {
            //添加
            b = RoadDesignManage.GetInstance().addCulvert(0, bridgePier);
            if (!b) {
                Toast.makeText(this, getString(R.string.global_add_fail), Toast.LENGTH_SHORT).show();
            }
        }
        b = RoadDesignManage.GetInstance().setCulvert(0, bridgePier);
        if (!b) {
            Toast.makeText(this, getString(R.string.global_edit_fail), Toast.LENGTH_SHORT).show();
        }

        Intent intent = new Intent(CulvertStackOutActivity.this, CulvertStackOutCalActivity.class);
        Bundle bundle = new Bundle();
        // When models exist this equals selectIndex, the model position stored as the pier's base
        // index.
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        startActivity(intent);
        return;
    }

    /**
     * Copies the deflection text unchanged into the h angle field.
     */
    private void equal() {
        String deflection = et_deflectionX.getText().toString();
        if (deflection != null) {
            et_angle.setText(deflection);
        } else {
            ShowTipsInfo(getResources().getString(R.string.pleaseInputAngle));
            cb_equal.setChecked(false);
        }
    }

    private void initUI() {
        tv_confirm = findViewById(R.id.tv_yes);
        tv_confirm.setOnClickListener(this);

        tvUnitDeflection = findViewById(R.id.tvUnitDeflection);
        tvUnitDeflection.setText(ControlGlobalConstant.getDistanceUnit());

        et_chooseModel = findViewById(R.id.et_chooseModel);
        et_chooseModel.setFocusable(false);

        iv_pileNo = findViewById(R.id.iv_culvert_PileNo);
        iv_pileNo.setOnClickListener(this);
        et_pileNo = (SkinCustomDistanceEditext) findViewById(R.id.et_culvert_PileNo);

        et_offsetX = findViewById(R.id.et_OffsetX);

        et_deflectionX = findViewById(R.id.et_culvert_deflection);
        et_angle = findViewById(R.id.et_angleX);
        et_deflectionX.SetShowString(ControlGlobalConstant.textDegreeShowRd());
        et_angle.SetShowString(ControlGlobalConstant.textDegreeShowRd());

        cb_equal = findViewById(R.id.culvert_equal);
        // Checking disables the h angle field, copies once, and attaches a fresh watcher that
        // re-copies on every edit. The old watcher is removed first so at most one copies.
        // Unchecking detaches it and re-enables the field.
        cb_equal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (cb_equal == compoundButton) {
                    if (b) {
                        et_angle.setEnabled(false);
                        equal();
                        et_deflectionX.removeTextChangedListener(equalWatcher);
                        equalWatcher = new TextWatcher() {

                            @Override
                            public void afterTextChanged(Editable s) {
                                equal();
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {


                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {

                                equal();
                            }
                        };
                        et_deflectionX.addTextChangedListener(equalWatcher);
                    } else {
                        et_deflectionX.removeTextChangedListener(equalWatcher);
                        et_angle.setEnabled(true);
                    }
                }

            }
        });

        // Models are listed in index order, so a list position is also the model index in
        // RoadDesignManage.
        modelList = new ArrayList<>();//设置模型编号
        for (int i = 0; i < RoadDesignManage.GetInstance().getCulvertModelCount(); i++) {
            RoadMoudleName roadMoudleName = new RoadMoudleName();
            RoadDesignManage.GetInstance().getCulvertModelName(i, roadMoudleName);//获取模型名称
            modelList.add(roadMoudleName.getName());
        }
        if (modelList.size() > 0)
            et_chooseModel.setText(modelList.get(index));

        findViewById(R.id.rlChangeMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListPopupWindow();
            }
        });

    }

    /**
     * The dialog ignores the back key while the stake file for the current design file loads. UI
     * work is posted with runOnUiThread, and the doDialog null check skips it if onDestroy has
     * already run.
     */
    private void openDesignFile() {
        doDialog = new DoDialog(this);
        doDialog.enableKeyBack(false);
        doDialog.show(getResources().getString(R.string.loadingtipe));

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean b = RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName());
                if (b) {
                    // This runs on the worker thread; the lock in fillStakeLists keeps it from
                    // interleaving with the event-driven rebuild.
                    fillStakeLists();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (doDialog == null) return;
                            doDialog.dismiss();
                            // The first listed stake pre-fills the pile field; if none qualify,
                            // the field is left unchanged.
                            if (stakeMileage.size() > 0)
                                et_pileNo.setText(stakeMileage.get(0));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (doDialog == null) return;
                            doDialog.dismiss();
                            ShowTipsInfo(getString(R.string.OpenFileFail));
                        }
                    });
                }
            }
        });
        thread.start();
    }


    private void showListPopupWindow() {
        final View anchorView = findViewById(R.id.ll_changeMode);

        // Picking an entry updates both the shown name and index, which confirm reads.
        SelectWindow selectWindow = new SelectWindow(this, modelList, new SelectWindow.OnCodeSelectListener() {
            @Override
            public void onCodeSelected(int position, String selectedString) {
                et_chooseModel.setText(modelList.get(position));
                index = position;
            }
        });
        selectWindow.show(anchorView);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_yes)
            confirm();
        else if (view.getId() == R.id.iv_culvert_PileNo) {
            // Opens a single-choice list of stake mileages with nothing preselected; the choice
            // replaces the pile text.
            SimpleOperaDialogWithRadio dialogWithRadio = new SimpleOperaDialogWithRadio(CulvertStackOutActivity.this,
                    getResources().getString(R.string.choosePileMileage),
                    stakeMileage,
                    -1, new SimpleOperaDialogWithRadio.OnSelectListener() {
                @Override
                public void onSelect(int which) {
                    et_pileNo.setText(stakeMileage.get(which));
                }
            });
            dialogWithRadio.show();
        }
    }

    /**
     * Rebuilds the stake lists from the opened stake file. Called on the loader thread and from
     * onEventMainThread, so the lists are cleared and filled under one lock.
     */
    private void fillStakeLists() {
        synchronized (mIndexListVectorInt) {
            mIndexListVectorInt.clear();
            diffType.clear();
            stakeMileage.clear();
            stakeMileageName.clear();
            mIdArrayList.clear();
            RoadStakeManage.GetInstance().getValidIndexList(mIndexListVectorInt, true, true, true);
            for (int i = 0; i < mIndexListVectorInt.size(); i++) {
                StakeCoordinate stakeCoordinate = new StakeCoordinate();
                RoadStakeManage.GetInstance().getStakeNode(mIndexListVectorInt.get(i), stakeCoordinate);
                HashMap<Integer, StakeCoordinate> index = new HashMap<>();
                index.put(stakeCoordinate.getIndex(), stakeCoordinate);
                diffType.put(i, index);

                // Only stakes whose getIndex is 0 enter the pick and name lists, while diffType
                // keeps every valid stake.
                if (stakeCoordinate.getIndex() == 0) {
                    stakeMileage.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
                    stakeMileageName.add(ControlGlobalConstant.removLastZero(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage())));

                    // This records, for the entry just appended, its position in
                    // mIndexListVectorInt, so the stake can be found again later.
                    mIdArrayList.put(stakeMileage.size() - 1, i);
                }
            }
        }
    }

    /**
     * Message 1 rebuilds the stake lists and fills the pile field with the first entry.
     */
    public void onEventMainThread(ProgressBarEvent progressBarEvent) {
        if (progressBarEvent == null) return;
        // Events with any other message are ignored.
        if (progressBarEvent.getMessage() == 1) {
            fillStakeLists();

            if (stakeMileage.size() > 0)
                et_pileNo.setText(stakeMileage.get(0));
        }
    }


    @Override
    protected void onDestroy() {
        if (doDialog != null) {
            doDialog.dismiss();
            // Clearing the field makes the loader's pending UI runnables return without touching
            // the dialog.
            doDialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * SimpleOperaDialog callback; like the radio list, it puts the chosen stake mileage into the
     * pile field.
     */
    @Override
    public void onSelect(int which) {
        et_pileNo.setText(stakeMileage.get(which));
    }
}
