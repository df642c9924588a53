/*
 * Translates between the CoordSystem and ProjectParam values used by CoordTransform, PROJ.4-style
 * definition strings, and proj4j CRS objects. getProjDefine builds the "+key=value" string that
 * the native handle and Proj.crs consume. getCoordSystemFromCRS reads a proj4j CRS back into a
 * CoordSystem. The two getProjectType overloads map between ProjectType and projection names. That
 * mapping is lossy, because several types share one name and the reverse lookup picks a single
 * type per name, so a round trip through a string can change the type.
 */
package com.garnovex.core.coordtransform;

import com.garnovex.coordtflib.Ellipsoid;
import com.garnovex.core.proj.Proj;

import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.proj.ObliqueMercatorProjection;
import org.locationtech.proj4j.proj.Projection;

public class CoordTransfromUtil {

    /**
     * Every constant is covered. A null pt throws NullPointerException when the switch runs.
     */
    public static String getProjectType(CoordTransform.ProjectType pt)
    {
        String proj = "tmerc";
        switch (pt)
        {
            case PT_0:
                proj = "tmerc";
                break;
            case PT_1:
                proj = "utm";
                break;
            // PT_2 and PT_3 give the same name; only the +lat_ts that getProjDefine adds for PT_3
            // tells them apart.
            case PT_2:
            case PT_3:
                proj = "merc";
                break;
            case PT_4:
                proj = "omerc";
                break;
            case PT_5:
            case PT_6:
                proj = "stere";
                break;
            case PT_7:
                proj = "sterea";
                break;
            case PT_8:
            case PT_9:
                proj = "lcc";
                break;
            // Also "omerc", but getProjDefine gives PT_10 the lat_1, lat_2, lon_1 and lon_2 keys
            // instead of +lonc and +alpha.
            case PT_10:
                proj = "omerc";
                break;
            case PT_11:
                proj = "cass";
                break;
            case PT_12:
                proj = "lonlat";
                break;
        }

        return proj;
    }

    /**
     * Unmatched names fall back to PT_0. The match ignores case, "omerc" always yields PT_4 and
     * "merc" always yields PT_2. "sterea" is not recognized, so PT_7 comes back as PT_0, and a
     * null proj throws NullPointerException.
     */
    public static CoordTransform.ProjectType getProjectType(String proj)
    {
        CoordTransform.ProjectType type = CoordTransform.ProjectType.PT_0;
        if(proj.equalsIgnoreCase("tmerc"))
        {
            type =  CoordTransform.ProjectType.PT_0;
        }
        else if(proj.equalsIgnoreCase("utm"))
        {
            type =   CoordTransform.ProjectType.PT_1;
        }
        else if(proj.equalsIgnoreCase("merc"))
        {
            type =   CoordTransform.ProjectType.PT_2;
        }
        else if(proj.equalsIgnoreCase("omerc"))
        {
            type =   CoordTransform.ProjectType.PT_4;
        }
        else if(proj.equalsIgnoreCase("stere"))
        {
            type =   CoordTransform.ProjectType.PT_5;
        }
        else if(proj.equalsIgnoreCase("lcc"))
        {
            type =   CoordTransform.ProjectType.PT_8;
        }
        else if(proj.equalsIgnoreCase("cass"))
        {
            type =   CoordTransform.ProjectType.PT_11;
        }
        else if(proj.equalsIgnoreCase("lonlat") || proj.equalsIgnoreCase("latlon") || proj.equalsIgnoreCase("longlat") || proj.equalsIgnoreCase("latlong"))
        {
            type =   CoordTransform.ProjectType.PT_12;
        }
        return type;
    }

