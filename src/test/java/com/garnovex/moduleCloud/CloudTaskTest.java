package com.garnovex.moduleCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.cloudserver.CloudServerStandIn;
import com.garnovex.moduleCloud.bean.MemberBean;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.moduleCloud.bean.TaskMemberBean;
import com.garnovex.moduleCloud.databinding.CreateNewTaskActivityDataBinding;
import com.garnovex.moduleCloud.viewmodel.CloudPointDataViewModel;
import com.garnovex.moduleCloud.viewmodel.TaskListMangerViewModel;
import com.garnovex.moduleCloud.viewmodel.TaskMemberViewModel;
import com.garnovex.moudleStation.StationHost;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;
import com.garnovex.southcloud.ui.LoginAndRegisterActivity;
import com.peldeno.bean.CloudWebAddressBean;
import com.peldeno.bean.SurveyData;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.manager.CloudWebAddressManage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Cloud tasks on a "mix" device (its firmware build reads CT5052) whose cloud address setting
 * points at the local cloud server: log in, create and list a task, upload a stored point to it,
 * see it in the cloud point list and invite a member.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTaskTest {
    private final CloudServerStandIn server = new CloudServerStandIn();
    private String display;

    @Before
    public void mixDeviceWithTheCloudAddressAtTheLocalServer() throws Exception {
        int port = server.start(0);
        display = Build.DISPLAY;
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "TS.CT5052");
        CloudWebAddressManage addresses = CloudWebAddressManage.getInstance();
        addresses.add(new CloudWebAddressBean("local", "http://127.0.0.1", port));
        ProgramConfigWrapper.GetInstance(RuntimeEnvironment.getApplication())
                .setCloudWebAddressIndex(addresses.getAddressBeans().size() - 1);
        StationHost.start();
    }

    @After
    public void stop() throws Exception {
        // as the project's close does on a mix device: the task in use and its polling end
        CloudApiManager.getInstance().clearUsingTask();
        CloudApiManager.getInstance().removeMessages(CloudApiManager.CHANGE_TASK_USE_STATE);
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
        server.stop();
        StationHost.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private static <T extends android.view.View> T view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    /** Logs in on the cloud login screen (password mode). */
    private static void login(String account) throws InterruptedException {
        LoginAndRegisterActivity login = Robolectric.buildActivity(LoginAndRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class)).setup().get();
        TextView mode = view(login, "tvPasswordLoginOrFastLogin");
        if (!mode.getText().toString().equals(login.getString(com.garnovex.southcloud.R.string.register_login))) {
            mode.performClick();
        }
        ((EditText) view(login, "etAccount")).setText(account);
        ((EditText) view(login, "etPassword")).setText("secret");
        view(login, "btnLoginAndReg").performClick();
        await(SpUtils4SouthCloud::getIsLogin);
    }

    /** New task screen: names the task, sets its data collaboration switch and saves it. */
    private static TaskBean createTask(String name, boolean collaboration) throws InterruptedException {
        CloudApiManager.getInstance().currentSelectTask.setValue(null);
        CreateNewTaskActivity create = Robolectric.buildActivity(CreateNewTaskActivity.class).setup().get();
        CreateNewTaskActivityDataBinding form = ReflectionHelpers.getField(create, "dataBinding");
        form.etTaskName.setText(name);
        form.cbTaskIsDataCollaboration.setChecked(collaboration);
        view(create, "tvSave").performClick();
        await(() -> CloudApiManager.getInstance().currentSelectTask.getValue() != null);
        return CloudApiManager.getInstance().currentSelectTask.getValue();
    }

    private static void storeMeasuredPoint(String name) {
        SurveyData.SurveyPoint p = new SurveyData.SurveyPoint();
        p.pointName = name;
        p.pointCode = "pier";
        p.N = 1010.5;
        p.E = 2020.25;
        p.Z = 15.125;
        p.Sd = 30;
        p.Hd = 29;
        ControlGlobalConstant.saveData(p, 2000);
    }

    @Test
    public void taskCreatedStoredPointUploadedAndMemberInvited() throws Exception {
        assertTrue(ControlGlobalConstant.isMix());
        login("13800000001");
        assertEquals("13800000001", SpUtils4SouthCloud.getUserMobile());
        TaskBean task = createTask("Bridge pier", true);
        assertEquals("Bridge pier", task.taskTitle);
        assertEquals(1, task.dataAutoStatus);

        // the task list shows it
        TaskListMangerViewModel list = new TaskListMangerViewModel();
        list.getTaskListByType(TaskListMangerViewModel.TaskType.task_by_create);
        await(() -> list.taskList.get() != null);
        assertEquals(task.id, list.taskList.get().get(0).id);
        CloudApiManager.getInstance().startSelectTask(task);

        // a measured point stored in the project goes up to the task in use
        storeMeasuredPoint("P7");
        CloudPointDataViewModel points = new CloudPointDataViewModel();
        await(() -> {
            points.getTaskCloudPoint(task);
            ShadowLooper.idleMainLooper();
            return points.taskPointData.get() != null && !points.taskPointData.get().isEmpty();
        });
        TaskPointInfoBean.TaskPointInfo cloud = points.taskPointData.get().get(0);
        assertEquals("P7", cloud.pointName);
        assertEquals("pier", cloud.pointCoding);
        assertTrue(cloud.extension, cloud.extension.contains("\"north\":1010.5"));

        // invite a member to the task
        TaskMemberViewModel members = new TaskMemberViewModel();
        MemberBean m = new MemberBean();
        m.memberAccount = "13900000002";
        m.memberNick = "Li";
        boolean[] answered = {false};
        members.addMemberInTask(task, Collections.singletonList(m), code -> answered[0] = true);
        await(() -> answered[0]);
        members.getMembersByTaskId();
        await(() -> members.membersInTask.get().size() == 2);
        ArrayList<String> accounts = new ArrayList<>();
        for (TaskMemberBean b : members.membersInTask.get()) {
            accounts.add(b.memberAccount);
        }
        assertTrue(accounts.toString(), accounts.contains("13900000002"));
        assertNotNull(task.createUser);
    }

    @Test
    public void pointIsNotUploadedToATaskWithoutDataCollaboration() throws Exception {
        login("13800000004");
        TaskBean task = createTask("Levelling", false);
        assertEquals(0, task.dataAutoStatus);
        CloudApiManager.getInstance().startSelectTask(task);
        storeMeasuredPoint("Q1");
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        CloudPointDataViewModel points = new CloudPointDataViewModel();
        points.getTaskCloudPoint(task);
        await(() -> points.taskPointData.get() != null);
        assertTrue(points.taskPointData.get().isEmpty());
    }
}
