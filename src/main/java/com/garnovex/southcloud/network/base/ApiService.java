package com.garnovex.southcloud.network.base;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Generic requests of the cloud server. The path is relative to ApiConfig.HOST_URL; query and
 * form values are sent with the names the map holds.
 */
public interface ApiService {

    @GET
    Observable<JsonObject> getData(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Call<JsonObject> getDataCall(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<JsonObject> postData(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<JsonObject> postData(@Url String url, @FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @Multipart
    @POST
    Observable<JsonObject> postData(@Url String url, @Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST
    Call<JsonObject> postDataCall(@Url String url, @FieldMap Map<String, Object> params);

    @Multipart
    @POST
    Call<JsonObject> postDataCall(@Url String url, @Part List<MultipartBody.Part> parts);

    @POST
    Observable<JsonObject> postJsonData(@Url String url, @retrofit2.http.Body RequestBody body);

    @POST
    Call<JsonObject> postJsonDataCall(@Url String url, @retrofit2.http.Body RequestBody body);

    @FormUrlEncoded
    @PUT
    Observable<JsonObject> putData(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @PUT
    Call<JsonObject> putDataCall(@Url String url, @FieldMap Map<String, Object> params);

    @DELETE
    Observable<JsonObject> deleteData(@Url String url, @QueryMap Map<String, Object> params);

    @DELETE
    Call<JsonObject> deleteDataCall(@Url String url, @QueryMap Map<String, Object> params);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url, @QueryMap Map<String, Object> params);
}
