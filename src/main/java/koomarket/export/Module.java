package koomarket.export;

import android.content.Context;

/**
 * A part of the game's channel: the game reaches it by its name through ChannelExport.
 */
public abstract class Module {
	private String mName;

	public Module(Context context, String name) {
		mName = name;
	}

	/**
	 * Runs a function of the module: callBack is the game's callback key for a later reply.
	 */
	public abstract String Execute(String function, String args, String callBack);

	public String GetModuleName() {
		return mName;
	}
}
