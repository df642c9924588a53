/*
 * Holds the bound display state of one stakeout target point and turns raw instrument readings
 * into coordinates and stakeout guidance for it. Angles arrive in coordInfo as degrees, with index
 * 0 horizontal and index 1 vertical, and a measured distance arrives in radius_max_error[1]. The
 * coordinate methods convert these values, read the station position and heights from a new
 * StationViewModel, and write the derived distances and N/E/Z back into that same array.
 * calculateStakeoutTips then reads indices 0 and 3 to 5 of that array together with the point's
 * own d_n, d_e and d_z, so it must follow one of the coordinate methods on the same array.
 * refreshUI turns the numeric coordinates into display strings.
 */
package com.peldeno.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.peldeno.bean.SurveyData;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.StakeoutCalculateManager;

public class StakeoutPointViewModel extends ViewModel {

    public ObservableField<String> name;//放样点名称
    public ObservableField<String> code;//放样点编码
    public ObservableField<String> ha;//计算的方位角
    public ObservableField<String> hd;//计算的平距
    public ObservableField<String> dha;//复杂的操作指南信息
    public ObservableField<String> fb;//计算的前后偏差
    public ObservableField<String> lr;//计算的左右偏差
    public ObservableField<String> ud;//计算的上下偏差
    public ObservableField<String> distanceUnit;
    public ObservableField<String> angleUnit;
    /**
     * These numeric coordinates are the values used in calculations; n, e and z below hold only
     * their formatted text, which refreshUI rebuilds.
     */
    public ObservableField<Double> d_n;//放样点北坐标数值
    public ObservableField<Double> d_e;//放样点东坐标数值
    public ObservableField<Double> d_z;//放样点高程数值
    public ObservableField<String> n;//放样点北坐标
    public ObservableField<String> e;//放样点东坐标
    public ObservableField<String> z;//放样点高程


    /**
     * 初始化
     */
    public StakeoutPointViewModel(){
        name = new ObservableField<>();//放样点名称
        code = new ObservableField<>();//放样点编码
        ha = new ObservableField<>();//计算的方向角
        hd = new ObservableField<>();//计算的平距
        dha = new ObservableField<>();//复杂的操作指南信息
        fb = new ObservableField<>();//计算的前后偏差
        lr = new ObservableField<>();;//计算的左右偏差
        ud = new ObservableField<>();;//计算的上下偏差
        distanceUnit = new ObservableField<>();
        angleUnit = new ObservableField<>();
        d_n = new ObservableField<>();;//放样点北坐标数值
        d_e = new ObservableField<>();;//放样点东坐标数值
        d_z = new ObservableField<>();;//放样点高程数值
        n =  new ObservableField<>();;//放样点北坐标
        e =  new ObservableField<>();;//放样点东坐标
        z =  new ObservableField<>();;//放样点高程

        name.set("");
        code.set("");
        ha.set("");
        hd.set("");
        dha.set("");
        fb.set("");
        lr.set("");
        ud.set("");
        // Units are captured from the global settings at construction; refreshUI re-reads the
        // distance unit, but the angle unit is set only here.
        distanceUnit.set(ControlGlobalConstant.getDistanceUnit());
        angleUnit.set(ControlGlobalConstant.getAngleUnit());
        d_n.set(0.0);
        d_e.set(0.0);
        d_z.set(0.0);
        n.set("");
        e.set("");
        z.set("");

    }

    /**
     * 计算返回测量返回的5个参数，平距，方向角，坐标，仪器高，镜高
     * @param coordInfo
     * @param msgType
     * @param radius_max_error 测量距离信息，计算结果写回此数组
     * @return
     */
    public double[] calculateCoordinate(double[] coordInfo,int msgType, double[] radius_max_error){
        if(coordInfo == null && null == radius_max_error){
            return null;
        }
        // Station coordinates and instrument and target heights are read from a freshly created
        // StationViewModel on each call rather than from a stored instance.
        StationViewModel mStationViewModel = new StationViewModel();
        double surveyHa;//测量方向角，此计算输入单位为  秒 ；此计算返回单位 是厘米（double）
        double ha;
        int stationSide = mStationViewModel.getStationSide();
        // The horizontal angle is converted from degrees with DegreedTosecond, then adjusted by
        // horizontalAngleConversionL according to the station side and msgType before it is used
        // as the bearing.
        surveyHa = ControlGlobalConstant.DegreedTosecond(coordInfo[0]);
        ha = BaseCalculateManager.getInstance().horizontalAngleConversionL(stationSide, msgType, surveyHa);
        // distanceCalculate takes the vertical angle, the distance in radius_max_error[1] and the
        // instrument correction. Its index 1 goes to radius_max_error[0] and its index 0 to
        // radius_max_error[2]; the result view model stores these as Hd and Vd.
        double[] distanceCalValue = BaseCalculateManager.getInstance().distanceCalculate(ControlGlobalConstant.DegreedTosecond(coordInfo[1]), radius_max_error[1], ControlGlobalConstant.p.ICorrection);
        radius_max_error[0] = distanceCalValue[1];
        radius_max_error[2] = distanceCalValue[0];

        //此计算返回单位 是厘米（double）
        double[] coordCalculateValue = BaseCalculateManager.getInstance().coordinateCalculate(ha, radius_max_error[0], radius_max_error[2], ControlGlobalConstant.p.FGrid,
                ControlGlobalConstant.p.GridSwitch, mStationViewModel.d_deviceH, mStationViewModel.d_targetH,
                mStationViewModel.d_stationN, mStationViewModel.d_stationE, mStationViewModel.d_stationZ);

        // Indices 3, 4 and 5 receive the computed N, E and Z. The caller's array is both input and
        // output, so the returned reference is the array that was passed in.
        radius_max_error[3] = coordCalculateValue[0];
        radius_max_error[4] = coordCalculateValue[1];
        radius_max_error[5] = coordCalculateValue[2];
        return radius_max_error;
    }

