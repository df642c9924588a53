/*
 * Base screen for the monitoring views. It puts a shared toolbar layout around the subclass's own
 * layout and wires toolbar buttons that switch instrument settings: laser indication, cross light,
 * laser plummet, prism constant and the robot (ATR) modes. Each switch edits the params object in
 * mParams (or the global ControlGlobalConstant.p), writes it to row 1 through
 * ContentProviderManager, then calls ControlGlobalConstant.changeSetting with the field name so
 * the board service applies it. EventBus handlers keep the icons in step with changes made
 * elsewhere. onResume reloads row 1 and redraws the whole toolbar through updateUI.
 */
package com.peldeno.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseImgBean;
import com.peldeno.dialog.BaseListDialog;
import com.peldeno.dialog.BasePicChooseDialog;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.custom.data.data.CoverDataManagerActivity;
import com.garnovex.moudleData.activity.DataManagerActivity;
import com.garnovex.moudleSetting.activity.BulbActivity;
import com.garnovex.moudleSetting.activity.CooperationTargetActivity;
import com.garnovex.moudleSetting.activity.PPMActivity;
import com.garnovex.moudleSetting.activity.SurveyModeActivity;
import com.peldeno.ui.activity.custom.setting.event.ATRLockEvent;
import com.peldeno.event.setting.BulbEvent;
import com.peldeno.event.setting.CooperationTargetEvent;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.event.setting.SurveyModeEvent;
import com.peldeno.utils.keyFunc.CrossLightFunc;
import com.peldeno.utils.keyFunc.LaserDownToPointFunc;
import com.peldeno.utils.keyFunc.LaserIndicationFunc;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.TargetSelectUtil;
import com.peldeno.utils.TimerRefreshControl;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.event.MainUIEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Subclasses supply their content layout through inflateLayout. The toolbar fields and helpers
 * here are available once onCreate has returned.
 */
public abstract class MonitorDrawerToolBarActivity extends CustomSkinActivity {

    /**
     * Frame inside the toolbar layout that receives the view inflated from inflateLayout().
     */
    protected FrameLayout viewContainer;
    protected ImageView ivAtrPs;
    protected ImageView ivAtr, ivDemo;
    protected ImageView tvTargetSelect;
    protected ImageView tvBulb;
    protected ImageView ivAtrLock;
    /**
     * Working copy of the settings. It is loaded from row 1 in onResume and swapped by the
     * ResetParamsEvent and SurveyModeEvent handlers. Click handlers change it in place and write
     * it back, so it must be loaded before any toolbar button is used.
     */
    private Parmas mParams = null;                // 参数
    /**
     * Board control service taken from SurveyDataRefreshManager in onCreate. It is passed to every
     * changeSetting call.
     */
    private TServiceAIDLBoardControlManager mServer = null;

    /**
     * Labels for the laser-indication duration dialog. The picked index is stored in LaserSetting,
     * so the order of these four entries defines what each LaserSetting value means.
     */
    private ArrayList<String> laserIndicationTimes;
    /**
     * Four brightness labels shared by the cross-light and laser-plummet dialogs. The picked index
     * (0 to 3) goes to BrightnessValue or LaserDownSetting.
     */
    private ArrayList<String> lightLevels;

    private ImageView ivConnect;
    private ImageView ivLaserIndication;
    private ImageView ivCrossLight;
    private ImageView ivLaserToPoint;

    private TextView tvTitle;
    private LinearLayout llBack;
    private TextView ivBack;
    private ImageView tvRobot;
    private TextView tvSurveyMode;
    private TextView tvExport;

    /**
     * Kept only in memory and starts as false for each new activity. It is never loaded from or
     * written to the params.
     */
    private boolean isConnectPlate = false;        // 是否已连接到平台

