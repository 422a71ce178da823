package com.lanvofen.saierhao.anzhi;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Short-lived screen that starts one Unicom payment and finishes when the result arrives.
 */
public class TestAct extends ListActivity {

	public static String goodsId;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss"); // 产生订单序列号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A TestAct that the system brings back after the process died has no product to buy.
		if (goodsId == null) {
			finish();
			return;
		}

		// goodsId is the static set by MyApplication.StartActivity0. The order number has the same
		// 24-character form as in the Unicom host.
		Utils.getInstances().pay(
				this,
				goodsId,
				dateFormat.format(new Date()) + "2222222222", new paylistener());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the Unicom SDK in step with this activity's lifecycle.
		Utils.getInstances().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Utils.getInstances().onPause(this);
	}

	private class paylistener implements Utils.UnipayPayResultListener {
		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {

			if (ret == 1) {
				// 支付成功，进行道具发放
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "success");
			} else if (ret == 2) {
				// 支付失败
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "fail");
			} else if (ret == 3) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "cancel");
				Log.e("quxiao", "quxiaozll");

			}
			// Closes after every result, including codes that send nothing to Unity.
			finish();
		}
	}

}
