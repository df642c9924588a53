/*
 * Shows stored angle-correction results and lets the user turn correction on or off or reset the
 * results to zero. Five rows read raw values from the shared Parmas, scaled by 1/36000 and
 * formatted by ControlGlobalConstant. The last two rows show values only while UseCorrect equals
 * 1; otherwise they show dashes. Each toggle or confirmed reset writes Parmas through
 * ContentProviderManager, sends a "CONST" change to the service and reports the change through
 * TrainingResultManager.
 */
package com.peldeno.ui.activity.custom.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CorrectResultsActivity extends SimpleToolbarActivity implements View.OnClickListener {


    private Parmas parmas;

    /**
     * Row order is CorrectIndex, HorizontalCompensateCorrect, VerticalCompensateCorrect,
     * CorrectViewIndex, CorrectHorizontalIndex. The array is a field so that onClick can redraw
     * the rows.
     */
    private TextView[] tvContains = null;


    @Override
    public int inflateLayout() {
        if (ProgramConfigWrapper.GetInstance(this).isMonitor())
            return R.layout.skin_setting_activity_correct_result_new;
        else
            return R.layout.skin_setting_activity_correct_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.ErrorResultDisplay);

        tvContains = new TextView[5];
        // The unit labels are local because they are set once here and never change afterwards.
        TextView[] tvUnits = new TextView[5];
        parmas = ControlGlobalConstant.p;
        tvContains[0] = (TextView) findViewById(R.id.tvContain1);
        tvContains[1] = (TextView) findViewById(R.id.tvContain2);
        tvContains[2] = (TextView) findViewById(R.id.tvContain3);
        tvContains[3] = (TextView) findViewById(R.id.tvContain4);
        tvContains[4] = (TextView) findViewById(R.id.tvContain5);

        tvUnits[0] = (TextView) findViewById(R.id.tvUnit1);
        tvUnits[1] = (TextView) findViewById(R.id.tvUnit2);
        tvUnits[2] = (TextView) findViewById(R.id.tvUnit3);
        tvUnits[3] = (TextView) findViewById(R.id.tvUnit4);
        tvUnits[4] = (TextView) findViewById(R.id.tvUnit5);

        for (int i = 0; i < tvUnits.length; i++) {
            tvUnits[i].setText(ControlGlobalConstant.getAngleUnit());
        }


        // Raw values are divided by 36000.0 before formatting. For example, a stored 18000 is
        // passed to showAngleText as 0.5.
        tvContains[0].setText(ControlGlobalConstant.showAngleText(parmas.CorrectIndex / 36000.0));
        tvContains[1].setText(ControlGlobalConstant.showAngleText(parmas.HorizontalCompensateCorrect / 36000.0));
        tvContains[2].setText(ControlGlobalConstant.showAngleText(parmas.VerticalCompensateCorrect / 36000.0));


        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);


        TextView button1 = (TextView) findViewById(R.id.button1);
        // The enabled state uses the pink background, a Disable label and real values in rows 3
        // and 4. Any other UseCorrect value shows placeholders and an Enable label. onClick
        // repeats this same mapping.
        if (parmas.UseCorrect == 1.0) {
            button1.setBackgroundResource(R.drawable.skin_btn_pink_selector);
            tvContains[3].setText(ControlGlobalConstant.showAngleText(parmas.CorrectViewIndex / 36000.0));
            tvContains[4].setText(ControlGlobalConstant.showAngleText(parmas.CorrectHorizontalIndex / 36000.0));
            button1.setText(getResources().getString(R.string.Disable));
        } else {
            button1.setBackgroundResource(R.drawable.skin_btn_selector);
            tvContains[3].setText("-- -- -- -- --");
            tvContains[4].setText("-- -- -- -- --");
            button1.setText(getResources().getString(R.string.Enable));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button1) {
            TextView button1 = (TextView) findViewById(R.id.button1);
            // The toggle treats exactly 1 as enabled; any other value counts as disabled and
            // becomes 1.
            if (parmas.UseCorrect == 1.0) {

                parmas.UseCorrect = 0;
                tvContains[3].setText("-- -- -- -- --");
                tvContains[4].setText("-- -- -- -- --");
                button1.setBackgroundResource(R.drawable.skin_btn_selector);
                button1.setText(getResources().getString(R.string.Enable));
            } else {
                parmas.UseCorrect = 1;
                tvContains[3].setText(ControlGlobalConstant.showAngleText(parmas.CorrectViewIndex / 36000.0));
                tvContains[4].setText(ControlGlobalConstant.showAngleText(parmas.CorrectHorizontalIndex / 36000.0));
                button1.setBackgroundResource(R.drawable.skin_btn_pink_selector);
                button1.setText(getResources().getString(R.string.Disable));
            }
            // Each toggle is persisted and the service is notified before the new flag value is
            // reported for upload.
            ContentProviderManager.Instance(getApplicationContext()).update(1, parmas);
            ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");

            TrainingResultManager.getInstance(this).tellUploadSettingChange(this, "useCorrect", parmas.UseCorrect + "");
        } else if (id == R.id.button2) {
            // The reset runs only inside the callback given to the dialog, so nothing changes
            // until the dialog invokes it.
            SimpleInputDialog dlg = new SimpleInputDialog(this, getString(R.string.sure), getString(R.string.DialogTipsReset), editText -> {
                // The chained assignments zero the five correction values, while UseCorrect keeps
                // its current value.
                parmas.CorrectViewIndex = parmas.CorrectIndex = parmas.CorrectHorizontalIndex = 0;
                parmas.HorizontalCompensateCorrect = parmas.VerticalCompensateCorrect = 0;
                ContentProviderManager.Instance(getApplicationContext()).update(1, parmas);
                ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");
                Toast.makeText(getApplicationContext(), getString(R.string.correct_success), Toast.LENGTH_SHORT).show();

                // All values are zero here, so leaving out the /36000.0 scale gives the same text.
                // Rows 3-4 get the formatted zero only while correction is enabled.
                tvContains[0].setText(ControlGlobalConstant.showAngleText(parmas.CorrectIndex));
                tvContains[1].setText(ControlGlobalConstant.showAngleText(parmas.HorizontalCompensateCorrect));
                tvContains[2].setText(ControlGlobalConstant.showAngleText(parmas.VerticalCompensateCorrect));
                if (parmas.UseCorrect == 1.0) {
                    tvContains[3].setText(ControlGlobalConstant.showAngleText(parmas.CorrectViewIndex));
                    tvContains[4].setText(ControlGlobalConstant.showAngleText(parmas.CorrectHorizontalIndex));
                }

                // These are parallel lists: the name at index i pairs with the value at index i.
                // They hold five zeroed fields plus a setTime entry with the current time as
                // "yyyy-MM-dd HH:mm:ss".
                List<String> itemNames = new ArrayList<String>();
                List<String> itemValues = new ArrayList<String>();

                itemNames.add("correctIndex");
                itemValues.add("0");
                itemNames.add("correctViewIndex");
                itemValues.add("0");
                itemNames.add("correctHorizontaiIndex");
                itemValues.add("0");
                itemNames.add("correctCompensateV");
                itemValues.add("0");
                itemNames.add("correctCompensateH");
                itemValues.add("0");
                itemNames.add("setTime");
                itemValues.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
                TrainingResultManager.getInstance(this)
                        .tellUploadSettingChange(this, "仪器参数设置", itemNames, itemValues);
            });
            dlg.setEdiable(false);
            dlg.show();
        }
    }


}
