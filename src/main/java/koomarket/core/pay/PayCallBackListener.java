package koomarket.core.pay;

/**
 * Takes a pay SDK's result: Result 1 is success, 0 is failure or cancel.
 */
public interface PayCallBackListener {
	public Boolean HandlePayResult(String PaySDK, String money, int Result, String Exts);
}
