/*
 * Supplies default error handling for HttpResponseObserver by logging each error and showing a
 * short toast, so subclasses only implement onNext.
 */
package com.garnovex.southcloud.network.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.garnovex.southcloud.R;
import com.garnovex.southcloud.bean.HttpErrorBean;

import org.jetbrains.annotations.NotNull;

public abstract class HttpSimpleResponseObserver<T>  extends HttpResponseObserver<T> {
    private static final String TAG = HttpSimpleResponseObserver.class.getSimpleName();

    public void onError(int code, @NotNull HttpErrorBean httpErrorBean) {
        LogUtils.iTag(TAG, httpErrorBean.getMsg());
        // code is the HTTP status on the HttpException path and the server errorCode on the
        // SouthCloudException path. 400 shows fixed text instead of the server message, and
        // MAIL_NUM_NONCOMPLIANCE (202212) shows a string resource.
        if (code == 400) {
            ToastUtils.showShort("已在其他设备登录");
        } else if (code == TransferRegistrationErrorCodeUtils.MAIL_NUM_NONCOMPLIANCE) {
            ToastUtils.showShort(R.string.please_enter_email_right);
        } else {
            ToastUtils.showShort(httpErrorBean.getMsg());
        }
    }

    public void onError(String message) {
        LogUtils.iTag(TAG, message);
        // Two connection-failure messages are matched by prefix, the first ignoring case and the
        // second case-sensitive, and are replaced by a resource text. Every other message is shown
        // as it is.
        if ((message != null) && (message.toLowerCase().startsWith("failed to connect to") ||
                message.startsWith("Unable to resolve host"))) {
            ToastUtils.showShort(R.string.unable_to_connect_to_server);
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public abstract void onNext(T t);
}
