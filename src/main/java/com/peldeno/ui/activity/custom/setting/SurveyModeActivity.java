/*
 * Lets the user pick one of four survey modes and a repeat count from 1 to 9, and saves each
 * change at once. The settings object starts as the global ControlGlobalConstant.p and is replaced
 * on every resume by record 1 from ContentProviderManager. initUI then mirrors it into the check
 * boxes and picker. Each mode tap and each picker change writes record 1 back, posts a
 * SurveyModeEvent, and reports the new values to TrainingResultManager.
 */
package com.peldeno.ui.activity.custom.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.NumberPicker;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.setting.event.SurveyModeEvent;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SurveyModeActivity extends SimpleToolbarActivity implements View.OnClickListener {
    View llContinueSurvey;
    CheckedTextView ctvNPrism, ctvContinueSurvey, ctvTrackSurvey, ctvSingleSurvey, ctvAverage;
    NumberPicker npTimes;

    /**
     * Labels "1" to "9", so a picker value equals the number it displays.
     */
    String[] times;
    /**
     * Every listener writes into whichever object this holds, so after onResume, saves go through
     * the reloaded record.
     */
    private Parmas mParmas = null;

    @Override
    public int inflateLayout() {
        // Monitor configurations get a different layout, which must still contain every view ID
        // findViews looks up.
        if(ProgramConfigWrapper.GetInstance(this).isMonitor()) {
            return R.layout.skin_setting_activity_survey_mode_new;
        }else{
            return R.layout.skin_setting_activity_survey_mode;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.surveyMode);
        // initData must run first because findViews sizes the picker from times.length.
        initData();
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the stored settings on each resume, so changes made elsewhere show up when the
        // user returns.
        mParmas = ContentProviderManager.query(1);
        initUI();
    }

    private void initData() {
        mParmas = ControlGlobalConstant.p;
        times = new String[9];
        for (int i = 1; i < 10; i++) {
            times[i - 1] = String.valueOf(i);
        }
    }

    private void findViews() {
        llContinueSurvey = findViewById(R.id.llContinueSurvey);

        ctvNPrism = (CheckedTextView) findViewById(R.id.ctvNPrism);
        ctvContinueSurvey = (CheckedTextView) findViewById(R.id.ctvContinueSurvey);
        ctvTrackSurvey = (CheckedTextView) findViewById(R.id.ctvTrackSurvey);
        ctvSingleSurvey = (CheckedTextView) findViewById(R.id.ctvSingleSurvey);
        ctvAverage = (CheckedTextView) findViewById(R.id.ctvAverage);

        ctvNPrism.setOnClickListener(this);
        ctvContinueSurvey.setOnClickListener(this);
        ctvTrackSurvey.setOnClickListener(this);
        ctvSingleSurvey.setOnClickListener(this);
        ctvAverage.setOnClickListener(this);

        npTimes = (NumberPicker) findViewById(R.id.npTimes);
        npTimes.setMinValue(1);
        npTimes.setMaxValue(times.length);
        npTimes.setDisplayedValues(times);
        // Blocks focus on the picker's inner text field, so values can only be scrolled, not
        // typed.
        npTimes.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npTimes.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Each scroll step saves immediately, e.g. moving from 3 to 4 stores SurveyTime 4 and
            // triggers a full storeData.
            mParmas.SurveyTime =newVal;
            storeData();
        });
    }

    private void initUI() {
        // Only updates the check boxes, without saving. A mode outside 0 to 3 leaves every box as
        // it was.
        switch (mParmas.SurveyMode) {
            case 0:
                onClickNPrism();
                break;
            case 1:
                onClickContinueSurvey();
                break;
            case 2:
                onClickTrackSurvey();
                break;
            case 3:
                onClickSingleSurvey();
                break;

        }
        // A stored count of 10 or more falls back to 3 on the picker without being saved back.
        if(mParmas.SurveyTime<10) {
            npTimes.setValue(mParmas.SurveyTime);
        }else{
            npTimes.setValue(3);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ctvNPrism) {
            onClickNPrism();
            // The mode number is set after the visual update and saved before the next tap, so the
            // stored value always matches the checked box.
            mParmas.SurveyMode = 0;
            storeData();
        } else if (id == R.id.ctvContinueSurvey) {
            onClickContinueSurvey();
            mParmas.SurveyMode = 1;
            storeData();
        } else if (id == R.id.ctvTrackSurvey) {
            onClickTrackSurvey();
            mParmas.SurveyMode = 2;
            storeData();
        } else if (id == R.id.ctvSingleSurvey) {
            onClickSingleSurvey();
            mParmas.SurveyMode = 3;
            storeData();
        } else if (id == R.id.ctvAverage) {
            // The average option has no handler body, so tapping it neither changes a box nor
            // saves.
            onClickAverage();
        }
    }

    private void onClickNPrism() {
        ctvNPrism.setChecked(true);
        ctvContinueSurvey.setChecked(false);
        ctvTrackSurvey.setChecked(false);
        ctvSingleSurvey.setChecked(false);
        // The llContinueSurvey area is visible only for mode 0 and hidden, with its space kept,
        // for the other three modes.
        llContinueSurvey.setVisibility(View.VISIBLE);
    }

    private void onClickContinueSurvey() {
        ctvContinueSurvey.setChecked(true);
        ctvNPrism.setChecked(false);
        ctvTrackSurvey.setChecked(false);
        ctvSingleSurvey.setChecked(false);
        llContinueSurvey.setVisibility(View.INVISIBLE);
    }

    private void onClickTrackSurvey() {
        ctvTrackSurvey.setChecked(true);
        ctvNPrism.setChecked(false);
        ctvContinueSurvey.setChecked(false);
        ctvSingleSurvey.setChecked(false);
        llContinueSurvey.setVisibility(View.INVISIBLE);
    }

    private void onClickSingleSurvey() {
        ctvSingleSurvey.setChecked(true);
        ctvNPrism.setChecked(false);
        ctvContinueSurvey.setChecked(false);
        ctvTrackSurvey.setChecked(false);
        llContinueSurvey.setVisibility(View.INVISIBLE);
    }

    private void storeData() {
        ContentProviderManager.Instance(getApplicationContext()).update(1, mParmas);
        // Subscribers to SurveyModeEvent get only the mode, even when the change was to the repeat
        // count.
        EventBus.getDefault().post(new SurveyModeEvent(mParmas.SurveyMode));

        List<String> keyList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        keyList.add("surveyMode");
        valueList.add(""+mParmas.SurveyMode);
        keyList.add("surveyTime");
        valueList.add(""+mParmas.SurveyTime);
        keyList.add("setTime");
        valueList.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        // Sends mode, count and the current time as parallel key and value lists, so both lists
        // must stay in the same order.
        TrainingResultManager.getInstance(this).tellUploadSettingChange(this,"仪器参数设置",keyList,valueList);
    }

    private void onClickAverage() {
    }

}
