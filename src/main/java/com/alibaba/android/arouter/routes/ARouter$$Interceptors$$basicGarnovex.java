/*
 * Registers ArouterInterceptor in the caller's interceptor map under key 1, its priority. Any
 * other interceptor put under key 1 would target the same slot.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.peldeno.utils.ArouterInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$basicGarnovex implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, ArouterInterceptor.class);
  }
}
