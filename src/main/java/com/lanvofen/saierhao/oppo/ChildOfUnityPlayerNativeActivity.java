/*
 * Unity host activity that also runs carrier payments and Flurry analytics. onCreate builds the
 * UnityPlayer view, makes it the content and gives it focus; lifecycle, configuration, focus and
 * input callbacks then forward to that player. Static LogEvent and EndTimedEvent calls go straight
 * to FlurryAgent, between the session opened in onStart and closed in onStop. pay() buys the
 * product in goodID, and paylistener turns the numeric result into a message for the Unity object
 * PayBackGameObejct.
 */
package com.lanvofen.saierhao.oppo;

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
	public String goodID;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private static ChildOfUnityPlayerNativeActivity instance;
	Context mContext = null;

	/**
	 * Lazily caches whatever activity Unity reports as current, cast to this class; onDestroy
	 * clears the cache so a later call reads currentActivity again.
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
		// Must come before super.onCreate and setContentView, because window features cannot be
		// requested once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
		// Passing null releases NativeActivity's hold on the window surface so the UnityPlayer
		// view can render into it.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);
		mUnityPlayer = new UnityPlayer(this);
		// A missing hide_status_bar setting counts as true, so full screen is the default.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow()
					.setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, MY_FLURRY_API_KEY);
	}

	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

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
	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
		// Cleared so getInstance does not keep returning this destroyed activity.
		instance = null;
	}

	// Pause Unity
	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		Log.e("onPause", "in");
	}
	static public void LogEvent(String eventID, HashMap para, boolean timed ) {
		 FlurryAgent.logEvent(eventID, para , timed );

	  }

    static public void LogEvent(String eventID,  boolean timed ) {
			 FlurryAgent.logEvent(eventID, timed );

     }
    
    static public void LogEventTest(String eventID ) {
		Log.e("Unity", "FlurryTest-------------------------------------------------------------------------------------" );

  }
    static public void EndTimedEvent(String eventID,HashMap para) {
    	FlurryAgent.endTimedEvent(eventID,para);
    }
    ;
  	static public void EndTimedEvent(String eventID) {
    	FlurryAgent.endTimedEvent(eventID);
	  }

	// Resume Unity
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
	 * goodID must be set before this is called. The order id is 14 digits of the current time
	 * (yyyyMMddHHmmss) followed by a fixed ten-digit suffix, 24 characters in all. The SDK call is
	 * posted to the UI thread, so callers on other threads can use pay().
	 */
	public void pay() {
		Log.e("pay", "in");
		runOnUiThread(new Runnable() {

			public void run() {
				Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this,
						goodID, dateFormat.format(new Date()) + "2222222222",
						new paylistener());
				

			}
		});
	}

	private class paylistener implements Utils.UnipayPayResultListener {

		public void PayResult(String paycode, int ret, int flag,
				String desc) {

			// Any ret other than 1, 2 or 3 sends nothing, so the game gets no callback for it.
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

	public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE events go straight to Unity; other key events take the normal dispatch
		// path, which reaches onKeyDown and onKeyUp below and from there Unity as well.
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
}
