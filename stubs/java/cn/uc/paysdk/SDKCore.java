/*
 * Stand-in for the UC payment SDK (cn.uc.paysdk.SDKCore). Billing is not rebuilt here: initSDK
 * takes an intent that names the business, and pay answers unpaid through onErrorResponse, a
 * failure before init or without "pay_code", else the buyer's cancel.
 */
package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.face.commons.SDKProtocolKeys;

public class SDKCore {
	private static final String TAG = "SDKCore";
	private static volatile boolean initialised;

	public static void initSDK(Activity activity, Intent intent, SDKCallbackListener listener) {
		Log.i(TAG, "initSDK " + intent.getExtras());
		if (activity == null || intent.getStringExtra(SDKProtocolKeys.BIZ_ID) == null) {
			listener.onErrorResponse(new SDKError("init needs an activity and " + SDKProtocolKeys.BIZ_ID));
			return;
		}
		initialised = true;
		listener.onSuccessful(0, new Response(Response.LISTENER_TYPE_INIT));
	}

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
		String payCode = intent.getStringExtra("pay_code");
		Log.i(TAG, "pay " + payCode);
		if (!initialised || payCode == null || payCode.isEmpty()) {
			listener.onErrorResponse(new SDKError("not initialised or no pay_code"));
		} else {
			listener.onErrorResponse(new SDKError("cancelled"));
		}
	}
}
