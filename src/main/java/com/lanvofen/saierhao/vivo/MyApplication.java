/*
 * Process-wide setup that runs before any activity: it stores a static instance, sets up the Utils
 * payment SDK, and loads the native "megjb" library only when the operator string is "CMCC". It
 * also offers a static entry point that hands a product ID to TestAct and starts it.
 */
package com.lanvofen.saierhao.vivo;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 在全局上下文中配置
        Log.e("MyApplication", "in");
        String simOperator;
        simOperator=SIMOperator.getSIMOperator(this);
        Log.e("unicsimOperatorom.......", simOperator);
        // Results sent to this listener are dropped; the pay calls in TestAct and
        // ChildOfUnityPlayerNativeActivity pass listeners of their own.
        Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
			
			@Override
			public void PayResult(String paycode, int ret, int flag, String desc) {
				
			}
		});
        Log.e("initSDK.......", "OVER");
        
        // The "UNICOM" branch and the final else only write log lines; "CMCC" is the only branch
        // with an effect.
        if (simOperator.equals("UNICOM")) {
        	Log.e("unicom", "in  ..  unicom");

			Log.e("unicom","in  ..  megjb ");
			Log.e("unicom","out  ..  megjb");

		}else if(simOperator.equals("CMCC")){
			Log.e("CMCC","in  ..  cmcc");

			Log.e("cmcc","in  ..  megjb ");
			// System.loadLibrary throws UnsatisfiedLinkError if the library is absent, and that
			// would stop the application from starting.
			System.loadLibrary("megjb");
			Log.e("cmcc","out  ..  megjb");

		}else{
			Log.e("DIANXIN", "in  ..  DIANXIN");

		}
    }
    
    
    private static MyApplication instance;
    
    /**
     * Returns the instance stored by onCreate.
     */
    public static MyApplication getInstance() {
    	if(instance==null){
    	instance=new MyApplication();
    	}
    	return instance;
    	}
    
    /**
     * The product ID goes through the static TestAct.goodsId field, which is set before
     * startActivity so TestAct.onCreate can read it; UnityPlayer.currentActivity must be non-null
     * here.
     */
    public static void StartActivity0(String goodId)
	{
    	Log.e("StartActivity0","in");
		Intent intent = new Intent( UnityPlayer.currentActivity,TestAct.class);
		TestAct.goodsId = goodId;		
		UnityPlayer.currentActivity.startActivity(intent);
	} 
}
