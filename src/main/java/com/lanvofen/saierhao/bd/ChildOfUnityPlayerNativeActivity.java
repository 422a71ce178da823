/*
 * Runs a Unity player inside a NativeActivity: onCreate builds the full-screen window and player
 * view, and the lifecycle, focus, configuration and input overrides hand each event to that
 * player. A Flurry session spans each onStart to onStop, and static wrappers let Unity code log
 * events without an instance. pay() starts a dcLoader Utils purchase for goodID on the UI thread,
 * and its listener turns the result code into a string message for a Unity game object.
 */
package com.lanvofen.saierhao.bd;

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
	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	private static ChildOfUnityPlayerNativeActivity instance;
	Context mContext = null;

	/**
	 * Caches UnityPlayer.currentActivity on first use; the cast needs that activity to be this
	 * class, and a null current activity leaves the cache empty so the next call looks again.
	 */
	public static ChildOfUnityPlayerNativeActivity getInstance() {
		if (instance == null) {
			instance = (ChildOfUnityPlayerNativeActivity) UnityPlayer.currentActivity;
		}
		return instance;
	}

	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("onCreate", "in");
		Log.e("unicom", "go to unicom unity activity");
		// Window features must be requested before any content is set, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		mContext = this;
		// Releases the window surface that NativeActivity claims for its native callbacks, so the
		// UnityPlayer view set below does the drawing.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		// A missing hide_status_bar setting counts as true, so the window is full screen by
		// default.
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
		// The player shuts down before the activity's own teardown, and clearing the cache makes
		// getInstance re-read the current activity later.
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
	 * With timed true, the event stays open until EndTimedEvent is called with the same EventID.
	 */
	public static void LogEvent(String EventID, HashMap params, boolean timed) {
		FlurryAgent.logEvent(EventID, params, timed);
	}

	public static void LogEvent(String EventID, boolean timed) {
		FlurryAgent.logEvent(EventID, timed);
	}

	/**
	 * EventID is unused; this only writes a fixed marker line to the log.
	 */
	public static void LogEventTest(String EventID) {
		Log.e("Unity",
				"FlurryTest-------------------------------------------------------------------------------------");
	}

	public static void EndTimedEvent(String EventID, HashMap params) {
		FlurryAgent.endTimedEvent(EventID, params);
	}

	public static void EndTimedEvent(String EventID) {
		FlurryAgent.endTimedEvent(EventID);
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

	private class paylistener implements Utils.UnipayPayResultListener {
		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {
			// ret 1, 2 and 3 send "success", "fail" and "cancel". Any other code sends nothing
			// to Unity.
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

	/**
	 * Must be set before pay() and left unchanged until the posted task runs, because it is read
	 * on the UI thread, not at the time pay() is called.
	 */
	public String goodID;
	/**
	 * Gives a 14-digit local time stamp, and pay appends ten fixed digits to it for a 24-character
	 * order string.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	public void pay() {
		Log.e("pay", "in");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Utils.getInstances().pay(
						ChildOfUnityPlayerNativeActivity.this,
						goodID,
						dateFormat.format(new Date()) + "2222222222",
						new paylistener());
			}
		});
	}

	// Pass multiple-action key events straight to UnityPlayer
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Other key actions take the normal path: the focused UnityPlayer view gets them first,
		// and unhandled ones fall through to onKeyDown or onKeyUp below, which inject them as
		// well.
		return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer
				.injectEvent(event) : super.dispatchKeyEvent(event);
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
