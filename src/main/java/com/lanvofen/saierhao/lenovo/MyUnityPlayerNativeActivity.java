/*
 * Hosts the Unity player for the China Telecom route and for devices with an unknown SIM. It adds
 * the Egame pay SDK and CheckTool to the same Flurry and UnityPlayer wiring as the UNICOM host.
 * onCreate initializes EgamePay before it builds the player. onPause and onResume report to both
 * UnityPlayer and EgameAgent. Unity buys an item through the static StartActivity0, which builds
 * the parameter map and hands it to Pay. Pay calls EgamePay with a listener that sends Success,
 * Fail or Cancel to a Unity object. MyExitCallBack and MyMoreGame run CheckTool dialogs on the UI
 * thread of UnityPlayer.currentActivity.
 */
package com.lanvofen.saierhao.lenovo;

import android.app.NativeActivity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class MyUnityPlayerNativeActivity  extends NativeActivity{ 
	
	  protected UnityPlayer mUnityPlayer;
	  private  static  String     MY_FLURRY_API_KEY="YOUR_FLURRY_API_KEY";
	
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			 Log.e("DIANXIN", "in to DIANXIN mainactivety");
			 requestWindowFeature(Window.FEATURE_NO_TITLE);
			 
			super.onCreate(savedInstanceState);
			
			// The pay SDK is initialized after super.onCreate and before the player exists, so it
			// is ready before any Unity code can call Pay.
			EgamePay.init(this);
			 getWindow().takeSurface(null);
			 setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
			 getWindow().setFormat(PixelFormat.RGB_565);
			 

			 mUnityPlayer = new UnityPlayer(this);
			 if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			 WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 
			 setContentView(mUnityPlayer);
			 mUnityPlayer.requestFocus();
			 FlurryAgent.setLogEnabled(false);
			 FlurryAgent.init(this, MY_FLURRY_API_KEY);
		}
		
		/**
		 * Unlike the UNICOM host, this class keeps no static instance, so there is nothing to
		 * clear here.
		 */
		@Override  
		 protected void onDestroy()  
		 {  
		  mUnityPlayer.quit();  
		  super.onDestroy();  
		 }
		
		@Override
		protected void onStart() {
			super.onStart();
			
			FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
		}

		  @Override
		  protected void onStop() {
		    super.onStop();
		    FlurryAgent.onEndSession(this);
		  }
		@Override 
		 protected void onPause()  
		 {  
		  super.onPause();  
		  mUnityPlayer.pause();

		  // EgameAgent is told about each pause and resume after UnityPlayer, and only from these
		  // two callbacks.
		  EgameAgent.onPause(this);
		 }
		@Override 
		protected void onResume()  
		 {  
		  super.onResume();  
		  mUnityPlayer.resume(); 
	

		  EgameAgent.onResume(this);
		 }
		
		/**
		 * Static so Unity can call it. currentActivity is read again inside the exit callback, so
		 * whatever activity is current when the user confirms is the one that gets finished.
		 * Cancel only writes a log line.
		 */
		public static void MyExitCallBack() {
	        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
	            
	            public void run() {
	                    CheckTool.exit(UnityPlayer.currentActivity, new ExitCallBack() {

	                            
	                            public void exit() {
	                            	UnityPlayer.currentActivity.finish();
	                                    Log.e("MyExitCallBack" ,"exit");
	                            }

	                            
	                            public void cancel() {
	                            	Log.e("MyExitCallBack" ,"cancel");
	                            }
	                    });
	            }
	    });
}
		/**
		 * Same pattern as MyExitCallBack: the more-games screen is opened on the UI thread of
		 * whatever activity Unity reports as current.
		 */
		public static void MyMoreGame(){
			
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
	             
	             
	             public void run() {
	                     CheckTool.more(UnityPlayer.currentActivity);
	                     Log.e("MyMoreGame","in");
	             }
	     });
	
	}
		
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			mUnityPlayer.configurationChanged(newConfig);
		}
		public static void LogEvent ( String eventID ,  java.util.HashMap parameters , boolean timed)
		{
			FlurryAgent.logEvent ( eventID , parameters , timed) ;
		}
		
		public static void LogEvent ( String eventID  , boolean timed)
		{
			FlurryAgent.logEvent ( eventID , timed) ; 
		}
		public static void LogEventTest ( String eventID  )
		{
			
			Log.e("Unity","FlurryTest-------------------------------------------------------------------------------------");
		}
		public static void EndTimedEvent ( String eventID ,  java.util.HashMap parameters)
		{
			FlurryAgent.endTimedEvent ( eventID ,  parameters) ;
		}
		public static void EndTimedEvent ( String eventID  )
		{
			FlurryAgent.endTimedEvent ( eventID ) ;
		}
		// Notify Unity of the focus change.
		@Override public void onWindowFocusChanged(boolean hasFocus) {
			super.onWindowFocusChanged(hasFocus);
			mUnityPlayer.windowFocusChanged(hasFocus);
		}
		
		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
		    if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
		        return mUnityPlayer.injectEvent(event);
		    return super.dispatchKeyEvent(event);
		}

		// Pass any events not handled by (unfocused) views straight to UnityPlayer
		@Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
		@Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
		@Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
		/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
		
		public static void StartActivity0( String goodId){
			
			// For example, goodId "A1" gives {toolsAlias=A1, toolsDesc=}, with an empty
			// description.
			HashMap<String, String> payParams = new HashMap<String, String>();
			payParams.put("toolsAlias", goodId);
			payParams.put("toolsDesc", "");

			Log.e("PayCall", "GoodID="+goodId);
			Pay(payParams);
			
		}
		/**
		 * Unlike the CheckTool helpers, this is not posted to the UI thread and runs on the
		 * caller's thread. Each outcome calls a Unity method named after the result with that same
		 * word as its argument. errorInt only goes to the log and never reaches Unity.
		 */
		public static void Pay(HashMap<String, String> params) {

			EgamePay.pay(UnityPlayer.currentActivity, params, new EgamePayListener() {
			

				
				public void paySuccess(Map<String, String> params) {

					// The Unity receiver object is named "Default SharedCTCCSDK", which differs
					// from the one the UNICOM listeners use.
					UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Success", "Success");
					Log.e("PayBackCall", "Success");

				}
				
				public void payFailed(Map<String, String> params, int errorInt) {

					UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Fail", "Fail");

					Log.e("PayBackCall", "Fail code= "+errorInt);


				}
				
				public void payCancel(Map<String, String> params) {
		
					UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Cancel", "Cancel");
					Log.e("PayBackCall", "Cancel");
					
					
				}
				
			});
		}


	
	
}
