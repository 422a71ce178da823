package com.lanvofen.saierhao.guopan;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Short-lived activity. It starts a Unicom payment as soon as it is created and finishes once a
 * result comes back.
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
		// goodsId is static and set by MyApplication.StartActivity0. The order id is 14 timestamp
		// digits plus "2222222222".
		Utils.getInstances().pay(TestAct.this, goodsId,
                dateFormat.format(new Date())+"2222222222", new paylistener());
		
	}

	
	private class paylistener implements
			Utils.UnipayPayResultListener {
		public void PayResult(String paycode, int ret, int flag, String desc){
			if(ret==1){
			UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");
			}
			else if(ret==2){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail");
			}
			else if(ret==3){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "cancel");
				Log.e("quxiao", "quxiaozll");
			}
			// finish runs for every result code, including codes that send no message to Unity.
			finish();
		}
		
	}

	protected void onResume() {
		super.onResume();
		// The Unicom SDK is told when this activity resumes and pauses.
		Utils.getInstances().onResume(this);
	}


	protected void onPause() {
		super.onPause();
		Utils.getInstances().onPause(this);
	}
	
	
}
