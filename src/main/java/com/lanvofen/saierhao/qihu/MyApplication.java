/*
 * Application that, at process start, stores itself as the shared instance, initializes the Utils
 * pay SDK and loads the native library megjb only when the SIM operator code is "CMCC".
 * StartActivity0 is a static purchase entry point: it puts the product id into TestAct.goodsId and
 * starts TestAct from Unity's current activity.
 */
package com.lanvofen.saierhao.qihu;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends Application {

	private static MyApplication instance;

	public static MyApplication getInstance() {
		if (instance == null) {

			instance = new MyApplication();
		}
		return instance;

	}

	public void onCreate() 
	{
		super.onCreate();
		instance = this;
		Log.e("MyApplication", "in");

		String simOperator = SIMOperator.getSIMOperator(MyApplication.this);
		Log.e("unicsimOperatorom.......", simOperator);
		// The listener given to initSDK ignores every result. Purchase outcomes are handled by the
		// paylistener that TestAct passes to each pay call.
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String paycode, int ret, int flag, String desc) {

			}
		});
		Log.e("initSDK.......", "OVER");

		if (simOperator.equals("UNICOM")) {

			Log.e("unicom", "in  ..  unicom");
			Log.e("unicom", "in  ..  megjb ");
			Log.e("unicom", "out  ..  megjb");
		} else if (simOperator.equals("CMCC")) {
			Log.e("CMCC", "in  ..  cmcc");
			Log.e("cmcc", "in  ..  megjb ");
			System.loadLibrary("megjb");
			Log.e("cmcc", "out  ..  megjb");
		} else {
			Log.e("DIANXIN", "in  ..  DIANXIN");
		}
	}

	public static void StartActivity0(String GoodId) {
		Log.e("StartActivity0", "in");
		Intent intent = new Intent(UnityPlayer.currentActivity, TestAct.class);
		// goodsId is a static field, so it is set before startActivity. TestAct reads it in
		// onCreate, and a second call made before then overwrites it.
		TestAct.goodsId = GoodId;
		UnityPlayer.currentActivity.startActivity(intent);

	}
}
