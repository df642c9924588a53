/*
 * A GNSS settings screen that reads the receiver's cut-off angle and current data link, shows
 * them, and lets the user switch the data link, set the angle and smoothing time, or open related
 * pages. Commands go out through GnssControlManager, and replies come back as EventBus events. The
 * onEventMainThread overloads handle those events: they dismiss doDialog, which was shown while a
 * command was pending, and refresh the views from DeviceParManage. isSendCommand records that a
 * change was requested from this page, so the result tips appear only for those changes. Each
 * onResume reloads the current project into projectModel and rewires the views in initUI.
 */
package com.garnovex.moudleCollect.gps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.ProjectBean;
import com.peldeno.common.DeviceControl;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.StringManage;
import com.peldeno.utils.sdk.GnssControlManager;
import com.peldeno.viewmodel.ProjectModel;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.DeviceParManage;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.CorrectParm;
import com.garnovex.event.MainUIEvent;
import com.garnovex.moudleCollect.R;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The Route path lets ARouter open this page by that string.
 */
@Route(path = "/MoudleCollect/SkinCollectGnssPageSettingGpsActivity")
public class SkinCollectGnssPageSettingGpsActivity extends SimpleToolbarActivity implements View.OnClickListener{

    /**
     * Switches the radio power lines: station and command for UHF in initData, command before the
     * UHF network page, and data on every onResume.
     */
    private DeviceControl deviceControl = null;
    /**
     * Progress dialog shown while a data-link command is pending; the two data-link event handlers
     * dismiss it.
     */
    private DoDialog doDialog;
    /**
     * True from a user-requested data-link switch or angle set until its reply event; the angle
     * handler reads it to decide whether to show a success or failure tip.
     */
    private boolean isSendCommand = false;
    /**
     * Request code for the correction-parameter tool page; onActivityResult matches it to apply
     * the returned offsets.
     */
    private final static int REQUEST_CORRECT_PARAM = 10009;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceControl = new DeviceControl();

        // Registering before the GET commands below makes sure their replies are delivered to the
        // onEventMainThread handlers. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        doDialog = new DoDialog(this);
        doDialog.setNeedDelayControl(true);

        // The reply arrives as DeviceMaskAngleEvent while isSendCommand is still false, so it only
        // refreshes tvSettingMark and shows no tip.
        GnssControlManager.requestCommand(this,"#SIC,,GET,GNSS.CUTANGLE\r\n");
        //数据链
        if(DeviceParManage.GetInstance().GetCurDataLink().isEmpty()) {
            GnssControlManager.requestCommand(this,"#SIC,,GET,DEVICE.CUR_DATALINK\r\n");
            doDialog.show();

            String command = "#SIC,,GET,DEVICE.CUR_DATALINK\r\n";
            GnssControlManager.requestCommand(this,command);
        } else {
            UpdateUIDataLink(DeviceParManage.GetInstance().GetCurDataLink());
            initData();
        }

