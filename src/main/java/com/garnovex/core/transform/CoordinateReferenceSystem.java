/*
 * Holds one coordinate reference system as a code, a few names and nine parameter groups:
 * ellipsoid, projection, seven-parameter, geoid, four-parameter, correction, fitting, vertical
 * balance and plane grid. It keeps a cached hash of that content current. Each group extends
 * Parameter, whose setters call updateParameter, which forwards to the owning system's
 * notifyDataUpdated and so to calHashCode; the system's own setters recompute directly. Most
 * getters first call checkHashCode, which relinks any group whose transient back-link is missing,
 * as after deserialization, and fills the cache if it still holds 0. Equality uses the numeric
 * code when both codes are non-zero and the content otherwise, and two enums map the stored int
 * codes of projections and length units.
 */
package com.garnovex.core.transform;

import com.garnovex.core.util.IDataUpdateNotifier;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Objects;

/**
 * The XStream alias carries the same suffix that VERSION_1_0_0 holds, so the element name written
 * for this class is tied to that version text. IDataUpdateNotifier is the callback interface
 * through which every group's setters reach this system.
 */
@XStreamAlias("CoordinateReferenceSystem_1_0_0")
public class CoordinateReferenceSystem implements Serializable, Cloneable, IDataUpdateNotifier {

    /**
     * BURSA七参数
     */
    public final static int BURSA = 0;
    /**
     * 十参数
     */
    public final static int BURSA_10 = 1;
    /**
     * HELMERT七参数
     */
    public final static int HELMERT = 2;
    /**
     * 严密的BURSA七参数
     */
    public final static int STRICT_BURSA = 3;
    /**
     * 零七参数
     */
    public static final int ZERO_7 = 0;
    /**
     * 空七参数
     */
    public static final int EMPTY_7 = 1;

    /**
     * 为true时新建的七参数默认使用空七参数，否则使用零七参数
     */
    public static boolean SET_USE_EMPTY_SEVEN_PARAMETER = false;
    /**
     * VERSION_LAST points at the newest version string, which is at present the only one declared
     * here.
     */
    public static final String VERSION_1_0_0 = "1_0_0";
    public static final String VERSION_LAST = VERSION_1_0_0;

