package koomarket.core;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kooframework.core.KooSysInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data platform: sends the game's login and pay reports, with the ids given at Start, to the
 * maker's server, whose address is the meta-data KOO_SERVER_URL. The other modules reach the server
 * through Post.
 */
public class KooDataAdapter {
	private static final String TAG = KooDataAdapter.class.getSimpleName();
	private static KooDataAdapter mKooDataAdapter = null;
	private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
	private String mServer = "";
	private String mGameId, mVersion, mChannelId, mIMEI, mIMSI;

	/**
	 * Takes the server's answer to a Post; it is not called when the server cannot be reached.
	 */
	public interface Reply {
		public void onReply(String answer);
	}

	private KooDataAdapter() {
	}

	public static KooDataAdapter SharedKooDataAdapter() {
		if (mKooDataAdapter == null) {
			synchronized (KooDataAdapter.class) {
				if (mKooDataAdapter == null)
					mKooDataAdapter = new KooDataAdapter();
			}
		}
		return mKooDataAdapter;
	}

	public void Start(Context context, String gameId, String version, String channelId,
			String imei, String imsi) {
		mServer = KooSysInfo.GetMetaDataString(context, "KOO_SERVER_URL");
		mGameId = gameId;
		mVersion = version;
		mChannelId = channelId;
		mIMEI = imei;
		mIMSI = imsi;
	}

	public void onLogin(String accountId, String accountType, String source) {
		try {
			Post("/report", Report("login").put("accountId", accountId)
					.put("accountType", accountType).put("source", source).toString(), null);
		} catch (JSONException e) {
			Log.e(TAG, "login report: " + e.getMessage());
		}
	}

	public void onPay(String payData) {
		try {
			Post("/report", Report("pay").put("pay", new JSONObject(payData)).toString(), null);
		} catch (JSONException e) {
			Log.e(TAG, "pay report: " + e.getMessage());
		}
	}

	private JSONObject Report(String event) throws JSONException {
		return new JSONObject().put("event", event).put("gameId", mGameId)
				.put("version", mVersion).put("channelId", mChannelId)
				.put("imei", mIMEI).put("imsi", mIMSI);
	}

	/**
	 * Posts body to path on the maker's server, off the main thread; an unreachable server is
	 * logged and reply is not called.
	 */
	public void Post(final String path, final String body, final Reply reply) {
		mWorker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(mServer + path)
							.openConnection();
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = connection.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.close();
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream answer = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0;)
						answer.write(buffer, 0, n);
					in.close();
					if (reply != null)
						reply.onReply(answer.toString("UTF-8"));
				} catch (Exception e) {
					Log.e(TAG, "server " + mServer + path + " unreachable: " + e);
				}
			}
		});
	}
}
