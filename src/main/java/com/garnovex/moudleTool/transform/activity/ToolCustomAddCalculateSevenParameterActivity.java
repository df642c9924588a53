/*
 * Lets the user enter or edit one pair of matching points for a seven-parameter calculation: a
 * source point as latitude B, longitude L and height H, and a known point as grid N, E and height.
 * Values arrive as intent extras from one of the start methods and are written into the text
 * fields. The user can replace them by picking a project point, a listed point or a GNSS
 * collection. The isNEH flag sends a pick to the source B/L/H fields when true and to the known
 * N/E/H fields when false. On save the six fields are parsed back and returned to the caller under
 * the same bundle keys that start writes.
 */
package com.garnovex.moudleTool.transform.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.CustomExternalCoordinateManage;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.IToolCustomCalculateParamActivityService;
import com.garnovex.coordtransform.ControlCoordPar;
import com.garnovex.project.ProjectManage;

import java.util.List;

@Route(path = "/MoudleTool/ToolCustomAddCalculateSevenParameterActivity")
public class ToolCustomAddCalculateSevenParameterActivity extends SimpleToolbarActivity implements View.OnClickListener {
    /**
     * Request codes for the GNSS collection screen; the one that comes back in onActivityResult
     * decides whether the result fills the source B/L/H fields (4000) or the known N/E/H fields
     * (4001).
     */
    static private final int REQUEST_CODE_GNSS_NEH = 4000;
    static private final int REQUEST_CODE_GNSS_LEAVEL = 4001;

    /**
     * Layout provider; inflateLayout reads it, so onCreate assigns it before calling
     * super.onCreate.
     */
    private IToolCustomCalculateParamActivityService server;
    /**
     * Supplies the layouts for the data-source dialog and the point-list dialog.
     */
    private IDialogSourceService service;

    @Override
    public int inflateLayout() {
        return server.getToolCustomAddCalculateSevenParameterActivityViewID();
    }

    /**
     * Source latitude and longitude fields, set to show angles in the configured degree format;
     * save reads them back through ControlGlobalConstant.transAngle.
     */
    private CustomEditTextForNumeral meditTextCoordinateGroundB;
    private CustomEditTextForNumeral meditTextCoordinateGroundL;

    private CustomExternalCoordinateManage mExternalCoordinateManage = null;

    /**
     * Unit labels: two angle labels for B and L, and four distance labels for the source H and the
     * known N, E, H. The array sizes must match the views assigned in InitUI, or the loops there
     * reach a null element.
     */
    private TextView[] mTvUnitCoordinate = new TextView[2];
    private TextView[] mTvUnitDistance = new TextView[4];

