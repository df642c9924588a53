/*
 * Contract for a pluggable unit that ModuleManager stores under name() and drives through init and
 * unInit.
 */
package com.garnovex.component;

import android.app.Application;

public interface Module { // 模块接口，定义项目中的功能模块，例如【电子地图】
    /**
     * @return 模块名。
     */
    String name();

    /**
     * 模块初始化工作。
     */
    void init(Application application);

    void unInit(Application application);

    /**
     * @return 模块信息。
     */
    ModuleInfo info();
}
