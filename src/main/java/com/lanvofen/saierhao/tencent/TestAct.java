/*
 * A short-lived ListActivity that starts a Utils purchase of the static goodsId as soon as it is
 * created. It passes resume and pause to the SDK and finishes itself when any result arrives.
 * MyApplication.StartActivity0 sets goodsId and then launches this activity.
 */
package com.lanvofen.saierhao.tencent;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestAct extends ListActivity {

    /**
     * A static field that lives only as long as the process. It is shared by every TestAct and
     * replaced by each StartActivity0 call.
     */
    public static String goodsId;
	SimpleDateFormat  dateFormat = new   SimpleDateFormat("yyyyMMddHHmmss");	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A TestAct that the system brings back after the process died has no product to buy.
        if (goodsId == null) {
            finish();
            return;
        }
        
          // goodsId is set before launch. The order id is 14 time digits followed by ten 2s.
          Utils.getInstances().pay(TestAct.this,goodsId,dateFormat.format(new Date()) + "2222222222" , new paylistener());

    }
    
    
    
    /**
     * Utils.onResume here and Utils.onPause in onPause keep the SDK in step with this activity's
     * lifecycle.
     */
    protected void onResume() {
		super.onResume();
		
		Utils.getInstances().onResume(this);
		
	}
	
	protected void onPause() {
		super.onPause();
		
		Utils.getInstances().onPause(this);
	}
    
    
    /**
     * ret 1, 2 and 3 send "success", "fail" and "cancel" to CallBackMessgae on PayBackGameObejct,
     * and any other code sends nothing.
     */
    private class paylistener implements Utils.UnipayPayResultListener{
       
        @Override
        public void PayResult(String paycode, int ret, int flag, String desc)
        {
            // 商品编码、返回结果状态码、关注返回、相应消息
            // 支付成功
            if (ret == 1)
            {
                UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","success");        
            }
            // 支付失败
            else if (ret == 2)
            {
                UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","fail"); 
            }
            // 支付取消
            else if (ret == 3)
            {
                UnityPlayer.UnitySendMessage("PayBackGameObejct", "CallBackMessgae","cancel"); 
                Log.e("quxiao", "quxiaozll");
            }
            // Runs for every ret value, so the activity closes after any result, including codes
            // that send no message.
            TestAct.this.finish();

    
    }
  }
}
