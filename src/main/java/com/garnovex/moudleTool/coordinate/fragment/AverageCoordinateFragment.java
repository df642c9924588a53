/*
 * Computes the arithmetic mean of the N, E and Z values of the points held by the inherited
 * area-and-perimeter page, reusing its point list and handling but with its own layout. The result
 * is posted on EventBus as an OnAverageCoordinateResultEvent that carries the input points with
 * the mean point appended. After that, a create-point dialog prefilled with the mean lets the user
 * save it as a calculated point.
 */
package com.garnovex.moudleTool.coordinate.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.moudleTool.distance.fragment.AreaAndPerimeterCalculateFragment;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.locationtech.jts.geom.Coordinate;

public class AverageCoordinateFragment extends AreaAndPerimeterCalculateFragment {
    /**
     * Null input is ignored. The dialog's CreatePointView starts with an empty name and the given
     * coordinate. On confirm, the edited point is written to the survey table with
     * type_calculate_point and an empty string after its code, and then a success toast is shown.
     */
    private void extractPoint(SurveyData.SurveyPoint surveyPoint) {
        if (surveyPoint == null) {
            return;
        }

        // Coordinate takes its values in the order N, E, Z, matching the survey point fields.
        Coordinate coordinate = new Coordinate(surveyPoint.N, surveyPoint.E, surveyPoint.Z);

        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point,
                new CreatePointView(getActivity(), "", getString(R.string.save), coordinate, new CreatePointView.OnCreatePointListener() {
                    @Override
                    public void onCreatePoint(SurveyData.SurveyPoint surveyPointItem) {
                        PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(surveyPointItem.pointName, surveyPointItem.pointCode, "", SurveyPointType.type_calculate_point, surveyPointItem.N, surveyPointItem.E, surveyPointItem.Z);
                        ToastUtil.showToast(getActivity(), getString(R.string.global_save_success));
                    }
                }), Gravity.CENTER
        );

        dialog.show();
    }

    @Override
    public View getContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.skin_calculate_fragment_average_coordinate, null);
    }

    /**
     * An empty list is rejected before any division, since dividing by a size of zero would give
     * NaN averages. Example: points (10, 20, 1) and (14, 24, 3) sum to (24, 44, 4) and average to
     * (12, 22, 2).
     */
    @Override
    public void onClickCalculate() {
        if (getData().size() == 0) {
            Toast.makeText(getActivity(), R.string.SurfaceManagerOperationDenyForNoData, Toast.LENGTH_SHORT).show();
            return;
        }
        double sumN = 0, sumE = 0, sumH = 0;

        for (SurveyData.SurveyPoint point : getData()) {
            sumN += point.N;
            sumE += point.E;
            sumH += point.Z;
        }

        double averageN = sumN / getData().size();
        double averageE = sumE / getData().size();
        double averageH = sumH / getData().size();
        OnAverageCoordinateResultEvent resultEvent = new OnAverageCoordinateResultEvent(averageN, averageE, averageH);
        // The event list is a new ArrayList copied from getData, with the mean point appended
        // last, so receivers see the n inputs followed by the result. The inherited list itself
        // gets no extra entry.
        ArrayList<SurveyData.SurveyPoint> surveyPoints = new ArrayList<>(getData());
        // The mean point has only N, E and Z set; its name and code are left at the SurveyPoint
        // defaults.
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = averageN;
        surveyPoint.E = averageE;
        surveyPoint.Z = averageH;
        surveyPoints.add(surveyPoint);
        resultEvent.setPoints(surveyPoints);

        // The event is posted before the save dialog opens, so the result is published whether or
        // not the user saves the point.
        EventBus.getDefault().post(resultEvent);
        extractPoint(surveyPoint);
    }


    /**
     * Carries the mean coordinate as final values and a point list that stays null until setPoints
     * is called; onClickCalculate always sets it before posting.
     */
    public static class OnAverageCoordinateResultEvent {
        private final double N;
        private final double E;
        private final double Z;
        private ArrayList<SurveyData.SurveyPoint> points;

        public OnAverageCoordinateResultEvent(double n, double e, double z) {
            N = n;
            E = e;
            Z = z;
        }

        public double getE() {
            return E;
        }

        public double getN() {
            return N;
        }

        public ArrayList<SurveyData.SurveyPoint> getPoints() {
            return points;
        }

        public double getZ() {
            return Z;
        }

        public void setPoints(ArrayList<SurveyData.SurveyPoint> points) {
            this.points = points;
        }
    }
}
