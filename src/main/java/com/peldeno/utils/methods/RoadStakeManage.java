/*
 * Keeps one shared road stakeout session. StakeRoadFile opens a road file through RoadDesignManage
 * and keeps its southRoadLib road and setting-out handles, the file name and the road's mileage
 * range. SetStake then picks a target: either the whole road or one stake point.
 * StakeoutCalculate2 runs the library's setting-out for a measured position and writes into the
 * single mStakeResult object that the other readers use. Stakes come from the native setting-out
 * handle when stakeoutMode is -1, and otherwise from the list passed to setStakeCoordinate.
 * User-added "JZ" stakes can be added and deleted, and each change is saved through
 * RoadDesignManage; display settings are kept alongside.
 */
package com.peldeno.utils.methods;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;

import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.curvelib.VectorNodeNE;
import com.garnovex.curvelib.tagCurveNode;
import com.garnovex.curvelib.tagNodeNE;
import com.garnovex.curvelib.tagStakeResult;
import com.garnovex.road.DrawingPoint;
import com.garnovex.road.MileageLimit;
import com.garnovex.road.RoadError;
import com.garnovex.road.RoadHandle;
import com.garnovex.road.SettingOutHandle;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.SettingOutResult;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.VectorDrawingPoint;
import com.garnovex.road.southRoadLib;
import com.garnovex.util.SurveyMath;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;

/**
 * Reached only through GetInstance, so every field below is state shared by all callers; a target
 * or result set from one place is what any other caller reads.
 */
public class RoadStakeManage {
    /**
     * volatile is what makes the double-checked locking in GetInstance work: another thread cannot
     * see the reference before the constructor and the result assignment have finished.
     */
    private static volatile RoadStakeManage mRoadStakeManage;
    private StakeCoordinate stakeCoordinate=null;
    /**
     * Filled in place by RoadSettingOut on every calculation. It is read by SetStake with index
     * -1, getStakeMileage and isOverRoadStakeMessage, and StakeRoadFile replaces it with a fresh
     * object each time a file opens.
     */
    private SettingOutResult mStakeResult=null;
    //地图控件数据==============================
    private MapView mapView;//地图对象
    private double mdCurCoorN=0.0;//计算坐标
    private double mdCurCoorE=0.0;
    private Paint mtemPaint = new Paint();//画笔
    private Bitmap mTargetBitmap=null;//目标图标
    /**
     * SetStake resets this to -1.0 and nothing else here assigns it, so getTransectMileage returns
     * either its initial 0.0 or -1.0.
     */
    private double mdTransectMileage=0.0;//桩点（垂足）里程

    /**
     * Cursor that StakePreMessage and StakeNextMessage step through; SetStake also sets it when
     * stake mode is chosen.
     */
    private int mnStakePointIndex=0;
    private double mdVerticalLineLength=50.0;//垂线长度
    private boolean mbDisplayRoad = true;//绘制路线
    private boolean mbDisplayIndentify = true;//绘制标识线
    private boolean mbDisplayCalculate = false;//绘制计算点极其直线
    private boolean mbDisplayPluspeg = true;//绘制加桩
    private boolean mbDisplayAssistRoad = false;//绘制辅助线
    private double mdAssistRoadOffset = 10;//辅助线偏距
    private String mstrTarget = "";//目标项名称
    private boolean enable;

    /**
     * Starts in whole-road mode, so before any SetStake call the pre/next navigation in native
     * mode does nothing.
     */
    private SettingOutMode currentStakeMode= SettingOutMode.SETTING_OUT_MODE_ROAD;            //当前模式;
    private RoadHandle roadHandle=null;
    private SettingOutHandle settingOutHandle=null;
    private String mstrFileName = "";//项目文件名
    private int mnSkewBridgeId=-1;//斜交桥id
    /**
     * Both bounds are filled in StakeRoadFile from GetRoadMileage and returned unchanged by
     * getStartStakeMessage and getEndStakeMessage.
     */
    private double startMileage=0;
    private double endMileage=0;
    private double offsetAngle=0;


    public void setEnable(boolean enable){
        this.enable=enable;
    }

