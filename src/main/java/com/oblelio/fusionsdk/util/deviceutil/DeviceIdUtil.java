/*
 * Keeps one random UUID per install in the fusionsdk preferences under fs_device_id.
 */
package com.oblelio.fusionsdk.util.deviceutil;

import android.content.Context;

import com.oblelio.fusionsdk.util.JyUtil;

import java.util.UUID;

/**
 * 本次安装的设备 id: 首次生成后保存, 之后不变
 */
public class DeviceIdUtil {
	private static final DeviceIdUtil INSTANCE = new DeviceIdUtil();
	private static final String KEY = "fs_device_id";

	public static DeviceIdUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * Synchronized on the single instance so two first calls cannot both see "" (the absent
	 * marker) and store different UUIDs.
	 */
	public synchronized String getDeviceId(Context context) {
		String id = JyUtil.getSharedPreferences(context, KEY);
		if (id.isEmpty()) {
			id = UUID.randomUUID().toString();
			JyUtil.setSharedPreferences(context, KEY, id);
		}
		return id;
	}
}
