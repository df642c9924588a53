package com.garnovex.moudleSetting;

import static org.junit.Assert.assertEquals;

import com.garnovex.caculate.FactorySettingCalculate;

import org.junit.Test;

/**
 * Calibration, horizontal collimation (CorrectViewActivity -> FactorySettingCalculate): a face-left
 * and a face-right reading of one target give 2C as half the departure from 180 degrees, in the
 * instrument's 1/36000 degree units; a departure over 180 seconds is refused and the first reading
 * kept. Readings are the board's angle array as the program reads it (index 4 the face, 5 and 6 the
 * vertical and horizontal readings).
 */
public class CorrectViewCalculationTest {

    private static double[] reading(int face, double haDegrees) {
        return new double[]{haDegrees, 90, 1, 1, face, 90 * 36000, haDegrees * 36000};
    }

    @Test
    public void twoFaceReadingsGiveTheCollimationError() {
        FactorySettingCalculate calc = new FactorySettingCalculate();
        assertEquals(-2, calc.calculateCorrectView(reading(1, 10), 1));
        // 190.02 - 10 - 180 = 0.02 degrees = 72 seconds, half of it 36 seconds = 360 units
        assertEquals(0, calc.calculateCorrectView(reading(0, 190.02), 0));
        assertEquals(360, calc.getFirsthor(), 1e-6);
    }

    @Test
    public void faceRightFirstChangesTheSignAndWrapsThroughZero() {
        FactorySettingCalculate calc = new FactorySettingCalculate();
        calc.calculateCorrectView(reading(0, 350), 1);
        assertEquals(0, calc.calculateCorrectView(reading(1, 170.02), 0));
        assertEquals(-360, calc.getFirsthor(), 1e-6);
    }

    @Test
    public void tooLargeOrSameFaceIsRefused() {
        FactorySettingCalculate calc = new FactorySettingCalculate();
        calc.calculateCorrectView(reading(1, 10), 1);
        assertEquals(3, calc.calculateCorrectView(reading(1, 190.02), 0));
        // 0.11 degrees apart from 180: 198 seconds of 2C is beyond the 180 second limit
        assertEquals(1, calc.calculateCorrectView(reading(0, 190.11), 0));
        assertEquals(10 * 36000, calc.getFirsthor(), 1e-6);
    }
}
