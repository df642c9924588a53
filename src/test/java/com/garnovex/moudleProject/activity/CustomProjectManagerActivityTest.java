package com.garnovex.moudleProject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.project.ProjectManage;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;
import com.peldeno.blockplugin.creator.ImlProviderCreator;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Project list: open / switch / delete through the manager screen's provider; the first start's default project. */
@RunWith(RobolectricTestRunner.class)
public class CustomProjectManagerActivityTest {

    @Test
    public void defaultProjectThenSwitchAndDelete() throws Exception {
        java.lang.reflect.Field f = ProjectManage.class.getDeclaredField("m_ProjectManage");
        f.setAccessible(true);
        f.set(null, null);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ProjectManage.setContext(app);
        IOFileManage.copyAssetsFiletoDirectory(app.getAssets(), "CoordSys", ProjectManage.GetInstance().GetCoordSysDataDirectory());
        ProjectManage pm = ProjectManage.GetInstance();
        ProjectIml iml = ImlProviderCreator.getProjectManagerControlProvider();
        // first start: an empty project folder gets the "default" project
        assertTrue(iml.checkProjectFolder());
        assertEquals("default", pm.GetProjectName());
        assertTrue(pm.IsOpen());

        IOFileManage.copyFile(pm.GetCoordSysDataDirectory() + "/CGCS2000.sys", pm.GetTempDirectory() + "/CGCS2000.sys");
        assertEquals(0, pm.CreateNewProject("Site2", "", "CGCS2000.sys", "", "", ""));
        assertEquals(0, iml.openProject("default"));
        assertEquals("default", pm.GetProjectName());
        assertTrue(iml.checkProject(pm.GetProjectDirectory() + "/CGCS2000.sys"));

        iml.delectProject("Site2");
        assertFalse(new File(pm.GetProjectDataDirectory(), "Site2").exists());
        assertEquals(1, iml.openProject("Site2"));
        assertFalse(pm.IsOpen());
    }
}