    public static String getProjDefine(Ellipsoid ellipsoid, CoordTransform.ProjectParam projParam)
    {
        String proj4Def = new String();
        CoordTransform.ProjectType pt = projParam.projectType;
        // Every piece ends with a space so pieces can be appended. Doubles are printed through
        // Double.toString, so a falseEast of 500000 is written as "500000.0".
        proj4Def += "+proj=" +  getProjectType(pt) + " ";

        if(pt == CoordTransform.ProjectType.PT_4)
        {
            // PT_4 uses +lonc plus +no_off instead of +lon_0.
            proj4Def += "+lonc=" + projParam.lon0 + " +no_off ";
        }
        else
        {
            proj4Def += "+lon_0=" + projParam.lon0 + " ";
        }
        proj4Def += "+lat_0=" + projParam.lat0 + " ";
        proj4Def += "+x_0=" + projParam.falseEast + " ";
        proj4Def += "+y_0=" + projParam.falseNorth + " ";
        proj4Def += "+k_0=" + projParam.k0 + " ";

        if(pt ==  CoordTransform.ProjectType.PT_3){
            // latitude of true scale from the cutting radius: tan^2(lat) = (a^2/R^2 - 1) / (1 - e^2)
            double invFlattening = ellipsoid.getA()/(ellipsoid.getA()-ellipsoid.getB());
            // Here invFlattening is a/(a-b), and e = sqrt(2*invFlattening-1)/invFlattening equals
            // the usual sqrt(2f-f^2). When a equals b, both become non-finite and the result is
            // NaN.
            double e = Math.sqrt(2*invFlattening-1)/invFlattening;
            // With the default cuttingRadius of 0, a^2/R^2 is infinite, so atan gives pi/2 and
            // lat_ts is 90. With R equal to a, the numerator is 0 and lat_ts is 0.
            proj4Def += "+lat_ts=" + (Math.atan(Math.sqrt((ellipsoid.getA()*ellipsoid.getA()/
                    (projParam.cuttingRadius*projParam.cuttingRadius)-1)/(1-e*e))) * 57.29577951308232) + " ";
        }

        // PT_8 gets lat_1 only, while PT_9 gets both lat_1 and lat_2.
        if(pt == CoordTransform.ProjectType.PT_8 || pt == CoordTransform.ProjectType.PT_9)
        {
            proj4Def += "+lat_1=" + projParam.lat1 + " ";
        }
        if( pt == CoordTransform.ProjectType.PT_9)
        {
            proj4Def += "+lat_2=" + projParam.lat2 + " ";
        }

        if(pt == CoordTransform.ProjectType.PT_4)
        {
            proj4Def += "+alpha=" + projParam.alpha + " ";
        }
        if(pt == CoordTransform.ProjectType.PT_10)
        {
            proj4Def += "+lat_1=" + projParam.lat1 + " ";
            proj4Def += "+lat_2=" + projParam.lat2 + " ";
            proj4Def += "+lon_1=" + projParam.lon1 + " ";
            proj4Def += "+lon_2=" + projParam.lon2 + " ";
        }

        // The ellipsoid is always given by its two axes, never by a named datum.
        proj4Def += "+a=" + ellipsoid.getA() + " ";
        proj4Def += "+b=" + ellipsoid.getB() + " ";

        return proj4Def;
    }

    /**
     * Only the ellipsoid axes and the projection values are read. The parameter sets, gridFile and
     * projectHeight keep CoordSystem defaults, and lon1 and lon2 are forced to 0.
     */
    public static CoordTransform.CoordSystem getCoordSystemFromCRS(CoordinateReferenceSystem srcCRS)
    {
        CoordTransform.CoordSystem coordSystem = new CoordTransform.CoordSystem();
        Ellipsoid ellipsoid = new Ellipsoid();

        ellipsoid.setA(srcCRS.getDatum().getEllipsoid().getA());
        ellipsoid.setB(srcCRS.getDatum().getEllipsoid().getB());

        coordSystem.ellipsoid = ellipsoid;

        Projection projection = srcCRS.getProjection();

        // An unrecognized registered name maps to PT_0, that is, tmerc.
        coordSystem.projectParam.projectType = CoordTransfromUtil.getProjectType(Proj.getProjectionRegisterName(projection));
        // proj4j stores angles such as alpha and lonc in radians, so they are converted to the
        // degrees that getProjDefine writes.
        coordSystem.projectParam.alpha = Math.toDegrees(projection.getAlpha());
        coordSystem.projectParam.falseEast = projection.getFalseEasting();
        coordSystem.projectParam.falseNorth = projection.getFalseNorthing();
        coordSystem.projectParam.lat0 = projection.getProjectionLatitudeDegrees();
        coordSystem.projectParam.lat1 = projection.getProjectionLatitude1Degrees();
        coordSystem.projectParam.lat2 = projection.getProjectionLatitude2Degrees();
        coordSystem.projectParam.lon0 = projection.getProjectionLongitudeDegrees();
        if(projection instanceof ObliqueMercatorProjection)
        {
            coordSystem.projectParam.lon0 = Math.toDegrees(projection.getLonC());
        }
        coordSystem.projectParam.lon1 = 0;
        coordSystem.projectParam.lon2 = 0;

        coordSystem.projectParam.k0 = projection.getScaleFactor();

        return coordSystem;
    }

    public static CoordinateReferenceSystem getCRSFromCoordSystem(CoordTransform.CoordSystem coordSystem)
    {
        String projDefine = CoordTransfromUtil.getProjDefine(coordSystem.ellipsoid,coordSystem.projectParam);
        // Splitting on single spaces drops the trailing empty piece left by the final space, so
        // every element is one "+key=value" token.
        String[] paramStrings = projDefine.split(" ");
        CoordinateReferenceSystem srcCRS = Proj.crs(paramStrings);
        return  srcCRS;
    }
}
