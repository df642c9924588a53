/*
 * Builds the stakeout menu shown in a popup window and turns a tap on an entry into a launch of
 * the matching stakeout activity. init stores a Context, customizationMethod fills a RecyclerView
 * with tagged entries, and the adapter callback passes a number to goToByTag, which picks the
 * activity. init must run before customizationMethod, because initUI reads strings through the
 * stored context and goToByTag launches activities with it. The CAD entry is added only when
 * ControlGlobalConstant.isMix() is false.
 */
package com.garnovex.moudleStakeout.impl;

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
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleStakeout.R;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;
import com.garnovex.moudleStakeout.activity.StakeoutGuideActivity;
import com.garnovex.moudleStakeout.cad.activity.CadStakeoutAct;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Stakeout/StakeoutPopupWindowService")
public class StakeoutPopupWindowService implements IBaseService {

    /**
     * Set by init and used for every string lookup and activity launch; it is null until init is
     * called.
     */
    private Context context;

    public StakeoutPopupWindowService() {
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public int getRootViewID() {
        return R.layout.ll_popup_window;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {

        initUI(activity);

        return false;
    }

    private void initUI(Activity activity) {

        // Views are looked up in the activity, so its content view must already contain tvTitle
        // and rvTitles; otherwise findViewById returns null and setText throws.
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        tvTitle.setText(context.getResources().getString(R.string.stakeout_menu));

        RecyclerView recyclerView = activity.findViewById(R.id.rvTitles);
        List<ItemBean> itemBeans = new ArrayList<>();

        // The first number in each ItemBean matches a case in goToByTag, so the list order can
        // differ from the numbering, as the CAD entry (6) placed second shows.
        itemBeans.add(new ItemBean(0, context.getResources().getString(R.string.actionBarTitlePointStakeout)));

        if (!ControlGlobalConstant.isMix()) {
            // With this entry the menu holds seven items; when isMix() is true it holds six.
            itemBeans.add(new ItemBean(6, context.getResources().getString(R.string.cad_stakeout)));
        }

        itemBeans.add(new ItemBean(1, context.getResources().getString(R.string.ReferenceAngle)));
        itemBeans.add(new ItemBean(2, context.getResources().getString(R.string.angle_line_stakeout)));
        itemBeans.add(new ItemBean(3, context.getResources().getString(R.string.line_stakeout)));
        itemBeans.add(new ItemBean(4, context.getResources().getString(R.string.referenceLineStakeout)));
        itemBeans.add(new ItemBean(5, context.getResources().getString(R.string.referenceArcStakeout)));

        PopupWindowAdapter stakeoutAdapter = new PopupWindowAdapter(activity, itemBeans, (tag, o) -> {
            // The callback's object is cast to Integer, so the adapter must pass an Integer; any
            // other type throws ClassCastException, and null throws when unboxed to int.
            goToByTag((Integer) o);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(stakeoutAdapter);
    }


    /**
     * The guide mode passed on does not equal the tag: tag 1 passes 1, tag 2 passes 0, tag 3
     * passes 2, tag 4 passes 3 and tag 5 passes 5. A tag outside 0 to 6 does nothing.
     */
    private void goToByTag(int tag) {

        switch (tag) {
            case 0:
                CustomStakeoutActivity.launchPointStakeout(context);
                break;
            case 1:
                StakeoutGuideActivity.launch(context, 1);
                break;
            case 2:
                StakeoutGuideActivity.launch(context, 0);
                break;
            case 3:
                StakeoutGuideActivity.launch(context, 2);
                break;
            case 4:
                StakeoutGuideActivity.launch(context, 3);
                break;
            case 5:
                StakeoutGuideActivity.launch(context, 5);
                break;
            case 6:
                Intent intent = new Intent(context, CadStakeoutAct.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
                // Activity; without it Android throws for non-Activity contexts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        return false;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }
}
