/*
 * Stand-in for the Telecom payment SDK (cn.egame.terminal.paysdk.EgamePay). Billing is not rebuilt
 * here: it checks what its callers pass and answers unpaid, a failure before init or without
 * "toolsAlias", else the buyer's cancel.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";
	private static boolean initialised;

	public static void init(Activity activity) {
		initialised = true;
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		String alias = params.get("toolsAlias");
		if (!initialised || alias == null || alias.isEmpty()) {
			listener.payFailed(params, -1);
		} else {
			listener.payCancel(params);
		}
	}
}
