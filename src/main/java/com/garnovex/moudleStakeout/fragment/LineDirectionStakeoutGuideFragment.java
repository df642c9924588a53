/*
 * Lets the user pick a base survey point and enter an angle, horizontal distance and height
 * difference, then computes a stakeout coordinate from them and opens the stakeout screen with it.
 * The base point can come from the point library, a newly created point, typed coordinates, a
 * project point, a collect screen, a GNSS collect screen or the name autocomplete. Each of these
 * sources writes the shared surveyPoint field, and the next-step handler reads it. The callbacks
 * write to etPointName, so they rely on onCreateView having bound the views first.
 */
package com.garnovex.moudleStakeout.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.StakeoutCalculateManager;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.List;

public class LineDirectionStakeoutGuideFragment extends Fragment implements View.OnClickListener {

    TextView tvNextStep;
    CustomEditTextForNumeral etAngle;
    EditText etHD;
    EditText etZ;
    CustomSkinAutoCompleteEditext etPointName;

    /**
     * Base point for the calculation, null until a source supplies one. Each new selection
     * replaces it, and the autocomplete default callback can set it back to null.
     */
    private SurveyData.SurveyPoint surveyPoint;

    /**
     * The two request codes tell the collect results apart in onActivityResult, so they must stay
     * different.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    private static final int REQUEST_CODE_GNSS = 1315;

    /**
     * Copies geo_x into N, geo_y into E and geo_z into Z, and takes the name from PointName. The
     * casts unbox, so all three coordinate keys must hold Double values.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues) {
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = (double) contentValues.get("geo_x");
        surveyPoint.E = (double) contentValues.get("geo_y");
        surveyPoint.Z = (double) contentValues.get("geo_z");
        surveyPoint.pointName = (String) contentValues.get("PointName");
        return surveyPoint;
    }

    /**
     * Stops with a toast when no base point is chosen. Otherwise it parses the three text fields
     * through the shared converters, so the angle is read in the configured angle format.
     */
    private void onClickNextStep() {
        if (surveyPoint == null) {
            Toast.makeText(getActivity(), R.string.skin_please_select_point, Toast.LENGTH_SHORT).show();
            return;
        }

        SurveyData.inputParmas inputParmas = new SurveyData.inputParmas();
        inputParmas.angel = ControlGlobalConstant.stringToTransAngle(etAngle.getText().toString());
        inputParmas.hDistance = ControlGlobalConstant.StringToDouble1(etHD.getText().toString());
        inputParmas.vDistance = ControlGlobalConstant.StringToDouble1(etZ.getText().toString());
        // The current grid setting, the constant 0, the base point and the parsed inputs go to the
        // shared calculator, which returns a JTS Coordinate.
        Coordinate point = StakeoutCalculateManager.getInstance().calculateStakeoutPointWithDirect(ControlGlobalConstant.p.FGrid, 0, surveyPoint, inputParmas);
        // The result is passed as a plain array in x, y, z order, which the stakeout activity
        // receives.
        double[] pos = new double[]{point.x, point.y, point.z};
        CustomStakeoutActivity.launchLineDirectionStakeout(getActivity(), pos);
    }

    private void onClickGetStakeoutPoint() {
        showDataSorceDialog();
    }

