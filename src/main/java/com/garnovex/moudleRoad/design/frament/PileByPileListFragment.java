/*
 * Lists road stakes from RoadStakeManage with their number, north, east, elevation, azimuth and
 * chain type, filtered by three point-type flags and a search string. initListData puts the valid
 * stake indices in mIndexListvectorInt and the positions that pass the search in mIdArrayList.
 * Each row position therefore maps through mIdArrayList, then mIndexListvectorInt, to a stake
 * index; row text, item status and deletion all use that mapping.
 */
package com.garnovex.moudleRoad.design.frament;

import com.peldeno.ui.activity.base.CustomListViewFragRoad;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.PileByPileCoordinateListActivity;
import com.garnovex.road.StakeCoordinate;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PileByPileListFragment extends CustomListViewFragRoad {
    public int mnSeclectItem = -1;
    /**
     * North/east of every stake in mIndexListvectorInt, including those hidden by the search;
     * rebuilt in initListData.
     */
    private Coordinate[] coordinates;
    protected boolean mShowCalculatePoint = true;
    protected boolean mShowKeyPoint = true;
    protected boolean mShowOtherPoint = true;
    /**
     * Stake indices that pass the three type flags.
     */
    public List<Integer> mIndexListvectorInt = new ArrayList<>();
    /**
     * Positions into mIndexListvectorInt that also match mstrFind; its size is the row count.
     */
    public ArrayList<Integer> mIdArrayList = new ArrayList<>();
    private String mstrFind = "";

    private int brokenChainSize = 0;
    /**
     * Offset read from the "setover" argument and added to the east value shown; it is not added
     * to coordinates.
     */
    private double setover;

    private void initListData() {
        mIdArrayList.clear();
        mIndexListvectorInt.clear();

        RoadStakeManage.GetInstance().getValidIndexList(mIndexListvectorInt, mShowKeyPoint, mShowCalculatePoint, mShowOtherPoint);
        StakeCoordinate GetStakeCoordinate;

        coordinates = new Coordinate[mIndexListvectorInt.size()];

        GetStakeCoordinate = new StakeCoordinate();
        boolean bIsEmpty = mstrFind.trim().length() <= 0;
        for (int i = 0; i < mIndexListvectorInt.size(); i++) {
            RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(i), GetStakeCoordinate);
            coordinates[i] = new Coordinate(GetStakeCoordinate.getNorth(), GetStakeCoordinate.getEast());
            // A blank search keeps every position. Otherwise a stake matches if its formatted
            // mileage contains the search text, or if its mileage-built name does; that name uses
            // flag 1 when the stored name starts with '+' and 0 otherwise.
            if (bIsEmpty)
                mIdArrayList.add(i);
            else
                if (ControlGlobalConstant.showDistanceText(GetStakeCoordinate.getMileage()).contains(mstrFind)||
                        ControlGlobalConstant.getPointNameByMileageUnit(GetStakeCoordinate.getName().matches("\\+-?K*\\+*.*") ? 1 : 0, GetStakeCoordinate.getMileage()).contains(mstrFind)) {
                mIdArrayList.add(i);
            }

        }
    }

    protected void afterDelete() {
        // Rebuilds both index lists after a deletion so row positions map to the remaining stakes.
        initListData();
    }

    @Override
    protected void deleteItem(int position) {
        // The row position is turned into a stake index through both lists before deleting.
        RoadStakeManage.GetInstance().DeleteStakeNode(mIndexListvectorInt.get(mIdArrayList.get(position)));
    }

    public Coordinate[] getCoordinates() {
        return coordinates;
    }

    @Override
    protected int getCountItem() {
        return mIdArrayList.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int currentItem) {
        // Returns null when either list is empty, and an empty row when the stake cannot be read.
        if (mIdArrayList.size() <= 0 || mIndexListvectorInt.size() <= 0)
            return null;
        currentItem = mIndexListvectorInt.get(mIdArrayList.get(currentItem));

        ArrayList<String> arrayList = new ArrayList<>();
        StakeCoordinate GetStakeCoordinate = new StakeCoordinate();
        if (!RoadStakeManage.GetInstance().getStakeNode(currentItem, GetStakeCoordinate))
            return arrayList;
        // Stakes marked "JZ" show their stored name; all others show a name built from the
        // mileage.
        if (!GetStakeCoordinate.getMark().equals("JZ"))
            arrayList.add(ControlGlobalConstant.getPointNameByMileageUnit(GetStakeCoordinate.getName().matches("\\+-?K*\\+*.*") ? 1 : 0, GetStakeCoordinate.getMileage()));
        else
            arrayList.add(GetStakeCoordinate.getName());

        arrayList.add(ControlGlobalConstant.showDistanceText(GetStakeCoordinate.getNorth()));
        arrayList.add(ControlGlobalConstant.showDistanceText(GetStakeCoordinate.getEast()+setover));
        arrayList.add(ControlGlobalConstant.showDistanceText(GetStakeCoordinate.getHeight()));

        arrayList.add(ControlGlobalConstant.showAngleforRd(GetStakeCoordinate.getAzimuth()));

        if (GetStakeCoordinate.getMark().equals("JZ")){  //加桩数据显示，实际桩号，桩号
            // The chain column is blank when the design has no broken chains; for JZ stakes,
            // getIndex() of 1 selects long chain and any other value short chain.
            if (brokenChainSize>0){
                arrayList.add(getString(GetStakeCoordinate.getIndex() == 1 ? R.string.long_chain : R.string.short_chain));
            }else {
                arrayList.add("");
            }
            // A seventh cell past the six headers: "0" for JZ stakes and "1" for the rest.
            arrayList.add("0");
        }else {
            //查询是否需要显示长链或短链
            if (brokenChainSize>0){
                //arrayList.get(0)为桩号名，桩号名以+号开头，则为长链；否则为短链
                arrayList.add(getString(arrayList.get(0).matches("\\+-?K*\\+*.*") ? R.string.long_chain : R.string.short_chain));
            }else {
                arrayList.add("");
            }
            arrayList.add("1");
        }
        return arrayList;
    }

    @Override
    public void initData() {
        super.initData();

        initListData();
        setShowAdd(false);
        isNeedTocallback = false;
        // getArguments() must not be null here, and a missing "setover" reads as 0. The
        // broken-chain count is read once, so a later change shows only after initData runs again.
        setover = getArguments().getDouble("setover",0);
        brokenChainSize = RoadDesignManage.GetInstance().getBrokenChainCount();
    }

    @Override
    protected void initExtendData(int countItem) {
        if (null == itemStatusLinkedList)
            itemStatusLinkedList = new LinkedList<>();

        // Statuses are rebuilt only when countItem differs from the current list size; with an
        // equal size the existing ones are reused. Only JZ stakes are marked selectable.
        if (countItem != itemStatusLinkedList.size()) {
            itemStatusLinkedList.clear();
            for (int i = 0; i < countItem; i++) {
                StakeCoordinate GetStakeCoordinate = new StakeCoordinate();
                // Each row i is looked up as mIndexListvectorInt.get(mIdArrayList.get(i)), for i up to countItem.
                RoadStakeManage.GetInstance().getStakeNode(mIndexListvectorInt.get(mIdArrayList.get(i)), GetStakeCoordinate);
                ItemStatus itemStatus = new ItemStatus();
                itemStatus.mCanbeSelect = GetStakeCoordinate.getMark().equals("JZ");
                itemStatusLinkedList.add(itemStatus);
            }
        }
    }

    @Override
    public void initUI() {
        super.initUI();
        PileByPileCoordinateListActivity.visibilyUI(!isSelectMore);
    }

    @Override
    protected void onItemChlick(int position) {
        mnSeclectItem = position;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(getString(R.string.pile_number));
        arrayList.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        arrayList.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        arrayList.add(getString(R.string.design_elevation));

        arrayList.add(getString(R.string.Azimuth));
        arrayList.add(getString(R.string.long_or_short_chain));
        return arrayList;
    }

    public void refreshUI() {
        initListData();
        notifyDataAdapter();
    }

    public void search(String strFind) {
        mstrFind = strFind;
        refreshUI();
    }

    public void setValue(boolean showCalculationPoint, boolean showMainPoint, boolean showOtherPoint) {
        // Changing the type flags also clears the search and the selection before rebuilding.
        mShowCalculatePoint = showCalculationPoint;
        mShowKeyPoint = showMainPoint;
        mShowOtherPoint = showOtherPoint;
        mstrFind = "";
        mnSeclectItem = -1;
        refreshUI();
    }
}
