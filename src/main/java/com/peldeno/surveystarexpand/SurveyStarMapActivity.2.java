package com.peldeno.surveystarexpand;

import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.ui.weight.CustomEditText;
import com.peldeno.ui.weight.CustomSelectTemplateDialog;
import com.peldeno.ui.weight.CustomShowDataDialog;
import com.peldeno.ui.weight.CustomTextInputDialog;
import com.peldeno.ui.weight.CustomTextInputWithRadioButtonDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.task.CusomAsyncTaskFragment;

/**
 * One screen serves every survey and stakeout mode; mCurrentOperator picks the mode, and the init
 * methods show, hide and relabel the shared toolbars and layouts to match it.
 */
public class SurveyStarMapActivity extends CustomActivity implements View.OnClickListener, CustomTextInputDialog.onCustomDialogInputDataListener,
		CustomTextInputWithRadioButtonDialog.onCustomDialogInputDataAndSelectListener,
		CustomShowDataDialog.onCustomDialogDataShowListener, CusomAsyncTaskFragment.onAsynTaskUpdateListener, CustomSelectTemplateDialog.onNewCustomDialogSelectedListener {

	/**
	 * Mode index from 0 to 11. Values 0 to 6 are survey modes and 7 to 11 are stakeout modes, and
	 * the "< 7" checks below rely on that split.
	 */
	private int mCurrentOperator = 0;

    private Button mButtonToolBarSurveySettingAngle = null;

    private Button mButtonToolBarSurveyDistanceSave = null;

    private Button mButtonToolBarSurveySave = null;

    private Button mButtonToolBarSurveySaveImmediate = null;

    private Button mButtonToolBarSurveyCalculate = null;

	private Button mButtonToolBarStakeOutLast = null;

	private Button mButtonToolBarStakeOutNext = null;

	private Button mButtonToolBarStakeOutSave = null;

	private Button mButtonToolBarStakeOutPoint = null;

	private Button mButtonToolBarRefernceLine = null;

	private View mToolBarSurvey = null;

	private View mToolBarStakeOut = null;

    private ImageView mImageViewCrossLight = null; // 十字标光

    private ImageView mImageViewLasercentering = null; // 激光对中

    private ImageView mImageViewLaserindication = null; // 激光指示

    private ImageView mImageViewPrism = null;

    private TextView mTextViewHa = null;

    private TextView mTextViewVa = null;

    private TextView mTextViewHd = null;

    private TextView mTextViewVd = null;

    private TextView mTextViewSd = null;

    private TextView mTextViewN = null;

    private TextView mTextViewE = null;

    private TextView mTextViewZ = null;

    private TextView mTextViewDN = null;

    private TextView mTextViewDE = null;

    private TextView mTextViewDZ = null;

	private TextView mTextViewStakeoutN = null;

	private TextView mTextViewStakeoutE = null;

	private TextView mTextViewStakeoutZ = null;

	private TextView mTextviewShow1 = null;

    private View mLayoutAngle = null;

    private View mLayoutCoordinate = null;

    private View mLayoutResidual = null;

	private View mLayoutStakeout = null;

    private CustomEditText mEditTextTargetHight = null;

    private TextView mTextViewShow = null;

	/**
	 * Static, so it is shared by every instance of this activity. It must be bound before
	 * initMainUiEvent runs, because modes 0, 4, 5, 6 and 8 use it.
	 */
	private static TextView mTextviewTips = null;

	/**
	 * Static and read without a null check in initActionBar and initPagerAngle, so it must be
	 * assigned before either of them is called.
	 */
	private static Parmas mParmas;

    /**
     * Point type code for the current mode: 2000 to 2007 for survey, 3000 to 3004 for stakeout.
     * Modes 1, 2 and 8 do not assign it, so it keeps its earlier value, which is 0 if nothing set
     * it.
     */
    private int mnSurveyPointType;

    private TServiceAIDLBoardControlManager mServer = null;

    /**
     * Binds the target height field and sets the instrument status icons (cross light, laser
     * centering, laser indication, prism) from mParmas.
     */
    private void initActionBar() {
        ((TextView) findViewById(R.id.textViewUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        mEditTextTargetHight = (CustomEditText)findViewById(R.id.EditTextTargetHight);
        mEditTextTargetHight.setActivity(this);
        mEditTextTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this)
                .getSurveryBackTargetHeight()));
        mEditTextTargetHight.setOnFinishComposingListener(new CustomEditText.OnFinishComposingListener() {

            @Override
            public void finishComposing(int resule) {
				// Heights whose absolute value is above 10000 are rejected. For example, -12000
				// fails and 9999.5 passes. On rejection the field is reset to the stored back
				// target height.
				if (Math.abs(StringToDouble(R.id.EditTextTargetHight)) > 10000) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.DistanceInputInvalit), Toast.LENGTH_SHORT).show();
					mEditTextTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getApplicationContext())
								.getSurveryBackTargetHeight()));
				}
				// This runs after the reset above, so a rejected entry is never sent; the restored
				// value is sent instead. Nothing is sent while no board service is bound.
				if (mServer != null) {
					mServer.setTargetHight(StringToDouble(R.id.EditTextTargetHight));
				}

			}
		});
        mEditTextTargetHight.setKeyEvent(new CustomEditText.OnPressEnterOrBackKey() {

            @Override
            public void onEditTextKeyEvent(View v) {
                // Enter or Back rewrites the field in the standard distance format, so the text
                // shown matches the parsed value.
                mEditTextTargetHight.setText(ControlGlobalConstant.showDistanceText(StringToDouble(R.id.EditTextTargetHight)));
            }
        });

		// Each view is looked up only once, but its icon is set again on every call, so calling
		// this again after mParmas changes refreshes the icons.
		if (mImageViewCrossLight == null)
			// 十字标光
			mImageViewCrossLight = (ImageView) findViewById(R.id.imageViewCrossLight);
		// Only the value 1 counts as on; any other value shows the closed icon. The same rule
		// applies to the two laser flags below.
		if (mParmas.CrossLight == 1) {
			mImageViewCrossLight.setImageDrawable(getResources().getDrawable(R.drawable.crosslight));
		} else {
			mImageViewCrossLight.setImageDrawable(getResources().getDrawable(R.drawable.crosslight_close));
		}

		if (mImageViewLasercentering == null)
			// 激光对中
			mImageViewLasercentering = (ImageView) findViewById(R.id.imageViewLasercentering);
		if (mParmas.LaserCentering == 1) {
			mImageViewLasercentering.setImageDrawable(getResources().getDrawable(R.drawable.lasercentering));
		} else {
			mImageViewLasercentering.setImageDrawable(getResources().getDrawable(R.drawable.lasercentering_close));
		}

		if (mImageViewLaserindication == null)
			// 激光指示
			mImageViewLaserindication = (ImageView) findViewById(R.id.imageViewLaserindication);
		if (mParmas.LaserIndication == 1) {
			mImageViewLaserindication.setImageDrawable(getResources().getDrawable(R.drawable.laserindication));
		} else {
			mImageViewLaserindication.setImageDrawable(getResources().getDrawable(R.drawable.laserindication_close));
		}

		if (mImageViewPrism == null)
			// 紅外测距棱镜选择
			mImageViewPrism = (ImageView) findViewById(R.id.imgReflect);
		// Only EDM values 0, 1 and 2 are mapped. Any other value leaves the prism icon unchanged.
		if (mParmas.EDM == 0) {
			mImageViewPrism.setImageDrawable(getResources().getDrawable(R.drawable.no_prism));
		} else if (mParmas.EDM == 1) {
			mImageViewPrism.setImageDrawable(getResources().getDrawable(R.drawable.reflect));
		} else if (mParmas.EDM == 2) {
			mImageViewPrism.setImageDrawable(getResources().getDrawable(R.drawable.prism));
		}
    }

	/**
	 * Binds the readout fields in the angle, coordinate, residual and stakeout layouts. Those four
	 * layouts must already be inflated, because their fields are looked up inside them.
	 */
	private void initPagerAngle() {
        // 角度界面的控件
        mTextViewHa = (TextView) mLayoutAngle.findViewById(R.id.TextViewHA);
        mTextViewHa.setText("HR : ");
        // A nonzero status switches the horizontal angle label from right (HR) to left (HL).
        if (mParmas.HorizontalAngleStatue != 0) {// 水平角右左
            mTextViewHa.setText("HL : ");
        }

		mTextViewVa = (TextView) mLayoutAngle.findViewById(R.id.TextViewVA);
		// In stakeout modes this field shows the horizontal angle difference instead of the
		// vertical angle.
		if (mCurrentOperator < 7) {
			mTextViewVa.setText("VA : ");
		} else {
			mTextViewVa.setText("dHA : ");
		}

        mTextViewHd = (TextView) mLayoutAngle.findViewById(R.id.TextViewHD);

        mTextViewSd = (TextView) mLayoutAngle.findViewById(R.id.TextViewSD);

        mTextViewVd = (TextView) mLayoutAngle.findViewById(R.id.TextViewVD);

        // 坐标界面的控件
        mTextViewN = (TextView) mLayoutCoordinate.findViewById(R.id.TextViewN);

        mTextViewE = (TextView) mLayoutCoordinate.findViewById(R.id.TextViewE);

        mTextViewZ = (TextView) mLayoutCoordinate.findViewById(R.id.TextViewZ);

        // 作业差值
        mTextViewDN = (TextView) mLayoutResidual.findViewById(R.id.TextViewDN);

        mTextViewDE = (TextView) mLayoutResidual.findViewById(R.id.TextViewDE);

        mTextViewDZ = (TextView) mLayoutResidual.findViewById(R.id.TextViewDZ);

		mTextviewShow1 = (TextView) mLayoutCoordinate.findViewById(R.id.textviewShow1);

		// 放样界面控件
		mTextViewStakeoutN = (TextView) mLayoutStakeout.findViewById(R.id.TextViewStakeoutN);

		mTextViewStakeoutE = (TextView) mLayoutStakeout.findViewById(R.id.TextViewStakeoutE);

		mTextViewStakeoutZ = (TextView) mLayoutStakeout.findViewById(R.id.TextViewStakeoutZ);

        // Only survey modes set these labels here. In stakeout modes the labels come from
        // elsewhere and are left as they are.
        if (mCurrentOperator < 7) {
            mTextViewHd.setText("HD : ");
            mTextViewSd.setText("SD : ");
            mTextViewVd.setText("VD : ");
            mTextViewN.setText("N : ");
            mTextViewE.setText("E : ");
            mTextViewZ.setText("Z : ");
        }
    }

    /**
     * Changes the shared UI for the mode in mCurrentOperator. The survey buttons used here must be
     * bound first. A value outside 0 to 11 changes nothing.
     */
    private void initMainUiEvent() {
        if (mCurrentOperator == 0) { // 点测量
			mTextviewTips.setVisibility(View.GONE);
			findViewById(R.id.imageViewShow).setVisibility(View.GONE);
			// Plain point survey is the only mode that hides the tips line and the image.
			mnSurveyPointType = 2000;
		} else if (mCurrentOperator == 1) {// 悬高测量
			// Remote height and opposite-side modes hide the edit row and show the result panel
			// instead. The calculate button starts disabled in both modes.
			mButtonToolBarSurveySettingAngle.setVisibility(View.GONE);
			mButtonToolBarSurveySave.setVisibility(View.GONE);
			mButtonToolBarSurveySaveImmediate.setVisibility(View.GONE);
			mButtonToolBarSurveyCalculate.setVisibility(View.VISIBLE);
			mButtonToolBarSurveyCalculate.setText(getResources().getString(R.string.global_sure));
			mButtonToolBarSurveyCalculate.setEnabled(false);
			mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
			findViewById(R.id.layoutShowEditText).setVisibility(View.GONE);
			findViewById(R.id.layoutShowResult).setVisibility(View.VISIBLE);
			mLayoutAngle.findViewById(R.id.layoutShowAngle).setBackgroundColor(
					getResources().getColor(R.color.white));
			mLayoutAngle.findViewById(R.id.layoutShowDistance).setBackgroundColor(
					getResources().getColor(R.color.white));
			mLayoutAngle.findViewById(R.id.layoutVA).setBackgroundColor(
					getResources().getColor(R.color.btn_content_color));
			mLayoutAngle.findViewById(R.id.layoutVD).setBackgroundColor(
					getResources().getColor(R.color.btn_content_color));
			mLayoutCoordinate.findViewById(R.id.layoutShowCoordinate).setBackgroundColor(
					getResources().getColor(R.color.white));
			mLayoutCoordinate.findViewById(R.id.layoutE).setBackgroundColor(
					getResources().getColor(R.color.btn_content_color));
			mLayoutCoordinate.findViewById(R.id.layouttext).setBackgroundColor(
					getResources().getColor(R.color.btn_content_color));
			getActionBar().setTitle(getResources().getString(R.string.RemoteHeight));
		} else if (mCurrentOperator == 2) {// 对边测量
			mButtonToolBarSurveySettingAngle.setVisibility(View.GONE);
			mButtonToolBarSurveySave.setVisibility(View.GONE);
			mButtonToolBarSurveySaveImmediate.setVisibility(View.GONE);
			mButtonToolBarSurveyCalculate.setVisibility(View.VISIBLE);
			mButtonToolBarSurveyCalculate.setEnabled(false);
			mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
			findViewById(R.id.layoutShowEditText).setVisibility(View.GONE);
			findViewById(R.id.layoutShowResult).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.textviewResultTitle)).setTextSize(14);
			mTextViewShow.setTextSize(14);
			mLayoutAngle.findViewById(R.id.layoutShowAngle).setBackgroundColor(
					getResources().getColor(R.color.white));
			mLayoutAngle.findViewById(R.id.layoutShowDistance).setBackgroundColor(
					getResources().getColor(R.color.white));
			mLayoutAngle.findViewById(R.id.layoutVA).setBackgroundColor(
					getResources().getColor(R.color.btn_content_color));
			mLayoutAngle.findViewById(R.id.layoutVD).setBackgroundColor(
					getResources().getColor(R.color.btn_content_color));
			mLayoutCoordinate.findViewById(R.id.layoutShowCoordinate).setBackgroundColor(
					getResources().getColor(R.color.white));
			mLayoutCoordinate.findViewById(R.id.layoutE).setBackgroundColor(
					getResources().getColor(R.color.btn_content_color));
			mLayoutCoordinate.findViewById(R.id.layouttext).setBackgroundColor(
					getResources().getColor(R.color.btn_content_color));
			getActionBar().setTitle(getResources().getString(R.string.Opposite_side));
		} else if (mCurrentOperator == 3) {// 距离偏心测量
			mButtonToolBarSurveySettingAngle.setText(getResources().getString(R.string.EccentricitySetting));
			mButtonToolBarSurveySave.setVisibility(View.GONE);
			mButtonToolBarSurveySaveImmediate.setVisibility(View.GONE);
			mButtonToolBarSurveyCalculate.setVisibility(View.VISIBLE);
			mButtonToolBarSurveyCalculate.setEnabled(false);
			mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
			getActionBar().setTitle(getResources().getString(R.string.DistanceEccentricity));
			mnSurveyPointType = 2004;
		} else if (mCurrentOperator == 4) {// 线偏心测量
			mButtonToolBarSurveySettingAngle.setText(getResources().getString(R.string.EccentricitySetting));
			mButtonToolBarSurveySave.setVisibility(View.GONE);
			mButtonToolBarSurveySaveImmediate.setVisibility(View.GONE);
			mTextviewTips.setText(getResources().getString(R.string.main_tips_survey_1));
			mButtonToolBarSurveyCalculate.setVisibility(View.VISIBLE);
			mButtonToolBarSurveyCalculate.setEnabled(false);
			mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
			getActionBar().setTitle(getResources().getString(R.string.LineEccentricity));
			mnSurveyPointType = 2005;
		} else if (mCurrentOperator == 5) {// 面偏心测量
			mButtonToolBarSurveySettingAngle.setVisibility(View.GONE);
			mButtonToolBarSurveySave.setVisibility(View.GONE);
			mButtonToolBarSurveySaveImmediate.setVisibility(View.GONE);
			// In plane eccentricity the distance save button starts enabled and the calculate
			// button, relabelled as save, starts disabled.
			mButtonToolBarSurveyDistanceSave.setEnabled(true);
			mButtonToolBarSurveyDistanceSave.setTextColor(getResources()
					.getColor(R.color.ui_signal_perference_text_color));
			mButtonToolBarSurveyCalculate.setText(getResources().getString(R.string.save));
			mButtonToolBarSurveyCalculate.setEnabled(false);
			mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
			mTextviewTips.setText(getResources().getString(R.string.main_tips_survey_1));
			mButtonToolBarSurveyCalculate.setVisibility(View.VISIBLE);
			getActionBar().setTitle(getResources().getString(R.string.PlaneEccentricity));
			mnSurveyPointType = 2006;
		} else if (mCurrentOperator == 6) {// 圆偏心测量
			mButtonToolBarSurveySettingAngle.setVisibility(View.GONE);
			mButtonToolBarSurveySave.setVisibility(View.GONE);
			mButtonToolBarSurveySaveImmediate.setVisibility(View.GONE);
			// Circle eccentricity also starts with distance save enabled, but gives it the blue
			// background and white text.
			mButtonToolBarSurveyDistanceSave.setEnabled(true);
			mButtonToolBarSurveyDistanceSave.setBackgroundResource(R.drawable.btn_blue_buttom);
			mButtonToolBarSurveyDistanceSave.setTextColor(getResources().getColor(R.color.white));
			mButtonToolBarSurveyCalculate.setText(getResources().getString(R.string.global_sure));
			mTextviewTips.setText(getResources().getString(R.string.main_tips_survey_HD));
			mButtonToolBarSurveyCalculate.setVisibility(View.VISIBLE);
			mButtonToolBarSurveyCalculate.setEnabled(false);
			mButtonToolBarSurveyCalculate.setTextColor(getResources().getColor(R.color.btn_text_disable_color));
			getActionBar().setTitle(getResources().getString(R.string.CylinderEccentricity));
			mnSurveyPointType = 2007;
		} else if (mCurrentOperator == 7) {// 点放样
			// From here on the stakeout toolbar replaces the survey toolbar, and the stakeout save
			// button always starts disabled.
			mToolBarSurvey.setVisibility(View.GONE);
			mToolBarStakeOut.setVisibility(View.VISIBLE);
			mButtonToolBarStakeOutPoint.setVisibility(View.VISIBLE);
			// Only point stakeout keeps the previous and next buttons, and they start disabled.
			// The other stakeout modes hide them.
			mButtonToolBarStakeOutLast.setEnabled(false);
			mButtonToolBarStakeOutLast.setTextColor(getResources()
					.getColor(R.color.btn_text_disable_color));
			mButtonToolBarStakeOutNext.setEnabled(false);
			mButtonToolBarStakeOutNext.setTextColor(getResources()
					.getColor(R.color.btn_text_disable_color));
			mButtonToolBarStakeOutSave.setEnabled(false);
			mButtonToolBarStakeOutSave.setTextColor(getResources()
					.getColor(R.color.btn_text_disable_color));
			getActionBar().setTitle(getResources().getString(R.string.actionBarTitlePointStakeout));
			mnSurveyPointType = 3000;
		} else if (mCurrentOperator == 8) {// 线放样
			mToolBarSurvey.setVisibility(View.GONE);
			mToolBarStakeOut.setVisibility(View.VISIBLE);
			// Line, curve and road stakeout show the reference button. Curve and road change its
			// label, while line stakeout keeps the label from the layout.
			mButtonToolBarRefernceLine.setVisibility(View.VISIBLE);
			mButtonToolBarStakeOutPoint.setVisibility(View.VISIBLE);
			mButtonToolBarStakeOutLast.setVisibility(View.GONE);
			mButtonToolBarStakeOutNext.setVisibility(View.GONE);
			mButtonToolBarStakeOutSave.setEnabled(false);
			mButtonToolBarStakeOutSave.setTextColor(getResources()
					.getColor(R.color.btn_text_disable_color));
			mTextviewTips.setText(getResources().getString(R.string.main_survey_line_tips_one));
			getActionBar().setTitle(getResources().getString(R.string.actionBarTitleLineStakeout));
		} else if (mCurrentOperator == 9) {// 圆曲线放样
			mToolBarSurvey.setVisibility(View.GONE);
			mToolBarStakeOut.setVisibility(View.VISIBLE);
			mButtonToolBarRefernceLine.setVisibility(View.VISIBLE);
			mButtonToolBarRefernceLine.setText(getResources().getString(R.string.ReferenceCurve));
			mButtonToolBarStakeOutPoint.setVisibility(View.VISIBLE);
			mButtonToolBarStakeOutLast.setVisibility(View.GONE);
			mButtonToolBarStakeOutNext.setVisibility(View.GONE);
			mButtonToolBarStakeOutSave.setEnabled(false);
			mButtonToolBarStakeOutSave.setTextColor(getResources()
					.getColor(R.color.btn_text_disable_color));
			getActionBar().setTitle(getResources().getString(R.string.ReferenceCurve));
			mnSurveyPointType = 3002;
		} else if (mCurrentOperator == 10) {// 道路放样
			mToolBarSurvey.setVisibility(View.GONE);
			mToolBarStakeOut.setVisibility(View.VISIBLE);
			mButtonToolBarRefernceLine.setVisibility(View.VISIBLE);
			mButtonToolBarRefernceLine.setText(getResources().getString(R.string.RoadFile));
			mButtonToolBarStakeOutPoint.setVisibility(View.VISIBLE);
			mButtonToolBarStakeOutLast.setVisibility(View.GONE);
			mButtonToolBarStakeOutNext.setVisibility(View.GONE);
			mButtonToolBarStakeOutSave.setEnabled(false);
			mButtonToolBarStakeOutSave.setTextColor(getResources()
					.getColor(R.color.btn_text_disable_color));
			getActionBar().setTitle(getResources().getString(R.string.actionBarTitleRoadStakeout));
			mnSurveyPointType = 3003;
		} else if (mCurrentOperator == 11) {//角距放样
			mToolBarSurvey.setVisibility(View.GONE);
			mToolBarStakeOut.setVisibility(View.VISIBLE);
			mButtonToolBarStakeOutPoint.setVisibility(View.VISIBLE);
			mButtonToolBarStakeOutPoint.setText(getResources().getString(R.string.angleDistans));
			mButtonToolBarStakeOutLast.setVisibility(View.GONE);
			mButtonToolBarStakeOutNext.setVisibility(View.GONE);
			mButtonToolBarStakeOutSave.setEnabled(false);
			mButtonToolBarStakeOutSave.setTextColor(getResources()
					.getColor(R.color.btn_text_disable_color));
			getActionBar().setTitle(getResources().getString(R.string.ReferenceAngle));
			mnSurveyPointType = 3004;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_survey_map, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

}
