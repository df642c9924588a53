/*
 * Binds a four-option source-picker dialog. onViewInflated, called by DialogFactory with the
 * inflated view, finds the rows tvAll, tvInvoke, tvInput and tvSurvey. Each click dismisses the
 * dialog and then passes 0, 1, 2 or 3 respectively to the single listener given to the
 * constructor. None of the lookups is null-checked, so the layout must contain all four rows and
 * tvTitle.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

public class GetVolumeDataSourceView implements DialogFactory.DialogViewInflatedListener {

    /**
     * May be null; clicks then only close the dialog.
     */
    private OnSelectSourceListener listener;

    private TextView tvTitle;

    private View tvSurvey;
    private View tvInput;
    private View tvInvoke;
    private View tvAll;

    public GetVolumeDataSourceView(OnSelectSourceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        // A tap outside closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);

        tvSurvey = view.findViewById(R.id.tvSurvey);
        tvInput = view.findViewById(R.id.tvInput);
        tvInvoke = view.findViewById(R.id.tvInvoke);
        tvAll = view.findViewById(R.id.tvAll);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSelect(0);
                }
            }
        });

        tvInvoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSelect(1);
                }
            }
        });

        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSelect(2);
                }
            }
        });

        tvSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSelect(3);
                }
            }
        });
    }

    /**
     * Works only after onViewInflated has assigned tvTitle; earlier calls throw a
     * NullPointerException.
     */
    public void setTitle(String strTitle) {
        tvTitle.setText(strTitle);
    }

    public interface OnSelectSourceListener {
        void onSelect(int source);
    }
}
