/*
 * Shows the road design's heighten-marked change sections for the left and right sides as one
 * table, pairing the two sides by mileage into rows. initList reads both sides from the
 * RoadDesignManage singleton, sorts and aligns them, and fills combine along with the parallel
 * infoList that feeds the sliding drawer. recreateHead loads the standard section plates, whose
 * counts fix the value columns that getItemArraryList renders for each row. Clicking a row opens
 * an edit/delete dialog. Editing and adding launch UltraHighAddActivity, while deleting removes
 * backend sections by their stored position and rebuilds the rows through notifyDataAdapter.
 */
package com.garnovex.moudleRoad.design.activity.hightwide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.peldeno.ui.widget.chart.Info;
import com.peldeno.ui.widget.chart.MySlidingDrawer;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.hightwide.UltraHighAddActivity;
import com.garnovex.moudleRoad.design.bean.ultraHighBean;
import com.garnovex.moudleRoad.design.frament.CustomListViewWithDrawableFragment;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;
import com.garnovex.road.ChangeSectionMark;
import com.garnovex.road.SectionDirection;
import com.garnovex.road.VectorDouble;
import com.garnovex.road.VectorPlate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UltraHighFragment extends CustomListViewWithDrawableFragment implements SimpleOperaDialog.OnSelectListener {
    private MySlidingDrawer mySlidingDrawer;
    /**
     * Index into combine of the row last clicked; it stays -1 until onItemChlick sets it, and
     * onEditPoint and onDeleteItem read it.
     */
    private int mnSelectItem = -1;
    private SectionDirection leftPlateDirection = SectionDirection.SECTION_DIRECTION_LEFT;
    private ChangeSectionMark changeSectionMark = ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN;
    private SectionDirection rightPlateDirection = SectionDirection.SECTION_DIRECTION_RIGHT;
    /**
     * Standard section plates for the left side, replaced in recreateHead; their count sets how
     * many left value cells each row gets and, together with sectionRight, whether adding is
     * allowed.
     */
    private VectorPlate sectionLeft = new VectorPlate();
    private VectorPlate sectionRight = new VectorPlate();
    /**
     * Each row is a two-element list holding the left entry then the right entry, with null for a
     * side that has no change section at that mileage.
     */
    private List<List<ultraHighBean>> combine = new ArrayList<>();
    /**
     * Kept parallel to combine: each Info carries the row's mileage and which sides are present,
     * and the whole list is handed to the sliding drawer.
     */
    private List<Info> infoList = new ArrayList<>();

    /**
     * Rebuilds combine and infoList from scratch out of RoadDesignManage, so it can be rerun after
     * any add, edit or delete.
     */
    private void initList() {
        combine.clear();
        infoList.clear();
        int nLeftCount = RoadDesignManage.GetInstance().getChangeSectionCount(leftPlateDirection, changeSectionMark);
        int nRightCount = RoadDesignManage.GetInstance().getChangeSectionCount(rightPlateDirection, changeSectionMark);
        // One-element arrays serve as out-parameters that getChangeSection fills with the mileage
        // of the requested index.
        double[] pdMileage = new double[1];
        double[] pdMileage1 = new double[1];

        double nCountSize = (nLeftCount >= nRightCount) ? nLeftCount :  nRightCount;
        List<ultraHighBean.bean> left = new ArrayList<>();
        List<ultraHighBean.bean> right = new ArrayList<>();
        // Loops to the larger of the two counts, so the shorter side is also asked for indices
        // past its own count; alignByMileage later drops any entry whose vector is empty. Each
        // bean keeps i as its position, the backend index used when deleting.
        for (int i = 0; i < nCountSize; i++) {
            VectorDouble plateRight = new VectorDouble();
            RoadDesignManage.GetInstance().getChangeSection(leftPlateDirection, changeSectionMark, i, pdMileage, plateRight);
            VectorDouble plateLeft = new VectorDouble();
            RoadDesignManage.GetInstance().getChangeSection(rightPlateDirection, changeSectionMark, i, pdMileage1, plateLeft);
           left.add(new ultraHighBean.bean(pdMileage[0], plateRight, i));
            right.add(new ultraHighBean.bean(pdMileage1[0], plateLeft, i));
        }
        //重新排列数据
        //升序排列
        Collections.sort(left, new Comparator<ultraHighBean.bean>() {
            @Override
            public int compare(ultraHighBean.bean bean, ultraHighBean.bean t1) {
                // Compares by the sign of the difference instead of casting it to int, so close
                // mileages still order correctly: 100.2 against 100.7 gives a difference of -0.5
                // and returns -1.
                return bean.mileag - t1.mileag > 0 ? 1 : bean.mileag - t1.mileag == 0 ? 0 : -1;
            }
        });
        Collections.sort(right, new Comparator<ultraHighBean.bean>() {
            @Override
            public int compare(ultraHighBean.bean bean, ultraHighBean.bean t1) {
                return bean.mileag - t1.mileag > 0 ? 1 : bean.mileag - t1.mileag == 0 ? 0 : -1;
            }
        });
        // Pairs the two sorted lists by mileage: they are first aligned so equal mileages share an
        // index and the other side gets an empty entry. For example, left at 100 and 250 and right
        // at 100 and 200 give one row for 100 with both sides, then a right-only row at 200, then
        // a left-only row at 250.
        alignByMileage(left, right);
        for (int i = 0; i < left.size(); i++) {
            VectorDouble plate_left = left.get(i).vectorDouble;
            VectorDouble plate_right = right.get(i).vectorDouble;

            // After alignment each index gives one or two rows; a side whose vector is empty is an
            // alignment placeholder and becomes null in the row.
            if (plate_left.size() > 0 && plate_right.size() > 0) {
                // With unequal mileages the pair is split into two one-sided rows, lower mileage
                // first, so the rows stay in ascending order.
                if (left.get(i).mileag != right.get(i).mileag) {
                    if (left.get(i).mileag > right.get(i).mileag) {
                        List<ultraHighBean> li = new ArrayList<ultraHighBean>();
                        ultraHighBean highBean = new ultraHighBean();
                        highBean.vectorDouble = plate_right;
                        highBean.mileage = right.get(i).mileag;
                        highBean.position = right.get(i).position;
                        li.add(null);
                        li.add(highBean);
                        combine.add((List<ultraHighBean>) ((ArrayList<ultraHighBean>) li).clone());
                        boolean haveLeft = combine.get(combine.size() - 1).get(0) != null;
                        boolean haveRight = combine.get(combine.size() - 1).get(1) != null;
                        // The Info mileage comes from the left entry when present, otherwise from
                        // the right one.
                        infoList.add(new Info( haveLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage(), haveLeft, haveRight));

                        li = new ArrayList<ultraHighBean>();
                        highBean = new ultraHighBean();
                        highBean.vectorDouble = plate_left;
                        highBean.mileage = left.get(i).mileag;
                        highBean.position = left.get(i).position;
                        li.add(highBean);
                        li.add(null);
                        combine.add((List<ultraHighBean>) ((ArrayList<ultraHighBean>) li).clone());
                        haveLeft = combine.get(combine.size() - 1).get(0) != null;
                        haveRight = combine.get(combine.size() - 1).get(1) != null;
                        infoList.add(new Info( haveLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage(), haveLeft, haveRight));

                    } else {
                        List<ultraHighBean> li = new ArrayList<ultraHighBean>();
                        ultraHighBean highBean = new ultraHighBean();
                        highBean.vectorDouble = plate_left;
                        highBean.mileage = left.get(i).mileag;
                        highBean.position = left.get(i).position;
                        li.add(highBean);
                        li.add(null);
                        combine.add((List<ultraHighBean>) ((ArrayList<ultraHighBean>) li).clone());
                        boolean haveLeft = combine.get(combine.size() - 1).get(0) != null;
                        boolean haveRight = combine.get(combine.size() - 1).get(1) != null;
                        infoList.add(new Info( haveLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage(), haveLeft, haveRight));

                        li = new ArrayList<ultraHighBean>();
                        highBean = new ultraHighBean();
                        highBean.vectorDouble = plate_right;
                        highBean.mileage = right.get(i).mileag;
                        highBean.position = right.get(i).position;
                        li.add(null);
                        li.add(highBean);
                        combine.add((List<ultraHighBean>) ((ArrayList<ultraHighBean>) li).clone());
                        haveLeft = combine.get(combine.size() - 1).get(0) != null;
                        haveRight = combine.get(combine.size() - 1).get(1) != null;
                        infoList.add(new Info( haveLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage(), haveLeft, haveRight));

                    }
                } else {
                    // Equal mileages put both sides in one row, and the Info marks both as
                    // present.
                    List<ultraHighBean> li = new ArrayList<ultraHighBean>();
                    ultraHighBean highBean = new ultraHighBean();
                    highBean.vectorDouble = plate_left;
                    highBean.mileage = left.get(i).mileag;
                    highBean.position = left.get(i).position;
                    li.add(highBean);
                    ultraHighBean highBean1 = new ultraHighBean();
                    highBean1.vectorDouble = plate_right;
                    highBean1.mileage = right.get(i).mileag;
                    highBean1.position = right.get(i).position;
                    li.add(highBean1);
                    combine.add((List<ultraHighBean>) ((ArrayList<ultraHighBean>) li).clone());
                    infoList.add(new Info( combine.get(combine.size() - 1).get(0).getMileage(), true, true));
                }
            } else if (plate_left.size() <= 0 && plate_right.size() > 0) {
                List<ultraHighBean> li = new ArrayList<ultraHighBean>();
                ultraHighBean highBean = new ultraHighBean();
                highBean.vectorDouble = plate_right;
                highBean.mileage = right.get(i).mileag;
                highBean.position = right.get(i).position;
                li.add(null);
                li.add(highBean);
                combine.add((List<ultraHighBean>) ((ArrayList<ultraHighBean>) li).clone());
                infoList.add(new Info( highBean.mileage, false, true));
            }

            // This is a separate if rather than an else-if; a pair whose vectors are both empty
            // adds no row at all.
            if (plate_left.size() > 0 && plate_right.size() <= 0) {
                List<ultraHighBean> li = new ArrayList<ultraHighBean>();
                ultraHighBean highBean = new ultraHighBean();
                highBean.vectorDouble = plate_left;
                highBean.mileage = left.get(i).mileag;
                highBean.position = left.get(i).position;
                li.add(highBean);
                li.add(null);
                combine.add((List<ultraHighBean>) ((ArrayList<ultraHighBean>) li).clone());
                infoList.add(new Info( combine.get(combine.size() - 1).get(0).getMileage(), true, false));
            }

        }
        // Positions the drawer at the first row's mileage, using the right entry when that row has
        // no left one; the check keeps an empty list from being read.
        if (combine.size() > 0) {
            mySlidingDrawer.setData(3, combine.get(0).get(0) == null ? combine.get(0).get(1).getMileage() : combine.get(0).get(0).getMileage(), 0);
        }
        mySlidingDrawer.setInfoList(infoList);
    }

    /**
     * Merges the two ascending lists like a merge step. At each step the smaller mileage is taken
     * and equal mileages are taken together. The side not taken gets a placeholder bean with an
     * empty vector, position -1 and the same mileage. Afterwards both lists have equal length, and
     * each index holds a single mileage.
     */
    private void alignByMileage(List<ultraHighBean.bean> left, List<ultraHighBean.bean> right) {
        List<ultraHighBean.bean> l = new ArrayList<>();
        List<ultraHighBean.bean> r = new ArrayList<>();
        int a = 0, b = 0;
        while (a < left.size() || b < right.size()) {
            // Entries with empty vectors are skipped before comparing, so they never form rows.
            if (a < left.size() && left.get(a).vectorDouble.size() <= 0) { a++; continue; }
            if (b < right.size() && right.get(b).vectorDouble.size() <= 0) { b++; continue; }
            boolean takeL = a < left.size() && (b >= right.size() || left.get(a).mileag <= right.get(b).mileag);
            boolean takeR = b < right.size() && (a >= left.size() || right.get(b).mileag <= left.get(a).mileag);
            l.add(takeL ? left.get(a++) : new ultraHighBean.bean(right.get(b).mileag, new VectorDouble(), -1));
            // The right placeholder copies the mileage just appended to l, which is why l is
            // filled first; for example, left 250 against an exhausted right list gives a right
            // placeholder at 250.
            r.add(takeR ? right.get(b++) : new ultraHighBean.bean(l.get(l.size() - 1).mileag, new VectorDouble(), -1));
        }
        // Replaces the contents instead of reassigning, so the caller's lists receive the result.
        left.clear();
        left.addAll(l);
        right.clear();
        right.addAll(r);
    }

    /**
     * 编辑
     */
    private void onEditPoint() {
        // flag 1 marks an edit. The mileage sent is the row's last cell, the raw double as text
        // such as "100.0", not the formatted first cell. The result comes back under request code
        // 888.
        Intent intent = new Intent(getActivity(), UltraHighAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        bundle.putString("mileage", getItemArraryList(mnSelectItem).get(getItemArraryList(mnSelectItem).size() - 1));
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 888);
    }

    @Override
    protected void afterDelete() {
        notifyDataAdapter();
    }

    @Override
    protected void deleteItem(int i) {
        // Deletes the backend change section of each present side by the position recorded when
        // the row was built; combine itself is left unchanged here.
        List<ultraHighBean> itemData = combine.get(i);
        if (itemData.get(0) != null) {
            RoadDesignManage.GetInstance().deleteChangeSection(leftPlateDirection,changeSectionMark,itemData.get(0).position);
        }
        if (itemData.get(1) != null) {
            RoadDesignManage.GetInstance().deleteChangeSection(rightPlateDirection,changeSectionMark,itemData.get(1).position);
        }
    }

    @Override
    public int getCountItem() {
        return combine.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int nPos) {
        // Cell order follows recreateHead: the formatted mileage, one value per left standard
        // plate, then one per right standard plate. An extra raw mileage is appended last, which
        // onEditPoint reads.
        ArrayList<String> alsData = new ArrayList<String>();
        double mileage = -1;
        List<ultraHighBean> itemData = combine.get(nPos);
        if (itemData.get(0) != null) {
            mileage = itemData.get(0).mileage;// 桩号
            alsData.add(ControlGlobalConstant.showDistanceText(mileage));
        } else if (itemData.get(1) != null) {
            mileage = itemData.get(1).mileage;
            alsData.add(ControlGlobalConstant.showDistanceText(mileage));
        }

        if (itemData.get(0) != null) {
            // Loops over the standard plate count, not the entry's vector size; an index the
            // vector lacks lands in the catch and yields an empty cell, so every row has the same
            // number of cells.
            for (int i = 0; i < sectionLeft.size(); i++) {
                try {
                    alsData.add(CommonFunction.GetValueString(itemData.get(0).vectorDouble.get(i)));
                } catch (Exception e) {
                    alsData.add("");
                }
            }
        } else {
            for (int i = 0; i < sectionLeft.size(); i++) {
                alsData.add("");
            }
        }
        if (itemData.get(1) != null) {
            for (int i = 0; i < sectionRight.size(); i++) {
                try {
                    alsData.add(CommonFunction.GetValueString(itemData.get(1).vectorDouble.get(i)));
                } catch (Exception e) {
                    alsData.add("");
                }
            }
        } else {
            for (int i = 0; i < sectionRight.size(); i++) {
                alsData.add("");
            }
        }

        // mileage stays -1 only when both sides are null, which initList never produces.
        alsData.add(mileage + "");
        return alsData;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.llWideningAndUltraHigh).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding needs at least one standard section plate on either side, as loaded by
                // recreateHead; otherwise a tip is shown. Request code 1666 with flag 0 and an
                // empty mileage marks a new entry.
                if ((sectionLeft.size() != 0) || (sectionRight.size() != 0)) {
                    Intent intent = new Intent(getActivity(), UltraHighAddActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 0);
                    bundle.putString("mileage", "");
                    intent.putExtras(bundle);
                    getActivity().startActivityForResult(intent, 1666);

                } else {
                    ShowTipsInfo(getString(R.string.AddSuperHighWidenTips));
                }
            }
        });
        // The drawer has to be found before initList runs, since initList calls setData and
        // setInfoList on it.
        mySlidingDrawer = mRootView.findViewById(R.id.sd);
        mySlidingDrawer.setData(3, 0, 0);
        mySlidingDrawer.initView(mRootView);
        initList();
    }

    @Override
    public void notifyDataAdapter() {
        // Rebuilds the rows before the base class refresh so that the refresh sees the new
        // combine.
        initList();
        super.notifyDataAdapter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    protected void onDeleteItem() {
        // Deletes the clicked row's backend sections and drops the row; notifyDataAdapter then
        // rebuilds combine from the backend.
        List<ultraHighBean> itemData = combine.get(mnSelectItem);
        if (itemData.get(0) != null) {
            RoadDesignManage.GetInstance().deleteChangeSection(leftPlateDirection,changeSectionMark,itemData.get(0).position);
        }
        if (itemData.get(1) != null) {
            RoadDesignManage.GetInstance().deleteChangeSection(rightPlateDirection,changeSectionMark,itemData.get(1).position);
        }
        combine.remove(mnSelectItem);
        notifyDataAdapter();
    }

    @Override
    protected void onItemChlick(int i) {
        // Stores the row so the choice made in onSelect acts on it; the option order here must
        // match the cases in onSelect.
        mnSelectItem = i;
        ArrayList<String> alsSelectData = new ArrayList<String>();
        alsSelectData.add(getResources().getString(R.string.edit_template));
        alsSelectData.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), alsSelectData, -1, this);
        simpleOperaDialog.show();
    }

    @Override
    public void onSelect(int i) {
        // Cases 0 and 1 follow the order of the options added in onItemChlick.
        switch (i) {
            case 0://编辑
                onEditPoint();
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
        ArrayList<String> heads = new ArrayList<String>();
        heads.add(getString(R.string.change_point_pile_number));

        // Fresh plates are loaded on each call, so the header columns and the row cell counts
        // follow the current standard section.
        sectionLeft = new VectorPlate();
        RoadDesignManage.GetInstance().getStandardSection(leftPlateDirection, sectionLeft);
        for (int i = 0; i < sectionLeft.size(); i++) {
            heads.add(getString(R.string.left_bar) + sectionLeft.get(i).getName() + getString(R.string.percentage_with_brackets));
        }

        sectionRight = new VectorPlate();
        RoadDesignManage.GetInstance().getStandardSection(rightPlateDirection, sectionRight);
        for (int i = 0; i < sectionRight.size(); i++) {
            heads.add(getString(R.string.right_bar) + sectionRight.get(i).getName() + getString(R.string.percentage_with_brackets));
        }
        return heads;
    }
}
