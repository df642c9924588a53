/*
 * Carries the settings for drawing one layer, fixed at construction by its layer and name. It
 * holds view parameters (canvas, bounds, scale, zoom, rotation, transform, view CRS) and style
 * values (colours, line widths, point symbol and size). View parameters are set through chaining
 * setters that return this, while style setters return nothing. Render state starts at NONE and is
 * the only field read and written under the object's lock.
 */
package com.garnovex.map.render;

import android.content.Context;
import android.graphics.Canvas;

import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.view.Transform;

public class RendererContext {
    /**
     * Fixed at construction; no setter replaces it.
     */
    private final Layer mLayer;
    /**
     * Plain counter with no bounds check, so decreasing can take it below zero. Only setState and
     * state are synchronized; these counter updates are not.
     */
    private long mCount;
    private RendererState mState;
    private boolean mIsFinished;
    private Bounds mViewBounds;
    private Canvas mCanvas;
    private double mMapScale;
    private double mZoomLevel;
    private float mRotation;
    private Transform mTransform;
    private Object mUserData;
    private String mName;
    private Context context;
    /**
     * Style defaults: a layer colour of 0, line and outline widths of 1, and an opaque black
     * outline, with alpha 0xFF in the top byte of Android's ARGB colour int.
     */
    private int mLayerColor = 0;
    private int mLineWith = 1;
    private int mOutLineWidth = 1;
    private int mOutLineColor = 0xFF000000;

    /**
     * Default marker: symbol 0 at size 1.0.
     */
    private int mPointSymbol = 0;
    private float mPointSize = 1.0f;

    private CoordinateReferenceSystem mViewCrs;

    public RendererContext(Layer layer, String name) {
        mLayer = layer;
        // Every new context starts in NONE until setState is called.
        mState = RendererState.NONE;
        mName = name;
    }

    public Canvas canvas() {
        return mCanvas;
    }

    public long count() {
        return mCount;
    }

    public void counterDecrease() {
        mCount--;
    }

    /**
     * The value is subtracted as given, so a negative value raises the count.
     */
    public void counterDecrease(long value) {
        mCount -= value;
    }

    public void counterIncrease() {
        mCount++;
    }

    public void counterIncrease(long value) {
        mCount += value;
    }

    public Context getContext() {
        return context;
    }

    public int getLayerColor() {
        return mLayerColor;
    }

    public int getLineWith() {
        return mLineWith;
    }

    public int getOutLineColor() {
        return mOutLineColor;
    }

    public int getOutLineWidth() {
        return mOutLineWidth;
    }

    public float getPointSize() {
        return mPointSize;
    }

    public int getPointSymbol() {
        return mPointSymbol;
    }

    public boolean isFinished() {
        return mIsFinished;
    }

    public Layer layer() {
        return mLayer;
    }

    public double mapScale() {
        return mMapScale;
    }

    public String name() {
        return mName;
    }

    public float rotation() {
        return mRotation;
    }

    /**
     * View setters return this so they can be chained, for example
     * setCanvas(c).setMapScale(s).setZoomLevel(z).
     */
    public RendererContext setCanvas(Canvas canvas) {
        mCanvas = canvas;
        return this;
    }

    public RendererContext setContext(Context context) {
        this.context = context;
        return this;
    }

    public void setCount(long newCount) {
        mCount = newCount;
    }

    public RendererContext setFinished(boolean done) {
        mIsFinished = done;
        return this;
    }

    /**
     * Style setters return void and cannot be chained.
     */
    public void setLayerColor(int layerColor) {
        mLayerColor = layerColor;
    }

    public void setLineWith(int value) {
        mLineWith = value;
    }

    public RendererContext setMapScale(double mapScale) {
        mMapScale = mapScale;
        return this;
    }

    public void setOutLineColor(int outLineColor) {
        mOutLineColor = outLineColor;
    }

    public void setOutLineWidth(int outLineWidth) {
        mOutLineWidth = outLineWidth;
    }

    public void setPointSize(float pointSize) {
        mPointSize = pointSize;
    }

    public void setPointSymbol(int pointSymbol) {
        mPointSymbol = pointSymbol;
    }

    public RendererContext setRotation(float rotation) {
        mRotation = rotation;
        return this;
    }

    /**
     * Locks on this, the same monitor as state(), so a reader always sees the latest state
     * written.
     */
    public synchronized void setState(RendererState state) {
        mState = state;
    }

    public RendererContext setTransform(Transform transform) {
        mTransform = transform;
        return this;
    }

    public void setUserData(Object userData) {
        mUserData = userData;
    }

    public RendererContext setViewBounds(Bounds bounds) {
        mViewBounds = bounds;
        return this;
    }

    public RendererContext setViewCrs(CoordinateReferenceSystem viewCrs) {
        mViewCrs = viewCrs;
        return this;
    }

    public RendererContext setZoomLevel(double zoomLevel) {
        mZoomLevel = zoomLevel;
        return this;
    }

    public synchronized RendererState state() {
        return mState;
    }

    public Transform transform() {
        return mTransform;
    }

    public Object userData() {
        return mUserData;
    }

    public Bounds viewBounds() {
        return mViewBounds;
    }

    public CoordinateReferenceSystem viewCrs() {
        return mViewCrs;
    }

    public double zoomLevel() {
        return mZoomLevel;
    }

    /**
     * This class assigns only NONE itself; any other value arrives through setState.
     */
    public enum RendererState {
        NONE,
        START,
        UPDATE,
        FINISHED,
        CANCELLED,
        INVALIDATED
    }
}
