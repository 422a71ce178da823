/*
 * Hosts the Unity player in a NativeActivity the same way as ChildOfUnityPlayerNativeActivity, but
 * initialises EgamePay and reports pause and resume to EgameAgent. Its static entry points act on
 * UnityPlayer.currentActivity rather than on an instance. MyExitCallBack and MyMoreGame show
 * CheckTool's exit and more-games screens. StartActivity0 wraps a product code into the parameter
 * map that Pay sends to EgamePay, and the outcome goes back to the Unity object "Default
 * SharedCTCCSDK". The Flurry helpers match those in the other activity.
 */
package com.lanvofen.saierhao.jinli;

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
		// EgamePay is initialised before the Unity player is created, so the SDK is ready before
		// any game code can reach Pay.
		EgamePay.init(this);
		// Null keeps NativeActivity from owning the window surface, so the UnityPlayer view can
		// draw into it.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// A missing setting defaults to true, which hides the status bar.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		//flurry
		FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, MY_FLURRY_API_KEY);
        
	}

	@Override
	protected void onDestroy() {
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
		// Unity pauses before EgameAgent is told; onResume reverses this, resuming Unity before
		// EgameAgent.
		mUnityPlayer.pause();
		EgameAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		EgameAgent.onResume(this);
	}

	public static void MyExitCallBack() {
		// CheckTool.exit shows UI, so the work is posted to the UI thread; a call made there runs
		// at once.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CheckTool.exit(UnityPlayer.currentActivity,
						new ExitCallBack() {
							@Override
							public void exit() {
								// Confirming finishes whatever activity Unity currently reports,
								// which ends the game; cancel leaves it running and only logs.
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

	public static void MyMoreGame() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The more-games screen opens over Unity's current activity, not over an instance
				// of this class.
				CheckTool.more(UnityPlayer.currentActivity);
				Log.e("MyMoreGame", "in");
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	/**
	 * Static wrappers around FlurryAgent; timed true opens an event that EndTimedEvent closes when
	 * given the same id.
	 */
	public static void LogEvent(String eventID,java.util.HashMap params,boolean timed) {
		FlurryAgent.logEvent(eventID,params,timed);

	}

	public static void LogEvent(String eventID, boolean timed) {
		FlurryAgent.logEvent(eventID, timed);

	}

	public static void LogEventTest(String eventID) {
		Log.e("Unity",
				"FlurryTest-------------------------------------------------------------------------------------");
	}

	public static void EndTimedEvent(String eventID,
			java.util.HashMap params) {
		FlurryAgent.endTimedEvent(eventID, params);
	}

	public static void EndTimedEvent(String eventID) {
		FlurryAgent.endTimedEvent(eventID);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE events go straight to Unity; other key events pass through normal
		// dispatch to onKeyDown and onKeyUp, which inject them.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The boolean from injectEvent reports whether Unity consumed the event.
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

    public static void StartActivity0(String goodid){
		// For example, goodid "5" yields the map {toolsAlias=5, toolsDesc=""}; the description is
		// always empty.
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("toolsAlias", goodid);
		parms.put("toolsDesc", "");	
		Log.e("PayCall", "GoodID="+goodid);
		Pay(parms);
    }
	public static void Pay(HashMap<String, String> parms) {
		// The payment UI attaches to Unity's current activity, so that activity must be live when
		// Pay is called.
		EgamePay.pay(
				UnityPlayer.currentActivity, parms,
				new EgamePayListener() {
					@Override
					public void paySuccess(Map<String, String> params) {
						// Each outcome calls a different Unity method, and the argument repeats
						// the method name; on failure, errorInt is only logged and not sent to
						// Unity.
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
}
