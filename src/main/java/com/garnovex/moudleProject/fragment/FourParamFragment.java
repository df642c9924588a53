/*
 * Shows and edits the four-parameter transform of a coordinate system item: a switch that says
 * whether it is used, and four values read from one shared list. Indices 0 to 3 of that list hold
 * north, east, rotation and scale. onCreateView binds the views, picks the item from the host
 * activity or else from ControlDataSourceManager, and hands it to initView, which keeps the flag
 * and the list reference and redraws. The edit dialogs, the use switch and a valid result from the
 * calculation screen each change those fields and post an OnFourParamChangedEvent on EventBus. An
 * OnCoordinateChangedEvent received on the main thread reloads everything through initView, while
 * the second switch only writes its state to ProjectCoordSystemManage.
 */
package com.garnovex.moudleProject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.moudleProject.activity.CoordinateSystemSettingActivity;
import com.garnovex.moudleProject.event.OnCoordinateChangedEvent;
import com.garnovex.project.ProjectCoordSystemManage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The fragment is registered on the default EventBus from onCreate until onDestroy, and it must be
 * hosted by CoordinateSystemSettingActivity, because onCreateView casts getActivity to that type.
 */
public class FourParamFragment extends Fragment implements View.OnClickListener {
    View layoutCoordinateCalculation;
    View tvCoordinateCalculation;
    View llNorth;
    View llEast;
    View llRotate;
    View llScale;

    /**
     * Whether the four parameters are applied; kept equal to the selection of ivSwitch and sent
     * with every change event.
     */
    private boolean misUseFourParam;
    /**
     * List taken from the coordinate system item, indexed 0 north, 1 east, 2 rotation, 3 scale;
     * edits set entries in place, and events carry this same reference.
     */
    private ArrayList<Double> param;

    ImageView ivSwitch;
    ImageView ivCompe3;
    TextView tvNorth;
    TextView tvEast;
    TextView tvRotate;
    TextView tvScale;


