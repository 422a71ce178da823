package com.lanvofen.saierhao.kupai;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Starts a Unicom payment for goodsId and reports the result to Unity.
 *
 */
public class TestAct extends ListActivity {
	
	SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
	public static  String goodsId ;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A TestAct that the system brings back after the process died has no product to buy.
		if (goodsId == null) {
			finish();
			return;
		}
		// goodsId is set by MyApplication.StartActivity0 before launch. The order id is a 14-digit
		// timestamp plus a fixed 10-digit suffix.
		Utils.getInstances().pay(this, goodsId, dateFormat.format(new Date())+"2222222222", new paylistener());
	}
	/***
	 * 支付回调
	 * Result codes: 1 = success, 2 = fail, 3 = cancel
	 */
	private class paylistener implements Utils.UnipayPayResultListener {

		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {
			if(ret == 1){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");
			}
			else if(ret == 2){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail");
			}
			else if(ret == 3){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "cancel");
				Log.e("quxiao","quxiaozll");	
			}
			// The activity finishes after every result, including unrecognised codes, but Unity
			// only hears about codes 1 to 3.
			TestAct.this.finish();
		}
	}	

	@Override
	protected void onResume() {
		super.onResume();
		/****
		 * 执行拉起WO+或话费支付主界面统计
		 *
		 * */
		Utils.getInstances().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		/***
		 * 执行计算 WO+或话费支付主界面停留时间的统计
		 * */
		Utils.getInstances().onPause(this);
	}
}
