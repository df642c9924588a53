/*
 * Lists culvert model names held by RoadDesignManage, sends add and edit to CulvertModelActivity,
 * and deletes directly through the manager. Both add and edit start that activity from the host
 * activity with request code 100, using action "add" or "edit"; edit also passes the selected
 * index and the model's current name. Rows are not cached, because the count and each name are
 * read from the manager on every adapter call, so a delete needs only notifyDataAdapter.
 */
package com.peldeno.modulebridge.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.activity.CulvertModelActivity;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.RoadMoudleName;

import java.util.ArrayList;

public class CulvertDesignFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener{

    private LinearLayout ll_layoutHead;
    /**
     * Stays -1 until a row is tapped; onItemChlick sets it before showing the edit/delete menu.
     */
    private int mSelectItem = -1;

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        RoadMoudleName roadMoudleName = new RoadMoudleName();
        // The lookup result is only logged, so the row shows whatever name the RoadMoudleName
        // holds after the call.
        boolean b = RoadDesignManage.GetInstance().getCulvertModelName(position, roadMoudleName);
        Log.e("culvert", "design b = " + b);

        ArrayList<String> dataSource = new ArrayList<String>();
        dataSource.add(roadMoudleName.getName());
        return dataSource;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CulvertModelActivity.class);
                intent.setAction("add");
                // Because the activity starts the request, the result goes to the activity's
                // onActivityResult and not to this fragment's.
                getActivity().startActivityForResult(intent, 100);
            }
        });
        ll_layoutHead = (LinearLayout) mRootView.findViewById(R.id.ll_layoutHead);
        ll_layoutHead.setVisibility(View.GONE);
    }

    @Override
    protected void onDeleteItem() {
        // Removes the tapped model and refreshes, relying on getCountItem and getItemArraryList to
        // read the new state from the manager.
        RoadDesignManage.GetInstance().delCulvertModel(mSelectItem);
        notifyDataAdapter();
    }

    @Override
    protected void onItemChlick(int i) {
        mSelectItem = i;
        ArrayList<String> menuStrList = new ArrayList<>();
        menuStrList.add(getResources().getString(R.string.edit_template));
        menuStrList.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog dialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), menuStrList, -1, this);
        dialog.show();
    }

    /**
     * A single empty header matches the single name cell per row.
     */
    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headdata = new ArrayList<>();
        headdata.clear();
        headdata.add("");
        return headdata;
    }

    @Override
    protected int getCountItem() {
        return RoadDesignManage.GetInstance().getCulvertModelCount();
    }

    @Override
    public void onSelect(int which) {
        switch (which){
            case 0:
                onEdit();
                break;
            case 1:
                deleteTips();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current name of the tapped model so CulvertModelActivity receives both its index
     * and its name.
     */
    private void onEdit(){
        RoadMoudleName roadMoudleName = new RoadMoudleName();
        RoadDesignManage.GetInstance().getCulvertModelName(mSelectItem, roadMoudleName);
        Intent intent = new Intent(getActivity(), CulvertModelActivity.class);
        intent.setAction("edit");
        intent.putExtra("index", mSelectItem);
        intent.putExtra("name", roadMoudleName.getName());
        getActivity().startActivityForResult(intent, 100);
    }

    /**
     * Deletes at the given position without refreshing the list, unlike onDeleteItem, which uses
     * mSelectItem and calls notifyDataAdapter.
     */
    @Override
    protected void deleteItem(int index) {
        RoadDesignManage.GetInstance().delCulvertModel(index);
    }

}
