/*
 * Offers three screen brightness levels as mutually exclusive checked items. The choice is written
 * to the system brightness setting and the level index (0, 1 or 2) is saved through
 * ProgramConfigWrapper. On creation the saved level is reapplied, so the system value matches the
 * check marks; levels 0, 1 and 2 map to brightness 50, 90 and 120.
 */
package com.peldeno.ui.activity.custom.setting;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckedTextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class ScreenSetActivity extends SimpleToolbarActivity {

    CheckedTextView brightnessLow;
    CheckedTextView brightnessMid;
    CheckedTextView brightnessHigh;

    @Override
    public int inflateLayout() {
        return R.layout.activity_setting_screen_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.contrastSet));
        brightnessLow = this.findViewById(R.id.ctv1);
        brightnessMid = this.findViewById(R.id.ctv2);
        brightnessHigh = this.findViewById(R.id.ctv3);
        // Mode 0 is manual brightness, without which automatic brightness would override the
        // values written below. Writing system settings needs the write-settings permission.
        Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
        int screenLevel = ProgramConfigWrapper.GetInstance(getApplicationContext()).getScreenLevel();
        if(screenLevel == 0) {
            Settings.System.putInt(getContentResolver(), "screen_brightness", 50);
            brightnessLow.setChecked(true);
            brightnessMid.setChecked(false);
            brightnessHigh.setChecked(false);
        }else if(screenLevel == 1) {
            Settings.System.putInt(getContentResolver(), "screen_brightness", 90);
            brightnessLow.setChecked(false);
            brightnessMid.setChecked(true);
            brightnessHigh.setChecked(false);
        }else {
            Settings.System.putInt(getContentResolver(), "screen_brightness", 120);
            brightnessLow.setChecked(false);
            brightnessMid.setChecked(false);
            brightnessHigh.setChecked(true);
        }

        // CheckedTextView has no group behavior, so each click sets all three check marks
        // explicitly. It then writes the brightness and saves the level.
        brightnessLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessLow.setChecked(true);
                brightnessMid.setChecked(false);
                brightnessHigh.setChecked(false);
                Settings.System.putInt(getContentResolver(), "screen_brightness", 50);
                ProgramConfigWrapper.GetInstance(getApplicationContext()).setScreenLevel(0);
            }
        });
        brightnessMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessLow.setChecked(false);
                brightnessMid.setChecked(true);
                brightnessHigh.setChecked(false);
                Settings.System.putInt(getContentResolver(), "screen_brightness", 90);
                ProgramConfigWrapper.GetInstance(getApplicationContext()).setScreenLevel(1);
            }
        });
        brightnessHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessLow.setChecked(false);
                brightnessMid.setChecked(false);
                brightnessHigh.setChecked(true);
                Settings.System.putInt(getContentResolver(), "screen_brightness", 120);
                ProgramConfigWrapper.GetInstance(getApplicationContext()).setScreenLevel(2);
            }
        });
    }

}
