/*
 * Holds integer setting codes for widgets in one instance per process, created lazily by
 * getInstance. setAngleUnit and setLengthUnit also turn their code into the global UnitSystem
 * angle style or length unit, which the DataFormableDefaults getters read. The other two settings
 * are only stored. The field defaults leave UnitSystem untouched until a setter is called.
 */
package com.garnovex.ui.utils;

import com.garnovex.ui.unitsystem.UnitSystem;
import com.garnovex.ui.unitsystem.units.AngleData;
import com.garnovex.ui.unitsystem.units.LengthUnitType;

public class WidgetSettingManager {

    /**
     * volatile lets the double-checked locking in getInstance hand out only a fully constructed
     * instance.
     */
    private volatile static WidgetSettingManager mInstance;
    // lengthUnit = 0 为米数据
    private int lengthUnit = 0;
    private int angleUnit = 1;
    private int pointNameStepLength = 1;
    private int screenOrientation = 2;

    public static WidgetSettingManager getInstance()
    {
        if (mInstance == null) {
            synchronized (WidgetSettingManager.class){
                if(mInstance == null){
                    mInstance = new WidgetSettingManager();
                }
            }
        }
        return mInstance;
    }

    public int getAngleUnit() {
        return angleUnit;
    }

    public int getLengthUnit() {
        return lengthUnit;
    }

    public int getPointNameStepLength() {
        return pointNameStepLength;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setAngleUnit(int angleUnit) {
        this.angleUnit = angleUnit;

        // Code 1 selects DSpotMMSS; every other code, including 0, selects DecimalDegree.
        if(angleUnit == 1){
            UnitSystem.angleStyle = AngleData.AngleStyle.DSpotMMSS;
        }else{
            UnitSystem.angleStyle = AngleData.AngleStyle.DecimalDegree;
        }
    }

    public void setLengthUnit(int lengthUnit) {
        this.lengthUnit = lengthUnit;

        // Codes 1 to 4 map to INCH, FT, C_Meter and M_Meter; 0 and any other code fall back to
        // Meter.
        switch (lengthUnit){
            case 1: {
                UnitSystem.lengthUnit = LengthUnitType.INCH;
            }
            break;
            case 2: {
                UnitSystem.lengthUnit = LengthUnitType.FT;
            }
            break;
            case 3: {
                UnitSystem.lengthUnit = LengthUnitType.C_Meter;
            }
            break;
            case 4: {
                UnitSystem.lengthUnit = LengthUnitType.M_Meter;
            }
            break;
            default: {
                UnitSystem.lengthUnit = LengthUnitType.Meter;
            }
            break;
        }
    }

    public void setPointNameStepLength(int pointNameStepLength) {
        this.pointNameStepLength = pointNameStepLength;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }
}
