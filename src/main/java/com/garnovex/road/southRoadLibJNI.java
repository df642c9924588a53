/*
 * Exposes the road, bridge and tunnel engine to Java as flat static calls that trade in long
 * handles. Accessor calls take a handle together with its Java wrapper object. Members with a body
 * pass their arguments unchanged to RoadEngineJni, BridgeEngineJni or TunnelEngineJni and return
 * that class's result. Members declared native are bound by the JVM to whatever native code is
 * registered under their names. The backend is chosen member by member, so a type's constructor
 * and fields can run in Java while the vector that holds it, or an engine call that fills it,
 * stays native. The static initializer brackets start-up with InjectInvoker.beforeInvoke and
 * afterInvoke, and it runs before any member can execute.
 */
package com.garnovex.road;

import com.garnovex.road.engine.RoadEngineJni;
import com.garnovex.road.engine.BridgeEngineJni;
import com.garnovex.road.engine.TunnelEngineJni;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries no
 * state, because every member below is static.
 */
public class southRoadLibJNI {
  static {
    // The try covers only beforeInvoke, so the catch below can swallow only a failure raised
    // during that one call.
    try {
      // An UnsatisfiedLinkError from this call is caught, and initialization goes on. Any other
      // Throwable leaves the initializer and marks the class as failed. From then on every
      // reference to the class throws NoClassDefFoundError instead of running a member.
      InjectInvoker.beforeInvoke();
    } catch (UnsatisfiedLinkError e) {
      // The native library is not shipped with this build: the members the program reaches run
      // in Java (RoadEngineJni), the others still throw at their first call.
    }
    // This call sits outside the try. It runs both when beforeInvoke returns normally and when
    // beforeInvoke ends in the caught UnsatisfiedLinkError. It does not run after any other
    // failure. Anything thrown here is not caught and aborts class initialization.
    InjectInvoker.afterInvoke();
  }

