package com.garnovex.moudleSurvey;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moudleStation.StationHost;
import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
import com.garnovex.project.ProjectManage;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.garnovex.basiccommon.IOFileManage;
import com.peldeno.utils.methods.PointManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Survey screen's File tab lists the project files; picking another project shows the points
 * stored in it, to be used again.
 */
@RunWith(RobolectricTestRunner.class)
public class FileMSMTFragTest {
    @After
    public void dropProgramState() throws ReflectiveOperationException {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        StationHost.reset();
    }

    @Test
    public void pointOfAnotherProjectIsShown() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        StationHost.start();
        ProjectManage pm = ProjectManage.GetInstance();
        String current = pm.GetProjectName();
        IOFileManage.copyFile(pm.GetCoordSysDataDirectory() + "/CGCS2000.sys", pm.GetTempDirectory() + "/CGCS2000.sys");
        assertEquals(0, pm.CreateNewProject("Other", "", "CGCS2000.sys", "", "", ""));
        PointManager.getInstance(null).savePointInfoToSurveyTable("Q1", "C1", "", 2001L, 321.5, 654.25, 9.75);
        assertEquals(0, ImlProviderCreator.getProjectManagerControlProvider().openProject(current));

        CustomSurveyActivity survey = Robolectric.buildActivity(CustomSurveyActivity.class).setup().get();
        survey.viewPager.setCurrentItem(1);
        RecyclerView files = survey.findViewById(R.id.recylerFile);
        // The project list as its adapter draws it; the row titled "Other" is picked.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> list = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) files.getAdapter();
        for (int i = 0; i < list.getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.createViewHolder(files, list.getItemViewType(i));
            ((RecyclerView.Adapter) list).bindViewHolder(row, i);
            if ("Other".contentEquals(((TextView) row.itemView.findViewById(R.id.tvtitle)).getText())) {
                list.getOnItemClickListener().onItemClick(list, row.itemView, i);
            }
        }
        assertEquals("Q1", ((TextView) survey.findViewById(R.id.etPointName)).getText().toString());
        assertEquals("321.500", ((TextView) survey.findViewById(R.id.etN)).getText().toString());
        assertEquals("654.250", ((TextView) survey.findViewById(R.id.etE)).getText().toString());
    }
}
