/*
 * Reads the device's current position from the SouthLocation singleton, either as latitude,
 * longitude and altitude or as north, east and height. It converts latitude, longitude and height
 * to X, Y, Z through the project's coordinate transform. It also opens list-selection dialogs of
 * point-data sources: each dialog method fills the shared static list with its own item set, then
 * passes that list and an index argument to a SimpleListSelectDialog. The dialog methods need the
 * Activity given to the constructor, because they read their item labels from its resources.
 */
package com.peldeno.ui.widget;

import android.app.Activity;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.location.SouthLocation;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.Locale;

public class CustomExternalCoordinateManage {
    private Activity mContext;
    /**
     * Static, so one list is shared by every instance and by every dialog method below. The
     * three- and four-item methods clear and refill it only when its size differs from the count
     * they check; the two-item methods always refill it.
     */
    private static ArrayList<String> mArrayList = new ArrayList<String>();

    /**
     * Written by setSelectMorePoint and starts false; it is public, so callers can also read or
     * set it directly.
     */
    public boolean mbMoreSelectItem = false;

    public CustomExternalCoordinateManage(Activity context)
    {
        mContext = context;
    }

    /**
     * Returns a new array in the order latitude, longitude, altitude, read from the location
     * singleton at the moment of the call; nothing is cached.
     */
    public double[] getBLHCoor()
    {
        double arrayData[] = new double[3];
        arrayData[0] = SouthLocation.GetInstance().getLatitude();
        arrayData[1] = SouthLocation.GetInstance().getLongitude();
        arrayData[2] = SouthLocation.GetInstance().getAltitude();

        return arrayData;
    }

    /**
     * Each string is parsed with Double.valueOf before any transform runs, so null throws
     * NullPointerException and non-numeric text throws NumberFormatException. BLHtoXYZ writes its
     * results into the three one-element arrays, which act as out-parameters; they are then copied
     * into a new array ordered X, Y, Z.
     */
    public double[] getBLHToXYZCoor(String _strB, String _strL, String _strH)
    {
        double resultXArray[] = new double[1];
        double resultYArray[] = new double[1];
        double resultZArray[] = new double[1];

        ProjectManage.GetInstance().getCoordTransform().BLHtoXYZ(Double.valueOf(_strB), Double.valueOf(_strL), Double.valueOf(_strH), resultXArray, resultYArray, resultZArray);

        double arrayData[] = new double[3];
        arrayData[0] = resultXArray[0];
        arrayData[1] = resultYArray[0];
        arrayData[2] = resultZArray[0];

        return arrayData;
    }

