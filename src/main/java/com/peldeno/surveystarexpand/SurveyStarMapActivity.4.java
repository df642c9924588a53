package com.peldeno.surveystarexpand;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.ui.activity.data.SurveyPointInputActivity;
import com.peldeno.ui.activity.data.SurveyPointSaveActivity;
import com.peldeno.ui.activity.project.ProjectPageStakeoutCurveListActivity;
import com.peldeno.ui.activity.project.RoadStakePileListActivity;
import com.peldeno.ui.weight.CustomSelectTemplateDialog;
import com.peldeno.ui.weight.CustomShowDataDialog;
import com.peldeno.ui.weight.CustomTextInputDialog;
import com.peldeno.ui.weight.CustomTextInputWithRadioButtonDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.TimerRefreshControl;
import com.peldeno.utils.methods.MapLayerControlManager;
import com.peldeno.utils.methods.PointStakeManageExtend;
import com.garnovex.task.CusomAsyncTaskFragment;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Map screen for stakeout. The toolbar handler below switches on the button id and then on
 * mCurrentOperator. Each operator value (7 to 11) opens its own picker, list or input screen.
 */
public class SurveyStarMapActivity extends CustomActivity implements android.view.View.OnClickListener, CustomTextInputDialog.onCustomDialogInputDataListener, CustomTextInputWithRadioButtonDialog.onCustomDialogInputDataAndSelectListener, CustomShowDataDialog.onCustomDialogDataShowListener, CusomAsyncTaskFragment.onAsynTaskUpdateListener, CustomSelectTemplateDialog.onNewCustomDialogSelectedListener {

    private static RefreshDistanceDataHandler getDistanceDataHandler;
    private static long lSetLocationSysTime;
    private static Parmas mParmas;
    private static int mSurveyTime;
    private static TextView mTextviewTips;
    private static boolean mbIsSelectSaveImediatet;

    private int mCurrentOperator = 0;

    private Button mButtonToolBarSurveyDistanceSave = null;

    private Button mButtonToolBarStakeoutSurvey = null;
    private Button mButtonToolBarStakeOutLast = null;
    private Button mButtonToolBarStakeOutNext = null;
    private Button mButtonToolBarStakeOutSave = null;
    private Button mButtonToolBarStakeOutPoint = null;
    private Button mButtonToolBarRefernceLine = null;
    private Button mButtonStakeoutSurveyDisconnect = null;

    /**
     * NaN in the distance and coordinate fields means no distance has been measured yet. Only the
     * two angles start at 0. Later code tests mSd for NaN to tell a full measurement from an
     * angles-only one.
     */
    private double mHa = 0.0, mVa = 0.0, mHd = Double.NaN, mSd = Double.NaN, mVd = Double.NaN;
    private double mN = Double.NaN, mE = Double.NaN, mZ = Double.NaN;

    private EditText mEditTextPointName = null;
    private EditText mEditTextPointCode = null;

    private ArrayList<String> mArraylist = new ArrayList<String>();

    private com.peldeno.utils.SurveyData.SurveyPoint savePoint = null;

    private TServiceAIDLBoardControlManager mServer = null;
    private int mSelectStakeoutPointIndex = 0;
    private com.peldeno.utils.SurveyData.SurveyPoint mStakeoutPoint = null;

    private MapLayerControlManager mMapLayerManager = null;

    private int nCurveIndex;

