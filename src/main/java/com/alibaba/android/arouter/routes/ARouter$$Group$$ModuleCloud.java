/*
 * Fills the router's map with twenty-five routes for group "modulecloud": six ACTIVITY entries
 * naming screens to start and nineteen PROVIDER entries naming service classes. Eighteen of the
 * providers form nine pairs, a key ending in Server and the same key with Mix appended, each pair
 * bound to a class from the impl package and its counterpart from the mix package. Every path is
 * the key lowercased, and every entry shares priority -1, null parameter types and the extra value
 * -2147483648. Lookups use the exact key, so a Server or ServerMix variant is picked only by which
 * key the caller passes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moduleCloud.CreateNewTaskActivity;
import com.garnovex.moduleCloud.InviteMemberActivity;
import com.garnovex.moduleCloud.InvitePhoneBookActivity;
import com.garnovex.moduleCloud.PhoneBookActivity;
import com.garnovex.moduleCloud.TaskListManagerActivity;
import com.garnovex.moduleCloud.activity.GroupMemberActivity;
import com.garnovex.moduleCloud.impl.CloudGroupActivityServer;
import com.garnovex.moduleCloud.impl.CloudListDialogServer;
import com.garnovex.moduleCloud.impl.CloudPointDataActivityServer;
import com.garnovex.moduleCloud.impl.CloudTaskListDialogServer;
import com.garnovex.moduleCloud.impl.GroupMemberActivityServer;
import com.garnovex.moduleCloud.impl.InviteGroupActivityServer;
import com.garnovex.moduleCloud.impl.InvitePhoneBookActivityServer;
import com.garnovex.moduleCloud.impl.PhoneBookActivityServer;
import com.garnovex.moduleCloud.impl.TaskListManagerActivityServer;
import com.garnovex.moduleCloud.mix.CloudGroupActivityServerMix;
import com.garnovex.moduleCloud.mix.CloudListDialogServerMix;
import com.garnovex.moduleCloud.mix.CloudPointDataActivityServerMix;
import com.garnovex.moduleCloud.mix.CloudTaskListDialogServerMix;
import com.garnovex.moduleCloud.mix.GroupMemberActivityServerMix;
import com.garnovex.moduleCloud.mix.InviteGroupActivityServerMix;
import com.garnovex.moduleCloud.mix.InvitePhoneBookActivityServerMix;
import com.garnovex.moduleCloud.mix.PhoneBookActivityServerMix;
import com.garnovex.moduleCloud.mix.TaskListManagerActivityServerMix;
import com.garnovex.moduleCloud.util.CloudDataUploadServer;

import java.util.Map;

/**
 * Holds no state; each loadInto call writes the same twenty-five entries, and Map.put replaces any
 * entry already stored under one of these keys.
 */
