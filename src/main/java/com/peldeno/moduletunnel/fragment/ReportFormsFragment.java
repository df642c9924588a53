/*
 * Shows surveyed points as a five-column table: name, backbreak, then the three coordinates. It
 * sits on top of CustomListViewFragment, which pulls the header, row count and row cells from the
 * overrides here. loadData runs each point through RoadDesignManage's outline test at one mileage
 * and outline design. It stores a single backbreak value and its element number on the point and
 * fills the shared dataList; refreshUi then tells the adapter to redraw. Tapping a row records its
 * index, and the flag button sends the whole list plus that index to the road stake-out screen
 * through ARouter.
 */
package com.peldeno.moduletunnel.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.bean.TunnelInfo;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.TunnelCoordinate;
import com.garnovex.road.TunnelResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格统计
 */

public class ReportFormsFragment extends CustomListViewFragment {

    private ImageView ivFlag;

    private List<SurveyPointData> dataList;

    /**
     * Index of the tapped row; -1 means no row has been tapped, and in that case the stake-out
     * button only shows a hint.
     */
    private int mnSeclectItem = -1;

    /**
     * Besides reporting the size, shows the empty-list hint and hides the add control when there
     * are no rows, and does the reverse otherwise.
     */
    @Override
    protected int getCountItem() {
        tvHint.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        setShowAdd(dataList.size() == 0 ? false : true);
        return dataList.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up at the next refreshUi.
     */
    public List<SurveyPointData> getDataList() {
        return dataList;
    }

    /**
     * Cell order has to match the column order in recreateHead: name, backbreak, N, E, Z, with the
     * numeric cells formatted by showDistanceText.
     */
    @Override
    protected ArrayList<String> getItemArraryList(int mnPosition) {

        ArrayList<String> list = new ArrayList<String>();
        list.add(dataList.get(mnPosition).getPointName());
        list.add(ControlGlobalConstant.showDistanceText(dataList.get(mnPosition).getBackBreak()));
        list.add(ControlGlobalConstant.showDistanceText(dataList.get(mnPosition).getN()));
        list.add(ControlGlobalConstant.showDistanceText(dataList.get(mnPosition).getE()));
        list.add(ControlGlobalConstant.showDistanceText(dataList.get(mnPosition).getZ()));

        return list;
    }

    @Override
    public void initData() {
        // Created before super.initData() so any list callback reached from the base setup finds
        // an empty list instead of null.
        dataList = new ArrayList<>();
        super.initData();

        isNeedTocallback = false;

        // The base title row is hidden, and its add-point button is reused as the stake-out button
        // with a new image.
        mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);
        ivFlag = mRootView.findViewById(R.id.imgAddPoint);
        ivFlag.setImageResource(R.drawable.selector_stackout);
        ivFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mnSeclectItem == -1) {
                    Toast.makeText(getActivity(), getString(R.string.back_break_hint_6), Toast.LENGTH_SHORT).show();
                } else {
                    Postcard postcard = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity");
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_stakeout", 16);
                    // dataList is only ever assigned an ArrayList in initData, so this cast holds;
                    // the receiving screen gets the full list together with the chosen position.
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) dataList);
                    bundle.putBoolean("isHoleOrOvercut", true);
                    bundle.putInt("position", mnSeclectItem);
                    postcard.with(bundle).navigation();
                }
            }
        });
    }

    /**
     * Clears dataList and refills it with the same point objects from list, each updated in place
     * with its backbreak and element number. The value returned is the field itself.
     */
    public List<SurveyPointData> loadData(List<SurveyPointData> list, double mileage, TunnelInfo tunnelInfo) {
        dataList.clear();
        // One coordinate object is reused for every point. Mileage and outline design stay fixed,
        // the offsets and index are zero, and only north, east and height change from point to
        // point.
        TunnelCoordinate tunnelCoordiante = new TunnelCoordinate();
        tunnelCoordiante.setMileage(mileage);//里程
        tunnelCoordiante.setOutLineType(tunnelInfo.getOutLineType());//设计类型
        tunnelCoordiante.setMoudleIndex(tunnelInfo.getMoudleIndex());//索引

        tunnelCoordiante.setTunnelOffset(0);
        tunnelCoordiante.setIndex(0);
        tunnelCoordiante.setOffset(0);

        for (SurveyPointData data : list) {
            // A new result per point keeps values from one point out of the next.
            TunnelResult tunnelResult = new TunnelResult();
            tunnelCoordiante.setNorth(data.getN());
            tunnelCoordiante.setEast(data.getE());
            tunnelCoordiante.setHeight(data.getZ());
            RoadDesignManage.GetInstance().getTunnelTestPointOutLineResult(tunnelCoordiante, tunnelResult);
            // Rule for the branches below: of the radial (R), horizontal (H) and vertical (V)
            // lengths, the zero ones are passed over, and the nonzero one with the smallest
            // absolute value is kept along with its element number. When all three are zero, the
            // radial value 0 and Nr are stored.
            if (tunnelResult.getRLen() == 0 && tunnelResult.getVLen() == 0 && tunnelResult.getHLen() == 0) {
                data.setBackBreak(tunnelResult.getRLen());
                data.setLineElement(tunnelResult.getNr());
            } else if (tunnelResult.getRLen() == 0) {
                // Radial is zero. A lone nonzero H or V wins; if both are nonzero the smaller
                // magnitude wins, with a tie going to H. For example, H=0.2 and V=-0.1 stores -0.1
                // and Nv.
                if (tunnelResult.getHLen() == 0) {
                    data.setBackBreak(tunnelResult.getVLen());
                    data.setLineElement(tunnelResult.getNv());
                } else if (tunnelResult.getVLen() == 0) {
                    data.setBackBreak(tunnelResult.getHLen());
                    data.setLineElement(tunnelResult.getNh());
                } else {
                    if (Math.abs(tunnelResult.getHLen()) <= Math.abs(tunnelResult.getVLen())) {
                        data.setBackBreak(tunnelResult.getHLen());
                        data.setLineElement(tunnelResult.getNh());
                    } else {
                        data.setBackBreak(tunnelResult.getVLen());
                        data.setLineElement(tunnelResult.getNv());
                    }
                }
            } else if (tunnelResult.getHLen() == 0) {
                // Horizontal is zero and radial is not: radial is kept unless V is nonzero and
                // strictly smaller in magnitude.
                if (tunnelResult.getVLen() == 0) {
                    data.setBackBreak(tunnelResult.getRLen());
                    data.setLineElement(tunnelResult.getNr());
                } else {
                    if (Math.abs(tunnelResult.getRLen()) <= Math.abs(tunnelResult.getVLen())) {
                        data.setBackBreak(tunnelResult.getRLen());
                        data.setLineElement(tunnelResult.getNr());
                    } else {
                        data.setBackBreak(tunnelResult.getVLen());
                        data.setLineElement(tunnelResult.getNv());
                    }
                }
            } else if (tunnelResult.getVLen() == 0) {
                // Only vertical is zero: radial is kept unless H is strictly smaller in magnitude.
                if (Math.abs(tunnelResult.getRLen()) <= Math.abs(tunnelResult.getHLen())) {
                    data.setBackBreak(tunnelResult.getRLen());
                    data.setLineElement(tunnelResult.getNr());
                } else {
                    data.setBackBreak(tunnelResult.getHLen());
                    data.setLineElement(tunnelResult.getNh());
                }
            } else {
                // All three are nonzero. For example, R=0.12, H=-0.05, V=0.30 gives |R|>|H| and
                // then |H|<|V|, so -0.05 and Nh are stored.
                if (Math.abs(tunnelResult.getRLen()) <= Math.abs(tunnelResult.getHLen())) {
                    if (Math.abs(tunnelResult.getRLen()) <= Math.abs(tunnelResult.getVLen())) {
                        data.setBackBreak(tunnelResult.getRLen());
                        data.setLineElement(tunnelResult.getNr());
                    } else {
                        data.setBackBreak(tunnelResult.getVLen());
                        data.setLineElement(tunnelResult.getNv());
                    }
                } else {
                    // Here a tie between H and V goes to V, unlike the radial-zero branch, where a
                    // tie goes to H.
                    if (Math.abs(tunnelResult.getHLen()) < Math.abs(tunnelResult.getVLen())) {
                        data.setBackBreak(tunnelResult.getHLen());
                        data.setLineElement(tunnelResult.getNh());
                    } else {
                        data.setBackBreak(tunnelResult.getVLen());
                        data.setLineElement(tunnelResult.getNv());
                    }
                }
            }

            // Tunnel X/Y are copied whichever length was chosen.
            data.setTunnelX(tunnelResult.getTunnelX());
            data.setTunnelY(tunnelResult.getTunnelY());
            dataList.add(data);
        }

        return dataList;
    }

    @Override
    protected void onItemChlick(int mnSeclectItem) {
        // Only stores the tapped index for the stake-out button; nothing is redrawn here.
        this.mnSeclectItem = mnSeclectItem;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        // Five headers in the same order as the cells from getItemArraryList; only the backbreak
        // header carries the distance unit.
        ArrayList<String> list = new ArrayList<String>();

        list.add(getString(R.string.tunnel_point_name));
        list.add(String.format("%s（%s）", getString(R.string.back_break_m), ControlGlobalConstant.getDistanceUnit()));
        list.add(getString(R.string.tunnel_x));
        list.add(getString(R.string.tunnel_y));
        list.add(getString(R.string.tunnel_z));

        return list;
    }

    public void refreshUi() {
        // Makes the base adapter reread the count and cells, so call it after loadData.
        notifyDataAdapter();
    }
}
