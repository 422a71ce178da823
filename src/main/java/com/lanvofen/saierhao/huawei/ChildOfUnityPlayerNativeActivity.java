/*
 * Hosts the Unity player in a NativeActivity: MainActivtyForRonghe starts it when the SIM operator
 * is "UNICOM". It forwards lifecycle, focus, configuration and input events to the UnityPlayer
 * created in onCreate, which every later override relies on. A Flurry session spans onStart to
 * onStop, and the static LogEvent and EndTimedEvent methods pass straight through to FlurryAgent.
 * pay() reads goodID, so goodID must be set first; the Unicom Utils result comes back through
 * paylistener, which sends it to Unity with UnitySendMessage.
 */
package com.lanvofen.saierhao.huawei;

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
	protected UnityPlayer mUnityPlayer;
	Context mContext = null;
	/**
	 * Used by both FlurryAgent.init in onCreate and onStartSession in onStart, so the two calls
	 * use the same key.
	 */
	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	/**
	 * Filled lazily by getInstance and cleared in onDestroy, so a later getInstance reads
	 * UnityPlayer.currentActivity again instead of returning a destroyed activity.
	 */
	private static ChildOfUnityPlayerNativeActivity instance;

	/**
	 * Caches UnityPlayer.currentActivity on first call until this host is destroyed; the cast
	 * throws ClassCastException if the current activity is of another class.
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
		// Window features must be requested before any content is set, which is why this comes
		// ahead of super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
		// Passing null keeps the window surface from going to the native code, so the UnityPlayer
		// view set below can draw into the window.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// A missing "hide_status_bar" setting counts as true, so the window goes fullscreen by
		// default.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow()
					.setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		// Focus on the player view lets key events reach it.
		mUnityPlayer.requestFocus();
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, MY_FLURRY_API_KEY);
	}
	@Override
	protected void onStart() 
	{
		super.onStart();
		FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	@Override 
	protected void onDestroy ()
	{
		// The player is shut down before the activity's own teardown runs.
		mUnityPlayer.quit();
		super.onDestroy();
		instance = null;
	}
	// Pause Unity
	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		Log.e("onPause", "in");
	}

	/**
	 * With timed true, the event stays open until EndTimedEvent is called with the same eventID.
	 */
	public static void LogEvent(String eventID, HashMap parameters,
			boolean timed) {

		FlurryAgent.logEvent(eventID, parameters, timed);
	}

	public static void LogEvent(String eventID, boolean timed) {

		FlurryAgent.logEvent(eventID, timed);
	}

	/**
	 * eventID is ignored; only a fixed marker line is logged.
	 */
	public static void LogEventTest(String eventID) {

		Log.e("Unity",
				"FlurryTest-------------------------------------------------------------------------------------");
	}

	public static void EndTimedEvent(String eventID, HashMap parameters) {

		FlurryAgent.endTimedEvent(eventID, parameters);
	}

	public static void EndTimedEvent(String eventID) {

		FlurryAgent.endTimedEvent(eventID);
	}

	// Resume Unity 
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		Log.e("onResume", "in");
	}

	// This ensures the layout will be correct.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	/**
	 * Read inside pay's runnable on the UI thread, so it must hold the product code before pay()
	 * is called.
	 */
	public String goodID;
	/**
	 * Only pay's UI-thread runnable uses this formatter. Its 14-digit output plus the 10-digit
	 * suffix makes a 24-character order id.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	public void pay() {
		Log.e("pay", "in");
		// pay() may be called off the UI thread, so the SDK call is posted to it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Order id: current timestamp followed by a fixed suffix
				Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this,
						goodID, dateFormat.format(new Date()) + "2222222222",
						new paylistener());
			}
		});

	}

	/**
	 * Maps ret 1, 2 and 3 to "success", "fail" and "cancel" on the Unity side; any other ret sends
	 * nothing.
	 */
	private class paylistener implements Utils.UnipayPayResultListener {
		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {

			if (ret == 1) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "success");
			} else if (ret == 2) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "fail");
			} else if (ret == 3) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "cancel");
				Log.e("quxiao", "quxiaozll");
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events bypass normal dispatch. Down and up events take the usual
		// path and reach onKeyDown and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return mUnityPlayer.injectEvent(event);
		}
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

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
}
