package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.peldeno.utils.baseUIImplement.BaseActivityWithTabIml;
import com.peldeno.utils.baseUIImplement.BaseFuctionIml;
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

public class ARouter$$Providers$$customBasicUI implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This is the first of three puts under IBaseService in this method. The two that follow
    // replace it, so BaseActivityWithTabIml is not left under this key once loadInto returns.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, BaseActivityWithTabIml.class, "/BaseUI/BaseActivityWithTabServer", "BaseUI", null, -1, -2147483648));
    // Replaces the entry just put and is itself replaced by the CoordinateDialogIml put further
    // down.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, BasicSimpleToolBarService.class, "/BaseUI/BaseSimpleToolBarActivityServer", "BaseUI", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseToolBarService", RouteMeta.build(RouteType.PROVIDER, BaseToolBarActivityImpl.class, "/BaseUI/BaseToolBarActivityServer", "BaseUI", null, -1, -2147483648));
    // IDialogService is put again for DoDialogServiceServer below, which replaces this value.
    providers.put("com.garnovex.componentthirdfram.interfaces.IDialogService", RouteMeta.build(RouteType.PROVIDER, CollectDialogServiceServer.class, "/BaseUI/CollectDialogServer", "BaseUI", null, -1, -2147483648));
    // As the third IBaseService put, CoordinateDialogIml is the value this method leaves under
    // that key.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CoordinateDialogIml.class, "/BaseUI/CoordinateDialogIml", "BaseUI", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.ICustomListViewFragmentService", RouteMeta.build(RouteType.PROVIDER, CustomListViewFragmentImpl.class, "/BaseUI/CustomListViewFragmentImpl", "BaseUI", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IDialogFrameService", RouteMeta.build(RouteType.PROVIDER, DialogFrameServiceServer.class, "/BaseUI/DialogFrameServer", "BaseUI", null, -1, -2147483648));
    // Replaces CollectDialogServiceServer under IDialogService, so DoDialogServiceServer is what
    // remains.
    providers.put("com.garnovex.componentthirdfram.interfaces.IDialogService", RouteMeta.build(RouteType.PROVIDER, DoDialogServiceServer.class, "/BaseUI/DoDialogServer", "BaseUI", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IPopupMapCodeService", RouteMeta.build(RouteType.PROVIDER, PopupMapCodeImpl.class, "/BaseUI/MapCodePopupWindowServer", "BaseUI", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IDialogPointMapCodeService", RouteMeta.build(RouteType.PROVIDER, PointMapCodeDialogServer.class, "/BaseUI/PointMapCodeDialogServer", "BaseUI", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.ISavePointService", RouteMeta.build(RouteType.PROVIDER, SavePointDialogIml.class, "/BaseUI/SavePointServer", "BaseUI", null, -1, -2147483648));
    // The SimpleListIml put that follows uses the same IBaseUIService key and replaces this entry.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseUIService", RouteMeta.build(RouteType.PROVIDER, SimpleInputIml.class, "/BaseUI/SimpleInputServer", "BaseUI", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseUIService", RouteMeta.build(RouteType.PROVIDER, SimpleListIml.class, "/BaseUI/SimpleListServer", "BaseUI", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IDialogSourceService", RouteMeta.build(RouteType.PROVIDER, SourseDialogIml.class, "/BaseUI/SourceInvokeServer", "BaseUI", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.ITServiceAIDLBoardControlMangerService", RouteMeta.build(RouteType.PROVIDER, TServiceAIDLBoardControlMangerIml.class, "/BaseUI/TServiceAIDLBoardControlManger", "BaseUI", null, -1, -2147483648));
    // The path "/Base/BaseFunctionServer" and group "Base" differ from the rest, so this entry
    // belongs to the "Base" group, not "BaseUI".
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseFuctionService", RouteMeta.build(RouteType.PROVIDER, BaseFuctionIml.class, "/Base/BaseFunctionServer", "Base", null, -1, -2147483648));
  }
}
