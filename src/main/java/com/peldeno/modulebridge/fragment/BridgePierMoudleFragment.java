/*
 * Edits the points of one bridge pier module. initData picks the module from the launching intent,
 * using the "index" extra for "edit" or otherwise the last module, and copies its points into
 * listdata, which backs every row. Add and edit open a DialogFrame on the same layout, driven by
 * one shared UiViewListner. Its identify flag decides whether the positive button appends a new
 * point or rewrites the selected one. Adding and editing change only listdata, which getListdata
 * exposes, while deleting removes the point from RoadDesignManage and from listdata at once.
 */
package com.peldeno.modulebridge.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.modulebridge.R;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.BridgeBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 桥梁墩台的分部
 */
public class BridgePierMoudleFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {

    /**
     * Position of the last tapped row, read by the edit dialog and by onDeleteItem.
     */
    private int mSelectItem;
    private DialogFrame dialogFrame;
    private UiViewListner viewListner;
    private RelativeLayout relativeLayout;
    /**
     * Index of the module in RoadDesignManage whose points are shown; it is set in initData.
     */
    private int currentMoudleIndex = 0;

    private List<BridgeBase> listdata;

    /**
     * initUI(2) runs after show() because it writes into the edit fields that coverView binds from
     * the dialog layout; until they are bound those references are null.
     */
    private void onEditPoint() {
        // Kept in a field so the listener's buttons can dismiss this dialog.
        dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.menu_edit), R.layout.dialog_add_pile, R.style.DialogBlackBgStyle, viewListner);
        dialogFrame.show();
        viewListner.initUI(2);
    }



    @Override
    protected int getCountItem() {
        return listdata.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int pos) {
        ArrayList<String> arrayList = new ArrayList<String>();
        BridgeBase base = listdata.get(pos);
        arrayList.add(base.getName());
        // DN goes under the X header and DE under the Y header, the column order set in
        // recreateHead.
        arrayList.add(ControlGlobalConstant.showDistanceText(base.getDN()));
        arrayList.add(ControlGlobalConstant.showDistanceText(base.getDE()));
        return arrayList;
    }

    public List<BridgeBase> getListdata() {
        return listdata;
    }

    @Override
    public void initData() {
        // Created before super.initData() so that getCountItem, which reads listdata.size(), has a
        // list from the start.
        listdata = new ArrayList<>();
        super.initData();
        // The same listener serves both the add and edit dialogs; initUI resets its identify flag
        // on each open, so the constructor value only matters until then.
        viewListner = new UiViewListner(1);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.LayerManaerAdd), R.layout.dialog_add_pile, R.style.DialogBlackBgStyle, viewListner);
                dialogFrame.show();
                viewListner.initUI(1);
            }
        });

        relativeLayout = mRootView.findViewById(R.id.rl_title);
        relativeLayout.setVisibility(View.GONE);

        // Any action other than "edit" selects the last module: with three modules, an "add"
        // launch opens index 2.
        boolean isEdit = getActivity().getIntent().getAction().compareTo("edit") == 0;
        if(isEdit) {
            // setCurrentMoudleIndex also calls initUI() each time the index is set.
            setCurrentMoudleIndex(getActivity().getIntent().getIntExtra("index", 0));
        } else {
            setCurrentMoudleIndex(RoadDesignManage.GetInstance().getBridgePierMoudleCount() - 1);
        }
        // Each point is copied through an out-parameter into a fresh BridgeBase, so listdata holds
        // its own objects.
        int pointCount = RoadDesignManage.GetInstance().getBridgePierMoudlePointCount(currentMoudleIndex);
        for(int i = 0; i < pointCount; i++) {
            BridgeBase base = new BridgeBase();
            RoadDesignManage.GetInstance().getBridgePierMoudlePoint(currentMoudleIndex, i, base);
            listdata.add(base);
        }
        notifyDataAdapter();
    }

    @Override
    protected void onDeleteItem() {
        // The point at mSelectItem is removed both from the manager's module and from listdata.
        RoadDesignManage.GetInstance().delBridgePierMoudlePoint(currentMoudleIndex, mSelectItem);
        listdata.remove(mSelectItem);
        notifyDataAdapter();
    }

    @Override
    protected void onItemChlick(int position) {
        this.mSelectItem = position;
        ArrayList<String> menuList = new ArrayList<String>();
        menuList.add(getResources().getString(R.string.edit_template));
        menuList.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select),
                menuList, -1, this);
        simpleOperaDialog.show();
    }

    /**
     * 模型点选择后的回调
     *
     * @param which
     */
    @Override
    public void onSelect(int which) {
        switch (which) {
            case 0:
                onEditPoint();
                break;
            case 1:
                // At least one point must remain: with only one row left, the user sees the
                // keep_one_data tip instead of the delete prompt.
                if(getCountItem() > 1) {
                    deleteTips();
                } else {
                    ShowTipsInfo(getResources().getString(R.string.keep_one_data));
                }
                break;
            case -1:
                break;
        }
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> data = new ArrayList<String>();
        data.clear();
        data.add(getString(R.string.pile_no));
        data.add(getString(R.string.coordinatesX));
        data.add(getString(R.string.coordinatesY));
        return data;
    }

    public void setCurrentMoudleIndex(int currentMoudleIndex) {
        this.currentMoudleIndex = currentMoudleIndex;
        initUI();
    }

    public class UiViewListner implements DialogFrame.ICoverContainLayer {

        //桩号
        private SkinCustomEditext meditTextPileNoMileage;
        //X
        private SkinCustomDistanceEditext meditTextXMileage;
        //Y
        private SkinCustomDistanceEditext meditTextYMileage;

        //1, 标识新增, 2, 标识修改
        private int identify = 0;

        public UiViewListner(int identify) {
            this.identify = identify;
        }

        @Override
        public void coverView(View containerLayout) {
            // A null container leaves the field references unchanged.
            if (null == containerLayout)
                return;
            meditTextPileNoMileage = containerLayout.findViewById(R.id.et_pileNo);
            meditTextXMileage = containerLayout.findViewById(R.id.et_coordinatesX);
            meditTextYMileage = containerLayout.findViewById(R.id.et_coordinatesY);
            TextView tvUnitX = containerLayout.findViewById(R.id.tvUnitX);
            TextView tvUnitY = containerLayout.findViewById(R.id.tvUnitY);
            // Both coordinate fields are labelled with the current distance unit.
            tvUnitX.setText(ControlGlobalConstant.getDistanceUnit());
            tvUnitY.setText(ControlGlobalConstant.getDistanceUnit());
        }

        public void initUI(int identify) {
            this.identify = identify;
            // Only edit mode prefills the fields. A null name shows as an empty field, and DN and
            // DE fill X and Y as in the list rows.
            if(identify == 2) {
                BridgeBase base = listdata.get(mSelectItem);
                meditTextPileNoMileage.setText(base.getName() == null ? "" : base.getName());
                meditTextXMileage.setText(ControlGlobalConstant.showDistanceText(base.getDN()));
                meditTextYMileage.setText(ControlGlobalConstant.showDistanceText(base.getDE()));
            }
        }

        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }

        @Override
        public void onPositiveClick() {
            // A blank or whitespace-only pile number shows a toast and returns before dismiss,
            // leaving the dialog open for correction.
            if(meditTextPileNoMileage.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPileNum), Toast.LENGTH_SHORT).show();
                return;
            }
            dialogFrame.dismiss();
            BridgeBase base = new BridgeBase();
            if(identify == 1) {
                base.setType(49);
                base.setName(meditTextPileNoMileage.getText().toString());
                // The X text becomes DN and the Y text becomes DE through StringToDouble1,
                // mirroring how the rows display them.
                base.setDN(ControlGlobalConstant.StringToDouble1(meditTextXMileage.getText().toString()));
                base.setDE(ControlGlobalConstant.StringToDouble1(meditTextYMileage.getText().toString()));
                listdata.add(base);
            } else {
                // The selected object is changed in place, so in edit mode the BridgeBase created
                // above is dropped.
                base = listdata.get(mSelectItem);
                base.setName(meditTextPileNoMileage.getText().toString());
                base.setDN(ControlGlobalConstant.StringToDouble1(meditTextXMileage.getText().toString()));
                base.setDE(ControlGlobalConstant.StringToDouble1(meditTextYMileage.getText().toString()));
            }
            // Refreshes the rows for both the appended and the edited case.
            notifyDataAdapter();
        }
    }
}
