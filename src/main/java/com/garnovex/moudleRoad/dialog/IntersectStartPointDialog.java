/*
 * Dialog for entering an intersection start point: north and east coordinates plus a start
 * mileage, each prefilled from the constructor arguments. DialogFactory builds the dialog and
 * calls onViewInflated, which sets the three unit labels, fills the fields and wires the buttons.
 * Confirm needs all three fields to be non-empty. It then parses them with StringToDouble1, hands
 * them to the listener and closes. Cancel closes without reporting anything.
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

public class IntersectStartPointDialog implements DialogFactory.DialogViewInflatedListener{
    private final Context context;
    private final OnInputListener inputListener;
    private final Dialog dialog;

    /**
     * Prefilled values, overwritten with the parsed input when the user confirms.
     */
    private double N;
    private double E;
    private double startMileage;

    private SkinCustomDistanceEditext etN;

    private SkinCustomDistanceEditext etE;

    private SkinCustomDistanceEditext etStartMileage;

    /**
     * Called once per successful confirm with the three parsed values, in the order north, east,
     * start mileage.
     */
    public interface OnInputListener{
        public void onCompleteInput(double N, double E, double startMileage);
    }

    public IntersectStartPointDialog(Context context, double N, double E, double startMileage, OnInputListener inputListener){
        this.context = context;
        this.inputListener = inputListener;
        this.N = N;
        this.E = E;
        this.startMileage = startMileage;
        // All the fields are assigned first, so onViewInflated sees them whenever it runs.
        dialog = DialogFactory.createDialog(context,
                R.layout.dialog_intersect_start_point,
                this,
                Gravity.CENTER);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {

        // Each unit label shows the current distance unit, including the label for start mileage.
        TextView[] textViews = new TextView[3];
        textViews[0] = (TextView) view.findViewById(R.id.tvUnit1);
        textViews[1] = (TextView)view.findViewById(R.id.tvUnit2);
        textViews[2] = (TextView)view.findViewById(R.id.tvUnit3);
        for(int i=0;i<textViews.length;i++){
            textViews[i].setText(ControlGlobalConstant.getDistanceUnit());
        }
        etN = (SkinCustomDistanceEditext)view.findViewById(R.id.etNorthCoordinate);
        etE = (SkinCustomDistanceEditext)view.findViewById(R.id.etEastCoordinate);
        etStartMileage = (SkinCustomDistanceEditext)view.findViewById(R.id.etStartMileage);
        etN.setText(ControlGlobalConstant.showDistanceText(N));
        etE.setText(ControlGlobalConstant.showDistanceText(E));
        etStartMileage.setText(ControlGlobalConstant.showDistanceText(startMileage));

        view.findViewById(R.id.btnSure).setOnClickListener(view1 -> {
            String N_str = etN.getText().toString();
            String E_str = etE.getText().toString();
            String mileage_str = etStartMileage.getText().toString();

            // If any of the three fields is empty, a toast is shown and the dialog stays open;
            // nothing is parsed or reported.
            if(N_str.compareTo("") == 0 || E_str.compareTo("") == 0 || mileage_str.compareTo("") == 0){
                Toast.makeText(context, context.getString(R.string.addStartPointComplete),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            N = ControlGlobalConstant.StringToDouble1(N_str);
            E = ControlGlobalConstant.StringToDouble1(E_str);
            startMileage = ControlGlobalConstant.StringToDouble1(mileage_str);

            // Without a listener the input is still parsed and the dialog still closes.
            if(inputListener != null)
                inputListener.onCompleteInput(N, E, startMileage);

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
