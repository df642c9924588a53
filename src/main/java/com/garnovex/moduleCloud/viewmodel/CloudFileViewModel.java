/*
 * Loads the file list of one task and publishes it through taskFiles. It shows no dialog and no
 * toast, and a failed call leaves taskFiles unchanged.
 */
package com.garnovex.moduleCloud.viewmodel;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.garnovex.moduleCloud.bean.CloudFileBean;
import com.garnovex.moduleCloud.bean.CloudReturnCode;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudFileViewModel extends CloudBaseViewModel {
    public ObservableField<ArrayList<CloudFileBean>> taskFiles = new ObservableField<>();

    public CloudFileViewModel() {
        super();
    }

    public void getListTaskFile(String taskID) {
        repository.queryTaskFileList(taskID).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only the HTTP status is checked. data is taken as a list whatever the body's
                // code field holds.
                if (response.code()==netCodeSuccess){
                    CloudReturnCode returnCode = GsonUtils.fromJson(response.body().toString(), CloudReturnCode.class);
                    ArrayList<CloudFileBean> cloudFileBeans = new ArrayList<>();
                    for (int i=0;i<((ArrayList) returnCode.data).size();i++){
                        // Gson left each element as a generic map, so each one is serialized again
                        // and parsed into a CloudFileBean.
                        cloudFileBeans.add(GsonUtils.fromJson(GsonUtils.toJson(((ArrayList) returnCode.data).get(i)),
                                CloudFileBean.class));
                    }
                    taskFiles.set(cloudFileBeans);
                }
            }

            // A failure does nothing, so observers keep the previous list.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }


}
