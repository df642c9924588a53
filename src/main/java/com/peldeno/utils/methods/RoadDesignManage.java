/*
 * Wraps a native road-design engine in one shared instance that holds a road handle and a
 * setting-out handle, passing nearly every call to southRoadLib along with the current road
 * handle. openRoadFile or startRoadDesign must run before the other calls, because until then the
 * handle is null; clear ends both handles. Edits to coordinates, elements, intersections, broken
 * chains and start mileage raise the changeRoad flag. A design run that succeeds, or fails only
 * for lack of a vertical curve, lowers it again. Side-slope templates are converted between
 * SideSlopItem values and one or three consecutive native Plate entries. After each
 * standard-section edit, the superelevation and widening records are padded to match the plate
 * count.
 */
package com.peldeno.utils.methods;

import android.text.TextUtils;
import android.util.Log;

import com.peldeno.bean.SideSlopItem;
import com.peldeno.bean.SideSlopJava;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.BridgeBase;
import com.garnovex.road.BridgePier;
import com.garnovex.road.BridgePoint;
import com.garnovex.road.BridgeSlopData;
import com.garnovex.road.BrokenChain;
import com.garnovex.road.ChangeSectionMark;
import com.garnovex.road.Coordinate;
import com.garnovex.road.DesignMode;
import com.garnovex.road.DrawingPoint;
import com.garnovex.road.DrawingRange;
import com.garnovex.road.Element;
import com.garnovex.road.HeadHole;
import com.garnovex.road.Intersection;
import com.garnovex.road.MakeStakeType;
import com.garnovex.road.OvalCurve1Param;
import com.garnovex.road.Plate;
import com.garnovex.road.RoadError;
import com.garnovex.road.RoadHandle;
import com.garnovex.road.RoadMoudleName;
import com.garnovex.road.SectionDirection;
import com.garnovex.road.SettingOutHandle;
import com.garnovex.road.SideSlope;
import com.garnovex.road.SideSlopeMark;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.TestPoint;
import com.garnovex.road.TunnelCoordinate;
import com.garnovex.road.TunnelElement;
import com.garnovex.road.TunnelParam;
import com.garnovex.road.TunnelResult;
import com.garnovex.road.VectorDouble;
import com.garnovex.road.VectorDrawingPoint;
import com.garnovex.road.VectorPlate;
import com.garnovex.road.VectorTunnelElement;
import com.garnovex.road.VerticalCurve;
import com.garnovex.road.VerticalCurveMode;
import com.garnovex.road.southRoadLib;

import java.util.ArrayList;
import java.util.List;

public class RoadDesignManage {
    /**
     * Type tags written into Plate.type and read from SideSlopItem.type. The side-slope switches
     * below compare them case-sensitively, while getMoudleSideSlopJava matches plate types
     * ignoring case. A platform or heightOfSlope item maps to one plate; each ditch tag maps to
     * three consecutive plates.
     */
    public static final String platform = "platform";
    public static final String heightOfSlope = "heightOfSlope";
    public static final String rectSideDitch = "rectSideDitch";
    public static final String trapSideDitch = "trapSideDitch";

    /**
     * Native design handle. It is null before openRoadFile or startRoadDesign and after clear, and
     * every forwarding method passes it on without checking.
     */
    private RoadHandle roadHandle;
    /**
     * Setting-out handle, created and ended together with roadHandle. openRoadFile links it to the
     * road with SetRoad only after the design is accepted.
     */
    private SettingOutHandle settingOutHandle;
    /**
     * The bare name given to openRoadFile. clear and a failed open reset it to an empty string.
     */
    private String fileName = "";
    /**
     * Full path used by saveProject and saveExtraStakeToProject. It stays null until openRoadFile
     * or setFilePath sets it, and clear leaves it in place.
     */
    private String filePath;
    /**
     * True when the alignment has been edited since the last accepted design run. It starts as
     * true, so a fresh instance reports that a design is pending.
     */
    private boolean changeRoad = true;

    /**
     * The single shared instance, built on the first GetInstance call.
     */
    private static volatile RoadDesignManage mRoadFile;

    /**
     * Takes the class lock on every call, not only the first, so the instance is created once even
     * when several threads call at the same moment.
     */
    public static RoadDesignManage GetInstance() {
        synchronized (RoadDesignManage.class) {
            if (mRoadFile == null) {
                mRoadFile = new RoadDesignManage();
            }
        }
        return mRoadFile;
    }

    /**
     * Re-fits every superelevation (HEIGHTEN) and widening (WIDEN) change-section record to the
     * current standard section, so each record holds exactly one value per plate. Existing values
     * are kept by position. Missing tail values take that plate's slope ratio or width, and values
     * beyond the plate count are dropped. Each record is written back at its own index and
     * mileage. Example: four plates with slope ratios -2, -2, -3, -3 and a record [2, 3] give [2,
     * 3, -3, -3].
     */
    private void refreshSuperHighAndWiden(final SectionDirection direction) {
        VectorPlate standard = new VectorPlate();
        // The standard section is read once, and both loops below use this same snapshot.
        getStandardSection(direction, standard);
        int heightenCount = getChangeSectionCount(direction, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN);
        for (int i = 0; i < heightenCount; i++) {
            // One-element arrays act as out-parameters that the native getter fills.
            double[] mileage = new double[1];
            VectorDouble value = new VectorDouble();
            getChangeSection(direction, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN, i, mileage, value);
            VectorDouble superHigh = new VectorDouble();
            for (int j = 0; j < standard.size(); j++) {
                if (j < value.size()) {
                    superHigh.add(value.get(j));
                } else {
                    superHigh.add(standard.get(j).getSlopeRatio());
                }
            }
            setChangeSection(direction, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN, superHigh, mileage[0], i);
        }

        // Same padding for the widening records, here falling back to each plate's width instead
        // of its slope ratio.
        int wildenCount = getChangeSectionCount(direction, ChangeSectionMark.CHANGESECTION_MARK_WIDEN);
        for (int i = 0; i < wildenCount; i++) {
            double[] mileage = new double[1];
            VectorDouble value = new VectorDouble();
            getChangeSection(direction, ChangeSectionMark.CHANGESECTION_MARK_WIDEN, i, mileage, value);
            VectorDouble widen = new VectorDouble();
            for (int j = 0; j < standard.size(); j++) {
                if (j < value.size()) {
                    widen.add(value.get(j));
                } else {
                    widen.add(standard.get(j).getWidth());
                }
            }
            setChangeSection(direction, ChangeSectionMark.CHANGESECTION_MARK_WIDEN, widen, mileage[0], i);
        }
    }

    public boolean addBridgePier(int offset, BridgePier pier) {
        return southRoadLib.AddBridgePier(this.roadHandle, offset, pier);
    }

    public boolean addBridgePierMoudle(int index) {
        return southRoadLib.AddBridgePierMoudle(this.roadHandle, index);
    }

    public boolean addBridgePierMoudlePoint(int offset, int moudleIndex, BridgeBase point) {
        return southRoadLib.AddBridgePierMoudlePoint(this.roadHandle, offset, moudleIndex, point);
    }

    public boolean addBridgeSlopData(int offset, int type, SectionDirection direction, BridgeSlopData data) {
        return southRoadLib.AddBridgeSlopData(this.roadHandle, offset, type, direction, data);
    }

    /**
     * changeRoad is raised before the native call, so it stays raised even if the add fails.
     */
    public boolean addBrokenChain(BrokenChain brokenChain) {
        changeRoad = true;
        return southRoadLib.AddBrokenChain(this.roadHandle, brokenChain);
    }

    /**
     * Change-section edits, like vertical-curve edits, leave changeRoad unchanged.
     */
    public boolean addChangeSection(double mileage, SectionDirection direction, ChangeSectionMark mark, VectorDouble value) {
        return southRoadLib.AddChangeSection(this.roadHandle, mileage, direction, mark, value, 0, 0);
    }

    /**
     * Appends through the offset overload with -1. changeRoad is raised here and again inside that
     * overload.
     */
    public boolean addCoordinate(Coordinate coordinate) {
        changeRoad = true;
        return addCoordinate(coordinate, -1);
    }

