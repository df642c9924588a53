/*
 * Collects the two end points of a reference line and passes them to ProjectionCollect. Each end
 * is picked through a source dialog, which offers the stored point list, a ProjectSelectPointView
 * list, the CollectPointActivity route or the CustomCollectActivity route. The select field
 * records which end the current pick is for. Every result path, whether the list listener or
 * onActivityResult, therefore writes startPoint or endPoint and then refreshes that end's name and
 * N, E, Z fields. The next-step button requires both ends and then starts ProjectionCollect with
 * each end converted to a Coordinate.
 */
package com.garnovex.moudleCollect.projection;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleCollect.R;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.List;

public class ProjectionCreateLine extends DrawerToolBarActivity implements View.OnClickListener {
    /**
     * These request codes tell onActivityResult which collection screen replied. The two must
     * differ, because each branch reads its point under a different extra key.
     */
    private static final int LINE_COLLECT_POINT = 3131;
    private static final int LINE_CODE_GNSS = 3315;
    private TextView[] tvUnits;
    private TextView tvGetStartPoint;
    private TextView tvGetEndPoint;
    private TextView btnNextStep;//下一步按钮

    private SkinCustomEditext etStartPoint;
    private SkinCustomEditext etEndPoint;
    private SkinCustomDistanceEditext etNb1;
    private SkinCustomDistanceEditext etEb1;
    private SkinCustomDistanceEditext etZb1;
    private SkinCustomDistanceEditext etNb2;
    private SkinCustomDistanceEditext etEb2;
    private SkinCustomDistanceEditext etZb2;


    private SurveyData.SurveyPoint startPoint;
    private SurveyData.SurveyPoint endPoint;

    /**
     * Set in onClick before a source dialog opens, and read later by the list listener and by
     * onActivityResult. It must not change while a pick is still pending.
     */
    private int select;//0-start, 1-end

    @Override
    public int inflateLayout() {
        return R.layout.projection_create_line;
    }

    /**
     * Shared by the stored-point dialog and the ProjectSelectPointView dialog. The item argument
     * indexes contentValuesList, and the converted row replaces the end named by select.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> contentValuesList, int item) {
            if (select == 0) {
                startPoint = contentValuesToSurveyPoint(contentValuesList.get(item));
                refreshStartPoint();
            } else if (select == 1) {
                endPoint = contentValuesToSurveyPoint(contentValuesList.get(item));
                refreshEndPoint();
            }
        }
    };

    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int mSourceType) {
            // Only source types 0, 3, 4 and 5 do anything; any other value leaves both points as
            // they were. Types 3 and 4 start screens for a result, so their point arrives through
            // onActivityResult instead of onSelectPointListener.
            switch (mSourceType) {
                case 0:
                    showSelectPointDialog();
                    break;
                case 3:
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(ProjectionCreateLine.this, LINE_COLLECT_POINT);
                    break;
                case 4:
                    ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt("Enter", 8).withBoolean("IsSelectPoint", true)
                            .navigation(ProjectionCreateLine.this, LINE_CODE_GNSS);
                    break;
                case 5:
                    showProjectSelectPointDialog();
                    break;
            }
        }
    };

    /**
     * Maps a point row to a SurveyPoint: geo_x becomes N, geo_y becomes E, geo_z becomes Z, and
     * PointName becomes the name. The casts expect a Double or a String under each key.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues) {
        SurveyData.SurveyPoint mPoint = new SurveyData.SurveyPoint();
        mPoint.N = (Double) contentValues.get("geo_x");
        mPoint.E = (Double) contentValues.get("geo_y");
        mPoint.Z = (Double) contentValues.get("geo_z");
        mPoint.pointName = (String) contentValues.get("PointName");
        return mPoint;
    }

    private void findViews() {
        etStartPoint = findViewById(R.id.etStartPoint);
        etEndPoint = findViewById(R.id.etEndPoint);

        tvGetStartPoint = findViewById(R.id.tvGetStartPoint);
        tvGetEndPoint = findViewById(R.id.tvGetEndPoint);

        btnNextStep = findViewById(R.id.btnNextStep);

        etNb1 = findViewById(R.id.etNb1);
        etEb1 = findViewById(R.id.etEb1);
        etZb1 = findViewById(R.id.etZb1);
        etNb2 = findViewById(R.id.etNb2);
        etEb2 = findViewById(R.id.etEb2);
        etZb2 = findViewById(R.id.etZb2);

        tvUnits = new TextView[6];
        tvUnits[0] = findViewById(com.peldeno.custombasicui.R.id.tvUnit1);
        tvUnits[1] = findViewById(com.peldeno.custombasicui.R.id.tvUnit2);
        tvUnits[2] = findViewById(com.peldeno.custombasicui.R.id.tvUnit3);
        tvUnits[3] = findViewById(com.peldeno.custombasicui.R.id.tvUnit4);
        tvUnits[4] = findViewById(com.peldeno.custombasicui.R.id.tvUnit5);
        tvUnits[5] = findViewById(com.peldeno.custombasicui.R.id.tvUnit6);

        // Only the two get-point labels and the next-step button listen for clicks, and onClick
        // tells them apart by view ID.
        tvGetStartPoint.setOnClickListener(this);
        tvGetEndPoint.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvGetStartPoint) {
            // The target end is recorded before the dialog opens, because the chosen point comes
            // back later through a callback or an activity result.
            select = 0;
            onClickGetPoint();
        } else if (id == R.id.tvGetEndPoint) {
            select = 1;
            onClickGetPoint();
        } else if (id == R.id.btnNextStep) {
            // The start is checked before the end, so when neither end is chosen only the start
            // tip appears and nothing is launched.
            if (startPoint == null) {
                showTipShow(getString(R.string.projectionStartTip));
                return;
            }
            if (endPoint == null) {
                showTipShow(getString(R.string.projectionEndTip));
                return;
            }
            Intent intentPro = new Intent(ProjectionCreateLine.this, ProjectionCollect.class);
            // Each point's N, E and Z go into the Coordinate's x, y and z, in that order.
            intentPro.putExtra("pointStart", new Coordinate(startPoint.getN(), startPoint.getE(), startPoint.getZ()));
            intentPro.putExtra("pointEnd", new Coordinate(endPoint.getN(), endPoint.getE(), endPoint.getZ()));
            startActivity(intentPro);
        }
    }

    private void onClickGetPoint() {
        // A new source view and dialog are built on every click. The create and input buttons are
        // hidden and the survey button is shown. The GNSS button is shown only when the
        // configuration is not a total station and app_identifier is not 52.
        GetDataSourceView mSource = new GetDataSourceView(onSelectSourceListener);
        Dialog mDialog = DialogFactory.createDialog(ProjectionCreateLine.this, com.peldeno.custombasicui.R.layout.skin_stakeout_dialog_get_stakeout_point, mSource, Gravity.CENTER);
        mSource.setCreateButtonVisible(false);
        mSource.setInputButtonVisible(false);
        mSource.setSurveyButtonVisible(true);
        if (!ProgramConfigWrapper.GetInstance(ProjectionCreateLine.this).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
            mSource.setGnssButtonVisible(true);
        }
        mDialog.show();
    }


    /**
     * Fills the end-point name and its N, E, Z fields, each value formatted by showDistanceText.
     * endPoint must be non-null when this is called.
     */
    private void refreshEndPoint() {
        etEndPoint.setText(endPoint.pointName);
        etNb2.setText(ControlGlobalConstant.showDistanceText(endPoint.N));
        etEb2.setText(ControlGlobalConstant.showDistanceText(endPoint.E));
        etZb2.setText(ControlGlobalConstant.showDistanceText(endPoint.Z));
    }

