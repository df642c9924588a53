/*
 * Copies the launching intent's "ENTER_TYPE" boolean extra into
 * CoordinateSystemSettingActivity.isMapSetting when ARouter injects the activity, and keeps the
 * field's current value when the extra is absent.
 */
package com.garnovex.moudleProject.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CoordinateSystemSettingActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CoordinateSystemSettingActivity substitute = (CoordinateSystemSettingActivity)target;
        substitute.isMapSetting = substitute.getIntent().getBooleanExtra("ENTER_TYPE", substitute.isMapSetting);
    }
}