    public boolean addCulvert(int offset, BridgePier pier) {
        return southRoadLib.AddCulvert(this.roadHandle, offset, pier);
    }

    public boolean addCulvertModel(int index) {
        return southRoadLib.AddCulvertMoudle(this.roadHandle, index);
    }

    public boolean addCulvertModelPoint(int offset, int moudleIndex, BridgeBase point) {
        return southRoadLib.AddCulvertMoudlePoint(this.roadHandle, offset, moudleIndex, point);
    }

    public boolean addElement(Element element) {
        changeRoad = true;
        return addElement(element, -1);
    }

    public boolean addIntersection(Intersection intersection) {
        changeRoad = true;
        return addIntersection(intersection, -1);
    }

    public boolean addOutLine(int index) {
        return southRoadLib.AddOutLine(this.roadHandle, index);
    }

    public boolean addOutLineMoudle(int offset, int moudleIndex) {
        return southRoadLib.AddOutLineMoudle(this.roadHandle, offset, moudleIndex);
    }

    /**
     * Converts one SideSlopItem into native plates added to a template on the fill or dig side.
     * Returns false for a null item, an empty type or a type that matches no tag exactly. A blank
     * name becomes "Undefine". Ditch types add three plates in order and return only the last
     * add's result, so a failed earlier add is not reported. One Plate object is reused for those
     * adds; its fields are overwritten between calls, while its type and name carry over.
     */
    public boolean addSideSlopMoudle(SideSlopeMark side, SideSlopItem sideSlopItem, String name, int index) {
        if (sideSlopItem == null || TextUtils.isEmpty(sideSlopItem.getType())) {
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            name = "Undefine";
        }
        Plate plate = new Plate();
        // The plate name comes from the item, while the name argument labels the template.
        plate.setName(sideSlopItem.getName());
        switch (sideSlopItem.getType()) {/*平台*/
            // A platform plate stores the item's width and slope ratio unchanged.
            case platform: {
                plate.setType(sideSlopItem.getType());
                plate.setWidth(sideSlopItem.getWidth());
                plate.setSlopeRatio(sideSlopItem.getSlopeRatio());
                return southRoadLib.AddSideSlopMoudle(this.roadHandle, side, index, name, plate);
            }
            /*填方边沟和挖方边沟*/
            case trapSideDitch: {
                // Inner wall plate: a horizontal run of inWidth, with a percent grade that falls
                // by inHeight. inHeight 0.5 over inWidth 1 gives -50. A zero width gives a grade
                // of 0 and avoids a division by zero.
                plate.setType(sideSlopItem.getType());
                plate.setWidth(sideSlopItem.getInWidth());
                if (sideSlopItem.getInWidth() == 0) {
                    plate.setSlopeRatio(0);
                } else {
                    plate.setSlopeRatio(-(sideSlopItem.getInHeight() * 100) / sideSlopItem.getInWidth());
                }
                plate.setDHeight(0);
                southRoadLib.AddSideSlopMoudle(this.roadHandle, side, index, name, plate);
                // Ditch floor: a flat plate with the item's width.
                plate.setWidth(sideSlopItem.getWidth());
                plate.setSlopeRatio(0);
                plate.setDHeight(0);
                southRoadLib.AddSideSlopMoudle(this.roadHandle, side, index, name, plate);
                // Outer wall plate with a rising percent grade. outHeight 0.5 over outWidth 2
                // gives 25, and a zero width again gives 0.
                plate.setWidth(sideSlopItem.getOutWidth());
                if (sideSlopItem.getOutWidth() == 0) {
                    plate.setSlopeRatio(0);
                } else {
                    plate.setSlopeRatio((sideSlopItem.getOutHeight() * 100) / sideSlopItem.getOutWidth());
                }
                plate.setDHeight(0);
                return southRoadLib.AddSideSlopMoudle(this.roadHandle, side, index, name, plate);
            }
            /*填方边坡和挖方边坡*/
            case heightOfSlope: {
                // Treats the item's slopeRatio m as horizontal run per unit of height. The plate
                // width is therefore inHeight times m, and the percent grade is 100/m. Example:
                // inHeight 4 and m 1.5 give width 6 and grade about 66.67. An m below 0.00001 in
                // magnitude gives grade 0 instead of a huge value. Fill slopes negate the grade,
                // giving about -66.67 here.
                plate.setType(sideSlopItem.getType());
                plate.setWidth(sideSlopItem.getInHeight() * sideSlopItem.getSlopeRatio());
                if (Math.abs(sideSlopItem.getSlopeRatio()) < 0.00001) {
                    plate.setSlopeRatio(0);
                } else {
                    plate.setSlopeRatio(1 / sideSlopItem.getSlopeRatio() * 100);
                }
                if (side == SideSlopeMark.SIDESLOPE_MARK_FILL) {
                    plate.setSlopeRatio(-plate.getSlopeRatio());
                }
                return southRoadLib.AddSideSlopMoudle(this.roadHandle, side, index, name, plate);
            }
            /*填方边沟 挖方边沟*/
            case rectSideDitch: {
                // Rectangular ditch, built from three plates. First a zero-width plate drops by
                // inHeight, then a flat floor has the item's width, then a zero-width plate rises
                // by outHeight. The steps are expressed through dHeight instead of slope.
                plate.setType(sideSlopItem.getType());
                plate.setWidth(0);
                plate.setSlopeRatio(0);
                plate.setDHeight(-sideSlopItem.getInHeight());
                southRoadLib.AddSideSlopMoudle(this.roadHandle, side, index, name, plate);
                plate.setWidth(sideSlopItem.getWidth());
                plate.setSlopeRatio(0);
                plate.setDHeight(0);
                southRoadLib.AddSideSlopMoudle(this.roadHandle, side, index, name, plate);
                plate.setWidth(0);
                plate.setSlopeRatio(0);
                plate.setDHeight(sideSlopItem.getOutHeight());
                return southRoadLib.AddSideSlopMoudle(this.roadHandle, side, index, name, plate);
            }
        }
        // Reached only when the type matches none of the four tags exactly.
        return false;
    }

    public boolean addSideSlope(double mileage, SectionDirection direction, SideSlopeMark side, SideSlope moudle) {
        return southRoadLib.AddSideSlope(this.roadHandle, mileage, direction, side, moudle, 0);
    }

    /**
     * The refresh runs after every add with no success check, so the change-section records are
     * padded to the new plate count.
     */
    public void addStandardSectionPlate(Plate plate, SectionDirection direction, int offset) {
        southRoadLib.AddStandardSectionPlate(this.roadHandle, plate, direction, offset);
        refreshSuperHighAndWiden(direction);
    }

    public boolean addTunnelElement(int offset, int moudle, int index) {
        return southRoadLib.AddTunnelElement(this.roadHandle, offset, moudle, index);
    }

    public boolean addTunnelParam(int offset, TunnelParam param) {
        return southRoadLib.AddTunnelParam(this.roadHandle, offset, param);
    }

    /**
     * Vertical-curve edits do not raise changeRoad, unlike edits to the horizontal alignment.
     */
    public boolean addVerticalCurve(VerticalCurve verticalCurve) {
        return southRoadLib.AddVerticalCurve(this.roadHandle, verticalCurve);
    }

    /**
     * The native call takes length fourth, after the two radii, not first as in this method's own
     * parameter list.
     */
    public double calcEaseParam(double length, double a, double startR, double endR, boolean isA, int type) {
        return southRoadLib.CalcEaseParam(this.roadHandle, a, startR, endR, length, isA, type);
    }

    /**
     * Copies the native left and right tunnel-element vectors into the caller's lists, appending
     * to whatever they already hold. The method returns true in every case.
     */
    public boolean checkLineCode(int offset, int index, List<TunnelElement> left, List<TunnelElement> right) {
        VectorTunnelElement tunnelElementLeft = new VectorTunnelElement();
        VectorTunnelElement tunnelElementRight = new VectorTunnelElement();
        southRoadLib.CheckLineCoord(this.roadHandle, offset, index, tunnelElementLeft, tunnelElementRight);
        left.addAll(tunnelElementLeft);
        right.addAll(tunnelElementRight);
        return true;
    }

