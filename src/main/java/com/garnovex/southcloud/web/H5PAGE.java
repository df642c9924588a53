/*
 * Catalogs the web pages opened inside the app's web view, with each constant holding a full URL.
 * Most point at one production host and port; the _DEBUG constants and getUrl(true) point at a
 * separate debug host. NormalWebActivity and NormalWebFragment accept a constant and open its
 * getUrl().
 */
package com.garnovex.southcloud.web;

public enum H5PAGE {

    CUSTOMER_SERVICES("https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://www.vendor.example/&urlTitle=%E6%99%BA%E4%BA%AB%E7%89%88%E5%B7%A5%E7%A8%8B%E4%B9%8B%E6%98%9F&language=ZHCN&otherParams={%22peerId%22:%22YOUR_PEER_ID%22}&wechatOrAppImplant=true"),
    MAIN_FIND("http://cloud.vendor.example:15049/#/pages/mall/index"),
    MAIN_SHARE("http://cloud.vendor.example:15049/#/pages/share/index"),
    KNOWLEDGE_CLASSROOM("http://cloud.vendor.example:15049/#/pages/avoidLogin/knowledgeClassroom?status=0"),
    TECH_VIDEO("https://www.vendor.example/onlineteach"),
    FEEDBACK("http://cloud.vendor.example:15049/#/pages/mine/customerComplaint/feedback"),
    ADDRESS_MANAGE("http://cloud.vendor.example:15049/#/pages/mine/address/addressManage"),
    SHOP_CAR("http://cloud.vendor.example:15049/#/pages/mine/shopCart/cartList?newpage=1"),
    ORDER_MANAGE("http://cloud.vendor.example:15049/#/pages/mine/goods/orders"),
    INVOICE_MANAGE("http://cloud.vendor.example:15049/#/pages/mine/Invoice/ordersInvoice"),
    MINE_MESSAGE("http://cloud.vendor.example:15049/#/pages/mine/message/myMessage"),
    WORK_ORDER("http://cloud.vendor.example:15049/#/pages/mine/customerComplaint/index"),
    MINE_SUBSCRIBE("http://cloud.vendor.example:15049/#/pages/mine/subscribe/mySubscribe"),
    MINE_ADDRESS_MANAGE("http://cloud.vendor.example:15049/#/pages/mine/address/addressManage"),
    MINE_ANTI_COUNTERFEITING("http://cloud.vendor.example:15049/#/pages/avoidLogin/check"),
    MINE_STORE_QUERY("http://cloud.vendor.example:15049/#/pages/avoidLogin/stationQuery"),
    //会员中心申请VIP
    MEMBER_CENTER("http://cloud.vendor.example:15049/#/pages/member/membercenter"),
    MEMBER_CENTER_DEBUG("http://172.16.52.73:8081/#/pages/member/memberCenter"),

    ENTER_PRISE_LIST("http://cloud.vendor.example:15049/#/pages/mine/enterprise/enterpriseList"),
    ENTER_PRISE_LIST_DEBUG("http://172.16.52.73:8081/#/pages/mine/enterprise/enterpriseList"),
    INVOICE_MANAGE_HISTORY("http://cloud.vendor.example:15049/#/pages/mine/Invoice/ordersInvoiceHistory")
    ;

    H5PAGE(String url) {
        this.url = url;
    }

    /**
     * Set once by the constructor and not changed afterwards.
     */
    private String url;

    /**
     * Returns the stored URL with no debug substitution.
     */
    public String getUrl() {
        return url;
    }

    /**
     * 根据是否需要调试返回对应的链接
     * @param isDebug 是否使用调试地址
     */
    public String getUrl(boolean isDebug) {
        // This is a plain text substitution of the production host and port. Entries on other
        // hosts, such as CUSTOMER_SERVICES and TECH_VIDEO, come back unchanged, while MAIN_FIND,
        // for example, becomes the same path on the debug host.
        if (isDebug) {
            return url.replace("cloud.vendor.example:15049", "172.16.52.73:8081");
        } else {
            return url;
        }
    }
}
