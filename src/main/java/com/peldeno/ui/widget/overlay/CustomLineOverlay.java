/*
 * Draws survey lines as polylines on an osmdroid map and lets the user pick one to delete or build
 * a temporary red line point by point. On construction it reads every line from LineUtils, styles
 * it gray or red by its choice flag, and keeps it in lineItems keyed by id; reloadLayer rebuilds
 * them. Clicks act only while lineEnable is set: the clicked line becomes temporaryLine and turns
 * red, and a LineUtils dialog decides whether it is removed or reset. setTemporaryLine and
 * addPoint share a marker folder created on first use, which removeTemporaryLine empties.
 */
package com.peldeno.ui.widget.overlay;

import android.content.Context;
import android.graphics.Color;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.LineUtils;
import com.garnovex.componentthirdfram.map.overlayer.CustomMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Polyline;

public class CustomLineOverlay extends FolderOverlay {
    private Context context;
    private MapView mapView;

    private FolderOverlay markerOverlay;
    private List<CustomMarker> markers;
    private Map<Long, Polyline> lineItems;
    private Polyline temporaryLine;
    private boolean lineEnable = false;

    /**
     * The overlay joins the map only when LineUtils.isNeedLine is set, but init still runs, so
     * lineItems is filled either way.
     */
    public CustomLineOverlay(Context context, MapView mapView) {
        super();
        this.mapView = mapView;
        this.context = context;
        this.lineItems = new HashMap<>();
        if (LineUtils.isNeedLine) {
            mapView.getOverlays().add(this);
        }
        init();
    }

    /**
     * The marker folder and its list are created on first use and the folder is added to the map;
     * later calls reuse them. Each marker shows a red point icon with a tiny transparent text
     * label.
     */
    private void addPoint(GeoPoint point) {
        if (markerOverlay == null) {
            markers = new ArrayList<>();

            markerOverlay = new FolderOverlay();
            mapView.getOverlays().add(markerOverlay);
        }

        CustomMarker marker = new CustomMarker(mapView);
        marker.setTextLabelBackgroundColor(Color.TRANSPARENT);
        marker.setTextLabelFontSize(1);
        marker.setTextIcon("1");

        /* 设置图标图片 */
        marker.setPosition(point);
        marker.setIcon(context.getDrawable(R.drawable.ic_overlay_point_red));

        markerOverlay.add(marker);
        markers.add(marker);
        mapView.invalidate();
    }

    /**
     * Each line's id is its lineItems key, so a duplicate id overwrites the earlier map entry
     * while both polylines stay in this folder.
     */
    private void init() {
        Collection<SurveyData.SurveyLine> surveyLines = LineUtils.getInstance().getLines();
        for (SurveyData.SurveyLine line : surveyLines) {
            Polyline polyLine = new Polyline(mapView);
            List<GeoPoint> points = LineUtils.getInstance().pointToGeoPoint(line.getPoints());
            polyLine.setPoints(points);

            setPolyLineWithOnClick(polyLine, line.getId(), line.isChoice());
            this.add(polyLine);
            this.lineItems.put(line.getId(), polyLine);
        }
    }

    /**
     * Unselected style: gray, 8 px wide, drawn geodesic.
     */
    private void setPolyLinePaint(Polyline polyline) {
        if (polyline == null) {
            return;
        }

        polyline.setWidth(8f);
        polyline.setColor(Color.GRAY);
        polyline.setGeodesic(true);
        polyline.setDensityMultiplier(2.0f);
    }

    /**
     * Selected and temporary style: red, 10 px wide, drawn geodesic.
     */
    private void setTemporaryLinePaint(Polyline polyline) {
        polyline.setWidth(10f);
        polyline.setColor(Color.RED);
        polyline.setGeodesic(true);
    }

    public Map<Long, Polyline> getLineItems() {
        return lineItems;
    }

    public Polyline getTemporaryLine() {
        return temporaryLine;
    }

    public boolean isLineEnable() {
        return lineEnable;
    }

    /**
     * Clears this folder and rebuilds it from LineUtils once for each CustomLineOverlay found in
     * the map's overlay list. lineItems is not cleared, so rebuilt lines replace entries with the
     * same id.
     */
    public void reloadLayer() {
        for (int i = 0; i < mapView.getOverlays().size(); i++) {
            Object overlay = mapView.getOverlays().get(i);
            if (overlay instanceof CustomLineOverlay) {
                mOverlayManager.clear();
                temporaryLine = null;
                init();
            }
        }
    }

    public void removeById(long id) {
        // Acts only when a polyline is stored for the id and the folder's overlay manager exists;
        // otherwise nothing happens.
        if ((lineItems.get(id) != null) && (mOverlayManager != null)) {
            remove(lineItems.get(id));
            lineItems.remove(id);
        }
    }

    /**
     * Drops the temporary line reference and takes every marker off the folder, so the next
     * setTemporaryLine creates a fresh polyline.
     */
    public void removeTemporaryLine() {
        temporaryLine = null;

        if (markerOverlay != null) {
            for (CustomMarker marker : markers) {
                markerOverlay.remove(marker);
            }
            markers.clear();
        }
        mapView.invalidate(); // 刷新视图
    }

    /**
     * choice true paints red at 10 px and false paints gray at 8 px. A null polyline is ignored,
     * which lets callers pass a temporaryLine that is not set yet.
     */
    public void setLineChoiceState(Polyline polyline, boolean choice) {
        if (polyline != null) {
            if (choice) {
                setTemporaryLinePaint(polyline);
            } else {
                setPolyLinePaint(polyline);
            }

            mapView.invalidate(); // 刷新视图
        }
    }

    public void setLineEnable(boolean enable) {
        lineEnable = enable;
    }

    public void setPolyLineWithOnClick(Polyline polyline, long id, boolean isSaved) {
        if (polyline == null) {
            return;
        }
        setLineChoiceState(polyline, isSaved);

        // Saved lines swallow the click without reacting. Otherwise the listener returns
        // lineEnable, so with editing off the tap passes on to other overlays.
        polyline.setOnClickListener((polyLine, view, eventPos) -> {
            if (isSaved) {
                return true;
            }

            if (lineEnable) {
                // Moving the selection restores the old line to gray before the clicked one turns
                // red.
                if (temporaryLine != polyLine) {
                    setLineChoiceState(temporaryLine, false);
                    temporaryLine = polyLine;
                    setLineChoiceState(temporaryLine, true);
                }

                LineUtils.getInstance().removeLineWithDialog(context, id, (op) -> {
                    if (op == LineUtils.DialogOp.DETERMINE) {
                        remove(polyline);
                        mapView.invalidate(); // 刷新视图
                    } else if (op == LineUtils.DialogOp.CANCEL) {
                        setLineChoiceState(temporaryLine, false);
                        removeTemporaryLine();
                    }
                });
            }
            return lineEnable;
        });
    }

    /**
     * points must not be empty, because its last element gets a marker. Each call adds one marker
     * and replaces the whole line. For example, calls with [A] and then [A, B] leave markers at A
     * and B and a line from A to B.
     */
    public void setTemporaryLine(List<GeoPoint> points) {
        if (temporaryLine == null) {
            temporaryLine = new Polyline(mapView);
            setTemporaryLinePaint(temporaryLine);

            add(temporaryLine);
        }
        addPoint(points.get(points.size() - 1));
        temporaryLine.setPoints(points);

        mapView.invalidate();
    }
}
