/*
 * Solves a triangle from one of five input sets picked in a spinner: three sides, side-angle-side,
 * side-angle-angle, angle-side-angle, or three surveyed points. It then shows the sides, angles,
 * area and perimeter, and posts the vertices on EventBus. The spinner position is stored in
 * calculateMethod, and that same index drives two things: updateUI, which relabels and
 * reconfigures the three entry fields, and onClickCalculate, which picks the solver. In point
 * mode, a get-point button records its slot in selectType and opens a data-source dialog.
 * Whichever dialog or activity then returns a point stores it in aPoint, bPoint or cPoint for that
 * slot. Each solver passes its numbers to updateResultUI, which formats them, reveals the result
 * panel and posts an OnTriangleResultEvent.
 */
package com.garnovex.moudleTool.triangle.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ToolCalculateAngleCalculateManage;
import com.garnovex.caculate.BaseCalculateManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the three get-point buttons and the calculate button;
 * onCreateView registers it on all four views.
 */
public class TriangleCalculateFragment extends Fragment  implements View.OnClickListener {

    /**
     * Carries the three triangle vertices to EventBus subscribers. In three-point mode these are
     * the chosen survey points. In every other mode updateResultUI builds them as local
     * coordinates from the solved sides and angle.
     */
    public static class OnTriangleResultEvent {
        private SurveyData.SurveyPoint pointA;
        private SurveyData.SurveyPoint pointB;
        private SurveyData.SurveyPoint pointC;

        public SurveyData.SurveyPoint getPointA() {
            return pointA;
        }

        public SurveyData.SurveyPoint getPointB() {
            return pointB;
        }

        public SurveyData.SurveyPoint getPointC() {
            return pointC;
        }

        public void setPointA(SurveyData.SurveyPoint pointA) {
            this.pointA = pointA;
        }

        public void setPointB(SurveyData.SurveyPoint pointB) {
            this.pointB = pointB;
        }

        public void setPointC(SurveyData.SurveyPoint pointC) {
            this.pointC = pointC;
        }
    }

    /**
     * Passed to the router when opening the collect-point screen, and matched again in
     * onActivityResult to recognise the collected point.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;

    View tvGetAPoint;

    View tvGetBPoint;

    View tvGetCPoint;

    TextView tvASlideUnit;

    TextView tvBSlideUnit;

    TextView tvCSlideUnit;

    TextView tvA;

    TextView tvB;

    TextView tvC;

    TextView tvAreaUnit;

    TextView tvAValue;

    TextView tvBValue;

    TextView tvCValue;

    TextView tvAlphaValue;

    TextView tvBetaValue;

    TextView tvGammaValue;

    TextView tvArea;

    TextView tvLength;

    CustomEditTextForNumeral cetA;

    CustomEditTextForNumeral cetB;

    CustomEditTextForNumeral cetC;

    Spinner spinnerMethod;

    NestedScrollView nsvResult;

    View ivTriangleView;

    View ivTriangleView2;

    /**
     * Solver for every mode. Each of its get methods returns a double array, or null when the
     * inputs do not form a triangle.
     */
    private ToolCalculateAngleCalculateManage mAngleCalculateManage = new ToolCalculateAngleCalculateManage();

    /**
     * Slot identifiers stored in selectType, so the shared point listeners know which of aPoint,
     * bPoint or cPoint to fill.
     */
    private static final int SELECT_A_POINT = 1;
    private static final int SELECT_B_POINT = 2;
    private static final int SELECT_C_POINT = 3;

    /**
     * The three listener objects are built once per fragment and reused by every dialog. Their
     * callbacks read selectType at the moment a point arrives, not when the dialog opened.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new TriangleCalculateFragment.OnSelectSourceListener();

    SelectPointView.OnSelectPointListener onSelectPointListener = new TriangleCalculateFragment.OnSelectPointListener();

    CreatePointView.OnCreatePointListener onCreatePointListener = new TriangleCalculateFragment.OnCreatePointListener();

    /**
     * Unlike the other point sources, a typed-in point is shown in its field as a fixed label
     * (inputPointName), not by its own name.
     */
    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {

        @Override
        public void onInputComplete(SurveyData.SurveyPoint point) {
            // The else branch handles every selectType other than 1 and 2, so C is filled whenever
            // the slot is 3 or still -1.
            if (selectType == SELECT_A_POINT) {
                aPoint = point;
                cetA.setText(R.string.inputPointName);
            } else if (selectType == SELECT_B_POINT) {
                bPoint = point;
                cetB.setText(R.string.inputPointName);
            } else {
                cPoint = point;
                cetC.setText(R.string.inputPointName);
            }
        }
    };

