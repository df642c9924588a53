package com.peldeno.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.cloudserver.CloudServerStandIn;
import com.garnovex.moudleStation.StationHost;
import com.peldeno.testing.Waits;
import com.peldeno.training.ui.TrainingLoginActivity;
import com.peldeno.training.ui.TrainingTaskListActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Training mode against the local training server (its address set on the training login screen):
 * log in, list the course's tasks, choose a module and upload the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class TrainingTaskTest {
    private final CloudServerStandIn server = new CloudServerStandIn();

    @Before
    public void startServerAndProgram() throws Exception {
        server.start(0);
        server.addTrainingTask("Traverse", "Closed traverse", "Open traverse");
        StationHost.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
        StationHost.reset();
    }

    private static <T extends View> T view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static View dialogView(Dialog d, String id) {
        return d.findViewById(d.getContext().getResources().getIdentifier(id, "id", d.getContext().getPackageName()));
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void loginListsTasksAndUploadsTheResult() throws Exception {
        ProgramConfigWrapper config = ProgramConfigWrapper.GetInstance(RuntimeEnvironment.getApplication());
        // login screen: the training server address, then the account
        TrainingLoginActivity login = Robolectric.buildActivity(TrainingLoginActivity.class).setup().get();
        view(login, "ivSettingWebAddress").performClick();
        Dialog address = ShadowDialog.getLatestDialog();
        ((EditText) dialogView(address, "etValue")).setText(server.baseUrl());
        dialogView(address, "tvSure").performClick();
        assertEquals(server.baseUrl(), config.getTrainWebAddress());
        ((EditText) view(login, "etName")).setText("student1");
        ((EditText) view(login, "etPassword")).setText("pw1");
        view(login, "tvLogin").performClick();
        Waits.until("the training login", () -> !config.getTrainingToken().isEmpty());
        Waits.until("the login screen closed", login::isFinishing);

        // task list: the course's task and its modules
        TrainingTaskListActivity tasks = Robolectric.buildActivity(TrainingTaskListActivity.class).setup().visible().get();
        RecyclerView rvTask = view(tasks, "rvTask");
        Waits.until("the task list", () -> rvTask.getAdapter() != null);
        assertEquals(1, rvTask.getAdapter().getItemCount());
        RecyclerView rvModule = view(tasks, "rvModule");
        assertEquals(2, rvModule.getAdapter().getItemCount());
        // both modules' rows show in the list on the screen
        ShadowLooper.idleMainLooper();
        assertTrue(rvModule.getHeight() > 300);
        assertEquals(2, rvModule.getChildCount());
        assertTrue(rvModule.getChildAt(1).getBottom() < rvModule.getHeight());
        row(rvTask, 0).performClick();
        row(rvModule, 0).performClick();
        dialogView(ShadowDialog.getLatestDialog(), "tv_confirm").performClick();
        assertEquals("Closed traverse", config.getModuleName());
        String moduleId = config.getTaskId();
        assertFalse(moduleId.isEmpty());

        // upload the result from a new task list screen
        TrainingTaskListActivity upload = Robolectric.buildActivity(TrainingTaskListActivity.class).setup().get();
        TextView tvUpload = upload.getExtra();
        assertEquals(View.VISIBLE, tvUpload.getVisibility());
        tvUpload.performClick();
        Waits.until("the achievement uploaded", () -> server.trainingUploads().stream().anyMatch(u -> u.get("path").endsWith("saveAchievement")));
        Map<String, String> result = server.trainingUploads().stream()
                .filter(u -> u.get("path").endsWith("saveAchievement")).findFirst().get();
        assertEquals(moduleId, result.get("id"));
        assertTrue(result.get("filename"), result.get("filename").startsWith("xEduPoints"));
    }
}
