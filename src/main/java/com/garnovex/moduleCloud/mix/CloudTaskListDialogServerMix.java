/*
 * Lists task operations in a list-select dialog and reports the chosen one as an integer code.
 * init loads the six cloud_* labels from string resources and records that full count in size. The
 * visibleX methods then remove or re-add single labels before showDialog runs. On a tap,
 * getAppType maps the label text back to its code, so codes stay right however the list has been
 * trimmed or reordered. init must run first, because every other method reads the stored context.
 */
package com.garnovex.moduleCloud.mix;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.garnovex.componentthirdfram.interfaces.ICloudTaskDialogService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moduleCloud.R;

import java.util.ArrayList;

@Route(path = "/ModuleCloud/CloudTaskListDialogServerMix")
public class CloudTaskListDialogServerMix implements ICloudTaskDialogService {
    private OnSelectSourceListener sourceListener;
    private SimpleListSelectDialog dialog;
    private ArrayList<String> dialogData = new ArrayList<>();
    /**
     * Holds the label count right after init. A visibleX(true) call re-adds a label only while the
     * list holds fewer entries than this.
     */
    private int size = 0;
    Context context;
    @Override
    public void init(Context context) {
        this.context = context;
        dialogData.add(context.getString(R.string.cloud_edit));
        dialogData.add(context.getString(R.string.cloud_use));
        dialogData.add(context.getString(R.string.cloud_end));
        dialogData.add(context.getString(R.string.cloud_close));
        dialogData.add(context.getString(R.string.cloud_publish));
        dialogData.add(context.getString(R.string.cloud_restar));
        size = dialogData.size();
    }

    @Override
    public void setSourceListener(OnSelectSourceListener sourceListener) {
        this.sourceListener = sourceListener;
    }



    @Override
    public void showDialog(FragmentActivity fragmentActivity) {
        // A new dialog is built on each call from the current dialogData, so any visibleX changes
        // made earlier are shown. The title is always the same resource string.
        dialog = new SimpleListSelectDialog(fragmentActivity, context.getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item, dialogData, -1, position -> {
            // The code is found from the label text, not the position, because removals shift
            // positions. For example, after visibleEdit(false), position 0 holds the cloud_use
            // label, which still maps to 5.
            sourceListener.onSelect(getAppType(dialogData.get(position)));
        });
        dialog.show();
    }

    /**
     * Compares against the current string resources: edit gives 1, use 5, end 4, close 2 and
     * publish 0. Any other text, including the restart label, gives 3.
     */
    public int getAppType(String name){
        if (name.equals(context.getString(R.string.cloud_edit))) {
            return 1;
        } else if (name.equals(context.getString(R.string.cloud_use))) {
            return 5;
        } else if (name.equals(context.getString(R.string.cloud_end))) {
            return 4;
        } else if (name.equals(context.getString(R.string.cloud_close))) {
            return 2;
        } else if (name.equals(context.getString(R.string.cloud_publish))) {
            return 0;
        } else {
            return 3;
        }
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void visibleEdit(boolean isCanEdit) {
        // Removes only the first matching label and then breaks out of the loop at once. Carrying
        // on with the for-each after a remove would throw ConcurrentModificationException.
        if (!isCanEdit) {
                for (String text : dialogData) {
                    if (text.equals(context.getString(R.string.cloud_edit))) {
                        dialogData.remove(text);
                        break;
                    }
                }
        } else {
            // Nothing is re-added while the list is still full. The loop below also returns early
            // when the label is already present, so this method never adds the same label twice.
            if (dialogData.size() < size) {
                for (String text : dialogData) {
                    if (text.equals(context.getString(R.string.cloud_edit))) {
                        return;
                    }
                }
                // Re-added labels go to the end. Calling visibleEdit(false) and then
                // visibleEdit(true) gives the order use, end, close, publish, restart, edit.
                dialogData.add(context.getString(R.string.cloud_edit));
            }
        }
    }

    @Override
    public void visibleEnd(boolean isCanEdit) {
        // Uses the same remove and re-add scheme as visibleEdit, applied to the cloud_end label.
        if (!isCanEdit) {
            for (String text : dialogData) {
                if (text.equals(context.getString(R.string.cloud_end))) {
                    dialogData.remove(text);
                    break;
                }
            }
        } else {
            if (dialogData.size() < size) {
                for (String text : dialogData) {
                    if (text.equals(context.getString(R.string.cloud_end))) {
                        return;
                    }
                }
                dialogData.add(context.getString(R.string.cloud_end));
            }
        }
    }

    @Override
    public void visibleUse(boolean isCanEdit) {
        // Uses the same remove and re-add scheme as visibleEdit, applied to the cloud_use label.
        if (!isCanEdit) {
            for (String text : dialogData) {
                if (text.equals(context.getString(R.string.cloud_use))) {
                    dialogData.remove(text);
                    break;
                }
            }
        } else {
            if (dialogData.size() < size) {
                for (String text : dialogData) {
                    if (text.equals(context.getString(R.string.cloud_use))) {
                        return;
                    }
                }
                dialogData.add(context.getString(R.string.cloud_use));
            }
        }
    }

    @Override
    public void visibleClose(boolean isCanEdit) {
        // Uses the same remove and re-add scheme as visibleEdit, applied to the cloud_close label.
        if (!isCanEdit) {
            for (String text : dialogData) {
                if (text.equals(context.getString(R.string.cloud_close))) {
                    dialogData.remove(text);
                    break;
                }
            }
        } else {
            if (dialogData.size() < size) {
                for (String text : dialogData) {
                    if (text.equals(context.getString(R.string.cloud_close))) {
                        return;
                    }
                }
                dialogData.add(context.getString(R.string.cloud_close));
            }
        }
    }

    @Override
    public void visibleRestart(boolean isCanEdit) {
        // Uses the same scheme for the cloud_restar label, which getAppType reports through its
        // fallback code 3.
        if (!isCanEdit) {
            for (String text : dialogData) {
                if (text.equals(context.getString(R.string.cloud_restar))) {
                    dialogData.remove(text);
                    break;
                }
            }
        } else {
            if (dialogData.size() < size) {
                for (String text : dialogData) {
                    if (text.equals(context.getString(R.string.cloud_restar))) {
                        return;
                    }
                }
                dialogData.add(context.getString(R.string.cloud_restar));
            }
        }
    }

    @Override
    public void visiblePublish(boolean isCanEdit) {
        // Uses the same scheme for the cloud_publish label, which maps to code 0.
        if (!isCanEdit) {
            for (String text : dialogData) {
                if (text.equals(context.getString(R.string.cloud_publish))) {
                    dialogData.remove(text);
                    break;
                }
            }
        } else {
            if (dialogData.size() < size) {
                for (String text : dialogData) {
                    if (text.equals(context.getString(R.string.cloud_publish))) {
                        return;
                    }
                }
                dialogData.add(context.getString(R.string.cloud_publish));
            }
        }
    }
}
