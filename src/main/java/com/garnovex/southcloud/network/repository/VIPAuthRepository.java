/*
 * Queries the membership and authorization endpoints through the shared API service and returns
 * the server's JSON as an Observable. Three of the calls send an empty parameter map and only one
 * passes a value.
 */
package com.garnovex.southcloud.network.repository;

import com.google.gson.JsonObject;
import com.garnovex.southcloud.network.base.BaseRetrofit;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class VIPAuthRepository {
    /**
     * 获取产品授权信息
     */
    public Observable<JsonObject> getAuthorizationInfoByUserName() {
        HashMap<String, Object> params = new HashMap<>();
        return BaseRetrofit.getApiService().getData("grant/membership/authorization/getAuthorizationInfoByUserName", params);
    }

    public Observable<JsonObject> getMemberServiceInfoByUser(){
        HashMap<String, Object> params = new HashMap<>();
        return BaseRetrofit.getApiService().getData("grant/membership/getMembershipServiceInfos", params);
    }

    public Observable<JsonObject> getMemberInfoByUserName(){
        HashMap<String,Object> params = new HashMap<>();
        return BaseRetrofit.getApiService().getData("grant/membership/authorization/getMemberInfoByUserName",params);
    }

    /**
     * 获取产品授权信息
     */
    public Observable<JsonObject> getAuthByUserAndProductNumber(int vipEdition) {
        Map<String, Object> params = new HashMap<>();
        // The edition number is converted to a string before it is sent. For example, 3 is sent as
        // "3" under productNumber.
        params.put("productNumber", String.valueOf(vipEdition));
        return BaseRetrofit.getApiService().getData("grant/membership/authorization/getAuthByUserAndProductNumber", params);
    }
}
