/*
 * Hosts the Unity player inside a NativeActivity, passing lifecycle, configuration, focus and
 * input events to it, and offers static Flurry analytics wrappers that Unity can call by name.
 * onCreate builds the player view and initialises Flurry, and onStart and onStop then open and
 * close a Flurry session around each visible period. pay() runs the Unicom Utils purchase on the
 * UI thread with goodID and a timestamped order string. The inner listener turns the numeric
 * result into a string message for the Unity object "PayBackGameObejct".
 */
package com.lanvofen.saierhao.uc;

import android.annotation.SuppressLint;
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

public class ChildOfUnityPlayerNativeActivity extends NativeActivity{
	public String goodID;
	protected UnityPlayer mUnityPlayer;
	Context mContext = null;

	/**
	 * Cached by getInstance() and reset to null in onDestroy, so the next getInstance() reads
	 * UnityPlayer.currentActivity again instead of returning a destroyed activity.
	 */
	private static ChildOfUnityPlayerNativeActivity instance = null;
	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	public static ChildOfUnityPlayerNativeActivity getInstance(){
		// The cast throws ClassCastException if Unity's current activity is not this class or a
		// subclass of it.
		if(instance == null) instance=(ChildOfUnityPlayerNativeActivity) UnityPlayer.currentActivity;
		return instance;
	}

	@Override protected void onCreate(Bundle savedInstanceState){
		Log.e("onCreate", "in");
		Log.e("unicom", "go to unicom unity activity");

		// Window features must be requested before any content is added, so this runs before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
		// Passing null takes the window surface back from NativeActivity, so the UnityPlayer view
		// set as content below can draw to the window.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);
		mUnityPlayer = new UnityPlayer(this);
		// Hides the status bar unless the player settings turn "hide_status_bar" off; a missing
		// setting counts as true.
		if(mUnityPlayer.getSettings().getBoolean("hide_status_bar", true)) 
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		FlurryAgent.setLogEnabled(false);
		// Flurry is initialised here, before the session that onStart opens with the same key.
		FlurryAgent.init(this,MY_FLURRY_API_KEY);
	}
	@Override
	protected void onStart(){
		super.onStart();
		FlurryAgent.onStartSession(this,MY_FLURRY_API_KEY);
	}
	@Override
	protected void onStop(){
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	@Override protected void onDestroy(){
		// The player is shut down before the activity is torn down, and the cached instance is
		// cleared last.
		mUnityPlayer.quit();
		super.onDestroy();
		instance = null;
	}
	@Override protected void onPause(){
		super.onPause();
		mUnityPlayer.pause();
		Log.e("onPause", "in");
	}
	/* Flurry analysis 函数调用 */
	public static void LogEvent(String evId, HashMap parameters, boolean timed) {
		FlurryAgent.logEvent(evId, parameters, timed);
	}
	public static void LogEvent(String evId, boolean timed) {
		FlurryAgent.logEvent(evId, timed);
	}
	public static void LogEventTest(String evId) {
		Log.e("Unity","FlurryTest-------------------------------------------------------------------------------------");
	}
	public static void EndTimedEvent(String evId, HashMap parameters) {
		FlurryAgent.endTimedEvent(evId, parameters);
	}
	public static void EndTimedEvent(String evId) {
		FlurryAgent.endTimedEvent(evId);
	}

	@Override protected void onResume(){
		super.onResume();
		mUnityPlayer.resume();
		Log.e("onResume", "in");
	}

	@Override public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	/**
	 * The pattern gives 14 digits, so pay() builds a 24-character order string: 14 timestamp
	 * digits plus the 10-digit literal suffix.
	 */
	@SuppressLint("DefaultLocale") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	public void pay(){
		Log.e("pay", "in");
		// Posting to the UI thread lets pay() be called from any thread, such as Unity's.
		runOnUiThread(new Runnable() {
			public void run() {
				Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this,
						goodID, 
						dateFormat.format(new Date())+"2222222222", 
						new paylistener());
			}
		});
	}
	public boolean dispatchKeyEvent(KeyEvent event){
		// Only ACTION_MULTIPLE events go straight to Unity here; other key events take the normal
		// dispatch path, which reaches onKeyDown/onKeyUp and is forwarded from there.
		if(event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event);
		else  return  super.dispatchKeyEvent(event);
	}
	public boolean onKeyUp(int keyCode, KeyEvent event){
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onTouchEvent(MotionEvent event){
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onGenericMotionEvent(MotionEvent event){
		return mUnityPlayer.injectEvent(event);
	}
	/**
	 * Maps ret 1, 2 and 3 to "success", "fail" and "cancel"; any other ret sends no message to
	 * Unity.
	 */
	private class paylistener implements Utils.UnipayPayResultListener {
		@Override
		public void PayResult(String paycode, int ret,
				int flag, String desc) {
			if(ret == 1)
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","success");
			else if(ret == 2)
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","fail");
			else if(ret == 3){
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","cancel");
				Log.e("quxiao", "quxiaozll");
			}
		}
	}

}
