/*
 * Keeps the table rows for a station resection and runs the resection itself. Each row at index i
 * matches index i of ControlGlobalConstant.mInputPointList (known points) and of mSurveyPointList
 * (raw observations); the add, refresh and remove methods change rows, call every listener's
 * onChange, then post a RefreshActivityCallBack with a numeric ID. onCalculate turns the paired
 * lists into observations, solves the station with StationResection0, writes a text report to the
 * project temp directory and posts the station as a sticky SurveyRecive. onCalculateError then
 * uses that station to fill each row's differences.
 */
package com.garnovex.moudleStation.view;

import android.app.Activity;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.FileIOUtils;
import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleStation.R;
import com.garnovex.project.ProjectManage;
import com.garnovex.station.ConfigTotalStation;
import com.garnovex.station.StationObservations;
import com.garnovex.station.StationResection0;
import com.garnovex.station.StationResectionBase;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;

public class StationRectionViewModel extends ViewModel {
    /**
     * IDs posted in RefreshActivityCallBack: 2 after rows are added or observations re-read, 4
     * after a row without observations is added, 3 after a removal.
     */
    public final static int RECTION_ADD_POINT_ID = 2;
    public final static int RECTION_ADD_POINT_ID_NEW = 4;
    public final static int RECTION_DELETE_POINT_ID = 3;

    /**
     * Read directly by the fragment; its order must stay in step with the global input list.
     */
    public ArrayList<ResectionBean> resectionBeans = new ArrayList<>();
    private SurveyData.ResectionResult data = new SurveyData.ResectionResult();
    /**
     * Reset to the not-enough-points text at the start of every onCalculate call.
     */
    public String message = "";
    private ArrayList<StationRectionListener> listeners = new ArrayList<>();
    /**
     * When true, onCalculate shows no toasts and does not call the finish listener.
     */
    private boolean isPointChange;

    public interface StationRectionListener {
        void onChange();
    }

    /**
     * N, E and Z come from the known point, Ha and Va are in degrees, and Sd is copied unchanged.
     * All three observations are NaN when the point has not been observed, and dHA, dVD and dHD
     * are set only by calResectionBeanError.
     */
    public static class ResectionBean {
        public String pointName;
        public double
                N,
                E,
                Z,
                Ha,
                Va,
                Sd,
                dHA,
                dVD,
                dHD;

        public double getE() {
            return E;
        }

        public double getHa() {
            return Ha;
        }

        public double getN() {
            return N;
        }

        public double getSd() {
            return Sd;
        }

        public double getVa() {
            return Va;
        }

        public double getZ() {
            return Z;
        }
    }

    /**
     * Compares one observation with the values expected from the computed station (surveyPoint) to
     * the known point (pointStruct), writes the three differences into bean and returns that same
     * object.
     */
    private ResectionBean calResectionBeanError(ResectionBean bean, SurveyData.SurveyPoint surveyPoint, SurveyData.RawStruct raw, SurveyData.PointStruct pointStruct) {
        double azimuthControl = BaseCalculateManager.getInstance().azimuthCalculate(
                surveyPoint.N,
                surveyPoint.E,
                pointStruct.N,
                pointStruct.E);
        double dha = raw.ha - azimuthControl;
        // When the front point's SurfaceUnit differs from raw.cI, half a turn is added and the
        // result is wrapped to below a full turn.
        if (SurveyPointInfoManager.getStationData().surveyFrontPoint.SurfaceUnit != raw.cI){
            dha += (180 * 60 * 60  * 10);
            if (dha >= (360 * 60 * 60 * 10)){
                dha -= (360 * 60 * 60 * 10);
            }
        }
        //平差后方向转角取值[-180，180]
        if(dha>=(180 * 60 * 60  * 10)){
            dha = dha - (360 * 60 * 60 * 10);
        }
        else if (dha<-(180 * 60 * 60  * 10)){
            dha = dha + (360 * 60 * 60 * 10);
        }
        bean.dHA = dha;
        // Expected vertical difference is the known Z minus the station Z, minus the device
        // height, plus the prism height. For example 105 - 100 - 1.5 + 1.8 = 5.3, so a raw.vd of
        // 5.32 gives a dVD of 0.02.
        double avgHeight = pointStruct.Z - surveyPoint.Z;
        avgHeight -= SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight();
        avgHeight += raw.Prism;

        bean.dVD = raw.vd - avgHeight;
        double dn = pointStruct.N - surveyPoint.N;
        double de = pointStruct.E - surveyPoint.E;
        // Plane distance from the station to the known point: dn 3 and de 4 give 5, so a raw.hd of
        // 5.01 gives a dHD of 0.01.
        double dvd1 = Math.sqrt(dn * dn + de * de);
        bean.dHD = raw.hd - dvd1;
        return bean;
    }

