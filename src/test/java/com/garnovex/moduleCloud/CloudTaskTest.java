package com.garnovex.moduleCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.cloudserver.CloudServerStandIn;
import com.garnovex.moduleCloud.activity.NewTaskListActivity;
import com.garnovex.moduleCloud.activity.TaskInformationActivity;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.moduleCloud.fragment.CloudFileFragment;
import com.garnovex.moudleData.activity.DataFileImportActivity;
import com.garnovex.project.ProjectManage;
import com.garnovex.moduleCloud.databinding.CreateNewTaskActivityDataBinding;
import com.garnovex.moduleCloud.viewmodel.CloudPointDataViewModel;
import com.garnovex.moduleCloud.viewmodel.MemberGroupViewModel;
import com.garnovex.moduleCloud.viewmodel.TaskMemberViewModel;
import com.garnovex.moudleStation.StationHost;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.GroupInfoBean;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.cloud.LoginAndRegisterActivity;
import com.peldeno.bean.CloudWebAddressBean;
import com.peldeno.bean.SurveyData;
import com.peldeno.surveystarexpand.custom.CustomSurveyStarMainActivity;
import com.peldeno.testing.Waits;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.manager.CloudWebAddressManage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Cloud tasks on a "mix" device (its firmware build reads CT5052) whose cloud address setting
 * points at the local cloud server: the toolbar's cloud icon opens the login, then the task list;
 * a task made on the new-task screen gets its invite code on the invitation screen, is listed and
 * put to use from its row's menu, a stored point goes up to it and is shown on the task's
 * cloud-points screen (whose toolbar image opens the invitation-code screen), a contact of the
 * address book is invited from its members screen, two files go up to the task and the contact is
 * given access to one, a group is made from the group invitation; then the contact signs in, joins
 * the task from its information screen and sees it among its involved tasks with the one file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class CloudTaskTest {
    private final CloudServerStandIn server = new CloudServerStandIn();
    private String display;
    /** the new-task screen of the last createTask */
    private CreateNewTaskActivity createScreen;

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
        SpUtils4SouthCloud.setToken4S4a(null);
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
        server.stop();
        StationHost.reset();
    }

    private static <T extends android.view.View> T view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static <T extends android.view.View> T view(View v, String id) {
        return v.findViewById(v.getResources().getIdentifier(id, "id", v.getContext().getPackageName()));
    }

    /** The program's main screen, whose toolbar holds the cloud icon. */
    private static Activity mainScreen() {
        for (Activity a : ActivityUtils.getActivityList()) {
            if (a instanceof CustomSurveyStarMainActivity) {
                return a;
            }
        }
        throw new AssertionError("the main screen is not open");
    }

    /** Taps the main screen's cloud icon and returns the screen it opens. */
    private static ActivityController<? extends Activity> tapCloud() {
        view(mainScreen(), "ivCloud").performClick();
        // a route opens through the router's interceptors, off the main thread
        // the host keeps every started screen in one queue (also those started for a result and
        // followed through their own screen): the login or the task list is the one it opens
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && (started.getComponent().getClassName().equals(LoginAndRegisterActivity.class.getName())
                    || started.getComponent().getClassName().equals(TaskListManagerActivity.class.getName()))) {
                next = started;
            } else if (started == null) {
                sleep(20);
            }
        }
        return Robolectric.buildActivity(activityClass(next), next).setup().visible();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in on the login screen that the toolbar's cloud icon opens (password mode). */
    private static void login(String account) throws InterruptedException {
        Activity login = tapCloud().get();
        assertTrue(login instanceof LoginAndRegisterActivity);
        TextView mode = view(login, "tvPasswordLoginOrFastLogin");
        if (!mode.getText().toString().equals(login.getString(com.garnovex.southcloud.R.string.register_login))) {
            mode.performClick();
        }
        ((EditText) view(login, "etAccount")).setText(account);
        ((EditText) view(login, "etPassword")).setText("secret");
        view(login, "btnLoginAndReg").performClick();
        Waits.until("the login", SpUtils4SouthCloud::getIsLogin);
    }

    /** The task list's new-task screen: names the task, sets its switches and saves it. */
    private TaskBean createTask(Activity taskList, String name, boolean collaboration) throws InterruptedException {
        CloudApiManager.getInstance().currentSelectTask.setValue(null);
        view(taskList, "ivCreateNewTask").performClick();
        Intent next = shadowOf(taskList).getNextStartedActivity();
        CreateNewTaskActivity create = Robolectric.buildActivity(CreateNewTaskActivity.class, next).setup().get();
        createScreen = create;
        CreateNewTaskActivityDataBinding form = ReflectionHelpers.getField(create, "dataBinding");
        form.etTaskName.setText(name);
        form.cbTaskIsWorkNow.setChecked(true);
        form.cbTaskIsDataCollaboration.setChecked(collaboration);
        view(create, "tvSave").performClick();
        Waits.until("the created task selected", () -> CloudApiManager.getInstance().currentSelectTask.getValue() != null);
        return CloudApiManager.getInstance().currentSelectTask.getValue();
    }

    /** The task list's rows after it comes back to the front and reloads. */
    private static RecyclerView rows(ActivityController<? extends Activity> list) throws InterruptedException {
        Activity taskList = list.get();
        RecyclerView rv = view(taskList, "rv_taskList");
        list.pause().resume();
        Waits.until("the task list", () -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 800, 400);
        return rv;
    }

    /** Picks an entry of a row's operation menu by its text. */
    private static void operation(RecyclerView rows, int row, String entry) throws InterruptedException {
        view(row(rows, row), "llOperation").performClick();
        pickFromMenu(entry);
    }

    /** The operation menu that shows last, if one shows. */
    private static RecyclerView menuShown() {
        return ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing)
                .map(d -> (RecyclerView) d.findViewById(com.peldeno.custombasicui.R.id.rvDialog))
                .filter(java.util.Objects::nonNull).reduce((a, b) -> b).orElse(null);
    }

    /** Picks an entry of the operation menu that is showing, by its text. */
    private static void pickFromMenu(String entry) throws InterruptedException {
        Waits.until("the operation menu", () -> menuShown() != null);
        RecyclerView menu = menuShown();
        menu.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 400, 2000);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            menu.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            menu.layout(0, 0, 400, 2000);
            View item = menu.findViewHolderForAdapterPosition(i).itemView;
            if (hasText(item, entry)) {
                item.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    private static boolean hasText(View v, String text) {
        return withText(v, text) != null;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown dialog that holds this text. */
    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && hasText(d.getWindow().getDecorView(), text)) return d;
        }
        return null;
    }

    private static View sure(Dialog d) {
        return d.findViewById(d.getContext().getResources().getIdentifier("tvSure", "id", d.getContext().getPackageName()));
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 800, 400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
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

    /** The file page of a task's cloud-points screen. */
    private static View filePage(Activity pointsScreen) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) pointsScreen).getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudFileFragment) return f.getView();
        }
        return null;
    }

    /** Sends a file of the project's input folder up to the task from the file page. */
    private static void upload(Activity pointsScreen, View filePage, String name) {
        view(filePage, "tv_chooseFile").performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = null;
        for (int i = 0; i < 100 && pick == null; i++) {
            ShadowLooper.idleMainLooper();
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(pointsScreen).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent().getClassName().equals(DataFileImportActivity.class.getName())) {
                pick = started;
            } else if (started == null) {
                sleep(20);
            }
        }
        DataFileImportActivity picker = Robolectric.buildActivity(DataFileImportActivity.class, pick.intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView pickList = view(picker, "list");
        for (int i = 0; i < pickList.getAdapter().getCount(); i++) {
            if (((File) pickList.getAdapter().getItem(i)).getName().equals(name)) pickList.performItemClick(null, i, i);
        }
        view(picker, "tvConfirm").performClick();
        shadowOf(pointsScreen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void taskCreatedStoredPointUploadedAndMemberInvited() throws Exception {
        assertTrue(ControlGlobalConstant.isMix());
        login("13800000001");
        assertEquals("13800000001", SpUtils4SouthCloud.getUserMobile());

        // the cloud icon now opens the task list, whose new-task screen creates the task
        ActivityController<? extends Activity> list = tapCloud();
        Activity taskList = list.get();
        assertTrue(taskList instanceof TaskListManagerActivity);
        TaskBean task = createTask(taskList, "Bridge pier", true);
        assertEquals("Bridge pier", task.taskTitle);
        assertEquals(1, task.dataAutoStatus);

        // asked whether to invite others, yes opens the invitation screen, which makes the task's code
        String askInvite = taskList.getString(R.string.DialogInvitationOtherPeople);
        Waits.until("the invitation question", () -> dialogWith(askInvite) != null);
        sure(dialogWith(askInvite)).performClick();
        Activity inviteMember = Robolectric.buildActivity(InviteMemberActivity.class,
                shadowOf(createScreen).getNextStartedActivity()).setup().visible().get();
        withText(inviteMember.getWindow().getDecorView(), inviteMember.getString(R.string.generate_invite_code)).performClick();
        TextView inviteCode = view(inviteMember, "edPlus1");
        Waits.until("the task's invitation code", () -> ("C" + task.id).contentEquals(inviteCode.getText()));

        // the list shows it; its menu puts it to use
        RecyclerView rows = rows(list);
        TextView title = view(rows.findViewHolderForAdapterPosition(0).itemView, "tv_taskName");
        assertEquals("Bridge pier", title.getText().toString());
        operation(rows, 0, taskList.getString(R.string.cloud_use));
        Waits.until("the task in use", () -> CloudApiManager.getInstance().currentUsingTask.get() != null);
        assertEquals(task.id, CloudApiManager.getInstance().currentUsingTask.get().id);

        // a measured point stored in the project goes up to the task in use
        storeMeasuredPoint("P7");
        CloudPointDataViewModel points = new CloudPointDataViewModel();
        Waits.until("the task's points", () -> {
            points.getTaskCloudPoint(task);
            ShadowLooper.idleMainLooper();
            return points.taskPointData.get() != null && !points.taskPointData.get().isEmpty();
        });
        TaskPointInfoBean.TaskPointInfo cloud = points.taskPointData.get().get(0);
        assertEquals("P7", cloud.pointName);
        assertEquals("pier", cloud.pointCoding);
        assertTrue(cloud.extension, cloud.extension.contains("\"north\":1010.5"));

        // the task's row opens its cloud-points screen: the point is listed, one member has joined
        rows = rows(list);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Activity pointsScreen = Robolectric.buildActivity(CloudPointDataActivty.class,
                shadowOf(taskList).getNextStartedActivity()).setup().visible().get();
        View content = pointsScreen.getWindow().getDecorView();
        TextView count = view(pointsScreen, "tvTotalCount");
        Waits.until("one point counted", () -> count.getText().toString().endsWith(": 1"));
        RecyclerView names = view(pointsScreen, "recyclerViewLeft");
        names.measure(0, 0);
        names.layout(0, 0, 800, 400);
        assertTrue(hasText(names, "P7"));
        TextView joined = view(pointsScreen, "tv_cloud_member");
        Waits.until("one member joined", () -> "1".contentEquals(joined.getText()));
        assertTrue(joined.isShown());

        // its toolbar image opens the invitation-code screen
        ((SimpleToolbarActivity) pointsScreen).getImg().performClick();
        Activity codeScreen = Robolectric.buildActivity(InviteCodeActivity.class,
                shadowOf(pointsScreen).getNextStartedActivity()).setup().visible().get();
        assertEquals(codeScreen.getString(R.string.InvitationCodeTitle), ((TextView) view(codeScreen, "tvTitle")).getText().toString());
        withText(codeScreen.getWindow().getDecorView(), codeScreen.getString(R.string.generate_invite_code)).performClick();
        TextView code = view(codeScreen, "edPlus1");
        Waits.until("the invitation code shown", () -> ("C" + task.id).contentEquals(code.getText()) && code.isShown());

        // its members button lists the members; a contact of the address book is invited
        server.addContact("13900000002", "Li", "Survey office");
        view(pointsScreen, "ll_cloud").performClick();
        ActivityController<TaskMemberActivity> membersScreen = Robolectric.buildActivity(TaskMemberActivity.class,
                shadowOf(pointsScreen).getNextStartedActivity()).setup().visible();
        RecyclerView members = view(membersScreen.get(), "rvTaskMembers");
        Waits.until("one member listed", () -> members.getAdapter().getItemCount() == 1);
        view(membersScreen.get(), "tvAddFromAddressBook").performClick();
        Activity invite = Robolectric.buildActivity(InvitePhoneBookActivity.class,
                shadowOf(membersScreen.get()).getNextStartedActivity()).setup().visible().get();
        RecyclerView contacts = view(invite, "recyclerView");
        Waits.until("one contact listed", () -> contacts.getAdapter().getItemCount() == 1);
        contacts.measure(0, 0);
        contacts.layout(0, 0, 800, 400);
        View contact = contacts.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(hasText(contact, "Li"));
        view(contact, "layoutSpace").performClick();
        invite.findViewById(1111).performClick();
        Waits.until("the invitation sent", invite::isFinishing);
        membersScreen.pause().resume();
        Waits.until("two members listed", () -> members.getAdapter().getItemCount() == 2);
        members.measure(0, 0);
        members.layout(0, 0, 800, 400);
        assertTrue(hasText(members.findViewHolderForAdapterPosition(1).itemView, "13900000002"));
        assertNotNull(task.createUser);

        // the points screen's file page sends a file of the project's input folder up to the task; the
        // file row's menu opens its access screen, where the invited member is given access
        File in = new File(ProjectManage.GetInstance().GetInputDataDirectory());
        in.mkdirs();
        Files.write(new File(in, "pier.dxf").toPath(), "0\nSECTION\n2\nENTITIES\n0\nENDSEC\n0\nEOF\n".getBytes(StandardCharsets.UTF_8));
        View filePage = filePage(pointsScreen);
        upload(pointsScreen, filePage, "pier.dxf");
        Files.write(new File(in, "plan.dxf").toPath(), "0\nEOF\n".getBytes(StandardCharsets.UTF_8));
        upload(pointsScreen, filePage, "plan.dxf");
        RecyclerView fileRows = view(filePage, "recyclerView");
        Waits.until("two files listed", () -> fileRows.getAdapter().getItemCount() == 2);
        assertTrue(hasText(row(fileRows, 0), "pier.dxf"));
        view(row(fileRows, 0), "ivTab").performClick();
        pickFromMenu(pointsScreen.getString(R.string.operation));
        Activity access = Robolectric.buildActivity(CloudFileLimitActivity.class,
                shadowOf(pointsScreen).getNextStartedActivity()).setup().visible().get();
        RecyclerView accessRows = view(access, "recyclerView");
        Waits.until("two access rows", () -> accessRows.getAdapter().getItemCount() == 2);
        View invitedRow = hasText(row(accessRows, 0), "13900000002") ? row(accessRows, 0) : row(accessRows, 1);
        TextView allowed = view(invitedRow, "cbCheck");
        assertFalse(allowed.isSelected());
        allowed.performClick();
        Waits.until("the access allowed", allowed::isSelected);

        // from the group invitation the groups screen makes a group on the server, which it lists
        view(membersScreen.get(), "tvAddFromGroup").performClick();
        SimpleToolbarActivity inviteGroup = (SimpleToolbarActivity) Robolectric.buildActivity(InviteGroupActivity.class,
                shadowOf(membersScreen.get()).getNextStartedActivity()).setup().visible().get();
        inviteGroup.getImg().performClick();
        Activity groupsScreen = Robolectric.buildActivity(CloudGroupActivity.class,
                shadowOf(inviteGroup).getNextStartedActivity()).setup().visible().get();
        groupsScreen.findViewById(2222).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(com.peldeno.custombasicui.R.id.etValue)).setText("Survey team");
        name.findViewById(com.peldeno.custombasicui.R.id.tvSure).performClick();
        ExpandableListView groups = view(groupsScreen, "group_list");
        Waits.until("the new group listed", () -> groups.getExpandableListAdapter().getGroupCount() == 1);
        assertTrue(hasText(groups.getExpandableListAdapter().getGroupView(0, false, null, groups), "Survey team"));

        // the first account signs out from the task list's toolbar; the invited contact signs in,
        // opens the task's invitation from the new-task list, reads the task and joins it
        TextView logOut = ((SimpleToolbarActivity) taskList).getExtra();
        assertTrue(logOut.isShown() && logOut.getWidth() > 0);
        assertEquals(taskList.getString(R.string.login_out), logOut.getText().toString());
        logOut.performClick();
        sure(ShadowDialog.getLatestDialog()).performClick();
        assertFalse(SpUtils4SouthCloud.getIsLogin());
        assertTrue(taskList.isFinishing());
        // the program's 200 ms check, seeing nobody logged in, takes the first account's task out of use
        Waits.until("the task taken out of use", () -> CloudApiManager.getInstance().currentUsingTask.get() == null);
        login("13900000002");
        ActivityController<? extends Activity> list2 = tapCloud();
        view(list2.get(), "llNewTask").performClick();
        NewTaskListActivity invitations = Robolectric.buildActivity(NewTaskListActivity.class,
                shadowOf(list2.get()).getNextStartedActivity()).setup().visible().get();
        RecyclerView newTasks = view(invitations, "rvTaskList");
        Waits.until("the invitation listed", () -> newTasks.getAdapter().getItemCount() == 1);
        assertTrue(hasText(row(newTasks, 0), "Bridge pier"));
        row(newTasks, 0).performClick();
        TaskInformationActivity info = Robolectric.buildActivity(TaskInformationActivity.class,
                shadowOf(invitations).getNextStartedActivity()).setup().visible().get();
        assertTrue(hasText(row(view(info, "rvTaskInfo"), 0), "Bridge pier"));
        view(info, "tvAllow").performClick();
        Waits.until("the invitation answered", info::isFinishing);
        String added = info.getString(R.string.NewTaskStatusAdded);
        Waits.until("the invitation marked added", () -> hasText(row(newTasks, 0), added));

        // the contact's task list: the joined task among those it is involved in, none it created
        view(list2.get(), "layout_select").performClick();
        RecyclerView types = ((android.widget.PopupWindow) ReflectionHelpers.getField(list2.get(), "popupWindow"))
                .getContentView().findViewById(R.id.rvPointType);
        row(types, 1).performClick();
        RecyclerView involved = view(list2.get(), "rv_taskList");
        // the list the type asked for arrives from the server: let it come before reading the rows
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Waits.until("the involved task listed", () -> involved.getAdapter().getItemCount() == 1);
        assertTrue(hasText(row(involved, 0), "Bridge pier"));
        // it puts the task to use; its file page lists the file it was given access to, not the other
        operation(involved, 0, list2.get().getString(R.string.cloud_use));
        Waits.until("the task in use", () -> CloudApiManager.getInstance().currentUsingTask.get() != null);
        row(involved, 0).performClick();
        ShadowLooper.idleMainLooper();
        Activity contactPoints = Robolectric.buildActivity(CloudPointDataActivty.class,
                shadowOf(list2.get()).getNextStartedActivity()).setup().visible().get();
        RecyclerView contactFiles = view(filePage(contactPoints), "recyclerView");
        Waits.until("the contact's files", () -> contactFiles.getAdapter().getItemCount() > 0);
        assertEquals(1, contactFiles.getAdapter().getItemCount());
        assertTrue(hasText(row(contactFiles, 0), "pier.dxf"));
        view(list2.get(), "layout_select").performClick();
        row(types, 0).performClick();
        Waits.until("no involved task of the type", () -> involved.getAdapter().getItemCount() == 0);
    }

    @Test
    public void savingTheEditScreenWithNoTaskSelectedKeepsItOpen() throws Exception {
        CloudApiManager.getInstance().currentSelectTask.setValue(null);
        CreateNewTaskActivity edit = Robolectric.buildActivity(CreateNewTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateNewTaskActivity.class).setAction("edit")).setup().get();
        CreateNewTaskActivityDataBinding form = ReflectionHelpers.getField(edit, "dataBinding");
        form.etTaskName.setText("Culvert");
        view(edit, "tvSave").performClick();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void synchronizeTickedOnTheNewTaskScreenIsSavedWithTheTask() throws Exception {
        login("13800000010");
        CloudApiManager.getInstance().currentSelectTask.setValue(null);
        CreateNewTaskActivity create = Robolectric.buildActivity(CreateNewTaskActivity.class).setup().get();
        CreateNewTaskActivityDataBinding form = ReflectionHelpers.getField(create, "dataBinding");
        form.etTaskName.setText("Viaduct");
        form.cbTaskIsSynchronize.setChecked(true);
        view(create, "tvSave").performClick();
        Waits.until("the created task selected", () -> CloudApiManager.getInstance().currentSelectTask.getValue() != null);
        assertEquals(1, CloudApiManager.getInstance().currentSelectTask.getValue().syncStatus);
        assertEquals(1, CloudApiManager.getInstance().currentSelectTask.getValue().dataAutoStatus);
    }

    @Test
    public void contactPickedAmongSearchResultsIsTheOneInvited() throws Exception {
        login("13800000005");
        createTask(tapCloud().get(), "Tunnel", false);
        server.addContact("13900000006", "Wang", "Site A");
        server.addContact("13900000007", "Zhao", "Site B");
        Activity invite = Robolectric.buildActivity(InvitePhoneBookActivity.class).setup().visible().get();
        RecyclerView contacts = view(invite, "recyclerView");
        Waits.until("two contacts listed", () -> contacts.getAdapter().getItemCount() == 2);
        // the second contact listed is searched by its name and picked as the one row left
        String name = ((TextView) view(row(contacts, 1), "tvName")).getText().toString();
        String phone = name.equals("Wang") ? "13900000006" : "13900000007";
        ((EditText) view(invite, "etSearchInput")).setText(name);
        assertEquals(1, contacts.getAdapter().getItemCount());
        view(row(contacts, 0), "layoutSpace").performClick();
        invite.findViewById(1111).performClick();
        Waits.until("the invitation sent", invite::isFinishing);
        TaskMemberViewModel members = new TaskMemberViewModel();
        members.getMembersByTaskId();
        Waits.until("two task members", () -> members.membersInTask.get().size() == 2);
        assertTrue(members.membersInTask.get().stream().anyMatch(m -> phone.equals(m.memberAccount)));
    }

    @Test
    public void pointIsNotUploadedToATaskWithoutDataCollaboration() throws Exception {
        login("13800000004");
        ActivityController<? extends Activity> list = tapCloud();
        Activity taskList = list.get();
        TaskBean task = createTask(taskList, "Levelling", false);
        assertEquals(0, task.dataAutoStatus);
        operation(rows(list), 0, taskList.getString(R.string.cloud_use));
        Waits.until("the task in use", () -> CloudApiManager.getInstance().currentUsingTask.get() != null);
        storeMeasuredPoint("Q1");
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        CloudPointDataViewModel points = new CloudPointDataViewModel();
        points.getTaskCloudPoint(task);
        Waits.until("the task's cloud points", () -> points.taskPointData.get() != null);
        assertTrue(points.taskPointData.get().isEmpty());
    }

    @Test
    public void selectAllOnALongAddressBookDeletesEveryContact() throws Exception {
        login("13800000008");
        for (int i = 10; i < 40; i++) {
            server.addContact("139000000" + i, "Staff " + i, "Site C");
        }
        SimpleToolbarActivity book = (SimpleToolbarActivity) Robolectric.buildActivity(PhoneBookActivity.class).setup().visible().get();
        RecyclerView contacts = view(book, "rvChoiceTaskMembers");
        Waits.until("thirty contacts listed", () -> contacts.getAdapter().getItemCount() == 30);
        // more contacts than the screen shows: select all, then delete
        book.getImg().performClick();
        pickFromMenu(book.getString(R.string.RemoveMember));
        view(book, "tvSelectAll").performClick();
        // the list shows the rows it has room for
        contacts.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        contacts.layout(0, 0, 800, 400);
        view(book, "tvDelete").performClick();
        sure(dialogWith(book.getString(R.string.DialogRemoveMember))).performClick();
        Waits.until("every contact deleted", () -> contacts.getAdapter().getItemCount() == 0);
    }

    @Test
    public void groupThatNoMemberIsLeftInIsListedForInvitation() throws Exception {
        login("13800000009");
        createTask(tapCloud().get(), "Culvert", false);
        MemberGroupViewModel groups = new MemberGroupViewModel();
        GroupInfoBean.GroupInfo group = new GroupInfoBean.GroupInfo();
        group.setGroupName("Night crew");
        groups.addGroup(group);
        Waits.until("the group made", () -> groups.groups.get().size() == 1);
        // its maker leaves it, so no member is left in it
        int id = groups.groups.get().get(0).getId();
        groups.outGroup(id, null);
        Waits.until("the group left empty", () -> {
            groups.listGroupMember(id, false);
            ShadowLooper.idleMainLooper();
            return groups.currentUsers.get() != null && groups.currentUsers.get().isEmpty();
        });
        Activity invite = Robolectric.buildActivity(InviteGroupActivity.class).setup().visible().get();
        ExpandableListView list = view(invite, "group_list");
        Waits.until("the group listed", () -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertTrue(hasText(list.getExpandableListAdapter().getGroupView(0, false, null, list), "Night crew"));
    }
}
