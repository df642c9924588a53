/*
 * Constants naming the server error codes for software transfer and registration, numbered
 * consecutively from 202201 to 202217. HttpSimpleResponseObserver compares MAIL_NUM_NONCOMPLIANCE
 * with the code it receives to choose its own toast text.
 */
package com.garnovex.southcloud.network.utils;

/**
 * The values must equal the numbers found in a response's errorCode field, which
 * SouthCloudException carries to HttpResponseObserver's onError(code, bean). Changing a number
 * stops it matching that code.
 */
public class TransferRegistrationErrorCodeUtils {
    public static final int SOFTWARE_NOT_EXIST = 202201;/*	该软件不存在   */
    public static final int ACTIVATION_CODE_NOT_EXIST = 202202;/*	激活码不存在   */
    public static final int ACTIVATION_CODE_USED = 202203;/*	激活码已被使用   */
    public static final int ACTIVATION_CODE_CAN_NOT_ACTIVATE_THIS_SOFTWARE = 202204;/*	激活码不能激活该软件   */
    public static final int TRIALTIMES_OVER_LIMIT = 202205;/*	试用时间超过上限   */
    public static final int NOT_ACTIVE = 202206;/*	没有激活   */
    public static final int SOFTWARE_BIND_MAIL = 202207;/*	该软件没有绑定邮箱   */
    public static final int INCORRECT_VERIFICATION_CODE = 202208;/*	验证码不正确   */
    public static final int THIS_MAIL_NEVER_BIND = 202209;/*	该邮箱没绑定过   */
    public static final int VERIFICATION_CODE_NOT_OBTAINED_OR_EXPIRED = 202210;/*	验证码没获取过或过期   */
    public static final int LAST_CODE_IS_EFFECTIVE = 202211;/*	上次生成的转移码仍然有效   */
    public static final int MAIL_NUM_NONCOMPLIANCE = 202212;/*	邮箱个数不合规   */
    public static final int EXPERIENCE_TIME_CAN_NOT_BE_TRANSFERRED = 202213;/*	体验时间不能转移   */
    public static final int TRANSFER_IN_IS_NOT_ALLOWED = 202214;/*	该软件不允许转入   */
    public static final int EXPERIENCE_TIME_CAN_NOT_BE_BIND = 202215;/*	体验时间不能绑定   */
    public static final int PERMANENT_CODE_CAN_NOT_ACTIVATION = 202216;/*	永久不能激活   */
    public static final int MACHINE_SN_INVALID_NEED_RESTART = 202217;/*	机器码无效，需要重启   */
}
