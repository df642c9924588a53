/*
 * Presents a GNSS receiver settings screen that shows and changes the receiver's RTK data link,
 * the elevation mask angle and the smoothing collection time, and opens further setting screens.
 * Device queries and changes go out as "#SIC" text commands through GnssControlManager. The
 * answers come back as EventBus events, handled by the onEventMainThread methods, which dismiss
 * the shared progress dialog and refresh the labels. onCreate registers for events and queries the
 * current link if DeviceParManage has none cached, while onResume powers the radio data path and
 * rebinds the views each time. A project list loads asynchronously so the coordinate-system row
 * can open the current project, and a result from the correction-parameter tool is written into
 * the project's coordinate system.
 */
package com.peldeno.ui.activity.custom.gps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.common.DeviceControl;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.project.ProjectAttrActivity;
import com.peldeno.ui.activity.custom.tool.ToolCustomCalculateCorrectParamActivity;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.activity.setting.SettingItemPageGpsInfo2;
import com.peldeno.ui.weight.CustomSelectTemplateDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.CorrectParm;
import com.garnovex.gnss.customs.ProgramConfigGNSS;
import com.garnovex.gnss.customs.StringManage;
import com.garnovex.gnss.devicepar.DeviceParManage;
import com.garnovex.gnss.glue.MainUIEvent;
import com.garnovex.gnss.glue.RtkManagerEvent;
import com.garnovex.gnss.glue.StaticCollectEvent;
import com.garnovex.gnss.topdevice.TopDataIOListener;
import com.garnovex.gnss.topdevice.TopDeviceManage;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.radioStation.RadioSerialPortTopIO;
import com.garnovex.task.LoadProjectListRetainedFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Acts as its own click handler for every settings row, as the listener for the data-link
 * selection dialog, and as the callback target of the retained project-loading fragment.
 */
