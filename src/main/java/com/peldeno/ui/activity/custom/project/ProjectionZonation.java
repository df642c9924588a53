/*
 * Converts between zone numbers and central-meridian longitudes for 3°, 6° and 1.5° zones, in both
 * directions. main prints three fixed sets of sample conversions. The GetCentralMeridian methods
 * range-check the zone number and subtract 360 to turn results in the upper half of the range into
 * negative longitudes; a number outside the range gives 9999. The GetNumber methods add 360 to
 * longitudes below a cut-off and then divide by the zone width, with no range check. The methods
 * share no state.
 */
package com.peldeno.ui.activity.custom.project;

public class ProjectionZonation {
    /**
     * Runs the three sample sets in order, each starting with a line of asterisks.
     */
    public static void main(String args[])
    {
        ProjectionZonation projectionZonation = new ProjectionZonation();
        projectionZonation.test1();

        projectionZonation.test2();

        projectionZonation.test3();
    }

    public void test1()
    {
        System.out.println("******************");
        System.out.println("3度带 第16带 中央子午线为：" + GetCentralMeridian_3d(16));
        System.out.println("6度带 第16带 中央子午线为：" + GetCentralMeridian_6d(16));
        System.out.println("1.5度带 第6带 中央子午线为：" + GetCentralMeridian_1_5d(6));

        System.out.println("77° 3度带带号为：" + GetNumber_3d(77.0));
        System.out.println("113° 6度带带号为：" + GetNumber_6d(113.0));
        System.out.println("3.749° 1.5度带带号为：" +GetNumber_1_5d(3.749));
    }

    public void test2()
    {
        System.out.println("******************");
        System.out.println("3度带 第1带 中央子午线为：" + GetCentralMeridian_3d(1));
        System.out.println("6度带 第1带 中央子午线为：" + GetCentralMeridian_6d(1));
        System.out.println("1.5度带 第1带 中央子午线为：" + GetCentralMeridian_1_5d(1));

        System.out.println("4.49° 3度带带号为：" + GetNumber_3d(4.49));
        System.out.println("5.9° 6度带带号为：" + GetNumber_6d(5.9));
        System.out.println("3.759° 1.5度带带号为：" +GetNumber_1_5d(3.759));
    }

    /**
     * Uses the highest zone numbers and negative or zero longitudes, so the 360° subtraction and
     * addition branches run.
     */
    public void test3()
    {
        System.out.println("******************");

        System.out.println("3度带 第119带 中央子午线为：" + GetCentralMeridian_3d(119));
        System.out.println("6度带 第59带 中央子午线为：" + GetCentralMeridian_6d(59));
        System.out.println("1.5度带 第240带 中央子午线为：" + GetCentralMeridian_1_5d(240));

        System.out.println("-177° 3度带带号为：" + GetNumber_3d(-177.0));
        System.out.println("-177° 6度带带号为：" + GetNumber_6d(-177.0));
        System.out.println("0° 1.5度带带号为：" +GetNumber_1_5d(0.0));
    }

    /*
     * 3度带：中央子午线经度 = 带号乘3。
     * 带号大于60时，应从结果中减去360°。
     * 带号超出0到120时返回9999。
     */
    public double GetCentralMeridian_3d(int nNumber)
    {
        // Example: zone 61 gives 3*61=183, minus 360 is -177; zone 60 stays at 180.
        if(nNumber >= 0 && nNumber <= 120)
        {
            double dCentralMeridian = 3 * nNumber;
            if(nNumber > 60)
                dCentralMeridian -= 360.0d;
            return dCentralMeridian;
        }
        else
            return 9999.0d;
    }

    /*
     * 6度带：中央子午线经度 = 带号乘6，再减3。
     * 例如：28.5°位于6度带的5号带上，故其中央子午线经度为5x6-3=27°。
     * 带号大于30时，应从结果中减去360°。
     * 带号超出0到60时返回9999。
     */
    public double GetCentralMeridian_6d(int nNumber)
    {
        if(nNumber >= 0 && nNumber <= 60)
        {
            // Example: zone 31 gives 6*31-3=183, minus 360 is -177; zone 30 stays at 177.
            double dCentralMeridian = 6 * nNumber - 3;
            if(nNumber > 30)
                dCentralMeridian -= 360.0d;
            return dCentralMeridian;
        }
        else
            return 9999.0d;
    }

    /*
     *  1.5度带：中央子午线经度 = 带号加1再乘1.5。例如第158带，加1乘1.5为238.5°。
     *  带号大于等于120时，应从结果中减去360°。
     *  带号超出0到240时返回9999。
     */
    public double GetCentralMeridian_1_5d(int nNumber)
    {
        if(nNumber >= 0 && nNumber <= 240)
        {
            // Example: zone 120 gives 121*1.5=181.5, minus 360 is -178.5; zone 0 gives 1.5.
            double dCentralMeridian = (nNumber + 1) * 1.5d;
            if(nNumber >= 120)
                dCentralMeridian -= 360.0d;
            return dCentralMeridian;
        }
        else
            return 9999.0d;
    }

    /**
     * Rounds longitude/3 to the nearest integer, because 3° meridians fall on multiples of 3.
     * Longitudes below 1.5 get 360 added first: -177 becomes 183, and 183/3 gives 61; 0 gives 120.
     * 77/3=25.67 rounds to 26, and 4.49/3=1.497 rounds to 1.
     */
    public int GetNumber_3d(double dLongitude)
    {
        int nNumber = 0;
        if (dLongitude < 1.5d)
            nNumber = (int) Math.round((360.0d + dLongitude) / 3);
        else
            nNumber = (int) Math.round(dLongitude / 3);

        return nNumber;
    }

    /**
     * Negative longitudes are moved into 0..360 first, then zone = floor(lon/6 + 1). 113 gives
     * 18.83+1, which floors to 19; 5.9 gives 1; -177 becomes 183, giving 31.
     */
    public int GetNumber_6d(double dLongitude)
    {
        if(dLongitude < 0)
            dLongitude += 360.0d;
        int nNumber = (int) Math.floor(dLongitude / 6 + 1);

        return nNumber;
    }

    /**
     * Rounds lon/1.5 - 1; below 2.25 the longitude gets 360 added first. 3.749 gives 1.4993, which
     * rounds to 1; 3.759 gives 1.506, which rounds to 2; 0 gives 240-1=239.
     */
    public int GetNumber_1_5d(double dLongitude)
    {
        int nNumber = 0;
        if(dLongitude < 2.25d)
            nNumber = (int) Math.round((360.0d + dLongitude) / 1.5d - 1);
        else
            nNumber = (int) Math.round(dLongitude / 1.5d - 1);

        return nNumber;
    }
}
