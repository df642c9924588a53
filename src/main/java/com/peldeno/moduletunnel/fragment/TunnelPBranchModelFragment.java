package com.peldeno.moduletunnel.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.peldeno.moduletunnel.R;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;

import java.util.ArrayList;

/**
 * Shows a list screen whose add button opens a dialog with five distance fields, X0, Y0, X2, Y2
 * and R1, which match the five headers from recreateHead. getCountItem returns 0, so the table has
 * no rows. A row click offers edit, insert and delete, which map to cases 0, 1 and 2 in onSelect.
 * Both dialog buttons close the dialog without reading the fields.
 */
public class TunnelPBranchModelFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {
    private RelativeLayout rl;
    private int mSelectItem = -1;//零时用来记录 删除 或 进入 编辑 或 插入界面
    /**
     * Kept so the buttons of UiViewListner can dismiss it. A new dialog replaces it on each add
     * click.
     */
    private DialogFrame dialogFrame;


    @Override
    protected int getCountItem() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets identify 1. The layout dialog_add_excavation_line supplies the
                // five edit fields that coverView binds.
                dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.add), R.layout.dialog_add_excavation_line, R.style.DialogBlackBgStyle, new UiViewListner(1));
                dialogFrame.show();
            }
        });
        rl = (RelativeLayout) mRootView.findViewById(R.id.rl_title);
        rl.setVisibility(View.GONE);

    }


    @Override
    protected void onDeleteItem() {

    }

    @Override
    protected void onItemChlick(int position) {
        mSelectItem = position;
        ArrayList<String> strList = new ArrayList<>();
        strList.add(getResources().getString(R.string.edit_template));
        strList.add(getResources().getString(R.string.LayerManaerAdd));
        strList.add(getResources().getString(R.string.LayerManagerDelete));
        // Option order sets the case numbers in onSelect: edit is 0, insert is 1 and delete is 2.
        new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), strList, -1, this).show();
    }


    @Override
    public void onSelect(int which) {
        switch (which) {
            case 0://编辑
                onEditPoint();
                break;
            case 1://插入
                onInsert();
                break;
            case 2://删除
                deleteTips();
                break;
            default:
                break;
        }
    }

    private void onEditPoint() {

    }

    private void onInsert() {

    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headList = new ArrayList<>();
        headList.clear();
        headList.add(getString(R.string.X0));
        headList.add(getString(R.string.Y0));
        headList.add(getString(R.string.X2));
        headList.add(getString(R.string.Y2));
        headList.add(getString(R.string.R1));
        return headList;
    }

    /**
     * This is an inner, non-static class, so its button handlers can reach the fragment's
     * dialogFrame.
     */
    public class UiViewListner implements DialogFrame.ICoverContainLayer {
        private int identify = 0;
        private SkinCustomDistanceEditext meditTextX0, meditTextY0, meditTextX2, meditTextY2, meditTextR1;

        public UiViewListner(int i) {
            identify = i;
        }

        @Override
        public void coverView(View view) {
            // A null view returns early and leaves all five field references null.
            if (view == null) {
                return;
            }
            // The field ids map one to one onto the header columns X0, Y0, X2, Y2 and R1.
            meditTextX0 = (SkinCustomDistanceEditext) view.findViewById(R.id.et_X0);
            meditTextY0 = (SkinCustomDistanceEditext) view.findViewById(R.id.et_Y0);
            meditTextX2 = (SkinCustomDistanceEditext) view.findViewById(R.id.et_X2);
            meditTextY2 = (SkinCustomDistanceEditext) view.findViewById(R.id.et_Y2);
            meditTextR1 = (SkinCustomDistanceEditext) view.findViewById(R.id.et_R1);

        }

        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }

        @Override
        public void onPositiveClick() {
            // Closes the dialog; the entered values are not read or stored.
            dialogFrame.dismiss();
        }
    }
}
