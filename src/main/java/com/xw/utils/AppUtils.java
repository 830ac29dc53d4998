/*
 * Reads facts about the app and device: a manifest meta-data value, the telephony device id and
 * the app's version name. getVersionName uses the context stored by init, so init must run first;
 * WallpaperRequestService calls init in onCreate.
 */
package com.xw.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * app info
 */
public class AppUtils {
	private static Context sContext;

	/** keeps the application context for the calls that take none */
	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	public static String getMetaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Meta-data is null when the manifest declares none; a value of any type, such as a
			// number, comes back as its toString.
			Object value = metaData == null ? null : metaData.get(key);
			if (value != null) {
				return value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}

	public static String getImei(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static String getVersionName() {
		try {
			return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
