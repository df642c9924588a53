/*
 * Lets the user set the starting position, azimuth and speed of a simulated receiver, and switch
 * the simulation on or off. Inputs are read from and written to the DemoTopIO singleton, either as
 * B, L, H directly or as N, E, Z converted to B, L, H through the project's coordinate transform.
 * The switch runs openGps or closeGps. Each shows a dialog, waits on a background thread, changes
 * the device connection on the UI thread and then calls updateUI to flip the stored demo flag.
 * Whenever demo mode is stored as on, enableUI locks every input so the running values cannot be
 * edited.
 */
package com.peldeno.ui.activity.custom.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.stakeout.view.SelectPointView;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.peldeno.ui.activity.custom.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.weight.CustomEditTextForNumeral;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.gnss.topdevice.ConnectListener;
import com.garnovex.gnss.topdevice.DemoTopIO;
import com.garnovex.gnss.topdevice.TopDataIOFactory;
import com.garnovex.gnss.topdevice.TopDeviceManage;
import com.garnovex.project.ProjectManage;

public class DemoSettingActivity extends SimpleToolbarActivity implements RadioGroup.OnCheckedChangeListener{

    private ImageView ivDemo;
    private View llB, llL, llH;
    private View llN, llE, llZ;
    private CustomEditTextForNumeral etB, etL,etAzimuth;
    private SkinCustomDistanceEditext etH, etN, etE, etZ,etSpeed;
    private View tvInvoke;

    /**
     * Mode buttons. The checked one decides which row group is visible and which set of inputs is
     * read when demo starts.
     */
    private RadioButton rbBLH, rbNEZ;

    DoDialog dialog;

