/*
 * Checks survey readings against tolerances held in a LimitBean and turns each excess into a
 * localized warning string. One instance is shared through getInstance, which keeps the first
 * Context for string lookups. setLimitBean must be called first, because every check returns an
 * empty result while no limits are set. Angle tolerances are multiplied by 10 and converted from
 * seconds to degrees before comparison, while the distance tolerance is used as is. Within-round
 * checks pair readings from two mirrored halves of one list. Between-round checks compare
 * per-point averages of the newest round with each earlier round.
 */
package com.peldeno.modulemonitor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.LearnPointBean;
import com.peldeno.modulemonitor.bean.LimitBean;
import com.peldeno.modulemonitor.bean.MonitorDataBean;
import com.peldeno.modulemonitor.bean.MonitorRoundSurvey;
import com.peldeno.modulemonitor.bean.MonitorSurvey;
import com.peldeno.utils.ControlGlobalConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @desc 计算监测限差
 */
public class MonitorAuxiliaryUtil {
    @SuppressLint("StaticFieldLeak")
    private static MonitorAuxiliaryUtil limitCalUtil;
    /**
     * Tolerances for every check; while this is null, the checks report nothing.
     */
    private LimitBean limitBean;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    private MonitorAuxiliaryUtil() {
    }

    /**
     * Creation uses double-checked locking. Only the first caller's Context is stored, so later
     * calls passing another context still use the first one.
     */
    public static MonitorAuxiliaryUtil getInstance(Context context) {
        if (limitCalUtil == null) {
            synchronized (MonitorAuxiliaryUtil.class) {
                if (limitCalUtil == null) {
                    mContext = context;
                    limitCalUtil = new MonitorAuxiliaryUtil();
                }
            }
        }
        return limitCalUtil;
    }

    private void showToastTip(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    public String addMeasureBackStr(String msg, int num, boolean isOverLimit) {
        // Builds the text as the formatted round number, then msg, then an over-limit suffix only
        // when isOverLimit is true.
        String numStr = String.format(mContext.getString(R.string.monitor_n_back), num);
        return numStr + msg + (isOverLimit ? mContext.getString(R.string.CountToolTransformParameterOverLimit) : "");
    }

    public List<String> check2C(int position, int lastPosition, List<MonitorDataBean> groups) {
        List<String> warningMsg = new ArrayList<>();
        if (limitBean == null) {
            return warningMsg;
        }
        List<String> names = new ArrayList<>();
        List<Double> haList = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            MonitorDataBean item1 = groups.get(i);
            MonitorDataBean item2;
            double ha;
            // Reading i is paired with its mirror in the second half. With position 2, indices 0,
            // 1, 2 pair with 5, 4, 3, so groups needs at least 2*(position+1) entries.
            item2 = groups.get((position + 1) * 2 - 1 - i);
            // The paired reading is turned by 180 degrees and kept in (0, 360] so it can be
            // compared with item1.
            ha = item2.getHa() - 180;
            if (ha <= 0) {
                ha = ha + 360;
            }

            double deltaHa = item1.getHa() - ha;
            // Keeps the difference within ±180. For example, item1 at 359.999 and a turned reading
            // of 0.001 give 359.998, which becomes -0.002.
            if (Math.abs(deltaHa) > 180) {
                if (deltaHa < 0) {
                    deltaHa = 360 + deltaHa;
                } else {
                    deltaHa = deltaHa - 360;
                }
            }
            names.add(item1.getTargetPoint().getName());
            haList.add(deltaHa);
        }
        // Every pair of targets is compared once, and a warning names both points and their signed
        // difference. With fewer than two targets no warning can result.
        for (int i = 0; i < haList.size() - 1; i++) {
            for (int j = i + 1; j < haList.size(); j++) {
                String warning;
                double haDiff = haList.get(i) - haList.get(j);
                // The limit goes through Math.abs, so a negative configured tolerance acts like
                // its positive value.
                if (Math.abs(haDiff) > Math.abs(ControlGlobalConstant.secondToDegreed(limitBean.getTwoCDiff() * 10))) {
                    warning = "【" + names.get(i) + mContext.getString(R.string.monitor_and) + names.get(j) + "：" + mContext.getString(R.string.monitor_2C_diff) + ControlGlobalConstant.showAngleText(haDiff) + "】 ";
                    warningMsg.add(warning);
                }
            }
        }
        return warningMsg;
    }