    /**
     * Fills the six fields from the launching intent's extras. It must run after InitUI, because
     * it writes to the B and L fields that InitUI looks up. When the screen is started for a new
     * point, only IsAddPointSever is in the bundle, so each getDouble returns its 0.0 default and
     * every field shows zero.
     */
    private void InitData() {
        mExternalCoordinateManage = new CustomExternalCoordinateManage(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if(bundle == null)
            return ;

        double dValue = bundle.getDouble("ItemResultSourceB");
        String strText = ControlGlobalConstant.showAngleforDif(dValue);
        meditTextCoordinateGroundB.setText(strText);
        // Moves the cursor to the end of the filled text so typing continues after the value.
        meditTextCoordinateGroundB.setSelection(meditTextCoordinateGroundB.getText().length());

        dValue = bundle.getDouble("ItemResultSourceL");
        strText = ControlGlobalConstant.showAngleforDif(dValue);
        meditTextCoordinateGroundL.setText(strText);
        meditTextCoordinateGroundL.setSelection(meditTextCoordinateGroundL.getText().length());

        dValue = bundle.getDouble("ItemResultSourceH");
        strText = ControlGlobalConstant.showDistanceText(dValue);
        setControlTxt(R.id.EditTextCoordinateGroundH, strText);

        dValue = bundle.getDouble("ItemResultKnownN");
        strText = ControlGlobalConstant.showDistanceText(dValue);
        setControlTxt(R.id.EditTextCoordinateLeavelN, strText);

        dValue = bundle.getDouble("ItemResultKnownE");
        strText = ControlGlobalConstant.showDistanceText(dValue);
        setControlTxt(R.id.EditTextCoordinateLeavelE, strText);

        dValue = bundle.getDouble("ItemResultKnownH");
        strText = ControlGlobalConstant.showDistanceText(dValue);
        setControlTxt(R.id.EditTextCoordinateLeavelH, strText);
    }

    /**
     * Looks up the unit labels and the two angle fields and sets the unit texts from the current
     * global angle and distance units. It also routes clicks on the two picker rows and the save
     * icon to onClick.
     */
    private void InitUI() {
        mTvUnitCoordinate[0] = findViewById(R.id.tvUnitLeft1);
        mTvUnitCoordinate[1] = findViewById(R.id.tvUnitLeft2);
        mTvUnitDistance[0] = findViewById(R.id.tvUnitLeft3);
        mTvUnitDistance[1] = findViewById(R.id.tvUnitRight1);
        mTvUnitDistance[2] = findViewById(R.id.tvUnitRight2);
        mTvUnitDistance[3] = findViewById(R.id.tvUnitRight3);

        for (TextView textView : mTvUnitCoordinate) {
            textView.setText(ControlGlobalConstant.getAngleUnit());
        }

        for (TextView textView : mTvUnitDistance) {
            textView.setText(ControlGlobalConstant.getDistanceUnit());
        }

        findViewById(R.id.layoutNEH).setOnClickListener(this);
        findViewById(R.id.layoutLevel).setOnClickListener(this);
        findViewById(R.id.ivSave).setOnClickListener(this);

        meditTextCoordinateGroundB = findViewById(R.id.editTextCoordinateGroundB);
        meditTextCoordinateGroundL = findViewById(R.id.editTextCoordinateGroundL);

        meditTextCoordinateGroundB.setNormalAngleShowDif(true);
        meditTextCoordinateGroundL.setNormalAngleShowDif(true);

        meditTextCoordinateGroundB.SetShowString(ControlGlobalConstant.textDegreeShowDiff());
        meditTextCoordinateGroundL.SetShowString(ControlGlobalConstant.textDegreeShowDiff());
    }

    /**
     * Parses all six fields and returns them with RESULT_OK, then closes. Angles go through
     * transAngle and the other values through StringToDouble1. The keys match those read in
     * InitData and written by start, so the caller can reopen the screen with the returned values.
     */
    private void finishDefaultTransformParameter() {
        EditText editTextCoordinateHos = findViewById(R.id.EditTextCoordinateGroundH);
        EditText editTextCoordinateNorth = findViewById(R.id.EditTextCoordinateLeavelN);
        EditText editTextCoordinateEast = findViewById(R.id.EditTextCoordinateLeavelE);
        EditText editTextCoordinateEleH = findViewById(R.id.EditTextCoordinateLeavelH);

        double dCoordinateB_1 = ControlGlobalConstant.transAngle(meditTextCoordinateGroundB.getText().toString());
        double dCoordinateL_1 = ControlGlobalConstant.transAngle(meditTextCoordinateGroundL.getText().toString());
        double dCoordinateH_1 = StringToDouble1(editTextCoordinateHos.getText().toString());

        double dCoordinateN_2 = StringToDouble1(editTextCoordinateNorth.getText().toString());
        double dCoordinateE_2 = StringToDouble1(editTextCoordinateEast.getText().toString());
        double dCoordinateH_2 = StringToDouble1(editTextCoordinateEleH.getText().toString());

        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        bundle.putDouble("ItemResultSourceB", dCoordinateB_1);
        bundle.putDouble("ItemResultSourceL", dCoordinateL_1);
        bundle.putDouble("ItemResultSourceH", dCoordinateH_1);
        bundle.putDouble("ItemResultKnownN", dCoordinateN_2);
        bundle.putDouble("ItemResultKnownE", dCoordinateE_2);
        bundle.putDouble("ItemResultKnownH", dCoordinateH_2);

        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Picker callback for the source point. The chosen point's stored X, Y, Z are plane
     * coordinates, so they are converted to B, L, H through the project's current coordinate
     * transform before display. The one-element arrays are out-parameters filled by xyhtoBLH_2.
     */
    private SelectPointView.OnSelectPointListener listenerNEH = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> lstPoint, int nIndex) {
            ContentValues contentValues = lstPoint.get(nIndex);

            double dB;
            double dL;
            double dH;

            double dX = PointManager.getInstance(getApplicationContext()).getX(contentValues);
            double dY = PointManager.getInstance(getApplicationContext()).getY(contentValues);
            double dZ = PointManager.getInstance(getApplicationContext()).getZ(contentValues);

            double[] dxdB = new double[1];
            double[] dxdL = new double[1];
            double[] dxdH = new double[1];

            ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(dX, dY, dZ, dxdB, dxdL, dxdH);
            dB = dxdB[0];
            dL = dxdL[0];
            dH = dxdH[0];
            String strText = ControlGlobalConstant.showAngleforDif(dB);
            meditTextCoordinateGroundB.setText(strText);
            strText = ControlGlobalConstant.showAngleforDif(dL);
            meditTextCoordinateGroundL.setText(strText);
            strText = ControlGlobalConstant.showDistanceText(dH);
            setControlTxt(R.id.EditTextCoordinateGroundH, strText);
        }
    };