    /**
     * Same as refreshEndPoint, but for the start point's fields; startPoint must be non-null.
     */
    private void refreshStartPoint() {
        etStartPoint.setText(startPoint.pointName);
        etNb1.setText(ControlGlobalConstant.showDistanceText(startPoint.N));
        etEb1.setText(ControlGlobalConstant.showDistanceText(startPoint.E));
        etZb1.setText(ControlGlobalConstant.showDistanceText(startPoint.Z));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(com.peldeno.custombasicui.R.string.kProjection));
        findViews();
    }

    private void showSelectPointDialog() {
        // Lists every coordinate point that PointManager returns. A tap on an entry reaches
        // onSelectPointListener.
        Dialog mDialog = DialogFactory.createDialog(this, com.peldeno.custombasicui.R.layout.skin_stakeout_dialog_select_point, new SelectPointView(this, PointManager.getInstance(this).getAllCoordinatePoint(), onSelectPointListener), Gravity.CENTER);
        mDialog.show();
    }

    private void showProjectSelectPointDialog() {
        // Uses the same listener as the stored-point dialog, so its pick also goes to the end
        // named by select.
        Dialog mDialog = DialogFactory.createDialog(this, com.peldeno.custombasicui.R.layout.skin_stakeout_dialog_project_select_point, new ProjectSelectPointView(this, onSelectPointListener), Gravity.CENTER);
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only with RESULT_OK. A cancelled screen leaves the earlier point and its
        // fields unchanged. Both branches read a SurveyPoint extra and differ only in the extra
        // key.
        if (resultCode == RESULT_OK && requestCode == LINE_COLLECT_POINT) {
            if (select == 0) {
                startPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                refreshStartPoint();
                // When the collected point has no name, the name field shows the surveyPointName
                // label instead of staying blank. The point's own pointName remains empty.
                if (TextUtils.isEmpty(startPoint.pointName)) {
                    etStartPoint.setText(getString(R.string.surveyPointName));
                }
            } else if (select == 1) {
                endPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                refreshEndPoint();
                if (TextUtils.isEmpty(endPoint.pointName)) {
                    etEndPoint.setText(getString(R.string.surveyPointName));
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == LINE_CODE_GNSS) {
            if (select == 0) {
                // The GNSS screen returns its point under CollectGnssFragment_EXTRA_BEAN rather
                // than CollectPointActivity_EXTRA_BEAN.
                startPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);

                refreshStartPoint();
                if (TextUtils.isEmpty(startPoint.pointName)) {
                    etStartPoint.setText(getString(R.string.surveyPointName));
                }
            } else if (select == 1) {
                endPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);

                refreshEndPoint();
                if (TextUtils.isEmpty(endPoint.pointName)) {
                    etEndPoint.setText(getString(R.string.surveyPointName));
                }
            }
        }
    }

}
