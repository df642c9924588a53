/*
 * Edits one pair of source and target plane coordinates, an X and a Y for each, for a
 * four-parameter transformation, and hands them back to the caller as an activity result. A caller
 * opens it with one of the start methods, which put the four values as strings in the extras:
 * empty strings for a new pair, or values formatted from a TranParm4ControlCoordPar for an edit.
 * InitUI parses these strings into the four fields. Tapping the source or target area opens a
 * data-source dialog, and the choice fills that side's fields from the stored point list, a GNSS
 * collect screen or a project point picker. The save button converts the four fields and returns
 * them under the same extra keys before closing.
 */
package com.garnovex.moudleTool.transform.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.IToolCustomCalculateParamActivityService;
import com.garnovex.coordtransform.TranParm4ControlCoordPar;

import java.util.List;

@Route(path = "/MoudleTool/ToolCustomAddCalculateFourParameterActivity")
public class ToolCustomAddCalculateFourParameterActivity extends SimpleToolbarActivity{

    /**
     * These request codes tell onActivityResult whether a GNSS point from the collect screen fills
     * the source fields or the target fields.
     */
    private static final int REQUEST_CODE_GNSS_SOURCE = 4000;
    private static final int REQUEST_CODE_GNSS_OBJECT = 4001;

    /**
     * Source X/Y and target X/Y entry fields. They are assigned in InitUI only after the extras
     * check, and are read back by FinishAddParameter, the point listeners and onActivityResult.
     */
    private EditText meditTextCoordinateSrcX;
    private EditText meditTextCoordinateSrcY;
    private EditText meditTextCoordinateObjX;
    private EditText meditTextCoordinateObjY;
    /**
     * Supplies the layouts for the point-list dialog and the data-source dialog.
     */
    private IDialogSourceService service;
    /**
     * Supplies the layout id returned by inflateLayout, so it has to be set before the layout is
     * requested.
     */
    private IToolCustomCalculateParamActivityService server;

    /**
     * The four distance unit labels next to the coordinate fields; InitUI fills all of them with
     * the same current unit.
     */
    private TextView[] mTvUnitDistance = new TextView[4];

