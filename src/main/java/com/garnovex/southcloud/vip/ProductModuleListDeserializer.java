/*
 * Turns a JSON field whose value is a string holding JSON array text into a list of
 * ProductModuleBean, for use as a custom Gson deserializer.
 */
package com.garnovex.southcloud.vip;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.garnovex.southcloud.bean.vip.MemberAuthorizationInfoListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 反序列化
 */
public class ProductModuleListDeserializer implements JsonDeserializer<List<MemberAuthorizationInfoListBean.ProductModuleBean>> {

    @Override
    public List<MemberAuthorizationInfoListBean.ProductModuleBean> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<MemberAuthorizationInfoListBean.ProductModuleBean> productModuleBeans = new ArrayList<>();
        // getAsString unwraps the string value, and the text inside is then parsed a second time
        // by GsonUtils. The TypeToken keeps the generic element type.
        String gsonString = json.getAsString();
        productModuleBeans =
                com.blankj.utilcode.util.GsonUtils.fromJson(gsonString, new TypeToken<List<MemberAuthorizationInfoListBean.ProductModuleBean>>() {
                }.getType());
        return productModuleBeans;
    }
}
