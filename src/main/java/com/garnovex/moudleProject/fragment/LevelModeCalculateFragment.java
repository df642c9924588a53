/*
 * Lets the user pick an elevation-model calculation type and an elevation grid file for a
 * coordinate system, and reports each change by posting an OnLevelModeCalculateChangedEvent on the
 * default EventBus. onCreate registers for events and fills the type labels before onCreateView
 * runs, so initView can index them. onCreateView loads the starting values from the host
 * activity's item, or, when that item is null, from the ControlDataSourceManager map or main
 * coordinate system. The type dialog and the file-picker result both update the shared elvCaleType
 * and elvModeFile fields and then post the event, while an OnCoordinateChangedEvent reloads both
 * fields and the views.
 */
package com.garnovex.moudleProject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.input.SurveyFileOpenActivity;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.moudleProject.activity.CoordinateSystemSettingActivity;
import com.garnovex.moudleProject.event.OnCoordinateChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 高程模型计算方式设置模块
 */
public class LevelModeCalculateFragment extends Fragment implements View.OnClickListener {

    private View llCalculateType;
    private View llFile;
    private TextView tvCalculateType;
    private TextView tvFile;
    /**
     * Labels for the calculation types; a type value is used directly as an index into this list,
     * so it must lie within the list's range.
     */
    private ArrayList<String> typeData;
    private ArrayList<String> fileData;

    /**
     * Selected calculation type; 0 hides the file row, any other value shows it.
     */
    private int elvCaleType = 0;
    /**
     * After a pick this holds only the file name, without directories.
     */
    private String elvModeFile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout ID comes from the provider, so every view ID looked up below must exist in
        // whatever layout it returns.
        View view = inflater.inflate(ImlProviderCreator.getCoordinateSystemSettingActivityProvider().getLevelModeCalculateFragmentViewID(), null);
        llCalculateType = view.findViewById(R.id.llCalculateType);
        llCalculateType.setOnClickListener(this);
        llFile = view.findViewById(R.id.llFile);
        llFile.setOnClickListener(this);
        tvCalculateType = (TextView) view.findViewById(R.id.tvCalculateType);
        tvFile = (TextView) view.findViewById(R.id.tvFile);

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
        // Runs in onCreate because onCreateView, which the fragment lifecycle calls later, reads
        // typeData through initView.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        String[] type = getResources().getStringArray(R.array.elv_cale_type_array);
        typeData = new ArrayList<>();
        for (int i = 0; i < type.length; i++) {
            typeData.add(type[i]);
        }

        fileData = new ArrayList<>();
        fileData.add(getString(R.string.setting_coordinate_system_add_use_not_param));
        fileData.add(getString(R.string.menu_import));
    }

    private void initView(ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordinateSystemItem) {
        // Overwrites both fields with the item's values, so the same method serves first display
        // and the reload after an OnCoordinateChangedEvent.
        elvCaleType = coordinateSystemItem.GetElvCaleType();
        tvCalculateType.setText(typeData.get(elvCaleType));
        elvModeFile = coordinateSystemItem.GetElvGridFile();
        tvFile.setText(elvModeFile);

        if (elvCaleType == 0) {
            llFile.setVisibility(View.GONE);
        } else {
            llFile.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llCalculateType) {
            showCalculateTypeDialog();
        } else if (v.getId() == R.id.llFile) {
            showFileDialog();
        }
    }

    /**
     * 通知坐标系设置界面更改
     */
    private void notifyCoordinateSystemSettingActivity() {
        OnLevelModeCalculateChangedEvent event = new OnLevelModeCalculateChangedEvent(elvCaleType, elvModeFile);
        EventBus.getDefault().post(event);
    }

    /**
     * 点击计算方式
     */
    private void showCalculateTypeDialog() {

        // The current type is passed as the preselected entry; a choice repeats initView's
        // visibility rule and then notifies at once, so listeners see every change.
        new SimpleListSelectDialog(getActivity(), getString(R.string.setting_coordinate_system_add_elv_cale_type),
                typeData, elvCaleType, new SimpleListSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int which) {
                        elvCaleType = which;
                        tvCalculateType.setText(typeData.get(elvCaleType));
                        if (elvCaleType == 0) {
                            llFile.setVisibility(View.GONE);
                        } else {
                            llFile.setVisibility(View.VISIBLE);
                        }
                        notifyCoordinateSystemSettingActivity();
                    }
                }).show();
    }

    /**
     * 点击文件
     */
    private void showFileDialog() {
        Intent intent = new Intent(getActivity(), SurveyFileOpenActivity.class);
        // Request code 300 ties the picker's result to the check in onActivityResult.
        intent.setAction("CAN_NOT_SELECT_PATH");
        startActivityForResult(intent, 300);
    }

    /**
     * Static holder carrying the type index and file name to EventBus subscribers.
     */
    public static class OnLevelModeCalculateChangedEvent {
        private int elvCaleType = 0;
        private String elvModeFile;

        public OnLevelModeCalculateChangedEvent(int elvCaleType, String elvModeFile) {
            this.elvCaleType = elvCaleType;
            this.elvModeFile = elvModeFile;
        }

        public int getElvCaleType() {
            return elvCaleType;
        }

        public String getElvModeFile() {
            return elvModeFile;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 高程文件
        if (300 == requestCode) {
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            // Only a confirmed pick is handled; otherwise the fields stay unchanged and nothing is
            // posted.
            boolean bOpenSure = bundle.getBoolean("openSure", false);
            if (bOpenSure) {
                String strFilePathName = bundle.getString("filePathName");
                if (TextUtils.isEmpty(strFilePathName)) {
                    Toast.makeText(getActivity(), R.string.SelectFileError, Toast.LENGTH_SHORT).show();
                } else {
                    // Keeps only the part after the last slash, e.g. "/sdcard/grid/geoid.bin"
                    // gives "geoid.bin"; with no slash lastIndexOf returns -1 and substring(0)
                    // keeps the whole string.
                    int index = strFilePathName.lastIndexOf("/");
                    elvModeFile = strFilePathName.substring(index + 1);
                    tvFile.setText(elvModeFile);
                }
                // Posted even when the path was empty, in which case the event carries the
                // previous file name.
                notifyCoordinateSystemSettingActivity();
            }
        }
    }

    /**
     * 监听坐标系修改事件
     */
    public void onEventMainThread(OnCoordinateChangedEvent coordinateChangedEvent) {
        // The onEventMainThread name makes EventBus deliver this on the main thread, so the views
        // can be updated directly.
        initView(coordinateChangedEvent.getCoordinateSystemItem());
    }
}
