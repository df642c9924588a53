/*
 * Decrypts server payloads packed as a JSON envelope that holds an RSA-encrypted AES key and
 * AES-encrypted Base64 text. decryptHttpData unwraps the envelope. decryUserAuthorizationInfoBean
 * parses the result into UserAuthorizationInfoBean, using a custom deserializer for the product
 * module lists.
 */
package com.garnovex.southcloud.network.utils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garnovex.southcloud.bean.HttpEncryptDataBean;
import com.garnovex.southcloud.bean.vip.MemberAuthorizationInfoListBean;
import com.garnovex.southcloud.bean.vip.UserAuthorizationInfoBean;
import com.garnovex.southcloud.vip.ProductModuleListDeserializer;
import com.garnovex.sthcloud.common.encrypt.util.AES;
import com.garnovex.sthcloud.common.encrypt.util.RSA;

import java.util.List;

public class HttpDecryptUtils {
    @Nullable
    public static UserAuthorizationInfoBean decryUserAuthorizationInfoBean(String data, String privateKey) {
        // Null or empty input returns null without any decryption.
        if (data != null && data.length() > 0) {
            String dataJson = decryptHttpData(data, privateKey);
            GsonBuilder gson = new GsonBuilder();
            // Registering the adapter for List<ProductModuleBean> makes every field of that exact
            // type go through ProductModuleListDeserializer instead of Gson's default list
            // handling.
            gson.registerTypeAdapter(new TypeToken<List<MemberAuthorizationInfoListBean.ProductModuleBean>>() {
            }.getType(), new ProductModuleListDeserializer());
            return gson.create().fromJson(dataJson, UserAuthorizationInfoBean.class);
        }
        return null;
    }

    public static String decryptHttpData(String data, String privateKey) {
        // Any exception from parsing the envelope or from either decryption step is printed and
        // turned into a null result.
        try {
            HttpEncryptDataBean httpEncryptDataBean = GsonUtils.fromJson(data, HttpEncryptDataBean.class);
            String encryptKey = httpEncryptDataBean.getEncryptKey();
            // 1 先对aes密钥解密
            String aesKey = RSA.decrypt(encryptKey, privateKey);

            // 2 对EncryptText密钥解密
            return AES.decryptFromBase64(httpEncryptDataBean.getEncryptText(), aesKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
