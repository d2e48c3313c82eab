package koomarket.core.pay;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of a pay SDK's adapter. The hooks that an SDK has no use for do nothing.
 */
public abstract class PayBase {
	protected Context mContext;
	protected Map<String, PayInfoArgs> mPayArgsMap = new HashMap<String, PayInfoArgs>();
	protected PayCallBackListener mPayCallBack;

	/**
	 * Keeps the context, the points by id and the listener, then initialises the SDK.
	 */
	public Boolean Start(Context context, PayInfoArgs[] payInfoArgs, PayCallBackListener callBack) {
		mContext = context;
		mPayCallBack = callBack;
		mPayArgsMap.clear();
		for (PayInfoArgs args : payInfoArgs) {
			mPayArgsMap.put(args.pointid, args);
		}
		return Init();
	}

	public abstract Boolean Pay(String pointid);

	public abstract Boolean Init();

	public void MoreGame() {
	}

	public void onKeyDown() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
