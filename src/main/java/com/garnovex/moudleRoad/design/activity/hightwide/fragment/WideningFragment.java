/*
 * Lists the road's widening change sections as table rows, with left and right sides merged by
 * mileage. initList reads every change section for both sides from RoadDesignManage, sorts each
 * side and pairs them so a row holds the sections found at one mileage. It also hands the sliding
 * drawer one marker per row. recreateHead stores the standard section plates whose counts set the
 * value columns used by getItemArraryList. Clicking a row opens an edit/delete dialog whose choice
 * comes back through onSelect. Edit and add open WideningAddActivity, and delete goes back to
 * RoadDesignManage before the rows are rebuilt.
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
import com.garnovex.moudleRoad.design.activity.hightwide.WideningAddActivity;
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

/**
 * Implements SimpleOperaDialog.OnSelectListener so the dialog built in onItemChlick reports the
 * chosen option back to onSelect.
 */
public class WideningFragment extends CustomListViewWithDrawableFragment implements SimpleOperaDialog.OnSelectListener {
    private MySlidingDrawer mySlidingDrawer;
    /**
     * Index into combine of the last clicked row; it stays -1 until onItemChlick runs, so
     * onEditPoint and onDeleteItem must only run after a click.
     */
    private int mnSelectItem = -1;
    private SectionDirection leftPlateDirection = SectionDirection.SECTION_DIRECTION_LEFT;
    /**
     * Every RoadDesignManage query and delete here uses this widen mark, so only widening change
     * sections are shown.
     */
    private ChangeSectionMark changeSectionMark = ChangeSectionMark.CHANGESECTION_MARK_WIDEN;
    private SectionDirection rightPlateDirection = SectionDirection.SECTION_DIRECTION_RIGHT;
    /**
     * Both plate vectors are replaced in recreateHead; their sizes are the numbers of left and
     * right value columns, and while both are empty the add button shows a tip instead.
     */
    private VectorPlate sectionLeft = new VectorPlate();
    private VectorPlate sectionRight = new VectorPlate();
    /**
     * Each entry is a two-element list: index 0 is the left section, index 1 the right, and one of
     * them may be null when that side has no section at the row's mileage.
     */
    private List<List<ultraHighBean>> combine = new ArrayList<>();  //左右集合
    /**
     * Kept parallel to combine, one marker per row, giving the drawer the row's mileage and which
     * sides are present.
     */
    private List<Info> infoList = new ArrayList<>();

    /**
     * 初始化结构体
     */
    private void initList() {
        // initList runs again on every notifyDataAdapter, so both lists are emptied first to keep
        // rows from piling up.
        combine.clear();
        infoList.clear();
        //变化断面的个数
        int leftCount = RoadDesignManage.GetInstance().getChangeSectionCount(leftPlateDirection, changeSectionMark);
        int rightCount = RoadDesignManage.GetInstance().getChangeSectionCount(rightPlateDirection, changeSectionMark);
        // Both sides are read up to the larger count, so the side with fewer sections is also
        // queried at indices past its own count.
        int count = (leftCount >= rightCount) ? leftCount : rightCount;
        // Single-element arrays act as out-parameters for getChangeSection's mileage; they are
        // reused each pass and read right after the call.
        double lmileage[] = new double[1];
        double rmileage[] = new double[1];
        List<ultraHighBean.bean> left = new ArrayList<>();
        List<ultraHighBean.bean> right = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            VectorDouble vectorDouble = new VectorDouble();
            RoadDesignManage.GetInstance().getChangeSection(leftPlateDirection, changeSectionMark, i, lmileage, vectorDouble);
            VectorDouble vectorDouble2 = new VectorDouble();
            RoadDesignManage.GetInstance().getChangeSection(rightPlateDirection, changeSectionMark, i, rmileage, vectorDouble2);
            double ldistance = lmileage[0];
            // The loop index is kept as position so deleteItem and onDeleteItem can remove the
            // section by its index in RoadDesignManage.
            left.add(new ultraHighBean.bean(ldistance, vectorDouble, i));
            double rdistance = rmileage[0];
            right.add(new ultraHighBean.bean(rdistance, vectorDouble2, i));
        }

