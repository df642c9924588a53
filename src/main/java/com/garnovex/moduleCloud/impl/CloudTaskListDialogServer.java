/*
 * Offers a fixed menu of task actions in a BasePicChooseDialog. init builds six IndexAppBean items
 * with app types 1, 5, 4, 2, 0 and 3 in that order and records their count; each visibleX method
 * then removes or re-adds the item of one type, and showDialog builds a new dialog from the list
 * as it stands. A tapped item's app type goes to the OnSelectSourceListener, if one is set. init
 * must run first: before it, showDialog has no chooser and the visibleX methods only see an empty
 * list.
 */
package com.garnovex.moduleCloud.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.ICloudTaskDialogService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.adapter.BasePicChooseDialog;
import com.garnovex.moduleCloud.bean.IndexAppBean;

import java.util.ArrayList;

@Route(path = "/ModuleCloud/CloudTaskListDialogServer")
public class CloudTaskListDialogServer implements ICloudTaskDialogService {
    /**
     * Menu items in display order; the picked position indexes this list, and the visibleX methods
     * change it between showings.
     */
    private ArrayList<IndexAppBean> list = new ArrayList<>();
    private BasePicChooseDialog chooseDialog;
    private Dialog dialog;
    Context context;
    private OnSelectSourceListener sourceListener;

    /**
     * Closes the most recent dialog from showDialog; before any showing it does nothing.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Item count right after init, which is 6; the show branches of the visibleX methods only
     * search for a missing item while the list is shorter than this.
     */
    private int size = 0;

    @Override
    public void init(Context context) {
        this.context = context;

        // Each item pairs an app type with a name string and an icon; the type, not the position,
        // is what the listener receives.
        IndexAppBean appBean0 = new IndexAppBean();
        appBean0.setAppType(1);
        appBean0.setAppName(context.getString(R.string.cloud_edit));
        appBean0.setIconRes(R.mipmap.cloud_edit);
        list.add(appBean0);


        IndexAppBean appBean1 = new IndexAppBean();
        appBean1.setAppType(5);
        appBean1.setAppName(context.getString(R.string.cloud_use));
        appBean1.setIconRes(R.mipmap.cloud_use);
        list.add(appBean1);

        IndexAppBean appBe2 = new IndexAppBean();
        appBe2.setAppType(4);
        appBe2.setAppName(context.getString(R.string.cloud_end));
        appBe2.setIconRes(R.mipmap.cloud_end);
        list.add(appBe2);

        IndexAppBean appBe3 = new IndexAppBean();
        appBe3.setAppType(2);
        appBe3.setAppName(context.getString(R.string.cloud_close));
        appBe3.setIconRes(R.mipmap.cloud_close);
        list.add(appBe3);


        IndexAppBean appBe4 = new IndexAppBean();
        appBe4.setAppType(0);
        appBe4.setAppName(context.getString(R.string.cloud_publish));
        appBe4.setIconRes(R.mipmap.cloud_release);
        list.add(appBe4);

        IndexAppBean appBe5 = new IndexAppBean();
        appBe5.setAppType(3);
        appBe5.setAppName(context.getString(R.string.cloud_restar));
        appBe5.setIconRes(R.mipmap.cloud_restart);
        list.add(appBe5);

        size = list.size();


        chooseDialog = new BasePicChooseDialog();
        // Maps the picked position back to an app type: with the type-1 item removed, position 0
        // holds the type-5 item, so onSelect receives 5.
        chooseDialog.setListener((view, position, data) -> {
            if (sourceListener != null) {
                sourceListener.onSelect(list.get(data).getAppType());
            }
        });
    }

    @Override
    public void setSourceListener(OnSelectSourceListener listener) {
        this.sourceListener = listener;
    }

    @Override
    public void showDialog(FragmentActivity fragmentActivity) {
        // A new dialog is built on every call from the current list, so visibility changes take
        // effect from the next showing.
        dialog = chooseDialog.createDialog(fragmentActivity, list, Gravity.CENTER);
        dialog.show();
    }


    @Override
    public void visibleClose(boolean visible) {

        // visibleClose handles type 2; hiding removes its first match and does nothing if none is
        // present.
        if (visible == false) {
            for (IndexAppBean indexAppBean : list) {
                if (indexAppBean.getAppType() == 2) {
                    // Removing inside a for-each works only because break ends the loop at once;
                    // continuing after remove would normally throw
                    // ConcurrentModificationException.
                    list.remove(indexAppBean);
                    break;
                }
            }
        } else {
            // While the list still holds all 6 items nothing can be missing, so the search is
            // skipped.
            if (list.size() < size) {
                boolean has2 = false;
                for (IndexAppBean indexAppBean : list) {
                    if (indexAppBean.getAppType() == 2) {
                        has2 = true;
                        break;
                    }
                }
                // The check keeps the type from appearing twice. A re-added item goes to the end,
                // not back to its old slot: hiding then showing type 2 on the initial list gives
                // types 1, 5, 4, 0, 3, 2.
                if (has2 == false) {
                    IndexAppBean appBe3 = new IndexAppBean();
                    appBe3.setAppType(2);
                    appBe3.setAppName(context.getString(R.string.cloud_close));
                    appBe3.setIconRes(R.mipmap.cloud_close);
                    list.add(appBe3);
                }
            }

        }
    }

