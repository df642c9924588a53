/*
 * Builds the collect menu as a list of numbered entries and opens the screen that matches the
 * chosen number. customizationMethod fills the RecyclerView found in the activity and keeps the
 * activity, which goToByTag and onClick then use to start screens, so it must run before any entry
 * is picked. Which entries appear depends on device and program settings. Tags 0 to 6, 8 and 9 all
 * open CustomCollectActivity with the tag as its "Enter" extra.
 */
package com.garnovex.moudleCollect.impl;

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
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleCollect.R;
import com.garnovex.moudleCollect.activity.CollectPointRemoteActivity;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.pole.PoleHighPlaneAct;
import com.garnovex.moudleCollect.pole.PoleHighPoint;
import com.garnovex.moudleCollect.projection.ProjectionCreateLine;
import com.garnovex.moudleCollect.sag.SagMainActivity;
import com.garnovex.moudleCollect.wire.activity.WireManageActivity;

import java.util.ArrayList;

@Route(path = "/Collect/CollectPopupWindowService")
public class CollectPopupWindowService implements IBaseService, View.OnClickListener{

    /**
     * Set by initUI and used to start every screen; it is null until customizationMethod has run.
     */
    private Activity activity;

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        // Builds the menu and returns false; no other setup is done here.
        initUI(activity);
        return false;
    }

    @Override
    public int getRootViewID() {
        return  R.layout.ll_popup_window;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

    protected void initUI(Activity activity) {
        this.activity = activity;
        // tvTitle and rvTitles are looked up in the activity itself, so a layout with those IDs,
        // such as ll_popup_window, must already be its content view.
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        tvTitle.setText(activity.getString(R.string.collect_menu));
        RecyclerView rvTitles =  activity.findViewById(R.id.rvTitles);
        ArrayList<ItemBean> titles = new ArrayList<>();
        // GNSS collection (8) and control point measurement (9) head the list on programs that are
        // not total stations; on a total station they appear only while demoing.
        if (ProgramConfigWrapper.GetInstance(activity).isTotalStation()) {
            if (ProgramConfigWrapper.GetInstance(activity).isDemoing()) {
                titles.add(new ItemBean(8, activity.getString(R.string.GNSSCollect)));
                titles.add(new ItemBean(9, activity.getString(R.string.control_point_measure)));
            }
        } else {
            titles.add(new ItemBean(8, activity.getString(R.string.GNSSCollect)));
            titles.add(new ItemBean(9, activity.getString(R.string.control_point_measure)));
        }
        // Entries are shown in the order they are added, not by tag. For example, a program that
        // is not a total station, with isMix as the only device check that is false, shows 8, 9,
        // 0, 1, 2, 3, 7, 4, 5, 6 and then 10.
        titles.add(new ItemBean(0, activity.getString(R.string.collect_point)));
        titles.add(new ItemBean(1,activity.getString(R.string.distance_offset)));
        titles.add(new ItemBean(2, activity.getString(R.string.plane_offset)));
        titles.add(new ItemBean(3, activity.getString(R.string.cyc_offset)));
        titles.add(new ItemBean(7, activity.getString(R.string.RemoteHeight)));
        titles.add(new ItemBean(4,activity.getString(R.string.Opposite_side)));
        titles.add(new ItemBean(5,activity.getString(R.string.line_offset)));
        titles.add(new ItemBean(6,activity.getString(R.string.line_an_offset)));
        // The remaining entries depend on device flags: 13 for isSouthDevice, 10 unless isMix, 14
        // for isSouthDomestic, and 15 and 16 for isKeLiDa or isForeign.
        if (ControlGlobalConstant.isSouthDevice()) {
            titles.add(new ItemBean(13,activity.getString(R.string.sagControlObserve)));
        }

        if (!ControlGlobalConstant.isMix()) {
            titles.add(new ItemBean(10,activity.getString(R.string.wire_collect)));
        }

        if (ControlGlobalConstant.isSouthDomestic()) {
            titles.add(new ItemBean(14,activity.getString(R.string.poleSurvey)));
        }

        if (ControlGlobalConstant.isKeLiDa()||ControlGlobalConstant.isForeign()) {
            titles.add(new ItemBean(15,activity.getString(R.string.kPoleSurvey)));
            titles.add(new ItemBean(16,activity.getString(R.string.kProjection)));
        }

        // The adapter passes each entry's tag as s, which is cast to int and dispatched through
        // goToByTag.
        PopupWindowAdapter adapter = new PopupWindowAdapter(activity, titles, (position, s) ->{goToByTag((int)s); });
        rvTitles.setLayoutManager(new LinearLayoutManager(activity));
        rvTitles.setAdapter(adapter);
    }

    /**
     * Tags with their own screen return early; anything else, including 0 to 6, falls through to
     * CustomCollectActivity with "Enter" set to the tag.
     */
    private void goToByTag(int tag) {

        // 7: remote point height
        if(tag == 7) {
            Intent intent = new Intent();
            intent.setClass(activity, CollectPointRemoteActivity.class);
            activity.startActivity(intent);
            return;
        }
        if (tag == 10) {
            Intent intent = new Intent();
            intent.setClass(activity, WireManageActivity.class);
            // WireManageActivity receives "enter" as a boolean, false here and true for the
            // wirecover screen, while CustomCollectActivity receives the int extra "Enter"; the
            // keys differ only in case.
            intent.putExtra("enter", false);
            activity.startActivity(intent);
            return;

        }

        if(tag == 8 || tag == 9){
            Intent intent = new Intent();
            intent.setClass(activity, CustomCollectActivity.class);
            intent.putExtra("Enter", tag);
            activity.startActivity(intent);
            return;

        }

        if (tag == 12) {
            Intent intent = new Intent();
            intent.setClass(activity, com.garnovex.moudleCollect.wirecover.activity.WireManageActivity.class);
            intent.putExtra("enter", true);
            activity.startActivity(intent);
            return;
        }

        if (tag == 13) {
            Intent intent = new Intent(activity, SagMainActivity.class);
            activity.startActivity(intent);
            return;
        }

        if (tag == 14) {
            Intent intent3 = new Intent(activity, PoleHighPlaneAct.class);
            activity.startActivity(intent3);
            return;
        }

        if(tag == 15){
            Intent intent3 = new Intent(activity, PoleHighPoint.class);
            activity.startActivity(intent3);
            return;
        }

        if(tag == 16){
            Intent intent3 = new Intent(activity, ProjectionCreateLine.class);
            activity.startActivity(intent3);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, CustomCollectActivity.class);
        intent.putExtra("Enter", tag);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be an Integer. A missing tag fails unboxing with a
        // NullPointerException, and any other type fails with a ClassCastException. The branches
        // below repeat goToByTag's mapping, so both must change together to keep menu taps and
        // view clicks opening the same screens.
        int code = (int) v.getTag();

        // 7: remote point height
        if(code == 7) {
            Intent intent = new Intent();
            intent.setClass(activity, CollectPointRemoteActivity.class);
            activity.startActivity(intent);
            return;
        }
        if (code == 10) {
            Intent intent = new Intent();
            intent.setClass(activity, WireManageActivity.class);
            intent.putExtra("enter", false);
            activity.startActivity(intent);
            return;

        }

        if(code == 8 || code == 9){
            Intent intent = new Intent();
            intent.setClass(activity, CustomCollectActivity.class);
            intent.putExtra("Enter", code);
            activity.startActivity(intent);
            return;

        }

        // Tag 12 opens the wirecover WireManageActivity; initUI adds no menu entry for it, so it
        // comes only from a view carrying that tag.
        if (code == 12) {
            Intent intent = new Intent();
            intent.setClass(activity, com.garnovex.moudleCollect.wirecover.activity.WireManageActivity.class);
            intent.putExtra("enter", true);
            activity.startActivity(intent);
            return;
        }

        if (code == 13) {
            Intent intent = new Intent(activity, SagMainActivity.class);
            activity.startActivity(intent);
            return;
        }

        if (code == 14) {
            Intent intent3 = new Intent(activity, PoleHighPlaneAct.class);
            activity.startActivity(intent3);
            return;
        }

        if(code == 15){
            Intent intent3 = new Intent(activity, PoleHighPoint.class);
            activity.startActivity(intent3);
            return;
        }

        if(code == 16){
            Intent intent3 = new Intent(activity, ProjectionCreateLine.class);
            activity.startActivity(intent3);
            return;
        }


        Intent intent = new Intent();
        intent.setClass(activity, CustomCollectActivity.class);
        intent.putExtra("Enter", code);
        activity.startActivity(intent);
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }
}
