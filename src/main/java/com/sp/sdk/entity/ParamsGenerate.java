/*
 * Builds the base request values once per instance; callers take a copy and add their own keys.
 */
package com.sp.sdk.entity;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * The values that every request carries: device id, package name and time.
 */
public class ParamsGenerate {

	private final Map<String, String> params = new HashMap<>();

	public ParamsGenerate(Context context) {
		// ANDROID_ID can come back null, in which case it is sent as an empty string.
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		params.put("device_id", deviceId == null ? "" : deviceId);
		params.put("package_name", context.getPackageName());
		// Whole seconds, e.g. 1234567890123 ms becomes "1234567890"; the time is fixed per
		// instance, so a new instance gets a new time.
		params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
	}

	public Map<String, String> getParams() {
		// Returns a fresh copy, so keys that callers put never reach the stored map.
		return new HashMap<>(params);
	}
}
