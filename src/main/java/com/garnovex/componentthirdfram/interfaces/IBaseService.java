/*
 * Root ARouter provider contract for the services that extend it: it handles the root view and has
 * two activity hooks that return booleans.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IBaseService extends IProvider {
    int getRootViewID();

    View setRootView(View rootView);

    boolean customizationMethod(FragmentActivity activity);

    boolean rebuild(FragmentActivity activity);
}
