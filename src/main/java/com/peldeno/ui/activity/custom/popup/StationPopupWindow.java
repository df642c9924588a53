/*
 * Shows the station-setup menu. onCreate powers off the GPS once, using the same first-open flag
 * as StakeoutPopupWindow. initUI then picks which setup rows to show from app_identifier and the
 * export-radar and missile settings. Clicks follow the stakeout menu's path: for setups that are
 * not total stations, tags 0, 5 and 7 first pass a firmware version check. goToByTag then fills
 * one Intent with the target class, passes a label to ProjectManage.saveTrainOperate for most
 * tags, and starts it.
 */
package com.peldeno.ui.activity.custom.popup;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.common.DeviceControl;
import com.peldeno.custombasicui.R;
import com.peldeno.firmware.FirmwareGPSUpgradeAct;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.ui.activity.custom.program.CustomStationCheckBackSignActivity;
import com.peldeno.ui.activity.custom.program.CustomStationHightActivity;
import com.peldeno.ui.activity.custom.program.CustomStationKnowActivity;
import com.peldeno.ui.activity.custom.program.CustomStationPointToLineActivity;
import com.peldeno.ui.activity.custom.program.CustomStationRectionActivity;
import com.peldeno.ui.activity.custom.program.MultipointDirectionActivity;
import com.peldeno.ui.activity.custom.program.StationAnySiteActivity;
import com.peldeno.ui.activity.custom.program.StationFreedomActivity;
import com.peldeno.ui.activity.custom.program.StationMissileAct;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;

