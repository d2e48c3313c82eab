/*
 * Stand-in for the cocos2d-x engine's activity (stubs/): the engine itself is not here. It keeps
 * only runOnGLThread, on one thread named GLThread that takes the place of the engine's renderer.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Cocos2dxActivity extends Activity {
	private final ExecutorService mGLThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			return new Thread(runnable, "GLThread");
		}
	});

	public void runOnGLThread(Runnable runnable) {
		mGLThread.execute(runnable);
	}
}
