/*
 * Lists the tunnel outline templates that RoadDesignManage keeps under type 2 and lets the user
 * add, edit or delete them. refreshData copies each template's name into nameList, and the base
 * list callbacks getCountItem, getItemArraryList and recreateHead read from it to draw a
 * one-column list. Tapping a row stores its position in mSelectItem and opens a two-option dialog,
 * and onSelect routes the choice to editing or deleting. The fragment registers with EventBus in
 * initData and unregisters in onDestroy, and any EventBusMessage it receives reloads the list.
 */
package com.peldeno.moduletunnel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.activity.TunnelTLiningModelActivity;
import com.peldeno.moduletunnel.bean.EventBusMessage;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.RoadMoudleName;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TunnelTwoLiningFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {
    /**
     * Entry i mirrors template i of type 2 in RoadDesignManage, so deletes must remove the same
     * index from both to keep them aligned.
     */
    private List<RoadMoudleName> nameList = new ArrayList<>();
    // 当前点列表选中项
    private int mSelectItem = -1;
    private LinearLayout ll_layoutHead;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void initData() {
        super.initData();
        // The check stops repeated initData calls from registering this fragment a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        // Adding opens the template activity without an "index" extra, unlike onEditPoint, which
        // passes the selected position.
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TunnelTLiningModelActivity.class);
                startActivity(intent);

            }
        });
        ll_layoutHead = (LinearLayout) mRootView.findViewById(R.id.ll_layoutHead);
        // The header row is hidden, although recreateHead still supplies one empty column title.
        ll_layoutHead.setVisibility(View.GONE);

        refreshData();

    }


    // 编辑模板
    private void onEditPoint() {
        Intent intent = new Intent(getActivity(), TunnelTLiningModelActivity.class);
        // The list position can serve as the template index because refreshData fills nameList in
        // RoadDesignManage order.
        intent.putExtra("index", mSelectItem);
        startActivity(intent);
    }


    /**
     * Any EventBusMessage, whatever it carries, reloads the whole list from RoadDesignManage.
     */
    public void onEventMainThread(EventBusMessage event) {
        refreshData();
    }


    @Override
    protected void onItemChlick(int position) {
        mSelectItem = position;
        // 选择编辑，删除
        ArrayList<String> nameList = new ArrayList<>();
        // The order of these two entries fixes the values that onSelect receives: 0 means edit and
        // 1 means delete.
        nameList.add(getResources().getString(R.string.edit_template));
        nameList.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog dialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), nameList, -1, this);
        dialog.show();
    }

    @Override
    protected void onDeleteItem() {
        // The template is removed from the manager and then from nameList at the same index, and
        // the adapter is then redrawn.
        RoadDesignManage.GetInstance().delOutLineMoudle(2, mSelectItem);
        nameList.remove(mSelectItem);
        notifyDataAdapter();
    }

    @Override
    protected void deleteItem(int position) {
        // Uses the position given by the caller instead of mSelectItem, and does not redraw the
        // adapter itself.
        RoadDesignManage.GetInstance().delOutLineMoudle(2, position);
        nameList.remove(position);
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> listHead = new ArrayList<>();
        listHead.clear();
        // A single empty title gives one column, which matches the single cell built in
        // getItemArraryList.
        listHead.add("");
        return listHead;
    }

    @Override
    protected int getCountItem() {
        return nameList.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int index) {
        ArrayList<String> listHead = new ArrayList<>();
        listHead.add(nameList.get(index).getName());
        return listHead;
    }

    public void refreshData() {
        // The list is cleared first so that repeated refreshes do not append duplicates.
        nameList.clear();
        int nCountHead = RoadDesignManage.GetInstance().getOutLineMoudleCount(2);
        for (int nLoop = 0; nLoop < nCountHead; nLoop++) {
            // A new object is made on each pass because getOutLineRemark fills the instance it is
            // given.
            RoadMoudleName outLinePoint = new RoadMoudleName();
            RoadDesignManage.GetInstance().getOutLineRemark(2, nLoop, outLinePoint);
            nameList.add(outLinePoint);
        }
        notifyDataAdapter();
    }

    @Override
    public void onSelect(int which) {

        // The which values follow the order of the options built in onItemChlick.
        switch (which) {
            case 0:
                this.onEditPoint();
                break;
            case 1:
                deleteTips();
                break;
            default:
                break;
        }
    }
}
