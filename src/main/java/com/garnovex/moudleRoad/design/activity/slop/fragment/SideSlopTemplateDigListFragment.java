/*
 * Shows the dig side-slope templates stored in the RoadDesignManage singleton as a list of names,
 * and lets the user add, edit or delete them. Count and names are read from the manager on every
 * refresh, so the fragment holds only the clicked row index. Adding and editing both open
 * SideSlopDesignFillOrDigActivity from the host activity with request code 200. Each call passes
 * the dig mark, a name, a new-or-existing flag and the template index, which is -1 for a new
 * template.
 */
package com.garnovex.moudleRoad.design.activity.slop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.slop.SideSlopDesignFillOrDigActivity;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;
import com.garnovex.road.DrawingPoint;
import com.garnovex.road.SideSlopeMark;

import java.util.ArrayList;

public class SideSlopTemplateDigListFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {


    /**
     * Row last clicked; onEditPoint and onDeleteItem use it as the template index.
     */
    private int mnSeclectItem = -1;
    /**
     * Fixed to dig for every manager call in this fragment.
     */
    private SideSlopeMark sideSlopeMark = SideSlopeMark.SIDESLOPE_MARK_DIG;

    @Override
    protected void deleteItem(int position) {
        // A refused deletion shows a tip instead of changing anything here.
        boolean result = RoadDesignManage.GetInstance().delMoudle(position, sideSlopeMark);

        if (!result) {
            ShowTipsInfo(getString(R.string.unable_to_delete_tip_portion));
        }
    }

    @Override
    public int getCountItem() {
        return RoadDesignManage.GetInstance().getMoudleCount(sideSlopeMark);
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headTitleArrayList = new ArrayList<>();
        headTitleArrayList.clear();
        // A single blank header; initData hides the header layout anyway.
        headTitleArrayList.add("");
        return headTitleArrayList;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.ll_layoutHead).setVisibility(View.GONE);


        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SideSlopDesignFillOrDigActivity.class);
                Bundle bundle = new Bundle();

                // A new template is sent with an empty name, SlopeSideNew=true and index -1.
                bundle.putInt("SideSlopeMark", sideSlopeMark.swigValue());
                bundle.putString("SlopeSideName", "");
                bundle.putBoolean("SlopeSideNew", true);
                bundle.putInt("SlopeSideIndex", -1);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, 200);

            }
        });
    }


    @Override
    protected ArrayList<String> getItemArraryList(int nCrossSectionItem) {
        ArrayList<String> listItem = new ArrayList<>();

        DrawingPoint GraphName = new DrawingPoint();
        // The manager writes the name into GraphName through the out parameter.
        RoadDesignManage.GetInstance().getMoudleName(nCrossSectionItem, sideSlopeMark, GraphName);

        String strName = "";
        // An unnamed template falls back to its row index as text; for example, row 3 shows "3".
        if (TextUtils.isEmpty(GraphName.getName())) {
            strName += nCrossSectionItem;
        } else {
            strName = GraphName.getName();
        }

        listItem.add(strName);
        // A blank second column.
        listItem.add("");


        return listItem;
    }


    /**
     * 点击列表项
     *
     * @param nItem
     */
    @Override
    protected void onItemChlick(int nItem) {

        mnSeclectItem = nItem;

        ArrayList<String> operaItems = new ArrayList<>();
        operaItems.add(getResources().getString(R.string.edit_template));
        operaItems.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(),
                getResources().getString(R.string.please_select), operaItems, -1, this);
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


    private void onEditPoint() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SideSlopDesignFillOrDigActivity.class);

        Bundle bundle = new Bundle();

        bundle.putInt("SideSlopeMark", sideSlopeMark.swigValue());

        // The name is taken from the displayed row text, so an unnamed template is sent with its
        // index string as its name.
        ArrayList<String> list = getItemArraryList(mnSeclectItem);
        bundle.putString("SlopeSideName", list.get(0));
        bundle.putBoolean("SlopeSideNew", false);
        bundle.putInt("SlopeSideIndex", mnSeclectItem);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 200);
    }

    @Override
    protected void onDeleteItem() {
        // The list is refreshed whether or not deletion succeeded.
        boolean result = RoadDesignManage.GetInstance().delMoudle(mnSeclectItem, sideSlopeMark);

        if (!result) {
            ShowTipsInfo(getString(R.string.unable_to_delete_tip));
        }
        notifyDataAdapter();
    }
}
