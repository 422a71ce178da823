/*
 * Short-lived list activity that starts a dcLoader Utils purchase for the product id held in the
 * static goodsId. It forwards its pause and resume to the SDK and closes itself once the SDK
 * reports a result. StartActivity0 in MyApplication or TestDianXinMyApplication puts the id there
 * just before launching this activity.
 */
package com.lanvofen.saierhao;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAct extends  ListActivity{
	/**
	 * Static, so it outlives this activity and keeps the last id; nothing here clears it.
	 */
	public static String goodsId;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式  
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A TestAct that the system brings back after the process died has no product to buy.
        if (goodsId == null) {
            finish();
            return;
        }
        // Order id is 14 timestamp digits plus a 10-character suffix, 24 in all.
        Utils.getInstances().pay(TestAct.this, goodsId, dateFormat.format(new Date())+"2222222222", new paylistener());
  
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
	// Result codes: 1 = success, 2 = failure, 3 = cancelled
	private class paylistener implements Utils.UnipayPayResultListener {  
        @Override  
        public void PayResult(String paycode,int ret,int flag,String desc) {  
                // The reply goes to the same Unity object and method as in
                // ChildOfUnityPlayerNativeActivity, so the game receives both purchase paths the
                // same way.
                if(ret == 1){  
                    UnityPlayer.UnitySendMessage("PayBackGameObejct","CallBackMessgae","success");  
                } else if (ret == 2){  
                    UnityPlayer.UnitySendMessage("PayBackGameObejct","CallBackMessgae","fail");  
                } else if ( ret == 3){  
                    UnityPlayer.UnitySendMessage("PayBackGameObejct","CallBackMessgae","cancel");  
                    Log.e("quxiao","quxiaozll");  
                }
                // Runs for every ret, including values outside 1 to 3 that send no message, so the
                // activity closes after any result.
                finish();
        }  
	}

	
}
