/*
 * Hosts the Unity player for the CHINANET and fallback routes and bills through EgamePay. onCreate
 * initialises EgamePay, builds the window and the UnityPlayer, and starts Flurry. Lifecycle,
 * configuration, focus and input callbacks then forward to the player, pause and resume are also
 * reported to EgameAgent, and a Flurry session runs from onStart to onStop. The static methods act
 * on UnityPlayer.currentActivity, so they need a live Unity activity: they show CheckTool's exit
 * and more-games screens, and StartActivity0 buys an item whose outcome returns to the Unity
 * object Default SharedCTCCSDK.
 */
package com.lanvofen.saierhao.anzhi;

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

	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("DIANXIN", "in to DIANXIN mainactivety");
		
		// Requested before super.onCreate, since window features cannot be added once content
		// exists.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 初始化计费SDK
		EgamePay.init(this);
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

	/*
	 * Dian Xing SetPause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Unity pauses before EgameAgent is told, and in onResume Unity resumes before EgameAgent
		// is told.
		mUnityPlayer.pause();
		// 生命周期回调接口
		EgameAgent.onPause(this);
	}
	
	/*
	 * Dian Xing SetResume
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		// 生命周期回调接口
		EgameAgent.onResume(this);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();

		FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
	}
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	//游戏精灵 ExitCheck
	public static void MyExitCallBack() {

		// CheckTool.exit is posted to the current activity's UI thread; exit() finishes that
		// activity, while cancel() only logs and leaves the game running.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				CheckTool.exit(UnityPlayer.currentActivity,

						new ExitCallBack() {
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
	
	//游戏精灵 MoreGame
	public static void MyMoreGame() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				CheckTool.more(UnityPlayer.currentActivity);
				Log.e("MyMoreGame", "in");

			}
		});

	}


	/**
	 * The player quits before the activity's own teardown runs.
	 */
	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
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

	////////////////////////// FLURRY CODE
	public static void LogEvent(String eventID, HashMap parameters,
			boolean timed) {

		FlurryAgent.logEvent(eventID, parameters, timed);
	}

	public static void LogEvent(String eventID, boolean timed) {
		FlurryAgent.logEvent(eventID, timed);
	}

	/**
	 * Ignores eventID and only writes a fixed line to the log.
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

	////////////////////////////////////////////////////// All others code
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	public static void StartActivity0(String goodId) {
		// Builds the EgamePay request from the Unity product id; for goodId "gem10" the map holds
		// toolsAlias=gem10 and an empty toolsDesc.
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", goodId);
		payParams.put("toolsDesc", "");

		Log.e("PayCall", "GoodID=" + goodId);

		Pay(payParams);
	}

	/*
	 * DianXing Pay
	 */
	public static void Pay(HashMap<String, String> params) {
		// Each outcome calls a method of the same name on the Unity object Default SharedCTCCSDK,
		// with that name as the argument; the failure code goes only to the log, not to Unity.
		EgamePay.pay(UnityPlayer.currentActivity, params, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> payParams) {

				UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Success",
						"Success");

				Log.e("PayBackCall", "Success");
			}

			@Override
			public void payFailed(Map<String, String> payParams, int errorInt) {
				UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Fail",
						"Fail");
				Log.e("PayBackCall", "Fail" + " code= " + errorInt);
			}

			@Override
			public void payCancel(Map<String, String> payParams) {
				UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Cancel",
						"Cancel");
				Log.e("PayBackCall", "Cancel");
			}
		});

	}

}