        // The callback copies the current project's fields into projectModel.bean, building the
        // path as data directory plus "/" plus the project name, and then drops that project from
        // the list. The break must follow remove, because advancing the for-each after a removal
        // would throw ConcurrentModificationException.
        projectModel = new ProjectModel(list -> {

                for (ProjectBean bean : list) {
                    if (bean.isCurrent) {
                        projectModel.bean.projectNameString = bean.projectNameString;
                        projectModel.bean.projectPath = ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + bean.projectNameString;

                        projectModel.bean.projectCoordinateSystemName = bean.projectCoordinateSystemName;
                        projectModel.bean.operatioName = bean.operatioName;
                        projectModel.bean.remark = bean.remark;
                        projectModel.bean.createTime = bean.createTime;
                        list.remove(bean);
                        break;
                    }
                }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Cached in initUI; onClick reads its text to find which data-link entry to preselect.
     */
    private TextView mtextViewSettingRtkDataLinkContent;

    /**
     * Takes an untranslated link name. If the name equals the localized network-type string, the
     * label is set to that string and the network config row is shown. A name of BLUETOOTH is sent
     * and stored as EXT. The doDialog shown at the end stays up until DeviceDataLinkChangedEvent
     * dismisses it.
     */
    private void SetSettingDataLink(String settingName)
    {
        String settingNameReal = settingName;
        if(settingName.compareTo(getString(R.string.setting_rtk_network_type)) == 0){
            setControlTxt(R.id.textViewSettingRtkDataLinkContent,getString(R.string.setting_rtk_network_type));
            findViewById(R.id.layoutSettingRtkNetConfig).setVisibility(View.VISIBLE);

        }
        isSendCommand = true;
        recieve = "";
        if(settingName.compareTo("BLUETOOTH") == 0) {
            settingNameReal = "EXT";
        }
        GnssControlManager.switchDataLink(getApplicationContext(),settingNameReal);
        ProgramConfigGNSS.GetInstance(null).SetCurDataLink(settingNameReal);
        doDialog.show();
    }

    /**
     * Maps the link code to an index, then sets the label and the network config row. UHF,
     * BLUETOOTH and EXT show their localized name, and CELLULAR_NET and WIFI both show the generic
     * network-type string. Any other code, an empty one included, hides the config row and shows
     * the localized raw name. If either layout is missing, nothing changes.
     */
    private void UpdateUIDataLink(String curDataLink){
        View layoutSettingRtkDataLink = findViewById(R.id.layoutSettingRtkDataLink);
        View layoutSettingRtkNetConfig = findViewById(R.id.layoutSettingRtkNetConfig);
        if(layoutSettingRtkDataLink != null && layoutSettingRtkNetConfig != null){
            layoutSettingRtkDataLink.setVisibility(View.VISIBLE);
            int channelSel = -1;
            switch (curDataLink){
                case "UHF":
                    channelSel = 0;
                    break;
                case "BLUETOOTH":
                    channelSel = 1;
                    break;
                case "EXT":
                    channelSel = 2;
                    break;
                case "CELLULAR_NET":
                    channelSel = 3;
                    break;
                case "WIFI":
                    channelSel = 4;
                    break;
            }
            switch (channelSel){
                case 0:
                    layoutSettingRtkNetConfig.setVisibility(View.VISIBLE);
                    setControlTxt(R.id.textViewSettingRtkDataLinkContent, StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(curDataLink));
                    break;
                case 1: {
                    layoutSettingRtkNetConfig.setVisibility(View.VISIBLE);
                    setControlTxt(R.id.textViewSettingRtkDataLinkContent, StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(curDataLink));
                    break;
                }
                case 2: {
                    layoutSettingRtkNetConfig.setVisibility(View.VISIBLE);
                    setControlTxt(R.id.textViewSettingRtkDataLinkContent, StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(curDataLink));
                    break;
                }
                case 3:
                case 4: {
                    layoutSettingRtkNetConfig.setVisibility(View.VISIBLE);
                    setControlTxt(R.id.textViewSettingRtkDataLinkContent, getString(R.string.setting_rtk_network_type));
                    break;
                }
                default:{
                    layoutSettingRtkNetConfig.setVisibility(View.GONE);
                    setControlTxt(R.id.textViewSettingRtkDataLinkContent, StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(curDataLink));
                }

            }
        }

    }

    /**
     * Runs on every onResume, so the listeners are set again and the angle and smoothing values
     * are re-read each time the page returns to the front.
     */
    private void initUI() {
        setTitle(getResources().getString(R.string.gnssSetting));

        llControlPointSetting = (LinearLayout) findViewById(R.id.llControlPointSetting);
        llControlPointSetting.setOnClickListener(this);

        findViewById(R.id.llSmooth).setOnClickListener(this);

        findViewById(R.id.llCoordinateSys).setOnClickListener(this);
        findViewById(R.id.llCorrectGuide).setOnClickListener(this);
        findViewById(R.id.lldifferenceCollect).setOnClickListener(this);
        // The difference-collect row starts hidden and is shown only when app_identifier is 50.
        findViewById(R.id.lldifferenceCollect).setVisibility(View.GONE);
        if ( ControlDataSourceGlobalUtil.app_identifier == 50) {
            findViewById(R.id.lldifferenceCollect).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.layoutSettingRtkDataLink).setOnClickListener(this);
        findViewById(R.id.layoutSettingRtkNetConfig).setOnClickListener(this);

        findViewById(R.id.layoutInfo).setOnClickListener(this);

        mtextViewSettingRtkDataLinkContent = (TextView) findViewById(R.id.textViewSettingRtkDataLinkContent);

        // Re-requests the current link. The reply goes through DeviceCurDataLinkEvent, which
        // dismisses the dialog shown here.
        findViewById(R.id.btn_getDatalink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doDialog.show();
                GnssControlManager.requestCommand(getApplicationContext(),"#SIC,,GET,DEVICE.CUR_DATALINK\r\n");
            }
        });
        setControlTxt(R.id.tvSettingMark, DeviceParManage.GetInstance().GetMaskAngle() + "");

        setControlTxt(R.id.tvSmooth,String.valueOf(ProgramConfigWrapper.GetInstance(this).getSmoothCollectionTime()));

        findViewById(R.id.layoutMark).setOnClickListener(this);

        findViewById(R.id.llSettingFrequency).setOnClickListener( this);
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_collect_gnss_activity_gps;
    }

