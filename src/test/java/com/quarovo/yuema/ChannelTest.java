/*
 * Robolectric tests that drive the notice module and the reply path through
 * ChannelExport.CallModule. They use GameTest's activity and its log helpers, where "cocos2dx"
 * entries stand for what reaches the game. One test covers an unknown module and the reply path,
 * one covers the full life of a scheduled notice, and one covers a notice dropped while the game
 * is in front and malformed calls.
 */
package com.quarovo.yuema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import koomarket.export.ChannelExport;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import zalbedor.core.NotifyReceiver;
import zalbedor.core.ZalbeDor;

public class ChannelTest extends GameTest {
	/**
	 * The key "3" becomes the notification id checked later, and "second" "60" gives the alarm
	 * delay of 60 seconds that the test measures.
	 */
	static final String NOTICE = "{\"content\":\"体力已满\",\"key\":\"3\",\"second\":\"60\"}";

	@Test
	public void theGameReachesAModuleAndItsLaterReplyComesBack() throws Exception {
		// An unknown module answers "" and logs its name, and a Response sent afterwards still
		// reaches the game as "cb1 later".
		assertEquals("", ChannelExport.CallModule("nomodule", "f", "a", "cb1"));
		assertTrue(logged("ChannelExport", "unknown module ----->nomodule"));
		ChannelExport.SharedChannelExport().Response("cb1", "later");
		await("cocos2dx", "cb1 later");
	}

	@Test
	public void aRegisteredNoticeFiresAndADeletedOneIsCancelled() throws Exception {
		ChannelExport.CallModule("koonotifycenter", "registernotify", NOTICE, "");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The delay is measured after scheduling, so a little time has passed and it falls in
		// (59000, 60000] ms.
		long delay = alarm.getTriggerAtMs() - System.currentTimeMillis();
		assertTrue(delay > 59000 && delay <= 60000);

		// Firing the alarm's PendingIntent only queues the broadcast, and idling the main looper
		// delivers it so the notification gets posted.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		ShadowNotificationManager notices = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification notice = notices.getNotification(3);
		assertEquals("Yuema", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("体力已满", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the notice must open MotorActivity.
		assertEquals(MotorActivity.class.getName(),
				shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());

		ChannelExport.CallModule("koonotifycenter", "deletenotify", "3", "");
		// Deleting notice 3 must also remove its pending alarm.
		assertNull(alarms.getNextScheduledAlarm());

		ZalbeDor.SharedZalbeDor().cancelAll();
		// The test expects an alarm still scheduled after cancelAll, and firing it must leave no
		// notification at all.
		alarms.getNextScheduledAlarm().operation.send();
		ShadowLooper.idleMainLooper();
		assertTrue(notices.getAllNotifications().isEmpty());
	}

	@Test
	public void aNoticeInFrontIsDroppedAndBadCallsAreOnlyLogged() {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(activity, MotorActivity.class);
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		// With MotorActivity as the top task, the receiver posts nothing for id 4, because the
		// game is already in front.
		new NotifyReceiver().onReceive(activity, new Intent().putExtra("content", "x").putExtra("id", 4));
		assertNull(shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4));

		// Empty args, malformed JSON and an unknown function are each only logged, and none of
		// them throws into the test.
		ChannelExport.CallModule("koonotifycenter", "registernotify", "", "");
		assertTrue(logged("ZalbeDor", "args is null"));
		ChannelExport.CallModule("koonotifycenter", "registernotify", "{bad", "");
		assertTrue(logged("ZalbeDor", "RegisterNotify - parameter - Invalid"));
		ChannelExport.CallModule("koonotifycenter", "nofunction", NOTICE, "");
		assertTrue(logged("ZalbeDor", "Operator method is null ----->nofunction"));
	}
}
