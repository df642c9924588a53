/*
 * Derives instrument correction values from pairs of readings taken on opposite sides, where
 * element [4] of each reading array gives the side. Angles are handled in 1/36000-degree units, so
 * a half circle is 180*36000 and a full circle is 360*36000. calculateCorrectIndex and
 * calculateCorrectIndex1 average elements [7] and [8] of the two readings and combine their
 * elements [5]. calculateCorrectView uses element [6], and calculateHorizontalCorrect averages ten
 * readings per side of elements [0] and [1]. The stateful methods keep a first point across calls
 * through sure and m_Side, so reset() is needed between runs, and the getters expose the results.
 */
package com.garnovex.caculate;

import java.util.List;

import static java.lang.Math.abs;
import static java.lang.Math.tan;

public class FactorySettingCalculate {

    private static final int SIDE_HL = 1;

    private int m_Side = 1;//1 :h ------------0:l
    /**
     * These are the first-side readings kept by the calculateCorrectIndex methods; they start at
     * -1 after reset().
     */
    private double firstVadj = -1.00;
    private double firstHadj = -1.00;
    private double firstVort = -1.00;

    private double vadj = 0.00;
    private double hadj = 0.00;
    /**
     * Set once a first point is stored. It is shared by calculateCorrectIndex(double[]),
     * calculateCorrectView and calculateHorizontalCorrect, and is cleared only by reset() or a
     * failed check in calculateHorizontalCorrect.
     */
    private boolean sure = false;
    /**
     * count1 and count2 count the readings summed into firsthor/firstvort and secondhor/secondvort
     * for calculateHorizontalCorrect, one pair of counters per side.
     */
    private int count1 = 0;
    private int count2 = 0;
    private double firsthor = 0.00;
    private double firstvort=0.00;
    private double secondhor=0.00;
    private double secondvort=0.00;
    /**
     * Used only by calculateCorrectView and returned by getFirsthor; it is separate from the
     * firsthor accumulator.
     */
    private double firstHor = 0.0;
    private boolean isHadjOver = false;
    private boolean isVadjOver = false;

    public boolean isHadjOver() {
        return isHadjOver;
    }

    public boolean isVadjOver() {
        return isVadjOver;
    }

    public void reset() {
        m_Side = 1;
        firstVadj = -1.00;
        firstHadj = -1.00;
        firstVort = -1.00;
        vadj = 0.00;
        hadj = 0.00;
        count1 = 0;
        count2 = 0;
        firsthor = 0.00;
        firstvort=0.00;
        secondhor=0.00;
        secondvort=0.00;
        firstHor = 0.0;
        sure = false;

        isVadjOver = false;
        isHadjOver = false;
    }


    /**
     * 当点返回的角度在倾角误差范围内时返回1，超出倾角误差范围返回0
     */
    public int angleValid(double[] result) {
        // Element [1] is taken in degrees, and && binds before ||. On side 1 a reading passes only
        // within 10..45 or 315..350; on any other side it passes only within 135..170 or 190..225.
        // For example, 30 passes on side 1, and 180 fails on the other side.
        if (result[4] == 1) {
            if ((result[1] * 36000 > (45.00 * 36000)) && (result[1] * 36000 < (315 * 36000)) || (result[1] * 36000) < (10.00 * 36000) || (result[1] * 36000) > (350.00 * 36000)) {
                return 0;
            }
        } else {
            if ((result[1] * 36000 > (170.00 * 36000)) && (result[1] * 36000 < (190 * 36000)) || (result[1] * 36000) < (135.00 * 36000) || (result[1] * 36000) > (225.00 * 36000)) {
                return 0;
            }
        }
        return 1;
    }

