/*
 * Converts between the sag of a conductor span and the sag angle seen from an instrument, using
 * distances, heights and angles read from a bean. sagCalResult derives the sag from a known sag
 * angle, and sagAngleCalResult works the other way, deriving the sag angle plus a check ratio from
 * a known sag. The interval pair does the same for SagIntervalCalBean. Every method writes its
 * results back into the bean it is given and returns nothing, so callers read the bean afterwards.
 * The style constants select which geometry the formulas use.
 */
package com.garnovex.moudleCollect.sag;

import android.annotation.SuppressLint;

public class SagCalUtil {
    public final static int BEGIN_POLE = 0;     //起始杆
    public final static int IN_POLE = 1;        //中杆
    public final static int OUT_POLE = 2;       //终杆
    public final static int INTERVAL_POLE = 3;  //区间杆

    /**
     * 计算弧垂
     */
    public static void sagCalResult(int style, SagCalBean bean) {
        double sag = 0;

        // Height difference between the nominal suspension height and the instrument height.
        // BEGIN_POLE takes its square root directly, so a negative difference gives NaN, and that
        // NaN is stored as the sag.
        double dDeltah = bean.getNominalHeight() - bean.getDeviceHeight();
        double dLV = bean.getDistanceObserve(); //观测点到悬挂点距离
        double dLH = bean.getDistanceSuspension();//悬挂点到仪器支架距离
        // Bean angles are in degrees and are converted to radians for Math.tan.
        double dAlpha = bean.getAngleObserve() * Math.PI / 180;
        double dAlphaV = bean.getAngleSag() * Math.PI / 180;
        // Multiplying this tangent difference by a horizontal distance gives a vertical drop. If
        // the product is negative, Math.sqrt returns NaN, and the NaN carries through to the
        // stored sag.
        double dTanDiff = Math.tan(dAlpha) - Math.tan(dAlphaV);

        double dSum = 0;
        switch (style) {
            case BEGIN_POLE:
                // Example: dDeltah = 4, dLV = 100 and dTanDiff = 0.01 give sqrt(4) + sqrt(1) = 3,
                // so sag = 3² × 0.25 = 2.25.
                dSum = Math.sqrt(dDeltah) + Math.sqrt(dLV * dTanDiff);
                sag = Math.pow(dSum, 2) * 0.25;
                break;
            case IN_POLE:
                // IN_POLE raises the height term by tan(αV)·dLH and shortens the span to dLV −
                // dLH. OUT_POLE below reverses both signs.
                dSum = Math.sqrt(dDeltah + Math.tan(dAlphaV) * dLH) + Math.sqrt((dLV - dLH) * dTanDiff);
                sag = Math.pow(dSum, 2) * 0.25;
                break;
            case OUT_POLE:
                dSum = Math.sqrt(dDeltah - Math.tan(dAlphaV) * dLH) + Math.sqrt((dLV + dLH) * dTanDiff);
                sag = Math.pow(dSum, 2) * 0.25;
                break;
            case INTERVAL_POLE:

                break;
            default:
                break;

        }
        // The result is passed back only through the bean.
        bean.setSag(sag);
    }

    /**
     * 计算观测角
     */
    @SuppressLint("DefaultLocale")
    public static void sagAngleCalResult(int style, SagCalBean bean) {
        double dAlphaV = 0;

        // The caller must already have put the sag into the bean, because this method reads it as
        // input.
        double h = bean.getSag();
        double dDeltah = bean.getNominalHeight() - bean.getDeviceHeight();
        double dLV = bean.getDistanceObserve(); //观测点到悬挂点距离
        double dLH = bean.getDistanceSuspension();//悬挂点到仪器支架距离
        double dAlpha = bean.getAngleObserve() * Math.PI / 180;

        double dResult = dDeltah;
        double dCoefK;
        double dCoefB;
        double dCoefC;
        switch (style) {
            case BEGIN_POLE:
                // Closed-form inverse of the BEGIN_POLE sag formula. With h = 2.25, dDeltah = 4
                // and dLV = 100: (2·1.5 − 2)² / 100 = 0.01, so tan αV = tan α − 0.01, which
                // matches the forward example.
                dAlphaV = Math.atan(Math.tan(dAlpha) - Math.pow(Math.sqrt(h) * 2.0 - Math.sqrt(dDeltah), 2) / dLV);
                break;
            case IN_POLE:
                // 解 tan²+B·tan+C=0，取较大的根
                dCoefK = 4.0 * h - ((dLV - dLH) * Math.tan(dAlpha) - dDeltah);
                dCoefB = 2.0 / dLV * (dCoefK - 8.0 * h * dLH / dLV);
                dCoefC = 1.0 / Math.pow(dLV, 2.0) * (Math.pow(dCoefK, 2.0) - 16.0 * dDeltah * h);
                // Takes the larger root of the quadratic in tan αV. A negative discriminant makes
                // the sqrt NaN, so the stored angle becomes NaN.
                dAlphaV = Math.atan(-dCoefB / 2.0 + Math.sqrt(Math.pow(dCoefB / 2.0, 2.0) - dCoefC));
                // For IN_POLE the check numerator becomes dDeltah plus dLH·tan α instead of plain
                // dDeltah.
                dResult = dDeltah + dLH * Math.tan(dAlpha);
                break;
            case OUT_POLE:
                // 解 tan²+B·tan+C=0，取较大的根
                dCoefK = 4.0 * h - ((dLV + dLH) * Math.tan(dAlpha) - dDeltah);
                dCoefB = 2.0 / dLV * (dCoefK + 8.0 * h * dLH / dLV);
                dCoefC = 1.0 / Math.pow(dLV, 2.0) * (Math.pow(dCoefK, 2.0) - 16.0 * dDeltah * h);
                dAlphaV = Math.atan(-dCoefB / 2.0 + Math.sqrt(Math.pow(dCoefB / 2.0, 2.0) - dCoefC));
                dResult = dDeltah - dLH * Math.tan(dAlpha);
                break;
            case INTERVAL_POLE:

                break;
            default:
                break;

        }


        // Check ratio of the height term to the sag. Only NaN is mapped to "NAN". A zero sag with
        // a non-zero numerator gives Infinity, which String.format prints as text. Formatting uses
        // the default locale, so the decimal separator follows the device.
        double factory = dResult / h;
        bean.setCheckValue(Double.isNaN(factory) ? "NAN" : String.format("%.4f", factory));
        // Converted back to degrees so the bean holds degrees on both input and output.
        dAlphaV = dAlphaV / Math.PI * 180;
        bean.setAngleSag(dAlphaV);

    }

