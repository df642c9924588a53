package com.peldeno.surveystarexpand;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.DeviceControl;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.ui.activity.data.SurveyCodeManagerPageInputActivity;
import com.peldeno.ui.activity.data.SurveyPointSaveActivity;
import com.peldeno.ui.activity.program.SurveyPagerAddStationActivity;
import com.peldeno.ui.activity.setting.SettingItemPageElectronBubbleActivity;
import com.peldeno.ui.activity.setting.SettingPagerEDMSettingActivity;
import com.peldeno.ui.activity.setting.SettingPagerManager;
import com.peldeno.ui.weight.CustomSelectTemplateDialog;
import com.peldeno.ui.weight.CustomShowDataDialog;
import com.peldeno.ui.weight.CustomTextInputDialog;
import com.peldeno.ui.weight.CustomTextInputWithRadioButtonDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.TimerRefreshControl;
import com.peldeno.utils.methods.MapLayerControlManager;
import com.garnovex.gnss.customs.ProgramConfigGNSS;
import com.garnovex.gnss.topdevice.ConnectListener;
import com.garnovex.gnss.topdevice.TopDataIOFactory;
import com.garnovex.gnss.topdevice.TopDeviceManage;
import com.garnovex.location.SouthLocation;
import com.garnovex.radioStation.RadioSerialPortTopIO;
import com.garnovex.task.CusomAsyncTaskFragment;
import java.util.ArrayList;

/**
 * Map screen for the station that combines the total-station laser, EDM and compensator toggles
 * with GNSS capture over a serial-port receiver. It implements several dialog callbacks so that
 * the dialogs it opens report back here.
 */
