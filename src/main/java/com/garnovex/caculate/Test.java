/*
 * Supplies fixed sample survey data: known control points, raw angle observations and survey
 * points, each built as three hand-filled records in a fresh list on every call. Angle fields are
 * filled by parsing degree-minute-second strings through BaseCalculateManager and truncating the
 * result to int. TstInputPoint and TstSurveyPoint pair up by iResID and name, pt1 to pt3 with ids
 * 1 to 3. calculatePoint feeds one fixed observation straight into
 * BaseCalculateManager.coordinateCalculate and returns nothing.
 */
package com.garnovex.caculate;

import com.peldeno.bean.SurveyData;
import com.garnovex.basiccommon.CommonFunction;

import java.util.ArrayList;

public class Test {
    /**
     * Shared, lazily created instance; it is public, so any caller can read or overwrite it, and
     * GetInstance builds a new one only while it is null.
     */
    public static Test test;
    public static Test GetInstance()
    {
        if(test == null)
        {
            test = new Test();
        }
        return test;
    }

    //定义测试输入点
    public ArrayList<SurveyData.PointStruct> TstInputPoint()
    {
        // A new list is built on every call, so callers may change it without affecting later
        // calls.
        ArrayList<SurveyData.PointStruct> arrayList = new ArrayList<>();

        SurveyData.PointStruct testPPTMeasurePoint = new SurveyData.PointStruct();
        testPPTMeasurePoint.Pt = "pt1";
        testPPTMeasurePoint.Cd ="c";
        testPPTMeasurePoint.N = 3.711;//测站北坐标
        testPPTMeasurePoint.E= 2.000;//测站东坐标
        testPPTMeasurePoint.Z= 3.740;//测站高程
        // iResID 1 here matches iResID 1 and id "pt1" of the first observation in TstSurveyPoint;
        // the other two points follow the same pairing with 2 and 3.
        testPPTMeasurePoint.iResID= 1;//测站对应点号

        SurveyData.PointStruct testPPTMeasurePoint1 = new SurveyData.PointStruct();
        testPPTMeasurePoint1.Pt = "pt2";
        testPPTMeasurePoint1.Cd ="c";
        testPPTMeasurePoint1.N = 1.562;//测站北坐标
        testPPTMeasurePoint1.E= 0.260;//测站东坐标
        testPPTMeasurePoint1.Z= 3.897;//测站高程
        testPPTMeasurePoint1.iResID= 2;//测站对应点号

        SurveyData.PointStruct testPPTMeasurePoint2 = new SurveyData.PointStruct();
        testPPTMeasurePoint2.Pt = "pt3";
        testPPTMeasurePoint2.Cd ="c";
        testPPTMeasurePoint2.N = 0.482;//测站北坐标
        testPPTMeasurePoint2.E= -0.654;//测站东坐标
        testPPTMeasurePoint2.Z= 3.812;//测站高程
        testPPTMeasurePoint2.iResID= 3;//测站对应点号

        arrayList.add(testPPTMeasurePoint);
        arrayList.add(testPPTMeasurePoint1);
        arrayList.add(testPPTMeasurePoint2);

        return arrayList;
    }

