/*
 * Supplies the wire-collection screen, found through an ARouter route, with its layout resource
 * IDs, a two-entry choice dialog and tab setup for a ViewPager. init must run before showDialog,
 * because it fills the label list the dialog shows. initTab must run before customizationMethod,
 * which uses the pager and tab layout that initTab stores. initTab binds the tabs to the pager,
 * then on a later UI pass reads private fields of the tab layout to size each tab to its text.
 * Half a second later it refreshes the pager adapter and redraws the tabs.
 */
package com.garnovex.moudleCollect.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.garnovex.componentthirdfram.interfaces.IWireActivityService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moudleCollect.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

@Route(path = "/Collect/WireActivityService")
public class WireActivityService implements IWireActivityService {
    /**
     * Latest dialog built by showDialog, kept so dismissDialog can close it; null until the first
     * showDialog call.
     */
    private SimpleOperaDialog dialog;
    /**
     * Labels built by init, in the order the dialog lists them.
     */
    private ArrayList<String> arrayList;
    private ViewPager viewPager;
    private XTabLayout tabLayout;

    @Override
    public void init(Context context) {
        // A new list on each call, so calling init again replaces the labels rather than appending
        // to them.
        arrayList = new ArrayList<>();
        arrayList.add(context.getString(R.string.edit_template));
        arrayList.add(context.getString(R.string.LayerManagerDelete));
    }

    @Override
    public void initTab(FragmentActivity activity, ViewPager viewPager) {
        this.viewPager = viewPager;
        tabLayout = activity.findViewById(R.id.tabWire);
        tabLayout.setupWithViewPager(viewPager);
        // size each tab to its title text via the tab layout's private fields
        tabLayout.post(() -> {
            // Queued with post so it runs after the tabs have been created. If either private
            // field name is absent, the exception ends the loop and no later tab is resized.
            try {
                Field tabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                tabStrip.setAccessible(true);
                LinearLayout llTab = (LinearLayout) tabStrip.get(tabLayout);
                for (int i = 0; i < llTab.getChildCount(); i++) {
                    View child = llTab.getChildAt(i);
                    Field mTextView = child.getClass().getDeclaredField("mTextView");
                    mTextView.setAccessible(true);
                    TextView mTextViewV = (TextView) mTextView.get(child);
                    // Padding is cleared so the tab's width can be set to its text width alone.
                    child.setPadding(0, 0, 0, 0);

                    //  card reset width
                    int width = mTextViewV.getWidth();
                    // A TextView not yet laid out reports width 0. Measuring it with unspecified
                    // specs (0, 0) gives its natural text width instead.
                    if (width == 0) {
                        mTextViewV.measure(0, 0);
                        width = mTextViewV.getMeasuredWidth();
                    }

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    params.width = width;

                    params.leftMargin = 0;
                    // Tabs get no left margin and a fixed right margin, so they sit side by side
                    // with a constant gap.
                    params.rightMargin = 31;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        });

        //  force refresh layout
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            viewPager.getAdapter().notifyDataSetChanged();
            tabLayout.invalidate();
        }, 500);
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        viewPager.getAdapter().notifyDataSetChanged();
        tabLayout.invalidate();
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public void showDialog(FragmentActivity activty, OnSelectSourceListener listener) {
        // Each call builds a new dialog over init's labels and replaces the stored reference.
        // Selections go to the given listener's onSelect.
        dialog = new SimpleOperaDialog(activty, activty.getString(R.string.please_select), arrayList, -1, listener::onSelect);
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // Guards calls made before any dialog has been shown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_data_activity_collect_wire;
    }

    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public int getStationItemLayoutID() {
        return R.layout.item_station_wire;
    }

    @Override
    public int getWireDistanceFragmentID() {
        return R.layout.skin_data_fragment_wire_distance;
    }

    @Override
    public int getAddStationLayoutID() {
        return R.layout.skin_wire_dialog_add_station;
    }

    @Override
    public int getDistanceItemLayoutID() {
        return R.layout.item_wire_distance;
    }

    @Override
    public int getAngleItemLayoutID() {
        return R.layout.item_wire_angle;
    }
}
