package com.lanvofen.saierhao.mi;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListActivity used only to host a unicom payment. It starts paying on create and finishes once
 * any result arrives.
 */
public class TestAct extends ListActivity {
	public static String goodsId;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// A TestAct that the system brings back after the process died has no product to buy.
		if (goodsId == null) {
			finish();
			return;
		}

		// goodsId is set first, through MyApplication.StartActivity0. The order id is 14 time digits plus the fixed suffix.
		Utils.getInstances().pay(this,goodsId,dateFormat.format(new Date())+"2222222222",new paylistener());

	}

	protected void onResume() {
		super.onResume();
		// The unicom SDK receives the activity's resume and pause events.
		Utils.getInstances().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Utils.getInstances().onPause(this);
	}

	/**
	 * function: 支付结果返回监听 1：成功，2：失败，3：取消
	 */
	private class paylistener implements Utils.UnipayPayResultListener {

		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {

			if (ret == 1) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");
			} else if (ret == 2) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail"); 

			} else if (ret == 3) {
				  UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "cancel"); 
				Log.e("quxiao","quxiaozll");
			}
			// Finishes for every code, including unrecognised ones that send nothing to Unity.
			finish();
		}

	}

}