    public List<String> checkCoorDiff(LearnPointBean learnPointBean, double[] input) {
        return new ArrayList<>();
    }

    public String checkHaZeroDiff(@NonNull MonitorDataBean leftDataBean, @NonNull MonitorDataBean rightDataBean, int position) {
        if (limitBean == null) {
            return "";
        }
        String warning = "";
        StringBuilder builder = new StringBuilder();
        double haZero;
        // When leftDataBean is flagged as left, the result is right minus left; otherwise the
        // order is reversed. The same flag picks the warning label.
        if (leftDataBean.isLeft()) {
            haZero = rightDataBean.getHa() - leftDataBean.getHa();
        } else {
            haZero = leftDataBean.getHa() - rightDataBean.getHa();
        }
        // Folds one turn into [-180, 180]. For example, 350 becomes -10 and -350 becomes 10.
        if (haZero > 180) {
            haZero = haZero - 360;
        } else if (haZero < -180) {
            haZero = haZero + 360;
        }
        if (Math.abs(haZero) > Math.abs(ControlGlobalConstant.secondToDegreed(limitBean.getHaZeroDiff() * 10))) {
            builder.append(leftDataBean.isLeft() ? mContext.getString(R.string.monitor_left_ha_zero) : mContext.getString(R.string.monitor_right_ha_zero))
                    .append(ControlGlobalConstant.showAngleText(haZero));
            warning = builder.toString();
        }
        return warning;
    }

