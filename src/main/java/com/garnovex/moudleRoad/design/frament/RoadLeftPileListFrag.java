/*
 * Builds and shows a table of road stakes moved to the left of the centre line, and lets the user
 * filter the table, delete stakes and start a stakeout from a selected row. refreshUI (also run by
 * search, the two check boxes and afterDelete) calls initListData. initListData takes the valid
 * stakes from RoadStakeManage, moves each one through getLeftPoint and passes it to addPoint.
 * addPoint puts every moved stake into mAllStakeCoordinate and, when it matches the search text,
 * into mStrFilterCoordinate. The table rows, item statuses, deletion and selection all use
 * positions in mStrFilterCoordinate. The flag button gives mAllStakeCoordinate to RoadStakeManage
 * and opens the stakeout screen.
 */
package com.garnovex.moudleRoad.design.frament;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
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

public class RoadLeftPileListFrag extends CustomListViewFragRoad {
    /**
     * Position of the clicked row in mStrFilterCoordinate, with -1 meaning none; a refresh does
     * not reset it, so the flag button checks it against the current size before using it.
     */
    private int mSelectItem = -1;
    private boolean mShowCalPoint = true;
    private boolean mShowIdentifyPoint = true;
    /**
     * Passed as the first argument to getValidIndexList each time the list is rebuilt.
     */
    private List<Integer> mIndexListVectorInt = new ArrayList<>();
    private List<Coordinate> coordinates = new ArrayList<>();

    /**
     * The stakes returned by getValidIndexList, before they are moved and filtered; each rebuild
     * replaces this list.
     */
    private List<StakeCoordinate> mShowStakeCoordinate = new ArrayList<>();
    /**
     * Every moved stake of the current rebuild, whether or not it matches the search; this list
     * goes to RoadStakeManage for stakeout.
     */
    private List<StakeCoordinate> mAllStakeCoordinate = new ArrayList<>();
    /**
     * The moved stakes that pass the search; this is the table's row list.
     */
    private List<StakeCoordinate> mStrFilterCoordinate = new ArrayList<>();
    /**
     * Broken chain count read in initData; when it is above zero, the chain column shows long or
     * short chain, otherwise it stays blank.
     */
    private int brokenChainSize = 0;
    private CheckBox cbIdentifyPoint;
    private CheckBox cbCalPoint;

    /**
     * Search text; blank or whitespace-only text turns filtering off.
     */
    private String mStrFind = "";
    private ImageView ivFlag;
    /**
     * Left offset from the program config; getLeftPoint passes it negated to GetNodeFromMileage.
     */
    private double offset;

