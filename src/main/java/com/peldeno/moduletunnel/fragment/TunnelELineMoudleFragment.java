/*
 * Shows the arc elements of one tunnel outline model as a five-column table and keeps the host
 * activity's legend in step with it. initData reads outLineType and index from the arguments. When
 * index is not -1, loadData fills tunnelElementItemList from RoadDesignManage. Adding and editing
 * happen in other activities, which post a TunnelElementItem on EventBus; onEventMainThread either
 * replaces the row picked last or appends a new one. mSelectItem is set on each row click and
 * shared by the edit, delete and event paths, so all of them act on the last clicked row.
 */
package com.peldeno.moduletunnel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.activity.TunnelAddExcavationLineActivity;
import com.peldeno.moduletunnel.activity.TunnelAddOrCalculateActivity;
import com.peldeno.moduletunnel.activity.TunnelELineMoudleActivity;
import com.peldeno.moduletunnel.activity.TunnelPBranchModelActivity;
import com.peldeno.moduletunnel.activity.TunnelTLiningModelActivity;
import com.peldeno.moduletunnel.bean.TunnelElementItem;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.TunnelElement;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TunnelELineMoudleFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {
    private RelativeLayout rl;
    /**
     * Row picked by the last click, and -1 until a row is clicked. Edit, delete and an incoming
     * "edit" event all use it as a position in tunnelElementItemList.
     */
    private int mSelectItem = -1;
    private List<TunnelElementItem> tunnelElementItemList = new ArrayList<>();
    private int index = -1;//点击哪个外边线模型定义的索引
    /**
     * Outline type read from the arguments. It is passed with index to every RoadDesignManage call
     * here and to the add activity.
     */
    private int outLineType = 0;

    @Override
    protected int getCountItem() {
        return tunnelElementItemList.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int i) {
        // With no rows this returns null rather than an empty column list.
        if (tunnelElementItemList.size() <= 0) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>();
        // Columns come out in the header order set by recreateHead: X0, Y0, X2, Y2 and R, each
        // formatted as distance text.
        result.add(ControlGlobalConstant.showDistanceText(tunnelElementItemList.get(i).getX0()));
        result.add(ControlGlobalConstant.showDistanceText(tunnelElementItemList.get(i).getY0()));
        result.add(ControlGlobalConstant.showDistanceText(tunnelElementItemList.get(i).getX2()));
        result.add(ControlGlobalConstant.showDistanceText(tunnelElementItemList.get(i).getY2()));
        result.add(ControlGlobalConstant.showDistanceText(tunnelElementItemList.get(i).getR()));
        return result;
    }

    public List<TunnelElementItem> getTunnelElementItemList() {
        return tunnelElementItemList;
    }

    @Override
    public void initData() {
        super.initData();
        // Registration is guarded because EventBus rejects registering the same subscriber twice,
        // and initData may run again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Bundle.getInt gives 0 for a missing key, not -1. So index must be passed as -1
        // explicitly to skip loading, or row 0 of the store is loaded.
        outLineType = getArguments().getInt("outLineType");
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TunnelAddOrCalculateActivity.class);
                intent.putExtra("outLineType",outLineType);
                intent.putExtra("listCount", tunnelElementItemList.size());
                // The add screen is told where the new element starts. With no rows, only isFirst
                // true is sent besides the type and count.
                if (tunnelElementItemList.size() != 0) {
                    intent.putExtra("previousTunnelElementItem", tunnelElementItemList.get(tunnelElementItemList.size() - 1));
                    intent.putExtra("firstY2",tunnelElementItemList.get(0).getY2());
                    // With one row the start point is (0, Y0 + R) of that row; Y0 = 2.0 and R =
                    // 5.5 give yBegin 7.5. With more rows it is X2 and Y2 of the row before the
                    // last; for 4 rows that is row 2.
                    if (tunnelElementItemList.size() == 1){
                        intent.putExtra("xBegin",0);
                        intent.putExtra("yBegin",tunnelElementItemList.get(0).getY0()+tunnelElementItemList.get(0).getR());

                    }else {
                        intent.putExtra("xBegin",tunnelElementItemList.get(tunnelElementItemList.size() - 2).getX2());
                        intent.putExtra("yBegin", tunnelElementItemList.get(tunnelElementItemList.size() - 2).getY2());
                    }
                    intent.putExtra("isFirst",false);
                }else {
                    intent.putExtra("isFirst",true);
                }
                startActivity(intent);
            }
        });
        rl = (RelativeLayout) mRootView.findViewById(R.id.rl_title);
        // The title row of the base layout is hidden.
        rl.setVisibility(View.GONE);

        index = getArguments().getInt("index");
        if (index != -1) {
            loadData();
        }
    }

    public void loadData() {
        // Clearing first makes a reload replace the rows instead of adding to them.
        tunnelElementItemList.clear();

        int iCount = RoadDesignManage.GetInstance().getTunnelElementCount(outLineType,index);
        for (int i = 0; i < iCount; i++) {
            TunnelElement tunnelElement = new TunnelElement();
            // Elements whose read returns false are skipped. After such a failure, a row position
            // can differ from the stored element index.
            if (RoadDesignManage.GetInstance().getTunnelElement(outLineType,index,i, tunnelElement)) {
                // The constructor gets circle center X and Y, then begin point X and Y, then
                // radius, in that order.
                TunnelElementItem tunnelElementItem = new TunnelElementItem(tunnelElement.getXCircleCenter(),
                        tunnelElement.getYCircleCenter(),
                        tunnelElement.getXBeginPoint(),
                        tunnelElement.getYBeginPoint(),
                        tunnelElement.getRadius()
                );
                tunnelElementItemList.add(tunnelElementItem);
            }
        }

        notifyDataAdapter();
        // Only these three host types get a legend update; any other host only sees the table
        // refresh. The same dispatch follows each delete and each incoming event.
        if (getActivity() instanceof TunnelELineMoudleActivity){
            ((TunnelELineMoudleActivity) getActivity()).updataLegend(tunnelElementItemList);
        }else if (getActivity() instanceof TunnelPBranchModelActivity){
            ((TunnelPBranchModelActivity) getActivity()).updataLegend(tunnelElementItemList);
        }else if (getActivity() instanceof TunnelTLiningModelActivity){
            ((TunnelTLiningModelActivity) getActivity()).updataLegend(tunnelElementItemList);
        }
    }

    @Override
    protected void onDeleteItem() {
        // Removes the row from this list only; no RoadDesignManage call is made here.
        tunnelElementItemList.remove(mSelectItem);
        notifyDataAdapter();
        if (getActivity() instanceof TunnelELineMoudleActivity){
            ((TunnelELineMoudleActivity) getActivity()).updataLegend(tunnelElementItemList);
        }else if (getActivity() instanceof TunnelPBranchModelActivity){
            ((TunnelPBranchModelActivity) getActivity()).updataLegend(tunnelElementItemList);
        }else if (getActivity() instanceof TunnelTLiningModelActivity){
            ((TunnelTLiningModelActivity) getActivity()).updataLegend(tunnelElementItemList);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment that is being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted TunnelElementItem. A type of "edit"
     * overwrites the row at mSelectItem, so that must still be the row that was sent to the edit
     * screen. Any other type, null included, appends a new row.
     */
    public void onEventMainThread(TunnelElementItem moudleItem) {
        if ("edit".equals(moudleItem.getType())) {
            tunnelElementItemList.set(mSelectItem, moudleItem);
        } else {
            tunnelElementItemList.add(moudleItem);
        }
        notifyDataAdapter();
        if (getActivity() instanceof TunnelELineMoudleActivity){
            ((TunnelELineMoudleActivity) getActivity()).updataLegend(tunnelElementItemList);
        }else if (getActivity() instanceof TunnelPBranchModelActivity){
            ((TunnelPBranchModelActivity) getActivity()).updataLegend(tunnelElementItemList);
        }else if (getActivity() instanceof TunnelTLiningModelActivity){
            ((TunnelTLiningModelActivity) getActivity()).updataLegend(tunnelElementItemList);
        }
    }

    @Override
    protected void onItemChlick(int position) {
        mSelectItem = position;
        ArrayList<String> strList = new ArrayList<>();
        strList.add(getResources().getString(R.string.edit_template));
        strList.add(getResources().getString(R.string.LayerManagerDelete));
        // Option order sets the case numbers in onSelect: edit is 0 and delete is 1.
        new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), strList, -1, this).show();
    }
    @Override
    public void onSelect(int which) {
        switch (which) {
            case 0://编辑
                // The edit screen gets the current item and whether it is row 0. An item posted
                // back with type "edit" is written to the same row in onEventMainThread.
                Intent intent = new Intent(getActivity(), TunnelAddExcavationLineActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("TunnelElementItem", tunnelElementItemList.get(mSelectItem));
                intent.putExtra("isFirst", mSelectItem == 0);
                startActivity(intent);
                break;
            case 1://删除
                deleteTips();
                break;
            default:
                break;
        }
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headList = new ArrayList<>();
        headList.add(getString(R.string.tunnel_circle_coordinates_X));
        headList.add(getString(R.string.tunnel_circle_coordinates_Y));
        headList.add(getString(R.string.tunnel_center_coordinates_X));
        headList.add(getString(R.string.tunnel_center_coordinates_Y));
        headList.add(getString(R.string.tunnel_R));

        return headList;
    }

    /**
     * Stores the given list itself, not a copy, so later adds, edits and deletes here change the
     * caller's list too. getTunnelElementItemList likewise hands out the live list.
     */
    public void setTunnelElementItemList(List<TunnelElementItem> tunnelElementItemList) {
        this.tunnelElementItemList = tunnelElementItemList;
    }
}
