package com.peldeno.moduletunnel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.activity.TunnelPBranchModelActivity;
import com.peldeno.moduletunnel.bean.EventBusMessage;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.RoadMoudleName;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of the stored outline models of type 1 from RoadDesignManage. Entries whose name
 * cannot be read are skipped, so indexList records each row's stored index, and every edit or
 * delete goes through it rather than through the row position. removeStored deletes a model and
 * renumbers the mapping so the remaining rows keep pointing at their models. Any EventBusMessage
 * posted on the bus rebuilds both lists through refreshData.
 */
public class TunnelPrimaryBranchFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {
    private LinearLayout ll_layoutHead;
    private int mSelectItem = -1;//零时用来记录 删除 或 进入 编辑界面

    private List<RoadMoudleName> nameList = new ArrayList<>();//名称
    /**
     * Kept the same length as nameList: refreshData adds to both together, and each delete removes
     * the same position from both.
     */
    private List<Integer> indexList = new ArrayList<>();//每行对应的存储序号

    @Override
    protected int getCountItem() {
        return nameList.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int i) {
        ArrayList<String> itemList = new ArrayList<>();
        // Each row has one column, the model name.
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
                Intent intent = new Intent(getActivity(), TunnelPBranchModelActivity.class);
                startActivity(intent);
            }
        });
        ll_layoutHead = (LinearLayout) mRootView.findViewById(R.id.ll_layoutHead);
        ll_layoutHead.setVisibility(View.GONE);

        refreshData();
    }

    @Override
    protected void onDeleteItem() {
        // The stored model goes first, then the row at the same position. The stored index is
        // taken from indexList, which maps each row to its stored model.
        removeStored(mSelectItem);
        nameList.remove(mSelectItem);
        notifyDataAdapter();
    }

    @Override
    protected void deleteItem(int removeCount) {
        // Does the same steps as onDeleteItem for the given position, but does not notify the
        // adapter. removeStored runs before nameList.remove so both lists are cut at the same
        // position.
        removeStored(removeCount);
        nameList.remove(removeCount);
    }

    private void removeStored(int position) {
        // remove(int) removes by position, not by value, and returns the stored index held there,
        // unboxed to int.
        int index = indexList.remove(position);
        RoadDesignManage.GetInstance().delOutLineMoudle(1, index);
        // Every later mapped index drops by one, on the basis that the store moves later models
        // down one index after a delete. Example: stored models 0 to 3 with model 1 unreadable
        // give indexList [0, 2, 3]. Deleting row 1 deletes stored model 2 and leaves [0, 2], where
        // 2 now means the model that was at 3.
        for (int k = position; k < indexList.size(); k++) {
            indexList.set(k, indexList.get(k) - 1);
        }
    }

    @Override
    public void onDestroy() {
        // Here super.onDestroy runs before the fragment is unregistered.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(EventBusMessage message) {
            // The message content is not read; each event rebuilds both nameList and indexList.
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
        Intent intent = new Intent(getActivity(), TunnelPBranchModelActivity.class);
        // The stored index of the clicked row is sent as the model index to open.
        intent.putExtra("index", indexList.get(mSelectItem).intValue());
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
     * Entries whose name read returns false are left out; indexList keeps the stored index of
     * each row.
     */
    public void refreshData() {
        nameList.clear();
        // Both lists are cleared together so their positions stay aligned.
        indexList.clear();
        // The count is read again on each refresh. The loop variable i is the stored index that
        // indexList keeps for each row that loads.
        int iCount = RoadDesignManage.GetInstance().getOutLineMoudleCount(1);
        for (int i = 0; i < iCount; i++) {
            RoadMoudleName roadMoudleName = new RoadMoudleName();
            if (RoadDesignManage.GetInstance().getOutLineRemark(1, i, roadMoudleName)) {
                nameList.add(roadMoudleName);
                indexList.add(i);
            }
        }
        notifyDataAdapter();
    }
}
