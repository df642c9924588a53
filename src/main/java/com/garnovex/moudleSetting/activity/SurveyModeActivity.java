/*
 * Survey mode screen whose layout and binding come from a provider-supplied
 * IBaseWithBindingService, with a NumberPicker for a survey count from 1 to 9. Each picker change
 * goes straight into instViewModel.n, and each resume sets the picker from the stored SurveyTime.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;

@Route(path = "/MoudleSetting/SurveyModeActivity")
public class SurveyModeActivity extends SimpleToolbarActivity implements View.OnClickListener {
    CheckedTextView ctvAverage;
    NumberPicker npTimes;

    String[] times;
    private IBaseWithBindingService service;

    private void findViews() {
        ctvAverage = findViewById(R.id.ctvAverage);
        ctvAverage.setOnClickListener(this);
        npTimes = findViewById(R.id.npTimes);
        // Minimum 1 with labels "1" to "9" makes each picker value equal its label, so newVal is
        // stored unchanged.
        npTimes.setMinValue(1);
        npTimes.setMaxValue(times.length);
        npTimes.setDisplayedValues(times);
        npTimes.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npTimes.setOnValueChangedListener((picker, oldVal, newVal) -> {
            ControlGlobalConstant.instViewModel.n.set(newVal);
        });
    }

    private void initData() {
        times = new String[9];
        for (int i = 1; i < 10; i++) {
            times[i - 1] = String.valueOf(i);
        }
    }
    private void initUI() {
        int surveyTime = ControlGlobalConstant.p.SurveyTime;
        // Values of 10 or more fall back to 3; e.g. a SurveyTime of 12 shows 3.
        if (surveyTime < 10) {
            npTimes.setValue(surveyTime);
        } else {
            npTimes.setValue(3);
        }
    }
    private void onClickAverage() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ctvAverage) {
            onClickAverage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // inflateLayout reads service, so service is obtained before super.onCreate.
        service = ImlProviderCreator.getSurveyModeActivityProvider();

        super.onCreate(savedInstanceState);
        setTitle(R.string.surveyMode);
        service.getDatabind(containLayout.getChildAt(0));
        service.createViewModel(this);

        // times must exist before findViews, which sizes and labels the picker from it.
        initData();

        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUI();
    }

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }
}
