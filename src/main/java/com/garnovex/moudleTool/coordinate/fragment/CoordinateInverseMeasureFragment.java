/*
 * Performs a coordinate inverse between a start point and an end point. It computes the azimuth,
 * the horizontal, slant and vertical distances, and the slope percentage, shows them in TextViews,
 * and posts both points on EventBus. Each point can come from an autocomplete text field or from a
 * data-source dialog. That dialog offers an existing point list, a new point, typed coordinates, a
 * collection activity or a project point picker. The Get Start and Get End buttons set selectType,
 * which decides whether each source callback writes startPoint or endPoint, so it must be set
 * before the dialog opens. The layout comes from a provider, and dialogService is fetched anew
 * each time the source dialog is shown.
 */
package com.garnovex.moudleTool.coordinate.fragment;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class CoordinateInverseMeasureFragment extends Fragment implements View.OnClickListener {

    /**
     * The request codes COLLECT_POINT_REQUEST_CODE and REQUEST_CODE_DATA are matched in
     * onActivityResult to tell a collected point from a data-list selection.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    /**
     * Values for selectType. The callbacks test only for SELECT_START_POINT, so any other value,
     * including the initial -1, writes to the end point.
     */
    private static final int SELECT_START_POINT = 1;
    private static final int SELECT_END_POINT = 2;
    private static final int REQUEST_CODE_GNSS = 1315;
    private static final int REQUEST_CODE_DATA = 1316;
    CustomSkinAutoCompleteEditext etStartPoint;
    CustomSkinAutoCompleteEditext etEndPoint;
    TextView tvHD;
    TextView tvHDUnit;
    TextView tvLean;
    TextView tvLeanUnit;
    TextView tvVD;
    TextView tvVDUnit;
    TextView tvAngle;
    TextView tvAngleUnit;
    TextView tvSlope;
    /**
     * Stays set after a callback, so every source keeps filling the same point until the other Get
     * button is clicked.
     */
    int selectType = -1;
    private SurveyData.SurveyPoint startPoint;
    private SurveyData.SurveyPoint endPoint;
    private IDialogSourceService dialogService;
    /**
     * Maps the source index chosen in the dialog service to an action: 0 is the existing point
     * list, 1 a new point, 2 typed coordinates, 3 the collection activity and 5 the project
     * picker. Any other index, including 4, does nothing.
     */
    OnSelectSourceListener onSelectSourceListener = new OnSelectSourceListener() {
        @Override
        public void onSelect(int sourceType) {
            switch (sourceType) {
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
                    // Started through the activity, so the result first reaches the hosting
                    // calculate activity, which passes it to the fragment on the current pager
                    // page.
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                    break;
                case 5:
                    showProjectSelectPointDialog();
                    break;
            }
        }
    };
    private IBaseService service;

    /**
     * Unit labels are written once, when the view is built, from the global distance and angle
     * unit settings.
     */
    private void initViews() {
        tvHDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvLeanUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvVDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvAngleUnit.setText(ControlGlobalConstant.getAngleUnit());
    }

    /**
     * Both points must be set before anything is computed or shown. Example: start (0, 0, 10) and
     * end (3, 4, 12) give a horizontal distance of sqrt(9 + 16) = 5 and a vertical distance of 2;
     * the slant distance and slope come from CommonFunction.
     */
    private void onClickCalculate() {
        if (startPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectStartPoint, Toast.LENGTH_SHORT).show();
            return;
        }

        if (endPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectEndPoint, Toast.LENGTH_SHORT).show();
            return;
        }
        double angle = CommonFunction.GetAzimuth(startPoint.N, startPoint.E, endPoint.N, endPoint.E);
        double horizontalDistance = Math.sqrt(Math.pow(endPoint.N - startPoint.N, 2) + Math.pow(endPoint.E - startPoint.E, 2));
        double verticalDistance = endPoint.Z - startPoint.Z;
        if ((angle < 0) && (horizontalDistance < 0) && (verticalDistance == 0)) {
            Toast.makeText(getActivity(), R.string.CustomCaculateFaile, Toast.LENGTH_SHORT).show();
            return;
        }
        // When azimuth, horizontal distance and height difference are all zero, the case is
        // reported as a zero result and nothing is shown or posted.
        if ((angle == 0) && (horizontalDistance == 0) && (verticalDistance == 0)) {
            Toast.makeText(getActivity(), R.string.CustomCaculateFaileResultZero, Toast.LENGTH_SHORT).show();
            return;
        }
        double leanDistance = CommonFunction.getDistance3D(startPoint, endPoint);

        tvAngle.setText(ControlGlobalConstant.showAngleText(angle));

        tvHD.setText(ControlGlobalConstant.showDistanceText(horizontalDistance));
        tvLean.setText(ControlGlobalConstant.showDistanceText(leanDistance));
        tvVD.setText(ControlGlobalConstant.showDistanceText(verticalDistance));

        double slope = CommonFunction.getSlope(startPoint, endPoint);
        // Prints the slope with two decimals and a percent sign; Locale.ENGLISH keeps the decimal
        // separator a period whatever the device locale.
        tvSlope.setText(String.format(Locale.ENGLISH, "%.2f%s", slope, "%"));

        // The event carries start first and then end, as the same objects held in the fields.
        ArrayList<SurveyData.SurveyPoint> points = new ArrayList<>();
        points.add(startPoint);
        points.add(endPoint);
        CoordinateInverseMeasureResultEvent event = new CoordinateInverseMeasureResultEvent(points);
        EventBus.getDefault().post(event);
    }

    /**
     * Takes its layout id from dialogService, so it runs only after showDataSourceDialog has
     * created the service; the dialog is handed back to the service after creation.
     */
    private void showCreatePointDialog() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), dialogService.returnCreatePointView(),
                new CreatePointView(getActivity(), onCreatePointListener), Gravity.CENTER);
        dialogService.setDialog(dialog);
        dialog.show();
    }

    /**
     * Fetches a provider on every call and shows its dialog with the create, input and survey
     * entries visible and the GNSS entry hidden. The user's choice comes back through
     * onSelectSourceListener.
     */
    private void showDataSourceDialog() {
        dialogService = ImlProviderCreator.getDialogSourceProvider();
        dialogService.showDialog(getActivity());
        dialogService.visibleCreate(true);
        dialogService.visibleInput(true);
        dialogService.visibleSurvey(true);
        dialogService.visibleGnss(false);
        dialogService.setSourceListener(onSelectSourceListener);
    }

    /**
     * The input view is prefilled with the point currently held for the side being edited, which
     * is null if that side has not been chosen yet.
     */
    private void showInputPointDialog() {
        InputPointView inputPointView;
        if (selectType == SELECT_START_POINT)
            inputPointView = new InputPointView(onInputPointListener, startPoint);
        else
            inputPointView = new InputPointView(onInputPointListener, endPoint);
        Dialog dialog = DialogFactory.createDialog(getActivity(), dialogService.returnInputPointView(),
                inputPointView, Gravity.CENTER);
        dialog.show();
    }

    /**
     * The picker's chosen entry is passed to selectListener, so it changes a point only when that
     * entry is a ContentValues.
     */
    private void showProjectSelectPointDialog() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point,
                new ProjectSelectPointView(getActivity(),
                        (points, position) -> selectListener.onSelect(points.get(position), position)), Gravity.CENTER
        );

        dialog.show();
    }

    /**
     * The service handles point selection with REQUEST_CODE_DATA and is given selectListener as
     * the callback for the chosen point.
     */
    private void showSelectPointDialog() {
        dialogService.setOnClickSelectPoint(selectListener, getActivity(), REQUEST_CODE_DATA);
    }

    /**
     * A collected point replaces the start or end point according to selectType, and the field
     * shows its name, or a default label when the name is empty. Data-list results reach the
     * service only when the Intent carries an action. Every result is also passed to the base
     * Fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            if (selectType == SELECT_START_POINT) {
                startPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                if (TextUtils.isEmpty(startPoint.pointName))
                    etStartPoint.setText(getString(R.string.surveyPointName), false);
                else
                    etStartPoint.setText(startPoint.pointName, false);
            } else {
                endPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                if (TextUtils.isEmpty(endPoint.pointName))
                    etEndPoint.setText(getString(R.string.surveyPointName), false);
                else
                    etEndPoint.setText(endPoint.pointName, false);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DATA && data.getAction() != null) {
            // Uses the dialogService kept from the last showDataSourceDialog call.
            dialogService.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The Get buttons record which point to fill before opening the source dialog; Calculate runs
     * the inverse using whatever points are held at that moment.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvGetStartPoint) {
            selectType = SELECT_START_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvGetEndPoint) {
            selectType = SELECT_END_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvCalculate) {
            onClickCalculate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The provider supplies the root layout id, and each view id looked up below must exist in
        // that layout.
        service = ImlProviderCreator.getCoordinateInverseMeasureFragmentProvider();
        View view = inflater.inflate(service.getRootViewID(), null);
        view.findViewById(R.id.tvGetStartPoint).setOnClickListener(this);
        view.findViewById(R.id.tvGetEndPoint).setOnClickListener(this);
        view.findViewById(R.id.tvCalculate).setOnClickListener(this);
        etStartPoint = view.findViewById(R.id.etStartPoint);
        // Keeps startPoint in step with the text field: a default match sets it, no match clears
        // it to null, and choosing an item sets it and shows its name.
        etStartPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues selectContent) {
                if (selectContent != null)
                    startPoint = contentValuesToSurveyPoint(selectContent);
                else {
                    startPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues selectContent) {
                startPoint = contentValuesToSurveyPoint(selectContent);
                etStartPoint.setText(startPoint.pointName, false);
            }
        });
        etEndPoint = view.findViewById(R.id.etEndPoint);
        // Mirrors the start field's handling for endPoint.
        etEndPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues selectContent) {
                if (selectContent != null)
                    endPoint = contentValuesToSurveyPoint(selectContent);
                else {
                    endPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues selectContent) {
                endPoint = contentValuesToSurveyPoint(selectContent);
                etEndPoint.setText(endPoint.pointName, false);
            }
        });
        tvHD = view.findViewById(R.id.tvHD);
        tvHDUnit = view.findViewById(R.id.tvHDUnit);
        tvLean = view.findViewById(R.id.tvLean);
        tvLeanUnit = view.findViewById(R.id.tvLeanUnit);
        tvVD = view.findViewById(R.id.tvVD);
        tvVDUnit = view.findViewById(R.id.tvVDUnit);
        tvAngle = view.findViewById(R.id.tvAngle);
        tvAngleUnit = view.findViewById(R.id.tvAngleUnit);
        tvSlope = view.findViewById(R.id.tvSlope);
        // Runs after the unit TextViews are bound, since initViews writes to them.
        initViews();
        return view;
    }

    /**
     * Reads geo_x as N, geo_y as E and geo_z as Z. Each of these keys must be present and hold a
     * Double, otherwise the cast to double throws. The name is taken from PointName and may be
     * null.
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
     * Ignores selections that are not ContentValues. Otherwise selectType picks the target point,
     * and its field shows the point name.
     */
    private OnSelectListener selectListener = new OnSelectListener() {
        @Override
        public void onSelect(Object t, int postion) {
            if (t instanceof ContentValues) {
                if (selectType == SELECT_START_POINT) {
                    startPoint = contentValuesToSurveyPoint((ContentValues) t);
                    etStartPoint.setText(startPoint.pointName, false);
                } else {
                    endPoint = contentValuesToSurveyPoint((ContentValues) t);
                    etEndPoint.setText(endPoint.pointName, false);
                }
            }
        }
    };
    /**
     * A newly created point becomes the current start or end point, and it is also saved with
     * type_input_point.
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
            ControlGlobalConstant.saveData(getActivity(), point, SurveyPointType.type_input_point);
        }
    };

    /**
     * Typed coordinates replace the point without being saved, and the field shows a fixed input
     * label instead of a point name.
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
     * Event carrying the two points of the last successful inverse, start first; the list is
     * stored as given, without copying.
     */
    public static class CoordinateInverseMeasureResultEvent {
        private final ArrayList<SurveyData.SurveyPoint> points;

        public CoordinateInverseMeasureResultEvent(ArrayList<SurveyData.SurveyPoint> points) {
            this.points = points;
        }

        public ArrayList<SurveyData.SurveyPoint> getPoints() {
            return points;
        }
    }
}
