/*
 * Shows a dialog in which the user reorders five export fields, either by dragging items in a
 * one-row grid or by selecting an item and stepping it left or right with two arrow buttons. The
 * starting order comes from the saved order string, or from a fixed default when nothing is saved.
 * Every move acts on one shared list that the adapter displays. On confirm, that list is written
 * back as a display string and is also turned into numeric field codes that are passed to the
 * listener.
 */
package com.garnovex.moudleData;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.adapter.DragHorizontalAdapter;
import com.peldeno.adapter.DragHorizontalItemCallBack;
import com.peldeno.bean.ExportOrderBean;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.garnovex.componentthirdfram.interfaces.IFileMangerServer;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the inflate listener for its own dialog, so the views and the list are built in
 * onViewInflated rather than in the constructor.
 */
public class ModifyFiledOrderDialog implements DialogFactory.DialogViewInflatedListener {

    private final Context mContext;
    private LinearLayout llLeft;
    private LinearLayout llRight;
    /**
     * Current field order shown by the adapter; every drag, arrow move and final conversion reads
     * or swaps entries in this one list.
     */
    private final ArrayList<ExportOrderBean> mArrayListContent = new ArrayList<>();
    private final Dialog dialog;
    private DragHorizontalAdapter dragHorizontalAdapter;
    /**
     * Index of the selected item that the arrow buttons move. It starts at 1, but the arrows stay
     * disabled until a clicked item sets it.
     */
    private int mnCurrentStation = 1;
    private final OnFiledOrderListener listener;
    private IFileMangerServer service2;

    public ModifyFiledOrderDialog(Context context, OnFiledOrderListener listener) {
        mContext = context;
        this.listener = listener;
        this.service2= ImlProviderCreator.getFileMangerProvider();
        // Passing this as the listener makes DialogFactory hand the inflated layout to
        // onViewInflated, which fills the list and wires the buttons.
        dialog = DialogFactory.createDialog(context,service2.getModifyFiledOrderDialogViewID(), this, Gravity.CENTER);
    }


    /**
     * Builds the string saved to preferences: the currentFiled prefix followed by the names joined
     * with '、', with the point-name and point-code entries written as Pt and Code. onViewInflated
     * and DataExportActivity read this format back by cutting at the colon and splitting on '、'.
     */
    private String tranArrayListString() {
        StringBuilder mString = new StringBuilder(mContext.getString(R.string.currentFiled));
        for (int i = 0; i < mArrayListContent.size(); i++) {
            String strTemp = mArrayListContent.get(i).getOrderName();
            if (strTemp.compareTo(mContext.getString(R.string.pointName)) == 0) {
                strTemp = "Pt";
            }
            if (strTemp.compareTo(mContext.getString(R.string.pointCode)) == 0) {
                strTemp = "Code";
            }

            // The first name is appended bare so that the separator appears only between names.
            if (i == 0) {
                mString.append(strTemp);
            } else {
                mString.append("、").append(strTemp);
            }
        }
        return mString.toString();
    }