    public int calculateCorrectIndex1(List<double[]> Cresult) {

        if (Cresult == null)//为空
        {
            return -1;
        }
        // Needs two readings from opposite sides; two readings from the same side return 2. Unlike
        // calculateCorrectIndex, this checks that the first two entries are non-null and leaves
        // m_Side unchanged.
        if (Cresult.get(0) != null && Cresult.get(1) != null && Cresult.get(0)[4] != Cresult.get(1)[4]) {
            firstVort = Cresult.get(0)[5];
            firstVadj = Cresult.get(0)[7];
            firstHadj = Cresult.get(0)[8];

            vadj = Cresult.get(1)[7];
            hadj = Cresult.get(1)[8];

            // Each correction is the mean of both sides' values. A mean whose magnitude exceeds
            // 6000 is replaced by 0 and raises the matching over flag, which stays set until
            // freshOverBool() or reset().
            vadj = (vadj + firstVadj) / 2.00;
            hadj = (hadj + firstHadj) / 2.00;

            if (abs(vadj) > 6000.00) {
                isVadjOver = true;
                vadj = 0.00;
            }
            if (abs(hadj) > 6000.00) {
                isHadjOver = true;
                hadj = 0.00;
            }

            // Both elements [5] are summed, wrapped once past a full circle, subtracted from a
            // half circle and halved. For example, 3240000 + 3240360 = 6480360 gives (6480000 -
            // 6480360) / 2 = -180.
            firstVort += Cresult.get(1)[5];
            if (firstVort > (360.00 * 36000.00)) {
                firstVort = firstVort - (360.00 * 36000.00);
            }
            firstVort = ((360.00 * 36000.00 / 2.00) - firstVort) / 2.00;
            return 0;
        }
        return 2;
    }
    /**
     * Clears only the overrun flags and keeps the stored readings, unlike reset().
     */
    public void freshOverBool(){
        isHadjOver = false;
        isVadjOver = false;
    }
    public int calculateCorrectIndex(List<double[]> Cresult)
    {

        if (Cresult == null)//为空
        {
            return -1;
        }
        // Same computation as calculateCorrectIndex1, but it also records the first entry's side
        // in m_Side, and it dereferences the entries without a null check.
        if (Cresult.get(0)[4] != Cresult.get(1)[4]) {
            firstVort = Cresult.get(0)[5];
            firstVadj = Cresult.get(0)[7];
            firstHadj = Cresult.get(0)[8];
            m_Side = (int) Cresult.get(0)[4];

            vadj = Cresult.get(1)[7];
            hadj = Cresult.get(1)[8];

            vadj = (vadj + firstVadj) / 2.00;
            hadj = (hadj + firstHadj) / 2.00;

            if(abs(vadj)>6000.00)
            {
                vadj = 0.00;
                isVadjOver = true;
            }
            if(abs(hadj)>6000.00)
            {
                hadj = 0.00;
                isHadjOver = true;
            }

            firstVort += Cresult.get(1)[5];
            if (firstVort > (360.00 * 36000.00)) {
                firstVort = firstVort - (360.00 * 36000.00);
            }
            firstVort = ((360.00 * 36000.00 / 2.00) - firstVort) / 2.00;
            return 0;
        }
        return 2;
    }

    public int calculateCorrectIndex(double[] Cresult)
    {

        if (Cresult == null)//为空
        {
            return -1;
        }

        // 12960001 is 360*36000 + 1, one unit past a full circle; a vertical reading equal to it
        // is rejected with -1.
        if (Cresult[1] * 36000 == 12960001.0)//倾角传输有误
            return -1;
        // The first call only stores the point and returns -2. A later call from the other side
        // completes the pair, while a same-side call returns 2 without changing state.
        if (!sure)//第一个点
        {
            firstVort = Cresult[5];
            firstVadj = Cresult[7];
            firstHadj = Cresult[8];

            m_Side = (int)Cresult[4];
            sure = true;
            return -2;
        }

        if ((int)Cresult[4] != m_Side)//二次校正时
        {
            vadj = Cresult[7];
            hadj = Cresult[8];

            vadj = (vadj + firstVadj) / 2.00;
            hadj = (hadj + firstHadj) / 2.00;

            if(abs(vadj)>6000.00)
            {
                isVadjOver = true;
                vadj = 0.00;
            }
            if(abs(hadj)>6000.00)
            {
                isHadjOver = true;
                hadj = 0.00;
            }

            // Same averaging, limit and element [5] combination as the list variants. Afterwards
            // sure stays true and firstVort holds the result, so reset() must come before a new
            // pair.
            firstVort += Cresult[5];
            if (firstVort > (360.00 * 36000.00)) {
                firstVort = firstVort - (360.00 * 36000.00);
            }
            firstVort = ((360.00 * 36000.00 / 2.00) - firstVort) / 2.00;
            return 0;
        }
        return 2;
    }


