/*
 * Fetches the game's online parameters and serves them to the game by key. Start posts the game
 * id, read through KooSysInfo, to "/config", and a reply that parses as JSON replaces the whole
 * parameter object in one assignment. Execute "getparam" looks keys up in whichever object is
 * current, so every key reads "" until that reply arrives.
 */
package kooonlineconfig.export;

import android.content.Context;
import android.util.Log;

import kooframework.core.KooSysInfo;
import koomarket.core.KooDataAdapter;
import koomarket.export.Module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Online config: Start fetches the game's online parameters from the maker's server; the game's
 * function "getparam" reads one by key ("" while it is unknown).
 */
public class KooOCAdapter extends Module {
	private static final String TAG = KooOCAdapter.class.getSimpleName();
	/**
	 * Volatile so that Execute, running on another thread, sees the object swapped in by the reply
	 * callback. It starts empty so early lookups fall back instead of failing.
	 */
	private volatile JSONObject mParams = new JSONObject();

	public KooOCAdapter() {
		super(null, "kooonlineconfig");
	}

	public void Start(Context context) {
		try {
			String body = new JSONObject().put("gameId",
					KooSysInfo.GetGameID(context, "GAME_ID")).toString();
			KooDataAdapter.SharedKooDataAdapter().Post("/config", body,
					new KooDataAdapter.Reply() {
						@Override
						public void onReply(String answer) {
							try {
								// A reply that fails to parse leaves the previous parameters in
								// place.
								mParams = new JSONObject(answer);
							} catch (JSONException e) {
								Log.e(TAG, "bad online config: " + answer);
							}
						}
					});
		} catch (JSONException e) {
			Log.e(TAG, "online config: " + e.getMessage());
		}
	}

	@Override
	public String Execute(String function, String args, String callBack) {
		if (!"getparam".equalsIgnoreCase(function)) {
			Log.e(TAG, "Operator method is null ----->" + function);
			return "";
		}
		// A key absent from the parameters yields the fallback "", for example "missing" in the
		// tests.
		return mParams.optString(args, "");
	}
}
