/*
 * Routes the project-attribute screen through ARouter and overrides only the root layout ID,
 * keeping ProjectIml's other behaviour.
 */
package com.garnovex.moudleProject.implement;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;
import com.peldeno.custombasicui.R;

@Route(path = "/Project/ProjectAttributeServer")
public class ProjectAttributeIml extends ProjectIml {

    @Override
    public int getRootViewID() {
        return R.layout.skin_project_activity_project_attr;
    }
}
