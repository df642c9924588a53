/*
 * Defines plain event objects that carry survey data, messages and UI refresh signals between
 * parts of the app. Each nested class stores what its constructor receives and returns it through
 * getters. Where a class has several constructors, each one fills only its own fields and the rest
 * keep their defaults (null, 0 or false). A receiver must therefore know which constructor built
 * the event before trusting a getter.
 */
package com.peldeno.common;

import android.os.Bundle;

import com.peldeno.bean.SurveyData;

import java.util.ArrayList;

/**
 * 事件类型定义
 */
public class EventRegister {

    public static class RegisterEventTranstData{
        /**
         * Starts as an empty list, but the list constructor replaces it with the caller's list
         * itself, which may be null. The boolean constructor keeps the empty list and leaves the
         * flag set as given.
         */
        ArrayList data = new ArrayList();
		boolean mbIsfresh = false;

        public RegisterEventTranstData(ArrayList data){
            this.data  = data;
        }
		public RegisterEventTranstData(boolean mbIsfresh){
			this.mbIsfresh  = mbIsfresh;
		}

		public boolean IsFreshData(){
			return mbIsfresh;
		}
		
        public ArrayList getTranstData(){
            return data;
        }
    }

	public static class MessageEvent {
		private int TYPE;

		private String mess=null;

		public int getTYPE() {
			return TYPE;
		}

		public void setTYPE(int TYPE) {
			this.TYPE = TYPE;
		}

		public MessageEvent(int TYPE,String mess) {
			this.TYPE = TYPE;
			this.mess = mess;
		}

		/**
		 * Leaves TYPE at 0, so getTYPE on a message-only event returns 0.
		 */
		public MessageEvent(String mess) {
			this.mess = mess;
		}

		public String getMess(){
			return mess;
		}
	}
	
	public static class AddRawStructEvent {
        SurveyData.RawStruct frontPoint = null;
		int sign = 0;
		boolean stop = false;

        /**
         * The point constructor leaves sign at 0 and stop false. The sign constructor leaves the
         * point null, so getRawStructPoint returns null for it.
         */
        public  AddRawStructEvent(SurveyData.RawStruct frontPoint) {
            this.frontPoint = frontPoint;
        }
		public AddRawStructEvent(int sign,boolean stop) {
			this.sign = sign;
			this.stop = stop;
		}
		public int getSign(){
			return sign;
		}

		public boolean getIsStop(){
			return stop;
		}
		
		public SurveyData.RawStruct getRawStructPoint(){
			return frontPoint;
		}
	}

	public static class ReturnRawStructEvent {
		SurveyData.RawStruct frontPoint = null;

		public  ReturnRawStructEvent(SurveyData.RawStruct frontPoint) {
			this.frontPoint = frontPoint;
		}

		public SurveyData.RawStruct getRawStructPoint(){
			return frontPoint;
		}

	}

	public static class AddPointStructEvent {
		SurveyData.PointStruct point = null;
		double sd = 0.000;

		public  AddPointStructEvent(SurveyData.PointStruct point) {
			this.point = point;
		}
		/**
		 * With this constructor getPointStruct returns null. With the point constructor getSd
		 * returns 0.0.
		 */
		public AddPointStructEvent(double sd) {
			this.sd = sd;
		}
		
		public double getSd(){
			return sd;
		}

		public SurveyData.PointStruct getPointStruct(){
			return point;
		}
	}
	public static class RefreshUIViewPager{
		
		
		int index;
		SurveyData.SurveyPoint point = null;
		/**
		 * No constructor assigns sd, so getSd always returns 0.0.
		 */
		double sd = 0.000;
		
		public RefreshUIViewPager(int index,SurveyData.SurveyPoint point){
			this.index = index;
			this.point = point;
		}
		
		public int getPageIndex(){
			return index;
		}
		
		public SurveyData.SurveyPoint getPointInfo(){
			return point;
		}

		public double getSd(){
			return sd;
		}
	}
	
