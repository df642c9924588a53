package com.garnovex.component;

import android.graphics.Bitmap;

/**
 * Plain public data holder; only developer and valid carry defaults.
 */
public class ModuleInfo { // 模块信息类
    public String name; // 模块名
    public String aliasName; // 模块别名
    public String version; // 版本号
    public String developer = "EXAMPLE DEVICES INC."; // 开发者
    public Bitmap logo; // 模块logo

    public String description; // 描述说明

    public boolean valid = true;
}
