/*
 * Lists the bridge pier modules held by the RoadDesignManage singleton, one name per row. The
 * count and each name are read from the singleton on demand rather than cached. Tapping a row
 * stores its position in mSelectItem and opens an edit/delete menu. Edit and the add button both
 * start BridgePierMoudleActivity, told apart by the intent action. onDeleteItem removes the module
 * at mSelectItem from the singleton and then refreshes the list.
 */
package com.peldeno.modulebridge.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.activity.BridgePierMoudleActivity;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.RoadMoudleName;

import java.util.ArrayList;

public class BridgePierDesignFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {

    /**
     * Stays -1 until a row is tapped; onItemChlick sets it, and onEditPoint and onDeleteItem read
     * it.
     */
    private int mSelectItem = -1;
    private LinearLayout ll_layoutHead;

    private void onEditPoint(){
        RoadMoudleName roadMoudleName = new RoadMoudleName();
        // The name is written into the passed RoadMoudleName rather than returned.
        RoadDesignManage.GetInstance().getBridgePierMoudleName(mSelectItem, roadMoudleName);
        Intent intent = new Intent(getActivity(), BridgePierMoudleActivity.class);
        intent.setAction("edit");
        intent.putExtra("index", mSelectItem);
        intent.putExtra("name", roadMoudleName.getName());
        // Started from the host activity, so the result for request code 100 reaches the
        // activity's onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 100);
    }

    @Override
    protected void deleteItem(int position) {
        RoadDesignManage.GetInstance().delBridgePierMoudle(position);
    }

    @Override
    protected int getCountItem() {
        return RoadDesignManage.GetInstance().getBridgePierMoudleCount();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int pos) {
        // One column per row, matching the single header entry from recreateHead.
        RoadMoudleName roadMoudleName = new RoadMoudleName();
        RoadDesignManage.GetInstance().getBridgePierMoudleName(pos, roadMoudleName);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(roadMoudleName.getName());
        return arrayList;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BridgePierMoudleActivity.class);
                // No index is sent; for any action other than "edit", BridgePierMoudleFragment
                // works on the last module, at count minus one.
                intent.setAction("add");
                getActivity().startActivityForResult(intent, 100);
            }
        });

        ll_layoutHead = mRootView.findViewById(R.id.ll_layoutHead);
        // The header row is hidden, so the empty header from recreateHead is never shown.
        ll_layoutHead.setVisibility(View.GONE);
    }

    @Override
    protected void onDeleteItem() {
        RoadDesignManage.GetInstance().delBridgePierMoudle(mSelectItem);
        notifyDataAdapter();
    }

    @Override
    protected void onItemChlick(int position) {
        this.mSelectItem = position;
        ArrayList<String> menuList = new ArrayList<String>();
        menuList.add(getResources().getString(R.string.edit_template));
        menuList.add(getResources().getString(R.string.LayerManagerDelete));
        // The menu order sets the codes onSelect receives: 0 for edit and 1 for delete.
        SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select),
                menuList, -1, this);
        simpleOperaDialog.show();
    }



    /**
     * 模型点选择后的回调
     * @param which
     */
    @Override
    public void onSelect(int which) {
        // Any other value, including -1, does nothing.
        switch (which) {
            case 0:
                onEditPoint();
                break;
            case 1:
                deleteTips();
                break;
            case -1:
                break;
        }
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> data = new ArrayList<String>();
        data.clear();
        data.add("");
        return data;
    }

}