    /**
     * The outer null check avoids locking on every call; the inner check stops two threads that
     * both passed the first check from each building an instance. The result object is created
     * here so getStakeMileage has an object before any file is opened.
     */
    public static RoadStakeManage GetInstance(){
        if (mRoadStakeManage == null) {
            synchronized (RoadStakeManage.class) {
                if (mRoadStakeManage == null) {
                    mRoadStakeManage = new RoadStakeManage();
                    mRoadStakeManage.mStakeResult=new SettingOutResult();
                }
            }
        }
        return mRoadStakeManage;
    }
    /**
     * index always goes back to -1. The native handles are released, setting-out first and road
     * second, only while a file is open and a setting-out handle exists. RoadDesignManage is
     * cleared in every case.
     */
    public void clear(){
        index=-1;
        if(!mstrFileName.isEmpty()&&settingOutHandle!=null) {
            southRoadLib.ClearSettingOut(settingOutHandle);
            southRoadLib.ClearRoad(roadHandle);
            mstrFileName = "";
            roadHandle=null;
            settingOutHandle=null;
        }
        RoadDesignManage.GetInstance().clear();
    }

    /**
     * -1 makes SetStake and the pre/next navigation read stakes from the native handle; any other
     * value makes them index into the stakeCoordinates list.
     */
    public void setStakeoutMode(int stakeoutMode) {
        this.stakeoutMode = stakeoutMode;
    }
    /**
     * Replaced as a whole by setStakeCoordinate, which stores the caller's list reference itself.
     */
    private List<StakeCoordinate> stakeCoordinates = new ArrayList<>();

    /**
     * Does nothing without a setting-out handle. It copies name, mileage, coordinates, azimuth and
     * height from curveNode, so the stake's mileage comes from the node and not from rMileage. It
     * hands the stake to AddStake with -1 as the index argument and then saves.
     */
    public void AddCurveNodeItem(double rMileage, tagCurveNode curveNode) {
        if (settingOutHandle==null)
            return;
        StakeCoordinate stakeCoordinate = new StakeCoordinate();
        stakeCoordinate.setName(curveNode.getName());
        stakeCoordinate.setMileage(curveNode.getMileage());
        stakeCoordinate.setNorth(curveNode.getNorth());
        stakeCoordinate.setEast(curveNode.getEast());
        stakeCoordinate.setAzimuth(curveNode.getAzimuth());
        stakeCoordinate.setHeight(curveNode.getHeight());
        // The "JZ" mark is what the delete methods require, and what getValidIndexList's
        // bPlusPoint filter and SetStake's offset calculation test for.
        stakeCoordinate.setMark("JZ");
        southRoadLib.AddStake(settingOutHandle, stakeCoordinate, -1);
        save();
    }

