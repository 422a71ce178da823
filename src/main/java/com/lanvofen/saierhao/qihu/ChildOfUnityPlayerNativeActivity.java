/*
 * Hosts the Unity player inside a NativeActivity and adds Flurry analytics and a Utils purchase
 * entry point. onCreate builds the UnityPlayer, and each later lifecycle, focus, configuration,
 * key and motion callback forwards to it, so none of them may run before onCreate. Flurry sessions
 * open in onStart and close in onStop, while the static LogEvent and EndTimedEvent methods pass
 * straight to FlurryAgent. pay reads the public goodID field, which nothing here sets, so callers
 * assign it first; paylistener sends the outcome back to Unity.
 */
package com.lanvofen.saierhao.qihu;

import android.app.NativeActivity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChildOfUnityPlayerNativeActivity extends NativeActivity{
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	Context mContext=null; 
	
	 public String goodID;
	 private static ChildOfUnityPlayerNativeActivity instance;
		
		/**
		 * Returns the cached activity or, when none is cached, casts UnityPlayer.currentActivity.
		 * Callers must use it only while this class is Unity's current activity, since the cast
		 * fails for any other activity class. onDestroy clears the cache.
		 */
		public static ChildOfUnityPlayerNativeActivity getInstance() {
			if (instance == null) {
				instance=(ChildOfUnityPlayerNativeActivity)UnityPlayer.currentActivity;
			}
			return instance;
		}
	protected UnityPlayer mUnityPlayer;
	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		
		Log.e("onCreate","in");
		Log.e("unicom","go to unicom unity activity");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext=this;
		// takeSurface(null) stops NativeActivity from claiming the window surface, so the
		// UnityPlayer view set below can draw into it.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// The hide_status_bar setting defaults to true when absent, so the window goes fullscreen
		// unless the player settings turn it off.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                       WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
				
		FlurryAgent.setLogEnabled(false);
		
		FlurryAgent.init(this, MY_FLURRY_API_KEY);
		
	}
	protected void onStart(){
		super.onStart();
		FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
		
	}
protected void onStop() {
		
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	@Override protected void onDestroy ()
	{
		// Unity is shut down before the activity is torn down. Clearing instance afterwards makes
		// getInstance read currentActivity again instead of returning this destroyed activity.
		mUnityPlayer.quit();
		super.onDestroy();
		instance = null;
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		Log.e("onPause","in");
	}
	public static void LogEvent(String eventID,java.util.HashMap map ,boolean timed)
	{
			 FlurryAgent.logEvent(eventID,map,timed);
	}
	
	public static void LogEvent(String eventID ,boolean timed)
	{
			FlurryAgent.logEvent(eventID,timed);
	}
	public static void LogEventTest(String eventID)
	{
		Log.e("Unity", "FlurryTest-------------------------------------------------------------------------------------");
	}
	public static void EndTimedEvent(String eventID,java.util.HashMap map )
	{
		FlurryAgent.endTimedEvent(eventID,map);
	}
	
	public static void EndTimedEvent(String eventID)
	{
		FlurryAgent.endTimedEvent(eventID);
	}
	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		Log.e("onResume","in");
	}
	// Pass configuration changes on to Unity.
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	  
	/**
	 * runOnUiThread makes the SDK call run on the UI thread whatever thread pay is called from.
	 * The order string is the 14-digit timestamp from dateFormat followed by a fixed 10-character
	 * suffix, 24 characters in all, so two calls in the same second build the same string.
	 */
	public  void pay(){
		Log.e("pay","in");
		runOnUiThread(new Runnable() {  
            public void run() { 
            	
            	Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this, goodID, dateFormat.format(new Date())+"2222222222", new paylistener());

            }  }); 
			
	}
	
	  /**
	   * A non-static inner class, so it holds a reference to the activity. Each reported outcome
	   * goes to the Unity object PayBackGameObejct, method CallBackMessgae, as a one-word status.
	   */
	  private class paylistener implements Utils.UnipayPayResultListener{

			/**
			 * ret maps 1 to success, 2 to fail and 3 to cancel; any other code sends nothing to
			 * Unity.
			 */
			public void PayResult(String paycode, int ret, int flag, String desc) {
				
				
				 if(ret == 1){		
					 UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");
					}
					
					  else if(ret == 2){

						  UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail");

						}
					
					  else if(ret == 3){
						  UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "cancel");
						  Log.e("quxiao","quxiaozll");
						  
					  }
				
				
			}
			
		}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events go straight to Unity here. Single down and up events take
		// the normal path and reach onKeyDown and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent (event);
		return super.dispatchKeyEvent (event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// super.onKeyUp is not called, so Activity's default key-up handling, the back key
		// included, is left to Unity.
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/*API12*/	
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
}
