/*
 * Hosts the Unity player in a full-screen native activity for the EgamePay flow. onCreate
 * initialises EgamePay, then builds one UnityPlayer that receives lifecycle, focus, configuration
 * and input events. onPause and onResume also notify EgameAgent, and onStart and onStop open and
 * close a Flurry session. Static methods act on UnityPlayer.currentActivity rather than an
 * instance: they show the CheckTool exit and more-games screens, log Flurry events, and run
 * purchases, where StartActivity0 builds the parameter map and Pay reports the outcome to Unity.
 */
package com.lanvofen.saierhao.mi;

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

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("DIANXIN", "in to DIANXIN mainactivety");
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		// Runs before the Unity player exists, so EgamePay is initialised before any game code
		// could call Pay.
		EgamePay.init(this);
		
		// Releases the surface callback NativeActivity installs in onCreate, so UnityPlayer's view
		// can render into the window.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// hide_status_bar defaults to true, so the window is full screen unless the setting is
		// false.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// flurry
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, MY_FLURRY_API_KEY);
	}

	protected void onDestroy() {
		// Stops the player before the base teardown. No static state needs clearing, because the
		// static methods read UnityPlayer.currentActivity on each call.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// flurry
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

	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		// Each pause and resume goes first to the base class, then to the player, then to
		// EgameAgent.
		EgameAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		EgameAgent.onResume(this);
	}
	
	public static  void MyExitCallBack(){
		// Posted to the UI thread of the current Unity activity. exit finishes that activity,
		// while cancel only logs and leaves the game running.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				CheckTool.exit(UnityPlayer.currentActivity , new ExitCallBack() {
					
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
	public  static void MyMoreGame(){
		// Shows the more-games screen over whichever activity Unity currently runs in.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				CheckTool.more(UnityPlayer.currentActivity);
				Log.e("MyMoreGame", "in");	
		}	
	});
	}
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);

	}

	/**
	 * A timed event stays open until EndTimedEvent is called with the same eventID.
	 */
	public static void LogEvent(String eventID, HashMap map, boolean timed) {
		FlurryAgent.logEvent(eventID, map, timed);
	}

	public static void LogEvent(String eventID, boolean timed) {
		FlurryAgent.logEvent(eventID, timed);
	}

	/**
	 * eventID is ignored; only a fixed line is logged.
	 */
	public static void LogEventTest(String eventID) {
		Log.e("Unity",
				"FlurryTest-------------------------------------------------------------------------------------");
	}

	public static void EndTimedEvent(String eventID, HashMap map) {
		FlurryAgent.endTimedEvent(eventID, map);
	}

	public static void EndTimedEvent(String eventID) {
		FlurryAgent.endTimedEvent(eventID);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);

	}
	@Override
	 public boolean dispatchKeyEvent(KeyEvent event) { 
	        // ACTION_MULTIPLE events go straight to Unity. Other key events follow normal dispatch
	        // into onKeyDown and onKeyUp below.
	        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
	            return mUnityPlayer.injectEvent(event);
	        return super.dispatchKeyEvent(event);
	    }

	    @Override
	    public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }

	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }

	    @Override
	    public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }	

		public static  void StartActivity0(final String goodId) {
			HashMap<String, String> payParams = new HashMap<String, String>();

			// 商品参数
			payParams.put("toolsAlias", goodId);
			// goodId becomes toolsAlias and toolsDesc is left empty. A null goodId is stored as
			// null, since HashMap accepts null values.
			payParams.put("toolsDesc", "");
			Log.e("PayCall","GoodID="+goodId);
			Pay(payParams);
            
		  
	}
		public static  void Pay(HashMap<String, String> payParams) {
			// Each outcome calls a different method, Success, Fail or Cancel, on the object named
			// "Default SharedCTCCSDK", with the method's own name as the argument. Only the
			// failure log includes the error code, and the result params maps are not read.
			EgamePay.pay(UnityPlayer.currentActivity, payParams, new EgamePayListener() {
				@Override
				public void paySuccess(Map<String, String> params) {
					UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Success", "Success"); 
					Log.e("PayBackCall","Success");
				}
				@Override
				public void payFailed(Map<String, String> params, int errorInt) {
			         UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Fail", "Fail"); 
			         Log.e("PayBackCall","Fail code= "+errorInt);
				}
				@Override
				public void payCancel(Map<String, String> params) {
			         UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Cancel", "Cancel"); 
			         Log.e("PayBackCall","Cancel");
				}
			});
		}
		
		
	
}