    static {
        // Loads the native library CoordTfLib once, when the class is initialized. Any Throwable,
        // UnsatisfiedLinkError included, is printed and swallowed. The class therefore still
        // initializes, and this data model stays usable when the library cannot be loaded.
        try {
            System.loadLibrary("CoordTfLib");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero has a special role in equals: if either side's code is 0, the two systems are compared
     * by content instead of by code.
     */
    @XStreamAlias("Code")
    private long                code                   = 0;
    /**
     * Country, datum name and geodetic name feed the cached hash but are never compared by equals;
     * workPath takes part in neither; of the strings, only coordinateSysName is compared by
     * equals.
     */
    @XStreamAlias("Country")
    private String              country                = "";
    @XStreamAlias("CoordinateSysName")
    private String              coordinateSysName      = "default";
    @XStreamAlias("WorkPath")
    private String              workPath               = "";
    @XStreamAlias("DatumName")
    private String              datumName              = "";
    @XStreamAlias("GeodeticName")
    private String              geodeticName           = "";

    // cached hashcode, recalculated whenever data is set.
    private transient int       cacheHashCode          = 0;

    /**
     * Starts as CGCS2000 built from its two semi-axes, so the three-argument constructor derives f
     * = a/(a-b). With a = 6378137 and b = 6356752.3141403561 that is 6378137 / 21384.6858596439,
     * about 298.2572221.
     */
    @XStreamAlias("Ellipsoid")
    private Ellipsoid           ellipsoid              = new Ellipsoid("CGCS2000",
            6378137.000, 6356752.3141403561);
    /**
     * Each group initializer passes this to setUpdateNotifier while the system is still being
     * constructed. The call only stores the reference, and its T-typed return lets the chained
     * expression keep the group's own type. The constructor body runs after all initializers, so
     * its calHashCode sees every group.
     */
    @XStreamAlias("Projection")
    private Projection          projection             = new Projection()
            .setUpdateNotifier(this);
    /**
     * The new SevenParam reads SET_USE_EMPTY_SEVEN_PARAMETER when it is built, so the flag's value
     * at the moment this system is created decides its default type2; changing the flag later does
     * not alter groups that already exist.
     */
    @XStreamAlias("SevenParam")
    private SevenParam          sevenParam             = new SevenParam()
            .setUpdateNotifier(this);
    @XStreamAlias("Geoid")
    private Geoid               geoid                  = new Geoid()
            .setUpdateNotifier(this);
    @XStreamAlias("FourParam")
    private FourParam           fourParam              = new FourParam()
            .setUpdateNotifier(this);
    @XStreamAlias("CorrectParam")
    private CorrectParam        correctParam           = new CorrectParam()
            .setUpdateNotifier(this);
    @XStreamAlias("FitParam")
    private FitParam            fitParam               = new FitParam()
            .setUpdateNotifier(this);
    @XStreamAlias("VerBalanParm")
    private VerBalanParm        verBalanParm           = new VerBalanParm()
            .setUpdateNotifier(this);
    @XStreamAlias("PlaneGrid")
    private PlaneGrid           planeGrid              = new PlaneGrid()
            .setUpdateNotifier(this);
    /**
     * Stored with the system and included in the cached hash, but not compared by equals.
     */
    @XStreamAlias("ellpsExpansionM")
    private int ellpsExpansionM=0;



    /**
     * Field initializers have already run when this body executes, so calHashCode hashes the
     * default groups and leaves cacheHashCode set.
     */
    public CoordinateReferenceSystem() {
        super();
        calHashCode();
    }

    /**
     * Guard run at the start of most getters. Links are restored on every call, but the hash is
     * computed only while the cache still holds 0. That is the state of a freshly deserialized
     * object, because the field is transient. If a real hash happens to be 0, it is simply
     * recomputed on each call.
     */
    private void checkHashCode() {
        checkUpdateNotifier();
        if (cacheHashCode == 0) {
            calHashCode();
        }
    }

    /**
     * Each group's back-link is transient, so after Java deserialization it is null. XStream also
     * skips transient fields by default. The ellipsoid initializer never sets the link at all.
     * This restores the link on every non-null group, so later group setters refresh the cached
     * hash. Null groups are skipped.
     */
    private void checkUpdateNotifier() {
        if (ellipsoid != null && ellipsoid.mUpdateNotifier == null) {
            ellipsoid.setUpdateNotifier(this);
        }
        if (geoid != null && geoid.mUpdateNotifier == null) {
            geoid.setUpdateNotifier(this);
        }
        if (fourParam != null && fourParam.mUpdateNotifier == null) {
            fourParam.setUpdateNotifier(this);
        }
        if (correctParam != null && correctParam.mUpdateNotifier == null) {
            correctParam.setUpdateNotifier(this);
        }
        if (fitParam != null && fitParam.mUpdateNotifier == null) {
            fitParam.setUpdateNotifier(this);
        }
        if (verBalanParm != null && verBalanParm.mUpdateNotifier == null) {
            verBalanParm.setUpdateNotifier(this);
        }
        if (planeGrid != null && planeGrid.mUpdateNotifier == null) {
            planeGrid.setUpdateNotifier(this);
        }
        if (projection != null && projection.mUpdateNotifier == null) {
            projection.setUpdateNotifier(this);
        }
        if (sevenParam != null && sevenParam.mUpdateNotifier == null) {
            sevenParam.setUpdateNotifier(this);
        }
    }

    /**
     * Recomputes the hash from the code, the country, system, datum and geodetic names,
     * ellpsExpansionM, and the toString text of all nine groups. String.valueOf turns a null group
     * into the text null instead of throwing. Links are restored first, so edits to any group
     * afterwards reach notifyDataUpdated. hashCode() does not return this value; within this class
     * the cached value only tells checkHashCode that a hash exists.
     */
    public int calHashCode() {
        checkUpdateNotifier();
        cacheHashCode = Objects.hash(code, country, coordinateSysName,
                datumName, geodeticName, String.valueOf(ellipsoid), String.valueOf(projection), String.valueOf(sevenParam), String.valueOf(geoid),
                String.valueOf(fourParam), String.valueOf(correctParam), String.valueOf(fitParam), String.valueOf(verBalanParm), String.valueOf(planeGrid), ellpsExpansionM);
        return cacheHashCode;
    }

    /**
     * Content comparison covers the system name, through the null-safe getter, and the nine
     * groups, through their own equals. Country, work path, datum name, geodetic name and
     * ellpsExpansionM are never compared. The two kinds of comparison also differ in meaning: two
     * systems with code 5 but different projections are equal, while two code-0 systems with
     * identical groups are equal too.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires an exact class match rather than instanceof, so an instance of a subclass never
        // equals a plain system.
        if (null == obj || CoordinateReferenceSystem.class != obj.getClass()) {

            return false;
        }
        CoordinateReferenceSystem other = (CoordinateReferenceSystem) obj;
        if (other != this) {
            // A single zero is enough to switch to content. For example, code 0 against code 5
            // compares names and groups, and returns true if they all match despite the differing
            // codes.
            if ((this.code == 0) ||(other.getCode()==0)) {
                //如code=0，用属性来判断是否一致
                if (this.getCoordinateSysName().equals(other.getCoordinateSysName())
                        && this.ellipsoid.equals(other.ellipsoid)
                        && this.projection.equals(other.projection)
                        && this.sevenParam.equals(other.sevenParam)
                        && this.geoid.equals(other.geoid)
                        && this.fourParam.equals(other.fourParam)
                        && this.correctParam.equals(other.correctParam)
                        && this.fitParam.equals(other.fitParam)
                        && this.verBalanParm.equals(other.verBalanParm)
                        && this.planeGrid.equals(other.planeGrid)

                ){
                    return true;
                }else{
                    return false;
                }

            }else {
                // Both codes are non-zero here, so names and groups are not looked at; only the
                // two codes decide.
                if (this.code != other.getCode()) {

                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Reading any property through a checking getter is enough to restore group links after
     * deserialization.
     */
    public long getCode() {
        checkHashCode();
        return code;
    }

    /**
     * Returns an empty string instead of null. equals relies on this when it calls
     * getCoordinateSysName().equals on this side.
     */
    public String getCoordinateSysName() {
        checkHashCode();
        return coordinateSysName == null ? "" : coordinateSysName;
    }

    public CorrectParam getCorrectParam() {
        checkHashCode();
        return correctParam;
    }

    /**
     * Unlike the name and work-path getters, this returns the stored value as it is, null
     * included.
     */
    public String getCountry() {
        checkHashCode();
        return country;
    }

    /**
     * 获得该投影对应的坐标系统，坐标系名称：举例 +datum:WGS84
     */
    public String getDatumName() {
        checkHashCode();
        return datumName;
    }

    public Ellipsoid getEllipsoid() {
        checkHashCode();
        return ellipsoid;
    }
    public int getEllpsExpansionM() {
        checkHashCode();

        return ellpsExpansionM;
    }

    public FitParam getFitParam() {
        checkHashCode();
        return fitParam;
    }

    /**
     * 获取平面转换四参数
     */
    public FourParam getFourParam() {
        checkHashCode();
        return fourParam;
    }

    /**
     * 获得该投影对应的坐标系统，坐标系名称：举例 +geodetic:WGS84
     */
    public String getGeodeticName() {
        checkHashCode();
        return geodeticName;
    }

    public Geoid getGeoid() {
        checkHashCode();
        return geoid;
    }

    /**
     * A missing group is created before checkHashCode runs, so the restore step links the new
     * group to this system in the same call. The cached hash is recomputed here only if it still
     * holds 0.
     */
    public PlaneGrid getPlaneGrid() {
        if (null == planeGrid) {
            planeGrid = new PlaneGrid();
        }
        checkHashCode();
        return planeGrid;
    }

    public Projection getProjection() {
        checkHashCode();
        return projection;
    }

    public SevenParam getSevenParam() {
        checkHashCode();
        return sevenParam;
    }
    public VerBalanParm getVerBalanParm() {


        return verBalanParm;
    }
    /**
     * 获得该投影对应的工作路径
     */
    public String getWorkPath() {
        // Null is reported as an empty string, as for the system name.
        checkHashCode();
        return workPath == null ? "" : workPath;
    }

    /**
     * checkHashCode still runs here, so hashing a system also restores its group links as a side
     * effect.
     */
    @Override
    public int hashCode() {
        checkHashCode();
        // equals may match on code alone or on content alone, so no field is shared by every
        // equal pair; a fixed value keeps equal systems on the same hash.
        return 0;
    }

    /**
     * Called from any linked group's setter through Parameter.updateParameter. It recomputes the
     * whole cached hash rather than adjusting it.
     */
    @Override
    public void notifyDataUpdated() {
        calHashCode();
    }

    /**
     * The scalar setters store the value and recompute the cache at once, with no validation. Any
     * long is accepted, and 0 makes equals fall back to content comparison.
     */
    public void setCode(long code) {
        this.code = code;
        calHashCode();
    }

    public void setCoordinateSysName(String coordinateSysName) {
        this.coordinateSysName = coordinateSysName;
        calHashCode();
    }

    /**
     * The group setters store the new group, link it to this system when it is non-null, then
     * recompute. A null group is stored as is and hashes as the text null. The group being
     * replaced keeps its own link to this system, so later edits to it still trigger a recompute
     * here.
     */
    public void setCorrectParam(CorrectParam correctParam) {
        this.correctParam = correctParam;
        if (null != correctParam)
            this.correctParam.setUpdateNotifier(this);
        calHashCode();
    }

    /**
     * 设置坐标系所在的省市
     */
    public void setCountry(String country) {
        this.country = country;
        calHashCode();
    }

    /**
     * 设置该投影对应的坐标系统，坐标系名称：举例 +datum:WGS84
     */
    public void setDatumName(String datumName) {
        this.datumName = datumName;
        calHashCode();
    }

    /**
     * The link is set before calHashCode runs, so the hash includes the new ellipsoid, and later
     * setA, setB or setF calls on it recompute again.
     */
    public void setEllipsoid(Ellipsoid ellipsoid) {
        this.ellipsoid = ellipsoid;
        if (null != ellipsoid)
            this.ellipsoid.setUpdateNotifier(this);
        calHashCode();
    }

    public void setEllpsExpansionM(int ellpsExpansionM) {
        this.ellpsExpansionM = ellpsExpansionM;
        calHashCode();
    }

    public void setFitParam(FitParam fitParam) {
        this.fitParam = fitParam;
        if (null != fitParam)
            this.fitParam.setUpdateNotifier(this);
        calHashCode();
    }

    /**
     * 设置平面转换四参数
     */
    public void setFourParam(FourParam fourParam) {
        this.fourParam = fourParam;
        if (null != fourParam)
            this.fourParam.setUpdateNotifier(this);
        calHashCode();
    }

    /**
     * 设置该投影对应的坐标系统，坐标系名称：举例 +geodetic:WGS84
     */
    public void setGeodeticName(String geodeticName) {
        this.geodeticName = geodeticName;
        calHashCode();
    }

    public void setGeoid(Geoid geoid) {
        this.geoid = geoid;
        if (null != geoid)
            this.geoid.setUpdateNotifier(this);
        calHashCode();
    }


    /**
     * Tests this.planeGrid instead of the parameter; after the assignment both hold the same
     * reference, so the outcome matches the other group setters.
     */
    public void setPlaneGrid(PlaneGrid planeGrid) {
        this.planeGrid = planeGrid;
        if (null != this.planeGrid)
            this.planeGrid.setUpdateNotifier(this);
        calHashCode();
    }

    public void setProjection(Projection projection) {
        this.projection = projection;
        if (null != projection)
            this.projection.setUpdateNotifier(this);
        calHashCode();
    }

    public void setSevenParam(SevenParam sevenParam) {
        this.sevenParam = sevenParam;
        if (null != sevenParam)
            this.sevenParam.setUpdateNotifier(this);
        calHashCode();
    }

    public void setVerBalanParm(VerBalanParm verBalanParm) {
        this.verBalanParm = verBalanParm;
        if (null != verBalanParm) {
            this.verBalanParm.setUpdateNotifier(this);
        }
        calHashCode();
    }
    /**
     * 设置该投影对应的路径
     */
    public void setWorkPath(String workPath) {
        this.workPath = workPath;
        calHashCode();
    }

    /**
     * 七参数
     */
    public static class SevenParam extends Parameter<SevenParam> implements
            Serializable {
        /**
         * Records whether the seven parameters apply. Within this class it is only stored,
         * returned by isValid, compared, hashed and printed.
         */
        private boolean valid;

        /**
         * The outer constants BURSA, BURSA_10, HELMERT and STRICT_BURSA give the codes 0 to 3 for
         * type. ZERO_7 and EMPTY_7 give 0 and 1 for type2. The two sets reuse the same numbers, so
         * a value is only meaningful together with the field it is stored in.
         */
        private int     type = BURSA;  // 七参数类型

        /**
         * 七参数的类型：1空七参数，0零七参数
         */
        private int     type2 = SET_USE_EMPTY_SEVEN_PARAMETER ? EMPTY_7 : ZERO_7;  // 七参数类型2
        /**
         * All seven transformation terms and the reference point start at 0; the scale k is 0
         * here, whereas FourParam starts its scale at 1.
         */
        private double  Dx   = 0;   // X平移
        private double  Dy   = 0;   // Y平移
        private double  Dz   = 0;   // Z平移
        private double  Rx   = 0;   // X旋转
        private double  Ry   = 0;   // Y旋转
        private double  Rz   = 0;   // Z旋转
        private double  k    = 0;   // 尺度
        private double  X0   = 0;   // 参考点经度
        private double  Y0   = 0;   // 参考点纬度
        private double  Z0   = 0;   // 参考点高度

        /**
         * Compares every double with exact ==, so values differing only in the last bit make the
         * groups unequal. instanceof is used, so a subclass instance can compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (null == obj || !(obj instanceof SevenParam)) {

                return false;
            }
            SevenParam other = (SevenParam) obj;
            if (this.valid != other.valid
                    || this.type != other.type
                    || this.type2 != other.type2
                    || this.Dx != other.Dx
                    || this.Dy != other.Dy
                    || this.Dz != other.Dz
                    || this.k != other.k
                    || this.Rx != other.Rx
                    || this.Ry != other.Ry
                    || this.Rz != other.Rz
                    || this.X0 != other.X0
                    || this.Y0 != other.Y0
                    || this.Z0 != other.Z0) {
                return false;
            }
            return true;
        }

        public double getDx() {
            return Dx;
        }

        public double getDy() {
            return Dy;
        }

        public double getDz() {
            return Dz;
        }

        public double getK() {
            return k;
        }

        public double getRx() {
            return Rx;
        }

        public double getRy() {
            return Ry;
        }

        public double getRz() {
            return Rz;
        }

        public int getType() {
            return type;
        }

        public int getType2() {
            return type2;
        }

        public double getX0() {
            return X0;
        }

        public double getY0() {
            return Y0;
        }

        public double getZ0() {
            return Z0;
        }

        /**
         * Hashes the same thirteen fields that equals compares.
         */
        @Override
        public int hashCode() {
            return Objects.hash(valid, type, type2, Dx, Dy, Dz,Rx,Ry,Rz,k,X0,Y0,Z0);
        }

        public boolean isValid() {
            return valid;
        }

        /**
         * Every setter writes its field and then calls updateParameter. That call reaches the
         * owning system's notifyDataUpdated when a link is set, and does nothing otherwise.
         * Editing a group that is not yet attached therefore changes only the group.
         */
        public void setDx(double dx) {
            Dx = dx;
            updateParameter();
        }

        public void setDy(double dy) {
            Dy = dy;
            updateParameter();
        }

        public void setDz(double dz) {
            Dz = dz;
            updateParameter();
        }

        public void setK(double k) {
            this.k = k;
            updateParameter();
        }

        public void setRx(double rx) {
            Rx = rx;
            updateParameter();
        }

        public void setRy(double ry) {
            Ry = ry;
            updateParameter();
        }

        public void setRz(double rz) {
            Rz = rz;
            updateParameter();
        }

        public void setType(int type) {
            this.type = type;
            updateParameter();
        }

        public void setType2(int type2) {
            this.type2 = type2;
            updateParameter();
        }

        public void setValid(boolean valid) {
            this.valid = valid;
            updateParameter();
        }

        public void setX0(double x0) {
            X0 = x0;
            updateParameter();
        }

        public void setY0(double y0) {
            Y0 = y0;
            updateParameter();
        }

        public void setZ0(double z0) {
            Z0 = z0;
            updateParameter();
        }

        /**
         * This text is what the owning system hashes in calHashCode. A field left out here would
         * not change the cached hash when it is edited.
         */
        @Override
        public String toString() {
            return "SevenParam{" +
                    "valid=" + valid +
                    ", type=" + type +
                    ", type2=" + type2 +
                    ", Dx=" + Dx +
                    ", Dy=" + Dy +
                    ", Dz=" + Dz +
                    ", Rx=" + Rx +
                    ", Ry=" + Ry +
                    ", Rz=" + Rz +
                    ", k=" + k +
                    ", X0=" + X0 +
                    ", Y0=" + Y0 +
                    ", Z0=" + Z0 +
                    '}';
        }
    }

    /**
     * 投影参数
     */
    public static class Projection extends Parameter<Projection> implements
            Serializable {
        /**
         * Holds the int code of a ProjectType, by default PT_GAUSS (0). ProjectType.valueOf maps
         * the code back and turns unknown codes into PT_GAUSS.
         */
        private int projectType      = ProjectType.PT_GAUSS.value;        // 投影类型
        /**
         * Defaults are a central longitude of 114, a false easting of 500000, a false northing of
         * 0 and a scale k0 of 1.
         */
        private double  lon0             = 114;                                  // 经度
        private double  lat0             = 0;                                    // 纬度
        private double  falseEast        = 500000;                               // 东偏，公里化米为单位
        private double  falseNorth       = 0;                                    // 北偏，公里化米为单位
        private double  k0               = 1;                                    // 尺度
        private double  projectHeight    = 0;                                    // 投影面高(相对椭球面）
        private double  cuttingRadius    = 0;                                    // 切割半径
        private double  lat1             = 0;                                    // 纬度一
        private double  lat2             = 0;                                    // 纬度二
        private double  lon1             = 0;                                    // 经度一
        private double  lon2             = 0;                                    // 经度二
        private double  alpha            = 0;                                    // 交角
        private double  gridAngle        = 0;                                    // 格网角
        /**
         * Holds a UnitType code. unitFactor is consulted only when that code is UserDefined (22),
         * as getUnitFactor shows.
         */
        private int unitType         = UnitType.Undefined.value;
        private double  unitFactor       = 0;
        private double  averageLat = 0; // 平均纬度
        private boolean useEGStartProjHeightAlg = false; // 投影高算法开关，默认否

        public Projection() {
            super();
        }

        /**
         * For example, two Meters projections whose stored unitFactor is 0 and 5 compare equal,
         * because both effective factors are 1.0. averageLat and the height-algorithm switch take
         * part as well.
         */
        @Override
        public boolean equals(Object obj) {
            if (null == obj || !(obj instanceof Projection)) {
                return false;
            }
            Projection other = (Projection) obj;
            // Compares with exact double equality. k0, unitType and the effective unit factor are
            // compared as well.
            if (this.projectType != other.projectType
                    || this.k0 != other.k0
                    || this.unitType != other.unitType
                    || this.getUnitFactor() != other.getUnitFactor()
                    || this.lon0 != other.lon0
                    || this.lat0 != other.lat0
                    || this.falseEast != other.falseEast
                    || this.falseNorth != other.falseNorth
                    || this.projectHeight != other.projectHeight
                    || this.cuttingRadius != other.cuttingRadius
                    || this.lat1 != other.lat1
                    || this.lat2 != other.lat2
                    || this.lon1 != other.lon1
                    || this.lon2 != other.lon2
                    || this.alpha != other.alpha
                    || this.gridAngle != other.gridAngle
                    || this.averageLat != other.averageLat
                    || this.useEGStartProjHeightAlg != other.useEGStartProjHeightAlg
            ) {
                return false;
            }
            return true;
        }

        public double getAlpha() {
            return alpha;
        }

        public double getAverageLat() {
            return averageLat;
        }

        public double getCuttingRadius() {
            return cuttingRadius;
        }

        public double getFalseEast() {
            return falseEast;
        }

        public double getFalseNorth() {
            return falseNorth;
        }

        public double getGridAngle() {
            return gridAngle;
        }

        public double getK0() {
            return k0;
        }

        public double getLat0() {
            return lat0;
        }

        public double getLat1() {
            return lat1;
        }

        public double getLat2() {
            return lat2;
        }

        public double getLon0() {
            return lon0;
        }

        public double getLon1() {
            return lon1;
        }

        public double getLon2() {
            return lon2;
        }

        public double getProjectHeight() {
            return projectHeight;
        }

        public int getProjectType() {
            return projectType;
        }

        /**
         * Resolves the metres-per-unit factor in three steps. Undefined (0) and Meters (2) give
         * 1.0. UserDefined (22) gives the stored unitFactor, or 1.0 when that is 0. Any other code
         * goes through UnitType.valueOf: 8 gives Foot and 0.3048, while an unknown code such as 99
         * maps to UserDefined, whose enum factor is 1.0, so the stored unitFactor is not used in
         * that case.
         */
        public double getUnitFactor() {
            if (unitType == UnitType.Undefined.value || unitType == UnitType.Meters.value) {
                return 1.0;
            } else if (unitType == UnitType.UserDefined.value) {
                // 工程因子为0则取1
                return unitFactor == 0.0 ? 1.0 : unitFactor;
            } else {
                return UnitType.valueOf(unitType).facotr();
            }
        }

        public int getUnitType() {
            return unitType;
        }

        /**
         * Uses getUnitFactor rather than the raw unitFactor, in line with equals, so a stored
         * factor that is ignored does not change this hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(projectType, lon0, lat0, falseEast, falseNorth, k0, projectHeight, cuttingRadius, lat1, lat2, lon1, lon2, alpha, gridAngle, unitType, getUnitFactor(), averageLat,useEGStartProjHeightAlg);
        }

        public boolean isUseEGStartProjHeightAlg() {
            return useEGStartProjHeightAlg;
        }

        public void setAlpha(double alpha) {
            this.alpha = alpha;
            updateParameter();
        }

        public void setAverageLat(double averageLat) {
            this.averageLat = averageLat;
            updateParameter();
        }

        public void setCuttingRadius(double cuttingRadius) {
            this.cuttingRadius = cuttingRadius;
            updateParameter();
        }

        public void setFalseEast(double falseEast) {
            this.falseEast = falseEast;
            updateParameter();
        }

        public void setFalseNorth(double falseNorth) {
            this.falseNorth = falseNorth;
            updateParameter();
        }

        public void setGridAngle(double gridAngle) {
            this.gridAngle = gridAngle;
            updateParameter();
        }
        public void setK0(double k0) {
            this.k0 = k0;
            updateParameter();
        }

        public void setLat0(double lat0) {
            this.lat0 = lat0;
            updateParameter();
        }

        public void setLat1(double lat1) {
            this.lat1 = lat1;
            updateParameter();
        }

        public void setLat2(double lat2) {
            this.lat2 = lat2;
            updateParameter();
        }

        public void setLon0(double lon0) {
            this.lon0 = lon0;
            updateParameter();
        }

        public void setLon1(double lon1) {
            this.lon1 = lon1;
            updateParameter();
        }

        public void setLon2(double lon2) {
            this.lon2 = lon2;
            updateParameter();
        }

        public void setProjectHeight(double projectHeight) {
            this.projectHeight = projectHeight;
            updateParameter();
        }

        public void setProjectType(int projectType) {
            this.projectType = projectType;
            updateParameter();
        }

        public void setUnitFactor(double unitFactor) {
            this.unitFactor = unitFactor;
            updateParameter();
        }

        public void setUnitType(int unitType) {
            this.unitType = unitType;
            updateParameter();
        }

        public void setUseEGStartProjHeightAlg(boolean useEGStartProjHeightAlg) {
            this.useEGStartProjHeightAlg = useEGStartProjHeightAlg;
            updateParameter();
        }

        /**
         * Prints the raw unitFactor, not the effective one. Setting unitFactor therefore changes
         * the owning system's cached hash even when getUnitFactor ignores the value.
         */
        @Override
        public String toString() {
            return "Projection{" +
                    "projectType=" + projectType +
                    ", lon0=" + lon0 +
                    ", lat0=" + lat0 +
                    ", falseEast=" + falseEast +
                    ", falseNorth=" + falseNorth +
                    ", k0=" + k0 +
                    ", projectHeight=" + projectHeight +
                    ", cuttingRadius=" + cuttingRadius +
                    ", lat1=" + lat1 +
                    ", lat2=" + lat2 +
                    ", lon1=" + lon1 +
                    ", lon2=" + lon2 +
                    ", alpha=" + alpha +
                    ", gridAngle=" + gridAngle +
                    ", unitType=" + unitType +
                    ", unitFactor=" + unitFactor +
                    ", averageLat=" + averageLat +
                    ", useEGStartProjHeightAlg=" + useEGStartProjHeightAlg +
                    '}';
        }
    }

    /**
     * 椭球参数a：椭球长轴半径，b：短轴半径
     */
    public static class Ellipsoid extends Parameter<Ellipsoid> implements
            Serializable {
        /**
         * Defaults describe CGCS2000 by its semi-axes. Throughout this class f is handled as the
         * ratio a/(a-b), so it is a number near 298 rather than a small fraction.
         */
        @XStreamAlias("name") private String         name        = "CGCS2000";         // 椭球名字
        @XStreamAlias("a") private double         a           = 6378137.000;       // 椭球长半径
        @XStreamAlias("b") private double         b           = 6356752.3141403561;                 // 椭球短半径
        @XStreamAlias("description") private String         description = "";         // 描述
        @XStreamAlias("f") private double         f           = 298.2572236; // 扁率

        public Ellipsoid() {
            super();
        }
        /**
         * Rounds to six decimal places for hashing: 6356752.3141403561 becomes 6356752.314140. For
         * axes in the metre range, 1e6 times the value stays far inside the long range that
         * Math.round returns.
         */
        private double round(double value){
            double d = Math.round(1000000*value)/1000000.0;
            return d;
        }
        /**
         * Compares only the semi-axes, each within a tolerance of 1e-6; name, description and f
         * are ignored. The getters are used, so a b of 0 is first derived from a and f.
         */
        @Override
        public boolean equals(Object obj) {
            if (null == obj || !(obj instanceof Ellipsoid)) {
                return false;
            }
            Ellipsoid other = (Ellipsoid) obj;
            if ((Math.abs(this.getA() - other.getA()) >= 0.000001 || (Math.abs(this.getB() - other.getB()) >= 0.000001))
            ) {
                return false;
            }
            return true;
        }

        public double getA() {
            return a;
        }

        /**
         * When b is 0 and both a and f are set, derives b = a - a/f and stores it in the field.
         * This write skips updateParameter, so the owner's cached hash is not refreshed by it.
         * With a = 6378137 and f = 298.257222101, b comes out at about 6356752.314.
         */
        public double getB() {
            if (0.0 == b && 0.0 != a && 0.0 != f) {
                b = a - a / f;
            }
            return b;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Mirrors getB. When f is 0 and a and b are set and differ, it stores f = a/(a-b). Equal
         * axes leave f at 0 here, whereas setB and the constructor use NaN for that case.
         */
        public double getF() {

            if (0.0 == f && 0.0 != a && 0 != b && a != b) {
                f = a / (a - b);
            }

            return f;
        }

        public String getName() {
            return name;
        }

        /**
         * Both axes are rounded to six decimals before hashing, and the getters fill in a
         * derivable b first.
         */
        @Override
        public int hashCode() {
            return Objects.hash(round(getA()),round(getB()));
        }

        /**
         * Changing a leaves b and f as they were, so the three can disagree until setB or setF
         * runs. Those two setters derive their partner from the current a, so set a before either
         * of them.
         */
        public void setA(double a) {
            this.a = a;
            updateParameter();
        }

        /**
         * Stores b and derives f = a/(a-b) from the current a, or NaN when a equals b, which is a
         * sphere. Example: a = 6378137 and b = 6356752.3141403561 give a - b = 21384.6858596439
         * and f of about 298.2572221.
         */
        public void setB(double b) {
            this.b = b;
            if (this.a != b) {
                this.f = a / (a - b);
            } else {
                this.f = Double.NaN;
            }
            updateParameter();
        }

        public void setDescription(String description) {
            this.description = description;
            updateParameter();
        }

        /**
         * Stores f and derives b from the current a. NaN or 0 means a sphere, so b becomes a.
         * Otherwise b = a - a/f, so f = 298.257222101 with a = 6378137 gives b of about
         * 6356752.3141.
         */
        public void setF(double f) {
            this.f = f;
            if (Double.isNaN(f) || 0.0 == f) {
                this.b = this.a;
            } else {
                b = a - a / this.f;
            }
            updateParameter();
        }

        public void setName(String name) {
            this.name = name;
            updateParameter();
        }

        /**
         * Prints the stored fields directly, so a b or f that could be derived still shows as 0
         * until a getter has filled it in.
         */
        @Override
        public String toString() {
            return "Ellipsoid{" +
                    "name='" + name + '\'' +
                    ", a=" + a +
                    ", b=" + b +
                    ", description='" + description + '\'' +
                    ", f=" + f +
                    '}';
        }

        /**
         * Takes both axes and derives f the same way setB does. No notifier is set, so the owner
         * has to link the ellipsoid through setEllipsoid or checkUpdateNotifier.
         */
        public Ellipsoid(String name, double a, double b) {
            super();
            this.name = name;
            this.a = a;
            this.b = b;
            if (a != b) {
                this.f = a / (a - b);
            } else {
                this.f = Double.NaN;
            }
        }
    }

    /**
     * GEOID设置 高程异常模型
     */
    public static class Geoid extends Parameter<Geoid> implements Serializable {
        /**
         * Path, method, name and valid describe the geoid model. equals compares all four, the
         * strings through the null-safe Objects.equals, and hashCode covers the same four.
         */
        private String  path = "";     // 路径
        private int     method;
        private String  name = "";     // 名称
        private boolean valid;

        @Override
        public boolean equals(Object obj) {
            if (null == obj || !(obj instanceof Geoid)) {
                return false;
            }
            Geoid other = (Geoid) obj;
            if (this.valid != other.valid
                    || this.method != other.method
                    || !Objects.equals(this.name, other.name)
                    || !Objects.equals(this.path, other.path)) {
                return false;
            }
            return true;
        }

        public int getMethod() {
            return method;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        @Override
        public int hashCode() {
            return Objects.hash(path,method,name,valid);
        }

        public boolean isValid() {
            return valid;
        }

        public void setMethod(int method) {
            this.method = method;
            updateParameter();
        }

        public void setName(String name) {
            this.name = name;
            updateParameter();
        }

        /**
         * Only the path string is stored here; no file is opened or checked.
         */
        public void setPath(String path) {
            this.path = path;
            updateParameter();
        }

        public void setValid(boolean valid) {
            this.valid = valid;
            updateParameter();
        }

        @Override
        public String toString() {
            return "Geoid{" +
                    "path='" + path + '\'' +
                    ", method=" + method +
                    ", name='" + name + '\'' +
                    ", valid=" + valid +
                    '}';
        }
    }

    /**
     * 四参数
     */
    public static class FourParam extends Parameter<FourParam> implements
            Serializable {
        /**
         * All fields start at 0 except the scale k, which starts at 1, and valid, which starts
         * false.
         */
        private boolean valid;
        private double  dx  = 0;    // x平移
        private double  dy  = 0;    // y平移
        private double  R   = 0;    // 旋转角度
        private double  x0  = 0;    // 平面参考点X坐标（公里化米）
        private double  y0  = 0;    // 平面参考点Y坐标（公里化米）
        private double  k   = 1;    // 尺度

        /**
         * Exact comparison of all seven fields, the same seven that hashCode uses.
         */
        @Override
        public boolean equals(Object obj) {
            if (null == obj || !(obj instanceof FourParam)) {
                return false;
            }
            FourParam other = (FourParam) obj;
            if (this.valid != other.valid
                    || this.dx != other.dx
                    || this.dy != other.dy
                    || this.R != other.R
                    || this.x0 != other.x0
                    || this.y0 != other.y0
                    || this.k != other.k) {
                return false;
            }
            return true;
        }

        public double getDx() {
            return dx;
        }

        public double getDy() {
            return dy;
        }

        public double getK() {
            return k;
        }

        public double getR() {
            return R;
        }

        public double getX0() {
            return x0;
        }

        public double getY0() {
            return y0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(valid, dx, dy, R, x0, y0, k);
        }

        public boolean isValid() {
            return valid;
        }

        public void setDx(double dx) {
            this.dx = dx;
            updateParameter();
        }

        public void setDy(double dy) {
            this.dy = dy;
            updateParameter();
        }

        public void setK(double k) {
            this.k = k;
            updateParameter();
        }

        public void setR(double r) {
            R = r;
            updateParameter();
        }

        public void setValid(boolean valid) {
            this.valid = valid;
            updateParameter();
        }

        public void setX0(double x0) {
            this.x0 = x0;
            updateParameter();
        }

        public void setY0(double y0) {
            this.y0 = y0;
            updateParameter();
        }

        @Override
        public String toString() {
            return "FourParam{" +
                    "valid=" + valid +
                    ", dx=" + dx +
                    ", dy=" + dy +
                    ", R=" + R +
                    ", x0=" + x0 +
                    ", y0=" + y0 +
                    ", k=" + k +
                    '}';
        }
    }

    /**
     * 修正 BLH
     */
    public static class CorrectParam extends Parameter<CorrectParam> implements
            Serializable {
        /**
         * The offsets dx, dy and dh start at 0, and valid starts false; equals and hashCode cover
         * these four fields only.
         */
        private boolean valid;
        private double  dx = 0;         // X偏移
        private double  dy = 0;
        private double  dh = 0;

        @Override
        public boolean equals(Object obj) {
            if (null == obj || !(obj instanceof CorrectParam)) {
                return false;
            }
            CorrectParam other = (CorrectParam) obj;
            if (this.valid != other.valid
                    || this.dx != other.dx
                    || this.dy != other.dy
                    || this.dh != other.dh) {
                return false;
            }
            return true;
        }

        public double getDh() {
            return dh;
        }

        public double getDx() {
            return dx;
        }

        public double getDy() {
            return dy;
        }

        @Override
        public int hashCode() {
            return Objects.hash( valid, dh, dx, dy );
        }

        public boolean isValid() {
            return valid;
        }

        public void setDh(double dh) {
            this.dh = dh;
            updateParameter();
        }

        public void setDx(double dx) {
            this.dx = dx;
            updateParameter();
        }

        public void setDy(double dy) {
            this.dy = dy;
            updateParameter();
        }

        public void setValid(boolean valid) {
            this.valid = valid;
            updateParameter();
        }

        @Override
        public String toString() {
            return "CorrectParam{" +
                    "valid=" + valid +
                    ", dh=" + dh +
                    ", dx=" + dx +
                    ", dy=" + dy +
                    '}';
        }
    }

    /**
     * 拟合
     */
    public static class FitParam extends Parameter<FitParam> implements
            Serializable {
        /**
         * Six coefficients a0 to a5 and a reference point x0, y0, all starting at 0. This class
         * only stores, compares and prints them; it does not evaluate the fit.
         */
        private boolean valid;
        private double  a0 = 0;
        private double  a1 = 0;
        private double  a2 = 0;
        private double  a3 = 0;
        private double  a4 = 0;
        private double  a5 = 0;
        private double  x0 = 0;
        private double  y0 = 0;

        @Override
        public boolean equals(Object obj) {
            if (null == obj || !(obj instanceof FitParam)) {
                return false;
            }
            FitParam other = (FitParam) obj;
            if (this.valid != other.valid
                    || this.a0 != other.a0
                    || this.a1 != other.a1
                    || this.a2 != other.a2
                    || this.a3 != other.a3
                    || this.a4 != other.a4
                    || this.a5 != other.a5
                    || this.x0 != other.x0
                    || this.y0 != other.y0) {
                return false;
            }
            return true;
        }

        public double getA0() {
            return a0;
        }

        public double getA1() {
            return a1;
        }

        public double getA2() {
            return a2;
        }

        public double getA3() {
            return a3;
        }

        public double getA4() {
            return a4;
        }

        public double getA5() {
            return a5;
        }

        public double getX0() {
            return x0;
        }

        public double getY0() {
            return y0;
        }

        @Override
        public int hashCode() {
            return Objects.hash( valid, a0, a1, a2, a3, a4, a5, x0, y0 );
        }

        public boolean isValid() {
            return valid;
        }

        public void setA0(double a0) {
            this.a0 = a0;
            updateParameter();
        }

        public void setA1(double a1) {
            this.a1 = a1;
            updateParameter();
        }

        public void setA2(double a2) {
            this.a2 = a2;
            updateParameter();
        }

        public void setA3(double a3) {
            this.a3 = a3;
            updateParameter();
        }

        public void setA4(double a4) {
            this.a4 = a4;
            updateParameter();
        }

        public void setA5(double a5) {
            this.a5 = a5;
            updateParameter();
        }

        public void setValid(boolean valid) {
            this.valid = valid;
            updateParameter();
        }

        public void setX0(double x0) {
            this.x0 = x0;
            updateParameter();
        }

        public void setY0(double y0) {
            this.y0 = y0;
            updateParameter();
        }

        @Override
        public String toString() {
            return "FitParam{" +
                    "valid=" + valid +
                    ", a0=" + a0 +
                    ", a1=" + a1 +
                    ", a2=" + a2 +
                    ", a3=" + a3 +
                    ", a4=" + a4 +
                    ", a5=" + a5 +
                    ", x0=" + x0 +
                    ", y0=" + y0 +
                    '}';
        }
    }

    /**
     * Refers to a plane grid by path and name strings plus a valid flag, and is linked to its
     * owner like the other groups.
     */
    public static class PlaneGrid extends Parameter<PlaneGrid> implements Serializable {
        private String  path  = "";     // 路径
        private String  name   = "";     // 名称
        private boolean valid;

        /**
         * Unlike most groups here, checks identity first and requires an exact class match. The
         * strings are compared by calling path.equals and name.equals on this object, so its path
         * and name are expected to be non-null; both start as empty strings.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (null == obj || PlaneGrid.class != obj.getClass()) {
                return false;
            }
            PlaneGrid other = (PlaneGrid) obj;
            if (this.valid != other.valid
                    || !this.path.equals(other.path)
                    || !this.name.equals(other.name)) {
                return false;
            }
            return true;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        @Override
        public int hashCode() {
            return Objects.hash ( path, name, valid );
        }

        public boolean isValid() {
            return valid;
        }

        public void setName(String name) {
            this.name = name;
            updateParameter();
        }

        public void setPath(String path) {
            this.path = path;
            updateParameter();
        }

        public void setValid(boolean valid) {
            this.valid = valid;
            updateParameter();
        }

        @Override
        public String toString() {
            return "PlaneGrid{" +
                    "path='" + path + '\'' +
                    ", name='" + name + '\'' +
                    ", valid=" + valid +
                    '}';
        }
    }

    /**
     * Stores an origin (orgN, orgE), a height h, north and east slopes and a mode code, all zero
     * until set, plus the valid flag. equals and hashCode cover all seven fields.
     */
    public static class VerBalanParm extends Parameter<VerBalanParm> implements Serializable {
        // 竖向平衡参数
        private boolean valid;
        private int mode;
        private double orgN;
        private double orgE;
        private double h;
        private double northSlope;
        private double eastSlope;

        @Override
        public boolean equals(Object obj) {
            if (null == obj || !(obj instanceof VerBalanParm)) {
                return false;
            }
            VerBalanParm other = (VerBalanParm) obj;
            if (this.valid != other.valid
                    || this.mode != other.mode
                    || this.orgN != other.orgN
                    || this.orgE != other.orgE
                    || this.h != other.h
                    || this.northSlope != other.northSlope
                    || this.eastSlope != other.eastSlope) {
                return false;
            }
            return true;
        }

        public double getEastSlope() {

            return eastSlope;
        }

        public double getH() {
            return h;
        }

        public int getMode() {
            return mode;
        }

        public double getNorthSlope() {
            return northSlope;
        }

        public double getOrgE() {
            return orgE;
        }

        public double getOrgN() {
            return orgN;
        }
        @Override
        public int hashCode() {
            return Objects.hash(
                    this.valid,
                    this.mode,
                    this.orgN,
                    this.orgE,
                    this.h,
                    this.northSlope,
                    this.eastSlope);
        }

        public boolean isValid() {
            return valid;
        }

        public void setEastSlope(double eastslope) {
            this.eastSlope = eastslope;
            updateParameter();
        }

        public void setH(double h) {
            this.h = h;
            updateParameter();
        }

        public void setMode(int mode) {
            this.mode = mode;
            updateParameter();
        }

        public void setNorthSlope(double northslope) {
            this.northSlope = northslope;
            updateParameter();
        }

        public void setOrgE(double orge) {
            this.orgE = orge;
            updateParameter();
        }

        public void setOrgN(double orgn) {
            this.orgN = orgn;
            updateParameter();
        }

        public void setValid(boolean valid) {
            this.valid = valid;
            updateParameter();
        }
        @Override
        public String toString() {
            return "VerBalanParm{" +
                    "valid=" + valid +
                    ", mode=" + mode +
                    ", orgN=" + orgN +
                    ", orgE=" + orgE +
                    ", h=" + h +
                    ", northSlope=" + northSlope +
                    ", eastSlope=" + eastSlope +
                    '}';
        }
    }







    /**
     * 支持的投影类型枚举
     */
    public static enum ProjectType {
        /**
         * Each constant carries an explicit int code equal to its position, 0 to 23. Projection
         * stores that code, not the enum constant itself.
         */
        PT_GAUSS(0),
        PT_UTM(1),
        PT_MKT_TANG(2),
        PT_MKT_CUT(3),
        PT_OBLIQUE_MERCATOR_RSO(4),
        PT_STEREO_GRAPHIC_3070(5),
        PT_STEREO_GRAPHIC(6),
        PT_DUAL_STEREO(7),
        PT_LAMBERT(8),
        PT_LAMBERT_DUAL_LAT(9),
        PT_OBLIQUE_MERCATOR_TWO(10),
        PT_CASSINI(11),
        PT_MERCATOR_MALAYSIA(12),
        PT_TMERCATOR(13),
        PT_STEREO_GRAPHIC_70(14),
        PT_STEREO_GRAPHIC_30(15),
        PT_CZECH_REPUBLIC(16),
        PT_HT_MKT(17),
        PT_KROVAK(18),
        PT_TMERCATOR_SOUTH(19),
        PT_UTM_SOUTH(20),
        PT_LONLAT(21),                      // 经纬度系统 Geographical coordinate system
        PT_GEOCENT(22),                     // 地心系统 Geodetic coordinate system
        PT_HT_MKT_variantB(23);
        /**
         * Maps a stored code back to a constant through an explicit switch. Any code outside 0 to
         * 23, negatives included, falls through to PT_GAUSS. Example: valueOf(13) is PT_TMERCATOR
         * and valueOf(99) is PT_GAUSS. This overloads the generated valueOf(String) rather than
         * replacing it.
         */
        public static ProjectType valueOf(int type) {
            switch (type) {
                case 0:
                    return PT_GAUSS;
                case 1:
                    return PT_UTM;
                case 2:
                    return PT_MKT_TANG;
                case 3:
                    return PT_MKT_CUT;
                case 4:
                    return PT_OBLIQUE_MERCATOR_RSO;
                case 5:
                    return PT_STEREO_GRAPHIC_3070;
                case 6:
                    return PT_STEREO_GRAPHIC;
                case 7:
                    return PT_DUAL_STEREO;
                case 8:
                    return PT_LAMBERT;
                case 9:
                    return PT_LAMBERT_DUAL_LAT;
                case 10:
                    return PT_OBLIQUE_MERCATOR_TWO;
                case 11:
                    return PT_CASSINI;
                case 12:
                    return PT_MERCATOR_MALAYSIA;
                case 13:
                    return PT_TMERCATOR;
                case 14:
                    return PT_STEREO_GRAPHIC_70;
                case 15:
                    return PT_STEREO_GRAPHIC_30;
                case 16:
                    return PT_CZECH_REPUBLIC;
                case 17:
                    return PT_HT_MKT;
                case 18:
                    return PT_KROVAK;
                case 19:
                    return PT_TMERCATOR_SOUTH;
                case 20:
                    return PT_UTM_SOUTH;
                case 21:
                    return PT_LONLAT;
                case 22:
                    return PT_GEOCENT;
                case 23:
                    return PT_HT_MKT_variantB;
                default:
                    break;
            }
            return PT_GAUSS;
        }

        /**
         * Projection's field initializer reads this field directly as ProjectType.PT_GAUSS.value,
         * which Java permits despite private because both types are nested in the same top-level
         * class.
         */
        private int value = 0;

        private ProjectType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Each unit has an int code, a factor in metres per unit (Kilometers 1000, Foot 0.3048) and an
     * abbreviation. Undefined and Meters both use 1.0. UserDefined carries 1.0 here, and
     * Projection.getUnitFactor reads its own stored unitFactor for that code instead.
     */
    public static enum UnitType {
        Undefined(0, 1.0, "m"),
        Kilometers(1, 1000.0, "km"),
        Meters(2, 1.0, "m"),
        Decimeters(3, 0.1, "dm"),
        Centimeters(4, 0.01, "cm"),
        Millimeters(5, 0.001, "mm"),

        NauticalMile(6, 1852, "kmi"),
        Inches(7, 0.0254, "in"),
        Foot(8, 0.3048, "ft"),
        Yards(9, 0.9144, "yd"),

        Miles(10, 1609.344, "mi"),
        Fathom(11, 1.8288, "fath"),
        Chain(12, 20.1168, "ch"),
        Link(13, 0.201168, "link"),

        USSurveyInch(14, 0.025400050800101603, "us-in"),//美国调查英尺1/12
        USSurveyFoot(15, 0.304800609601219, "us-ft"),//美国调查英尺
        USSurveyYard(16, 0.914401828803658, "us-yd"),//美国调查码
        USSurveyChain(17, 20.11684023368047, "us-ch"),
        USSurveyMile(18, 1609.347218694437, "us-mi"),

        IndiaYard(19, 0.91439523, "ind-yd"),
        IndiaFoot(20, 0.30479841, "ind-ft"),
        IndiaChain(21, 20.11669506, "ind-ch"),
        UserDefined(22, 1.0, "");

        private String abbr;
        private double factor;
        private int value;

        UnitType(int value, double factor, String abbr) {
            this.value = value;
            this.factor = factor;
            this.abbr = abbr;
        }

        public String abbr() {
            return this.abbr;
        }

        /**
         * Returns the enum's factor; for UserDefined a 0 would become 1.0, and with the constants
         * as declared UserDefined yields 1.0. Example: Chain gives 20.1168.
         */
        public double facotr() {
            if (UnitType.UserDefined == this) {
                // 工程因子为0则取1
                return factor == 0.0 ? 1.0 : factor;
            } else {
                return factor;
            }
        }

        public int value() {
            return this.value;
        }

        /**
         * Code 0 maps to Meters, not Undefined, so Undefined.value() does not round-trip; both
         * mean 1.0 in getUnitFactor. Any code outside 0 to 22 maps to UserDefined, so
         * valueOf(-1).facotr() is 1.0.
         */
        public static UnitType valueOf(int intValue) {
            switch (intValue) {
                case 0:
                case 2:
                    return UnitType.Meters;
                case 1:
                    return UnitType.Kilometers;
                case 3:
                    return UnitType.Decimeters;
                case 4:
                    return UnitType.Centimeters;
                case 5:
                    return UnitType.Millimeters;

                case 6:
                    return UnitType.NauticalMile;
                case 7:
                    return UnitType.Inches;
                case 8:
                    return UnitType.Foot;
                case 9:
                    return UnitType.Yards;

                case 10:
                    return UnitType.Miles;
                case 11:
                    return UnitType.Fathom;
                case 12:
                    return UnitType.Chain;
                case 13:
                    return UnitType.Link;

                case 14:
                    return UnitType.USSurveyInch;
                case 15:
                    return UnitType.USSurveyFoot;
                case 16:
                    return UnitType.USSurveyYard;
                case 17:
                    return UnitType.USSurveyChain;
                case 18:
                    return UnitType.USSurveyMile;

                case 19:
                    return UnitType.IndiaYard;
                case 20:
                    return UnitType.IndiaFoot;
                case 21:
                    return UnitType.IndiaChain;

                case 22:
                    return UnitType.UserDefined;
                default:
                    break;
            }
            return UnitType.UserDefined;
        }
    }



    /**
     * Base of every group: it holds the back-link to the owner and the notify hook that setters
     * call. The link is transient and package-private, so the owning system can test and restore
     * it directly in checkUpdateNotifier.
     */
    public static abstract class Parameter<T> {
        transient IDataUpdateNotifier mUpdateNotifier;

        /**
         * Stores the owner and returns this cast to T. The unchecked cast holds because each
         * subclass names itself as T, and the return is what lets field initializers chain the
         * call. Calling this again replaces the previous owner, so a group shared by two systems
         * notifies only the one linked last.
         */
        public T setUpdateNotifier(IDataUpdateNotifier notifier) {
            this.mUpdateNotifier = notifier;
            return (T) this;
        }

        /**
         * Called by subclass setters after the field has been written. With no owner linked it
         * does nothing; the edit is kept in the group and is hashed at the owner's next recompute.
         */
        void updateParameter() {
            if (null != mUpdateNotifier) {
                mUpdateNotifier.notifyDataUpdated();
            }
        }
    }

}
