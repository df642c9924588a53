/*
 * Adapts the LandaRex CAD engine to the generic MapView contract. A LandaRexGLSurfaceView renders
 * the drawing. BaseMapView, added above it, paints BaseMap's overlays and takes the touches the GL
 * surface passes on, redrawing and forwarding each touch to BaseMap's listener.
 * LandaRexMapTransformImp converts between pixel and document coordinates using this view's
 * surface height and its mIsMxInited and mInOpen flags, and viewBounds and getMapScale build on
 * it. Zoom, move and rotate calls do nothing here, and only the blank tile source is accepted.
 */
package com.garnovex.map.mxdrawmap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garnovex.coordtflib.SGCoordSysType;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.CoordinateTransformUtil;
import com.garnovex.core.transform.Proj;
import com.garnovex.map.BaseMap;
import com.garnovex.map.GLMap;
import com.garnovex.map.Map;
import com.garnovex.map.utils.MapScaleCalculator;
import com.garnovex.map.view.MapView;
import com.garnovex.map.view.MapViewApi;
import com.garnovex.map.view.Transform;

import org.locationtech.jts.geom.Coordinate;

/**
 * A FrameLayout stacking the LandaRex GL surface under a transparent View that draws overlays and
 * forwards touches to BaseMap.
 */
public class LandaRexMapViewImp extends FrameLayout implements MapView, LandaRexMapViewApi {

    // 米坐标与像素坐标之间的变换器
    LandaRexMapTransformImp mTransform;

    // 地图事件同步器
    BaseMap mBaseMap;

    // MxDraw地图区域
    LandaRexGLSurfaceView mGlSurfaceView;
    // 地图事件接收区域
    BaseMapView mBaseMapView;

    // 地图坐标系统
    CoordinateReferenceSystem mCrs = Proj.EPSG_3857;

    // MxDraw是否已初始化
    boolean mIsMxInited;

    // 是否正在打开图纸
    boolean mInOpen;

    // MxDraw事件监听器
    LandaRexMapViewListener mLandaRexListener;

    /**
     * Each constructor builds the GL surface and the overlay view before init, because init wires
     * them together; only the GL surface receives the XML attributes.
     */
    public LandaRexMapViewImp(Context context) {
        super(context);

        mGlSurfaceView = new LandaRexGLSurfaceView(context);
        mBaseMapView = new BaseMapView(context);

        init();
    }

    public LandaRexMapViewImp(Context context, AttributeSet attrs) {
        super(context, attrs);

        mGlSurfaceView = new LandaRexGLSurfaceView(context, attrs);
        mBaseMapView = new BaseMapView(context);

        init();
    }

    public LandaRexMapViewImp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mGlSurfaceView = new LandaRexGLSurfaceView(context, attrs);
        mBaseMapView = new BaseMapView(context);

