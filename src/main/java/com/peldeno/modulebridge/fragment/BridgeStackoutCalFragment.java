/*
 * Lists computed bridge pier module points from RoadDesignManage and sends a selected one to the
 * road stakeout screen. The row count comes from the activity's "index" extra, read again on every
 * count query, and each row's values are fetched from the manager at display time. A row tap only
 * records the selection. The add button, shown with a stakeout icon, then fetches that point
 * again, puts its north and east into StakeoutPointManage and navigates through ARouter with a
 * bundle describing the point.
 */
package com.peldeno.modulebridge.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.modulebridge.R;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.StakeoutPointManage;
import com.garnovex.road.BridgeBase;
import com.garnovex.road.StakeCoordinate;

import java.util.ArrayList;

public class BridgeStackoutCalFragment extends CustomListViewFragment {

    private RelativeLayout relativeLayout;
    /**
     * Stays -1 until a row is tapped, and the stakeout button refuses to proceed while it is
     * negative.
     */
    private int mSelectItem = -1;
    private int index = 0;

    /**
     * The lookup result is only logged, so a failed fetch still fills the row from the default
     * BridgeBase values; a null name shows as empty and elevation is always shown as 0.0.
     */
    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        ArrayList<String> dataSource = new ArrayList<String>();
        BridgeBase bridgeBase = new BridgeBase();
        boolean b = RoadDesignManage.GetInstance().getBridgePierMoudlePointResult(0, position, bridgeBase);
        Log.e("test1", "b = " + b);
        dataSource.add(bridgeBase.getName() == null ? "" : bridgeBase.getName());
        dataSource.add(ControlGlobalConstant.showDistanceText(bridgeBase.getNorth()));
        dataSource.add(ControlGlobalConstant.showDistanceText(bridgeBase.getEast()));
        dataSource.add(ControlGlobalConstant.showDistanceText(0.0));
        return dataSource;
    }

    @Override
    public void initData() {
        super.initData();

        ImageView imgAddPoint = (ImageView) mRootView.findViewById(R.id.imgAddPoint);
        imgAddPoint.setVisibility(View.VISIBLE);
        imgAddPoint.setImageResource(R.drawable.selector_stackout);
        imgAddPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectItem < 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.pleaseSelectOne), Toast.LENGTH_SHORT).show();
                    return;
                }
                BridgeBase bridgeBase = new BridgeBase();
                // The point is fetched again at click time rather than taken from the displayed
                // row, and navigation stops with a failure toast if the fetch fails.
                boolean result = RoadDesignManage.GetInstance().getBridgePierMoudlePointResult(0, mSelectItem, bridgeBase);
                if (!result) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.cal_fail), Toast.LENGTH_SHORT).show();
                    return;
                }
                StakeCoordinate stakeCoordinate = new StakeCoordinate();
                stakeCoordinate.setNorth(bridgeBase.getNorth());
                stakeCoordinate.setEast(bridgeBase.getEast());
                // The coordinate is handed over through the StakeoutPointManage singleton as well
                // as the bundle.
                StakeoutPointManage.GetInstance().setStakeParams(stakeCoordinate);
                Postcard postcard = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity");
                Bundle bundle = new Bundle();
                bundle.putInt("extra_stakeout", 8);
                bundle.putString("PointName", bridgeBase.getName());
                // The bundle carries a mode code, the point name, and an array of four values: the
                // name parsed as a number, north, east and 0.0.
                bundle.putSerializable("extra_data", new double[]{ControlGlobalConstant.StringToDouble1(bridgeBase.getName()), bridgeBase.getNorth(), bridgeBase.getEast(), 0.0});
                postcard.with(bundle).navigation();
            }
        });
        relativeLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_title);
        relativeLayout.setVisibility(View.GONE);
        isNeedTocallback = false;
        recyclerView.setPadding(0, 0, 1, 100);
    }

    @Override
    protected void onItemChlick(int position) {
        mSelectItem = position;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headdata = new ArrayList<>();
        headdata.clear();
        headdata.add(getString(R.string.name2));
        headdata.add(getString(R.string.X));
        headdata.add(getString(R.string.Y));
        headdata.add(getString(R.string.elevationwithoutcolon));
        return headdata;
    }

    @Override
    protected int getCountItem() {
        // Refreshes the index field from the activity intent on each call, defaulting to 0 when
        // the extra is absent.
        index = getActivity().getIntent().getIntExtra("index", 0);
        return RoadDesignManage.GetInstance().getBridgePierMoudlePointCount(index);
    }

}
