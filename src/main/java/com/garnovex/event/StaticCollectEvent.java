/*
 * Groups plain payload classes whose fields are set only in their constructors and read through
 * getters. Every class holds a success flag, and getStatus returns it. Connect and disconnect
 * carry that flag alone. The auto-record payload adds a second boolean. The others each add one
 * value: a point name, PDOP, mask angle, antenna height, antenna method or interval. None of the
 * classes refers to another.
 */
package com.garnovex.event;

public class StaticCollectEvent {
	
	public static class DeviceStaticCollectConnectEvent{
		public DeviceStaticCollectConnectEvent(boolean bFlag) {
			success = bFlag;
	    }
		
		public boolean getStatus() {
			return success;
		}
		boolean success;
	}	
	
	public static class DeviceStaticCollectAutoRecEvent{
		/**
		 * The first argument becomes the success flag and the second the auto-record flag. Both
		 * are boolean, so a call site that swaps them still compiles.
		 */
		public DeviceStaticCollectAutoRecEvent(boolean bFlag,boolean bAutoRec) {
			success = bFlag;
			this.bAutoRec = bAutoRec;
	    }
		
		public boolean getAutoRec() {
			return bAutoRec;
		}
		
		public boolean getStatus() {
			return success;
		}

		boolean success;
		boolean bAutoRec;
	}
	
	public static class DeviceStaticCollectDisconnectEvent{
		public DeviceStaticCollectDisconnectEvent(boolean bFlag) {
			success = bFlag;
	    }
		
		public boolean getStatus() {
			return success;
		}
		boolean success;
	}
    
    public static class DevicePointNameEvent{
	    public DevicePointNameEvent(boolean bFlag,String strPointName) {
	    	success = bFlag;
	    	PointName = strPointName;
	    }
		
		public String getPointName() {
			return PointName;
		}
		
		public boolean getStatus() {
			return success;
		}
		boolean success;
		String PointName;
    }
    
    public static class DevicePDOPEvent{
	    public DevicePDOPEvent(boolean bFlag,double dPDOP) {
	    	success = bFlag;
	    	this.pdop = dPDOP;
	    }
		
		public double getPDOP() {
			return pdop;
		}
		public boolean getStatus() {
			return success;
		}
		boolean success;
		double pdop;
    }
    
    public static class DeviceMaskAngleEvent{
	    /**
	     * Mask angle and antenna method are ints, unlike the double-valued PDOP, antenna height
	     * and interval, so fractional values cannot be carried here.
	     */
	    public DeviceMaskAngleEvent(boolean bFlag,int iMaskAngle) {
	    	success = bFlag;
	    	this.maskAngle = iMaskAngle;
	    }
		
		public int getMaskAngle() {
			return maskAngle;
		}
		public boolean getStatus() {
			return success;
		}
		boolean success;
		int maskAngle;
    }
    
    public static class DeviceAntennaHeightEvent{
	    public DeviceAntennaHeightEvent(boolean bFlag,double dAntennaHeight) {
	    	success = bFlag;
	    	this.antennaHeight = dAntennaHeight;
	    }
		
		public double getAntennaHeight() {
			return antennaHeight;
		}
		public boolean getStatus() {
			return success;
		}
		boolean success;
		double antennaHeight;
    }
    
    public static class DeviceAntennaMethodEvent{
	    public DeviceAntennaMethodEvent(boolean bFlag,int iAntennaMethod) {
	    	success = bFlag;
	    	this.antennaMethod = iAntennaMethod;
	    }
		
		public int getAntennaMethod() {
			return antennaMethod;
		}
		public boolean getStatus() {
			return success;
		}
		boolean success;
		int antennaMethod;
    }
    
    public static class DeviceCollectIntervalEvent{
	    public DeviceCollectIntervalEvent(boolean bFlag,double dInterval) {
	    	success = bFlag;
	    	this.dInterval = dInterval;
	    }
		
		/**
		 * Returns the value passed as dInterval. The getter name differs from the field name, so
		 * search for getSendInterval when tracing uses.
		 */
		public double getSendInterval() {
			return dInterval;
		}
		public boolean getStatus() {
			return success;
		}
		boolean success;
		double dInterval;
    }
}
