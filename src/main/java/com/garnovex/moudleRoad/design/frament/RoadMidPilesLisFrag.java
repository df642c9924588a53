/*
 * Lists the stakes of a road design as table rows, narrowed by three point-type checkboxes, a text
 * search and, optionally, a mileage range with interpolated start and end stakes. initListData
 * pulls the valid stakes from RoadStakeManage and sends each through addPoint. addPoint fills
 * mAllStakeCoordinate and its search-filtered subset mStrFilterCoordinate. The list hooks
 * getCountItem, getItemArraryList and initExtendData serve rows from that subset, with positions
 * indexing it. Checkbox changes, searches and deletions call initListData again and then
 * notifyDataAdapter. The flag button hands the full list to RoadStakeManage, selects the picked
 * stake and routes to the stakeout screen.
 */
package com.garnovex.moudleRoad.design.frament;

import android.content.Intent;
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
import com.garnovex.curvelib.tagCurveNode;
import com.garnovex.moudleRoad.design.activity.AddPileActivity;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.StakeCoordinate;
import com.vividsolutions.jts.geom.Coordinate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RoadMidPilesLisFrag extends CustomListViewFragRoad {
    private ImageView ivFlag;
    private CheckBox cbIdentifyPoint;
    private CheckBox cbAddPoint;
    private CheckBox cbCalPoint;

    /**
     * Row position in mStrFilterCoordinate, or -1 for none. It is kept across list rebuilds, and
     * the flag button only checks that it is in range.
     */
    private int mSelectItem = -1;
    /**
     * These three flags are passed to getValidIndexList to choose which kinds of point come back.
     * Each is driven by one checkbox.
     */
    private boolean mShowCalPoint = true;
    private boolean mShowIdentifyPoint = true;
    private boolean mShowPlusPoint = true;
    /**
     * Passed as the first argument to getValidIndexList on every rebuild.
     */
    private List<Integer> mIndexListVectorInt = new ArrayList<>();
    /**
     * Exposed through getCoordinates and sent as a Coordinate array to both the add-pile and the
     * stakeout screens.
     */
    private List<Coordinate> coordinates = new ArrayList<>();
    private List<StakeCoordinate> mShowStakeCoordinate = new ArrayList<>(); //需要显示的坐标
    private List<StakeCoordinate> mAllStakeCoordinate = new ArrayList<>(); // 所有坐标
    /**
     * Subset of mAllStakeCoordinate that matches mStrFind. It holds the rows actually shown, so
     * every row position and mSelectItem index into it.
     */
    private List<StakeCoordinate> mStrFilterCoordinate = new ArrayList<>();
    /**
     * Broken-chain count from RoadDesignManage, read in initData. When it is zero the chain column
     * is left blank.
     */
    private int brokenChainSize = 0;
    private String mStrFind = "";

    /**
     * Always appends to the full list. The stake goes into the filtered list when no search is
     * active, or when the search text occurs in the formatted mileage, the name, or the mileage
     * formatted in the name-based unit mode.
     */
    private void addPoint(StakeCoordinate coordinate, boolean b) {
        if (b) {
            if (ControlGlobalConstant.showDistanceText(coordinate.getMileage()).contains(mStrFind) || coordinate.getName().contains(mStrFind)) {
                mStrFilterCoordinate.add(coordinate);
            } else if (ControlGlobalConstant.getPointNameByMileageUnit(coordinate.getName().matches("\\+-?K*\\+*.*") ? 1 : 0, coordinate.getMileage()).contains(mStrFind)) {
                mStrFilterCoordinate.add(coordinate);
            }
        } else {
            mStrFilterCoordinate.add(coordinate);
        }
        mAllStakeCoordinate.add(coordinate);
    }

    private void initListData() {
        // With no arguments, or in whole-line mode, the range values are ignored. In range mode,
        // missing range arguments default to 0.0.
        double startMile = 0.0;
        double endMile = 0.0;
        boolean isDisplayAllLineStake = true;
        if (getArguments() != null) {
            startMile = getArguments().getDouble("START_MILEAGE", 0.0);
            endMile = getArguments().getDouble("END_MILEAGE", 0.0);
            isDisplayAllLineStake = getArguments().getBoolean("STAKEOUT_ALL_LINE", true);
        }
        mShowStakeCoordinate.clear();
        // Both derived lists are emptied so a rebuild never stacks on older rows.
        mAllStakeCoordinate.clear();
        mStrFilterCoordinate.clear();
        mShowStakeCoordinate = RoadStakeManage.GetInstance().getValidIndexList(mIndexListVectorInt, mShowIdentifyPoint, mShowCalPoint, mShowPlusPoint);
        boolean hasStrFind=false;
        // A search of only whitespace counts as no search, so every stake is kept.
        if(mStrFind.trim().length()>0){
            hasStrFind=true;
        }
        // hasChain records that a chain stake was dropped. bFlag1 means stakes below startMile
        // were skipped and a start stake is still owed. bFlag2 ensures at most one end stake is
        // made.
        boolean hasChain=false;
        boolean bFlag1=false;
        boolean bFlag2=false;
        for(int i=0;i<mShowStakeCoordinate.size();i++){
            StakeCoordinate coordinate=mShowStakeCoordinate.get(i);
            // Whole-line mode: every stake is listed with no range clipping and no synthetic
            // stakes.
            if (isDisplayAllLineStake) {
                addPoint(coordinate, hasStrFind);
            } else {
                // Only names starting with '+' or 'K' take part in range clipping. Any other name
                // is listed unconditionally further down.
                if (coordinate.getName().matches("\\+-?K*\\+*.*") || coordinate.getName().startsWith("K")) {
                    // a name matching this pattern marks a broken chain, which cannot be clipped to a range
                    if (coordinate.getName().matches("\\+-?K*\\+*.*")) {
                        // Chain stakes are not added to either list in range mode. They only
                        // trigger the tip after the loop.
                        hasChain = true;
                    } else{
                        // Stakes below startMile are not listed. They set bFlag1, so the first
                        // stake at or past startMile triggers a synthetic "QD" stake ahead of it.
                        if (coordinate.getMileage() < startMile) {
                            bFlag1 = true;
                        } else {
                            // Runs for the first stake at or past startMile after skipped ones. If
                            // no stake lay below startMile, no start stake is made.
                            if (bFlag1) {
                                tagCurveNode node = new tagCurveNode();
                                try {
                                    RoadStakeManage roadStakeManage = RoadStakeManage.GetInstance();
                                    // Interpolates the position at startMile. If the lookup
                                    // returns false or throws, no start stake is added, but bFlag1
                                    // is still cleared, so there is no second attempt.
                                    if (roadStakeManage.GetNodeFromMileage(startMile, 0.0, node, 90.0, 0)) {
                                        double[] height = new double[1];
                                        RoadDesignManage.GetInstance().getHeight(startMile, height);
                                        StakeCoordinate stakeCoordinate = new StakeCoordinate();

                                        String[] values = coordinate.getName().split("\\+");
                                        // The prefix before the first '+' is kept and the whole
                                        // startMile is appended. For example, "K2+100" with
                                        // startMile 2050.5 becomes "K2+2050.500".
                                        stakeCoordinate.setName(values[0] + "+" + String.format("%.3f", startMile));
                                        stakeCoordinate.setMark("QD");
                                        stakeCoordinate.setIndex(0);
                                        stakeCoordinate.setHeight(height[0]);
                                        stakeCoordinate.setMileage(node.getMileage());
                                        stakeCoordinate.setNorth(node.getNorth());
                                        stakeCoordinate.setEast(node.getEast());
                                        stakeCoordinate.setAzimuth(node.getAzimuth());
                                        // Added before the current stake, so it sits ahead of it
                                        // in both lists.
                                        addPoint(stakeCoordinate, hasStrFind);
                                    }
                                } catch (Exception e) {

                                }
                                bFlag1 = false;
                            }
                            // The range is inclusive of endMile. The first stake beyond it
                            // produces the end stake, and later stakes beyond it are dropped.
                            if (coordinate.getMileage() <= endMile) {
                                addPoint(coordinate, hasStrFind);
                            } else {
                                if (!bFlag2) {
                                    tagCurveNode node = new tagCurveNode();
                                    try {
                                        RoadStakeManage roadStakeManage = RoadStakeManage.GetInstance();
                                        if (roadStakeManage.GetNodeFromMileage(endMile, 0.0, node, 90.0, 0)) {
                                            double[] height = new double[1];
                                            RoadDesignManage.GetInstance().getHeight(endMile, height);
                                            StakeCoordinate stakeCoordinate = new StakeCoordinate();

                                            String[] values = coordinate.getName().split("\\+");
                                            stakeCoordinate.setName(values[0] + "+" + String.format("%.3f", endMile));
                                            stakeCoordinate.setMark("ZD");
                                            // The end stake copies the index of the first stake
                                            // past endMile, whereas the start stake uses index 0.
                                            stakeCoordinate.setIndex(coordinate.getIndex());
                                            stakeCoordinate.setHeight(height[0]);
                                            stakeCoordinate.setMileage(node.getMileage());
                                            stakeCoordinate.setNorth(node.getNorth());
                                            stakeCoordinate.setEast(node.getEast());
                                            stakeCoordinate.setAzimuth(node.getAzimuth());
                                            addPoint(stakeCoordinate, hasStrFind);
                                        }
                                    } catch (Exception e) {
                                    }
                                    // Set whether or not the end stake was built, so only the
                                    // first stake beyond the range tries.
                                    bFlag2 = true;
                                }
                            }
                        }
                    }
                } else {
                    // Names not starting with '+' or 'K' bypass the range test.
                    addPoint(coordinate, hasStrFind);
                }
            }
        }
        // Shown once per rebuild, however many chain stakes were dropped.
        if (hasChain) {
            ShowTipsInfo(getString(R.string.canNotCalWithChain));
        }
    }

    /**
     * Reveals the extra header views and checkboxes and wires them. It must run before anything
     * reads the checkbox, flag or add-button fields.
     */
    private void initSpecialUI() {
        mRootView.findViewById(R.id.llChooseShow).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.viewLeftExtra).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.viewRightExtra).setVisibility(View.VISIBLE);
        cbIdentifyPoint = (CheckBox) mRootView.findViewById(R.id.cbIdentifyPoint);
        cbAddPoint = (CheckBox) mRootView.findViewById(R.id.cbAddPoint);
        cbCalPoint = (CheckBox) mRootView.findViewById(R.id.cbCalPoint);

        cbAddPoint.setVisibility(View.VISIBLE);
        // Each toggle rebuilds the list at once from the manager with the new flags.
        cbIdentifyPoint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mShowIdentifyPoint = isChecked;
            refreshUI();
        });

        cbAddPoint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mShowPlusPoint = isChecked;
            refreshUI();
        });
        cbCalPoint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mShowCalPoint = isChecked;
            refreshUI();
        });
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(view -> {
            // Opens the add-pile screen with request code 1000, an offset of 0, a "from" of -1,
            // and the coordinate array.
            Intent intent = new Intent(getActivity(), AddPileActivity.class);
            Bundle b = new Bundle();
            b.putDouble("offetset", 0);
            b.putInt("from", -1);
            intent.putExtra("coordinates", (Serializable) getCoordinates().toArray(new Coordinate[0]));
            intent.putExtra("data", b);
            startActivityForResult(intent, 1000);
        });

        ivFlag = (ImageView) mRootView.findViewById(R.id.ivFlag);
        ivFlag.setVisibility(View.VISIBLE);
        ivFlag.setOnClickListener(view -> {
            // Nothing happens past here unless a row within the filtered list is selected.
            if (mSelectItem < 0 || mSelectItem >= mStrFilterCoordinate.size()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseSelectOne), Toast.LENGTH_SHORT).show();
                return;
            }
            // Stakeout mode 0 and the full stake list are set on the manager before SetStake uses
            // them.
            RoadStakeManage.GetInstance().setStakeoutMode(0);
            // The full list is handed over before SetStake, which picks the stake by the place of
            // the picked (searched) row in that list.
            RoadStakeManage.GetInstance().setStakeCoordinate(mAllStakeCoordinate);
            // indexOf finds the first element of the full list equal to the picked row. Every
            // filtered row was also added to the full list.
            RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, mAllStakeCoordinate.indexOf(mStrFilterCoordinate.get(mSelectItem)));
            Postcard build = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity");
            Bundle b = new Bundle();
            // The stakeout screen gets type 6 and a zero pair as extra data, plus the same
            // coordinate array as the add-pile screen.
            b.putInt("extra_stakeout", 6);
            b.putDoubleArray("extra_data", new double[]{0, 0});
            b.putSerializable("coordinates", getCoordinates().toArray(new Coordinate[0]));
            build.with(b);
            build.navigation();
        });
    }


    @Override
    protected void afterDelete() {
        // Rebuilds from the manager so the deleted stake disappears and the row count shrinks.
        initListData();
        notifyDataAdapter();
    }

    @Override
    protected void deleteItem(int position) {
        // Deletes by the name of the shown row. If several stakes share a name, the result depends
        // on how DeleteStakeNode matches names.
        RoadStakeManage.GetInstance().DeleteStakeNode(mStrFilterCoordinate.get(position).getName());
    }

    public List<Coordinate> getCoordinates() {
        return coordinates;
    }

    @Override
    protected int getCountItem() {
        return mStrFilterCoordinate.size();

    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        // Returns null rather than an empty list when either list is empty.
        if (mShowStakeCoordinate.size() <= 0 || mStrFilterCoordinate.size() <= 0) {
            return null;
        }
        ArrayList<String> listRet = new ArrayList<>();
        StakeCoordinate coordinate = mStrFilterCoordinate.get(position);
        if (coordinate == null) {
            return listRet;
        }
        // "JZ" rows show their stored name. All other rows show the mileage formatted in the
        // name-based unit mode.
        if (!coordinate.getMark().equals("JZ")) {
            listRet.add(ControlGlobalConstant.getPointNameByMileageUnit(coordinate.getName().matches("\\+-?K*\\+*.*") ? 1 : 0, coordinate.getMileage()));
        } else {
            listRet.add(coordinate.getName());
        }
        listRet.add(ControlGlobalConstant.showDistanceText(coordinate.getNorth()));
        listRet.add(ControlGlobalConstant.showDistanceText(coordinate.getEast()));
		listRet.add(ControlGlobalConstant.showDistanceText(coordinate.getHeight()));
        listRet.add(ControlGlobalConstant.showAngleforRd(coordinate.getAzimuth()));

        // Chain label column: for "JZ" rows, index 1 means long chain and anything else means
        // short chain. A seventh value with no header, "0" or "1", follows.
        if (coordinate.getMark().equals("JZ")) {
            if(brokenChainSize>0) {
                listRet.add(getString(coordinate.getIndex() == 1 ? R.string.long_chain : R.string.short_chain));
            }else{
                listRet.add("");
			}
            listRet.add("0");
        } else {
            if(brokenChainSize>0) {
                // The pattern is tested on the formatted pile text in column 0, not on the stake
                // name.
                listRet.add(getString(listRet.get(0).matches("\\+-?K*\\+*.*") ? R.string.long_chain : R.string.short_chain));
            }else{
                listRet.add("");
			}
            listRet.add("1");
        }

        return listRet;
    }

    @Override
    public void initData() {
        // Wires the views first, and reads brokenChainSize before super.initData so it is set
        // before the base class runs.
        initSpecialUI();
        isNeedTocallback = false;
        brokenChainSize = RoadDesignManage.GetInstance().getBrokenChainCount();
        super.initData();
    }

    @Override
    protected void initExtendData(int count) {
        if (itemStatusLinkedList == null) {
            itemStatusLinkedList = new LinkedList<>();
        }
        // Statuses are rebuilt when the row count changes; otherwise the existing statuses are
        // kept and their selectability is refreshed. Only "JZ" rows can be selected.
        if (count != itemStatusLinkedList.size()) {
            itemStatusLinkedList.clear();

            for (int i = 0; i < count; i++) {
                StakeCoordinate coordinate = mStrFilterCoordinate.get(i);
                ItemStatus status = new ItemStatus();
                status.mCanbeSelect = coordinate.getMark().equals("JZ");
                itemStatusLinkedList.add(status);
            }
        } else {
            int i = 0;
            for (ItemStatus status : itemStatusLinkedList) {
                status.mCanbeSelect = mStrFilterCoordinate.get(i).getMark().equals("JZ");
                i++;
            }
        }
    }

    @Override
    public void initUI() {
        super.initUI();
    }


    @Override
    protected void onItemChlick(int position) {
        // Any row can be stored here. The flag button then acts on the stake at this position.
        mSelectItem = position;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        // Six headers matching the first six values of each row.
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.pile_number));
        list.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        list.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
		list.add(getString(R.string.design_elevation));
		 list.add(getString(R.string.Azimuth));
        list.add(getString(R.string.long_or_short_chain));
        return list;
    }

    /**
     * Shared by the checkboxes and the search: rebuild the lists, then refresh the adapter.
     */
    public void refreshUI() {
        initListData();
        notifyDataAdapter();
    }


    public void search(String strFind) {
        // Replacing the search text and rebuilding means an empty or blank string shows every
        // stake again.
        mStrFind=strFind;
        refreshUI();
    }
}
