package com.garnovex.southcloud.network.utils;

import com.blankj.utilcode.util.j_2;
import com.google.gson.k_2;
import com.google.gson.m;
import com.garnovex.southcloud.network.ApiConfig;
import com.garnovex.southcloud.network.base.SouthCloudException;

import io.reactivex.x.n;

import java.util.List;

public class HttpResponseMapper<T> {

    public static <U> n<m, U> getMapper(Class<? extends U> clazz) {
        return new n<m, U>() {
            @Override
            public U apply(m jsonObject) throws Exception {
                if (jsonObject.r("code") && jsonObject.n("code").a() != 0) {
                    int code = jsonObject.n("code").a();
                    String msg = jsonObject.n("msg").e();

                    if (jsonObject.r("errorCode")) {
                        int errorCode = jsonObject.n("errorCode").a();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    return j_2.f(jsonObject.toString(), clazz);
                }
            }
        };
    }
    public  n<m, List<T>> getListMapper(Class clazz) {
        return new n<m, List<T>>() {
            @Override
            public List<T> apply(m jsonObject) throws Exception {
                if (jsonObject.r("code") && jsonObject.n("code").a() != 0) {
                    int code = jsonObject.n("code").a();
                    String msg = jsonObject.n("msg").e();

                    if (jsonObject.r("errorCode")) {
                        int errorCode = jsonObject.n("errorCode").a();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    if (jsonObject.r("data")) {
                        return j_2.g(jsonObject.o("data").toString(), j_2.j(clazz));
                    }
                }
                return null;
            }
        };
    }


    public  n<m, T> getResponseMapper(Class clazz) {
        return new n<m, T>() {
            @Override
            public T apply(m jsonObject) throws Exception {
                if (jsonObject.r("code") && jsonObject.n("code").a() != 0) {
                    int code = jsonObject.n("code").a();
                    String msg = "";
                    if (!jsonObject.n("msg").g()) {
                        msg = jsonObject.n("msg").e();
                    }

                    if (jsonObject.r("errorCode")) {
                        int errorCode = jsonObject.n("errorCode").a();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    return (T) j_2.f(jsonObject.toString(), clazz);
                }
            }
        };
    }

    public  n<m, T> getResponseMapper2(Class clazz) {
        return new n<m, T>() {
            @Override
            public T apply(m jsonObject) throws Exception {
                if (jsonObject.r("code") && jsonObject.n("code").a() != 0) {
                    int code = jsonObject.n("code").a();
                    String msg = jsonObject.n("msg").e();

                    if (jsonObject.r("errorCode")) {
                        int errorCode = jsonObject.n("errorCode").a();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    if (jsonObject.r("data")) {
                        return (T) j_2.f(jsonObject.n("data").toString(), clazz);
                    }
                    return null;
                }
            }
        };
    }

    public  n<m, k_2> getResponseMapper3() {
        return new n<m, k_2>() {
            @Override
            public k_2 apply(m jsonObject) throws Exception {
                if (jsonObject.r("code") && jsonObject.n("code").a() != 0) {
                    int code = jsonObject.n("code").a();
                    String msg = jsonObject.n("msg").e();

                    if (jsonObject.r("errorCode")) {
                        int errorCode = jsonObject.n("errorCode").a();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    if (jsonObject.r("data")) {
                        return jsonObject.n("data");
                    }

                    return null;
                }
            }
        };
    }

    public  n<m, T> getResponseMapper4Encrypt(Class clazz) {
        return new n<m, T>() {
            @Override
            public T apply(m jsonObject) throws Exception {
                if (jsonObject.r("code") && jsonObject.n("code").a() != 0) {
                    int code = jsonObject.n("code").a();
                    String msg = jsonObject.n("msg").e();

                    if (jsonObject.r("errorCode")) {
                        int errorCode = jsonObject.n("errorCode").a();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    if (jsonObject.r("data")) {
                        String object = HttpDecryptUtils.decryptHttpData(jsonObject.n("data").e(),
                                ApiConfig.RSA_PRIVATE_KEY);
                        return (T) j_2.f(object, clazz);
                    }
                    return null;
                }
            }
        };
    }

    public HttpResponseMapper() {

    }

    public n<m, List<T>> getListMapper(Class clazz, String dataName) {
        return new n<m, List<T>>() {
            @Override
            public List<T> apply(m jsonObject) throws Exception {
                if (jsonObject.r("code") && jsonObject.n("code").a() != 0) {
                    int code = jsonObject.n("code").a();
                    String msg = jsonObject.n("msg").e();

                    if (jsonObject.r("errorCode")) {
                        int errorCode = jsonObject.n("errorCode").a();
                        throw new SouthCloudException(code, errorCode, msg);
                    } else {
                        throw new Exception(msg);
                    }
                } else {
                    if (jsonObject.r("data")) {
                        m dataObject = jsonObject.p("data");
                        if (dataObject.r(dataName)) {
                            return j_2.g(dataObject.o(dataName).toString(), j_2.j(clazz));
                        }
                    }
                }
                return null;
            }
        };
    }
}
