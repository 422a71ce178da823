/*
 * Hosts the Unity player for the China Telecom and fallback paths. It forwards lifecycle, focus,
 * configuration and input events to the UnityPlayer, runs a Flurry session from onStart to onStop,
 * and reports pause and resume to EgameAgent. Its static methods reach the app through
 * UnityPlayer.currentActivity. StartActivity0 builds EgamePay properties and Pay sends the outcome
 * back to Unity. MyExitCallBack and MyMoreGame show CheckTool's exit dialog and more-games screen.
 */
package com.lanvofen.saierhao.huawei;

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
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("DIANXIN", "in to DIANXIN mainactivety");
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		// EgamePay is initialised after the activity is set up and before the Unity player exists,
		// so it is ready before any Pay call.
		EgamePay.init(this);

		// Keeps the window surface from going to the native code so the UnityPlayer view can draw
		// into it.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// A missing "hide_status_bar" setting counts as true, giving fullscreen by default.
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
	protected void onDestroy ()
	{
		mUnityPlayer.quit();
		super.onDestroy();
	}
	@Override
	protected void onStart() 
	{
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
		// The Unity player is paused before EgameAgent is told of the pause.
		EgameAgent.onPause(this);
	}

	// Resume Unity
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		EgameAgent.onResume(this);
	}
	 
	/**
	 * Shows CheckTool's exit dialog. On exit, whatever activity is current at that moment is
	 * finished; on cancel, the event is only logged.
	 */
	public static void MyExitCallBack()
	{
		// Posts to the UI thread of Unity's current activity so callers on other threads can use
		// it.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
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
	 * Same pattern as MyExitCallBack, but opens the more-games screen without a callback.
	 */
	public static void MyMoreGame()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			public void run() {
				
				CheckTool.more(UnityPlayer.currentActivity);
				Log.e("MyMoreGame", "in");
			}
		});
	}
	
	// This ensures the layout will be correct.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}


	/**
	 * With timed true, the event stays open until EndTimedEvent is called with the same eventID.
	 */
	public static void LogEvent(String eventID, HashMap parameters,
			boolean timed) {

		FlurryAgent.logEvent(eventID, parameters, timed);
	}

	public static void LogEvent(String eventID, boolean timed) {

		FlurryAgent.logEvent(eventID, timed);
	}

	/**
	 * eventID is ignored; only a fixed marker line is logged.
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
	
	// Notify Unity of the focus change.
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
    
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events bypass normal dispatch; down and up events reach onKeyDown
		// and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return mUnityPlayer.injectEvent(event);
		}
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

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
    
    /**
     * For goodId "A1", props becomes {toolsAlias="A1", toolsDesc=""}, which is then passed to Pay.
     */
    public static void StartActivity0(String goodId)
    {
    	HashMap<String, String> props =new HashMap<String, String>();
    	props.put("toolsAlias",goodId);
    	props.put("toolsDesc","");
		Log.e("PayCall", "GoodID="+goodId);
    	Pay(props);
    }
    
    /**
     * Each result calls a method named after the outcome ("Success", "Fail" or "Cancel") on the
     * "Default SharedCTCCSDK" GameObject. The failure code is only logged and never reaches Unity.
     */
    public static void Pay(HashMap<String, String> props)
    {
    	EgamePay.pay(UnityPlayer.currentActivity, props, new EgamePayListener() {
            
            @Override
            public void paySuccess(Map<String, String> params) {
            	UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Success", "Success");
            	Log.e("PayBackCall", "Success");
            }
            
            @Override
            public void payFailed(Map<String, String> params, int errorInt) {
            	UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Fail", "Fail");
            	Log.e("PayBackCall", "Fail code= "+errorInt);
            }
            
            @Override
            public void payCancel(Map<String, String> params) {
            	UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Cancel", "Cancel");
            	Log.e("PayBackCall", "Cancel");
            }
        });
        
    }
    
}
