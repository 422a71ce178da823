/*
 * Registers the UC SDK pay-init and SDK-init callbacks, then initialises the SDK and starts
 * MyUnityPlayerNativeActivity. The callbacks are set before init() so that init's results reach
 * them. Any exception thrown by init() is swallowed, and the game activity is started either way.
 * UCEndSDK is a static hook that exits the SDK.
 */
package com.lanvofen.saierhao.uc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.activity.UCSdkActivity;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class MainActivtyForRonghe extends UCSdkActivity {
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        //1)设置支付回调监听器
        UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
 	       	@Override
 	       	public void onSuccessful(int code, Response data) {
 	       		// Only response type 100 is logged as pay-init success; other types are read and
 	       		// ignored.
 	       		if (data.getType() == 100){
 	       			Log.e("PAY_INIT_LISTENER", "支付初始化成功啦!");
 	       		} else {
 	       			data.getType();
 	       		}
 	       	}
 	       	@Override
 	       	public void onErrorResponse(SDKError error) {
 	       		Log.e("PAY_INIT_LISTENER", "支付初始化失败!");
 	       	}
         });
        
        //2)添加SDK初始化回调监听器
        UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
			@Override	
			public void callback(int statuscode, String msg) {
				// Status 0 means success; any other code is logged as failure.
				switch (statuscode) {
				case 0:
					Log.e("SDK_INIT_LISTENER", "初始化成功!");
					break;
				default:
					Log.e("SDK_INIT_LISTENER", "初始化失败!");
					break;
				}
			}
		});
        
        //3)sdk初始化
		try {
			Bundle cpExts = new Bundle();
			cpExts.putString("app_id", "");
			cpExts.putString("app_key", "");
			
			UCGameSdk.defaultSdk().init(this, cpExts);
		} catch (Exception e) {
		}
		
		
		// Runs whether or not SDK init succeeded or threw.
		Intent intent =new Intent(MainActivtyForRonghe.this, MyUnityPlayerNativeActivity.class);
		Log.e("StartUCNativeActivity", "MyUnityPlayerNativeActivity");
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	public static void UCEndSDK()
	{
		//调用此API退出SDK。
		UCGameSdk.defaultSdk().exit(null);
	}
	
}
