/*
 * Hosts the Unity player the same way as ChildOfUnityPlayerNativeActivity, but uses EgamePay for
 * purchases, and in onPause and onResume it calls EgameAgent along with the player. Static methods
 * act on UnityPlayer.currentActivity instead of a stored instance. MyExitCallBack and MyMoreGame
 * show CheckTool screens on the UI thread. StartActivity0 builds the parameter map that Pay sends
 * to EgamePay, and Pay reports each outcome to a Unity GameObject.
 */
package com.lanvofen.saierhao.tencent;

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

public class MyUnityPlayerNativeActivity extends NativeActivity
{
    private static String MY_FLURRY_API_KEY="YOUR_FLURRY_API_KEY"; 
	// -- Fields
	protected UnityPlayer mUnityPlayer;
	// -- Fields

	// Setup activity layout
	@Override protected void onCreate(Bundle savedInstanceState)
{  

		Log.e("DIANXIN", "in to DIANXIN mainactivety");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);		
		
		//支付
		EgamePay.init(this);
		
		// Runs after EgamePay.init, and as in the other host it hands the window surface to the
		// UnityPlayer view.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		  
		   FlurryAgent.setLogEnabled(false);
		   
		   FlurryAgent.init(this, MY_FLURRY_API_KEY);
}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// This class keeps no static instance, so there is nothing to clear after quitting the
		// player.
		mUnityPlayer.quit();
		super.onDestroy();
	}
	
	 @Override
	    protected void onStart()
	    {
	        super.onStart();
	        // Paired with onEndSession in onStop, using the key that onCreate initialised.
	        FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
	    }
	    @Override
	    protected void onStop()
	    {
	        super.onStop();
	        FlurryAgent.onEndSession(this);
	    }
	
		@Override protected void onPause()
		{
			super.onPause();
			mUnityPlayer.pause();
			// Paired with EgameAgent.onResume in onResume, so each pause of the game is matched by
			// a resume.
			EgameAgent.onPause(this);//游戏暂停	
		}
		
		/**
		 * currentActivity is read again inside each callback, not captured. exit() finishes
		 * whichever Unity activity is current at that moment, and cancel() only writes a log line.
		 */
		public static void MyExitCallBack() {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					 CheckTool.exit(UnityPlayer.currentActivity, new ExitCallBack() {
					     public void exit() {
					    	 UnityPlayer.currentActivity.finish();
					    	 Log.e("MyExitCallBack", "exit");
						
					     }
				     public void cancel() {
					    //继续游戏
					    Log.e("MyExitCallBack", "cancel");
				        }
			    });
					 
				}
			});
			
		}
		
		/**
		 * Posts to the current Unity activity's UI thread, so it can be called from any thread.
		 */
		public static void MyMoreGame() {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					 CheckTool.more(UnityPlayer.currentActivity);
					 Log.e("MyMoreGame", "in");
				}
			});
			
		}	
	     
		@Override protected void onResume()
		{
			super.onResume();
			mUnityPlayer.resume();
			EgameAgent.onResume(this);//游戏恢复
		
		}
		@Override public void onConfigurationChanged(Configuration newConfig)
		{
			super.onConfigurationChanged(newConfig);
			mUnityPlayer.configurationChanged(newConfig);
		}
			 /**
			  * These Flurry helpers are the same as in ChildOfUnityPlayerNativeActivity: timed
			  * events stay open until EndTimedEvent is called with the same id, and LogEventTest
			  * ignores its argument.
			  */
			 public static void LogEvent(String eventID, HashMap parameters,boolean timed)
			 {
				 FlurryAgent.logEvent(eventID, parameters, timed);
			 }
			 public static void LogEvent(String eventID, boolean timed)
			 {
				 FlurryAgent.logEvent(eventID, timed);
			 }
			 public static void LogEventTest(String eventID)
			 {
				 Log.e("Unity", "FlurryTest-------------------------------------------------------------------------------------");
			 }
			 public static void EndTimedEvent(String eventID, HashMap parameters)
			 {
				 FlurryAgent.endTimedEvent(eventID, parameters);
			 }
			 public static void EndTimedEvent(String eventID)
			 {
				 FlurryAgent.endTimedEvent(eventID);
			 }
		
		@Override public void onWindowFocusChanged(boolean hasFocus)
		{
			super.onWindowFocusChanged(hasFocus);
			mUnityPlayer.windowFocusChanged(hasFocus);
		}
		/**
		 * Only ACTION_MULTIPLE events are injected here. All other key events reach the player
		 * through onKeyDown and onKeyUp.
		 */
		@Override public boolean dispatchKeyEvent(KeyEvent event)
		{
			if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			    return mUnityPlayer.injectEvent(event);
			return super.dispatchKeyEvent(event);
		}

		@Override public boolean onKeyUp(int keyCode, KeyEvent event)
		{
			return mUnityPlayer.injectEvent(event);
		}

		@Override public boolean onKeyDown(int keyCode, KeyEvent event)
		{
			return mUnityPlayer.injectEvent(event);
		}

		@Override public boolean onTouchEvent(MotionEvent event)
		{
			return mUnityPlayer.injectEvent(event);
		}

		/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)
		{
			return mUnityPlayer.injectEvent(event);
		}

		/**
		 * For goodId "A1" the map becomes {toolsAlias=A1, toolsDesc=""}, and Pay then receives it.
		 */
		public static void StartActivity0(String goodId) {
			  HashMap<String, String> payParams = new HashMap<String, String>();  
			  payParams.put("toolsAlias",goodId);//支付代码，必填
			  payParams.put("toolsDesc", "");//支付说明，可不填
			  Log.e("PayCall", "GoodID="+goodId);
			  Pay(payParams);
			}
			
			/**
			 * Success, Fail and Cancel each call the method of the same name on "Default
			 * SharedCTCCSDK", with that same word as the message. errorCode only goes to the log.
			 */
			public static void Pay(HashMap<String, String> payParams){
			  EgamePay.pay(UnityPlayer.currentActivity, payParams, new EgamePayListener() {
			  @Override
			  public void paySuccess(Map<String, String> params) {
				  UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Success", "Success");
				  Log.e("PayBackCall","Success" );
			  }			  
			  @Override
			  public void payFailed(Map<String, String> params, int errorCode) {
					  UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Fail", "Fail");
					  Log.e("PayBackCall","Fail code= "+errorCode );
			  }
			  @Override
			  public void payCancel(Map<String, String> params) {
				     UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Cancel", "Cancel");
				     Log.e("PayBackCall","Cancel" );
			  }
			 });
			}	
}
