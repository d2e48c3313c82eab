/*
 * Checks that analytics starts with the manifest's ids, passes the game's events on and only logs
 * a bad one.
 */
package com.quarovo.yuema;

import static org.junit.Assert.assertTrue;

import koomarket.export.ChannelExport;

import org.junit.Test;

public class AnalyticsTest extends GameTest {

	@Test
	public void analyticsStartsWithTheManifestIdsAndTakesTheGamesEvents() {
		assertTrue(logged("TalkingDataGA", "init YUEMA0TD0APP0ID ChinaTelecom"));
		// Mixed-case onEvent still matches.
		ChannelExport.CallModule("kootga", "onEvent", "{\"id\":\"level_up\",\"values\":{\"level\":3}}", "");
		assertTrue(logged("TalkingDataGA", "onEvent level_up {level=3}"));
		ChannelExport.CallModule("kootga", "onEvent", "{bad", "");
		assertTrue(logged("KooTGAAdapter", "onevent - parameter - Invalid"));
	}
}
