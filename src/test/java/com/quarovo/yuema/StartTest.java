/*
 * Checks what activity start leaves in place: the four modules under their names, the telecom pay
 * adapter holding every point of PayInfos by its id, and the billing SDK initialised with the
 * package name.
 */
package com.quarovo.yuema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quarovo.pay.TelecomPayAdapter;

import java.lang.reflect.Field;
import java.util.Map;

import koomarket.core.pay.PayBase;
import koomarket.export.ChannelExport;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void onCreateRegistersTheModulesAndStartsThePayAdapter() throws Exception {
		for (String name : new String[] { "kootga", "kooexchange", "koonotifycenter", "kooonlineconfig" }) {
			assertEquals(name, ChannelExport.SharedChannelExport().GetModule(name).GetModuleName());
		}
		TelecomPayAdapter payBase = (TelecomPayAdapter) activity.payBase;
		// mPayArgsMap is protected, so reflection reads it; assertSame shows the adapter keeps the
		// very objects it was given.
		Field points = PayBase.class.getDeclaredField("mPayArgsMap");
		points.setAccessible(true);
		Map<?, ?> map = (Map<?, ?>) points.get(payBase);
		assertEquals(PayInfos.telecomInfoArgs.length, map.size());
		for (TelecomPayAdapter.TelecomPayInfoArgs args : PayInfos.telecomInfoArgs) {
			assertSame(args, map.get(args.pointid));
		}
		assertTrue(logged("EgamePay", "init com.quarovo.yuema"));
	}
}
