package com.garnovex.southcloud.vip;

import com.google.gson.i;
import com.google.gson.j_2;
import com.google.gson.k_2;
import com.google.gson.t.a;
import com.garnovex.southcloud.bean.vip.MemberAuthorizationInfoListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 反序列化
 */
public class ProductModuleListDeserializer implements j_2<List<MemberAuthorizationInfoListBean.ProductModuleBean>> {

    @Override
    public List<MemberAuthorizationInfoListBean.ProductModuleBean> deserialize(k_2 json, Type typeOfT, i context) {
        List<MemberAuthorizationInfoListBean.ProductModuleBean> productModuleBeans = new ArrayList<>();
        String gsonString = json.e();
        productModuleBeans =
                com.blankj.utilcode.util.j_2.g(gsonString, new a<List<MemberAuthorizationInfoListBean.ProductModuleBean>>() {
                }.getType());
        return productModuleBeans;
    }
}
