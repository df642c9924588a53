/*
 * Settings page where the user picks the display units for angle, distance, temperature and air
 * pressure. onCreate reads stored record 1 into mParmas and builds four label lists, and a label's
 * position in its list is the unit index stored in the record. onCreateView wires the four rows
 * and fills their labels from those indices. Tapping a row opens a single-choice dialog; a choice
 * writes the index into mParmas, updates the label, writes record 1 back, posts a UnitEvent and
 * reports the change for upload. A ResetParamsEvent, or the page being shown again, replaces
 * mParmas and redraws all four labels.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISettingService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class UnitSettingFragment extends Fragment implements View.OnClickListener {
    /**
     * Layout provider fetched in onCreateView; it supplies the layout ID this page inflates.
     */
    private ISettingService iml;
    TextView tvAngle;
    TextView tvDistance;
    TextView tvTemperature;
    TextView tvAirPress;

    /**
     * Label lists. A label's position is the index stored in mParmas, so their order must match
     * the stored unit codes; for example, distanceData index 1 is the "(ft)" entry.
     */
    ArrayList<String> angleData;
    ArrayList<String> distanceData;
    ArrayList<String> temperatureData;
    ArrayList<String> airData;
    /**
     * Working copy of content record 1. Every dialog edits it in place and then writes the whole
     * record back.
     */
    private Parmas mParmas = null;

    /**
     * Posted after a unit choice is saved; eventType tells which of the four units changed, using
     * the constants 0 to 3 below.
     */
    public static class UnitEvent {
        private final int eventType;
        public UnitEvent(int ShowEditorType) {
            eventType = ShowEditorType;
        }
        public int getEventType() {
            return eventType;
        }

        public static final int ANGLE_UNIT = 0;
        public static final int DISTANCE_UNIT = 1;
        public static final int TEMPERATURE_UNIT = 2;
        public static final int AIR_PRESS_UNIT = 3;
    }

    /**
     * Must run before initUI and before any dialog, because both index these lists. The list sizes
     * bound the valid stored indices: angle 0–3, distance 0–4, temperature 0–1, pressure 0–2.
     * getString needs the fragment to be attached, which holds in onCreate.
     */
    private void InitData() {
        mParmas = com.peldeno.utils.ContentProviderManager.query(1);

        angleData = new ArrayList<>();
        angleData.add(getString(R.string.ToolCalculateAngleMatrixingDegree) + "(ddd.dddd)");
        angleData.add(getString(R.string.ToolCalculateAngleMatrixingGrace) + "(ddd.dddd Gon)");
        angleData.add(getString(R.string.ToolCalculateAngleMatrixingMil) + "(ddd.dddd Mil)");
        angleData.add(getString(R.string.ToolCalculateAngleMatrixingDegreeOfNimute) + "(ddd°mm′ss.s″)");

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

    private void initUI() {
        // Stored indices are used directly as list positions; an index outside the ranges above
        // makes get() throw IndexOutOfBoundsException.
        tvAngle.setText(angleData.get(mParmas.AngleUnit));
        tvDistance.setText(distanceData.get(mParmas.DistanceUnit));
        tvTemperature.setText(temperatureData.get(mParmas.TemperatureUnit));
        tvAirPress.setText(airData.get(mParmas.AtmosphericUint));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view ID; any ID other than the four rows is ignored.
        int viewId = view.getId();
        if (viewId == R.id.llAngle) {
            onClickAngle();
        }else if (viewId == R.id.llDistance) {
            onClickDistance();
        }else if (viewId == R.id.llTemperature) {
            onClickTemperature();
        }else if (viewId == R.id.llAirPress) {
            onClickAirPress();
        }
    }

    /**
     * The dialog opens on the stored pressure index. onSelect follows the same order as the other
     * three handlers: field, label, record write, event, upload notice.
     */
    public void onClickAirPress() {
        SimpleListSelectDialog dlg = new SimpleListSelectDialog(
                getActivity(),
                getString(R.string.PressUnit),
                airData,
                mParmas.AtmosphericUint,
                new SimpleListSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        mParmas.AtmosphericUint = index;
                        tvAirPress.setText(airData.get(index));
                        // Record 1 is written before the event is posted, so it already holds the
                        // new index when subscribers receive the UnitEvent.
                        com.peldeno.utils.ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                        EventBus.getDefault().post(new UnitEvent(UnitEvent.AIR_PRESS_UNIT));
                        // Reports the change under the key "unitAirPress", with the value returned
                        // by getPressUnit().
                        com.peldeno.training.net.TrainingResultManager
                                .getInstance(getActivity()).tellUploadSettingChange(
                                        getActivity(),
                                        "unitAirPress",
                                        com.peldeno.utils.ControlGlobalConstant.getPressUnit()
                                );
                    }
                });
        dlg.show();
    }

    public void onClickAngle() {
        SimpleListSelectDialog dlg = new SimpleListSelectDialog(
                getActivity(),
                getString(R.string.SystemSettingShowUnitAngle),
                angleData,
                mParmas.AngleUnit,
                new SimpleListSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        mParmas.AngleUnit = index;
                        // Only the angle choice is also pushed into ProgramConfigWrapper, on top
                        // of the write to record 1.
                        ProgramConfigWrapper.GetInstance(null).setUnitAngle(index);
                        tvAngle.setText(angleData.get(mParmas.AngleUnit));

                        com.peldeno.utils.ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                        EventBus.getDefault().post(new UnitEvent(UnitEvent.ANGLE_UNIT));

                        com.peldeno.training.net.TrainingResultManager
                                .getInstance(getActivity()).tellUploadSettingChange(
                                        getActivity(),
                                        "unitAngle",
                                        com.peldeno.utils.ControlGlobalConstant.getAngleUnit()
                                );
                    }
                });
        dlg.show();
    }

    public void onClickDistance() {
        SimpleListSelectDialog dlg = new SimpleListSelectDialog(
                getActivity(),
                getString(R.string.DistanceUnit),
                distanceData,
                mParmas.DistanceUnit,
                new SimpleListSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        // Example: picking the second entry gives index 1, so DistanceUnit becomes
                        // 1 and the label shows the "(ft)" text.
                        mParmas.DistanceUnit = index;
                        tvDistance.setText(distanceData.get(mParmas.DistanceUnit));
                        com.peldeno.utils.ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                        EventBus.getDefault().post(new UnitEvent(UnitEvent.DISTANCE_UNIT));
                        com.peldeno.training.net.TrainingResultManager
                                .getInstance(getActivity()).tellUploadSettingChange(
                                        getActivity(),
                                        "unitDistance",
                                        com.peldeno.utils.ControlGlobalConstant.getDistanceUnit()
                                );
                    }
                });
        dlg.show();
    }

    public void onClickTemperature() {
        SimpleListSelectDialog dlg = new SimpleListSelectDialog(
                getActivity(),
                getString(R.string.TempUnit),
                temperatureData,
                mParmas.TemperatureUnit,
                new SimpleListSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        mParmas.TemperatureUnit = index;

                        tvTemperature.setText(temperatureData.get(index));

                        com.peldeno.utils.ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                        EventBus.getDefault().post(new UnitEvent(UnitEvent.TEMPERATURE_UNIT));
                        // Reports the change under the key "unitTemperature", with the value
                        // returned by getTempUnit().
                        com.peldeno.training.net.TrainingResultManager
                                .getInstance(getActivity()).tellUploadSettingChange(
                                        getActivity(),
                                        "unitTemperature",
                                        com.peldeno.utils.ControlGlobalConstant.getTempUnit()
                                );
                    }
                });
        dlg.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ResetParamsEvent is delivered for the
        // whole lifetime of the fragment.
        EventBus.getDefault().register(this);
        // onCreateView runs after onCreate and needs both the lists and mParmas, so they are built
        // here first.
        InitData();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so layout params on its root are not applied;
        // the lint warning about this is suppressed above. The layout must contain the four row
        // IDs and four label IDs used below, or findViewById returns null.
        iml = ImlProviderCreator.getSettingControlProvider();
        View view = inflater.inflate(iml.getUnitSettingViewID(), null);
        view.findViewById(R.id.llAngle).setOnClickListener(this);
        view.findViewById(R.id.llDistance).setOnClickListener(this);
        view.findViewById(R.id.llTemperature).setOnClickListener(this);
        view.findViewById(R.id.llAirPress).setOnClickListener(this);

        // The labels are looked up before initUI, which writes into them.
        tvAngle = (TextView) view.findViewById(R.id.tvAngle);
        tvDistance = (TextView) view.findViewById(R.id.tvDistance);
        tvTemperature = (TextView) view.findViewById(R.id.tvTemperature);
        tvAirPress = (TextView) view.findViewById(R.id.tvAirPress);
        initUI();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so the labels
     * can be set here directly. The event's record replaces mParmas outright, and later dialog
     * choices edit and write back that object.
     */
    public void onEventMainThread(ResetParamsEvent event) {
        mParmas = event.getParmas();
        initUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the record when the page is shown again and redraws the labels, so the labels
        // and the dialogs show the stored values.
        if (!hidden) {
            mParmas = com.peldeno.utils.ContentProviderManager.query(1);
            initUI();
        }
    }
}
