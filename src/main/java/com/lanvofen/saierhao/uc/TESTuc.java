/*
 * Starts a UC SDK payment for the product in the static goodsId as soon as the activity is
 * created. The pay intent carries the app name, an amount of "1", a product name and debug_mode.
 * The result goes to the Unity object "Default SharedUCSDK" by calling its Success or Fail method,
 * and then the activity finishes.
 */
package com.lanvofen.saierhao.uc;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;

public class TESTuc extends ListActivity{
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Static, so it must be set before this activity is launched; it is passed unchanged as
	 * "pay_code", even when null.
	 */
	public static String goodsId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
       
        intent.putExtra("app_name", "赛尔号星际跑酷");
        intent.putExtra("order_amount", "1");
        intent.putExtra("product_name", "product_name_1");
        //调试参数
        intent.putExtra("debug_mode", true);
        intent.putExtra("pay_code", goodsId);

        //sdk支付
        try {
        	//调用此API进行相关充值操作。
			SDKCore.pay(TESTuc.this, intent, new SDKCallbackListener() {
                @Override
                public void onSuccessful(int code, Response data) {
                	
                	UnityPlayer.UnitySendMessage("Default SharedUCSDK", "Success","Success");
                	Log.e("PayBackCall", "Success");
                	finish();
                }
                @Override
                public void onErrorResponse(SDKError error) {
            		
                	UnityPlayer.UnitySendMessage("Default SharedUCSDK", "Fail","Fail");
                	Log.e("PayBackCall", "Fail = " + error.getMessage());
                	finish();
                }
            });
		} catch (Exception e) {
			e.printStackTrace();
			UnityPlayer.UnitySendMessage("Default SharedUCSDK", "Fail","Fail");
			finish();
		}
    }
    
    
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
