/*
 * Short-lived activity that starts a Unicom Utils payment for the static goodsId as soon as it is
 * created. It forwards onResume and onPause to Utils while it is shown. Its listener relays the
 * result to Unity, then the activity finishes itself.
 */
package com.lanvofen.saierhao.huawei;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAct extends ListActivity {
	/**
	 * Set by MyApplication.StartActivity0 before launch.
	 */
	public static String goodsId;
	/**
	 * Gives 14 digits of local time; with the 10-digit suffix the order id is 24 characters.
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
		
		// Order id: current timestamp followed by a fixed suffix
		Utils.getInstances().pay(TestAct.this, goodsId,dateFormat.format(new Date())+"2222222222",new paylistener());
	}
	@Override
	protected void onResume(){  
	    super.onResume();  
	    // Utils is told of resume and pause only while this activity is on screen.
	    Utils.getInstances().onResume(this); 
	    }  
	@Override   
	protected void onPause(){  
	    super.onPause();  
	    Utils.getInstances().onPause(this); 

	}
   /**
    * ret values 1, 2 and 3 become "success", "fail" and "cancel"; other values send nothing to
    * Unity.
    */
   private class paylistener implements Utils.UnipayPayResultListener {
    	@Override
			public void PayResult(String paycode, int ret, int flag, String desc) {
        	
        	if (ret == 1) {
                UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae",
                        "success");
            } else if (ret == 2) {
                UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae",
                        "fail");
            } else if (ret == 3) {
                UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae",
                        "cancel");
                Log.e("quxiao", "quxiaozll");
            }
        	
        	// Runs for every result, including unknown ret codes, so the activity never stays open
        	// after the SDK reports back.
        	TestAct.this.finish();
			}
    }
   }