    //测试观测数据
    public ArrayList<SurveyData.RawStruct> TstSurveyPoint()
    {
        ArrayList<SurveyData.RawStruct> arrayList = new ArrayList<>();

        // Every observation has slope distance 0, flags 0 and the same prism height, so only the
        // two angles differ between the three records.
        SurveyData.RawStruct sStr = new SurveyData.RawStruct();
        sStr.bFlag = 0;
        sStr.sd = 0.000;
        sStr.cI = 0;
        sStr.Prism = 1.850;//本次观测输入的棱镜高
        sStr.iResID = 1;
        sStr.id = "pt1";
        // The degree-minute-second string is passed through getDecimalDegreeFromStrDegree and
        // otherToDegree with the arguments shown, then the int cast drops any fractional part of
        // the result, cutting toward zero.
        sStr.ha =(int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("359°59′51″",3),1);
        sStr.va =(int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("341°26′07″",3),1);

        SurveyData.RawStruct sStr1 = new SurveyData.RawStruct();
        sStr1.bFlag = 0;
        sStr1.sd = 0.000;
        sStr1.cI = 0;
        sStr1.Prism = 1.850;//本次观测输入的棱镜高
        sStr1.iResID = 2;
        sStr1.id = "pt2";
        sStr1.ha =(int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("287°54′10″",3),1);
        sStr1.va =(int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("337°35′51″",3),1);


        SurveyData.RawStruct sStr2 = new SurveyData.RawStruct();
        sStr2.bFlag = 0;
        sStr2.sd = 0.000;
        sStr2.cI = 0;
        sStr2.Prism = 1.850;//本次观测输入的棱镜高
        sStr2.iResID = 3;
        sStr2.id = "pt3";
        sStr2.ha =(int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("258°56′48″",3),1);
        sStr2.va =(int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("342°45′39″",3),1);


        arrayList.add(sStr);
        arrayList.add(sStr1);
        arrayList.add(sStr2);

        return arrayList;
    }
    /**
     * Builds front and back point records with zeroed coordinates and one instrument height, then
     * runs a single coordinate calculation through the shared BaseCalculateManager without handing
     * any result back.
     */
    public void calculatePoint()
    {
        BaseCalculateManager baseCalculateManager = BaseCalculateManager.getInstance();
        CommonFunction.getDecimalDegreeFromStrDegree("+099°54′25″");
        double backva = CommonFunction.getDecimalDegreeFromStrDegree("+251°04′58″");//倾斜角
        //定义前视点，设置坐标为0
        SurveyData.SurveyFrontPoint surveyFrontPoint = new SurveyData.SurveyFrontPoint();
        surveyFrontPoint.N = 0.000;
        surveyFrontPoint.E = 0.000;
        surveyFrontPoint.Z = 0.000;
        surveyFrontPoint.deviceHigh = 1.391;//仪器高

        //定义后视点
        SurveyData.BackSignPoint backSignPoint = new SurveyData.BackSignPoint();
        backSignPoint.N = 0.000;
        backSignPoint.E=  0.000;
        backSignPoint.Z = 0.000;
        backSignPoint.targetHigh = 0.000;
        // (int)(backva*10*3600) scales the parsed angle by 36000 and truncates; read as decimal
        // degrees, 251°04′58″ is 251.08278, which gives 9038980, that is tenths of an arc-second.
        // The remaining arguments are fixed literals passed as they stand.
        baseCalculateManager.coordinateCalculate((int) (backva*10*3600),8.134,-1.420,1,0,1.391,0,2564786.238,440267.214,45.473);
    }

    /**
     * Returns three survey points whose angle fields are converted the same way as in
     * TstSurveyPoint; Hd, Sd and Vd are zero and SurfaceUnit is 1 in each, so only angles and
     * coordinates differ.
     */
    public ArrayList<SurveyData.SurveyPoint> getSurveyPoint()
    {
        ArrayList<SurveyData.SurveyPoint> arrayList = new ArrayList<>();

        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.Ha = (int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("315°00′00″",3),1);
        surveyPoint.Va =(int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("163°58′28″",3),1);
        surveyPoint.N= 2.000;
        surveyPoint.E = 0.000;
        surveyPoint.Z =300.000;
        surveyPoint.Hd = 0.000;
        surveyPoint.Sd = 0.000;
        surveyPoint.Vd = 0.000;
        surveyPoint.SurfaceUnit = 1;

        SurveyData.SurveyPoint surveyPoints = new SurveyData.SurveyPoint();
        surveyPoints.Ha = (int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("45°00′00″",3),1);;
        surveyPoints.Va = (int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("163°58′28″",3),1);;
        surveyPoints.N= 2.888;
        surveyPoints.E = 3.670;
        surveyPoints.Z =290.000;
        surveyPoints.Hd = 0.000;
        surveyPoints.Sd = 0.000;
        surveyPoints.Vd = 0.000;
        surveyPoints.SurfaceUnit = 1;

        SurveyData.SurveyPoint surveyPoints1 = new SurveyData.SurveyPoint();
        surveyPoints1.Ha = (int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("45°56′00″",3),1);
        surveyPoints1.Va = (int) BaseCalculateManager.getInstance().otherToDegree(BaseCalculateManager.getInstance().getDecimalDegreeFromStrDegree("184°27′16″",3),1);
        surveyPoints1.N= 2.276;
        surveyPoints1.E = 4.180;
        surveyPoints1.Z =290.000;
        surveyPoints1.Hd = 0.000;
        surveyPoints1.Sd = 0.000;
        surveyPoints1.Vd = 0.000;
        surveyPoints1.SurfaceUnit = 1;


        arrayList.add(surveyPoint);
        arrayList.add(surveyPoints);
        arrayList.add(surveyPoints1);
        return arrayList;
    }
}
