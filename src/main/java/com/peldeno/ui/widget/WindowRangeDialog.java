/*
 * Dialog for editing width and height angle limits stored in the parameter record with id 1
 * through ContentProviderManager. When DialogFactory inflates the layout, onViewInflated fills
 * both fields from the stored record in the current angle unit and sets entry limits of 180 and
 * 90. It also wires Save and Cancel. Save converts the text, caps the values, writes only these
 * two fields back and closes the dialog.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;

public class WindowRangeDialog implements DialogFactory.DialogViewInflatedListener {
    private final Context mContext;
    private final Dialog dialog;
    private CustomEditTextForNumeral etWindowWidth;
    private CustomEditTextForNumeral etWindowHeight;

    public WindowRangeDialog(Context context) {
        int layout = R.layout.skin_dialog_window_range;
        mContext = context;
        dialog = DialogFactory.createDialog(context, layout, this, Gravity.CENTER);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        TextView tvUnit1 = view.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = view.findViewById(R.id.tvUnit2);
        tvUnit1.setText(ControlGlobalConstant.getAngleUnit());
        tvUnit2.setText(ControlGlobalConstant.getAngleUnit());

        // The record read here is used only to fill the fields; Save reads it again.
        Parmas mParmas = ContentProviderManager.query(1);
        etWindowWidth = view.findViewById(R.id.etWindowWidth);
        etWindowWidth.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etWindowWidth.SetShowString(ControlGlobalConstant.textDegreeShow2());
        etWindowWidth.setText(ControlGlobalConstant.showAngleText(mParmas.atrWindowW));
        // Width entry is limited to 180 and height entry to 90. Save applies the same caps again.
        etWindowWidth.setMaxAngle(180);
        etWindowHeight = view.findViewById(R.id.etWindowHeight);
        etWindowHeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etWindowHeight.SetShowString(ControlGlobalConstant.textDegreeShow2());
        etWindowHeight.setText(ControlGlobalConstant.showAngleText(mParmas.atrWindowH));
        etWindowHeight.setMaxAngle(90);

        view.findViewById(R.id.tvSave).setOnClickListener(v -> {
            double atrWindowW =ControlGlobalConstant.stringToTransAngle(etWindowWidth.getText().toString());
            double atrWindowH =ControlGlobalConstant.stringToTransAngle(etWindowHeight.getText().toString());

            // Only upper bounds are enforced: a converted width of 200 becomes 180 and a height of
            // 95 becomes 90, while smaller values pass unchanged.
            atrWindowW = atrWindowW > 180.0? 180.0:atrWindowW;
            atrWindowH = atrWindowH > 90.0 ? 90.0:atrWindowH;

            // Re-querying at save time keeps any other fields changed since the dialog opened, so
            // only width and height are replaced.
            Parmas mParmas1 = ContentProviderManager.query(1);
            mParmas1.atrWindowW = atrWindowW;
            mParmas1.atrWindowH = atrWindowH;
            // Writes record 1 back through the manager instance obtained with the dialog's
            // context.
            ContentProviderManager.Instance(mContext).update(1, mParmas1);

            dismiss();
        });

        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            // Cancel closes the dialog without writing anything.
            dismiss();
        });
    }

    public void show() {
        dialog.show();
    }
}