  /**
   * The VectorDouble members run through RoadEngineJni. The change-section calls routed there
   * (SetChangeSection, GetChangeSection, AddChangeSection) build on them. The native
   * GetChangeSection2, SetChangeSection2, AddChangeSection2 and
   * SedimentationResult_sedimentationList members also take VectorDouble handles, so one vector
   * can reach both implementations.
   */
  public final static long new_VectorDouble__SWIG_0() {
    return RoadEngineJni.new_VectorDouble__SWIG_0();
  }
  /**
   * The source vector arrives twice, as its long handle and as its wrapper object, which is the
   * pairing the accessors in this class use. Both are passed on untouched.
   */
  public final static long new_VectorDouble__SWIG_1(long jarg1, VectorDouble jarg1_) {
    return RoadEngineJni.new_VectorDouble__SWIG_1(jarg1, jarg1_);
  }
  /**
   * Unlike the other two overloads, this one takes no existing vector, only an int and a double,
   * in that order.
   */
  public final static long new_VectorDouble__SWIG_2(int jarg1, double jarg2) {
    return RoadEngineJni.new_VectorDouble__SWIG_2(jarg1, jarg2);
  }
  /**
   * Returns a long, while doSize below returns an int. Widen the int before comparing the two.
   */
  public final static long VectorDouble_capacity(long jarg1, VectorDouble jarg1_) {
    return RoadEngineJni.VectorDouble_capacity(jarg1, jarg1_);
  }
  /**
   * The requested amount is a long, matching the type that capacity returns. The position
   * arguments of doGet, doSet, doRemove and doRemoveRange are ints.
   */
  public final static void VectorDouble_reserve(long jarg1, VectorDouble jarg1_, long jarg2) {
    RoadEngineJni.VectorDouble_reserve(jarg1, jarg1_, jarg2);
  }
  /**
   * isEmpty and doSize are separate calls into RoadEngineJni. A caller that reads one and then the
   * other gets two independent answers if the vector changes between the calls.
   */
  public final static boolean VectorDouble_isEmpty(long jarg1, VectorDouble jarg1_) {
    return RoadEngineJni.VectorDouble_isEmpty(jarg1, jarg1_);
  }
  public final static void VectorDouble_clear(long jarg1, VectorDouble jarg1_) {
    RoadEngineJni.VectorDouble_clear(jarg1, jarg1_);
  }
  /**
   * doAdd has two overloads: this one takes only the value, and the next one also takes an int
   * position. Both return void, so RoadEngineJni reports anything unusual to the caller only by
   * throwing.
   */
  public final static void VectorDouble_doAdd__SWIG_0(long jarg1, VectorDouble jarg1_, double jarg2) {
    RoadEngineJni.VectorDouble_doAdd__SWIG_0(jarg1, jarg1_, jarg2);
  }
  /**
   * The int comes before the value. This is the reverse of new_VectorDouble__SWIG_2, whose int is
   * likewise first but is followed by the fill value rather than the element to insert.
   */
  public final static void VectorDouble_doAdd__SWIG_1(long jarg1, VectorDouble jarg1_, int jarg2, double jarg3) {
    RoadEngineJni.VectorDouble_doAdd__SWIG_1(jarg1, jarg1_, jarg2, jarg3);
  }
  public final static double VectorDouble_doGet(long jarg1, VectorDouble jarg1_, int jarg2) {
    return RoadEngineJni.VectorDouble_doGet(jarg1, jarg1_, jarg2);
  }
  /**
   * Unlike doAdd, this returns a double, which the call hands straight back from RoadEngineJni.
   */
  public final static double VectorDouble_doSet(long jarg1, VectorDouble jarg1_, int jarg2, double jarg3) {
    return RoadEngineJni.VectorDouble_doSet(jarg1, jarg1_, jarg2, jarg3);
  }
  /**
   * Returns a double, which RoadEngineJni produces for the removed slot.
   */
  public final static double VectorDouble_doRemove(long jarg1, VectorDouble jarg1_, int jarg2) {
    return RoadEngineJni.VectorDouble_doRemove(jarg1, jarg1_, jarg2);
  }
  public final static int VectorDouble_doSize(long jarg1, VectorDouble jarg1_) {
    return RoadEngineJni.VectorDouble_doSize(jarg1, jarg1_);
  }
  /**
   * Takes two int bounds and returns nothing, so a range RoadEngineJni rejects can reach the
   * caller only as an exception.
   */
  public final static void VectorDouble_doRemoveRange(long jarg1, VectorDouble jarg1_, int jarg2, int jarg3) {
    RoadEngineJni.VectorDouble_doRemoveRange(jarg1, jarg1_, jarg2, jarg3);
  }
  /**
   * A delete_ member takes only the bare handle, with no wrapper beside it. The caller must keep
   * the long that new_ returned in order to pass it here.
   */
  public final static void delete_VectorDouble(long jarg1) {
    RoadEngineJni.delete_VectorDouble(jarg1);
  }
  /**
   * VectorInt is native from construction to deletion. The only members that take a VectorInt
   * (GetChangeSection2, SetChangeSection2 and AddChangeSection2) are native as well, so this type
   * never passes through the Java engines.
   */
  public final static native long new_VectorInt__SWIG_0();
  public final static native long new_VectorInt__SWIG_1(long jarg1, VectorInt jarg1_);
  public final static native long new_VectorInt__SWIG_2(int jarg1, int jarg2);
  public final static native long VectorInt_capacity(long jarg1, VectorInt jarg1_);
  public final static native void VectorInt_reserve(long jarg1, VectorInt jarg1_, long jarg2);
  public final static native boolean VectorInt_isEmpty(long jarg1, VectorInt jarg1_);
  public final static native void VectorInt_clear(long jarg1, VectorInt jarg1_);
  public final static native void VectorInt_doAdd__SWIG_0(long jarg1, VectorInt jarg1_, int jarg2);
  public final static native void VectorInt_doAdd__SWIG_1(long jarg1, VectorInt jarg1_, int jarg2, int jarg3);
  public final static native int VectorInt_doGet(long jarg1, VectorInt jarg1_, int jarg2);
  public final static native int VectorInt_doSet(long jarg1, VectorInt jarg1_, int jarg2, int jarg3);
  public final static native int VectorInt_doRemove(long jarg1, VectorInt jarg1_, int jarg2);
  public final static native int VectorInt_doSize(long jarg1, VectorInt jarg1_);
  public final static native void VectorInt_doRemoveRange(long jarg1, VectorInt jarg1_, int jarg2, int jarg3);
  public final static native void delete_VectorInt(long jarg1);
  /**
   * VectorTestPoint is native, while TestPoint itself is built and read through TunnelEngineJni. A
   * TestPoint made in Java can therefore be put into this vector only through native code. The
   * members that take this vector (GetOptimizeTestPoints, GetSedimentationResult and
   * GetTunnelStatisticsResult) are native too.
   */
  public final static native long new_VectorTestPoint__SWIG_0();
  public final static native long new_VectorTestPoint__SWIG_1(long jarg1, VectorTestPoint jarg1_);
  /**
   * The fill element arrives as a handle and wrapper pair, like the single-value doAdd and doSet
   * calls below.
   */
  public final static native long new_VectorTestPoint__SWIG_2(int jarg1, long jarg2, TestPoint jarg2_);
  public final static native long VectorTestPoint_capacity(long jarg1, VectorTestPoint jarg1_);
  public final static native void VectorTestPoint_reserve(long jarg1, VectorTestPoint jarg1_, long jarg2);
  public final static native boolean VectorTestPoint_isEmpty(long jarg1, VectorTestPoint jarg1_);
  public final static native void VectorTestPoint_clear(long jarg1, VectorTestPoint jarg1_);
  public final static native void VectorTestPoint_doAdd__SWIG_0(long jarg1, VectorTestPoint jarg1_, long jarg2, TestPoint jarg2_);
  public final static native void VectorTestPoint_doAdd__SWIG_1(long jarg1, VectorTestPoint jarg1_, int jarg2, long jarg3, TestPoint jarg3_);
  /**
   * Element reads return a long handle, not a TestPoint. To use TestPoint accessors on it, a
   * caller has to supply a wrapper as well, because each accessor takes both.
   */
  public final static native long VectorTestPoint_doGet(long jarg1, VectorTestPoint jarg1_, int jarg2);
  public final static native long VectorTestPoint_doSet(long jarg1, VectorTestPoint jarg1_, int jarg2, long jarg3, TestPoint jarg3_);
  public final static native long VectorTestPoint_doRemove(long jarg1, VectorTestPoint jarg1_, int jarg2);
  public final static native int VectorTestPoint_doSize(long jarg1, VectorTestPoint jarg1_);
  public final static native void VectorTestPoint_doRemoveRange(long jarg1, VectorTestPoint jarg1_, int jarg2, int jarg3);
  public final static native void delete_VectorTestPoint(long jarg1);
  /**
   * The VectorPlate members run through RoadEngineJni. RoadEngineJni also serves the members that
   * store or return a VectorPlate through SideSlope, SideSlopeExtInfo, GetStandardSection and
   * GetRoadSide. The mileage-section calls and GetRoadSideNoHeight that take a VectorPlate are
   * native.
   */
  public final static long new_VectorPlate__SWIG_0() {
    return RoadEngineJni.new_VectorPlate__SWIG_0();
  }
  public final static long new_VectorPlate__SWIG_1(long jarg1, VectorPlate jarg1_) {
    return RoadEngineJni.new_VectorPlate__SWIG_1(jarg1, jarg1_);
  }
  /**
   * The Plate fill element is passed as a handle and wrapper pair. The result is the long handle
   * of the new vector.
   */
  public final static long new_VectorPlate__SWIG_2(int jarg1, long jarg2, Plate jarg2_) {
    return RoadEngineJni.new_VectorPlate__SWIG_2(jarg1, jarg2, jarg2_);
  }
  public final static long VectorPlate_capacity(long jarg1, VectorPlate jarg1_) {
    return RoadEngineJni.VectorPlate_capacity(jarg1, jarg1_);
  }
  public final static void VectorPlate_reserve(long jarg1, VectorPlate jarg1_, long jarg2) {
    RoadEngineJni.VectorPlate_reserve(jarg1, jarg1_, jarg2);
  }
  public final static boolean VectorPlate_isEmpty(long jarg1, VectorPlate jarg1_) {
    return RoadEngineJni.VectorPlate_isEmpty(jarg1, jarg1_);
  }
  public final static void VectorPlate_clear(long jarg1, VectorPlate jarg1_) {
    RoadEngineJni.VectorPlate_clear(jarg1, jarg1_);
  }
  /**
   * This overload appends a Plate given as a handle and wrapper. The next overload adds an int
   * position ahead of the pair.
   */
  public final static void VectorPlate_doAdd__SWIG_0(long jarg1, VectorPlate jarg1_, long jarg2, Plate jarg2_) {
    RoadEngineJni.VectorPlate_doAdd__SWIG_0(jarg1, jarg1_, jarg2, jarg2_);
  }
  public final static void VectorPlate_doAdd__SWIG_1(long jarg1, VectorPlate jarg1_, int jarg2, long jarg3, Plate jarg3_) {
    RoadEngineJni.VectorPlate_doAdd__SWIG_1(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * Returns the element as a long handle rather than a Plate object. Pair it with a Plate wrapper
   * before calling the Plate accessors, which take both.
   */
  public final static long VectorPlate_doGet(long jarg1, VectorPlate jarg1_, int jarg2) {
    return RoadEngineJni.VectorPlate_doGet(jarg1, jarg1_, jarg2);
  }
  /**
   * The replacement is passed as a handle and wrapper, and the call returns another long handle
   * from RoadEngineJni.
   */
  public final static long VectorPlate_doSet(long jarg1, VectorPlate jarg1_, int jarg2, long jarg3, Plate jarg3_) {
    return RoadEngineJni.VectorPlate_doSet(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * Returns a long handle for the removed slot, not a Plate object.
   */
  public final static long VectorPlate_doRemove(long jarg1, VectorPlate jarg1_, int jarg2) {
    return RoadEngineJni.VectorPlate_doRemove(jarg1, jarg1_, jarg2);
  }
  public final static int VectorPlate_doSize(long jarg1, VectorPlate jarg1_) {
    return RoadEngineJni.VectorPlate_doSize(jarg1, jarg1_);
  }
  public final static void VectorPlate_doRemoveRange(long jarg1, VectorPlate jarg1_, int jarg2, int jarg3) {
    RoadEngineJni.VectorPlate_doRemoveRange(jarg1, jarg1_, jarg2, jarg3);
  }
  /**
   * Takes only the vector's long handle, so the handle the new_ call returned is all the caller
   * needs to keep for this call.
   */
  public final static void delete_VectorPlate(long jarg1) {
    RoadEngineJni.delete_VectorPlate(jarg1);
  }
  /**
   * The VectorDrawingPoint members run through RoadEngineJni, and so does GetDrawingPoint, which
   * fills such a vector. GetRoadStructureDrawingPoints, GetDrawingSublinePoint, GetDrawingPoint2,
   * GetLandAcqLine and GetDrawingConicalSlopePoint take the same vector type but are native.
   */
  public final static long new_VectorDrawingPoint__SWIG_0() {
    return RoadEngineJni.new_VectorDrawingPoint__SWIG_0();
  }
  public final static long new_VectorDrawingPoint__SWIG_1(long jarg1, VectorDrawingPoint jarg1_) {
    return RoadEngineJni.new_VectorDrawingPoint__SWIG_1(jarg1, jarg1_);
  }
  /**
   * The count comes first, then the DrawingPoint as a handle and wrapper pair.
   */
  public final static long new_VectorDrawingPoint__SWIG_2(int jarg1, long jarg2, DrawingPoint jarg2_) {
    return RoadEngineJni.new_VectorDrawingPoint__SWIG_2(jarg1, jarg2, jarg2_);
  }
  public final static long VectorDrawingPoint_capacity(long jarg1, VectorDrawingPoint jarg1_) {
    return RoadEngineJni.VectorDrawingPoint_capacity(jarg1, jarg1_);
  }
  public final static void VectorDrawingPoint_reserve(long jarg1, VectorDrawingPoint jarg1_, long jarg2) {
    RoadEngineJni.VectorDrawingPoint_reserve(jarg1, jarg1_, jarg2);
  }
  public final static boolean VectorDrawingPoint_isEmpty(long jarg1, VectorDrawingPoint jarg1_) {
    return RoadEngineJni.VectorDrawingPoint_isEmpty(jarg1, jarg1_);
  }
  public final static void VectorDrawingPoint_clear(long jarg1, VectorDrawingPoint jarg1_) {
    RoadEngineJni.VectorDrawingPoint_clear(jarg1, jarg1_);
  }
  public final static void VectorDrawingPoint_doAdd__SWIG_0(long jarg1, VectorDrawingPoint jarg1_, long jarg2, DrawingPoint jarg2_) {
    RoadEngineJni.VectorDrawingPoint_doAdd__SWIG_0(jarg1, jarg1_, jarg2, jarg2_);
  }
  public final static void VectorDrawingPoint_doAdd__SWIG_1(long jarg1, VectorDrawingPoint jarg1_, int jarg2, long jarg3, DrawingPoint jarg3_) {
    RoadEngineJni.VectorDrawingPoint_doAdd__SWIG_1(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * Returns a long handle. To read its east, north, height or name through the DrawingPoint
   * accessors, a wrapper has to be supplied with it.
   */
  public final static long VectorDrawingPoint_doGet(long jarg1, VectorDrawingPoint jarg1_, int jarg2) {
    return RoadEngineJni.VectorDrawingPoint_doGet(jarg1, jarg1_, jarg2);
  }
  public final static long VectorDrawingPoint_doSet(long jarg1, VectorDrawingPoint jarg1_, int jarg2, long jarg3, DrawingPoint jarg3_) {
    return RoadEngineJni.VectorDrawingPoint_doSet(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static long VectorDrawingPoint_doRemove(long jarg1, VectorDrawingPoint jarg1_, int jarg2) {
    return RoadEngineJni.VectorDrawingPoint_doRemove(jarg1, jarg1_, jarg2);
  }
  public final static int VectorDrawingPoint_doSize(long jarg1, VectorDrawingPoint jarg1_) {
    return RoadEngineJni.VectorDrawingPoint_doSize(jarg1, jarg1_);
  }
  public final static void VectorDrawingPoint_doRemoveRange(long jarg1, VectorDrawingPoint jarg1_, int jarg2, int jarg3) {
    RoadEngineJni.VectorDrawingPoint_doRemoveRange(jarg1, jarg1_, jarg2, jarg3);
  }
  /**
   * Takes only the long handle, as every delete_ member in the class does.
   */
  public final static void delete_VectorDrawingPoint(long jarg1) {
    RoadEngineJni.delete_VectorDrawingPoint(jarg1);
  }
  /**
   * VectorTunnelDrawPoint is native, and so is TunnelDrawPoint further down. The members that fill
   * this vector (GetTunnelDrawingPoints, GetTunnelAdjustDrawPoint and
   * GetTunnelDrawPointsByODPoint) are native as well, so nothing about tunnel draw points runs in
   * the Java engines.
   */
  public final static native long new_VectorTunnelDrawPoint__SWIG_0();
  public final static native long new_VectorTunnelDrawPoint__SWIG_1(long jarg1, VectorTunnelDrawPoint jarg1_);
  public final static native long new_VectorTunnelDrawPoint__SWIG_2(int jarg1, long jarg2, TunnelDrawPoint jarg2_);
  public final static native long VectorTunnelDrawPoint_capacity(long jarg1, VectorTunnelDrawPoint jarg1_);
  public final static native void VectorTunnelDrawPoint_reserve(long jarg1, VectorTunnelDrawPoint jarg1_, long jarg2);
  public final static native boolean VectorTunnelDrawPoint_isEmpty(long jarg1, VectorTunnelDrawPoint jarg1_);
  public final static native void VectorTunnelDrawPoint_clear(long jarg1, VectorTunnelDrawPoint jarg1_);
  public final static native void VectorTunnelDrawPoint_doAdd__SWIG_0(long jarg1, VectorTunnelDrawPoint jarg1_, long jarg2, TunnelDrawPoint jarg2_);
  public final static native void VectorTunnelDrawPoint_doAdd__SWIG_1(long jarg1, VectorTunnelDrawPoint jarg1_, int jarg2, long jarg3, TunnelDrawPoint jarg3_);
  public final static native long VectorTunnelDrawPoint_doGet(long jarg1, VectorTunnelDrawPoint jarg1_, int jarg2);
  public final static native long VectorTunnelDrawPoint_doSet(long jarg1, VectorTunnelDrawPoint jarg1_, int jarg2, long jarg3, TunnelDrawPoint jarg3_);
  public final static native long VectorTunnelDrawPoint_doRemove(long jarg1, VectorTunnelDrawPoint jarg1_, int jarg2);
  public final static native int VectorTunnelDrawPoint_doSize(long jarg1, VectorTunnelDrawPoint jarg1_);
  public final static native void VectorTunnelDrawPoint_doRemoveRange(long jarg1, VectorTunnelDrawPoint jarg1_, int jarg2, int jarg3);
  public final static native void delete_VectorTunnelDrawPoint(long jarg1);
  /**
   * VectorTunnelCoordinate is native, while TunnelCoordinate is built and read through
   * TunnelEngineJni. The members that take this vector (GetSedimentationResultExt and
   * GetTunnelStatisticsResultExt) are native.
   */
  public final static native long new_VectorTunnelCoordinate__SWIG_0();
  public final static native long new_VectorTunnelCoordinate__SWIG_1(long jarg1, VectorTunnelCoordinate jarg1_);
  public final static native long new_VectorTunnelCoordinate__SWIG_2(int jarg1, long jarg2, TunnelCoordinate jarg2_);
  public final static native long VectorTunnelCoordinate_capacity(long jarg1, VectorTunnelCoordinate jarg1_);
  public final static native void VectorTunnelCoordinate_reserve(long jarg1, VectorTunnelCoordinate jarg1_, long jarg2);
  public final static native boolean VectorTunnelCoordinate_isEmpty(long jarg1, VectorTunnelCoordinate jarg1_);
  public final static native void VectorTunnelCoordinate_clear(long jarg1, VectorTunnelCoordinate jarg1_);
  public final static native void VectorTunnelCoordinate_doAdd__SWIG_0(long jarg1, VectorTunnelCoordinate jarg1_, long jarg2, TunnelCoordinate jarg2_);
  public final static native void VectorTunnelCoordinate_doAdd__SWIG_1(long jarg1, VectorTunnelCoordinate jarg1_, int jarg2, long jarg3, TunnelCoordinate jarg3_);
  public final static native long VectorTunnelCoordinate_doGet(long jarg1, VectorTunnelCoordinate jarg1_, int jarg2);
  public final static native long VectorTunnelCoordinate_doSet(long jarg1, VectorTunnelCoordinate jarg1_, int jarg2, long jarg3, TunnelCoordinate jarg3_);
  public final static native long VectorTunnelCoordinate_doRemove(long jarg1, VectorTunnelCoordinate jarg1_, int jarg2);
  public final static native int VectorTunnelCoordinate_doSize(long jarg1, VectorTunnelCoordinate jarg1_);
  public final static native void VectorTunnelCoordinate_doRemoveRange(long jarg1, VectorTunnelCoordinate jarg1_, int jarg2, int jarg3);
  public final static native void delete_VectorTunnelCoordinate(long jarg1);
  /**
   * VectorTunnelElement is the first vector routed to TunnelEngineJni rather than RoadEngineJni.
   * CheckLineCoord, which takes two of these vectors, also goes to TunnelEngineJni, so that check
   * stays within one backend.
   */
  public final static long new_VectorTunnelElement__SWIG_0() {
    return TunnelEngineJni.new_VectorTunnelElement__SWIG_0();
  }
  public final static long new_VectorTunnelElement__SWIG_1(long jarg1, VectorTunnelElement jarg1_) {
    return TunnelEngineJni.new_VectorTunnelElement__SWIG_1(jarg1, jarg1_);
  }
  /**
   * The TunnelElement fill value is a handle and wrapper pair, and the result is the long handle
   * of the new vector.
   */
  public final static long new_VectorTunnelElement__SWIG_2(int jarg1, long jarg2, TunnelElement jarg2_) {
    return TunnelEngineJni.new_VectorTunnelElement__SWIG_2(jarg1, jarg2, jarg2_);
  }
  public final static long VectorTunnelElement_capacity(long jarg1, VectorTunnelElement jarg1_) {
    return TunnelEngineJni.VectorTunnelElement_capacity(jarg1, jarg1_);
  }
  public final static void VectorTunnelElement_reserve(long jarg1, VectorTunnelElement jarg1_, long jarg2) {
    TunnelEngineJni.VectorTunnelElement_reserve(jarg1, jarg1_, jarg2);
  }
  public final static boolean VectorTunnelElement_isEmpty(long jarg1, VectorTunnelElement jarg1_) {
    return TunnelEngineJni.VectorTunnelElement_isEmpty(jarg1, jarg1_);
  }
  public final static void VectorTunnelElement_clear(long jarg1, VectorTunnelElement jarg1_) {
    TunnelEngineJni.VectorTunnelElement_clear(jarg1, jarg1_);
  }
  public final static void VectorTunnelElement_doAdd__SWIG_0(long jarg1, VectorTunnelElement jarg1_, long jarg2, TunnelElement jarg2_) {
    TunnelEngineJni.VectorTunnelElement_doAdd__SWIG_0(jarg1, jarg1_, jarg2, jarg2_);
  }
  public final static void VectorTunnelElement_doAdd__SWIG_1(long jarg1, VectorTunnelElement jarg1_, int jarg2, long jarg3, TunnelElement jarg3_) {
    TunnelEngineJni.VectorTunnelElement_doAdd__SWIG_1(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * Returns a long handle. The TunnelElement accessors further down also run through
   * TunnelEngineJni, so the element can be read in Java once a wrapper is paired with it.
   */
  public final static long VectorTunnelElement_doGet(long jarg1, VectorTunnelElement jarg1_, int jarg2) {
    return TunnelEngineJni.VectorTunnelElement_doGet(jarg1, jarg1_, jarg2);
  }
  public final static long VectorTunnelElement_doSet(long jarg1, VectorTunnelElement jarg1_, int jarg2, long jarg3, TunnelElement jarg3_) {
    return TunnelEngineJni.VectorTunnelElement_doSet(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static long VectorTunnelElement_doRemove(long jarg1, VectorTunnelElement jarg1_, int jarg2) {
    return TunnelEngineJni.VectorTunnelElement_doRemove(jarg1, jarg1_, jarg2);
  }
  public final static int VectorTunnelElement_doSize(long jarg1, VectorTunnelElement jarg1_) {
    return TunnelEngineJni.VectorTunnelElement_doSize(jarg1, jarg1_);
  }
  public final static void VectorTunnelElement_doRemoveRange(long jarg1, VectorTunnelElement jarg1_, int jarg2, int jarg3) {
    TunnelEngineJni.VectorTunnelElement_doRemoveRange(jarg1, jarg1_, jarg2, jarg3);
  }
  /**
   * Takes only the long handle and passes it to TunnelEngineJni.
   */
  public final static void delete_VectorTunnelElement(long jarg1) {
    TunnelEngineJni.delete_VectorTunnelElement(jarg1);
  }
  /**
   * VectorTunnelResult is native, while TunnelResult is built and read through TunnelEngineJni.
   * TunnelStatisticsResult, which stores one of these vectors, is native too.
   */
  public final static native long new_VectorTunnelResult__SWIG_0();
  public final static native long new_VectorTunnelResult__SWIG_1(long jarg1, VectorTunnelResult jarg1_);
  public final static native long new_VectorTunnelResult__SWIG_2(int jarg1, long jarg2, TunnelResult jarg2_);
  public final static native long VectorTunnelResult_capacity(long jarg1, VectorTunnelResult jarg1_);
  public final static native void VectorTunnelResult_reserve(long jarg1, VectorTunnelResult jarg1_, long jarg2);
  public final static native boolean VectorTunnelResult_isEmpty(long jarg1, VectorTunnelResult jarg1_);
  public final static native void VectorTunnelResult_clear(long jarg1, VectorTunnelResult jarg1_);
  public final static native void VectorTunnelResult_doAdd__SWIG_0(long jarg1, VectorTunnelResult jarg1_, long jarg2, TunnelResult jarg2_);
  public final static native void VectorTunnelResult_doAdd__SWIG_1(long jarg1, VectorTunnelResult jarg1_, int jarg2, long jarg3, TunnelResult jarg3_);
  public final static native long VectorTunnelResult_doGet(long jarg1, VectorTunnelResult jarg1_, int jarg2);
  public final static native long VectorTunnelResult_doSet(long jarg1, VectorTunnelResult jarg1_, int jarg2, long jarg3, TunnelResult jarg3_);
  public final static native long VectorTunnelResult_doRemove(long jarg1, VectorTunnelResult jarg1_, int jarg2);
  public final static native int VectorTunnelResult_doSize(long jarg1, VectorTunnelResult jarg1_);
  public final static native void VectorTunnelResult_doRemoveRange(long jarg1, VectorTunnelResult jarg1_, int jarg2, int jarg3);
  public final static native void delete_VectorTunnelResult(long jarg1);
  /**
   * VectorBridgeBase is native, while BridgeBase is built and read through BridgeEngineJni. A
   * BridgeBase made in Java reaches this vector only through native code.
   */
  public final static native long new_VectorBridgeBase__SWIG_0();
  public final static native long new_VectorBridgeBase__SWIG_1(long jarg1, VectorBridgeBase jarg1_);
  public final static native long new_VectorBridgeBase__SWIG_2(int jarg1, long jarg2, BridgeBase jarg2_);
  public final static native long VectorBridgeBase_capacity(long jarg1, VectorBridgeBase jarg1_);
  public final static native void VectorBridgeBase_reserve(long jarg1, VectorBridgeBase jarg1_, long jarg2);
  public final static native boolean VectorBridgeBase_isEmpty(long jarg1, VectorBridgeBase jarg1_);
  public final static native void VectorBridgeBase_clear(long jarg1, VectorBridgeBase jarg1_);
  public final static native void VectorBridgeBase_doAdd__SWIG_0(long jarg1, VectorBridgeBase jarg1_, long jarg2, BridgeBase jarg2_);
  public final static native void VectorBridgeBase_doAdd__SWIG_1(long jarg1, VectorBridgeBase jarg1_, int jarg2, long jarg3, BridgeBase jarg3_);
  public final static native long VectorBridgeBase_doGet(long jarg1, VectorBridgeBase jarg1_, int jarg2);
  public final static native long VectorBridgeBase_doSet(long jarg1, VectorBridgeBase jarg1_, int jarg2, long jarg3, BridgeBase jarg3_);
  public final static native long VectorBridgeBase_doRemove(long jarg1, VectorBridgeBase jarg1_, int jarg2);
  public final static native int VectorBridgeBase_doSize(long jarg1, VectorBridgeBase jarg1_);
  public final static native void VectorBridgeBase_doRemoveRange(long jarg1, VectorBridgeBase jarg1_, int jarg2, int jarg3);
  public final static native void delete_VectorBridgeBase(long jarg1);
  /**
   * VectorBridgePier is native, while BridgePier is built and read through BridgeEngineJni.
   */
  public final static native long new_VectorBridgePier__SWIG_0();
  public final static native long new_VectorBridgePier__SWIG_1(long jarg1, VectorBridgePier jarg1_);
  public final static native long new_VectorBridgePier__SWIG_2(int jarg1, long jarg2, BridgePier jarg2_);
  public final static native long VectorBridgePier_capacity(long jarg1, VectorBridgePier jarg1_);
  public final static native void VectorBridgePier_reserve(long jarg1, VectorBridgePier jarg1_, long jarg2);
  public final static native boolean VectorBridgePier_isEmpty(long jarg1, VectorBridgePier jarg1_);
  public final static native void VectorBridgePier_clear(long jarg1, VectorBridgePier jarg1_);
  public final static native void VectorBridgePier_doAdd__SWIG_0(long jarg1, VectorBridgePier jarg1_, long jarg2, BridgePier jarg2_);
  public final static native void VectorBridgePier_doAdd__SWIG_1(long jarg1, VectorBridgePier jarg1_, int jarg2, long jarg3, BridgePier jarg3_);
  public final static native long VectorBridgePier_doGet(long jarg1, VectorBridgePier jarg1_, int jarg2);
  public final static native long VectorBridgePier_doSet(long jarg1, VectorBridgePier jarg1_, int jarg2, long jarg3, BridgePier jarg3_);
  public final static native long VectorBridgePier_doRemove(long jarg1, VectorBridgePier jarg1_, int jarg2);
  public final static native int VectorBridgePier_doSize(long jarg1, VectorBridgePier jarg1_);
  public final static native void VectorBridgePier_doRemoveRange(long jarg1, VectorBridgePier jarg1_, int jarg2, int jarg3);
  public final static native void delete_VectorBridgePier(long jarg1);
  /**
   * VectorBridgeMoudle is native throughout. Unlike the other element vectors, its fill, add and
   * set members take the element as a bare long with no wrapper object beside it.
   */
  public final static native long new_VectorBridgeMoudle__SWIG_0();
  public final static native long new_VectorBridgeMoudle__SWIG_1(long jarg1, VectorBridgeMoudle jarg1_);
  public final static native long new_VectorBridgeMoudle__SWIG_2(int jarg1, long jarg2);
  public final static native long VectorBridgeMoudle_capacity(long jarg1, VectorBridgeMoudle jarg1_);
  public final static native void VectorBridgeMoudle_reserve(long jarg1, VectorBridgeMoudle jarg1_, long jarg2);
  public final static native boolean VectorBridgeMoudle_isEmpty(long jarg1, VectorBridgeMoudle jarg1_);
  public final static native void VectorBridgeMoudle_clear(long jarg1, VectorBridgeMoudle jarg1_);
  /**
   * The element is a lone long. No wrapper travels with it, unlike in the other vectors' doAdd.
   */
  public final static native void VectorBridgeMoudle_doAdd__SWIG_0(long jarg1, VectorBridgeMoudle jarg1_, long jarg2);
  public final static native void VectorBridgeMoudle_doAdd__SWIG_1(long jarg1, VectorBridgeMoudle jarg1_, int jarg2, long jarg3);
  public final static native long VectorBridgeMoudle_doGet(long jarg1, VectorBridgeMoudle jarg1_, int jarg2);
  public final static native long VectorBridgeMoudle_doSet(long jarg1, VectorBridgeMoudle jarg1_, int jarg2, long jarg3);
  public final static native long VectorBridgeMoudle_doRemove(long jarg1, VectorBridgeMoudle jarg1_, int jarg2);
  public final static native int VectorBridgeMoudle_doSize(long jarg1, VectorBridgeMoudle jarg1_);
  public final static native void VectorBridgeMoudle_doRemoveRange(long jarg1, VectorBridgeMoudle jarg1_, int jarg2, int jarg3);
  public final static native void delete_VectorBridgeMoudle(long jarg1);
  /**
   * VectorBridgeSlopData is native, while BridgeSlopData and the calls that add, set and get it
   * run through BridgeEngineJni.
   */
  public final static native long new_VectorBridgeSlopData__SWIG_0();
  public final static native long new_VectorBridgeSlopData__SWIG_1(long jarg1, VectorBridgeSlopData jarg1_);
  public final static native long new_VectorBridgeSlopData__SWIG_2(int jarg1, long jarg2, BridgeSlopData jarg2_);
  public final static native long VectorBridgeSlopData_capacity(long jarg1, VectorBridgeSlopData jarg1_);
  public final static native void VectorBridgeSlopData_reserve(long jarg1, VectorBridgeSlopData jarg1_, long jarg2);
  public final static native boolean VectorBridgeSlopData_isEmpty(long jarg1, VectorBridgeSlopData jarg1_);
  public final static native void VectorBridgeSlopData_clear(long jarg1, VectorBridgeSlopData jarg1_);
  public final static native void VectorBridgeSlopData_doAdd__SWIG_0(long jarg1, VectorBridgeSlopData jarg1_, long jarg2, BridgeSlopData jarg2_);
  public final static native void VectorBridgeSlopData_doAdd__SWIG_1(long jarg1, VectorBridgeSlopData jarg1_, int jarg2, long jarg3, BridgeSlopData jarg3_);
  public final static native long VectorBridgeSlopData_doGet(long jarg1, VectorBridgeSlopData jarg1_, int jarg2);
  public final static native long VectorBridgeSlopData_doSet(long jarg1, VectorBridgeSlopData jarg1_, int jarg2, long jarg3, BridgeSlopData jarg3_);
  public final static native long VectorBridgeSlopData_doRemove(long jarg1, VectorBridgeSlopData jarg1_, int jarg2);
  public final static native int VectorBridgeSlopData_doSize(long jarg1, VectorBridgeSlopData jarg1_);
  public final static native void VectorBridgeSlopData_doRemoveRange(long jarg1, VectorBridgeSlopData jarg1_, int jarg2, int jarg3);
  public final static native void delete_VectorBridgeSlopData(long jarg1);
  /**
   * MapInt2Int and its nested Iterator are native throughout. Keys and values are ints, and
   * iterators exist only as long handles paired with MapInt2Int.Iterator wrappers.
   */
  public final static native long new_MapInt2Int__SWIG_0();
  public final static native long new_MapInt2Int__SWIG_1(long jarg1, MapInt2Int jarg1_);
  /**
   * Returns the next position as a new long iterator handle. The handle passed in is not changed
   * by this Java signature.
   */
  public final static native long MapInt2Int_Iterator_getNextUnchecked(long jarg1, MapInt2Int.Iterator jarg1_);
  /**
   * Compares two iterators. Each one arrives as its own handle and wrapper pair.
   */
  public final static native boolean MapInt2Int_Iterator_isNot(long jarg1, MapInt2Int.Iterator jarg1_, long jarg2, MapInt2Int.Iterator jarg2_);
  public final static native int MapInt2Int_Iterator_getKey(long jarg1, MapInt2Int.Iterator jarg1_);
  public final static native int MapInt2Int_Iterator_getValue(long jarg1, MapInt2Int.Iterator jarg1_);
  public final static native void MapInt2Int_Iterator_setValue(long jarg1, MapInt2Int.Iterator jarg1_, int jarg2);
  /**
   * Iterators have their own delete_ member. An iterator handle returned by find, begin or end or
   * by getNextUnchecked is separate from the map's handle.
   */
  public final static native void delete_MapInt2Int_Iterator(long jarg1);
  public final static native boolean MapInt2Int_isEmpty(long jarg1, MapInt2Int jarg1_);
  public final static native void MapInt2Int_clear(long jarg1, MapInt2Int jarg1_);
  /**
   * Lookup by int key returns an iterator as a long handle. Compare it against end with
   * Iterator_isNot to tell whether the key was found.
   */
  public final static native long MapInt2Int_find(long jarg1, MapInt2Int jarg1_, int jarg2);
  public final static native long MapInt2Int_begin(long jarg1, MapInt2Int jarg1_);
  public final static native long MapInt2Int_end(long jarg1, MapInt2Int jarg1_);
  /**
   * Size comes back as an int, the same type as the map's keys and values.
   */
  public final static native int MapInt2Int_sizeImpl(long jarg1, MapInt2Int jarg1_);
  public final static native boolean MapInt2Int_containsImpl(long jarg1, MapInt2Int jarg1_, int jarg2);
  /**
   * Takes the key and then the value, both ints, and returns nothing.
   */
  public final static native void MapInt2Int_putUnchecked(long jarg1, MapInt2Int jarg1_, int jarg2, int jarg3);
  /**
   * Removal takes an iterator, not a key. A caller first gets one from find and then passes its
   * handle and wrapper here.
   */
  public final static native void MapInt2Int_removeUnchecked(long jarg1, MapInt2Int jarg1_, long jarg2, MapInt2Int.Iterator jarg2_);
  public final static native void delete_MapInt2Int(long jarg1);
  /**
   * The value is read through a method call into RoadEngineJni, not through a Java constant field.
   */
  public final static double M_PI_get() {
    return RoadEngineJni.M_PI_get();
  }
  /**
   * Unlike the neighbouring constant getters, these two and MAX_PIER_get further down are native.
   */
  public final static native int MAX_NAME_SIZE_get();
  public final static native int MAX_DIRECTION_get();
  /**
   * These values come from RoadEngineJni at run time, not from compile-time constants. Because of
   * that they cannot serve as case labels in a switch; compare them with if tests instead.
   */
  public final static int ROAD_DESIGN_SUCCEED_get() {
    return RoadEngineJni.ROAD_DESIGN_SUCCEED_get();
  }
  public final static int DESIGN_MODE_INTERSECTION_get() {
    return RoadEngineJni.DESIGN_MODE_INTERSECTION_get();
  }
  public final static int SECTION_DIRECTION_LEFT_get() {
    return RoadEngineJni.SECTION_DIRECTION_LEFT_get();
  }
  public final static int SETTING_OUT_MODE_ROAD_get() {
    return RoadEngineJni.SETTING_OUT_MODE_ROAD_get();
  }
  public final static int SIDESLOPE_MARK_FILL_get() {
    return RoadEngineJni.SIDESLOPE_MARK_FILL_get();
  }
  public final static int SLOPE_CONTINUOUS_get() {
    return RoadEngineJni.SLOPE_CONTINUOUS_get();
  }
  public final static int CHANGESECTION_MARK_HEIGHTEN_get() {
    return RoadEngineJni.CHANGESECTION_MARK_HEIGHTEN_get();
  }
  public final static int MAKE_STAKE_TYPE_MARK_get() {
    return RoadEngineJni.MAKE_STAKE_TYPE_MARK_get();
  }
  /**
   * This belongs with the SideSlope members further down, but it takes no handle, so it can be
   * read before any SideSlope exists.
   */
  public final static int SideSlope_SIDESLOPE_MODE_MUTATION_get() {
    return RoadEngineJni.SideSlope_SIDESLOPE_MODE_MUTATION_get();
  }
  /**
   * The Coordinate members run through RoadEngineJni. That backend also handles AddCoordinate,
   * SetCoordinate and GetCoordinate, which take a Coordinate, while the bulk AddCoordinateList is
   * native.
   */
  public final static long new_Coordinate() {
    return RoadEngineJni.new_Coordinate();
  }
  public final static void Coordinate_east_set(long jarg1, Coordinate jarg1_, double jarg2) {
    RoadEngineJni.Coordinate_east_set(jarg1, jarg1_, jarg2);
  }
  public final static double Coordinate_east_get(long jarg1, Coordinate jarg1_) {
    return RoadEngineJni.Coordinate_east_get(jarg1, jarg1_);
  }
  public final static void Coordinate_north_set(long jarg1, Coordinate jarg1_, double jarg2) {
    RoadEngineJni.Coordinate_north_set(jarg1, jarg1_, jarg2);
  }
  public final static double Coordinate_north_get(long jarg1, Coordinate jarg1_) {
    return RoadEngineJni.Coordinate_north_get(jarg1, jarg1_);
  }
  public final static void Coordinate_radius_set(long jarg1, Coordinate jarg1_, double jarg2) {
    RoadEngineJni.Coordinate_radius_set(jarg1, jarg1_, jarg2);
  }
  public final static double Coordinate_radius_get(long jarg1, Coordinate jarg1_) {
    return RoadEngineJni.Coordinate_radius_get(jarg1, jarg1_);
  }
  /**
   * type is a plain int, with no enum check on the Java side. Whatever int is passed reaches
   * RoadEngineJni.
   */
  public final static void Coordinate_type_set(long jarg1, Coordinate jarg1_, int jarg2) {
    RoadEngineJni.Coordinate_type_set(jarg1, jarg1_, jarg2);
  }
  public final static int Coordinate_type_get(long jarg1, Coordinate jarg1_) {
    return RoadEngineJni.Coordinate_type_get(jarg1, jarg1_);
  }
  /**
   * direction is a boolean here. The TunnelParam and BridgeSlopCoordinate direction fields further
   * down are booleans too.
   */
  public final static void Coordinate_direction_set(long jarg1, Coordinate jarg1_, boolean jarg2) {
    RoadEngineJni.Coordinate_direction_set(jarg1, jarg1_, jarg2);
  }
  public final static boolean Coordinate_direction_get(long jarg1, Coordinate jarg1_) {
    return RoadEngineJni.Coordinate_direction_get(jarg1, jarg1_);
  }
  /**
   * The name is passed as a Java String. MAX_NAME_SIZE_get is native and is not consulted here.
   */
  public final static void Coordinate_name_set(long jarg1, Coordinate jarg1_, String jarg2) {
    RoadEngineJni.Coordinate_name_set(jarg1, jarg1_, jarg2);
  }
  public final static String Coordinate_name_get(long jarg1, Coordinate jarg1_) {
    return RoadEngineJni.Coordinate_name_get(jarg1, jarg1_);
  }
  public final static void delete_Coordinate(long jarg1) {
    RoadEngineJni.delete_Coordinate(jarg1);
  }
  /**
   * The Element members run through RoadEngineJni. AddElement, SetElement and GetElement use the
   * same backend, while AddElementList is native.
   */
  public final static long new_Element() {
    return RoadEngineJni.new_Element();
  }
  public final static void Element_east_set(long jarg1, Element jarg1_, double jarg2) {
    RoadEngineJni.Element_east_set(jarg1, jarg1_, jarg2);
  }
  public final static double Element_east_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_east_get(jarg1, jarg1_);
  }
  public final static void Element_north_set(long jarg1, Element jarg1_, double jarg2) {
    RoadEngineJni.Element_north_set(jarg1, jarg1_, jarg2);
  }
  public final static double Element_north_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_north_get(jarg1, jarg1_);
  }
  public final static void Element_length_set(long jarg1, Element jarg1_, double jarg2) {
    RoadEngineJni.Element_length_set(jarg1, jarg1_, jarg2);
  }
  public final static double Element_length_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_length_get(jarg1, jarg1_);
  }
  /**
   * azimuth and azimuth1 further down are separate double fields, each with its own getter and
   * setter.
   */
  public final static void Element_azimuth_set(long jarg1, Element jarg1_, double jarg2) {
    RoadEngineJni.Element_azimuth_set(jarg1, jarg1_, jarg2);
  }
  public final static double Element_azimuth_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_azimuth_get(jarg1, jarg1_);
  }
  /**
   * Takes no handle, so this value can be read without any Element. The type field below is an int
   * that can be compared against it.
   */
  public final static int Element_ELEMENT_TYPE_NONE_get() {
    return RoadEngineJni.Element_ELEMENT_TYPE_NONE_get();
  }
  public final static void Element_type_set(long jarg1, Element jarg1_, int jarg2) {
    RoadEngineJni.Element_type_set(jarg1, jarg1_, jarg2);
  }
  public final static int Element_type_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_type_get(jarg1, jarg1_);
  }
  public final static void Element_startRadius_set(long jarg1, Element jarg1_, double jarg2) {
    RoadEngineJni.Element_startRadius_set(jarg1, jarg1_, jarg2);
  }
  public final static double Element_startRadius_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_startRadius_get(jarg1, jarg1_);
  }
  public final static void Element_endRadius_set(long jarg1, Element jarg1_, double jarg2) {
    RoadEngineJni.Element_endRadius_set(jarg1, jarg1_, jarg2);
  }
  public final static double Element_endRadius_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_endRadius_get(jarg1, jarg1_);
  }
  public final static void Element_mileage_set(long jarg1, Element jarg1_, double jarg2) {
    RoadEngineJni.Element_mileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double Element_mileage_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_mileage_get(jarg1, jarg1_);
  }
  public final static void Element_azimuth1_set(long jarg1, Element jarg1_, double jarg2) {
    RoadEngineJni.Element_azimuth1_set(jarg1, jarg1_, jarg2);
  }
  public final static double Element_azimuth1_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_azimuth1_get(jarg1, jarg1_);
  }
  public final static void Element_direction_set(long jarg1, Element jarg1_, boolean jarg2) {
    RoadEngineJni.Element_direction_set(jarg1, jarg1_, jarg2);
  }
  public final static boolean Element_direction_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_direction_get(jarg1, jarg1_);
  }
  /**
   * modified is an int, not a boolean.
   */
  public final static void Element_modified_set(long jarg1, Element jarg1_, int jarg2) {
    RoadEngineJni.Element_modified_set(jarg1, jarg1_, jarg2);
  }
  public final static int Element_modified_get(long jarg1, Element jarg1_) {
    return RoadEngineJni.Element_modified_get(jarg1, jarg1_);
  }
  public final static void delete_Element(long jarg1) {
    RoadEngineJni.delete_Element(jarg1);
  }
  /**
   * The Intersection members run through RoadEngineJni. That backend also handles AddIntersection,
   * SetIntersection, GetIntersection and SwitchBack1. AddIntersectionList, GetIntersectionIndex
   * and OvalCurve11, which also take Intersection handles, are native.
   */
  public final static long new_Intersection() {
    return RoadEngineJni.new_Intersection();
  }
  /**
   * The name is the first field in Intersection. In Coordinate and DrawingPoint it comes after the
   * numeric fields.
   */
  public final static void Intersection_name_set(long jarg1, Intersection jarg1_, String jarg2) {
    RoadEngineJni.Intersection_name_set(jarg1, jarg1_, jarg2);
  }
  public final static String Intersection_name_get(long jarg1, Intersection jarg1_) {
    return RoadEngineJni.Intersection_name_get(jarg1, jarg1_);
  }
  public final static void Intersection_east_set(long jarg1, Intersection jarg1_, double jarg2) {
    RoadEngineJni.Intersection_east_set(jarg1, jarg1_, jarg2);
  }
  public final static double Intersection_east_get(long jarg1, Intersection jarg1_) {
    return RoadEngineJni.Intersection_east_get(jarg1, jarg1_);
  }
  public final static void Intersection_north_set(long jarg1, Intersection jarg1_, double jarg2) {
    RoadEngineJni.Intersection_north_set(jarg1, jarg1_, jarg2);
  }
  public final static double Intersection_north_get(long jarg1, Intersection jarg1_) {
    return RoadEngineJni.Intersection_north_get(jarg1, jarg1_);
  }
  public final static void Intersection_radius_set(long jarg1, Intersection jarg1_, double jarg2) {
    RoadEngineJni.Intersection_radius_set(jarg1, jarg1_, jarg2);
  }
  public final static double Intersection_radius_get(long jarg1, Intersection jarg1_) {
    return RoadEngineJni.Intersection_radius_get(jarg1, jarg1_);
  }
  public final static void Intersection_startRadius_set(long jarg1, Intersection jarg1_, double jarg2) {
    RoadEngineJni.Intersection_startRadius_set(jarg1, jarg1_, jarg2);
  }
  public final static double Intersection_startRadius_get(long jarg1, Intersection jarg1_) {
    return RoadEngineJni.Intersection_startRadius_get(jarg1, jarg1_);
  }
  public final static void Intersection_endRadius_set(long jarg1, Intersection jarg1_, double jarg2) {
    RoadEngineJni.Intersection_endRadius_set(jarg1, jarg1_, jarg2);
  }
  public final static double Intersection_endRadius_get(long jarg1, Intersection jarg1_) {
    return RoadEngineJni.Intersection_endRadius_get(jarg1, jarg1_);
  }
  /**
   * length1 and length2 are two separate doubles, each with its own getter and setter pair.
   */
  public final static void Intersection_length1_set(long jarg1, Intersection jarg1_, double jarg2) {
    RoadEngineJni.Intersection_length1_set(jarg1, jarg1_, jarg2);
  }
  public final static double Intersection_length1_get(long jarg1, Intersection jarg1_) {
    return RoadEngineJni.Intersection_length1_get(jarg1, jarg1_);
  }
  public final static void Intersection_length2_set(long jarg1, Intersection jarg1_, double jarg2) {
    RoadEngineJni.Intersection_length2_set(jarg1, jarg1_, jarg2);
  }
  public final static double Intersection_length2_get(long jarg1, Intersection jarg1_) {
    return RoadEngineJni.Intersection_length2_get(jarg1, jarg1_);
  }
  public final static void Intersection_mileage_set(long jarg1, Intersection jarg1_, double jarg2) {
    RoadEngineJni.Intersection_mileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double Intersection_mileage_get(long jarg1, Intersection jarg1_) {
    return RoadEngineJni.Intersection_mileage_get(jarg1, jarg1_);
  }
  public final static void delete_Intersection(long jarg1) {
    RoadEngineJni.delete_Intersection(jarg1);
  }
  /**
   * TestPoint is built and read through TunnelEngineJni. GetTunnelOutLineResult and
   * GetTunnelTestPoint fill or read it in that same backend. VectorTestPoint, GetTunnelCoordinate
   * and the draw-point calls that take a TestPoint are native.
   */
  public final static long new_TestPoint() {
    return TunnelEngineJni.new_TestPoint();
  }
  public final static void TestPoint_xMeasurePoint_set(long jarg1, TestPoint jarg1_, double jarg2) {
    TunnelEngineJni.TestPoint_xMeasurePoint_set(jarg1, jarg1_, jarg2);
  }
  public final static double TestPoint_xMeasurePoint_get(long jarg1, TestPoint jarg1_) {
    return TunnelEngineJni.TestPoint_xMeasurePoint_get(jarg1, jarg1_);
  }
  public final static void TestPoint_yMeasurePoint_set(long jarg1, TestPoint jarg1_, double jarg2) {
    TunnelEngineJni.TestPoint_yMeasurePoint_set(jarg1, jarg1_, jarg2);
  }
  public final static double TestPoint_yMeasurePoint_get(long jarg1, TestPoint jarg1_) {
    return TunnelEngineJni.TestPoint_yMeasurePoint_get(jarg1, jarg1_);
  }
  public final static void TestPoint_offset_set(long jarg1, TestPoint jarg1_, double jarg2) {
    TunnelEngineJni.TestPoint_offset_set(jarg1, jarg1_, jarg2);
  }
  public final static double TestPoint_offset_get(long jarg1, TestPoint jarg1_) {
    return TunnelEngineJni.TestPoint_offset_get(jarg1, jarg1_);
  }
  /**
   * outLineType is an int. TunnelCoordinate has a field of the same name and type.
   */
  public final static void TestPoint_outLineType_set(long jarg1, TestPoint jarg1_, int jarg2) {
    TunnelEngineJni.TestPoint_outLineType_set(jarg1, jarg1_, jarg2);
  }
  public final static int TestPoint_outLineType_get(long jarg1, TestPoint jarg1_) {
    return TunnelEngineJni.TestPoint_outLineType_get(jarg1, jarg1_);
  }
  /**
   * moudleNum is an int, passed through as given.
   */
  public final static void TestPoint_moudleNum_set(long jarg1, TestPoint jarg1_, int jarg2) {
    TunnelEngineJni.TestPoint_moudleNum_set(jarg1, jarg1_, jarg2);
  }
  public final static int TestPoint_moudleNum_get(long jarg1, TestPoint jarg1_) {
    return TunnelEngineJni.TestPoint_moudleNum_get(jarg1, jarg1_);
  }
  /**
   * Takes only the long handle, and the handle is passed on to TunnelEngineJni.
   */
  public final static void delete_TestPoint(long jarg1) {
    TunnelEngineJni.delete_TestPoint(jarg1);
  }
  /**
   * SectionMileageIndex is native throughout. So are AddSectionMileageIndex,
   * DeleteSectionMileageIndex, SetSectionMileageIndex, GetSectionMileageIndex and
   * GetSectionMileageIndexCount, which work on it.
   */
  public final static native long new_SectionMileageIndex();
  public final static native void SectionMileageIndex_name_set(long jarg1, SectionMileageIndex jarg1_, String jarg2);
  public final static native String SectionMileageIndex_name_get(long jarg1, SectionMileageIndex jarg1_);
  public final static native void SectionMileageIndex_mileage_set(long jarg1, SectionMileageIndex jarg1_, double jarg2);
  public final static native double SectionMileageIndex_mileage_get(long jarg1, SectionMileageIndex jarg1_);
  public final static native void delete_SectionMileageIndex(long jarg1);
  /**
   * The SideSlopeExtInfo members run through RoadEngineJni. The struct is reached through
   * SideSlope_extInfo_set and SideSlope_extInfo_get, which run there too.
   */
  public final static long new_SideSlopeExtInfo() {
    return RoadEngineJni.new_SideSlopeExtInfo();
  }
  public final static void SideSlopeExtInfo_mode_set(long jarg1, SideSlopeExtInfo jarg1_, int jarg2) {
    RoadEngineJni.SideSlopeExtInfo_mode_set(jarg1, jarg1_, jarg2);
  }
  public final static int SideSlopeExtInfo_mode_get(long jarg1, SideSlopeExtInfo jarg1_) {
    return RoadEngineJni.SideSlopeExtInfo_mode_get(jarg1, jarg1_);
  }
  /**
   * endIndex and endMoudleIndex are separate int fields, set independently.
   */
  public final static void SideSlopeExtInfo_endIndex_set(long jarg1, SideSlopeExtInfo jarg1_, int jarg2) {
    RoadEngineJni.SideSlopeExtInfo_endIndex_set(jarg1, jarg1_, jarg2);
  }
  public final static int SideSlopeExtInfo_endIndex_get(long jarg1, SideSlopeExtInfo jarg1_) {
    return RoadEngineJni.SideSlopeExtInfo_endIndex_get(jarg1, jarg1_);
  }
  public final static void SideSlopeExtInfo_endMoudleIndex_set(long jarg1, SideSlopeExtInfo jarg1_, int jarg2) {
    RoadEngineJni.SideSlopeExtInfo_endMoudleIndex_set(jarg1, jarg1_, jarg2);
  }
  public final static int SideSlopeExtInfo_endMoudleIndex_get(long jarg1, SideSlopeExtInfo jarg1_) {
    return RoadEngineJni.SideSlopeExtInfo_endMoudleIndex_get(jarg1, jarg1_);
  }
  /**
   * endMileage and endSrcMileage are two distinct doubles. Neither setter writes the other field.
   */
  public final static void SideSlopeExtInfo_endMileage_set(long jarg1, SideSlopeExtInfo jarg1_, double jarg2) {
    RoadEngineJni.SideSlopeExtInfo_endMileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double SideSlopeExtInfo_endMileage_get(long jarg1, SideSlopeExtInfo jarg1_) {
    return RoadEngineJni.SideSlopeExtInfo_endMileage_get(jarg1, jarg1_);
  }
  public final static void SideSlopeExtInfo_endSrcMileage_set(long jarg1, SideSlopeExtInfo jarg1_, double jarg2) {
    RoadEngineJni.SideSlopeExtInfo_endSrcMileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double SideSlopeExtInfo_endSrcMileage_get(long jarg1, SideSlopeExtInfo jarg1_) {
    return RoadEngineJni.SideSlopeExtInfo_endSrcMileage_get(jarg1, jarg1_);
  }
  /**
   * The VectorPlate arrives as a handle and wrapper pair, the same pairing the VectorPlate
   * accessors use.
   */
  public final static void SideSlopeExtInfo_endPlateList_set(long jarg1, SideSlopeExtInfo jarg1_, long jarg2, VectorPlate jarg2_) {
    RoadEngineJni.SideSlopeExtInfo_endPlateList_set(jarg1, jarg1_, jarg2, jarg2_);
  }
  /**
   * Returns a bare long rather than a VectorPlate. A caller that wants to use the VectorPlate
   * accessors on it has to pair it with a wrapper.
   */
  public final static long SideSlopeExtInfo_endPlateList_get(long jarg1, SideSlopeExtInfo jarg1_) {
    return RoadEngineJni.SideSlopeExtInfo_endPlateList_get(jarg1, jarg1_);
  }
  public final static void delete_SideSlopeExtInfo(long jarg1) {
    RoadEngineJni.delete_SideSlopeExtInfo(jarg1);
  }
  /**
   * The Plate members run through RoadEngineJni. Most calls that take a single Plate are in that
   * backend as well. AddMileageSectionPlate, SetMileageSectionPlate and
   * AddStandardSectionPlateList are native.
   */
  public final static long new_Plate() {
    return RoadEngineJni.new_Plate();
  }
  public final static void Plate_name_set(long jarg1, Plate jarg1_, String jarg2) {
    RoadEngineJni.Plate_name_set(jarg1, jarg1_, jarg2);
  }
  public final static String Plate_name_get(long jarg1, Plate jarg1_) {
    return RoadEngineJni.Plate_name_get(jarg1, jarg1_);
  }
  /**
   * Here type is a String, unlike the int type fields of Coordinate, Element and BridgeBase.
   */
  public final static void Plate_type_set(long jarg1, Plate jarg1_, String jarg2) {
    RoadEngineJni.Plate_type_set(jarg1, jarg1_, jarg2);
  }
  public final static String Plate_type_get(long jarg1, Plate jarg1_) {
    return RoadEngineJni.Plate_type_get(jarg1, jarg1_);
  }
  public final static void Plate_height_set(long jarg1, Plate jarg1_, double jarg2) {
    RoadEngineJni.Plate_height_set(jarg1, jarg1_, jarg2);
  }
  public final static double Plate_height_get(long jarg1, Plate jarg1_) {
    return RoadEngineJni.Plate_height_get(jarg1, jarg1_);
  }
  public final static void Plate_width_set(long jarg1, Plate jarg1_, double jarg2) {
    RoadEngineJni.Plate_width_set(jarg1, jarg1_, jarg2);
  }
  public final static double Plate_width_get(long jarg1, Plate jarg1_) {
    return RoadEngineJni.Plate_width_get(jarg1, jarg1_);
  }
  public final static void Plate_distance_set(long jarg1, Plate jarg1_, double jarg2) {
    RoadEngineJni.Plate_distance_set(jarg1, jarg1_, jarg2);
  }
  public final static double Plate_distance_get(long jarg1, Plate jarg1_) {
    return RoadEngineJni.Plate_distance_get(jarg1, jarg1_);
  }
  public final static void Plate_slopeRatio_set(long jarg1, Plate jarg1_, double jarg2) {
    RoadEngineJni.Plate_slopeRatio_set(jarg1, jarg1_, jarg2);
  }
  public final static double Plate_slopeRatio_get(long jarg1, Plate jarg1_) {
    return RoadEngineJni.Plate_slopeRatio_get(jarg1, jarg1_);
  }
  /**
   * The field name StructureTH is capitalized here, unlike the other Plate fields.
   */
  public final static void Plate_StructureTH_set(long jarg1, Plate jarg1_, double jarg2) {
    RoadEngineJni.Plate_StructureTH_set(jarg1, jarg1_, jarg2);
  }
  public final static double Plate_StructureTH_get(long jarg1, Plate jarg1_) {
    return RoadEngineJni.Plate_StructureTH_get(jarg1, jarg1_);
  }
  /**
   * dHeight is a double field separate from height. Each has its own setter.
   */
  public final static void Plate_dHeight_set(long jarg1, Plate jarg1_, double jarg2) {
    RoadEngineJni.Plate_dHeight_set(jarg1, jarg1_, jarg2);
  }
  public final static double Plate_dHeight_get(long jarg1, Plate jarg1_) {
    return RoadEngineJni.Plate_dHeight_get(jarg1, jarg1_);
  }
  public final static void Plate_east_set(long jarg1, Plate jarg1_, double jarg2) {
    RoadEngineJni.Plate_east_set(jarg1, jarg1_, jarg2);
  }
  public final static double Plate_east_get(long jarg1, Plate jarg1_) {
    return RoadEngineJni.Plate_east_get(jarg1, jarg1_);
  }
  public final static void Plate_north_set(long jarg1, Plate jarg1_, double jarg2) {
    RoadEngineJni.Plate_north_set(jarg1, jarg1_, jarg2);
  }
  public final static double Plate_north_get(long jarg1, Plate jarg1_) {
    return RoadEngineJni.Plate_north_get(jarg1, jarg1_);
  }
  public final static void delete_Plate(long jarg1) {
    RoadEngineJni.delete_Plate(jarg1);
  }
  /**
   * The SideSlope members run through RoadEngineJni. GetSideSlope, AddSideSlope and SetSideSlope
   * use the same backend. GetRoadSideSlopeByMileage, the three GetFreeSideSlop calls and Set and
   * GetCurrentSideSlop take a SideSlope but are native.
   */
  public final static long new_SideSlope() {
    return RoadEngineJni.new_SideSlope();
  }
  public final static void SideSlope_moudleIndex_set(long jarg1, SideSlope jarg1_, int jarg2) {
    RoadEngineJni.SideSlope_moudleIndex_set(jarg1, jarg1_, jarg2);
  }
  public final static int SideSlope_moudleIndex_get(long jarg1, SideSlope jarg1_) {
    return RoadEngineJni.SideSlope_moudleIndex_get(jarg1, jarg1_);
  }
  /**
   * The plate list arrives as a VectorPlate handle and wrapper pair.
   */
  public final static void SideSlope_plateList_set(long jarg1, SideSlope jarg1_, long jarg2, VectorPlate jarg2_) {
    RoadEngineJni.SideSlope_plateList_set(jarg1, jarg1_, jarg2, jarg2_);
  }
  /**
   * Returns a bare long. Pair it with a VectorPlate wrapper before using doSize, doGet and the
   * other VectorPlate accessors.
   */
  public final static long SideSlope_plateList_get(long jarg1, SideSlope jarg1_) {
    return RoadEngineJni.SideSlope_plateList_get(jarg1, jarg1_);
  }
  public final static void SideSlope_mode_set(long jarg1, SideSlope jarg1_, int jarg2) {
    RoadEngineJni.SideSlope_mode_set(jarg1, jarg1_, jarg2);
  }
  public final static int SideSlope_mode_get(long jarg1, SideSlope jarg1_) {
    return RoadEngineJni.SideSlope_mode_get(jarg1, jarg1_);
  }
  public final static void SideSlope_sideSlopeMark_set(long jarg1, SideSlope jarg1_, int jarg2) {
    RoadEngineJni.SideSlope_sideSlopeMark_set(jarg1, jarg1_, jarg2);
  }
  public final static int SideSlope_sideSlopeMark_get(long jarg1, SideSlope jarg1_) {
    return RoadEngineJni.SideSlope_sideSlopeMark_get(jarg1, jarg1_);
  }
  /**
   * The ext info arrives as a SideSlopeExtInfo handle and wrapper pair.
   */
  public final static void SideSlope_extInfo_set(long jarg1, SideSlope jarg1_, long jarg2, SideSlopeExtInfo jarg2_) {
    RoadEngineJni.SideSlope_extInfo_set(jarg1, jarg1_, jarg2, jarg2_);
  }
  /**
   * Returns a bare long, not a SideSlopeExtInfo object. The SideSlopeExtInfo accessors need a
   * wrapper as well.
   */
  public final static long SideSlope_extInfo_get(long jarg1, SideSlope jarg1_) {
    return RoadEngineJni.SideSlope_extInfo_get(jarg1, jarg1_);
  }
  public final static void delete_SideSlope(long jarg1) {
    RoadEngineJni.delete_SideSlope(jarg1);
  }
  /**
   * The StakeCoordinate members run through RoadEngineJni. AddStake, SetStake, GetStake and
   * GetStakeCoordinate take this type and run there too. GetMileageAndStake and
   * GetNearbyStakeCoordinate take it but are native.
   */
  public final static long new_StakeCoordinate() {
    return RoadEngineJni.new_StakeCoordinate();
  }
  public final static void StakeCoordinate_index_set(long jarg1, StakeCoordinate jarg1_, int jarg2) {
    RoadEngineJni.StakeCoordinate_index_set(jarg1, jarg1_, jarg2);
  }
  public final static int StakeCoordinate_index_get(long jarg1, StakeCoordinate jarg1_) {
    return RoadEngineJni.StakeCoordinate_index_get(jarg1, jarg1_);
  }
  public final static void StakeCoordinate_name_set(long jarg1, StakeCoordinate jarg1_, String jarg2) {
    RoadEngineJni.StakeCoordinate_name_set(jarg1, jarg1_, jarg2);
  }
  public final static String StakeCoordinate_name_get(long jarg1, StakeCoordinate jarg1_) {
    return RoadEngineJni.StakeCoordinate_name_get(jarg1, jarg1_);
  }
  public final static void StakeCoordinate_mileage_set(long jarg1, StakeCoordinate jarg1_, double jarg2) {
    RoadEngineJni.StakeCoordinate_mileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double StakeCoordinate_mileage_get(long jarg1, StakeCoordinate jarg1_) {
    return RoadEngineJni.StakeCoordinate_mileage_get(jarg1, jarg1_);
  }
  public final static void StakeCoordinate_east_set(long jarg1, StakeCoordinate jarg1_, double jarg2) {
    RoadEngineJni.StakeCoordinate_east_set(jarg1, jarg1_, jarg2);
  }
  public final static double StakeCoordinate_east_get(long jarg1, StakeCoordinate jarg1_) {
    return RoadEngineJni.StakeCoordinate_east_get(jarg1, jarg1_);
  }
  public final static void StakeCoordinate_north_set(long jarg1, StakeCoordinate jarg1_, double jarg2) {
    RoadEngineJni.StakeCoordinate_north_set(jarg1, jarg1_, jarg2);
  }
  public final static double StakeCoordinate_north_get(long jarg1, StakeCoordinate jarg1_) {
    return RoadEngineJni.StakeCoordinate_north_get(jarg1, jarg1_);
  }
  public final static void StakeCoordinate_height_set(long jarg1, StakeCoordinate jarg1_, double jarg2) {
    RoadEngineJni.StakeCoordinate_height_set(jarg1, jarg1_, jarg2);
  }
  public final static double StakeCoordinate_height_get(long jarg1, StakeCoordinate jarg1_) {
    return RoadEngineJni.StakeCoordinate_height_get(jarg1, jarg1_);
  }
  public final static void StakeCoordinate_azimuth_set(long jarg1, StakeCoordinate jarg1_, double jarg2) {
    RoadEngineJni.StakeCoordinate_azimuth_set(jarg1, jarg1_, jarg2);
  }
  public final static double StakeCoordinate_azimuth_get(long jarg1, StakeCoordinate jarg1_) {
    return RoadEngineJni.StakeCoordinate_azimuth_get(jarg1, jarg1_);
  }
  /**
   * mark and sourceName are Strings, set separately from the name field.
   */
  public final static void StakeCoordinate_mark_set(long jarg1, StakeCoordinate jarg1_, String jarg2) {
    RoadEngineJni.StakeCoordinate_mark_set(jarg1, jarg1_, jarg2);
  }
  public final static String StakeCoordinate_mark_get(long jarg1, StakeCoordinate jarg1_) {
    return RoadEngineJni.StakeCoordinate_mark_get(jarg1, jarg1_);
  }
  public final static void StakeCoordinate_sourceName_set(long jarg1, StakeCoordinate jarg1_, String jarg2) {
    RoadEngineJni.StakeCoordinate_sourceName_set(jarg1, jarg1_, jarg2);
  }
  public final static String StakeCoordinate_sourceName_get(long jarg1, StakeCoordinate jarg1_) {
    return RoadEngineJni.StakeCoordinate_sourceName_get(jarg1, jarg1_);
  }
  public final static void delete_StakeCoordinate(long jarg1) {
    RoadEngineJni.delete_StakeCoordinate(jarg1);
  }
  /**
   * RoadHandle objects pass through RoadEngineJni here, and a RoadHandle wrapper accompanies the
   * long in the engine calls further down. Those calls are split across all three Java engines and
   * native code.
   */
  public final static long new_RoadHandle() {
    return RoadEngineJni.new_RoadHandle();
  }
  /**
   * The field accessors are given the name unused. The RoadHandle value that matters to the engine
   * calls is the long handle passed alongside it.
   */
  public final static void RoadHandle_unused_set(long jarg1, RoadHandle jarg1_, int jarg2) {
    RoadEngineJni.RoadHandle_unused_set(jarg1, jarg1_, jarg2);
  }
  public final static int RoadHandle_unused_get(long jarg1, RoadHandle jarg1_) {
    return RoadEngineJni.RoadHandle_unused_get(jarg1, jarg1_);
  }
  public final static void delete_RoadHandle(long jarg1) {
    RoadEngineJni.delete_RoadHandle(jarg1);
  }
  /**
   * RoadExtHandle is native, and so are StartRoadExtDesign, EndRoadExtDesign and every LandAcqLine
   * call that takes one.
   */
  public final static native long new_RoadExtHandle();
  public final static native void RoadExtHandle_unused_set(long jarg1, RoadExtHandle jarg1_, int jarg2);
  public final static native int RoadExtHandle_unused_get(long jarg1, RoadExtHandle jarg1_);
  public final static native void delete_RoadExtHandle(long jarg1);
  /**
   * SettingOutHandle objects go through RoadEngineJni. The calls that take one are split:
   * RoadSettingOut, SetTarget, the stake calls and SetRoad run in Java, while GetTarget, the
   * IsFreeSideSlop pair, SectionExtend and CurrentSideSlop are native.
   */
  public final static long new_SettingOutHandle() {
    return RoadEngineJni.new_SettingOutHandle();
  }
  public final static void SettingOutHandle_unused_set(long jarg1, SettingOutHandle jarg1_, int jarg2) {
    RoadEngineJni.SettingOutHandle_unused_set(jarg1, jarg1_, jarg2);
  }
  public final static int SettingOutHandle_unused_get(long jarg1, SettingOutHandle jarg1_) {
    return RoadEngineJni.SettingOutHandle_unused_get(jarg1, jarg1_);
  }
  public final static void delete_SettingOutHandle(long jarg1) {
    RoadEngineJni.delete_SettingOutHandle(jarg1);
  }
  /**
   * RoadMoudleName is built through TunnelEngineJni. It is filled by GetOutLineRemark in that
   * backend and by GetBridgePierMoudleName and GetCulvertMoudleName in BridgeEngineJni, so one
   * wrapper type crosses two backends.
   */
  public final static long new_RoadMoudleName() {
    return TunnelEngineJni.new_RoadMoudleName();
  }
  public final static void RoadMoudleName_name_set(long jarg1, RoadMoudleName jarg1_, String jarg2) {
    TunnelEngineJni.RoadMoudleName_name_set(jarg1, jarg1_, jarg2);
  }
  public final static String RoadMoudleName_name_get(long jarg1, RoadMoudleName jarg1_) {
    return TunnelEngineJni.RoadMoudleName_name_get(jarg1, jarg1_);
  }
  public final static void delete_RoadMoudleName(long jarg1) {
    TunnelEngineJni.delete_RoadMoudleName(jarg1);
  }
  /**
   * The DrawingPoint members run through RoadEngineJni. GetMoudleName, also in that backend, takes
   * a DrawingPoint to fill. AddLandAcqLine and SetLandAcqLine take one but are native.
   */
  public final static long new_DrawingPoint() {
    return RoadEngineJni.new_DrawingPoint();
  }
  public final static void DrawingPoint_east_set(long jarg1, DrawingPoint jarg1_, double jarg2) {
    RoadEngineJni.DrawingPoint_east_set(jarg1, jarg1_, jarg2);
  }
  public final static double DrawingPoint_east_get(long jarg1, DrawingPoint jarg1_) {
    return RoadEngineJni.DrawingPoint_east_get(jarg1, jarg1_);
  }
  public final static void DrawingPoint_north_set(long jarg1, DrawingPoint jarg1_, double jarg2) {
    RoadEngineJni.DrawingPoint_north_set(jarg1, jarg1_, jarg2);
  }
  public final static double DrawingPoint_north_get(long jarg1, DrawingPoint jarg1_) {
    return RoadEngineJni.DrawingPoint_north_get(jarg1, jarg1_);
  }
  public final static void DrawingPoint_height_set(long jarg1, DrawingPoint jarg1_, double jarg2) {
    RoadEngineJni.DrawingPoint_height_set(jarg1, jarg1_, jarg2);
  }
  public final static double DrawingPoint_height_get(long jarg1, DrawingPoint jarg1_) {
    return RoadEngineJni.DrawingPoint_height_get(jarg1, jarg1_);
  }
  public final static void DrawingPoint_name_set(long jarg1, DrawingPoint jarg1_, String jarg2) {
    RoadEngineJni.DrawingPoint_name_set(jarg1, jarg1_, jarg2);
  }
  public final static String DrawingPoint_name_get(long jarg1, DrawingPoint jarg1_) {
    return RoadEngineJni.DrawingPoint_name_get(jarg1, jarg1_);
  }
  public final static void delete_DrawingPoint(long jarg1) {
    RoadEngineJni.delete_DrawingPoint(jarg1);
  }
  /**
   * DrawingRange is built and read through RoadEngineJni. GetDrawingPoint uses it there, while
   * GetDrawingSublinePoint and GetDrawingPoint2 pass it to native code.
   */
  public final static long new_DrawingRange() {
    return RoadEngineJni.new_DrawingRange();
  }
  /**
   * The bounds are four independent doubles. Nothing on the Java side checks that minN is at most
   * maxN, or that minE is at most maxE.
   */
  public final static void DrawingRange_minN_set(long jarg1, DrawingRange jarg1_, double jarg2) {
    RoadEngineJni.DrawingRange_minN_set(jarg1, jarg1_, jarg2);
  }
  public final static double DrawingRange_minN_get(long jarg1, DrawingRange jarg1_) {
    return RoadEngineJni.DrawingRange_minN_get(jarg1, jarg1_);
  }
  public final static void DrawingRange_maxN_set(long jarg1, DrawingRange jarg1_, double jarg2) {
    RoadEngineJni.DrawingRange_maxN_set(jarg1, jarg1_, jarg2);
  }
  public final static double DrawingRange_maxN_get(long jarg1, DrawingRange jarg1_) {
    return RoadEngineJni.DrawingRange_maxN_get(jarg1, jarg1_);
  }
  public final static void DrawingRange_minE_set(long jarg1, DrawingRange jarg1_, double jarg2) {
    RoadEngineJni.DrawingRange_minE_set(jarg1, jarg1_, jarg2);
  }
  public final static double DrawingRange_minE_get(long jarg1, DrawingRange jarg1_) {
    return RoadEngineJni.DrawingRange_minE_get(jarg1, jarg1_);
  }
  public final static void DrawingRange_maxE_set(long jarg1, DrawingRange jarg1_, double jarg2) {
    RoadEngineJni.DrawingRange_maxE_set(jarg1, jarg1_, jarg2);
  }
  public final static double DrawingRange_maxE_get(long jarg1, DrawingRange jarg1_) {
    return RoadEngineJni.DrawingRange_maxE_get(jarg1, jarg1_);
  }
  public final static void delete_DrawingRange(long jarg1) {
    RoadEngineJni.delete_DrawingRange(jarg1);
  }
  /**
   * TunnelDrawPoint is native, as is the vector that holds it. Its Azimuth field is capitalized,
   * unlike the azimuth fields elsewhere in the class.
   */
  public final static native long new_TunnelDrawPoint();
  public final static native void TunnelDrawPoint_x_set(long jarg1, TunnelDrawPoint jarg1_, double jarg2);
  public final static native double TunnelDrawPoint_x_get(long jarg1, TunnelDrawPoint jarg1_);
  public final static native void TunnelDrawPoint_y_set(long jarg1, TunnelDrawPoint jarg1_, double jarg2);
  public final static native double TunnelDrawPoint_y_get(long jarg1, TunnelDrawPoint jarg1_);
  public final static native void TunnelDrawPoint_Azimuth_set(long jarg1, TunnelDrawPoint jarg1_, double jarg2);
  public final static native double TunnelDrawPoint_Azimuth_get(long jarg1, TunnelDrawPoint jarg1_);
  public final static native void TunnelDrawPoint_flag_set(long jarg1, TunnelDrawPoint jarg1_, int jarg2);
  public final static native int TunnelDrawPoint_flag_get(long jarg1, TunnelDrawPoint jarg1_);
  public final static native void delete_TunnelDrawPoint(long jarg1);
  /**
   * TunnelCoordinate is built and read through TunnelEngineJni. GetTunnelTestPoint and
   * GetTunnelTestPointOutLineResult use it there. GetTunnelCoordinate, which fills one, is native.
   */
  public final static long new_TunnelCoordinate() {
    return TunnelEngineJni.new_TunnelCoordinate();
  }
  public final static void TunnelCoordinate_mileage_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    TunnelEngineJni.TunnelCoordinate_mileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelCoordinate_mileage_get(long jarg1, TunnelCoordinate jarg1_) {
    return TunnelEngineJni.TunnelCoordinate_mileage_get(jarg1, jarg1_);
  }
  public final static void TunnelCoordinate_offset_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    TunnelEngineJni.TunnelCoordinate_offset_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelCoordinate_offset_get(long jarg1, TunnelCoordinate jarg1_) {
    return TunnelEngineJni.TunnelCoordinate_offset_get(jarg1, jarg1_);
  }
  public final static void TunnelCoordinate_outLineType_set(long jarg1, TunnelCoordinate jarg1_, int jarg2) {
    TunnelEngineJni.TunnelCoordinate_outLineType_set(jarg1, jarg1_, jarg2);
  }
  public final static int TunnelCoordinate_outLineType_get(long jarg1, TunnelCoordinate jarg1_) {
    return TunnelEngineJni.TunnelCoordinate_outLineType_get(jarg1, jarg1_);
  }
  public final static void TunnelCoordinate_east_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    TunnelEngineJni.TunnelCoordinate_east_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelCoordinate_east_get(long jarg1, TunnelCoordinate jarg1_) {
    return TunnelEngineJni.TunnelCoordinate_east_get(jarg1, jarg1_);
  }
  public final static void TunnelCoordinate_north_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    TunnelEngineJni.TunnelCoordinate_north_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelCoordinate_north_get(long jarg1, TunnelCoordinate jarg1_) {
    return TunnelEngineJni.TunnelCoordinate_north_get(jarg1, jarg1_);
  }
  public final static void TunnelCoordinate_height_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    TunnelEngineJni.TunnelCoordinate_height_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelCoordinate_height_get(long jarg1, TunnelCoordinate jarg1_) {
    return TunnelEngineJni.TunnelCoordinate_height_get(jarg1, jarg1_);
  }
  /**
   * tunnelOffset is a double field separate from offset. Each is set through its own call.
   */
  public final static void TunnelCoordinate_tunnelOffset_set(long jarg1, TunnelCoordinate jarg1_, double jarg2) {
    TunnelEngineJni.TunnelCoordinate_tunnelOffset_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelCoordinate_tunnelOffset_get(long jarg1, TunnelCoordinate jarg1_) {
    return TunnelEngineJni.TunnelCoordinate_tunnelOffset_get(jarg1, jarg1_);
  }
  /**
   * moudleIndex and index are two separate int fields.
   */
  public final static void TunnelCoordinate_moudleIndex_set(long jarg1, TunnelCoordinate jarg1_, int jarg2) {
    TunnelEngineJni.TunnelCoordinate_moudleIndex_set(jarg1, jarg1_, jarg2);
  }
  public final static int TunnelCoordinate_moudleIndex_get(long jarg1, TunnelCoordinate jarg1_) {
    return TunnelEngineJni.TunnelCoordinate_moudleIndex_get(jarg1, jarg1_);
  }
  public final static void TunnelCoordinate_index_set(long jarg1, TunnelCoordinate jarg1_, int jarg2) {
    TunnelEngineJni.TunnelCoordinate_index_set(jarg1, jarg1_, jarg2);
  }
  public final static int TunnelCoordinate_index_get(long jarg1, TunnelCoordinate jarg1_) {
    return TunnelEngineJni.TunnelCoordinate_index_get(jarg1, jarg1_);
  }
  public final static void delete_TunnelCoordinate(long jarg1) {
    TunnelEngineJni.delete_TunnelCoordinate(jarg1);
  }
  /**
   * TunnelElement is built and read through TunnelEngineJni. SetTunnelElement, GetTunnelElement
   * and GetTunnelAzimuth take it in that same backend.
   */
  public final static long new_TunnelElement() {
    return TunnelEngineJni.new_TunnelElement();
  }
  public final static void TunnelElement_xCircleCenter_set(long jarg1, TunnelElement jarg1_, double jarg2) {
    TunnelEngineJni.TunnelElement_xCircleCenter_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelElement_xCircleCenter_get(long jarg1, TunnelElement jarg1_) {
    return TunnelEngineJni.TunnelElement_xCircleCenter_get(jarg1, jarg1_);
  }
  public final static void TunnelElement_yCircleCenter_set(long jarg1, TunnelElement jarg1_, double jarg2) {
    TunnelEngineJni.TunnelElement_yCircleCenter_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelElement_yCircleCenter_get(long jarg1, TunnelElement jarg1_) {
    return TunnelEngineJni.TunnelElement_yCircleCenter_get(jarg1, jarg1_);
  }
  public final static void TunnelElement_xBeginPoint_set(long jarg1, TunnelElement jarg1_, double jarg2) {
    TunnelEngineJni.TunnelElement_xBeginPoint_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelElement_xBeginPoint_get(long jarg1, TunnelElement jarg1_) {
    return TunnelEngineJni.TunnelElement_xBeginPoint_get(jarg1, jarg1_);
  }
  public final static void TunnelElement_yBeginPoint_set(long jarg1, TunnelElement jarg1_, double jarg2) {
    TunnelEngineJni.TunnelElement_yBeginPoint_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelElement_yBeginPoint_get(long jarg1, TunnelElement jarg1_) {
    return TunnelEngineJni.TunnelElement_yBeginPoint_get(jarg1, jarg1_);
  }
  public final static void TunnelElement_radius_set(long jarg1, TunnelElement jarg1_, double jarg2) {
    TunnelEngineJni.TunnelElement_radius_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelElement_radius_get(long jarg1, TunnelElement jarg1_) {
    return TunnelEngineJni.TunnelElement_radius_get(jarg1, jarg1_);
  }
  public final static void delete_TunnelElement(long jarg1) {
    TunnelEngineJni.delete_TunnelElement(jarg1);
  }
  /**
   * The TunnelParam members run through TunnelEngineJni. GetTunnelParam, AddTunnelParam and
   * GetTunnelTransformResult take it in the same backend.
   */
  public final static long new_TunnelParam() {
    return TunnelEngineJni.new_TunnelParam();
  }
  public final static void TunnelParam_xPoints_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_xPoints_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_xPoints_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_xPoints_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_yPoints_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_yPoints_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_yPoints_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_yPoints_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_height_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_height_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_height_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_height_get(jarg1, jarg1_);
  }
  /**
   * direction is a boolean, while type further down is an int.
   */
  public final static void TunnelParam_direction_set(long jarg1, TunnelParam jarg1_, boolean jarg2) {
    TunnelEngineJni.TunnelParam_direction_set(jarg1, jarg1_, jarg2);
  }
  public final static boolean TunnelParam_direction_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_direction_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_azimuth_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_azimuth_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_azimuth_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_azimuth_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_type_set(long jarg1, TunnelParam jarg1_, int jarg2) {
    TunnelEngineJni.TunnelParam_type_set(jarg1, jarg1_, jarg2);
  }
  public final static int TunnelParam_type_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_type_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_len_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_len_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_len_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_len_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_radius_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_radius_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_radius_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_radius_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_circleAngle_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_circleAngle_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_circleAngle_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_circleAngle_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_xBegin_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_xBegin_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_xBegin_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_xBegin_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_yBegin_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_yBegin_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_yBegin_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_yBegin_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_xCircle_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_xCircle_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_xCircle_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_xCircle_get(jarg1, jarg1_);
  }
  public final static void TunnelParam_yCircle_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_yCircle_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_yCircle_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_yCircle_get(jarg1, jarg1_);
  }
  /**
   * azimuth1 is a separate double from azimuth. Each is set independently.
   */
  public final static void TunnelParam_azimuth1_set(long jarg1, TunnelParam jarg1_, double jarg2) {
    TunnelEngineJni.TunnelParam_azimuth1_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelParam_azimuth1_get(long jarg1, TunnelParam jarg1_) {
    return TunnelEngineJni.TunnelParam_azimuth1_get(jarg1, jarg1_);
  }
  public final static void delete_TunnelParam(long jarg1) {
    TunnelEngineJni.delete_TunnelParam(jarg1);
  }
  /**
   * TunnelResult is built and read through TunnelEngineJni, and GetTunnelOutLineResult and
   * GetTunnelTestPointOutLineResult fill it there. The VectorTunnelResult that collects these
   * results is native.
   */
  public final static long new_TunnelResult() {
    return TunnelEngineJni.new_TunnelResult();
  }
  public final static void TunnelResult_tunnelX_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    TunnelEngineJni.TunnelResult_tunnelX_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelResult_tunnelX_get(long jarg1, TunnelResult jarg1_) {
    return TunnelEngineJni.TunnelResult_tunnelX_get(jarg1, jarg1_);
  }
  public final static void TunnelResult_tunnelY_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    TunnelEngineJni.TunnelResult_tunnelY_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelResult_tunnelY_get(long jarg1, TunnelResult jarg1_) {
    return TunnelEngineJni.TunnelResult_tunnelY_get(jarg1, jarg1_);
  }
  /**
   * This field is named Height, with a capital H, and stands beside dHeight. Both are doubles.
   */
  public final static void TunnelResult_Height_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    TunnelEngineJni.TunnelResult_Height_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelResult_Height_get(long jarg1, TunnelResult jarg1_) {
    return TunnelEngineJni.TunnelResult_Height_get(jarg1, jarg1_);
  }
  public final static void TunnelResult_dHeight_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    TunnelEngineJni.TunnelResult_dHeight_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelResult_dHeight_get(long jarg1, TunnelResult jarg1_) {
    return TunnelEngineJni.TunnelResult_dHeight_get(jarg1, jarg1_);
  }
  public final static void TunnelResult_rLen_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    TunnelEngineJni.TunnelResult_rLen_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelResult_rLen_get(long jarg1, TunnelResult jarg1_) {
    return TunnelEngineJni.TunnelResult_rLen_get(jarg1, jarg1_);
  }
  public final static void TunnelResult_hLen_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    TunnelEngineJni.TunnelResult_hLen_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelResult_hLen_get(long jarg1, TunnelResult jarg1_) {
    return TunnelEngineJni.TunnelResult_hLen_get(jarg1, jarg1_);
  }
  public final static void TunnelResult_vLen_set(long jarg1, TunnelResult jarg1_, double jarg2) {
    TunnelEngineJni.TunnelResult_vLen_set(jarg1, jarg1_, jarg2);
  }
  public final static double TunnelResult_vLen_get(long jarg1, TunnelResult jarg1_) {
    return TunnelEngineJni.TunnelResult_vLen_get(jarg1, jarg1_);
  }
  /**
   * nh, nv and nr are ints, while the neighbouring rLen, hLen and vLen are doubles.
   */
  public final static void TunnelResult_nh_set(long jarg1, TunnelResult jarg1_, int jarg2) {
    TunnelEngineJni.TunnelResult_nh_set(jarg1, jarg1_, jarg2);
  }
  public final static int TunnelResult_nh_get(long jarg1, TunnelResult jarg1_) {
    return TunnelEngineJni.TunnelResult_nh_get(jarg1, jarg1_);
  }
  public final static void TunnelResult_nv_set(long jarg1, TunnelResult jarg1_, int jarg2) {
    TunnelEngineJni.TunnelResult_nv_set(jarg1, jarg1_, jarg2);
  }
  public final static int TunnelResult_nv_get(long jarg1, TunnelResult jarg1_) {
    return TunnelEngineJni.TunnelResult_nv_get(jarg1, jarg1_);
  }
  public final static void TunnelResult_nr_set(long jarg1, TunnelResult jarg1_, int jarg2) {
    TunnelEngineJni.TunnelResult_nr_set(jarg1, jarg1_, jarg2);
  }
  public final static int TunnelResult_nr_get(long jarg1, TunnelResult jarg1_) {
    return TunnelEngineJni.TunnelResult_nr_get(jarg1, jarg1_);
  }
  public final static void delete_TunnelResult(long jarg1) {
    TunnelEngineJni.delete_TunnelResult(jarg1);
  }
  /**
   * TunnelStatisticsResult is native throughout. GetTunnelStatisticsResult and
   * GetTunnelStatisticsResultExt, which fill it, are native too.
   */
  public final static native long new_TunnelStatisticsResult();
  public final static native void TunnelStatisticsResult_overdigMax_set(long jarg1, TunnelStatisticsResult jarg1_, double jarg2);
  public final static native double TunnelStatisticsResult_overdigMax_get(long jarg1, TunnelStatisticsResult jarg1_);
  public final static native void TunnelStatisticsResult_overdigMin_set(long jarg1, TunnelStatisticsResult jarg1_, double jarg2);
  public final static native double TunnelStatisticsResult_overdigMin_get(long jarg1, TunnelStatisticsResult jarg1_);
  public final static native void TunnelStatisticsResult_overdigAve_set(long jarg1, TunnelStatisticsResult jarg1_, double jarg2);
  public final static native double TunnelStatisticsResult_overdigAve_get(long jarg1, TunnelStatisticsResult jarg1_);
  public final static native void TunnelStatisticsResult_underdigMax_set(long jarg1, TunnelStatisticsResult jarg1_, double jarg2);
  public final static native double TunnelStatisticsResult_underdigMax_get(long jarg1, TunnelStatisticsResult jarg1_);
  public final static native void TunnelStatisticsResult_underdigMin_set(long jarg1, TunnelStatisticsResult jarg1_, double jarg2);
  public final static native double TunnelStatisticsResult_underdigMin_get(long jarg1, TunnelStatisticsResult jarg1_);
  public final static native void TunnelStatisticsResult_underdigAve_set(long jarg1, TunnelStatisticsResult jarg1_, double jarg2);
  public final static native double TunnelStatisticsResult_underdigAve_get(long jarg1, TunnelStatisticsResult jarg1_);
  public final static native void TunnelStatisticsResult_designArea_set(long jarg1, TunnelStatisticsResult jarg1_, double jarg2);
  public final static native double TunnelStatisticsResult_designArea_get(long jarg1, TunnelStatisticsResult jarg1_);
  public final static native void TunnelStatisticsResult_scanArea_set(long jarg1, TunnelStatisticsResult jarg1_, double jarg2);
  public final static native double TunnelStatisticsResult_scanArea_get(long jarg1, TunnelStatisticsResult jarg1_);
  public final static native void TunnelStatisticsResult_MeasuredAreaRatio_set(long jarg1, TunnelStatisticsResult jarg1_, double jarg2);
  public final static native double TunnelStatisticsResult_MeasuredAreaRatio_get(long jarg1, TunnelStatisticsResult jarg1_);
  public final static native void TunnelStatisticsResult_excavationVolume_set(long jarg1, TunnelStatisticsResult jarg1_, double jarg2);
  public final static native double TunnelStatisticsResult_excavationVolume_get(long jarg1, TunnelStatisticsResult jarg1_);
  /**
   * The result list arrives as a VectorTunnelResult handle and wrapper pair. Both that vector type
   * and this struct are native.
   */
  public final static native void TunnelStatisticsResult_TunnelResultList_set(long jarg1, TunnelStatisticsResult jarg1_, long jarg2, VectorTunnelResult jarg2_);
  /**
   * Returns a bare long. Pair it with a VectorTunnelResult wrapper before using the vector
   * accessors.
   */
  public final static native long TunnelStatisticsResult_TunnelResultList_get(long jarg1, TunnelStatisticsResult jarg1_);
  public final static native void delete_TunnelStatisticsResult(long jarg1);
  /**
   * BridgeBase is the first struct routed to BridgeEngineJni. The bridge-pier and culvert module
   * point calls that take a BridgeBase go there as well, except AddBridgePierMoudlePointList,
   * which is native.
   */
  public final static long new_BridgeBase() {
    return BridgeEngineJni.new_BridgeBase();
  }
  public final static void BridgeBase_type_set(long jarg1, BridgeBase jarg1_, int jarg2) {
    BridgeEngineJni.BridgeBase_type_set(jarg1, jarg1_, jarg2);
  }
  public final static int BridgeBase_type_get(long jarg1, BridgeBase jarg1_) {
    return BridgeEngineJni.BridgeBase_type_get(jarg1, jarg1_);
  }
  public final static void BridgeBase_name_set(long jarg1, BridgeBase jarg1_, String jarg2) {
    BridgeEngineJni.BridgeBase_name_set(jarg1, jarg1_, jarg2);
  }
  public final static String BridgeBase_name_get(long jarg1, BridgeBase jarg1_) {
    return BridgeEngineJni.BridgeBase_name_get(jarg1, jarg1_);
  }
  /**
   * dE and dN are separate doubles from east and north further down. Each has its own setter.
   */
  public final static void BridgeBase_dE_set(long jarg1, BridgeBase jarg1_, double jarg2) {
    BridgeEngineJni.BridgeBase_dE_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgeBase_dE_get(long jarg1, BridgeBase jarg1_) {
    return BridgeEngineJni.BridgeBase_dE_get(jarg1, jarg1_);
  }
  public final static void BridgeBase_dN_set(long jarg1, BridgeBase jarg1_, double jarg2) {
    BridgeEngineJni.BridgeBase_dN_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgeBase_dN_get(long jarg1, BridgeBase jarg1_) {
    return BridgeEngineJni.BridgeBase_dN_get(jarg1, jarg1_);
  }
  public final static void BridgeBase_radius_set(long jarg1, BridgeBase jarg1_, double jarg2) {
    BridgeEngineJni.BridgeBase_radius_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgeBase_radius_get(long jarg1, BridgeBase jarg1_) {
    return BridgeEngineJni.BridgeBase_radius_get(jarg1, jarg1_);
  }
  public final static void BridgeBase_east_set(long jarg1, BridgeBase jarg1_, double jarg2) {
    BridgeEngineJni.BridgeBase_east_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgeBase_east_get(long jarg1, BridgeBase jarg1_) {
    return BridgeEngineJni.BridgeBase_east_get(jarg1, jarg1_);
  }
  public final static void BridgeBase_north_set(long jarg1, BridgeBase jarg1_, double jarg2) {
    BridgeEngineJni.BridgeBase_north_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgeBase_north_get(long jarg1, BridgeBase jarg1_) {
    return BridgeEngineJni.BridgeBase_north_get(jarg1, jarg1_);
  }
  public final static void delete_BridgeBase(long jarg1) {
    BridgeEngineJni.delete_BridgeBase(jarg1);
  }
  /**
   * BridgePier is built and read through BridgeEngineJni. The bridge-pier calls (SetBridgePier,
   * GetBridgePier and AddBridgePier) and the culvert calls (AddCulvert, SetCulvert and GetCulvert)
   * all take a BridgePier in that backend.
   */
  public final static long new_BridgePier() {
    return BridgeEngineJni.new_BridgePier();
  }
  public final static void BridgePier_index_set(long jarg1, BridgePier jarg1_, int jarg2) {
    BridgeEngineJni.BridgePier_index_set(jarg1, jarg1_, jarg2);
  }
  public final static int BridgePier_index_get(long jarg1, BridgePier jarg1_) {
    return BridgeEngineJni.BridgePier_index_get(jarg1, jarg1_);
  }
  public final static void BridgePier_calType_set(long jarg1, BridgePier jarg1_, int jarg2) {
    BridgeEngineJni.BridgePier_calType_set(jarg1, jarg1_, jarg2);
  }
  public final static int BridgePier_calType_get(long jarg1, BridgePier jarg1_) {
    return BridgeEngineJni.BridgePier_calType_get(jarg1, jarg1_);
  }
  public final static void BridgePier_mileage_set(long jarg1, BridgePier jarg1_, double jarg2) {
    BridgeEngineJni.BridgePier_mileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgePier_mileage_get(long jarg1, BridgePier jarg1_) {
    return BridgeEngineJni.BridgePier_mileage_get(jarg1, jarg1_);
  }
  public final static void BridgePier_xOffsetAngle_set(long jarg1, BridgePier jarg1_, double jarg2) {
    BridgeEngineJni.BridgePier_xOffsetAngle_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgePier_xOffsetAngle_get(long jarg1, BridgePier jarg1_) {
    return BridgeEngineJni.BridgePier_xOffsetAngle_get(jarg1, jarg1_);
  }
  /**
   * The field name Offset is capitalized here, unlike the offset fields of other structs.
   */
  public final static void BridgePier_Offset_set(long jarg1, BridgePier jarg1_, double jarg2) {
    BridgeEngineJni.BridgePier_Offset_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgePier_Offset_get(long jarg1, BridgePier jarg1_) {
    return BridgeEngineJni.BridgePier_Offset_get(jarg1, jarg1_);
  }
  public final static void BridgePier_angle_set(long jarg1, BridgePier jarg1_, double jarg2) {
    BridgeEngineJni.BridgePier_angle_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgePier_angle_get(long jarg1, BridgePier jarg1_) {
    return BridgeEngineJni.BridgePier_angle_get(jarg1, jarg1_);
  }
  /**
   * bridgeBaseIndex is an int, stored as given. No bounds are checked against any list on the Java
   * side.
   */
  public final static void BridgePier_bridgeBaseIndex_set(long jarg1, BridgePier jarg1_, int jarg2) {
    BridgeEngineJni.BridgePier_bridgeBaseIndex_set(jarg1, jarg1_, jarg2);
  }
  public final static int BridgePier_bridgeBaseIndex_get(long jarg1, BridgePier jarg1_) {
    return BridgeEngineJni.BridgePier_bridgeBaseIndex_get(jarg1, jarg1_);
  }
  public final static void delete_BridgePier(long jarg1) {
    BridgeEngineJni.delete_BridgePier(jarg1);
  }
  /**
   * MAX_PIER_get and the RoadStructure members after it are native. The getters and setters for
   * angle and index come before new_RoadStructure, which makes no difference to Java.
   */
  public final static native int MAX_PIER_get();
  public final static native void RoadStructure_angle_set(long jarg1, RoadStructure jarg1_, double jarg2);
  public final static native double RoadStructure_angle_get(long jarg1, RoadStructure jarg1_);
  public final static native void RoadStructure_index_set(long jarg1, RoadStructure jarg1_, int jarg2);
  public final static native int RoadStructure_index_get(long jarg1, RoadStructure jarg1_);
  public final static native long new_RoadStructure();
  public final static native void RoadStructure_name_set(long jarg1, RoadStructure jarg1_, String jarg2);
  public final static native String RoadStructure_name_get(long jarg1, RoadStructure jarg1_);
  public final static native void RoadStructure_type_set(long jarg1, RoadStructure jarg1_, int jarg2);
  public final static native int RoadStructure_type_get(long jarg1, RoadStructure jarg1_);
  public final static native void RoadStructure_mileage_set(long jarg1, RoadStructure jarg1_, double jarg2);
  public final static native double RoadStructure_mileage_get(long jarg1, RoadStructure jarg1_);
  public final static native void RoadStructure_height_set(long jarg1, RoadStructure jarg1_, double jarg2);
  public final static native double RoadStructure_height_get(long jarg1, RoadStructure jarg1_);
  public final static native void RoadStructure_slope_set(long jarg1, RoadStructure jarg1_, double jarg2);
  public final static native double RoadStructure_slope_get(long jarg1, RoadStructure jarg1_);
  public final static native void RoadStructure_leftWidth_set(long jarg1, RoadStructure jarg1_, double jarg2);
  public final static native double RoadStructure_leftWidth_get(long jarg1, RoadStructure jarg1_);
  public final static native void RoadStructure_rightWidth_set(long jarg1, RoadStructure jarg1_, double jarg2);
  public final static native double RoadStructure_rightWidth_get(long jarg1, RoadStructure jarg1_);
  public final static native void RoadStructure_frontWidth_set(long jarg1, RoadStructure jarg1_, double jarg2);
  public final static native double RoadStructure_frontWidth_get(long jarg1, RoadStructure jarg1_);
  public final static native void RoadStructure_backWidth_set(long jarg1, RoadStructure jarg1_, double jarg2);
  public final static native double RoadStructure_backWidth_get(long jarg1, RoadStructure jarg1_);
  public final static native void RoadStructure_mode_set(long jarg1, RoadStructure jarg1_, int jarg2);
  public final static native int RoadStructure_mode_get(long jarg1, RoadStructure jarg1_);
  public final static native void delete_RoadStructure(long jarg1);
  /**
   * BridgeSlopParam, BridgeSlopCoordinate and BridgeSlopResult are native. The one call that takes
   * all three, GetBridgeSlopResult, is native as well.
   */
  public final static native long new_BridgeSlopParam();
  public final static native void BridgeSlopParam_mileage_set(long jarg1, BridgeSlopParam jarg1_, double jarg2);
  public final static native double BridgeSlopParam_mileage_get(long jarg1, BridgeSlopParam jarg1_);
  public final static native void BridgeSlopParam_offset_set(long jarg1, BridgeSlopParam jarg1_, double jarg2);
  public final static native double BridgeSlopParam_offset_get(long jarg1, BridgeSlopParam jarg1_);
  public final static native void BridgeSlopParam_mileageSlope_set(long jarg1, BridgeSlopParam jarg1_, double jarg2);
  public final static native double BridgeSlopParam_mileageSlope_get(long jarg1, BridgeSlopParam jarg1_);
  public final static native void BridgeSlopParam_angle_set(long jarg1, BridgeSlopParam jarg1_, double jarg2);
  public final static native double BridgeSlopParam_angle_get(long jarg1, BridgeSlopParam jarg1_);
  public final static native void BridgeSlopParam_transverseSlope_set(long jarg1, BridgeSlopParam jarg1_, double jarg2);
  public final static native double BridgeSlopParam_transverseSlope_get(long jarg1, BridgeSlopParam jarg1_);
  public final static native void BridgeSlopParam_slopeHeight_set(long jarg1, BridgeSlopParam jarg1_, double jarg2);
  public final static native double BridgeSlopParam_slopeHeight_get(long jarg1, BridgeSlopParam jarg1_);
  public final static native void BridgeSlopParam_height_set(long jarg1, BridgeSlopParam jarg1_, double jarg2);
  public final static native double BridgeSlopParam_height_get(long jarg1, BridgeSlopParam jarg1_);
  public final static native void BridgeSlopParam_name_set(long jarg1, BridgeSlopParam jarg1_, String jarg2);
  public final static native String BridgeSlopParam_name_get(long jarg1, BridgeSlopParam jarg1_);
  public final static native void delete_BridgeSlopParam(long jarg1);
  /**
   * The E, N and H fields are single capital letters. direction is a boolean.
   */
  public final static native long new_BridgeSlopCoordinate();
  public final static native void BridgeSlopCoordinate_E_set(long jarg1, BridgeSlopCoordinate jarg1_, double jarg2);
  public final static native double BridgeSlopCoordinate_E_get(long jarg1, BridgeSlopCoordinate jarg1_);
  public final static native void BridgeSlopCoordinate_N_set(long jarg1, BridgeSlopCoordinate jarg1_, double jarg2);
  public final static native double BridgeSlopCoordinate_N_get(long jarg1, BridgeSlopCoordinate jarg1_);
  public final static native void BridgeSlopCoordinate_H_set(long jarg1, BridgeSlopCoordinate jarg1_, double jarg2);
  public final static native double BridgeSlopCoordinate_H_get(long jarg1, BridgeSlopCoordinate jarg1_);
  public final static native void BridgeSlopCoordinate_direction_set(long jarg1, BridgeSlopCoordinate jarg1_, boolean jarg2);
  public final static native boolean BridgeSlopCoordinate_direction_get(long jarg1, BridgeSlopCoordinate jarg1_);
  public final static native void delete_BridgeSlopCoordinate(long jarg1);
  /**
   * bottomHLen and bottomVLen are separate doubles from hLen and vLen.
   */
  public final static native long new_BridgeSlopResult();
  public final static native void BridgeSlopResult_topX_set(long jarg1, BridgeSlopResult jarg1_, double jarg2);
  public final static native double BridgeSlopResult_topX_get(long jarg1, BridgeSlopResult jarg1_);
  public final static native void BridgeSlopResult_topY_set(long jarg1, BridgeSlopResult jarg1_, double jarg2);
  public final static native double BridgeSlopResult_topY_get(long jarg1, BridgeSlopResult jarg1_);
  public final static native void BridgeSlopResult_rLen_set(long jarg1, BridgeSlopResult jarg1_, double jarg2);
  public final static native double BridgeSlopResult_rLen_get(long jarg1, BridgeSlopResult jarg1_);
  public final static native void BridgeSlopResult_hLen_set(long jarg1, BridgeSlopResult jarg1_, double jarg2);
  public final static native double BridgeSlopResult_hLen_get(long jarg1, BridgeSlopResult jarg1_);
  public final static native void BridgeSlopResult_vLen_set(long jarg1, BridgeSlopResult jarg1_, double jarg2);
  public final static native double BridgeSlopResult_vLen_get(long jarg1, BridgeSlopResult jarg1_);
  public final static native void BridgeSlopResult_bottomHLen_set(long jarg1, BridgeSlopResult jarg1_, double jarg2);
  public final static native double BridgeSlopResult_bottomHLen_get(long jarg1, BridgeSlopResult jarg1_);
  public final static native void BridgeSlopResult_bottomVLen_set(long jarg1, BridgeSlopResult jarg1_, double jarg2);
  public final static native double BridgeSlopResult_bottomVLen_get(long jarg1, BridgeSlopResult jarg1_);
  public final static native void delete_BridgeSlopResult(long jarg1);
  /**
   * The VerticalCurve members run through RoadEngineJni. AddVerticalCurve, SetVerticalCurve and
   * GetVerticalCurve take it there, while AddVerticalCurveList is native.
   */
  public final static long new_VerticalCurve() {
    return RoadEngineJni.new_VerticalCurve();
  }
  public final static void VerticalCurve_index_set(long jarg1, VerticalCurve jarg1_, int jarg2) {
    RoadEngineJni.VerticalCurve_index_set(jarg1, jarg1_, jarg2);
  }
  public final static int VerticalCurve_index_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_index_get(jarg1, jarg1_);
  }
  /**
   * index, index1 and index2 are three separate int fields.
   */
  public final static void VerticalCurve_index1_set(long jarg1, VerticalCurve jarg1_, int jarg2) {
    RoadEngineJni.VerticalCurve_index1_set(jarg1, jarg1_, jarg2);
  }
  public final static int VerticalCurve_index1_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_index1_get(jarg1, jarg1_);
  }
  public final static void VerticalCurve_index2_set(long jarg1, VerticalCurve jarg1_, int jarg2) {
    RoadEngineJni.VerticalCurve_index2_set(jarg1, jarg1_, jarg2);
  }
  public final static int VerticalCurve_index2_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_index2_get(jarg1, jarg1_);
  }
  public final static void VerticalCurve_type_set(long jarg1, VerticalCurve jarg1_, int jarg2) {
    RoadEngineJni.VerticalCurve_type_set(jarg1, jarg1_, jarg2);
  }
  public final static int VerticalCurve_type_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_type_get(jarg1, jarg1_);
  }
  public final static void VerticalCurve_mileage_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    RoadEngineJni.VerticalCurve_mileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double VerticalCurve_mileage_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_mileage_get(jarg1, jarg1_);
  }
  public final static void VerticalCurve_height_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    RoadEngineJni.VerticalCurve_height_set(jarg1, jarg1_, jarg2);
  }
  public final static double VerticalCurve_height_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_height_get(jarg1, jarg1_);
  }
  public final static void VerticalCurve_radius_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    RoadEngineJni.VerticalCurve_radius_set(jarg1, jarg1_, jarg2);
  }
  public final static double VerticalCurve_radius_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_radius_get(jarg1, jarg1_);
  }
  public final static void VerticalCurve_slope_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    RoadEngineJni.VerticalCurve_slope_set(jarg1, jarg1_, jarg2);
  }
  public final static double VerticalCurve_slope_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_slope_get(jarg1, jarg1_);
  }
  public final static void VerticalCurve_distance_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    RoadEngineJni.VerticalCurve_distance_set(jarg1, jarg1_, jarg2);
  }
  public final static double VerticalCurve_distance_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_distance_get(jarg1, jarg1_);
  }
  /**
   * The field is named T, a single capital letter.
   */
  public final static void VerticalCurve_T_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    RoadEngineJni.VerticalCurve_T_set(jarg1, jarg1_, jarg2);
  }
  public final static double VerticalCurve_T_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_T_get(jarg1, jarg1_);
  }
  public final static void VerticalCurve_startMileage_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    RoadEngineJni.VerticalCurve_startMileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double VerticalCurve_startMileage_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_startMileage_get(jarg1, jarg1_);
  }
  public final static void VerticalCurve_endMileage_set(long jarg1, VerticalCurve jarg1_, double jarg2) {
    RoadEngineJni.VerticalCurve_endMileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double VerticalCurve_endMileage_get(long jarg1, VerticalCurve jarg1_) {
    return RoadEngineJni.VerticalCurve_endMileage_get(jarg1, jarg1_);
  }
  public final static void delete_VerticalCurve(long jarg1) {
    RoadEngineJni.delete_VerticalCurve(jarg1);
  }
  /**
   * The BrokenChain members run through RoadEngineJni. AddBrokenChain, SetBrokenChain and
   * GetBrokenChain use it in the same backend. AddBrokenChainList is native.
   */
  public final static long new_BrokenChain() {
    return RoadEngineJni.new_BrokenChain();
  }
  /**
   * beforMileage and afterMileage are separate doubles. Neither setter touches the other field.
   */
  public final static void BrokenChain_beforMileage_set(long jarg1, BrokenChain jarg1_, double jarg2) {
    RoadEngineJni.BrokenChain_beforMileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double BrokenChain_beforMileage_get(long jarg1, BrokenChain jarg1_) {
    return RoadEngineJni.BrokenChain_beforMileage_get(jarg1, jarg1_);
  }
  public final static void BrokenChain_afterMileage_set(long jarg1, BrokenChain jarg1_, double jarg2) {
    RoadEngineJni.BrokenChain_afterMileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double BrokenChain_afterMileage_get(long jarg1, BrokenChain jarg1_) {
    return RoadEngineJni.BrokenChain_afterMileage_get(jarg1, jarg1_);
  }
  public final static void delete_BrokenChain(long jarg1) {
    RoadEngineJni.delete_BrokenChain(jarg1);
  }
  /**
   * SwitchBack is native and returns void, while SwitchBack1 next to it runs through RoadEngineJni
   * and returns a double.
   */
  public final static native void SwitchBack(long jarg1, RoadHandle jarg1_, int jarg2, double jarg3, int jarg4);
  /**
   * Takes five Intersection handle and wrapper pairs around a double and an int, plus an int
   * array. The array reference goes to RoadEngineJni as it is, so ints written into it are visible
   * to the caller afterwards.
   */
  public final static double SwitchBack1(long jarg1, RoadHandle jarg1_, long jarg2, Intersection jarg2_, long jarg3, Intersection jarg3_, long jarg4, Intersection jarg4_, double jarg5, int jarg6, long jarg7, Intersection jarg7_, long jarg8, Intersection jarg8_, int[] jarg9) {
    return RoadEngineJni.SwitchBack1(jarg1, jarg1_, jarg2, jarg2_, jarg3, jarg3_, jarg4, jarg4_, jarg5, jarg6, jarg7, jarg7_, jarg8, jarg8_, jarg9);
  }
  /**
   * HeadHole is built and read through TunnelEngineJni, and GetHeadHoleCoords fills one there.
   * GetElementPoint and GetElementPointCount, which take several HeadHole pairs, are native.
   */
  public final static long new_HeadHole() {
    return TunnelEngineJni.new_HeadHole();
  }
  public final static void HeadHole_height_set(long jarg1, HeadHole jarg1_, double jarg2) {
    TunnelEngineJni.HeadHole_height_set(jarg1, jarg1_, jarg2);
  }
  public final static double HeadHole_height_get(long jarg1, HeadHole jarg1_) {
    return TunnelEngineJni.HeadHole_height_get(jarg1, jarg1_);
  }
  public final static void HeadHole_length_set(long jarg1, HeadHole jarg1_, double jarg2) {
    TunnelEngineJni.HeadHole_length_set(jarg1, jarg1_, jarg2);
  }
  public final static double HeadHole_length_get(long jarg1, HeadHole jarg1_) {
    return TunnelEngineJni.HeadHole_length_get(jarg1, jarg1_);
  }
  public final static void delete_HeadHole(long jarg1) {
    TunnelEngineJni.delete_HeadHole(jarg1);
  }
  /**
   * BridgePoint is built and read through BridgeEngineJni, and GetBridgeSlopePoint fills one
   * there. GetBridgePoint and GetBridgePointCount are native.
   */
  public final static long new_BridgePoint() {
    return BridgeEngineJni.new_BridgePoint();
  }
  public final static void BridgePoint_east_set(long jarg1, BridgePoint jarg1_, double jarg2) {
    BridgeEngineJni.BridgePoint_east_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgePoint_east_get(long jarg1, BridgePoint jarg1_) {
    return BridgeEngineJni.BridgePoint_east_get(jarg1, jarg1_);
  }
  public final static void BridgePoint_north_set(long jarg1, BridgePoint jarg1_, double jarg2) {
    BridgeEngineJni.BridgePoint_north_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgePoint_north_get(long jarg1, BridgePoint jarg1_) {
    return BridgeEngineJni.BridgePoint_north_get(jarg1, jarg1_);
  }
  public final static void delete_BridgePoint(long jarg1) {
    BridgeEngineJni.delete_BridgePoint(jarg1);
  }
  /**
   * Takes no arguments and returns a long. EndSettingOut and the other SettingOutHandle calls take
   * a long of this kind together with a SettingOutHandle wrapper.
   */
  public final static long StartSettingOut() {
    return RoadEngineJni.StartSettingOut();
  }
  /**
   * Takes the handle together with its SettingOutHandle wrapper, as delivered to RoadEngineJni,
   * and returns nothing.
   */
  public final static void EndSettingOut(long jarg1, SettingOutHandle jarg1_) {
    RoadEngineJni.EndSettingOut(jarg1, jarg1_);
  }
  /**
   * Takes three doubles after the road handle and returns a boolean from RoadEngineJni.
   */
  public final static boolean SetStartInformation(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4) {
    return RoadEngineJni.SetStartInformation(jarg1, jarg1_, jarg2, jarg3, jarg4);
  }
  /**
   * The bridge-pier list calls run through BridgeEngineJni, apart from the RoadHandle they take.
   * In each of them the int picks the pier and the BridgePier pair carries the data.
   */
  public final static boolean SetBridgePier(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, BridgePier jarg3_) {
    return BridgeEngineJni.SetBridgePier(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean GetBridgePier(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, BridgePier jarg3_) {
    return BridgeEngineJni.GetBridgePier(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * The count comes from BridgeEngineJni as an int.
   */
  public final static int GetBridgePierCount(long jarg1, RoadHandle jarg1_) {
    return BridgeEngineJni.GetBridgePierCount(jarg1, jarg1_);
  }
  public final static boolean AddBridgePier(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, BridgePier jarg3_) {
    return BridgeEngineJni.AddBridgePier(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean DelBridgePier(long jarg1, RoadHandle jarg1_, int jarg2) {
    return BridgeEngineJni.DelBridgePier(jarg1, jarg1_, jarg2);
  }
  /**
   * The RoadStructure calls after this point, the count, drawing-point and delete calls, and
   * AddRoadStructureExt are native, matching the native RoadStructure type itself.
   */
  public final static native boolean SetRoadStructure(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, RoadStructure jarg3_);
  public final static native boolean GetRoadStructure(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, RoadStructure jarg3_);
  public final static native int GetRoadStructureCount(long jarg1, RoadHandle jarg1_);
  public final static native boolean GetRoadStructureDrawingPoints(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, VectorDrawingPoint jarg3_);
  public final static native boolean DeleteRoadStructure(long jarg1, RoadHandle jarg1_, int jarg2);
  /**
   * AddRoadStructureExt returns an int, while AddRoadStructure further down returns a boolean.
   * Both are native.
   */
  public final static native int AddRoadStructureExt(long jarg1, RoadHandle jarg1_, long jarg2, RoadStructure jarg2_);
  /**
   * Returns void, so RoadEngineJni can report a problem only by throwing.
   */
  public final static void SetStartMileage(long jarg1, RoadHandle jarg1_, double jarg2) {
    RoadEngineJni.SetStartMileage(jarg1, jarg1_, jarg2);
  }
  /**
   * The double array reference is passed on unchanged, so values RoadEngineJni writes into it are
   * visible to the caller. The double return is a separate result.
   */
  public final static double GetRoadMileage(long jarg1, RoadHandle jarg1_, double[] jarg2) {
    return RoadEngineJni.GetRoadMileage(jarg1, jarg1_, jarg2);
  }
  /**
   * Takes only the road handle and wrapper and returns nothing.
   */
  public final static void ClearRoad(long jarg1, RoadHandle jarg1_) {
    RoadEngineJni.ClearRoad(jarg1, jarg1_);
  }
  /**
   * The outline and outline-module calls run through TunnelEngineJni. They take two int positions,
   * the first for the outline and the second for the module, where the signature has both.
   */
  public final static boolean AddOutLineMoudle(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return TunnelEngineJni.AddOutLineMoudle(jarg1, jarg1_, jarg2, jarg3);
  }
  public final static boolean SetOutLineRemark(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, String jarg4) {
    return TunnelEngineJni.SetOutLineRemark(jarg1, jarg1_, jarg2, jarg3, jarg4);
  }
  /**
   * Fills the RoadMoudleName pair given by the caller. That type is also built through
   * TunnelEngineJni, so this call stays in one backend.
   */
  public final static boolean GetOutLineRemark(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, RoadMoudleName jarg4_) {
    return TunnelEngineJni.GetOutLineRemark(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  public final static boolean DelOutLineMoudle(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return TunnelEngineJni.DelOutLineMoudle(jarg1, jarg1_, jarg2, jarg3);
  }
  /**
   * GetOutLineCount takes only the road, while GetOutLineMoudleCount further down also takes the
   * int for the outline.
   */
  public final static int GetOutLineCount(long jarg1, RoadHandle jarg1_) {
    return TunnelEngineJni.GetOutLineCount(jarg1, jarg1_);
  }
  public final static int GetOutLineMoudleCount(long jarg1, RoadHandle jarg1_, int jarg2) {
    return TunnelEngineJni.GetOutLineMoudleCount(jarg1, jarg1_, jarg2);
  }
  public final static boolean AddOutLine(long jarg1, RoadHandle jarg1_, int jarg2) {
    return TunnelEngineJni.AddOutLine(jarg1, jarg1_, jarg2);
  }
  public final static boolean DelOutLine(long jarg1, RoadHandle jarg1_, int jarg2) {
    return TunnelEngineJni.DelOutLine(jarg1, jarg1_, jarg2);
  }
  /**
   * The bridge-pier module calls run through BridgeEngineJni. GetBridgePierMoudleName fills a
   * RoadMoudleName that was built through TunnelEngineJni.
   */
  public final static boolean AddBridgePierMoudle(long jarg1, RoadHandle jarg1_, int jarg2) {
    return BridgeEngineJni.AddBridgePierMoudle(jarg1, jarg1_, jarg2);
  }
  public final static boolean GetBridgePierMoudleName(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, RoadMoudleName jarg3_) {
    return BridgeEngineJni.GetBridgePierMoudleName(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean SetBridgePierMoudleName(long jarg1, RoadHandle jarg1_, int jarg2, String jarg3) {
    return BridgeEngineJni.SetBridgePierMoudleName(jarg1, jarg1_, jarg2, jarg3);
  }
  public final static boolean DelBridgePierMoudle(long jarg1, RoadHandle jarg1_, int jarg2) {
    return BridgeEngineJni.DelBridgePierMoudle(jarg1, jarg1_, jarg2);
  }
  public final static int GetBridgePierMoudleCount(long jarg1, RoadHandle jarg1_) {
    return BridgeEngineJni.GetBridgePierMoudleCount(jarg1, jarg1_);
  }
  /**
   * The point arrives as a BridgeBase pair after two ints. The list variant further down is native
   * and takes its ints in a different order.
   */
  public final static boolean AddBridgePierMoudlePoint(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, BridgeBase jarg4_) {
    return BridgeEngineJni.AddBridgePierMoudlePoint(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  public final static boolean SetBridgePierMoudlePoint(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, BridgeBase jarg4_) {
    return BridgeEngineJni.SetBridgePierMoudlePoint(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  public final static boolean DelBridgePierMoudlePoint(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return BridgeEngineJni.DelBridgePierMoudlePoint(jarg1, jarg1_, jarg2, jarg3);
  }
  public final static int GetBridgePierMoudlePointCount(long jarg1, RoadHandle jarg1_, int jarg2) {
    return BridgeEngineJni.GetBridgePierMoudlePointCount(jarg1, jarg1_, jarg2);
  }
  public final static boolean GetBridgePierMoudlePoint(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, BridgeBase jarg4_) {
    return BridgeEngineJni.GetBridgePierMoudlePoint(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  /**
   * Native, unlike the single-point add above. Its parameter order is int, then the BridgeBase
   * pair, then int. The single-point add takes two ints before the pair.
   */
  public final static native boolean AddBridgePierMoudlePointList(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, BridgeBase jarg3_, int jarg4);
  /**
   * The signature matches GetBridgePierMoudlePoint, with two ints and a BridgeBase pair, but this
   * is a separate call into BridgeEngineJni.
   */
  public final static boolean GetBridgePierMoudlePointResult(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, BridgeBase jarg4_) {
    return BridgeEngineJni.GetBridgePierMoudlePointResult(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  /**
   * The SectionMileageIndex calls are native, as is the struct they pass.
   */
  public final static native boolean AddSectionMileageIndex(long jarg1, RoadHandle jarg1_, long jarg2, SectionMileageIndex jarg2_);
  public final static native boolean DeleteSectionMileageIndex(long jarg1, RoadHandle jarg1_, int jarg2);
  public final static native boolean SetSectionMileageIndex(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, SectionMileageIndex jarg3_);
  public final static native boolean GetSectionMileageIndex(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, SectionMileageIndex jarg3_);
  public final static native int GetSectionMileageIndexCount(long jarg1, RoadHandle jarg1_);
  /**
   * The BridgeSlopData calls run through BridgeEngineJni. They take three int positions before the
   * BridgeSlopData pair, and the count takes the first two of those ints.
   */
  public final static boolean AddBridgeSlopData(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, BridgeSlopData jarg5_) {
    return BridgeEngineJni.AddBridgeSlopData(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_);
  }
  public final static boolean SetBridgeSlopData(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, BridgeSlopData jarg5_) {
    return BridgeEngineJni.SetBridgeSlopData(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_);
  }
  public final static boolean GetBridgeSlopData(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, BridgeSlopData jarg5_) {
    return BridgeEngineJni.GetBridgeSlopData(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_);
  }
  public final static int GetBridgeSlopDataCount(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return BridgeEngineJni.GetBridgeSlopDataCount(jarg1, jarg1_, jarg2, jarg3);
  }
  public final static boolean DelBridgeSlopData(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4) {
    return BridgeEngineJni.DelBridgeSlopData(jarg1, jarg1_, jarg2, jarg3, jarg4);
  }
  /**
   * Takes four doubles after two ints. GetBridgeSlop further down takes four double arrays in the
   * same positions.
   */
  public final static boolean SetBridgeSlop(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, double jarg4, double jarg5, double jarg6, double jarg7) {
    return BridgeEngineJni.SetBridgeSlop(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg7);
  }
  /**
   * The four double array references are passed on unchanged, so values BridgeEngineJni writes
   * into them reach the caller. Each array has to exist for anything to be written into it.
   */
  public final static boolean GetBridgeSlop(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, double[] jarg4, double[] jarg5, double[] jarg6, double[] jarg7) {
    return BridgeEngineJni.GetBridgeSlop(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg7);
  }
  /**
   * Native, and every struct it takes is a native type.
   */
  public final static native boolean GetBridgeSlopResult(long jarg1, RoadHandle jarg1_, long jarg2, BridgeSlopParam jarg2_, long jarg3, BridgeSlopCoordinate jarg3_, long jarg4, BridgeSlopResult jarg4_);
  /**
   * Runs through BridgeEngineJni and fills the BridgePoint pair after four ints. GetBridgePoint
   * further down fills the same type natively.
   */
  public final static boolean GetBridgeSlopePoint(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, long jarg6, BridgePoint jarg6_) {
    return BridgeEngineJni.GetBridgeSlopePoint(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg6_);
  }
  public final static native int GetBridgePointCount(long jarg1, RoadHandle jarg1_, int jarg2);
  public final static native boolean GetBridgePoint(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, BridgePoint jarg4_);
  /**
   * This list variant of the side-slope module add runs in RoadEngineJni, unlike most List members
   * in the class. It takes a String and a Plate pair followed by an extra int.
   */
  public final static boolean AddSideSlopMoudleList(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, String jarg4, long jarg5, Plate jarg5_, int jarg6) {
    return RoadEngineJni.AddSideSlopMoudleList(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_, jarg6);
  }
  public final static boolean DeleteSideSlope(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4) {
    return RoadEngineJni.DeleteSideSlope(jarg1, jarg1_, jarg2, jarg3, jarg4);
  }
  /**
   * Both the double array and the int array references go to RoadEngineJni unchanged, so values
   * written into them reach the caller. The SideSlope pair is filled as well.
   */
  public final static boolean GetSideSlope(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, double[] jarg5, long jarg6, SideSlope jarg6_, int[] jarg7) {
    return RoadEngineJni.GetSideSlope(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg6_, jarg7);
  }
  /**
   * The change-section type setter and getter are native. GetChangeSectionType returns its int
   * through the int array.
   */
  public final static native boolean SetChangeSectionType(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native boolean GetChangeSectionType(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, int[] jarg5);
  /**
   * Same arguments as AddSideSlopMoudleList without the trailing int, and routed to the same
   * backend.
   */
  public final static boolean AddSideSlopMoudle(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, String jarg4, long jarg5, Plate jarg5_) {
    return RoadEngineJni.AddSideSlopMoudle(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_);
  }
  public final static boolean DelSideSlopMoudle(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4) {
    return RoadEngineJni.DelSideSlopMoudle(jarg1, jarg1_, jarg2, jarg3, jarg4);
  }
  /**
   * InsertSideSlopMoudle and setSideSlopMoudle take the same parameter list, three ints and a
   * Plate pair. Note the lower-case s in setSideSlopMoudle.
   */
  public final static boolean InsertSideSlopMoudle(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, Plate jarg5_) {
    return RoadEngineJni.InsertSideSlopMoudle(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_);
  }
  public final static boolean setSideSlopMoudle(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, Plate jarg5_) {
    return RoadEngineJni.setSideSlopMoudle(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_);
  }
  public final static int GetMoudleCount(long jarg1, RoadHandle jarg1_, int jarg2) {
    return RoadEngineJni.GetMoudleCount(jarg1, jarg1_, jarg2);
  }
  /**
   * Fills a DrawingPoint rather than a RoadMoudleName. It takes a DrawingPoint pair where the
   * bridge and culvert name getters take RoadMoudleName.
   */
  public final static boolean GetMoudleName(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, DrawingPoint jarg4_) {
    return RoadEngineJni.GetMoudleName(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  public final static boolean SetMoudleName(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, String jarg4) {
    return RoadEngineJni.SetMoudleName(jarg1, jarg1_, jarg2, jarg3, jarg4);
  }
  /**
   * Native, unlike SetMoudleName and DelMoudle beside it, which run through RoadEngineJni.
   */
  public final static native boolean SetMoudleIndex(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, double jarg5, int jarg6, int jarg7, int jarg8);
  public final static boolean DelMoudle(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return RoadEngineJni.DelMoudle(jarg1, jarg1_, jarg2, jarg3);
  }
  public final static int GetMoudlePlateCount(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return RoadEngineJni.GetMoudlePlateCount(jarg1, jarg1_, jarg2, jarg3);
  }
  /**
   * Three ints select the entry, and the Plate pair receives the data from RoadEngineJni.
   */
  public final static boolean GetMoudlePlate(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, Plate jarg5_) {
    return RoadEngineJni.GetMoudlePlate(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_);
  }
  public final static int GetSideSlopeCount(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return RoadEngineJni.GetSideSlopeCount(jarg1, jarg1_, jarg2, jarg3);
  }
  /**
   * The culvert module and culvert calls run through BridgeEngineJni. They take the same
   * BridgeBase and BridgePier pairs as the bridge-pier calls.
   */
  public final static boolean AddCulvertMoudle(long jarg1, RoadHandle jarg1_, int jarg2) {
    return BridgeEngineJni.AddCulvertMoudle(jarg1, jarg1_, jarg2);
  }
  public final static boolean DelCulvertMoudle(long jarg1, RoadHandle jarg1_, int jarg2) {
    return BridgeEngineJni.DelCulvertMoudle(jarg1, jarg1_, jarg2);
  }
  public final static boolean SetCulvertMoudleName(long jarg1, RoadHandle jarg1_, int jarg2, String jarg3) {
    return BridgeEngineJni.SetCulvertMoudleName(jarg1, jarg1_, jarg2, jarg3);
  }
  public final static boolean AddCulvertMoudlePoint(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, BridgeBase jarg4_) {
    return BridgeEngineJni.AddCulvertMoudlePoint(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  public final static boolean SetCulvertMoudlePoint(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, BridgeBase jarg4_) {
    return BridgeEngineJni.SetCulvertMoudlePoint(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  public final static boolean DelCulvertMoudlePoint(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return BridgeEngineJni.DelCulvertMoudlePoint(jarg1, jarg1_, jarg2, jarg3);
  }
  public final static int GetCulvertMoudleCount(long jarg1, RoadHandle jarg1_) {
    return BridgeEngineJni.GetCulvertMoudleCount(jarg1, jarg1_);
  }
  public final static int GetCulvertMoudlePointCount(long jarg1, RoadHandle jarg1_, int jarg2) {
    return BridgeEngineJni.GetCulvertMoudlePointCount(jarg1, jarg1_, jarg2);
  }
  public final static boolean GetCulvertMoudleName(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, RoadMoudleName jarg3_) {
    return BridgeEngineJni.GetCulvertMoudleName(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean GetCulvertMoudlePoint(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, BridgeBase jarg4_) {
    return BridgeEngineJni.GetCulvertMoudlePoint(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  public final static boolean GetCulvertMoudlePointResult(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, BridgeBase jarg4_) {
    return BridgeEngineJni.GetCulvertMoudlePointResult(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  public final static int GetCulvertCount(long jarg1, RoadHandle jarg1_) {
    return BridgeEngineJni.GetCulvertCount(jarg1, jarg1_);
  }
  /**
   * A culvert is carried in a BridgePier pair, the same struct the bridge-pier list uses.
   */
  public final static boolean AddCulvert(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, BridgePier jarg3_) {
    return BridgeEngineJni.AddCulvert(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean SetCulvert(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, BridgePier jarg3_) {
    return BridgeEngineJni.SetCulvert(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean GetCulvert(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, BridgePier jarg3_) {
    return BridgeEngineJni.GetCulvert(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean DelCulvert(long jarg1, RoadHandle jarg1_, int jarg2) {
    return BridgeEngineJni.DelCulvert(jarg1, jarg1_, jarg2);
  }
  /**
   * Native, while the rest of the tunnel calls around it are mostly routed to TunnelEngineJni.
   */
  public final static native double GetTunnelArea(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, double jarg4);
  /**
   * The BrokenChain list calls run through RoadEngineJni, apart from AddBrokenChainList.
   */
  public final static boolean AddBrokenChain(long jarg1, RoadHandle jarg1_, long jarg2, BrokenChain jarg2_) {
    return RoadEngineJni.AddBrokenChain(jarg1, jarg1_, jarg2, jarg2_);
  }
  /**
   * Native. It takes one more int than AddBrokenChain, which has no trailing int.
   */
  public final static native boolean AddBrokenChainList(long jarg1, RoadHandle jarg1_, long jarg2, BrokenChain jarg2_, int jarg3);
  public final static boolean DeleteBrokenChain(long jarg1, RoadHandle jarg1_, int jarg2) {
    return RoadEngineJni.DeleteBrokenChain(jarg1, jarg1_, jarg2);
  }
  public final static int GetBrokenChainCount(long jarg1, RoadHandle jarg1_) {
    return RoadEngineJni.GetBrokenChainCount(jarg1, jarg1_);
  }
  public final static boolean SetBrokenChain(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, BrokenChain jarg3_) {
    return RoadEngineJni.SetBrokenChain(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean GetBrokenChain(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, BrokenChain jarg3_) {
    return RoadEngineJni.GetBrokenChain(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * Takes four doubles, a boolean and an int, and returns a double computed by RoadEngineJni.
   */
  public final static double CalcEaseParam(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, boolean jarg6, int jarg7) {
    return RoadEngineJni.CalcEaseParam(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg7);
  }
  /**
   * The three double array references go to RoadEngineJni unchanged, so the values written into
   * them reach the caller. The boolean return is a separate result.
   */
  public final static boolean GetPositionAndAzimuth(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, double[] jarg5, double[] jarg6, double[] jarg7, int jarg8) {
    return RoadEngineJni.GetPositionAndAzimuth(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg7, jarg8);
  }
  /**
   * The VerticalCurve list calls run through RoadEngineJni, apart from AddVerticalCurveList.
   */
  public final static boolean AddVerticalCurve(long jarg1, RoadHandle jarg1_, long jarg2, VerticalCurve jarg2_) {
    return RoadEngineJni.AddVerticalCurve(jarg1, jarg1_, jarg2, jarg2_);
  }
  /**
   * Native. It has one more trailing int than AddVerticalCurve.
   */
  public final static native boolean AddVerticalCurveList(long jarg1, RoadHandle jarg1_, long jarg2, VerticalCurve jarg2_, int jarg3);
  public final static boolean DeleteVerticalCurve(long jarg1, RoadHandle jarg1_, int jarg2) {
    return RoadEngineJni.DeleteVerticalCurve(jarg1, jarg1_, jarg2);
  }
  public final static int GetVerticalCurveCount(long jarg1, RoadHandle jarg1_) {
    return RoadEngineJni.GetVerticalCurveCount(jarg1, jarg1_);
  }
  public final static boolean SetVerticalCurve(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, VerticalCurve jarg3_) {
    return RoadEngineJni.SetVerticalCurve(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean GetVerticalCurve(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, VerticalCurve jarg3_) {
    return RoadEngineJni.GetVerticalCurve(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * Native, with exactly the same parameter list as AddIntersection below, which goes to
   * RoadEngineJni. Swapping one for the other compiles unchanged but reaches a different
   * implementation.
   */
  public final static native boolean AddIntersectionList(long jarg1, RoadHandle jarg1_, long jarg2, Intersection jarg2_, int jarg3);
  public final static boolean AddIntersection(long jarg1, RoadHandle jarg1_, long jarg2, Intersection jarg2_, int jarg3) {
    return RoadEngineJni.AddIntersection(jarg1, jarg1_, jarg2, jarg2_, jarg3);
  }
  public final static boolean DeleteIntersection(long jarg1, RoadHandle jarg1_, int jarg2) {
    return RoadEngineJni.DeleteIntersection(jarg1, jarg1_, jarg2);
  }
  public final static int GetIntersectionCount(long jarg1, RoadHandle jarg1_) {
    return RoadEngineJni.GetIntersectionCount(jarg1, jarg1_);
  }
  public final static boolean SetIntersection(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, Intersection jarg3_) {
    return RoadEngineJni.SetIntersection(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean GetIntersection(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, Intersection jarg3_) {
    return RoadEngineJni.GetIntersection(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * Native, unlike the rest of the Intersection calls around it.
   */
  public final static native int GetIntersectionIndex(long jarg1, RoadHandle jarg1_);
  /**
   * Native, with the same parameter list as AddCoordinate below, which goes to RoadEngineJni.
   */
  public final static native boolean AddCoordinateList(long jarg1, RoadHandle jarg1_, long jarg2, Coordinate jarg2_, int jarg3);
  public final static boolean AddCoordinate(long jarg1, RoadHandle jarg1_, long jarg2, Coordinate jarg2_, int jarg3) {
    return RoadEngineJni.AddCoordinate(jarg1, jarg1_, jarg2, jarg2_, jarg3);
  }
  public final static boolean DeleteCoordinate(long jarg1, RoadHandle jarg1_, int jarg2) {
    return RoadEngineJni.DeleteCoordinate(jarg1, jarg1_, jarg2);
  }
  public final static int GetCoordinateCount(long jarg1, RoadHandle jarg1_) {
    return RoadEngineJni.GetCoordinateCount(jarg1, jarg1_);
  }
  public final static boolean SetCoordinate(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, Coordinate jarg3_) {
    return RoadEngineJni.SetCoordinate(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean GetCoordinate(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, Coordinate jarg3_) {
    return RoadEngineJni.GetCoordinate(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * Native, with the same parameter list as AddElement below, which goes to RoadEngineJni.
   */
  public final static native boolean AddElementList(long jarg1, RoadHandle jarg1_, long jarg2, Element jarg2_, int jarg3);
  public final static boolean AddElement(long jarg1, RoadHandle jarg1_, long jarg2, Element jarg2_, int jarg3) {
    return RoadEngineJni.AddElement(jarg1, jarg1_, jarg2, jarg2_, jarg3);
  }
  public final static boolean DeleteElement(long jarg1, RoadHandle jarg1_, int jarg2) {
    return RoadEngineJni.DeleteElement(jarg1, jarg1_, jarg2);
  }
  /**
   * Takes only the road and returns nothing, so it gives the caller no result to check.
   */
  public final static void UpdateData(long jarg1, RoadHandle jarg1_) {
    RoadEngineJni.UpdateData(jarg1, jarg1_);
  }
  public final static int GetElementCount(long jarg1, RoadHandle jarg1_) {
    return RoadEngineJni.GetElementCount(jarg1, jarg1_);
  }
  public final static boolean SetElement(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, Element jarg3_) {
    return RoadEngineJni.SetElement(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean GetElement(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, Element jarg3_) {
    return RoadEngineJni.GetElement(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * The mileage-section calls, except SetChangeSection, are native and take VectorPlate or Plate
   * pairs. Those wrapper types are built through RoadEngineJni.
   */
  public final static native boolean AddMileageSection(long jarg1, RoadHandle jarg1_, int jarg2, double jarg3, long jarg4, VectorPlate jarg4_, int jarg5, int jarg6);
  public final static native boolean AddMileageSectionPlate(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, Plate jarg4_, int jarg5);
  public final static native boolean SetMileageSection(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, double jarg4, long jarg5, VectorPlate jarg5_, int jarg6, int jarg7);
  public final static native boolean SetMileageSectionPlate(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, Plate jarg5_);
  /**
   * Runs through RoadEngineJni and takes a VectorDouble, which is also in that backend.
   * SetChangeSection2 further down adds a VectorInt and is native.
   */
  public final static boolean SetChangeSection(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, double jarg5, long jarg6, VectorDouble jarg6_, int jarg7, int jarg8) {
    return RoadEngineJni.SetChangeSection(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg6_, jarg7, jarg8);
  }
  public final static native boolean DeleteMileageSection(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3);
  public final static native boolean DeleteMileageSectionPlate(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native int GetMileageSectionCount(long jarg1, RoadHandle jarg1_, int jarg2);
  /**
   * The double array and the two int arrays are passed as references, so the native code can write
   * back into them along with the VectorPlate pair.
   */
  public final static native boolean GetMileageSection(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, VectorPlate jarg4_, double[] jarg5, int[] jarg6, int[] jarg7);
  /**
   * AddStandardSectionPlateList below has the same parameter list but is native, while this call
   * goes to RoadEngineJni.
   */
  public final static boolean AddStandardSectionPlate(long jarg1, RoadHandle jarg1_, long jarg2, Plate jarg2_, int jarg3, int jarg4) {
    return RoadEngineJni.AddStandardSectionPlate(jarg1, jarg1_, jarg2, jarg2_, jarg3, jarg4);
  }
  /**
   * Native, with the same parameter list as AddStandardSectionPlate.
   */
  public final static native boolean AddStandardSectionPlateList(long jarg1, RoadHandle jarg1_, long jarg2, Plate jarg2_, int jarg3, int jarg4);
  public final static boolean DeleteStandardSectionPlate(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return RoadEngineJni.DeleteStandardSectionPlate(jarg1, jarg1_, jarg2, jarg3);
  }
  public final static boolean SetStandardSectionPlate(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, Plate jarg4_) {
    return RoadEngineJni.SetStandardSectionPlate(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  public final static int GetStandardSectionPlateCount(long jarg1, RoadHandle jarg1_, int jarg2) {
    return RoadEngineJni.GetStandardSectionPlateCount(jarg1, jarg1_, jarg2);
  }
  public final static boolean GetStandardSectionPlate(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, Plate jarg4_) {
    return RoadEngineJni.GetStandardSectionPlate(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_);
  }
  /**
   * Fills the VectorPlate pair through RoadEngineJni, the same backend that holds the VectorPlate
   * members.
   */
  public final static boolean GetStandardSection(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, VectorPlate jarg3_) {
    return RoadEngineJni.GetStandardSection(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * The mileage is passed as a double before the two ints and the SideSlope pair, with a trailing
   * int.
   */
  public final static boolean AddSideSlope(long jarg1, RoadHandle jarg1_, double jarg2, int jarg3, int jarg4, long jarg5, SideSlope jarg5_, int jarg6) {
    return RoadEngineJni.AddSideSlope(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_, jarg6);
  }
  public final static boolean DeleteChangeSection(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4) {
    return RoadEngineJni.DeleteChangeSection(jarg1, jarg1_, jarg2, jarg3, jarg4);
  }
  public final static boolean SetSideSlope(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, double jarg5, long jarg6, SideSlope jarg6_, int jarg7) {
    return RoadEngineJni.SetSideSlope(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg6_, jarg7);
  }
  public final static int GetChangeSectionCount(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return RoadEngineJni.GetChangeSectionCount(jarg1, jarg1_, jarg2, jarg3);
  }
  /**
   * The double array and the int array are passed as references, so RoadEngineJni can write into
   * them along with the VectorDouble pair.
   */
  public final static boolean GetChangeSection(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, double[] jarg5, long jarg6, VectorDouble jarg6_, int[] jarg7) {
    return RoadEngineJni.GetChangeSection(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg6_, jarg7);
  }
  /**
   * The calls from GetSrcMileage through GetSideSlopSurfaceOffset are native. Their array
   * parameters are references the native code can write into.
   */
  public final static native boolean GetSrcMileage(long jarg1, RoadHandle jarg1_, double[] jarg2, int jarg3);
  public final static native boolean GetSideSlopDesignHeight(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, double[] jarg6, int jarg7);
  public final static native boolean GetRoadSideSlopeByMileage(long jarg1, RoadHandle jarg1_, double jarg2, int jarg3, long jarg4, SideSlope jarg4_, int jarg5);
  public final static native boolean GetSideSlopOffset(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, int jarg6, double[] jarg7, double[] jarg8, int jarg9);
  public final static native boolean GetSideSlopSurfaceOffset(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, double[] jarg6, double[] jarg7, int[] jarg8, int jarg9);
  /**
   * Runs through RoadEngineJni, while GetRoadSideNoHeight below has the same parameter list and is
   * native.
   */
  public final static boolean GetRoadSide(long jarg1, RoadHandle jarg1_, double jarg2, int jarg3, long jarg4, VectorPlate jarg4_, int jarg5) {
    return RoadEngineJni.GetRoadSide(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_, jarg5);
  }
  public final static native boolean GetRoadSideNoHeight(long jarg1, RoadHandle jarg1_, double jarg2, int jarg3, long jarg4, VectorPlate jarg4_, int jarg5);
  /**
   * Takes a single double and returns nothing.
   */
  public final static void SetMileageInterval(long jarg1, RoadHandle jarg1_, double jarg2) {
    RoadEngineJni.SetMileageInterval(jarg1, jarg1_, jarg2);
  }
  /**
   * The TunnelParam and TunnelElement list calls run through TunnelEngineJni, apart from
   * AddTunnelElementList.
   */
  public final static boolean GetTunnelParam(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, TunnelParam jarg3_) {
    return TunnelEngineJni.GetTunnelParam(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean AddTunnelParam(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, TunnelParam jarg3_) {
    return TunnelEngineJni.AddTunnelParam(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean DelTunnelParam(long jarg1, RoadHandle jarg1_, int jarg2) {
    return TunnelEngineJni.DelTunnelParam(jarg1, jarg1_, jarg2);
  }
  public final static int GetTunnelParamCount(long jarg1, RoadHandle jarg1_) {
    return TunnelEngineJni.GetTunnelParamCount(jarg1, jarg1_);
  }
  /**
   * Three ints select the tunnel element, and the TunnelElement pair carries it.
   */
  public final static boolean SetTunnelElement(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, TunnelElement jarg5_) {
    return TunnelEngineJni.SetTunnelElement(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_);
  }
  public final static boolean GetTunnelElement(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, TunnelElement jarg5_) {
    return TunnelEngineJni.GetTunnelElement(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_);
  }
  public final static int GetTunnelElementCount(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3) {
    return TunnelEngineJni.GetTunnelElementCount(jarg1, jarg1_, jarg2, jarg3);
  }
  public final static boolean AddTunnelElement(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4) {
    return TunnelEngineJni.AddTunnelElement(jarg1, jarg1_, jarg2, jarg3, jarg4);
  }
  /**
   * Native, with the same parameter list as AddTunnelElement, which goes to TunnelEngineJni.
   */
  public final static native boolean AddTunnelElementList(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4);
  public final static boolean DelTunnelElement(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4) {
    return TunnelEngineJni.DelTunnelElement(jarg1, jarg1_, jarg2, jarg3, jarg4);
  }
  /**
   * Takes a TestPoint pair and an int, and fills a TunnelResult pair. All three types are handled
   * in TunnelEngineJni.
   */
  public final static boolean GetTunnelOutLineResult(long jarg1, RoadHandle jarg1_, long jarg2, TestPoint jarg2_, int jarg3, long jarg4, TunnelResult jarg4_) {
    return TunnelEngineJni.GetTunnelOutLineResult(jarg1, jarg1_, jarg2, jarg2_, jarg3, jarg4, jarg4_);
  }
  /**
   * The TunnelParam pair is followed by five doubles, and only a boolean comes back.
   */
  public final static boolean GetTunnelTransformResult(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, TunnelParam jarg3_, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8) {
    return TunnelEngineJni.GetTunnelTransformResult(jarg1, jarg1_, jarg2, jarg3, jarg3_, jarg4, jarg5, jarg6, jarg7, jarg8);
  }
  /**
   * The double array reference goes to TunnelEngineJni as it is, so the value written into it
   * reaches the caller.
   */
  public final static boolean GetTunnelAzimuth(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, long jarg4, TunnelElement jarg4_, double[] jarg5) {
    return TunnelEngineJni.GetTunnelAzimuth(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_, jarg5);
  }
  public final static boolean GetTunnelTestPoint(long jarg1, RoadHandle jarg1_, long jarg2, TunnelCoordinate jarg2_, long jarg3, TestPoint jarg3_) {
    return TunnelEngineJni.GetTunnelTestPoint(jarg1, jarg1_, jarg2, jarg2_, jarg3, jarg3_);
  }
  public final static boolean GetTunnelTestPointOutLineResult(long jarg1, RoadHandle jarg1_, long jarg2, TunnelCoordinate jarg2_, long jarg3, TunnelResult jarg3_) {
    return TunnelEngineJni.GetTunnelTestPointOutLineResult(jarg1, jarg1_, jarg2, jarg2_, jarg3, jarg3_);
  }
  /**
   * The double array reference is passed on, so RoadEngineJni can write the result into it.
   */
  public final static boolean GetHeight(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, double[] jarg5, int jarg6) {
    return RoadEngineJni.GetHeight(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6);
  }
  /**
   * The two double arrays and the int array are references RoadEngineJni can write into.
   */
  public final static boolean GetMileageAndOffset(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double[] jarg4, double[] jarg5, int[] jarg6) {
    return RoadEngineJni.GetMileageAndOffset(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6);
  }
  /**
   * The calls from GetMileAndOffsetInLim through GetTunnelDrawPointsByODPoint are native. Several
   * of them take types whose own members run in Java, such as TestPoint, SideSlope and
   * TunnelCoordinate.
   */
  public final static native boolean GetMileAndOffsetInLim(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, int jarg5, double jarg6, int jarg7, double[] jarg8, double[] jarg9, int[] jarg10);
  public final static native boolean GetOffset(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, double[] jarg6, double[] jarg7, int jarg8);
  /**
   * This flag is read and written on a SettingOutHandle, not on a RoadHandle, and both accessors
   * are native.
   */
  public final static native boolean GetIsFreeSideSlop(long jarg1, SettingOutHandle jarg1_);
  public final static native void SetIsFreeSideSlop(long jarg1, SettingOutHandle jarg1_, boolean jarg2);
  public final static native boolean GetFreeSideSlopDesignHeight(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, long jarg6, SideSlope jarg6_, double[] jarg7, int jarg8);
  public final static native boolean GetFreeSideSlopOffset(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, int jarg6, long jarg7, SideSlope jarg7_, double[] jarg8, double[] jarg9, int jarg10);
  public final static native boolean GetFreeSideSlopSurfaceOffset(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, long jarg6, SideSlope jarg6_, double[] jarg7, double[] jarg8, int[] jarg9, int jarg10);
  /**
   * Takes two VectorTestPoint pairs and returns an int. Both the vector type and this call are
   * native.
   */
  public final static native int GetOptimizeTestPoints(long jarg1, RoadHandle jarg1_, long jarg2, VectorTestPoint jarg2_, int jarg3, int jarg4, double jarg5, long jarg6, VectorTestPoint jarg6_);
  public final static native boolean GetSedimentationResult(long jarg1, RoadHandle jarg1_, long jarg2, VectorTestPoint jarg2_, long jarg3, VectorTestPoint jarg3_, long jarg4, SedimentationResult jarg4_);
  public final static native boolean GetSedimentationResultExt(long jarg1, RoadHandle jarg1_, long jarg2, VectorTunnelCoordinate jarg2_, long jarg3, VectorTunnelCoordinate jarg3_, long jarg4, SedimentationResult jarg4_);
  /**
   * Native, although TestPoint and TunnelCoordinate, the types it fills, are built through
   * TunnelEngineJni.
   */
  public final static native boolean GetTunnelCoordinate(long jarg1, RoadHandle jarg1_, double jarg2, long jarg3, TestPoint jarg3_, long jarg4, TunnelCoordinate jarg4_, int jarg5);
  public final static native boolean GetTunnelDrawingPoints(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, double jarg4, long jarg5, VectorTunnelDrawPoint jarg5_);
  public final static native boolean GetTunnelStatisticsResult(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, VectorTestPoint jarg4_, double jarg5, long jarg6, TunnelStatisticsResult jarg6_);
  public final static native boolean GetTunnelStatisticsResultExt(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, VectorTunnelCoordinate jarg4_, double jarg5, long jarg6, TunnelStatisticsResult jarg6_);
  public final static native boolean GetTunnelAdjustDrawPoint(long jarg1, RoadHandle jarg1_, long jarg2, TestPoint jarg2_, long jarg3, TestPoint jarg3_, int jarg4, int jarg5, double jarg6, double jarg7, boolean jarg8, long jarg9, VectorTunnelDrawPoint jarg9_);
  public final static native boolean GetTunnelDrawPointsByODPoint(long jarg1, RoadHandle jarg1_, long jarg2, TestPoint jarg2_, long jarg3, TestPoint jarg3_, int jarg4, int jarg5, double jarg6, boolean jarg7, long jarg8, VectorTunnelDrawPoint jarg8_);
  /**
   * Runs through TunnelEngineJni and takes two VectorTunnelElement pairs. That vector type is
   * handled there too.
   */
  public final static boolean CheckLineCoord(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, long jarg4, VectorTunnelElement jarg4_, long jarg5, VectorTunnelElement jarg5_) {
    return TunnelEngineJni.CheckLineCoord(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg4_, jarg5, jarg5_);
  }
  /**
   * Both HeadHole calls here are native, while GetHeadHoleCoords further down, which fills a
   * HeadHole, runs through TunnelEngineJni.
   */
  public final static native boolean GetElementPoint(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, HeadHole jarg3_, long jarg4, HeadHole jarg4_, long jarg5, HeadHole jarg5_, int jarg6, double jarg7, int jarg8, long jarg9, HeadHole jarg9_);
  public final static native int GetElementPointCount(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, HeadHole jarg3_, long jarg4, HeadHole jarg4_, long jarg5, HeadHole jarg5_, int jarg6, double jarg7);
  public final static native int GetDrawingSublinePoint(long jarg1, RoadHandle jarg1_, long jarg2, DrawingRange jarg2_, double jarg3, double jarg4, long jarg5, VectorDrawingPoint jarg5_, long jarg6, VectorDrawingPoint jarg6_, long jarg7, VectorDrawingPoint jarg7_);
  /**
   * Runs through RoadEngineJni, while GetDrawingSublinePoint above and GetDrawingPoint2 below take
   * the same DrawingRange and VectorDrawingPoint types and are native.
   */
  public final static int GetDrawingPoint(long jarg1, RoadHandle jarg1_, long jarg2, DrawingRange jarg2_, double jarg3, long jarg4, VectorDrawingPoint jarg4_) {
    return RoadEngineJni.GetDrawingPoint(jarg1, jarg1_, jarg2, jarg2_, jarg3, jarg4, jarg4_);
  }
  public final static native int GetDrawingPoint2(long jarg1, RoadHandle jarg1_, long jarg2, DrawingRange jarg2_, double jarg3, long jarg4, VectorDrawingPoint jarg4_, long jarg5, VectorDrawingPoint jarg5_, long jarg6, VectorDrawingPoint jarg6_, int jarg7);
  /**
   * GetHeadHoleCoordsCount and GetHeadHoleCoords run through TunnelEngineJni. The getter takes one
   * more int than the count.
   */
  public final static int GetHeadHoleCoordsCount(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, double jarg5) {
    return TunnelEngineJni.GetHeadHoleCoordsCount(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5);
  }
  public final static boolean GetHeadHoleCoords(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, double jarg6, long jarg7, HeadHole jarg7_) {
    return TunnelEngineJni.GetHeadHoleCoords(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg7, jarg7_);
  }
  /**
   * GetChangeSection2 and SetChangeSection2 are native and add a VectorInt pair after the
   * VectorDouble pair.
   */
  public final static native boolean GetChangeSection2(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, double[] jarg5, long jarg6, VectorDouble jarg6_, long jarg7, VectorInt jarg7_, int[] jarg8);
  public final static native boolean SetChangeSection2(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, int jarg4, double jarg5, long jarg6, VectorDouble jarg6_, long jarg7, VectorInt jarg7_, int jarg8, int jarg9);
  /**
   * Runs through RoadEngineJni with only a VectorDouble. AddChangeSection2 below adds a VectorInt
   * and is native.
   */
  public final static boolean AddChangeSection(long jarg1, RoadHandle jarg1_, double jarg2, int jarg3, int jarg4, long jarg5, VectorDouble jarg5_, int jarg6, int jarg7) {
    return RoadEngineJni.AddChangeSection(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_, jarg6, jarg7);
  }
  public final static native boolean AddChangeSection2(long jarg1, RoadHandle jarg1_, double jarg2, int jarg3, int jarg4, long jarg5, VectorDouble jarg5_, long jarg6, VectorInt jarg6_, int jarg7, int jarg8);
  /**
   * Takes its values as a double array instead of a VectorDouble and runs through RoadEngineJni.
   * AddChangeSectionList2 below adds an int array and is native.
   */
  public final static boolean AddChangeSectionList(long jarg1, RoadHandle jarg1_, double jarg2, int jarg3, int jarg4, double[] jarg5, int jarg6, int jarg7, int jarg8) {
    return RoadEngineJni.AddChangeSectionList(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6, jarg7, jarg8);
  }
  public final static native boolean AddChangeSectionList2(long jarg1, RoadHandle jarg1_, double jarg2, int jarg3, int jarg4, double[] jarg5, int[] jarg6, int jarg7, int jarg8, int jarg9);
  /**
   * SetSectionMode and GetSectionMode are native.
   */
  public final static native void SetSectionMode(long jarg1, RoadHandle jarg1_, int jarg2);
  public final static native int GetSectionMode(long jarg1, RoadHandle jarg1_);
  /**
   * EndRoadExtDesign is declared before StartRoadExtDesign, which makes no difference to Java.
   * Both work on RoadExtHandle and are native.
   */
  public final static native void EndRoadExtDesign(long jarg1, RoadExtHandle jarg1_);
  public final static native long StartRoadExtDesign();
  /**
   * The LandAcqLine calls are native. Their boolean argument comes right after the RoadExtHandle.
   */
  public final static native boolean AddLandAcqLine(long jarg1, RoadExtHandle jarg1_, boolean jarg2, long jarg3, DrawingPoint jarg3_);
  public final static native boolean SetLandAcqLine(long jarg1, RoadExtHandle jarg1_, boolean jarg2, int jarg3, long jarg4, DrawingPoint jarg4_);
  /**
   * Saving and opening return ints, while the other LandAcqLine calls return booleans.
   */
  public final static native int SaveLandAcqLineToProject(long jarg1, RoadExtHandle jarg1_, String jarg2);
  public final static native int OpenLandAcqLineToProject(long jarg1, RoadExtHandle jarg1_, String jarg2);
  public final static native boolean DeleteLandAcqLine(long jarg1, RoadExtHandle jarg1_, boolean jarg2, int jarg3);
  public final static native boolean GetLandAcqLine(long jarg1, RoadExtHandle jarg1_, boolean jarg2, long jarg3, VectorDrawingPoint jarg3_);
  /**
   * Native, although SettingOutResult itself is built and read through RoadEngineJni. The int
   * array is a reference the native code can write into.
   */
  public final static native boolean GetLandAcqLineSettingOut(long jarg1, RoadExtHandle jarg1_, boolean jarg2, double jarg3, double jarg4, double jarg5, long jarg6, SettingOutResult jarg6_, int[] jarg7);
  /**
   * AddConicalSlope takes a ConcialSlope pair. Both that type and this call are native.
   */
  public final static native boolean AddConicalSlope(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, ConcialSlope jarg3_);
  /**
   * DesignRoad and EndRoadDesign run through RoadEngineJni. DesignRoad returns an int.
   */
  public final static int DesignRoad(long jarg1, RoadHandle jarg1_) {
    return RoadEngineJni.DesignRoad(jarg1, jarg1_);
  }
  public final static void EndRoadDesign(long jarg1, RoadHandle jarg1_) {
    RoadEngineJni.EndRoadDesign(jarg1, jarg1_);
  }
  /**
   * Takes three doubles and fills the SettingOutResult pair. The int it returns comes from
   * RoadEngineJni.
   */
  public final static int RoadSettingOut(long jarg1, SettingOutHandle jarg1_, double jarg2, double jarg3, double jarg4, long jarg5, SettingOutResult jarg5_) {
    return RoadEngineJni.RoadSettingOut(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg5_);
  }
  /**
   * Takes no arguments and returns a long. The RoadHandle calls in this class take a long of this
   * kind together with a RoadHandle wrapper.
   */
  public final static long StartRoadDesign() {
    return RoadEngineJni.StartRoadDesign();
  }
  /**
   * Runs through RoadEngineJni, while GetTarget below is native and returns its values through
   * three double arrays and one int array.
   */
  public final static void SetTarget(long jarg1, SettingOutHandle jarg1_, int jarg2, double jarg3, double jarg4, double jarg5, int jarg6) {
    RoadEngineJni.SetTarget(jarg1, jarg1_, jarg2, jarg3, jarg4, jarg5, jarg6);
  }
  public final static native int GetTarget(long jarg1, SettingOutHandle jarg1_, double[] jarg2, double[] jarg3, double[] jarg4, int[] jarg5);
  public final static void ClearSettingOut(long jarg1, SettingOutHandle jarg1_) {
    RoadEngineJni.ClearSettingOut(jarg1, jarg1_);
  }
  /**
   * The ConcialSlope calls and the RoadStructure and conical-slope calculations that follow are
   * native.
   */
  public final static native boolean SetConcialSlope(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, ConcialSlope jarg3_);
  public final static native boolean GetConcialSlope(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, ConcialSlope jarg3_);
  public final static native int GetConcialSlopeCount(long jarg1, RoadHandle jarg1_);
  public final static native boolean DeleteConcialSlope(long jarg1, RoadHandle jarg1_, int jarg2);
  public final static native boolean CalRoadStructure(long jarg1, RoadHandle jarg1_, int jarg2);
  public final static native boolean CalAllRoadStructure(long jarg1, RoadHandle jarg1_);
  /**
   * The double t in GettRoadStructureSettingOut is part of its name. The call fills a
   * SettingOutResult pair natively.
   */
  public final static native boolean GettRoadStructureSettingOut(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, double jarg4, int jarg5, int jarg6, long jarg7, SettingOutResult jarg7_);
  public final static native boolean CalConicalSlopeBridgePoint(long jarg1, RoadHandle jarg1_, int jarg2);
  public final static native boolean CalAllConicalSlopeBridgePoint(long jarg1, RoadHandle jarg1_);
  public final static native boolean GetConicalSlopeSettingOutResult(long jarg1, RoadHandle jarg1_, int jarg2, int jarg3, double jarg4, double jarg5, double jarg6, long jarg7, ConcialSlopeResult jarg7_);
  public final static native boolean GetDrawingConicalSlopePoint(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, VectorDrawingPoint jarg3_);
  /**
   * The stake list calls on a SettingOutHandle run through RoadEngineJni, apart from
   * GetMileageAndStake.
   */
  public final static boolean AddStake(long jarg1, SettingOutHandle jarg1_, long jarg2, StakeCoordinate jarg2_, int jarg3) {
    return RoadEngineJni.AddStake(jarg1, jarg1_, jarg2, jarg2_, jarg3);
  }
  public final static boolean SetStake(long jarg1, SettingOutHandle jarg1_, int jarg2, long jarg3, StakeCoordinate jarg3_) {
    return RoadEngineJni.SetStake(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static boolean GetStake(long jarg1, SettingOutHandle jarg1_, int jarg2, long jarg3, StakeCoordinate jarg3_) {
    return RoadEngineJni.GetStake(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  public final static int GetStakeCount(long jarg1, SettingOutHandle jarg1_) {
    return RoadEngineJni.GetStakeCount(jarg1, jarg1_);
  }
  /**
   * Native. It writes through two double arrays and fills a StakeCoordinate pair.
   */
  public final static native boolean GetMileageAndStake(long jarg1, SettingOutHandle jarg1_, double jarg2, double jarg3, double[] jarg4, double[] jarg5, long jarg6, StakeCoordinate jarg6_);
  /**
   * Takes a RoadHandle, not a SettingOutHandle, unlike the stake calls around it, and runs through
   * RoadEngineJni.
   */
  public final static boolean GetStakeCoordinate(long jarg1, RoadHandle jarg1_, int jarg2, long jarg3, StakeCoordinate jarg3_) {
    return RoadEngineJni.GetStakeCoordinate(jarg1, jarg1_, jarg2, jarg3, jarg3_);
  }
  /**
   * Native. It fills a StakeCoordinate pair and writes through an int array.
   */
  public final static native boolean GetNearbyStakeCoordinate(long jarg1, RoadHandle jarg1_, double jarg2, double jarg3, long jarg4, StakeCoordinate jarg4_, int[] jarg5);
  public final static int GetStakeCoordinateCount(long jarg1, RoadHandle jarg1_) {
    return RoadEngineJni.GetStakeCoordinateCount(jarg1, jarg1_);
  }
  public final static boolean DeleteStake(long jarg1, SettingOutHandle jarg1_, int jarg2) {
    return RoadEngineJni.DeleteStake(jarg1, jarg1_, jarg2);
  }
  /**
   * SetSectionExtend and GetSectionExtend are native and work on a SettingOutHandle.
   */
  public final static native void SetSectionExtend(long jarg1, SettingOutHandle jarg1_, boolean jarg2);
  public final static native boolean GetSectionExtend(long jarg1, SettingOutHandle jarg1_);
  /**
   * Returns a bare long, not a MileageLimit object. A MileageLimit wrapper has to be paired with
   * it before the MileageLimit accessors can be used.
   */
  public final static long GetMileageLimit(long jarg1, SettingOutHandle jarg1_) {
    return RoadEngineJni.GetMileageLimit(jarg1, jarg1_);
  }
  /**
   * Takes the limit as a MileageLimit handle and wrapper pair. That type is built through
   * RoadEngineJni.
   */
  public final static void SetMileageLimit(long jarg1, SettingOutHandle jarg1_, long jarg2, MileageLimit jarg2_) {
    RoadEngineJni.SetMileageLimit(jarg1, jarg1_, jarg2, jarg2_);
  }
  /**
   * Links a SettingOutHandle to a RoadHandle, each passed as a handle and wrapper pair, and
   * returns a boolean.
   */
  public final static boolean SetRoad(long jarg1, SettingOutHandle jarg1_, long jarg2, RoadHandle jarg2_) {
    return RoadEngineJni.SetRoad(jarg1, jarg1_, jarg2, jarg2_);
  }
  /**
   * SetCurrentSideSlop and GetCurrentSideSlop are native. The getter returns a bare long rather
   * than a SideSlope.
   */
  public final static native void SetCurrentSideSlop(long jarg1, SettingOutHandle jarg1_, long jarg2, SideSlope jarg2_);
  public final static native long GetCurrentSideSlop(long jarg1, SettingOutHandle jarg1_);
  /**
   * Takes a String and returns an int from RoadEngineJni, while ExportCurve and SavePartProject
   * below are native.
   */
  public final static int SaveProject(long jarg1, RoadHandle jarg1_, String jarg2) {
    return RoadEngineJni.SaveProject(jarg1, jarg1_, jarg2);
  }
  public final static native int ExportCurve(long jarg1, RoadHandle jarg1_, String jarg2);
  /**
   * SavePartProject takes four doubles after the String.
   */
  public final static native int SavePartProject(long jarg1, RoadHandle jarg1_, String jarg2, double jarg3, double jarg4, double jarg5, double jarg6);
  /**
   * Runs through RoadEngineJni, while OpenProject2 below has the same parameter list and is
   * native.
   */
  public final static int OpenProject(long jarg1, RoadHandle jarg1_, String jarg2) {
    return RoadEngineJni.OpenProject(jarg1, jarg1_, jarg2);
  }
  public final static native int OpenProject2(long jarg1, RoadHandle jarg1_, String jarg2);
  /**
   * SetRoadDesignMode and GetRoadDesignMode run through RoadEngineJni, while the SideSlopeMode
   * pair below is native.
   */
  public final static void SetRoadDesignMode(long jarg1, RoadHandle jarg1_, int jarg2) {
    RoadEngineJni.SetRoadDesignMode(jarg1, jarg1_, jarg2);
  }
  public final static int GetRoadDesignMode(long jarg1, RoadHandle jarg1_) {
    return RoadEngineJni.GetRoadDesignMode(jarg1, jarg1_);
  }
  public final static native void SetSideSlopeMode(long jarg1, RoadHandle jarg1_, int jarg2);
  public final static native int GetSideSlopeMode(long jarg1, RoadHandle jarg1_);
  /**
   * SetVerticalCurveMode and GetVerticalCurveMode run through RoadEngineJni.
   */
  public final static void SetVerticalCurveMode(long jarg1, RoadHandle jarg1_, int jarg2) {
    RoadEngineJni.SetVerticalCurveMode(jarg1, jarg1_, jarg2);
  }
  public final static int GetVerticalCurveMode(long jarg1, RoadHandle jarg1_) {
    return RoadEngineJni.GetVerticalCurveMode(jarg1, jarg1_);
  }
  /**
   * SetMakeStakePerfix and GetMakeStakePerfix are native, while SetMakeStakeType between them runs
   * through RoadEngineJni.
   */
  public final static native void SetMakeStakePerfix(long jarg1, RoadHandle jarg1_, String jarg2);
  public final static void SetMakeStakeType(long jarg1, RoadHandle jarg1_, int jarg2) {
    RoadEngineJni.SetMakeStakeType(jarg1, jarg1_, jarg2);
  }
  public final static native String GetMakeStakePerfix(long jarg1, RoadHandle jarg1_);
  /**
   * The double array reference is passed on, so RoadEngineJni can write values into it, separately
   * from the int it returns.
   */
  public final static int GetMakeStakeInfo(long jarg1, RoadHandle jarg1_, double[] jarg2) {
    return RoadEngineJni.GetMakeStakeInfo(jarg1, jarg1_, jarg2);
  }
  /**
   * Native. It returns a boolean, unlike AddRoadStructureExt, which returns an int.
   */
  public final static native boolean AddRoadStructure(long jarg1, RoadHandle jarg1_, long jarg2, RoadStructure jarg2_);
  public final static native int LoadCHCNAVFile(long jarg1, RoadHandle jarg1_, String jarg2);
  public final static native int LoadBingceFile(long jarg1, RoadHandle jarg1_, String jarg2);
  /**
   * Unlike the two file loaders declared just above it, this one runs through RoadEngineJni. The
   * exports that follow are native.
   */
  public final static int LoadExtraFile(long jarg1, RoadHandle jarg1_, String jarg2) {
    return RoadEngineJni.LoadExtraFile(jarg1, jarg1_, jarg2);
  }
  public final static native int ExportExtraFile(long jarg1, RoadHandle jarg1_, String jarg2);
  public final static native int ExportLongitudinalSlope(long jarg1, RoadHandle jarg1_, String jarg2);
  public final static native int ExportStakeCoordinate(long jarg1, RoadHandle jarg1_, String jarg2);
  /**
   * The extra-stake save, open and load calls take a SettingOutHandle and a String, run through
   * RoadEngineJni, and return ints.
   */
  public final static int SaveExtraStakeToProject(long jarg1, SettingOutHandle jarg1_, String jarg2) {
    return RoadEngineJni.SaveExtraStakeToProject(jarg1, jarg1_, jarg2);
  }
  public final static int OpenExtraStakeFromProject(long jarg1, SettingOutHandle jarg1_, String jarg2) {
    return RoadEngineJni.OpenExtraStakeFromProject(jarg1, jarg1_, jarg2);
  }
  public final static int LoadExtraStakeFromRD(long jarg1, SettingOutHandle jarg1_, String jarg2) {
    return RoadEngineJni.LoadExtraStakeFromRD(jarg1, jarg1_, jarg2);
  }
  /**
   * OpenWaterProject and SaveWaterProject are native and take a RoadHandle and a String.
   */
  public final static native int OpenWaterProject(long jarg1, RoadHandle jarg1_, String jarg2);
  public final static native int SaveWaterProject(long jarg1, RoadHandle jarg1_, String jarg2);
  /**
   * OvalCurve1Param is native throughout. Its fields mix lower-case and capitalized names, such as
   * r1 and R2, and lcircle1 and Lcircle2.
   */
  public final static native long new_OvalCurve1Param();
  public final static native void OvalCurve1Param_l1_set(long jarg1, OvalCurve1Param jarg1_, double jarg2);
  public final static native double OvalCurve1Param_l1_get(long jarg1, OvalCurve1Param jarg1_);
  public final static native void OvalCurve1Param_l2_set(long jarg1, OvalCurve1Param jarg1_, double jarg2);
  public final static native double OvalCurve1Param_l2_get(long jarg1, OvalCurve1Param jarg1_);
  public final static native void OvalCurve1Param_l3_set(long jarg1, OvalCurve1Param jarg1_, double jarg2);
  public final static native double OvalCurve1Param_l3_get(long jarg1, OvalCurve1Param jarg1_);
  public final static native void OvalCurve1Param_r1_set(long jarg1, OvalCurve1Param jarg1_, double jarg2);
  public final static native double OvalCurve1Param_r1_get(long jarg1, OvalCurve1Param jarg1_);
  public final static native void OvalCurve1Param_R2_set(long jarg1, OvalCurve1Param jarg1_, double jarg2);
  public final static native double OvalCurve1Param_R2_get(long jarg1, OvalCurve1Param jarg1_);
  public final static native void OvalCurve1Param_A1_set(long jarg1, OvalCurve1Param jarg1_, double jarg2);
  public final static native double OvalCurve1Param_A1_get(long jarg1, OvalCurve1Param jarg1_);
  public final static native void OvalCurve1Param_A3_set(long jarg1, OvalCurve1Param jarg1_, double jarg2);
  public final static native double OvalCurve1Param_A3_get(long jarg1, OvalCurve1Param jarg1_);
  public final static native void OvalCurve1Param_lcircle1_set(long jarg1, OvalCurve1Param jarg1_, double jarg2);
  public final static native double OvalCurve1Param_lcircle1_get(long jarg1, OvalCurve1Param jarg1_);
  public final static native void OvalCurve1Param_Lcircle2_set(long jarg1, OvalCurve1Param jarg1_, double jarg2);
  public final static native double OvalCurve1Param_Lcircle2_get(long jarg1, OvalCurve1Param jarg1_);
  public final static native void delete_OvalCurve1Param(long jarg1);
  /**
   * Native. It takes five Intersection pairs and an OvalCurve1Param pair, then two booleans.
   */
  public final static native boolean OvalCurve11(long jarg1, RoadHandle jarg1_, long jarg2, Intersection jarg2_, long jarg3, Intersection jarg3_, long jarg4, Intersection jarg4_, long jarg5, OvalCurve1Param jarg5_, long jarg6, Intersection jarg6_, long jarg7, Intersection jarg7_, boolean jarg8, boolean jarg9);
  /**
   * Native. It takes an int and nine doubles after the road.
   */
  public final static native boolean OvalCurve(long jarg1, RoadHandle jarg1_, int jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double jarg9, double jarg10, double jarg11);
  /**
   * MileageLimit is built and read through RoadEngineJni. SetMileageLimit takes it, and
   * GetMileageLimit returns a handle to one.
   */
  public final static long new_MileageLimit() {
    return RoadEngineJni.new_MileageLimit();
  }
  public final static void MileageLimit_min_set(long jarg1, MileageLimit jarg1_, double jarg2) {
    RoadEngineJni.MileageLimit_min_set(jarg1, jarg1_, jarg2);
  }
  public final static double MileageLimit_min_get(long jarg1, MileageLimit jarg1_) {
    return RoadEngineJni.MileageLimit_min_get(jarg1, jarg1_);
  }
  public final static void MileageLimit_max_set(long jarg1, MileageLimit jarg1_, double jarg2) {
    RoadEngineJni.MileageLimit_max_set(jarg1, jarg1_, jarg2);
  }
  public final static double MileageLimit_max_get(long jarg1, MileageLimit jarg1_) {
    return RoadEngineJni.MileageLimit_max_get(jarg1, jarg1_);
  }
  /**
   * index1 and index2 are separate int fields, while used further down is a boolean.
   */
  public final static void MileageLimit_index1_set(long jarg1, MileageLimit jarg1_, int jarg2) {
    RoadEngineJni.MileageLimit_index1_set(jarg1, jarg1_, jarg2);
  }
  public final static int MileageLimit_index1_get(long jarg1, MileageLimit jarg1_) {
    return RoadEngineJni.MileageLimit_index1_get(jarg1, jarg1_);
  }
  public final static void MileageLimit_index2_set(long jarg1, MileageLimit jarg1_, int jarg2) {
    RoadEngineJni.MileageLimit_index2_set(jarg1, jarg1_, jarg2);
  }
  public final static int MileageLimit_index2_get(long jarg1, MileageLimit jarg1_) {
    return RoadEngineJni.MileageLimit_index2_get(jarg1, jarg1_);
  }
  public final static void MileageLimit_used_set(long jarg1, MileageLimit jarg1_, boolean jarg2) {
    RoadEngineJni.MileageLimit_used_set(jarg1, jarg1_, jarg2);
  }
  public final static boolean MileageLimit_used_get(long jarg1, MileageLimit jarg1_) {
    return RoadEngineJni.MileageLimit_used_get(jarg1, jarg1_);
  }
  public final static void delete_MileageLimit(long jarg1) {
    RoadEngineJni.delete_MileageLimit(jarg1);
  }
  /**
   * ConcialSlope is native throughout. pos and index are ints, and the rest of its fields are
   * doubles apart from the String name.
   */
  public final static native long new_ConcialSlope();
  public final static native void ConcialSlope_mileageL_set(long jarg1, ConcialSlope jarg1_, double jarg2);
  public final static native double ConcialSlope_mileageL_get(long jarg1, ConcialSlope jarg1_);
  public final static native void ConcialSlope_transverseL_set(long jarg1, ConcialSlope jarg1_, double jarg2);
  public final static native double ConcialSlope_transverseL_get(long jarg1, ConcialSlope jarg1_);
  public final static native void ConcialSlope_angle_set(long jarg1, ConcialSlope jarg1_, double jarg2);
  public final static native double ConcialSlope_angle_get(long jarg1, ConcialSlope jarg1_);
  public final static native void ConcialSlope_name_set(long jarg1, ConcialSlope jarg1_, String jarg2);
  public final static native String ConcialSlope_name_get(long jarg1, ConcialSlope jarg1_);
  public final static native void ConcialSlope_mileage_set(long jarg1, ConcialSlope jarg1_, double jarg2);
  public final static native double ConcialSlope_mileage_get(long jarg1, ConcialSlope jarg1_);
  public final static native void ConcialSlope_offset_set(long jarg1, ConcialSlope jarg1_, double jarg2);
  public final static native double ConcialSlope_offset_get(long jarg1, ConcialSlope jarg1_);
  public final static native void ConcialSlope_pos_set(long jarg1, ConcialSlope jarg1_, int jarg2);
  public final static native int ConcialSlope_pos_get(long jarg1, ConcialSlope jarg1_);
  public final static native void ConcialSlope_interval_set(long jarg1, ConcialSlope jarg1_, double jarg2);
  public final static native double ConcialSlope_interval_get(long jarg1, ConcialSlope jarg1_);
  public final static native void ConcialSlope_index_set(long jarg1, ConcialSlope jarg1_, int jarg2);
  public final static native int ConcialSlope_index_get(long jarg1, ConcialSlope jarg1_);
  public final static native void delete_ConcialSlope(long jarg1);
  /**
   * ConcialSlopeResult is native, and so is GetConicalSlopeSettingOutResult, which fills it.
   */
  public final static native long new_ConcialSlopeResult();
  public final static native void ConcialSlopeResult_eastDis_set(long jarg1, ConcialSlopeResult jarg1_, double jarg2);
  public final static native double ConcialSlopeResult_eastDis_get(long jarg1, ConcialSlopeResult jarg1_);
  public final static native void ConcialSlopeResult_northDis_set(long jarg1, ConcialSlopeResult jarg1_, double jarg2);
  public final static native double ConcialSlopeResult_northDis_get(long jarg1, ConcialSlopeResult jarg1_);
  public final static native void ConcialSlopeResult_height_set(long jarg1, ConcialSlopeResult jarg1_, double jarg2);
  public final static native double ConcialSlopeResult_height_get(long jarg1, ConcialSlopeResult jarg1_);
  public final static native void ConcialSlopeResult_mileage_set(long jarg1, ConcialSlopeResult jarg1_, double jarg2);
  public final static native double ConcialSlopeResult_mileage_get(long jarg1, ConcialSlopeResult jarg1_);
  public final static native void ConcialSlopeResult_offset_set(long jarg1, ConcialSlopeResult jarg1_, double jarg2);
  public final static native double ConcialSlopeResult_offset_get(long jarg1, ConcialSlopeResult jarg1_);
  public final static native void ConcialSlopeResult_distance_set(long jarg1, ConcialSlopeResult jarg1_, double jarg2);
  public final static native double ConcialSlopeResult_distance_get(long jarg1, ConcialSlopeResult jarg1_);
  public final static native void delete_ConcialSlopeResult(long jarg1);
  /**
   * SettingOutResult is built and read through RoadEngineJni. RoadSettingOut fills it there.
   * GetLandAcqLineSettingOut and GettRoadStructureSettingOut, which also fill it, are native.
   */
  public final static long new_SettingOutResult() {
    return RoadEngineJni.new_SettingOutResult();
  }
  public final static void SettingOutResult_name_set(long jarg1, SettingOutResult jarg1_, String jarg2) {
    RoadEngineJni.SettingOutResult_name_set(jarg1, jarg1_, jarg2);
  }
  public final static String SettingOutResult_name_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_name_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_mileage_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_mileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_mileage_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_mileage_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_offset_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_offset_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_offset_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_offset_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_designH_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_designH_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_designH_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_designH_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_dN_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_dN_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_dN_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_dN_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_dE_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_dE_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_dE_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_dE_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_dH_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_dH_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_dH_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_dH_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_azimuth_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_azimuth_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_azimuth_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_azimuth_get(jarg1, jarg1_);
  }
  /**
   * index and index1 are separate int fields.
   */
  public final static void SettingOutResult_index_set(long jarg1, SettingOutResult jarg1_, int jarg2) {
    RoadEngineJni.SettingOutResult_index_set(jarg1, jarg1_, jarg2);
  }
  public final static int SettingOutResult_index_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_index_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_index1_set(long jarg1, SettingOutResult jarg1_, int jarg2) {
    RoadEngineJni.SettingOutResult_index1_set(jarg1, jarg1_, jarg2);
  }
  public final static int SettingOutResult_index1_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_index1_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_distance_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_distance_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_distance_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_distance_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_vertical_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_vertical_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_vertical_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_vertical_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_horizontal_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_horizontal_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_horizontal_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_horizontal_get(jarg1, jarg1_);
  }
  /**
   * mileageDiff and stakeMileage are separate doubles from mileage.
   */
  public final static void SettingOutResult_mileageDiff_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_mileageDiff_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_mileageDiff_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_mileageDiff_get(jarg1, jarg1_);
  }
  public final static void SettingOutResult_stakeMileage_set(long jarg1, SettingOutResult jarg1_, double jarg2) {
    RoadEngineJni.SettingOutResult_stakeMileage_set(jarg1, jarg1_, jarg2);
  }
  public final static double SettingOutResult_stakeMileage_get(long jarg1, SettingOutResult jarg1_) {
    return RoadEngineJni.SettingOutResult_stakeMileage_get(jarg1, jarg1_);
  }
  public final static void delete_SettingOutResult(long jarg1) {
    RoadEngineJni.delete_SettingOutResult(jarg1);
  }
  /**
   * BridgeSlopData is built and read through BridgeEngineJni, the same backend as
   * AddBridgeSlopData, SetBridgeSlopData and GetBridgeSlopData. VectorBridgeSlopData is native.
   */
  public final static long new_BridgeSlopData() {
    return BridgeEngineJni.new_BridgeSlopData();
  }
  /**
   * size is an int field of the struct, stored as given.
   */
  public final static void BridgeSlopData_size_set(long jarg1, BridgeSlopData jarg1_, int jarg2) {
    BridgeEngineJni.BridgeSlopData_size_set(jarg1, jarg1_, jarg2);
  }
  public final static int BridgeSlopData_size_get(long jarg1, BridgeSlopData jarg1_) {
    return BridgeEngineJni.BridgeSlopData_size_get(jarg1, jarg1_);
  }
  public final static void BridgeSlopData_index_set(long jarg1, BridgeSlopData jarg1_, int jarg2) {
    BridgeEngineJni.BridgeSlopData_index_set(jarg1, jarg1_, jarg2);
  }
  public final static int BridgeSlopData_index_get(long jarg1, BridgeSlopData jarg1_) {
    return BridgeEngineJni.BridgeSlopData_index_get(jarg1, jarg1_);
  }
  public final static void BridgeSlopData_xParam_set(long jarg1, BridgeSlopData jarg1_, double jarg2) {
    BridgeEngineJni.BridgeSlopData_xParam_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgeSlopData_xParam_get(long jarg1, BridgeSlopData jarg1_) {
    return BridgeEngineJni.BridgeSlopData_xParam_get(jarg1, jarg1_);
  }
  public final static void BridgeSlopData_yParam_set(long jarg1, BridgeSlopData jarg1_, double jarg2) {
    BridgeEngineJni.BridgeSlopData_yParam_set(jarg1, jarg1_, jarg2);
  }
  public final static double BridgeSlopData_yParam_get(long jarg1, BridgeSlopData jarg1_) {
    return BridgeEngineJni.BridgeSlopData_yParam_get(jarg1, jarg1_);
  }
  public final static void delete_BridgeSlopData(long jarg1) {
    BridgeEngineJni.delete_BridgeSlopData(jarg1);
  }
  /**
   * SedimentationResult is native throughout, and so are GetSedimentationResult and
   * GetSedimentationResultExt, which fill it.
   */
  public final static native long new_SedimentationResult();
  public final static native void SedimentationResult_sedMax_set(long jarg1, SedimentationResult jarg1_, double jarg2);
  public final static native double SedimentationResult_sedMax_get(long jarg1, SedimentationResult jarg1_);
  public final static native void SedimentationResult_sedMin_set(long jarg1, SedimentationResult jarg1_, double jarg2);
  public final static native double SedimentationResult_sedMin_get(long jarg1, SedimentationResult jarg1_);
  public final static native void SedimentationResult_sedAve_set(long jarg1, SedimentationResult jarg1_, double jarg2);
  public final static native double SedimentationResult_sedAve_get(long jarg1, SedimentationResult jarg1_);
  /**
   * Takes a VectorDouble pair, although that vector type is built through RoadEngineJni while this
   * setter is native.
   */
  public final static native void SedimentationResult_sedimentationList_set(long jarg1, SedimentationResult jarg1_, long jarg2, VectorDouble jarg2_);
  /**
   * Returns a bare long. Pair it with a VectorDouble wrapper before using the vector accessors.
   */
  public final static native long SedimentationResult_sedimentationList_get(long jarg1, SedimentationResult jarg1_);
  public final static native void delete_SedimentationResult(long jarg1);
}
