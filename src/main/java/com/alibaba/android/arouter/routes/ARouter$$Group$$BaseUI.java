/*
 * Fills the router's route map with fifteen PROVIDER entries for group "baseui", each binding a
 * mixed-case key to an implementation class. Each RouteMeta carries the lowercase form of its key
 * as its path, null parameter types, priority -1 and the same extra value -2147483648. Lookups
 * must therefore use the exact key string, and a class is reached only through the key it is
 * listed under. The puts are independent, and the keys are distinct, so their order does not
 * change the resulting map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peldeno.utils.baseUIImplement.BaseActivityWithTabIml;
import com.peldeno.utils.baseUIImplement.BaseToolBarActivityImpl;
import com.peldeno.utils.baseUIImplement.BasicSimpleToolBarService;
import com.peldeno.utils.baseUIImplement.CustomListViewFragmentImpl;
import com.peldeno.utils.baseUIImplement.TServiceAIDLBoardControlMangerIml;
import com.peldeno.utils.baseUIImplement.dialog.CollectDialogServiceServer;
import com.peldeno.utils.baseUIImplement.dialog.CoordinateDialogIml;
import com.peldeno.utils.baseUIImplement.dialog.DialogFrameServiceServer;
import com.peldeno.utils.baseUIImplement.dialog.DoDialogServiceServer;
import com.peldeno.utils.baseUIImplement.dialog.PointMapCodeDialogServer;
import com.peldeno.utils.baseUIImplement.dialog.PopupMapCodeImpl;
import com.peldeno.utils.baseUIImplement.dialog.SavePointDialogIml;
import com.peldeno.utils.baseUIImplement.dialog.SimpleInputIml;
import com.peldeno.utils.baseUIImplement.dialog.SimpleListIml;
import com.peldeno.utils.baseUIImplement.dialog.SourseDialogIml;

import java.util.Map;

/**
 * Holds no state, so repeated calls to loadInto write identical entries; Map.put replaces any
 * entry already stored under the same key.
 */
public class ARouter$$Group$$BaseUI implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Example of the key-to-path rule: "/BaseUI/BaseActivityWithTabServer" is stored with path
        // "/baseui/baseactivitywithtabserver" and group "baseui".
        atlas.put("/BaseUI/BaseActivityWithTabServer", RouteMeta.build(RouteType.PROVIDER, BaseActivityWithTabIml.class, "/baseui/baseactivitywithtabserver", "baseui", null, -1, -2147483648));
        atlas.put("/BaseUI/BaseSimpleToolBarActivityServer", RouteMeta.build(RouteType.PROVIDER, BasicSimpleToolBarService.class, "/baseui/basesimpletoolbaractivityserver", "baseui", null, -1, -2147483648));
        atlas.put("/BaseUI/BaseToolBarActivityServer", RouteMeta.build(RouteType.PROVIDER, BaseToolBarActivityImpl.class, "/baseui/basetoolbaractivityserver", "baseui", null, -1, -2147483648));
        atlas.put("/BaseUI/CollectDialogServer", RouteMeta.build(RouteType.PROVIDER, CollectDialogServiceServer.class, "/baseui/collectdialogserver", "baseui", null, -1, -2147483648));
        // The key here is the class name itself, but it is still a fixed string, so renaming the
        // class would not change what callers must pass.
        atlas.put("/BaseUI/CoordinateDialogIml", RouteMeta.build(RouteType.PROVIDER, CoordinateDialogIml.class, "/baseui/coordinatedialogiml", "baseui", null, -1, -2147483648));
        atlas.put("/BaseUI/CustomListViewFragmentImpl", RouteMeta.build(RouteType.PROVIDER, CustomListViewFragmentImpl.class, "/baseui/customlistviewfragmentimpl", "baseui", null, -1, -2147483648));
        atlas.put("/BaseUI/DialogFrameServer", RouteMeta.build(RouteType.PROVIDER, DialogFrameServiceServer.class, "/baseui/dialogframeserver", "baseui", null, -1, -2147483648));
        atlas.put("/BaseUI/DoDialogServer", RouteMeta.build(RouteType.PROVIDER, DoDialogServiceServer.class, "/baseui/dodialogserver", "baseui", null, -1, -2147483648));
        // Key and class name differ: "/BaseUI/MapCodePopupWindowServer" resolves to
        // PopupMapCodeImpl, and the path is built from the key, not the class.
        atlas.put("/BaseUI/MapCodePopupWindowServer", RouteMeta.build(RouteType.PROVIDER, PopupMapCodeImpl.class, "/baseui/mapcodepopupwindowserver", "baseui", null, -1, -2147483648));
        atlas.put("/BaseUI/PointMapCodeDialogServer", RouteMeta.build(RouteType.PROVIDER, PointMapCodeDialogServer.class, "/baseui/pointmapcodedialogserver", "baseui", null, -1, -2147483648));
        atlas.put("/BaseUI/SavePointServer", RouteMeta.build(RouteType.PROVIDER, SavePointDialogIml.class, "/baseui/savepointserver", "baseui", null, -1, -2147483648));
        atlas.put("/BaseUI/SimpleInputServer", RouteMeta.build(RouteType.PROVIDER, SimpleInputIml.class, "/baseui/simpleinputserver", "baseui", null, -1, -2147483648));
        atlas.put("/BaseUI/SimpleListServer", RouteMeta.build(RouteType.PROVIDER, SimpleListIml.class, "/baseui/simplelistserver", "baseui", null, -1, -2147483648));
        // Likewise "/BaseUI/SourceInvokeServer" resolves to SourseDialogIml; the key spelling, not
        // the class spelling, is what callers pass.
        atlas.put("/BaseUI/SourceInvokeServer", RouteMeta.build(RouteType.PROVIDER, SourseDialogIml.class, "/baseui/sourceinvokeserver", "baseui", null, -1, -2147483648));
        // Last entry; adding a route means adding a put with a new key, since reusing a key
        // replaces the earlier entry without any error.
        atlas.put("/BaseUI/TServiceAIDLBoardControlManger", RouteMeta.build(RouteType.PROVIDER, TServiceAIDLBoardControlMangerIml.class, "/baseui/tserviceaidlboardcontrolmanger", "baseui", null, -1, -2147483648));
    }
}
