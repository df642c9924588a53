/*
 * Shows the currently selected cloud task as a two-tab screen, reachable through its router path:
 * one tab for the invitation code and one for the task's members.
 */
package com.garnovex.moduleCloud;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleWorkSpaceActivity;
import com.garnovex.moduleCloud.fragment.InviteCodeFragment;
import com.garnovex.moduleCloud.fragment.TaskMemberFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ModuleCloud/InviteMemberActivity")
public class InviteMemberActivity extends SimpleWorkSpaceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects CloudApiManager to hold a selected task, because its title is read directly.
        setTitle(CloudApiManager.getInstance().currentSelectTask.getValue().taskTitle);
    }

    @Override
    public List<String> getFragmentTitles() {
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.InvitationCodeTitle));
        stringList.add(getString(R.string.TaskMember));
        return stringList;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new InviteCodeFragment());
        fragmentList.add(new TaskMemberFragment());
        return fragmentList;
    }
}
