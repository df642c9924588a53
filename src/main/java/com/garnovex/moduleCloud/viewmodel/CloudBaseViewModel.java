/*
 * Base class for the cloud view models. It holds a shared repository, a LiveData of return codes,
 * and the task that CloudApiManager had selected when the object was built. Subclasses enqueue
 * repository calls and send the outcome through success, error or networkException. Each of these
 * shows a toast, then gives an optional listener the result, or null on failure. Dialog calls are
 * forwarded to the CloudApiManager singleton, so all subclasses drive the same manager's dialog.
 */
package com.garnovex.moduleCloud.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.southcloud.network.repository.CloudCollaborationRepository;

import common.base.android.util.NetUtil;

public class CloudBaseViewModel extends ViewModel {
    /**
     * Compared against response.code(), so it is the HTTP status 200, not the code field inside
     * the response body.
     */
    protected int netCodeSuccess = 200;
    /**
     * Subclasses publish a result here with postValue from their Retrofit callbacks.
     */
    protected MutableLiveData<CloudReturnCode> returnCode = new MutableLiveData<>();
    //    当前选中的任务
    protected TaskBean currentSelectTask;
    protected CloudCollaborationRepository repository = new CloudCollaborationRepository();

    public CloudBaseViewModel() {
        // Read once at construction, so a later change in CloudApiManager is not seen here unless
        // a subclass reassigns the field, as CreateTaskViewModel.addTask does.
        currentSelectTask = CloudApiManager.getInstance().currentSelectTask.getValue();
        // A network type of 0 only triggers a toast, and construction still completes. This line
        // needs ActivityUtils to report a top activity.
        if (NetUtil.getNetworkType(ActivityUtils.getTopActivity().getApplicationContext()) == 0) {
            SSToastUtil.showShort(R.string.setting_item_check_update_content_failed);
        }
    }


    protected void showDialog() {
        CloudApiManager.getInstance().showDialog();
    }

    protected void showDialogNotDelayControl() {
        CloudApiManager.getInstance().showDialogNotDelayControl();
    }

    protected void dismissDialog() {
        CloudApiManager.getInstance().dismissDialog();
    }

    /**
     * The toast shows the server's msg when it is non-empty, and operator_success otherwise. The
     * listener is optional.
     */
    protected void success(CloudReturnCodeListener listener, CloudReturnCode returnCode) {
        if (returnCode.msg != null&& !returnCode.msg.isEmpty()) {
            SSToastUtil.showShort(returnCode.msg);
        } else {
            SSToastUtil.showShort(R.string.operator_success);
        }
        if (listener == null) {
            return;
        }
        listener.returnStatus(returnCode);
    }

    /**
     * Passes null to the listener, which callers treat as failure. Unlike networkException, this
     * does not dismiss the dialog.
     */
    protected void error(CloudReturnCodeListener listener) {
        SSToastUtil.showShort(R.string.operator_fail);
        if (listener == null) {
            return;
        }
        listener.returnStatus(null);
    }

    protected void networkException(CloudReturnCodeListener listener) {
        // Runs on the UI thread whatever thread calls it, and it also dismisses the dialog before
        // notifying the listener.
        ThreadUtils.runOnUiThread(() -> {
            SSToastUtil.showShort(R.string.setting_item_check_update_content_failed);
            dismissDialog();
            if (listener == null) {
                return;
            }
            listener.returnStatus(null);
        });
    }

    /**
     * A null returnCode means the request failed or the network call threw.
     */
    public interface CloudReturnCodeListener {
        public void returnStatus(CloudReturnCode returnCode);
    }

}
