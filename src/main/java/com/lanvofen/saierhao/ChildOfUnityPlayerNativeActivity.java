/*
 * Hosts the Unity player inside a native activity and forwards lifecycle, focus, configuration and
 * input events to it. It also adds Flurry analytics and a purchase path through the dcLoader Utils
 * SDK. Flurry is initialised in onCreate, and its session runs from onStart to onStop. A purchase
 * needs goodID set first; pay then runs the SDK call on the UI thread, and the inner listener
 * sends the outcome to Unity as a one-word message. The static instance is read lazily from
 * UnityPlayer.currentActivity and cleared on destroy.
 */
package com.lanvofen.saierhao;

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
	/**
	 * Filled on the first getInstance call, not in onCreate, and reset to null in onDestroy so
	 * that a later activity is picked up afresh.
	 */
	private static ChildOfUnityPlayerNativeActivity instance;
	/**
	 * Product code that pay passes to the SDK; it must be assigned before pay is called, and
	 * nothing in this class assigns it.
	 */
	public String goodID;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式  
	Context mContext = null;
	
	public static ChildOfUnityPlayerNativeActivity getInstance() {
		if (instance==null) {
			// The cast throws ClassCastException if the current Unity activity is another class,
			// for example MyUnityPlayerNativeActivity.
			instance=(ChildOfUnityPlayerNativeActivity)UnityPlayer.currentActivity;
		}
		return instance;
	}
	
    @Override protected void onCreate (Bundle savedInstanceState)
    {
    Log.e("onCreate","in");
    Log.e("unicom","go to unicom unity activity");
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

    	mContext=this;     
        // Releases NativeActivity's hold on the window surface so that the UnityPlayer view, added
        // below, draws into the window instead.
        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGB_565);

        mUnityPlayer = new UnityPlayer(this);
        // The window goes fullscreen unless the player settings set hide_status_bar to false; an
        // absent key counts as true.
        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        
        FlurryAgent.setLogEnabled(false);
        // Flurry must be initialised here, before onStart opens a session with the same key.
        FlurryAgent.init(this, MY_FLURRY_API_KEY);
    }
    
    private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    @Override
    protected void onStart()
    {
        super.onStart();
        FlurryAgent.onStartSession(this, MY_FLURRY_API_KEY);
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();    
        FlurryAgent.onEndSession(this);
    }

    @Override protected void onDestroy ()
    {
        // The player is shut down before the activity's own teardown runs.
        mUnityPlayer.quit();
        super.onDestroy();
        instance = null;
    }

    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
    @Override protected void onPause()
    {
        super .onPause();
        mUnityPlayer.pause();
        Log.e("onPause","in");

    }
    

    
    /**
     * Static wrappers let callers without an instance log Flurry events; a timed event is closed
     * by EndTimedEvent with the same id.
     */
    public static void LogEvent(String eventID,HashMap map,boolean timed){
    	FlurryAgent.logEvent(eventID, map, timed);
    }
	
    public static void LogEvent(String eventID,boolean timed){
    	FlurryAgent.logEvent(eventID, timed);
	}
    

    /**
     * Ignores eventID and only writes a fixed marker line to the log.
     */
    public static void LogEventTest(String eventID){
    	android.util.Log.e("Unity", "FlurryTest-------------------------------------------------------------------------------------");
	}
    
    public static void EndTimedEvent(String eventID,HashMap map){
    	FlurryAgent.endTimedEvent(eventID, map);
	}
    
    public static void EndTimedEvent(String eventID){
    	FlurryAgent.endTimedEvent(eventID);
	}
    
    
    
    @Override 
	protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        Log.e("onResume","in");
        
        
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
    public void pay()
    {
    	Log.e("pay","in");
		// runOnUiThread lets pay be called from any thread; when the caller is already on the UI
		// thread, the runnable runs at once.
		runOnUiThread(new Runnable() {  
		      
		      @Override  
		      public void run() {  
		        // The order id is the current time as yyyyMMddHHmmss followed by a fixed
		        // ten-character suffix.
		        Utils.getInstances().pay(ChildOfUnityPlayerNativeActivity.this, goodID, dateFormat.format(new Date())+"2222222222", new paylistener());
		      }
		 });
    }
    
	// Result codes: 1 = success, 2 = failure, 3 = cancelled
	private class paylistener implements Utils.UnipayPayResultListener {  
         @Override  
         public void PayResult(String paycode,int ret,int flag,String desc) {  
                 // Each outcome is sent as a word to the CallBackMessgae method of the Unity
                 // object PayBackGameObejct; a ret outside 1 to 3 sends nothing, so Unity gets no
                 // reply.
                 if(ret == 1){  
                     UnityPlayer.UnitySendMessage("PayBackGameObejct","CallBackMessgae","success");  
                 } else if (ret == 2){  
                     UnityPlayer.UnitySendMessage("PayBackGameObejct","CallBackMessgae","fail");  
                 } else if ( ret == 3){  
                     UnityPlayer.UnitySendMessage("PayBackGameObejct","CallBackMessgae","cancel");  
                     Log.e("quxiao","quxiaozll");  
                 }  
         }  
        
 } 
	
    // Multiple-key events go straight to Unity
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE skips the default dispatch; other key actions reach onKeyDown and
        // onKeyUp below, which inject them as well.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Returning the player's result tells Android whether the event was handled.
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

    /*API12*/ @Override public boolean onGenericMotionEvent(final MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
}
