/*
 * A dialog that lets the user reorder five field labels: point name, point code, N, E and Z.
 * Construction hands this object to DialogFactory as the inflation listener, and the dialog
 * appears when show() is called. onViewInflated loads the saved order, or builds a default one,
 * and fills five slot views. Tapping a slot selects it in mnCurrentStation, and the arrow buttons
 * swap that slot with its neighbour. Confirming stores the order string and passes the listener
 * one numeric code per label.
 */
package com.peldeno.ui.activity.custom.data.data;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.ArrayList;

public class ModifyFiledOrderDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {
    public interface OnFiledOrderListener {
         /**
          * Receives the codes built by transferTitle, in slot order.
          */
         void onOrder(ArrayList<Integer> list);
    };

    private final Context mContext;
    private final Dialog dialog;
    /**
     * Labels in their current slot order; index i is shown in orederText[i]. Every method assumes
     * at most five entries.
     */
    private final ArrayList<String> mArrayListContent;
    private ImageView ivLeft;
    private ImageView ivRight;
    private final TextView[] orederText;

    /**
     * Selected slot, 0 to 4. No slot is highlighted and both arrows stay disabled until a slot is
     * tapped, so the starting value of 1 is only used after a tap.
     */
    private int mnCurrentStation = 1;
    private TextView tvCurrentOrder;
    private final OnFiledOrderListener listener;

    public ModifyFiledOrderDialog(Context context, OnFiledOrderListener listener){
        mArrayListContent = new ArrayList<>();
        orederText = new TextView[5];

        this.mContext = context;
        this.listener = listener;
        // Passing this registers onViewInflated, which binds all views and listeners, so no view
        // field is set until the layout is inflated.
        dialog = DialogFactory.createDialog(context, R.layout.skin_data_dilalog_modify_filed_order, this, Gravity.CENTER);
    }

