/*
 * Shows surveyed points as a table of name and N/E/Z distance text, and lets the user tap a row
 * and then press the flag button to open the road stakeout screen for that point through ARouter.
 * The caller fills the table with loadData, which replaces the list contents and clears the
 * selection, and then calls refreshUi so the base list redraws. The selected row index is shared
 * between the row tap handler and the button handler.
 */
package com.peldeno.moduletunnel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.moduletunnel.R;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.utils.ControlGlobalConstant;

import java.util.ArrayList;
import java.util.List;

public class FractureSurfacePointFragment extends CustomListViewFragment {

    private List<SurveyPointData> dataList;
    /**
     * Index of the tapped row in dataList, or -1 when nothing is selected.
     */
    private int mnSeclectItem = -1;
    private ImageView ivFlag;

    @Override
    protected int getCountItem() {
        // The base list asks for the count on each redraw, so this also shows the empty hint and
        // hides the add/flag button whenever there are no points.
        tvHint.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        setShowAdd(dataList.size() != 0);
        return dataList.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int index) {
        ArrayList<String> itemStringList = new ArrayList<>();
        itemStringList.add(dataList.get(index).getPointName());
        itemStringList.add(ControlGlobalConstant.showDistanceText(dataList.get(index).getN()));
        itemStringList.add(ControlGlobalConstant.showDistanceText(dataList.get(index).getE()));
        itemStringList.add(ControlGlobalConstant.showDistanceText(dataList.get(index).getZ()));
        return itemStringList;
    }

    @Override
    public void initData() {
        // Created before super.initData() so getCountItem and getItemArraryList never see a null
        // list, even if the base setup calls them.
        dataList = new ArrayList<>();
        super.initData();
        isNeedTocallback = false;
        mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);
        ivFlag = mRootView.findViewById(R.id.imgAddPoint);
        ivFlag.setImageResource(R.drawable.selector_stackout);
        ivFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no row has been tapped since the data was last loaded.
                if (mnSeclectItem == -1) {
                    Toast.makeText(getActivity(), getString(R.string.back_break_hint_6), Toast.LENGTH_SHORT).show();
                    return;
                }
                Postcard card = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity");
                Bundle bundle = new Bundle();
                bundle.putInt("extra_stakeout", 16);
                // The receiver gets the whole list plus the selected index, so position 2 refers
                // to the third row shown in the table.
                bundle.putParcelableArrayList("list", (ArrayList) dataList);
                bundle.putBoolean("isHoleOrOvercut", true);
                bundle.putInt("position", mnSeclectItem);
                card.with(bundle).navigation();
            }
        });
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> tableHead = new ArrayList<>();
        tableHead.add(getString(R.string.tunnel_point_name));
        tableHead.add(getString(R.string.tunnel_x));
        tableHead.add(getString(R.string.tunnel_y));
        tableHead.add(getString(R.string.tunnel_z));
        return tableHead;
    }

    @Override
    protected void onItemChlick(int index) {
        // Only records the choice; nothing navigates until the flag button is pressed.
        mnSeclectItem = index;
    }

    public void refreshUi() {
        notifyDataAdapter();
    }

    public void loadData(List<SurveyPointData> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        // Reset because an index kept from an earlier list could point past the end or at a
        // different point.
        mnSeclectItem = -1;
    }
}
