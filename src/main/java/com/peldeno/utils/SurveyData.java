/*
 * Groups plain holder types that carry survey points, names, angles, computed coordinates,
 * resection data, raw records and event payloads between parts of the app. None of the nested
 * types computes anything: fields are public, and the getters and setters only read or write them,
 * so callers may use either. ResectionResult bundles one RecResectionResult with an array of
 * RemainBrg, and SurveyRecive wraps a different payload depending on which constructor built it.
 * Fields that no constructor sets keep Java defaults of zero, false or null.
 */
package com.peldeno.utils;

import android.content.ContentValues;

import com.garnovex.road.TunnelResult;
import com.vividsolutions.jts.geom.Coordinate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer class has no members of its own and serves only as a namespace for the static nested
 * types.
 */
public class SurveyData {

	//测量数据类型
	public static class SurveyPoint implements Serializable {
		/**
		 * Every field is a primitive or a String, so default Java serialization works for this
		 * Serializable type, for example as an Intent extra.
		 */
		public String pointName;	//点名
		public String pointCode;	//编码
		public String createTime;
		public int type;
		public double Ha;	//水平角
		public double Va;	//垂直角
		public double N;			//北
		public double E;			//东
		public double Z; 	//高
		public double Hd;
		public double Sd;
		public double Vd;
		public int SurfaceUnit;
		public int error;

		/**
		 * Leaves every field at its default: null strings and zero numbers, type and error
		 * included.
		 */
		public SurveyPoint() {	

		}
		
        public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getCreateTime() {
			return createTime;
		}

        public void setType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
		
		public String getPointName() {
			return pointName;
		}

		public double getHa() {
			return Ha;
		}
		
		public double getVa() {
			return Va;
		}

		public double getN() {
			return N;
		}

		public double getE() {
			return E;
		}

		public double getZ() {
			return Z;
		}

		public double getHd() {
			return Hd;
		}

		public double getSd() {
			return Sd;
		}

		public double getVd() {
			return Vd;
		}

		/**
		 * Fills both names and the eight measured values. createTime and type stay null and zero
		 * until their setters run, and SurfaceUnit and error change only through direct field
		 * assignment.
		 */
		public SurveyPoint(String pointName, String pointCode, double ha, double va, double n, double e, double z, double hd, double sd, double vd) {
			this.pointName = pointName;
			this.pointCode = pointCode;
			this.Ha = ha;
			this.Va = va;
			this.N = n;
			this.E = e;
			this.Z = z;
			this.Hd = hd;
			this.Sd = sd;
			this.Vd = vd;
		}
		
	}
	
	/**
	 * Holds only the two names, and the constructor stores them as given, null included.
	 */
	public static class SurveyInfo {	//添加测量数据时的信息
		public String pointName;
		public String pointCode;

		public SurveyInfo(String pointName, String pointCode) {
			this.pointName = pointName;
			this.pointCode = pointCode;
		}
	}
	
	
	//全站仪测量角度
	public static class SurveyAngle {		
		/**
		 * No constructor is declared, so a new instance starts with zero angles and unit zero.
		 */
		public double Ha;			//角度
		public double Va;
		public int SurfaceUnit;		//角度单位
	}

    //计算出的结果坐标
    public static class PointStruct {
		/**
		 * Getters only, no setters, so producers fill these public fields directly.
		 */
		public String Pt;
		public String Cd;
		public double N;
		public double E;
		public double Z;

		public int iResID;
		public int calcreslut;

		public String getPt() {return  Pt;}
		public String getCd() {return  Cd;}
		public double getN() {return  N;}
		public double getE() {return  E;}
		public double getZ() {return  Z;}

		public int getiResID() {return iResID;}
		public int getcalcreslut() {return calcreslut;}
	}

	//remain brg
	public static class RemainBrg {
    	/**
    	 * One instance appears per element of ResectionResult.otherResult; there are no setters,
    	 * so producers write the fields directly.
    	 */
    	public double dV;
    	public double dH;
    	public double dS;

		public double getdH() {return dH;}
		public double getdV() {return dV;}
		public double getdS() {return dS;}
	}


    /**
     * Bundles a coordinate result, the RemainBrg array and an error code. The array length is
     * whatever the producer allocates, and all three start as null or zero.
     */
    public static class ResectionResult {
   	public RecResectionResult coorResult;
   	public RemainBrg[] otherResult;
	public int error;
	}

