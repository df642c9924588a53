/*
 * Holds the form state for setting up a survey station: the station point, the back-sight point,
 * the instrument and target heights, and the azimuth, all as observable text fields seeded in the
 * constructor from SurveyPointInfoManager. stationType picks how the azimuth is found: with 0 it
 * is computed from the station and back-sight N/E text, and with 1 it is parsed from the azimuth
 * field. buildStation routes to notifyAzimuth or notifyAzimuthByKnown. Each of these first stores
 * both points through saveInfo, then pushes the stored points and heights to the board control
 * manager, and sends the azimuth only when the total station is connected. savePointToDB
 * separately writes station and back-sight records through PointManager.
 */
package com.peldeno.viewmodel;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.location.SouthLocation;
import com.vividsolutions.jts.geom.Coordinate;

public class StationViewModel extends ViewModel {

    /**
     * In this class, 0 means the azimuth comes from back-sight coordinates and 1 means it is read
     * from the azimuth text. The value is unboxed with intValue(), so it must hold a value before
     * the azimuth callbacks, buildStation, getAzimuthValue, saveInfo or savePointToDB run.
     */
    public ObservableField<Integer> stationType = new ObservableField<>();

    public ObservableField<String> stationName = new ObservableField();
    public ObservableField<String> stationCode = new ObservableField();
    public ObservableField<String> stationN = new ObservableField();
    public ObservableField<String> stationE = new ObservableField();
    public ObservableField<String> stationZ = new ObservableField();

    public ObservableField<String> backName = new ObservableField();
    public ObservableField<String> backCode = new ObservableField();
    public ObservableField<String> backN = new ObservableField();
    public ObservableField<String> backE = new ObservableField();
    public ObservableField<String> backZ = new ObservableField();

    public ObservableField<String> targetH = new ObservableField();
    public ObservableField<String> deviceH = new ObservableField();
    public ObservableField<String> azimuth = new ObservableField();

    public ObservableField<String> angleUnit = new ObservableField();
    public ObservableField<String> distanceUnit = new ObservableField();

    /**
     * saveInfo reads these plain strings rather than the stationCode and backCode observables.
     * They are updated by the constructor, refreshCode, setFrontPoint and setBackPoint.
     */
    public String stationCodeStr="",backCodeStr = "";
    /**
     * These are kept alongside the text fields, but the calculations and saves in this class parse
     * the text fields instead.
     */
    public double d_stationN,d_stationE,d_stationZ;
    public double d_backN,d_backE,d_backZ;
    public double d_targetH,d_deviceH;

    public static enum TYPE{
        Station,
        Backsign
    }