    /**
     * Picker callback for the known point: X, Y, Z are copied into N, E, H with no conversion.
     */
    private SelectPointView.OnSelectPointListener listenerLevel = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> lstPoint, int nIndex) {
            ContentValues contentValues = lstPoint.get(nIndex);

            double dN = PointManager.getInstance(getApplicationContext()).getX(contentValues);
            double dE = PointManager.getInstance(getApplicationContext()).getY(contentValues);
            double dH = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
            String strText = ControlGlobalConstant.showDistanceText(dN);
            setControlTxt(R.id.EditTextCoordinateLeavelN, strText);
            strText = ControlGlobalConstant.showDistanceText(dE);
            setControlTxt(R.id.EditTextCoordinateLeavelE, strText);
            strText = ControlGlobalConstant.showDistanceText(dH);
            setControlTxt(R.id.EditTextCoordinateLeavelH, strText);
        }
    };

    /**
     * Shows the project point chooser centred and passes the picked point to the given listener.
     */
    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener listener) {
        DialogFactory.createDialog(ToolCustomAddCalculateSevenParameterActivity.this, R.layout.skin_stakeout_dialog_project_select_point,
                new ProjectSelectPointView(this, listener), Gravity.CENTER).show();
    }

    /**
     * Builds the handler for the data-source dialog; isNEH decides which picker callback or GNSS
     * request code each choice uses. Types other than 0, 4 and 5 do nothing.
     */
    private GetDataSourceView.OnSelectSourceListener getObtainListener(boolean isNEH) {
        return new GetDataSourceView.OnSelectSourceListener() {
            @Override
            public void onSelect(int type) {
                // 4: collect a GNSS point, 5: pick from project points, 0: pick from the point list
                switch (type) {
                    // Opens the collect screen in point-selection mode with BLH requested; its
                    // result returns to onActivityResult under the request code of the side that
                    // asked.
                    case 4:
                        ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").
                                withInt("Enter", 8).
                                withBoolean("IsSelectPoint",true).
                                withBoolean("RETURN_BLH", true).
                                navigation(ToolCustomAddCalculateSevenParameterActivity.this, isNEH ? REQUEST_CODE_GNSS_NEH : REQUEST_CODE_GNSS_LEAVEL);
                        break;
                    case 5:
                        if (isNEH) {
                            showProjectSelectPointDialog(listenerNEH);
                        } else {
                            showProjectSelectPointDialog(listenerLevel);
                        }
                        break;
                    case 0:
                        DialogFactory.createDialog(ToolCustomAddCalculateSevenParameterActivity.this, service.returnInvokePointView(),
                                new SelectPointView(ToolCustomAddCalculateSevenParameterActivity.this, PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint(),
                                        isNEH ? listenerNEH : listenerLevel), Gravity.CENTER).show();
                        break;

                }
            }
        };
    }

    /**
     * Opens the data-source dialog with the input, create and survey buttons hidden. GNSS
     * collection is offered only for the source point, and only when the program is not configured
     * as a total station.
     */
    private void showSelectDataSource(boolean isNEH) {
        GetDataSourceView view = new GetDataSourceView(getObtainListener(isNEH));
        Dialog dialog = DialogFactory.createDialog(this, service.returnDialogView(), view, Gravity.CENTER);
        //根据需要,决定哪些显示
        view.setInputButtonVisible(false);
        view.setCreateButtonVisible(false);
        view.setSurveyButtonVisible(false);
        if (isNEH) {
            view.setGnssButtonVisible(!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation());
        } else {
            view.setGnssButtonVisible(false);
        }
        dialog.show();
    }

    /**
     * Both branches act only on RESULT_OK, so a cancelled collection leaves the fields unchanged.
     * The source branch reads the Latitude, Longitude and Altitude extras, each defaulting to 0
     * when absent. The known branch reads N, E, Z from the SurveyPoint passed under
     * CollectGnssFragment_EXTRA_BEAN.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GNSS_NEH && resultCode == Activity.RESULT_OK) {
            double[] aryValue = new double[3];
            aryValue[0] = data.getDoubleExtra("Latitude", 0);
            aryValue[1] = data.getDoubleExtra("Longitude", 0);
            aryValue[2] = data.getDoubleExtra("Altitude", 0);
            String strText = ControlGlobalConstant.showAngleforDif(aryValue[0]);
            meditTextCoordinateGroundB.setText(strText);
            strText = ControlGlobalConstant.showAngleforDif(aryValue[1]);
            meditTextCoordinateGroundL.setText(strText);
            strText = ControlGlobalConstant.showDistanceText(aryValue[2]);
            setControlTxt(R.id.EditTextCoordinateGroundH, strText);
        } else if (requestCode == REQUEST_CODE_GNSS_LEAVEL && resultCode == Activity.RESULT_OK) {
            SurveyData.SurveyPoint dataPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
            double[] aryValue = new double[3];
            aryValue[0] = dataPoint.N;
            aryValue[1] = dataPoint.E;
            aryValue[2] = dataPoint.Z;
            String strText = ControlGlobalConstant.showDistanceText(aryValue[0]);
            setControlTxt(R.id.EditTextCoordinateLeavelN, strText);
            strText = ControlGlobalConstant.showDistanceText(aryValue[1]);
            setControlTxt(R.id.EditTextCoordinateLeavelE, strText);
            strText = ControlGlobalConstant.showDistanceText(aryValue[2]);
            setControlTxt(R.id.EditTextCoordinateLeavelH, strText);
        }
    }

    /**
     * Dispatches by view id: the two rows open the data-source dialog for the source (true) or
     * known (false) point, and the save icon returns the result.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layoutNEH) {
            showSelectDataSource(true);
        } else if (v.getId() == R.id.layoutLevel) {
            showSelectDataSource(false);
        } else if (v.getId() == R.id.ivSave) {
            finishDefaultTransformParameter();
        }
    }

    /**
     * The title depends on IsAddPointSever: true, which only the two-argument start sets, gives
     * the new-point title; otherwise the edit-point title is used. InitUI must run before
     * InitData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Providers are fetched before super.onCreate because inflateLayout dereferences server.
        server = ImlProviderCreator.getToolCustomCalculateSevenParamActivityProvider();
        service = ImlProviderCreator.getDialogSourceProvider();
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle.getBoolean("IsAddPointSever")) {
            setTitle(R.string.TitleSettingStakeoutNewPoint);
        } else {
            setTitle(R.string.TitleSettingStakeoutEditPoint);
        }

        InitUI();
        InitData();
    }

    /**
     * The toolbar back arrow closes the screen without setting a result, and the item is still
     * passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (android.R.id.home == menuItem.getItemId()) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Opens the screen in edit mode, prefilled from coordPar, and expects a result under reqCode.
     * A null coordPar launches nothing, and context must be an Activity because of the cast.
     */
    public static void start(Context context, int reqCode, ControlCoordPar coordPar) {
        if (coordPar == null) return;
        Intent starter = new Intent(context, ToolCustomAddCalculateSevenParameterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("ItemResultSourceB", coordPar.getDSourceB());
        bundle.putDouble("ItemResultSourceL", coordPar.getDSourceL());
        bundle.putDouble("ItemResultSourceH", coordPar.getDSourceH());
        bundle.putDouble("ItemResultKnownN", coordPar.getDKnownN());
        bundle.putDouble("ItemResultKnownE", coordPar.getDKnownE());
        bundle.putDouble("ItemResultKnownH", coordPar.getDKnownH());
        starter.putExtras(bundle);
        ((Activity) context).startActivityForResult(starter, reqCode);
    }

    /**
     * Opens the screen in add mode; no coordinate extras are passed, so every field starts at
     * zero.
     */
    public static void start(Context context, int reqCode) {
        Intent starter = new Intent(context, ToolCustomAddCalculateSevenParameterActivity.class);
        starter.putExtra("IsAddPointSever", true);
        ((Activity) context).startActivityForResult(starter, reqCode);
    }

}
