/*
 * Hosts the Unity player in a NativeActivity, set up like ChildOfUnityPlayerNativeActivity, and
 * adds the EgamePay payment SDK, EgameAgent lifecycle reporting and CheckTool exit and "more
 * games" dialogs. onCreate initialises EgamePay and builds the UnityPlayer, and the lifecycle,
 * focus and input callbacks forward to both. Static methods act through
 * UnityPlayer.currentActivity rather than through an instance, so they need a running Unity
 * activity. StartActivity0 builds the payment parameters and Pay sends each result back to Unity
 * by UnitySendMessage.
 */
package com.lanvofen.saierhao.vivo;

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

public class MyUnityPlayerNativeActivity extends NativeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("DIANXIN", "in to DIANXIN mainactivety");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// EgamePay.init runs right after super.onCreate, so the SDK is set up before the Unity
		// player exists or any payment can be made.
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

	// Quit Unity
	@Override
	protected void onDestroy() {
		// The player is shut down before the superclass tears the activity down.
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

	// dian xin
	// Pause Unity
	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		// EgameAgent.onPause pairs with EgameAgent.onResume in onResume, so the SDK sees every
		// pause and resume of this activity.
		EgameAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		EgameAgent.onResume(this);
	}

	/**
	 * Shows the CheckTool exit dialog on the UI thread; confirming finishes the current Unity
	 * activity, while cancelling only logs and leaves the game running.
	 */
	public static void MyExitCallBack() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				CheckTool.exit(UnityPlayer.currentActivity, new ExitCallBack() {

					@Override
					public void exit() {
						UnityPlayer.currentActivity.finish();
						Log.e("MyExitCallBack", "exit");
					}

					@Override
					public void cancel() {
						Log.e("MyExitCallBack", "cancel");

					}
				});
			}
		});
	}

	/**
	 * Opens the CheckTool "more games" screen on the UI thread, anchored to whichever activity
	 * Unity currently runs in.
	 */
	public static void MyMoreGame() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				CheckTool.more(UnityPlayer.currentActivity);
				Log.e("MyMoreGame", "in");
			}
		});
	}

	// dian xin

	protected UnityPlayer mUnityPlayer; // Don't use any members or
										// callbacks on the player instance
										// before creating it!
	// Flurry
	private static String MY_FLURRY_API_KEY = "KYQTK2ZSR56O80PUS3R6";

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	/**
	 * Passing timed as true starts a timed event, which lasts until EndTimedEvent is called with
	 * the same eventID.
	 */
	public static void LogEvent(String eventID, HashMap params, boolean timed) {
		FlurryAgent.logEvent(eventID, params, timed);
	}

	public static void LogEvent(String eventID, boolean timed) {
		FlurryAgent.logEvent(eventID, timed);
	}

	/**
	 * eventID is ignored; the method only writes a fixed log line.
	 */
	public static void LogEventTest(String eventID) {
		Log.e("Unity",
				"FlurryTest-------------------------------------------------------------------------------------");
	}

	public static void EndTimedEvent(String eventID, HashMap params) {
		FlurryAgent.endTimedEvent(eventID, params);
	}

	public static void EndTimedEvent(String eventID) {
		FlurryAgent.endTimedEvent(eventID);
	}

	// Notify Unity of the focus change.
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	/**
	 * ACTION_MULTIPLE events go straight to Unity; the rest pass through normal dispatch and reach
	 * onKeyDown and onKeyUp.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Returning Unity's result keeps the key from the superclass, so Back does not finish the
	 * activity by default.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// dian xin
	public static void StartActivity0(String goodId) {
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", goodId);
		payParams.put("toolsDesc", "");

		Log.e("PayCall", "GoodID=" + goodId);

		Pay(payParams);
	}

	/**
	 * Each result calls a method named "Success", "Fail" or "Cancel", passing the same word as its
	 * argument, on the "Default SharedCTCCSDK" object; the failure code only reaches the log, not
	 * Unity.
	 */
	public static void Pay(HashMap<String, String> payParams) {
		EgamePay.pay(UnityPlayer.currentActivity, payParams,
				new EgamePayListener() {
					@Override
					public void paySuccess(Map<String, String> params) {
						UnityPlayer.UnitySendMessage("Default SharedCTCCSDK",
								"Success", "Success");
						Log.e("PayBackCall", "Success");
					}

					@Override
					public void payFailed(Map<String, String> params,
							int errorInt) {
						UnityPlayer.UnitySendMessage("Default SharedCTCCSDK",
								"Fail", "Fail");
						Log.e("PayBackCall", "Fail code= " + errorInt);

					}

					@Override
					public void payCancel(Map<String, String> params) {
						UnityPlayer.UnitySendMessage("Default SharedCTCCSDK",
								"Cancel", "Cancel");
						Log.e("PayBackCall", "Cancel");
					}
				});
	}

	/* API12 */
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

}
