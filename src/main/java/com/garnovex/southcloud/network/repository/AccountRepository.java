package com.garnovex.southcloud.network.repository;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.garnovex.southcloud.network.base.BaseRetrofit;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Account requests: login, register, verification codes, password reset, token refresh and check,
 * and the menu permissions of the logged-in user.
 */
public class AccountRepository {

    /**
     * Result of checkToken: the HTTP status of the check, 400 when the token is no longer valid.
     */
    public interface CheckTokenCallback {
        void onResult(int statusCode);
    }

    /**
     * 账号密码登录
     */
    public Observable<JsonObject> loginByPassword(String account, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        return BaseRetrofit.getApiService().postData("auth/login/password", params);
    }

    /**
     * 手机验证码登录
     */
    public Observable<JsonObject> loginBySmsCode(String phone, String smsCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", phone);
        params.put("code", smsCode);
        return BaseRetrofit.getApiService().postData("auth/login/sms", params);
    }

    /**
     * 邮箱验证码登录
     */
    public Observable<JsonObject> loginByMailCode(String mail, String mailCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", mail);
        params.put("code", mailCode);
        return BaseRetrofit.getApiService().postData("auth/login/mail", params);
    }

    /**
     * 刷新token
     */
    public Observable<JsonObject> refreshToken(String refreshToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("refreshToken", refreshToken);
        return BaseRetrofit.getApiService().postData("auth/token/refresh", params);
    }

    /**
     * 在线校验token，结果为HTTP状态码
     */
    public void checkToken(String token, @NonNull CheckTokenCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        BaseRetrofit.getApiService().getDataCall("auth/token/check", params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                callback.onResult(response.code());
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // No answer from the server says nothing about the token: it is kept.
            }
        });
    }

    /**
     * 查询手机号/邮箱是否已注册，未注册时data为null
     */
    public Observable<JsonObject> checkPhoneRegister(String account) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        return BaseRetrofit.getApiService().getData("admin/user/checkRegister", params);
    }

    /**
     * 获取手机验证码
     */
    public Observable<JsonObject> getSmsCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        return BaseRetrofit.getApiService().getData("admin/code/sms", params);
    }

    /**
     * 获取邮箱验证码（登录、注册）
     */
    public Observable<JsonObject> getMailCode(String mail) {
        Map<String, Object> params = new HashMap<>();
        params.put("mail", mail);
        return BaseRetrofit.getApiService().getData("admin/code/mail", params);
    }

    /**
     * 获取邮箱验证码（重置密码）
     */
    public Observable<JsonObject> getResetPasswordMailCode(String mail) {
        Map<String, Object> params = new HashMap<>();
        params.put("mail", mail);
        return BaseRetrofit.getApiService().getData("admin/code/resetMail", params);
    }

    /**
     * 手机号注册
     */
    public Observable<JsonObject> register(String phone, String password, String smsCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", smsCode);
        return BaseRetrofit.getApiService().postData("admin/register/phone", params);
    }

    /**
     * 邮箱注册
     */
    public Observable<JsonObject> registerByMail(String mail, String password, String mailCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("mail", mail);
        params.put("password", password);
        params.put("code", mailCode);
        return BaseRetrofit.getApiService().postData("admin/register/mail", params);
    }

    /**
     * 手机号重置密码
     */
    public Observable<JsonObject> resetPassword(String phone, String password, String smsCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", smsCode);
        return BaseRetrofit.getApiService().putData("admin/password/reset", params);
    }

    /**
     * 邮箱重置密码
     */
    public Observable<JsonObject> resetMailPassword(String mail, String password, String mailCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("mail", mail);
        params.put("password", password);
        params.put("code", mailCode);
        return BaseRetrofit.getApiService().putData("admin/password/resetMail", params);
    }

    /**
     * 当前用户的菜单权限
     */
    public Observable<JsonObject> getMenuPermissions() {
        Map<String, Object> params = new HashMap<>();
        return BaseRetrofit.getApiService().getData("admin/menu/permissions", params);
    }
}