public class ARouter$$Group$$ModuleCloud implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Worked example: "/ModuleCloud/CloudGroupActivityServer" becomes path
        // "/modulecloud/cloudgroupactivityserver" in group "modulecloud"; the next line adds the
        // Mix variant under its own key.
        atlas.put("/ModuleCloud/CloudGroupActivityServer", RouteMeta.build(RouteType.PROVIDER, CloudGroupActivityServer.class, "/modulecloud/cloudgroupactivityserver", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/CloudGroupActivityServerMix", RouteMeta.build(RouteType.PROVIDER, CloudGroupActivityServerMix.class, "/modulecloud/cloudgroupactivityservermix", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/CloudListDialogServer", RouteMeta.build(RouteType.PROVIDER, CloudListDialogServer.class, "/modulecloud/cloudlistdialogserver", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/CloudListDialogServerMix", RouteMeta.build(RouteType.PROVIDER, CloudListDialogServerMix.class, "/modulecloud/cloudlistdialogservermix", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/CloudPointDataActivityServer", RouteMeta.build(RouteType.PROVIDER, CloudPointDataActivityServer.class, "/modulecloud/cloudpointdataactivityserver", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/CloudPointDataActivityServerMix", RouteMeta.build(RouteType.PROVIDER, CloudPointDataActivityServerMix.class, "/modulecloud/cloudpointdataactivityservermix", "modulecloud", null, -1, -2147483648));
        // The key "/ModuleCloud/CloudServer" does not follow its class name: it resolves to
        // CloudDataUploadServer from the util package, and it has no Mix counterpart.
        atlas.put("/ModuleCloud/CloudServer", RouteMeta.build(RouteType.PROVIDER, CloudDataUploadServer.class, "/modulecloud/cloudserver", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/CloudTaskListDialogServer", RouteMeta.build(RouteType.PROVIDER, CloudTaskListDialogServer.class, "/modulecloud/cloudtasklistdialogserver", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/CloudTaskListDialogServerMix", RouteMeta.build(RouteType.PROVIDER, CloudTaskListDialogServerMix.class, "/modulecloud/cloudtasklistdialogservermix", "modulecloud", null, -1, -2147483648));
        // First ACTIVITY route: navigating to this key starts CreateNewTaskActivity rather than
        // returning a provider instance, and no Server or ServerMix key accompanies it.
        atlas.put("/ModuleCloud/CreateNewTaskActivity", RouteMeta.build(RouteType.ACTIVITY, CreateNewTaskActivity.class, "/modulecloud/createnewtaskactivity", "modulecloud", null, -1, -2147483648));
        // "/ModuleCloud/GroupMemberActivityServer" below is a different key with its own PROVIDER
        // class.
        atlas.put("/ModuleCloud/GroupMemberActivity", RouteMeta.build(RouteType.ACTIVITY, GroupMemberActivity.class, "/modulecloud/groupmemberactivity", "modulecloud", null, -1, -2147483648));
        // With the GroupMemberActivity route above and the Mix route below, this makes three keys
        // sharing one prefix, each bound to a different class, two as providers and one as an
        // Activity.
        atlas.put("/ModuleCloud/GroupMemberActivityServer", RouteMeta.build(RouteType.PROVIDER, GroupMemberActivityServer.class, "/modulecloud/groupmemberactivityserver", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/GroupMemberActivityServerMix", RouteMeta.build(RouteType.PROVIDER, GroupMemberActivityServerMix.class, "/modulecloud/groupmemberactivityservermix", "modulecloud", null, -1, -2147483648));
        // The InviteGroup pair has no Activity route with the same prefix; the Activity registered
        // nearby is keyed InviteMemberActivity.
        atlas.put("/ModuleCloud/InviteGroupActivityServer", RouteMeta.build(RouteType.PROVIDER, InviteGroupActivityServer.class, "/modulecloud/invitegroupactivityserver", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/InviteGroupActivityServerMix", RouteMeta.build(RouteType.PROVIDER, InviteGroupActivityServerMix.class, "/modulecloud/invitegroupactivityservermix", "modulecloud", null, -1, -2147483648));
        // Activity route for InviteMemberActivity; its key has no Server or ServerMix counterpart.
        atlas.put("/ModuleCloud/InviteMemberActivity", RouteMeta.build(RouteType.ACTIVITY, InviteMemberActivity.class, "/modulecloud/invitememberactivity", "modulecloud", null, -1, -2147483648));
        // From here the InvitePhoneBook, PhoneBook and TaskListManager prefixes each get three
        // keys in a row: the Activity, its Server provider and its ServerMix provider.
        atlas.put("/ModuleCloud/InvitePhoneBookActivity", RouteMeta.build(RouteType.ACTIVITY, InvitePhoneBookActivity.class, "/modulecloud/invitephonebookactivity", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/InvitePhoneBookActivityServer", RouteMeta.build(RouteType.PROVIDER, InvitePhoneBookActivityServer.class, "/modulecloud/invitephonebookactivityserver", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/InvitePhoneBookActivityServerMix", RouteMeta.build(RouteType.PROVIDER, InvitePhoneBookActivityServerMix.class, "/modulecloud/invitephonebookactivityservermix", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/PhoneBookActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneBookActivity.class, "/modulecloud/phonebookactivity", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/PhoneBookActivityServer", RouteMeta.build(RouteType.PROVIDER, PhoneBookActivityServer.class, "/modulecloud/phonebookactivityserver", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/PhoneBookActivityServerMix", RouteMeta.build(RouteType.PROVIDER, PhoneBookActivityServerMix.class, "/modulecloud/phonebookactivityservermix", "modulecloud", null, -1, -2147483648));
        // Example: "/ModuleCloud/TaskListManagerActivity" is stored with path
        // "/modulecloud/tasklistmanageractivity", so the same lowercase path rule holds for
        // ACTIVITY and PROVIDER entries alike.
        atlas.put("/ModuleCloud/TaskListManagerActivity", RouteMeta.build(RouteType.ACTIVITY, TaskListManagerActivity.class, "/modulecloud/tasklistmanageractivity", "modulecloud", null, -1, -2147483648));
        atlas.put("/ModuleCloud/TaskListManagerActivityServer", RouteMeta.build(RouteType.PROVIDER, TaskListManagerActivityServer.class, "/modulecloud/tasklistmanageractivityserver", "modulecloud", null, -1, -2147483648));
        // Final put; since every key here is distinct, adding a route only needs a new unique key,
        // while reusing one would overwrite the earlier entry.
        atlas.put("/ModuleCloud/TaskListManagerActivityServerMix", RouteMeta.build(RouteType.PROVIDER, TaskListManagerActivityServerMix.class, "/modulecloud/tasklistmanageractivityservermix", "modulecloud", null, -1, -2147483648));
    }
}
