/*
 * Hosts the Unity player inside a NativeActivity and forwards lifecycle, configuration, focus and
 * input events to it. Flurry is set up in onCreate, and a session runs from onStart to onStop;
 * static wrappers let Unity log Flurry events. pay() starts a Unicom Utils purchase for goodID on
 * the UI thread and turns the result code into a message to the Unity object "PayBackGameObejct".
 * getInstance caches the current Unity activity, and onDestroy clears that cache.
 */
package com.lanvofen.saierhao.guopan;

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

public class ChildOfUnityPlayerNativeActivity extends NativeActivity {

	
	/**
	 * Filled lazily by getInstance and cleared in onDestroy, so the next call reads
	 * UnityPlayer.currentActivity again.
	 */
	private static ChildOfUnityPlayerNativeActivity instance;
	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	protected UnityPlayer mUnityPlayer;
	/**
	 * The pattern gives 14 digits: four for the year and two each for month, day, hour, minute and
	 * second.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	Context mContext = null;
	/**
	 * pay() reads this inside its Runnable, so the value used is whatever is set when the Runnable
	 * runs on the UI thread.
	 */
	public String goodID;


	/**
	 * Returns null if no Unity activity is current; the cast throws ClassCastException when the
	 * current activity is of another class.
	 */
	public static ChildOfUnityPlayerNativeActivity getInstance() {
		if (instance == null) {
			instance = (ChildOfUnityPlayerNativeActivity) UnityPlayer.currentActivity;
		}
		return instance;
	}	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		Log.e("onCreate", "in");
        
		Log.e("unicom", "go to unicom unity activity");
		
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext =this;
		
		// Stops NativeActivity from drawing to the window surface itself, so the UnityPlayer view
		// set below renders instead.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// If the player settings lack "hide_status_bar", the default true makes the window
		// fullscreen.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(	WindowManager.LayoutParams.FLAG_FULLSCREEN,	WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, MY_FLURRY_API_KEY);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so each visible period is one Flurry session.
		FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		// The player is shut down before the activity's own teardown runs.
		mUnityPlayer.quit();
		super.onDestroy();
		instance = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		Log.e("onPause", "in");
	}
	
	
	
	/**
	 * Static so Unity can call it by class name. With timed true, the event stays open until
	 * EndTimedEvent is called with the same eventID.
	 */
	public static void LogEvent(String eventID,HashMap map,boolean timed) {
		FlurryAgent.logEvent(eventID, map, timed);
	}

	public static void LogEvent(String eventID,boolean timed) {
		FlurryAgent.logEvent(eventID,timed);
	}
	
	/**
	 * eventID is ignored; the method only writes a fixed line to the log.
	 */
	public static void LogEventTest(String eventID) {
		Log.e("Unity","FlurryTest-------------------------------------------------------------------------------------");
	}
	
	public static void EndTimedEvent(String eventID,HashMap map){
		FlurryAgent.endTimedEvent(eventID,map);
	}

	public static void EndTimedEvent(String eventID){
		FlurryAgent.endTimedEvent(eventID);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		Log.e("onResume", "in");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	/**
	 * The order id is the 14-digit timestamp plus "2222222222", so 24 characters.
	 */
	public void pay() {
		Log.e("pay","in");
		runOnUiThread(new Runnable() {
			public void run() {
                Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this, goodID,
                        dateFormat.format(new Date())+"2222222222", new paylistener());
			}
		});
	}
	private class paylistener implements
	Utils.UnipayPayResultListener {
		/**
		 * Only ret values 1, 2 and 3 reach Unity, as "success", "fail" and "cancel"; any other
		 * value sends nothing. paycode, flag and desc are not read.
		 */
		public void PayResult(String paycode, int ret, int flag, String desc){
			if(ret==1){
			UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");
			}
			else if(ret==2){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail");
			}
			else if(ret==3){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "cancel");
				Log.e("quxiao", "quxiaozll");
			}
		}
	}

	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE goes straight to Unity. Other key events take the default path,
		// which reaches onKeyDown and onKeyUp below, and those inject the event too.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Overrides Activity.onGenericMotionEvent even without the annotation, so joystick and hover
	 * events also reach Unity.
	 */
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
	
	
}
