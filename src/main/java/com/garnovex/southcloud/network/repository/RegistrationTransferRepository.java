/*
 * Wraps the registration-transfer endpoints: activation, free trial, backup of registration info,
 * mail binding and unbinding, device transfer, offline-time checks and activation-code generation.
 * Each method puts its arguments into a parameter map and passes it to the shared API service, and
 * the server's JSON comes back as an Observable. Calls that change server state use postData, and
 * queries use getData. Most calls identify the device by productNumber and machineSn, and many
 * also pass a client value.
 */
package com.garnovex.southcloud.network.repository;

import com.google.gson.JsonObject;
import com.garnovex.southcloud.network.base.BaseRetrofit;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RegistrationTransferRepository {

    /**
     * 激活
     */
    public Observable<JsonObject> activation(String productNumber, String verificationSn, String machineSn, String client) {
        Map<String, Object> params = new HashMap<>();
        params.put("productNumber", productNumber);
        // The verificationSn argument is sent under the server key activationCode.
        params.put("activationCode", verificationSn);
        params.put("machineSn", machineSn);
        params.put("client", client);
        return BaseRetrofit.getApiService().postData("grant/registerTransfer/activationOperate", params);
    }
    /**
     * 备份激活信息
     * @param productNumber 产品编号
     * @param machineSn
     * @param authorizationDate 开始授权时间
     * @param lastOnlineCheckTime 上次检查时间
     */
    public Observable<JsonObject> backupAppRegInfo(String productNumber, String machineSn, String authorizationDate, long lastOnlineCheckTime, String client) {
        Map<String, Object> params = new HashMap<>();
        params.put("productNumber", productNumber);
        params.put("machineSn", machineSn);
        params.put("authorizationDate", authorizationDate);
        // The long value is boxed into the map and sent as a number, not a formatted date.
        params.put("lastOnlineCheckTime", lastOnlineCheckTime);
        params.put("client", client);
        return BaseRetrofit.getApiService().postData("grant/registerTransfer/backupAppRegInfo", params);
    }
    /**
     * 绑定邮箱
     * @param productNumber 产品编号
     * @param machineSn
     * @param mail
     * @param code
     */
    public Observable<JsonObject> bindMail(String productNumber, String machineSn, String mail, String code, String client) {
        Map<String, Object> params = new HashMap<>();
        params.put("productNumber", productNumber);
        params.put("machineSn", machineSn);
        params.put("mail", mail);
        params.put("code", code);
        params.put("client", client);
        return BaseRetrofit.getApiService().postData("grant/registerTransfer/bindMail", params);
    }

    /**
     * 验证转入
     * @param productNumber 产品编号
     * @param oldMachineSn
     * @param newMachineSn
     * @param mail
     * @param code
     */
    public Observable<JsonObject> deviceInfoTransfer(String productNumber, String oldMachineSn, String newMachineSn, String mail, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("productNumber", productNumber);
        params.put("oldMachineSn", oldMachineSn);
        params.put("newMachineSn", newMachineSn);
        params.put("mail", mail);
        params.put("code", code);
        // This is the only call here that uses the three-argument postData, passing an extra empty
        // map.
        return BaseRetrofit.getApiService().postData("grant/registerTransfer/transferMachineSnInfo", params,new HashMap<>());
    }

    /**
     * 获取邮箱绑定的设备
     * @param mail 邮箱
     * @param productNumber 产品编号
     */
    public Observable<JsonObject> getBindDevice(String mail, String productNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("mail", mail);
        params.put("productNumber", productNumber);
        // Queries by mail and product only; no machine or client value is sent.
        return BaseRetrofit.getApiService().getData("grant/registerTransfer/getMachineSns", params);
    }

    /**
     * 判断是否有邮件验证码信息
     * @param key 验证码编号
     */
    public Observable<JsonObject> getHaveDeviceInfoMailCode(String key) {
        HashMap<String, Object> param = new HashMap<>();
        // The key is placed in the URL path rather than in the parameters, so the parameter map is
        // left empty. For example, key k1 requests admin/mail/grant/registerTransfer/k1.
        return BaseRetrofit.getApiService().getData(String.format("admin/mail/grant/registerTransfer/%s", key), param);
    }

    /**
     * 获取设备绑定的邮箱
     * @param productNumber 产品编号
     * @param machineSn
     */
    public Observable<JsonObject> getMailBySnAndVersion(String productNumber, String machineSn, String client) {
        Map<String, Object> params = new HashMap<>();
        params.put("productNumber", productNumber);
        params.put("machineSn", machineSn);
        params.put("client", client);
        return BaseRetrofit.getApiService().getData("grant/registerTransfer/getMailBySn", params);
    }

    /**
     * 获取验证码信息
     * @param key 邮箱key
     */
    public Observable<JsonObject> getMailCode(String key) {
        HashMap<String, Object> param = new HashMap<>();
        // Like getHaveDeviceInfoMailCode, this puts the key in the path, but under admin/mail/
        // without the registerTransfer segment.
        return BaseRetrofit.getApiService().getData(String.format("admin/mail/%s", key), param);
    }
    /**
     * 获取离线时长
     */
    public Observable<JsonObject> getVerificationActivation(String productNumber,String machineSn,
                                        String tag,String client) {
        Map<String, Object> params = new HashMap<>();
        params.put("productNumber",productNumber);
        params.put("machineSn",machineSn);
        // The tag argument is sent as locationInfo.
        params.put("locationInfo",tag);
        params.put("client", client);
        return BaseRetrofit.getApiService().getData("grant/registerTransfer/verifyOfflineTime",
                params);
    }

    /**
     * 获取离线时长
     */
    public Observable<JsonObject> getVerificationActivationClient(String productNumber,String machineSn,
                                                String tag,String client) {
        Map<String, Object> params = new HashMap<>();
        params.put("productNumber",productNumber);
        params.put("machineSn",machineSn);
        params.put("locationInfo",tag);
        params.put("client", client);
        // Takes the same parameters as getVerificationActivation and differs only in the endpoint
        // it calls.
        return BaseRetrofit.getApiService().getData("grant/registerTransfer/verifyOfflineTimeClient",
                params);
    }

    /**
     * Requests trial activation with the same device keys as activation, but with no activation
     * code.
     */
    public Observable<JsonObject> tryFree(String productNumber,String machineSn,String client) {
        Map<String, Object> params = new HashMap<>();
        params.put("productNumber",productNumber);
        params.put("machineSn",machineSn);
        params.put("client", client);
        return BaseRetrofit.getApiService().postData("grant/registerTransfer/try/activationOperate", params);
    }

    /**
     * 解绑邮箱
     */
    public Observable<JsonObject> unbindMail(String productNumber,String machineSn,String code,String email, String client){
        Map<String,Object> params = new HashMap<>();
        params.put("productNumber",productNumber);
        params.put("machineSn",machineSn);
        params.put("code",code);
        // The email argument is sent under the key mail, matching bindMail.
        params.put("mail",email);
        params.put("client", client);
        return BaseRetrofit.getApiService().postData("grant/registerTransfer/unbindMali", params);

    }

    /**
     * 获取vip授权码
     * @param  num  个数
     */
    public Observable<JsonObject> generateActivationCode(String productNumber,String machineSn,String expired,String distributor,String num) {
        Map<String, Object> params = new HashMap<>();
        // The arguments map to different server keys: machineSn becomes productModules, expired
        // becomes effectiveDay, distributor becomes codeChannel, and num becomes applicationTotal.
        // All of them are sent as strings.
        params.put("productNumber",productNumber);
        params.put("productModules",machineSn);
        params.put("effectiveDay",expired);
        params.put("codeChannel",distributor);
        params.put("applicationTotal",num);
        return BaseRetrofit.getApiService().postData("grant/registerTransfer/generateActivationCode", params);
    }
}
