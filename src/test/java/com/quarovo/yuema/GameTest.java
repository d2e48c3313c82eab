package com.quarovo.yuema;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;

import kooserver.KooServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the maker's server stand-in on the manifest's port, then MotorActivity as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	KooServer server;
	MotorActivity activity;

	@Before
	public void startGame() throws Exception {
		server = new KooServer(18090, new File("stubs/server"));
		activity = Robolectric.buildActivity(MotorActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text))
				return true;
		}
		return false;
	}

	/** Waits for the server's first report of the event. */
	JSONObject report(String event) throws Exception {
		for (int i = 0; i < 500; i++) {
			for (String text : server.reports.toArray(new String[0])) {
				JSONObject report = new JSONObject(text);
				if (report.getString("event").equals(event))
					return report;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no " + event + " report");
	}

	/** Runs the main looper until the tag has logged the text, as the game's library does. */
	static void await(String tag, String text) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (logged(tag, text))
				return;
			Thread.sleep(10);
		}
		fail(tag + " never logged " + text);
	}
}
