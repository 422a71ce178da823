/*
 * Sets up the process at start: it stores this Application, initialises the dcLoader Utils SDK and
 * loads the native megjb library only when the operator string is CMCC. StartActivity0 is the
 * entry that opens TestAct to buy a product through that SDK.
 */
package com.lanvofen.saierhao.anzhi;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends Application {

	private static MyApplication instance;

	public static MyApplication getInstance() {
		if (null == instance) {
			instance = new MyApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		
		Log.e("MyApplication", "in");
		
		String sim = SIMOperator.getSIMOperator(this);
		Log.e("unicsimOperatorom.......", sim);
		// The listener given here ignores every result; purchase outcomes reach the game through
		// the listener passed to each pay call.
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {

			@Override
			public void PayResult(String paycode, int ret, int flag, String desc) {

			}
		});
		Log.e("initSDK.......", "OVER");

		// megjb是游戏精灵的动态库，只在CMCC下加载
		if (sim.equals("UNICOM")) {
			Log.e("unicom", "in  ..  unicom");
			Log.e("unicom", "in  ..  megjb ");
			Log.e("unicom", "out  ..  megjb");
		} else if (sim.equals("CMCC")) {
			Log.e("CMCC", "in  ..  cmcc");
			Log.e("cmcc", "in  ..  megjb ");
			System.loadLibrary("megjb");// 加载megjb动态库
			Log.e("cmcc", "out  ..  megjb");

		} else {
			Log.e("DIANXIN", "in  ..  DIANXIN");
		}

	}

	public static void StartActivity0(String id) {
		
		Log.e("StartActivity0", "in");
		// goodsId is set before startActivity so that TestAct.onCreate finds it; a second call
		// made before that activity is created overwrites the id.
		Intent intent = new Intent(UnityPlayer.currentActivity, TestAct.class);
		TestAct.goodsId = id;
		UnityPlayer.currentActivity.startActivity(intent);

	}
}