    /**
     * A stake passes the filter if the search text occurs in its displayed mileage or in the name
     * built from its mileage. Names beginning with '+' use mileage unit 1 and all others use unit
     * 0, so "+K1+200" uses 1 and "K1+200" uses 0.
     */
    private void addPoint(StakeCoordinate stakeCoordinate, boolean bFilter) {
        if (bFilter) {
            String strShowMileage = ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage());
            boolean bCal = stakeCoordinate.getName().matches("\\+-?K*\\+*.*");
            if (strShowMileage.contains(mStrFind)
                    || ControlGlobalConstant.getPointNameByMileageUnit(bCal ? 1 : 0, stakeCoordinate.getMileage()).contains(mStrFind)) {
                mStrFilterCoordinate.add(stakeCoordinate);
            }
        } else
            mStrFilterCoordinate.add(stakeCoordinate);
        mAllStakeCoordinate.add(stakeCoordinate);
    }

    /**
     * Copies the stake into a new object so the source list is left untouched, then replaces
     * north, east and azimuth with the node at the same mileage and -offset, and the height with
     * the design height there. If the lookup returns false or throws, the copy keeps the source
     * coordinates.
     */
    private StakeCoordinate getLeftPoint(StakeCoordinate stakeCoordinate) {
        StakeCoordinate stake = new StakeCoordinate();
        stake.setName(stakeCoordinate.getName());
        stake.setMark(stakeCoordinate.getMark());
        stake.setIndex(stakeCoordinate.getIndex());
        stake.setHeight(stakeCoordinate.getHeight());
        stake.setMileage(stakeCoordinate.getMileage());

        stake.setNorth(stakeCoordinate.getNorth());
        stake.setEast(stakeCoordinate.getEast());
        stake.setAzimuth(stakeCoordinate.getAzimuth());

        tagCurveNode node = new tagCurveNode();
        try {
            if (RoadStakeManage.GetInstance().GetNodeFromMileage(stakeCoordinate.getMileage(), -offset, node, 90, 0)) {
                stake.setNorth(node.getNorth());
                stake.setEast(node.getEast());
                stake.setAzimuth(node.getAzimuth());
                double[] dHeight = new double[1];
                RoadDesignManage.GetInstance().getHeight(stakeCoordinate.getMileage(), dHeight);
                stake.setHeight(dHeight[0]);
            }
        } catch (Exception ignored) {
        }

        return stake;
    }

    /**
     * START_MILEAGE and END_MILEAGE default to 0 and STAKEOUT_ALL_LINE defaults to true; without
     * arguments, offset keeps its earlier value.
     */
    private void initListData() {
        long startTime = System.currentTimeMillis();
        Log.e("耗时操作", "左边桩重新刷列表" + startTime);
        double dStart = 0, dEnd = 0;
        boolean bAllLine = true;
        if (getArguments() != null) {
            dStart = getArguments().getDouble("START_MILEAGE", 0);
            dEnd = getArguments().getDouble("END_MILEAGE", 0);
            offset = ProgramConfigWrapper.GetInstance(getActivity()).getLeftOffset();
            bAllLine = getArguments().getBoolean("STAKEOUT_ALL_LINE", true);
        }


        mShowStakeCoordinate.clear();
        mAllStakeCoordinate.clear();
        mStrFilterCoordinate.clear();
        // The clear above empties the old list object; the list kept here is the one
        // getValidIndexList returns.
        mShowStakeCoordinate = RoadStakeManage.GetInstance().getValidIndexList(mIndexListVectorInt, mShowIdentifyPoint, mShowCalPoint, false);
        boolean bFilter = false;
        // Only the check uses the trimmed text; addPoint matches the untrimmed mStrFind.
        if (mStrFind.trim().length() > 0)
            bFilter = true;

        boolean bBeginRunChain = false;
        boolean bShowChainNotice = false;
        boolean bFindEnd = false;
        for (int i = 0; i < mShowStakeCoordinate.size(); i++) {
            //耗时操作

            StakeCoordinate stakeCoordinate = mShowStakeCoordinate.get(i);
            // Whole-line mode moves and adds every stake with no mileage range.
            if (bAllLine) {
                addPoint(getLeftPoint(stakeCoordinate), bFilter);
            } else if (stakeCoordinate.getName().matches("\\+-?K*\\+*.*") || stakeCoordinate.getName().matches("K*\\+*.*")) {

                // In range mode, names beginning with '+' are left out, and after the loop they
                // bring up the chain notice.
                boolean bCal = stakeCoordinate.getName().matches("\\+-?K*\\+*.*");
                if (bCal) {
                    bShowChainNotice = true;
                    continue;
                }
                // Stakes found below dStart are skipped. They arm insertion of a start
                // stake at dStart before the next stake is handled.
                if (stakeCoordinate.getMileage() < dStart) {
                    bBeginRunChain = true;
                    continue;
                }
                // The start stake is placed only when at least one stake below dStart came before
                // it. It is found on the centre line (offset 0) and is then moved left by
                // getLeftPoint like the others. Its name is the current stake's text before the
                // first '+', then dStart to three decimals, so "K2+050" with dStart 2000.5 gives
                // "K2+2000.500".
                if (bBeginRunChain) {
                    bBeginRunChain = false;
                    tagCurveNode tagNode = new tagCurveNode();
                    try {
                        if (RoadStakeManage.GetInstance().GetNodeFromMileage(dStart, 0.0, tagNode, 90, 0)) {
                            double dHeight = 0.0;
                            double[] dHeightValue = new double[1];
                            RoadDesignManage.GetInstance().getHeight(dStart, dHeightValue);
                            dHeight = dHeightValue[0];

                            StakeCoordinate newStake = new StakeCoordinate();
                            String[] array = stakeCoordinate.getName().split("\\+");
                            newStake.setName(array[0] + "+" + String.format("%.3f", dStart));
                            newStake.setMark("QD");
                            newStake.setIndex(0);
                            newStake.setHeight(dHeight);
                            newStake.setMileage(tagNode.getMileage());
                            newStake.setNorth(tagNode.getNorth());
                            newStake.setEast(tagNode.getEast());
                            newStake.setAzimuth(tagNode.getAzimuth());
                            addPoint(getLeftPoint(newStake), bFilter);

                        }
                    } catch (Exception e) {
                    }
                }
                // Stakes up to and including dEnd are added. The first stake past dEnd adds one ZD
                // stake at dEnd that takes that stake's index, and bFindEnd drops all later
                // stakes.
                if (stakeCoordinate.getMileage() <= dEnd)
                    addPoint(getLeftPoint(stakeCoordinate), bFilter);
                else {
                    if (!bFindEnd) {
                        bFindEnd = true;
                        tagCurveNode tagNode = new tagCurveNode();
                        try {
                            if (RoadStakeManage.GetInstance().GetNodeFromMileage(dEnd, 0.0, tagNode, 90, 0)) {
                                double dHeight = 0.0;
                                double dHeights[] = new double[1];
                                RoadDesignManage.GetInstance().getHeight(dEnd, dHeights);
                                dHeight = dHeights[0];
                                StakeCoordinate newStake = new StakeCoordinate();
                                String[] array = stakeCoordinate.getName().split("\\+");
                                newStake.setName(array[0] + "+" + String.format("%.3f", dEnd));
                                newStake.setMark("ZD");
                                newStake.setIndex(stakeCoordinate.getIndex());
                                newStake.setHeight(dHeight);
                                newStake.setMileage(tagNode.getMileage());
                                newStake.setNorth(tagNode.getNorth());
                                newStake.setEast(tagNode.getEast());
                                newStake.setAzimuth(tagNode.getAzimuth());

                                addPoint(getLeftPoint(newStake), bFilter);

                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                addPoint(getLeftPoint(stakeCoordinate), bFilter);
            }
        }
        // The tip is shown once, after the whole list is built, however many chain stakes were
        // left out.
        if (bShowChainNotice) {
            ShowTipsInfo(getString(R.string.canNotCalWithChain));
        }

    }

    /**
     * Shows the extra filter controls; each check box sets its flag and then rebuilds the list, so
     * the flag must be set before refreshUI runs.
     */
    private void initSpecialUI() {
        mRootView.findViewById(R.id.llChooseShow).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.viewLeftExtra).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.viewRightExtra).setVisibility(View.VISIBLE);
        cbIdentifyPoint = (CheckBox) mRootView.findViewById(R.id.cbIdentifyPoint);
        cbCalPoint = (CheckBox) mRootView.findViewById(R.id.cbCalPoint);
        cbIdentifyPoint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mShowIdentifyPoint = isChecked;
            refreshUI();
        });
        cbCalPoint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mShowCalPoint = isChecked;
            refreshUI();
        });

        ivFlag = (ImageView) mRootView.findViewById(R.id.ivFlag);
        ivFlag.setVisibility(View.VISIBLE);
        ivFlag.setOnClickListener(v -> {
            // The filtered list can shrink after a search or delete while mSelectItem stays the
            // same, so a stale position is rejected here with a toast.
            if (mSelectItem < 0 || mSelectItem >= mStrFilterCoordinate.size()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseSelectOne), Toast.LENGTH_SHORT).show();
                return;
            }

            // The mode and the full point list must be set before SetStake, which receives the
            // place of the selected (searched) row in that list as its index.
            RoadStakeManage.GetInstance().setStakeoutMode(1);
            RoadStakeManage.GetInstance().setStakeCoordinate(mAllStakeCoordinate);
            // addPoint adds the same instance to both lists, so indexOf finds the searched row's
            // place in the full list.
            RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, mAllStakeCoordinate.indexOf(mStrFilterCoordinate.get(mSelectItem)));

            Postcard postcard = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity");
            Bundle bundle = new Bundle();
            bundle.putInt("extra_stakeout", 6);
            bundle.putDoubleArray("extra_data", new double[]{0, 0});
            // Sends this fragment's coordinates list as an array next to the fixed mode value 6
            // and the zero data pair.
            bundle.putSerializable("coordinates", getCoordinates().toArray(new Coordinate[0]));
            postcard.with(bundle);
            postcard.navigation();
        });
    }

    @Override
    protected void afterDelete() {
        // Rebuilds all three lists so that the deleted stake leaves the rows and statuses.
        initListData();
        notifyDataAdapter();
    }

    @Override
    protected void deleteItem(int nPosition) {
        // Rows are the filtered list, so the stake is deleted by the name of the row shown.
        RoadStakeManage.GetInstance().DeleteStakeNode(mStrFilterCoordinate.get(nPosition).getName());
    }

    public List<Coordinate> getCoordinates() {
        return coordinates;
    }

    @Override
    protected int getCountItem() {
        // The row count is the filtered size, so every row position indexes mStrFilterCoordinate.
        return mStrFilterCoordinate.size();
    }

    /**
     * Returns seven values: name, north, east, height, azimuth, chain label, and "0" for JZ stakes
     * or "1" for others. JZ stakes show their stored name, while all others show a name rebuilt
     * from their mileage.
     */
    @Override
    protected ArrayList<String> getItemArraryList(int nLine) {
        // Returns null, not an empty list, when either list is empty.
        if (mShowStakeCoordinate.size() <= 0 || mStrFilterCoordinate.size() <= 0)
            return null;
        ArrayList<String> arrayList = new ArrayList<String>();
        StakeCoordinate stakeCoordinate = mStrFilterCoordinate.get(nLine);
        if (stakeCoordinate == null)
            return arrayList;
        if (!stakeCoordinate.getMark().equals("JZ"))
            arrayList.add(ControlGlobalConstant.getPointNameByMileageUnit(stakeCoordinate.getName().matches("\\+-?K*\\+*.*") ? 1 : 0, stakeCoordinate.getMileage()));
        else
            arrayList.add(stakeCoordinate.getName());
        arrayList.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getNorth()));
        arrayList.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getEast()));
        arrayList.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getHeight()));
        arrayList.add(ControlGlobalConstant.showAngleforRd(stakeCoordinate.getAzimuth()));
        if (stakeCoordinate.getMark().equals("JZ")) {
            if (brokenChainSize > 0) {

                // For JZ stakes, index 1 gives the long chain label and any other index gives the
                // short one.
                if (stakeCoordinate.getIndex() == 1) {
                    arrayList.add(getString(R.string.long_chain));
                } else {
                    arrayList.add(getString(R.string.short_chain));
                }
            } else
                arrayList.add("");
            arrayList.add("0");
        } else {
            if (brokenChainSize > 0) {
                // For other stakes, the choice rests on whether the rebuilt name in the first
                // column begins with '+'.
                boolean bChain = arrayList.get(0).matches("\\+-?K*\\+*.*");
                if (bChain) {
                    arrayList.add(getString(R.string.long_chain));
                } else {
                    arrayList.add(getString(R.string.short_chain));
                }
            } else
                arrayList.add("");
            arrayList.add("1");
        }
        return arrayList;
    }

    /**
     * Runs the base setup before the custom controls, turns off adding and multi-select, and reads
     * the broken chain count used by getItemArraryList.
     */
    @Override
    public void initData() {
        super.initData();
        initSpecialUI();
        setShowAdd(false);
        setSelectMore(false);
        isNeedTocallback = false;
        brokenChainSize = RoadDesignManage.GetInstance().getBrokenChainCount();
    }

    /**
     * Only JZ-marked rows can be selected. The caller must pass nCount no larger than
     * mStrFilterCoordinate's size, or get(i) throws.
     */
    @Override
    protected void initExtendData(int nCount) {
        if (itemStatusLinkedList == null)
            itemStatusLinkedList = new LinkedList<CustomListViewFragRoad.ItemStatus>();
        // Statuses are rebuilt when the row count changes; otherwise the existing statuses are
        // kept and their selectability is refreshed from the rows shown.
        if (nCount != itemStatusLinkedList.size()) {
            itemStatusLinkedList.clear();
            for (int i = 0; i < nCount; i++) {
                // Each status is taken from the shown row at the same position.
                StakeCoordinate stakeCoordinate = mStrFilterCoordinate.get(i);
                ItemStatus itemStatus = new ItemStatus();
                itemStatus.mCanbeSelect = stakeCoordinate.getMark().equals("JZ");
                itemStatusLinkedList.add(itemStatus);
            }
        } else {
            for (int i = 0; i < nCount; i++) {
                itemStatusLinkedList.get(i).mCanbeSelect = mStrFilterCoordinate.get(i).getMark().equals("JZ");
            }
        }
    }


    @Override
    public void initUI() {
        super.initUI();
    }


    @Override
    protected void onItemChlick(int chlickItem) {
        mSelectItem = chlickItem;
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


    /**
     * The list data must be rebuilt before the adapter is notified, or the table would show the
     * old rows.
     */
    public void refreshUI() {
        initListData();
        notifyDataAdapter();
    }

    /**
     * The new text takes effect only through the rebuild, where addPoint applies it.
     */
    public void search(String str) {
        long startTime = System.currentTimeMillis();
        Log.e("耗时操作", "左边桩查找调用" + startTime);
        mStrFind = str;
        refreshUI();
    }

}
