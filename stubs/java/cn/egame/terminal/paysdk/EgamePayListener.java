/*
 * Stand-in for the China Telecom billing SDK's listener (stubs/).
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	public void paySuccess(Map<String, String> params);

	public void payFailed(Map<String, String> params, int errorCode);

	public void payCancel(Map<String, String> params);
}
