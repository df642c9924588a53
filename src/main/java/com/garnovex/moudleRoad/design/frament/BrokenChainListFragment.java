/*
 * Lists the broken chains kept by RoadDesignManage as rows of before- and after-broken mileage,
 * and lets the user add, edit or delete them. Tapping a row stores its position in mnSeclectItem
 * and opens an edit/delete menu. Both edit and the add button open the same dialog through
 * UiViewListener, whose identify value picks add (0) or edit (1). After each change,
 * notifyDataAdapter redraws the list from the manager.
 */
package com.garnovex.moudleRoad.design.frament;

import android.view.View;
import android.widget.TextView;

import com.peldeno.ui.activity.base.CustomListViewFragRoad;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.road.BrokenChain;

import java.util.ArrayList;
import java.util.Objects;

public class BrokenChainListFragment extends CustomListViewFragRoad implements SimpleOperaDialog.OnSelectListener {
    /**
     * Position of the last tapped row, used later by edit, delete and the edit dialog's prefill;
     * -1 until a row is tapped.
     */
    private int mnSeclectItem = -1;
    private DialogFrame dialogFrame;


    /**
     * Opens the dialog in edit mode (identify 1), which fills both fields from the row at
     * mnSeclectItem.
     */
    private void onEditPoint() {
        int type = 1;
        dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.add_broken_chain), R.layout.dialog_add_broken_chain, R.style.DialogBlackBgStyle, new UiViewListener(type));
        dialogFrame.show();
    }

    @Override
    protected void deleteItem(int position) {
        // Removes by the position passed in, whereas onDeleteItem removes the stored selection.
        RoadDesignManage.GetInstance().deleteBrokenChain(position);
    }

    @Override
    public int getCountItem() {
        return RoadDesignManage.GetInstance().getBrokenChainCount();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        ArrayList<String> arrayList = new ArrayList<>();
        BrokenChain brokenChain = new BrokenChain();
        // Returns null when the manager cannot fill the chain for this position; otherwise the two
        // cells follow the header order of recreateHead.
        if (!RoadDesignManage.GetInstance().getBrokenChain(position, brokenChain)) {
            return null;
        }
        arrayList.add(ControlGlobalConstant.showDistanceText(brokenChain.getBeforMileage()));
        arrayList.add(ControlGlobalConstant.showDistanceText(brokenChain.getAfterMileage()));
        return arrayList;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        // The add button opens the dialog in add mode (identify 0), so no fields are prefilled.
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(view -> {
            int type = 0;
            dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.add_broken_chain), R.layout.dialog_add_broken_chain, R.style.DialogBlackBgStyle, new UiViewListener(type));
            dialogFrame.show();
        });

    }

    @Override
    protected void onDeleteItem() {
        // Deletes the row stored by onItemChlick, then redraws the list from the manager.
        RoadDesignManage.GetInstance().deleteBrokenChain(mnSeclectItem);
        notifyDataAdapter();
    }

    @Override
    protected void onItemChlick(int position) {
        mnSeclectItem = position;
        ArrayList<String> arraryList = new ArrayList<String>();
        arraryList.add(getResources().getString(R.string.edit_template));
        arraryList.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(), getString(R.string.please_select), arraryList, -1, this);
        simpleOperaDialog.show();
    }

    @Override
    public void onSelect(int position) {
        // Menu positions follow the order built in onItemChlick: 0 is edit and 1 is delete; any
        // other value does nothing.
        switch (position) {
            case 0:
                //编辑点
                onEditPoint();
                break;
            case 1:
                //删除点
                deleteTips();
                break;
            default:
                break;
        }
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(getString(R.string.mileage_before_broken));
        arrayList.add(getString(R.string.mileage_after_broken));
        return arrayList;
    }

    /**
     * Binds and handles the shared add/edit dialog; identify is fixed at construction, so a new
     * listener is made for each dialog.
     */
    public class UiViewListener implements DialogFrame.ICoverContainLayer {

        private final int identify;

        private SkinCustomDistanceEditext meditTextBeforMileage;
        private SkinCustomDistanceEditext meditTextAfterMileage;

        /**
         * @param identify 0 为断链新增，1为断链编辑
         */
        public UiViewListener(int identify) {
            this.identify = identify;
        }

        @Override
        public void coverView(View view) {
            if (view == null)
                return;
            // Both unit labels show the current distance unit from ControlGlobalConstant.
            TextView[] tvUnitList = {view.findViewById(R.id.tvUnit0), view.findViewById(R.id.tvUnit1)};
            for (TextView tvUnit : tvUnitList) {
                tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
            }
            meditTextBeforMileage = view.findViewById(R.id.et_before);
            meditTextAfterMileage = view.findViewById(R.id.et_after);
            if (identify == 1) {//编辑初始化
                BrokenChain brokenChain = new BrokenChain();
                // The prefill only happens if the chain at mnSeclectItem can be read; otherwise
                // the fields stay as inflated.
                if (RoadDesignManage.GetInstance().getBrokenChain(mnSeclectItem, brokenChain)) {
                    meditTextBeforMileage.setText(ControlGlobalConstant.showDistanceText(brokenChain.getBeforMileage()));
                    meditTextAfterMileage.setText(ControlGlobalConstant.showDistanceText(brokenChain.getAfterMileage()));
                }
            }
        }

        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }

        @Override
        public void onPositiveClick() {
            // Parses both fields, rejects an exact duplicate of an existing chain, then adds or
            // replaces; the list is redrawn and the dialog closed whichever branch runs.
            BrokenChain brokenChain = new BrokenChain();
            // requireNonNull throws if a field's text is null, so the fields bound in coverView
            // must exist.
            double BeforeMileaege = ControlGlobalConstant.StringToDouble1(Objects.requireNonNull(meditTextBeforMileage.getText()).toString());
            double AfterMileaege = ControlGlobalConstant.StringToDouble1(Objects.requireNonNull(meditTextAfterMileage.getText()).toString());
            brokenChain.setBeforMileage(BeforeMileaege);
            brokenChain.setAfterMileage(AfterMileaege);
            int BrokenChainCount = RoadDesignManage.GetInstance().getBrokenChainCount();
            BrokenChain currentBrokenChain;
            boolean isHaveExist = false;
            // The scan stops at the first stored chain whose before-mileage exceeds the entered
            // one, so it relies on ascending before-mileage order. Example: with (100,120) and
            // (200,190) stored, entering (200,190) matches at i=1, while (150,160) stops at i=1
            // with no match.
            for (int i = 0; i < BrokenChainCount; i++) {
                currentBrokenChain = new BrokenChain();
                RoadDesignManage.GetInstance().getBrokenChain(i, currentBrokenChain);
                if (currentBrokenChain.getBeforMileage() > BeforeMileaege)
                    break;
                // In edit mode the row being edited is skipped, so saving it unchanged is not
                // reported as a duplicate; a match needs both mileages to be exactly equal as
                // doubles.
                if (!(identify == 1 && i == mnSeclectItem) && currentBrokenChain.getBeforMileage() == BeforeMileaege && currentBrokenChain.getAfterMileage() == AfterMileaege) {
                    isHaveExist = true;
                    break;
                }
            }
            if (isHaveExist) {
                ShowTipsInfo(getString(identify == 0 ? R.string.global_add_fail : R.string.global_edit_fail));
            } else {
                if (identify == 0) {//新增
                    if (!RoadDesignManage.GetInstance().addBrokenChain(brokenChain)) {
                        ShowTipsInfo(getString(R.string.global_add_fail));
                    }
                } else {
                    if (!RoadDesignManage.GetInstance().setBrokenChain(mnSeclectItem, brokenChain)) {
                        ShowTipsInfo(getString(R.string.global_edit_fail));
                    }
                }
            }
            notifyDataAdapter();
            dialogFrame.dismiss();
        }
    }
}
