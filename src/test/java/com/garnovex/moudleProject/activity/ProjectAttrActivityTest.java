package com.garnovex.moudleProject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.coordtransform.ProjectType;
import com.garnovex.moudleProject.R;
import com.garnovex.moudleProject.fragment.ProjectionParamFragment;
import com.garnovex.moudleProject.fragment.SevenParamFragment;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcxxlib.utility.ProjectConfig;
import com.peldeno.bean.ProjectBean;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.InstrumentHost;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.datum.Ellipsoid;
import org.locationtech.proj4j.datum.GeocentricConverter;
import org.locationtech.proj4j.proj.Projection;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Project attributes (ProjectAttrActivity) and its coordinate-system screen
 * (CoordinateSystemSettingActivity): a Gauss projection and a seven-parameter set, posted by the
 * screen's fragments and saved under a new name, become the project's .sys, its .gp entry and the
 * transform the program uses.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectAttrActivityTest {

    private static File openSite() throws Exception {
        InstrumentHost.install(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ProjectManage pm = ProjectManage.GetInstance();
        IOFileManage.copyFile(pm.GetCoordSysDataDirectory() + "/CGCS2000.sys", pm.GetTempDirectory() + "/CGCS2000.sys");
        assertEquals(0, pm.CreateNewProject("Site1", "", "CGCS2000.sys", "", "Ann", ""));
        assertEquals(0, pm.OpenProject("Site1"));
        return new File(pm.GetProjectDataDirectory(), "Site1");
    }

    private static Intent withBean(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(ProjectAttrActivity.EXTRA_BEAN, new ProjectBean());
    }

    @Test
    public void gaussAndSevenParametersSavedUnderANewName() throws Exception {
        File dir = openSite();
        ActivityController<CoordinateSystemSettingActivity> c = Robolectric.buildActivity(CoordinateSystemSettingActivity.class,
                withBean(CoordinateSystemSettingActivity.class)).setup();
        CoordinateSystemSettingActivity screen = c.get();
        ArrayList<Double> seven = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem()
                .GetControlDataSourceCoordinateSystemItem().GetSevenParams();
        seven.set(0, 100.0);
        EventBus.getDefault().post(new ProjectionParamFragment().new OnProjectionParamChangedEvent(
                ProjectType.PT_GAUSS.swigValue(), new ArrayList<>(Arrays.asList(0.0, 500000.0, 117.0, 0.0, 1.0, 0.0))));
        EventBus.getDefault().post(new SevenParamFragment().new OnSevenParamEventChangedEvent(true, seven));
        ((EditText) screen.findViewById(R.id.etCoordinateName)).setText("Site1Gauss");
        screen.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(screen.isFinishing());
        assertTrue(new File(dir, "Site1Gauss.sys").isFile());
        assertFalse(new File(dir, "CGCS2000.sys").exists());
        ProjectConfig gp = new ProjectConfig();
        assertTrue(gp.LoadformFile(new File(dir, "Site1.gp").getPath()));
        assertEquals("Site1Gauss.sys", gp.getProjName());

        // B,L -> x,y by hand: GRS80 geocentric shifted 100 m in X, back to geodetic, Gauss-Krueger at 117 E
        double b = 31.25, l = 117.75;
        double[] x = new double[1], y = new double[1], h = new double[1];
        CCoordTransform t = ProjectManage.GetInstance().getCoordTransform();
        t.BLHtoxyh(b, l, 20, x, y, h);
        GeocentricConverter g = new GeocentricConverter(Ellipsoid.GRS80);
        ProjCoordinate p = new ProjCoordinate(Math.toRadians(l), Math.toRadians(b), 20);
        g.convertGeodeticToGeocentric(p);
        p.x += 100;
        g.convertGeocentricToGeodetic(p);
        Projection gk = new CRSFactory().createFromParameters("gk",
                "+proj=tmerc +lat_0=0 +lon_0=117 +k=1 +x_0=500000 +y_0=0 +ellps=GRS80 +units=m").getProjection();
        ProjCoordinate en = gk.project(new ProjCoordinate(Math.toDegrees(p.x), Math.toDegrees(p.y)), new ProjCoordinate());
        assertEquals(en.y, x[0], 0.01);
        assertEquals(en.x, y[0], 0.01);
    }

    @Test
    public void attributesShowAndModifyWritesIntoTheProjectFolder() throws Exception {
        File dir = openSite();
        // a project whose .gp names its coordinate file without the ".sys" ending
        assertTrue(new File(dir, "CGCS2000.sys").renameTo(new File(dir, "Old")));
        ProjectConfig gp = new ProjectConfig();
        gp.LoadformFile(new File(dir, "Site1.gp").getPath());
        gp.setProjName("Old");
        gp.SaveasFile(new File(dir, "Site1.gp").getPath());
        assertEquals(0, ProjectManage.GetInstance().OpenProject("Site1"));

        ProjectAttrActivity attr = Robolectric.buildActivity(ProjectAttrActivity.class, withBean(ProjectAttrActivity.class)).setup().get();
        assertTrue(((TextView) attr.findViewById(R.id.tvCoordSys)).getText().toString().endsWith("Old"));
        Method modify = ProjectAttrActivity.class.getDeclaredMethod("modifyCoordinateSys");
        modify.setAccessible(true);
        assertEquals(true, modify.invoke(attr));

        // the copy lands in the project's own folder and the .gp follows the new name
        assertTrue(new File(dir, "Old.sys").isFile());
        assertTrue(gp.LoadformFile(new File(dir, "Site1.gp").getPath()));
        assertEquals("Old.sys", gp.getProjName());
    }
}
