package com.garnovex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.DataProj;
import com.garnovex.coordtransform.DataProjTranMctor;
import com.garnovex.coordtransform.ProjectType;
import com.garnovex.coordtransform.TranParm;
import com.garnovex.coordtflib.SGCoordSysType;
import com.garnovex.core.transform.CoordinateTransform;
import com.garnovex.core.transform.extension.CzechProjectionTransformImp;
import com.garnovex.location.CoordTransformFactory;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.datum.Ellipsoid;
import org.locationtech.proj4j.datum.GeocentricConverter;
import org.locationtech.proj4j.proj.Projection;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coordinate-system parameters saved to a .sys and the transform built from them (B,L,H <-> x,y,h). */
@RunWith(RobolectricTestRunner.class)
public class ProjectCoordSystemManageTest {

    @Test
    public void gaussWithSevenParametersConvertsBlhToXyhAndBack() throws Exception {
        ProjectManage.setContext(RuntimeEnvironment.getApplication());
        ProjectCoordSystemManage manage = ProjectCoordSystemManage.GetInstance();
        manage.initManage();
        assertTrue(manage.OpenSystemFile("src/main/assets/CoordSys/CGCS2000.sys"));
        CoordinateSystemParameter par = manage.GetCoordinateSystemPar();
        par.setNProjType(ProjectType.PT_GAUSS);
        DataProj dp = par.getProjPar();
        DataProjTranMctor tm = dp.getDptm();
        tm.setDbCentMerd(114);
        tm.setDbScale(1);
        tm.setDbE(500000);
        tm.setDbN(0);
        tm.setDbBaseLat(0);
        tm.setDbPrjAlt(0);
        dp.setDptm(tm);
        par.setProjPar(dp);
        TranParm seven = par.getSevenPar();
        seven.setBValid(true);
        seven.setDbX(100);
        par.setSevenPar(seven);
        manage.SetCoordinateSystemPar(par);
        File sys = File.createTempFile("seven", ".sys");
        assertTrue(manage.SaveasFile(sys.getPath()));
        manage.initManage();
        assertTrue(manage.OpenSystemFile(sys.getPath()));

        CCoordTransform t = CoordTransformFactory.GetInstance(manage.GetCoordinateSystemPar());
        double b = 30.5, l = 114.5, h = 50;
        double[] x = new double[1], y = new double[1], z = new double[1];
        t.BLHtoxyh(b, l, h, x, y, z); // latitude first, as the program calls it

        // by hand: geocentric on GRS80, shifted 100 m in X, back to geodetic, Gauss-Krueger at 114 E
        GeocentricConverter g = new GeocentricConverter(Ellipsoid.GRS80);
        ProjCoordinate p = new ProjCoordinate(Math.toRadians(l), Math.toRadians(b), h);
        g.convertGeodeticToGeocentric(p);
        p.x += 100;
        g.convertGeocentricToGeodetic(p);
        Projection gk = new CRSFactory().createFromParameters("gk",
                "+proj=tmerc +lat_0=0 +lon_0=114 +k=1 +x_0=500000 +y_0=0 +ellps=GRS80 +units=m").getProjection();
        ProjCoordinate en = gk.project(new ProjCoordinate(Math.toDegrees(p.x), Math.toDegrees(p.y)), new ProjCoordinate());
        assertEquals(en.y, x[0], 0.01);
        assertEquals(en.x, y[0], 0.01);
        assertEquals(p.z, z[0], 0.01);

        double[] b2 = new double[1], l2 = new double[1], h2 = new double[1];
        t.xyhtoBLH_2(x[0], y[0], z[0], b2, l2, h2); // back to the source (GNSS) side
        assertEquals(l, l2[0], 1e-8);
        assertEquals(b, b2[0], 1e-8);
        assertEquals(h, h2[0], 0.001);
    }

    @Test
    public void krovakGridCoordinatesGoBackToTheSameLatitudeAndLongitude() {
        // no shift or height tables in the folder: both grid corrections are zero
        CzechProjectionTransformImp t = new CzechProjectionTransformImp(new File("target/no-czech-tables").getPath());
        double b = 49.2, l = 13.0, h = 300;
        Coordinate c = new Coordinate(l, b, h);
        t.transform(CoordinateTransform.TransformMethod.SRC2DST, SGCoordSysType.SG_BLH, SGCoordSysType.SG_XYH, c);
        t.transform(CoordinateTransform.TransformMethod.SRC2DST, SGCoordSysType.SG_XYH, SGCoordSysType.SG_BLH, c);
        assertEquals(b, c.y, 5e-8); // about 5 mm
        assertEquals(l, c.x, 5e-8);
        assertEquals(h, c.z, 0.001);
    }
}
