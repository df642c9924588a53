/*
 * Captures two vertical angle readings, one from each half of the circle, and turns them into a
 * correction saved as p.CorrectIndex. onCreate registers this screen as the data receiver and
 * starts the angle stream. Each callback stores the reading in the slot armed by a button, then
 * refreshes the display using angleArray[1] as the vertical angle. Buttons 1 and 2 arm or clear
 * their slot. Button 3 saves once both slots are filled. The angles list and index are state
 * shared by the callback, refreshUI and onClick.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.caculate.FactorySettingCalculate;
import com.garnovex.moudleSetting.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleSetting/CorrectVerticalAngleActivity")
public class CorrectVerticalAngleActivity extends SimpleToolbarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {
	
	private TextView[] buttons = null;
	private TextView[] tvContains = null;
	/**
	 * -1 means no slot is armed; 0 or 1 means the next reading goes into that slot. It returns to
	 * -1 after one reading, so each click captures exactly one.
	 */
	private int index = -1;
	
	private FactorySettingCalculate calculate = null;
	
	/**
	 * Always two entries, and null marks a slot that has not been captured.
	 */
	private List<double[]> angles = null;
	
	private Parmas p = null;
	
	/**
	 * Readings in (0,90) or (270,360) update slot 0, and readings in (90,270) update slot 1.
	 * Exactly 0, 90 and 270 match neither branch. At 85, an uncaptured slot 0 shows the live angle
	 * with its button visible, while an uncaptured slot 1 is cleared and its button hidden.
	 * Captured slots keep their text.
	 */
	private void refreshUI(double vervtcialAngle){
		if((vervtcialAngle > 0 && vervtcialAngle < 90) || (vervtcialAngle > 270 && vervtcialAngle < 360)){
			if(angles.get(0) == null) {
				tvContains[0].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(vervtcialAngle));
				buttons[0].setVisibility(View.VISIBLE);
			}
			if(angles.get(1) == null) {
				tvContains[1].setText("");
				buttons[1].setVisibility(View.INVISIBLE);
			}
		} else if(vervtcialAngle > 90 && vervtcialAngle < 270){
			if(angles.get(1) == null) {
				tvContains[1].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(vervtcialAngle));
				buttons[1].setVisibility(View.VISIBLE);
			}
			if(angles.get(0) == null) {
				tvContains[0].setText("");
				buttons[0].setVisibility(View.INVISIBLE);
			}
		}

		// While both slots are filled, the calculation reruns on every reading. The result text
		// changes only when it returns 0; otherwise the previous text stays.
		if(angles.get(0) != null && angles.get(1) != null){
			buttons[2].setVisibility(View.VISIBLE);
			
			int result = calculate.calculateCorrectIndex(angles);
			if(result == 0){
				tvContains[2].setText(ControlGlobalConstant.showAngleText(calculate.getFirstVort()/36000.0));
			}
		}
	}

	@Override
	public int inflateLayout() {
		return R.layout.skin_setting_activity_correct_vertical_angle;
	}

	@Override
	public void onAngleRecieveCallBack(double[] angleArray, TServiceAIDLBoardControlManager gnssService) {
		if(angleArray != null){
			if(index >= 0){
				// index alone picks the slot; the reading's range is not checked when storing.
				// Storing before refreshUI makes that slot stop showing live values.
				angles.set(index, angleArray);
				
				index = -1;
			}
		
			refreshUI(angleArray[1]);
		}
	}

	@Override
	public void onCoordRecieveCallBack(int distStatus, double[] coordinate, TServiceAIDLBoardControlManager gnssService) {
		
	}
	
	@Override
	public void onClick(View v) {
		// Toggles the slot: a captured reading is discarded and the button restored, otherwise the
		// slot is armed with the pink style. Arming the other slot overwrites index, so only the
		// last armed slot captures.
		if(v.getId() == R.id.tvSetting1){
			if(angles.get(0) != null){
				angles.set(0 , null);
				buttons[0].setBackground(getDrawable(R.drawable.skin_btn_selector));
				buttons[0].setText(R.string.menu_setting);
				
				index = -1;
			} else {
				buttons[0].setBackground(getDrawable(R.drawable.skin_btn_pink_selector));
				buttons[0].setText(R.string.skin_surveyangle);
				
				index = 0;
			}	
		} else if(v.getId() == R.id.tvSetting2){
			if(angles.get(1) != null){
				angles.set(1 , null);
				buttons[1].setBackground(getDrawable(R.drawable.skin_btn_selector));
				buttons[1].setText(R.string.menu_setting);
				
				index = -1;	
			} else {
				buttons[1].setBackground(getDrawable(R.drawable.skin_btn_pink_selector));
				buttons[1].setText(R.string.skin_surveyangle);
				
				index = 1;	
			}	
		} else if(v.getId() == R.id.tvSetting3){
			// Saves getFirstVort only when both slots are captured and the calculation returns 0.
			if(angles.get(0) == null || angles.get(1) == null || calculate.calculateCorrectIndex(angles) != 0){
				return;
			}
			// Stored as returned, without the division by 36000 used for display;
			// CorrectResultsActivity divides CorrectIndex by 36000 when showing it.
			p.CorrectIndex = calculate.getFirstVort();
			
			ContentProviderManager.Instance(CorrectVerticalAngleActivity.this).update(1, p);

			ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.setting_vertical_collect);

		SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
		SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
		
		p = ControlGlobalConstant.p;
		
		calculate = new FactorySettingCalculate();
		
		tvContains = new TextView[3];
		tvContains[0] = (TextView) findViewById(R.id.tvContain1);
		tvContains[1] = (TextView) findViewById(R.id.tvContain2);
		tvContains[2] = (TextView) findViewById(R.id.tvContain3);
		
		buttons = new TextView[3];
		buttons[0] = (TextView) findViewById(R.id.tvSetting1);
		buttons[1] = (TextView) findViewById(R.id.tvSetting2);
		buttons[2] = (TextView) findViewById(R.id.tvSetting3);
		
		buttons[0].setOnClickListener(this);
		buttons[1].setOnClickListener(this);
		buttons[2].setOnClickListener(this);
		
		// Two null entries are added up front so that get and set on indices 0 and 1 work; set on
		// an empty list would throw IndexOutOfBoundsException.
		angles = new ArrayList<double[]>();
		angles.add(null);
		angles.add(null);
	}
}
