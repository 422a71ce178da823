/*
 * Hosts the Unity player for the CHINANET and unknown-SIM branches. It forwards Unity events and
 * wires Flurry the same way the Unicom activity does, and it also initialises EgamePay and reports
 * pause and resume to EgameAgent. Static entry points let Unity show the CheckTool exit and
 * more-games screens and buy through EgamePay, with results sent to "Default SharedCTCCSDK". These
 * statics act on UnityPlayer.currentActivity, not on a stored instance, so a Unity activity must
 * be current when they are called.
 */
package com.lanvofen.saierhao.guopan;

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
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// Runs right after super.onCreate, so EgamePay is initialised before Unity can call
		// StartActivity0.
		EgamePay.init(this);
		
		// Lets the UnityPlayer view render instead of NativeActivity drawing to the window
		// surface.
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

	@Override
	protected void onDestroy() {
		// Unlike the Unicom activity, this class keeps no static instance to clear.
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
		// The EgameAgent calls follow the player's pause and resume, so the two stay in step.
		EgameAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		EgameAgent.onResume(this);
	}
	
	/**
	 * Shows the CheckTool exit flow on the UI thread. exit() finishes the current Unity activity;
	 * cancel() only logs, so the game keeps running.
	 */
	public static void MyExitCallBack(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
	        	CheckTool.exit(UnityPlayer.currentActivity, new ExitCallBack() {
					public void exit() {
						UnityPlayer.currentActivity.finish();
						
						Log.e("MyExitCallBack","exit");
					}

					public void cancel() {
						Log.e("MyExitCallBack","cancel");
					}

				});
			}
		});
	}
	
	
	/**
	 * Opens the same screen as MoreGameActivity, but directly from the current Unity activity
	 * without starting a new one.
	 */
	public static void MyMoreGame() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
	        	CheckTool.more(UnityPlayer.currentActivity);
	        	Log.e("MyMoreGame","in");
			}
		});
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		mUnityPlayer.configurationChanged(newConfig);
	}

	/**
	 * These Flurry wrappers match the ones in ChildOfUnityPlayerNativeActivity, so Unity can log
	 * through either class.
	 */
	public static void LogEvent(String eventID,HashMap map,boolean timed) {
		FlurryAgent.logEvent(eventID, map, timed);
	}

	public static void LogEvent(String eventID,boolean timed) {
		FlurryAgent.logEvent(eventID,timed);
	}
	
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
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE is injected here; other key events pass through the default
		// dispatch to onKeyDown and onKeyUp.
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
	 * Overrides Activity.onGenericMotionEvent even without the annotation.
	 */
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
	
    /**
     * Wraps the product id in EgamePay's parameter map; for example, StartActivity0("TOOL1") pays
     * with toolsAlias "TOOL1".
     */
    public static void StartActivity0(String GoodId){
		
		
		HashMap<String, String> payParams = new HashMap<String, String>();

		payParams.put("toolsAlias", GoodId);
		payParams.put("toolsDesc", "");
		
		Log.e("PayCall","GoodID=" + GoodId);
		Pay(payParams);
	}
	
	/**
	 * Each outcome sends one message to "Default SharedCTCCSDK", using Success, Fail or Cancel as
	 * both the method name and the argument. The returned params maps are not read.
	 */
	public static void Pay(HashMap<String, String> payParams) {

		EgamePay.pay(UnityPlayer.currentActivity, payParams,
				new EgamePayListener() {

					@Override
					public void paySuccess(Map<String, String> params) {

						UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Success","Success");

						Log.e("PayBackCall","Success");

					}

					@Override
					public void payFailed(Map<String, String> params,
							int errorInt) {
						

						// The error code is only logged; Unity gets the plain "Fail" message.
						UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Fail","Fail");
						Log.e("PayBackCall","Fail code= " + errorInt);

					}

					@Override
					public void payCancel(Map<String, String> params) {
						UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Cancel","Cancel");
					

						Log.e("PayBackCall","Cancel");

					}
				});
	}

	
}
