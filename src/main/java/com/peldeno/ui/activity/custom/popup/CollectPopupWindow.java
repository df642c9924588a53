/*
 * Shows the data collection menu and sends each entry to its collection screen. onCreate powers
 * the GPS off once, on the first opening as recorded in the program config, then builds the menu
 * of tag and label entries. onClick opens separate activities for tags 7 and 10 and puts the two
 * GNSS entries behind a firmware version check. Every other tag goes to CustomCollectActivity with
 * the tag passed as the Enter extra.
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
import com.peldeno.ui.activity.custom.data.collect.CollectPointRemoteActivity;
import com.peldeno.ui.activity.custom.data.collect.CustomCollectActivity;
import com.peldeno.ui.activity.custom.data.collect.wire.WireManageActivity;
import com.peldeno.ui.activity.custom.widget.MarqueeText;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;

public class CollectPopupWindow extends BaseActivity implements View.OnClickListener{
    protected LinearLayout linearLayout = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_popup_window);
        // The flag is cleared right after powering off, so later openings leave the GPS power
        // alone.
        if(ProgramConfigWrapper.GetInstance(getApplicationContext()).getIsFirstOpenCollectPopupWindow()) {
            DeviceControl deviceControl = new DeviceControl(ControlGlobalConstant.path);
            deviceControl.PowerOffGPS();
            ProgramConfigWrapper.GetInstance(getApplicationContext()).setIsFirstOpenCollectPopupWindow(false);
        }
        initUI();
    }
    protected void initUI() {
        linearLayout = (LinearLayout)findViewById(R.id.layoutContain);
        ArrayList<ItemBean> nameList = new ArrayList<>();
        // On a total station the GNSS entries (tags 8 and 9) appear only in demo mode; otherwise
        // they always head the list. In both branches tag 7 is listed between tags 3 and 4.
        if(ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()) {
            if(ProgramConfigWrapper.GetInstance(getApplicationContext()).isDemoing()){
                nameList.add(new ItemBean(8, getString(R.string.GNSSCollect)));
                nameList.add(new ItemBean(9, getString(R.string.control_point_measure)));
            }
            nameList.add(new ItemBean(0, getString(R.string.collect_point)));
            nameList.add(new ItemBean(1, getString(R.string.distance_offset)));
            nameList.add(new ItemBean(2, getString(R.string.plane_offset)));
            nameList.add(new ItemBean(3, getString(R.string.cyc_offset)));
            nameList.add(new ItemBean(7, getString(R.string.RemoteHeight)));
            nameList.add(new ItemBean(4, getString(R.string.Opposite_side)));
            nameList.add(new ItemBean(5, getString(R.string.line_offset)));
            nameList.add(new ItemBean(6, getString(R.string.line_an_offset)));
        }else{
            nameList.add(new ItemBean(8, getString(R.string.GNSSCollect)));
            nameList.add(new ItemBean(9, getString(R.string.control_point_measure)));
            nameList.add(new ItemBean(0, getString(R.string.collect_point)));
            nameList.add(new ItemBean(1, getString(R.string.distance_offset)));
            nameList.add(new ItemBean(2, getString(R.string.plane_offset)));
            nameList.add(new ItemBean(3, getString(R.string.cyc_offset)));
            nameList.add(new ItemBean(7, getString(R.string.RemoteHeight)));
            nameList.add(new ItemBean(4, getString(R.string.Opposite_side)));
            nameList.add(new ItemBean(5, getString(R.string.line_offset)));
            nameList.add(new ItemBean(6, getString(R.string.line_an_offset)));
        }


        // Wire collection (tag 10) is added last, under the same device and mode test as the tools
        // menu's wire balance entry.
        if(ControlGlobalConstant.isSouthDevice()&& !ProgramConfigWrapper.GetInstance(getApplicationContext()).isAirport() && !ProgramConfigWrapper.GetInstance(getApplicationContext()).isCompetition()&& !ProgramConfigWrapper.GetInstance(getApplicationContext()).isRobotTemperature())
             nameList.add(new ItemBean(10, getString(R.string.wire_collect)));
        for(ItemBean itemBean:nameList){
            MarqueeText textView = new MarqueeText(this);
            ControlGlobalConstant.setTextParams(textView, this);
            linearLayout.addView(textView);
            textView.setTag(itemBean.getTag());
            textView.setText(itemBean.getContent());
            textView.setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.collect_menu));
    }

    @Override
    public void onClick(View view) {
        final int currentTag = (int) view.getTag();
        if( currentTag == 7 ){
            Intent intent = new Intent();
            intent.setClass(this, CollectPointRemoteActivity.class);
            startActivity(intent);
            return;
        }
        if( currentTag == 10 ){
            Intent intent = new Intent();
            intent.setClass(this, WireManageActivity.class);
            startActivity(intent);
            return;
        }
        // Tags 8 and 9 need firmware: the string returned by getStringExtractString must have at
        // least 8 characters, and its last six are read as a two-digit year, month and day.
        if( currentTag == 8 || currentTag == 9 ){//GNSS数据采集 GNS水准点观测
            String  strFirmVersion = ProgramConfigWrapper.GetInstance(getApplicationContext()).getGNSSFirmwareVersion();
            Log.e("GNSS固件","需要时固件版本号"+strFirmVersion);
            String strNumberVersoin = StringUtil.getStringExtractString(strFirmVersion);
            if( strNumberVersoin.length() >= 8 ){
                String strVersoin = strNumberVersoin.substring(strNumberVersoin.length()-6);
                int year = Integer.parseInt(strVersoin.substring(0,2));
                int month = Integer.parseInt(strVersoin.substring(2,4));
                int day = Integer.parseInt(strVersoin.substring(4,6));
                final Intent intent = new Intent();
                // Anything before year 21, month 9, day 23 prompts an upgrade. For example, year
                // 21, month 9, day 22 matches the third test and prompts, while month 10 of year
                // 21 passes all three tests.
                if((year < 21) || (year == 21 && month < 9)||(year == 21 && month == 9 && day < 23) ){      //低于21年9月23日提示升级
                    // The dialog shows read-only text; its confirm callback opens the GPS firmware
                    // upgrade screen using the intent built above, and the collection screen is
                    // not opened.
                    SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.tip),
                            getResources().getString(R.string.newFirmwareVersion),
                            strInput -> {
                                intent.setClass(CollectPopupWindow.this, FirmwareGPSUpgradeAct.class);
                                startActivity(intent);
                            });
                    dialog.setEdiable(false);
                    dialog.setMultiLine();
                    dialog.show();
                    return;
                }else{
                    intent.setClass(this, CustomCollectActivity.class);
                    // The chosen tag is passed to CustomCollectActivity as the Enter extra.
                    intent.putExtra("Enter", currentTag);
                    startActivity(intent);
                    return;
                }
            }else{
                // Fewer than 8 characters is treated as no firmware detected, and nothing is
                // opened.
                ShowTipsInfo(getString(R.string.noFirmwareDetect));
                return;
            }
        }
        // Tags other than 7, 8, 9 and 10 reach this point and open CustomCollectActivity without
        // any firmware check.
        Intent intent = new Intent();
        intent.setClass(this, CustomCollectActivity.class);
        intent.putExtra("Enter", currentTag);
        startActivity(intent);
    }
}
