/*
 * Runs once per process before any activity and keeps a static reference to itself. It first
 * initializes the Unicom pay SDK with a listener that drops all results. It then loads the "megjb"
 * native library only when the SIM operator is "CMCC". StartActivity0 is a static entry point for
 * Unity that opens TestAct for one product.
 */
package com.lanvofen.saierhao.lenovo;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends Application {

	private  static  MyApplication instance;
	public static MyApplication getInstance(){
		if(instance==null){
			instance= new MyApplication();
		}
		return instance;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Once this has run, getInstance returns the system-created application object.
		instance = this;
		Log.e("MyApplication","in");
		
		// The operator value is passed to Log.e and to equals, so it has to be non-null.
		String operator=SIMOperator.getSIMOperator(this);
		
		Log.e("unicsimOperatorom.......", operator);
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
			
			@Override
			public void PayResult(String paycode, int ret, int flag, String desc) {
			}
		});
		Log.e("initSDK.......", "OVER");
		if(operator.equals("UNICOM")){
			Log.e("unicom", "in  ..  unicom");
			Log.e("unicom", "in  ..  megjb ");
			Log.e("unicom", "out  ..  megjb");
		}else if(operator.equals("CMCC")){
			Log.e("CMCC", "in  ..  cmcc");
			Log.e("cmcc", "in  ..  megjb ");
			// 加载移动SDK
			System.loadLibrary("megjb");
			Log.e("cmcc", "out  ..  megjb");
		}else{
			Log.e("DIANXIN", "in  ..  DIANXIN");
		}
	}
	public static void StartActivity0( String goodId){
		Log.e("StartActivity0", "in");
		Intent intent = new Intent(UnityPlayer.currentActivity, TestAct.class);
		// The product is handed over through a static field set before startActivity, because
		// TestAct.onCreate runs later and reads it from there.
		TestAct.goodsId=goodId;
		UnityPlayer.currentActivity.startActivity(intent);
		
	}
	
	
	
}
