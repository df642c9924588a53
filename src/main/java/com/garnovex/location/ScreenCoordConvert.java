/*
 * Holds the map view state and uses it to convert points, lengths and rectangles between screen
 * pixels and survey coordinates. That state is a survey centre (north, east), a
 * survey-units-per-pixel scale for each axis and the screen rectangle. Screen y grows downward
 * while north grows upward, so north comes from the vertical offset with its sign flipped and
 * scaled by mdHScale, and east comes from the horizontal offset scaled by mdVScale. Pan, zoom,
 * centring and fit-to-range calls all rewrite the same centre and scale fields, and GetInstance
 * lazily creates one shared instance. setScreenRect must run before any conversion method, since
 * those methods read mScreenRect without a null check.
 */
package com.garnovex.location;

import android.graphics.Rect;

//屏幕坐标转换
public class ScreenCoordConvert {
    /**
     * Created on the first GetInstance call, although the public constructor still allows separate
     * instances with their own state.
     */
    private static ScreenCoordConvert mScreenCoordConvert=null;
    private double 	mdCenterCoordN=10.0;
    private double mdCenterCoordE=10.0;
    /**
     * mdHScale scales the vertical screen axis (north) and mdVScale the horizontal axis (east),
     * both in survey units per pixel.
     */
    private double mdVScale=1.5;
    private double mdHScale=1.5;//测量坐标系与屏幕坐标系比例系数
    //屏幕显示区域
    private Rect mScreenRect=null;
    public static ScreenCoordConvert GetInstance(){
        if(mScreenCoordConvert==null){
            mScreenCoordConvert=new ScreenCoordConvert();
        }
        return mScreenCoordConvert;
    }
    /**
     * Extra divisor applied to the screen size by the five-argument setSurveyRect, where 1.0
     * leaves the fit unchanged.
     */
    private double mScreenScale=1.0;
    public ScreenCoordConvert(){

    }
    //屏幕坐标系转换成数据坐标系
    public void ScreenToSurvey(float dbScreenCoordX,float dbScreenCoordY,double[] pdbCoordN,double[] pdbCoordE)
    {
        // Example with rect left 0, top 0, right 100, bottom 200, centre N 10, E 10 and both
        // scales 1.5: screen (60, 80) gives N = 10 + (100 - 80) * 1.5 = 40 and E = 10 + (60 - 50)
        // * 1.5 = 25.
        pdbCoordN[0]=mdCenterCoordN+
                ((mScreenRect.top+mScreenRect.bottom)/2.0-dbScreenCoordY)*mdHScale;
        pdbCoordE[0]=mdCenterCoordE+
                (dbScreenCoordX-(mScreenRect.left+mScreenRect.right)/2.0)*mdVScale;
    }
    //数据坐标系转换成屏幕坐标系
    public void SurveyToScreen(double dbCoordN,double dbCoordE,float[] pdbScreenCoordX,float[] pdbScreenCoordY)
    {
        // Inverse of ScreenToSurvey. The X result is 0 when mdHScale is at or below 1e-14, and the
        // Y result is 0 when mdVScale is.
        if(mdHScale>1e-14){
            pdbScreenCoordX[0]=(float)((mScreenRect.left+mScreenRect.right)/2.0
                    +(dbCoordE-mdCenterCoordE)/mdVScale);
        }else{
            pdbScreenCoordX[0]=0;
        }

        if(mdVScale>1e-14){
            pdbScreenCoordY[0]=(float)((mScreenRect.top+mScreenRect.bottom)/2.0
                    -(dbCoordN-mdCenterCoordN)/mdHScale);
        }else{
            pdbScreenCoordY[0]=0;
        }

    }
    public float getScreenHLength(double dx){
        if(mdHScale<1e-10){
            return 0;
        }
        return (float)(dx/mdHScale);
    }//获取长度
    public float getScreenVLength(double dx){
        // Divides by mdVScale times the fixed factor 103000, so dx 309000 with mdVScale 1.5 gives
        // 2 pixels. The result is 0 when that product is below 1e-10.
        if(mdVScale*103000<1e-10){
            return 0;
        }
        return (float)(dx/(mdVScale*103000));
    }//获取长度
    public double getSurveyLength(float dxScreen){
        // Converts pixels to survey units using the north-axis scale mdHScale only.
        return dxScreen*mdHScale;
    }//获取长度