    public void show(){
        dialog.show();
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        // Coordinate order 0 puts N before E in the default order; any other value puts E first.
        boolean isXY = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0;

        String strAllSelectTitle = SharedPreferencesWrapper.GetInstance(mContext).getOrder();
        // No saved order yet, so build the default: name, code, then N/E in configured order, then
        // Z.
        if(strAllSelectTitle.length() <= 0){
            mArrayListContent.add(mContext.getResources().getString(R.string.pointName));
            mArrayListContent.add(mContext.getResources().getString(R.string.pointCode));
            if(isXY){
                mArrayListContent.add(mContext.getResources().getString(R.string.N));
                mArrayListContent.add(mContext.getResources().getString(R.string.E));
            }else{
                mArrayListContent.add(mContext.getResources().getString(R.string.E));
                mArrayListContent.add(mContext.getResources().getString(R.string.N));
            }
            mArrayListContent.add(mContext.getResources().getString(R.string.Z));
        }else{
            // drop the label prefix (full-width or ASCII colon), then split the field names
            strAllSelectTitle = strAllSelectTitle.substring(strAllSelectTitle.indexOf("：") + 1);
            // When the text has no ASCII colon, indexOf returns -1 and substring(0) leaves it
            // unchanged, so either colon form, or none, is accepted.
            strAllSelectTitle = strAllSelectTitle.substring(strAllSelectTitle.indexOf(":") + 1);
            // Splits on the same separator that tranArrayListString writes. At least five pieces
            // are required, or reading arrayTitle[4] throws ArrayIndexOutOfBoundsException.
            String[] arrayTitle = strAllSelectTitle.split("、");
            for(int i = 0;i < 5;i++){
                String title = arrayTitle[i];
                // Several fixed spellings of the name and code labels are replaced with the
                // current resource strings, so transferTitle can still match them. Both checks
                // test the unmodified title.
                if(title.compareTo("Pt N") == 0 || title.compareTo("点名") == 0 || title.compareTo("Pt") == 0 || title.compareTo("NaziPt") == 0){
                    arrayTitle[i] = mContext.getResources().getString(R.string.pointName);
                }

                if(title.compareTo("Code") == 0 || title.compareTo("编码") == 0 || title.compareTo("Kod") == 0){
                    arrayTitle[i] = mContext.getResources().getString(R.string.pointCode);
                }
            }

            // N, E and Z entries are kept exactly as saved, so they only map to codes if they
            // equal the current resource strings.
            mArrayListContent.add(arrayTitle[0]);
            mArrayListContent.add(arrayTitle[1]);
            mArrayListContent.add(arrayTitle[2]);
            mArrayListContent.add(arrayTitle[3]);
            mArrayListContent.add(arrayTitle[4]);
        }

        tvCurrentOrder = view.findViewById(R.id.tvCurrentOrder);
        tvCurrentOrder.setText(tranArrayListString());

        orederText[0] = view.findViewById(R.id.textview1);
        orederText[1] = view.findViewById(R.id.textview2);
        orederText[2] = view.findViewById(R.id.textview3);
        orederText[3] = view.findViewById(R.id.textview4);
        orederText[4] = view.findViewById(R.id.textview5);

        orederText[0].setOnClickListener(this);
        orederText[1].setOnClickListener(this);
        orederText[2].setOnClickListener(this);
        orederText[3].setOnClickListener(this);
        orederText[4].setOnClickListener(this);

        // Slots beyond the list size keep their layout text.
        for (int i = 0;i < mArrayListContent.size();i++){
            orederText[i].setText(mArrayListContent.get(i));
        }

        ivLeft = view.findViewById(R.id.ivLeft);
        ivRight = view.findViewById(R.id.ivRight);
        // Arrows stay off until onClick picks a slot and sets their state.
        ivLeft.setEnabled(false);
        ivRight.setEnabled(false);

        ivLeft.setOnClickListener(v -> {
            // At slot 0 there is no left neighbour, so no swap happens.
            if(mnCurrentStation == 0){
                ivLeft.setEnabled(false);
            }else{
                ivLeft.setEnabled(true);
                transCurrentText(-1);
            }
        });

        ivRight.setOnClickListener(v -> {
            // Only slot 4 exceeds 3, so the last slot never swaps right.
            if(mnCurrentStation > 3){
                ivRight.setEnabled(false);
            }else{
                ivRight.setEnabled(true);
                transCurrentText(1);
            }
        });

        view.findViewById(R.id.tvCancel).setOnClickListener(view13 -> dialog.dismiss());
        view.findViewById(R.id.tvSure).setOnClickListener(view1 -> {
            // Stores the full summary, prefix included. onViewInflated strips the prefix up to the
            // colon when it reads the order back.
            SharedPreferencesWrapper.GetInstance(null).setOrder(tranArrayListString());
            if(listener != null){
                listener.onOrder(transferTitle());
            }
            dialog.dismiss();
        });
    }

    /**
     * Maps each label to a code: name 0, code 1, N 2, E 3, Z 4. For example, the order E, N, name,
     * code, Z gives [3, 2, 0, 1, 4]. A label that matches none is skipped, so the list can hold
     * fewer than five codes.
     */
    private ArrayList<Integer> transferTitle() {
        ArrayList<Integer> list = new ArrayList<>();
        for(int i = 0; i< mArrayListContent.size();i++){
            if(mArrayListContent.get(i).compareTo(mContext.getResources().getString(R.string.pointName)) == 0){
                list.add(0);
            }else if(mArrayListContent.get(i).compareTo(mContext.getResources().getString(R.string.pointCode)) == 0){
                list.add(1);
            }else if(mArrayListContent.get(i).compareTo(mContext.getResources().getString(R.string.N)) == 0){
                list.add(2);
            }else if(mArrayListContent.get(i).compareTo(mContext.getResources().getString(R.string.E)) == 0){
                list.add(3);
            }else if(mArrayListContent.get(i).compareTo(mContext.getResources().getString(R.string.Z)) == 0){
                list.add(4);
            }
        }
        return list;
    }

