/*
 * Offers a routed dialog service that gives two ways to create a station. init must run before
 * showDialog because it loads both labels from string resources. showDialog builds a new selection
 * dialog over them and passes the choice to the caller's listener, and dismissDialog closes the
 * last one shown. The other interface methods return fixed values: false, the view passed in, or
 * 0.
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

@Route(path = "/MoudleMonitor/MonitorCreateStationDialogService")
public class CreateStationService  implements IBaseWithDialogService {
       private SimpleOperaDialog dialog;
       /**
        * Choices in display order: adding a station first, then resection. The list stays null
        * until init runs.
        */
       private ArrayList<String> type;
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
        type = new ArrayList<>();
        type.add(context.getString(R.string.addStationTips));
        type.add(context.getString(R.string.resection));
    }

    @Override
    public void showDialog(FragmentActivity fragment, OnSelectSourceListener listener) {
        dialog = new SimpleOperaDialog(fragment, fragment.getString(R.string.please_select), type, -1, listener::onSelect);
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // Skips dismissal when no dialog has been shown yet.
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
