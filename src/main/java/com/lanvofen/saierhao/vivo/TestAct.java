/*
 * List-style activity that exists to run one Utils SDK payment for the static goodsId, report the
 * result to Unity, and then close. MyApplication.StartActivity0 sets goodsId and starts it,
 * onCreate starts the payment, and paylistener sends the outcome and finishes the activity.
 * onResume and onPause forward to the SDK while the payment screen is up.
 */
package com.lanvofen.saierhao.vivo;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAct extends ListActivity {

	/**
	 * Static, so the value outlives each activity and stays set until the next StartActivity0 call
	 * replaces it.
	 */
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
		
		// The order ID is the 14-digit timestamp plus a fixed 10-character suffix, 24 characters
		// in all; payments started in the same second share an ID.
		Utils.getInstances().pay(this,goodsId, dateFormat.format(new Date()) + "2222222222", new paylistener());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The SDK receives the same resume and pause calls as this activity while the payment is
		// in progress.
		Utils.getInstances().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Utils.getInstances().onPause(this);
	}
 
	/**
	 * Result code 1 sends "success", 2 "fail" and 3 "cancel" to the "CallBackMessgae" method of
	 * "PayBackGameObejct".
	 */
	private class paylistener implements Utils.UnipayPayResultListener
    {
    	@Override
    	public void PayResult(String paycode, int ret, int flag, String desc)
    	{
    		if (ret == 1)
    		{
    		
    			UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");    			
    		}
    		else if (ret == 2)
    		{    			
    			UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail");
    		}
    		else if (ret == 3)//Pay cancel
    		{
    			UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","cancel");   
    			Log.e("quxiao","quxiaozll");
    		}
    	// Finishes for every result code, including codes that send no message to Unity.
    	TestAct.this.finish();
    	}

    }
 
	
}
