/*
 * Shows a list-select dialog of app names and passes the tapped row index to a listener. setList
 * fills dialogData from IndexAppBean items, and setTitle sets a title for one showing only.
 * showDialog builds a new dialog on each call, using a resource title when none is set. init must
 * run before showDialog, because the fallback title is read from the stored context.
 */
package com.garnovex.moduleCloud.mix;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.garnovex.componentthirdfram.interfaces.ICloudDialogService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.IndexAppBean;

import java.util.ArrayList;

@Route(path = "/ModuleCloud/CloudListDialogServerMix")
public class CloudListDialogServerMix implements ICloudDialogService {
    private OnSelectSourceListener sourceListener;
    private SimpleListSelectDialog dialog;
    private ArrayList<String> dialogData = new ArrayList<>();
    /**
     * An empty string means the resource title is used. The dismiss listener clears it again, so a
     * title set for one showing does not carry over to the next.
     */
    private String title = "";
    Context context;
    @Override
    public void init(Context context) {
     this.context = context;
    }

    @Override
    public void setSourceListener(OnSelectSourceListener sourceListener) {
        this.sourceListener = sourceListener;
    }

    @Override
    public void showDialog(FragmentActivity fragmentActivity) {
        dialog = new SimpleListSelectDialog(fragmentActivity, title.isEmpty()?context.getString(R.string.toolCalculateOperation):title,
                R.layout.skin_project_dialog_manager_list_item, dialogData, -1, position -> {
                    // The raw position is passed on, so 0 means the first IndexAppBean kept by
                    // setList. A listener must be set before any row is tapped.
                    sourceListener.onSelect(position);
                });
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                title = "";
            }
        });
    }

    @Override
    public void showDialog(FragmentActivity fragmentActivity, LinearLayout.LayoutParams layoutParams) {
        showDialog(fragmentActivity);
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setTitle(String name) {
        this.title = name;
    }

    @Override
    public void setList(ArrayList list) {
        dialogData.clear();
        // Items that are not IndexAppBean are skipped. For a list [bean A, "x", bean B],
        // dialogData becomes [A's name, B's name], so B is reported as position 1.
        for (Object obj : list) {
            if(obj instanceof IndexAppBean){
                IndexAppBean appBean = (IndexAppBean) obj;
                dialogData.add(appBean.getAppName());
            }
        }
    }
}