    public int calculateCorrectView(double[] result_view, int side)//水平补正
    {
        if (result_view == null)//为空
        {
            return -1;
        }

        if (result_view[1] * 36000 == 12960001.0)//倾角传输有误
            return -1;

        // The side argument, not element [4], selects this branch. Side 1 stores element [6] and
        // the reading's side and returns -2; any other value is compared against that stored side,
        // and a match returns 3.
        if (side == 1)
        {
            firstHor = result_view[6];
            m_Side = (int)result_view[4];
            sure = true;
            return -2;

        }
        if ((int)result_view[4] != m_Side)
        {
            double firstHor_bcp = firstHor;
            // Takes the clockwise difference from the first to the second horizontal reading, kept
            // within a full circle, then subtracts a half circle and halves it. For example,
            // 360000 followed by 6840360 gives (6480360 - 6480000) / 2 = 180.
            if (result_view[6] > firstHor) {
                firstHor = result_view[6] - firstHor;
            } else {
                firstHor = 360.00 * 36000.00 - (firstHor - result_view[6]);
            }
            firstHor = (firstHor - 180.00 * 36000.00) / 2.00;
            // Above 1800 units the stored first reading is restored, so another second reading can
            // be tried against it, and 1 is returned.
            if (abs(firstHor) > 1800.00)//超出范围认为校准不正确
            {
                firstHor = firstHor_bcp;
                return 1;//校准有误
            }
            if ((int)result_view[4] == 1)
            {
                firstHor = -firstHor;
            }

            return 0;
        }
        return 3;
    }

    public int calculateHorizontalCorrect(double[] result_horver) {

        if (result_horver == null)//为空
        {
            return -1;
        }
        if (result_horver[1] * 36000 == 12960001.0)//倾角传输有误
            return -1;
        if (!sure)//第一个点
        {

            // First phase: it collects ten valid readings on one side. Each call returns -2, and
            // the tenth call also turns the sums into averages and sets sure.
            if (angleValid(result_horver) == 0) {//测量一次角度超限直接返回
                return -1;
            }

            // After the first reading, a reading from the other side returns 2 and is not added to
            // the sums.
            if (count1 > 0 && m_Side != (int)result_horver[4])
            {
                return 2;
            }

            firsthor += result_horver[0] * 36000.00;
            firstvort += result_horver[1] * 36000.00;

            if (++count1 == 1) {
                m_Side = (int)result_horver[4];
            }
            if (count1 > 9) {
                firsthor = firsthor / count1;
                firstvort = firstvort / count1;
                sure = true;
            }
            return -2;
        } else {

            // The second phase accepts only readings from the other side; a same-side reading
            // returns 2.
            if (result_horver[4] == m_Side) {
                return 2;
            }

            if(angleValid(result_horver)==0)//测量二次角度超限
            {
                return -1;
            }

            secondhor += result_horver[0] * 36000.00;
            secondvort += result_horver[1] * 36000.00;

            // The tenth reading from the other side triggers the calculation; earlier readings
            // return -2.
            if (++count2 > 9) {
                secondhor = secondhor / count2;
                secondvort = secondvort / count2;

                //可以处理
                if (secondhor > firsthor) {
                    secondhor = secondhor - firsthor;
                } else {
                    secondhor = 360.00 * 36000 - (firsthor - secondhor);
                }
                // The horizontal difference is handled as in calculateCorrectView. For example,
                // averages of 360000 and 6840720 give (6480720 - 6480000) / 2 = 360.
                secondhor = (secondhor - (180.00 * 36000)) / 2.00;

                // The second side's vertical mean is subtracted from a half circle and moved into
                // 0..full circle, then averaged with the first side's vertical mean.
                secondvort = 1.00 * (180.00 * 36000) - secondvort;

                if (secondvort < 0) {
                    secondvort = secondvort + 360.00 * 36000;
                }
                secondvort = (secondvort + firstvort) / 2.00;
                // The horizontal result is divided by the tangent of that mean angle in radians;
                // the quotient is read back through getSecondvort.
                secondvort = secondhor / tan(secondvort / (180.00 * 36000.00) * 3.14159265358979);
                // A magnitude above 600 discards both phases' sums and counts and returns 1, so
                // measuring restarts from the first phase. On a return of 0 the accumulators are
                // left as they are.
                if (abs(secondvort) > 600.00) {
                    sure = false;
                    firsthor = 0.00;
                    firstvort = 0.00;
                    secondhor = 0.00;
                    secondvort = 0.00;
                    count1 = 0;
                    count2 = 0;
                    return 1;//返回的值不正确
                }
                return 0;
            }
            return -2;
        }
    }

    public double getSecondvort() {
        return secondvort;
    }

    /**
     * Holds the raw first element [5] until a pair completes, and the derived value afterwards.
     */
    public double getFirstVort() {
        return firstVort;
    }

    public double getVadj() {
        return vadj;
    }

    public double getHadj() {
        return hadj;
    }

    /**
     * Returns firstHor from calculateCorrectView, not the firsthor accumulator of
     * calculateHorizontalCorrect.
     */
    public double getFirsthor() {
        return firstHor;

    }
}
