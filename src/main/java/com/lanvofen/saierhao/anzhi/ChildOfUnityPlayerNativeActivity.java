/*
 * Hosts the Unity player in a NativeActivity and starts purchases through the dcLoader Utils SDK.
 * onCreate builds the window and the UnityPlayer, and the lifecycle, configuration, focus and
 * input callbacks then forward to that player. Flurry is initialised in onCreate, and its session
 * runs from onStart to onStop. pay posts a purchase of goodID to the UI thread, and the inner
 * listener turns the SDK's result code into a string message for the Unity object
 * PayBackGameObejct. The static instance is filled lazily by getInstance and cleared in onDestroy.
 */
package com.lanvofen.saierhao.anzhi;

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

	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	private static ChildOfUnityPlayerNativeActivity instance;
	protected UnityPlayer mUnityPlayer;

	/**
	 * Shared formatter for the 14-digit timestamp that starts each order number; within this class
	 * it is used only in the UI-thread Runnable of pay.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss"); // 产生订单序列号
	/**
	 * Product id handed to the SDK; set it before calling pay, whose Runnable reads it when it
	 * runs.
	 */
	public String goodID;
	Context mContext = null;

	public static ChildOfUnityPlayerNativeActivity getInstance() {
		if (null == instance) {
			// Casts Unity's current activity, so this only works while that activity is this
			// class; any other type makes the cast throw. The result stays cached until onDestroy
			// clears it.
			instance = (ChildOfUnityPlayerNativeActivity) UnityPlayer.currentActivity;
		}
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("onCreate", "in");
		Log.e("unicom", "go to unicom unity activity");
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
		// Passing null gives up NativeActivity's claim on the window surface, so the UnityPlayer
		// view set as content below can draw into it.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// With no hide_status_bar setting the default true applies, so the window goes full
		// screen.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, MY_FLURRY_API_KEY);
	}

	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);

	}

	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
		instance = null;
	}

	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		Log.e("onPause", "in");

	}

	public static void LogEvent(String eventID, HashMap parameters,
			boolean timed) {

		FlurryAgent.logEvent(eventID, parameters, timed);
	}

	public static void LogEvent(String eventID, boolean timed) {
		FlurryAgent.logEvent(eventID, timed);
	}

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

	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		Log.e("onResume", "in");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	public void pay() {
		Log.e("pay", "in");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// The order number is the 14-digit yyyyMMddHHmmss timestamp followed by ten fixed
				// digits, 24 characters in all, so two calls within the same second give the same
				// number.
				Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this,
						goodID,
						dateFormat.format(new Date()) + "2222222222",
						new paylistener());
			}
		});
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE events go straight to Unity; other key events take the normal dispatch,
		// where onKeyDown and onKeyUp below forward them as well.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	private class paylistener implements Utils.UnipayPayResultListener {
		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {

			// ret 1, 2 and 3 send success, fail and cancel to CallBackMessgae on
			// PayBackGameObejct; any other code sends nothing, so the game gets no reply for it.
			if (ret == 1) {
				// 支付成功，进行道具发放
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "success");
			} else if (ret == 2) {
				// 支付失败
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "fail");
			} else if (ret == 3) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct",
						"CallBackMessgae", "cancel");
				Log.e("quxiao", "quxiaozll");

			}
		}
	}

}
