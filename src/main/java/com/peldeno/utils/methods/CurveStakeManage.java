/*
 * Adds a lazily built singleton to the curve stakeout engine that tracks which curve node is being
 * staked. It steps forward and back through the nodes with wrap-around and turns curve geometry
 * into JTS map objects. A shared ProjectTransformation converts at zero height through the
 * project's coordinate transform: map coordinates use x as longitude and y as latitude, plane
 * coordinates use x as north and y as east. The display flags set here decide which labels
 * getVectorNodeText asks for.
 */
package com.peldeno.utils.methods;

import com.garnovex.curvelib.CStakeCurveManage;
import com.garnovex.curvelib.VectorNodeNE;
import com.garnovex.curvelib.VectorNodeText;
import com.garnovex.curvelib.eStakeMode;
import com.garnovex.curvelib.tagCurveNode;
import com.garnovex.curvelib.tagNodeNE;
import com.garnovex.curvelib.tagNodeText;
import com.garnovex.curvelib.tagStakeResult;
import com.garnovex.project.ProjectManage;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import java.util.List;

/**
 * 曲线放样
 */
public class CurveStakeManage extends CStakeCurveManage {

    private static CurveStakeManage mCurveStakeManage;

    public static CurveStakeManage GetInstance() {
        if (mCurveStakeManage == null) {
            mCurveStakeManage = new CurveStakeManage();
            // The static transformation is assigned only here, together with the first instance;
            // getLineStake and getVectorNodeText rely on it.
            transformation = createProjectTransformation();
        }
        return mCurveStakeManage;
    }

    private static ProjectTransformation transformation;

    public static ProjectTransformation createProjectTransformation() {
        final ProjectTransformation projectTransformation = new ProjectTransformation() {
            @Override
            public Coordinate mapToWorld(Coordinate coordinate) {
                double[] X = new double[1];
                double[] Y = new double[1];
                double[] H = new double[1];
                // BLHtoxyh takes latitude first, so coordinate.y goes in as B and coordinate.x as
                // L, and the results come back through the one-element arrays.
                ProjectManage.GetInstance().getCoordTransform().BLHtoxyh(coordinate.y, coordinate.x, 0.0, X, Y, H);
                return new Coordinate(X[0], Y[0]);
            }

            @Override
            public Coordinate worldToMap(Coordinate coordinate) {
                double[] B = new double[1];
                double[] L = new double[1];
                double[] H = new double[1];
                ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(coordinate.x, coordinate.y, 0.0, B, L, H);
                // Swaps back to map order: longitude L as x and latitude B as y.
                return new Coordinate(L[0], B[0]);
            }
        };
        return projectTransformation;
    }

    // 点放样点索引
    private int mnStakePointIndex = 0;

    // 放样点名
    private String mstrTarget = "";

    /**
     * 获取放样点名
     */
    public String GetTarget() {
        return mstrTarget;
    }

    /**
     * 设置放样
     */
    public void SetStake(eStakeMode emType, int nPointIndex) {
        // A negative index is accepted only in road mode, which needs no node; other modes return
        // without any change.
        tagCurveNode nodePoint = null;
        if (nPointIndex >= 0) {
            nodePoint = new tagCurveNode();
            GetCurveNodeItem(nPointIndex, nodePoint);
        } else if (eStakeMode.SCD_STAKE_OUT_TYPE_ROAD != emType) {
            return;
        }

        switch (emType) {
            case SCD_STAKE_OUT_TYPE_ROAD:
                mstrTarget = "";
                SetStakeMode(eStakeMode.SCD_STAKE_OUT_TYPE_ROAD, 0.0, 0.0, 0.0);
                break;
            case SCD_STAKE_OUT_TYPE_POINT:
                // Point mode records the index for next/previous stepping and computes the stake
                // result for the node's north, east and height. It then passes the node's mileage
                // and that result's offset to SetStakeMode.
                mnStakePointIndex = nPointIndex;
                mstrTarget = nodePoint.getName();
                tagStakeResult tagStakeResult = new tagStakeResult();
                StakeCalculate(nodePoint.getNorth(), nodePoint.getEast(), nodePoint.getHeight(), tagStakeResult);
                SetStakeMode(eStakeMode.SCD_STAKE_OUT_TYPE_POINT, nodePoint.getMileage(), 0.0, tagStakeResult.getOffset());
                break;
        }
    }

