/*
 * Lists the road's intersection entries under a six-column side-slope header and lets the user act
 * on a tapped row. Tapping a row stores its position and opens a three-choice dialog: choice 0
 * opens the slope dialog through onEditPoint, and choice 2 goes to deleteTips. onDeleteItem
 * removes the stored position from RoadDesignManage and refreshes the list. The add icon opens the
 * same dialog layout with UiViewListner(0), while editing passes 1. Inside the dialog the type
 * icon pops up a window of three slope types and writes the chosen name into the type field, and
 * both buttons close the dialog.
 */
package com.garnovex.moudleRoad.design.activity.slop.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;

import java.util.ArrayList;

public class LeftSideSlopDesignFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {

    /**
     * Stays -1 until a row is tapped; onItemChlick sets it and onDeleteItem reads it.
     */
    private int mnSeclectItem = -1;

    /**
     * Holds the open add or edit dialog so the listener's buttons can dismiss it.
     */
    private DialogFrame dialogFrame;


    @Override
    public int getCountItem() {
        // The row count is the design manager's intersection count.
        return RoadDesignManage.GetInstance().getIntersectionCount();
    }

    @Override
    public void initData() {
        super.initData();

        // The add icon is made visible and opens the add dialog, with 0 as the listener's identify
        // value.
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);

        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.increase),
                        R.layout.dialog_add_side_slop_design, R.style.DialogBlackBgStyle, new UiViewListner(0));
                dialogFrame.show();
            }
        });
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headData = new ArrayList<>();
        headData.clear();
        headData.add(getString(R.string.side_slopo_type));
        headData.add(getString(R.string.parameter_one));
        headData.add(getString(R.string.parameter_two));
        headData.add(getString(R.string.parameter_three));
        headData.add(getString(R.string.parameter_four));
        headData.add(getString(R.string.parameter_five));
        return headData;
    }

    @Override
    protected void onDeleteItem() {
        RoadDesignManage.GetInstance().deleteIntersection(mnSeclectItem);
        notifyDataAdapter();
    }

    /**
     * 列表选择事件
     *
     * @param position 选项位置0~n
     */
    @Override
    protected void onItemChlick(int position) {
        // The position is stored before the dialog opens, so a later delete acts on this row.
        mnSeclectItem = position;
        ArrayList<String> info = new ArrayList<>();
        info.add(getResources().getString(R.string.edit_template));
        info.add(getResources().getString(R.string.LayerManaerAdd));
        info.add(getResources().getString(R.string.LayerManagerDelete));
        new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), info, -1, this).show();
    }

    @Override
    public void onSelect(int which) {
        // Only choices 0 and 2 act; any other index does nothing.
        switch (which) {
            case 0: {
                onEditPoint();
            }
            break;
            case 2: {
                deleteTips();
            }

        }
    }

    private void onEditPoint() {
        // Same layout and title as the add dialog, told apart only by passing 1 to the listener.
        dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.increase),
                R.layout.dialog_add_side_slop_design, R.style.DialogBlackBgStyle, new UiViewListner(1));
        dialogFrame.show();
    }

    /**
     * Fills a DialogFrame view: it wires the type picker and closes the frame from either button;
     * identify keeps the 0 or 1 the caller passed.
     */
    public class UiViewListner implements DialogFrame.ICoverContainLayer {

        private int identify = 0;

        public UiViewListner (int i) {
            identify = i;
        }

        @Override
        public void coverView(View view) {
            // A null view leaves the dialog with no picker wired.
            if (view == null)
                return;

            LinearLayout ll_type = view.findViewById(R.id.ll_type);
            SkinCustomEditext et_type = view.findViewById(R.id.et_type);

            view.findViewById(R.id.iv_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectWindow selectWindow = new SelectWindow(getActivity(), getAllType(), new SelectWindow.OnCodeSelectListener() {

                        @Override
                        public void onCodeSelected(int nId, String name) {
                            // Only the chosen name is written into the field.
                            et_type.setText(name);
                        }
                    });
                    selectWindow.show(ll_type);
                }
            });
        }

        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }

        @Override
        public void onPositiveClick() {
            dialogFrame.dismiss();
        }
    }

    /**
     * The three slope types, in the order the picker shows them.
     */
    private ArrayList<String> getAllType() {
        ArrayList<String> data = new ArrayList<>();
        data.add(getResources().getString(R.string.platform));
        data.add(getResources().getString(R.string.trapezoidal_groove));
        data.add(getResources().getString(R.string.fixed_grading));
        return data;
    }
}
