/*
 * Builds MPAndroidChart line data for road cross-sections and tunnel profiles on a
 * SectionLineChart. For road modes, each public draw method stores the mode in `type` along with
 * its parameters, then calls initData. initData reads left and right VectorPlate segments from
 * RoadDesignManage, turns them into EntryData polylines with getEntryDataList, and splits each
 * polyline into many small LineDataSets through setLeftLineDataSet, setRightLineDataSet and
 * getLineDataSet, before setting symmetric axis ranges. For tunnel modes, initTunnelData builds
 * arc and line sets on an io thread, mirrors them across x = 0, and applies data and ranges on the
 * main thread while a DoDialog is shown. The constructors run initView first, so the cached axes
 * exist before any draw call.
 */
package com.peldeno.ui.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.peldeno.bean.HoleItem;
import com.peldeno.bean.SideSlopJava;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.SectionDirection;
import com.garnovex.road.TunnelParam;
import com.garnovex.road.VectorPlate;
import com.garnovex.util.SurveyMath;
import com.vividsolutions.jts.geom.Coordinate;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One instance owns one chart plus mutable drawing state. Every draw call overwrites `type`,
 * `interval` and the point lists, and later steps read them back, so a draw's result depends on
 * which draw call ran last.
 */
public class DrawSlidingDrawer {

    //标准横断面
    public static final int STANDARD_CROSS_SECTION  = 0;
    //横断放样
    public static final int CROSS_SECTION_STAKE_OUT = 1;
    //路面拓宽
    public static final int WIDEN                   = 2;
    //路面加高
    public static final int HEIGHTEN                = 3;
    //边坡设计
    public static final int SLOPE_DESIGN            = 4;
    //边坡放样
    public static final int SLOPE_STAKE_OUT         = 5;
    //净距/视图限界
    public static final int EXCAVATION_LINE         = 6;
    //孔洞设计
    public static final int HOLE                    = 7;
    //超挖回填图
    public static final int BACK_BREAK              = 8;

    /**
     * The chart receives every LineData built here. Its axes are looked up once in initView and
     * cached in the three fields below.
     */
    private SectionLineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    /**
     * Scratch coordinates shared by setLeftLineDataSet and setRightLineDataSet and overwritten on
     * every loop pass. getEntryDataList declares locals with the same names, so it never touches
     * these fields.
     */
    private float previousX;
    private float currentX;
    private float nextX;
    private float previousY;
    private float currentY;
    private float nextY;

    /**
     * Read by initData, by addRightDHeightPoint (the field, not a parameter), by getLineDataSet
     * through this.type for HOLE-specific styling, and by the background block of initTunnelData.
     */
    private int type                       = STANDARD_CROSS_SECTION;//类型
    /**
     * In stake-out modes this is the spacing between stake points, and 0 turns stake points off in
     * both data-set builders. The tunnel draw methods set it to 100, which getTunnelEntryList uses
     * as the number of sampling steps across an arc.
     */
    private float interval                 = 0;                     //放样点间距
    /**
     * Both flags are changed by widenOrHeightenRefresh and reset by initWidenOrHeightenShow.
     * initData checks the second flag before drawing the widened or heightened polyline and again
     * when widening the axis range.
     */
    private boolean isShowStandardSection  = true;                  //是否显示标准横断面
    private boolean isShowWidenOrHeighten  = false;                 //是否显示拓宽、加高横断面
    /**
     * Position in the list returned by getSideSlopData. It must be smaller than that list's size
     * when SLOPE_DESIGN is drawn.
     */
    private int index                      = 0;                     //左右边坡序号
    /**
     * In WIDEN and HEIGHTEN modes a false value stops getEntryDataList from adding any step or end
     * point on that side, so the list stays at its seed point.
     */
    private boolean isLeftHave             = true;                  //左侧是否绘制
    private boolean isRightHave            = true;                  //右侧是否绘制
    /**
     * Passed as-is to RoadDesignManage.getRoadSide in the stake-out, widen, heighten and slope
     * stake-out modes.
     */
    private double currentSelectMileag;                             //当前选中桩号

    /**
     * Recreated on each initData call. In WIDEN and HEIGHTEN modes getEntryDataList reads these at
     * the same segment index as the plate it converts, so each must have at least as many segments
     * as that plate.
     */
    private VectorPlate leftPlate;                                        //左右车辆方向横断面数据
    private VectorPlate rightPlate;

    /**
     * initData sets these to null before rebuilding. getEntryDataList and addRightDHeightPoint
     * test them for null and read their first points to decide how a side's first vertical step
     * joins the other side.
     */
    private List<EntryData> standardCrossSectionLeftPointList;      //左右标准横断面数据
    private List<EntryData> standardCrossSectionRightPointList;
    private List<EntryData> leftEntryDatas;                     //左右拓宽或加高横断面数据
    private List<EntryData> rightEntryDatas;

    private float ratioY;                                           //比例尺
    private float ratioX;                                           //比例尺

    /**
     * Set by drawHoleLine and read on the background thread by addHoleData and getHoleHighlight.
     * It must be non-null in HOLE mode.
     */
    private ArrayList<HoleItem> holeItems;                          //孔洞高亮数据列表

    /**
     * Created anew on each initTunnelData call and closed by dismiss.
     */
    private DoDialog doDialog;

    /**
     * Survey points for BACK_BREAK mode. Each one's line element is a 1-based index into the
     * outline list that addBackBreakData builds.
     */
    private List<SurveyPointData> surveyPointDataList;              //超挖回填测量点数据列表

    /**
     * Used only to create the DoDialog in initTunnelData. The one-argument constructor leaves it
     * null.
     */
    private Context context;

    public DrawSlidingDrawer(SectionLineChart lineChart) {
        // No context is stored here, and initView configures the legend, axes and centre line
        // straight away.
        this.lineChart = lineChart;
        initView();
    }

    public DrawSlidingDrawer(Context context, SectionLineChart lineChart) {
        // The context is kept for the progress dialog that tunnel drawing shows.
        this.context = context;
        this.lineChart = lineChart;
        initView();
    }

    public void widenOrHeightenRefresh(boolean isShowStandardSection, boolean isShowWidenOrHeighten) {
        // Only the visibility flags change; `type` and the other parameters keep their last
        // values, so initData redraws the current mode.
        this.isShowStandardSection = isShowStandardSection;
        this.isShowWidenOrHeighten = isShowWidenOrHeighten;
        // Removes the chart's child views before the data is rebuilt.
        lineChart.removeAllViews();
        initData();
    }

    public void initWidenOrHeightenShow() {
        // Restores the default visibility without redrawing. The next draw call uses these values.
        isShowStandardSection = true;
        isShowWidenOrHeighten = false;
    }

    //绘制标准横断面
    public void drawStandardSection() {
        // Only the mode changes. initData then reads the standard left and right sections and
        // draws them without stake points.
        type = STANDARD_CROSS_SECTION;
        initData();
    }

    //绘制加高图形曲线点数据
    public void drawHeighten(double currentSelectMileag, boolean isLeftHave, boolean isRightHave) {
        // The side flags stay set after this call and also affect later WIDEN draws, since both
        // modes read them in getEntryDataList.
        type = HEIGHTEN;
        this.isLeftHave = isLeftHave;
        this.isRightHave = isRightHave;
        this.currentSelectMileag = currentSelectMileag;
        initData();
    }

    //绘制展宽图形曲线点数据
    public void drawWiden(double currentSelectMileag, boolean isLeftHave, boolean isRightHave) {
        // WIDEN takes segment widths from the per-mileage plates and slopes from the standard
        // plates, which is the reverse of HEIGHTEN (see getEntryDataList).
        type = WIDEN;
        this.isLeftHave = isLeftHave;
        this.isRightHave = isRightHave;
        this.currentSelectMileag = currentSelectMileag;
        initData();
    }

    //绘制边坡设计曲线点数据
    public void drawSideSlop(int index) {
        // Selects which mileage pair from getSideSlopData is drawn onto the standard section.
        type = SLOPE_DESIGN;
        this.index = index;
        initData();
    }

    //绘制边坡放样曲线点数据
    public void drawSlidSlopStakeOut(double currentSelectMileag, float interval) {
        // A non-zero interval makes the data-set builders add stake points along the slope lines.
        type = SLOPE_STAKE_OUT;
        this.currentSelectMileag = currentSelectMileag;
        this.interval = interval;
        initData();
    }

    //绘制横断面放样曲线点数据
    public void drawStakeOut(double currentSelectMileag, float interval) {
        // The per-mileage road side is drawn in place of the standard section, with stake points
        // every `interval` along each segment.
        type = CROSS_SECTION_STAKE_OUT;
        this.currentSelectMileag = currentSelectMileag;
        this.interval = interval;
        initData();
    }

