/*
 * Dialog for editing the north and east coordinates of an intersection end point. The constructor
 * builds the dialog through DialogFactory with this object as the inflation callback.
 * onViewInflated shows the given values in two distance fields with unit labels and wires the
 * buttons. Confirm needs both fields to be non-empty; it parses them, passes them to the listener
 * and closes. Cancel only closes, and show and dismiss act on the built dialog.
 */
package com.garnovex.moudleRoad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;

public class IntersectEndPointDialog implements DialogFactory.DialogViewInflatedListener{
    private final Context context;
    private final OnInputListener inputListener;
    private final Dialog dialog;

    /**
     * Holds the prefilled north value and is replaced by the parsed input on confirm; E works the
     * same way.
     */
    private double N;

    private double E;

    private SkinCustomDistanceEditext etN;

    private SkinCustomDistanceEditext etE;

    public interface OnInputListener{
        public void onCompleteInput(double N, double E);
    }

    public IntersectEndPointDialog(Context context, double N, double E, OnInputListener inputListener){
        this.context = context;
        this.inputListener = inputListener;
        this.N = N;
        this.E = E;
        // N and E are assigned before this call, so they are set whenever onViewInflated reads
        // them.
        dialog = DialogFactory.createDialog(context,
                R.layout.dialog_intersect_end_point,
                this,
                Gravity.CENTER);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {

        TextView[] textViews = new TextView[2];
        textViews[0] = (TextView) view.findViewById(R.id.tvUnit1);
        textViews[1] = (TextView)view.findViewById(R.id.tvUnit2);
        for(int i=0;i<textViews.length;i++){
            textViews[i].setText(ControlGlobalConstant.getDistanceUnit());
        }

        etN = (SkinCustomDistanceEditext)view.findViewById(R.id.etNorthCoordinate);
        etE = (SkinCustomDistanceEditext)view.findViewById(R.id.etEastCoordinate);
        etN.setText(ControlGlobalConstant.showDistanceText(N));
        etE.setText(ControlGlobalConstant.showDistanceText(E));

        view.findViewById(R.id.btnSure).setOnClickListener(view1 -> {
            String N_str = etN.getText().toString();
            String E_str = etE.getText().toString();

            // An empty field shows a toast and keeps the dialog open, with nothing passed on.
            if(N_str.compareTo("") == 0 || E_str.compareTo("") == 0){
                Toast.makeText(context, context.getString(R.string.addStartPointComplete),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            N = ControlGlobalConstant.StringToDouble1(N_str);
            E = ControlGlobalConstant.StringToDouble1(E_str);

            // The listener is optional; the dialog closes either way.
            if(inputListener != null)
                inputListener.onCompleteInput(N, E);

            dismiss();
        });

        view.findViewById(R.id.btnCancel).setOnClickListener(view1 -> {
            dismiss();
        });
    }

    public void show(){
        dialog.show();
    }
}