    /**
     * Vertex points are only used by the three-point mode. Changing the spinner selection resets
     * all three to null.
     */
    private SurveyData.SurveyPoint aPoint;

    private SurveyData.SurveyPoint bPoint;

    private SurveyData.SurveyPoint cPoint;

    /**
     * Starts at -1 and is only set by onClick. It must be set before any point dialog opens,
     * because each callback routes its point by this value.
     */
    int selectType = -1;

    /**
     * Spinner position 0 to 4. initSpinner, updateUI, onClickCalculate and updateResultUI all rely
     * on the same numbering.
     */
    int calculateMethod = 0;

    /**
     * Receives the point returned by the collect-point screen. Results that are not RESULT_OK, or
     * carry another request code, only reach the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == COLLECT_POINT_REQUEST_CODE) {
                if (selectType == SELECT_A_POINT) {
                    // The extra is read as a serialized SurveyPoint. An empty pointName falls back
                    // to the generic surveyPointName label so the field never looks blank after
                    // collecting.
                    aPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                    if (TextUtils.isEmpty(aPoint.pointName)) {
                        cetA.setText(R.string.surveyPointName);
                    } else {
                        cetA.setText(aPoint.pointName);
                    }
                } else if (selectType == SELECT_B_POINT) {
                    bPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                    if (TextUtils.isEmpty(bPoint.pointName)) {
                        cetB.setText(R.string.surveyPointName);
                    } else {
                        cetB.setText(bPoint.pointName);
                    }
                } else {
                    cPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                    if (TextUtils.isEmpty(cPoint.pointName)) {
                        cetC.setText(R.string.surveyPointName);
                    } else {
                        cetC.setText(cPoint.pointName);
                    }
                }
            }
        }
        // The superclass call runs for every request code and result, after the point has been
        // stored.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters of the root are not resolved against the
        // container; the Fragment framework attaches the returned view itself.
        View parent = inflater.inflate(R.layout.skin_calculate_fragment_triangle_calculate, null);
        tvGetAPoint = parent.findViewById(R.id.tvGetAPoint);
        tvGetBPoint = parent.findViewById(R.id.tvGetBPoint);
        tvGetCPoint = parent.findViewById(R.id.tvGetCPoint);
        tvGetAPoint.setOnClickListener(this);
        tvGetBPoint.setOnClickListener(this);
        tvGetCPoint.setOnClickListener(this);
        parent.findViewById(R.id.tvCalculate).setOnClickListener(this);
        tvASlideUnit = (TextView) parent.findViewById(R.id.tvASlideUnit);
        tvBSlideUnit = (TextView) parent.findViewById(R.id.tvBSlideUnit);
        tvCSlideUnit = (TextView) parent.findViewById(R.id.tvCSlideUnit);
        tvAValue = (TextView) parent.findViewById(R.id.tvAValue);
        tvBValue = (TextView) parent.findViewById(R.id.tvBValue);
        tvCValue = (TextView) parent.findViewById(R.id.tvCValue);
        tvAlphaValue = (TextView) parent.findViewById(R.id.tvAlphaValue);
        tvBetaValue = (TextView) parent.findViewById(R.id.tvBetaValue);
        tvGammaValue = (TextView) parent.findViewById(R.id.tvGammaValue);
        tvArea = (TextView) parent.findViewById(R.id.tvArea);
        tvLength = (TextView) parent.findViewById(R.id.tvLength);
        nsvResult = (NestedScrollView) parent.findViewById(R.id.nsvResult);
        ivTriangleView = parent.findViewById(R.id.ivTriangleView);
        ivTriangleView2= parent.findViewById(R.id.ivTriangleView2);

        // Before any calculation the result panel stays hidden and the triangle picture is shown;
        // updateResultUI reverses this.
        nsvResult.setVisibility(View.GONE);
        ivTriangleView.setVisibility(View.VISIBLE);
        ((TextView) parent.findViewById(R.id.tvAValueUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) parent.findViewById(R.id.tvBValueUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) parent.findViewById(R.id.tvCValueUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) parent.findViewById(R.id.tvAlphaValueUnit)).setText(ControlGlobalConstant.getAngleUnit());
        ((TextView) parent.findViewById(R.id.tvBetaValueUnit)).setText(ControlGlobalConstant.getAngleUnit());
        ((TextView) parent.findViewById(R.id.tvGammaValueUnit)).setText(ControlGlobalConstant.getAngleUnit());
        // The area unit label is kept as a field but left empty here, because updateResultUI
        // rewrites it on every result to match the current distance unit.
        tvAreaUnit = (TextView) parent.findViewById(R.id.tvAreaUnit);
        ((TextView) parent.findViewById(R.id.tvLengthUnit)).setText(ControlGlobalConstant.getDistanceUnit());
        spinnerMethod = (Spinner) parent.findViewById(R.id.spinnerMethod);
        // The spinner is wired before the entry fields are bound. Its selection callback calls
        // updateUI, which dereferences cetA to cetC and tvA to tvC, so it only works once those
        // fields are assigned.
        initSpinner();
        cetA = (CustomEditTextForNumeral) parent.findViewById(R.id.cetA);
        cetB = (CustomEditTextForNumeral) parent.findViewById(R.id.cetB);
        cetC = (CustomEditTextForNumeral) parent.findViewById(R.id.cetC);
        // Caps angle entry in all three fields at 180, since any one of them may hold an angle
        // depending on the mode.
        cetA.setMaxAngle(180.0);
        cetB.setMaxAngle(180.0);
        cetC.setMaxAngle(180.0);
        tvA = (TextView) parent.findViewById(R.id.tvA);
        tvB = (TextView) parent.findViewById(R.id.tvB);
        tvC = (TextView) parent.findViewById(R.id.tvC);
        // Applies the layout for the default method 0 (three sides) once every view is bound.
        updateUI();
        return parent;
    }

    /**
     * Maps the data-source dialog choice to a point source. Codes 0, 1, 2, 3 and 5 are handled;
     * any other code, including 4, does nothing.
     */
    private class OnSelectSourceListener implements GetDataSourceView.OnSelectSourceListener {
        @Override
        public void onSelect(int type) {
            switch (type) {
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
                    // Opens the collect screen by route for a result. The collected point comes
                    // back through onActivityResult under COLLECT_POINT_REQUEST_CODE.
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                    break;
                // Project selection reuses onSelectPointListener, so its rows are converted by
                // contentValuesToSurveyPoint like the plain point list.
                case 5:
                    showProjectSelectPointDialog();
                    break;
            }
        }
    }

