/*
 * Fills the caller's provider index with the cloud module's services, each keyed by the fully
 * qualified name of an interface and pointing to the class that implements it. Twenty puts go into
 * only five distinct keys: DialogProvider, IBaseService, ICloudDialogService, ICloudServerProvider
 * and ICloudTaskDialogService. A Map keeps one value per key, so the order of the puts decides
 * which class each key ends up with. Reordering these statements changes the result.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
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
import com.garnovex.moduleCloud.util.DialogProvider;

import java.util.Map;

public class ARouter$$Providers$$ModuleCloud implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This entry keeps the '/cloud/DialogServer' path in its original case. The cloud route group
    // registers the same class under that key but stores the path lowercased.
    providers.put("com.garnovex.moduleCloud.util.DialogProvider", RouteMeta.build(RouteType.PROVIDER, DialogProvider.class, "/cloud/DialogServer", "cloud", null, -1, Integer.MIN_VALUE));
    // IBaseService is put fourteen times in this method, each time with a different class. Under
    // the usual Map.put contract each put replaces the previous value. After the method returns,
    // the key holds the RouteMeta from the last of them, TaskListManagerActivityServerMix, and the
    // earlier classes cannot be reached through this key.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CloudGroupActivityServer.class, "/ModuleCloud/CloudGroupActivityServer", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    // Each plain class is followed by its Mix counterpart under the same key, so within every such
    // pair the Mix entry replaces the plain one.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CloudGroupActivityServerMix.class, "/ModuleCloud/CloudGroupActivityServerMix", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    // ICloudDialogService gets two puts, so the key ends up with CloudListDialogServerMix. The
    // path of the displaced CloudListDialogServer entry is dropped along with it.
    providers.put("com.garnovex.componentthirdfram.interfaces.ICloudDialogService", RouteMeta.build(RouteType.PROVIDER, CloudListDialogServer.class, "/ModuleCloud/CloudListDialogServer", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.ICloudDialogService", RouteMeta.build(RouteType.PROVIDER, CloudListDialogServerMix.class, "/ModuleCloud/CloudListDialogServerMix", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CloudPointDataActivityServer.class, "/ModuleCloud/CloudPointDataActivityServer", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CloudPointDataActivityServerMix.class, "/ModuleCloud/CloudPointDataActivityServerMix", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    // ICloudServerProvider is put only once, so CloudDataUploadServer is the only class under that
    // key and keeps the '/ModuleCloud/CloudServer' path.
    providers.put("com.garnovex.componentthirdfram.interfaces.ICloudServerProvider", RouteMeta.build(RouteType.PROVIDER, CloudDataUploadServer.class, "/ModuleCloud/CloudServer", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    // As with the dialog service, the second put wins and ICloudTaskDialogService maps to
    // CloudTaskListDialogServerMix.
    providers.put("com.garnovex.componentthirdfram.interfaces.ICloudTaskDialogService", RouteMeta.build(RouteType.PROVIDER, CloudTaskListDialogServer.class, "/ModuleCloud/CloudTaskListDialogServer", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.ICloudTaskDialogService", RouteMeta.build(RouteType.PROVIDER, CloudTaskListDialogServerMix.class, "/ModuleCloud/CloudTaskListDialogServerMix", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    // The remaining ten puts all target IBaseService again. Worked through in order, the key holds
    // GroupMemberActivityServer, then its Mix, then InviteGroupActivityServer and so on, ending
    // with TaskListManagerActivityServerMix.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, GroupMemberActivityServer.class, "/ModuleCloud/GroupMemberActivityServer", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, GroupMemberActivityServerMix.class, "/ModuleCloud/GroupMemberActivityServerMix", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, InviteGroupActivityServer.class, "/ModuleCloud/InviteGroupActivityServer", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, InviteGroupActivityServerMix.class, "/ModuleCloud/InviteGroupActivityServerMix", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, InvitePhoneBookActivityServer.class, "/ModuleCloud/InvitePhoneBookActivityServer", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, InvitePhoneBookActivityServerMix.class, "/ModuleCloud/InvitePhoneBookActivityServerMix", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, PhoneBookActivityServer.class, "/ModuleCloud/PhoneBookActivityServer", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, PhoneBookActivityServerMix.class, "/ModuleCloud/PhoneBookActivityServerMix", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, TaskListManagerActivityServer.class, "/ModuleCloud/TaskListManagerActivityServer", "ModuleCloud", null, -1, Integer.MIN_VALUE));
    // This last put fixes what IBaseService resolves to in this map: the RouteMeta with path
    // '/ModuleCloud/TaskListManagerActivityServerMix' and group 'ModuleCloud'.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, TaskListManagerActivityServerMix.class, "/ModuleCloud/TaskListManagerActivityServerMix", "ModuleCloud", null, -1, Integer.MIN_VALUE));
  }
}
