/*
 * Lets the user pick or type a centre-line mileage, a calculation interval and an included angle,
 * checks the mileage against the road design, and opens CrossSectionCoordinateListActivity for
 * that stake. onCreate builds the views first. It then loads the stake file on a worker thread,
 * which fills diffType and the index-aligned lists stakeMileage, stakeMileageName and mIdArrayList
 * before the UI thread shows the first entry. The checkbox rebuilds the same lists for the other
 * stake type. The picker dialog and the confirm button read the lists back through mIdArrayList
 * and mIndexListvectorInt to reach a stake node. DoDialog covers the screen during both loads.
 */
package com.garnovex.moudleRoad.design.activity.crosssection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadSectorStakeManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialogWithRadio;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.StakeCoordinate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own button clicks and the picker's selection callback; lanch is the way to start it.
 */
public class CrossSectionStakeoutActivity extends SimpleToolbarActivity implements View.OnClickListener, SimpleOperaDialogWithRadio.OnSelectListener {
    private TextView et_routeName,et_routePrefix,et_curveForm;
    private SkinCustomEditext  et_middlePileMileage;
    private SkinCustomDistanceEditext  et_calculationInterval;
    private CustomEditTextForNumeral et_includedAngle;
    private TextView tv_confirm;
    private TextView[] tvUnit = null;
    private CheckBox checkBox;

    /**
     * Node indices from getValidIndexList; a position i in this list is the key used in diffType
     * and the value stored in mIdArrayList.
     */
    public List<Integer> mIndexListvectorInt = new ArrayList<>();
    /**
     * Keyed by position in mIndexListvectorInt; each inner map holds one node keyed by its
     * getIndex() value, so looking up 0 or 1 finds the node only when it has that type.
     */
    private HashMap<Integer, HashMap<Integer, StakeCoordinate>> diffType = new HashMap<Integer, HashMap<Integer, StakeCoordinate>>();

    /**
     * Display text of the listed mileages, given to the picker dialog; stakeMileageName holds the
     * same entries after removLastZero for matching typed input, and both lists stay
     * index-aligned.
     */
    private ArrayList<String> stakeMileage = new ArrayList<String>();
    private ArrayList<String> stakeMileageName = new ArrayList<String>();
    /**
     * Maps a position in stakeMileage to a position in mIndexListvectorInt, e.g. if only nodes 0
     * and 3 have the listed type, the map is {0→0, 1→3}.
     */
    public HashMap<Integer, Integer> mIdArrayList = new HashMap<Integer, Integer>();
    /**
     * Node chosen from the list; onClick replaces it with a fresh lookup when the typed mileage
     * matches a listed one.
     */
    private StakeCoordinate currentSelectMileage;

    private DoDialog doDialog;
    /**
     * Entry checked in the picker; stays -1 until a load yields at least one mileage.
     */
    private int selectIndex = -1;
    private void initUI(){
        et_routeName = (TextView) findViewById(R.id.et_routeName);
        et_routePrefix = (TextView) findViewById(R.id.et_routePrefix);
        et_curveForm = (TextView) findViewById(R.id.et_curveForm);
        et_middlePileMileage=(SkinCustomEditext) findViewById(R.id.et_middlePileMileage);
        et_calculationInterval=(SkinCustomDistanceEditext) findViewById(R.id.et_calculationInterval);
        et_includedAngle=(CustomEditTextForNumeral) findViewById(R.id.et_includedAngle);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        // The checkbox switches between stake types 0 and 1 and is passed on as a flag, so it is
        // disabled when the design reports no broken chains.
        if(RoadDesignManage.GetInstance().getBrokenChainCount() <= 0){
                checkBox.setEnabled(false);
                checkBox.setClickable(false);
        }

        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);

        et_includedAngle.SetShowString(ControlGlobalConstant.textDegreeShowRd());
        et_includedAngle.setText(ControlGlobalConstant.showAngleforRd(90.0));

        // The mileage label is measured without constraints and the angle label gets the same
        // width, so both input fields start at the same x position.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        TextView textView = (TextView)findViewById(R.id.tv_middlePileMileage);
        textView.measure(w, h);
        int leftMargin = textView.getMeasuredWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(leftMargin, RelativeLayout.LayoutParams.MATCH_PARENT);
        findViewById(R.id.tv_includedAngle).setLayoutParams(layoutParams);

        tvUnit = new TextView[3];
        tvUnit[0] = (TextView) findViewById(R.id.tvUnit0);
        tvUnit[1] = (TextView) findViewById(R.id.tvUnit1);
        tvUnit[2] = (TextView) findViewById(R.id.tvUnit2);

