/*
 * Registers the twelve providers of the "server" group, mapping each "/Server/..." key to an
 * implementation class from the Implementer packages. Ten of the targets are table classes from
 * the database.iml package; the other two are a software initializer and a project implementation.
 * The router reads these entries to turn a key into a provider instance. The method only writes to
 * the map and keeps nothing itself.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peldeno.blockplugin.Implementer.base.SoftwareInitializeImpl;
import com.peldeno.blockplugin.Implementer.database.iml.CloudRelationTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.CodeTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.GnssPointTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.LineTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.MapCodeTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.StakeoutTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.StationTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.SurveyPointTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.TotalExtraTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.WireSurveyTableIml;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;

import java.util.Map;

/**
 * Only loadInto is declared and the class has no fields, so every call writes the same twelve keys
 * into whatever map it receives.
 */
public class ARouter$$Group$$Server implements IRouteGroup {
  /**
   * Load route meta data into input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Server/CloudRelationTableServer", RouteMeta.build(RouteType.PROVIDER, CloudRelationTableIml.class, "/server/cloudrelationtableserver", "server", null, -1, Integer.MIN_VALUE));
    atlas.put("/Server/CodeServer", RouteMeta.build(RouteType.PROVIDER, CodeTableIml.class, "/server/codeserver", "server", null, -1, Integer.MIN_VALUE));
    atlas.put("/Server/GnssPointServer", RouteMeta.build(RouteType.PROVIDER, GnssPointTableIml.class, "/server/gnsspointserver", "server", null, -1, Integer.MIN_VALUE));
    // InitializeServer points at SoftwareInitializeImpl from the base package rather than at a
    // table class. It sits here because of alphabetical key order, not because of its role.
    atlas.put("/Server/InitializeServer", RouteMeta.build(RouteType.PROVIDER, SoftwareInitializeImpl.class, "/server/initializeserver", "server", null, -1, Integer.MIN_VALUE));
    atlas.put("/Server/LineTableServer", RouteMeta.build(RouteType.PROVIDER, LineTableIml.class, "/server/linetableserver", "server", null, -1, Integer.MIN_VALUE));
    atlas.put("/Server/MapCodeTableServer", RouteMeta.build(RouteType.PROVIDER, MapCodeTableIml.class, "/server/mapcodetableserver", "server", null, -1, Integer.MIN_VALUE));
    // ProjectServer uses group string "server" and a "/Server/" key, distinct from the "project"
    // group's keys such as "/Project/ProjectManagerServer". Both can therefore live in one map
    // without one overwriting the other.
    atlas.put("/Server/ProjectServer", RouteMeta.build(RouteType.PROVIDER, ProjectIml.class, "/server/projectserver", "server", null, -1, Integer.MIN_VALUE));
    atlas.put("/Server/StakeoutServer", RouteMeta.build(RouteType.PROVIDER, StakeoutTableIml.class, "/server/stakeoutserver", "server", null, -1, Integer.MIN_VALUE));
    atlas.put("/Server/StationServer", RouteMeta.build(RouteType.PROVIDER, StationTableIml.class, "/server/stationserver", "server", null, -1, Integer.MIN_VALUE));
    atlas.put("/Server/SurveyPointServer", RouteMeta.build(RouteType.PROVIDER, SurveyPointTableIml.class, "/server/surveypointserver", "server", null, -1, Integer.MIN_VALUE));
    atlas.put("/Server/TotalExtraServer", RouteMeta.build(RouteType.PROVIDER, TotalExtraTableIml.class, "/server/totalextraserver", "server", null, -1, Integer.MIN_VALUE));
    // Keys drop the Iml suffix of their classes, for example "/Server/WireSurveyTableServer" for
    // WireSurveyTableIml. Some also drop "Table", as in "/Server/CodeServer" for CodeTableIml, so
    // a caller cannot derive the key from the class name.
    atlas.put("/Server/WireSurveyTableServer", RouteMeta.build(RouteType.PROVIDER, WireSurveyTableIml.class, "/server/wiresurveytableserver", "server", null, -1, Integer.MIN_VALUE));
  }
}
