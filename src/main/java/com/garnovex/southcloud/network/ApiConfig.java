package com.garnovex.southcloud.network;

/**
 * Server settings of the cloud component. HOST_URL comes from the cloud address setting
 * (SouthCloudHelper.resetHostUrl) or from the binding intent of SouthCloudService.
 */
public class ApiConfig {

    /** 服务器地址，以 "/" 结尾 */
    public static String HOST_URL = "";

    /** Basic 认证的 key 与 secret（登录前的请求使用） */
    public static String API_KEY = "";
    public static String API_SECRET = "";

    /** 支付页面的 Referer */
    public static String WX_PAY_REFERER = "";

    /**
     * 解密授权数据的私钥。The key is not part of this source tree, so encrypted authorization
     * data cannot be read and no module authorization is granted from it.
     */
    public static final String RSA_PRIVATE_KEY = "";

    /** 服务协议、隐私政策页面，相对服务器地址 */
    public static final String SERVICE_AGREEMENT_PAGE = "agreement/service.html";
    public static final String PRIVACY_POLICY_PAGE = "agreement/privacy.html";

    public static String SERVICE_AGREEMENT_URL = "";
    public static String PRIVACY_POLICY_URL = "";
}
