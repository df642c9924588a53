/*
 * Enumerates the outcomes of a membership authorization check, each tied to a fixed integer code.
 */
package com.garnovex.southcloud.vip;

/**
 * 授权检查结果枚举类
 */
public enum VIPAuthResult {

	/**
	 * 授权可用
	 */
	AVAILABLE(0),

	/**
	 * 授权可用，但是需要刷新授权信息
	 */
	NEED_REFRESH(1),

	/**
	 * 授权已到期
	 */
	EXPIRED(2),

	/**
	 * 离线授权已超期
	 */
	OFFLINE_EXPIRED(3),

	/**
	 * 没有授权信息
	 */
	NO_AUTH_INFO(4),

	/**
	 * 此模块未授权
	 */
	NO_THIS_MODULE(5),

	/**
	 * 永久授权可用
	 */
	PERMANENT_AVAILABLE(6),

	LOCAL_TIME_EXCEPTION(7);

	private final int code;

	VIPAuthResult(int code) {
		this.code = code;
	}

	/**
	 * Searches values() in order. A code with no match, such as 9, maps to EXPIRED.
	 */
	public static VIPAuthResult getResultByCode(int code) {
		for (VIPAuthResult value : VIPAuthResult.values()) {
			if (value.code == code) {
				return value;
			}
		}
		return EXPIRED;
	}

	public int getCode() {
		return code;
	}
}
