/*
 * Holds the channel user id and a map of extra fields as given; afterLoginSDK sends them to the
 * game as uid and the extInfo object.
 */
package com.oblelio.fusionsdk.entity;

import java.util.HashMap;

/**
 * 渠道登录成功后的账号: uid 与扩展信息
 */
public class ApiLoginAccount {
	private final String uid;
	private final HashMap<String, String> extInfo;

	public ApiLoginAccount(String uid, HashMap<String, String> extInfo) {
		this.uid = uid;
		this.extInfo = extInfo;
	}

	public String getUid() {
		return uid;
	}

	public HashMap<String, String> getExtInfo() {
		return extInfo;
	}
}
