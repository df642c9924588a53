/*
 * Supplies the content of a name-entry dialog. onViewInflated binds the cancel and sure buttons
 * and prefills the name field with tip. Sure passes the entered name and the unchanged tip to the
 * listener and dismisses. An empty name only shows a toast and keeps the dialog open.
 */
package com.garnovex.moudleCollect.wirecover;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.DialogFactory;

public class InputNameView implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private SkinCustomEditext etName;

    private OnInputListener listener;

    private String tip;

    /**
     * tip does two jobs: it is the initial text of the name field and the second value handed back
     * to the listener.
     */
    public InputNameView(OnInputListener listener, String tip) {
        this.listener = listener;
        this.tip = tip;
    }

    private boolean checkParam() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(context, context.getString(R.string.pleaseInputName), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void onClickSure() {
        if (!checkParam()) return;
        // The second argument is always the tip given to the constructor, whatever the user typed
        // into the field.
        if (listener != null) listener.onInputComplete(etName.getText().toString(), tip);

        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dialog.dismiss();
        } else if (id == R.id.tvSure) {
            onClickSure();
        }
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        context = view.getContext();
        this.dialog = dialog;
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvSure).setOnClickListener(this);

        etName = view.findViewById(R.id.etName);
        etName.setText(tip);
    }


    public interface OnInputListener {
        /**
         * cycleTimes receives the constructor's tip unchanged.
         */
        void onInputComplete(String name, String cycleTimes);
    }
}