public class SkinCollectGnssPageSettingGpsActivity extends SimpleToolbarActivity
        implements View.OnClickListener,
        CustomSelectTemplateDialog.onNewCustomDialogSelectedListener,
        LoadProjectListRetainedFragment.OnAsyncLoadProjectTaskListener {
    @Override
    public int inflateLayout() {
        return R.layout.skin_collect_gnss_activity_gps;
    }

    /**
     * Request code passed to the correction-parameter tool; onActivityResult applies a result only
     * when it carries this code together with RESULT_OK.
     */
    private static final int REQUEST_CORRECT_PARAM = 10009;
    private DeviceControl deviceControl = null;
    private TextView mtextViewSettingRtkDataLinkContent;
    /**
     * True from the moment SetSettingDataLink sends a switch until the DeviceDataLinkChangedEvent
     * reply arrives.
     */
    private boolean isSendCommand = false;
    private LinearLayout llControlPointSetting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The project load starts first, but currentProjectBean stays null until
        // OnLoadProjectComplete runs, so the coordinate-system row does nothing before then.
        loadProjectList();
        deviceControl = new DeviceControl(ControlGlobalConstant.path);
        // Registration comes before the commands below so their reply events reach this activity;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The dialog must exist before any branch below calls show on it, including
        // SetSettingDataLink.
        doDialog = new DoDialog(this);
        doDialog.setNeedDelayControl(true);

        // Asks the receiver for its elevation cut-off angle; the label itself is filled from
        // DeviceParManage in initUI.
        GnssControlManager.requestCommand(this, "#SIC,,GET,GNSS.CUTANGLE\r\n");

        // Airport builds force the UHF link at start, which sends a switch command and shows the
        // progress dialog.
        if (ProgramConfigWrapper.GetInstance(getBaseContext()).isAirport())
            SetSettingDataLink("UHF");

        // An empty cached link means the receiver has not reported one yet, so the dialog waits
        // for the DeviceCurDataLinkEvent reply, whose handler updates the UI and runs initData;
        // otherwise the cached value is shown at once.
        if (DeviceParManage.GetInstance().GetCurDataLink().isEmpty()) {
            GnssControlManager.requestCommand(this, "#SIC,,GET,DEVICE.CUR_DATALINK\r\n");
            doDialog.show();
            GnssControlManager.requestCommand(this, "#SIC,,GET,DEVICE.CUR_DATALINK\r\n");
        } else {
            UpdateUIDataLink(DeviceParManage.GetInstance().GetCurDataLink());
            initData();
        }

    }

    /**
     * The project flagged as current in the loaded list; stays null until loading completes, or if
     * no project is flagged.
     */
    private LoadProjectListRetainedFragment.TrasnferData currentProjectBean;

    /**
     * Binds every row to onClick and fills the mask-angle and smoothing labels from stored values;
     * it runs from onResume, so the labels refresh on return from a sub-screen.
     */
    private void initUI(){
        setTitle(getResources().getString(R.string.gnssSetting));
        llControlPointSetting = (LinearLayout) findViewById(R.id.llControlPointSetting);
        llControlPointSetting.setOnClickListener(this);
        findViewById(R.id.llSmooth).setOnClickListener(this);
        findViewById(R.id.llCoordinateSys).setOnClickListener(this);
        findViewById(R.id.llCorrectGuide).setOnClickListener(this);
        findViewById(R.id.lldifferenceCollect).setOnClickListener(this);
        findViewById(R.id.lldifferenceCollect).setVisibility(View.GONE);
        // The backward-difference row stays hidden unless the app identifier is 50.
        if (ControlDataSourceGlobalUtil.app_identifier == 50) {
            findViewById(R.id.lldifferenceCollect).setVisibility(View.VISIBLE);
        }
        findViewById((R.id.layoutSettingRtkDataLink)).setOnClickListener(this);
        findViewById((R.id.layoutSettingRtkNetConfig)).setOnClickListener(this);
        findViewById((R.id.layoutInfo)).setOnClickListener(this);
        mtextViewSettingRtkDataLinkContent = (TextView) findViewById(R.id.textViewSettingRtkDataLinkContent);

        // Forwards each non-null data block from the radio serial port to the top device, keeping
        // the same channel number.
        RadioSerialPortTopIO.getInstance().RegIOListener(new TopDataIOListener() {
            @Override
            public void OnIOCallBack(int i, byte[] data) {
                if (data != null)
                    TopDeviceManage.GetInstance(getApplicationContext()).SendCommand(i, data);
            }
        });
        // Manual refresh: shows the dialog and asks the receiver for its current link again, with
        // the reply handled by the DeviceCurDataLinkEvent handler.
        findViewById((R.id.btn_getDatalink)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDialog.show();
                GnssControlManager.requestCommand(getApplicationContext(), "#SIC,,GET,DEVICE.CUR_DATALINK\r\n");
            }
        });

        setControlTxt(R.id.tvSettingMark, ""+ DeviceParManage.GetInstance().GetMaskAngle());
        setControlTxt(R.id.tvSmooth, ""+ ProgramConfigWrapper.GetInstance(this).getSmoothCollectionTime());
        findViewById(R.id.layoutMark).setOnClickListener(this);

        findViewById((R.id.llSettingFrequency)).setOnClickListener(this);
    }

    /**
     * Only for a UHF link: powers on the radio station and its command channel, then pauses the
     * calling thread for 100 ms. Both callers run on the main thread.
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
     * Shows the data-link row and labels it from a raw link name. WIFI and CELLULAR_NET both show
     * the generic network label, and other names show their localized text. The net-config row is
     * visible for UHF, WIFI, CELLULAR_NET, EXT and BLUETOOTH and hidden for any other name.
     * Nothing changes if either layout view is absent.
     */
    private void UpdateUIDataLink(String name) {
        View view1 = findViewById((R.id.layoutSettingRtkDataLink));
        View view2 = findViewById((R.id.layoutSettingRtkNetConfig));
        if (view1 == null || view2 == null)
            return;
        view1.setVisibility(View.VISIBLE);
        switch (name) {
            case "UHF":
                view2.setVisibility(View.VISIBLE);
                setControlTxt(R.id.textViewSettingRtkDataLinkContent, StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(name));
                return;
            case "WIFI":
            case "CELLULAR_NET":
                view2.setVisibility(View.VISIBLE);
                setControlTxt(R.id.textViewSettingRtkDataLinkContent, getString(R.string.setting_rtk_network_type));
                return;
            case "EXT":
            case "BLUETOOTH":
                view2.setVisibility(View.VISIBLE);
                setControlTxt(R.id.textViewSettingRtkDataLinkContent, StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(name));
                return;
            default:
                view2.setVisibility(View.GONE);
                setControlTxt(R.id.textViewSettingRtkDataLinkContent, StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(name));
                return;
        }
    }

    @Override
    public void onClick(View view) {
        // The picker lists the device's available links, each localized, then passed through
        // StringManage.removeDuplicateWithOrder. The preselected index is the last entry equal to
        // the shown label, ignoring case, or -1 if none matches; for example, entries [UHF,
        // Network, EXT] with the label "Network" give position 1. Source id 3 routes the choice to
        // onNewCustomDialogSingleSelectedListener.
        if ((view.getId() == R.id.layoutSettingRtkDataLink)) {
            ArrayList<String> availableDataLinks = DeviceParManage.GetInstance().GetAvailableDataLink();
            ArrayList<String> listString = new ArrayList<>();
            int position = -1;
            for (int i = 0; i < availableDataLinks.size(); i++) {
                listString.add(StringManage.GetInstance(getApplicationContext()).GetLocalLanguage(availableDataLinks.get(i)));
            }
            listString = StringManage.removeDuplicateWithOrder(listString);

            String name = "";
            if (this.mtextViewSettingRtkDataLinkContent != null)
                name = this.mtextViewSettingRtkDataLinkContent.getText().toString().trim();
            for (int i = 0; i < listString.size(); i++) {
                if ((name.equalsIgnoreCase(listString.get(i))))
                    position = i;
            }

            CustomSelectTemplateDialog dialog = CustomSelectTemplateDialog.newInstance(getString(R.string.setting_rtk_title),
                    listString, position, 3);
            dialog.show(getFragmentManager(), "SingleDialg");
        } else if (view.getId() == R.id.layoutSettingRtkNetConfig) {

            // The config screen is chosen from the device's cached link, not from the label. UHF
            // powers on the radio command channel and waits 500 ms before opening the UHF screen,
            // BLUETOOTH and EXT open the Bluetooth screen, and any other link only shows a tip.
            // The first check refuses UHF config while the label reads the network type.
            String curLink = DeviceParManage.GetInstance().GetCurDataLink();
            String dataLink = "";
            if (this.mtextViewSettingRtkDataLinkContent != null)
                dataLink = this.mtextViewSettingRtkDataLinkContent.getText().toString().trim();
            if (dataLink.equalsIgnoreCase(getString(R.string.setting_rtk_network_type))
                    && curLink.compareTo("UHF") == 0) {
                ShowTipsInfo(getString(R.string.please_select_network_config));
                return;
            }

            if (curLink.compareTo("UHF") == 0) {
                deviceControl.PowerOnRadioCommand();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(SkinCollectGnssPageSettingGpsActivity.this, SkinCollectGnssPageRtkManagerNetConfigINRS.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
            } else if (curLink.compareTo("BLUETOOTH") == 0 || curLink.compareTo("EXT") == 0) {
                Intent intent = new Intent(SkinCollectGnssPageSettingGpsActivity.this, SkinCollectGnssPageRtkManagerNetConfigBluetooth.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
            } else
                ShowTipsInfo(getString(R.string.please_select_network_config));
        } else if (view.getId() == R.id.layoutInfo) {
            Intent intent = new Intent(SkinCollectGnssPageSettingGpsActivity.this, SettingItemPageGpsInfo2.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
        } else if (view.getId() == R.id.llCoordinateSys) {
            // Does nothing until the project list has loaded with a current project; the attribute
            // screen opens with the project name hidden.
            if (currentProjectBean != null) {
                Intent intent = new Intent(SkinCollectGnssPageSettingGpsActivity.this, ProjectAttrActivity.class);
                intent.putExtra("showProjectName", false);
                intent.putExtra("extra_bean", currentProjectBean);
                startActivity(intent);
            }
        }else if (view.getId() == R.id.llCorrectGuide) {
            // The result returns through onActivityResult under REQUEST_CORRECT_PARAM.
            ToolCustomCalculateCorrectParamActivity.start(this, REQUEST_CORRECT_PARAM);
        }else if (view.getId() == R.id.lldifferenceCollect) {
            Intent intent = new Intent(SkinCollectGnssPageSettingGpsActivity.this, SkinBackwardDifferenceManagerActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
        } else if (view.getId() == R.id.layoutMark) {
            // Blank or non-integer input is dropped without a message. A value such as 15 is sent
            // as "#SIC,,SET,GNSS.CUTANGLE,15", and the label changes only when
            // DeviceMaskAngleEvent reports success.
            SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.setting_rtk_base_station_closing_angle),
                    "" + DeviceParManage.GetInstance().GetMaskAngle(), new SimpleInputDialog.OnInputListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onCompleteInput(String input) {
                    if (TextUtils.isEmpty(input.trim())) return;

                    int angle;
                    try {
                        angle = Integer.valueOf(input);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    String commad = "" + String.format("#SIC,,SET,GNSS.CUTANGLE,%d\r\n", angle);
                    GnssControlManager.requestCommand(getApplicationContext(), commad);
                }
            });
            dialog.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            dialog.getEtValue().setText("" + DeviceParManage.GetInstance().GetMaskAngle());
            dialog.show();
        } else if (view.getId() == R.id.llSettingFrequency) {
            Intent intent = new Intent(SkinCollectGnssPageSettingGpsActivity.this, SkinCollectGnssPageSettingFrequencyActivity.class);
            startActivity(intent);
        }
        else if(view.getId() == R.id.llSmooth){

            // Empty input is ignored, and values above 3600 are clamped with a toast, so 5000 is
            // stored as 3600. The value is saved to ProgramConfigWrapper and shown at once, with
            // no device command sent.
            SimpleInputDialog dialog = new SimpleInputDialog(this, this.getString(R.string.DialogTip),
                    "" + ProgramConfigWrapper.GetInstance(this).getSmoothCollectionTime(),
                    new SimpleInputDialog.OnInputListener() {
                        @SuppressLint("DefaultLocale")
                        @Override
                        public void onCompleteInput(String input) {
                            if (TextUtils.isEmpty(input))
                                return;
                            int value = Integer.valueOf(input);
                            if(value>3600){
                                Toast.makeText(SkinCollectGnssPageSettingGpsActivity.this,R.string.InputValueIsMoreBig,Toast.LENGTH_SHORT).show();
                                value = 3600;
                            }
                            ProgramConfigWrapper.GetInstance(SkinCollectGnssPageSettingGpsActivity.this).setSmoothCollectionTime(value);
                            setControlTxt(R.id.tvSmooth, String.valueOf(value));
                        }
                    });
            dialog.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            dialog.show();
        }else if(view.getId() == R.id.llControlPointSetting){
            Intent intent = new Intent(SkinCollectGnssPageSettingGpsActivity.this, SkinControlPointPageActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_100_0, R.anim.push_left_0_n100);
        }
    }

    @Override
    public void onNewCustomDialogSingleSelectedListener(int sourceId, int selectModel, ArrayList<String> listString) {
        // Ids 3 and 15 are handled the same way. The chosen localized label is turned back into
        // its raw name, which is compared with the raw current link, ignoring case. A match sends
        // nothing. Otherwise that raw name is used for switching.
        if (sourceId == 3) {
            if (DeviceParManage.GetInstance().GetCurDataLink().compareToIgnoreCase(StringManage.GetInstance(getApplicationContext()).GetPrimalString(listString.get(selectModel))) == 0) {
                return;
            }
            SetSettingDataLink(StringManage.GetInstance(getApplicationContext()).GetPrimalString(listString.get(selectModel)));
        } else if (sourceId == 15) {
            if (DeviceParManage.GetInstance().GetCurDataLink().compareToIgnoreCase(StringManage.GetInstance(getApplicationContext()).GetPrimalString(listString.get(selectModel))) == 0) {
                return;
            }
            SetSettingDataLink(StringManage.GetInstance(getApplicationContext()).GetPrimalString(listString.get(selectModel)));
        }

    }

    /**
     * Cleared each time a data-link switch is sent.
     */
    private String recieve = "";

    /**
     * Sends a data-link switch, records the name as the program's current link, and shows the
     * progress dialog until DeviceDataLinkChangedEvent arrives. BLUETOOTH is sent and stored as
     * EXT, so both names select the same link. When the argument equals the network-type label,
     * the label and net-config row are set before any reply.
     */
    private void SetSettingDataLink(String dataLink) {
        if (dataLink.compareTo(getString(R.string.setting_rtk_network_type)) == 0) {
            setControlTxt(R.id.textViewSettingRtkDataLinkContent, getString(R.string.setting_rtk_network_type));
            findViewById((R.id.layoutSettingRtkNetConfig)).setVisibility(View.VISIBLE);
        }

        isSendCommand = true;
        recieve = "";

        if (dataLink.compareTo("BLUETOOTH") == 0 )
            dataLink = "EXT";
        GnssControlManager.switchDataLink(getApplicationContext(), dataLink);
        ProgramConfigGNSS.GetInstance(null).SetCurDataLink(dataLink);
        doDialog.show();

    }

    private DoDialog doDialog;

    /**
     * Reply to a switch: clears the pending flag, refreshes the rows on success only, using the
     * event's name converted back to raw form, and shows a success or failure tip in either case.
     */
    public void onEventMainThread(RtkManagerEvent.DeviceDataLinkChangedEvent event) {
        doDialog.dismiss();
        isSendCommand = false;
        if (event.getIsSuccess())
            UpdateUIDataLink(StringManage.GetInstance(getApplicationContext()).GetPrimalString(event.getName()));

        ShowTipsInfo(getString(event.getIsSuccess() ? R.string.rtk_data_link_changed_success : com.garnovex.southgnssserver.R.string.rtk_data_link_changed_failed));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Powers the radio data path on every resume, before the views are rebound.
        deviceControl.PowerOnRadioData();
        initUI();
    }

    /**
     * Reply to a current-link query. The dialog is dismissed first; a null or failed event then
     * leaves the UI unchanged, while success shows the link cached in DeviceParManage and runs
     * initData for UHF power-up.
     */
    public void onEventMainThread(MainUIEvent.DeviceCurDataLinkEvent event) {
        doDialog.dismiss();
        if (event == null)
            return;

        if (!event.getIsSuccess()) {
            return;
        }

        UpdateUIDataLink(DeviceParManage.GetInstance().GetCurDataLink());
        initData();
    }

    /**
     * The label is reread from DeviceParManage only on success; a failure just shows the tip and
     * keeps the old value.
     */
    public void onEventMainThread(StaticCollectEvent.DeviceMaskAngleEvent event) {
        if (event.getStatus()) {
            ShowTipsInfo(getResources().getString(R.string.ParamSetSuccess));
            setControlTxt(R.id.tvSettingMark, "" + DeviceParManage.GetInstance().GetMaskAngle());
        } else {
            ShowTipsInfo(getResources().getString(R.string.ParamSetFail));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Parses the tool's X, Y and H strings as doubles and stores them as the north, east and
        // height offsets of the project's correction parameter, marked valid. The coordinate
        // system is then saved and the project transform reset so later conversions use them. An
        // exception, such as a missing or unparsable extra, is logged and skips the remaining
        // steps.
        if (requestCode == REQUEST_CORRECT_PARAM && resultCode == RESULT_OK) {
            try {
                CoordinateSystemParameter coordinateSystemPar = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();

                String xStr = data.getStringExtra("CorrectParamCalculateResultX");
                String yStr = data.getStringExtra("CorrectParamCalculateResultY");
                String hStr = data.getStringExtra("CorrectParamCalculateResultH");

                double x = Double.valueOf(xStr);
                double y = Double.valueOf(yStr);
                double h = Double.valueOf(hStr);

                CorrectParm correctParm = coordinateSystemPar.getCorrectPar();
                correctParm.setBValid(true);
                correctParm.setDbN(x);
                correctParm.setDbE(y);
                correctParm.setDbH(h);

                coordinateSystemPar.setCorrectPar(correctParm);
                ProjectCoordSystemManage.GetInstance().SetCoordinateSystemPar(coordinateSystemPar);
                ProjectCoordSystemManage.GetInstance().Save();
                ProjectManage.GetInstance().reSetCoordTransform();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reuses the retained fragment tagged LoadProjectListTask when one exists, so a recreated
     * activity does not add a second one, then runs its task with this activity as the listener.
     */
    private void loadProjectList() {
        LoadProjectListRetainedFragment lpListFragment = (LoadProjectListRetainedFragment) getFragmentManager()
                .findFragmentByTag("LoadProjectListTask");
        if (null == lpListFragment) {
            lpListFragment = new LoadProjectListRetainedFragment();
            getFragmentManager().beginTransaction().add(lpListFragment, "LoadProjectListTask")
                    .commit();
        }
        lpListFragment.RunTask(this);
    }


    /**
     * Keeps the first project marked current; if none is marked, currentProjectBean keeps its
     * previous value.
     */
    @Override
    public void OnLoadProjectComplete(ArrayList<LoadProjectListRetainedFragment.TrasnferData> listProjects) {
        for (LoadProjectListRetainedFragment.TrasnferData trasnferData : listProjects
        ) {
            if (trasnferData.isCurrent) {

                currentProjectBean = trasnferData;
                break;
            }
        }
    }

    /**
     * Progress updates are not shown on this screen.
     */
    @Override
    public void OnLoadProjectAsyncRunning(Boolean runMode, String formatValue_1, String iLoad, String msg, String format, String topTipStr, String percentText) {

    }

}
