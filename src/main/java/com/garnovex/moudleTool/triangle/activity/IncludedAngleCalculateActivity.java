/*
 * Screen for calculating an included angle, built on BaseCalculateActivity, which pairs the titles
 * from getFragmentTitles with the pages from getFragments: a calculate page and a graphics page.
 * It keeps the page list it created so that it can pass activity results on to those pages.
 */
package com.garnovex.moudleTool.triangle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.moudleTool.CoordViewFragment;
import com.garnovex.moudleTool.activity.BaseCalculateActivity;
import com.garnovex.moudleTool.triangle.fragment.IncludedAngleCalculateFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleTool/IncludedAngleCalculateActivity")
public class IncludedAngleCalculateActivity extends BaseCalculateActivity {

    /**
     * Filled only when getFragments runs. onActivityResult relies on this having happened,
     * otherwise the loop would hit null.
     */
    private ArrayList<Fragment> fragments;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, IncludedAngleCalculateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ToolCalculateIntersectionAngleTitle));
    }

    @Override
    public List<String> getFragmentTitles() {
        // Titles are matched to pages by position, so this order must match getFragments.
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.calculate));
        list.add(getString(R.string.graphics));
        return list;
    }

    @Override
    public List<Fragment> getFragments() {
        // Each call replaces the stored list with new page instances, so results are forwarded
        // only to the latest ones.
        fragments = new ArrayList<>();
        fragments.add(new IncludedAngleCalculateFragment());
        fragments.add(new CoordViewFragment());
        return fragments;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page receives every result, whatever its request code, so each page must ignore
        // codes it did not start.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
