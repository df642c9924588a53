// Stand-in for com.LandaRex.MxFunction (static calls into the MxDraw CAD engine; engine and its
// native library not available here). Opening a file reads an ASCII DXF (MxDrawing) and reports
// the result to the program's engine entry point as the engine does; a DWG cannot be read and its
// open fails. The drawing's layers are given, and a tap on the drawing (Cocos2dxRenderer) picks the
// entity under it while selection is enabled.
// Settings calls are accepted and have no effect. View and document coordinates map one to one (document y up,
// view y up from the bottom). calcArc is plain geometry and answers for real.
package com.LandaRex;

public class MxFunction {

    private static String workDir = "";
    private static String userFileDir = "";
    private static String externalStorageDirectory = "";
    private static boolean selectEnabled = true;

    public static void initWorkDir(String work, String userFiles) {
        workDir = work == null ? "" : work;
        userFileDir = userFiles == null ? "" : userFiles;
    }

    /** No user registration exists without the engine. */
    public static void initUserInfo(String user, String password) {
    }

    /** The engine cannot start here, whatever is passed; no licence is accepted. */
    public static void initLandaRex(boolean async, String a, String b, String c, String d) {
    }

    public static void setExternalStorageDirectory(String path) {
        externalStorageDirectory = path == null ? "" : path;
    }

    public static void ndoCommand(int command) {
    }

    public static void ndoThreadCommand(int command) {
    }

    public static void rendererClear() {
    }

    public static boolean isAsyncRunning() {
        return false;
    }

    /** The open drawing's file, or empty. */
    public static String currentFileName() {
        return MxDrawing.fileName();
    }

    /** An empty name opens no drawing. */
    public static boolean openFile(String path) {
        return path != null && !path.isEmpty() && MxDrawing.open(path);
    }

    /** Opens the drawing on a worker thread and reports it through the engine entry point. */
    public static void asyncOpenFile(String path) {
        new Thread(() -> new com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint().openComplete(openFile(path))).start();
    }

    public static double[] viewToDoc(double x, double y) {
        return new double[]{x, y};
    }

    public static double[] docToView(double x, double y) {
        return new double[]{x, y};
    }

    public static void clearSelect() {
    }

    public static void enableSelect(boolean enable) {
        selectEnabled = enable;
    }

    /** The entity a tap at drawing point (x, y) picks while selection is enabled, or 0. */
    public static long pick(double x, double y, double tolerance) {
        return selectEnabled ? MxDrawing.pick(x, y, tolerance) : 0;
    }

    public static void setViewColor(int r, int g, int b) {
    }

    public static void enableIdleStopRefresh(boolean enable) {
    }

    public static void enableOpenGLBuffer(boolean enable) {
    }

    public static void enableGridEdit(boolean enable) {
    }

    public static void setShowTip(boolean show) {
    }

    public static void enablePopToolbar(boolean enable) {
    }

    public static void setReadFileContent(int content) {
    }

    public static void setMaxDrawTextNum(int num) {
    }

    public static void enableUndo() {
    }

    public static void disabledCommandToolbar(boolean disabled) {
    }

    public static void setShowTitle(boolean show) {
    }

    public static void enableBlockInstance(boolean enable) {
    }

    public static void setAutoRegen(boolean autoRegen) {
    }

    public static void setAsyncMode(boolean async) {
    }

    public static void setOsnapZValue(boolean value) {
    }

    public static void setSysVarLong(String name, long value) {
    }

    /** The entity's type name in the open drawing, or empty. */
    public static String getTypeName(long id) {
        MxDrawing.Ent e = MxDrawing.get(id);
        return e == null ? "" : e.type;
    }

    public static void deleteObject(long id) {
    }

    public static void erase(long id) {
    }

    public static void zoomAll() {
    }

    public static void zoomCenter(double x, double y) {
    }

    public static void openCurrentLayer() {
    }

    /** The open drawing's layers. */
    public static long[] getAllLayer() {
        return MxDrawing.layerIds();
    }

    /**
     * Arc of a polyline segment from (x1, y1) to (x2, y2) with the given bulge (tan of a quarter
     * of the included angle; positive turns counter-clockwise): centre x, centre y, radius, start
     * angle and end angle (radians, 0..2pi, counter-clockwise from start to end).
     */
    public static double[] calcArc(double x1, double y1, double x2, double y2, double bulge) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double chord = Math.hypot(dx, dy);
        if (bulge == 0 || chord == 0) {
            return new double[]{(x1 + x2) / 2, (y1 + y2) / 2, chord / 2, 0, 0};
        }
        double theta = 4 * Math.atan(bulge);
        double radius = Math.abs(chord / (2 * Math.sin(theta / 2)));
        double h = (chord / 2) / Math.tan(theta / 2);
        double cx = (x1 + x2) / 2 - h * dy / chord;
        double cy = (y1 + y2) / 2 + h * dx / chord;
        double a1 = normalize(Math.atan2(y1 - cy, x1 - cx));
        double a2 = normalize(Math.atan2(y2 - cy, x2 - cx));
        return bulge > 0 ? new double[]{cx, cy, radius, a1, a2} : new double[]{cx, cy, radius, a2, a1};
    }

    private static double normalize(double a) {
        double twoPi = 2 * Math.PI;
        a = a % twoPi;
        return a < 0 ? a + twoPi : a;
    }
}
