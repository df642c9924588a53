/*
 * Holds a coordinate system definition as a tree of plain parameter objects whose fields map to
 * XML element names through XStream aliases, with short Gson keys on the ellipsoid. The static
 * converters copy every value between this tree and CoordinateReferenceSystem one sub-object at a
 * time, so each side can be built from the other. Going out, the ellipsoid's B value is derived
 * from A and F, and the code and SevenParam type2 are set to 0. Coming in, those three values are
 * not read. Equality and hashing look only at the numeric parameter groups, not at the name, the
 * country or the plane grid.
 */
package com.garnovex.core.transform.compatible;

import com.google.gson.annotations.SerializedName;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Objects;

/**
 * The class is package-private, so its public nested parameter classes can only be reached from
 * this package. A field initializer creates each parameter group eagerly, except the plane grid,
 * which getPlaneGrid creates on first use. A fresh instance therefore starts with the defaults set
 * inside each nested class.
 */
@XStreamAlias("CoordinateSystem")
class CoordinateSystem {

    /**
     * This field has no initializer, unlike the other groups. Read it through getPlaneGrid, which
     * replaces null with an empty instance, rather than reading the field directly. It is left out
     * of equals and hashCode.
     */
    @XStreamAlias("PlaneGrid")
    private PlaneGrid planeGrid;

    /**
     * Starts empty rather than null. convertFrom overwrites it with whatever the source returns,
     * and a null from the source is stored as null.
     */
    @XStreamAlias("country")
    private String country = "";

    /**
     * Not part of equals or hashCode, so two systems that differ only in this name compare equal.
     */
    @XStreamAlias("CoordinateSysName")
    private String coordinateSysName = "default";

    /**
     * The field shares its name with its type. In expressions inside this class, the bare word
     * Ellipsoid means the field. In declarations and after new, it means the nested type.
     */
    @XStreamAlias("Ellipsoid")
    private Ellipsoid Ellipsoid = new Ellipsoid();

    @XStreamAlias("Projection")
    private Projection Projection = new Projection();

    @XStreamAlias("SevenParam")
    private SevenParam SevenParam = new SevenParam();

    @XStreamAlias("Geoid")
    private Geoid Geoid = new Geoid();

    @XStreamAlias("FourParam")
    private FourParam FourParam = new FourParam();

    @XStreamAlias("CorrectParam")
    private CorrectParam CorrectParam = new CorrectParam();

    @XStreamAlias("FitParam")
    private FitParam FitParam = new FitParam();

    /**
     * Unlike the other groups, this field is lower-case, but the alias still gives it the element
     * name VerBalanParm.
     */
    @XStreamAlias("VerBalanParm")
    private VerBalanParm verBalanParm = new VerBalanParm();

    /**
     * Runs the field initializers, so every group except the plane grid exists and holds its
     * defaults before any setter is called.
     */
    public CoordinateSystem() {}