    public double[] ScreenToSurvey(float[] FloatScreen)
    {
        double[] surveys=new double[FloatScreen.length];
        // Input holds interleaved screen pairs (x, y) and the output holds (north, east) pairs in
        // the same slots. The loop steps by two through i++ plus the i += 1 below, so with an odd
        // length the last slot stays 0.0.
        for(int i=0;i<FloatScreen.length-1;i++){
            float fdCoordX=FloatScreen[i];
            float fdCoordY=FloatScreen[i+1];
            surveys[i]=mdCenterCoordN+
                    ((mScreenRect.top+mScreenRect.bottom)/2.0-fdCoordY)*mdHScale;
            surveys[i+1]=mdCenterCoordE+
                    (fdCoordX-(mScreenRect.left+mScreenRect.right)/2.0)*mdVScale;
            i+=1;
        }
        return surveys;
    }

    public float[] SurveyToScreen(double[] surveys)
    {
        float[] FloatScreen=new float[surveys.length];
        // Input holds (north, east) pairs and the output holds (x, y) pairs. If either scale is
        // below 1e-14, every slot is returned as 0.
        if(mdHScale<1e-14||mdVScale<1e-14){
            return FloatScreen;
        }
        for(int i=0;i<surveys.length-1;i++){
            double xCoord=surveys[i];
            double yCoord=surveys[i+1];
            FloatScreen[i]=(float)((mScreenRect.left+mScreenRect.right)/2.0
                    +(yCoord-mdCenterCoordE)/mdVScale);
            FloatScreen[i+1]=(float)((mScreenRect.top+mScreenRect.bottom)/2.0
                    -(xCoord-mdCenterCoordN)/mdHScale);
            i+=1;
        }
        return FloatScreen;
    }
    // 移动
    public void Move(float x,float y){
        //忽略过小的移动
        if(
                Math.abs(x)<1&&Math.abs(y)<1
                ){
            return;
        }
        if(mScreenRect==null){
            return;
        }
        // A positive x lowers the centre east by x * mdVScale and a positive y raises the centre
        // north by y * mdHScale, so the content follows the drag.
        mdCenterCoordN=mdCenterCoordN+mdHScale*y;
        mdCenterCoordE=mdCenterCoordE-mdVScale*x;
    }
    public boolean MovetoCenter(double dDestSurveyCoordN, double dDestSurveyCoordE, boolean bJustCenter)
    {
        if(mScreenRect==null)
        {
            return false;
        }
        // The scale is capped at 5 before the visibility test, and the cap stays even when the
        // method then returns false without moving.
        if(getScale()>5.0){
            setScale(5.0);
        }
        // Without bJustCenter, the view recentres only when the target lies outside a window
        // around the centre. That window reaches 19/40 of the width and height toward east and
        // north but only width/40 and height/40, with integer division, toward west and south. For
        // example, width 1080, scale 2 and centre E 0 keep targets with E from -54 to 1026.
        if(
                !bJustCenter
                        &&!(
                        // 已在屏幕内则不移动
                        ((getCenterCoordE()+ mScreenRect.width()*19.0/40*mdVScale<dDestSurveyCoordE)
                                ||(getCenterCoordE()- mScreenRect.width()/40*mdVScale>dDestSurveyCoordE)
                                ||(getCenterCoordN()+ mScreenRect.height()*19.0/40*mdHScale<dDestSurveyCoordN)
                                ||(getCenterCoordN()- mScreenRect.height()/40*mdHScale>dDestSurveyCoordN)
                        )
                )
                )
        {
            return false;
        }

        setCenterCoordE(dDestSurveyCoordE);
        setCenterCoordN(dDestSurveyCoordN);

        return true;
    }
    public double[] getSurveyRect( Rect rect) {
        // Feeds (left, bottom) and (right, top) as screen pairs, so the result is north at bottom,
        // east at left, north at top, east at right. Since bottom is the larger screen y, that
        // order is minimum north, minimum east, maximum north, maximum east.
        float[] fNE = new float[4];
        fNE[0] = rect.left;
        fNE[1] = rect.bottom;
        fNE[2] = rect.right;
        fNE[3] = rect.top;
        double[] surveyRect= ScreenToSurvey(fNE);

        return surveyRect;
    }