    /**
     * Sets both the switch state and the visibility of the calculation entry and the four value
     * rows from misUseFourParam; GONE rather than INVISIBLE, so hidden rows take no space.
     */
    private void updateLayout() {
        if (misUseFourParam) {
            ivSwitch.setSelected(true);
            layoutCoordinateCalculation.setVisibility(View.VISIBLE);
            llNorth.setVisibility(View.VISIBLE);
            llEast.setVisibility(View.VISIBLE);
            llRotate.setVisibility(View.VISIBLE);
            llScale.setVisibility(View.VISIBLE);
        } else {
            ivSwitch.setSelected(false);
            layoutCoordinateCalculation.setVisibility(View.GONE);
            llNorth.setVisibility(View.GONE);
            llEast.setVisibility(View.GONE);
            llRotate.setVisibility(View.GONE);
            llScale.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the list into the four views. Values within 1E-18 of zero show as plain 0, and a
     * scale within 1E-18 of 1 shows as 1.0; a scale of 1.00002 instead goes through
     * CommonFunction.GetsubZeroValue. The list needs at least four entries, or get throws
     * IndexOutOfBoundsException.
     */
    private void updateTextViews() {
        if (Math.abs(param.get(0)) < 1E-18) {
            tvNorth.setText("0");
        } else {
            tvNorth.setText(CommonFunction.GetsubZeroValue(param.get(0)));
        }
        if (Math.abs(param.get(1)) < 1E-18) {
            tvEast.setText("0");
        } else {
            tvEast.setText(CommonFunction.GetsubZeroValue(param.get(1)));
        }
        ((CustomEditTextForNumeral) tvRotate).SetShowString(ControlGlobalConstant.textDegreeShowDiff());
        tvRotate.setText(ControlGlobalConstant.showAngleforDif(param.get(2)));
        if (Math.abs(param.get(3) - 1.0) < 1E-18) {
            tvScale.setText("1.0");
        } else {
            tvScale.setText(CommonFunction.GetsubZeroValue(param.get(3)));
        }
    }

    /**
     * Keeps the item's flag and parameter list by reference and redraws. It writes to the bound
     * views, so it only works after onCreateView has looked them up.
     */
    private void initView(ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem temp)
    {
        misUseFourParam = temp.GetIsUseFourParam();
        param = temp.GetFourParams();

        updateLayout();
        updateTextViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here lets OnCoordinateChangedEvent posts reach onEventMainThread; onDestroy
        // removes it.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread, so the view updates
     * in initView run on the UI thread.
     */
    public void onEventMainThread(OnCoordinateChangedEvent event) {
        initView(event.getCoordinateSystemItem());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout ID comes from the provider, so that layout must contain every R.id looked up
        // below; the null root means no layout parameters come from a parent.
        View view = inflater.inflate(ImlProviderCreator.getCoordinateSystemSettingActivityProvider().getFourParamFragmentViewID(), null);

        layoutCoordinateCalculation = view.findViewById(R.id.layoutCoordinateCalculation);
        tvCoordinateCalculation = view.findViewById(R.id.tvCoordinateCalculation);
        tvCoordinateCalculation.setOnClickListener(this);
        llNorth = view.findViewById(R.id.llNorth);
        llNorth.setOnClickListener(this);
        llEast = view.findViewById(R.id.llEast);
        llEast.setOnClickListener(this);
        llRotate = view.findViewById(R.id.llRotate);
        llRotate.setOnClickListener(this);
        llScale = view.findViewById(R.id.llScale);
        llScale.setOnClickListener(this);

        tvNorth = (TextView) view.findViewById(R.id.tvNorth);
        tvEast = (TextView) view.findViewById(R.id.tvEast);
        tvRotate = (TextView) view.findViewById(R.id.tvRotate);
        tvScale = (TextView) view.findViewById(R.id.tvScale);
        ivSwitch = (ImageView) view.findViewById(R.id.ivSwitch);
        ivSwitch.setOnClickListener(this);
        ivCompe3 = (ImageView) view.findViewById(R.id.ivSwitchCompe3);
        ivCompe3.setOnClickListener(this);
        ivCompe3.setSelected(ProjectCoordSystemManage.GetInstance().isUseDestEllipsoidPar());

        // Throws ClassCastException if any other activity hosts the fragment.
        CoordinateSystemSettingActivity activity = (CoordinateSystemSettingActivity)getActivity();
        ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem item = activity.getCoordinateSystemItem();
        // With no item from the activity, the map data source is used in map-setting mode and the
        // general data source otherwise.
        if (item == null) {
            if (activity.isMapSetting())
                item = ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem();
            else
                item = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem();
        }
        // Must come after all findViewById calls, because updateLayout and updateTextViews write
        // to those views.
        initView(item);

        return view;
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Edits north at index 0. Empty input shows 0 in the view, while the stored value is whatever
     * DoubleUtil.parse returns for the raw text. Each confirmed input posts an event with the
     * whole list.
     */
    private void showNorthDialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_add_eclipsoid_north), tvNorth.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvNorth.setText("0");
            } else {
                tvNorth.setText(inputContent);
            }
            param.set(0, DoubleUtil.parse(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    /**
     * Same flow as showNorthDialog, for east at index 1.
     */
    private void showEastDialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_add_eclipsoid_east), tvEast.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvEast.setText("0");
            } else {
                tvEast.setText(inputContent);
            }
            param.set(1, DoubleUtil.parse(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    /**
     * The view keeps the raw input, while index 2 stores ControlGlobalConstant.transAngle of it,
     * so the shown text and the stored number differ in form until updateTextViews formats them
     * again.
     */
    private void showRotateDialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_add_eclipsoid_prj_azimuth), tvRotate.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvRotate.setText("0");
            } else {
                tvRotate.setText(inputContent);
            }
            param.set(2, ControlGlobalConstant.transAngle(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        // Switches the dialog to angle entry in the same difference format that updateTextViews
        // uses, and preloads the current text.
        simpleInputDialog.setAngle(true);
        simpleInputDialog.setAngleFormat(ControlGlobalConstant.textDegreeShowDiff());
        simpleInputDialog.setShowAngleDiff(true);
        simpleInputDialog.setEtValue(tvRotate.getText().toString());
        simpleInputDialog.show();
    }

    /**
     * Scale at index 3 must lie strictly between 0.95 and 1.05. Input of 1.02 is stored, while
     * 0.95 or 1.05 shows the error toast and returns before the list changes or an event is
     * posted. Empty input resets the scale to exactly 1.0.
     */
    private void showScaleDialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_parm4_Scale), tvScale.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvScale.setText("1.0");
                param.set(3, 1.0);
            } else {
                if (DoubleUtil.parse(inputContent) <= 0.95 || DoubleUtil.parse(inputContent) >= 1.05) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.FourParamCalculateErrorTips), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    tvScale.setText(inputContent);
                    param.set(3, DoubleUtil.parse(inputContent));
                }
            }
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        // Opens the four-parameter calculation screen; 10004 must match the request code checked
        // in onActivityResult.
        if (viewID == R.id.tvCoordinateCalculation) {
            ARouter.getInstance().build("/MoudleTool/ToolCustomCalculateFourParameterActivity").navigation(getActivity(), 10004);
        } else if (viewID == R.id.llNorth) {
            showNorthDialog();
        } else if (viewID == R.id.llEast) {
            showEastDialog();
        } else if (viewID == R.id.llRotate) {
            showRotateDialog();
        } else if (viewID == R.id.llScale) {
            showScaleDialog();
        } else if (viewID == R.id.ivSwitch) {
            // The switch is toggled first and then read back, so the field always matches what is
            // shown.
            ivSwitch.setSelected(!ivSwitch.isSelected());
            misUseFourParam = ivSwitch.isSelected();
            updateLayout();
            notifyCoordinateSystemSettingActivity();
        }else if (viewID == R.id.ivSwitchCompe3) {
            // Unlike the use switch, this setting goes straight to ProjectCoordSystemManage and
            // posts no event.
            ivCompe3.setSelected(!ivCompe3.isSelected());
            ProjectCoordSystemManage.GetInstance().setUseDestEllipsoidPar(ivCompe3.isSelected());
        }
    }

    /**
     * Posts the current flag and the list reference; the list is not copied, so receivers see
     * later in-place edits.
     */
    private void notifyCoordinateSystemSettingActivity() {
        OnFourParamChangedEvent event = new OnFourParamChangedEvent(misUseFourParam, param);
        EventBus.getDefault().post(event);
    }


    /**
     * Payload for listeners of four-parameter changes. As a non-static inner class, each instance
     * also holds a reference to the fragment that created it.
     */
    public class OnFourParamChangedEvent {
        private ArrayList<Double> param;
        private boolean useFourParam;

        public OnFourParamChangedEvent(boolean useFourParam, ArrayList<Double> param) {
            this.useFourParam = useFourParam;
            this.param = param;
        }

        public ArrayList<Double> getParam() {
            return param;
        }

        public boolean isUseFourParam() {
            return useFourParam;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the request started in onClick is handled; a false
        // FourParamValid leaves the list and the views unchanged.
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            boolean valid = bundle.getBoolean("FourParamValid");
            if (valid) {
                // The list is emptied and then filled with the returned values. Anything still
                // holding the list, such as an earlier event, will see the new values.
                param.clear();
                // Expects the FourParam extra to be an ArrayList<Double> in the north, east,
                // rotation, scale order that updateTextViews reads.
                param.addAll((ArrayList<Double>) bundle.getSerializable("FourParam"));
                updateTextViews();

                notifyCoordinateSystemSettingActivity();
            }
        }
    }
}