        tvUnit[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[2].setText(ControlGlobalConstant.getAngleUnit());

        et_calculationInterval.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone minus sign is cleared at once, so the interval field cannot start a
                // negative value.
                if (s.toString().equals("-")) {
                    et_calculationInterval.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Rebuilds the mileage lists for the chosen type: checked keeps nodes whose getIndex() is
        // 1, unchecked keeps those with 0.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (buttonView.getId() == R.id.checkBox) {
                    // The back key is disabled while loading, so the dialog stays up until the
                    // worker thread has filled the lists.
                    doDialog.enableKeyBack(false);
                    doDialog.show(getResources().getString(R.string.loadingtipe));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The lists are cleared first, so positions restart at 0 and stay
                            // aligned with mIdArrayList.
                            stakeMileage.clear();
                            stakeMileageName.clear();
                            mIdArrayList.clear();
                            int pointListSize = diffType.size();
                            int index=isChecked? 1:0;
                            for (int i = 0; i < pointListSize; i++) {
                                HashMap<Integer,StakeCoordinate> infoHashMap=diffType.get(i);
                                StakeCoordinate stakeCoordinate=infoHashMap.get(index);
                                if(null!=stakeCoordinate) {
                                    stakeMileage.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
                                    stakeMileageName.add(ControlGlobalConstant.removLastZero(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage())));
                                    // stakeMileage.size() - 1 is the position just added, so this
                                    // links it back to its position i in mIndexListvectorInt.
                                    mIdArrayList.put(stakeMileage.size() - 1, i);
                                    if (stakeMileage.size() == 1) {
                                        currentSelectMileage=stakeCoordinate;
                                    }
                                }
                            }

                            // View changes must run on the UI thread; the first mileage is
                            // selected and shown before the dialog closes.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(stakeMileage.size()>0) {
                                        selectIndex = 0;
                                        et_middlePileMileage.setText(stakeMileage.get(selectIndex));
                                    }
                                    // doDialog is null if the activity was destroyed while the
                                    // load ran.
                                    if (null != doDialog) {
                                        doDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Fills the read-only header from the project config and the design mode; an unrecognised mode
     * leaves the curve form text as it was.
     */
    private void initdata() {
        et_routeName.setText(RoadConfigManager.getInstance().getRoadName());
        et_routeName.setMovementMethod(ScrollingMovementMethod.getInstance());
        et_routeName.setHorizontallyScrolling(true);
        et_routePrefix.setText(RoadConfigManager.getInstance().getNameExt());
        switch (RoadDesignManage.GetInstance().getRoadDesignMode()) {
            case DESIGN_MODE_ELEMENT:
                et_curveForm.setText(getText(R.string.TitleSettingRoadDesignTypeElement));
                break;
            case DESIGN_MODE_INTERSECTION:
                et_curveForm.setText(getText(R.string.TitleSettingRoadDesignTypeIntersect));
                break;
            case DESIGN_MODE_COORDINATE:
                et_curveForm.setText(getText(R.string.TitleSettingRoadDesignTypeCoordinate));
                break;
            default:
                break;
        }
    }

    /**
     * Starts the screen without extras; all data comes from the shared road managers.
     */
    public static void lanch(Context context) {
        Intent intent = new Intent(context, CrossSectionStakeoutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_stake_out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cross_section_stake_out);
        // initUI must run first: the load started by openStakeoutFile writes into
        // et_middlePileMileage when it finishes, and initdata writes into the header views.
        initUI();
        openStakeoutFile();
        initdata();
    }

    @Override
    protected void onDestroy() {
        // Dismissing and clearing the dialog here lets the pending UI-thread callbacks, which
        // check for null, skip it.
        if(null!=doDialog)
        {
            doDialog.dismiss();
            doDialog=null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            // Stays -1 when the typed text is not a listed mileage, and that -1 is forwarded to
            // the next screen.
            int mIndexListIndex=-1;
            double mileage=ControlGlobalConstant.StringToDouble1(et_middlePileMileage.getText().toString());
            // Both sides go through removLastZero, so typed text that differs from a listed entry
            // only in what removLastZero strips still matches.
            if (stakeMileageName.contains(ControlGlobalConstant.removLastZero(et_middlePileMileage.getText().toString()))) {
                mIndexListIndex = stakeMileageName.indexOf(ControlGlobalConstant.removLastZero(et_middlePileMileage.getText().toString()));
                currentSelectMileage = new StakeCoordinate();
                // The chain list position → mIdArrayList → mIndexListvectorInt gives the node
                // index; the node's stored mileage then replaces the parsed text value.
                RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(mIdArrayList.get(mIndexListIndex)),currentSelectMileage);
                mileage=currentSelectMileage.getMileage();
            }
            // range check only; the outputs are not used
            double[] dNorth = {0};
            double[] dEast = {0};
            double[] dAzimuth = {0};
            // Offset 0.0 and angle 90.0; the last argument is 1 when the checkbox is checked and 0
            // otherwise.
            if (RoadDesignManage.GetInstance().getPositionAndAzimuth(mileage, 0.0, 90.0, dNorth, dEast, dAzimuth,checkBox.isChecked()? 1:0)) {
                // For a mileage not in the list, a new stake is computed at that mileage with
                // offset and angle 0.0 and named from the mileage.
                if(mIndexListIndex < 0) {
                    double[] dNorth0 = {0};
                    double[] dEast0 = {0};
                    double[] dAzimuth0 = {0};
                    RoadDesignManage.GetInstance().getPositionAndAzimuth(mileage, 0.0, 0.0, dNorth0, dEast0, dAzimuth0,checkBox.isChecked()? 1:0);
                    StakeCoordinate stakeCoordinate = new StakeCoordinate();
                    stakeCoordinate.setName(ControlGlobalConstant.getPointNameByMileageUnit(0, mileage));
                    stakeCoordinate.setMileage(mileage);

                    stakeCoordinate.setNorth(dNorth0[0]);
                    stakeCoordinate.setEast(dEast0[0]);
                    stakeCoordinate.setAzimuth(dAzimuth0[0]);
                    // Extras layout: interval, included angle, list position (-1 here), checkbox
                    // flag.
                    CrossSectionCoordinateListActivity.lanch(this, stakeCoordinate, new double[]{ControlGlobalConstant.StringToDouble1(et_calculationInterval.getText().toString()), ControlGlobalConstant.stringToTransAngle(et_includedAngle.getText().toString()),-1,checkBox.isChecked()? 1:0});
                }
                else {
                    // For a listed mileage, the looked-up node and its position in stakeMileage
                    // are passed.
                    CrossSectionCoordinateListActivity.lanch(this, currentSelectMileage, new double[]{ControlGlobalConstant.StringToDouble1(et_calculationInterval.getText().toString()), ControlGlobalConstant.stringToTransAngle(et_includedAngle.getText().toString()),mIndexListIndex,checkBox.isChecked()? 1:0});
                }

            } else {
                ShowTipsInfo(getString(R.string.the_entered_mileage_is_not_within_the_mileage_range));
            }
        } else if (id == R.id.iv_add) {
            // Opens the picker over stakeMileage with the current entry checked; the choice comes
            // back through onSelect.
            SimpleOperaDialogWithRadio dialog = new SimpleOperaDialogWithRadio(this, getResources().getString(R.string.choosePileMileage), stakeMileage, selectIndex, this);
            dialog.show();
        }
    }

