/*
 * Returns the device's ANDROID_ID from secure settings, not the telephony IMEI.
 */
package com.xw.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * device info
 */
public class DeviceUtils {
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
