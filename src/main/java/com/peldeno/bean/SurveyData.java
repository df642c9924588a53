/*
 * Groups small data holders as static nested classes inside SurveyData, which has no fields or
 * methods of its own. Each nested class is a plain container: fields are set through constructors,
 * setters or direct public access and read back through getters, with no validation, copying or
 * computation. Several classes expose public fields alongside accessors. Some fields have a getter
 * but no setter, or the reverse, so the other direction goes through the field itself or a
 * constructor. The lone semicolons between classes are empty declarations and have no effect.
 */
package com.peldeno.bean;

import android.content.ContentValues;

import com.garnovex.road.TunnelResult;
import com.vividsolutions.jts.geom.Coordinate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mil.nga.sf.Point;

public class SurveyData {

    /**
     * Wraps a TunnelResult with an optional mileage and coordinate array; the fields are
     * package-private, so code outside this package reads them only through the getters.
     */
    public static class TunnelResultEvent {
        TunnelResult result;
        double mileage;
        double []coord;
        public TunnelResultEvent(TunnelResult result){
            // Delegates to the two-argument constructor with mileage -1, so getMileage returns -1
            // when no mileage was given; coord stays null until setCoord is called.
            this(result,-1);
        }

        public double[] getCoord() {
            return coord;
        }

        public double getMileage() {
            return mileage;
        }

        public TunnelResultEvent(TunnelResult result,double mileage){
            this.result=result;
            this.mileage=mileage;
        }

        public TunnelResult getResult() {
            return result;
        }

        /**
         * Stores the caller's array reference itself, so later changes to that array show through
         * getCoord.
         */
        public void setCoord(double[] coord) {
            this.coord = coord;
        }

    }
    /**
     * Holds one of several payload shapes: each constructor fills only its own subset of fields
     * and leaves the rest at their defaults, so a reader must know which constructor built the
     * object before trusting a getter. For example, new SurveyRecive(star, end) leaves describe as
     * "", leaves data, point and values null, keeps numS and surveyIndex at -1 and keeps statue
     * false.
     */
    public static class SurveyRecive {
        String describe = "";
        double[] data = null;
        SurveyPoint point=null;
        int surveyIndex = -1;
        ContentValues values = null;
        ArrayList<ArrayList<Double>> opList = null;
        List<SurveyPoint> pointList=null;
        Coordinate star,end;

        /**
         * numS stays -1 except through the numS/opList constructor; statue stays false except
         * through that constructor, the point-list constructor or setStatue.
         */
        int numS = -1;
        boolean statue = false;

        public SurveyRecive(String describe, double[] data) {
            this.describe = describe;
            this.data = data;
        }

        public SurveyRecive(SurveyPoint point) {
            this.point = point;
        }

        public SurveyRecive(SurveyPoint point,List<SurveyPoint> pointList,boolean statue) {
            this.point = point;
            this.pointList=pointList;
            this.statue=statue;
        }
        /**
         * star and end have getters but no setters, so this constructor is the only way to fill
         * them.
         */
        public SurveyRecive(Coordinate star, Coordinate end) {
            this.star = star;this.end = end;
        }
        public SurveyRecive(ContentValues values) {
            this.values = values;
        }

        public SurveyRecive(int numS, ArrayList<ArrayList<Double>> opList, boolean statue) {
            this.numS = numS;
            this.opList = opList;
            this.statue = statue;
        }

        /**
         * Leaves every field at its default; setters exist only for data, describe, point, statue,
         * surveyIndex and values.
         */
        public SurveyRecive() {
        }


        public double[] getData() {
            return data;
        }

        public String getDescribe() {
            return describe;
        }

        public Coordinate getEnd() {
            return end;
        }

        public int getNumS() {
            return numS;
        }

        public ArrayList<ArrayList<Double>> getOpList() {
            return opList;
        }

        public SurveyPoint getPoint() {
            return point;
        }

        public List<SurveyPoint> getPointList() {
            return pointList;
        }

        public Coordinate getStar() {
            return star;
        }

        public int getSurveyIndex() {
            return surveyIndex;
        }