    /**
     * 按输入的方向角（度）直接计算坐标
     * @param coordInfo
     * @param radius_max_error
     * @return
     */
    public double[] calculateCoordinateCustom(double[] coordInfo, double[] radius_max_error){
        if(coordInfo == null && null == radius_max_error){
            return null;
        }
        StationViewModel mStationViewModel = new StationViewModel();
        double ha;
        // Unlike calculateCoordinate, the horizontal angle is used as given, with no station-side
        // conversion. Degrees are multiplied by 36000, the factor the result view model divides by
        // to get degrees back; for example, 90 degrees becomes 3240000.
        double DH = coordInfo[0];
        ha = DH * 36000.0;
        double[] distanceCalValue = BaseCalculateManager.getInstance().distanceCalculate(ControlGlobalConstant.DegreedTosecond(coordInfo[1]), radius_max_error[1], ControlGlobalConstant.p.ICorrection);
        radius_max_error[0] = distanceCalValue[1];
        radius_max_error[2] = distanceCalValue[0];

        //此计算返回单位 是厘米（double）
        double[] coordCalculateValue = BaseCalculateManager.getInstance().coordinateCalculate(ha, radius_max_error[0], radius_max_error[2], ControlGlobalConstant.p.FGrid,
                ControlGlobalConstant.p.GridSwitch, mStationViewModel.d_deviceH, mStationViewModel.d_targetH,
                mStationViewModel.d_stationN, mStationViewModel.d_stationE, mStationViewModel.d_stationZ);

        radius_max_error[3] = coordCalculateValue[0];
        radius_max_error[4] = coordCalculateValue[1];
        radius_max_error[5] = coordCalculateValue[2];
        return radius_max_error;
    }

    /**
     *  计算的坐标和 从后视点开始计算的方向角，平距，仰角，显示前后偏差和左右偏差和deltaHa
     * @param coordInfo
     * @param msgType
     * @param radius_max_error
     * @return 放样计算结果
     */
    public SurveyData.CalculateStakeoutPointResult calculateStakeoutTips(double[] coordInfo, int msgType, double[] radius_max_error){
        if(coordInfo == null && null == radius_max_error){
            return null;
        }
        StationViewModel mStationViewModel = new StationViewModel();

        // Compares the computed coordinates in radius_max_error[3..5] and the horizontal distance
        // in radius_max_error[0] against this point's d_n, d_e and d_z. Those entries have meaning
        // only after calculateCoordinate or calculateCoordinateCustom has filled them.
        SurveyData.CalculateStakeoutPointResult mPCalculateStakeoutPointResult
                = StakeoutCalculateManager.stakeoutDisplayMessage(
                ControlGlobalConstant.p.FGrid,
                new double[]{mStationViewModel.d_stationN,mStationViewModel.d_stationE,mStationViewModel.d_stationZ},//测站的NEZ，不减仪器高
                mStationViewModel.getStationSide()/*测站左右角*/,
                new double[]{radius_max_error[3],radius_max_error[4],radius_max_error[5]},/*计算的坐标*/
                msgType,
                coordInfo[0],
                radius_max_error[0],//计算的平距
                new double[]{d_n.get(), d_e.get(), d_z.get()});
        return mPCalculateStakeoutPointResult;
    }

    /**
     * 界面销毁方法
     */
    public void destoryV() {
        // Clears the point identity and coordinates but leaves the calculated text fields and
        // units unchanged. After this, refreshUI does nothing because name is empty.
        name.set("");
        code.set("");
        n.set("");
        e.set("");
        z.set("");
        d_n.set(0.0);
        d_e.set(0.0);
        d_z.set(0.0);
    }

    /**
     * 更新展示的UI
     */
    public void refreshUI() {
        // An empty name means no point is loaded, so the zero coordinates are not formatted into
        // the display.
        if(name.get().isEmpty()){
            return;
        }

        n.set(ControlGlobalConstant.showDistanceText(d_n.get()));
        e.set(ControlGlobalConstant.showDistanceText(d_e.get()));
        z.set(ControlGlobalConstant.showDistanceText(d_z.get()));
        distanceUnit.set(ControlGlobalConstant.getDistanceUnit());
    }
}
