/*
 * At process start, stores itself as the static instance, reads the SIM operator and initialises
 * the dcLoader Utils SDK with a listener that ignores results. It loads the megjb native library
 * only for CMCC. StartActivity0 lets Unity code start a purchase by handing a product id to
 * TestAct through that class's static field.
 */
package com.lanvofen.saierhao.bd;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends Application {
	private static MyApplication instance;

	/**
	 * Normally returns the object stored by onCreate. A call made before that builds a new
	 * MyApplication that no context has been attached to.
	 */
	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Log.e("MyApplication", "in");
		String Sim = SIMOperator.getSIMOperator(MyApplication.this);
		Log.e("unicsimOperatorom.......",Sim);
		// Runs before the operator check, so the SDK is initialised whatever the SIM is.
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
			
			@Override
			public void PayResult(String paycode, int ret, int flag, String desc) {
			}
		});
		Log.e("initSDK.......","OVER");
		if (Sim.equals("UNICOM")) {//联通
			Log.e("unicom", "in  ..  unicom");
			Log.e("unicom", "in  ..  megjb ");
			Log.e("unicom", "out  ..  megjb");
		} else if (Sim.equals("CMCC")) {
			Log.e("CMCC", "in  ..  cmcc");
			Log.e("cmcc", "in  ..  megjb ");
			 System.loadLibrary("megjb");
			Log.e("cmcc", "out  ..  megjb");
		} else {//电信
			Log.e("DIANXIN", "in  ..  DIANXIN");
		}
	}
	public static void StartActivity0(String goodId) {
		Log.e("StartActivity0", "in"); 
		Intent intent = new Intent(UnityPlayer.currentActivity,TestAct.class);
		// Set before startActivity so that TestAct.onCreate finds it; a second call made before
		// then overwrites the first id.
		TestAct.goodsId=goodId;
		UnityPlayer.currentActivity.startActivity(intent);
	}


}
