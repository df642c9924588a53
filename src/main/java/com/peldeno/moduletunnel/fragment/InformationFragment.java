/*
 * Computes and shows cross-section overbreak figures for a tunnel at one mileage. loadData builds
 * the design outline from the head-hole coordinates that RoadDesignManage gives for the tunnel's
 * outline type and module, and the measured outline from the survey points' tunnel X/Y. It takes
 * the extreme and average back-break values, then closes both outlines into JTS polygons and
 * derives the overbreak and underbreak areas from their intersection. refreshUi only formats the
 * stored fields, so it needs onCreateView to have bound the views and should follow loadData.
 */
package com.peldeno.moduletunnel.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyPointData;
import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.bean.TunnelInfo;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.HeadHole;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InformationFragment extends Fragment {

    private View view;

    /**
     * Results of the last loadData; NaN means no value and shows as blank text.
     */
    private double designArea, realArea, overbreakArea, underbreakArea, maxOverbreak, maxUnderbreak, averageOverbreak, averageUnderbreak;
    private TextView tvDesignArea, tvRealArea, tvOverbreakArea, tvUnderbreakArea, tvMaxOverbreak, tvMaxUnderbreak,
            tvAverageOverbreak, tvAverageUnderbreak;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_information, container, false);
        initView();
        return view;
    }

    private void initView() {
        tvDesignArea = view.findViewById(R.id.tvDesignArea);
        tvRealArea = view.findViewById(R.id.tvRealArea);
        tvOverbreakArea = view.findViewById(R.id.tvOverbreakArea);
        tvUnderbreakArea = view.findViewById(R.id.tvUnderbreakArea);
        tvMaxOverbreak = view.findViewById(R.id.tvMaxOverbreak);
        tvMaxUnderbreak = view.findViewById(R.id.tvMaxUnderbreak);
        tvAverageOverbreak = view.findViewById(R.id.tvAverageOverbreak);
        tvAverageUnderbreak = view.findViewById(R.id.tvAverageUnderbreak);
    }

    /**
     * The ring must already repeat its first point at the end; loadData appends that point before
     * calling. Too few points give null, which loadData turns into a NaN area.
     */
    Polygon createLine(List<Coordinate> localPointBeanList) {
        // 闭合多边形至少需要4个点（首尾相同）
        if (localPointBeanList.size() < 4) {
            return null;
        }
        Polygon polygon = new GeometryFactory().createPolygon(localPointBeanList.toArray(new Coordinate[localPointBeanList.size()]));
        return polygon;
    }

    public void loadData(TunnelInfo tunnel, double position, List<SurveyPointData> dataList) {
        // An empty survey list sets every figure to NaN, so refreshUi blanks all eight fields.
        if (dataList.size() == 0) {
            designArea = Double.NaN;
            realArea = Double.NaN;
            overbreakArea = Double.NaN;
            underbreakArea = Double.NaN;
            maxOverbreak = Double.NaN;
            maxUnderbreak = Double.NaN;
            averageOverbreak = Double.NaN;
            averageUnderbreak = Double.NaN;
            return;
        }
        List<Coordinate> coordinates = new ArrayList<>();
        // The same outline arguments are passed to the count call and to each coordinate call, so
        // indices 0 to count-1 refer to the same outline.
        int count = RoadDesignManage.GetInstance().getHeadHoleCoordsCount(tunnel.getOutLineType(), tunnel.getMoudleIndex(), 2, 0.05);
        double[] retHeight = new double[1];
        RoadDesignManage.GetInstance().getHeight(position, retHeight);
        for (int i = 0; i < count; ++i) {
            HeadHole headHole = new HeadHole();
            RoadDesignManage.GetInstance().getHeadHoleCoords(tunnel.getOutLineType(), tunnel.getMoudleIndex(), i, 2, 0.05, headHole);
            // Design points use length and height as plane x/y, the same plane as the measured
            // tunnel X/Y below.
            coordinates.add(new Coordinate(headHole.getLength(), headHole.getHeight(), 0));
        }

        List<Coordinate> points = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        for (SurveyPointData bean : dataList) {
            points.add(new Coordinate(bean.getTunnelX(), bean.getTunnelY()));
            doubles.add(bean.getBackBreak());
        }
        // Checked on the raw counts, before duplicates are removed.
        if (coordinates.size() <= 3 || points.size() <= 3) {
            showToast(getString(R.string.back_break_hint_4));
            return;
        }
        // Positive back-break counts as overbreak and negative as underbreak, so the max is the
        // largest overbreak and the min the deepest underbreak.
        maxOverbreak = Collections.max(doubles);
        maxUnderbreak = Collections.min(doubles);

        averageOverbreak = 0;
        averageUnderbreak = 0;
        int aI = 0, bI = 0;
        // Zero values count toward neither average; e.g. 0.1, -0.2, 0.3, 0 give an average
        // overbreak of 0.2 and an average underbreak of -0.2.
        for (Double d : doubles) {
            if (d > 0) {
                averageOverbreak += d;
                aI++;
            } else if (d < 0) {
                averageUnderbreak += d;
                bI++;
            }
        }
        // A zero count gives NaN here, but that happens only when no value has that sign, and then
        // the checks below set the average to 0.
        averageOverbreak = averageOverbreak / aI;
        averageUnderbreak = averageUnderbreak / bI;
        if (maxOverbreak <= 0) {
            maxOverbreak = 0;
            averageOverbreak = 0;
        }
        if (maxUnderbreak >= 0) {
            maxUnderbreak = 0;
            averageUnderbreak = 0;
        }
        // Removing duplicates also drops any closing point already present, so each ring is closed
        // exactly once below.
        coordinates = removeDuplicate(coordinates);
        points = removeDuplicate(points);
        // A clone gives the ring a separate closing point equal to the first.
        coordinates.add((Coordinate) coordinates.get(0).clone());
        points.add((Coordinate) points.get(0).clone());
        Polygon polygon1 = createLine(coordinates);
        Polygon polygon2 = createLine(points);
        designArea = polygon1 == null ? Double.NaN : polygon1.getArea();
        realArea = polygon2 == null ? Double.NaN : polygon2.getArea();
        try {
            if (polygon1 != null && polygon2 != null) {
                Geometry intersection = polygon1.intersection(polygon2);
                // Overbreak is the measured area outside the design and underbreak the design area
                // not reached; e.g. design 50, measured 52 and overlap 49 give 3 and 1.
                overbreakArea = polygon2.getArea() - intersection.getArea();
                underbreakArea = polygon1.getArea() - intersection.getArea();
            } else {
                overbreakArea = Double.NaN;
                underbreakArea = Double.NaN;
            }
        } catch (Exception e) {
            showToast(getString(R.string.back_break_hint_5));
            overbreakArea = Double.NaN;
            underbreakArea = Double.NaN;
        }
    }

    public void refreshUi() {
        // Each value is shown with four decimals and a unit suffix, or as empty text when it is
        // NaN.
        tvDesignArea.setText(Double.isNaN(designArea) ? "" : String.format("%.4f%s", designArea, getString(R.string.back_break_square_meter)));
        tvRealArea.setText(Double.isNaN(realArea) ? "" : String.format("%.4f%s", realArea, getString(R.string.back_break_square_meter)));
        tvOverbreakArea.setText(Double.isNaN(overbreakArea) ? "" : String.format("%.4f%s", overbreakArea, getString(R.string.back_break_square_meter)));
        tvUnderbreakArea.setText(Double.isNaN(underbreakArea) ? "" : String.format("%.4f%s", underbreakArea, getString(R.string.back_break_square_meter)));
        tvMaxOverbreak.setText(Double.isNaN(maxOverbreak) ? "" : String.format("%.4f%s", maxOverbreak, getString(R.string.back_break_meter)));
        tvMaxUnderbreak.setText(Double.isNaN(maxUnderbreak) ? "" : String.format("%.4f%s", maxUnderbreak, getString(R.string.back_break_meter)));
        tvAverageOverbreak.setText(Double.isNaN(averageOverbreak) ? "" : String.format("%.4f%s", averageOverbreak, getString(R.string.back_break_meter)));
        tvAverageUnderbreak.setText(Double.isNaN(averageUnderbreak) ? "" : String.format("%.4f%s", averageUnderbreak, getString(R.string.back_break_meter)));
    }

    List<Coordinate> removeDuplicate(List<Coordinate> list) {
        // Keeps the first occurrence of each point in the original order; contains relies on
        // Coordinate equality, which JTS bases on x and y.
        List<Coordinate> listTemp = new ArrayList(list.size());
        for (Coordinate bean : list) {
            if (listTemp.contains(bean)) {
                continue;
            }
            listTemp.add(bean);
        }
        return listTemp;
    }

    public void showToast(final String ssMessage) {
        // A toast must be shown from the main thread, so calls from any other thread are posted to
        // it.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), ssMessage, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), ssMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
