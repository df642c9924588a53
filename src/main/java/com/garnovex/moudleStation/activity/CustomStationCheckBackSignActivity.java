/*
 * Runs the back-sight check screen. The user picks a known back-sight point, the instrument
 * streams angles and measured coordinates, and a BackSignCheckViewModel shows the readings and
 * their differences. onCreate gets the binding service, binds the screen view and creates the view
 * model, then wires the buttons in initData, which needs that model. onResume registers this
 * activity with SurveyDataRefreshManager and starts angle updates. Each angle feeds the azimuth
 * difference, while each measured coordinate updates the model and opens the coordinate check
 * dialog.
 */
package com.garnovex.moudleStation.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.viewmodel.BackSignCheckViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.moudleStation.R;

@Route(path = "/MoudleStation/CustomStationCheckBackSignActivity")
public class CustomStationCheckBackSignActivity extends DrawerToolBarActivity implements SurveyDataRefreshManager.IDataRecieve {

    private TextView btnGetPoint = null;
    private TextView tvReset;
    private TextView btSurvey;

    /**
     * Provider for the main screen's layout, binding and view model. It must be assigned before
     * inflateLayout reads it.
     */
    private IBaseWithBindingService service;
    /**
     * Provider for the coordinate check dialog. It is assigned just before the dialog is first
     * created, and coordinateCheck reads it afterwards.
     */
    private IBaseWithBindingService dialogService;
    private IDialogSourceService sourceService;
    private BackSignCheckViewModel pointModel;
    /**
     * Created on the first coordinate reading and reused for every later reading.
     */
    private Dialog dialog = null;
    private SurveyData.SurveyPoint dxPointInfo;


    //数据采集类的变量
    private double[] coord = null;
    private TextView[] tvContains;
    private TextView[] tvUnits;
    private double  dHA = 0;

    /**
     * Back-sight point chosen in the point picker; it stays null until the user selects one.
     */
    private SurveyData.BackSignPoint backSignPoint = null;


    private void initData() {
        tvReset = findViewById(R.id.btReset);
        tvReset.setOnClickListener(view -> {
            pointModel.notifyInfo(view.getContext());
        });

        btSurvey = findViewById(R.id.btSurvey);
        // When stationType is 1, the survey button starts hidden and becomes visible only after a
        // back-sight point is picked.
        if (pointModel.stationType.get() == 1)
        {
            btSurvey.setVisibility(View.GONE);
        }

        btSurvey.setOnClickListener(view -> {
            // Starts a distance measurement; its result comes back through onCoordRecieveCallBack.
            SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetDistance(this, btSurvey, new TextView[]{tvReset});
        });

        findViewById(R.id.btnGetPoint).setOnClickListener(view -> {
            // The picker returns the chosen point as ContentValues. PointManager reads its name
            // and X, Y, Z, which are stored as N, E and Z; only the name is pushed into the view
            // model.
            sourceService.setOnClickSelectPoint((data, nflag)-> {
                ContentValues values = (ContentValues) data;
                backSignPoint = new SurveyData.BackSignPoint();
                backSignPoint.pointName = PointManager.getInstance(CustomStationCheckBackSignActivity.this).getPointName(values);
                backSignPoint.N = PointManager.getInstance(CustomStationCheckBackSignActivity.this).getX(values);
                backSignPoint.E = PointManager.getInstance(CustomStationCheckBackSignActivity.this).getY(values);
                backSignPoint.Z = PointManager.getInstance(CustomStationCheckBackSignActivity.this).getZ(values);
                pointModel.backName.set(backSignPoint.pointName);
                btSurvey.setVisibility(View.VISIBLE);
            }, CustomStationCheckBackSignActivity.this, 0 );

        });
    }

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    public void onAngleRecieveCallBack(double[] dAngle, TServiceAIDLBoardControlManager manager) {
        // A null array is ignored. Index 0 is used as the horizontal angle, and the model updates
        // are posted to the UI thread.
        if (dAngle != null)
        {
            runOnUiThread(() -> {
                pointModel.hangle.set(ControlGlobalConstant.showAngleText(dAngle[0]));
                pointModel.calAzimuth_diff(dAngle[0]);
            });

        }
    }

    @Override
    public void onCoordRecieveCallBack(int nLine, double[] dCoord, TServiceAIDLBoardControlManager manager) {
        coord = dCoord;
        if (coord != null)
        {
            // Indices 3, 4 and 5 are used as north, east and height. The raw values go to the d_
            // fields and the formatted text to the display fields.
            pointModel.d_north_survey.set(coord[3]);
            pointModel.d_east_survey.set(coord[4]);
            pointModel.d_high_survey.set(coord[5]);
            pointModel.north_survey.set(ControlGlobalConstant.showDistanceText(coord[3]));
            pointModel.east_survey.set(ControlGlobalConstant.showDistanceText(coord[4]));
            pointModel.high_survey.set(ControlGlobalConstant.showDistanceText(coord[5]));

            if (backSignPoint != null)
            {
                pointModel.calCoordinateDiff(this.coord[3] , this.coord[4] , this.coord[5] );
            }else{
                pointModel.calCoordinateDiff(this.coord[3] , this.coord[4] , this.coord[5] );
            }
            // The dialog is built only once, on the first coordinate, from the dialog provider's
            // layout and the coordinateCheck listener.
            if (dialog == null)
            {
                dialogService = ImlProviderCreator.getCustomStationCheckBackSignDailogProvider();
                dialog = DialogFactory.createDialog(this, dialogService.getRootViewID(),
                        coordinateCheck, Gravity.CENTER);
            }
            runOnUiThread(() -> {
                // Later measurements reshow the dialog only if it was closed, so repeated readings
                // never stack dialogs.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            });
        }
    }

    DialogFactory.DialogViewInflatedListener coordinateCheck = new DialogFactory.DialogViewInflatedListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onViewInflated(View view, Dialog dialog) {
            if (view == null) return;

            // The dialog view is bound first; the provider then creates its view model with this
            // activity as owner.
            IBaseWithBindingService manager = dialogService;
            manager.getDatabind(view);

            manager.createViewModel(CustomStationCheckBackSignActivity.this);

            view.findViewById(R.id.tvCancel).setOnClickListener(view1 -> {
                // In survey modes 1 and 2, distance measuring is stopped before the dialog closes,
                // so cancelling also ends the running measurement.
                if (ControlGlobalConstant.p.SurveyMode == 1 ||
                        ControlGlobalConstant.p.SurveyMode == 2){
                    SurveyDataRefreshManager.getInstance(CustomStationCheckBackSignActivity.this).stopGetDistance();
                }

                dialog.dismiss();
            });
        }
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The provider is fetched before super.onCreate so that inflateLayout can read it if the
        // base class asks for the layout while creating the view.
        service = ImlProviderCreator.getCustomStationCheckBackSignActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.backSignCheck));
        // The first child of viewContainer is bound as the screen layout. Binding comes before
        // createViewModel, and initData relies on pointModel being set.
        service.getDatabind(viewContainer.getChildAt(0));
        pointModel = (BackSignCheckViewModel) service.createViewModel(this);
        sourceService = ImlProviderCreator.getDialogSourceProvider();
        initData();

    }

    @Override
    protected void onDestroy() {
        // A showing dialog is dismissed before destruction so its window does not outlive the
        // activity.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This activity is registered as the receiver before angle updates start, so angle
        // callbacks reach onAngleRecieveCallBack.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }
}
