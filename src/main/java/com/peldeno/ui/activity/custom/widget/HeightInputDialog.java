/*
 * Edits five stored height values in a dialog. When the view is inflated, the five fields are
 * filled from the program configuration. The sure button parses all five and writes them back only
 * if every one is a number, then closes the dialog.
 */
package com.peldeno.ui.activity.custom.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.DialogFactory;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class HeightInputDialog implements DialogFactory.DialogViewInflatedListener{
    private Dialog dialog;
    private SkinCustomDistanceEditext etHeights[] = new SkinCustomDistanceEditext[5];
    private TextView tvSure,tvCancel;
    private ProgramConfigWrapper wrapper;

    public HeightInputDialog(Context context){
        wrapper = ProgramConfigWrapper.GetInstance(context);
        dialog = DialogFactory.createDialog(context,R.layout.skin_dialog_input_heights,this,Gravity.CENTER);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        etHeights[0] = view.findViewById(R.id.etH1);
        etHeights[1] = view.findViewById(R.id.etH2);
        etHeights[2] = view.findViewById(R.id.etH3);
        etHeights[3] = view.findViewById(R.id.etH4);
        etHeights[4] = view.findViewById(R.id.etH5);
        // The stored array needs at least five entries, since indexes 0 to 4 are read. Each field
        // accepts 0 to 99999999.0 and shows its value through float-to-string concatenation, so
        // 1.5f becomes "1.5".
        float heights[] = wrapper.getFightLevel();
        for(int i = 0;i < 5;i ++){
            etHeights[i].setRegion(0,99999999.0);
            etHeights[i].setText(heights[i]+"");
        }
        tvSure = view.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double floatLevel[] = new double[5];
                // An empty or malformed field throws NumberFormatException, so nothing is saved
                // and the dialog stays open. The five values are saved together or not at all.
                try {
                    for(int i = 0;i < 5;i ++){
                        floatLevel[i] = Double.parseDouble(etHeights[i].getText().toString().trim());
                    }
                } catch (NumberFormatException e) {
                    return;
                }
                wrapper.setFightLevel(floatLevel);
                dialog.dismiss();
            }
        });
        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