    /**
     * Swaps the selected slot with the one at mnCurrentStation + direct and moves the selection
     * and highlight with it. Callers keep that target within 0 to 4. For example, with station 2
     * and direct -1, slots 1 and 2 swap, slot 1 is highlighted and station becomes 1.
     */
    private void transCurrentText(int direct){
        String preString = mArrayListContent.get(mnCurrentStation);
        String lastString = mArrayListContent.get(mnCurrentStation + direct);
        mArrayListContent.set(mnCurrentStation + direct,preString);
        mArrayListContent.set(mnCurrentStation,lastString);
        for (int i = 0;i < mArrayListContent.size();i++){
            orederText[i].setText(mArrayListContent.get(i));
            if(mnCurrentStation + direct == i){
                orederText[i].setBackgroundResource(R.color.colore6bf6c);
            }else{
                orederText[i].setBackgroundResource(R.color.white);
            }
        }
        mnCurrentStation += direct;
        // Arrow states are recomputed after each swap, so an arrow at an edge is switched off
        // right away.
        ivLeft.setEnabled(mnCurrentStation > 0);
        ivRight.setEnabled(mnCurrentStation < 4);
        tvCurrentOrder.setText(tranArrayListString());
    }

    private String tranArrayListString(){
        // Builds the currentFiled prefix followed by the labels joined with "、". Labels A to E
        // give the prefix plus "A、B、C、D、E".
        StringBuilder stringBuilder = new StringBuilder(mContext.getString(R.string.currentFiled));
        for (int i = 0;i < mArrayListContent.size();i++){
            if(i == 0){
                stringBuilder.append(mArrayListContent.get(i));
            }else{
                stringBuilder.append("、").append(mArrayListContent.get(i));
            }
        }

        return stringBuilder.toString();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.textview1){
            mnCurrentStation = 0;
            orederText[0].setBackgroundResource(R.color.colore6bf6c);
            orederText[1].setBackgroundResource(R.color.white);
            orederText[2].setBackgroundResource(R.color.white);
            orederText[3].setBackgroundResource(R.color.white);
            orederText[4].setBackgroundResource(R.color.white);
            ivLeft.setEnabled(false);
            ivRight.setEnabled(true);
        }else if(view.getId() == R.id.textview2){
            mnCurrentStation = 1;
            orederText[0].setBackgroundResource(R.color.white);
            orederText[1].setBackgroundResource(R.color.colore6bf6c);
            orederText[2].setBackgroundResource(R.color.white);
            orederText[3].setBackgroundResource(R.color.white);
            orederText[4].setBackgroundResource(R.color.white);
            ivLeft.setEnabled(true);
            ivRight.setEnabled(true);
        }else if(view.getId() == R.id.textview3){
            mnCurrentStation = 2;
            orederText[0].setBackgroundResource(R.color.white);
            orederText[1].setBackgroundResource(R.color.white);
            orederText[2].setBackgroundResource(R.color.colore6bf6c);
            orederText[3].setBackgroundResource(R.color.white);
            orederText[4].setBackgroundResource(R.color.white);
            ivLeft.setEnabled(true);
            ivRight.setEnabled(true);
        }else if(view.getId() == R.id.textview4){
            mnCurrentStation = 3;
            orederText[0].setBackgroundResource(R.color.white);
            orederText[1].setBackgroundResource(R.color.white);
            orederText[2].setBackgroundResource(R.color.white);
            orederText[3].setBackgroundResource(R.color.colore6bf6c);
            orederText[4].setBackgroundResource(R.color.white);
            ivLeft.setEnabled(true);
            ivRight.setEnabled(true);
        }else if(view.getId() == R.id.textview5){
            mnCurrentStation = 4;
            orederText[0].setBackgroundResource(R.color.white);
            orederText[1].setBackgroundResource(R.color.white);
            orederText[2].setBackgroundResource(R.color.white);
            orederText[3].setBackgroundResource(R.color.white);
            orederText[4].setBackgroundResource(R.color.colore6bf6c);
            ivLeft.setEnabled(true);
            ivRight.setEnabled(false);
        }
    }
}