    /**
     * Returns the layout resource for the subclass content. It is called from this class's
     * onCreate, inside the subclass's super.onCreate call, so it must not depend on state the
     * subclass sets later.
     */
    public abstract int inflateLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mServer = SurveyDataRefreshManager.getInstance(this.getApplicationContext()).getServiceAIDL();
        // The toolbar layout must be set first, because initContentView and findViews both look up
        // views inside it.
        setContentView(R.layout.skin_activity_drawertoolbar_monitor);
        initListData();
        // Content is inserted before findViews wires the toolbar, and updateUI only runs later
        // from onResume.
        initContentView();
        findViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads row 1 on every resume so settings changed on other screens show up. updateUI
        // needs this object to be non-null.
        mParams = ContentProviderManager.query(1);
        updateUI();
    }

    /**
     * Resolves the dialog labels once per activity, using the current locale's strings.
     */
    private void initListData() {
        laserIndicationTimes = new ArrayList<>();
        laserIndicationTimes.add(getString(R.string.Laser30s));
        laserIndicationTimes.add(getString(R.string.Laser1m));
        laserIndicationTimes.add(getString(R.string.Laser5m));
        laserIndicationTimes.add(getString(R.string.LaserOpen));

        lightLevels = new ArrayList<>();
        lightLevels.add(getString(R.string.BritnessValue1));
        lightLevels.add(getString(R.string.BritnessValue2));
        lightLevels.add(getString(R.string.BritnessValue3));
        lightLevels.add(getString(R.string.BritnessValue4));
    }

    @SuppressLint("SetTextI18n")
    private void findViews() {
        ivConnect = (ImageView) findViewById(R.id.ivConnect);
        ivConnect.setOnClickListener(v -> {
            // The first option flips between disconnect and connect according to isConnectPlate.
            // The second is always upload, so the listener's positions 0 and 1 match these two
            // entries.
            ArrayList<BaseImgBean> reslist = new ArrayList<>();
            if (isConnectPlate) {
                reslist.add(new BaseImgBean(getString(R.string.monitor_plate_disconnect), R.drawable.monitor_plate_disconnect_selector));
            } else {
                reslist.add(new BaseImgBean(getString(R.string.monitor_plate_connect), R.drawable.monitor_plate_connect_selector));
            }
            reslist.add(new BaseImgBean(getString(R.string.monitor_data_upload), R.drawable.res_attr_selector));

            BasePicChooseDialog idialog = new BasePicChooseDialog();
            idialog.setListener((dialog, content, position) -> {
                switch (position) {
                    case 0:
                        // Only flips the in-memory flag, swaps the connection icon and shows a
                        // tip. Nothing else is done here.
                        if (isConnectPlate) {
                            ShowTipsInfo("点击了断开连接");
                            isConnectPlate = false;
                            ivConnect.setImageResource(R.drawable.monitor_disconnected);
                        } else {
                            ShowTipsInfo("点击了连接平台");
                            isConnectPlate = true;
                            ivConnect.setImageResource(R.drawable.monitor_connected);
                        }
                        break;
                    case 1:
                        // Upload only shows a tip: one message when the flag says connected and
                        // another when it does not.
                        if (isConnectPlate) {
                            ShowTipsInfo("点击了上传数据");
                        } else {
                            ShowTipsInfo("尚未连接平台，无法上传数据");
                        }
                        break;
                    default:
                        break;
                }
            });
            idialog.createDialog(MonitorDrawerToolBarActivity.this, reslist, Gravity.CENTER).show();
        });

        ImageView ivAuto = (ImageView) findViewById(R.id.ivAuto);
        ivAuto.setOnClickListener(v -> {
        });
        tvTitle = (TextView) findViewById(R.id.title);
        tvExport = (TextView) findViewById(R.id.tvExport);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        ivBack = (TextView) findViewById(R.id.back);
        tvRobot = (ImageView) findViewById(R.id.tvRobot);
        tvBulb = (ImageView) findViewById(R.id.tvBulb);
        tvTargetSelect = (ImageView) findViewById(R.id.tvTargetSelect);
        tvSurveyMode = (TextView) findViewById(R.id.tvSurveyMode);
        ivLaserIndication = (ImageView) findViewById(R.id.ivLaserIndication);
        ivLaserIndication.setOnClickListener(v -> {
            // The selected state is toggled first, and the stored value follows the new state:
            // selected writes 1 and unselected writes 0.
            ivLaserIndication.setSelected(!ivLaserIndication.isSelected());

            if (ivLaserIndication.isSelected()) {
                mParams.LaserIndication = 1;
            } else {
                mParams.LaserIndication = 0;
            }
            // Persists, then starts the expiry timer, then notifies the service. When the timer
            // ends, the RefreshActivityCallBack handler with LASER_ID clears the icon.
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            TimerRefreshControl.getInstance(getApplication()).startTimer(mParams);
            ControlGlobalConstant.changeSetting(mServer, "LaserIndication");

            // Turning laser indication on or off stops a distance measurement that is in progress.
            if (SurveyDataRefreshManager.getInstance(MonitorDrawerToolBarActivity.this).isSurvying()) {
                SurveyDataRefreshManager.getInstance(MonitorDrawerToolBarActivity.this).stopGetDistance();
            }
        });

        ivCrossLight = (ImageView) findViewById(R.id.ivCrossLight);
        ivCrossLight.setOnClickListener(v -> {
            ivCrossLight.setSelected(!ivCrossLight.isSelected());
            if (ivCrossLight.isSelected()) {
                mParams.CrossLight = 1;
            } else {
                mParams.CrossLight = 0;
            }
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            ControlGlobalConstant.changeSetting(mServer, "CrossLight");

        });
        // The cross-light button is removed in the robot-temperature configuration. Its GONE state
        // frees its space in the layout.
        if (ProgramConfigWrapper.GetInstance(getBaseContext()).isRobotTemperature()) {
            ivCrossLight.setVisibility(View.GONE);
        }
        ivLaserToPoint = (ImageView) findViewById(R.id.ivLaserToPoint);
        ivLaserToPoint.setOnClickListener(v -> {
            ivLaserToPoint.setSelected(!ivLaserToPoint.isSelected());
            if (ivLaserToPoint.isSelected()) {
                // Turning the plummet on also forces LaserDownSetting to 3. Turning it off leaves
                // LaserDownSetting unchanged.
                mParams.LaserCentering = 1;
                mParams.LaserDownSetting = 3;
            } else {
                mParams.LaserCentering = 0;
            }
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            ControlGlobalConstant.changeSetting(mServer, "LaserCentering");
        });

        llBack.setOnClickListener(v -> onPressBackIcon());

        findViewById(R.id.ivOpenData).setOnClickListener(v -> {
            openDataManager();
        });

        findViewById(R.id.tvSurveyMode).setOnClickListener(v -> onClickSurveyMode(v));

        // This local hides the field of the same name, but both come from R.id.tvTargetSelect and
        // so refer to the same view.
        View tvTargetSelect = findViewById(R.id.tvTargetSelect);
        tvTargetSelect.setOnClickListener(v -> {
            // A tap opens target selection only when no robot mode is active (RobotMode below 0).
            // A long press opens the cooperation-target screen in every mode.
            if (ControlGlobalConstant.p.RobotMode < 0) {
                TargetSelectUtil.launch(this);
            }
        });
        tvTargetSelect.setOnLongClickListener(v -> {
            onClickCooperation(v);
            return true;
        });

        findViewById(R.id.tvBulb).setOnClickListener(v -> onClickBulb(v));

        if (ProgramConfigWrapper.GetInstance(this).isExportRadar()) {
            // INVISIBLE hides these buttons but keeps their space, so the other toolbar icons do
            // not shift.
            findViewById(R.id.tvTargetSelect).setVisibility(View.INVISIBLE);
            findViewById(R.id.tvSurveyMode).setVisibility(View.INVISIBLE);
        }

        if (ProgramConfigWrapper.GetInstance(this).isRobot()) {
            // The three robot-mode containers are made visible only in the robot configuration.
            // Otherwise the layout's own visibility applies.
            findViewById(R.id.llATR_PS).setVisibility(View.VISIBLE);
            findViewById(R.id.llATR).setVisibility(View.VISIBLE);
            findViewById(R.id.llDemo).setVisibility(View.VISIBLE);
        }

        ivAtrPs = (ImageView) findViewById(R.id.ivatr_ps);
        ivAtrPs.setOnClickListener(v -> {
            // The robot modes work like radio buttons. Selecting one sets its RobotMode (0 here)
            // and EDM 2, then clears the other buttons. Deselecting sets RobotMode to -1, meaning
            // no mode, and leaves EDM unchanged.
            ivAtrPs.setSelected(!ivAtrPs.isSelected());
            if (ivAtrPs.isSelected()) {
                mParams.RobotMode = 0;
                mParams.EDM = 2;
                tvRobot.setVisibility(View.VISIBLE);
                tvRobot.setImageResource(R.drawable.monitor_atr_ps);
                ivAtr.setSelected(false);
                ivDemo.setSelected(false);
                ivAtrLock.setSelected(false);
            } else {
                mParams.RobotMode = -1;
                tvRobot.setVisibility(View.GONE);
            }
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            ControlGlobalConstant.changeSetting(mServer, "EDM");
            // The CooperationTargetEvent handler below redraws the target icon for the EDM value.
            EventBus.getDefault().post(new CooperationTargetEvent(ControlGlobalConstant.p.EDM));
            // In this handler RobotMode is either 0 or -1, so the lock event always carries false.
            EventBus.getDefault().post(new ATRLockEvent(mParams.RobotMode == 3 ? true : false));
        });

        ivAtr = (ImageView) findViewById(R.id.ivatr);
        ivAtr.setOnClickListener(v -> {
            ivAtr.setSelected(!ivAtr.isSelected());
            if (ivAtr.isSelected()) {
                // Same pattern as the PS button, but with RobotMode 1 and the ATR icon on tvRobot.
                mParams.RobotMode = 1;
                mParams.EDM = 2;
                tvRobot.setVisibility(View.VISIBLE);
                tvRobot.setImageResource(R.drawable.monitor_atr);
                ivAtrPs.setSelected(false);
                ivDemo.setSelected(false);
                ivAtrLock.setSelected(false);
            } else {
                mParams.RobotMode = -1;
                tvRobot.setVisibility(View.GONE);
            }
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            ControlGlobalConstant.changeSetting(mServer, "EDM");
            EventBus.getDefault().post(new CooperationTargetEvent(ControlGlobalConstant.p.EDM));
            EventBus.getDefault().post(new ATRLockEvent(mParams.RobotMode == 3 ? true : false));
        });

        ivAtrLock = (ImageView) findViewById(R.id.ivAtrLock);
        // The lock button stays hidden, but updateAtrSelected and onClickATRLock still drive its
        // selected state.
        ivAtrLock.setVisibility(View.GONE);

        ivDemo = (ImageView) findViewById(R.id.ivdemo);
        ivDemo.setOnClickListener(v -> {
            ivDemo.setSelected(!ivDemo.isSelected());
            if (ivDemo.isSelected()) {
                // Selecting Demo sets RobotMode 2 but leaves tvRobot as it was. Deselecting it
                // hides tvRobot like the other modes.
                mParams.RobotMode = 2;
                mParams.EDM = 2;
                ivAtrPs.setSelected(false);
                ivAtr.setSelected(false);
                ivAtrLock.setSelected(false);
            } else {
                mParams.RobotMode = -1;
                tvRobot.setVisibility(View.GONE);
            }
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            ControlGlobalConstant.changeSetting(mServer, "EDM");
            EventBus.getDefault().post(new CooperationTargetEvent(ControlGlobalConstant.p.EDM));
            EventBus.getDefault().post(new ATRLockEvent(mParams.RobotMode == 3 ? true : false));
        });
    }

    /**
     * Timer callback. The LASER_ID check limits it to the laser-indication timer, and it only
     * clears the icon without changing mParams. A null event is ignored.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack pBingDataFinishedCallBack) {
        if (pBingDataFinishedCallBack == null) return;
        if (pBingDataFinishedCallBack.getID() == TimerRefreshControl.LASER_ID)  //LaserIndication过期了
        {
            ivLaserIndication.setSelected(false);
        }
    }

    /**
     * These three handlers mirror hardware key functions, copying each on/off state onto its
     * toolbar icon.
     */
    public void onEventMainThread(LaserIndicationFunc.OnLaserIndicationFuncChangedEvent pLaserIndicationFuncChangedEvent) {
        ivLaserIndication.setSelected(pLaserIndicationFuncChangedEvent.isLaserOn());
    }

    public void onEventMainThread(CrossLightFunc.OnCrossLightChangedEvent pCrossLightChangedEvent) {
        ivCrossLight.setSelected(pCrossLightChangedEvent.isOn());
    }

    public void onEventMainThread(LaserDownToPointFunc.OnLaserDownToPointChangedEvent pOnLaserDownToPointChangedEvent) {
        ivLaserToPoint.setSelected(pOnLaserDownToPointChangedEvent.isOn());
    }

    public void onEventMainThread(BulbEvent pBulbEvent) {
        // Compensation states 0, 1 and 2 each choose one bubble drawable. Any other value leaves
        // the icon unchanged. updateUI uses the same mapping.
        switch (pBulbEvent.getCompensateState()) {
            case 0:
                tvBulb.setImageResource(R.drawable.train_bubble_close_selector);
                break;

            case 1:
                tvBulb.setImageResource(R.drawable.train_bubble_x_selector);
                break;

            case 2:
                tvBulb.setImageResource(R.drawable.train_bubble_xy_selector);
                break;
        }
    }

    public void onEventMainThread(CooperationTargetEvent pCooperationTargetEvent) {
        // EDM 0, 1 and 2 map to the no-mirror, reflector and mirror drawables. Other values keep
        // the current icon.
        switch (pCooperationTargetEvent.getEDM()) {
            case 0:
                tvTargetSelect.setImageResource(R.drawable.train_no_mirror_selector);
                break;
            case 1:
                tvTargetSelect.setImageResource(R.drawable.train_reflector_selector);
                break;
            case 2:
                tvTargetSelect.setImageResource(R.drawable.train_mirror_selector);
                break;
        }
    }

    public void onEventMainThread(ResetParamsEvent pResetParamsEvent) {
        // Adopts the reset params object from the event and redraws every toolbar element from it.
        mParams = pResetParamsEvent.getParmas();
        updateUI();
    }

    @SuppressLint("SetTextI18n")
    public void onEventMainThread(SurveyModeEvent pSurveyModeEvent) {
        // After this line mParams refers to the global params object, so later click handlers
        // change ControlGlobalConstant.p directly.
        mParams = ControlGlobalConstant.p;
        switch (pSurveyModeEvent.getSurveyMode()) {
            case 0:
                // Mode 0 shows the survey time as a number, for example SurveyTime 3 shows "3".
                // Modes 1 to 3 show the letters C, T and S, and any other mode leaves the text
                // unchanged.
                tvSurveyMode.setText(mParams.SurveyTime + "");
                break;

            case 1:
                tvSurveyMode.setText("C");
                break;

            case 2:
                tvSurveyMode.setText("T");
                break;

            case 3:
                tvSurveyMode.setText("S");
                break;
        }
    }

    /**
     * Gives subclasses the export text view in the toolbar so they can set its text or handler.
     */
    public TextView getExtra() {
        return tvExport;
    }

    /**
     * Called from the back container's click handler. Subclasses may override it to intercept back
     * navigation.
     */
    public void onPressBackIcon() {
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void updateUI() {
        switch (mParams.CompensateState) {
            case 0:
                tvBulb.setImageResource(R.drawable.train_bubble_close_selector);
                break;

            case 1:
                tvBulb.setImageResource(R.drawable.train_bubble_x_selector);
                break;

            case 2:
                tvBulb.setImageResource(R.drawable.train_bubble_xy_selector);
                break;
        }

        switch (mParams.EDM) {
            case 0:
                tvTargetSelect.setImageResource(R.drawable.train_no_mirror_selector);
                break;
            case 1:
                tvTargetSelect.setImageResource(R.drawable.train_reflector_selector);
                break;
            case 2:
                tvTargetSelect.setImageResource(R.drawable.train_mirror_selector);
                break;
        }

        switch (mParams.SurveyMode) {
            case 0:
                tvSurveyMode.setText(mParams.SurveyTime + "");
                break;

            case 1:
                tvSurveyMode.setText("C");
                break;

            case 2:
                tvSurveyMode.setText("T");
                break;

            case 3:
                tvSurveyMode.setText("S");
                break;
        }

        // A toggle shows as selected only when its stored value is exactly 1. Any other value,
        // such as 2, shows as off.
        ivLaserIndication.setSelected(mParams.LaserIndication == 1 ? true : false);
        ivCrossLight.setSelected(mParams.CrossLight == 1 ? true : false);
        ivLaserToPoint.setSelected(mParams.LaserCentering == 1 ? true : false);

        updateAtrUI(mParams.RobotMode);
    }

    @SuppressLint("SetTextI18n")
    private void updateAtrUI(int pRobotMode) {
        if (ProgramConfigWrapper.GetInstance(this).isRobot() && pRobotMode >= 0) {
            tvRobot.setVisibility(View.VISIBLE);

            if (pRobotMode == 0) {
                tvRobot.setImageResource(R.drawable.monitor_atr_ps);
            } else {
                tvRobot.setImageResource(R.drawable.monitor_atr);
            }
        } else {
            tvRobot.setVisibility(View.GONE);
        }

        updateAtrSelected(new boolean[]{pRobotMode == 0, pRobotMode == 1, pRobotMode == 2, pRobotMode == 3 ? true : false});
    }

    /**
     * Expects four flags in the order PS, ATR, Demo, Lock. Lock mode also lights the ATR button,
     * and mode -1 gives four false flags, which deselects every button.
     */
    private void updateAtrSelected(boolean[] states) {
        ivAtrPs.setSelected(states[0]);
        ivAtr.setSelected(states[1] || states[3]);
        ivDemo.setSelected(states[2]);
        ivAtrLock.setSelected(states[3]);
    }

    private void openDataManager() {
        Intent intent = new Intent();
        // The default data screen is chosen by the airport flag.
        if (!ProgramConfigWrapper.GetInstance(this.getApplicationContext()).isAirport()) {
            intent.setClass(this, DataManagerActivity.class);
        } else {
            intent.setClass(this, CoverDataManagerActivity.class);
        }

        if (ProgramConfigWrapper.GetInstance(this.getApplicationContext()).isMonitor()) {
            // In the monitor configuration an activity named in this app's package replaces
            // whichever class was set above. Monitor therefore takes priority over airport.
            ComponentName component = new ComponentName(this, "com.example.robotstarsplash.RobotDataActivity");
            intent.setComponent(component);
        }
        startActivity(intent);
    }

    private void initContentView() {
        viewContainer = (FrameLayout) findViewById(R.id.viewContainer);
        // Inflating with a null parent means the root view's layout_ attributes are not applied.
        // The FrameLayout then uses its default layout params for the added view.
        View view = getLayoutInflater().inflate(inflateLayout(), null);
        viewContainer.addView(view);
    }

    public void setTitle(String title) {
        // Works only after findViews has set tvTitle, so call it after onCreate has returned.
        tvTitle.setText(title);
    }

    public void setNavigationIconVisible(boolean pIsVisible) {
        if (pIsVisible) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            // Hiding the back arrow also shows viewExtra and fully disables the back container, so
            // taps no longer reach onPressBackIcon.
            findViewById(R.id.viewExtra).setVisibility(View.VISIBLE);
            llBack.setFocusable(false);
            llBack.setEnabled(false);
            llBack.setClickable(false);
            ivBack.setVisibility(View.GONE);
        }
    }

    public void onClickPPM(View v) {
        startActivity(new Intent(this, PPMActivity.class));
    }

    @SuppressLint("SetTextI18n")
    public void onClickPrismConstant(View v) {
        // The dialog is prefilled with the current prism constant. The callback receives the
        // edited text when it is confirmed.
        SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.PrismConstant),
                String.valueOf(mParams.IPsm), editString -> {
            // Empty input is ignored and nothing is stored.
            if (TextUtils.isEmpty(editString)) return;

            try {
                // Values up to 100 in magnitude are accepted, for example -30.0 is stored and 150
                // shows the error tip. Text that is not a number reaches the catch and shows the
                // same tip. The value is checked as a double but stored as a float.
                if (Math.abs(Double.parseDouble(editString)) > 100) {
                    showTipShow(getString(R.string.constantErrorTip));
                } else {
                    mParams.IPsm = Float.parseFloat(editString);
                    ContentProviderManager.Instance(this).update(1, mParams);
                    // After persisting, the new constant is reported under the key psm as a
                    // string.
                    TrainingResultManager.getInstance(this).tellUploadSettingChange(this, "psm", mParams.IPsm + "");
                }
            } catch (NumberFormatException pE) {
                showTipShow(getString(R.string.constantErrorTip));
            }
        });
        // A signed decimal keypad allows negative constants such as -30.0.
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialog.setTextUnit("mm");
        // Reset only refills the field with -30.0. It is saved only if the user then confirms.
        dialog.showReset(edit -> edit.setText("-30.0"));

        dialog.show();
    }

    public void onClickCooperation(View v) {
        startActivity(new Intent(this, CooperationTargetActivity.class));
    }

    public void onClickBulb(View v) {
        BulbActivity.launchWithWarning(this);
    }

    public void onClickSurveyMode(View v) {
        startActivity(new Intent(this, SurveyModeActivity.class));
    }

    public void onClickLaserToPoint(View v) {
        // Picking any entry also turns plummet centering on. Each field has its own update call
        // followed by a changeSetting call with that field's name. The dialog opens on the current
        // LaserDownSetting.
        BaseListDialog dialog = new BaseListDialog();
        dialog.setListener((vDialog, content, position) -> {
            mParams.LaserCentering = 1;
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            ControlGlobalConstant.changeSetting(mServer, "LaserCentering");
            mParams.LaserDownSetting = position;
            // ID_FILED and ID_Change mark which field this second update carries.
            mParams.ID_FILED = "LaserDownSetting";
            mParams.ID_Change = 1;
            ContentProviderManager.Instance(this).update(1, mParams);
            ControlGlobalConstant.changeSetting(mServer, "LaserDownSetting");
            ivLaserToPoint.setSelected(true);
        });
        dialog.createDialog(this, Gravity.CENTER, lightLevels, getString(R.string.AdjustBrithness),
                true, mParams.LaserDownSetting, null).show();
    }

    public void onClickCrossLight(View v) {
        // Same two-step pattern as the plummet dialog: the cross light is switched on first, then
        // the chosen brightness index is stored and sent.
        BaseListDialog dialog = new BaseListDialog();
        dialog.setListener((vDialog, content, position) -> {
            mParams.CrossLight = 1;
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            ControlGlobalConstant.changeSetting(mServer, "CrossLight");
            mParams.BrightnessValue = position;
            mParams.ID_FILED = "BrightnessValue";
            mParams.ID_Change = 1;
            ContentProviderManager.Instance(this).update(1, mParams);
            ControlGlobalConstant.changeSetting(mServer, "BrightnessValue");
            ivCrossLight.setSelected(true);
        });
        dialog.createDialog(this, Gravity.CENTER, lightLevels, getString(R.string.AdjustBrithness),
                true, mParams.BrightnessValue, null).show();
    }

    public void onClickLaserIndication(View v) {
        BaseListDialog dialog = new BaseListDialog();
        // A choice switches indication on, starts the timer, stops any running measurement, then
        // stores the chosen duration index.
        dialog.setListener((vDialog, content, position) -> {
            mParams.LaserIndication = 1;
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            TimerRefreshControl.getInstance(getApplication()).startTimer(mParams);
            ControlGlobalConstant.changeSetting(mServer, "LaserIndication");

            if (SurveyDataRefreshManager.getInstance(MonitorDrawerToolBarActivity.this).isSurvying()) {
                SurveyDataRefreshManager.getInstance(MonitorDrawerToolBarActivity.this).stopGetDistance();
            }

            mParams.LaserSetting = position;
            // The timer is started again after LaserSetting changes, so this second call sees the
            // chosen duration.
            TimerRefreshControl.getInstance(getApplication()).startTimer(mParams);
            mParams.ID_FILED = "LaserSetting";
            mParams.ID_Change = 1;
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            ControlGlobalConstant.changeSetting(mServer, "LaserSetting");

            ivLaserIndication.setSelected(true);
        });
        dialog.createDialog(this, Gravity.CENTER, laserIndicationTimes, getString(R.string.openTime),
                true, mParams.LaserSetting, null).show();
    }

    public void onClickATR_PS(View v) {
        // These four entry points choose modes 0 to 3. Only the lock mode posts a true
        // ATRLockEvent.
        updateATRStatus(0);
        EventBus.getDefault().post(new ATRLockEvent(false));
    }

    public void onClickATR(View v) {
        updateATRStatus(1);
        EventBus.getDefault().post(new ATRLockEvent(false));
    }

    public void onClickDemo(View v) {
        updateATRStatus(2);
        EventBus.getDefault().post(new ATRLockEvent(false));
    }

    public void onClickATRLock(View v) {
        updateATRStatus(3);
        EventBus.getDefault().post(new ATRLockEvent(true));
    }

    private void updateATRStatus(int pMode) {
        // Unlike the toggles in findViews, this writes the global params object rather than
        // mParams. It persists that object to row 1 and always sets EDM to 2.
        ControlGlobalConstant.p.RobotMode = pMode;
        ControlGlobalConstant.p.EDM = 2;
        // The target icon is updated through the event before the settings are persisted and sent
        // to the service.
        EventBus.getDefault().post(new CooperationTargetEvent(ControlGlobalConstant.p.EDM));

        ContentProviderManager.Instance(getApplicationContext()).update(1, ControlGlobalConstant.p);
        ControlGlobalConstant.changeSetting(mServer, "EDM");

        // Redraws the robot icon and the four mode buttons for the new mode.
        updateAtrUI(pMode);
    }

    @SuppressLint("StaticFieldLeak")
    private static SimpleInputDialog OverDateDialog;

    public void onEventMainThread(MainUIEvent.AppRegisterOverDate pAppRegisterOverDate) {
        if (pAppRegisterOverDate == null) {
            return;
        }

        // The dialog is created and shown only for the first expiry event. Once the field is set,
        // later events show nothing, even from other screens.
        if (OverDateDialog == null) {
            OverDateDialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(R.string.ts_empired),
                    input -> {
                        ComponentName mCName = new ComponentName("com.garnovex.totalStationServer",
                                "com.garnovex.setting.SettingItemPageRegisterActivity");
                        Intent mIntent = new Intent("TOTALSTATION_REGISTER");
                        // The activity is started from the application context, which requires
                        // FLAG_ACTIVITY_NEW_TASK. A launch failure, such as a missing target
                        // package, is only printed.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            mIntent.setComponent(mCName);
                            getApplicationContext().startActivity(mIntent);
                        } catch (Exception mG) {
                            mG.printStackTrace();
                        }
                    });

            // The message is shown as read-only multi-line text.
            OverDateDialog.setMultiLine();
            OverDateDialog.setEdiable(false);
            OverDateDialog.show();
        }
    }

    /**
     * Shows a short toast. The prism-constant dialog uses it for its error tip.
     */
    public void showTipShow(String inputString) {
        Toast.makeText(this, inputString, Toast.LENGTH_SHORT).show();
    }
}