    /**
     * index and currentStakeMode are written before any check, so an early return leaves them
     * changed while the native target stays as it was. The stake is resolved from one of three
     * sources (list, native index, or the last result's mileage), and then the target is pushed by
     * mode.
     */
    public void SetStake(SettingOutMode mode, int nIndex)
    {
        index=nIndex;
        currentStakeMode=mode;

        // Plus-stake flag passed as the last SetTarget argument. It becomes 1 for names longer
        // than one character that start with "+", e.g. "+20"; a bare "+" stays 0.
        index1=0;//是否加桩
        if (stakeoutMode!=-1){
            // Any exception from the list lookup, such as an index outside the list, ends the call
            // without setting a target.
            try {
                stakeCoordinate=stakeCoordinates.get(nIndex);
                if (stakeCoordinate.getName() != null && stakeCoordinate.getName().length() > 1 && stakeCoordinate.getName().startsWith("+"))
                    index1=1;
            }catch (Exception E){
                return;
            }
        }else {
            if (nIndex >= 0) {
                stakeCoordinate = new StakeCoordinate();
                // A failed native read returns before the target is set, leaving the previous one
                // active.
                if (!southRoadLib.GetStake(settingOutHandle, nIndex, stakeCoordinate))
                    return;
                if (stakeCoordinate.getName() != null && stakeCoordinate.getName().length() > 1 && stakeCoordinate.getName().startsWith("+"))
                    index1 = 1;
            } else if (nIndex == -1) {
                if (mStakeResult == null)
                    return;
                stakeCoordinate = new StakeCoordinate();
                double[] pDblN = new double[1];
                double[] pDblE = new double[1];
                double[] pDblAzimuth = new double[1];
                double[] pDblHgt = new double[1];
                if (southRoadLib.GetPositionAndAzimuth(roadHandle, mStakeResult.getMileage(), 0.0, 0, pDblN, pDblE, pDblAzimuth, 0) &&
                        RoadDesignManage.GetInstance().getHeight(mStakeResult.getMileage(), 0.0, 90, pDblHgt, 0)) {
                    stakeCoordinate.setNorth(pDblN[0]);
                    stakeCoordinate.setEast(pDblE[0]);
                    stakeCoordinate.setHeight(pDblHgt[0]);
                    stakeCoordinate.setMileage(mStakeResult.getMileage());
                }
            } else if (SettingOutMode.SETTING_OUT_MODE_ROAD != mode) {
                return;
            }
        }

        mnSkewBridgeId = -1;
        mdTransectMileage  = -1.0;
        switch (mode) {
            case SETTING_OUT_MODE_ROAD: {
                // Road mode passes zero mileage, distance and direction, and clears the name so
                // GetTarget returns "".
                southRoadLib.SetTarget(settingOutHandle, SettingOutMode.SETTING_OUT_MODE_ROAD, 0.0, 0.0, 0.0, 0);
                mstrTarget = "";
                break;
            }
            // For "JZ" stakes the point is targeted by its mileage plus a signed distance and a
            // direction taken from the centreline point at that mileage; every other mark goes to
            // SetTarget with distance and direction 0.
            case SETTING_OUT_MODE_STAKE: {
                double distance = 0.0;
                double direction = 0.0;
                mnStakePointIndex=nIndex;
                mstrTarget=stakeCoordinate.getName();
                double rMileage = stakeCoordinate.getMileage();
                if (stakeCoordinate.getMark().equalsIgnoreCase("JZ")) {
                    double[] pDblN = new double[1];
                    double[] pDblE = new double[1];
                    double[] pDblAzimuth = new double[1];
                    // A stake lying within 1e-5 of the centreline point in both north and east
                    // keeps distance and direction at 0.
                    if (southRoadLib.GetPositionAndAzimuth(roadHandle, rMileage, 0.0, 90.0, pDblN, pDblE, pDblAzimuth, 0) &&
                            (Math.abs(pDblN[0] - stakeCoordinate.getNorth()) > 1e-5 || Math.abs(pDblE[0] - stakeCoordinate.getEast()) > 1e-5)) {
                        distance = CommonFunction.GetDistance(pDblN[0], pDblE[0], stakeCoordinate.getNorth(), stakeCoordinate.getEast());
                        // atan2(dE, dN) gives the bearing clockwise from north; a negative result
                        // is moved into [0, 2π). Example: a stake due west gives atan2(-1, 0) =
                        // -π/2, which becomes 3π/2, or 270°.
                        double buffer = Math.atan2(stakeCoordinate.getEast() - pDblE[0], stakeCoordinate.getNorth() - pDblN[0]);
                        buffer = (buffer < 0) ? (buffer + 2 * Math.PI) : buffer;
                        // The bearing minus the road azimuth is the angle from the road direction,
                        // wrapped once into the positive range. With azimuth 0 and a stake due
                        // east: 90 - 0 = 90.
                        direction = Math.toDegrees(buffer) - pDblAzimuth[0];
                        direction = (direction < 0) ? (direction + 360.0) : direction;
                        // Directions above 180° make the distance negative. Continuing the
                        // examples with azimuth 0: the east stake at 90° keeps a positive
                        // distance, and the west stake at 270° gets a negative one.
                        if (direction < 0.0 || direction > 180.0)
                            distance = -distance;
                    }
                }
                southRoadLib.SetTarget(settingOutHandle, SettingOutMode.SETTING_OUT_MODE_STAKE, rMileage, distance, direction, index1);
                break;
            }
        }
    }

