/*
 * Declares the Retrofit endpoints of the training server, each returning an RxJava Observable that
 * TrainingResultManager subscribes to. Every endpoint except login takes the token as the
 * auth-token header. The paths start with a slash, so Retrofit resolves them against the host of
 * the base URL and drops any path part the base URL has.
 */
package com.peldeno.training.net;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface TrainingResultAPI {

    /**
     * Sends the credentials as form fields; TrainingResultManager keeps the data field of the
     * reply as the token.
     */
    @FormUrlEncoded
    @POST("/training/web/index/login")
    Observable<TrainingResultBean> userLogin(@Field("loginName") String loginName,
                                             @Field("password") String pwd);

    @GET("/training/web/index/logout")
    Observable<TrainingResultBean> userLogout(@Header("auth-token") String trainingToken);

    @GET("/training/web/taskInfo/selectCourseTask")
    Observable<TrainingTaskResultBean> getTasks(@Header("auth-token") String trainingToken);

    /**
     * name and taskId go in the query string, while the log JSON travels as the multipart part
     * named data.
     */
    @Multipart
    @POST("/training/web/taskInfo/saveOperation")
    Observable<TrainingResultBean> logUpdate(@Query("name") String name,
                                             @Part("data") RequestBody data, @Query("taskId") String taskId,
                                             @Header("auth-token") String trainingToken);

    /**
     * The caller builds the file part itself; TrainingResultManager names it file and always
     * passes a score of 0.
     */
    @Multipart
    @POST("/training/web/taskInfo/saveAchievement")
    Observable<TrainingResultBean> uploadFile(@Query("id") String taskId,
                                              @Query("score") double score,
                                              @Part MultipartBody.Part resultFile,
                                              @Header("auth-token") String trainingToken);

    @GET("/training/web/taskInfo/selectTask")
    Observable<TrainingModuleResultBean> getModules(@Query("id") String taskId,
                                                    @Header("auth-token") String trainingToken);

    /**
     * This endpoint and saveDeviceLocation take a prebuilt JSON RequestBody rather than an object,
     * so no converter runs on the request.
     */
    @POST("/training/web/taskInfo/saveDevice")
    Observable<TrainingResultBean> saveDevice(@Body RequestBody deviceHandBook,
                                              @Header("auth-token") String trainingToken);

    @POST("/training/web/taskInfo/saveDeviceLocation")
    Observable<TrainingResultBean> saveDeviceLocation(@Body RequestBody location,
                                                      @Header("auth-token") String trainingToken);


}
