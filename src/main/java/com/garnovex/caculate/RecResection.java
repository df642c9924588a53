/*
 * Runs a multi-point resection through the shared BaseCalculateManager and packs the outcome into
 * a ResectionResult. calculateResection passes copies of the control and raw lists to compositor
 * and feeds the two lists it returns into multiPointCalculateResection. When that status is 1, 2
 * or 3, it stops and returns the status as the error code. Otherwise, when sign is above 1, it
 * also attaches the calculateRemainBrg result; getInstance gives a lazily created shared instance.
 */
package com.garnovex.caculate;

import com.peldeno.bean.SurveyData;

import java.util.ArrayList;
import java.util.List;

public class RecResection {

    public BaseCalculateManager Bcalc;

    private static volatile RecResection mCalculate;

    public RecResection() {
        Bcalc = BaseCalculateManager.getInstance();
    }

    /**
     * Double-checked locking: the volatile field stops another thread from seeing a half-built
     * instance.
     */
    public static RecResection getInstance(){
        if(mCalculate == null){
            synchronized(RecResection.class){
                if(mCalculate == null)
                    mCalculate = new RecResection();
            }
        }
        return mCalculate;
    }

    public SurveyData.ResectionResult calculateResection(double Hr, ArrayList<SurveyData.PointStruct> listcontrol, ArrayList<SurveyData.RawStruct> listRaw, int sign){
        SurveyData.ResectionResult result = new SurveyData.ResectionResult();
        SurveyData.RecResectionResult coorResult = new SurveyData.RecResectionResult();
        // Two separate pairs of copies are made. compositor gets one pair, and calculateRemainBrg
        // gets the other, which is built from the caller's lists before compositor runs.
        ArrayList<SurveyData.PointStruct> listcontrolnew = new ArrayList<>(listcontrol);
        ArrayList<SurveyData.RawStruct> listRawnew = new ArrayList<>(listRaw);

        ArrayList<SurveyData.PointStruct> listcontrolnew1 = new ArrayList<>(listcontrol);
        ArrayList<SurveyData.RawStruct> listRawnew1 = new ArrayList<>(listRaw);
        List<?> list = Bcalc.compositor(listcontrolnew1, sign, listRawnew1);
        //合成后的列表
        ArrayList<SurveyData.PointStruct> listcontrol0 = (ArrayList<SurveyData.PointStruct>) list.get(0);
        ArrayList<SurveyData.RawStruct> listRaw0 = (ArrayList<SurveyData.RawStruct>) list.get(1);

        coorResult = Bcalc.multiPointCalculateResection(listcontrol0, listRaw0, (short)sign, Hr, 1.0);
        //如果返回结果为1、2、3，直接返回对应错误码
        if(coorResult.calcreslut==1)
        {
            result.error=1;
            return result;
        }else if(coorResult.calcreslut==2)
        {
            result.error=2;
            return result;
        }else if(coorResult.calcreslut==3)
        {
            result.error=3;
            return result;
        }
        //检核计算

        SurveyData.RemainBrg remainBrg[]=null;
        // When sign is 1 or less, or when the status is anything other than 0 to 3, otherResult
        // stays null, yet error is still set to 0.
        if(sign>1&&coorResult.calcreslut==0)
            remainBrg = Bcalc.calculateRemainBrg(coorResult, Hr, listcontrolnew, listRawnew, sign);
        result.coorResult = coorResult;
        result.otherResult = remainBrg;
        result.error=0;

        return result;
    }

}