        init();
    }

    /**
     * The GL surface is added first, so the overlay view added after it is drawn on top.
     */
    private void init() {
        mTransform = new LandaRexMapTransformImp(this);
        // An empty anonymous subclass of BaseMap bound to this view; BaseMapView uses it for
        // overlay drawing and its touch listener.
        mBaseMap = new BaseMap(this) {
        };

        // 绑定触摸事件
        mGlSurfaceView.registerOnMapTouchListener(mBaseMapView);
        addView(mGlSurfaceView);
        addView(mBaseMapView);
    }

    @Override
    public Map map() {
        return mBaseMap;
    }

    /**
     * No GL map is offered, so callers get null.
     */
    @Override
    public GLMap glMap() {
        return null;
    }

    // 获取地图坐标系统
    @Override
    public CoordinateReferenceSystem crs() {
        return mCrs;
    }

    // 设置地图坐标系统
    @Override
    public boolean setCrs(CoordinateReferenceSystem crs) {
        // A null system is refused: mCrs keeps its current value (EPSG_3857 unless changed) and
        // false is returned.
        if (crs != null) {
            mCrs = crs;
            return true;
        }
        return false;
    }

    // 获取变换器
    @Override
    public Transform transform() {
        return mTransform;
    }

    // 重新绘制视图
    @Override
    public void refresh() {
        mBaseMap.refreshMap();
    }

    // 获取屏幕的宽度和高度（像素为单位）
    @Override
    public int height() {
        // Sizes come from the GL surface, not this frame; it is the same height
        // LandaRexMapTransformImp flips y against.
        return mGlSurfaceView.getHeight();
    }

    @Override
    public int width() {
        return mGlSurfaceView.getWidth();
    }

    /**
     * Move and rotate are reported as off, and their setters below, like the zoom methods, do
     * nothing.
     */
    @Override
    public boolean isMoveEnabled() {
        return false;
    }

    @Override
    public boolean isRotateEnabled() {
        return false;
    }

    // 设置是否可以移动
    @Override
    public void setMoveEnabled(boolean enabled) {

    }

    // 设置是否可以旋转
    @Override
    public void setRotateEnabled(boolean enabled) {
    }

    // 设置最小显示级别
    @Override
    public void setMinZoomLevel(double minLevel) {
    }

    // 设置最大显示级别
    @Override
    public void setMaxZoomLevel(double maxLevel) {
    }

    // 获取名称
    @Override
    public String name() {
        return "LandaRexMapView";
    }

    // 设置瓦片源类型
    @Override
    public void setTileSourceType(TileSourceType type, String url) {

    }

    // 获取瓦片源类型
    @Override
    public TileSourceType getTileSourceType() {
        // Only TS_BLANK is reported and supported; setTileSourceType ignores its arguments.
        return TileSourceType.TS_BLANK;
    }

    // 是否支持该瓦片源类型
    @Override
    public boolean supportTileSourceType(TileSourceType type) {
        return (type == TileSourceType.TS_BLANK);
    }

    // 获取代理结构
    @Override
    public MapViewApi getMapViewApi() {
        return this;
    }

    @Override
    public Object getProxiedMapview() {
        return this;
    }

    @Override
    public void rotate(float rotation) {

    }

    // 建议使用无参数的postInvalidate()
    @Override
    public void postInvalidateX() {
        // Both children are invalidated, since the overlays and the drawing are painted by
        // different views.
        mBaseMapView.postInvalidate();
        mGlSurfaceView.postInvalidate();
    }

    @Override
    public String toString() {
        return name();
    }

    @Override
    public float rotation() {
        return 0.0f;
    }

    // 缩放到指定地图级别
    @Override
    public void zoomTo(double level) {
    }

    // 缩放到指定位置
    @Override
    public void zoomTo(double toX, double toY) {
    }

    // 放大地位级别
    @Override
    public void zoomIn() {
    }

    // 缩小地图级别
    @Override
    public void zoomOut() {
    }

    // 缩放到当前图层的范围
    @Override
    public void zoomAll() {
    }

    // 显示到指定的范围
    @Override
    public void zoomToBounds(Bounds bounds) {
    }

    // 获取当前地图的范围
    @Override
    public Bounds viewBounds() {
        // The corners are taken at pixel (0, height) and (width, 0). Before LandaRex is ready both
        // come back as (0, 0), giving zero-size bounds.
        Coordinate leftTop = mTransform.fromPixels(new Point(0, mGlSurfaceView.getHeight()), null);
        Coordinate rightBottom = mTransform.fromPixels(new Point(mGlSurfaceView.getWidth(), 0), null);
        // On a 480 x 800 surface the first corner reaches the engine as view point (0, 0) and the
        // second as (480, 800), because fromPixels flips y; Bounds gets both x values, then both y
        // values.
        return new Bounds(leftTop.x, rightBottom.x, leftTop.y, rightBottom.y);
    }

    // 获取当前层级下的比例尺
    @Override
    public double getMapScale() {
        // A null system, or one of type SG_BLH, passes null as the second system to
        // MapScaleCalculator; any other passes mCrs twice. The width is this frame's, while the
        // bounds come from the GL surface.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (mCrs == null || CoordinateTransformUtil.getCoordSysType(mCrs) == SGCoordSysType.SG_BLH) {
            return MapScaleCalculator.calculate(this.viewBounds(), metrics.xdpi, this.getWidth(), mCrs, null);
        } else {
            return MapScaleCalculator.calculate(this.viewBounds(), metrics.xdpi, this.getWidth(), mCrs, mCrs);
        }
    }

    @Override
    public void onDestroy() {

    }

    // 暂停
    @Override
    public void onPause() {
        // Pause and resume reach only the GL surface.
        mGlSurfaceView.onPause();
    }

    // 恢复
    @Override
    public void onResume() {
        mGlSurfaceView.onResume();
    }

    // mapview绑定地图事件
    class BaseMapView extends View implements LandaRexGLSurfaceView.OnMapTouchListener {

        public BaseMapView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // BaseMap paints the overlays onto this view's canvas on each redraw.
            mBaseMap.drawHelper(canvas, getContext());
        }

        @Override
        public void onTouch(MotionEvent event) {
            // Called by the GL surface for each touch: the event is handled as this view's own
            // touch first, then a redraw is posted so the overlays follow it, then it goes to
            // BaseMap's listener.
            onTouchEvent(event);
            // 如果MapTouchListener不为空，就把触摸事件转发给它
            postInvalidate();
            if (mBaseMap.getOnTouchListener() != null)
                mBaseMap.getOnTouchListener().onTouch(event);
        }
    }

    @Override
    public boolean isMxInited() {
        return mIsMxInited;
    }

    @Override
    public void runOnGLThread(Runnable r) {
        // Runnables go onto the GL surface's queue; LandaRexHelper.doCommand and the
        // Cocos2dxHelper listener both reach the engine this way.
        mGlSurfaceView.queueEvent(r);
    }

    @Override
    public void setLandaRexListener(LandaRexMapViewListener landaRexListener) {
        this.mLandaRexListener = landaRexListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The GL surface gets the same visibility explicitly, alongside this frame.
        mGlSurfaceView.setVisibility(visibility);
    }

    /**
     * LandaRexHelper.initLandaRexMapView uses it to set the pixel format, EGL config chooser and
     * renderer.
     */
    public LandaRexGLSurfaceView getGlView() {
        return mGlSurfaceView;
    }
}
