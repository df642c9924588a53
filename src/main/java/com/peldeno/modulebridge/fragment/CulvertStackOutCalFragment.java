/*
 * Lists the calculated points of a culvert model and starts stakeout for the row the user has
 * picked. getCountItem takes the row count from the model at the intent's "index" extra, while
 * getItemArraryList and the stakeout button read point results of model 0 by row position.
 * onItemChlick only records the position. The button then fetches that point's result, stores its
 * coordinates in StakeoutPointManage and opens the road stakeout screen through ARouter.
 */
package com.peldeno.modulebridge.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.peldeno.modulebridge.R;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.StakeoutPointManage;
import com.garnovex.road.BridgeBase;
import com.garnovex.road.StakeCoordinate;

import java.util.ArrayList;

public class CulvertStackOutCalFragment extends CustomListViewFragment {



    private RelativeLayout relativeLayout;
    /**
     * -1 means no row chosen yet; once a row is tapped nothing sets it back to -1.
     */
    private int mSelectItem = -1;
    private int index = 0;

    @Override
    protected int getCountItem() {

        // The model index is re-read from the intent on every count request and stored in the
        // index field.
        index = getActivity().getIntent().getIntExtra("index", 0);
        return RoadDesignManage.GetInstance().getCulvertModelPointCount(index);
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {

        ArrayList<String> list = new ArrayList<String>();
        BridgeBase bridgePoint = new BridgeBase();
        // The result flag is only logged, so a failed fetch still yields a row, with an empty name
        // when none is set; elevation is always shown as 0.0.
        boolean b = RoadDesignManage.GetInstance().getCulvertModelPointResult(0, position, bridgePoint);

        Log.e("culvert", "StakeOutCal b =" + b);
        String name = "";
        if (bridgePoint.getName() != null)
            name = bridgePoint.getName();
        list.add(name);
        list.add(ControlGlobalConstant.showDistanceText(bridgePoint.getNorth()));
        list.add(ControlGlobalConstant.showDistanceText(bridgePoint.getEast()));
        list.add(ControlGlobalConstant.showDistanceText(0.0));


        return list;
    }

    @Override
    public void initData() {
        super.initData();
        ImageView imageView = mRootView.findViewById(R.id.imgAddPoint);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.selector_stackout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stakeout needs a tapped row first; otherwise a toast is shown and nothing else
                // happens.
                if (mSelectItem < 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.pleaseSelectOne), Toast.LENGTH_SHORT).show();
                    return;
                }
                BridgeBase bridgePoint = new BridgeBase();

                // The result is fetched again at click time rather than taken from the list; a
                // false return stops with a toast.
                boolean bRet = RoadDesignManage.GetInstance().getCulvertModelPointResult(0, mSelectItem, bridgePoint);
                if (!bRet) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.cal_fail), Toast.LENGTH_SHORT).show();
                    return;
                }

                StakeCoordinate stakeCoordinate = new StakeCoordinate();
                stakeCoordinate.setNorth(bridgePoint.getNorth());
                stakeCoordinate.setEast(bridgePoint.getEast());

                // The coordinates are stored in the shared stakeout manager before the stakeout
                // screen is opened.
                StakeoutPointManage.GetInstance().setStakeParams(stakeCoordinate);

                Postcard postcard = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity");
                Bundle bundle = new Bundle();
                bundle.putInt("extra_stakeout", 14);
                bundle.putString("PointName", bridgePoint.getName());
                // extra_data holds the point name parsed as a number, then north, east and a zero
                // elevation, in that order.
                bundle.putSerializable("extra_data", new double[]{ControlGlobalConstant.StringToDouble1(bridgePoint.getName()), bridgePoint.getNorth(), bridgePoint.getEast(), 0});
                postcard.with(bundle).navigation();
            }
        });

        relativeLayout = mRootView.findViewById(R.id.rl_title);
        relativeLayout.setVisibility(View.GONE);

        isNeedTocallback = false;

        // Clears left and top padding and sets right padding to 1 and bottom padding to 100
        // pixels.
        recyclerView.setPadding(0, 0, 1, 100);

    }

    @Override
    protected void onItemChlick(int position) {
        mSelectItem = position;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        // Four columns, matching getItemArraryList: name, north as X, east as Y, elevation.
        ArrayList<String> titles = new ArrayList<String>();
        titles.clear();
        titles.add(getString(R.string.name2));
        titles.add(getString(R.string.X));
        titles.add(getString(R.string.Y));
        titles.add(getString(R.string.elevationwithoutcolon));

        return titles;
    }

}
