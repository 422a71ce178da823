/*
 * Stand-in for the Unicom payment SDK (com.unicom.dcLoader.Utils). Billing is not rebuilt here:
 * it checks what its callers pass and answers unpaid, 2 (failure) before initSDK or without a
 * product code, else 3 (the buyer cancelled).
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	private static final String TAG = "Utils";
	private static Utils instance;
	private boolean initialised;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int ret, int flag, String desc);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		initialised = true;
		Log.i(TAG, "initSDK");
	}

	public void pay(Context context, String paycode, String orderId, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + paycode + " order " + orderId);
		if (!initialised || paycode == null || paycode.isEmpty()) {
			listener.PayResult(paycode, 2, 0, "not initialised or no product code");
		} else {
			listener.PayResult(paycode, 3, 0, "cancelled");
		}
	}

	public void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Context context) {
		Log.i(TAG, "onPause");
	}
}