    public void addListener(StationRectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Adds at most one row per input point, built from the last input point and the last
     * observation, so mSurveyPointList must not be empty.
     */
    public void addResectionBean() {
        if (resectionBeans.size()>=ControlGlobalConstant.mInputPointList.size()){
            return;
        }
        ResectionBean bean = new ResectionBean();
        bean.pointName = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).Pt;
        bean.N = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).N;
        bean.E = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).E;
        bean.Z = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).Z;

        bean.Ha = ControlGlobalConstant.secondToDegreed(ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).ha);
        bean.Va = ControlGlobalConstant.secondToDegreed(ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).va);
        bean.Sd = ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).sd;
        resectionBeans.add(bean);
        for (StationRectionListener listener : listeners) {
            listener.onChange();
        }
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(RECTION_ADD_POINT_ID));

    }

    /**
     * Same as addResectionBean, but the observation fields are NaN because the point has not been
     * measured yet.
     */
    public void addResectionBeanNew() {
        if (resectionBeans.size()>=ControlGlobalConstant.mInputPointList.size()){
            return;
        }
        ResectionBean bean = new ResectionBean();
        bean.pointName = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).Pt;
        bean.N = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).N;
        bean.E = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).E;
        bean.Z = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).Z;

        bean.Ha = Double.NaN;
        bean.Va = Double.NaN;
        bean.Sd = Double.NaN;
        resectionBeans.add(bean);
        for (StationRectionListener listener : listeners) {
            listener.onChange();
        }
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(RECTION_ADD_POINT_ID_NEW));

    }

    /**
     * The returned listener captures recordIndex. Choice 0 opens a create-point dialog filled with
     * the known point's name and coordinates, and the saved point takes its observations from the
     * raw entry at the same index. Choice 1 removes that index from the global lists and the rows,
     * then renumbers the points.
     */
    public SimpleListSelectDialog.OnSelectListener getSelectListener(Activity mActivity, int recordIndex) {
        return itemIndex -> {
            if (itemIndex == 0) {
                SurveyData.PointStruct antennaHeightPoint = ControlGlobalConstant.mInputPointList.get(recordIndex);
                Coordinate originPosition = new Coordinate(antennaHeightPoint.N, antennaHeightPoint.E, antennaHeightPoint.Z);
                SurveyData.RawStruct raw = ControlGlobalConstant.mSurveyPointList.get(recordIndex);
                DialogFactory.createDialog(mActivity,
                        R.layout.skin_stakeout_dialog_create_point,
                        new CreatePointView(mActivity, antennaHeightPoint.Pt, mActivity.getString(R.string.save), originPosition, surveyPoint -> {
                            surveyPoint.Ha = raw.ha;
                            surveyPoint.Va = raw.va;
                            surveyPoint.Hd = raw.hd;
                            surveyPoint.Vd = raw.vd;
                            surveyPoint.Sd = raw.sd;
                            repeatNameTip(mActivity, surveyPoint);
                        }), Gravity.CENTER).show();
            } else if (itemIndex == 1) {
                ControlGlobalConstant.mInputPointList.remove(recordIndex);
                ControlGlobalConstant.mMultiInputPointList.remove(recordIndex);
                // An input point may have no observation yet, so the survey list can be shorter
                // than the input list.
                if (recordIndex < ControlGlobalConstant.mSurveyPointList.size()) {
                    ControlGlobalConstant.mSurveyPointList.remove(recordIndex);
                }
                // Has to run after mInputPointList shrinks: removeResection does nothing while the
                // row and input counts are equal.
                removeResection(recordIndex);
                // Renumbers from 1 in list order: removing the second of ids 1, 2 and 3 leaves 1
                // and 2.
                for (int i = 0; i < ControlGlobalConstant.mInputPointList.size(); i++) {
                    ControlGlobalConstant.mInputPointList.get(i).iResID = i + 1;
                }
            }

        };
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onCalculate(Activity mActivity, OnCalculateFinishListener listener) {
        message = mActivity.getResources().getString(R.string.main_tips_error_point_not_enough);
        if (ControlGlobalConstant.mInputPointList == null
                || ControlGlobalConstant.mSurveyPointList == null)
            EventBus.getDefault().post(new SurveyData.SurveyRecive(message, null));
        else if (ControlGlobalConstant.mInputPointList.size() < 2 || ControlGlobalConstant.mSurveyPointList.size() < 2) {
            if (!isPointChange) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.main_tips_error_point_not_enough), Toast.LENGTH_SHORT).show();
            }
            message = mActivity.getResources().getString(R.string.main_tips_error_point_not_enough);
            EventBus.getDefault().post(new SurveyData.SurveyRecive(message, null));
        } else {
            if (ControlGlobalConstant.mInputPointList.size() == 2){
                if (ControlGlobalConstant.mSurveyPointList.get(0).sd == 0 ||
                        ControlGlobalConstant.mSurveyPointList.get(1).sd == 0){
                    if (!isPointChange) {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.main_tips_error_point_not_enough), Toast.LENGTH_SHORT).show();
                    }
                    message = mActivity.getResources().getString(R.string.main_tips_error_point_not_enough);
                    EventBus.getDefault().post(new SurveyData.SurveyRecive(message, null));
                    return;
                }
            }
            List<StationObservations> data = new ArrayList<>();
            // Loops over the observations and indexes the input list with the same i, so each
            // observation pairs with the known point at its index; the angles go to radians.
            for (int i = 0; i < ControlGlobalConstant.mSurveyPointList.size(); i++) {
                SurveyData.RawStruct raw = ControlGlobalConstant.mSurveyPointList.get(i);
                SurveyData.PointStruct pointStruct = ControlGlobalConstant.mInputPointList.get(i);
                StationObservations sa = new StationObservations(Math.toRadians(ControlGlobalConstant.secondToDegreed(raw.ha)), Math.toRadians(ControlGlobalConstant.secondToDegreed(raw.va)), raw.sd);
                sa.setNEZ(pointStruct.N, pointStruct.E, pointStruct.Z);
                sa.prismHeight = raw.Prism;
                sa.setIndex(i);
                data.add(sa);
            }
            //控制全站仪
            ConfigTotalStation config = ConfigTotalStation.build();
            // defaults
            config.setRmsDistance(1.0, 1.0);
            // The RMS values for distance, angle and station are fixed here and do not come from
            // any setting.
            config.setRmsAngle(1.0, 1.0);
            config.setRmsStation(0.1, 0.1, 0.1);

            // station holds N, E and Z at 0 to 2 and the orientation in radians at 3, matching the
            // report header written below.
            double[] station = StationResectionBase.buildStation(data);
            double rotErrorGuess = Math.toDegrees(station[3]);
            StationResectionBase stationResection = new StationResection0(data, station, config);
            double[][] residuals = new double[data.size()][6];
            double[] stadErrorEst;
            // Fills six residuals per observation (dn, de, dz, dha, dva, dsd) and returns the
            // standard deviations; elements 0 to 2 go into Hd, Sd and Vd of the result.
            stadErrorEst = stationResection.evaluateStation(data, station, residuals);
            SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
            surveyPoint.Va = ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).va;
            // Ha of the result is the azimuth from the solved station to the last input point, and
            // Va is copied from the last observation.
            surveyPoint.Ha = BaseCalculateManager.getInstance().azimuthCalculate(station[0],
                    station[1],
                    ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).N,
                    ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).E);
            surveyPoint.N = station[0];
            surveyPoint.E = station[1];
            // station[2] is the instrument's axis height (evaluateStation): the station is the
            // ground mark below it.
            surveyPoint.Z = station[2] - SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight();
            surveyPoint.Hd = stadErrorEst[0];
            surveyPoint.Sd = stadErrorEst[1];
            surveyPoint.Vd = stadErrorEst[2];
            // The report has five sections (known points, observations in degrees, station,
            // residuals, standard deviations), and each line ends with a comma and CRLF.
            StringBuilder calculateData = new StringBuilder("控制点(点号,N,E,Z)\r\n");
            for (SurveyData.PointStruct pointStruct : ControlGlobalConstant.mInputPointList) {
                calculateData.append(pointStruct.iResID).append(",");
                calculateData.append(pointStruct.N).append(",");
                calculateData.append(pointStruct.E).append(",");
                calculateData.append(pointStruct.Z).append(",");
                calculateData.append("\r\n");
            }

            calculateData.append("测量点(点号,ha(度),va(度),sd)\r\n");
            for (SurveyData.RawStruct raw : ControlGlobalConstant.mSurveyPointList) {
                calculateData.append(raw.iResID).append(",");
                calculateData.append(ControlGlobalConstant.secondToDegreed(raw.ha)).append(",");
                calculateData.append(ControlGlobalConstant.secondToDegreed(raw.va)).append(",");
                calculateData.append(raw.sd).append(",");
                calculateData.append("\r\n");
            }
            calculateData.append("站点信息(N,E,Z,Azimuth(弧度)\r\n");
            for (int i = 0; i < station.length; i++) {
                calculateData.append(station[i]).append(",");
            }
            calculateData.append("\r\n");
            calculateData.append("残差(dn,de,dz,dha(弧度),dva(弧度),dsd)\r\n");
            for (int i = 0; i < residuals.length; i++) {
                double[] residual = residuals[i];
                calculateData.append(i + 1).append(",");
                calculateData.append(StringUtil.getStrWithoutE(residual[0])).append(",");
                calculateData.append(StringUtil.getStrWithoutE(residual[1])).append(",");
                calculateData.append(StringUtil.getStrWithoutE(residual[2])).append(",");
                calculateData.append(StringUtil.getStrWithoutE(residual[3])).append(",");
                calculateData.append(StringUtil.getStrWithoutE(residual[4])).append(",");
                calculateData.append(StringUtil.getStrWithoutE(residual[5])).append(",");
                calculateData.append("\r\n");
            }
            calculateData.append("标准差(n,e,z,ha(弧度),va(弧度),sd)\r\n");
            for (int i = 0; i < stadErrorEst.length; i++) {
                calculateData.append(StringUtil.getStrWithoutE(stadErrorEst[i])).append(",");
            }
            calculateData.append("\r\n");
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd_hh_mm_ss");
            ProjectManage projectManage = ProjectManage.GetInstance();
            // The file name is "Rec" plus the formatted current time, placed in the project temp
            // directory.
            String strFilePosition = projectManage.GetTempDirectory() + "/Rec" + s.format(System.currentTimeMillis()) + ".txt";
            FileIOUtils.writeFileFromString(new File(strFilePosition), calculateData.toString());
            // Sticky, so a subscriber that registers later still gets the station; the type 1
            // table hands it to onCalculateError.
            EventBus.getDefault().postSticky(new SurveyData.SurveyRecive(surveyPoint));
            // The finish callback runs only when isPointChange is false.
            if (isPointChange){
            }else {
                if (listener != null){
                    listener.onCalculateFinish();
                }
            }
        }
    }

    /**
     * Updates rows in place for every observation and returns the same list, so resectionBeans
     * must have at least as many rows as there are observations.
     */
    public List<ResectionBean> onCalculateError(SurveyData.SurveyRecive surveyData) {
        for (int i = 0; i < ControlGlobalConstant.mSurveyPointList.size(); i++) {
            calResectionBeanError(resectionBeans.get(i), surveyData.getPoint(), ControlGlobalConstant.mSurveyPointList.get(i), ControlGlobalConstant.mInputPointList.get(i));
        }
        return resectionBeans;
    }

    /**
     * Re-reads the observations for each input row; rows past the end of the survey list become
     * NaN, so with 3 inputs and 2 observations, row 2 gets NaN.
     */
    public void refreshSurveyResectionBean() {
        for (int i = 0; i < ControlGlobalConstant.mInputPointList.size(); i++) {
            SurveyData.RawStruct raw = null;
            if (i < ControlGlobalConstant.mSurveyPointList.size()){
                raw = ControlGlobalConstant.mSurveyPointList.get(i);
            }
            ResectionBean bean = resectionBeans.get(i);
            bean.Ha = raw==null?Double.NaN:ControlGlobalConstant.secondToDegreed(raw.ha);
            bean.Va = raw==null?Double.NaN:ControlGlobalConstant.secondToDegreed(raw.va);
            bean.Sd = raw==null?Double.NaN:raw.sd;
        }
        for (StationRectionListener listener : listeners) {
            listener.onChange();
        }
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(RECTION_ADD_POINT_ID));
    }

    public void removeListener(StationRectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Removes only after the caller has shrunk the input list; while the counts are equal it
     * returns without a change.
     */
    public void removeResection(int index) {
        if(resectionBeans.size() == ControlGlobalConstant.mInputPointList.size()){
            return;
        }
        resectionBeans.remove(index);
        for (StationRectionListener listener : listeners) {
            listener.onChange();
        }
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(RECTION_DELETE_POINT_ID));
    }

    public void setPointChange(boolean pointChange) {
        isPointChange = pointChange;
    }

    /**
     * Writes the latest observation, the last entry of mSurveyPointList, into the row at index,
     * not the observation at that index.
     */
    public void surveyResectionBean(int index){
        if (index >= ControlGlobalConstant.mInputPointList.size()){
            return;
        }
        ResectionBean bean = resectionBeans.get(index);
        bean.Ha = ControlGlobalConstant.secondToDegreed(ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).ha);
        bean.Va = ControlGlobalConstant.secondToDegreed(ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).va);
        bean.Sd = ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).sd;
        for (StationRectionListener listener : listeners) {
            listener.onChange();
        }
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(RECTION_ADD_POINT_ID));
    }


    /**
     * When repeat-name tips are on, saving waits for RepeatNameHandleUtil's callback; otherwise
     * the point is saved right away.
     */
    private void repeatNameTip(Activity mActivity,  SurveyData.SurveyPoint surveryPointData) {
        if (ProgramConfigWrapper.GetInstance(mActivity).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(mActivity).setOnSavePointListener(() -> savePoint(mActivity, surveryPointData));
            RepeatNameHandleUtil.getInstance(mActivity).repeatNameMethod(mActivity, surveryPointData.pointName, surveryPointData.pointCode, SurveyPointType.type_normal_survey, surveryPointData);
        } else {
            savePoint(mActivity, surveryPointData);
        }
    }


    /**
     * Saves as a normal survey point and then shows a success toast.
     */
    private void savePoint(Activity mActivity, SurveyData.SurveyPoint surveyPoint) {
        ControlGlobalConstant.saveData(mActivity, surveyPoint, SurveyPointType.type_normal_survey);
        Toast.makeText(mActivity, mActivity.getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
    }

    public interface OnCalculateFinishListener {
        void onCalculateFinish();
    }
}
