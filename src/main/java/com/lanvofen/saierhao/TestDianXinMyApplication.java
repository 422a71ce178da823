/*
 * Application variant with the same SIM-label logging, the same "CMCC" native library load and the
 * same StartActivity0 as MyApplication, but without the Utils initSDK call. StartActivity0 still
 * opens TestAct, which calls Utils pay.
 */
package com.lanvofen.saierhao;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class TestDianXinMyApplication extends Application {
	
	private static TestDianXinMyApplication instance;   

	public TestDianXinMyApplication() {   
	} 

	
	public static TestDianXinMyApplication getInstance() {   
	    if (instance == null) {   
	        instance = new TestDianXinMyApplication();   
	    }   
	    return instance;   
	} 
	
	@Override  
    public void onCreate(){  
        super.onCreate();  
        instance = this;
        Log.e("MyApplication","in");
        String simOperator = SIMOperator.getSIMOperator(this);
        Log.e("unicsimOperatorom.......",simOperator);
        Log.e("initSDK.......","OVER");
        // Only the "CMCC" branch does more than log: it loads megjb.
        if(simOperator.equals("UNICOM")){
        	Log.e("unicom","in  ..  unicom");
		   	Log.e("unicom","in  ..  megjb ");
			Log.e("unicom","out  ..  megjb");
        }else if(simOperator.equals("CMCC")){
        	Log.e("CMCC","in  ..  cmcc");
        	
		   	Log.e("cmcc","in  ..  megjb ");
			System.loadLibrary("megjb");
			Log.e("cmcc","out  ..  megjb");
        }else{
        	Log.e("DIANXIN","in  ..  DIANXIN");
        }
 
	}

	public static void StartActivity0(String goodId){
		Log.e("StartActivity0","in");
		Intent intent = new Intent(UnityPlayer.currentActivity, TestAct.class);
		// Set before startActivity, because TestAct.onCreate reads it and finishes when it is
		// null.
		TestAct.goodsId=goodId;
		UnityPlayer.currentActivity.startActivity(intent);
	}

	
}
