/*
 * Application startup that initialises the dcLoader Utils payment SDK for every operator and loads
 * the native megjb library only when the SIM label is "CMCC". StartActivity0 is the purchase
 * entry: it stores the product id where TestAct reads it, then opens TestAct from the current
 * Unity activity.
 */
package com.lanvofen.saierhao;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends Application {
	
	private static MyApplication instance;   

	public MyApplication() {   
	} 

	
	public static MyApplication getInstance() {   
	    if (instance == null) {   
	        instance = new MyApplication();   
	    }   
	    return instance;   
	} 
	
	@Override  
    public void onCreate(){  
        super.onCreate();  
        // Assigned here so that getInstance returns the running application.
        instance = this;
        Log.e("MyApplication","in");
        String simOperator = SIMOperator.getSIMOperator(this);
        Log.e("unicsimOperatorom.......",simOperator);
        // The listener given here ignores every result; purchases made through TestAct report
        // through TestAct's own listener.
        Utils.getInstances().initSDK(this,new Utils.UnipayPayResultListener(){
			 @Override
			 public void PayResult(String paycode,int ret,int flag,String desc){

			}
        	 
        });
        Log.e("initSDK.......","OVER");
        if(simOperator.equals("UNICOM")){
        	Log.e("unicom","in  ..  unicom");
		   	Log.e("unicom","in  ..  megjb ");
			Log.e("unicom","out  ..  megjb");
        }else if(simOperator.equals("CMCC")){
        	Log.e("CMCC","in  ..  cmcc");
        	
		   	Log.e("cmcc","in  ..  megjb ");
			// Only the "CMCC" branch loads a library; the other branches only write to the log.
			System.loadLibrary("megjb");
			Log.e("cmcc","out  ..  megjb");
        }else{
        	Log.e("DIANXIN","in  ..  DIANXIN");
        }
 
	}

	public static void StartActivity0(String goodId){
		Log.e("StartActivity0","in");
		Intent intent = new Intent(UnityPlayer.currentActivity, TestAct.class);
		// Must be assigned before startActivity, because TestAct.onCreate reads it and finishes at
		// once if it is null.
		TestAct.goodsId=goodId;
		UnityPlayer.currentActivity.startActivity(intent);
	}

	
}