        public ContentValues getValues() {
            return values;
        }

        public boolean isStatue() {
            return statue;
        }

        public void setData(double[] data) {
            this.data = data;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setPoint(SurveyPoint point) {
            this.point = point;
        }

        public void setStatue(boolean statue) {
            this.statue = statue;
        }

        /**
         * No constructor sets surveyIndex, so it stays -1 unless this setter is called.
         */
        public void setSurveyIndex(int surveyIndex) {
            this.surveyIndex = surveyIndex;
        }

        public void setValues(ContentValues values) {
            this.values = values;
        }


    }

    /**
     * Serializable line made of Point objects and an ids string, plus an id and a choice flag that
     * only their setters change.
     */
    public static class SurveyLine implements Serializable{
        private List<Point> points = new ArrayList<>();

        private String ids = "";
        private long id;
        private boolean isChoice;

        public SurveyLine() {
            super();
        }


        /**
         * Stores the given list reference directly, so the caller and this line share the same
         * list.
         */
        public SurveyLine(List<Point> points,String ids) {
            super();
            this.points = points;
            this.ids = ids;
        }


        public long getId() {
            return id;
        }


        public String getIds() {
            return ids;
        }


        public List<Point> getPoints() {
            return points;
        }


        public boolean isChoice() {
            return isChoice;
        }


        public void setChoice(boolean isChoice) {
            this.isChoice = isChoice;
        }


        public void setId(long id) {
            this.id = id;
        }


        public void setIds(String ids) {
            this.ids = ids;
        }


        public void setPoints(List<Point> points) {
            this.points = points;
        }


        /**
         * id and isChoice are left out of this text, so two lines with equal points and ids print
         * identically.
         */
        @Override
        public String toString() {
            return "SurveyLine{" +
                    "points=" + points +
                    ", ids='" + ids + '\'' +
                    '}';
        }
    }


    /**
     * Result record with public fields; Pt and Cd have getters but no setters, so they are
     * assigned directly. setResID and setRescalcreslut write iResID and calcreslut under names
     * that differ from their getters.
     */
    public static class RecResectionResult {
        public double N, E, Z;
        public String Pt, Cd;
        public double sN, sE, sZ;
        public int iResID;
        public int calcreslut;
        public String getCd() {
            return Cd;
        }

        public double getE() {
            return E;
        }

        public double getN() {
            return N;
        }

        public String getPt() {
            return Pt;
        }

        public double getZ() {
            return Z;
        }

        public int getcalcreslut() {
            return calcreslut;
        }

        public int getiResID() {
            return iResID;
        }

        public double getsE() {
            return sE;
        }

        public double getsN() {
            return sN;
        }

        public double getsZ() {
            return sZ;
        }

        public void setE(double e) {
            E = e;
        }

        public void setN(double n) {
            N = n;
        }

        public void setResID(int iResID) {
            this.iResID = iResID;
        }

        public void setRescalcreslut(int calcreslut) {
            this.calcreslut = calcreslut;
        }

        public void setZ(double z) {
            Z = z;
        }

        public void setsE(double sE) {
            this.sE = sE;
        }

        public void setsN(double sN) {
            this.sN = sN;
        }

        public void setsZ(double sZ) {
            this.sZ = sZ;
        }
    }

    ;


    /**
     * dH, dS and dV are public and have getters only, so they are written directly.
     */
    public static class RemainBrg {
        public double dH, dS, dV;

        public double getdH() {
            return dH;
        }

        public double getdS() {
            return dS;
        }

        public double getdV() {
            return dV;
        }
    }

    ;

    /**
     * Bundles a RecResectionResult, an error code and a RemainBrg array; with no constructor or
     * accessors, these start as null, 0 and null and are assigned directly.
     */
    public static class ResectionResult {
        public RecResectionResult coorResult;
        public int error;

        public RemainBrg[] otherResult;

    }

    public static class PointStruct {
        public String Pt, Cd;
        public double N, E, Z;
        public int iResID, calcreslut;

        public PointStruct() {
        }

        ;

        public String getCd() {
            return Cd;
        }

        public double getE() {
            return E;
        }