    private void showCreatePointDialog() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point, new CreatePointView(onCreatePointListener), Gravity.CENTER);
        dialog.show();
    }

    /**
     * Stores the created point and shows its name. The point is also saved to the control point
     * cache with the input-point type, which the other sources do not do.
     */
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            LineDirectionStakeoutGuideFragment.this.surveyPoint = surveyPoint;
            etPointName.setText(LineDirectionStakeoutGuideFragment.this.surveyPoint.pointName,false);
            // 添加到控制缓存点
            ControlGlobalConstant.saveData(surveyPoint,SurveyPointType.type_input_point);
        }
    };

    /**
     * The dialog lists every coordinate point that PointManager holds for this activity.
     */
    private void showSelectPointDialog() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point, new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint(), onSelectPointListener), Gravity.CENTER);
        dialog.show();
    }

    /**
     * Looks up the chosen row by index in the list the dialog supplies. The project point dialog
     * reuses this listener, so both dialogs produce the same kind of point.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> data, int point) {
            surveyPoint = contentValuesToSurveyPoint(data.get(point));
            etPointName.setText(LineDirectionStakeoutGuideFragment.this.surveyPoint.pointName,false);
        }
    };

    /**
     * Passes the current base point to the input view, and that point may be null.
     */
    private void showInputPointDialog() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_input_point, new InputPointView(onInputPointListener, surveyPoint), Gravity.CENTER);
        dialog.show();
    }

    /**
     * Typed coordinates have no name of their own here, so the field shows a generic input-point
     * label.
     */
    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint surveyPoint) {
            LineDirectionStakeoutGuideFragment.this.surveyPoint = surveyPoint;
            etPointName.setText(getString(R.string.inputPointName),false);
        }
    };

    private void showDataSorceDialog() {
        GetDataSourceView view = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_get_stakeout_point, view, Gravity.CENTER);

        view.setSurveyButtonVisible(true);
        // The survey button is always shown, but the GNSS button appears only on non-total-station
        // setups whose app identifier is not 52.
        if (!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
            view.setGnssButtonVisible(true);
        }
        dialog.show();
    }

    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int source) {
            // Source codes: 0 pick from the point library, 1 create, 2 type coordinates, 3 and 4
            // open collect screens that report back through onActivityResult, 5 pick a project
            // point. Any other value does nothing.
            switch (source) {
                case 1:
                    showCreatePointDialog();
                    break;
                case 3:
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                    break;
                case 2:
                    showInputPointDialog();
                    break;
                case 4:
                    // The GNSS collect screen is opened with Enter 8 and IsSelectPoint true, and
                    // its result comes back under REQUEST_CODE_GNSS.
                    ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt("Enter", 8).withBoolean("IsSelectPoint", true).navigation(getActivity(), REQUEST_CODE_GNSS);
                    break;
                case 0:
                    showSelectPointDialog();
                    break;
                case 5:
                    showProjectSelectPointDialog();
                    break;

            }
        }
    };

    private void showProjectSelectPointDialog() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point, new ProjectSelectPointView(getActivity(), onSelectPointListener), Gravity.CENTER);
        dialog.show();
    }

    /**
     * Only RESULT_OK results are handled. A point from the collect screen falls back to a generic
     * survey label when its name is empty, while a GNSS point's name is shown as it is. super runs
     * last in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            surveyPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
            String pointName = surveyPoint.pointName;
            if (TextUtils.isEmpty(pointName)) {
                etPointName.setText(getString(R.string.surveyPointName),false);
            } else {
                etPointName.setText(surveyPoint.pointName,false);
            }
        }else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            surveyPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
            etPointName.setText(surveyPoint.pointName,false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The two clickable views in the layout are told apart by resource id, and any other id is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvNextStep) {
            onClickNextStep();
        } else if (id == R.id.tvGetStakeoutPoint) {
            onClickGetStakeoutPoint();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout params do not apply
        // to its root.
        View view = inflater.inflate(R.layout.skin_stakeout_fragment_line_direction_stakeout_guide, null);
        tvNextStep = view.findViewById(R.id.tvNextStep);
        tvNextStep.setOnClickListener(this);
        View tvGetStakeoutPoint = view.findViewById(R.id.tvGetStakeoutPoint);
        tvGetStakeoutPoint.setOnClickListener(this);

        // The unit labels follow the global settings. The horizontal distance and height fields
        // both show the distance unit.
        TextView tvUnit1 = view.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = view.findViewById(R.id.tvUnit2);
        TextView tvUnit3 = view.findViewById(R.id.tvUnit3);
        tvUnit1.setText(ControlGlobalConstant.getAngleUnit());
        tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());

        etAngle = view.findViewById(R.id.etAngle);
        etHD = view.findViewById(R.id.etHD);
        etZ = view.findViewById(R.id.etZ);

        // The angle field is given the degree display format from the global settings.
        etAngle.SetShowString(ControlGlobalConstant.textDegreeShow());

        etPointName = view.findViewById(R.id.etPointName);
        // When typing resolves to a default entry, the point is taken from it, or cleared when
        // there is none. This keeps a stale point from being used after the name changes.
        etPointName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                if (contentValues != null) {
                    surveyPoint = contentValuesToSurveyPoint(contentValues);
                } else {
                    surveyPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues contentValues) {
                surveyPoint = contentValuesToSurveyPoint(contentValues);
                etPointName.setText(surveyPoint.pointName,false);
            }
        });

        return view;
    }
}
