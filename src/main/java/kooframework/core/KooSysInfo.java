/*
 * Reads the app's ids and the phone's ids through Android services, logging a caught failure and
 * giving "" instead. GetGameID and GetChannelID only read manifest meta-data through
 * GetMetaDataString under the caller's key; GameVersion reads the package's versionName; getIMEI
 * and getIMSI ask the TelephonyManager from phone(). Nothing is kept, so the calls may come in any
 * order.
 */
package kooframework.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

public class KooSysInfo {
	private static final String TAG = KooSysInfo.class.getSimpleName();

	public static String GetGameID(Context context, String key) {
		return GetMetaDataString(context, key);
	}

	public static String GetChannelID(Context context, String key) {
		return GetMetaDataString(context, key);
	}

	/**
	 * Reads the application's meta-data; a numeric value comes back as its text, a missing one as "".
	 */
	public static String GetMetaDataString(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// A manifest with no meta-data gives a null Bundle, so it is checked first; get with
			// toString keeps a number stored as an Integer, which getString would give as null.
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "no application info: " + e.getMessage());
			return "";
		}
	}

	public static String GameVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "no package info: " + e.getMessage());
			return "";
		}
	}

	public static String getIMEI(Context context) {
		try {
			return phone(context).getDeviceId();
		} catch (SecurityException e) {
			Log.e(TAG, "IMEI refused: " + e.getMessage());
			return "";
		}
	}

	public static String getIMSI(Context context) {
		try {
			return phone(context).getSubscriberId();
		} catch (SecurityException e) {
			Log.e(TAG, "IMSI refused: " + e.getMessage());
			return "";
		}
	}

	private static TelephonyManager phone(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
