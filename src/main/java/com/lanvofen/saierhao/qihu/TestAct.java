/*
 * Short-lived ListActivity that makes one Utils purchase for the static goodsId and closes when
 * the result arrives. onCreate starts the payment at once, and paylistener forwards the outcome to
 * Unity and finishes the activity. onResume and onPause forward lifecycle to the Utils SDK.
 */
package com.lanvofen.saierhao.qihu;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAct extends ListActivity {
	/**
	 * Static handoff slot written before this activity starts. Nothing here clears it, so a later
	 * start without a new value reuses the last product id.
	 */
	public static String goodsId;
	/**
	 * Same 14-digit timestamp pattern as ChildOfUnityPlayerNativeActivity, used to build the order
	 * string.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A TestAct that the system brings back after the process died has no product to buy.
		if (goodsId == null) {
			finish();
			return;
		}

		// goodsId is set by MyApplication.StartActivity0.
		Utils.getInstances().pay(this, goodsId, dateFormat.format(new Date()) + "2222222222", new paylistener());

	}

	private class paylistener implements Utils.UnipayPayResultListener {

		public void PayResult(String paycode, int ret, int flag, String desc) {
			if (ret == 1) {

				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");

			}

			else if (ret == 2) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail");

			}

			else if (ret == 3) {

				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "cancel");
		
				Log.e("quxiao", "quxiaozll");

			}
			// Runs after any result code, including codes outside 1 to 3 that send nothing to
			// Unity, so the activity closes once the SDK reports back.
			TestAct.this.finish();

		}

	}

	protected void onResume() {
		super.onResume();
		Utils.getInstances().onResume(this);
	}

	protected void onPause() {
		super.onPause();
		Utils.getInstances().onPause(this);

	}

}
