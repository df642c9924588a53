/*
 * Maps projection types to display text held in a static array. SetProjectiveModeArray must fill
 * the array first; lookups index it by the type's swigValue.
 */
package com.garnovex.basiccommon;

import com.garnovex.coordtransform.ProjectType;

public class ControlDataSourceCoordinateSystemUtil {
    public static void SetProjectiveModeArray(String[] strArray){
        mProjectiveModeArray=strArray;
    }

    private static String[] mProjectiveModeArray;
    public static String GetProjectiveModeDescribe(ProjectType projectType){
        String strProjectiveMode="";

        // A null array, or an index past the end of the array, gives an empty string.
        if(null!=mProjectiveModeArray&&mProjectiveModeArray.length>projectType.swigValue()){
            strProjectiveMode=mProjectiveModeArray[projectType.swigValue()];
        }

        return strProjectiveMode;

    }
}
