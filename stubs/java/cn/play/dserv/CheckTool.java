/*
 * Stand-in for the billing SDK's more-games page and exit prompt (stubs/): plain dialogs.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CheckTool {

	public static void more(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("更多游戏")
				.setMessage("更多精彩游戏").setPositiveButton("返回", null).show();
	}

	public static void exit(Context context, final ExitCallBack callBack) {
		new AlertDialog.Builder(context).setMessage("确定退出游戏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.exit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.cancel();
					}
				}).show();
	}
}
