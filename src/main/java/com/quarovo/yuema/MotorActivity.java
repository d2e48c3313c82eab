/*
 * Hosts the game on a Cocos2d-x activity: it starts the channel, analytics, TGA, exchange-code,
 * local-notification and online-config modules, then a telecom pay adapter. A payment request from
 * `_pay` is posted to `mPayHandler`, whose thread runs `payMethod` to dispatch on the point
 * string. The pay adapter reports results through `callback`. That listener stores the amount and
 * SDK name in static fields, then `payCallBack` answers the channel on the GL thread, shows a
 * Toast via the handler and uploads the pay record. `mPropId` links a request to its result and to
 * the back-key handling.
 */
package com.quarovo.yuema;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.pay.TelecomPayAdapter;

import kooframework.core.KooSysInfo;

import koomarket.core.KooDataAdapter;
import koomarket.core.KooExchangeAdapter;
import koomarket.core.pay.PayBase;
import koomarket.core.pay.PayCallBackListener;
import koomarket.export.ChannelExport;

import zalbedor.export.ZalbeDorAdapter;

import kooonlineconfig.export.KooOCAdapter;

import kootga.export.KooTGAAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MotorActivity extends KooCocos2dx {

	/**
	 * Assigned only at the end of `onCreate`; while null, `payMethod` reports failure and the
	 * lifecycle hooks skip it.
	 */
	PayBase payBase;
	private static final int MSG_PAYCHID = 1;
	private static final int SHOW_TOAST = 2;
	/**
	 * Overwritten by every pay result in `callback` and read by `payDataUp`; until the first
	 * result they hold "0" and "-1".
	 */
	private static String mMoney = "0";
	private static String sdkName = "-1";
	private static String sdkMethod = "sms";
	private String mMNO;
	/**
	 * Pay point of the latest request, written by `payMethod` and the handler, read by
	 * `payCallBack`, `payDataUp` and `onKeyDown`.
	 */
	private String mPropId = null;

	final PayCallBackListener callback = new PayCallBackListener() {
		public Boolean HandlePayResult(String PaySDK, String money, int Result,
				String Exts) {
			// Stored before `payCallBack` because `payDataUp` reads the amount and SDK name from
			// these fields, not from parameters.
			mMoney = money;
			sdkName = PaySDK;
			payCallBack(mPropId, Result, Exts);
			return null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化渠道
		ChannelExport.SharedChannelExport().Start(
				this, mAsyncHandler);
		// 初始化数据统计平台
		KooDataAdapter.SharedKooDataAdapter().Start(this,
				KooSysInfo.GetGameID(this, "GAME_ID"),
				KooSysInfo.GameVersion(this),
				KooSysInfo.GetChannelID(this, "TD_CHANNEL_ID"),
				KooSysInfo.getIMEI(this),
				KooSysInfo.getIMSI(this));

		// 初始化TGA平台
		KooTGAAdapter kooTGAAdapter = new KooTGAAdapter();
		kooTGAAdapter.Start(this,
				KooSysInfo.GetMetaDataString(this, "TD_APP_ID"),
				KooSysInfo.GetChannelID(this, "TD_CHANNEL_ID"));
		ChannelExport.SharedChannelExport().RegisterModule(
				kooTGAAdapter.GetModuleName(), kooTGAAdapter);
		// 初始化兑换码模块
		KooExchangeAdapter duihuanma = new KooExchangeAdapter();
		ChannelExport.SharedChannelExport().RegisterModule(
				duihuanma.GetModuleName(), duihuanma);
		duihuanma.Start(KooSysInfo.getIMEI(this),
				KooSysInfo.GetGameID(this, "GAME_ID"),
				KooSysInfo.GetChannelID(this, "TD_CHANNEL_ID"),
				KooSysInfo.GameVersion(this));
		// 提交游戏角色登陆
		KooDataAdapter.SharedKooDataAdapter().onLogin("-1", "other", "sp");
		
		// 初始化本地通知
		ZalbeDorAdapter mZalbeDorAdapter = new ZalbeDorAdapter();
		ChannelExport.SharedChannelExport().RegisterModule(mZalbeDorAdapter.GetModuleName(), mZalbeDorAdapter);
		mZalbeDorAdapter.Start(this, "com.quarovo.yuema.MotorActivity");
		// 初始化在线参数
		KooOCAdapter kooonline = new KooOCAdapter();
		ChannelExport.SharedChannelExport().RegisterModule(kooonline.GetModuleName(), kooonline);
		kooonline.Start(this);
		// Started last with `callback`, so pay results reach `payCallBack` through the listener.
		payBase = new TelecomPayAdapter();
		payBase.Start(this, PayInfos.telecomInfoArgs, callback);
	}

	private void payCallBack(final String point, final int Result,
			final String Exts) {
		Log.v("michelle", "paycallback" + Result);
		boolean isSuccess = false;
		// 1 means success and 0 failure; any other code leaves `isSuccess` false, skips the
		// channel response and Toast below, yet is still uploaded.
		switch (Result) {
		case 1:
			isSuccess = true;
			break;
		case 0:
			isSuccess = false;
			break;
		default:
			break;
		}
		final JSONObject PayCallbackData = new JSONObject();
		try {
			// "paypoint" comes from the field, while `ResponseChannel` below is given the `point`
			// argument.
			PayCallbackData.put("paypoint", mPropId);
			PayCallbackData.put("status", isSuccess);
			PayCallbackData.put("exts", Exts);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("michelle", "paycallbackdata" + PayCallbackData.toString());
		// `ResponseChannel` runs on the GL thread; `showToast` then posts back to `mPayHandler`,
		// so the Toast is made on the handler's thread.
		runOnGLThread(new Runnable() {

			@Override
			public void run() {
				switch (Result) {
				case 1:
					ResponseChannel(point, PayCallbackData.toString());
					showToast(Exts);
					break;
				case 0:
					ResponseChannel(point, PayCallbackData.toString());
					showToast(Exts);
					break;
				default:
					break;
				}
			}
		});

		// 计费数据上传
		payDataUp(Result + "");
	}

	/**
	 * For example, result 1 on point "5" sends
	 * {"payResult":"1","pointInfo":"5","price":mMoney,"payUse":sdkName,"payMethod":"sms"} to
	 * `onPay`.
	 */
	private void payDataUp(String payResult) {
		JSONObject PayData = new JSONObject();
		try {
			PayData.put("payResult", payResult);
			PayData.put("pointInfo", mPropId);
			PayData.put("price", mMoney);
			PayData.put("payUse", sdkName);
			PayData.put("payMethod", sdkMethod);
			KooDataAdapter.SharedKooDataAdapter().onPay(PayData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showToast(String str) {
		Message msg = mPayHandler.obtainMessage();
		msg.obj = str;
		msg.what = SHOW_TOAST;
		mPayHandler.sendMessage(msg);
	}

	public void payMethod(String point) {
		mPropId = point;
		Log.v("payMethod", "payMethod:" + point);
		mPropId = point;
		if (payBase != null) {
			// "0" opens more games; "100" returns but leaves `mPropId` as "100" for `onKeyDown`;
			// any other string starts a payment.
			if ("0".equals(point)) {// 更多游戏
				payBase.MoreGame();
			} else if ("100".equals(point)) {
				return;
			} else {// 支付
				Log.v("michelle", "payMethod2：" + point);
				payBase.Pay(mPropId);
			}
		} else {// 计费方式初始化失败
			// Without a pay adapter, the game gets an immediate failure response, a Toast and an
			// upload with result "0".
			payCallBack(mPropId, 0, "支付失败");
		}
	}

	/**
	 * Built with the no-arg constructor, so it runs on the looper of the thread that constructs
	 * the activity.
	 */
	private Handler mPayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAYCHID:
				String pointid = (String) msg.obj;
				mPropId = pointid;
				payMethod(pointid);
				break;
			case SHOW_TOAST:
				String exts = (String) msg.obj;
				Toast.makeText(MotorActivity.this, exts, Toast.LENGTH_LONG)
						.show();
			default:
				break;
			}
		}
	};

	@Override
	public void _pay(final String pointid) {
		Message msg = mPayHandler.obtainMessage();
		msg.obj = pointid;
		msg.what = MSG_PAYCHID;
		mPayHandler.sendMessage(msg);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (payBase != null) {
			payBase.onDestroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (payBase != null) {
			payBase.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (payBase != null) {
			payBase.onPause();
		}
	}

	static {
		// Loads the native cocos2dx library when the class is initialized, before any instance
		// exists.
		System.loadLibrary("cocos2dx");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed; other keys fall through to the superclass.
		boolean returnValue=true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// After a "100" request, back reports success with empty exts before the pay adapter
			// handles the key.
			if ("100".equals(mPropId)) {
				final JSONObject PayCallbackData = new JSONObject();
				try {
					PayCallbackData.put("paypoint", mPropId);
					PayCallbackData.put("status", true);
					PayCallbackData.put("exts", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponseChannel(mPropId, PayCallbackData.toString());
				Log.v("michelle", "onkeydown"+PayCallbackData.toString());
			}
			payBase.onKeyDown();
		}else {
			returnValue=super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
}