    @Override
    public void visibleEdit(boolean visible) {
        // Same remove and re-add pattern as visibleClose, for type 1; a re-added type-1 item lands
        // last instead of first.
        if (visible == false) {
            for (IndexAppBean indexAppBean : list) {
                if (indexAppBean.getAppType() == 1) {
                    list.remove(indexAppBean);
                    break;
                }
            }
        } else {
            if (list.size() < size) {
                boolean has1 = false;
                for (IndexAppBean indexAppBean : list) {
                    if (indexAppBean.getAppType() == 1) {
                        has1 = true;
                        break;
                    }
                }
                if (has1 == false) {
                    IndexAppBean appBe0 = new IndexAppBean();
                    appBe0.setAppType(1);
                    appBe0.setAppName(context.getString(R.string.cloud_edit));
                    appBe0.setIconRes(R.mipmap.cloud_edit);
                    list.add(appBe0);
                }
            }

        }
    }

    @Override
    public void visibleEnd(boolean visible) {
        // Same pattern for type 4; hiding type 4 and then type 2 on the initial list leaves 1, 5,
        // 0, 3.
        if (visible == false) {
            for (IndexAppBean indexAppBean : list) {
                if (indexAppBean.getAppType() == 4) {
                    list.remove(indexAppBean);
                    break;
                }
            }
        } else {

            if (list.size() < size) {
                boolean has4 = false;
                for (IndexAppBean indexAppBean : list) {
                    if (indexAppBean.getAppType() == 4) {
                        has4 = true;
                        break;
                    }
                }
                if (has4 == false) {
                    IndexAppBean appBe2 = new IndexAppBean();
                    appBe2.setAppType(4);
                    appBe2.setAppName(context.getString(R.string.cloud_end));
                    appBe2.setIconRes(R.mipmap.cloud_end);
                    list.add(appBe2);
                }
            }

        }
    }

    @Override
    public void visiblePublish(boolean visible) {
        // Same pattern for type 0, the cloud_publish item with the cloud_release icon.
        if (visible == false) {
            for (IndexAppBean indexAppBean : list) {
                if (indexAppBean.getAppType() == 0) {
                    list.remove(indexAppBean);
                    break;
                }
            }
        } else {
            if (list.size() < size) {
                boolean has0 = false;
                for (IndexAppBean indexAppBean : list) {
                    if (indexAppBean.getAppType() == 0) {
                        has0 = true;
                        break;
                    }
                }
                if (has0 == false) {
                    IndexAppBean appBe4 = new IndexAppBean();
                    appBe4.setAppType(0);
                    appBe4.setAppName(context.getString(R.string.cloud_publish));
                    appBe4.setIconRes(R.mipmap.cloud_release);
                    list.add(appBe4);
                }
            }

        }
    }

    @Override
    public void visibleRestart(boolean visible) {
        // Same pattern for type 3; showing it re-adds only when it is absent and the list holds
        // fewer than 6 items.
        if (visible == false) {
            for (IndexAppBean indexAppBean : list) {
                if (indexAppBean.getAppType() == 3) {
                    list.remove(indexAppBean);
                    break;
                }
            }
        } else {
            if (list.size() < size) {
                boolean has3 = false;
                for (IndexAppBean indexAppBean : list) {
                    if (indexAppBean.getAppType() == 3) {
                        has3 = true;
                        break;
                    }
                }
                if (has3 == false) {
                    IndexAppBean appBi5 = new IndexAppBean();
                    appBi5.setAppType(3);
                    appBi5.setAppName(context.getString(R.string.cloud_restar));
                    appBi5.setIconRes(R.mipmap.cloud_restart);
                    list.add(appBi5);
                }
            }

        }
    }

    @Override
    public void visibleUse(boolean visible) {
        // Same pattern for type 5; because re-adding appends, hide and show calls across types
        // reorder the menu.
        if (visible == false) {
            for (IndexAppBean indexAppBean : list) {
                if (indexAppBean.getAppType() == 5) {
                    list.remove(indexAppBean);
                    break;
                }
            }
        } else {
            if (list.size() < size) {
                boolean has5 = false;
                for (IndexAppBean indexAppBean : list) {
                    if (indexAppBean.getAppType() == 5) {
                        has5 = true;
                        break;
                    }
                }
                if (has5 == false) {
                    IndexAppBean appBi1 = new IndexAppBean();
                    appBi1.setAppType(5);
                    appBi1.setAppName(context.getString(R.string.cloud_use));
                    appBi1.setIconRes(R.mipmap.cloud_use);
                    list.add(appBi1);
                }
            }


        }
    }
}
