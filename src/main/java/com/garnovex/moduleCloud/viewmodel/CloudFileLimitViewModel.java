/*
 * Reads and changes one file's per-member access rights inside a task. setFileID must be called
 * first, because both requests send the stored fileID. getCloudFileRight decodes the response into
 * a CloudFileBean and publishes it through taskRight. settingCloudFileRight sends one member's
 * setting and reports to the listener: the parsed return code on success, null otherwise.
 */
package com.garnovex.moduleCloud.viewmodel;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.CloudFileBean;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.CloudTaskMemberList;
import com.garnovex.moduleCloud.bean.TaskBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudFileLimitViewModel extends CloudBaseViewModel {

    /**
     * Set only on HTTP 200 with code "0". Any other outcome leaves the previous value in place.
     */
    public ObservableField<CloudFileBean> taskRight = new ObservableField<>();
    private String fileID;

    public CloudFileLimitViewModel() {
        super();
    }


    /**
     * 获取云任务权限
     */
    public void getCloudFileRight(TaskBean taskBean) {
        showDialog();
        // Concatenating with "" turns the numeric task id into the string the repository expects.
        repository.queryAccessRightsList(taskBean.id + "", fileID).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.code() == netCodeSuccess) {
                    CloudReturnCode<CloudFileBean> returnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if (returnCode.code.compareTo("0") == 0) {
                        // CloudReturnCode is parsed without a type argument, so Gson leaves data
                        // as a generic map. A second round trip through JSON turns it into a typed
                        // CloudFileBean.
                        returnCode.data = GsonUtils.fromJson(GsonUtils.toJson(returnCode.data), CloudFileBean.class);
                        taskRight.set(returnCode.data);
                    }
                }
                // Runs for every HTTP status and every code. onFailure also dismisses the dialog,
                // but shows no toast.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    public void settingCloudFileRight(String type, String value, CloudTaskMemberList taskMember,
                                   CloudReturnCodeListener listener) {
        showDialog();
        // The listener is called directly on every path, so callers must pass a non-null one.
        repository.singleMemberAccess(fileID, type, value, taskMember.memberAccount).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode returnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if (returnCode.code.compareTo("0")==0){
                        listener.returnStatus(returnCode);
                        // When the code is "0", data is cast to String and shown as the toast
                        // text.
                        SSToastUtil.showShort( (String) returnCode.data);
                        dismissDialog();
                        return;
                    }else {
                        SSToastUtil.showShort( returnCode.msg);
                    }
                }else{
                    SSToastUtil.showShort(R.string.setting_item_check_update_content_failed);
                }
                // Both a non-"0" code and a non-200 status end here, and the listener receives
                // null.
                listener.returnStatus(null);
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.returnStatus(null);
                SSToastUtil.showShort(R.string.setting_item_check_update_content_failed);
                dismissDialog();

            }
        });
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }
}
