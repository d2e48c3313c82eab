/*
 * Passes the game's analytics events to TalkingData Game Analytics. Start initialises the library
 * with the app and channel ids. Execute "onevent" parses args, copies every entry of its "values"
 * object into a map, and sends that map under the event's "id". Every call returns "" whatever
 * happens.
 */
package kootga.export;

import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import koomarket.export.Module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game analytics: starts TalkingData Game Analytics and passes the game's events to it. The
 * function "onevent" takes {"id":"…","values":{…}}.
 */
public class KooTGAAdapter extends Module {
	private static final String TAG = KooTGAAdapter.class.getSimpleName();

	public KooTGAAdapter() {
		super(null, "kootga");
	}

	public void Start(Context context, String appId, String channelId) {
		TalkingDataGA.init(context, appId, channelId);
	}

	@Override
	public String Execute(String function, String args, String callBack) {
		if (!"onevent".equalsIgnoreCase(function)) {
			Log.e(TAG, "Operator method is null ----->" + function);
			return "";
		}
		try {
			JSONObject event = new JSONObject(args);
			JSONObject values = event.optJSONObject("values");
			Map<String, Object> map = new HashMap<String, Object>();
			// A missing "values" entry, or one that is not an object, still sends the event, with
			// an empty map.
			if (values != null) {
				for (Iterator<String> keys = values.keys(); keys.hasNext();) {
					String key = keys.next();
					map.put(key, values.get(key));
				}
			}
			// A missing "id" throws here, so the event is dropped and only the log below records
			// it.
			TalkingDataGA.onEvent(event.getString("id"), map);
		} catch (JSONException e) {
			Log.e(TAG, "onevent - parameter - Invalid\n" + e.getMessage());
		}
		return "";
	}
}
