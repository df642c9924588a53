/*
 * Confirms and applies a new back-sight azimuth for a station view that extends StationViewModel.
 * attach must run before updateBacksignAzimuth, because the dialog and both managers are built
 * from the stored Activity.
 */
package com.peldeno.viewmodel;

import android.app.Activity;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;

public class AnySideStationViewModel extends StationViewModel {

    public  Activity activity;

    public void attach(Activity item){
        this.activity=item;
    }
    public void startRecalculate() {

    }

    public void updateBacksignAzimuth(double azimuth){
        // The dialog's input text is ignored. On confirmation the captured azimuth is written to
        // the point manager, then to the survey info manager, then to the shared back-sight
        // record, in that order.
        final SimpleInputDialog simpleInputDialog = new SimpleInputDialog(activity, activity.getResources().getString(R.string.DialogTip), activity.getResources().getString(R.string.calibration_back_tip), input -> {
            PointManager.getInstance(activity).updataStationAngle(azimuth,SurveyPointType.type_backsign_point);
            SurveyPointInfoManager.GetInstance(activity).setAzimuth(azimuth);
            SurveyPointInfoManager.stationData.backSignPoint.amuazimuth = azimuth;
        });
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.show();
    }
}