    /**
     * Same fields as PointStruct plus sN, sE and sZ, and it adds setters. setResID and
     * setRescalcreslut write iResID and calcreslut despite their different names.
     */
    public static class RecResectionResult {
		public String Pt;
		public String Cd;
		public double N;
		public double E;
		public double Z;

		public int iResID;
		public int calcreslut;
		public double sN;
		public double sE;
		public double sZ;

		public String getPt() {return  Pt;}
		public String getCd() {return  Cd;}
		public double getN() {return  N;}
		public double getE() {return  E;}
		public double getZ() {return  Z;}

		public int getiResID() {return iResID;}
		public int getcalcreslut() {return calcreslut;}
		public double getsN() {return  sN;}
		public double getsE() {return  sE;}
		public double getsZ() {return  sZ;}

		public void setN(double n) {this.N = n;}
		public void setE(double e) {this.E = e;}
		public void setZ(double z) {this.Z = z;}

		public void setResID(int iresid) { this.iResID = iresid;}
		public void setRescalcreslut(int calcreslut) { this.calcreslut = calcreslut;}
		public void setsN(double sn) { this.sN = sn;}
		public void setsE(double se) { this.sE = se;}
		public void setsZ(double sz) { this.sZ = sz;}
	}

    /**
     * Seven independent values with no accessors, all starting at zero.
     */
    public static class CalculateStakeoutPointResult {
		public double dn;
		public double de;
		public double dz;
		public double dlr;
		public double dfb;
		public double dha;
		public double dud;
	}

	/**
	 * Stores four scalar parameters with getters; nothing here applies them.
	 */
	public static class FOURPARA {
		public double Scale;
		public double Ro;
		public double X0;
		public double Y0;

		public double getScale() {return Scale;}
		public double getRo() {return Ro;}
		public double getX0() {return X0;}
		public double getY0() {return Y0;}
	}
	/**
	 * Holds four x and y pairs (plain, 1, underscore, and 1 with underscore), each with a getter;
	 * no method relates one pair to another.
	 */
	public static class convertfour {
		public double x;
		public double y;
		public double x1;
		public double y1;
		public double x_;
		public double y_;

		public double x1_;
		public double y1_;

		public double getx() { return  x;}
		public double gety() { return  y;}
		public double getx1() { return  x1;}
		public double gety1() { return  y1;}

		public double getx_() { return  x_;}
		public double gety_() { return  y_;}

		public double getx1_() { return  x1_;}
		public double gety1_() { return  y1_;}
	}
    /**
     * The getters cover bFlag, cI, id, Prism, ha, va, sd and iResID, while hd and vd are reachable
     * only as fields.
     */
    public static class RawStruct {
		public int bFlag;
		public int cI;

		public double ha;
		public double va;
		public double sd;
		public double hd;
		public double vd;
		public double Prism;
		public String id;

		public int iResID;
		
		public int getbFlag() { return  bFlag;}
		public int getcI() { return  cI;}
		public String getid() { return  id;}
		public double getPrism() { return  Prism;}

		public double getha() {return  ha;}
		public double getva() {return  va;}
		public double getsd() {return  sd;}
		public int getiResID() { return  iResID;}
	}

	/**
	 * The only constructor requires the unit, so there is no no-argument instance.
	 */
	public static class surfaceParmsAfStation {
		public surfaceParmsAfStation(int surfacenuit) {
			this.surfaceUnit = surfacenuit;
		}
		public int surfaceUnit;
	}

	/**
	 * Only fb, lr, ud, hDistance, vDistance and vd have getters; angel and targetHeight are read
	 * and written as plain fields.
	 */
	public static class inputParmas {
		public double fb;
		public double lr;
		public double ud;

		public double hDistance;
		public double vDistance;
		public double vd;
		public double angel;
		public double targetHeight;

		public double getFb() { return fb;}
		public double getLr() { return lr;}
		public double getUd() { return ud;}
		public double gethDistance() { return  hDistance;}
		public double getvDistance() { return  vDistance;}
		public double getVd() { return  vd;}
	}