    /**
     * Ends both native handles and drops them together, guarded only on roadHandle. filePath and
     * changeRoad keep their values, and a second call does nothing because the handle is then
     * null.
     */
    public void clear() {
        if (this.roadHandle != null) {
            southRoadLib.EndRoadDesign(this.roadHandle);
            southRoadLib.EndSettingOut(this.settingOutHandle);
            fileName = "";
            this.roadHandle = null;
            this.settingOutHandle = null;
        }
    }

    public boolean delBridgePier(int offset) {
        return southRoadLib.DelBridgePier(this.roadHandle, offset);
    }

    public boolean delBridgePierMoudle(int index) {
        return southRoadLib.DelBridgePierMoudle(this.roadHandle, index);
    }

    public boolean delBridgePierMoudlePoint(int offset, int moudleIndex) {
        return southRoadLib.DelBridgePierMoudlePoint(this.roadHandle, offset, moudleIndex);
    }

    public boolean delBridgeSlopData(int offset, int type, SectionDirection direction) {
        return southRoadLib.DelBridgeSlopData(this.roadHandle, offset, type, direction);
    }

    public boolean delCulvert(int offset) {
        return southRoadLib.DelCulvert(this.roadHandle, offset);
    }

    public boolean delCulvertModel(int index) {
        return southRoadLib.DelCulvertMoudle(this.roadHandle, index);
    }

    public boolean delCulvertModelPoint(int offset, int moudleIndex) {
        return southRoadLib.DelCulvertMoudlePoint(this.roadHandle, offset, moudleIndex);
    }

    public boolean delMoudle(int offset, SideSlopeMark index) {
        return southRoadLib.DelMoudle(this.roadHandle, offset, index);
    }

    public boolean delOutLine(int offset) {
        return southRoadLib.DelOutLine(this.roadHandle, offset);
    }

    public boolean delOutLineMoudle(int offset, int moudleIndex) {
        return southRoadLib.DelOutLineMoudle(this.roadHandle, offset, moudleIndex);
    }

