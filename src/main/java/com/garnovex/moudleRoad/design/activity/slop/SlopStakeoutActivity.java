/*
 * Lets the user pick a centre-pile mileage on the current road and then opens the slope coordinate
 * list for it. onCreate builds the views first. openStakeoutFile then loads stake nodes on a
 * worker thread into diffType and fills the mileage lists, while a loading dialog stays up until
 * the UI thread applies the result. stakeMileage, stakeMileageName and mIdArrayList stay in step:
 * position k in both lists maps through mIdArrayList to a position in mIndexListvectorInt, whose
 * value is the stake index given to getStakeNode. Toggling the checkbox rebuilds these lists from
 * nodes keyed 1 instead of 0, and confirm checks the mileage before passing six numbers on.
 */
package com.garnovex.moudleRoad.design.activity.slop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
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

public class SlopStakeoutActivity extends SimpleToolbarActivity implements View.OnClickListener, SimpleOperaDialogWithRadio.OnSelectListener {

    private TextView et_routeName, et_routePrefix, et_curveForm;

    private SkinCustomEditext et_middlePileMileage;

    private SkinCustomDistanceEditext et_calculationInterval;

    private CustomEditTextForNumeral et_includedAngle;

    private CheckBox checkBox;

    private TextView tv_confirm;

    private TextView[] tvUnit;

    /**
     * Stake indices filled by getValidIndexList on the loading thread; position i here is the i
     * used as the diffType key and stored as a value in mIdArrayList.
     */
    public List<Integer> mIndexListvectorInt = new ArrayList<>();
    /**
     * Keyed by position in mIndexListvectorInt; each inner map holds a single entry keyed by that
     * node's getIndex(), which the checkbox filter compares against 0 or 1.
     */
    private HashMap<Integer, HashMap<Integer, StakeCoordinate>> diffType = new HashMap<>();

    private ArrayList<String> stakeMileage = new ArrayList<>();      //（里程）的下拉列表，通过控件进行选定。
    private ArrayList<String> stakeMileageName = new ArrayList<>();  //（里程）的下拉列表的名称
    /**
     * Maps a position in stakeMileage to a position in mIndexListvectorInt, because filtering
     * makes the two differ; e.g. if only nodes 0 and 3 have index 0, the entries are 0→0 and 1→3.
     */
    public HashMap<Integer, Integer> mIdArrayList = new HashMap<Integer, Integer>();

    /**
     * Created in openStakeoutFile and set to null in onDestroy, so runnables posted after the
     * screen is gone return early.
     */
    private DoDialog doDialog;