	public  static class PointInfoTransfer{
		public double N = 0.000;
		public double E = 0.000;
		public double Z = 0.000;
		public String pointName;
		public String pointCode;
		public int Ha = 0,Va = 0;
		public double Hd = 0.000,Sd = 0.000,Vd = 0.000;
		/**
		 * Copies only the three coordinates and the three distances. pointName and pointCode stay
		 * null and Ha and Va stay 0. A null point throws NullPointerException on the first read.
		 */
		public PointInfoTransfer(SurveyData.SurveyPoint point){
			N = point.N;
			E = point.E;
			Z = point.Z;
			Hd = point.Hd;
			Sd = point.Sd;
			Vd = point.Vd;
		}
	}
	public  static class RefreshActivityCallBack{
		private int mId  = 0;
		/**
		 * The single-int form sets only the id, leaving point null and type 0, so getPoint and
		 * getType say nothing for it.
		 */
		public RefreshActivityCallBack(int id){
			mId = id;
		}
		
		public int getID(){
			return mId;
		}
		private SurveyData.SurveyPoint point;
		private int type;
		public RefreshActivityCallBack(SurveyData.SurveyPoint point, int id){
			this.point = point;
			mId = id;
		}
		public SurveyData.SurveyPoint getPoint(){
			return point;
		}
		public int getType(){
			return type;
		}

		/**
		 * Takes type first and id second. The point form leaves type at 0, and this form leaves
		 * point null.
		 */
		public RefreshActivityCallBack(int type,int id){
			this.type = type;
			mId = id;
		}
	}
	public  static class RefreshBackSignPoint{
		SurveyData.BackSignPoint backSignPoint = null;

		public RefreshBackSignPoint(SurveyData.BackSignPoint backSignPoint){
			this.backSignPoint = backSignPoint;
		}

		public SurveyData.BackSignPoint getBackSignPoint(){
			return backSignPoint;
		}
	}

    public static class ResectionRegisterEvent{
        SurveyData.ResectionResult result;
        String pointName;
        String pointCode;
        double targetHigh;
        /**
         * Stores the result and the name, code and target height exactly as given, with no checks,
         * so any of them may be null or 0.
         */
        public ResectionRegisterEvent(SurveyData.ResectionResult result, String pointName, String pointCode, double targetHigh){
            this.result = result;
            this.pointName = pointName;
            this.pointCode = pointCode;
            this.targetHigh = targetHigh;
        }

        public SurveyData.ResectionResult getResectData(){
            return result;
        }

        public String getPointName(){
            return pointName;
        }

        public String getPointCode(){
            return pointCode;
        }

        public double getTargetHigh(){
            return targetHigh;
        }
    }
    
    public static class SurveyUIRefresh{
    	boolean isStart;
		public SurveyUIRefresh(boolean isStart){
    		this.isStart = isStart;
    	}
    	
    	public boolean isStart(){
    		return this.isStart;
    	}
    }

	public static class BlueToothStatusEvent{
		/**
		 * Final, so the status cannot change after the event is constructed.
		 */
		private final int status;
		public BlueToothStatusEvent(int status){
			this.status = status;
		}

		public int getBlueToothStatus(){
			return status;
		}
	}

	public static class ViewPagerRefreshCallBack{
        private int mId  = 0;
		public ViewPagerRefreshCallBack(int id){
			mId = id;
		}

		public int getID(){
			return mId;
		}

	}

	public static class  ExtendClassSelectCallBack{
		int selectIndex;
		boolean mbIsExtendInputSurvey = false;
		int uniqueIdentifier;

		/**
		 * The selection form leaves the message null. The message form leaves index 0, the flag
		 * false and the bundle null. Both set uniqueIdentifier, which getEntry returns whichever
		 * form was used.
		 */
		public ExtendClassSelectCallBack(int index, boolean istrue, Bundle data, int theUniqueIdentifier){
			selectIndex = index;
			mbIsExtendInputSurvey = istrue;
			this.data = data;
			this.uniqueIdentifier = theUniqueIdentifier;
		}

		public int getSelectIndex(){
			return selectIndex;
		}
		public boolean getIsExtendInputSurvey(){
			return mbIsExtendInputSurvey;
		}
		public ExtendClassSelectCallBack(int id,String message){
			uniqueIdentifier = id;
			mstrMessage = message;
		}
		String mstrMessage;
		public String getMessage(){
			return mstrMessage;
		}
		Bundle data;
		public Bundle getDataBundle(){
			return data;
		}
		public int getEntry(){
			return uniqueIdentifier;
		}
	}
}