    public List<String> checkIndexErrorDiff(int position, int lastPosition, List<MonitorDataBean> groups) {
        List<String> warningMsg = new ArrayList<>();
        if (limitBean == null) {
            return warningMsg;
        }
        List<String> names = new ArrayList<>();
        List<Double> vaList = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            MonitorDataBean item1 = groups.get(i);
            MonitorDataBean item2;
            double va1 = item1.getVa();
            double va2;
            // Uses the same mirrored pairing as check2C, so the same size requirement on groups
            // applies.
            item2 = groups.get((position + 1) * 2 - 1 - i);
            va2 = item2.getVa() + va1;
            if (va2 > 360) {
                va2 = va2 - 360;
            }

            // Stores half of 180 minus the summed vertical readings. For example, 80 and 100.004
            // sum to 180.004, giving -0.002.
            double deltaVa = (180 - va2) / 2;
            names.add(item1.getTargetPoint().getName());
            vaList.add(deltaVa);
        }
        for (int i = 0; i < vaList.size() - 1; i++) {
            for (int j = i + 1; j < vaList.size(); j++) {
                String warning;
                // Subtracts the earlier target from the later one, the reverse of check2C, which
                // only changes the sign shown in the warning.
                double vaDiff = vaList.get(j) - vaList.get(i);
                if (Math.abs(vaDiff) > Math.abs(ControlGlobalConstant.secondToDegreed(limitBean.getIndexErrorDiff() * 10))) {
                    warning = "【" + names.get(i) + mContext.getString(R.string.monitor_and) + names.get(j) + "：" + mContext.getString(R.string.IndexError) + ControlGlobalConstant.showAngleText(vaDiff) + "】 ";
                    warningMsg.add(warning);
                }
            }
        }
        return warningMsg;
    }

    public List<String> checkMeasureBackHaDiff(int measureNum, @NonNull MonitorSurvey monitorSurvey) {
        List<String> warningMsg = new ArrayList<>();
        // At least two rounds are needed. measureNum is the 1-based number of the newest round.
        if (limitBean == null || measureNum < 2) {
            return warningMsg;
        }
        // The newest round must already be stored as the last entry. Otherwise a single fixed
        // not-saved message is returned instead of any comparison.
        if (measureNum != monitorSurvey.getRoundSurveys().size()) {
            warningMsg.add("测回测量数据未保存");
            return warningMsg;
        }
        List<MonitorRoundSurvey> roundSurveys = monitorSurvey.getRoundSurveys();
        //当前测回
        Map<String, Double> curMeasureHa = roundSurveys.get(measureNum - 1).getAverageHa();
        int count = roundSurveys.size();
        // Each earlier round is compared with the newest one. Rounds without averages are skipped,
        // only points present in both maps are compared, and warnings number rounds from 1.
        for (int i = 0; i < count - 1; i++) {
            MonitorRoundSurvey roundSurvey = roundSurveys.get(i);
            //其他测回
            Map<String, Double> othersHa = roundSurvey.getAverageHa();
            if (othersHa == null) {
                continue;
            }
            for (Map.Entry<String, Double> entry : othersHa.entrySet()) {
                String key = entry.getKey();
                if (curMeasureHa.containsKey(key)) {
                    //其余测回 hz get
                    double othersValue = entry.getValue();
                    //此测回 hz get
                    double curValue = curMeasureHa.get(key);
                    double diff = Math.abs(othersValue - curValue);
                    // When the two values are more than 180 apart, the gap is taken across
                    // 0/360. For example, 359.99 and 0.01 give 360 + 0.01 - 359.99 = 0.02.
                    if (diff > 180) {
                        double max = Math.max(curValue, othersValue);
                        double min = Math.min(othersValue, curValue);
                        diff = 360 + min - max;
                    }
                    // The difference is already non-negative, so only the limit needs Math.abs.
                    if (diff > Math.abs(ControlGlobalConstant.secondToDegreed(limitBean.getMeasureBackHaDiff() * 10))) {
                        String warning = "【第" + (i + 1) + "测回" + mContext.getString(R.string.monitor_and) + "第" + measureNum + "测回点" + key + mContext.getString(R.string.monitor_measure_back_ha_diff) + ControlGlobalConstant.showAngleText(diff) + "】 ";
                        warningMsg.add(warning);
                    }
                }
            }
        }
        return warningMsg;
    }

    /**
     * Follows the same flow and preconditions as checkMeasureBackHaDiff, applied to averaged
     * vertical angles.
     */
    public List<String> checkMeasureBackVaDiff(int measureNum, @NonNull MonitorSurvey monitorSurvey) {
        List<String> warningMsg = new ArrayList<>();
        if (limitBean == null || measureNum < 2) {
            return warningMsg;
        }
        if (measureNum != monitorSurvey.getRoundSurveys().size()) {
            warningMsg.add("测回测量数据未保存");
            return warningMsg;
        }
        List<MonitorRoundSurvey> roundSurveys = monitorSurvey.getRoundSurveys();
        //当前测回
        Map<String, Double> curMeasureVa = roundSurveys.get(measureNum - 1).getAverageVa();
        int count = roundSurveys.size();
        for (int i = 0; i < count - 1; i++) {
            MonitorRoundSurvey roundSurvey = roundSurveys.get(i);
            //其他测回
            Map<String, Double> othersVa = roundSurvey.getAverageVa();
            if (othersVa == null) {
                continue;
            }
            for (Map.Entry<String, Double> entry : othersVa.entrySet()) {
                String key = entry.getKey();
                if (curMeasureVa.containsKey(key)) {
                    //其余测回 va get
                    double othersValue = entry.getValue();
                    //此测回 va get
                    double curValue = curMeasureVa.get(key);
                    double diff = Math.abs(othersValue - curValue);
                    // Uses the same 0/360 wrap as the horizontal check, so 359.99 and 0.01 differ
                    // by 0.02.
                    if (diff > 180) {
                        double max = Math.max(curValue, othersValue);
                        double min = Math.min(othersValue, curValue);
                        diff = 360 + min - max;
                    }
                    if (diff > Math.abs(ControlGlobalConstant.secondToDegreed(limitBean.getMeasureBackVaDiff() * 10))) {
                        String warning = "【第" + (i + 1) + "测回" + mContext.getString(R.string.monitor_and) + "第" + measureNum + "测回点" + key + mContext.getString(R.string.monitor_measure_back_va_diff) + ControlGlobalConstant.showAngleText(diff) + "】 ";
                        warningMsg.add(warning);
                    }
                }
            }

        }
        return warningMsg;
    }

    /**
     * Follows the same round-against-round flow and preconditions, applied to the per-point SD
     * averages.
     */
    public List<String> checkSD(int measureNum, @NonNull MonitorSurvey monitorSurvey) {
        List<String> warningMsg = new ArrayList<>();
        if (limitBean == null || measureNum < 2) {
            return warningMsg;
        }
        if (measureNum != monitorSurvey.getRoundSurveys().size()) {
            warningMsg.add("测回测量数据未保存");
            return warningMsg;
        }
        List<MonitorRoundSurvey> roundSurveys = monitorSurvey.getRoundSurveys();
        //当前测回
        Map<String, Double> curMeasureSD = roundSurveys.get(measureNum - 1).getAverageSD();
        int count = roundSurveys.size();
        for (int i = 0; i < count - 1; i++) {
            MonitorRoundSurvey roundSurvey = roundSurveys.get(i);
            //其他测回
            Map<String, Double> otherSD = roundSurvey.getAverageSD();
            if (otherSD == null) {
                continue;
            }
            for (Map.Entry<String, Double> entry : otherSD.entrySet()) {
                String key = entry.getKey();
                if (curMeasureSD.containsKey(key)) {
                    //其余测回 sd get
                    double othersValue = entry.getValue();
                    //此测回 sd get
                    double curValue = curMeasureSD.get(key);
                    double diff = Math.abs(othersValue - curValue);
                    // There is no wrap and no seconds conversion: the tolerance is compared
                    // directly, and the warning appends the display distance unit.
                    if (diff > Math.abs(limitBean.getMeasureBackSDDiff())) {
                        String warning = "【第" + (i + 1) + "测回" + mContext.getString(R.string.monitor_and) + "第" + measureNum + "测回点" + key + mContext.getString(R.string.monitor_measure_back_sd_diff) + ControlGlobalConstant.showDistanceText(diff) + ControlGlobalConstant.getDistanceUnit() + "】 ";
                        warningMsg.add(warning);
                    }
                }
            }

        }
        return warningMsg;
    }

    public String checkVaZeroDiff(@NonNull MonitorDataBean leftDataBean, @NonNull MonitorDataBean rightDataBean, int position) {
        if (limitBean == null) {
            return "";
        }
        String warning = "";
        StringBuilder builder = new StringBuilder();
        // Unlike checkHaZeroDiff, the order is always right minus left, and isLeft only chooses
        // the label.
        double vaZero = rightDataBean.getVa() - leftDataBean.getVa();
        if (vaZero > 180) {
            vaZero = vaZero - 360;
        } else if (vaZero < -180) {
            vaZero = vaZero + 360;
        }
        if (Math.abs(vaZero) > Math.abs(ControlGlobalConstant.secondToDegreed(limitBean.getVaZeroDiff() * 10))) {
            builder.append(leftDataBean.isLeft() ? mContext.getString(R.string.monitor_left_va_zero) : mContext.getString(R.string.monitor_right_va_zero))
                    .append(ControlGlobalConstant.showAngleText(vaZero));
            warning = builder.toString();
        }
        return warning;
    }

    /**
     * Until this is called, or after null is passed, every check returns an empty list or an empty
     * string.
     */
    public void setLimitBean(LimitBean limitBean) {
        this.limitBean = limitBean;
    }

}
