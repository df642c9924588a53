/*
 * Registers the seventeen screens of the MoudleCollect route group with the ARouter library, so a
 * path string can be resolved to the class it opens. The router passes its route table into
 * loadInto, and each entry maps a mixed-case path key to a RouteMeta that describes the
 * destination. Three entries describe fragments and fourteen describe activities. None of them
 * declares typed parameters, and all use -1 as the priority and Integer.MIN_VALUE as the extra
 * value. Only the map argument is touched, and the class keeps no state of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleCollect.activity.CollectPointActivity;
import com.garnovex.moudleCollect.activity.CollectPointRemoteActivity;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.activity.OppsiteAddPointActivity;
import com.garnovex.moudleCollect.firmware.activity.FirmwareGPSUpgradeAct;
import com.garnovex.moudleCollect.fragment.CollectDataFragment;
import com.garnovex.moudleCollect.fragment.CollectGraphFragment;
import com.garnovex.moudleCollect.fragment.CollectPointFragment;
import com.garnovex.moudleCollect.gps.activity.SkinBackwardDifferenceManagerActivity;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageDebugActivity;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageGnssInfoActivity;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageGnssInfoSatelliteListActivity;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageRtkManagerNetConfigINRS;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageSettingFrequencyActivity;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageSettingGpsActivity;
import com.garnovex.moudleCollect.gps.activity.SkinControlPointPageActivity;
import com.garnovex.moudleCollect.wirecover.balance.WireBalanceActivity;

import java.util.Map;

/**
 * Implements the IRouteGroup contract, so the router can fill in all routes of one group in a
 * single call.
 */
public class ARouter$$Group$$MoudleCollect implements IRouteGroup {
  /**
   * Map.put replaces any value already stored under the same key, so calling this more than once
   * leaves the same seventeen keys, each bound to a new RouteMeta. The keys are all distinct, so
   * the order of the puts has no effect.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path stored inside RouteMeta is the key in lower case, and the group is the key's first
    // segment in lower case. For example, the key "/MoudleCollect/CollectDataFragment" stores the
    // path "/moudlecollect/collectdatafragment" and the group "moudlecollect". String map keys are
    // case-sensitive, so a lookup has to use the key's exact casing.
    atlas.put("/MoudleCollect/CollectDataFragment", RouteMeta.build(RouteType.FRAGMENT, CollectDataFragment.class, "/moudlecollect/collectdatafragment", "moudlecollect", null, -1, Integer.MIN_VALUE));
    // RouteType.FRAGMENT marks a destination the router creates as a fragment object rather than
    // starting as an activity.
    atlas.put("/MoudleCollect/CollectGraphFragment", RouteMeta.build(RouteType.FRAGMENT, CollectGraphFragment.class, "/moudlecollect/collectgraphfragment", "moudlecollect", null, -1, Integer.MIN_VALUE));
    // RouteType.ACTIVITY marks a destination that is started as a screen. The class literal makes
    // this file depend on each destination at compile time, so renaming or removing a destination
    // class breaks the build here.
    atlas.put("/MoudleCollect/CollectPointActivity", RouteMeta.build(RouteType.ACTIVITY, CollectPointActivity.class, "/moudlecollect/collectpointactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/CollectPointFragment", RouteMeta.build(RouteType.FRAGMENT, CollectPointFragment.class, "/moudlecollect/collectpointfragment", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/CollectPointRemoteActivity", RouteMeta.build(RouteType.ACTIVITY, CollectPointRemoteActivity.class, "/moudlecollect/collectpointremoteactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/CustomCollectActivity", RouteMeta.build(RouteType.ACTIVITY, CustomCollectActivity.class, "/moudlecollect/customcollectactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    // Each key's last segment is the destination's simple class name exactly as written, including
    // short suffixes such as Act. A caller must use that spelling.
    atlas.put("/MoudleCollect/FirmwareGPSUpgradeAct", RouteMeta.build(RouteType.ACTIVITY, FirmwareGPSUpgradeAct.class, "/moudlecollect/firmwaregpsupgradeact", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/OppsiteAddPointActivity", RouteMeta.build(RouteType.ACTIVITY, OppsiteAddPointActivity.class, "/moudlecollect/oppsiteaddpointactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/SkinBackwardDifferenceManagerActivity", RouteMeta.build(RouteType.ACTIVITY, SkinBackwardDifferenceManagerActivity.class, "/moudlecollect/skinbackwarddifferencemanageractivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/SkinCollectGnssPageDebugActivity", RouteMeta.build(RouteType.ACTIVITY, SkinCollectGnssPageDebugActivity.class, "/moudlecollect/skincollectgnsspagedebugactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/SkinCollectGnssPageGnssInfoActivity", RouteMeta.build(RouteType.ACTIVITY, SkinCollectGnssPageGnssInfoActivity.class, "/moudlecollect/skincollectgnsspagegnssinfoactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/SkinCollectGnssPageGnssInfoSatelliteListActivity", RouteMeta.build(RouteType.ACTIVITY, SkinCollectGnssPageGnssInfoSatelliteListActivity.class, "/moudlecollect/skincollectgnsspagegnssinfosatellitelistactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    // This key ends in INRS rather than Activity, but it is still registered as an activity route
    // because the type comes from RouteType.ACTIVITY and not from the name.
    atlas.put("/MoudleCollect/SkinCollectGnssPageRtkManagerNetConfigINRS", RouteMeta.build(RouteType.ACTIVITY, SkinCollectGnssPageRtkManagerNetConfigINRS.class, "/moudlecollect/skincollectgnsspagertkmanagernetconfiginrs", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/SkinCollectGnssPageSettingFrequencyActivity", RouteMeta.build(RouteType.ACTIVITY, SkinCollectGnssPageSettingFrequencyActivity.class, "/moudlecollect/skincollectgnsspagesettingfrequencyactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/SkinCollectGnssPageSettingGpsActivity", RouteMeta.build(RouteType.ACTIVITY, SkinCollectGnssPageSettingGpsActivity.class, "/moudlecollect/skincollectgnsspagesettinggpsactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleCollect/SkinControlPointPageActivity", RouteMeta.build(RouteType.ACTIVITY, SkinControlPointPageActivity.class, "/moudlecollect/skincontrolpointpageactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
    // This is the last entry. Adding a route means adding one more put whose key, lower-case path,
    // group and class agree with the pattern above.
    atlas.put("/MoudleCollect/WireBalanceActivity", RouteMeta.build(RouteType.ACTIVITY, WireBalanceActivity.class, "/moudlecollect/wirebalanceactivity", "moudlecollect", null, -1, Integer.MIN_VALUE));
  }
}