public class SurveyStarMapActivity extends CustomActivity implements
        View.OnClickListener, CustomTextInputDialog.onCustomDialogInputDataListener,
        CustomTextInputWithRadioButtonDialog.onCustomDialogInputDataAndSelectListener,
        CustomShowDataDialog.onCustomDialogDataShowListener, CusomAsyncTaskFragment.onAsynTaskUpdateListener,
        CustomSelectTemplateDialog.onNewCustomDialogSelectedListener {

    /**
     * These are static, so every instance of this activity shares them. A toggle on one instance
     * changes the Parmas that the others see.
     */
    private static RefreshDistanceDataHandler getDistanceDataHandler;
    private static Parmas mParmas = null;
    private View mlayoutActionBarClose = null;
    private View mlayoutActionBarOpen = null;
    private ImageView mImageViewCrossLight = null;
    private ImageView mImageViewLasercentering = null;
    private ImageView mImageViewLaserindication = null;
    private ImageView mImageViewCenter = null;
    private boolean mbCenter = false;
    /**
     * The coordinates stay NaN until the first GNSS capture in onClick. After that they hold the
     * last captured fix, not a live one.
     */
    private double mN = Double.NaN;
    private double mE = Double.NaN;
    private double mZ = Double.NaN;
    private int gpsSolve = 0;
    private EditText mEditTextPointName = null;
    private EditText mEditTextPointCode = null;
    private SurveyData.SurveyPoint savePoint = null;
    private ArrayList<SurveyData.SurveyPoint> mPointList = new ArrayList<>();
    private TServiceAIDLBoardControlManager mServer = null;
    private SurveyData.SurveyPoint mStakeoutPoint = null;
    private MapLayerControlManager mMapLayerManager = null;
    private ContentValues gnssValues;
    private DeviceControl deviceControl;
    private MenuItem gpsItem;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent startIntent = new Intent();
        switch (id) {
            case R.id.laseting:
                // A value of 1 means on. Any other value counts as off and is switched to 1. The
                // other toggles follow the same pattern.
                if (mParmas.LaserCentering == 1) {
                    item.setIcon(R.drawable.lasercentering_close);
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setLaserCenteringStatus(false);
                    mParmas.LaserCentering = 0;
                } else {
                    item.setIcon(R.drawable.lasercentering);
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setLaserCenteringStatus(true);
                    mParmas.LaserCentering = 1;
                }
                // The order matters. The preferences and the Parmas field change first, then
                // provider row 1 is written, and only then is the service told which setting
                // changed. That way the service gets the value that was just stored.
                ContentProviderManager.Instance(getApplicationContext()).update(1, mParmas);
                ControlGlobalConstant.changeSetting(mServer, "LaserCentering");
                break;
            case R.id.indication:
                if (mParmas.LaserIndication == 1) {
                    item.setIcon(R.drawable.laserindication_close);
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setLaserIndicationStatus(false);
                    mParmas.LaserIndication = 0;
                } else {
                    item.setIcon(R.drawable.laserindication);
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setLaserIndicationStatus(true);
                    mParmas.LaserIndication = 1;
                }
                ContentProviderManager.Instance(getApplicationContext()).update(1, mParmas);
                ControlGlobalConstant.changeSetting(mServer, "LaserIndication");
                // Only laser indication restarts the refresh timer, and it does so with the
                // updated Parmas.
                TimerRefreshControl.getInstance(this).startTimer(mParmas);
                break;
            case R.id.crosslight:
                if (mParmas.CrossLight == 1) {
                    item.setIcon(R.drawable.crosslight_close);
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setCrossLightStatus(false);
                    mParmas.CrossLight = 0;
                } else {
                    item.setIcon(R.drawable.crosslight);
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setCrossLightStatus(true);
                    mParmas.CrossLight = 1;
                }
                ContentProviderManager.Instance(getApplicationContext()).update(1, mParmas);
                ControlGlobalConstant.changeSetting(mServer, "CrossLight");
                break;
            case R.id.bubble:
                clear();
                startIntent.setClass(SurveyStarMapActivity.this, SettingItemPageElectronBubbleActivity.class);
                startIntent.putExtra("ENTRY", 0);
                startActivity(startIntent);
                break;
            case R.id.EDM:
                clear();
                startIntent.setClass(SurveyStarMapActivity.this, SettingPagerEDMSettingActivity.class);
                startActivity(startIntent);
                break;
            case R.id.gps:
                // The loading dialog closes by itself after 10000 ms. The connect or disconnect
                // runs on a worker thread and can take several seconds.
                ShowLoadingDialog(-1, 10000L, getResources().getString(R.string.connecting));
                // The item is kept in a field because the toggle finishes after this method has
                // returned.
                gpsItem = item;
                connectOrDisConnectGps();
                break;
            case R.id.setting:
                clear();
                startIntent.setClass(SurveyStarMapActivity.this, SettingPagerManager.class);
                startActivity(startIntent);
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // This returns true for every id, including unknown ones, so the event always counts as
        // handled.
        return true;
    }

    /**
     * This picks the direction from the connection status at the moment of the tap. Each call
     * creates a new DeviceControl, and the worker threads read it from the field.
     */
    private void connectOrDisConnectGps() {
        deviceControl = new DeviceControl(ControlGlobalConstant.path);
        if (TopDeviceManage.GetInstance(getApplicationContext()).GetConnectedStatus() ==
                ConnectListener.CommanderStatus.SUCCESS) {
            disConnectGps();
        } else {
            connectGps();
        }
    }

    /**
     * The receiver is powered off first and disconnected one second later. The sleep runs off the
     * UI thread so the screen keeps responding. If the sleep is interrupted, the disconnect still
     * happens.
     */
    private void disConnectGps(){
        new Thread() {
            @Override
            public void run() {
                deviceControl.PowerOffGPS();
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TopDeviceManage.GetInstance(getApplicationContext()).Disconnect(true);
            }
        }.start();
    }

    /**
     * The data link and device must be chosen before Connect, which runs later on the worker
     * thread.
     */
    private void connectGps(){
        final TopDeviceManage mDevice = TopDeviceManage.GetInstance(getApplicationContext());
        ProgramConfigGNSS.GetInstance(getApplicationContext());
        mDevice.GetAvailableLikner();
        mDevice.SetSelectedDataLikner(TopDataIOFactory.DataLinkerType.SERIALPORT);
        // One string names both the serial port and its rate.
        mDevice.SetSelectedDevice("ttyMT1:115200");
        new Thread() {
            public void run() {
                deviceControl.PowerOnGPS();
                try {
                    // The receiver gets 3000 ms after power-on before the connection is opened. If
                    // the sleep is interrupted, the connection is still attempted. The radio port
                    // is connected only after the device.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mDevice.Connect();
                RadioSerialPortTopIO.getInstance().Connect();
            }
        }.start();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Every time the menu is prepared, laser indication is set to 1, stored and sent to the
        // service. So the indication icon below always shows the on state.
        if (mParmas != null) {
            mParmas.LaserIndication = 1;
            ContentProviderManager.Instance(this).update(1, mParmas);
        }
        ControlGlobalConstant.changeSetting(mServer, "LaserIndication");
        MenuItem item = menu.findItem(R.id.indication);
        if (mParmas.LaserIndication == 1) {
            item.setIcon(R.drawable.laserindication);
        } else {
            item.setIcon(R.drawable.laserindication_close);
        }

        item = menu.findItem(R.id.crosslight);
        if (mParmas.CrossLight == 1) {
            item.setIcon(R.drawable.crosslight);
        } else {
            item.setIcon(R.drawable.crosslight_close);
        }

        item = menu.findItem(R.id.laseting);
        if (mParmas.LaserCentering == 1) {
            item.setIcon(R.drawable.lasercentering);
        } else {
            item.setIcon(R.drawable.lasercentering_close);
        }

        item = menu.findItem(R.id.EDM);
        // EDM 0, 1 and 2 pick the no-prism, reflect and prism icons. Any other value leaves the
        // icon from the menu resource.
        if (mParmas.EDM == 0) {
            item.setIcon(R.drawable.no_prism);
        } else if (mParmas.EDM == 1) {
            item.setIcon(R.drawable.reflect);
        } else if (mParmas.EDM == 2) {
            item.setIcon(R.drawable.prism);
        }

        item = menu.findItem(R.id.bubble);
        // Compensation 0, 1 and 2 map to the none, single and double bubble icons. Any other value
        // keeps the default icon.
        if (mParmas.CompensateState == 0) {
            item.setIcon(R.drawable.electronicbubble_none);
        } else if (mParmas.CompensateState == 1) {
            item.setIcon(R.drawable.electronicbubble_sigle);
        } else if (mParmas.CompensateState == 2) {
            item.setIcon(R.drawable.electronicbubble_double);
        }

        item = menu.findItem(R.id.gps);
        // The GPS icon shows the connection status at prepare time. It changes only after the menu
        // is prepared again.
        if (TopDeviceManage.GetInstance(getApplicationContext()).GetConnectedStatus() ==
                ConnectListener.CommanderStatus.SUCCESS) {
            item.setIcon(R.drawable.gps_open);
        } else {
            item.setIcon(R.drawable.gps_close);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageViewOpen) {
            mlayoutActionBarClose.setVisibility(View.GONE);
            mlayoutActionBarOpen.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.btnAddStation) {
            // Before the add-station screen opens, the stakeout point, the save point, the map
            // symbols and the point list are all cleared. This keeps results from the previous
            // station out of the new one.
            mStakeoutPoint = null;
            savePoint = null;
            getDistanceDataHandler.sendEmptyMessage(4);
            mMapLayerManager.removeSurveySymbol();
            mPointList.clear();
            initMainUiEvent();
            refreshToast();
            Intent resultIntent = new Intent();
            resultIntent.setClass(SurveyStarMapActivity.this, SurveyPagerAddStationActivity.class);
            startActivity(resultIntent);
        } else if (v.getId() == R.id.btnCheck) {
            ArrayList<String> names = new ArrayList<String>();
            names.add(getResources().getString(R.string.point_info));
            names.add(getResources().getString(R.string.gps_info));
            CustomSelectTemplateDialog d = CustomSelectTemplateDialog.
                    newInstance(getResources().getString(R.string.tips), names, -1, 3);
            d.show(getFragmentManager(), "dialog");
        } else if (v.getId() == R.id.imageViewCenter) {
            // Only the switch to centered moves the map. Switching back only changes the icon.
            if (mbCenter) {
                mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_normal));
                mbCenter = false;
            } else {
                mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_pressed));
                mbCenter = true;
                mMapLayerManager.mapCenter();
            }
        } else if (v.getId() == R.id.layoutPointCode) {
            Intent resultIntent = new Intent();
            resultIntent.setClass(SurveyStarMapActivity.this, SurveyCodeManagerPageInputActivity.class);
            // Both entries use request code 10001, so the code result is handled the same way
            // whichever one was tapped.
            startActivityForResult(resultIntent, 10001);
        } else if (v.getId() == R.id.TextViewMore) {
            Intent resultIntent = new Intent();
            resultIntent.setClass(SurveyStarMapActivity.this, SurveyCodeManagerPageInputActivity.class);
            startActivityForResult(resultIntent, 10001);
        } else if (v.getId() == R.id.imageViewGPSSuvey) {
            // A GNSS point is captured only when the status type is above zero. Otherwise only the
            // toast is shown.
            if (SouthLocation.GetInstance().getStatusType() > 0) {
                // Raw list: holds numbers but is passed on as a string list extra
                ArrayList values = new ArrayList();
                mN = SouthLocation.GetInstance().getNorth();
                mE = SouthLocation.GetInstance().getEast();
                mZ = SouthLocation.GetInstance().getHight();
                gpsSolve = SouthLocation.GetInstance().getStatusType();
                // The order is solve status, north, east, height. This list has no keys, so it
                // must stay in this order.
                values.add(gpsSolve);
                values.add(mN);
                values.add(mE);
                values.add(mZ);

                ArrayList<String> info = new ArrayList<String>();
                info.add(mEditTextPointName.getText().toString());
                info.add(mEditTextPointCode.getText().toString());

                // The full GNSS record is kept in a field so it is still available after the save
                // screen returns. TypeOfDiff comes from the gpsSolve captured above, so it matches
                // the status sent in PointData.
                gnssValues = new ContentValues();
                gnssValues.put("PointName", mEditTextPointName.getText().toString());
                gnssValues.put("Code", mEditTextPointCode.getText().toString());
                gnssValues.put("Longitude", SouthLocation.GetInstance().getLongitude());
                gnssValues.put("Latitude", SouthLocation.GetInstance().getLatitude());
                gnssValues.put("Altitude", SouthLocation.GetInstance().getAltitude());
                gnssValues.put("North", SouthLocation.GetInstance().getNorth());
                gnssValues.put("East", SouthLocation.GetInstance().getEast());
                gnssValues.put("High", SouthLocation.GetInstance().getHight());
                gnssValues.put("HRMS", SouthLocation.GetInstance().getHrms());
                gnssValues.put("Vrms", SouthLocation.GetInstance().getVrms());
                gnssValues.put("HDOP", SouthLocation.GetInstance().getHdop());
                gnssValues.put("VDOP", SouthLocation.GetInstance().getVdop());
                gnssValues.put("PDOP", SouthLocation.GetInstance().getPdop());
                gnssValues.put("AgeOfDiff", SouthLocation.GetInstance().getAgeOfDiff());
                gnssValues.put("UTCTime", SouthLocation.GetInstance().getUtcTime());
                gnssValues.put("LocalDate", SouthLocation.GetInstance().getLocalTime());
                gnssValues.put("TypeOfDiff", SouthLocation.GetInstance().getStatus(gpsSolve));

                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("PointDetail", info);
                bundle.putStringArrayList("PointData", values);
                resultIntent.putExtra("data", bundle);
                resultIntent.setClass(SurveyStarMapActivity.this, SurveyPointSaveActivity.class);
                // Request code 10002 marks the GNSS point save, which is separate from 10001 for
                // code input.
                startActivityForResult(resultIntent, 10002);
            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.GPStips), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * These are the action-bar counterparts of the menu toggles, with the same order of
     * preference, Parmas, provider row 1 and service update. A null view is ignored.
     */
    public void onActionBarItemClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        Intent intent = new Intent();
        switch (id) {
            // This hides the expanded bar and shows the collapsed one, the reverse of
            // imageViewOpen in onClick.
            case R.id.layoutClose:
                mlayoutActionBarClose.setVisibility(View.VISIBLE);
                mlayoutActionBarOpen.setVisibility(View.GONE);
                break;
            case R.id.layoutLaserIndication:
                if (mParmas.LaserIndication == 1) {
                    mImageViewLaserindication.setImageDrawable(getResources().getDrawable(R.drawable.laserindication_close));
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setLaserIndicationStatus(false);
                    mParmas.LaserIndication = 0;
                } else {
                    mImageViewLaserindication.setImageDrawable(getResources().getDrawable(R.drawable.laserindication));
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setLaserIndicationStatus(true);
                    mParmas.LaserIndication = 1;
                }
                ContentProviderManager.Instance(getApplicationContext()).update(1, mParmas);
                ControlGlobalConstant.changeSetting(mServer, "LaserIndication");
                TimerRefreshControl.getInstance(this).startTimer(mParmas);
                break;
            case R.id.layoutLaserCentering:
                if (mParmas.LaserCentering == 1) {
                    mImageViewLasercentering.setImageDrawable(getResources().getDrawable(R.drawable.lasercentering_close));
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setLaserCenteringStatus(false);
                    mParmas.LaserCentering = 0;
                } else {
                    mImageViewLasercentering.setImageDrawable(getResources().getDrawable(R.drawable.lasercentering));
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setLaserCenteringStatus(true);
                    mParmas.LaserCentering = 1;
                }
                ContentProviderManager.Instance(getApplicationContext()).update(1, mParmas);
                ControlGlobalConstant.changeSetting(mServer, "LaserCentering");
                break;
            case R.id.layoutCrossLight:
                if (mParmas.CrossLight == 1) {
                    mImageViewCrossLight.setImageDrawable(getResources().getDrawable(R.drawable.crosslight_close));
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setCrossLightStatus(false);
                    mParmas.CrossLight = 0;
                } else {
                    mImageViewCrossLight.setImageDrawable(getResources().getDrawable(R.drawable.crosslight));
                    SharedPreferencesWrapper.GetInstance(getApplicationContext()).setCrossLightStatus(true);
                    mParmas.CrossLight = 1;
                }
                ContentProviderManager.Instance(getApplicationContext()).update(1, mParmas);
                ControlGlobalConstant.changeSetting(mServer, "CrossLight");
                break;
            case R.id.layoutReflect:
                clear();
                intent.setClass(this, SettingPagerEDMSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutElectronicBubble:
                clear();
                intent.setClass(this, SettingItemPageElectronBubbleActivity.class);
                intent.putExtra("ENTRY", 0);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

}
