/*
 * Edits a table of hole items, each an offset and a height, with N/E/Z columns added when a
 * mileage was passed to the hosting activity. initData takes the list and the mileage from
 * HoleCoordinateActivity before the base setup builds the table, so the column count depends on
 * that order. Tapping a row opens an options dialog; onSelect maps the chosen index back to
 * lofting, insertion or deletion. Insertion opens a second dialog whose UiViewListner reads the
 * two inputs, computes coordinates through RoadDesignManage when lofting is possible, and inserts
 * the new item at the tapped row before refreshUi redraws.
 */
package com.peldeno.moduletunnel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.peldeno.bean.HoleItem;
import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.activity.HoleCoordinateActivity;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;

import java.util.ArrayList;

public class HoleCoordinateFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {

    private DialogFrame dialogFrame;
    /**
     * Row index from the last tap, read later by onSelect and by the insert dialog.
     */
    private int checkedIndex;
    /**
     * Decides both the extra coordinate columns and whether the options dialog offers lofting.
     */
    private boolean isCanLofting;
    private String mileage;

    public ArrayList<HoleItem> getHoleItems() {
        return holeItems;
    }

    public void setHoleItems(ArrayList<HoleItem> holeItems) {
        this.holeItems = holeItems;
    }

    private ArrayList<HoleItem> holeItems;

    @Override
    protected int getCountItem() {
        return holeItems.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int index) {
        ArrayList<String> itemStringList = new ArrayList<>();
        // The serial number comes from the position, so rows renumber after any insert or delete.
        itemStringList.add(String.valueOf(index + 1));
        itemStringList.add(ControlGlobalConstant.showDistanceText(holeItems.get(index).getLength()));
        itemStringList.add(ControlGlobalConstant.showDistanceText(holeItems.get(index).getHeight()));
        if (isCanLofting) {
            itemStringList.add(ControlGlobalConstant.showDistanceText(holeItems.get(index).getN()));
            itemStringList.add(ControlGlobalConstant.showDistanceText(holeItems.get(index).getE()));
            itemStringList.add(ControlGlobalConstant.showDistanceText(holeItems.get(index).getZ()));
        }
        return itemStringList;
    }

    /**
     * Called by the base list with a row position; only the data is removed here.
     */
    @Override
    protected void deleteItem(int position) {
        holeItems.remove(position);
    }

    @Override
    public void initData() {
        // When hosted elsewhere, holeItems stays as given to setHoleItems and isCanLofting stays
        // false.
        if (getActivity() instanceof HoleCoordinateActivity) {
            holeItems = ((HoleCoordinateActivity) getActivity()).getHoleItems();
            mileage = getActivity().getIntent().getStringExtra("mileage");
            isCanLofting = !"".equals(mileage);
        }
        // Must run after isCanLofting is set, because recreateHead and the row builder read it to
        // choose three or six columns.
        super.initData();
    }

    @Override
    protected void onItemChlick(int index) {
        checkedIndex = index;
        // With lofting the options are lofting, insert, delete; without it they are insert,
        // delete.
        ArrayList<String> choseTypes = new ArrayList<>();
        if (isCanLofting) {
            choseTypes.add(getResources().getString(R.string.lofting));
        }
        choseTypes.add(getResources().getString(R.string.interposition));
        choseTypes.add(getResources().getString(R.string.delete));
        new SimpleOperaDialog(getActivity(), getString(R.string.please_select),
                choseTypes,
                -1,
                this)
                .show();
    }

    @Override
    public void onSelect(int which) {
        // 不可放样时没有“放样”选项，其余选项下标前移一位
        switch (which) {
            // Example without lofting: the user picks insert at index 0, so this branch opens the
            // insert dialog.
            case 0:
                if (isCanLofting) {
                    Postcard card = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity");
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_stakeout", 15);
                    // Stakeout receives the whole list and the tapped index.
                    bundle.putParcelableArrayList("list", holeItems);
                    bundle.putBoolean("isHoleOrOvercut", true);
                    bundle.putInt("position", checkedIndex);
                    card.with(bundle).navigation();
                } else {
                    showAddOrInterpositionDialog(0);
                }
                break;
            case 1:
                if (isCanLofting) {
                    showAddOrInterpositionDialog(0);
                } else {
                    // Re-enters with index 2 so the delete path is kept in one place.
                    onSelect(2);
                }
                break;
            case 2:
                holeItems.remove(checkedIndex);
                // The table is redrawn only after the item is gone.
                refreshUi();
                break;
        }
    }


    /**
     * Type 0 titles the dialog as an insertion and inserts at the tapped row; any other type
     * titles it as an addition and appends to the end.
     */
    public void showAddOrInterpositionDialog(int type) {
        dialogFrame = new DialogFrame(getActivity(), getResources().getString(type == 0 ? R.string.interposition : R.string.increase), R.layout.dialog_add_broken_chain,
                R.style.DialogBlackBgStyle, new UiViewListner(type));
        dialogFrame.show();
    }

