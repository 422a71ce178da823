package com.lanvofen.saierhao.uc;

import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Unity host of the uc build. The game's scripts buy through StartActivity0.
 */
public class MyUnityPlayerNativeActivity extends UnityPlayerNativeActivity{

	/**
	 * goodId reaches TESTuc through a static field set before startActivity.
	 */
	public static void StartActivity0(String goodId){
		Log.e("StartActivity0", "in");
		Intent intent = new Intent(UnityPlayer.currentActivity, TESTuc.class);
		TESTuc.goodsId = goodId;
		UnityPlayer.currentActivity.startActivity(intent);
	}
}
