/*
 * Stand-in for the billing SDK's exit prompt callback (stubs/).
 */
package cn.play.dserv;

public interface ExitCallBack {
	public void exit();

	public void cancel();
}
