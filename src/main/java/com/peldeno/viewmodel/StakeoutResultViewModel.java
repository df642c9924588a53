/*
 * Drives the live stakeout readout by comparing each new instrument measurement against a chosen
 * target point and exposing the offsets for data binding and a map. updateHaUI must be called
 * first to attach the StakeoutPointViewModel target; until then calculateCoordinate returns null.
 * initLiveData subscribes to the shared angle and coordinate streams, keeps the latest coordinate
 * array in lastSurveyInfo, and runs calculateCoordinate when either stream changes. That call
 * fills the numeric d_* fields and rebuilds tempPoint. refreshUI is the separate step that formats
 * those numbers into the bound strings, and destroyV clears them.
 */
package com.peldeno.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.StakeoutCalculateManager;

import java.util.Locale;

public class StakeoutResultViewModel extends ViewModel {
    /**
     * The target point supplied by updateHaUI. Its d_n, d_e and d_z are read on every calculation,
     * so later edits to that object affect the results that follow.
     */
    private StakeoutPointViewModel stakeoutPoint;
    public ObservableField<Double> dif_n;  //与点坐标的差值
    public ObservableField<Double> dif_e;  //与点坐标的差值
    public ObservableField<Double> dif_z;  //与点坐标的差值
    /**
     * Holds the station-to-target azimuth in degrees after updateHaUI, then is overwritten by the
     * azimuth deviation from each calculation.
     */
    public ObservableField<Double> d_ha;  //计算的方向角(单位度)
    public ObservableField<Double> d_hd;  //计算的平距
    public ObservableField<Double> d_fb;   //计算的前后偏差
    public ObservableField<Double> d_lr;  //计算的左右偏差
    public ObservableField<Double> d_ud;//计算的上下偏差

    public ObservableField<String> n;     //差值坐标
    public ObservableField<String> e;     //差值坐标
    public ObservableField<String> z;     //差值坐标
    public ObservableField<String> ha;    //已计算的方向角
    public ObservableField<String> hd;    //已计算的平距
    public ObservableField<String> dha;   //复杂的操作指南信息
    public ObservableField<String> fb;    //已计算的前后偏差
    public ObservableField<String> lr;    //已计算的左右偏差
    public ObservableField<String> ud;    //已计算的上下偏差
    public ObservableField<String> distanceUnit;//单位
    /**
     * Set to the vertical offset dud, and only from angle-stream updates.
     */
    public ObservableField<Double> altitudeDifference;    //实时变化量

    public MutableLiveData<SurveyData.SurveyPoint> tempPointLiveData;
    private SurveyData.SurveyPoint tempPoint;

    /**
     * The most recent coordinate-stream array. calculateCoordinate writes its results into it, so
     * the array is shared as input and output across updates.
     */
    private double[] lastSurveyInfo=null;

    public double mnStakeoutRange = 0.001;//放样刷新范围

    /**
     * 初始化
     */
    public StakeoutResultViewModel(){
        dif_n = new ObservableField<>();; //与点坐标的差值
        dif_e = new ObservableField<>();; //与点坐标的差值
        dif_z = new ObservableField<>();; //与点坐标的差值
        d_ha = new ObservableField<>();; //计算的方向角(单位度)
        d_hd = new ObservableField<>();; //计算的平距
        d_fb = new ObservableField<>();; //计算的前后偏差
        d_lr = new ObservableField<>();; //计算的左右偏差
        d_ud = new ObservableField<>();; //计算的上下偏差

        n = new ObservableField<>();  //差值坐标
        e = new ObservableField<>();  //差值坐标
        z = new ObservableField<>();  //差值坐标
        ha = new ObservableField<>();  //已计算的方向角
        hd = new ObservableField<>();  //已计算的平距
        dha = new ObservableField<>();  //复杂的操作指南信息
        fb = new ObservableField<>();  //已计算的前后偏差
        lr = new ObservableField<>();  //已计算的左右偏差
        ud = new ObservableField<>();  //已计算的上下偏差
        distanceUnit = new ObservableField<>();  //单位
        altitudeDifference = new ObservableField<>();  //实时变化量

        tempPointLiveData = new MutableLiveData<>();//传出去给地图刷新使用，放样点的数据

        ha.set("");
        hd.set("");
        // Offset texts show placeholders until refreshUI has numbers to format; ha and hd stay
        // empty until updateHaUI runs.
        dha.set("????");
        fb.set("????");
        lr.set("????");
        ud.set("????");

        n.set("");
        e.set("");
        z.set("");

        distanceUnit.set(ControlGlobalConstant.getDistanceUnit());

    }

