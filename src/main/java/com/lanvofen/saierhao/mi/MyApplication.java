/*
 * Process-wide setup that runs when the app starts. It records itself as the static instance and
 * reads the SIM operator string. It then initialises the Utils payment SDK for every operator and
 * loads the megjb native library only when the operator is "CMCC". StartActivity0 starts a
 * purchase by handing the product id to TestAct through a static field.
 */
package com.lanvofen.saierhao.mi;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends Application {
	private static MyApplication instance;
	public static MyApplication getInstance(){
		
		if(instance==null)
		instance= new MyApplication();
		return instance;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Log.e("MyApplication", "in");	

		   String simOperator=SIMOperator.getSIMOperator(this);
	        Log.e("unicsimOperatorom.......", simOperator);
	           
			// Runs whatever the operator is. This listener ignores every result, while purchases
			// made through TestAct report through TestAct's own listener.
			Utils.getInstances().initSDK(this,new Utils.UnipayPayResultListener() {

				@Override
				public void PayResult(String paycode, int ret, int flag, String desc) {
					
				}
        
    });   
			Log.e("initSDK.......", "OVER");
	        // equals is called on the operator string, so getSIMOperator must not return null
	        // here.
	        if(simOperator.equals("UNICOM"))
	        {
	        	Log.e("unicom","in  ..  unicom");
	        		 
	        	  Log.e("unicom","in  ..  megjb ");
	    			Log.e("unicom","out  ..  megjb");
	        }
	        else if(simOperator.equals("CMCC"))
	        {
	        	Log.e("CMCC","in  ..  cmcc");
	       
	        	  Log.e("cmcc","in  ..  megjb ");
	    			System.loadLibrary("megjb");
	    			Log.e("cmcc","out  ..  megjb");
	        }
	        else{
	        	Log.e("DIANXIN","in  ..  DIANXIN");
	        }
	
	}
	
	public static  void StartActivity0(final String goodId) {
		 Log.e("StartActivity0","in");
		Intent  intent=new Intent(UnityPlayer.currentActivity, TestAct.class);
		// The static field is set before startActivity because TestAct reads it in onCreate. A
		// second call made before that read overwrites the first id.
		TestAct.goodsId=goodId;
		UnityPlayer.currentActivity.startActivity(intent);
		  
  }
}
