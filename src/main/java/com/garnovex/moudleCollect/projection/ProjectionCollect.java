/*
 * Hosts the two-page projection workflow. It takes the line's start and end coordinates from the
 * launching intent and hands them to the point page as fragment arguments. That page is paired
 * with the data page, and both page titles come from string resources. A refresh event with ID 0
 * moves the pager to the data page.
 */
package com.garnovex.moudleCollect.projection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.garnovex.moudleCollect.R;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

public class ProjectionCollect extends WorkSpaceActivity {

    private Coordinate startPoint;
    private Coordinate endPoint;

    @Override
    public List<String> getFragmentTitles() {
        ArrayList<String> fragmentTitles = new ArrayList<>();
        fragmentTitles.add(getResources().getString(R.string.projectionPoint));
        fragmentTitles.add(getResources().getString(R.string.projectionData));
        return fragmentTitles;
    }

    @Override
    public List<Fragment> getFragments() {
        ArrayList<Fragment> mFragments = new ArrayList<>();

        ProjectionPointFragment projectionPointFragment = new ProjectionPointFragment();
        Bundle bundle = new Bundle();
        // The argument keys are startPoint and endPoint, not the intent's pointStart and pointEnd.
        // Either value is null when the intent did not carry it.
        bundle.putSerializable("startPoint",startPoint);
        bundle.putSerializable("endPoint",endPoint);

        projectionPointFragment.setArguments(bundle);
        mFragments.add(projectionPointFragment);
        mFragments.add(new ProjectionDataFragment());
        setTitle(getResources().getString(R.string.kProjection));
        return mFragments;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so the fields are already set if the base
        // class builds its fragments while it is being created.
        startPoint = (Coordinate) getIntent().getSerializableExtra("pointStart");
        endPoint = (Coordinate) getIntent().getSerializableExtra("pointEnd");
        super.onCreate(savedInstanceState);
    }

    public void onEventMainThread(EventRegister.RefreshActivityCallBack mCallBack) {
        if (mCallBack != null) {
            switch (mCallBack.getID()) {
                case 0:
                    // Index 1 is ProjectionDataFragment, the second entry added in getFragments.
                    // Any other callback ID is ignored.
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }
}