    /**
     * 计算的坐标和 平距，方向角，高
     * @param coordInfo 测量角度信息，Ha，Va
     * @param msgType
     * @param radius_max_error 测量距离信息，计算结果写回此数组
     * @return
     */
    public SurveyData.CalculateStakeoutPointResult calculateCoordinate(double[] coordInfo, int msgType, double[] radius_max_error){
        if(coordInfo == null && null == radius_max_error){
            return null;
        }
        if (null == stakeoutPoint) {
            return null;
        }
        StakeoutCalculateManager mStakeoutCalculateManager = new StakeoutCalculateManager();
        StationViewModel mStationViewModel = new StationViewModel();
        double surveyHa;//测量方向角，此计算输入单位为  秒 ；此计算返回单位 是厘米（double）
        double ha ;
        int stationSide = mStationViewModel.getStationSide();
        // Uses the same angle and distance pipeline as StakeoutPointViewModel.calculateCoordinate.
        // The horizontal angle is converted to seconds and adjusted for station side and msgType;
        // distances then go to indices 0 and 2 and coordinates to indices 3 to 5 of
        // radius_max_error.
        surveyHa = ControlGlobalConstant.DegreedTosecond(coordInfo[0]);

        ha = BaseCalculateManager.getInstance().horizontalAngleConversionL(stationSide, msgType,/*后视点左右角*/
                surveyHa);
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
        // A new SurveyPoint is built for each calculation rather than mutated, so a value already
        // posted to observers keeps its data. Angles are stored in the converted unit, not in
        // degrees.
        tempPoint = new SurveyData.SurveyPoint();
        tempPoint.Ha = ControlGlobalConstant.DegreedTosecond(coordInfo[0]);
        tempPoint.Va = ControlGlobalConstant.DegreedTosecond(coordInfo[1]);
        tempPoint.N = coordCalculateValue[0];
        tempPoint.E = coordCalculateValue[1];
        tempPoint.Z = coordCalculateValue[2];
        tempPoint.Hd = radius_max_error[0];
        tempPoint.Sd = radius_max_error[1];
        tempPoint.Vd = radius_max_error[2];
        // coordInfo[4] serves as msgType in initLiveData and as the surface unit here, so angle
        // arrays must have at least five entries.
        tempPoint.SurfaceUnit = (int) coordInfo[4];//表面单位

        SurveyData.CalculateStakeoutPointResult mPCalculateStakeoutPointResult
                = StakeoutCalculateManager.stakeoutDisplayMessage(
                    ControlGlobalConstant.p.FGrid,
                    new double[]{mStationViewModel.d_stationN,mStationViewModel.d_stationE,mStationViewModel.d_stationZ},//测站的NEZ，不减仪器高
                    mStationViewModel.getStationSide()/*测站左右角*/,
                    coordCalculateValue,/*计算的坐标*/
                    msgType,
                    coordInfo[0],
                    radius_max_error[0],//计算的平距
                new double[]{stakeoutPoint.d_n.get(), stakeoutPoint.d_e.get(), stakeoutPoint.d_z.get()});

        d_fb.set(mPCalculateStakeoutPointResult.dfb);
        // dha comes back in the internal angle unit; dividing by 36000 gives degrees, so 1800
        // becomes 0.05 degrees.
        d_ha.set(mPCalculateStakeoutPointResult.dha/36000.0);
        d_ud.set(mPCalculateStakeoutPointResult.dud);
        d_lr.set(mPCalculateStakeoutPointResult.dlr);
        return mPCalculateStakeoutPointResult;

    }