    //初始化数据
    public void initData() {

        // Fresh plates on every call, so segments from an earlier mode never leak into this one.
        // The tunnel modes match no case below, which leaves all four plates empty.
        leftPlate = new VectorPlate();
        rightPlate = new VectorPlate();
        VectorPlate leftEntryDataPlate = new VectorPlate();
        VectorPlate rightEntryDataPlate = new VectorPlate();

        switch (type) {
            case STANDARD_CROSS_SECTION:
                RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_LEFT, leftPlate);//存放标准横断面-左侧数据
                RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_RIGHT, rightPlate);//存放标准横断面-右侧数据
                break;
            case CROSS_SECTION_STAKE_OUT:
                // The numeric side codes are passed to getRoadSide unchanged. The same pair is
                // used for WIDEN and HEIGHTEN below.
                RoadDesignManage.GetInstance().getRoadSide(currentSelectMileag, 2, leftPlate);//存放当前桩号横断面数据
                RoadDesignManage.GetInstance().getRoadSide(currentSelectMileag, 1, rightPlate);
                break;
            case WIDEN:
            case HEIGHTEN:
                RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_LEFT, leftPlate);//存放标准横断面-左侧数据
                RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_RIGHT, rightPlate);//存放标准横断面-右侧数据
                RoadDesignManage.GetInstance().getRoadSide(currentSelectMileag, 2, leftEntryDataPlate);
                RoadDesignManage.GetInstance().getRoadSide(currentSelectMileag, 1, rightEntryDataPlate);
                break;
            case SLOPE_DESIGN:
                RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_LEFT, leftPlate);//存放标准横断面-左侧数据
                RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_RIGHT, rightPlate);//存放标准横断面-右侧数据

                // Each result item has two slots, left and right, and either may be null when only
                // one side has a slope at that mileage.
                List<List<SideSlopJava>> dataList = getSideSlopData();
                List<SideSlopJava> sideSlopJavaList = dataList.get(index);

                // A null slot leaves that side's entry plate empty, so getEntryDataList returns
                // only its seed point for that side.
                if (sideSlopJavaList.get(0) != null) {
                    VectorPlate tempPlate = sideSlopJavaList.get(0).getVectorPlate();
                    for (int i = 0; i < tempPlate.size(); i++) {
                        leftEntryDataPlate.add(tempPlate.get(i));
                    }
                }

                if (sideSlopJavaList.get(1) != null) {
                    VectorPlate tempPlate = sideSlopJavaList.get(1).getVectorPlate();
                    for (int i = 0; i < tempPlate.size(); i++) {
                        rightEntryDataPlate.add(tempPlate.get(i));
                    }
                }
                break;
            case SLOPE_STAKE_OUT:
                RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_LEFT, leftPlate);//存放标准横断面-左侧数据
                RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_RIGHT, rightPlate);//存放标准横断面-右侧数据
                RoadDesignManage.GetInstance().getRoadSide(currentSelectMileag, 3, rightEntryDataPlate);
                RoadDesignManage.GetInstance().getRoadSide(currentSelectMileag, 4, leftEntryDataPlate);
                break;
        }

        // The null reset matters because the left list is built first and the right list's
        // first-step handling then inspects it. Stale lists from the previous call would steer
        // those junction checks wrongly.
        standardCrossSectionLeftPointList = null;
        standardCrossSectionRightPointList = null;
        leftEntryDatas = null;
        rightEntryDatas = null;
        final List<ILineDataSet> dataSets = new ArrayList<>();

        //遍历所有标准横断面点列表数据集合
        if (type == WIDEN || type == HEIGHTEN) {
            // In WIDEN and HEIGHTEN modes the standard section is built with the current type, so
            // the side flags and the mixed width and slope rules apply. Every other mode builds it
            // as a plain standard section.
            standardCrossSectionLeftPointList = getEntryDataList(leftPlate, true, type, 0, 0);
            standardCrossSectionRightPointList = getEntryDataList(rightPlate, false, type, 0, 0);
        } else {
            standardCrossSectionLeftPointList = getEntryDataList(leftPlate, true, STANDARD_CROSS_SECTION, 0, 0);
            standardCrossSectionRightPointList = getEntryDataList(rightPlate, false, STANDARD_CROSS_SECTION, 0, 0);
        }//标准横断面集合

        // Stake-out mode draws the per-mileage road side with stake points. Other modes draw the
        // plain standard section here unless it is hidden or a slope mode is active; slope modes
        // draw it in the next block.
        if (type == CROSS_SECTION_STAKE_OUT) {
            setLeftLineDataSet(dataSets, standardCrossSectionLeftPointList, CROSS_SECTION_STAKE_OUT);
            setRightLineDataSet(dataSets, standardCrossSectionRightPointList, CROSS_SECTION_STAKE_OUT);
        } else {
            if (isShowStandardSection && (type != SLOPE_DESIGN && type != SLOPE_STAKE_OUT)) {
                setLeftLineDataSet(dataSets, standardCrossSectionLeftPointList, STANDARD_CROSS_SECTION);
                setRightLineDataSet(dataSets, standardCrossSectionRightPointList, STANDARD_CROSS_SECTION);
            }
        }//标准横断面

        //区分是边坡还是拓宽-加高
        if (type == SLOPE_DESIGN || type == SLOPE_STAKE_OUT) {
            // getEntryDataList always returns at least its seed point, so get(size - 1) is valid.
            // Each slope polyline starts at the last standard point of its side, so the slope
            // continues from the road edge.
            leftEntryDatas = getEntryDataList(leftEntryDataPlate, true, type, standardCrossSectionLeftPointList.get(standardCrossSectionLeftPointList.size() - 1).getX(), standardCrossSectionLeftPointList.get(standardCrossSectionLeftPointList.size() - 1).getY());
            rightEntryDatas = getEntryDataList(rightEntryDataPlate, false, type, standardCrossSectionRightPointList.get(standardCrossSectionRightPointList.size() - 1).getX(), standardCrossSectionRightPointList.get(standardCrossSectionRightPointList.size() - 1).getY());
            setLeftLineDataSet(dataSets, standardCrossSectionLeftPointList, STANDARD_CROSS_SECTION);
            setRightLineDataSet(dataSets, standardCrossSectionRightPointList, STANDARD_CROSS_SECTION);
            setLeftLineDataSet(dataSets, leftEntryDatas, type);
            setRightLineDataSet(dataSets, rightEntryDatas, type);
            // The slope points are appended after drawing so that the axis-range code below covers
            // both the section and the slope.
            standardCrossSectionLeftPointList.addAll(leftEntryDatas);
            standardCrossSectionRightPointList.addAll(rightEntryDatas);
        } else if ((type == WIDEN || type == HEIGHTEN) && isShowWidenOrHeighten) {
            leftEntryDatas = getEntryDataList(leftEntryDataPlate, true, type, 0, 0);
            rightEntryDatas = getEntryDataList(rightEntryDataPlate, false, type, 0, 0);
            setLeftLineDataSet(dataSets, leftEntryDatas, type);
            setRightLineDataSet(dataSets, rightEntryDatas, type);
        }//拓宽-加高与边坡

        // getMin type 0 gives the left minimum x capped at 0, and type 2 gives the right maximum x
        // floored at 0. The negated maximum lets one value bound both sides. For example, left -10
        // and right 12 give xMin -12, so the x axis spans -14.4 to 14.4.
        float xMin = Math.min(getMin(standardCrossSectionLeftPointList, 0), -getMin(standardCrossSectionRightPointList, 2));
        if (isShowWidenOrHeighten) {
            xMin = Math.min(Math.min(getMin(leftEntryDatas, 0), -getMin(rightEntryDatas, 2)), xMin);
        }
        // getMin type 1 returns minus the largest |y|, so yMin is never positive and both y axes
        // become symmetric around 0.
        float yMin = Math.min(getMin(standardCrossSectionLeftPointList, 1), getMin(standardCrossSectionRightPointList, 1));
        if (isShowWidenOrHeighten) {
            yMin = Math.min(Math.min(getMin(leftEntryDatas, 1), getMin(rightEntryDatas, 1)), yMin);
        }

        // If every y is 0, a zero yMin would collapse the y range to nothing. With -1 the axes
        // span -2 to 2. For example, yMin -3 gives -6 to 6.
        if (yMin == 0)
            yMin = -1;
        xAxis.setAxisMinimum(xMin * 1.2f);
        xAxis.setAxisMaximum(xMin * -1.2f);
        leftAxis.setAxisMinimum(yMin * 2);
        leftAxis.setAxisMaximum(yMin * -2);
        rightAxis.setAxisMinimum(yMin * 2);
        rightAxis.setAxisMaximum(yMin * -2);

        // All the small segment sets go into one LineData, and invalidate redraws the chart with
        // the new axis limits.
        LineData data = new LineData(dataSets);
        //设置数据
        lineChart.setData(data);

        lineChart.invalidate();
    }

    //获取折线横界面点集合
    public List<EntryData> getEntryDataList(VectorPlate vectorPlate, boolean isLeft, int type, float startX, float startY) {
        // Builds a polyline starting at (startX, startY). For each plate segment, a non-zero
        // dHeight first adds a vertical step point at the same x. Then the segment end is added
        // with x moved by the width (negative on the left) and y moved by width × slopeRatio /
        // 100. For example, width 3.5 and slope -2 on the left move from (0, 0) to (-3.5, -0.07).
        List<EntryData> temp = new ArrayList<>();

        // The seed point has no name and no step flag. Callers rely on the list never being empty.
        temp.add(new EntryData(startX, startY, false, ""));

        for (int i = 0; i < vectorPlate.size(); i++) {

            // These locals hide the fields of the same names and always continue from the last
            // point added.
            float currentX = temp.get(temp.size() - 1).getX();
            float currentY = temp.get(temp.size() - 1).getY();

            // A zero dHeight means the segment has no vertical step, and only its end point is
            // added.
            if (vectorPlate.get(i).getDHeight() != 0) {

                // On the left, the step flag is set on the new upper or lower point.
                // setLeftLineDataSet walks backwards and checks point i, which is that step point.
                if (isLeft) {
                    switch (type) {
                        case STANDARD_CROSS_SECTION:
                        case CROSS_SECTION_STAKE_OUT:
                            temp.add(new EntryData(currentX, currentY + (float) vectorPlate.get(i).getDHeight(), true, ""));
                            //不中断，继续执行拓宽、加高分支
                        case WIDEN:
                        case HEIGHTEN:
                            if (isLeftHave) {
                                temp.add(new EntryData(currentX, currentY + (float) vectorPlate.get(i).getDHeight(), true, ""));
                            }
                            break;
                        case SLOPE_DESIGN:
                        case SLOPE_STAKE_OUT:
                            // Only the first slope segment can join to the right standard section.
                            // Later segments just stack their step point.
                            if (i == 0) {
                                if (standardCrossSectionLeftPointList == null) {//绘制边坡第一个交点
                                    temp.add(new EntryData(currentX, currentY + (float) vectorPlate.get(i).getDHeight(), true, ""));
                                } else if (standardCrossSectionRightPointList.get(0).isHeight() && standardCrossSectionLeftPointList.size() == 1 && standardCrossSectionRightPointList.get(1).getY() < 0) {//路基外侧绘制开始
                                    float targetHeight;
                                    // The start height is the higher of this step's dHeight and
                                    // the right section's first step y. For example, dHeight -1
                                    // against right y -2 gives -1 - (-2) = 1 > 0, so the target is
                                    // -1.
                                    if ((vectorPlate.get(i).getDHeight() - standardCrossSectionRightPointList.get(1).getY()) > 0) {
                                        targetHeight = (float) vectorPlate.get(i).getDHeight();//计算点的高
                                    } else {
                                        targetHeight = standardCrossSectionRightPointList.get(1).getY();
                                    }
                                    // Both the right standard list and this list now start at the
                                    // shared height. The right list is changed in place, so the
                                    // caller sees the change.
                                    standardCrossSectionRightPointList.set(0, new EntryData(currentX, targetHeight, true, ""));
                                    temp.set(0, new EntryData(currentX, targetHeight, true, ""));
                                    temp.add(new EntryData(currentX, currentY + (float) vectorPlate.get(i).getDHeight(), true, ""));
                                } else {
                                    temp.add(new EntryData(currentX, currentY + (float) vectorPlate.get(i).getDHeight(), true, ""));
                                }
                            } else {
                                temp.add(new EntryData(currentX, currentY + (float) vectorPlate.get(i).getDHeight(), true, ""));
                            }
                            break;
                    }
                } else {
                    switch (type) {
                        case STANDARD_CROSS_SECTION:
                        case CROSS_SECTION_STAKE_OUT:
                            // On the right, addRightDHeightPoint flags the previous point instead
                            // of the new one. That matches setRightLineDataSet, which walks
                            // forward and checks point i as the start of a vertical piece.
                            addRightDHeightPoint(i, vectorPlate, leftEntryDatas != null ? leftEntryDatas : standardCrossSectionLeftPointList, temp, currentX, currentY);
                            //不中断，继续执行拓宽、加高分支
                        case WIDEN:
                        case HEIGHTEN:
                            if (isRightHave)
                                addRightDHeightPoint(i, vectorPlate, leftEntryDatas != null ? leftEntryDatas : standardCrossSectionLeftPointList, temp, currentX, currentY);
                            break;
                        case SLOPE_DESIGN:
                        case SLOPE_STAKE_OUT:
                            // In slope modes the left slope list is compared only when the left
                            // standard section is empty; otherwise the left standard list is used.
                            addRightDHeightPoint(i, vectorPlate, (leftEntryDatas != null && standardCrossSectionLeftPointList.size() == 1) ? leftEntryDatas : standardCrossSectionLeftPointList, temp, currentX, currentY);
                            break;
                    }
                }
                // The segment end must start from the step point, not from the point before the
                // step.
                currentX = temp.get(temp.size() - 1).getX();
                currentY = temp.get(temp.size() - 1).getY();
            }

            float targetX;
            float targetY;
            // WIDEN takes the width from the given plate and the slope from the same-index segment
            // of the side's standard plate. For example, width 2 and standard slope -2 add -0.04
            // to y.
            if (type == WIDEN) {
                targetX = currentX + (float) (isLeft ? -vectorPlate.get(i).getWidth() : vectorPlate.get(i).getWidth());
                targetY = currentY + (float) (vectorPlate.get(i).getWidth() * (isLeft ? leftPlate : rightPlate).get(i).getSlopeRatio() / 100);
            } else if (type == HEIGHTEN) {
                targetX = currentX + (isLeft ? -(float) leftPlate.get(i).getWidth() : (float) rightPlate.get(i).getWidth());
                targetY = currentY + (float) ((isLeft ? leftPlate : rightPlate).get(i).getWidth() * vectorPlate.get(i).getSlopeRatio() / 100);
            } else {
                targetX = currentX + (float) (isLeft ? -vectorPlate.get(i).getWidth() : vectorPlate.get(i).getWidth());
                targetY = currentY + (float) (vectorPlate.get(i).getWidth() * (vectorPlate.get(i).getSlopeRatio()) / 100);
            }

            // End points carry the segment name, which the data-set builders show as a label on
            // the drawn segment.
            if (type == WIDEN || type == HEIGHTEN) {
                if (isLeft ? isLeftHave : isRightHave)
                    temp.add(new EntryData(targetX, targetY, false, vectorPlate.get(i).getName()));
            } else {
                temp.add(new EntryData(targetX, targetY, false, vectorPlate.get(i).getName()));
            }
        }
        return temp;
    }

    private void addRightDHeightPoint(int i, VectorPlate vectorPlate, List<EntryData> temp1, List<EntryData> temp2, float currentX, float currentY) {
        // Special handling applies only to the right side's first segment, when the left list has
        // a step at index 1 whose direction (up or down) matches this one.
        if (i == 0 && temp1.size() > 1 && temp1.get(1).isHeight() && ((vectorPlate.get(i).getDHeight() < 0 && temp1.get(1).getY() < 0) || (vectorPlate.get(i).getDHeight() > 0 && temp1.get(1).getY() > 0))) {
            // Outside WIDEN and HEIGHTEN, when a right standard list with segments already exists
            // (for example while building a slope), the step is drawn normally with no shared
            // start.
            if (type != WIDEN && type != HEIGHTEN && standardCrossSectionRightPointList != null && standardCrossSectionRightPointList.size() != 1) {
                temp2.get(temp2.size() - 1).setHeight(true);
                temp2.add(new EntryData(currentX, currentY + (float) vectorPlate.get(i).getDHeight(), false, ""));
            } else {
                float targetHeight;
                // For an upward step the shared start is the lower of the two step heights. For
                // example, dHeight 0.5 with left y 0.3 gives 0.5 - 0.3 > 0, so the target is 0.3.
                if (vectorPlate.get(i).getDHeight() > 0) {
                    if ((vectorPlate.get(i).getDHeight() - temp1.get(1).getY()) > 0) {
                        targetHeight = temp1.get(1).getY();
                    } else {
                        targetHeight = (float) vectorPlate.get(i).getDHeight();
                    }
                    // The left list's seed is rewritten in place and its step flag cleared. The
                    // right seed is flagged so that setRightLineDataSet draws a vertical line from
                    // the shared start.
                    temp1.set(0, new EntryData(currentX, targetHeight, false, ""));
                    temp2.set(0, new EntryData(currentX, targetHeight, true, ""));
                } else {
                    // For a downward step the shared start is the higher (shallower) of the two
                    // heights. For example, dHeight -1 with left y -2 gives a target of -1.
                    if ((vectorPlate.get(i).getDHeight() - temp1.get(1).getY()) > 0) {
                        targetHeight = (float) vectorPlate.get(i).getDHeight();
                    } else {
                        targetHeight = temp1.get(1).getY();
                    }
                    // Here the left seed is put back at x 0, unlike the upward branch, which uses
                    // currentX.
                    temp1.set(0, new EntryData(0, targetHeight, false, ""));
                    temp2.set(0, new EntryData(currentX, targetHeight, true, ""));
                }
                temp2.add(new EntryData(currentX, currentY + (float) vectorPlate.get(i).getDHeight(), false, ""));
            }
        } else {
            // Flagging the last point makes setRightLineDataSet draw a vertical line from it up or
            // down to the new step point.
            temp2.get(temp2.size() - 1).setHeight(true);
            temp2.add(new EntryData(currentX, currentY + (float) vectorPlate.get(i).getDHeight(), false, ""));
        }
    }

    //实体类包含名称和是否绘制加高坐标
    static class EntryData {
        /**
         * The segment name is shown at the midpoint of the segment, or at the midpoint of a
         * vertical step in slope modes.
         */
        private String name;
        /**
         * True marks one end of a vertical step: the step point itself on the left side, or the
         * point before it on the right side.
         */
        private boolean isHeight;
        private float x;
        private float y;

        public EntryData(float x, float y, boolean isHeight, String name) {
            this.x = x;
            this.y = y;
            this.isHeight = isHeight;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public boolean isHeight() {
            return isHeight;
        }

        public void setHeight(boolean height) {
            isHeight = height;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    //设置或追加左侧ILineDataSet点集合
    public void setLeftLineDataSet(List<ILineDataSet> dataSets, List<EntryData> entryDataList, int drawType) {
        // Walks the left polyline from its last point back to the first, so each two-point piece
        // is emitted in increasing x order. Each piece becomes its own LineDataSet with a labelled
        // middle entry, and vertical pieces (flagged point i) are styled with isLabs true.
        for (int i = entryDataList.size() - 1; i > 0; i--) {
            previousX = entryDataList.get(i - 1).getX();
            previousY = entryDataList.get(i - 1).getY();
            currentX = entryDataList.get(i).getX();
            currentY = entryDataList.get(i).getY();
            if (entryDataList.get(i).isHeight()) {//画直线
                List<Entry> line = new ArrayList<>();
                line.add(new Entry(currentX, currentY, ""));
                if (drawType == SLOPE_DESIGN || drawType == SLOPE_STAKE_OUT) {
                    // Slope modes label the vertical piece with the name of point i + 1. That
                    // works because getEntryDataList always adds a segment end right after a step
                    // in those modes.
                    line.add(new Entry(currentX, (currentY + previousY) / 2, entryDataList.get(i + 1).getName()));//显示一个值
                }
                line.add(new Entry(previousX, previousY, ""));
                dataSets.add(getLineDataSet(line, "", true, drawType, false));

                // The current point is emitted alone as a stake circle. A second set then holds
                // the intermediate stake points together with the previous point.
                if (drawType == SLOPE_STAKE_OUT && this.interval != 0) {//画放样点直线
                    List<Entry> currentLine = new ArrayList<>();
                    currentLine.add(new Entry(currentX, currentY, ""));
                    dataSets.add(getLineDataSet(currentLine, "", false, drawType, true));

                    List<Entry> line1 = new ArrayList<>();
                    // The remainder is placed first, then count - 1 equal steps. For example, y 0
                    // down to -2.5 with interval 1 gives remainder 0.50, count 2 and step 1.0, so
                    // the stakes fall at -0.5 and -1.5, then -2.5. A height of one interval or
                    // less gets no intermediate stakes.
                    if (Math.abs((currentY - previousY) / this.interval) > 1) {
                        float extraValue = remainder(new BigDecimal(currentY - previousY), new BigDecimal(this.interval), 2).floatValue();
                        if (extraValue != 0) {
                            line1.add(new Entry(currentX, currentY - extraValue, ""));
                        }

                        int count = (int) Math.abs((currentY - previousY) / this.interval);
                        float everyHeight = (currentY - extraValue - previousY) / count;
                        for (int k = 1; k < count; k++) {
                            line1.add(new Entry(currentX, currentY - extraValue - k * everyHeight, ""));
                        }
                    }
                    line1.add(new Entry(previousX, previousY, ""));
                    dataSets.add(getLineDataSet(line1, "", false, drawType, true));
                }
            } else {//画斜线
                List<Entry> line = new ArrayList<>();
                line.add(new Entry(currentX, currentY, ""));

                // Slant pieces take their label from point i. In slope modes a zero-length piece
                // gets an empty label so that no label sits on a single spot.
                line.add(new Entry(previousX + (currentX - previousX) / 2, (currentY + previousY) / 2, drawType == SLOPE_DESIGN || drawType == SLOPE_STAKE_OUT ? (currentX == previousX && currentY == previousY) ? "" : entryDataList.get(i).getName() : entryDataList.get(i).getName()));//显示一个值
                line.add(new Entry(previousX, previousY, ""));
                dataSets.add(getLineDataSet(line, "", false, drawType, false));

                // BigDecimal.remainder keeps the sign of the x difference. For example, x -3.5
                // back to 0 with interval 1 gives extraValue -0.50, so the first stake is at -3.0.
                // count 3 and step -1 then give -2 and -1, and y is interpolated linearly along
                // the piece.
                if ((drawType == CROSS_SECTION_STAKE_OUT || drawType == SLOPE_STAKE_OUT) && this.interval != 0) {//画放样点直线
                    List<Entry> currentLine = new ArrayList<>();
                    currentLine.add(new Entry(currentX, currentY, ""));
                    dataSets.add(getLineDataSet(currentLine, "", false, drawType, true));

                    List<Entry> line1 = new ArrayList<>();
                    if (Math.abs((currentX - previousX) / this.interval) > 1) {
                        float extraValue = remainder(new BigDecimal(currentX - previousX), new BigDecimal(this.interval), 2).floatValue();
                        if (extraValue != 0) {
                            line1.add(new Entry(currentX - extraValue, currentY - (currentY - previousY) * extraValue / (currentX - previousX), ""));
                        }

                        int count = (int) Math.abs((currentX - previousX) / this.interval);
                        float everyHeight = (currentX - extraValue - previousX) / count;
                        for (int k = 1; k < count; k++) {
                            line1.add(new Entry(currentX - extraValue - k * everyHeight, currentY - (currentY - previousY) * extraValue / (currentX - previousX) - (currentY - previousY) * everyHeight / (currentX - previousX) * k, ""));
                        }
                    }
                    line1.add(new Entry(previousX, previousY, ""));
                    dataSets.add(getLineDataSet(line1, "", false, drawType, true));
                }
            }
        }
    }

    //设置或追加右侧ILineDataSet点集合
    public void setRightLineDataSet(List<ILineDataSet> dataSets, List<EntryData> entryDataList, int drawType) {
        // Walks the right polyline forward, where x already increases away from the centre line.
        // Point i flags a vertical piece from i to i + 1.
        for (int i = 0; i < entryDataList.size() - 1; i++) {
            currentX = entryDataList.get(i).getX();
            currentY = entryDataList.get(i).getY();
            nextX = entryDataList.get(i + 1).getX();
            nextY = entryDataList.get(i + 1).getY();
            if (entryDataList.get(i).isHeight()) {//画直线
                List<Entry> line = new ArrayList<>();
                line.add(new Entry(currentX, currentY, ""));
                if (drawType == SLOPE_DESIGN) {
                    // Only SLOPE_DESIGN labels the vertical piece, using point i + 2, the end of
                    // the segment that follows the step.
                    line.add(new Entry((currentX + nextX) / 2, (currentY + nextY) / 2, entryDataList.get(i + 2).getName()));//显示一个值
                }
                line.add(new Entry(nextX, nextY, ""));
                dataSets.add(getLineDataSet(line, "", true, drawType, false));

                // Vertical stake points follow the same rule as on the left: the remainder first,
                // then count - 1 equal steps down to the next point.
                if (drawType == SLOPE_STAKE_OUT && this.interval != 0) {
                    List<Entry> currentLine = new ArrayList<>();
                    currentLine.add(new Entry(currentX, currentY, ""));
                    dataSets.add(getLineDataSet(currentLine, "", false, drawType, true));

                    List<Entry> line1 = new ArrayList<>();
                    if (Math.abs((currentY - nextY) / this.interval) > 1) {
                        float extraValue = remainder(new BigDecimal(currentY - nextY), new BigDecimal(this.interval), 2).floatValue();
                        if (extraValue != 0) {
                            line1.add(new Entry(currentX, currentY - extraValue, ""));
                        }

                        int count = (int) Math.abs((currentY - nextY) / this.interval);
                        float everyHeight = (currentY - extraValue - nextY) / count;
                        for (int k = 1; k < count; k++) {
                            line1.add(new Entry(currentX, currentY - extraValue - k * everyHeight, ""));
                        }
                    }
                    line1.add(new Entry(nextX, nextY, ""));
                    dataSets.add(getLineDataSet(line1, "", false, drawType, true));
                }
            } else {//画斜线
                List<Entry> line = new ArrayList<>();
                line.add(new Entry(currentX, currentY, ""));
                // A slant piece is labelled with the name of its end point i + 1. In SLOPE_DESIGN
                // a zero-length piece is left unlabelled.
                line.add(new Entry(currentX + (nextX - currentX) / 2, (currentY + nextY) / 2, (drawType == SLOPE_DESIGN) ? (currentX == nextX && currentY == nextY) ? "" : entryDataList.get(i + 1).getName() : entryDataList.get(i + 1).getName()));
                line.add(new Entry(nextX, nextY, ""));
                dataSets.add(getLineDataSet(line, "", false, drawType, false));

                // Here the stakes go out from the current point, and the remainder is left at the
                // far end. For example, 0 to 3.5 with interval 1 gives extraValue 0.50, count 3
                // and step 1, so the stakes are at 1, 2 and 3, and 3.5 is added alone. An exact 0
                // to 3 gives step 1 and count 2, so the stakes are at 1 and 2, and 3 is added
                // alone.
                if ((drawType == CROSS_SECTION_STAKE_OUT || drawType == SLOPE_STAKE_OUT) && this.interval != 0) {
                    List<Entry> currentLine = new ArrayList<>();
                    currentLine.add(new Entry(currentX, currentY, ""));

                    if (Math.abs((nextX - currentX) / this.interval) > 1) {
                        float extraValue = remainder(new BigDecimal(nextX - currentX), new BigDecimal(this.interval), 2).floatValue();
                        int count = (int) Math.abs((nextX - currentX) / this.interval);
                        float everyHeight = (nextX - currentX - extraValue) / count;
                        if (extraValue == 0)
                            count--;
                        for (int k = 0; k < count; k++) {

                            currentLine.add(new Entry(currentX + everyHeight * (k + 1), currentY + (nextY - currentY) * everyHeight / (nextX - currentX) * (k + 1), ""));
                        }
                    }
                    dataSets.add(getLineDataSet(currentLine, "", false, drawType, true));

                    List<Entry> line2 = new ArrayList<>();
                    line2.add(new Entry(nextX, nextY, ""));

                    dataSets.add(getLineDataSet(line2, "", false, drawType, true));
                }
            }
        }
    }

    //求点列表极值（0->X最小值，1->Y绝对值最大值的相反数，2->X最大值）
    public float getMin(List<EntryData> entryList, int type) {
        // Starts from 0, so types 0 and 1 never return a positive value and type 2 never returns a
        // negative one. An empty list or any other type returns 0.
        float numberMin = 0;
        if (type == 0) {
            for (int i = 0; i < entryList.size(); i++) {
                numberMin = Math.min(numberMin, entryList.get(i).getX());
            }
        } else if (type == 1) {
            for (int i = 0; i < entryList.size(); i++) {
                numberMin = Math.min(numberMin, -Math.abs(entryList.get(i).getY()));
            }
        } else if (type == 2) {
            for (int i = 0; i < entryList.size(); i++) {
                numberMin = Math.max(numberMin, entryList.get(i).getX());
            }
        }
        return numberMin;
    }

    /**
     * Pairs left and right side slopes that share a mileage into two-slot lists [left, right],
     * leaving null where a side has no slope at that mileage. Mileages are matched by exact Double
     * equality. When the right side has repeated mileages, only the first can be paired; the
     * others are skipped because the second loop ignores any mileage that also appears on the
     * left.
     */
    public List<List<SideSlopJava>> getSideSlopData() {
        Comparator<SideSlopJava> comparator = new Comparator<SideSlopJava>() {
            @Override
            public int compare(SideSlopJava o1, SideSlopJava o2) {
                // Returns the sign of the mileage difference, so both lists are sorted by
                // ascending mileage.
                return o1.getMileage() - o2.getMileage() > 0 ? 1 : o1.getMileage() - o2.getMileage() == 0 ? 0 : -1;
            }
        };

        List<SideSlopJava> leftSlopData = RoadDesignManage.GetInstance().getMoudleSideSlop(SectionDirection.SECTION_DIRECTION_LEFT);
        Collections.sort(leftSlopData, comparator);
        List<SideSlopJava> rightSlopData = RoadDesignManage.GetInstance().getMoudleSideSlop(SectionDirection.SECTION_DIRECTION_RIGHT);
        Collections.sort(rightSlopData, comparator);

        List<Double> mileages1 = new ArrayList<>();
        for (SideSlopJava sideSlopJava : leftSlopData) {
            mileages1.add(sideSlopJava.getMileage());
        }

        List<Double> mileages2 = new ArrayList<>();
        for (SideSlopJava sideSlopJava : rightSlopData) {
            mileages2.add(sideSlopJava.getMileage());
        }


        List<List<SideSlopJava>> result = new ArrayList<>();
        for (int i = 0; i < leftSlopData.size(); i++) {
            ArrayList<SideSlopJava> item = new ArrayList<>();
            item.add(null);
            item.add(null);
            // indexOf finds the first right slope with the same mileage.
            if (mileages2.contains(leftSlopData.get(i).getMileage())) {
                item.set(0, leftSlopData.get(i));
                item.set(1, rightSlopData.get(mileages2.indexOf(leftSlopData.get(i).getMileage())));
            } else {
                item.set(0, leftSlopData.get(i));
                item.set(1, null);
            }
            // The copy is shallow: only the two-slot list is new, and the slope objects are
            // shared.
            result.add((List<SideSlopJava>) item.clone());
        }

        for (int i = 0; i < rightSlopData.size(); i++) {
            if (!mileages1.contains(rightSlopData.get(i).getMileage())) {//如果桩号左侧不包含就添加到前或后
                ArrayList<SideSlopJava> item = new ArrayList<>();
                item.add(null);
                item.add(rightSlopData.get(i));

                // A right-only slope goes in front of the first item with a larger mileage, judged
                // by its left slot or by its right slot when the left is null, and otherwise at
                // the end. For example, existing mileages 10 and 30 with a right-only 20 insert
                // the new item at position 1.
                if (result.size() != 0) {
                    for (int k = 0; k < result.size(); k++) {
                        if (rightSlopData.get(i).getMileage() < (result.get(k).get(0) == null ? result.get(k).get(1) : result.get(k).get(0)).getMileage()) {
                            result.add(k, (List<SideSlopJava>) item.clone());
                            break;
                        } else if (k == result.size() - 1) {
                            result.add((List<SideSlopJava>) item.clone());
                            break;
                        }
                    }
                } else {
                    result.add((List<SideSlopJava>) item.clone());
                }
            }

        }
        return result;
    }

    //按绘制类型生成折线数据集，isPoint表示是否以点显示
    public LineDataSet getLineDataSet(List<Entry> values, String label, boolean isLabs, int type, boolean isPoint) {
        // The result is a LineDataSet, so CustomLineDataSet subclasses it. The `type` parameter
        // hides the field, and this.type is read where HOLE mode changes the styling. isLabs picks
        // an alternate colour in most modes and a dashed line for EXCAVATION_LINE.
        CustomLineDataSet set1 = new CustomLineDataSet(values, label);
        switch (type) {
            case STANDARD_CROSS_SECTION:
                set1.setDrawCircles(false);//设置是否为圆点;
                set1.setColor(isLabs ? Color.parseColor("#ff0000") : Color.parseColor("#2b80d6"));
                break;
            case CROSS_SECTION_STAKE_OUT:
                // Stake points are drawn as circles without holes; plain lines show no circles.
                if (isPoint) {
                    set1.setDrawCircleHole(false);
                    set1.setCircleRadius(2f);
                    set1.setCircleColor(Color.parseColor("#2B5AD6"));
                } else {
                    set1.setDrawCircles(false);//设置是否为圆点;
                }
                set1.setColor(isLabs ? Color.parseColor("#ff0000") : Color.parseColor("#2b80d6"));
                break;
            case WIDEN:
            case HEIGHTEN:
                set1.setDrawCircles(false);//设置是否为圆点;
                set1.setColor(isLabs ? Color.parseColor("#00ff00") : Color.parseColor("#fc7532"));
                break;
            case SLOPE_DESIGN:
                set1.setDrawCircles(false);//设置是否为圆点;
                set1.setColor(Color.parseColor("#00ff00"));//颜色
                break;
            case SLOPE_STAKE_OUT:
                if (isPoint) {
                    set1.setDrawCircles(true);
                    set1.setDrawCircleHole(false);
                    set1.setCircleRadius(2f);
                    set1.setCircleColor(Color.parseColor("#00B400"));
                } else {
                    set1.setDrawCircles(false);//设置是否为圆点;
                }
                set1.setColor(Color.parseColor("#00ff00"));//颜色
                break;
            case EXCAVATION_LINE:
                // In HOLE mode, excavation sets never show circles, and their entries are replaced
                // by the nearest hole points from getHoleHighlight.
                set1.setMode(LineDataSet.Mode.LINEAR);
                if (isPoint && this.type != HOLE) {
                    set1.setDrawCircleHole(false);
                    set1.setCircleRadius(2f);
                    set1.setCircleColor(Color.parseColor("#2B5AD6"));
                } else {
                    set1.setDrawCircles(false);//设置是否为圆点;
                }
                if (isLabs) {
                    set1.setColor(Color.parseColor("#00ff00"));
                    set1.enableDashedLine(10f, 5f, 0f);//设置虚线效果
                } else {
                    set1.setColor(this.type == HOLE ? Color.parseColor("#2b80d6") : Color.parseColor("#ff0000"));
                }
                if (this.type == HOLE) {
                    List<Entry> entries = getHoleHighlight(values);
                    set1.setEntries(entries);
                }
                break;
            case HOLE:
                // The line colour has zero alpha, so only the circles at the hole points are
                // visible.
                set1.setEntries(values);
                set1.setDrawCircleHole(true);
                set1.setCircleRadius(3f);
                set1.setCircleColor(Color.parseColor("#ff530d"));
                set1.setColor(Color.parseColor("#00000000"));
                break;
            case BACK_BREAK:
                // Back-break sets are drawn as smooth curves through their entries, and isLabs
                // picks between the two colours for perpendicular lines and survey chords.
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setDrawCircleHole(false);
                set1.setCircleRadius(2f);
                set1.setCircleColor(Color.parseColor("#2B5AD6"));
                set1.setColor(Color.parseColor(isLabs ? "#81d459" : "#2d80d6"));
                break;
        }
        // Applied in every mode after the mode-specific styling.
        set1.setValueTextSize(10f);
        set1.setValueTextColor(Color.BLACK);
        return set1;
    }

    //加载通道和孔洞结果计算坐标到数据集合
    public void initTunnelData(final List<TunnelParam> result) {
        // The dialog is shown on the calling thread, and the back key is disabled until dismiss
        // runs from the observer.
        doDialog = new DoDialog(context);//加载弹框
        doDialog.enableKeyBack(false);
        doDialog.show();
        // Axis ranges {xMin, xMax, yMin, yMax} and chart data computed in the background block.
        final float[] axisRange = new float[4];
        final LineData[] tunnelData = new LineData[1];
        //子线程计算算法防止主线程卡顿
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {

                //初始化数据集合
                List<ILineDataSet> dataSets = new ArrayList<>();

                // Hole points are added first and startIndex skips them, so the mirroring loop
                // never copies them.
                if (type == HOLE) {
                    addHoleData(dataSets, holeItems);
                }

                int startIndex = dataSets.size();

                // Each TunnelParam is one element (a straight line when the radius is 0, otherwise
                // an arc) on one side of the centre line. The only call passes isLarge as true.
                for (TunnelParam tunnelParam : result) {
                    addTunnelData(dataSets, tunnelParam.getXCircle(), tunnelParam.getYCircle(), tunnelParam.getXBegin(), tunnelParam.getYBegin(), tunnelParam.getXPoints(), tunnelParam.getYPoints(), tunnelParam.getRadius(), true);
                }

                int endIndex = dataSets.size();

                float minY = Float.MAX_VALUE;
                float maxX = Float.MAX_VALUE;
                float maxY = Float.MIN_VALUE;
                float minX = Float.MIN_VALUE;
                List<Entry> reverseEntries;
                Entry entry;

                // Only the tunnel sets are mirrored. endIndex was fixed before the loop, so the
                // mirrored sets appended inside it are not visited again.
                for (int k = startIndex; k < endIndex; k++) {
                    reverseEntries = new ArrayList<>();//存放左右翻转数据最后追加到原集合中
                    // Reading entries backwards while negating x keeps each mirrored set in
                    // increasing x order.
                    for (int i = dataSets.get(k).getEntryCount() - 1; i >= 0; i--) {
                        entry = dataSets.get(k).getEntryForIndex(i);
                        // Entries without a label are mirrored unchanged. Labelled entries within
                        // 0.005 of the centre line are mirrored without a label, so the same point
                        // is not labelled twice.
                        if ("".equals(entry.getData())) {
                            reverseEntries.add(new Entry(entry.getX() * -1, entry.getY(), ""));
                        } else {
                            if (Math.abs(entry.getX()) < 0.005) {//中线上的点不重复标注
                                if (type == HOLE) {
                                    entry.setData("");
                                } else {
                                    reverseEntries.add(new Entry(entry.getX() * -1, entry.getY(), ""));
                                }
                            } else {
                                // In HOLE mode every coordinate label is cleared, and labelled
                                // points get no mirror. In other modes the mirror gets its own
                                // label, for example (2.5, 4) mirrors to (-2.5, 4) labelled
                                // "(-2.500,4.000)".
                                if (type == HOLE) {
                                    entry.setData("");
                                } else {
                                    reverseEntries.add(new Entry(entry.getX() * -1, entry.getY(), String.format("(%.03f,%.03f)", entry.getX() * -1, entry.getY())));
                                }
                            }
                        }
                    }
                    if (reverseEntries.size() != 0) {
                        // A mirrored set whose last entry has a label is drawn as a point. The
                        // original colour is copied, and sets coloured like Color.GREEN, which the
                        // isLabs excavation sets use, also get the dashed style.
                        LineDataSet reverseLineDataSet = getLineDataSet(reverseEntries, "", false, EXCAVATION_LINE, !reverseEntries.get(reverseEntries.size() - 1).getData().equals(""));
                        reverseLineDataSet.setColor(dataSets.get(k).getColor());
                        if (dataSets.get(k).getColor() == Color.GREEN) {
                            reverseLineDataSet.enableDashedLine(10f, 5f, 0f);//设置虚线效果
                        }
                        dataSets.add(reverseLineDataSet);//添加到坐标集合里

                        //计算X,Y轴范围
                        float currentMinX = getTunnelMin(reverseEntries, 0);
                        float currentMinY = getTunnelMin0(reverseEntries, 1);
                        float currentMaxY = getTunnelMax(reverseEntries, 1);
                        minX = Math.min(minX, Math.min(-1, currentMinX));
                        minY = Math.min(minY, currentMinY);
                        maxY = Math.max(maxY, currentMaxY);
                        maxX = -minX;
                    }
                }

                //画超挖回填图超挖点线
                if (type == BACK_BREAK && surveyPointDataList.size() > 0) {
                    float[] backBreak = addBackBreakData(result, dataSets, surveyPointDataList);//添加超挖线
                    float backBreakMinX = Math.min(-1, backBreak[0]);
                    float backBreakMinY = Math.min(-1, backBreak[1]);
                    minY = Math.min(minY, backBreak[1]);
                    maxY = Math.max(maxY, backBreak[2]);
                    minX = Math.min(backBreakMinX, backBreakMinY);
                    maxX = -minX;
                }

                //设置X,Y轴范围
                float dx1 = maxX - minX;
                float dy1 = maxY - minY;
                float marginX;
                float marginY;
                if (dx1 >= dy1 * 3.10f) {
                    marginX = dx1 * 0.1f;
                    marginY = ((dx1 + marginX * 2) / 3.10f - dy1) / 2;
                } else {
                    marginY = dy1 * 0.1f;
                    marginX = ((dy1 + marginY * 2) * 3.10f - dx1) / 2;
                }

                axisRange[0] = minX - marginX;
                axisRange[1] = maxX + marginX;
                axisRange[2] = minY - marginY;
                axisRange[3] = maxY + marginY;

                // The data is built here but given to the chart only in onNext on the main thread.
                // onComplete is never emitted, so onNext closes the dialog.
                tunnelData[0] = new LineData(dataSets);

                // The emitted value is not used. Only the signal matters: the axis ranges, chart
                // data, redraw and dialog close are applied in the observer.
                emitter.onNext(1);

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(Integer value) {
                        // The ranges and data computed in the background block are applied here,
                        // then the chart is redrawn and the dialog closed.
                        xAxis.setAxisMinimum(axisRange[0]);
                        xAxis.setAxisMaximum(axisRange[1]);
                        leftAxis.setAxisMinimum(axisRange[2]);
                        leftAxis.setAxisMaximum(axisRange[3]);
                        rightAxis.setAxisMinimum(axisRange[2]);
                        rightAxis.setAxisMaximum(axisRange[3]);
                        //设置数据
                        lineChart.setData(tunnelData[0]);
                        lineChart.invalidate();
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                    }

                    @Override
                    public void onComplete() {
                        dismiss();
                    }
                });
    }

    //关闭加载动画
    public void dismiss() {
        // Does nothing when no dialog was created or it is already hidden.
        if (doDialog != null && doDialog.isShowing())
            doDialog.dismiss();
    }

    //添加超挖回填线图点
    @SuppressLint("DefaultLocale")
    public float[] addBackBreakData(List<TunnelParam> result, List<ILineDataSet> dataSets, List<SurveyPointData> surveyPointDataList) {

        // Every set already in the list loses its circles and labels, so only the back-break sets
        // added below show values. Distinct outline coordinates (JTS compares x and y) are kept as
        // candidates for the nearest-point search on arcs.
        List<Coordinate> coordinates1 = new ArrayList<>();//存放所有参与计算的坐标用于绘制设计点
        for (int i = 0; i < dataSets.size(); i++) {
            ((LineDataSet) dataSets.get(i)).setDrawCircles(false);
            for (int k = 0; k < dataSets.get(i).getEntryCount(); k++) {
                Entry entry = dataSets.get(i).getEntryForIndex(k);
                entry.setData("");
                Coordinate coordinate = new Coordinate(entry.getX(), entry.getY());
                if (!coordinates1.contains(coordinate)) {//判断是否重复
                    coordinates1.add(coordinate);
                }
            }
        }

        // Builds the closed outline element list. The first element is widened to start at the
        // mirror of its end, and the last to end at the mirror of its start; middle elements are
        // copied unchanged.
        List<TunnelParam> coordinates = new ArrayList<>();//存放隧道所有坐标用于计算超挖点垂距
        for (int j = 0; j < result.size(); j++) {
            TunnelParam tunnelParam = new TunnelParam();
            if (j == 0) {
                tunnelParam.setXBegin(-result.get(j).getXPoints());
                tunnelParam.setYBegin(result.get(j).getYPoints());
                tunnelParam.setXCircle(result.get(j).getXCircle());
                tunnelParam.setYCircle(result.get(j).getYCircle());
                tunnelParam.setXPoints(result.get(j).getXPoints());
                tunnelParam.setYPoints(result.get(j).getYPoints());
                tunnelParam.setRadius(result.get(j).getRadius());
            } else if (j == result.size() - 1) {
                tunnelParam.setXBegin(result.get(j).getXBegin());
                tunnelParam.setYBegin(result.get(j).getYBegin());
                tunnelParam.setXCircle(result.get(j).getXCircle());
                tunnelParam.setYCircle(result.get(j).getYCircle());
                tunnelParam.setXPoints(-result.get(j).getXBegin());
                tunnelParam.setYPoints(result.get(j).getYBegin());
                tunnelParam.setRadius(result.get(j).getRadius());
            } else {
                tunnelParam.setXBegin(result.get(j).getXBegin());
                tunnelParam.setYBegin(result.get(j).getYBegin());
                tunnelParam.setXCircle(result.get(j).getXCircle());
                tunnelParam.setYCircle(result.get(j).getYCircle());
                tunnelParam.setXPoints(result.get(j).getXPoints());
                tunnelParam.setYPoints(result.get(j).getYPoints());
                tunnelParam.setRadius(result.get(j).getRadius());
            }
            coordinates.add(tunnelParam);
        }

        // Mirrored copies of the middle elements are appended in reverse order, with the circle x
        // negated and start and end swapped. For example, elements A, B, C become [A', B, C',
        // mirror of B]. This needs at least three elements.
        if (coordinates.size() > 2) {
            for (int j = coordinates.size() - 2; j > 0; j--) {
                TunnelParam tunnelParam = new TunnelParam();

                tunnelParam.setXBegin(-result.get(j).getXPoints());
                tunnelParam.setYBegin(result.get(j).getYPoints());
                tunnelParam.setXCircle(-result.get(j).getXCircle());
                tunnelParam.setYCircle(result.get(j).getYCircle());
                tunnelParam.setXPoints(-result.get(j).getXBegin());
                tunnelParam.setYPoints(result.get(j).getYBegin());
                tunnelParam.setRadius(result.get(j).getRadius());
                coordinates.add(tunnelParam);
            }
        }


        List<Coordinate> coordinateIntersections = new ArrayList<>();

        //计算超挖点垂距坐标
        for (int j = 0; j < surveyPointDataList.size(); j++) {
            SurveyPointData surveyPointData = surveyPointDataList.get(j);
            // Survey elements are 1-based indexes into that outline list.
            int lineElem = surveyPointData.getLineElement() - 1;

            // For a straight element the foot of the perpendicular is taken on the element's line.
            // Only its x is clamped to the element's x range; y stays on the extended line.
            if (coordinates.get(lineElem).getRadius() == 0) {
                Log.d("TAG", "addBackBreakData: "+coordinates.get(lineElem).getXBegin()+".."+coordinates.get(lineElem).getYBegin()+".."+coordinates.get(lineElem).getXPoints()+".."+coordinates.get(lineElem).getXPoints());

                Coordinate coordinate = SurveyMath.footOfPerpendicular(new Coordinate(coordinates.get(lineElem).getXBegin(), coordinates.get(lineElem).getYBegin()), new Coordinate(coordinates.get(lineElem).getXPoints(), coordinates.get(lineElem).getYPoints()), new Coordinate(surveyPointData.getTunnelX(), surveyPointData.getTunnelY()));
                coordinateIntersections.add(coordinate);

                // One intersection is added per survey point, so index j is the point just added.
                if (coordinateIntersections.get(j).x < Math.min(coordinates.get(lineElem).getXBegin(), coordinates.get(lineElem).getXPoints())) {
                    coordinateIntersections.get(j).x = Math.min(coordinates.get(lineElem).getXBegin(), coordinates.get(lineElem).getXPoints());
                }
                if (coordinateIntersections.get(j).x > Math.max(coordinates.get(lineElem).getXBegin(), coordinates.get(lineElem).getXPoints())) {
                    coordinateIntersections.get(j).x = Math.max(coordinates.get(lineElem).getXBegin(), coordinates.get(lineElem).getXPoints());
                }

            } else {
                // For arcs, the nearest collected outline coordinate by Euclidean distance stands
                // in for the perpendicular foot.
                Coordinate coordinate = new Coordinate();
                double min = Double.MAX_VALUE;
                for (Coordinate item : coordinates1) {
                    double temp = lineSpace(surveyPointData.getTunnelX(), surveyPointData.getTunnelY(), item.x, item.y);
                    if (temp < min) {
                        min = temp;
                        coordinate.x = item.x;
                        coordinate.y = item.y;
                    }
                }
                coordinateIntersections.add(coordinate);
            }
        }

        float xMin = 0, yMin = 0, yMax = Float.MIN_VALUE;

        for (int i = 0; i < surveyPointDataList.size(); i++) {
            SurveyPointData surveyPointData = surveyPointDataList.get(i);

            List<Entry> line0 = new ArrayList<>();
            // Each perpendicular runs from the outline point to the survey point in increasing x,
            // and the survey point is labelled with its back-break value to three decimals.
            if (coordinateIntersections.get(i).x < surveyPointData.getTunnelX()) {
                line0.add(new Entry((float) coordinateIntersections.get(i).x, (float) coordinateIntersections.get(i).y));
                line0.add(new Entry((float) surveyPointData.getTunnelX(), (float) surveyPointData.getTunnelY(), String.format("%.03f", surveyPointData.getBackBreak())));//显示一个值
            } else {
                line0.add(new Entry((float) surveyPointData.getTunnelX(), (float) surveyPointData.getTunnelY(), String.format("%.03f", surveyPointData.getBackBreak())));//显示一个值
                line0.add(new Entry((float) coordinateIntersections.get(i).x, (float) coordinateIntersections.get(i).y));
            }
            dataSets.add(getLineDataSet(line0, "", false, BACK_BREAK, false));

            //计算X,Y轴范围
            float currentMinX = getTunnelMin(line0, 0);
            // getTunnelMin returns minus the largest |coordinate|, so xMin and yMin never rise
            // above 0.
            float currentMinY = getTunnelMin(line0, 1);
            float currentMaxY = getTunnelMax(line0, 1);
            xMin = Math.min(xMin, currentMinX);
            yMin = Math.min(yMin, currentMinY);
            yMax = Math.max(yMax, currentMaxY);

            List<Entry> line = new ArrayList<>();
            SurveyPointData nextSurveyPointData;
            // The last survey point wraps to the first, so the chords close the measured polygon.
            if (i != surveyPointDataList.size() - 1) {
                nextSurveyPointData = surveyPointDataList.get(i + 1);
            } else {
                nextSurveyPointData = surveyPointDataList.get(0);
            }

            if (nextSurveyPointData.getTunnelX() < surveyPointData.getTunnelX()) {
                line.add(new Entry((float) nextSurveyPointData.getTunnelX(), (float) nextSurveyPointData.getTunnelY()));
                line.add(new Entry((float) surveyPointData.getTunnelX(), (float) surveyPointData.getTunnelY()));
            } else {
                line.add(new Entry((float) surveyPointData.getTunnelX(), (float) surveyPointData.getTunnelY()));
                line.add(new Entry((float) nextSurveyPointData.getTunnelX(), (float) nextSurveyPointData.getTunnelY()));
            }

            // isLabs true gives the chords the other back-break colour, which sets them apart from
            // the perpendiculars.
            dataSets.add(getLineDataSet(line, "", true, BACK_BREAK, false));

            //计算X,Y轴范围
            currentMinX = getTunnelMin(line, 0);
            currentMinY = getTunnelMin(line, 1);
            currentMaxY = getTunnelMax(line, 1);
            xMin = Math.min(xMin, currentMinX);
            yMin = Math.min(yMin, currentMinY);
            yMax = Math.max(yMax, currentMaxY);
        }
        // Returns three values in this order: the x minimum, the y minimum and the y maximum,
        // which initTunnelData reads by position.
        return new float[]{xMin, yMin, yMax};
    }

    //求(x1,y1)和(x2,y2)点间的距离
    private double lineSpace(double x1, double y1, double x2, double y2) {
        // Plain Euclidean distance between the two points.
        double lineLength = 0;
        lineLength = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        return lineLength;
    }

    //两数相除求余运算
    public static BigDecimal remainder(BigDecimal divisor, BigDecimal dividend, int length) {
        // The first argument is the number divided and the second the divisor; the sign of the
        // result follows the first. For example, (3.5, 1, 2) gives 0.50 and (-3.5, 1, 2) gives
        // -0.50. A zero divisor makes BigDecimal throw ArithmeticException.
        BigDecimal remainder;
        if (length < 0) { //验证输入参数是否合法
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        remainder = divisor.remainder(dividend);//求余运算
        return remainder.setScale(length, BigDecimal.ROUND_HALF_UP);//返回精确的余数,并指定四舍五入
    }

    //添加孔洞点图
    public void addHoleData(List<ILineDataSet> dataSets, ArrayList<HoleItem> holeItems) {
        // An empty list adds no set, so the mirroring loop then starts at index 0.
        if (holeItems.size() == 0) {//无孔洞数据
            return;
        }
        List<Entry> line3 = new ArrayList<>();
        for (int k = 0; k < holeItems.size(); k++) {
            // Hole labels are 1-based positions in the list.
            line3.add(new Entry((float) holeItems.get(k).getLength(), (float) holeItems.get(k).getHeight(), String.valueOf(k + 1)));
        }
        // Repeating the first hole without a label closes the outline.
        line3.add(new Entry((float) holeItems.get(0).getLength(), (float) holeItems.get(0).getHeight(), ""));

        // This bypasses addDataSetListItem and takes the first slot, so the later tunnel start
        // marker is skipped in HOLE mode.
        dataSets.add(getLineDataSet(line3, "", true, HOLE, false));
    }

    public void drawExcavationLine(List<TunnelParam> result) {
        // An interval of 100 makes getTunnelEntryList sample each arc in steps of one hundredth of
        // its x span.
        type = EXCAVATION_LINE;
        interval = 100;
        ratioX = 0.84f;
        ratioY = 0.30f;
        initTunnelData(result);
    }

    public void drawBackbreakLine(List<TunnelParam> result, List<SurveyPointData> surveyPointDataList) {
        type = BACK_BREAK;
        interval = 100;
        ratioX = 0.84f;
        ratioY = 0.30f;
        this.surveyPointDataList = surveyPointDataList;
        initTunnelData(result);
    }

    public void drawBackbreakLine(List<TunnelParam> result, List<SurveyPointData> surveyPointDataList, int i) {
        // The int argument is not read, and the call otherwise matches the two-argument overload.
        type = BACK_BREAK;
        interval = 100;
        ratioX = 0.84f;
        ratioY = 0.30f;
        this.surveyPointDataList = surveyPointDataList;
        initTunnelData(result);
    }

    public void drawHoleLine(List<TunnelParam> result, ArrayList<HoleItem> holeItems) {
        // The holes are stored before initTunnelData because its background block reads them.
        this.holeItems = holeItems;
        type = HOLE;
        interval = 100;
        ratioX = 2.1348f;
        ratioY = 1.2f;
        initTunnelData(result);
    }

    //求点列表坐标绝对值最大值的相反数（0->X，1->Y）
    public float getTunnelMin(List<Entry> entryList, int type) {
        // Returns minus the largest absolute coordinate, never more than 0. An empty list gives 0.
        // For example, x values 3 and -5 give -5.
        float numberMin = 0;
        if (type == 0) {
            for (int i = 0; i < entryList.size(); i++) {
                numberMin = Math.min(numberMin, -Math.abs(entryList.get(i).getX()));
            }
        } else if (type == 1) {
            for (int i = 0; i < entryList.size(); i++) {
                numberMin = Math.min(numberMin, -Math.abs(entryList.get(i).getY()));
            }
        }
        return numberMin;
    }

    //求点列表坐标最小值（0->X，1->Y）
    public float getTunnelMin0(List<Entry> entryList, int type) {
        // Returns the true minimum. An empty list or any other type gives Float.MAX_VALUE.
        float numberMin = Float.MAX_VALUE;
        if (type == 0) {
            for (int i = 0; i < entryList.size(); i++) {
                numberMin = Math.min(numberMin, entryList.get(i).getX());
            }
        } else if (type == 1) {
            for (int i = 0; i < entryList.size(); i++) {
                numberMin = Math.min(numberMin, entryList.get(i).getY());
            }
        }
        return numberMin;
    }

    //求点列表坐标最大值（0->X，1->Y）
    public float getTunnelMax(List<Entry> entryList, int type) {
        // Starts from Float.MIN_VALUE, the smallest positive float, rather than a negative value.
        float numberMax = Float.MIN_VALUE;
        if (type == 0) {
            for (int i = 0; i < entryList.size(); i++) {
                numberMax = Math.max(numberMax, entryList.get(i).getX());
            }
        } else if (type == 1) {
            for (int i = 0; i < entryList.size(); i++) {
                numberMax = Math.max(numberMax, entryList.get(i).getY());
            }
        }
        return numberMax;
    }

    //获取圆弧点集合
    public void addTunnelData(List<ILineDataSet> dataSets, double xCircle, final double yCircle, double x1, double y1, double x2, double y2, double radius, final boolean isLarge) {
        // A zero-length element adds nothing, not even an end label.
        if (x1 == x2 && y1 == y2)
            return;
        // A straight element is emitted in increasing x, and its end point is then labelled with
        // its coordinates.
        if (radius == 0) {//直线段
            if (x1 > x2) {
                List<Entry> line1 = new ArrayList<>();
                line1.add(new Entry((float) x2, (float) y2, ""));
                line1.add(new Entry((float) x1, (float) y1, ""));
                addDataSetListItem(dataSets, getLineDataSet(line1, "", false, EXCAVATION_LINE, false));
            } else {
                List<Entry> line1 = new ArrayList<>();
                line1.add(new Entry((float) x1, (float) y1, ""));
                line1.add(new Entry((float) x2, (float) y2, ""));
                addDataSetListItem(dataSets, getLineDataSet(line1, "", false, EXCAVATION_LINE, false));
            }

            List<Entry> line = new ArrayList<>();
            line.add(new Entry((float) x2, (float) y2, String.format("(%.03f,%.03f)", (float) x2, (float) y2)));//显示一个值
            dataSets.add(getLineDataSet(line, "", false, EXCAVATION_LINE, true));
            return;
        }
        // targetX1 is the leftmost x of the circle. Points beyond the circle's x extent, by more
        // than 1e-5, are joined to an edge point of the circle at yCircle by a straight dashed
        // piece, and the arc starts from there.
        double targetX1 = xCircle - radius;
        double endX = x2;
        // The 1e-5 tolerance keeps points that lie on the circle's x extent from producing
        // zero-length dashed pieces.
        if (x1 < targetX1 - 0.00001) {//起点在圆弧左侧之外
            List<Entry> line1 = new ArrayList<>();
            line1.add(new Entry((float) x1, (float) y1, ""));
            line1.add(new Entry((float) targetX1, (float) yCircle, ""));
            addDataSetListItem(dataSets, getLineDataSet(line1, "", true, EXCAVATION_LINE, false));

            List<Entry> line = new ArrayList<>();
            line.add(new Entry((float) targetX1, (float) yCircle, String.format("(%.03f,%.03f)", (float) targetX1, (float) yCircle)));
            addDataSetListItem(dataSets, getLineDataSet(line, "", true, EXCAVATION_LINE, true));

            y1 = yCircle;
            x1 = targetX1;
        } else if (x1 > xCircle + radius + 0.00001) {
            List<Entry> line1 = new ArrayList<>();
            line1.add(new Entry((float) (xCircle + radius), (float) yCircle, ""));
            line1.add(new Entry((float) x1, (float) y1, ""));
            addDataSetListItem(dataSets, getLineDataSet(line1, "", true, EXCAVATION_LINE, false));

            List<Entry> line = new ArrayList<>();
            line.add(new Entry((float) (xCircle + radius), (float) yCircle, String.format("(%.03f,%.03f)", (float) (xCircle + radius), (float) yCircle)));
            addDataSetListItem(dataSets, getLineDataSet(line, "", true, EXCAVATION_LINE, true));

            x1 = xCircle + radius;
            y1 = yCircle;
        }
        // The original x2 is kept, and endX holds the end that the arc pieces below use.
        if (x2 < targetX1 - 0.00001) {//终点在圆弧左侧之外
            List<Entry> line1 = new ArrayList<>();
            line1.add(new Entry((float) x2, (float) y2, ""));
            line1.add(new Entry((float) targetX1, (float) yCircle, ""));
            addDataSetListItem(dataSets, getLineDataSet(line1, "", true, EXCAVATION_LINE, false));

            List<Entry> line = new ArrayList<>();
            line.add(new Entry((float) targetX1, (float) yCircle, String.format("(%.03f,%.03f)", (float) targetX1, (float) yCircle)));
            addDataSetListItem(dataSets, getLineDataSet(line, "", true, EXCAVATION_LINE, true));

            endX = targetX1;
            y2 = yCircle;
        } else if (x2 > xCircle + radius + 0.00001) {
            List<Entry> line1 = new ArrayList<>();
            line1.add(new Entry((float) (xCircle + radius), (float) yCircle, ""));
            line1.add(new Entry((float) x2, (float) y2, ""));
            addDataSetListItem(dataSets, getLineDataSet(line1, "", true, EXCAVATION_LINE, false));

            List<Entry> line = new ArrayList<>();
            line.add(new Entry((float) (xCircle + radius), (float) yCircle, String.format("(%.03f,%.03f)", (float) (xCircle + radius), (float) yCircle)));
            addDataSetListItem(dataSets, getLineDataSet(line, "", true, EXCAVATION_LINE, true));

            endX = xCircle + radius;
            y2 = yCircle;
        }

        // The case is chosen by three tests: whether the arc runs in increasing x (isLeft),
        // whether the start is at least as high as the end (isB1), and whether the end lies at or
        // above the centre height (isB2). Every branch draws only when isLarge is true.
        boolean isLeft = x1 <= endX;
        boolean isB1 = y1 >= y2;
        boolean isB2 = y2 >= yCircle;
        if (isLeft) {
            if (isB1) {
                // Both ends on the upper half, running left to right: one upper-half piece from
                // start to end.
                if (isB2) {
                    if (isLarge) {
                        addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) x1, (float) y1, (float) endX, (float) y2, radius, xCircle, yCircle, false), "", false, EXCAVATION_LINE, false));
                    }
                } else {
                    if (isLarge) {
                        // If the start is on the upper half and the end below, the arc goes over
                        // the top to the right extreme, and a lower-half piece joins the end to
                        // that extreme.
                        if (y1 >= yCircle) {//第1点在中线以上
                            addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) x1, (float) y1, (float) (xCircle + radius), (float) yCircle, radius, xCircle, yCircle, false), "", false, EXCAVATION_LINE, false));
                            dataSets.add(getLineDataSet(getTunnelEntryList((float) endX, (float) y2, (float) (xCircle + radius), (float) yCircle, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));
                        } else {
                            // If the start is below the centre, the path runs on the lower half
                            // from the left extreme to the start, then over the whole upper half,
                            // then from the end to the right extreme.
                            addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) targetX1, (float) yCircle, (float) x1, (float) y1, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));

                            dataSets.add(getLineDataSet(getTunnelEntryList((float) targetX1, (float) yCircle, (float) (xCircle + radius), (float) yCircle, radius, xCircle, yCircle, false), "", false, EXCAVATION_LINE, false));
                            dataSets.add(getLineDataSet(getTunnelEntryList((float) endX, (float) y2, (float) (xCircle + radius), (float) yCircle, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));
                        }
                    }
                }
            } else {
                if (isB2) {
                    if (isLarge) {
                        if (y1 >= yCircle) {
                            // An upper-half piece when the start is above the centre. Otherwise a
                            // lower-half piece from the left extreme to the start, then an
                            // upper-half piece from the left extreme to the end.
                            addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) x1, (float) y1, (float) endX, (float) y2, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));

                        } else {
                            addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) targetX1, (float) yCircle, (float) x1, (float) y1, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));
                            dataSets.add(getLineDataSet(getTunnelEntryList((float) targetX1, (float) yCircle, (float) endX, (float) y2, radius, xCircle, yCircle, false), "", false, EXCAVATION_LINE, false));
                        }
                    }
                } else {
                    if (isLarge) {
                        // Both ends below the centre: one lower-half piece from the end to the
                        // start, emitted in increasing x.
                        addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) endX, (float) y2, (float) x1, (float) y1, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));
                    }
                }
            }
        } else {
            if (isB1) {
                if (isB2) {
                    if (isLarge) {
                        // Right-to-left with both ends high: from the start to the right extreme,
                        // the whole lower half, then from the left extreme up to the end.
                        addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) x1, (float) y1, (float) (xCircle + radius), (float) yCircle, radius, xCircle, yCircle, false), "", false, EXCAVATION_LINE, false));

                        dataSets.add(getLineDataSet(getTunnelEntryList((float) targetX1, (float) yCircle, (float) (xCircle + radius), (float) yCircle, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));
                        dataSets.add(getLineDataSet(getTunnelEntryList((float) targetX1, (float) yCircle, (float) endX, (float) y2, radius, xCircle, yCircle, false), "", false, EXCAVATION_LINE, false));
                    }
                } else {
                    if (isLarge) {
                        if (y1 > yCircle) {
                            addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) x1, (float) y1, (float) (xCircle + radius), (float) yCircle, radius, xCircle, yCircle, false), "", false, EXCAVATION_LINE, false));

                            dataSets.add(getLineDataSet(getTunnelEntryList((float) endX, (float) y2, (float) (xCircle + radius), (float) yCircle, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));
                        } else {
                            addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) endX, (float) y2, (float) x1, (float) y1, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));
                        }
                    }
                }
            } else {
                if (isB2) {
                    if (isLarge) {
                        if (y1 > yCircle) {
                            addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) x1, (float) y1, (float) (xCircle + radius), (float) yCircle, radius, xCircle, yCircle, false), "", false, EXCAVATION_LINE, false));

                            dataSets.add(getLineDataSet(getTunnelEntryList((float) targetX1, (float) yCircle, (float) (xCircle + radius), (float) yCircle, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));
                            dataSets.add(getLineDataSet(getTunnelEntryList((float) targetX1, (float) yCircle, (float) endX, (float) y2, radius, xCircle, yCircle, false), "", false, EXCAVATION_LINE, false));
                        } else {
                            addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) targetX1, (float) yCircle, (float) x1, (float) y1, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));

                            dataSets.add(getLineDataSet(getTunnelEntryList((float) targetX1, (float) yCircle, (float) endX, (float) y2, radius, xCircle, yCircle, false), "", false, EXCAVATION_LINE, false));
                        }
                    }
                } else {
                    if (isLarge) {
                        addDataSetListItem(dataSets, getLineDataSet(getTunnelEntryList((float) endX, (float) y2, (float) x1, (float) y1, radius, xCircle, yCircle, true), "", false, EXCAVATION_LINE, false));
                    }
                }
            }
        }

        // The arc's end point gets a labelled marker, so consecutive elements label each joint
        // once.
        List<Entry> line = new ArrayList<>();
        line.add(new Entry((float) endX, (float) y2, String.format("(%.03f,%.03f)", (float) endX, (float) y2)));//显示一个值
        dataSets.add(getLineDataSet(line, "", false, EXCAVATION_LINE, true));
    }

    /**
     * A single labelled point is added before the first set in the list, so the outline's starting
     * coordinate is labelled exactly once.
     */
    public void addDataSetListItem(List<ILineDataSet> dataSets, LineDataSet line) {
        if (dataSets != null && dataSets.size() == 0) {
            List<Entry> line1 = new ArrayList<>();
            line1.add(new Entry(line.getEntryForIndex(0).getX(), line.getEntryForIndex(0).getY(), String.format("(%.03f,%.03f)", line.getEntryForIndex(0).getX(), line.getEntryForIndex(0).getY())));
            dataSets.add(getLineDataSet(line1, "", false, EXCAVATION_LINE, true));
        }
        dataSets.add(line);
    }

    //计算圆弧点坐标（isLarge为true时取圆心下方的弧）
    private List<Entry> getTunnelEntryList(float x1, float y1, float x2, float y2, double bigRadius, double xCircle, double yCircle, boolean isLarge) {
        // A negative start x is moved to 0 while y1 is kept, so the samples start on the centre
        // line. With isLarge true, y = 2·yCircle - v = yCircle - sqrt(r² - (x - xCircle)²), the
        // lower half. For example, r 5, centre (0, 0) and x 3 give 4 above and -4 below.
        if (x1 < 0)
            x1 = 0;
        // The step is a fraction of the span set by `interval`. If x1 ≥ x2, only the two end
        // entries are returned.
        double diffMax = (x2 - x1) / interval;
        List<Entry> tempValues1 = new ArrayList<>();

        tempValues1.add(new Entry(x1, y1, ""));
        double sx;
        if (!isLarge) {
            for (; x1 < x2; x1 = (float) (sx + diffMax)) {
                sx = x1;
                double v1 = Math.sqrt(Math.pow(bigRadius, 2) - Math.pow(sx - xCircle, 2));
                tempValues1.add(new Entry(x1, (float) (v1 + yCircle), ""));
            }
        } else {
            for (; x1 < x2; x1 = (float) (sx + diffMax)) {
                sx = x1;
                double v1 = Math.sqrt(Math.pow(bigRadius, 2) - Math.pow(sx - xCircle, 2));
                double v = v1 + yCircle;
                tempValues1.add(new Entry(x1, (float) (v - 2 * (v - yCircle)), ""));
            }
        }
        // The exact end point is appended after the float-stepped samples, which may stop short of
        // x2.
        tempValues1.add(new Entry(x2, y2, ""));
        return tempValues1;
    }

    //获取高亮显示圆点集合数据
    public List<Entry> getHoleHighlight(List<Entry> values) {
        // Each value is replaced by its nearest hole by squared distance and labelled with that
        // hole's 1-based position. With no holes, the values are returned unchanged.
        if (holeItems.size() == 0) {//无孔洞数据
            return values;
        }
        List<Entry> entries = new ArrayList<>();//存放高亮显示圆点数据
        int index = 0;
        for (Entry value : values) {
            // Only holes with a squared distance below this bound are matched; otherwise the
            // value's own coordinates are kept.
            double min = 10000000;
            HoleItem holeItem = new HoleItem(value.getX(), value.getY());

            for (int i = 0; i < holeItems.size(); i++) {
                double space = Math.pow(value.getX() - holeItems.get(i).getLength(), 2) + Math.pow(value.getY() - holeItems.get(i).getHeight(), 2);
                if (space < min) {
                    min = space;
                    holeItem = holeItems.get(i);
                    index = i;
                }
            }
            Entry entry = new Entry((float) holeItem.getLength(), (float) holeItem.getHeight(), String.valueOf(index + 1));
            entries.add(entry);
        }
        return entries;
    }

    //初始化界面
    public void initView() {
        // The legend and description are hidden and pinch zoom is enabled. A vertical line at x 0
        // marks the centre line.
        lineChart.getLegend().setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        lineChart.setPinchZoom(true);

        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.parseColor("#cccccc"));
        xAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        addXLimitLine(0);

        // Both Y axes get the same styling and a zero line, matching the symmetric ranges set by
        // initData and initTunnelData.
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        leftAxis.setDrawZeroLine(true);
        rightAxis.setDrawZeroLine(true);
        leftAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        rightAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        leftAxis.setZeroLineColor(Color.parseColor("#808080"));
        rightAxis.setZeroLineColor(Color.parseColor("#808080"));
        leftAxis.setGridColor(Color.parseColor("#cccccc"));
        rightAxis.setGridColor(Color.parseColor("#cccccc"));
    }

    /**
     * Each call adds another dashed limit line labelled "中线". Earlier lines, including the one
     * initView adds at 0, stay in place.
     */
    public void addXLimitLine(float targetX) {

        LimitLine limitLines = new LimitLine(targetX, "中线");
        limitLines.enableDashedLine(1f, 4f, 0f);
        limitLines.setLineColor(Color.parseColor("#d91111"));//警戒线颜色：#d91111
        limitLines.setLineWidth(1f);
        limitLines.setTextColor(Color.parseColor("#d91111"));

        xAxis.addLimitLine(limitLines);
    }
}
