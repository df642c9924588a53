/*
 * Edits the left and right standard cross-sections of the road design on two tabs and offers a
 * symmetry action from the toolbar extra button. A page listener keeps position in step with the
 * visible tab. The confirm dialog then copies that tab's side onto the other side through
 * RoadDesignManage and refreshes the other tab's list. finish saves the extra stakes to the
 * project before the screen closes.
 */
package com.garnovex.moudleRoad.design.activity.crosssection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldeno.ui.widget.chart.MySlidingDrawer;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.RoadWorkSpaceActivity;
import com.garnovex.moudleRoad.design.activity.crosssection.fragment.LeftSideSectionFragment;
import com.garnovex.moudleRoad.design.activity.crosssection.fragment.RightSideSectionFragment;
import com.garnovex.road.SectionDirection;
import com.garnovex.road.VectorPlate;

import java.util.ArrayList;
import java.util.List;

public class StandardCrossSectionalActivity extends RoadWorkSpaceActivity implements View.OnClickListener {
    private MySlidingDrawer mySlidingDrawer;
    private LeftSideSectionFragment leftSideSectionFragment;
    private RightSideSectionFragment rightSideSectionFragment;
    /**
     * Index of the selected tab, 0 for left and 1 for right, matching the order in getFragments.
     */
    private int position=0;

    /**
     * Replaces the opposite side with a copy of the visible side's plates. For example, on tab 0
     * with two left plates and three right ones, the three right plates are deleted and the two
     * left plates added, leaving two on each side.
     */
    private void Symmetry() {
        if(position==0)
        {
            int size=RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_RIGHT);
            // Deleting from the last index down keeps every index still to be deleted valid, even
            // if a removal shifts later entries.
            for(int i=size-1;i>=0;i--)
            {
                RoadDesignManage.GetInstance().deleteStandardSectionPlate(SectionDirection.SECTION_DIRECTION_RIGHT,i);
            }
            VectorPlate vectorPlate=new VectorPlate();
            RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_LEFT,vectorPlate);

            for(int i=0;i<vectorPlate.size();i++)
            {
                // Plates are added in source order, each with -1 as the position argument.
                RoadDesignManage.GetInstance().addStandardSectionPlate(vectorPlate.get(i),SectionDirection.SECTION_DIRECTION_RIGHT,-1);
            }
            // Only the target tab is refreshed, since the source side is unchanged.
            rightSideSectionFragment.notifyDataAdapter();
        }
        // Mirror of the branch above: from the right tab, the left side is cleared and rebuilt
        // from the right plates.
        if(position==1)
        {
            int size=RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_LEFT);
            for(int i=size-1;i>=0;i--)
            {
                RoadDesignManage.GetInstance().deleteStandardSectionPlate(SectionDirection.SECTION_DIRECTION_LEFT,i);
            }
            VectorPlate vectorPlate=new VectorPlate();
            RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_RIGHT,vectorPlate);

            for(int i=0;i<vectorPlate.size();i++)
            {
                RoadDesignManage.GetInstance().addStandardSectionPlate(vectorPlate.get(i),SectionDirection.SECTION_DIRECTION_LEFT,-1);
            }
            leftSideSectionFragment.notifyDataAdapter();
        }
    }

    private void initUI() {
        mySlidingDrawer = (MySlidingDrawer) findViewById(R.id.sd);
        mySlidingDrawer.setData(0,0,0);
        // The drawer is set up against the window's decor view.
        View drawerHead = getWindow().getDecorView();
        mySlidingDrawer.initView(drawerHead);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps position in step with the page, so the dialog text and Symmetry act on the
                // visible side.
                position=i;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void lanch(Context context) {
        Intent intent = new Intent(context, StandardCrossSectionalActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Extra stakes are saved to the project on every close that goes through finish.
        RoadDesignManage.GetInstance().saveExtraStakeToProject();
        super.finish();
    }

    @Override
    public List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.left_side_section));
        titles.add(getString(R.string.right_side_section));
        return titles;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Kept in fields because Symmetry calls notifyDataAdapter on them; list order fixes left
        // as tab 0 and right as tab 1.
        leftSideSectionFragment = new LeftSideSectionFragment();
        rightSideSectionFragment = new RightSideSectionFragment();
        fragmentList.add(leftSideSectionFragment);
        fragmentList.add(rightSideSectionFragment);
        return fragmentList;
    }

    @Override
    public int inflateLayout() {
        return R.layout.activty_road_workspace_with_sliding_drawer;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_extra) {
            // The symmetry dialog is offered only while the sliding drawer is closed.
            if(!mySlidingDrawer.isOpened()) {
                final SimpleTipsDialog dialog = new SimpleTipsDialog(this, getResources().getString(R.string.tips), R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
                dialog.show();
                dialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
                    @Override
                    public void onCancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onComfirm() {
                        // The copy runs before the dialog is dismissed.
                        Symmetry();
                        dialog.dismiss();
                    }
                });

                // The tip follows the tab: symmetry_right_tips on tab 0 and symmetry_left_tips on
                // tab 1, matching the side Symmetry overwrites.
                if(position==0) {
                    dialog.setTextTips(getResources().getString(R.string.symmetry_right_tips));
                }
                if(position==1) {
                    dialog.setTextTips(getResources().getString(R.string.symmetry_left_tips));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.standard_cross_sectional);
        // The extra button shows the symmetry label, and its clicks go to onClick.
        setExtra(R.string.symmetry);
        getExtra().setOnClickListener(this);
        initUI();
    }
}
