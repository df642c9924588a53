/*
 * Hosts the area-and-perimeter tool as three pages: point entry, result and graphics. They are
 * handed to BaseCalculateActivity as a title list and a fragment list built in the same order.
 * From onCreate until onDestroy the activity listens on the default EventBus, and when the entry
 * fragment posts its OnResultEvent it moves the pager to the result page. Activity results are
 * passed down to the fragment on the current page, so a point collected on another screen reaches
 * the list that asked for it.
 */
package com.garnovex.moudleTool.distance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.moudleTool.CoordViewFragment;
import com.garnovex.moudleTool.activity.BaseCalculateActivity;
import com.garnovex.moudleTool.distance.fragment.AreaAndPerimeterCalculateFragment;
import com.garnovex.moudleTool.distance.fragment.AreaAndPerimeterCalculateResultFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleTool/AreaAndPerimeterCalculateActivity")
public class AreaAndPerimeterCalculateActivity extends BaseCalculateActivity {

    /**
     * Starts the screen with an empty intent; no extras are passed or read.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, AreaAndPerimeterCalculateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public List<String> getFragmentTitles() {
        // Titles are added in the same order getFragments fills its list, so index 1 is the result
        // entry in both.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.calculate));
        arrayList.add(getString(R.string.skinResult));
        arrayList.add(getString(R.string.graphics));
        return arrayList;
    }

    @Override
    public List<Fragment> getFragments() {
        ArrayList<Fragment> arrayList = new ArrayList<>();
        AreaAndPerimeterCalculateFragment calculateFragment = new AreaAndPerimeterCalculateFragment();
        arrayList.add(calculateFragment);
        arrayList.add(new AreaAndPerimeterCalculateResultFragment());
        arrayList.add(new CoordViewFragment());
        return arrayList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int currentItem = getViewPager().getCurrentItem();
        // Only a FragmentStatePagerAdapter is forwarded to; with any other adapter the result goes
        // no further than the activity.
        if (getViewPager().getAdapter() instanceof FragmentStatePagerAdapter){
            Fragment item = ((FragmentStatePagerAdapter) getViewPager().getAdapter()).getItem(currentItem);
            item.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.area_length));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted result event; index 1 is
     * AreaAndPerimeterCalculateResultFragment in getFragments' order.
     */
    public void onEventMainThread(AreaAndPerimeterCalculateFragment.OnResultEvent event){
        getViewPager().setCurrentItem(1);
    }
}
