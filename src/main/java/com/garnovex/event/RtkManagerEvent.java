/*
 * Groups three payload classes that each pair a success flag with one string. The constructor sets
 * both values once, and getters read them back. The first two classes call their string a name,
 * and the third calls it a result string.
 */
package com.garnovex.event;

public class RtkManagerEvent {
	
	public static class DeviceSysModeChangedEvent{
	    boolean is_success;
	    /**
	     * The constructor always overwrites this empty-string initializer, so a null argument
	     * gives a null name.
	     */
	    String  name = new String();
	
	    public DeviceSysModeChangedEvent(boolean is_success,String name) {
	    	this.is_success = is_success;
	    	this.name = name;
	    }
	    
	    public boolean  getIsSuccess(){
	    	return is_success;
	    }
	    
	    public String  getName(){
	    	return name;
	    }
	}
	
	public static class DeviceDataLinkChangedEvent{
	    boolean is_success;
	    String  name = new String();
	
	    public DeviceDataLinkChangedEvent(boolean is_success,String name) {
	    	this.is_success = is_success;
	    	this.name = name;
	    }
	    
	    public boolean  getIsSuccess(){
	    	return is_success;
	    }
	    
	    public String  getName(){
	    	return name;
	    }
	}	
	
	public static class DeviceRTKShakeChangedEvent{
	    boolean is_success;
	    String  resultString = new String();
	
	    public DeviceRTKShakeChangedEvent(boolean is_success,String strResult) {
	    	this.is_success = is_success;
	    	this.resultString = strResult;
	    }
	    
	    public boolean  getIsSuccess(){
	    	return is_success;
	    }
	    
	    public String  getResultString(){
	    	return resultString;
	    }
	}
}
