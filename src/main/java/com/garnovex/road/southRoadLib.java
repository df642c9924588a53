/*
 * Exposes a native road-design, tunnel and setting-out engine to Java as static methods, each
 * forwarding its arguments to the same-named native method in southRoadLibJNI and returning what
 * it gives back. Every call turns its handle (RoadHandle, RoadExtHandle or SettingOutHandle) and
 * any proxy arguments into raw pointers with getCPtr, and also passes each proxy object itself.
 * Enum arguments travel as their swigValue ints, and int results meant as enums come back through
 * swigToEnum. Work begins with one of the three Start methods, which give null when the native
 * side returns a zero pointer. The handle then carries all the shared state that the Add, Set,
 * Get, Del and Cal calls read and change, and SetRoad ties a road handle to a setting-out handle.
 */
package com.garnovex.road;

/**
 * Holds no fields and no instance methods, so every member is reached statically. Implementing
 * southRoadLibConstants only brings that interface's constants into scope without qualification.
 */
public class southRoadLib implements southRoadLibConstants {
  /**
   * Adds bridge pier data at a stake index. The BridgePier proxy is passed both as its native
   * pointer and as the Java object, so the caller's object stays referenced for the whole native
   * call. The boolean is the native return, passed through unchanged.
   */
  public static boolean AddBridgePier(RoadHandle handle, int stakeIndex, BridgePier bridgePier) {
    return southRoadLibJNI.AddBridgePier(RoadHandle.getCPtr(handle), handle, stakeIndex, BridgePier.getCPtr(bridgePier), bridgePier);
  }

  /**
   * Takes nothing but a bridge number, so no module content crosses from Java here. Points for the
   * module go through AddBridgePierMoudlePoint or AddBridgePierMoudlePointList, keyed by the same
   * bridgeNo.
   */
  public static boolean AddBridgePierMoudle(RoadHandle handle, int bridgeNo) {
    return southRoadLibJNI.AddBridgePierMoudle(RoadHandle.getCPtr(handle), handle, bridgeNo);
  }

