/*
 * Collects the rounds of one station survey and turns them into a mean horizontal angle, slope
 * distance and horizontal distance for each point. setMonitorSurvey must run first, because it
 * creates the round list that addRound and deleteLastRound change. updateAverageMap then rebuilds
 * the three mean maps from every stored round, using addAverage and the angle helpers, and sets
 * the back sight point from the first reading of the first round. The helpers work angles in
 * arc-seconds and wrap them into 0–360°. The maps persist between calls and reflect only the
 * rounds present at the last updateAverageMap.
 */
package com.peldeno.modulemonitor.bean;

import android.util.Log;

import com.peldeno.bean.SurveyData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MonitorSurvey {
    private String surveyId;
    /**
     * Stays null until updateAverageMap builds it.
     */
    private SurveyData.BackSignPoint backSignPoint;//后视点数据
    private StationBean stationPointBean;//测站点数据
    private String stationName;//测站名称
    private String createTime;//测量日期时间
    private float temperature;//温度
    private float airPress;//气压
    private float ppm;
    private float psm;
    /**
     * Created anew by setMonitorSurvey and null before that call, so addRound needs that call
     * first.
     */
    private List<MonitorRoundSurvey> roundSurveys;//测回数据

    /**
     * Insertion-ordered and keyed by point name: the zero point of the first round comes first,
     * then the points in the order the left face first meets them. The getters hand out these same
     * map objects, so callers see each later recalculation.
     */
    private final Map<String,Double> averageHa = new LinkedHashMap<>();//几回测量水平角均值
    private final Map<String,Double> averageSD = new LinkedHashMap<>();//几回测量斜距均值
    private final Map<String,Double> averageHD = new LinkedHashMap<>();//几回测量平距均值
    /**
     * Per-name count of merged values, which is the n that addAverage divides by.
     */
    private final Map<String,Integer> averageCount = new LinkedHashMap<>();//各点已合并的测回数

    //设置测量基本信息
    public void setMonitorSurvey(String surveyId,String stationName,String createTime, float temperature, float airPress, float ppm, float psm) {
        this.surveyId =surveyId;
        this.stationName = stationName;
        this.createTime = createTime;
        this.temperature = temperature;
        this.airPress = airPress;
        this.ppm = ppm;
        this.psm = psm;
        // Replaces any rounds from an earlier survey, so calling this again drops them.
        roundSurveys= new ArrayList<>();
    }

    public void setStationPointBean(StationBean stationPointBean) {
        this.stationPointBean = stationPointBean;
    }

    public void addRound(MonitorRoundSurvey roundSurvey){
        roundSurveys.add(roundSurvey);
    }

    public void deleteLastRound(){
        // Throws IndexOutOfBoundsException when no round is stored. The mean maps are not changed
        // here and keep their old values until updateAverageMap runs again.
        roundSurveys.remove(roundSurveys.size()-1);
    }

    //设置均值
    public void updateAverageMap(){
        //清空
        averageHa.clear();
        // All four maps are cleared together so that counts and means start from the same empty
        // state. A leftover averageCount would skew the divisor in addAverage.
        averageSD.clear();averageHD.clear();averageCount.clear();
        //用于记录测回数
        int count = 0;
        // Each round is read as a left-face half followed by a right-face half, each opening and
        // closing on the zero point. With 8 readings, indices 0 and 3 are the left-face zero
        // readings and 4 and 7 the right-face ones. A round needs at least 2 readings or
        // get(size/2-1) fails.
        for (MonitorRoundSurvey roundBean:roundSurveys) {
            //取出所有变量
            List<MonitorDataBean> dataBeans = roundBean.getPointBeans();
            int size = dataBeans.size();
            //计算本回所有点的平均值，放入map中
            Log.d("平均值计算", "第"+count+"测回");
            MonitorDataBean bean=dataBeans.get(0);
            Log.d("平均值计算", "盘左归零点1"+bean.getTargetPoint().getName()
                    +",水平角："+bean.getHa()+",斜距："+bean.getSd());
            MonitorDataBean bean1=dataBeans.get(size/2-1);
            Log.d("平均值计算", "盘左归零点2"+bean1.getTargetPoint().getName()
                    +",水平角："+bean1.getHa()+",斜距："+bean1.getSd());
            // These locals shadow the map fields of the same names until the loop body ends.
            double averageHa = getAverageSameSideH(bean.getHa(),bean1.getHa());
            double averageSD = getAverageSd(bean.getSd(),bean1.getSd());
            double averageHD = getAverageSd(bean.getHd(),bean1.getHd());
            Log.d("平均值计算", "盘左归零点计算的平均值，水平角："+averageHa
                    +",斜距："+averageSD+",平距："+averageHD);
            MonitorDataBean bean2=dataBeans.get(size/2);
            Log.d("平均值计算", "盘右归零点1"+bean2.getTargetPoint().getName()
                    +",水平角："+bean2.getHa()+",斜距："+bean2.getSd());
            MonitorDataBean bean3=dataBeans.get(size-1);
            Log.d("平均值计算", "盘右归零点2"+bean3.getTargetPoint().getName()
                    +",水平角："+bean3.getHa()+",斜距："+bean3.getSd());
            double averageHa1 = getAverageSameSideH(bean2.getHa(),bean3.getHa());
            double averageSD1 = getAverageSd(bean2.getSd(),bean3.getSd());
            double averageHD1 = getAverageSd(bean2.getHd(),bean3.getHd());
            Log.d("平均值计算", "盘右归零点计算的平均值，水平角："+averageHa1
                    +",斜距："+averageSD1+",平距："+averageHD1);

            // Left- and right-face means are combined with the 180° offset removed. This gives one
            // zero-point value per round, stored under the first reading's name.
            averageHa = getAverageSideLRH(averageHa,averageHa1);
            averageSD = getAverageSd(averageSD,averageSD1);
            averageHD = getAverageSd(averageHD,averageHD1);
            Log.d("平均值计算", "归零点计算的平均值，水平角："+averageHa
                    +",斜距："+averageSD+",平距："+averageHD);
            addAverage(bean.getTargetPoint().getName(),averageHa,averageSD,averageHD);
            // i runs from size-2 down to size/2+1, pairing right-face reading i with left-face
            // reading size-i-1 because the right face is read in reverse order. With 8 readings
            // that pairs 1 with 6 and 2 with 5, and the closing zero readings are left out.
            for (int i = dataBeans.size()-2; i >size/2; --i) {
                //盘左
                bean=dataBeans.get(size-i-1);
                Log.d("平均值计算", "盘左点"+bean.getTargetPoint().getName()
                        +",水平角："+bean.getHa()+",斜距："+bean.getSd()+",平距："+bean.getHd());
                bean1=dataBeans.get(i);
                Log.d("平均值计算", "盘右点"+bean1.getTargetPoint().getName()
                        +",水平角："+bean1.getHa()+",斜距："+bean1.getSd()+",平距："+bean1.getHd());
                averageHa = getAverageSideLRH(bean.getHa(),bean1.getHa());
                averageSD = getAverageSd(bean.getSd(),bean1.getSd());
                averageHD = getAverageSd(bean.getHd(),bean1.getHd());
                Log.d("平均值计算", "计算的平均值，水平角："+averageHa
                        +",斜距："+averageSD+",平距："+averageHD);
                addAverage(bean.getTargetPoint().getName(),averageHa,averageSD,averageHD);
            }
            count++;
        }
        Log.d("平均值计算", "计算完成");
        // A new point is built on each call from the first round's first reading; with no rounds,
        // get(0) throws IndexOutOfBoundsException.
        backSignPoint = new SurveyData.BackSignPoint();
        MonitorDataBean bean = roundSurveys.get(0).getPointBeans().get(0);
        backSignPoint.N=bean.getN();
        backSignPoint.E=bean.getE();
        backSignPoint.Z= bean.getZ();
        backSignPoint.pointName =bean.getTargetPoint().getName();
       try {
            // Here averageHa names the map again. Any exception while reading the mean leaves the
            // azimuth at 0.
            backSignPoint.amuazimuth =averageHa.get(backSignPoint.pointName);
        }catch (Exception e){
            backSignPoint.amuazimuth =0;
        }
    }

    /**
     * A name already present, from another round or repeated in one round, is merged into the
     * running mean of all its values, so every round weighs the same: rounds a, b, c give
     * (a + b + c)/3.
     */
    private void addAverage(String name, double ha, double sd, double hd) {
        // merge returns the count including this value, so n is 1 the first time a name is seen;
        // the maps then have no entry and the value is stored as is.
        int n = averageCount.merge(name, 1, Integer::sum);//该点已有的测回数
        if (averageHa.get(name) != null) {
            double v1 = averageHa.get(name);
            Log.d("平均值计算", "ha已有平均值："+v1);
            // The 30° windows match getAverageSameSideH. Example: a mean of 359 and a new value of
            // 1 with n 2 give d = -358, raised to 2, so (359 + 1 + 360) % 360 = 0. Adding 360
            // before % keeps a negative sum inside 0–360.
            double d = ha - v1;//跨0°时同getAverageSameSideH处理
            if (ha >= 0 && ha < 30 && v1 > 330) d += 360; else if (v1 >= 0 && v1 < 30 && ha > 330) d -= 360;
            ha = (v1 + d / n + 360) % 360;//合并平均值
            Log.d("平均值计算", "计算平均值："+ha);
        }
        averageHa.put(name,ha);

        if (averageSD.get(name) != null) {
            double v1 = averageSD.get(name);
            Log.d("平均值计算", "sd已有平均值："+v1);
            // Incremental mean: a mean of 100.0 and a new value of 100.2 with n 2 give 100.1.
            sd = v1 + (sd - v1) / n;//合并平均值
            Log.d("平均值计算", "计算平均值："+sd);
        }
        averageSD.put(name,sd);

        if (averageHD.get(name) != null) {
            double v1 = averageHD.get(name);
            Log.d("平均值计算", "hd已有平均值："+v1);
            hd = v1 + (hd - v1) / n;//合并平均值
            Log.d("平均值计算", "计算平均值："+hd);
        }
        averageHD.put(name,hd);
    }

    /**
     * Angle limits in arc-seconds, compared with angles after degrees are multiplied by 3600.
     */
    private final int s180=180*3600,s360=360*3600,s540=540*3600,s30=30*3600,s330=330*3600;
    /**
     * 计算同一方向值的角度平均值（度） 例；5、355
     * @param h1 第一个角度（度）
     * @param h2 第二个角度（度）
     * @return 返回平均值（度）
     */
    private double  getAverageSameSideH(double h1, double h2) {
        double h1a = h1 * 3600, h2a = h2 * 3600;
        // Readings on either side of north, such as 5° and 355°, move one value down 360° so the
        // mean is 0° rather than 180°. Values outside the two 30° windows are averaged
        // directly.
        if (h1a >= 0 && h1a < s30 && h2a > s330 ||
                h2a >= 0 && h2a < s30 && h1a > s330) {
            h1a -= s360;
        }
        // Example 10° and 340°: 36,000 s drops to -1,260,000 s, the halved sum is -18,000 s, and
        // adding 360° gives 355°. A mean at or past 360° is reduced by modulo instead.
        h1 = (h1a + h2a) / 2;
        if (h1 < 0) {
            h1 += s360;
        } else if (h1 >= s360) {
            h1 %= s360;
        }
        h1 /= 3600;
        return h1;
    }

    //计算斜距、平距的平均值
    private double getAverageSd(double sd1, double sd2) {
        // Plain mean with no wrap, used for both slope and horizontal distances.
        sd1=(sd1+sd2)*0.5;
        return sd1;
    }

    /**
     * 计算盘左、盘右水平角的平均值，盘右值先加减180°，结果取0-360
     * @param h1 盘左水平角（度）
     * @param h2 盘右水平角（度）
     * @return 返回正值平均值（度）
     */
    private double getAverageSideLRH(double h1, double h2) {
        double h1a = h1 * 3600, h2a = h2 * 3600;
        // The right-face value is moved 180° toward the left one, then the left value shifts a
        // full turn if the two are still more than 180° apart. Example: left 359.9°, right 180.1°
        // gives right 0.1°; the 359.8° gap moves left to -0.1°, and the mean is 0°.
        if (h2a > s180){
            h2a -= s180;
            if (h1a - h2a > s180){
                h1a -= s360;
            }
        }else {
            // Example: left 0.1°, right 179.9° gives right 359.9°; the -359.8° gap raises left to
            // 360.1°, and the mean of 360° is folded to 0° below.
            h2a += s180;
            if (-s180>h1a-h2a){
                h1a += s360;
            }
        }
        // Without a wrap, left 10° and right 190.2° give 10.1°.
        h1 = (h1a + h2a) / 2;
        if (h1 < 0) {
            h1 += s360;
        } else if (h1 >= s360) {
            h1 %= s360;
        }
        h1 /= 3600;
        return h1;
    }

    // ====================get set============================
    public float getAirPress() {
        return airPress;
    }

    public Map<String, Double> getAverageHD() {
        return averageHD;
    }

    public Map<String, Double> getAverageHa() {
        return averageHa;
    }

    public Map<String, Double> getAverageSD() {
        return averageSD;
    }

    public SurveyData.BackSignPoint getBackSignPoint() {
        return backSignPoint;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getPpm() {
        return ppm;
    }

    public float getPsm() {
        return psm;
    }

    /**
     * Returns the live list, so changes made by callers show in the next updateAverageMap.
     */
    public List<MonitorRoundSurvey> getRoundSurveys() {
        return roundSurveys;
    }

    public String getStationName() {
        return stationName;
    }

    public StationBean getStationPointBean() {
        return stationPointBean;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }
}
