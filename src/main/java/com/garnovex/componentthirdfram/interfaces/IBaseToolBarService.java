/*
 * Provider contract for a toolbar that builds its layout, binds the toolbar view, registers a
 * DrawerLayout and fills the left and right drawers through a caller's FragmentTransaction.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IBaseToolBarService<T> extends IProvider {
    int getRootViewID();

    int initToolBarLayout();

    void registerDrawerLayout(DrawerLayout drawerLayout, boolean isRegister);

    void bindToolBar(View toolBar);

    void showRegisterExpireDialog();

    void initLeftDrawer(FragmentTransaction fragmentTransaction, int rootviewID);

    void initRightDrawer(FragmentTransaction fragmentTransaction, int rootviewID);

    /**
     * Interface methods are public, so each implementer must override clone as public.
     */
    Object clone();
}
