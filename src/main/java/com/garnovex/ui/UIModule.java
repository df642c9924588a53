/*
 * Registers the base UI library as a component module. The constructor fills one ModuleInfo, which
 * info() and name() both return, and init() passes the Application to the utility library.
 */
package com.garnovex.ui;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.garnovex.component.ModuleInfo;

public class UIModule implements com.garnovex.component.Module {

    private ModuleInfo moduleInfo = new ModuleInfo();

    public UIModule() {
        this.moduleInfo.name = UIModule.class.getSimpleName();
        this.moduleInfo.aliasName = "UI模块";
        this.moduleInfo.description = "基础库UI模块";
    }

    @Override
    public ModuleInfo info() {
        return moduleInfo;
    }

    @Override
    public void init(Application application) {
        // Gives the blankj utility library the Application it keeps as its context; unInit leaves
        // it in place.
        Utils.init(application);
    }

    @Override
    public String name() {
        return moduleInfo.name;
    }

    @Override
    public void unInit(Application application) {

    }
}
