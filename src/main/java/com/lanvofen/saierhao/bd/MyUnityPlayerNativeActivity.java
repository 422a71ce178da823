/*
 * Runs the Unity player for the CHINANET and fallback routes, setting up EgamePay before the
 * player view is created. Lifecycle events go to the player, and Flurry and EgameAgent are
 * notified too. Static methods give Unity scripts access to features through
 * UnityPlayer.currentActivity instead of through an instance: the CheckTool exit and "more games"
 * screens, Flurry event logging and EgamePay purchases. Each purchase outcome is reported back to
 * Unity as a message.
 */
package com.lanvofen.saierhao.bd;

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
	protected UnityPlayer mUnityPlayer;
	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("DIANXIN", "in to DIANXIN mainactivety");
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		//初始化支付
		
		EgamePay.init(this);

		// Same surface hand-over as the other player activity, so the UnityPlayer view draws
		// instead of NativeActivity's native callbacks.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		// A missing hide_status_bar setting counts as true.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		FlurryAgent.setLogEnabled(false);
		    FlurryAgent.init(this, MY_FLURRY_API_KEY);  
	}


	@Override
	protected void onDestroy() {
		// Unlike the other player activity, there is no static instance here to clear.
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
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		// Paired with EgameAgent.onResume in onResume, so the agent sees every pause and resume.
		EgameAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		EgameAgent.onResume(this);
	}
	/**
	 * Shows the CheckTool exit dialog on the UI thread of whichever activity Unity is running in.
	 * Choosing exit finishes that activity; cancel only logs.
	 */
	public static void  MyExitCallBack(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CheckTool.exit(UnityPlayer.currentActivity, new ExitCallBack() {
					
					@Override
					public void exit() {
						// Reads currentActivity again when the callback fires, not when the dialog
						// opened.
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
	 * Posts to the current Unity activity's UI thread, so Unity scripts can call it from their own
	 * thread.
	 */
	public static void MyMoreGame(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CheckTool.more(UnityPlayer.currentActivity);
				Log.e("MyMoreGame", "in");
			}
		});
	}

	//This ensures the layout will be correct.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	public static void LogEvent(String EventID, HashMap params, boolean timed){
		FlurryAgent.logEvent(EventID, params, timed);
	}

	public static void LogEvent(String EventID,boolean timed){
		FlurryAgent.logEvent(EventID, timed);
	}

	/**
	 * EventID is unused; this only logs a fixed marker line.
	 */
	public static void LogEventTest(String EventID){
		Log.e("Unity", "FlurryTest-------------------------------------------------------------------------------------");
	}

	public static void EndTimedEvent(String EventID,HashMap params){
		FlurryAgent.endTimedEvent(EventID, params);
	}


	public static void EndTimedEvent(String EventID){
		FlurryAgent.endTimedEvent(EventID);
	}


	//Notify Unity of the focus change.
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	//Pass multiple-action key events straight to UnityPlayer
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Other key actions go through normal dispatch, which ends in the key overrides below;
		// those inject them into Unity as well.
		return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override
	public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	/**
	 * Wraps the product id as the toolsAlias entry of a new parameter map and starts the purchase
	 * straight away.
	 */
	public static void StartActivity0(String goodId) {
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", goodId);
		payParams.put("toolsDesc", "");
		Log.e("PayCall", "GoodID=" + goodId);
		Pay(payParams);
	}

	/**
	 * Calls EgamePay.pay on the calling thread without posting to the UI thread. Each outcome
	 * sends a message to the Unity object "Default SharedCTCCSDK", and the method name and
	 * argument are the same word.
	 */
	public static void  Pay(HashMap<String, String> payParams){
		EgamePay.pay(UnityPlayer.currentActivity, payParams, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {

				// The result params map is ignored; Unity only learns which outcome happened.
				UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Success", "Success");
				Log.e("PayBackCall", "Success");
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				// The error code is only logged; Unity receives just "Fail".
				UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Fail", "Fail");
				Log.e("PayBackCall", "Fail code= " + errorInt);
			}

			@Override
			public void payCancel(Map<String, String> params) {
				UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Cancel", "Cancel");
				Log.e("PayBackCall", "Cancel");
			}

		});
	}


}
