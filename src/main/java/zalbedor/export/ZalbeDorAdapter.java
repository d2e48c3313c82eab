/*
 * Exposes the notification scheduler as a module named "koonotifycenter", passing Start and
 * Execute on to the shared ZalbeDor instance; Execute returns an empty string whatever the handler
 * does.
 */
package zalbedor.export;

import android.content.Context;

import koomarket.export.Module;
import zalbedor.core.ZalbeDor;

public class ZalbeDorAdapter extends Module {

	public ZalbeDorAdapter() {
		super(null, "koonotifycenter");
	}

	public boolean Start(Context context, String classname) {
		return ZalbeDor.SharedZalbeDor().Start(context, classname);
	}

	@Override
	public String Execute(String function, String args, String callBack) {
		ZalbeDor.SharedZalbeDor().onEvent(function, args, callBack);
		return "";
	}

	@Override
	public String GetModuleName() {
		return "koonotifycenter";
	}
}
