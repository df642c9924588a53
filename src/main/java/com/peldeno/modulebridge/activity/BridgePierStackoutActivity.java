/*
 * Lets the user pick a bridge-pier module and a pile mileage, shows the design elevation at that
 * mileage, and on confirm writes a bridge pier into the road design before opening the pier
 * calculation screen. onCreate binds the views and reads module names, then loads the stake file
 * on a worker thread and builds the pile lists that the selection dialog, onSelect and confirm all
 * read. A ProgressBarEvent with message 1 rebuilds those lists on the main thread. Road and stake
 * data live in the RoadDesignManage and RoadStakeManage singletons; the next screen receives only
 * the module position.
 */
package com.peldeno.modulebridge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class BridgePierStackoutActivity extends SimpleToolbarActivity implements View.OnClickListener, SimpleOperaDialogWithRadio.OnSelectListener {

    /**
     * Loading dialog shown while the stake file loads; onDestroy sets it to null so the worker
     * thread's UI callbacks skip it.
     */
    private DoDialog doDialog;

    private SkinCustomEditext et_elevationDesign, et_chooseMoudle;
    private SkinCustomDistanceEditext et_axisPlieNo, et_pierAxisOffset, et_elevation;
    private CustomEditTextForNumeral et_axisAngle;
    private ImageView iv_axisPlieNo;
    private TextView tv_confirm;
    /**
     * Unit labels for the design elevation, offset, elevation and angle fields, in that order.
     */
    private TextView[] tvUnits = new TextView[4];
    /**
     * Module names in module order, so a position in this list is the module position kept in
     * index.
     */
    private ArrayList<String> moudleList;
    /**
     * Position of the chosen module in moudleList; the popup sets it and confirm sends it as the
     * "index" extra.
     */
    private int index = 0;
    public List<Integer> mIndexListvectorInt = new ArrayList<>();//记录可用桩号有效索引
    /**
     * Keyed by position i in mIndexListvectorInt; each value holds one entry, the stake node keyed
     * by its own getIndex().
     */
    private HashMap<Integer, HashMap<Integer, StakeCoordinate>> diffType = new HashMap<>();
    /**
     * Display text of the mileage of each stake whose getIndex() is 0, in load order; the pile
     * dialog shows this list and onSelect reads it.
     */
    private ArrayList<String> stakeMileage = new ArrayList<>();
    /**
     * The same entries as stakeMileage after removLastZero, so typed text can be matched against
     * them in confirm.
     */
    private ArrayList<String> stakeMileageName = new ArrayList<>();
    /**
     * Maps a position in stakeMileage to a position in mIndexListvectorInt; if the valid stakes
     * have getIndex() values 0, 1, 0, stakeMileage gets two entries and this map holds 0→0 and
     * 1→2.
     */
    public HashMap<Integer, Integer> mIdArrayList = new HashMap<>();


    @Override
    public int inflateLayout() {
        return R.layout.bridge_pier_stackout;
    }

    /**
     * Checks the module, resolves the pile mileage, checks it against the alignment, writes a pier
     * into slot 0 and opens the calculation screen.
     */
    private void confirm() {
        // Rejects a module position outside moudleList; index starts at 0.
        if (index < 0 || index >= moudleList.size()) {
            ShowTipsInfo(getResources().getString(R.string.pleaseChooseModule));
            return;
        }
        // The typed text is parsed as the mileage first and replaced below only when it matches a
        // listed stake.
        double mileage = ControlGlobalConstant.StringToDouble1(et_axisPlieNo.getText().toString());
        if (stakeMileageName.contains(ControlGlobalConstant.removLastZero(et_axisPlieNo.getText().toString()))) {
            // The match position leads through mIdArrayList to mIndexListvectorInt and then to the
            // stake node, whose stored mileage replaces the parsed one; with the map 1→2, matching
            // the second name reads the node at mIndexListvectorInt.get(2).
            int ChooseStake = stakeMileageName.indexOf(ControlGlobalConstant.removLastZero(et_axisPlieNo.getText().toString()));
            StakeCoordinate stakeCoordinate = new StakeCoordinate();
            RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(mIdArrayList.get(ChooseStake)), stakeCoordinate);
            mileage = stakeCoordinate.getMileage();
        }
        // Only the boolean result of the lookup is used; one single-element array takes all three
        // outputs, and this local index is the pier slot 0 while this.index stays the module
        // position.
        double position[] = new double[1];
        int index = 0;
        // A false return means the mileage lies outside the design's range, and nothing is
        // written.
        if (!RoadDesignManage.GetInstance().getPositionAndAzimuth(mileage, 0.0, 90, position, position, position, index)) {
            ShowTipsInfo(getString(R.string.the_entered_mileage_is_not_within_the_mileage_range));
            return;
        }

        boolean isSucess = false;
        BridgePier bridgePier = new BridgePier();
        index = 0;
        // The read result decides below whether slot 0 has to be added before it is set.
        isSucess = RoadDesignManage.GetInstance().getBridgePier(index, bridgePier);

        bridgePier.setIndex(index);
        bridgePier.setBridgeBaseIndex(this.index);
        bridgePier.setMileage(mileage);
        // The angle and the X offset angle both take the value of the axis angle field.
        bridgePier.setAngle(ControlGlobalConstant.stringToTransAngle(et_axisAngle.getText().toString()));
        bridgePier.setXOffsetAngle(ControlGlobalConstant.stringToTransAngle(et_axisAngle.getText().toString()));
        bridgePier.setOffset(ControlGlobalConstant.StringToDouble1(et_pierAxisOffset.getText().toString()));

        // When slot 0 could not be read the pier is added first; setBridgePier runs in either
        // case, and each failure only shows a toast.
        if (!isSucess) {
            if (!RoadDesignManage.GetInstance().addBridgePier(index, bridgePier)) {
                Toast.makeText(this, getString(R.string.global_add_fail), Toast.LENGTH_SHORT).show();
            }
        }
        if (!RoadDesignManage.GetInstance().setBridgePier(index, bridgePier)) {
            Toast.makeText(this, getString(R.string.global_edit_fail), Toast.LENGTH_SHORT).show();
        }

        // The calculation screen opens even after a failed add or edit.
        Intent intent = new Intent(BridgePierStackoutActivity.this,
                BridgePierStackoutCalActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("index", this.index);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initUI() {
        tv_confirm = findViewById(R.id.tv_yes);
        tv_confirm.setOnClickListener(this);

        et_elevationDesign = findViewById(R.id.et_elevationDesign);
        et_chooseMoudle = findViewById(R.id.et_chooseMoudle);
        et_chooseMoudle.setFocusable(false);

        tvUnits[0] = findViewById(R.id.tvUnitelevationDesign);
        tvUnits[1] = findViewById(R.id.tvUnitOffset);
        tvUnits[2] = findViewById(R.id.tvUnitElevation);
        tvUnits[3] = findViewById(R.id.tvUnitAngle);
        // Every label gets the distance unit first; the fourth is then switched to the angle unit.
        for (TextView textView : tvUnits) {
            textView.setText(ControlGlobalConstant.getDistanceUnit());
        }
        tvUnits[3].setText(ControlGlobalConstant.getAngleUnit());

        et_axisPlieNo = findViewById(R.id.et_axisPlieNo);
        et_axisAngle = findViewById(R.id.et_axisAngle);
        et_axisAngle.SetShowString(ControlGlobalConstant.textDegreeShowRd());
        et_pierAxisOffset = findViewById(R.id.et_pierAxisOffset);
        et_elevation = findViewById(R.id.et_elevation);

        iv_axisPlieNo = findViewById(R.id.iv_axisPlieNo);
        iv_axisPlieNo.setOnClickListener(this);

        final double outelevation[] = new double[1];
        // Runs before openDesignFile fills the pile list; once a pile is filled in, onSelect(0)
        // recomputes the elevation for it.
        RoadDesignManage.GetInstance().getHeight(ControlGlobalConstant.StringToDouble1(et_axisPlieNo.getText().toString()), 0.0, 0.0, outelevation, 0);
        et_elevationDesign.setText(ControlGlobalConstant.showDistanceText(outelevation[0]));

        moudleList = new ArrayList<>();

        // Names are read by position from 0 to getBridgePierMoudleCount() - 1, so list positions
        // match module positions.
        for (int i = 0; i < RoadDesignManage.GetInstance().getBridgePierMoudleCount(); i++) {
            RoadMoudleName roadMoudleName = new RoadMoudleName();
            RoadDesignManage.GetInstance().getBridgePierMoudleName(i, roadMoudleName);
            moudleList.add(roadMoudleName.getName());
        }

        // With no modules the field stays empty and confirm rejects index 0 because moudleList is
        // empty.
        if (moudleList.size() > 0) {
            et_chooseMoudle.setText(moudleList.get(index));
        }

        findViewById(R.id.rlChangeMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListPoupleWindow();
            }
        });

    }

    /**
     * Reads the stake file named by the road design on a worker thread, builds the pile lists,
     * then on the UI thread dismisses the dialog and selects the first pile, or shows a failure
     * tip.
     */
    private void openDesignFile() {
        doDialog = new DoDialog(this);
        // The back key is off so the dialog stays up until the load finishes.
        doDialog.enableKeyBack(false);
        doDialog.show(getResources().getString(R.string.loadingtipe));

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ret = RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName());
                if (ret) {
                    RoadStakeManage.GetInstance().getValidIndexList(mIndexListvectorInt, true, true, true);
                    for (int i = 0; i < mIndexListvectorInt.size(); i++) {
                        StakeCoordinate stakeCoordinate = new StakeCoordinate();
                        RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(i), stakeCoordinate);
                        HashMap<Integer, StakeCoordinate> hashMap = new HashMap<>();
                        hashMap.put(stakeCoordinate.getIndex(), stakeCoordinate);
                        diffType.put(i, hashMap);
                        // Only nodes whose getIndex() is 0 become pile choices; the others are
                        // kept only in diffType.
                        if (stakeCoordinate.getIndex() == 0) {
                            stakeMileage.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
                            stakeMileageName.add(ControlGlobalConstant.removLastZero(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage())));
                            // The new entry's position in stakeMileage points back to i, which
                            // confirm uses to find the node again.
                            mIdArrayList.put(stakeMileage.size() - 1, i);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After onDestroy doDialog is null, so the callback returns without
                            // touching views.
                            if (doDialog == null) {
                                return;
                            }
                            doDialog.dismiss();
                            if (stakeMileage.size() > 0) {
                                onSelect(0);
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (doDialog == null) {
                                return;
                            }
                            doDialog.dismiss();
                            ShowTipsInfo(getString(R.string.OpenFileFail));
                        }
                    });
                }
            }
        }).start();

    }

    private void showListPoupleWindow() {
        View view = findViewById(R.id.ll_changeMode);
        // The chosen position updates both the shown name and the module index that confirm checks
        // and sends.
        SelectWindow selectWindow = new SelectWindow(this, moudleList, new SelectWindow.OnCodeSelectListener() {
            @Override
            public void onCodeSelected(int index, String selectedValue) {
                et_chooseMoudle.setText(moudleList.get(index));
                BridgePierStackoutActivity.this.index = index;
            }
        });
        selectWindow.show(view);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_axisPlieNo) {
            // The dialog lists stakeMileage with -1 passed as the selected position and reports a
            // choice through onSelect.
            new SimpleOperaDialogWithRadio(this,
                    getResources().getString(R.string.choosePileMileage),
                    stakeMileage, -1, this)
                    .show();
        } else if (id == R.id.tv_yes) {
            confirm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bridge_pier_stakeout);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initUI must run first because the load callback writes into et_axisPlieNo and
        // et_elevationDesign, which initUI binds.
        initUI();
        openDesignFile();
    }

    @Override
    protected void onDestroy() {
        if (doDialog != null) {
            doDialog.dismiss();
            doDialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Message 1 rebuilds the pile lists from data already held by RoadStakeManage without reading
     * the file again; other messages are ignored.
     */
    public void onEventMainThread(ProgressBarEvent event) {
        if (event == null)
            return;

        if (event.getMessage() == 1) {
            // The lists are only appended to, so they are cleared first; otherwise entries would
            // repeat and mIdArrayList would point at stale positions.
            mIndexListvectorInt.clear();
            diffType.clear();
            stakeMileage.clear();
            stakeMileageName.clear();
            mIdArrayList.clear();

            RoadStakeManage.GetInstance().getValidIndexList(mIndexListvectorInt, true, true, true);
            for (int i = 0; i < mIndexListvectorInt.size(); i++) {
                StakeCoordinate stakeCoordinate = new StakeCoordinate();
                RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(i), stakeCoordinate);
                HashMap<Integer, StakeCoordinate> hashMap = new HashMap<>();
                hashMap.put(stakeCoordinate.getIndex(), stakeCoordinate);
                diffType.put(i, hashMap);
                if (stakeCoordinate.getIndex() == 0) {
                    stakeMileage.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
                    stakeMileageName.add(ControlGlobalConstant.removLastZero(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage())));
                    mIdArrayList.put(stakeMileage.size() - 1, i);
                }
            }
            if (stakeMileage.size() > 0) {
                onSelect(0);
            }
        }
    }

    @Override
    public void onSelect(int selectedIndex) {
        et_axisPlieNo.setText(stakeMileage.get(selectedIndex));
        final double outelevation[] = new double[1];
        int index = 0;
        RoadDesignManage.GetInstance().getHeight(ControlGlobalConstant.StringToDouble1(et_axisPlieNo.getText().toString()), 0.0, 0.0, outelevation, index);
        et_elevationDesign.setText(ControlGlobalConstant.showDistanceText(outelevation[0]));
    }
}
