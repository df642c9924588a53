/*
 * Registers four provider implementations in the caller's provider index, each keyed by the full
 * name of the interface it serves. Their paths sit under '/Server/' with group 'Server', and both
 * keep their original case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.peldeno.blockplugin.Implementer.base.SoftwareInitializeImpl;
import com.peldeno.blockplugin.Implementer.database.iml.CodeTableIml;
import com.peldeno.blockplugin.Implementer.database.iml.SurveyPointTableIml;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;

import java.util.Map;

public class ARouter$$Providers$$BlockPlugin implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The two IDatabaseService keys carry different type arguments, so both stay as separate
    // entries. Map.get finds them only with the full string, because Class.getName() of the
    // interface gives the bare name without the angle-bracket part.
    providers.put("com.garnovex.componentthirdfram.interfaces.IDatabaseService<mil.nga.geopackage.attributes.AttributesRow>", RouteMeta.build(RouteType.PROVIDER, CodeTableIml.class, "/Server/CodeServer", "Server", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseInitializeService", RouteMeta.build(RouteType.PROVIDER, SoftwareInitializeImpl.class, "/Server/InitializeServer", "Server", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IProjectService", RouteMeta.build(RouteType.PROVIDER, ProjectIml.class, "/Server/ProjectServer", "Server", null, -1, Integer.MIN_VALUE));
    providers.put("com.garnovex.componentthirdfram.interfaces.IDatabaseService<mil.nga.geopackage.features.user.FeatureRow>", RouteMeta.build(RouteType.PROVIDER, SurveyPointTableIml.class, "/Server/SurveyPointServer", "Server", null, -1, Integer.MIN_VALUE));
  }
}
