/*
 * Retrofit calls to an update server addressed by full URLs. Each string constant is a format
 * template with two %s slots to fill with String.format before passing it as @Url. The download
 * streams its body and sends a RANGE header, so only part of the file may be requested.
 */
package com.garnovex.componentthirdfram.network.testapi;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OldUpdateAPI {

    String url_checkversion="http://203.0.113.10:2011/p4/index.php?s=/home/addons/execute/_addons/AppUpdateControl/_controller/AppUpdateControl/_action/getNeedUpdateInfo/app_name/%s/app_version/%s";
    String url_downfile="http://203.0.113.10:2011/p4/index.php?s=/home/addons/execute/_addons/AppUpdateControl/_controller/AppUpdateControl/_action/downFile/app_name/%s/file_id/%s";


    @GET
    Call<JsonObject> checkUpdateInfo(
            @Url String url
    );

    @GET
    @Streaming
    Call<ResponseBody> downLoadLatestVersion(@Header("RANGE") String auth, @Url String url);

}
