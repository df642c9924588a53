/*
 * Lets the user pick a middle-pile mileage and an offset above a pager of stake-out list
 * fragments. onCreate builds the fragment list first, and then initUI wires the pager adapter from
 * it. The add button opens a dialog of three fixed mileages, and the chosen entry is written into
 * the mileage field.
 */
package com.garnovex.moudleRoad.design.activity.crosssection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinControlScrollViewpager;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.crosssection.fragment.CrossSectionStakeOutListFragment;
import com.garnovex.moudleRoad.design.adapter.ViewPageAdapter;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;

import java.util.ArrayList;
import java.util.List;

public class CrossSectionStakeOutListActivity extends SimpleToolbarActivity implements View.OnClickListener {

    /**
     * 中桩里程
     */
    private SkinCustomEditext et_middlePileMileage;

    /**
     * 中桩偏距
     */
    private SkinCustomDistanceEditext et_offset;

    /**
     * 添加桩号
     */
    private ImageView iv_add;

    /**
     * fragment列表
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Pager whose adapter is built from the fragments field in initUI.
     */
    private SkinControlScrollViewpager mViewpager;

    private void initUI() {

        et_middlePileMileage = findViewById(R.id.et_middlePileMileage);
        et_offset = findViewById(R.id.et_offset);
        iv_add = findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);

        mViewpager = findViewById(R.id.vg);
        // The adapter uses the list onCreate stored, so getFragments must run before initUI.
        ViewPageAdapter adapter = new ViewPageAdapter(fragments, getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
    }

    public static void lanch(Context context) {
        Intent intent = new Intent(context, CrossSectionStakeOutListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a new list on each call holding a single stake-out list fragment. The local variable
     * shadows the field, and onCreate assigns the result to that field.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        CrossSectionStakeOutListFragment fragmentMid = new CrossSectionStakeOutListFragment();
        fragments.add(fragmentMid);
        return fragments;
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_cross_section_stakeout_list;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {
            // The order of these three entries must match the case numbers in onSelectListener,
            // because the dialog reports the position of the tapped entry.
            ArrayList<String> list = new ArrayList<>();
            list.add("K0+000.000");
            list.add("K0+100.000");
            list.add("K0+200.000");
            SimpleOperaDialog dialog = new SimpleOperaDialog(this,
                    getString(R.string.choose_middle_pile_mileage),
                    R.layout.skin_project_dialog_manager_list_item,
                    list,
                    -1,
                    onSelectListener);
            dialog.show();
        }
    }

    /**
     * which is the position in the dialog list. For example, 1 writes "K0+100.000", and any
     * position outside 0–2 leaves the field unchanged.
     */
    SimpleOperaDialog.OnSelectListener onSelectListener = new SimpleOperaDialog.OnSelectListener() {
        @Override
        public void onSelect(int which) {
            switch (which) {
                case 0: {
                    et_middlePileMileage.setText("K0+000.000");
                }
                break;
                case 1: {
                    et_middlePileMileage.setText("K0+100.000");
                }
                break;
                case 2: {
                    et_middlePileMileage.setText("K0+200.000");
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cross_section_stake_out_list);
        // Must come before initUI, which builds the pager adapter from this list.
        fragments = getFragments();
        initUI();

    }


}
