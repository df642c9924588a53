/*
 * Describes one coordinate reference system as a numeric code, a country, a display name and a set
 * of parameter blocks: ellipsoid, projection, seven-parameter, geoid, four-parameter, correction,
 * fitting and a vertical block. XStream aliases set the element names used when the object is
 * written to or read from XML. Initialising the class tries to load the CoordTfLib native library.
 * convertTo copies every block, field by field, into the
 * com.garnovex.core.transform.CoordinateReferenceSystem type, remapping the longitude-latitude and
 * geocentric projection numbers into that type's enum. equals and hashCode use a non-zero code as
 * the whole identity, and compare the nested blocks' own value equality only when both codes are
 * 0.
 */
package com.garnovex.core.transform.compatible;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Objects;

/**
 * Each block field starts as a new default object, so an instance built with the constructor has
 * no null blocks until a setter stores one. The aliases name the XML elements whenever XStream
 * processes this class's annotations.
 */
@XStreamAlias("CoordinateReferenceSystem")
class CoordinateReferenceSystem implements Serializable, Cloneable {

    /*
    坐标系编码
    */
    @XStreamAlias("code")
    private long code = 0;

    /*
    国家名称
    */
    @XStreamAlias("country")
    private String country = "";

    /*
    坐标系名称
    默认为 default
    */
    @XStreamAlias("coordinateSysName")
    private String coordinateSysName = "default";

    /*
    椭球
    */
    @XStreamAlias("ellipsoid")
    private Ellipsoid ellipsoid = new Ellipsoid("CGCS2000", 6378137, 6356752.3141403561);

    /*
     投影
     */
    @XStreamAlias("projection")
    private Projection projection = new Projection();

    /*
    七参数
    */
    @XStreamAlias("sevenParam")
    private SevenParam sevenParam = new SevenParam();

    /*
    高程异常
    */
    @XStreamAlias("geoid")
    private Geoid geoid = new Geoid();

    /*
    四参数
    */
    @XStreamAlias("fourParam")
    private FourParam fourParam = new FourParam();

    /*
    修正参数
    */
    @XStreamAlias("correctParam")
    private CorrectParam correctParam = new CorrectParam();

    /*
    拟合参数
    */
    @XStreamAlias("fitParam")
    private FitParam fitParam = new FitParam();

    /**
     * Holds the block with two slopes, a reference height, an origin and a mode. convertTo copies
     * it, and equals and hashCode include it when the code is 0.
     */
    @XStreamAlias("verBalanParm")
    private VerBalanParm verBalanParm = new VerBalanParm();

    /**
     * Leaves every field at its initializer: code 0, an empty country, the name default, the
     * CGCS2000 ellipsoid and default blocks. Two such fresh instances therefore compare through
     * their blocks and come out equal.
     */
    public CoordinateReferenceSystem() {
    }

