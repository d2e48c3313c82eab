/*
 * Schedules and cancels alarm-driven broadcasts to NotifyReceiver through AlarmManager, using one
 * shared instance. Start must run first: it stores the context and class name and registers two
 * handlers by lowercase name. onEvent checks its arguments and dispatches to a handler.
 * RegisterNotify sets an alarm keyed by a numeric id, and DeleteNotify rebuilds the same intent
 * and request code to cancel it. Each call overwrites the shared alarm-manager and pending-intent
 * fields.
 */
package zalbedor.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZalbeDor {
	private static final String TAG = ZalbeDor.class.getSimpleName();
	private static ZalbeDor mZalbeDor = null;
	private Context mContext = null;
	private String mClassName = null;
	private AlarmManager mAlarmManager = null;
	private PendingIntent mPendingIntent = null;
	private Map<String, Method> mMethod = null;
	final static String NOTI_ACTION = "com.quarovo.koonotifycenter";

	private ZalbeDor() {
	}

	/**
	 * Creates the single instance on first call; every later call returns that same object.
	 */
	public static ZalbeDor SharedZalbeDor() {
		if (mZalbeDor == null) {
			synchronized (ZalbeDor.class) {
				if (mZalbeDor == null)
					mZalbeDor = new ZalbeDor();
			}
		}
		return mZalbeDor;
	}

	/**
	 * Rebuilds the handler map on each call; onEvent before any Start finds mMethod null, and
	 * every alarm call needs mContext.
	 */
	public boolean Start(Context context, String className) {
		mContext = context;
		mClassName = className;
		if (null == mMethod)
			mMethod = new HashMap<String, ZalbeDor.Method>();
		mMethod.clear();
		mMethod.put("registernotify", new RegisterNotify());
		mMethod.put("deletenotify", new DeleteNotify());
		return true;
	}

	public void cancelAll() {
		Log.i(TAG, "Notify -- cancelAll");
		Intent intent = new Intent(NOTI_ACTION);
		intent.setClass(mContext, NotifyReceiver.class);
		intent.putExtra("content", "cancelall");
		mAlarmManager = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		// Request code -1 keeps this broadcast apart from ones registered with non-negative keys,
		// and the alarm is due at once.
		mPendingIntent = PendingIntent.getBroadcast(mContext, -1, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				mPendingIntent);
	}

	public void onEvent(String function, String args, String callBack) {
		// Empty or null function or args only logs, and no handler runs; handler results are
		// discarded.
		if (null == function || true == function.equals("")) {
			Log.e(TAG, "Operator function addess is null or value is null");
		} else if (null == args || true == args.equals("")) {
			Log.e(TAG, "args is null");
		} else {
			// Lowercasing lets "RegisterNotify" match the "registernotify" key.
			Method method = mMethod.get(function.toLowerCase());
			if (null == method) {
				Log.e(TAG, "Operator method is null ----->" + function);
			} else {
				method.Execute(args, callBack);
			}
		}
	}

	public interface Method {
		public String Execute(String args, String callBack);
	}

	public class DeleteNotify implements Method {
		@Override
		public String Execute(String args, String callBack) {
			Log.d("mini", "DeleteNotify->args=" + args);
			int id = 0;
			try {
				// Non-numeric args leave id at 0, so the alarm registered with key 0 is the one
				// cancelled.
				id = Integer.parseInt(args);
			} catch (Exception e) {

			}
			Intent intent = new Intent(NOTI_ACTION);
			intent.setClass(mContext, NotifyReceiver.class);
			mAlarmManager = (AlarmManager) mContext
					.getSystemService(Context.ALARM_SERVICE);
			// Matches the registered alarm because the action, target class and request code are
			// rebuilt identically; extras play no part in matching.
			mPendingIntent = PendingIntent.getBroadcast(mContext, id, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			if (mPendingIntent != null) {
				mAlarmManager.cancel(mPendingIntent);
			}
			return "";
		}
	}

	public class RegisterNotify implements Method {
		@Override
		public String Execute(String args, String callBack) {
			Log.d(TAG, "RegisterNotify->args=" + args);
			JSONObject js;
			String content = null;
			String second = null;
			int id = 0;
			try {
				js = new JSONObject(args);
				content = js.getString("content");
				id = Integer.parseInt(js.getString("key"));
				second = js.getString("second");
			} catch (JSONException e) {
				Log.e(TAG, "RegisterNotify - parameter - Invalid\n" + e.getMessage());
				// A missing content, key or second field ends here with null, so no alarm is set.
				return null;
			}
			Intent intent = new Intent(NOTI_ACTION);
			intent.setClass(mContext, NotifyReceiver.class);
			intent.putExtra("classname", mClassName);
			intent.putExtra("content", content);
			intent.putExtra("id", id);
			mAlarmManager = (AlarmManager) mContext
					.getSystemService(Context.ALARM_SERVICE);
			mPendingIntent = PendingIntent.getBroadcast(mContext, id, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			// Fires second seconds from now, waking the device; for example, "30" gives now plus
			// 30000 ms.
			mAlarmManager.set(AlarmManager.RTC_WAKEUP, System
					.currentTimeMillis()
					+ Long.parseLong(second) * 1000, mPendingIntent);
			Log.d(TAG, "RegisterNotify2->args=" + args);
			return "";
		}
	}
}
