/*
 * Data-binding mapper for this module. Its own layout table is empty, so getDataBinder returns
 * null for every layout and getLayoutId returns 0 for every tag. Real bindings come from the three
 * mappers that collectDependencies returns, which the framework can consult in turn.
 */
package com.garnovex.moudleRoad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns SparseIntArray's default 0 for any layoutId and the tag checks below
     * never throw.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(
            DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // With an empty lookup this branch is never entered; in effect it rejects a view that
            // has no tag.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map is empty, so any non-null tag also yields 0, the same as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(
            DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw
        // an index error.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get gives null for an id missing from the table, for example 16 or 17; 0
        // gives "_all".
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Starts with capacity 3 for the three dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.peldeno.custombasicui.DataBinderMapperImpl());
        result.add(new com.garnovex.moudleCollect.DataBinderMapperImpl());
        return result;
    }

    /**
     * Sixteen entries for ids 0 to 15, filled once when the class is first used.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(16);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "StationPoin");
            sKeys.put(2, "bul");
            sKeys.put(3, "checkPoint");
            sKeys.put(4, "clickEvent");
            sKeys.put(5, "customCLick");
            sKeys.put(6, "instModel");
            sKeys.put(7, "model");
            sKeys.put(8, "onCLick");
            sKeys.put(9, "onclick");
            sKeys.put(10, "point");
            sKeys.put(11, "project");
            sKeys.put(12, "result");
            sKeys.put(13, "staionPoint");
            sKeys.put(14, "transitData");
            sKeys.put(15, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