public class StationPopupWindow extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_popup_window);
        //首次打开时关闭GPS
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).getIsFirstOpenCollectPopupWindow()) {
            DeviceControl deviceControl = new DeviceControl(ControlGlobalConstant.path);
            deviceControl.PowerOffGPS();
            // Clearing the flag after the power-off makes this a one-time action that is shared
            // with the stakeout menu.
            ProgramConfigWrapper.GetInstance(getApplicationContext()).setIsFirstOpenCollectPopupWindow(false);
        }
        initUI();
    }

    protected void initUI() {
        LinearLayout linearLayoutLocal = (LinearLayout) findViewById(R.id.layoutContain);
        ArrayList<ItemBean> itemBeans = new ArrayList<>();
        // Any app_identifier other than 50 gets the five basic rows, tags 0 to 4.
        if (ControlDataSourceGlobalUtil.app_identifier != 50) {
            itemBeans.add(new ItemBean(0, getResources().getString(R.string.addStationTips)));
            itemBeans.add(new ItemBean(1, getResources().getString(R.string.stationHigh)));
            itemBeans.add(new ItemBean(2, getResources().getString(R.string.backSignCheck)));
            itemBeans.add(new ItemBean(3, getResources().getString(R.string.resection)));
            itemBeans.add(new ItemBean(4, getResources().getString(R.string.pointStation)));
        } else {
            // With identifier 50, export-radar mode trims the menu to tags 0 and 2. Otherwise the
            // five basic rows plus tags 5 and 7 are shown.
            if (ProgramConfigWrapper.GetInstance(StationPopupWindow.this.getApplicationContext()).isExportRadar()) {
                itemBeans.add(new ItemBean(0, getResources().getString(R.string.addStationTips)));
                itemBeans.add(new ItemBean(2, getResources().getString(R.string.backSignCheck)));
            } else {
                itemBeans.add(new ItemBean(0, getResources().getString(R.string.addStationTips)));
                itemBeans.add(new ItemBean(1, getResources().getString(R.string.stationHigh)));
                itemBeans.add(new ItemBean(2, getResources().getString(R.string.backSignCheck)));
                itemBeans.add(new ItemBean(3, getResources().getString(R.string.resection)));
                itemBeans.add(new ItemBean(4, getResources().getString(R.string.pointStation)));
                itemBeans.add(new ItemBean(5, getResources().getString(R.string.freedomStation)));
                if (ControlDataSourceGlobalUtil.app_identifier == 50) {
                    itemBeans.add(new ItemBean(7, getResources().getString(R.string.any_site_station)));
                }
            }
        }
        // The missile test row (tag 8) is appended last, after whichever branch ran, whenever the
        // missile setting is on.
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isMissile()) {
            itemBeans.add(new ItemBean(8, getResources().getString(R.string.missileTest)));
        }
        // Routing goes by tag, not by position. This matters because the rows shown vary by
        // branch, and tag 7 can follow tag 5 with no tag 6 between them.
        for (ItemBean bean : itemBeans) {
            TextView tab = new TextView(this);
            ControlGlobalConstant.setTextParams(tab, this);
            linearLayoutLocal.addView(tab);
            tab.setTag(bean.getTag());
            tab.setText(bean.getContent());
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        int tag = (int) v.getTag();
        Intent intent = new Intent();

        // Only setups that are not total stations check firmware, and only for tags 0, 5 and 7.
        // Tags 1 to 4 and 8 always skip the check.
        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation() && (tag == 0 || tag == 5 || tag == 7)) {
            String firmwareversion = ProgramConfigWrapper.GetInstance(getApplicationContext()).getGNSSFirmwareVersion();
            Log.e("GNSS固件", "需要时固件版本号" + firmwareversion);

            String strOnlyNumber = StringUtil.getStringExtractString(firmwareversion);
            // A string under 8 characters is treated as no detected firmware. Otherwise the last 6
            // characters become three two-digit fields; for example, a result ending in 210923
            // gives 21, 9, 23, which equals the threshold and passes.
            if (strOnlyNumber.length() >= 8) {
                strOnlyNumber = strOnlyNumber.substring(strOnlyNumber.length() - 6);
                //先判断版本号，如果小于21.09.23，给出提示信息，点击确定跳转固件升级
                int firmwareVersion0 = Integer.parseInt(strOnlyNumber.substring(0, 2));
                int firmwareVersion1 = Integer.parseInt(strOnlyNumber.substring(2, 4));
                int firmwareVersion2 = Integer.parseInt(strOnlyNumber.substring(4, 6));

                // Any value below 21.09.23 in field order shows the upgrade dialog. For example,
                // 21.08.30 fails at the second field (8 < 9), and 20.12.31 fails at the first.
                if (firmwareVersion0 < 21 || firmwareVersion0 == 21 && firmwareVersion1 < 9 || firmwareVersion0 == 21 && firmwareVersion1 == 9 && firmwareVersion2 < 23) {
                    SimpleInputDialog dialog = new SimpleInputDialog(StationPopupWindow.this, getString(R.string.tip), getResources().getString(R.string.newFirmwareVersion), new SimpleInputDialog.SimpleDialogCallBack()
                    {
                        @Override
                        public void doSimpleDialogCallBack(String strVlaue) {
                            // Confirming opens the firmware upgrade screen with the Intent made in
                            // onClick, and the chosen station screen is not opened in that case.
                            intent.setClass(StationPopupWindow.this, FirmwareGPSUpgradeAct.class);
                            startActivity(intent);
                        }
                    });
                    dialog.setEdiable(false);
                    dialog.setMultiLine();
                    dialog.show();
                } else {
                    goToByTag(tag, intent);
                }
            } else {
                ShowTipsInfo(getString(R.string.noFirmwareDetect));
            }
        } else {
            goToByTag(tag, intent);
        }
    }

    /**
     * Sets the class on the Intent passed in from onClick and starts it once after the switch, so
     * each case only chooses the target. Cases 6 and 8 skip the saveTrainOperate call.
     */
    private void goToByTag(int tag, Intent intent) {
        switch (tag) {

            case 0:
                //已知点建站
                ProjectManage.GetInstance().saveTrainOperate("进入已知点建站功能");
                // The application context only supplies the package for the component name; the
                // launch itself goes through this activity's startActivity.
                intent.setClass(getApplicationContext(), CustomStationKnowActivity.class);
                break;
            case 1:
                //测站高程
                ProjectManage.GetInstance().saveTrainOperate("进入测站高程功能");
                intent.setClass(getApplicationContext(), CustomStationHightActivity.class);
                break;
            case 2:
                //后视检查
                ProjectManage.GetInstance().saveTrainOperate("进入后视检查功能");
                intent.setClass(getApplicationContext(), CustomStationCheckBackSignActivity.class);
                break;
            case 3:
                //后方交会
                ProjectManage.GetInstance().saveTrainOperate("进入后方交会功能");
                intent.setClass(getApplicationContext(), CustomStationRectionActivity.class);
                break;
            case 4:
                //点到直线建站
                ProjectManage.GetInstance().saveTrainOperate("进入点到直线建站功能");
                intent.setClass(getApplicationContext(), CustomStationPointToLineActivity.class);
                break;
            case 5:
                //任意建站
                ProjectManage.GetInstance().saveTrainOperate("进入任意建站功能");
                intent.setClass(getApplicationContext(), StationAnySiteActivity.class);
                break;
            case 6:
                //多点定向
                intent.setClass(getApplicationContext(), MultipointDirectionActivity.class);
                break;
            case 7:
                //免控建站
                ProjectManage.GetInstance().saveTrainOperate("进入免控建站功能");
                intent.setClass(getApplicationContext(), StationFreedomActivity.class);
                break;
            case 8:
                intent.setClass(getApplicationContext(), StationMissileAct.class);
                break;
        }
        startActivity(intent);
    }
}