    /**
     * Binds the dialog layout and turns its two inputs into a new hole item for the type it was
     * built with.
     */
    class UiViewListner implements DialogFrame.ICoverContainLayer {
        private TextView tv_before, tv_after;
        private EditText et_before, et_after;
        private int type;
        private TextView[] tvUnits;

        public UiViewListner(int type) {
            this.type = type;
        }

        @Override
        public void coverView(View view) {
            tv_before = view.findViewById(R.id.tv_before);
            tv_after = view.findViewById(R.id.tv_after);
            et_before = view.findViewById(R.id.et_before);
            et_after = view.findViewById(R.id.et_after);

            tvUnits = new TextView[2];
            tvUnits[0] = (TextView) view.findViewById(R.id.tvUnit0);
            tvUnits[1] = (TextView) view.findViewById(R.id.tvUnit1);
            tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
            tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
            tv_before.setText(getString(R.string.excursion_withcolon));
            // The first field is the offset and the second the height; both use the current
            // distance unit.
            tv_after.setText(getString(R.string.tunnel_height_withcolon));
        }

        @Override
        public void onPositiveClick() {
            // Returning before the dismiss call keeps the dialog open so the user can complete
            // both fields.
            if (TextUtils.isEmpty(et_before.getText()) || TextUtils.isEmpty(et_after.getText())) {
                Toast.makeText(getActivity(), getString(R.string.hole_hint_1), Toast.LENGTH_SHORT).show();
                return;
            }
            if (this.type == 0) {
                if (isCanLofting) {
                    double[] N = new double[1];
                    double[] E = new double[1];
                    double[] Z = new double[1];
                    // The one-element arrays are out parameters; N and E come from the design
                    // route for the entered offset at this mileage; Z is then the design height there.
                    RoadDesignManage.GetInstance().getPositionAndAzimuth(ControlGlobalConstant.StringToDouble1(mileage), ControlGlobalConstant.StringToDouble1(et_before.getText().toString()), 90, N, E, Z, 0);
                    // Overwrites Z with the design height at the mileage, and the entered height
                    // is added to it below.
                    RoadDesignManage.GetInstance().getHeight(ControlGlobalConstant.StringToDouble1(mileage), Z);
                    // Adding at checkedIndex pushes the tapped row and all later rows down one
                    // place; e.g. after tapping row 3 (index 2), the new item becomes row 3. With
                    // a design height of 100.0 and an entered height of 2.5, the stored Z is
                    // 102.5.
                    holeItems.add(checkedIndex, new HoleItem(ControlGlobalConstant.StringToDouble1(et_before.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(et_after.getText().toString()), N[0], E[0], Z[0] + ControlGlobalConstant.StringToDouble1(et_after.getText().toString())));
                } else {
                    holeItems.add(checkedIndex, new HoleItem(ControlGlobalConstant.StringToDouble1(et_before.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(et_after.getText().toString())));
                }
            } else {
                if (isCanLofting) {
                    double[] N = new double[1];
                    double[] E = new double[1];
                    double[] Z = new double[1];
                    RoadDesignManage.GetInstance().getPositionAndAzimuth(ControlGlobalConstant.StringToDouble1(mileage), ControlGlobalConstant.StringToDouble1(et_before.getText().toString()), 90, N, E, Z, 0);
                    RoadDesignManage.GetInstance().getHeight(ControlGlobalConstant.StringToDouble1(mileage), Z);
                    // Same coordinate computation as the insert path, but the item is appended at
                    // the end.
                    holeItems.add(new HoleItem(ControlGlobalConstant.StringToDouble1(et_before.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(et_after.getText().toString()), N[0], E[0], Z[0] + ControlGlobalConstant.StringToDouble1(et_after.getText().toString())));
                } else {
                    holeItems.add(new HoleItem(ControlGlobalConstant.StringToDouble1(et_before.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(et_after.getText().toString())));
                }
            }
            // Dismissed only after a valid entry has been added.
            dialogFrame.dismiss();
            refreshUi();
        }

        @Override
        public void onNegtiveClick() {

        }
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> tableHead = new ArrayList<>();
        tableHead.add(getString(R.string.serial_number));
        // Header labels must line up with getItemArraryList: three columns, or six when lofting.
        tableHead.add(String.format("%s（%s）", getString(R.string.excursion_meter), ControlGlobalConstant.getDistanceUnit()));
        tableHead.add(String.format("%s（%s）", getString(R.string.altitude_difference_meter), ControlGlobalConstant.getDistanceUnit()));
        if (isCanLofting) {
            tableHead.add(String.format("%s（%s）", getString(R.string.N_meter), ControlGlobalConstant.getDistanceUnit()));
            tableHead.add(String.format("%s（%s）", getString(R.string.E_meter), ControlGlobalConstant.getDistanceUnit()));
            tableHead.add(String.format("%s（%s）", getString(R.string.Z_meter), ControlGlobalConstant.getDistanceUnit()));
        }
        return tableHead;
    }

    public void refreshUi() {
        notifyDataAdapter();
    }
}
