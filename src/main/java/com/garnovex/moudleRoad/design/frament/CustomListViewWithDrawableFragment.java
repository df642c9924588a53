package com.garnovex.moudleRoad.design.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.garnovex.moudleRoad.R;

public class CustomListViewWithDrawableFragment extends CustomListViewFragment implements View.OnClickListener {


    @Override
    public void initData() {
        super.initData();
        // This variant always hides the add button.
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView must be set before initData, since initData reads views from it.
        mRootView = inflater.inflate(R.layout.custom_listview_layout_with_drawable, container, false);
        initData();
        return mRootView;
    }
}
