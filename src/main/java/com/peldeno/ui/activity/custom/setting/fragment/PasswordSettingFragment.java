/*
 * Routes each row tap by view id in onClick, either to an input dialog whose callback writes
 * straight to a config store or to an explicit Intent launch. onCreate caches the shared Parmas
 * instance and the board-control AIDL manager. Parmas decides the input type of the two distance
 * dialogs, and the manager must be non-null for a device height edit to be saved.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageSettingGpsActivity;
import com.peldeno.ui.activity.custom.widget.HeightInputDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.Objects;

/**
 * Settings page for the export password, device height, maximum detection range and a light-level
 * dialog. It also links to the station settings screen and to two activities in the
 * com.peldeno.radar package.
 */
public class PasswordSettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared ControlGlobalConstant.p reference. Its DistanceUnit is read each time a distance
     * dialog opens, so a unit change elsewhere takes effect on the next dialog.
     */
    private Parmas mParmas;
    /**
     * Fetched once in onCreate and possibly null. onClickDeviceHeight checks it before saving
     * anything.
     */
    private TServiceAIDLBoardControlManager mServer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParmas = ControlGlobalConstant.p;
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skin_setting_fragment_pwd, null);
        // Each row gets the same listener; onClick tells them apart by id.
        view.findViewById(R.id.llSetExportPwd).setOnClickListener(this);
        view.findViewById(R.id.llStation).setOnClickListener(this);
        view.findViewById(R.id.llSetLightLevel).setOnClickListener(this);
        view.findViewById(R.id.llSetMaxDetectionRange).setOnClickListener(this);
        view.findViewById(R.id.llDeviceHeight).setOnClickListener(this);
        view.findViewById(R.id.llExportParamTempSet).setOnClickListener(this);
        view.findViewById(R.id.llPointTypeTempSet).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.llSetExportPwd){
            onClickSetExportPwd();
        }else if(id == R.id.llStation){
            // requireNonNull throws if the fragment is no longer attached when the tap is handled.
            Intent intent = new Intent(getActivity(), SkinCollectGnssPageSettingGpsActivity.class);
            Objects.requireNonNull(getActivity()).startActivity(intent);
        }else if(id == R.id.llSetLightLevel){
            onClickLightLevel();
        }else if(id == R.id.llSetMaxDetectionRange){
            onClickMaxDetectionRange();
        }else if(id == R.id.llDeviceHeight){
            onClickDeviceHeight();
        }else if(id == R.id.llExportParamTempSet){
            Intent intent = new Intent();
            // Explicit component in the com.peldeno.radar package with enterType set to 1.
            // PointTypeTempSetActivity below gets no extra.
            ComponentName componentName = new ComponentName("com.peldeno.radar", "com.peldeno.radar.InputParamsActivity");
            intent.setComponent(componentName);
            intent.putExtra("enterType", 1);
            Objects.requireNonNull(getActivity()).startActivity(intent);
        }else if(id == R.id.llPointTypeTempSet){
            Intent intent = new Intent();
            // Explicit component in another package, so the launch depends on that application
            // being installed.
            ComponentName componentName = new ComponentName("com.peldeno.radar", "com.peldeno.radar.PointTypeTempSetActivity");
            intent.setComponent(componentName);
            Objects.requireNonNull(getActivity()).startActivity(intent);
        }
    }

    private void onClickLightLevel() {
        // The light-level row only shows HeightInputDialog; this fragment handles no result from
        // it.
        new HeightInputDialog(getActivity()).show();
    }

    /**
     * The current range is shown through showDistanceText. The entered text goes through
     * DoubleUtil.valueOf and is stored with no range check in this callback.
     */
    private void onClickMaxDetectionRange() {
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(),
                "请输入距离值",
                ControlGlobalConstant.showDistanceText(ProgramConfigWrapper.GetInstance(getActivity()).getMaxDetectionRange()),
                s -> ProgramConfigWrapper.GetInstance(getActivity()).setMaxDetectionRange(DoubleUtil.valueOf(s)));
        // DistanceUnit values below 3 get a numeric keyboard that allows a sign and decimals;
        // values of 3 or more fall back to free text input.
        if (mParmas.DistanceUnit < 3)
            dialog.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        else
            dialog.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.setTextViewTips("探测范围");
        dialog.setTextUnit(ControlGlobalConstant.getDistanceUnit());
        dialog.show();
    }

    /**
     * On confirm, the height is written both to SurveyPointInfoManager and to the board service.
     * If mServer is null, neither write happens and the input is dropped.
     */
    private void onClickDeviceHeight() {
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(),
                getString(R.string.input_high),
                ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryDeviceHeight()),
                s -> {
                    if (mServer != null){
                        SurveyPointInfoManager.GetInstance(getActivity()).setSurveryDeviceHeight(DoubleUtil.valueOf(s));
                        mServer.setDeviceHight(DoubleUtil.valueOf(s));
                    }
                });
        if (mParmas.DistanceUnit < 3)
            dialog.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        else
            dialog.setInputType(InputType.TYPE_CLASS_TEXT);

        dialog.setTextViewTips(getString(R.string.deviceHigh));
        dialog.setRegionRange(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        dialog.setTextUnit(ControlGlobalConstant.getDistanceUnit());
        dialog.show();
    }

    /**
     * Prefilled with the current export password and masked by the password input type. The
     * callback stores the text exactly as entered, with no check.
     */
    private void onClickSetExportPwd() {
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.data_export_pwd),
                ProgramConfigWrapper.GetInstance(Objects.requireNonNull(getActivity()).getApplicationContext()).getRadarExportPwd(),
                s -> ProgramConfigWrapper.GetInstance(getActivity().getApplicationContext()).setRadarExportPwd(s));
        dialog.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        dialog.setHint(getString(R.string.exportHintTip));
        dialog.show();
    }
}
