/*
 * Shared holder of LiveData channels for a stakeout screen: the target point, the latest stakeout
 * result, an azimuth deviation, a map refresh point and a point to highlight. Each setter
 * publishes with setValue, so it must be called on the main thread, and observers see only the
 * latest value.
 */
package com.peldeno.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.peldeno.bean.SurveyData;

public class StakeoutViewModel extends ViewModel {
    public MutableLiveData<SurveyData.SurveyPoint> liveDataStakeoutP;//转换单位的放样点数据
    public MutableLiveData<SurveyData.CalculateStakeoutPointResult> liveDataCalP;//计算的前后偏差
    public MutableLiveData<Double> liveDataDha;//计算的方位角偏差
    public MutableLiveData<SurveyData.SurveyPoint> liveDataTempP;//地图刷新的计算结果，带放样点信息
    public MutableLiveData<SurveyData.SurveyPoint> liveDataShow;//计算应该突出的点

    public StakeoutViewModel(){
        liveDataStakeoutP = new MutableLiveData<>();
        liveDataCalP = new MutableLiveData<>();
        liveDataDha = new MutableLiveData<>();
        liveDataTempP = new MutableLiveData<>();
        liveDataShow = new MutableLiveData<>();
    }

    public void setStakeoutP(SurveyData.SurveyPoint stakeoutP){
        liveDataStakeoutP.setValue(stakeoutP);
    }


    public void setCalStakeoutP(SurveyData.CalculateStakeoutPointResult calStakeoutP){
        liveDataCalP.setValue(calStakeoutP);
    }

    /**
     * The primitive argument is boxed, so this setter never publishes null.
     */
    public void setDha(double dha){
        liveDataDha.setValue(dha);

    }

    public void setLiveDataTempP(SurveyData.SurveyPoint tempP){
        liveDataTempP.setValue(tempP);
    }

    public void setLiveDataShow(SurveyData.SurveyPoint showP){
        liveDataShow.setValue(showP);
    }
}