    /**
     * Null views are ignored. Buttons that no branch matches, and operator values no branch
     * handles, do nothing.
     */
    public void onToolBarStakeoutButtonClick(View view) {
        if (view == null) {
            return;
        }
        final int buttonID = view.getId();
        if (buttonID == R.id.buttonToolBarStakeOutPoint) {
            if (mCurrentOperator == 7) {

                Intent intent = new Intent();

                //打开坐标的时候带过去的信息
                {
                    Bundle bundle = new Bundle();

                    bundle.putInt("Entry", 1);
                    // With no stakeout point selected, the bundle carries only Entry, so the input
                    // screen opens with empty fields.
                    if (mStakeoutPoint != null) {


                        BigDecimal bigNnumber = new BigDecimal(mStakeoutPoint.N);
                        bundle.putString("pointName", mStakeoutPoint.pointName);
                        bundle.putString("pointCode", mStakeoutPoint.pointCode);
                        bundle.putString("N", ControlGlobalConstant.showDistanceText(bigNnumber.doubleValue()));
                        bundle.putString("E", ControlGlobalConstant.showDistanceText(mStakeoutPoint.E));
                        bundle.putString("Z", ControlGlobalConstant.showDistanceText(mStakeoutPoint.Z));
                    }
                    intent.putExtra("bundle", bundle);

                }
                intent.setClass(this, SurveyPointInputActivity.class);
                // Request code 10003 tells this result apart from the save screen's 10002.
                startActivityForResult(intent, 10003);
            } else if (mCurrentOperator == 11) {
                CustomTextInputDialog dlg = CustomTextInputDialog.newInstance(this, getResources().getString(R.string.EditInput), mArraylist, "", 33, 16, 0);
                dlg.show(getFragmentManager(), "InputDialog");
            } else if (mCurrentOperator == 8) {

                CustomTextInputWithRadioButtonDialog dlg = CustomTextInputWithRadioButtonDialog.newInstance(getResources().getString(R.string.StakeOutPoint), null, 3333, 15, 0);
                dlg.show(getFragmentManager(), "InputDialog");
            } else if (mCurrentOperator == 9) {
                ArrayList<String> selectString = new ArrayList<String>();
                selectString.add(getResources().getString(R.string.LastPoint));
                selectString.add(getResources().getString(R.string.NextPoint));
                selectString.add(getResources().getString(R.string.SurfacePageHintCustoms));
                String strTemp = getResources().getString(R.string.StakeoutPoint);
                // This menu is identical to the one for operator 10. The only difference is the
                // last argument, 1 here and 2 there.
                CustomSelectTemplateDialog dlg = CustomSelectTemplateDialog.newInstance(strTemp, selectString, -1, 1);
                dlg.show(getFragmentManager(), "selectDialog");
            } else if (mCurrentOperator == 10) {
                ArrayList<String> selectString = new ArrayList<String>();
                selectString.add(getResources().getString(R.string.LastPoint));
                selectString.add(getResources().getString(R.string.NextPoint));
                selectString.add(getResources().getString(R.string.SurfacePageHintCustoms));
                String strTemp = getResources().getString(R.string.StakeoutPoint);
                CustomSelectTemplateDialog dlg = CustomSelectTemplateDialog.newInstance(strTemp, selectString, -1, 2);
                dlg.show(getFragmentManager(), "selectDialog");
            }

        } else if (buttonID == R.id.buttonToolBarRefernceLine) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Operator 9 also sends Entry=1, and operator 10 sends only Index. Both use the extra
            // key "entry", not "bundle" as the other launches do.
            if (mCurrentOperator == 9) {
                bundle.putInt("Entry", 1);
                bundle.putInt("Index", nCurveIndex);
                intent.putExtra("entry", bundle);
                intent.setClass(this, ProjectPageStakeoutCurveListActivity.class);
                startActivity(intent);
            } else if (mCurrentOperator == 10) {

                bundle.putInt("Index", nCurveIndex);
                intent.putExtra("entry", bundle);
                intent.setClass(this, RoadStakePileListActivity.class);
                startActivity(intent);
            }

        } else if (buttonID == R.id.buttonToolBarStakeoutSurvey) {

            mTextviewTips.setText("");
            // Clearing the saved point first keeps a result from an earlier measurement from being
            // saved against this one.
            savePoint = null;// 测量之前，先将保存的点置空

            // This returns before the instrument is touched, so nothing is measured without a
            // target.
            if (mStakeoutPoint == null) {
                ShowTipsInfo(getResources().getString(R.string.pleaseSelectOne));
                return;
            }


            mServer.setDistanceAndCoordinate();
            // The persisted surveying flag makes the UI switch and timestamp happen once per
            // session. Pressing again while surveying skips this block but still starts a new
            // measurement below.
            if (!SharedPreferencesWrapper.GetInstance(this).isSurveying()) {

                // elapsedRealtime is monotonic, so the start time is unaffected by wall-clock
                // changes.
                lSetLocationSysTime = SystemClock.elapsedRealtime();

                getDistanceDataHandler.sendEmptyMessage(4);


                // 测量期间禁用放样工具栏按钮
                this.mButtonStakeoutSurveyDisconnect.setVisibility(View.VISIBLE);
                this.mButtonToolBarStakeoutSurvey.setVisibility(View.GONE);
                this.mButtonToolBarSurveyDistanceSave.setVisibility(View.GONE);
                this.mButtonToolBarStakeOutPoint.setEnabled(false);
                this.mButtonToolBarStakeOutPoint.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                this.mButtonToolBarStakeOutLast.setEnabled(false);
                this.mButtonToolBarStakeOutLast.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                this.mButtonToolBarStakeOutNext.setEnabled(false);
                this.mButtonToolBarStakeOutNext.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                this.mButtonToolBarStakeOutSave.setEnabled(false);
                this.mButtonToolBarStakeOutSave.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                this.mButtonToolBarRefernceLine.setEnabled(false);
                this.mButtonToolBarRefernceLine.setTextColor(getResources().getColor(R.color.btn_text_disable_color));

                // The flag is set only after the toolbar has been switched, so the guard above
                // stays false until then.
                SharedPreferencesWrapper.GetInstance(this).setSurveyStatus(true);
            }


            // The survey time is reread from the parameters on every press, so a changed setting
            // applies to the next measurement.
            mSurveyTime = mParmas.SurveyTime;

            ControlGlobalConstant.readySurveyPoint(mServer);
            onSurveyPoint();

        } else if (buttonID == R.id.buttonToolBarStakeoutDisConnect) {

            // This undoes the survey-mode switch: restores the buttons, clears the persisted flag,
            // stops the survey and restarts the refresh timer.
            mButtonStakeoutSurveyDisconnect.setVisibility(View.GONE);
            mButtonToolBarStakeoutSurvey.setVisibility(View.VISIBLE);

            mButtonToolBarSurveyDistanceSave.setVisibility(View.VISIBLE);
            SharedPreferencesWrapper.GetInstance(this).setSurveyStatus(false);
            ControlGlobalConstant.stopSurveyPoint(mServer);
            TimerRefreshControl.getInstance(this).startTimer(mParmas);


            this.mButtonToolBarStakeOutPoint.setEnabled(true);
            this.mButtonToolBarStakeOutPoint.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
            // Previous and next come back only when a point index is selected (index >= 0).
            if (mSelectStakeoutPointIndex >= 0) {
                this.mButtonToolBarStakeOutLast.setEnabled(true);
                this.mButtonToolBarStakeOutLast.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
                this.mButtonToolBarStakeOutNext.setEnabled(true);
                this.mButtonToolBarStakeOutNext.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));

            }

            // Save is re-enabled only after a slope distance exists. An angles-only reading leaves
            // it disabled.
            if (!Double.isNaN(mSd)) {
                this.mButtonToolBarStakeOutSave.setEnabled(true);
                this.mButtonToolBarStakeOutSave.setTextColor(getResources().getColor(R.color.white));
            }

            this.mButtonToolBarRefernceLine.setEnabled(true);
            this.mButtonToolBarRefernceLine.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));

            getDistanceDataHandler.removeMessages(0);


            refreshToast();

        } else if (buttonID == R.id.buttonToolBarStakeOutLast) {
            {
                if (mCurrentOperator == 7) {
                    // geo_x and geo_y become N and E. The Point is built with Z and without M, so
                    // geo_z is stored too.
                    ContentValues angleTime = PointStakeManageExtend.GetInstance().StakePrePoint();

                    mil.nga.sf.Point point = new mil.nga.sf.Point(true, false, (Double) angleTime.get("geo_x"), (Double) angleTime.get("geo_y"));
                    point.setZ((Double) angleTime.get("geo_z"));
                    // The selected point is overwritten in place, so its name and code stay and
                    // only the coordinates change. mStakeoutPoint must be non-null here.
                    mStakeoutPoint.N = point.getX();
                    mStakeoutPoint.E = point.getY();
                    mStakeoutPoint.Z = point.getZ();
                    showStakeoutPointCoor();
                    // If no target can be drawn, the old symbol is removed so the map does not
                    // show the previous point as current.
                    if (!mMapLayerManager.createStakeoutTarget(point.getX(), point.getY(), point.getZ()))
                        mMapLayerManager.removeStakeoutSymbol();
                }
            }


        } else if (buttonID == R.id.buttonToolBarStakeOutNext) {
            {
                ContentValues angleTime = PointStakeManageExtend.GetInstance().StakeNextPoint();
                mil.nga.sf.Point point = new mil.nga.sf.Point(true, false, (Double) angleTime.get("geo_x"), (Double) angleTime.get("geo_y"));
                point.setZ((Double) angleTime.get("geo_z"));
                mStakeoutPoint.N = point.getX();
                mStakeoutPoint.E = point.getY();
                mStakeoutPoint.Z = point.getZ();
                showStakeoutPointCoor();
                if (!mMapLayerManager.createStakeoutTarget(point.getX(), point.getY(), point.getZ()))
                    mMapLayerManager.removeStakeoutSymbol();
            }
        } else if (buttonID == R.id.buttonToolBarStakeOutSave) {
            mbIsSelectSaveImediatet = false;

            {

                // 保存期间禁止再次点击保存按钮
                findViewById(R.id.buttonToolBarStakeOutSave).setClickable(false);
            }


            // The order and length encode what was measured. With a distance it is 8 values (Ha,
            // Hd, Vd, Sd, Va, N, E, Z). Without one it is only Ha and Va.
            ArrayList pointData = new ArrayList<>();
            if (!Double.isNaN(mSd)) {
                pointData.add(mHa);
                pointData.add(mHd);
                pointData.add(mVd);
                pointData.add(mSd);
                pointData.add(mVa);
                pointData.add(mN);
                pointData.add(mE);
                pointData.add(mZ);
            } else {
                pointData.add(mHa);
                pointData.add(mVa);
            }

            ArrayList<String> pointDetail = new ArrayList<String>();
            // Name and code are passed as typed and may be empty strings.
            pointDetail.add(mEditTextPointName.getText().toString());
            pointDetail.add(mEditTextPointCode.getText().toString());

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("PointDetail", pointDetail);
            bundle.putStringArrayList("PointData", pointData);
            intent.putExtra("data", bundle);
            intent.setClass(this, SurveyPointSaveActivity.class);
            startActivityForResult(intent, 10002);

        }

    }
}
