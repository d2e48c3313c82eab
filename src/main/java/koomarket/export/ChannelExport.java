package koomarket.export;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's channel: it keeps the modules by name, runs what the game asks of them and hands
 * their later replies to the Handler given at Start.
 */
public class ChannelExport {
	private static final String TAG = ChannelExport.class.getSimpleName();
	private static ChannelExport mChannelExport = null;
	private Handler mHandler = null;
	private final Map<String, Module> mModules = new HashMap<String, Module>();

	private ChannelExport() {
	}

	public static ChannelExport SharedChannelExport() {
		if (mChannelExport == null) {
			synchronized (ChannelExport.class) {
				if (mChannelExport == null)
					mChannelExport = new ChannelExport();
			}
		}
		return mChannelExport;
	}

	public void Start(Context context, Handler handler) {
		mHandler = handler;
	}

	public void RegisterModule(String name, Module module) {
		mModules.put(name, module);
	}

	public Module GetModule(String name) {
		return mModules.get(name);
	}

	/**
	 * The game's way in: runs the module's function and returns its answer ("" for an unknown module).
	 */
	public static String CallModule(String moduleName, String function, String args, String callBack) {
		Module module = SharedChannelExport().GetModule(moduleName);
		if (module == null) {
			Log.e(TAG, "unknown module ----->" + moduleName);
			return "";
		}
		return module.Execute(function, args, callBack);
	}

	/**
	 * A module's later reply: it reaches the game as ResponseChannel(callBack, data).
	 */
	public void Response(String callBack, String data) {
		mHandler.sendMessage(mHandler.obtainMessage(0, new String[] { callBack, data }));
	}
}