    /**
     * Builds a new instance and writes the source values into it group by group through this
     * instance's getters, which works because the constructor has already created those groups.
     * Null input gives null. The source's code, ellipsoid B and SevenParam type2 are never read.
     * After a round trip through convertTo, code and type2 come back as 0 and B is recomputed from
     * A and F.
     */
    public static CoordinateSystem convertFrom(CoordinateReferenceSystem Crs) {
        if(Crs ==null){
            return null;
        }

        CoordinateSystem coordinateSystem = new CoordinateSystem();
        coordinateSystem.setCoordinateSysName(Crs.getCoordinateSysName());
        coordinateSystem.setCountry(Crs.getCountry());

        // Each SevenParam value is copied on its own line. A field added to SevenParam must be
        // added here and in convertTo, or it keeps its default after conversion.
        coordinateSystem.getSevenParam().setValid(Crs.getSevenParam().isValid());
        coordinateSystem.getSevenParam().setType(Crs.getSevenParam().getType());
        coordinateSystem.getSevenParam().setDx(Crs.getSevenParam().getDx());
        coordinateSystem.getSevenParam().setDy(Crs.getSevenParam().getDy());
        coordinateSystem.getSevenParam().setDz(Crs.getSevenParam().getDz());
        coordinateSystem.getSevenParam().setRx(Crs.getSevenParam().getRx());
        coordinateSystem.getSevenParam().setRy(Crs.getSevenParam().getRy());
        coordinateSystem.getSevenParam().setRz(Crs.getSevenParam().getRz());
        coordinateSystem.getSevenParam().setK(Crs.getSevenParam().getK());
        coordinateSystem.getSevenParam().setX0(Crs.getSevenParam().getX0());
        coordinateSystem.getSevenParam().setY0(Crs.getSevenParam().getY0());
        coordinateSystem.getSevenParam().setZ0(Crs.getSevenParam().getZ0());

        // All fourteen Projection fields are copied. This replaces defaults such as a projectType
        // of 1 and a falseEast of 500000 with the source's values.
        coordinateSystem.getProjection().setProjectType(Crs.getProjection().getProjectType());
        coordinateSystem.getProjection().setProjectHeight(Crs.getProjection().getProjectHeight());
        coordinateSystem.getProjection().setLon0(Crs.getProjection().getLon0());
        coordinateSystem.getProjection().setLon1(Crs.getProjection().getLon1());
        coordinateSystem.getProjection().setLon2(Crs.getProjection().getLon2());
        coordinateSystem.getProjection().setLat0(Crs.getProjection().getLat0());
        coordinateSystem.getProjection().setLat1(Crs.getProjection().getLat1());
        coordinateSystem.getProjection().setLat2(Crs.getProjection().getLat2());
        coordinateSystem.getProjection().setK0(Crs.getProjection().getK0());
        coordinateSystem.getProjection().setFalseNorth(Crs.getProjection().getFalseNorth());
        coordinateSystem.getProjection().setFalseEast(Crs.getProjection().getFalseEast());
        coordinateSystem.getProjection().setCuttingRadius(Crs.getProjection().getCuttingRadius());
        coordinateSystem.getProjection().setAlpha(Crs.getProjection().getAlpha());
        coordinateSystem.getProjection().setGridAngle(Crs.getProjection().getGridAngle());

        // Only the name, A and F are copied. The source's B is ignored because convertTo rebuilds
        // it from A and F.
        coordinateSystem.getEllipsoid().setName(Crs.getEllipsoid().getName());
        coordinateSystem.getEllipsoid().setA(Crs.getEllipsoid().getA());
        coordinateSystem.getEllipsoid().setF(Crs.getEllipsoid().getF());

        // K is copied as well, so FourParam's default K of 1 remains only when the source also
        // holds 1.
        coordinateSystem.getFourParam().setValid(Crs.getFourParam().isValid());
        coordinateSystem.getFourParam().setX0(Crs.getFourParam().getX0());
        coordinateSystem.getFourParam().setY0(Crs.getFourParam().getY0());
        coordinateSystem.getFourParam().setDx(Crs.getFourParam().getDx());
        coordinateSystem.getFourParam().setDy(Crs.getFourParam().getDy());
        coordinateSystem.getFourParam().setR(Crs.getFourParam().getR());
        coordinateSystem.getFourParam().setK(Crs.getFourParam().getK());

        coordinateSystem.getCorrectParam().setValid(Crs.getCorrectParam().isValid());
        coordinateSystem.getCorrectParam().setDx(Crs.getCorrectParam().getDx());
        coordinateSystem.getCorrectParam().setDy(Crs.getCorrectParam().getDy());
        coordinateSystem.getCorrectParam().setDh(Crs.getCorrectParam().getDh());

        // All nine FitParam values are copied, the same nine that FitParam.equals compares.
        coordinateSystem.getFitParam().setValid(Crs.getFitParam().isValid());
        coordinateSystem.getFitParam().setA0(Crs.getFitParam().getA0());
        coordinateSystem.getFitParam().setA1(Crs.getFitParam().getA1());
        coordinateSystem.getFitParam().setA2(Crs.getFitParam().getA2());
        coordinateSystem.getFitParam().setA3(Crs.getFitParam().getA3());
        coordinateSystem.getFitParam().setA4(Crs.getFitParam().getA4());
        coordinateSystem.getFitParam().setA5(Crs.getFitParam().getA5());
        coordinateSystem.getFitParam().setX0(Crs.getFitParam().getX0());
        coordinateSystem.getFitParam().setY0(Crs.getFitParam().getY0());

        // Name and path are assigned as returned, so a null string from the source replaces the
        // empty-string default.
        coordinateSystem.getGeoid().setValid(Crs.getGeoid().isValid());
        coordinateSystem.getGeoid().setMethod(Crs.getGeoid().getMethod());
        coordinateSystem.getGeoid().setName(Crs.getGeoid().getName());
        coordinateSystem.getGeoid().setPath(Crs.getGeoid().getPath());

        coordinateSystem.getVerBalanParm().setValid(Crs.getVerBalanParm().isValid());
        coordinateSystem.getVerBalanParm().setEastSlope(Crs.getVerBalanParm().getEastSlope());
        coordinateSystem.getVerBalanParm().setNorthSlope(Crs.getVerBalanParm().getNorthSlope());
        coordinateSystem.getVerBalanParm().setMode(Crs.getVerBalanParm().getMode());
        coordinateSystem.getVerBalanParm().setH(Crs.getVerBalanParm().getH());
        coordinateSystem.getVerBalanParm().setOrgE(Crs.getVerBalanParm().getOrgE());
        coordinateSystem.getVerBalanParm().setOrgN(Crs.getVerBalanParm().getOrgN());

        // getPlaneGrid runs before each setter, so a fresh instance gets its PlaneGrid on the
        // first of these three calls, and the later calls write to that same object.
        coordinateSystem.getPlaneGrid().setValid(Crs.getPlaneGrid().isValid());
        coordinateSystem.getPlaneGrid().setName(Crs.getPlaneGrid().getName());
        coordinateSystem.getPlaneGrid().setPath(Crs.getPlaneGrid().getPath());

        return coordinateSystem;
    }

