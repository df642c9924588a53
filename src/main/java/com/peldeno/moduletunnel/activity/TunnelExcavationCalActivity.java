/*
 * Sets up an excavation (outbreak) calculation at one mileage of the road. The user picks an
 * outline type, one of its section templates, a stake mileage and an offset, then confirms to open
 * the stakeout screen. initUI loads templates for the current outline type and starts a background
 * thread. That thread stakes the road file, lists the pile mileages, and fills the mileage and
 * design elevation fields when it is done. On confirm the chosen mileage becomes a StakeCoordinate
 * stored with StakeoutPointManage and is passed on with the outline type, template index and
 * offset.
 */
package com.peldeno.moduletunnel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.moduletunnel.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditText;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleOperaDialogWithRadio;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.peldeno.utils.methods.StakeoutPointManage;
import com.garnovex.road.RoadMoudleName;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.StakeCoordinate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TunnelExcavationCalActivity extends SimpleToolbarActivity implements View.OnClickListener, SimpleOperaDialogWithRadio.OnSelectListener {

    private SkinCustomEditext et_linStyle;
    private CustomEditText et_chooseMoudle; //选择断面模板
    private SkinCustomDistanceEditext  et_deviation_in_tunnel;//断面偏移量
    /**
     * Unit labels for mileage, offset and elevation, all set to the current distance unit.
     */
    private TextView[] tvUnits = new TextView[3];

    private TextView tv_elevation_design;//设计高程
    private SkinCustomDistanceEditext et_intermediate_pile_mileage;
    private LinearLayout ll_lineStyle;
    private LinearLayout ll_changeMode;
    /**
     * One-slot output array that getRoadMileage fills with the road's start mileage; endMileage
     * holds the value it returns.
     */
    private double[] dStartMileage;
    private DoDialog doDialog;

    private double endMileage;
    /**
     * 0 excavation line, 1 primary branch, 2 second lining, matching the positions in
     * showLineStyles.
     */
    private int OutLineType = 0;  //外边线的索引
    /**
     * Position in nameList, not the design index; moudleIds converts it.
     */
    private int MoudleIndex = -1; //选中的断面模板索引
    private List<RoadMoudleName> nameList = new ArrayList<>();
    private List<Integer> moudleIds = new ArrayList<>(); // template index for each nameList entry
    /**
     * Valid stake indices from the road stake manager, filled by the loader thread.
     */
    public List<Integer> mIndexListvectorInt = new ArrayList<>();
   /**
    * Keyed by position in mIndexListvectorInt; each inner map holds that node's own index and its
    * coordinate.
    */
   private HashMap<Integer, HashMap<Integer,StakeCoordinate>> diffType = new HashMap<>();
    private ArrayList<String>stakeMileage = new ArrayList<>();
    /**
     * Maps a position in stakeMileage to the matching position in mIndexListvectorInt.
     */
    public HashMap<Integer,Integer> mIdArrayList = new HashMap<>();
    /**
     * Stays -1 until the loader finds at least one mileage; after that it holds the selected
     * position in stakeMileage.
     */
    private int selectIndex = -1;

    /**
     * Rebuilds the template list for OutLineType. Templates whose remark cannot be read are
     * skipped, so list positions can differ from design indices. If only templates 0 and 2 are
     * readable, nameList positions 0 and 1 map to 0 and 2 in moudleIds. The first template is
     * preselected when any exists.
     */
    private void getmoudles() {
        int outLineMoudleCount = RoadDesignManage.GetInstance().getOutLineMoudleCount(OutLineType);
        nameList.clear();
        moudleIds.clear();
        et_chooseMoudle.setText("");
        for (int i = 0; i < outLineMoudleCount; i++) {
            RoadMoudleName roadMoudleName = new RoadMoudleName();
            if (RoadDesignManage.GetInstance().getOutLineRemark(OutLineType, i, roadMoudleName)) {
                nameList.add(roadMoudleName);
                moudleIds.add(i);
            }
        }

        if (nameList.size() > 0) {
            MoudleIndex = 0;
            et_chooseMoudle.setText(nameList.get(0).getName());
        }
    }

    private void initUI() {
        et_linStyle = findViewById(R.id.et_lineStyle);
        et_linStyle.setFocusable(false);
        et_linStyle.setText(getString(R.string.excavatoin_line));

        et_chooseMoudle = findViewById(R.id.et_chooseMoudle);
        et_chooseMoudle.setFocusable(false);
        et_deviation_in_tunnel = findViewById(R.id.et_deviation_in_tunnel);
        et_intermediate_pile_mileage = findViewById(R.id.et_intermediate_pile_mileage);
        tv_elevation_design = findViewById(R.id.tv_elevation_design_1);
        ll_lineStyle = findViewById(R.id.ll_lineStyle);
        ll_changeMode = findViewById(R.id.ll_changeMode);

        getmoudles();

        findViewById(R.id.rlLineStyle).setOnClickListener(this);
        findViewById(R.id.rlChangeMode).setOnClickListener(this);
        findViewById(R.id.tv_yes).setOnClickListener(this);
        findViewById(R.id.iv_intermediate_pile_mileage).setOnClickListener(this);

        tvUnits[0] = findViewById(R.id.tvUnitMileage);
        tvUnits[1] = findViewById(R.id.tvUnitDeviation);
        tvUnits[2] = findViewById(R.id.tvUnitElevation);
        for (TextView tvUnit : tvUnits) {
            tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
        }

        doDialog = new DoDialog(this);
        // The loading dialog cannot be dismissed with back while the road file is being staked.
        doDialog.enableKeyBack(false);
        doDialog.show(getString(R.string.LoadingFileTips));
       new Thread(new Runnable() {
           @Override
           public void run() {
               // Staking runs off the UI thread; results reach the views only through
               // runOnUiThread.
               boolean bRet = RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName());
               if (bRet)
               {
                   RoadStakeManage.GetInstance().getValidIndexList(mIndexListvectorInt, true, true, true);

                   for (int i = 0; i < mIndexListvectorInt.size(); i++) {
                       StakeCoordinate stakeCoordinate = new StakeCoordinate();
                       RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(i),stakeCoordinate);
                       HashMap<Integer, StakeCoordinate> map = new HashMap<>();
                       map.put(stakeCoordinate.getIndex(), stakeCoordinate);
                       diffType.put(i, map);
                       // Only nodes whose own index is 0 become pickable mileages. Example: valid
                       // stakes 10, 11 and 12 whose nodes report indices 0, 1 and 0 give two
                       // mileages, and mIdArrayList maps them 0→0 and 1→2.
                       if (stakeCoordinate.getIndex() == 0){
                           stakeMileage.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
                           mIdArrayList.put(stakeMileage.size()-1, i);
                       }
                   }

                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           if (doDialog != null) doDialog.dismiss();
                           if (stakeMileage.size() > 0){
                               selectIndex = 0;
                               double[] fHeight = new double[1];
                               // Design elevation at the first listed mileage with zero offset,
                               // using the mileage parsed back from its display text.
                               RoadDesignManage.GetInstance().getHeight(ControlGlobalConstant.StringToDouble1(stakeMileage.get(selectIndex)),0.0, 0.0, fHeight,0);
                               et_intermediate_pile_mileage.setText(stakeMileage.get(selectIndex));
                               tv_elevation_design.setText(ControlGlobalConstant.showDistanceText(fHeight[0]));
                           }
                       }
                   });
               } else {
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           if (doDialog != null) doDialog.dismiss();
                           ShowTipsInfo(getString(R.string.OpenFileFail));
                       }
                   });
               }
           }
       }).start();

        dStartMileage = new double[1];
        endMileage = RoadDesignManage.GetInstance().getRoadMileage(dStartMileage);
    }

    private void showLineStyles() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.excavatoin_line));
        list.add(getString(R.string.primary_branch));
        list.add(getString(R.string.two_lining));
        SelectWindow selectWindow = new SelectWindow(this, list, (position, text) -> {
            et_linStyle.setText(list.get(position));

            // The position doubles as the outline type, so switching reloads the templates and
            // resets the selection.
            OutLineType = position;
            getmoudles();
        });
        selectWindow.show(ll_lineStyle);
    }

    private void showMoudles() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            RoadMoudleName roadMoudleName = nameList.get(i);
            list.add(roadMoudleName.getName());
        }

        SelectWindow selectWindow = new SelectWindow(this, list, (position, text) -> {
            et_chooseMoudle.setText(list.get(position));
            // Stores the list position; moudleIds converts it to the design index on confirm.
            MoudleIndex = position;
        });
        selectWindow.show(ll_changeMode);
    }

    @Override
    public int inflateLayout() {
        return R.layout.tunnel_outbreak_cal;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlLineStyle) {
            showLineStyles();
        } else if (id == R.id.rlChangeMode) {
            showMoudles();
        } else if (id == R.id.tv_yes) {
            // Checks run in order: a template exists, at least one vertical curve, at least two
            // elements in the chosen template, and at least one loaded mileage. The last check
            // fails without a tip.
            if (nameList.size() == 0) {
                ShowTipsInfo(getString(R.string.please_add_template));
                return;
            }

            if (RoadDesignManage.GetInstance().getVerticalCurveCount() < 1)
            {
                ShowTipsInfo(getString(R.string.RoadDesignNoVerticalCurveTips));
                return;
            }
            if (RoadDesignManage.GetInstance().getTunnelElementCount(OutLineType,moudleIds.get(MoudleIndex) ) < 2)
            {
                ShowTipsInfo(getString(R.string.TunnelElementCountLessThanTwoTips));
                return;
            }

            if (stakeMileage.size()==0)
            {
                return;
            }

            String mileage = et_intermediate_pile_mileage.getText().toString();

            StakeCoordinate stakeCoordinate = new StakeCoordinate();
            double fStakeMileage;
            // A listed mileage uses the stake matching that mileage text, set as the current stake
            // with its stored coordinate.
            if (stakeMileage.contains(mileage)){
                int index = mIndexListvectorInt.get(mIdArrayList.get(stakeMileage.indexOf(mileage)));
                RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, index);
                RoadStakeManage.GetInstance().getStakeNode(index, stakeCoordinate);
                fStakeMileage = stakeCoordinate.getMileage();
            }else {
                // Text equal to the displayed start or end mileage uses the exact stored value
                // rather than a value parsed back from the text.
                if (mileage.equals(ControlGlobalConstant.showDistanceText(endMileage))){
                    fStakeMileage = endMileage;
                }else if (mileage.equals(ControlGlobalConstant.showDistanceText(dStartMileage[0]))){
                    fStakeMileage = dStartMileage[0];
                }else {
                    double[] dArrayDesignHeight  = new double[1];
                    fStakeMileage = ControlGlobalConstant.StringToDouble1(mileage);
                    // Only the return value is used: one array takes all three outputs, and false
                    // means the mileage lies outside the road.
                    boolean bRet = RoadDesignManage.GetInstance().getPositionAndAzimuth(fStakeMileage, 0, 90, dArrayDesignHeight, dArrayDesignHeight,dArrayDesignHeight,0);
                    if (!bRet){
                        ShowTipsInfo(getString(R.string.the_entered_mileage_is_not_within_the_mileage_range));
                        return;
                    }
                }
                double[] north = new double[1];
                double[] east = new double[1];
                double[] azimuth = new double[1];
                // Position and azimuth at zero offset build the coordinate for a mileage not in
                // the list, with height left at 0.
                RoadDesignManage.GetInstance().getPositionAndAzimuth(fStakeMileage, 0, 0, north, east,azimuth, 0);
                stakeCoordinate.setName(ControlGlobalConstant.getPointNameByMileageUnit(0, fStakeMileage));
                stakeCoordinate.setMileage(fStakeMileage);
                stakeCoordinate.setNorth(north[0]);
                stakeCoordinate.setEast(east[0]);
                stakeCoordinate.setHeight(0);
                stakeCoordinate.setAzimuth(azimuth[0]);
            }

            StakeoutPointManage.GetInstance().setStakeParams(stakeCoordinate);

            // The array holds mileage, outline type, design template index and offset in that
            // order; the offset is parsed from the deviation field.
            TunnelExcavationCalStakeoutActivity.launchTunnelStakeout(this, new double[]{fStakeMileage,OutLineType,moudleIds.get(MoudleIndex), ControlGlobalConstant.StringToDouble1(et_deviation_in_tunnel.getText().toString())});

        } else if (id == R.id.iv_intermediate_pile_mileage) {
            // The dialog preselects selectIndex and reports the choice through onSelect.
            SimpleOperaDialogWithRadio item = new SimpleOperaDialogWithRadio(this, getResources().getString(R.string.choosePileMileage), stakeMileage,selectIndex,this);
            item.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.outbreak_calculate));

        initUI();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the dialog lets a loader callback that arrives later skip its dismiss call.
        if (doDialog!=null){
            doDialog.dismiss();
            doDialog = null;
        }
    }

    @Override
    public void onSelect(int position) {
        selectIndex = position;
        et_intermediate_pile_mileage.setText(stakeMileage.get(selectIndex));
        double[] fHeight = new double[1];
        RoadDesignManage.GetInstance().getHeight(ControlGlobalConstant.StringToDouble1(stakeMileage.get(selectIndex)),0.0, 0.0, fHeight,0);
        tv_elevation_design.setText(ControlGlobalConstant.showDistanceText(fHeight[0]));
    }
}
