/*
 * Invite-code screen: a toolbar activity showing layout_task_invite_code with the
 * InvitationCodeTitle string as its title.
 */
package com.garnovex.moduleCloud;

import android.os.Bundle;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;

// 邀请码页面
public class InviteCodeActivity extends SimpleToolbarActivity {
    @Override
    public int inflateLayout() {
        return R.layout.layout_task_invite_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.InvitationCodeTitle));
    }
}
