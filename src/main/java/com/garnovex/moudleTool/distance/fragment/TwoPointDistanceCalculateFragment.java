/*
 * Lets the user fill two point slots, A and B, through a chooser that opens one of four point
 * dialogs. It then computes the planar distance between the two points' N/E coordinates, shows it
 * and posts the pair on EventBus. The shared field selectType records which slot the open dialog
 * is for. Each get button sets selectType before the dialog opens, and each dialog callback reads
 * it to decide where its result goes. The point list for the list dialog is loaded in onCreate and
 * reloaded whenever a new point is created.
 */
package com.garnovex.moudleTool.distance.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.CommonFunction;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

public class TwoPointDistanceCalculateFragment extends Fragment implements View.OnClickListener {

    /**
     * Values for selectType. They tell the dialog callbacks whether a result belongs in slot A or
     * slot B.
     */
    private  static final int SELECT_A_POINT = 1;
    private  static final int SELECT_B_POINT = 2;

    /**
     * Posted on the default EventBus after each calculation that succeeds. It holds the same point
     * objects the fragment keeps in aPoint and bPoint.
     */
    public  static  class TwoPointDistanceResult{
        public TwoPointDistanceResult(SurveyData.SurveyPoint pointA,SurveyData.SurveyPoint pointB){

            this.pointA = pointA;
            this.pointB = pointB;
        }

        public SurveyData.SurveyPoint getPointA() {
            return pointA;
        }
        public SurveyData.SurveyPoint getPointB() {
            return pointB;
        }

        private SurveyData.SurveyPoint pointA;
        private SurveyData.SurveyPoint pointB;
    }