    //计算点放样
    public tagStakeResult StakeoutCalculate(double north, double east, double height) {
        // Runs the calculation and returns a copy of the shared result in the curve library's
        // result type.
        return getResult(StakeoutCalculate2(north, east, height));
    }
    /**
     * The measured coordinates are stored even when no file is open; in that case a new empty
     * result is returned, not the shared one. Otherwise RoadSettingOut fills mStakeResult, and any
     * non-success code sets its distance to 1e10, which isOverRoadStakeMessage counts as over (at
     * least 2,000,000). The shared object itself is returned, so callers holding it see later
     * calculations.
     */
    public SettingOutResult StakeoutCalculate2(double north, double east, double height) {
        mdCurCoorN = north;
        mdCurCoorE = east;
        if (TextUtils.isEmpty(mstrFileName)) {
            return new SettingOutResult();
        }
        if (RoadError.SETTING_OUT_SUCCEED == southRoadLib.RoadSettingOut(settingOutHandle, north, east, height, mStakeResult)) {

        } else {
            mStakeResult.setDistance(10000000000.);
        }
        return mStakeResult;
    }
    /**
     * Builds a new object field by field. Design height maps to DesignHgt and stake mileage to
     * StationMileage, and since the result is a separate object, later calculations leave it
     * unchanged.
     */
    private tagStakeResult getResult(SettingOutResult result){
        tagStakeResult resultTemp=new tagStakeResult();
        resultTemp.setAzimuth(result.getAzimuth());
        resultTemp.setDesignHgt(result.getDesignH());;
        resultTemp.setDetalE(result.getDE());
        resultTemp.setDetalH(result.getDH());
        resultTemp.setDetalN(result.getDN());
        resultTemp.setDistance(result.getDistance());
        resultTemp.setHorizontal(result.getHorizontal());
        resultTemp.setMileage(result.getMileage());
        resultTemp.setMileageDiff(result.getMileageDiff());
        resultTemp.setName(result.getName());
        resultTemp.setOffset(result.getOffset());
        resultTemp.setStationMileage(result.getStakeMileage());
        resultTemp.setVertical(result.getVertical());
        return resultTemp;
    }
    /**
     * Only the first call decodes a bitmap and sets up the paint; later calls, even with a
     * different resource id, change nothing. The paint is a black 2-pixel stroke dashed 5 on and 3
     * off, with a phase of 1.
     */
    public void  LoadTargetBitmap(Resources resources,int resid){
        if (mTargetBitmap == null) {
            mTargetBitmap = BitmapFactory.decodeResource(resources, resid);
            mtemPaint.setStrokeWidth(2);
            mtemPaint.setColor(Color.BLACK);
            mtemPaint.setStyle(Paint.Style.STROKE);
            float []ff = new float[2];
            ff[0] = 5;
            ff[1] = 3;
            DashPathEffect effect = new DashPathEffect(ff, 1.0f);
            mtemPaint.setPathEffect(effect);
        }
    }