    /**
     * Acts only for UHF: it powers the radio station and command lines and then blocks the calling
     * thread for 100 ms. Both callers run on the UI thread. An interrupt is logged and otherwise
     * ignored.
     */
    public void initData() {
        if (DeviceParManage.GetInstance().GetCurDataLink().compareTo("UHF") == 0) {
            deviceControl.PowerOnRadioStation();
            deviceControl.PowerOnRadioCommand();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the correction tool's X, Y and H results as N, E and H offsets. It marks the
     * correction valid, stores it, saves it and rebuilds the coordinate transform, in that order.
     * If data is null or an extra is missing or non-numeric, Double.valueOf throws before the
     * correction is touched, so nothing is saved and the exception is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CORRECT_PARAM && resultCode == RESULT_OK) {
            try {
                CoordinateSystemParameter coordinatePar = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();

                String correctResultX = data.getStringExtra("CorrectParamCalculateResultX");
                String correctResultY = data.getStringExtra("CorrectParamCalculateResultY");
                String correctResultH = data.getStringExtra("CorrectParamCalculateResultH");

                double dbN = Double.valueOf(correctResultX);
                double dbE = Double.valueOf(correctResultY);
                double dbH = Double.valueOf(correctResultH);

                CorrectParm correctPar = coordinatePar.getCorrectPar();
                correctPar.setBValid(true);
                correctPar.setDbN(dbN);
                correctPar.setDbE(dbE);
                correctPar.setDbH(dbH);
                coordinatePar.setCorrectPar(correctPar);

                ProjectCoordSystemManage.GetInstance().SetCoordinateSystemPar(coordinatePar);
                ProjectCoordSystemManage.GetInstance().Save();
                ProjectManage.GetInstance().reSetCoordTransform();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }else if(requestCode == 1111 && resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.layoutSettingRtkDataLink){
            // Builds the picker from the available links in localized form and removes duplicates
            // while keeping order, so two codes with the same local name appear once. The entry
            // matching the current label, ignoring case, is preselected. If several match, the
            // last one wins, and if none match the index stays -1. The chosen entry is turned back
            // into its untranslated name before switching.
            ArrayList<String> channelConfig = DeviceParManage.GetInstance().GetAvailableDataLink();
            ArrayList<String> names = new ArrayList<>();
            for(int i=0;i<channelConfig.size();i++){
                names.add(StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(channelConfig.get(i)));
            }

            ArrayList<String> result = StringManage.removeDuplicateWithOrder(names);

            String valueString = "";
            if (mtextViewSettingRtkDataLinkContent != null) {
                valueString = mtextViewSettingRtkDataLinkContent.getText().toString().trim();
            }
            int nSelect = -1;
            for (int i = 0; i< result.size(); i++) {
                if(valueString.equalsIgnoreCase(result.get(i))) {
                    nSelect = i;
                }
            }

            new SimpleListSelectDialog(SkinCollectGnssPageSettingGpsActivity.this,
                    getString(R.string.menu_setting), result, nSelect, index -> SetSettingDataLink(StringManage.GetInstance(getApplicationContext()).GetPrimalString(result.get(index)))).show();
        }else if(v.getId() == R.id.layoutSettingRtkNetConfig){
            String curDataLink = DeviceParManage.GetInstance().GetCurDataLink();
            // The branch is skipped only when the label shows the network-type string and the link
            // is UHF. For example, with CELLULAR_NET the label shows that string, but the link is
            // not UHF, so the branch is entered and falls through to the tip. UHF powers the
            // command line and waits 500 ms before opening its config page, while BLUETOOTH and
            // EXT open the NTRIP page for result 1111.
            if(mtextViewSettingRtkDataLinkContent == null || (!(mtextViewSettingRtkDataLinkContent.getText().toString().trim().equalsIgnoreCase(getString(R.string.setting_rtk_network_type))) || !(curDataLink.compareTo("UHF") == 0))){
                if(curDataLink.compareTo("UHF") == 0){
                    deviceControl.PowerOnRadioCommand();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(SkinCollectGnssPageSettingGpsActivity.this, SkinCollectGnssPageRtkManagerNetConfigINRS.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
                }else if(curDataLink.compareTo("BLUETOOTH") == 0 || curDataLink.compareTo("EXT") == 0){
                    Intent intent = new Intent(SkinCollectGnssPageSettingGpsActivity.this, SkinCollectGnssNTRIPParaManageAct.class);
                    startActivityForResult(intent, 1111);
                    overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
                }else{
                    ShowTipsInfo(getString(R.string.please_select_network_config));
                }
            }else{
                ShowTipsInfo(getString(R.string.please_select_network_config));
            }
        }else if (v.getId() == R.id.llCoordinateSys) {
            // Passes the bean that the projectModel callback filled with the current project's
            // details.
            ARouter.getInstance().build("/MoudleProject/ProjectAttrActivity")
                    .withBoolean("showProjectName", false)
                    .withSerializable("extra_bean", projectModel.bean)
                    .navigation();
        } else if (v.getId() == R.id.llCorrectGuide) {
            // Passing a request code makes the tool's result come back to onActivityResult.
            ARouter.getInstance().build("/MoudleTool/ToolCustomCalculateCorrectParamActivity")
                    .navigation(this,REQUEST_CORRECT_PARAM);
        } else if (v.getId() == R.id.lldifferenceCollect) {
            startActivity(new Intent(SkinCollectGnssPageSettingGpsActivity.this,SkinBackwardDifferenceManagerActivity.class));
            overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
        }else if (v.getId() ==  R.id.layoutMark){
            // Blank input is ignored. Non-integer input shows the failure tip and sends nothing.
            // Otherwise, for example, 15 becomes "#SIC,,SET,GNSS.CUTANGLE,15\r\n", formatted with
            // Locale.ENGLISH so the digits stay ASCII. isSendCommand is set so the reply event
            // shows a tip. No range check is made here.
            final SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.setting_rtk_base_station_closing_angle),
                    "" + DeviceParManage.GetInstance().GetMaskAngle(), inputText -> {
                    if (TextUtils.isEmpty(inputText.trim())) return;

                    String sCmd = "";
                    int angle;
                    try {
                        angle = Integer.valueOf(inputText);
                    } catch (NumberFormatException e) {
                        ShowTipsInfo(getResources().getString(R.string.ParamSetFail));
                        return;
                    }
                    sCmd += String.format(Locale.ENGLISH, "#SIC,,SET,GNSS.CUTANGLE,%d\r\n", angle);
                    isSendCommand = true;
                    GnssControlManager.requestCommand(getApplicationContext(), sCmd);
            });
            dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog.getEtValue().setText("" + DeviceParManage.GetInstance().GetMaskAngle());
            dialog.show();

        } else if (v.getId() == R.id.llSettingFrequency) {
            Intent intent = new Intent(SkinCollectGnssPageSettingGpsActivity.this, SkinCollectGnssPageSettingFrequencyActivity.class);

            startActivity(intent);
        }else if (v.getId() == R.id.llSmooth) {
            // Empty input is ignored. Text that is not an int, such as "99999999999" or spaces,
            // which are not trimmed here, becomes Integer.MAX_VALUE and is clamped. For example,
            // "5000" warns and is saved as 3600, while "120" is saved and shown as 120.
            final SimpleInputDialog dialog = new SimpleInputDialog(this,
                    getString(R.string.DialogTip),
                    "" + ProgramConfigWrapper.GetInstance(SkinCollectGnssPageSettingGpsActivity.this).getSmoothCollectionTime(),
                    inputText -> {
                            if (TextUtils.isEmpty(inputText))
                                return;
                            int value;
                            try {
                                value = Integer.valueOf(inputText);
                            } catch (NumberFormatException e) {
                                value = Integer.MAX_VALUE;
                            }
                            if (value > 3600) {
                                Toast.makeText(SkinCollectGnssPageSettingGpsActivity.this, R.string.InputValueIsMoreBig, Toast.LENGTH_SHORT).show();
                                value = 3600;
                            }
                            ProgramConfigWrapper.GetInstance(SkinCollectGnssPageSettingGpsActivity.this).setSmoothCollectionTime(value);
                            setControlTxt(R.id.tvSmooth,String.valueOf(value));
                    });
            dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog.show();
        } else if ( v.getId() ==  R.id.llControlPointSetting ) {
            startActivity(new Intent(SkinCollectGnssPageSettingGpsActivity.this,SkinControlPointPageActivity.class));
            overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
        }
    }