	/**
	 * Carries one of several payload shapes, chosen by the constructor used: a description with a
	 * double array, one point, ContentValues, a point with a point list and flag, a count with a
	 * nested list and flag, or two coordinates. Fields the chosen constructor leaves alone keep
	 * the initial values below, so readers must know which shape they received. For example, new
	 * SurveyRecive(point) yields null from getPointList, -1 from getNumS and false from isStatue.
	 */
	public static class SurveyRecive {
		/**
		 * An empty, non-null default, so getDescribe returns null only if null is passed in
		 * through setDescribe or the String constructor.
		 */
		String describe = "";
		double [] data = null;
		SurveyPoint point = null;
		/**
		 * -1 means no index has been set; only setSurveyIndex changes it.
		 */
		int surveyIndex = -1;
		ContentValues values = null;
		ArrayList<ArrayList<Double>> opList = null;
		List<SurveyPoint> pointList = null;
		/**
		 * Stays -1 unless the count-and-list constructor sets it, since there is no setter.
		 */
		int numS = -1;
		boolean statue = false;
        /**
         * star and end are set only by the two-coordinate constructor, and no setter exists for
         * either.
         */
        Coordinate star;
        Coordinate end;

		public SurveyRecive() {
		}

		public SurveyRecive(int nu,ArrayList<ArrayList<Double>> Lists,boolean statue)
		{
			this.numS=nu;
			this.opList=Lists;
			this.statue=statue;
		}
		public SurveyRecive(ContentValues val) {
			this.values = val;
		}
		public SurveyRecive(SurveyPoint po) {
			this.point = po;
		}
		public SurveyRecive(SurveyPoint po,List<SurveyPoint> poList,boolean statue) {
			this.point = po;
			this.pointList=poList;
			this.statue=statue;
		}
        public SurveyRecive(Coordinate star,Coordinate end){
		    this.star=star;
		    this.end = end;
        }
		public SurveyRecive(String t,double[] p) {
			this.describe = t;
			this.data = p;
		}

		public double[] getData() {
			return data;
		}
		public String getDescribe() {
			return describe;
		}
		public SurveyPoint getPoint() {
			return point;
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
		public void setSurveyIndex(int index) {
			this.surveyIndex = index;
		}
		public int getSurveyIndex() {
			return surveyIndex;
		}

		public ContentValues getValues() {
			return values;
		}

		public void setValues(ContentValues values) {
			this.values = values;
		}

		public ArrayList<ArrayList<Double>> getOpList() {
			return opList;
		}

		public List<SurveyPoint> getPointList() {
			return pointList;
		}

		public int getNumS() {
			return numS;
		}

		public void setStatue(boolean statue) {
			this.statue = statue;
		}

		public boolean isStatue() {
			return statue;
		}

        public Coordinate getStar() {
            return star;
        }

        public Coordinate getEnd() {
            return end;
        }
    }

	//测量点位置信息
	public static class SurveyFrontPoint {
		/**
		 * Getters cover the names, coordinates and deviceHigh; SurfaceUnit is read and written
		 * only as a field.
		 */
		public int SurfaceUnit;
		public double N;
		public double E;
		public double Z;
		public double deviceHigh;
		public String pointName;
		public String pointCode;

		public String getPointName() {
			return pointName;
		}

		public String getPointCode() {
			return pointCode;
		}

		public double getN() {
			return N;
		}

		public double getE() {
			return E;
		}

		public double getZ() {
			return Z;
		}

		public double getDeviceHigh() {
			return deviceHigh;
		}
	}
	
	//后视点信息
	public static class BackSignPoint {
		/**
		 * As with SurveyFrontPoint, SurfaceUnit has no getter, while the other fields, targetHigh
		 * included, do.
		 */
		public int SurfaceUnit;
		public double N;
		public double E;
		public double Z;
		public double amuazimuth;
        public double targetHigh;
		public String pointName;
		public String pointCode;

		public String getPointName() {
			return pointName;
		}

		public String getPointCode() {
			return pointCode;
		}

		public double getN() {
			return N;
		}

		public double getE() {
			return E;
		}

		public double getZ() {
			return Z;
		}

		public double getAmuazimuth() {
			return amuazimuth;
		}

        public double getTargetHigh() {
            return targetHigh;
        }
    }
	/**
	 * Pairs a TunnelResult with an optional mileage and coordinate. The one-argument constructor
	 * stores mileage -1, and coord stays null until setCoord is called.
	 */
	public static class TunnelResultEvent{
		TunnelResult result;
		double[] coord;
		double mileage;
		public TunnelResultEvent(TunnelResult result){
			this(result,-1);
		}
		public TunnelResultEvent(TunnelResult result,double mileage){
			this.result = result;
			this.mileage = mileage;
		}
		public TunnelResult getResult(){
			return result;
		}
		public double getMileage(){
			return mileage;
		}

		public double[] getCoord() {
			return coord;
		}

		public void setCoord(double[] coord) {
			this.coord = coord;
		}
	}
}
