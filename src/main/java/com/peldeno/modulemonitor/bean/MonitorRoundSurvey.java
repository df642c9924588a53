/*
 * Collects the observations of one measuring round and reduces them to one averaged horizontal
 * angle, vertical angle and slope distance per target name. updateAverageMap expects the list in
 * measuring order: the first half on the left face, the second half on the right, each half
 * starting and ending on the same zero target, with the right half visiting the other targets in
 * reverse. It averages the zero target within each face and then across faces, and pairs every
 * other left observation with its right counterpart. Results go through addAverage into maps keyed
 * by target name; angles are worked in arc-seconds so that readings on either side of 0° can be
 * shifted before averaging.
 */
package com.peldeno.modulemonitor.bean;

import android.util.Log;

import com.garnovex.basiccommon.IOFileManage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MonitorRoundSurvey {
    // 每测回的整测
    private final List<MonitorDataBean> pointBeans = new ArrayList<>();
    private final List<String> limitList = new ArrayList<>();

    private final int s180 = 180 * 3600;
    private final int s360 = 360 * 3600;
    private final int s540 = 540 * 3600;
    private final int s30 = 30 * 3600;
    private final int s330 = 330 * 3600;


    /**
     * Keyed by target name; LinkedHashMap keeps the zero target first and the rest in the order
     * updateAverageMap adds them.
     */
    private final Map<String, Double> averageHa = new LinkedHashMap<>();
    private final Map<String, Double> averageVa = new LinkedHashMap<>();
    private final Map<String, Double> averageSD = new LinkedHashMap<>();

    String TAG="cal ave";

    public MonitorRoundSurvey() {

    }

    /**
     * A name seen before is averaged with its stored value, so three values for one name end up
     * weighted one quarter, one quarter and one half.
     */
    private void addAverage(String key, double ha, double va, double sd) {
        if (averageHa.get(key) != null) {
            double averHa = averageHa.get(key);
            saveLog("ha已有平均值："+averHa);
            ha = getAverageSameSideH(ha, averHa);
            saveLog("计算平均值："+ha);
        }
        averageHa.put(key, ha);

        if (averageVa.get(key) != null) {
            double averVa = averageVa.get(key);
            saveLog("va已有平均值："+averVa);
            va = getAverageSameSideV(va, averVa);
            saveLog("计算平均值："+va);
        }
        averageVa.put(key, va);

        if (averageSD.get(key) != null) {
            double averSd = averageSD.get(key);
            saveLog("sd已有平均值："+averSd);
            sd = getAverageSd(sd, averSd);
            saveLog("计算平均值："+sd);
        }
        averageSD.put(key, sd);
    }

    private double getAverageSameSideH(double a, double b) {
        // 同一侧时水平角相加求平均
        a = a * 3600;
        b = b * 3600;
        // Only readings within 30° of 0° on opposite sides of it are unwrapped: 1° and 359° become
        // -359° and 359°, which average to 0°.
        if (a > 0 && a < s30 && b > s330) {
            // a在0到30度，b已过0位置
            a -= s360;
        } else if (b > 0 && b < s30 && a > s330) {
            // b在0到30度，a已过0位置
            b = b - s360;
        }
        double c = (a + b) / 2.0;

        if (c < 0) c += s360;
        else if (c >= s360) c = c % s360;

        return c / 3600;
    }

    private double getAverageSameSideV(double a, double b) {
        // 同一侧时垂直角相加求平均
        a = a * 3600;
        b = b * 3600;
        // Here the small reading is raised instead: 1° and 359° become 361° and 359°, averaging
        // 360°, which the wrap below turns into 0°.
        if (a > 0 && a < s30 && b > s330) {
            // a在0到30度，b已过0位置
            a += s360;
        } else if (b > 0 && b < s30 && a > s330) {
            // b在0到30度，a已过0位置
            b = b + s360;
        }
        double c = (a + b) / 2.0;

        if (c < 0) c += s360;
        else if (c >= s360) c = c % s360;

        return c / 3600;
    }

    private double getAverageSd(double a, double b) {
        // 斜距平距高差相加求平均
        return (a + b) * 0.5;
    }


    private double getAverageSideLRH(double a, double b) {
        // 两侧水平角相加求平均
        a = a * 3600;
        b = b * 3600;
        // The right reading is turned by 180° into left-face terms, and the left one moves by 360°
        // if the two differ by more than 180°. Left 359.9° with right 180.1° gives 0.1°, the left
        // becomes -0.1°, and the average is 0°.
        if (b > s180) {
            // b位于后视左侧，a位于负的右侧
            b = b - s180;
            if (a - b > s180) {
                a = a - s360;
            }
        } else {
            // b位于后视右侧，a位于正的左侧
            b = b + s180;
            if (-s180 > a - b) {
                a = a + s360;
            }
        }

        double c = (a + b) / 2.0;

        if (c < 0) c += s360;
        else if (c >= s360) c = c % s360;

        return c / 3600;
    }

    private double getAverageSideLRV(double a, double b) {
        // 两侧垂直角相加求平均
        a = a * 3600;
        b = b * 3600;
        // The readings count from the horizon: face right reads 180 minus the face-left reading,
        // so below 180 it maps back as 180 minus b, otherwise as 540 minus b (face left 2 and 358
        // read 178 and 182 on face right). Both are averaged as same-side values in degrees.
        if (b >= 0 && b < s180) {
            b = s180 - b;
        } else {
            b = s540 - b;
        }
        // Both values go back in degrees because getAverageSameSideV does its own conversion to
        // arc-seconds.
        double c = getAverageSameSideV(a / 3600, b / 3600);
        return c;
    }

    /**
     * Sends the message to the Android log and also passes it to IOFileManage.saveLog for
     * monitorError.txt.
     */
    private void saveLog(String log) {
        Log.d(TAG,log);
        IOFileManage.saveLog(TAG,log,"monitorError.txt",false,false);
    }

    public void addLimitStr(String limitStr) {
        limitList.add(limitStr);
    }

    public void addPoint(MonitorDataBean pointBean) {
        pointBeans.add(pointBean);
    }

    /**
     * Empties the observations and the averages but keeps limitList.
     */
    public void clearRound() {
        pointBeans.clear();
        averageHa.clear();
        averageVa.clear();
        averageSD.clear();
    }

    /**
     * Removes the most recent observation; on an empty list ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void deleteLastPoint() {
        pointBeans.remove(pointBeans.size() - 1);
    }

    /**
     * true clears every observation; false keeps only the first size/2 entries, so of 7
     * observations 3 stay and 4 are removed.
     */
    public void deletePoint(boolean isLeft) {
        if (isLeft) pointBeans.clear();
        else {
            int aveSize = pointBeans.size() / 2;
            if (pointBeans.size() > aveSize)
                pointBeans.subList(aveSize, pointBeans.size()).clear();
        }
    }

    /**
     * These getters return the internal collections themselves, so a caller's changes show up
     * here.
     */
    public Map<String, Double> getAverageHa() {
        return averageHa;
    }

    public Map<String, Double> getAverageSD() {
        return averageSD;
    }

    public Map<String, Double> getAverageVa() {
        return averageVa;
    }

    public List<String> getLimitList() {
        return limitList;
    }

    public List<MonitorDataBean> getPointBeans() {
        return pointBeans;
    }


    /**
     * Needs at least two observations in two equal halves, since the zero readings are read at 0,
     * size/2-1, size/2 and size-1. The maps are rebuilt on every call, and loopId only labels the
     * log.
     */
    public void updateAverageMap(int loopId) {
        averageHa.clear();
        averageVa.clear();
        averageSD.clear();
        int size = pointBeans.size();

        saveLog("---------第"+loopId+"测回--------------");

        MonitorDataBean leftZeroPoint1 = pointBeans.get(0);
        saveLog("盘左归零点1" + leftZeroPoint1.getTargetPoint().getName()
                +",水平角："+ leftZeroPoint1.getHa()
                +",垂直角："+ leftZeroPoint1.getVa()
                +",斜距："+ leftZeroPoint1.getSd());
        MonitorDataBean leftZeroPoint2 = pointBeans.get(size / 2 - 1);
        saveLog("盘左归零点2" + leftZeroPoint2.getTargetPoint().getName()
                +",水平角："+ leftZeroPoint2.getHa()
                +",垂直角："+ leftZeroPoint2.getVa()
                +",斜距："+ leftZeroPoint2.getSd());

        // Each face's two zero readings are averaged on their own first, then the two face means
        // are combined below.
        double leftZeroSideH = getAverageSameSideH(leftZeroPoint1.getHa(), leftZeroPoint2.getHa());
        double leftZeroSideV = getAverageSameSideV(leftZeroPoint1.getVa(), leftZeroPoint2.getVa());
        double leftZeroSD = getAverageSd(leftZeroPoint1.getSd(), leftZeroPoint2.getSd());
        saveLog("盘左归零点计算的平均值，水平角："+ leftZeroSideH
                +",垂直角："+ leftZeroSideV
                +",斜距："+ leftZeroSD);

        MonitorDataBean rightZeroPoint1 = pointBeans.get(size / 2);
        saveLog("盘右归零点1" + rightZeroPoint1.getTargetPoint().getName()
                +",水平角："+ rightZeroPoint1.getHa()
                +",垂直角："+ rightZeroPoint1.getVa()
                +",斜距："+ rightZeroPoint1.getSd());
        MonitorDataBean rightZeroPoint2 = pointBeans.get(size - 1);
        saveLog("盘右归零点2" + rightZeroPoint2.getTargetPoint().getName()
                +",水平角："+ rightZeroPoint2.getHa()
                +",垂直角："+ rightZeroPoint2.getVa()
                +",斜距："+ rightZeroPoint2.getSd());

        double rightZeroSideH = getAverageSameSideH(rightZeroPoint1.getHa(), rightZeroPoint2.getHa());
        double rightZeroSideV = getAverageSameSideV(rightZeroPoint1.getVa(), rightZeroPoint2.getVa());
        double rightZeroSD = getAverageSd(rightZeroPoint1.getSd(), rightZeroPoint2.getSd());
        saveLog("盘右归零点计算的平均值，水平角："+ rightZeroSideH
                +",垂直角："+ rightZeroSideV
                +",斜距："+ rightZeroSD);

        double zeroH = getAverageSideLRH(leftZeroSideH, rightZeroSideH);
        double zeroV = getAverageSideLRV(leftZeroSideV, rightZeroSideV);
        double zeroSD = getAverageSd(leftZeroSD, rightZeroSD);
        saveLog("归零点计算的平均值，水平角："+ zeroH
                +",垂直角："+ zeroV
                +",斜距："+ zeroSD);

        addAverage(leftZeroPoint1.getTargetPoint().getName(), zeroH, zeroV, zeroSD);

        // Walks the right half backward between its zero readings and pairs it with the mirrored
        // left index size-i-1: with 8 observations, i=6 pairs left 1 with right 6, and i=5 pairs
        // left 2 with right 5.
        for (int i = pointBeans.size() - 2; i > size / 2; i--) {
            MonitorDataBean leftPoint = pointBeans.get(size - i - 1);
            saveLog("盘左点" + leftPoint.getTargetPoint().getName()
                    +",水平角："+ leftPoint.getHa()
                    +",垂直角："+ leftPoint.getVa()
                    +",斜距："+ leftPoint.getSd());

            MonitorDataBean rightPoint = pointBeans.get(i);
            saveLog("盘右点" + rightPoint.getTargetPoint().getName()
                    +",水平角："+ rightPoint.getHa()
                    +",垂直角："+ rightPoint.getVa()
                    +",斜距："+ rightPoint.getSd());

            double ha = getAverageSideLRH(leftPoint.getHa(), rightPoint.getHa());
            double va = getAverageSideLRV(leftPoint.getVa(), rightPoint.getVa());
            double sd = getAverageSd(leftPoint.getSd(), rightPoint.getSd());
            saveLog("计算的平均值，水平角："+ ha
                    +",垂直角："+ va
                    +",斜距："+ sd);
            // Stored under the left observation's name; a repeated name is merged by addAverage.
            addAverage(leftPoint.getTargetPoint().getName(), ha, va, sd);
        }
    }

    public void deletePoint(String targetId) {
        List<Integer> listIndex = new ArrayList<>();
        for (int i = 0; i < pointBeans.size(); i++) {
            if (pointBeans.get(i).getTargetPoint().getName().compareTo(targetId) == 0) {
                listIndex.add(i);
            }
        }
        // Removes from the highest index down so the lower indices stay valid; the int local
        // selects remove(int) rather than remove(Object).
        for (int i = listIndex.size() - 1; i >= 0; i--) {
            int index = listIndex.get(i);
            pointBeans.remove(index);
        }
    }
}
