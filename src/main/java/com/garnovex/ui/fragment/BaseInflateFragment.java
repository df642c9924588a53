/*
 * Abstract fragment whose view is inflated from a layout resource id passed in its arguments;
 * subclasses read the inflated view back through mRootView.
 */
package com.garnovex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@Deprecated
public abstract class BaseInflateFragment extends CustomFragment {
    public static final String LAYOUT_ID = "resource";
    protected View mRootView;

    public abstract boolean canFinishOrGoBack();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // The arguments must be set and hold an int under LAYOUT_ID before the view is created, or
        // getInt returns 0 and inflation fails.
        View inflate = inflater.inflate(arg.getInt(LAYOUT_ID), container, false);
        this.mRootView = inflate;
        return inflate;
    }
}
