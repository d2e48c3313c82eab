/*
 * Drives MotorActivity's back key and the more-games and exit dialogs that CheckTool shows, and
 * checks what reaches the game. Each test gets a new activity from GameTest.
 */
package com.quarovo.yuema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

public class BackKeyTest extends GameTest {

	/**
	 * Sends one back-key press and returns whether the activity consumed it.
	 */
	static boolean back(MotorActivity activity) {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void pointZeroOpensMoreGames() {
		activity._pay("0");
		// Runs any work _pay posted to the main thread before the dialog is looked up.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("更多游戏", shadowOf(dialog).getTitle());
	}

	@Test
	public void confirmingTheExitPromptFinishesAndEndsTheProcess() {
		assertTrue(back(activity));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		// Confirming the exit both finishes the activity and kills the process, as ShadowProcess
		// records.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void pointHundredIsAnsweredOnBackAndCancelGoesOn() {
		activity._pay("100");
		ShadowLooper.idleMainLooper();
		// Point 100 gets no answer when bought; its paid answer comes only when back is pressed.
		assertFalse(logged("cocos2dx", "100"));
		assertTrue(back(activity));
		assertTrue(logged("cocos2dx", "100 {\"paypoint\":\"100\",\"status\":true,\"exts\":\"\"}"));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		// After the cancelled prompt, a key other than back is not consumed.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}
}
