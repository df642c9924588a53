/*
 * Lists road stakes moved onto the right-offset line, filters them by search text and by the two
 * point-type check boxes, and starts stakeout on a selected row. Each refresh runs initListData,
 * which asks RoadStakeManage for the stakes and moves each one through getRightPoint onto the
 * configured right offset. It can also trim them to the START_MILEAGE..END_MILEAGE range and
 * insert boundary nodes there. addPoint puts every result in mAllStakeCoordinate and the matching
 * ones in mStrFilterCoordinate, which backs the row count, the rows, deletion and selection. The
 * flag button passes the full list and the selected row's position in it to RoadStakeManage, then
 * routes to the stakeout screen.
 */
package com.garnovex.moudleRoad.design.frament;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragRoad;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.curvelib.tagCurveNode;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.StakeCoordinate;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RoadRightPileListFrag extends CustomListViewFragRoad {

    /**
     * Both point-type filters start on, are flipped by their check boxes and are passed to
     * getValidIndexList on every refresh.
     */
    private boolean mShowIdentifyPoint = true;
    private boolean mShowCalPoint = true;
    /**
     * Passed to getValidIndexList on each refresh; nothing in this class writes to it.
     */
    private List<Integer> mIndexListVectorInt = new ArrayList<>();
    private List<Coordinate> coordinates = new ArrayList<>();
    /**
     * Raw stakes returned by getValidIndexList; the reference is replaced on every refresh.
     */
    private List<StakeCoordinate> mShowStakeCoordinate = new ArrayList<>();
    /**
     * Every point built in the last refresh, whether or not it matched the search; this is the
     * list handed to stakeout.
     */
    private List<StakeCoordinate> mAllStakeCoordinate = new ArrayList<>();
    /**
     * Rows actually shown: the part of mAllStakeCoordinate that matched mStrFind, holding the same
     * instances in the same order.
     */
    private List<StakeCoordinate> mStrFilterCoordinate = new ArrayList<>();
    /**
     * Right offset read from ProgramConfigWrapper in initListData and used by getRightPoint; it is
     * only re-read when the fragment has arguments.
     */
    private double offset;
    /**
     * Read once in initData; while it is zero the chain column of every row stays empty.
     */
    private int brokenChainSize = 0;
    /**
     * Position in mStrFilterCoordinate of the last tapped row, -1 until a tap; a refresh does not
     * reset it, so it is range-checked before use.
     */
    private int mSelectItem = -1;
    /**
     * Search text; an empty or blank value turns filtering off.
     */
    private String mStrFind = "";
    private ImageView ivFlag;
    private CheckBox cbIdentifyPoint;
    private CheckBox cbCalPoint;

    @Override
    public void initData() {
        super.initData();
        initSpecialUI();
        setShowAdd(false);
        setSelectMore(false);
        isNeedTocallback = false;
        brokenChainSize = RoadDesignManage.GetInstance().getBrokenChainCount();
    }

    @Override
    public void initUI() {
        super.initUI();
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(getString(R.string.pile_number));
        list.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        list.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        list.add(getString(R.string.design_elevation));
        list.add(getString(R.string.Azimuth));
        list.add(getString(R.string.long_or_short_chain));
        return list;
    }

    private void initSpecialUI() {
        mRootView.findViewById(R.id.llChooseShow).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.viewLeftExtra).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.viewRightExtra).setVisibility(View.VISIBLE);

        cbIdentifyPoint = mRootView.findViewById(R.id.cbIdentifyPoint);
        cbCalPoint = mRootView.findViewById(R.id.cbCalPoint);

        // Each toggle rebuilds the lists from scratch, so the type filters and the search text are
        // always applied together.
        cbIdentifyPoint.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mShowIdentifyPoint = isChecked;
            refreshUI();
        });
        cbCalPoint.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mShowCalPoint = isChecked;
            refreshUI();
        });

        ivFlag = (ImageView) mRootView.findViewById(R.id.ivFlag);
        ivFlag.setVisibility(View.VISIBLE);
        ivFlag.setOnClickListener(v -> {
            // The check uses the filtered size because a later search or toggle may have shortened
            // the list since the tap.
            if (mSelectItem < 0 || mSelectItem >= mStrFilterCoordinate.size()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseSelectOne), Toast.LENGTH_SHORT).show();
                return;
            }

            // The full list is set before SetStake so that the index passed next refers to it.
            RoadStakeManage.GetInstance().setStakeoutMode(2);
            RoadStakeManage.GetInstance().setStakeCoordinate(mAllStakeCoordinate);
            // addPoint put the same instance into both lists, so indexOf maps the shown row back
            // to its position among all points; for example, row 0 of a search that hid the first
            // three points becomes index 3.
            RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, mAllStakeCoordinate.indexOf(mStrFilterCoordinate.get(mSelectItem)));
            com.alibaba.android.arouter.facade.Postcard postcard = ARouter
                    .getInstance()
                    .build("/MoudleRoad/RoadStakeoutActivity");

            Bundle mBundle = new Bundle();
            mBundle.putInt("extra_stakeout", 6);
            mBundle.putDoubleArray("extra_data", new double[]{0.0, 0.0});
            // The coordinates from getCoordinates travel to the stakeout screen as a serialized
            // array.
            Coordinate[] array = getCoordinates().toArray(new Coordinate[0]);
            mBundle.putSerializable("coordinates", array);
            postcard.with(mBundle);
            postcard.navigation();
        });
    }

    @Override
    protected void deleteItem(int index) {
        // Rows are the filtered list, so the stake is deleted by the name of the row shown.
        RoadStakeManage.GetInstance().DeleteStakeNode(mStrFilterCoordinate.get(index).getName());
    }

    @Override
    protected void afterDelete() {
        initListData();
        notifyDataAdapter();
    }

    @Override
    protected int getCountItem() {
        return mStrFilterCoordinate.size();
    }

    public void refreshUI() {
        initListData();
        notifyDataAdapter();
    }

    /**
     * Builds one row of seven strings: name, north, east, height, azimuth, chain text and a
     * marker. It returns null while either list is empty and an empty list for a null entry. A
     * "JZ" node shows its stored name and picks long chain when its index is 1. Any other node
     * shows a name formatted from its mileage, where the pattern (a leading "+", an optional "-",
     * then any K's) picks the naming mode, and it picks long chain when that formatted name
     * matches the same pattern.
     */
    @Override
    protected ArrayList<String> getItemArraryList(int index) {
        if (mShowStakeCoordinate.size() > 0) {
            if (mStrFilterCoordinate.size() > 0) {
                ArrayList<String> list = new ArrayList<String>();
                StakeCoordinate mStakeCoordinate = mStrFilterCoordinate.get(index);
                if (mStakeCoordinate == null) return list;
                if (!mStakeCoordinate.getMark().equals("JZ")) {
                    list.add(ControlGlobalConstant.getPointNameByMileageUnit(((mStakeCoordinate.getName().matches("\\+-?K*\\+*.*")) ? 1 : 0), mStakeCoordinate.getMileage()));
                } else {
                    list.add(mStakeCoordinate.getName());
                }
                list.add(ControlGlobalConstant.showDistanceText(mStakeCoordinate.getNorth()));
                list.add(ControlGlobalConstant.showDistanceText(mStakeCoordinate.getEast()));
                list.add(ControlGlobalConstant.showDistanceText(mStakeCoordinate.getHeight()));
                list.add(ControlGlobalConstant.showAngleforRd(mStakeCoordinate.getAzimuth()));
                // the trailing "0"/"1" marks chain points versus ordinary points
                if (mStakeCoordinate.getMark().equals("JZ")) {
                    if (brokenChainSize > 0) {
                        if (mStakeCoordinate.getIndex() == 1) {
                            list.add(getString(R.string.long_chain));
                        } else {
                            list.add(getString(R.string.short_chain));
                        }
                    } else {
                        list.add("");
                    }
                    list.add("0");
                } else {
                    if (brokenChainSize > 0) {
                        if (list.get(0).matches("\\+-?K*\\+*.*")) {
                            list.add(getString(R.string.long_chain));
                        } else {
                            list.add(getString(R.string.short_chain));
                        }

                    } else {
                        list.add("");
                    }
                    list.add("1");
                }
                return list;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    protected void onItemChlick(int selectItem) {
        // Only records the tap; the flag button reads it later.
        mSelectItem = selectItem;
    }

    @Override
    protected void initExtendData(int listSize) {

        // The status list is rebuilt only when the row count changes; otherwise only the
        // selectability is refreshed from the shown rows. Only "JZ" nodes are marked selectable,
        // and listSize must not exceed mStrFilterCoordinate.size().
        if (itemStatusLinkedList == null) {
            itemStatusLinkedList = new LinkedList<ItemStatus>();
        }
        if (listSize == itemStatusLinkedList.size()) {
            for (int i = 0; i < listSize; i++) {
                itemStatusLinkedList.get(i).mCanbeSelect = mStrFilterCoordinate.get(i).getMark().equals("JZ");
            }
            return;
        }
        itemStatusLinkedList.clear();
        for (int i = 0; i < listSize; i++) {
            StakeCoordinate mStakeCoordinate = mStrFilterCoordinate.get(i);
            ItemStatus mItemStatus = new ItemStatus();
            mItemStatus.mCanbeSelect = mStakeCoordinate.getMark().equals("JZ");
            itemStatusLinkedList.add(mItemStatus);
        }

    }

    private void addPoint(StakeCoordinate mStakeCoordinate, boolean bFind) {
        // A point matches if the text appears in its formatted mileage or its formatted name;
        // bFind is based on the trimmed text, but contains uses mStrFind as typed, so surrounding
        // spaces still count.
        if (bFind) {
            if (ControlGlobalConstant.showDistanceText(mStakeCoordinate.getMileage()).contains(mStrFind)
                    || ControlGlobalConstant.getPointNameByMileageUnit(((mStakeCoordinate.getName().matches("\\+-?K*\\+*.*")) ? 1 : 0), mStakeCoordinate.getMileage()).contains(mStrFind)) {
                mStrFilterCoordinate.add(mStakeCoordinate);
            }
        } else {
            mStrFilterCoordinate.add(mStakeCoordinate);
        }
        // Whatever the search result, the point always joins the full list used for stakeout.
        mAllStakeCoordinate.add(mStakeCoordinate);
    }

    /**
     * Returns a new copy of the stake moved onto the right offset and leaves the input untouched.
     * When GetNodeFromMileage returns true, north, east and azimuth come from the curve node at
     * the stake's mileage and offset, and the height comes from the design profile at the same
     * mileage. When it returns false the copy keeps the input's values; an exception keeps
     * whatever had already been set.
     */
    private StakeCoordinate getRightPoint(StakeCoordinate mStakeCoordinate) {
        StakeCoordinate mTemp = new StakeCoordinate();
        mTemp.setName(mStakeCoordinate.getName());
        mTemp.setMark(mStakeCoordinate.getMark());
        mTemp.setIndex(mStakeCoordinate.getIndex());
        mTemp.setHeight(mStakeCoordinate.getHeight());
        mTemp.setMileage(mStakeCoordinate.getMileage());
        mTemp.setNorth(mStakeCoordinate.getNorth());
        mTemp.setEast(mStakeCoordinate.getEast());
        mTemp.setAzimuth(mStakeCoordinate.getAzimuth());
        tagCurveNode mCurrentCurveNode = new tagCurveNode();
        try {
            if (RoadStakeManage.GetInstance().GetNodeFromMileage(mStakeCoordinate.getMileage(), offset, mCurrentCurveNode, 90, 0)) {
                mTemp.setNorth(mCurrentCurveNode.getNorth());
                mTemp.setEast(mCurrentCurveNode.getEast());
                mTemp.setAzimuth(mCurrentCurveNode.getAzimuth());

                // getHeight writes its result into this one-element array.
                double[] d = new double[1];
                RoadDesignManage.GetInstance().getHeight(mStakeCoordinate.getMileage(), d);
                mTemp.setHeight(d[0]);
            }
        } catch (Exception ignored) {
        }

        return mTemp;
    }

    /**
     * Rebuilds all three lists from RoadStakeManage. Without arguments the range is 0..0, the
     * previous offset is kept and the whole line is listed.
     */
    private void initListData() {
        double mStartMPK = 0, mEndMPK = 0;
        boolean bCompleteCalPoint = true;
        if (getArguments() != null) {
            mStartMPK = getArguments().getDouble("START_MILEAGE", 0);
            mEndMPK = getArguments().getDouble("END_MILEAGE", 0);
            offset = ProgramConfigWrapper.GetInstance(getActivity()).getRightOffset();
            bCompleteCalPoint = getArguments().getBoolean("STAKEOUT_ALL_LINE", true);
        }
        boolean insertStartMPK = false;
        boolean insertEndMPK = false;
        boolean existChain = false;
        mShowStakeCoordinate.clear();
        mAllStakeCoordinate.clear();
        mStrFilterCoordinate.clear();
        mShowStakeCoordinate = RoadStakeManage.GetInstance().getValidIndexList(mIndexListVectorInt, mShowIdentifyPoint, mShowCalPoint, false);
        // Computed once so every point in this pass is filtered the same way.
        boolean bFind = mStrFind.trim().length() > 0;
        for (int i = 0; i < mShowStakeCoordinate.size(); i++) {
            StakeCoordinate mStakeCoordinate = mShowStakeCoordinate.get(i);
            // Full-line mode ignores the mileage range and lists every stake.
            if (bCompleteCalPoint) {
                addPoint(getRightPoint(mStakeCoordinate), bFind);
            } else {
                // Names matching the leading-"+" pattern are flagged as chain points and skipped;
                // the other stakes that reach this branch are kept or dropped by comparing their
                // mileage with the range.
                if (mStakeCoordinate.getName().matches("\\+-?K*\\+*.*")
                        || mStakeCoordinate.getName().matches("K*\\+*.*")) {
                    if (mStakeCoordinate.getName().matches("\\+-?K*\\+*.*"))
                        existChain = true;
                    else if (mStakeCoordinate.getMileage() < mStartMPK)
                        insertStartMPK = true;
                    else {
                        // A start node is inserted only once a point below START_MILEAGE has been
                        // seen. Every such point is itself skipped and the node goes in just
                        // before the first point at or above START_MILEAGE.
                        if (insertStartMPK) {
                            // 起始点 /结束点
                            tagCurveNode mCurrentFStartCurveNode = new tagCurveNode();
                            try {
                                // The boundary node is looked up at zero offset and then moved by
                                // getRightPoint like any listed stake.
                                if (RoadStakeManage.GetInstance().GetNodeFromMileage(mStartMPK, 0, mCurrentFStartCurveNode, 90, 0)) {
                                    double[] dHeight = new double[1];
                                    RoadDesignManage.GetInstance().getHeight(mStartMPK, dHeight);
                                    StakeCoordinate stakeCoordinate = new StakeCoordinate();
                                    // The new name keeps the part before the first "+" of the
                                    // triggering stake and appends the start mileage to three
                                    // decimals in the default locale; for example, "K0+120" with a
                                    // start of 100 gives "K0+100.000".
                                    String[] mMName = mStakeCoordinate.getName().split("\\+");
                                    stakeCoordinate.setName(mMName[0] + "+" + String.format("%.3f", mStartMPK));
                                    stakeCoordinate.setMark("QD");
                                    stakeCoordinate.setIndex(0);
                                    stakeCoordinate.setHeight(dHeight[0]);
                                    stakeCoordinate.setMileage(mCurrentFStartCurveNode.getMileage());
                                    stakeCoordinate.setNorth(mCurrentFStartCurveNode.getNorth());
                                    stakeCoordinate.setEast(mCurrentFStartCurveNode.getEast());
                                    stakeCoordinate.setAzimuth(mCurrentFStartCurveNode.getAzimuth());
                                    addPoint(getRightPoint(stakeCoordinate), bFind);
                                }
                            } catch (Exception ignored) {
                            }
                            // Cleared so the start node goes in only once per refresh.
                            insertStartMPK = false;
                        }
                        // Trace with range 100..200 and stakes at 50, 80, 120, 180, 250 and 300:
                        // 50 and 80 are skipped and arm the start node, 120 adds the node at 100
                        // and then itself, and 180 is added. 250 adds the end node at 200 but is
                        // not listed itself, and 300 adds nothing because insertEndMPK is already
                        // set.
                        if (mStakeCoordinate.getMileage() <= mEndMPK) {
                            addPoint(getRightPoint(mStakeCoordinate), bFind);
                        } else {
                            if (!insertEndMPK) {
                                tagCurveNode mCurrentFEndCurveNode = new tagCurveNode();
                                try {
                                    if (RoadStakeManage.GetInstance().GetNodeFromMileage(mEndMPK, 0, mCurrentFEndCurveNode, 90, 0)) {
                                        double[] dHeight = new double[1];
                                        RoadDesignManage.GetInstance().getHeight(mEndMPK, dHeight);
                                        StakeCoordinate stakeCoordinate = new StakeCoordinate();
                                        String[] mMName = mStakeCoordinate.getName().split("\\+");
                                        stakeCoordinate.setName(mMName[0] + "+" + String.format("%.3f", mEndMPK));
                                        stakeCoordinate.setMark("ZD");
                                        // The start node gets index 0, but the end node copies the
                                        // index of the first stake past the end.
                                        stakeCoordinate.setIndex(mStakeCoordinate.getIndex());
                                        stakeCoordinate.setHeight(dHeight[0]);
                                        stakeCoordinate.setMileage(mCurrentFEndCurveNode.getMileage());
                                        stakeCoordinate.setNorth(mCurrentFEndCurveNode.getNorth());
                                        stakeCoordinate.setEast(mCurrentFEndCurveNode.getEast());
                                        stakeCoordinate.setAzimuth(mCurrentFEndCurveNode.getAzimuth());
                                        addPoint(getRightPoint(stakeCoordinate), bFind);
                                    }
                                } catch (Exception ignored) {
                                }
                                // Set even when the lookup fails or throws, so no later stake
                                // retries the end node.
                                insertEndMPK = true;
                            }
                        }
                    }
                } else
                    addPoint(getRightPoint(mStakeCoordinate), bFind);
            }
        }
        // The tip appears once per refresh, after every chain-named stake has been skipped.
        if (existChain)
            ShowTipsInfo(getString(R.string.canNotCalWithChain));
    }

    public List<Coordinate> getCoordinates() {
        return coordinates;
    }

    /**
     * Stores the text and rebuilds the lists; an empty or blank string shows every point again.
     */
    public void search(String str) {
        mStrFind = str;
        refreshUI();
    }
}
