/*
 * Hosts the Unity player for the UNICOM route and reports Flurry analytics. onCreate sets up the
 * window, builds a UnityPlayer as the content view and initializes Flurry. The lifecycle, focus,
 * configuration and input callbacks all pass their events on to that player. onStart opens a
 * Flurry session and onStop closes it. The static LogEvent and EndTimedEvent helpers let Unity
 * code log Flurry events without an activity reference. pay() sends goodID to the Unicom pay SDK,
 * and the private listener turns result codes 1, 2 and 3 into "success", "fail" and "cancel"
 * messages for a Unity object.
 */
package com.lanvofen.saierhao.lenovo;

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
import java.util.HashMap;

public class ChildOfUnityPlayerNativeActivity  extends NativeActivity{
	  
	/**
	 * Filled lazily by getInstance and cleared in onDestroy, so a later activity instance is
	 * picked up again.
	 */
	private static ChildOfUnityPlayerNativeActivity instance;
	/**
	 * Takes the instance from UnityPlayer.currentActivity on first use and keeps it in the static
	 * field until the host is destroyed. The cast throws ClassCastException if the current
	 * activity is a different class.
	 */
	public static ChildOfUnityPlayerNativeActivity getInstance(){
		if(instance==null){
			instance=(ChildOfUnityPlayerNativeActivity) UnityPlayer.currentActivity;
		}
		return instance;
	}
	protected UnityPlayer mUnityPlayer;
	private  static  String     MY_FLURRY_API_KEY="YOUR_FLURRY_API_KEY";
	
	/**
	 * Must be set before pay() runs; it is read inside the UI-thread runnable, so a value changed
	 * in between is the one that gets charged.
	 */
	public String  goodID;
	/**
	 * Gives a 14-digit timestamp from year down to second, used as the start of each order id. It
	 * is used only from the runnable that pay() posts to the UI thread.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyyMMddHHmmss");
	Context mContext = null;

	@Override protected void onCreate ( Bundle savedInstanceState )
	{
		Log.e("onCreate", "in");

		Log.e("unicom", "go to unicom unity activity");

		// A window feature has to be requested before any content view is set, so this comes ahead
		// of setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;

			// Passing null gives up the surface that NativeActivity takes for itself, so the
			// UnityPlayer view can draw into the window.
			getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);


		
		mUnityPlayer = new UnityPlayer(this);
		// The status bar is hidden unless the player settings hold "hide_status_bar" as false; a
		// missing key counts as true.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		FlurryAgent.setLogEnabled(false);
		// init here runs before the onStartSession call in onStart, because onCreate always comes
		// before onStart in the lifecycle.
		FlurryAgent.init(this, MY_FLURRY_API_KEY);
		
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

		/**
		 * Static so Unity can call it through the class. A timed event started with timed set to
		 * true stays open until EndTimedEvent is called with the same eventID.
		 */
		public static void LogEvent ( String eventID ,  java.util.HashMap parameters , boolean timed)
		{
			FlurryAgent.logEvent ( eventID , parameters , timed) ;
		}
		
		public static void LogEvent ( String eventID  , boolean timed)
		{
			FlurryAgent.logEvent ( eventID , timed) ; 
		}
		/**
		 * Ignores eventID and only writes a fixed log line, which shows whether a call from Unity
		 * reaches Java.
		 */
		public static void LogEventTest ( String eventID )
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
	// Quit Unity
	
	@Override protected void onDestroy ()
	{
		// The player is shut down before the activity tears down, and the cached instance is
		// dropped last.
		mUnityPlayer.quit();
		super.onDestroy();
		instance = null;
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		Log.e("onPause", "in");
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	
		Log.e("onResume", "in");
	}

	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	 
	


	/**
	 * The SDK call is posted to the UI thread and pay() returns at once. The order id is the
	 * timestamp followed by the fixed suffix.
	 */
	public void pay(){
		   
		Log.e("pay", "in");
		
		
      runOnUiThread(new Runnable() {
		public void run() {
		
			Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this, goodID,  dateFormat.format(new Date())+"2222222222", new paylistener());
        
		}
	});
		

	}

	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    // ACTION_MULTIPLE events, which carry repeated keys or a character string, go straight to
	    // Unity. All other key events take normal dispatch, which ends in onKeyDown or onKeyUp
	    // below.
	    if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
	        return mUnityPlayer.injectEvent(event);
	    return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
	/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
	
	/**
	 * A ret value other than 1, 2 or 3 sends nothing to Unity. Unlike the listener in TestAct,
	 * this one finishes no activity.
	 */
	private class paylistener implements Utils.UnipayPayResultListener {

		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {
			if(ret==1){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");
			}else if(ret==2){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail");
			}else if(ret==3){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "cancel");
				Log.e("quxiao", "quxiaozll");
				
			}
		}
	}

	
	
}
