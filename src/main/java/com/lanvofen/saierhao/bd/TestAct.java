/*
 * Short-lived ListActivity that makes a single dcLoader Utils purchase. onCreate pays for the
 * static goodsId using a time-stamped order string. The listener sends the result code to Unity as
 * a string, and the activity finishes once any result arrives. onResume and onPause pass through
 * to the SDK so it follows this activity's lifecycle.
 */
package com.lanvofen.saierhao.bd;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAct extends ListActivity {
	/**
	 * Static handoff set by MyApplication.StartActivity0; each call overwrites it.
	 */
	public static String goodsId;
	/**
	 * A 14-digit time stamp; onCreate appends ten fixed digits to make a 24-character order
	 * string.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A TestAct that the system brings back after the process died has no product to buy.
		if (goodsId == null) {
			finish();
			return;
		}
		Utils.getInstances().pay(this, goodsId, dateFormat
				.format(new Date())
				+ "2222222222", new paylistener());
	}

	/**
	 * Maps ret in the same way as the listener in ChildOfUnityPlayerNativeActivity, where codes
	 * other than 1, 2 and 3 send nothing to Unity.
	 */
	private class paylistener implements Utils.UnipayPayResultListener {
		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {
			if (ret == 1) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "success");
			} else if (ret == 2) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "fail");
			} else if (ret == 3) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "cancel");
				Log.e("quxiao", "quxiaozll");
			}
		
			// Runs for every result code, including unknown ones, so the activity never stays open
			// after the SDK has answered.
			TestAct.this.finish();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		Utils.getInstances().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Utils.getInstances().onPause(this);
	}


}