        // Sorts by ascending mileage using a sign test on the double difference; casting the
        // difference to int would turn 100.5 versus 100.2 into 0 and call them equal.
        Comparator<ultraHighBean.bean> scoreComparator = new Comparator<ultraHighBean.bean>() {
            public int compare(ultraHighBean.bean o1, ultraHighBean.bean o2) {
                return o1.mileag - o2.mileag > 0 ? 1 : o1.mileag - o2.mileag == 0 ? 0 : -1;
            }
        };
        Collections.sort(left, scoreComparator);
        Collections.sort(right, scoreComparator);

        // Walk both sorted sides together so that equal mileages share one index. A section with
        // no partner at its mileage gets an empty placeholder on the other side.
        List<ultraHighBean.bean> alignedLeft = new ArrayList<>();
        List<ultraHighBean.bean> alignedRight = new ArrayList<>();
        int li = 0, ri = 0;
        // A merge of two sorted lists. With left mileages 100, 200 and right 100, 150 it gives
        // rows (100,100), (placeholder 150, 150) and (200, placeholder 200). Placeholders have
        // position -1 and an empty vector.
        while (li < left.size() || ri < right.size()) {
            // Sections with no values, including those from indices past a side's count, are
            // dropped here before any pairing.
            if (li < left.size() && left.get(li).vectorDouble.size() <= 0) {
                li++;
                continue;
            }
            if (ri < right.size() && right.get(ri).vectorDouble.size() <= 0) {
                ri++;
                continue;
            }
            ultraHighBean.bean lb = li < left.size() ? left.get(li) : null;
            ultraHighBean.bean rb = ri < right.size() ? right.get(ri) : null;
            // When rb is null the right side is used up, so li is still in range and lb is not
            // null.
            if (rb == null || (lb != null && lb.mileag < rb.mileag)) {
                alignedLeft.add(lb);
                alignedRight.add(new ultraHighBean.bean(lb.mileag, new VectorDouble(), -1));
                li++;
            } else if (lb == null || rb.mileag < lb.mileag) {
                alignedLeft.add(new ultraHighBean.bean(rb.mileag, new VectorDouble(), -1));
                alignedRight.add(rb);
                ri++;
            } else {
                alignedLeft.add(lb);
                alignedRight.add(rb);
                li++;
                ri++;
            }
        }
        left = alignedLeft;
        right = alignedRight;

