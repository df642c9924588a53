/*
 * Hosts the prism list fragment inside the toolbar frame and keeps the title in the form "prism
 * module-selected name". Each onResume reloads the lists from the PrismModuleManage singleton
 * before building the title. The fragment calls refreshTitle directly after a new prism is
 * applied.
 */
package com.peldeno.ui.activity.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.PrismModuleManage;

public class PrismModuleListAct extends SimpleToolbarActivity {

    private PrismModuleListFragment prismModuleListFragment;
    private boolean needReturn = false;
    @Override
    public int inflateLayout() {
        return R.layout.skin_data_activity_wire_list;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.prismModule));
        needReturn = getIntent().getBooleanExtra("needReturn",false);

        prismModuleListFragment = new PrismModuleListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.frameTop, prismModuleListFragment);
        ft.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        PrismModuleManage prismModuleManage = PrismModuleManage.getInstance();
        // updateLists runs before the title is built, so the title reflects the list and selection
        // as they stand after any changes made in the fragment.
        prismModuleManage.updateLists();

        // The selected index must point into the reloaded list, since get is called on it
        // directly.
        setTitle(getString(R.string.prismModule) + "-" + prismModuleManage.getPrismBeans().get(prismModuleManage.getIndexSelected()).getName());
    }


    public void refreshTitle(String name) {
        setTitle(getString(R.string.prismModule) + "-" + name);
    }
}
