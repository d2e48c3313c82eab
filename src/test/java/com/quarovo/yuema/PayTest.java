package com.quarovo.yuema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.quarovo.pay.TelecomPayAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends GameTest {

	@Test
	public void buyingAPointIsAnsweredUnpaidAndReported() throws Exception {
		activity._pay("2");
		// Point 2 is sold under the SDK alias TOOL3; the reply is keyed by the point id.
		await("cocos2dx", "2 {\"paypoint\":\"2\",\"status\":false,\"exts\":\"支付失败\"}");
		assertTrue(logged("EgamePay", "pay TOOL3 180钻石赠20钻石"));
		ShadowLooper.idleMainLooper();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// payResult 0 marks unpaid, at price 18; report polls because reports are sent off the
		// main thread.
		assertEquals("{\"payResult\":\"0\",\"pointInfo\":\"2\",\"price\":\"18\",\"payUse\":\"ChinaTelecom\",\"payMethod\":\"sms\"}",
				report("pay").getJSONObject("pay").toString());
	}

	@Test
	public void paidAndCancelledReachTheGameAndAnUnknownPointIsOnlyLogged() throws Exception {
		// Only the tests make the billing SDK answer paid or cancelled, through the adapter's listener.
		Field field = TelecomPayAdapter.class.getDeclaredField("mEgamePayListener");
		field.setAccessible(true);
		EgamePayListener sdk = (EgamePayListener) field.get(activity.payBase);

		// Each listener call answers the point last passed to payMethod, 6 and then 7.
		activity.payMethod("6");
		sdk.paySuccess(new HashMap<String, String>());
		await("cocos2dx", "6 {\"paypoint\":\"6\",\"status\":true,\"exts\":\"支付成功\"}");
		activity.payMethod("7");
		sdk.payCancel(new HashMap<String, String>());
		await("cocos2dx", "7 {\"paypoint\":\"7\",\"status\":false,\"exts\":\"取消支付\"}");
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

		// An unknown point is logged; the sleep and looper run give any stray reply time to show
		// before checking there is none.
		activity.payMethod("99");
		assertTrue(logged("TelecomPayAdapter", "can't find PayInfoArgs by id :99"));
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
		assertFalse(logged("cocos2dx", "99 "));
	}
}
