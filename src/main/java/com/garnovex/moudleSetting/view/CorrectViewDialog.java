/*
 * Shows a centered input dialog for a correction value and passes the number entered to an
 * InputListener when the user confirms. The layout ID comes from a provider obtained through
 * ImlProviderCreator, and DialogFactory calls back onViewInflated, where the text watcher and
 * button handlers are attached. The watcher rejects values outside the range -60 to 60 while the
 * user types. The confirm button parses the text with DoubleUtil and then dismisses the dialog.
 */
package com.garnovex.moudleSetting.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SimpleTexChangeListener;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

import java.text.NumberFormat;

public class CorrectViewDialog implements DialogFactory.DialogViewInflatedListener {

    private Dialog dialog;
    private Context context;
    private InputListener listener;
    private IBaseService service;

    public CorrectViewDialog(Context context, InputListener listener) {
        this.context = context;
        this.listener = listener;

        // The provider must be assigned before createDialog, which takes its layout ID from
        // service.getRootViewID().
        service = ImlProviderCreator.getCorrectViewDialogProvider();

        dialog = DialogFactory.createDialog(context, service.getRootViewID(), this, Gravity.CENTER);
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onViewInflated(View view, final Dialog dialog) {

        final EditText etValue = (EditText) view.findViewById(R.id.etValue);
        etValue.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start >= 0) {
                    try {
                        NumberFormat number = NumberFormat.getNumberInstance();
                        //不使用分组分隔符
                        number.setGroupingUsed(false);
                        // Incomplete text such as "-" or an empty field throws
                        // NumberFormatException and is ignored, so partial input is allowed while
                        // typing.
                        double value = Double.parseDouble(s.toString());
                        // Example: typing 75 exceeds 60, so the field is reset to "0" and a toast
                        // is shown; setText runs this watcher again with 0, which is in range, so
                        // it stops there.
                        if (value > 60 || value < -60) {
                            String strDoubleIn1 = number.format((long) 0);
                            etValue.setText(strDoubleIn1);
                            Toast.makeText(context, context.getString(com.peldeno.custombasicui.R.string.HorizontalErrorToast), Toast.LENGTH_SHORT).show();
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }
        });

        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is optional; the dialog closes whether or not one was given.
                    listener.onInputComplete(DoubleUtil.parse(etValue.getText().toString()));
                }

                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without notifying the listener.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public interface InputListener {
        void onInputComplete(double value);
    }
}
