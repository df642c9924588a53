/*
 * Creates an invite code for the currently selected task, with a lifespan in days that defaults to
 * seven. The code is published through inviteCode for display and can be copied to the clipboard
 * with ShearPlateUtils.
 */
package com.garnovex.moduleCloud.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.bean.CloudReturnCode;
import com.garnovex.moduleCloud.bean.TaskBean;
import com.garnovex.moduleCloud.util.ShearPlateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteCodeViewModel extends CloudBaseViewModel {
    /**
     * Day counts offered as lifespan choices. setInviteCodeLifespan accepts any Integer, so the
     * value is not limited to these three.
     */
    public final int SEVEN_DAY = 7;
    public final int FIFTEEN_DAY = 15;
    public final int THIRTY_DAY = 30;

    public ObservableField<Integer> inviteCodeLifespan = new ObservableField<>();
    public ObservableField<String> inviteCode = new ObservableField<>();

    /**
     * The implicit super() runs first, so currentSelectTask and the network-type check are already
     * set up when these defaults apply.
     */
    public InviteCodeViewModel() {
        inviteCodeLifespan.set(SEVEN_DAY);
        inviteCode.set("");
    }

    /**
     * 生成邀请码
     */
    public void createInviteCode() {
        showDialog();
        // The lifespan is sent as text; for example, 15 becomes "15".
        repository.createInviteCode(currentSelectTask.id + "",
                inviteCodeLifespan.get() + "").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == netCodeSuccess) {
                    CloudReturnCode returnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    if (returnCode.data != null) {
                        // data is parsed as a TaskBean, and only its inviteCode is read.
                        TaskBean taskBean = GsonUtils.fromJson(GsonUtils.toJson(returnCode.data), TaskBean.class);
                        inviteCode.set(taskBean.inviteCode);
                        InviteCodeViewModel.this.returnCode.postValue(returnCode);
                    } else {
                        // When the response has no data, the server's msg is shown and inviteCode
                        // keeps its previous value.
                        SSToastUtil.showShort(returnCode.msg);
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                networkException(null);
            }
        });
    }
    /**
     * 复制邀请码到粘贴板
     */
    public void copyInviteCodeToShearPlate(Context context){
        // Copies whatever inviteCode holds, which is the empty string until a code has been
        // created.
        ShearPlateUtils.copyPlainTextToShearPlate(context,inviteCode.get());
    }

    public void setInviteCodeLifespan(Integer inviteCodeLifespan) {
        this.inviteCodeLifespan.set(inviteCodeLifespan);
    }
}