    /**
     * Mirrors convertFrom. It creates a CoordinateReferenceSystem and writes into the sub-objects
     * returned by that object's getters, so it needs those sub-objects to exist on the new object.
     * Null input gives null. It reads every group of the argument, so a group that was set to null
     * makes this method throw a NullPointerException. The plane grid is the exception, because
     * getPlaneGrid never returns null.
     */
    public static CoordinateReferenceSystem convertTo(CoordinateSystem coordinateSystem) {
        if(coordinateSystem ==null){
            return null;
        }

        CoordinateReferenceSystem Crs = new CoordinateReferenceSystem();

        Crs.setCoordinateSysName(coordinateSystem.getCoordinateSysName());
        // This class keeps no code, so every converted system gets 0, whatever code the
        // CoordinateReferenceSystem held before convertFrom.
        Crs.setCode(0L);
        Crs.setCountry(coordinateSystem.getCountry());

        Crs.getSevenParam().setValid(coordinateSystem.getSevenParam().isValid());
        Crs.getSevenParam().setType(coordinateSystem.getSevenParam().getType());
        Crs.getSevenParam().setDx(coordinateSystem.getSevenParam().getDx());
        Crs.getSevenParam().setDy(coordinateSystem.getSevenParam().getDy());
        Crs.getSevenParam().setDz(coordinateSystem.getSevenParam().getDz());
        Crs.getSevenParam().setRx(coordinateSystem.getSevenParam().getRx());
        Crs.getSevenParam().setRy(coordinateSystem.getSevenParam().getRy());
        Crs.getSevenParam().setRz(coordinateSystem.getSevenParam().getRz());
        Crs.getSevenParam().setK(coordinateSystem.getSevenParam().getK());
        Crs.getSevenParam().setX0(coordinateSystem.getSevenParam().getX0());
        Crs.getSevenParam().setY0(coordinateSystem.getSevenParam().getY0());
        Crs.getSevenParam().setZ0(coordinateSystem.getSevenParam().getZ0());
        // type2 has no counterpart in SevenParam here and is reset to 0 on every conversion.
        Crs.getSevenParam().setType2(0);

        Crs.getProjection().setProjectType(coordinateSystem.getProjection().getProjectType());
        Crs.getProjection().setProjectHeight(coordinateSystem.getProjection().getProjectHeight());
        Crs.getProjection().setLon0(coordinateSystem.getProjection().getLon0());
        Crs.getProjection().setLon1(coordinateSystem.getProjection().getLon1());
        Crs.getProjection().setLon2(coordinateSystem.getProjection().getLon2());
        Crs.getProjection().setLat0(coordinateSystem.getProjection().getLat0());
        Crs.getProjection().setLat1(coordinateSystem.getProjection().getLat1());
        Crs.getProjection().setLat2(coordinateSystem.getProjection().getLat2());
        Crs.getProjection().setK0(coordinateSystem.getProjection().getK0());
        Crs.getProjection().setFalseNorth(coordinateSystem.getProjection().getFalseNorth());
        Crs.getProjection().setFalseEast(coordinateSystem.getProjection().getFalseEast());
        Crs.getProjection().setCuttingRadius(coordinateSystem.getProjection().getCuttingRadius());
        Crs.getProjection().setAlpha(coordinateSystem.getProjection().getAlpha());
        Crs.getProjection().setGridAngle(coordinateSystem.getProjection().getGridAngle());

        Crs.getEllipsoid().setName(coordinateSystem.getEllipsoid().getName());
        Crs.getEllipsoid().setA(coordinateSystem.getEllipsoid().getA());
        // semi-minor axis from semi-major axis and inverse flattening: b = a - a / f
        if(coordinateSystem.getEllipsoid().getF()!=0){
            Crs.getEllipsoid().setB(coordinateSystem.getEllipsoid().getA() - (coordinateSystem.getEllipsoid().getA()/coordinateSystem.getEllipsoid().getF()));
        }else{
            Crs.getEllipsoid().setB(coordinateSystem.getEllipsoid().getA());
        }

        Crs.getFourParam().setValid(coordinateSystem.getFourParam().isValid());
        Crs.getFourParam().setX0(coordinateSystem.getFourParam().getX0());
        Crs.getFourParam().setY0(coordinateSystem.getFourParam().getY0());
        Crs.getFourParam().setDx(coordinateSystem.getFourParam().getDx());
        Crs.getFourParam().setDy(coordinateSystem.getFourParam().getDy());
        Crs.getFourParam().setR(coordinateSystem.getFourParam().getR());
        Crs.getFourParam().setK(coordinateSystem.getFourParam().getK());

        Crs.getCorrectParam().setValid(coordinateSystem.getCorrectParam().isValid());
        Crs.getCorrectParam().setDx(coordinateSystem.getCorrectParam().getDx());
        Crs.getCorrectParam().setDy(coordinateSystem.getCorrectParam().getDy());
        Crs.getCorrectParam().setDh(coordinateSystem.getCorrectParam().getDh());

        Crs.getFitParam().setValid(coordinateSystem.getFitParam().isValid());
        Crs.getFitParam().setA0(coordinateSystem.getFitParam().getA0());
        Crs.getFitParam().setA1(coordinateSystem.getFitParam().getA1());
        Crs.getFitParam().setA2(coordinateSystem.getFitParam().getA2());
        Crs.getFitParam().setA3(coordinateSystem.getFitParam().getA3());
        Crs.getFitParam().setA4(coordinateSystem.getFitParam().getA4());
        Crs.getFitParam().setA5(coordinateSystem.getFitParam().getA5());
        Crs.getFitParam().setX0(coordinateSystem.getFitParam().getX0());
        Crs.getFitParam().setY0(coordinateSystem.getFitParam().getY0());

        Crs.getGeoid().setValid(coordinateSystem.getGeoid().isValid());
        Crs.getGeoid().setMethod(coordinateSystem.getGeoid().getMethod());
        Crs.getGeoid().setName(coordinateSystem.getGeoid().getName());
        Crs.getGeoid().setPath(coordinateSystem.getGeoid().getPath());

        Crs.getVerBalanParm().setValid(coordinateSystem.getVerBalanParm().isValid());
        Crs.getVerBalanParm().setEastSlope(coordinateSystem.getVerBalanParm().getEastSlope());
        Crs.getVerBalanParm().setNorthSlope(coordinateSystem.getVerBalanParm().getNorthSlope());
        Crs.getVerBalanParm().setMode(coordinateSystem.getVerBalanParm().getMode());
        Crs.getVerBalanParm().setH(coordinateSystem.getVerBalanParm().getH());
        Crs.getVerBalanParm().setOrgE(coordinateSystem.getVerBalanParm().getOrgE());
        Crs.getVerBalanParm().setOrgN(coordinateSystem.getVerBalanParm().getOrgN());

        // getPlaneGrid on the argument never returns null, so these reads work even when no plane
        // grid was ever set, and an empty one is created on the argument as a side effect.
        Crs.getPlaneGrid().setValid(coordinateSystem.getPlaneGrid().isValid());
        Crs.getPlaneGrid().setName(coordinateSystem.getPlaneGrid().getName());
        Crs.getPlaneGrid().setPath(coordinateSystem.getPlaneGrid().getPath());

        return Crs;
    }