    /**
     * Mileage actually sent on confirm; it is replaced by the node's exact mileage whenever the
     * typed text matches a list entry.
     */
    private double currentSelectMileage = 0.0;      //当前选定的中桩里程
    /**
     * Position in stakeMileage; it stays -1 while no mileage is loaded, and mIdArrayList has no
     * key -1, so confirm then refuses.
     */
    private int selectIndex = -1;   //选定的序号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.slopStakeout);
        // initUI must come before openStakeoutFile, because the loader's UI callback writes to
        // checkBox and et_middlePileMileage, and the checkbox listener relies on the doDialog that
        // openStakeoutFile creates.
        initUI();
        openStakeoutFile();
        initdata();
    }

    private void initUI() {
        et_routeName = (TextView) findViewById(R.id.et_routeName);
        et_routePrefix = (TextView) findViewById(R.id.et_routePrefix);
        et_curveForm = (TextView) findViewById(R.id.et_curveForm);
        et_middlePileMileage = (SkinCustomEditext) findViewById(R.id.et_middlePileMileage);
        et_calculationInterval = (SkinCustomDistanceEditext)findViewById(R.id.et_calculationInterval);
        et_calculationInterval.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_includedAngle = (CustomEditTextForNumeral)findViewById(R.id.et_includedAngle);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);

        // The angle field starts at 90, shown in the configured angle format and unit text.
        et_includedAngle.SetShowString(ControlGlobalConstant.textDegreeShowRd());
        et_includedAngle.setText(ControlGlobalConstant.showAngleforRd(90));

        // Measures the mileage label at its natural size and gives the angle label that width, so
        // both label columns line up.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        TextView label = (TextView) findViewById(R.id.tv_middlePileMileage);
        label.measure(w, h);
        final RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(label.getMeasuredWidth(), RelativeLayout.LayoutParams.MATCH_PARENT);
        findViewById(R.id.tv_includedAngle).setLayoutParams(param);

        tvUnit = new TextView[3];
        tvUnit[0] = (TextView) findViewById(R.id.tvUnit0);
        tvUnit[1] = (TextView) findViewById(R.id.tvUnit1);
        tvUnit[2] = (TextView) findViewById(R.id.tvUnit2);

        tvUnit[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[2].setText(ControlGlobalConstant.getAngleUnit());

        //根据勾选状态重新生成对应的里程列表
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Shows the blocking dialog, then rebuilds all three lists on a worker thread; the UI
            // reads them again only in the runnable posted at the end.
            if (buttonView.getId() == R.id.checkBox) {
                doDialog.enableKeyBack(false);
                doDialog.show(getResources().getString(R.string.loadingtipe));
                new Thread(() -> {
                    stakeMileage.clear();
                    stakeMileageName.clear();
                    mIdArrayList.clear();
                    // diffType keys run from 0 to size-1 as openStakeoutFile put them, so this
                    // visits nodes in load order and skips any node whose single key is not the
                    // wanted 0 or 1.
                    for (int i = 0; i < diffType.size(); i++) {
                        HashMap<Integer, StakeCoordinate> calculateTransientsc = diffType.get(i);
                        if (calculateTransientsc == null) continue;
                        if (calculateTransientsc.containsKey(isChecked ? 1 : 0)) {
                            StakeCoordinate calculateTransientsconde = calculateTransientsc.get(isChecked ? 1 : 0);
                            if (calculateTransientsconde != null) {
                                stakeMileage.add(ControlGlobalConstant.showDistanceText(calculateTransientsconde.getMileage()));
                                stakeMileageName.add(ControlGlobalConstant.removLastZero(ControlGlobalConstant
                                        .showDistanceText(calculateTransientsconde.getMileage())));
                                // Records list position → node position; e.g. a third listed
                                // mileage that came from node 7 gives 2→7.
                                mIdArrayList.put(stakeMileage.size() - 1, i);
                            }
                        }
                    }
                    runOnUiThread(() -> {
                        if (doDialog == null) return;
                        // Resets the choice to the first entry of the new list; when the list is
                        // empty, the old text and selectIndex remain, and confirm then finds no
                        // mIdArrayList entry for that index.
                        if (stakeMileage.size() > 0) {
                            selectIndex = 0;
                            et_middlePileMileage.setText(stakeMileage.get(0));
                            currentSelectMileage = ControlGlobalConstant.StringToDouble1(stakeMileage.get(selectIndex));
                        }
                        doDialog.dismiss();
                    });

                }).start();
            }
        });

    }

    private void initdata() {
        et_routeName.setText(RoadConfigManager.getInstance().getRoadName());
        // Long route names scroll sideways in one line instead of wrapping.
        et_routeName.setMovementMethod(ScrollingMovementMethod.getInstance());
        et_routeName.setHorizontallyScrolling(true);
        et_routePrefix.setText(RoadConfigManager.getInstance().getNameExt());
        // Shows the curve form for the current design mode; any other mode leaves the field as
        // laid out.
        switch (RoadDesignManage.GetInstance().getRoadDesignMode()) {
            case DESIGN_MODE_ELEMENT: {
                et_curveForm.setText(getText(R.string.TitleSettingRoadDesignTypeElement));
            }
            break;
            case DESIGN_MODE_INTERSECTION: {
                et_curveForm.setText(getText(R.string.TitleSettingRoadDesignTypeIntersect));
            }
            break;
            case DESIGN_MODE_COORDINATE: {
                et_curveForm.setText(getText(R.string.TitleSettingRoadDesignTypeCoordinate));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Starts this screen with no extras; everything it shows comes from the RoadConfigManager,
     * RoadDesignManage and RoadStakeManage singletons.
     */
    public static void lanch(Context context) {
        Intent intent = new Intent(context, SlopStakeoutActivity.class);
        context.startActivity(intent);
    }

    private void openStakeoutFile() {
        doDialog = new DoDialog(this);
        doDialog.enableKeyBack(false);
        doDialog.show(getString(R.string.LoadingFileTips));
        new Thread(() -> {
            // Opens the stake file named by the design manager; all list building below needs this
            // to succeed.
            boolean bOpen = RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName());
            if (bOpen) {
                RoadStakeManage.GetInstance().getValidIndexList(mIndexListvectorInt, true, true, true);
                for (int i = 0; i < mIndexListvectorInt.size(); i++) {
                    StakeCoordinate stakeCoordinate = new StakeCoordinate();
                    RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(i), stakeCoordinate);
                    HashMap<Integer, StakeCoordinate> calculateTransientsc = new HashMap<>();
                    calculateTransientsc.put(stakeCoordinate.getIndex(), stakeCoordinate);
                    diffType.put(i, calculateTransientsc);
                    // The first list holds only index-0 nodes, which matches the checkbox starting
                    // unchecked.
                    if (stakeCoordinate.getIndex() == 0) {
                        stakeMileage.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
                        stakeMileageName.add(ControlGlobalConstant.removLastZero(ControlGlobalConstant
                                .showDistanceText(stakeCoordinate.getMileage())));
                        mIdArrayList.put(stakeMileage.size() - 1, i);
                    }
                }

                runOnUiThread(() -> {
                    if (doDialog == null) return;
                    doDialog.dismiss();
                    if (stakeMileage.size() > 0) {
                        selectIndex = 0;
                        // With no broken chains the checkbox is locked, so the list stays on
                        // index-0 nodes.
                        if (RoadDesignManage.GetInstance().getBrokenChainCount() <= 0) {
                            checkBox.setEnabled(false);
                            checkBox.setClickable(false);
                        }
                        et_middlePileMileage.setText(stakeMileage.get(selectIndex));
                        currentSelectMileage = ControlGlobalConstant.StringToDouble1(stakeMileage.get(selectIndex));
                    }
                });
            } else {
                runOnUiThread(() -> {
                    if (doDialog == null) return;
                    doDialog.dismiss();
                    // The lock is applied on failure as well, so the checkbox state agrees with
                    // the broken chain count either way.
                    if (RoadDesignManage.GetInstance().getBrokenChainCount() <= 0) {
                        checkBox.setEnabled(false);
                        checkBox.setClickable(false);
                    }
                    RoadSectorStakeManage.GetInstance().reset();
                    ShowTipsInfo(getString(R.string.OpenFileFail));
                });
            }
        }).start();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_stake_out;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // The typed text is parsed first, so a mileage not in the list can still be checked
            // against the road.
            currentSelectMileage = ControlGlobalConstant.StringToDouble1(et_middlePileMileage.getText().toString());
            //对输入的值与存在的里程进行匹配
            if (stakeMileageName.contains(ControlGlobalConstant.removLastZero(et_middlePileMileage.getText().toString()))) {
                int which = stakeMileageName.indexOf(ControlGlobalConstant.removLastZero(et_middlePileMileage.getText().toString()));
                selectIndex = which;
                StakeCoordinate stakeCoordinate = new StakeCoordinate();
                // On a match, the list position resolves to a node position and then to a stake
                // index, and that node's exact mileage replaces the parsed text.
                RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(mIdArrayList.get(which)), stakeCoordinate);
                currentSelectMileage = stakeCoordinate.getMileage();
            }

            // One array serves as all three outputs because only the boolean result is used here,
            // to accept or reject the mileage for the current chain flag.
            double dN[] = new double[1];
            if (RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileage, 0, 90, dN, dN, dN, checkBox.isChecked() ? 1 : 0)) {
                // selectIndex comes from the typed match, the last pick or the automatic first
                // entry. A -1 or a missing key stops here.
                if (mIdArrayList.get(selectIndex) == null){
                    ShowTipsInfo("非法中桩里程，请检查道路");
                    return;
                }
                // Sends, in order: mileage, interval, included angle, mileage again, node position
                // and checkbox flag as 1 or 0.
                SlopCoordinateListActivity.lanch(this, new double[]{currentSelectMileage, ControlGlobalConstant.StringToDouble1(et_calculationInterval.getText().toString()),
                        ControlGlobalConstant.stringToTransAngle(et_includedAngle.getText().toString()), currentSelectMileage, mIdArrayList.get(selectIndex), checkBox.isChecked() ? 1 : 0});
            } else {
                ShowTipsInfo(getString(R.string.the_entered_mileage_is_not_within_the_mileage_range));
            }
        } else if (id == R.id.iv_add) {
            // The picker opens on the current selectIndex, and the choice comes back through
            // onSelect.
            new SimpleOperaDialogWithRadio(this, getResources().getString(R.string.choosePileMileage), stakeMileage, selectIndex, this).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the field makes loader callbacks that arrive later return without touching
        // views.
        if (doDialog != null) {
            doDialog.dismiss();
            doDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Resolves the picked list position to its stake node and shows that node's exact mileage, so
     * the field text and currentSelectMileage agree.
     */
    @Override
    public void onSelect(int which) {
        StakeCoordinate stakeCoordinate = new StakeCoordinate();
        RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(mIdArrayList.get(which)), stakeCoordinate);
        et_middlePileMileage.setText(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
        currentSelectMileage = stakeCoordinate.getMileage();
        selectIndex = which;
    }
}
