/*
 * Copies the int extra "checkedId" into a CustomSettingActivity when ARouter injects it.
 */
package com.garnovex.moudleSetting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CustomSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomSettingActivity substitute = (CustomSettingActivity)target;
    // The field's current value, 0 unless set earlier, is unboxed as the default, so a missing
    // extra leaves it unchanged.
    substitute.checkedId = substitute.getIntent().getIntExtra("checkedId", substitute.checkedId);
  }
}
