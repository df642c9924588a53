/*
 * Supplies the wire balance calculation screen, found through an ARouter route, with its root
 * layout and the two item layouts its adapter uses. It also shows an underlined export label in
 * the activity. init must run before getAdapterID, which returns null until then.
 */
package com.garnovex.moudleCollect.impl;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseWithAdapterService;
import com.garnovex.moudleCollect.R;

@Route(path = "/Collect/WireBalanceCalActivityService")
public class WireBalanceCalActivityService implements IBaseWithAdapterService {

    private int[] adapterIDs;

    @Override
    public void init(Context context) {
        // The bilateral item layout sits at index 0 and the middle item layout at index 1.
        adapterIDs = new int[]{R.layout.item_wire_cal_bilateral, R.layout.item_wire_cal_middle};
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        TextView tvExtra = activity.findViewById(R.id.tv_extra);
        tvExtra.setVisibility(View.VISIBLE);
        tvExtra.setText(R.string.menu_export);
        // setFlags replaces the whole paint flag set with underline alone, so antialiasing has to
        // be turned back on in the next line.
        tvExtra.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvExtra.getPaint().setAntiAlias(true);
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public int getRootViewID() {
        return R.layout.skin_data_activity_wire_cal;
    }

    @Override
    public View setRootView(View rootView) {
        return rootView;
    }


    @Override
    public int[] getAdapterID() {
        return adapterIDs;
    }
}