        public double getN() {
            return N;
        }

        public String getPt() {
            return Pt;
        }

        public double getZ() {
            return Z;
        }

        public int getcalcreslut() {
            return calcreslut;
        }

        public int getiResID() {
            return iResID;
        }

        /**
         * Sets Cd to an empty string, while the no-argument constructor leaves Pt and Cd null;
         * calcreslut stays 0 in both.
         */
        public PointStruct(String pt, double n, double e, double z, int iResID) {
            super();
            Pt = pt;
            Cd = "";
            N = n;
            E = e;
            Z = z;
            this.iResID = iResID;
        }
    }

    ;

    /**
     * hd and vd have no getters here, so they are read through their public fields.
     */
    public static class RawStruct {
        public int cI;
        public int bFlag;
        public String id;
        public double Prism, ha, va, sd, hd, vd;
        public int iResID;


        /**
         * Setting bFlag to 0 repeats the int default; both constructors do it, so a new object
         * starts with bFlag 0 either way.
         */
        public RawStruct() {
            this.bFlag = 0;
        }

        ;

        public double getPrism() {
            return Prism;
        }

        public int getbFlag() {
            return bFlag;
        }

        public int getcI() {
            return cI;
        }

        public double getha() {
            return ha;
        }

        public int getiResID() {
            return iResID;
        }

        public String getid() {
            return id;
        }

        public double getsd() {
            return sd;
        }

        public double getva() {
            return va;
        }

        public RawStruct(int cI, String id, double prism, double ha, double va, double sd, double hd, double vd, int iResID) {
            super();
            this.bFlag = 0;//增加标志
            this.cI = cI;
            this.id = id;
            Prism = prism;
            this.ha = ha;
            this.va = va;
            this.sd = sd;
            this.hd = hd;
            this.vd = vd;
            this.iResID = iResID;
        }
    }

    ;

    /**
     * Four public doubles with getters only, so values are filled by direct field writes.
     */
    public static class FOURPARA {
        public double Scale, Ro, X0, Y0;

        public double getRo() {
            return Ro;
        }

        public double getScale() {
            return Scale;
        }

        public double getX0() {
            return X0;
        }

        public double getY0() {
            return Y0;
        }
    }

    ;

    /**
     * Eight public doubles, each with a getter and no setter.
     */
    public static class convertfour {
        public double x, y, x_, y_, x1, y1, x1_, y1_;

        public double getx() {
            return x;
        }

        public double getx1() {
            return x1;
        }

        public double getx1_() {
            return x1_;
        }

        public double getx_() {
            return x_;
        }

        public double gety() {
            return y;
        }

        public double gety1() {
            return y1;
        }

        public double gety1_() {
            return y1_;
        }

        public double gety_() {
            return y_;
        }
    }

    ;

    /**
     * Holds a name and code pair set by its single constructor; it has no accessors.
     */
    public static class SurveyInfo {
        public String pointName, pointCode;

        public SurveyInfo(String pointName, String pointCode) {
            super();
            this.pointName = pointName;
            this.pointCode = pointCode;
        }
    }

    ;

    /**
     * Serializable point record. In the first field declaration only description gets the ""
     * initializer, so pointName, pointCode and createTime start null. error and SurfaceUnit have
     * setters but no getters, and pointCode is read only through its public field.
     */
    public static class SurveyPoint implements Serializable {
        public String pointName, pointCode, createTime, description = "";
        public double Ha, Va, N, E, Z, Hd, Sd, Vd;
        public int type,error;
        public int SurfaceUnit;

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public double getE() {
            return E;
        }

        public double getHa() {
            return Ha;
        }

        public double getHd() {
            return Hd;
        }

        public double getN() {
            return N;
        }

        public String getPointName() {
            return pointName;
        }

        public double getSd() {
            return Sd;
        }

        public int getType() {
            return type;
        }

        public double getVa() {
            return Va;
        }

        public double getVd() {
            return Vd;
        }

