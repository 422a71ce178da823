/*
 * Hosts the Unity player inside a NativeActivity. It forwards lifecycle, configuration, focus and
 * input events to the player and runs Flurry analytics sessions between onStart and onStop. A
 * static instance lets static code reach the running activity: it is read lazily from
 * UnityPlayer.currentActivity and cleared in onDestroy. pay starts a purchase through the Utils
 * payment SDK on the UI thread using goodID. The inner listener turns the numeric result into a
 * string message sent to the Unity object "PayBackGameObejct".
 */
package com.lanvofen.saierhao.jinli;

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
    /**
     * Cached activity; it is null until getInstance first runs and again after onDestroy.
     */
    private static ChildOfUnityPlayerNativeActivity instance;
    protected UnityPlayer mUnityPlayer;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    Context mContext = null;
    private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    /**
     * Product code that pay hands to the payment SDK; it must be assigned before pay is called.
     */
    public String goodID;
    
    /**
     * The cast runs only while instance is null; if Unity's current activity is another class, it
     * throws ClassCastException.
     */
    public static ChildOfUnityPlayerNativeActivity getInstance() {
		if(instance == null) {
			instance = (ChildOfUnityPlayerNativeActivity) UnityPlayer.currentActivity;
		}
		return instance;
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	Log.e("onCreate","in");
    	Log.e("unicom", "go to unicom unity activity");
    	// Window features must be requested before any content is set, so this call comes ahead of
    	// super.onCreate and setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
        mContext = this;
        // Passing null keeps NativeActivity from taking the window surface, which leaves drawing
        // to the UnityPlayer view set as content below.
        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGB_565);
        
        mUnityPlayer = new UnityPlayer(this);
        // A missing setting defaults to true, so the status bar is hidden unless the Unity
        // settings turn it off.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        FlurryAgent.setLogEnabled(false);
        // Init runs in onCreate, before onStart, so the session started there uses an initialized
        // agent.
        FlurryAgent.init(this, MY_FLURRY_API_KEY);
	 }
    @Override
    protected void onStart(){
        super.onStart();
        FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
    }

    @Override
    protected void onStop(){
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
    
    @Override protected void onDestroy()
    {
        mUnityPlayer.quit();
        super.onDestroy();
        // Cleared after quit so that a later getInstance reads the new current activity instead of
        // returning this destroyed one.
        instance = null;
    }
    
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        Log.e("onPause","in");
    }

    /**
     * Static, so callers need no activity reference; timed true opens an event that EndTimedEvent
     * closes when given the same id.
     */
    public static void LogEvent(String eventID,java.util.HashMap params,boolean timed)
    {
        FlurryAgent.logEvent(eventID,params,timed);

    }
    public static void LogEvent(String eventID,boolean timed)
    {
        FlurryAgent.logEvent(eventID,timed);

    }
    public static void LogEventTest(String eventID)
    {
        Log.e("Unity","FlurryTest-------------------------------------------------------------------------------------");
    }
    public static void EndTimedEvent(String eventID,java.util.HashMap params)
    {
    	FlurryAgent.endTimedEvent(eventID,params);
    }
    public static void EndTimedEvent(String eventID)
    {
    	FlurryAgent.endTimedEvent(eventID);
    }
    
 
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        Log.e("onResume","in");
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    public void pay()
    {
    	Log.e("pay","in");
    	runOnUiThread(new Runnable() {
    		public void run() {
    		// The order id is the 14-digit timestamp from dateFormat followed by a fixed 10-digit
    		// suffix.
    		com.unicom.dcLoader.Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this,goodID, dateFormat.format(new Date())+"2222222222", new paylistener());
    		}
    		});
    }
    private class paylistener implements com.unicom.dcLoader.Utils.UnipayPayResultListener{

		@Override
		public void PayResult(String paycode, int ret, int flag, String desc) {
			// Codes 1, 2 and 3 map to "success", "fail" and "cancel"; any other code sends
			// nothing, so the game gets no callback.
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

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events skip normal dispatch and go straight to Unity; other key events
        // reach onKeyDown and onKeyUp below, which inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // The boolean from injectEvent tells the framework whether Unity consumed the event.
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
	@Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    } 
}
