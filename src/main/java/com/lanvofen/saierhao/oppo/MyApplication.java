/*
 * Application subclass that initializes the carrier payment SDK once per process and loads the
 * native library megjb only for CMCC SIMs. onCreate stores the instance for getInstance.
 * StartActivity0 hands a product id to TestAct through its static goodsId and then starts it from
 * Unity's current activity, so the id is already there when TestAct's onCreate reads it.
 */
package com.lanvofen.saierhao.oppo;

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

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Log.e("MyApplication", "in");
		String simOperator = SIMOperator.getSIMOperator(this);
		Log.e("unicsimOperatorom.......", simOperator);
		
		// This listener ignores every result; purchase outcomes are handled by the listener given
		// to each pay call.
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {

			@Override
			public void PayResult(String paycode, int ret, int flag,
					String desc) {

			}

		});
		Log.e("initSDK.......","OVER");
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

	public static void StartActivity0(String goodID) {
		Log.e("StartActivity0", "in");
		Intent intent = new Intent(UnityPlayer.currentActivity, TestAct.class);
		TestAct.goodsId = goodID;
		UnityPlayer.currentActivity.startActivity(intent);

	}

}
