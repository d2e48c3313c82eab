/*
 * Stand-in for the China Telecom billing SDK (stubs/): no billing service is here, so every pay
 * request is answered unpaid, as a failure with NOT_PAID.
 */
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";
	public static final int NOT_PAID = -1;

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params.get("toolsAlias") + " " + params.get("toolsDesc"));
		listener.payFailed(params, NOT_PAID);
	}
}
