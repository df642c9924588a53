package com.garnovex.coordtransform;

import com.garnovex.jnistandin.NativeHeap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the coordinate-system file reading and writing of the native library behind
 * CCoordinateSystemManage (southcoordtransform), which is not shipped. Plain ".sys" files only: a
 * 256-byte header tagged SOUTHGNSSCOORDSYSTEM and the 768-byte record, the layout the program's
 * own Java reader (core.transform.compatible.cct.CCoordinateSystemManage) uses. An encrypted file
 * keeps its header flag and its record is not read.
 */
final class SysFile {

    private SysFile() {
    }

    private static final String[][] PROJ = {
        // group fields at 160, 168, 176, ... per projection struct
        {"dptm", "dbN", "dbE", "dbCentMerd", "dbBaseLat", "dbScale", "dbPrjAlt"},
        {"dpm", "dbN", "dbE", "dbCentMerd", "dbBaseLat", "dbCutLat"},
        {"dpmt", "dbN", "dbE", "dbBaseLat", "dbLon1", "dbLat1", "dbLon2", "dbLat2", "dbScale"},
        {"dpmr", "dbN", "dbE", "dbCentMerd", "dbBaseLat", "dbAzimuth", "dbScale"},
        {"dpl", "dbN", "dbE", "dbCentMerd", "dbBaseLat", "dbStdParallel1", "dbStdParallel2", "dbScale"},
        {"dpom", "dbN", "dbE", "dbCentLng", "dbCentLat", "dbAzimuth", "dbBearing", "dbScale"}};

    private static String name(byte[] b, int off) {
        int end = off;
        while (end < off + 64 && b[end] != 0) {
            end++;
        }
        return new String(b, off, end - off, StandardCharsets.UTF_8);
    }

    private static void putName(ByteBuffer bb, int off, String s) {
        byte[] n = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        bb.position(off);
        bb.put(n, 0, Math.min(63, n.length));
    }

    /** The defaults of a new coordinate system: CGCS2000, Gauss, central meridian 114. */
    static void init(long mgr) {
        long cs = NativeHeap.newStruct("CoordinateSystemParameter");
        NativeHeap.set(cs, "strName", "CGCS2000");
        long e = NativeHeap.getStruct(cs, "ellipPar");
        NativeHeap.set(e, "strName", "CGCS2000");
        NativeHeap.set(e, "dbA", 6378137.0);
        NativeHeap.set(e, "dbReFlat", 298.257222101);
        NativeHeap.set(cs, "nProjType", 1);
        long tm = NativeHeap.getStruct(NativeHeap.getStruct(cs, "projPar"), "dptm");
        NativeHeap.set(tm, "dbE", 500000.0);
        NativeHeap.set(tm, "dbCentMerd", 114.0);
        NativeHeap.set(tm, "dbScale", 1.0);
        NativeHeap.set(NativeHeap.getStruct(cs, "sevenPar"), "dbScl", 1.0);
        NativeHeap.set(NativeHeap.getStruct(cs, "fourPar"), "dbScl", 1.0);
        NativeHeap.set(cs, "strElvModeFileName", "");
        NativeHeap.set(cs, "nSourceEllipsoidType", 0);
        NativeHeap.setStruct(mgr, "CoordinateSystemPar", cs);
        NativeHeap.delete(cs);
        NativeHeap.setStruct(mgr, "EncryptParameter", 0);
    }

