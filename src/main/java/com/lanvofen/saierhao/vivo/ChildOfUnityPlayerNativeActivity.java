/*
 * Hosts the Unity player inside a NativeActivity, forwarding lifecycle, focus, configuration and
 * input events to it, and adds Flurry analytics and a Utils SDK payment call. onCreate builds the
 * UnityPlayer and makes it the content view, so every later callback that touches mUnityPlayer
 * relies on onCreate having run first. The Flurry session opens in onStart and closes in onStop,
 * and static helpers pass events straight to FlurryAgent. pay() reads the goodID field, runs the
 * payment on the UI thread and reports the outcome to Unity through UnitySendMessage. A static
 * instance, filled lazily from UnityPlayer.currentActivity and cleared in onDestroy, gives other
 * code a handle on the running activity.
 */
package com.lanvofen.saierhao.vivo;

import android.annotation.SuppressLint;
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

/**
 * Lint warns when SimpleDateFormat is built without a Locale, as dateFormat is below; this
 * annotation silences that warning for the whole class.
 */
@SuppressLint("SimpleDateFormat")
public class ChildOfUnityPlayerNativeActivity extends NativeActivity {



	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		Log.e("onCreate", "in");
			Log.e("unicom","go to unicom unity activity");
			   // requestWindowFeature must run before any content is added to the window, so it
			   // comes ahead of super.onCreate and setContentView.
			   requestWindowFeature(Window.FEATURE_NO_TITLE);
	        super.onCreate(savedInstanceState);
	 mContext = this;
	        // NativeActivity's own onCreate claims the window surface for native code; passing
	        // null releases it so the UnityPlayer view can draw instead.
	        getWindow().takeSurface(null);
	        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
	        getWindow().setFormat(PixelFormat.RGB_565);

	 mUnityPlayer = new UnityPlayer(this);
	     // If the player settings lack "hide_status_bar", the default of true still makes the
	     // window fullscreen.
	     if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
	         getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                                WindowManager.LayoutParams.FLAG_FULLSCREEN);

	        setContentView(mUnityPlayer);
	        mUnityPlayer.requestFocus();	  
	        
	        // Logging is turned off before init so the Flurry setup itself writes no log output.
	        FlurryAgent.setLogEnabled(false);
    		
    		 FlurryAgent.init(this, MY_FLURRY_API_KEY);
	}
	
	

    @Override
	protected void onStart() {
		super.onStart();
		// Each onStart opens a Flurry session that the matching onStop closes, so sessions follow
		// the activity's visible time.
		FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}


	@Override
    protected void onDestroy ()
    {
        // The player is shut down before the superclass tears the activity down, and instance is
        // cleared so getInstance looks up the current activity again.
        mUnityPlayer.quit();
        super.onDestroy();
        instance = null;
    }

    // Pause Unity
	@Override
    protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        Log.e("onPause", "in");
    }
    
    //Flurry
    private static String MY_FLURRY_API_KEY ="KYQTK2ZSR56O80PUS3R6";
    
    /**
     * Passing timed as true starts a timed event, which lasts until one of the EndTimedEvent
     * overloads is called with the same eventID.
     */
    public static void LogEvent(String eventID, HashMap params, boolean timed)
    {
    	FlurryAgent.logEvent(eventID, params, timed);
    }
    
    public static void LogEvent(String eventID, boolean timed)
    {
    	FlurryAgent.logEvent(eventID, timed);
    }
    
    /**
     * eventID is ignored; the method only writes a fixed line to the log to show the call arrived.
     */
    public static void LogEventTest(String eventID)
    {
    	Log.e("Unity","FlurryTest-------------------------------------------------------------------------------------");
    }
    
    public static void EndTimedEvent(String eventID, HashMap params)
    {
    	FlurryAgent.endTimedEvent(eventID, params);
    }

    public static void EndTimedEvent(String eventID)
    {
    	FlurryAgent.endTimedEvent(eventID);
    }
    
	// Resume Unity
	@Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        Log.e("onResume", "in");
    }
    
	// This ensures the layout will be correct.
	@Override
    public void onConfigurationChanged(Configuration newConfig)
	{
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

	// Notify Unity of the focus change.
	@Override
    public void onWindowFocusChanged(boolean hasFocus)
	{
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    
    /**
     * The first call caches UnityPlayer.currentActivity; the cast throws ClassCastException if
     * that activity is not this class, such as when MyUnityPlayerNativeActivity is running.
     */
    public static ChildOfUnityPlayerNativeActivity getInstance() {
    	if(instance==null){
    	instance=(ChildOfUnityPlayerNativeActivity)UnityPlayer.currentActivity;
    	}
    	return instance;
    	}
    
     /**
      * goodID must be set before pay() runs, because the Runnable reads it when it executes, not
      * when pay() is called.
      */
     public String goodID;
     Context mContext = null;
     /**
      * SimpleDateFormat is not thread-safe; here it is only used inside the UI-thread Runnable in
      * pay().
      */
     SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
   
    /**
     * Posts the payment to the UI thread, so pay() returns at once and the result arrives later
     * through paylistener.
     */
    public void pay(){
    	Log.e("pay", "in");
    	runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
		    	// The order ID is the 14-digit yyyyMMddHHmmss timestamp with a fixed 10-character
		    	// suffix, giving 24 characters; two payments in the same second get the same ID.
		    	Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this,goodID, dateFormat.format(new Date()) + "2222222222", new paylistener());
			}
		});

    }
    /**
     * Turns the SDK result code into a message to the "CallBackMessgae" method of the
     * "PayBackGameObejct" object: 1 sends "success", 2 "fail", 3 "cancel", and any other code
     * sends nothing.
     */
    private class paylistener implements Utils.UnipayPayResultListener
    {
    	@Override
    	public void PayResult(String paycode, int ret, int flag, String desc)
    	{
    		if (ret == 1)
    		{
    		
    			UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");    			
    		}
    		else if (ret == 2)
    		{    			
    			UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail");
    		}
    		else if (ret == 3)//Pay cancel
    		{
    			UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","cancel");   
    			Log.e("quxiao","quxiaozll");
    		}
    	}

    }
    
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// ACTION_MULTIPLE events go straight to Unity; all other key events take the normal
    	// dispatch path, which reaches onKeyDown and onKeyUp below.
    	if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
    		return mUnityPlayer.injectEvent(event);
    	return super.dispatchKeyEvent(event);
    }

    /**
     * Returning Unity's result means the superclass never sees the key, so the default Back
     * handling does not finish the activity.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	return mUnityPlayer.injectEvent(event);
    }

    /**
     * Touch events go only to Unity, with no fallback to the superclass.
     */
    public boolean onTouchEvent(MotionEvent event) {
    	return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    public boolean onGenericMotionEvent(MotionEvent event) {
    	return mUnityPlayer.injectEvent(event);
    }
	
	/**
	 * Set by getInstance and cleared in onDestroy; holds no value until getInstance is first
	 * called.
	 */
	private static ChildOfUnityPlayerNativeActivity instance;
	protected UnityPlayer mUnityPlayer; 
}
