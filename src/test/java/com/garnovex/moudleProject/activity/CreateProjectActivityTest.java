package com.garnovex.moudleProject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcxxlib.utility.ProjectConfig;
import com.peldeno.viewmodel.CreateProjectViewModel;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** New project (the create screen's view model and provider): name, template, operator -> project folder. */
@RunWith(RobolectricTestRunner.class)
public class CreateProjectActivityTest {

    private final List<Integer> results = new ArrayList<>();
    private int errors;

    /** The program's folders on this test's storage, with the coordinate-system templates the start copies. */
    static ProjectManage freshProjectManage() throws Exception {
        Field f = ProjectManage.class.getDeclaredField("m_ProjectManage");
        f.setAccessible(true);
        f.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        ProjectManage.setContext(app);
        IOFileManage.copyAssetsFiletoDirectory(app.getAssets(), "CoordSys", ProjectManage.GetInstance().GetCoordSysDataDirectory());
        return ProjectManage.GetInstance();
    }

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        freshProjectManage();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private CreateProjectViewModel model(String name) {
        CreateProjectViewModel vm = new CreateProjectViewModel();
        vm.setListener(new CreateProjectViewModel.IClickCreateProjectListener() {
            public void startCreateProject() { }
            public void onError() { errors++; }
            public void returnCreate(Boolean ok, int code) { results.add(code); }
        });
        vm.projectNameString.set(name);
        vm.operatioName.set("Ann");
        return vm;
    }

    @Test
    public void createsAndOpensTheProjectWithItsCoordinateSystem() {
        assertTrue(model("Site1").createProject());
        assertEquals(List.of(0), results);
        ProjectManage pm = ProjectManage.GetInstance();
        assertTrue(pm.IsOpen());
        assertEquals("Site1", pm.GetProjectName());
        File dir = new File(pm.GetProjectDataDirectory(), "Site1");
        assertTrue(new File(dir, "CGCS2000.sys").isFile());
        assertTrue(new File(dir, "Survey").isDirectory());
        ProjectConfig gp = new ProjectConfig();
        assertTrue(gp.LoadformFile(new File(dir, "Site1.gp").getPath()));
        assertEquals("Ann", gp.getOperator());
        assertEquals("CGCS2000.sys", gp.getProjName());
    }

    @Test
    public void refusesAnEmptyOrExistingName() {
        assertFalse(model("").createProject());
        assertTrue(model("Site1").createProject());
        assertFalse(model("Site1").createProject());
        assertEquals(2, errors);
        assertEquals(List.of(0), results);
    }
}