    @Override
    public int inflateLayout() {
        return R.layout.skin_setting_activity_demo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.demo));
        initUI();
        // The inputs start locked when demo mode is already stored as on.
        enableUI(!ProgramConfigWrapper.GetInstance(getApplicationContext())
                .isDemoing());
    }

    private void initUI() {
        //弹出对话框
        dialog = new DoDialog(this);
        dialog.enableKeyBack(false);
        //单位
        ((TextView) findViewById(R.id.tvBUnit)).setText(ControlGlobalConstant
                .getAngleUnit());
        ((TextView) findViewById(R.id.tvLUnit)).setText(ControlGlobalConstant
                .getAngleUnit());
        ((TextView) findViewById(R.id.tvHUnit)).setText(ControlGlobalConstant
                .getDistanceUnit());

        ((TextView) findViewById(R.id.tvNUnit)).setText(ControlGlobalConstant
                .getDistanceUnit());
        ((TextView) findViewById(R.id.tvEUnit)).setText(ControlGlobalConstant
                .getDistanceUnit());
        ((TextView) findViewById(R.id.tvZUnit)).setText(ControlGlobalConstant
                .getDistanceUnit());

        ((TextView) findViewById(R.id.tvAzimuthUnit)).setText(ControlGlobalConstant
                .getAngleUnit());

        llB = findViewById(R.id.llB);

        llL = findViewById(R.id.llL);

        llH = findViewById(R.id.llH);

        llN = findViewById(R.id.llN);

        llE = findViewById(R.id.llE);

        llZ = findViewById(R.id.llZ);

        RadioGroup rgType=(RadioGroup)findViewById(R.id.rgType);
        // The listener is registered before a button is checked below, so any change of the
        // checked button reaches onCheckedChanged and shows the matching rows.
        rgType.setOnCheckedChangeListener(this);

        rbBLH=(RadioButton)findViewById(R.id.rbBLH);
        rbNEZ=(RadioButton)findViewById(R.id.rbNEZ);

        // The radio state follows the mode that DemoTopIO last stored.
        if (DemoTopIO.getInstance().isBLH()) {
            rbBLH.setChecked(true);
        } else {
            rbNEZ.setChecked(true);
        }


        //B
        etB = (CustomEditTextForNumeral) findViewById(R.id.etB);
        etB.SetShowString(ControlGlobalConstant.textDegreeShow());
        //L
        etL = (CustomEditTextForNumeral) findViewById(R.id.etL);
        etL.SetShowString(ControlGlobalConstant.textDegreeShow());
        //H
        etH = (SkinCustomDistanceEditext) findViewById(R.id.etH);
        //N
        etN = (SkinCustomDistanceEditext) findViewById(R.id.etN);
        //E
        etE = (SkinCustomDistanceEditext) findViewById(R.id.etE);
        //Z
        etZ = (SkinCustomDistanceEditext) findViewById(R.id.etZ);
        //方位角
        etAzimuth = (CustomEditTextForNumeral) findViewById(R.id.etAzimuth);
        etAzimuth.SetShowString(ControlGlobalConstant.textDegreeShow());
        //速度
        etSpeed = (SkinCustomDistanceEditext) findViewById(R.id.etSpeed);
        //设置值
        etB.setText(ControlGlobalConstant.showAngleText(DemoTopIO.getInstance().getB()));
        etL.setText(ControlGlobalConstant.showAngleText(DemoTopIO.getInstance().getL()));
        etH.setText(ControlGlobalConstant.showDistanceText(DemoTopIO.getInstance().getH()));

        // One-element arrays serve as out parameters for the transform; index 0 holds each result.
        double[] xyz = new double[1];
        double[] y = new double[1];
        double[] h = new double[1];

        // N, E and Z are derived from the stored B, L, H, so both row groups start out showing the
        // same point.
        ProjectManage.GetInstance().getCoordTransform().BLHtoxyh(DemoTopIO.getInstance().getB(), DemoTopIO.getInstance().getL(), DemoTopIO.getInstance().getH(), xyz, y, h);

        etN.setText(ControlGlobalConstant.showDistanceText(xyz[0]));
        etE.setText(ControlGlobalConstant.showDistanceText(y[0]));
        etZ.setText(ControlGlobalConstant.showDistanceText(h[0]));

        etAzimuth.setText(ControlGlobalConstant.showAngleText(DemoTopIO.getInstance().getAzimuth()));
        etSpeed.setText(ControlGlobalConstant.showDistanceText(DemoTopIO.getInstance().getSpeed()));

        //模拟开关
        ivDemo = (ImageView) findViewById(R.id.ivDemo);
        ivDemo.setSelected(ProgramConfigWrapper.GetInstance(
                getApplicationContext()).isDemoing());
        // Tapping the switch while demo is on stops it. Otherwise the inputs are first written to
        // DemoTopIO and then the demo link is started.
        ivDemo.setOnClickListener(view -> {
            if (ProgramConfigWrapper.GetInstance(getApplicationContext())
                    .isDemoing()) {
                closeGps();
            } else {
                // BLH mode: angles are parsed with stringToTransAngle and distances with
                // StringToDouble1, then stored as entered.
                if(rbBLH.isChecked())
                {
                    DemoTopIO.getInstance().setAzimuth(ControlGlobalConstant.stringToTransAngle(etAzimuth.getText().toString()));
                    DemoTopIO.getInstance().setSpeed(ControlGlobalConstant.StringToDouble1(etSpeed.getText().toString()));

                    DemoTopIO.getInstance().setB(ControlGlobalConstant.stringToTransAngle(etB.getText().toString()));

                    DemoTopIO.getInstance().setL(ControlGlobalConstant.stringToTransAngle(etL.getText().toString()));

                    DemoTopIO.getInstance().setH(ControlGlobalConstant.StringToDouble1(etH.getText().toString()));
                }else{
                    // NEZ mode: the entered plane coordinates are converted through xyhtoBLH_2,
                    // and the resulting B, L, H are what gets stored.
                    double[] b = new double[1];
                    double[] l = new double[1];
                    double[] he = new double[1];

                    double n = ControlGlobalConstant.StringToDouble1(etN.getText().toString());
                    double e = ControlGlobalConstant.StringToDouble1(etE.getText().toString());
                    double z = ControlGlobalConstant.StringToDouble1(etZ.getText().toString());

                    ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(n, e, z, b, l, he);

                    // Azimuth and speed are stored the same way in both modes.
                    DemoTopIO.getInstance().setAzimuth(ControlGlobalConstant.stringToTransAngle(etAzimuth.getText().toString()));
                    DemoTopIO.getInstance().setSpeed(ControlGlobalConstant.StringToDouble1(etSpeed.getText().toString()));

                    DemoTopIO.getInstance().setB(b[0]);
                    DemoTopIO.getInstance().setL(l[0]);
                    DemoTopIO.getInstance().setH(he[0]);
                }

                openGps();
            }
        });

        //选择点初始化
        tvInvoke = findViewById(R.id.tvInvoke);
        tvInvoke.setOnClickListener(view -> showSelectPointDialog());
    }

    /**
     * This flips the stored demo flag instead of reading the link state, so it must run exactly
     * once per openGps or closeGps; the switch's own state is stale when the screen was made again
     * meanwhile. It also stores the new demo flag and locks or unlocks the inputs to match.
     */
    final void updateUI() {
        // Example: the stored flag is false when openGps finishes. The switch becomes selected,
        // true is stored, and enableUI(false) locks the inputs.
        ivDemo.setSelected(!ProgramConfigWrapper.GetInstance(getApplicationContext()).isDemoing());
        ProgramConfigWrapper.GetInstance(getApplicationContext())
                .setIsDemoMode(ivDemo.isSelected());
        enableUI(!ProgramConfigWrapper.GetInstance(getApplicationContext())
                .isDemoing());
        // The chosen mode is passed to DemoTopIO only when demo turns on. The mode buttons are
        // locked from then on.
        if(ivDemo.isSelected()) {
            DemoTopIO.getInstance().setBLH(rbBLH.isChecked());
        }
    }
    /**
     * 开GPS
     */
    private void openGps() {
        dialog.show();
        // The worker thread only waits. Every device call is posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                TopDeviceManage topDeviceManage = TopDeviceManage
                        .GetInstance(getApplicationContext());
                // If a link is connected, GNSS is closed and the link is dropped before the demo
                // linker is chosen.
                DemoSettingActivity.this.runOnUiThread(() -> {
                    //关闭GPS
                    if (topDeviceManage.GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS) {
                        GnssControlManager.closeGnss(DemoSettingActivity.this);
                        //断开连接
                        topDeviceManage.Disconnect(false);
                    }

                });

                // The 3000 ms pause sits between the disconnect and the reconnect without blocking
                // the UI. Both runnables go to the same UI queue, so the disconnect always runs
                // first. An interrupt only cuts the wait short, and the reconnect still runs.
                try {
                    //睡眠3秒
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                DemoSettingActivity.this.runOnUiThread(() -> {
                    // Refreshes the available linkers, selects the demo linker and then connects,
                    // in that order.
                    topDeviceManage.GetAvailableLikner();
                    //设置模拟
                    topDeviceManage.SetSelectedDataLikner(TopDataIOFactory.DataLinkerType.DEMO);
                    //开机
                    topDeviceManage.Connect();
                    //开启完成隐藏对话框
                    if (!isDestroyed()) dialog.dismiss();
                    // The dialog is dismissed only while the activity still exists. updateUI then
                    // flips the stored flag to on.
                    updateUI();
                });
            }
        }.start();
    }

    /**
     * 关闭GPS
     */
    private void closeGps() {
        dialog.show();
        new Thread() {
            @Override
            public void run() {
                // One-second pause off the UI thread. Any exception only ends the pause early.
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The disconnect and updateUI run in the same UI task, so the stored flag turns
                // off right after the link is dropped.
                DemoSettingActivity.this.runOnUiThread(() -> {
                    //断开连接
                    TopDeviceManage.GetInstance(getApplicationContext())
                            .Disconnect(false);
                    //完成后隐藏对话框
                    if (!isDestroyed()) dialog.dismiss();
                    updateUI();
                });
            }
        }.start();
    }

    /**
     * Fills both row groups from a picked point. The map's geo_x, geo_y and geo_z values are shown
     * as N, E, Z and converted to B, L, H, so whichever mode is visible holds the same point. The
     * casts require each of these keys to hold a Double.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = ((list, position) -> {
        double x = (double) list.get(position).get("geo_x");

        double y = (double) list.get(position).get("geo_y");

        double z = (double) list.get(position).get("geo_z");
        double[] allBValueDemo = new double[1];
        double[] allLValueDemo = new double[1];
        double[] allHValueDemo = new double[1];

        ProjectManage.GetInstance().getCoordTransform()
                .xyhtoBLH_2(x, y, z, allBValueDemo, allLValueDemo,
                        allHValueDemo);

        etN.setText(ControlGlobalConstant.showDistanceText(x));
        etE.setText(ControlGlobalConstant.showDistanceText(y));
        etZ.setText(ControlGlobalConstant.showDistanceText(z));

        etB.setText(ControlGlobalConstant.showAngleText(allBValueDemo[0]));
        etL.setText(ControlGlobalConstant.showAngleText(allLValueDemo[0]));
        etH.setText(ControlGlobalConstant.showDistanceText(allHValueDemo[0]));
    });

    /**
     * 弹出选择点dialog
     */
    private void showSelectPointDialog() {
        // Lists every coordinate point from PointManager. A pick goes to onSelectPointListener.
        DialogFactory.createDialog(this,
                R.layout.skin_stakeout_dialog_select_point,
                new SelectPointView(DemoSettingActivity.this,
                        PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint(),
                        onSelectPointListener), Gravity.CENTER).show();
    }

    /**
     * 设置控件是否可用
     *
     * @param enable true可用 false不可用
     */
    private void enableUI(boolean enable) {
        // Each field has both focusable-in-touch-mode and enabled switched, so a locked field can
        // neither take focus nor accept input. The point picker and the mode buttons follow the
        // same flag.
        if (enable) {
            //选择点
            tvInvoke.setEnabled(true);
            //B
            etB.setFocusableInTouchMode(true);
            etB.setEnabled(true);
            //L
            etL.setFocusableInTouchMode(true);
            etL.setEnabled(true);
            //H
            etH.setFocusableInTouchMode(true);
            etH.setEnabled(true);
            //N
            etN.setFocusableInTouchMode(true);
            etN.setEnabled(true);

            //E
            etE.setFocusableInTouchMode(true);
            etE.setEnabled(true);

            //Z
            etZ.setFocusableInTouchMode(true);
            etZ.setEnabled(true);

            //方位角
            etAzimuth.setFocusableInTouchMode(true);
            etAzimuth.setEnabled(true);

            //速度
            etSpeed.setFocusableInTouchMode(true);
            etSpeed.setEnabled(true);

            // The mode buttons are unlocked and locked together with the fields.
            rbBLH.setEnabled(true);
            rbNEZ.setEnabled(true);
        } else {
            //选择点
            tvInvoke.setEnabled(false);
            //B
            etB.setFocusableInTouchMode(false);
            etB.setEnabled(false);
            //L
            etL.setFocusableInTouchMode(false);
            etL.setEnabled(false);
            //H
            etH.setFocusableInTouchMode(false);
            etH.setEnabled(false);
            //N
            etN.setFocusableInTouchMode(false);
            etN.setEnabled(false);

            //E
            etE.setFocusableInTouchMode(false);
            etE.setEnabled(false);

            //Z
            etZ.setFocusableInTouchMode(false);
            etZ.setEnabled(false);

            //方位角
            etAzimuth.setFocusableInTouchMode(false);
            etAzimuth.setEnabled(false);

            //速度
            etSpeed.setFocusableInTouchMode(false);
            etSpeed.setEnabled(false);

            rbBLH.setEnabled(false);
            rbNEZ.setEnabled(false);

        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only visibility changes here. Values in the hidden rows are kept, and the start handler
        // reads whichever set rbBLH selects.
        if(checkedId==R.id.rbBLH){
            llB.setVisibility(View.VISIBLE);
            llL.setVisibility(View.VISIBLE);
            llH.setVisibility(View.VISIBLE);

            llN.setVisibility(View.GONE);
            llE.setVisibility(View.GONE);
            llZ.setVisibility(View.GONE);
        }else if(checkedId==R.id.rbNEZ){
            llB.setVisibility(View.GONE);
            llL.setVisibility(View.GONE);
            llH.setVisibility(View.GONE);

            llN.setVisibility(View.VISIBLE);
            llE.setVisibility(View.VISIBLE);
            llZ.setVisibility(View.VISIBLE);
        }
    }
}
