package com.quarovo.koococos2dx;

import android.os.Handler;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base activity of the game: the game asks it to pay through _pay, and every answer goes back to
 * the game through ResponseChannel, which runs on the GL thread.
 */
public abstract class KooCocos2dx extends Cocos2dxActivity {

	/**
	 * Takes the later replies of the channel's modules: msg.obj is {callback key, data}.
	 */
	protected Handler mAsyncHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final String[] reply = (String[]) msg.obj;
			runOnGLThread(new Runnable() {
				@Override
				public void run() {
					ResponseChannel(reply[0], reply[1]);
				}
			});
		}
	};

	/**
	 * Called by the game when it asks to pay for a point.
	 */
	public abstract void _pay(String pointid);

	/**
	 * Hands data to the game under a callback key; it lives in the game's library cocos2dx.
	 */
	public native void ResponseChannel(String channel, String data);
}
