/*
 * Hosts the Unity player inside a NativeActivity for the Unicom build, passing lifecycle,
 * configuration, focus and input events to it and reporting sessions and events to Flurry. Unity
 * script reaches this class two ways: through the static Flurry wrappers, and through
 * getInstance(). getInstance() gives access to the instance method pay() and the goodID field it
 * reads. pay() starts a Unicom purchase on the UI thread, and the paylistener result is sent back
 * to a Unity game object by UnitySendMessage. The cached static instance is taken from
 * UnityPlayer.currentActivity and cleared in onDestroy.
 */
package com.lanvofen.saierhao.kupai;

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

public class ChildOfUnityPlayerNativeActivity extends NativeActivity{ 
	 protected UnityPlayer mUnityPlayer;
	    /**
	     * Product code handed to the payment SDK by pay(); callers must assign it before calling
	     * pay(), since it is passed on unchecked.
	     */
	    public String goodID;

	 private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	 /**
	  * Fourteen-digit timestamp pattern that forms the first part of each order id built in pay().
	  */
	 SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
		Context mContext = null;
		private static ChildOfUnityPlayerNativeActivity instance;
		/**
		 * Lazily casts UnityPlayer.currentActivity on first use; after onDestroy resets the cache,
		 * the next call reads the current activity again.
		 */
		public static ChildOfUnityPlayerNativeActivity getInstance(){
			  if(instance==null){
				   instance=(ChildOfUnityPlayerNativeActivity) UnityPlayer.currentActivity;
			  }
			  return instance;
		 }
	 
	// Setup activity layout
	    @Override protected void onCreate (Bundle savedInstanceState)
	    {
	        Log.e("onCreate","in");
	    	Log.e("unicom","go to unicom unity activity");	
	        // Window features must be requested before content is set, so this comes ahead of
	        // setContentView below.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        super.onCreate(savedInstanceState);
	        mContext = this;
	        // Stops the NativeActivity from owning the window surface so the UnityPlayer view can
	        // draw into it.
	        getWindow().takeSurface(null);
	        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
	        getWindow().setFormat(PixelFormat.RGBX_8888);

	        mUnityPlayer = new UnityPlayer(this);
	        // The setting defaults to true when absent, so the status bar is hidden unless Unity
	        // turns it off.
	        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true)) 
	            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                                   WindowManager.LayoutParams.FLAG_FULLSCREEN);	
	        setContentView(mUnityPlayer);
	        // Gives the player view input focus so key events reach it.
	        mUnityPlayer.requestFocus();
		   	 FlurryAgent.setLogEnabled(false);
		    // Flurry is initialised here, before onStart opens the first session.
		    FlurryAgent.init(this, MY_FLURRY_API_KEY);	
	    }
	    
		  @Override
		   protected void onStart() {
		      super.onStart();
			   // Paired with onEndSession in onStop, so each visible period is one Flurry session.
			   FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
		   }
		  @Override
		   protected void onStop() {
		      super.onStop();
			   FlurryAgent.onEndSession(this);
		   }
	    // Quit Unity
	    @Override protected void onDestroy ()
	    {
			// The player is shut down before the activity is torn down; clearing instance
			// afterwards keeps getInstance() from handing out a destroyed activity.
			mUnityPlayer.quit();
				super.onDestroy();
				instance = null;
	    }

	    // Pause Unity
	    @Override protected void onPause()
	    {    	
	        super.onPause();
	        // Unity is paused after the framework pause and resumed after the framework resume in
	        // onResume.
	        mUnityPlayer.pause();
	        Log.e("onPause","in");
	    }
	    
	   
		// flurry

        public static void LogEvent(String eventID, HashMap params, boolean timed)
        {
            // Static so Unity can call it without an activity reference; with timed true the event
            // stays open until EndTimedEvent is called with the same id.
            FlurryAgent.logEvent(eventID, params, timed);
        }

        public static void LogEvent(String eventID, boolean timed)
        {
            FlurryAgent.logEvent(eventID, timed);
        }
        
        public static void LogEventTest(String eventID)
        {
           Log.e(
                   "Unity",
                    "FlurryTest-------------------------------------------------------------------------------------");
        }
        
        public static void EndTimedEvent(String eventID, HashMap params)
        {
            // Closes a timed event opened by LogEvent, attaching params to it.
            FlurryAgent.endTimedEvent(eventID,params);
        }

        public static void EndTimedEvent(String eventID)
        {
            FlurryAgent.endTimedEvent(eventID);
        }
	    
		
	    // Resume Unity
	    @Override protected void onResume()
	    {
	        super.onResume();
	        mUnityPlayer.resume();
	        Log.e("onResume","in");
	    }
	    
	    // This ensures the layout will be correct.
	    @Override public void onConfigurationChanged(Configuration newConfig)
	    {
	        super.onConfigurationChanged(newConfig);
	        mUnityPlayer.configurationChanged(newConfig);
	    }

	    // Notify Unity of the focus change.
	    @Override public void onWindowFocusChanged(boolean hasFocus)
	    {
	        super.onWindowFocusChanged(hasFocus);
	        mUnityPlayer.windowFocusChanged(hasFocus);
	    }
	    
	    	// 联通支付
	    	public void pay(){
	    		Log.e("pay","in");	
	    		// The purchase is posted to the main thread so the SDK's screens are started from
	    		// there whatever thread Unity calls from.
	    		runOnUiThread(new Runnable() {
	  			
	  			@Override
	  			public void run() {
	  				// The order id is the 14-digit timestamp followed by a fixed 10-digit suffix,
	  				// 24 characters in all.
	  				Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this, goodID, dateFormat.format(new Date())+"2222222222", new paylistener());
	  			}
	  		});
	    	}
	  		
	  	    // Result codes: 1 = success, 2 = fail, 3 = cancel
	  	    private class paylistener implements Utils.UnipayPayResultListener {

	  			@Override
	  			public void PayResult(String paycode, int ret, int flag, String desc) {
	  				// Maps the SDK result code to a word sent to CallBackMessgae on
	  				// PayBackGameObejct; for example ret 2 sends "fail", and codes other than 1 to
	  				// 3 send nothing.
	  				if(ret == 1){
	  					UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");
	  				}
	  				else if(ret == 2){
	  					UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail");
	  				}
	  				else if(ret == 3){
	  					UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "cancel");
	  					Log.e("quxiao","quxiaozll");	
	  				}
	  			}
	  		}	  
	    
	    // Pass any events not handled by (unfocused) views straight to UnityPlayer
	    @Override public boolean dispatchKeyEvent(KeyEvent event)     { 
	    	
	    	// Multi-character key events go straight to Unity; all others take the normal dispatch
	    	// path, which ends in the onKeyDown and onKeyUp overrides below.
	    	if(event.getAction() == KeyEvent.ACTION_MULTIPLE)
	    		return mUnityPlayer.injectEvent(event);
	    	return super.dispatchKeyEvent(event); 
	    	
	    	}
	    /**
	     * Returns Unity's own result, so the framework treats the event as handled only when the
	     * player consumed it.
	     */
	    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
	    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	    @Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
	    @Override public boolean onGenericMotionEvent(MotionEvent event)   { return mUnityPlayer.injectEvent(event); }
}