    public  boolean setSurveyRect(double minY,double maxY,
                                  double minX,double maxX, boolean bMovetoCenter) {
        // Uses the stored mScreenScale, which setScreenScale sets and which defaults to 1.0.
        return setSurveyRect(minY,maxY,minX,maxX,mScreenScale,bMovetoCenter);
    }
    public Rect getScreenRect(double[] double3Values) {
        // Expects [north, east, north, east] as getSurveyRect produces it. The first pair becomes
        // left and bottom and the second becomes right and top, each float cast to int by
        // truncation toward zero.
        float[] fNE = SurveyToScreen(double3Values);
        Rect rect = new Rect();
        rect.left = (int) fNE[0];
        rect.bottom = (int) fNE[1];
        rect.right = (int) fNE[2];
        rect.top = (int) fNE[3];
        return rect;
    }
    //左边界左下 为原始坐标系坐标 (y,x)
    //右上界右上 为原始坐标系坐标 (y,x)
    public  boolean setSurveyRect(double minY,double maxY,
                                  double minX,double maxX,double screenScale,
                                  boolean bMovetoCenter) {
        //if 显示区域大小可能需要放大
        if(
                (
                        maxY<=minY
                )
                        ||(
                        maxX<=minX

                )
                        ||(mScreenRect==null)
                )
        {
            // Invalid input returns false. If either span is under 1e-8, the view is first centred
            // on (minY, minX), which does nothing when mScreenRect is null.
            if(Math.abs(maxY-minY)<1e-8
                    ||Math.abs(maxX-minX)<1e-8){
                //移动到中心
                MovetoCenter(minY,minX,true);
            }
            return false;
        }


        // The east range minX to maxX sets mdVScale and the north range minY to maxY sets
        // mdHScale, each as survey span per scaled pixel.
        mdVScale=(maxX-minX)/(mScreenRect.width()*
                screenScale);
        mdHScale=(maxY-minY)/(mScreenRect.height()*
                screenScale);
        if(!bMovetoCenter){
            // Fit mode gives both axes the larger scale so the whole range fits. For example, a
            // 1000 x 500 rect with east span 2000 and north span 500 gives 2 and 1, and both
            // become 2. With bMovetoCenter true the two scales stay separate and unclamped.
            if(mdHScale>mdVScale){
                mdVScale=mdHScale;
            }else{
                mdHScale=mdVScale;
            }
            //限制缩放倍数0.001---5000
            if(mdHScale<0.001){
                mdVScale=0.001;
                mdHScale=0.001;
            }else if(mdHScale>5000){
                mdVScale=5000;
                mdHScale=5000;
            }
        }

        // The centre moves to the middle of both ranges in either mode.
        mdCenterCoordE=(maxX+minX)/2.0;
        mdCenterCoordN=(maxY+minY)/2.0;
        return true;
    }
    public Rect getScreenRect() {
        return mScreenRect;
    }
    public void setScreenRect(Rect mScreenRect) {
        // On a width change, the centre shifts through Move by a quarter of the width and height
        // differences in whole pixels. For example, going from 1000 x 600 to 600 x 1000 calls
        // Move(100, 100). A height-only change or a first rect causes no shift.
        if(this.mScreenRect!=null&&this.mScreenRect.width()!=mScreenRect.width()){
            Move((this.mScreenRect.width()-mScreenRect.width())/4,
                    (mScreenRect.height()-this.mScreenRect.height())/4);
        }
        this.mScreenRect = mScreenRect;
    }
    public double getCenterCoordE() {
        return mdCenterCoordE;
    }
    public void setCenterCoordE(double centerCoordE) {
        this.mdCenterCoordE = centerCoordE;
    }
    public double getCenterCoordN() {
        return mdCenterCoordN;
    }
    public void setCenterCoordN(double centerCoordN) {
        this.mdCenterCoordN = centerCoordN;
    }
    public double getScale() {
        // Returns mdVScale only, and the two scales can differ after setSurveyRect with
        // bMovetoCenter true.
        return mdVScale;
    }
    public void setScale(double dbScale) {
        this.mdHScale = dbScale;
        this.mdVScale = dbScale;
    }
    /**
     * Zooms about a screen point: the survey point under (x, y) stays there. A factor above 1
     * zooms in (fewer survey units per pixel).
     */
    public void Zoom(float x, float y, double scaleFactor) {
        if (mScreenRect == null || scaleFactor <= 0) {
            return;
        }
        double[] n = new double[1];
        double[] e = new double[1];
        ScreenToSurvey(x, y, n, e);
        // Example with rect top 0, bottom 200, centre N 10, mdHScale 1.5, y 80 and factor 2: the
        // point under y is N 40, the scale becomes 0.75, and the new centre N = 40 - 20 * 0.75 =
        // 25, which maps y 80 back to 40. No 0.001 to 5000 limit applies here.
        mdHScale /= scaleFactor;
        mdVScale /= scaleFactor;
        mdCenterCoordN = n[0] - ((mScreenRect.top + mScreenRect.bottom) / 2.0 - y) * mdHScale;
        mdCenterCoordE = e[0] - (x - (mScreenRect.left + mScreenRect.right) / 2.0) * mdVScale;
    }
    public void setScreenScale(double screenScale) {
        // Read only by the five-argument setSurveyRect, where it multiplies the screen width and
        // height.
        this.mScreenScale = screenScale;
    }
}
