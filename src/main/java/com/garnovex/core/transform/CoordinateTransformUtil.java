/*
 * Converts between the app's CoordinateReferenceSystem model and the coordinate library's handles,
 * PROJ strings, PROJ JSON and WKT, and loads preset systems from a CSV asset. Decoding runs from a
 * handle through getCrsFromProjHandle, which reads parameters one at a time and then normalises
 * the ellipsoid with guessWellKnownEllipsoid. Encoding runs the other way through getProjDefine
 * and getProjJsonDefine, whose output feeds the WKT writers. All callers share static state: the
 * workspace path, an LRU cache of EPSG handles, a lazily filled ellipsoid catalog and an optional
 * listener around XML reads and writes. The workspace must be set before EPSG lookups, because
 * getCachedProjHandle rejects a null path.
 */
package com.garnovex.core.transform;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.garnovex.coordtflib.CoordTfLib;
import com.garnovex.coordtflib.Ellipsoid;
import com.garnovex.coordtflib.Param7;
import com.garnovex.coordtflib.ProjHandle;
import com.garnovex.coordtflib.ProjValue;
import com.garnovex.coordtflib.SGCoordSysType;
import com.garnovex.coordtflib.WKTType;
import com.garnovex.core.transform.CoordinateReferenceSystem.ProjectType;
import com.garnovex.core.transform.CoordinateReferenceSystem.Projection;
import com.garnovex.core.transform.compatible.CompatibleUtil;
import com.garnovex.utils.file.AssetsUtil;
import com.garnovex.utils.object.ObjectConverter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class CoordinateTransformUtil {

    /**
     * Root directory that holds the copied projection assets; null until one of the setters or
     * copy methods stores a path. While it is null, getCachedProjHandle throws
     * NullPointerException and getCrsFromEPSG skips the library and keeps only its built-in cases.
     */
    private static String crsDefaultWorkspace;
    /**
     * Holds at most 100 handles keyed by EPSG code; adding a 101st code evicts the least recently
     * used one. It is read and written only inside the synchronized getCachedProjHandle.
     */
    private static LruCache<Long, ProjHandle> projHandleLruCache = new LruCache<>(100);
    /**
     * Catalog keyed by the library's ellipsoid id. It stays empty until the first
     * guessWellKnownEllipsoid call fills it. The datum branch of getCrsFromProjHandle reads it
     * directly, so that branch only finds entries once an earlier guess call has filled the map.
     */
    private static Map<String, CoordinateReferenceSystem.Ellipsoid> ellipsoidMap = new ConcurrentHashMap<>();
    /**
     * Optional hook notified around XML reads and writes; null means no notifications are sent.
     */
    private static CrsFileOperationListener operationListener = null;

    /**
     * Makes a deep copy through a Java serialisation round trip in memory, so the object graph
     * must be Serializable. calHashCode is then run on the copy. On IOException or
     * ClassNotFoundException the stack trace is printed and null is returned, so callers must
     * handle a null copy.
     */
    public static CoordinateReferenceSystem clone(CoordinateReferenceSystem object) {
        CoordinateReferenceSystem result = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(object);

            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);

            result = (CoordinateReferenceSystem) oi.readObject();
            result.calHashCode();
            oi.close();
            bi.close();
            oo.close();
            bi.close();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Makes sure the projection assets exist in the workspace and returns its path. With no
     * workspace set, it picks "sthlib" under the external cache directory, stores it, copies the
     * assets and points the library at the copied proj.db. With a workspace already set, it only
     * copies again and leaves the proj.db path as it is.
     */
    public static String copyProjectionsAssetsToDefaultWorkspace(Context context) {
        String workspace = getCRSDefaultWorkspace();
        if (TextUtils.isEmpty(workspace)) {
            // getExternalCacheDir can return null when external storage is unavailable; File with
            // a null parent then resolves to the relative path "sthlib".
            workspace = new File(context.getExternalCacheDir(), "sthlib").getPath();
            setCRSDefaultWorkspace(workspace);
            copyProjectionsAssetsToDir(context, workspace);
            // Runs after the copy so the path names the database that was just placed in the new
            // workspace.
            CoordTfLib.SetProjDbPath(new File(crsDefaultWorkspace, "projections/PROJ_LIB/proj.db").getPath());
        } else {
            copyProjectionsAssetsToDir(context, workspace);
        }
        return workspace;
    }

    /**
     * Copies the whole "projections" asset tree and then the "projections/templates" subtree into
     * destDir. The two calls pass different final flags to CopyAssetsDirToDir: false for the tree
     * and true for templates.
     */
    public static void copyProjectionsAssetsToDir(Context context, String destDir) {
        AssetsUtil.CopyAssetsDirToDir(context.getAssets(), "projections", destDir, false);
        AssetsUtil.CopyAssetsDirToDir(context.getAssets(), "projections/templates", destDir, true);
    }

    public static String getCRSDefaultWorkspace() {
        return crsDefaultWorkspace;
    }

    /**
     * UTM zones map onto the WGS 84 UTM EPSG ranges: 32600 plus the zone in the north and 32700
     * plus the zone in the south. For example, zone 50 south gives 32750. nZone is not range
     * checked, so an out-of-range zone simply produces another code.
     */
    public static CoordinateReferenceSystem getCRSFromUTM(int nZone, boolean bSouth) {
        if (bSouth) {
            return getCrsFromEPSG(32700 + nZone);
        } else {
            return getCrsFromEPSG(32600 + nZone);
        }
    }

    /**
     * Synchronized so the cache and its misses are handled one caller at a time. A miss asks
     * InitializeProjEPSG for a new handle. A null result is returned without being cached, so a
     * code the library cannot build is retried on every call. A null workspace throws before the
     * cache is touched.
     */
    public static synchronized ProjHandle getCachedProjHandle(long epsg) {
        Objects.requireNonNull(CoordinateTransformUtil.crsDefaultWorkspace);
        ProjHandle projHandle = projHandleLruCache.get(epsg);
        if (projHandle == null) {
            projHandle = CoordTfLib.InitializeProjEPSG(epsg);
        }
        if (projHandle == null) {
            return null;
        }
        projHandleLruCache.put(epsg, projHandle);
        return projHandle;
    }

    /**
     * Longitude/latitude systems map to SG_BLH and geocentric ones to SG_XYZ. Every other project
     * type, meaning all projected planes, maps to SG_XYH.
     */
    public static SGCoordSysType getCoordSysType(CoordinateReferenceSystem crs) {
        if (ProjectType.valueOf(crs.getProjection().getProjectType()) == ProjectType.PT_LONLAT) {
            return SGCoordSysType.SG_BLH;
        } else if (ProjectType.valueOf(crs.getProjection().getProjectType()) == ProjectType.PT_GEOCENT) {
            return SGCoordSysType.SG_XYZ;
        }
        return SGCoordSysType.SG_XYH;
    }

    /**
     * Codes 4326 and 3857 first get hand-built defaults, and -1 returns an "UNKNOWN" system at
     * once. When a workspace is set, a library-built CRS replaces the default whenever one can be
     * built. Any other code with no workspace, or one the library cannot build, yields null.
     */
    public static CoordinateReferenceSystem getCrsFromEPSG(long epsg) {
        CoordinateReferenceSystem crs = null;
        // Geographic WGS 84 fallback with semi-major axis 6378137 and semi-minor axis
        // 6356752.314245179.
        if (epsg == 4326) {
            crs = new CoordinateReferenceSystem();
            crs.setCode(4326);
            crs.getProjection().setProjectType(ProjectType.PT_LONLAT.value());
            crs.setEllipsoid(new CoordinateReferenceSystem.Ellipsoid("WGS84", 6378137.0, 6356752.314245179));
        }

        // Web Mercator fallback on a sphere with a = b = 6378137; type2 is set to 1 here as well.
        if (epsg == 3857) {
            crs = new CoordinateReferenceSystem();
            crs.setCode(3857);
            crs.getProjection().setProjectType(ProjectType.PT_MKT_CUT.value());
            crs.setEllipsoid(new CoordinateReferenceSystem.Ellipsoid("WGS84", 6378137.0, 6378137.0));
            crs.getSevenParam().setType2(1);
        }

        if (epsg == -1) {
            crs = new CoordinateReferenceSystem();
            crs.setCode(-1);
            crs.setCoordinateSysName("UNKNOWN");
            return crs;
        }

        if (crsDefaultWorkspace != null) {
            // getCachedProjHandle may return null. getCrsFromProjHandle then returns null, and any
            // built-in default above is kept.
            CoordinateReferenceSystem crs2 = getCrsFromProjHandle(getCachedProjHandle(epsg));
            if (crs2 != null) {
                crs = crs2;
            }
        }

        // Post-pass. If the axes match a catalog ellipsoid, its name is used for the checks below;
        // the stored name itself is left unchanged. A WGS84 name, written with or without the
        // space and in any case, sets type2 to 1.
        if (crs != null) {
            String ellipName = crs.getEllipsoid().getName();
            CoordinateReferenceSystem.Ellipsoid ellip = guessWellKnownEllipsoid(crs.getEllipsoid().getA(), crs.getEllipsoid().getB());
            if (ellip != null) {
                ellipName = ellip.getName();
            }
            if (!TextUtils.isEmpty(ellipName)) {
                if (ellipName.equalsIgnoreCase("WGS84") || ellipName.equalsIgnoreCase("WGS 84")) {
                    crs.getSevenParam().setType2(1);
                }
                // The sphere check uses exact double equality and runs only when a name was found.
                // For example, a = b = 6378137 with an empty name leaves type2 unchanged.
                if (crs.getEllipsoid().getA() == crs.getEllipsoid().getB()) {
                    if (crs.getEllipsoid().getA() == 6378137) {
                        crs.getSevenParam().setType2(1);
                    }
                }
            }
        }
        return crs;
    }

    /**
     * Null or empty input returns null without calling the library. If InitializeProj fails, the
     * null handle also yields null.
     */
    public static CoordinateReferenceSystem getCrsFromProj(String projDef) {
        if (TextUtils.isEmpty(projDef)) {
            return null;
        }
        ProjHandle handle = CoordTfLib.InitializeProj(projDef);
        return getCrsFromProjHandle(handle);
    }

    /**
     * Core decoder. A handle that is not a CRS is rebuilt from its PROJ string with "+type=crs"
     * appended. Then it reads the name, the positive authority code, the projection method and
     * parameters, the ellipsoid, names from PROJ JSON, and the towgs84 shift. Each parameter is
     * checked with HasParamValue before it is read. Later blocks override earlier ones, for
     * example k_0 over k, lonc over lon_0, and zone over lon_0.
     */
    public static CoordinateReferenceSystem getCrsFromProjHandle(ProjHandle handle) {
        CoordinateReferenceSystem crs = null;
        if (handle != null) {
            // handleOld starts as the caller's handle and is replaced only in the non-CRS case.
            // The original handle is still consulted for "sproj" when the rebuilt one reports
            // none.
            ProjHandle handleOld = handle;
            String projDef = CoordinateTransformUtil.getProjDefine(handleOld);
            // With an empty PROJ string there is no rebuild, and the non-CRS handle is decoded as
            // it is.
            if (!CoordTfLib.IsCRS(handleOld) && !TextUtils.isEmpty(projDef)) {
                projDef += " +type=crs";
                // If the rebuild fails, handleOld becomes null, the block below is skipped and the
                // method returns null.
                handleOld = CoordTfLib.InitializeProj(projDef);
            }
            if (handleOld != null) {
                crs = new CoordinateReferenceSystem();
                // Fetched now from the final handle but parsed only after the parameter reads.
                String projJsonDefine = getProjJsonDefine(handleOld);

                String coordinateSysName = CoordTfLib.GetProjName(handleOld);
                if (!TextUtils.isEmpty(coordinateSysName)) {
                    crs.setCoordinateSysName(coordinateSysName);
                }
                // A non-numeric code is swallowed, and zero or negative codes are ignored, so the
                // CRS code is set only from a positive authority code.
                String strAuth = CoordTfLib.GetAuthorityCode(handleOld);
                if (!TextUtils.isEmpty(strAuth)) {
                    try {
                        long authCode = Long.parseLong(strAuth);
                        if (authCode > 0) {
                            crs.setCode(authCode);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }

                // Parameter keys carry a type letter in front of the PROJ name ("sproj" read with
                // getS, "dlat_0" with getF, "izone" with getI).
                String strProjType = CoordTfLib.GetParamValue(handleOld, "sproj").getS();
                if (TextUtils.isEmpty(strProjType)) {
                    strProjType = CoordTfLib.GetParamValue(handle, "sproj").getS();
                }

                // Method names that getProjectType(String) does not list, including an empty one,
                // become PT_GAUSS. An "lcc" with a second standard parallel becomes the
                // dual-latitude type, and a czech flag forces Krovak whatever the method.
                ProjectType type = getProjectType(strProjType);
                if (type == ProjectType.PT_LAMBERT) {
                    if (CoordTfLib.HasParamValue(handleOld, "lat_2")) {
                        type = ProjectType.PT_LAMBERT_DUAL_LAT;
                    }

                }

                if ((projDef != null && projDef.contains("+czech")) || CoordTfLib.HasParamValue(handleOld, "czech")) {
                    type = ProjectType.PT_KROVAK;
                }

                // UTM gets default k0 0.9996 and false easting 500000. With +south it becomes
                // PT_UTM_SOUTH with false northing 10000000. Explicit k, k_0, x_0 or y_0 read
                // later replace these values.
                if (type == ProjectType.PT_UTM) {
                    crs.getProjection().setK0(0.9996);
                    crs.getProjection().setFalseEast(500000);
                    if ((projDef != null && projDef.contains("+south")) || CoordTfLib.HasParamValue(handleOld, "south")) {
                        type = ProjectType.PT_UTM_SOUTH;
                        crs.getProjection().setFalseNorth(10000000);
                    }
                }
                crs.getProjection().setProjectType(type.value());

                if (CoordTfLib.HasParamValue(handleOld, "lat_0")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dlat_0");
                    crs.getProjection().setLat0(projValue.getF());
                }

                if (CoordTfLib.HasParamValue(handleOld, "lat_1")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dlat_1");
                    crs.getProjection().setLat1(projValue.getF());
                }

                if (CoordTfLib.HasParamValue(handleOld, "lat_2")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dlat_2");
                    crs.getProjection().setLat2(projValue.getF());
                }

                if (CoordTfLib.HasParamValue(handleOld, "lon_0")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dlon_0");
                    crs.getProjection().setLon0(projValue.getF());
                }

                // A zone parameter replaces lon_0 for any projection type, using meridian = zone *
                // 6 - 183. For example, zone 50 gives 117.
                if (CoordTfLib.HasParamValue(handleOld, "zone")) {
                    int zone = CoordTfLib.GetParamValue(handleOld, "izone").getI();
                    double lon0 = (zone * 6 - 3 - 180);
                    crs.getProjection().setLon0(lon0);
                }

                if (CoordTfLib.HasParamValue(handleOld, "lon_1")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dlon_1");
                    crs.getProjection().setLon1(projValue.getF());
                }

                if (CoordTfLib.HasParamValue(handleOld, "lon_2")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dlon_2");
                    crs.getProjection().setLon2(projValue.getF());
                }

                if (CoordTfLib.HasParamValue(handleOld, "k")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dk");
                    crs.getProjection().setK0(projValue.getF());
                }

                // Read after k, so when both are present k_0 wins.
                if (CoordTfLib.HasParamValue(handleOld, "k_0")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dk_0");
                    crs.getProjection().setK0(projValue.getF());
                }

                if (CoordTfLib.HasParamValue(handleOld, "alpha")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dalpha");
                    crs.getProjection().setAlpha(projValue.getF());
                }

                // gamma is kept as the grid angle, and getProjDefine writes it back as +gamma for
                // the Hotine types.
                if (CoordTfLib.HasParamValue(handleOld, "gamma")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dgamma");
                    crs.getProjection().setGridAngle(projValue.getF());
                }

                // For the oblique Mercator types, lonc replaces Lon0. This matches getProjDefine,
                // which writes Lon0 back out as +lonc for those types.
                if (type == ProjectType.PT_OBLIQUE_MERCATOR_RSO || type == ProjectType.PT_HT_MKT) {
                    if (CoordTfLib.HasParamValue(handleOld, "lonc")) {
                        ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dlonc");
                        crs.getProjection().setLon0(projValue.getF());
                    }
                }

                // x_0 and y_0 replace the UTM false origin defaults set above.
                if (CoordTfLib.HasParamValue(handleOld, "x_0")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dx_0");
                    crs.getProjection().setFalseEast(projValue.getF());
                }
                if (CoordTfLib.HasParamValue(handleOld, "y_0")) {
                    ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "dy_0");
                    crs.getProjection().setFalseNorth(projValue.getF());
                }

                CoordTfLib.HasParamValue(handleOld, "lat_ts");

                // For UTM types, Lon0 is derived from the zone again after the lonc step. For
                // example, zone 33 gives 15.
                if (type == ProjectType.PT_UTM || type == ProjectType.PT_UTM_SOUTH) {
                    if (CoordTfLib.HasParamValue(handleOld, "zone")) {
                        int zone = CoordTfLib.GetParamValue(handleOld, "izone").getI();
                        double lon0 = (zone * 6 - 3 - 180);
                        crs.getProjection().setLon0(lon0);
                    }
                }


                // The ellipsoid comes from the first source present: a named ellps, then the datum
                // string looked up in ellipsoidMap, then explicit a, b, f or rf. setF always
                // receives an inverse flattening: f is inverted (1 / 0.0033528107 ≈ 298.257) and
                // rf is stored as given. rf is read after f, so rf wins when both are present.
                if (CoordTfLib.HasParamValue(handleOld, "ellps")) {
                    Ellipsoid projEllipsoid = CoordTfLib.GetProjEllipsoid(handleOld);
                    crs.getEllipsoid().setA(projEllipsoid.getA());
                    crs.getEllipsoid().setB(projEllipsoid.getB());
                    // The name comes from the library id (empty when null) and the description
                    // from the library's long name.
                    crs.getEllipsoid().setName(projEllipsoid.getId() == null ? "" : projEllipsoid.getId());
                    crs.getEllipsoid().setDescription(projEllipsoid.getName());
                } else if (CoordTfLib.HasParamValue(handleOld, "datum")) {
                    String strEllip = CoordTfLib.GetParamValue(handleOld, "sdatum").getS();
                    if (!TextUtils.isEmpty(strEllip)) {
                        // Only keys already in the lazily filled catalog match; an unknown datum
                        // leaves the ellipsoid fields untouched.
                        if (ellipsoidMap.containsKey(strEllip)) {
                            CoordinateReferenceSystem.Ellipsoid ellipsoid = ellipsoidMap.get(strEllip);
                            if (ellipsoid != null) {
                                crs.getEllipsoid().setA(ellipsoid.getA());
                                crs.getEllipsoid().setB(ellipsoid.getB());
                                crs.getEllipsoid().setName(ellipsoid.getName());
                                crs.getEllipsoid().setDescription(ellipsoid.getDescription());
                            }
                        }
                    }
                } else {
                    if (CoordTfLib.HasParamValue(handleOld, "a")) {
                        ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "da");
                        crs.getEllipsoid().setA(projValue.getF());
                    }
                    if (CoordTfLib.HasParamValue(handleOld, "b")) {
                        ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "db");
                        crs.getEllipsoid().setB(projValue.getF());
                    }
                    if (CoordTfLib.HasParamValue(handleOld, "f")) {
                        ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "df");
                        crs.getEllipsoid().setF(1 / projValue.getF());
                    }
                    if (CoordTfLib.HasParamValue(handleOld, "rf")) {
                        ProjValue projValue = CoordTfLib.GetParamValue(handleOld, "drf");
                        crs.getEllipsoid().setF(projValue.getF());
                    }
                }
                // CGCS2000 reference axes are a = 6378137 and b = 6356752.314140356. An ellipsoid
                // named CGCS2000 that is not equal to this under Ellipsoid.equals has its name and
                // description cleared, so the label does not stay with other axes.
                CoordinateReferenceSystem.Ellipsoid ellipsoid2000 = new CoordinateReferenceSystem.Ellipsoid("CGCS2000", 6378137.0, 6356752.314140356);
                if (!crs.getEllipsoid().equals(ellipsoid2000)) {
                    if (crs.getEllipsoid().getName().equals("CGCS2000")) {
                        crs.getEllipsoid().setName("");
                        crs.getEllipsoid().setDescription("");
                    }
                }

                String strGeodetic = "";
                String strDatumName = "";
                // For projected handles, names come from base_crs and its datum; otherwise they
                // come from the root and its datum. Datum and ellipsoid values of "unknown" are
                // ignored, but a base_crs name is taken as it stands. Geodetic and datum names
                // become empty when missing. The ellipsoid name keeps its earlier value unless the
                // JSON supplies one, and the description is cleared.
                if (projJsonDefine != null) {
                    Gson gson = (new GsonBuilder()).setPrettyPrinting().disableHtmlEscaping().create();
                    JsonObject jsonObject = gson.fromJson(projJsonDefine, JsonObject.class);
                    String tempEllipName = crs.getEllipsoid().getName();
                    if (jsonObject != null) {
                        JsonObject datum = null;
                        if (CoordTfLib.IsProjected(handleOld) != 0) {
                            JsonObject baseCrs = jsonObject.getAsJsonObject("base_crs");

                            if (baseCrs != null) {
                                JsonPrimitive itemGeo = baseCrs.getAsJsonPrimitive("name");
                                if (itemGeo != null && itemGeo.getAsString() != null) {
                                    strGeodetic = itemGeo.getAsString();
                                }
                                datum = baseCrs.getAsJsonObject("datum");
                            }
                        } else {
                            JsonPrimitive itemName = jsonObject.getAsJsonPrimitive("name");
                            if (itemName != null && itemName.getAsString() != null && !itemName.getAsString().equals("unknown")) {
                                strGeodetic = itemName.getAsString();
                            }
                            datum = jsonObject.getAsJsonObject("datum");
                        }
                        if (datum != null) {
                            JsonPrimitive itemName = datum.getAsJsonPrimitive("name");
                            if (itemName != null && itemName.getAsString() != null && !itemName.getAsString().equals("unknown")) {
                                strDatumName = itemName.getAsString();
                            }
                            JsonObject ellipsoid = datum.getAsJsonObject("ellipsoid");
                            if (ellipsoid != null) {
                                itemName = ellipsoid.getAsJsonPrimitive("name");
                                if (itemName != null && itemName.getAsString() != null && !itemName.getAsString().equals("unknown")) {
                                    tempEllipName = itemName.getAsString();
                                }
                            }
                        }
                        crs.setGeodeticName(strGeodetic);
                        crs.setDatumName(strDatumName);
                        crs.getEllipsoid().setName(tempEllipName);
                        crs.getEllipsoid().setDescription("");
                    }
                }

                // A catalog match overwrites the axes, name and description, replacing any name
                // taken from the JSON.
                CoordinateReferenceSystem.Ellipsoid ellipsoid = guessWellKnownEllipsoid(crs.getEllipsoid().getA(), crs.getEllipsoid().getB());
                if (ellipsoid != null) {
                    crs.getEllipsoid().setA(ellipsoid.getA());
                    crs.getEllipsoid().setB(ellipsoid.getB());
                    crs.getEllipsoid().setName(ellipsoid.getName());
                    crs.getEllipsoid().setDescription(ellipsoid.getDescription());
                }

                // A name starting with "CGCS2000" relabels the ellipsoid as CGCS2000 whatever its
                // axes. A name starting with "China" and ending with "2000" needs the CGCS2000
                // axes for the relabel. This also overrides a catalog name set just above.
                if (coordinateSysName != null && (coordinateSysName.startsWith("CGCS2000") || (coordinateSysName.startsWith("China")
                        && crs.getEllipsoid().equals(ellipsoid2000) && coordinateSysName.endsWith("2000")))) {
                    crs.getEllipsoid().setName("CGCS2000");
                    crs.getEllipsoid().setDescription("China Geodetic Coordinate System 2000");
                }

                // If all seven values are zero, type2 is set to 1 and the valid flag is left as it
                // is. Otherwise the shift is marked valid and copied without sign change, unlike
                // the type 2 negation in getProjDefine.
                Param7 param7 = CoordTfLib.GetTowgs84(handleOld);
                if (param7.getDx() == 0 && param7.getDy() == 0 && param7.getDz() == 0 && param7.getK() == 0
                        && param7.getRx() == 0 && param7.getRy() == 0 && param7.getRz() == 0) {
                    crs.getSevenParam().setType2(1);
                } else {
                    crs.getSevenParam().setValid(true);
                    crs.getSevenParam().setDx(param7.getDx());
                    crs.getSevenParam().setDy(param7.getDy());
                    crs.getSevenParam().setDz(param7.getDz());
                    crs.getSevenParam().setRx(param7.getRx());
                    crs.getSevenParam().setRy(param7.getRy());
                    crs.getSevenParam().setRz(param7.getRz());
                    crs.getSevenParam().setK(param7.getK());
                }
            }
        }
        return crs;
    }

    /**
     * Null or empty WKT returns null. readStrict and both lists are passed straight to
     * InitializeProjWKT, and a failed parse yields null.
     */
    public static CoordinateReferenceSystem getCrsFromWkt(String wktDef, boolean readStrict,
                                                          ArrayList<String> listWarnings, ArrayList<String> listOut) {
        if (TextUtils.isEmpty(wktDef)) {
            return null;
        }
        ProjHandle handle = CoordTfLib.InitializeProjWKT(wktDef, readStrict, listWarnings, listOut);
        return getCrsFromProjHandle(handle);
    }

    /**
     * onOpenBefore always runs first. onOpenAfter runs only when the XML read returns normally; an
     * exception skips it.
     */
    public static CoordinateReferenceSystem getCrsFromXml(String path) {
        if (operationListener != null)
            operationListener.onOpenBefore(path);
        CoordinateReferenceSystem crs = CompatibleUtil.getCrsFromXml(path);
        if (operationListener != null)
            operationListener.onOpenAfter(path);
        return crs;
    }

    /**
     * For UTM types, the meridian is the zone's central meridian: 116.4 gives zone 50 and then
     * 117. Otherwise the degree is rounded to the nearest multiple of 3. For example, 116.4 / 3 =
     * 38.8 rounds to 39, giving 117, while 115.4 gives 38.47, which rounds to 38 and gives 114.
     */
    public static double getFitMeridian(double degree, ProjectType type) {
        if (type == ProjectType.PT_UTM_SOUTH || type == ProjectType.PT_UTM) {
            int zone = getUTMZone(degree);
            return getUTMMeridian(zone);
        } else {
            return 3 * Math.round((float) degree / 3);
        }
    }

    public static CrsFileOperationListener getOperationListener() {
        return operationListener;
    }

    /**
     * Builds a PROJ string from the projection fields and ellipsoid alone, without a datum shift
     * or title; each token ends with a space. UTM writes +zone derived from Lon0, so Lon0 = 117
     * gives "+zone=50". Longitude/latitude and geocentric systems omit every origin, offset and
     * scale parameter.
     */
    public static String getProjDefine(CoordinateReferenceSystem.Ellipsoid ellipsoid, Projection projection) {
        ProjectType type = ProjectType.valueOf(projection.getProjectType());
        // The method name can be "tmerc +approx", so this token may carry a second flag.
        String projString = "+proj=" + getProjectType(type) + " ";
        if (type == ProjectType.PT_OBLIQUE_MERCATOR_RSO) {
            projString += "+lonc=" + projection.getLon0() + " ";
        } else if (type == ProjectType.PT_HT_MKT) {
            projString += "+lonc=" + projection.getLon0() + " ";
            // +no_off is written only for PT_HT_MKT and not for variant B; both write +gamma from
            // the grid angle.
            projString += "+no_off ";
            projString += "+gamma=" + projection.getGridAngle() + " ";
        } else if (type == ProjectType.PT_HT_MKT_variantB) {
            projString += "+lonc=" + projection.getLon0() + " ";
            projString += "+gamma=" + projection.getGridAngle() + " ";
        } else if (type == ProjectType.PT_UTM || type == ProjectType.PT_UTM_SOUTH) {
            projString += "+zone=" + getUTMZone(projection.getLon0()) + " ";
        } else if (type != ProjectType.PT_LONLAT && type != ProjectType.PT_GEOCENT) {
            projString += "+lon_0=" + projection.getLon0() + " ";
        }
        if (!(type == ProjectType.PT_LONLAT || type == ProjectType.PT_GEOCENT)) {
            projString += "+lat_0=" + projection.getLat0() + " ";
            projString += "+x_0=" + projection.getFalseEast() + " ";
            projString += "+y_0=" + projection.getFalseNorth() + " ";
            projString += "+k_0=" + projection.getK0() + " ";
        }

        // Mercator with a cutting radius R derives its standard parallel. a / (a - b) is the
        // inverse flattening rf. sqrt(2 * rf - 1) / rf is the first eccentricity e. The latitude
        // is atan(sqrt((a² / R² - 1) / (1 - e²))), converted to degrees by 180/π. For example, R =
        // a gives atan(0) = 0, which is not written.
        if (type == ProjectType.PT_MKT_CUT) {
            double eccentricity = ellipsoid.getA() / (ellipsoid.getA() - ellipsoid.getB());
            double eccentricity1 = Math.sqrt(2 * eccentricity - 1) / eccentricity;
            double temp = Math.sqrt(((ellipsoid.getA() * ellipsoid.getA()) / (projection.getCuttingRadius() * projection.getCuttingRadius()) - 1) / (1 - (eccentricity1 * eccentricity1)));
            double cutLat = Math.atan(temp) * 57.29577951308232;
            // Only a latitude strictly between 0 and 90 degrees is appended.
            if (cutLat != Double.NaN && cutLat > 0 && cutLat < 90.0)
                projString += "+lat_ts=" + cutLat + " ";
        }

        // Single-parallel Lambert falls back to Lat0 when Lat1 is zero. Dual Lambert does so only
        // when Lat1 and Lat2 are both zero. Krovak writes Lat1 as it is.
        if (type == ProjectType.PT_LAMBERT || type == ProjectType.PT_LAMBERT_DUAL_LAT || type == ProjectType.PT_KROVAK) {
            double Lat1 = projection.getLat1();
            double Lat2 = projection.getLat2();
            if (type == ProjectType.PT_LAMBERT) {
                if (Lat1 == 0)
                    Lat1 = projection.getLat0();
            }
            if (type == ProjectType.PT_LAMBERT_DUAL_LAT) {
                if (Lat1 == 0 && Lat2 == 0)
                    Lat1 = projection.getLat0();
            }
            projString += "+lat_1=" + Lat1 + " ";
        }
        // With both parallels zero, each falls back to Lat0. For example, Lat0 = 30 writes
        // lat_1=30 and lat_2=30.
        if (type == ProjectType.PT_LAMBERT_DUAL_LAT) {
            double Lat1 = projection.getLat1();
            double Lat2 = projection.getLat2();
            if (Lat1 == 0 && Lat2 == 0)
                Lat2 = projection.getLat0();
            projString += "+lat_2=" + Lat2 + " ";
        }

        if (type == ProjectType.PT_OBLIQUE_MERCATOR_RSO || type == ProjectType.PT_HT_MKT
                || type == ProjectType.PT_KROVAK || type == ProjectType.PT_HT_MKT_variantB) {
            projString += "+alpha=" + projection.getAlpha() + " ";
        }

        // The two-point oblique Mercator is defined by two points, so both latitudes and both
        // longitudes are written. The Lambert block above does not apply to this type.
        if (type == ProjectType.PT_OBLIQUE_MERCATOR_TWO) {
            projString += "+lat_1=" + projection.getLat1() + " ";
            projString += "+lat_2=" + projection.getLat2() + " ";
            projString += "+lon_1=" + projection.getLon1() + " ";
            projString += "+lon_2=" + projection.getLon2() + " ";
        }

        // A catalog match is written by id as +ellps; otherwise the axes are written explicitly as
        // +a and +b.
        CoordinateReferenceSystem.Ellipsoid ellip = guessWellKnownEllipsoid(ellipsoid.getA(), ellipsoid.getB());
        if (ellip != null) {
            projString += "+ellps=" + ellip.getName() + " ";
        } else {
            projString += "+a=" + ellipsoid.getA() + " ";
            projString += "+b=" + ellipsoid.getB() + " ";
        }

        // These flags are the ones getCrsFromProjHandle looks for to restore PT_KROVAK and
        // PT_UTM_SOUTH.
        if (type == ProjectType.PT_KROVAK) {
            projString += " +czech";
        } else if (type == ProjectType.PT_UTM_SOUTH) {
            projString += " +south";
        }
        return projString;
    }

    /**
     * Passes true as the library's second argument; the result is the handle's PROJ JSON text.
     */
    public static String getProjJsonDefine(ProjHandle handle) {
        return CoordTfLib.GetProjJsonDefine(handle, true);
    }

    /**
     * A positive code returns the library JSON for the cached EPSG handle. Otherwise the method
     * builds a PROJ string with the shift and title, initialises it and patches the JSON. It
     * applies CGCS2000 names and replaces "unknown" names with the geodetic, datum and ellipsoid
     * names held in crs. It returns null when the string is empty or initialisation fails.
     */
    public static String getProjJsonDefine(CoordinateReferenceSystem crs) {
        if (crs.getCode() > 0) {
            return getProjJsonDefine(getCachedProjHandle(crs.getCode()));
        } else {
            String projStr = getProjDefine(crs.getEllipsoid(), crs.getProjection(), crs.getSevenParam());
            if (!TextUtils.isEmpty(projStr)) {
                projStr = projStr + " type=crs";
                if (!TextUtils.isEmpty(crs.getCoordinateSysName())) {
                    projStr = projStr + " +title=" + crs.getCoordinateSysName();
                }
                ProjHandle handle = CoordTfLib.InitializeProj(projStr);
                if (handle != null) {
                    String projJsonDefine = getProjJsonDefine(handle);
                    if (!TextUtils.isEmpty(projJsonDefine)) {
                        Gson gson = (new GsonBuilder()).disableHtmlEscaping().setPrettyPrinting().create();
                        JsonObject root = gson.fromJson(projJsonDefine, JsonObject.class);
                        if (root != null) {
                            JsonObject baseCrs = null;
                            JsonObject datum = null;
                            // Projected systems keep their datum under base_crs, mirroring the
                            // decoding path.
                            if (CoordTfLib.IsProjected(handle) != 0) {
                                baseCrs = root.getAsJsonObject("base_crs");
                                if (baseCrs != null) {
                                    datum = baseCrs.getAsJsonObject("datum");
                                }
                            } else {
                                datum = root.getAsJsonObject("datum");
                            }

                            if (datum != null) {
                                // Uses the same name rule as the decoder but without the axis
                                // check. The datum becomes "China 2000". If the ellipsoid is "GRS
                                // 1980", it is renamed CGCS2000, the base CRS gets the full system
                                // name, and an EPSG id has its code set to 1024.
                                String kName = crs.getCoordinateSysName();
                                if (kName.startsWith("CGCS2000") || (kName.startsWith("China")
                                        && kName.endsWith("2000"))) {
                                    datum.addProperty("name", "China 2000");
                                    JsonObject ellip = datum.getAsJsonObject("ellipsoid");
                                    if (ellip != null) {
                                        JsonPrimitive name = ellip.getAsJsonPrimitive("name");
                                        if (name != null && !TextUtils.isEmpty(name.getAsString())) {
                                            if (name.getAsString().equalsIgnoreCase("GRS 1980")) {
                                                if (baseCrs != null) {
                                                    baseCrs.addProperty("name", "China Geodetic Coordinate System 2000");
                                                }
                                                ellip.addProperty("name", "CGCS2000");
                                                JsonObject id = ellip.getAsJsonObject("id");
                                                if (id != null) {
                                                    JsonPrimitive auth_name = id.getAsJsonPrimitive("authority");
                                                    if (auth_name != null && !TextUtils.isEmpty(auth_name.getAsString())) {
                                                        if (auth_name.getAsString().equalsIgnoreCase("EPSG")) {
                                                            id.addProperty("code", 1024);
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }

                                // Only an "unknown" base CRS name is replaced, and only when crs
                                // holds a geodetic name.
                                if (baseCrs != null) {
                                    JsonPrimitive item = baseCrs.getAsJsonPrimitive("name");
                                    if (item != null) {
                                        if (!TextUtils.isEmpty(item.getAsString())) {
                                            if (item.getAsString().equals("unknown") && !TextUtils.isEmpty(crs.getGeodeticName())) {
                                                baseCrs.addProperty("name", crs.getGeodeticName());
                                            }
                                        }
                                    }
                                }


                                JsonPrimitive item = datum.getAsJsonPrimitive("name");
                                if (item != null) {
                                    if (!TextUtils.isEmpty(item.getAsString())) {
                                        if (item.getAsString().equals("unknown") && !TextUtils.isEmpty(crs.getDatumName())) {
                                            datum.addProperty("name", crs.getDatumName());
                                        }
                                    }
                                }

                                // Applies the same CGCS2000 axis guard as the decoder before using
                                // the stored ellipsoid name, so a CGCS2000 label on other axes is
                                // not written back. Only an "unknown" ellipsoid name is replaced.
                                JsonObject ellip = datum.getAsJsonObject("ellipsoid");
                                if (ellip != null) {
                                    JsonPrimitive name = ellip.getAsJsonPrimitive("name");
                                    if (name != null && !TextUtils.isEmpty(name.getAsString())) {
                                        String ellipName = crs.getEllipsoid().getName();
                                        CoordinateReferenceSystem.Ellipsoid ellipsoid2000 = new CoordinateReferenceSystem.Ellipsoid("CGCS2000", 6378137.0, 6356752.314140356);
                                        if (!crs.getEllipsoid().equals(ellipsoid2000)) {
                                            if (ellipName.equals("CGCS2000")) {
                                                ellipName = "";
                                            }
                                        }
                                        if (name.getAsString().equals("unknown") && !TextUtils.isEmpty(ellipName)) {
                                            ellip.addProperty("name", ellipName);
                                        }
                                    }
                                }
                            }
                            // Re-serialised with pretty printing and HTML escaping off, so
                            // characters such as '<' or '&' in names stay literal. A null root
                            // instead returns the library text unpatched.
                            projJsonDefine = gson.toJson(root);
                        }
                    }
                    return projJsonDefine;
                }
            }
            return null;
        }
    }

    /**
     * Unlisted types, such as PT_STEREO_GRAPHIC_70 and PT_STEREO_GRAPHIC_30, keep the "tmerc"
     * default.
     */
    public static String getProjectType(ProjectType type) {
        String value = "tmerc";
        switch (type) {
            case PT_LONLAT:
                value = "lonlat";
                break;
            case PT_GAUSS:
            case PT_TMERCATOR:
            case PT_TMERCATOR_SOUTH:
                // Returns two tokens, so the result reads "+proj=tmerc +approx" once it is placed
                // in a PROJ string.
                value = "tmerc +approx";
                break;
            case PT_UTM:
            case PT_UTM_SOUTH:
                value = "utm";
                break;
            case PT_MKT_TANG:
            case PT_MKT_CUT:
                value = "merc";
                break;
            case PT_LAMBERT:
            case PT_LAMBERT_DUAL_LAT:
                value = "lcc";
                break;
            case PT_STEREO_GRAPHIC_3070:
            case PT_STEREO_GRAPHIC:
                value = "stere";
                break;
            case PT_CASSINI:
                value = "cass";
                break;
            case PT_OBLIQUE_MERCATOR_RSO:
            case PT_OBLIQUE_MERCATOR_TWO:
            case PT_HT_MKT:
            case PT_MERCATOR_MALAYSIA:
            case PT_HT_MKT_variantB:
                value = "omerc";
                break;
            case PT_DUAL_STEREO:
            case PT_CZECH_REPUBLIC:
                value = "sterea";
                break;
            case PT_KROVAK:
                value = "krovak";
                break;
            case PT_GEOCENT:
                value = "geocent";
                break;
        }
        return value;
    }

    /**
     * Case-insensitive reverse mapping that is many-to-one. "merc" always gives PT_MKT_TANG,
     * "omerc" always PT_OBLIQUE_MERCATOR_RSO, and "tmerc" and any unknown name give PT_GAUSS. The
     * caller must refine the type from other parameters, as getCrsFromProjHandle does for lcc,
     * czech and south.
     */
    public static ProjectType getProjectType(String type) {
        if (type.equalsIgnoreCase("tmerc")) {
            return ProjectType.PT_GAUSS;
        } else if (type.equalsIgnoreCase("utm")) {
            return ProjectType.PT_UTM;
        } else if (type.equalsIgnoreCase("merc")) {
            return ProjectType.PT_MKT_TANG;
        } else if (type.equalsIgnoreCase("omerc")) {
            return ProjectType.PT_OBLIQUE_MERCATOR_RSO;
        } else if (type.equalsIgnoreCase("stere")) {
            return ProjectType.PT_STEREO_GRAPHIC;
        } else if (type.equalsIgnoreCase("sterea")) {
            return ProjectType.PT_DUAL_STEREO;
        } else if (type.equalsIgnoreCase("lcc")) {
            return ProjectType.PT_LAMBERT;
        } else if (type.equalsIgnoreCase("cass")) {
            return ProjectType.PT_CASSINI;
        } else if (type.equalsIgnoreCase("lonlat") || type.equalsIgnoreCase("latlon") || type.equalsIgnoreCase("longlat") || type.equalsIgnoreCase("latlong")) {
            return ProjectType.PT_LONLAT;
        } else if (type.equalsIgnoreCase("geocent")) {
            return ProjectType.PT_GEOCENT;
        } else {
            return ProjectType.PT_GAUSS;
        }
    }

    /**
     * Normalises the longitude into [-180, 180) and then takes floor(lon / 6) + 31. For example,
     * 117 gives floor(19.5) + 31 = 50, and -3 gives -1 + 31 = 30. Because Java's % keeps the sign,
     * -190 % 360 is -190, which becomes 170 and then zone 59. 180 wraps to -180, giving zone 1.
     */
    public static int getUTMZone(double degree) {
        double lon = degree % 360;
        if (lon < 0) {
            lon = lon + 360.0;
        }
        if (lon >= 180) {
            lon = lon - 360;
        }
        int zoneNumber = (int) Math.floor(lon / 6) + 31;
        return zoneNumber;
    }

    /**
     * Returns null for null input or when the PROJ string cannot be initialised; otherwise it
     * delegates to the handle overload.
     */
    public static String getWktDefine(String projDefine, WKTType wktType, boolean multiLine,
                                      boolean indent) {
        if (projDefine != null) {
            ProjHandle handleOld = CoordTfLib.InitializeProj(projDefine);
            if (handleOld != null) {
                return CoordinateTransformUtil.getWktDefine(handleOld, wktType, multiLine, indent);
            }
        }
        return null;
    }

    /**
     * Returns 0 for empty WKT or for a missing or non-positive authority code. The parse passes no
     * warning or output lists and is not strict.
     */
    public static long guessAuthCodeFromWkt(String wktDef) {
        if (TextUtils.isEmpty(wktDef)) {
            return 0;
        }

        ProjHandle handleOld = CoordTfLib.InitializeProjWKT(wktDef, false, null, null);

        String strAuth = CoordTfLib.GetAuthorityCode(handleOld);
        if (!TextUtils.isEmpty(strAuth)) {
            long authCode = Long.parseLong(strAuth);
            if (authCode > 0) {
                return authCode;
            }
        }
        return 0;
    }

    /**
     * Lazily fills ellipsoidMap from the library catalog, keyed by id, skipping entries without an
     * id. Calls are serialised, so no caller searches a partly filled map.
     * Returns null when nothing equals (a, b). Map iteration order is unspecified, so if two
     * catalog entries are equal either one may be returned.
     */
    public static synchronized CoordinateReferenceSystem.Ellipsoid guessWellKnownEllipsoid(double a, double b) {
        if (ellipsoidMap.isEmpty()) {
            int count = CoordTfLib.GetEllipsoidCount();
            for (int i = 0; i < count; i++) {
                Ellipsoid eEllipsoid = CoordTfLib.GetEllipsoid(i);
                CoordinateReferenceSystem.Ellipsoid ellipsoid = new CoordinateReferenceSystem.Ellipsoid(eEllipsoid.getId(), eEllipsoid.getA(), eEllipsoid.getB());
                ellipsoid.setDescription(eEllipsoid.getName());
                if (!TextUtils.isEmpty(eEllipsoid.getId())) {
                    ellipsoidMap.put(eEllipsoid.getId(), ellipsoid);
                }
            }
        }

        // The probe has an empty name, so a match shows up only as a non-empty name copied in from
        // the catalog.
        CoordinateReferenceSystem.Ellipsoid result = new CoordinateReferenceSystem.Ellipsoid("", a, b);
        Collection<CoordinateReferenceSystem.Ellipsoid> values = ellipsoidMap.values();
        for (CoordinateReferenceSystem.Ellipsoid ellipsoid : values) {
            if (!result.equals(ellipsoid)) {
                continue;
            }
            result.setA(ellipsoid.getA());
            result.setB(ellipsoid.getB());
            result.setName(ellipsoid.getName());
            result.setDescription(ellipsoid.getDescription());
            break;
        }
        // Catalog entries always have a non-empty id, so an empty name reliably means no match.
        return TextUtils.isEmpty(result.getName()) ? null : result;
    }

    /**
     * The path is stored first, so the copy step takes its existing-workspace branch and only
     * copies. The proj.db path is then set after the assets are in place. With an empty path, the
     * copy step chooses "sthlib" itself.
     */
    public static void initCRSDefaultWorkspace(Context context, String path) {
        CoordinateTransformUtil.setCRSDefaultWorkspace(path);
        CoordinateTransformUtil.copyProjectionsAssetsToDefaultWorkspace(context);
        CoordTfLib.SetProjDbPath(new File(crsDefaultWorkspace, "projections/PROJ_LIB/proj.db").getPath());
    }

    /**
     * Reads the CSV bundled in the templates assets.
     */
    public static List<CoordinateReferenceSystem> loadProjectionsFromCSV(Context context) {
        return loadProjectionsFromCSV(context, "projections/templates/Projections.csv");
    }

    /**
     * onSaveAfter runs whenever the write returns, whether it reports success or failure, but not
     * if it throws.
     */
    public static boolean saveCrsToXml(CoordinateReferenceSystem crs, String path) {
        if (operationListener != null)
            operationListener.onSaveBefore(path);
        boolean result = CompatibleUtil.saveCrsToXml(crs, path);
        if (operationListener != null)
            operationListener.onSaveAfter(path);
        return result;
    }

    /**
     * Has the same listener ordering as saveCrsToXml but uses the other CompatibleUtil writer.
     */
    public static boolean saveCrsToXmlForSurveyStar(CoordinateReferenceSystem crs, String path) {
        if (operationListener != null)
            operationListener.onSaveBefore(path);
        boolean result = CompatibleUtil.saveCrsToXmlForSurveyStar(crs, path);
        if (operationListener != null)
            operationListener.onSaveAfter(path);
        return result;
    }

    /**
     * Stores the path only. It neither copies assets nor sets the proj.db path;
     * initCRSDefaultWorkspace does both.
     */
    public static void setCRSDefaultWorkspace(String workspace) {
        CoordinateTransformUtil.crsDefaultWorkspace = workspace;
    }

    /**
     * Passing null turns off the open and save notifications.
     */
    public static void setOperationListener(CrsFileOperationListener operationListener) {
        CoordinateTransformUtil.operationListener = operationListener;
    }

    /**
     * When the shift is valid, adds +towgs84 in the order dx,dy,dz,rx,ry,rz,k. With type 2 all
     * seven values are negated, including k, so dx = 100 is written as -100. Any other type writes
     * the stored values as they are.
     */
    public static String getProjDefine(CoordinateReferenceSystem.Ellipsoid ellipsoid,
                                       CoordinateReferenceSystem.Projection projection,
                                       CoordinateReferenceSystem.SevenParam sevenParam) {
        String result = getProjDefine(ellipsoid, projection);

        if (sevenParam.isValid()) {
            CoordinateReferenceSystem.SevenParam sevenParamTemp = new CoordinateReferenceSystem.SevenParam();
            if (sevenParam.getType() == 2) {
                sevenParamTemp.setDx(-sevenParam.getDx());
                sevenParamTemp.setDy(-sevenParam.getDy());
                sevenParamTemp.setDz(-sevenParam.getDz());
                sevenParamTemp.setRx(-sevenParam.getRx());
                sevenParamTemp.setRy(-sevenParam.getRy());
                sevenParamTemp.setRz(-sevenParam.getRz());
                sevenParamTemp.setK(-sevenParam.getK());
            } else {
                sevenParamTemp = sevenParam;
            }
            result += " +towgs84=" + sevenParamTemp.getDx() + "," + sevenParamTemp.getDy() + "," + sevenParamTemp.getDz() + "," +
                    sevenParamTemp.getRx() + "," + sevenParamTemp.getRy() + "," + sevenParamTemp.getRz() + "," + sevenParamTemp.getK() + " ";
        }
        return result;
    }

    /**
     * A positive code returns the library's string for that EPSG handle, or null if none can be
     * built. Otherwise the method builds the string from the fields and appends the title.
     */
    public static String getProjDefine(CoordinateReferenceSystem crs) {
        if (crs.getCode() > 0) {
            return getProjDefine(crs.getCode());
        } else {
            String projStr = getProjDefine(crs.getEllipsoid(), crs.getProjection(), crs.getSevenParam());
            if (!TextUtils.isEmpty(crs.getCoordinateSysName())) {
                projStr = projStr + " +title=" + crs.getCoordinateSysName();
            }
            return projStr;
        }
    }

    public static String getProjDefine(long epsg) {
        ProjHandle handle = getCachedProjHandle(epsg);
        if (handle != null) {
            return CoordinateTransformUtil.getProjDefine(handle);
        }
        return null;
    }

    /**
     * Parses the WKT with the given strictness and lists. It returns null when the input is null
     * or the parse fails.
     */
    public static String getProjDefine(String wktDef, boolean readStrict, ArrayList<String> listWarnings,
                                       ArrayList<String> listOut) {
        if (wktDef != null) {
            ProjHandle handle = CoordTfLib.InitializeProjWKT(wktDef, readStrict, listWarnings, listOut);
            if (handle != null) {
                return CoordinateTransformUtil.getProjDefine(handle);
            }
        }
        return null;
    }

    public static String getProjDefine(ProjHandle handle) {
        String result = CoordTfLib.GetProjDefine(handle);

        return result;
    }

    /**
     * zone * 6 - 183 gives the zone's central meridian. For example, zone 50 gives 117 and zone 1
     * gives -177.
     */
    public static double getUTMMeridian(int nZone) {
        return (nZone * 6 - 3 - 180);
    }

    public static String getWktDefine(CoordinateReferenceSystem.Ellipsoid ellipsoid,
                                      CoordinateReferenceSystem.Projection projection, WKTType wktType, boolean multiLine,
                                      boolean indent) {
        return getWktDefine(getProjDefine(ellipsoid, projection), wktType, multiLine, indent);
    }

    public static String getWktDefine(CoordinateReferenceSystem.Ellipsoid ellipsoid,
                                      CoordinateReferenceSystem.Projection projection, CoordinateReferenceSystem.SevenParam sevenParam, WKTType wktType, boolean multiLine,
                                      boolean indent) {
        return getWktDefine(getProjDefine(ellipsoid, projection, sevenParam), wktType, multiLine, indent);
    }

    /**
     * A positive code goes through the cached EPSG handle. Otherwise the patched PROJ JSON is
     * passed to InitializeProj, so the WKT carries the names held in crs. Empty JSON yields null.
     */
    public static String getWktDefine(CoordinateReferenceSystem crs, WKTType wktType, boolean multiLine,
                                      boolean indent) {
        if (crs.getCode() > 0) {
            return getWktDefine(crs.getCode(), wktType, multiLine, indent);
        } else {
            String projJson = getProjJsonDefine(crs);
            if (TextUtils.isEmpty(projJson)) {
                return null;
            }
            ProjHandle handle = CoordTfLib.InitializeProj(projJson);

            return getWktDefine(handle, wktType, multiLine, indent);
        }
    }

    public static String getWktDefine(ProjHandle handle, WKTType wktType, boolean multiLine,
                                      boolean indent) {
        String result = CoordTfLib.GetWKTDefine(handle, wktType, multiLine, indent);

        return result;
    }

    /**
     * Returns null when no handle can be built for the code.
     */
    public static String getWktDefine(long intEPSG, WKTType wktType, boolean multiLine,
                                      boolean indent) {
        String result = null;

        ProjHandle handle = getCachedProjHandle(intEPSG);
        if (handle != null) {
            result = CoordTfLib.GetWKTDefine(handle, wktType, multiLine, indent);
        }

        return result;
    }

    /**
     * Each non-empty line without '#' is split on commas into fixed columns. These are 0 country,
     * 1 name, 2 ellipsoid name, 3 a, 4 flattening value, 5 method, 6 to 14 projection values, 16
     * to 22 shift, 26 and 27 types, and 28 and 29 optional grid files. Any exception abandons the
     * whole load.
     */
    public static List<CoordinateReferenceSystem> loadProjectionsFromCSV(Context context, String projectionsCsv) {
        // Runs first so the workspace exists and holds the grid files that the optional columns
        // are checked against.
        String appDir = CoordinateTransformUtil.copyProjectionsAssetsToDefaultWorkspace(context);
        File gridDir = new File(appDir, "projections/grids");
        List<CoordinateReferenceSystem> crsArray = new ArrayList<>();
        InputStream localInputStream = null;
        try {
            AssetManager assetManager = context.getResources().getAssets();
            localInputStream = assetManager.open(projectionsCsv);
            InputStreamReader localInputStreamReader = new InputStreamReader(localInputStream);

            BufferedReader reader = new BufferedReader(localInputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // A '#' anywhere in the line skips it, not only at the start.
                if (line.contains("#")) {
                    continue;
                }
                // split drops trailing empty strings, so rows whose last columns are blank come
                // back shorter. That is why columns 28 and 29 are length checked. A row with fewer
                // than 28 columns throws on the type columns.
                String[] columns = line.split(",");
                CoordinateReferenceSystem crs = new CoordinateReferenceSystem();
                crs.setCountry(columns[0]);
                crs.setCoordinateSysName(columns[1]);
                crs.getEllipsoid().setName(columns[2]);
                crs.getEllipsoid().setA(ObjectConverter.toDouble(columns[3]));
                crs.getEllipsoid().setF(ObjectConverter.toDouble(columns[4]));
                String projectionMethod = columns[5];
                // Method names map first to an index and then to a type. An unknown name gives -1
                // and leaves the projection type at its default.
                int projection_method_index = 0;
                switch (projectionMethod) {
                    case "Transverse_Mercator":
                        projection_method_index = 0;
                        break;
                    case "Transverse Mercator":
                        projection_method_index = 1;
                        break;
                    case "Transverse_Mercator_South_Orientated":
                        projection_method_index = 10;
                        break;
                    case "Hotine_Oblique_Mercator":
                        projection_method_index = 5;
                        break;
                    case "Lambert_Conformal_Conic_2SP":
                        projection_method_index = 4;
                        break;
                    case "Lambert_Conformal_Conic_1SP":
                        projection_method_index = 3;
                        break;
                    case "Oblique_Stereographic":
                        projection_method_index = 9;
                        break;
                    case "Krovak_Oblique_Conic_Conformal":
                        projection_method_index = 8;
                        break;
                    case "Cassini_Soldner":
                        projection_method_index = 7;
                        break;
                    case "UTM":
                        projection_method_index = 11;
                        break;
                    case "Transversa de Mercator":
                        projection_method_index = 2;
                        break;
                    case "Oblique_Mercator":
                        projection_method_index = 6;
                        break;
                    default:
                        projection_method_index = -1;
                        break;
                }
                switch (projection_method_index) {
                    case 0:  //Transverse Mercator
                    case 1:  //Transverse Mercator (variant 1)
                    case 2:     //Transversa de Mercator
                        crs.getProjection().setProjectType(ProjectType.PT_TMERCATOR.value());
                        break;
                    case 5:  //Hotine Oblique Mercator
                        crs.getProjection().setProjectType(ProjectType.PT_HT_MKT.value());
                        break;
                    case 6:  //Oblique Mercator
                        crs.getProjection().setProjectType(ProjectType.PT_OBLIQUE_MERCATOR_RSO.value());
                        break;
                    case 9:  //Oblique Stereographic
                        crs.getProjection().setProjectType(ProjectType.PT_DUAL_STEREO.value());
                        break;
                    case 4:  //Lambert Conformal Conic (2SP)
                        crs.getProjection().setProjectType(ProjectType.PT_LAMBERT_DUAL_LAT.value());
                        break;
                    case 8:  //Krovak Oblique Conic Conformal
                        crs.getProjection().setProjectType(ProjectType.PT_KROVAK.value());
                        break;
                    case 3:  //Lambert Conformal Conic (1SP)
                        crs.getProjection().setProjectType(ProjectType.PT_LAMBERT.value());
                        break;
                    case 11:  //UTM
                        crs.getProjection().setProjectType(ProjectType.PT_UTM.value());
                        break;
                    case 7:  //Cassini Soldner
                        crs.getProjection().setProjectType(ProjectType.PT_CASSINI.value());
                        break;
                    case 10:  //Transverse_Mercator_South_Orientated
                        crs.getProjection().setProjectType(ProjectType.PT_TMERCATOR_SOUTH.value());
                        break;
                    default:
                        break;
                }
                // Specific system names override the method-based type, regardless of what column
                // 5 held.
                if (columns[1].equalsIgnoreCase("Stereographic 1970 TransDatRo Source Code 1.04")
                        || columns[1].equalsIgnoreCase("Stereographic 1970 TransDatRo Source Code 1.05")
                        || columns[1].equalsIgnoreCase("Stereographic 1970 TransDatRo Source Code 1.06")) {
                    crs.getProjection().setProjectType(ProjectType.PT_STEREO_GRAPHIC_70.value());
                } else if (columns[1].equalsIgnoreCase("Stereographic 1930 TransDatRo Source Code 1.04")
                        || columns[1].equalsIgnoreCase("Stereographic 1930 TransDatRo Source Code 1.05")
                        || columns[1].equalsIgnoreCase("Stereographic 1930 TransDatRo Source Code 1.06")) {
                    crs.getProjection().setProjectType(ProjectType.PT_STEREO_GRAPHIC_30.value());
                } else if (columns[1].equalsIgnoreCase("Krovak-JTSK(GRID)")) {
                    crs.getProjection().setProjectType(ProjectType.PT_CZECH_REPUBLIC.value());
                }
                // Column 7 is false northing and column 8 false easting, in that order.
                crs.getProjection().setLon0(ObjectConverter.toDouble(columns[6]));
                crs.getProjection().setFalseNorth(ObjectConverter.toDouble(columns[7]));
                crs.getProjection().setFalseEast(ObjectConverter.toDouble(columns[8]));
                double k0 = ObjectConverter.toDouble(columns[9]);
                // A scale of zero or below is stored as 1.
                crs.getProjection().setK0(k0 <= 0 ? 1 : k0);
                crs.getProjection().setLat0(ObjectConverter.toDouble(columns[10]));
                crs.getProjection().setLat1(ObjectConverter.toDouble(columns[11]));
                crs.getProjection().setLat2(ObjectConverter.toDouble(columns[12]));
                crs.getProjection().setAlpha(ObjectConverter.toDouble(columns[13]));
                crs.getProjection().setGridAngle(ObjectConverter.toDouble(columns[14]));

                // Column 15 is not read; the shift comes from columns 16 to 22.
                double dx = ObjectConverter.toDouble(columns[16]);
                double dy = ObjectConverter.toDouble(columns[17]);
                double dz = ObjectConverter.toDouble(columns[18]);
                double rx = ObjectConverter.toDouble(columns[19]);
                double ry = ObjectConverter.toDouble(columns[20]);
                double rz = ObjectConverter.toDouble(columns[21]);
                double k = ObjectConverter.toDouble(columns[22]);

                // parseInt throws on a blank or non-numeric value, which makes the whole call
                // return null.
                crs.getSevenParam().setType(Integer.parseInt(columns[26]));
                crs.getSevenParam().setType2(Integer.parseInt(columns[27]));
                // Any non-zero value makes the shift valid. With all values zero, type2 1 makes it
                // invalid, type2 0 makes it valid, and any other type2 leaves the flag unchanged.
                if (dx != 0 || dy != 0 || dz != 0 || rx != 0 || ry != 0 || rz != 0 || k != 0) {
                    crs.getSevenParam().setValid(true);
                } else if (crs.getSevenParam().getType2() == 1) {
                    crs.getSevenParam().setValid(false);
                } else if (crs.getSevenParam().getType2() == 0) {
                    crs.getSevenParam().setValid(true);
                }

                crs.getSevenParam().setDx(dx);
                crs.getSevenParam().setDy(dy);
                crs.getSevenParam().setDz(dz);
                crs.getSevenParam().setK(k);
                crs.getSevenParam().setRx(rx);
                crs.getSevenParam().setRy(ry);
                crs.getSevenParam().setRz(rz);

                // Geoid and plane grid are set only when the named file exists under
                // projections/grids.
                if (columns.length > 28 && !TextUtils.isEmpty(columns[28])) {
                    File geoidFile = new File(appDir, "projections/grids/" + columns[28]);
                    if (geoidFile.isFile() && geoidFile.exists()) {
                        crs.getGeoid().setValid(true);
                        crs.getGeoid().setPath(geoidFile.getAbsolutePath());
                        crs.getGeoid().setName(columns[28]);
                    }
                }

                if (columns.length > 29 && !TextUtils.isEmpty(columns[29])) {
                    File geoid_hash = new File(appDir, "projections/grids/" + columns[29]);
                    if (geoid_hash.isFile() && geoid_hash.exists()) {
                        crs.getPlaneGrid().setValid(true);
                        crs.getPlaneGrid().setPath(geoid_hash.getAbsolutePath());
                        crs.getPlaneGrid().setName(columns[29]);
                    }
                }

                // Every row gets the same grids directory as its work path.
                crs.setWorkPath(gridDir.getAbsolutePath());

                crsArray.add(crs);
            }
        } catch (Exception e) {
            // Rows read before the failure are discarded.
            e.printStackTrace();
            return null;
        } finally {
            if (localInputStream != null) {
                try {
                    // Closing the asset stream releases the reader wrappers built on it; a close
                    // error is ignored.
                    localInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return crsArray;
    }

    /**
     * Wraps the XML reads and writes, receiving the file path. The "Before" callback always
     * precedes the operation; the "After" callback runs only when the operation returns without
     * throwing.
     */
    public interface CrsFileOperationListener {
        void onOpenBefore(String path);

        void onOpenAfter(String path);

        void onSaveBefore(String path);

        void onSaveAfter(String path);
    }
}
