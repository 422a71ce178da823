/*
 * Unity host activity wired to the EgamePay carrier SDK and Flurry analytics. onCreate initializes
 * EgamePay, builds the UnityPlayer view and makes it the content; lifecycle, configuration, focus
 * and input callbacks forward to the player, and onPause and onResume also notify EgameAgent. The
 * static entry points act on UnityPlayer.currentActivity, not on a stored instance: StartActivity0
 * packs a product id into a parameter map and Pay sends it to EgamePay, whose listener reports to
 * the Unity object Default SharedCTCCSDK. MainActivtyForRonghe starts this activity for CHINANET
 * SIMs and for any operator it does not recognize.
 */
package com.lanvofen.saierhao.oppo;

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("DIANXIN", "in to DIANXIN mainactivety");
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		// Initialized right after super.onCreate and before the player exists, so the SDK is ready
		// before Unity can reach Pay.
		EgamePay.init(this);
		// Releases NativeActivity's hold on the window surface so the UnityPlayer view can render
		// into it.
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

	// Pause Unity

	@Override
	protected void onPause() {

		super.onPause();

		mUnityPlayer.pause();
		EgameAgent.onPause(this);

	}

	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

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
		EgameAgent.onResume(this);

	}

	/**
	 * Shows CheckTool's exit dialog on the UI thread of Unity's current activity; exit finishes
	 * that activity, while cancel only logs and leaves the game running.
	 */
	public static void MyExitCallBack() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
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

	/**
	 * Opens CheckTool's more-games screen over Unity's current activity, posted to its UI thread.
	 */
	public static void MyMoreGame() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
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

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);

	}

	public boolean dispatchKeyEvent(KeyEvent event) {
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

	// pay

	public static void StartActivity0(String goodID) {
		// The product id travels to EgamePay under the key toolsAlias; Pay can also be called
		// directly with a map built the same way.
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", goodID);
		payParams.put("toolsDesc", "");
		Log.e("PayCall", "GoodID="+goodID);
		Pay(payParams);

	}

	/**
	 * Each outcome calls the Unity method of the same name (Success, Fail or Cancel) with that
	 * word as its argument; the failure code is only logged, and the returned params are not
	 * passed to Unity.
	 */
	public static void Pay(HashMap<String, String> payParams) {
	
		EgamePay.pay(UnityPlayer.currentActivity, payParams,
				new EgamePayListener() {

					@Override
					public void paySuccess(Map<String, String> params) {
						UnityPlayer.UnitySendMessage(
								"Default SharedCTCCSDK", "Success",
								"Success");
						Log.e("PayBackCall", "Success");

					}

					@Override
					public void payFailed(Map<String, String> params,
							int errorInt) {
						UnityPlayer.UnitySendMessage(
								"Default SharedCTCCSDK", "Fail",
								"Fail");
						Log.e("PayBackCall", "Fail code= " + errorInt);

					};

					@Override
					public void payCancel(Map<String, String> params) {
						UnityPlayer.UnitySendMessage(
								"Default SharedCTCCSDK", "Cancel",
								"Cancel");
						Log.e("PayBackCall", "Cancel");

					};

				});
	}

}