    //数据链
    public void onEventMainThread(MainUIEvent.DeviceDataLinkChangedEvent event){
        doDialog.dismiss();
        isSendCommand = false;
        if(event.getIsSuccess()){
            UpdateUIDataLink(StringManage.GetInstance(getApplicationContext()).GetPrimalString(event.getName()));
        }
        ShowTipsInfo(getString(event.getIsSuccess() ? R.string.rtk_data_link_changed_success : R.string.rtk_data_link_changed_failed));
    }

    private String recieve = "";
    /**
     * Created in onCreate and reloaded on every onResume; its bean is handed to the project
     * attribute page.
     */
    private ProjectModel projectModel;
    private LinearLayout llControlPointSetting;

    @Override
    public void onResume() {
        super.onResume();
        // onCreate always runs before onResume, so projectModel is set by the time loadData is
        // called here.
        projectModel.loadData(this);

        deviceControl.PowerOnRadioData();
        initUI();
    }

    //数据链
    public void onEventMainThread(MainUIEvent.DeviceCurDataLinkEvent event){
        // The dialog is dismissed before the checks, so it also closes on a null or failed reply.
        // On success the view uses the link cached in DeviceParManage rather than a value carried
        // by the event.
        doDialog.dismiss();
        if(event == null){
            return;
        }
        if(!event.getIsSuccess()){
            return;
        }
        UpdateUIDataLink(DeviceParManage.GetInstance().GetCurDataLink());
        initData();

    }

    // The answer to the page's own read on opening comes as this event too: the set tip shows
    // only after an angle was set here.
    public void onEventMainThread(MainUIEvent.DeviceMaskAngleEvent event){
        // A failed reply with no pending set shows nothing and leaves the label as it was.
        if (event.getStatus()) {
            if (isSendCommand)
                ShowTipsInfo(getResources().getString(R.string.ParamSetSuccess));
            setControlTxt(R.id.tvSettingMark,DeviceParManage.GetInstance().GetMaskAngle() + "");
        } else if (isSendCommand) {
            ShowTipsInfo(getResources().getString(R.string.ParamSetFail));
        }
        // Cleared after either outcome, so a later reply that was not requested here gives no tip.
        isSendCommand = false;
    }
}
