/*
 * Sets up a list screen with columns X0, Y0, X2, Y2 and R1, whose header row is hidden. An add
 * button opens a DialogFrame form for those five values. Tapping a row opens an edit/add/delete
 * menu whose choice onSelect routes by position.
 */
package com.peldeno.moduletunnel.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.peldeno.moduletunnel.R;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;

import java.util.ArrayList;

public class TunnelTLiningModelFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {


    /**
     * Set in onItemChlick before the menu is shown, so the chosen action can tell which row it
     * applies to; -1 until a row is tapped.
     */
    private int mSelectItem = -1;//当前选择的item位置

    private RelativeLayout rl;
    private DialogFrame dialogFrame;
    /**
     * Gives the add dialog its content: coverView finds the five entry fields, and both buttons
     * dismiss the dialog held in dialogFrame.
     */
    public class UiViewListner implements DialogFrame.ICoverContainLayer {

        private SkinCustomDistanceEditext meditTextX0;
        private SkinCustomDistanceEditext meditTextY0;
        private SkinCustomDistanceEditext meditTextX2;
        private SkinCustomDistanceEditext meditTextY2;
        private SkinCustomDistanceEditext meditTextR1;
        private int identify = 0;

        public UiViewListner(int identify) {
            this.identify = identify;
        }

        @Override
        public void coverView(View viewUi) {//通过这个监听器，可以初始化View的内容
            // With no view, the field references stay null.
            if (viewUi == null)
                return;
            meditTextX0 = viewUi.findViewById(R.id.et_X0);
            meditTextY0 = viewUi.findViewById(R.id.et_Y0);
            meditTextX2 = viewUi.findViewById(R.id.et_X2);
            meditTextY2 = viewUi.findViewById(R.id.et_Y2);
            meditTextR1 = viewUi.findViewById(R.id.et_R1);
        }

        @Override
        public void onNegtiveClick() {
            // Dismisses whichever dialog was assigned to dialogFrame last.
            dialogFrame.dismiss();
        }

        @Override
        public void onPositiveClick() {
            dialogFrame.dismiss();
        }
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog and replaces dialogFrame, so dismissal from the
                // listener targets the newest one; identify is 1.
                dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.add), R.layout.dialog_add_excavation_line, R.style.DialogBlackBgStyle
                        , new UiViewListner(1));
                dialogFrame.show();
            }
        });
        rl = mRootView.findViewById(R.id.rl_title);
        // The title row is hidden on this screen.
        rl.setVisibility(View.GONE);
    }

    @Override
    protected int getCountItem() {
        return 0;
    }

    @Override
    protected void onDeleteItem() {

    }

    @Override
    protected void onItemChlick(int pos) {
        mSelectItem = pos;
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(getResources().getString(R.string.edit_template));
        stringArrayList.add(getResources().getString(R.string.LayerManaerAdd));
        stringArrayList.add(getResources().getString(R.string.LayerManagerDelete));
        // The menu order fixes the positions that onSelect receives: 0 edit, 1 add, 2 delete.
        SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), stringArrayList, -1, this);
        simpleOperaDialog.show();
    }

    @Override
    public void onSelect(int pos) {
        switch (pos)
        {
            case 0:
                onEditPoint();
                break;
            case 1:
                onInsert();
                break;
            case 2:
                // deleteTips comes from the base list fragment; positions outside 0 to 2 fall to
                // default and do nothing.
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
        // Gives the base list its column headings in this order.
        ArrayList<String> list = new ArrayList<>();
        list.clear();
        list.add(getString(R.string.X0));
        list.add(getString(R.string.Y0));
        list.add(getString(R.string.X2));
        list.add(getString(R.string.Y2));
        list.add(getString(R.string.R1));
        return list;
    }
}
