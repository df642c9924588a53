/*
 * Converts a longitude to a zone number, and a zone number back to its central meridian, for 1.5°,
 * 3° and 6° zones; main runs three tests that print sample values. Longitudes near the western
 * edge, including negative ones, are shifted by 360 so they land on the high zone numbers. The
 * meridian methods subtract 360 for the upper half of the numbers, giving western-hemisphere
 * values, and return 9999 for numbers out of range.
 */
package com.peldeno.utils;

public class ProjectionZonation
{
    public static void main(String args[]) {
        ProjectionZonation cmd = new ProjectionZonation();
        cmd.test1();
        cmd.test2();
        cmd.test3();
    }

    //根据经度取得其所在的1.5度带带号
    public int GetNumber_1_5d(double longitude) {
        if (longitude < 1.5 * 1.5) {
            //小于2.25度时先加360，使其落在末尾的带号上
            longitude += 360;
        }
        // Examples: 3.749 gives 2.499 - 1 = 1.499, so 1; 3.759 gives 1.506, so 2; 0 becomes 360
        // and gives 239, whose meridian is 0.
        return (int) (Math.round(longitude / 1.5 - 1));
    }

    //根据经度取得其所在的3度带带号（6/3 的值为2，为第2带）
    public int GetNumber_3d(double longitude) {
        if (longitude < 1.5) {
            //中央经线(经度)=3*N，当N为0时，中央经线为0度
            longitude += 360;
            // Examples: 77 gives 25.67, so 26; -177 becomes 183 and gives 61, and
            // GetCentralMeridian_3d(61) returns -177.
            return (int) Math.round(longitude / 3);
        } else {
            return (int) Math.round(longitude / 3);
        }
    }

    public double GetCentralMeridian_1_5d(int number) {
        // Zone numbers run 0..240. For example, 6 gives 10.5, 240 gives 361.5 - 360 = 1.5, 120
        // gives -178.5 and 121 gives -177.
        if (number < 0 || number > 240 ) {
            // 9999 marks an out-of-range number, not a longitude; callers must check for it.
            return 9999;
        }

        //当前带数，必须小于带数的一半，否则就必须减360，从负值由东往西
        double lngJD = 1.5 * (number + 1);
        if (number >= 120) {
            //中央经线(经度)=1.5*(number+1)
            //大于等于120，则向西延伸，延伸后数据，需要减360
            lngJD -= 360;
        }

        return lngJD;
    }

    //根据带号取得其中央经线的经度
    public double GetCentralMeridian_3d(int number) {  //中央经线(经度)=3*N，当N为0时，中央经线为0度
        if (number < 0 || number > 120 ) {
            return 9999;
        }
        //当前带数，必须小于带数的一半，否则就必须减360，从负值由东往西
        double lngJD = number*3;
        // Examples: 16 gives 48; 119 gives 357 - 360 = -3.
        if (number > 60) {
            //中央经线(经度)=3*N,当N为0时，中央经线为0度
            //大于60，则向西延伸，延伸后数据，需要减360
            lngJD -= 360;
        }
        return lngJD;
    }

    //根据经度取得其所在的6度带带号
    public int GetNumber_6d(double longitude) {
        if (longitude < 0) {
            //中央经线(经度)=6*N-3，当N为0时，中央经线为-3度
            //(360-3)/6 可以为59.5, 对应第59带，再+1则为60，最多60
            longitude += 360;
        }
        // Uses floor, unlike the rounding in the other two methods: 113 gives 19.83, so 19; -177
        // becomes 183 and gives 31.5, so 31.
        return (int) Math.floor(longitude / 6 + 1);
    }

    //根据带号取得其中央经线的经度
    public double GetCentralMeridian_6d(int number) {  //中央经线(经度)=6*N-3，当N为0时，中央经线为-3度、
        if (number < 0 || number > 60 ) {
            return 9999;
        }
        //当前带数，必须小于带数的一半，否则就必须减360，从负值由东往西
        double lngJD = number*6 - 3;
        // Examples: 16 gives 93; 31 gives 183 - 360 = -177, matching GetNumber_6d(-177); 59 gives
        // -9.
        if (number > 30) {
            //中央经线(经度)=6*N-3，当N为0时，中央经线为-3度、
            //大于30，则向西延伸，延伸后数据，需要减360
            lngJD -= 360;
        }
        return  lngJD;
    }

    public void test1() {
        System.out.println("******************");
        System.out.println("3度带 第16带 中央子午线为：" + GetCentralMeridian_3d(16));
        System.out.println("6度带 第16带 中央子午线为：" + GetCentralMeridian_6d(16));
        System.out.println("1.5度带 第6带 中央子午线为：" + GetCentralMeridian_1_5d(6));
        System.out.println("77° 3度带带号为：" +  GetNumber_3d(77));
        System.out.println("113° 6度带带号为：" +  GetNumber_6d(113));
        System.out.println("3.749° 1.5度带带号为：" +  GetNumber_1_5d(3.749));
    }

    public void test2() {
        System.out.println("******************");
        System.out.println("3度带 第1带 中央子午线为：" + GetCentralMeridian_3d(1));
        System.out.println("6度带 第1带 中央子午线为：" + GetCentralMeridian_6d(1));
        System.out.println("1.5度带 第1带 中央子午线为：" + GetCentralMeridian_1_5d(1));
        System.out.println("4.49° 3度带带号为：" +  GetNumber_3d(4.49));
        System.out.println("5.9° 6度带带号为：" +  GetNumber_6d(5.9));
        System.out.println("3.759° 1.5度带带号为：" +  GetNumber_1_5d(3.759));
    }
    public void test3() {
        System.out.println("******************");
        System.out.println("3度带 第119带 中央子午线为：" + GetCentralMeridian_3d(119));
        System.out.println("6度带 第59带 中央子午线为：" + GetCentralMeridian_6d(59));
        System.out.println("1.5度带 第240带 中央子午线为：" + GetCentralMeridian_1_5d(240));
        System.out.println("-177° 3度带带号为：" +  GetNumber_3d(-177));
        System.out.println("-177° 6度带带号为：" +  GetNumber_6d(-177));
        System.out.println("0° 1.5度带带号为：" +  GetNumber_1_5d(0));
    }
}
