/*
 * Unity host activity used for the "CHINANET" label and for unrecognised SIMs. Purchases go
 * through EgamePay, and the exit and more-games screens through CheckTool. Lifecycle, focus,
 * configuration and input events are forwarded to the UnityPlayer, while EgameAgent and Flurry get
 * their own pause/resume and session calls. The static methods act on UnityPlayer.currentActivity
 * rather than on this instance. Pay results go back to Unity as messages to the object Default
 * SharedCTCCSDK.
 */
package com.lanvofen.saierhao;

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
	
    @Override protected void onCreate (Bundle savedInstanceState)
    {

    	Log.e("DIANXIN","in to DIANXIN mainactivety");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

		// The payment SDK is initialised before the Unity player is created, so it is ready before
		// any game code can reach Pay.
		EgamePay.init(this);
    	    
        // Gives up NativeActivity's surface so the UnityPlayer view draws into the window.
        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGB_565);

        mUnityPlayer = new UnityPlayer(this);
        // hide_status_bar defaults to true, so fullscreen is the usual case.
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
   protected void onStop()
   {
       super.onStop();    
       FlurryAgent.onEndSession(this);
   }
   

    @Override 
    protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        // EgameAgent is paused after the player; onResume mirrors this and resumes EgameAgent
        // after the player.
        EgameAgent.onPause(this);
    }

    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
    @Override 
	protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        EgameAgent.onResume(this);
    }
    
	public static void MyExitCallBack(){
		// Posts to the UI thread of the current Unity activity, so this static method may be
		// called from any thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {  
		      
		      @Override  
		      public void run() {  
		    	  CheckTool.exit(UnityPlayer.currentActivity, new ExitCallBack(){  
		    		  @Override  
		    		  public void exit() {  
		    			  // On exit the current Unity activity is finished; on cancel nothing
		    			  // changes beyond the log line.
		    			  UnityPlayer.currentActivity.finish();  
		    			  Log.e("MyExitCallBack","exit");
		    		  }  
		    		  @Override  
		    		  public void cancel() {  
		    			  Log.e("MyExitCallBack","cancel");
		    		  }  
		    		  }  
		    		  );  
		      }
		 });
	}
	
	public static void MyMoreGame(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {  
		      
		      @Override  
		      public void run() {  
		    	  // Same CheckTool call as MoreGameActivity, but made against whichever activity
		    	  // Unity is currently running in.
		    	  CheckTool.more(UnityPlayer.currentActivity);
			    	  Log.e("MyMoreGame","in");
		      }
		 });
	}

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    /**
     * Shared by init in onCreate and onStartSession in onStart, so both use the same key.
     */
    private static String MY_FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    
    public static void LogEvent(String eventID,HashMap map,boolean timed){
    	FlurryAgent.logEvent(eventID, map, timed);
    }
	
    public static void LogEvent(String eventID,boolean timed){
    	FlurryAgent.logEvent(eventID, timed);
	}
    

    /**
     * Ignores eventID and only writes a fixed marker line.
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
    
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Multiple-key events go straight to Unity
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE skips the default dispatch; other keys arrive through onKeyDown and
        // onKeyUp, which inject them as well.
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
    
    /**
     * Builds the EgamePay request for one product, with toolsAlias carrying the id and toolsDesc
     * left empty; for example, goodId "A1" gives {toolsAlias=A1, toolsDesc=}, which is then passed
     * to Pay.
     */
    public static void StartActivity0(String goodId){
    	HashMap<String, String> params = new HashMap<String, String>();  
		params.put("toolsAlias", goodId);
		params.put("toolsDesc", "");  
        Log.e("PayCall","GoodID="+goodId);
		Pay(params);
    }
	
	public static void Pay(HashMap<String, String> params) {  
		// Each outcome calls a different method (Success, Fail or Cancel) on the Unity object
		// Default SharedCTCCSDK, passing the method name as the argument; the failure code only
		// reaches the log.
		EgamePay.pay(UnityPlayer.currentActivity, params, new EgamePayListener() {  
		    @Override  
		    public void paySuccess(Map<String, String> params) {  
		        // 购买成功  
		    	UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Success","Success");
		        Log.e("PayBackCall","Success");

		    }  
		    @Override  
		    public void payFailed(Map<String, String> params, int errorInt) {  
		        // 购买失败  
		    	UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Fail","Fail");
				Log.e("PayBackCall","Fail code= "+errorInt);
		    }  
		    @Override  
		    public void payCancel(Map<String, String> params) {  
		        // 购买取消 
		    	UnityPlayer.UnitySendMessage("Default SharedCTCCSDK","Cancel","Cancel");
				Log.e("PayBackCall","Cancel");
		    }  
		});  
	}
}
