/*
 * Shows a dialog for editing the instrument height and the target height, prefilled with the
 * values stored in SurveyPointInfoManager. On confirm, each non-blank field is saved to that
 * manager and sent to the board service, and then the optional listener receives the changes. A
 * laser button, shown only when isIsLaserDown is true, polls the board for a distance on a worker
 * thread and writes the result into the device-height field. Nothing is saved until the OK button
 * is pressed.
 */
package com.garnovex.moudleSurvey;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;

public class DeviceHeightTargetHeightSetDialog implements DialogFactory.DialogViewInflatedListener {
    /**
     * Optional listener; when it is null, confirming saves the values but notifies no one.
     */
    private OnChangListener changListener =null;
    private final Dialog dialog;
    private final Context context;

    public DeviceHeightTargetHeightSetDialog(Context context) {
        this.context = context;
        // Passes this object as the inflation listener; onViewInflated sets up every view and
        // click handler.
        this.dialog = DialogFactory.createDialog(context, R.layout.skin_dialog_deice_target_height, this, Gravity.CENTER);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewInflated(final View view, final Dialog dialog) {
        final SkinCustomDistanceEditext etDeviceHeight = view.findViewById(R.id.etDeviceHeight);
        final SkinCustomDistanceEditext etTargetHeight = view.findViewById(R.id.etTargetHeight);

        etDeviceHeight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        etTargetHeight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);

        // Read once when the view is inflated; these values fill the fields, act as fallbacks for
        // blank input and serve as the baseline for the deltas.
        final double deviceHeightold = SurveyPointInfoManager.GetInstance(context).getSurveryDeviceHeight();
        final double targetHeightold = SurveyPointInfoManager.GetInstance(context).getSurveryBackTargetHeight();
        etDeviceHeight.setText(ControlGlobalConstant.showDistanceText(deviceHeightold));
        etTargetHeight.setText(ControlGlobalConstant.showDistanceText(targetHeightold));

        TextView tvEtDeviceHeightUnit = view.findViewById(R.id.tvDeviceHeightUnit);
        TextView tvTargetHeightUnit = view.findViewById(R.id.tvTargetHeightUnit);
        tvEtDeviceHeightUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvTargetHeightUnit.setText(ControlGlobalConstant.getDistanceUnit());

        final TextView btnOk = view.findViewById(R.id.tvSure);
        btnOk.setOnClickListener(v -> {
            float targetHeight = (float) targetHeightold;
            // A field with only whitespace counts as blank, so the stored value is left as it is.
            if(!etTargetHeight.getText().toString().trim().isEmpty()) {
                targetHeight = (float) ControlGlobalConstant.StringToDouble1(etTargetHeight.getText().toString());
                SurveyPointInfoManager.GetInstance(context).setSurveryBackTargetHeight(targetHeight);
                // Each edited value is saved locally first and then pushed to the service, in that
                // order.
                SurveyDataRefreshManager.getInstance(context).getServiceAIDL().setTargetHight(targetHeight);
            }
            float deviceHeight = (float) deviceHeightold;
            if(!etDeviceHeight.getText().toString().trim().isEmpty()) {
                deviceHeight = (float) ControlGlobalConstant.StringToDouble1(etDeviceHeight.getText().toString());
                SurveyPointInfoManager.GetInstance(context).setSurveryDeviceHeight(deviceHeight);
                SurveyDataRefreshManager.getInstance(context).getServiceAIDL().setDeviceHight(deviceHeight);
            }
            // Deltas are new minus old, target first. A blank field keeps its stored value, and
            // its height here starts from the old value, so its reported delta is zero.
            if (changListener!=null){
                changListener.onChange((float) (targetHeight - targetHeightold), (float) (deviceHeight - deviceHeightold));
            }
            // The listener is called before dismiss, so it runs while the dialog is still showing.
            dialog.dismiss();
        });
        final TextView btnCancel = view.findViewById(R.id.tvCancel);
        btnCancel.setOnClickListener(v -> {
            // Cancel closes the dialog without saving anything or notifying the listener.
            dialog.dismiss();
        });
        final TextView btnLasterDistance = view.findViewById(R.id.btnLaserDistance);
        btnLasterDistance.setVisibility(ControlGlobalConstant.isIsLaserDown() ? View.VISIBLE : View.GONE);
        btnLasterDistance.setOnClickListener(v -> {
            TServiceAIDLBoardControlManager gsBoardControl = TServiceAIDLBoardControlManager
                    .getInstance(context);
            // Sent once, before the first getLaserDistance call.
            gsBoardControl.setCurrentChange(1, "HJ_Laser_Dis_Survey");
            // The start time is taken on the UI thread before the worker starts, so thread startup
            // counts toward the 8-second limit.
            long sTime = System.currentTimeMillis();
            // Disabling the button prevents a second polling thread while one is still running; it
            // is enabled again in the posted block.
            btnLasterDistance.setClickable(false);
            btnLasterDistance.setFocusable(false);
            new Thread(() -> {
            long eTime;
            // A reading that is already valid ends the loop without a second call.
            double reading = gsBoardControl.getLaserDistance();
            // Poll until a valid distance or error code arrives, or 8 seconds pass
            while (true) {
                eTime = System.currentTimeMillis();
                // A positive reading is a distance and -1 to -4 are error codes; anything else
                // means still waiting. The loop runs on a worker thread for up to 8000 ms.
                if (reading > 0 || (reading <= -1 && reading >= -4)) {
                    break;
                }
                if (eTime - sTime >= 8000) {
                    break;
                }
                reading = gsBoardControl.getLaserDistance();
            }
            // After a timeout this holds the last reading, for example 0, which leads to the
            // failure toast.
            final double dDistance = reading;
            // The result is posted to the button's view so the toasts and setText run on the UI
            // thread rather than the worker.
            btnLasterDistance.post(() -> {
            btnLasterDistance.setClickable(true);
            btnLasterDistance.setFocusable(true);
            // Only -1, -2 and -3 have their own messages; -4 and any value left after a timeout
            // fall through to the generic failure toast.
            if (dDistance == -1.0) {
                Toast.makeText(context, context.getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
            } else if (dDistance == -2.0) {

                Toast.makeText(context, context.getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
            } else if (dDistance == -3.0) {

                Toast.makeText(context, context.getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
            } else if (dDistance > 0) {
                // Only the device-height field is filled; it is saved only if the user then
                // presses OK.
                etDeviceHeight.setText(ControlGlobalConstant.showDistanceText(dDistance));

                Toast.makeText(context, context.getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
            } else {

                Toast.makeText(context, context.getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
            }
            });
            }).start();

        });
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setOnChangeListener(OnChangListener changListener){
        this.changListener = changListener;
    }
    public interface OnChangListener{
        /**
         * Despite the parameter names, both arguments receive differences rather than absolute
         * heights.
         */
        public void onChange(float targetHeight,float deviceHeight);
    }



    /**
     * Shows the dialog built in the constructor; each call reuses that same instance.
     */
    public void show() {
        this.dialog.show();
    }

}
