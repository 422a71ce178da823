/*
 * Hosts the Unity player in a full-screen native activity, passing lifecycle, focus, configuration
 * and input events to one UnityPlayer created in onCreate, with a Flurry session running from
 * onStart to onStop. Static helpers pass analytics events to FlurryAgent. pay() charges the
 * product in goodID through the Utils SDK on the UI thread, and its listener sends the outcome
 * back into Unity as a message. getInstance fills the static instance from
 * UnityPlayer.currentActivity, and onDestroy clears it.
 */
package com.lanvofen.saierhao.mi;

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
	
	private static ChildOfUnityPlayerNativeActivity instance;
	/**
	 * Reads UnityPlayer.currentActivity lazily. The cast only succeeds while the current Unity
	 * activity is this class. Because onDestroy resets the field, the next call reads the current
	 * activity again.
	 */
	public static ChildOfUnityPlayerNativeActivity getInstance(){
		if(instance==null)
		instance=(ChildOfUnityPlayerNativeActivity)UnityPlayer.currentActivity;
		return instance;
		
	}

	
	 private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY"; 
	  
	 
	 protected UnityPlayer mUnityPlayer;
	/**
	 * Product code used by pay(). It must be set before the posted Runnable runs, since the
	 * Runnable reads it then.
	 */
	public String goodID;
	/**
	 * Formats the current time as 14 digits, which pay() places at the front of the order id.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	Context mContext = null;
	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("onCreate", "in");
		              Log.e("unicom", "go to unicom unity activity");
		        // Window features must be requested before any content view is set, so this step
		        // comes first.
		        requestWindowFeature(Window.FEATURE_NO_TITLE);
		        
				super.onCreate(savedInstanceState);
		        mContext = this;
		                // Detaches the surface callback that NativeActivity installs, so the
		                // window surface goes to the view hierarchy where UnityPlayer renders.
		                getWindow().takeSurface(null);
		                setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		                getWindow().setFormat(PixelFormat.RGB_565);

		         mUnityPlayer = new UnityPlayer(this);
		        // When the player settings lack hide_status_bar, the default of true applies, so
		        // the window is full screen unless the setting is false.
		        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
		            getWindow().setFlags(
		                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

		        setContentView(mUnityPlayer);
		        mUnityPlayer.requestFocus();
		        //flurry
                FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, MY_FLURRY_API_KEY);

	    }
	// flurry
    @Override
  protected void onStart()
  {
    super.onStart();
    // Pairs with onEndSession in onStop, so each session spans one visible period of the activity.
    FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    FlurryAgent.onEndSession(this);
  }
  
    protected void onDestroy ()
    {
  // The player shuts down before the activity's own teardown.
  mUnityPlayer.quit();
  super.onDestroy();
  instance = null;
    }

    protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        Log.e("onPause", "in");
        
    }
    /**
     * When timed is true, the event stays open until EndTimedEvent is called with the same
     * eventID. map holds the event's parameters.
     */
    public static void LogEvent(String eventID, HashMap map, boolean timed){
    FlurryAgent.logEvent(eventID, map, timed);
    }
    public static void LogEvent(String eventID, boolean timed){
     FlurryAgent.logEvent(eventID, timed);
     }
    /**
     * Ignores eventID and only writes a fixed log line.
     */
    public static void LogEventTest(String eventID){
    	Log.e("Unity","FlurryTest-------------------------------------------------------------------------------------");
    	 }
    public static void EndTimedEvent(String eventID, HashMap map){
       FlurryAgent.endTimedEvent(eventID, map);
       }
    public static void EndTimedEvent(String eventID){
       FlurryAgent.endTimedEvent(eventID);
       }
    
    

  protected void onResume()
  {
      super.onResume();
      mUnityPlayer.resume();
      Log.e("onResume", "in");
      
  }
    

  public void onConfigurationChanged(Configuration newConfig)
  {
      super.onConfigurationChanged(newConfig);
      mUnityPlayer.configurationChanged(newConfig);
      
  }

  public void onWindowFocusChanged(boolean hasFocus)
  {
      super.onWindowFocusChanged(hasFocus);
      mUnityPlayer.windowFocusChanged(hasFocus);
     
  }

	
	public void pay() {

		Log.e("pay", "in");
		this.runOnUiThread(new Runnable() {
			public void run() {
				  // The order id is 14 time digits plus the fixed ten-digit suffix, 24 characters
				  // in all. goodID is read when the Runnable runs, not when pay() is called.
				  Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this,goodID,dateFormat.format(new Date())+"2222222222",new paylistener());
			
		                      
		}
	});
	}
	private class paylistener implements Utils.UnipayPayResultListener {

		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {

			// ret values 1, 2 and 3 map to success, fail and cancel, each sent to CallBackMessgae
			// on PayBackGameObejct. Any other code sends nothing, and paycode, flag and desc are
			// not used.
			if (ret == 1) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "success");
			} else if (ret == 2) {
				UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "fail"); 

			} else if (ret == 3) {
				  UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae", "cancel"); 
				Log.e("quxiao","quxiaozll");
			}
		}

	}
	@Override
	 public boolean dispatchKeyEvent(KeyEvent event) { 
	        // Only ACTION_MULTIPLE events skip normal dispatch. Other key events travel on to
	        // onKeyDown and onKeyUp, which hand them to Unity.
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
}
