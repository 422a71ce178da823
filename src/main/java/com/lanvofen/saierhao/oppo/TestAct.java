/*
 * Short-lived list activity that performs one carrier payment for the product id left in static
 * goodsId by MyApplication.StartActivity0, reports the outcome to Unity, and closes when the
 * result arrives. onResume and onPause keep the payment SDK informed of the activity's state.
 */
package com.lanvofen.saierhao.oppo;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAct extends ListActivity {
	public static  String goodsId;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// A TestAct that the system brings back after the process died has no product to buy.
		if (goodsId == null) {
			finish();
			return;
		}
		// The order id is the 14-digit current time plus a fixed ten-digit suffix, 24 characters
		// in all.
		Utils.getInstances().pay(this, goodsId ,
				dateFormat.format(new Date()) + "2222222222", new paylistener());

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



	private class paylistener implements Utils.UnipayPayResultListener {

		public void PayResult(String paycode, int ret, int flag,
				String desc) {
			
			
			// ret: 1=success, 2=fail, 3=cancel
			if (ret == 1) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "success");

			} else if (ret == 2) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "fail");

			} else if (ret == 3) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "cancel");
			    Log.e("quxiao","quxiaozll");

			}
			
			// Runs for every ret, including codes outside 1 to 3 that send nothing to Unity.
			finish();
		}

	}
}
