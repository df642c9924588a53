/*
 * Base fragment with helpers for subclasses: setting text on views found in the host activity,
 * formatting angles and lengths through the unit-system classes, splitting comma lists, and
 * showing short toast messages. A single Toast is kept in mFoast-free form as mToast and reused or
 * rebuilt on each message. isFragmentAttached mirrors the attach/detach lifecycle so callers can
 * check it before touching the activity.
 */
package com.garnovex.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garnovex.ui.unitsystem.units.AngleData;
import com.garnovex.ui.unitsystem.units.AngleUnit;
import com.garnovex.ui.unitsystem.units.LengthUnitType;
import com.garnovex.ui.widget.SettingItemTextBar;

public class CustomFragment extends Fragment {
    private Toast mToast;
    /**
     * True only between onAttach and onDetach.
     */
    protected boolean isFragmentAttached = false;

    /**
     * Looks the id up in the whole activity, so the fragment must be attached. A view of another
     * type is ignored through the caught cast, and a null value is shown as empty text.
     */
    public void setControlTxt(int id, String value) {
        TextView controlObj;
        try {
            controlObj = (TextView) getActivity().findViewById(id);
        } catch (ClassCastException e) {
            controlObj = null;
        }
        if (controlObj != null) {
            controlObj.setText(value == null ? "" : value);
        }
    }

    public void setControlButton(int id, String value) {
        Button controlObj;
        try {
            controlObj = (Button) getActivity().findViewById(id);
        } catch (ClassCastException e) {
            controlObj = null;
        }
        if (controlObj != null) {
            controlObj.setText(value == null ? "" : value);
        }
    }

    public void setControlEditText(int id, String value) {
        EditText controlObj;
        try {
            controlObj = (EditText) getActivity().findViewById(id);
        } catch (ClassCastException e) {
            controlObj = null;
        }
        if (controlObj != null) {
            controlObj.setText(value == null ? "" : value);
        }
    }

    /**
     * Unlike the setters above, this searches the given root view rather than the activity, and a
     * view of another type is skipped.
     */
    public void setTextBarValue(View rootView, int iResID, String strValue) {
        try {
            SettingItemTextBar listItemTextBar = (SettingItemTextBar) rootView.findViewById(iResID);
            listItemTextBar.setValue(strValue);
        } catch (ClassCastException e) {
        }
    }

    /**
     * NaN is formatted as 0 degrees; the LAT and LON variants below pass the value through
     * unchanged.
     */
    public String degreeToSystem(double degree) {
        if (Double.isNaN(degree)) {
            degree = 0.0d;
        }
        return AngleUnit.degreeToSystem(degree, AngleData.AngleType.NONE);
    }

    public String degreeToSystemLAT(double degree) {
        return AngleUnit.degreeToSystem(degree, AngleData.AngleType.LAT);
    }

    public String degreeToSystemLON(double degree) {
        return AngleUnit.degreeToSystem(degree, AngleData.AngleType.LON);
    }

    public String meterToSysUnitStr(double meter) {
        if (Double.isNaN(meter)) {
            meter = 0.0d;
        }
        return LengthUnitType.meterToSysUnitStr(meter);
    }

    public String meterToSysUnitStrNoUnit(double meter) {
        return LengthUnitType.meterToSysUnit(meter, false);
    }

    /**
     * Splits on commas and replaces the literal text "null" with empty strings. For example,
     * "a,null,b" gives ["a", "", "b"]. Because String.split drops trailing empty pieces, "a,b,"
     * gives ["a", "b"].
     */
    protected String[] getStringSpilt(String sourStr) {
        if (sourStr == null) {
            return null;
        }
        String[] spiltStr = sourStr.split(",");
        for (int i = 0; i < spiltStr.length; i++) {
            if (spiltStr[i].equals("null")) {
                spiltStr[i] = "";
            }
        }
        return spiltStr;
    }

    /**
     * Reuses the shared toast, so a new call replaces the text and position of one still on screen
     * instead of stacking another.
     */
    public void ShowTipsInfoWithGravity(String tipsInfo, int gravity, int nXOffset, int nYOffset) {
        if (tipsInfo == null || tipsInfo.isEmpty()) {
            return;
        }
        if (this.mToast == null) {
            this.mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        }
        if (this.mToast == null) {
            return;
        }
        this.mToast.setText(tipsInfo);
        this.mToast.setGravity(gravity, nXOffset, nYOffset);
        this.mToast.show();
    }

    public void ShowTipsInfo(String tipInfo) {
        if (TextUtils.isEmpty(tipInfo)) {
            return;
        }
        // From API 27, the old toast is cancelled and a new one is built on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (this.mToast != null) {
                this.mToast.cancel();
                this.mToast = Toast.makeText(getActivity(), tipInfo, Toast.LENGTH_SHORT);
                this.mToast.setGravity(Gravity.CENTER, 0, 0);
            }
            if (this.mToast == null) {
                this.mToast = Toast.makeText(getActivity(), tipInfo, Toast.LENGTH_SHORT);
                this.mToast.setGravity(Gravity.CENTER, 0, 0);
            }
        } else {
            // On older versions one centered toast is built once and then only has its text and
            // duration updated.
            if (this.mToast == null) {
                this.mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
                this.mToast.setGravity(Gravity.CENTER, 0, 0);
            }
            if (this.mToast == null) {
                return;
            }
            this.mToast.setText(tipInfo);
            this.mToast.setDuration(Toast.LENGTH_SHORT);
        }
        this.mToast.show();
    }

    /**
     * The resource is resolved with getString; an empty resulting string shows nothing.
     */
    public void ShowTipsInfo(int tipResId) {
        ShowTipsInfo(getString(tipResId));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.isFragmentAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.isFragmentAttached = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
