/*
 * Backs a total-station point survey screen with data-binding fields, where each reading has a
 * formatted string for display and a Double holding the raw value. initLiveData subscribes to the
 * angle, coordinate and last-coordinate streams of SurveyDataRefreshManager and fills both sets of
 * fields. Saving runs saveData, an optional repeat-name check, then savePoint, which builds a
 * SurveyPoint from the raw fields, publishes it and stores it. In survey-and-save mode a final
 * coordinate reading, or stopping the measurement, triggers the save. attach should be called
 * before the rod height changes, since its callback hands the attached activity to the managers.
 */
package com.peldeno.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class SurveyPointViewModel extends ViewModel {

    /**
     * Seeded from PointManager's last name and reset to it after each save.
     */
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();

    //斜距相关
    public ObservableField<Double> d_ha = new ObservableField<>();//水平角
    public ObservableField<Double> d_va = new ObservableField<>();//天顶角
    public ObservableField<Double> d_n = new ObservableField<>();//N坐标
    public ObservableField<Double> d_e = new ObservableField<>();//E坐标
    public ObservableField<Double> d_z = new ObservableField<>(); //Z 坐标
    public ObservableField<Double> d_hd = new ObservableField<>(); //实地距离
    public ObservableField<Double> d_vd = new ObservableField<>();//垂直距离
    public ObservableField<Double> d_sd = new ObservableField<>();//斜距
    public ObservableField<Double> d_targetHigh = new ObservableField<>();//杆高

    public ObservableField<String> ha = new ObservableField<>(); //水平角
    public ObservableField<String> va = new ObservableField<>(); //天顶角
    public ObservableField<String> n = new ObservableField<>(); //N坐标
    public ObservableField<String> e = new ObservableField<>(); //E坐标
    public ObservableField<String> z = new ObservableField<>(); //Z坐标
    public ObservableField<String> hd = new ObservableField<>(); //实地距离
    public ObservableField<String> vd = new ObservableField<>(); //垂直距离
    public ObservableField<String> sd = new ObservableField<>(); //斜距


    public ObservableField<String> angleUnit = new ObservableField<>();//角度单位
    public ObservableField<String> distanceUnit = new ObservableField<>(); //距离单位
    public ObservableField<String> angleLR = new ObservableField<>();//左右角
    /**
     * 0 shows the prefix "HR：", any other value "HL："; the callback registered in the constructor
     * keeps angleLR in step.
     */
    public ObservableField<Integer> typeAngle = new ObservableField<>();//HL HR
    public ObservableField<String> targetHigh = new ObservableField<>(); //杆高
    public ObservableField<e_station_side> side = new ObservableField<>();//立杆侧面


    public boolean lastData = false;

    private Activity attachActivity;

    /**
     * Receives each saved point just before it is stored; setValue must be called on the main
     * thread, so savePoint has to run there.
     */
    public MutableLiveData<SurveyData.SurveyPoint> surveyPointLiveData = new MutableLiveData<>();

    public SurveyPointViewModel() {
        name.set(PointManager.getInstance(null).getLastName());
        code.set("");
        ha.set("");
        va.set("");
        n.set("");
        e.set("");
        z.set("");
        hd.set("");
        vd.set("");
        sd.set("");
        d_ha.set(0.0);
        d_va.set(0.0);
        d_n.set(0.0);
        d_e.set(0.0);
        d_z.set(0.0);
        d_hd.set(0.0);
        d_vd.set(0.0);
        d_sd.set(0.0);

        // Set before the rod height callback is registered, so construction does not push the
        // height back to SurveyPointInfoManager or the board.
        targetHigh.set(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight()));
        d_targetHigh.set(SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight());
        angleUnit.set(ControlGlobalConstant.getAngleUnit());
        distanceUnit.set(ControlGlobalConstant.getDistanceUnit());
        typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        side.set(e_station_side.LEFT);
        angleLR.set(typeAngle.get() == 0 ? "HR：" : "HL：");

        typeAngle.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                angleLR.set(typeAngle.get() == 0 ? "HR：" : "HL：");
            }
        });

        // Every change to the rod height text, including the reformatting done in refreshUI and
        // destroyV, is parsed and pushed to SurveyPointInfoManager and the board. It also sets
        // d_targetHigh, which is otherwise only seeded in the constructor.
        targetHigh.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                double height = ControlGlobalConstant.StringToDouble(targetHigh.get());
                SurveyPointInfoManager.GetInstance(attachActivity).setSurveryBackTargetHeight(height);
                TServiceAIDLBoardControlManager.getInstance(attachActivity).setTargetHight(height);
                d_targetHigh.set(height);
            }
        });
    }

    /**
     * Snapshot of the current fields taken at call time; fromType becomes the point's type and
     * side is stored as its numeric code.
     */
    private SurveyData.SurveyPoint beTransferSurveyPoint(int fromType) {
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.pointName = name.get();
        surveyPoint.pointCode = code.get();
        surveyPoint.type = fromType;
        surveyPoint.Ha = d_ha.get();
        surveyPoint.Va = d_va.get();
        surveyPoint.N = d_n.get();
        surveyPoint.E = d_e.get();
        surveyPoint.Z = d_z.get();
        surveyPoint.Hd = d_hd.get();
        surveyPoint.Vd = d_vd.get();
        surveyPoint.Sd = d_sd.get();
        surveyPoint.SurfaceUnit = side.get().station_side;
        return surveyPoint;
    }

    private void savePoint(int fromType) {
        // No slope distance means no measured point: a null or non-positive d_sd, e.g. the 0.0
        // from the constructor, skips the save and leaves surveyAndSave as it was.
        if (d_sd.get() == null || d_sd.get() <= 0)
            return;
        SurveyData.SurveyPoint surveyPoint = beTransferSurveyPoint(fromType);
        surveyPointLiveData.setValue(surveyPoint); // 通知数据已就绪
        // The point is published to observers before being stored; afterwards name is refreshed
        // and survey-and-save mode ends, so stopGetDistance will not save the same reading again.
        ControlGlobalConstant.saveData(surveyPoint, fromType, false);
        name.set(PointManager.getInstance(null).getLastName());
        surveyAndSave = false;
    }

    public void initLiveData(Context context, LifecycleOwner owner) {
        // Angle data layout: [0] horizontal angle, [1] zenith angle, [4] side flag where 1 means
        // LEFT and any other value RIGHT. The horizontal angle string goes through transAngleLeft,
        // while d_ha keeps the raw value.
        SurveyDataRefreshManager.getInstance(context).angleData.observe(owner, data -> {
            if (data == null)
                return;
            d_va.set(data[1]);
            d_ha.set(data[0]);
            side.set(data[4] == 1 ? e_station_side.LEFT : e_station_side.RIGHT);
            ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(data[0])));
            va.set(ControlGlobalConstant.showAngleText(data[1]));
        });

        // Coordinate data layout: [0] horizontal distance, [1] slope distance, [2] vertical
        // distance, [3] N, [4] E, [5] Z; for example data[1]=12.5 fills both sd and d_sd.
        SurveyDataRefreshManager.getInstance(context).coordinateData.observe(owner, data -> {
            if (data == null)
                return;
            n.set(ControlGlobalConstant.showDistanceText(data[3]));
            e.set(ControlGlobalConstant.showDistanceText(data[4]));
            z.set(ControlGlobalConstant.showDistanceText(data[5]));
            hd.set(ControlGlobalConstant.showDistanceText(data[0]));
            vd.set(ControlGlobalConstant.showDistanceText(data[2]));
            sd.set(ControlGlobalConstant.showDistanceText(data[1]));

            d_n.set(data[3]);
            d_e.set(data[4]);
            d_z.set(data[5]);
            d_hd.set(data[0]);
            d_sd.set(data[1]);
            d_vd.set(data[2]);
        });
        SurveyDataRefreshManager.getInstance(context).lastCoordinateC.observe(owner, data -> {
            if (data == null)
                return;
            lastData = true;
            // A final coordinate reading saves automatically only when startSurveyAndSave armed
            // the flag; this goes straight to savePoint, skipping the repeat-name check that
            // saveData applies.
            if (surveyAndSave)
                savePoint(SurveyPointType.type_normal_survey);
        });
    }

    public void refreshUI() {
        distanceUnit.set( ControlGlobalConstant.getDistanceUnit());
        // With no measured distance only the unit is updated; otherwise every distance string is
        // reformatted from its raw value in the current unit.
        if(d_sd.get() == null || d_sd.get() == 0.0)
            return;
        n.set(ControlGlobalConstant.showDistanceText(d_n.get()));
        e.set(ControlGlobalConstant.showDistanceText(d_e.get()));
        z.set(ControlGlobalConstant.showDistanceText(d_z.get()));
        hd.set(ControlGlobalConstant.showDistanceText(d_hd.get()));
        vd.set(ControlGlobalConstant.showDistanceText(d_vd.get()));
        sd.set(ControlGlobalConstant.showDistanceText(d_sd.get()));
        // Rewriting the text fires the rod height callback, which parses it back and resends the
        // height to SurveyPointInfoManager and the board.
        targetHigh.set(ControlGlobalConstant.showDistanceText(d_targetHigh.get()));
    }

    /**
     * Clears the display and nulls the raw readings, while d_targetHigh is kept and its text
     * rewritten so the rod height carries over; the angle strings ha and va keep their text.
     */
    public void destroyV() {
            distanceUnit.set( ControlGlobalConstant.getDistanceUnit());
            name.set("");
            code.set("");
            n.set("");
            e.set("");
            z.set("");
            hd.set("");
            vd.set("");
            sd.set("");
            targetHigh.set(ControlGlobalConstant.showDistanceText(d_targetHigh.get()));
            d_n.set(null);
            d_e.set(null);
            d_z.set(null);
            d_hd.set(null);
            d_vd.set(null);
            d_sd.set(null);
            d_ha.set(null);
            d_va.set(null);
    }

    public void attach(Activity activity) {
        this.attachActivity=activity;
    }


    public void saveData(int fromType) {
        // After destroyV the readings are null; the repeat-name branch below would unbox them.
        if (d_sd.get() == null)
            return;
        // With repeat-name tips on, the save is deferred: the listener runs savePoint only when
        // RepeatNameHandleUtil calls it back after its name check.
        if (ProgramConfigWrapper.GetInstance(attachActivity).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(attachActivity).setOnSavePointListener(() -> {
                savePoint(fromType);
            });
            RepeatNameHandleUtil.getInstance(attachActivity).repeatNameMethod(attachActivity, name.get(), code.get(), SurveyPointType.type_normal_survey, beTransferSurveyPoint(fromType));
        } else {
            savePoint(fromType);
        }
    }

    /**
     * True while a measurement should save itself; set by startSurveyAndSave, cleared by a
     * savePoint that gets past its distance check or by stopGetDistance.
     */
    private boolean surveyAndSave = false;

    /**
     * Works as a toggle: a call while already measuring stops instead, saving through saveData if
     * the flag is still set. The flag is set only after the measurement has been started.
     */
    public void startSurveyAndSave(Context context) {
        if (SurveyDataRefreshManager.getInstance(context).isSurvying()) {
            stopGetDistance(context);
            return;
        }
        SurveyDataRefreshManager.getInstance(context).startGetDistance(context);
        surveyAndSave = true;
    }

    /**
     * Saves here only if survey-and-save is still armed, meaning no final coordinate reading
     * already saved the point; the flag is cleared even when saveData returns without saving.
     */
    public void stopGetDistance(Context context) {
        SurveyDataRefreshManager.getInstance(context).stopGetDistance();
        if (surveyAndSave) {
            saveData(SurveyPointType.type_normal_survey);
            surveyAndSave = false;
        }
    }


    /**
     * Same toggle as startSurveyAndSave but without arming the save, so a stop saves only if an
     * earlier survey-and-save left the flag set.
     */
    public void startGetDistance(Context context) {
        if (SurveyDataRefreshManager.getInstance(context).isSurvying()) {
            stopGetDistance(context);
            return;
        }
        SurveyDataRefreshManager.getInstance(context).startGetDistance(context);
    }

    public void startGetAngle(Context context) {
        SurveyDataRefreshManager.getInstance(null).startGetAngle(context);
    }

    /**
     * Codes match e_station_side: 1 is LEFT, 2 is RIGHT, and any other value leaves side
     * unchanged.
     */
    public void setSide(int leftOrRight) {
        switch (leftOrRight) {
            case 1:
                side.set(e_station_side.LEFT);
                break;
            case 2:
                side.set(e_station_side.RIGHT);
                break;
        }
    }

    /**
     * station_side is the numeric code written to SurveyPoint.SurfaceUnit.
     */
    enum e_station_side {
        LEFT(1),
        RIGHT(2);
        int station_side;

        e_station_side(int station_side) {
            this.station_side = station_side;
        }

        public int getStation_side() {
            return station_side;
        }
    }
}
