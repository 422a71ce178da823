/*
 * Unity host activity opened for "CHINANET" and unrecognised SIM codes. It is set up like
 * ChildOfUnityPlayerNativeActivity but pays through EgamePay and reports pause and resume to
 * EgameAgent. onCreate calls EgamePay.init and then creates the UnityPlayer, which every later
 * override forwards to. Static methods open the CheckTool exit and more-games dialogs, log Flurry
 * events, and start a purchase: StartActivity0 builds the parameters and Pay hands them to
 * EgamePay, whose listener reports back to the Unity object Default SharedCTCCSDK. All static
 * methods act on UnityPlayer.currentActivity rather than on a stored instance.
 */
package com.lanvofen.saierhao.qihu;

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

public class MyUnityPlayerNativeActivity extends NativeActivity{
	
	protected UnityPlayer mUnityPlayer;
	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		Log.e("DIANXIN","in to DIANXIN mainactivety");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// EgamePay.init runs right after super.onCreate, before any Pay call can reach
		// EgamePay.pay.
		EgamePay.init(this);
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                       WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		
		FlurryAgent.setLogEnabled(false);
		
		FlurryAgent.init(this, MY_FLURRY_API_KEY);
		
	}
	
	@Override protected void onDestroy ()
	{
		// Unity is shut down before super.onDestroy. Unlike ChildOfUnityPlayerNativeActivity, this
		// class keeps no static reference that needs clearing.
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
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		// Pairs with EgameAgent.onResume in onResume, so EgameAgent sees every pause and resume
		// that Unity sees.
		EgameAgent.onPause(this);
	}
	
	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		EgameAgent.onResume(this);
		
	}
	
	/**
	 * Shows the CheckTool exit dialog on the UI thread. Confirming finishes Unity's current
	 * activity, while cancelling only logs and leaves the game running.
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
	 * Same CheckTool.more call as MoreGameActivity, but made on Unity's current activity, so no
	 * extra activity is started.
	 */
	public static void MyMoreGame() {
    	        	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
						public void run() {
							CheckTool.more(UnityPlayer.currentActivity);
							Log.e("MyMoreGame", "in");
						}
					});

	}
	// Pass configuration changes on to Unity.
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	/**
	 * Identical to the Flurry wrappers in ChildOfUnityPlayerNativeActivity; each one passes its
	 * arguments straight to FlurryAgent.
	 */
	public static void LogEvent(String eventID,java.util.HashMap map ,boolean timed)
	{
			 FlurryAgent.logEvent(eventID,map,timed);
	}
	
	public static void LogEvent(String eventID ,boolean timed)
	{
			FlurryAgent.logEvent(eventID,timed);
	}
	public static void LogEventTest(String eventID)
	{
		Log.e("Unity", "FlurryTest-------------------------------------------------------------------------------------");
	}
	public static void EndTimedEvent(String eventID,java.util.HashMap map )
	{
		FlurryAgent.endTimedEvent(eventID,map);
	}
	
	public static void EndTimedEvent(String eventID)
	{
		FlurryAgent.endTimedEvent(eventID);
	}
	
	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent (event);
		return super.dispatchKeyEvent (event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/*API12*/	
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	/**
	 * Puts the product id under toolsAlias and an empty toolsDesc. For goodId "5", Pay receives
	 * toolsAlias "5", and the id is also written to the log.
	 */
	public static void StartActivity0(String goodId) {	
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", goodId);
		payParams.put("toolsDesc", "");
		Log.e("PayCall", "GoodID=" + goodId);
		Pay(payParams);
	
	}
	public static void Pay(HashMap<String,String> payParams){
		
       // Each outcome calls a different method on Default SharedCTCCSDK (Success, Fail or Cancel)
       // and passes that same word as the message. The failure code goes only to the log, not to
       // Unity.
       EgamePay.pay(UnityPlayer.currentActivity,payParams,new EgamePayListener() 
       {
			@Override
			public void paySuccess(Map<String, String> params)
			{
				UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Success","Success");
				Log.e("PayBackCall","Success");		
			}
			@Override
			public void payFailed(Map<String, String> params, int errorInt)
			{
				UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Fail","Fail");
				Log.e("PayBackCall","Fail"+" code= "+errorInt);					
			}
			@Override
			public void payCancel(Map<String, String> params) 
			{
				UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Cancel","Cancel");
				Log.e("PayBackCall","Cancel");		
	    	}

		});
	
	}
}