    /**
     * Reads the four field texts, using "0" where a text is null, and runs each through
     * StringToDouble1. The results go back as strings under the same keys the start methods use,
     * so the caller reads its inputs and the results the same way. The method then returns
     * RESULT_OK and closes the screen.
     */
    private void FinishAddParameter() {

        String strCoordinateLeftX = (meditTextCoordinateSrcX.getText().toString() == null) ? "0" : meditTextCoordinateSrcX.getText().toString();
        String strCoordinateLeftY = (meditTextCoordinateSrcY.getText().toString() == null) ? "0" : meditTextCoordinateSrcY.getText().toString();

        String strCoordinateRightX = (meditTextCoordinateObjX.getText().toString() == null) ? "0" : meditTextCoordinateObjX.getText().toString();
        String strCoordinateRightY = (meditTextCoordinateObjY.getText().toString() != null) ? meditTextCoordinateObjY.getText().toString() : "0";

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putString("TemplateCoordSrcX", String.valueOf(StringToDouble1(strCoordinateLeftX)));
        bundle.putString("TemplateCoordSrcY", String.valueOf(StringToDouble1(strCoordinateLeftY)));
        bundle.putString("TemplateCoordObjX", String.valueOf(StringToDouble1(strCoordinateRightX)));
        bundle.putString("TemplateCoordObjY", String.valueOf(StringToDouble1(strCoordinateRightY)));

        intent.putExtras(bundle);
        // The result must be set before finish so that it reaches the caller's onActivityResult
        // with the request code passed to start.
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 数据源选择事件
     */
    private GetDataSourceView.OnSelectSourceListener getObtainListener(final boolean bSrc) {
        return new GetDataSourceView.OnSelectSourceListener() {

            @Override
            public void onSelect(int obtainId) {
                // obtainId 0 picks from the stored coordinate points, 4 opens the collect screen
                // for a GNSS point, and 5 opens the project point picker; any other id does
                // nothing. bSrc decides which side's listener or request code is used.
                switch (obtainId) {
                    case 0: {
                        // The point-list dialog uses the layout supplied by service and lists
                        // every coordinate point PointManager returns.
                        int invokePointView = service.returnInvokePointView();
                        List<ContentValues> allCoordinatePoint = PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint();
                        SelectPointView.OnSelectPointListener listener = bSrc ? listenerSource : listenerObject;
                        DialogFactory.createDialog(ToolCustomAddCalculateFourParameterActivity.this, invokePointView,
                                new SelectPointView(ToolCustomAddCalculateFourParameterActivity.this, allCoordinatePoint, listener), Gravity.CENTER).show();
                        break;
                    }
                    case 4: {
                        if (bSrc) {
                            // The result comes back through onActivityResult. Only the request
                            // code differs between source and target, so the same collect screen
                            // serves both sides.
                            ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt("Enter",8).withBoolean("IsSelectPoint", true).navigation(ToolCustomAddCalculateFourParameterActivity.this, REQUEST_CODE_GNSS_SOURCE);
                        } else {
                            ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt("Enter",8).withBoolean("IsSelectPoint", true).navigation(ToolCustomAddCalculateFourParameterActivity.this, REQUEST_CODE_GNSS_OBJECT);
                        }
                        break;
                    }
                    case 5: {
                        if (bSrc) {
                            showProjectSelectPointDialog(listenerSource);
                        } else {
                            showProjectSelectPointDialog(listenerObject);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

        };

    }

    /**
     * Fills the source fields from a picked point: the X value goes into the X field and the Y
     * value into the Y field, both formatted by showDistanceText. The cursor is then placed at the
     * end of the X text.
     */
    private SelectPointView.OnSelectPointListener listenerSource = new SelectPointView.OnSelectPointListener() {

        @Override
        public void onSelectPoint(List<ContentValues> data, int position) {
            ContentValues contentValues = data.get(position);
            double dStationN = 0;
            double dStationE = 0;
            double dStationZ = 0;

            dStationN = PointManager.getInstance(getApplicationContext()).getX(contentValues);
            dStationE = PointManager.getInstance(getApplicationContext()).getY(contentValues);
            dStationZ = PointManager.getInstance(getApplicationContext()).getZ(contentValues);

            meditTextCoordinateSrcX.setText(ControlGlobalConstant.showDistanceText(dStationN));
            meditTextCoordinateSrcY.setText(ControlGlobalConstant.showDistanceText(dStationE));
            meditTextCoordinateSrcX.setSelection(meditTextCoordinateSrcX.getText().length());

        }
    };

    /**
     * Does the same as listenerSource but writes into the target fields.
     */
    private SelectPointView.OnSelectPointListener listenerObject = new SelectPointView.OnSelectPointListener() {

        @Override
        public void onSelectPoint(List<ContentValues> data, int position) {
            ContentValues contentValues = data.get(position);
            double dStationN = 0;
            double dStationE = 0;
            double dStationZ = 0;

            dStationN = PointManager.getInstance(getApplicationContext()).getX(contentValues);
            dStationE = PointManager.getInstance(getApplicationContext()).getY(contentValues);
            dStationZ = PointManager.getInstance(getApplicationContext()).getZ(contentValues);

            meditTextCoordinateObjX.setText(ControlGlobalConstant.showDistanceText(dStationN));
            meditTextCoordinateObjY.setText(ControlGlobalConstant.showDistanceText(dStationE));
            meditTextCoordinateObjX.setSelection(meditTextCoordinateObjX.getText().length());

        }
    };

    /**
     * Shows the project point picker in a centered dialog; the picked point goes to the given
     * listener, and the listener decides which side is filled.
     */
    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener listener) {
        Dialog projectPointDialog = DialogFactory.createDialog(ToolCustomAddCalculateFourParameterActivity.this, R.layout.skin_stakeout_dialog_project_select_point, new ProjectSelectPointView(this, listener), Gravity.CENTER);
        projectPointDialog.show();
    }

    /**
     * Builds the data-source chooser for one side. The input, create and survey options are
     * hidden, and GNSS is offered only when the program is not configured as a total station, so
     * in that mode only the remaining options are shown.
     */
    private void showSelectDataSource(boolean bSrc) {
        GetDataSourceView getDataSourceView = new GetDataSourceView(getObtainListener(bSrc));
        Dialog sourceDialog = DialogFactory.createDialog(ToolCustomAddCalculateFourParameterActivity.this, service.returnDialogView(), getDataSourceView, Gravity.CENTER);
        getDataSourceView.setInputButtonVisible(false);
        getDataSourceView.setCreateButtonVisible(false);
        getDataSourceView.setSurveyButtonVisible(false);
        getDataSourceView.setGnssButtonVisible(!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation());
        sourceDialog.show();
    }


    /**
     * Opens the screen for a new pair. IsAddPointFour selects the new-point title, and InitUI
     * turns each empty coordinate string into "0" (for example "" becomes "0", then 0.0, then the
     * text from showDistanceText). The context must be an Activity because of the cast below, and
     * the result returns to it under requestCode.
     */
    public static void start(Context context, int requestCode){
        Intent intent = new Intent();
        intent.setClass(context, ToolCustomAddCalculateFourParameterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsAddPointFour", true);
        bundle.putString("TemplateCoordSrcX", "");
        bundle.putString("TemplateCoordSrcY", "");
        bundle.putString("TemplateCoordObjX", "");
        bundle.putString("TemplateCoordObjY", "");
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen to edit an existing pair taken from coordPar's source and target N/E
     * values; a null coordPar returns without launching anything. IsAddPointFour is not put, so
     * onCreate reads false and shows the edit title. InitUI passes these strings to
     * Double.parseDouble, so showDistanceText must produce plain numeric text.
     */
    public static void start(Context context, int requestCode, TranParm4ControlCoordPar coordPar){
        if(coordPar == null) return;
        Intent intent = new Intent();
        intent.setClass(context, ToolCustomAddCalculateFourParameterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TemplateCoordSrcX", ControlGlobalConstant.showDistanceText(coordPar.getDSourceN()));
        bundle.putString("TemplateCoordSrcY", ControlGlobalConstant.showDistanceText(coordPar.getDSourceE()));
        bundle.putString("TemplateCoordObjX", ControlGlobalConstant.showDistanceText(coordPar.getDTargetN()));
        bundle.putString("TemplateCoordObjY", ControlGlobalConstant.showDistanceText(coordPar.getDTargetE()));

        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Sets the unit labels first. If extras exist, it then binds the fields, loads their starting
     * values and attaches the click handlers. Without extras it stops after the labels, so the
     * fields stay unassigned and no handlers are attached.
     */
    protected void InitUI() {
        mTvUnitDistance[0] = (TextView) findViewById(R.id.tvUnitLeft1);
        mTvUnitDistance[1] = (TextView) findViewById(R.id.tvUnitLeft2);
        mTvUnitDistance[2] = (TextView) findViewById(R.id.tvUnitRight1);
        mTvUnitDistance[3] = (TextView) findViewById(R.id.tvUnitRight2);

        String distanceUnit = ControlGlobalConstant.getDistanceUnit();
        for (TextView textView : mTvUnitDistance) {
            textView.setText(distanceUnit);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        meditTextCoordinateSrcX = (EditText) findViewById(R.id.editTextCoordinateSrcX);
        meditTextCoordinateSrcY = (EditText) findViewById(R.id.editTextCoordinateSrcY);
        meditTextCoordinateObjX = (EditText) findViewById(R.id.editTextCoordinateObjX);
        meditTextCoordinateObjY = (EditText) findViewById(R.id.editTextCoordinateObjY);

        String strCoordinateLeftX = bundle.getString("TemplateCoordSrcX");
        String strCoordinateLeftY = bundle.getString("TemplateCoordSrcY");
        String strCoordinateRightX = bundle.getString("TemplateCoordObjX");
        String strCoordinateRightY = bundle.getString("TemplateCoordObjY");

        // An empty extra means a new value and is shown as 0. Leaving it empty would make
        // Double.parseDouble fail on an empty string.
        strCoordinateRightX = strCoordinateRightX.isEmpty() ? "0" : strCoordinateRightX;
        strCoordinateRightY = strCoordinateRightY.isEmpty() ? "0" : strCoordinateRightY;
        strCoordinateLeftX = strCoordinateLeftX.isEmpty() ? "0" : strCoordinateLeftX;
        strCoordinateLeftY = strCoordinateLeftY.isEmpty() ? "0" : strCoordinateLeftY;

        meditTextCoordinateObjX.setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(strCoordinateRightX)));
        meditTextCoordinateObjY.setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(strCoordinateRightY)));
        meditTextCoordinateSrcX.setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(strCoordinateLeftX)));
        meditTextCoordinateSrcY.setText(ControlGlobalConstant.showDistanceText(Double.parseDouble(strCoordinateLeftY)));
        meditTextCoordinateSrcX.setSelection(meditTextCoordinateSrcX.getText().length());

        // Each side's area opens the same chooser; the boolean decides whether the picked data
        // fills the source or the target fields.
        findViewById(R.id.layoutSourse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDataSource(true);
            }
        });
        findViewById(R.id.layoutObject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDataSource(false);
            }
        });
        findViewById(R.id.ivSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishAddParameter();
            }
        });
    }

    @Override
    public int inflateLayout() {
        // The layout id comes from server, which onCreate assigns before super.onCreate.
        return server.getToolCustomAddCalculateFourParameterActivityViewID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result from the collect screen carries a SurveyData.SurveyPoint. Its N goes into the X
        // field and its E into the Y field of the side chosen by the request code. Results other
        // than RESULT_OK leave the fields unchanged.
        if (requestCode == REQUEST_CODE_GNSS_SOURCE && resultCode == RESULT_OK) {
            SurveyData.SurveyPoint surveyPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
            double dStationN = surveyPoint.N;
            double dStationE = surveyPoint.E;
            double dStationZ = surveyPoint.Z;
            meditTextCoordinateSrcX.setText(ControlGlobalConstant.showDistanceText(dStationN));
            meditTextCoordinateSrcY.setText(ControlGlobalConstant.showDistanceText(dStationE));
            meditTextCoordinateSrcX.setSelection(meditTextCoordinateSrcX.getText().length());
        } else if (requestCode == REQUEST_CODE_GNSS_OBJECT && resultCode == RESULT_OK) {
            SurveyData.SurveyPoint surveyPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
            double dStationN = surveyPoint.N;
            double dStationE = surveyPoint.E;
            double dStationZ = surveyPoint.Z;
            meditTextCoordinateObjX.setText(ControlGlobalConstant.showDistanceText(dStationN));
            meditTextCoordinateObjY.setText(ControlGlobalConstant.showDistanceText(dStationE));
            meditTextCoordinateObjX.setSelection(meditTextCoordinateObjX.getText().length());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both providers are taken before super.onCreate, because inflateLayout reads server and
        // the dialogs read service.
        server = ImlProviderCreator.getToolCustomCalculateSevenParamActivityProvider();
        service = ImlProviderCreator.getDialogSourceProvider();
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();

        // Only the first start method sets IsAddPointFour to true. The edit start method leaves it
        // absent, which reads as false and selects the edit title.
        if (bundle.getBoolean("IsAddPointFour")) {
            this.setTitle(R.string.TitleSettingStakeoutNewPoint);
        } else {
            this.setTitle(R.string.TitleSettingStakeoutEditPoint);
        }
        InitUI();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Toolbar home closes the screen without setting a result, so the caller receives
            // RESULT_CANCELED; the event is still passed to super afterwards.
            case android.R.id.home: {
                this.finish();
                break;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
