/*
 * Sends a redeem code to the server and passes its answer back to the game. Start stores the
 * device and game identifiers, and it must run before Execute or the body is built from null
 * fields. Execute adds those identifiers to the code as a JSON body and posts it to "/exchange"
 * through the shared KooDataAdapter. It then returns "" at once, and the answer reaches the game
 * later through ChannelExport's Response under callBack.
 */
package koomarket.core;

import android.util.Log;

import koomarket.export.ChannelExport;
import koomarket.export.Module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Redeem codes: the game's function "exchange" sends a code to the maker's server, and the
 * server's answer goes back to the game under the callback key.
 */
public class KooExchangeAdapter extends Module {
	private static final String TAG = KooExchangeAdapter.class.getSimpleName();
	private String mIMEI, mGameId, mChannelId, mVersion;

	public KooExchangeAdapter() {
		super(null, "kooexchange");
	}

	public void Start(String imei, String gameId, String channelId, String version) {
		mIMEI = imei;
		mGameId = gameId;
		mChannelId = channelId;
		mVersion = version;
	}

	@Override
	public String Execute(String function, String args, final String callBack) {
		// The function name is matched in any case, so "EXCHANGE" is accepted, but an empty or
		// null code is refused before anything is posted.
		if (!"exchange".equalsIgnoreCase(function) || null == args || args.equals("")) {
			Log.e(TAG, "Operator function or args invalid ----->" + function + " " + args);
			return "";
		}
		try {
			String body = new JSONObject().put("code", args).put("imei", mIMEI)
					.put("gameId", mGameId).put("channelId", mChannelId)
					.put("version", mVersion).toString();
			KooDataAdapter.SharedKooDataAdapter().Post("/exchange", body,
					new KooDataAdapter.Reply() {
						@Override
						public void onReply(String answer) {
							// The answer text is forwarded without parsing, so the game gets both
							// the success and the refusal bodies as they arrive.
							ChannelExport.SharedChannelExport().Response(callBack, answer);
						}
					});
		} catch (JSONException e) {
			// When the body can't be built nothing is posted, and the game never gets a reply for
			// this callBack.
			Log.e(TAG, "exchange: " + e.getMessage());
		}
		return "";
	}
}
