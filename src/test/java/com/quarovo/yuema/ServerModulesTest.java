/*
 * Tests the modules that talk to the test server that GameTest runs as server. They check the ids
 * sent in the login report, a redeem code accepted once and then refused, an online parameter read
 * after its fetch, and that a stopped server only logs while payment still answers the game.
 */
package com.quarovo.yuema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import koomarket.export.ChannelExport;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class ServerModulesTest extends GameTest {

	@Test
	public void theLoginIsReportedWithTheGameIds() throws Exception {
		JSONObject login = report("login");
		assertEquals("10021", login.getString("gameId"));
		assertEquals("1.0", login.getString("version"));
		assertEquals("ChinaTelecom", login.getString("channelId"));
		assertEquals("-1", login.getString("accountId"));
	}

	@Test
	public void aCodeIsRedeemedOnceThenRefused() throws Exception {
		ChannelExport.CallModule("kooexchange", "exchange", "WELCOME", "cb2");
		// The first redeem of "WELCOME" answers status true, and the same code under cb3 then
		// comes back with status false.
		await("cocos2dx", "cb2 {\"code\":\"WELCOME\",\"status\":true,\"reward\":\"20钻石\"}");
		ChannelExport.CallModule("kooexchange", "exchange", "WELCOME", "cb3");
		await("cocos2dx", "cb3 {\"code\":\"WELCOME\",\"status\":false,\"msg\":\"used\"}");
	}

	@Test
	public void theGameReadsAnOnlineParameter() throws Exception {
		// The config arrives asynchronously after Start, so the test polls up to 500 times, 10 ms
		// apart, about 5 s in all, until "notice" is no longer "".
		for (int i = 0; i < 500; i++) {
			if (!ChannelExport.CallModule("kooonlineconfig", "getparam", "notice", "").isEmpty())
				break;
			Thread.sleep(10);
		}
		assertEquals("欢迎回来", ChannelExport.CallModule("kooonlineconfig", "getparam", "notice", ""));
		assertEquals("", ChannelExport.CallModule("kooonlineconfig", "getparam", "missing", ""));
	}

	@Test
	public void anUnreachableServerIsLoggedAndTheGameGoesOn() throws Exception {
		server.stop();
		ChannelExport.CallModule("kooexchange", "exchange", "WELCOME", "cb4");
		await("KooDataAdapter", "server http://localhost:18090/exchange unreachable");
		// The main looper is idled so that any queued reply would be delivered before the test
		// checks that cb4 never reached the game.
		ShadowLooper.idleMainLooper();
		assertFalse(logged("cocos2dx", "cb4"));
		// Payment answers the game even with the server down.
		activity._pay("2");
		await("cocos2dx", "\"paypoint\":\"2\"");
	}
}
