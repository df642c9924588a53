package com.garnovex.map.mxdrawmap;

import android.graphics.Point;

import com.LandaRex.MxFunction;
import com.garnovex.map.view.Transform;

import org.locationtech.jts.geom.Coordinate;

class LandaRexMapTransformImp implements Transform {

    LandaRexMapViewImp landaRexMapView;

    public LandaRexMapTransformImp(LandaRexMapViewImp mv){
        landaRexMapView = mv;
    }

    /**
     * 像素坐标（屏幕坐标）转米坐标
     *
     * @param pixel 像素坐标
     * @param recyclable 回收点对象
     * @return 米坐标
     */
    @Override
    public Coordinate fromPixels(Point pixel, Coordinate recyclable) {
        if (recyclable == null)
            recyclable = new Coordinate(0, 0);

        // Before LandaRex is ready or while a drawing is opening, the point comes back unchanged,
        // which is (0, 0) when newly created.
        if (!landaRexMapView.mIsMxInited || landaRexMapView.mInOpen)
            return recyclable;

        // Screen y grows downward, while the value passed here is measured from the bottom, e.g.
        // height 800 and pixel.y 100 give 700.
        double res[] = MxFunction.viewToDoc(pixel.x, landaRexMapView.mGlSurfaceView.getHeight() - pixel.y);
        // A missing or wrongly sized result leaves the point unchanged.
        if (res != null && res.length == 2)
        {
            recyclable.x = res[0];
            recyclable.y = res[1];
        }
        return recyclable;
    }

    /**
     * 米坐标转像素坐标
     *
     * @param mGeo 米坐标
     * @param recyclable 回收点对象
     * @return 像素坐标（屏幕坐标）
     */
    @Override
    public Point toPixels(Coordinate mGeo, Point recyclable) {
        if (recyclable == null)
            recyclable = new Point(0, 0);

        if (!landaRexMapView.mIsMxInited || landaRexMapView.mInOpen)
            return recyclable;

        double res[] = MxFunction.docToView(mGeo.x, mGeo.y);
        if (res != null && res.length == 2)
        {
            // Doubles are truncated to int, and y is flipped back to screen orientation with the
            // same height.
            recyclable.x = (int)res[0];
            recyclable.y = landaRexMapView.mGlSurfaceView.getHeight() - (int)res[1];
        }
        return recyclable;
    }
}