    static boolean load(long mgr, String fileName) {
        init(mgr);
        if (fileName == null) {
            return false;
        }
        byte[] buf = new byte[1024];
        try (InputStream in = new FileInputStream(fileName)) {
            int got = 0;
            while (got < buf.length) {
                int r = in.read(buf, got, buf.length - got);
                if (r < 0) {
                    break;
                }
                got += r;
            }
            if (got < 256 || !new String(buf, 0, 20, StandardCharsets.ISO_8859_1).equals("SOUTHGNSSCOORDSYSTEM")) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        long enc = NativeHeap.getStruct(mgr, "EncryptParameter");
        NativeHeap.set(enc, "nEncryptType", (int) buf[32]);
        if (buf[32] != 0) {
            return true;
        }
        ByteBuffer bb = ByteBuffer.wrap(buf, 256, 768).slice().order(ByteOrder.LITTLE_ENDIAN);
        byte[] r = new byte[768];
        bb.get(r);
        bb.rewind();
        long cs = NativeHeap.getStruct(mgr, "CoordinateSystemPar");
        NativeHeap.set(cs, "strName", name(r, 0));
        long e = NativeHeap.getStruct(cs, "ellipPar");
        NativeHeap.set(e, "strName", name(r, 64));
        NativeHeap.set(e, "dbA", bb.getDouble(128));
        NativeHeap.set(e, "dbReFlat", bb.getDouble(136));
        int type = r[154] == 0 ? r[144] + 1 : r[144];
        NativeHeap.set(cs, "nProjType", type);
        long seven = NativeHeap.getStruct(cs, "sevenPar");
        long four = NativeHeap.getStruct(cs, "fourPar");
        long cor = NativeHeap.getStruct(cs, "correctPar");
        long fit = NativeHeap.getStruct(cs, "hFitPar");
        long ver = NativeHeap.getStruct(cs, "verBalanPar");
        NativeHeap.set(seven, "bValid", r[145] == 1);
        NativeHeap.set(four, "bValid", r[146] == 1);
        NativeHeap.set(cor, "bValid", r[147] == 1);
        NativeHeap.set(fit, "bValid", r[148] == 1);
        NativeHeap.set(ver, "bValid", r[149] == 1);
        NativeHeap.set(cs, "elvCalcType", (int) r[150]);
        NativeHeap.set(cs, "nSourceEllipsoidType", (int) r[151]);
        boolean radians = r[155] == 0;
        long proj = NativeHeap.getStruct(cs, "projPar");
        for (String[] g : PROJ) {
            long d = NativeHeap.getStruct(proj, g[0]);
            for (int i = 1; i < g.length; i++) {
                double v = bb.getDouble(160 + 8 * (i - 1));
                if (radians && i > 2 && !g[i].equals("dbScale") && !g[i].equals("dbPrjAlt")) {
                    v = Math.toDegrees(v);
                }
                NativeHeap.set(d, g[i], v);
            }
        }
        String[] sv = {"dbX", "dbY", "dbZ", "dbRotX", "dbRotY", "dbRotZ", "dbScl"};
        for (int i = 0; i < sv.length; i++) {
            double v = bb.getDouble(256 + 8 * i);
            NativeHeap.set(seven, sv[i], radians && i >= 3 && i <= 5 ? Math.toDegrees(v) : v);
        }
        String[] fv = {"dbN", "dbE", "dbRot", "dbScl", "dbOrgN", "dbOrgE"};
        for (int i = 0; i < fv.length; i++) {
            double v = bb.getDouble(320 + 8 * i);
            NativeHeap.set(four, fv[i], radians && i == 2 ? Math.toDegrees(v) : v);
        }
        NativeHeap.set(cor, "dbN", bb.getDouble(368));
        NativeHeap.set(cor, "dbE", bb.getDouble(376));
        NativeHeap.set(cor, "dbH", bb.getDouble(384));
        String[] hv = {"dbA0", "dbA1", "dbA2", "dbA3", "dbA4", "dbA5", "dbN", "dbE"};
        for (int i = 0; i < hv.length; i++) {
            NativeHeap.set(fit, hv[i], bb.getDouble(400 + 8 * i));
        }
        NativeHeap.set(ver, "nMode", bb.getInt(464));
        String[] vv = {"dbOrgN", "dbOrgE", "dbH", "dbNorthSlope", "dbEastSlope"};
        for (int i = 0; i < vv.length; i++) {
            NativeHeap.set(ver, vv[i], bb.getDouble(472 + 8 * i));
        }
        NativeHeap.set(cs, "strElvModeFileName", name(r, 512));
        NativeHeap.set(seven, "type", (int) r[577]);
        NativeHeap.set(seven, "X0", bb.getDouble(578));
        NativeHeap.set(seven, "Y0", bb.getDouble(586));
        NativeHeap.set(seven, "Z0", bb.getDouble(594));
        return true;
    }

    private static int projGroup(int type) {
        switch (type) {
            case 3: case 4: return 1;
            case 6: return 2;
            case 5: case 16: case 17: return 3;
            case 9: case 10: return 4;
            case 13: case 14: return 5;
            default: return 0;
        }
    }

    /** Writes the held coordinate system as a plain (unencrypted) file. */
    static boolean save(long mgr, String fileName) {
        if (fileName == null) {
            return false;
        }
        long cs = NativeHeap.getStruct(mgr, "CoordinateSystemPar");
        ByteBuffer hb = ByteBuffer.allocate(256);
        hb.put("SOUTHGNSSCOORDSYSTEM1101".getBytes(StandardCharsets.ISO_8859_1));
        ByteBuffer bb = ByteBuffer.allocate(768).order(ByteOrder.LITTLE_ENDIAN);
        putName(bb, 0, NativeHeap.getString(cs, "strName"));
        long e = NativeHeap.getStruct(cs, "ellipPar");
        putName(bb, 64, NativeHeap.getString(e, "strName"));
        bb.putDouble(128, NativeHeap.getDouble(e, "dbA"));
        bb.putDouble(136, NativeHeap.getDouble(e, "dbReFlat"));
        int type = NativeHeap.getInt(cs, "nProjType");
        bb.put(144, (byte) type);
        long seven = NativeHeap.getStruct(cs, "sevenPar");
        long four = NativeHeap.getStruct(cs, "fourPar");
        long cor = NativeHeap.getStruct(cs, "correctPar");
        long fit = NativeHeap.getStruct(cs, "hFitPar");
        long ver = NativeHeap.getStruct(cs, "verBalanPar");
        bb.put(145, (byte) (NativeHeap.getBoolean(seven, "bValid") ? 1 : 0));
        bb.put(146, (byte) (NativeHeap.getBoolean(four, "bValid") ? 1 : 0));
        bb.put(147, (byte) (NativeHeap.getBoolean(cor, "bValid") ? 1 : 0));
        bb.put(148, (byte) (NativeHeap.getBoolean(fit, "bValid") ? 1 : 0));
        bb.put(149, (byte) (NativeHeap.getBoolean(ver, "bValid") ? 1 : 0));
        bb.put(150, (byte) NativeHeap.getInt(cs, "elvCalcType"));
        bb.put(151, (byte) NativeHeap.getInt(cs, "nSourceEllipsoidType"));
        bb.put(154, (byte) 1);
        bb.put(155, (byte) 1);
        // The projection area holds the group of the current projection type.
        String[] g = PROJ[projGroup(type)];
        long d = NativeHeap.getStruct(NativeHeap.getStruct(cs, "projPar"), g[0]);
        for (int i = 1; i < g.length; i++) {
            bb.putDouble(160 + 8 * (i - 1), NativeHeap.getDouble(d, g[i]));
        }
        String[] sv = {"dbX", "dbY", "dbZ", "dbRotX", "dbRotY", "dbRotZ", "dbScl"};
        for (int i = 0; i < sv.length; i++) {
            bb.putDouble(256 + 8 * i, NativeHeap.getDouble(seven, sv[i]));
        }
        String[] fv = {"dbN", "dbE", "dbRot", "dbScl", "dbOrgN", "dbOrgE"};
        for (int i = 0; i < fv.length; i++) {
            bb.putDouble(320 + 8 * i, NativeHeap.getDouble(four, fv[i]));
        }
        bb.putDouble(368, NativeHeap.getDouble(cor, "dbN"));
        bb.putDouble(376, NativeHeap.getDouble(cor, "dbE"));
        bb.putDouble(384, NativeHeap.getDouble(cor, "dbH"));
        String[] hv = {"dbA0", "dbA1", "dbA2", "dbA3", "dbA4", "dbA5", "dbN", "dbE"};
        for (int i = 0; i < hv.length; i++) {
            bb.putDouble(400 + 8 * i, NativeHeap.getDouble(fit, hv[i]));
        }
        bb.putInt(464, NativeHeap.getInt(ver, "nMode"));
        String[] vv = {"dbOrgN", "dbOrgE", "dbH", "dbNorthSlope", "dbEastSlope"};
        for (int i = 0; i < vv.length; i++) {
            bb.putDouble(472 + 8 * i, NativeHeap.getDouble(ver, vv[i]));
        }
        putName(bb, 512, NativeHeap.getString(cs, "strElvModeFileName"));
        bb.put(577, (byte) NativeHeap.getInt(seven, "type"));
        bb.putDouble(578, NativeHeap.getDouble(seven, "X0"));
        bb.putDouble(586, NativeHeap.getDouble(seven, "Y0"));
        bb.putDouble(594, NativeHeap.getDouble(seven, "Z0"));
        File f = new File(fileName);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(hb.array());
            out.write(bb.array());
        } catch (IOException ex) {
            return false;
        }
        return true;
    }

