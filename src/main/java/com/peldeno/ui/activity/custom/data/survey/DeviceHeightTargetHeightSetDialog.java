/*
 * Shows a dialog for editing the instrument (device) height and the back-target height, and on
 * models where isHJTotalStation is true it can also fill the device height from a laser reading.
 * The constructor builds the dialog through DialogFactory with this object as the inflate
 * listener, and onViewInflated then fills the fields and wires the buttons. On confirm, each
 * non-empty field is stored in SurveyPointInfoManager and sent to the board service. The
 * registered listener then receives how much each height changed.
 */
package com.peldeno.ui.activity.custom.data.survey;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class DeviceHeightTargetHeightSetDialog implements DialogFactory.DialogViewInflatedListener {
    private final Context context;
    private final Dialog dialog;
    /**
     * Stays null until setOnChangeListener is called; while null, confirming still saves the
     * heights but reports no change.
     */
    private OnChangListener changListener = null;

    public DeviceHeightTargetHeightSetDialog(Context context){
        this.context = context;
        this.dialog = DialogFactory.createDialog(context, R.layout.skin_dialog_deice_target_height, this, Gravity.CENTER);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewInflated(View root, Dialog dialog) {
        final EditText etDeviceHeight =(EditText)root.findViewById(R.id.etDeviceHeight);
        final EditText etTargetHeight =(EditText)root.findViewById(R.id.etTargetHeight);

        double oldDeviceHeight = SurveyPointInfoManager.GetInstance(context).getSurveryDeviceHeight();
        double oldTargetHeight = SurveyPointInfoManager.GetInstance(context).getSurveryBackTargetHeight();
        // Both fields start from the stored values, so confirming without edits saves the same
        // heights again and reports zero change.
        double deviceHeight=oldDeviceHeight;
        double targetHeight=oldTargetHeight;
        etDeviceHeight.setText(ControlGlobalConstant.showDistanceText(deviceHeight));
        etTargetHeight.setText(ControlGlobalConstant.showDistanceText(targetHeight));
        TextView tvDeviceHeightUnit=(TextView)root.findViewById(R.id.tvDeviceHeightUnit);
        TextView tvTargetHeightUnit=(TextView)root.findViewById(R.id.tvTargetHeightUnit);
        tvDeviceHeightUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvTargetHeightUnit.setText(ControlGlobalConstant.getDistanceUnit());

        root.findViewById(R.id.tvSure).setOnClickListener(v -> {
            float changeBackTarHeight = 0;
            float changeDeviceHeight = 0;

            String strTargetHeight = etTargetHeight.getText().toString().trim();
            // An empty field is skipped entirely: its stored height and the service value stay as
            // they were.
            if (!strTargetHeight.isEmpty()) {
                changeBackTarHeight = (float) ControlGlobalConstant.StringToDouble1(etTargetHeight.getText().toString());
                SurveyPointInfoManager.GetInstance(context).setSurveryBackTargetHeight(changeBackTarHeight);
                SurveyDataRefreshManager.getInstance(context).getServiceAIDL().setTargetHight(changeBackTarHeight);
            }

            String strDeviceHeight = etDeviceHeight.getText().toString().trim();
            if (!strDeviceHeight.isEmpty()) {
                changeDeviceHeight = (float) ControlGlobalConstant.StringToDouble1(etDeviceHeight.getText().toString());
                SurveyPointInfoManager.GetInstance(context).setSurveryDeviceHeight(changeDeviceHeight);
                SurveyDataRefreshManager.getInstance(context).getServiceAIDL().setDeviceHight(changeDeviceHeight);
            }
            if (changListener != null) {
                // Deltas are new minus old, target first; for example, an old target of 1.500
                // changed to 1.650 reports about 0.15, and an empty field reports 0.
                changListener.onChange(strTargetHeight.isEmpty() ? 0f : (float) (changeBackTarHeight - oldTargetHeight),
                        strDeviceHeight.isEmpty() ? 0f : (float) (changeDeviceHeight - oldDeviceHeight));
            }
            // This dismisses the dialog passed into onViewInflated, not the field of the same
            // name.
            dialog.dismiss();
        });

        root.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());

        final TextView btnLaserDistance = (TextView)root.findViewById(R.id.btnLaserDistance);
        // On other models the button is GONE, so the laser path below cannot be reached.
        btnLaserDistance.setVisibility(ProgramConfigWrapper.GetInstance(context).isHJTotalStation()?View.VISIBLE:View.GONE);
        btnLaserDistance.setOnClickListener(v->{
            TServiceAIDLBoardControlManager serviceAIDL = TServiceAIDLBoardControlManager.getInstance(context);
            // The service is switched into the laser-distance mode before any reading is
            // requested.
            serviceAIDL.setCurrentChange(1,"HJ_Laser_Dis_Survey");

            double fLaserDistance;
            long lStartTime = System.currentTimeMillis();
            long lCurrentTime;

            // The button is disabled for the whole poll so a second tap cannot start another
            // measurement.
            btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);

            fLaserDistance = serviceAIDL.getLaserDistance();

            // poll until a valid distance or error code arrives, or 2 s have passed
            while (true) {
                // The loop runs inside the click handler, so the handler returns only once a
                // positive distance or a code from -1 to -4 arrives, or 2000 ms have passed.
                lCurrentTime = System.currentTimeMillis();
                if (fLaserDistance > 0 || (fLaserDistance <= -1 && fLaserDistance >= -4)
                        || lCurrentTime - lStartTime >= 2000){
                    break;
                }
                fLaserDistance = serviceAIDL.getLaserDistance();
            }

            btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);

            // Codes -1, -2 and -3 each get their own message; -4, a timeout value of 0 and any
            // other non-positive reading fall through to the generic failure toast.
            if(fLaserDistance == -1) {
                Toast.makeText( context, context.getString(R.string.low_light_laser), Toast.LENGTH_SHORT ).show();
            } else if(fLaserDistance == -2) {
                Toast.makeText( context, context.getString(R.string.high_light_laser), Toast.LENGTH_SHORT ).show();
            } else if(fLaserDistance == -3) {
                Toast.makeText( context, context.getString(R.string.outside_work_space), Toast.LENGTH_SHORT ).show();
            } else if(fLaserDistance > 0){
                // Only the text field is filled here; the height is saved and sent to the service
                // only when the user confirms.
                etDeviceHeight.setText("" + fLaserDistance);
                Toast.makeText( context, context.getString(R.string.laser_survey_success), Toast.LENGTH_SHORT ).show();
            } else {
                Toast.makeText( context, context.getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT ).show();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void setOnChangeListener(OnChangListener l) {
        this.changListener = l;
    }

    /**
     * Callers receive the target-height change first and the device-height change second, both in
     * the same units the fields were parsed in.
     */
    public interface OnChangListener{
        void onChange(float changeBackTarHeight, float changeDeviceHeight);
    }

}
