/*
 * Edits the correction-parameter settings of a coordinate system: an on/off switch plus north,
 * east and height offsets held in a three-element list. Starting values come from the host
 * activity's item, or, when that is null, from the ControlDataSourceManager map or main coordinate
 * system; an OnCoordinateChangedEvent reloads them. Each edit, whether from the switch, an input
 * dialog or the calculation screen's result, updates misUseCorrectParam or param and then posts an
 * OnReviseParamChangedEvent on the default EventBus. updateLayout shows or hides the editing rows
 * from the switch state, and updateTextViews renders the list.
 */
package com.garnovex.moudleProject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.DoubleUtil;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.moudleProject.activity.CoordinateSystemSettingActivity;
import com.garnovex.moudleProject.event.OnCoordinateChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 修正参数设置
 */
public class ReviseParamFragment extends Fragment implements View.OnClickListener {
    /**
     * Link to the calculation screen; visible only while correction parameters are in use.
     */
    View layoutCoordinateCalculation;
    TextView tvCoordinateCalculation;
    View llNorth;
    View llEast;
    View llHeight;
    TextView tvNorth;
    TextView tvEast;
    TextView tvHeight;
    ImageView ivSwitch;

    /**
     * Mirrors the switch: updateLayout sets the switch's selected state from this field, and a tap
     * sets this field from the switch.
     */
    private boolean misUseCorrectParam;
    /**
     * Index 0 is north, 1 east and 2 height; every get and set here assumes at least three
     * elements.
     */
    private ArrayList<Double> param;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ImlProviderCreator.getCoordinateSystemSettingActivityProvider().getReviseParamFragmentViewID(), null);
        layoutCoordinateCalculation = view.findViewById(R.id.layoutCoordinateCalculation);
        tvCoordinateCalculation = (TextView) view.findViewById(R.id.tvCoordinateCalculation);
        //设置文本下划线
        tvCoordinateCalculation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCoordinateCalculation.getPaint().setAntiAlias(true);// 抗锯齿
        tvCoordinateCalculation.setOnClickListener(this);
        llNorth = view.findViewById(R.id.llNorth);
        llNorth.setOnClickListener(this);
        llEast = view.findViewById(R.id.llEast);
        llEast.setOnClickListener(this);
        llHeight = view.findViewById(R.id.llHeight);
        llHeight.setOnClickListener(this);
        tvNorth = (TextView) view.findViewById(R.id.tvNorth);
        tvEast = (TextView) view.findViewById(R.id.tvEast);
        tvHeight = (TextView) view.findViewById(R.id.tvHeight);
        ivSwitch = (ImageView) view.findViewById(R.id.ivSwitch);
        ivSwitch.setOnClickListener(this);

        // The host must be a CoordinateSystemSettingActivity or this cast throws.
        CoordinateSystemSettingActivity coordinateSystemSettingActivity = (CoordinateSystemSettingActivity) getActivity();
        ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordinateSystemItem = coordinateSystemSettingActivity.getCoordinateSystemItem();
        if (coordinateSystemItem == null) {
            if (coordinateSystemSettingActivity.isMapSetting()) {
                coordinateSystemItem = ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem();
            } else {
                coordinateSystemItem = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem();
            }
        }
        initView(coordinateSystemItem);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView(ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordinateSystemItem) {
        // Replaces both fields with the item's values, so the same method serves first display and
        // the reload after an OnCoordinateChangedEvent.
        misUseCorrectParam = coordinateSystemItem.GetIsUseCorrectionParam();
        param = coordinateSystemItem.GetCorrectionParams();
        updateLayout();
        updateTextViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCoordinateCalculation) {

            // Request code 10009 is the one onActivityResult checks for the returned offsets.
            ARouter.getInstance().build("/MoudleTool/ToolCustomCalculateCorrectParamActivity")
                    .navigation(getActivity(), 10009);
        } else if (v.getId() == R.id.llNorth) {
            showNorthDialog();
        } else if (v.getId() == R.id.llEast) {
            showEastDialog();
        } else if (v.getId() == R.id.llHeight) {
            showHeightDialog();
        } else if (v.getId() == R.id.ivSwitch) {
            // Flips the switch first and reads the new state back, so the field matches what is
            // shown.
            ivSwitch.setSelected(!ivSwitch.isSelected());
            misUseCorrectParam = ivSwitch.isSelected();
            updateLayout();
            notifyCoordinateSystemSettingActivity();
        }
    }

    /**
     * 通知坐标信息设置修改
     */
    private void notifyCoordinateSystemSettingActivity() {
        // The event stores a reference to this fragment's list, not a copy, so later param.set
        // calls are visible through events already posted.
        OnReviseParamChangedEvent event = new OnReviseParamChangedEvent(misUseCorrectParam, param);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and any result other than RESULT_OK are ignored, and nothing is
        // posted.
        if (requestCode == 10009) {
            if (resultCode == Activity.RESULT_OK) {
                String sProcessResultX = data.getStringExtra("CorrectParamCalculateResultX");
                String sProcessResultY = data.getStringExtra("CorrectParamCalculateResultY");
                String sProcessResultH = data.getStringExtra("CorrectParamCalculateResultH");
                // The returned strings are shown as received, while the list gets their parsed
                // values.
                tvNorth.setText(sProcessResultX);
                tvEast.setText(sProcessResultY);
                tvHeight.setText(sProcessResultH);

                param.set(0, DoubleUtil.parse(data.getStringExtra("CorrectParamCalculateResultX")));
                param.set(1, DoubleUtil.parse(data.getStringExtra("CorrectParamCalculateResultY")));
                param.set(2, DoubleUtil.parse(data.getStringExtra("CorrectParamCalculateResultH")));

                notifyCoordinateSystemSettingActivity();
            }
        }
    }

    /**
     * 点击北方向
     */
    private void showNorthDialog() {
        // The dialog starts from the displayed text, and the input type below allows signed
        // decimals.
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_add_eclipsoid_north), tvNorth.getText().toString(), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String newText) {
                // Empty input is displayed as "0"; the list value comes from parsing the raw text
                // in either case.
                if (TextUtils.isEmpty(newText)) {
                    tvNorth.setText("0");
                } else {
                    tvNorth.setText(newText);
                }

                param.set(0, DoubleUtil.parse(newText));
                notifyCoordinateSystemSettingActivity();
            }
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        simpleInputDialog.show();
    }

    /**
     * 点击东方向
     */
    private void showEastDialog() {
        // Same flow as the north dialog, writing index 1.
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_add_eclipsoid_east), tvEast.getText().toString(), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String newText) {

                if (TextUtils.isEmpty(newText)) {
                    tvEast.setText("0");
                } else {
                    tvEast.setText(newText);
                }

                param.set(1, DoubleUtil.parse(newText));
                notifyCoordinateSystemSettingActivity();
            }
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        simpleInputDialog.show();
    }

    /**
     * 点击高程
     */
    private void showHeightDialog() {
        // Same flow as the north dialog, writing index 2.
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_height), tvHeight.getText().toString(), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String newText) {

                if (TextUtils.isEmpty(newText)) {
                    tvHeight.setText("0");
                } else {
                    tvHeight.setText(newText);
                }


                param.set(2, DoubleUtil.parse(newText));
                notifyCoordinateSystemSettingActivity();
            }
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        simpleInputDialog.show();
    }

    /**
     * 根据使用修正参数更新布局
     */
    private void updateLayout() {
        // The link and all three rows share one visibility, so turning correction off hides every
        // editable value while param keeps its numbers.
        if (misUseCorrectParam) {
            ivSwitch.setSelected(true);
            layoutCoordinateCalculation.setVisibility(View.VISIBLE);
            llNorth.setVisibility(View.VISIBLE);
            llEast.setVisibility(View.VISIBLE);
            llHeight.setVisibility(View.VISIBLE);
        } else {
            ivSwitch.setSelected(false);
            layoutCoordinateCalculation.setVisibility(View.GONE);
            llNorth.setVisibility(View.GONE);
            llEast.setVisibility(View.GONE);
            llHeight.setVisibility(View.GONE);
        }
    }

    /**
     * 根据参数更新数值
     */
    private void updateTextViews() {
        // Magnitudes below 1e-5 display as "0"; for example 0.000003 shows "0", while 0.25 goes
        // through CommonFunction.GetsubZeroValue. The list itself is not changed.
        if (Math.abs(param.get(0)) < 1.0e-5) {
            tvNorth.setText("0");
        } else {
            tvNorth.setText(CommonFunction.GetsubZeroValue(param.get(0)));
        }

        if (Math.abs(param.get(1)) < 1.0e-5) {
            tvEast.setText("0");
        } else {
            tvEast.setText(CommonFunction.GetsubZeroValue(param.get(1)));
        }

        if (Math.abs(param.get(2)) < 1.0e-5) {
            tvHeight.setText("0");
        } else {
            tvHeight.setText(CommonFunction.GetsubZeroValue(param.get(2)));
        }
    }

    /**
     * 监听坐标系修改事件
     */
    public void onEventMainThread(OnCoordinateChangedEvent coordinateChangedEvent) {
        // Delivered on the main thread by the EventBus method-name rule; reloads the switch, rows
        // and values from the new item.
        initView(coordinateChangedEvent.getCoordinateSystemItem());
    }

    /**
     * Non-static inner class, so each event also keeps a reference to the fragment that created
     * it.
     */
    public class OnReviseParamChangedEvent {
        private boolean useReviseParam;
        private ArrayList<Double> param;

        public OnReviseParamChangedEvent(boolean useReviseParam, ArrayList<Double> param) {
            this.useReviseParam = useReviseParam;
            this.param = param;
        }

        public ArrayList<Double> getParam() {
            return param;
        }

        public boolean isUseReviseParam() {
            return useReviseParam;
        }
    }
}
