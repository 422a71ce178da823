/*
 * Creates a UnityPlayer view in onCreate and makes it the whole content view. From then on it
 * passes lifecycle, configuration, focus, key and motion events to that view. Every handler after
 * onCreate relies on mUnityPlayer having been set there.
 */
package com.lanvofen.saierhao.uc;

import android.app.NativeActivity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

/**
 * The plain Unity host: it shows the player and forwards lifecycle, focus, configuration and input
 * events to it.
 */
public class UnityPlayerNativeActivity extends NativeActivity{
	protected UnityPlayer mUnityPlayer;

	@Override protected void onCreate(Bundle savedInstanceState){
		// Window features must be requested before any content is set, so this comes ahead of
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Passing null keeps NativeActivity from taking the window's surface, which leaves drawing
		// to the UnityPlayer view.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);
		mUnityPlayer = new UnityPlayer(this);
		// hide_status_bar defaults to true, so the window goes fullscreen unless the player's
		// settings set it to false.
		if(mUnityPlayer.getSettings().getBoolean("hide_status_bar", true)) 
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
	}
	@Override protected void onDestroy(){
		// Unity is shut down before super.onDestroy, while the activity is still alive.
		mUnityPlayer.quit();
		super.onDestroy();
	}
	@Override protected void onPause(){
		super.onPause();
		mUnityPlayer.pause();
	}
	@Override protected void onResume(){
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	public boolean dispatchKeyEvent(KeyEvent event){
		// Only ACTION_MULTIPLE events go straight to Unity. Down and up events take the normal
		// dispatch path, which reaches onKeyDown and onKeyUp below.
		if(event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event);
		else  return  super.dispatchKeyEvent(event);
	}
	public boolean onKeyUp(int keyCode, KeyEvent event){
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onTouchEvent(MotionEvent event){
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onGenericMotionEvent(MotionEvent event){
		return mUnityPlayer.injectEvent(event);
	}
}
