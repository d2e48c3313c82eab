/*
 * Stand-in for TalkingData Game Analytics (stubs/): it sends nothing and logs what it is given.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
	private static final String TAG = "TalkingDataGA";

	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "init " + appId + " " + channelId);
	}

	public static void onEvent(String eventId, Map<String, Object> values) {
		Log.i(TAG, "onEvent " + eventId + " " + values);
	}
}
