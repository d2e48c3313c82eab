package koomarket.core.pay;

/**
 * A pay point: the id the game pays for and its price.
 */
public class PayInfoArgs {
	public String pointid;
	public String money;

	public PayInfoArgs(String pointid, String money) {
		this.pointid = pointid;
		this.money = money;
	}
}
