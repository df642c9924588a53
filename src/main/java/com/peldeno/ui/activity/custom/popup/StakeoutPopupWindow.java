/*
 * Shows the stakeout menu. onCreate powers off the GPS once, because this class and
 * StationPopupWindow read and clear the same ProgramConfigWrapper first-open flag; initUI then
 * builds one clickable row per ItemBean. Each row's tag is a route key, not a position. When the
 * setup is not a total station and the tag is 0 or 5, onClick first checks the GNSS firmware
 * version. goToByTag opens the matching stakeout screen only when that check passes or is skipped.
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
import com.peldeno.ui.activity.custom.stakeout.CustomStakeoutActivity;
import com.peldeno.ui.activity.custom.stakeout.StakeoutGuideActivity;
import com.peldeno.ui.activity.custom.stakeout.cad.CadStakeoutActivity;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;

public class StakeoutPopupWindow extends BaseActivity implements View.OnClickListener {
    private LinearLayout linearLayout = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_popup_window);
        //首次打开时关闭GPS
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).getIsFirstOpenCollectPopupWindow()) {
            // The flag is cleared right after the power-off, so later openings leave the GPS state
            // alone.
            DeviceControl deviceControl = new DeviceControl(ControlGlobalConstant.path);
            deviceControl.PowerOffGPS();
            ProgramConfigWrapper.GetInstance(getApplicationContext()).setIsFirstOpenCollectPopupWindow(false);
        }
        initUI();
    }

    private void initUI() {
        linearLayout = (LinearLayout) findViewById(R.id.layoutContain);
        ArrayList<ItemBean> itemBeans = new ArrayList<>();
        itemBeans.add(new ItemBean(0, getResources().getString(R.string.actionBarTitlePointStakeout)));
        // The CAD row (tag 6) is added only on South or KeLiDa devices outside competition mode.
        // It is inserted second, so it shows right after point stakeout even though its tag is the
        // highest.
        if((ControlGlobalConstant.isSouthDevice() || ControlGlobalConstant.isKeLiDa()) && !ProgramConfigWrapper.GetInstance(getApplicationContext()).isCompetition()){
            itemBeans.add(new ItemBean(6, getResources().getString(R.string.cad_stakeout)));
        }
        itemBeans.add(new ItemBean(1, getResources().getString(R.string.ReferenceAngle)));
        itemBeans.add(new ItemBean(2, getResources().getString(R.string.angle_line_stakeout)));
        itemBeans.add(new ItemBean(3, getResources().getString(R.string.line_stakeout)));
        itemBeans.add(new ItemBean(4, getResources().getString(R.string.referenceLineStakeout)));
        itemBeans.add(new ItemBean(5, getResources().getString(R.string.referenceArcStakeout)));
        for (ItemBean bean : itemBeans) {
            TextView tab = new TextView(this);
            ControlGlobalConstant.setTextParams(tab, this);
            linearLayout.addView(tab);
            tab.setTag(bean.getTag());
            tab.setText(bean.getContent());
            tab.setOnClickListener(this);
        }
        TextView tabContent = ((TextView) findViewById(R.id.tvTitle));
        tabContent.setText(getResources().getString(R.string.stakeout_menu));
    }

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        Intent intent = new Intent();

        // The firmware gate applies only when the instrument is not a total station and the tag is
        // one of those listed. Every other click goes straight to goToByTag.
        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation() && (tag == 0 || tag == 5 || tag == 7)) {
            String firmwareversion = ProgramConfigWrapper.GetInstance(getApplicationContext()).getGNSSFirmwareVersion();
            Log.e("GNSS固件", "需要时固件版本号" + firmwareversion);
            String strOnlyNumber = StringUtil.getStringExtractString(firmwareversion);

            // A result shorter than 8 characters counts as no detected firmware and only shows a
            // tip. Otherwise the last 6 characters are read as three two-digit fields; for
            // example, a result ending in 210915 gives 21, 9 and 15.
            if (strOnlyNumber.length() >= 8) {
                strOnlyNumber = strOnlyNumber.substring(strOnlyNumber.length() - 6);
                int firmwareVersion0 = Integer.parseInt(strOnlyNumber.substring(0, 2));
                int firmwareVersion1 = Integer.parseInt(strOnlyNumber.substring(2, 4));
                int firmwareVersion2 = Integer.parseInt(strOnlyNumber.substring(4, 6));

                // Compares the three fields in order against 21, 9, 23. For example, 21.09.15
                // fails at the third field (15 < 23) and shows the upgrade dialog, while 22.01.01
                // passes at the first field and opens the chosen screen.
                if (firmwareVersion0 < 21 || firmwareVersion0 == 21 && firmwareVersion1 < 9 || firmwareVersion0 == 21 && firmwareVersion1 == 9 && firmwareVersion2 < 23) {
                    SimpleInputDialog dialog = new SimpleInputDialog(StakeoutPopupWindow.this, getString(R.string.tip), getResources().getString(R.string.newFirmwareVersion), new SimpleInputDialog.SimpleDialogCallBack()
                    {
                        @Override
                        public void doSimpleDialogCallBack(String strVlaue) {
                            // Confirming the dialog opens the firmware upgrade screen instead of
                            // the chosen stakeout screen. The Intent from onClick is captured here
                            // and gets its class only on confirmation.
                            intent.setClass(StakeoutPopupWindow.this, FirmwareGPSUpgradeAct.class);
                            startActivity(intent);
                        }
                    });
                    dialog.setMultiLine();
                    dialog.setEdiable(false);
                    dialog.show();
                } else {
                    goToByTag(tag);
                }
            } else {
                ShowTipsInfo(getString(R.string.noFirmwareDetect));
            }
        } else {
            goToByTag(tag);
        }
    }

    /**
     * Maps a route tag to its screen. Tags 1 to 5 all open StakeoutGuideActivity, each with its
     * own integer argument (tag 2 passes 0, tag 1 passes 1), so the tag is not passed through
     * unchanged.
     */
    private void goToByTag(int tag) {

        switch (tag) {
            case 0:
                //点放样
                CustomStakeoutActivity.launchPointStakeout(this);
                break;
            case 1:
                //参考角度放样
                StakeoutGuideActivity.launch(StakeoutPopupWindow.this, 1);
                break;
            case 2:
                //角度线放样
                StakeoutGuideActivity.launch(StakeoutPopupWindow.this, 0);
                break;
            case 3:
                //线放样
                StakeoutGuideActivity.launch(StakeoutPopupWindow.this, 2);
                break;
            case 4:
                //参考线放样
                StakeoutGuideActivity.launch(StakeoutPopupWindow.this, 3);
                break;
            case 5:
                //参考弧放样
                StakeoutGuideActivity.launch(StakeoutPopupWindow.this, 5);
                break;
            case 6:
                Intent intentCAD = new Intent(StakeoutPopupWindow.this, CadStakeoutActivity.class);
                startActivity(intentCAD);
                break;
        }
    }
}
