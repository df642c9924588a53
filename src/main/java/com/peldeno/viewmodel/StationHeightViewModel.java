/*
 * Keeps the instrument and target heights editable as text and derives a calculated height from
 * them and the latest measured coordinate. Initial heights and the station elevation come from
 * SurveyPointInfoManager at construction. Editing targetH or deviceH parses the text, saves the
 * number back to SurveyPointInfoManager and recomputes. initLiveData supplies coordinates from the
 * shared coordinate stream; until one arrives, calHight produces nothing.
 */
package com.peldeno.viewmodel;

import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;

public class StationHeightViewModel extends ViewModel {

    public ObservableField<String> stationName;//点名
    public ObservableField<String> targetH;//目标高
    public ObservableField<String> deviceH;//仪器高
    public ObservableField<Double> d_targetH;//目标高，双精度
    public ObservableField<Double> d_deviceH;//仪器高
    public ObservableField<String> designHigh;//设计高程
    public ObservableField<String> calculateHigh;//计算高程
    public ObservableField<String> stationHigh;//测站高程

    private double[] lastCoord;

    /**
     * 初始化
     */
    public StationHeightViewModel() {
        stationName = new ObservableField<>();//点名
        targetH = new ObservableField<>();//目标高
        deviceH = new ObservableField<>();//仪器高
        d_targetH = new ObservableField<>();//目标高，双精度
        d_deviceH = new ObservableField<>();//仪器高
        designHigh = new ObservableField<>();//设计高程
        calculateHigh = new ObservableField<>();//计算高程
        stationHigh = new ObservableField<>();//测站高程


        d_targetH.set(SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight());
        targetH.set(ControlGlobalConstant.showDistanceText(d_targetH.get()));
        d_deviceH.set(SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight());
        deviceH.set(ControlGlobalConstant.showDistanceText(d_deviceH.get()));
        designHigh.set(ControlGlobalConstant.showDistanceText(0.0));
        stationHigh.set(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(null).getStationHigh()));
        // The callbacks are registered after the initial values are set, so construction does not
        // write the heights back. Blank or whitespace-only text is skipped, which leaves the
        // previous numeric value in place.
        targetH.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (targetH.get().trim().isEmpty()) return;
                //改变目标高
                d_targetH.set(ControlGlobalConstant.StringToDouble(targetH.get()));
                SurveyPointInfoManager.GetInstance(null).setSurveryBackTargetHeight(d_targetH.get());
                calHight(lastCoord);
            }
        });
        deviceH.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (deviceH.get().trim().isEmpty()) return;
                //改变仪器高
                d_deviceH.set(ControlGlobalConstant.StringToDouble(deviceH.get()));
                SurveyPointInfoManager.GetInstance(null).setSurveryDeviceHeight(d_deviceH.get());
                calHight(lastCoord);
            }
        });
    }

    private void calHight(double[] coord) {
        if (coord != null) {
            // Calculated height is target height plus design height minus measured Z minus device
            // height; for example, 1.5 + 10.0 - 9.0 - 1.6 = 0.9. designHigh is parsed from its
            // text on each call, so an edit to it takes effect at the next recomputation.
            double calHigh = (d_targetH.get() + ControlGlobalConstant
                    .StringToDouble(designHigh.get())) - coord[2] - d_deviceH.get();
            calculateHigh.set(ControlGlobalConstant.showDistanceText(calHigh));
        }
    }

    /**
     * 初始化livedata
     * @param context
     * @param lifecycleOwner
     */
    public void initLiveData(Context context, LifecycleOwner lifecycleOwner){
        SurveyDataRefreshManager.getInstance(context).coordinateData.observe(lifecycleOwner, new Observer<double[]>() {
            @Override
            public void onChanged(double[] coord) {
                if(coord == null)return;
                // lastCoord is kept so that later height edits can recompute without waiting for a
                // new measurement.
                lastCoord = coord;
                calHight(coord);
            }
        });
    }
}