        // After alignment both lists have the same length, and every index has at least one side
        // with values.
        for (int mList = 0; mList < left.size(); mList++) {
            VectorDouble vl = left.get(mList).vectorDouble;
            VectorDouble vr = right.get(mList).vectorDouble;

            // Pairs where neither side has values produce no row and no drawer marker.
            if (vl.size() <= 0 && vr.size() <= 0) {
                continue;
            } else if (vl.size() > 0 && vr.size() > 0) {
                // Equal mileages become a single row holding both sides.
                if (left.get(mList).mileag == right.get(mList).mileag) {//里程相等
                    ArrayList<ultraHighBean> mArrayList = new ArrayList<>();//超高保存数组
                    ultraHighBean bean = new ultraHighBean();
                    bean.vectorDouble = vl;
                    bean.mileage = left.get(mList).mileag;
                    bean.position = left.get(mList).position;
                    mArrayList.add(bean);

                    bean = new ultraHighBean();
                    bean.vectorDouble = vr;
                    bean.mileage = right.get(mList).mileag;
                    bean.position = right.get(mList).position;
                    mArrayList.add(bean);
                    // clone gives combine a shallow copy of the two-element list, so each row is
                    // its own list holding the same beans.
                    combine.add((List<ultraHighBean>) mArrayList.clone());
                    // The flags tell the drawer which sides have a section at this mileage; the
                    // left mileage is used when present, otherwise the right.
                    boolean isLeft = combine.get(combine.size() - 1).get(0) != null;
                    boolean isRight = combine.get(combine.size() - 1).get(1) != null;
                    double mileag = isLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage();
                    infoList.add(new Info(mileag, isLeft, isRight));
                } else if (left.get(mList).mileag > right.get(mList).mileag) {//右边里程小于左边里程
                    ArrayList<ultraHighBean> mArrayList = new ArrayList<>();//超高保存数组
                    ultraHighBean bean = new ultraHighBean();
                    bean.vectorDouble = vr;
                    bean.mileage = right.get(mList).mileag;
                    bean.position = right.get(mList).position;
                    mArrayList.add(null);
                    mArrayList.add(bean);
                    combine.add((List<ultraHighBean>) mArrayList.clone());
                    boolean isLeft = combine.get(combine.size() - 1).get(0) != null;
                    boolean isRight = combine.get(combine.size() - 1).get(1) != null;
                    double mileag = isLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage();
                    infoList.add(new Info(mileag, isLeft, isRight));

                    mArrayList = new ArrayList<>();//超高保存数组
                    bean = new ultraHighBean();
                    bean.vectorDouble = vl;
                    bean.mileage = left.get(mList).mileag;
                    bean.position = left.get(mList).position;
                    mArrayList.add(bean);
                    mArrayList.add(null);
                    combine.add((List<ultraHighBean>) mArrayList.clone());
                    isLeft = combine.get(combine.size() - 1).get(0) != null;
                    isRight = combine.get(combine.size() - 1).get(1) != null;
                    mileag = isLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage();
                    infoList.add(new Info(mileag, isLeft, isRight));
                } else {//左边里程小于右边里程
                    ArrayList<ultraHighBean> mArrayList = new ArrayList<>();//超高保存数组
                    ultraHighBean bean = new ultraHighBean();
                    bean.vectorDouble = vl;
                    bean.mileage = left.get(mList).mileag;
                    bean.position = left.get(mList).position;
                    mArrayList.add(bean);
                    mArrayList.add(null);
                    combine.add((List<ultraHighBean>) mArrayList.clone());
                    boolean isLeft = combine.get(combine.size() - 1).get(0) != null;
                    boolean isRight = combine.get(combine.size() - 1).get(1) != null;
                    double mileag = isLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage();
                    infoList.add(new Info(mileag, isLeft, isRight));

                    mArrayList = new ArrayList<>();//超高保存数组
                    bean = new ultraHighBean();
                    bean.vectorDouble = vr;
                    bean.mileage = right.get(mList).mileag;
                    bean.position = right.get(mList).position;
                    mArrayList.add(null);
                    mArrayList.add(bean);
                    combine.add((List<ultraHighBean>) mArrayList.clone());
                    isLeft = combine.get(combine.size() - 1).get(0) != null;
                    isRight = combine.get(combine.size() - 1).get(1) != null;
                    mileag = isLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage();
                    infoList.add(new Info(mileag, isLeft, isRight));
                }
            } else if (vl.size() > 0 && vr.size() <= 0) {
                ArrayList<ultraHighBean> mArrayList = new ArrayList<>();//超高保存数组
                ultraHighBean bean = new ultraHighBean();
                bean.vectorDouble = vl;
                bean.mileage = left.get(mList).mileag;
                bean.position = left.get(mList).position;
                mArrayList.add(bean);
                mArrayList.add(null);
                combine.add((List<ultraHighBean>) mArrayList.clone());
                boolean isLeft = combine.get(combine.size() - 1).get(0) != null;
                boolean isRight = combine.get(combine.size() - 1).get(1) != null;
                double mileag = isLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage();
                infoList.add(new Info(mileag, isLeft, isRight));
                continue;
            } else if (vl.size() <= 0 && vr.size() > 0) {
                ArrayList<ultraHighBean> mArrayList = new ArrayList<>();//超高保存数组
                ultraHighBean bean = new ultraHighBean();
                bean.vectorDouble = vr;
                bean.mileage = right.get(mList).mileag;
                bean.position = right.get(mList).position;
                mArrayList.add(null);
                mArrayList.add(bean);
                combine.add((List<ultraHighBean>) mArrayList.clone());
                boolean isLeft = combine.get(combine.size() - 1).get(0) != null;
                boolean isRight = combine.get(combine.size() - 1).get(1) != null;
                double mileag = isLeft ? combine.get(combine.size() - 1).get(0).getMileage() : combine.get(combine.size() - 1).get(1).getMileage();
                infoList.add(new Info(mileag, isLeft, isRight));
                continue;
            }
        }

