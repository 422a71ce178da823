/*
 * Runs a Unicom Utils purchase for the static goodsId when the activity is created, using a
 * 14-digit timestamp plus a fixed suffix as the order string. Its resume and pause calls are
 * forwarded to Utils. The listener sends the result to Unity and closes the activity.
 */
package com.lanvofen.saierhao.uc;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAct extends ListActivity{
	/**
	 * Gives 14 digits, so the order string is 24 characters once the 10-digit suffix is added.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	public static String goodsId;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A TestAct that the system brings back after the process died has no product to buy.
		if (goodsId == null) {
			finish();
			return;
		}
		Utils.getInstances().pay(TestAct.this, 
				goodsId, 
				dateFormat.format(new Date()) + "2222222222", 
				new paylistener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards lifecycle to Utils, matching the onPause forwarding below.
		Utils.getInstances().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Utils.getInstances().onPause(this);
	}

	private class paylistener implements Utils.UnipayPayResultListener {
		@Override
		public void PayResult(String paycode, int ret,
				int flag, String desc) {
			if(ret == 1)
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","success");
			else if(ret == 2)
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","fail");
			else if(ret == 3){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","cancel");
				Log.e("quxiao", "quxiaozll");
			}
			// Finishes after any result, including unknown ret codes that send no message.
			TestAct.this.finish();
		}
	}
}
