/*
 * ARouter-registered service that opens the bulb settings activity by its route path.
 */
package com.garnovex.moudleSetting.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.componentthirdfram.interfaces.IBulbService;

@Route(path = "/Setting/BulbService")
public class BulbService implements IBulbService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void openBlub() {
        // navigation() is given no context here, and starting an activity from a non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK. The target receives the extra ENTRY set to 1.
        ARouter.getInstance().build("/MoudleSetting/BulbActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withInt("ENTRY", 1).navigation();
    }
}
