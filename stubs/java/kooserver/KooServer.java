/*
 * Stand-in for the maker's game server (stubs/), on loopback. It keeps the data reports it is sent,
 * redeems the codes of codes.properties (each once) and serves each game's online parameters from
 * params.properties. Tests start it; by hand (org.json comes from android-all):
 *   java -cp target/classes:<android-all jar> kooserver.KooServer [port] [data folder]
 */
package kooserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class KooServer implements HttpHandler {
	/** The reports, as sent. */
	public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
	private final Properties mCodes = new Properties();
	private final Properties mParams = new Properties();
	private final Set<String> mUsed = new HashSet<String>();
	private final HttpServer mServer;

	public KooServer(int port, File data) throws IOException {
		load(mCodes, new File(data, "codes.properties"));
		load(mParams, new File(data, "params.properties"));
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", this);
		mServer.start();
	}

	private static void load(Properties properties, File file) throws IOException {
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			properties.load(in);
		}
	}

	public void stop() {
		mServer.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		System.out.println(exchange.getRequestURI() + " " + body);
		JSONObject answer = new JSONObject();
		int status = 200;
		try {
			JSONObject request = new JSONObject(body);
			switch (exchange.getRequestURI().getPath()) {
			case "/report":
				reports.add(body);
				answer.put("status", true);
				break;
			case "/exchange":
				answer = redeem(request.getString("code"));
				break;
			case "/config":
				String prefix = request.getString("gameId") + ".";
				for (String key : mParams.stringPropertyNames()) {
					if (key.startsWith(prefix))
						answer.put(key.substring(prefix.length()), mParams.getProperty(key));
				}
				break;
			default:
				status = 404;
			}
		} catch (JSONException e) {
			status = 400;
		}
		byte[] bytes = answer.toString().getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private synchronized JSONObject redeem(String code) throws JSONException {
		String reward = mCodes.getProperty(code);
		JSONObject answer = new JSONObject().put("code", code);
		if (reward == null)
			return answer.put("status", false).put("msg", "unknown");
		if (!mUsed.add(code))
			return answer.put("status", false).put("msg", "used");
		return answer.put("status", true).put("reward", reward);
	}

	public static void main(String[] args) throws IOException {
		new KooServer(args.length > 0 ? Integer.parseInt(args[0]) : 18090,
				new File(args.length > 1 ? args[1] : "stubs/server"));
	}
}
