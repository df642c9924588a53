/*
 * Retrofit description of one POST endpoint in two forms, each returning an Observable of
 * CloudBean. uploadData puts every value, data included, in the query string. uploadData1 keeps
 * the same query fields but sends data as a multipart body part.
 */
package com.peldeno.net;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CloudUpdateAPI {

    @POST("/cassData/add")
    Observable<CloudBean> uploadData(
            @Query("machineSn") String machineSn,
            @Query("operateType") String operateType,
            @Query("id") String id,
            @Query("from") String from,
            @Query("projectName") String projectName,
            @Query("data") String data
    );

    @Multipart
    @POST("/cassData/add")
    Observable<CloudBean> uploadData1(
            @Query("machineSn") String machineSn,
            @Query("operateType") String operateType,
            @Query("id") String id,
            @Query("from") String from,
            @Query("projectName") String projectName,
            @Part("data") RequestBody data
    );


}
