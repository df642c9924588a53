/*
 * Registers an ARouter navigation interceptor that stops any route whose postcard tag reads as a
 * fixed marker string and lets every other route continue.
 */
package com.peldeno.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

@Interceptor(priority = 1)
public class ArouterInterceptor implements IInterceptor {

    public static final String TAG_GET_ACTIVITY = "tag_get_activity";

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (postcard.getTag() != null) {
            // The tag is compared by its string form, so any tag object whose string value equals
            // the marker matches.
            if (String.valueOf(postcard.getTag()).compareTo(TAG_GET_ACTIVITY) == 0) {
                // 获取到名称为 TAG_GET_ACTIVITY 的tag标签，表明是要获取activity的情况
                callback.onInterrupt(null);
                // Returning here means the callback is answered only once per route.
                return;
            }
        }

        //如果是其他的情况，则不处理，放行
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
