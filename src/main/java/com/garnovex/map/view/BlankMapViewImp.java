/*
 * Hosts a blank-background map: a GL texture view with an overlay view stacked on top, plus a GL
 * map and a canvas map that draw into them. View state is three shared values: centre coordinate,
 * scale in map units per pixel, and rotation in degrees. Touch handling, the zoom animators and
 * the zoom methods change that state, then call postInvalidateX() to redraw.
 * BlankMapViewTransformImp reads the same fields to convert between pixels and map coordinates.
 * Each overlay redraw copies the last GL frame and then draws the helpers of both maps on top.
 */
package com.garnovex.map.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.opengl.EGLConfig;
import android.opengl.GLES30;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garnovex.coordtflib.SGCoordSysType;
import com.garnovex.core.data.Dataset;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.CoordinateTransformUtil;
import com.garnovex.core.transform.Proj;
import com.garnovex.map.BaseMap;
import com.garnovex.map.GLMap;
import com.garnovex.map.Map;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.render.opengl.GLRendererJob;
import com.garnovex.map.render.opengl.GLRendererRequest;
import com.garnovex.map.render.opengl.GLTextureView;
import com.garnovex.map.utils.BoundsUtils;
import com.garnovex.map.utils.MapConfigs;
import com.garnovex.map.utils.MapScaleCalculator;

import java.util.Iterator;

import org.locationtech.jts.geom.Coordinate;

public class BlankMapViewImp extends FrameLayout implements MapView {

    /**
     * Gesture state for onTouchEvent: DOWN is one pointer pressed, MUL_DOWN is a second pointer
     * just pressed, and ZOOM and DRAG are set once a move is handled in that gesture.
     */
    enum Mode {
        NONE,
        DOWN,
        MUL_DOWN,
        ZOOM,
        DRAG
    }

    /**
     * Reports and accepts only the blank tile source; the setter ignores its arguments.
     */
    MapViewApi mMapViewApi = new MapViewApi() {
        @Override
        public TileSourceType getTileSourceType() {
            return TileSourceType.TS_BLANK;
        }

        @Override
        public boolean supportTileSourceType(TileSourceType tileSourceType) {
            return tileSourceType == TileSourceType.TS_BLANK;
        }

        @Override
        public void setTileSourceType(TileSourceType type, String noImageIgnored) {
        }

        @Override
        public Object getProxiedMapview() {
            return this;
        }
    };
    GLTextureView mTextureView;
    GLMap mGlMap;
    BaseMap mBaseMap;
    boolean mIsRotateEnabled = true;
    boolean mIsMoveEnabled = true;
    /**
     * Map units per screen pixel, so a larger value shows more of the map; viewBounds() spans
     * width()*mScale by height()*mScale around mCenter.
     */
    float mScale = 1;
    float mRotation = 0;
    /**
     * Last touch position in pixels; a drag uses it for the step delta, and a double tap uses it
     * as the zoom anchor.
     */
    private float mFirstX;
    private float mFirstY;
    long mFirstClickTime = 0, mLastClickTime = 0;
    BlankMapViewTransformImp mTransform;
    float mLastRotation = 0;
    long mLastRotateTime = 0;
    /**
     * Minimum gap in ms between two applied two-finger rotation steps.
     */
    final long mRotateDeltaTime = 25;
    /**
     * Map coordinate shown at the middle of the view.
     */
    Coordinate mCenter = new Coordinate(0, 0, 0);
    BaseMpaView mBaseMpaView;
    /**
     * Scale limits; the zoom setters drop values at or beyond them, and gestures clamp to them.
     */
    private double mMaxScale = 10000000f;
    private double mMinScale = 0.0000001;
    private boolean mBlockingDrawing = false;
    private CoordinateReferenceSystem mCrs = null;
    Mode mMode = Mode.NONE;
    float mDistance = 0;
    Point mMidPoint = new Point(0, 0);