    /**
     * Removes the plates behind one SideSlopItem, starting at the index0 recorded by
     * getMoudleSideSlopJava. If index0 is -1, nothing is deleted and the method returns false. The
     * item and its type must be non-null, because a string switch on null throws. For the
     * three-plate ditch types, only the final delete's result is returned.
     */
    public boolean delSideSlopMoudle(int offset, SideSlopItem sideSlopItem, SideSlopeMark index) {
        switch (sideSlopItem.getType()) {/*平台*/
            case platform: {
                if (sideSlopItem.getIndex0() != -1) {
                    return southRoadLib.DelSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index);
                }
                break;
            }
            /*填方边沟和挖方边沟*/
            case trapSideDitch: {
                if (sideSlopItem.getIndex0() != -1) {
                    // the following plates shift down after each removal, so the same index is removed three times
                    southRoadLib.DelSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index);
                    southRoadLib.DelSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index);
                    return southRoadLib.DelSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index);
                }
                break;
            }
            /*填方边坡和挖方边坡*/
            case heightOfSlope: {
                if (sideSlopItem.getIndex0() != -1) {
                    return southRoadLib.DelSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index);
                }
                break;
            }
            /*填方边沟 挖方边沟*/
            case rectSideDitch: {
                // The same three removals at index0 as in the trapezoid case.
                if (sideSlopItem.getIndex0() != -1) {
                    southRoadLib.DelSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index);
                    southRoadLib.DelSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index);
                    return southRoadLib.DelSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index);
                }
                break;
            }
        }
        return false;
    }

    public boolean delTunnelElement(int offset, int moudle, int index) {
        return southRoadLib.DelTunnelElement(this.roadHandle, offset, moudle, index);
    }

    public boolean delTunnelParam(int offset) {
        return southRoadLib.DelTunnelParam(this.roadHandle, offset);
    }

    /**
     * Empties the road data held by the current handle. The handle itself and changeRoad are left
     * unchanged.
     */
    public void delete() {
        southRoadLib.ClearRoad(this.roadHandle);
    }

    public boolean deleteBrokenChain(int index) {
        changeRoad = true;
        return southRoadLib.DeleteBrokenChain(this.roadHandle, index);
    }

    public boolean deleteChangeSection(SectionDirection direction, ChangeSectionMark mark, int index) {
        return southRoadLib.DeleteChangeSection(this.roadHandle, direction, mark, index);
    }

    /**
     * Coordinate, element and intersection deletions all raise changeRoad before the native call,
     * whether or not it succeeds.
     */
    public boolean deleteCoordinate(int index) {
        changeRoad = true;
        return southRoadLib.DeleteCoordinate(this.roadHandle, index);
    }

    public boolean deleteElement(int index) {
        changeRoad = true;
        return southRoadLib.DeleteElement(this.roadHandle, index);
    }

    public boolean deleteIntersection(int index) {
        changeRoad = true;
        return southRoadLib.DeleteIntersection(this.roadHandle, index);
    }

    public boolean deleteSideSlope(SectionDirection direction, SideSlopeMark mark, int index) {
        return southRoadLib.DeleteSideSlope(this.roadHandle, direction, mark, index);
    }

    /**
     * Refreshes the change sections only when the plate was actually removed, unlike the add and
     * set variants, which refresh every time.
     */
    public boolean deleteStandardSectionPlate(SectionDirection direction, int index) {
        boolean rc = southRoadLib.DeleteStandardSectionPlate(this.roadHandle, direction, index);
        if (rc) {
            refreshSuperHighAndWiden(direction);
        }
        return rc;
    }

    public boolean deleteVerticalCurve(int index) {
        return southRoadLib.DeleteVerticalCurve(this.roadHandle, index);
    }

    /**
     * Runs the design, then copies the stake interval and start mileage into RoadConfigManager
     * whatever the outcome. A missing vertical curve counts like success here, and both clear
     * changeRoad. One design runs at a time, as tabs of one screen may each start one on a worker
     * thread.
     */
    public synchronized RoadError designRoad() {
        RoadError rc = southRoadLib.DesignRoad(this.roadHandle);
        double[] interval = new double[1];
        double[] startMileage = new double[1];
        // Both reads go through GetInstance, which returns this same object. The stake type
        // returned by getMakeStakeInfo is discarded; only interval[0] is used.
        GetInstance().getMakeStakeInfo(interval);
        GetInstance().getRoadMileage(startMileage);
        RoadConfigManager.getInstance().setStartMileage(startMileage[0]);
        RoadConfigManager.getInstance().setMileageInterval(interval[0]);
        if (RoadError.ROAD_DESIGN_SUCCEED == rc
                || rc == RoadError.ERROR_LACK_VERTICAL_CURVE) {

            changeRoad = false;
        }
        return rc;
    }

    /**
     * Lists every side-slope template, all fill templates first and then all dig templates, each
     * with its name and raw plates. sideSlopIndex is the position within its own mark, so index 0
     * can appear once for each mark. A plate whose native read fails is left out, so a vector can
     * be shorter than the reported plate count.
     */
    public List<SideSlopJava> getAllSideSlopMoudle() {
        List<SideSlopJava> sideSlopJavas = new ArrayList<>();

        SideSlopeMark sideSlopeMark = SideSlopeMark.SIDESLOPE_MARK_FILL;
        int countFill = getMoudleCount(sideSlopeMark);
        for (int j = 0; j < countFill; j++) {
            DrawingPoint name = new DrawingPoint();
            getMoudleName(j, sideSlopeMark, name);
            SideSlopJava sideSlopJava = new SideSlopJava();
            sideSlopJava.setSideSlopName(name.getName());
            sideSlopJava.setSideSlopIndex(j);
            sideSlopJava.setSlopeMark(sideSlopeMark);
            VectorPlate vectorPlate = new VectorPlate();
            // The plate count is queried again each time the loop condition is checked.
            for (int k = 0; k < getMoudlePlateCount(j, sideSlopeMark); k++) {
                Plate plate = new Plate();
                if (southRoadLib.GetMoudlePlate(this.roadHandle, j, k, sideSlopeMark, plate)) {
                    vectorPlate.add(plate);
                }
            }
            sideSlopJava.setVectorPlate(vectorPlate);
            sideSlopJavas.add(sideSlopJava);
        }

        // The dig pass repeats the fill pass with the other mark.
        sideSlopeMark = SideSlopeMark.SIDESLOPE_MARK_DIG;
        int countDig = getMoudleCount(sideSlopeMark);
        for (int j = 0; j < countDig; j++) {
            DrawingPoint name = new DrawingPoint();
            getMoudleName(j, sideSlopeMark, name);
            SideSlopJava sideSlopJava = new SideSlopJava();
            sideSlopJava.setSideSlopName(name.getName());
            sideSlopJava.setSideSlopIndex(j);
            sideSlopJava.setSlopeMark(sideSlopeMark);
            VectorPlate vectorPlate = new VectorPlate();
            for (int k = 0; k < getMoudlePlateCount(j, sideSlopeMark); k++) {
                Plate plate = new Plate();
                if (southRoadLib.GetMoudlePlate(this.roadHandle, j, k, sideSlopeMark, plate)) {
                    vectorPlate.add(plate);
                }
            }
            sideSlopJava.setVectorPlate(vectorPlate);
            sideSlopJavas.add(sideSlopJava);
        }

        return sideSlopJavas;
    }

    public boolean getBridgePier(int offset, BridgePier pier) {
        return southRoadLib.GetBridgePier(this.roadHandle, offset, pier);
    }

    public int getBridgePierCount() {
        return southRoadLib.GetBridgePierCount(this.roadHandle);
    }

    public int getBridgePierMoudleCount() {
        return southRoadLib.GetBridgePierMoudleCount(this.roadHandle);
    }

    public boolean getBridgePierMoudleName(int index, RoadMoudleName remark) {
        return southRoadLib.GetBridgePierMoudleName(this.roadHandle, index, remark);
    }

    public boolean getBridgePierMoudlePoint(int offset, int moudleIndex, BridgeBase point) {
        return southRoadLib.GetBridgePierMoudlePoint(this.roadHandle, offset, moudleIndex, point);
    }

    public int getBridgePierMoudlePointCount(int offset) {
        return southRoadLib.GetBridgePierMoudlePointCount(this.roadHandle, offset);
    }

    public boolean getBridgePierMoudlePointResult(int offset, int moudleIndex, BridgeBase point) {
        return southRoadLib.GetBridgePierMoudlePointResult(this.roadHandle, offset, moudleIndex, point);
    }

    public boolean getBridgeSlop(int offset, SectionDirection direction, double[] startAngle, double[] endAngle, double[] angle, double[] bIsRight) {
        return southRoadLib.GetBridgeSlop(this.roadHandle, offset, direction, startAngle, endAngle, angle, bIsRight);
    }

    public boolean getBridgeSlopData(int offset, int type, SectionDirection direction, BridgeSlopData data) {
        return southRoadLib.GetBridgeSlopData(this.roadHandle, offset, type, direction, data);
    }

    public int getBridgeSlopDataCount(int offset, SectionDirection direction) {
        return southRoadLib.GetBridgeSlopDataCount(this.roadHandle, offset, direction);
    }

    public boolean getBridgeSlopePoint(int offset, int pos, SectionDirection direction, int type, BridgePoint point) {
        return southRoadLib.GetBridgeSlopePoint(this.roadHandle, offset, pos, direction, type, point);
    }

    public boolean getBrokenChain(int index, BrokenChain brokenChain) {
        return southRoadLib.GetBrokenChain(this.roadHandle, index, brokenChain);
    }

    public int getBrokenChainCount() {
        return southRoadLib.GetBrokenChainCount(this.roadHandle);
    }

    /**
     * The native call also returns a code through a one-element array, which is discarded here.
     */
    public boolean getChangeSection(SectionDirection direction, ChangeSectionMark mark, int index, double[] mileage, VectorDouble value) {
        int[] code = new int[1];
        return southRoadLib.GetChangeSection(this.roadHandle, direction, mark, index, mileage, value, code);
    }

    public int getChangeSectionCount(SectionDirection direction, ChangeSectionMark mark) {
        return southRoadLib.GetChangeSectionCount(this.roadHandle, direction, mark);
    }

    public boolean getCoordinate(int index, Coordinate coordinate) {
        return southRoadLib.GetCoordinate(this.roadHandle, index, coordinate);
    }

    public int getCoordinateCount() {
        return southRoadLib.GetCoordinateCount(this.roadHandle);
    }

    public boolean getCulvert(int offset, BridgePier pier) {
        return southRoadLib.GetCulvert(this.roadHandle, offset, pier);
    }

    public int getCulvertCount() {
        return southRoadLib.GetCulvertCount(this.roadHandle);
    }

    public int getCulvertModelCount() {
        return southRoadLib.GetCulvertMoudleCount(this.roadHandle);
    }

    public boolean getCulvertModelName(int index, RoadMoudleName remark) {
        return southRoadLib.GetCulvertMoudleName(this.roadHandle, index, remark);
    }

    public boolean getCulvertModelPoint(int offset, int moudleIndex, BridgeBase point) {
        return southRoadLib.GetCulvertMoudlePoint(this.roadHandle, offset, moudleIndex, point);
    }

    public int getCulvertModelPointCount(int offset) {
        return southRoadLib.GetCulvertMoudlePointCount(this.roadHandle, offset);
    }

    public boolean getCulvertModelPointResult(int offset, int moudleIndex, BridgeBase point) {
        return southRoadLib.GetCulvertMoudlePointResult(this.roadHandle, offset, moudleIndex, point);
    }

    public void getDrawingPoint(DrawingRange range, double grid, VectorDrawingPoint points) {
        southRoadLib.GetDrawingPoint(this.roadHandle, range, grid, points);
    }

    public boolean getElement(int index, Element element) {
        return southRoadLib.GetElement(this.roadHandle, index, element);
    }

    public int getElementCount() {
        return southRoadLib.GetElementCount(this.roadHandle);
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean getHeadHoleCoords(int left_right, int offset, int moudleIndex, int startOffset, double height, HeadHole headHole) {
        return southRoadLib.GetHeadHoleCoords(this.roadHandle, left_right, offset, moudleIndex, startOffset, height, headHole);
    }

    public int getHeadHoleCoordsCount(int left_right, int offset, int moudleIndex, double height) {
        return southRoadLib.GetHeadHoleCoordsCount(this.roadHandle, left_right, offset, moudleIndex, height);
    }

    public boolean getHeight(double x, double y, double t, double[] z, int dir) {
        return southRoadLib.GetHeight(this.roadHandle, x, y, t, z, dir);
    }

    public boolean getIntersection(int index, Intersection intersection) {
        return southRoadLib.GetIntersection(this.roadHandle, index, intersection);
    }

    public int getIntersectionCount() {
        return southRoadLib.GetIntersectionCount(this.roadHandle);
    }

    /**
     * Returns the stake type and writes the stake interval into interval[0]. designRoad reads the
     * interval from here.
     */
    public MakeStakeType getMakeStakeInfo(double[] interval) {
        return southRoadLib.GetMakeStakeInfo(this.roadHandle, interval);
    }

    public boolean getMileageAndOffset(double x, double y, double[] mileage, double[] offset, int[] type) {
        return southRoadLib.GetMileageAndOffset(this.roadHandle, x, y, mileage, offset, type);
    }

    public int getMoudleCount(SideSlopeMark index) {
        return southRoadLib.GetMoudleCount(this.roadHandle, index);
    }

    public boolean getMoudleName(int offset, SideSlopeMark index, DrawingPoint remark) {
        return southRoadLib.GetMoudleName(this.roadHandle, offset, index, remark);
    }

    public boolean getMoudlePlate(int offset, int moudleIndex, SideSlopeMark index, Plate plate) {
        return southRoadLib.GetMoudlePlate(this.roadHandle, offset, moudleIndex, index, plate);
    }

    public int getMoudlePlateCount(int offset, SideSlopeMark index) {
        return southRoadLib.GetMoudlePlateCount(this.roadHandle, offset, index);
    }

    /**
     * Lists the side-slope entries stored along the road for one section direction, fill entries
     * before dig entries. sideSlopIndex holds the template index the entry refers to, while index
     * holds j, the position used to read it. Entries whose read fails still produce an item with a
     * default SideSlope.
     */
    public List<SideSlopJava> getMoudleSideSlop(SectionDirection direction) {
        List<SideSlopJava> sideSlopJavas = new ArrayList<>();

        SideSlopeMark sideSlopeMark = SideSlopeMark.SIDESLOPE_MARK_FILL;
        int countFill = getSideSlopeCount(direction, sideSlopeMark);
        for (int j = 0; j < countFill; j++) {
            SideSlope sideSlope = new SideSlope();
            double[] mileage = new double[1];
            getSideSlope(direction, sideSlopeMark, j, mileage, sideSlope);
            SideSlopJava sideSlopJava = new SideSlopJava();
            sideSlopJava.setVectorPlate(sideSlope.getPlateList());
            sideSlopJava.setMileage(mileage[0]);
            sideSlopJava.setSideSlopIndex(sideSlope.getMoudleIndex());
            sideSlopJava.setSlopeMark(sideSlopeMark);
            sideSlopJava.setSlopeMode(sideSlope.getMode());
            sideSlopJava.setIndex(j);
            sideSlopJavas.add(sideSlopJava);
        }

        sideSlopeMark = SideSlopeMark.SIDESLOPE_MARK_DIG;
        int countDig = getSideSlopeCount(direction, sideSlopeMark);
        for (int j = 0; j < countDig; j++) {
            SideSlope sideSlope = new SideSlope();
            double[] mileage = new double[1];
            getSideSlope(direction, sideSlopeMark, j, mileage, sideSlope);
            SideSlopJava sideSlopJava = new SideSlopJava();
            sideSlopJava.setVectorPlate(sideSlope.getPlateList());
            sideSlopJava.setMileage(mileage[0]);
            sideSlopJava.setSideSlopIndex(sideSlope.getMoudleIndex());
            sideSlopJava.setSlopeMark(sideSlopeMark);
            sideSlopJava.setSlopeMode(sideSlope.getMode());
            sideSlopJava.setIndex(j);
            sideSlopJavas.add(sideSlopJava);
        }

        return sideSlopJavas;
    }

    /**
     * Rebuilds SideSlopItems from the plates of one template, reversing the conversions in
     * addSideSlopMoudle. Single-plate types complete an item at once. Ditch types span three
     * consecutive plates tracked by startPosition: 0 for the inner plate, 1 for the floor and 2
     * for the outer plate, after which the item is added and counting restarts. Plates with an
     * empty type or a failed read are skipped without moving the count. A count of 0 or less gives
     * an empty list.
     */
    public List<SideSlopItem> getMoudleSideSlopJava(int offset, SideSlopeMark index) {
        int count = getMoudlePlateCount(offset, index);
        List<SideSlopItem> sideSlopJavaList = new ArrayList<>();
        if (count > 0) {
            int startPosition = 0;
            SideSlopItem sideSlopJava = new SideSlopItem();
            for (int i = 0; i < count; i++) {
                Plate plate = new Plate();
                if (southRoadLib.GetMoudlePlate(this.roadHandle, offset, i, index, plate)) {
                    if (TextUtils.isEmpty(plate.getType())) {
                        continue;
                    }
                    // Position 0 starts a new item, named after its first plate; positions 1 and 2
                    // keep filling the same item.
                    if (startPosition == 0) {
                        sideSlopJava = new SideSlopItem();
                        sideSlopJava.setName(plate.getName());
                    }
                    if (plate.getType().equalsIgnoreCase(platform)) {
                        sideSlopJava.setType(plate.getType());
                        sideSlopJava.setWidth(plate.getWidth());
                        sideSlopJava.setSlopeRatio(plate.getSlopeRatio());
                        sideSlopJava.setIndex0(i);
                        sideSlopJavaList.add(sideSlopJava);
                        startPosition = 0;
                    } else if (plate.getType().equalsIgnoreCase(heightOfSlope)) {
                        sideSlopJava.setType(plate.getType());
                        sideSlopJava.setInHeight((plate.getWidth() * plate.getSlopeRatio() / 100));
                        if (Math.abs(plate.getSlopeRatio()) < 0.00001) {
                            sideSlopJava.setSlopeRatio(0);
                        } else {
                            sideSlopJava.setSlopeRatio(100 / plate.getSlopeRatio());
                        }
                        sideSlopJava.setIndex0(i);
                        sideSlopJavaList.add(sideSlopJava);
                        startPosition = 0;
                    } else if (plate.getType().equalsIgnoreCase(rectSideDitch)) {
                        sideSlopJava.setType(plate.getType());
                        if (startPosition == 0) {
                            sideSlopJava.setIndex0(i);
                            sideSlopJava.setInHeight(-plate.getDHeight());
                        }
                        if (startPosition == 1) {
                            sideSlopJava.setIndex1(i);
                            sideSlopJava.setWidth(plate.getWidth());
                        }
                        if (startPosition == 2) {
                            sideSlopJava.setIndex2(i);
                            sideSlopJava.setOutHeight(plate.getDHeight());
                            sideSlopJavaList.add(sideSlopJava);
                            // continue skips the increment below, so the next plate starts a new
                            // group at position 0.
                            startPosition = 0;
                            continue;
                        }
                        startPosition++;
                    } else if (plate.getType().equalsIgnoreCase(trapSideDitch)) {
                        sideSlopJava.setType(plate.getType());
                        if (startPosition == 0) {
                            sideSlopJava.setIndex0(i);
                            sideSlopJava.setInHeight(-(plate.getSlopeRatio() * plate.getWidth()) / 100);
                            sideSlopJava.setInWidth(plate.getWidth());
                        }
                        if (startPosition == 1) {
                            sideSlopJava.setIndex1(i);
                            sideSlopJava.setWidth(plate.getWidth());
                        }
                        if (startPosition == 2) {
                            sideSlopJava.setIndex2(i);
                            // Logs the outer plate's raw width and grade under the OnIOCallBack
                            // tag before they are converted.
                            Log.i("OnIOCallBack", "" + plate.getWidth());
                            Log.i("OnIOCallBack", "" + plate.getSlopeRatio());
                            sideSlopJava.setOutHeight((plate.getSlopeRatio() * plate.getWidth()) / 100);
                            sideSlopJava.setOutWidth(plate.getWidth());
                            sideSlopJavaList.add(sideSlopJava);
                            startPosition = 0;
                            continue;
                        }
                        startPosition++;
                    }
                }
            }
        }
        return sideSlopJavaList;
    }

    public boolean getOffset(double x, double y, double t, double direction, double[] mileage, double[] offset) {
        return southRoadLib.GetOffset(this.roadHandle, x, y, t, direction, mileage, offset, 0);
    }

    public int getOutLineCount() {
        return southRoadLib.GetOutLineCount(this.roadHandle);
    }

    public int getOutLineMoudleCount(int index) {
        return southRoadLib.GetOutLineMoudleCount(this.roadHandle, index);
    }

    public boolean getOutLineRemark(int offset, int moudleIndex, RoadMoudleName remark) {
        return southRoadLib.GetOutLineRemark(this.roadHandle, offset, moudleIndex, remark);
    }

    public boolean getPositionAndAzimuth(double startMileage, double endMileage, double t, double[] x, double[] y, double[] z, int bIsRight) {
        return southRoadLib.GetPositionAndAzimuth(this.roadHandle, startMileage, endMileage, t, x, y, z, bIsRight);
    }

    public DesignMode getRoadDesignMode() {
        return southRoadLib.GetRoadDesignMode(this.roadHandle);
    }

    public RoadHandle getRoadHandle() {
        return roadHandle;
    }

    /**
     * designRoad takes mileage[0] from this call as the start mileage and ignores the returned
     * double.
     */
    public double getRoadMileage(double[] mileage) {
        return southRoadLib.GetRoadMileage(this.roadHandle, mileage);
    }

    public boolean getRoadSide(double width, int mileage, VectorPlate plates) {
        return southRoadLib.GetRoadSide(this.roadHandle, width, mileage, plates, 0);
    }

    public SettingOutHandle getSettingOutHandle() {
        return settingOutHandle;
    }

    /**
     * getMoudleSideSlop passes the entry position j as angle. The extra int out value from the
     * native call is discarded.
     */
    public boolean getSideSlope(SectionDirection direction, SideSlopeMark side, int angle, double[] left_right, SideSlope moudle) {
        int[] index = new int[1];
        return southRoadLib.GetSideSlope(this.roadHandle, direction, side, angle, left_right, moudle, index);
    }

    public int getSideSlopeCount(SectionDirection direction, SideSlopeMark side) {
        return southRoadLib.GetSideSlopeCount(this.roadHandle, direction, side);
    }

    public boolean getStakeCoordinate(int index, StakeCoordinate stakeCoordinate) {
        return southRoadLib.GetStakeCoordinate(this.roadHandle, index, stakeCoordinate);
    }

    public int getStakeCoordinateCount() {
        return southRoadLib.GetStakeCoordinateCount(this.roadHandle);
    }

    public boolean getStandardSection(SectionDirection direction, VectorPlate plates) {
        return southRoadLib.GetStandardSection(this.roadHandle, direction, plates);
    }

    public void getStandardSectionPlate(SectionDirection direction, int index, Plate plate) {
        southRoadLib.GetStandardSectionPlate(this.roadHandle, direction, index, plate);
    }

    public int getStandardSectionPlateCount(SectionDirection direction) {
        return southRoadLib.GetStandardSectionPlateCount(this.roadHandle, direction);
    }

    public boolean getTunnelAzimuth(double mileage, double offset, TunnelElement element, double[] azimuth) {
        return southRoadLib.GetTunnelAzimuth(this.roadHandle, mileage, offset, element, azimuth);
    }

    public boolean getTunnelElement(int offset, int moudleIndex, int index, TunnelElement element) {
        return southRoadLib.GetTunnelElement(this.roadHandle, offset, moudleIndex, index, element);
    }

    public int getTunnelElementCount(int offset, int moudleIndex) {
        return southRoadLib.GetTunnelElementCount(this.roadHandle, offset, moudleIndex);
    }

    public boolean getTunnelOutLineResult(TestPoint testPoint, int offset, TunnelResult result) {
        return southRoadLib.GetTunnelOutLineResult(this.roadHandle, testPoint, offset, result);
    }

    public boolean getTunnelParam(int offset, TunnelParam param) {
        return southRoadLib.GetTunnelParam(this.roadHandle, offset, param);
    }

    public int getTunnelParamCount() {
        return southRoadLib.GetTunnelParamCount(this.roadHandle);
    }

    public boolean getTunnelTestPoint(TunnelCoordinate tunnelCoordinate, TestPoint testPoint) {
        return southRoadLib.GetTunnelTestPoint(this.roadHandle, tunnelCoordinate, testPoint);
    }

    public boolean getTunnelTestPointOutLineResult(TunnelCoordinate tunnelCoordinate, TunnelResult result) {
        return southRoadLib.GetTunnelTestPointOutLineResult(this.roadHandle, tunnelCoordinate, result);
    }

    public boolean getTunnelTransformResult(int type, TunnelParam tunnelParam, double x, double y, double t, double azimuth,
                                            double mileage) {
        return southRoadLib.GetTunnelTransformResult(this.roadHandle, type, tunnelParam, x, y, t, azimuth,
                mileage);
    }

    public boolean getVerticalCurve(int index, VerticalCurve verticalCurve) {
        return southRoadLib.GetVerticalCurve(this.roadHandle, index, verticalCurve);
    }

    public int getVerticalCurveCount() {
        return southRoadLib.GetVerticalCurveCount(this.roadHandle);
    }

    public VerticalCurveMode getVerticalCurveMode() {
        return southRoadLib.GetVerticalCurveMode(this.roadHandle);
    }

    /**
     * Inserts one SideSlopItem's plates into template startMoudleIndex right after plate
     * startPlateIndex, using the same conversions as addSideSlopMoudle. Ditch plates go to
     * startPlateIndex+1, +2 and +3, so they stay consecutive and in order: with startPlateIndex 4
     * they land at 5, 6 and 7. The type comes from the matched constant, and only the final
     * insert's result is returned. Unlike addSideSlopMoudle, there is no null or empty-type check.
     */
    public boolean insertSideSlopSideSlopItem(int startMoudleIndex, int startPlateIndex, SideSlopeMark direction,
                                              SideSlopItem sideSlopItem) {
        Plate plate = new Plate();
        plate.setName(sideSlopItem.getName());
        switch (sideSlopItem.getType()) {/*平台*/
            case platform: {
                plate.setType(platform);
                plate.setWidth(sideSlopItem.getWidth());
                plate.setSlopeRatio(sideSlopItem.getSlopeRatio());
                return southRoadLib.InsertSideSlopMoudle(this.roadHandle, startMoudleIndex, startPlateIndex + 1, direction, plate);
            }
            /*填方边沟和挖方边沟*/
            case trapSideDitch: {
                plate.setType(trapSideDitch);
                plate.setWidth(sideSlopItem.getInWidth());
                if (sideSlopItem.getInWidth() == 0) {
                    plate.setSlopeRatio(0);
                } else {
                    plate.setSlopeRatio(-(sideSlopItem.getInHeight() * 100) / sideSlopItem.getInWidth());
                }
                plate.setDHeight(0);
                southRoadLib.InsertSideSlopMoudle(this.roadHandle, startMoudleIndex, startPlateIndex + 1, direction, plate);
                plate.setWidth(sideSlopItem.getWidth());
                plate.setSlopeRatio(0);
                plate.setDHeight(0);
                southRoadLib.InsertSideSlopMoudle(this.roadHandle, startMoudleIndex, startPlateIndex + 2, direction, plate);
                plate.setWidth(sideSlopItem.getOutWidth());
                if (sideSlopItem.getOutWidth() == 0) {
                    plate.setSlopeRatio(0);
                } else {
                    plate.setSlopeRatio((sideSlopItem.getOutHeight() * 100) / sideSlopItem.getOutWidth());
                }
                plate.setDHeight(0);
                return southRoadLib.InsertSideSlopMoudle(this.roadHandle, startMoudleIndex, startPlateIndex + 3, direction, plate);
            }
            /*填方边坡和挖方边坡*/
            case heightOfSlope: {
                plate.setType(heightOfSlope);
                plate.setWidth(sideSlopItem.getInHeight() * sideSlopItem.getSlopeRatio());
                if (Math.abs(sideSlopItem.getSlopeRatio()) < 0.00001) {
                    plate.setSlopeRatio(0);
                } else {
                    plate.setSlopeRatio(1 / sideSlopItem.getSlopeRatio() * 100);
                }
                if (direction == SideSlopeMark.SIDESLOPE_MARK_FILL) {
                    plate.setSlopeRatio(-plate.getSlopeRatio());
                }
                return southRoadLib.InsertSideSlopMoudle(this.roadHandle, startMoudleIndex, startPlateIndex + 1, direction, plate);
            }
            /*填方边沟 挖方边沟*/
            case rectSideDitch: {
                plate.setType(rectSideDitch);
                plate.setWidth(0);
                plate.setSlopeRatio(0);
                plate.setDHeight(-sideSlopItem.getInHeight());
                southRoadLib.InsertSideSlopMoudle(this.roadHandle, startMoudleIndex, startPlateIndex + 1, direction, plate);
                plate.setWidth(sideSlopItem.getWidth());
                plate.setSlopeRatio(0);
                plate.setDHeight(0);
                southRoadLib.InsertSideSlopMoudle(this.roadHandle, startMoudleIndex, startPlateIndex + 2, direction, plate);
                plate.setWidth(0);
                plate.setSlopeRatio(0);
                plate.setDHeight(sideSlopItem.getOutHeight());
                return southRoadLib.InsertSideSlopMoudle(this.roadHandle, startMoudleIndex, startPlateIndex + 3, direction, plate);
            }
        }
        return false;
    }

    public boolean isChangeRoad() {
        return changeRoad;
    }

    /**
     * Drops any open road, starts fresh native handles and loads the named file from the project's
     * road directory. After a successful load, the road is designed. Any design result other than
     * success or a missing vertical curve is returned at once, leaving setting-out unlinked,
     * changeRoad unchanged and fileName set. On success, changeRoad is cleared, setting-out is
     * bound to the road and extra stakes are loaded from the same file. A failed load clears
     * fileName and filePath but keeps the new handles.
     */
    public RoadError openRoadFile(String name, boolean reopen) {
        clear();
        String filePath = ProjectManage.GetInstance().GetRoadDataDirectory() + "/" + name;
        this.fileName = name;
        this.filePath = filePath;
        this.roadHandle = southRoadLib.StartRoadDesign();
        this.settingOutHandle = southRoadLib.StartSettingOut();
        RoadError rc = southRoadLib.OpenProject(this.roadHandle, filePath);
        if (rc == RoadError.IO_SUCCEED) {
            // Reads the design mode stored with the project and sets it again before designing.
            southRoadLib.SetRoadDesignMode(this.roadHandle, southRoadLib.GetRoadDesignMode(this.roadHandle));
            rc = southRoadLib.DesignRoad(this.roadHandle);
            if (rc != RoadError.ROAD_DESIGN_SUCCEED && rc != RoadError.ERROR_LACK_VERTICAL_CURVE) {
                return rc;
            }
            changeRoad = false;
            southRoadLib.SetRoad(this.settingOutHandle, this.roadHandle);
            southRoadLib.OpenExtraStakeFromProject(this.settingOutHandle, filePath);
        } else {
            this.fileName = "";
            this.filePath = "";
        }
        return rc;
    }

    public boolean ovalCurve(int offset, double radius, double startTransitionLength, double endTransitionLength, double rotateAzimuth,
                             double smallRadius, double startLength, double centerLength, double azimuth, double tempMileage) {
        return southRoadLib.OvalCurve(this.roadHandle, offset, radius, startTransitionLength, endTransitionLength, rotateAzimuth,
                smallRadius, startLength, centerLength, azimuth, tempMileage);
    }

    public boolean ovalCurve11(Intersection leftL, Intersection rightL, Intersection leftS, OvalCurve1Param param, Intersection center,
                               Intersection end, boolean bLeftFirst, boolean bLookLeft) {
        return southRoadLib.OvalCurve11(this.roadHandle, leftL, rightL, leftS, param, center, end, bLeftFirst, bLookLeft);
    }

    /**
     * Extra stakes are written only after the road project itself saves. A failed project save
     * leaves the stake data unwritten and returns false.
     */
    public boolean saveExtraStakeToProject() {
        if (this.roadHandle == null || filePath == null) {
            return false;
        }
        if (saveProject()) {
            return southRoadLib.SaveExtraStakeToProject(this.settingOutHandle, filePath) == RoadError.IO_SUCCEED;
        }
        return false;
    }

    /**
     * Needs both a handle and a path, and counts only IO_SUCCEED as success.
     */
    public boolean saveProject() {
        if (this.roadHandle != null && filePath != null) {
            return southRoadLib.SaveProject(this.roadHandle, filePath) == RoadError.IO_SUCCEED;
        }
        return false;
    }

    public boolean setBridgePier(int offset, BridgePier pier) {
        return southRoadLib.SetBridgePier(this.roadHandle, offset, pier);
    }

    public boolean setBridgePierMoudleName(int index, String remark) {
        return southRoadLib.SetBridgePierMoudleName(this.roadHandle, index, remark);
    }

    public boolean setBridgePierMoudlePoint(int offset, int moudleIndex, BridgeBase point) {
        return southRoadLib.SetBridgePierMoudlePoint(this.roadHandle, offset, moudleIndex, point);
    }

    public boolean setBridgeSlop(int offset, SectionDirection direction, double startAngle, double endAngle, double angle, double bIsRight) {
        return southRoadLib.SetBridgeSlop(this.roadHandle, offset, direction, startAngle, endAngle, angle,
                bIsRight);
    }

    public boolean setBridgeSlopData(int offset, int type, SectionDirection direction, BridgeSlopData data) {
        return southRoadLib.SetBridgeSlopData(this.roadHandle, offset, type, direction, data);
    }

    public boolean setBrokenChain(int index, BrokenChain brokenChain) {
        changeRoad = true;
        return southRoadLib.SetBrokenChain(this.roadHandle, index, brokenChain);
    }

    /**
     * Replaces the record at index. refreshSuperHighAndWiden uses this to write back the padded
     * values at the same mileage.
     */
    public boolean setChangeSection(SectionDirection direction, ChangeSectionMark mark, VectorDouble value, double mileage, int index) {
        return southRoadLib.SetChangeSection(this.roadHandle, direction, mark, index, mileage, value, 0, 0);
    }

    public boolean setCoordinate(int index, Coordinate coordinate) {
        changeRoad = true;
        return southRoadLib.SetCoordinate(this.roadHandle, index, coordinate);
    }

    public boolean setCulvert(int offset, BridgePier pier) {
        return southRoadLib.SetCulvert(this.roadHandle, offset, pier);
    }

    public boolean setCulvertModelName(int index, String remark) {
        return southRoadLib.SetCulvertMoudleName(this.roadHandle, index, remark);
    }

    public boolean setCulvertModelPoint(int offset, int moudleIndex, BridgeBase point) {
        return southRoadLib.SetCulvertMoudlePoint(this.roadHandle, offset, moudleIndex, point);
    }

    public void setDesignMode(DesignMode value) {
        southRoadLib.SetRoadDesignMode(this.roadHandle, value);
    }

    public boolean setElement(int index, Element element) {
        changeRoad = true;
        return southRoadLib.SetElement(this.roadHandle, index, element);
    }

    /**
     * fileName keeps the leading slash: /roads/r1.x gives /r1.x, whereas openRoadFile stores the
     * bare name. For a path without a slash, lastIndexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
        this.fileName = filePath.substring(filePath.lastIndexOf("/"));
    }

    public boolean setIntersection(int offset, Intersection intersection) {
        changeRoad = true;
        return southRoadLib.SetIntersection(this.roadHandle, offset, intersection);
    }

    /**
     * Stake type and interval changes leave changeRoad unchanged. designRoad later copies the
     * interval into RoadConfigManager.
     */
    public void setMakeStakeType(MakeStakeType type) {
        southRoadLib.SetMakeStakeType(this.roadHandle, type);
    }

    public void setMileageInterval(double interval) {
        southRoadLib.SetMileageInterval(this.roadHandle, interval);
    }

    public boolean setMoudleName(int offset, SideSlopeMark index, String remark) {
        return southRoadLib.SetMoudleName(this.roadHandle, offset, index, remark);
    }

    public boolean setOutLineRemark(int offset, int moudleIndex, String remark) {
        return southRoadLib.SetOutLineRemark(this.roadHandle, offset, moudleIndex, remark);
    }

    /**
     * Replaces the held handle without ending the previous one.
     */
    public void setSettingOutHandle(SettingOutHandle settingOutHandle) {
        this.settingOutHandle = settingOutHandle;
    }

    /**
     * Overwrites the plates of an existing item in place at its stored indices, using the same
     * conversions as addSideSlopMoudle. Each plate is written only when its index is not -1. For
     * ditch types the result is that of the last write performed, or false if none ran. The type
     * must be non-null. An unmatched type, or a missing index0 for platform or heightOfSlope,
     * returns false.
     */
    public boolean setSideSlopMoudle(int offset, SideSlopeMark index, SideSlopItem sideSlopItem) {
        Plate plate = new Plate();
        plate.setName(sideSlopItem.getName());
        switch (sideSlopItem.getType()) {/*平台*/
            case platform: {
                if (sideSlopItem.getIndex0() != -1) {
                    plate.setType(platform);
                    plate.setWidth(sideSlopItem.getWidth());
                    plate.setSlopeRatio(sideSlopItem.getSlopeRatio());
                    return southRoadLib.setSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index, plate);
                }
                break;
            }
            /*填方边沟和挖方边沟*/
            case trapSideDitch: {
                boolean result = false;
                if (sideSlopItem.getIndex0() != -1) {
                    plate.setType(trapSideDitch);
                    plate.setWidth(sideSlopItem.getInWidth());
                    if (sideSlopItem.getInWidth() == 0) {
                        plate.setSlopeRatio(0);
                    } else {
                        plate.setSlopeRatio(-(sideSlopItem.getInHeight() * 100) / sideSlopItem.getInWidth());
                    }
                    plate.setDHeight(0);
                    result = southRoadLib.setSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index, plate);
                }
                if (sideSlopItem.getIndex1() != -1) {
                    plate.setWidth(sideSlopItem.getWidth());
                    plate.setSlopeRatio(0);
                    plate.setDHeight(0);
                    result = southRoadLib.setSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex1(), index, plate);
                }
                if (sideSlopItem.getIndex2() != -1) {
                    plate.setWidth(sideSlopItem.getOutWidth());
                    if (sideSlopItem.getOutWidth() == 0) {
                        plate.setSlopeRatio(0);
                    } else {
                        plate.setSlopeRatio((sideSlopItem.getOutHeight() * 100) / sideSlopItem.getOutWidth());
                    }
                    plate.setDHeight(0);
                    result = southRoadLib.setSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex2(), index, plate);
                }
                return result;
            }
            /*填方边坡和挖方边坡*/
            case heightOfSlope: {
                if (sideSlopItem.getIndex0() != -1) {
                    plate.setType(heightOfSlope);
                    plate.setWidth(sideSlopItem.getInHeight() * sideSlopItem.getSlopeRatio());
                    if (Math.abs(sideSlopItem.getSlopeRatio()) < 0.00001) {
                        plate.setSlopeRatio(0);
                    } else {
                        plate.setSlopeRatio(1 / sideSlopItem.getSlopeRatio() * 100);
                    }
                    if (index == SideSlopeMark.SIDESLOPE_MARK_FILL) {
                        plate.setSlopeRatio(-plate.getSlopeRatio());
                    }
                    return southRoadLib.setSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index, plate);
                }
                break;
            }
            /*填方边沟 挖方边沟*/
            case rectSideDitch: {
                boolean result = false;
                if (sideSlopItem.getIndex0() != -1) {
                    plate.setType(rectSideDitch);
                    plate.setWidth(0);
                    plate.setSlopeRatio(0);
                    plate.setDHeight(-sideSlopItem.getInHeight());
                    result = southRoadLib.setSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex0(), index, plate);
                }
                if (sideSlopItem.getIndex1() != -1) {
                    plate.setWidth(sideSlopItem.getWidth());
                    plate.setSlopeRatio(0);
                    plate.setDHeight(0);
                    result = southRoadLib.setSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex1(), index, plate);
                }
                if (sideSlopItem.getIndex2() != -1) {
                    plate.setWidth(0);
                    plate.setSlopeRatio(0);
                    plate.setDHeight(sideSlopItem.getOutHeight());
                    result = southRoadLib.setSideSlopMoudle(this.roadHandle, offset, sideSlopItem.getIndex2(), index, plate);
                }
                return result;
            }
        }
        return false;
    }

    public boolean setSideSlope(SectionDirection direction, SideSlopeMark side, int angle, double left_right, SideSlope moudle) {
        return southRoadLib.SetSideSlope(this.roadHandle, direction, side, angle, left_right, moudle, 0);
    }

    /**
     * Refreshes the change sections after every set, with no success check on the native call.
     */
    public void setStandardSectionPlate(SectionDirection direction, int index, Plate plate) {
        southRoadLib.SetStandardSectionPlate(this.roadHandle, direction, index, plate);
        refreshSuperHighAndWiden(direction);
    }

    public boolean setStartInformation(double startStation, double circleStartStation) {
        return southRoadLib.SetStartInformation(this.roadHandle, startStation, circleStartStation, 0.0);
    }

    /**
     * Raises changeRoad before the native call, as the alignment edits do.
     */
    public void setStartMileage(double start) {
        changeRoad = true;
        southRoadLib.SetStartMileage(this.roadHandle, start);
    }

    public boolean setTunnelElement(int offset, int moudleIndex, int index, TunnelElement element) {
        return southRoadLib.SetTunnelElement(this.roadHandle, offset, moudleIndex, index, element);
    }

    public boolean setVerticalCurve(int index, VerticalCurve verticalCurve) {
        return southRoadLib.SetVerticalCurve(this.roadHandle, index, verticalCurve);
    }

    public void setVerticalCurveMode(VerticalCurveMode value) {
        southRoadLib.SetVerticalCurveMode(this.roadHandle, value);
    }

    /**
     * Replaces both native handles with new empty ones, ending any held handles first. fileName,
     * filePath and changeRoad keep their values.
     */
    public void startRoadDesign() {
        if (this.roadHandle != null) {
            southRoadLib.EndRoadDesign(this.roadHandle);
        }
        if (this.settingOutHandle != null) {
            southRoadLib.EndSettingOut(this.settingOutHandle);
        }
        this.roadHandle = southRoadLib.StartRoadDesign();
        this.settingOutHandle = southRoadLib.StartSettingOut();
    }

    public void switchBack(RoadHandle roadHandle, int offset, double startMileage, int rotateAngle) {
        southRoadLib.SwitchBack(this.roadHandle, offset, startMileage, rotateAngle);
    }

    public double switchBack1(Intersection first, Intersection second, Intersection cross, double circleRadius, int rotateAngle, Intersection startPoint, Intersection nextPoint, int[] forward) {
        return southRoadLib.SwitchBack1(this.roadHandle, first, second, cross, circleRadius, rotateAngle,
                startPoint, nextPoint, forward);
    }

    /**
     * Skips the native update when no road is open.
     */
    public void updateData() {
        if (this.roadHandle != null) {
            southRoadLib.UpdateData(this.roadHandle);
        }
    }

    /**
     * Passes the mileage in GetHeight's x position, with zeros for the remaining coordinate, t and
     * dir arguments.
     */
    public boolean getHeight(double mileage, double[] z) {
        return southRoadLib.GetHeight(this.roadHandle, mileage,0,0, z, 0);
    }

    /**
     * -1 is the offset the single-argument overloads pass.
     */
    public boolean addCoordinate(Coordinate coordinate, int offset) {
        changeRoad = true;
        return southRoadLib.AddCoordinate(this.roadHandle, coordinate, offset);
    }

    public boolean addElement(Element element, int offset) {
        changeRoad = true;
        return southRoadLib.AddElement(this.roadHandle, element, offset);
    }

    public boolean addIntersection(Intersection intersection, int offset) {
        changeRoad = true;
        return southRoadLib.AddIntersection(this.roadHandle, intersection, offset);
    }

    /**
     * The same listing as one half of getAllSideSlopMoudle, limited to the given mark, with names
     * and raw plates for each template.
     */
    public List<SideSlopJava> getMoudleSideSlop(SideSlopeMark direction) {
        List<SideSlopJava> sideSlopJavas = new ArrayList<>();

        int countFill = getMoudleCount(direction);
        for (int j = 0; j < countFill; j++) {
            DrawingPoint name = new DrawingPoint();
            getMoudleName(j, direction, name);
            SideSlopJava sideSlopJava = new SideSlopJava();
            sideSlopJava.setSideSlopName(name.getName());
            sideSlopJava.setSideSlopIndex(j);
            sideSlopJava.setSlopeMark(direction);
            VectorPlate vectorPlate = new VectorPlate();
            for (int k = 0; k < getMoudlePlateCount(j, direction); k++) {
                Plate plate = new Plate();
                if (southRoadLib.GetMoudlePlate(this.roadHandle, j, k, direction, plate)) {
                    vectorPlate.add(plate);
                }
            }
            sideSlopJava.setVectorPlate(vectorPlate);
            sideSlopJavas.add(sideSlopJava);
        }
        return sideSlopJavas;
    }
}