    /**
     * Swaps the selected item with its neighbour, where nDirection is -1 for left or 1 for right,
     * and moves the selection with it. Example: selection 2 with direction 1 swaps entries 2 and 3
     * and leaves the selection at 3, with both arrows enabled. The bound 4 is the last index of
     * the five-entry list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void transCurrentText(int nDirection) {
        ExportOrderBean exportOrderBean1 = mArrayListContent.get(mnCurrentStation);

        ExportOrderBean exportOrderBean2 = mArrayListContent.get(mnCurrentStation + nDirection);

        mArrayListContent.set(mnCurrentStation + nDirection, exportOrderBean1);
        mArrayListContent.set(mnCurrentStation, exportOrderBean2);

        mnCurrentStation = mnCurrentStation + nDirection;

        llLeft.setEnabled(mnCurrentStation > 0);
        llRight.setEnabled(mnCurrentStation < 4);

        dragHorizontalAdapter.notifyDataSetChanged();
    }

    /**
     * Converts the current names into field codes: point name 0, point code 1, N 2, E 3, Z 4. A
     * name matching none of them adds nothing, so the result can be shorter than the list. The
     * default order of point name, point code, E, N, Z gives [0, 1, 3, 2, 4].
     */
    private ArrayList<Integer> transferTitle() {
        ArrayList<Integer> filedOrder = new ArrayList<>();

        for (int i = 0; i < mArrayListContent.size(); i++) {
            if (mArrayListContent.get(i).getOrderName().compareTo(mContext.getResources().getString(R.string.pointName)) == 0) {
                filedOrder.add(0);
            } else if (mArrayListContent.get(i).getOrderName().compareTo(mContext.getResources().getString(R.string.pointCode)) == 0) {
                filedOrder.add(1);
            } else if (mArrayListContent.get(i).getOrderName().compareTo(mContext.getResources().getString(R.string.N)) == 0) {
                filedOrder.add(2);
            } else if (mArrayListContent.get(i).getOrderName().compareTo(mContext.getResources().getString(R.string.E)) == 0) {
                filedOrder.add(3);
            } else if (mArrayListContent.get(i).getOrderName().compareTo(mContext.getResources().getString(R.string.Z)) == 0) {
                filedOrder.add(4);
            }
        }

        return filedOrder;
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {

        // An empty saved string selects the default order; otherwise the saved display string is
        // parsed back into names.
        String strTemp = SharedPreferencesWrapper.GetInstance(mContext).getOrder();

        List<String> data = new ArrayList<>();
        if (strTemp.length() <= 0) {
            data.add(mContext.getResources().getString(R.string.pointName));
            data.add(mContext.getResources().getString(R.string.pointCode));
            data.add(mContext.getResources().getString(R.string.E));
            data.add(mContext.getResources().getString(R.string.N));
            data.add(mContext.getResources().getString(R.string.Z));
        } else {
            // Drops everything up to the full-width colon, then up to an ASCII colon. When a colon
            // is absent, indexOf gives -1, so the substring starts at 0 and nothing is cut.
            String str_result = strTemp.substring(strTemp.indexOf("：") + 1);
            str_result = str_result.substring(str_result.indexOf(":") + 1);
            String[] strArray = str_result.split("、");

            // Names for which the StringUtil checks return true, such as the stored Pt and Code,
            // are swapped for the current resource strings so that transferTitle can match them; Z
            // entries are kept as stored. The loop reads exactly five entries.
            for (int i = 0; i < 5; i++) {
                if (StringUtil.isPointNameTranslate(strArray[i]))
                    strArray[i] = mContext.getResources().getString(R.string.pointName);

                if (StringUtil.isPointCodeTranslate(strArray[i]))
                    strArray[i] = mContext.getResources().getString(R.string.pointCode);

                if (StringUtil.isPointNTranslate(strArray[i]))
                    strArray[i] = mContext.getResources().getString(R.string.N);

                if (StringUtil.isPointETranslate(strArray[i]))
                    strArray[i] = mContext.getResources().getString(R.string.E);
            }

            data.add(strArray[0]);
            data.add(strArray[1]);
            data.add(strArray[2]);
            data.add(strArray[3]);
            data.add(strArray[4]);
        }

        for (String str : data) {
            mArrayListContent.add(new ExportOrderBean(str, false));
        }

        RecyclerView rvFileOrder = view.findViewById(R.id.rvFileOrder);
        // The adapter shares mArrayListContent, so drags and arrow swaps act on the same list that
        // is saved on confirm.
        dragHorizontalAdapter = new DragHorizontalAdapter(mContext, mArrayListContent, new DragHorizontalAdapter.OnChannelCallBack() {
            @Override
            public void onChannelCallBack() {
                // Both arrows are disabled on this callback and come back only when an item is
                // clicked again.
                llLeft.setEnabled(false);
                llRight.setEnabled(false);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClickItem(int nStation) {
                // Clicking selects the item for the arrows; left is enabled unless the item is
                // first, and right unless it is last.
                mnCurrentStation = nStation;

                llLeft.setEnabled(mnCurrentStation != 0);
                llRight.setEnabled(mnCurrentStation != (mArrayListContent.size() - 1));

                dragHorizontalAdapter.notifyDataSetChanged();
            }
        });
        DragHorizontalItemCallBack dragHorizontalItemCallBack = new DragHorizontalItemCallBack(dragHorizontalAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragHorizontalItemCallBack);
        itemTouchHelper.attachToRecyclerView(rvFileOrder);
        // The span count equals the item count, so all fields sit in one row.
        rvFileOrder.setLayoutManager(new GridLayoutManager(mContext, (mArrayListContent.size())));
        rvFileOrder.setAdapter(dragHorizontalAdapter);

        llLeft = view.findViewById(R.id.llLeft);
        llRight = view.findViewById(R.id.llRight);
        // Both arrows start disabled because no item is selected yet.
        llLeft.setEnabled(false);
        llRight.setEnabled(false);

        llLeft.setOnClickListener(v -> {
            if (mnCurrentStation != 0) {
                llLeft.setEnabled(true);
                transCurrentText(-1);
            } else {
                llLeft.setEnabled(false);
            }
        });

        llRight.setOnClickListener(v -> {
            // With five items, 3 is the highest index that still has a right neighbour.
            if (mnCurrentStation <= 3) {
                llRight.setEnabled(true);
                transCurrentText(1);
            } else {
                llRight.setEnabled(false);
            }
        });

        // Cancel dismisses without saving, so the stored order and the listener are untouched.
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // Confirm saves the display string first, then reports the numeric codes, then closes.
            SharedPreferencesWrapper.GetInstance(null).setOrder(tranArrayListString());
            if (listener != null) {
                listener.onOrder(transferTitle());
            }
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }

    public interface OnFiledOrderListener {
        void onOrder(ArrayList<Integer> fieldOrder);
    }
}
