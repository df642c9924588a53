/*
 * Shows the fill side-slope templates stored in the RoadDesignManage singleton as a list of names,
 * and lets the user add, edit or delete them. Count and names come from the manager on every
 * refresh, so the only local state is the clicked row index. initData runs from onActivityCreated;
 * it hides the header, shows the add button and wires it. Adding and editing open
 * SideSlopDesignFillOrDigActivity from the host activity with request code 100, passing the fill
 * mark, a name, a new-or-existing flag and the template index (-1 for new).
 */
package com.garnovex.moudleRoad.design.activity.slop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.slop.SideSlopDesignFillOrDigActivity;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;
import com.garnovex.road.DrawingPoint;
import com.garnovex.road.SideSlopeMark;

import java.util.ArrayList;

public class SideSlopTemplateFillListFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {


    /**
     * Row last clicked, used by onEditPoint and onDeleteItem as the template index; it stays -1
     * until a valid click.
     */
    private int mnSeclectItem = -1;
    /**
     * Fixed to fill for every manager call in this fragment.
     */
    private SideSlopeMark sideSlopeMark = SideSlopeMark.SIDESLOPE_MARK_FILL;


    @Override
    protected void deleteItem(int position) {
        // When the manager refuses, a tip is shown and the list is left as it is.
        boolean result = RoadDesignManage.GetInstance().delMoudle(position,sideSlopeMark);
        if (!result){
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
        // A single blank header; initData hides the header layout.
        headTitleArrayList.add("");
        return headTitleArrayList;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here, after the activity is attached, because it uses getActivity() when a
        // button is clicked.
        initData();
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

                // A new template: empty name, SlopeSideNew=true and index -1.
                bundle.putInt("SideSlopeMark", sideSlopeMark.swigValue());
                bundle.putString("SlopeSideName","");
                bundle.putBoolean("SlopeSideNew", true);
                bundle.putInt("SlopeSideIndex", -1);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent,100);

            }
        });
    }


    @Override
    protected ArrayList<String> getItemArraryList(int nCrossSectionItem) {
        ArrayList<String> listItem = new ArrayList<>();

        DrawingPoint GraphName = new DrawingPoint();
        // The manager fills GraphName's name through the out parameter.
        RoadDesignManage.GetInstance().getMoudleName(nCrossSectionItem,sideSlopeMark,GraphName);

        String strName ="";
                // An empty name falls back to the row index, so unnamed row 2 shows "2".
                if (TextUtils.isEmpty(GraphName.getName())){
                    strName += nCrossSectionItem;
                }else{
                    strName = GraphName.getName();
                }

        listItem.add(strName);
        // A blank second column keeps the two-column row shape.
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
        // A negative index returns before the selection changes, so no dialog opens.
        if (nItem < 0) return;
        mnSeclectItem = nItem;

        ArrayList<String> operaItems = new ArrayList<>();
        operaItems.add(getResources().getString(R.string.edit_template));
        operaItems.add(getResources().getString(R.string.LayerManagerDelete));
        // The option order, edit then delete, matches which 0 and 1 in onSelect.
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

        // The displayed row text becomes the name, so an unnamed template sends its index string.
        ArrayList<String> list = getItemArraryList(mnSeclectItem);
        bundle.putString("SlopeSideName",list.get(0));
        bundle.putBoolean("SlopeSideNew", false);
        // An existing template passes SlopeSideNew=false and its own row index.
        bundle.putInt("SlopeSideIndex", mnSeclectItem);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent,100);
    }

    @Override
    protected void onDeleteItem() {
        // The list is refreshed after the attempt whether or not deletion succeeded.
        boolean result = RoadDesignManage.GetInstance().delMoudle(mnSeclectItem,sideSlopeMark);

        if (!result){
            ShowTipsInfo(getString(R.string.unable_to_delete_tip));
        }
        notifyDataAdapter();
    }
}
