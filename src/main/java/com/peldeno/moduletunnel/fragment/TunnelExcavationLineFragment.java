/*
 * Lists the names of the stored outline models of type 0 from RoadDesignManage, one row per stored
 * index, so a row position is also the model index. The add button opens TunnelELineMoudleActivity
 * with no index, and edit opens it with the clicked row as "index". Delete removes the stored
 * model and the row together. Any EventBusMessage posted on the bus causes a full reload through
 * refreshData.
 */
package com.peldeno.moduletunnel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.activity.TunnelELineMoudleActivity;
import com.peldeno.moduletunnel.bean.EventBusMessage;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.RoadMoudleName;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TunnelExcavationLineFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {
    private LinearLayout ll_layoutHead;
    private int mSelectItem = -1;//零时用来记录 删除 或 进入 编辑界面

    private List<RoadMoudleName> nameList = new ArrayList<>();//名称

    private int deleteCount = 0;

    @Override
    protected int getCountItem() {
        return nameList.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int i) {
        // Each row has a single column, the model name.
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add(nameList.get(i).getName());
        return itemList;
    }

    @Override
    public void initData() {
        super.initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TunnelELineMoudleActivity.class);
                startActivity(intent);
            }
        });
        ll_layoutHead = (LinearLayout) mRootView.findViewById(R.id.ll_layoutHead);
        // The header row is hidden; recreateHead supplies only one empty label.
        ll_layoutHead.setVisibility(View.GONE);

        refreshData();
    }

    @Override
    protected void onDeleteItem() {
        // Deletes the stored model first, then the row at the same position. Positions line up
        // because refreshData keeps one row per stored index.
        RoadDesignManage.GetInstance().delOutLineMoudle(0, mSelectItem);
        nameList.remove(mSelectItem);
        notifyDataAdapter();
    }

    @Override
    protected void deleteItem(int removeCount) {
        // The position is used directly as the stored index. This relies on refreshData having
        // listed every stored model in order.
        RoadDesignManage.GetInstance().delOutLineMoudle(0, removeCount);
        nameList.remove(removeCount);
    }

    @Override
    public void onDestroy() {
        // Here super.onDestroy runs before the fragment is unregistered.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The message content is not read; any EventBusMessage reloads the whole list.
     */
    public void onEventMainThread(EventBusMessage message) {
            refreshData();
    }

    @Override
    protected void onItemChlick(int position) {
        mSelectItem = position;
        ArrayList<String> strList = new ArrayList<>();
        strList.add(getResources().getString(R.string.edit_template));
        strList.add(getResources().getString(R.string.LayerManagerDelete));
        new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), strList, -1, this).show();
    }


    @Override
    public void onSelect(int which) {
        switch (which) {
            case 0://编辑
                onEditPoint();
                break;
            case 1://删除
                deleteTips();
                break;
            default:
                break;
        }
    }


    private void onEditPoint() {
        Intent intent = new Intent(getActivity(), TunnelELineMoudleActivity.class);
        // The row position is sent as the model index to open.
        intent.putExtra("index", mSelectItem);
        startActivity(intent);
    }


    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headList = new ArrayList<>();
        headList.clear();
        headList.add("");
        return headList;
    }

    /**
     * Names whose read returns false are still listed, so every row stays at its stored index.
     */
    public void refreshData() {
        nameList.clear();
        // The count is read again on each refresh, so the rows follow the store after deletes or
        // changes made elsewhere.
        int iCount = RoadDesignManage.GetInstance().getOutLineMoudleCount(0);
        for (int i = 0; i < iCount; i++) {
            RoadMoudleName roadMoudleName = new RoadMoudleName();
            RoadDesignManage.GetInstance().getOutLineRemark(0, i, roadMoudleName);
            nameList.add(roadMoudleName);
        }
        notifyDataAdapter();
    }
}
