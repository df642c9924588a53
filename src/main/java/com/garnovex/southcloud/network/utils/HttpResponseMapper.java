/*
 * Builds RxJava Function objects that turn a server JSON envelope into typed results. Every mapper
 * checks the envelope the same way first. A non-zero "code" throws SouthCloudException when
 * "errorCode" is present, or a plain Exception carrying "msg" when it is not, which sends the
 * failure to the observer's onError. On success the variants differ only in what they extract: the
 * whole object, the "data" member as an object, an array, a raw element, a decrypted string, or a
 * named array inside "data". getMapper is static, and the other mappers use the class parameter T
 * for their result type.
 */
package com.garnovex.southcloud.network.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garnovex.southcloud.network.ApiConfig;
import com.garnovex.southcloud.network.base.SouthCloudException;

import io.reactivex.functions.Function;

import java.util.List;

public class HttpResponseMapper<T> {

    public static <U> Function<JsonObject, U> getMapper(Class<? extends U> clazz) {
        return new Function<JsonObject, U>() {
            @Override
            public U apply(JsonObject jsonObject) throws Exception {
                // A missing "code" counts as success. {"code":0} passes, and {"code":5,"msg":"x"}
                // without "errorCode" throws Exception("x"). A JSON null "msg" becomes an empty
                // message.
                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() != 0) {
                    int code = jsonObject.get("code").getAsInt();
                    String msg = jsonObject.get("msg").isJsonNull() ? "" : jsonObject.get("msg").getAsString();

                    if (jsonObject.has("errorCode")) {
                        int errorCode = jsonObject.get("errorCode").getAsInt();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    // Parses the whole envelope, not just "data", so clazz must declare the
                    // envelope fields it needs.
                    return GsonUtils.fromJson(jsonObject.toString(), clazz);
                }
            }
        };
    }
    /**
     * Parses the "data" array into a list of clazz elements using GsonUtils.getListType. clazz is
     * a raw Class, so nothing ties the element type to T.
     */
    public  Function<JsonObject, List<T>> getListMapper(Class clazz) {
        return new Function<JsonObject, List<T>>() {
            @Override
            public List<T> apply(JsonObject jsonObject) throws Exception {
                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() != 0) {
                    int code = jsonObject.get("code").getAsInt();
                    String msg = jsonObject.get("msg").isJsonNull() ? "" : jsonObject.get("msg").getAsString();

                    if (jsonObject.has("errorCode")) {
                        int errorCode = jsonObject.get("errorCode").getAsInt();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    // On success without a "data" member, control falls through and null is
                    // returned.
                    if (jsonObject.has("data")) {
                        return GsonUtils.fromJson(jsonObject.getAsJsonArray("data").toString(), GsonUtils.getListType(clazz));
                    }
                }
                return null;
            }
        };
    }


    /**
     * Same envelope handling as getMapper, as an instance method whose result type comes from the
     * Class<R> argument.
     */
    public <R> Function<JsonObject, R> getResponseMapper(Class<R> clazz) {
        return new Function<JsonObject, R>() {
            @Override
            public R apply(JsonObject jsonObject) throws Exception {
                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() != 0) {
                    int code = jsonObject.get("code").getAsInt();
                    String msg = "";
                    if (!jsonObject.get("msg").isJsonNull()) {
                        msg = jsonObject.get("msg").getAsString();
                    }

                    if (jsonObject.has("errorCode")) {
                        int errorCode = jsonObject.get("errorCode").getAsInt();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    return GsonUtils.fromJson(jsonObject.toString(), clazz);
                }
            }
        };
    }

    /**
     * Parses only the "data" member into clazz, with an unchecked cast to T. A missing "data"
     * gives null.
     */
    public  Function<JsonObject, T> getResponseMapper2(Class clazz) {
        return new Function<JsonObject, T>() {
            @Override
            public T apply(JsonObject jsonObject) throws Exception {
                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() != 0) {
                    int code = jsonObject.get("code").getAsInt();
                    String msg = jsonObject.get("msg").isJsonNull() ? "" : jsonObject.get("msg").getAsString();

                    if (jsonObject.has("errorCode")) {
                        int errorCode = jsonObject.get("errorCode").getAsInt();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    if (jsonObject.has("data")) {
                        return (T) GsonUtils.fromJson(jsonObject.get("data").toString(), clazz);
                    }
                    return null;
                }
            }
        };
    }

    /**
     * Returns the "data" element unparsed, leaving the conversion to the caller. A JSON null
     * "data" is returned as a JsonNull element, not as Java null.
     */
    public  Function<JsonObject, JsonElement> getResponseMapper3() {
        return new Function<JsonObject, JsonElement>() {
            @Override
            public JsonElement apply(JsonObject jsonObject) throws Exception {
                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() != 0) {
                    int code = jsonObject.get("code").getAsInt();
                    String msg = jsonObject.get("msg").isJsonNull() ? "" : jsonObject.get("msg").getAsString();

                    if (jsonObject.has("errorCode")) {
                        int errorCode = jsonObject.get("errorCode").getAsInt();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    if (jsonObject.has("data")) {
                        return jsonObject.get("data");
                    }

                    return null;
                }
            }
        };
    }

    /**
     * Here "data" must be a JSON string holding an encrypted envelope. It is decrypted with
     * ApiConfig.RSA_PRIVATE_KEY and the plaintext is then parsed into clazz.
     */
    public  Function<JsonObject, T> getResponseMapper4Encrypt(Class clazz) {
        return new Function<JsonObject, T>() {
            @Override
            public T apply(JsonObject jsonObject) throws Exception {
                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() != 0) {
                    int code = jsonObject.get("code").getAsInt();
                    String msg = jsonObject.get("msg").isJsonNull() ? "" : jsonObject.get("msg").getAsString();

                    if (jsonObject.has("errorCode")) {
                        int errorCode = jsonObject.get("errorCode").getAsInt();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    if (jsonObject.has("data")) {
                        String object = HttpDecryptUtils.decryptHttpData(jsonObject.get("data").getAsString(),
                                ApiConfig.RSA_PRIVATE_KEY);
                        return (T) GsonUtils.fromJson(object, clazz);
                    }
                    return null;
                }
            }
        };
    }

    /**
     * Holds no state; an instance exists only to fix T for the instance mappers.
     */
    public HttpResponseMapper() {

    }

    /**
     * "data" must be an object here. With {"code":0,"data":{"items":[...]}} and dataName "items",
     * the items array becomes the list. A missing "data" or a missing key returns null.
     */
    public Function<JsonObject, List<T>> getListMapper(Class clazz, String dataName) {
        return new Function<JsonObject, List<T>>() {
            @Override
            public List<T> apply(JsonObject jsonObject) throws Exception {
                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() != 0) {
                    int code = jsonObject.get("code").getAsInt();
                    String msg = jsonObject.get("msg").isJsonNull() ? "" : jsonObject.get("msg").getAsString();

                    if (jsonObject.has("errorCode")) {
                        int errorCode = jsonObject.get("errorCode").getAsInt();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    if (jsonObject.has("data")) {
                        JsonObject dataObject = jsonObject.getAsJsonObject("data");
                        if (dataObject.has(dataName)) {
                            return GsonUtils.fromJson(dataObject.getAsJsonArray(dataName).toString(), GsonUtils.getListType(clazz));
                        }
                    }
                }
                return null;
            }
        };
    }
}
