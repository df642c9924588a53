/*
 * Lets the user pick a start point, type a start angle, a turn angle, a horizontal distance and a
 * height difference, and compute a new N/E/Z coordinate from them. The start point can come from
 * the autocomplete field, from a source dialog whose index picks one of several pickers or
 * activities, or from an activity result, and each of these paths writes the shared startPoint
 * field. The calculate button feeds startPoint and the typed values into
 * CPositionOffset_1Pt1Line1Angle, shows the returned coordinate, keeps it in resultPoint and posts
 * it on EventBus. The save button then names and stores resultPoint through a save-point dialog
 * and clears it.
 */
package com.garnovex.moudleTool.coordinate.fragment;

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
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.ISavePointService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.toolposition.CPositionOffset_1Pt1Line1Angle;
import com.garnovex.toolposition.ToolAngle;
import com.garnovex.toolposition.ToolCoordinate;
import com.garnovex.toolposition.ToolDistance;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CoordinateMeasureFragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes compared in onActivityResult to tell which started activity is returning; they
     * are distinct from each other so the branches there do not overlap.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    private static final int REQUEST_CODE_DATA = 1316;
    private static final int REQUEST_CODE_GNSS = 1315;
    /**
     * Unit labels and result views are bound in onCreateView; initView then fills the unit labels
     * from the global angle and distance units.
     */
    TextView tvStartAngleUnit;
    TextView tvTurnAngleUnit;
    TextView tvHDUnit;
    TextView tvVDUnit;
    TextView tvNorthUnit;
    TextView tvEastUnit;
    TextView tvZUnit;
    TextView tvNorth;
    TextView tvEast;
    TextView tvZ;
    CustomEditTextForNumeral cetStartAngle;
    CustomEditTextForNumeral cetTurnAngle;
    EditText etVD;
    EditText etHD;
    CustomSkinAutoCompleteEditext etStartPoint;
    /**
     * Shared start point written by every source path and by the autocomplete callbacks; null
     * means no point is chosen, which onClickCalculate rejects with a toast.
     */
    private SurveyData.SurveyPoint startPoint;
    /**
     * Last computed coordinate, set only after a successful calculation and cleared after saving,
     * so showSavePointDialog refuses while it is null.
     */
    private SurveyData.SurveyPoint resultPoint;
    /**
     * Created anew each time the source dialog opens; the create and input point dialogs and
     * REQUEST_CODE_DATA results use this instance, so they depend on showDataSourceDialog having
     * run first.
     */
    private IDialogSourceService dialogService;
    private IBaseService service;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The provider supplies the layout id, so every view id looked up below must exist in
        // whichever layout it returns.
        service = ImlProviderCreator.getCoordinateMeasureFragmentProvider();
        View view = inflater.inflate(service.getRootViewID(), null);
        view.findViewById(R.id.tvGetPoint).setOnClickListener(this);
        etStartPoint = (CustomSkinAutoCompleteEditext) view.findViewById(R.id.etStartPoint);

        etStartPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues values) {
                // A null default selection clears the start point, so a point chosen earlier is
                // not used for a later calculation.
                if(values != null) {
                    startPoint = contentValuesToSurveyPoint(values);
                }else{
                    startPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues values) {
                startPoint = contentValuesToSurveyPoint(values);
                etStartPoint.setText(startPoint.pointName, false);
            }
        });
        view.findViewById(R.id.tvCalculate).setOnClickListener(this);
        view.findViewById(R.id.tvSave).setOnClickListener(this);
        tvStartAngleUnit = (TextView) view.findViewById(R.id.tvStartAngleUnit);
        tvTurnAngleUnit = (TextView) view.findViewById(R.id.tvTurnAngleUnit);
        tvHDUnit = (TextView) view.findViewById(R.id.tvHDUnit);
        tvVDUnit = (TextView) view.findViewById(R.id.tvVDUnit);

        tvNorthUnit = (TextView) view.findViewById(R.id.tvNorthUnit);
        tvEastUnit = (TextView) view.findViewById(R.id.tvEastUnit);
        tvZUnit = (TextView) view.findViewById(R.id.tvZUnit);

        tvNorth = (TextView) view.findViewById(R.id.tvNorth);
        tvEast = (TextView) view.findViewById(R.id.tvEast);
        tvZ = (TextView) view.findViewById(R.id.tvZ);

        cetStartAngle = (CustomEditTextForNumeral) view.findViewById(R.id.cetStartAngle);
        cetTurnAngle = (CustomEditTextForNumeral) view.findViewById(R.id.cetTurnAngle);
        etVD = (EditText) view.findViewById(R.id.etVD);
        etHD = (EditText) view.findViewById(R.id.etHD);
        // Runs last because it writes to the unit views bound just above.
        initView();
        return view;
    }

    private void initView() {
        cetStartAngle.SetShowString(ControlGlobalConstant.textDegreeShow2());
        cetTurnAngle.SetShowString(ControlGlobalConstant.textDegreeShow2());
        tvStartAngleUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvTurnAngleUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvHDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvVDUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvNorthUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvEastUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvZUnit.setText(ControlGlobalConstant.getDistanceUnit());
    }

    /**
     * Maps a stored point row to a SurveyPoint: geo_x becomes N, geo_y becomes E, geo_z becomes Z
     * and PointName the name; no other fields are set here.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues values) {
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = (Double) values.get("geo_x");
        surveyPoint.E = (Double) values.get("geo_y");
        surveyPoint.Z = (Double) values.get("geo_z");
        surveyPoint.pointName = (String) values.get("PointName");
        return surveyPoint;
    }

    /**
     * Adds the start angle and the turn angle after each text is converted by stringToTransAngle;
     * for example, fields converting to 0.5 and 0.25 give 0.75, which onClickCalculate passes on
     * as the one known angle.
     */
    private double getAngle() {
        return ControlGlobalConstant.stringToTransAngle(cetStartAngle.getText().toString())
                + ControlGlobalConstant.stringToTransAngle(cetTurnAngle.getText().toString());
    }

    /**
     * These getters read startPoint directly, so they are only called after onClickCalculate has
     * checked that it is not null.
     */
    private double getCoorE() {
        return startPoint.E;
    }

    private double getCoorH() {
        return startPoint.Z;
    }

    private double getCoorN() {
        return startPoint.N;
    }

    /**
     * Horizontal distance comes from etHD and the height difference from etVD, both parsed with
     * StringToDouble1.
     */
    private double getDistance() {
        return ControlGlobalConstant.StringToDouble1(etHD.getText().toString());
    }

    private double getHeight() {
        return ControlGlobalConstant.StringToDouble1(etVD.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A collected point returns as a serialized SurveyPoint; when it has no name, the field
        // shows the generic survey point label instead.
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            startPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
            if (TextUtils.isEmpty(startPoint.pointName)) {
                etStartPoint.setText((getString(R.string.surveyPointName)), false);
            } else {
                etStartPoint.setText(startPoint.pointName, false);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DATA) {
            if (data.getAction() != null) {
                dialogService.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Called in every case, including results already handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvGetPoint) {
            showDataSourceDialog();
        } else if (id == R.id.tvCalculate) {
            onClickCalculate();
        } else if (id == R.id.tvSave) {
            showSavePointDialog();
        }
    }

    /**
     * Opens the dialog first and then sets which source entries are visible, with the GNSS entry
     * hidden; the chosen index arrives in onSelectSourceListener.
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

    // value is the index of the point source chosen in the source dialog
    OnSelectSourceListener onSelectSourceListener = (int value) -> {
        // Indexes 0 to 5 map to the measure, create, input, collect, GNSS and project sources; any
        // other value does nothing.
        switch (value) {
            case 0:
                showMeasureActivity();
                break;
            case 1:
                showCreatePointDialog();
                break;
            case 2:
                showInputPointDialog();
                break;
            case 3:
                showCollectPointActivity();
                break;
            case 4:
                showGnssCollectActivity();
                break;
            case 5:
                showProjectSelectPointDialog();
                break;
        }
    };

    /**
     * Lists every coordinate point from PointManager; the picked row becomes the start point
     * through onSelectPointListener.
     */
    private void showSelectPointDialog() {
        SelectPointView selectPointView = new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint(), onSelectPointListener);
        Dialog listDialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point,
                selectPointView, Gravity.CENTER);
        listDialog.show();
    }

    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> values, int position) {
            startPoint = contentValuesToSurveyPoint(values.get(position));
            etStartPoint.setText(startPoint.pointName, false);
        }
    };

    /**
     * Picks from a project list and reuses selectListener, passing the list position where a
     * request code would go.
     */
    private void showProjectSelectPointDialog(){
        ProjectSelectPointView projectSelectPointView = new ProjectSelectPointView(getActivity(),
                (newList, position) -> selectListener.onSelect(newList.get(position), position));
        Dialog listDialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point,
                projectSelectPointView, Gravity.CENTER);
        listDialog.show();
    }

    private OnSelectListener selectListener = new OnSelectListener() {
        @Override
        public void onSelect(Object value, int requestCode) {
            // Only ContentValues rows are converted; any other object leaves the start point
            // unchanged.
            if (value instanceof ContentValues) {
                startPoint = contentValuesToSurveyPoint((ContentValues) value);
                etStartPoint.setText(startPoint.pointName, false);
            }
        }
    };

    private void showMeasureActivity() {
        // Hands selectListener and REQUEST_CODE_DATA to the service; the returning result reaches
        // the REQUEST_CODE_DATA branch of onActivityResult.
        dialogService.setOnClickSelectPoint(selectListener, getActivity(), REQUEST_CODE_DATA);
    }

    private void showCollectPointActivity() {
        // The COLLECT_POINT_REQUEST_CODE branch of onActivityResult reads the point this activity
        // returns.
        ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
    }

    private void showGnssCollectActivity() {
        ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt("Enter", 8)
                .withBoolean("IsSelectPoint", true).navigation(getActivity(), REQUEST_CODE_GNSS);
    }

    private void showCreatePointDialog() {
        // The dialog layout comes from dialogService, and the dialog is registered with the
        // service before it is shown.
        Dialog dialog =  DialogFactory.createDialog(getActivity(), dialogService.returnCreatePointView(), new CreatePointView(getActivity(), onCreatePointListener), Gravity.CENTER);
        dialogService.setDialog(dialog);
        dialog.show();
    }

    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            // A newly created point becomes the start point and is also stored as an input-type
            // point.
            startPoint = point;
            etStartPoint.setText(startPoint.pointName, false);
            ControlGlobalConstant.saveData(getActivity(), point, SurveyPointType.type_input_point);
        }
    };

    private void showInputPointDialog() {
        // Passes the current start point, which may be null, to the input view.
        InputPointView inputPointView = new InputPointView(getActivity(), onInputPointListener, startPoint);
        DialogFactory.createDialog(getActivity(), dialogService.returnInputPointView(), inputPointView, Gravity.CENTER).show();
    }

    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint point) {
            startPoint = point;
            // Typed points show a fixed label in the field rather than the point's name.
            etStartPoint.setText(getString(R.string.inputPointName), false);
        }
    };

    private void onClickCalculate() {
        if (startPoint == null) {
            Toast.makeText(getActivity(), getString(R.string.pleaseSelectPointToCalculate), Toast.LENGTH_SHORT).show();
            return;
        }

        // Builds one known coordinate, one angle and one distance, each marked valid, and asks the
        // calculator for the offset coordinate; the height from etVD is set on both the angle and
        // the distance inputs.
        CPositionOffset_1Pt1Line1Angle positionCalculate = new CPositionOffset_1Pt1Line1Angle();
        ToolAngle toolAngle = new ToolAngle();
        ToolDistance toolDistance = new ToolDistance();
        ToolCoordinate toolCoordinateSet1 = new ToolCoordinate();

        toolCoordinateSet1.setBValidity(true);
        toolCoordinateSet1.setDCoorN(getCoorN());
        toolCoordinateSet1.setDCoorE(getCoorE());
        toolCoordinateSet1.setDCoorH(getCoorH());

        toolAngle.setBValidity(true);
        toolAngle.setDAngle(getAngle());
        toolAngle.setDDHeight(getHeight());

        toolDistance.setBValidity(true);
        toolDistance.setDDistance(getDistance());
        toolDistance.setDDHeight(getHeight());

        positionCalculate.SetKnownAngleAndHeight1(toolAngle);
        positionCalculate.SetKnownDistanceAndHeight1(toolDistance);
        positionCalculate.SetKnownPointP1(toolCoordinateSet1);

        ToolCoordinate result = positionCalculate.GetOffsetCoordinate();
        // A null result and an all-zero N, E and H are both reported as failures and leave
        // resultPoint and the result views unchanged; for example, a result of 0, 0, 0 shows the
        // zero-result toast.
        if(result == null){
            Toast.makeText(getActivity(), getString(R.string.CustomCaculateFaile), Toast.LENGTH_SHORT).show();
            return ;
        }
        if(result.getDCoorN() == 0 && result.getDCoorE() == 0 && result.getDCoorH() == 0){
            Toast.makeText(getActivity(), getString(R.string.CustomCaculateFaileResultZero), Toast.LENGTH_SHORT).show();
            return ;
        }
        // Only N, E and Z are set here; the name and code are filled in later by the save dialog.
        resultPoint = new SurveyData.SurveyPoint();
        resultPoint.N = result.getDCoorN();
        resultPoint.E = result.getDCoorE();
        resultPoint.Z = result.getDCoorH();

        tvNorth.setText(ControlGlobalConstant.showDistanceText(result.getDCoorN()));
        tvEast.setText(ControlGlobalConstant.showDistanceText(result.getDCoorE()));
        tvZ.setText(ControlGlobalConstant.showDistanceText(result.getDCoorH()));

        // Posted after each successful calculation, carrying both the start point and the result.
        EventBus.getDefault().post(new CoordinateMeasureResultEvent(startPoint, resultPoint));
    }

    private void showSavePointDialog() {
        if(resultPoint == null ){
            Toast.makeText(getActivity(), R.string.noCalculateResult, Toast.LENGTH_SHORT).show();
            return ;
        }

        ISavePointService dialogProvider = ImlProviderCreator.getSavePointDialogProvider();
        // The callback names the point, stores it as a calculated point and then clears
        // resultPoint, so saving again needs a new calculation first.
        dialogProvider.setListener((pointName, dHeight, pointCode, pointDesc)->{
            resultPoint.pointName = pointName;
            resultPoint.pointCode = pointCode;
            ControlGlobalConstant.saveData(getActivity(), resultPoint, SurveyPointType.type_calculate_point);
            resultPoint = null;
            Toast.makeText(getActivity(), R.string.global_save_success, Toast.LENGTH_SHORT).show();
        });
        dialogProvider.showDialog(getActivity());
    }

    /**
     * Event that carries the start point and the computed point of one calculation to EventBus
     * subscribers; both fields are set once in the constructor.
     */
    public static class CoordinateMeasureResultEvent {

        private final SurveyData.SurveyPoint startPoint;
        private final SurveyData.SurveyPoint resultPoint;

        public CoordinateMeasureResultEvent(SurveyData.SurveyPoint _startPoint, SurveyData.SurveyPoint _resultPoint) {
            startPoint = _startPoint;
            resultPoint = _resultPoint;
        }

        public SurveyData.SurveyPoint getResultPoint() {
            return resultPoint;
        }

        public SurveyData.SurveyPoint getStartPoint() {
            return startPoint;
        }

    }

}