    public StationViewModel(){

        // Every field is seeded from the shared SurveyPointInfoManager, so a new instance reopens
        // the last stored setup.
        stationType.set(SurveyPointInfoManager.GetInstance(null).getBuildStationType());

        stationName.set(SurveyPointInfoManager.GetInstance(null).getSurveryPtName());
        stationCode.set(SurveyPointInfoManager.GetInstance(null).getSurveryPtCode());
        d_stationN = SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth();
        d_stationE = SurveyPointInfoManager.GetInstance(null).getSurveryPtEast();
        d_stationZ = SurveyPointInfoManager.GetInstance(null).getSurveryPHight();
        stationN.set(ControlGlobalConstant.showDistanceText(d_stationN));
        stationE.set(ControlGlobalConstant.showDistanceText(d_stationE));
        stationZ.set(ControlGlobalConstant.showDistanceText(d_stationZ));

        backName.set(SurveyPointInfoManager.GetInstance(null).getSurveryBackPtName());
        backCode.set(SurveyPointInfoManager.GetInstance(null).getSurveryBackPtCode());
        d_backN = SurveyPointInfoManager.GetInstance(null).getSurveryBackPtNorth();
        d_backE = SurveyPointInfoManager.GetInstance(null).getSurveryBackPtEast();
        d_backZ = SurveyPointInfoManager.GetInstance(null).getSurveryBackPtHight();
        backN.set(ControlGlobalConstant.showDistanceText(d_backN));
        backE.set(ControlGlobalConstant.showDistanceText(d_backE));
        backZ.set(ControlGlobalConstant.showDistanceText(d_backZ));

        d_targetH = SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight();
        d_deviceH = SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight();
        targetH.set(ControlGlobalConstant.showDistanceText(d_targetH));
        // The callback is added after the initial set, so seeding does not fire it. Each later
        // change parses the text, stores it and sends it to the service, but only while
        // getServiceAIDL() is non-null; otherwise the edit stays only in this field.
        targetH.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if(SurveyDataRefreshManager.getInstance(null).getServiceAIDL() != null){
                    double value = ControlGlobalConstant.StringToDouble1(targetH.get());
                    SurveyPointInfoManager.GetInstance(null).setSurveryBackTargetHeight(value);
                    SurveyDataRefreshManager.getInstance(null).getServiceAIDL().setTargetHight(value);
                }
            }
        });

        deviceH.set(ControlGlobalConstant.showDistanceText(d_deviceH));
        // This mirrors the target-height callback, storing and sending the device height on each
        // change while the service is present.
        deviceH.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if(SurveyDataRefreshManager.getInstance(null).getServiceAIDL() != null){
                    double value = ControlGlobalConstant.StringToDouble1(deviceH.get());
                    SurveyPointInfoManager.GetInstance(null).setSurveryDeviceHeight(value);
                    SurveyDataRefreshManager.getInstance(null).getServiceAIDL().setDeviceHight(value);
                }
            }
        });

        // The stored azimuth is shown as formatted angle text. getAzimuthValue and saveInfo later
        // parse it back with stringToTransAngle.
        azimuth.set(ControlGlobalConstant.showAngleText(SurveyPointInfoManager.GetInstance(null).getAzimuth()));

        angleUnit.set(ControlGlobalConstant.getAngleUnit());
        distanceUnit.set(ControlGlobalConstant.getDistanceUnit());

        stationCodeStr = SurveyPointInfoManager.GetInstance(null).getSurveryPtCode();
        backCodeStr = SurveyPointInfoManager.GetInstance(null).getSurveryBackPtCode();
    }

    /**
     * This attaches a recompute callback to each field the caller passes in. While stationType is
     * 0, any change to those fields rewrites the azimuth text. When a required field is empty, the
     * text shows the formatted -1.0 sentinel. In type 1 the callback does nothing, so a hand-typed
     * azimuth is kept.
     */
    public void addObservableForStation(ObservableField ... observableField){
        for(ObservableField field : observableField){
            field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if(stationType.get().intValue() == 0) {
                        azimuth.set(ControlGlobalConstant.showAngleText(getAzimuthValue()));
                    }
                }
            });
        }
    }

    /**
     * A null array returns before anything is saved or sent. Otherwise angles[4] is used as the
     * unit, so the array needs at least five elements.
     */
    public void buildStation(double [] angles){
        if(angles == null){
            return;
        }

        if(stationType.get().intValue() == 0){
            //后视
            double angle = getAzimuthValue();
            // The computed angle, including a -1.0 sentinel, is also written back into the azimuth
            // field by notifyAzimuthByKnown.
            notifyAzimuthByKnown(TServiceAIDLBoardControlManager.getInstance(null), angle, angles);
        }else{
            notifyAzimuth(TServiceAIDLBoardControlManager.getInstance(null), angles);
        }
    }

    /**
     * In type 1 the result comes straight from parsing the azimuth text. In type 0 all six
     * coordinate texts must be non-empty, although only N and E feed azimuthCalculate. That result
     * passes through secondToDegreed. If any field is empty, -1.0 is returned as the failure value
     * that callers test for.
     */
    public Double getAzimuthValue(){
        if(stationType.get().intValue() == 1){
            return ControlGlobalConstant.stringToTransAngle(azimuth.get());
        }

        if(!TextUtils.isEmpty(stationN.get())
                && !TextUtils.isEmpty(stationE.get())
                && !TextUtils.isEmpty(stationZ.get())
                && !TextUtils.isEmpty(backN.get())
                && !TextUtils.isEmpty(backE.get())
                && !TextUtils.isEmpty(backZ.get())){

            double angle = ControlGlobalConstant.secondToDegreed(BaseCalculateManager.getInstance().azimuthCalculate(
                    ControlGlobalConstant.StringToDouble1(stationN.get()), ControlGlobalConstant.StringToDouble1(stationE.get()),
                    ControlGlobalConstant.StringToDouble1(backN.get()), ControlGlobalConstant.StringToDouble1(backE.get())
            ));

            return angle;
        }

        return -1.0;
    }

    public int getStationSide(){
        return SurveyPointInfoManager.GetInstance(null).getSurveySide();
    }

    /**
     * The points are saved and pushed whether or not the total station is connected. true is
     * returned only when it is connected and getAzimuthValue is not -1.0. The unit is 1 for null
     * angles, otherwise angles[4] truncated, so 2.7 gives 2.
     */
    public boolean notifyAzimuth(TServiceAIDLBoardControlManager manager,double []angles){

        if(manager.connectTotalStationStatue()){
            saveInfo(angles == null ? 1 :
                    (int)angles[4]);
            notifyStationCoord(manager);
            double value = getAzimuthValue();
            if(value == -1.0){
                return false;
            }

            manager.setAzimuth(value);
            // The azimuth is set before this change tag is raised.
            manager.setCurrentChange(1, "Setting_Azimuth");
            return true;
        }else{
            saveInfo(angles == null ? 1 :
                    (int)angles[4]);
            notifyStationCoord(manager);
            return false;
        }
    }

    /**
     * The passed azimuth is displayed first, even when disconnected or when it is -1.0. The rest
     * follows notifyAzimuth, but it uses the given value instead of recomputing it.
     */
    public boolean notifyAzimuthByKnown(TServiceAIDLBoardControlManager manager, double azimuth, double []angles){

        this.azimuth.set(ControlGlobalConstant.showAngleText(azimuth));

        if(manager.connectTotalStationStatue()){
            saveInfo(angles == null ? 1 :
                    (int)angles[4]);
            notifyStationCoord(manager);
            if(azimuth == -1.0){
                return false;
            }

            manager.setAzimuth(azimuth);
            // isMix() chooses which of the two change tags is sent.
            manager.setCurrentChange(1,ControlGlobalConstant.isMix() ? "Setting_Azimuth_WITH_ANGLE"
                    : "Setting_Azimuth");
            return true;
        }else{
            saveInfo(angles == null ? 1 :
                    (int)angles[4]);
            notifyStationCoord(manager);
            return  false;
        }
    }

    /**
     * The points are read back from SharedPreferencesWrapper, so saveInfo must run first for the
     * current edits to be sent. The heights are parsed from the text fields.
     */
    public void notifyStationCoord(TServiceAIDLBoardControlManager manager ){
        if(manager == null)return;
        manager.setStationPoint(SharedPreferencesWrapper.GetInstance(null).getSurveyStation());
        manager.setBackSight(SharedPreferencesWrapper.GetInstance(null).getBackSignSurveyStation());
        manager.setDeviceHight(ControlGlobalConstant.StringToDouble1(deviceH.get()));
        manager.setTargetHight(ControlGlobalConstant.StringToDouble1(targetH.get()));
    }

    /**
     * Only the plain strings change here; the displayed stationCode and backCode fields keep their
     * old text.
     */
    public void refreshCode(String stationCode,String backCode){
        this.stationCodeStr = stationCode;
        this.backCodeStr = backCode;
    }

    /**
     * Unlike the notify methods, this neither saves nor pushes coordinates. It does nothing when
     * disconnected or when the azimuth is -1.0.
     */
    public void  resetAzimuth(TServiceAIDLBoardControlManager mTServiceAIDLBoardControlManager, double azimuth){

        if(mTServiceAIDLBoardControlManager.connectTotalStationStatue()){
            if(azimuth == -1.0){
                return;
            }

            mTServiceAIDLBoardControlManager.setAzimuth(azimuth);
            mTServiceAIDLBoardControlManager.setCurrentChange(1, "Setting_Azimuth");
        }
    }

    /**
     * Both records are built from the current text fields, and the same unit goes into SurfaceUnit
     * on each.
     */
    public void saveInfo(int unit){
        SurveyData.SurveyFrontPoint frontPoint = new SurveyData.SurveyFrontPoint();
        SurveyData.BackSignPoint backSignPoint = new SurveyData.BackSignPoint();

        frontPoint.pointName = stationName.get();
        frontPoint.pointCode = stationCodeStr;
        frontPoint.N = ControlGlobalConstant.StringToDouble1(stationN.get());
        frontPoint.E = ControlGlobalConstant.StringToDouble1(stationE.get());
        frontPoint.Z = ControlGlobalConstant.StringToDouble1(stationZ.get());
        frontPoint.deviceHigh = ControlGlobalConstant.StringToDouble1(deviceH.get());
        frontPoint.SurfaceUnit = unit;

        // In type 1 there is no back-sight point, so the name and code are blanked, while the
        // coordinates are still copied.
        backSignPoint.pointName = stationType.get()
                .intValue() == 0 ? backName.get() : "";
        backSignPoint.pointCode = stationType.get()
                .intValue() == 0 ? backCodeStr : "";
        backSignPoint.N = ControlGlobalConstant.StringToDouble1(backN.get());
        backSignPoint.E = ControlGlobalConstant.StringToDouble1(backE.get());
        backSignPoint.Z = ControlGlobalConstant.StringToDouble1(backZ.get());
        // The azimuth is parsed from the displayed text. In type 0 this reflects what
        // notifyAzimuthByKnown or the field callbacks last wrote.
        backSignPoint.amuazimuth = ControlGlobalConstant.stringToTransAngle(azimuth.get());
        backSignPoint.targetHigh = ControlGlobalConstant.StringToDouble1(targetH.get());
        backSignPoint.SurfaceUnit = unit;

        SharedPreferencesWrapper.GetInstance(null).setBackSignSurveyStation(backSignPoint);
        SharedPreferencesWrapper.GetInstance(null).setSurveyStation(frontPoint);
        // Both points are stored first, then the station time and the selected stationType are
        // recorded.
        SurveyPointInfoManager.GetInstance(null).setStationTime();
        SurveyPointInfoManager.GetInstance(null).setCurrentSelectBackType(stationType.get().intValue());
    }

    /**
     * Both records share one UTC timestamp, and the station record gets the first value of the
     * current angle data. If the station insert returns a negative id, false is returned and no
     * back-sight record is written.
     */
    public boolean savePointToDB(Context context,int side){

        long stationTime = SouthLocation.GetInstance().getUtcTime();

        double angle = SurveyDataRefreshManager.getInstance(context).angleData.getValue()[0];
        long pointID = PointManager.getInstance(context).saveStationInfo(stationName.get(), "station", SurveyPointType.type_station_point,
                new Coordinate(ControlGlobalConstant.StringToDouble1(stationN.get()),
                        ControlGlobalConstant.StringToDouble1(stationE.get()),
                        ControlGlobalConstant.StringToDouble1(stationZ.get())
                ), side, angle, "station",
                String.valueOf(stationTime));
        if(pointID < 0){
            return false;
        }

        // The side comes from the type, not the parameter: type 1 gives 2 and type 0 gives 1.
        int backSide = stationType.get().intValue() == 1 ? 2 : 1;
        // The back-sight record takes its name, code and coordinates from SurveyPointInfoManager
        // rather than the form fields, and its angle from the azimuth text.
        PointManager.getInstance(context).saveStationInfo(stationType.get()
                        .intValue() == 1 ?
                "" : SurveyPointInfoManager.GetInstance(context).getSurveryBackPtName(),
                SurveyPointInfoManager.GetInstance(context).getSurveryBackPtCode(),
                SurveyPointType.type_backsign_point,new Coordinate(SurveyPointInfoManager.GetInstance(context).getSurveryBackPtNorth(),
                        SurveyPointInfoManager.GetInstance(context).getSurveryBackPtEast(),
                        SurveyPointInfoManager.GetInstance(context).getSurveryBackPtHight()),
                backSide, ControlGlobalConstant.stringToTransAngle(azimuth.get()), "backsign",
                String.valueOf(stationTime));

        // true is returned once the station record has been saved and the back-sight save has been
        // issued.
        return true;
    }

    /**
     * getX fills N and getY fills E. Setting the texts fires any callbacks from
     * addObservableForStation, so in type 0 the azimuth recomputes if those fields were
     * registered.
     */
    public void setFrontPoint(ContentValues contentValues){
        stationName.set(PointManager.getInstance(null).getPointName(contentValues));
        stationN.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(null).getX(contentValues)));
        stationE.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(null).getY(contentValues)));
        stationZ.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(null).getZ(contentValues)));

        stationCodeStr = PointManager.getInstance(null).getPointCode(contentValues);
        stationCode.set(stationCodeStr);

        d_stationN = PointManager.getInstance(null).getX(contentValues);
        d_stationE = PointManager.getInstance(null).getY(contentValues);
        d_stationZ = PointManager.getInstance(null).getZ(contentValues);
    }

    /**
     * This mirrors setFrontPoint for the back-sight fields, with the same N/E mapping and azimuth
     * recompute.
     */
    public void setBackPoint(ContentValues contentValues){
        backName.set(PointManager.getInstance(null).getPointName(contentValues));
        backN.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(null).getX(contentValues)));
        backE.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(null).getY(contentValues)));
        backZ.set(ControlGlobalConstant.showDistanceText(PointManager.getInstance(null).getZ(contentValues)));

        backCodeStr = PointManager.getInstance(null).getPointCode(contentValues);
        backCode.set(backCodeStr);

        d_backN = PointManager.getInstance(null).getX(contentValues);
        d_backE = PointManager.getInstance(null).getY(contentValues);
        d_backZ = PointManager.getInstance(null).getZ(contentValues);
    }

    //设置当前点为架设点
    public SelectPointView.OnSelectPointListener onSelectFrontPointListener = (pointMaps, position) -> {
        // The row chosen in the picker becomes the station point.
        setFrontPoint(pointMaps.get(position));
    };

    //设置当前点为后视点
    public SelectPointView.OnSelectPointListener onSelectBaskPointListener = (pointMaps, position) -> {
        // The row chosen in the picker becomes the back-sight point.
        setBackPoint(pointMaps.get(position));
    };

    /**
     * Changing the type does not recompute or clear the azimuth text; that happens only on the
     * next coordinate change or build.
     */
    public void setStationType(int type){
        stationType.set(type);
    }
}
