/*
 * Stand-in for cn.play.dserv.CheckTool: a plain exit dialog whose two buttons call the callback,
 * and a plain more-games dialog.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CheckTool {
	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.cancel();
					}
				})
				.show();
	}

	public static void more(Context context) {
		new AlertDialog.Builder(context)
				.setTitle("More games")
				.setPositiveButton("OK", null)
				.show();
	}
}