    @Override
    public void onSelect(int index) {
        StakeCoordinate stakeCoordinate = new StakeCoordinate();
        RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(mIdArrayList.get(index)),stakeCoordinate);
        et_middlePileMileage.setText(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
        currentSelectMileage=stakeCoordinate;
        stakeCoordinate.setName(ControlGlobalConstant.getPointNameByMileageUnit(stakeCoordinate.getName().matches("\\+-?K*\\+*.*") ? 1 : 0, stakeCoordinate.getMileage()));
        // Kept so the picker reopens with this entry checked.
        selectIndex = index;
    }

    /**
     * Creates the dialog that both loading paths use, then parses the design's stake file on a
     * worker thread.
     */
    private void openStakeoutFile() {
        doDialog=new DoDialog(this);
        doDialog.show(getString(R.string.LoadingFileTips));
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName())) {
                    RoadStakeManage.GetInstance().getValidIndexList(mIndexListvectorInt,true,true,true);
                    int pointListSize = mIndexListvectorInt.size();
                    for (int i = 0; i < pointListSize; i++) {
                        StakeCoordinate stakeCoordinate=new StakeCoordinate();
                        RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(i),stakeCoordinate);

                        HashMap<Integer,StakeCoordinate> infoHashMap=new HashMap<>();
                        infoHashMap.put(stakeCoordinate.getIndex(),stakeCoordinate);

                        diffType.put(i,infoHashMap);
                        // Only type-0 nodes are listed at start, matching the unchecked checkbox;
                        // every node still goes into diffType so toggling can list the other type.
                        if(stakeCoordinate.getIndex() == 0)
                        {
                            stakeMileage.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
                            stakeMileageName.add(ControlGlobalConstant.removLastZero(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage())));
                            mIdArrayList.put(stakeMileage.size() - 1, i);
                            if (stakeMileage.size() == 1) {
                                currentSelectMileage=stakeCoordinate;
                            }
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != doDialog) {
                                doDialog.dismiss();
                            }
                            if(stakeMileage.size()>0) {
                                selectIndex = 0;
                                et_middlePileMileage.setText(stakeMileage.get(selectIndex));
                            }
                        }
                    });
                }
                else
                {
                    // On failure the lists stay empty and selectIndex stays -1; the sector stake
                    // manager is reset and a tip is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != doDialog) {
                                doDialog.dismiss();
                            }
                            RoadSectorStakeManage.GetInstance().reset();
                            ShowTipsInfo(getString(R.string.OpenFileFail));
                        }
                    });
                }
            }
        }).start();
    }
}
