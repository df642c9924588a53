/*
 * Picks one of three screen brightness levels. onCreate forces manual brightness mode, applies the
 * stored level and checks the matching view. Each click checks its own view, unchecks the others,
 * writes that level's brightness to Settings.System and stores the level index (0, 1 or 2) so the
 * next launch reapplies it.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckedTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleSetting.R;

/**
 * 对比度设置activity
 */

@Route(path = "/MoudleSetting/ScreenSetActivity")
public class ScreenSetActivity extends SimpleToolbarActivity {
    /**
     * Each handler sets all three views, so only one stays checked.
     */
    CheckedTextView levelLowView;
    CheckedTextView levelMediumView;
    CheckedTextView levelHighView;

   @Override
    public int inflateLayout() {
        return R.layout.activity_setting_screen_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.contrastSet));
       levelLowView =(CheckedTextView) findViewById(R.id.ctv1);
       levelMediumView =(CheckedTextView) findViewById(R.id.ctv2);
       levelHighView =(CheckedTextView) findViewById(R.id.ctv3);
        // Manual mode keeps auto-brightness from overriding the SCREEN_BRIGHTNESS values written
        // below.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

        // Level 0 maps to brightness 50 and level 1 to 90; any other value, such as 5, falls to
        // 120 and the high view.
        int curlevel = ProgramConfigWrapper.GetInstance(getApplicationContext()).getScreenLevel();
        if(curlevel==0)
        {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 50);
            levelLowView.setChecked(true);
            levelMediumView.setChecked(false);
            levelHighView.setChecked(false);
        }
        else if(curlevel==1)
        {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 90);
            levelLowView.setChecked(false);
            levelMediumView.setChecked(true);
            levelHighView.setChecked(false);
        }
       else
        {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
            levelLowView.setChecked(false);
            levelMediumView.setChecked(false);
            levelHighView.setChecked(true);
        }

        // Writes the brightness at once and saves level 0 for the next onCreate.
        levelLowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelLowView.setChecked(true);
                levelMediumView.setChecked(false);
                levelHighView.setChecked(false);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 50);
                ProgramConfigWrapper.GetInstance(getApplicationContext()).setScreenLevel(0);
            }
        });

        levelMediumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelLowView.setChecked(false);
                levelMediumView.setChecked(true);
                levelHighView.setChecked(false);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 90);
                ProgramConfigWrapper.GetInstance(getApplicationContext()).setScreenLevel(1);
            }
        });

        levelHighView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelLowView.setChecked(false);
                levelMediumView.setChecked(false);
                levelHighView.setChecked(true);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
                ProgramConfigWrapper.GetInstance(getApplicationContext()).setScreenLevel(2);
            }
        });
    }
}
