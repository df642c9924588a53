/*
 * Collects the two ends of a reference line plus a left/right offset, a forward/back offset and a
 * rotation angle, then starts StakeoutGuideActivity with the adjusted line. Pressing a "get point"
 * button records in selectType which end is being chosen and opens a data-source dialog. Each
 * source (list selection, create, manual input, collected point, GNSS collection, project list,
 * autocomplete) writes its result into startPoint or endPoint according to that flag.
 * onClickNextStep reads both points and the three inputs, shifts the line, rotates it about the
 * shifted start, and passes the two new ends on as [N, E, Z] arrays.
 */
package com.garnovex.moudleStakeout.fragment;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moudleStakeout.activity.StakeoutGuideActivity;

public class ReferenceLineStakeout1Fragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes for activities started through ARouter. The first two are matched in
     * onActivityResult; REQUEST_CODE_DATA is handed to dialogService, which receives every result
     * through the forwarding at the end of onActivityResult.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    private static final int REQUEST_CODE_GNSS = 1315;
    private static final int REQUEST_CODE_DATA = 1316;

    private CustomSkinAutoCompleteEditext etStartPoint;

    private CustomSkinAutoCompleteEditext etEndPoint;

    private CustomEditTextForNumeral etAngle;

    private EditText etHOffset;

    private EditText etVOffset;

    private IBaseService service;
    private IDialogSourceService dialogService;

    /**
     * Returns the display template for the angle field: a degree-minute-second mask when AngleUnit
     * is 3 and AngleLeast is 0 or 1, the same mask with one decimal of seconds when AngleLeast is
     * 2, and "0.000" in every other case, including AngleUnit 3 with any other AngleLeast.
     */
    private static String angleTextShow() {
        if (ControlGlobalConstant.p.AngleUnit == 3) {
            if (ControlGlobalConstant.p.AngleLeast == 1 || ControlGlobalConstant.p.AngleLeast == 0) {
                return "+000°00′00″";
            } else if (ControlGlobalConstant.p.AngleLeast == 2) {
                return "+000°00′00.0″";
            }
        }
        return "0.000";
    }

    private SurveyData.SurveyPoint startPoint;
    private SurveyData.SurveyPoint endPoint;
    /**
     * Target end for the next picked point, set in onClick before the source dialog opens. Every
     * callback treats SELECT_START_POINT as the start and any other value, including the initial
     * -1, as the end.
     */
    private int selectType = -1;

    private static final int SELECT_START_POINT = 1;
    private static final int SELECT_END_POINT = 2;

    /**
     * Handles a row picked from a list, either through dialogService or the project dialog. Only
     * ContentValues rows are used; any other object is ignored and neither point changes.
     */
    OnSelectListener selectListener = new OnSelectListener() {
        @Override
        public void onSelect(Object obj, int position) {
            if (obj instanceof ContentValues) {
                ContentValues contentValues = (ContentValues) obj;
                if (selectType == SELECT_START_POINT) {
                    startPoint = contentValuesToSurveyPoint(contentValues);
                    etStartPoint.setText(startPoint.pointName, false);
                } else {
                    endPoint = contentValuesToSurveyPoint(contentValues);
                    etEndPoint.setText(endPoint.pointName, false);
                }
            }

        }
    };

    /**
     * Stores a newly created point as the chosen end, shows its name, and also saves it with the
     * input-point type so it joins the stored points.
     */
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            if (selectType == SELECT_START_POINT) {
                startPoint = point;
                etStartPoint.setText(startPoint.pointName, false);
            } else {
                endPoint = point;
                etEndPoint.setText(endPoint.pointName, false);
            }
            ControlGlobalConstant.saveData(point, SurveyPointType.type_input_point);
        }
    };

    /**
     * A hand-entered point is labelled with the generic input-point string rather than its own
     * name.
     */
    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint point) {
            if (selectType == SELECT_START_POINT) {
                startPoint = point;
                etStartPoint.setText(getString(R.string.inputPointName), false);
            } else {
                endPoint = point;
                etEndPoint.setText(getString(R.string.inputPointName), false);
            }
        }
    };

    /**
     * Maps the row picked in the data-source dialog to a source: 0 list selection, 1 create, 2
     * manual input, 3 collect activity, 4 GNSS collect activity in select mode, 5 project point
     * list. Any other position does nothing.
     */
    OnSelectSourceListener onSelectSourceListener = new OnSelectSourceListener() {
        @Override
        public void onSelect(int position) {
            switch (position) {
                case 0:
                    showSelectPointDialog();
                    break;
                case 1:
                    showCreatePointDialog();
                    break;
                case 2:
                    showInputPointDialog();
                    break;
                case 3:
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                    break;
                case 4:
                    ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt("Enter", 8).withBoolean("IsSelectPoint", true).navigation(getActivity(), REQUEST_CODE_GNSS);
                    break;
                case 5:
                    showProjectSelectPointDialog();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The provider supplies the layout resource; initViews then expects the ids it looks up to
        // exist in that layout.
        service = ImlProviderCreator.getReferenceLineStakeout1FragmentProvider();

        View view = inflater.inflate(service.getRootViewID(), null);
        initViews(view);
        return view;
    }

    /**
     * Builds a point from a database row: geo_x becomes N, geo_y becomes E, geo_z becomes Z. Each
     * value is cast to Double, so a row storing another type there throws ClassCastException.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues) {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.N = (Double) contentValues.get("geo_x");
        point.E = (Double) contentValues.get("geo_y");
        point.Z = (Double) contentValues.get("geo_z");
        point.pointName = (String) contentValues.get("PointName");
        return point;

    }

    /**
     * Reads the left/right offset into lr, the forward/back offset into fb and the rotation angle
     * into angel, converting the angle text with the current angle unit.
     */
    private SurveyData.inputParmas getParam() {
        SurveyData.inputParmas inputParams = new SurveyData.inputParmas();
        inputParams.lr = DoubleUtil.valueOf(etHOffset.getText().toString());
        inputParams.fb = DoubleUtil.valueOf(etVOffset.getText().toString());
        inputParams.angel = ControlGlobalConstant.stringToTransAngle(etAngle.getText().toString());
        return inputParams;
    }

    private void initViews(View view) {
        etStartPoint = view.findViewById(R.id.etStartPoint);
        // Start-point autocomplete: choosing a suggestion sets the point and its name; the
        // default-select callback keeps startPoint in step with the typed text and clears it when
        // no row matches, so next step then reports an empty start.
        etStartPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues contentValues) {
                startPoint = contentValuesToSurveyPoint(contentValues);
                etStartPoint.setText(startPoint.pointName, false);
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                if (contentValues != null) {
                    startPoint = contentValuesToSurveyPoint(contentValues);
                } else {
                    startPoint = null;
                }
            }
        });
        etEndPoint = view.findViewById(R.id.etEndPoint);

        // Same handling for the end point.
        etEndPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues contentValues) {
                endPoint = contentValuesToSurveyPoint(contentValues);
                etEndPoint.setText(endPoint.pointName, false);
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                if (contentValues != null) {
                    endPoint = contentValuesToSurveyPoint(contentValues);
                } else {
                    endPoint = null;
                }
            }
        });

        etAngle = view.findViewById(R.id.etAngle);
        etHOffset = view.findViewById(R.id.etHOffset);
        etVOffset = view.findViewById(R.id.etVOffset);

        // Shows the unit-specific template from angleTextShow in the angle field.
        etAngle.SetShowString(angleTextShow());

        view.findViewById(R.id.tvGetStartPoint).setOnClickListener(this);
        view.findViewById(R.id.tvGetEndPoint).setOnClickListener(this);
        view.findViewById(R.id.tvNextStep).setOnClickListener(this);


        TextView tvAngleUnit = view.findViewById(R.id.tvAngleUnit);
        TextView tvHOffsetUnit = view.findViewById(R.id.tvHOffsetUnit);
        TextView tvVOffsetUnit = view.findViewById(R.id.tvVOffsetUnit);

        tvAngleUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvHOffsetUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvVOffsetUnit.setText(ControlGlobalConstant.getDistanceUnit());

    }

    private void showDataSourceDialog() {
        // A fresh dialog provider is fetched each time. showSelectPointDialog,
        // showCreatePointDialog and showInputPointDialog use this field, so they work only after
        // this method has run.
        dialogService = ImlProviderCreator.getDialogSourceProvider();
        dialogService.showDialog(getActivity());
        dialogService.visibleCreate(true);
        dialogService.visibleInput(true);
        dialogService.visibleSurvey(true);
        // GNSS collection is offered only on non-total-station configurations whose app_identifier
        // is not 52.
        if (!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
            dialogService.visibleGnss(true);
        }
        dialogService.setSourceListener(onSelectSourceListener);
    }

    private void showProjectSelectPointDialog() {
        // A row picked here goes through selectListener, so it follows the same start/end routing
        // as a list selection.
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point,
                new ProjectSelectPointView(getActivity(), (list, position) -> selectListener.onSelect(list.get(position), position)), Gravity.CENTER
        ).show();
    }

    private void showSelectPointDialog() {
        dialogService.setOnClickSelectPoint(selectListener, getActivity(), REQUEST_CODE_DATA);
    }

    private void showCreatePointDialog() {

        DialogFactory.createDialog(getActivity(), dialogService.returnCreatePointView(),
                new CreatePointView(onCreatePointListener), Gravity.CENTER
        ).show();

    }

    /**
     * The input dialog opens prefilled with the currently chosen point for the target end, which
     * may be null.
     */
    private void showInputPointDialog() {
        InputPointView view = null;
        if (selectType == SELECT_START_POINT) {
            view = new InputPointView(onInputPointListener, startPoint);
        } else {
            view = new InputPointView(onInputPointListener, endPoint);
        }

        DialogFactory.createDialog(getActivity(), dialogService.returnInputPointView(), view, Gravity.CENTER).show();

    }


    /**
     * Validates both ends, then builds the staked line in three steps: shift both ends sideways by
     * lr and along the line by fb, rotate about the shifted start by the entered angle, and keep
     * the shifted length. The result goes to StakeoutGuideActivity. This method overwrites
     * startPoint.Ha and endPoint.Ha.
     */
    private void onClickNextStep() {
        if (startPoint == null) {
            Toast.makeText(getActivity(), R.string.startPointCanNotBeEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (endPoint == null) {
            Toast.makeText(getActivity(), R.string.endPointCanNotBeEmpty, Toast.LENGTH_SHORT).show();
            return;
        }

        // Ends at the same plan position give no direction for the azimuth, so the line is
        // rejected. The check uses exact equality on N and E.
        if (startPoint.N == endPoint.N && startPoint.E == endPoint.E) {
            Toast.makeText(getActivity(), R.string.invailLine, Toast.LENGTH_SHORT).show();
            return;
        }

        SurveyData.inputParmas inputParams = getParam();


        // Azimuths here use 36000 units per degree, so 12960000 is one full turn.
        startPoint.Ha = BaseCalculateManager.getInstance().azimuthCalculate(startPoint.N, startPoint.E, endPoint.N, endPoint.E);
        endPoint.Ha = startPoint.Ha;

        // Adds 90 degrees to get the perpendicular direction for the left/right shift, taking off
        // one turn when the sum passes 12960000. Example: a line with azimuth 0 gives 3240000,
        // which is 90 degrees.
        double dAzimuth = startPoint.Ha + 90 * 36000;
        if (dAzimuth > 12960000) {
            dAzimuth -= 12960000;
        }

        // Units to degrees; each trig call below then converts degrees to radians.
        dAzimuth = dAzimuth / 36000.0;
        // azimuth perpendicular to the line, used for the left/right offset
        double perpendicularAzimuth = dAzimuth;

        SurveyData.SurveyPoint tempStart = new SurveyData.SurveyPoint();
        SurveyData.SurveyPoint tempEnd = new SurveyData.SurveyPoint();

        // Start shifted sideways by lr, then along the line direction by fb. Example: a line due
        // north (azimuth 0) with lr 2 and fb 3 moves the start 2 east and 3 north.
        tempStart.N = startPoint.N + inputParams.lr * Math.cos(dAzimuth / 180.0 * 3.141592653589793);
        tempStart.E = startPoint.E + inputParams.lr * Math.sin(dAzimuth / 180.0 * 3.141592653589793);
        // dAzimuth is reused for the line direction itself.
        dAzimuth = startPoint.Ha / 36000.0;
        tempStart.N = tempStart.N + inputParams.fb * Math.cos(dAzimuth / 180.0 * 3.141592653589793);
        tempStart.E = tempStart.E + inputParams.fb * Math.sin(dAzimuth / 180.0 * 3.141592653589793);

        // Heights are not shifted; only N and E move.
        tempStart.Z = startPoint.Z;

        // The end receives the same offsets as the start, so the shifted line stays parallel to
        // the original.
        tempEnd.N = endPoint.N + inputParams.lr * Math.cos(perpendicularAzimuth / 180.0 * 3.141592653589793);
        tempEnd.E = endPoint.E + inputParams.lr * Math.sin(perpendicularAzimuth / 180.0 * 3.141592653589793);
        dAzimuth = startPoint.Ha / 36000.0;
        tempEnd.N = tempEnd.N + inputParams.fb * Math.cos(dAzimuth / 180.0 * 3.141592653589793);
        tempEnd.E = tempEnd.E + inputParams.fb * Math.sin(dAzimuth / 180.0 * 3.141592653589793);

        tempEnd.Z = endPoint.Z;

        // Azimuth of the shifted line. The shift is the same vector at both ends, so this matches
        // the original azimuth apart from rounding.
        startPoint.Ha = BaseCalculateManager.getInstance().azimuthCalculate(tempStart.N, tempStart.E, tempEnd.N, tempEnd.E);


        // Adds the entered angle, converted with ControlGlobalConstant.DegreedTosecond, to the
        // line azimuth, again taking off one turn when the sum passes 12960000.
        double drAzimuth = startPoint.Ha + ControlGlobalConstant.DegreedTosecond(inputParams.angel);
        if (drAzimuth > 12960000) {
            drAzimuth -= 12960000;
        }

        drAzimuth = drAzimuth / 36000.0;

        // Plan length of the shifted line, which equals the original plan length; it keeps the
        // rotated line the same length.
        double distance = Math.sqrt(Math.pow(tempStart.N - tempEnd.N, 2) + Math.pow(tempStart.E - tempEnd.E, 2));

        SurveyData.SurveyPoint centerPoint2 = new SurveyData.SurveyPoint();

        // New far end: from the shifted start, the same length along the rotated azimuth. The
        // height is taken from the original end.
        centerPoint2.N = tempStart.N + distance * Math.cos(drAzimuth / 180.0 * 3.141592653589793);
        centerPoint2.E = tempStart.E + distance * Math.sin(drAzimuth / 180.0 * 3.141592653589793);
        centerPoint2.Z = tempEnd.Z;


        // Both ends go out as [N, E, Z].
        double[] start = new double[]{tempStart.N, tempStart.E, tempStart.Z};
        double[] end = new double[]{centerPoint2.N, centerPoint2.E, centerPoint2.Z};


        Intent intent = new Intent(getActivity(), StakeoutGuideActivity.class);
        // launchType 4 marks this request for StakeoutGuideActivity.
        intent.putExtra("launchType", 4);
        intent.putExtra("startPoint", start);
        intent.putExtra("endPoint", end);
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Collected point results: an empty point name shows the generic survey-point label
        // instead.
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            if (selectType == SELECT_START_POINT) {
                startPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                if (TextUtils.isEmpty(startPoint.pointName)) {
                    etStartPoint.setText(getString(R.string.surveyPointName), false);
                } else {
                    etStartPoint.setText(startPoint.pointName, false);
                }

            } else {
                endPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                if (TextUtils.isEmpty(endPoint.pointName)) {
                    etEndPoint.setText(getString(R.string.surveyPointName), false);
                } else {
                    etEndPoint.setText(endPoint.pointName, false);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            // GNSS collection result, shown by its own name.
            if (selectType == SELECT_START_POINT) {
                startPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                etStartPoint.setText(startPoint.pointName, false);
            } else {
                endPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                etEndPoint.setText(endPoint.pointName, false);
            }
        }
        // Every result is also forwarded to dialogService, when one exists, including codes already handled above.
        if (dialogService != null) {
            dialogService.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The two get-point buttons first set selectType, then open the source dialog; all the
        // callbacks above depend on that order.
        int id = v.getId();
        if (id == R.id.tvGetStartPoint) {
            selectType = SELECT_START_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvGetEndPoint) {
            selectType = SELECT_END_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvNextStep) {
            onClickNextStep();
        }

    }
}