        // The drawer is moved to the first row's mileage, preferring the left side; the guard is
        // needed because get(0) on an empty list would throw.
        if (combine.size() > 0) {
            mySlidingDrawer.setData(2, combine.get(0).get(0) == null ? (combine.get(0).get(1).getMileage()) : (combine.get(0).get(0).getMileage()), 0);
        }
        mySlidingDrawer.setInfoList(infoList);
    }

    /**
     * Opens the add screen in edit mode with flag 1, passing the last string of the selected row,
     * which is the unformatted mileage appended by getItemArraryList.
     */
    private void onEditPoint() {
        Intent intent = new Intent(getActivity(), WideningAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        bundle.putString("mileage", getItemArraryList(mnSelectItem).get(getItemArraryList(mnSelectItem).size() - 1));
        intent.putExtras(bundle);
        // Request code 888 tells the activity's result handling that this was an edit, while the
        // add button uses 666.
        this.getActivity().startActivityForResult(intent, 888);
    }

    /**
     * Rebuilds the rows from RoadDesignManage once deleted items are gone.
     */
    @Override
    protected void afterDelete() {
        notifyDataAdapter();
    }

    /**
     * Removes the row's left and right sections by their stored positions and skips the null side.
     * combine itself stays unchanged until the next rebuild.
     */
    @Override
    protected void deleteItem(int arg) {
        List<ultraHighBean> tempList = combine.get(arg);
        if (tempList.get(0) != null)
            RoadDesignManage.GetInstance().deleteChangeSection(leftPlateDirection, changeSectionMark, tempList.get(0).position);
        if (tempList.get(1) != null)
            RoadDesignManage.GetInstance().deleteChangeSection(rightPlateDirection, changeSectionMark, tempList.get(1).position);
    }

    @Override
    public int getCountItem() {
        return combine.size();
    }

    /**
     * Row layout is: the formatted mileage, one value per left plate, one per right plate, then
     * the raw mileage. For two left plates, one right plate and a left-only row at 150, this gives
     * [formatted 150, v0, v1, "", "150.0"].
     */
    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        ArrayList<String> strings = new ArrayList<>();
        List<ultraHighBean> data_Item = combine.get(position);
        double showMileage = -1.0;
        if (data_Item.get(0) != null) {
            showMileage = data_Item.get(0).mileage;
            strings.add(ControlGlobalConstant.showDistanceText(showMileage));
        } else if (data_Item.get(1) != null) {
            showMileage = data_Item.get(1).mileage;
            strings.add(ControlGlobalConstant.showDistanceText(showMileage));
        }
        if (data_Item.get(0) != null) {
            for (int j = 0; j < sectionLeft.size(); j++) {
                // A section vector may hold fewer values than there are header columns; a failed
                // read becomes a blank cell, so the column count stays the same.
                try {
                    String strValue = CommonFunction.GetValueString(data_Item.get(0).vectorDouble.get(j));
                    strings.add(strValue);
                } catch (Exception e) {
                    strings.add("");
                }
            }
        } else {
            for (int j = 0; j < sectionLeft.size(); j++) {
                strings.add("");
            }
        }
        if (data_Item.get(1) != null) {
            for (int m = 0; m < sectionRight.size(); m++) {
                try {
                    String strValue = CommonFunction.GetValueString(data_Item.get(1).vectorDouble.get(m));
                    strings.add(strValue);
                } catch (Exception e) {
                    strings.add("");
                }
            }
        } else {
            for (int m = 0; m < sectionRight.size(); m++) {
                strings.add("");
            }
        }

        // The raw mileage is added after every header column and is the value onEditPoint passes
        // to the edit screen.
        strings.add(String.valueOf(showMileage));
        return strings;
    }

    /**
     * Shows the widening panel and add button, hides the other image, then sets up the drawer
     * before initList. initList calls setData and setInfoList on mySlidingDrawer, so the drawer
     * must be assigned first.
     */
    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.llWideningAndUltraHigh).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no standard plates on either side there are no columns to fill, so a tip is
                // shown instead of opening the add screen.
                if (sectionLeft.size() == 0 && sectionRight.size() == 0) {
                    ShowTipsInfo(getString(R.string.AddSuperHighWidenTips));
                    return;
                }
                Intent intent = new Intent(getActivity(), WideningAddActivity.class);
                Bundle bundle = new Bundle();
                // Flag 0 with an empty mileage marks a new section rather than an edit.
                bundle.putInt("flag", 0);
                bundle.putString("mileage", "");
                intent.putExtras(bundle);
                WideningFragment.this.getActivity().startActivityForResult(intent, 666);
            }
        });

        mySlidingDrawer = (MySlidingDrawer) mRootView.findViewById(R.id.sd);
        // The drawer starts at mileage 0 and is moved to the first row's mileage when initList
        // finds any rows.
        mySlidingDrawer.setData(2, 0, 0);
        mySlidingDrawer.initView(mRootView);

        initList();
    }

    /**
     * Rows are rebuilt before super.notifyDataAdapter so the adapter reads the new getCountItem
     * and row strings.
     */
    @Override
    public void notifyDataAdapter() {
        initList();
        super.notifyDataAdapter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Deletes the selected row's sections on both sides, then rebuilds. initList clears combine,
     * so the rows come again from RoadDesignManage rather than from the local removal.
     */
    @Override
    protected void onDeleteItem() {
        List<ultraHighBean> tempList = combine.get(mnSelectItem);
        if (tempList.get(0) != null)
            RoadDesignManage.GetInstance().deleteChangeSection(leftPlateDirection, changeSectionMark, tempList.get(0).position);
        if (tempList.get(1) != null)
            RoadDesignManage.GetInstance().deleteChangeSection(rightPlateDirection, changeSectionMark, tempList.get(1).position);
        combine.remove(mnSelectItem);
        notifyDataAdapter();
    }

    /**
     * Saves the clicked index for the later edit or delete. The option order matters, because
     * onSelect treats 0 as edit and 1 as delete.
     */
    @Override
    protected void onItemChlick(int arg2) {
        mnSelectItem = arg2;
        ArrayList<String> stringArrayList = new ArrayList<String>();
        stringArrayList.add(getResources().getString(R.string.edit_template));
        stringArrayList.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), stringArrayList, -1, this);
        simpleOperaDialog.show();
    }

    @Override
    public void onSelect(int which) {
        switch (which) {
            case 0:
                onEditPoint();
                break;
            case 1:
                deleteTips();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the header as the pile-number column, then one column per left plate and one per
     * right plate. It also stores the plate vectors, so getItemArraryList emits exactly as many
     * value cells as there are headers.
     */
    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headList = new ArrayList<String>();
        headList.clear();
        headList.add(getString(R.string.change_point_pile_number));

        sectionLeft = new VectorPlate();
        RoadDesignManage.GetInstance().getStandardSection(leftPlateDirection, sectionLeft);
        for (int i = 0; i < sectionLeft.size(); i++) {
            headList.add(getString(R.string.left_bar) + sectionLeft.get(i).getName() + getString(R.string.meter_with_brackets));
        }

        sectionRight = new VectorPlate();
        RoadDesignManage.GetInstance().getStandardSection(rightPlateDirection, sectionRight);
        for (int i = 0; i < sectionRight.size(); i++) {
            headList.add(getString(R.string.right_bar) + sectionRight.get(i).getName() + getString(R.string.meter_with_brackets));
        }
        return headList;
    }
}