  /**
   * Addresses one module point by the pair bridgeNo and index. The same pair of keys appears in
   * GetBridgePierMoudlePoint, SetBridgePierMoudlePoint and DelBridgePierMoudlePoint. Java does no
   * range check on either key.
   */
  public static boolean AddBridgePierMoudlePoint(RoadHandle handle, int bridgeNo, int index, BridgeBase bridgeBase) {
    return southRoadLibJNI.AddBridgePierMoudlePoint(RoadHandle.getCPtr(handle), handle, bridgeNo, index, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * Unlike the single-point form, takes no index, only one BridgeBase proxy and arrayCount. Only
   * that proxy's pointer and the count cross to the native side, and Java builds and checks no
   * array of its own.
   */
  public static boolean AddBridgePierMoudlePointList(RoadHandle handle, int bridgeNo, BridgeBase bridgeBase, int arrayCount) {
    return southRoadLibJNI.AddBridgePierMoudlePointList(RoadHandle.getCPtr(handle), handle, bridgeNo, BridgeBase.getCPtr(bridgeBase), bridgeBase, arrayCount);
  }

  /**
   * direction.swigValue() is evaluated before the native call, so a null direction throws
   * NullPointerException in Java and the native side is never reached. The same holds for every
   * enum argument in this class.
   */
  public static boolean AddBridgeSlopData(RoadHandle handle, int bridgeNo, int index, SectionDirection direction, BridgeSlopData bridgeSlopData) {
    return southRoadLibJNI.AddBridgeSlopData(RoadHandle.getCPtr(handle), handle, bridgeNo, index, direction.swigValue(), BridgeSlopData.getCPtr(bridgeSlopData), bridgeSlopData);
  }

  /**
   * Single-record form. AddBrokenChainList takes the same proxy type plus a count, and
   * GetBrokenChainCount, GetBrokenChain, SetBrokenChain and DeleteBrokenChain work on the same
   * records by index.
   */
  public static boolean AddBrokenChain(RoadHandle handle, BrokenChain brokenChain) {
    return southRoadLibJNI.AddBrokenChain(RoadHandle.getCPtr(handle), handle, BrokenChain.getCPtr(brokenChain), brokenChain);
  }

  /**
   * Passes one BrokenChain proxy named from together with arrayCount. How many records the native
   * side reads rests on that count alone, since Java attaches no length.
   */
  public static boolean AddBrokenChainList(RoadHandle handle, BrokenChain from, int arrayCount) {
    return southRoadLibJNI.AddBrokenChainList(RoadHandle.getCPtr(handle), handle, BrokenChain.getCPtr(from), from, arrayCount);
  }

  /**
   * Adds a change section at a mileage for one direction and one ChangeSectionMark. The section
   * parameters go as a VectorDouble container by pointer, while layerCount and numblock are
   * forwarded as given with no check against the container's size.
   */
  public static boolean AddChangeSection(RoadHandle handle, double mileage, SectionDirection direction, ChangeSectionMark mark, VectorDouble sectionParams, int layerCount, int numblock) {
    return southRoadLibJNI.AddChangeSection(RoadHandle.getCPtr(handle), handle, mileage, direction.swigValue(), mark.swigValue(), VectorDouble.getCPtr(sectionParams), sectionParams, layerCount, numblock);
  }

  /**
   * Same inputs as AddChangeSection plus a VectorInt sectionResult, passed by its native pointer.
   * This is the form to pair with GetChangeSection2 and SetChangeSection2, which carry the same
   * extra container.
   */
  public static boolean AddChangeSection2(RoadHandle handle, double mileage, SectionDirection direction, ChangeSectionMark mark, VectorDouble sectionParams, VectorInt sectionResult, int layerCount, int numblock) {
    return southRoadLibJNI.AddChangeSection2(RoadHandle.getCPtr(handle), handle, mileage, direction.swigValue(), mark.swigValue(), VectorDouble.getCPtr(sectionParams), sectionParams, VectorInt.getCPtr(sectionResult), sectionResult, layerCount, numblock);
  }

  /**
   * Takes a plain double[] instead of a VectorDouble, passed directly as a Java array. arrayCount
   * is a separate argument, so it can differ from from.length without Java noticing.
   */
  public static boolean AddChangeSectionList(RoadHandle handle, double basicMileage, SectionDirection direction, ChangeSectionMark mark, double[] from, int arrayCount, int layerCount, int numblock) {
    return southRoadLibJNI.AddChangeSectionList(RoadHandle.getCPtr(handle), handle, basicMileage, direction.swigValue(), mark.swigValue(), from, arrayCount, layerCount, numblock);
  }

  /**
   * Two plain Java arrays, each with its own count: arrayCount1 and arrayCount2 are forwarded
   * independently. Neither is compared with sectionParams.length or sectionResult.length here.
   */
  public static boolean AddChangeSectionList2(RoadHandle handle, double basicMileage, SectionDirection direction, ChangeSectionMark mark, double[] sectionParams, int[] sectionResult, int arrayCount1, int arrayCount2, int numblock) {
    return southRoadLibJNI.AddChangeSectionList2(RoadHandle.getCPtr(handle), handle, basicMileage, direction.swigValue(), mark.swigValue(), sectionParams, sectionResult, arrayCount1, arrayCount2, numblock);
  }

  /**
   * The proxy type is ConcialSlope, the same type GetConcialSlope and SetConcialSlope use. It is
   * keyed by stakeIndex, as DeleteConcialSlope is.
   */
  public static boolean AddConicalSlope(RoadHandle handle, int stakeIndex, ConcialSlope conicalSlope) {
    return southRoadLibJNI.AddConicalSlope(RoadHandle.getCPtr(handle), handle, stakeIndex, ConcialSlope.getCPtr(conicalSlope), conicalSlope);
  }

  /**
   * Has the same signature shape as AddCoordinateList (one Coordinate proxy plus arrayCount) but
   * reaches a different native entry point. Which one is called decides how the native side treats
   * the data.
   */
  public static boolean AddCoordinate(RoadHandle handle, Coordinate coordinate, int arrayCount) {
    return southRoadLibJNI.AddCoordinate(RoadHandle.getCPtr(handle), handle, Coordinate.getCPtr(coordinate), coordinate, arrayCount);
  }

  /**
   * List form of coordinate entry. Only the first proxy's pointer and the count are sent.
   */
  public static boolean AddCoordinateList(RoadHandle handle, Coordinate from, int arrayCount) {
    return southRoadLibJNI.AddCoordinateList(RoadHandle.getCPtr(handle), handle, Coordinate.getCPtr(from), from, arrayCount);
  }

  /**
   * A culvert is described with the BridgePier proxy type, the same record type bridge piers use.
   * Culverts are kept under their own native calls and counts, such as GetCulvertCount.
   */
  public static boolean AddCulvert(RoadHandle handle, int stakeIndex, BridgePier culvert) {
    return southRoadLibJNI.AddCulvert(RoadHandle.getCPtr(handle), handle, stakeIndex, BridgePier.getCPtr(culvert), culvert);
  }

  /**
   * Mirrors AddBridgePierMoudle for culverts. Only culvertNo crosses, and the module's points come
   * from AddCulvertMoudlePoint.
   */
  public static boolean AddCulvertMoudle(RoadHandle handle, int culvertNo) {
    return southRoadLibJNI.AddCulvertMoudle(RoadHandle.getCPtr(handle), handle, culvertNo);
  }

  /**
   * Module points for culverts reuse the BridgeBase proxy type and the same culvertNo and index
   * keying as their bridge counterparts.
   */
  public static boolean AddCulvertMoudlePoint(RoadHandle handle, int culvertNo, int index, BridgeBase bridgeBase) {
    return southRoadLibJNI.AddCulvertMoudlePoint(RoadHandle.getCPtr(handle), handle, culvertNo, index, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * Element entry with a count, parallel to AddCoordinate. The Element proxy stays referenced
   * through the call because it is passed beside its pointer.
   */
  public static boolean AddElement(RoadHandle handle, Element element, int arrayCount) {
    return southRoadLibJNI.AddElement(RoadHandle.getCPtr(handle), handle, Element.getCPtr(element), element, arrayCount);
  }

  /**
   * List form for elements. GetElementCount and GetElement read entries back one at a time by
   * index.
   */
  public static boolean AddElementList(RoadHandle handle, Element from, int arrayCount) {
    return southRoadLibJNI.AddElementList(RoadHandle.getCPtr(handle), handle, Element.getCPtr(from), from, arrayCount);
  }

  /**
   * Intersection entry with a count. GetIntersectionIndex returns a single int index that relates
   * to these entries in a way not shown.
   */
  public static boolean AddIntersection(RoadHandle handle, Intersection intersection, int arrayCount) {
    return southRoadLibJNI.AddIntersection(RoadHandle.getCPtr(handle), handle, Intersection.getCPtr(intersection), intersection, arrayCount);
  }

  /**
   * List form for intersections. It has the same contract as the other List methods: one proxy
   * pointer plus arrayCount.
   */
  public static boolean AddIntersectionList(RoadHandle handle, Intersection from, int arrayCount) {
    return southRoadLibJNI.AddIntersectionList(RoadHandle.getCPtr(handle), handle, Intersection.getCPtr(from), from, arrayCount);
  }

  /**
   * Works on a RoadExtHandle, not a RoadHandle, so land acquisition lines live in the state that
   * StartRoadExtDesign creates. The side is chosen by a plain boolean, unlike the SideSlopeMark
   * enum used by the side-slope calls.
   */
  public static boolean AddLandAcqLine(RoadExtHandle handle, boolean leftOrRight, DrawingPoint drawingPoint) {
    return southRoadLibJNI.AddLandAcqLine(RoadExtHandle.getCPtr(handle), handle, leftOrRight, DrawingPoint.getCPtr(drawingPoint), drawingPoint);
  }

  /**
   * Adds a mileage section as a VectorPlate with explicit plateCount and layerCount. Both counts
   * are forwarded as given and are not checked against the vector in Java.
   */
  public static boolean AddMileageSection(RoadHandle handle, SectionDirection direction, double mileage, VectorPlate plates, int plateCount, int layerCount) {
    return southRoadLibJNI.AddMileageSection(RoadHandle.getCPtr(handle), handle, direction.swigValue(), mileage, VectorPlate.getCPtr(plates), plates, plateCount, layerCount);
  }

  /**
   * Adds one Plate at an index within mileage sections of a direction. layerCount is forwarded as
   * given.
   */
  public static boolean AddMileageSectionPlate(RoadHandle handle, SectionDirection direction, int index, Plate plate, int layerCount) {
    return southRoadLibJNI.AddMileageSectionPlate(RoadHandle.getCPtr(handle), handle, direction.swigValue(), index, Plate.getCPtr(plate), plate, layerCount);
  }

  /**
   * Sends only a count and no outline data. Remarks and modules are attached afterwards through
   * AddOutLineMoudle and SetOutLineRemark, keyed by outline number.
   */
  public static boolean AddOutLine(RoadHandle handle, int arrayCount) {
    return southRoadLibJNI.AddOutLine(RoadHandle.getCPtr(handle), handle, arrayCount);
  }

  /**
   * Keyed by outlineNo and index, the same pair DelOutLineMoudle and GetOutLineRemark take.
   */
  public static boolean AddOutLineMoudle(RoadHandle handle, int outlineNo, int index) {
    return southRoadLibJNI.AddOutLineMoudle(RoadHandle.getCPtr(handle), handle, outlineNo, index);
  }

  /**
   * Returns the native boolean. AddRoadStructureExt takes the same argument but returns an int,
   * which the Java side does not interpret.
   */
  public static boolean AddRoadStructure(RoadHandle handle, RoadStructure roadStructure) {
    return southRoadLibJNI.AddRoadStructure(RoadHandle.getCPtr(handle), handle, RoadStructure.getCPtr(roadStructure), roadStructure);
  }

  /**
   * The int result is returned raw. Its meaning is set entirely by the native side, unlike
   * AddRoadStructure's boolean.
   */
  public static int AddRoadStructureExt(RoadHandle handle, RoadStructure roadStructure) {
    return southRoadLibJNI.AddRoadStructureExt(RoadHandle.getCPtr(handle), handle, RoadStructure.getCPtr(roadStructure), roadStructure);
  }

  /**
   * Adds one SectionMileageIndex record. GetSectionMileageIndex and SetSectionMileageIndex address
   * these records by a mileageArrayNum.
   */
  public static boolean AddSectionMileageIndex(RoadHandle handle, SectionMileageIndex sectionMileageIndex) {
    return southRoadLibJNI.AddSectionMileageIndex(RoadHandle.getCPtr(handle), handle, SectionMileageIndex.getCPtr(sectionMileageIndex), sectionMileageIndex);
  }

  /**
   * Passes the module name as a Java String alongside a Plate proxy. The side is chosen by
   * SideSlopeMark, so a null mark throws in Java before any native work.
   */
  public static boolean AddSideSlopMoudle(RoadHandle handle, SideSlopeMark leftOrRight, int index, String moudleName, Plate plate) {
    return southRoadLibJNI.AddSideSlopMoudle(RoadHandle.getCPtr(handle), handle, leftOrRight.swigValue(), index, moudleName, Plate.getCPtr(plate), plate);
  }

  /**
   * Same as AddSideSlopMoudle with an extra layerCount, forwarded unchanged.
   */
  public static boolean AddSideSlopMoudleList(RoadHandle handle, SideSlopeMark leftOrRight, int index, String moudleName, Plate plate, int layerCount) {
    return southRoadLibJNI.AddSideSlopMoudleList(RoadHandle.getCPtr(handle), handle, leftOrRight.swigValue(), index, moudleName, Plate.getCPtr(plate), plate, layerCount);
  }

  /**
   * Adds a side slope at a mileage, with both direction and SideSlopeMark converted to ints. One
   * SideSlope proxy is passed with layerCount.
   */
  public static boolean AddSideSlope(RoadHandle handle, double mileage, SectionDirection direction, SideSlopeMark mark, SideSlope sideSlopes, int layerCount) {
    return southRoadLibJNI.AddSideSlope(RoadHandle.getCPtr(handle), handle, mileage, direction.swigValue(), mark.swigValue(), SideSlope.getCPtr(sideSlopes), sideSlopes, layerCount);
  }

  /**
   * Operates on a SettingOutHandle, so stakes added here belong to the setting-out state and not
   * directly to a road. GetStake, SetStake, DeleteStake and GetStakeCount use the same handle.
   */
  public static boolean AddStake(SettingOutHandle handle, StakeCoordinate stakeCoordinate, int index) {
    return southRoadLibJNI.AddStake(SettingOutHandle.getCPtr(handle), handle, StakeCoordinate.getCPtr(stakeCoordinate), stakeCoordinate, index);
  }

  /**
   * The Plate comes before the direction in the parameter list, and the native call receives them
   * in that same order.
   */
  public static boolean AddStandardSectionPlate(RoadHandle handle, Plate plate, SectionDirection direction, int layerCount) {
    return southRoadLibJNI.AddStandardSectionPlate(RoadHandle.getCPtr(handle), handle, Plate.getCPtr(plate), plate, direction.swigValue(), layerCount);
  }

  /**
   * The list form puts arrayCount before direction and has no layerCount, unlike the single form.
   * Callers must keep these orders apart, since both are plain positional arguments.
   */
  public static boolean AddStandardSectionPlateList(RoadHandle handle, Plate from, int arrayCount, SectionDirection direction) {
    return southRoadLibJNI.AddStandardSectionPlateList(RoadHandle.getCPtr(handle), handle, Plate.getCPtr(from), from, arrayCount, direction.swigValue());
  }

  /**
   * direction here is a plain int, not SectionDirection, so no enum conversion or null check
   * happens and any int value reaches the native side as is. The other tunnel element calls use
   * the same int convention.
   */
  public static boolean AddTunnelElement(RoadHandle handle, int tunnelNo, int direction, int index) {
    return southRoadLibJNI.AddTunnelElement(RoadHandle.getCPtr(handle), handle, tunnelNo, direction, index);
  }

  /**
   * Tunnel element list form keyed by tunnelNo and an int direction, with arrayCount forwarded
   * unchecked.
   */
  public static boolean AddTunnelElementList(RoadHandle handle, int tunnelNo, int direction, int arrayCount) {
    return southRoadLibJNI.AddTunnelElementList(RoadHandle.getCPtr(handle), handle, tunnelNo, direction, arrayCount);
  }

  /**
   * Adds a TunnelParam at an index. GetTunnelParamCount and GetTunnelParam read these back, and
   * DelTunnelParam removes them by index.
   */
  public static boolean AddTunnelParam(RoadHandle handle, int index, TunnelParam tunnelParam) {
    return southRoadLibJNI.AddTunnelParam(RoadHandle.getCPtr(handle), handle, index, TunnelParam.getCPtr(tunnelParam), tunnelParam);
  }

  /**
   * The VerticalCurve argument is named fixProperty. It is passed by pointer like every other
   * proxy.
   */
  public static boolean AddVerticalCurve(RoadHandle handle, VerticalCurve fixProperty) {
    return southRoadLibJNI.AddVerticalCurve(RoadHandle.getCPtr(handle), handle, VerticalCurve.getCPtr(fixProperty), fixProperty);
  }

  /**
   * List form for vertical curves, with a single proxy and a count.
   */
  public static boolean AddVerticalCurveList(RoadHandle handle, VerticalCurve from, int arrayCount) {
    return southRoadLibJNI.AddVerticalCurveList(RoadHandle.getCPtr(handle), handle, VerticalCurve.getCPtr(from), from, arrayCount);
  }

  /**
   * Takes only the handle, so it works from whatever conical slope data is already held in the
   * native state. Its outcome is reported only through the boolean.
   */
  public static boolean CalAllConicalSlopeBridgePoint(RoadHandle handle) {
    return southRoadLibJNI.CalAllConicalSlopeBridgePoint(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Recomputes every road structure held by the handle. CalRoadStructure does the same for one
   * index.
   */
  public static boolean CalAllRoadStructure(RoadHandle handle) {
    return southRoadLibJNI.CalAllRoadStructure(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Single-stake form of CalAllConicalSlopeBridgePoint, selected by stakeIndex.
   */
  public static boolean CalConicalSlopeBridgePoint(RoadHandle handle, int stakeIndex) {
    return southRoadLibJNI.CalConicalSlopeBridgePoint(RoadHandle.getCPtr(handle), handle, stakeIndex);
  }

  /**
   * Runs the calculation for one road structure index. The boolean is the only feedback.
   */
  public static boolean CalRoadStructure(RoadHandle handle, int roadStructureIndex) {
    return southRoadLibJNI.CalRoadStructure(RoadHandle.getCPtr(handle), handle, roadStructureIndex);
  }

  /**
   * Returns a double straight from the native side. Its arguments (circlePam, R1, R2, Lc, isXzs,
   * direct) are forwarded in order with no validation here.
   */
  public static double CalcEaseParam(RoadHandle handle, double circlePam, double R1, double R2, double Lc, boolean isXzs, int direct) {
    return southRoadLibJNI.CalcEaseParam(RoadHandle.getCPtr(handle), handle, circlePam, R1, R2, Lc, isXzs, direct);
  }

  /**
   * Takes two VectorTunnelElement containers by pointer for one tunnel and an int direction. Any
   * contents the native side writes to them are seen through the caller's proxies.
   */
  public static boolean CheckLineCoord(RoadHandle handle, int tunnelNo, int direction, VectorTunnelElement unusedElement, VectorTunnelElement tunnelElement) {
    return southRoadLibJNI.CheckLineCoord(RoadHandle.getCPtr(handle), handle, tunnelNo, direction, VectorTunnelElement.getCPtr(unusedElement), unusedElement, VectorTunnelElement.getCPtr(tunnelElement), tunnelElement);
  }

  /**
   * Returns void, so nothing from the native call comes back to the caller. It works on the road
   * state held by the handle.
   */
  public static void ClearRoad(RoadHandle handle) {
    southRoadLibJNI.ClearRoad(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Setting-out counterpart of ClearRoad. It is void and takes the SettingOutHandle.
   */
  public static void ClearSettingOut(SettingOutHandle handle) {
    southRoadLibJNI.ClearSettingOut(SettingOutHandle.getCPtr(handle), handle);
  }

  /**
   * Deletes by bridgeNo only. Whether later bridge numbers shift is decided natively.
   */
  public static boolean DelBridgePier(RoadHandle handle, int bridgeNo) {
    return southRoadLibJNI.DelBridgePier(RoadHandle.getCPtr(handle), handle, bridgeNo);
  }

  /**
   * Removes the module tied to bridgeNo. It pairs with AddBridgePierMoudle.
   */
  public static boolean DelBridgePierMoudle(RoadHandle handle, int bridgeNo) {
    return southRoadLibJNI.DelBridgePierMoudle(RoadHandle.getCPtr(handle), handle, bridgeNo);
  }

  /**
   * Removes one module point by bridgeNo and index.
   */
  public static boolean DelBridgePierMoudlePoint(RoadHandle handle, int bridgeNo, int index) {
    return southRoadLibJNI.DelBridgePierMoudlePoint(RoadHandle.getCPtr(handle), handle, bridgeNo, index);
  }

  /**
   * Keyed by stakeIndex, index and direction, matching GetBridgeSlopData and SetBridgeSlopData.
   * AddBridgeSlopData instead names its first key bridgeNo.
   */
  public static boolean DelBridgeSlopData(RoadHandle handle, int stakeIndex, int index, SectionDirection direction) {
    return southRoadLibJNI.DelBridgeSlopData(RoadHandle.getCPtr(handle), handle, stakeIndex, index, direction.swigValue());
  }

  /**
   * Culvert delete by number, parallel to DelBridgePier.
   */
  public static boolean DelCulvert(RoadHandle handle, int culvertNo) {
    return southRoadLibJNI.DelCulvert(RoadHandle.getCPtr(handle), handle, culvertNo);
  }

  /**
   * Removes the culvert module tied to culvertNo.
   */
  public static boolean DelCulvertMoudle(RoadHandle handle, int culvertNo) {
    return southRoadLibJNI.DelCulvertMoudle(RoadHandle.getCPtr(handle), handle, culvertNo);
  }

  /**
   * Removes one culvert module point by culvertNo and index.
   */
  public static boolean DelCulvertMoudlePoint(RoadHandle handle, int culvertNo, int index) {
    return southRoadLibJNI.DelCulvertMoudlePoint(RoadHandle.getCPtr(handle), handle, culvertNo, index);
  }

  /**
   * Deletes a module by index on one side. DelSideSlopMoudle additionally takes faceNo to target a
   * single face.
   */
  public static boolean DelMoudle(RoadHandle handle, int index, SideSlopeMark leftOrRight) {
    return southRoadLibJNI.DelMoudle(RoadHandle.getCPtr(handle), handle, index, leftOrRight.swigValue());
  }

  /**
   * Deletes an outline by number. It pairs with AddOutLine.
   */
  public static boolean DelOutLine(RoadHandle handle, int outlineNo) {
    return southRoadLibJNI.DelOutLine(RoadHandle.getCPtr(handle), handle, outlineNo);
  }

  /**
   * Removes one module within an outline, with the same keys as AddOutLineMoudle.
   */
  public static boolean DelOutLineMoudle(RoadHandle handle, int outlineNo, int index) {
    return southRoadLibJNI.DelOutLineMoudle(RoadHandle.getCPtr(handle), handle, outlineNo, index);
  }

  /**
   * Keyed by index, faceNo and side, the same triple that InsertSideSlopMoudle and
   * setSideSlopMoudle take.
   */
  public static boolean DelSideSlopMoudle(RoadHandle handle, int index, int faceNo, SideSlopeMark leftOrRight) {
    return southRoadLibJNI.DelSideSlopMoudle(RoadHandle.getCPtr(handle), handle, index, faceNo, leftOrRight.swigValue());
  }

  /**
   * Tunnel element delete with an int direction that is not converted from an enum.
   */
  public static boolean DelTunnelElement(RoadHandle handle, int tunnelNo, int direction, int index) {
    return southRoadLibJNI.DelTunnelElement(RoadHandle.getCPtr(handle), handle, tunnelNo, direction, index);
  }

  /**
   * Removes a tunnel parameter by index.
   */
  public static boolean DelTunnelParam(RoadHandle handle, int index) {
    return southRoadLibJNI.DelTunnelParam(RoadHandle.getCPtr(handle), handle, index);
  }

  /**
   * Removes a broken chain by index. No range check is done in Java.
   */
  public static boolean DeleteBrokenChain(RoadHandle handle, int index) {
    return southRoadLibJNI.DeleteBrokenChain(RoadHandle.getCPtr(handle), handle, index);
  }

  /**
   * Change sections are addressed by direction, mark and index together, so the same index under a
   * different mark points at a different list.
   */
  public static boolean DeleteChangeSection(RoadHandle handle, SectionDirection direction, ChangeSectionMark mark, int index) {
    return southRoadLibJNI.DeleteChangeSection(RoadHandle.getCPtr(handle), handle, direction.swigValue(), mark.swigValue(), index);
  }

  /**
   * Keyed by stakeIndex, as AddConicalSlope is.
   */
  public static boolean DeleteConcialSlope(RoadHandle handle, int stakeIndex) {
    return southRoadLibJNI.DeleteConcialSlope(RoadHandle.getCPtr(handle), handle, stakeIndex);
  }

  /**
   * Removes a coordinate entry by index.
   */
  public static boolean DeleteCoordinate(RoadHandle handle, int index) {
    return southRoadLibJNI.DeleteCoordinate(RoadHandle.getCPtr(handle), handle, index);
  }

  /**
   * Removes an element entry by index.
   */
  public static boolean DeleteElement(RoadHandle handle, int index) {
    return southRoadLibJNI.DeleteElement(RoadHandle.getCPtr(handle), handle, index);
  }

  /**
   * Removes an intersection entry by index.
   */
  public static boolean DeleteIntersection(RoadHandle handle, int index) {
    return southRoadLibJNI.DeleteIntersection(RoadHandle.getCPtr(handle), handle, index);
  }

  /**
   * Works on the RoadExtHandle state and takes a boolean side, like AddLandAcqLine.
   */
  public static boolean DeleteLandAcqLine(RoadExtHandle handle, boolean leftOrRight, int index) {
    return southRoadLibJNI.DeleteLandAcqLine(RoadExtHandle.getCPtr(handle), handle, leftOrRight, index);
  }

  /**
   * Removes a whole mileage section for one direction.
   */
  public static boolean DeleteMileageSection(RoadHandle handle, SectionDirection direction, int index) {
    return southRoadLibJNI.DeleteMileageSection(RoadHandle.getCPtr(handle), handle, direction.swigValue(), index);
  }

  /**
   * Removes a plate within mileage sections, with layerCount forwarded as given.
   */
  public static boolean DeleteMileageSectionPlate(RoadHandle handle, SectionDirection direction, int index, int layerCount) {
    return southRoadLibJNI.DeleteMileageSectionPlate(RoadHandle.getCPtr(handle), handle, direction.swigValue(), index, layerCount);
  }

  /**
   * Removes a road structure by its index.
   */
  public static boolean DeleteRoadStructure(RoadHandle handle, int roadStructureIndex) {
    return southRoadLibJNI.DeleteRoadStructure(RoadHandle.getCPtr(handle), handle, roadStructureIndex);
  }

  /**
   * Removes a section mileage index record.
   */
  public static boolean DeleteSectionMileageIndex(RoadHandle handle, int index) {
    return southRoadLibJNI.DeleteSectionMileageIndex(RoadHandle.getCPtr(handle), handle, index);
  }

  /**
   * Side slopes are addressed by direction, SideSlopeMark and index. Both enums are converted
   * before the call.
   */
  public static boolean DeleteSideSlope(RoadHandle handle, SectionDirection direction, SideSlopeMark leftOrRight, int index) {
    return southRoadLibJNI.DeleteSideSlope(RoadHandle.getCPtr(handle), handle, direction.swigValue(), leftOrRight.swigValue(), index);
  }

  /**
   * Removes a stake from the setting-out state.
   */
  public static boolean DeleteStake(SettingOutHandle handle, int index) {
    return southRoadLibJNI.DeleteStake(SettingOutHandle.getCPtr(handle), handle, index);
  }

  /**
   * Removes a standard section plate for one direction.
   */
  public static boolean DeleteStandardSectionPlate(RoadHandle handle, SectionDirection direction, int index) {
    return southRoadLibJNI.DeleteStandardSectionPlate(RoadHandle.getCPtr(handle), handle, direction.swigValue(), index);
  }

  /**
   * Removes a vertical curve by index.
   */
  public static boolean DeleteVerticalCurve(RoadHandle handle, int index) {
    return southRoadLibJNI.DeleteVerticalCurve(RoadHandle.getCPtr(handle), handle, index);
  }

  /**
   * The native int result is mapped back to a RoadError constant through swigToEnum, so callers
   * compare enum constants rather than raw codes.
   */
  public static RoadError DesignRoad(RoadHandle handle) {
    return RoadError.swigToEnum(southRoadLibJNI.DesignRoad(RoadHandle.getCPtr(handle), handle));
  }

  /**
   * Void, and takes the handle that StartRoadDesign returned.
   */
  public static void EndRoadDesign(RoadHandle handle) {
    southRoadLibJNI.EndRoadDesign(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Counterpart for handles from StartRoadExtDesign.
   */
  public static void EndRoadExtDesign(RoadExtHandle handle) {
    southRoadLibJNI.EndRoadExtDesign(RoadExtHandle.getCPtr(handle), handle);
  }

  /**
   * Counterpart for handles from StartSettingOut.
   */
  public static void EndSettingOut(SettingOutHandle handle) {
    southRoadLibJNI.EndSettingOut(SettingOutHandle.getCPtr(handle), handle);
  }

  /**
   * Returns a raw int from the native side, while ExportExtraFile reports through RoadError.
   * Callers must read the two kinds of result differently.
   */
  public static int ExportCurve(RoadHandle handle, String filePath) {
    return southRoadLibJNI.ExportCurve(RoadHandle.getCPtr(handle), handle, filePath);
  }

  /**
   * Reports its outcome as a RoadError constant mapped from the native int.
   */
  public static RoadError ExportExtraFile(RoadHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.ExportExtraFile(RoadHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Raw int result, like ExportCurve.
   */
  public static int ExportLongitudinalSlope(RoadHandle handle, String filePath) {
    return southRoadLibJNI.ExportLongitudinalSlope(RoadHandle.getCPtr(handle), handle, filePath);
  }

  /**
   * Raw int result, like the other non-extra exports.
   */
  public static int ExportStakeCoordinate(RoadHandle handle, String filePath) {
    return southRoadLibJNI.ExportStakeCoordinate(RoadHandle.getCPtr(handle), handle, filePath);
  }

  /**
   * The caller supplies the BridgePier proxy. Its native pointer is handed over so the native side
   * can place the requested pier's data in it. The boolean tells whether the call succeeded by the
   * native side's own rule.
   */
  public static boolean GetBridgePier(RoadHandle handle, int bridgeNo, BridgePier bridgePier) {
    return southRoadLibJNI.GetBridgePier(RoadHandle.getCPtr(handle), handle, bridgeNo, BridgePier.getCPtr(bridgePier), bridgePier);
  }

  /**
   * Count of bridge piers held in the road state.
   */
  public static int GetBridgePierCount(RoadHandle handle) {
    return southRoadLibJNI.GetBridgePierCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Module count for bridge piers.
   */
  public static int GetBridgePierMoudleCount(RoadHandle handle) {
    return southRoadLibJNI.GetBridgePierMoudleCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Writes the module name into a caller-supplied RoadMoudleName proxy, not into a Java String.
   */
  public static boolean GetBridgePierMoudleName(RoadHandle handle, int index, RoadMoudleName roadMoudleName) {
    return southRoadLibJNI.GetBridgePierMoudleName(RoadHandle.getCPtr(handle), handle, index, RoadMoudleName.getCPtr(roadMoudleName), roadMoudleName);
  }

  /**
   * The point position is named from here but is a single int position, not a range start.
   */
  public static boolean GetBridgePierMoudlePoint(RoadHandle handle, int bridgeNo, int from, BridgeBase bridgeBase) {
    return southRoadLibJNI.GetBridgePierMoudlePoint(RoadHandle.getCPtr(handle), handle, bridgeNo, from, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * Point count for one bridge's module.
   */
  public static int GetBridgePierMoudlePointCount(RoadHandle handle, int bridgeNo) {
    return southRoadLibJNI.GetBridgePierMoudlePointCount(RoadHandle.getCPtr(handle), handle, bridgeNo);
  }

  /**
   * Same keys as GetBridgePierMoudlePoint but a separate native entry. It fills a caller's
   * BridgeBase with the result form of the point.
   */
  public static boolean GetBridgePierMoudlePointResult(RoadHandle handle, int bridgeNo, int from, BridgeBase bridgeBase) {
    return southRoadLibJNI.GetBridgePierMoudlePointResult(RoadHandle.getCPtr(handle), handle, bridgeNo, from, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * The BridgePoint proxy is named conicalSlopePoint. It is selected by stakeIndex and bridgeNum.
   */
  public static boolean GetBridgePoint(RoadHandle handle, int stakeIndex, int bridgeNum, BridgePoint conicalSlopePoint) {
    return southRoadLibJNI.GetBridgePoint(RoadHandle.getCPtr(handle), handle, stakeIndex, bridgeNum, BridgePoint.getCPtr(conicalSlopePoint), conicalSlopePoint);
  }

  /**
   * Count of bridge points at one stake.
   */
  public static int GetBridgePointCount(RoadHandle handle, int stakeIndex) {
    return southRoadLibJNI.GetBridgePointCount(RoadHandle.getCPtr(handle), handle, stakeIndex);
  }

  /**
   * The four slope values come back through double[] arrays, because Java passes doubles by value
   * and only arrays or objects let the native side hand values back. SetBridgeSlop takes the same
   * four as plain doubles.
   */
  public static boolean GetBridgeSlop(RoadHandle handle, int bridgeNum, SectionDirection direction, double[] Excavation, double[] ExcavationEx, double[] Backslope, double[] BackslopeEx) {
    return southRoadLibJNI.GetBridgeSlop(RoadHandle.getCPtr(handle), handle, bridgeNum, direction.swigValue(), Excavation, ExcavationEx, Backslope, BackslopeEx);
  }

  /**
   * Reads bridge slope data into a caller's BridgeSlopData proxy. It is keyed by stake, index and
   * direction.
   */
  public static boolean GetBridgeSlopData(RoadHandle handle, int stakeIndex, int index, SectionDirection direction, BridgeSlopData bridgeSlopData) {
    return southRoadLibJNI.GetBridgeSlopData(RoadHandle.getCPtr(handle), handle, stakeIndex, index, direction.swigValue(), BridgeSlopData.getCPtr(bridgeSlopData), bridgeSlopData);
  }

  /**
   * Count keyed by stake and direction.
   */
  public static int GetBridgeSlopDataCount(RoadHandle handle, int stakeIndex, SectionDirection direction) {
    return southRoadLibJNI.GetBridgeSlopDataCount(RoadHandle.getCPtr(handle), handle, stakeIndex, direction.swigValue());
  }

  /**
   * Takes three proxies (parameters, coordinate and result), each passed as pointer plus object,
   * so the native side works against the caller's objects.
   */
  public static boolean GetBridgeSlopResult(RoadHandle handle, BridgeSlopParam bridgeSlopParam, BridgeSlopCoordinate bridgeSlopCoordinate, BridgeSlopResult bridgeSlopResult) {
    return southRoadLibJNI.GetBridgeSlopResult(RoadHandle.getCPtr(handle), handle, BridgeSlopParam.getCPtr(bridgeSlopParam), bridgeSlopParam, BridgeSlopCoordinate.getCPtr(bridgeSlopCoordinate), bridgeSlopCoordinate, BridgeSlopResult.getCPtr(bridgeSlopResult), bridgeSlopResult);
  }

  /**
   * Adds an index and a direction to the GetBridgePoint keys, so one slope point is picked out per
   * call.
   */
  public static boolean GetBridgeSlopePoint(RoadHandle handle, int stakeIndex, int bridgeNum, SectionDirection direction, int index, BridgePoint bridgePoint) {
    return southRoadLibJNI.GetBridgeSlopePoint(RoadHandle.getCPtr(handle), handle, stakeIndex, bridgeNum, direction.swigValue(), index, BridgePoint.getCPtr(bridgePoint), bridgePoint);
  }

  /**
   * Reads a broken chain into a caller's proxy.
   */
  public static boolean GetBrokenChain(RoadHandle handle, int index, BrokenChain brokenChain) {
    return southRoadLibJNI.GetBrokenChain(RoadHandle.getCPtr(handle), handle, index, BrokenChain.getCPtr(brokenChain), brokenChain);
  }

  /**
   * Count of broken chains.
   */
  public static int GetBrokenChainCount(RoadHandle handle) {
    return southRoadLibJNI.GetBrokenChainCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Reads change sections through three paths at once: a double[] buffer sized by arrayCount, a
   * VectorDouble sectionParams and an int[] tableNums. arrayCount is not checked against
   * buffer.length.
   */
  public static boolean GetChangeSection(RoadHandle handle, SectionDirection direction, ChangeSectionMark mark, int arrayCount, double[] buffer, VectorDouble sectionParams, int[] tableNums) {
    return southRoadLibJNI.GetChangeSection(RoadHandle.getCPtr(handle), handle, direction.swigValue(), mark.swigValue(), arrayCount, buffer, VectorDouble.getCPtr(sectionParams), sectionParams, tableNums);
  }

  /**
   * Same as GetChangeSection plus a VectorInt sectionResult, matching the containers used by
   * AddChangeSection2.
   */
  public static boolean GetChangeSection2(RoadHandle handle, SectionDirection direction, ChangeSectionMark mark, int arrayCount, double[] buffer, VectorDouble sectionParams, VectorInt sectionResult, int[] tableNums) {
    return southRoadLibJNI.GetChangeSection2(RoadHandle.getCPtr(handle), handle, direction.swigValue(), mark.swigValue(), arrayCount, buffer, VectorDouble.getCPtr(sectionParams), sectionParams, VectorInt.getCPtr(sectionResult), sectionResult, tableNums);
  }

  /**
   * Count for one direction and mark pair.
   */
  public static int GetChangeSectionCount(RoadHandle handle, SectionDirection direction, ChangeSectionMark mark) {
    return southRoadLibJNI.GetChangeSectionCount(RoadHandle.getCPtr(handle), handle, direction.swigValue(), mark.swigValue());
  }

  /**
   * Type information comes back through the int[] type array, with layerCount forwarded as given.
   */
  public static boolean GetChangeSectionType(RoadHandle handle, SectionDirection direction, ChangeSectionMark mark, int layerCount, int[] type) {
    return southRoadLibJNI.GetChangeSectionType(RoadHandle.getCPtr(handle), handle, direction.swigValue(), mark.swigValue(), layerCount, type);
  }

  /**
   * Reads a conical slope by index into a caller's proxy.
   */
  public static boolean GetConcialSlope(RoadHandle handle, int index, ConcialSlope concialSlope) {
    return southRoadLibJNI.GetConcialSlope(RoadHandle.getCPtr(handle), handle, index, ConcialSlope.getCPtr(concialSlope), concialSlope);
  }

  /**
   * Count of conical slopes.
   */
  public static int GetConcialSlopeCount(RoadHandle handle) {
    return southRoadLibJNI.GetConcialSlopeCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Fills a ConcialSlopeResult for one slope index and stake from three mileage inputs
   * (leftMileage, rightMileage and circlemile).
   */
  public static boolean GetConicalSlopeSettingOutResult(RoadHandle handle, int index, int stakeIndex, double leftMileage, double rightMileage, double circlemile, ConcialSlopeResult result) {
    return southRoadLibJNI.GetConicalSlopeSettingOutResult(RoadHandle.getCPtr(handle), handle, index, stakeIndex, leftMileage, rightMileage, circlemile, ConcialSlopeResult.getCPtr(result), result);
  }

  /**
   * Reads a coordinate by index.
   */
  public static boolean GetCoordinate(RoadHandle handle, int index, Coordinate coordinate) {
    return southRoadLibJNI.GetCoordinate(RoadHandle.getCPtr(handle), handle, index, Coordinate.getCPtr(coordinate), coordinate);
  }

  /**
   * Count of coordinates.
   */
  public static int GetCoordinateCount(RoadHandle handle) {
    return southRoadLibJNI.GetCoordinateCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Culvert read reusing the BridgePier type.
   */
  public static boolean GetCulvert(RoadHandle handle, int culvertNo, BridgePier culvert) {
    return southRoadLibJNI.GetCulvert(RoadHandle.getCPtr(handle), handle, culvertNo, BridgePier.getCPtr(culvert), culvert);
  }

  /**
   * Count of culverts.
   */
  public static int GetCulvertCount(RoadHandle handle) {
    return southRoadLibJNI.GetCulvertCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Count of culvert modules.
   */
  public static int GetCulvertMoudleCount(RoadHandle handle) {
    return southRoadLibJNI.GetCulvertMoudleCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Fills a RoadMoudleName for the given culvert.
   */
  public static boolean GetCulvertMoudleName(RoadHandle handle, int culvertNo, RoadMoudleName roadMoudleName) {
    return southRoadLibJNI.GetCulvertMoudleName(RoadHandle.getCPtr(handle), handle, culvertNo, RoadMoudleName.getCPtr(roadMoudleName), roadMoudleName);
  }

  /**
   * Reads one culvert module point.
   */
  public static boolean GetCulvertMoudlePoint(RoadHandle handle, int culvertNo, int from, BridgeBase bridgeBase) {
    return southRoadLibJNI.GetCulvertMoudlePoint(RoadHandle.getCPtr(handle), handle, culvertNo, from, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * Point count for one culvert module.
   */
  public static int GetCulvertMoudlePointCount(RoadHandle handle, int culvertNo) {
    return southRoadLibJNI.GetCulvertMoudlePointCount(RoadHandle.getCPtr(handle), handle, culvertNo);
  }

  /**
   * Result form of a culvert module point.
   */
  public static boolean GetCulvertMoudlePointResult(RoadHandle handle, int culvertNo, int from, BridgeBase bridgeBase) {
    return southRoadLibJNI.GetCulvertMoudlePointResult(RoadHandle.getCPtr(handle), handle, culvertNo, from, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * Wraps the returned pointer with the true flag, which in this binding style gives the Java
   * SideSlope ownership of that native memory. The Start methods instead pass false. No zero check
   * is done before wrapping.
   */
  public static SideSlope GetCurrentSideSlop(SettingOutHandle handle) {
    return new SideSlope(southRoadLibJNI.GetCurrentSideSlop(SettingOutHandle.getCPtr(handle), handle), true);
  }

  /**
   * The drawing points go into a caller's VectorDrawingPoint, selected by conical slope index.
   */
  public static boolean GetDrawingConicalSlopePoint(RoadHandle handle, int index, VectorDrawingPoint vector) {
    return southRoadLibJNI.GetDrawingConicalSlopePoint(RoadHandle.getCPtr(handle), handle, index, VectorDrawingPoint.getCPtr(vector), vector);
  }

  /**
   * delta and the DrawingRange group go to the native side as given. Points land in the caller's
   * vector, and the status comes back as RoadError.
   */
  public static RoadError GetDrawingPoint(RoadHandle handle, DrawingRange group, double delta, VectorDrawingPoint vector) {
    return RoadError.swigToEnum(southRoadLibJNI.GetDrawingPoint(RoadHandle.getCPtr(handle), handle, DrawingRange.getCPtr(group), group, delta, VectorDrawingPoint.getCPtr(vector), vector));
  }

  /**
   * Fills three separate point vectors in one call. baseChainFlag is a raw int forwarded
   * unchanged.
   */
  public static RoadError GetDrawingPoint2(RoadHandle handle, DrawingRange group, double delta, VectorDrawingPoint offsetPoints, VectorDrawingPoint centerPoints, VectorDrawingPoint baseChainPoints, int baseChainFlag) {
    return RoadError.swigToEnum(southRoadLibJNI.GetDrawingPoint2(RoadHandle.getCPtr(handle), handle, DrawingRange.getCPtr(group), group, delta, VectorDrawingPoint.getCPtr(offsetPoints), offsetPoints, VectorDrawingPoint.getCPtr(centerPoints), centerPoints, VectorDrawingPoint.getCPtr(baseChainPoints), baseChainPoints, baseChainFlag));
  }

  /**
   * Takes two spacings, delta and deltaY, and three output vectors for left offset, right offset
   * and sub-centerline points.
   */
  public static RoadError GetDrawingSublinePoint(RoadHandle handle, DrawingRange group, double delta, double deltaY, VectorDrawingPoint leftOffsetPoints, VectorDrawingPoint rightOffsetPoints, VectorDrawingPoint SubCenterlinePoints) {
    return RoadError.swigToEnum(southRoadLibJNI.GetDrawingSublinePoint(RoadHandle.getCPtr(handle), handle, DrawingRange.getCPtr(group), group, delta, deltaY, VectorDrawingPoint.getCPtr(leftOffsetPoints), leftOffsetPoints, VectorDrawingPoint.getCPtr(rightOffsetPoints), rightOffsetPoints, VectorDrawingPoint.getCPtr(SubCenterlinePoints), SubCenterlinePoints));
  }

  /**
   * Reads one element by index.
   */
  public static boolean GetElement(RoadHandle handle, int index, Element element) {
    return southRoadLibJNI.GetElement(RoadHandle.getCPtr(handle), handle, index, Element.getCPtr(element), element);
  }

  /**
   * Count of elements.
   */
  public static int GetElementCount(RoadHandle handle) {
    return southRoadLibJNI.GetElementCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Takes the same start, middle and end HeadHole proxies, direction and delta as
   * GetElementPointCount, plus an int deltabLow. The chosen point is written into the result
   * proxy.
   */
  public static boolean GetElementPoint(RoadHandle handle, int index, HeadHole startP, HeadHole midP, HeadHole endP, SectionDirection direction, double delta, int deltabLow, HeadHole result) {
    return southRoadLibJNI.GetElementPoint(RoadHandle.getCPtr(handle), handle, index, HeadHole.getCPtr(startP), startP, HeadHole.getCPtr(midP), midP, HeadHole.getCPtr(endP), endP, direction.swigValue(), delta, deltabLow, HeadHole.getCPtr(result), result);
  }

  /**
   * Shares its leading arguments with GetElementPoint. The int returned is the native count for
   * that combination of inputs.
   */
  public static int GetElementPointCount(RoadHandle handle, int index, HeadHole startP, HeadHole midP, HeadHole endP, SectionDirection direction, double delta) {
    return southRoadLibJNI.GetElementPointCount(RoadHandle.getCPtr(handle), handle, index, HeadHole.getCPtr(startP), startP, HeadHole.getCPtr(midP), midP, HeadHole.getCPtr(endP), endP, direction.swigValue(), delta);
  }

  /**
   * The design height comes back through reDesignHeight as an array, since the double designHeight
   * argument is passed by value. The SideSlope proxy is supplied by the caller.
   */
  public static boolean GetFreeSideSlopDesignHeight(RoadHandle handle, double jGirlMil, double jmil, double deltaDis, double designHeight, SideSlope sideSlopes, double[] reDesignHeight, int fRoadBoardSide) {
    return southRoadLibJNI.GetFreeSideSlopDesignHeight(RoadHandle.getCPtr(handle), handle, jGirlMil, jmil, deltaDis, designHeight, SideSlope.getCPtr(sideSlopes), sideSlopes, reDesignHeight, fRoadBoardSide);
  }

  /**
   * The left and right offsets come back through separate double[] arrays. layerIndex and
   * fRoadBoardSide are plain ints forwarded unchanged.
   */
  public static boolean GetFreeSideSlopOffset(RoadHandle handle, double jGirlMil, double jmil, double deltaDis, double designHeight, int fRoadBoardSide, SideSlope sideSlopes, double[] retLeftOffset, double[] retRightOffset, int layerIndex) {
    return southRoadLibJNI.GetFreeSideSlopOffset(RoadHandle.getCPtr(handle), handle, jGirlMil, jmil, deltaDis, designHeight, fRoadBoardSide, SideSlope.getCPtr(sideSlopes), sideSlopes, retLeftOffset, retRightOffset, layerIndex);
  }

  /**
   * Like GetFreeSideSlopOffset but also returns point types through an int[], and it has no
   * fRoadBoardSide argument.
   */
  public static boolean GetFreeSideSlopSurfaceOffset(RoadHandle handle, double jGirlMil, double jmil, double deltaDis, double designHeight, SideSlope sideSlopes, double[] retLeftOffset, double[] retRightOffset, int[] retPointType, int layerIndex) {
    return southRoadLibJNI.GetFreeSideSlopSurfaceOffset(RoadHandle.getCPtr(handle), handle, jGirlMil, jmil, deltaDis, designHeight, SideSlope.getCPtr(sideSlopes), sideSlopes, retLeftOffset, retRightOffset, retPointType, layerIndex);
  }

  /**
   * Tunnel head hole coordinates for one side (an int leftOrRight) at a projected mileage, written
   * into the caller's HeadHole.
   */
  public static boolean GetHeadHoleCoords(RoadHandle handle, int tunnelNo, int direction, int index, int leftOrRight, double ProjMileage, HeadHole headHole) {
    return southRoadLibJNI.GetHeadHoleCoords(RoadHandle.getCPtr(handle), handle, tunnelNo, direction, index, leftOrRight, ProjMileage, HeadHole.getCPtr(headHole), headHole);
  }

  /**
   * Count with the same tunnel keys and mileage as GetHeadHoleCoords, minus the side.
   */
  public static int GetHeadHoleCoordsCount(RoadHandle handle, int tunnelNo, int direction, int index, double ProjMileage) {
    return southRoadLibJNI.GetHeadHoleCoordsCount(RoadHandle.getCPtr(handle), handle, tunnelNo, direction, index, ProjMileage);
  }

  /**
   * Heights come back through arrayHeight. count is forwarded separately and is not checked
   * against arrayHeight.length.
   */
  public static boolean GetHeight(RoadHandle handle, double mileage, double leftOffset, double rightOffset, double[] arrayHeight, int count) {
    return southRoadLibJNI.GetHeight(RoadHandle.getCPtr(handle), handle, mileage, leftOffset, rightOffset, arrayHeight, count);
  }

  /**
   * Reads an intersection by index.
   */
  public static boolean GetIntersection(RoadHandle handle, int index, Intersection intersection) {
    return southRoadLibJNI.GetIntersection(RoadHandle.getCPtr(handle), handle, index, Intersection.getCPtr(intersection), intersection);
  }

  /**
   * Count of intersections.
   */
  public static int GetIntersectionCount(RoadHandle handle) {
    return southRoadLibJNI.GetIntersectionCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Returns a single int from the road state. It takes no index argument.
   */
  public static int GetIntersectionIndex(RoadHandle handle) {
    return southRoadLibJNI.GetIntersectionIndex(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Reads the flag that SetIsFreeSideSlop writes on the setting-out handle.
   */
  public static boolean GetIsFreeSideSlop(SettingOutHandle handle) {
    return southRoadLibJNI.GetIsFreeSideSlop(SettingOutHandle.getCPtr(handle), handle);
  }

  /**
   * Fills the caller's vector with the land acquisition line for the chosen side.
   */
  public static boolean GetLandAcqLine(RoadExtHandle handle, boolean leftOrRight, VectorDrawingPoint vector) {
    return southRoadLibJNI.GetLandAcqLine(RoadExtHandle.getCPtr(handle), handle, leftOrRight, VectorDrawingPoint.getCPtr(vector), vector);
  }

  /**
   * Writes a SettingOutResult and index data into int[] indexInfo for one side at a mileage and
   * offset pair.
   */
  public static boolean GetLandAcqLineSettingOut(RoadExtHandle handle, boolean leftOrRight, double mileage, double leftOffset, double rightOffset, SettingOutResult result, int[] indexInfo) {
    return southRoadLibJNI.GetLandAcqLineSettingOut(RoadExtHandle.getCPtr(handle), handle, leftOrRight, mileage, leftOffset, rightOffset, SettingOutResult.getCPtr(result), result, indexInfo);
  }

  /**
   * The enum result is mapped from the native int through MakeStakeType.swigToEnum. outlineHeight
   * is an array output.
   */
  public static MakeStakeType GetMakeStakeInfo(RoadHandle handle, double[] outlineHeight) {
    return MakeStakeType.swigToEnum(southRoadLibJNI.GetMakeStakeInfo(RoadHandle.getCPtr(handle), handle, outlineHeight));
  }

  /**
   * Returns a Java String built by the native side. SetMakeStakePerfix writes the same value.
   */
  public static String GetMakeStakePerfix(RoadHandle handle) {
    return southRoadLibJNI.GetMakeStakePerfix(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Converts an x and y point to mileage and offset under the given direction, height and flag.
   * The three results come back through the mileage, offsetInLim and status arrays.
   */
  public static boolean GetMileAndOffsetInLim(RoadHandle handle, double jGirlMil, double x, double y, int dir, double height, int flag, double[] mileage, double[] offsetInLim, int[] status) {
    return southRoadLibJNI.GetMileAndOffsetInLim(RoadHandle.getCPtr(handle), handle, jGirlMil, x, y, dir, height, flag, mileage, offsetInLim, status);
  }

  /**
   * Reverse lookup from x and y to mileage and left distance, plus a point number through
   * nPointNum.
   */
  public static boolean GetMileageAndOffset(RoadHandle handle, double x, double y, double[] reMileage, double[] reLeftDis, int[] nPointNum) {
    return southRoadLibJNI.GetMileageAndOffset(RoadHandle.getCPtr(handle), handle, x, y, reMileage, reLeftDis, nPointNum);
  }

  /**
   * Runs on the setting-out handle. The mileage and distance come back through arrays, and the
   * nearest stake goes into the caller's StakeCoordinate.
   */
  public static boolean GetMileageAndStake(SettingOutHandle handle, double jGirlMil, double mileage, double[] reMileage, double[] reLeftDis, StakeCoordinate result) {
    return southRoadLibJNI.GetMileageAndStake(SettingOutHandle.getCPtr(handle), handle, jGirlMil, mileage, reMileage, reLeftDis, StakeCoordinate.getCPtr(result), result);
  }

  /**
   * Wraps the returned pointer with the owning true flag, like GetCurrentSideSlop. SetMileageLimit
   * takes a MileageLimit back.
   */
  public static MileageLimit GetMileageLimit(SettingOutHandle handle) {
    return new MileageLimit(southRoadLibJNI.GetMileageLimit(SettingOutHandle.getCPtr(handle), handle), true);
  }

  /**
   * Reads one mileage section into the caller's VectorPlate, with its mileage, plate count and
   * layer count returned through single arrays.
   */
  public static boolean GetMileageSection(RoadHandle handle, SectionDirection direction, int index, VectorPlate plates, double[] mileage, int[] plateCount, int[] layerCount) {
    return southRoadLibJNI.GetMileageSection(RoadHandle.getCPtr(handle), handle, direction.swigValue(), index, VectorPlate.getCPtr(plates), plates, mileage, plateCount, layerCount);
  }

  /**
   * Count of mileage sections for a direction.
   */
  public static int GetMileageSectionCount(RoadHandle handle, SectionDirection direction) {
    return southRoadLibJNI.GetMileageSectionCount(RoadHandle.getCPtr(handle), handle, direction.swigValue());
  }

  /**
   * Module count on one side.
   */
  public static int GetMoudleCount(RoadHandle handle, SideSlopeMark leftOrRight) {
    return southRoadLibJNI.GetMoudleCount(RoadHandle.getCPtr(handle), handle, leftOrRight.swigValue());
  }

  /**
   * The module name is written into a DrawingPoint proxy, not a RoadMoudleName as in the bridge
   * and culvert name reads.
   */
  public static boolean GetMoudleName(RoadHandle handle, int index, SideSlopeMark leftOrRight, DrawingPoint result) {
    return southRoadLibJNI.GetMoudleName(RoadHandle.getCPtr(handle), handle, index, leftOrRight.swigValue(), DrawingPoint.getCPtr(result), result);
  }

  /**
   * Reads one face plate of a side module.
   */
  public static boolean GetMoudlePlate(RoadHandle handle, int index, int faceNo, SideSlopeMark leftOrRight, Plate result) {
    return southRoadLibJNI.GetMoudlePlate(RoadHandle.getCPtr(handle), handle, index, faceNo, leftOrRight.swigValue(), Plate.getCPtr(result), result);
  }

  /**
   * Number of face plates in one module.
   */
  public static int GetMoudlePlateCount(RoadHandle handle, int index, SideSlopeMark leftOrRight) {
    return southRoadLibJNI.GetMoudlePlateCount(RoadHandle.getCPtr(handle), handle, index, leftOrRight.swigValue());
  }

  /**
   * Takes Northing before Easting. The nearest stake goes into result and its position into index.
   */
  public static boolean GetNearbyStakeCoordinate(RoadHandle handle, double Northing, double Easting, StakeCoordinate result, int[] index) {
    return southRoadLibJNI.GetNearbyStakeCoordinate(RoadHandle.getCPtr(handle), handle, Northing, Easting, StakeCoordinate.getCPtr(result), result, index);
  }

  /**
   * The left and right offsets for given heights come back through arrays. dir is a plain int.
   */
  public static boolean GetOffset(RoadHandle handle, double fmileage, double fLeftHeight, double fRightHeight, double jmil, double[] fLeftOffset, double[] fRightOffset, int dir) {
    return southRoadLibJNI.GetOffset(RoadHandle.getCPtr(handle), handle, fmileage, fLeftHeight, fRightHeight, jmil, fLeftOffset, fRightOffset, dir);
  }

  /**
   * Returns an int and fills designPoints from readPoints. readRangle and flag are plain ints
   * forwarded unchanged.
   */
  public static int GetOptimizeTestPoints(RoadHandle handle, VectorTestPoint readPoints, int readRangle, int flag, double jmil, VectorTestPoint designPoints) {
    return southRoadLibJNI.GetOptimizeTestPoints(RoadHandle.getCPtr(handle), handle, VectorTestPoint.getCPtr(readPoints), readPoints, readRangle, flag, jmil, VectorTestPoint.getCPtr(designPoints), designPoints);
  }

  /**
   * Count of outlines.
   */
  public static int GetOutLineCount(RoadHandle handle) {
    return southRoadLibJNI.GetOutLineCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Module count within one outline.
   */
  public static int GetOutLineMoudleCount(RoadHandle handle, int outlineNo) {
    return southRoadLibJNI.GetOutLineMoudleCount(RoadHandle.getCPtr(handle), handle, outlineNo);
  }

  /**
   * Reads an outline remark into a RoadMoudleName. SetOutLineRemark writes it from a String.
   */
  public static boolean GetOutLineRemark(RoadHandle handle, int outlineNo, int index, RoadMoudleName roadMoudleName) {
    return southRoadLibJNI.GetOutLineRemark(RoadHandle.getCPtr(handle), handle, outlineNo, index, RoadMoudleName.getCPtr(roadMoudleName), roadMoudleName);
  }

  /**
   * The position and azimuth come back through the three x, y and azimuth arrays. nSide is a raw
   * int.
   */
  public static boolean GetPositionAndAzimuth(RoadHandle handle, double curmile, double fLeftOffset, double fRightOffset, double[] x, double[] y, double[] azimuth, int nSide) {
    return southRoadLibJNI.GetPositionAndAzimuth(RoadHandle.getCPtr(handle), handle, curmile, fLeftOffset, fRightOffset, x, y, azimuth, nSide);
  }

  /**
   * The current design mode is returned as a DesignMode constant through swigToEnum.
   */
  public static DesignMode GetRoadDesignMode(RoadHandle handle) {
    return DesignMode.swigToEnum(southRoadLibJNI.GetRoadDesignMode(RoadHandle.getCPtr(handle), handle));
  }

  /**
   * Returns a double and also writes a start mileage into reStartmileage.
   */
  public static double GetRoadMileage(RoadHandle handle, double[] reStartmileage) {
    return southRoadLibJNI.GetRoadMileage(RoadHandle.getCPtr(handle), handle, reStartmileage);
  }

  /**
   * Fills the caller's VectorPlate with the road side section at a mileage. dir and flag are plain
   * ints.
   */
  public static boolean GetRoadSide(RoadHandle handle, double mileage, int dir, VectorPlate plates, int flag) {
    return southRoadLibJNI.GetRoadSide(RoadHandle.getCPtr(handle), handle, mileage, dir, VectorPlate.getCPtr(plates), plates, flag);
  }

  /**
   * Same inputs as GetRoadSide but a separate native entry, filling sectionVector.
   */
  public static boolean GetRoadSideNoHeight(RoadHandle handle, double mileage, int dir, VectorPlate sectionVector, int flag) {
    return southRoadLibJNI.GetRoadSideNoHeight(RoadHandle.getCPtr(handle), handle, mileage, dir, VectorPlate.getCPtr(sectionVector), sectionVector, flag);
  }

  /**
   * Fills a caller's SideSlope for a mileage, direction and board side.
   */
  public static boolean GetRoadSideSlopeByMileage(RoadHandle handle, double curmil, SectionDirection direction, SideSlope sideSlope, int fRoadBoardSide) {
    return southRoadLibJNI.GetRoadSideSlopeByMileage(RoadHandle.getCPtr(handle), handle, curmil, direction.swigValue(), SideSlope.getCPtr(sideSlope), sideSlope, fRoadBoardSide);
  }

  /**
   * Reads a road structure by index.
   */
  public static boolean GetRoadStructure(RoadHandle handle, int index, RoadStructure roadStructure) {
    return southRoadLibJNI.GetRoadStructure(RoadHandle.getCPtr(handle), handle, index, RoadStructure.getCPtr(roadStructure), roadStructure);
  }

  /**
   * Count of road structures.
   */
  public static int GetRoadStructureCount(RoadHandle handle) {
    return southRoadLibJNI.GetRoadStructureCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Drawing points for one road structure, returned through the caller's vector.
   */
  public static boolean GetRoadStructureDrawingPoints(RoadHandle handle, int roadStructureIndex, VectorDrawingPoint drawPoints) {
    return southRoadLibJNI.GetRoadStructureDrawingPoints(RoadHandle.getCPtr(handle), handle, roadStructureIndex, VectorDrawingPoint.getCPtr(drawPoints), drawPoints);
  }

  /**
   * Reads the flag written by SetSectionExtend on the setting-out handle.
   */
  public static boolean GetSectionExtend(SettingOutHandle handle) {
    return southRoadLibJNI.GetSectionExtend(SettingOutHandle.getCPtr(handle), handle);
  }

  /**
   * Reads a section mileage index record by mileageArrayNum.
   */
  public static boolean GetSectionMileageIndex(RoadHandle handle, int mileageArrayNum, SectionMileageIndex sectionMileageIndex) {
    return southRoadLibJNI.GetSectionMileageIndex(RoadHandle.getCPtr(handle), handle, mileageArrayNum, SectionMileageIndex.getCPtr(sectionMileageIndex), sectionMileageIndex);
  }

  /**
   * Count of section mileage index records.
   */
  public static int GetSectionMileageIndexCount(RoadHandle handle) {
    return southRoadLibJNI.GetSectionMileageIndexCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Returns the mode mapped through SectionMode.swigToEnum.
   */
  public static SectionMode GetSectionMode(RoadHandle handle) {
    return SectionMode.swigToEnum(southRoadLibJNI.GetSectionMode(RoadHandle.getCPtr(handle), handle));
  }

  /**
   * Compares two VectorTestPoint sets and writes into a caller's SedimentationResult.
   */
  public static boolean GetSedimentationResult(RoadHandle handle, VectorTestPoint blackTestPoint, VectorTestPoint redTestPoint, SedimentationResult result) {
    return southRoadLibJNI.GetSedimentationResult(RoadHandle.getCPtr(handle), handle, VectorTestPoint.getCPtr(blackTestPoint), blackTestPoint, VectorTestPoint.getCPtr(redTestPoint), redTestPoint, SedimentationResult.getCPtr(result), result);
  }

  /**
   * Same as GetSedimentationResult but takes VectorTunnelCoordinate sets instead of test points.
   */
  public static boolean GetSedimentationResultExt(RoadHandle handle, VectorTunnelCoordinate blackTestCoordinate, VectorTunnelCoordinate redTestCoordinate, SedimentationResult result) {
    return southRoadLibJNI.GetSedimentationResultExt(RoadHandle.getCPtr(handle), handle, VectorTunnelCoordinate.getCPtr(blackTestCoordinate), blackTestCoordinate, VectorTunnelCoordinate.getCPtr(redTestCoordinate), redTestCoordinate, SedimentationResult.getCPtr(result), result);
  }

  /**
   * Non-free form of GetFreeSideSlopDesignHeight, taking no SideSlope argument.
   */
  public static boolean GetSideSlopDesignHeight(RoadHandle handle, double jGirlMil, double jmil, double deltaDis, double designHeight, double[] reDesignHeight, int fRoadBoardSide) {
    return southRoadLibJNI.GetSideSlopDesignHeight(RoadHandle.getCPtr(handle), handle, jGirlMil, jmil, deltaDis, designHeight, reDesignHeight, fRoadBoardSide);
  }

  /**
   * Non-free form of GetFreeSideSlopOffset, without a SideSlope.
   */
  public static boolean GetSideSlopOffset(RoadHandle handle, double jGirlMil, double jmil, double deltaDis, double designHeight, int fRoadBoardSide, double[] retLeftOffset, double[] retRightOffset, int layerIndex) {
    return southRoadLibJNI.GetSideSlopOffset(RoadHandle.getCPtr(handle), handle, jGirlMil, jmil, deltaDis, designHeight, fRoadBoardSide, retLeftOffset, retRightOffset, layerIndex);
  }

  /**
   * The last int argument, retunm, is forwarded unchanged where the free form takes layerIndex.
   */
  public static boolean GetSideSlopSurfaceOffset(RoadHandle handle, double jGirlMil, double jmil, double deltaDis, double designHeight, double[] retLeftOffset, double[] retRightOffset, int[] retPointType, int retunm) {
    return southRoadLibJNI.GetSideSlopSurfaceOffset(RoadHandle.getCPtr(handle), handle, jGirlMil, jmil, deltaDis, designHeight, retLeftOffset, retRightOffset, retPointType, retunm);
  }

  /**
   * Reads side slope data into a caller's SideSlope, with extra values returned through the
   * outlinenum and innum arrays.
   */
  public static boolean GetSideSlope(RoadHandle handle, SectionDirection direction, SideSlopeMark leftOrRight, int layerCount, double[] outlinenum, SideSlope sideSlopes, int[] innum) {
    return southRoadLibJNI.GetSideSlope(RoadHandle.getCPtr(handle), handle, direction.swigValue(), leftOrRight.swigValue(), layerCount, outlinenum, SideSlope.getCPtr(sideSlopes), sideSlopes, innum);
  }

  /**
   * Count for a direction and side.
   */
  public static int GetSideSlopeCount(RoadHandle handle, SectionDirection direction, SideSlopeMark leftOrRight) {
    return southRoadLibJNI.GetSideSlopeCount(RoadHandle.getCPtr(handle), handle, direction.swigValue(), leftOrRight.swigValue());
  }

  /**
   * Returns the mode mapped through SideSlopeMode.swigToEnum.
   */
  public static SideSlopeMode GetSideSlopeMode(RoadHandle handle) {
    return SideSlopeMode.swigToEnum(southRoadLibJNI.GetSideSlopeMode(RoadHandle.getCPtr(handle), handle));
  }

  /**
   * Writes the start mileage into an array. The kind is picked by the raw int iType.
   */
  public static boolean GetSrcMileage(RoadHandle handle, double[] startmileage, int iType) {
    return southRoadLibJNI.GetSrcMileage(RoadHandle.getCPtr(handle), handle, startmileage, iType);
  }

  /**
   * Reads a stake from the setting-out state by index.
   */
  public static boolean GetStake(SettingOutHandle handle, int index, StakeCoordinate result) {
    return southRoadLibJNI.GetStake(SettingOutHandle.getCPtr(handle), handle, index, StakeCoordinate.getCPtr(result), result);
  }

  /**
   * Reads a stake coordinate from the road state, unlike GetStake, which uses the setting-out
   * handle.
   */
  public static boolean GetStakeCoordinate(RoadHandle handle, int index, StakeCoordinate result) {
    return southRoadLibJNI.GetStakeCoordinate(RoadHandle.getCPtr(handle), handle, index, StakeCoordinate.getCPtr(result), result);
  }

  /**
   * Count of stake coordinates in the road state.
   */
  public static int GetStakeCoordinateCount(RoadHandle handle) {
    return southRoadLibJNI.GetStakeCoordinateCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Count of stakes in the setting-out state.
   */
  public static int GetStakeCount(SettingOutHandle handle) {
    return southRoadLibJNI.GetStakeCount(SettingOutHandle.getCPtr(handle), handle);
  }

  /**
   * Fills the caller's VectorPlate with the standard section for a direction.
   */
  public static boolean GetStandardSection(RoadHandle handle, SectionDirection direction, VectorPlate result) {
    return southRoadLibJNI.GetStandardSection(RoadHandle.getCPtr(handle), handle, direction.swigValue(), VectorPlate.getCPtr(result), result);
  }

  /**
   * Reads one standard section plate.
   */
  public static boolean GetStandardSectionPlate(RoadHandle handle, SectionDirection direction, int index, Plate result) {
    return southRoadLibJNI.GetStandardSectionPlate(RoadHandle.getCPtr(handle), handle, direction.swigValue(), index, Plate.getCPtr(result), result);
  }

  /**
   * Count of standard section plates for a direction.
   */
  public static int GetStandardSectionPlateCount(RoadHandle handle, SectionDirection direction) {
    return southRoadLibJNI.GetStandardSectionPlateCount(RoadHandle.getCPtr(handle), handle, direction.swigValue());
  }

  /**
   * The mode is returned as a SettingOutMode constant, while MN, A, H and ID come back through
   * arrays. These mirror the scalar arguments of SetTarget.
   */
  public static SettingOutMode GetTarget(SettingOutHandle handle, double[] MN, double[] A, double[] H, int[] ID) {
    return SettingOutMode.swigToEnum(southRoadLibJNI.GetTarget(SettingOutHandle.getCPtr(handle), handle, MN, A, H, ID));
  }

  /**
   * Fills a VectorTunnelDrawPoint from two test points and offsets. direction is an int, and
   * offsettype is a boolean.
   */
  public static boolean GetTunnelAdjustDrawPoint(RoadHandle handle, TestPoint lastPoint, TestPoint adjustPoint, int arrayCount, int direction, double leftOffset, double rightOffset, boolean offsettype, VectorTunnelDrawPoint vector) {
    return southRoadLibJNI.GetTunnelAdjustDrawPoint(RoadHandle.getCPtr(handle), handle, TestPoint.getCPtr(lastPoint), lastPoint, TestPoint.getCPtr(adjustPoint), adjustPoint, arrayCount, direction, leftOffset, rightOffset, offsettype, VectorTunnelDrawPoint.getCPtr(vector), vector);
  }

  /**
   * Returns a double computed natively for one tunnel, direction and mileage.
   */
  public static double GetTunnelArea(RoadHandle handle, int tunnelNo, int direction, double mileage) {
    return southRoadLibJNI.GetTunnelArea(RoadHandle.getCPtr(handle), handle, tunnelNo, direction, mileage);
  }

  /**
   * The azimuth comes back through an array, for a mileage, an offset and a caller's
   * TunnelElement.
   */
  public static boolean GetTunnelAzimuth(RoadHandle handle, double mileage, double offset, TunnelElement tunnelElement, double[] azimuth) {
    return southRoadLibJNI.GetTunnelAzimuth(RoadHandle.getCPtr(handle), handle, mileage, offset, TunnelElement.getCPtr(tunnelElement), tunnelElement, azimuth);
  }

  /**
   * Fills a TunnelCoordinate from a mileage and a test point. blackCorrdsDir is a raw int.
   */
  public static boolean GetTunnelCoordinate(RoadHandle handle, double blackMileage, TestPoint redTestPoint, TunnelCoordinate blackCorrds, int blackCorrdsDir) {
    return southRoadLibJNI.GetTunnelCoordinate(RoadHandle.getCPtr(handle), handle, blackMileage, TestPoint.getCPtr(redTestPoint), redTestPoint, TunnelCoordinate.getCPtr(blackCorrds), blackCorrds, blackCorrdsDir);
  }

  /**
   * Fills drawPoints from two test points with a segment length. bBlack is an int flag and xzs a
   * boolean.
   */
  public static boolean GetTunnelDrawPointsByODPoint(RoadHandle handle, TestPoint blackTestPoint, TestPoint redTestPoint, int arrayCount, int bBlack, double dSegmentLen, boolean xzs, VectorTunnelDrawPoint drawPoints) {
    return southRoadLibJNI.GetTunnelDrawPointsByODPoint(RoadHandle.getCPtr(handle), handle, TestPoint.getCPtr(blackTestPoint), blackTestPoint, TestPoint.getCPtr(redTestPoint), redTestPoint, arrayCount, bBlack, dSegmentLen, xzs, VectorTunnelDrawPoint.getCPtr(drawPoints), drawPoints);
  }

  /**
   * Tunnel drawing points for one tunnel and direction at segment length dSegmentLen.
   */
  public static boolean GetTunnelDrawingPoints(RoadHandle handle, int tunnelNo, int direction, double dSegmentLen, VectorTunnelDrawPoint points) {
    return southRoadLibJNI.GetTunnelDrawingPoints(RoadHandle.getCPtr(handle), handle, tunnelNo, direction, dSegmentLen, VectorTunnelDrawPoint.getCPtr(points), points);
  }

  /**
   * Reads one tunnel element into a caller's proxy.
   */
  public static boolean GetTunnelElement(RoadHandle handle, int tunnelNo, int direction, int index, TunnelElement element) {
    return southRoadLibJNI.GetTunnelElement(RoadHandle.getCPtr(handle), handle, tunnelNo, direction, index, TunnelElement.getCPtr(element), element);
  }

  /**
   * Count of elements for a tunnel and direction.
   */
  public static int GetTunnelElementCount(RoadHandle handle, int tunnelNo, int direction) {
    return southRoadLibJNI.GetTunnelElementCount(RoadHandle.getCPtr(handle), handle, tunnelNo, direction);
  }

  /**
   * Fills a TunnelResult from a test point and an int roadSide.
   */
  public static boolean GetTunnelOutLineResult(RoadHandle handle, TestPoint redTestPoint, int roadSide, TunnelResult bPoint) {
    return southRoadLibJNI.GetTunnelOutLineResult(RoadHandle.getCPtr(handle), handle, TestPoint.getCPtr(redTestPoint), redTestPoint, roadSide, TunnelResult.getCPtr(bPoint), bPoint);
  }

  /**
   * Reads a tunnel parameter by index.
   */
  public static boolean GetTunnelParam(RoadHandle handle, int index, TunnelParam tunnelParam) {
    return southRoadLibJNI.GetTunnelParam(RoadHandle.getCPtr(handle), handle, index, TunnelParam.getCPtr(tunnelParam), tunnelParam);
  }

  /**
   * Count of tunnel parameters.
   */
  public static int GetTunnelParamCount(RoadHandle handle) {
    return southRoadLibJNI.GetTunnelParamCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Fills a TunnelStatisticsResult from test points at Mile. model is a raw int.
   */
  public static boolean GetTunnelStatisticsResult(RoadHandle handle, int direction, int model, VectorTestPoint addPoint, double Mile, TunnelStatisticsResult result) {
    return southRoadLibJNI.GetTunnelStatisticsResult(RoadHandle.getCPtr(handle), handle, direction, model, VectorTestPoint.getCPtr(addPoint), addPoint, Mile, TunnelStatisticsResult.getCPtr(result), result);
  }

  /**
   * Same as GetTunnelStatisticsResult but from tunnel coordinates.
   */
  public static boolean GetTunnelStatisticsResultExt(RoadHandle handle, int direction, int model, VectorTunnelCoordinate coordinateVector, double Mile, TunnelStatisticsResult result) {
    return southRoadLibJNI.GetTunnelStatisticsResultExt(RoadHandle.getCPtr(handle), handle, direction, model, VectorTunnelCoordinate.getCPtr(coordinateVector), coordinateVector, Mile, TunnelStatisticsResult.getCPtr(result), result);
  }

  /**
   * Converts a tunnel coordinate into the caller's TestPoint.
   */
  public static boolean GetTunnelTestPoint(RoadHandle handle, TunnelCoordinate coordinate, TestPoint testPoint) {
    return southRoadLibJNI.GetTunnelTestPoint(RoadHandle.getCPtr(handle), handle, TunnelCoordinate.getCPtr(coordinate), coordinate, TestPoint.getCPtr(testPoint), testPoint);
  }

  /**
   * Fills a TunnelResult directly from a tunnel coordinate.
   */
  public static boolean GetTunnelTestPointOutLineResult(RoadHandle handle, TunnelCoordinate coordinate, TunnelResult bPoint) {
    return southRoadLibJNI.GetTunnelTestPointOutLineResult(RoadHandle.getCPtr(handle), handle, TunnelCoordinate.getCPtr(coordinate), coordinate, TunnelResult.getCPtr(bPoint), bPoint);
  }

  /**
   * Every numeric argument is passed by value, so only the TunnelParam proxy can carry anything
   * back. The boolean is the native status.
   */
  public static boolean GetTunnelTransformResult(RoadHandle handle, int bBlack, TunnelParam tunnelParam, double targetX, double targetY, double mileage, double newSlope, double targetHight) {
    return southRoadLibJNI.GetTunnelTransformResult(RoadHandle.getCPtr(handle), handle, bBlack, TunnelParam.getCPtr(tunnelParam), tunnelParam, targetX, targetY, mileage, newSlope, targetHight);
  }

  /**
   * Reads a vertical curve by index.
   */
  public static boolean GetVerticalCurve(RoadHandle handle, int index, VerticalCurve fixProperty) {
    return southRoadLibJNI.GetVerticalCurve(RoadHandle.getCPtr(handle), handle, index, VerticalCurve.getCPtr(fixProperty), fixProperty);
  }

  /**
   * Count of vertical curves.
   */
  public static int GetVerticalCurveCount(RoadHandle handle) {
    return southRoadLibJNI.GetVerticalCurveCount(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Returns the mode mapped through VerticalCurveMode.swigToEnum.
   */
  public static VerticalCurveMode GetVerticalCurveMode(RoadHandle handle) {
    return VerticalCurveMode.swigToEnum(southRoadLibJNI.GetVerticalCurveMode(RoadHandle.getCPtr(handle), handle));
  }

  /**
   * Fills a SettingOutResult for a mileage and offsets between two structure indexes, index and
   * indexLast.
   */
  public static boolean GettRoadStructureSettingOut(RoadHandle handle, double mileage, double leftOffset, double rightOffset, int index, int indexLast, SettingOutResult result) {
    return southRoadLibJNI.GettRoadStructureSettingOut(RoadHandle.getCPtr(handle), handle, mileage, leftOffset, rightOffset, index, indexLast, SettingOutResult.getCPtr(result), result);
  }

  /**
   * Uses the same keys as setSideSlopMoudle (index, faceNo, side and Plate) but a separate native
   * entry.
   */
  public static boolean InsertSideSlopMoudle(RoadHandle handle, int index, int faceNo, SideSlopeMark leftOrRight, Plate plate) {
    return southRoadLibJNI.InsertSideSlopMoudle(RoadHandle.getCPtr(handle), handle, index, faceNo, leftOrRight.swigValue(), Plate.getCPtr(plate), plate);
  }

  /**
   * Takes a folder path, unlike the other Load methods, which take a file path. The result comes
   * back as RoadError.
   */
  public static RoadError LoadBingceFile(RoadHandle handle, String folderPath) {
    return RoadError.swigToEnum(southRoadLibJNI.LoadBingceFile(RoadHandle.getCPtr(handle), handle, folderPath));
  }

  /**
   * Loads a file into the road state and maps the status to RoadError.
   */
  public static RoadError LoadCHCNAVFile(RoadHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.LoadCHCNAVFile(RoadHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Load counterpart of ExportExtraFile.
   */
  public static RoadError LoadExtraFile(RoadHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.LoadExtraFile(RoadHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Loads stakes into the setting-out state, not the road state.
   */
  public static RoadError LoadExtraStakeFromRD(SettingOutHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.LoadExtraStakeFromRD(SettingOutHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Setting-out open, paired with SaveExtraStakeToProject.
   */
  public static RoadError OpenExtraStakeFromProject(SettingOutHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.OpenExtraStakeFromProject(SettingOutHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Works on RoadExtHandle, paired with SaveLandAcqLineToProject.
   */
  public static RoadError OpenLandAcqLineToProject(RoadExtHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.OpenLandAcqLineToProject(RoadExtHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Opens a project into the road state and reports through RoadError.
   */
  public static RoadError OpenProject(RoadHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.OpenProject(RoadHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Separate native entry from OpenProject, with the same arguments.
   */
  public static RoadError OpenProject2(RoadHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.OpenProject2(RoadHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Paired with SaveWaterProject.
   */
  public static RoadError OpenWaterProject(RoadHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.OpenWaterProject(RoadHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Takes four x and y pairs and a width w, all by value, plus the index they apply to. The
   * boolean is the native result.
   */
  public static boolean OvalCurve(RoadHandle handle, int index, double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4, double w) {
    return southRoadLibJNI.OvalCurve(RoadHandle.getCPtr(handle), handle, index, x1, y1, x2, y2, x3, y3, x4, y4, w);
  }

  /**
   * Passes five Intersection proxies and an OvalCurve1Param, each as pointer plus object. bQian
   * and bHou are plain booleans.
   */
  public static boolean OvalCurve11(RoadHandle handle, Intersection A, Intersection B, Intersection jd, OvalCurve1Param param, Intersection m, Intersection n, boolean bQian, boolean bHou) {
    return southRoadLibJNI.OvalCurve11(RoadHandle.getCPtr(handle), handle, Intersection.getCPtr(A), A, Intersection.getCPtr(B), B, Intersection.getCPtr(jd), jd, OvalCurve1Param.getCPtr(param), param, Intersection.getCPtr(m), m, Intersection.getCPtr(n), n, bQian, bHou);
  }

  /**
   * Computes a setting-out result from a mileage, offset and height, then writes it into the
   * caller's SettingOutResult. The status comes back as RoadError.
   */
  public static RoadError RoadSettingOut(SettingOutHandle handle, double oriMile, double oriL, double oriH, SettingOutResult result) {
    return RoadError.swigToEnum(southRoadLibJNI.RoadSettingOut(SettingOutHandle.getCPtr(handle), handle, oriMile, oriL, oriH, SettingOutResult.getCPtr(result), result));
  }

  /**
   * Saves the setting-out stakes to a file path.
   */
  public static RoadError SaveExtraStakeToProject(SettingOutHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.SaveExtraStakeToProject(SettingOutHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Saves land acquisition lines held in the RoadExtHandle state.
   */
  public static RoadError SaveLandAcqLineToProject(RoadExtHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.SaveLandAcqLineToProject(RoadExtHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * RightWidth comes before LeftWidth in the parameter list and reaches the native side in that
   * order, so callers must not swap them.
   */
  public static RoadError SavePartProject(RoadHandle handle, String filePath, double StartMileage, double EndMileage, double RightWidth, double LeftWidth) {
    return RoadError.swigToEnum(southRoadLibJNI.SavePartProject(RoadHandle.getCPtr(handle), handle, filePath, StartMileage, EndMileage, RightWidth, LeftWidth));
  }

  /**
   * Saves the road state to a file and reports through RoadError.
   */
  public static RoadError SaveProject(RoadHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.SaveProject(RoadHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Water-project save, paired with OpenWaterProject.
   */
  public static RoadError SaveWaterProject(RoadHandle handle, String filePath) {
    return RoadError.swigToEnum(southRoadLibJNI.SaveWaterProject(RoadHandle.getCPtr(handle), handle, filePath));
  }

  /**
   * Replaces a bridge pier by number with the caller's proxy.
   */
  public static boolean SetBridgePier(RoadHandle handle, int bridgeNo, BridgePier bridgePier) {
    return southRoadLibJNI.SetBridgePier(RoadHandle.getCPtr(handle), handle, bridgeNo, BridgePier.getCPtr(bridgePier), bridgePier);
  }

  /**
   * Sets the module name from a Java String. GetBridgePierMoudleName returns it through a
   * RoadMoudleName instead.
   */
  public static boolean SetBridgePierMoudleName(RoadHandle handle, int bridgeNo, String moudleName) {
    return southRoadLibJNI.SetBridgePierMoudleName(RoadHandle.getCPtr(handle), handle, bridgeNo, moudleName);
  }

  /**
   * Replaces one module point by bridgeNo and index.
   */
  public static boolean SetBridgePierMoudlePoint(RoadHandle handle, int bridgeNo, int index, BridgeBase bridgeBase) {
    return southRoadLibJNI.SetBridgePierMoudlePoint(RoadHandle.getCPtr(handle), handle, bridgeNo, index, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * Takes the four slope values as plain doubles, the same four that GetBridgeSlop returns through
   * arrays.
   */
  public static boolean SetBridgeSlop(RoadHandle handle, int bridgeNum, SectionDirection direction, double Excavation, double ExcavationEx, double Backslope, double BackslopeEx) {
    return southRoadLibJNI.SetBridgeSlop(RoadHandle.getCPtr(handle), handle, bridgeNum, direction.swigValue(), Excavation, ExcavationEx, Backslope, BackslopeEx);
  }

  /**
   * Replaces bridge slop data by stake, index and direction.
   */
  public static boolean SetBridgeSlopData(RoadHandle handle, int stakeIndex, int index, SectionDirection direction, BridgeSlopData bridgeSlopData) {
    return southRoadLibJNI.SetBridgeSlopData(RoadHandle.getCPtr(handle), handle, stakeIndex, index, direction.swigValue(), BridgeSlopData.getCPtr(bridgeSlopData), bridgeSlopData);
  }

  /**
   * Replaces a broken chain at an index.
   */
  public static boolean SetBrokenChain(RoadHandle handle, int index, BrokenChain brokenChain) {
    return southRoadLibJNI.SetBrokenChain(RoadHandle.getCPtr(handle), handle, index, BrokenChain.getCPtr(brokenChain), brokenChain);
  }

  /**
   * Replaces a change section at an index, with basikMileage and a VectorDouble of parameters.
   */
  public static boolean SetChangeSection(RoadHandle handle, SectionDirection direction, ChangeSectionMark mark, int index, double basikMileage, VectorDouble sectionParams, int layerCount, int numblock) {
    return southRoadLibJNI.SetChangeSection(RoadHandle.getCPtr(handle), handle, direction.swigValue(), mark.swigValue(), index, basikMileage, VectorDouble.getCPtr(sectionParams), sectionParams, layerCount, numblock);
  }

  /**
   * Same as SetChangeSection with a VectorInt sectionResult added.
   */
  public static boolean SetChangeSection2(RoadHandle handle, SectionDirection direction, ChangeSectionMark mark, int index, double basikMileage, VectorDouble sectionParams, VectorInt sectionResult, int layerCount, int numblock) {
    return southRoadLibJNI.SetChangeSection2(RoadHandle.getCPtr(handle), handle, direction.swigValue(), mark.swigValue(), index, basikMileage, VectorDouble.getCPtr(sectionParams), sectionParams, VectorInt.getCPtr(sectionResult), sectionResult, layerCount, numblock);
  }

  /**
   * Sets a raw int type for one change section. GetChangeSectionType reads it back through an
   * array.
   */
  public static boolean SetChangeSectionType(RoadHandle handle, SectionDirection direction, ChangeSectionMark mark, int index, int type) {
    return southRoadLibJNI.SetChangeSectionType(RoadHandle.getCPtr(handle), handle, direction.swigValue(), mark.swigValue(), index, type);
  }

  /**
   * Replaces a conical slope at an index.
   */
  public static boolean SetConcialSlope(RoadHandle handle, int index, ConcialSlope concialSlope) {
    return southRoadLibJNI.SetConcialSlope(RoadHandle.getCPtr(handle), handle, index, ConcialSlope.getCPtr(concialSlope), concialSlope);
  }

  /**
   * Replaces a coordinate at an index.
   */
  public static boolean SetCoordinate(RoadHandle handle, int index, Coordinate coordinate) {
    return southRoadLibJNI.SetCoordinate(RoadHandle.getCPtr(handle), handle, index, Coordinate.getCPtr(coordinate), coordinate);
  }

  /**
   * Replaces a culvert using the BridgePier type.
   */
  public static boolean SetCulvert(RoadHandle handle, int index, BridgePier culvert) {
    return southRoadLibJNI.SetCulvert(RoadHandle.getCPtr(handle), handle, index, BridgePier.getCPtr(culvert), culvert);
  }

  /**
   * Sets the culvert module name from a String.
   */
  public static boolean SetCulvertMoudleName(RoadHandle handle, int culvertNo, String moudleName) {
    return southRoadLibJNI.SetCulvertMoudleName(RoadHandle.getCPtr(handle), handle, culvertNo, moudleName);
  }

  /**
   * The first key is named bridgeNo, but this writes a culvert module point, like
   * GetCulvertMoudlePoint.
   */
  public static boolean SetCulvertMoudlePoint(RoadHandle handle, int bridgeNo, int index, BridgeBase bridgeBase) {
    return southRoadLibJNI.SetCulvertMoudlePoint(RoadHandle.getCPtr(handle), handle, bridgeNo, index, BridgeBase.getCPtr(bridgeBase), bridgeBase);
  }

  /**
   * Void setter on the setting-out handle, paired with GetCurrentSideSlop.
   */
  public static void SetCurrentSideSlop(SettingOutHandle handle, SideSlope side) {
    southRoadLibJNI.SetCurrentSideSlop(SettingOutHandle.getCPtr(handle), handle, SideSlope.getCPtr(side), side);
  }

  /**
   * Replaces an element at an index.
   */
  public static boolean SetElement(RoadHandle handle, int index, Element element) {
    return southRoadLibJNI.SetElement(RoadHandle.getCPtr(handle), handle, index, Element.getCPtr(element), element);
  }

  /**
   * Replaces an intersection at an index.
   */
  public static boolean SetIntersection(RoadHandle handle, int index, Intersection intersection) {
    return southRoadLibJNI.SetIntersection(RoadHandle.getCPtr(handle), handle, index, Intersection.getCPtr(intersection), intersection);
  }

  /**
   * Void setter whose flag GetIsFreeSideSlop reads back.
   */
  public static void SetIsFreeSideSlop(SettingOutHandle handle, boolean isFreeSideSlop) {
    southRoadLibJNI.SetIsFreeSideSlop(SettingOutHandle.getCPtr(handle), handle, isFreeSideSlop);
  }

  /**
   * Replaces one land acquisition point on a side, by index.
   */
  public static boolean SetLandAcqLine(RoadExtHandle handle, boolean leftOrRight, int index, DrawingPoint drawingPoint) {
    return southRoadLibJNI.SetLandAcqLine(RoadExtHandle.getCPtr(handle), handle, leftOrRight, index, DrawingPoint.getCPtr(drawingPoint), drawingPoint);
  }

  /**
   * Void. GetMakeStakePerfix returns this value.
   */
  public static void SetMakeStakePerfix(RoadHandle handle, String value) {
    southRoadLibJNI.SetMakeStakePerfix(RoadHandle.getCPtr(handle), handle, value);
  }

  /**
   * Void. The enum is converted with swigValue, so a null type throws in Java.
   */
  public static void SetMakeStakeType(RoadHandle handle, MakeStakeType type) {
    southRoadLibJNI.SetMakeStakeType(RoadHandle.getCPtr(handle), handle, type.swigValue());
  }

  /**
   * Void setter of a double interval in the road state.
   */
  public static void SetMileageInterval(RoadHandle handle, double mileageInterval) {
    southRoadLibJNI.SetMileageInterval(RoadHandle.getCPtr(handle), handle, mileageInterval);
  }

  /**
   * Void. It stores the limit given by the caller's MileageLimit proxy.
   */
  public static void SetMileageLimit(SettingOutHandle handle, MileageLimit limit) {
    southRoadLibJNI.SetMileageLimit(SettingOutHandle.getCPtr(handle), handle, MileageLimit.getCPtr(limit), limit);
  }

  /**
   * Replaces a mileage section by mileageSectionNum with new plates and counts.
   */
  public static boolean SetMileageSection(RoadHandle handle, SectionDirection direction, int mileageSectionNum, double mileage, VectorPlate plates, int plateCount, int layerCount) {
    return southRoadLibJNI.SetMileageSection(RoadHandle.getCPtr(handle), handle, direction.swigValue(), mileageSectionNum, mileage, VectorPlate.getCPtr(plates), plates, plateCount, layerCount);
  }

  /**
   * Replaces a plate addressed by two indexes, index and index1.
   */
  public static boolean SetMileageSectionPlate(RoadHandle handle, SectionDirection direction, int index, int index1, Plate plate) {
    return southRoadLibJNI.SetMileageSectionPlate(RoadHandle.getCPtr(handle), handle, direction.swigValue(), index, index1, Plate.getCPtr(plate), plate);
  }

  /**
   * SideSlopeMark arrives here as step. It is converted like every other enum and forwarded with
   * oldIndex and newIndex.
   */
  public static boolean SetMoudleIndex(RoadHandle handle, SectionDirection direction, SideSlopeMark step, int index, double mileage, int oldIndex, int newIndex, int layerCount) {
    return southRoadLibJNI.SetMoudleIndex(RoadHandle.getCPtr(handle), handle, direction.swigValue(), step.swigValue(), index, mileage, oldIndex, newIndex, layerCount);
  }

  /**
   * Sets a side module name from a String.
   */
  public static boolean SetMoudleName(RoadHandle handle, int index, SideSlopeMark leftOrRight, String moudleName) {
    return southRoadLibJNI.SetMoudleName(RoadHandle.getCPtr(handle), handle, index, leftOrRight.swigValue(), moudleName);
  }

  /**
   * Sets an outline remark from a String.
   */
  public static boolean SetOutLineRemark(RoadHandle handle, int outlineNo, int index, String remark) {
    return southRoadLibJNI.SetOutLineRemark(RoadHandle.getCPtr(handle), handle, outlineNo, index, remark);
  }

  /**
   * Links a road handle into a setting-out handle, so later setting-out calls on handle can work
   * against that road's state. Both handles go as pointer plus object.
   */
  public static boolean SetRoad(SettingOutHandle handle, RoadHandle roadHandle) {
    return southRoadLibJNI.SetRoad(SettingOutHandle.getCPtr(handle), handle, RoadHandle.getCPtr(roadHandle), roadHandle);
  }

  /**
   * Void. It sets the mode that GetRoadDesignMode reads back.
   */
  public static void SetRoadDesignMode(RoadHandle handle, DesignMode roadDesignMode) {
    southRoadLibJNI.SetRoadDesignMode(RoadHandle.getCPtr(handle), handle, roadDesignMode.swigValue());
  }

  /**
   * Replaces a road structure at an index.
   */
  public static boolean SetRoadStructure(RoadHandle handle, int index, RoadStructure roadStructure) {
    return southRoadLibJNI.SetRoadStructure(RoadHandle.getCPtr(handle), handle, index, RoadStructure.getCPtr(roadStructure), roadStructure);
  }

  /**
   * Void. GetSectionExtend reads this flag back.
   */
  public static void SetSectionExtend(SettingOutHandle handle, boolean sectionExtend) {
    southRoadLibJNI.SetSectionExtend(SettingOutHandle.getCPtr(handle), handle, sectionExtend);
  }

  /**
   * Replaces a section mileage index record.
   */
  public static boolean SetSectionMileageIndex(RoadHandle handle, int mileageArrayNum, SectionMileageIndex sectionMileageIndex) {
    return southRoadLibJNI.SetSectionMileageIndex(RoadHandle.getCPtr(handle), handle, mileageArrayNum, SectionMileageIndex.getCPtr(sectionMileageIndex), sectionMileageIndex);
  }

  /**
   * Void. It sets the mode that GetSectionMode reads back.
   */
  public static void SetSectionMode(RoadHandle handle, SectionMode sectionMode) {
    southRoadLibJNI.SetSectionMode(RoadHandle.getCPtr(handle), handle, sectionMode.swigValue());
  }

  /**
   * Replaces a side slope at outLineNum and outLineMileage for one direction and side.
   */
  public static boolean SetSideSlope(RoadHandle handle, SectionDirection direction, SideSlopeMark leftOrRight, int outLineNum, double outLineMileage, SideSlope sideSlopes, int layerCount) {
    return southRoadLibJNI.SetSideSlope(RoadHandle.getCPtr(handle), handle, direction.swigValue(), leftOrRight.swigValue(), outLineNum, outLineMileage, SideSlope.getCPtr(sideSlopes), sideSlopes, layerCount);
  }

  /**
   * Void. It sets the mode that GetSideSlopeMode reads back.
   */
  public static void SetSideSlopeMode(RoadHandle handle, SideSlopeMode sideSlopeMode) {
    southRoadLibJNI.SetSideSlopeMode(RoadHandle.getCPtr(handle), handle, sideSlopeMode.swigValue());
  }

  /**
   * Replaces a stake in the setting-out state.
   */
  public static boolean SetStake(SettingOutHandle handle, int index, StakeCoordinate stakeCoordinate) {
    return southRoadLibJNI.SetStake(SettingOutHandle.getCPtr(handle), handle, index, StakeCoordinate.getCPtr(stakeCoordinate), stakeCoordinate);
  }

  /**
   * Replaces a standard section plate at an index.
   */
  public static boolean SetStandardSectionPlate(RoadHandle handle, SectionDirection direction, int index, Plate plate) {
    return southRoadLibJNI.SetStandardSectionPlate(RoadHandle.getCPtr(handle), handle, direction.swigValue(), index, Plate.getCPtr(plate), plate);
  }

  /**
   * Sets three doubles in the road state in one call and returns a boolean. SetStartMileage sets a
   * single value and returns nothing.
   */
  public static boolean SetStartInformation(RoadHandle handle, double dstartmileage, double xqdmileageLen, double zeroLen) {
    return southRoadLibJNI.SetStartInformation(RoadHandle.getCPtr(handle), handle, dstartmileage, xqdmileageLen, zeroLen);
  }

  /**
   * Void, so no outcome reaches the caller.
   */
  public static void SetStartMileage(RoadHandle handle, double value) {
    southRoadLibJNI.SetStartMileage(RoadHandle.getCPtr(handle), handle, value);
  }

  /**
   * The scalar inputs mirror the arrays GetTarget fills. The mode enum is converted with
   * swigValue.
   */
  public static void SetTarget(SettingOutHandle handle, SettingOutMode mode, double MN, double A, double H, int ID) {
    southRoadLibJNI.SetTarget(SettingOutHandle.getCPtr(handle), handle, mode.swigValue(), MN, A, H, ID);
  }

  /**
   * Replaces a tunnel element, with an int direction.
   */
  public static boolean SetTunnelElement(RoadHandle handle, int tunnelNo, int direction, int index, TunnelElement element) {
    return southRoadLibJNI.SetTunnelElement(RoadHandle.getCPtr(handle), handle, tunnelNo, direction, index, TunnelElement.getCPtr(element), element);
  }

  /**
   * Replaces a vertical curve at an index.
   */
  public static boolean SetVerticalCurve(RoadHandle handle, int index, VerticalCurve fixProperty) {
    return southRoadLibJNI.SetVerticalCurve(RoadHandle.getCPtr(handle), handle, index, VerticalCurve.getCPtr(fixProperty), fixProperty);
  }

  /**
   * Void. It sets the mode that GetVerticalCurveMode reads back.
   */
  public static void SetVerticalCurveMode(RoadHandle handle, VerticalCurveMode verticalCurveMode) {
    southRoadLibJNI.SetVerticalCurveMode(RoadHandle.getCPtr(handle), handle, verticalCurveMode.swigValue());
  }

  /**
   * Creates the road state and returns its handle.
   */
  public static RoadHandle StartRoadDesign() {
    long cPtr = southRoadLibJNI.StartRoadDesign();
    // A zero pointer from the native side becomes null, so callers must test for null before
    // passing the handle on. Any nonzero pointer is wrapped with the false flag, meaning the Java
    // wrapper does not own the native memory.
    return (cPtr == 0) ? null : new RoadHandle(cPtr, false);
  }

  /**
   * Same zero-to-null rule for the extension handle used by the land acquisition calls.
   */
  public static RoadExtHandle StartRoadExtDesign() {
    long cPtr = southRoadLibJNI.StartRoadExtDesign();
    return (cPtr == 0) ? null : new RoadExtHandle(cPtr, false);
  }

  /**
   * Same zero-to-null rule for the setting-out handle, which SetRoad later links to a road.
   */
  public static SettingOutHandle StartSettingOut() {
    long cPtr = southRoadLibJNI.StartSettingOut();
    return (cPtr == 0) ? null : new SettingOutHandle(cPtr, false);
  }

  /**
   * Void. oldIndex, curvemile and newIndex are forwarded unchanged, with no result returned.
   */
  public static void SwitchBack(RoadHandle handle, int oldIndex, double curvemile, int newIndex) {
    southRoadLibJNI.SwitchBack(RoadHandle.getCPtr(handle), handle, oldIndex, curvemile, newIndex);
  }

  /**
   * Returns a double and writes an index into iJdIndex. Five Intersection proxies and
   * ibrkForwardChain go in with it.
   */
  public static double SwitchBack1(RoadHandle handle, Intersection hz, Intersection qz, Intersection hh, double jhzr, int ibrkForwardChain, Intersection IP, Intersection CP, int[] iJdIndex) {
    return southRoadLibJNI.SwitchBack1(RoadHandle.getCPtr(handle), handle, Intersection.getCPtr(hz), hz, Intersection.getCPtr(qz), qz, Intersection.getCPtr(hh), hh, jhzr, ibrkForwardChain, Intersection.getCPtr(IP), IP, Intersection.getCPtr(CP), CP, iJdIndex);
  }

  /**
   * Void call on the road handle, taking no data beyond the handle.
   */
  public static void UpdateData(RoadHandle handle) {
    southRoadLibJNI.UpdateData(RoadHandle.getCPtr(handle), handle);
  }

  /**
   * Starts with a lowercase letter, unlike its neighbours. It replaces a face plate keyed like
   * InsertSideSlopMoudle and DelSideSlopMoudle.
   */
  public static boolean setSideSlopMoudle(RoadHandle handle, int index, int faceNo, SideSlopeMark leftOrRight, Plate plate) {
    return southRoadLibJNI.setSideSlopMoudle(RoadHandle.getCPtr(handle), handle, index, faceNo, leftOrRight.swigValue(), Plate.getCPtr(plate), plate);
  }

}
