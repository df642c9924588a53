/*
 * Simple toolbar screen that shows the fixed task-member layout under the "task member" title and
 * has no other behaviour.
 */
package com.garnovex.moduleCloud;

import android.os.Bundle;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;

public class TaskMemberActivity extends SimpleToolbarActivity {
    @Override
    public int inflateLayout() {
        return R.layout.layout_task_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.TaskMember));

    }
}
