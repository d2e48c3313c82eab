/*
 * Turns alarm broadcasts scheduled by ZalbeDor into status-bar notifications that open an activity
 * of this package, or clears all notifications when asked. onReceive reads the scheduler's extras
 * and passes id, text and target class to shownotification unless isTopActivity finds this app in
 * front.
 */
package zalbedor.core;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.quarovo.koomarket.R;

import java.util.List;

public class NotifyReceiver extends BroadcastReceiver{
	private final static String TAG = NotifyReceiver.class.getSimpleName();
	private static NotificationManager mNotificationManager = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		// The cancelAll broadcast clears every notification shown. Other alarms that arrive while
		// this app's task is in front are dropped, not shown.
		if ("cancelall".equals(intent.getStringExtra("content"))) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		} else if(!isTopActivity(context)){
			String classname = intent.getStringExtra("classname");
			String content = intent.getStringExtra("content");
			// An intent without "id" falls back to 0, so all such alarms share one notification
			// slot.
			int id = intent.getIntExtra("id", 0);
			shownotification(id,context, content, classname);
		}
	}

	public void shownotification(int id,Context context, String msg, String className) {
		NotificationManager barmanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notice = new Notification(context.getApplicationInfo().icon, msg, System.currentTimeMillis());
		notice.flags = Notification.FLAG_AUTO_CANCEL;
		notice.defaults = Notification.DEFAULT_SOUND;
		Intent appIntent = new Intent(Intent.ACTION_MAIN);
		appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// className must name an activity class inside this app's own package.
		appIntent.setComponent(new ComponentName(context.getPackageName(), className));
		appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Every notification uses request code 0, so for one target class FLAG_UPDATE_CURRENT
		// reuses a single PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		String app_name = context.getResources().getString(R.string.app_name);
		notice.setLatestEventInfo(context, app_name, msg, contentIntent);
		// A notification with the same id replaces the one already shown instead of adding
		// another.
		barmanager.notify(id, notice);
	}
	protected static boolean isTopActivity(Context activity) {
		String packageName = activity.getPackageName();
		ActivityManager activityManager = (ActivityManager) activity 
				.getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager == null) {
			return false;
		}
		// Only the front task is checked; a null manager or an empty list counts as not in front.
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		if (tasksInfo != null) {
			if (tasksInfo.size() > 0) {
				if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
					return true;
				}
			}
		}
		return false;
	}
}
