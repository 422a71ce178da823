/*
 * Application subclass that records itself as a static instance and initialises the Utils payment
 * SDK on every process start. It loads the "megjb" native library only when the SIM operator is
 * "CMCC". StartActivity0 hands a product code to TestAct and opens it from Unity's current
 * activity.
 */
package com.lanvofen.saierhao.jinli;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends Application{

	 private static MyApplication instance;
	 
	 public static MyApplication getInstance()
	   {
	     if (instance == null)
	     {
	       instance = new MyApplication();
	     }
	     return instance;
	   }
	 
	 	@Override
		public void onCreate() {
			super.onCreate();
			instance = this;
			Log.e("MyApplication","in");
			String SIM=SIMOperator.getSIMOperator(this);
			Log.e("unicsimOperatorom.......",SIM);
			// Results delivered to this listener are ignored; purchase outcomes are handled by the
			// listener passed with each pay call.
			Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
				@Override
				public void PayResult(String paycode, int ret, int flag, String desc) {
				}});
			Log.e("initSDK.......","OVER");
			
             if(SIM.equals("UNICOM"))
             {
     			Log.e("unicom", "in  ..  unicom");
           		     Log.e("unicom", "in  ..  megjb ");
           		     Log.e("unicom", "out  ..  megjb");
             }
             
             else if(SIM.equals("CMCC"))
             {
         		Log.e("CMCC", "in  ..  cmcc");
         		Log.e("cmcc", "in  ..  megjb ");
                 // Loaded in Application.onCreate, so the library is present before any activity
                 // starts.
                 System.loadLibrary("megjb");
                 Log.e("cmcc", "out  ..  megjb");
             }
             
             else
             { 
         		Log.e("DIANXIN", "in  ..  DIANXIN");
             }
		}
	 	
	 	public static void StartActivity0(String goodid){
			Log.e("StartActivity0","in");
			Intent intent = new Intent(UnityPlayer.currentActivity,TestAct.class);
			// Assigned before startActivity because TestAct.onCreate reads this static and
			// finishes at once when it is null.
			TestAct.goodsId = goodid;
			UnityPlayer.currentActivity.startActivity(intent);
		}

}
