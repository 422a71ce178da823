/*
 * Hosts the Unity player for the Telecom build. It uses the same surface setup, input forwarding
 * and Flurry wrappers as the Unicom host, and adds EgamePay initialisation and EgameAgent pause
 * and resume tracking. Unity calls the static StartActivity0 with a product alias, which wraps it
 * in a parameter map for Pay. Pay's listener reports success, failure or cancel back to the
 * "Default SharedCTCCSDK" object. The static exit and more-games entries use CheckTool. Every
 * static entry acts on UnityPlayer.currentActivity, so a current activity must exist when Unity
 * calls them.
 */
package com.lanvofen.saierhao.kupai;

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
	private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	protected UnityPlayer mUnityPlayer;
	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)   
	{
		Log.e("DIANXIN","in to DIANXIN mainactivety");
		
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super .onCreate(savedInstanceState);
	    // EgamePay is set up once the activity exists and before any Pay call can reach it.
	    EgamePay.init(this);
	    // Hands the window surface to the UnityPlayer view instead of the NativeActivity.
	    getWindow().takeSurface( null);
	    setTheme(android.R.style. Theme_NoTitleBar_Fullscreen);
	    getWindow().setFormat( PixelFormat.RGBX_8888);
	    
	    mUnityPlayer = new UnityPlayer( this);
	    // The status bar is hidden unless Unity's settings set hide_status_bar to false.
	    if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
	    getWindow ().setFlags (WindowManager.LayoutParams. FLAG_FULLSCREEN,
	    WindowManager.LayoutParams. FLAG_FULLSCREEN);    
	    setContentView(mUnityPlayer);
	    mUnityPlayer.requestFocus();
    	FlurryAgent.setLogEnabled(false);
    	// Flurry must be initialised before onStart opens a session with the same key.
    	FlurryAgent.init(this, MY_FLURRY_API_KEY);
	}
	// Quit Unity
	    @Override protected void onDestroy ()
	    {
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
	        // Paired with EgameAgent.onResume in onResume so the SDK can track time in the
	        // foreground.
	        EgameAgent.onPause(this);
	    }
	  
	  public static void MyExitCallBack(){
		  // Posted to the UI thread because CheckTool shows its confirmation from there.
		  UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				  CheckTool.exit(UnityPlayer.currentActivity,new ExitCallBack() {
				    	
				           @Override
				           public void exit() {
				           	// Confirming exit finishes whichever activity Unity currently runs in;
				           	// cancel only logs, so the game keeps running.
				           	UnityPlayer.currentActivity.finish();
				               Log.e("MyExitCallBack", "exit");
				           }
				   
				           @Override
				           public void cancel() {
				               ///do nothing and return the game state
				               Log.e("MyExitCallBack", "cancel");
				           }
				   
				       });		
			}
		});
	  }
	  
	  public static void MyMoreGame(){
		     UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Shows the more-games screen over the current Unity activity.
						CheckTool.more(UnityPlayer.currentActivity);
						Log.e("MyMoreGame", "in");
						
					}
				});   
	  }
	  
		  // Resume Unity
	    @Override protected void onResume()
	    {
	        super.onResume();
	        mUnityPlayer.resume();
	        EgameAgent.onResume(this);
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

	    // flurry

        public static void LogEvent(String eventID, HashMap params, boolean timed)
        {
            // Static wrapper for Unity; a timed event stays open until EndTimedEvent is called
            // with the same id.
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
            // Ends a timed event begun by LogEvent, attaching params.
            FlurryAgent.endTimedEvent(eventID,params);
        }

        public static void EndTimedEvent(String eventID)
        {
            FlurryAgent.endTimedEvent(eventID);
        }
	    
	    
	    // Pass any events not handled by (unfocused) views straight to UnityPlayer
	    @Override public boolean dispatchKeyEvent(KeyEvent event)     { 
	    	
	    	// Only multi-character key events bypass normal dispatch; the rest reach Unity through
	    	// onKeyDown and onKeyUp below.
	    	if(event.getAction() == KeyEvent.ACTION_MULTIPLE)
	    		return mUnityPlayer.injectEvent(event);
	    	return super.dispatchKeyEvent(event); 
	    	
	    	}
	    /**
	     * Each handler returns Unity's result, so the event counts as handled only when the player
	     * consumed it.
	     */
	    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
	    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	    @Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
	    @Override public boolean onGenericMotionEvent(MotionEvent event)   { return mUnityPlayer.injectEvent(event); }
		public static void StartActivity0(String GoodID) {
			
	    	// Builds the purchase request: StartActivity0("x") gives toolsAlias=x and an empty
	    	// toolsDesc.
	    	HashMap<String, String> payParams = new HashMap<String, String>();
	    	payParams.put("toolsAlias", GoodID);
	    	payParams.put("toolsDesc", "");
	    	
	    	Log.e("PayCall", "GoodID="+GoodID);
	    	
			Pay(payParams);
		}
		
		public static void Pay(HashMap<String, String> params){	
			// Each outcome calls a method on "Default SharedCTCCSDK" whose name matches its
			// argument; for example a failure calls Fail with "Fail", and the error code is only
			// logged.
			EgamePay.pay(UnityPlayer.currentActivity, params, new EgamePayListener() {
				
				
				@Override
				public void paySuccess(Map<String, String> params) {
					UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Success", "Success");
					Log.e("PayBackCall", "Success");
				}
				@Override
				public void payFailed(Map<String, String> params, int errorInt) {
					UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Fail", "Fail");
					Log.e("PayBackCall", "Fail code= " + errorInt);
				}
				//取消时回调
				@Override
				public void payCancel(Map<String, String> params) {
					UnityPlayer.UnitySendMessage("Default SharedCTCCSDK", "Cancel", "Cancel");
					Log.e("PayBackCall", "Cancel");						
				}
			});
		}		
}
