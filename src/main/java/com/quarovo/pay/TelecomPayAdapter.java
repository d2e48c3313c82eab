/*
 * Connects a PayBase purchase point to the telecom payment SDK. Pay finds the point's
 * TelecomPayInfoArgs, stores it in infoArgs and starts EgamePay.pay. The shared listener later
 * reports the outcome through mPayCallBack, using that stored entry's money. Init, MoreGame and
 * onKeyDown pass straight to the SDK's init, more-games and exit-dialog calls.
 */
package com.quarovo.pay;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.HashMap;
import java.util.Map;

import koomarket.core.pay.PayBase;
import koomarket.core.pay.PayInfoArgs;

public class TelecomPayAdapter extends PayBase {

	private static final String TAG = TelecomPayAdapter.class.getSimpleName();
	private TelecomPayInfoArgs infoArgs;
	private String sdkName = "ChinaTelecom";
	/**
	 * Each outcome becomes a result code for mPayCallBack: 1 on success, 0 on failure or cancel.
	 * The money reported belongs to whichever point Pay most recently resolved.
	 */
	private EgamePayListener mEgamePayListener = new EgamePayListener() {
		@Override
		public void paySuccess(Map<String, String> paramMap) {
			mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 1, "支付成功");
		}

		@Override
		public void payFailed(Map<String, String> paramMap, int paramInt) {
			mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 0, "支付失败");
			Log.e(TAG, "支付失败 :错误代码-> " + paramInt);
		}

		@Override
		public void payCancel(Map<String, String> paramMap) {
			mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 0, "取消支付");
		}
	};

	@Override
	public Boolean Pay(String pointid) {
		PayInfoArgs payInfoArgs = mPayArgsMap.get(pointid);
		// Entries in mPayArgsMap must be TelecomPayInfoArgs. An unknown point is only logged: Pay
		// still returns true, no pay result is reported and a pending purchase keeps its entry.
		if (payInfoArgs != null) {
			infoArgs = (TelecomPayInfoArgs) payInfoArgs;
			// The entry's payId goes to the SDK as toolsAlias and its desc as toolsDesc. For
			// example, point "6" from PayInfos sends TOOL1 with "20钻石".
			Map<String, String> paycode = new HashMap<String, String>();
			paycode.put("toolsAlias", infoArgs.payId);
			paycode.put("toolsDesc", infoArgs.desc);
			EgamePay.pay(mContext, paycode, mEgamePayListener);
		} else {
			Log.e(TAG, " can't find PayInfoArgs by id :" + pointid);
		}
		return true;
	}

	@Override
	public Boolean Init() {
		EgamePay.init(mContext);
		return true;
	}

	@Override
	public void MoreGame() {
		// mContext must be an Activity here and in onKeyDown, or the cast throws.
		CheckTool.more((Activity) mContext);
	}
	
	
	@Override
	public void onKeyDown() {
		CheckTool.exit(mContext, new ExitCallBack() {
			
			@Override
			public void exit() {
				((Activity)mContext).finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			
			@Override
			public void cancel() {
				
			}
		});
	}

	public static class TelecomPayInfoArgs extends PayInfoArgs {

		private String payId;
		private String desc;

		public TelecomPayInfoArgs(String pointid, String money, String payId,
				String desc) {
			super(pointid, money);
			this.payId = payId;
			this.desc = desc;
		}

	}

}
