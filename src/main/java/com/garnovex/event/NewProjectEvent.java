/*
 * Each public static method wraps its arguments in the matching nested payload and hands it to the
 * default greenrobot EventBus, so a subscriber chooses an event by its nested class type. The
 * payloads keep their constructor arguments in package-private fields and expose them only through
 * getters, with no setters. The three coordinate-system payloads share a string flag and an int;
 * the project payload carries four strings.
 */
package com.garnovex.event;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Holds the payload types for project and coordinate-system events, each with a static helper that
 * builds one and passes it to EventBus.getDefault().post.
 */
public class NewProjectEvent {

	/**
	 * The constructor takes its arguments in the same order as this method, so name, time, people
	 * and remark stay aligned from caller to subscriber.
	 */
	public static void eventNewProjectValueEvent(String strprojectname,String strprojecttime,String strprojectpeople,String strprojectremark){
		NewProjectValueEvent event = new NewProjectValueEvent(strprojectname,strprojecttime,strprojectpeople,strprojectremark);
		EventBus.getDefault().post(event);
	}
	
	public static class NewProjectValueEvent{

		public NewProjectValueEvent(String strprojectname,String strprojecttime,String strprojectpeople,String strprojectremark) {
			this.strprojectname = strprojectname;
			this.strprojecttime = strprojecttime;
			this.strprojectpeople = strprojectpeople;
			this.strprojectremark = strprojectremark;
		}
		
		public String getStrprojectname() {
			return strprojectname;
		}

		public String getStrprojectpeople() {
			return strprojectpeople;
		}


		public String getStrprojectremark() {
			return strprojectremark;
		}

		public String getStrprojecttime() {
			return strprojecttime;
		}
		String strprojectname;
	    String strprojecttime;
	    String strprojectpeople;
	    String strprojectremark;
	}
	
	/**
	 * The third argument, called a row position here, is stored in the payload's value field and
	 * read back with getValue.
	 */
	public static void eventNewCoordSystemCallBackResultEvent(String strFlag,String strResult,int rowPosititon){
		NewCoordSystemCallBackResultEvent event = new NewCoordSystemCallBackResultEvent(strFlag,strResult, rowPosititon);
		EventBus.getDefault().post(event);
	}
	
	public static class NewCoordSystemCallBackResultEvent{
		public NewCoordSystemCallBackResultEvent(String strFlag,String strResult,int value) {
			this.strResult = strResult;
			this.strFlag = strFlag;
			this.value = value;
			}
		
		public String getStrFlag() {
			return strFlag;
		}

		public String getStrResult() {
			return strResult;
		}


		public int getValue() {
			return value;
		}


		String strResult;
		String strFlag;
		int value;
	}
	
	public static void eventNewCoordSystemCallBackEvent(String strFlag,String strValue,int value){
		NewCoordSystemCallBackEvent event = new NewCoordSystemCallBackEvent(strFlag, strValue, value);
		EventBus.getDefault().post(event);
	}
	
	public static class NewCoordSystemCallBackEvent{
		
		/**
		 * The string passed as strValue is stored in strResult, so subscribers read it with
		 * getStrResult; getValue returns the int.
		 */
		public NewCoordSystemCallBackEvent(String strFlag,String strValue,int value) {
	    	this.strResult = strValue;
	    	this.strFlag = strFlag;
	    	this.value = value;
	    }
		
		public String getStrFlag() {
			return strFlag;
		}

		public String getStrResult() {
			return strResult;
		}

		public int getValue() {
			return value;
		}

		String strFlag;
	    String strResult;
		int value;
	}
	
	/**
	 * Posts a NewCoordSystemCallBackListEvent, and the list is handed on by reference rather than
	 * copied.
	 */
	public static void eventNewCoordSystemCallBackListEventEvent(String strFlag,ArrayList<Double> arrayParam,int value,boolean bOpen){
		NewCoordSystemCallBackListEvent event = new NewCoordSystemCallBackListEvent(strFlag,arrayParam,value,bOpen);
		EventBus.getDefault().post(event);
	}
	
	public static class NewCoordSystemCallBackListEvent{
		public NewCoordSystemCallBackListEvent(String strFlag,ArrayList<Double> arrayParam,int value,boolean bOpen) {
			// The caller's list is stored as is, so later changes the caller makes to it show up
			// in what getArrayParam returns.
			this.mArrayParam = arrayParam;
	    	this.strFlag = strFlag;
	    	this.value = value;
	    	this.bOpen = bOpen;
	    }
		
		public String getStrFlag() {
			return strFlag;
		}

		public ArrayList<Double> getArrayParam() {
			return mArrayParam;
		}
		
		public int getValue() {
			return value;
		}	
		
		public boolean getShow(){
			return bOpen;
		}

		String strFlag;
	    private ArrayList<Double> mArrayParam;
		int value = 0;
		/**
		 * These field defaults run before the constructor body, and the constructor always
		 * overwrites them.
		 */
		boolean bOpen = false;
	}
}
