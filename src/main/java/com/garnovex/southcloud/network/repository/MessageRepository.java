/*
 * Calls the message endpoints of the shared API service and returns the server's JSON as an
 * Observable. One call marks a batch of messages as read, and the other lists the messages for a
 * product.
 */
package com.garnovex.southcloud.network.repository;

import com.google.gson.JsonObject;
import com.garnovex.southcloud.bean.SouthCloudMessageHttpBean;
import com.garnovex.southcloud.network.base.BaseRetrofit;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class MessageRepository {
    /**
     * 报告阅读消息
     *
     * @param messageIds  消息id列表
     */
    public Observable<JsonObject> batchUnifiedReadMessage(List<String> messageIds) {
        HashMap<String, Object> params = new HashMap<>();
        StringBuilder messageIdsParam = new StringBuilder();
        // Joins the ids with commas. For example, ["a","b","c"] becomes "a,b,c", and an empty list
        // sends an empty string.
        for(int i = 0; i < messageIds.size(); i++) {
            if(i > 0) {
                messageIdsParam.append(",");
            }
            messageIdsParam.append(messageIds.get(i));
        }
        params.put("messageIds", messageIdsParam.toString());
        return BaseRetrofit.getApiService().getData("message/unified/batchUnifiedReadMessage", params);
    }

    /**
     * 获取消息列表
     *
     * @param productId  产品id
     * @param messageType  消息类型
     */
    public Observable<JsonObject> getMessagesByProductNumber(int productId, SouthCloudMessageHttpBean.MessageTypeEnum messageType) {
        HashMap<String, Object> params = new HashMap<>();
        // The enum is sent in its URL parameter form. The int id goes under the productNumber key.
        params.put("messageType", messageType.toUrlParamName());
        params.put("productNumber", productId);
        return BaseRetrofit.getApiService().getData("message/unified/getMessagesByProductNumber", params);
    }


}
