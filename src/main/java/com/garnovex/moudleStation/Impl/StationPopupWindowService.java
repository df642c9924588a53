/*
 * Builds the station menu inside a popup layout and opens the station screen the user picks.
 * customizationMethod passes the host activity to initUI. initUI stores that activity, fills a
 * RecyclerView with ItemBean rows whose numbers match the cases of goToByTag, and routes the
 * adapter's click callback to that method. goToByTag logs most choices through ProjectManage and
 * starts the matching activity from the stored activity, so initUI must run before any click. The
 * other IBaseService methods only supply the popup layout id or do nothing.
 */
package com.garnovex.moudleStation.Impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.adapter.PopupWindowAdapter;
import com.peldeno.bean.ItemBean;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleStation.R;
import com.garnovex.moudleStation.activity.CustomStationCheckBackSignActivity;
import com.garnovex.moudleStation.activity.CustomStationHightActivity;
import com.garnovex.moudleStation.activity.CustomStationKnowActivity;
import com.garnovex.moudleStation.activity.CustomStationPointToLineActivity;
import com.garnovex.moudleStation.activity.CustomStationRectionActivity;
import com.garnovex.moudleStation.activity.MultipointDirectionActivity;
import com.garnovex.moudleStation.activity.StationAnySiteActivity;
import com.garnovex.moudleStation.activity.StationFreedomActivity;
import com.garnovex.moudleStation.activity.StationMissileAct;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path is the key under which the router finds this service.
 */
@Route(path = "/Station/StationPopupWindowService")
public class StationPopupWindowService implements IBaseService{
    /**
     * Host activity saved by initUI. goToByTag builds and starts its Intents from it, so it stays
     * null until customizationMethod has run.
     */
    private Activity act;

    /**
     * Maps a menu number to a target activity and starts it. For example, tag 3 logs the resection
     * entry and opens CustomStationRectionActivity. Tags 6 and 8 set a target without logging a
     * training operation.
     */
    private void goToByTag(int nid)
    {
        Intent intent = new Intent();
        switch (nid) {
            case 0://进入已知点建站功能
                ProjectManage.GetInstance().saveTrainOperate("进入已知点建站功能");
                intent.setClass(act, CustomStationKnowActivity.class);
                break;
            case 1://进入测站高程功能
                ProjectManage.GetInstance().saveTrainOperate("进入测站高程功能");
                intent.setClass(act, CustomStationHightActivity.class);
                break;
            case 2://后视检查功能
                ProjectManage.GetInstance().saveTrainOperate("进入后视检查功能");
                intent.setClass(act, CustomStationCheckBackSignActivity.class);
                break;
            case 3://后方交会功能
                ProjectManage.GetInstance().saveTrainOperate("进入后方交会功能");
                intent.setClass(act, CustomStationRectionActivity.class);
                break;
            case 4://点到直线建站功能
                ProjectManage.GetInstance().saveTrainOperate("进入点到直线建站功能");
                intent.setClass(act, CustomStationPointToLineActivity.class);
                break;
            case 5://任意建站功能
                ProjectManage.GetInstance().saveTrainOperate("进入任意建站功能");
                intent.setClass(act, StationAnySiteActivity.class);
                break;
            case 6:
                intent.setClass(act, MultipointDirectionActivity.class);
                break;
            case 7:
                ProjectManage.GetInstance().saveTrainOperate("进入免控建站功能");
                intent.setClass(act, StationFreedomActivity.class);
                break;
            case 8:
                intent.setClass(act, StationMissileAct.class);
                break;
        }

        // The Intent carries only the target class and no extras, so each screen starts from its
        // own state.
        act.startActivity(intent);
    }

    private void initUI(Activity activity) {
        act = activity;

        // Views are looked up on the activity itself, so its content must already hold the popup
        // layout's tvTitle and rvTitles.
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        tvTitle.setText(activity.getResources().getString(R.string.stationMenu));

        RecyclerView rvTitles = activity.findViewById(R.id.rvTitles);

        // ItemBean numbers are the tags later passed to goToByTag, not list positions. In the
        // longer list the row at position 6 carries tag 7.
        List<ItemBean> list = new ArrayList<>();

        // Tags 0 to 4 appear in both branches. When app_identifier equals 50, tags 5 and 7 are
        // added as well, giving seven rows instead of five.
        if (ControlDataSourceGlobalUtil.app_identifier != 50)
        {
            list.add(new ItemBean(0, activity.getResources().getString(R.string.addStationTips)));
            list.add(new ItemBean(1, activity.getResources().getString(R.string.stationHigh)));
            list.add(new ItemBean(2, activity.getResources().getString(R.string.backSignCheck)));
            list.add(new ItemBean(3, activity.getResources().getString(R.string.resection)));
            list.add(new ItemBean(4, activity.getResources().getString(R.string.pointStation)));
        }else {
            list.add(new ItemBean(0, activity.getResources().getString(R.string.addStationTips)));
            list.add(new ItemBean(1, activity.getResources().getString(R.string.stationHigh)));
            list.add(new ItemBean(2, activity.getResources().getString(R.string.backSignCheck)));
            list.add(new ItemBean(3, activity.getResources().getString(R.string.resection)));
            list.add(new ItemBean(4, activity.getResources().getString(R.string.pointStation)));
            list.add(new ItemBean(5, activity.getResources().getString(R.string.freedomStation)));
            if (ControlDataSourceGlobalUtil.app_identifier == 50){
                list.add(new ItemBean(7, activity.getResources().getString(R.string.any_site_station)));
            }
        }

        // The callback's data value is cast to int and used directly as the goToByTag tag; the
        // position argument is not used.
        PopupWindowAdapter adapter = new PopupWindowAdapter(activity, list, (position, data) -> {
            int tag = (int) data;
            goToByTag(tag);
        });
        rvTitles.setLayoutManager(new LinearLayoutManager(activity));
        rvTitles.setAdapter(adapter);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public int getRootViewID() {
        // initUI expects this layout to contain tvTitle and rvTitles.
        return R.layout.ll_popup_window;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {

        return false;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        // Menu setup runs here rather than in init because it needs the activity's views. The
        // method still returns false.
        initUI(activity);
        return false;
    }
}