    /**
     * Compares eight groups through their own equals methods: projection, ellipsoid,
     * seven-parameter, fit, four-parameter, correction, VerBalanParm and geoid. Name, country and
     * plane grid are ignored, matching hashCode. Each group on this side is null-checked before
     * its equals is called. A null group on the other side makes the nested equals return false,
     * because each nested equals checks its argument for null.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual =false;
        if(o!=null && o instanceof CoordinateSystem){
            CoordinateSystem other=(CoordinateSystem)o;
            // The && chain stops at the first group that fails, so the later groups are not
            // compared once one differs.
            if(this.Projection!=null && this.getProjection().equals(other.getProjection())
                    && this.Ellipsoid!=null && this.Ellipsoid.equals(other.Ellipsoid)
                    && this.SevenParam!=null && this.SevenParam.equals(other.SevenParam)
                    && this.FitParam!=null && this.FitParam.equals(other.FitParam)
                    && this.FourParam!=null && this.FourParam.equals(other.FourParam)
                    && this.CorrectParam!=null && this.CorrectParam.equals(other.CorrectParam)
                    && this.verBalanParm!=null && this.verBalanParm.equals(other.verBalanParm)
                    &&this.Geoid!=null && this.Geoid.equals(other.Geoid)
            ){
                isEqual =true;
            }
        }

        return isEqual;
    }

    public String getCoordinateSysName() {
        return coordinateSysName;
    }

    public CorrectParam getCorrectParam() {
        return CorrectParam;
    }

    public String getCountry() {
        return country;
    }

    public Ellipsoid getEllipsoid() {
        return Ellipsoid;
    }

    public FitParam getFitParam() {
        return FitParam;
    }

    public FourParam getFourParam() {
        return FourParam;
    }

    public Geoid getGeoid() {
        return Geoid;
    }

    /**
     * Creates a PlaneGrid with valid false and empty name and path whenever the field is null,
     * including after setPlaneGrid(null). Callers, convertFrom and convertTo included, therefore
     * never get null from it, and the new instance is kept for later calls.
     */
    public PlaneGrid getPlaneGrid(){
        if(planeGrid ==null){
            planeGrid = new PlaneGrid();
        }

        return planeGrid;
    }

