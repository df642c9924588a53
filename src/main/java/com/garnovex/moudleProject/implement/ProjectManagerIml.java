/*
 * Routes the project manager screen through ARouter, overriding ProjectIml to supply both the
 * manager activity layout and the layout for each list row.
 */
package com.garnovex.moudleProject.implement;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;
import com.peldeno.custombasicui.R;

@Route(path = "/Project/ProjectManagerServer")
public class ProjectManagerIml extends ProjectIml {

    @Override
    public int getRootViewID() {
        return R.layout.skin_project_activity_manager;
    }

    @Override
    public int getAdapterViewID() {
        return R.layout.skin_project_activity_manager_list_item;
    }
}
