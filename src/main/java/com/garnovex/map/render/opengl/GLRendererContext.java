/*
 * Holds the per-frame view state that GL renderers read while drawing: the combined matrix, view
 * bounds, centre and a unit scale, set through chained setters.
 */
package com.garnovex.map.render.opengl;

import com.garnovex.core.geom.Bounds;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.render.RendererContext;

import java.util.Arrays;

import org.locationtech.jts.geom.Coordinate;

public class GLRendererContext extends RendererContext {
    /**
     * Starts as 16 zeros; the getter returns this array itself.
     */
    float[] mvpMatrix;
    double glUnits;
    private Bounds mWorldViewBounds;
    private Coordinate centre;

    public GLRendererContext(Layer layer, String layerId) {
        super(layer, layerId);
        mvpMatrix = new float[16];
    }

    public Coordinate getCentre() {
        return centre;
    }

    public double getGlUnits() {
        return glUnits;
    }

    public float[] getMvpMatrix() {
        return mvpMatrix;
    }

    public Bounds getWorldViewBounds() {
        return mWorldViewBounds;
    }

    /**
     * Stores a copy, so later changes to the caller's coordinate don't reach the frame.
     */
    public GLRendererContext setCentre(Coordinate centre) {
        this.centre = centre.copy();
        return this;
    }

    public GLRendererContext setGlUnits(double glUnits) {
        this.glUnits = glUnits;
        return this;
    }

    /**
     * A null array, or one not 16 long, is ignored and the old matrix kept; a valid one is copied.
     */
    public GLRendererContext setMvpMatrix(float[] mvpMatrix) {
        if (mvpMatrix != null && mvpMatrix.length == 16) {
            this.mvpMatrix = Arrays.copyOf(mvpMatrix, 16);
        }
        return this;
    }

    /**
     * Stored by reference, unlike centre and matrix.
     */
    public GLRendererContext setWorldViewBounds(Bounds worldViewBounds) {
        this.mWorldViewBounds = worldViewBounds;
        return this;
    }
}
