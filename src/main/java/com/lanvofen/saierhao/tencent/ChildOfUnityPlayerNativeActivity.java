/*
 * Hosts a Unity player inside a NativeActivity and passes it every lifecycle, configuration,
 * focus, key, touch and generic-motion event. Flurry is set up in onCreate, and each onStart opens
 * a session that the next onStop closes. Static helpers forward analytics calls to FlurryAgent.
 * pay() starts a purchase of goodID through the Utils payment SDK on the UI thread, and the inner
 * listener reports the outcome to a Unity GameObject as a text message. A static instance is
 * looked up lazily from UnityPlayer.currentActivity and cleared in onDestroy.
 */
package com.lanvofen.saierhao.tencent;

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

public class ChildOfUnityPlayerNativeActivity extends NativeActivity
{
	// -- Fields
	 public String goodID;
	// -- Fields

	// -- Properties
	protected UnityPlayer mUnityPlayer;
	/**
	 * Cached by getInstance and reset to null in onDestroy, so the next call looks up the current
	 * activity again.
	 */
	private static ChildOfUnityPlayerNativeActivity instance;
	/**
	 * Casts UnityPlayer.currentActivity, so it throws ClassCastException when the current Unity
	 * activity is a different class.
	 */
	public static ChildOfUnityPlayerNativeActivity getInstance(){  
	    if (instance == null){  
	        instance = (ChildOfUnityPlayerNativeActivity)UnityPlayer.currentActivity; 
	    }  
	    return instance;  
	}
	// -- Properties
	
	   SimpleDateFormat  dateFormat = new   SimpleDateFormat("yyyyMMddHHmmss");		
	    Context mContext = null;
	// Setup activity layout
	@Override protected void onCreate(Bundle savedInstanceState)
	{
			
		Log.e("onCreate", "in");
		Log.e("unicom", "go to unicom unity activity");
		// A window feature has to be requested before any content is set, so this comes before
		// setContentView further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	    mContext = this;
		// Takes the window surface away from NativeActivity's native callbacks, so the UnityPlayer
		// view added below does the rendering.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// If the player settings do not define hide_status_bar, the default of true applies and
		// the window goes fullscreen.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		// Gives the player focus so that key events arrive through the handlers below.
		mUnityPlayer.requestFocus();
		 FlurryAgent.setLogEnabled(false);
		// Must come before onStart, which opens a session with the same key.
		FlurryAgent.init(this, MY_FLURRY_API_KEY);
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// Stops the player before the activity is torn down.
		mUnityPlayer.quit();
		super.onDestroy();
		instance = null;
	}
	
	      private static String MY_FLURRY_API_KEY="YOUR_FLURRY_API_KEY"; 
	    @Override
	    protected void onStart()
	    {
	        super.onStart();
	        // Opens the session that onStop closes, so each start is matched by one stop.
	        FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
	    }
	    @Override
	    protected void onStop()
	    {
	        super.onStop();
	        FlurryAgent.onEndSession(this);
	    }
	
		@Override protected void onPause()
		{
			super.onPause();
			mUnityPlayer.pause();
			Log.e("onPause", "in");
		}
		
	
	 /**
	  * Static, so callers need no activity instance. With timed set to true, the event stays open
	  * until EndTimedEvent is called with the same id.
	  */
	 public static void LogEvent(String eventID, HashMap parameters,boolean timed)
	 {
		 FlurryAgent.logEvent(eventID, parameters, timed);
	 }
	 public static void LogEvent(String eventID, boolean timed)
	 {
		 FlurryAgent.logEvent(eventID, timed);
	 }
	 /**
	  * Ignores eventID and only writes a fixed line to the log.
	  */
	 public static void LogEventTest(String eventID)
	 {
		 Log.e("Unity", "FlurryTest-------------------------------------------------------------------------------------");
	 }
	 public static void EndTimedEvent(String eventID, HashMap parameters)
	 {
		 FlurryAgent.endTimedEvent(eventID, parameters);
	 }
	 public static void EndTimedEvent(String eventID)
	 {
		 FlurryAgent.endTimedEvent(eventID);
	 }
		@Override protected void onResume()
		{
			super.onResume();
			mUnityPlayer.resume();
			Log.e("onResume", "in");
		}

		@Override public void onConfigurationChanged(Configuration newConfig)
		{
			super.onConfigurationChanged(newConfig);
			mUnityPlayer.configurationChanged(newConfig);
		}

		@Override public void onWindowFocusChanged(boolean hasFocus)
		{
			super.onWindowFocusChanged(hasFocus);
			mUnityPlayer.windowFocusChanged(hasFocus);
		}

		/**
		 * Posting to the UI thread lets this be called from any thread. The order id is the
		 * timestamp followed by "2222222222", which makes 24 characters, so two calls within the
		 * same second produce the same id.
		 */
		public void pay(){
			Log.e("pay", "in");
			runOnUiThread(new Runnable() {
				public void run() {
					Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this, goodID, dateFormat.format(new Date()) + "2222222222", new paylistener());
				
				}
			});
		}
		
		
		 @Override
		    public boolean dispatchKeyEvent(KeyEvent event)
		    {
			// Only ACTION_MULTIPLE events go straight to the player. All others take the normal
			// dispatch path, which reaches onKeyDown and onKeyUp, and these also inject them.
			if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			    return mUnityPlayer.injectEvent(event);
				return super.dispatchKeyEvent(event);
		    }

			@Override public boolean onKeyUp(int keyCode, KeyEvent event)
			{
				return mUnityPlayer.injectEvent(event);
			}

			@Override public boolean onKeyDown(int keyCode, KeyEvent event)
			{
				return mUnityPlayer.injectEvent(event);
			}

			@Override public boolean onTouchEvent(MotionEvent event)
			{
				return mUnityPlayer.injectEvent(event);
			}

			/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)
			{
				return mUnityPlayer.injectEvent(event);
			}
			
			
			/**
			 * ret 1, 2 and 3 are sent as "success", "fail" and "cancel" to CallBackMessgae on
			 * PayBackGameObejct. Any other ret sends nothing, and paycode, flag and desc are not
			 * used.
			 */
			private class paylistener implements Utils.UnipayPayResultListener{				 
			    @Override
			    public void PayResult(String paycode, int ret, int flag, String desc)
			    {
			        // 商品编码、返回结果状态码、关注返回、相应消息
			        // 支付成功
			        if (ret == 1)
			        {
			            UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","success");        
			        }
			        // 支付失败
			        else if (ret == 2)
			        {
			            UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","fail"); 
			        }
			        // 支付取消
			        else if (ret == 3)
			        {
			            UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","cancel"); 
			            Log.e("quxiao", "quxiaozll");
			        }		    
			       
			    }			 
			}  
}
