/*
 * Shows five stored correction values from the shared Parmas, each divided by 36000 and formatted
 * with showAngleText. It lets the user toggle whether the correction is used or reset the
 * corrections to zero. The layout id and extra per-screen work come from an IBaseService provider.
 * Both actions write p back with id 1 and announce "CONST" to the survey service. Each action also
 * reports to TrainingResultManager: the toggle sends "useCorrect", and the reset sends the zeroed
 * keys with a timestamp.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleSetting.R;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleSetting/CorrectResultsActivity")
public class CorrectResultsActivity extends SimpleToolbarActivity implements View.OnClickListener {
	
	/**
	 * Index 0 shows CorrectIndex, 1 HorizontalCompensateCorrect, 2 VerticalCompensateCorrect, 3
	 * CorrectViewIndex and 4 CorrectHorizontalIndex. Entries 3 and 4 show dashes while UseCorrect
	 * is off.
	 */
	private TextView[] tvContains = null;
	private Parmas p = null;
	private IBaseService service;

	@Override
	public int inflateLayout() {
		// Dereferences service, which is why onCreate assigns it before calling super.onCreate.
		return service.getRootViewID();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button1) {
			TextView btnUse = (TextView) findViewById(R.id.button1);
			// Compares exactly with 1.0, so any other stored value counts as off and a click sets
			// it to 1.0. The button label names the next action: Disable while on, Enable while
			// off.
			if(p.UseCorrect == 1.0) {
				p.UseCorrect = 0.0;
				tvContains[3].setText("-- -- -- -- --");
				tvContains[4].setText("-- -- -- -- --");
				btnUse.setText(getResources().getString(R.string.Enable));
			}else{
				p.UseCorrect = 1.0;
				// A stored value of 36000 is shown as showAngleText(1.0).
				tvContains[3].setText(ControlGlobalConstant.showAngleText(p.CorrectViewIndex/36000.0));
				tvContains[4].setText(ControlGlobalConstant.showAngleText(p.CorrectHorizontalIndex/36000.0));
				btnUse.setText(getResources().getString(R.string.Disable));
			}
			ContentProviderManager.Instance(getApplicationContext()).update(1, p);
			service.customizationMethod(CorrectResultsActivity.this);
			ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");

			// p.UseCorrect + "" produces "1.0" or "0.0" as the reported value.
			TrainingResultManager.getInstance(this).tellUploadSettingChange(CorrectResultsActivity.this,"useCorrect",p.UseCorrect + "");
		}
		//键单还原
		else if(v.getId() == R.id.button2){
			// The lambda holds the whole reset. The dialog is made non-editable below, and
			// strInput is not used.
			SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.sure), getString(R.string.DialogTipsReset), strInput -> {
					// CorrectViewIndex and CorrectHorizontalIndex are zeroed here along with the
					// three shown values, even though UseCorrect is left unchanged.
					p.CorrectViewIndex = 0.0;
					p.CorrectIndex =0.0;
					p.CorrectHorizontalIndex = 0.0;
					p.HorizontalCompensateCorrect =0.0;
					p.VerticalCompensateCorrect = 0.0;
					ContentProviderManager.Instance(getApplicationContext()).update(1, p);
					ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");
					Toast.makeText(getApplicationContext(), getString(R.string.correct_success), Toast.LENGTH_SHORT).show();

					// The division by 36000 is skipped here, and this gives the same text only
					// because every value is now 0.
					tvContains[0].setText(ControlGlobalConstant.showAngleText(p.CorrectIndex));
					tvContains[1].setText(ControlGlobalConstant.showAngleText(p.HorizontalCompensateCorrect));
					tvContains[2].setText(ControlGlobalConstant.showAngleText(p.VerticalCompensateCorrect));

					if(p.UseCorrect == 0.0) {
						tvContains[3].setText("-- -- -- -- --");
						tvContains[4].setText("-- -- -- -- --");
					}else{
						tvContains[3].setText(ControlGlobalConstant.showAngleText(p.CorrectViewIndex));
						tvContains[4].setText(ControlGlobalConstant.showAngleText(p.CorrectHorizontalIndex));
					}

					// Parallel lists: entry i of keyList pairs with entry i of contentList, so
					// adds must stay in step. The last pair stamps the current time as "yyyy-MM-dd
					// HH:mm:ss".
					List<String> keyList = new ArrayList<>();
					List<String> contentList = new ArrayList<>();
					keyList.add("correctIndex");
					contentList.add("0");
					keyList.add("correctViewIndex");
					contentList.add("0");
					keyList.add("correctHorizontaiIndex");
					contentList.add("0");
					keyList.add("correctCompensateV");
					contentList.add("0");
					keyList.add("correctCompensateH");
					contentList.add("0");
					keyList.add("setTime");
					contentList.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));

					TrainingResultManager.getInstance(CorrectResultsActivity.this).tellUploadSettingChange(CorrectResultsActivity.this,"仪器参数设置",keyList,contentList);
			});

			simpleInputDialog.setEdiable(false);
			simpleInputDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate so that inflateLayout can read the root view id.
		service = ImlProviderCreator.getCorrectResultActivityProvider();
		super.onCreate(savedInstanceState);
		setTitle(R.string.ErrorResultDisplay);
		tvContains = new TextView[5];
		// Local only: all five unit labels get the same angle unit.
		TextView[] tvUnits = new TextView[5];
		p = ControlGlobalConstant.p;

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

		for(int i = 0; i < tvUnits.length; i++){
			tvUnits[i].setText(ControlGlobalConstant.getAngleUnit());
		}

		tvContains[0].setText(ControlGlobalConstant.showAngleText(p.CorrectIndex/36000.0));
		tvContains[1].setText(ControlGlobalConstant.showAngleText(p.HorizontalCompensateCorrect/36000.0));
		tvContains[2].setText(ControlGlobalConstant.showAngleText(p.VerticalCompensateCorrect/36000.0));

		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);

		// Sets the toggle button's initial label and entries 3 and 4 from the current UseCorrect,
		// matching the states onClick switches between.
		TextView id = (TextView) findViewById(R.id.button1);
		if(p.UseCorrect == 1.0) {
			tvContains[3].setText(ControlGlobalConstant.showAngleText(p.CorrectViewIndex/36000.0));
	        tvContains[4].setText(ControlGlobalConstant.showAngleText(p.CorrectHorizontalIndex/36000.0));
	        id.setText(getResources().getString(R.string.Disable));
		}else{
			tvContains[3].setText("-- -- -- -- --");
			tvContains[4].setText("-- -- -- -- --");
	        id.setText(getResources().getString(R.string.Enable));
		}

		// Runs last, after every text is set, as onClick also does after a toggle.
		service.customizationMethod(this);
	}
}