    /**
     * Maps the code from the data source chooser to a dialog: 2 opens input, 1 opens create, 5
     * opens the project list and 0 opens the loaded point list. Any other code opens nothing.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int source) {

            switch (source){
                case 2:
                    showInputPointDialog();
                    break;
                case 1:
                    showCreatePointDialog();
                    break;
                case 5:
                    showProjectSelectPointDialog();
                    break;
                case 0:
                    showSelectPointDialog();
                    break;
            }
        }
    };

    /**
     * Shared by the point list dialog and the project dialog. It converts the chosen row into a
     * SurveyPoint and shows its name in the matching field. If selectType is neither slot, the
     * choice is dropped.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> pointList, int index) {


            if (selectType == SELECT_A_POINT){
                aPoint = contentValuesToSurveyPoint(pointList.get(index));
                etAPoint.setText(aPoint.pointName);
            }
            else if (selectType == SELECT_B_POINT){
                bPoint = contentValuesToSurveyPoint(pointList.get(index));
                etBPoint.setText(bPoint.pointName);
            }
        }
    };

    /**
     * A created point fills the current slot and is also saved, so it can be chosen later.
     */
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {

            if (selectType == SELECT_A_POINT){
                aPoint = surveyPoint;
                etAPoint.setText(aPoint.pointName);
            }
            else if (selectType == SELECT_B_POINT){
                bPoint = surveyPoint;
                etBPoint.setText(bPoint.pointName);
            }

            ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_input_point);
            // Reloads the list so the next point list dialog includes the point just saved.
            points =PointManager.getInstance(getActivity()).getAllCoordinatePoint();
        }
    };

    /**
     * Unlike the other callbacks, this one shows a fixed label string in the field, not the
     * point's name.
     */
    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint surveyPoint) {

            if (selectType == SELECT_A_POINT){
                aPoint = surveyPoint;
                etAPoint.setText(R.string.inputPointName);
            }
            else if (selectType == SELECT_B_POINT){
                bPoint = surveyPoint;
                etBPoint.setText(R.string.inputPointName);
            }
        }
    };

    /**
     * Stays -1 until a get button is pressed; until then every dialog callback ignores its result.
     */
    int selectType = -1;

    EditText etAPoint;
    EditText etBPoint;

    TextView tvDistance;
    TextView tvDistanceUnit;

    /**
     * Both stay null until chosen; onClickCalculate refuses to run while either is null.
     */
    private SurveyData.SurveyPoint aPoint;
    private SurveyData.SurveyPoint bPoint;

    /**
     * Rows handed to SelectPointView; contentValuesToSurveyPoint reads them.
     */
    private List<ContentValues> points;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skin_calculate_fragment_two_point_distance_calculate, null);

        view.findViewById(R.id.tvGetAPoint).setOnClickListener(this);
        view.findViewById(R.id.tvGetBPoint).setOnClickListener(this);

        view.findViewById(R.id.tvCalculate).setOnClickListener(this);

        etAPoint = (EditText) view.findViewById(R.id.etAPoint);
        etBPoint = (EditText) view.findViewById(R.id.etBPoint);

        tvDistance = (TextView) view.findViewById(R.id.tvDistance);
        tvDistanceUnit = (TextView) view.findViewById(R.id.tvDistanceUnit);
        // The unit label is read once, when the view is created.
        tvDistanceUnit.setText(ControlGlobalConstant.getDistanceUnit());

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here, before onCreateView, so the list is ready before any button can be pressed.
        points = PointManager.getInstance(getActivity()).getAllCoordinatePoint();

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // selectType must be set before the chooser opens, because every later callback depends on
        // it.
        if (id == R.id.tvGetAPoint) {
            selectType = SELECT_A_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvGetBPoint) {
            selectType = SELECT_B_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvCalculate) {
            onClickCalculate();
        }
    }

    /**
     * Checks A before B, so with both missing only the A message shows.
     */
    private void onClickCalculate(){
        if (aPoint == null){
            Toast.makeText(getActivity(), R.string.pleaseSelectAPoint,Toast.LENGTH_SHORT).show();
            return;
        }
        if (bPoint == null){
            Toast.makeText(getActivity(), R.string.pleaseSelectBPoint,Toast.LENGTH_SHORT).show();
            return;
        }

        // Uses only N and E, so a height difference in Z does not change the result.
        double dis = CommonFunction.GetDistance(aPoint.N, aPoint.E, bPoint.N, bPoint.E);
        // Three decimals with Locale.ENGLISH keeps a dot separator whatever the device locale;
        // 12.34567 shows as "12.346".
        tvDistance.setText(String.format(Locale.ENGLISH,"%.03f", dis));

        // Posted only after the distance is shown, so subscribers never see a pair that failed the
        // null checks.
        EventBus.getDefault().post(new TwoPointDistanceResult(aPoint, bPoint));
    }

    private void showDataSourceDialog(){
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_get_stakeout_point,  getDataSourceView, Gravity.CENTER);
        dialog.show();
    }

    private void showSelectPointDialog(){

        SelectPointView selectPointView = new SelectPointView(getActivity(), points, onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_select_point,  selectPointView, Gravity.CENTER);
        dialog.show();
    }

    private void showProjectSelectPointDialog(){
        ProjectSelectPointView projectSelectPointView=new ProjectSelectPointView(getActivity(),onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_project_select_point,  projectSelectPointView, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Opens the input dialog with the current point of the slot. Any selectType other than A uses
     * bPoint, but a get button has always set selectType first.
     */
    private void showInputPointDialog(){

        InputPointView inputPointView;
        if (selectType == SELECT_A_POINT){
            inputPointView = new InputPointView(onInputPointListener, aPoint);
        }
        else{
            inputPointView = new InputPointView(onInputPointListener, bPoint);
        }
        Dialog dialog = DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_input_point, inputPointView, Gravity.CENTER);
        dialog.show();

    }

    private void showCreatePointDialog(){

        CreatePointView createPointView = new CreatePointView(onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(),R.layout.skin_stakeout_dialog_create_point,  createPointView, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Maps the row keys geo_x to N, geo_y to E and geo_z to Z. Each (double) cast unboxes a
     * Double: a missing key gives a NullPointerException, and a value of another type gives a
     * ClassCastException.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues cv){
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = (double) cv.get("geo_x");
        surveyPoint.E = (double) cv.get("geo_y");
        surveyPoint.Z = (double) cv.get("geo_z");
        surveyPoint.pointName = (String) cv.get("PointName");
        return surveyPoint;
    }
}