    public BlankMapViewImp(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private static double Max4(double v0, double v1, double v2, double v3) {
        return Math.max(Math.max(v0, v1), Math.max(v2, v3));
    }

    private static double Min4(double v0, double v1, double v2, double v3) {
        return Math.min(Math.min(v0, v1), Math.min(v2, v3));
    }

    /**
     * 两指间的距离
     */
    private static float distance(MotionEvent event) {
        float absX = 0;
        float absY = 0;
        float sqrt = 0;
        if (event.getPointerCount() == 1)
            return 0;
        absX = event.getX(0) - event.getX(1);
        absY = event.getY(0) - event.getY(1);
        sqrt = (float) Math.sqrt(absX * absX + absY * absY);
        return sqrt;
    }

    private static Point midPoint(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        // The cast binds to the sum before the integer halving, so a sum of 201.6 gives 201 / 2 =
        // 100.
        return new Point((int) x / 2, (int) y / 2);
    }

    /**
     * 求两指连线相对水平方向的角度（单位：度）
     */
    private static float rotation(MotionEvent event) {
        double rotation;
        // atan2 of pointer 0 minus pointer 1 gives an angle in the range -180 to 180 degrees after
        // conversion.
        rotation = Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1));
        return (float) Math.toDegrees(rotation);
    }

    // 比例尺（每像素地图单位）与层级的换算，基于 256 像素瓦片
    private static double scaleToLevel(float scale) {
        // Inverse of levelToScale: base-2 log of the constant divided by 256 times the scale.
        return Math.log(4.007501668557849E07 / (256.0 * scale)) / Math.log(2.0);
    }

    private static float levelToScale(double level) {
        // Each level halves the result, so level 1 gives half the value of level 0.
        return (float) (4.007501668557849E07 / (256.0 * Math.pow(2.0, level)));
    }

    private void init(Context context) {
        // The texture view is non-continuous, so it only draws a frame when requestRender is
        // called.
        mTextureView = new GLTextureView(context, true);
        mTextureView.setOpaque(false);
        mTextureView.setContinuous(false);
        mTextureView.setRenderer(new GLTextureView.IRenderer() {
            @Override
            public void onSurfaceCreated(EGLConfig eglConfig) {
            }

            @Override
            public void onSurfaceChanged(int width, int height) {
            }

            @Override
            public GLRendererRequest onDrawFrame(GLRendererRequest request) {
                // clear binded frame
                int color = MapConfigs.get("colorIntBackGroundColor", 0x00000000);

                GLES30.glClearColor(
                        (float) android.graphics.Color.red(color) / (float) (255),
                        (float) android.graphics.Color.green(color) / (float) (255),
                        (float) android.graphics.Color.blue(color) / (float) (255),
                        (float) android.graphics.Color.alpha(color) / (float) (255));
                GLES30.glClear(GLES30.GL_DEPTH_BUFFER_BIT | GLES30.GL_COLOR_BUFFER_BIT);
                GLRendererRequest request1 = request;
                if (request1 == null) {
                    // Without an incoming request, a fresh request is built from the GL map so the
                    // frame still has data to draw.
                    request1 = mGlMap.prepareRequest();
                }
                mGlMap.renderJob().onUpdate(request1);
                mGlMap.renderJob().onDrawFrame(request1);
                return request1;
            }

            @Override
            public void onDrawFrameFinished(GLRendererRequest request) {
                // Redraws the overlay so its onDraw copies the finished GL frame onto the canvas.
                mBaseMpaView.postInvalidate();
            }
        });

        mBaseMpaView = new BaseMpaView(context);

        // Child order sets stacking: the texture view sits below the overlay that draws the
        // helpers.
        addView(mTextureView);
        addView(mBaseMpaView);
        // Forwards the GL job's lifecycle and render requests to the texture view, so GLMap
        // controls when frames are produced.
        mGlMap = new GLMap(BlankMapViewImp.this, new GLRendererJob() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                mTextureView.onDestroy();
            }

            @Override
            public void onPause() {
                super.onPause();
                mTextureView.onPause();
            }

            @Override
            public void onResume() {
                super.onResume();
                mTextureView.onResume();
            }

            @Override
            public void requestRender(GLRendererRequest request) {
                super.requestRender(request);
                mTextureView.requestRender();
            }
        }) {
        };
        mBaseMap = new BaseMap(BlankMapViewImp.this) {
        };

        mTransform = new BlankMapViewTransformImp(this);
    }

    @Override
    public CoordinateReferenceSystem crs() {
        // Uses Proj.ProjectCrs until setCrs has been given a non-null system.
        return mCrs != null ? mCrs : Proj.ProjectCrs;
    }

    public void drawHelper(Canvas canvas) {
        mTextureView.drawFrameToCanvas(transform(), canvas);
        mGlMap.drawHelper(canvas, getContext());
        mBaseMap.drawHelper(canvas, getContext());
    }


    @Override
    public double getMapScale() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For an SG_BLH system, the scale is measured in EPSG:3857; otherwise it is measured in
        // the view's own system.
        if (CoordinateTransformUtil.getCoordSysType(
                crs()) == SGCoordSysType.SG_BLH) {
            return MapScaleCalculator.calculate(viewBounds(),
                    dm.xdpi, getWidth(), crs(),
                    Proj.EPSG_3857);
        } else {
            return MapScaleCalculator.calculate(viewBounds(),
                    dm.xdpi, getWidth(), crs(),
                    crs());
        }
    }

    @Override
    public MapViewApi getMapViewApi() {
        return mMapViewApi;
    }

    @Override
    public GLMap glMap() {
        return mGlMap;
    }

    @Override
    public int height() {
        // The view size comes from the overlay view, which fills the same frame as the texture
        // view.
        return mBaseMpaView.getHeight();
    }

    public boolean isBlockingDrawing() {
        return mBlockingDrawing;
    }

    @Override
    public boolean isMoveEnabled() {
        return mIsMoveEnabled;
    }

    @Override
    public boolean isRotateEnabled() {
        return mIsRotateEnabled;
    }

    @Override
    public Map map() {
        return mBaseMap;
    }

    @Override
    public void onDestroy() {
        mGlMap.onDestroy();
    }

    @Override
    public void onPause() {
        mGlMap.onPause();
    }

    @Override
    public void onResume() {
        mGlMap.onResume();
    }

    /**
     * Field initialisers run before the constructor body, so this animator starts at 1 to 2; it
     * serves only isRunning() checks until a double tap replaces it.
     */
    ObjectAnimator doubleClickZoomInAnimator = ObjectAnimator.ofFloat(this, "doubleClickZoomInScale", mScale, 2 * mScale);

    /**
     * ObjectAnimator setter for "doubleClickZoomInScale": it zooms about the tapped point so that
     * point stays under the finger. Example: scale goes from 2 to 1 with a tap 100 px right of
     * centre. alpha is -0.5, deltaX is -50 and tmpEx is -100, so the centre moves +100 units. The
     * tap then maps to centre+200 both before and after.
     */
    public void setDoubleClickZoomInScale(float scale) {
        if (scale >= mMaxScale)
            return;
        if (scale <= mMinScale)
            return;
        float alpha = scale / mScale - 1;
        float deltaX = (mFirstX - width() / 2.0f) * alpha;
        float deltaY = (mFirstY - height() / 2.0f) * alpha;

        double tmpEx, tmpEy;
        double angle = 0.0;
        if (isRotateEnabled())
            angle = Math.toRadians(mRotation);

        // Rotates the pixel offset into map axes by the current rotation. X is subtracted and y
        // added because screen y grows downward while map y grows upward.
        tmpEx = mScale * deltaX * Math.cos(angle) + mScale * deltaY * Math.sin(angle);
        tmpEy = -deltaX * mScale * Math.sin(angle) + deltaY * mScale * Math.cos(angle);
        mCenter.setX(mCenter.x - tmpEx);
        mCenter.setY(mCenter.y + tmpEy);
        mScale = scale;
        postInvalidateX();
    }

    ObjectAnimator zoomInOutAnimator = ObjectAnimator.ofFloat(this, "zoomInOutScale", mScale, 2 * mScale);

    /**
     * ObjectAnimator setter for "zoomInOutScale": it changes only the scale, so zoomIn/zoomOut
     * zoom about the view centre.
     */
    public void setZoomInOutScale(float scale) {
        if (scale >= mMaxScale)
            return;
        if (scale <= mMinScale)
            return;
        mScale = scale;
        postInvalidateX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mFirstX = ev.getX();
                mFirstY = ev.getY();
                // A tap counts as the first of a pair when no earlier tap is pending, or when the
                // pending tap is over 300 ms old.
                boolean bFirstClick = mFirstClickTime == 0 && mLastClickTime == 0 ? true : false;
                if (mFirstClickTime != 0)
                    if (System.currentTimeMillis() - mFirstClickTime > 300) {
                        mLastClickTime = 0;
                        bFirstClick = true;
                    }
                if (bFirstClick) {
                    mFirstClickTime = System.currentTimeMillis();
                } else {
                    if (!doubleClickZoomInAnimator.isRunning()) {
                        // A second tap within 300 ms halves the scale (zooms in) over 300 ms,
                        // anchored at the tap, and clears the pending tap. If an animation is
                        // already running, the tap is ignored and the pending tap stays.
                        doubleClickZoomInAnimator = ObjectAnimator.ofFloat(this, "doubleClickZoomInScale", mScale, mScale / 2);
                        doubleClickZoomInAnimator.setDuration(300);
                        doubleClickZoomInAnimator.start();
                        mLastClickTime = 0;
                        mFirstClickTime = 0;
                    }
                }

                mMode = Mode.DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == Mode.ZOOM || mMode == Mode.MUL_DOWN) {
                    if (distance(ev) == 0 || !isMoveEnabled())
                        break;
                    // Finger spread ratio against the previous move. For example, fingers moving
                    // from 100 to 200 px apart give a ratio of 2, which halves mScale before
                    // clamping.
                    float ratio = distance(ev) / mDistance;
                    mDistance = distance(ev);
                    mMidPoint = midPoint(ev);
                    // Shifts the centre using the offset of the finger midpoint from the view
                    // centre, scaled by the change in ratio, to keep the zoom near the fingers.
                    float deltaMidPointX = this.width() / 2.0f - mMidPoint.x;
                    float deltaMidPointY = this.height() / 2.0f - mMidPoint.y;
                    float alpha = ratio - 1;
                    float offx = deltaMidPointX * alpha;
                    float offy = deltaMidPointY * alpha;
                    double tmpOffx, tmpOffy;
                    double angle = 0.0;
                    if (isRotateEnabled())
                        angle = Math.toRadians(mRotation);
                    tmpOffx = mScale * offx * Math.cos(angle) + mScale * offy * Math.sin(angle);
                    tmpOffy = -offx * mScale * Math.sin(angle) + offy * mScale * Math.cos(angle);
                    mCenter.setX(mCenter.x - tmpOffx);
                    mCenter.setY(mCenter.y + tmpOffy);
                    mScale = (float) Math.max(Math.min(mScale / ratio, mMaxScale), mMinScale);
                    mMode = Mode.ZOOM;
                } else if (mMode == Mode.DRAG || mMode == Mode.DOWN) {
                    if (isMoveEnabled()) {
                        // Drag uses the step since the last move event, converted to map units by
                        // the current scale and rotation; the reference point then moves to the
                        // current position.
                        float offx = ev.getX() - mFirstX;
                        float offy = ev.getY() - mFirstY;
                        double tmpOffx, tmpOffy;
                        double angle = 0.0;
                        if (isRotateEnabled())
                            angle = Math.toRadians(mRotation);
                        tmpOffx = mScale * offx * Math.cos(angle) + mScale * offy * Math.sin(angle);
                        tmpOffy = -offx * mScale * Math.sin(angle) + offy * mScale * Math.cos(angle);
                        mCenter.setX(mCenter.x - tmpOffx);
                        mCenter.setY(mCenter.y + tmpOffy);
                        mFirstX = ev.getX();
                        mFirstY = ev.getY();
                        mMode = Mode.DRAG;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                mMode = Mode.NONE;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // 多点触控按下
                mMode = Mode.MUL_DOWN;

                mDistance = distance(ev);
                mMidPoint = midPoint(ev);
                if (ev.getPointerCount() == 2) {
                    mLastRotation = rotation(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 多点触控放开
                mMode = Mode.NONE;
                break;
        }


        // Rotation is accumulated from the angle change between consecutive two-finger events. It
        // is applied at most once per mRotateDeltaTime ms and kept within ±360 by the modulo.
        if (ev.getPointerCount() == 2) { // 判断当前有两个手指触屏幕
            float rotation = rotation(ev) - mLastRotation;
            mLastRotation = rotation(ev);
            if (isRotateEnabled() && System.currentTimeMillis() - mRotateDeltaTime > mLastRotateTime) {
                mLastRotateTime = System.currentTimeMillis();
                mRotation = (mRotation + rotation) % 360;
            }
        }

        // Both maps' listeners see every event after the view state is updated, and returning true
        // consumes the whole gesture.
        Map.OnTouchListener listener = mBaseMap.getOnTouchListener();
        if (listener != null) {
            listener.onTouch(ev);
        }
        listener = mGlMap.getOnTouchListener();
        if (listener != null) {
            listener.onTouch(ev);
        }
        mBaseMpaView.postInvalidate();
        mGlMap.requestRender();

        return true;
    }

    @Override
    public void postInvalidateX() {
        // Invalidates this view, asks GL for a new frame, and redraws the overlay so both layers
        // reflect the new state.
        postInvalidate();
        mGlMap.requestRender();
        mBaseMpaView.postInvalidate();
    }

    @Override
    public void refresh() {
        mBaseMap.refreshMap();
    }

    @Override
    public void rotate(float rotatation) {
        mRotation = rotatation;
        postInvalidateX();
    }

    public void setBlockingDrawing(boolean blocking) {
        mBlockingDrawing = blocking;
    }

    @Override
    public boolean setCrs(CoordinateReferenceSystem crs) {
        if (crs != null) {
            mCrs = crs;
            return true;
        }
        return false;
    }

    @Override
    public void setMaxZoomLevel(double maxZoomLevel) {
        // A higher zoom level gives a smaller scale, so the maximum level sets the minimum scale.
        mMinScale = levelToScale(maxZoomLevel);
    }

    @Override
    public void setMinZoomLevel(double minZoomLevel) {
        // Likewise, the minimum level sets the maximum scale.
        mMaxScale = levelToScale(minZoomLevel);
    }

    @Override
    public void setMoveEnabled(boolean enable) {
        mIsMoveEnabled = enable;
    }

    @Override
    public void setRotateEnabled(boolean enable) {
        mIsRotateEnabled = enable;
    }

    @Override
    public String toString() {
        return name();
    }

    @Override
    public BlankMapViewTransformImp transform() {
        // Refreshes the cached matrices before handing out the transform, so callers see the
        // current rotation.
        return mTransform.update();
    }

    @Override
    public String name() {
        return "BlankMapView";
    }

    @Override
    public Bounds viewBounds() {
        // Unrotated rectangle of the view in map units, centred on mCenter.
        double xMin = mCenter.x - (float) width() * mScale / 2;
        double xMax = mCenter.x + (float) width() * mScale / 2;
        double yMax = mCenter.y + (float) height() * mScale / 2;
        double yMin = mCenter.y - (float) height() * mScale / 2;

        // With rotation, the four corners are rotated about the centre and the axis-aligned
        // envelope is returned. Example: a 100x100 px view at scale 1 rotated 45° gives an
        // envelope about 141.4 units wide.
        if (isRotateEnabled() && mRotation != 0) {
            double angle = Math.toRadians(mRotation);
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            double center_x = (xMin + xMax) / 2;
            double center_y = (yMin + yMax) / 2;
            // 左上
            double x_Min = center_x - (xMin - center_x) * cos + (yMax - center_y) * sin;
            double y_Max = center_y - (xMin - center_x) * sin - (yMax - center_y) * cos;
            // 右上
            double x_Max = center_x - (xMax - center_x) * cos + (yMax - center_y) * sin;
            double y_Max_ = center_y - (xMax - center_x) * sin - (yMax - center_y) * cos;
            // 左下
            double x_Min_ = center_x - (xMin - center_x) * cos + (yMin - center_y) * sin;
            double y_Min = center_y - (xMin - center_x) * sin - (yMin - center_y) * cos;
            // 右下
            double x_Max__ = center_x - (xMax - center_x) * cos + (yMin - center_y) * sin;
            double y_Min_ = center_y - (xMax - center_x) * sin - (yMin - center_y) * cos;
            xMin = Min4(x_Min, x_Max, x_Min_, x_Max__);
            yMin = Min4(y_Max, y_Max_, y_Min, y_Min_);
            xMax = Max4(x_Min, x_Max, x_Min_, x_Max__);
            yMax = Max4(y_Max, y_Max_, y_Min, y_Min_);
        }

        return new Bounds(xMin, xMax, yMin, yMax);
    }

    @Override
    public int width() {
        return mBaseMpaView.getWidth();
    }

    @Override
    public float rotation() {
        return mRotation;
    }

    @Override
    public void zoomAll() {
        // Unites the bounds of every layer dataset from both maps, expressed in the view's CRS;
        // layers without a dataset are skipped.
        Iterator<Layer> eachGeomLayer = mBaseMap.getLayers();
        Bounds defaultBounds = new Bounds();

        while (eachGeomLayer.hasNext()) {
            Dataset ds = eachGeomLayer.next().dataset();
            if (null != ds) {
                defaultBounds.expandToInclude(BoundsUtils.getDatasetBounds(ds, this.crs()));
            }
        }
        eachGeomLayer = mGlMap.getLayers();
        while (eachGeomLayer.hasNext()) {
            Dataset ds = eachGeomLayer.next().dataset();
            if (null != ds) {
                defaultBounds.expandToInclude(BoundsUtils.getDatasetBounds(ds, this.crs()));
            }
        }
        zoomToBounds(defaultBounds);
    }

    @Override
    public void zoomIn() {
        if (!zoomInOutAnimator.isRunning()) {
            // Halving the scale zooms in over 300 ms; a request made while an animation runs is
            // dropped.
            zoomInOutAnimator = ObjectAnimator.ofFloat(this, "zoomInOutScale", mScale, mScale / 2);
            zoomInOutAnimator.setDuration(300);
            zoomInOutAnimator.start();
        }
    }

    @Override
    public void zoomOut() {
        if (!zoomInOutAnimator.isRunning()) {
            // Doubling the scale zooms out, with the same 300 ms animation and the same drop rule.
            zoomInOutAnimator = ObjectAnimator.ofFloat(this, "zoomInOutScale", mScale, mScale * 2);
            zoomInOutAnimator.setDuration(300);
            zoomInOutAnimator.start();
        }
    }

    @Override
    public void zoomTo(double zoomLevel) {
        float scale = levelToScale(zoomLevel);
        // A level whose scale falls outside the limits is ignored without redrawing.
        if (scale <= mMaxScale && scale >= mMinScale) {
            mScale = scale;
            postInvalidateX();
        }
    }

    @Override
    public void zoomTo(double x, double y) {
        mCenter.x = x;
        mCenter.y = y;
        // Resets the scale to 1 map unit per pixel without checking the scale limits.
        mScale = 1.0f;

        postInvalidateX();
    }

    @Override
    public void zoomToBounds(Bounds bounds) {
        // When the bounds have no centre, the view state is left unchanged and the view is only
        // redrawn.
        if (null != bounds.centre()) {
            mCenter.x = bounds.centre().x;
            mCenter.y = bounds.centre().y;

            int tmpWidth = this.getWidth();
            // Fits the bounds' width to the view's pixel width; height is not considered. The
            // result is clamped to the scale limits.
            float ratio = (float) (bounds.width() / tmpWidth);
            mScale = (float) Math.max(Math.min(ratio, mMaxScale), mMinScale);
        }

        postInvalidateX();
    }


    /**
     * Transparent overlay above the texture view; it copies the GL frame and then draws both maps'
     * helpers.
     */
    class BaseMpaView extends View {
        public BaseMpaView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // While drawing is blocked, nothing is painted beyond the base View drawing.
            if (!mBlockingDrawing) {
                mTextureView.drawFrameToCanvas(transform(), canvas);
                mGlMap.drawHelper(canvas, getContext());
                mBaseMap.drawHelper(canvas, getContext());
            }
        }
    }
}
