/*
 * Reuses the inherited data manager screen but replaces its tabs with a two-page pager that a
 * single button toggles. Page 0 holds RawDataManagerFragment3, and page 1 holds
 * RawDataManagerFragment2 with its add action hidden. Each switch reloads and refreshes the page
 * being shown. The back key first leaves selection mode on page 0's fragment before closing the
 * screen.
 */
package com.peldeno.ui.activity.custom.data.data;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.custombasicui.R;
import com.garnovex.moudleData.activity.DataManagerActivity;
import com.garnovex.moudleData.fragment.RawDataManagerFragment2;
import com.peldeno.ui.activity.custom.data.data.fragment.RawDataManagerFragment3;

import java.util.ArrayList;

public class CoverDataManagerActivity extends DataManagerActivity {
    RawDataManagerFragment2 rawDataManagerFragment2;
    RawDataManagerFragment3 rawDataManagerFragment3;

    @Override
    public void initView() {
        // Runs the parent's setup first; viewPager and tabLayout, used below, are inherited
        // fields.
        super.initView();
        findViewById(R.id.layoutTab).setVisibility(View.GONE);
        viewPager.setNotScrollPosition(0);
        findViewById(R.id.search).setVisibility(View.GONE);
        ArrayList<Fragment> list = new ArrayList<>();
        rawDataManagerFragment3 = new RawDataManagerFragment3();
        rawDataManagerFragment2 = new RawDataManagerFragment2();
        rawDataManagerFragment2.setShowAdd(false);
        list.add(rawDataManagerFragment3);
        list.add(rawDataManagerFragment2);

        TitleViewPageAdapter adapter = new TitleViewPageAdapter(null, list, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 exceeds the two pages, so both fragments stay alive while the user toggles
        // between them.
        viewPager.setOffscreenPageLimit(3);
        TextView tvOther = (TextView) findViewById(R.id.tvOther);
        tvOther.refreshDrawableState();
        tvOther.setBackground(getResources().getDrawable(R.drawable.btn_change));
        tvOther.refreshDrawableState();

        findViewById(R.id.layoutOther).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle assumes the list order above: index 0 is RawDataManagerFragment3 and
                // index 1 is RawDataManagerFragment2.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                    rawDataManagerFragment2.getData();
                    rawDataManagerFragment2.notifyDataAdapter();
                } else {
                    viewPager.setCurrentItem(0);
                    findViewById(R.id.search).setVisibility(View.GONE);
                    rawDataManagerFragment3.getData();
                    rawDataManagerFragment3.notifyDataAdapter();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The fragment field is assigned in initView, so this relies on initView having run; when
        // not selecting, the screen is closed directly without the parent's back handling.
        if (rawDataManagerFragment3.isInSelectMode()) {
            rawDataManagerFragment3.exitSelectMode();
        } else {
            finish();
        }
    }
}