    /**
     * Always rebuilds the list as two items, location point data then other-point-manager data,
     * because a size check could not tell this pair apart from the different two-item pairs that
     * onCustomDialogSelected4 and onCustomDialogSelected6 leave behind. Unlike the other dialog
     * methods, it catches and prints any exception from building or showing the dialog.
     */
    public void onCustomDialogSelected1(int which, int item)
    {
        if(mArrayList != null)
        {
            mArrayList.clear();
            mArrayList.add(mContext.getResources().getString(R.string.ToolLocationPointData));
            mArrayList.add(mContext.getResources().getString(R.string.ToolOtherPointManagerData));
        }

        try {
            if (mContext != null) {
                SimpleListSelectDialog cls = new SimpleListSelectDialog(mContext, mContext.getString(R.string.ToolExternalPointDataTitle), mArrayList, which, neSelectedItem -> {});
                cls.show();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The order differs from getBLHCoor: north first, then east, then height.
     */
    public double[] getENHCoor()
    {
        double arrayData[] = new double[3];
        arrayData[0] = SouthLocation.GetInstance().getNorth();
        arrayData[1] = SouthLocation.GetInstance().getEast();
        arrayData[2] = SouthLocation.GetInstance().getHight();

        return arrayData;
    }

    /**
     * Converts the position from getBLHCoor as it is at call time. Locale.ENGLISH makes
     * locale-dependent parts of the CommonFunction.stringFormat pattern, such as the decimal
     * separator, follow English rules rather than the device locale.
     */
    public String[] getXYZCoor()
    {
        double originData[] = getBLHCoor();

        double resultXArray[] = new double[1];
        double resultYArray[] = new double[1];
        double resultZArray[] = new double[1];

        ProjectManage.GetInstance().getCoordTransform().BLHtoXYZ(originData[0], originData[1], originData[2], resultXArray, resultYArray, resultZArray);

        String arrayData[] = new String[3];
        arrayData[0] = String.format(Locale.ENGLISH, CommonFunction.stringFormat, resultXArray[0]);
        arrayData[1] = String.format(Locale.ENGLISH, CommonFunction.stringFormat, resultYArray[0]);
        arrayData[2] = String.format(Locale.ENGLISH, CommonFunction.stringFormat, resultZArray[0]);

        return arrayData;
    }

    public void setSelectMorePoint(boolean checked)
    {
        mbMoreSelectItem = checked;
    }

    public void onIntentSurveyPointManager(int way)
    {
    }

    /**
     * Skips the refill when the list already holds three items; only this method fills three, so a
     * repeat call reuses the same labels. After onCustomDialogSelected1 leaves two items, the size
     * check fails and the list becomes input, location, other-point-manager. Exceptions from the
     * dialog reach the caller here.
     */
    public void onCustomDialogSelected2(int which, int item)
    {
        if(mArrayList != null && mArrayList.size() != 3)
        {
            mArrayList.clear();
            mArrayList.add(mContext.getResources().getString(R.string.ToolInputPointData));
            mArrayList.add(mContext.getResources().getString(R.string.ToolLocationPointData));
            mArrayList.add(mContext.getResources().getString(R.string.ToolOtherPointManagerData));
        }

        if(mContext != null) {
            SimpleListSelectDialog cls = new SimpleListSelectDialog(mContext, mContext.getString(R.string.ToolExternalPointDataTitle), mArrayList, which, neSelectedItem -> {});
            cls.show();
        }
    }

    /**
     * Same reuse rule as onCustomDialogSelected2, but for four items, the fourth being file
     * import; here the first parameter, item, is the index argument given to the dialog.
     */
    public void onCustomDialogSelected3(int item, int cumulativeDelta)
    {
        if(mArrayList != null && mArrayList.size() != 4)
        {
            mArrayList.clear();
            mArrayList.add(mContext.getResources().getString(R.string.ToolInputPointData));
            mArrayList.add(mContext.getResources().getString(R.string.ToolLocationPointData));
            mArrayList.add(mContext.getResources().getString(R.string.ToolOtherPointManagerData));
            mArrayList.add(mContext.getResources().getString(R.string.SurveyMangerSelectFileImport));
        }

        if(mContext != null) {
            SimpleListSelectDialog cls = new SimpleListSelectDialog(mContext, mContext.getString(R.string.ToolExternalPointDataTitle), mArrayList, item, neSelectedItem -> {});
            cls.show();
        }
    }

    /**
     * Two items, input then file import, refilled on every call for the same reason as in
     * onCustomDialogSelected1.
     */
    public void onCustomDialogSelected4(int item, int cumulativeDelta)
    {
        if(mArrayList != null)
        {
            mArrayList.clear();
            mArrayList.add(mContext.getResources().getString(R.string.ToolInputPointData));
            mArrayList.add(mContext.getResources().getString(R.string.SurveyMangerSelectFileImport));
        }

        if(mContext != null) {
            SimpleListSelectDialog cls = new SimpleListSelectDialog(mContext, mContext.getString(R.string.ToolExternalPointDataTitle), mArrayList, item, neSelectedItem -> {});
            cls.show();
        }
    }

    public void onCustomDialogSelected6(int item, int cumulativeDelta)
    {
        if(mArrayList != null)
        {
            mArrayList.clear();
            mArrayList.add(mContext.getResources().getString(R.string.ToolInputPointData));
            mArrayList.add(mContext.getResources().getString(R.string.ToolOtherPointManagerData));
        }

        if(mContext != null) {
            SimpleListSelectDialog cls = new SimpleListSelectDialog(mContext, mContext.getString(R.string.ToolExternalPointDataTitle), mArrayList, item, neSelectedItem -> {});
            cls.show();
        }
    }
}
