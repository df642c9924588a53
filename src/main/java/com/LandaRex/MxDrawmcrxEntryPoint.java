/*
 * Static entry points that an outside caller reaches without holding an object, relaying drawing,
 * command, file, display and touch events to one shared handler in another package. The class
 * keeps no state of its own. Every method reads the handler field again when it is called, so a
 * handler set or cleared between two calls takes effect at once. Most methods pass their arguments
 * through unchanged. A few do extra work: wrapping raw handles, clearing the renderer, narrowing
 * an index, or logging after the call.
 */
package com.LandaRex;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Static bridge whose methods all forward to the instance held by
 * com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint, which shares this class's simple name and so
 * is always written out in full. While that instance is null, each method calls AsyncHttpClient.log.e and returns
 * a fallback: nothing, false, "" or 0. Callers cannot tell that fallback from the same value
 * returned by the instance.
 */
public class MxDrawmcrxEntryPoint
{
	
	/*
	 * 响应用户消息处理
	 */
	
    public static void commandEnded(String command)
    {
    	// The same guard opens every method. When the handler is absent, the error is logged with
    	// an empty message and the method leaves before touching any argument, so the argument is
    	// neither checked nor kept.
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.commandEnded(command);
    }
    /**
     * The path and file name go to the handler in the same order. This class does no copying or
     * path checks of its own.
     */
    public static void copyAssetsDwgFileToSdcard(String path ,String name )
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.copyAssetsDwgFileToSdcard(path,name);
    }
    public static void copyAssetsShxFile(String shxFileName)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.copyAssetsShxFile(shxFileName);
    }
    public static void displayOutOfRange()
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.displayOutOfRange();
    }
    public static void displayScaleChange()
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.displayScaleChange();
    }
    
    /**
     * The handler method called here is commandEvent, not doCommand. The verbose log below runs
     * only after that call returns, so it appears only when a handler exists and did not throw.
     */
    public static void doCommand(int commandId)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.commandEvent(commandId);
    	
    	Log.v("MxDrawmcrxEntryPoint", "iCommand");
    }
    
    //命令拖动实体绘图
    public static boolean dynWorldDraw(long nWorldDrawHandle, long nDragEntityHandle)
    {
    	// When the handler is missing, the method returns false before any wrapper is built, so
    	// the two handles are never wrapped.
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		
    		return false;
    	}
    	LandaRexWorldDraw worldDraw;
    	
    	// Each call makes new wrapper objects around the raw handles, and no wrapper is cached or
    	// reused between calls. The handler receives the wrappers rather than the long values, and
    	// its boolean is returned as is.
    	worldDraw = new LandaRexWorldDraw(nWorldDrawHandle);
    	
    	LandaRexDragEntity dragEntity;
    	dragEntity = new LandaRexDragEntity(nDragEntityHandle);    	
		return com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.dynWorldDraw(worldDraw, dragEntity);
		
    }
    
    /**
     * The completion flag, name and argument string pass through unchanged. Nothing here reacts to
     * bComplete being false.
     */
    public static void fastDrawComplete(boolean bComplete,String sName,String szArg)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.fastDrawComplete(bComplete,sName,szArg);
    }
    
    
    /**
     * Unlike returnStart below, this forwards without clearing the renderer.
     */
    public static void willBeReturnStart()
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.willBeReturnStart();
    }
    
    public static boolean returnStart()
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		
    		return false;
    	}
    	
    	// The renderer is cleared only when a handler exists, and before the handler runs. It
    	// stays cleared even when the handler then returns false.
    	MxFunction.rendererClear();
    	
		return com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.returnStart();
		
    }
    
    public static void initComplete()
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.initComplete();
    }
    /**
     * The command id and name are forwarded together, and the handler's answer is returned.
     */
    public static boolean isBuyExecution(int nCommandId,String strCommandName)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return false;
    	}
    	return com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.isBuyExecution(nCommandId,strCommandName);
    }
    
    
    public static void mcrxEntryPoint(int nPoint)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	// As in doCommand, the verbose log is written only after the handler returns, never on the
    	// null path.
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.mcrxEntryPoint(nPoint);
    	
    	Log.v("MxDrawmcrxEntryPoint", "mcrxEntryPoint");
    }
    
    public static void objectGripEdit(long ObjectHandle,long nGripIndex)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	
    	// The grip index arrives as a long but the handler takes an int, so the cast keeps only
    	// the low 32 bits. For example, 5 stays 5, but 4294967301L (2^32 + 5) also becomes 5, and
    	// 2147483648L becomes -2147483648. The object handle stays a long.
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.objectGripEdit(ObjectHandle,(int)nGripIndex);
    	
    }

    public static void openComplete(boolean bComplete)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.openComplete(bComplete);
    }
    
    public static void regenComplete()
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.regenComplete();
    }
    public static void regenStart()
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.regenStart();
    }
    public static void savePreviewFileComplete(boolean bComplete)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	// The save flag is forwarded unchanged.
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.savePreviewFileComplete(bComplete);	
    }
    public static void selectModified(long ObjectHandle)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	// The object handle is passed as a long, with no narrowing, unlike the grip index in
    	// objectGripEdit.
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.selectModified(ObjectHandle);
    }
    public static boolean showMxCAD()
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return false;
    	}
    	// The handler's boolean is returned directly. With no handler, false comes back without
    	// any attempt to show anything.
    	return com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.showMxCAD();
    }
    public static boolean hideMxCAD()
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return false;
    	}
    	return com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.hideMxCAD();
    }
    public static String onCustomEvent(String nEventName, String lParam)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return "";
    	}
    	// The event name and parameter string are forwarded in order, and whatever string the
    	// handler returns, null included, goes back to the caller. The empty string is only the
    	// missing-handler fallback.
    	return com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.onCustomEvent(nEventName,lParam);
    }
    
    public static void onKeyReleased(int nKeyCode)
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.onKeyReleased(nKeyCode);
    }

    public static void idleTimeCall()
    {
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return;
    	}
    	// The call is forwarded with no arguments and no return value, so the caller gets no sign
    	// of whether the handler ran.
    	com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.idleTimeCall();
    }
    
    //触屏操作
    //@param nType 操作类型 [in]
    //@param dX 点击位置X坐标 [in]
    //@param dY 点击位置Y坐标 [in]   
    static int touchesEvent(int nType,double dX,double dY)
    {
    	// This method has no public modifier, unlike the others. Java code can reach it only from
    	// inside the com.LandaRex package. The handler's int result is returned directly, with 0
    	// as the fallback when no handler is set.
    	if(com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance==null)
    	{
    		AsyncHttpClient.log.e("LandaRexActivity.instance == null", "");
    		return 0;
    	}
    	return com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint.instance.touchesEvent(nType,dX,dY);
    }
}