    static {
        // Runs once, when the class is initialised, before any static method or constructor of
        // this class can be used.
        try {
            System.loadLibrary("CoordTfLib");
        } catch (Throwable e) {
            // Any Throwable is only printed, including UnsatisfiedLinkError when the library
            // cannot be found. Class initialisation still succeeds, and nothing in this class
            // records that the load failed.
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null argument; otherwise it builds a new target and fills its blocks in
     * place through the target's getters. Every block of the source must be non-null, because each
     * copy calls a getter on it at once and would throw NullPointerException. The target's getters
     * must also return existing blocks for the setters to land on.
     */
    public static com.garnovex.core.transform.CoordinateReferenceSystem convertTo(CoordinateReferenceSystem coordinateSys) {
        if (coordinateSys == null) {
            return null;
        }

        com.garnovex.core.transform.CoordinateReferenceSystem coordinateReferenceSystem = new com.garnovex.core.transform.CoordinateReferenceSystem();
        // Name, code and country are handed over directly. The name and country references are
        // passed as they are.
        coordinateReferenceSystem.setCoordinateSysName(coordinateSys.getCoordinateSysName());
        coordinateReferenceSystem.setCode(coordinateSys.getCode());
        coordinateReferenceSystem.setCountry(coordinateSys.getCountry());
        //七参数
        coordinateReferenceSystem.getSevenParam().setValid(coordinateSys.getSevenParam().isValid());
        // The seven-parameter block is copied field by field, including valid and type, so an
        // inactive source block stays inactive in the target.
        coordinateReferenceSystem.getSevenParam().setType(coordinateSys.getSevenParam().getType());
        coordinateReferenceSystem.getSevenParam().setDx(coordinateSys.getSevenParam().getDx());
        coordinateReferenceSystem.getSevenParam().setDy(coordinateSys.getSevenParam().getDy());
        coordinateReferenceSystem.getSevenParam().setDz(coordinateSys.getSevenParam().getDz());
        coordinateReferenceSystem.getSevenParam().setRx(coordinateSys.getSevenParam().getRx());
        coordinateReferenceSystem.getSevenParam().setRy(coordinateSys.getSevenParam().getRy());
        coordinateReferenceSystem.getSevenParam().setRz(coordinateSys.getSevenParam().getRz());
        coordinateReferenceSystem.getSevenParam().setK(coordinateSys.getSevenParam().getK());
        coordinateReferenceSystem.getSevenParam().setX0(coordinateSys.getSevenParam().getX0());
        coordinateReferenceSystem.getSevenParam().setY0(coordinateSys.getSevenParam().getY0());
        coordinateReferenceSystem.getSevenParam().setZ0(coordinateSys.getSevenParam().getZ0());
        // This class has no counterpart for type2, so it is set to 0 rather than copied.
        coordinateReferenceSystem.getSevenParam().setType2(0);

        //投影
        coordinateReferenceSystem.getProjection().setProjectType(coordinateSys.getProjection().getProjectType());
        // The raw type number was copied first. Only the two special values of this class's enum,
        // 998 for longitude-latitude and 999 for geocentric, are then replaced by the matching
        // constants of the target's enum. Any other number, for example 8 for the Lambert type, is
        // passed on unchanged.
        if (coordinateSys.getProjection().getProjectType() == ProjectType.PT_LONLAT.value()) {
            coordinateReferenceSystem.getProjection().setProjectType(com.garnovex.core.transform.CoordinateReferenceSystem.ProjectType.PT_LONLAT.value());
        } else if (coordinateSys.getProjection().getProjectType() == ProjectType.PT_GEOCENT.value()) {
            coordinateReferenceSystem.getProjection().setProjectType(com.garnovex.core.transform.CoordinateReferenceSystem.ProjectType.PT_GEOCENT.value());
        }
        // Every remaining projection field is copied as is, with no check against the projection
        // type.
        coordinateReferenceSystem.getProjection().setProjectHeight(coordinateSys.getProjection().getProjectHeight());
        coordinateReferenceSystem.getProjection().setLon0(coordinateSys.getProjection().getLon0());
        coordinateReferenceSystem.getProjection().setLon1(coordinateSys.getProjection().getLon1());
        coordinateReferenceSystem.getProjection().setLon2(coordinateSys.getProjection().getLon2());
        coordinateReferenceSystem.getProjection().setLat0(coordinateSys.getProjection().getLat0());
        coordinateReferenceSystem.getProjection().setLat1(coordinateSys.getProjection().getLat1());
        coordinateReferenceSystem.getProjection().setLat2(coordinateSys.getProjection().getLat2());
        coordinateReferenceSystem.getProjection().setK0(coordinateSys.getProjection().getK0());
        coordinateReferenceSystem.getProjection().setFalseNorth(coordinateSys.getProjection().getFalseNorth());
        coordinateReferenceSystem.getProjection().setFalseEast(coordinateSys.getProjection().getFalseEast());
        coordinateReferenceSystem.getProjection().setCuttingRadius(coordinateSys.getProjection().getCuttingRadius());
        coordinateReferenceSystem.getProjection().setAlpha(coordinateSys.getProjection().getAlpha());
        coordinateReferenceSystem.getProjection().setGridAngle(coordinateSys.getProjection().getGridAngle());
        //椭球
        coordinateReferenceSystem.getEllipsoid().setName(coordinateSys.getEllipsoid().getName());
        // Only name, a and b are copied; the inverse flattening f is never set directly on the
        // target. In this class's Ellipsoid, setB derives f from the current a, so this order (a
        // before b) is the one that keeps f in step with both axes here.
        coordinateReferenceSystem.getEllipsoid().setA(coordinateSys.getEllipsoid().getA());
        coordinateReferenceSystem.getEllipsoid().setB(coordinateSys.getEllipsoid().getB());
        //四参数
        coordinateReferenceSystem.getFourParam().setValid(coordinateSys.getFourParam().isValid());
        // Like every block, the four-parameter block is copied with its valid flag, so its active
        // state carries over.
        coordinateReferenceSystem.getFourParam().setX0(coordinateSys.getFourParam().getX0());
        coordinateReferenceSystem.getFourParam().setY0(coordinateSys.getFourParam().getY0());
        coordinateReferenceSystem.getFourParam().setDx(coordinateSys.getFourParam().getDx());
        coordinateReferenceSystem.getFourParam().setDy(coordinateSys.getFourParam().getDy());
        coordinateReferenceSystem.getFourParam().setR(coordinateSys.getFourParam().getR());
        coordinateReferenceSystem.getFourParam().setK(coordinateSys.getFourParam().getK());
        //修正参数
        coordinateReferenceSystem.getCorrectParam().setValid(coordinateSys.getCorrectParam().isValid());
        // Copies the correction block's three offsets together with its valid flag.
        coordinateReferenceSystem.getCorrectParam().setDx(coordinateSys.getCorrectParam().getDx());
        coordinateReferenceSystem.getCorrectParam().setDy(coordinateSys.getCorrectParam().getDy());
        coordinateReferenceSystem.getCorrectParam().setDh(coordinateSys.getCorrectParam().getDh());
        //拟合参数
        coordinateReferenceSystem.getFitParam().setValid(coordinateSys.getFitParam().isValid());
        // The six coefficients and the reference point x0, y0 are copied one by one, along with
        // the block's valid flag.
        coordinateReferenceSystem.getFitParam().setA0(coordinateSys.getFitParam().getA0());
        coordinateReferenceSystem.getFitParam().setA1(coordinateSys.getFitParam().getA1());
        coordinateReferenceSystem.getFitParam().setA2(coordinateSys.getFitParam().getA2());
        coordinateReferenceSystem.getFitParam().setA3(coordinateSys.getFitParam().getA3());
        coordinateReferenceSystem.getFitParam().setA4(coordinateSys.getFitParam().getA4());
        coordinateReferenceSystem.getFitParam().setA5(coordinateSys.getFitParam().getA5());
        coordinateReferenceSystem.getFitParam().setX0(coordinateSys.getFitParam().getX0());
        coordinateReferenceSystem.getFitParam().setY0(coordinateSys.getFitParam().getY0());
        //高程异常文件
        coordinateReferenceSystem.getGeoid().setValid(coordinateSys.getGeoid().isValid());
        // Only the method number and the name and path references are copied; no file is read or
        // checked here.
        coordinateReferenceSystem.getGeoid().setMethod(coordinateSys.getGeoid().getMethod());
        coordinateReferenceSystem.getGeoid().setName(coordinateSys.getGeoid().getName());
        coordinateReferenceSystem.getGeoid().setPath(coordinateSys.getGeoid().getPath());
        //含有高程的转换
        coordinateReferenceSystem.getVerBalanParm().setValid(coordinateSys.getVerBalanParm().isValid());
        // Copies both slopes, the mode, the reference height and the origin coordinates of the
        // vertical block, plus its valid flag.
        coordinateReferenceSystem.getVerBalanParm().setEastSlope(coordinateSys.getVerBalanParm().getEastSlope());
        coordinateReferenceSystem.getVerBalanParm().setNorthSlope(coordinateSys.getVerBalanParm().getNorthSlope());
        coordinateReferenceSystem.getVerBalanParm().setMode(coordinateSys.getVerBalanParm().getMode());
        coordinateReferenceSystem.getVerBalanParm().setH(coordinateSys.getVerBalanParm().getH());
        coordinateReferenceSystem.getVerBalanParm().setOrgE(coordinateSys.getVerBalanParm().getOrgE());
        coordinateReferenceSystem.getVerBalanParm().setOrgN(coordinateSys.getVerBalanParm().getOrgN());
        //平面格网
        coordinateReferenceSystem.getPlaneGrid().setValid(false);

        // Just before returning, the target's plane-grid block is switched off, because this class
        // holds no plane-grid data to copy.
        return coordinateReferenceSystem;
    }

    /**
     * The name and country never take part in the comparison. When both sides have a non-zero
     * code, the codes alone decide, even if all the parameters differ. When both codes are 0,
     * every parameter block must match. A system with code 0 never equals one with a non-zero code.
     */
    @Override
    public boolean equals(Object other) {
        // Starts false, so a null argument, another type, or a code of 0 on only one side all fall
        // through to false.
        boolean equal = false;
        // instanceof admits subclasses as well, so a subclass instance is compared by the same
        // rules.
        if (other != null && other instanceof CoordinateReferenceSystem) {
            CoordinateReferenceSystem coordinateReferenceSystem = (CoordinateReferenceSystem) other;

            //两者都有编码时只比较编码
            if (this.code != 0 && coordinateReferenceSystem.getCode() != 0) {
                equal = (this.code == coordinateReferenceSystem.getCode());
            } else if (this.code == 0 && coordinateReferenceSystem.getCode() == 0) {
                // Each block must be non-null on this side: a null block here makes the result
                // false even when the other side's block is null too. The && chain stops at the
                // first mismatch, projection first. For example, two code-0 systems differing only
                // in k0, 1 against 0.9996, fail at the projection and never reach the ellipsoid.
                equal = this.projection != null && this.projection.equals(coordinateReferenceSystem.projection)
                        && this.ellipsoid != null && this.ellipsoid.equals(coordinateReferenceSystem.ellipsoid)
                        && this.sevenParam != null && this.sevenParam.equals(coordinateReferenceSystem.sevenParam)
                        && this.fitParam != null && this.fitParam.equals(coordinateReferenceSystem.fitParam)
                        && this.fourParam != null && this.fourParam.equals(coordinateReferenceSystem.fourParam)
                        && this.correctParam != null && this.correctParam.equals(coordinateReferenceSystem.correctParam)
                        && this.verBalanParm != null && this.verBalanParm.equals(coordinateReferenceSystem.verBalanParm)
                        && this.geoid != null && this.geoid.equals(coordinateReferenceSystem.geoid);
            }

        }

        return equal;
    }

    public long getCode() {
        return code;
    }

    public String getCoordinateSysName() {
        return coordinateSysName;
    }

    public CorrectParam getCorrectParam() {
        return correctParam;
    }

    public String getCountry() {
        return country;
    }

    public Ellipsoid getEllipsoid() {
        return ellipsoid;
    }

    public FitParam getFitParam() {
        return fitParam;
    }

    public FourParam getFourParam() {
        return fourParam;
    }

    public Geoid getGeoid() {
        return geoid;
    }

    public Projection getProjection() {
        return projection;
    }

    public SevenParam getSevenParam() {
        return sevenParam;
    }

    public VerBalanParm getVerBalanParm() {
        return verBalanParm;
    }


    /**
     * A non-zero code is hashed alone, so two systems that equals() matches by code also get the
     * same hash. With code 0, every parameter block feeds the hash; name and country do not.
     */
    @Override
    public int hashCode() {
        // Example: two systems with code 4490 but different ellipsoids both hash to
        // Long.hashCode(4490), which is 4490.
        if (this.code != 0) {
            return Objects.hashCode(this.code);
        } else {
            // code is 0 on this branch, so listing it only adds a constant to the mix.
            // Objects.hash counts a null block as 0, so hashing does not throw in the cases where
            // equals just answers false.
            return Objects.hash(code, ellipsoid, projection, sevenParam, geoid, fourParam, correctParam, fitParam, verBalanParm);
        }
    }

    /**
     * Changing the code changes both hashCode and the rule equals applies. An instance should not
     * be re-coded while it is a key in a hash map or an element of a hash set.
     */
    public void setCode(long code) {
        this.code = code;
    }

    public void setCoordinateSysName(String coordinateSysName) {
        this.coordinateSysName = coordinateSysName;
    }

    /**
     * The block is stored by reference, not copied. Later changes made through the caller's
     * reference show up in this system and in its equals and hashCode. A null is accepted; it
     * makes code-0 comparisons false and convertTo throw.
     */
    public void setCorrectParam(CorrectParam correctParam) {
        this.correctParam = correctParam;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Stored by reference like the other blocks; a replacement ellipsoid brings its own f and is
     * not recomputed here.
     */
    public void setEllipsoid(Ellipsoid ellipsoid) {
        this.ellipsoid = ellipsoid;
    }

    public void setFitParam(FitParam fitParam) {
        this.fitParam = fitParam;
    }

    public void setFourParam(FourParam fourParam) {
        this.fourParam = fourParam;
    }

    public void setGeoid(Geoid geoid) {
        this.geoid = geoid;
    }

    public void setProjection(Projection projection) {
        this.projection = projection;
    }

    public void setSevenParam(SevenParam sevenParam) {
        this.sevenParam = sevenParam;
    }

    public void setVerBalanParm(VerBalanParm verBalanParm) {
        this.verBalanParm = verBalanParm;
    }

    /**
     * Holds the projection constants as plain doubles and an int type, defaulting to type 0,
     * central meridian 114, false easting 500000 and scale 1. No setter checks ranges, so any
     * double, including NaN, is accepted.
     */
    public static class Projection implements Serializable {

        //投影类别
        private int projectType = 0;
        //中央子午线
        private double lon0 = 114;
        //中央纬线
        private double lat0 = 0;
        //东偏移量(原点加常数)
        private double falseEast = 500000;
        //北偏移量(原点加常数)
        private double falseNorth = 0;
        //中央经线投影缩放系数
        private double k0 = 1;
        //投影高
        private double projectHeight = 0;
        //剪切半径
        private double cuttingRadius = 0;
        //圆锥上的第一标准纬线
        private double lat1 = 0;
        //圆锥上的第二标准纬线
        private double lat2 = 0;
        //斜轴上的第一标准经线
        private double lon1 = 0;
        //斜轴上的第二标准经线
        private double lon2 = 0;
        //角度
        private double alpha = 0;
        //格网角
        private double gridAngle = 0;

        /**
         * Keeps the field defaults; each of the fourteen fields can then be set independently and
         * in any order.
         */
        public Projection() {
        }

        /**
         * The doubles are compared with ==. A NaN in any field therefore never matches, and 0.0
         * matches -0.0. k0 is in the list, so two projections that differ only in scale factor
         * compare unequal.
         */
        @Override
        public boolean equals(Object other) {
            boolean equal = false;
            if (other != null && other instanceof Projection) {
                Projection projection = (Projection) other;
                equal = this.projectType == projection.projectType
                        && this.lon0 == projection.lon0
                        && this.lat0 == projection.lat0
                        && this.falseEast == projection.falseEast
                        && this.falseNorth == projection.falseNorth
                        && this.k0 == projection.k0
                        && this.projectHeight == projection.projectHeight
                        && this.cuttingRadius == projection.cuttingRadius
                        && this.lat1 == projection.lat1
                        && this.lat2 == projection.lat2
                        && this.lon1 == projection.lon1
                        && this.lon2 == projection.lon2
                        && this.alpha == projection.alpha
                        && this.gridAngle == projection.gridAngle;
            }
            return equal;
        }

        public double getAlpha() {
            return alpha;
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

        /**
         * Returns the raw number, not a ProjectType. ProjectType.valueOf(int) maps it back and
         * turns unknown numbers into PT_GAUSS.
         */
        public int getProjectType() {
            return projectType;
        }

        @Override
        public int hashCode() {
            // Hashes the same fourteen fields that equals compares, so objects that equals matches
            // also share a hash.
            return Objects.hash(projectType, lon0, lat0, falseEast, falseNorth, k0, projectHeight, cuttingRadius, lat1, lat2, lon1, lon2, alpha, gridAngle);
        }

        public void setAlpha(double alpha) {
            this.alpha = alpha;
        }

        public void setCuttingRadius(double cuttingRadius) {
            this.cuttingRadius = cuttingRadius;
        }

        public void setFalseEast(double falseEast) {
            this.falseEast = falseEast;
        }

        public void setFalseNorth(double falseNorth) {
            this.falseNorth = falseNorth;
        }

        public void setGridAngle(double gridAngle) {
            this.gridAngle = gridAngle;
        }

        public void setK0(double k0) {
            this.k0 = k0;
        }

        public void setLat0(double lat0) {
            this.lat0 = lat0;
        }

        public void setLat1(double lat1) {
            this.lat1 = lat1;
        }

        public void setLat2(double lat2) {
            this.lat2 = lat2;
        }

        public void setLon0(double lon0) {
            this.lon0 = lon0;
        }

        public void setLon1(double lon1) {
            this.lon1 = lon1;
        }

        public void setLon2(double lon2) {
            this.lon2 = lon2;
        }

        public void setProjectHeight(double projectHeight) {
            this.projectHeight = projectHeight;
        }

        /**
         * Any int is kept without checking it against ProjectType, and convertTo passes it on as
         * it is unless it is 998 or 999.
         */
        public void setProjectType(int projectType) {
            this.projectType = projectType;
        }
    }

    /**
     * Keeps the two axes a and b plus the inverse flattening f. f is kept in step by the
     * constructor, setB and setF, but not by setA.
     */
    public static class Ellipsoid implements Serializable {

        /**
         * For any instance built with new, this is the only constructor, so its body overwrites
         * the initializer values of name, a, b and f. Example: a = 6378137 and b =
         * 6356752.3141403561 give a - b ≈ 21384.686 and f ≈ 298.2572. Equal axes describe a
         * sphere, where the division would be by zero, so f becomes NaN instead.
         */
        public Ellipsoid(String name, double a, double b) {
            this.name = name;
            this.a = a;
            this.b = b;
            if (a != b) {
                this.f = a / (a - b);
            } else {
                this.f = Double.NaN;
            }
        }

        /**
         * 名称
         */
        @XStreamAlias("name")
        private String name = "CGCS2000";

        /**
         * 长半轴
         */
        @XStreamAlias("a")
        private double a = 6378137;

        /**
         * 短半轴
         */
        @XStreamAlias("b")
        private double b = 6356752.31414;

        /**
         * 扁率倒数
         */
        @XStreamAlias("f")
        private double f = 298.2572236;

        /**
         * Compares only a and b with ==, ignoring name and f. Two ellipsoids with different names
         * but the same axes are therefore equal, and so are two with the same axes but an f
         * changed only through setF.
         */
        @Override
        public boolean equals(Object other) {
            boolean equal = false;
            if (other != null && other instanceof Ellipsoid) {
                Ellipsoid ellipsoid = (Ellipsoid) other;
                equal = this.a == ellipsoid.a
                        && this.b == ellipsoid.b;
            }

            return equal;
        }

        @Override
        public int hashCode() {
            // Hashes the same two axes that equals uses.
            return Objects.hash(a, b);
        }

        public double getA() {
            return a;
        }

        public double getB() {
            return b;
        }

        public double getF() {
            return f;
        }

        public String getName() {
            return name;
        }

        /**
         * Changes only a: f keeps the value computed from the old a until setB or setF runs.
         * Setting a to 6378140 alone leaves f at the CGCS2000 figure.
         */
        public void setA(double a) {
            this.a = a;
        }

        /**
         * Recomputes f from the current a, so it must follow any setA call for f to match both
         * axes.
         */
        public void setB(double b) {
            this.b = b;
            if (this.a != b) {
                this.f = this.a / (this.a - this.b);
            } else {
                this.f = Double.NaN;
            }
        }

        /**
         * Works the other way from setB: b is derived from the current a and the new f. Example: a
         * = 6378137 and f = 298.257222101 give a / f ≈ 21384.686 and b ≈ 6356752.314. NaN gives a
         * sphere with b = a, and f = 0 divides to infinity, making b negative infinity.
         */
        public void setF(double f) {
            this.f = f;
            if (Double.isNaN(this.f)) {
                this.b = this.a;
            } else {
                this.b = this.a - this.a / this.f;
            }
        }

        public void setName(String name) {
            this.name = name;

        }
    }

    /**
     * Holds the D values Dx, Dy, Dz, the R values Rx, Ry, Rz, the scale k, the point X0, Y0, Z0, a
     * type number and a valid flag. With no initializers, every number starts at 0 and valid at
     * false, so k starts at 0 here, unlike FourParam's 1.0.
     */
    public static class SevenParam implements Serializable {

        private double Dx;
        private double Dy;
        private double Dz;

        private double Rx;
        private double Ry;
        private double Rz;

        private double k;

        private double X0;
        private double Y0;
        private double Z0;

        //类型
        private int type;

        private boolean valid;

        public SevenParam() {
        }

        /**
         * Compares valid and type as well as the ten numbers, so an inactive block is unequal to
         * an active one with the same numbers.
         */
        @Override
        public boolean equals(Object other) {
            boolean equal = false;
            if (other != null && other instanceof SevenParam) {
                SevenParam sevenParam = (SevenParam) other;
                equal = this.valid == sevenParam.valid
                        && this.type == sevenParam.type
                        && this.Dx == sevenParam.Dx
                        && this.Dy == sevenParam.Dy
                        && this.Dz == sevenParam.Dz
                        && this.Rx == sevenParam.Rx
                        && this.Ry == sevenParam.Ry
                        && this.Rz == sevenParam.Rz
                        && this.k == sevenParam.k
                        && this.X0 == sevenParam.X0
                        && this.Y0 == sevenParam.Y0
                        && this.Z0 == sevenParam.Z0;

            }
            return equal;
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

        public double getX0() {
            return X0;
        }

        public double getY0() {
            return Y0;
        }

        public double getZ0() {
            return Z0;
        }

        @Override
        public int hashCode() {
            // Hashes the same twelve fields that equals compares.
            return Objects.hash(valid, type, Dx, Dy, Dz, Rx, Ry, Rz, k, X0, Y0, Z0);
        }

        public boolean isValid() {
            return valid;
        }

        /**
         * The capitalised fields are assigned without this., which works because the parameter
         * names are lower case and so do not hide them.
         */
        public void setDx(double dx) {
            Dx = dx;
        }

        public void setDy(double dy) {
            Dy = dy;
        }

        public void setDz(double dz) {
            Dz = dz;
        }

        public void setK(double k) {
            this.k = k;
        }

        public void setRx(double rx) {
            Rx = rx;
        }

        public void setRy(double ry) {
            Ry = ry;
        }

        public void setRz(double rz) {
            Rz = rz;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public void setX0(double x0) {
            X0 = x0;
        }

        public void setY0(double y0) {
            Y0 = y0;
        }

        public void setZ0(double z0) {
            Z0 = z0;
        }
    }

    /**
     * method starts at 0, valid at false, and name and path as empty strings rather than null.
     */
    public static class Geoid implements Serializable {

        public Geoid() {
        }

        private int method;
        private String name = "";
        private String path = "";

        private boolean valid;

        @Override
        public boolean equals(Object other) {
            boolean equal = false;
            if (other != null && other instanceof Geoid) {
                Geoid geoid = (Geoid) other;
                // The strings are compared with Objects.equals, so two null names or two null
                // paths count as equal instead of throwing.
                equal = this.valid == geoid.valid
                        && this.method == geoid.method
                        && Objects.equals(this.name, geoid.name)
                        && Objects.equals(this.path, geoid.path);
            }
            return equal;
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
            // Uses the same four fields as equals, in a different order. The order changes the
            // hash value but not its agreement with equals.
            return Objects.hash(path, method, name, valid);
        }

        public boolean isValid() {
            return valid;
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }

    /**
     * k defaults to 1.0, while every other number starts at 0 and valid at false.
     */
    public static class FourParam implements Serializable {

        public FourParam() {
        }

        private double dx;
        private double dy;
        private double R;
        private double x0;
        private double y0;

        private double k = 1.0;

        private boolean valid;

        @Override
        public boolean equals(Object other) {
            boolean equal = false;
            if (other != null && other instanceof FourParam) {
                FourParam fourParam = (FourParam) other;
                // valid takes part in the comparison, so flipping only that flag makes two
                // otherwise identical blocks unequal.
                equal = this.valid == fourParam.valid
                        && this.dx == fourParam.dx
                        && this.dy == fourParam.dy
                        && this.R == fourParam.R
                        && this.x0 == fourParam.x0
                        && this.y0 == fourParam.y0
                        && this.k == fourParam.k;
            }
            return equal;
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
            // Hashes the same seven fields that equals compares.
            return Objects.hash(valid, dx, dy, R, x0, y0, k);
        }

        public boolean isValid() {
            return valid;
        }

        public void setDx(double dx) {
            this.dx = dx;
        }

        public void setDy(double dy) {
            this.dy = dy;
        }

        public void setK(double k) {
            this.k = k;
        }

        /**
         * The field R is upper case and the parameter r lower case, so no this. qualifier is
         * needed.
         */
        public void setR(double r) {
            R = r;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public void setX0(double x0) {
            this.x0 = x0;
        }

        public void setY0(double y0) {
            this.y0 = y0;
        }
    }

    /**
     * Holds dx, dy and dh with a valid flag, all 0 or false by default.
     */
    public static class CorrectParam implements Serializable {

        public CorrectParam() {
        }

        private double dx;
        private double dy;
        private double dh;
        private boolean valid;

        @Override
        public boolean equals(Object other) {
            boolean equal = false;
            if (other != null && other instanceof CorrectParam) {
                CorrectParam correctParam = (CorrectParam) other;
                // All three offsets and the flag must match exactly under ==.
                equal = this.valid == correctParam.valid
                        && this.dx == correctParam.dx
                        && this.dy == correctParam.dy
                        && this.dh == correctParam.dh;

            }
            return equal;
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
            // Hashes the same four fields as equals, in a different order.
            return Objects.hash(valid, dh, dx, dy);
        }

        public boolean isValid() {
            return valid;
        }

        public void setDh(double dh) {
            this.dh = dh;
        }

        public void setDx(double dx) {
            this.dx = dx;
        }

        public void setDy(double dy) {
            this.dy = dy;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }

    /**
     * Holds six coefficients, a0 to a5, and a reference point x0, y0, with a valid flag. All start
     * at 0 or false.
     */
    public static class FitParam implements Serializable {

        public FitParam() {
        }

        private double a0, a1, a2, a3, a4, a5;
        private double x0, y0;               //投影坐标系投影点E0,N0

        private boolean valid;

        @Override
        public boolean equals(Object other) {
            boolean equal = false;
            if (other != null && other instanceof FitParam) {
                FitParam fitParam = (FitParam) other;
                // All six coefficients, both reference values and the flag must match exactly.
                equal = this.valid == fitParam.valid
                        && this.a0 == fitParam.a0
                        && this.a1 == fitParam.a1
                        && this.a2 == fitParam.a2
                        && this.a3 == fitParam.a3
                        && this.a4 == fitParam.a4
                        && this.a5 == fitParam.a5
                        && this.x0 == fitParam.x0
                        && this.y0 == fitParam.y0;

            }
            return equal;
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
            // Hashes the same nine fields that equals compares.
            return Objects.hash(valid, a0, a1, a2, a3, a4, a5, x0, y0);
        }

        public boolean isValid() {
            return valid;
        }

        public void setA0(double a0) {
            this.a0 = a0;
        }

        public void setA1(double a1) {
            this.a1 = a1;
        }

        public void setA2(double a2) {
            this.a2 = a2;
        }

        public void setA3(double a3) {
            this.a3 = a3;
        }

        public void setA4(double a4) {
            this.a4 = a4;
        }

        public void setA5(double a5) {
            this.a5 = a5;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public void setX0(double x0) {
            this.x0 = x0;
        }

        public void setY0(double y0) {
            this.y0 = y0;
        }
    }

    /**
     * No constructor is declared, so the implicit one leaves every number and mode at 0 and valid
     * at false.
     */
    public static class VerBalanParm implements Serializable {
        // 南北坡度
        private double northSlope;
        // 东西坡度
        private double eastSlope;
        // 参考高
        private double h;
        // 原点东坐标
        private double orgE;
        // 原点北坐标
        private double orgN;
        // 基准面模式
        private int mode;

        private boolean valid;

        @Override
        public boolean equals(Object other) {
            boolean equal = false;
            if (other != null && other instanceof VerBalanParm) {
                VerBalanParm verBalanParm = (VerBalanParm) other;
                // Compares the flag, the mode and all five numbers with ==.
                equal = this.valid == verBalanParm.valid
                        && this.mode == verBalanParm.mode
                        && this.orgN == verBalanParm.orgN
                        && this.orgE == verBalanParm.orgE
                        && this.h == verBalanParm.h
                        && this.northSlope == verBalanParm.northSlope
                        && this.eastSlope == verBalanParm.eastSlope;

            }
            return equal;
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
            // Hashes the same seven fields that equals compares.
            return Objects.hash(valid, mode, orgN, orgE, h, northSlope, eastSlope);
        }

        public boolean isValid() {
            return valid;
        }

        public void setEastSlope(double eastSlope) {
            this.eastSlope = eastSlope;
        }

        public void setH(double h) {
            this.h = h;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setNorthSlope(double northSlope) {
            this.northSlope = northSlope;
        }

        public void setOrgE(double orgE) {
            this.orgE = orgE;
        }

        public void setOrgN(double orgN) {
            this.orgN = orgN;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }

    /**
     * Numbers 0 to 17 run without gaps; the two non-planar kinds sit apart at 998 and 999, which
     * convertTo remaps into the other class's enum.
     */
    public enum ProjectType {
        PT_GAUSS(0),           //高斯投影
        PT_UTM(1),             //UTM投影
        PT_MKT_TANG(2),        //墨卡托切线投影
        PT_MKT_CUT(3),         //墨卡托割线投影
        PT_OBLIQUE_MERCATOR_RSO(4),
        PT_STEREO_GRAPHIC_3070(5),
        PT_STEREO_GRAPHIC(6),
        PT_DUAL_STEREO(7),
        PT_LAMBERT(8),         //标准的兰勃特投影
        PT_LAMBERT_DUAL_LAT(9),
        PT_OBLIQUE_MERCATOR_TWO(10),
        PT_CASSINI(11),
        PT_MERCATOR(12),
        PT_UTM_MERCATOR(13),
        PT_STEREO_GRAPHIC_70(14),
        PT_STEREO_GRAPHIC_30(15),
        PT_CZECH_REPUBLIC(16), //捷克共和国投影
        PT_HT_MKT(17),
        PT_LONLAT(998),        //经纬度
        PT_GEOCENT(999);       //地心空间直角坐标系
        /**
         * Set once from each constant's declaration; value() exposes it and valueOf(int) reverses
         * it.
         */
        private int value = 0;

        private ProjectType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /**
         * Overloads the compiler-generated valueOf(String). Every number without a case, such as
         * 18 or -1, returns PT_GAUSS. The mapping therefore never returns null, but cannot tell a
         * bad number from 0.
         */
        public static ProjectType valueOf(int value) {
            switch (value) {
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
                    return PT_MERCATOR;
                case 13:
                    return PT_UTM_MERCATOR;
                case 14:
                    return PT_STEREO_GRAPHIC_70;
                case 15:
                    return PT_STEREO_GRAPHIC_30;
                case 16:
                    return PT_CZECH_REPUBLIC;
                case 17:
                    return PT_HT_MKT;
                case 998:
                    return PT_LONLAT;
                case 999:
                    return PT_GEOCENT;
                // Falls back to the type numbered 0.
                default:
                    return PT_GAUSS;
            }
        }
    }
}
