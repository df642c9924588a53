package com.garnovex.moudleProject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.coordtransform.CCoordinateSystemManage;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.EllipsoidPar;
import com.garnovex.moudleProject.R;
import com.garnovex.project.ProjectManage;
import com.peldeno.bean.ProjectBean;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.datum.Ellipsoid;
import org.locationtech.proj4j.datum.GeocentricConverter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ellipsoid, projection, seven-parameter, correction and height-fit tabs of
 * CoordinateSystemSettingActivity (opened for the current project as its attributes screen opens
 * it): a picked ellipsoid row and the values typed into the tabs' dialogs are
 * saved into the project's .sys, shown again when the screen is reopened, and used when a
 * geodetic (GNSS) position is converted to grid coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class CoordinateSystemTabsTest {

    private static CoordinateSystemSettingActivity open() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CoordinateSystemSettingActivity.class)
                .putExtra(ProjectAttrActivity.EXTRA_BEAN, new ProjectBean());
        return Robolectric.buildActivity(CoordinateSystemSettingActivity.class, in).setup().visible().get();
    }

    private static View tab(CoordinateSystemSettingActivity screen, int index, int tabId) {
        screen.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper();
        return screen.fragments.get(index).getView();
    }

    /** Clicks a row, types into the dialog it opens and confirms. */
    private static void enter(View page, int rowId, String value) {
        page.findViewById(rowId).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etValue)).setText(value);
        d.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void sevenCorrectionAndHeightFitKeptAndApplied() {
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        CCoordTransform before = ProjectManage.GetInstance().getCoordTransform();
        // a GNSS position, and where a 100 m shift of the geocentric X axis puts it (GRS80)
        double b = 31.25, l = 117.75, h = 20;
        GeocentricConverter g = new GeocentricConverter(Ellipsoid.GRS80);
        ProjCoordinate p = new ProjCoordinate(Math.toRadians(l), Math.toRadians(b), h);
        g.convertGeodeticToGeocentric(p);
        p.x += 100;
        g.convertGeocentricToGeodetic(p);
        double[] x0 = new double[1], y0 = new double[1], h0 = new double[1];
        before.BLHtoxyh(Math.toDegrees(p.y), Math.toDegrees(p.x), p.z, x0, y0, h0);

        CoordinateSystemSettingActivity screen = open();
        View seven = tab(screen, 2, R.id.tvSevenParam);
        seven.findViewById(R.id.ivSwitch).performClick();
        enter(seven, R.id.llX, "100");
        View revise = tab(screen, 4, R.id.tvReviseParam);
        revise.findViewById(R.id.ivSwitch).performClick();
        enter(revise, R.id.llNorth, "0.5");
        enter(revise, R.id.llEast, "-0.25");
        enter(revise, R.id.llHeight, "0.1");
        View fit = tab(screen, 5, R.id.tvHeightFitParam);
        fit.findViewById(R.id.ivSwitch).performClick();
        enter(fit, R.id.llA0, "2.5");
        screen.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        // reopened, the tabs show what was saved
        CoordinateSystemSettingActivity again = open();
        seven = tab(again, 2, R.id.tvSevenParam);
        assertTrue(seven.findViewById(R.id.ivSwitch).isSelected());
        assertEquals(100, Double.parseDouble(text(seven, R.id.tvX)), 1e-9);
        revise = tab(again, 4, R.id.tvReviseParam);
        assertTrue(revise.findViewById(R.id.ivSwitch).isSelected());
        assertEquals(0.5, Double.parseDouble(text(revise, R.id.tvNorth)), 1e-9);
        assertEquals(-0.25, Double.parseDouble(text(revise, R.id.tvEast)), 1e-9);
        assertEquals(0.1, Double.parseDouble(text(revise, R.id.tvHeight)), 1e-9);
        fit = tab(again, 5, R.id.tvHeightFitParam);
        assertTrue(fit.findViewById(R.id.ivSwitch).isSelected());
        assertEquals(2.5, Double.parseDouble(text(fit, R.id.tvA0)), 1e-9);

        // the GNSS position now converts through the shift, the correction and the fitted height
        double[] x = new double[1], y = new double[1], z = new double[1];
        ProjectManage.GetInstance().getCoordTransform().BLHtoxyh(b, l, h, x, y, z);
        assertEquals(x0[0] + 0.5, x[0], 0.01);
        assertEquals(y0[0] - 0.25, y[0], 0.01);
        assertEquals(h0[0] - 2.5 + 0.1, z[0], 0.01);
    }

    /** The row of the ellipsoid list whose name is the given one. */
    private static View ellipsoidRow(View page, String name) {
        ViewGroup list = page.findViewById(R.id.rvDestEllipsoid);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tvTitle))) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void ellipsoidAndProjectionFromTheAttributesScreen() {
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // a device that is not a total station shows the attributes' Modify button
        ProgramConfigWrapper.GetInstance(RuntimeEnvironment.getApplication()).setIsTotalStation(false);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ProjectAttrActivity.class)
                .putExtra(ProjectAttrActivity.EXTRA_BEAN, new ProjectBean());
        ProjectAttrActivity attr = Robolectric.buildActivity(ProjectAttrActivity.class, in).setup().visible().get();
        attr.findViewById(R.id.tvModifyAttr).performClick();
        ShadowActivity.IntentForResult next = shadowOf(attr).getNextStartedActivityForResult();
        CoordinateSystemSettingActivity screen = Robolectric.buildActivity(CoordinateSystemSettingActivity.class, next.intent).setup().visible().get();
        ShadowLooper.idleMainLooper();

        // the ellipsoid rows show name, a and 1/f, the project's own checked; GRS80 is picked
        View ellipsoids = screen.fragments.get(0).getView();
        assertTrue(((CheckBox) ellipsoidRow(ellipsoids, "CGCS2000").findViewById(R.id.ivCheck)).isChecked());
        View grs80 = ellipsoidRow(ellipsoids, "GRS80");
        assertEquals("6378137.0", text(grs80, R.id.tvMajorSemiAxis));
        assertEquals("298.257222101", text(grs80, R.id.tvOblateness));
        grs80.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) ellipsoidRow(ellipsoids, "GRS80").findViewById(R.id.ivCheck)).isChecked());

        // projection: central meridian 117 degrees (the angle field), false easting 400 km
        View projection = tab(screen, 1, R.id.tvProjectionParam);
        projection.findViewById(R.id.ll2).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.EditTextAngleDegree)).setText("+117\u00b000\u203200.000000\u2033");
        d.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        enter(projection, R.id.ll1, "400000");
        screen.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // the project's .sys holds them
        ProjectManage pm = ProjectManage.GetInstance();
        CCoordinateSystemManage sys = new CCoordinateSystemManage();
        assertTrue(sys.LoadformFile(new File(new File(pm.GetProjectDataDirectory(), pm.GetProjectName()), "CGCS2000.sys").getPath()));
        CoordinateSystemParameter p = sys.GetCoordinateSystemPar();
        assertEquals("GRS80", p.getEllipPar().getStrName());
        assertEquals(117, p.getProjPar().getDptm().getDbCentMerd(), 1e-9);
        assertEquals(400000, p.getProjPar().getDptm().getDbE(), 1e-9);

        // reopened, the screen shows them again
        CoordinateSystemSettingActivity again = Robolectric.buildActivity(CoordinateSystemSettingActivity.class, next.intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) ellipsoidRow(again.fragments.get(0).getView(), "GRS80").findViewById(R.id.ivCheck)).isChecked());
        projection = tab(again, 1, R.id.tvProjectionParam);
        assertEquals("+117\u00b000\u203200.000000\u2033", text(projection, R.id.EditTextValue_2));
        assertEquals("400000", text(projection, R.id.EditTextValue_1));

        // a GNSS position (30.5 N, 117.25 E) now projects on 117 E with 400 km false easting
        // (Gauss-Krueger series on GRS80, worked out apart from the program)
        double[] x = new double[1], y = new double[1], z = new double[1];
        pm.getCoordTransform().BLHtoxyh(30.5, 117.25, 25.5, x, y, z);
        assertEquals(3375568.307, x[0], 0.01);
        assertEquals(423999.769, y[0], 0.01);
    }

    /** The "User Define" row of the ellipsoid tab, scrolled into view. */
    private static View userDefineRow(CoordinateSystemSettingActivity screen) {
        View page = screen.fragments.get(0).getView();
        RecyclerView list = page.findViewById(R.id.rvDestEllipsoid);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        return ellipsoidRow(page, "User Define");
    }

    /** Picks "User Define" on the ellipsoid tab and types a 6378140 m, 1/f 298.257. */
    private static void userDefine(CoordinateSystemSettingActivity screen) {
        userDefineRow(screen).performClick();
        android.app.Dialog d = StationHost.shownDialogWith(R.id.edMajorSemiAxis);
        ((EditText) d.findViewById(R.id.edMajorSemiAxis)).setText("6378140");
        ((EditText) d.findViewById(R.id.edOblateness)).setText("298.257");
        d.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void assertEllipsoid(File sysFile, String name, double a, double f) {
        CCoordinateSystemManage sys = new CCoordinateSystemManage();
        assertTrue(sys.LoadformFile(sysFile.getPath()));
        EllipsoidPar e = sys.GetCoordinateSystemPar().getEllipPar();
        assertEquals(name, e.getStrName());
        assertEquals(a, e.getDbA(), 1e-6);
        assertEquals(f, e.getDbReFlat(), 1e-9);
    }

    /** Template, then add, on the screen: the template screen it opens. */
    private static AddCoordinateSystemTemplateActivity addTemplate(CoordinateSystemSettingActivity screen) {
        screen.findViewById(R.id.tvApplyTem).performClick();
        StationHost.shownDialogWith(R.id.imgAddTem).findViewById(R.id.imgAddTem).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(AddCoordinateSystemTemplateActivity.class, next).setup().visible().get();
    }

    @Test
    public void userDefinedEllipsoidKeptOnSecondSaveAndInTemplate() {
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        CoordinateSystemSettingActivity screen = open();
        userDefine(screen);
        screen.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();

        // reopened, the User Define row shows the typed figures ticked, and its dialog confirmed
        // unchanged keeps them; only the false easting is changed
        screen = open();
        View row = userDefineRow(screen);
        assertTrue(((CheckBox) row.findViewById(R.id.ivCheck)).isChecked());
        assertEquals("6378140.0", text(row, R.id.tvMajorSemiAxis));
        assertEquals("298.257", text(row, R.id.tvOblateness));
        row.performClick();
        StationHost.shownDialogWith(R.id.edMajorSemiAxis).findViewById(R.id.tvSure).performClick();
        enter(tab(screen, 1, R.id.tvProjectionParam), R.id.ll1, "500100");
        screen.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        ProjectManage pm = ProjectManage.GetInstance();
        assertEllipsoid(new File(new File(pm.GetProjectDataDirectory(), pm.GetProjectName()), "CGCS2000.sys"), "User Define", 6378140, 298.257);

        // a template added from the Template list with its ellipsoid tab untouched keeps the
        // system's typed figures; one typed on the template's own ellipsoid tab keeps those
        screen = open();
        AddCoordinateSystemTemplateActivity tpl = addTemplate(screen);
        ((EditText) tpl.findViewById(R.id.etCoordinateName)).setText("Tpl0");
        tpl.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertEllipsoid(new File(pm.GetCoordSysDataDirectory(), "Tpl0.sys"), "User Define", 6378140, 298.257);
        tpl = addTemplate(screen);
        userDefine(tpl);
        ((EditText) tpl.findViewById(R.id.etCoordinateName)).setText("Tpl1");
        tpl.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertEllipsoid(new File(pm.GetCoordSysDataDirectory(), "Tpl1.sys"), "User Define", 6378140, 298.257);
    }

    @Test
    public void userDefineLoneMinusLeavesDialogOpen() {
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        CoordinateSystemSettingActivity screen = open();
        userDefineRow(screen).performClick();
        android.app.Dialog d = StationHost.shownDialogWith(R.id.edMajorSemiAxis);
        ((EditText) d.findViewById(R.id.edMajorSemiAxis)).setText("-");
        d.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(d.isShowing());
    }

    @Test
    public void backOnTemplateScreenAsksFirst() {
        Robolectric.buildActivity(CustomSurveyStarMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        AddCoordinateSystemTemplateActivity tpl = addTemplate(open());
        tpl.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(tpl.isFinishing());
    }
}
