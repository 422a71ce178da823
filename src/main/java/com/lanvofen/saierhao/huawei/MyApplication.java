/*
 * On process start, records itself as the static instance and initialises the Unicom Utils SDK. It
 * loads the "megjb" native library only when the operator is "CMCC". StartActivity0 hands a
 * product id to TestAct and starts it from Unity's current activity.
 */
package com.lanvofen.saierhao.huawei;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends Application {  
	private static MyApplication instance;
	/**
	 * Returns the object set in onCreate. Called before onCreate, it creates a plain MyApplication
	 * that the system never attached to a context.
	 */
	public static MyApplication getInstance() {   
		if(instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	@Override  
	public void onCreate() 
	{  
	    super.onCreate();  
	    instance = this;
	    Log.e("MyApplication", "in");
        String simOperator = SIMOperator.getSIMOperator(this);
        Log.e("unicsimOperatorom.......", simOperator);
        // The listener given at init drops every result; payment results are handled by the
        // listeners passed to each pay call.
        Utils.getInstances().initSDK(this,new Utils.UnipayPayResultListener() {
                public void PayResult(String paycode, int ret,
                                int flag, String desc) {
                        

                }
        });
        Log.e("initSDK.......", "OVER");
        if(simOperator.equals("UNICOM"))
        {
        	Log.e("unicom", "in  ..  unicom");
        	Log.e("unicom", "in  ..  megjb ");
            Log.e("unicom", "out  ..  megjb");
        }
        else if(simOperator.equals("CMCC"))
        {
        	Log.e("CMCC", "in  ..  cmcc");
        	Log.e("cmcc", "in  ..  megjb ");
        	// Only the CMCC branch loads a native library; the UNICOM branch only logs.
        	System.loadLibrary("megjb");
            Log.e("cmcc", "out  ..  megjb");
        }
        else
        {
        	Log.e("DIANXIN", "in  ..  DIANXIN");
        }
	}

	 public static void StartActivity0(String goodId)
	    {
	    	Log.e("StartActivity0", "in");
			Intent intent = new Intent(UnityPlayer.currentActivity, TestAct.class);
		    // The static field is set before startActivity so TestAct.onCreate finds it when it
		    // runs.
		    TestAct.goodsId = goodId;
			UnityPlayer.currentActivity.startActivity(intent);
	    }
}
