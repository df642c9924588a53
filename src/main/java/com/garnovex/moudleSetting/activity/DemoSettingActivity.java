/*
 * Lets the user enter a demo position, azimuth and speed, and turn a demo data source on or off,
 * with the DemoTopIO singleton holding the values. Tapping ivDemo either writes the fields into
 * DemoTopIO and runs openGps, or runs closeGps. openGps drops any real connection, waits three
 * seconds and connects the DEMO data linker; closeGps waits one second and disconnects. Both show
 * a dialog, do their waiting on a background thread and finish on the UI thread with updateUI,
 * which flips the stored demo flag and locks or unlocks the inputs.
 */
package com.garnovex.moudleSetting.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.DemoTopIO;
import com.garnovex.connect.TopDataIOFactory;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.moudleSetting.R;
import com.garnovex.project.ProjectManage;

import java.util.List;

/**
 * Opened through ARouter at this path; the checked radio button decides whether the B/L/H rows or
 * the N/E/Z rows are visible.
 */
@Route(path = "/MoudleSetting/DemoSettingActivity")
public class DemoSettingActivity extends SimpleToolbarActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioButton rbBLH;
    private RadioButton rbNEZ;
    private View llB;
    private View llL;
    private View llH;
    private View llN;
    private View llE;
    private View llZ;
    private CustomEditTextForNumeral etB;
    private CustomEditTextForNumeral etL;
    private SkinCustomDistanceEditext etH;
    private SkinCustomDistanceEditext etN;
    private SkinCustomDistanceEditext etE;
    private SkinCustomDistanceEditext etZ;
    private CustomEditTextForNumeral etAzimuth;
    private SkinCustomDistanceEditext etSpeed;
    private ImageView ivDemo;
    private View tvInvoke;

    /**
     * Progress dialog shown while openGps or closeGps runs; initUI disables its back key, so it
     * stays up until the worker dismisses it.
     */
    private DoDialog dialog;

    /**
     * Supplies the view passed to DialogFactory together with the point list.
     */
    private IDialogSourceService iDialogSourceService;

    /**
     * Supplies the layout id; onCreate assigns it before super.onCreate because inflateLayout
     * reads it.
     */
    private IBaseService service;

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    /**
     * Stops demo mode; the ivDemo click calls this only while the stored flag says a demo is
     * running.
     */
    private void closeGps() {
        dialog.show();
        new Thread() {
            public void run() {
                try {
                    // The wait runs off the UI thread so the dialog can appear; an interrupted
                    // sleep is printed and the disconnect still follows.
                    Thread.sleep(1000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Disconnect, dismiss and updateUI run on the UI thread, after the dialog has been
                // shown. A screen rotated or closed meanwhile has lost the dialog's window.
                runOnUiThread(() -> {
                    TopDeviceManage topDeviceManage = TopDeviceManage.GetInstance(getApplicationContext());
                    topDeviceManage.Disconnect(false);
                    if (!isDestroyed()) dialog.dismiss();
                    // updateUI() toggles the stored demo flag instead of reading the connection
                    // status, so it must run exactly once per open or close.
                    updateUI();
                });
            }
        }.start();
    }

    /**
     * true unlocks and false locks the eight input fields, both radio buttons and the invoke-point
     * button. Both callers pass the negation of the demo flag, so the inputs can be edited only
     * while no demo runs.
     */
    private void enableUI(boolean bEnable) {
        if (bEnable) {
            tvInvoke.setEnabled(true);

            etB.setFocusableInTouchMode(true);
            etB.setEnabled(true);
            etL.setFocusableInTouchMode(true);
            etL.setEnabled(true);
            etH.setFocusableInTouchMode(true);
            etH.setEnabled(true);
            etN.setFocusableInTouchMode(true);
            etN.setEnabled(true);
            etE.setFocusableInTouchMode(true);
            etE.setEnabled(true);
            etZ.setFocusableInTouchMode(true);
            etZ.setEnabled(true);
            etAzimuth.setFocusableInTouchMode(true);
            etAzimuth.setEnabled(true);
            etSpeed.setFocusableInTouchMode(true);
            etSpeed.setEnabled(true);

            rbBLH.setEnabled(true);
            rbNEZ.setEnabled(true);
        } else {
            tvInvoke.setEnabled(false);

            etB.setFocusableInTouchMode(false);
            etB.setEnabled(false);
            etL.setFocusableInTouchMode(false);
            etL.setEnabled(false);
            etH.setFocusableInTouchMode(false);
            etH.setEnabled(false);
            etN.setFocusableInTouchMode(false);
            etN.setEnabled(false);
            etE.setFocusableInTouchMode(false);
            etE.setEnabled(false);
            etZ.setFocusableInTouchMode(false);
            etZ.setEnabled(false);
            etAzimuth.setFocusableInTouchMode(false);
            etAzimuth.setEnabled(false);
            etSpeed.setFocusableInTouchMode(false);
            etSpeed.setEnabled(false);

            rbBLH.setEnabled(false);
            rbNEZ.setEnabled(false);
        }
    }

    /**
     * Builds the dialog, the unit labels and the fields from DemoTopIO; onCreate must call this
     * before enableUI, which uses the view references assigned here.
     */
    private void initUI() {
        dialog = new DoDialog(this);
        dialog.enableKeyBack(false);
        ((TextView) findViewById(R.id.tvBUnit)).setText(ControlGlobalConstant.getAngleUnit());
        ((TextView) findViewById(R.id.tvLUnit)).setText(ControlGlobalConstant.getAngleUnit());
        ((TextView) findViewById(R.id.tvHUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) findViewById(R.id.tvNUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) findViewById(R.id.tvEUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) findViewById(R.id.tvZUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) findViewById(R.id.tvAzimuthUnit)).setText(ControlGlobalConstant.getAngleUnit());

        llB = findViewById(R.id.llB);
        llL = findViewById(R.id.llL);
        llH = findViewById(R.id.llH);

        llN = findViewById(R.id.llN);
        llE = findViewById(R.id.llE);
        llZ = findViewById(R.id.llZ);

        RadioGroup rgType = (RadioGroup) findViewById(R.id.rgType);
        // The listener is attached before a button is checked, so a change of check below runs
        // onCheckedChanged and shows the matching rows.
        rgType.setOnCheckedChangeListener(this);
        rbBLH = (RadioButton) findViewById(R.id.rbBLH);
        rbNEZ = (RadioButton) findViewById(R.id.rbNEZ);
        if (DemoTopIO.getInstance().isBLH()) {
            rbBLH.setChecked(true);
        } else {
            rbNEZ.setChecked(true);
        }

        etB = (CustomEditTextForNumeral) findViewById(R.id.etB);
        etB.SetShowString(ControlGlobalConstant.textDegreeShow());
        etL = (CustomEditTextForNumeral) findViewById(R.id.etL);
        etL.SetShowString(ControlGlobalConstant.textDegreeShow());
        etH = (SkinCustomDistanceEditext) findViewById(R.id.etH);
        etN = (SkinCustomDistanceEditext) findViewById(R.id.etN);
        etE = (SkinCustomDistanceEditext) findViewById(R.id.etE);
        etZ = (SkinCustomDistanceEditext) findViewById(R.id.etZ);
        etAzimuth = (CustomEditTextForNumeral) findViewById(R.id.etAzimuth);
        etAzimuth.SetShowString(ControlGlobalConstant.textDegreeShow());
        etSpeed = (SkinCustomDistanceEditext) findViewById(R.id.etSpeed);

        etB.setText(ControlGlobalConstant.showAngleText(DemoTopIO.getInstance().getB()));
        etL.setText(ControlGlobalConstant.showAngleText(DemoTopIO.getInstance().getL()));
        etH.setText(ControlGlobalConstant.showDistanceText(DemoTopIO.getInstance().getH()));
        // One-element arrays act as out-parameters filled by BLHtoxyh, so N, E and Z show the same
        // point as the stored B, L and H.
        double pdfNorth[] = new double[1];
        double pdfEast[] = new double[1];
        double pdfH[] = new double[1];
        ProjectManage.GetInstance().getCoordTransform().BLHtoxyh(DemoTopIO.getInstance().getB(), DemoTopIO.getInstance().getL(), DemoTopIO.getInstance().getH(), pdfNorth, pdfEast, pdfH);
        etN.setText(ControlGlobalConstant.showDistanceText(pdfNorth[0]));
        etE.setText(ControlGlobalConstant.showDistanceText(pdfEast[0]));
        etZ.setText(ControlGlobalConstant.showDistanceText(pdfH[0]));
        etAzimuth.setText(ControlGlobalConstant.showAngleText(DemoTopIO.getInstance().getAzimuth()));
        etSpeed.setText(ControlGlobalConstant.showDistanceText(DemoTopIO.getInstance().getSpeed()));


        ivDemo = (ImageView) findViewById(R.id.ivDemo);
        // The icon's selected state starts from the stored demo flag, and updateUI later flips it.
        ivDemo.setSelected(ProgramConfigWrapper.GetInstance(getApplicationContext()).isDemoing());
        ivDemo.setOnClickListener((v) -> {
            // The stored flag, not the icon, picks the branch: if a demo is running it is stopped,
            // otherwise the fields become the demo's start state.
            if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isDemoing()) {
                closeGps();
            } else {
                // The BLH branch parses the angles with stringToTransAngle and H with
                // StringToDouble1. The NEZ branch turns N, E and Z into B, L and H with
                // xyhtoBLH_2. Either way, DemoTopIO receives B, L and H plus azimuth and speed.
                if (rbBLH.isChecked()) {
                    DemoTopIO.getInstance().setAzimuth(ControlGlobalConstant.stringToTransAngle(etAzimuth.getText().toString()));
                    DemoTopIO.getInstance().setSpeed(ControlGlobalConstant.StringToDouble1(etSpeed.getText().toString()));
                    DemoTopIO.getInstance().setB(ControlGlobalConstant.stringToTransAngle(etB.getText().toString()));
                    DemoTopIO.getInstance().setL(ControlGlobalConstant.stringToTransAngle(etL.getText().toString()));
                    DemoTopIO.getInstance().setH(ControlGlobalConstant.StringToDouble1(etH.getText().toString()));
                } else {
                    double pdfB[] = new double[1];
                    double pdfL[] = new double[1];
                    double pdfH1[] = new double[1];
                    double pdfNorth1 = ControlGlobalConstant.StringToDouble1(etN.getText().toString());
                    double pdfEast1 = ControlGlobalConstant.StringToDouble1(etE.getText().toString());
                    double pdfH2 = ControlGlobalConstant.StringToDouble1(etZ.getText().toString());
                    ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(pdfNorth1, pdfEast1, pdfH2, pdfB, pdfL, pdfH1);
                    DemoTopIO.getInstance().setAzimuth(ControlGlobalConstant.stringToTransAngle(etAzimuth.getText().toString()));
                    DemoTopIO.getInstance().setSpeed(ControlGlobalConstant.StringToDouble1(etSpeed.getText().toString()));
                    DemoTopIO.getInstance().setB(pdfB[0]);
                    DemoTopIO.getInstance().setL(pdfL[0]);
                    DemoTopIO.getInstance().setH(pdfH1[0]);
                }
                // openGps follows the writes above, so DemoTopIO already holds the new values when
                // the DEMO link is connected.
                openGps();
            }
        });

        tvInvoke = findViewById(R.id.tvInvoke);
        // Picking a stored point fills the fields but leaves DemoTopIO unchanged until ivDemo is
        // tapped.
        tvInvoke.setOnClickListener((v) -> {
            showSelectPointDialog();
        });
    }

    /**
     * Starts demo mode: a background thread posts a disconnect of any connected device, sleeps
     * three seconds, then posts the DEMO connect.
     */
    private void openGps() {
        dialog.show();
        new Thread() {
            public void run() {
                TopDeviceManage topDeviceManage = TopDeviceManage.GetInstance(getApplicationContext());
                // Both posted blocks go through the UI thread's queue, so this status check and
                // disconnect run before the connect block posted after the sleep.
                runOnUiThread(() -> {
                    if (topDeviceManage.GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS) {
                        // GNSS is closed and the device disconnected only when the status is
                        // SUCCESS; otherwise the switch to DEMO goes ahead without them.
                        GnssControlManager.closeGnss(DemoSettingActivity.this);
                        topDeviceManage.Disconnect(false);
                    }
                });
                try {
                    Thread.sleep(3000);

                } catch (InterruptedException e) {
                    // An interrupted sleep is printed, and the connect still runs, possibly before
                    // three seconds have passed.
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    topDeviceManage.GetAvailableLikner();
                    topDeviceManage.SetSelectedDataLikner(TopDataIOFactory.DataLinkerType.DEMO);
                    // DEMO is selected as the data linker before Connect, so the connection is
                    // made through that linker.
                    topDeviceManage.Connect();

                    if (!isDestroyed()) dialog.dismiss();
                    // As in closeGps, updateUI runs once here and flips the stored flag, this time
                    // to demoing.
                    updateUI();
                });
            }
        }.start();
    }

    /**
     * Lists every coordinate point from PointManager; the choice goes to onSelectPointListener.
     */
    private void showSelectPointDialog() {
        DialogFactory.createDialog(this, iDialogSourceService.returnInvokePointView(), new SelectPointView(this, PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint(), onSelectPointListener), Gravity.CENTER).show();
    }

    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> listData, int which) {
            // The chosen row must hold Double values under geo_x, geo_y and geo_z; each cast
            // unboxes one, and a missing key throws.
            double x = (double) listData.get(which).get("geo_x");
            double y = (double) listData.get(which).get("geo_y");
            double z = (double) listData.get(which).get("geo_z");

            double[] b = new double[1];
            double[] l = new double[1];
            double[] h = new double[1];
            // x, y and z fill N, E and Z and are also converted to B, L and H, so both input rows
            // show the same point whichever radio button is checked.
            ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(x, y, z, b, l, h);

            etN.setText(ControlGlobalConstant.showDistanceText(x));
            etE.setText(ControlGlobalConstant.showDistanceText(y));
            etZ.setText(ControlGlobalConstant.showDistanceText(z));

            etB.setText(ControlGlobalConstant.showAngleText(b[0]));
            etL.setText(ControlGlobalConstant.showAngleText(l[0]));
            etH.setText(ControlGlobalConstant.showDistanceText(h[0]));
        }
    };

    private void updateUI() {
        // The stored demo flag is toggled, not this screen's selection, which is stale when the
        // screen was made again while a start or stop ran. The new state is shown, persisted as
        // demo mode and drives whether the fields are locked.
        ivDemo.setSelected(!ProgramConfigWrapper.GetInstance(getApplicationContext()).isDemoing());
        ProgramConfigWrapper.GetInstance(getApplicationContext()).setIsDemoMode(ivDemo.isSelected());

        // Reads the flag written just above, so the inputs lock when a demo starts and unlock when
        // it stops.
        enableUI(!ProgramConfigWrapper.GetInstance(getApplicationContext()).isDemoing());

        // The BLH or NEZ choice is stored in DemoTopIO only when demo mode turns on.
        if (ivDemo.isSelected()) {
            DemoTopIO.getInstance().setBLH(rbBLH.isChecked());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows either the B/L/H rows or the N/E/Z rows and hides the other three; any other id
        // leaves the rows as they are.
        if (checkedId == R.id.rbBLH) {
            llB.setVisibility(View.VISIBLE);
            llL.setVisibility(View.VISIBLE);
            llH.setVisibility(View.VISIBLE);

            llN.setVisibility(View.GONE);
            llE.setVisibility(View.GONE);
            llZ.setVisibility(View.GONE);
        } else if (checkedId == R.id.rbNEZ) {
            llB.setVisibility(View.GONE);
            llL.setVisibility(View.GONE);
            llH.setVisibility(View.GONE);

            llN.setVisibility(View.VISIBLE);
            llE.setVisibility(View.VISIBLE);
            llZ.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both providers are fetched before super.onCreate, because inflateLayout reads service.
        service = ImlProviderCreator.getDemoSettingActivityProvider();
        iDialogSourceService = ImlProviderCreator.getDialogSourceProvider();
        super.onCreate(savedInstanceState);


        setTitle(getString(R.string.demo));
        // initUI first assigns the views, which enableUI then locks if a demo is already running.
        initUI();
        enableUI(!ProgramConfigWrapper.GetInstance(getApplicationContext()).isDemoing());
    }

}