    /** Field by field comparison of two coordinate-system structs (nested structs included). */
    static boolean equal(long a, long b) {
        NativeHeap.Struct sa = NativeHeap.struct(a);
        NativeHeap.Struct sb = NativeHeap.struct(b);
        java.util.Set<String> keys = new java.util.HashSet<>(sa.fields.keySet());
        keys.addAll(sb.fields.keySet());
        for (String k : keys) {
            Object va = sa.fields.get(k);
            Object vb = sb.fields.get(k);
            boolean nested = (va != null && va.getClass().getSimpleName().equals("Ref"))
                    || (vb != null && vb.getClass().getSimpleName().equals("Ref"));
            if (nested) {
                if (!equal(NativeHeap.getStruct(a, k), NativeHeap.getStruct(b, k))) {
                    return false;
                }
            } else if (!same(va, vb)) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number || b instanceof Number) {
            return Math.abs(NativeHeap.doubleOf(a) - NativeHeap.doubleOf(b)) < 1e-12;
        }
        if (a instanceof String || b instanceof String) {
            return NativeHeap.stringOf(a).equals(NativeHeap.stringOf(b));
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            return NativeHeap.booleanOf(a) == NativeHeap.booleanOf(b);
        }
        return a == null ? b == null : a.equals(b);
    }
}
