/*
 * Lists the parts of one side-slope template (platforms, fixed-grade slopes, rectangular and
 * trapezoidal side ditches) for the fill or dig mark given by the launching intent, and lets the
 * user add, edit or delete them. initData reads the template index, the new-or-existing flag and
 * the mark from the host activity's intent, loads the parts from the RoadDesignManage singleton
 * when the template already exists, and refreshes the list. Adding and editing both open
 * SideSlopDesignAddTypeActivity from the host activity, with request codes 666 and 888, passing
 * part values and the selected row. Updated lists arrive as EventBus MessageWrap events that
 * replace plateList. Registration happens in onActivityCreated and unregistration in onDestroy.
 */
package com.garnovex.moudleRoad.design.activity.slop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.peldeno.bean.SideSlopItem;
import com.peldeno.common.EventRegister;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.slop.SideSlopDesignAddTypeActivity;
import com.garnovex.moudleRoad.design.bean.MessageWrap;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;
import com.garnovex.road.SideSlopeMark;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SideSlopDesignAddFragment extends SideSlopCustomListViewFragment implements SimpleOperaDialog.OnSelectListener {

    /**
     * Row in plateList that was last clicked, or -1 before any click. onItemChlick sets it, and
     * onEditPoint and onDeleteItem read it, so those two only make sense after a click.
     */
    private int mnSeclectItem = -1;
    /**
     * Fill or dig. initData replaces it from the "SideSlopeMark" extra.
     */
    private SideSlopeMark sideSlopeMark = SideSlopeMark.SIDESLOPE_MARK_FILL;
    /**
     * Template index in RoadDesignManage. A -1 from the intent is replaced in initData by the
     * current template count.
     */
    private int indexSideSlope = -1;
    /**
     * Rows shown. For an existing template it starts as the list the manager returns; otherwise it
     * is filled by MessageWrap events.
     */
    private List<SideSlopItem> plateList = new ArrayList<>();


    /**
     * True unless the intent sends SlopeSideNew=false. It decides whether the row count comes from
     * plateList or from the manager.
     */
    private boolean isAdd = true;
    @Override
    public void deleteItem(int position) {
        // Deletes the part at position but does not reload plateList; afterDelete does that.
        RoadDesignManage.GetInstance().delSideSlopMoudle(indexSideSlope, plateList.get(position),sideSlopeMark);
    }

    @Override
    public int getCountItem() {
        int count = 0;
        // For an existing template the count is read from the manager on each call. For a new one
        // it is the size of plateList.
        if (!isAdd){

            count = RoadDesignManage.GetInstance().getMoudleSideSlopJava(indexSideSlope,sideSlopeMark).size();

        }else {

            count = plateList.size();
        }
        return count;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        // Two columns, matching the two strings getItemArraryList returns per row: type name and
        // parameter summary.
        ArrayList<String> headTitleArrayList = new ArrayList<>();
        headTitleArrayList.clear();
        headTitleArrayList.add(getString(R.string.side_slopo_type));
        headTitleArrayList.add(getString(R.string.side_slopo_parameter));
        return headTitleArrayList;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData reads getActivity().getIntent(), so it runs once the activity exists. The
        // isRegistered guard stops a repeated call from registering twice.
        initData();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();

        mRootView.findViewById(R.id.rl_title).setBackgroundColor(Color.WHITE);

        // -1 and true are the defaults when the extras are missing.
        indexSideSlope = getActivity().getIntent().getIntExtra("SlopeSideIndex", -1);
        isAdd =getActivity().getIntent().getBooleanExtra("SlopeSideNew", true);
        int nSideSlopeMark =  getActivity().getIntent().getIntExtra("SideSlopeMark", SideSlopeMark.SIDESLOPE_MARK_FILL.swigValue());
        // Turns the integer extra back into the enum. A missing extra falls back to the fill
        // mark's value, so it means fill.
        sideSlopeMark = SideSlopeMark.swigToEnum(nSideSlopeMark);

        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SideSlopDesignAddTypeActivity.class);

                // A new part gets an empty type and name and zero for every numeric key, so the
                // add screen starts blank. SelectIndex carries the last clicked row, which is -1
                // if nothing was clicked.
                Bundle bundle = new Bundle();
                //MultipleTemplate//一个新建   2是跳入一个已存在的多测量模版
                bundle.putInt("MultipleTemplateIdentifier", 1);

                bundle.putString("type", "");
                bundle.putString("etHeading", "");
                bundle.putDouble("dEtWidth", 0.0);
                bundle.putDouble("dCrossSlop", 0.0);
                bundle.putDouble("dInsideHeight", 0.00);
                bundle.putDouble("dInsideWidth", 0.00);
                bundle.putDouble("dUnderSiderWidth", 0.00);
                bundle.putDouble("dOutsideHeight", 0.00);
                bundle.putDouble("dOutsideWidth", 0.00);
                bundle.putDouble("dSlopHeight", 0.00);
                bundle.putDouble("dGradient", 0.00);
                bundle.putInt("SelectIndex",mnSeclectItem);

                // The key is only written for an existing template. For a new one it is absent.
                if (!isAdd){
                    bundle.putBoolean("SlopeSideNew", false);
                }
                intent.putExtras(bundle);
                // Started from the activity, so the result (code 666) goes to the activity's
                // onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 666);

            }
        });

        if (!isAdd){

            // plateList now refers to the list object the manager returned, replacing the empty
            // ArrayList.
            plateList = RoadDesignManage.GetInstance().getMoudleSideSlopJava(indexSideSlope,sideSlopeMark);

        }


        // A new template takes the current count as its index; for example, two fill templates
        // give 2.
        if (indexSideSlope == -1){
            indexSideSlope = RoadDesignManage.GetInstance().getMoudleCount(sideSlopeMark);
        }

        notifyDataAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected ArrayList<String> getItemArraryList(int nCrossSectionItem) {
        ArrayList<String> listItem = new ArrayList<>();
        // An empty plateList yields no columns for the row.
        if (plateList.size() == 0){
            return listItem;
        }
        // nCrossSectionItem must be a valid index into plateList.
        SideSlopItem sideSlopItem = plateList.get(nCrossSectionItem);


        // An unrecognised type leaves the row with no strings.
        switch (sideSlopItem.getType()){
            case "platform":
                listItem.add(getString(R.string.platform));
                // Width is formatted as a distance, and the slope ratio as a plain number, with
                // three spaces between them.
                String info = getString(R.string.WIDTH) + ControlGlobalConstant.showDistanceText(sideSlopItem.getWidth()) + "   " + getString(R.string.CROSS_SLOPE) + CommonFunction.GetValueString(sideSlopItem.getSlopeRatio());
                listItem.add(info);
                break;
            case "heightOfSlope":{
                listItem.add(getString(R.string.fixed_grading));
                // Height and ratio are shown as absolute values, so a ratio of -1.5 displays as
                // 1.5.
                double sop = sideSlopItem.getSlopeRatio();
                sop = Math.abs(sop);
                String value =  getString(R.string.slopHeight)+ ControlGlobalConstant.showDistanceText(Math.abs(sideSlopItem.getInHeight())) +"   " +
                        getString(R.string.slop) + CommonFunction.GetValueString(sop);

                listItem.add(value);

                break;
            }
            case "rectSideDitch":

                listItem.add(getString(R.string.rectangular_side_ditch));
                // Rectangular ditch: inner height, bottom width (taken from getWidth) and outer
                // height.
                String  value2 = getString(R.string.inHeight) + ControlGlobalConstant.showDistanceText(sideSlopItem.getInHeight()) + "   " + getString(R.string.underWidth)
                        + ControlGlobalConstant.showDistanceText(sideSlopItem.getWidth()) + "  " + getString(R.string.outHeight) + ControlGlobalConstant.showDistanceText(sideSlopItem.getOutHeight());
                listItem.add(value2);

                break;

            case "trapSideDitch":

                listItem.add(getString(R.string.trapezoidal_groove));
                // Trapezoidal ditch: five values; the bottom width again comes from getWidth.
                String  value3 = getString(R.string.inHeight) + ControlGlobalConstant.showDistanceText(sideSlopItem.getInHeight())+ "   "
                        + getString(R.string.inWidth)  + ControlGlobalConstant.showDistanceText(sideSlopItem.getInWidth())+ "   "
                        + getString(R.string.underWidth) + ControlGlobalConstant.showDistanceText(sideSlopItem.getWidth())+ "   "
                        + getString(R.string.outWidth)   + ControlGlobalConstant.showDistanceText(sideSlopItem.getOutWidth())+ "   "
                        + getString(R.string.outHeight)  + ControlGlobalConstant.showDistanceText(sideSlopItem.getOutHeight());
                listItem.add(value3);

                break;

            default:

                break;
        }


        return listItem;
    }

    /**
     * 点击列表项
     *
     * @param nItem
     */
    @Override
    protected void onItemChlick(int nItem) {

        // The option order here, edit then delete, is what onSelect maps to which 0 and 1.
        mnSeclectItem = nItem;

        ArrayList<String> operaItems = new ArrayList<>();
        operaItems.add(getResources().getString(R.string.edit_template));
        operaItems.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(),
                getResources().getString(R.string.please_select), operaItems, -1, this);
        simpleOperaDialog.show();
    }


    @Override
    public void onSelect(int which) {
        switch (which) {
            case 0:

                onEditPoint();

                break;
            case 1:
                // Option 1 goes to the inherited deleteTips.
                deleteTips();

                break;

            default:
                break;
        }
    }

    private void onEditPoint() {

        // The bundle gets only the keys that the part's type uses; the other numeric keys stay
        // absent.
        SideSlopItem sideSlopItem = plateList.get(mnSeclectItem);

        Intent intent = new Intent();
        intent.setClass(getActivity(), SideSlopDesignAddTypeActivity.class);

        Bundle bundle = new Bundle();
        //MultipleTemplate//是跳入一个已存在的多测量模版
        bundle.putInt("MultipleTemplateIdentifier", 2);

        bundle.putString("type", sideSlopItem.getType());
        bundle.putString("etHeading", sideSlopItem.getName());

        // Maps getters onto the same keys the add path sends as zero. For example, a rectSideDitch
        // sends getWidth as dUnderSiderWidth.
        switch (sideSlopItem.getType()){
            case "platform":
                bundle.putDouble("dEtWidth", sideSlopItem.getWidth());
                bundle.putDouble("dCrossSlop", sideSlopItem.getSlopeRatio());
                break;
            case "heightOfSlope":
                bundle.putDouble("dSlopHeight", sideSlopItem.getInHeight());
                bundle.putDouble("dGradient", sideSlopItem.getSlopeRatio());
                bundle.putDouble("dGradient", sideSlopItem.getSlopeRatio());
                break;
            case "rectSideDitch":

                bundle.putDouble("dInsideHeight", sideSlopItem.getInHeight());
                bundle.putDouble("dUnderSiderWidth", sideSlopItem.getWidth());
                bundle.putDouble("dOutsideHeight", sideSlopItem.getOutHeight());

                break;

            case "trapSideDitch":

                bundle.putDouble("dInsideHeight", sideSlopItem.getInHeight());
                bundle.putDouble("dInsideWidth", sideSlopItem.getInWidth());
                bundle.putDouble("dUnderSiderWidth", sideSlopItem.getWidth());
                bundle.putDouble("dOutsideHeight", sideSlopItem.getOutHeight());
                bundle.putDouble("dOutsideWidth", sideSlopItem.getOutWidth());


                break;

            default:

                break;
        }

        bundle.putInt("SelectIndex", mnSeclectItem);

        if (!isAdd){
            bundle.putBoolean("SlopeSideNew", false);
        }

        intent.putExtras(bundle);
        // Request code 888 separates an edit result from an add result (666).
        getActivity().startActivityForResult(intent, 888);


    }



    @Override
    protected void onDeleteItem() {

        // On success plateList is cleared and refilled in place from the manager.
        // notifyDataAdapter runs even when deletion fails.
        boolean result = RoadDesignManage.GetInstance().delSideSlopMoudle(indexSideSlope,plateList.get(mnSeclectItem),sideSlopeMark);

        if (result){
            plateList.clear();
            plateList.addAll(RoadDesignManage.GetInstance().getMoudleSideSlopJava(indexSideSlope,sideSlopeMark));
        }

        notifyDataAdapter();
    }

    public void onEventMainThread(MessageWrap messageWrap) {
        if (messageWrap == null) return;
        // Replaces the reference with the event's list. A later clear and addAll then change that
        // same list object.
        plateList = messageWrap.getPlateList();


        notifyDataAdapter();
    }

    @Override
    protected void afterDelete(){
        plateList.clear();
        // Same reload as the success branch of onDeleteItem.
        plateList.addAll(RoadDesignManage.GetInstance().getMoudleSideSlopJava(indexSideSlope,sideSlopeMark));
        notifyDataAdapter();
    }

    public void onEventMainThread(EventRegister.RefreshActivityCallBack refreshActivityCallBack){
        if (refreshActivityCallBack == null) return;
        // Only event type 114 refreshes the list; other types are ignored.
        switch (refreshActivityCallBack.getType()){
            case 114:
                notifyDataAdapter();
                break;
            default:
                break;
        }
    }

}
