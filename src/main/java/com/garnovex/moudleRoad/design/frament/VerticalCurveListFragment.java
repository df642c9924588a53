/*
 * Shows the road's vertical curves as rows of mileage, height, slope in percent and radius, each
 * read from RoadDesignManage by index. Tapping a row stores its index in mnSeclectItem and offers
 * edit or delete. The add button and the edit choice open the same dialog layout through
 * UiViewListner, with identify 0 for add and 1 for edit. Every add, edit or delete is followed by
 * designRoad to recompute the design. The add, edit and onDeleteItem paths also notify the
 * adapter.
 */
package com.garnovex.moudleRoad.design.frament;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.road.VerticalCurve;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class VerticalCurveListFragment extends CustomListViewFragData implements SimpleOperaDialog.OnSelectListener {
    /**
     * Index of the last tapped row, -1 until a tap; the edit dialog and onDeleteItem both read it.
     */
    private int mnSeclectItem = -1;
    /**
     * The dialog currently open; add and edit share this one field, and the listener's buttons
     * dismiss it.
     */
    private DialogFrame dialogFrame;

    @Override
    protected void afterDelete() {
        // Runs after deleteItem so the design reflects the removed curve.
        RoadDesignManage.GetInstance().designRoad();
    }

    @Override
    protected void deleteItem(int index) {
        RoadDesignManage.GetInstance().deleteVerticalCurve(index);
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(getString(R.string.mileage));
        list.add(getString(R.string.setting_coordinate_system_height));
        list.add(getString(R.string.slope_tan));
        list.add(getString(R.string.radius));
        return list;
    }

    @Override
    public int getCountItem() {
        return RoadDesignManage.GetInstance().getVerticalCurveCount();
    }

    /**
     * Returns null when getVerticalCurve fails for the index. The slope is multiplied by 100 and
     * formatted with Locale.ENGLISH, so the decimal mark is always a point; for example, 0.025 is
     * shown as 2.5 in CommonFunction.stringFormat.
     */
    @Override
    protected ArrayList<String> getItemArraryList(int index) {
        ArrayList<String> list = new ArrayList<String>();
        VerticalCurve mVerticalCurve = new VerticalCurve();
        if (RoadDesignManage.GetInstance().getVerticalCurve(index, mVerticalCurve)) {
            list.add(ControlGlobalConstant.showDistanceText(mVerticalCurve.getMileage()));
            list.add(ControlGlobalConstant.showDistanceText(mVerticalCurve.getHeight()));
            list.add(String.format(Locale.ENGLISH, CommonFunction.stringFormat, mVerticalCurve.getSlope() * 100));
            list.add(ControlGlobalConstant.showDistanceText(mVerticalCurve.getRadius()));
            return list;
        } else {
            return null;
        }
    }

    @Override
    public void initData() {
        this.setShowSeq(false);
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(v -> {
            dialogFrame = new DialogFrame(getActivity(),
                    getResources().getString(R.string.increase),
                    R.layout.dialog_add_vertical_curve,
                    R.style.DialogBlackBgStyle,
                    new UiViewListner(0));
            dialogFrame.show();
        });
    }

    @Override
    protected void onDeleteItem() {
        // Deletes by the tapped index, not a base-supplied one, and recomputes the design before
        // redrawing.
        RoadDesignManage.GetInstance().deleteVerticalCurve(mnSeclectItem);
        RoadDesignManage.GetInstance().designRoad();
        notifyDataAdapter();
    }

    @Override
    protected void onItemChlick(int selectItem) {
        mnSeclectItem = selectItem;
        ArrayList<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.edit_template));
        items.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog dialog = new SimpleOperaDialog(getActivity(),
                getResources().getString(R.string.please_select), items, -1, this);
        dialog.show();
    }

    private void onEditPoint() {
        dialogFrame = new DialogFrame(getActivity(),
                getResources().getString(R.string.edit_template),
                R.layout.dialog_add_vertical_curve,
                R.style.DialogBlackBgStyle,
                new UiViewListner(1));
        dialogFrame.show();
    }

    @Override
    public void onSelect(int position) {
        // Positions follow the item order built in onItemChlick: 0 is edit, 1 is delete.
        switch (position) {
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

    @Override
    protected void setTextParams(TextView mTV, int listSize, int col) {
        // Returning early also keeps the divisions below from dividing by zero.
        if (listSize == 0) return;

        mTV.setMaxLines(1);
        mTV.setTextSize(20);
        mTV.setPadding(1, 0, 1, 0);

        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels, screenHeight = dm.heightPixels;
        screenWidth = screenWidth - CommonFunction.dip2px(Objects.requireNonNull(getContext()), 60);
        // Worked case: a 1920 px landscape screen at density 2 leaves 1920 - 120 = 1800 px. With
        // listSize 6 the divisor is capped at 5, giving 360 + 20 = 380, and column 0 then gets
        // 310. In portrait with listSize 4 the width is 1800 / 3 + 40.
        int colmWidth = 0;
        if (listSize <= 3) {
            colmWidth = screenWidth / listSize;
            colmWidth += 40;
        } else {
            // The landscape test compares the width already reduced by 60dp against the full
            // height.
            if (screenWidth > screenHeight) {
                if (listSize > 5)
                    colmWidth = screenWidth / 5;
                else
                    colmWidth = screenWidth / listSize;

                colmWidth += 20;
            } else {
                colmWidth = screenWidth / 3;
                colmWidth += 40;
            }
        }

        // The first column is narrowed by 70 px and aligned to the start; the others are centred.
        if (col == 0) {
            mTV.setPadding(0, 0, 1, 0);
            colmWidth -= 70;
            mTV.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
        } else {
            mTV.setGravity(android.view.Gravity.CENTER);
        }

        mTV.setWidth(colmWidth);
    }


    /**
     * Binds and reads the add/edit dialog. identify 1 prefills the fields from mnSeclectItem, and
     * any non-zero value makes the positive button replace that curve instead of adding one.
     */
    public class UiViewListner implements DialogFrame.ICoverContainLayer {
        private final int identify;
        private SkinCustomDistanceEditext et_mileage;
        private SkinCustomDistanceEditext et_elevation;
        private SkinCustomDistanceEditext et_radius;
        private CheckBox checkSpecial;

        public UiViewListner(int identify) {
            this.identify = identify;
        }

        @Override
        public void coverView(View view) {
            if (view == null) return;

            et_mileage = view.findViewById(R.id.et_mileage);
            et_elevation = view.findViewById(R.id.et_elevation);
            et_radius = view.findViewById(R.id.et_radius);
            checkSpecial = view.findViewById(R.id.checkBox);
            // Edit mode fills the fields from the selected curve, and if that lookup fails they
            // stay empty. The check box mirrors a non-zero curve index.
            if (identify == 1) {
                VerticalCurve mVerticalCurve = new VerticalCurve();
                if (RoadDesignManage.GetInstance().getVerticalCurve(mnSeclectItem, mVerticalCurve)) {
                    et_mileage.setText(ControlGlobalConstant.showDistanceText(mVerticalCurve.getMileage()));
                    et_elevation.setText(ControlGlobalConstant.showDistanceText(mVerticalCurve.getHeight()));
                    et_radius.setText(ControlGlobalConstant.showDistanceText(mVerticalCurve.getRadius()));
                    checkSpecial.setChecked(mVerticalCurve.getIndex() != 0);
                }
            }

            // All three unit labels show the distance unit.
            TextView[] tvUnitArry = new TextView[3];
            tvUnitArry[0] = view.findViewById(R.id.tvUnit0);
            tvUnitArry[1] = view.findViewById(R.id.tvUnit1);
            tvUnitArry[2] = view.findViewById(R.id.tvUnit2);
            tvUnitArry[0].setText(ControlGlobalConstant.getDistanceUnit());
            tvUnitArry[1].setText(ControlGlobalConstant.getDistanceUnit());
            tvUnitArry[2].setText(ControlGlobalConstant.getDistanceUnit());
        }

        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }

        /**
         * Builds a curve from the three fields, with index 1 when the check box is ticked and 0
         * otherwise. A failed add or set only shows a tip. Either way the design is recomputed,
         * the list redrawn and the dialog closed.
         */
        @Override
        public void onPositiveClick() {
            VerticalCurve mVerticalCurve = new VerticalCurve();
            String strMileage = et_mileage.getText().toString();
            String strEievation = et_elevation.getText().toString();
            String strRadisu = et_radius.getText().toString();
            mVerticalCurve.setMileage(ControlGlobalConstant.StringToDouble1(strMileage));
            mVerticalCurve.setHeight(ControlGlobalConstant.StringToDouble1(strEievation));

            mVerticalCurve.setRadius(ControlGlobalConstant.StringToDouble1(strRadisu));
            mVerticalCurve.setIndex(checkSpecial.isChecked() ? 1 : 0);
            if (identify == 0) {
                if (!RoadDesignManage.GetInstance().addVerticalCurve(mVerticalCurve)) {
                    ShowTipsInfo(getString(R.string.global_add_fail));
                }
            } else {
                if (!RoadDesignManage.GetInstance().setVerticalCurve(mnSeclectItem, mVerticalCurve)) {
                    ShowTipsInfo(getString(R.string.global_edit_fail));
                }
            }
            RoadDesignManage.GetInstance().designRoad();
            notifyDataAdapter();
            dialogFrame.dismiss();
        }
    }
}
