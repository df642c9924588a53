/*
 * Draws the result of whichever calculation tool last reported one. The fragment is subscribed to
 * the default EventBus from onCreate until onDestroy. Each onEventMainThread handler accepts one
 * tool's result event, builds that tool's overlay from the event's points or triangles, and hands
 * the overlay to the shared CoordView with setOverlay. The handlers use coordView, which is
 * assigned only in onCreateView, so events must arrive after the view has been created.
 */
package com.garnovex.moudleTool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnovex.moudleTool.coordinate.fragment.AverageCoordinateFragment;
import com.garnovex.moudleTool.coordinate.fragment.CoordinateInverseMeasureFragment;
import com.garnovex.moudleTool.coordinate.fragment.CoordinateMeasureFragment;
import com.garnovex.moudleTool.distance.fragment.AreaAndPerimeterCalculateFragment;
import com.garnovex.moudleTool.distance.fragment.EqualDistanceFragment;
import com.garnovex.moudleTool.distance.fragment.TwoPointDistanceCalculateFragment;
import com.garnovex.moudleTool.draw.AreaAndPerimeterOverlay;
import com.garnovex.moudleTool.draw.AverageCoordinateOverlay;
import com.garnovex.moudleTool.draw.CoordView;
import com.garnovex.moudleTool.draw.CoordinateInverseMeasureOverlay;
import com.garnovex.moudleTool.draw.CoordinateMeasureOverlay;
import com.garnovex.moudleTool.draw.EqualDistanceOverlay;
import com.garnovex.moudleTool.draw.IncludedAngleOverlay;
import com.garnovex.moudleTool.draw.TriangleOverlay;
import com.garnovex.moudleTool.draw.TwoPointDistanceOverlay;
import com.garnovex.moudleTool.draw.VolumeOverlay;
import com.garnovex.moudleTool.triangle.fragment.IncludedAngleCalculateFragment;
import com.garnovex.moudleTool.triangle.fragment.TriangleCalculateFragment;
import com.garnovex.moudleTool.volume.fragment.VolumeCalculateFragment;

import de.greenrobot.event.EventBus;

public class CoordViewFragment extends Fragment {

    /**
     * Assigned once in onCreateView; every handler below draws into it.
     */
    private CoordView coordView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenrobot EventBus finds the onEventMainThread methods by their parameter type and
        // calls them on the main thread. The registration must be paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout parameters are not applied.
        View view = inflater.inflate(R.layout.skin_calculate_activity_gragic, null);
        coordView = (CoordView) view.findViewById(R.id.coordView);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each handler builds a fresh overlay and passes it to setOverlay, so the overlay of the
     * latest event from any tool is the one given to the view.
     */
    public void onEventMainThread(CoordinateMeasureFragment.CoordinateMeasureResultEvent event) {
        CoordinateMeasureOverlay overlay = new CoordinateMeasureOverlay(coordView, event.getStartPoint(), event.getResultPoint());
        coordView.setOverlay(overlay);
    }

    public void onEventMainThread(CoordinateInverseMeasureFragment.CoordinateInverseMeasureResultEvent event) {
        CoordinateInverseMeasureOverlay overlay = new CoordinateInverseMeasureOverlay(coordView, event.getPoints());
        coordView.setOverlay(overlay);
    }

    /**
     * All setters run before setOverlay, so the view receives an overlay that already holds its
     * points, area and perimeter.
     */
    public void onEventMainThread(AreaAndPerimeterCalculateFragment.OnResultEvent event) {
        AreaAndPerimeterOverlay overlay = new AreaAndPerimeterOverlay(coordView);
        overlay.setPoints(event.getPoints());
        overlay.setArea(event.getArea());
        overlay.setPerimeter(event.getPerimeter());
        coordView.setOverlay(overlay);
    }

    /**
     * The three angle points are set one by one, in the same order as the triangle handler below.
     */
    public void onEventMainThread(IncludedAngleCalculateFragment.OnIncludedAngleResultEvent event) {
        IncludedAngleOverlay overlay = new IncludedAngleOverlay(coordView);
        overlay.setPointA(event.getPointA());
        overlay.setPointB(event.getPointB());
        overlay.setPointC(event.getPointC());
        coordView.setOverlay(overlay);
    }

    public void onEventMainThread(EqualDistanceFragment.EqualDistanceResultEvent event) {
        EqualDistanceOverlay overlay = new EqualDistanceOverlay(coordView, event.getPoints());
        coordView.setOverlay(overlay);
    }

    public void onEventMainThread(AverageCoordinateFragment.OnAverageCoordinateResultEvent event) {
        AverageCoordinateOverlay overlay = new AverageCoordinateOverlay(coordView, event.getPoints());
        coordView.setOverlay(overlay);
    }

    public void onEventMainThread(TriangleCalculateFragment.OnTriangleResultEvent event) {
        TriangleOverlay overlay = new TriangleOverlay(coordView);
        overlay.setPointA(event.getPointA());
        overlay.setPointB(event.getPointB());
        overlay.setPointC(event.getPointC());
        coordView.setOverlay(overlay);
    }

    /**
     * This handler takes the result class itself as its event type, not a separate event wrapper.
     */
    public void onEventMainThread(TwoPointDistanceCalculateFragment.TwoPointDistanceResult result){
        TwoPointDistanceOverlay overlay = new TwoPointDistanceOverlay(coordView);
        overlay.setPointA(result.getPointA());
        overlay.setPointB(result.getPointB());

        coordView.setOverlay(overlay);
    }

    /**
     * The volume overlay receives both the triangulation and the source points.
     */
    public void onEventMainThread(VolumeCalculateFragment.OnResultEvent result){
        VolumeOverlay overlay = new VolumeOverlay(coordView);
        overlay.setTriangles(result.getTriangles());
        overlay.setPoints(result.getPoints());

        coordView.setOverlay(overlay);
    }
}