    /**
     * 设置曲线放样，下一个点
     */
    public void StakeNextMessage() {
        // Example with 5 nodes: index 4 steps to 5, which wraps to 0. Road mode is left untouched.
        if (eStakeMode.SCD_STAKE_OUT_TYPE_ROAD != GetStakeMode()) {
            mnStakePointIndex++;
            if (mnStakePointIndex >= GetCurveNodeCount()) {
                mnStakePointIndex = 0;
            }
            SetStake(GetStakeMode(), mnStakePointIndex);
        }
    }

    /**
     * 曲线放样上一个点
     */
    public void StakePreMessage() {
        if (eStakeMode.SCD_STAKE_OUT_TYPE_ROAD != GetStakeMode()) {
            // Example with 5 nodes: index 0 steps to -1 and wraps to 4. With no nodes the index
            // stays -1, which SetStake ignores outside road mode.
            mnStakePointIndex--;
            if (mnStakePointIndex < 0) {
                mnStakePointIndex = GetCurveNodeCount() - 1;
            }
            SetStake(GetStakeMode(), mnStakePointIndex);
        }
    }

    public int getCurrentStakeoutIndex() {
        return mnStakePointIndex;
    }

    //是否显示当前曲线
    private boolean mbDisplayCurve = true;

    /**
     * 设置曲线显示的状态
     */
    public void setDisplayCurve(final boolean mbDisplayCurve) {
        this.mbDisplayCurve = mbDisplayCurve;
    }

    /**
     * 获取当前曲线显示的状态
     */
    public boolean getDisplayCurve() {
        return mbDisplayCurve;
    }

    //是否显示当前所有点
    private boolean mbDisplayAllPoint = true;

    /**
     * 设置所有点显示的状态
     */
    public void setDisplayAllPoint(final boolean mbDisplayAllPoint) {
        this.mbDisplayAllPoint = mbDisplayAllPoint;
    }

    /**
     * 获取当前所有点显示的状态
     */
    public boolean getDisplayAllPoint() {
        return mbDisplayAllPoint;
    }

    public LineString getLineStake(double dbInc) {
        GeometryFactory factory = new GeometryFactory();

        // With no nodes the method returns null rather than an empty line.
        if (0 >= GetCurveNodeCount()) {
            return null;
        }

        VectorNodeNE listNode = new VectorNodeNE();
        // GetNodeList fills listNode using dbInc. Each point is built as (north, east), so the
        // transformation reads x as north.
        GetNodeList(dbInc, listNode);
        Coordinate[] coor = new Coordinate[listNode.size()];
        for (int i = 0; i < listNode.size(); ++i) {
            tagNodeNE nePoint = listNode.get(i);
            final Coordinate coordinate = transformation.worldToMap(new Coordinate(nePoint.getNorth(), nePoint.getEast()));
            coor[i] = coordinate;
        }

        LineString lineString = factory.createLineString(coor);
        return lineString;
    }

    public void getVectorNodeText(List<Point> geoList, List<String> outTextList) {
        GeometryFactory factory = new GeometryFactory();

        VectorNodeText listText = new VectorNodeText();
        // The single display-all-points flag is passed for all three filter arguments.
        GetNodeTextList(listText, mbDisplayAllPoint, mbDisplayAllPoint, mbDisplayAllPoint);
        // Appends to the caller's lists without clearing them; the point and the name added in the
        // same step share an index.
        for (int i = 0; i < listText.size(); ++i) {
            tagNodeText textPoint = listText.get(i);
            final Coordinate coordinate = transformation.worldToMap(new Coordinate(textPoint.getNorth(), textPoint.getEast()));
            Point point = factory.createPoint(coordinate);
            geoList.add(point);
            outTextList.add(textPoint.getName());
        }
    }

}