    public Projection getProjection() {
        return Projection;
    }

    public SevenParam getSevenParam() {
        return SevenParam;
    }

    public VerBalanParm getVerBalanParm() {
        return verBalanParm;
    }



    /**
     * Hashes the same eight groups that equals compares, so equal systems get equal hashes.
     * Objects.hash contributes 0 for a null group instead of throwing.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Ellipsoid, Projection,SevenParam, Geoid, FourParam, CorrectParam, FitParam, verBalanParm);
    }

    public void setCoordinateSysName(String coordinateSysName) {
        this.coordinateSysName = coordinateSysName;
    }

    /**
     * Like the other group setters, this stores the argument as is, with no null check.
     * getPlaneGrid is the only getter that turns null back into an object.
     */
    public void setCorrectParam(CorrectParam CorrectParam) {
        this.CorrectParam = CorrectParam;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEllipsoid(Ellipsoid Ellipsoid) {
        this.Ellipsoid = Ellipsoid;
    }

    public void setFitParam(FitParam FitParam) {
        this.FitParam = FitParam;
    }

    public void setFourParam(FourParam FourParam) {
        this.FourParam = FourParam;
    }

    public void setGeoid(Geoid Geoid) {
        this.Geoid = Geoid;
    }

    public void setPlaneGrid(PlaneGrid planeGrid) {
        this.planeGrid = planeGrid;
    }

    public void setProjection(Projection Projection) {
        this.Projection = Projection;
    }

    /**
     * Has the same effect as setSevenParam, since both write the single SevenParam field.
     */
    public void setSevenPar(SevenParam sevenPar) {
        this.SevenParam = sevenPar;
    }

    public void setSevenParam(SevenParam SevenParam) {
        this.SevenParam = SevenParam;
    }

    public void setVerBalanParm(VerBalanParm verBalanParm) {
        this.verBalanParm = verBalanParm;
    }




    /**
     * A plain value holder. Its no-arg constructor leaves every field at the Java default, so
     * valid is false, mode is 0 and every double is 0.0.
     */
    public static class VerBalanParm{

        private boolean valid;

        private int mode;

        private double orgN;

        private double orgE;

        private double h;

        private double northSlope;

        private double eastSlope;

        public VerBalanParm(){

        }

        /**
         * Compares all seven fields with ==, so the doubles must match exactly. Two values that
         * differ only in their last bit make the groups unequal.
         */
        @Override
        public boolean equals(Object o) {
            boolean isEqual =false;
            if(o!=null && o instanceof VerBalanParm){
                VerBalanParm other=(VerBalanParm)o;
                if(this.valid==other.valid && this.mode ==other.mode && this.orgN ==other.orgN && this.orgE ==other.orgE
                        && this.h ==other.h && this.northSlope ==other.northSlope && this.eastSlope ==other.eastSlope){
                    isEqual =true;
                }
            }

            return isEqual;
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


        /**
         * Hashes the same seven fields that equals compares. Objects.hash boxes each primitive
         * before hashing it.
         */
        @Override
        public int hashCode() {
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
     * Holds six A terms, an origin X0 and Y0, and a valid flag. Every field starts at the Java
     * default, so valid is false and every double is 0.0.
     */
    public static class FitParam {

        private boolean valid;

        private double a0;
        private double a1;
        private double a2;
        private double a3;
        private double a4;
        private double a5;

        private double x0;
        private double y0;

        /**
         * Compares all nine fields exactly, the same set that hashCode uses.
         */
        @Override
        public boolean equals(Object o) {
            boolean isEqual =false;
            if(o!=null && o instanceof FitParam){
                FitParam other=(FitParam)o;
                if(this.valid==other.valid && this.a0 ==other.a0 && this.a1 ==other.a1 && this.a2 ==other.a2
                        && this.a3 ==other.a3 && this.a4 ==other.a4 && this.a5 ==other.a5 && this.x0 ==other.x0
                        && this.y0 ==other.y0

                ){
                    isEqual =true;
                }
            }

            return isEqual;
        }

        @Override
        public int hashCode() {
            return Objects.hash(valid, a0, a1, a2, a3, a4, a5, x0, y0);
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
     * Three offsets and a valid flag, all starting at 0.0 or false.
     */
    public static class CorrectParam {

        private boolean valid;

        private double dx;
        private double dy;
        private double dh;


        @Override
        public boolean equals(Object o) {
            boolean isEqual =false;
            if(o!=null && o instanceof CorrectParam){
                CorrectParam other=(CorrectParam)o;
                if(this.valid==other.valid && this.dx ==other.dx && this.dy ==other.dy && this.dh ==other.dh){
                    isEqual =true;
                }
            }

            return isEqual;
        }

        /**
         * Lists dh before dx and dy. The order changes the hash value but not its agreement with
         * equals, which compares the same four fields.
         */
        @Override
        public int hashCode() {
            return Objects.hash(valid, dh, dx, dy);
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

        public boolean isValid() {
            return valid;
        }

        /**
         * The parameter is named h but sets dh, just as setDx and setDy set dx and dy from x and
         * y.
         */
        public void setDh(double h) {
            this.dh = h;
        }

        public void setDx(double x) {
            this.dx = x;
        }

        public void setDy(double y) {
            this.dy = y;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }

    public static class FourParam {

        private boolean valid;

        private double dx;
        private double dy;
        private double R;
        /**
         * Defaults to 1, while SevenParam's k defaults to 0.0. A fresh FourParam is therefore not
         * all zeros, and equals counts this value.
         */
        private double k=1;

        private double x0;
        private double y0;

        /**
         * Compares all seven fields exactly, the same set that hashCode hashes.
         */
        @Override
        public boolean equals(Object o) {
            boolean isEqual =false;
            if(o!=null && o instanceof FourParam){
                FourParam other=(FourParam)o;
                if(this.valid==other.valid && this.dx ==other.dx && this.dy ==other.dy && this.R ==other.R && this.x0 ==other.x0
                        && this.y0 ==other.y0 && this.k ==other.k){
                    isEqual =true;
                }
            }

            return isEqual;
        }

        @Override
        public int hashCode() {
            return Objects.hash(valid, dx, dy, R, x0, y0, k);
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

        public boolean isValid() {
            return valid;
        }

        public void setDx(double x) {
            this.dx = x;
        }

        public void setDy(double y) {
            this.dy = y;
        }

        public void setK(double k) {
            this.k = k;
        }

        /**
         * Writes the upper-case field R, which getR reads back.
         */
        public void setR(double r) {
            this.R = r;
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
     * Path and name start empty rather than null, so a fresh Geoid compares equal to another fresh
     * one.
     */
    public static class Geoid {
        private boolean valid;
        private int method;
        private String path = "";
        private String name = "";


        /**
         * Uses Objects.equals for name and path, so two null strings compare equal, while null
         * never equals an empty string.
         */
        @Override
        public boolean equals(Object o) {
            boolean isEqual =false;
            if(o!=null && o instanceof Geoid){
                Geoid other=(Geoid)o;
                if(this.valid==other.valid && this.method ==other.method && Objects.equals(this.name, other.name) && Objects.equals(this.path, other.path)){
                    isEqual =true;
                }
            }

            return isEqual;
        }

        @Override
        public int hashCode() {
            // Objects.hash accepts a null path or name and hashes it as 0, so null values never
            // throw here.
            return Objects.hash(path, method, name, valid);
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
     * Twelve fields, all at their Java defaults on construction, so valid is false, type is 0 and
     * k is 0.0.
     */
    public static class SevenParam {

        private boolean valid;

        private int type;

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

        public SevenParam() {

        }




        /**
         * All twelve fields must match exactly, and hashCode covers the same twelve.
         */
        @Override
        public boolean equals(Object o) {
            boolean isEqual =false;
            if(o!=null && o instanceof SevenParam){
                SevenParam other=(SevenParam)o;
                if(this.valid==other.valid && this.type ==other.type && this.Dx ==other.Dx && this.Dy ==other.Dy && this.Dz ==other.Dz
                && this.Rx ==other.Rx && this.Ry ==other.Ry && this.Rz ==other.Rz && this.k ==other.k && this.X0 ==other.X0
                && this.Y0 ==other.Y0 && this.Z0 ==other.Z0){
                    isEqual =true;
                }
            }

            return isEqual;
        }

        @Override
        public int hashCode() {
            return Objects.hash(valid, type, Dx, Dy, Dz, Rx, Ry, Rz, k, X0, Y0, Z0);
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

        public boolean isValid() {
            return valid;
        }

        /**
         * Writes the upper-case field Dx. The other setters map their x, y or z parameter to Dy,
         * Dz, Rx, Ry and Rz in the same way.
         */
        public void setDx(double x) {
            this.Dx = x;
        }

        public void setDy(double y) {
            this.Dy = y;
        }

        public void setDz(double z) {
            this.Dz =z;
        }

        public void setK(double k) {
            this.k = k;
        }

        public void setRx(double x) {
            this.Rx =x;
        }

        public void setRy(double y) {
            this.Ry =y;
        }

        public void setRz(double z) {
            this.Rz =z;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public void setX0(double x0) {
            this.X0 = x0;
        }

        public void setY0(double y0) {
            this.Y0 = y0;
        }

        public void setZ0(double z0) {
            this.Z0 = z0;
        }
    }






    /**
     * A fresh instance starts with projectType 1, lon0 114, falseEast 500000 and k0 1, with every
     * other value at 0. equals and hashCode cover all fourteen fields.
     */
    public static class Projection {

        private int projectType = 1;

        private double lon0 = 114;

        private double lat0 = 0;

        private double falseEast = 500000;

        private double falseNorth = 0;

        private double k0 = 1;

        /**
         * 0F is a float literal that is widened to the double 0.0, as on the next field too.
         */
        private double projectHeight = 0F;

        private double cuttingRadius = 0F;

        private double lat1 = 0;

        private double lat2 = 0;

        private double lon1 = 0;

        private double lon2 = 0;

        private double alpha = 0;

        private double gridAngle = 0;

        /**
         * Compares all fourteen fields exactly. Changing a default such as lon0 makes a fresh
         * Projection unequal to one that holds the old value.
         */
        @Override
        public boolean equals(Object o) {
            boolean isEqual =false;
            if(o!=null && o instanceof Projection){
                Projection other=(Projection)o;
                if(this.projectType==other.projectType && this.lon0 ==other.lon0 && this.lat0 ==other.lat0 && this.falseEast ==other.falseEast && this.k0 ==other.k0
                        && this.falseNorth ==other.falseNorth && this.projectHeight ==other.projectHeight && this.cuttingRadius ==other.cuttingRadius
                        && this.lat1 ==other.lat1 && this.lat2 ==other.lat2 && this.lon1 ==other.lon1 && this.lon2 ==other.lon2
                        && this.alpha ==other.alpha && this.gridAngle ==other.gridAngle){
                    isEqual =true;
                }
            }

            return isEqual;
        }

        @Override
        public int hashCode() {
            return Objects.hash(projectType, lon0, lat0, falseEast, falseNorth, k0, projectHeight, cuttingRadius, lat1, lat2, lon1, lon2, alpha, gridAngle);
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

        public int getProjectType() {
            return projectType;
        }


        /**
         * Several setters here name their parameter differently from the field (a, radius, falseE,
         * falseN, angle, k), but each one writes the field its method name shows.
         */
        public void setAlpha(double a) {
            this.alpha = a;
        }

        public void setCuttingRadius(double radius) {
            this.cuttingRadius = radius;
        }

        public void setFalseEast(double falseE) {
            this.falseEast = falseE;
        }

        public void setFalseNorth(double falseN) {
            this.falseNorth = falseN;
        }

        public void setGridAngle(double angle) {
            this.gridAngle = angle;
        }

        public void setK0(double k) {
            this.k0 = k;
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

        public void setProjectType(int projectType) {
            this.projectType = projectType;
        }
    }


    /**
     * Starts with the name CGCS2000, A 6378137.0 and F 298.257222101. Only A and F take part in
     * equals and hashCode.
     */
    public static class Ellipsoid{
        /**
         * With Gson, the name is written and read under the JSON key a, A under b and F under c,
         * so the keys do not match the Java field names. Renaming a key stops JSON written with
         * the old key from mapping to this field.
         */
        @SerializedName("a")
        private String name ="CGCS2000";

        /**
         * JSON key b carries this field, not the name.
         */
        @SerializedName("b")
        private double a =6378137.0;

        /**
         * JSON key c carries this field. convertTo divides A by it, and a value of 0 takes its
         * separate branch there.
         */
        @SerializedName("c")
        private double f=298.257222101;

        /**
         * Ignores the name, so two ellipsoids with equal A and F but different names are equal.
         */
        @Override
        public boolean equals(Object o) {
            boolean isEqual =false;
            if(o!=null && o instanceof Ellipsoid){
                Ellipsoid other=(Ellipsoid)o;
                if(this.a==other.a && this.f ==other.f){
                    isEqual =true;
                }
            }

            return isEqual;
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, f);
        }

        public double getA() {
            return a;
        }

        public double getF() {
            return f;
        }

        public String getName() {
            return name;
        }

        public void setA(double a) {
            this.a = a;
        }

        public void setF(double f) {
            this.f = f;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Has no equals or hashCode of its own, so two instances compare by identity. CoordinateSystem
     * leaves it out of its own equality in any case.
     */
    public static class PlaneGrid {
        /**
         * Defaults to false, which is also the state getPlaneGrid creates when the field is null.
         */
        private boolean valid;

        private String path = "";

        private String name = "";

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public boolean isValid() {
            return valid;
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

}
