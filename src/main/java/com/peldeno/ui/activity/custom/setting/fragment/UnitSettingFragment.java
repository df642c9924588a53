/*
 * Shows the four measurement unit settings (angle, distance, temperature and air pressure) as
 * labelled rows, and lets the user pick each one from a list dialog. Each unit choice is an index
 * stored in the Parmas record loaded as record 1 from ContentProviderManager, and that index
 * selects a label from a list built in InitData. A pick writes the index into mParmas, updates the
 * row label, saves record 1, posts a UnitEvent on EventBus and reports the change through
 * TrainingResultManager. A ResetParamsEvent can replace the whole record, after which every label
 * is redrawn.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseListDialog;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.custom.setting.event.ResetParamsEvent;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Views are inflated with a null parent, which lint flags; this annotation suppresses that
 * warning.
 */
@SuppressLint("InflateParams")
public class UnitSettingFragment extends Fragment implements View.OnClickListener {
	/**
	 * Display labels for each unit, in the index order the stored unit fields use: 4 angle, 5
	 * distance, 2 temperature and 3 pressure entries.
	 */
	ArrayList<String> angleData, distanceData, temperatureData, airData;
	TextView tvAngle, tvDistance, tvTemperature, tvAirPress;
	/**
	 * Working copy of record 1. Dialogs preselect from it and each pick writes back through it, so
	 * it has to be loaded before any view is built.
	 */
	private Parmas mParmas = null;
	/**
	 * Chooses between the BaseListDialog path and the SimpleListSelectDialog path; it is set in
	 * onCreateView from the program config.
	 */
	private boolean isMonitor = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pairs with the unregister call in onDestroy, so ResetParamsEvent reaches the fragment
		// from creation until destruction.
		EventBus.getDefault().register(this);
		// Must run before onCreateView, because initUI indexes these lists with the fields of
		// mParmas.
		InitData();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		ProgramConfigWrapper programConfigWrapper = ProgramConfigWrapper.GetInstance(getActivity());
		isMonitor = programConfigWrapper.isMonitor();
		// Monitor builds get a different layout; both layouts must contain the same eight view ids
		// looked up below.
		View view = inflater.inflate((isMonitor) ? R.layout.skin_setting_frag_unit_new : R.layout.skin_setting_fragment_unit, null);
		view.findViewById(R.id.llAngle).setOnClickListener(this);
		view.findViewById(R.id.llDistance).setOnClickListener(this);
		view.findViewById(R.id.llTemperature).setOnClickListener(this);
		view.findViewById(R.id.llAirPress).setOnClickListener(this);
		tvAngle = (TextView) view.findViewById(R.id.tvAngle);
		tvDistance = (TextView) view.findViewById(R.id.tvDistance);
		tvTemperature = (TextView) view.findViewById(R.id.tvTemperature);
		tvAirPress = (TextView) view.findViewById(R.id.tvAirPress);
		// Export radar builds hide the distance, temperature and pressure rows, which leaves only
		// angle selectable.
		if (programConfigWrapper.isExportRadar()) {
			view.findViewById(R.id.llDistance).setVisibility(View.GONE);
			view.findViewById(R.id.llTemperature).setVisibility(View.GONE);
			view.findViewById(R.id.llAirPress).setVisibility(View.GONE);
		}
		// By this point onCreate has already filled the lists and mParmas.
		initUI();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate; without it the bus would keep a reference to this
		// destroyed fragment and keep delivering events to it.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Reloads record 1 when the fragment is shown again, so the next dialog opens on the
			// stored value; the labels are not redrawn here.
			mParmas = ContentProviderManager.query(1);
		}
	}

	private void initUI() {

		// Each stored unit value is used directly as a list index, so it must lie in 0..size-1.
		// For example, AngleUnit 3 shows the ddd°mm′ss.ssss″ entry and DistanceUnit 1 shows the
		// "(ft)" entry.
		tvAngle.setText(angleData.get(mParmas.AngleUnit));
		tvDistance.setText(distanceData.get(mParmas.DistanceUnit));
		tvTemperature.setText(temperatureData.get(mParmas.TemperatureUnit));
		tvAirPress.setText(airData.get(mParmas.AtmosphericUint));
	}

	/**
	 * EventBus calls this on the main thread, so it can set TextView text; it swaps in the whole
	 * record and redraws all four labels.
	 */
	public void onEventMainThread(ResetParamsEvent event) {
		mParmas = event.getParmas();
		initUI();
	}

	private void InitData() {
		// Record 1 is the only record this fragment reads and writes.
		mParmas = ContentProviderManager.query(1);
		angleData = new ArrayList<>();
		// The order of entries fixes what each stored index means, so inserting or reordering
		// entries changes which unit a saved value stands for.
		angleData.add(getString(R.string.ToolCalculateAngleMatrixingDegree) + "(ddd.dddddddd)");
		angleData.add(getString(R.string.ToolCalculateAngleMatrixingGrace) + "(ddd.dddddddd Gon)");
		angleData.add(getString(R.string.ToolCalculateAngleMatrixingMil) + "(ddd.dddddddd Mil)");
		angleData.add(getString(R.string.ToolCalculateAngleMatrixingDegreeOfNimute) + "(ddd°mm′ss.ssss″)");
		distanceData = new ArrayList<>();
		distanceData.add(getString(R.string.ToolCalculateDistanceMatrMeter) + "(m)");
		distanceData.add(getString(R.string.ToolCalculateDistanceMatrAmericaFeet) + "(ft)");
		distanceData.add(getString(R.string.ToolCalculateDistanceMatrInternetionalFeet) + "(Ft)");
		distanceData.add(getString(R.string.ToolCalculateDistanceMatrAmericaInch) + "(fi)");
		distanceData.add(getString(R.string.ToolCalculateDistanceMatrInternetionalInch) + "(Fi)");
		temperatureData = new ArrayList<>();
		temperatureData.add(getString(R.string.TempUnit_C) + "(℃)");
		temperatureData.add(getString(R.string.TempUnit_F) + "(℉)");
		airData = new ArrayList<>();
		airData.add(getString(R.string.PressUnit_hPa) + "(hPa)");
		airData.add(getString(R.string.PressUnit_mmHg) + "(mmHg)");
		airData.add(getString(R.string.PressUnit_inHg) + "(inHg)");
	}

	/**
	 * Posted after a unit pick to tell subscribers which unit changed; it carries only the type
	 * constant, not the new value.
	 */
	public static class UnitEvent {
		public static final int ANGLE_UNIT = 0;
		public static final int DISTANCE_UNIT = 1;
		public static final int TEMPERATURE_UNIT = 2;
		public static final int AIR_PRESS_UNIT = 3;
		private final int eventType;

		public UnitEvent(int type) {
			this.eventType = type;
		}

		public int getEventType() {
			return eventType;
		}
	}

	//=========角度单位===================
	public void onClickAngle(){
		// Both branches run the same update steps; only the dialog class differs.
		if(isMonitor){
			BaseListDialog dlg=new BaseListDialog();
			// The row position is stored unchanged, so picking the second row sets AngleUnit to 1,
			// the "Gon" entry.
			dlg.setListener((view, item, position) -> {
				mParmas.AngleUnit = position;
				// Angle is the only unit also pushed into ProgramConfigWrapper, and it happens on
				// both dialog paths.
				ProgramConfigWrapper.GetInstance(null).setUnitAngle(position);
				tvAngle.setText(angleData.get(mParmas.AngleUnit));
				ContentProviderManager.Instance(getActivity()).update(1, mParmas);
				EventBus.getDefault().post(new UnitEvent(UnitEvent.ANGLE_UNIT));
				TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "unitAngle", ControlGlobalConstant.getAngleUnit());
			});
			// The current index is passed in so the dialog opens on the stored choice.
			dlg.createDialog(getActivity(),Gravity.CENTER, angleData, getString(R.string.SystemSettingShowUnitAngle), true, mParmas.AngleUnit,null).show();

		}else {
			new SimpleListSelectDialog(getActivity(), getString(R.string.SystemSettingShowUnitAngle), angleData, mParmas.AngleUnit, select -> {
				mParmas.AngleUnit = select;
				ProgramConfigWrapper.GetInstance(null).setUnitAngle(select);
				tvAngle.setText(angleData.get(mParmas.AngleUnit));
				ContentProviderManager.Instance(getActivity()).update(1, mParmas);
				EventBus.getDefault().post(new UnitEvent(UnitEvent.ANGLE_UNIT));
				TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "unitAngle", ControlGlobalConstant.getAngleUnit());
			}).show();
		}
	}
	//=========长度单位 ===================
	public void onClickDistance(){
		if(isMonitor){
			BaseListDialog dlg=new BaseListDialog();
			dlg.setListener((view, item, position) -> {
				// Distance is saved only to record 1; it is not written to ProgramConfigWrapper.
				mParmas.DistanceUnit = position;
				tvDistance.setText(distanceData.get(mParmas.DistanceUnit));
				ContentProviderManager.Instance(getActivity()).update(1, mParmas);
				EventBus.getDefault().post(new UnitEvent(UnitEvent.DISTANCE_UNIT));
				TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "unitDistance", ControlGlobalConstant.getDistanceUnit());
			});
			// The list, title and current index follow the same pattern as the angle dialog, so
			// the preselected row matches the label shown.
			dlg.createDialog(getActivity(),Gravity.CENTER, distanceData, getString(R.string.DistanceUnit), true, mParmas.DistanceUnit,null).show();

		}else {
			new SimpleListSelectDialog(getActivity(), getString(R.string.DistanceUnit), distanceData, mParmas.DistanceUnit, select -> {
				mParmas.DistanceUnit = select;
				tvDistance.setText(distanceData.get(mParmas.DistanceUnit));
				ContentProviderManager.Instance(getActivity()).update(1, mParmas);
				EventBus.getDefault().post(new UnitEvent(UnitEvent.DISTANCE_UNIT));
				TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "unitDistance", ControlGlobalConstant.getDistanceUnit());
			}).show();
		}
	}
	//=========温度单位 ===================
	public void onClickTemperature(){
		if(isMonitor){
			BaseListDialog dlg=new BaseListDialog();
			dlg.setListener((view, item, position) -> {
				// Picking the second row stores 1 and shows the ℉ label.
				mParmas.TemperatureUnit = position;
				tvTemperature.setText(temperatureData.get(mParmas.TemperatureUnit));
				ContentProviderManager.Instance(getActivity()).update(1, mParmas);
				EventBus.getDefault().post(new UnitEvent(UnitEvent.TEMPERATURE_UNIT));
				TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "unitTemperature", ControlGlobalConstant.getTempUnit());
			});
			dlg.createDialog(getActivity(),Gravity.CENTER, temperatureData, getString(R.string.TempUnit), true, mParmas.TemperatureUnit,null).show();

		}else {
			new SimpleListSelectDialog(getActivity(), getString(R.string.TempUnit), temperatureData, mParmas.TemperatureUnit, select -> {
				mParmas.TemperatureUnit = select;
				tvTemperature.setText(temperatureData.get(mParmas.TemperatureUnit));
				ContentProviderManager.Instance(getActivity()).update(1, mParmas);
				EventBus.getDefault().post(new UnitEvent(UnitEvent.TEMPERATURE_UNIT));
				TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "unitTemperature", ControlGlobalConstant.getTempUnit());
			}).show();
		}
	}
	//=========气压单位===================
	public void onClickAirPress(){
		if (isMonitor){
			BaseListDialog dlg=new BaseListDialog();
			dlg.setListener((view, item, position) -> {
				// Picking the third row stores 2 and shows the inHg label.
				mParmas.AtmosphericUint = position;
				tvAirPress.setText(airData.get(mParmas.AtmosphericUint));
				ContentProviderManager.Instance(getActivity()).update(1, mParmas);
				EventBus.getDefault().post(new UnitEvent(UnitEvent.AIR_PRESS_UNIT));
				TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "unitAirPress", ControlGlobalConstant.getPressUnit());
			});
			dlg.createDialog(getActivity(),Gravity.CENTER, airData, getString(R.string.PressUnit), true, mParmas.AtmosphericUint,null).show();

		}else {
			new SimpleListSelectDialog(getActivity(), getString(R.string.PressUnit), airData, mParmas.AtmosphericUint, select -> {
				mParmas.AtmosphericUint = select;
				tvAirPress.setText(airData.get(mParmas.AtmosphericUint));
				ContentProviderManager.Instance(getActivity()).update(1, mParmas);
				EventBus.getDefault().post(new UnitEvent(UnitEvent.AIR_PRESS_UNIT));
				TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "unitAirPress", ControlGlobalConstant.getPressUnit());
			}).show();
		}
	}
	@Override
	public void onClick(View v) {
		// Each row container id maps to its unit handler; clicks on any other view do nothing.
		int id = v.getId();
		if (id == R.id.llAngle) {
			onClickAngle();
		} else if (id == R.id.llDistance) {
			onClickDistance();
		} else if (id == R.id.llTemperature) {
			onClickTemperature();
		} else if (id == R.id.llAirPress) {
			onClickAirPress();
		}
	}
}
