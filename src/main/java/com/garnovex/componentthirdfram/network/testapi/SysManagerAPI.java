/*
 * Declares the Retrofit endpoints that HttpManager builds against its host, with each path
 * resolved relative to it. Most are form-encoded POSTs that send user_name and token alongside
 * their own fields and get back the reply parsed by Gson into a JsonObject. Downloads return the
 * raw ResponseBody instead, and uploads use multipart bodies. Every method returns a Call that
 * does nothing until it is executed or enqueued, for example through HttpManager.doHttpRequest.
 */
package com.garnovex.componentthirdfram.network.testapi;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SysManagerAPI {

    /**
     * Only the mobile number is sent; unlike most calls below, no token is needed.
     */
    @FormUrlEncoded
    @POST("user/phone_code")
    Call<JsonObject> getUserPhoneCode(
            @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST("user/login")
    Call<JsonObject> ClientLogin(
            @Field("user_name") String user_name,
            @Field("signature") String signature,
            @Field("domain") String domain
    );

    @FormUrlEncoded
    @POST("task/detail_info")
    Call<JsonObject> CheckTaskInfo(
            @Field("user_name") String user_name,
            @Field("token") String token,
            @Field("task_id") long task_id
    );



    @FormUrlEncoded
    @POST("data/download")
    Call<ResponseBody> DownLoadfile(
            @Field("user_name") String user_name,
            @Field("token") String token,
            @Field("file_id") String file_id
    );

    @FormUrlEncoded
    @POST("task/list_page")
    Call<JsonObject> GetProjectTasksList(
            @Field("user_name") String user_name,
            @Field("token") String token,
            @Field("filter_task_status") long filter_task_status
    );

    /**
     * files_id is a single string field, so any group of ids travels as one value.
     */
    @FormUrlEncoded
    @POST("data/delete_files")
    Call<JsonObject> DeleteServerFile(
            @Field("user_name") String user_name,
            @Field("token") String token,
            @Field("files_id") String files_id
    );
    /**
     * num_per_page is an int here but a String in getDeviceList; both reach the server as the same
     * text, since form fields carry the value's string form.
     */
    @FormUrlEncoded
    @POST("data/list_page")
    Call<JsonObject> ServerFileInfo(
            @Field("user_name")String user_name,
            @Field("token")String token,
            @Field("parent_id")String parent_id,
            @Field("num_per_page")int num_per_page
    );
    /**
     * Also not streamed. task_id and file_id are ints here, while CheckTaskInfo takes a long
     * task_id.
     */
    @FormUrlEncoded
    @POST("task/download_attached_file")
    Call<ResponseBody> TaskDownFile(
            @Field("user_name") String user_name,
            @Field("token") String token,
            @Field("task_id") int task_id,
            @Field("file_id") int file_id
    );


    /**
     * Each PartMap entry becomes a part named by its key, and each MultipartBody.Part in the list
     * is added as given, for example a file part carrying its own filename.
     */
    @Multipart
    @POST("data/upload")
    Call<JsonObject> UploadFile(
            @PartMap Map<String,RequestBody> Parts,
            @Part List<MultipartBody.Part> parts

    );

    @FormUrlEncoded
    @POST("user/update_location")
    Call<JsonObject> UploadLocation(
            @Field("user_name") String user_name,
            @Field("token") String token,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    @FormUrlEncoded
    @POST("user/list_child_group_location")
    Call<JsonObject> getListChildGroupLocation(
            @Field("user_name") String user_name,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("device/list_page")
    Call<JsonObject> getDeviceList(
            @Field("user_name") String user_name,
            @Field("token") String token,
            @Field("num_per_page") String num_per_page
    );

    @FormUrlEncoded
    @POST("device/auth_bind_user_device")
    Call<JsonObject> accessAuthMachine(
            @Field("user_name") String user_name,
            @Field("token") String token,
            @Field("identify_code") String identify_code
    );

    @FormUrlEncoded
    @POST("device/auth_check_user_device")
    Call<JsonObject> checkAuthMachine(
            @Field("user_name") String user_name,
            @Field("token") String token,
            @Field("identify_code") String identify_code
    );

    @FormUrlEncoded
    @POST("app/latest_version")
    Call<JsonObject> listLatestAppInfo(
            @Field("app_name") String app_name,
            @Field("local_version") String local_version
    );

    @GET
    @Streaming
    Call<ResponseBody> downLoadLatestVersion(@Header("Range") String auth, @Url String url);

    /**
     * The fixed fields travel as RequestBody parts, and pDynamicParams adds any further parts
     * under their map keys.
     */
    @Multipart
    @POST("app/upload_feedback")
    Call<JsonObject> submitAppFeedback(
            @Part("app_name") RequestBody app_name,
            @Part("version") RequestBody version,
            @Part("description") RequestBody description,
            @Part("contract") RequestBody contract,
            @PartMap Map<String,RequestBody> pDynamicParams
    );

    /**
     * Posts to the same path as uploadCrashReport, but sends the report as a multipart file part
     * instead of the crashrpt_text form field.
     */
    @Multipart
    @POST("app/upload_crash_report")
    Call<JsonObject> uploadCrashFile(
            @Part("app_name") RequestBody app_name,
            @Part("version") RequestBody version,
            @Part("description") RequestBody description,
            @Part("contract") RequestBody contract,
            @Part MultipartBody.Part mp
    );

    @FormUrlEncoded
    @POST("app/upload_crash_report")
    Call<JsonObject> uploadCrashReport(
            @Field("app_name") String app_name,
            @Field("version") String version,
            @Field("description") String description,
            @Field("contract") String contract,
            @Field("crashrpt_text") String crashrpt_text
    );

    /**
     * Every part, whether credentials or files, comes from the map.
     */
    @Multipart
    @POST("task/upload_task_log")
    Call<JsonObject> uploadTaskLog(
            @PartMap Map<String,RequestBody> pDynamicParams
    );

    @Multipart
    @POST("task/upload_achieve_file")
    Call<JsonObject> uploadAchieveFile(
            @PartMap Map<String,RequestBody>params,
            @Part MultipartBody.Part file
    );

    /**
     * task_status is sent as a plain int code, with no check on its range here.
     */
    @FormUrlEncoded
    @POST("task/update_info")
    Call<JsonObject> updateTaskInfo(
            @Field("user_name") String user_name,
            @Field("token") String token,
            @Field("task_id") int task_id,
            @Field("task_status") int task_status
    );

    @FormUrlEncoded
    @POST("user/request_help")
    Call<JsonObject> updateTaskInfogetMobileHelper(
            @Field("user_name") String user_name,
            @Field("token") String token
    );


    @FormUrlEncoded
    @POST("user/register")
    Call<JsonObject> userRegister(
            @Field("user_name") String user_name,
            @Field("password") String password,
            @Field("mobile") String mobile,
            @Field("mobile_verify_code") String mobile_verify_code
    );

    @FormUrlEncoded
    @POST("user/check_token")
    Call<JsonObject> UserCheckAccess(
            @Field("user_name") String user_name,
            @Field("token") String token
    );
}