    //获取设计点
    public boolean GetNodeFromMileage(double dblMileage, double dblOffset, tagCurveNode pNode, double dblHigh, int nSideIndex) {
        // Without a road handle it returns false and leaves pNode untouched. On success it writes
        // north, east and azimuth from the library and the mileage as passed in; the node's name
        // and height are not set.
        if (roadHandle==null)
            return false;
        double[] pDblN = new double[1];
        double[] pDblE = new double[1];
        double[] pDblAzimuth = new double[1];
        if (southRoadLib.GetPositionAndAzimuth(roadHandle, dblMileage, dblOffset, dblHigh, pDblN, pDblE, pDblAzimuth, nSideIndex)) {
            pNode.setNorth(pDblN[0]);
            pNode.setEast(pDblE[0]);
            pNode.setMileage(dblMileage);
            pNode.setAzimuth(pDblAzimuth[0]);
            return true;
        } else {
            return false;
        }
    }
    public String GetTarget(){
        return mstrTarget;
    }
    /**
     * A file missing only its vertical curve still counts as opened. On success the handles come
     * from RoadDesignManage, the mileage range is read, the result object is replaced and index
     * returns to -1. A null or empty name returns false and changes nothing.
     */
    public boolean StakeRoadFile(final String strFileName) {
        if(strFileName!=null&&!strFileName.isEmpty()){
            RoadError error=RoadDesignManage.GetInstance().openRoadFile(strFileName,true);
            if (error == RoadError.ROAD_DESIGN_SUCCEED || error == RoadError.ERROR_LACK_VERTICAL_CURVE) {
                roadHandle = RoadDesignManage.GetInstance().getRoadHandle();
                settingOutHandle = RoadDesignManage.GetInstance().getSettingOutHandle();
                mstrFileName = strFileName;
                double[] max = new double[1];
                // GetRoadMileage's return value is kept as endMileage, and the value it writes
                // into max[0] as startMileage.
                endMileage =southRoadLib.GetRoadMileage(roadHandle, max);
                startMileage = max[0];
                mStakeResult=new SettingOutResult();
                index=-1;
                return true;

            }
            else
            {
                // After a failed open, the previously open file is opened again so the handles
                // match mstrFileName. The name comparison stops a failing file from reopening
                // itself over and over.
                if (!mstrFileName.isEmpty()&&mstrFileName.compareTo(strFileName)!=0)
                {
                    StakeRoadFile(mstrFileName);
                }
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    public int getSkewBridgeId() {
        return mnSkewBridgeId;
    }

    public String getStakeRoadFile() {
        return mstrFileName;
    }

    /**
     * Only a stake marked "JZ" can be deleted; any other mark returns false without touching the
     * list. Saving happens only after a successful delete.
     */
    public boolean DeleteStakeNode(int index) {
        StakeCoordinate stakeCoordinate = new StakeCoordinate();
        getStakeNode(index, stakeCoordinate);
        if (stakeCoordinate.getMark().equals("JZ")) {
            boolean bSuccess = southRoadLib.DeleteStake(settingOutHandle, index);
            if(bSuccess)
                save();
            return bSuccess;
        } else {
            return false;
        }

    }
    /**
     * Scans in index order and re-reads the count on each pass. The first stake with an equal name
     * decides the result: if it is not "JZ", the method returns false even when a later "JZ" stake
     * has the same name.
     */
    public boolean DeleteStakeNode(String name) {
        for (int i = 0; i < southRoadLib.GetStakeCount(settingOutHandle); ++i) {
            StakeCoordinate SC = new StakeCoordinate();
            getStakeNode(i, SC);
            if (SC.getName().compareTo(name) == 0) {
                if (SC.getMark().equals("JZ")) {
                    boolean bSuccess = southRoadLib.DeleteStake(settingOutHandle, i);
                    if(bSuccess)
                        save();
                    return bSuccess;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
    /**
     * After a successful delete, i steps back so the stake that moved into slot i is checked too,
     * and the count is re-read because it shrinks. Example: marks [QD, JZ, JZ, ZD] delete both
     * "JZ" stakes at slot 1. It saves once and returns true even when nothing was deleted.
     */
    public boolean DeleteAllStakeNode() {
        for (int i = 0; i < getStakeNodeCount(); i++) {
            StakeCoordinate SC = new StakeCoordinate();
            getStakeNode(i, SC);
            if (SC.getMark().equals("JZ")) {
                if (southRoadLib.DeleteStake(settingOutHandle, i)) {
                    i--;
                }
            }
        }
        save();
        return true;
    }

    /**
     * At least two stakes are needed for this to be true.
     */
    public boolean IsValid() {
        if (southRoadLib.GetStakeCount(settingOutHandle) > 1)
            return true;
        else
            return false;
    }

    public void save() {
        RoadDesignManage.GetInstance().saveExtraStakeToProject();
    }

    /**
     * Returns false without reading when no file is open; otherwise it returns the library's own
     * success flag.
     */
    public boolean getStakeNode(int index, StakeCoordinate stakeCoordinate) {
        if (mstrFileName.isEmpty())
            return false;
        else {
            return southRoadLib.GetStake(settingOutHandle, index, stakeCoordinate);
        }
    }

    private int getStakeNodeCount() {
        return southRoadLib.GetStakeCount(settingOutHandle);
    }

    /**
     * Returns two points, [n1, e1, n2, e2], at distance widht on either side of (north, east)
     * along the angle offsetAngle + angle - 90 degrees. Example: offsetAngle 0 and angle 90 give 0
     * rad, so the points are (north, east - widht) and (north, east + widht).
     */
    private double[] getSkewBridgeNodeList(double north, double east, double offsetAngle, double widht, double angle) {
        double[] result = new double[4];
        double radianAngel = (offsetAngle + angle - 90.0) * Math.PI / 180.0;
        result[0] = north + Math.sin(radianAngel) * widht;
        result[1] = east - Math.cos(radianAngel) * widht;
        result[2] = north - Math.sin(radianAngel) * widht;
        result[3] = east + Math.cos(radianAngel) * widht;
        return result;
    }

    /**
     * rect is laid out as [minN, minE, maxN, maxE]. The test compares bounding boxes only, so a
     * segment whose box overlaps a corner of rect counts as inside even when the segment itself
     * misses it.
     */
    private boolean lineInRect(DrawingPoint node1, DrawingPoint node2, double[] rect) {
        if (Math.max(node1.getNorth(), node2.getNorth()) < rect[0])
            return false;
        if (Math.min(node1.getNorth(), node2.getNorth()) > rect[2])
            return false;
        if (Math.max(node1.getEast(), node2.getEast()) < rect[1])
            return false;
        if (Math.min(node1.getEast(), node2.getEast()) > rect[3])
            return false;
        return true;
    }

    /**
     * Keeps the points from the first segment that overlaps rect, found scanning forward, to the
     * last one, found scanning backward, and flattens them as N,E pairs. Example: with 5 points
     * where segments 1-2 and 2-3 overlap, startIndex is 1 and endIndex is 3, giving 6 doubles.
     */
    private double[] GetDrawSurveyList(VectorDrawingPoint curveList, double[] rect) {
        if (curveList == null || curveList.size() < 2 || rect == null || rect.length < 4)
            return null;
        int startIndex=0;
        int endIndex=0;
        for (int i=0,count=curveList.size()-1; i<count; ++i) {
            DrawingPoint node1 = curveList.get(i);
            DrawingPoint node2 = curveList.get(i+1);
            if (lineInRect(node1, node2, rect)) {
                startIndex = i;
                break;
            }
        }
        for (int i=curveList.size()-1; i>startIndex; --i) {
            DrawingPoint node1 = curveList.get(i);
            DrawingPoint node2 = curveList.get(i-1);
            if (lineInRect(node1, node2, rect)) {
                endIndex = i;
                break;
            }
        }
        // If no segment overlaps, both indices stay 0 and the method returns null.
        if (endIndex - startIndex <= 0)
            return null;
        double pDouble[] = new double[(endIndex - startIndex + 1) * 2];
        int pos = 0;
        for (int i = startIndex; i <= endIndex; ++i) {
            DrawingPoint node = curveList.get(i);
            pDouble[pos++] = node.getNorth();
            pDouble[pos++] = node.getEast();
        }
        return pDouble;
    }
    public double getVerticalLineLength() {
        return mdVerticalLineLength;
    }

    public boolean getDisplayRoad() {
        return mbDisplayRoad;
    }

    public boolean getDisplayIndentify() {
        return mbDisplayIndentify;
    }

    public boolean getDisplayPluspeg() {
        return mbDisplayPluspeg;
    }

    public boolean getDisplayAssistRoad() {
        return mbDisplayAssistRoad;
    }

    public boolean getDisplayCalculate()
    {
        return mbDisplayCalculate;
    }

    /**
     * Creates the result lazily, so callers never get null.
     */
    public SettingOutResult getStakeResult(){
        if (mStakeResult==null){
            mStakeResult=new SettingOutResult();
        }
        return mStakeResult;
    }

    public void setDisplayRoad(final boolean newVal) {
        mbDisplayRoad = newVal;
    }

    public void setDisplayIndentify(final boolean newVal) {
        mbDisplayIndentify = newVal;
    }

    public void setDisplayCalculate(final boolean newVal)
    {
        mbDisplayCalculate=newVal;
    }

    public void setDisplayPluspeg(final boolean newVal) {
        mbDisplayPluspeg = newVal;
    }

    public void setDisplayAssistRoad(final boolean newVal) {
        mbDisplayAssistRoad = newVal;
    }

    public void setAssistRoadOffset(final double newVal) {
        mdAssistRoadOffset = newVal;
    }

    public double getAssistRoadOffset() {
        return mdAssistRoadOffset;
    }

    public void setVerticalLineLength(double dblValue) {
        mdVerticalLineLength = dblValue;
    }

    /**
     * The array is sized from the count at entry. North is stored as the JTS x value and east as
     * y.
     */
    public Coordinate[] getAllCoordinate() {
        Coordinate[] result = new Coordinate[southRoadLib.GetStakeCount(settingOutHandle)];
        for (int i=0; i<southRoadLib.GetStakeCount(settingOutHandle); ++i) {
            StakeCoordinate stakeCoordinate = new StakeCoordinate();
            southRoadLib.GetStake(settingOutHandle, i, stakeCoordinate);
            result[i] = new Coordinate(stakeCoordinate.getNorth(), stakeCoordinate.getEast());
        }
        return result;
    }

    /**
     * Clears the caller's indexList and fills it in step with the returned list, so entry k holds
     * the native index of stake k. The categories are checked in this order: the twelve listed
     * curve marks, then an empty mark, then "JZ"; each stake is added at most once. With no file
     * open, or all flags false, both lists come back empty.
     */
    public List<StakeCoordinate> getValidIndexList(List<Integer> indexList, boolean bJD, boolean bUnmarked, boolean bPlusPoint) {
        indexList.clear();
        List<StakeCoordinate> result = new ArrayList<StakeCoordinate>();
        if (mstrFileName.isEmpty())
            return result;
        if (bJD || bUnmarked || bPlusPoint) {
            for (int i=0; i<southRoadLib.GetStakeCount(settingOutHandle); ++i) {
                StakeCoordinate stakeCoordinate = new StakeCoordinate();
                southRoadLib.GetStake(settingOutHandle, i, stakeCoordinate);
                if (bJD && (stakeCoordinate.getMark().equalsIgnoreCase("QD") || stakeCoordinate.getMark().equalsIgnoreCase("ZD") || stakeCoordinate.getMark().equalsIgnoreCase("ZH") || stakeCoordinate.getMark().equalsIgnoreCase("HZ") || stakeCoordinate.getMark().equalsIgnoreCase("HY") ||
                        stakeCoordinate.getMark().equalsIgnoreCase("YH") || stakeCoordinate.getMark().equalsIgnoreCase("ZY") || stakeCoordinate.getMark().equalsIgnoreCase("YZ") || stakeCoordinate.getMark().equalsIgnoreCase("HH") || stakeCoordinate.getMark().equalsIgnoreCase("YY") ||
                        stakeCoordinate.getMark().equalsIgnoreCase("ZZ") || stakeCoordinate.getMark().equalsIgnoreCase("QZ"))) {
                    result.add(stakeCoordinate);
                    indexList.add(i);
                } else if (bUnmarked && (stakeCoordinate.getMark().isEmpty())) {
                    result.add(stakeCoordinate);
                    indexList.add(i);
                } else if (bPlusPoint && (stakeCoordinate.getMark().equalsIgnoreCase("JZ"))) {
                    result.add(stakeCoordinate);
                    indexList.add(i);
                }
            }
        }
        return result;
    }

    /**
     * Turns each node of nodeList into a Coordinate, with north as x, and returns SurveyMath's
     * foot of the perpendicular from curPoint onto that node sequence.
     */
    public Coordinate getTransectStake(Coordinate curPoint, double radius) {
        VectorNodeNE nodeList = new VectorNodeNE();
        Coordinate[] cCurveNode = new Coordinate[nodeList.size()];
        for (int i = 0; i < nodeList.size(); ++i) {
            tagNodeNE n = nodeList.get(i);
            cCurveNode[i] = new Coordinate(n.getNorth(), n.getEast());
        }
        SurveyMath mathObj = new SurveyMath();
        return mathObj.footOfPerpendicular(cCurveNode, curPoint);
    }
    public double getTransectMileage() {
        return mdTransectMileage;
    }

    /**
     * Steps back one stake and wraps from 0 to the last index, e.g. 0 becomes 4 with 5 stakes. In
     * native mode it moves only while a stake target is active, not in road mode.
     */
    public void StakePreMessage() {
        if(stakeoutMode!=-1){
            mnStakePointIndex--;
            if (mnStakePointIndex < 0)
                mnStakePointIndex = stakeCoordinates.size() - 1;
            SetStake(GetStakeMode(),mnStakePointIndex);
        } else {
            if (SettingOutMode.SETTING_OUT_MODE_ROAD != GetStakeMode()) {
                mnStakePointIndex--;
                if (mnStakePointIndex < 0) {
                    mnStakePointIndex = getStakeNodeCount() - 1;
                }
                SetStake(GetStakeMode(), mnStakePointIndex);
            }
        }
    }

    /**
     * Steps forward one stake and wraps past the last index back to 0, with the same road-mode
     * rule as StakePreMessage.
     */
    public void StakeNextMessage() {
        if(stakeoutMode!=-1){
            mnStakePointIndex++;
            if (mnStakePointIndex >= stakeCoordinates.size())
                mnStakePointIndex = 0;
            SetStake(GetStakeMode(),mnStakePointIndex);
        } else {
            if (SettingOutMode.SETTING_OUT_MODE_ROAD != GetStakeMode()) {
                mnStakePointIndex++;
                if (mnStakePointIndex >= getStakeNodeCount()) {
                    mnStakePointIndex = 0;
                }
                SetStake(GetStakeMode(), mnStakePointIndex);
            }
        }
    }

    public SettingOutMode GetStakeMode() {
        return currentStakeMode;
    }

    /**
     * The mileage from the last calculation, or from a freshly reset result after a file opens.
     */
    public double getStakeMileage() {
        return mStakeResult.getMileage();
    }


    /**
     * The bounds are written to the first element of each array, and the return value is the
     * library's "used" flag. Without a handle it returns false and leaves the arrays untouched.
     */
    public boolean GetMileageBound(double[] startMileage, double[] endMileage) {
        if (settingOutHandle==null)
            return false;
        MileageLimit mileageLimit = southRoadLib.GetMileageLimit(settingOutHandle);
        startMileage[0] = mileageLimit.getMin();
        endMileage[0] = mileageLimit.getMax();
        return mileageLimit.getUsed();
    }
    /**
     * Does nothing when no setting-out handle exists.
     */
    public void SetMileageBound(boolean bUsed, double startMileage, double endMileage) {
        if (settingOutHandle==null)
            return ;
        MileageLimit mileageLimit=new MileageLimit();
        mileageLimit.setUsed(bUsed);
        mileageLimit.setMin(startMileage);
        mileageLimit.setMax(endMileage);
        southRoadLib.SetMileageLimit(settingOutHandle, mileageLimit);
    }

    public double getStartStakeMessage() {
        return startMileage;
    }
    public double getEndStakeMessage() {
        return endMileage;
    }

    /**
     * When bMapRange is true on entry, the caller's values are widened as an existing box; when
     * false, the first stake seeds the box. Example: stakes at N 10 and N 30 with no prior box
     * give min 10 and max 30. It returns false only when no file is open, or when the box was not
     * seeded and there are no stakes.
     */
    public boolean GetMapRange(double[] pMinNorth, double[] pMinEast, double[] pMaxNorth, double[] pMaxEast, boolean bMapRange) {
        if(mstrFileName.isEmpty())
            return false;
        for(int i=0;i<southRoadLib.GetStakeCount(settingOutHandle);i++){
            StakeCoordinate stakeCoordinate=new StakeCoordinate();
            southRoadLib.GetStake(settingOutHandle,i,stakeCoordinate);
            if(!bMapRange){
                pMinNorth[0]=stakeCoordinate.getNorth();
                pMinEast[0]=stakeCoordinate.getEast();
                pMaxNorth[0]=stakeCoordinate.getNorth();
                pMaxEast[0]=stakeCoordinate.getEast();
                bMapRange=true;
            }
            else{
                pMinNorth[0] = pMinNorth[0] < stakeCoordinate.getNorth() ? pMinNorth[0]: stakeCoordinate.getNorth();
                pMinEast[0] = pMinEast[0] < stakeCoordinate.getEast() ? pMinEast[0]: stakeCoordinate.getEast();
                pMaxNorth[0] = pMaxNorth[0] > stakeCoordinate.getNorth() ? pMaxNorth[0]: stakeCoordinate.getNorth();
                pMaxEast[0] = pMaxEast[0] > stakeCoordinate.getEast() ? pMaxEast[0]: stakeCoordinate.getEast();
            }
        }
        return bMapRange;
    }

    /**
     * Plus-stake flag, recomputed on each SetStake call.
     */
    int index1=0;
    /**
     * The index last given to SetStake; -1 after clear or after opening a file.
     */
    private int index=-1;

    public SettingOutMode getCurrentStakeMode() {
        return currentStakeMode;
    }


    private double surveyLength=1;
    public int getIndex(){
        return index;
    }


    private  int stakeoutMode=-1;

    private double offset=0.0;

    boolean isOverMessage=false;

    /**
     * True only with a file open, in road or section mode, when the last distance is at least
     * 2,000,000. That includes the 1e10 value StakeoutCalculate2 writes after a failed
     * calculation.
     */
    public boolean isOverRoadStakeMessage() {
        isOverMessage=false;
        if (!mstrFileName.isEmpty() && currentStakeMode == SettingOutMode.SETTING_OUT_MODE_ROAD && mStakeResult != null) {
            if (mStakeResult.getDistance() >= 2000000) {
                isOverMessage = true;
            }
        } else if (!mstrFileName.isEmpty() && currentStakeMode == SettingOutMode.SETTING_OUT_MODE_SECTION && mStakeResult != null) {
            if (mStakeResult.getDistance() >= 2000000) {
                isOverMessage = true;
            }
        }
        return isOverMessage;
    }

    /**
     * Creates an empty stake lazily so callers never get null.
     */
    public StakeCoordinate getCurveNode(){
        if (stakeCoordinate==null){
            stakeCoordinate=new StakeCoordinate();
        }
        return stakeCoordinate;
    }

    /**
     * SetStake indexes into this list by position whenever stakeoutMode is not -1.
     */
    public void setStakeCoordinate(List<StakeCoordinate> stakeCoordinates){
        this.stakeCoordinates=stakeCoordinates;
    }
}