    /**
     * 计算弧垂
     */
    public static void sagIntervalCalResult(SagIntervalCalBean bean) {
        double sag = 0;

        double dLH = bean.getDistanceKeepOut();  //表示区间的多个点的悬挂点到其中一个代表悬挂点的距离
        double dLV = bean.getDistanceObserve();             //观测点到悬挂点的距离
        double dAlpha1 = bean.getAngleSuspension1() * Math.PI / 180;    //观测点到其中一个代表悬挂点点的倾斜角
        double dAlpha2 = bean.getAngleSuspension2() * Math.PI / 180;     //观测点到其中一个区间点悬挂点的倾斜角
        double dAlphaV2 = bean.getAngleSag() * Math.PI / 180;

        // Example: dLH = 100 with a tangent difference of 0.01 gives sqrt(1) = 1. dLH + dLV = 200
        // with a difference of 0.02 gives sqrt(4) = 2. The squared sum is 9, so sag = 2.25.
        double height = Math.pow((
                Math.sqrt(dLH * (Math.tan(dAlpha1) - Math.tan(dAlphaV2))) +
                        Math.sqrt((dLH + dLV) * (Math.tan(dAlpha2) - Math.tan(dAlphaV2)))
        ), 2);
        sag = 0.25 * height;
        bean.setSag(sag);
    }

    /**
     * 计算观测角(区间)
     **/
    @SuppressLint("DefaultLocale")
    public static void sagIntervalAngleCalResult(SagIntervalCalBean bean) {
        double dTanAlphaV1 = 0;

        double dLH = bean.getDistanceKeepOut();  //表示区间的多个点的悬挂点到其中一个代表悬挂点的距离
        double dLV = bean.getDistanceObserve();             //观测点到悬挂点的距离
        double dAlpha1 = bean.getAngleSuspension1() * Math.PI / 180;    //观测点到其中一个代表悬挂点点的倾斜角
        double dAlpha2 = bean.getAngleSuspension2() * Math.PI / 180;     //观测点到其中一个区间点悬挂点的倾斜角

        double h = bean.getSag();

        double dRatio = dLH / dLV;
        // Uses dRatio = dLH / dLV, so a zero dLV (and, on the next steps, a zero dLH) gives an
        // infinite or NaN angle.
        double dPower = Math.sqrt((dLH + dLV) * dLH * (Math.tan(dAlpha1) - Math.tan(dAlpha2)) / dLV + dRatio * 4.0 * h + Math.pow(dRatio, 2) * 4.0 * h) - dLH * 2.0 * Math.sqrt(h) / dLV;
        dPower = Math.pow(dPower, 2);
        // tan αV1 is tan α1 reduced by the squared term spread over dLH.
        dTanAlphaV1 = Math.tan(dAlpha1) - dPower / dLH;

        double dResult = Math.atan(dTanAlphaV1) / Math.PI * 180;   //计算出来的角度，单位度
        bean.setAngleSag(dResult);

        // Reads back the angle just stored, so the check value below uses the newly computed sag
        // angle.
        double dAlphaV2 = bean.getAngleSag() * Math.PI / 180;     //观测点到代表悬挂点悬挂点的计算弧垂角
        // Check value is the vertical drop over dLH divided by the input sag.
        double factoryValue = dLH * (Math.tan(dAlpha1) - Math.tan(dAlphaV2)) / h;
        bean.setCheckValue(Double.isNaN(factoryValue) ? "NAN" : String.format("%.4f", factoryValue));
    }

}
