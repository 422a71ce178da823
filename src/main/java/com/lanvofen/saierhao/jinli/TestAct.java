/*
 * Short-lived ListActivity that runs one Utils SDK purchase for the static goodsId. It forwards
 * its own pause and resume to the SDK and finishes once the payment listener reports back. The
 * result goes to the Unity object "PayBackGameObejct" as "success", "fail" or "cancel".
 */
package com.lanvofen.saierhao.jinli;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAct extends ListActivity
{
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Must be set before launch, as StartActivity0 does; without it the screen closes.
	 */
	public static String goodsId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A TestAct that the system brings back after the process died has no product to buy.
		if (goodsId == null) {
			finish();
			return;
		}
		// The order id is the 14-digit timestamp from dateFormat followed by the same fixed suffix
		// as in ChildOfUnityPlayerNativeActivity.pay.
		com.unicom.dcLoader.Utils.getInstances().pay(TestAct.this,goodsId, dateFormat.format(new Date())+"2222222222", new paylistener());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The SDK is told of each resume and pause of the activity that hosts its payment.
		com.unicom.dcLoader.Utils.getInstances().onResume(TestAct.this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.unicom.dcLoader.Utils.getInstances().onPause(TestAct.this);
	}
	private class paylistener implements com.unicom.dcLoader.Utils.UnipayPayResultListener{
		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {
			if (ret == 1) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct","CallBackMessgae", "success");
			} else if (ret == 2) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct","CallBackMessgae", "fail");
			} else if (ret == 3) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct","CallBackMessgae", "cancel");
				Log.e("quxiao","quxiaozll");
			}
			// Finishing after every result code, including codes that send no message, returns the
			// user to the game.
			TestAct.this.finish();
		}
	}
}
