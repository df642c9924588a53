/*
 * Drives the back-sight check screen by comparing live instrument readings against the stored
 * back-sight. Each result is exposed twice: as a raw Double and as unit-formatted text. The
 * constructor snapshots station name, type and azimuth, and initLiveData then routes angle updates
 * to calAzimuth_diff and coordinate updates to calCoordinateDiff. refreshUI reformats the text
 * from the raw Doubles after a unit change, and notifyInfo pushes the stored azimuth to the
 * instrument service.
 */
package com.peldeno.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.google.android.material.math.MathUtils;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;

public class BackSignCheckViewModel extends ViewModel {
    public ObservableField<Integer> stationType=new ObservableField<>();
    public ObservableField<String> stationName=new ObservableField<>();
    public ObservableField<String> backName=new ObservableField<>();
    public ObservableField<String> azimuth=new ObservableField<>();
    public ObservableField<String> hangle=new ObservableField<>();
    public ObservableField<String> angleUnit=new ObservableField<>();
    public ObservableField<String> distanceUnit=new ObservableField<>();
    public ObservableField<String> north_diff=new ObservableField<>();//后视点差n
    public ObservableField<String> east_diff=new ObservableField<>();//后视点差e
    public ObservableField<String> high_diff=new ObservableField<>();//后视点差h
    public ObservableField<String> sd_diff=new ObservableField<>();//后视点距差
    public ObservableField<String> azimuth_diff=new ObservableField<>();//方位角差
    public ObservableField<String> north_survey=new ObservableField<>();//实测N
    public ObservableField<String> east_survey=new ObservableField<>();//实测E
    public ObservableField<String> high_survey=new ObservableField<>();//实测H

    /**
     * Raw values are kept alongside the text fields so that refreshUI can reformat them in new
     * units without recomputing anything.
     */
    public ObservableField<Double> d_azimuth=new ObservableField<>();
    public ObservableField<Double> d_hangle=new ObservableField<>();
    public ObservableField<Double> d_north_diff=new ObservableField<>();
    public ObservableField<Double> d_east_diff=new ObservableField<>();
    public ObservableField<Double> d_high_diff=new ObservableField<>();
    public ObservableField<Double> d_sd_diff=new ObservableField<>();
    public ObservableField<Double> d_azimuth_diff=new ObservableField<>();
    public ObservableField<Double> d_north_survey=new ObservableField<>();
    public ObservableField<Double> d_east_survey=new ObservableField<>();
    public ObservableField<Double> d_high_survey=new ObservableField<>();
    /**
     * Holds the horizontal-angle label prefix that the constructor chooses from the current
     * setting.
     */
    public ObservableField<String> angleLR=new ObservableField<>();//HL、HR

    /**
     * Takes the measured N, E and Z, which the live coordinate feed supplies as array elements 3,
     * 4 and 5. The back-sight and station coordinates are read from a newly constructed
     * StationViewModel.
     */
    public void calCoordinateDiff(double n,double e,double z){
        StationViewModel stationViewModel=new StationViewModel();
        double backN=stationViewModel.d_backN;
        double backE=stationViewModel.d_backE;
        double backZ=stationViewModel.d_backZ;
        double stationN=stationViewModel.d_stationN;
        double stationE=stationViewModel.d_stationE;
        // Plane distances are computed in double precision.
        double backsignLength= Math.hypot(backN - stationN, backE - stationE);
        double curLength=Math.hypot(n - stationN, e - stationE);

        // Each coordinate difference is measured minus stored. The distance difference is the
        // stored plane length minus the measured plane length, so a measured point farther from
        // the station gives a negative value.
        this.d_north_diff.set(n - backN);
        this.d_east_diff.set(e - backE);
        this.d_high_diff.set(z - backZ);
        this.d_sd_diff.set(backsignLength - curLength);

        this.north_diff.set(ControlGlobalConstant.showDistanceText(n - backN));
        this.east_diff.set(ControlGlobalConstant.showDistanceText(e - backE));
        this.high_diff.set(ControlGlobalConstant.showDistanceText(z - backZ));
        this.sd_diff.set(ControlGlobalConstant.showDistanceText(backsignLength - curLength));

        this.d_north_survey.set(n);
        this.d_east_survey.set(e);
        this.d_high_survey.set(z);
        this.north_survey.set(ControlGlobalConstant.showDistanceText(n));
        this.east_survey.set(ControlGlobalConstant.showDistanceText(e));
        this.high_survey.set(ControlGlobalConstant.showDistanceText(z));

    }

