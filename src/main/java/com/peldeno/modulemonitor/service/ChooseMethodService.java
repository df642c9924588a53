/*
 * Offers a routed dialog service with two measurement-method choices. init must run before
 * showDialog because it fills the option list from string resources. showDialog builds a new
 * selection dialog over that list and forwards the pick to the caller's listener, and
 * dismissDialog closes the last dialog shown. The remaining interface methods return fixed values:
 * false, the view passed in, or 0.
 */
package com.peldeno.modulemonitor.service;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.modulemonitor.R;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.garnovex.componentthirdfram.interfaces.IBaseWithDialogService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;

import java.util.ArrayList;

@Route(path = "/MoudleMonitor/MonitorChooseMethodDialogService")
public class ChooseMethodService implements IBaseWithDialogService {
       private SimpleOperaDialog dialog;
       /**
        * Option labels in display order: the full-circle method first, then the back-measurement
        * method. This order sets the position each choice has in the dialog.
        */
       private ArrayList<String> method;
    @Override
    public boolean customizationMethod(FragmentActivity context) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        return false;
    }

    @Override
    public void init(Context context) {
        method = new ArrayList<>();
        method.add(context.getString(R.string.fullCircleObservationMethod));
        method.add(context.getString(R.string.measBackMethod));
    }

    @Override
    public void showDialog(FragmentActivity fragment, OnSelectSourceListener listener) {
        dialog = new SimpleOperaDialog(fragment, fragment.getString(R.string.please_select), method, -1, listener::onSelect);
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // Without this guard, calling dismissDialog before any showDialog would hit a null dialog.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public View setRootView(View rootView) {
        return rootView;
    }

    @Override
    public int getRootViewID() {
        return 0;
    }
}
