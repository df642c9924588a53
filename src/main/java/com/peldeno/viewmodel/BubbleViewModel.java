/*
 * Turns raw tilt readings into displayed compensator offsets and stores new compensator
 * corrections. getX subtracts the stored vertical correction and getY the stored horizontal one;
 * each formats the result and returns it. saveCompensatorCorrect writes replacement corrections,
 * which later getX and getY calls then use.
 */
package com.peldeno.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

public class BubbleViewModel extends ViewModel {

    public ObservableField<String> x = new ObservableField<>();
    public ObservableField<String> y = new ObservableField<>();
    public int throed = 40 * 60;

    /**
     * The intervals are open, so 0, 90, 270 and 360 satisfy neither sideLeft nor sideRight. For
     * example, 45 is left and 180 is right.
     */
    public boolean sideLeft(double angle) {
        return (angle > 0 && angle < 90) || (angle > 270 && angle < 360);
    }

    public boolean sideRight(double angle) {
        return angle > 90 && angle < 270;
    }

    public double getX(double angle) {
        angle = angle - ControlGlobalConstant.p.VerticalCompensateCorrect;

        x.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(angle)) + ControlGlobalConstant.getAngleUnit());
        return angle;
    }

    /**
     * Returns true when either value reaches 2400 in magnitude; exactly 2400 counts.
     */
    public boolean isOverThroed(double xX, double yY) {
        return Math.abs(xX) >= throed || Math.abs(yY) >= throed;
    }

    public double getY(double angle) {
        angle = angle - ControlGlobalConstant.p.HorizontalCompensateCorrect;
        y.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(angle)) + ControlGlobalConstant.getAngleUnit());
        return angle;
    }

    /**
     * 保存
     *
     * @param y,x
     */
    public void saveCompensatorCorrect(double y, double x) {

        // The y argument goes to the horizontal correction and x to the vertical one, matching
        // getY and getX. The settings are persisted under id 1 before the service is told about
        // the "CONST" change.
        ControlGlobalConstant.p.VerticalCompensateCorrect = x;
        ControlGlobalConstant.p.HorizontalCompensateCorrect = y;
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);

        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(), "CONST");
    }
}