    /**
     * 计算方位角差
     * @param hangle
     */
    public void calAzimuth_diff(double hangle){
        // An absolute difference above 180 has 360 subtracted, so it comes out negative. For
        // example, a stored azimuth of 350 with an angle of 10 gives 340, which becomes -20; a
        // stored 10 with an angle of 30 stays 20. This needs d_azimuth to be set, which the
        // constructor does.
        double azimuth_diff=Math.abs(d_azimuth.get()-hangle);
        //差值大于180°时，减去360°
        if(azimuth_diff>180.0)
        {
            this.azimuth_diff.set(ControlGlobalConstant.showAngleText(azimuth_diff-360.0));
            this.d_azimuth_diff.set(azimuth_diff-360.0);
        }
        else
        {
            this.azimuth_diff.set(ControlGlobalConstant.showAngleText(azimuth_diff));
            this.d_azimuth_diff.set(azimuth_diff);
        }
        this.d_hangle.set(hangle);
        this.hangle.set(ControlGlobalConstant.showAngleText(hangle));
    }

    public void refreshUI() {
        this.angleUnit.set(ControlGlobalConstant.getAngleUnit());
        this.distanceUnit.set(ControlGlobalConstant.getDistanceUnit());
        azimuth.set(ControlGlobalConstant.showAngleText(d_azimuth.get()));
        // Angle text is rebuilt only after an angle reading has arrived, since d_hangle and
        // d_azimuth_diff stay null until calAzimuth_diff runs.
        if (d_hangle.get() != null) {
            hangle.set(ControlGlobalConstant.showAngleText(d_hangle.get()));
            this.azimuth_diff.set(ControlGlobalConstant.showAngleText(this.d_azimuth_diff.get()));
        }
        // Coordinate fields are reformatted only for station type 0, the same type for which the
        // constructor fills backName. They are also reformatted only after a coordinate reading
        // has filled all three measured values.
        if (stationType.get() == 0) {
            if (d_north_survey.get() != null && d_east_survey.get() != null && d_high_survey.get() != null) {
                north_survey.set(ControlGlobalConstant.showDistanceText(d_north_survey.get()));
                east_survey.set(ControlGlobalConstant.showDistanceText(d_east_survey.get()));
                high_survey.set(ControlGlobalConstant.showDistanceText(d_high_survey.get()));
                north_diff.set(ControlGlobalConstant.showDistanceText(d_north_diff.get()));
                east_diff.set(ControlGlobalConstant.showDistanceText(d_east_diff.get()));
                high_diff.set(ControlGlobalConstant.showDistanceText(d_high_diff.get()));
                sd_diff.set(ControlGlobalConstant.showDistanceText(d_sd_diff.get()));
            }

        }
    }

    public BackSignCheckViewModel(){
       StationViewModel stationViewModel=new StationViewModel();
       stationType.set(stationViewModel.stationType.get());
       stationName.set(stationViewModel.stationName.get());
       if(stationType.get()==0){
           backName.set(stationViewModel.backName.get());
       }
       // The numeric azimuth comes from SurveyPointInfoManager, while its text copy comes from
       // StationViewModel's own azimuth field.
       d_azimuth.set(SurveyPointInfoManager.GetInstance(null).getAzimuth());
       azimuth.set(stationViewModel.azimuth.get());
       angleUnit.set(ControlGlobalConstant.getAngleUnit());
       distanceUnit.set(ControlGlobalConstant.getDistanceUnit());
       // A setting value of 0 selects the "HR：" prefix, and any other value selects "HL：".
       angleLR.set(ControlGlobalConstant.p.HorizontalAngleStatue==0?"HR：":"HL：");
    }

    /**
     * Both observers are bound to the given lifecycle owner and skip null emissions. Element 0 of
     * an angle array is treated as the horizontal angle.
     */
    public void initLiveData(Context context, LifecycleOwner lifecycleOwner){
        SurveyDataRefreshManager.getInstance(context).angleData.observe(lifecycleOwner,data->{
            if(data==null) return;
            calAzimuth_diff(data[0]);
        });

        SurveyDataRefreshManager.getInstance(context).coordinateData.observe(lifecycleOwner,data->{
            if(data==null) return;
            calCoordinateDiff(data[3],data[4],data[5]);
        });
    }

    public void notifyInfo(Context context){
        // When demoTips returns true, the method stops before touching the service.
        if(ControlGlobalConstant.demoTips(context))
            return;

      // Sends the azimuth held by SurveyPointInfoManager to the service, then reports the change
      // under the "Setting_Azimuth" key.
      SurveyDataRefreshManager.getInstance(null).getServiceAIDL().setAzimuth
              (SurveyPointInfoManager.GetInstance(null).getAzimuth());
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(),"Setting_Azimuth");
   }
}
