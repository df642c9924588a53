package com.peldeno.surveystarexpand;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.ui.activity.data.SurveyPointSaveActivity;
import com.peldeno.ui.weight.CustomSelectTemplateDialog;
import com.peldeno.ui.weight.CustomShowDataDialog;
import com.peldeno.ui.weight.CustomTextInputDialog;
import com.peldeno.ui.weight.CustomTextInputWithRadioButtonDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.caculate.EccentricitySurveyCalculateManager;
import com.peldeno.utils.methods.CurveStakeManageExtend;
import com.peldeno.utils.methods.MapLayerControlManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyStakeManageExtend;
import com.garnovex.curvelib.tagStakeResult;
import com.garnovex.task.CusomAsyncTaskFragment;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Point;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;

public class SurveyStarMapActivity extends CustomActivity implements View.OnClickListener, CustomTextInputDialog.onCustomDialogInputDataListener, CustomTextInputWithRadioButtonDialog.onCustomDialogInputDataAndSelectListener, CustomShowDataDialog.onCustomDialogDataShowListener,
        CusomAsyncTaskFragment.onAsynTaskUpdateListener, CustomSelectTemplateDialog.onNewCustomDialogSelectedListener {

    private static RefreshDistanceDataHandler getDistanceDataHandler;

    private SurveyData.SurveyAngle angle;

    private int mCurrentOperator = 0;

    private Button mButtonToolBarSurveyDistanceSave = null;
    private Button mButtonToolBarSurveyCalculate = null;

    private double mHa = 0.0;
    private double mVa = 0.0;
    /**
     * NaN marks "no distance measured yet". The save paths test mSd for NaN to decide whether a
     * distance reading exists.
     */
    private double mHd = Double.NaN;
    private double mSd = Double.NaN;
    private double mVd = Double.NaN;

    private double mN = Double.NaN;
    private double mE = Double.NaN;
    private double mZ = Double.NaN;

    private EditText mEditTextPointName = null;
    private EditText mEditTextPointCode = null;
    private ArrayList<String> mArraylist = new ArrayList<>();
    /**
     * This is static, so the flag is shared by every instance of this activity.
     */
    private static boolean mbIsSelectSaveImediatet = false;//野外是否立即保存采集点标志
    private static Parmas mParmas = null;

    private SurveyData.inputParmas mInputParmas = null;

    private SurveyData.SurveyPoint savePoint = null;

    private ArrayList<SurveyData.SurveyPoint> mPointList = new ArrayList<>();

    private MapView mMapView = null;
    private TServiceAIDLBoardControlManager mServer = null;
    private static TextView mTextviewTips;
    private SurveyData.SurveyPoint mCalculateResult = null;
    private SurveyData.CalculateStakeoutPointResult mStakeoutCalculateResult = null;
    private int mnSurveyPointType;

    private List<Point> mLCurvePonit = null;
    private boolean mbCylindCalculateFalse = false;
    private MapLayerControlManager mMapLayerManager = null;
    private int mSurveySide;
    private ImageView imageViewShow;


    /**
     * For reqCode 1111, entries 0, 2 and 4 are read as lengths in the current distance unit and
     * converted to meters into fb, lr and ud. An empty entry keeps the previous value, and the
     * list must hold at least five entries.
     */
    @Override
    public void onCustomDialogInputDataAndSelect(int reqCode, ArrayList<String> InputData) {
        if (reqCode == 1111) {
            mArraylist = InputData;
            if (InputData.get(0).length() > 0)
                mInputParmas.fb = BaseCalculateManager.getInstance().otherToMeter(BaseCalculateManager.getInstance().lenghtStringToDouble(InputData.get(0)), mParmas.DistanceUnit);
            if (InputData.get(2).length() > 0)
                mInputParmas.lr = BaseCalculateManager.getInstance().otherToMeter(BaseCalculateManager.getInstance().lenghtStringToDouble(InputData.get(2)), mParmas.DistanceUnit);
            if (InputData.get(4).length() > 0)
                mInputParmas.ud = BaseCalculateManager.getInstance().otherToMeter(BaseCalculateManager.getInstance().lenghtStringToDouble(InputData.get(4)), mParmas.DistanceUnit);

        } else if (reqCode == 2222) {

        } else if (reqCode == 3333) {
            // For reqCode 3333, the curve node points and labels are rebuilt and drawn, and
            // invalidate forces the map to repaint.
            if (mLCurvePonit != null)
                mLCurvePonit.clear();
            ArrayList<String> strTemp = new ArrayList<>();
            CurveStakeManageExtend.GetInstance().getVectorNodeText(mLCurvePonit, strTemp);

            mMapLayerManager.createCurveLineStrings(false, CurveStakeManageExtend.GetInstance().getLineStake(1.0),
                    mLCurvePonit, strTemp);

            mMapView.invalidate();
        }
    }

    /**
     * Only SurveyMode 3 sends message 0 to the handler. Other modes do nothing here.
     */
    private void onSurveyPoint() {
        if (mParmas.SurveyMode == 3) {
            getDistanceDataHandler.sendEmptyMessage(0);
        }
    }

    /**
     * This copies the current reading into the reused savePoint, with angles stored in seconds,
     * then dispatches on mCurrentOperator. The codes are 1 remote height, 2 opposite side, 3
     * distance eccentricity, 4 line, 5 plane and 6 cylinder.
     */
    private void onSaveData() {
        if (Double.isNaN(mSd) && mSd == 0.0)
            return;

        if (savePoint == null)
            savePoint = new SurveyData.SurveyPoint();

        savePoint.Ha = ControlGlobalConstant.DegreedTosecond(mHa);
        savePoint.Va = ControlGlobalConstant.DegreedTosecond(mVa);
        savePoint.N = mN;
        savePoint.E = mE;
        savePoint.Z = mZ;
        savePoint.Hd = mHd;
        savePoint.Sd = mSd;
        savePoint.Vd = mVd;
        savePoint.SurfaceUnit = mSurveySide;
        // Operator dispatch and the tip refresh are skipped entirely while a survey is in
        // progress.
        if (!SharedPreferencesWrapper.GetInstance(getApplicationContext()).isSurveying()) {
            if (mCurrentOperator == 4) {
                onSaveDataLineEccentricity();

            } else if (mCurrentOperator == 6) {
                onSaveDataCylinderEccentricity();
            } else if (mCurrentOperator == 2) {
                onSaveDataOppsiteSideMeasure();
            } else if (mCurrentOperator == 3) {
                onSaveDataDistanceEccentricity();
            } else if (mCurrentOperator == 5) {
                onSaveDataPlaneEccentricity();
            } else if (mCurrentOperator == 1) {
                onSaveDataRemotehight();

            }
            refreshToast();
        }
    }

    /**
     * Line eccentricity keeps at most two points. A third save clears both and starts a new set,
     * so sizes go 0, 1, 2, then 1.
     */
    private void onSaveDataLineEccentricity() {
        if (!Double.isNaN(mSd)) {
            if (mPointList.size() < 2)
                mPointList.add(combinePoint());
            else {
                mPointList.clear();
                mPointList.add(combinePoint());
            }
        }
    }

    /**
     * Cylinder eccentricity keeps at most three points. A fourth save restarts the set at one
     * point, so the calculation in refreshToast runs only when the size is exactly 3.
     */
    private void onSaveDataCylinderEccentricity() {
        if (!Double.isNaN(mSd)) {
            if (mPointList.size() < 3)
                mPointList.add(combinePoint());
            else {
                mPointList.clear();
                mPointList.add(combinePoint());
            }
        }
    }

    /**
     * Opposite-side measurement has no upper bound. The calculate button is enabled whenever at
     * least one point exists, even if this save added none.
     */
    private void onSaveDataOppsiteSideMeasure() {
        if (!Double.isNaN(mSd)) {

            mPointList.add(combinePoint());
        }


        if (mPointList.size() > 0) {
            mButtonToolBarSurveyCalculate.setEnabled(true);
            mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Plane eccentricity keeps at most three points, following the same restart rule as the
     * cylinder mode.
     */
    private void onSaveDataPlaneEccentricity() {
        if (!Double.isNaN(mSd)) {
            if (mPointList.size() < 3)
                mPointList.add(combinePoint());
            else {
                mPointList.clear();
                mPointList.add(combinePoint());
            }
        }
    }

    /**
     * Remote height stores no point. It only makes the calculate button clickable.
     */
    private void onSaveDataRemotehight() {
        mButtonToolBarSurveyCalculate.setClickable(true);
    }


    /**
     * This sets the tip text and image from mCurrentOperator and the number of points collected.
     * Operator 0 and operators 7 and up hide the image.
     */
    public void refreshToast() {
        mTextviewTips.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
        if (mCurrentOperator == 0 || mCurrentOperator >= 7) {
            imageViewShow.setVisibility(View.GONE);
        } else if (mCurrentOperator == 4) {
            if (mPointList.size() == 1) {
                mTextviewTips.setText(getResources().getString(R.string.main_survey_line_tips_two));
                imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_line_eccentricity_2));
            } else if (mPointList.size() == 2) {
                mTextviewTips.setText(getResources().getString(R.string.main_survey_line_tips_three));
                imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_line_eccentricity_3));
            } else if (mPointList.size() == 0) {
                imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_line_eccentricity_1));
            }
        } else if (mCurrentOperator == 5) {
            if (mPointList.size() == 1) {
                mTextviewTips.setText(getResources().getString(R.string.main_tips_survey_2));
                imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_plane_eccentricity_2));
            } else if (mPointList.size() == 2) {
                mTextviewTips.setText(getResources().getString(R.string.main_tips_survey_3));
                imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_plane_eccentricity_3));
            } else if (mPointList.size() == 3) {
                imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_plane_eccentricity_4));
            } else if (mPointList.size() == 0) {
                imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_plane_eccentricity_1));
                mButtonToolBarSurveyDistanceSave.setEnabled(true);
                mButtonToolBarSurveyDistanceSave.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
            }
            // Once three plane points exist, the result is computed on every refresh. On success
            // the distance-save button is disabled, because a fourth save would clear the list. It
            // is enabled again only when the list is back to zero points.
            if (mPointList.size() == 3) {
                SurveyData.SurveyPoint result = EccentricitySurveyCalculateManager.getInstance().planeOffset(SharedPreferencesWrapper.GetInstance(getApplicationContext()).getSurveyStation(), mPointList, angle, 0);

                if (result.error == 1) {
                    mTextviewTips.setText(getResources().getString(R.string.main_tips_error_calculate));

                    mButtonToolBarSurveyCalculate.setEnabled(false);
                    mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                } else if (result.error == 2) {
                    mTextviewTips.setText(getResources().getString(R.string.main_tips_error_direction));
                    mButtonToolBarSurveyCalculate.setEnabled(false);
                    mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                } else {
                    mTextviewTips.setText(getResources().getString(R.string.planeComfirmSuccess));
                    mButtonToolBarSurveyCalculate.setEnabled(true);
                    mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.white));
                    mButtonToolBarSurveyDistanceSave.setEnabled(false);
                    mButtonToolBarSurveyDistanceSave.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
                }
            }
        } else if (mCurrentOperator == 6) {
            if (mPointList.size() == 1) {
                mTextviewTips.setText(getResources().getString(R.string.main_tips_survey_angle_1));
                imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_cylinder_eccentricity_2));
            } else if (mPointList.size() == 2) {
                mTextviewTips.setText(getResources().getString(R.string.main_tips_survey_angle_2));
                imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_cylinder_eccentricity_3));
            } else if (mPointList.size() == 0) {
                mTextviewTips.setText(getResources().getString(R.string.main_tips_survey_HD));
                imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_cylinder_eccentricity_1));
            }
            // Three cylinder points trigger columnOffset. Error codes 1, 2 and 3 set
            // mbCylindCalculateFalse. Any other nonzero code leaves the flag unchanged and shows
            // nothing.
            if (mPointList.size() == 3) {
                mCalculateResult = EccentricitySurveyCalculateManager.getInstance().columnOffset(mPointList, SharedPreferencesWrapper.GetInstance(this).getSurveyStation());
                if (mCalculateResult.error == 1) {
                    Toast.makeText(this, getResources().getString(R.string.main_tips_error_calculate), Toast.LENGTH_SHORT).show();

                    mbCylindCalculateFalse = true;
                } else if (mCalculateResult.error == 2) {
                    Toast.makeText(this, getResources().getString(R.string.main_tips_error_direction), Toast.LENGTH_SHORT).show();

                    mbCylindCalculateFalse = true;
                } else if (mCalculateResult.error == 3) {
                    Toast.makeText(this, getResources().getString(R.string.main_tips_error_draw), Toast.LENGTH_SHORT).show();

                    mbCylindCalculateFalse = true;
                } else if (mCalculateResult.error == 0) {
                    // On success the save screen opens with request code 10002. "PointDetail"
                    // carries the point name and code, and "PointData" carries the combined
                    // result.
                    mTextviewTips.setText("");
                    mbCylindCalculateFalse = false;
                    ArrayList<String> PointInfo = new ArrayList<>();
                    PointInfo.add(mEditTextPointName.getText().toString());
                    PointInfo.add(mEditTextPointCode.getText().toString());

                    Intent intent = new Intent();
                    Bundle b = new Bundle();

                    b.putStringArrayList("PointDetail", PointInfo);
                    b.putStringArrayList("PointData", ControlGlobalConstant.combineData(mCalculateResult));
                    intent.putExtra("data", b);
                    intent.setClass(this, SurveyPointSaveActivity.class);
                    startActivityForResult(intent, 10002);

                }
            }
        } else if (mCurrentOperator == 2) {
            // The tip shows the number of points measured so far.
            String temp = getResources().getString(R.string.main_tips_survey) + mPointList.size();
            mTextviewTips.setText(temp);
            imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_opposide));
        } else if (mCurrentOperator == 1) {
            imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_remotehigh));
            mTextviewTips.setText(getResources().getString(R.string.toast));
        } else if (mCurrentOperator == 3) {
            imageViewShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_tips_distance_eccentricity));
            mTextviewTips.setText(getResources().getString(R.string.toast));
        }
    }

    /**
     * This builds a new point on each call, so list entries never share an instance, unlike
     * savePoint.
     */
    public SurveyData.SurveyPoint combinePoint() {
        SurveyData.SurveyPoint p = new SurveyData.SurveyPoint();
        p.Ha = ControlGlobalConstant.DegreedTosecond(mHa);
        p.Va = ControlGlobalConstant.DegreedTosecond(mVa);
        p.N = mN;
        p.E = mE;
        p.Z = mZ;
        p.Hd = mHd;
        p.Sd = mSd;
        p.Vd = mVd;
        p.SurfaceUnit = mSurveySide;
        return p;
    }


    private void recordPointData() {
        boolean bgoto = false;

        // With no distance and the immediate-save flag off, only the angles are stored, with type
        // 2200L and NaN coordinates. With the flag on and no distance, nothing is saved and the
        // point name does not advance.
        if (!mbIsSelectSaveImediatet && Double.isNaN(mSd)) {
            PointManager.getInstance(this).savePointInfoToSurveyTable(mEditTextPointName.getText().toString(), mEditTextPointCode.getText().toString(),
                    mEditTextPointCode.getText().toString(), 2200L, Double.NaN, Double.NaN,
                    Double.NaN);

            PointManager.getInstance(this).savePointInfoToTSurveyTable(mHa, mVa, Double.NaN, Double.NaN, Double.NaN);
            bgoto = true;
        }

        if (!Double.isNaN(mSd)) {
            if (mCalculateResult != null) {
                // This overwrites the live measurement fields with the computed result. Any later
                // combinePoint or onSaveData uses these values until the next reading replaces
                // them.
                mHd = mCalculateResult.Hd;
                mVd = mCalculateResult.Vd;
                mSd = mCalculateResult.Sd;
                mN = mCalculateResult.N;
                mE = mCalculateResult.E;
                mZ = mCalculateResult.Z;
            }
            PointManager.getInstance(this).savePointInfoToSurveyTable(mEditTextPointName.getText().toString(), mEditTextPointCode.getText().toString(),
                    mEditTextPointCode.getText().toString(), mnSurveyPointType, mN, mE, mZ);

            // mCalculateResult keeps its angles in seconds (they are set through DegreedTosecond),
            // so they go back to degrees here. The else branch passes mHa and mVa, which are
            // already in degrees.
            if (mCalculateResult != null)
                PointManager.getInstance(this)
                        .savePointInfoToTSurveyTable(ControlGlobalConstant.secondToDegreed(mCalculateResult.Ha), ControlGlobalConstant.secondToDegreed(mCalculateResult.Va), mHd, mVd, mSd);
            else
                PointManager.getInstance(this).savePointInfoToTSurveyTable(mHa, mVa, mHd, mVd, mSd);

            // The stake table is written only for operators 7 and up, and it needs
            // mStakeoutCalculateResult to be set. When StakeCalculate returns null, mileage and
            // offset are stored as 0.0 but the delta coordinate is still stored.
            if (mCurrentOperator >= 7) {
                tagStakeResult resultPosition = SurveyStakeManageExtend.GetInstance().StakeCalculate(mN, mE, mZ);
                if (resultPosition != null) {
                    PointManager.getInstance(getApplicationContext()).saveStakeInfoToStakeTable(resultPosition.getMileage(), resultPosition.getOffset(),
                            new Coordinate(mStakeoutCalculateResult.dn, mStakeoutCalculateResult.de, mStakeoutCalculateResult.dz));
                } else {
                    PointManager.getInstance(getApplicationContext()).saveStakeInfoToStakeTable(0.0, 0.0,
                            new Coordinate(mStakeoutCalculateResult.dn, mStakeoutCalculateResult.de, mStakeoutCalculateResult.dz));
                }

            }
            bgoto = true;
        }

        // The point name advances and the server is updated only when something was written.
        if (bgoto) {
            ShowTipsInfo(getResources().getString(R.string.dataSave));
            mEditTextPointName.setText(ControlGlobalConstant.GetNextPtName(mEditTextPointName.getText().toString()));

            mServer.setDistanceAndCoordinate();
        }
    }
}
