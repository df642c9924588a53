/*
 * Screen for calculating a triangle, built on BaseCalculateActivity with a calculate page and a
 * graphics page. Unlike the included-angle screen, it does not keep its pages or forward activity
 * results to them.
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
import com.garnovex.moudleTool.triangle.fragment.TriangleCalculateFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleTool/TriangleCalculateActivity")
public class TriangleCalculateActivity extends BaseCalculateActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TriangleCalculateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ToolCalculateTriangleCalculateTitle));
    }

    @Override
    public List<String> getFragmentTitles() {
        // Position i in this list titles page i from getFragments, so the two lists must stay the
        // same length and in the same order.
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.calculate));
        list.add(getString(R.string.graphics));
        return list;
    }

    @Override
    public List<Fragment> getFragments() {
        // A new list and new page instances are built on every call, and no reference to them is
        // kept.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new TriangleCalculateFragment());
        list.add(new CoordViewFragment());
        return list;
    }
}