    /**
     * 销毁
     */
    public void destroyV() {
        fb.set("");
        lr.set("");
        ud.set("");
        dha.set("");

        // Nulling the numeric fields makes refreshUI return early until a new calculation fills
        // them again.
        d_fb.set(null);
        d_lr.set(null);
        d_ud.set(null);
        d_ha.set(null);
    }

    /**
     * 初始化livedata
     * @param context
     * @param lifecycleOwner
     */
    public void initLiveData(Context context, LifecycleOwner lifecycleOwner){
        SurveyDataRefreshManager.getInstance(context).angleData.observe(lifecycleOwner, angleData -> {
            if(angleData == null)
                return;
            // Angle updates are ignored until at least one coordinate array has arrived, because
            // the calculation needs the distance in lastSurveyInfo[1].
            if(lastSurveyInfo == null)return;
            SurveyData.CalculateStakeoutPointResult calculateStakeoutPointResult = calculateCoordinate(angleData,(int)angleData[4],lastSurveyInfo);
            if(null != calculateStakeoutPointResult){
                altitudeDifference.set(calculateStakeoutPointResult.dud);
            }
            // Posted even when the calculation returned null. In that case observers get the
            // previous tempPoint, or null if none has been built yet.
            tempPointLiveData.setValue(tempPoint);
        });
        SurveyDataRefreshManager.getInstance(context).coordinateData.observe(lifecycleOwner, coordinateData -> {
            if(coordinateData == null)return;
            lastSurveyInfo = coordinateData;
            // A coordinate update reuses the current angle value, so whichever stream changes last
            // triggers the recalculation. altitudeDifference and tempPointLiveData are not updated
            // on this path.
            double[] angleInfo = SurveyDataRefreshManager.getInstance(context).angleData.getValue();
            if(angleInfo == null)return;
            calculateCoordinate(angleInfo,(int)angleInfo[4],coordinateData);
        });

    }

    /**
     * 更新展示的UI
     */
    public void refreshUI(Context context) {
        // All four numbers must be present; a null after construction or destroyV leaves the text
        // unchanged.
        if(d_fb.get() == null ||d_lr.get() == null ||d_ud.get() == null ||d_ha.get() == null){
            return;
        }

        // Only magnitudes are shown, so the sign of each offset is dropped from these texts.
        fb.set(ControlGlobalConstant.showDistanceText(Math.abs(d_fb.get())));
        lr.set(ControlGlobalConstant.showDistanceText(Math.abs(d_lr.get())));
        ud.set(ControlGlobalConstant.showDistanceText(Math.abs(d_ud.get())));

        // Locale.ENGLISH keeps number formatting the same whatever the device language when
        // filling the stakeout_dha_tips resource.
        String diffText = String.format(Locale.ENGLISH,context.getString(R.string.stakeout_dha_tips),ControlGlobalConstant.showAngleText(d_ha.get()));
        dha.set(diffText);

    }

    /**
     * 更新点坐标信息，以及 根据设置的点坐标，从测站点算到点的方向角，给出位角
     * @param point
     */
    public void updateHaUI(StakeoutPointViewModel point){
        this.stakeoutPoint = point;
        StationViewModel stationInfo = new StationViewModel();
        double azimuth = BaseCalculateManager.getInstance().azimuthCalculate(stationInfo.d_stationN,stationInfo.d_stationE,point.d_n.get(),point.d_e.get());
        // azimuthCalculate returns the internal angle unit; dividing by 36000 gives degrees,
        // matching how d_ha is used later.
        azimuth /= 36000;
        ha.set(String.format("%s %s",ControlGlobalConstant.showAngleText(azimuth),ControlGlobalConstant.getAngleUnit()));
        d_ha.set(azimuth);
        double distance = CommonFunction.GetDistance(stationInfo.d_stationN,stationInfo.d_stationE,point.d_n.get(),point.d_e.get());
        // The station-to-point distance is divided by the FGrid setting, the same value passed to
        // the coordinate calculations.
        distance /= ControlGlobalConstant.p.FGrid;
        hd.set(String.format(":%s %s",ControlGlobalConstant.showDistanceText(distance),ControlGlobalConstant.getDistanceUnit()));

    }



}
