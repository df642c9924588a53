/*
 * Hosts the two-point distance tool as a calculator page followed by a graphics page, built as
 * parallel title and fragment lists for BaseCalculateActivity. Results of activities started from
 * the calculator are passed down to the page currently shown, and the screen title is set once in
 * onCreate.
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
import com.garnovex.moudleTool.distance.fragment.TwoPointDistanceCalculateFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleTool/TwoPointDistanceCalculateActivity")
public class TwoPointDistanceCalculateActivity extends BaseCalculateActivity {


    /**
     * Opens the screen with an empty intent and asks for no result back.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, TwoPointDistanceCalculateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public List<String> getFragmentTitles() {
        // Titles follow getFragments' order: calculator first, graphics second.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.calculate));
        arrayList.add(getString(R.string.graphics));
        return arrayList;
    }

    @Override
    public List<Fragment> getFragments() {
        ArrayList<Fragment> arrayList = new ArrayList<>();
        arrayList.add(new TwoPointDistanceCalculateFragment());
        arrayList.add(new CoordViewFragment());
        return arrayList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int currentItem = getViewPager().getCurrentItem();
        // A result reaches a fragment only if the adapter is a FragmentStatePagerAdapter, and it
        // goes to the page at the current index, which need not be the one that started the
        // request.
        if (getViewPager().getAdapter() instanceof FragmentStatePagerAdapter){
            ((FragmentStatePagerAdapter) getViewPager().getAdapter()).getItem(currentItem)
                    .onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ToolCalculateLengthCaculateTitle));
    }
}