        public double getZ() {
            return Z;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setE(double e) {
            E = e;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setHa(double ha) {
            Ha = ha;
        }

        public void setHd(double hd) {
            Hd = hd;
        }

        public void setN(double n) {
            N = n;
        }

        public void setPointCode(String pointCode) {
            this.pointCode = pointCode;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public void setSd(double sd) {
            Sd = sd;
        }

        public void setSurfaceUnit(int surfaceUnit) {
            SurfaceUnit = surfaceUnit;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVa(double va) {
            Va = va;
        }

        public void setVd(double vd) {
            Vd = vd;
        }

        public void setZ(double z) {
            Z = z;
        }

        public SurveyPoint() {
        }


        /**
         * Leaves description at "" and createTime, type, error and SurfaceUnit at their defaults;
         * the next constructor differs only by also setting description.
         */
        public SurveyPoint(String pointName, String pointCode, double ha, double va, double n, double e, double z, double hd, double sd, double vd) {
            super();
            this.pointName = pointName;
            this.pointCode = pointCode;
            Ha = ha;
            Va = va;
            N = n;
            E = e;
            Z = z;
            Hd = hd;
            Sd = sd;
            Vd = vd;
        }

        public SurveyPoint(String pointName, String pointCode, String description, double ha, double va, double n, double e, double z, double hd, double sd, double vd) {
            super();
            this.pointName = pointName;
            this.pointCode = pointCode;
            this.description = description;
            Ha = ha;
            Va = va;
            N = n;
            E = e;
            Z = z;
            Hd = hd;
            Sd = sd;
            Vd = vd;
        }
    }

    ;

    /**
     * Wraps a single surfaceUnit integer set through its constructor.
     */
    public static class surfaceParmsAfStation {
        public int surfaceUnit;

        public surfaceParmsAfStation(int surfaceUnit) {
            super();
            this.surfaceUnit = surfaceUnit;
        }
    }

    ;

    /**
     * Public Ha, Va and SurfaceUnit with no constructor or accessors; callers write and read the
     * fields directly.
     */
    public static class SurveyAngle {
        public double Ha, Va;
        public int SurfaceUnit;
    }

    ;

    /**
     * Has getters only and no constructor beyond the default, so every field is set directly,
     * including SurfaceUnit, which also has no getter.
     */
    public static class SurveyFrontPoint {
        public double N, E, Z, deviceHigh;
        public String pointName, pointCode;
        public int SurfaceUnit;


        public double getDeviceHigh() {
            return deviceHigh;
        }

        public double getE() {
            return E;
        }

        public double getN() {
            return N;
        }

        public String getPointCode() {
            return pointCode;
        }

        public String getPointName() {
            return pointName;
        }

        public double getZ() {
            return Z;
        }

        ;
    }

    ;

    /**
     * As with SurveyFrontPoint, values are written through public fields; amuazimuth and
     * targetHigh are read back through getters, SurfaceUnit only through its field.
     */
    public static class BackSignPoint {
        public double N, E, Z, targetHigh, amuazimuth;
        public String pointName, pointCode;
        public int SurfaceUnit;

        public double getAmuazimuth() {
            return amuazimuth;
        }

        public double getE() {
            return E;
        }

        public double getN() {
            return N;
        }

        public String getPointCode() {
            return pointCode;
        }

        public String getPointName() {
            return pointName;
        }

        public double getTargetHigh() {
            return targetHigh;
        }

        public double getZ() {
            return Z;
        }

        ;

    }

    ;

    /**
     * targetHeight and angel have no getters, unlike the six other fields, so they are reached
     * only as public fields.
     */
    public static class inputParmas {
        public double vDistance, fb, lr, ud, vd, hDistance,targetHeight,angel;

        public double getFb() {
            return fb;
        }

        public double getLr() {
            return lr;
        }

        public double getUd() {
            return ud;
        }

        public double getVd() {
            return vd;
        }

        public double gethDistance() {
            return hDistance;
        }

        public double getvDistance() {
            return vDistance;
        }
    }
    /**
     * Seven public doubles with no accessors; code that fills or reads this result uses the fields
     * directly.
     */
    public static class CalculateStakeoutPointResult {
        public double dha, dfb, dlr, dud, dz, dn, de;
    }


}