    /**
     * Receives the whole row list and the tapped index, converts that row to a SurveyPoint and
     * shows its name in the field for the current slot.
     */
    private class OnSelectPointListener implements SelectPointView.OnSelectPointListener {
        @Override
        public void onSelectPoint(List<ContentValues> values, int position) {
            if (selectType == SELECT_A_POINT) {
                aPoint = contentValuesToSurveyPoint(values.get(position));
                cetA.setText(aPoint.pointName);
            } else if (selectType == SELECT_B_POINT) {
                bPoint = contentValuesToSurveyPoint(values.get(position));
                cetB.setText(bPoint.pointName);
            } else {
                cPoint = contentValuesToSurveyPoint(values.get(position));
                cetC.setText(cPoint.pointName);
            }
        }
    }

    /**
     * Maps a database row to a point: geo_x becomes N, geo_y becomes E and geo_z becomes Z. Each
     * coordinate must be stored as a Double; an absent key yields null, and unboxing it into the
     * primitive field throws.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues values) {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.N = (Double) values.get("geo_x");
        point.E = (Double) values.get("geo_y");
        point.Z = (Double) values.get("geo_z");
        point.pointName = (String) values.get("PointName");
        return point;
    }

    /**
     * Created points are stored for the current slot and also saved globally as an input-type
     * point, so they stay available after this screen.
     */
    private class OnCreatePointListener implements CreatePointView.OnCreatePointListener {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            if (selectType == SELECT_A_POINT) {
                aPoint = point;
                cetA.setText(aPoint.pointName);
            } else if (selectType == SELECT_B_POINT) {
                bPoint = point;
                cetB.setText(bPoint.pointName);
            } else {
                cPoint = point;
                cetC.setText(cPoint.pointName);
            }
            // Saving happens after the UI update and for every slot, so a point created for A, B
            // or C is persisted the same way.
            ControlGlobalConstant.saveData(point, SurveyPointType.type_input_point);
        }
    }

    /**
     * The order of these five strings defines the method index. Reordering them changes which
     * solver and which field layout each entry gets.
     */
    private void initSpinner() {
        List<String> dataList = new ArrayList<>();
        dataList.add(getString(R.string.ToolCalculateTriangleSide3));
        dataList.add(getString(R.string.ToolCalculateTriangleSideAngleSide));
        dataList.add(getString(R.string.ToolCalculateTriangleSideAngleAngle));
        dataList.add(getString(R.string.ToolCalculateTriangleAngleSideAngle));
        dataList.add(getString(R.string.ToolCalculateTrianglePointThree));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.skin_calculate_activity_unit_conversion_spinner_item, dataList);
        spinnerMethod.setAdapter(arrayAdapter);
        spinnerMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the chosen method and clears all three points, so points picked for one
                // mode cannot leak into another calculation.
                calculateMethod = position;
                aPoint = null;
                bPoint = null;
                cPoint = null;
                // Rebuilds the entry fields for the new method, which also clears most of their
                // text.
                updateUI();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Dispatches on calculateMethod; an index outside 0 to 4 does nothing.
     */
    private void onClickCalculate() {
        switch (calculateMethod) {
            case 0:
                calculateByThreeSlide();
                break;
            case 1:
                calculateBySlideAngleSlide();
                break;
            case 2:
                calculateBySlideAngleAngle();
                break;
            case 3:
                calculateByAngleSlideAngle();
                break;
            case 4:
                calculateByThreePoint();
                break;
        }
    }

    /**
     * Reads three side lengths from fields A, B and C. The solver returns angles plus area and
     * perimeter.
     */
    private void calculateByThreeSlide() {
        double slide1 = ControlGlobalConstant.StringToDouble1(cetA.getText().toString());
        double slide2 = ControlGlobalConstant.StringToDouble1(cetB.getText().toString());
        double slide3 = ControlGlobalConstant.StringToDouble1(cetC.getText().toString());

        // A null result means the three lengths cannot be solved, and the calculation stops with a
        // toast.
        double[] dResult = mAngleCalculateManage.getThreeSideToThreeAngleAndArea(slide1, slide2, slide3);
        if (dResult == null) {
            Toast.makeText(getActivity(), R.string.CustomCaculateFaileResultZero, Toast.LENGTH_SHORT).show();
            return;
        }

        // Angles are passed in reverse: dResult[2] becomes alpha and dResult[0] becomes gamma.
        // Index 3 is the area and index 4 the perimeter.
        updateResultUI(slide1, slide2, slide3, dResult[2], dResult[1], dResult[0], dResult[3], dResult[4]);
    }

    /**
     * Field A holds side a, field B the included angle gamma, and field C side b, matching the
     * labels updateUI sets for mode 1.
     */
    private void calculateBySlideAngleSlide() {
        double slide1 = ControlGlobalConstant.StringToDouble1(cetA.getText().toString());
        double angle2 = ControlGlobalConstant.stringToTransAngle(cetB.getText().toString());
        double slide3 = ControlGlobalConstant.StringToDouble1(cetC.getText().toString());

        double[] dResult = mAngleCalculateManage.getSideAngleSideToOtherAndArea(slide1, angle2, slide3);
        if (dResult == null) {
            Toast.makeText(getActivity(), R.string.CustomCaculateFaileResultZero, Toast.LENGTH_SHORT).show();
            return;
        }

        // Side b from field C goes to the second side slot, and the solved third side dResult[0]
        // to the third. The solved angles land in alpha (index 2) and beta (index 1), and the
        // input angle goes straight to gamma.
        updateResultUI(slide1, slide3, dResult[0], dResult[2], dResult[1], angle2, dResult[3], dResult[4]);
    }

    /**
     * Field A is side a, field B angle alpha and field C angle gamma.
     */
    private void calculateBySlideAngleAngle() {
        double slide1 = ControlGlobalConstant.StringToDouble1(cetA.getText().toString());
        double angle2 = ControlGlobalConstant.stringToTransAngle(cetB.getText().toString());
        double angle3 = ControlGlobalConstant.stringToTransAngle(cetC.getText().toString());

        double[] dResult = mAngleCalculateManage.getSideAngleAngleToOtherAndArea(slide1, angle2, angle3);
        if (dResult == null) {
            Toast.makeText(getActivity(), R.string.CustomCaculateFaileResultZero, Toast.LENGTH_SHORT).show();
            return;
        }

        // Sides b and c come from dResult[0] and dResult[1], beta from dResult[2]; both input
        // angles are shown unchanged.
        updateResultUI(slide1, dResult[0], dResult[1], angle2, dResult[2], angle3, dResult[3], dResult[4]);
    }

    /**
     * Field A is angle alpha, field B side b and field C angle gamma.
     */
    private void calculateByAngleSlideAngle() {
        double angle1 = ControlGlobalConstant.stringToTransAngle(cetA.getText().toString());
        double slide2 = ControlGlobalConstant.StringToDouble1(cetB.getText().toString());
        double angle3 = ControlGlobalConstant.stringToTransAngle(cetC.getText().toString());

        double[] dResult = mAngleCalculateManage.getAngleSideAngleToOtherAndArea(angle1, slide2, angle3);
        if (dResult == null) {
            Toast.makeText(getActivity(), R.string.CustomCaculateFaileResultZero, Toast.LENGTH_SHORT).show();
            return;
        }

        // Sides a and c come from dResult[0] and dResult[1], beta from dResult[2]; the input side
        // b and both input angles are shown unchanged.
        updateResultUI(dResult[0], slide2, dResult[1], angle1, dResult[2], angle3, dResult[3], dResult[4]);
    }

    /**
     * Requires all three vertices. The first missing one, checked in A, B, C order, gets its own
     * toast and stops the calculation.
     */
    private void calculateByThreePoint() {
        if (aPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectAPoint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (bPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectBPoint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (cPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectCPoint, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only plan coordinates N and E feed the solver; Z is ignored. Index 0, 1, 2 correspond to
        // A, B, C.
        double[] dNArray = new double[3];
        double[] dEArray = new double[3];
        // Each coordinate is turned into text and parsed back through StringToDouble1; for example
        // N = 12.5 becomes "12.5" and is parsed again.
        dNArray[0] = ControlGlobalConstant.StringToDouble1(aPoint.N + "");
        dNArray[1] = ControlGlobalConstant.StringToDouble1(bPoint.N + "");
        dNArray[2] = ControlGlobalConstant.StringToDouble1(cPoint.N + "");
        dEArray[0] = ControlGlobalConstant.StringToDouble1(aPoint.E + "");
        dEArray[1] = ControlGlobalConstant.StringToDouble1(bPoint.E + "");
        dEArray[2] = ControlGlobalConstant.StringToDouble1(cPoint.E + "");
        double[] dResult = mAngleCalculateManage.getPointThreeToOtherAndArea(dNArray, dEArray);
        if (dResult == null) {
            Toast.makeText(getActivity(), R.string.CustomCaculateFaileResultZero, Toast.LENGTH_SHORT).show();
            return;
        }
        // The solver's eight values already follow updateResultUI's order: three sides, three
        // angles, area, perimeter.
        updateResultUI(dResult[0], dResult[1], dResult[2], dResult[3], dResult[4], dResult[5], dResult[6], dResult[7]);
    }

    /**
     * Shared by all five modes. Sides and perimeter are formatted as distances, angles as angles,
     * and the area according to the current distance unit.
     */
    private void updateResultUI(double side1, double side2, double side3, double angle1, double angle2, double angle3, double area1, double circumference) {
        tvAValue.setText(ControlGlobalConstant.showDistanceText(side1));
        tvBValue.setText(ControlGlobalConstant.showDistanceText(side2));
        tvCValue.setText(ControlGlobalConstant.showDistanceText(side3));
        tvAlphaValue.setText(ControlGlobalConstant.showAngleText(angle1));
        tvBetaValue.setText(ControlGlobalConstant.showAngleText(angle2));
        tvGammaValue.setText(ControlGlobalConstant.showAngleText(angle3));
        // Unit codes 3 and 4 convert the area with conversion codes 1 and 2 and get fixed labels.
        // Every other unit converts with its own code and appends "^2" to its unit name.
        if (ControlGlobalConstant.p.DistanceUnit == 3) {
            tvArea.setText(showSquare(area1, 1));
            tvAreaUnit.setText("ft^2");
        } else if (ControlGlobalConstant.p.DistanceUnit == 4) {
            tvArea.setText(showSquare(area1, 2));
            tvAreaUnit.setText("Ft^2");
        } else {
            tvAreaUnit.setText(ControlGlobalConstant.getDistanceUnit() + "^2");
            tvArea.setText(showSquare(area1, ControlGlobalConstant.p.DistanceUnit));
        }

        tvLength.setText(ControlGlobalConstant.showDistanceText(circumference));

        // Swaps the triangle picture for the result panel. The reverse swap only happens when the
        // view is recreated.
        ivTriangleView.setVisibility(View.GONE);
        nsvResult.setVisibility(View.VISIBLE);
        // The scroll is posted so it runs after the panel made visible above has been laid out.
        // Run immediately, the height read from ivTriangleView2 could still be zero.
        nsvResult.post(new Runnable() {
            @Override
            public void run() {
                int height = ivTriangleView2.getHeight();
                nsvResult.scrollTo(0, height);
            }
        });

        OnTriangleResultEvent event = new OnTriangleResultEvent();
        // In three-point mode the real survey points are broadcast as they are.
        if (calculateMethod == 4) {
            event.setPointA(aPoint);
            event.setPointB(bPoint);
            event.setPointC(cPoint);
        } else {
            // Local triangle: A at the origin, C on the E axis at side2, B at side3 under angle1
            SurveyData.SurveyPoint aP = new SurveyData.SurveyPoint();
            aP.E = 0;
            aP.N = 0;
            SurveyData.SurveyPoint bP = new SurveyData.SurveyPoint();
            bP.N = 0;
            bP.E = side2;
            SurveyData.SurveyPoint cP = new SurveyData.SurveyPoint();
            // The code treats angle1 as degrees. For example, side2 = 4, side3 = 3 and angle1 = 90
            // give bP at E = 4, N = 0 and cP at N = 3, E ≈ 0.
            cP.N = side3 * Math.sin(angle1 * Math.PI /180.0);
            cP.E = side3 * Math.cos(angle1 * Math.PI /180.0);
            // cP is sent as point B and bP as point C, so the broadcast vertices follow the naming
            // in the comment above, not the local variable names.
            event.setPointA(aP);
            event.setPointB(cP);
            event.setPointC(bP);
        }
        // Posted on the default bus after the UI update in every mode; any subscribers receive the
        // three points.
        EventBus.getDefault().post(event);
    }

    /**
     * Converts the area with the distance converter's MeterToOther for the given unit code, then
     * formats it with the global DistanceLeast setting.
     */
    private String showSquare(double area, int unit1) {
        double dArea = BaseCalculateManager.getInstance().MeterToOther(area, unit1);
        return BaseCalculateManager.getInstance().distanceDisplay(dArea, unit1, ControlGlobalConstant.p.DistanceLeast);
    }

    /**
     * Loads all stored coordinate points into the selection list. The tapped row comes back
     * through onSelectPointListener with this same list and its index.
     */
    private void showSelectPointDialog() {
        List<ContentValues> FindResult = PointManager.getInstance(getActivity()).getAllCoordinatePoint();

        SelectPointView.OnSelectPointListener listener = onSelectPointListener;
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point,
                new SelectPointView(getActivity(), FindResult, listener),
                Gravity.CENTER);
        dialog.show();
    }

    private void showCreatePointDialog() {
        CreatePointView.OnCreatePointListener listener = onCreatePointListener;
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point,
                new CreatePointView(listener),
                Gravity.CENTER);
        dialog.show();
    }

    /**
     * Opens the manual-entry dialog prefilled with the point already held for the current slot,
     * which may be null on first use.
     */
    private void showInputPointDialog() {
        InputPointView.OnInputListener listener = onInputPointListener;
        InputPointView view;
        // As in the other callbacks, any selectType other than 1 or 2 edits point C.
        if (selectType == SELECT_A_POINT) {
            view = new InputPointView(listener, aPoint);
        } else if (selectType == SELECT_B_POINT) {
            view = new InputPointView(listener, bPoint);
        } else {
            view = new InputPointView(listener, cPoint);
        }
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_input_point,
                view,
                Gravity.CENTER);
        dialog.show();
    }

    /**
     * Lets the user pick from project points. The result goes through the same selection listener
     * as the local point list.
     */
    private void showProjectSelectPointDialog() {
        SelectPointView.OnSelectPointListener listener = onSelectPointListener;
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point,
                new ProjectSelectPointView(getActivity(), listener),
                Gravity.CENTER);
        dialog.show();
    }

    /**
     * Shows the source chooser whose choice codes OnSelectSourceListener interprets.
     */
    private void showDataSourceDialog() {
        GetDataSourceView.OnSelectSourceListener listener = onSelectSourceListener;
        GetDataSourceView v = new GetDataSourceView(listener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_get_stakeout_point,
                v,
                Gravity.CENTER);
        // The survey button is made visible before showing the dialog, which offers the collect
        // option handled as code 3.
        v.setSurveyButtonVisible(true);
        dialog.show();
    }

    /**
     * Reconfigures the three entry fields for calculateMethod. Distance fields get numeric input
     * and are cleared; angle fields are switched to the angle format by setNormal(false) with the
     * degree display string.
     */
    private void updateUI() {
        switch (calculateMethod) {
            case 0:
                tvASlideUnit.setVisibility(View.VISIBLE);
                tvBSlideUnit.setVisibility(View.VISIBLE);
                tvCSlideUnit.setVisibility(View.VISIBLE);
                tvASlideUnit.setText(ControlGlobalConstant.getDistanceUnit());
                tvBSlideUnit.setText(ControlGlobalConstant.getDistanceUnit());
                tvCSlideUnit.setText(ControlGlobalConstant.getDistanceUnit());
                tvGetAPoint.setVisibility(View.GONE);
                tvGetBPoint.setVisibility(View.GONE);
                tvGetCPoint.setVisibility(View.GONE);
                tvA.setText(getString(R.string.skinTriangleSidea));
                tvB.setText(getString(R.string.skinTriangleSideb));
                tvC.setText(getString(R.string.skinTriangleSidec));
                cetA.setNormal(true);
                cetA.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                cetA.SetShowString("");
                cetA.setText("");
                cetB.setNormal(true);
                cetB.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                cetB.SetShowString("");
                cetB.setText("");
                cetC.setNormal(true);
                cetC.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                cetC.SetShowString("");
                cetC.setText("");
                // Distance unit codes 3 and above replace the numeric keyboard with plain text.
                // This must follow the numeric setInputType calls, or those would overwrite it.
                if (ControlGlobalConstant.p.DistanceUnit >= 3) {
                    cetA.setInputType(InputType.TYPE_CLASS_TEXT);
                    cetB.setInputType(InputType.TYPE_CLASS_TEXT);
                    cetC.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case 1:
                tvASlideUnit.setVisibility(View.VISIBLE);
                tvBSlideUnit.setVisibility(View.VISIBLE);
                tvCSlideUnit.setVisibility(View.VISIBLE);
                tvASlideUnit.setText(ControlGlobalConstant.getDistanceUnit());
                tvBSlideUnit.setText(ControlGlobalConstant.getAngleUnit());
                tvCSlideUnit.setText(ControlGlobalConstant.getDistanceUnit());
                tvGetAPoint.setVisibility(View.GONE);
                tvGetBPoint.setVisibility(View.GONE);
                tvGetCPoint.setVisibility(View.GONE);
                tvA.setText(getString(R.string.skinTriangleSidea));
                tvB.setText(getString(R.string.skinTriangleAngleGamma));
                tvC.setText(getString(R.string.skinTriangleSideb));
                cetA.setNormal(true);
                cetA.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                cetA.SetShowString("");
                cetA.setText("");
                // In this angle field only the format is changed and the text is not cleared,
                // unlike the distance fields around it.
                cetB.setNormal(false);
                cetB.SetShowString(ControlGlobalConstant.textDegreeShow2());
                cetC.setNormal(true);
                cetC.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                cetC.SetShowString("");
                cetC.setText("");
                if (ControlGlobalConstant.p.DistanceUnit >= 3) {
                    cetA.setInputType(InputType.TYPE_CLASS_TEXT);
                    cetC.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case 2:
                tvASlideUnit.setVisibility(View.VISIBLE);
                tvBSlideUnit.setVisibility(View.VISIBLE);
                tvCSlideUnit.setVisibility(View.VISIBLE);
                tvASlideUnit.setText(ControlGlobalConstant.getDistanceUnit());
                tvBSlideUnit.setText(ControlGlobalConstant.getAngleUnit());
                tvCSlideUnit.setText(ControlGlobalConstant.getAngleUnit());
                tvGetAPoint.setVisibility(View.GONE);
                tvGetBPoint.setVisibility(View.GONE);
                tvGetCPoint.setVisibility(View.GONE);
                tvA.setText(getString(R.string.skinTriangleSidea));
                tvB.setText(getString(R.string.skinTriangleAngleAlpha));
                tvC.setText(getString(R.string.skinTriangleAngleGamma));
                cetA.setNormal(true);
                cetA.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                cetA.SetShowString("");
                cetA.setText("");
                cetB.setNormal(false);
                cetB.SetShowString(ControlGlobalConstant.textDegreeShow2());
                cetC.setNormal(false);
                cetC.SetShowString(ControlGlobalConstant.textDegreeShow2());
                if (ControlGlobalConstant.p.DistanceUnit >= 3) {
                    cetA.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case 3:
                tvASlideUnit.setVisibility(View.VISIBLE);
                tvBSlideUnit.setVisibility(View.VISIBLE);
                tvCSlideUnit.setVisibility(View.VISIBLE);
                tvASlideUnit.setText(ControlGlobalConstant.getAngleUnit());
                tvBSlideUnit.setText(ControlGlobalConstant.getDistanceUnit());
                tvCSlideUnit.setText(ControlGlobalConstant.getAngleUnit());
                tvGetAPoint.setVisibility(View.GONE);
                tvGetBPoint.setVisibility(View.GONE);
                tvGetCPoint.setVisibility(View.GONE);
                tvA.setText(getString(R.string.skinTriangleAngleAlpha));
                tvB.setText(getString(R.string.skinTriangleSideb));
                tvC.setText(getString(R.string.skinTriangleAngleGamma));
                cetA.setNormal(false);
                cetA.SetShowString(ControlGlobalConstant.textDegreeShow2());
                cetB.setNormal(true);
                cetB.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                cetB.SetShowString("");
                cetB.setText("");
                cetC.setNormal(false);
                cetC.SetShowString(ControlGlobalConstant.textDegreeShow2());
                if (ControlGlobalConstant.p.DistanceUnit >= 3) {
                    cetB.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case 4:
                // Point mode hides the unit labels and shows the get-point buttons; the fields
                // only display point names.
                tvASlideUnit.setVisibility(View.GONE);
                tvBSlideUnit.setVisibility(View.GONE);
                tvCSlideUnit.setVisibility(View.GONE);
                tvGetAPoint.setVisibility(View.VISIBLE);
                tvGetBPoint.setVisibility(View.VISIBLE);
                tvGetCPoint.setVisibility(View.VISIBLE);
                tvA.setText(getString(R.string.skinPointCommonA));
                tvB.setText(getString(R.string.skinPointCommonB));
                tvC.setText(getString(R.string.skinPointCommonC));
                cetA.SetShowString("");
                // Point name fields take capitalised text, and setNormal(true) puts them back in
                // plain mode after an angle mode.
                cetA.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);
                cetA.setNormal(true);
                cetA.setText("");
                cetB.SetShowString("");
                cetB.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);
                cetB.setNormal(true);
                cetB.setText("");
                cetC.SetShowString("");
                cetC.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);
                cetC.setNormal(true);
                cetC.setText("");
                break;
        }
    }


    /**
     * Each get-point button stores its slot in selectType before opening the source dialog,
     * because every later callback routes its point by that value.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvGetAPoint) {
            selectType = SELECT_A_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvGetBPoint) {
            selectType = SELECT_B_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvGetCPoint) {
            selectType = SELECT_C_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvCalculate) {
            onClickCalculate();
        }
    }
}
